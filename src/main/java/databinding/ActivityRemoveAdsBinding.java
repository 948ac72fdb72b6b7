/*
 * Holds the views of the remove-ads screen, found once by mapBindings. The constructor reads the
 * views from the bindings array, clears their tags and creates one ClickListener per button with
 * source ids 1 and 2. invalidateAll sets the single dirty bit and requests a rebind;
 * executeBindings then attaches those listeners, and onClick dispatches by source id. Setting the
 * activity or view model marks nothing dirty.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meldatro.apps.scoreboard.R;
import com.meldatro.apps.scoreboard.ui.purchase.RemoveAdsActivity;

import listener.ClickListener;
import viewmodel.RemoveAdsViewModel;

/**
 * Binds activity_remove_ads. The buy and restore buttons (binding_1, binding_2) send their clicks
 * to the activity's onClickRemoveAds and onClickRestorePurchase; no other expressions are bound.
 */
public class ActivityRemoveAdsBinding extends ViewDataBinding implements ClickListener.ClickHandler {

    /**
     * Maps ids of views without expressions to their slots in the bindings array; slots 0 to 2,
     * the root and the two buttons, are found through their tags instead.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ly_remove_ads_purchase_view, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.tv_name, 5);
        sViewsWithIds.put(R.id.tv_desc, 6);
        sViewsWithIds.put(R.id.tv_price_label, 7);
    }

    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final Button btnRemoveAds;
    @NonNull
    public final Button btnRestorePurchase;
    @NonNull
    public final LinearLayout lyRemoveAdsPurchaseView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final TextView tvPriceLabel;

    @Nullable
    public RemoveAdsActivity activity;
    @Nullable
    public RemoveAdsViewModel viewModel;

    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public ActivityRemoveAdsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the number of slots, one for each view field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private ActivityRemoveAdsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields, consistent with onFieldChange watching nothing.
        super(bindingComponent, root, 0);
        this.rootLayout = (FrameLayout) bindings[0];
        this.btnRemoveAds = (Button) bindings[1];
        this.btnRestorePurchase = (Button) bindings[2];
        this.lyRemoveAdsPurchaseView = (LinearLayout) bindings[3];
        this.toolbar = (Toolbar) bindings[4];
        this.tvName = (TextView) bindings[5];
        this.tvDesc = (TextView) bindings[6];
        this.tvPriceLabel = (TextView) bindings[7];
        // The tags only served mapBindings.
        this.rootLayout.setTag(null);
        this.btnRemoveAds.setTag(null);
        this.btnRestorePurchase.setTag(null);
        setRootTag(root);
        // These numbers are the sourceId values that onClick switches on.
        mCallback1 = new ClickListener(this, 1);
        mCallback2 = new ClickListener(this, 2);
        // Marks the binding dirty so the first executeBindings attaches the click listeners.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Variable id 1 is the activity and id 6 the view model, as BaseBindingActivity sets them.
        if (1 == variableId) {
            // A variable of the wrong type throws ClassCastException here.
            setActivity((RemoveAdsActivity) variable);
        } else if (6 == variableId) {
            setViewModel((RemoveAdsViewModel) variable);
        } else {
            // False tells the caller that this binding has no such variable.
            return false;
        }
        return true;
    }

    public void setActivity(@Nullable RemoveAdsActivity activity) {
        // No rebind is requested. onClick reads this field at click time, so a new activity takes
        // effect on the next click.
        this.activity = activity;
    }

    public void setViewModel(@Nullable RemoveAdsViewModel viewModel) {
        // Only stored; no expression reads the view model.
        this.viewModel = viewModel;
    }

    /** A click with no activity set is dropped. */
    @Override
    public final void onClick(int sourceId, @Nullable View view) {
        // Read once into a local, so the null check and the call use the same reference.
        final RemoveAdsActivity activity = this.activity;
        if (activity == null) {
            return;
        }
        // Source ids other than 1 and 2 are ignored.
        if (sourceId == 1) {
            activity.onClickRemoveAds(view);
        } else if (sourceId == 2) {
            activity.onClickRestorePurchase(view);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and clears the flags under the lock, so an invalidateAll from another thread is
        // not lost and each invalidation is handled once.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x1 is set only by invalidateAll, so the listeners are attached on the first pass
        // and after each full invalidation.
        if ((dirtyFlags & 0x1L) != 0) {
            this.btnRemoveAds.setOnClickListener(mCallback1);
            this.btnRestorePurchase.setOnClickListener(mCallback2);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero from construction until the first executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever handled.
        return false;
    }
}
