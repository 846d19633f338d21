/*
 * Request body for a book-info download, carrying book, user and device identifiers and serialized
 * with kotlinx.serialization.
 */
package com.welmelia.enlace.shared.read.domain.model.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only kitabooBookId and userID are written under different keys than their property names.
 */
@Serializable
data class DownloadBookInfoRequest(
    var bookId: String,

    @SerialName("kitabooBookid")
    var kitabooBookId: String,

    @SerialName("bookUserId")
    var userID: String,
    var deviceID: String,
    var deviceType: String
)
