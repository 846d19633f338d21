package com.rentalio.customui.interfaces;

/** Told when read-aloud starts (1), pauses or stops. */
public interface ReadAloudStateControlListener {
    /**
     * The state is a bare int, and the interface defines no constants for it.
     */
    void ReadAloudStateChanged(int state);
}
