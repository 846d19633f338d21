/*
 * Drives the home screen's Compose state by fetching heroes, paged catalogs, feature flags,
 * settings and the user's plan through repositories, each on its own viewModelScope coroutine.
 * Every fetch goes through checkResponseRepo, so Compose state changes only in its success block.
 * loadData is the entry point and needs heightScreen to be set first, because the number of
 * catalogs per page comes from it. The shimmer is turned off when the missionary check finishes or
 * when a forced update is detected. Paging state is shared with the CatalogViewModel base through
 * pagination, catalogs and quantityCatalogs.
 */
package com.welmelia.enlace.common.ui.home

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope

import com.welmelia.enlace.common.service.purchase.PurchaseContentService
import com.welmelia.enlace.common.ui.common.catalog.CatalogViewModel
import com.welmelia.enlace.common.utilities.FileManager
import com.welmelia.enlace.common.utilities.ui.getAppVersionFromString
import com.welmelia.enlace.shared.common.domain.interfaces.repository.CatalogRepository
import com.welmelia.enlace.shared.common.domain.interfaces.repository.FeaturesFlagsRepository
import com.welmelia.enlace.shared.common.domain.interfaces.repository.HeroRepository
import com.welmelia.enlace.shared.common.domain.interfaces.repository.SessionManagerRepository
import com.welmelia.enlace.shared.common.domain.interfaces.repository.SettingsRepository
import com.welmelia.enlace.shared.common.domain.interfaces.repository.UserRepository
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.model.catalog.CatalogBase
import com.welmelia.enlace.shared.common.domain.model.catalog.CatalogBaseImpl
import com.welmelia.enlace.shared.common.domain.model.response.EnumResultRepo
import com.welmelia.enlace.shared.common.domain.model.response.HeroResponse
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelper
import com.welmelia.enlace.shared.common.domain.utilities.FeatureFlagString
import com.welmelia.enlace.shared.common.domain.utilities.IdError
import com.welmelia.enlace.shared.common.domain.utilities.SettingsEnum

import javax.inject.Inject

import kotlin.math.roundToInt

import kotlinx.coroutines.launch

class HomeViewModel @Inject constructor(
    private val settingsRepository: SettingsRepository,
    private val heroRepository: HeroRepository,
    private val catalogRepository: CatalogRepository,
    private val featuresFlagsRepository: FeaturesFlagsRepository,
    private val userRepository: UserRepository,
    val fileManager: FileManager,
    val sessionManager: SessionManagerRepository,
    override val firebaseService: FirebaseService,
    val configHelper: ConfigHelper,
    val purchaseContentService: PurchaseContentService
) : CatalogViewModel<CatalogBase>(firebaseService) {

    /**
     * Set only when the mandatory minimum version is higher than the running version.
     */
    var goToUpdateApp by mutableStateOf(false)

    var heroListResponse: List<HeroResponse> by mutableStateOf(listOf())

    /**
     * Only read here, as the last condition of checkShowMissionaryClip.
     */
    var missionaryClipWasShowed by mutableStateOf(false)

    var showShimmer by mutableStateOf(true)

    /**
     * Screen height that loadQuantityCatalogs uses to size a page. Its 0 default gives a
     * meaningless page size.
     */
    var heightScreen by mutableStateOf(0f)

    var isFirstLoad by mutableStateOf(true)

    var showNewSearch by mutableStateOf(false)
    var showClipDigitalMissionary by mutableStateOf(false)

    /**
     * Starts true so checkShowMissionaryClip returns false until checkDigitalMissionary has
     * compared the plans.
     */
    private var isMissionary = true

    fun loadData() {

        firebaseService.setUserId(sessionManager.fetchIdUser())

        // Resets paging before the first page is requested again, so a reload starts from the
        // beginning.
        pagination.reset()

        getUserPlan()

        getFFNewSearch()

        // Runs synchronously before loadNextCatalogs launches, so the first page request already
        // uses the height-based page size.
        loadQuantityCatalogs()
        loadHero()
        checkDigitalMissionary()
        loadNextCatalogs()

    }

    private fun getUserPlan() = viewModelScope.launch {
        val data = sessionManager.fetchUserInfo()

        // Returns early when there is no session user or the plan is already cached, so the plan
        // is fetched at most once per stored user.
        if (data == null || data.userPlan != null)
            return@launch

        val responseRepo = userRepository.getUserPlan(data.id)

        checkResponseRepo(
            responseRepo,
            IdError.HomeViewModelGetUserPlan
        ) {

            data.userPlan = responseRepo.data?.userPlan
            sessionManager.saveUserInfo(data)
        }
    }

    private fun getFFNewSearch() = viewModelScope.launch {
        val nameFeatureFlag = FeatureFlagString.NewSearchEnable.name
        val currentFlag = featuresFlagsRepository.get(nameFeatureFlag)

        checkResponseRepo(
            currentFlag,
            IdError.HomeViewModelGetFFNewSearch
        ) {
            // A successful response with no value is treated as the flag being off.
            showNewSearch = currentFlag.data ?: false
        }
    }

    fun checkVersionApp(versionApp: String) = viewModelScope.launch {

        val currentSettings = settingsRepository.getByName(SettingsEnum.MandatoryMinimumVersion.name)

        checkResponseRepo(currentSettings, IdError.HomeViewModelCheckVersionApp) {

            // A missing setting becomes an empty string, and both values are parsed with the same
            // getAppVersionFromString before the comparison.
            val mandatoryVersion = currentSettings.data?.value ?: ""
            val versionVsMandatory = mandatoryVersion.getAppVersionFromString()
            val currentVersion = versionApp.getAppVersionFromString()

            if (versionVsMandatory > currentVersion) {
                showShimmer = false
                goToUpdateApp = true
            }
        }
    }

    private fun loadQuantityCatalogs() {
        // Reserves 320 + 72 for fixed content and adds one catalog per 150 of remaining height,
        // plus one. For example, a height of 1000 gives (1000 - 392) / 150 = 4.05, which rounds to
        // 4, then adds 1 for 5.
        quantityCatalogs = ((heightScreen - 320 - 72) / 150).roundToInt() + 1
    }

    private fun loadHero() = viewModelScope.launch {
        val heroApi = heroRepository.getAll()

        checkResponseRepo(heroApi, IdError.HomeViewModelLoadHero) {
            heroListResponse = heroApi.data!!
        }
    }

    private fun checkDigitalMissionary() =  viewModelScope.launch {

        val data = sessionManager.fetchUserInfo() ?: return@launch

        val currentItem = settingsRepository.getByName(SettingsEnum.PlanPlusId.name)

        checkResponseRepo(currentItem, IdError.HomeViewModelLoadCheckMissionary) {
            // Plans are compared case-insensitively. If both the user's planId and the setting
            // value are null, they count as equal.
            isMissionary = data.planId?.uppercase() == currentItem.data!!.value?.uppercase()
            showClipDigitalMissionary = true
        }

        // Runs whatever the response was, but not after the early return when there is no user
        // info.
        showShimmer = false

    }

    fun checkShowMissionaryClip() : Boolean {
        return sessionManager.isInitSession()
            && sessionManager.fetchWizardViewed()
            && screenListState.items.isNotEmpty()
            && !isMissionary
            && !missionaryClipWasShowed
    }

    /**
     * The base pagination calls loadMoreCatalogs with the page it tracks.
     */
    fun loadNextCatalogs() = viewModelScope.launch {
        pagination.loadNextItems()
    }

    override suspend fun loadMoreCatalogs(page: Int) {
        val catalogsApi = catalogRepository.getHome(page)

        checkResponseRepo(catalogsApi, IdError.HomeViewModelLoadCatalogs) {
            // A missing total becomes 0.
            totalItemsCatalog = catalogsApi.data?.value?.total ?: 0
            catalogsApi.data?.value?.catalogs?.let { list ->
                // Actualizo listas de catalogos
                val newList = arrayListOf<CatalogBaseImpl>()
                list.forEach { catalog -> newList.add(CatalogBaseImpl(catalog)) }

                // The list is replaced with this page's catalogs, not appended to.
                catalogs = newList
            }
        }
    }

    fun loadMoreContentCatalog(catalog: CatalogBase) = viewModelScope.launch {
        // Advances the page before the request and rolls it back below when the result is not Ok,
        // so a retry asks for the same page again.
        catalog.page++
        val catalogApi = catalogRepository.getMoreContents(catalogId = catalog.id, page = catalog.page)
        if (catalogApi.enumResult != EnumResultRepo.Ok)
            catalog.page--
        checkResponseRepo(catalogApi, IdError.HomeViewModelLoadItemsCatalogPaging) {
            // isLoadingMore is cleared only on success with non-null contents. On any other
            // outcome it keeps its current value.
            catalogApi.data?.value?.contents?.let { list ->
                catalog.setMoreContent(list)
                // Actualizo lista de contenido
                catalog.isLoadingMore.value = false
            }
        }

    }
}
