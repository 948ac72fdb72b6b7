// Stand-in for the unserved Google Play Billing library: a bare placeholder holding only the product id and type; it
// has no name, description or price.
package com.android.billingclient.api;

import androidx.annotation.Nullable;

public final class ProductDetails {
    final String productId;
    /**
     * Stored, but never exposed, unlike the library's getProductType.
     */
    final String productType;

    ProductDetails(String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
    }

    public String getProductId() {
        return productId;
    }

    /** No store, so no name. */
    @Nullable
    public String getName() {
        // The library's name is never null, so callers must handle null here.
        return null;
    }

    /** No store, so no description. */
    @Nullable
    public String getDescription() {
        return null;
    }

    /** No store, so no offer and no price. */
    @Nullable
    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return null;
    }

    public static final class OneTimePurchaseOfferDetails {
        private final String formattedPrice;

        OneTimePurchaseOfferDetails(String formattedPrice) {
            this.formattedPrice = formattedPrice;
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }
    }
}
