/*
 * Callback pair for a dialog's positive and negative choices, each given an arbitrary object.
 */
package com.rentalio.commons.listener;

public interface OnDialogYesNoActionListner {
    void onPostiveClick(Object object);

    void onNegativeClick(Object object);
}
