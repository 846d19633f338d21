package com.rentalio.bookshelfdb.interfaces;

import com.rentalio.bookshelfdb.datamodel.LinkVO;

import java.util.ArrayList;

/**
 * Read-only analytics summary for one page.
 */
public interface IPageTrackingVO {

	public String getDateTime();

	/*Total Notes Created on the page*/
	public int getTotalNotesCreated();

	/*Total Hil and Imp Hil on Page*/
	public int getTotalHighlightsShared();

	/**
	 * Counts are split by type; important highlights are reported separately from normal ones.
	 */
	public int getTotalImpHighlightsShared();

	public int getTotalImpHightlightCreated();

	public int getTotalNormalHightlightCreated();


	public int getTotalHighlightsReceived();

	public int getTotalImpHighlightsReceived();

	public int getTotalNotesShared();

	public int getTotalNotesReceived();

	/*Links Opened on the page*/
	public ArrayList<LinkVO> getResourcesOpened();

	/*Total Time Spent on this page*/
	public String getTimeSpent();

	public String getAccessTimestamp();
}
