package com.rentalio.customui.interfaces;

import android.view.View;

public interface AudioAutoPlayControlListener {
    void AudioStateChanged(View a0);
    String getCurrentPageAudioSyncList(String a0);
}
