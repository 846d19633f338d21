package com.welmelia.enlace.common.ui.home

import com.welmelia.enlace.shared.common.domain.model.catalog.CatalogBase

// Requests more contents only while the catalog still has contents left to load.
val homeScreenCatalogsLoadMore = { catalog: CatalogBase, loadMoreContentCatalog: (CatalogBase) -> Unit ->
    {
        // Stops once loaded contents reach the total, so a full catalog triggers no further
        // request.
        if (catalog.totalContents > catalog.contents.size)
            loadMoreContentCatalog(catalog)
    }
}
