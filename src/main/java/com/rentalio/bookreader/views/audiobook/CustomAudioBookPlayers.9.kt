package com.rentalio.bookreader.views.audiobook

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.media.AudioManager
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.NumberPicker
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.rentalio.bookreader.utils.Typefaces
import com.rentalio.bookreader.views.audiobook.adapter.NarrationSpeedAdapter
import com.rentalio.bookreader.views.audiobook.controllers.HDKitabooAudioBookController
import com.rentalio.bookreader.views.audiobook.controllers.HDNarrationSpeedController
import com.rentalio.bookreader.views.audiobook.model.AudioNarrationSpeedModel
import com.rentalio.bookreader.views.audiobook.model.Content
import com.rentalio.bookreader.views.audiobook.model.FolioTimeIndex
import com.rentalio.bookreader.views.audiobook.model.HDAudioBookModel
import com.rentalio.bookreader.views.audiobook.model.HDVideoBookModel
import com.rentalio.bookreader.views.audiobook.model.TocItem
import com.rentalio.bookreader.views.audiobook.services.AudioBookService
import com.rentalio.bookreader.views.audiobook.theme.AudioVideoBookThemeVo
import com.rentalio.bookreader.views.audiobook.views.AudioBookSeekBar
import com.rentalio.commons.renderClient.action.Actions
import com.rentalio.commons.renderClient.bus.RxBus
import com.rentalio.commons.utils.Utils
import com.rentalio.customui.datamodel.BookMarkVO
import com.rentalio.epubreader.R
import com.rentalio.exoplayer3.Player
import com.rentalio.exoplayer3.SimpleExoPlayer
import device.TabletUtils
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.TimeZone

class CustomAudioBookPlayers : RelativeLayout, View.OnClickListener, Player.EventListener,
    HDKitabooAudioBookController.OnSleepTimerSetListener {

    lateinit var applyTimerButton: Button
    lateinit var clModes: ConstraintLayout
    lateinit var error_view: TextView
    lateinit var hdAutoBookModel: HDAudioBookModel
    lateinit var hdVideoBookModel: HDVideoBookModel
    lateinit var npHours: NumberPicker
    lateinit var npMinutes: NumberPicker
    lateinit var timerRecyclerView: RecyclerView

    private var mAudioBookService: AudioBookService? = null
    val userId: Long
    lateinit var folioTimeIndexList: List<FolioTimeIndex>
    private var lastPlayedPosition: Int = 0
    private var playingChapterPosition: Int = 0
    private var speedPosition: Int = 0

    private lateinit var audioSeekBar: AudioBookSeekBar
    private var simpleExoPlayer: SimpleExoPlayer? = null
    private lateinit var bookMarkVOs: ArrayList<BookMarkVO>
    private lateinit var audioVideoBookTheme: AudioVideoBookThemeVo
    private var rxBus: RxBus? = null
    var mAudioManager: AudioManager? = null
        private set
    private var isManualPause: Boolean? = null

    private val isAudio: Boolean
    private var isPlaying = false

    fun getBookMarkList(): ArrayList<BookMarkVO> {
        return bookMarkVOs
    }

    fun getLastPlayedPosition(): Int {
        return lastPlayedPosition
    }

    fun getSpeed(): Int {
        return speedPosition
    }

    fun getPlaying(): Boolean {
        if (mAudioBookService != null) {
            return mAudioBookService!!.playStatus
        } else {
            if (simpleExoPlayer != null)
                return simpleExoPlayer!!.playWhenReady
        }
        return false
    }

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

    fun forwardChapter() {
        val simpleExoPlayer: SimpleExoPlayer = simpleExoPlayer!!
        if (simpleExoPlayer.currentPosition < simpleExoPlayer.duration.toInt() - 16000) {
            simpleExoPlayer.seekTo(simpleExoPlayer.currentPosition + 15000)
            if (!isPlaying) audioSeekBar.progress =
                simpleExoPlayer.currentPosition.toInt() / 1000
        }
    }

    fun nextChapter() {
        if (isAudio) {
            if (playingChapterPosition > 0 && playingChapterPosition < hdAutoBookModel.toc.size) {
                if (!isPlaying) {
                    simpleExoPlayer!!.seekTo(
                        ((hdAutoBookModel.toc[playingChapterPosition] as TocItem).url.split("=")[1]).toLong() * 1000
                    )
                    if (playingChapterPosition < hdAutoBookModel.toc.size)
                        playingChapterPosition++
                    findViewById<TextView>(R.id.audioTitleTextView).text =
                        (hdAutoBookModel.toc[playingChapterPosition - 1] as TocItem).name
                    findViewById<TextView>(R.id.chapterOfTextView).text = context.getString(
                        R.string.chapter_of,
                        playingChapterPosition,
                        hdAutoBookModel.toc.size
                    )
                    audioSeekBar.progress =
                        simpleExoPlayer!!.currentPosition.toInt() / 1000
                    updateChaptersInFragment()
                } else {
                    simpleExoPlayer!!.seekTo(
                        ((hdAutoBookModel.toc[playingChapterPosition] as TocItem).url.split("=")[1]).toLong() * 1000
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

    fun navigateToSpeedUpPopUp() {
        var speedDialog = Dialog(context, R.style.Theme_Dialog)
        speedDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The non-tablet layout uses a plain dialog without the title feature request
        val layoutView = if (TabletUtils.isTablet(context)) {
            View.inflate(context, R.layout.audio_speed_pop_up_layout, null)
        } else {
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
            selectedPosition = speedPosition,
            speedModels = audioNarrationSpeedList,
            context = this,
            popup = audioVideoBookTheme.audioVideoBookPlayer.allPopups.popup
        )
        recyclerView.adapter = adapter
        adapter.setOnSpeedClick(
            object : NarrationSpeedAdapter.OnSpeedItemClickListener {
                override fun onItemClick(position: Int) {
                    adapter.setSpeedPosition(position)
                    adapter.setSelectedSpeedReference(position)
                    adapter.notifyItemChanged(position)
                }
            }
        )
        cancelTextView.setOnClickListener {
            HDNarrationSpeedController.cancelSpeed()
            speedDialog.dismiss()
        }
        applyTextView.setOnClickListener {
            speedPosition = adapter.getSpeedPosition()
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
        if (Utils.IsDeviceTypeMobile(context)) {
            wlp.gravity = Gravity.CENTER
        } else {
            wlp.gravity = 56
            wlp.x = 0
            wlp.y = 100
        }
        speedDialog.show()
    }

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

}
