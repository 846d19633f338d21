package com.welmelia.enlace.common.ui.base

import com.welmelia.enlace.shared.common.domain.model.InfoContentCatalog

/**
 * Determines whether an ebook file already exists on device and sets [InfoContentCatalog.showTagDownload].
 */
class BookViewsEbookTagLoader(
    private val catalog: InfoContentCatalog,
    private val base: CatalogViewModelBase,
) {
    /**
     * Suspends while the file check runs; the flag is overwritten on every call, so a later call
     * can clear a tag set earlier.
     */
    suspend fun load() {
        catalog.showTagDownload = base.fileManager.ebookExists(catalog.contentId)
    }
}
