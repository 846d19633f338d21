package com.rentalio.bookreader.views.audiobook

import android.annotation.SuppressLint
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
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.rentalio.bookreader.utils.Typefaces
import com.rentalio.bookreader.views.audiobook.adapter.SleepTimerAdapter
import com.rentalio.bookreader.views.audiobook.controllers.HDAudioBookMarkController
import com.rentalio.bookreader.views.audiobook.controllers.HDKitabooAudioBookController
import com.rentalio.bookreader.views.audiobook.controllers.HDNarrationSpeedController
import com.rentalio.bookreader.views.audiobook.model.AudioSleepTimerModel
import com.rentalio.bookreader.views.audiobook.model.Content
import com.rentalio.bookreader.views.audiobook.theme.AudioVideoBookThemeVo
import com.rentalio.commons.utils.Utils
import com.rentalio.epubreader.R
import com.rentalio.exoplayer3.Player
import com.rentalio.exoplayer3.SimpleExoPlayer
import java.util.concurrent.TimeUnit
import util.TabletUtils

class CustomAudioBookPlayers @JvmOverloads constructor(
    context: Context,
    private val isAudio: Boolean,
    private val formatter: NumberPicker.Formatter
) : RelativeLayout(context), View.OnClickListener, Player.EventListener,
    HDKitabooAudioBookController.OnSleepTimerSetListener {
    private var selectedMode = 0
    private var defaultTimerSelectedPosition = 0
    private var sleepTimeModel: AudioSleepTimerModel? = null
    private var playingChapterPosition = 0
    private var simpleExoPlayer: SimpleExoPlayer? = null
    private lateinit var timerDialog: Dialog
    private lateinit var audioVideoBookTheme: AudioVideoBookThemeVo

    /*Opens a pop up for adding a new audio bookmark*/
    private fun navigateToBookMarkPopUp(textContent: String, time: Int) {
        // playingChapterPosition is one based. The video title lookup below reads index
        // playingChapterPosition - 1, so a position of zero shows no popup at all.
        if (playingChapterPosition > 0) {
            if (simpleExoPlayer != null) {
                /*Poping Up for taking input*/
                var popUpWindow = Dialog(context, R.style.Theme_Dialog)
                popUpWindow.requestWindowFeature(Window.FEATURE_NO_TITLE)
                val view: View
                // On tablets the dialog keeps the plain Theme_Dialog style. On phones it is
                // replaced with the timer dialog style before any content is set.
                if (TabletUtils.isTablet(context)) {
                    view = inflate(context, R.layout.audio_bookmark_dialog_layout, null)
                } else {
                    popUpWindow = Dialog(
                        context,
                        R.style.Theme_timer_Dialog_tab
                    )
                    view = inflate(context, R.layout.audio_bookmark_dialog_layout, null)
                }
                // On phones a 140 px inset background is set first. It is then replaced by the
                // plain transparent background further down, before the dialog is shown.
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
                // The cast only holds if the roundedwhitebuttons resource inflates to a shape
                // drawable. Any other drawable type throws a ClassCastException here.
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
                // The drawable is recoloured with the theme's main background, because setting the
                // background resource replaced the colour set above.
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
                // For video books the bookmark name is prefilled with the title of the current
                // chapter. For audio books the field is left empty for the user to type.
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
                addBookMarkButton.setOnClickListener {
                    HDAudioBookMarkController.addBookMark(
                        audioBookMarkAddEditText.text.toString(),
                        fetchFolioFromTime(time / 1000), time
                    )
                    popUpWindow.dismiss()
                }
                val lp: WindowManager.LayoutParams
                // Throws if the dialog has no window. The attributes are assigned back to the
                // window before the gravity changes, so the gravity takes effect on show only if
                // the window reads the same instance.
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

    fun onTimeElapsed(millisUntilFinished: Long) {
        // Splits the remaining time into hours, minutes within the hour and seconds within the
        // minute. For example, 3725000 ms gives 1, 2 and 5, shown as "01:02:05".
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
        (findViewById<View>(R.id.tvSleepTime) as TextView).visibility = VISIBLE
        (findViewById<View>(R.id.tvSleepTime) as TextView).text = hms
        com.rentalio.exoplayer3.util.Log.d("tick", "visible")
        // Reads the three fields back from the formatted string and stores them as the last
        // remaining sleep time. The custom timer picker uses the stored hours and minutes as its
        // starting values, so the picker reopens at the time that was left.
        val hour = if (hms.split(":")[0] == "00") 0 else hms.split(":")[0].toInt()
        val minutes = if (hms.split(":")[1] == "00") 0 else hms.split(":")[1].toInt()
        val seconds = if (hms.split(":")[2] == "00") 0 else hms.split(":")[2].toInt()
        Utils.insertSharedPrefernceIntValues(context, "sleep_hours", "sleep_hours", hour)
        Utils.insertSharedPrefernceIntValues(context, "sleep_mins", "sleep_mins", minutes)
        Utils.insertSharedPrefernceIntValues(context, "sleep_secs", "sleep_secs", seconds)
    }

    override fun onSleepTimerSet(sleepTimeModel: AudioSleepTimerModel) {
    }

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
        // The picker values are set before the min and max values. NumberPicker clamps a value to
        // its current range, so a stored value can be clamped against the old range before the new
        // one is applied.
        npHours.value = Utils.getSharedPreferenceIntValue(context, "sleep_hours", "sleep_hours", 0)
        npMinutes.value = Utils.getSharedPreferenceIntValue(context, "sleep_mins", "sleep_mins", 0)
        npHours.maxValue = 24
        npHours.minValue = 0
        npMinutes.maxValue = 60
        npMinutes.minValue = 0
        npHours.wrapSelectorWheel = true
        npHours.formatter = formatter
        npMinutes.formatter = formatter
        timerRecyclerView.setLayoutManager(LinearLayoutManager(context))
        val sleepTimerModelArrayList: ArrayList<AudioSleepTimerModel> =
            HDNarrationSpeedController.getSleepTimerModeList()
        val popUpAudioVideoBook = audioVideoBookTheme.audioVideoBookPlayer.allPopups.popup
        val adapter = SleepTimerAdapter(
            this, sleepTimerModelArrayList,
            defaultTimerSelectedPosition, popUpAudioVideoBook
        )
        timerRecyclerView.setAdapter(adapter)
        adapter.setSelected(position)
        val btnHolder = findViewById<RelativeLayout>(R.id.btnHolder)
        adapter.setListener(object : SleepTimerAdapter.OnTimerModeClickListener {
            @SuppressLint("NotifyDataSetChanged")
            override fun onTimerSelected(modePosition: Int, audioSleepTimerModel: AudioSleepTimerModel) {
                Log.e("sleeptimer", "===2")
                sleepTimeModel = audioSleepTimerModel
                adapter.setTimePosition(modePosition)
                selectedMode = modePosition
                adapter.notifyDataSetChanged()
                // The last entry of the sleep timer mode list is treated as the custom mode. Any
                // other mode hides the custom pickers and the error view.
                if (!audioSleepTimerModel.getMode().equals(
                        HDNarrationSpeedController.getSleepTimerModeList()
                            .get(HDNarrationSpeedController.getSleepTimerModeList().size - 1)
                            .getMode()
                    )
                ) {
                    clModes.visibility = GONE
                    error_view.visibility = GONE
                }
                if (audioSleepTimerModel.getMode().equals(
                        HDNarrationSpeedController.getSleepTimerModeList()
                            .get(HDNarrationSpeedController.getSleepTimerModeList().size - 1)
                            .getMode()
                    )
                ) {
                    // Choosing the custom mode calls this method again. The call rebuilds the
                    // adapter and the listeners and shows the dialog again, with the custom mode
                    // selected.
                    openCustomTimerPopUp(sleepTimerSetListener, modePosition)
                }
            }
        })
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
        applyTimerButton.setOnClickListener(OnClickListener {
            // The flag is set on ACTION_DOWN and cleared on ACTION_UP, and the touch listener
            // returns false so the click still arrives. A click delivered while a press is still
            // down, that is, after DOWN but before UP, is ignored.
            if (flag) return@OnClickListener
            val minHour = 0
            // These limits match the picker ranges set above: hours 0 to 24 and minutes 0 to 60.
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
                // Throws if no timer mode has been chosen in this popup, because sleepTimeModel is
                // only assigned in onTimerSelected.
                sleepTimerSetListener.onSleepTimerSet(sleepTimeModel!!)
                setTimerWithTime()
            }
        })
        // timerDialog is lateinit, so this throws if it has not been created before the popup
        // opens.
        timerDialog!!.setCanceledOnTouchOutside(true)
        val dialogWindow = timerDialog!!.window
        val lp: WindowManager.LayoutParams?
        lp = dialogWindow?.attributes
        lp!!.dimAmount = 0.8f
        if (!TabletUtils.isTablet(context)) {
            // On phones the timer dialog is anchored to the top of the screen, 150 px down. On
            // tablets it fills the whole window instead.
            lp.gravity = Gravity.TOP or Gravity.CLIP_HORIZONTAL
            lp.x = 0
            lp.y = 150
        }
        timerDialog!!.window!!.attributes = lp
        timerDialog!!.window!!.addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND)
        if (TabletUtils.isTablet(context)) {
            dialogWindow.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        timerDialog!!.show()
    }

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

    fun isShowingAllOptions(): Boolean {
        var flag = true
        // Only phones can report a hidden option set. On tablets this always returns true.
        if (findViewById<View>(R.id.ivAddBookMark).visibility == View.GONE && !TabletUtils.isTablet(context)) {
            flag = false
        }
        return flag
    }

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
            // The forward button comes back only for video books. The back button comes back only
            // when the current index is past the first item.
            if (!isAudio) findViewById<View>(R.id.ivForward).visibility = VISIBLE
            if (hdVideoBookModel
                    .getCurrentIndex() > 0
            ) findViewById<View>(R.id.ivBack).visibility = VISIBLE
            findViewById<View>(R.id.ivPlayIcon).visibility = VISIBLE
            findViewById<View>(R.id.ivForwardTime).visibility = VISIBLE
            findViewById<View>(R.id.ivBackTime).visibility = VISIBLE
        }
    }

    fun setSeekBarTransparent() {
        // mutate gives the thumb its own drawable state, so setting alpha to zero does not hide
        // thumbs elsewhere that share the same drawable.
        seekBar.getThumb().mutate().alpha = 0
    }

}
