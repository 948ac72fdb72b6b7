/*
 * Holds one product's cached details as a mutable Jackson bean; ignoreUnknown lets cached JSON
 * with extra fields still be read.
 */
package com.meldatro.apps.scoreboard.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * One cached Play product, as stored in PLAY_STORE_IN_APP_BILLING_INFO under its product id.
 * oneTimePurchaseOfferDetails keeps the offer's fields as read, e.g. "formattedPrice".
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class ProductDetailsData {
    var productId: String? = null
    var name: String? = null
    var description: String? = null
    /**
     * A plain map, so Jackson reads and writes it as a JSON object without a class of its own.
     */
    var oneTimePurchaseOfferDetails: HashMap<String, Any?>? = null

    override fun toString(): String =
        "ProductDetailsData(productId=$productId, name=$name, description=$description, oneTimePurchaseOfferDetails=$oneTimePurchaseOfferDetails)"
}
