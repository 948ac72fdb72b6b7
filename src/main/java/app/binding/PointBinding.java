/*
 * Binds the point-entry layout the same way the name layout is bound. mapBindings uses the id
 * table to fill a three-slot array: the root LinearLayout goes in slot 0, the input layout in slot
 * 1 and the edit text in slot 2. A PointHandler comes in through setVariable with id 4.
 * executeBindings writes nothing to the views and only resets the dirty flags, so
 * hasPendingBindings is true only between invalidateAll and the next executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import app.handler.PointHandler;
import com.meldatro.apps.scoreboard.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class PointBinding extends PointBaseBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.point_layout, 1);
        sViewsWithIds.put(R.id.point_et, 2);
    }

    /**
     * Every bit is set until the constructor's invalidateAll replaces the value with 2.
     */
    public long mDirtyFlags = -1L;

    public final LinearLayout pointLayout;

    public PointBinding(DataBindingComponent  bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    public PointBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes the edit text and slot 1 the input layout, matching the numbers in the id
        // table.
        super(bindingComponent, root, 0, (TextInputEditText) bindings[2], (TextInputLayout) bindings[1]);

        this.pointLayout = (LinearLayout) bindings[0];
        // Drops the root's tag after mapping.
        this.pointLayout.setTag(null);

        setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing leaves exactly bit 1 set, whatever was pending before.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // Any id other than 4 is rejected and reported as false, and mPointHandler keeps its old
        // value.
        if (4 == variableId) {
            this.setPointHandler((PointHandler) value);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setPointHandler(PointHandler pointHandler) {
        // Only the field changes; no dirty bit is set and no rebind is requested.
        this.mPointHandler = pointHandler;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object localFieldData, int fieldId) {
        return false;
    }
}
