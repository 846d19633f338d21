/*
 * Highlight record that is both a syncable IUgc item and a drawable item of type HIGHLIGHT. It
 * keeps the highlighted range, color, note, chapter data, share and comment lists, and the word
 * rectangles that place it on the page. getY and getHighlightedData are derived from those
 * rectangles. Items sort with the newest first, after dateTime is parsed with the pattern
 * yyyy-MM-dd HH:mm:ss. The size and icon members of the drawable interface are fixed stubs here.
 */
package com.rentalio.bookshelfdb.datamodel;

import com.rentalio.bookshelfdb.interfaces.IDrawableVO;
import com.rentalio.bookshelfdb.interfaces.IUgc;
import com.rentalio.customui.datamodel.UserVO;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;

public class HighlightVO implements IUgc, IDrawableVO,
		Comparable<HighlightVO> {

	/**
	 * getX returns this value as it is; getY falls back to yOffset only when there are no word
	 * rectangles.
	 */
	private float xOffset = 0f;

	private float yOffset = 0f;

	/**
	 * -1 marks an unset value for both the start and the end index.
	 */
	private int startIndex = -1;
	private int endIndex = -1;
	private HashSet<Integer> userShareColl;

	/**
	 * -1 means that no index is selected.
	 */
	private int currSelectedIndex = -1;
	private String color;
	private String noteData;
	private String chapterPath;
	private String chapterName;
	private int chapterIndex;
	private int numOfPagesInChapter = 0;

	private UserVO createdByUserVO;

	private String folioID;
	private String highlightedText;

	private String mode;

	private long ugcID = 0;
	private boolean important;

	private String dateTime;

	/**
	 * Defaults to "Y" until setActionTakenStatus changes it.
	 */
	private String actionTakenStatus = "Y";

	private long localID;
	private boolean tempHighlight = false;

	private boolean multiLink = false;

	private boolean noteShared = false;

	private int pageID;

	private boolean sharedDataChanged;
	private boolean firstHighlightNote = false;
	private boolean syncStatus;

	/**
	 * Both lists start empty, but their setters can replace them with null.
	 */
	private ArrayList<CommentsVO> commentVos = new ArrayList<CommentsVO>();

	private ArrayList<WordRectVO> wordRectVos = new ArrayList<WordRectVO>();

	/**
	 * Only userShareColl is created here; the two lists are created by their field initializers.
	 */
	public HighlightVO() {
		userShareColl = new HashSet<Integer>();
	};

	/**
	 * Prints both the raw string and the parsed date to standard output; the formatter is built on
	 * each call and uses the default time zone.
	 */
	private java.util.Date parseDate(String strDate) throws ParseException {
		System.out.println("Sorted : " + strDate);
		java.util.Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
				.parse(strDate);
		System.out.println("Date : " + date);

		return date;
	}

	public boolean IsTempHighlight() {
		return tempHighlight;
	}

	public String getActionTakenStatus() {
		return actionTakenStatus;
	}

	public int getChapterIndex() {
		return chapterIndex;
	}

	public String getChapterName() {
		return chapterName;
	}

	public String getChapterPath() {
		return chapterPath;
	}

	@Override
	public String getColor() {
		return color;
	}

	/**
	 * A null list yields a new empty list that is not stored, so items added to that result are
	 * lost.
	 */
	public ArrayList<CommentsVO> getCommentVos() {
		if (commentVos == null) {
			return new ArrayList<CommentsVO>();
		}
		return commentVos;
	}

	public UserVO getCreatedByUserVO() {
		return createdByUserVO;
	}

	public int getCurrSelectedIndex() {
		return currSelectedIndex;
	}

	@Override
	public String getDateTime() {
		return dateTime;
	}

	public int getEndIndex() {
		return endIndex;
	}

	@Override
	public String getFolioID() {
		return folioID;
	}

	public String getHighlightedText() {
		return highlightedText;
	}

	/**
	 * The link id is the same value as the UGC id.
	 */
	@Override
	public long getLinkID() {
		return ugcID;
	}

	@Override
	public long getLocalID() {
		return localID;
	}

	@Override
	public String getMode() {
		return mode;
	}

	public String getNoteData() {
		return noteData;
	}

	public int getNumOfPagesInChapter() {
		return numOfPagesInChapter;
	}

	public int getPageID() {
		return pageID;
	}

	/**
	 * Unlike BookMarkVO, an unparsable dateTime falls back to the latest possible date, so sorting
	 * never meets null and such items sort as newest.
	 */
	public java.util.Date getSortedDate() {
		try {
			if (dateTime != null) {
				return parseDate(dateTime);
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return new java.util.Date(Long.MAX_VALUE);
	}

	public int getStartIndex() {
		return startIndex;
	}

	@Override
	public boolean getSyncStatus() {
		return syncStatus;
	}

	@Override
	public LinkVO.LinkType getType() {
		return LinkVO.LinkType.HIGHLIGHT;
	}

	@Override
	public long getUGCID() {
		return ugcID;
	}

	/**
	 * As with getCommentVos, a null set yields a new empty set that is not kept.
	 */
	public HashSet<Integer> getUserShareColl() {
		if (userShareColl == null) {
			return new HashSet<Integer>();
		}
		return userShareColl;
	}

	public ArrayList<WordRectVO> getWordRectVos() {
		return wordRectVos;
	}

	@Override
	public float getX() {
		return xOffset;
	}

	/**
	 * The top of the first word rectangle takes precedence, and it is cast to int before widening
	 * back to float, so a top of 12.7 returns 12.0. Without rectangles, the value from setY is
	 * returned.
	 */
	@Override
	public float getY() {

		if (!wordRectVos.isEmpty()) {

			return (int) wordRectVos.get(0).getRect().top;

		}
		return yOffset;
	}

	public boolean isFirstHighlightNote() {
		return firstHighlightNote;
	}

	public boolean isImportant() {
		return important;
	}

	public boolean isMultiLink() {
		return multiLink;
	}

	public boolean isNoteShared() {
		return noteShared;
	}

	public boolean isSharedDataChanged() {
		return sharedDataChanged;
	}

	public void setActionTakenStatus(String actionTakenStatus) {
		this.actionTakenStatus = actionTakenStatus;
	}

	public void setChapterIndex(int chapterIndex) {
		this.chapterIndex = chapterIndex;
	}

	public void setChapterName(String chapterName) {
		this.chapterName = chapterName;
	}

	public void setChapterPath(String chapterPath) {
		this.chapterPath = chapterPath;
	}

	@Override
	public void setColor(String color) {
		this.color = color;
	}

	public void setCommentVos(ArrayList<CommentsVO> commentVos) {
		this.commentVos = commentVos;
	}

	public void setCreatedByUserVO(UserVO createdByUserVO) {
		this.createdByUserVO = createdByUserVO;
	}

	public void setCurrSelectedIndex(int currSelectedIndex) {
		this.currSelectedIndex = currSelectedIndex;
	}

	@Override
	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}

	public void setEndIndex(int endIndex) {
		this.endIndex = endIndex;
	}

	public void setFirstHighlightNote(boolean firstHighlightNote) {
		this.firstHighlightNote = firstHighlightNote;
	}

	@Override
	public void setFolioID(String folioID) {
		this.folioID = folioID;
	}

	public void setHighlightedText(String highlightedText) {
		this.highlightedText = highlightedText;
	}

	public void setImportant(boolean important) {
		this.important = important;
	}

	@Override
	public void setLocalID(long localID) {
		this.localID = localID;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	public void setMultiLink(boolean isMultiLink) {
		this.multiLink = isMultiLink;
	}

	public void setNoteData(String noteData) {
		this.noteData = noteData;
	}

	public void setNoteShared(boolean noteShared) {
		this.noteShared = noteShared;
	}

	public void setNumOfPagesInChapter(int numOfPagesInChapter) {
		this.numOfPagesInChapter = numOfPagesInChapter;
	}

	public void setPageID(int pageID) {
		this.pageID = pageID;
	}

	public void setSharedDataChanged(boolean sharedDataChanged) {
		this.sharedDataChanged = sharedDataChanged;
	}

	public void setStartIndex(int startIndex) {
		this.startIndex = startIndex;
	}

	@Override
	public void setSyncStatus(boolean syncStatus) {
		this.syncStatus = syncStatus;
	}

	public void setTempHighlight(boolean tempHighlight) {
		this.tempHighlight = tempHighlight;
	}

	/**
	 * This also changes what getLinkID returns, since both read the same field.
	 */
	public void setUGCID(long ugcID) {
		this.ugcID = ugcID;
	}

	public void setUserShareColl(HashSet<Integer> userShareColl) {
		this.userShareColl = userShareColl;
	}

	public void setWordRectVos(ArrayList<WordRectVO> wordRectVos) {
		this.wordRectVos = wordRectVos;
	}

	@Override
	public void setX(float xOffset) {
		this.xOffset = xOffset;
	}

	@Override
	public void setY(float yOffset) {
		this.yOffset = yOffset;
	}

	/**
	 * The arguments are swapped so that the later date sorts first: if this item's date is later,
	 * comparing the other's date to it gives a negative result and this item goes ahead.
	 */
	@Override
	public int compareTo(HighlightVO another) {
		return another.getSortedDate().compareTo(getSortedDate());
	}

	/**
	 * Joins each word's text with one space and trims the trailing space, so the words "to" and
	 * "be" give "to be". A null or empty list gives an empty string.
	 */
	public String getHighlightedData() {
		String data = "";
		ArrayList<WordRectVO> wordRectVos = this.getWordRectVos();
		if (wordRectVos != null) {
			for (WordRectVO wordRectVO : this.getWordRectVos()) {
				data += wordRectVO.getWordText() + " ";
			}
		}
		return data.trim();
	}

	/**
	 * The drawable interface's inline, flexible, size and icon members are fixed here as false,
	 * false, 0, 0 and an empty URL, and their setters do nothing.
	 */
	@Override
	public boolean isInline() {
		return false;
	}

	@Override
	public boolean isFlexible() {
		return false;
	}

	@Override
	public String getIconUrl() {
		return "";
	}

	@Override
	public int getHeight() {
		return 0;
	}

	@Override
	public int getWidth() {
		return 0;
	}

	@Override
	public void setHeight(int height) {
	}

	@Override
	public void setWidth(int width) {
	}

	@Override
	public void setIconUrl(String iconUrl) {

	}
}
