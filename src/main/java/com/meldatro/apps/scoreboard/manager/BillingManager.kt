/*
 * Loads cached Play Store product details for one-time and subscription products from two stored
 * JSON strings into two maps keyed by string, logging each step. getPlayStoreBillingInfo must run
 * before callers read either map, because both maps start empty and are only replaced there.
 */
package com.meldatro.apps.scoreboard.manager

import android.content.Context
import com.meldatro.apps.scoreboard.data.ProductDetailsData
import com.fasterxml.jackson.core.type.TypeReference
import common.utils.JsonUtils
import common.utils.Utils
import logging.Logger
import text.TextUtil

object BillingManager {

    /**
     * [InApp] 영구적 상품
     */
    var inventoryProductMap: HashMap<String, ProductDetailsData>? = HashMap()
        private set

    /**
     * [InApp] 구독 상품
     */
    var subsInventoryProductMap: HashMap<String, ProductDetailsData>? = HashMap()
        private set

    fun getPlayStoreBillingInfo(context: Context) {
        // [InApp] Load
        val playStoreInAppBillingInfo = Utils.getPrefString(context, "PLAY_STORE_IN_APP_BILLING_INFO", "")
        Logger.log("playStoreInAppBillingInfo : $playStoreInAppBillingInfo")
        // An empty stored value leaves the current map untouched, so a previously loaded or empty
        // map is kept.
        if (!TextUtil.isEmpty(playStoreInAppBillingInfo)) {
            inventoryProductMap = JsonUtils.getSender()?.fromJson(
                playStoreInAppBillingInfo,
                object : TypeReference<HashMap<String, ProductDetailsData>?>() {}
            )
        }
        Logger.log("inventoryProductMap : $inventoryProductMap")

        // [InApp] Load
        val playStoreSubsBillingInfo = Utils.getPrefString(context, "PLAY_STORE_SUBS_BILLING_INFO", "")
        Logger.log("playStoreSubsBillingInfo : $playStoreSubsBillingInfo")
        if (!TextUtil.isEmpty(playStoreSubsBillingInfo)) {
            subsInventoryProductMap = JsonUtils.getSender()?.fromJson(
                playStoreSubsBillingInfo,
                object : TypeReference<HashMap<String, ProductDetailsData>?>() {}
            )
        }
        Logger.log("subsInventoryProductMap : $subsInventoryProductMap")
    }

}
