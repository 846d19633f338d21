/*
 * Declares the Room database holding the Ebook table and exposes its DAO; Room generates the
 * concrete subclass.
 */
package com.welmelia.enlace.common.database

import androidx.room.Database
import androidx.room.RoomDatabase

import com.welmelia.enlace.common.database.DAOs.EbookDao
import com.welmelia.enlace.common.database.entities.Ebook

@Database(entities = [Ebook::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun ebookDao(): EbookDao
}
