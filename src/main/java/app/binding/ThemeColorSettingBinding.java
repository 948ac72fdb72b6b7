/*
 * Binds the theme colour settings screen: it connects the scroll arrow view to the recycler view
 * once per full invalidation. The constructor maps six view slots from the root, passes them in
 * the superclass parameter order, clears two tags and calls invalidateAll, which sets bit 4 and
 * requests a rebind. executeBindings then takes and clears the flags and calls
 * BindingAdapters.bindScrollArrow when bit 4 is set. The activity and view model setters only
 * store their values.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.meldatro.apps.scoreboard.R;
import com.meldatro.apps.scoreboard.custom.toolbar.CustomToolbar;
import com.meldatro.apps.scoreboard.ui.setting.ThemeColorSettingActivity;
import com.meldatro.apps.scoreboard.view.ScrollArrowView;

import app.util.BindingAdapters;
import viewmodel.SettingViewModel;

public class ThemeColorSettingBinding extends BaseThemeColorSettingBinding {

    /**
     * Slots 2 to 5 are found by id; slot 0 (rootLayout) and slot 1 (scrollArrowView) are not in
     * this map.
     */
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.toolbar, 2);
        viewIdMap.put(R.id.toolbar_title_tv, 3);
        viewIdMap.put(R.id.recycler_view, 4);
        viewIdMap.put(R.id.ad_layout, 5);
    }

    /**
     * Every bit is set until invalidateAll in the constructor replaces the value with 4.
     */
    public long mDirtyFlags = -1L;

    public ThemeColorSettingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIdMap));
    }

    public ThemeColorSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order here is 5, 4, 0, 1, 2, 3 because it follows the superclass parameters, not
        // the slot numbers.
        super(bindingComponent, root, 0, (RelativeLayout) bindings[5],
                (RecyclerView) bindings[4], (ConstraintLayout) bindings[0],
                (ScrollArrowView) bindings[1], (CustomToolbar) bindings[2],
                (TextView) bindings[3]);
        // Clears the tags only on the two views that were not found through viewIdMap.
        this.rootLayout.setTag(null);
        this.scrollArrowView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, though no other bit is ever set in this class.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 6 is the view model here as in ThemeColorItemBinding; any id other than 1 or 6
        // returns false.
        if (1 == variableId) {
            setActivity((ThemeColorSettingActivity) variable);
        } else if (6 == variableId) {
            setViewModel((SettingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Neither setter marks a dirty bit or requests a rebind, so setting them never triggers
     * executeBindings.
     */
    public void setActivity(ThemeColorSettingActivity Activity) {
        this.mActivity = Activity;
    }

    public void setViewModel(SettingViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so no field change leads to a rebind; the local field count passed to the
        // superclass is 0.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags under the lock keeps a concurrent invalidateAll from
            // being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // With flags at 4, 4 & 4 is nonzero and the arrow is bound; after a pass has cleared them,
        // 0 & 4 is 0 and nothing runs until the next invalidateAll.
        if ((dirtyFlags & 4) != 0) {
            BindingAdapters.bindScrollArrow(this.scrollArrowView, this.recyclerView);
        }
    }
}
