package com.rentalio.bookshelfdb.datamodel;

import java.util.ArrayList;

/**
 * Holds one chapter's position and name along with its bookmark and resource lists. None of these
 * fields is initialised here, so both lists are null until they are set.
 */
public class UserChapterVO {

	private int position;
	private String chapterName;

	private ArrayList<BookMarkVO> bookMarkList;

	/** The resourcelist. */
	private ArrayList<TableOfResourceVo> resourcelist;

	/**
	 * Gets the resourcelist.
	 * 
	 * @return the resourcelist
	 */
	public ArrayList<TableOfResourceVo> getResourcelist() {
		return resourcelist;
	}

	/**
	 * Sets the resourcelist.
	 * 
	 * @param resourcelist
	 *            the new resourcelist
	 */
	public void setResourcelist(ArrayList<TableOfResourceVo> resourcelist) {
		this.resourcelist = resourcelist;
	}

	/**
	 * Gets the chapter name.
	 * 
	 * @return the chapterName
	 */
	public String getChapterName() {
		return chapterName;
	}

	/**
	 * Sets the chapter name.
	 * 
	 * @param chapterName
	 *            the chapterName to set
	 */
	public void setChapterName(String chapterName) {
		this.chapterName = chapterName;
	}

	/**
	 * Gets the postion.
	 * 
	 * @return the position
	 */
	public int getPostion() {
		// The getter and setter spell the name "Postion", and both read and write the position
		// field.
		return position;
	}

	/**
	 * Sets the postion.
	 * 
	 * @param position
	 *            the position to set
	 */
	public void setPostion(int position) {
		this.position = position;
	}

	/**
	 * Gets the book mark list.
	 * 
	 * @return the bookMarkList
	 */
	public ArrayList<BookMarkVO> getBookMarkList() {
		return bookMarkList;
	}

	/**
	 * Sets the book mark list.
	 * 
	 * @param bookMarkList
	 *            the bookMarkList to set
	 */
	public void setBookMarkList(ArrayList<BookMarkVO> bookMarkList) {
		this.bookMarkList = bookMarkList;
	}

}
