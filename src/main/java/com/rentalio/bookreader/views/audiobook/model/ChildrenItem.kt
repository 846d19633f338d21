/*
 * Parcelable tree node whose children list holds more ChildrenItem nodes; every field, and each
 * list entry, may be null.
 */
package com.rentalio.bookreader.views.audiobook.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChildrenItem(

	val children: List<ChildrenItem?>? = null,

	val name: String? = null,

	val description: String? = null,

	val url: String? = null
) : Parcelable
