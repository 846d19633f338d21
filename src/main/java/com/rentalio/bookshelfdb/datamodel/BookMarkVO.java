/*
 * Bookmark record exchanged through the IUgc interface, holding page, chapter, word and sync
 * fields. Its dateTime string is parsed on demand with the pattern yyyy-MM-dd HH:mm:ss so that
 * bookmarks can be sorted with the newest first. Several getters and setters also print to
 * standard output.
 */
package com.rentalio.bookshelfdb.datamodel;

import com.rentalio.bookshelfdb.interfaces.IUgc;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class BookMarkVO implements IUgc, Comparable<BookMarkVO> {

	/**
	 * Starts at 0, and getBookmarkPageID prints the value each time it is read.
	 */
	private int bookmarkPageID = 0;
	private int chapterID;
	private String chaptername;
	private String bookmarkTitle;
	private String bookmarkUserID;
	private String dateTime;
	private String mode;
	private String folioID;
	private int wordID;
	private long ugcID = 0;
	private boolean syncStatus;

	/**
	 * A new SimpleDateFormat is built on each call and uses the default time zone; text that does
	 * not match the pattern throws ParseException.
	 */
	private java.util.Date parseDate(String strDate) throws ParseException {
		System.out.println("BookMark : " + strDate);
		java.util.Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
		.parse(strDate);
		System.out.println("Date : " + date);

		return date;
	}

	public int getBookmarkPageID() {
		System.out.println("BookMark : " + bookmarkPageID);
		return bookmarkPageID;
	}

	public String getBookmarkTitle() {
		return bookmarkTitle;
	}

	public String getBookmarkUserID() {
		return bookmarkUserID;
	}

	public int getChapterID() {
		return chapterID;
	}

	public String getChaptername() {
		return chaptername;
	}

	@Override
	public String getDateTime() {
		return dateTime;
	}

	@Override
	public String getFolioID() {
		return folioID;
	}

	@Override
	public String getMode() {
		return mode;
	}
	/**
	 * Returns null both for a missing dateTime and for one that fails to parse, after printing the
	 * stack trace.
	 */
	public java.util.Date getSortedDate()  {
		if (dateTime == null) {
			return null;
		}
		try {
			return parseDate(dateTime);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return null;
	}
	@Override
	public boolean getSyncStatus() {
		return syncStatus;
	}

	@Override
	public long getUGCID() {
		return ugcID;
	}

	public int getWordID() {
		return wordID;
	}

	public void setBookmarkPageID(int bookmarkPageID) {
		this.bookmarkPageID = bookmarkPageID;
	}

	public void setBookmarkTitle(String bookmarkTitle) {
		this.bookmarkTitle = bookmarkTitle;
	}

	public void setBookmarkUserID(String bookmarkUserID) {
		this.bookmarkUserID = bookmarkUserID;
	}

	public void setChapterID(int chapterID) {
		this.chapterID = chapterID;
	}

	public void setChaptername(String chaptername) {
		this.chaptername = chaptername;
	}

	@Override
	public void setDateTime(String dateTime) {
		System.out.println("BookMark : " + dateTime);
		this.dateTime = dateTime;
	}

	@Override
	public void setFolioID(String folioID) {
		this.folioID = folioID;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	@Override
	public void setSyncStatus(boolean syncStatus) {
		this.syncStatus = syncStatus;
	}

	public void setUGCID(long ugcID) {
		this.ugcID = ugcID;
	}

	public void setWordID(int wordID) {
		this.wordID = wordID;
	}
	/**
	 * Worked cases: if this date is null and the other is valid, the result is 1 - 0 = 1, so this
	 * bookmark goes after; if both are null, the result is 0 and they count as equal.
	 */
	@Override
	public int compareTo(BookMarkVO another) {

		// Comparison is reversed so later dates come first. Bookmarks with a missing or
		// unparsable dateTime sort last.
		java.util.Date mine = getSortedDate();
		java.util.Date theirs = another.getSortedDate();
		if (mine == null || theirs == null) {
			return (mine == null ? 1 : 0) - (theirs == null ? 1 : 0);
		}
		return theirs.compareTo(mine);
	}

	/**
	 * No local id is kept here: this always returns 0, and setLocalID discards its argument.
	 */
	@Override
	public long getLocalID() {
		return 0;
	}

	@Override
	public void setLocalID(long id) {

	}

}
