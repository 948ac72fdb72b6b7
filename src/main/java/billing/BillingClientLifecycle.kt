/*
 * Keeps one Play Billing client for the process: it connects the client, caches product details,
 * launches purchases and records owned purchases. initialize must run before the lifecycle
 * onCreate, launchPurchase and queryPurchases, because each of them uses the lateinit
 * billingClient. Once the client connects, onBillingSetupFinished queries "remove_ads" and writes
 * its details as JSON to a preference. launchPurchase queries the product again and starts the
 * flow on the remembered screen. onPurchasesUpdated and queryPurchases both replace the purchases
 * list.
 */
package billing

import android.app.Activity
import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.util.AppUtils
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.meldatro.apps.scoreboard.data.ProductDetailsData
import common.utils.JsonUtils
import logging.Logger
import java.lang.ref.WeakReference

/**
 * Holds the Play Billing client for the process. initialize gives it the screen that launches
 * purchases; added to ProcessLifecycleOwner, it connects on create and caches the "remove_ads"
 * details in PLAY_STORE_IN_APP_BILLING_INFO as BillingManager reads them. purchases holds what the
 * last purchase flow or purchase query reported.
 */
object BillingClientLifecycle : DefaultLifecycleObserver, PurchasesUpdatedListener, BillingClientStateListener {

    /**
     * Created once by initialize; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var billingClient: BillingClient
    /**
     * Held weakly so a finished screen can be collected; launchPurchase gives up once it has been.
     */
    private var activity: WeakReference<Activity>? = null
    /**
     * Application context, which outlives the screen and is still usable for preferences after the
     * screen is gone.
     */
    private lateinit var appContext: Context

    /**
     * Replaced only on an OK result; a failed query or flow leaves the previous list.
     */
    var purchases: List<Purchase> = emptyList()
        private set

    fun initialize(activity: Activity) {
        this.activity = WeakReference(activity)
        appContext = activity.applicationContext
        // A later call only swaps the screen; the existing client and its listener stay.
        if (!::billingClient.isInitialized) {
            billingClient = BillingClient.newBuilder(appContext)
                .setListener(this)
                .enablePendingPurchases()
                .build()
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        // Starts the connection asynchronously; the result arrives in onBillingSetupFinished or
        // onBillingServiceDisconnected.
        billingClient.startConnection(this)
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        Logger.log("onBillingSetupFinished : ${billingResult.responseCode} ${billingResult.debugMessage}")
        // Any other response code leaves the cached preference as it was.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            billingClient.queryProductDetailsAsync(productDetailsParams("remove_ads")) { result, productDetailsList ->
                if (result.responseCode != BillingClient.BillingResponseCode.OK) return@queryProductDetailsAsync
                // Maps each product id to its details, for example {"remove_ads": {productId,
                // name, description, oneTimePurchaseOfferDetails: {formattedPrice}}}; a repeated
                // id would overwrite the earlier entry.
                val products = productDetailsList.associate { details ->
                    details.productId to ProductDetailsData().apply {
                        productId = details.productId
                        name = details.name
                        description = details.description
                        // Only formattedPrice is kept from the offer; a product with no one-time
                        // offer leaves the field null.
                        oneTimePurchaseOfferDetails = details.oneTimePurchaseOfferDetails?.let { hashMapOf<String, Any?>("formattedPrice" to it.formattedPrice) }
                    }
                }
                // The whole map is written each time and replaces any earlier cached JSON; an
                // empty product list stores "{}".
                AppUtils.putStringPref(appContext, "PLAY_STORE_IN_APP_BILLING_INFO", JsonUtils.getSender()?.toJson(products))
            }
        }
    }

    override fun onBillingServiceDisconnected() {
        // Only logged; nothing here starts a new connection.
        Logger.log("onBillingServiceDisconnected")
    }

    /** Looks the product up, then opens the purchase flow for it on the initialized screen. */
    fun launchPurchase(productId: String) {
        billingClient.queryProductDetailsAsync(productDetailsParams(productId)) { billingResult, productDetailsList ->
            val screen = activity?.get()
            // Logs and stops when the query failed, the product is unknown or the screen is gone.
            if (billingResult.responseCode != BillingClient.BillingResponseCode.OK || productDetailsList.isEmpty() || screen == null) {
                Logger.log("launchPurchase $productId : ${billingResult.responseCode} ${billingResult.debugMessage}")
                return@queryProductDetailsAsync
            }
            // Only the first returned product is bought; a single id is queried, so at most one
            // product is expected.
            val productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetailsList[0])
                .build()
            val flowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(productDetailsParams)).build()
            // The outcome arrives later in onPurchasesUpdated, not here.
            billingClient.launchBillingFlow(screen, flowParams)
        }
    }

    private fun productDetailsParams(productId: String): QueryProductDetailsParams {
        // Every id is queried as a one-time INAPP product, not as a subscription.
        val product = QueryProductDetailsParams.Product.newBuilder()
            .setProductId(productId)
            .setProductType(BillingClient.ProductType.INAPP)
            .build()
        return QueryProductDetailsParams.newBuilder().setProductList(listOf(product)).build()
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        Logger.log("onPurchasesUpdated : ${billingResult.responseCode} ${billingResult.debugMessage}")
        // A null list, or a non-OK code such as a user cancel, leaves purchases unchanged.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            this.purchases = purchases
        }
    }

    /** Asks Play for the owned purchases of productType; isRestore marks a restore the user asked for. */
    fun queryPurchases(isRestore: Boolean, productType: String) {
        val params = QueryPurchasesParams.newBuilder().setProductType(productType).build()
        // isRestore only changes the log line; both kinds of query handle the result the same way.
        billingClient.queryPurchasesAsync(params) { billingResult, purchasesList ->
            Logger.log("queryPurchases (restore: $isRestore) : ${billingResult.responseCode}, ${purchasesList.size} purchase(s)")
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // Replaces whatever onPurchasesUpdated stored, so the list holds the last OK
                // answer from either source.
                purchases = purchasesList
            }
        }
    }
}
