/*
 * Binds one theme colour item layout to a ThemeColorViewHolder's click handling. The constructor
 * maps views from the root into an eight-slot array, passes them to the superclass, clears the
 * tags on two views and creates one click callback. mDirtyFlags records pending work:
 * invalidateAll sets bit 8 and requests a rebind, and executeBindings clears the flags and
 * attaches the callback to colorLayout only while bit 8 is set. setVariable routes ids 3, 5 and 6
 * to setters, of which only the presenter setter marks a flag and requests a rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.meldatro.apps.scoreboard.R;
import com.meldatro.apps.scoreboard.data.ThemeColorData;

import listener.ClickListener;
import app.viewholder.ThemeColorViewHolder;
import viewmodel.SettingViewModel;

/**
 * Binding for one theme colour item. Only colorLayout gets a listener, and its click goes to the
 * ThemeColorViewHolder.
 */
public class ThemeColorItemBinding extends ThemeDialogBinding implements ClickListener.ClickHandler {

    /**
     * Maps layout view ids to array slots for mapBindings; slots 0 and 1 are absent because those
     * views are not found by id.
     */
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.team_a_layout, 2);
        viewIdMap.put(R.id.team_a_plus_bt, 3);
        viewIdMap.put(R.id.team_a_name_tv, 4);
        viewIdMap.put(R.id.team_b_layout, 5);
        viewIdMap.put(R.id.team_b_plus_bt, 6);
        viewIdMap.put(R.id.team_b_name_tv, 7);
    }

    /**
     * Starts with every bit set, so hasPendingBindings is true even before the constructor's
     * invalidateAll replaces it with 8.
     */
    public long mDirtyFlags = -1L;
    public final View.OnClickListener mCallback1;

    public ThemeColorItemBinding(DataBindingComponent bindingComponent, View root) {
        // 8 slots are used: 2 to 7 are found by id, and 0 (cardView) and 1 (colorLayout) come from
        // binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, viewIdMap));
    }

    public ThemeColorItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order, so for each team the TextView slot (4, 7)
        // is passed before the button slot (3, 6).
        super(bindingComponent, root, 0, (CardView) bindings[0], (LinearLayout) bindings[1],
                (RelativeLayout) bindings[2], (TextView) bindings[4], (AppCompatButton) bindings[3],
                (RelativeLayout) bindings[5], (TextView) bindings[7], (AppCompatButton) bindings[6]);
        // Only these two views were located by tag, so only their tags are cleared.
        this.cardView.setTag(null);
        this.colorLayout.setTag(null);
        setRootTag(root);
        // The source id 1 is passed through, but onClick ignores it, so any click through this
        // callback has the same effect.
        this.mCallback1 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing, so a pending bit 2 from setThemePresenter is dropped;
            // only bit 8 affects executeBindings.
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown ids return false; for example id 1, which ThemeColorSettingBinding accepts as
        // its activity, is rejected here.
        if (3 == variableId) {
            setThemeColorData((ThemeColorData) variable);
        } else if (5 == variableId) {
            setThemePresenter((ThemeColorViewHolder) variable);
        } else if (6 == variableId) {
            setViewModel((SettingViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setThemeColorData(ThemeColorData themeColorData) {
        // Stores the value only: no dirty bit and no rebind request.
        this.themeColor = themeColorData;
    }

    /**
     * executeBindings does not test bit 2. onClick reads themePresenter at click time, so a
     * new holder takes effect without rebinding.
     */
    public void setThemePresenter(ThemeColorViewHolder themePresenter) {
        this.themePresenter = themePresenter;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        // Uses the same id 5 that setVariable maps to the presenter.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public void setViewModel(SettingViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // Read once into a local so the null check and the call use the same reference even if the
        // field changes meanwhile.
        ThemeColorViewHolder themePresenter = this.themePresenter;
        if (themePresenter != null) {
            // With no presenter set, a click does nothing.
            themePresenter.onSaveTheme(view);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing under the lock means bits set by a setter after this point wait
            // for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // After invalidateAll the flags are 8, and 8 & 8 is nonzero, so the listener is set; after
        // only setThemePresenter they are 2, and 2 & 8 is 0, so nothing runs.
        if ((dirtyFlags & 8) != 0) {
            this.colorLayout.setOnClickListener(this.mCallback1);
        }
    }
}
