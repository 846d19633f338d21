/*
 * Loads the audio/video book theme from a JSON file in the app's assets and keeps the parsed
 * result in one shared instance. parseAudioVideoBookTheme reads the asset whose name comes from a
 * string resource and stores the Gson result. Until parse has been called,
 * getAudioVideoBookPlayerTheme returns null.
 */
package com.rentalio.bookreader.views.audiobook.theme;

import android.content.Context;
import android.content.res.AssetManager;

import com.google.gson.Gson;
import com.rentalio.epubreader.R;

import java.io.IOException;
import java.io.InputStream;

public class AudioVideoBookThemeController {
    private final Context context;
    private static AudioVideoBookThemeController mSingleInstance;
    private AudioVideoBookThemeVo audioVideoBookThemeVo;

    private AudioVideoBookThemeController(Context context) {
        this.context = context;
    }

    /**
     * The context passed on the first call is kept for the life of the instance, and the contexts
     * passed on later calls are ignored.
     */
    public static AudioVideoBookThemeController getInstance(Context context) {
        if (mSingleInstance == null)
            mSingleInstance = new AudioVideoBookThemeController(context);
        return mSingleInstance;
    }

    public String getAssetsJSON(String fileName)
    {
        String json = null;
        try
        {
            AssetManager manager = context.getAssets();
            InputStream input = manager.open(fileName);
            int size = input.available();
            byte[] buffer = new byte[size];
            input.read(buffer);
            input.close();

            // byte buffer into a string
            json = new String(buffer, "UTF-8");
        } catch (IOException ex)
        {
            ex.printStackTrace();
            // Returns null when the asset can't be opened or read.
            return null;
        }
        return json;
    }

    public AudioVideoBookThemeVo getAudioVideoBookPlayerTheme()
    {
        return audioVideoBookThemeVo;
    }

    public void parseAudioVideoBookTheme()
    {
        Gson gson = new Gson();
        String json = getAssetsJSON(context.getString(R.string.audio_video_book_theme));
        // Gson returns null for a null string, so a failed read leaves the theme null.
        audioVideoBookThemeVo = gson.fromJson(json, AudioVideoBookThemeVo.class
        );
    }

}
