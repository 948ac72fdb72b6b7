/*
 * Concrete binding for the native ad card. An id table places the card and the ad layout at slots
 * 1 and 2 of the array from mapBindings, and slot 0 becomes the root layout. setVariable routes
 * ids 3 and 5 to the label and presenter setters. The setters only store the value and request no
 * rebind, and executeBindings just clears the flags, so no variable reaches a view through this
 * class.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meldatro.apps.scoreboard.R;

import app.viewholder.StringViewHolder;

public class NativeAdBindingImpl extends NativeAdBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ad_native_root_layout, 1);
        sViewsWithIds.put(R.id.ad_native_layout, 2);
    }

    public long mDirtyFlags = -1L;

    public NativeAdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root, plus the two ids listed in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    public NativeAdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The array order differs from the constructor order: slot 2, the ad layout, comes first,
        // then slot 1, the card, then slot 0, the root.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
        );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (3 == variableId) {
            setLabel((String) variable);
        }
        else if (5 == variableId) {
            setAdPresenter((StringViewHolder) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void invalidateAll() {
        synchronized(this) {
            // Overwrites all bits with the full-rebind bit 0x4, so hasPendingBindings stays true
            // until the next executeBindings.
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

    public void setAdPresenter(@Nullable StringViewHolder AdPresenter) {
        this.adPresenter = AdPresenter;
    }
    public void setLabel(@Nullable String Label) {
        this.label = Label;
    }

    // 셋팅 변경하면 자동으로 호출되는 곳
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
