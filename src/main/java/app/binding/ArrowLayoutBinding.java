/*
 * Binds an arrow layout that has no variables. The static id table lets mapBindings place the
 * root, the arrow container and the arrow image into a three-slot array, and the constructor
 * passes them up and marks the binding dirty. executeBindings only clears that mark, so
 * hasPendingBindings reports true from construction until the first executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

import com.meldatro.apps.scoreboard.R;

public class ArrowLayoutBinding extends ArrowLayoutBaseBinding {

    /**
     * Maps each view id to its slot in the bindings array; slot 0 holds the root, which is why the
     * array size passed below is 3.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.arrowLayout, 1);
        sViewsWithIds.put(R.id.arrowIv, 2);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 1 before any
     * binding runs.
     */
    public long mDirtyFlags = -1L;

    public ArrowLayoutBinding(DataBindingComponent  bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));

    }

    public ArrowLayoutBinding(DataBindingComponent  bindingComponent, View root, Object[] bindings) {
        // The casts follow the slot numbers above: slot 2 is the image, slot 1 the arrow container
        // and slot 0 the root layout.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[2], (RelativeLayout) bindings[1], (RelativeLayout) bindings[0]);

        this.rootLayout.setTag(null);

        setRootTag(root);
        this.invalidateAll();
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

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object localFieldData, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Returns true for every id even though nothing is stored.
        return true;
    }
}
