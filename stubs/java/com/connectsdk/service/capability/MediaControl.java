/*
 * The ConnectableDevice stub's getCapability returns null, so no MediaControl is obtained through
 * a device here.
 */
package com.connectsdk.service.capability;

// Stand-in for Connect SDK's MediaControl (com.connectsdk, not served): the transport controls the app calls.

import com.connectsdk.service.capability.listeners.ResponseListener;

public interface MediaControl {
    String Play = "MediaControl.Play";
    String Pause = "MediaControl.Pause";
    String Stop = "MediaControl.Stop";
    String Seek = "MediaControl.Seek";
    String Position = "MediaControl.Position";

    enum PlayStateStatus { Unknown, Idle, Playing, Paused, Buffering, Finished }

    interface PlayStateListener extends ResponseListener<PlayStateStatus> { }

    interface PositionListener extends ResponseListener<Long> { }

    void play(ResponseListener<Object> listener);

    void pause(ResponseListener<Object> listener);

    void stop(ResponseListener<Object> listener);

    void seek(long position, ResponseListener<Object> listener);

    void getPosition(PositionListener listener);

    void subscribePlayState(PlayStateListener listener);
}
