package com.longtailvideo.jwplayer.download.manager;

import android.content.Context;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.DownloadRequest;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.util.Log;
import com.google.common.collect.ImmutableList;
import com.jwplayer.core.json.parsers.PlaylistItemJsonHelper;
import com.jwplayer.pub.api.drm.DrmDownloadService;
import com.jwplayer.pub.api.drm.MediaDownloadOption;
import com.jwplayer.pub.api.drm.MediaDownloadResultListener;
import com.jwplayer.pub.api.media.playlists.PlaylistItem;
import com.longtailvideo.jwplayer.download.config.DownloadConfig;
import com.longtailvideo.jwplayer.download.tracks.DownloadFormatResolver;
import com.longtailvideo.jwplayer.download.tracks.DownloadOptionsProvider;

import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.List;

public final class MediaDownloader implements DownloadManager.Listener {

    static final String TAG = "MediaDownloader";

    // Track types for which download options are offered to the listener.
    private static final ImmutableList<Integer> SUPPORTED_TRACK_TYPES = ImmutableList.of(C.TRACK_TYPE_VIDEO, C.TRACK_TYPE_AUDIO);

    public boolean downloading;

    /**
     * {@link DownloadHelper} instance that creates {@link DownloadRequest} and {@link Track} object for
     * content that needs to be downloaded.
     *
     * @see DownloadHelper#forMediaItem(Context, MediaItem, RenderersFactory, DataSource.Factory)
     */
    public DownloadHelper downloadHelper;

    /**
     * {@link MediaItem} to be used for creating {@link DownloadHelper}.
     */
    public MediaItem mediaItem;

    /**
     * Factory used to build {@link DataSource} objects.
     */
    public final DataSource.Factory dataSourceFactory;

    /**
     * Factory used to create renderers.
     */
    public final RenderersFactory renderersFactory;

    /** The manager for downloading streams. */
    public final DownloadManager downloadManager;

    /** Builds the download options offered for the tracks of a period. */
    final DownloadOptionsProvider optionsProvider;

    final DownloadFormatResolver formatResolver;

    /** Callback to report status of any media download operations. */
    public MediaDownloadResultListener resultListener;

    /**
     * Reports the progress of the running download.
     */
    public DownloadProgressPoller progressPoller;

    /**
     * Serializes the playlist item stored with the download request.
     */
    public final PlaylistItemJsonHelper gson;

    /** Configuration wrapper used to initialize and maintain {@link DownloadHelper} operation. */
    public final DownloadConfig downloadConfig;

    /**
     * Id of Drm key currently used by the MediaDownloader.
     * Set after a valid response has been received from a Drm license request.
     * Used during {@link DownloadRequest} creation.
     *
     * @see DownloadRequest#copyWithKeySetId(byte[])
     * @see DrmDownloadService#sendAddDownload(Context, Class, DownloadRequest, boolean)
     */
    byte[] keySetId;

    public MediaDownloader(final RenderersFactory renderersFactory,
                           final DataSource.Factory dataSourceFactory,
                           final DownloadFormatResolver formatResolver,
                           DownloadConfig downloadConfig,
                           DownloadManager downloadManager,
                           final PlaylistItemJsonHelper gson,
                           final DownloadOptionsProvider optionsProvider) {

        this.renderersFactory = renderersFactory;
        this.dataSourceFactory = dataSourceFactory;
        this.formatResolver = formatResolver;
        this.downloadConfig = downloadConfig;
        this.downloadManager = downloadManager;
        this.gson = gson;
        this.optionsProvider = optionsProvider;

        // Register ourselves as DownloadManager listener
        downloadManager.addListener(this);
    }

    /**
     * Requires mediaItem, downloadHelper and gson to be set, and the media item's tag to be a
     * PlaylistItem. The item is serialized as UTF-8 JSON and stored as the request data. keySetId
     * is copied into the request even when it is null, which is the case for unencrypted content.
     */
    public final void addDownload(final Context context) {
        PlaylistItem item = (PlaylistItem)mediaItem.localConfiguration.tag;

        // Generate download request and prep data
        DownloadRequest request = downloadHelper.getDownloadRequest(mediaItem.mediaId, gson.toJson(item)
                .toString().getBytes(StandardCharsets.UTF_8))
                .copyWithKeySetId(keySetId);

        // This download will happen in background
        DrmDownloadService.sendAddDownload(context, DrmDownloadService.class, request, false);
    }

    /**
     * Removal goes through the download service, so it does not depend on any MediaDownloader
     * state.
     */
    public static void removeDownload(final Context context, final String assetId) {
        DrmDownloadService.sendRemoveDownload(context, DrmDownloadService.class, assetId, false);
    }

    /**
     * Downloads the entire stream when there is nothing to choose from, otherwise reports the
     * available video and audio options to the listener.
     */
    static void startDownloadOrOfferOptions(final MediaDownloader downloader, final Context context) {
        // Check if there are periods before continuing
        if (downloader.downloadHelper.getPeriodCount() == 0) {
            // No periods found, download the entire stream
            Log.d(TAG, "No periods found. Downloading entire stream.");
            // The entire stream is queued before the helper is released, because addDownload still
            // reads the request from downloadHelper.
            downloader.addDownload(context);

            // Downloading started. We no longer need the help...
            downloader.downloadHelper.release();
            return;
        }

        // Supported periods found. But are there tracks of a supported type?
        Tracks trackGroups = downloader.downloadHelper.getTracks(0);
        // Only period 0 is inspected. The loop ends at the first video or audio group, and falls
        // back to a full download if no group has a supported type.
        Iterator<Tracks.Group> groups = trackGroups.getGroups().iterator();
        Tracks.Group group;
        do {
            if (!groups.hasNext()) {
                // No supported tracks in any of the groups
                Log.d(TAG, "No dialog content. Downloading entire stream.");
                downloader.addDownload(context);
                downloader.downloadHelper.release();
                return;
            }

            group = groups.next();
        } while (!SUPPORTED_TRACK_TYPES.contains(group.getType()));

        // Supported track found. Collect the download options per track type
        List<MediaDownloadOption> videoTrackList = downloader.optionsProvider.getDownloadOptions(trackGroups, C.TRACK_TYPE_VIDEO);
        // Either list may be empty even though a supported group exists. Both lists are still
        // passed to the listener.
        List<MediaDownloadOption> audioTrackList = downloader.optionsProvider.getDownloadOptions(trackGroups, C.TRACK_TYPE_AUDIO);

        // Report back to delegate which will prompt user for selection
        downloader.resultListener.onDownloadOptionsAvailable(videoTrackList, audioTrackList);
    }

    //====================================================================================================
    // Exoplayer DownloadManager Listener Overrides
    //====================================================================================================
    @Override
    public final void onDownloadChanged(DownloadManager downloadManager, Download download, Exception finalException) {
        // Every state change arrives here, including changes for downloads started by other
        // MediaDownloader instances that share this manager.
        switch (download.state) {
            case Download.STATE_COMPLETED:
                // Progress is forced to 100 so the listener sees a final value before completion,
                // whatever the poller last reported.
                resultListener.onDownloadUpdate(100f);
                resultListener.onDownloadComplete(download.request.id);
                if(progressPoller != null) {
                    progressPoller.cancel();
                }
                downloading = false;
                break;
            case Download.STATE_DOWNLOADING:
                downloading = true;
                // A new poller is created on every DOWNLOADING event, and any previous poller is
                // not cancelled first. Only the most recent one is tracked.
                progressPoller = new DownloadProgressPoller(download, resultListener);
                progressPoller.start();
                break;
            case Download.STATE_FAILED:
                // A failed download reports its final exception, then stops like the states below.
                resultListener.onMediaDownloadFailed(finalException);
            case Download.STATE_QUEUED:
            case Download.STATE_REMOVING:
            case Download.STATE_RESTARTING:
            // Any state that is not actively downloading stops progress reporting and clears the
            // downloading flag.
            case Download.STATE_STOPPED:
                if(progressPoller != null) {
                    progressPoller.cancel();
                }
                downloading = false;
                break;
            default:
                break;
        }
    }
}
