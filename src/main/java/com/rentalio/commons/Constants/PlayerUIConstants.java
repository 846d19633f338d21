package com.rentalio.commons.Constants;

/** Icon-font glyphs of the player controls (drawn with the kitaboo font file). */
public class PlayerUIConstants {
    public static final String AUDIO_BOOK_PREV_CHAPTER = "\u04b2";
    public static final String AUDIO_BOOK_NEXT_CHAPTER = "\u04b3";
    public static final String DOWNLOAD_PAUSE_IC_TEXT = "\u04b5";
    public static final String ONLINE_VIDIEO_PLAY_IC_TEXT = "\u04b6";
    public static final String SOUND_ON = "\u04b9";
    public static final String SOUND_OFF = "\u04ba";
}
