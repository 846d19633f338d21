/*
 * Callbacks for pen markup events, each given the affected PentoolVO: a drawing finished, a stroke
 * chosen for deletion, and an undo completed.
 */
package com.rentalio.commons.listener;

import com.rentalio.customui.datamodel.PentoolVO;

public interface PenMarkerEventListner {
    void onPenDrawCompleted(PentoolVO tool);

    void onPenSelectedForDeletion(PentoolVO tool);

    void onPenUndoCompleted(PentoolVO tool);
}
