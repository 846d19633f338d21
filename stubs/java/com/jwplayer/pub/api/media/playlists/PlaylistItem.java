/*
 * Builder defaults title and image to empty strings and tracks to a new empty list.
 */
package com.jwplayer.pub.api.media.playlists;

// Stand-in for the JW Player SDK's PlaylistItem (not served): file, title, image, start time and
// caption tracks of one item. The stand-in reads no media, so the duration stays 0.

import com.jwplayer.pub.api.media.captions.Caption;

import java.util.ArrayList;
import java.util.List;

public class PlaylistItem {
    public String mImage;
    private final String file;
    private final String title;
    private final double startTime;
    private final List<Caption> tracks;

    private PlaylistItem(Builder b) {
        file = b.file;
        title = b.title;
        mImage = b.image;
        startTime = b.startTime;
        tracks = b.tracks;
    }

    public String getFile() { return file; }

    public String getTitle() { return title; }

    /**
     * Always null here, unlike the SDK, whose item returns the description given to its builder.
     */
    public String getDescription() { return null; }

    public String getImage() { return mImage; }

    public double getStartTime() { return startTime; }

    public int getDuration() { return 0; }

    public List<Caption> getTracks() { return tracks; }

    public static class Builder {
        private String file;
        private String title = "";
        private String image = "";
        private double startTime;
        private List<Caption> tracks = new ArrayList<>();

        public Builder file(String file) { this.file = file; return this; }

        public Builder title(String title) { this.title = title; return this; }

        public Builder image(String image) { this.image = image; return this; }

        public Builder startTime(double startTime) { this.startTime = startTime; return this; }

        public Builder tracks(List<Caption> tracks) { this.tracks = tracks; return this; }

        public PlaylistItem build() { return new PlaylistItem(this); }
    }
}
