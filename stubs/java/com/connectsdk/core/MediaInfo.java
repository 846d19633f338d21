/*
 * Stores the title, icon and MIME type but has no getters for them; Connect SDK's MediaInfo has
 * getTitle and getMimeType.
 */
package com.connectsdk.core;

// Stand-in for Connect SDK's MediaInfo (com.connectsdk, not served): what is sent to a cast device.

public class MediaInfo {
    private final String url;
    private final String mimeType;
    private String title;
    private String icon;

    private MediaInfo(Builder b) {
        url = b.url;
        mimeType = b.mimeType;
        title = b.title;
        icon = b.icon;
    }

    public String getUrl() { return url; }

    public static class Builder {
        private final String url;
        private final String mimeType;
        private String title;
        private String icon;

        public Builder(String url, String mimeType) {
            this.url = url;
            this.mimeType = mimeType;
        }

        public Builder setTitle(String title) { this.title = title; return this; }

        public Builder setIcon(String icon) { this.icon = icon; return this; }

        public MediaInfo build() { return new MediaInfo(this); }
    }
}
