package com.jwplayer.pub.api.drm;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.ui.DownloadNotificationHelper;
import com.jwplayer.data.parsing.json.JsonHelperProvider;
import com.jwplayer.data.parsing.json.PlaylistItemJsonHelper;
import com.longtailvideo.jwplayer.download.DefaultDrmDownloadManager;
import com.longtailvideo.jwplayer.download.manager.DownloadDependencies;
import com.longtailvideo.jwplayer.download.manager.DownloadManagerWrapper;
import com.longtailvideo.jwplayer.download.config.DownloadConfig;
import com.longtailvideo.jwplayer.download.manager.MediaDownloader;
import com.longtailvideo.jwplayer.download.notification.DownloadNotificationListener;
import com.longtailvideo.jwplayer.download.options.DownloadFormatResolver;
import com.longtailvideo.jwplayer.download.options.DownloadOptionsProvider;
import com.longtailvideo.jwplayer.preferences.download.DefaultDownloadOptionsManager;
import com.longtailvideo.jwplayer.preferences.download.DownloadOptionsManager;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/** Factory to create DRM managers for multiple media IDs. */
public final class OfflineDrmFactory {

    /** Once more managers than this exist, all of them are released before a new one is created */
    private static final int MAX_NUMBER_MANAGERS = 3;

    /** Map object holding the Download Managers and their media ids */
    private static Map<String, DefaultDrmDownloadManager> drmManagersByMediaId = new HashMap<>();

    /**
     * Not instantiable; all state is static and guarded by the class lock held by both
     * synchronized methods.
     */
    private OfflineDrmFactory() {}

    /**
     * Grabs an instance of a {@link DrmDownloadManager} for a certain media ID. Note: If more than 3
     * {@link DrmDownloadManager}s exist, all of them are released before a new one is created.
     *
     * @param context Android context
     * @param mediaId The ID of the media that you wish to download
     * @return The instantiated {@link DrmDownloadManager} object, or null if the media ID is null or empty
     */
    public static synchronized DrmDownloadManager getDrmDownloadManagerFor(
        final Context context, final String mediaId) {
        // A null or empty media ID returns null and leaves the cache untouched.
        if (mediaId != null && !mediaId.isEmpty()) {
            // One manager per media ID; a repeat call returns the cached instance, ignoring the
            // context passed this time.
            DefaultDrmDownloadManager manager = drmManagersByMediaId.get(mediaId);
            if (manager != null) {
                return manager;
            }

            // The check is "greater than", so up to four managers are kept; the fifth distinct ID
            // releases all four and empties the map before its own is built.
            if (drmManagersByMediaId.size() > MAX_NUMBER_MANAGERS) {
                for (DefaultDrmDownloadManager man : drmManagersByMediaId.values()) {
                    man.managerWrapper.downloadManager.release();
                }
                drmManagersByMediaId.clear();
            }

            DownloadFormatResolver downFormatResolver = new DownloadFormatResolver();
            DownloadOptionsManager downloadOptionsManager = new DefaultDownloadOptionsManager(context);
            PlaylistItemJsonHelper playlistItemJsonHelper = JsonHelperProvider.providePlaylistItemJsonHelperInstance();
            // Each manager gets its own download manager, with a six-thread executor and a cache
            // obtained for this media ID.
            DownloadManager downloadManager =
                new DownloadManager(
                    context,
                    DownloadDependencies.getDatabaseProvider(context),
                    DownloadDependencies.getCache(context, mediaId),
                    DownloadDependencies.getDataSourceFactory(),
                    Executors.newFixedThreadPool(6));

            DownloadConfig downloadConfig = new DownloadConfig(DownloadDependencies.getDataSourceFactory(),
                DownloadDependencies.getRenderersFactory(context), downFormatResolver);
            DownloadNotificationListener notificationListener = new DownloadNotificationListener(
                context.getApplicationContext(),
                new DownloadNotificationHelper(context.getApplicationContext(), DrmNotificationUtil.getChannelId()),
                downloadManager);

            MediaDownloader downloader = new MediaDownloader(
                DownloadDependencies.getRenderersFactory(context),
                DownloadDependencies.getDataSourceFactory(),
                downFormatResolver,
                downloadConfig,
                downloadManager,
                playlistItemJsonHelper,
                new DownloadOptionsProvider(downloadOptionsManager.getOptions()) );

            manager = new DefaultDrmDownloadManager(downloadConfig,
                downloader,
                new DownloadManagerWrapper(downloadManager),
                playlistItemJsonHelper, context,
                notificationListener);

            drmManagersByMediaId.put(mediaId, manager);
            // Records this ID as the service's media ID; earlier managers stay cached.
            DrmDownloadService.setMediaId(mediaId);
            return manager;
        }
        return null;
    }

    /** Destroys all instances of the {@link DrmDownloadManager}. */
    public static synchronized void destroyAll() {
        for (Map.Entry<String, DefaultDrmDownloadManager> entry : drmManagersByMediaId.entrySet()) {
            DefaultDrmDownloadManager man = entry.getValue();
            // The download removed is for the media ID this manager was created for.
            if (man.downloader.downloading) {
                man.removeDownload(man.context, entry.getKey());
            }
            // Every manager is released and detached from listeners, timer, callback and
            // foreground notification before the map is cleared.
            man.managerWrapper.downloadManager.release();
            MediaDownloader downloader = man.downloader;
            if (downloader.downloadManager != null) {
                downloader.downloadManager.removeListener(downloader);
            }
            if (downloader.downloadHelper != null) {
                downloader.downloadHelper.release();
            }
            if (downloader.downloadConfig != null) {
                DownloadConfig downloadConfig = downloader.downloadConfig;
                if (downloadConfig.task != null) {
                    downloadConfig.task.cancel(true);
                }
            }
            if (downloader.timer != null) {
                downloader.timer.cancel();
                downloader.timer.onFinish();
            }
            downloader.callback = null;
            DownloadNotificationListener notificationListener = man.notificationListener;
            notificationListener.downloadManager.removeListener(notificationListener);
            NotificationManagerCompat.from(notificationListener.context)
                .cancel(DrmNotificationUtil.getForegroundNotificationId());
            man.context = null;
        }
        drmManagersByMediaId.clear();
        // Shared dependencies are released last, after no manager uses them.
        DownloadDependencies.release();
    }
}
