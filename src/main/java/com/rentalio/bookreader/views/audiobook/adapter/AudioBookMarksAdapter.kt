/*
 * Shows audiobook bookmarks in a RecyclerView, one row per BookMarkVO. Each row has the saved time
 * shifted from UTC to the device's zone, the bookmark's title, its playback position and a delete
 * control, coloured partly from the Sidepanel theme. The list comes from the constructor or from
 * updateBookMark. A row tap asks the AudioBookMarkClick given to setBookMarkDeleteClick to play
 * that bookmark, and a tap on the delete control asks it to delete the bookmark.
 */
package com.rentalio.bookreader.views.audiobook.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.rentalio.bookreader.utils.Typefaces
import com.rentalio.bookreader.views.audiobook.theme.Sidepanel
import com.rentalio.commons.utils.Utils
import com.rentalio.customui.datamodel.BookMarkVO
import com.rentalio.epubreader.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Formatter
import java.util.Locale
import java.util.TimeZone
import utils.TabletUtils

@SuppressLint("SimpleDateFormat")
open class AudioBookMarksAdapter(val activity: FragmentActivity,
                            private var bookMarkList: ArrayList<BookMarkVO>,
                            val theme: Sidepanel) : RecyclerView.Adapter<AudioBookMarksAdapter.ViewHolder>() {
    /**
     * Late-initialized, so a tap before setBookMarkDeleteClick throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var audioBookMarkClick: AudioBookMarkClick
    /**
     * Reads dateTime as UTC in the yyyy-MM-dd HH:mm:ss.SSS pattern and writes it in the device's
     * default zone using dateFormat, or that same full pattern when dateFormat is null or empty.
     * Both formatters use the locale from the language_code resource, and the result goes through
     * Utils.getDateFormat. On a ParseException the raw dateTime goes there instead. With the
     * device at UTC+2, a stored 08:00:00.000 comes out as 10:00 AM in the h:mm a part.
     */
    open fun getDateInLocalFormat(dateTime: String?, dateFormat: String?): String? {
        val language: String = activity.getString(R.string.language_code)
        val localFormat: SimpleDateFormat
        if (TextUtils.isEmpty(dateFormat)) {
            localFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale(language))
            localFormat.timeZone = TimeZone.getDefault()
        } else {
            localFormat = SimpleDateFormat(dateFormat, Locale(language))
            localFormat.timeZone = TimeZone.getDefault()
        }
        val utcFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale(language))
        utcFormat.timeZone = TimeZone.getTimeZone("UTC")
        return try {
            val date = utcFormat.parse(dateTime)
            Utils.getDateFormat(localFormat.format(date))
        } catch (e: ParseException) {
            Utils.getDateFormat(dateTime)
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int {
        return bookMarkList.size
    }

    fun setBookMarkDeleteClick(deleteBookMarkClick: AudioBookMarkClick) {
        audioBookMarkClick = deleteBookMarkClick
    }

    interface AudioBookMarkClick {
        fun playBookMark(position: Int, audioBookMarkVO: BookMarkVO)
        fun onBookMarkDeleteClick(position: Int, audioBookMarkVO: BookMarkVO)
    }

    @SuppressLint("SetTextI18n")
    fun stringForTime(timeMs: Int): String {
        val mFormatBuilder: StringBuilder = StringBuilder()
        val mFormatter: Formatter = Formatter(mFormatBuilder, Locale.getDefault())
        val totalSeconds = timeMs
        val seconds = totalSeconds % 60
        val minutes = totalSeconds / 60 % 60
        val hours = totalSeconds / 3600
        mFormatBuilder.setLength(0)
        return if (hours > 0) {
            mFormatter.format("%02d:%02d:%02d", hours, minutes, seconds).toString()
        } else {
            mFormatter.format("%02d:%02d:%02d", hours, minutes, seconds).toString()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateBookMark(bookMarkList: ArrayList<BookMarkVO>) {
        this.bookMarkList = bookMarkList
        notifyDataSetChanged()
    }

    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val calendar = Calendar.getInstance()
        val fmt = SimpleDateFormat("hh:mm a dd MMM yyyy")
        val bookMarkDate = getDateInLocalFormat(bookMarkList[position].dateTime,"h:mm a dd MMM yyyy")
        // The formatted date, uppercased, goes to the view with id bookMarkTitleTextView, and the
        // bookmark title goes to bookMarkDateTextView.
        holder.itemView.findViewById<TextView>(R.id.bookMarkTitleTextView).text = bookMarkDate.toString().uppercase(Locale.getDefault())
        holder.itemView.findViewById<TextView>(R.id.bookMarkDateTextView).text = bookMarkList[position].bookmarkTitle
        holder.itemView.findViewById<TextView>(R.id.bookMarkDurationTextView).text = stringForTime(bookMarkList[position].currentTime)
        // for applying theme
        holder.itemView.findViewById<TextView>(R.id.bookMarkTitleTextView).setTextColor(Color.parseColor(theme.deleteIconColor))
        // Color.parseColor throws IllegalArgumentException if a theme color string is not a valid
        // color.
        holder.itemView.findViewById<TextView>(R.id.bookMarkDateTextView).setTextColor(Color.parseColor(theme.selectedChapter.titleColor))
        holder.itemView.findViewById<TextView>(R.id.bookMarkDurationTextView).setTextColor(Color.parseColor(theme.selectedChapter.chapterTimeColor))
        val fontFamily = Typefaces.get(this.activity, this.activity.resources.getString(R.string.kitaboo_font_file_name))
        holder.itemView.findViewById<TextView>(R.id.deleteBookMarkTextView).typeface = fontFamily
        // The delete control shows the glyph C in a font named by a string resource, in a fixed
        // color instead of a theme one.
        holder.itemView.findViewById<TextView>(R.id.deleteBookMarkTextView).text = "C"
        holder.itemView.findViewById<TextView>(R.id.deleteBookMarkTextView).setTextColor(Color.parseColor("#49567e"))
        holder.itemView.findViewById<TextView>(R.id.deleteBookMarkTextView).setOnClickListener {
            // Both listeners read holder.adapterPosition at tap time, so the index and the item
            // follow any shift in the list since the row was bound.
            audioBookMarkClick.onBookMarkDeleteClick(holder.adapterPosition, bookMarkList[holder.adapterPosition])
            Log.e("ids", "" + bookMarkList[holder.adapterPosition].localID)
        }

        holder.itemView.setOnClickListener { audioBookMarkClick.playBookMark(holder.adapterPosition, bookMarkList[holder.adapterPosition]) }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Phones and larger screens get different row layouts; both must contain every id that
        // onBindViewHolder looks up.
        if (TabletUtils.isPhone(parent.context)) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.audio_bookmarks_row, parent, false)
            return ViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.audio_bookmarks_row_tab, parent, false)
            return ViewHolder(view)
        }

    }
}
