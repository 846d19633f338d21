/*
 * Flattens an audio entry, made of three nullable strings and an optional list of optional
 * ContentItem entries, into a Parcel and rebuilds it through the nested Creator exposed as
 * CREATOR. A Parcel carries no field names, so writeToParcel and createFromParcel must walk the
 * same order: audio, chapterTitle, title, then the list block.
 */
package com.rentalio.bookreader.views.audiobook.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class FolioTimeIndex(
    val audio: String? = null,
    val chapterTitle: String? = null,
    val title: String? = null,
    val content: List<ContentItem?>? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.audio)
        out.writeString(this.chapterTitle)
        out.writeString(this.title)
        // A leading 0/1 flag marks a null list and each null item
        if (this.content == null) {
            out.writeInt(0)
            // Nothing follows the 0 flag, so the reader must not read a count after it.
            return
        } else {
            out.writeInt(1)
            // Example: content = [a, null] writes 1, 2, then 1 with a's fields, then 0.
            out.writeInt(this.content.size)
            for (contentItem in this.content) {
                if (contentItem == null) {
                    out.writeInt(0)
                } else {
                    out.writeInt(1)
                    // ContentItem writes its fields inline, so its creator must consume exactly
                    // those bytes for the next item to line up.
                    contentItem.writeToParcel(out, flags)
                }

            }
        }
    }

    class Creator : Parcelable.Creator<FolioTimeIndex> {
        override fun createFromParcel(parcel: Parcel): FolioTimeIndex {
            val audio = parcel.readString()
            val chapterTitle = parcel.readString()
            val title = parcel.readString()

            val arrayList: ArrayList<ContentItem?>?
            if (parcel.readInt() == 0) {
                arrayList = null
            } else {
                val count = parcel.readInt()
                arrayList = ArrayList<ContentItem?>(count)
                for (i2 in 0 until count) {
                    val contentItem: ContentItem?
                    contentItem = if (parcel.readInt() == 0)
                        null
                    else
                        parcelableCreator<ContentItem>().createFromParcel(parcel)
                    arrayList.add(contentItem)
                }
            }
            // arrayList is null only when the leading flag was 0, so an empty list comes back
            // empty rather than null.
            return FolioTimeIndex(audio, chapterTitle, title, arrayList)
        }

        override fun newArray(i: Int): Array<FolioTimeIndex?> {
            return arrayOfNulls(i)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FolioTimeIndex> = Creator()
    }
}
