package com.rentalio.epubreader.interfaces;

import com.rentalio.customui.datamodel.HighlightVO;

import java.util.ArrayList;

/** Told when the highlights of the open book have been read from the database. */
public interface UGCDataAsynCompleteListener {
    /**
     * This is the only callback. There is no separate one for a failed read.
     */
    void onHighlightTaskCompleted(ArrayList<HighlightVO> highlights);
}
