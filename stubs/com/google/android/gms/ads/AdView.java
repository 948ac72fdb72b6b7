// Stand-in for the unserved Google Mobile Ads SDK: a banner view that shows nothing. loadAd
// fetches nothing and posts onAdLoaded to the listener on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AdView extends FrameLayout {
    private AdListener adListener;
    private AdSize adSize;
    private String adUnitId;

    public AdView(@NonNull Context context) {
        super(context);
    }

    public void setAdListener(@Nullable AdListener adListener) {
        this.adListener = adListener;
    }

    @Nullable
    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdSize(@Nullable AdSize adSize) {
        // The library throws if the size is set a second time. This stub replaces it.
        this.adSize = adSize;
    }

    @Nullable
    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdUnitId(@Nullable String adUnitId) {
        // The same holds for the ad unit id: it is replaced, not rejected.
        this.adUnitId = adUnitId;
    }

    @Nullable
    public String getAdUnitId() {
        return adUnitId;
    }

    public void loadAd(@NonNull AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        });
    }
}
