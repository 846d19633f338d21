/*
 * Parcelable chapter entry in which the image URL, description, seek_time and title are all
 * required non-null strings.
 */
package com.rentalio.bookreader.views.audiobook.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Content (
	val chapterImageURL: String,
	val description: String,
	val seek_time: String,
	val title: String
): Parcelable
