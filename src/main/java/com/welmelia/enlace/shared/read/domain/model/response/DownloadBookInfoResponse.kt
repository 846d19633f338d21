/*
 * Decodes a book download reply; every field is optional and null when absent.
 */
package com.welmelia.enlace.shared.read.domain.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * contentOwnership is read from the JSON key content_ownership.
 */
@Serializable
data class DownloadBookInfoResponse(
    var responseCode: Int? = null,
    var responseMsg: String? = null,
    var timestamp: String? = null,
    var fileSize: String? = null,
    @SerialName("content_ownership")
    var contentOwnership: String? = null

)
