/*
 * Decides how a download proceeds once a DownloadHelper has been prepared for a media item.
 * Unencrypted content goes straight to MediaDownloader.startDownloadOrOfferOptions. Encrypted
 * content whose manifest carries DRM scheme data starts a second helper preparation, with a
 * DrmKeyCallback placed in the shared DownloadConfig. Encrypted content without scheme data, and
 * any preparation error, ends in onMediaDownloadFailed.
 */
package com.longtailvideo.jwplayer.download.manager;

import android.content.Context;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.android.exoplayer2.util.Log;
import com.jwplayer.pub.api.drm.MediaDownloadResultListener;
import com.longtailvideo.jwplayer.download.config.DownloadConfig;
import com.longtailvideo.jwplayer.download.config.DownloadConfig$1;
import com.longtailvideo.jwplayer.download.config.DrmKeyCallback;
import com.longtailvideo.jwplayer.download.tracks.DownloadFormatResolver;

import java.io.IOException;

// Handles the preparation of the DownloadHelper for content in this playlist item
// The DownloadHelper provides access to the Period and Track objects

public final class MediaDownloader$1 implements DownloadHelper.Callback {
    final MediaDownloader mediaDownloader;
    final Context downloadContext;
    final MediaDownloadResultListener resultListener;

    public MediaDownloader$1(final MediaDownloader mediaDownloader,
                             final Context context,
                             final MediaDownloadResultListener resultListener) {
        super();
        this.mediaDownloader = mediaDownloader;
        this.downloadContext = context;
        this.resultListener = resultListener;
    }

    @Override
    public final void onPrepared(DownloadHelper downloadHelper) {
        // A null result means no encrypted format was found among the prepared tracks, so the
        // download continues without requesting a key.
        Format format = DownloadFormatResolver.findEncryptedFormat(downloadHelper);
        // Check content is not encrypted
        if (format == null) {
            MediaDownloader.startDownloadOrOfferOptions(mediaDownloader, downloadContext);
            return;
        }

        // Encrypted content: a license can only be requested with scheme data from the manifest
        DrmInitData drmInitData = format.drmInitData;

        // Only the first entry that has data matters, because the method returns as soon as it
        // finds one. With zero entries, or none carrying data, the loop falls through to the
        // failure below.
        for (int i = 0; i < drmInitData.schemeDataCount; ++i) {
            if (drmInitData.get(i).hasData()) {
                DownloadConfig downloadConfig = mediaDownloader.downloadConfig;
                // The key id is stored in keySetId before startDownloadOrOfferOptions runs,
                // because addDownload attaches it to the DownloadRequest through copyWithKeySetId.
                // Key errors go straight to the result listener.
                DrmKeyCallback callback = new DrmKeyCallback() {
                    // Callback once a valid key id has been received
                    @Override
                    public final void onKeyReceived(final byte[] keyId) {
                        // Set temporary keyId
                        mediaDownloader.keySetId = keyId;

                        // Proceed with downloading streams of interest
                        MediaDownloader.startDownloadOrOfferOptions(mediaDownloader, downloadContext);
                    }

                    @Override
                    public final void onKeyError(final Exception exception) {
                        resultListener.onMediaDownloadFailed(exception);
                    }
                };
                // The shared DownloadConfig is changed in place, so its mediaItem and callback
                // always reflect the latest encrypted item sent down this path. The new helper is
                // built from the config's factories and prepared with a callback that wraps the
                // config.
                downloadConfig.mediaItem = mediaDownloader.mediaItem;
                downloadConfig.callback = callback;
                DownloadHelper.forMediaItem(downloadContext, downloadConfig.mediaItem,
                        downloadConfig.renderersFactory, downloadConfig.dataSourceFactory)
                        .prepare(new DownloadConfig$1(downloadConfig));
                return;
            }
        }

        // No DRM scheme data in the manifest
        Log.e(MediaDownloader.TAG, "Downloading content where DRM scheme data is not located in the manifest is not supported");
        resultListener.onMediaDownloadFailed(new UnsupportedOperationException("Downloading content where DRM scheme data is not located in the manifest is not supported"));
    }

    @Override
    public final void onPrepareError(DownloadHelper helper, IOException e) {
        // Live content is told apart only for the log message; the listener receives the original
        // IOException in every case.
        if (e instanceof DownloadHelper.LiveContentUnsupportedException) {
            Log.e(MediaDownloader.TAG, "Downloading live content unsupported", e);
        } else {
            Log.e(MediaDownloader.TAG, "Failed to start download", e);
        }
        resultListener.onMediaDownloadFailed(e);
    }
}
