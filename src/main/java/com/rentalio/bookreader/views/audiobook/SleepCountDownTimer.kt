/*
 * Runs the sleep timer in one-second ticks, handing the remaining milliseconds to the player each
 * tick; at the end it first reports the timer as unset to the listener, then tells the player
 * sleep time finished.
 */
package com.rentalio.bookreader.views.audiobook

import android.os.CountDownTimer
import android.util.Log

import com.rentalio.bookreader.views.audiobook.controllers.HDKitabooAudioBookController

class SleepCountDownTimer(milliseconds: Long, private val player: CustomAudioBookPlayers, private val sleepTimerSetListener: HDKitabooAudioBookController.OnSleepTimerSetListener) : CountDownTimer(milliseconds, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        player.onTimeElapsed(millisUntilFinished)
        Log.d("onTick: ",millisUntilFinished.toString())
    }
    override fun onFinish() {
        sleepTimerSetListener.isTimeSet(false)
        player.sleepTimeFinished()
    }
}
