/*
 * Loads the saved cards from WalletRepository into Compose state that PaymentMethodScreenBody
 * lists.
 */
package com.welmelia.enlace.user.ui.paymentMethod

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.welmelia.enlace.common.ui.base.ViewModelBase
import com.welmelia.enlace.shared.common.domain.interfaces.repository.WalletRepository
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.model.response.GetUserCCResponse
import com.welmelia.enlace.shared.common.domain.utilities.IdError
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The user's saved cards, as the wallet lists them.
 */
@HiltViewModel
class PaymentMethodViewModel @Inject constructor(
    override val firebaseService: FirebaseService,
    private val walletRepository: WalletRepository,
) : ViewModelBase(firebaseService) {

    /**
     * Null means not loaded yet. Because this is snapshot state, assigning it recomposes the list.
     */
    var cards: List<GetUserCCResponse>? by mutableStateOf(null)

    /**
     * Runs in viewModelScope, so the request is cancelled when the view model is cleared; the
     * screen ignores the returned Job.
     */
    fun loadData() = viewModelScope.launch {
        val response = walletRepository.getUserCCs()
        checkResponseRepo(response, IdError.PaymentMethodViewModelLoadData) {
            // Set only inside the block handed to checkResponseRepo; orEmpty turns null data into
            // an empty list.
            cards = response.data.orEmpty()
        }
    }
}
