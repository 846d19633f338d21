package com.jwplayer.pub.view;

// Stand-in for the JW Player SDK's JWPlayerView (not served): a plain black view holding one
// stand-in JWPlayer, which renders nothing.

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleOwner;

import com.jwplayer.pub.api.JWPlayer;

public class JWPlayerView extends FrameLayout {
    private final JWPlayer player = new JWPlayer();

    public JWPlayerView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
    }

    /**
     * The lifecycle owner is ignored here, while the SDK's view binds its player to it.
     */
    public JWPlayer getPlayer(LifecycleOwner lifecycleOwner) {
        return player;
    }
}
