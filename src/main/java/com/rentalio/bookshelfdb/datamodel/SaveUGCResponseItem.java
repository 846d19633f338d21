/*
 * Entry type collected in SaveUGCResponseObject's per-book response list.
 */
package com.rentalio.bookshelfdb.datamodel;

public class SaveUGCResponseItem {
    public SaveUGCResponseItem(String id, String refID, String xmlTag, String ugcType) {
    }
}
