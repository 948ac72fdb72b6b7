// Stand-in for the unserved Google Mobile Ads SDK: a banner size in dp. The adaptive banner keeps
// the width asked for, with the standard 50 dp banner height.
package com.google.android.gms.ads;

import android.content.Context;

import androidx.annotation.NonNull;

public final class AdSize {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @NonNull
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(@NonNull Context context, int width) {
        // The library picks the height from the device's screen. Here it is always 50.
        return new AdSize(width, 50);
    }

    @NonNull
    @Override
    public String toString() {
        return width + "x" + height + "_as";
    }
}
