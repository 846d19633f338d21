/*
 * Holds the profile menu's Compose-observable state: the digital missionary button flag, the clip
 * ad flag and one Boolean per feature flag. loadData sets the screen to Loading and starts the
 * digital missionary check without waiting for it. It then fetches the flags, copies matching
 * statuses into featurePropertyMap and sets Loaded inside the block given to checkResponseRepo.
 * The click handlers in this package read and write the two flags.
 */
package com.welmelia.enlace.auth.ui.profile

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.welmelia.enlace.common.ui.base.ViewModelBase
import com.welmelia.enlace.common.utilities.ui.ScreenState
import com.welmelia.enlace.shared.common.domain.interfaces.repository.FeaturesFlagsRepository
import com.welmelia.enlace.shared.common.domain.interfaces.repository.SessionManagerRepository
import com.welmelia.enlace.shared.common.domain.interfaces.repository.SettingsRepository
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.utilities.IdError
import com.welmelia.enlace.shared.common.domain.utilities.SettingsEnum
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ProfileMenuViewModel @Inject constructor(
    override val firebaseService: FirebaseService,
    private val settingsRepository: SettingsRepository,
    val sessionManager: SessionManagerRepository,
    private val featuresFlagsRepository: FeaturesFlagsRepository,
): ViewModelBase(firebaseService) {
    /**
     * Backed by Compose state, so composables that read it recompose when it changes; it stays
     * false until checkDigitalMissionary sets it.
     */
    var showButtonDigitalMissionary by mutableStateOf(false)
    var showClipAd by mutableStateOf(false)

    /**
     * Every flag starts false; its keys must match both the names requested in loadData and the
     * feature names the repository returns, or a status is dropped.
     */
    val featurePropertyMap: MutableMap<String, MutableState<Boolean>> =  mutableMapOf<String, MutableState<Boolean>>().apply {
        put("MobileEnableFavorites", mutableStateOf(false))
        put("MobileEnableFollows", mutableStateOf(false))
        put("MobileEnableUserData", mutableStateOf(false))
        put("MobileEnableNotifications", mutableStateOf(false))
        put("MobileEnableMyContent", mutableStateOf(false))
        put("MobileEnableHighlightedVerses", mutableStateOf(false))
        put("MobileEnableMyAd", mutableStateOf(false))
        put("MobileEnableSuscriptions", mutableStateOf(false))
        put("MobileEnableTransactions", mutableStateOf(false))
        put("MobileEnableCC", mutableStateOf(false))
    }

    fun loadData(): Job =
        viewModelScope.launch {
            setScreenState(ScreenState.Loading)
            // This check is launched but not joined, so the button flag may change before or after
            // the feature results arrive.
            checkDigitalMissionary()

            val features = arrayOf(
                "MobileEnableFavorites",
                "MobileEnableFollows",
                "MobileEnableUserData",
                "MobileEnableNotifications",
                "MobileEnableMyContent",
                "MobileEnableHighlightedVerses",
                "MobileEnableMyAd",
                "MobileEnableSuscriptions" ,
                "MobileEnableTransactions",
                "MobileEnableCC"
            )
            val repo = featuresFlagsRepository.get(features)
            checkResponseRepo(repo,
                IdError.LoadDataProfileMenu) {
                // Example: an item with feature MobileEnableCC and status true sets that entry to
                // true, an unknown feature name is skipped, and null data leaves every flag as it
                // was.
                repo.data?.forEach {
                    val featureExists = featurePropertyMap[it.feature]
                    if(featureExists != null) {
                        featureExists.value = it.status
                    }
                }
                setScreenState(ScreenState.Loaded)
            }
        }

    // Check if should show digital missionary program button on the profile menu
    private fun checkDigitalMissionary(): Job =
        viewModelScope.launch {
            // Reset first so that a missing user or a missing setting leaves the button hidden.
            showButtonDigitalMissionary = false
            val userInfo = sessionManager.fetchUserInfo()
            if(userInfo == null){
                return@launch
            }
            val settingsGetByName =
                settingsRepository.getByName(name = SettingsEnum.PlanPlusId.name)
            if (settingsGetByName.data != null) {
                // The comparison ignores case: plan abc against setting ABC hides the button, a
                // different plan shows it, and two nulls also hide it.
                showButtonDigitalMissionary =
                    userInfo.planId?.uppercase() != settingsGetByName.data!!.value?.uppercase()
            }
        }
}
