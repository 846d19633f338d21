package com.jwplayer.pub.api.events;

// Stand-in for the JW Player SDK's EventType (not served): the types the app listens to.

public enum EventType {
    TIME, PAUSE, PLAY, COMPLETE, ERROR, BUFFER, BUFFER_CHANGE, FIRST_FRAME,
    PLAYLIST, PLAYLIST_ITEM, PLAYLIST_COMPLETE,
    AD_PLAY, AD_BREAK_END, AD_ERROR, AD_SKIPPED, AD_COMPLETE
}
