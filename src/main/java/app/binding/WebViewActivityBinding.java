/*
 * Binds the web view screen layout. The constructor maps seven views into the fields of
 * BaseWebViewBinding, creates one ClickListener and calls invalidateAll, so the first binding pass
 * attaches that listener to closeButton. setActivity stores the activity, sets bit 0x1 and
 * requests a rebind, while setViewModel only stores its argument. A click on closeButton returns
 * through onClick, which hands it to the activity current at that moment.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import listener.ClickListener;
import viewmodel.WebViewModel;

import com.meldatro.apps.scoreboard.R;
import com.meldatro.apps.scoreboard.ui.webview.WebViewActivity;

public class WebViewActivityBinding extends BaseWebViewBinding implements ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {

        // Five views are located by id into slots 2 to 6; slots 0 and 1, rootLayout and
        // closeButton, are found by binding tags, which the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_layout, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.toolbar_title_tv, 4);
        sViewsWithIds.put(R.id.loading_progress, 5);
        sViewsWithIds.put(R.id.webView, 6);
    }
    /**
     * Starts with all bits set, so bindings count as pending until the constructor's invalidateAll
     * sets 0x4.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final View.OnClickListener mCallback;

    public WebViewActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public WebViewActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageButton) bindings[1]
                , (android.widget.ProgressBar) bindings[5]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (com.meldatro.apps.scoreboard.custom.toolbar.CustomToolbar) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.LinearLayout) bindings[2]
                , (android.webkit.WebView) bindings[6]
        );
        this.closeButton.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new ClickListener(this, 1);
        // Sets bit 0x4 so the first executeBindings attaches mCallback to closeButton.
        invalidateAll();
    }

    /**
     * No observable fields are tracked by this binding.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts variable ids 1 and 6 only; any other id returns false and changes nothing.
        if (1 == variableId) {
            setActivity((WebViewActivity) variable);
        } else if (6 == variableId) {
            setViewModel((WebViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setActivity(@Nullable WebViewActivity activity) {
        this.mActivity = activity;
        // executeBindings does not test bit 0x1, so this rebind changes no view; the activity is
        // read directly in onClick.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setViewModel(@Nullable WebViewModel viewModel) {
        this.mWebViewModel = viewModel;
    }

    @Override
    public final void onClick(int sourceId, @Nullable View view)
    {
        // sourceId is ignored because only one listener exists; with no activity set, the click
        // does nothing.
        final WebViewActivity activity = this.mActivity;
        if (activity != null)
        {
            activity.onClickClose(view);
        }
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Read and clear under one lock, so a bit set by a concurrent setter is kept for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // listeners
        if ((dirtyFlags & 0x4L) != 0) {
            this.closeButton.setOnClickListener(mCallback);
        }
    }

    /**
     * Check if we have pending bindings.
     * Inherited from ViewDataBinding.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    /**
     * Marks all bindings dirty and schedules a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all bits with 4 (0x4); a pending 0x1 is dropped, which is harmless since
            // only 0x4 is ever tested.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }
}
