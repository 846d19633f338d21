/*
 * Pairs a string UGC id with a list of integer user ids. Both are set once in the constructor, and
 * the class has no setters.
 */
package com.rentalio.bookshelfdb.datamodel;

import java.util.ArrayList;

public class FetchedResponseObjectVO {

	private String ugcID;
	private ArrayList<Integer> userList;

	public FetchedResponseObjectVO(String ugcID, ArrayList<Integer> userList) {
		this.ugcID = ugcID;
		this.userList = userList;
	}

	public String getUGCID() {
		return ugcID;
	}

	public ArrayList<Integer> getUserList() {
		return userList;
	}

}
