/*
 * Callback pair that asks the implementer to open or close the pen toolbar.
 */
package com.rentalio.commons.listener;

public interface PentoolControlListener {

    void closePentoolbar();

    void openPentoolbar();


}
