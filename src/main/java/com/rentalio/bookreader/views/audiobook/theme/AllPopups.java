package com.rentalio.bookreader.views.audiobook.theme;

import java.io.Serializable;

/** Theme colours of the audio/video book player, read from the theme JSON with Gson. */
public class AllPopups implements Serializable {
    /**
     * Gson matches the JSON key "popup" by field name, so renaming the field breaks parsing.
     */
    private PopUpAudioVideo popup;

    public PopUpAudioVideo getPopup() {
        return popup;
    }
}
