package com.welmelia.enlace.user.ui.disableAccount

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope

import com.welmelia.enlace.common.service.localEbook.LocalEbookService
import com.welmelia.enlace.common.ui.base.ViewModelBase
import com.welmelia.enlace.shared.common.domain.interfaces.repository.SessionManagerRepository
import com.welmelia.enlace.shared.common.domain.interfaces.repository.UserRepository
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.model.request.DisableAccountRequest
import com.welmelia.enlace.shared.common.domain.utilities.IdError
import com.welmelia.enlace.shared.read.domain.interfaces.repository.EbookRepository
import com.welmelia.enlace.shared.watch.domain.interfaces.repository.VideoRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch

@HiltViewModel
class ModalDisableAccountViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val sessionManager: SessionManagerRepository,
    override val firebaseService: FirebaseService,
    private val localEbookService: LocalEbookService,
    private val ebookRepository: EbookRepository,
    private val videoRepository: VideoRepository
) : ViewModelBase(firebaseService = firebaseService) {

    /**
     * Drives whether the confirmation modal is shown; deleteAccount always resets it to false.
     */
    var openModalDisableAccountConfirmation: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Each step launches its own coroutine and this returns before any finishes; logout waits for
     * the disable request, and a failed disable request does not stop logout or ebook deletion.
     * The caller leaves the screen at once, so disabling and logout go on after this view model is
     * cleared.
     */
    fun deleteAccount() {
        viewModelScope.launch(NonCancellable) {
            disableAccount().join()
            logOut()
        }
        deleteEbooks()
        openModalDisableAccountConfirmation.value = false
    }

    /**
     * Sends an empty DisableAccountRequest, so the account is identified by the current session
     * rather than request fields.
     */
    fun disableAccount() = viewModelScope.launch(NonCancellable) {

        val result = userRepository.disableAccount(
            DisableAccountRequest()
        )

        // Failures are reported under this IdError; the empty block means success needs no further
        // action.
        checkResponseRepo(result, IdError.DisableAccountViewModelDisableAccount) {}
    }
    fun logOut() = viewModelScope.launch(NonCancellable) {
        // The ebook cache is cleared before logout so the next session does not see this user's
        // cached ebooks.
        ebookRepository.clearCacheEbook()
        sessionManager.logout()
    }

    /**
     * Runs on the IO dispatcher because deleting stored ebook files is blocking disk work.
     */
    fun deleteEbooks() = viewModelScope.launch(Dispatchers.IO) {
        localEbookService.deleteAllEbooks()
    }
}
