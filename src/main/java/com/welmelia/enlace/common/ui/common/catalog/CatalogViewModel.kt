/*
 * Holds a paged list of catalogs for Compose screens and keeps content tags and progress in step
 * with purchase, playback, reading and download events. Subclasses fetch a page in
 * loadMoreCatalogs and leave it in catalogs. The pagination helper built in init passes that list
 * to onSuccess, which drops ids already listed and appends the rest to screenListState. Update
 * methods change content objects in place and then pulse reLoadIdContent so the affected cover can
 * redraw.
 */
package com.welmelia.enlace.common.ui.common.catalog

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope

import com.welmelia.enlace.common.ui.base.ScreenListState
import com.welmelia.enlace.common.ui.base.ViewModelBase
import com.welmelia.enlace.common.utilities.ui.eventBus.events.DataUpdateTag
import com.welmelia.enlace.common.utilities.ui.eventBus.events.UpdateContentPPV
import com.welmelia.enlace.common.utilities.ui.pagination.DefaultPagination
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.model.Content
import com.welmelia.enlace.shared.common.domain.model.InfoUserBook
import com.welmelia.enlace.shared.common.domain.model.InfoUserVideo
import com.welmelia.enlace.shared.common.domain.model.getPercentage
import com.welmelia.enlace.shared.common.domain.model.catalog.CatalogBase
import com.welmelia.enlace.shared.common.domain.model.content.EbookContent
import com.welmelia.enlace.shared.common.domain.model.content.VideoContent
import com.welmelia.enlace.shared.common.domain.utilities.CatalogsUser

import kotlinx.coroutines.android.awaitFrame
import kotlinx.coroutines.launch

abstract class CatalogViewModel<T : CatalogBase> (override val firebaseService: FirebaseService,) : ViewModelBase(firebaseService) {
    var quantityCatalogs by mutableStateOf(0)
    var screenListState by mutableStateOf(ScreenListState<T>())

    /**
     * Only read in this class, in onSuccess, where the end is marked once the total of listed
     * items equals it; subclasses are left to assign it.
     */
    protected var totalItemsCatalog = 0

    var reLoadIdContent by mutableStateOf("")

    /**
     * When true, onSuccess appends every fetched catalog even if its id is already listed.
     */
    var ignoreFilter by mutableStateOf(false)
    /**
     * Must hold the latest page once loadMoreCatalogs returns, because onRequest hands this field
     * to the pagination helper right after that call.
     */
    var catalogs: List<T> = ArrayList()
    protected var pagination: DefaultPagination<Int, T>

    init {
        // The next key is always the current page plus one, whatever was fetched. The end is
        // reached when the listed count equals totalItemsCatalog or a fetch comes back empty: with
        // a total of 20, 15 listed plus 5 new gives 20 and paging stops.
        pagination = DefaultPagination(
            initialKey = screenListState.page,
            onLoadUpdated = { isLoading ->
                screenListState = screenListState.copy(
                    isLoading = isLoading
                )
            },
            onRequest = { nextPage ->
                loadMoreCatalogs(nextPage)
                Result.success(catalogs)
            },
            getNextKey = { items ->
                screenListState.page + 1
            },
            onError = { throwable ->
                screenListState = screenListState.copy(
                    error = throwable?.localizedMessage
                )
            },
            onSuccess = { items, newKey ->
                // Skip catalogs already listed unless filtering is disabled
                val itemsFilter = items.mapNotNull {
                    // With listed ids [a, b] and fetched [b, c], this yields [c] while filtering
                    // and [b, c] when ignoreFilter is true.
                    if(!ignoreFilter && screenListState.items.map { aux -> aux.id }.contains(it.id)) null
                    else it
                }

                val newItems= screenListState.items + itemsFilter
                screenListState= screenListState.copy(
                    items= newItems,
                    endReached = totalItemsCatalog == newItems.size || items.isEmpty(),
                    page= newKey
                )
            }
        )
    }

    /**
     * Must store the fetched page in catalogs before returning, since onRequest reads that field
     * directly afterwards.
     */
    abstract suspend fun loadMoreCatalogs(page: Int)

    fun updateContentPPV(data: UpdateContentPPV) {
        // Clears the price tag on every content with the matching id in any catalog. For rentals
        // it also shows the rent tag and the day count; map is used only for these side effects.
        screenListState.items.map { catalog ->
            catalog.contents.map {
                if(it.id == data.contentId){
                    it.showTagPrice = false

                    if(data.rent) {
                        it.showTagRent = true
                        it.daysAcquired = data.days
                    }
                }
            }
        }

        // The contents are changed in place, so screenListState itself stays the same object; the
        // pulse on reLoadIdContent is the change the screen can observe.
        reLoadCoverContent(data.contentId)
    }

    fun updateContentWithTime(infoVideo: InfoUserVideo) {
        var catalogContinueWatching: CatalogBase? = null


        // Updates progress on every matching content across all catalogs while finding the
        // continue-watching catalog; if several share that id, the last one is kept.
        screenListState.items.forEach { catalog ->
            if(catalog.id == CatalogsUser.ContinueWatching.id){
                catalogContinueWatching = catalog
            }
            catalog.contents.forEach {
                if(it.id == infoVideo.videoId) {
                    it.progressPercentage = infoVideo.getPercentage()
                    it.showProgressBar = true
                }
            }
        }

        // Validar si existe o no el catalogo de continuar viendo
        if(catalogContinueWatching == null){                         //    -> En caso de no estar, se recarga el contenido que fue lleno
            // With no continue-watching catalog listed, only the progress change needs to be
            // shown.
            reLoadCoverContent(infoVideo.videoId)
            return
        }

        // Validar si fue ya consumido
        val filter = catalogContinueWatching?.contents?.firstOrNull{ it.id ==  infoVideo.videoId }
        // A video not yet in the catalog is inserted first as a horizontal placeholder with an
        // empty name. If contents is not a MutableList, the safe cast gives null and nothing is
        // added.
        if(filter == null) {                                // Aun nunca a sido consumido
            (catalogContinueWatching?.contents as? MutableList)?.add(0, VideoContent(
                Content(
                    id = infoVideo.videoId,
                    name = "",
                    type = "video",
                    imageUrl = infoVideo.imageUrl,
                    consumption = infoVideo.getPercentage().toInt(),
                    acquired = true,
                ), isHorizontal = true, showPlayIcon = true
            ))

            reLoadCoverContent(infoVideo.videoId)
            return

        }else {                                             // Cambia de posición al inicio
            // Moves an existing entry to the front: at index 3 it is removed and reinserted at 0,
            // while at index 0 it stays where it is.
            if (catalogContinueWatching?.contents?.indexOf(filter)!! > 0) {
                (catalogContinueWatching?.contents as? MutableList)?.remove(filter)
                (catalogContinueWatching?.contents as? MutableList)?.add(0, filter)
            }
        }

        reLoadCoverContent(infoVideo.videoId)
    }

    fun updateTagDownload(data : DataUpdateTag) {
        screenListState.items.map { catalog ->
            catalog.contents.map {
                if(it.id == data.idContent){
                    it.showTagDownload = data.showTag
                }
            }
        }

        reLoadCoverContent(data.idContent)
    }

    fun updateContentBook(infoBook: InfoUserBook) {
        // Follows the same steps as updateContentWithTime, but for ebooks and the continue-reading
        // catalog; the inserted placeholder is an EbookContent without a play icon.
        var catalogContinueReading: CatalogBase?= null

        screenListState.items.forEach { catalog ->
            if(catalog.id == CatalogsUser.ContinueReading.id){
                catalogContinueReading = catalog
            }
            catalog.contents.forEach {
                if(it.id == infoBook.contentId) {
                    it.progressPercentage = infoBook.getPercentage()
                    it.showProgressBar = true
                }
            }
        }

        // Validar si existe o no el catalogo de continuar leyendo
        if(catalogContinueReading == null){
            reLoadCoverContent(infoBook.contentId)
            return
        }

        // Validar si fue ya consumido
        var filter = catalogContinueReading?.contents?.firstOrNull{ it.id ==  infoBook.contentId }
        if(filter == null) {                                       // Aun nunca a sido consumido
            (catalogContinueReading?.contents as? MutableList)?.add(0,EbookContent(
                Content(
                    id = infoBook.contentId,
                    name = "",
                    type = "ebook",
                    imageUrl = infoBook.imageUrl,
                    consumption = infoBook.getPercentage().toInt(),
                    acquired = true,
                ),isHorizontal = true
            ))
            reLoadCoverContent(infoBook.contentId)
            return

        }else {                                                    // Cambia de posición al inicio
            if (catalogContinueReading?.contents?.indexOf(filter)!! > 0) {
                (catalogContinueReading?.contents as? MutableList)?.remove(filter)
                (catalogContinueReading?.contents as? MutableList)?.add(0, filter)
            }
        }

        reLoadCoverContent(infoBook.contentId)
    }

    /**
     * Sets the id, waits one frame with awaitFrame, then resets it to empty. Observers see the id
     * for about one frame, and the reset lets the same id trigger again later.
     */
    private fun reLoadCoverContent(idContent: String) = viewModelScope.launch {
        reLoadIdContent = idContent
        awaitFrame()
        reLoadIdContent = ""
    }

    fun clearProperties() {
        // Empties the items, clears the end flag and sets page 0, then resets the pagination
        // helper so paging starts over.
        screenListState = screenListState.copy(items = emptyList(), endReached = false, page = 0,)
        pagination.reset()
    }
}
