package com.rentalio.bookreader.views.audiobook

import android.content.Context
import android.media.AudioManager
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import android.widget.NumberPicker
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.rentalio.bookreader.views.audiobook.controllers.HDKitabooAudioBookController
import com.rentalio.bookreader.views.audiobook.controllers.HDKitabooAudioBookController.OnSleepTimerSetListener
import com.rentalio.bookreader.views.audiobook.controllers.HDNarrationSpeedController
import com.rentalio.bookreader.views.audiobook.model.Content
import com.rentalio.bookreader.views.audiobook.model.FolioTimeIndex
import com.rentalio.bookreader.views.audiobook.model.HDAudioBookModel
import com.rentalio.bookreader.views.audiobook.model.HDVideoBookModel
import com.rentalio.bookreader.views.audiobook.model.TocItem
import com.rentalio.bookreader.views.audiobook.theme.AudioVideoBookThemeVo
import com.rentalio.bookreader.views.audiobook.views.AudioBookMarkFragment
import com.rentalio.bookreader.views.audiobook.views.AudioBookSeekBar
import com.rentalio.commons.utils.Utils
import com.rentalio.customui.datamodel.BookMarkVO
import com.rentalio.exoplayer3.ExoPlaybackException
import com.rentalio.exoplayer3.PlaybackParameters
import com.rentalio.exoplayer3.Player
import com.rentalio.exoplayer3.SimpleExoPlayer
import com.rentalio.exoplayer3.source.TrackGroupArray
import com.rentalio.exoplayer3.trackselection.TrackSelectionArray
import java.util.ArrayList
import java.util.Formatter
import java.util.Locale

/**
 * Audio and video book player view with playback controls, chapter navigation,
 * bookmarks and a sleep timer.
 */
class CustomAudioBookPlayers : RelativeLayout, Player.EventListener,
    View.OnClickListener, OnSleepTimerSetListener {

    /**
     * The Audio Manager
     */
    var mAudioManager: AudioManager? = null

    lateinit var clModes: ConstraintLayout

    lateinit var error_view: TextView
    /**
     * Full Screen icon check
     */
    private var mIsFullScreenClicked: Boolean = false

    private var simpleExoPlayer: SimpleExoPlayer? = null
    private var playingChapterPosition: Int = 0
    private var currentFragment: Fragment? = null
    private val lastBookMarkVOs: ArrayList<BookMarkVO>

    companion object {
        var isSoundMute: Boolean = false
    }

    private lateinit var bookMarkVOs: ArrayList<BookMarkVO>
    private var isManualPause: Boolean? = null
    private var speedPosition: Int = 0
    private val isAudio: Boolean
    private var isPlaying: Boolean = false
    private var lastPlayedPosition = 0
    private lateinit var audioVideoBookTheme: AudioVideoBookThemeVo
    lateinit var folioTimeIndexList: List<FolioTimeIndex>
    lateinit var hdAutoBookModel: HDAudioBookModel
    private var isOnlineVideoPlaying: Boolean = false
    lateinit var hdVideoBookModel: HDVideoBookModel
    lateinit var timerRecyclerView: RecyclerView
    private lateinit var audioSeekBar: AudioBookSeekBar
    private var sleepTimerSetListener: OnSleepTimerSetListener? = null
    private var countDownTimer: CountDownTimer? = null
    lateinit var npHours: NumberPicker
    lateinit var npMinutes: NumberPicker
    /**
     * Audio Book Communication to fragment
     */
    fun setCurrentFragmentData(fragment: Fragment) {
        currentFragment = fragment
        // The bookmarks are loaded into the controller before the fragment refreshes, so the
        // fragment reads the current list.
        if (currentFragment is AudioBookMarkFragment) {

            HDKitabooAudioBookController.initAllBookMarks(bookMarkVOs)

            (currentFragment as AudioBookMarkFragment).updateBookMarks()
        }
    }

    /**
     * Full Screen button text updated onConfiguration change
     */
    fun setFullScreenIcon() {
        // The value 2 is the landscape orientation constant, so the zoom-out icon is shown only in
        // landscape.
        if (resources.configuration.orientation == 2) {
            setFullScreenIconToZoomOut()
        }
    }

    /**
     * Full Screen change the text
     */
    fun setFullScreenIconToZoomOut() {
        val view = findViewById<View>(com.rentalio.epubreader.R.id.fullscreen) as TextView
        view.text = "("
    }

    /**
     * Stores whether the full screen button was clicked.
     */
    fun setFullScreenValue(fullScreen: Boolean) {
        mIsFullScreenClicked = fullScreen
    }

    /**
     * Sets the last played position.
     */
    fun setLastPlayedPosition(position: Int) {
        lastPlayedPosition = position
    }

    fun setManualPause(isManualPause: Boolean?) {
        this.isManualPause = isManualPause
    }

    fun setAudioSpeed(speedPosition: Int) {
        this.speedPosition = speedPosition
        // speedPosition must be a valid index into audioNarrationSpeedList, and the player must
        // already exist, or this throws.
        simpleExoPlayer!!.playbackParameters = PlaybackParameters(
            HDNarrationSpeedController.audioNarrationSpeedList[this.speedPosition].speedInfo
        )
        // Audio and video layouts use different speed labels, so only the label for the current
        // mode is updated.
        if (isAudio) {
            (findViewById<View>(com.rentalio.epubreader.R.id.audioSpeedTextView) as TextView)
                .text = HDNarrationSpeedController.audioNarrationSpeedList[this.speedPosition].speed
        } else {
            (findViewById<View>(com.rentalio.epubreader.R.id.videoSpeedTextView) as TextView)
                .text = HDNarrationSpeedController.audioNarrationSpeedList[this.speedPosition].speed
        }
    }

    private fun setSleepTimer(hr: Int, min: Int, sec: Int, listener: OnSleepTimerSetListener) {
        // The running timer is stopped before the new values are stored, so no tick from it can
        // run after the preferences change.
        stopCountDownTimer()
        Utils.insertSharedPrefernceIntValues(
            context,
            "sleep_hours",
            "sleep_hours",
            hr
        )
        Utils.insertSharedPrefernceIntValues(
            context,
            "sleep_mins",
            "sleep_mins",
            min
        )
        Utils.insertSharedPrefernceIntValues(
            context,
            "sleep_secs",
            "sleep_secs",
            sec
        )
        // The values are saved to preferences first and then the timer is started with the same
        // values, so the stored and running timers agree.
        setCountDownTimer(hr, min, sec, true, listener)
    }

    fun stopCountDownTimer() {
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
            Log.d("tick", "cancelled")
        }
    }

    /**
     * Unlike stopCountDownTimer, this also hides the sleep time label and zeroes the stored hours,
     * minutes, seconds and position, so a finished timer is not restored later.
     */
    fun stopTimeOnExoStateEnd() {

        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
        Log.d("tick", "cancelled")
        findViewById<TextView>(com.rentalio.epubreader.R.id.tvSleepTime).visibility = View.GONE
        Utils.insertSharedPrefernceIntValues(
            context,
            "sleep_hours",
            "sleep_hours",
            0
        )
        Utils.insertSharedPrefernceIntValues(
            context,
            "sleep_mins",
            "sleep_mins",
            0
        )
        Utils.insertSharedPrefernceIntValues(
            context,
            "sleep_secs",
            "sleep_secs",
            0
        )
        Utils.insertSharedPrefernceIntValues(
            context,
            "position",
            "position",
            0
        )
        // The listener is only known once setCountDownTimer has run, so it may still be null here.
        if (sleepTimerSetListener != null) {
            sleepTimerSetListener!!.isTimeSet(false)
        }
    }

    fun speedSetCancel() {
        Log.e("used in future", "")
    }

    fun setCountDownTimer(
        hr: Int,
        min: Int,
        sec: Int,
        isSet: Boolean,
        listener: OnSleepTimerSetListener
    ) {
        this.sleepTimerSetListener = listener
        // Hours and minutes are multiplied as Long before adding seconds, so a long timer cannot
        // overflow Int. For example, 1 h 30 min 15 s gives (3600 + 1800 + 15) * 1000 = 5,415,000
        // ms.
        val timerInMillis =
            (hr * 60L * 60 + min * 60L + sec) * 1000

        // Only one sleep timer may run at a time, so any running timer is cancelled before it is
        // replaced.
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
        countDownTimer = SleepTimerCountDown(timerInMillis, this, listener)

        countDownTimer!!.start()
        // The isSet flag decides whether starting the timer also resumes playback. A timer
        // restored without it leaves the play state unchanged.
        if (isSet) {
            setPlayPause(true)
        }
    }

    fun stringForTime(timeMs: Int): String {
        val mFormatBuilder: StringBuilder
        val mFormatter: Formatter
        mFormatBuilder = StringBuilder()
        mFormatter = Formatter(mFormatBuilder, Locale.getDefault())
        // Integer division drops milliseconds. For example, 3,725,000 ms gives 3725 s, which is
        // 1:02:05.
        val totalSeconds = timeMs / 1000

        val seconds = totalSeconds % 60
        val minutes = totalSeconds / 60 % 60
        val hours = totalSeconds / 3600

        // The builder is reset so that only this call's output is returned.
        mFormatBuilder.setLength(0)
        // Without hours, this form still shows a zero hour field, for example 00:02:05, while
        // stringForTimeSeekbar shows 02:05.
        return if (hours > 0)
            mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
        else
            mFormatter.format("%02d:%02d:%02d", hours, minutes, seconds).toString()
    }

    fun stringForTimeSeekbar(timeMs: Int): String {
        val mFormatBuilder: StringBuilder
        val mFormatter: Formatter
        mFormatBuilder = StringBuilder()
        mFormatter = Formatter(mFormatBuilder, Locale.getDefault())
        val totalSeconds = timeMs / 1000

        val seconds = totalSeconds % 60
        val minutes = totalSeconds / 60 % 60
        val hours = totalSeconds / 3600

        mFormatBuilder.setLength(0)
        return if (hours > 0)
            mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
        else
            mFormatter.format("%02d:%02d", minutes, seconds).toString()
    }

    fun tapOnPlayPause(
        content: TocItem,
        playingChapterPosition: Int,
        isCurrentItem: Boolean
    ) {
        // Tapping the current chapter only toggles play and pause. Any other chapter seeks to its
        // start and updates the title and chapter count.
        if (isCurrentItem && isPlaying)
            setPlayPause(false)
        else if (isCurrentItem && !isPlaying) {
            setPlayPause(true)
        } else {
            // Playback is resumed before the seek, so choosing a different chapter always ends up
            // playing from that chapter's start.
            setPlayPause(true)
            // The chapter url carries its start time in seconds after "="
            val seek_time = content.url.split("=")
            simpleExoPlayer!!.seekTo(seek_time[1].toLong() * 1000)
            this.playingChapterPosition = playingChapterPosition
            if (isAudio) {
                findViewById<TextView>(com.rentalio.epubreader.R.id.audioTitleTextView).text =
                    content.name
                findViewById<TextView>(com.rentalio.epubreader.R.id.chapterOfTextView).text =
                    resources.getString(
                        com.rentalio.epubreader.R.string.chapter_of, this.playingChapterPosition,
                        hdAutoBookModel.toc.size
                    )
            }
        }
    }

    fun tapOnVideoPlayPause(
        content: Content,
        playingChapterPosition: Int,
        isCurrentItem: Boolean
    ) {
        // Same rules as tapOnPlayPause, but the start time comes from the content item rather than
        // from a url.
        if (isCurrentItem && isPlaying)
            setPlayPause(false)
        else if (isCurrentItem && !isPlaying)
            setPlayPause(true)
        else {
            setPlayPause(true)
            // The seek time is in seconds and is converted to milliseconds for the player. For
            // example, 90 becomes 90,000.
            val seekTime = content.seek_time
            simpleExoPlayer!!.seekTo(seekTime.toLong() * 1000)
            this.playingChapterPosition = playingChapterPosition
            (findViewById<View>(com.rentalio.epubreader.R.id.videoTitleTextView) as TextView)
                .setText(content.title)
            findViewById<TextView>(com.rentalio.epubreader.R.id.chapterOfVideoTextView).text =
                (resources.getString(
                    com.rentalio.epubreader.R.string.chapter_of,
                    this.playingChapterPosition,
                    hdVideoBookModel.content.size
                ))
        }
    }

    override fun onLoadingChanged(isLoading: Boolean) {
        // Do nothing.
    }

    override fun onTracksChanged(
        trackGroups: TrackGroupArray,
        trackSelections: TrackSelectionArray
    ) {
        // Do nothing.
    }

    override fun onPlayerError(error: ExoPlaybackException) {

    }

    fun updateBookmark() {
        // The bookmarks are read from storage before they are passed to the controller and the
        // seek bar ticks, so all three show the same list.
        fetchAndSetBookMarkFromDB(true)
        HDKitabooAudioBookController.initAllBookMarks(bookMarkVOs)
        audioSeekBar.setTickMarkCount(bookMarkVOs)
    }

    fun updatePlayAndProgress(
        playWhenReady: Boolean,
        playing: Boolean,
        current: Long,
        button: Int
    ) {
        // -2: previous chapter, -1: next chapter, anything else: play/pause state
        when (button) {
            -2 -> {
                // Position 1 is treated as the first chapter, so "previous" does nothing there.
                if (playingChapterPosition != 1)
                    previousChapter()
            }
            -1 -> nextChapter()
            else -> {
                // When playWhenReady is false, the player's own playWhenReady decides the state
                // instead of the playing argument.
                if (playWhenReady)
                    setPlayPause(playing)
                else if (simpleExoPlayer!!.playWhenReady)
                    setPlayPause(true)
                else
                    setPlayPause(false)
            }
        }
    }

    /**
     * Constructor for audio books.
     */
    constructor(
        context: Context, isOnlineVideoPlaying: Boolean,
        mAudioUrl: String, title: String?, subTitle: String?, lastPlayedPosition: Int,
        isEpub3Book: Long, chapterOfValue: Long, hr: Int, min: Int, sec: Int, autoTimer: Boolean,
        audioVideoBookTheme: AudioVideoBookThemeVo, lastBookMarkVOs: ArrayList<BookMarkVO>,
        hdAutoBookModel: HDAudioBookModel,
        folioTimeIndexList: List<FolioTimeIndex>
    )
            : this(
        context,
        isOnlineVideoPlaying,
        mAudioUrl,
        title,
        subTitle,
        lastPlayedPosition,
        isEpub3Book,
        chapterOfValue,
        hr,
        min,
        sec,
        autoTimer,
        audioVideoBookTheme,
        lastBookMarkVOs
    ) {
        // Both models are lateinit. Only the one matching this constructor is set, so the other
        // must not be read.
        this.hdAutoBookModel = hdAutoBookModel
        this.folioTimeIndexList = folioTimeIndexList
        this.audioVideoBookTheme = audioVideoBookTheme
        this.isOnlineVideoPlaying = isOnlineVideoPlaying
        // The bookmark list is created before inflateUiAndStartService runs, because that call may
        // read it.
        this.bookMarkVOs = ArrayList()
        inflateUiAndStartService()
        Log.e("cons", "call")
    }

    /**
     * Constructor for video books.
     */
    constructor(
        context: Context, isOnlineVideoPlaying: Boolean,
        mAudioUrl: String, title: String?, subTitle: String?, lastPlayedPosition: Int,
        isEpub3Book: Long, chapterOfValue: Long, hr: Int, min: Int, sec: Int, autoTimer: Boolean,
        audioVideoBookTheme: AudioVideoBookThemeVo, lastBookMarkVOs: ArrayList<BookMarkVO>,
        hdVideoBookModel: HDVideoBookModel,
        videoTimeIndexItem: List<FolioTimeIndex>
    )
            : this(
        context,
        isOnlineVideoPlaying,
        mAudioUrl,
        title,
        subTitle,
        lastPlayedPosition,
        isEpub3Book,
        chapterOfValue,
        hr,
        min,
        sec,
        autoTimer,
        audioVideoBookTheme,
        lastBookMarkVOs
    ) {
        // Here folioTimeIndexList holds the video time index, so code that reads it serves both
        // audio and video books.
        this.hdVideoBookModel = hdVideoBookModel
        this.folioTimeIndexList = videoTimeIndexItem
        this.audioVideoBookTheme = audioVideoBookTheme
        this.isOnlineVideoPlaying = isOnlineVideoPlaying
        this.bookMarkVOs = ArrayList()
        inflateUiAndStartService()
    }
}
