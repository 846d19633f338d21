/*
 * Supplies device details for service requests: a fixed device-type label, and the Android ID read
 * through the application context registered on the SDK model. An empty string is returned when
 * the ID lookup throws.
 */
package com.rentalio.commons.Constants;

import android.provider.Settings;

import com.rentalio.commons.KitabooSDKModel;

public class ServiceUtils {

	/** The Constant KITABOO_SDK_TAG. */
	public static final String KITABOO_SDK_TAG = "KitabooSDK";
	
	/** device type mobile or tablet **/
	public static enum DeviceMode {

		DEVICE_MODE_MOBILE("mobile"), 
		DEVICE_MODE_TAB("Tab");

		private final String label;

		private DeviceMode(String name) {
			this.label = name;
		}

		/**
		 * Case-sensitive comparison against the label; null never matches.
		 */
		public boolean equalsName(String otherName) {
			return otherName != null && label.equals(otherName);
		}

		@Override
		public String toString() {
			return this.label;
		}
	}

	/**
	 * Always reports "mobile"; the tablet mode is never chosen here.
	 */
	public static String getDeviceType() {
		return DeviceMode.DEVICE_MODE_MOBILE.toString();
	}

	public static String getDeviceID() {

		// Starts empty so that an exception during lookup yields an empty string.
		String androidId = "";
		try {
			// Getting ANDROIDID
			androidId = Settings.Secure.getString(KitabooSDKModel.getInstance().getRegisteredApplicaionContext().getContentResolver(),
					Settings.Secure.ANDROID_ID);

		} catch (Exception exp) {
			exp.printStackTrace();

		}

		return androidId;

	}
}
