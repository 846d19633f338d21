package com.rentalio.downloadbook.manager;

public class SDKDownloadManager {
}
