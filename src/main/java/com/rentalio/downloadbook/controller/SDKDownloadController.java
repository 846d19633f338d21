/*
 * Holds one SDKDownloadManager behind a singleton that is created on first use. The context from
 * the first getInstance call builds the manager, and later calls return the same controller and
 * ignore their context.
 */
package com.rentalio.downloadbook.controller;

import android.content.Context;

import com.rentalio.downloadbook.manager.SDKDownloadManager;

public class SDKDownloadController {

	private static SDKDownloadController _instance;
	private SDKDownloadManager _sdkDownloadManager;
	
	private SDKDownloadController(Context context)
	{
		_sdkDownloadManager = new SDKDownloadManager(context);
	}
	
	public static SDKDownloadController getInstance(Context context) {

		if (_instance == null) {
			_instance = new SDKDownloadController(context);
		}

		return _instance;
	}
	
	 public SDKDownloadManager getDownloadManager() {
	       return _sdkDownloadManager;
	}

}
