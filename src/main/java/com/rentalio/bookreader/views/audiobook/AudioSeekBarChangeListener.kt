package com.rentalio.bookreader.views.audiobook

import android.widget.SeekBar

import com.rentalio.bookreader.views.audiobook.controllers.HDKitabooAudioBookController

/**
 * Forwards every progress change to the controller, including programmatic updates, which arrive
 * with fromTouch false.
 */
class AudioSeekBarChangeListener: SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromTouch: Boolean) {
        HDKitabooAudioBookController.audioSeekBarDragged(progress,fromTouch)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        //occurs when touch of seek bar starts after a user starts dragging it
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        //occurs when touch of seek bar stops
    }
}
