package com.longtailvideo.jwplayer.download.config;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.upstream.DataSource;
import com.longtailvideo.jwplayer.download.tracks.DownloadFormatResolver;

/**
 * Container class to hold {@link DownloadHelper} configuration parameters.
 */
public final class DownloadConfig {

    /**
     * {@link MediaItem} to be used when creating {@link DownloadHelper} instance.
     */
    public MediaItem mediaItem;

    /**
     * Callback for receiving important {@link DownloadHelper} related events.
     * @see DrmKeyCallback
     */
    public DrmKeyCallback callback;

    public DrmKeyLoader keyLoader;

    public final DataSource.Factory dataSourceFactory;
    public final RenderersFactory renderersFactory;

    /**
     * Handed to DownloadConfig$1 through this config; it is set only by the constructor.
     */
    final DownloadFormatResolver formatResolver;

    /**
     * The factories and resolver are fixed at construction, while mediaItem and callback are
     * filled in later, just before a DownloadHelper is prepared.
     */
    public DownloadConfig(final DataSource.Factory dataSourceFactory,
                          RenderersFactory renderersFactory,
                          DownloadFormatResolver formatResolver) {
        this.dataSourceFactory = dataSourceFactory;
        this.renderersFactory = renderersFactory;
        this.formatResolver = formatResolver;
    }
}
