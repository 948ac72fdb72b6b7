/*
 * Binds the name-entry layout. mapBindings fills a three-slot array from the id table: slot 0 is
 * the root LinearLayout, and slots 1 and 2 are the input layout and the edit text, which the
 * constructor hands to the base class. A NameHandler arrives through setVariable with id 4 and is
 * only stored. executeBindings applies nothing to the views and just clears the flags that
 * invalidateAll set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.handler.NameHandler;
import com.meldatro.apps.scoreboard.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class NameBinding extends NameBaseBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.name_layout, 1);
        sViewsWithIds.put(R.id.name_et, 2);
    }

    /**
     * All bits are set at first; invalidateAll in the constructor overwrites this with 2.
     */
    public long mDirtyFlags = -1L;
    public final LinearLayout nameLayout;

    public NameBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, null, sViewsWithIds));
    }

    public NameBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (TextInputEditText) bindings[2], (TextInputLayout) bindings[1]);

        this.nameLayout = (LinearLayout) bindings[0];
        // Clears the root's tag once it has been read into the bindings array.
        this.nameLayout.setTag(null);

        setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 1, so hasPendingBindings turns true even though no variable has changed.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // Only id 4 is accepted; for example, setVariable(3, handler) leaves mNameHandler
        // untouched and returns false.
        if (4 == variableId) {
            this.setNameHandler((NameHandler) value);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setNameHandler(NameHandler nameHandler) {
        // Stores the handler without touching mDirtyFlags or requesting a rebind, so a new handler
        // alone does not make bindings pending.
        this.mNameHandler = nameHandler;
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
