/*
 * Binds the main screen layout: the constructor maps five views, wires one click listener and
 * calls invalidateAll, after which the framework runs executeBindings. Each setter stores its
 * variable and ORs a bit into mDirtyFlags: 0x1 for fragment and 0x2 for viewModel, while
 * invalidateAll sets 0x4. executeBindings reads and clears those bits under the object lock and
 * re-runs only the steps whose bits are set. Clicks on actionButton come back through onClick and
 * go to whatever fragment is set at that moment.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.databinding.DataBindingComponent;

import listener.ClickListener;
import app.util.BindingAdapters;
import viewmodel.ScoreBoardViewModel;

import com.meldatro.apps.scoreboard.R;
import com.meldatro.apps.scoreboard.ui.main.main.MainFragment;

public class MainFragmentBinding extends MainBindingBase implements ClickListener.ClickHandler {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Views located by id; slots 0 to 2 are absent here, so mapBindings finds them by their
        // binding tags, which the constructor then clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.toolbar_title_tv, 4);
    }

    // views
    @NonNull
    public final View.OnClickListener mCallback;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x4 before
     * any binding pass.
     */
    public long mDirtyFlags = -1L;

    public MainFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public MainFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (com.meldatro.apps.scoreboard.view.ScoreBoardView) bindings[1]
                , (androidx.appcompat.widget.AppCompatImageButton) bindings[2]
                , (com.meldatro.apps.scoreboard.custom.toolbar.CustomToolbar) bindings[3]
                , (android.widget.TextView) bindings[4]
        );
        this.rootLayout.setTag(null);
        this.scoreBoardView.setTag(null);
        this.actionButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setFragment((MainFragment) variable);
        } else if (6 == variableId) {
            setViewModel((ScoreBoardViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFragment(@Nullable MainFragment fragment) {
        this.fragment = fragment;
        // The lock pairs with executeBindings, which reads and clears the flags under it, so a bit
        // set from another thread is not lost between the read and the reset.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setViewModel(@Nullable ScoreBoardViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, @Nullable View view)
    {
        final MainFragment fragment = this.fragment;
        if (fragment != null)
        {
            fragment.onClickSetting(view);
        }
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // model
        final ScoreBoardViewModel viewModel = this.viewModel;
        // Mask 0x6 runs the adapter when viewModel changed (0x2) or on a full invalidation (0x4).
        // After setViewModel alone the flags are 0x2: 0x2 & 0x6 = 0x2, so the adapter runs, while
        // 0x2 & 0x4 = 0 leaves the listener untouched. Bit 0x1 from setFragment runs neither step.
        if ((dirtyFlags & 0x6L) != 0) {
            BindingAdapters.bindSettingViewModel(this.scoreBoardView, viewModel);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // listeners
            this.actionButton.setOnClickListener(this.mCallback);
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
     * No observable fields are tracked by this binding.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Marks all bindings dirty and schedules a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

}
