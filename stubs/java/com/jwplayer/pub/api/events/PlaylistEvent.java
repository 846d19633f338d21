package com.jwplayer.pub.api.events;

// Stand-in for the JW Player SDK's PlaylistEvent (not served).

import com.jwplayer.pub.api.media.playlists.PlaylistItem;

import java.util.List;

public class PlaylistEvent {
    private final List<PlaylistItem> playlist;

    public PlaylistEvent(List<PlaylistItem> playlist) { this.playlist = playlist; }

    public List<PlaylistItem> getPlaylist() { return playlist; }
}
