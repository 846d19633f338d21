package com.jwplayer.pub.api.events.listeners;

// Stand-in for the JW Player SDK's AdvertisingEvents (not served): the ad listeners the app
// implements. The stand-in player plays no ads, so it never calls them.

import com.jwplayer.pub.api.events.*;

public interface AdvertisingEvents {
    interface OnAdPlayListener extends EventListener { void onAdPlay(AdPlayEvent event); }

    interface OnAdBreakEndListener extends EventListener { void onAdBreakEnd(AdBreakEndEvent event); }

    interface OnAdErrorListener extends EventListener { void onAdError(AdErrorEvent event); }

    interface OnAdSkippedListener extends EventListener { void onAdSkipped(AdSkippedEvent event); }

    interface OnAdCompleteListener extends EventListener { void onAdComplete(AdCompleteEvent event); }
}
