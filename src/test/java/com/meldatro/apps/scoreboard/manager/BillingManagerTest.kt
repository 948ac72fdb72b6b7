/*
 * Writes JSON into the app's shared preferences and checks how getPlayStoreBillingInfo turns it
 * into the in-app and subscription maps. An empty pref leaves a map untouched, new JSON replaces a
 * map whole, and each map reads only its own key. Both maps are reset before every test.
 */
package com.meldatro.apps.scoreboard.manager

import android.content.Context
import com.meldatro.apps.scoreboard.AppTest
import com.meldatro.apps.scoreboard.data.ProductDetailsData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** BillingManager reads the cached Play products from PLAY_STORE_IN_APP_BILLING_INFO / PLAY_STORE_SUBS_BILLING_INFO. */
@RunWith(RobolectricTestRunner::class)
class BillingManagerTest : AppTest() {
    @Before
    fun freshProcess() = resetBillingManager()

    @Test
    fun j24_emptyPrefKeepsTheMapAndJsonReplacesIt() {
        // After the reset the map is empty, and with an empty pref the very same object stays in
        // place.
        val before = BillingManager.inventoryProductMap
        BillingManager.getPlayStoreBillingInfo(app)
        assertSame(before, BillingManager.inventoryProductMap)
        assertEquals(0, before!!.size)

        putBillingInfo(app, "PLAY_STORE_IN_APP_BILLING_INFO", removeAdsJson("$1.99"))
        BillingManager.getPlayStoreBillingInfo(app)
        val product = BillingManager.inventoryProductMap!!["remove_ads"]!!
        assertEquals("remove_ads", product.productId)
        assertEquals("Remove Ads", product.name)
        assertEquals("No more ads", product.description)
        assertEquals("$1.99", product.oneTimePurchaseOfferDetails!!["formattedPrice"])
        // Micros are the price times 1 000 000, so 1990000 stands for 1.99.
        assertEquals(1990000, product.oneTimePurchaseOfferDetails!!["priceAmountMicros"])

        // Emptying the pref again keeps what was read; new JSON replaces the whole map.
        val loaded = BillingManager.inventoryProductMap
        putBillingInfo(app, "PLAY_STORE_IN_APP_BILLING_INFO", "")
        BillingManager.getPlayStoreBillingInfo(app)
        assertSame(loaded, BillingManager.inventoryProductMap)

        // The unknown extra field does not stop parsing, and a product with no offer details gets
        // null for them.
        putBillingInfo(app, "PLAY_STORE_IN_APP_BILLING_INFO", """{"other":{"productId":"other","extra":true}}""")
        BillingManager.getPlayStoreBillingInfo(app)
        assertEquals(setOf("other"), BillingManager.inventoryProductMap!!.keys)
        assertNull(BillingManager.inventoryProductMap!!["other"]!!.oneTimePurchaseOfferDetails)
        // The subscription pref was never written, so that map stays empty.
        assertEquals(0, BillingManager.subsInventoryProductMap!!.size)
    }

    @Test
    fun j24_subscriptionsComeFromTheirOwnPref() {
        putBillingInfo(app, "PLAY_STORE_SUBS_BILLING_INFO", removeAdsJson("$0.99"))
        BillingManager.getPlayStoreBillingInfo(app)
        assertEquals("$0.99", BillingManager.subsInventoryProductMap!!["remove_ads"]!!.oneTimePurchaseOfferDetails!!["formattedPrice"])
        assertEquals(0, BillingManager.inventoryProductMap!!.size)
    }

    companion object {
        /**
         * Only the formatted price changes: removeAdsJson("$0.99") gives the same product with
         * formattedPrice $0.99.
         */
        fun removeAdsJson(price: String) =
            """{"remove_ads":{"productId":"remove_ads","name":"Remove Ads","description":"No more ads",""" +
                """"oneTimePurchaseOfferDetails":{"formattedPrice":"$price","priceAmountMicros":1990000,"priceCurrencyCode":"USD"}}}"""

        fun putBillingInfo(context: Context, key: String, json: String) {
            // commit writes synchronously, so the next read in the test sees the new value.
            context.getSharedPreferences("com.meldatro.apps.scoreboard", Context.MODE_PRIVATE).edit().putString(key, json).commit()
        }

        /**
         * BillingManager is a process-wide object and Robolectric keeps it between tests, while a
         * real launch starts with both maps empty: put that start back.
         */
        fun resetBillingManager() {
            // Empty HashMaps rather than null, because the tests read the maps' size and keys.
            listOf("inventoryProductMap", "subsInventoryProductMap").forEach {
                BillingManager::class.java.getDeclaredField(it).apply { isAccessible = true }
                    .set(null, HashMap<String, ProductDetailsData>())
            }
        }
    }
}
