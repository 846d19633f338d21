/*
 * Single callback asking the implementer to dismiss its pop-up.
 */
package com.rentalio.commons.listener;

public interface PopUpVisibilityListener {

    /**
     * isVisible= false
     */
    void closePopUp();

}
