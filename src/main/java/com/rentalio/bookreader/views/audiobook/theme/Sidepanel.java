package com.rentalio.bookreader.views.audiobook.theme;

import java.io.Serializable;

/** Theme colours of the chapters and bookmarks side panel, read from the theme JSON with Gson. */
public class Sidepanel implements Serializable {
    /**
     * Keys must match the field names, and any key missing from the JSON reads as null.
     */
    private String titleColor;
    private String timeColor;
    private String iconsColor;
    private String deleteIconColor;
    private SelectedChapter selectedChapter;

    public String getTitleColor() {
        return titleColor;
    }

    public String getTimeColor() {
        return timeColor;
    }

    public String getIconsColor() {
        return iconsColor;
    }

    public String getDeleteIconColor() {
        return deleteIconColor;
    }

    public SelectedChapter getSelectedChapter() {
        return selectedChapter;
    }

    /** Colours of the chapter that is playing. */
    public static class SelectedChapter implements Serializable {
        /**
         * This titleColor comes from the nested selectedChapter object, so it does not clash with
         * the outer titleColor.
         */
        private String titleColor;
        private String chapterTimeColor;
        private String iconColor;

        public String getTitleColor() {
            return titleColor;
        }

        public String getChapterTimeColor() {
            return chapterTimeColor;
        }

        public String getIconColor() {
            return iconColor;
        }
    }
}
