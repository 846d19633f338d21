/*
 * Supplies fixed lists of narration speeds and sleep timer modes and forwards apply and cancel
 * actions to a registered speed callback. Each list getter clears and refills one shared list, so
 * repeated calls never duplicate entries. Every caller receives the same list instance, though,
 * and the next call rebuilds it.
 */
package com.rentalio.bookreader.views.audiobook.controllers

import android.graphics.Color
import com.rentalio.bookreader.views.audiobook.model.AudioNarrationSpeedModel
import com.rentalio.bookreader.views.audiobook.model.AudioSleepTimerModel

/**
 * Responsible for controller player and manage controller.
 */
object HDNarrationSpeedController {

    private lateinit var speedNarrationCallBack: IHDNarrationSpeedCallBack

    /**
     * Available narration speeds and sleep timer modes.
     */
    private val narrationSpeedList: ArrayList<AudioNarrationSpeedModel> = ArrayList()
    private val sleepTimerModesList: ArrayList<AudioSleepTimerModel> = ArrayList()
    /**
     * returns [AudioNarrationSpeedModel] List.
     */
    fun getAudioNarrationSpeedList(): ArrayList<AudioNarrationSpeedModel> {
        // Labels and rates are kept in step, from 0.5 up to 3, with seven entries in all.
        narrationSpeedList.clear()
        narrationSpeedList.add(AudioNarrationSpeedModel("0.5x", 0.5f))
        narrationSpeedList.add(AudioNarrationSpeedModel("0.8x", 0.8f))
        narrationSpeedList.add(AudioNarrationSpeedModel("1x", 1f))
        narrationSpeedList.add(AudioNarrationSpeedModel("1.2x", 1.2f))
        narrationSpeedList.add(AudioNarrationSpeedModel("1.5x", 1.5f))
        narrationSpeedList.add(AudioNarrationSpeedModel("2x", 2f))
        narrationSpeedList.add(AudioNarrationSpeedModel("3x", 3f))
        return narrationSpeedList
    }

    fun getSleepTimerModeList(): ArrayList<AudioSleepTimerModel> {
        sleepTimerModesList.clear()
        // Each label is paired with an integer, and for the minute entries it equals the minutes
        // shown; for example, "10 minutos" gives 10.
        sleepTimerModesList.add(AudioSleepTimerModel("Desactivar", 0))
        sleepTimerModesList.add(AudioSleepTimerModel("10 minutos", 10))
        sleepTimerModesList.add(AudioSleepTimerModel("20 minutos", 20))
        sleepTimerModesList.add(AudioSleepTimerModel("30 minutos", 30))
        sleepTimerModesList.add(AudioSleepTimerModel("60 minutos", 60))
        sleepTimerModesList.add(AudioSleepTimerModel("Fin del capitulo", 65))
        sleepTimerModesList.add(AudioSleepTimerModel("Personalizar", -1))
        return sleepTimerModesList
    }

    fun initializer(f: Float, color: Color) {

    }

    /**
     * Forwards user actions to the registered [IHDNarrationSpeedCallBack].
     */

    fun applySpeed(selectedPosition: Int){
        // Unlike cancelSpeed, this runs no initialization check, so applying before addCallBack
        // throws UninitializedPropertyAccessException.
        speedNarrationCallBack.didTapOnApply(selectedPosition)
    }

    fun cancelSpeed(){
        // Without a registered callback, the cancel is silently ignored.
        if(::speedNarrationCallBack.isInitialized) speedNarrationCallBack.didTapOnCancelSpeed()
    }

    fun addCallBack(speedCallBack: IHDNarrationSpeedCallBack){
        speedNarrationCallBack = speedCallBack
    }


}
