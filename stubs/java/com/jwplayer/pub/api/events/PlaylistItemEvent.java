/*
 * Holds an item and its index, both fixed at construction.
 */
package com.jwplayer.pub.api.events;

// Stand-in for the JW Player SDK's PlaylistItemEvent (not served).

import com.jwplayer.pub.api.media.playlists.PlaylistItem;

public class PlaylistItemEvent {
    private final int index;
    private final PlaylistItem playlistItem;

    public PlaylistItemEvent(int index, PlaylistItem playlistItem) {
        this.index = index;
        this.playlistItem = playlistItem;
    }

    public int getIndex() { return index; }

    public PlaylistItem getPlaylistItem() { return playlistItem; }
}
