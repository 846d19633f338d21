/*
 * Shows player controls for an audio book or a video book and drives an ExoPlayer that belongs to
 * a bound AudioBookService. A secondary constructor stores the model, folio index and theme, then
 * inflates the matching layout; that setup decrypts a local file, binds and starts the service and
 * loads bookmarks. Once the service connects, the view takes the service's player, listens to it,
 * and 100 ms later seeks to the saved position and sets the play state. Clicks mostly go to the
 * audio book controller's static calls, while public methods such as playPause, nextChapter,
 * doProgressChange and saveBookMarkData change the player and labels directly. Chapter starts come
 * from the seconds after "=" in each toc url or from each video item's seek_time, and
 * playingChapterPosition counts from 1; the timer's remaining time and chosen row persist in
 * shared preferences.
 */
package com.rentalio.bookreader.views.audiobook

import android.app.Dialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.media.AudioManager
import android.os.CountDownTimer
import android.os.Handler
import android.os.IBinder
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.NumberPicker
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.rentalio.bookreader.views.audiobook.controllers.HDKitabooAudioBookController
import com.rentalio.bookreader.views.audiobook.model.AudioSleepTimerModel
import com.rentalio.bookreader.views.audiobook.model.ContentItem
import com.rentalio.bookreader.views.audiobook.model.FolioTimeIndex
import com.rentalio.bookreader.views.audiobook.model.HDAudioBookModel
import com.rentalio.bookreader.views.audiobook.model.HDVideoBookModel
import com.rentalio.bookreader.views.audiobook.services.AudioBookService
import com.rentalio.bookreader.views.audiobook.theme.AudioVideoBookThemeVo
import com.rentalio.bookreader.views.audiobook.views.AudioBookSeekBar
import com.rentalio.commons.notifier.GlobalDataManager
import com.rentalio.commons.renderClient.action.Actions
import com.rentalio.commons.renderClient.bus.RxBus
import com.rentalio.commons.sdkDatamodel.SDKManager
import com.rentalio.commons.utils.Utils
import com.rentalio.customui.datamodel.BookMarkVO
import com.rentalio.epubreader.R
import com.rentalio.epubreader.Utility.AudioFileDecryptor
import com.rentalio.epubreader.database.DatabaseManager
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import utils.TabletUtils
import java.io.File
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.rentalio.bookreader.utils.Typefaces
import com.rentalio.bookreader.views.audiobook.controllers.HDNarrationSpeedController
import com.rentalio.bookreader.views.audiobook.views.GradientTransformation
import com.rentalio.commons.Constants.PlayerUIConstants
import com.sdsmdg.harjot.longshadows.LongShadowsImageView
import com.squareup.picasso.Picasso
import jp.wasabeef.picasso.transformations.BlurTransformation
import android.graphics.Typeface
import android.util.AttributeSet
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.util.ArrayList
import timber.log.Timber
import android.annotation.SuppressLint
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import com.rentalio.bookreader.views.audiobook.adapter.SleepTimerAdapter
import com.rentalio.bookreader.views.audiobook.controllers.HDAudioBookMarkController
import com.rentalio.bookreader.views.audiobook.model.Content
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import androidx.core.widget.NestedScrollView
import android.os.Looper
import android.provider.Settings
import android.os.Bundle
import com.rentalio.bookreader.views.audiobook.views.AudioBookMarkFragment
import com.rentalio.bookreader.views.audiobook.views.AudioChaptersFragment
import android.graphics.drawable.Drawable
import com.rentalio.bookreader.views.audiobook.adapter.NarrationSpeedAdapter
import com.rentalio.bookreader.views.audiobook.model.AudioNarrationSpeedModel
import com.rentalio.bookreader.views.audiobook.model.TocItem
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone
import android.widget.Toast
import com.rentalio.commons.utils.DialogUtils
import filepath.FilePathHelper
import com.rentalio.bookreader.views.audiobook.controllers.HDKitabooAudioBookController.OnSleepTimerSetListener
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Tracks
import java.util.Formatter
import java.util.Locale

/*
 * View that plays audio books and video books through [AudioBookService].
 */
class CustomAudioBookPlayers(
    context: Context,
    var isOnlinePlaying: Boolean,
    private var mAudioUrl: String,
    var allFilesPath: String?,
    private val audioImageUrl: String?,
    private var lastPlayedPosition: Int,
    private val bookId: Long,
    private val userId: Long,
    private val isPlayingSong: Int,
    private val speed: Int,
    private val fullScreen: Int,
    private val isAudio: Boolean,
    audioVideoBookTheme: AudioVideoBookThemeVo,
    private val lastBookMarkVOs: ArrayList<BookMarkVO>,
) : RelativeLayout(context), Player.Listener, HDKitabooAudioBookController.OnSleepTimerSetListener, View.OnClickListener  {

    companion object {
        /**
         * Kept in the companion, so one flag is shared by every instance of this view; setSoundOff
         * and setSoundOn write it and getSoundMuteStatus reads it, so code without a player
         * reference can tell whether this view last muted the music stream.
         */
        var isSoundMute: Boolean = false

        // Applies the sleep timer chosen in the timer dialog. When playback has already
        // reached the end, no timer is set and an error is reported if apply was clicked.
        private fun onCustomTimerApplyClick(
            player: CustomAudioBookPlayers,
            position: Int,
            sleepTimerSetListener: HDKitabooAudioBookController.OnSleepTimerSetListener,
            adapter: SleepTimerAdapter,
            isSetClicked: Ref.BooleanRef,
            it: View
        ) {
            Log.e("logs","111221")
            // Only acts while the custom hours/minutes panel (clModes) is showing; when it is
            // hidden the click does nothing and the dialog stays open.
            if (player.clModes.visibility == View.VISIBLE) {
                // Duration and current position are each rendered as zero-padded hh:mm:ss and the
                // two strings are compared, so "at the end" is judged to the whole second. For
                // 3,725,400 ms: 1 hour, 62 − 60 = 2 minutes, 3725 − 3720 = 5 seconds, giving
                // "01:02:05".
                val tmpString = String.format("%02d:%02d:%02d",
                    TimeUnit.MILLISECONDS.toHours(
                        player.simpleExoPlayer?.duration!!
                    ),
                    TimeUnit.MILLISECONDS.toMinutes(
                        player.simpleExoPlayer?.duration!!
                    ) - TimeUnit.HOURS.toMinutes(
                        TimeUnit.MILLISECONDS.toHours(
                            player.simpleExoPlayer?.duration!!
                        )
                    ),
                    TimeUnit.MILLISECONDS.toSeconds(
                        player.simpleExoPlayer?.duration!!
                    ) - TimeUnit.MINUTES.toSeconds(
                        TimeUnit.MILLISECONDS.toMinutes(
                            player.simpleExoPlayer?.duration!!
                        )
                    )
                )
                // Same breakdown for the current position. Both values lose their milliseconds, so
                // a position of 3,725,100 ms against a duration of 3,725,900 ms yields the same
                // string and counts as finished.
                val tmpString2 = String.format("%02d:%02d:%02d",
                    TimeUnit.MILLISECONDS.toHours(player.simpleExoPlayer?.currentPosition!!),
                    TimeUnit.MILLISECONDS.toMinutes(
                        player.simpleExoPlayer?.currentPosition!!
                    ) - TimeUnit.HOURS.toMinutes(
                        TimeUnit.MILLISECONDS.toHours(
                            player.simpleExoPlayer?.currentPosition!!
                        )
                    ),
                    TimeUnit.MILLISECONDS.toSeconds(
                        player.simpleExoPlayer?.currentPosition!!
                    ) - TimeUnit.MINUTES.toSeconds(
                        TimeUnit.MILLISECONDS.toMinutes(
                            player.simpleExoPlayer?.currentPosition!!
                        )
                    )
                )
                // Different strings mean some time is left and a timer may be set; equal strings
                // fall to the else branch, which sets no timer.
                if (tmpString != tmpString2) {
                    // A tapped row that differs from selectedMode takes the preset path; a match
                    // takes the path that reads the hours and minutes pickers.
                    if (position != player.selectedMode) {

                        // selectedMode is written to the "position" preference and read straight
                        // back, so the preset used below is the same index the timer dialog
                        // highlights the next time it opens.
                        Utils.insertSharedPrefernceIntValues(
                            player.context,
                            "position",
                            "position",
                            player.selectedMode
                        )

                        // The preset is looked up by the stored index in the sleep mode list, so
                        // that index has to be valid for the list.
                        player.sleepTimeModel = HDNarrationSpeedController.getSleepTimerModeList().get(
                            Utils.getSharedPreferenceIntValue(
                                player.context,
                                "position",
                                "position",
                                0))
                        // The listener hears isTimeSet(true) before the countdown starts;
                        // setSleepTimer then starts the countdown and resumes playback through
                        // setCountDownTimer.
                        sleepTimerSetListener.isTimeSet(true)
                        player.setSleepTimer(player.sleepTimeModel, sleepTimerSetListener)
                        player.speedPosition  = adapter.timePosition
                        player.timerDialog.dismiss()
                    } else {
                        // The custom path stores selectedMode too, so a reopened dialog highlights
                        // the custom row again.
                        Utils.insertSharedPrefernceIntValues(
                            player.context,
                            "position",
                            "position",
                            player.selectedMode
                        )
                        // True whenever hours, minutes or both are non-zero; the only rejected
                        // pair is 0 h 0 min. For 1 h 0 min the third clause matches, for 0 h 20
                        // min the second.
                        if (player.npHours.value != 0 && player.npMinutes.value != 0 || player.npHours.value == 0 && player.npMinutes.value != 0 || player.npHours.value != 0 && player.npMinutes.value == 0) {
                            sleepTimerSetListener.isTimeSet(true)
                            // Seconds are passed as 0, so the countdown lasts hours × 3600 +
                            // minutes × 60 seconds.
                            player.setSleepTimer(
                                player.npHours.value,
                                player.npMinutes.value,
                                0,
                                sleepTimerSetListener
                            )
                            player.timerDialog.dismiss()
                        } else {
                            // With both pickers at zero the dialog stays open and the inline error
                            // view appears instead of a timer.
                            player.error_view.visibility = View.VISIBLE
                        }
                    }
                } else {
                    // The finished-track message is only reported when isSetClicked is set; the
                    // dialog closes in both cases.
                    if (isSetClicked.element) {
                        sleepTimerSetListener.onSleepTimeSetError()
                    }
                    player.timerDialog.dismiss()
                }
            }
        }

        /**
         * Used as both the preferences file name and the key for the chosen timer row; the other
         * timer methods use the same literal "position", so they all read and write one stored
         * value.
         */
        private const val timerPosition = "position"

        /**
         * Reports the shared flag, which reflects the last setSoundOff or setSoundOn call from any
         * instance rather than the live stream state.
         */
        fun getSoundMuteStatus(): Boolean {
            return CustomAudioBookPlayers.isSoundMute
        }
    }

    /**
     * lateinit and only assigned by the audio-book constructor; every isAudio branch reads it, and
     * reading it on a video player throws UninitializedPropertyAccessException.
     */
    lateinit var hdAudioBookModel: HDAudioBookModel
    /**
     * Not created here: onServiceConnected stores the player handed over by the service binder, so
     * it stays null until the service connects, and most methods dereference it with !!.
     */
    private var simpleExoPlayer: SimpleExoPlayer? = null
    /**
     * Created when the service connects; it carries play/pause and chapter-change actions, and the
     * chapter paths only send when it has observers.
     */
    private var rxBus: RxBus? = null
    /**
     * Built in inflateUiAndStartService before the layout setup binds the service with it;
     * unbindService must pass this same instance.
     */
    private lateinit var connection: ServiceConnection
    /**
     * The volume slider (R.id.seekbar), separate from the playback bar audioSeekBar; the video
     * setup binds it and every volume click binds it again.
     */
    private lateinit var seekbar: SeekBar
    /**
     * Set by setCurrentFragmentData; the update helpers only act when it is a chapters or a
     * bookmarks fragment.
     */
    private var currentFragment: Fragment? = null
    private var mAudioBookService: AudioBookService? = null
    /**
     * Chapter currently playing, counted from 1; 0 means no chapter has been matched yet. Code
     * reads the toc or content at playingChapterPosition - 1, so it must be at least 1 before such
     * reads.
     */
    private var playingChapterPosition: Int = 0
    /**
     * Set from the last path segment of mAudioUrl before the layout setup can swap the URL for a
     * decrypted path.
     */
    private var fileName: String? = null
    /**
     * Fetched during layout setup; the volume and mute methods dereference it with !!, so they
     * work only after a layout has been inflated.
     */
    private var mAudioManager: AudioManager? = null
    private var isFullScreen = false
    /**
     * Local copy of the play state; setPlayPause writes it, and the refresh loop in setProgress
     * stops rescheduling as soon as it is false.
     */
    private var isPlaying = false
    /**
     * Kept so onDestroyCalled can stop the same service that startBoundService started.
     */
    private var intent: Intent? = null
    /**
     * lateinit and only assigned by the video-book constructor; the !isAudio branches are the ones
     * that read it.
     */
    lateinit var hdVideoBookModel : HDVideoBookModel

    /**
     * Becomes true when the user pauses a video that is playing; the host reads it through
     * isManualPause and can reset it through setManualPause.
     */
    private var isManualPause: Boolean? = false
    /**
     * Index into the narration speed list from HDNarrationSpeedController; it starts at 2 and is
     * replaced by the constructor's speed argument unless that is -1.
     */
    private var speedPosition = 2
    /**
     * Renders picker numbers with two digits, so 5 shows as "05".
     */
    private val formatter = NumberPicker.Formatter { i -> String.format("%02d", i) }
    private lateinit var audioVideoBookTheme: AudioVideoBookThemeVo
    /**
     * When true, getDecryptedFile skips local decryption and only records the current ISBN; the
     * flag also reaches the service as the "isOnline" extra.
     */
    private var isOnlineVideoPlaying = false
    /**
     * Working bookmark list for this book; after each change the seek bar ticks, the bookmark icon
     * and the controller's copy are rebuilt from it.
     */
    private lateinit var bookMarkVOs: ArrayList<BookMarkVO>

    /**
     * Registers this view for player events such as onPlayerStateChanged; onDestroyCalled removes
     * it again, so these two calls have to stay paired.
     */
    private fun addExoplayerControlListener() {
        simpleExoPlayer!!.addListener(this)
    }

    // Returns the folio of the playing chapter whose time range matches the given position, or "0".
    private fun fetchFolioFromTime(position: Int): String {
        // Takes the title of the playing chapter, keeps index entries with that chapterTitle and
        // looks only at the first of them. If its first segment has a folio and a "start-end"
        // time, the folio of the first segment containing the position is returned. Segments
        // "0-30" → "5" and "31-60" → "6" with position 40 give "6"; no match gives "0".
        var folios = "0"
        var chapterTitle: String? = ""
        var isXpEmpty = false
        var relativePath: String? = ""
        chapterTitle = if (isAudio)
            // playingChapterPosition counts from 1, so it must be at least 1 here; the bookmark
            // pop-up that calls this only opens when it is positive.
            hdAudioBookModel.toc[playingChapterPosition - 1].name
        else
            hdVideoBookModel.content[playingChapterPosition - 1].title

        val modifiedList: ArrayList<FolioTimeIndex> = ArrayList<FolioTimeIndex>()
        // Exact title match: entries whose chapterTitle differs in any character are left out.
        for (i in folioTimeIndexList.indices) {
            if (folioTimeIndexList[i].chapterTitle == chapterTitle) {
                modifiedList.add(folioTimeIndexList[i])
            }
        }
        if (modifiedList.isNotEmpty()) {
            // If the first segment has no folio the chapter is treated as having no folio data,
            // and "0" comes back.
            isXpEmpty =
                TextUtils.isEmpty(modifiedList[0].content?.get(0)?.folio)

            if (!isXpEmpty) {
                relativePath = modifiedList[0].content?.get(0)?.time

                // A time without "-" is not a range, so no segment search happens and "0" is
                // returned.
                if (!TextUtils.isEmpty(relativePath) && relativePath!!.contains(
                        "-"
                    )
                ) {
                    val modifiedList1: ArrayList<ContentItem?> =
                        ArrayList<ContentItem?>()
                    val list1: List<ContentItem>? = modifiedList[0].content as List<ContentItem>?

                    if (list1 != null) {
                        for (i in list1.indices) {
                            // Each segment time must be "start-end" with whole numbers; the
                            // position compared against them is in seconds, because the bookmark
                            // pop-up divides milliseconds by 1000 before calling.
                            val split = list1.get(i).time!!.split("-")
                            val firstValChapTime = split[0].toInt()
                            val lastValChapTime = split[1].toInt()

                            // A segment is kept when the position lies within it, both ends
                            // included; for "10-20" and position 15 it is added.
                            if (firstValChapTime <= position && lastValChapTime >= position) {
                                modifiedList1.add(list1[i])
                            }
                        }
                    }

                    // When ranges overlap, the earliest matching segment in list order supplies
                    // the folio.
                    if (modifiedList1.isNotEmpty()) {
                        val folio = modifiedList1[0]!!.folio
                        return folio!!
                    }
                }
            }
        }
        return folios
    }

    /**
     * Main-thread handler for the periodic UI refresh; setProgress creates it on first use and
     * onDestroyCalled clears its callbacks.
     */
    private var handlers: Handler? = null
    /**
     * Playback progress bar measured in seconds: its max is duration / 1000 and it also draws a
     * tick for each bookmark.
     */
    private lateinit var audioSeekBar: AudioBookSeekBar

    /**
     * Whether the video area is currently expanded; setFullScreenforVideo decides between
     * expanding and collapsing from this flag.
     */
    private var mIsFullScreenClicked: Boolean = false

    lateinit var timerRecyclerView: RecyclerView

    /**
     * Row the timer adapters are created with before the saved row is selected.
     */
    private var defaultTimerSelectedPosition = 0

    /**
     * Created again on every openSleepTimer call; openCustomTimerPopUp and the apply handlers use
     * it, so they must run after openSleepTimer.
     */
    private lateinit var timerDialog: Dialog

    /**
     * Timer row last tapped in the list; it is written to the "position" preference when a timer
     * is applied.
     */
    private var selectedMode = 0
    /**
     * Orientation mode to go back to when leaving full screen: setPreviousMode sends 1 to portrait
     * and, on phones, 0 to the half landscape mode.
     */
    private var preMode = 0

    /**
     * This view and the pickers, modes panel and button below live inside the timer dialog and are
     * bound in openSleepTimer; reading them before that throws.
     */
    lateinit var error_view: TextView

    lateinit var clModes: ConstraintLayout
    lateinit var npHours: NumberPicker
    lateinit var npMinutes: NumberPicker
    lateinit var applyTimerButton: Button

    /**
     * Last listener handed to the timer; at end of playback onPlayerStateChanged and
     * stopTimeOnExoStateEnd tell it that no timer is set.
     */
    private var sleepTimerSetListener: HDKitabooAudioBookController.OnSleepTimerSetListener? = null
    /**
     * Preset chosen in the timer list; the row tap sets it before any apply path reads it.
     */
    private lateinit var sleepTimeModel: AudioSleepTimerModel

    /**
     * At most one countdown is held: setCountDownTimer cancels the old one before storing a new
     * SleepCountDownTimer.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Time-to-folio index passed in by the constructor; fetchFolioFromTime searches it by chapter
     * title.
     */
    lateinit var folioTimeIndexList: List<FolioTimeIndex>

    /**
     * Cancels the countdown, hides the remaining-time label and zeroes the stored hours, minutes,
     * seconds and timer row, so the next dialog opens with nothing selected. onDestroyCalled uses
     * it when isFinishing is false.
     */
    private fun dissolvedTimer() {
    stopCountDownTimer()
    Log.d("tick", "cancelled")
    findViewById<TextView>(R.id.tvSleepTime)
        ?.visibility = View.GONE
    Utils.insertSharedPrefernceIntValues(
        context, "sleep_hours", "sleep_hours", 0
    )
    Utils.insertSharedPrefernceIntValues(
        context, "sleep_mins", "sleep_mins", 0
    )
    Utils.insertSharedPrefernceIntValues(
        context, "sleep_secs", "sleep_secs", 0
    )
    Utils.insertSharedPrefernceIntValues(
        context, "position", "position", 0
    )
}

/**
 * Uses the list given to the constructor when it is non-empty and no reread is forced, otherwise
 * reads the bookmarks for userId and bookId from the database. The constructor list is assigned,
 * not copied, so later adds and removes change that same list.
 */
private fun fetchAndSetBookMarkFromDB(isForceFetchFromDb: Boolean) {
    bookMarkVOs = if ((lastBookMarkVOs.isNotEmpty() && !isForceFetchFromDb)) {
        lastBookMarkVOs
    } else {
        DatabaseManager.getInstance(context).getBookMarks(userId, bookId)
    }

}

/**
 * When the local file exists, mAudioUrl is replaced by the path AudioFileDecryptor returns, so the
 * service started next plays the decrypted copy. Audio passes 0 and the book ISBN, video passes 1
 * and the file name. A missing file leaves mAudioUrl unchanged, and any exception is printed and
 * swallowed so setup goes on.
 */
private fun getDecryptedFile(fileLocation: String) {
    try {

        // Online playback has no local file; only the current book ISBN from SDKManager is handed
        // to GlobalDataManager.
        if (isOnlineVideoPlaying) {
            GlobalDataManager.getInstance()
                .setMvKCode(SDKManager.getInstance().currentBookISBN)
        } else {

            val file: File = File(fileLocation)
            if (file.exists()) {
                mAudioUrl = if (isAudio) {

                    val filePathTest = AudioFileDecryptor.decryptFile(
                        context,
                        fileLocation,
                        0,
                        hdAudioBookModel.isbn
                    )
                    filePathTest.toString()
                } else {
                    val filePathTest = AudioFileDecryptor.decryptFile(
                        context,
                        fileLocation,
                        1,
                        file.name
                    )
                    filePathTest.toString()
                }
                Log.e("audio", "audio" + mAudioUrl)
                Log.e("audio", "audio" + file.name)
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Builds the ServiceConnection, applies the saved speed and inflates the audio or video controls.
 * The layout setup itself decrypts the file and binds the service, so the connection has to exist
 * before that call.
 */
private fun inflateUiAndStartService() {

    // Taken from the URL before getDecryptedFile can swap mAudioUrl for the decrypted path, so it
    // keeps the original file name.
    fileName = mAudioUrl.substring(mAudioUrl.lastIndexOf("/") + 1, mAudioUrl.length)
    connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            // Only the service's own binder type is accepted; any other binder leaves the service
            // and player null.
            if (binder is AudioBookService.AudioBookServiceBinder) {
                mAudioBookService = binder.serviceInstance
                simpleExoPlayer = binder.exoPlayerInstance
                Log.e("playerState","" + simpleExoPlayer)
                // Video needs the PlayerView attached to the player and filled edge to edge; audio
                // has no surface to attach.
                if (!isAudio) {
                    findViewById<PlayerView>(R.id.videoView).player =
                        simpleExoPlayer
                    findViewById<PlayerView>(R.id.videoView).setResizeMode(
                        AspectRatioFrameLayout.RESIZE_MODE_FILL
                    )
                    simpleExoPlayer!!.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING)
                }


                rxBus = RxBus.create()


                // The listener, the seek bar and the time labels all read simpleExoPlayer, so they
                // are set up only now that it has arrived.
                addExoplayerControlListener()
                initSeekBar()
                setProgress()
                TabletUtils.init(context)
                // The restore runs 100 ms after connection on this thread's looper; it seeks, sets
                // the play state and fills the chapter labels.
                Handler().postDelayed({
                    // A saved position at or past the track length is reset so playback restarts
                    // from the beginning instead of seeking beyond the end; an unknown length
                    // keeps it.
                    if (simpleExoPlayer!!.duration != C.TIME_UNSET && lastPlayedPosition >= simpleExoPlayer!!.duration)
                        lastPlayedPosition = 0
                    simpleExoPlayer!!.seekTo(lastPlayedPosition.toLong())
                    // An isPlayingSong of -1 or 1 starts playback; any other value leaves the
                    // player paused.
                    isPlaying = isPlayingSong == -1 || isPlayingSong == 1
                    setPlayPause(isPlaying)
                    // Positions go in as seconds; with fromUser false, doProgressChange only
                    // updates the chapter labels and does not seek a second time.
                    doProgressChange(lastPlayedPosition / 1000, false)
                    HDKitabooAudioBookController.audioSeekBarDragged(lastPlayedPosition / 1000, false)
                    if (isAudio) {
                        // Labels are filled only for a chapter index from 1 to size − 1; otherwise
                        // they keep the text they already have.
                        if (playingChapterPosition > 0 && playingChapterPosition < hdAudioBookModel.toc.size)
                            run {
                                findViewById<TextView>(R.id.audioTitleTextView).text =
                                    hdAudioBookModel.toc[playingChapterPosition - 1].name
                                findViewById<TextView>(R.id.chapterOfTextView).text =
                                    context.getString(
                                        R.string.chapter_of,
                                        playingChapterPosition,
                                        hdAudioBookModel.toc.size
                                    )
                            }
                    } else {
                        if (playingChapterPosition > 0 && playingChapterPosition < hdVideoBookModel.content.size) {

                            findViewById<TextView>(R.id.videoTitleTextView).text =
                                hdVideoBookModel.content[playingChapterPosition - 1].title
                            findViewById<TextView>(R.id.chapterOfVideoTextView).text =
                                context.getString(
                                    R.string.chapter_of,
                                    playingChapterPosition,
                                    hdVideoBookModel.content.size
                                )
                        }
                    }
                    // Tells bus observers the restored play state.
                    rxBus?.send(Actions.updatePlayPause(isPlaying))

                }, 100)

            }
        }

        override fun onServiceDisconnected(componentName: ComponentName?) {
            Log.e("TAg", "onServiceDisconnected")
        }
    }
    // -1 stands for no saved speed, in which case the start index 2 stays.
    if (speed != -1)
        speedPosition = speed

    if (isAudio)
        initAudioControllerView()
    else
        initVideoPLayerView()
}





    /**
     * Inflates the audio layout into this view, then decrypts, binds the service, loads bookmarks,
     * hands the model and bookmarks to the controller and themes every control. Theme colors are
     * strings given to Color.parseColor, which throws IllegalArgumentException for a value it
     * cannot parse.
     */
    private fun initAudioControllerView() {
        val layoutInflater = context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater

        val orientation = resources.configuration.orientation

        val controlView: View
        // When TabletUtils.isTablet is true, landscape inflates the _mob_land layout and portrait
        // the plain one; otherwise the _tab layout is used.
        if (TabletUtils.isTablet(context)) {
            controlView = if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                layoutInflater.inflate(R.layout.custom_audio_book_controller_view_mob_land, this)
            } else {
                layoutInflater.inflate(R.layout.custom_audio_book_controller_view, this)
            }
        } else {
            controlView = layoutInflater.inflate(R.layout.custom_audio_book_controller_view_tab, this)
        }
        controlView.setBackgroundColor(Color.parseColor(audioVideoBookTheme.audioVideoBookPlayer.toppanel.background))

        // Has to come before startBoundService, because the service intent carries mAudioUrl and
        // this call may replace it.
        getDecryptedFile(mAudioUrl)

        startBoundService()

        // false: keep the bookmarks the host passed in when there are any, and read the database
        // only otherwise.
        fetchAndSetBookMarkFromDB(false)
        HDKitabooAudioBookController.initAllBookMarks(bookMarkVOs)
        if (isAudio) {
            HDKitabooAudioBookController.initializeAudios(
                hdAudioBookModel,
                isAudio,
                audioVideoBookTheme
            )
        } else {
            HDKitabooAudioBookController.initializeVideos(
                hdVideoBookModel,
                isAudio,
                audioVideoBookTheme
            )
        }
        audioSeekBar = controlView.findViewById(R.id.audioSeekBar)

        //Audio Settings
        val seekBarDrawable = ContextCompat.getDrawable(
            context,
            R.drawable.audio_progress_drawable
        )!!
        mAudioManager =
            this.context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

        // Mutes through setSoundOff and shows the off icon when the music stream already sits at
        // zero volume.
        onVolumeDown(mAudioManager)

        seekBarDrawable.setColorFilter(
            Color.parseColor(audioVideoBookTheme.audioVideoBookPlayer.audioVideoSlider.sliderColor),
            PorterDuff.Mode.SRC_ATOP
        )
        audioSeekBar.progressDrawable =
                ContextCompat.getDrawable(context, R.drawable.audio_progress_drawable)

        /* initialize views */

        findViewById<TextView>(R.id.audioBookMarkTextViewView).setOnClickListener(this)
        findViewById<TextView>(R.id.audioPlayPauseButtonTextView).setOnClickListener(this)
        findViewById<TextView>(R.id.audioForwardTextViewView).setOnClickListener(this)
        findViewById<TextView>(R.id.audioRewindTextView).setOnClickListener(this)
        findViewById<TextView>(R.id.audioSpeedTextView).setOnClickListener(this)
        findViewById<TextView>(R.id.nextAudioTextView).setOnClickListener(this)
        findViewById<TextView>(R.id.previousAudioTextView).setOnClickListener(this)
        findViewById<TextView>(R.id.tvSleepTimer).setOnClickListener(this)
        findViewById<TextView>(R.id.volume_button).setOnClickListener(this)

        //Set custom fonts
        val typeface =
            Typefaces[context, resources.getString(R.string.kitaboo_font_file_name)]

        // The icon texts on these controls render as icons only with the custom font loaded
        // through Typefaces, so typeface and text are set together.
        findViewById<TextView>(R.id.audioPlayPauseButtonTextView)
                .setTypeface(typeface)

        findViewById<TextView>(R.id.audioPlayPauseButtonTextView)
                .setText(PlayerUIConstants.ONLINE_VIDIEO_PLAY_IC_TEXT)


        findViewById<TextView>(R.id.audioForwardTextViewView).setTypeface(typeface)
        findViewById<TextView>(R.id.audioRewindTextView).setTypeface(typeface)
        findViewById<TextView>(R.id.audioBookMarkTextViewView).setTypeface(typeface)
        findViewById<TextView>(R.id.nextAudioTextView).setTypeface(typeface)
        findViewById<TextView>(R.id.previousAudioTextView).setTypeface(typeface)

        findViewById<TextView>(R.id.audioForwardTextViewView).setText("\u04b8")
        findViewById<TextView>(R.id.audioRewindTextView).setText("\u04b4")
        findViewById<TextView>(R.id.audioBookMarkTextViewView).setText("\u04bc")
        findViewById<TextView>(R.id.audioBookMarkTextViewView).setTextColor(
            Color.parseColor(
                audioVideoBookTheme.audioVideoBookPlayer.toppanel.iconsColor
            )
        );
        findViewById<TextView>(R.id.tvSleepTimer).setText("Ŝ")
        findViewById<TextView>(R.id.tvSleepTimer).setTypeface(typeface)
        findViewById<TextView>(R.id.tvSleepTimer).setTextColor(
            Color.parseColor(
                audioVideoBookTheme.audioVideoBookPlayer.toppanel.iconsColor
            )
        )
        findViewById<TextView>(R.id.volume_button).setText(PlayerUIConstants.SOUND_ON)
        findViewById<TextView>(R.id.volume_button).setTypeface(typeface)

        // Shows the label of the speed at speedPosition, which must be a valid index into the
        // narration speed list.
        findViewById<TextView>(R.id.audioSpeedTextView)
                .setText(HDNarrationSpeedController.getAudioNarrationSpeedList()[speedPosition].speed)
        findViewById<TextView>(R.id.previousAudioTextView)
                .setText(PlayerUIConstants.AUDIO_BOOK_PREV_CHAPTER)
        findViewById<TextView>(R.id.nextAudioTextView)
                .setText(PlayerUIConstants.AUDIO_BOOK_NEXT_CHAPTER)

        // The blurred, gradient-shaded cover backdrop is drawn only when isTablet is true; the
        // thumbnail below is always loaded and shows a placeholder until Picasso delivers the
        // image.
        if (TabletUtils.isTablet(context)) {
            Picasso.get().load(audioImageUrl).transform(BlurTransformation(context, 25, 5))
                .transform(GradientTransformation())
                .into(findViewById<LongShadowsImageView>(R.id.backgroundimg))
        }

        Picasso.get().load(audioImageUrl)
            .placeholder(R.drawable.placeholder)
            .into(findViewById<ImageView>(R.id.chapterThumbnailImageView))

        findViewById<TextView>(R.id.endTimeTextView).setTextColor(
            Color.parseColor(
                audioVideoBookTheme.audioVideoBookPlayer.audioVideoSlider.defaultTimetextColor
            )
        )
        findViewById<TextView>(R.id.currentTimeTextView).setTextColor(
            Color.parseColor(
                    audioVideoBookTheme.audioVideoBookPlayer.audioVideoSlider.currentTimetextColor
            )
        )
        findViewById<TextView>(R.id.audioTitleTextView).setTextColor(
            Color.parseColor(
                    audioVideoBookTheme.audioVideoBookPlayer.audioVideoSlider.chapterTitleColor
            )
        )
        findViewById<TextView>(R.id.chapterOfTextView).setTextColor(
            Color.parseColor(
                    audioVideoBookTheme.audioVideoBookPlayer.audioVideoSlider.chapterCountTextColor
            )
        )
        findViewById<TextView>(R.id.nextAudioTextView).setTextColor(
            Color.parseColor(
                    audioVideoBookTheme.audioVideoBookPlayer.audioVideoSlider.navigationArrowColor
            )
        )
        findViewById<TextView>(R.id.previousAudioTextView).setTextColor(
            Color.parseColor(
                audioVideoBookTheme.audioVideoBookPlayer.audioVideoSlider.navigationArrowColor
            )
        )
        findViewById<TextView>(R.id.audioPlayPauseButtonTextView).setTextColor(
            Color.parseColor(
                audioVideoBookTheme.audioVideoBookPlayer.audioVideoSlider.selectedIconColor
            )
        )
        findViewById<TextView>(R.id.audioForwardTextViewView).setTextColor(
            Color.parseColor(
                    audioVideoBookTheme.audioVideoBookPlayer.audioVideoSlider.iconColor
            )
        )
        findViewById<TextView>(R.id.audioRewindTextView).setTextColor(
            Color.parseColor(
                    audioVideoBookTheme.audioVideoBookPlayer.audioVideoSlider.iconColor
            )
        )
        findViewById<TextView>(R.id.audioSpeedTextView).setTextColor(
            Color.parseColor(
                audioVideoBookTheme.audioVideoBookPlayer.audioVideoSlider.iconColor
            )
        )

        // The play button background is a GradientDrawable resource whose fill is recolored from
        // the theme; the cast fails with ClassCastException if the resource turns into another
        // drawable type.
        findViewById<TextView>(R.id.audioPlayPauseButtonTextView)
            .setBackgroundResource(R.drawable.audio_play_circle)
        val drawable = findViewById<TextView>(R.id.audioPlayPauseButtonTextView)
            .background as GradientDrawable
        drawable.setColor(
            Color.parseColor(
                audioVideoBookTheme.audioVideoBookPlayer.audioVideoSlider.selectedIconBg
            )
        )
    }

    /**
     * Called once the player exists; the bar starts at 0 and takes its max and bookmark ticks from
     * the player and bookMarkVOs.
     */
    private fun initSeekBar() {
        audioSeekBar.requestFocus()
        // Drags seek, and playback moving the bar keeps the chapter shown in step.
        audioSeekBar.setOnSeekBarChangeListener(AudioSeekBarChangeListener())
        audioSeekBar.progress = 0
        // If the duration is not known yet, setProgress sets the max again when the player reports
        // STATE_READY.
        audioSeekBar.setMax(simpleExoPlayer!!.duration.toInt() / 1000)
        audioSeekBar.setTickMarkCount(bookMarkVOs)
    }


    /**
     * Video counterpart of initAudioControllerView: inflates the phone or tablet layout, decrypts,
     * binds, loads bookmarks, passes the model to the controller, restores a saved full-screen
     * state and themes the controls.
     */
    private fun initVideoPLayerView() {
        val view: View
        val layoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val orientation = resources.configuration.orientation
        if (TabletUtils.isPhone(context)) {
            view =
                layoutInflater.inflate(R.layout.custom_video_book_controller_view, this)
        } else {
            view =
                layoutInflater.inflate(R.layout.custom_video_book_controller_view_tab, this)
        }
        // Decryption before binding matters here as well, because the service intent carries
        // mAudioUrl.
        getDecryptedFile(mAudioUrl)
         startBoundService()
        fetchAndSetBookMarkFromDB(false)
        if (isAudio) {
            HDKitabooAudioBookController.initializeAudios(
                hdAudioBookModel, isAudio, audioVideoBookTheme
            )
        } else {
            HDKitabooAudioBookController.initializeVideos(
                hdVideoBookModel, isAudio, audioVideoBookTheme
            )
        }
        HDKitabooAudioBookController.initAllBookMarks(bookMarkVOs)

        view.setBackgroundColor(Color.parseColor(audioVideoBookTheme.audioVideoBookPlayer.toppanel.background))

        audioSeekBar = view.findViewById(R.id.audioSeekBar)
        seekbar = view.findViewById(R.id.seekbar)
        audioSeekBar.setTickMarkCount(bookMarkVOs)

        // A fullScreen value of 1 restores an expanded player: the area fills the view, the
        // controller is told it is zoomed, and preMode 1 makes setPreviousMode go to portrait on
        // exit.
        if (fullScreen == 1) {
            setVideoFullScreen()
            HDKitabooAudioBookController.setZoomInOutStatus(true)
            preMode = 1
        }
        mAudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        onVolumeDown(mAudioManager)
        // bookMarkVOs is read again straight from the database, replacing the list handed to the
        // controller above; the tick marks drawn below use this new list.
        bookMarkVOs = DatabaseManager.getInstance(context)
            .getBookMarks(userId, bookId)
        val tf: Typeface = Typefaces.get(context, resources.getString(R.string.kitaboo_font_file_name))


        findViewById<TextView>(R.id.videoBookMarkImageView).typeface = tf
        findViewById<TextView>(R.id.videoBookMarkImageView).text = "\u04bc"
        findViewById<TextView>(R.id.videoBookMarkImageView).setTextColor(Color.parseColor(audioVideoBookTheme.audioVideoBookPlayer.toppanel.iconsColor))

        findViewById<TextView>(R.id.videoForwardTextView).typeface = tf
        findViewById<TextView>(R.id.videoForwardTextView).text = "\u04b8"

        findViewById<TextView>(R.id.rewindVideoTextView).typeface = tf
        findViewById<TextView>(R.id.rewindVideoTextView).text = "\u04b4"
        findViewById<TextView>(R.id.backButtonTextView).typeface = tf
        findViewById<TextView>(R.id.backButtonTextView).text = "\u02c2"
        findViewById<TextView>(R.id.volume_button).typeface = tf
        findViewById<TextView>(R.id.fullscreen).typeface = tf
        findViewById<TextView>(R.id.previousVideoTextView).typeface = tf
        findViewById<TextView>(R.id.nextVideoTextView).typeface = tf
        findViewById<TextView>(R.id.videoPlayPauseTextView).typeface = tf

        findViewById<TextView>(R.id.previousVideoTextView).text = PlayerUIConstants.AUDIO_BOOK_PREV_CHAPTER
        findViewById<TextView>(R.id.nextVideoTextView).text = PlayerUIConstants.AUDIO_BOOK_NEXT_CHAPTER

        audioSeekBar = view.findViewById(R.id.audioSeekBar)
        audioSeekBar.setTickMarkCount(bookMarkVOs)
        audioSeekBar.progressDrawable = ContextCompat.getDrawable(context,R.drawable.audio_progress_drawable)

        findViewById<TextView>(R.id.videoEndTime).setTextColor(Color.parseColor(audioVideoBookTheme.audioVideoBookPlayer.audioVideoSlider.defaultTimetextColor))
        findViewById<TextView>(R.id.videoStartTime).setTextColor(Color.parseColor(audioVideoBookTheme.audioVideoBookPlayer.audioVideoSlider.currentTimetextColor))
        findViewById<TextView>(R.id.videoTitleTextView).setTextColor(Color.parseColor(audioVideoBookTheme.audioVideoBookPlayer.audioVideoSlider.chapterTitleColor))
        findViewById<TextView>(R.id.chapterOfVideoTextView).setTextColor(Color.parseColor(audioVideoBookTheme.audioVideoBookPlayer.audioVideoSlider.chapterCountTextColor))
        findViewById<TextView>(R.id.nextVideoTextView).setTextColor(Color.parseColor(audioVideoBookTheme.audioVideoBookPlayer.audioVideoSlider.navigationArrowColor))
        findViewById<TextView>(R.id.previousVideoTextView).setTextColor(Color.parseColor(audioVideoBookTheme.audioVideoBookPlayer.audioVideoSlider.navigationArrowColor))
        findViewById<TextView>(R.id.videoPlayPauseTextView).setTextColor(Color.parseColor(audioVideoBookTheme.audioVideoBookPlayer.audioVideoSlider.selectedIconColor))
        findViewById<TextView>(R.id.videoForwardTextView).setTextColor(Color.parseColor(audioVideoBookTheme.audioVideoBookPlayer.audioVideoSlider.iconColor))
        findViewById<TextView>(R.id.rewindVideoTextView).setTextColor(Color.parseColor(audioVideoBookTheme.audioVideoBookPlayer.audioVideoSlider.iconColor))
        findViewById<TextView>(R.id.videoSpeedTextView).setTextColor(Color.parseColor(audioVideoBookTheme.audioVideoBookPlayer.audioVideoSlider.iconColor))


        findViewById<TextView>(R.id.videoBookMarkImageView).setOnClickListener(this)
        findViewById<TextView>(R.id.videoSpeedTextView).setOnClickListener(this)
        findViewById<TextView>(R.id.volume_button).setOnClickListener(this)
        findViewById<TextView>(R.id.previousVideoTextView).setOnClickListener(this)
        findViewById<TextView>(R.id.nextVideoTextView).setOnClickListener(this)
        findViewById<TextView>(R.id.videoPlayPauseTextView).setOnClickListener(this)
        findViewById<TextView>(R.id.rewindVideoTextView).setOnClickListener(this)
        findViewById<TextView>(R.id.videoForwardTextView).setOnClickListener(this)
        findViewById<TextView>(R.id.backButtonTextView).setOnClickListener(this)
        findViewById<TextView>(R.id.fullscreen).setOnClickListener(this)
    }


    /*Opens a pop up for adding a new audio bookmark*/
    private fun navigateToBookMarkPopUp(textContent: String, time: Int) {
        // The pop-up opens only with a matched chapter and a player, because the chapter title and
        // the folio lookup read index playingChapterPosition - 1.
        if (playingChapterPosition > 0) {
            if (simpleExoPlayer != null) {
                /*Poping Up for taking input*/
                var popUpWindow = Dialog(context, R.style.Theme_Dialog)
                popUpWindow.requestWindowFeature(Window.FEATURE_NO_TITLE)
                val view: View
                // Tablets use the Theme_Dialog style; other devices get a fresh dialog with the
                // Theme_timer_Dialog_tab style, and both use the same layout.
                if (TabletUtils.isTablet(context)) {
                    view = inflate(context, R.layout.audio_bookmark_dialog_layout, null)
                } else {
                    popUpWindow = Dialog(
                        context,
                        R.style.Theme_timer_Dialog_tab
                    )
                    view = inflate(context, R.layout.audio_bookmark_dialog_layout, null)
                }
                // On non-tablets the window background is a transparent inset of 140 px on each
                // side; the setBackgroundDrawable call further down replaces it with a plain
                // transparent drawable for every device.
                if (!TabletUtils.isTablet(context)) {
                    val colorDrawable = ColorDrawable(Color.TRANSPARENT)
                    val dialogBackground = InsetDrawable(
                        colorDrawable,
                        140
                    ) // int insetValue in px - 140
                    popUpWindow.window?.setBackgroundDrawable(dialogBackground)
                }
                popUpWindow.setContentView(view)
                popUpWindow.setCanceledOnTouchOutside(true)
                val typeface = Typefaces[context, resources.getString(R.string.kitaboo_font_file_name)]
                val bookMarkImageView = popUpWindow.findViewById<TextView>(R.id.bookMarkView)
                bookMarkImageView.setTypeface(typeface)
                bookMarkImageView.text = "Ӽ"
                bookMarkImageView.setTextColor(
                    Color.parseColor(
                        audioVideoBookTheme.audioVideoBookPlayer.toppanel.iconsColor
                    )
                )
                popUpWindow.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                val relativeLayout = view.findViewById<RelativeLayout>(R.id.bookMarkPopUpRelativeLayout)
                view.setBackgroundColor(
                    Color.parseColor(audioVideoBookTheme.audioVideoBookPlayer.allPopups.popup.background)
                )
                val bookMarkTextView = view.findViewById<TextView>(R.id.bookMarkTextView)
                /*showing the title of the popup*/bookMarkTextView.setTextColor(
                    Color.parseColor(
                        audioVideoBookTheme.audioVideoBookPlayer.allPopups.popup.titleTextColor
                    )
                )
                relativeLayout.setBackgroundResource(R.drawable.audio_view_border)
                val audioBookMarkAddEditText = view.findViewById<EditText>(R.id.audioBookMarkEditText)
                audioBookMarkAddEditText.setHintTextColor(
                    Color.parseColor(
                        audioVideoBookTheme.audioVideoBookPlayer.allPopups.popup.hintTextColor
                    )
                )
                audioBookMarkAddEditText.setTextColor(
                    Color.parseColor(
                        audioVideoBookTheme.audioVideoBookPlayer.allPopups.popup.inputTextColor
                    )
                )
                val cancelButton = view.findViewById<Button>(R.id.cancelBookMarkButton)
                cancelButton.setTextColor(
                    Color.parseColor(
                        audioVideoBookTheme.audioVideoBookPlayer.allPopups.popup.actionButton.cancel.textColor
                    )
                )

                /*Changing the dynamic drawable background of child views of view*/
                cancelButton.setBackgroundResource(R.drawable.roundedwhitebuttons)
                val gradientDrawable = cancelButton.background as GradientDrawable
                gradientDrawable.setStroke(
                    3,
                    Color.parseColor(
                        audioVideoBookTheme.audioVideoBookPlayer.allPopups.popup.actionButton.cancel.borderColor
                    )
                )
                val addBookMarkButton = view.findViewById<Button>(R.id.addBookMarkButton)
                addBookMarkButton.setBackgroundColor(
                    Color.parseColor(
                        audioVideoBookTheme.audioVideoBookPlayer.allPopups.popup.actionButton.main.background
                    )
                )
                addBookMarkButton.setTextColor(
                    Color.parseColor(
                        audioVideoBookTheme.audioVideoBookPlayer.allPopups.popup.actionButton.main.textColor
                    )
                )

                /*Changing the dynamic drawable background of child views of view*/addBookMarkButton.setBackgroundResource(
                    R.drawable.blue_rounded_square
                )
                val addBookMarkButtonDrawable = addBookMarkButton.background as GradientDrawable
                addBookMarkButtonDrawable.setColor(
                    Color.parseColor(
                        audioVideoBookTheme.audioVideoBookPlayer.allPopups.popup.actionButton.main.background
                    )
                )
                val audioBookMarkDurationTextView = view.findViewById<TextView>(R.id.audioBookMarkDurationTextView)
                audioBookMarkDurationTextView.setTextColor(
                    Color.parseColor(
                        audioVideoBookTheme.audioVideoBookPlayer.allPopups.popup.timeTextColor
                    )
                )
                // Video bookmarks start with the chapter title as their name; audio starts with an
                // empty field that shows the hint.
                if (!isAudio) {
                    audioBookMarkAddEditText.setText(
                        (hdVideoBookModel.content[playingChapterPosition - 1] as Content)
                            .title
                    )
                }
                audioBookMarkAddEditText.requestFocus()
                audioBookMarkDurationTextView.text = textContent
                cancelButton.setOnClickListener {
                    HDAudioBookMarkController.cancelBookMark()
                    popUpWindow.dismiss()
                }
                // The folio lookup gets the position in seconds while the save call gets it in
                // milliseconds: 95,400 ms looks up second 95 and passes 95,400 on.
                addBookMarkButton.setOnClickListener {
                    HDAudioBookMarkController.addBookMark(
                        audioBookMarkAddEditText.text.toString(),
                        fetchFolioFromTime(time / 1000), time
                    )
                    popUpWindow.dismiss()
                }
                val lp: WindowManager.LayoutParams
                lp = popUpWindow.window?.attributes!!
                lp.dimAmount = 0.8f
                popUpWindow.window!!.attributes = lp
                if (TabletUtils.isTablet(context)) {
                    lp.gravity = Gravity.CENTER_HORIZONTAL
                } else {
                    lp.gravity = Gravity.TOP
                }
                popUpWindow.show()
            }
        }
    }

    /**
     * Takes the remaining time in milliseconds, shows it as hh:mm:ss and stores its parts in the
     * sleep preferences, so a reopened timer dialog can preset its pickers. For 5,430,000 ms the
     * label reads "01:30:30" and 1, 30 and 30 are saved.
     */
    fun onTimeElapsed(millisUntilFinished: Long) {
        val hms = String.format(
            "%02d:%02d:%02d",
            TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(
                TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
            ),
            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(
                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
            )
        )
        findViewById<TextView>(R.id.tvSleepTime).visibility = VISIBLE
        findViewById<TextView>(R.id.tvSleepTime).text = hms
        com.google.android.exoplayer2.util.Log.d("tick", "visible")
        // Splitting the label back apart gives the same numbers as the TimeUnit arithmetic above;
        // "00" maps straight to 0.
        val hour = if (hms.split(":")[0] == "00") 0 else hms.split(":")[0].toInt()
        val minutes = if (hms.split(":")[1] == "00") 0 else hms.split(":")[1].toInt()
        val seconds = if (hms.split(":")[2] == "00") 0 else hms.split(":")[2].toInt()
        Utils.insertSharedPrefernceIntValues(context, "sleep_hours", "sleep_hours", hour)
        Utils.insertSharedPrefernceIntValues(context, "sleep_mins", "sleep_mins", minutes)
        Utils.insertSharedPrefernceIntValues(context, "sleep_secs", "sleep_secs", seconds)
    }

    override fun onSleepTimerSet(sleepTimeModel: AudioSleepTimerModel) {
    }

    /**
     * Shows the hours/minutes panel inside the timer dialog and rebinds its list, so
     * openSleepTimer must have run first to create timerDialog and bind the pickers, panel, list
     * and apply button. It replaces the apply button's touch and click listeners, so from here on
     * apply reads the pickers instead of the preset.
     */
    private fun openCustomTimerPopUp(
        sleepTimerSetListener: HDKitabooAudioBookController.OnSleepTimerSetListener,
        position: Int
    ) {
        Log.e("sleeptimer", "===3")
        clModes.visibility = VISIBLE
        val colorDrawable = ColorDrawable(Color.TRANSPARENT)
        if (TabletUtils.isTablet(context)) {
            InsetDrawable(colorDrawable, 0)
        }
        // The pickers start from the hours and minutes last saved in preferences, either by a
        // timer being set or by onTimeElapsed.
        npHours.value = Utils.getSharedPreferenceIntValue(context, "sleep_hours", "sleep_hours", 0)
        npMinutes.value = Utils.getSharedPreferenceIntValue(context, "sleep_mins", "sleep_mins", 0)
        npHours.maxValue = 24
        npHours.minValue = 0
        npMinutes.maxValue = 60
        npMinutes.minValue = 0
        npHours.wrapSelectorWheel = true
        npHours.setFormatter(formatter)
        npMinutes.setFormatter(formatter)
        // A new adapter is built on every call, so row state lives only in the adapter plus
        // selectedMode and the stored preference.
        timerRecyclerView.setLayoutManager(LinearLayoutManager(context))
        val sleepTimerModelArrayList: ArrayList<AudioSleepTimerModel> =
            HDNarrationSpeedController.getSleepTimerModeList()
        val popUpAudioVideoBook = audioVideoBookTheme.audioVideoBookPlayer.allPopups.popup
        val adapter = SleepTimerAdapter(
            this, sleepTimerModelArrayList,
            defaultTimerSelectedPosition, popUpAudioVideoBook
        )
        timerRecyclerView.setAdapter(adapter)
        // Highlights the row that opened this panel, which is the last, custom row when called
        // from a row tap.
        adapter.setSelected(position)
        val btnHolder = findViewById<RelativeLayout>(R.id.btnHolder)
        adapter.setListener(object : SleepTimerAdapter.OnTimerModeClickListener {
            @SuppressLint("NotifyDataSetChanged")
            override fun onTimerSelected(modePosition: Int, audioSleepTimerModel: AudioSleepTimerModel) {
                Log.e("sleeptimer", "===2")
                sleepTimeModel = audioSleepTimerModel
                adapter.timePosition = modePosition
                selectedMode = modePosition
                adapter.notifyDataSetChanged()
                // The last entry of the sleep mode list is the custom one; tapping any other mode
                // hides the panel and the error text.
                if (!audioSleepTimerModel.mode.equals(
                        HDNarrationSpeedController.getSleepTimerModeList()
                            .get(HDNarrationSpeedController.getSleepTimerModeList().size - 1)
                            .mode
                    )
                ) {
                    clModes.visibility = GONE
                    error_view.visibility = GONE
                }
                if (audioSleepTimerModel.mode.equals(
                        HDNarrationSpeedController.getSleepTimerModeList()
                            .get(HDNarrationSpeedController.getSleepTimerModeList().size - 1)
                            .mode
                    )
                ) {
                    // Tapping the custom row again re-runs this method, which rebuilds the adapter
                    // and listeners.
                    openCustomTimerPopUp(sleepTimerSetListener, modePosition)
                }
            }
        })
        // Set true on ACTION_DOWN and false on ACTION_UP; the touch listener returns false so the
        // view still handles the touch and then delivers the click.
        var flag = false
        applyTimerButton.setOnTouchListener(object : OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> flag = true
                    MotionEvent.ACTION_UP -> flag = false
                }
                return false
            }
        })
        // Checks the picker values before starting a timer: each out-of-range or zero case adjusts
        // a picker and returns with the dialog still open. For 0 h 0 min, minutes are set to 0 and
        // nothing starts; for 1 h 15 min the dialog closes and a 75-minute countdown starts.
        applyTimerButton.setOnClickListener(OnClickListener {
            if (flag) return@OnClickListener
            val minHour = 0
            val maxHour = 24
            val minMin = 0
            val maxMin = 60
            val minSeconds = 0
            val maxSeconds = 60
            val enteredHours = npHours.value
            val enteredMinutes = npMinutes.value
            if (enteredHours < minHour) {
                npHours!!.value = minHour
                return@OnClickListener
            } else if (enteredHours > maxHour) {
                npHours!!.value = maxHour
                return@OnClickListener
            } else if (enteredMinutes < minMin) {
                npMinutes!!.value = minMin
                return@OnClickListener
            } else if (enteredHours > maxMin) {
                npMinutes!!.value = maxMin
                return@OnClickListener
            } else if (enteredHours == maxHour && enteredMinutes > minSeconds) {
                npMinutes!!.value = minSeconds
                return@OnClickListener
            } else if (enteredHours == minHour && enteredMinutes == minSeconds) {
                npMinutes!!.value = minSeconds
                return@OnClickListener
            } else {
                 timerDialog?.dismiss()
                // The listener hears about sleepTimeModel before setTimerWithTime starts the
                // countdown; the row tap that opened this panel is what set sleepTimeModel.
                sleepTimerSetListener.onSleepTimerSet(sleepTimeModel!!)
                setTimerWithTime()
            }
        })
        timerDialog!!.setCanceledOnTouchOutside(true)
        val dialogWindow = timerDialog!!.window
        val lp: WindowManager.LayoutParams?
        lp = dialogWindow?.attributes
        lp!!.dimAmount = 0.8f
        // On non-tablets the dialog is pinned to the top, 150 px down from its gravity edge.
        if (!TabletUtils.isTablet(context)) {
            lp.gravity = Gravity.TOP or Gravity.CLIP_HORIZONTAL
            lp.x = 0
            lp.y = 150
        }
        timerDialog!!.window!!.attributes = lp
        timerDialog!!.window!!.addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND)
        // Tablets stretch the dialog window to the full screen.
        if (TabletUtils.isTablet(context)) {
            dialogWindow.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        timerDialog!!.show()
    }

    /**
     * Shows or hides the six transport icons together; before showing, it refreshes the speed and
     * sleep-timer content descriptions for accessibility.
     */
    fun showButtons(isVisible: Boolean) {
        if (isVisible) {
            setNarrationSpeedButtonAccessibility()
            setSleepTimerButtonAccessibility()
            findViewById<View>(R.id.ivPlayIcon).visibility = VISIBLE
            findViewById<View>(R.id.ivReplayTime).visibility = VISIBLE
            findViewById<View>(R.id.ivBackTime).visibility = VISIBLE
            findViewById<View>(R.id.ivForwardTime).visibility = VISIBLE
            findViewById<View>(R.id.ivForward).visibility = VISIBLE
            findViewById<View>(R.id.ivBack).visibility = VISIBLE
        } else {
            findViewById<View>(R.id.ivPlayIcon).visibility = GONE
            findViewById<View>(R.id.ivReplayTime).visibility = GONE
            findViewById<View>(R.id.ivBackTime).visibility = GONE
            findViewById<View>(R.id.ivForwardTime).visibility = GONE
            findViewById<View>(R.id.ivForward).visibility = GONE
            findViewById<View>(R.id.ivBack).visibility = GONE
        }
    }

    /**
     * false only when the add-bookmark icon is gone and the device is not a tablet; every other
     * case gives true.
     */
    fun isShowingAllOptions(): Boolean {
        var flag = true
        if (findViewById<View>(R.id.ivAddBookMark).visibility == View.GONE && !TabletUtils.isTablet(context)) {
            flag = false
        }
        return flag
    }

    /**
     * While loading, the spinner replaces the play and skip icons; afterwards the next icon is
     * shown only for video and the previous icon only past the first chapter.
     */
    fun showProgressBar(enable: Boolean) {
        if (enable) {
            findViewById<View>(R.id.progress).visibility = VISIBLE
            findViewById<View>(R.id.ivPlayIcon).visibility = GONE
            findViewById<View>(R.id.ivForward).visibility = GONE
            findViewById<View>(R.id.ivBack).visibility = GONE
            findViewById<View>(R.id.ivForwardTime).visibility = GONE
            findViewById<View>(R.id.ivBackTime).visibility = GONE
        } else {
            findViewById<View>(R.id.progress).visibility = GONE
            if (!isAudio) findViewById<View>(R.id.ivForward).visibility = VISIBLE
            // playingChapterPosition - 1 > 0 holds from chapter 2 onward.
            if (playingChapterPosition - 1 > 0) findViewById<View>(R.id.ivBack).visibility = VISIBLE
            findViewById<View>(R.id.ivPlayIcon).visibility = VISIBLE
            findViewById<View>(R.id.ivForwardTime).visibility = VISIBLE
            findViewById<View>(R.id.ivBackTime).visibility = VISIBLE
        }
    }

    /**
     * Makes the volume slider thumb invisible; mutate keeps the alpha change from reaching other
     * views that share the same thumb drawable.
     */
    fun setSeekBarTransparent() {
        seekbar.getThumb().mutate().alpha = 0
    }






    /* Sleep Timer Methods */
    private fun openSleepTimer(sleepTimerSetListener: HDKitabooAudioBookController.OnSleepTimerSetListener) {
        // Builds the sleep-timer dialog from scratch on every call, binds the picker and list
        // views into fields and wires cancel, back and apply. A preset row applies through
        // setSleepTimer(model, listener); the last row opens the custom panel through
        // openCustomTimerPopUp. The highlighted row comes from the "position" preference.
        timerDialog =
            Dialog(context, R.style.Theme_Dialog_custom_Popup)
        timerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view: View
        // When isTablet is true the _mobile layout is used with the custom popup style; otherwise
        // the dialog is recreated with the timer tab style and the _tab layout.
        if (TabletUtils.isTablet(context)) {
            view = inflate(context, R.layout.audio_timer_pop_up_layout_mobile, null)
        } else {
            timerDialog =
                Dialog(context, R.style.Theme_timer_Dialog_tab)
            view = inflate(context, R.layout.audio_timer_pop_up_layout_tab, null)
        }
        if (!TabletUtils.isTablet(context)) {
            val colorDrawable = ColorDrawable(Color.TRANSPARENT)
            val Idraw = InsetDrawable(colorDrawable, 10)
            timerDialog.window?.setBackgroundDrawable(Idraw)
        }
        timerDialog.setContentView(view)
        timerDialog.setCanceledOnTouchOutside(true)
        val tvTimer = view.findViewById<TextView>(R.id.tvTimer)
        tvTimer.setTextColor(Color.parseColor(audioVideoBookTheme.audioVideoBookPlayer.allPopups.popup.titleTextColor))
        val scrollView: NestedScrollView = view.findViewById(R.id.speedPopUpRelativeLayout)
        if (TabletUtils.isTablet(context)) {
            tvTimer.setBackgroundColor(Color.parseColor("#01121E"))
            scrollView.background = (resources.getDrawable(R.drawable.rounded_shape_custom_border))
        } else {
            scrollView.background = (resources.getDrawable(R.drawable.rounded_shape_border))
        }
        val clCustomTimer = view.findViewById<ConstraintLayout>(R.id.clCustomTimer)
        npHours = view.findViewById(R.id.npHours)
        npMinutes = view.findViewById(R.id.npMinutes)
        clModes = view.findViewById(R.id.clModes)
        error_view = view.findViewById(R.id.error_view)
        // Hours run 0–24 and minutes 0–60; openCustomTimerPopUp sets the same ranges again.
        npHours.setMaxValue(24)
        npHours.setMinValue(0)
        npMinutes.setMaxValue(60)
        npMinutes.setMinValue(0)
        npHours.setFormatter(formatter)
        npMinutes.setFormatter(formatter)
        timerRecyclerView = view.findViewById(R.id.rvTimer)
        val cancelSpeed = view.findViewById<TextView>(R.id.cancelSpeedButton)
        cancelSpeed.setTextColor(Color.parseColor(audioVideoBookTheme.audioVideoBookPlayer.allPopups.popup.actionButton.cancel.textColor))
        if (TabletUtils.isTablet(context)) {
            timerRecyclerView.background = (resources.getDrawable(R.drawable.rounded_shape_custom_border))
        } else {
            timerRecyclerView.setBackgroundColor(Color.parseColor(audioVideoBookTheme.audioVideoBookPlayer.allPopups.popup.background))
        }
        val typeface = Typefaces.get(context, resources.getString(R.string.kitaboo_font_file_name))
        cancelSpeed.typeface = typeface
        cancelSpeed.text = "\u221E"
        val moveBack = view.findViewById<TextView>(R.id.backButtonTextViewView)
        moveBack.typeface = typeface
        moveBack.text = "\u2248"
        applyTimerButton = view.findViewById(R.id.applyTimerButton)
        applyTimerButton.setTextColor(Color.parseColor(audioVideoBookTheme.audioVideoBookPlayer.allPopups.popup.actionButton.main.textColor))
        applyTimerButton.setBackgroundColor(Color.parseColor(audioVideoBookTheme.audioVideoBookPlayer.allPopups.popup.actionButton.main.background))
        applyTimerButton.setBackgroundResource(R.drawable.blue_rounded_square)
        val drawable = applyTimerButton.background as GradientDrawable
        drawable.setColor(Color.parseColor(audioVideoBookTheme.audioVideoBookPlayer.allPopups.popup.actionButton.main.background))
        timerRecyclerView.layoutManager = LinearLayoutManager(context)
        val modelList: ArrayList<AudioSleepTimerModel> = HDNarrationSpeedController.getSleepTimerModeList()
        val sleepTimerAdapter = SleepTimerAdapter(
            this, modelList, defaultTimerSelectedPosition,
            audioVideoBookTheme.audioVideoBookPlayer.allPopups.popup
        )
        timerRecyclerView.adapter = sleepTimerAdapter
        // Highlights the row saved by the last apply, or row 0 when nothing was saved.
        sleepTimerAdapter.setSelected(Utils.getSharedPreferenceIntValue(
            context, timerPosition, "position", 0
        ))
        sleepTimerAdapter.setListener(object : SleepTimerAdapter.OnTimerModeClickListener {
            override fun onTimerSelected(position: Int, audioSleepTimerModel: AudioSleepTimerModel) {
                Log.e("sleeptimer", "===1")
                sleepTimeModel = audioSleepTimerModel
                sleepTimerAdapter.timePosition = position
                selectedMode = position
                sleepTimerAdapter.notifyDataSetChanged()
                // Choosing the last, custom mode switches the dialog to the hours/minutes panel;
                // other rows only change the selection until apply.
                if (audioSleepTimerModel.mode == HDNarrationSpeedController.getSleepTimerModeList()[HDNarrationSpeedController.getSleepTimerModeList().size - 1].mode) {
                    openCustomTimerPopUp(sleepTimerSetListener, position)
                }
            }
        })
        // Cancel closes without changing the running timer; the preference write only stores 0
        // when the stored value is already 0, so the saved row stays as it was.
        cancelSpeed.setOnClickListener { v: View? ->
            if (Utils.getSharedPreferenceIntValue(context, timerPosition, "position", 0) == 0) {
                Utils.insertSharedPrefernceIntValues(
                    context, timerPosition, "position", 0
                )
            }
            HDNarrationSpeedController.cancelSpeed()
            timerDialog.dismiss()
        }
        moveBack.setOnClickListener { v: View? -> timerDialog.dismiss() }
        // Changed by the touch listener below and read by the apply click to decide whether the
        // finished-track message is reported.
        var isApplyClicked = false
        applyTimerButton.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                if (event.action == MotionEvent.ACTION_UP) {
                    if (System.currentTimeMillis() - event.downTime > 4000) {
                        isApplyClicked = true
                        return false
                    }
                }
                return false
            }
        })

        // Apply Timer Button
        applyTimerButton.setOnClickListener {
            Log.e("logs", "111simple apply ")
            // Same whole-second end-of-track test as the companion helper: a timer is set only
            // when the formatted position differs from the formatted duration.
            if (String.format(
                    "%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(
                        simpleExoPlayer!!.duration
                    ), TimeUnit.MILLISECONDS.toMinutes(
                        simpleExoPlayer!!.duration
                    ) - TimeUnit.HOURS.toMinutes(
                        TimeUnit.MILLISECONDS.toHours(
                            simpleExoPlayer!!.duration
                        )
                    ),
                    TimeUnit.MILLISECONDS.toSeconds(
                        simpleExoPlayer!!.duration
                    ) - TimeUnit.MINUTES.toSeconds(
                        TimeUnit.MILLISECONDS.toMinutes(
                            simpleExoPlayer!!.duration
                        )
                    )
                ) != String.format(
                    "%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(
                        simpleExoPlayer!!.currentPosition
                    ), TimeUnit.MILLISECONDS.toMinutes(
                        simpleExoPlayer!!.currentPosition
                    ) - TimeUnit.HOURS.toMinutes(
                        TimeUnit.MILLISECONDS.toHours(
                            simpleExoPlayer!!.currentPosition
                        )
                    ),
                    TimeUnit.MILLISECONDS.toSeconds(
                        simpleExoPlayer!!.currentPosition
                    ) - TimeUnit.MINUTES.toSeconds(
                        TimeUnit.MILLISECONDS.toMinutes(
                            simpleExoPlayer!!.currentPosition
                        )
                    )
                )
            ) {
                // The row is saved and read back, so the preset applied is the one the next dialog
                // highlights; row 2 picks the third model of the mode list.
                Utils.insertSharedPrefernceIntValues(
                    context,
                    timerPosition,
                    "position",
                    selectedMode
                )
                val timeIndex: Int = Utils.getSharedPreferenceIntValue(
                    context, timerPosition,
                    "position", 0
                )
                // setSleepTimer treats the model's value as minutes, so a value of 15 starts a
                // 900,000 ms countdown, and a value of 0 turns the timer off.
                sleepTimeModel = HDNarrationSpeedController.getSleepTimerModeList()[timeIndex]
                sleepTimerSetListener.isTimeSet(true)
                setSleepTimer(sleepTimeModel, sleepTimerSetListener)
                speedPosition = sleepTimerAdapter.timePosition
                timerDialog.dismiss()
            } else {
                if (isApplyClicked) {
                    sleepTimerSetListener.onSleepTimeSetError()
                }
                timerDialog.dismiss()
            }
        }
        timerDialog.setCanceledOnTouchOutside(true)
        val window = timerDialog.window
        val wl = window?.attributes!!
        // Mobiles centre the dialog; other devices pin it to the top, 200 px down.
        if (Utils.IsDeviceTypeMobile(context)) {
            wl.gravity = Gravity.CENTER
        } else {
            wl.gravity = (Gravity.TOP or Gravity.CLIP_HORIZONTAL)
            wl.x = 0
            wl.y = 200
        }
        wl.dimAmount = 0.8f
        timerDialog.window!!.attributes = wl
        timerDialog.window!!.addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND)
        if (TabletUtils.isTablet(context)) {
            // -1 is MATCH_PARENT, so tablets get a full-screen dialog window.
            window.setLayout(-1, -1)
        }
        timerDialog.show()
    }














    /**
     * Expands the video area to fill the view, hides the chapter titles and asks the controller
     * for the landscape request mode; preMode 1 later sends setPreviousMode back to portrait.
     */
    private fun setFullScreenForMobileLand() {
        mIsFullScreenClicked = true
        var layoutParams = findViewById<RelativeLayout>(R.id.videoPlayArea).layoutParams as RelativeLayout.LayoutParams
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT
        layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT
        findViewById<RelativeLayout>(R.id.videoPlayArea).layoutParams = layoutParams
        findViewById<RelativeLayout>(R.id.videoChapterTitlesRelativeLayout).visibility = View.GONE
        HDKitabooAudioBookController.setLandReqMode()
        preMode = 1
    }

    /**
     * Toggles the video area between full size and a fixed height. With auto-rotate on, the
     * controller receives a forced mode and the sensor is handed back 1.5 s later; with
     * auto-rotate off the forced mode stays and the zoom status is set. preMode records what to
     * undo: 0 when entering from landscape, 1 from portrait.
     */
    private fun setFullScreenforVideo() {
        val orientation = resources.configuration.orientation
        if (Settings.System.getInt(context.contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {
            // A tablet already in landscape counts as expanded, so the tap always takes the
            // collapse branch there.
            if (TabletUtils.isTablet(context) && orientation == Configuration.ORIENTATION_LANDSCAPE) {
                mIsFullScreenClicked = true
            }
            if (!mIsFullScreenClicked) {
                mIsFullScreenClicked = true

                val lp = findViewById<RelativeLayout>(R.id.videoPlayArea).layoutParams as RelativeLayout.LayoutParams

                lp.width = RelativeLayout.LayoutParams.MATCH_PARENT
                lp.height = RelativeLayout.LayoutParams.MATCH_PARENT
                findViewById<RelativeLayout>(R.id.videoPlayArea).layoutParams = lp
                findViewById<RelativeLayout>(R.id.videoChapterTitlesRelativeLayout).visibility = View.GONE
                if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    HDKitabooAudioBookController.setLandScapeMode()
                    preMode = 0
                } else {
                    HDKitabooAudioBookController.setLandReqMode()
                    preMode = 1
                }

            } else {
                mIsFullScreenClicked = false

                // Collapsing first restores the mode recorded in preMode, then reads the
                // orientation that results to pick the height.
                setPreviousMode()
                val orientation = resources.configuration.orientation

                val lp = findViewById<RelativeLayout>(R.id.videoPlayArea).layoutParams as RelativeLayout.LayoutParams
                lp.width = RelativeLayout.LayoutParams.MATCH_PARENT
                // Collapsed height in dp scaled by display density: 220 for tablet landscape, 300
                // for tablet portrait, 400 for phone landscape, 350 for phone portrait. At density
                // 2.0, 300 dp becomes 600 px.
                if (TabletUtils.isTablet(context)) {
                    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        lp.height = (context.resources.displayMetrics.density * 220).toInt()
                    } else {
                        lp.height = (context.resources.displayMetrics.density * 300).toInt()
                    }
                } else {
                    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        lp.height = (context.resources.displayMetrics.density * 400).toInt()
                    } else {
                        lp.height = (context.resources.displayMetrics.density * 350).toInt()
                    }
                }
                findViewById<RelativeLayout>(R.id.videoPlayArea).layoutParams = lp
                findViewById<RelativeLayout>(R.id.videoChapterTitlesRelativeLayout).visibility = View.VISIBLE

            }
            // Give the sensor control of the orientation again once the forced mode has applied
            android.os.Handler(Looper.getMainLooper()).postDelayed({ HDKitabooAudioBookController.setSensor() }, 1500)
        } else {

            if (!mIsFullScreenClicked) {
                mIsFullScreenClicked = true
                if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    HDKitabooAudioBookController.setLandScapeMode()
                    preMode = 0

                } else {
                    HDKitabooAudioBookController.setLandReqMode()
                    preMode = 1
                }
                // Only the path without auto-rotate reports the zoomed state to the controller.
                HDKitabooAudioBookController.setZoomInOutStatus(true)

                var lp = findViewById<RelativeLayout>(R.id.videoPlayArea).layoutParams as RelativeLayout.LayoutParams

                lp.width = RelativeLayout.LayoutParams.MATCH_PARENT
                lp.height = RelativeLayout.LayoutParams.MATCH_PARENT
                findViewById<RelativeLayout>(R.id.videoPlayArea).layoutParams = lp
                findViewById<RelativeLayout>(R.id.videoChapterTitlesRelativeLayout).visibility = View.GONE

            } else {
                mIsFullScreenClicked = false

                setPreviousMode()
                val orientation = resources.configuration.orientation

                val lp = findViewById<RelativeLayout>(R.id.videoPlayArea).layoutParams as RelativeLayout.LayoutParams
                lp.width = RelativeLayout.LayoutParams.MATCH_PARENT
                if (TabletUtils.isTablet(context)) {
                    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        lp.height = (context.resources.displayMetrics.density * 220).toInt()
                    } else {
                        lp.height = (context.resources.displayMetrics.density * 300).toInt()
                    }
                } else {
                    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        lp.height = (context.resources.displayMetrics.density * 400).toInt()
                    } else {
                        lp.height = (context.resources.displayMetrics.density * 350).toInt()
                    }
                }

                findViewById<RelativeLayout>(R.id.videoPlayArea).layoutParams = lp
                findViewById<RelativeLayout>(R.id.videoChapterTitlesRelativeLayout).visibility = View.VISIBLE

            }
        }
    }

    /**
     * Takes progress in seconds, the unit saveBookMarkData stores currentTime in. With a match the
     * audio icon switches glyph and turns a fixed blue, and without one it goes back to the theme
     * icon color; the video icon only swaps its glyph.
     */
    private fun setIconForBookMark(currentprogress: Long) {
        Log.e("currentprogress", "" + currentprogress)
        var isavialble = false
        // A bookmark counts as present if it lies within one unit of the current progress
        var minRange = currentprogress - 1
        var maxRange = currentprogress + 1
        for (x in 0..bookMarkVOs.size - 1) {
            var c = bookMarkVOs.get(x).getCurrentTime()
            if (c in minRange..maxRange) {
                isavialble = true
                break
            }
        }

        if (isAudio) {
            if (isavialble) {
                findViewById<TextView>(R.id.audioBookMarkTextViewView).setText("\u018F")
                findViewById<TextView>(R.id.audioBookMarkTextViewView).setTextColor(Color.parseColor("#0035FF"))
                Log.e("set", "blue")
            } else {
                findViewById<TextView>(R.id.audioBookMarkTextViewView).setText("\u04BC")
                findViewById<TextView>(R.id.audioBookMarkTextViewView).setTextColor(Color.parseColor(audioVideoBookTheme.audioVideoBookPlayer.audioVideoSlider.iconColor))
                Log.e("set", "kitaboo_main_color")
            }
        } else {
            if (isavialble) {
                findViewById<TextView>(R.id.videoBookMarkImageView).setText("\u018F")
                Log.e("set", "blue")
            } else {
                findViewById<TextView>(R.id.videoBookMarkImageView).setText("\u04BC")
                Log.e("set", "kitaboo_main_color")
            }
        }

    }

    /**
     * Collapses the video area to 290 dp, rounding by adding 0.5 before truncating: at density
     * 2.625 that is 761.25 + 0.5 → 761 px. It then sets portrait mode and preMode 0.
     */
    private fun setMobileLandScape() {
        mIsFullScreenClicked = false
        findViewById<RelativeLayout>(R.id.videoChapterTitlesRelativeLayout).visibility = View.VISIBLE
        var screenpx = (290 * context.resources.displayMetrics.density + 0.5f).toInt()
        val lp = findViewById<RelativeLayout>(R.id.videoPlayArea).layoutParams as RelativeLayout.LayoutParams
        lp.width = RelativeLayout.LayoutParams.MATCH_PARENT
        lp.height = screenpx
        findViewById<RelativeLayout>(R.id.videoPlayArea).layoutParams = lp
        HDKitabooAudioBookController.setPortMode()
        preMode = 0

    }

    /**
     * The single place that changes play state: sets the player's playWhenReady, swaps the button
     * glyph and, when playing, starts the refresh loop in setProgress. It needs the player, so it
     * cannot run before the service connects.
     */
    private fun setPlayPause(isPlaying: Boolean) {
        this.isPlaying = isPlaying
        simpleExoPlayer!!.playWhenReady = isPlaying
        if (!this.isPlaying) {
            if (isAudio) {
                findViewById<TextView>(R.id.audioPlayPauseButtonTextView).setPadding(10, 0, 0, 0)
                findViewById<TextView>(R.id.audioPlayPauseButtonTextView).text = PlayerUIConstants.ONLINE_VIDIEO_PLAY_IC_TEXT
            } else {
                findViewById<TextView>(R.id.videoPlayPauseTextView).text = PlayerUIConstants.ONLINE_VIDIEO_PLAY_IC_TEXT
            }
            // On pause the bar is set to the current second by hand, because the refresh loop
            // stops updating once isPlaying is false.
            val currentPosition = simpleExoPlayer!!.currentPosition.toInt() / 1000
            audioSeekBar.progress = currentPosition
        } else {
            setProgress()
            importantForAccessibility
            if (isAudio) {
                findViewById<TextView>(R.id.audioPlayPauseButtonTextView).setPadding(0, 0, 0, 0)
                findViewById<TextView>(R.id.audioPlayPauseButtonTextView).text = PlayerUIConstants.DOWNLOAD_PAUSE_IC_TEXT
            } else {
                findViewById<TextView>(R.id.videoPlayPauseTextView).text = PlayerUIConstants.DOWNLOAD_PAUSE_IC_TEXT
            }
        }
        // The chapter list is refreshed on every call so its row indicator follows the play state.
        updateChaptersInFragment()

    }
    /**
     * Tablets always return to portrait; phones follow preMode, with 1 going to portrait and 0 to
     * the half landscape mode with the chapter titles shown again.
     */
    private fun setPreviousMode() {


        if (TabletUtils.isTablet(context)) {
            HDKitabooAudioBookController.setPortMode()
        } else {
            if (preMode == 1) {
                HDKitabooAudioBookController.setPortMode()
            } else {
                HDKitabooAudioBookController.setLandHalfMode()
                findViewById<RelativeLayout>(R.id.videoChapterTitlesRelativeLayout).visibility = View.VISIBLE
                Log.e("visible", "yaha se")
            }
        }
    }

    /**
     * Sets the bar max and the time labels once, then posts a Runnable that refreshes them every
     * 300 ms for as long as isPlaying stays true.
     */
    private fun setProgress() {
        audioSeekBar.setMax(simpleExoPlayer!!.duration.toInt() / 1000)
        // Audio labels show mm:ss under an hour while video labels always include hours: 65,000 ms
        // reads "01:05" for audio and "00:01:05" for video.
        if (isAudio) {
            findViewById<TextView>(R.id.currentTimeTextView).setText(stringForTimeSeekbar(simpleExoPlayer!!.currentPosition.toInt()))
            findViewById<TextView>(R.id.endTimeTextView).setText(stringForTimeSeekbar(simpleExoPlayer!!.duration.toInt()))
        } else {
            findViewById<TextView>(R.id.videoStartTime).setText(stringForTime(simpleExoPlayer!!.currentPosition.toInt()))
            findViewById<TextView>(R.id.videoEndTime).setText(stringForTime(simpleExoPlayer!!.duration.toInt()))
        }

        if (handlers == null)
            handlers = Handler()

        // Refreshes the seek bar and time labels every 300 ms while playing
        handlers!!.post(object : Runnable {

            override fun run() {

                if (isPlaying) {
                    val currentPosition = simpleExoPlayer!!.currentPosition.toInt() / 1000
                    audioSeekBar.progress = currentPosition

                    if (isAudio) {
                        findViewById<TextView>(R.id.currentTimeTextView).setText(stringForTimeSeekbar(simpleExoPlayer!!.currentPosition.toInt()))
                        findViewById<TextView>(R.id.endTimeTextView).setText(stringForTimeSeekbar(simpleExoPlayer!!.duration.toInt()))
                    } else {
                        findViewById<TextView>(R.id.videoStartTime).setText(stringForTime(simpleExoPlayer!!.currentPosition.toInt()))
                        findViewById<TextView>(R.id.videoEndTime).setText(stringForTime(simpleExoPlayer!!.duration.toInt()))
                    }

                    // Rescheduling happens only inside the isPlaying check, so a pause ends the
                    // loop and the next setPlayPause(true) starts a new one.
                    handlers!!.postDelayed(this, 300)
                }
            }
        })
    }

    /**
     * Connects the volume slider straight to the music stream: its progress is the stream volume
     * index, and the volume click sets its max from getStreamMaxVolume.
     */
    private fun setSeekbarchangelistenr() {
        seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Flag 0 changes the volume without showing the system volume panel.
                mAudioManager!!.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })
    }

    /**
     * A model value of 0 means off: the countdown is cancelled, the label hidden, the stored time
     * and row cleared, and the listener told no timer is set. Any other value counts as minutes:
     * it is stored as sleep_mins and started as a countdown, so a value of 30 gives 1,800,000 ms
     * and also resumes playback.
     */
    private fun setSleepTimer(model: AudioSleepTimerModel, listener: HDKitabooAudioBookController.OnSleepTimerSetListener) {
        if (model.value == 0) {
            if (countDownTimer != null) {
                countDownTimer!!.cancel()
            }
            Log.d("tick", "cancelled")
            findViewById<TextView>(R.id.tvSleepTime).visibility = View.GONE
            Utils.insertSharedPrefernceIntValues(context, "sleep_hours", "sleep_hours", 0)
            Utils.insertSharedPrefernceIntValues(context, "sleep_mins", "sleep_mins", 0)
            Utils.insertSharedPrefernceIntValues(context, "sleep_secs", "sleep_secs", 0)
            Utils.insertSharedPrefernceIntValues(context, "position", "position", 0)
            listener.isTimeSet(false)
        } else if (model.value != 0) {
            // The old countdown is stopped first so only the new one ticks.
            stopCountDownTimer()
            Utils.insertSharedPrefernceIntValues(context, "sleep_hours", "sleep_hours", 0)
            Utils.insertSharedPrefernceIntValues(context, "sleep_mins", "sleep_mins", model.value)
            Utils.insertSharedPrefernceIntValues(context, "sleep_secs", "sleep_secs", 0)
            setCountDownTimer(0, Integer.valueOf(model.value.toString()), 0, true, listener)
        }


    }

    /**
     * Stores the current music volume under last_audio_volume in a separate preferences file
     * before muting; API 23 and later mute with ADJUST_MUTE, older versions with setStreamMute.
     */
    private fun setSoundOff() {
        isSoundMute = true

        val audioCurrentVolume = mAudioManager!!.getStreamVolume(AudioManager.STREAM_MUSIC)
        Utils.insertSharedPrefernceIntValues(context, "kitabooSDKPreference", "last_audio_volume", audioCurrentVolume)
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            mAudioManager!!.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE, 0)
        } else {
            mAudioManager!!.setStreamMute(AudioManager.STREAM_MUSIC, true)
        }
    }

    /**
     * Unmutes with the same API-level split as setSoundOff.
     */
    private fun setSoundOn() {
        isSoundMute = false

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            mAudioManager!!.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_UNMUTE, 0)
        } else {
            mAudioManager!!.setStreamMute(AudioManager.STREAM_MUSIC, false)
        }
    }








    /**
     * Expands the video area without touching the orientation modes; the caller sets preMode and
     * the zoom status itself.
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
     * Ends the timer and pauses: stops the countdown, hides the label, clears the stored remaining
     * time and timer row, then calls setPlayPause(false).
     */
    internal fun sleepTimeFinished() {
        com.google.android.exoplayer2.util.Log.d("tick", "gone")
        stopCountDownTimer()
        Log.d("tick", "cancelled")
        findViewById<TextView>(R.id.tvSleepTime).visibility = View.GONE
        Utils.insertSharedPrefernceIntValues(context, "sleep_hours", "sleep_hours", 0)
        Utils.insertSharedPrefernceIntValues(context, "sleep_mins", "sleep_mins", 0)
        Utils.insertSharedPrefernceIntValues(context, "sleep_secs", "sleep_secs", 0)
        Utils.insertSharedPrefernceIntValues(context, "position", "position", 0)
        setPlayPause(false)
    }


    /**
     * Packs the playback URL (the decrypted path when getDecryptedFile replaced it), the online
     * flag, thumbnail, book id, media type and chapter model into the intent, then binds with
     * BIND_AUTO_CREATE.
     */
    private fun startBoundService() {
        intent = Intent(context, AudioBookService::class.java).also{it.putExtra("audioUrl", mAudioUrl)}
        intent?.putExtra("isOnline", isOnlineVideoPlaying)
        intent?.putExtra("imageThumbnail", audioImageUrl)
        intent?.putExtra("bookId", bookId)
        intent?.putExtra("isAudio", isAudio)
        val bundle = Bundle()
        if (isAudio)
            // The model travels in the Bundle as a Parcelable, and only the lateinit model that
            // matches isAudio is read.
            bundle.putParcelable("chapters", hdAudioBookModel)
        else
            bundle.putParcelable("chapters", hdVideoBookModel)
        intent?.putExtras(bundle)
        context.bindService(
            intent,
            connection, Context.BIND_AUTO_CREATE
        )
        // The service is also started unless the AudioServiceState preference says it already
        // runs; a started service keeps running after the view unbinds, until stopService.
        if (!Utils.getSharedPreferenceBooleanValue(context, "AudioServiceState", false))
            context.startService(intent)
    }

    /**
     * Must be given the same connection object that bindService received.
     */
    private fun unbindService() {
        context.unbindService(connection)
    }

    /**
     * Looks for a bookmark whose folioID, read as a number, lies in start..end with both ends
     * included, and sets the icon glyph from the result. folioID must be numeric, otherwise toLong
     * throws NumberFormatException.
     */
    private fun updateBookMarkIcon(start: Long, end: Long) {
        Log.e("sets", "$start $end")
        var found = false
        for (i in 0 until bookMarkVOs.size) {
            val seek = bookMarkVOs[i].folioID.toLong()
            if (start <= seek && seek <= end) {
                found = true
                break
            }
        }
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


    /**
     * Only a bookmarks fragment is refreshed; any other fragment, or none, is left alone.
     */
    private fun updateBookMarksInFragment() {
        if (currentFragment is AudioBookMarkFragment) {
            (currentFragment as AudioBookMarkFragment).updateBookMarks()
        }
    }

    /**
     * Passes the current chapter counted from 0 together with the play state to a chapters
     * fragment.
     */
    private fun updateChaptersInFragment() {
        if (currentFragment is AudioChaptersFragment) {
            (currentFragment as AudioChaptersFragment).updateList(playingChapterPosition - 1,isPlaying)
        }
    }

    /**
     * Removes the bookmark by equals from the shared list, re-evaluates the icon at its second and
     * rebuilds the controller's list and the tick marks; a bookmark that is not in the list leaves
     * everything as it was.
     */
    fun deleteBookMark(bookMark: BookMarkVO) {
        bookMarkVOs.remove(bookMark)
        Log.e("after delete", "" + bookMarkVOs.size)
        setIconForBookMark(bookMark.currentTime.toLong())
        HDKitabooAudioBookController.initAllBookMarks(bookMarkVOs)
        audioSeekBar.setTickMarkCount(bookMarkVOs)
    }


    /**
     * Maps a position in seconds to a chapter, seeking the player first when fromUser is true.
     * Chapter i covers positions above start − 1 and below the next chapter's start, and the last
     * chapter has no end. With starts 0, 300 and 720, position 450 falls in chapter 2 (450 > 299,
     * 450 < 720), and position 300 also falls in chapter 2.
     */
    fun doProgressChange(playerPosition: Int, fromUser: Boolean) {
        if (fromUser) {
            simpleExoPlayer!!.seekTo((playerPosition * 1000).toLong())
            audioSeekBar.setProgress(playerPosition)
        }
        if (isAudio) {
            // At or before the first chapter's start the chapters fragment gets -1, so no row is
            // marked current.
            if (playerPosition.toLong() <= hdAudioBookModel.toc[0].url.split("=")[1].toLong())
                if (currentFragment is AudioChaptersFragment)
                    (currentFragment as AudioChaptersFragment).updateList(-1,isPlaying)
            for (i in hdAudioBookModel.toc.indices) {
                val start =
                    hdAudioBookModel.toc[i].url.split("=")[1].toLong() - 1
                val end: Long = if (i != hdAudioBookModel.toc.size - 1)
                    hdAudioBookModel.toc[i + 1].url.split("=")[1].toLong()
                else
                    0
                // Each chapter whose range holds the position updates the labels, fires a
                // chapter-change event when someone listens and refreshes the fragment and the
                // bookmark icon.
                if (playerPosition > start && (end == 0L || playerPosition < end)) {
                    playingChapterPosition = i + 1
                    findViewById<TextView>(R.id.audioTitleTextView).text =
                        hdAudioBookModel.toc[i].name
                    findViewById<TextView>(R.id.chapterOfTextView).text =
                        context.getString(
                            R.string.chapter_of,
                            playingChapterPosition,
                            hdAudioBookModel.toc.size
                        )
                    if (rxBus?.hasObservers() == true) {
                        rxBus?.send(Actions.onChapterChange())
                    }
                    updateChaptersInFragment()
                    setIconForBookMark(playerPosition.toLong())
                }
            }

            // The previous arrow takes the disabled color on the first chapter and the next arrow
            // on the last; every other chapter uses the normal arrow color.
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

            if (playingChapterPosition == hdAudioBookModel.toc.size)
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
            // Video chapters use each item's seek_time as their start, with the same range rule as
            // the audio toc urls.
            if (playerPosition.toLong() <= hdVideoBookModel.content[0].seek_time.toLong())
                if (currentFragment is AudioChaptersFragment)
                    (currentFragment as AudioChaptersFragment).updateList(-1,isPlaying)
            for (i in hdVideoBookModel.content.indices) {
                val start =
                    hdVideoBookModel.content[i].seek_time.toLong() - 1
                val end: Long = if (i != hdVideoBookModel.content.size - 1)
                    hdVideoBookModel.content[i + 1].seek_time.toLong()
                else
                    0
                if (playerPosition > start && (end == 0L || playerPosition < end)) {
                    playingChapterPosition = i + 1
                    findViewById<TextView>(R.id.videoTitleTextView).text =
                        hdVideoBookModel.content[i].title
                    findViewById<TextView>(R.id.chapterOfVideoTextView).text =
                        context.getString(
                            R.string.chapter_of,
                            playingChapterPosition,
                            hdVideoBookModel.content.size
                        )
                    if (rxBus?.hasObservers() == true) {
                        rxBus?.send(Actions.onChapterChange())
                    }
                    updateChaptersInFragment()
                    // In video the bookmark icon is left as it is during the first two seconds.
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

            if (playingChapterPosition == hdVideoBookModel.content.size)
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





    /**
     * Returns the live list, not a copy, so changes made by the caller also change the tick marks
     * and lookups here.
     */
    fun getBookMarkList(): ArrayList<BookMarkVO> {
        return bookMarkVOs
    }

    /**
     * Returns the value from the constructor or setLastPlayedPosition, reset to 0 at restore when
     * it lay past the end; the player never updates it.
     */
    fun getLastPlayedPosition(): Int {
        return lastPlayedPosition
    }

    fun getSpeed(): Int {
        return speedPosition
    }

    /**
     * Asks the service first, falls back to the player's playWhenReady, and returns false when
     * neither exists.
     */
    fun getPlaying(): Boolean {
        if (mAudioBookService != null) {
            return mAudioBookService!!.getPlayStatus()
        } else {
            if (simpleExoPlayer != null)
                return simpleExoPlayer!!.playWhenReady
        }
        return false
    }

    /**
     * Position in milliseconds, or 0 before the service has handed over the player.
     */
    fun getCurrentPosition(): Long {
        return if (simpleExoPlayer != null) {
            simpleExoPlayer!!.currentPosition
        } else {
            0
        }
    }

    fun isManualPause(): Boolean? {
        return isManualPause
    }

    /**
     * Skips 15 s ahead only when more than 16 s remain: at 100 s of a 110 s track nothing happens.
     * The bar is moved by hand when paused, since the refresh loop only runs while playing.
     */
    fun forwardChapter() {
        val simpleExoPlayer: SimpleExoPlayer = simpleExoPlayer!!
        if (simpleExoPlayer.currentPosition < simpleExoPlayer.duration.toInt() - 16000) {
            simpleExoPlayer.seekTo(simpleExoPlayer.currentPosition + 15000)
            if (!isPlaying) audioSeekBar.progress =
                simpleExoPlayer.currentPosition.toInt() / 1000
        }
    }

    /**
     * Seeks to the start of the chapter after the current one; because positions count from 1, toc
     * index playingChapterPosition is the next chapter. From chapter 2 of 5 with toc[2] ending in
     * "=720" it seeks to 720,000 ms. When paused it also advances the index and updates labels,
     * bar and fragment; when playing it only seeks.
     */
    fun nextChapter() {
        if (isAudio) {
            // Nothing happens on the last chapter or before any chapter is matched.
            if (playingChapterPosition > 0 && playingChapterPosition < hdAudioBookModel.toc.size) {
                if (!isPlaying) {
                    simpleExoPlayer!!.seekTo(
                        ((hdAudioBookModel.toc[playingChapterPosition] as TocItem).url.split("=")[1]).toLong() * 1000
                    )
                    if (playingChapterPosition < hdAudioBookModel.toc.size)
                        playingChapterPosition++
                    findViewById<TextView>(R.id.audioTitleTextView).text =
                        (hdAudioBookModel.toc[playingChapterPosition - 1] as TocItem).name
                    findViewById<TextView>(R.id.chapterOfTextView).text = context.getString(
                        R.string.chapter_of,
                        playingChapterPosition,
                        hdAudioBookModel.toc.size
                    )
                    audioSeekBar.progress =
                        simpleExoPlayer!!.currentPosition.toInt() / 1000
                    updateChaptersInFragment()
                } else {
                    simpleExoPlayer!!.seekTo(
                        ((hdAudioBookModel.toc[playingChapterPosition] as TocItem).url.split("=")[1]).toLong() * 1000
                    )
                }
            }
            if (rxBus != null && rxBus!!.hasObservers()) {
                // sends data to observers
                rxBus!!.send(Actions.onChapterChange())
            }
        } else {
            if (playingChapterPosition > 0 && playingChapterPosition < hdVideoBookModel.content.size) {
                if (!isPlaying) {
                    simpleExoPlayer!!.seekTo(
                        (hdVideoBookModel.content[playingChapterPosition] as Content).seek_time.toLong() * 1000
                    )
                    if (playingChapterPosition < hdVideoBookModel.content.size)
                        playingChapterPosition++
                    findViewById<TextView>(R.id.videoTitleTextView).text =
                        (hdVideoBookModel.content[playingChapterPosition - 1] as Content).title
                    findViewById<TextView>(R.id.chapterOfVideoTextView).text = context.getString(
                        R.string.chapter_of,
                        playingChapterPosition,
                        hdVideoBookModel.content.size
                    )
                    audioSeekBar.progress =
                        simpleExoPlayer!!.currentPosition.toInt() / 1000
                    updateChaptersInFragment()
                } else {
                    simpleExoPlayer!!.seekTo(
                        (hdVideoBookModel.content[playingChapterPosition] as Content).seek_time.toLong() * 1000
                    )
                }
            }
        }
    }

    /**
     * Builds the speed dialog each time. The adapter starts at speedPosition; Apply copies the
     * adapter's choice into speedPosition and passes it to HDNarrationSpeedController.applySpeed,
     * while Cancel leaves speedPosition unchanged.
     */
    fun navigateToSpeedUpPopUp() {
        var speedDialog = Dialog(context, R.style.Theme_Dialog)
        speedDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The non-tablet layout uses a plain dialog without the title feature request
        val layoutView = if (TabletUtils.isTablet(context)) {
            View.inflate(context, R.layout.audio_speed_pop_up_layout, null)
        } else {
            // Non-tablets swap in a plain Dialog and the _tab layout.
            speedDialog = Dialog(context)
            View.inflate(context, R.layout.audio_speed_pop_up_layout_tab, null)
        }
        speedDialog.setContentView(layoutView)
        speedDialog.setCanceledOnTouchOutside(true)
        val speedPopUpRelativeLayout: NestedScrollView =
            layoutView.findViewById(R.id.speedPopUpRelativeLayout)

        val speedTitleTextView: TextView = layoutView.findViewById(R.id.speedTitleTextView)
        speedTitleTextView.setTextColor(
            Color.parseColor(
                audioVideoBookTheme.audioVideoBookPlayer.allPopups.popup.titleTextColor
            )
        )
        val mDialogView = speedDialog.window
        mDialogView?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val recyclerView: RecyclerView = layoutView.findViewById<RecyclerView>(R.id.speedRecyclerView)
        val cancelTextView: TextView = layoutView.findViewById(R.id.cancelSpeedButton)
        cancelTextView.setTextColor(
            Color.parseColor(
                audioVideoBookTheme.audioVideoBookPlayer.allPopups.popup.actionButton.cancel.textColor
            )
        )
        val customTypeface = Typefaces.get(context, resources.getString(R.string.kitaboo_font_file_name))
        cancelTextView.typeface = customTypeface
        cancelTextView.text = "\u221e"
        val applyTextView: Button = layoutView.findViewById(R.id.applySpeedButton)
        applyTextView.setTextColor(
            Color.parseColor(
                audioVideoBookTheme.audioVideoBookPlayer.allPopups.popup.actionButton.main.textColor
            )
        )
        applyTextView.setBackgroundColor(
            Color.parseColor(
                audioVideoBookTheme.audioVideoBookPlayer.allPopups.popup.actionButton.main.background
            )
        )
        applyTextView.setBackgroundResource(R.drawable.blue_rounded_square)
        val drawable: Drawable = applyTextView.getBackground()
        // The resource is expected to be a GradientDrawable so its fill can be recolored from the
        // theme.
        val gradientDrawable = drawable as GradientDrawable // cast to GradientDrawable
        gradientDrawable.setColor(
            Color.parseColor(
                audioVideoBookTheme.audioVideoBookPlayer.allPopups.popup.actionButton.main.background
            )
        )
        recyclerView.layoutManager = LinearLayoutManager(context)
        val audioNarrationSpeedList: ArrayList<AudioNarrationSpeedModel> =
            HDNarrationSpeedController.getAudioNarrationSpeedList()
        val adapter = NarrationSpeedAdapter(
            this, audioNarrationSpeedList, speedPosition,
            audioVideoBookTheme.audioVideoBookPlayer.allPopups.popup
        )
        recyclerView.adapter = adapter
        adapter.setOnSpeedClick(NarrationSpeedClickListener(adapter))
        cancelTextView.setOnClickListener {
            HDNarrationSpeedController.cancelSpeed()
            speedDialog.dismiss()
        }
        // speedPosition is updated before applySpeed so getSpeed reports the new choice right
        // away.
        applyTextView.setOnClickListener {
            speedPosition = adapter.speedPosition
            HDNarrationSpeedController.applySpeed(speedPosition)
            speedDialog.dismiss()
        }
        speedPopUpRelativeLayout.setBackground(
            resources.getDrawable(
                R.drawable.rounded_shape_border
            )
        )
        speedDialog.setCanceledOnTouchOutside(true)
        val window: Window? = speedDialog.window
        val wlp: WindowManager.LayoutParams? = window?.attributes
        // DimAmount range from (0 - 1), 0 for no dark and 1 for very dark
        wlp!!.dimAmount = 0.9f
        speedDialog.window!!.attributes = wlp
        // Mobiles centre the dialog; other devices offset it 100 px down.
        if (Utils.IsDeviceTypeMobile(context)) {
            wlp.gravity = Gravity.CENTER
        } else {
            wlp.gravity = 56
            wlp.x = 0
            wlp.y = 100
        }
        speedDialog.show()
    }

    /**
     * Current time in UTC as yyyy-MM-dd HH:mm:ss.SSS, whatever zone the device uses;
     * saveBookMarkData stores it as the bookmark's date.
     */
    fun getDateTime(): String {
        val activityCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        val date = activityCalendar.time
        val currentTime: String
        val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS")
        df.timeZone = TimeZone.getTimeZone("UTC")
        val formattedDate = df.format(date)
        currentTime = formattedDate
        return currentTime
    }

    /**
     * A running timer turns the timer icon blue; no timer turns it white and removes its
     * background.
     */
    override fun isTimeSet(isSet: Boolean) {
        if (isSet) {
            findViewById<TextView>(R.id.tvSleepTimer).setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.blue
                )
            )
        } else {
            findViewById<TextView>(R.id.tvSleepTimer).setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.white
                )
            )
            findViewById<TextView>(R.id.tvSleepTimer).background = null
        }

    }

















    /**
     * Dispatches by view id. The transport buttons go to the controller's static calls rather than
     * to the player directly, while volume, speed, bookmark and full screen are handled here.
     */
    override fun onClick(view: View) {
        when (view.id) {

            R.id.volume_button -> {
                seekbar = findViewById(R.id.seekbar)
                // The icon text holds the mute state: SOUND_ON text means audible, so the click
                // mutes and hides the volume slider; otherwise it unmutes and shows the slider,
                // wired to the music stream and set to its current volume.
                if (findViewById<TextView>(R.id.volume_button).text == PlayerUIConstants.SOUND_ON) {
                    setSoundOff()
                    seekbar.visibility = View.GONE
                    findViewById<TextView>(R.id.volume_button).text = PlayerUIConstants.SOUND_OFF
                } else {
                    setSoundOn()
                    seekbar.visibility = View.VISIBLE
                    setSeekbarchangelistenr()
                    seekbar.max = mAudioManager!!.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                    seekbar.progress = mAudioManager!!.getStreamVolume(AudioManager.STREAM_MUSIC)
                    findViewById<TextView>(R.id.volume_button).text = PlayerUIConstants.SOUND_ON
                }
            }

            R.id.audioPlayPauseButtonTextView, R.id.videoPlayPauseTextView -> {
                // isManualPause is recorded only for a video that is playing when the button is
                // tapped.
                if(!isAudio && isPlaying)
                    isManualPause = true
                HDKitabooAudioBookController.playAndPause()
            }

            R.id.audioForwardTextViewView, R.id.videoForwardTextView -> {
                HDKitabooAudioBookController.forward()
            }

            R.id.audioRewindTextView, R.id.rewindVideoTextView -> {
                HDKitabooAudioBookController.rewind()
            }

            R.id.audioSpeedTextView, R.id.videoSpeedTextView -> {
                navigateToSpeedUpPopUp()
            }

            R.id.audioBookMarkTextViewView, R.id.videoBookMarkImageView -> {
                // The pop-up opens before the duplicate check, so the already-exists toast shows
                // on top of it and does not stop saving; a position of exactly 0 skips the check.
                val currentTime = simpleExoPlayer!!.currentPosition
                val title = stringForTime(simpleExoPlayer!!.currentPosition.toInt())
                navigateToBookMarkPopUp(title, simpleExoPlayer!!.currentPosition.toInt())
                Log.e("tickToAdd", "" + currentTime)
                if (currentTime != 0L) {
                    // A bookmark within one second of the current position counts as already present
                    var isPresent = false
                    for (j in bookMarkVOs.indices) {
                        if (currentTime.toInt() / 1000 == bookMarkVOs[j].getCurrentTime()) {
                            isPresent = true
                            break
                        } else if (currentTime.toInt() / 1000 == bookMarkVOs[j].getCurrentTime() - 1) {
                            isPresent = true
                            break
                        } else if (currentTime.toInt() / 1000 == bookMarkVOs[j].getCurrentTime() + 1) {
                            isPresent = true
                            break
                        }
                    }
                    if (isPresent)
                        Toast.makeText(context, context.getString(R.string.audio_book_bookmark_already_exist), Toast.LENGTH_SHORT).show()
                }
            }

            R.id.nextAudioTextView, R.id.nextVideoTextView -> {
                HDKitabooAudioBookController.playNextChapter()
            }

            R.id.previousAudioTextView, R.id.previousVideoTextView -> {
                HDKitabooAudioBookController.playPreviousChapter()
            }

            R.id.fullscreen ->{
                setFullScreenforVideo()
            }

            R.id.tvSleepTimer -> {
                HDKitabooAudioBookController.onSleepTimerClicked(this)
            }
        }
    }

    /**
     * Teardown: when not finishing, deletes the "_encrypt" copy beside the media file. In every
     * case it unbinds, detaches the listener and clears the refresh loop. Only when not finishing
     * does it stop the service and clear the stored timer state; when finishing, the service keeps
     * running and the countdown is only cancelled.
     */
    fun onDestroyCalled(isFinishing: Boolean) {
        if (!isFinishing) {
            val deleteToWhichFile = File(FilePathHelper.removeExtension(mAudioUrl) + "_encrypt." + FilePathHelper.getExtension(mAudioUrl))
            if (deleteToWhichFile.exists()) {
                deleteToWhichFile.delete()
            }
        }
        unbindService()
        // The service's player may play on, so it stops calling this view and its refresh loop.
        simpleExoPlayer?.removeListener(this)
        handlers?.removeCallbacksAndMessages(null)
        // The intent is null only if startBoundService never ran.
        if (!isFinishing && intent != null)
            context.stopService(intent)
        if(isFinishing){
            stopCountDownTimer()
        }else{
            dissolvedTimer()
        }
    }

    /**
     * At the end of playback the view pauses, refreshes the chapter list and resets all timer
     * state, telling the listener that no timer is set. At READY it re-reads duration and
     * position, which also fixes the bar max when the duration was unknown at connection.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        Log.e("playerState", "Ready $playbackState")
        when(playbackState){
            Player.STATE_ENDED->{
                setPlayPause(false)
                updateChaptersInFragment()
                sleepTimerSetListener?.isTimeSet(false)
                sleepTimeFinished()
                Log.d("tick STATE_ENDED" , "cancelled")
                stopTimeOnExoStateEnd()
            }

            Player.STATE_READY->{
                setProgress()
                Log.e("playerState", "Ready")
            }
        }
    }

    /**
     * Ignored until the service has handed over the player; both calls need it.
     */
    fun onRestoreInstanceState(isPlaying: Boolean, speedPosition: Int) {
        if (simpleExoPlayer != null) {
            setPlayPause(isPlaying)
            setAudioSpeed(speedPosition)
        }
    }

    /**
     * Takes the play state from the service so the button matches it.
     */
    fun onResume() {
        if (mAudioBookService != null)
            setPlayPause(mAudioBookService!!.getPlayStatus())
    }

    override fun onSleepTimeSetError() {
       DialogUtils.displayToast(context , "Audio track is finished, Please start again", 0, 17)
    }

    /**
     * Opens the dialog first, then stores the listener so that end of playback can reset it.
     */
    fun onSleepTimerClicked(sleepTimerSetListener: HDKitabooAudioBookController.OnSleepTimerSetListener) {
        openSleepTimer(sleepTimerSetListener)
        this.sleepTimerSetListener = sleepTimerSetListener
    }

    /**
     * Only video is paused on stop; audio playback is left to the service.
     */
    fun onStopCalled() {
        if (!isAudio && simpleExoPlayer != null) {
            simpleExoPlayer!!.setPlayWhenReady(false)
        }
    }

    /**
     * Ratio of current to maximum music volume; only a ratio of exactly 0 mutes. Current 0 of max
     * 15 mutes and shows the off icon, 1 of 15 leaves sound on.
     */
    fun onVolumeDown(audioManager: AudioManager?) {
        val current = audioManager!!.getStreamVolume(AudioManager.STREAM_MUSIC)
        val max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        val progress = current.toFloat() / max.toFloat()
        if (progress == 0f) {
            setSoundOff()
            findViewById<TextView>(R.id.volume_button).text = PlayerUIConstants.SOUND_OFF
        }
    }

    /**
     * Makes sure playback runs, then seeks to the bookmark's second × 1000, so a bookmark at 95
     * goes to 95,000 ms.
     */
    fun playBookMark(bookMark: BookMarkVO) {
        if (simpleExoPlayer != null) {
            if (!isPlaying) {
                simpleExoPlayer!!.setPlayWhenReady(true)
                isPlaying = true
            }
            setPlayPause(isPlaying)
            simpleExoPlayer!!.seekTo(bookMark.getCurrentTime().toLong() * 1000)
        }
    }

    /**
     * Toggles through setPlayPause and tells bus observers the new state; audio also moves focus
     * to the play button.
     */
    fun playPause(){
        if (isAudio)
            findViewById<TextView>(R.id.audioPlayPauseButtonTextView).requestFocus()
        setPlayPause(!isPlaying)
        rxBus?.send(Actions.updatePlayPause(isPlaying))
    }

    /**
     * Steps back first, so index playingChapterPosition - 1 is then the new chapter: from chapter
     * 3 it seeks to toc[1], the start of chapter 2. Paused playback also updates labels, bar and
     * fragment; only audio sends the chapter-change event.
     */
    fun previousChapter(){
        if (isAudio) {
            if (playingChapterPosition > 1 && playingChapterPosition <= hdAudioBookModel.toc.size) {
                playingChapterPosition--
                if (!isPlaying) {
                    simpleExoPlayer!!.seekTo((hdAudioBookModel.toc[playingChapterPosition - 1] as TocItem).url.split("=")[1].toLong() * 1000)
                    findViewById<TextView>(R.id.audioTitleTextView).text = (hdAudioBookModel.toc[playingChapterPosition - 1] as TocItem).name
                    findViewById<TextView>(R.id.chapterOfTextView).text = context.getString(R.string.chapter_of,playingChapterPosition,hdAudioBookModel.toc.size)
                    audioSeekBar.setProgress(simpleExoPlayer!!.currentPosition.toInt() / 1000)
                    updateChaptersInFragment()
                } else {
                    simpleExoPlayer!!.seekTo((hdAudioBookModel.toc[playingChapterPosition - 1] as TocItem).url.split("=")[1].toLong() * 1000)
                }
            }
            if ((rxBus != null) && rxBus!!.hasObservers()) {
                rxBus!!.send(Actions.onChapterChange())
            }
        } else {
            if (playingChapterPosition > 1 && playingChapterPosition <= hdVideoBookModel.content.size) {
                playingChapterPosition--
                if (!isPlaying) {
                    simpleExoPlayer!!.seekTo((hdVideoBookModel.content[playingChapterPosition - 1] as Content).seek_time.toLong() * 1000)
                    findViewById<TextView>(R.id.videoTitleTextView).text = (hdVideoBookModel.content[playingChapterPosition - 1] as Content).title
                    findViewById<TextView>(R.id.chapterOfVideoTextView).text = context.getString(R.string.chapter_of,playingChapterPosition, hdVideoBookModel.content.size)
                    audioSeekBar.setProgress(simpleExoPlayer!!.currentPosition.toInt() / 1000)
                    updateChaptersInFragment()
                } else {
                    simpleExoPlayer!!.seekTo((hdVideoBookModel.content[playingChapterPosition - 1] as Content).seek_time.toLong() * 1000)
                }
            }
        }
    }

    /**
     * Goes back 15 s only when more than 16 s have played, so at 10 s nothing happens.
     */
    fun rewindChapter() {
        if (simpleExoPlayer!!.currentPosition > 16000) {
            simpleExoPlayer!!.seekTo(simpleExoPlayer!!.currentPosition - 15000)
            if (!isPlaying) audioSeekBar.setProgress(simpleExoPlayer!!.currentPosition.toInt() / 1000)
        }
    }

    /**
     * Builds a bookmark for the current chapter with a UTC timestamp, mode "N" and sync off, and
     * stores it in the database under the controller's userId and this bookId.
     */
    fun saveBookMarkData(title: String, folioId: String, currentTime: Int) {
        val bookMarkVO = BookMarkVO()
        bookMarkVO.setBookmarkTitle(title)
        if (isAudio)
            bookMarkVO.setChaptername((hdAudioBookModel.toc[playingChapterPosition - 1] as TocItem).name)
        else
            bookMarkVO.setChaptername((hdVideoBookModel.content[playingChapterPosition - 1] as Content).title)
        val filename = mAudioUrl.substring(mAudioUrl.lastIndexOf("/") + 1, mAudioUrl.length)
        bookMarkVO.setFileName(filename)
        // Stored in seconds: 95,400 ms becomes 95, the unit the bookmark icon and playBookMark
        // work with.
        bookMarkVO.setCurrentTime(currentTime / 1000)
        val dateTime = getDateTime()
        bookMarkVO.setDateTime(dateTime)
        bookMarkVO.setMode("N")
        bookMarkVO.setFolioID(folioId)
        // folioId serves as both folio and page id, so it must parse as an int or parseInt throws
        // NumberFormatException.
        bookMarkVO.setBookmarkPageID(Integer.parseInt(folioId))
        bookMarkVO.setSyncStatus(false)

        val LocalID = DatabaseManager.getInstance(context)
            .insertBookMark(bookMarkVO, HDKitabooAudioBookController.userId, bookId)

        // Only a database id other than -1 counts as saved; then the list, ticks, controller, icon
        // and bookmarks fragment are all updated.
        if (LocalID.toInt() != -1) {
            bookMarkVO.setLocalID(LocalID)
            Toast.makeText(context, context.getString(R.string.audio_book_bookmark_saved), Toast.LENGTH_SHORT).show()
            bookMarkVOs.add(bookMarkVO)
            audioSeekBar.setTickMarkCount(bookMarkVOs)
            HDKitabooAudioBookController.initAllBookMarks(bookMarkVOs)
            setIconForBookMark(bookMarkVO.getCurrentTime().toLong())
            updateBookMarksInFragment()
        }
    }







    /**
     * Audio Book Communication to fragment
     */
    fun setCurrentFragmentData(fragment: Fragment) {
        // Keeps the fragment for later updates; a bookmarks fragment gets the current list right
        // away.
        currentFragment = fragment
        if (currentFragment is AudioBookMarkFragment) {

            HDKitabooAudioBookController.initAllBookMarks(bookMarkVOs)

            (currentFragment as AudioBookMarkFragment).updateBookMarks()
        }
    }

    /**
     * Full Screen button text updated onConfiguration change
     */
    fun setFullScreenIcon() {
        if (resources.configuration.orientation == 2) {
            setFullScreenIconToZoomOut()
        }
    }

    /**
     * Full Screen change the text
     */
    fun setFullScreenIconToZoomOut() {
        val view = findViewById<TextView>(com.rentalio.epubreader.R.id.fullscreen)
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

    /**
     * Sets the player's playback parameters from the speedInfo of the list entry at this index and
     * shows its label on the speed button for the current media type; needs the player.
     */
    fun setAudioSpeed(speedPosition: Int) {
        this.speedPosition = speedPosition
        simpleExoPlayer!!.playbackParameters = PlaybackParameters(
            HDNarrationSpeedController.getAudioNarrationSpeedList()[this.speedPosition].speedInfo
        )
        if (isAudio) {
            findViewById<TextView>(com.rentalio.epubreader.R.id.audioSpeedTextView)
                .text = HDNarrationSpeedController.getAudioNarrationSpeedList()[this.speedPosition].speed
        } else {
            findViewById<TextView>(com.rentalio.epubreader.R.id.videoSpeedTextView)
                .text = HDNarrationSpeedController.getAudioNarrationSpeedList()[this.speedPosition].speed
        }
    }

    /**
     * Custom variant: stores the exact picker time and starts it. Unlike the preset variant it has
     * no zero case, so its callers rule out 0 h 0 min first.
     */
    private fun setSleepTimer(hr: Int, min: Int, sec: Int, listener: OnSleepTimerSetListener) {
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
        setCountDownTimer(hr, min, sec, true, listener)
    }

    /**
     * Cancels only the countdown; the label and stored time are left for the callers that end the
     * timer to clear.
     */
    fun stopCountDownTimer() {
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
            Log.d("tick", "cancelled")
        }
    }

    /**
     * Clears everything the timer left behind when the track ends, so a later dialog starts with
     * no time and no row selected.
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
        // The listener exists only after a timer dialog or countdown has been set up.
        if (sleepTimerSetListener != null) {
            sleepTimerSetListener!!.isTimeSet(false)
        }
    }

    fun speedSetCancel() {
        Log.e("used in future", "")
    }

    /**
     * Stores the listener, cancels any running countdown and starts a new SleepCountDownTimer.
     * isSet true also resumes playback so the timer counts while media plays.
     */
    fun setCountDownTimer(
        hr: Int,
        min: Int,
        sec: Int,
        isSet: Boolean,
        listener: OnSleepTimerSetListener
    ) {
        this.sleepTimerSetListener = listener
        // Summed as Long because of 60L: 1 h 30 min 0 s gives (3600 + 1800) × 1000 = 5,400,000 ms.
        val timerInMillis =
            (hr * 60L * 60 + min * 60L + sec) * 1000

        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
        countDownTimer = SleepCountDownTimer(timerInMillis, this, listener)

        countDownTimer!!.start()
        if (isSet) {
            setPlayPause(true)
        }
    }

    /**
     * Always three fields, with the hours field unpadded once it is above zero: 3,725,000 ms gives
     * "1:02:05" and 65,000 ms gives "00:01:05".
     */
    fun stringForTime(timeMs: Int): String {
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
            mFormatter.format("%02d:%02d:%02d", hours, minutes, seconds).toString()
    }

    /**
     * Hours are dropped below one hour: 65,000 ms gives "01:05", while 3,725,000 ms gives
     * "1:02:05".
     */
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

    /**
     * Handles taps from the chapter list: the current row toggles play and pause; any other row
     * starts playing, jumps to that chapter's start and stores the given index as
     * playingChapterPosition, which the rest of the view counts from 1.
     */
    fun tapOnPlayPause(
        content: TocItem,
        playingChapterPosition: Int,
        isCurrentItem: Boolean
    ) {
        if (isCurrentItem && isPlaying)
            setPlayPause(false)
        else if (isCurrentItem && !isPlaying) {
            setPlayPause(true)
        } else {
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
                        hdAudioBookModel.toc.size
                    )
            }
        }
    }

    /**
     * Video version of tapOnPlayPause, seeking to the chapter's seek_time in seconds × 1000.
     */
    fun tapOnVideoPlayPause(
        content: Content,
        playingChapterPosition: Int,
        isCurrentItem: Boolean
    ) {
        if (isCurrentItem && isPlaying)
            setPlayPause(false)
        else if (isCurrentItem && !isPlaying)
            setPlayPause(true)
        else {
            setPlayPause(true)
            val seekTime = content.seek_time
            simpleExoPlayer!!.seekTo(seekTime.toLong() * 1000)
            this.playingChapterPosition = playingChapterPosition
            findViewById<TextView>(com.rentalio.epubreader.R.id.videoTitleTextView)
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

    override fun onTracksChanged(tracks: Tracks) {
        // Do nothing.
    }

    override fun onPlayerError(error: PlaybackException) {

    }

    /**
     * Forces a database read that ignores the constructor list, then rebuilds the controller's
     * bookmarks and the tick marks.
     */
    fun updateBookmark() {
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
                // On chapter 1, previous does nothing.
                if (playingChapterPosition != 1)
                    previousChapter()
            }
            -1 -> nextChapter()
            else -> {
                // When playWhenReady comes in, the given playing flag decides; otherwise playback
                // resumes if the player still wants to play, and pauses if not.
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
        hdAudioBookModel: HDAudioBookModel,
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
        // The primary constructor runs first with these arguments passed by position, so title,
        // subTitle, isEpub3Book, chapterOfValue, hr, min, sec and autoTimer fill allFilesPath,
        // audioImageUrl, bookId, userId, isPlayingSong, speed, fullScreen and isAudio.
        this.hdAudioBookModel = hdAudioBookModel
        this.folioTimeIndexList = folioTimeIndexList
        this.audioVideoBookTheme = audioVideoBookTheme
        this.isOnlineVideoPlaying = isOnlineVideoPlaying
        // An empty list until the layout setup loads the real bookmarks.
        this.bookMarkVOs = ArrayList()
        // Runs last because layout setup, decryption and the service intent read the model, theme,
        // flag and bookmark list set above.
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
        // Same positional hand-off to the primary constructor as the audio constructor; the video
        // model and time index are stored before setup reads them.
        this.hdVideoBookModel = hdVideoBookModel
        this.folioTimeIndexList = videoTimeIndexItem
        this.audioVideoBookTheme = audioVideoBookTheme
        this.isOnlineVideoPlaying = isOnlineVideoPlaying
        this.bookMarkVOs = ArrayList()
        inflateUiAndStartService()
    }

    /** Starts the sleep timer with the hours and minutes chosen in the custom timer pop-up. */
    private fun setTimerWithTime() {
        // Falls back to this view as the listener when no listener was stored.
        setSleepTimer(npHours.value, npMinutes.value, 0, sleepTimerSetListener ?: this)
    }

    /** Reads the chosen narration speed out to accessibility services. */
    private fun setNarrationSpeedButtonAccessibility() {
        findViewById<View>(R.id.audioSpeedTextView)?.contentDescription =
            HDNarrationSpeedController.getAudioNarrationSpeedList()[speedPosition].speed
    }

    /** Tells accessibility services whether a sleep timer is running. */
    private fun setSleepTimerButtonAccessibility() {
        // Depends on whether the remaining-time label is visible, which onTimeElapsed shows and
        // the reset paths hide.
        findViewById<View>(R.id.tvSleepTimer)?.contentDescription =
            if (findViewById<View>(R.id.tvSleepTime)?.visibility == View.VISIBLE) "Sleep timer on" else "Sleep timer"
    }
}
