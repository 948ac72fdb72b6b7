/*
 * Binds the search row. mapBindings fills a four-slot array, putting the root in slot 0 from its
 * tag and the button, input layout and edit text in slots 1 to 3 from the id table, and the
 * constructor reorders them for the base class before calling H. H sets dirty bit 1 and calls z; l
 * only clears the flags, and r reports whether any remain. A SearchHandler given through
 * setVariable with id 4 is stored without marking anything dirty.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.handler.SearchHandler;
import com.meldatro.apps.scoreboard.R;
import com.google.android.material.textfield.TextInputLayout;

public class SearchBinding extends SearchBaseBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_ib, 1);
        sViewsWithIds.put(R.id.search_input_layout, 2);
        sViewsWithIds.put(R.id.search_edit_text, 3);
    }

    public long mDirtyFlags = -1L;

    public SearchBinding(DataBindingComponent component, View root) {
        // The size is 4 because the three id-mapped views take slots 1 to 3 and the root takes
        // slot 0.
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, null, sViewsWithIds));
    }

    public SearchBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Reorders the slots to match the base constructor: 0 is the root, 3 the edit text, 1 the
        // button and 2 the input layout.
        super(component, root, 0, (ConstraintLayout) bindings[0], (AppCompatEditText) bindings[3], (ImageButton) bindings[1], (TextInputLayout) bindings[2]);

        this.rootLayout.setTag((Object) null);

        setRootTag(root);
        this.H();
    }

    public void H() {
        synchronized (this) {
            // Replaces any earlier flags with bit 1 alone, so r returns true until l runs.
            this.mDirtyFlags = 2L;
        }
        this.z();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // Id 4 is the only variable accepted; any other id returns false.
        if (4 == variableId) {
            this.setSearchHandler((SearchHandler) value);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setSearchHandler(SearchHandler pSearchHandler) {
        this.mSearchHandler = pSearchHandler;
    }

    @Override
    public void l() {
        synchronized (this) {
            // Applies nothing to the views; it only ends the pending state that H started.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean r() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object localFieldData, int fieldId) {
        return false;
    }
}
