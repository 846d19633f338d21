/*
 * Drives a pay-per-view checkout screen by holding Compose state for the user's saved cards, the
 * chosen payment method, the previewed taxes and the final total. The caller sets price, content
 * fields and showGooglePayOption, then calls loadData. loadData fetches and de-duplicates cards,
 * picks a default, and calls loadTaxes, which asks the wallet repository for a tax preview and
 * recomputes totalPrice. A purchase then goes through payContent for a card or sendGooglePay for
 * Google Pay. Both set isLoadingTaxes as a busy flag and finish by raising either
 * showSuccessPurchase or showErrorPurchase.
 */
package com.welmelia.enlace.common.ui.ppv.paymentMethods

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.capitalize
import androidx.lifecycle.viewModelScope
import com.welmelia.enlace.common.service.purchase.PurchaseContentService
import com.welmelia.enlace.common.ui.base.ViewModelBase
import com.welmelia.enlace.common.utilities.ui.checkExpirationCard
import com.welmelia.enlace.shared.common.domain.interfaces.repository.SessionManagerRepository
import com.welmelia.enlace.shared.common.domain.interfaces.repository.WalletRepository
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.model.LogData
import com.welmelia.enlace.shared.common.domain.model.UserData
import com.welmelia.enlace.shared.common.domain.model.request.PayWithCCRequest
import com.welmelia.enlace.shared.common.domain.model.request.PayWithExternalGatewayRequest
import com.welmelia.enlace.shared.common.domain.model.request.PreviewTaxesCalculationRequest
import com.welmelia.enlace.shared.common.domain.model.request.setGooglePurchase
import com.welmelia.enlace.shared.common.domain.model.response.GetUserCCResponse
import com.welmelia.enlace.shared.common.domain.model.response.PreviewTaxesCalculationResponse
import com.welmelia.enlace.shared.common.domain.utilities.Events
import com.welmelia.enlace.shared.common.domain.utilities.IdError
import com.welmelia.enlace.util.StringUtil
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PaymentMethodsViewModel @Inject constructor(
    private val walletRepository: WalletRepository,
    private val sessionManagerRepository: SessionManagerRepository,
    private val stringUtil: StringUtil,
    val purchaseContentService: PurchaseContentService,
    override val firebaseService: FirebaseService
) : ViewModelBase(firebaseService) {

    /**
     * Marker stored in GetUserCCResponse.provider to tell the synthetic Google Pay entry apart
     * from real cards; it is compared in loadTaxes, selectMethod and selectMethodEvent.
     */
    val googlePay = "googlePay"
    private val creditCard = "creditCard"
    private val currency = "USD"
    private val descriptionPurchaseGooglePay = "App in Purchase - Google Pay"

    val locale: Locale = Locale.US

    var methodsPayment: List<GetUserCCResponse>? by mutableStateOf(null)
    var itemSelected: GetUserCCResponse? by mutableStateOf(null)
    var taxes: PreviewTaxesCalculationResponse? by mutableStateOf(null)

    var price: Double by mutableStateOf(0.0)
    var totalPrice: Double by mutableStateOf(0.0)
    var contentId: String by mutableStateOf("")
    var contentType: String by mutableStateOf("")
    var action: String by mutableStateOf("")
    var contentName: String by mutableStateOf("")
    var isLoading: Boolean by mutableStateOf(true)
    var isLoadingTaxes: Boolean by mutableStateOf(false)
    var showErrorPurchase: Boolean by mutableStateOf(false)
    var showPendingPurchase: Boolean by mutableStateOf(false)
    var showSuccessPurchase: Boolean by mutableStateOf(false)
    var showToolTipTaxes = mutableStateOf(false)
    var showGooglePayOption: Boolean by mutableStateOf(false)
    /**
     * Plain fields rather than Compose state; sendGooglePay reads both, so they must be set before
     * it is called.
     */
    var orderId: String = ""
    var token: String = ""

    fun loadData() = viewModelScope.launch {
        isLoading = true
        val methodsRepoResult = walletRepository.getUserCCs()
        checkResponseRepo(methodsRepoResult, IdError.PaymentMethodsViewModelLoadData) {
            val bufferMethodsList = methodsRepoResult.data?.toMutableList() ?: mutableListOf()
            val distinctMethodsList: MutableList<GetUserCCResponse> = mutableListOf()

            // Keeps only the first card for each set of last four digits
            bufferMethodsList.forEach {
                if (distinctMethodsList.none { method -> method.last4 == it.last4 }) {
                    checkExpirationCard(it)
                    distinctMethodsList.add(it)
                }
            }

            // showGooglePayOption must already be set when loadData runs, or the Google Pay entry
            // is not added to the list.
            if (showGooglePayOption) {
                distinctMethodsList.add(
                    distinctMethodsList.size,
                    GetUserCCResponse(provider = googlePay, isExpiredCard = false)
                )
            }

            methodsPayment = distinctMethodsList

            if (methodsPayment?.isNotEmpty() == true) {
                // Picks the first card flagged as default, else the last list entry. When Google
                // Pay was appended, that last entry is Google Pay.
                val defaultCard = methodsPayment?.firstOrNull {
                    it.isDefault == true
                } ?: methodsPayment?.last()
                itemSelected = defaultCard
                loadTaxes()
            } else {
                // With no methods, no tax is fetched and the total is just the price rounded to
                // two places. For example, 9.999 becomes "10.00", which is 10.0.
                totalPrice = String.format(locale, "%.2f", price).toDouble()
                isLoading = false
            }
        }
    }

    private fun loadTaxes() = viewModelScope.launch {
        // Requires itemSelected to be non-null; loadData and selectMethod both set it before
        // calling here.
        if (itemSelected!!.provider == googlePay) {
            totalPrice = String.format(locale, "%.2f", price).toDouble()
            isLoading = false
        } else {
            isLoadingTaxes = true
            val taxesRequest = PreviewTaxesCalculationRequest(
                addressLine1 = itemSelected?.cardHolderAddress ?: "",
                city = itemSelected?.cardHolderCity ?: "",
                countryCode = itemSelected?.cardHolderCountryCode ?: "",
                amount = price,
                purchaseType = contentType,
                contentType = action
            )
            val taxesRepoResult = walletRepository.previewTaxesCalculation(taxesRequest)
            checkResponseRepo(taxesRepoResult, IdError.PaymentMethodsViewModelGetTaxes) {
                taxes = taxesRepoResult.data

                // Rounds the sum to cents. For example, price 4.99 plus totalTax 0.35 gives
                // "5.34", which is 5.34. A missing tax counts as 0.0.
                totalPrice = String.format(locale, "%.2f", price + (taxes?.totalTax ?: 0.0))
                    .toDouble()

                isLoadingTaxes = false
                // isLoading is still true during the first load from loadData, so the tooltip only
                // appears when taxes are reloaded later, such as after selectMethod.
                if (!isLoading) {
                    showToolTipTaxes.value = true
                }
                isLoading = false
            }
        }
    }

    fun payContent() = viewModelScope.launch {
        isLoadingTaxes = true

        // Resource keys are built from the raw values. For example, contentType "movie" looks up
        // "movie_text".
        val type = stringUtil.getString("${contentType}_text")
        val actionType = stringUtil.getString("${action}_text")
        val bodyString = stringUtil.getString("SuccessPurchaseScreen_Description_Service")
        // The format string receives the action text, the content-type text and contentName in
        // that order.
        val body = String.format(bodyString, actionType, type, contentName)

        val userInfo: UserData? = sessionManagerRepository.fetchUserInfo()
        // A missing session gives empty user and plan ids rather than aborting the request.
        val userId = userInfo?.id ?: ""
        val planId = userInfo?.planId ?: ""

        val payWithCcRequest = PayWithCCRequest(
            userId = userId,
            contentType = contentType,
            contentId = contentId,
            planId = planId,
            purchaseType = action.capitalize(androidx.compose.ui.text.intl.Locale.current),
            isCardDefault = itemSelected?.isDefault ?: false,
            payerName = itemSelected?.cardHolderName ?: "",
            payerLastName = itemSelected?.cardHolderLastName ?: "",
            cardId = itemSelected?.cardId ?: "",
            cardNumber = itemSelected?.last4 ?: "",
            cardExpiryYear = itemSelected?.expYear.toString(),
            cardExpiryMonth = itemSelected?.expMonth.toString(),
            subTotal = price,
            taxes = taxes?.totalTax ?: 0.0,
            currency = currency,
            description = body,
            address = itemSelected?.cardHolderAddress ?: "",
            city = itemSelected?.cardHolderCity ?: "",
            state = itemSelected?.cardHolderState ?: "",
            countryCode = itemSelected?.cardHolderCountryCode ?: ""
        )

        val checkoutResponse = walletRepository.payWithCC(payWithCcRequest)
        checkResponseRepo(checkoutResponse, IdError.PaymentMethodsViewModelPayContent) {
            // Only an explicit success of true counts as paid. A null body or a false value shows
            // the error dialog.
            if (checkoutResponse.data?.success == true) {
                showSuccessPurchase = true
            } else {
                showErrorPurchase = true
            }
            // The busy flag is cleared inside the response block, after the outcome flag is set.
            isLoadingTaxes = false
        }
    }

    /**
     * Replaces the selection immediately and then updates the total to match the new method.
     */
    fun selectMethod(item: GetUserCCResponse) {
        itemSelected = item
        if (itemSelected?.provider == googlePay) {
            taxes = null
            // Google Pay carries no tax, so the total is reset to the unrounded price and the old
            // tax preview is dropped.
            totalPrice = price
        } else {
            // An expired card triggers no tax reload, so taxes and totalPrice keep the values from
            // the previous selection.
            if (!itemSelected!!.isExpiredCard) {
                loadTaxes()
            }
        }
    }

    fun sendGooglePay() = viewModelScope.launch {
        isLoadingTaxes = true

        val userInfo: UserData? = sessionManagerRepository.fetchUserInfo()

        val payWithExternalGatewayRequest = PayWithExternalGatewayRequest(
            userId = userInfo?.id,
            contentId = contentId,
            planId = userInfo?.planId,
            purchaseType = action.capitalize(androidx.compose.ui.text.intl.Locale.current),
            isMobile = true,
            subTotal = totalPrice,
            currency = currency,
            description = descriptionPurchaseGooglePay,
            cardToken = orderId + "---" + token
        )

        payWithExternalGatewayRequest.setGooglePurchase()

        val googlePaysGatewayResponse =
            walletRepository.postPayWithExternalGateway(payWithExternalGatewayRequest)
        checkResponseRepo(googlePaysGatewayResponse, IdError.PaymentMethodsViewModelSendGooglePay) {
            if (googlePaysGatewayResponse.data?.success == true) {
                showSuccessPurchase = true
            } else {
                showErrorPurchase = true
            }
            isLoadingTaxes = false
        }
    }

    //Allows to track users using payment methods in Firebase.
    fun selectMethodEvent() {
        // Any non-Google-Pay selection, including a null itemSelected, is logged as creditCard.
        val typePayment = if (itemSelected?.provider == googlePay) {
            googlePay
        } else {
            creditCard
        }
        firebaseService.logEvent(
            Events.PaymentMethodsSelectMethodEvent,
            listOf(
                LogData("typePayment", typePayment)
            )
        )
    }

    //Allows to track users adding a card in Firebase.
    fun addNewMethodEvent() {
        firebaseService.logEvent(
            Events.PaymentMethodsAddNewMethodEvent,
            emptyList()
        )
    }

}
