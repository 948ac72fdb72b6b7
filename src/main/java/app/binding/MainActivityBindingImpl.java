/*
 * Concrete binding for the main screen. A static id table tells mapBindings where the toolbar and
 * nav host sit in a three-slot array, and the constructor casts those slots into the base fields.
 * setVariable routes integer ids to two setters, which only store the reference. The dirty flags
 * do nothing but report a pending rebind, and executeBindings clears them without touching any
 * view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meldatro.apps.scoreboard.R;
import com.meldatro.apps.scoreboard.ui.main.main.MainActivity;

public class MainActivityBindingImpl extends MainActivityBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The toolbar maps to slot 1 and the nav host to slot 2; slot 0, which has no entry here,
        // is cast to the root layout in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.nav_host_fragment, 2);
    }

    /**
     * Starts at -1, every bit set, so hasPendingBindings reports true even before invalidateAll
     * runs.
     */
    public long mDirtyFlags = -1L;

    public MainActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    public MainActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.fragment.app.FragmentContainerView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
        );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 1 is the activity and id 6 the view model. Any other id returns false, so the caller
        // learns that the variable is not part of this layout.
        if (1 == variableId) {
            setActivity((MainActivity) variable);
        }
        else if (6 == variableId) {
            setViewModel((viewmodel.ScoreBoardViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void invalidateAll() {
        synchronized(this) {
            // Writes the full-rebind bit 0x4 rather than OR-ing it in, which drops any narrower
            // bits. executeBindings never reads those bits, so nothing is lost.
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

    public void setActivity(@Nullable MainActivity activity) {
        this.activity = activity;
    }
    public void setViewModel(@Nullable viewmodel.ScoreBoardViewModel viewModel) {
        this.viewModel = viewModel;
    }

    // 셋팅 변경하면 자동으로 호출되는 곳
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
