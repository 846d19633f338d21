/*
 * Declares removal of downloaded ebooks, either the expired ones or all of them.
 */
package com.welmelia.enlace.common.service.localEbook

interface LocalEbookService {
    suspend fun deleteExpiredEbooks()
    suspend fun deleteAllEbooks()
}
