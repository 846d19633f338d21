/*
 * Requests an audiobook controller makes of its host screen: go back, change orientation or
 * full-screen mode, fit media to an aspect ratio, enter or leave zoom, and open the sleep-timer
 * picker with a listener.
 */
package com.rentalio.bookreader.views.audiobook.controllers;

public interface IHDKitabooAudioControllerCallBack {

     void didTapOnBackButton();

     void setOrientationToLand();

     void setOrientationToLandReq();

     void setOrientationToPort();

     void setFullScreenMode();

     void setDefaultSCreenMode();

     void updateMediaAspectRatio(int width, int height);

     void setOrientationSensor();

     void clickOnZoomInOut(boolean isEntry);

     void setOrientationLandHalf();

     void onSleepTimerClicked(HDKitabooAudioBookController.OnSleepTimerSetListener sleepTimerListener);
}
