/*
 * Turns finished downloads into user notifications. State 3 (Download.STATE_COMPLETED) gets a
 * completed notification and state 4 (Download.STATE_FAILED) a failed one, each using icons and a
 * pending intent from DrmNotificationUtil and posted under the foreground notification id.
 */
package com.longtailvideo.jwplayer.download.notification;

import android.app.Notification;
import android.content.Context;

import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.ui.DownloadNotificationHelper;
import com.google.android.exoplayer2.util.NotificationUtil;
import com.jwplayer.pub.api.drm.DrmNotificationUtil;

/**
 * {@link DownloadManager.Listener} implementation to handle {@link Download} state changes and update notifications accordingly.
 */
public final class DownloadNotificationListener implements DownloadManager.Listener {

    public final Context context;

    public final DownloadNotificationHelper notificationHelper;

    public final DownloadManager downloadManager;

    public DownloadNotificationListener(Context context, DownloadNotificationHelper notificationHelper, DownloadManager downloadManager) {
        // The application context is kept so that this listener, which the manager holds after
        // registration, does not keep an activity alive.
        this.context = context.getApplicationContext();
        this.notificationHelper = notificationHelper;
        this.downloadManager = downloadManager;
        downloadManager.addListener(this);
    }

    @Override
    public final void onDownloadChanged(DownloadManager downloadManager, Download download, Exception finalException) {
        Notification notification;
        if (download.state == 3) {
            notification = this.notificationHelper.buildDownloadCompletedNotification(this.context, DrmNotificationUtil.getDownloadCompleteIconRes(), DrmNotificationUtil.getPendingIntent(), null);
        } else {
            if (download.state != 4) {
                // Queued, downloading, stopped, removing and restarting states leave the current
                // notification untouched.
                return;
            }

            notification = this.notificationHelper.buildDownloadFailedNotification(this.context, DrmNotificationUtil.getDownloadFailIconRes(), DrmNotificationUtil.getPendingIntent(), null);
        }

        // Reusing the foreground notification id replaces whatever is already shown under that id
        // rather than adding a second notification.
        NotificationUtil.setNotification(this.context, DrmNotificationUtil.getForegroundNotificationId(), notification);
    }

}
