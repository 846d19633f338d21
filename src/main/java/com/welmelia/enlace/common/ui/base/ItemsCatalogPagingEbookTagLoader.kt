package com.welmelia.enlace.common.ui.base

import com.welmelia.enlace.shared.common.domain.model.InfoContentCatalog

/**
 * Determines whether an ebook file already exists on device and sets [InfoContentCatalog.showTagDownload].
 */
class ItemsCatalogPagingEbookTagLoader(
    private val item: InfoContentCatalog,
    private val base: CatalogViewModelBase,
) {
    /**
     * Suspends for the file check; the flag always reflects the latest result.
     */
    suspend fun load() {
        item.showTagDownload = base.fileManager.ebookExists(item.contentId)
    }
}
