/*
 * Abstract data-binding base for a native ad layout. It holds sixteen views, drawn from the Google
 * Mobile Ads native ad widgets and plain Android views, as final fields, plus a nativeAd variable
 * that a subclass sets. A subclass constructor pulls each view from its mapped slot and passes it
 * in this constructor's parameter order. That constructor is the only place the view fields are
 * assigned.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import ad.NativeAdModel;

import com.google.android.gms.ads.nativead.AdChoicesView;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public abstract class NativeAdBaseBinding extends ViewDataBinding {
    // views
    @NonNull
    public final AdChoicesView adChoicesView;
    @NonNull
    public final TextView advertiserTextView;
    @NonNull
    public final TextView contentTextView;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ProgressBar loadingProgress;
    @NonNull
    public final ConstraintLayout nameLayout;
    @NonNull
    public final com.google.android.gms.ads.nativead.MediaView mainImageView;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final Button callToActionButton;
    @NonNull
    public final LinearLayout callToActionLayout;
    // variables
    public NativeAdModel nativeAd;

    /**
     * Parameter order differs from field declaration order, and several parameters share a type
     * (several TextView, two RelativeLayout). A swapped argument therefore compiles and stores the
     * wrong view in a field.
     */
    public NativeAdBaseBinding(Object bindingComponent, View root, int localFieldCount
            , AdChoicesView adChoicesView, TextView advertiserTextView, TextView contentTextView
            , ImageView imageView, ProgressBar loadingProgress, ConstraintLayout nameLayout
            , Button callToActionButton, LinearLayout callToActionLayout
            , NativeAdView nativeAdView, MediaView mainImageView, TextView nickNameTextView
            , TextView postedTimeTextView, RelativeLayout profileImageLayout, ImageView profileImageView
            , RelativeLayout rootLayout, LinearLayout subLayout
    ) {
        // localFieldCount goes to ViewDataBinding; NativeAdBinding2 passes 0.
        super(bindingComponent, root, localFieldCount);
        this.adChoicesView = adChoicesView;
        this.advertiserTextView = advertiserTextView;
        this.contentTextView = contentTextView;
        this.imageView = imageView;
        this.loadingProgress = loadingProgress;
        this.nameLayout = nameLayout;
        this.callToActionButton = callToActionButton;
        this.callToActionLayout = callToActionLayout;
        // These six fields are declared after the constructor, but Java still requires each final
        // field to be assigned exactly once here, before the constructor returns.
        this.nativeAdView = nativeAdView;
        this.mainImageView = mainImageView;
        this.nickNameTextView = nickNameTextView;
        this.postedTimeTextView = postedTimeTextView;
        this.profileImageLayout = profileImageLayout;
        this.profileImageView = profileImageView;
        this.rootLayout = rootLayout;
        this.subLayout = subLayout;
    }

    @NonNull
    public final NativeAdView nativeAdView;
    @NonNull
    public final TextView nickNameTextView;
    @NonNull
    public final TextView postedTimeTextView;
    @NonNull
    public final RelativeLayout profileImageLayout;
    @NonNull
    public final ImageView profileImageView;
    @NonNull
    public final LinearLayout subLayout;

}
