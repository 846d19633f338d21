package com.rentalio.bookreader.views.audiobook

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.NumberPicker
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rentalio.bookreader.utils.Typefaces
import com.rentalio.bookreader.views.audiobook.adapter.SleepTimerAdapter
import com.rentalio.bookreader.views.audiobook.controllers.HDKitabooAudioBookController
import com.rentalio.bookreader.views.audiobook.controllers.HDNarrationSpeedController
import com.rentalio.bookreader.views.audiobook.model.AudioSleepTimerModel
import com.rentalio.bookreader.views.audiobook.theme.AudioVideoBookThemeVo
import com.rentalio.commons.utils.Utils
import com.rentalio.epubreader.R
import com.rentalio.exoplayer3.Player
import com.rentalio.exoplayer3.SimpleExoPlayer
import java.util.concurrent.TimeUnit
import device.TabletUtils

class CustomAudioBookPlayers(context: Context) : RelativeLayout(context), View.OnClickListener,
    Player.EventListener, HDKitabooAudioBookController.OnSleepTimerSetListener {
    private lateinit var timerDialog: Dialog
    lateinit var timerRecyclerView: RecyclerView
    private var speedPosition = 0
    lateinit var applyTimerButton: Button
    private var defaultTimerSelectedPosition = 0
    lateinit var error_view: TextView
    private var selectedMode = 0

    // Shows the hour and minute picker values with two digits
    private val formatter: NumberPicker.Formatter = NumberPicker.Formatter { value -> String.format("%02d", value) }
    lateinit var npHours: NumberPicker
    lateinit var npMinutes: NumberPicker
    lateinit var clModes: ConstraintLayout
    private lateinit var sleepTimeModel: AudioSleepTimerModel
    private var simpleExoPlayer: SimpleExoPlayer? = null
    private lateinit var audioVideoBookTheme: AudioVideoBookThemeVo

    /* Sleep Timer Methods */
    private fun openSleepTimer(sleepTimerSetListener: HDKitabooAudioBookController.OnSleepTimerSetListener) {
        timerDialog =
            Dialog(context, R.style.Theme_Dialog_custom_Popup)
        timerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view: View
        // When the device is a tablet, the first dialog and the mobile layout are kept; otherwise
        // the dialog is rebuilt with the tab theme before it is configured.
        if (TabletUtils.isTablet(context)) {
            view = inflate(context, R.layout.audio_timer_pop_up_layout_mobile, null)
        } else {
            timerDialog =
                Dialog(context, R.style.Theme_timer_Dialog_tab)
            view = inflate(context, R.layout.audio_timer_pop_up_layout_tab, null)
        }
        // On non-tablets, the window background is made transparent with a 10 px inset, so only
        // the rounded view background is visible.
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
        // The hour picker runs from 0 to 24 and the minute picker from 0 to 60, both inclusive,
        // and the formatter pads each to two digits.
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
        // Setting the resource replaces the colour set just above, so the background is cast to
        // GradientDrawable and recoloured with the theme colour. This depends on
        // blue_rounded_square inflating to a GradientDrawable.
        applyTimerButton.setBackgroundResource(R.drawable.blue_rounded_square)
        val drawable = applyTimerButton.background as GradientDrawable
        drawable.setColor(Color.parseColor(audioVideoBookTheme.audioVideoBookPlayer.allPopups.popup.actionButton.main.background))
        timerRecyclerView.layoutManager = LinearLayoutManager(context)
        val modelList: ArrayList<AudioSleepTimerModel> = HDNarrationSpeedController.sleepTimerModeList
        val sleepTimerAdapter = SleepTimerAdapter(
            this, modelList, defaultTimerSelectedPosition,
            audioVideoBookTheme.audioVideoBookPlayer.allPopups.popup
        )
        timerRecyclerView.adapter = sleepTimerAdapter
        // The saved position overrides the default passed to the adapter, so the popup reopens
        // with the last applied mode highlighted, or index 0 when nothing is saved.
        sleepTimerAdapter.selected = Utils.getSharedPreferenceIntValue(
            context, timerPosition, "position", 0
        )
        sleepTimerAdapter.setListener(object : SleepTimerAdapter.OnTimerModeClickListener {
            override fun onTimerSelected(position: Int, audioSleepTimerModel: AudioSleepTimerModel) {
                Log.e("sleeptimer", "===1")
                sleepTimeModel = audioSleepTimerModel
                sleepTimerAdapter.setTimePosition(position)
                selectedMode = position
                sleepTimerAdapter.notifyDataSetChanged()
                // The last entry of the mode list is the custom mode, and choosing it opens the
                // hour and minute pickers instead of using a preset.
                if (audioSleepTimerModel.mode == HDNarrationSpeedController.sleepTimerModeList[HDNarrationSpeedController.sleepTimerModeList.size - 1].mode) {
                    openCustomTimerPopUp(sleepTimerSetListener, position)
                }
            }
        })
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
        var isApplyClicked = false
        applyTimerButton.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                if (event.action == MotionEvent.ACTION_UP) {
                    // A press held longer than 4000 ms before release marks the apply as
                    // deliberate, so that only such a press reports an error when the timer cannot
                    // be set; returning false keeps the normal click handling.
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
            // Both duration and position are formatted as HH:MM:SS, so the timer is applied only
            // if they differ at one-second resolution. For example, a duration of 3,725,400 ms and
            // a position of 3,725,900 ms both give "01:02:05", which counts as already at the end.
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
                Utils.insertSharedPrefernceIntValues(
                    context,
                    timerPosition,
                    "position",
                    selectedMode
                )
                // The index is read back from the preference just written, so the model comes from
                // the shared mode list at the saved position, not from the last tapped row.
                val timeIndex: Int = Utils.getSharedPreferenceIntValue(
                    context, timerPosition,
                    "position", 0
                )
                sleepTimeModel = HDNarrationSpeedController.sleepTimerModeList[timeIndex]
                sleepTimerSetListener.isTimeSet(true)
                setSleepTimer(sleepTimeModel, sleepTimerSetListener)
                speedPosition = sleepTimerAdapter.getTimePosition()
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
        // The window exists once content is set; after this line its attributes are treated as
        // non-null.
        val wl = window?.attributes!!
        // Mobile devices center the dialog, while other devices pin it to the top with a 200 px
        // vertical offset.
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
        // Tablets stretch the dialog to MATCH_PARENT in both directions.
        if (TabletUtils.isTablet(context)) {
            window.setLayout(-1, -1)
        }
        timerDialog.show()
    }

    companion object {
        /**
         * The same string is used both as the preference file name and, in the calls above, as the
         * key "position".
         */
        private const val timerPosition = "position"
    }
}
