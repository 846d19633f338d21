package com.rentalio.bookshelfdb.datamodel;

import com.rentalio.bookshelfdb.interfaces.IDestroyable;

/**
 * compareTo always returns 0, so sorting keeps the existing order.
 */
public class ThumbnailVO  implements IDestroyable,Comparable<ThumbnailVO>
{
	private UserPageVO[] pageColl;
	
	/**
	 * @return the pageColl
	 */
	public UserPageVO[] getPageColl() 
	{
		return pageColl;
	}

	/**
	 * @param pageColl the pageColl to set
	 */
	public void setPageColl(UserPageVO[] pageColl) 
	{
		this.pageColl = pageColl;
	}

	private boolean isChapter;
	
	/**
	 * @return the isChapter
	 */
	public boolean getIsChapter() 
	{
		return isChapter;
	}

	/**
	 * @param isChapter the isChapter to set
	 */
	public void setIsChapter(boolean isChapter) 
	{
		this.isChapter = isChapter;
	}

	/**
	 * @return the chapterNumber
	 */
	public long getChapterNumber() 
	{
		return chapterNumber;
	}

	/**
	 * @param chapterNumber the chapterNumber to set
	 */
	public void setChapterNumber(long chapterNumber) 
	{
		this.chapterNumber = chapterNumber;
	}

	/**
	 * @return the chapterName
	 */
	public String getChapterName() 
	{
		return chapterName;
	}

	/**
	 * @param chapterName the chapterName to set
	 */
	public void setChapterName(String chapterName) 
	{
		this.chapterName = chapterName;
	}

	private long chapterNumber;
	
	private String chapterName;
	
	public ThumbnailVO()
	{
		isChapter = false;
		// Starts as an empty string, so getChapterName returns "" rather than null until it is
		// set.
		chapterName =  new String();
		chapterNumber = 0;
	}


	@Override
	public int compareTo(ThumbnailVO arg0) {
		return 0;
	}

	/**
	 * Drops only the page array. The chapter fields stay set.
	 */
	@Override
	public void destroy() {
		pageColl = null;
	}
}
