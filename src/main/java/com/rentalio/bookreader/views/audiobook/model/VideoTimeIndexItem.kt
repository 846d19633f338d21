/*
 * Parcels a chapter title, a Contents list and a title, in that order, and restores them through
 * CREATOR. The list is prefixed by its size and has no null flags.
 */
package com.rentalio.bookreader.views.audiobook.model

import android.os.Parcel
import android.os.Parcelable

data class VideoTimeIndexItem(
   val chapterTitle: String,
   val content: List<Contents>,
   val title: String
) : Parcelable {
   override fun describeContents(): Int {
      return 0
   }

   override fun writeToParcel(out: Parcel, i: Int) {
      out.writeString(this.chapterTitle)
      out.writeInt(this.content.size)

      for (contents in this.content) {
         // The flags argument, named i here, is passed straight on to each Contents item.
         contents.writeToParcel(out, i)
      }

      out.writeString(this.title)
   }

   class Creator : Parcelable.Creator<VideoTimeIndexItem> {
      override fun createFromParcel(parcel: Parcel): VideoTimeIndexItem {
         val s = parcel.readString()!!
         val readInt = parcel.readInt()
         val arrayList = ArrayList<Contents>(readInt)

         for (i2 in 0 until readInt) {
            arrayList.add(Contents.CREATOR.createFromParcel(parcel))
         }

         // title is read only after all readInt Contents records, matching its place at the end of
         // writeToParcel.
         val s2 = parcel.readString()
         return VideoTimeIndexItem(s, arrayList, s2!!)
      }

      override fun newArray(i: Int): Array<VideoTimeIndexItem?> {
         return arrayOfNulls(i)
      }
   }

   companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<VideoTimeIndexItem> = Creator()
   }
}
