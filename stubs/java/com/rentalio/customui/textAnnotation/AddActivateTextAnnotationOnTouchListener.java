// Stand-in for the reader's text-annotation touch handler: a plain placeholder with only the members the SDK code calls.
package com.rentalio.customui.textAnnotation;

public class AddActivateTextAnnotationOnTouchListener {
    public void onShowTextAnnotationDeletePopup() { }
    public void onActivateTextAnnotationOnTouch() { }
}
