/*
 * Narration-speed picker results: apply the selected option index, or cancel.
 */
package com.rentalio.bookreader.views.audiobook.controllers;

public interface IHDNarrationSpeedCallBack {
     void didTapOnApply(int selectedPostion);
    void didTapOnCancelSpeed();
}
