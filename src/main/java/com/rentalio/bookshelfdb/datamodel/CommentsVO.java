/*
 * Plain record of one comment: the author's user id and display name, the comment text, and its
 * date-time as a string. No parsing or checks take place, and the fields stay null or 0 until they
 * are set.
 */
package com.rentalio.bookshelfdb.datamodel;

public class CommentsVO {

	private long userID;
	private String dateTime;
	private String commentData;
	private String displayName;

	public String getCommentData() {
		return commentData;
	}

	public String getDateTime() {
		return dateTime;
	}

	public String getDisplayName() {
		return displayName;
	}

	public long getUserID() {
		return userID;
	}

	public void setCommentData(String commentData) {
		this.commentData = commentData;
	}

	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public void setUserID(long userID) {
		this.userID = userID;
	}
}
