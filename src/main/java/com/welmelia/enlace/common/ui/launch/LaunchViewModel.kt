/*
 * Drives the launch screen: loadData clears feature flags and then, at the same time, fetches the
 * mobile-unavailable flag, refreshes the signed-in user and starts loading an alternative donation
 * URL. After the flag fetch and the user refresh finish, it stops if errorId is set. Otherwise a
 * true flag sets the out-of-service state, and any other value runs a version check against a
 * mandatory minimum setting. That check sets state to update, home or pre-login, and Compose reads
 * state as snapshot state.
 */
package com.welmelia.enlace.common.ui.launch

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.welmelia.enlace.common.service.localEbook.LocalEbookService
import com.welmelia.enlace.common.service.purchase.PurchaseContentService
import com.welmelia.enlace.common.ui.base.ViewModelBase
import com.welmelia.enlace.common.utilities.ConfigHelperImpl
import com.welmelia.enlace.common.utilities.ui.getAppVersionFromString
import com.welmelia.enlace.shared.common.domain.interfaces.repository.FeaturesFlagsRepository
import com.welmelia.enlace.shared.common.domain.interfaces.repository.SessionManagerRepository
import com.welmelia.enlace.shared.common.domain.interfaces.repository.SettingsRepository
import com.welmelia.enlace.shared.common.domain.interfaces.repository.UserRepository
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.utilities.FeatureFlagString
import com.welmelia.enlace.shared.common.domain.utilities.IdError
import com.welmelia.enlace.shared.common.domain.utilities.SettingsEnum
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class LaunchViewModel @Inject constructor(
    private val featuresFlagsRepository: FeaturesFlagsRepository,
    private val settingsRepository: SettingsRepository,
    val sessionManager: SessionManagerRepository,
    override val firebaseService: FirebaseService,
    private val userRepository: UserRepository,
    private val localEbookService: LocalEbookService,
    val purchaseContentService: PurchaseContentService,
): ViewModelBase(firebaseService = firebaseService) {

    /**
     * Starts as Idle and is written only by loadData and checkVersionApp, so it stays Idle when
     * loadData returns early.
     */
    var state by mutableStateOf<LaunchViewState>(LaunchViewState.Idle)

    /**
     * versionApp is the running app's version string, handed unchanged to checkVersionApp.
     */
    fun loadData(versionApp: String) = viewModelScope.launch {
        featuresFlagsRepository.clear()

        // The flag lookup, the user refresh and the donation step all start before anything is
        // awaited, so they run concurrently as children of this coroutine.
        val asyncFeaturesFlagsRepository = async {
            featuresFlagsRepository.get(FeatureFlagString.MobileUnavailableKotlin.name)
        }

        val jobUser = launch {
            getUser()
        }

        val jobDonate = launch {
            getUrlDonate()
        }

        val responseMobileUnavailable = asyncFeaturesFlagsRepository.await()

        jobUser.join()
        jobDonate.join()

        // Navigation is skipped while errorId is non-empty, leaving state at its previous value.
        if (errorId.isNotEmpty()) return@launch

        responseMobileUnavailable.checkResponseRepo(
            idError = IdError.LaunchViewModelLoadData
        ) {
            // Only an explicit true selects out-of-service; false or null data falls through to
            // the version check.
            if (responseMobileUnavailable.data == true) {
                state = LaunchViewState.GoToOutService
            } else {
                checkVersionApp(versionApp)
            }
        }
    }

    /**
     * loadData never calls this, so the caller chooses when expired local ebooks are deleted.
     */
    suspend fun checkExpiredEbooks() {
        localEbookService.deleteExpiredEbooks()
    }

    private suspend fun getUser() {
        // Without an initialised session there is nothing to refresh, so Firebase and the stored
        // user are left untouched.
        if (!sessionManager.isInitSession()) return

        firebaseService.setUserId(sessionManager.fetchIdUser())

        val idUser = sessionManager.fetchIdUser()
        // The user and plan requests run one after the other, both for the same id.
        val responseGetUser = userRepository.getUserById(idUser)
        val responseGetUserPlan = userRepository.getUserPlan(idUser)

        responseGetUser.checkResponseRepo(
            idError = IdError.LaunchViewModelGetUser
        ) {
            // Only the user response is checked, so a failed plan request still saves the user,
            // with userPlan set to null.
            responseGetUser.data?.userPlan = responseGetUserPlan.data?.userPlan
            sessionManager.saveUserInfo(responseGetUser.data)
        }
    }

    /**
     * Runs as its own coroutine on viewModelScope, not as a child of loadData's coroutine.
     */
    private fun checkVersionApp(versionApp: String) = viewModelScope.launch {
        val mandatoryMinimumVersionSetting = settingsRepository.getByName(
            SettingsEnum.MandatoryMinimumVersion.name
        )

        mandatoryMinimumVersionSetting.checkResponseRepo(
            idError = IdError.LaunchViewModelCheckVersionApp
        ) {
            val currentVersion = versionApp.getAppVersionFromString()
            // A missing setting or value becomes an empty string, which is parsed like any other
            // version string.
            val requiredVersion = mandatoryMinimumVersionSetting.data?.value ?: ""

            // A current version equal to or above the minimum passes, and the session then picks
            // home or pre-login.
            if (currentVersion >= requiredVersion.getAppVersionFromString()) {
                state = if (sessionManager.isInitSession()) {
                    LaunchViewState.GoToHome
                } else {
                    LaunchViewState.GoToPreLogin
                }
            } else {
                state = LaunchViewState.GoToUpdateApp
            }
        }
    }

    private fun getUrlDonate() = viewModelScope.launch {
        val alternativeUrlDonate = settingsRepository.getByName(
            SettingsEnum.AlternativeDonationUrl.name
        )

        alternativeUrlDonate.checkResponseRepo(
            idError = IdError.LaunchViewModelGetUrlDonate
        ) {
            // The shared ConfigHelperImpl value is overwritten only when the setting has a
            // non-null value; otherwise the earlier value stays.
            alternativeUrlDonate.data?.value?.let {
                ConfigHelperImpl.alternativeUrlDonate = it.toString()
            }
        }
    }
}
