package com.welmelia.enlace.common.ui.base

import com.welmelia.enlace.shared.common.domain.model.InfoContentCatalog

/**
 * Determines whether an audiobook file already exists on device and sets [InfoContentCatalog.showTagDownload].
 */
class CatalogsPagingAudiobookTagLoader(
    private val item: InfoContentCatalog,
    private val base: CatalogViewModelBase,
) {
    /**
     * Same as the ebook loaders but checks for an audiobook file instead.
     */
    suspend fun load() {
        item.showTagDownload = base.fileManager.audiobookExists(item.contentId)
    }
}
