/*
 * Models a serializable book download-info reply; every field defaults to null, so absent JSON
 * keys leave that field null.
 */
package com.welmelia.enlace.shared.listen.domain.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DownloadBookInfoResponse(
    var responseCode: Int? = null,
    var responseMsg: String? = null,
    var timestamp: String? = null,
    var fileSize: String? = null,
    @SerialName("content_ownership")
    var contentOwnership: String? = null
)
