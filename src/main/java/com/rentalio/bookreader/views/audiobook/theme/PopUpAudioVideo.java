package com.rentalio.bookreader.views.audiobook.theme;

import java.io.Serializable;

/** Theme colours of the player's pop-ups (speed, sleep timer, bookmark), read from the theme JSON with Gson. */
public class PopUpAudioVideo implements Serializable {
    private String background;
    private String titleTextColor;
    private String speedTextColor;
    private String selectedSpeedTextColor;
    private Button deleteButton;
    private ActionButton actionButton;

    public String getBackground() {
        return background;
    }

    public String getTitleTextColor() {
        return titleTextColor;
    }

    public String getSpeedTextColor() {
        return speedTextColor;
    }

    public String getSelectedSpeedTextColor() {
        return selectedSpeedTextColor;
    }

    public Button getDeleteButton() {
        return deleteButton;
    }

    public ActionButton getActionButton() {
        return actionButton;
    }

    public static class Button implements Serializable {
        private String textColor;
        private String background;
        private String borderColor;

        public String getTextColor() {
            return textColor;
        }

        public String getBackground() {
            return background;
        }

        public String getBorderColor() {
            return borderColor;
        }
    }

    public static class ActionButton implements Serializable {
        private Button cancel;

        public Button getCancel() {
            return cancel;
        }
    }
}
