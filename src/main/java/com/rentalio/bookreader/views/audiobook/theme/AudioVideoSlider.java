/*
 * Holds the slider and chapter-navigation colours as raw strings that Gson fills by matching field
 * names to JSON keys. Each getter returns its string unparsed, or null when the key is missing.
 */
package com.rentalio.bookreader.views.audiobook.theme;

import java.io.Serializable;

/** Theme colours of the audio/video book player, read from the theme JSON with Gson. */
public class AudioVideoSlider implements Serializable {
    /**
     * Gson matches these names to JSON keys exactly. Renaming a field, including the lower-case t
     * in the two time-text names, leaves it null without an error.
     */
    private String chapterCountTextColor;
    private String chapterTitleColor;
    private String currentTimetextColor;
    private String defaultTimetextColor;
    private String disabledNavigationArrowColor;
    private String iconColor;
    private String navigationArrowColor;
    /**
     * This is paired with selectedIconColor: one gives the background behind the selected icon,
     * the other its glyph colour.
     */
    private String selectedIconBg;
    private String selectedIconColor;
    private String sliderColor;

    public String getChapterCountTextColor() {
        return chapterCountTextColor;
    }

    public String getChapterTitleColor() {
        return chapterTitleColor;
    }

    public String getCurrentTimetextColor() {
        return currentTimetextColor;
    }

    public String getDefaultTimetextColor() {
        return defaultTimetextColor;
    }

    public String getDisabledNavigationArrowColor() {
        return disabledNavigationArrowColor;
    }

    public String getIconColor() {
        return iconColor;
    }

    public String getNavigationArrowColor() {
        return navigationArrowColor;
    }

    public String getSelectedIconBg() {
        return selectedIconBg;
    }

    public String getSelectedIconColor() {
        return selectedIconColor;
    }

    public String getSliderColor() {
        return sliderColor;
    }
}
