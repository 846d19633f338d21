package com.jwplayer.pub.api.events;

// Stand-in for the JW Player SDK's BufferReason (not served).

public enum BufferReason { LOADING }
