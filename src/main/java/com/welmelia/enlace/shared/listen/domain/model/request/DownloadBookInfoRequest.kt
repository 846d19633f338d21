/*
 * Serializable book, user and device identifiers; kitabooBookId and userID are written under the
 * keys given by their SerialName annotations.
 */
package com.welmelia.enlace.shared.listen.domain.model.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DownloadBookInfoRequest(
    var bookId: String,
    @SerialName("kitabooBookid")
    var kitabooBookId : String,
    @SerialName("bookUserId")
    var userID : String,
    var deviceID: String,
    var deviceType: String
)
