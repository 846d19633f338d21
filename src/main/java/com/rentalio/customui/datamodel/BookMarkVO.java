/*
 * Holds one bookmark's data in plain fields that setters fill and getters return unchanged, with
 * no checks or derived values. A bookmark is identified by its local and UGC ids. Its place is
 * given by chapter, page, path and CFI path, or by the current time for media. The mode, date-time
 * string and sync flag travel with it. The setters are independent, so fields can be set in any
 * order, and each getter returns the last value set or else the field's default.
 */
package com.rentalio.customui.datamodel;

/** A bookmark of the reader or the audio/video player (currentTime is the position in seconds). */
public class BookMarkVO implements com.rentalio.bookshelfdb.interfaces.IUgc {
    private int m_ChapterID;
    private String m_FolioID;
    private int m_BookmarkPageID;
    /**
     * Both ids are long and stay 0 until set, so 0 cannot be told apart from an id that was never
     * assigned.
     */
    private long m_LocalID;
    private long m_UGCID;
    private String m_Mode;
    private boolean m_SyncStatus;
    private String m_DateTime;
    /**
     * Starts as the empty string rather than null, so getBookmarkPath returns "" for a bookmark
     * whose path was never set; every other String field here starts null.
     */
    private String m_BookMarkPath = "";
    private String m_CFIBookMarkPath;
    private String m_Chaptername;
    private String m_BookmarkTitle;
    private String m_PageNoFixedEpub;
    /**
     * Stored as an int, so a position such as 90.7 must already be whole (90 or 91) when passed to
     * setCurrentTime.
     */
    private int m_CurrentTime;
    private String m_FileName;
    public int getChapterID() { return m_ChapterID; }
    public String getFolioID() { return m_FolioID; }
    public void setChapterID(int value) { this.m_ChapterID = value; }
    public void setBookmarkPageID(int value) { this.m_BookmarkPageID = value; }
    public void setLocalID(long value) { this.m_LocalID = value; }
    public void setUGCID(long value) { this.m_UGCID = value; }
    public void setMode(String value) { this.m_Mode = value; }
    public void setSyncStatus(boolean value) { this.m_SyncStatus = value; }
    public void setFolioID(String value) { this.m_FolioID = value; }
    public void setDateTime(String value) { this.m_DateTime = value; }
    /**
     * Passing null replaces the empty-string default, and getBookmarkPath then returns null.
     */
    public void setBookMarkPath(String value) { this.m_BookMarkPath = value; }
    public void setCFIBookMarkPath(String value) { this.m_CFIBookMarkPath = value; }
    public void setChaptername(String value) { this.m_Chaptername = value; }
    public void setBookmarkTitle(String value) { this.m_BookmarkTitle = value; }
    public void setPageNoFixedEpub(String value) { this.m_PageNoFixedEpub = value; }
    public void setCurrentTime(int value) { this.m_CurrentTime = value; }
    public long getUGCID() { return m_UGCID; }
    public int getBookmarkPageID() { return m_BookmarkPageID; }
    public String getDateTime() { return m_DateTime; }
    public boolean getSyncStatus() { return m_SyncStatus; }
    public String getMode() { return m_Mode; }
    public String getChaptername() { return m_Chaptername; }
    /**
     * Reads the field written by setBookMarkPath; the getter's casing differs from the setter's.
     */
    public String getBookmarkPath() { return m_BookMarkPath; }
    public String getCFIBookMarkPath() { return m_CFIBookMarkPath; }
    public int getCurrentTime() { return m_CurrentTime; }
    public void setFileName(String value) { this.m_FileName = value; }
    public String getFileName() { return m_FileName; }
    public String getBookmarkTitle() { return m_BookmarkTitle; }
    public long getLocalID() { return m_LocalID; }
}
