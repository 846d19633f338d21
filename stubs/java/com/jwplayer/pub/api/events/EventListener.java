package com.jwplayer.pub.api.events;

// Stand-in for the JW Player SDK's EventListener (not served): what JWPlayer.addListener takes.

public interface EventListener { }
