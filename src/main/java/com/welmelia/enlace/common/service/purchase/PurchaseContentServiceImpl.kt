/*
 * Sells and restores one-off Google Play products for content through the Play Billing client, and
 * reports completed purchases to the wallet backend. Each public operation first calls
 * startService so the shared client exists and is connecting before it is used. A content id plus
 * the user's plan name and a rent or purchase suffix becomes the product id. Purchase results come
 * back through purchasesUpdatedListener and reach callers through the settable action callbacks.
 * checkOldPurchase later consumes any still-owned purchases, turns the product id back into a
 * hyphenated content id and posts each purchase to the wallet repository.
 */
package com.welmelia.enlace.common.service.purchase

import android.content.Context
import androidx.compose.ui.text.capitalize
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode.OK
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingFlowParams.ProductDetailsParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.consumePurchase
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import com.welmelia.enlace.common.ui.findActivityApp
import com.welmelia.enlace.shared.common.domain.interfaces.repository.SessionManagerRepository
import com.welmelia.enlace.shared.common.domain.interfaces.repository.WalletRepository
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.model.request.PayWithExternalGatewayRequest
import com.welmelia.enlace.shared.common.domain.model.request.setGooglePurchase
import com.welmelia.enlace.shared.common.domain.model.response.EnumResultRepo
import com.welmelia.enlace.shared.common.domain.utilities.IdError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PurchaseContentServiceImpl(
    private val context: Context,
    private val sessionManagerRepository: SessionManagerRepository,
    private val firebaseService: FirebaseService,
    private val walletRepository: WalletRepository
) : PurchaseContentService {

    /**
     * Created once by startService and shared by every query, consume and launch call; it stays
     * null only until the first startService call, which init makes.
     */
    private var billingClient: BillingClient? = null

    /**
     * Callbacks that callers assign before starting a purchase; the defaults do nothing, so
     * results are silently dropped if they are never set.
     */
    override var actionError: () -> Unit = {}
    /**
     * Receives the order id (empty string when Play gives none) and the purchase token once the
     * purchase has been consumed.
     */
    override var actionSuccess: (String, String) -> Unit = { _: String, _: String -> }
    override var actionPending: () -> Unit = {}

    /**
     * Receives the outcome of a billing flow started by purchaseContent, because the client is
     * built with this listener; results are not returned from launchBillingFlow itself.
     */
    private val purchasesUpdatedListener =
        PurchasesUpdatedListener { billingResult: BillingResult, purchases: MutableList<Purchase>? ->
            printResult("PurchasesUpdatedListener", billingResult)
            if (billingResult.responseCode == OK) {
                // Only the first purchase in the update is handled; a null list leads to
                // actionError through the else branch.
                val purchase = purchases?.first()
                when (purchase?.purchaseState) {
                    Purchase.PurchaseState.PURCHASED -> {
                        // Consuming the one-off product lets the same item be bought again later,
                        // for example another rental.
                        billingClient?.consumeAsync(
                            ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken)
                                .build()
                        ) { billingResultInternal, _ ->
                            printResult(
                                "PurchasesUpdatedListener-PurchaseConfirm",
                                billingResultInternal
                            )
                            // Runs inside the consume callback whatever that consume result was,
                            // so success is reported once consumption has answered.
                            actionSuccess(purchase.orderId ?: "", purchase.purchaseToken)
                        }
                    }

                    // A pending payment is not consumed here; checkOldPurchase picks it up once
                    // Play reports it as purchased.
                    Purchase.PurchaseState.PENDING -> {
                        actionPending()
                    }

                    else -> actionError()
                }
            } else {
                actionError()
            }
        }

    private val billingClientStateListener = object : BillingClientStateListener {
        override fun onBillingServiceDisconnected() {
        }

        override fun onBillingSetupFinished(billingResult: BillingResult) {
            printResult("onBillingSetupFinished", billingResult)
            when (billingResult.responseCode) {
                OK -> {}
                else -> {}
            }
        }

    }

    private fun printResult(method: String, billingResult: BillingResult?) {
    }

    init {
        // Starting the connection at construction gives it time to finish before the first query.
        startService()
    }

    override fun startService() {
        // Build the client only once so the listener and settings are not replaced on later calls.
        if (billingClient == null) {
            billingClient = BillingClient.newBuilder(context)
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases()
                .build()
        }
        // Skip a new connection attempt while one is open or in progress; after a disconnect this
        // reconnects on the next call.
        if (billingClient?.connectionState != BillingClient.ConnectionState.CONNECTED &&
            billingClient?.connectionState != BillingClient.ConnectionState.CONNECTING
        ) {
            billingClient?.startConnection(billingClientStateListener)
        }
    }

    /**
     * Returns true when Play Billing knows an in-app product for this content, plan and rent or
     * purchase choice, and false when no details come back.
     */
    override suspend fun checkContent(id: String, isRent: Boolean): Boolean {
        startService()

        val itemCode = getIdGoogle(id, isRent)

        val productList: MutableList<QueryProductDetailsParams.Product> =
            mutableListOf(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(itemCode)
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build()
            )
        val params = QueryProductDetailsParams.newBuilder()
        params.setProductList(productList)

        // The product details query runs on the IO dispatcher; a null client also yields false.
        return withContext(Dispatchers.IO) {
            val productDetailsResult = billingClient?.queryProductDetails(params.build())
            printResult("checkContent", productDetailsResult?.billingResult)
            var productDetails = productDetailsResult?.productDetailsList?.firstOrNull()

            productDetails != null
        }
    }


    /**
     * Builds the Play product id by removing hyphens from the content id, appending the plan name
     * and the mode, and lowercasing with the root locale. Example: id "ab-cd", plan "Gold", isRent
     * true gives "abcdgoldrent".
     */
    private fun getIdGoogle(id: String, isRent: Boolean): String {
        val idWithOutHiphen = id.replace("-", "")
        val userPlan = sessionManagerRepository.fetchUserInfo()
        return ("$idWithOutHiphen${userPlan?.userPlan?.name ?: ""}${if (isRent) "rent" else "purchase"}").lowercase(
            java.util.Locale.ROOT
        )
    }

    /**
     * Looks up the product for this content and opens the Play purchase screen; the outcome is
     * delivered later to purchasesUpdatedListener, or actionError is called at once when no
     * product is found.
     */
    override suspend fun purchaseContent(
        context: Context,
        id: String,
        isRent: Boolean
    ) {
        try {
            startService()
            val itemCode = getIdGoogle(id, isRent)

            val productList: List<QueryProductDetailsParams.Product> =
                mutableListOf(
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(itemCode)
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build()
                )

            val params = QueryProductDetailsParams.newBuilder()
            params.setProductList(productList)

            var productDetails = withContext(Dispatchers.IO) {
                val productDetailsResult = billingClient?.queryProductDetails(params.build())
                printResult("purchaseContent-", productDetailsResult?.billingResult)
                if (productDetailsResult != null) {
                    productDetailsResult.productDetailsList?.firstOrNull()
                } else {
                    // Query a second time when the first query gave no result
                    val productDetailsResult1 = billingClient?.queryProductDetails(params.build())
                    productDetailsResult1?.productDetailsList?.firstOrNull()
                }
            }

            // A null result here means the product does not exist for this plan and mode, so the
            // caller is told through actionError.
            if (productDetails != null) {
                val flowParams = listOf(
                    ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails)
                        .build()
                )

                val billingFlowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(flowParams)
                    .build()

                // launchBillingFlow needs an Activity, found from the passed context, not the
                // stored one.
                printResult(
                    "purchaseContent-LaunchFlow",
                    billingClient?.launchBillingFlow(
                        context.findActivityApp(),
                        billingFlowParams
                    )
                )
            } else {
                actionError()
            }
        } catch (ex: Exception) {
            firebaseService.logException(ex, IdError.PurchaseContentServicePurchaseContent)
        }
    }

    /**
     * Consumes every owned in-app purchase still in the purchased state, reports each to the
     * server, and then calls reLoadView with the content id of the first one reported.
     */
    override suspend fun checkOldPurchase(reLoadView: (String) -> Unit) {
        try {
            startService()
            val params =
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP)
                    .build()
            val purchasesResult = billingClient?.queryPurchasesAsync(params)
            printResult("checkOldPurchase", purchasesResult?.billingResult)

            // Only owned purchases in the purchased state are handled; pending ones are left for a
            // later call.
            if (purchasesResult?.billingResult?.responseCode == OK) {
                var isSent = false
                var showContentId = ""
                purchasesResult.purchasesList
                    .filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
                    .forEach {
                        val resultMarkAsConsume =
                            billingClient?.consumePurchase(
                                ConsumeParams.newBuilder()
                                    .setPurchaseToken(it.purchaseToken)
                                    .build()
                            )

                        printResult(
                            "checkOldPurchase-PurchaseConfirm",
                            resultMarkAsConsume?.billingResult
                        )

                        // Once consumed, the purchase is reported to the server
                        if (resultMarkAsConsume?.billingResult?.responseCode == OK) {
                            // The id is captured only until the first purchase has been reported,
                            // so reLoadView receives the first content id.
                            if (!isSent) {
                                showContentId = getContentId(it)
                            }
                            isSent = sendPurchase(it)
                        }
                    }

                if (isSent) {
                    reLoadView(showContentId)
                }
            }
        } catch (ex: Exception) {
            firebaseService.logException(ex, IdError.PurchaseContentServiceCheckOldPurchase)
        }
    }

    /**
     * Posts one consumed purchase to the wallet backend. A failed post is only logged to Firebase
     * and the function still returns true.
     */
    private suspend fun sendPurchase(it: Purchase): Boolean {
        val itemCode = getContentId(it)

        val itemSplit = it.products.first()
        // The mode comes from the suffix added in getIdGoogle: a product id without "purchase"
        // counts as a rental.
        val isRent = !itemSplit.contains("purchase")

        val userPlan = sessionManagerRepository.fetchUserInfo()

        val payWithExternalGateway = PayWithExternalGatewayRequest(
            userId = userPlan?.id,
            contentId = itemCode,
            planId = userPlan?.planId,
            purchaseType = (if (isRent) "rent" else "purchase").capitalize(
                androidx.compose.ui.text.intl.Locale.current
            ),
            isMobile = true,
            subTotal = 0.0,
            currency = "USD",
            description = "App in Purchase - Google Pay",
            cardToken = it.orderId + "---" + it.purchaseToken
        )
        payWithExternalGateway.setGooglePurchase()

        val repo =
            walletRepository.postPayWithExternalGateway(payWithExternalGateway)

        if (repo.enumResult != EnumResultRepo.Ok) {
            val exp = repo.exception
            firebaseService.logException(
                exp ?: Exception("Error Purchase"),
                IdError.PurchaseContentServiceSendPurchase
            )
        }

        return true
    }

    /**
     * Undoes the hyphen removal of getIdGoogle by taking the first 32 characters of the first
     * product id and regrouping them as 8-4-4-4-12. Example: "0123456789abcdef0123456789abcdef"
     * gives "01234567-89ab-cdef-0123-456789abcdef". A product id shorter than 32 characters makes
     * subSequence throw.
     */
    private fun getContentId(it: Purchase): String {
        val itemSplit = it.products.first().subSequence(0, 32).toString()
        val itemCode = itemSplit.replace(
            Regex("(.{8})(.{4})(.{4})(.{4})(.+)"),
            "$1-$2-$3-$4-$5"
        )
        return itemCode
    }

}
