/*
 * Tests the remove-ads screen with a billing layer that never reports a purchase. BillingManager
 * is reset before every test because its product map is shared static state. The billing info
 * cached in preferences controls which price the screen shows. The tests check that the first open
 * writes that cache, that buy and restore both leave the purchase list empty, and that back
 * finishes the screen.
 */
package com.meldatro.apps.scoreboard.ui.purchase

import billing.BillingClientLifecycle
import com.android.billingclient.api.BillingClient
import com.meldatro.apps.scoreboard.AppTest
import com.meldatro.apps.scoreboard.R
import com.meldatro.apps.scoreboard.manager.BillingManager
import com.meldatro.apps.scoreboard.manager.BillingManagerTest.Companion.putBillingInfo
import com.meldatro.apps.scoreboard.manager.BillingManagerTest.Companion.removeAdsJson
import com.meldatro.apps.scoreboard.manager.BillingManagerTest.Companion.resetBillingManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/** The remove-ads screen against the billing stand-in, which answers unpaid. */
@RunWith(RobolectricTestRunner::class)
class RemoveAdsActivityTest : AppTest() {
    @Before
    fun freshBilling() = resetBillingManager()

    private fun launch(): RemoveAdsActivity =
        Robolectric.buildActivity(RemoveAdsActivity::class.java).setup().get().also { idle() }

    @Test
    fun j24_showsNameDescriptionAndCachedPrice() {
        // With a cached product entry, the screen shows that entry's price string as it is.
        putBillingInfo(app, "PLAY_STORE_IN_APP_BILLING_INFO", removeAdsJson("$1.99"))
        val binding = launch().binding
        assertEquals(app.getString(R.string.activity_remove_ads_title_remove_ads), binding.tvName.text.toString())
        assertEquals(app.getString(R.string.activity_remove_ads_desc_remove_ads), binding.tvDesc.text.toString())
        assertEquals("$1.99", binding.tvPriceLabel.text.toString())
    }

    @Test
    fun j24_emptyPrefLeavesThePriceEmpty() {
        val binding = launch().binding
        assertEquals(app.getString(R.string.activity_remove_ads_title_remove_ads), binding.tvName.text.toString())
        // With nothing cached, the name still comes from resources but the price label stays
        // empty.
        assertEquals("", binding.tvPriceLabel.text.toString())
    }

    @Test
    fun j24_firstOpenCachesTheProductForTheNextOpen() {
        launch()
        // Mode 0 is MODE_PRIVATE. The stored string is passed as the assertion message, so a
        // failure prints what was cached.
        val stored = app.getSharedPreferences("com.meldatro.apps.scoreboard", 0).getString("PLAY_STORE_IN_APP_BILLING_INFO", "")
        assertTrue(stored, stored!!.contains("\"productId\":\"remove_ads\""))

        // Resetting empties the in-memory map, so the second open has to build its entry from the
        // cache the first open wrote.
        resetBillingManager()
        val binding = launch().binding
        // The stand-in store knows no price, so the entry holds the id and no offer.
        assertEquals("remove_ads", BillingManager.inventoryProductMap!!["remove_ads"]!!.productId)
        assertNull(BillingManager.inventoryProductMap!!["remove_ads"]!!.oneTimePurchaseOfferDetails)
        assertEquals("", binding.tvPriceLabel.text.toString())
    }

    @Test
    fun j24_buyAndRestoreLeaveTheAppUnpaid() {
        val activity = launch()
        activity.binding.btnRestorePurchase.performClick()
        idle()
        assertTrue(BillingClientLifecycle.purchases.isEmpty())

        // Cleared first so that only log lines from this purchase attempt are searched.
        ShadowLog.clear()
        activity.binding.btnRemoveAds.performClick()
        idle()
        // The purchase flow was opened and ended without a purchase.
        assertTrue(ShadowLog.getLogsForTag("ScoreBoard").any { it.msg.startsWith("onPurchasesUpdated : ${BillingClient.BillingResponseCode.USER_CANCELED}") })
        assertTrue(BillingClientLifecycle.purchases.isEmpty())
        // A cancelled purchase leaves the screen open. Restoring afterwards still finds no
        // purchases.
        assertFalse(activity.isFinishing)

        activity.binding.btnRestorePurchase.performClick()
        idle()
        assertTrue(BillingClientLifecycle.purchases.isEmpty())
    }

    @Test
    fun j24_upButtonAndBackFinish() {
        val activity = launch()
        // Back goes through the dispatcher, and the activity finishes synchronously.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
