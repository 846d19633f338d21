/*
 * Holds the catalog that the see-all screen shows and pages its contents from CatalogRepository.
 * loadData fetches page 0 once with viewAll, wraps the result in CatalogBaseImpl and publishes a
 * copy of its contents. loadMore asks the catalog whether a given index needs more, fetches page +
 * 1 with viewAllPaging, appends it through setMoreContent and publishes again. Both go through
 * checkResponseRepo, so on failure the lists stay as they were while the error is logged and
 * recorded. catalog, contents and isLoadingMore are Compose state that CatalogDetailScreenBody
 * reads.
 */
package com.welmelia.enlace.common.ui.catalog

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.welmelia.enlace.common.ui.base.ViewModelBase
import com.welmelia.enlace.common.utilities.FileManager
import com.welmelia.enlace.common.utilities.ui.ScreenState
import com.welmelia.enlace.shared.common.domain.interfaces.repository.CatalogRepository
import com.welmelia.enlace.shared.common.domain.interfaces.repository.SessionManagerRepository
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.model.catalog.CatalogBase
import com.welmelia.enlace.shared.common.domain.model.catalog.CatalogBaseImpl
import com.welmelia.enlace.shared.common.domain.model.content.ContentBase
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelper
import com.welmelia.enlace.shared.common.domain.utilities.IdError
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * All the contents of one catalog ("see all"), a page at a time.
 */
@HiltViewModel
class CatalogDetailViewModel @Inject constructor(
    val sessionManager: SessionManagerRepository,
    val configHelper: ConfigHelper,
    override val firebaseService: FirebaseService,
    private val catalogRepository: CatalogRepository,
    val fileManager: FileManager
) : ViewModelBase(firebaseService) {

    var catalog: CatalogBase? by mutableStateOf(null)
    var contents: List<ContentBase> by mutableStateOf(listOf())
    var isLoadingMore by mutableStateOf(false)
    /**
     * This is the last page merged in. It starts at 0 and rises only after a page has been
     * appended. It is plain state, so a change to it does not trigger recomposition.
     */
    private var page = 0

    fun loadData(catalogId: String) = viewModelScope.launch {
        // After a failure catalog is still null, so the next call tries again.
        if (catalog != null) return@launch
        screenState = ScreenState.Loading
        val response = catalogRepository.viewAll(catalogId, page)
        checkResponseRepo(response, IdError.CatalogDetailViewModelLoadData) {
            response.data?.value?.let {
                val catalogBase = CatalogBaseImpl(it)
                catalog = catalogBase
                // toList gives a new list instance, so the state holder sees a change and the grid
                // recomposes.
                contents = catalogBase.contents.toList()
            }
        }
        // Set even when the call failed or returned no data, so the loading state never sticks.
        screenState = ScreenState.Loaded
    }

    /**
     * Asks the next page when the last content shows and more remain.
     */
    fun loadMore(indexContent: Int) = viewModelScope.launch {
        val current = catalog ?: return@launch
        // isLoadingMore stops items that compose at the same time from firing overlapping
        // requests. These coroutines run on viewModelScope's main dispatcher, so the flag is not
        // raced.
        if (isLoadingMore || !current.getMoreContent(indexContent)) return@launch
        isLoadingMore = true
        // Example: after the first load page is 0, so this asks for page 1. Success makes page 1.
        // A failure leaves it at 0, so the next trigger asks for page 1 again.
        val response = catalogRepository.viewAllPaging(current.id, page + 1)
        checkResponseRepo(response, IdError.CatalogDetailViewModelLoadMore) {
            response.data?.value?.contents?.let {
                page++
                current.setMoreContent(it)
                contents = current.contents.toList()
            }
        }
        // Cleared whatever the outcome, so a failed page can be requested again.
        isLoadingMore = false
    }
}
