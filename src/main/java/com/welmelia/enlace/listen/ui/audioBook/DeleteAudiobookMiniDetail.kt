/*
 * Clears an audiobook's downloaded state. It broadcasts a tag update with false for the content
 * id, asks the FileManager to delete the audiobook, and then hides the download tag on both the
 * catalog cover and the caller's state.
 */
package com.welmelia.enlace.listen.ui.audioBook

import androidx.compose.runtime.MutableState
import com.welmelia.enlace.common.utilities.FileManager
import com.welmelia.enlace.common.utilities.ui.eventBus.events.DataUpdateTag
import com.welmelia.enlace.common.utilities.ui.eventBus.events.UpdateTagDownloadHandler
import com.welmelia.enlace.shared.common.domain.model.InfoContentCatalog
import com.welmelia.enlace.shared.common.domain.model.MiniDetailData

suspend fun deleteAudiobookMiniDetail(
    dataMiniDetail: MiniDetailData?,
    fileManager: FileManager?,
    infoCover: InfoContentCatalog,
    showTagDownload: MutableState<Boolean>
) {
    val updateTagDownloadHandler = UpdateTagDownloadHandler()
    updateTagDownloadHandler.updateTagDownload(
        DataUpdateTag(
            dataMiniDetail?.contentId ?: "",
            false
        )
    )
    // A null dataMiniDetail sends an empty id both here and in the tag update, and a null
    // fileManager skips the deletion.
    fileManager?.deleteAudiobook(dataMiniDetail?.contentId ?: "")
    infoCover.showTagDownload = false
    showTagDownload.value = false
}
