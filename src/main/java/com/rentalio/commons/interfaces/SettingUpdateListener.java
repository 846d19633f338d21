/*
 * Callback told of a theme change, with whether the dark theme is now on.
 */
package com.rentalio.commons.interfaces;

public interface SettingUpdateListener {

    void themeUpdated(boolean isDarkTheme);
}
