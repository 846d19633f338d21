/*
 * Groups ScormActivityResponceItem entries under one book id, in the same shape as
 * SaveUGCResponseObject; getUGCResponseItems hands out the live list itself.
 */
package com.rentalio.bookshelfdb.datamodel;

import java.util.ArrayList;

public class ScormActivityVO {
	long bookID;
	ArrayList<ScormActivityResponceItem> ugcResponseItems;

	public ScormActivityVO(long bookID) {
		this.bookID = bookID;
		ugcResponseItems = new ArrayList<ScormActivityResponceItem>();
	}

	public void addUGCItem(ScormActivityResponceItem item) {
		ugcResponseItems.add(item);
	}

	public long getBookID() {
		return bookID;
	}

	public ArrayList<ScormActivityResponceItem> getUGCResponseItems() {
		return ugcResponseItems;
	}
}
