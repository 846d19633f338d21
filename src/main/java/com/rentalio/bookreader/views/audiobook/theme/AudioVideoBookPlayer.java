/*
 * Gson model for the player section of the audio/video book theme. Each field is read from the
 * JSON key in its @SerializedName and has a getter but no setter. Java serialization of this class
 * also needs each nested panel type to be Serializable.
 */
package com.rentalio.bookreader.views.audiobook.theme;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AudioVideoBookPlayer implements Serializable {
    @SerializedName("All_Popups")
    @Expose
    private AllPopups allPopups;
    @SerializedName("sidepanel")
    @Expose
    private Sidepanel sidepanel;
    @SerializedName("toppanel")
    @Expose
    private Toppanel toppanel;
    @SerializedName("AudioVideo_Slider")
    @Expose
    private AudioVideoSlider audioVideoSlider;
    @SerializedName("AudioBookCover")
    @Expose
    private AudioBookCover audioBookCover;

    public AllPopups getAllPopups() {
        return allPopups;
    }


    public Sidepanel getSidepanel() {
        return sidepanel;
    }

    public Toppanel getToppanel() {
        return toppanel;
    }

    public AudioVideoSlider getAudioVideoSlider() {
        return audioVideoSlider;
    }

    public AudioBookCover getAudioBookCover() {
        return audioBookCover;
    }
}
