/*
 * Implements the ebook repository by forwarding each call to the DAO, which it takes once from the
 * database at construction.
 */
package com.welmelia.enlace.common.database.repositories

import com.welmelia.enlace.common.database.AppDatabase
import com.welmelia.enlace.common.database.DAOs.EbookDao
import com.welmelia.enlace.common.database.entities.Ebook
import com.welmelia.enlace.common.database.interfaces.EbookDbRepository

class EbookDbRepositoryImpl (database: AppDatabase) : EbookDbRepository {
    private val ebookDao: EbookDao = database.ebookDao()

    /**
     * The suspend modifier does not move these blocking DAO calls off the caller's thread or
     * dispatcher.
     */
    override suspend fun getAllDownloadedEbook(): List<Ebook> {
        return ebookDao.getAllDownloadedEbook()
    }

    override suspend fun saveDownloadedEbook(ebook: Ebook) {
        ebookDao.insertDownloadedEbook(ebook)
    }

    override suspend fun removeEbook(ebook: Ebook) {
        ebookDao.removeEbook(ebook)
    }

}
