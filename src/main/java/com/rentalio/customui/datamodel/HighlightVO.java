/*
 * Holds one reader highlight with its chapter, page, word range, colors, note, comments, share set
 * and word rectangles, filled through setters and read back through getters. The word rectangles
 * drive two derived values: setWordRectVos rebuilds highlightedText from their words, and getY
 * takes the top of the first rectangle before falling back to the stored y. Sorted order comes
 * from compareTo, which parses dateTime on every call so that newer highlights come first. Most of
 * the link and size members required by the implemented interfaces return fixed values or ignore
 * their input, while getType reports HIGHLIGHT.
 */
package com.rentalio.customui.datamodel;

import com.rentalio.bookshelfdb.datamodel.LinkVO;
import com.rentalio.commons.interfaces.IDrawableVO;
import com.rentalio.bookshelfdb.interfaces.IUgc;
import com.rentalio.bookshelfdb.datamodel.WordRectVO;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;

public class HighlightVO implements INavigation ,IUgc,IDrawableVO,Comparable<HighlightVO> {

	/**
	 * Starts at -1, like localID, startWordId and endWordId, until a setter assigns it; no code in
	 * this class checks for that value.
	 */
	private int chapterId = -1;
	private int pageId;
	private String color = "";
	private String textColor = "";
	private String chapterName = "";
	private String mode;
	private String highlightedText = "";
	private String highlightedTextObject = "";
	private String noteData = "";
	private String noteIcon;
	private String mFolioID;
	private boolean syncStatus;
	private String dateTime = "";
	private String jsonColor;
	private UserVO mCreatedByUserVO;
	/**
	 * Shared by two accessor pairs, getCurrSelectedIndex/setCurrSelectedIndex and
	 * getmCurrSelectedIndex/setmCurrSelectedIndex, so each pair sees the other's writes.
	 */
	private int currSelectedIndex = -1;
	private boolean sharedDataChanged;
	private long localID = -1;
	private int startWordId = -1 ;
	private int endWordId = -1;
	private boolean important = false;
	/**
	 * Unlike localID, this id starts at 0 rather than -1.
	 */
	private long ugcId = 0;
	private float mX = 0;
	private float mY = 0;
	/**
	 * Created empty in the constructor; only setCommentVos can make it null, after which
	 * getCommentVos hands out a fresh empty list on each call, so items added to that list are not
	 * kept.
	 */
	private ArrayList<CommentsVO> commentVos;
	/**
	 * Starts as an empty list, but setWordRectVos accepts null and getWordRectVos then returns
	 * null, unlike the comment and share collections.
	 */
	private ArrayList<WordRectVO> wordRectVos = new ArrayList<WordRectVO>();
	private HashSet<Integer> userShareColl = new HashSet<Integer>();
	private boolean noteShared = false;
	private String actionTakenStatus = "Y";
	private boolean firstHighlightNote = false;
	private boolean changeStyleAction = false;
	private boolean tempHighlight = false;
	private String noteIconColor = "#000000";
	private String noteBtnBgColor = "";
	
	/**
	 * Builds a new formatter on each call with the pattern yyyy-MM-dd HH:mm:ss in the default time
	 * zone, and prints both the input and the parsed Date to standard output each time.
	 * DateFormat.parse reads from the start of the string, so text after a matching date and time
	 * is ignored rather than rejected.
	 */
	private Date parseDate(String input) throws ParseException 
	{
		System.out.println("Sorted : " + input);
		DateFormat mDateFormatter  = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date mSortedDate = mDateFormatter.parse(input);
		System.out.println("Date : " + mSortedDate);
		return mSortedDate;
	}
	
	
	
	
	

	/**
	 * Only commentVos is built here; the other collections get their starting values from field
	 * initializers.
	 */
	public HighlightVO() {
		super();
		
		commentVos = new ArrayList<CommentsVO>();

	}






	public boolean IsTempHighlight() {
		return tempHighlight;
	}






	public String getActionTakenStatus() {
		return actionTakenStatus;
	}






	@Override
	public int getChapterId() {
		return chapterId;
	}






	public String getChapterName() {
		return chapterName;
	}






	@Override
	public String getColor() {
		return color;
	}






	public ArrayList<CommentsVO> getCommentVos() {
		if(commentVos ==  null) {
			return new ArrayList<CommentsVO>();
		}
		return commentVos;
	}






	public UserVO getCreatedByUserVO() {
		return mCreatedByUserVO;
	}






	public int getCurrSelectedIndex() {
		return currSelectedIndex;
	}






	@Override
	public String getDateTime() {
		return dateTime;
	}






	@Override
	public int getEndWordId() {
		return endWordId;
	}






	@Override
	public String getFolioID() {
		return mFolioID;
	}






	public String getHighlightedText() {
		return highlightedText;
	}






	public String getJsonColor() {
		return jsonColor;
	}






	@Override
	public long getLocalID() {
		return localID;
	}






	@Override
	public String getMode() {
		return mode;
	}






	public String getNoteBtnBgColor() {
		return noteBtnBgColor;
	}






	public String getNoteData() {
		return noteData;
	}






	public String getNoteicon() {
		return noteIcon;
	}






	public String getNoteiconColor() {
		return noteIconColor;
	}






	public int getPageID() {
		return pageId;
	}






	/**
	 * An unparseable dateTime falls back to the latest possible date. Such highlights then sort as
	 * the newest.
	 */
	public Date getSortedDate() {
		try 
		{
		// A null dateTime skips parsing and reaches the same Long.MAX_VALUE fallback as an
		// unparseable one.
		if (dateTime != null) {
			return parseDate(dateTime);
		}
		} 
		catch (ParseException e) 
		{
			e.printStackTrace();
		}
		return new Date(Long.MAX_VALUE);
	}






	@Override
	public int getStartWordId() {
		return startWordId;
	}






	@Override
	public boolean getSyncStatus() {
		return syncStatus;
	}






	public String getTextColor() {
		return textColor;
	}






	@Override
	public long getUGCID() {
		return ugcId;
	}






	/**
	 * Same null handling as getCommentVos: a null field yields a new empty set on each call, and
	 * additions to that set are lost.
	 */
	public HashSet<Integer> getUserShareColl() {
		if(userShareColl == null) {
			return new HashSet<Integer>();
		}
		return userShareColl;
	}






	public ArrayList<WordRectVO> getWordRectVos() {
		return wordRectVos;
	}






	@Override
	public float getX() {
		return mX;
	}






	@Override
	public float getY() {
		// Prefer the top of the first word's rectangle when word rects are known
		if(wordRectVos != null && !wordRectVos.isEmpty())
		{
			// If top carries a fraction, the int cast drops it, so a top of 12.7 comes back as
			// 12.0; mY and setY have no effect while any rectangle is present.
			int yPos = (int) wordRectVos.get(0).getRect().top; 
			return yPos;
		}
		return mY;
	}






	public int getmCurrSelectedIndex() {
		return currSelectedIndex;
	}






	public String getmHighlightedTextObject() {
		return highlightedTextObject;
	}






	public boolean isChangeStyleAction() {
		return changeStyleAction;
	}






	public boolean isFirstHighlightNote() {
		return firstHighlightNote;
	}






	public boolean isImportant() {
		return important;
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






	public void setChangeStyleAction(boolean changeStyleAction) {
		this.changeStyleAction = changeStyleAction;
	}






	public void setChapterId(int highlightChapterId) {
		this.chapterId = highlightChapterId;
	}






	public void setChapterName(String highlightChapterName) {
		this.chapterName = highlightChapterName;
	}






	@Override
	public void setColor(String color) {
		this.color = color;
	}






	public void setCommentVos(ArrayList<CommentsVO> commentVos) {
		this.commentVos = commentVos;
	}






	public void setCreatedByUserVO(UserVO createdByUserVO) {
		mCreatedByUserVO = createdByUserVO;
	}






	public void setCurrSelectedIndex(int currSelectedIndex) {
		this.currSelectedIndex = currSelectedIndex;
	}






	@Override
	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}






	public void setEndWordId(int endWordId) {
		this.endWordId = endWordId;
	}






	public void setFirstHighlightNote(boolean firstHighlightNote) {
		this.firstHighlightNote = firstHighlightNote;
	}






	@Override
	public void setFolioID(String mFolioID) {
		this.mFolioID = mFolioID;
	}






	public void setHighlightedText(String highlightedText) {
		this.highlightedText = highlightedText;
	}






	public void setImportant(boolean important) {
		this.important = important;
	}






	/**
	 * Stores into jsonColor, which getJsonColor reads back.
	 */
	public void setJsonColorFormat(String jsonColormap) {
		jsonColor = jsonColormap;

	}






	@Override
	public void setLocalID(long localID) {
		this.localID = localID;
	}






	public void setMode(String mode) {
		this.mode = mode;
	}






	public void setNoteBtnBgColor(String noteBtnBgColor) {
		this.noteBtnBgColor = noteBtnBgColor;
	}






	public void setNoteData(String noteData) {
		this.noteData = noteData;
	}






	public void setNoteShared(boolean noteShared) {
		this.noteShared = noteShared;
	}






	public void setNoteicon(String noteicon) {
		noteIcon = noteicon;
	}






	public void setNoteiconColor(String noteiconColor) {
		this.noteIconColor = noteiconColor;
	}






	public void setPageID(int chapterPageId) {
		pageId = chapterPageId;
	}






	public void setSharedDataChanged(boolean sharedDataChanged) {
		this.sharedDataChanged = sharedDataChanged;
	}






	public void setStartWordId(int startWordId) {
		this.startWordId = startWordId;
	}






	@Override
	public void setSyncStatus(boolean syncStatus) {
		this.syncStatus = syncStatus;
	}






	public void setTempHighlight(boolean tempHighlight) {
		this.tempHighlight = tempHighlight;
	}






	public void setTextColor(String textColor) {
		this.textColor = textColor;
	}






	public void setUGCID(long ugcID) {
		this.ugcId = ugcID;
	}






	public void setUserShareColl(HashSet<Integer> userShareColl) {
		this.userShareColl = userShareColl;
	}






	public void setWordRectVos(ArrayList<WordRectVO> wordRectVos) {
		
		// Replacing the rectangles also overwrites highlightedText, appending a space after each
		// word: the words "to" and "be" give "to be ", and a null or empty list gives "". Call
		// setHighlightedText afterwards to keep different text.
		this.wordRectVos = wordRectVos;
		String highlightedText = "";
		if(wordRectVos != null) {
			for (WordRectVO wordRectVO : wordRectVos) {
				highlightedText += wordRectVO.getWordText() + " ";
			}
		}
		this.highlightedText = highlightedText;
	}






	@Override
	public void setX(float x) {
		this.mX = x;

	}






	@Override
	public void setY(float y) {
		this.mY = y;
	}






	public void setmCurrSelectedIndex(int mCurrSelectedIndex) {
		this.currSelectedIndex = mCurrSelectedIndex;
	}






	public void setmHighlightedTextObject(String highlightedTextObject) {
		this.highlightedTextObject = highlightedTextObject;
	}





	/**
	 * Compares the argument's date against this one, which gives descending order. Each comparison
	 * parses both dates, and a bad dateTime sorts as the newest (see getSortedDate).
	 */
	@Override
	public int compareTo(HighlightVO another) {
		return another.getSortedDate().compareTo(this.getSortedDate()); 
	}
	
	/**
	 * Joins the same words as setWordRectVos but reads the current list on each call and trims the
	 * result, so "to" and "be" give "to be" without the trailing space that highlightedText keeps.
	 */
	public String getHighlightedData() {
		
		ArrayList<WordRectVO> wordRectVos2 = getWordRectVos();
		String value = "";
		if (wordRectVos2 != null) {
			for (WordRectVO wordRectVO : getWordRectVos()) {
				value += wordRectVO.getWordText() + " ";
			}
		}

		return value.trim();
	}





	/**
	 * This getter, along with getBaseUrl, getHeight, getHref, getIconUrl, getLinkID, getWidth,
	 * isFlexible and isInline, returns a fixed null, 0 or false. setHeight, setIconUrl and
	 * setWidth ignore their argument, so these interface values never reflect the highlight's
	 * data.
	 */
	@Override
	public String getAnchor() {
		return null;
	}





	@Override
	public String getBaseUrl() {
		return null;
	}





	@Override
	public int getHeight() {
		return 0;
	}





	@Override
	public String getHref() {
		return null;
	}





	@Override
	public String getIconUrl() {
		return null;
	}





	@Override
	public long getLinkID() {
		return 0;
	}





	/**
	 * Always HIGHLIGHT, whatever the highlight's fields hold.
	 */
	@Override
 public LinkVO.LinkType getType() {
	return LinkVO.LinkType.HIGHLIGHT;
}





	@Override
	public int getWidth() {
		return 0;
	}






	@Override
	public boolean isFlexible() {
		return false;
	}





	@Override
	public boolean isInline() {
		return false;
	}





	@Override
	public void setHeight(int height) {
		
	}





	@Override
	public void setIconUrl(String iconUrl) {
		
	}





	@Override
	public void setWidth(int width) {
		
	}





}
