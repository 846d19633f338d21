package com.rentalio.bookreader.views.audiobook.theme;

import java.io.Serializable;

/** Theme colours of the audio/video book player, read from the theme JSON with Gson. */
public class AudioBookCover implements Serializable {
    /**
     * This stays null when the theme JSON has no "background" key.
     */
    private String background;

    public String getBackground() {
        return background;
    }
}
