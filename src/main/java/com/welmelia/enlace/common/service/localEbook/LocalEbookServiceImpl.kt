/*
 * Cleans out downloaded ebooks: each method reads every downloaded ebook from the database
 * repository, then deletes its file by id through the file manager and its database record.
 */
package com.welmelia.enlace.common.service.localEbook

import com.welmelia.enlace.common.database.entities.Ebook
import com.welmelia.enlace.common.database.interfaces.EbookDbRepository
import com.welmelia.enlace.common.utilities.FileManager
import java.text.SimpleDateFormat
import java.util.Date

class LocalEbookServiceImpl(
    private val ebookDbRepository: EbookDbRepository,
    private val fileManager: FileManager
) : LocalEbookService {

    override suspend fun deleteExpiredEbooks() {
        val listEbook = ebookDbRepository.getAllDownloadedEbook()
        listEbook.forEach {
            // A value not in yyyy-MM-dd form throws ParseException, which stops the loop and
            // leaves later ebooks kept.
            val date = SimpleDateFormat("yyyy-MM-dd").parse(it.expireDate)
            // The parsed date is local midnight, so an ebook is removed on its expire day itself.
            if (date.before(Date())) {
                fileManager.deleteEbook(it.id)
                ebookDbRepository.removeEbook(it)
            }
        }
    }

    override suspend fun deleteAllEbooks() {
        val listEbooks = ebookDbRepository.getAllDownloadedEbook()
        listEbooks.forEach {
            // The record goes before the file here, the reverse of the expired path.
            ebookDbRepository.removeEbook(it)
            fileManager.deleteEbook(it.id)
        }
    }
}
