// Stand-in for the unserved Google Play Billing library: a purchase as its JSON and signature. The stand-in makes
// none; only a test creates one.
package com.android.billingclient.api;

import androidx.annotation.NonNull;

public final class Purchase {
    final String originalJson;
    final String signature;

    /**
     * Unlike the library, the JSON is not parsed here.
     */
    public Purchase(@NonNull String jsonPurchaseInfo, @NonNull String signature) {
        this.originalJson = jsonPurchaseInfo;
        this.signature = signature;
    }
}
