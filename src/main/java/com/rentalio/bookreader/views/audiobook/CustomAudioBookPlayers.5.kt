package com.rentalio.bookreader.views.audiobook

import android.app.Dialog
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import com.rentalio.bookreader.views.audiobook.adapter.SleepTimerAdapter
import com.rentalio.bookreader.views.audiobook.controllers.HDKitabooAudioBookController
import com.rentalio.bookreader.views.audiobook.controllers.HDNarrationSpeedController
import com.rentalio.bookreader.views.audiobook.model.AudioSleepTimerModel
import com.rentalio.commons.utils.Utils
import com.rentalio.exoplayer3.Player
import com.rentalio.exoplayer3.SimpleExoPlayer
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

class CustomAudioBookPlayers : RelativeLayout, View.OnClickListener, Player.EventListener, HDKitabooAudioBookController.OnSleepTimerSetListener {
    private var simpleExoPlayer: SimpleExoPlayer? = null
    private var selectedMode = 0
    private lateinit var sleepTimeModel: AudioSleepTimerModel
    private var speedPosition: Int = 0
    private lateinit var timerDialog: Dialog

    companion object {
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
            // The check runs only while the mode list is showing; any other visibility leaves the
            // dialog open and sets nothing.
            if (player.clModes.visibility == View.VISIBLE) {
                // The hours, minutes and seconds split subtracts the larger units, so 3,725,000 ms
                // gives "01:02:05".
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
                // This uses the same split as the duration, so the two strings are only equal when
                // both fall in the same second.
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
                // Both values are formatted to whole seconds, so playback within the same second
                // as the end counts as finished and no timer is set.
                if (tmpString != tmpString2) {
                    // When the clicked position differs from selectedMode, a preset timer is used;
                    // otherwise the hour and minute pickers give the length.
                    if (position != player.selectedMode) {

                        Utils.insertSharedPrefernceIntValues(
                            player.context,
                            "position",
                            "position",
                            player.selectedMode
                        )

                        // The preset is read back from the preference just written, so the value
                        // stored under "position" decides the chosen mode.
                        player.sleepTimeModel = HDNarrationSpeedController.getSleepTimerModeList().get(
                            Utils.getSharedPreferenceIntValue(
                                player.context,
                                "position",
                                "position",
                                0))
                        sleepTimerSetListener.isTimeSet(true)
                        player.setSleepTimer(player.sleepTimeModel, sleepTimerSetListener)
                        // The adapter's selection is remembered so that reopening the dialog can
                        // show the same preset.
                        player.speedPosition  = adapter.getTimePosition()
                        player.timerDialog.dismiss()
                    } else {
                        Utils.insertSharedPrefernceIntValues(
                            player.context,
                            "position",
                            "position",
                            player.selectedMode
                        )
                        // This condition means at least one of hours or minutes is non-zero; zero
                        // for both shows the error view and keeps the dialog open.
                        if (player.npHours.value != 0 && player.npMinutes.value != 0 || player.npHours.value == 0 && player.npMinutes.value != 0 || player.npHours.value != 0 && player.npMinutes.value == 0) {
                            sleepTimerSetListener.isTimeSet(true)
                            // Seconds are always passed as 0, so the custom timer has whole-minute
                            // resolution.
                            player.setSleepTimer(
                                player.npHours.value,
                                player.npMinutes.value,
                                0,
                                sleepTimerSetListener
                            )
                            player.timerDialog.dismiss()
                        } else {
                            player.error_view.visibility = View.VISIBLE
                        }
                    }
                } else {
                    // At the end of playback the error is reported only when apply was clicked,
                    // but the dialog closes either way.
                    if (isSetClicked.element) {
                        sleepTimerSetListener.onSleepTimeSetError()
                    }
                    player.timerDialog.dismiss()
                }
            }
        }
    }
}
