package com.rentalio.commons;

/**
 * Interface definition for call back when a dialog on OK is clicked.
 *
 */
public interface OnHelpListener {

    /**
     * Abstract method to be implemented for capturing user action on dialogs when help is requested.
     */
    void onOKClick();
   
}
