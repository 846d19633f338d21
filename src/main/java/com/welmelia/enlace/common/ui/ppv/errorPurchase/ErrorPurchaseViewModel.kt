/*
 * Records an analytics event, with no parameters, when the user asks for support after a purchase
 * error.
 */
package com.welmelia.enlace.common.ui.ppv.errorPurchase

import androidx.lifecycle.viewModelScope
import com.welmelia.enlace.common.ui.base.ViewModelBase
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.utilities.Events
import javax.inject.Inject
import kotlinx.coroutines.launch

class ErrorPurchaseViewModel @Inject constructor(
    override val firebaseService: FirebaseService
) : ViewModelBase(firebaseService) {

    /**
     * Logging runs on viewModelScope, so it is cancelled when the ViewModel is cleared; callers
     * get the Job back.
     */
    fun supportEvent() = viewModelScope.launch {
        firebaseService.logEvent(Events.ErrorPurchaseSupportEvent, emptyList())
    }

}
