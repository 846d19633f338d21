/*
 * Gson maps the JSON key AudioVideoBookPlayer onto the single field, and the getter returns null
 * when the key is absent.
 */
package com.rentalio.bookreader.views.audiobook.theme;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Root of the audio/video book player theme JSON. */
public class AudioVideoBookThemeVo implements Serializable {
    @SerializedName("AudioVideoBookPlayer")
    @Expose
    private AudioVideoBookPlayer audioVideoBookPlayer;

    public AudioVideoBookPlayer getAudioVideoBookPlayer() {
        return audioVideoBookPlayer;
    }
}
