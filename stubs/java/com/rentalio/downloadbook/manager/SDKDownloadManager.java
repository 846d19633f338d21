// Stand-in for the SDK's book download manager (not in the tree): nothing asks it for a download,
// the app downloads and unpacks books itself (FileManager).
package com.rentalio.downloadbook.manager;

import android.content.Context;

/** The SDK's book download manager, shared through SDKDownloadController. */
public class SDKDownloadManager {

    private final Context context;

    public SDKDownloadManager(Context context) {
        this.context = context;
    }
}
