/*
 * Sets the shared isApplyClicked flag on each finger-down on its view, returning false so the view
 * still gets and handles the touch.
 */
package com.rentalio.bookreader.views.audiobook

import android.view.MotionEvent
import android.view.View

import kotlin.jvm.internal.Ref

class CustomTimerPopUpTouchListener(val isApplyClicked: Ref.BooleanRef) : View.OnTouchListener{
    override fun onTouch(v: View?, action: MotionEvent?): Boolean {
        if (action != null) {
            if (action.action == MotionEvent.ACTION_DOWN) {
                isApplyClicked.element = true
            }
        }
        return false
    }
}
