package com.rentalio.commons.interfaces;

import com.rentalio.database.datamodels.UserSettingVO;

import java.lang.ref.SoftReference;

/**
 * Listeners are held through SoftReference, so the GC may clear one under memory pressure.
 * SoftReference compares by identity, so removing needs the same wrapper instance that was added,
 * not a new wrapper around the same listener.
 */
public interface ISetting {

    // update value from BookInfo.getSetting from service or database

    /**
     * @param newSetting      - setting from getUserBooks service or Database
     * @param isValueModified - to check data modifed for updating observers
     */
    void updateSettingsFromService(UserSettingVO newSetting, boolean isValueModified);

    /**
     * add listener to Book setting for changes
     *
     * @param settingsUpdatedDelegate - observer to be added
     */
    void addSettingsUpdatedDelegate(SoftReference<SettingUpdateListener> settingsUpdatedDelegate);

    /**
     * remove observer from Book setting
     *
     * @param settingsUpdatedDelegate - observer to be removed
     */
    void removeSettingsUpdatedDelegate(SoftReference<SettingUpdateListener> settingsUpdatedDelegate);

}
