/*
 * Holds the subscription screen's state as Compose state and loads it from the Chargebee
 * repository. loadData fetches the next payment. It then works out whether the plan is missionary
 * and whether payment is monthly, reformats the payment date and clears the loading flag. The
 * tracking methods send Firebase analytics events, which the click handlers call before they
 * navigate or toggle.
 */
package com.welmelia.enlace.auth.ui.subscription

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.welmelia.enlace.common.ui.base.ViewModelBase
import com.welmelia.enlace.shared.auth.domain.interfaces.repository.ChargebeeRepository
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.model.LogData
import com.welmelia.enlace.shared.common.domain.model.response.GetNextPaymentResponse
import com.welmelia.enlace.shared.common.domain.utilities.Events
import com.welmelia.enlace.shared.common.domain.utilities.IdError
import com.welmelia.enlace.util.StringUtil
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SubscriptionViewModel @Inject constructor(
    internal val stringUtil: StringUtil,
    private val chargebeeRepository : ChargebeeRepository,
    override val firebaseService: FirebaseService,
) : ViewModelBase(
    firebaseService
) {
    /**
     * Each property is backed by mutableStateOf, so composables that read it recompose when
     * loadData assigns a new value.
     */
    var data: GetNextPaymentResponse? by mutableStateOf(null)
    var isMissionary: Boolean by mutableStateOf(false)
    var isMonthlyPayment: Boolean by mutableStateOf(false)
    var isLoading: Boolean by mutableStateOf(false)

    /**
     * Starts from a localized price string, which SubscribeClickAction places into the payment
     * route.
     */
    var price: String by mutableStateOf(stringUtil.getString("subscription_CurrentPrice"))

    /**
     * Runs on viewModelScope, so the request is tied to the view model's lifetime and returns the
     * launched Job.
     */
    fun loadData() = viewModelScope.launch {
        isLoading = true
        val response = chargebeeRepository.getNextPayment()
        checkResponseRepo(response, IdError.SubscriptionViewModelLoadData) {
            data = response.data
            // Plan and period must equal the localized labels exactly, and a null response leaves
            // both flags false.
            isMissionary = response.data?.plan == stringUtil.getString("subscription_Label_Missionary")
            isMonthlyPayment = response.data?.period == stringUtil.getString("subscription_Label_Month")
            // Reformat the next payment date from dd/MM/yyyy to a long Spanish date
            data?.let {
                val nextPaymentDate = it.nextPaymentDate
                // A null or blank date is left unchanged.
                if (!nextPaymentDate.isNullOrBlank()) {
                    val originalFormat = SimpleDateFormat("dd/MM/yyyy", Locale("es", "ES"))
                    val targetFormat = SimpleDateFormat("dd 'de' MMMM 'del' yyyy", Locale("es", "ES"))
                    val date: Date? = originalFormat.parse(nextPaymentDate)
                    // Writes back into the response object that data refers to, so the
                    // accessibility text reads the long form, for example a day followed by "de",
                    // the Spanish month name, "del" and the year.
                    it.nextPaymentDate = date?.let { newDate ->
                            targetFormat.format(newDate)
                    }
                }
            }
            isLoading = false
        }
    }

    fun trackEventSwitch(isToggle: Boolean) {
        // Records the toggle value as text under is_monthlySelected.
        firebaseService.logEvent(Events.SubscriptionSwitchEvent, listOf(LogData("is_monthlySelected", isToggle.toString())))
    }

    fun trackEventSubscribe() {
        firebaseService.logEvent(Events.SubscriptionSubscribeEvent, listOf())
    }

    fun trackEventCancel() {
        firebaseService.logEvent(Events.SubscriptionCancelEvent, listOf())
    }
}
