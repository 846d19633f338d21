/*
 * Sets up the shared catalog view model for the favorites list. It forwards the injected
 * repositories and services to CatalogViewModelBase, along with favorites-specific error ids and a
 * fixed first request. That request asks for the "my-favorites" section over all content types,
 * ordered by "AddedDate", with top disabled and paging counters at zero. Continue-reading loading
 * is turned off. Its own logic only sizes how many catalogs to load from the screen height.
 */
package com.welmelia.enlace.common.ui.favorites

import com.welmelia.enlace.common.ui.base.CatalogViewModelBase
import com.welmelia.enlace.common.utilities.FileManager
import com.welmelia.enlace.shared.common.domain.interfaces.repository.CatalogRepository
import com.welmelia.enlace.shared.common.domain.interfaces.repository.SessionManagerRepository
import com.welmelia.enlace.shared.common.domain.interfaces.repository.UserRepository
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.model.request.CatalogViewRequest
import com.welmelia.enlace.shared.common.domain.utilities.IdError
import com.welmelia.enlace.shared.watch.domain.interfaces.repository.VideoRepository
import javax.inject.Inject
import kotlin.math.roundToInt

/**
 * videoRepository and fileManager are passed by position, so they must stay in the base
 * constructor's fourth and fifth parameter slots.
 */
class FavoritesViewModel @Inject constructor(
    catalogRepository: CatalogRepository,
    userRepository: UserRepository,
    fileManager: FileManager,
    sessionManager: SessionManagerRepository,
    override val firebaseService: FirebaseService,
    videoRepository: VideoRepository
): CatalogViewModelBase(
    firebaseService = firebaseService,
    catalogRepository = catalogRepository,
    sessionManager = sessionManager,
    videoRepository,
    fileManager,
    userRepository = userRepository,
    loadContinueReading = false,
    initialRequest = CatalogViewRequest(
        page = 0,
        top = 0,
        pagesLoaded = 0,
        contentType = "all",
        sectionName = "my-favorites",
        topDisable = true,
        orderBy = "AddedDate"
    ),
    errorLoadCatalogs = IdError.FavoritesViewModelLoadCatalogs,
    errorLoadCatalogsPaging = IdError.FavoritesViewModelLoadCatalogsPaging,
    errorLoadUserRead = IdError.FavoritesViewModelLoadUserRead,
    errorLoadUserViews = IdError.FavoritesViewModelLoadUserViews,
    errorLoadItemsCatalogPaging = IdError.FavoritesViewModelLoadItemsCatalogPaging
) {

    // Estimates how many catalogs fit in the given screen height
    override fun loadQuantityCatalogs(heightScreen: Float) {
        // Example: 800 gives (700 / 150) = 4.67, rounded to 5, plus 1 = 6; 100 gives 1, and 0
        // gives round(-0.67) + 1 = 0.
        val quantity = ((heightScreen - 100) / 150).roundToInt() + 1
        quantityCatalogs = quantity
    }

}
