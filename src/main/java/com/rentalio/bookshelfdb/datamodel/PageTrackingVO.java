package com.rentalio.bookshelfdb.datamodel;

import com.rentalio.bookshelfdb.interfaces.IPageTrackingVO;

import java.util.ArrayList;

/**
 * Per-page reading statistics for one page open: identifiers, timestamps, time spent, counts of
 * notes and highlights by action, and the resources opened. It holds values only and does no
 * counting itself.
 */
public class PageTrackingVO implements IPageTrackingVO {
	/** Page ID of the current page **/
	private int pageID;

	/** Chapter iD of the current page **/
	private String chapterID;

	/** Timestamp of open action for the page. **/
	private String openTimeStamp;

	/** Access timestamp for current page */
	private String accessTimestamp = "0";

	/** Time spent on the current page **/
	private String timeSpent = "0";

	/** Date and time **/
	private String dateTime;


	/** Name of the chapter **/
	private String chapterName;

	/** display number of page **/
	private String displayNum;

	/** Contains total number of created notes **/
	private int totalNotesCreated = 0;

	/** Contains total number of created important highlights **/
	private int totalImpHightlightCreated = 0;

	/** Contains total number of shared important highlights **/
	private int totalImpHighlightsShared = 0;

	/** Contains total number of received important highlights **/
	private int totalImpHighlightsReceived = 0;

	/** Contains total number of created normal highlights **/
	private int totalNormalHightlightCreated = 0;

	/** Contains total number of shared notes **/
	private int totalNotesShared = 0;

	/** Contains total number of received notes **/
	private int totalNotesReceived = 0;

	/** Contains total number of shared highlights **/
	private int totalHighlightsShared = 0;

	/** Contains total number of received highlights **/
	private int totalHighlightsReceived = 0;
	
	/** Contains total number of deleted notes **/
	private int totalNotesDeleted = 0;
	
	/** Contains total number of deleted important highlight **/
	private int totalImpHighlightDeleted = 0;
	
	/** Contains total number of deleted normal highlight **/
	private int totalNormalHighlightDeleted = 0;

	/** Linkvo object to store the data */
	private ArrayList<LinkVO> resourcesOpened = new ArrayList<LinkVO>();

	@Override
	public int getTotalNotesReceived() {
		return totalNotesReceived;
	}

	@Override
	public int getTotalNotesShared() {
		return totalNotesShared;
	}

	@Override
	public int getTotalHighlightsReceived() {
		return totalHighlightsReceived;
	}

	@Override
	public int getTotalHighlightsShared() {
		return totalHighlightsShared;
	}

	@Override
	public int getTotalImpHightlightCreated() {
		return totalImpHightlightCreated;
	}

	@Override
	public int getTotalNormalHightlightCreated() {
		return totalNormalHightlightCreated;
	}

	@Override
	public int getTotalNotesCreated() {
		return totalNotesCreated;
	}

	/** Setter methods of page tracking. **/

	/**
	 * This method set Page ID of the DMD
	 * 
	 * @param m_sPageID
	 *            : Page ID
	 */
	public void setPageID(int m_sPageID) {
		pageID = m_sPageID;
	}

	/**
	 * This method set Chapter ID of the DMD
	 * 
	 * @param m_sChapterID
	 *            : Chapter ID
	 */
	public void setmChapterID(String m_sChapterID) {
		chapterID = m_sChapterID;
	}

	/**
	 * This method set Open time stamp to the chapter
	 * 
	 * @param m_sOpenTimeStamp
	 *            : open time stamp
	 */
	public void setmOpenTimeStamp(String m_sOpenTimeStamp) {
		openTimeStamp = m_sOpenTimeStamp;
	}

	/**
	 * This method set Access time stamp to the chapter
	 * 
	 * @param pAccessTimestamp
	 *            : access time stamp
	 */
	public void setAccessTimestamp(String pAccessTimestamp) {
		accessTimestamp = pAccessTimestamp;
	}

	/**
	 * This method set name of the chapter
	 * 
	 * @param m_sChapterName
	 *            : Name of the chapter
	 */
	public void setmChapterName(String m_sChapterName) {
		chapterName = m_sChapterName;
	}

	/**
	 * This method set time spent on the chapter
	 * 
	 * @param m_STimeSpent
	 *            : Time spent
	 */
	public void setTimeSpent(String m_STimeSpent) {
		timeSpent = m_STimeSpent;
	}

	/**
	 * This method set date time on the chapter
	 * 
	 * @param m_sDateTime
	 *            : date time
	 */
	public void setDateTime(String m_sDateTime) {
		dateTime = m_sDateTime;
	}

	/**
	 * This method set display number of the chapter
	 * 
	 * @param displayNum
	 */
	public void setDisplayNum(String displayNum) {
		this.displayNum = displayNum;
	}

	/**
	 * Stores the caller's list by reference, so later changes to it show here.
	 */
	public void setResourcesOpened(ArrayList<LinkVO> resources) {
		resourcesOpened = resources;
	}

	/**
	 * This method set total number of notes created
	 * 
	 * @param pTotalNotesCreated
	 *            : total notes created
	 */
	public void setTotalNotesCreated(int pTotalNotesCreated) {
		totalNotesCreated = pTotalNotesCreated;
	}

	/**
	 * This method set total number of important highlight created
	 * 
	 * @param pTotalImpHightlightCreated
	 *            : total numbers of important highlight created
	 */
	public void setTotalImpHightlightCreated(int pTotalImpHightlightCreated) {
		totalImpHightlightCreated = pTotalImpHightlightCreated;
	}

	/**
	 * This method set total number of important highlight shared
	 * 
	 * @param pTotalImpHighlightsShared
	 *            : total numbers of important highlight shared
	 */
	public void setTotalImpHighlightsShared(int pTotalImpHighlightsShared) {
		totalImpHighlightsShared = pTotalImpHighlightsShared;
	}

	/**
	 * This method set total number of important highlight received
	 * 
	 * @param pTotalImpHighlightsReceived
	 *            : total numbers of important highlight received
	 */
	public void setTotalImpHighlightsReceived(int pTotalImpHighlightsReceived) {
		totalImpHighlightsReceived = pTotalImpHighlightsReceived;
	}

	/**
	 * This method set total number of normal highlight created
	 * 
	 * @param pTotalNormalHightlightCreated
	 *            : total numbers of normal highlight created
	 */
	public void setTotalNormalHightlightCreated(int pTotalNormalHightlightCreated) {
		totalNormalHightlightCreated = pTotalNormalHightlightCreated;
	}

	/**
	 * This method set total number of notes shared
	 * 
	 * @param pTotalNotesShared
	 *            : total numbers of notes shared
	 */
	public void setTotalNotesShared(int pTotalNotesShared) {
		totalNotesShared = pTotalNotesShared;
	}

	/**
	 * This method set total number of notes received
	 * 
	 * @param pTotalNotesReceived
	 *            : total numbers of notes received
	 */
	public void setTotalNotesReceived(int pTotalNotesReceived) {
		totalNotesReceived = pTotalNotesReceived;
	}

	/**
	 * This method set total number of highlights shared
	 * 
	 * @param pTotalHighlightsShared
	 *            : total numbers of highlights shared
	 */
	public void setTotalHighlightsShared(int pTotalHighlightsShared) {
		totalHighlightsShared = pTotalHighlightsShared;
	}

	/**
	 * This method set total number of highlights received
	 * 
	 * @param pTotalHighlightsReceived
	 *            : total numbers of highlights received
	 */
	public void setTotalHighlightsReceived(int pTotalHighlightsReceived) {
		totalHighlightsReceived = pTotalHighlightsReceived;
	}
	
	/**
	 * This method set total number of notes deleted
	 * 
	 * @param pTotalNotesDeleted
	 *            : total numbers of notes deleted
	 */
	public void setTotalNotesDeleted(int pTotalNotesDeleted) {
		totalNotesDeleted = pTotalNotesDeleted;
	}
	
	/**
	 * This method set total number of important highlight deleted
	 * 
	 * @param pTotalImpHighlightDeleted
	 *            : total numbers of important highlight deleted
	 */
	public void setTotalImpHighlightDeleted(int pTotalImpHighlightDeleted) {
		totalImpHighlightDeleted = pTotalImpHighlightDeleted;
	}
	
	/**
	 * This method set total number of normal highlight deleted
	 * 
	 * @param pTotalNormalHighlightDeleted
	 *            : total numbers of normal highlight deleted
	 */
	public void setTotalNormalHighlightDeleted(int pTotalNormalHighlightDeleted) {
		totalNormalHighlightDeleted = pTotalNormalHighlightDeleted;
	}


	/** Getter methods of page tracking. **/

	/**
	 * This method gets Page ID of the DMD
	 * 
	 * @return pageId : Page ID
	 */
	public int getPageID() {
		return pageID;
	}

	/**
	 * This method gets Chapter ID of the DMD
	 * 
	 * @return
	 */
	public String getmChapterID() {
		return chapterID;
	}

	/**
	 * This method gets Open time stamp to the chapter
	 * 
	 * @return
	 */
	public String getmOpenTimeStamp() {
		return openTimeStamp;
	}

	/**
	 * This method gets Access time stamp to the chapter
	 * 
	 * @return
	 */
	public String getAccessTimestamp() {
		return accessTimestamp;
	}

	/**
	 * This method gets Name of the chapter
	 * 
	 * @return
	 */
	public String getmChapterName() {
		return chapterName;
	}

	/**
	 * This method gets Time spent on the chapter
	 * 
	 * @return
	 */
	public String getTimeSpent() {
		return timeSpent;
	}

	/**
	 * This method gets Date time on the chapter
	 * 
	 * @return
	 */
	public String getDateTime() {
		return dateTime;
	}

	/**
	 * This method gets display number of the chapter
	 * 
	 * @return
	 */
	public String getDisplayNum() {
		return displayNum;
	}

	/**
	 * Returns the internal list itself, so callers can change this object's contents through it.
	 */
	public ArrayList<LinkVO> getResourcesOpened() {
		return resourcesOpened;
	}

	public int getTotalImpHighlightsReceived() {
		return totalImpHighlightsReceived;
	}

	public int getTotalImpHighlightsShared() {
		return totalImpHighlightsShared;
	}
	
	public int getTotalNotesDeleted() {
		return totalNotesDeleted;
	}

	public int getTotalImpHighlightDeleted() {
		return totalImpHighlightDeleted;
	}

	public int getTotalNormalHighlightDeleted() {
		return totalNormalHighlightDeleted;
	}
}
