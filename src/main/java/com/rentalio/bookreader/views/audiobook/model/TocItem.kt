/*
 * Holds one table-of-contents entry as three strings and parcels them in the order name,
 * description, url. HDAudioBookModel writes these inline inside its own parcel.
 */
package com.rentalio.bookreader.views.audiobook.model

import android.os.Parcel
import android.os.Parcelable

data class TocItem(
   val name: String = "",
   val description: String = "",
   val url: String = ""
) : Parcelable {
   override fun describeContents(): Int {
      return 0
   }

   override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeString(this.name)
      out.writeString(this.description)
      out.writeString(this.url)
   }

   class Creator : Parcelable.Creator<TocItem> {
      override fun createFromParcel(parcel: Parcel): TocItem {
         // The three reads run left to right, matching the write order; !! holds because the
         // strings written are non-null.
         return TocItem(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
      }

      override fun newArray(i: Int): Array<TocItem?> {
         return arrayOfNulls(i)
      }
   }

   companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<TocItem> = Creator()
   }
}
