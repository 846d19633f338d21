package com.rentalio.customui.interfaces;

import android.view.MotionEvent;
import com.rentalio.customui.views.ScalableEditText;

public interface TextAnnotationCallback {
    void touchEventCalled(MotionEvent a0);
    void onAnnotationLongPressed(ScalableEditText a0);
    void removeView();
}
