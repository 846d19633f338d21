package com.jwplayer.pub.api.fullscreen;

// Stand-in for the JW Player SDK's FullscreenHandler (not served): the callbacks the app implements.

import android.view.ViewGroup;

public interface FullscreenHandler {
    void onFullscreenRequested();

    void onFullscreenExitRequested();

    void updateLayoutParams(ViewGroup.LayoutParams layoutParams);

    void setUseFullscreenLayoutFlags(boolean flags);

    void onAllowRotationChanged(boolean allowRotation);
}
