package com.rentalio.bookreader.views.audiobook

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.media.AudioManager
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import com.rentalio.bookreader.views.audiobook.controllers.HDKitabooAudioBookController
import com.rentalio.bookreader.views.audiobook.model.AudioSleepTimerModel
import com.rentalio.bookreader.views.audiobook.theme.AudioVideoBookThemeVo
import com.rentalio.bookreader.views.audiobook.views.AudioBookSeekBar
import com.rentalio.commons.Constants.PlayerUIConstants
import com.rentalio.commons.utils.Utils
import com.rentalio.customui.datamodel.BookMarkVO
import com.rentalio.epubreader.R
import com.rentalio.exoplayer3.Player
import com.rentalio.exoplayer3.SimpleExoPlayer
import java.util.ArrayList

import utils.TabletUtils

/**
 * This view shows either an audio book player or a video player, depending on isAudio. It drives a
 * SimpleExoPlayer, full-screen layout switching, bookmarks, volume and the sleep timer.
 */
class CustomAudioBookPlayers(context: Context, private val isAudio: Boolean) : RelativeLayout(context), View.OnClickListener, Player.EventListener, HDKitabooAudioBookController.OnSleepTimerSetListener {

    private var mIsFullScreenClicked: Boolean = false

    private var isPlaying = false

    private var simpleExoPlayer: SimpleExoPlayer? = null

    private lateinit var seekbar: SeekBar

    var mAudioManager: AudioManager? = null

    private lateinit var audioSeekBar: AudioBookSeekBar

    private var handlers: Handler? = null

    private lateinit var bookMarkVOs: ArrayList<BookMarkVO>

    private lateinit var audioVideoBookTheme: AudioVideoBookThemeVo

    /**
     * 1 means the player last left full screen towards portrait, and 0 towards half-landscape.
     * Tablets ignore this value in setPreviousMode.
     */
    private var preMode = 1

    private lateinit var countDownTimer: CountDownTimer

    /**
     * Phone landscape full screen: the play area fills the parent, chapter titles are hidden, and
     * preMode records 1 for the return trip.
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

    private fun setFullScreenforVideo() {
        val orientation = resources.configuration.orientation
        // ACCELEROMETER_ROTATION is 1 when the user has auto-rotate on; 0 is the default if the
        // setting cannot be read. Only the auto-rotate path hands orientation back to the sensor.
        if (Settings.System.getInt(context.contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {
            // On a tablet already in landscape, the flag is forced true so this tap always takes
            // the exit branch below and restores the inline player size.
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

                setPreviousMode()
                val orientation = resources.configuration.orientation

                val lp = findViewById<RelativeLayout>(R.id.videoPlayArea).layoutParams as RelativeLayout.LayoutParams
                lp.width = RelativeLayout.LayoutParams.MATCH_PARENT
                if (TabletUtils.isTablet(context)) {
                    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        // The inline height is given in dp and converted with the screen density.
                        // For example, 220 dp at density 2.0 gives 440 px. A tablet in landscape
                        // gets the shortest area, and a phone in landscape the tallest.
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

            // Without auto-rotate, orientation stays forced, and the controller is also told about
            // the zoom state.
            if (!mIsFullScreenClicked) {
                mIsFullScreenClicked = true
                if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    HDKitabooAudioBookController.setLandScapeMode()
                    preMode = 0

                } else {
                    HDKitabooAudioBookController.setLandReqMode()
                    preMode = 1
                }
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

    private fun setIconForBookMark(currentprogress: Long) {
        Log.e("currentprogress", "" + currentprogress)
        var isavialble = false
        // A bookmark counts as present if it lies within one unit of the current progress
        var minRange = currentprogress - 1
        var maxRange = currentprogress + 1
        for (x in 0..bookMarkVOs.size - 1) {
            var c = bookMarkVOs.get(x).getCurrentTime()
            // The loop stops at the first match, so duplicate bookmarks near the same time change
            // nothing.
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

    private fun setMobileLandScape() {
        mIsFullScreenClicked = false
        findViewById<RelativeLayout>(R.id.videoChapterTitlesRelativeLayout).visibility = View.VISIBLE
        // Adding 0.5f before toInt() rounds to the nearest pixel instead of truncating. For
        // example, 290 dp at density 1.5 gives 435.0 + 0.5, which becomes 435.
        var screenpx = (290 * context.resources.displayMetrics.density + 0.5f).toInt()
        val lp = findViewById<RelativeLayout>(R.id.videoPlayArea).layoutParams as RelativeLayout.LayoutParams
        lp.width = RelativeLayout.LayoutParams.MATCH_PARENT
        lp.height = screenpx
        findViewById<RelativeLayout>(R.id.videoPlayArea).layoutParams = lp
        HDKitabooAudioBookController.setPortMode()
        // preMode 0 makes setPreviousMode return phones to the half-landscape layout rather than
        // portrait.
        preMode = 0

    }

    private fun setPlayPause(isPlaying: Boolean) {
        // The field is set before playWhenReady changes, because the refresh runnable in
        // setProgress reads isPlaying to decide whether to keep rescheduling.
        this.isPlaying = isPlaying
        simpleExoPlayer!!.playWhenReady = isPlaying
        if (!this.isPlaying) {
            if (isAudio) {
                findViewById<TextView>(R.id.audioPlayPauseButtonTextView).setPadding(10, 0, 0, 0)
                findViewById<TextView>(R.id.audioPlayPauseButtonTextView).text = PlayerUIConstants.ONLINE_VIDIEO_PLAY_IC_TEXT
            } else {
                findViewById<TextView>(R.id.videoPlayPauseTextView).text = PlayerUIConstants.DOWNLOAD_PAUSE_IC_TEXT
            }
            // The player position is in milliseconds, and the seek bar works in whole seconds. For
            // example, 65432 ms becomes 65.
            val currentPosition = simpleExoPlayer!!.currentPosition.toInt() / 1000
            audioSeekBar.progress = currentPosition
        } else {
            setProgress()
            importantForAccessibility
            if (isAudio) {
                findViewById<TextView>(R.id.audioPlayPauseButtonTextView).setPadding(0, 0, 0, 0)
                findViewById<TextView>(R.id.audioPlayPauseButtonTextView).text = PlayerUIConstants.DOWNLOAD_PAUSE_IC_TEXT
            } else {
                findViewById<TextView>(R.id.videoPlayPauseTextView).text = PlayerUIConstants.ONLINE_VIDIEO_PLAY_IC_TEXT
            }
        }
        updateChaptersInFragment()

    }
    private fun setPreviousMode() {


        // Tablets always go back to portrait, whatever preMode holds.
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

    private fun setProgress() {
        // The seek bar maximum is the duration in whole seconds, so it matches the units used for
        // progress.
        audioSeekBar.setMax(simpleExoPlayer!!.duration.toInt() / 1000)
        if (isAudio) {
            findViewById<TextView>(R.id.currentTimeTextView).setText(stringForTimeSeekbar(simpleExoPlayer!!.currentPosition.toInt()))
            findViewById<TextView>(R.id.endTimeTextView).setText(stringForTimeSeekbar(simpleExoPlayer!!.duration.toInt()))
        } else {
            findViewById<TextView>(R.id.videoStartTime).setText(stringForTime(simpleExoPlayer!!.currentPosition.toInt()))
            findViewById<TextView>(R.id.videoEndTime).setText(stringForTime(simpleExoPlayer!!.duration.toInt()))
        }

        // The handler is created once, on the first call, and bound to the looper of the calling
        // thread. Later calls reuse it.
        if (handlers == null)
            handlers = Handler()

        // Refreshes the seek bar and time labels every 300 ms while playing
        handlers!!.post(object : Runnable {

            override fun run() {

                // Once isPlaying is false, the runnable does not reschedule itself, which ends the
                // refresh loop. A later setProgress call starts it again.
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

                    handlers!!.postDelayed(this, 300)
                }
            }
        })
    }

    private fun setSeekbarchangelistenr() {
        seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

            override fun onProgressChanged(arg0: SeekBar, progress: Int, arg2: Boolean) {
                // The seek bar position is passed straight to setStreamVolume as the music stream
                // index. The seek bar range therefore has to stay within that stream's volume
                // steps.
                mAudioManager!!.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0)
            }

            override fun onStartTrackingTouch(arg0: SeekBar) {
            }

            override fun onStopTrackingTouch(arg0: SeekBar) {
            }
        })
    }

    private fun setSleepTimer(model: AudioSleepTimerModel, listener: HDKitabooAudioBookController.OnSleepTimerSetListener) {
        // A value of 0 cancels any running timer and zeroes every stored sleep field. The
        // isInitialized check is needed because countDownTimer is lateinit and may never have been
        // created.
        if (model.value == 0) {
            if (this::countDownTimer.isInitialized) {
                countDownTimer.cancel()
            }
            Log.d("tick", "cancelled")
            findViewById<TextView>(R.id.tvSleepTime).visibility = View.GONE
            Utils.insertSharedPrefernceIntValues(context, "sleep_hours", "sleep_hours", 0)
            Utils.insertSharedPrefernceIntValues(context, "sleep_mins", "sleep_mins", 0)
            Utils.insertSharedPrefernceIntValues(context, "sleep_secs", "sleep_secs", 0)
            Utils.insertSharedPrefernceIntValues(context, "position", "position", 0)
            listener.isTimeSet(false)
        } else if (model.value != 0) {
            // A nonzero value is treated as minutes. Any existing timer is stopped first so that
            // two countdowns never run at once, and hours and seconds are stored as zero.
            stopCountDownTimer()
            Utils.insertSharedPrefernceIntValues(context, "sleep_hours", "sleep_hours", 0)
            Utils.insertSharedPrefernceIntValues(context, "sleep_mins", "sleep_mins", model.value)
            Utils.insertSharedPrefernceIntValues(context, "sleep_secs", "sleep_secs", 0)
            setCountDownTimer(0, Integer.valueOf(model.value.toString()), 0, true, listener)
        }


    }

    private fun setSoundOff() {
        isSoundMute = true

        val audioCurrentVolume = mAudioManager!!.getStreamVolume(AudioManager.STREAM_MUSIC)
        // The current volume is saved before muting so that it can be restored later. Unmuting in
        // setSoundOn does not read it back.
        Utils.insertSharedPrefernceIntValues(context, "kitabooSDKPreference", "last_audio_volume", audioCurrentVolume)
        // From API 23, ADJUST_MUTE is used; older releases fall back to setStreamMute.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            mAudioManager!!.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE, 0)
        } else {
            mAudioManager!!.setStreamMute(AudioManager.STREAM_MUSIC, true)
        }
    }

    private fun setSoundOn() {
        isSoundMute = false

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            mAudioManager!!.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_UNMUTE, 0)
        } else {
            mAudioManager!!.setStreamMute(AudioManager.STREAM_MUSIC, false)
        }
    }
    companion object{
        /**
         * This flag lives in the companion object, so it is shared by every player instance. The
         * last instance to mute or unmute sets the value that getSoundMuteStatus reports.
         */
        private var isSoundMute = false

        fun getSoundMuteStatus(): Boolean {
            return CustomAudioBookPlayers.isSoundMute
        }
    }

}
