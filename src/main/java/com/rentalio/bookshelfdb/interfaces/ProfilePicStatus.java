/*
 * Single callback that receives a success flag and one String-to-Integer map entry.
 */
package com.rentalio.bookshelfdb.interfaces;

import java.util.Map;

public interface ProfilePicStatus {
    public void profilePicUploadStatus(boolean isSuccess, Map.Entry<String, Integer> response);
}
