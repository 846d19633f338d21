package com.rentalio.bookreader.views.audiobook.theme;

import java.io.Serializable;

/** Theme colours of the audio/video book player, read from the theme JSON with Gson. */
public class Toppanel implements Serializable {
    /**
     * Both fields are null when the theme JSON omits their keys.
     */
    private String background;
    private String iconsColor;

    public String getBackground() {
        return background;
    }

    public String getIconsColor() {
        return iconsColor;
    }
}
