/*
 * Position changes only through setup, seek and stop, never as time passes, and seek, stop and
 * setCurrentCaptions fire no events. Setup keeps only the first playlist item, so getDuration and
 * the captions list come from that item alone.
 */
package com.jwplayer.pub.api;

// Stand-in for the JW Player SDK's JWPlayer (not served): a player that renders nothing. It keeps the
// playlist item, position, play/pause state and captions, and fires the listeners added per EventType.

import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.pub.api.events.*;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.jwplayer.pub.api.fullscreen.FullscreenHandler;
import com.jwplayer.pub.api.media.captions.Caption;
import com.jwplayer.pub.api.media.playlists.PlaylistItem;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class JWPlayer {
    private final Map<EventType, List<EventListener>> listeners = new EnumMap<>(EventType.class);
    private FullscreenHandler fullscreenHandler;
    private PlaylistItem playlistItem = new PlaylistItem.Builder().build();
    private List<Caption> captionsList = new ArrayList<>();
    private int currentCaptions;
    private double position;
    private boolean playing;
    private boolean firstFrame;

    public void addListener(EventType type, EventListener listener) {
        listeners.computeIfAbsent(type, t -> new ArrayList<>()).add(listener);
    }

    public void removeListener(EventType type, EventListener listener) {
        List<EventListener> list = listeners.get(type);
        if (list != null) list.remove(listener);
    }

    public void setup(PlayerConfig config) {
        List<PlaylistItem> playlist = config.getPlaylist();
        playlistItem = playlist.isEmpty() ? new PlaylistItem.Builder().build() : playlist.get(0);
        captionsList = new ArrayList<>(playlistItem.getTracks());
        // the SDK lists an "Off" track first (index 0) when the item has captions
        if (!captionsList.isEmpty()) captionsList.add(0, new Caption.Builder().file("off").label("Off").build());
        position = playlistItem.getStartTime();
        firstFrame = false;
        fire(EventType.PLAYLIST, new PlaylistEvent(playlist));
        fire(EventType.PLAYLIST_ITEM, new PlaylistItemEvent(0, playlistItem));
        if (config.getAutostart()) play();
    }

    public void play() {
        // An item with no file never starts playing, so no PLAY or FIRST_FRAME event is fired for
        // it.
        if (playing || playlistItem.getFile() == null || playlistItem.getFile().isEmpty()) return;
        playing = true;
        fire(EventType.PLAY, new PlayEvent());
        if (!firstFrame) {
            firstFrame = true;
            fire(EventType.FIRST_FRAME, new FirstFrameEvent(this));
        }
    }

    public void pause() {
        if (!playing) return;
        playing = false;
        fire(EventType.PAUSE, new PauseEvent());
    }

    public void stop() {
        playing = false;
        position = 0;
    }

    public void seek(double position) {
        // Clamps only at zero from below; a position past getDuration is kept as given.
        this.position = Math.max(0, position);
    }

    public double getPosition() { return position; }

    public double getDuration() { return playlistItem.getDuration(); }

    public PlaylistItem getPlaylistItem() { return playlistItem; }

    public List<Caption> getCaptionsList() { return captionsList; }

    public int getCurrentCaptions() { return currentCaptions; }

    public void setCurrentCaptions(int index) { currentCaptions = index; }

    public void setFullscreen(boolean fullscreen, boolean allowRotation) { }

    public FullscreenHandler getFullscreenHandler() { return fullscreenHandler; }

    public void setFullscreenHandler(FullscreenHandler handler) { fullscreenHandler = handler; }

    public void allowBackgroundAudio(boolean allow) { }

    public void closeRelatedOverlay() { }

    private void fire(EventType type, Object event) {
        List<EventListener> list = listeners.get(type);
        if (list == null) return;
        for (EventListener l : new ArrayList<>(list)) {
            switch (type) {
                case PLAYLIST: ((VideoPlayerEvents.OnPlaylistListener) l).onPlaylist((PlaylistEvent) event); break;
                case PLAYLIST_ITEM: ((VideoPlayerEvents.OnPlaylistItemListener) l).onPlaylistItem((PlaylistItemEvent) event); break;
                case PLAY: ((VideoPlayerEvents.OnPlayListener) l).onPlay((PlayEvent) event); break;
                case FIRST_FRAME: ((VideoPlayerEvents.OnFirstFrameListener) l).onFirstFrame((FirstFrameEvent) event); break;
                case PAUSE: ((VideoPlayerEvents.OnPauseListener) l).onPause((PauseEvent) event); break;
                default: break;
            }
        }
    }
}
