/*
 * Groups a chapter's name and position with its list of bookmarks.
 */
package com.rentalio.bookshelfdb.datamodel;

import java.util.ArrayList;

public class BookMarkChapterVO {

	private ArrayList<BookMarkVO> bookMarkList;
	private int postion;
	private  String chapterName;


	/**
	 * The list is null until setBookMarkList is called, because no default list is created.
	 */
	public ArrayList<BookMarkVO> getBookMarkList() {
		return bookMarkList;
	}


	public String getChapterName() {
		return chapterName;
	}


	public int getPostion() {
		return postion;
	}


	public void setBookMarkList(ArrayList<BookMarkVO> bookMarkList) {
		this.bookMarkList = bookMarkList;
	}


	public void setChapterName(String chapterName) {
		this.chapterName = chapterName;
	}


	public void setPostion(int postion) {
		this.postion = postion;
	}
	



}
