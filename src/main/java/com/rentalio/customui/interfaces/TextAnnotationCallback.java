/*
 * Receives raw touch events, long presses on a scalable text annotation, and requests to remove
 * the view.
 */
package com.rentalio.customui.interfaces;

import android.view.MotionEvent;
import com.rentalio.customui.views.ScalableEditText;

public interface TextAnnotationCallback {
    void touchEventCalled(MotionEvent event);
    void onAnnotationLongPressed(ScalableEditText scalableEditText);
    void removeView();
}
