/*
 * Blocking Room queries that read, insert and delete rows of the Ebook table.
 */
package com.welmelia.enlace.common.database.DAOs

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

import com.welmelia.enlace.common.database.entities.Ebook

@Dao
interface EbookDao {
    @Query("SELECT * FROM Ebook")
    fun getAllDownloadedEbook(): List<Ebook>

    /**
     * The default conflict strategy aborts, so inserting an id that already exists throws.
     */
    @Insert
    fun insertDownloadedEbook(vararg ebook: Ebook)

    @Delete
    fun removeEbook(ebook: Ebook)
}
