/*
 * Lists the chapters of either an audiobook (TocItem list) or a video (Content list), the choice
 * fixed by isAudio in the secondary constructors. Each bound row shows a title and a formatted
 * duration, colored from the Sidepanel theme, with the row at chapterPosition highlighted and its
 * play icon following isPlaying. Taps on the row or its play button go, with the current adapter
 * position, to the AudioChaptersClick given through setChaptersClick. Callers change
 * chapterPosition or isPlaying and then refresh the adapter to move the highlight or swap the
 * icon.
 */
package com.rentalio.bookreader.views.audiobook.adapter

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import com.rentalio.bookreader.utils.Typefaces
import com.rentalio.bookreader.views.audiobook.model.Content
import com.rentalio.bookreader.views.audiobook.model.RingDrawable
import com.rentalio.bookreader.views.audiobook.model.TocItem
import com.rentalio.bookreader.views.audiobook.theme.Sidepanel
import com.rentalio.epubreader.R

import java.util.Formatter
import java.util.Locale

import utils.TabletUtils

class AudioBookChaptersAdapter(val activity: FragmentActivity, var playingChapterPosition: Int, var audioPlaying: Boolean, val theme: Sidepanel, fromDash: Boolean) : RecyclerView.Adapter<AudioBookChaptersAdapter.ViewHolder>(){
    /**
     * Must be set through setChaptersClick before any row is tapped, or the click handlers throw
     * because this lateinit was never assigned.
     */
    private lateinit var chaptersClick: AudioChaptersClick
    /**
     * Only one of the two lists is filled, by whichever secondary constructor is used; the primary
     * constructor alone leaves both null.
     */
    private var chaptersList: List<TocItem>? = null
    private var videoChapterList:ArrayList<Content>? = null
    lateinit var ring: RingDrawable
    /**
     * Stays -1 until a highlighted row is bound; binding other rows never resets it, so it keeps
     * the last highlighted position.
     */
    var selectedPosition = -1
    /**
     * Copied from the constructor argument and then changed directly by callers; -1 means no row
     * is highlighted.
     */
    var chapterPosition = playingChapterPosition
    var isPlaying = audioPlaying
    var isAudio = false
    constructor(activity: FragmentActivity,playingChapterPosition: Int,audioPlaying: Boolean,theme: Sidepanel,fromDash: Boolean,isAudio:Boolean,chapterList:List<TocItem>?)
            : this(activity,playingChapterPosition,audioPlaying,theme,fromDash) {
                this.isAudio = isAudio
                this.chaptersList = chapterList
    }
    constructor(activity: FragmentActivity,playingChapterPosition: Int,audioPlaying: Boolean,theme: Sidepanel,fromDash: Boolean,isAudio:Boolean,chapterList:ArrayList<Content>)
            : this(activity,playingChapterPosition,audioPlaying,theme,fromDash) {
        this.isAudio = isAudio
        this.videoChapterList = chapterList
    }

    fun setChaptersClick(audioChaptersClick: AudioChaptersClick) {
        chaptersClick = audioChaptersClick
    }

    override fun getItemCount(): Int {
       // The count comes from the list matching isAudio, and the !! throws if that list was not
       // passed in.
       return if (isAudio) {
           chaptersList!!.size
        } else {
            videoChapterList!!.size
        }
    }
    /**
     * Treats its argument as whole seconds: 3725 gives 1 hour, 2 minutes, 5 seconds, shown as
     * "1:02:05", while 125 has no hours and shows as "02:05".
     */
    fun stringForTime(timeMs: Int): String {
        val mFormatBuilder = StringBuilder()
        val mFormatter = Formatter(mFormatBuilder, Locale.getDefault())
        val totalSeconds = timeMs
        val seconds = totalSeconds % 60
        val minutes = totalSeconds / 60 % 60
        val hours = totalSeconds / 3600
        mFormatBuilder.setLength(0)
        // The hours field appears only when nonzero, so shorter chapters use the two-field form.
        return if (hours > 0) {
            mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
        } else {
            mFormatter.format("%02d:%02d", minutes, seconds).toString()
        }
    }

    interface AudioChaptersClick {
        fun onAudioChapterClick(position: Int,chapter: TocItem)
        fun onVideoChapterClick(position: Int,chapter: Content)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return if (TabletUtils.isTablet(parent.context)) {
            val view: View = LayoutInflater.from(parent.context).inflate(R.layout.audio_book_chapter_row, parent, false)
            ViewHolder(view)
        } else {
            val view: View = LayoutInflater.from(parent.context).inflate(R.layout.audio_book_chapter_row_tab, parent, false)
            ViewHolder(view)
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (isAudio){
            holder.itemView.findViewById<TextView>(R.id.chapterTitleTextView).text = chaptersList?.get(position)!!.name
            // the chapter duration in seconds follows the "=" in the url
            val url =
                chaptersList!![position].url.split("=")
            // url[1] is the text between the first and second "=", so for a url ending in "=125"
            // the row shows "02:05"; it must parse as an Int or binding throws.
            holder.itemView.findViewById<TextView>(R.id.chapterDurationTextView).text =
                stringForTime(url[1].toInt())
        }else{
            holder.itemView.findViewById<TextView>(R.id.chapterTitleTextView).text = videoChapterList?.get(position)!!.title
            // seek_time is converted to Int and formatted as seconds, the same way as the audio
            // durations.
            holder.itemView.findViewById<TextView>(R.id.chapterDurationTextView).text =
                stringForTime(videoChapterList!![position].seek_time.toInt())
        }

        /**
         * A new ring is made on every bind and replaces the field, so the field holds the ring of
         * the most recently bound row.
         */
        ring = RingDrawable(3f, 60f)
        ring.setUseLevel(false)
        Typefaces.get(activity, activity.resources.getString(R.string.kitaboo_font_file_name))
        /**
         * Highlighted colors are used only for the row matching chapterPosition; every other row
         * falls to the else branch and gets the theme's normal colors, which also resets recycled
         * rows.
         */
        if (position == chapterPosition && chapterPosition != -1) {
            holder.itemView.findViewById<TextView>(R.id.chapterTitleTextView).setTextColor(Color.parseColor(theme.selectedChapter.titleColor))
            holder.itemView.findViewById<TextView>(R.id.chapterDurationTextView).setTextColor(Color.parseColor(theme.selectedChapter.chapterTimeColor))
            holder.itemView.findViewById<TextView>(R.id.chapterPlayTextView).setTextColor(Color.parseColor(theme.selectedChapter.iconColor))
            holder.itemView.findViewById<TextView>(R.id.chapterPlayTextView).background = activity.getDrawable(R.drawable.audio_chapter_play_circle)
            ring.setColor(Color.parseColor(theme.selectedChapter.iconColor))
            holder.itemView.findViewById<TextView>(R.id.chapterPlayRingTextView).setTextColor(Color.parseColor(theme.selectedChapter.iconColor))
            // The highlighted row's play icon depends on isPlaying, replacing the background set
            // just above.
            if (isPlaying)
            holder.itemView.findViewById<TextView>(R.id.chapterPlayTextView).background = activity.getDrawable(R.drawable.play_pause_circle_play_vector)
            else{

            holder.itemView.findViewById<TextView>(R.id.chapterPlayTextView).background = activity.getDrawable(R.drawable.play_pause_circle_pause_vector)
            }
            selectedPosition = position
        }else{
            // Non-highlighted rows always get the play vector, whatever isPlaying is.
            holder.itemView.findViewById<TextView>(R.id.chapterTitleTextView).setTextColor(Color.parseColor(theme.titleColor))
            holder.itemView.findViewById<TextView>(R.id.chapterDurationTextView).setTextColor(Color.parseColor(theme.timeColor))
            holder.itemView.findViewById<TextView>(R.id.chapterPlayTextView).background = activity.getDrawable(R.drawable.play_pause_circle_play_vector)
            holder.itemView.findViewById<TextView>(R.id.chapterPlayTextView).setTextColor(Color.parseColor(theme.iconsColor))
             ring.setColor(Color.parseColor(theme.iconsColor))
            holder.itemView.findViewById<TextView>(R.id.chapterPlayRingTextView).setTextColor(Color.parseColor(theme.iconsColor))
        }
        /**
         * holder.adapterPosition is read when the tap happens rather than capturing position at
         * bind time, so the reported index follows items that have moved since binding.
         */
        holder.itemView.findViewById<TextView>(R.id.chapterPlayTextView).setOnClickListener {
            if (isAudio){
                chaptersList?.get(holder.adapterPosition)?.run {
                    chaptersClick.onAudioChapterClick(holder.adapterPosition,this)
                }
            }else{
                videoChapterList?.get(holder.adapterPosition)?.run {
                    chaptersClick.onVideoChapterClick(holder.adapterPosition,this)
                }
            }

        }
        /**
         * A tap anywhere on the row reports the same chapter as a tap on its play button.
         */
        holder.itemView.setOnClickListener {
            if (isAudio){
                chaptersList?.get(holder.adapterPosition)?.run {
                    chaptersClick.onAudioChapterClick(holder.adapterPosition,this)
                }
            }else{
                videoChapterList?.get(holder.adapterPosition)?.run {
                    chaptersClick.onVideoChapterClick(holder.adapterPosition,this)
                }
            }
        }
    }
    /**
     * Extension usable only inside this adapter; the vertical divider is added only if the
     * drawable resource resolves, otherwise nothing changes.
     */
    fun RecyclerView.setDivider(@DrawableRes drawableRes: Int) {
        val divider = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        val drawable: Drawable? = ContextCompat.getDrawable(context, drawableRes)
        drawable?.run {
            divider.setDrawable(this)
            addItemDecoration(divider)
        }
    }

}
