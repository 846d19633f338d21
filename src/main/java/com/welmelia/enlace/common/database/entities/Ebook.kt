/*
 * Room table row for a stored ebook, keyed by its unique string id.
 */
package com.welmelia.enlace.common.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class Ebook(
    @PrimaryKey
    @ColumnInfo(name = "id")  val id: String,
    @ColumnInfo(name =  "expireDate") val expireDate: String
)
