/*
 * Declares one suspending call that turns a route string into text.
 */
package com.welmelia.enlace.shared.common.domain.interfaces.service

interface BlobService {
    suspend fun getText(route: String): String
}
