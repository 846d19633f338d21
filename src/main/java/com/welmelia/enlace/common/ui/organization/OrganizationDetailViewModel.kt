/*
 * Drives an organization detail screen on top of BaseDetailViewModel. loadData fetches the
 * organization once, stores it in Compose state, fills the shared action manager and catalog
 * count, then starts pagination. loadMoreCatalogs builds page 0 from the fetched data, with a
 * people carousel placed first, and fetches later pages from the vertical paging endpoint.
 * Carousels page sideways through loadMoreContentCatalog, which sends person carousels to the
 * people endpoint and all others to horizontal paging. Every request uses organizationId, so
 * loadData must run before any paging.
 */
package com.welmelia.enlace.common.ui.organization

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.welmelia.enlace.common.ui.common.detail.BaseDetailViewModel
import com.welmelia.enlace.common.utilities.FileManager
import com.welmelia.enlace.common.utilities.ui.ScreenState
import com.welmelia.enlace.shared.common.domain.interfaces.repository.FollowRepository
import com.welmelia.enlace.shared.common.domain.interfaces.repository.LikeRepository
import com.welmelia.enlace.shared.common.domain.interfaces.repository.OrganizationRepository
import com.welmelia.enlace.shared.common.domain.interfaces.repository.SessionManagerRepository
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.model.Carousel
import com.welmelia.enlace.shared.common.domain.model.Catalog
import com.welmelia.enlace.shared.common.domain.model.Content
import com.welmelia.enlace.shared.common.domain.model.LogData
import com.welmelia.enlace.shared.common.domain.model.catalog.CatalogBase
import com.welmelia.enlace.shared.common.domain.model.catalog.CatalogBaseImpl
import com.welmelia.enlace.shared.common.domain.model.response.EnumResultRepo
import com.welmelia.enlace.shared.common.domain.model.response.OrganizationMoreInfoResponse
import com.welmelia.enlace.shared.common.domain.model.response.Person
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelper
import com.welmelia.enlace.shared.common.domain.utilities.Events
import com.welmelia.enlace.shared.common.domain.utilities.IdError
import com.welmelia.enlace.util.StringUtil
import javax.inject.Inject
import kotlinx.coroutines.launch

class OrganizationDetailViewModel @Inject constructor(
    firebaseService: FirebaseService,
    private val organizationRepository: OrganizationRepository,
    fileManager: FileManager,
    configHelper: ConfigHelper,
    followRepository: FollowRepository,
    likeRepository: LikeRepository,
    sessionManagerRepository: SessionManagerRepository,
    stringUtil: StringUtil
) : BaseDetailViewModel(
    firebaseService,
    fileManager,
    configHelper,
    followRepository,
    likeRepository,
    sessionManagerRepository,
    stringUtil
) {

    /**
     * Empty until loadData runs; every repository call and the contact event use it.
     */
    var organizationId: String by mutableStateOf("")
    /**
     * Null until the first load; once set, it makes later loadData calls return early.
     */
    var organizationData: OrganizationMoreInfoResponse? by mutableStateOf(null)

    /**
     * Sets up the shared action manager for organizations, and routes its contact action through
     * contactAction so that opening contact both logs an event and shows the modal.
     */
    init {
        genericActionManager.showContact = true
        genericActionManager.contentType = "organization"
        genericActionManager.shareTextName = "messageOrganization_shareAction"
        genericActionManager.contactAction = this::contactAction
        super.ignoreFilter = true
    }

    private fun contactAction() {
        firebaseService.logEvent(
            Events.OrganizationDetailOpenContact, listOf(
                LogData("content_id", organizationId)
            )
        )
        showContactModal = true
    }

    /**
     * Repeated calls return without refetching once data exists. pagination.loadNextItems sits
     * outside the response block, so it is called whatever the response was.
     */
    fun loadData(id: String) = viewModelScope.launch {
        if (organizationData != null) return@launch

        organizationId = id
        screenState = ScreenState.Loading

        val response = organizationRepository.moreInfo(organizationId)

        checkResponseRepo(response, IdError.OrganizationDetailViewModelLoadData) {
            organizationData = response.data?.value
            initializeData()
            screenState = ScreenState.Loaded
        }
        pagination.loadNextItems()
    }

    /**
     * Copies the loaded data into base-class fields. For example, 5 catalogs and 3 people give
     * totalItemsCatalog 6, and 5 catalogs with 0 people give 5. A missing catalog total gives 0
     * even when people exist.
     */
    private fun initializeData() {
        genericActionManager.contentId = organizationData?.organization?.id ?: ""
        genericActionManager.title = organizationData?.organization?.name ?: ""

        contactData = organizationData?.organization?.contact
        contentId = organizationId
        // The people carousel counts as one extra catalog when there are people
        totalItemsCatalog = organizationData?.catalogs?.total
            ?.plus(if ((organizationData?.people?.total ?: 0) > 0) 1 else 0) ?: 0
    }

    override fun loadNextCatalogs() = viewModelScope.launch {
        pagination.loadNextItems()
    }

    override fun loadMoreContentCatalog(catalog: CatalogBase) = viewModelScope.launch {
        // The counter is raised before the request so that the request asks for the next page. The
        // helpers lower it again on failure so that a retry asks for the same page.
        catalog.page++
        if (catalog.contentType.lowercase() == "person") loadMorePerson(catalog)
        else loadMoreHorizontal(catalog)
    }

    private suspend fun loadMoreHorizontal(catalog: CatalogBase) {
        val response = organizationRepository.horizontalPaging(
            organizationId, catalog.contentType, catalog.page
        )

        // Rolls back the increment from loadMoreContentCatalog when the response is not Ok.
        if (response.enumResult != EnumResultRepo.Ok)
            catalog.page--

        checkResponseRepo(response, IdError.OrganizationDetailViewModelLoadItemsCatalogPaging) {
            // isLoadingMore is reset only when the response carries contents.
            response.data?.value?.contents?.let { content ->
                catalog.setMoreContent(content)
                catalog.isLoadingMore.value = false
            }
        }
    }

    private suspend fun loadMorePerson(catalog: CatalogBase) {
        val response = organizationRepository.peopleByOrganization(organizationId, catalog.page)

        if (response.enumResult != EnumResultRepo.Ok)
            catalog.page--

        checkResponseRepo(response, IdError.OrganizationDetailViewModelLoadItemsCatalogPersonPaging) {
            // Person items are converted to Content so the carousel can hold them like any other
            // content.
            response.data?.value?.items?.let { person ->
                catalog.setMoreContent(person.map { personToContent(it) })
                catalog.isLoadingMore.value = false
            }
        }
    }

    /**
     * Missing person fields become empty strings. The type "person" matches the carousel's
     * contentType, and acquired is always false.
     */
    private fun personToContent(person: Person) = Content(
        id = person.personId ?: "",
        imageUrl = person.imageUrl ?: "",
        name = person.fullName ?: "",
        type = "person",
        acquired = false
    )

    override suspend fun loadMoreCatalogs(page: Int) {
        // Page 0 makes no request and reuses the catalogs already returned by moreInfo.
        if (page == 0) {
            organizationData?.catalogs?.catalogs?.let { list ->
                catalogs = list.map { CatalogBaseImpl(it) }
            }

            // The carousel is added only when the people item list is non-empty, whatever
            // people.total says.
            if (organizationData?.people?.items.isNullOrEmpty().not()) {
                addPersonCarousel()
            }

            return
        }

        // Pages after 0 come from the server, and the returned list is assigned to catalogs.
        val response = organizationRepository.verticalPaging(organizationId, page)
        checkResponseRepo(response, IdError.OrganizationDetailViewModelLoadCatalogs) {
            response.data?.value?.catalogs?.let { catalog ->
                catalogs = catalog.map { CatalogBaseImpl(it) }
            }
        }
    }

    /**
     * Inserts the people carousel at index 0 so it comes before the other catalogs. Its
     * contentType "person" routes its horizontal paging to loadMorePerson.
     */
    private fun addPersonCarousel() {
        val newList = catalogs.toMutableList()
        newList.add(
            0, CatalogBaseImpl(
                Catalog(
                    id = "00-person",
                    name = "Personas",
                    contentType = "person",
                    type = "horizontal",
                    carousel = Carousel(
                        total = organizationData?.people?.total ?: 0,
                        contents = organizationData?.people?.items?.map {
                            // The non-null assertion relies on the caller having checked that
                            // people items are not empty.
                            personToContent(it)
                        }!!
                    )
                )
            )
        )
        // Assigns a new list rather than changing the current one in place.
        catalogs = newList
    }
}
