package com.rentalio.commons.listener;

import com.rentalio.bookshelfdb.datamodel.HighlightVO;
import android.graphics.Rect;
import android.view.View;

public interface HighlightManagerListener {
    void onNoteDragged(HighlightVO a0);
    void onStickynoteLongpress(View a0);
    void onNoteTaped(HighlightVO a0);
    void onHighlightTaped(HighlightVO a0);
    void onPagetextSelected(Rect a0, String a1);
    void highlightDrawCompleted(HighlightVO a0);
    void closeDictionary();
    void closeStickyNoteOverLay(float a0, float a1);
}
