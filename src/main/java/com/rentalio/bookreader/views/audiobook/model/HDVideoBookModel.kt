/*
 * Serializes a video book, a list of Content entries followed by a non-null description and title,
 * to a Parcel and restores it in the same order through CREATOR.
 */
package com.rentalio.bookreader.views.audiobook.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class HDVideoBookModel(
   val content: ArrayList<Content>,
   val description: String,
   val title: String
) : Parcelable {
   override fun describeContents(): Int {
      return 0
   }

   override fun writeToParcel(out: Parcel, flags: Int) {
      // The size goes first so createFromParcel knows how many Content records to read before the
      // strings.
      out.writeInt(this.content.size)

      for (content in this.content) {
         content.writeToParcel(out, flags)
      }

      out.writeString(this.description)
      out.writeString(this.title)
   }

   class Creator : Parcelable.Creator<HDVideoBookModel> {
      override fun createFromParcel(parcel: Parcel): HDVideoBookModel {
         val readInt = parcel.readInt()
         val arrayList = ArrayList<Content>(readInt)

         for (i in 0 until readInt) {
            arrayList.add(parcelableCreator<Content>().createFromParcel(parcel))
         }

         // Arguments are evaluated left to right, so description is read before title; !! turns a
         // null string into a NullPointerException.
         return HDVideoBookModel(arrayList, parcel.readString()!!, parcel.readString()!!)
      }

      override fun newArray(i: Int): Array<HDVideoBookModel?> {
         return arrayOfNulls(i)
      }
   }

   companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<HDVideoBookModel> = Creator()
   }
}
