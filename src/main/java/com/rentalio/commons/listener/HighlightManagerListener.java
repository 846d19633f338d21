/*
 * Callbacks a highlight manager sends to its host: taps, drags and long presses on notes and
 * highlights, text selection, completed highlight drawing, and requests to close the dictionary or
 * a sticky-note overlay.
 */
package com.rentalio.commons.listener;

import com.rentalio.customui.datamodel.HighlightVO;
import android.graphics.Rect;
import android.view.View;

public interface HighlightManagerListener {
    void onNoteDragged(HighlightVO note);
    void onStickynoteLongpress(View view);
    void onNoteTaped(HighlightVO note);
    void onHighlightTaped(HighlightVO highlight);
    void onPagetextSelected(Rect startPoint, String highlightText);
    void highlightDrawCompleted(HighlightVO highlight);
    void closeDictionary();
    void closeStickyNoteOverLay(float x, float y);
}
