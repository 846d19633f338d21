// Stand-in for Play Billing (com.android.billingclient:billing and billing-ktx): there is no Play Store here to connect
// to. Only the members the app calls. The client connects at once and gives details for any product asked; a purchase
// comes back unpaid (the buyer leaves Play's sheet) unless a test's own call sets BillingClient.answer to PURCHASED or
// PENDING. Play keeps what was bought or is pending until the app consumes it.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import java.util.UUID

/**
 * Bought and pending purchases are kept in a list owned by each client: launchBillingFlow adds to
 * it, consume removes from it, and queryPurchasesAsync lists it. Play keeps purchases per account,
 * but here a newly built client starts with none, even after another client has bought something.
 */
class BillingClient private constructor(private val listener: PurchasesUpdatedListener?) {
    object BillingResponseCode {
        const val OK = 0
        const val USER_CANCELED = 1
        const val ITEM_NOT_OWNED = 8
    }

    object ConnectionState {
        const val DISCONNECTED = 0
        const val CONNECTING = 1
        const val CONNECTED = 2
    }

    object ProductType {
        const val INAPP = "inapp"
    }

    var connectionState = ConnectionState.DISCONNECTED
        private set

    private val purchases = mutableListOf<Purchase>()

    /**
     * Reports OK on the caller's thread before returning, whereas the real client connects to the
     * Play service asynchronously; onBillingServiceDisconnected is never called here.
     */
    fun startConnection(listener: BillingClientStateListener) {
        connectionState = ConnectionState.CONNECTED
        listener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK))
    }

    /** Play's sheet for the first product: the buyer pays, leaves it pending, or leaves without paying. */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        val state = answer
        if (state == Purchase.PurchaseState.PURCHASED || state == Purchase.PurchaseState.PENDING) {
            val productId = params.productDetailsParamsList.first().productDetails.productId
            val purchase = Purchase(listOf(productId), state, "GPA.${UUID.randomUUID()}", UUID.randomUUID().toString())
            synchronized(purchases) { purchases += purchase }
            // The listener runs on the caller's thread before launchBillingFlow returns, whereas
            // Play delivers the result later, after the buyer closes its sheet.
            listener?.onPurchasesUpdated(BillingResult(BillingResponseCode.OK), mutableListOf(purchase))
        } else {
            listener?.onPurchasesUpdated(BillingResult(BillingResponseCode.USER_CANCELED), null)
        }
        return BillingResult(BillingResponseCode.OK)
    }

    fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) =
        listener.onConsumeResponse(consume(params), params.purchaseToken)

    /** A bought purchase is consumed once; a pending one can't be. */
    internal fun consume(params: ConsumeParams): BillingResult = synchronized(purchases) {
        val removed = purchases.removeAll { it.purchaseToken == params.purchaseToken && it.purchaseState == Purchase.PurchaseState.PURCHASED }
        BillingResult(if (removed) BillingResponseCode.OK else BillingResponseCode.ITEM_NOT_OWNED)
    }

    internal fun unconsumed(): List<Purchase> = synchronized(purchases) { purchases.toList() }

    class Builder internal constructor() {
        private var listener: PurchasesUpdatedListener? = null
        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }
        fun enablePendingPurchases() = this

        fun build() = BillingClient(listener)
    }

    companion object {
        @JvmStatic
        fun newBuilder(context: Context) = Builder()

        /** Play's answer to the purchases that follow: unpaid until a test sets PURCHASED or PENDING. */
        @Volatile
        @JvmStatic
        var answer = Purchase.PurchaseState.UNSPECIFIED_STATE
    }
}

class BillingResult(val responseCode: Int)

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)

    fun onBillingServiceDisconnected()
}

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?)
}

fun interface ConsumeResponseListener {
    fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String)
}

class Purchase(val products: List<String>, val purchaseState: Int, val orderId: String?, val purchaseToken: String) {
    object PurchaseState {
        const val UNSPECIFIED_STATE = 0
        const val PURCHASED = 1
        const val PENDING = 2
    }
}

class ProductDetails(val productId: String, val productType: String)

class QueryProductDetailsParams(val productList: List<Product>) {
    class Product(val productId: String, val productType: String) {
        class Builder {
            private var productId = ""
            private var productType = ""
            fun setProductId(productId: String) = apply { this.productId = productId }
            fun setProductType(productType: String) = apply { this.productType = productType }
            fun build() = Product(productId, productType)
        }

        companion object { @JvmStatic fun newBuilder() = Builder() }
    }

    class Builder {
        private var productList = listOf<Product>()
        fun setProductList(productList: List<Product>) = apply { this.productList = productList }
        fun build() = QueryProductDetailsParams(productList)
    }

    companion object { @JvmStatic fun newBuilder() = Builder() }
}

class QueryPurchasesParams(val productType: String) {
    class Builder {
        private var productType = ""
        fun setProductType(productType: String) = apply { this.productType = productType }
        fun build() = QueryPurchasesParams(productType)
    }

    companion object { @JvmStatic fun newBuilder() = Builder() }
}

class ConsumeParams(val purchaseToken: String) {
    class Builder {
        private var purchaseToken = ""
        fun setPurchaseToken(purchaseToken: String) = apply { this.purchaseToken = purchaseToken }
        fun build() = ConsumeParams(purchaseToken)
    }

    companion object { @JvmStatic fun newBuilder() = Builder() }
}

class BillingFlowParams(val productDetailsParamsList: List<ProductDetailsParams>) {
    class ProductDetailsParams(val productDetails: ProductDetails) {
        class Builder {
            private var productDetails: ProductDetails? = null
            fun setProductDetails(productDetails: ProductDetails) = apply { this.productDetails = productDetails }
            fun build() = ProductDetailsParams(productDetails!!)
        }

        companion object { @JvmStatic fun newBuilder() = Builder() }
    }

    class Builder {
        private var productDetailsParamsList = listOf<ProductDetailsParams>()
        fun setProductDetailsParamsList(list: List<ProductDetailsParams>) = apply { productDetailsParamsList = list }
        fun build() = BillingFlowParams(productDetailsParamsList)
    }

    companion object { @JvmStatic fun newBuilder() = Builder() }
}

// billing-ktx's suspending calls
class ProductDetailsResult(val billingResult: BillingResult, val productDetailsList: List<ProductDetails>?)

class PurchasesResult(val billingResult: BillingResult, val purchasesList: List<Purchase>)

class ConsumeResult(val billingResult: BillingResult, val purchaseToken: String?)

suspend fun BillingClient.queryProductDetails(params: QueryProductDetailsParams) = ProductDetailsResult(
    BillingResult(BillingClient.BillingResponseCode.OK), params.productList.map { ProductDetails(it.productId, it.productType) }
)

/**
 * Ignores the product type in params and returns every purchase of this client that is not yet
 * consumed, pending ones included.
 */
suspend fun BillingClient.queryPurchasesAsync(params: QueryPurchasesParams) =
    PurchasesResult(BillingResult(BillingClient.BillingResponseCode.OK), unconsumed())

suspend fun BillingClient.consumePurchase(params: ConsumeParams) = ConsumeResult(consume(params), params.purchaseToken)
