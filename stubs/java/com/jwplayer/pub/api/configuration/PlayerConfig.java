/*
 * The builder drops its UiConfig argument, so only the playlist and autostart reach JWPlayer's
 * setup.
 */
package com.jwplayer.pub.api.configuration;

// Stand-in for the JW Player SDK's PlayerConfig (not served): the playlist, UI config and autostart.

import com.jwplayer.pub.api.media.playlists.PlaylistItem;

import java.util.ArrayList;
import java.util.List;

public class PlayerConfig {
    private final List<PlaylistItem> playlist;
    private final boolean autostart;

    private PlayerConfig(Builder b) {
        playlist = b.playlist;
        autostart = b.autostart;
    }

    public List<PlaylistItem> getPlaylist() { return playlist; }

    public boolean getAutostart() { return autostart; }

    public static class Builder {
        private List<PlaylistItem> playlist = new ArrayList<>();
        private boolean autostart;

        public Builder playlist(List<PlaylistItem> playlist) { this.playlist = playlist; return this; }

        public Builder uiConfig(UiConfig uiConfig) { return this; }

        public Builder autostart(boolean autostart) { this.autostart = autostart; return this; }

        public PlayerConfig build() { return new PlayerConfig(this); }
    }
}
