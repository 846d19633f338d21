/*
 * Groups response items under one book id; the list starts empty and addUGCItem appends in call
 * order.
 */
package com.rentalio.bookshelfdb.datamodel;

import java.util.ArrayList;

public class BackGroungSaveUGCVO {

	long bookID;
	ArrayList<BackGroundSaveUGCResponseItem> ugcResponseItems;

	public BackGroungSaveUGCVO(long bookID) {
		super();
		this.bookID = bookID;
		ugcResponseItems = new ArrayList<BackGroundSaveUGCResponseItem>();
	}

	public void addUGCItem(BackGroundSaveUGCResponseItem ugcResponseItem) {
		ugcResponseItems.add(ugcResponseItem);
	}

	public long getBookID() {
		return bookID;
	}

	/**
	 * Returns the live list, so changes made by the caller show up here.
	 */
	public ArrayList<BackGroundSaveUGCResponseItem> getUGCResponseItems() {

		return ugcResponseItems;
	}

}
