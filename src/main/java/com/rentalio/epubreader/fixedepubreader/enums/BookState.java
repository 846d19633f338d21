package com.rentalio.epubreader.fixedepubreader.enums;

/** Download and unpack state of a book, stored by name in the database. */
public enum BookState {
    /**
     * Download and unzip each have their own success state and their own error state.
     */
    INITIALIZE, NOT_STARTED, IN_QUEUE, WAITING_TO_BE_IN_QUEUE, STARTED, DOWNLOADING, DOWNLOADED, DOWNLOAD_ERROR,
    UNZIPPING, UNZIPPED, UNZIP_ERROR, COMPLETED
}
