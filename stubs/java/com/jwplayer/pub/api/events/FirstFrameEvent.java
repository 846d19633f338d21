package com.jwplayer.pub.api.events;

// Stand-in for the JW Player SDK's FirstFrameEvent (not served): names the player that showed it.

import com.jwplayer.pub.api.JWPlayer;

public class FirstFrameEvent {
    private final JWPlayer player;

    public FirstFrameEvent(JWPlayer player) { this.player = player; }

    public JWPlayer getPlayer() { return player; }
}
