/*
 * Declares one suspending call, keyed by a content id, that returns nothing.
 */
package com.welmelia.enlace.shared.common.domain.interfaces.service

interface LikeService {
    suspend fun getLike(contentId: String)
}
