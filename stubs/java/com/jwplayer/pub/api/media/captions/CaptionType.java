package com.jwplayer.pub.api.media.captions;

// Stand-in for the JW Player SDK's CaptionType (not served).

public enum CaptionType { CAPTIONS }
