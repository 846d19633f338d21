/*
 * Immutable caption track built through Builder; any field not set on the builder stays null.
 */
package com.jwplayer.pub.api.media.captions;

// Stand-in for the JW Player SDK's Caption (not served): a caption track's file, label and kind.

public class Caption {
    private final String file;
    private final String label;
    private final CaptionType kind;

    private Caption(Builder b) {
        file = b.file;
        label = b.label;
        kind = b.kind;
    }

    public String getFile() { return file; }

    public String getLabel() { return label; }

    public CaptionType getKind() { return kind; }

    public static class Builder {
        private String file;
        private String label;
        private CaptionType kind;

        public Builder file(String file) { this.file = file; return this; }

        public Builder label(String label) { this.label = label; return this; }

        public Builder kind(CaptionType kind) { this.kind = kind; return this; }

        public Caption build() { return new Caption(this); }
    }
}
