/*
 * Nests one single-method listener interface per event type, each taking that event's class and
 * extending the marker EventListener.
 */
package com.jwplayer.pub.api.events.listeners;

// Stand-in for the JW Player SDK's VideoPlayerEvents (not served): the listeners the app implements.

import com.jwplayer.pub.api.events.*;

public interface VideoPlayerEvents {
    interface OnTimeListener extends EventListener { void onTime(TimeEvent event); }

    interface OnPauseListener extends EventListener { void onPause(PauseEvent event); }

    interface OnPlayListener extends EventListener { void onPlay(PlayEvent event); }

    interface OnCompleteListener extends EventListener { void onComplete(CompleteEvent event); }

    interface OnErrorListener extends EventListener { void onError(ErrorEvent event); }

    interface OnFirstFrameListener extends EventListener { void onFirstFrame(FirstFrameEvent event); }

    interface OnBufferChangeListener extends EventListener { void onBufferChange(BufferChangeEvent event); }

    interface OnBufferListener extends EventListener { void onBuffer(BufferEvent event); }

    interface OnPlaylistListener extends EventListener { void onPlaylist(PlaylistEvent event); }

    interface OnPlaylistItemListener extends EventListener { void onPlaylistItem(PlaylistItemEvent event); }

    interface OnPlaylistCompleteListener extends EventListener { void onPlaylistComplete(PlaylistCompleteEvent event); }
}
