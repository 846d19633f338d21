/*
 * Loads one person's detail and exposes it to Compose, building on a base detail view model that
 * owns screen state, contact data and catalog pagination. loadData fetches the person once, fills
 * the shared action manager and contact data, then starts pagination. Page 0 of the vertical
 * catalog list is served from the already loaded person data; later pages and each catalog's
 * horizontal items come from the paging endpoints keyed by the stored person id.
 */
package com.welmelia.enlace.person.ui.personDetail

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.welmelia.enlace.common.ui.common.detail.BaseDetailViewModel
import com.welmelia.enlace.common.utilities.FileManager
import com.welmelia.enlace.common.utilities.ui.ScreenState
import com.welmelia.enlace.shared.common.domain.interfaces.repository.FollowRepository
import com.welmelia.enlace.shared.common.domain.interfaces.repository.LikeRepository
import com.welmelia.enlace.shared.common.domain.interfaces.repository.SessionManagerRepository
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.model.catalog.CatalogBase
import com.welmelia.enlace.shared.common.domain.model.catalog.CatalogBaseImpl
import com.welmelia.enlace.shared.common.domain.model.response.EnumResultRepo
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelper
import com.welmelia.enlace.shared.common.domain.utilities.IdError
import com.welmelia.enlace.shared.person.domain.interfaces.repository.PersonRepository
import com.welmelia.enlace.shared.person.domain.model.MoreInfoResponse
import com.welmelia.enlace.util.StringUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import javax.inject.Inject

class PersonDetailViewModel @Inject constructor(
    firebaseService: FirebaseService,
    private val personRepository: PersonRepository,
    fileManager: FileManager,
    configHelper: ConfigHelper,
    followRepository: FollowRepository,
    likeRepository: LikeRepository,
    sessionManagerRepository: SessionManagerRepository,
    stringUtil: StringUtil,
) : BaseDetailViewModel(
    firebaseService, fileManager, configHelper, followRepository, likeRepository, sessionManagerRepository, stringUtil
) {
    /**
     * Compose-observable so screens recompose once the response arrives; null until a successful
     * load.
     */
    var personData by mutableStateOf<MoreInfoResponse?>(null)

    /**
     * Set by loadData and reused by both paging calls, so paging before loadData queries with an
     * empty id.
     */
    var personId = ""

    fun loadData(personId: String) = viewModelScope.launch {
        // Data is fetched at most once per view model: any later call returns here, even with a
        // different personId.
        if (this@PersonDetailViewModel.personData != null) return@launch
        screenState = ScreenState.Loading
        this@PersonDetailViewModel.personId = personId
        val repo = personRepository.moreInfo(personId)
        checkResponseRepo(repo, IdError.PersonViewModelLoadData) {
            personData = repo.data?.value
            // Falls back to empty strings when the response carries no person.
            genericActionManager.contentId = personData?.person?.id ?: ""
            genericActionManager.title = personData?.person?.fullName ?: ""
            contactData = repo.data?.value?.person?.contact
            contentId = personId
            screenState = ScreenState.Loaded
        }
        // Runs whatever the response outcome; if personData stayed null, page 0 reports zero total
        // catalogs.
        pagination.loadNextItems()
    }

    override fun loadNextCatalogs(): Job {
        return viewModelScope.launch {
            pagination.loadNextItems()
        }
    }

    override suspend fun loadMoreCatalogs(page: Int) {
         // The first page comes with the person details
         if (page == 0) {
             // Page 0 is taken from personData instead of the network, so it depends on loadData
             // having stored the response first.
             totalItemsCatalog = personData?.catalogs?.total ?: 0
             personData?.catalogs?.catalogs?.let {
                 catalogs = it.map { it -> CatalogBaseImpl(it) }
             }
             return
         }
        val repo = personRepository.verticalPaging(personId, page)
        checkResponseRepo(repo, IdError.PersonViewModelLoadCatalogs) {
            totalItemsCatalog = repo.data?.value?.total ?: 0
            repo.data?.value?.catalogs?.let {
                catalogs = it.map { it -> CatalogBaseImpl(it) }
            }
        }
    }

    override fun loadMoreContentCatalog(catalog: CatalogBase) = viewModelScope.launch {
        // The page is advanced before the request and rolled back on any non-Ok result; for
        // example, page 2 requests 3, and a failure restores 2 so the same page is retried next
        // time.
        catalog.page += 1
        val repo = personRepository.horizontalPaging(personId, catalog.contentType, catalog.page)
        if (repo.enumResult != EnumResultRepo.Ok) {
            catalog.page -= 1
        }
        checkResponseRepo(repo, IdError.PersonViewModelLoadItemsCatalogPaging) {
            repo.data?.value?.contents?.let {
                catalog.setMoreContent(it)
                catalog.isLoadingMore.value = false
            }
        }
    }

    /**
     * Bound to the action manager in init, so the contact action opens the contact modal.
     */
    private fun contactAction() { showContactModal = true }

    /**
     * Configures the shared action manager for person content and sets ignoreFilter before any
     * load runs.
     */
    init {
        genericActionManager.showContact = true
        genericActionManager.contentType = "person"
        genericActionManager.shareTextName = "messagePerson_shareAction"
        genericActionManager.contactAction = ::contactAction
        ignoreFilter = true
    }
}
