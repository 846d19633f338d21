/*
 * Holds Compose state for a screen that shows a web subscription page and can refresh the stored
 * user. url starts empty, so loadData must run before url is read. getUser loads the session user,
 * stores it, posts a home refresh event and then sets goToHome.
 */
package com.welmelia.enlace.common.ui.digitalMissionary

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope

import com.welmelia.enlace.common.ui.base.ViewModelBase
import com.welmelia.enlace.common.utilities.ui.eventBus.events.HomeViewAndUser
import com.welmelia.enlace.common.utilities.ui.eventBus.events.UpdateHomeViewAndUser
import com.welmelia.enlace.shared.common.domain.interfaces.repository.SessionManagerRepository
import com.welmelia.enlace.shared.common.domain.interfaces.repository.UserRepository
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelper
import com.welmelia.enlace.shared.common.domain.utilities.IdError

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DigitalMissionaryViewModel @Inject constructor(
    private val sessionManager: SessionManagerRepository,
    private val configHelper: ConfigHelper,
    private val userRepository: UserRepository,
    override val firebaseService: FirebaseService
) : ViewModelBase(firebaseService) {

    /**
     * Empty until loadData runs. Reassigning it recomposes any readers.
     */
    var url by mutableStateOf("")

    fun loadData() {
        val sessionId = sessionManager.fetchIdUser()
        // With a base of base/ and user id 42, url becomes
        // base/get-subscription?fromMobile=true&userId=42, so webURl is expected to end with a
        // slash.
        url = "${configHelper.webURl}get-subscription?fromMobile=true&userId=$sessionId"
    }

    /**
     * Set to true only inside getUser's nested coroutine, and nothing here resets it.
     */
    var goToHome by mutableStateOf(false)

    fun getUser(): Job = viewModelScope.launch {
        // Without an active session there is no id to look up, so the coroutine ends without
        // changing any state.
        if (!sessionManager.isInitSession()) return@launch

        val repo = userRepository.getUserById(sessionManager.fetchIdUser())

        // The block below goes to checkResponseRepo along with the response and this screen's
        // error id.
        checkResponseRepo(
            response = repo,
            idError = IdError.GetUserDigitalMissionaryViewModel
        ) {
            sessionManager.saveUserInfo(repo.data)

            viewModelScope.launch(Dispatchers.IO) {
                UpdateHomeViewAndUser().updateHomeViewAndUserEvent(
                    HomeViewAndUser(true)
                )
                // Set after the event is posted, so home is told to refresh before this flag asks
                // for navigation.
                goToHome = true
            }
        }
    }
}
