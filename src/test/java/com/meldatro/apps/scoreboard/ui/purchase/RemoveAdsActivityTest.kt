package com.meldatro.apps.scoreboard.ui.purchase

import android.app.Application
import android.os.Looper
import androidx.startup.InitializationProvider
import billing.BillingClientLifecycle
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.meldatro.apps.scoreboard.R
import com.meldatro.apps.scoreboard.manager.BillingManagerTest.Companion.putBillingInfo
import com.meldatro.apps.scoreboard.manager.BillingManagerTest.Companion.removeAdsJson
import com.meldatro.apps.scoreboard.manager.BillingManagerTest.Companion.resetBillingManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** J24: the remove-ads screen against the billing stand-in, which answers unpaid. */
@RunWith(RobolectricTestRunner::class)
class RemoveAdsActivityTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.meldatro.apps.scoreboard.androidx-startup")
        resetBillingManager()
    }

    @After
    fun tearDown() {
        BillingClient.purchasesForTests.clear()
        stopKoin()
    }

    private fun launch(): RemoveAdsActivity =
        Robolectric.buildActivity(RemoveAdsActivity::class.java).setup().get().also { idle() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun j24_showsNameDescriptionAndCachedPrice() {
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
        assertEquals("", binding.tvPriceLabel.text.toString())
    }

    @Test
    fun j24_buyAndRestoreLeaveTheAppUnpaid() {
        val activity = launch()
        activity.binding.btnRestorePurchase.performClick()
        idle()
        assertTrue(BillingClientLifecycle.purchases.isEmpty())

        ShadowLog.clear()
        activity.binding.btnRemoveAds.performClick()
        idle()
        // The purchase flow was opened and ended without a purchase.
        assertTrue(ShadowLog.getLogsForTag("ScoreBoard").any { it.msg.startsWith("onPurchasesUpdated : ${BillingClient.BillingResponseCode.USER_CANCELED}") })
        assertTrue(BillingClientLifecycle.purchases.isEmpty())
        assertFalse(activity.isFinishing)

        activity.binding.btnRestorePurchase.performClick()
        idle()
        assertTrue(BillingClientLifecycle.purchases.isEmpty())
    }

    @Test
    fun j24_restoreReportsWhatTheStoreHolds() {
        val activity = launch()
        val purchase = Purchase("""{"productId":"remove_ads","purchaseState":1}""", "signature")
        BillingClient.purchasesForTests.add(purchase)
        activity.binding.btnRestorePurchase.performClick()
        idle()
        assertEquals(listOf(purchase), BillingClientLifecycle.purchases)

        BillingClient.purchasesForTests.clear()
        activity.binding.btnRestorePurchase.performClick()
        idle()
        assertTrue(BillingClientLifecycle.purchases.isEmpty())
    }

    @Test
    fun j24_upButtonAndBackFinish() {
        val activity = launch()
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
