package com.jwplayer.pub.api.events;

// Stand-in for the JW Player SDK's PlaylistCompleteEvent (not served): the app reads nothing from it.

public class PlaylistCompleteEvent { }
