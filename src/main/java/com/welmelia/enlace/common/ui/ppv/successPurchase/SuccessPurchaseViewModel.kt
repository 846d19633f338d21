/*
 * Records what the user picks on the screen shown after a successful purchase. Each of the three
 * methods starts a coroutine in the ViewModel's scope that sends one fixed event, with an empty
 * list, to the injected Firebase service. The calls are independent and need no order.
 */
package com.welmelia.enlace.common.ui.ppv.successPurchase

import androidx.lifecycle.viewModelScope
import com.welmelia.enlace.common.ui.base.ViewModelBase
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.utilities.Events
import kotlinx.coroutines.launch
import javax.inject.Inject

class SuccessPurchaseViewModel @Inject constructor(override val firebaseService: FirebaseService) :
    ViewModelBase(firebaseService) {
    /**
     * Returns the launched Job, so a caller can wait for the logging or cancel it. The coroutine
     * is also cancelled when the ViewModel is cleared.
     */
    fun openContentEvent() =
        viewModelScope.launch {
            firebaseService.logEvent(Events.SuccessPurchaseOpenContentEvent, emptyList())
        }

    fun noOpenContentEvent() =
        viewModelScope.launch {
            firebaseService.logEvent(Events.SuccessPurchaseNoOpenContentEvent, emptyList())
        }

    fun goToMyContentEvent() =
        viewModelScope.launch {
            firebaseService.logEvent(Events.SuccessPurchaseGoToMyContentEvent, emptyList())
        }
}
