/*
 * Holds the prayer button and petition modal state as Compose observable fields, and sends the
 * typed petition to the prayer repository. The UI is expected to call countChart and
 * validationPetition after each edit to petition, because sendRequest only proceeds when
 * activeButtonSend is true. Both onClose and a handled send clear petition and characterCounter.
 */
package com.welmelia.enlace.common.ui.common.prayerButton

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.welmelia.enlace.common.ui.base.ViewModelBase
import com.welmelia.enlace.shared.common.domain.interfaces.repository.PrayRepository
import com.welmelia.enlace.shared.common.domain.interfaces.repository.SessionManagerRepository
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.model.UserData
import com.welmelia.enlace.shared.common.domain.model.request.PrayRequest
import com.welmelia.enlace.shared.common.domain.utilities.IdError
import javax.inject.Inject
import kotlinx.coroutines.launch

class FloatingButtonPrayerViewModel @Inject constructor(
    val sessionManager: SessionManagerRepository,
    private val prayRepository: PrayRepository,
    override val firebaseService: FirebaseService
): ViewModelBase(firebaseService) {
    /**
     * Read once, when the view model is built; if it is null, sendRequest falls back to an empty
     * user id.
     */
    val session: UserData? = sessionManager.fetchUserInfo()

    var petition by mutableStateOf("")

    var activeButtonSend by mutableStateOf(false)

    var openPopup by mutableStateOf(false)

    var characterCounter by mutableStateOf(0)

    val maxCharacters = 300

    var openModal by mutableStateOf(false)

    var isButtonVisible by mutableStateOf(true)

    fun closeButtonPrayer(){
        openModal = true
        isButtonVisible = false
    }

    fun countChart(){
        // Lengths above maxCharacters give 0 rather than a capped value: 300 characters gives 300,
        // but 301 gives 0.
        characterCounter = if (petition.length <= maxCharacters){
            petition.length
        } else 0
    }

    fun colorText(): Boolean{
        return characterCounter < maxCharacters
    }

    fun validationPetition(){
        // True only for petitions of four or more characters, so "amen" enables sending and "ama"
        // does not.
        activeButtonSend = petition.length > 3 && petition.isNotEmpty()
    }

    /***
     * Send pray request
     * */
    fun sendRequest(){
        viewModelScope.launch {
            // Checked again inside the coroutine, so a call made while sending is disabled sends
            // nothing.
            if (!activeButtonSend) return@launch

            val id = session?.id ?: ""

            val request = PrayRequest(userId = id, request = petition)

            val repo = prayRepository.sendRequest(request)

            checkResponseRepo(repo, IdError.SendRequest){
                // The popup opens and the modal closes only when the response data is exactly
                // true; the text is cleared either way.
                if (repo.data == true){
                    openPopup = true
                    openModal = false
                }

                petition = ""
                characterCounter = 0
            }
        }
    }

    fun onClose(){
        openModal = false
        isButtonVisible = true
        activeButtonSend = false

        petition = ""
        characterCounter = 0
    }
}
