/*
 * Backs a screen of content catalogs: it pages catalogs from CatalogRepository through a
 * DefaultPagination, merges each page into the Compose-observed state, and patches single content
 * entries in place when purchases, downloads, viewing or reading progress change. loadData starts
 * the flow: it resets state and pagination, lets the subclass size the page through
 * loadQuantityCatalogs, then asks pagination for the next page. onRequest sends key 0 through
 * loadCatalogs and later keys through loadCatalogsPaging, and the response parsing is handed to
 * loader and callback objects that receive this view model. Both progress-update paths fall back
 * to a full reload by setting firsLoad before calling loadData.
 */
package com.welmelia.enlace.common.ui.base

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.welmelia.enlace.common.utilities.FileManager
import com.welmelia.enlace.common.utilities.ui.eventBus.events.DataUpdateTag
import com.welmelia.enlace.common.utilities.ui.eventBus.events.UpdateContentPPV
import com.welmelia.enlace.common.utilities.ui.pagination.DefaultPagination
import com.welmelia.enlace.shared.common.domain.interfaces.repository.CatalogRepository
import com.welmelia.enlace.shared.common.domain.interfaces.repository.SessionManagerRepository
import com.welmelia.enlace.shared.common.domain.interfaces.repository.UserRepository
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.model.CatalogInfo
import com.welmelia.enlace.shared.common.domain.model.InfoContentCatalog
import com.welmelia.enlace.shared.common.domain.model.InfoUserBook
import com.welmelia.enlace.shared.common.domain.model.InfoUserVideo
import com.welmelia.enlace.shared.common.domain.model.getPercentage
import com.welmelia.enlace.shared.common.domain.model.request.CatalogViewContentPagingRequest
import com.welmelia.enlace.shared.common.domain.model.request.CatalogViewRequest
import com.welmelia.enlace.shared.common.domain.utilities.IdError
import com.welmelia.enlace.shared.common.domain.utilities.TypeContent
import com.welmelia.enlace.shared.watch.domain.interfaces.repository.VideoRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@Deprecated("This class will be removed")
abstract class CatalogViewModelBase(
    firebaseService: FirebaseService,
    val catalogRepository: CatalogRepository,
    val sessionManager: SessionManagerRepository,
    private val videoRepository: VideoRepository,
    internal val fileManager: FileManager,
    private val userRepository: UserRepository,
    private val loadContinueReading: Boolean,
    initialRequest: CatalogViewRequest,
    private val errorLoadCatalogs: IdError,
    private val errorLoadCatalogsPaging: IdError,
    private val errorLoadUserRead: IdError,
    private val errorLoadUserViews: IdError,
    internal val errorLoadItemsCatalogPaging: IdError
) : ViewModelBase(firebaseService) {

    /**
     * onRequest returns this list as each page result, so whatever the loader calls leave here is
     * what onSuccess merges.
     */
    internal var listCatalogs: MutableList<CatalogInfo> = mutableListOf()
    /**
     * onSuccess compares this with the merged item count, and reaching it marks the list as
     * endReached.
     */
    internal var totalItemsCatalog by mutableStateOf(0)
    /**
     * Cached progress per video; updateContentWithTime edits the secondEnd of a matching entry in
     * place.
     */
    internal var userVideoViews: MutableList<InfoUserVideo> = mutableListOf()
    internal var userBookReads: MutableList<InfoUserBook> = mutableListOf()
    var state by mutableStateOf(ScreenListState<CatalogInfo>())
    /**
     * Copied into request.top by loadCatalogs before the first page is fetched.
     */
    var quantityCatalogs by mutableStateOf(0)
    /**
     * Gate for loadData; it is cleared once a load starts and set back to true by the update paths
     * that need a full reload.
     */
    var firsLoad by mutableStateOf(true)
    /**
     * Only the first call into loadCatalogKeepWatching may trigger a reload when that catalog is
     * absent; later calls skip the check.
     */
    var firstUpdateCatalog by mutableStateOf(true)
    /**
     * Passed to loadQuantityCatalogs each time loadData runs.
     */
    var heightScreen by mutableStateOf(0f)

    /**
     * Cleared by loadUserViews and loadUserRead once their repository call has been handled.
     */
    var showShimmer by mutableStateOf(true)
    var isEmpty by mutableStateOf(false)

    protected abstract fun loadQuantityCatalogs(heightScreen: Float)

    /**
     * Shared request object: loadCatalogs sets its top and loadCatalogsPaging its page in place,
     * so it must be non-null there or the !! throws.
     */
    protected var request: CatalogViewRequest? = initialRequest

    internal var listRequestContentPaging: ArrayList<CatalogViewContentPagingRequest> = arrayListOf()

    /**
     * True when state.items holds the catalog with the same fixed id that loadCatalogKeepWatching
     * patches.
     */
    private fun checkCatalogKeepWatching(): Boolean {
        val catalogKeepWatching = state.items.firstOrNull { catalog ->
            catalog.id == "00000000-0000-0000-0000-000000000100"
        }

        return (catalogKeepWatching != null)
    }

    /**
     * Every matching entry in every catalog is marked acquired, since the same content can appear
     * in several catalogs; validDays changes only for a rental.
     */
    fun updateContentPPV(data: UpdateContentPPV) {
        state.items.forEach { catalog ->
            catalog.contentCatalogViewModels.forEach { contentCatalog ->
                if (contentCatalog.contentId == data.contentId) {
                    contentCatalog.acquired = true
                    if (data.rent) {
                        contentCatalog.validDays = data.days
                    }
                }
            }
        }
    }

    /**
     * Updates secondEnd when the video is already cached, then refreshes the catalog with the
     * fixed id. Once that job completes, it sets the progress percentage on every entry with this
     * video id.
     */
    fun updateContentWithTime(infoVideo: InfoUserVideo) {
        val videoUserView = userVideoViews?.firstOrNull { video ->
            video.videoId == infoVideo.videoId
        }

        if (videoUserView != null)
            videoUserView.secondEnd = infoVideo.secondEnd
        else
            userVideoViews?.plus(infoVideo)

        // invokeOnCompletion runs when the job ends, whether it finished or was cancelled, so
        // entries inserted by the refresh also receive the new percentage.
        loadCatalogKeepWatching(infoVideo.videoId).invokeOnCompletion {
            state.items.forEach { catalog ->
                catalog.contentCatalogViewModels.forEach { contentCatalog ->
                    if (contentCatalog.contentId == infoVideo.videoId)
                        contentCatalog.userPercentageEndContent = infoVideo.getPercentage()
                }
            }
        }
    }

    fun loadData() {
        if (firsLoad) {
            firebaseService.setUserId(sessionManager.fetchIdUser())
            // Clears items and sets page to 0 so getNextKey, which reads state.page + 1, restarts
            // from the beginning.
            state = state.copy(items = emptyList(), endReached = false, page = 0)
            pagination.reset()
            loadQuantityCatalogs(heightScreen)
            loadNextCatalogs()
            // Cleared right after the load is launched, so repeated calls do nothing until an
            // update path sets firsLoad again.
            firsLoad = false
        }
    }

    /**
     * Puts the given video at the front of every catalog whose id matches the fixed id, building
     * the entry from a fresh videoRepository lookup.
     */
    private fun loadCatalogKeepWatching(videoId: String): Job {
        return viewModelScope.launch {
            // On the first call only, a missing catalog cannot be patched, so the whole list is
            // reloaded instead and no video is fetched.
            if (firstUpdateCatalog && !checkCatalogKeepWatching()) {
                firsLoad = true
                loadData()
                firstUpdateCatalog = false
                return@launch
            }

            state.items.forEach { catalog ->
                if (catalog.id == "00000000-0000-0000-0000-000000000100") {
                    // One repository call is made for each matching catalog.
                    val response = videoRepository.getVideoInformation(videoId)
                    val acquired = response.data?.acquired ?: false

                    // Entries that belong to a program use thumbnailUrl, and others use
                    // backgroundImageUrl.
                    val urlThumbnail =
                        if (response.data?.program != null) response.data?.thumbnailUrl
                        else response.data?.backgroundImageUrl

                    val contentCatalogViewModel = InfoContentCatalog(
                        title = (response.data?.title ?: ""),
                        thumbnailUrl = urlThumbnail,
                        urlImage = response.data?.thumbnailUrl,
                        contentId = videoId,
                        type = TypeContent.Video,
                        published = true,
                        number = 0,
                        acquired = acquired,
                        validDays = response.data?.validDays,
                        expireDate = response.data?.expireDate,
                        ppv = response.data?.ppv,
                        programId = response.data?.program?.programId
                    )

                    // Removing any earlier entry before inserting at index 0 keeps the video
                    // listed once and at the front, e.g. [x, v, y] becomes [v', x, y].
                    val existVideo =
                        catalog.contentCatalogViewModels.firstOrNull { content -> content.contentId == videoId }

                    if (existVideo != null)
                        catalog.contentCatalogViewModels.remove(existVideo)

                    catalog.contentCatalogViewModels.add(0, contentCatalogViewModel)
                }
            }
        }
    }

    fun updateTagDownload(data: DataUpdateTag) {
        state.items.forEach { catalog ->
            catalog.contentCatalogViewModels.forEach { contentCatalog ->
                if (contentCatalog.contentId == data.idContent)
                    contentCatalog.showTagDownload = data.showTag
            }
        }
    }

    /**
     * Moves the book to the front of the catalog with the fixed id below and writes its reading
     * percentage into every catalog entry for that content.
     */
    fun updateContentBook(infoBook: InfoUserBook, heightScreen: Float): Job {
        return viewModelScope.launch {
            val catalog =
                state.items.firstOrNull { catalogItem -> catalogItem.id == "00000000-0000-0000-0000-000000000500" }

            val contentReading =
                catalog?.contentCatalogViewModels?.firstOrNull { content -> content.contentId == infoBook.contentId }

            // If either lookup finds nothing, the entry cannot be moved, so the catalogs are
            // rebuilt through a full reload.
            if (catalog == null || contentReading == null) {
                // Recargar catalogos
                firsLoad = true
                loadData()
            } else {
                // Index 0 is already the front, and any higher index moves the entry there, e.g.
                // [a, b, book] becomes [book, a, b].
                if (catalog.contentCatalogViewModels.indexOf(contentReading) > 0) {
                    catalog.contentCatalogViewModels.remove(contentReading)
                    catalog.contentCatalogViewModels.add(0, contentReading)
                }

                var book = userBookReads?.firstOrNull { content ->
                    content.contentId == infoBook.contentId
                }

                if (book != null)
                    book.percentage = infoBook.percentage
                else
                    userBookReads?.plus(infoBook)

                // The percentage goes to every catalog holding this content, not only the one
                // reordered above.
                state.items.forEach { catalogItem ->
                    catalogItem.contentCatalogViewModels.forEach { contentItem ->
                        if (contentItem.contentId == infoBook.contentId)
                            contentItem.userPercentageEndContent = infoBook.getPercentage()
                    }
                }
            }
        }
    }

    fun loadItemsCatalogPaging(catalog: CatalogInfo): Job {
        return viewModelScope.launch {
            loadItemsCatalogPagingBody(catalog)
        }
    }

    internal fun loadUserViews(): Job {
        return viewModelScope.launch {
            val response = userRepository.getVideoUserViews()

            // The callback object receives this view model and the response and is invoked
            // immediately.
            checkResponseRepo(response, errorLoadUserViews) {
                LoadUserViewsCallback(this@CatalogViewModelBase, response)()
            }
            // Cleared after checkResponseRepo returns, whichever branch it took.
            showShimmer = false
        }
    }

    internal fun loadUserRead(): Job {
        return viewModelScope.launch {
            val response = userRepository.getContentsUserPlayeds()

            checkResponseRepo(response, errorLoadUserRead) {
                LoadUserReadCallback(this@CatalogViewModelBase, response)()
            }
            showShimmer = false
        }
    }

    fun loadNextCatalogs(): Job {
        return viewModelScope.launch {
            pagination.loadNextItems()
        }
    }

    /**
     * Fetches one ebook catalog request for the library section; any exception yields null, so the
     * main catalog load goes on without it.
     */
    private suspend fun loadBookViews(): CatalogInfo? {
        val request = CatalogViewRequest(
            page = 1,
            top = 0,
            pagesLoaded = 0,
            contentType = "ebook",
            sectionName = "library"
        )

        return try {
            val response = catalogRepository.getCatalogs(request)

            var itemCatalog: CatalogInfo? = null

            checkResponseRepo(response, IdError.GetBookViews) {
                // Ref.ObjectRef is a mutable box that BookViewsLoader can fill; its element is
                // read back after the call.
                val bookViews = kotlin.jvm.internal.Ref.ObjectRef<CatalogInfo>()
                BookViewsLoader(response, bookViews, this@CatalogViewModelBase)()
                itemCatalog = bookViews.element
            }

            itemCatalog
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Sets the page size from quantityCatalogs, fetches the first page and, when
     * loadContinueReading is set, the book catalog too, then hands both to CatalogsLoader.
     */
    private suspend fun loadCatalogs() {
        request?.top = quantityCatalogs
        val response = catalogRepository.getCatalogs(request!!)
        var itemCatalogBookViews: CatalogInfo? = null

        if (loadContinueReading)
            itemCatalogBookViews = loadBookViews()

        // The book catalog is fetched before the main response is checked, and it reaches
        // CatalogsLoader through the continueReading box, possibly as null.
        checkResponseRepo(response, errorLoadCatalogs) {
            val continueReading = kotlin.jvm.internal.Ref.ObjectRef<CatalogInfo>()
            continueReading.element = itemCatalogBookViews
            CatalogsLoader(response, this@CatalogViewModelBase, continueReading)()
        }
    }

    private suspend fun loadCatalogsPaging(nextPage: Int) {
        // The page number is written into the shared request before the call.
        request!!.page = nextPage
        val response = catalogRepository.getCatalogs(request!!)

        checkResponseRepo(response, errorLoadCatalogsPaging) {
            CatalogsPagingLoader(response, this@CatalogViewModelBase)()
        }
    }

    /**
     * Declared after state, so state.page is already set when initialKey reads it during
     * construction.
     */
    private val pagination = DefaultPagination(
        initialKey = state.page,
        onLoadUpdated = { isLoading ->
            state = state.copy(isLoading = isLoading)
        },
        onRequest = { nextPage ->
            if (nextPage == 0)
                loadCatalogs()
            else
                loadCatalogsPaging(nextPage)

            Result.success(listCatalogs)
        },
        getNextKey = {
            state.page + 1
        },
        onError = { error ->
            state = state.copy(error = error?.localizedMessage)
        },
        onSuccess = { items, newKey ->
            val newContent = state.items + items.filter {
                // Only items whose id is not already shown are appended, e.g. shown [a, b] plus
                // page [b, c] gives [a, b, c]; with totalItemsCatalog 3 or an empty page,
                // endReached becomes true.
                it.id !in state.items.map { item -> item.id }
            }

            state = state.copy(
                items = newContent,
                endReached = totalItemsCatalog == newContent.size || items.isEmpty(),
                page = newKey
            )
        }
    )
}
