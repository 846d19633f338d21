/*
 * Serializes an audiobook's description and its table of contents to a Parcel and reads them back
 * through CREATOR. The toc items carry no per-item null flag because the list and its elements are
 * non-null.
 */
package com.rentalio.bookreader.views.audiobook.model

import android.os.Parcel
import android.os.Parcelable

data class HDAudioBookModel(
   val encryption: String? = null,
   val isbn: String? = null,
   val description: String? = null,
   val toc: List<TocItem>,
   val title: String? = null
) : Parcelable {
   override fun describeContents(): Int {
      return 0
   }

   override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeString(this.encryption)
      out.writeString(this.isbn)
      out.writeString(this.description)
      out.writeInt(this.toc.size)

      for (tocItem in this.toc) {
         tocItem.writeToParcel(out, flags)
      }

      // title comes after the toc items, so the reader can reach it only once all count items are
      // consumed.
      out.writeString(this.title)
   }

   class Creator : Parcelable.Creator<HDAudioBookModel> {
      override fun createFromParcel(parcel: Parcel): HDAudioBookModel {
         val encryption = parcel.readString()
         val isbn = parcel.readString()
         val description = parcel.readString()
         val count = parcel.readInt()
         val arrayList = ArrayList<TocItem>(count)

         for (i2 in 0 until count) {
            arrayList.add(TocItem.CREATOR.createFromParcel(parcel))
         }
         // This readString runs after the loop, so title is read last, mirroring the write order.
         return HDAudioBookModel(encryption, isbn, description, arrayList, parcel.readString())
      }

      override fun newArray(i: Int): Array<HDAudioBookModel?> {
         return arrayOfNulls(i)
      }
   }

   companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<HDAudioBookModel> = Creator()
   }
}
