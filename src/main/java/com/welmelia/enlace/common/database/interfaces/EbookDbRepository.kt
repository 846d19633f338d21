/*
 * Suspending contract for reading, saving and deleting stored Ebook rows.
 */
package com.welmelia.enlace.common.database.interfaces

import com.welmelia.enlace.common.database.entities.Ebook

interface EbookDbRepository {

    suspend fun getAllDownloadedEbook(): List<Ebook>

    suspend fun saveDownloadedEbook(ebook: Ebook)

    suspend fun removeEbook(ebook: Ebook)
}
