/*
 * Wraps a progressive source whose one extractor, PlaylistLength, collects the playlist bytes and,
 * at end of input, sums the #EXTINF durations into a seekable map with no tracks. Unlike media3's
 * HlsMediaSource, it fetches no media playlists or segments. A multivariant playlist lists streams
 * with #EXT-X-STREAM-INF rather than #EXTINF, so it gets a length of zero.
 */
package androidx.media3.exoplayer.hls;

// Stand-in for media3-exoplayer-hls's HlsMediaSource (androidx.media3:media3-exoplayer-hls is not served).
// DefaultMediaSourceFactory loads HlsMediaSource.Factory by name for HLS items; this one reads the
// playlist only for its length (the sum of its #EXTINF durations) and plays nothing for that long.

import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.PositionHolder;
import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.SeekPoint;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

public final class HlsMediaSource {
    private HlsMediaSource() { }

    public static final class Factory implements MediaSource.Factory {
        private final ProgressiveMediaSource.Factory playlist;

        public Factory(DataSource.Factory dataSourceFactory) {
            playlist = new ProgressiveMediaSource.Factory(dataSourceFactory, () -> new Extractor[] {new PlaylistLength()});
        }

        @Override public MediaSource.Factory setDrmSessionManagerProvider(DrmSessionManagerProvider provider) { playlist.setDrmSessionManagerProvider(provider); return this; }

        @Override public MediaSource.Factory setLoadErrorHandlingPolicy(LoadErrorHandlingPolicy policy) { playlist.setLoadErrorHandlingPolicy(policy); return this; }

        @Override public int[] getSupportedTypes() { return new int[] {C.CONTENT_TYPE_HLS}; }

        @Override public MediaSource createMediaSource(MediaItem mediaItem) { return playlist.createMediaSource(mediaItem); }
    }

    /** Reads the playlist text, then gives its length with no tracks; seeking just moves the clock. */
    private static final class PlaylistLength implements Extractor {
        private final StringBuilder text = new StringBuilder();
        private final byte[] buffer = new byte[4096];
        private ExtractorOutput output;

        @Override public boolean sniff(ExtractorInput input) { return true; }

        @Override public void init(ExtractorOutput output) { this.output = output; }

        @Override public int read(ExtractorInput input, PositionHolder seekPosition) throws IOException {
            int read = input.read(buffer, 0, buffer.length);
            if (read != C.RESULT_END_OF_INPUT) {
                text.append(new String(buffer, 0, read, StandardCharsets.UTF_8));
                return RESULT_CONTINUE;
            }
            double seconds = 0;
            for (String line : text.toString().split("\n")) {
                if (line.startsWith("#EXTINF:")) seconds += Double.parseDouble(line.substring(8).split(",")[0].trim());
            }
            long durationUs = (long) (seconds * C.MICROS_PER_SECOND);
            output.endTracks();
            output.seekMap(new SeekMap() {
                @Override public boolean isSeekable() { return true; }
                @Override public long getDurationUs() { return durationUs; }
                @Override public SeekPoints getSeekPoints(long timeUs) { return new SeekPoints(new SeekPoint(timeUs, 0)); }
            });
            return RESULT_END_OF_INPUT;
        }

        @Override public void seek(long position, long timeUs) { text.setLength(0); }

        @Override public void release() { }
    }
}
