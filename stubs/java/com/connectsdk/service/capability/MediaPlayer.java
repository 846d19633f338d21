package com.connectsdk.service.capability;

// Stand-in for Connect SDK's MediaPlayer (com.connectsdk, not served): launching media on a device.

import com.connectsdk.core.MediaInfo;
import com.connectsdk.service.capability.listeners.ResponseListener;

public interface MediaPlayer {
    String Play_Video = "MediaPlayer.Play.Video";

    class MediaLaunchObject {
        public MediaControl mediaControl;
    }

    interface LaunchListener extends ResponseListener<MediaLaunchObject> { }

    void playMedia(MediaInfo mediaInfo, boolean shouldLoop, LaunchListener listener);
}
