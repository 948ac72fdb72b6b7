/*
 * Shows the remove-ads purchase screen. It starts the billing client, loads cached product details
 * to show the price of the remove_ads product, and passes button clicks to BillingClientLifecycle
 * to buy or restore. onCreated fixes the setup order: the back handler is registered first, then
 * the billing client, views and price are set up. System back and the toolbar Up button both end
 * in finish.
 */
package com.meldatro.apps.scoreboard.ui.purchase

import android.content.res.Configuration
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ProcessLifecycleOwner
import base.BaseActivity
import billing.BillingClientLifecycle
import com.android.billingclient.api.BillingClient
import com.meldatro.apps.scoreboard.R
import com.meldatro.apps.scoreboard.manager.BillingManager
import databinding.ActivityRemoveAdsBinding
import viewmodel.RemoveAdsViewModel

class RemoveAdsActivity : BaseActivity<ActivityRemoveAdsBinding, RemoveAdsViewModel>(R.layout.activity_remove_ads, RemoveAdsViewModel::class) {

    //////////////////////////////////////////////////////////////////////////////////////////////////
    // 콜백 관련
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            this@RemoveAdsActivity.finish()
        }
    }

    companion object {

        @JvmStatic
        fun applyWindowInsets(v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
            val systemBars = windowInsets.getInsets(
                WindowInsetsCompat.Type.systemBars()
                        or WindowInsetsCompat.Type.displayCutout()
                        or WindowInsetsCompat.Type.ime()
            )
            // Apply the insets as margins on all four sides of the view.
            v.layoutParams = (v.layoutParams as ViewGroup.MarginLayoutParams).apply {
                leftMargin = systemBars.left
                topMargin = systemBars.top
                bottomMargin = systemBars.bottom
                rightMargin = systemBars.right
            }

            return WindowInsetsCompat.CONSUMED
        }
    }

    override fun onInitialized(savedInstanceState: Bundle?) {
    }

    override fun onCreated(savedInstanceState: Bundle?) {
        onBackPressedDispatcher.addCallback(this, backCallback)

        initBillingClient()
        initViews()
        initListeners()
        setupPurchaseViews()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id: Int = item.itemId
        // Sends the toolbar Up button through the same handler as system back.
        if (id == android.R.id.home) {
            backCallback.handleOnBackPressed()
            return true
        } else {
            return super.onOptionsItemSelected(item)
        }
    }

    private fun initBillingClient() {
        BillingClientLifecycle.initialize(this)
    }

    private fun initViews() {
    }

    private fun initListeners() {

    }

    private fun setupPurchaseViews() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.lyRemoveAdsPurchaseView) { v: View, insets: WindowInsetsCompat -> applyWindowInsets(v, insets) }

        setupActionBar()

        // Observes the process lifecycle rather than this activity, so the billing client's
        // lifecycle follows the app as a whole.
        ProcessLifecycleOwner.get().lifecycle.addObserver(BillingClientLifecycle)

        // Reloads the cached product maps so the lookup below reads the current stored data. The
        // key must match the product id used in onClickRemoveAds.
        BillingManager.getPlayStoreBillingInfo(this)
        val productDetailData = BillingManager.inventoryProductMap?.get("remove_ads")

        binding.tvName.text = getString(R.string.activity_remove_ads_title_remove_ads)
        binding.tvDesc.text = getString(R.string.activity_remove_ads_desc_remove_ads)
        // Reads the formatted price from the one-time offer details. A missing product, offer or
        // price shows an empty label.
        binding.tvPriceLabel.text = (productDetailData?.oneTimePurchaseOfferDetails?.get("formattedPrice") as String?) ?: ""
    }

    private fun setupActionBar() {
        setSupportActionBar(binding.toolbar)
        // Enable the Up button
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
///// 뷰 클릭 이벤트 관련 함수

    fun onClickRemoveAds(view: View) {
        // Uses the same remove_ads id as the price lookup in setupPurchaseViews.
        BillingClientLifecycle.launchPurchase("remove_ads")
    }

    fun onClickRestorePurchase(view: View) {
        // Queries one-time in-app purchases, passing true as the first argument.
        BillingClientLifecycle.queryPurchases(true, BillingClient.ProductType.INAPP)
    }
}
