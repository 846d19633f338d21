package com.welmelia.enlace.common.ui.base

import com.welmelia.enlace.shared.common.domain.model.InfoContentCatalog

/**
 * Determines whether an ebook file already exists on device and sets [InfoContentCatalog.showTagDownload].
 */
class CatalogsPagingEbookTagLoader(
    private val item: InfoContentCatalog,
    private val base: CatalogViewModelBase,
) {
    /**
     * Suspends for the file check and overwrites showTagDownload with its result each time.
     */
    suspend fun load() {
        item.showTagDownload = base.fileManager.ebookExists(item.contentId)
    }
}
