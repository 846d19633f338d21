/*
 * Describes one page position sent in a furthest-page save, as plain fields with getters and
 * setters that Gson maps to the keys named in @SerializedName.
 */
package com.rentalio.service.datamodel.furthestpage.save;

import com.google.gson.annotations.SerializedName;

public class PageListItem{

	@SerializedName("pageIndex")
	private int pageIndex;

	@SerializedName("locationStr")
	private String locationStr;

	@SerializedName("pageId")
	private String pageId;

	@SerializedName("chapterCfiIndex")
	private int chapterCfiIndex;

	@SerializedName("bookId")
	private int bookId;

	public int getBookId(){
		return bookId;
	}

	public int getChapterCfiIndex(){
		return chapterCfiIndex;
	}

	public String getLocationStr(){
		return locationStr;
	}

	public String getPageId(){
		return pageId;
	}

	public int getPageIndex(){
		return pageIndex;
	}

	public void setBookId(int bookId){
		this.bookId = bookId;
	}

	public void setChapterCfiIndex(int chapterCfiIndex){
		this.chapterCfiIndex = chapterCfiIndex;
	}

	public void setLocationStr(String locationStr){
		this.locationStr = locationStr;
	}

	public void setPageId(String pageId){
		this.pageId = pageId;
	}

	public void setPageIndex(int pageIndex){
		this.pageIndex = pageIndex;
	}

	@Override
	public String toString(){
		// Builds JSON text by hand so that a list of these prints as a JSON array: ints go in bare
		// and Strings go inside double quotes. For example, pageIndex 3, locationStr a, pageId p1,
		// chapterCfiIndex 2 and bookId 7 give {"pageIndex":3,"locationStr":"a", "pageId":"p1",
		// "chapterCfiIndex":2, "bookId":7}.
		return "{"+
				"\"pageIndex\":" + pageIndex  +
				",\"locationStr\":\"" + locationStr + "\", "+
				"\"pageId\":\"" + pageId + "\", "+
				"\"chapterCfiIndex\":" + chapterCfiIndex +
				", \"bookId\":" + bookId +
				"}";
	}
}
