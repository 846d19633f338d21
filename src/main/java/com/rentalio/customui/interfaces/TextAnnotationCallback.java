package com.rentalio.customui.interfaces;

public interface TextAnnotationCallback {
    void touchEventCalled(MotionEvent a0);
    void onAnnotationLongPressed(ScalableEditText a0);
    void removeView();
}
