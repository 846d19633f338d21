/*
 * Contract for a book package that can be downloaded. It exposes the package's ISBN, URI and
 * current state, takes download and preview listeners, and has one callback for each download and
 * unzip stage, including the error stages.
 */
package com.rentalio.commons.datamodel;

import com.rentalio.downloadbook.listener.SDKDownloadListener;
import com.rentalio.epubreader.fixedepubreader.enums.BookState;

import preview.PreviewStateListener;

/** A book package that is downloaded and unzipped by the SDK's download manager. */
public interface IDownloadable {
    String getBookISBN();
    boolean IsPhysicalPackageAvailable();
    String getDownloadURI();
    BookState getCurrentState();
    void setCurrentState(BookState currentState);
    void setDownloadStateListener(SDKDownloadListener listener);
    void setDownloadPreviewStateListener(PreviewStateListener previewListener);
    void waitingToBeInQueue();
    void downloadInQueue();
    void downloadStart();
    /**
     * Both values are floats and are passed on as given; the interface fixes no units.
     */
    void updateProgress(float downloadCompleted, float downloadSize);
    void downloadCompleted();
    void downloadError();
    void unzipInQueue();
    void unzipStart();
    void unzipCompleted();
    void unzipError();
}
