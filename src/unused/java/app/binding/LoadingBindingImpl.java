/*
 * Concrete binding for a loading row with a progress bar and an action button. Setting the UI
 * state or the click handler stores it, raises a dirty bit and requests a rebind. executeBindings
 * then copies the state's visibilities onto the two views and, on a full rebind, attaches a single
 * click listener. That listener calls handleClick, which forwards the click to the stored
 * MoreViewHolder when one is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.callback.ClickListener;
import app.viewholder.MoreViewHolder;

public class LoadingBindingImpl extends ProgressBaseBinding implements ClickListener.ClickHandler {

    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    @Nullable
    public final View.OnClickListener mCallback;

    public long mDirtyFlags = -1L;

    public LoadingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    public LoadingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
        );
        this.progressBar.setTag(null);
        this.actionButton.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // One ClickListener with id 1 routes clicks back to handleClick. It is built once and
        // reused on every rebind.
        mCallback = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 3 is the UI state and id 5 the click handler; any other id returns false.
        if (3 == variableId) {
            setUiState((app.state.LoadingState) variable);
        }
        else if (5 == variableId) {
            setClickHandler((MoreViewHolder) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setUiState(@Nullable app.state.LoadingState UiState) {
        mProgressInfo = UiState;
        synchronized(this) {
            // Bit 0x1 marks the UI state as changed. notifyPropertyChanged(3) tells observers of
            // this binding, and requestRebind schedules executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setClickHandler(@Nullable MoreViewHolder ClickHandler) {
        mViewModel = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    // 셋팅 변경하면 자동으로 호출되는 곳
    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock. A setter that runs during this bind
        // raises a fresh bit and so gets another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.state.LoadingState uiState = mProgressInfo;
        // Both default to 0, which is View.VISIBLE, so a null state leaves both the progress bar
        // and the button shown.
        int progressVisibility = 0;
        int buttonVisibility = 0;

        // Mask 0x5 joins the UI-state bit 0x1 and the full-rebind bit 0x4. For example, after
        // setUiState alone the flags are 0x1, and 0x1 & 0x5 is nonzero, so both visibilities are
        // refreshed.
        if ((dirtyFlags & 0x5L) != 0) {

            if (uiState != null) {
                progressVisibility = uiState.getProgressVisibility();
                buttonVisibility = uiState.getButtonVisibility();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.progressBar.setVisibility(progressVisibility);
            this.actionButton.setVisibility(buttonVisibility);
        }
        // Only a full rebind, bit 0x4 from invalidateAll, attaches the listener. mCallback never
        // changes, so attaching it once is enough.
        if ((dirtyFlags & 0x4L) != 0) {

            this.actionButton.setOnClickListener(mCallback);
        }
    }

    @Override
    public final void handleClick(int num, View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        MoreViewHolder viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // With no handler set, the click is dropped. num is not consulted, because only one
            // callback id exists.
            viewModel.onMoreClick(callbackArg_0);
        }
    }
}
