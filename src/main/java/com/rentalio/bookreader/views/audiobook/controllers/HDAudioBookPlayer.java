/*
 * Transport actions a player screen offers: chapter skip, rewind, forward, play/pause and seeking.
 */
package com.rentalio.bookreader.views.audiobook.controllers;

public interface HDAudioBookPlayer {

    void playNext();

    void playPrevious();

    void rewindAudio();

    void forwardAudio();

    void playOrPause();

    void seekBarDragged(int progressValue, boolean isManuallyDragged);

}
