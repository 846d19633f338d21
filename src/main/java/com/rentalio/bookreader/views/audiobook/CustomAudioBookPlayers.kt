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
import com.rentalio.exoplayer3.C
import com.rentalio.exoplayer3.Player
import com.rentalio.exoplayer3.SimpleExoPlayer
import com.rentalio.exoplayer3.ui.AspectRatioFrameLayout
import com.rentalio.exoplayer3.ui.SimpleExoPlayerView
import utils.TabletUtils
import java.io.File

/*
 * View that plays audio books and video books through [AudioBookService].
 */
class CustomAudioBookPlayers(
    context: Context,
    var isOnlinePlaying: Boolean,
    private var mAudioUrl: String,
    var allFilesPath: String?,
    private val audioImageUrl: String?,
    var lastPlayedPosition: Int,
    private val bookId: Long,
    private val userId: Long,
    private val isPlayingSong: Int,
    private val speed: Int,
    private val fullScreen: Int,
    private val isAudio: Boolean,
    audioVideoBookTheme: AudioVideoBookThemeVo,
    private val lastBookMarkVOs: ArrayList<BookMarkVO>,
) : RelativeLayout(context), Player.EventListener, HDKitabooAudioBookController.OnSleepTimerSetListener, View.OnClickListener  {

    companion object {
        var isSoundMute: Boolean = false
    }

    lateinit var hdAutoBookModel: HDAudioBookModel
    private var simpleExoPlayer: SimpleExoPlayer? = null
    private var rxBus: RxBus? = null
    private lateinit var connection: ServiceConnection
    private var seekbar: SeekBar? = null
    private var currentFragment: Fragment? = null
    private var mAudioBookService: AudioBookService? = null
    private var playingChapterPosition: Int = 0
    private var fileName: String? = null
    private var mAudioManager: AudioManager? = null
    private var isFullScreen = false
    private var isPlaying = false
    private var intent: Intent? = null
    lateinit var hdVideoBookModel : HDVideoBookModel

    private var isManualPause: Boolean? = false
    private var speedPosition = 2
    private val formatter = NumberPicker.Formatter { i -> String.format("%02d", i) }
    private lateinit var audioVideoBookTheme: AudioVideoBookThemeVo
    private var isOnlineVideoPlaying = false
    private lateinit var bookMarkVOs: ArrayList<BookMarkVO>

    private fun addExoplayerControlListener() {
        simpleExoPlayer!!.addListener(this)
    }

    // Returns the folio of the playing chapter whose time range matches the given position, or "0".
    private fun fetchFolioFromTime(position: Int): String {
        var folios = "0"
        var chapterTitle: String? = ""
        var isXpEmpty = false
        var relativePath: String? = ""
        chapterTitle = if (isAudio)
            // playingChapterPosition is 1-based, so a value of 0 makes this index -1 and throws
            // before any folio is looked up.
            hdAutoBookModel.toc[playingChapterPosition - 1].name
        else
            hdVideoBookModel.content[playingChapterPosition - 1].title

        val modifiedList: ArrayList<FolioTimeIndex> = ArrayList<FolioTimeIndex>()
        for (i in folioTimeIndexList.indices) {
            if (folioTimeIndexList[i].chapterTitle == chapterTitle) {
                modifiedList.add(folioTimeIndexList[i])
            }
        }
        if (modifiedList.isNotEmpty()) {
            isXpEmpty =
                TextUtils.isEmpty(modifiedList[0].content?.get(0)?.folio)

            if (!isXpEmpty) {
                relativePath = modifiedList[0].content?.get(0)?.time

                if (!TextUtils.isEmpty(relativePath) && relativePath!!.contains(
                        "-"
                    )
                ) {
                    val modifiedList1: ArrayList<ContentItem?> =
                        ArrayList<ContentItem?>()
                    val list1: List<ContentItem>? = modifiedList[0].content

                    if (list1 != null) {
                        for (i in list1.indices) {
                            // Each time is split on "-" and both halves parsed as Int; a time
                            // without "-" or with a non-numeric half throws, and the check above
                            // only looks at the first item of the list.
                            val split = list1.get(i).time!!.split("-")
                            val firstValChapTime = split[0].toInt()
                            val lastValChapTime = split[1].toInt()

                            // The test keeps a segment only when its start is at or after the
                            // position and its end at or before it, so it matches just when start
                            // and end both equal the position; for "10-20" and position 15 nothing
                            // is added.
                            if (firstValChapTime >= position && lastValChapTime <= position) {
                                modifiedList1.add(list1[i])
                            }
                        }
                    }

                    if (modifiedList1.isNotEmpty()) {
                        val folio = modifiedList1[0]!!.folio
                        // A matched item whose folio is null throws here rather than falling back
                        // to "0".
                        return folio!!
                    }
                }
            }
        }
        return folios
    }

    private var handlers: Handler? = null
    private var audioSeekBar: AudioBookSeekBar? = null

    private var mIsFullScreenClicked: Boolean = false

    lateinit var timerRecyclerView: RecyclerView

    private var defaultTimerSelectedPosition = 0

    private var timerDialog: Dialog? = null

    private var selectedMode = 0
    private var preMode = 0

    lateinit var error_view: TextView

    lateinit var clModes: ConstraintLayout
    lateinit var npHours: NumberPicker
    lateinit var npMinutes: NumberPicker
    lateinit var applyTimerButton: Button

    private var sleepTimerSetListener: HDKitabooAudioBookController.OnSleepTimerSetListener? = null
    private var sleepTimeModel: AudioSleepTimerModel? = null

    private var countDownTimer: CountDownTimer? = null

    lateinit var folioTimeIndexList: List<FolioTimeIndex>

    /**
     * Cancels the sleep countdown and zeroes every stored sleep value so a restarted view does not
     * resume an old timer.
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

private fun fetchAndSetBookMarkFromDB(isForceFetchFromDb: Boolean) {
    // Bookmarks passed in are reused unless empty or a reload is forced; otherwise the database is
    // read for this user and book.
    bookMarkVOs = if ((lastBookMarkVOs.isNotEmpty() && !isForceFetchFromDb)) {
        lastBookMarkVOs
    } else {
        DatabaseManager.getInstance(context).getBookMarks(userId, bookId)
    }

}

private fun getDecryptedFile(fileLocation: String) {
    try {

        // Online video is not decrypted; the book's ISBN is handed over as the key so playback can
        // decrypt while streaming.
        if (isOnlineVideoPlaying) {
            GlobalDataManager.getInstance()
                .setMvKCode(SDKManager.getInstance().currentBookISBN)
        } else {

            val file: File = File(fileLocation)
            // A missing file leaves mAudioUrl unchanged, so playback falls back to the original
            // path.
            if (file.exists()) {
                mAudioUrl = if (isAudio) {

                    // Mode 0 keys audio by the book's ISBN; mode 1 below keys video by the file's
                    // own name.
                    val filePathTest = AudioFileDecryptor.decryptFile(
                        context,
                        fileLocation,
                        0,
                        hdAutoBookModel.isbn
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

private fun inflateUiAndStartService() {

    // Takes everything after the last "/"; a URL without "/" keeps the whole string.
    fileName = mAudioUrl.substring(mAudioUrl.lastIndexOf("/") + 1, mAudioUrl.length)
    connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            // Only this service's binder carries the player; any other binder is ignored and the
            // view stays without a player.
            if (binder is AudioBookService.AudioBookServiceBinder) {
                mAudioBookService = binder.serviceInstance
                simpleExoPlayer = binder.exoPlayerInstance
                Log.e("playerState","" + simpleExoPlayer)
                // Only video needs the surface attached; audio plays through the same player with
                // no view.
                if (!isAudio) {
                    findViewById<SimpleExoPlayerView>(R.id.videoView).player =
                        simpleExoPlayer
                    findViewById<SimpleExoPlayerView>(R.id.videoView).setResizeMode(
                        AspectRatioFrameLayout.RESIZE_MODE_FILL
                    )
                    simpleExoPlayer!!.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING)
                }


                rxBus = RxBus.create()


                // The listener is added only once the player exists, since the player comes from
                // the service rather than being built here.
                addExoplayerControlListener()
                initSeekBar()
                setProgress()
                TabletUtils.init(context)
                // The 100 ms delay lets the newly bound player settle before seeking; the duration
                // read here may still be unknown at that moment.
                Handler().postDelayed({
                    // A saved position at or past the track length is reset so playback restarts
                    // from the beginning instead of seeking beyond the end.
                    if (lastPlayedPosition >= simpleExoPlayer!!.duration)
                        lastPlayedPosition = 0
                    simpleExoPlayer!!.seekTo(lastPlayedPosition.toLong())
                    // isPlayingSong of -1 or 1 means start playing; any other value restores a
                    // paused state.
                    isPlaying = isPlayingSong == -1 || isPlayingSong == 1
                    setPlayPause(isPlaying)
                    // The position is kept in milliseconds, while the seek bar and controller take
                    // whole seconds, so 65400 becomes 65.
                    doProgressChange(lastPlayedPosition / 1000, false)
                    HDKitabooAudioBookController.audioSeekBarDragged(lastPlayedPosition / 1000, false)
                    if (isAudio) {
                        // The upper test is strict, so the last chapter (position equal to the
                        // list size) leaves the title and "chapter of" text unchanged.
                        if (playingChapterPosition > 0 && playingChapterPosition < hdAutoBookModel.toc.size)
                            run {
                                findViewById<TextView>(R.id.audioTitleTextView).text =
                                    hdAutoBookModel.toc[playingChapterPosition - 1].name
                                findViewById<TextView>(R.id.chapterOfTextView).text =
                                    context.getString(
                                        R.string.chapter_of,
                                        playingChapterPosition,
                                        hdAutoBookModel.toc.size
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
                    // Sent after setPlayPause so listeners see the same state the controls now
                    // show.
                    rxBus?.send(Actions.updatePlayPause(isPlaying))

                }, 100)

            }
        }

        override fun onServiceDisconnected(componentName: ComponentName?) {
            Log.e("TAg", "onServiceDisconnected")
        }
    }
    // -1 means no saved speed, leaving the default index 2.
    if (speed != -1)
        speedPosition = speed

    // The player UI is inflated now, but the player itself is only available after the service
    // connects.
    if (isAudio)
        initAudioControllerView()
    else
        initVideoPLayerView()
}
}
