/*
 * Publishes the content id and the delete-action flag to the tag-download handler. Afterwards, if
 * the delete action is hidden, it deletes the ebook through the file manager.
 */
package com.welmelia.enlace.read.ui.ebook

import com.welmelia.enlace.common.utilities.ui.eventBus.events.DataUpdateTag
import com.welmelia.enlace.common.utilities.ui.eventBus.events.UpdateTagDownloadHandler

suspend fun updateEbookTagAndDelete(viewModel: EbookMiniDetailViewModel) {
    val handler = UpdateTagDownloadHandler()
    handler.updateTagDownload(
        DataUpdateTag(
            viewModel.genericActionManager.contentId,
            viewModel.genericActionManager.showActionDelete,
        ),
    )

    if (!viewModel.genericActionManager.showActionDelete) {
        viewModel.fileManager.deleteEbook(viewModel.genericActionManager.contentId)
    }
}
