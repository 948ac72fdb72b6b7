// Stand-in for the unserved Google Play Billing library: a bare placeholder holding only the product id and type; it
// has no name, description or price.
package com.android.billingclient.api;

public final class ProductDetails {
    final String productId;
    final String productType;

    ProductDetails(String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
    }
}
