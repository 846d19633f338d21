package com.rentalio.bookshelfdb.datamodel;

import com.rentalio.bookshelfdb.interfaces.IDestroyable;

public class SearchItemVO implements IDestroyable
{
	private String _pageNumber;
	private String _chapterName;
	private String _displayNumber;
	private String _pageTextData;
	
	/**
	 * Page text starts empty, not null. The other fields start as null.
	 */
	public SearchItemVO() 
	{
		_pageTextData = "";
	}
	/**
	 * @return the _pageTextData
	 */
	public String get_pageTextData() 
	{
		return _pageTextData;
	}
	/**
	 * @param pageTextData the _pageTextData to set
	 */
	public void set_pageTextData(String pageTextData) 
	{
		_pageTextData = pageTextData;
	}
	/**
	 * @return the _pageNumber
	 */
	public String get_pageNumber() 
	{
		return _pageNumber;
	}
	/**
	 * @param pageNumber the _pageNumber to set
	 */
	public void set_pageNumber(String pageNumber) 
	{
		_pageNumber = pageNumber;
	}
	/**
	 * @return the _chapterName
	 */
	public String get_chapterName() 
	{
		return _chapterName;
	}
	/**
	 * @param chapterName the _chapterName to set
	 */
	public void set_chapterName(String chapterName) 
	{
		_chapterName = chapterName;
	}

	public String get_displayNumber() 
	{
		return _displayNumber;
	}

	public void set_displayNumber(String displayNumber) 
	{
		_displayNumber = displayNumber;
	}
	
	/**
	 * Clears only the page text and the page number. The chapter name and display number are kept.
	 */
	@Override
	public void destroy() 
	{
		_pageTextData = null;
		_pageNumber = null;
	}
}
