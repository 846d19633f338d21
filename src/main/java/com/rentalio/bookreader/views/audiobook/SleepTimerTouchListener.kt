/*
 * Sets the shared isApplyClicked flag whenever its view gets a finger-down, and returns false so
 * normal touch handling goes on.
 */
package com.rentalio.bookreader.views.audiobook

import android.view.MotionEvent
import android.view.View

import kotlin.jvm.internal.Ref

class SleepTimerTouchListener(val isApplyClicked: Ref.BooleanRef) : View.OnTouchListener {
    override fun onTouch(v: View?, action: MotionEvent?): Boolean {
        if (action != null) {
            if (action.action == MotionEvent.ACTION_DOWN)
                isApplyClicked.element = true
        }
        return false
    }

}
