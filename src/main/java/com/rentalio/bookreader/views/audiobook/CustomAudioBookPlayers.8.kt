package com.rentalio.bookreader.views.audiobook

import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.rentalio.bookreader.views.audiobook.controllers.HDKitabooAudioBookController
import com.rentalio.bookreader.views.audiobook.services.AudioBookService
import com.rentalio.bookreader.views.audiobook.theme.AudioVideoBookThemeVo
import com.rentalio.bookreader.views.audiobook.views.AudioBookMarkFragment
import com.rentalio.bookreader.views.audiobook.views.AudioBookSeekBar
import com.rentalio.bookreader.views.audiobook.views.AudioChaptersFragment
import com.rentalio.commons.renderClient.action.Actions
import com.rentalio.commons.renderClient.bus.RxBus
import com.rentalio.commons.utils.Utils
import com.rentalio.customui.datamodel.BookMarkVO
import com.rentalio.epubreader.R
import com.rentalio.exoplayer3.Player
import com.rentalio.exoplayer3.SimpleExoPlayer

/*
 * Player layout for audio and video books.
 */
class CustomAudioBookPlayers : RelativeLayout, View.OnClickListener, Player.EventListener,
    HDKitabooAudioBookController.OnSleepTimerSetListener {

    private var intent: Intent? = null
    private var rxBus: RxBus? = null
    private lateinit var connection: ServiceConnection
    private lateinit var audioSeekBar: AudioBookSeekBar
    private lateinit var bookMarkVOs: ArrayList<BookMarkVO>

    //    Audio and video book theme
    private lateinit var audioVideoBookTheme: AudioVideoBookThemeVo
    private var isPlaying = false
    private var simpleExoPlayer: SimpleExoPlayer? = null
    private var playingChapterPosition: Int = 0
    private var currentFragment: Fragment? = null

    private val bookId: Long

    private var mAudioUrl: String
    private var mIsFullScreenClicked = false

    private val isAudio: Boolean
    private var isOnlineVideoPlaying = false
    private val audioImageUrl: String

    /**
     * Full screen stretches the video area to match the parent and hides the chapter titles.
     * mIsFullScreenClicked records that this mode was entered.
     */
    private fun setVideoFullScreen() {
        mIsFullScreenClicked = true
        val playerFrameLayoutParams =
            findViewById<RelativeLayout>(R.id.videoPlayArea).layoutParams as RelativeLayout.LayoutParams
        playerFrameLayoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT
        playerFrameLayoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT
        findViewById<RelativeLayout>(R.id.videoPlayArea).layoutParams = playerFrameLayoutParams
        findViewById<RelativeLayout>(R.id.videoChapterTitlesRelativeLayout).visibility = View.GONE
    }

    /**
     * When the sleep timer ends, it stops the countdown, hides the remaining-time label, resets
     * the stored hours, minutes, seconds and position to 0, and pauses playback.
     */
    internal fun sleepTimeFinished() {
        com.rentalio.exoplayer3.util.Log.d("tick", "gone")
        stopCountDownTimer()
        Log.d("tick", "cancelled")
        findViewById<TextView>(R.id.tvSleepTime).visibility = View.GONE
        Utils.insertSharedPrefernceIntValues(context, "sleep_hours", "sleep_hours", 0)
        Utils.insertSharedPrefernceIntValues(context, "sleep_mins", "sleep_mins", 0)
        Utils.insertSharedPrefernceIntValues(context, "sleep_secs", "sleep_secs", 0)
        Utils.insertSharedPrefernceIntValues(context, "position", "position", 0)
        setPlayPause(false)
    }


    private fun startBoundService() {
        intent = Intent(context, AudioBookService::class.java).also{it.putExtra("audioUrl", mAudioUrl)}
        intent?.putExtra("isOnline", isOnlineVideoPlaying)
        intent?.putExtra("imageThumbnail", audioImageUrl)
        intent?.putExtra("bookId", bookId)
        intent?.putExtra("isAudio", isAudio)
        val bundle = Bundle()
        // Audio sends the audio model and video sends the video model under the same "chapters"
        // key, so the service has to read it according to "isAudio".
        if (isAudio)
            bundle.putParcelable("chapters", getHdAutoBookModel())
        else
            bundle.putParcelable("chapters", getHdVideoBookModel())
        intent?.putExtras(bundle)
        context.bindService(
            intent,
            connection, Context.BIND_AUTO_CREATE
        )
        // The service is always bound, but it is started only while the "AudioServiceState"
        // preference is false. This keeps a service already marked as running from being started
        // again.
        if (!Utils.getSharedPreferenceBooleanValue(context, "AudioServiceState", false))
            context.startService(intent)
    }

    private fun unbindService() {
        // This must pair with the bind in startBoundService. Unbinding a connection that was never
        // bound throws IllegalArgumentException.
        context.unbindService(connection)
    }

    private fun updateBookMarkIcon(start: Long, end: Long) {
        Log.e("sets", "$start $end")
        var found = false
        for (i in 0 until bookMarkVOs.size) {
            val seek = bookMarkVOs[i].folioID.toLong()
            // Both bounds are inclusive, so a bookmark exactly at start or end counts. folioID
            // holds the bookmark time and must parse as a Long.
            if (start <= seek && seek <= end) {
                found = true
                break
            }
        }
        // Audio and video use separate views, and each gets its own glyph for the found and
        // not-found states.
        if (found) {
            if (isAudio) {
                findViewById<TextView>(R.id.audioBookMarkTextViewView).text = "\u04bc"
                findViewById<TextView>(R.id.audioBookMarkTextViewView).setTextColor(
                    Color.parseColor(
                        audioVideoBookTheme.audioVideoBookPlayer.toppanel.iconsColor
                    )
                )
                Log.e("set", "blue")
            }
            else {
                findViewById<TextView>(R.id.videoBookMarkImageView).text = "\u018f"
                findViewById<TextView>(R.id.videoBookMarkImageView).setTextColor(
                    Color.parseColor(
                        audioVideoBookTheme.audioVideoBookPlayer.toppanel.iconsColor
                    )
                )
            }
        } else {
            if (isAudio) {
                findViewById<TextView>(R.id.audioBookMarkTextViewView).text = "\u018f"
                findViewById<TextView>(R.id.audioBookMarkTextViewView).setTextColor(
                    Color.parseColor(
                        audioVideoBookTheme.audioVideoBookPlayer.toppanel.iconsColor
                    )
                )
            }
            else
            {
                findViewById<TextView>(R.id.videoBookMarkImageView).text = "\u04bc"
                findViewById<TextView>(R.id.videoBookMarkImageView).setTextColor(
                    Color.parseColor(
                        audioVideoBookTheme.audioVideoBookPlayer.toppanel.iconsColor
                    )
                )
            }
        }
    }


    private fun updateBookMarksInFragment() {
        if (currentFragment is AudioBookMarkFragment) {
            (currentFragment as AudioBookMarkFragment).updateBookMarks()
        }
    }

    private fun updateChaptersInFragment() {
        if (currentFragment is AudioChaptersFragment) {
            (currentFragment as AudioChaptersFragment).updateList(playingChapterPosition - 1,isPlaying)
        }
    }

    fun deleteBookMark(bookMark: BookMarkVO) {
        // The list is changed first so that the icon, the controller's bookmark set and the seek
        // bar tick marks all rebuild from the shortened list.
        bookMarkVOs.remove(bookMark)
        Log.e("after delete", "" + bookMarkVOs.size)
        setIconForBookMark(bookMark.currentTime)
        HDKitabooAudioBookController.initAllBookMarks(bookMarkVOs)
        audioSeekBar.setTickMarkCount(bookMarkVOs)
    }


    fun doProgressChange(playerPosition: Int, fromUser: Boolean) {
        if (fromUser) {
            // playerPosition is in seconds and the player seeks in milliseconds, so 90 becomes
            // 90000. The seek bar is updated only for user moves, since other changes come from
            // the player itself.
            simpleExoPlayer!!.seekTo((playerPosition * 1000).toLong())
            audioSeekBar.setProgress(playerPosition)
        }
        if (isAudio) {
            // Each toc url carries the chapter start in seconds after the "=", so the text after
            // the first "=" must parse as a Long. A url with no "=" throws here. At or before the
            // first chapter start, no row in the chapter list is highlighted (-1).
            if (playerPosition.toLong() <= getHdAutoBookModel().toc[0].url.split("=")[1].toLong())
                if (currentFragment is AudioChaptersFragment)
                    (currentFragment as AudioChaptersFragment).updateList(-1,isPlaying)
            for (i in getHdAutoBookModel().toc.indices) {
                // The start is lowered by one so the strict ">" below still matches a position
                // equal to the chapter start. For example, a chapter at 30 gives start 29, so
                // position 30 falls into it.
                val start =
                    getHdAutoBookModel().toc[i].url.split("=")[1].toLong() - 1
                // The last chapter gets end 0, which the test below reads as "no upper bound", so
                // every position past its start belongs to it.
                val end: Long = if (i != getHdAutoBookModel().toc.size - 1)
                    getHdAutoBookModel().toc[i + 1].url.split("=")[1].toLong()
                else
                    0
                // Matching is start-inclusive and end-exclusive. A position equal to the next
                // chapter's start belongs to the next chapter.
                if (playerPosition > start && (end == 0L || playerPosition < end)) {
                    // playingChapterPosition is 1-based. The chapter list and the fragment take it
                    // minus one.
                    playingChapterPosition = i + 1
                    findViewById<TextView>(R.id.audioTitleTextView).text =
                        getHdAutoBookModel().toc[i].name
                    findViewById<TextView>(R.id.chapterOfTextView).text =
                        context.getString(
                            R.string.chapter_of,
                            playingChapterPosition,
                            getHdAutoBookModel().toc.size
                        )
                    // The chapter-change event is sent only when something is subscribed to rxBus.
                    if (rxBus?.hasObservers() == true) {
                        rxBus?.send(Actions.onChapterChange())
                    }
                    updateChaptersInFragment()
                    // The bookmark icon is refreshed only when the position lands inside a
                    // chapter.
                    setIconForBookMark(playerPosition.toLong())
                }
            }

            // The previous arrow takes the disabled color on chapter 1, and the next arrow on the
            // last chapter. Both arrows are recolored on every progress change.
            if (playingChapterPosition == 1)
                findViewById<TextView>(R.id.previousAudioTextView).setTextColor(
                    Color.parseColor(
                        audioVideoBookTheme.audioVideoBookPlayer.audioVideoSlider.disabledNavigationArrowColor
                    )
                )
            else
                findViewById<TextView>(R.id.previousAudioTextView).setTextColor(
                    Color.parseColor(
                        audioVideoBookTheme.audioVideoBookPlayer.audioVideoSlider.navigationArrowColor
                    )
                )

            if (playingChapterPosition == getHdAutoBookModel().toc.size)
                findViewById<TextView>(R.id.nextAudioTextView).setTextColor(
                    Color.parseColor(
                        audioVideoBookTheme.audioVideoBookPlayer.audioVideoSlider.disabledNavigationArrowColor
                    )
                )
            else
                findViewById<TextView>(R.id.nextAudioTextView).setTextColor(
                    Color.parseColor(
                        audioVideoBookTheme.audioVideoBookPlayer.audioVideoSlider.navigationArrowColor
                    )
                )

        } else {
            // Video chapters use seek_time, also in seconds, in place of the url suffix. Positions
            // at or before the first one clear the list highlight.
            if (playerPosition.toLong() <= getHdVideoBookModel().content[0].seek_time.toLong())
                if (currentFragment is AudioChaptersFragment)
                    (currentFragment as AudioChaptersFragment).updateList(-1,isPlaying)
            for (i in getHdVideoBookModel().content.indices) {
                val start =
                    getHdVideoBookModel().content[i].seek_time.toLong() - 1
                val end: Long = if (i != getHdVideoBookModel().content.size - 1)
                    getHdVideoBookModel().content[i + 1].seek_time.toLong()
                else
                    0
                if (playerPosition > start && (end == 0L || playerPosition < end)) {
                    playingChapterPosition = i + 1
                    findViewById<TextView>(R.id.videoTitleTextView).text =
                        getHdVideoBookModel().content[i].title
                    findViewById<TextView>(R.id.chapterOfVideoTextView).text =
                        context.getString(
                            R.string.chapter_of,
                            playingChapterPosition,
                            getHdVideoBookModel().content.size
                        )
                    if (rxBus?.hasObservers() == true) {
                        rxBus?.send(Actions.onChapterChange())
                    }
                    updateChaptersInFragment()
                    // For video, the bookmark icon is not refreshed during the first two seconds
                    // of playback.
                    if(playerPosition > 2)
                        setIconForBookMark(playerPosition.toLong())
                }
            }

            if (playingChapterPosition == 1)
                findViewById<TextView>(R.id.previousVideoTextView).setTextColor(
                    Color.parseColor(
                        audioVideoBookTheme.audioVideoBookPlayer.audioVideoSlider.disabledNavigationArrowColor
                    )
                )
            else
                findViewById<TextView>(R.id.previousVideoTextView).setTextColor(
                    Color.parseColor(
                        audioVideoBookTheme.audioVideoBookPlayer.audioVideoSlider.navigationArrowColor
                    )
                )

            if (playingChapterPosition == getHdVideoBookModel().content.size)
                findViewById<TextView>(R.id.nextVideoTextView).setTextColor(
                    Color.parseColor(
                        audioVideoBookTheme.audioVideoBookPlayer.audioVideoSlider.disabledNavigationArrowColor
                    )
                )
            else
                findViewById<TextView>(R.id.nextVideoTextView).setTextColor(
                    Color.parseColor(
                        audioVideoBookTheme.audioVideoBookPlayer.audioVideoSlider.navigationArrowColor
                    )
                )
        }
    }
}
