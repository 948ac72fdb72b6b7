/*
 * Concrete binding for the native ad layout. The constructor maps sixteen views into
 * NativeAdBaseBinding and calls invalidateAll, which sets bit 0x2 and requests a rebind.
 * setNativeAd and setVariable only store the ad model, and executeBindings merely clears the
 * flags. A binding pass therefore leaves every view as inflated.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.databinding.DataBindingComponent;

import ad.NativeAdModel;

import com.meldatro.apps.scoreboard.R;

public class NativeAdBinding2 extends NativeAdBaseBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Fifteen views are located by id into slots 1 to 15; slot 0, the root RelativeLayout, is
        // found by its binding tag, which the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nativeAdView, 1);
        sViewsWithIds.put(R.id.sub_layout, 2);
        sViewsWithIds.put(R.id.profileImageLayout, 3);
        sViewsWithIds.put(R.id.profileIv, 4);
        sViewsWithIds.put(R.id.nameLayout, 5);
        sViewsWithIds.put(R.id.nickNameTv, 6);
        sViewsWithIds.put(R.id.advertiserTv, 7);
        sViewsWithIds.put(R.id.postedTimeTv, 8);
        sViewsWithIds.put(R.id.nativeMainImage, 9);
        sViewsWithIds.put(R.id.imageIv, 10);
        sViewsWithIds.put(R.id.adChoicesIcon, 11);
        sViewsWithIds.put(R.id.nativeAdCallToActionLayout, 12);
        sViewsWithIds.put(R.id.nativeAdCallToAction, 13);
        sViewsWithIds.put(R.id.contentTv, 14);
        sViewsWithIds.put(R.id.loadingProgress, 15);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x2.
     */
    public long mDirtyFlags = -1L;

    public NativeAdBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the slot count: slot 0 for the root plus the fifteen id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    public NativeAdBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.google.android.gms.ads.nativead.AdChoicesView) bindings[11]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[14]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.ProgressBar) bindings[15]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
                , (android.widget.Button) bindings[13]
                , (android.widget.LinearLayout) bindings[12]
                , (com.google.android.gms.ads.nativead.NativeAdView) bindings[1]
                , (com.google.android.gms.ads.nativead.MediaView) bindings[9]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[8]
                , (android.widget.RelativeLayout) bindings[3]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.LinearLayout) bindings[2]
        );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 4 is the only one accepted; any other id returns false.
        if (4 == variableId) {
            setNativeAd((NativeAdModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setNativeAd(@Nullable NativeAdModel NativeAd) {
        // Only stores the model: no dirty bit and no rebind, so hasPendingBindings is not
        // affected.
        this.nativeAd = NativeAd;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @Override
    public void executeBindings() {
        // Clears the flags without reading them, since no step depends on any bit;
        // hasPendingBindings turns false after this.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Check if we have pending bindings.
     * Inherited from ViewDataBinding.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, because invalidateAll leaves
            // 0x2 set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * No observable fields are tracked by this binding.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: nothing observable is registered, as the constructor passes
        // localFieldCount 0.
        return false;
    }

    /**
     * Marks all bindings dirty and schedules a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 only marks the binding as pending; executeBindings tests no bit.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
