/*
 * Parcelable pair of optional folio and time strings, both null by default.
 */
package com.rentalio.bookreader.views.audiobook.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ContentItem(

	val folio: String? = null,
	val time: String? = null
) : Parcelable
