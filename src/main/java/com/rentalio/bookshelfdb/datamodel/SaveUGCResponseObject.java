/*
 * Groups SaveUGCResponseItem entries under one book id. getUGCResponseItems returns the live list
 * built in the constructor, so changes through it show here.
 */
package com.rentalio.bookshelfdb.datamodel;

import java.util.ArrayList;

public class SaveUGCResponseObject 
{
	long bookID;
	ArrayList<SaveUGCResponseItem> ugcResponseItems;  
	public SaveUGCResponseObject(long bookID) {
		this.bookID = bookID;
		ugcResponseItems = new ArrayList<SaveUGCResponseItem>();
	}
	/**
	 * Duplicates and nulls are appended as given.
	 */
	public void addUGCItem(SaveUGCResponseItem item) {
		ugcResponseItems.add(item);
	}
	public long getBookID() {
		return bookID;
	}
	public ArrayList<SaveUGCResponseItem> getUGCResponseItems() {
		return ugcResponseItems;
	}
}
