/*
 * Reports audio state changes for a link view and supplies a folio's audio-sync list as text.
 */
package com.rentalio.customui.interfaces;

import android.view.View;

public interface AudioAutoPlayControlListener {
    void AudioStateChanged(View linkView);
    String getCurrentPageAudioSyncList(String folioId);
}
