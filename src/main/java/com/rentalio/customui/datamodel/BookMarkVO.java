package com.rentalio.customui.datamodel;

/** A bookmark of the reader or the audio/video player (currentTime is the position in seconds). */
public class BookMarkVO {
    private int m_ChapterID;
    private String m_FolioID;
    private int m_BookmarkPageID;
    private int m_LocalID;
    private int m_UGCID;
    private String m_Mode;
    private boolean m_SyncStatus;
    private String m_DateTime;
    private String m_BookMarkPath = "";
    private String m_CFIBookMarkPath;
    private String m_Chaptername;
    private String m_BookmarkTitle;
    private String m_PageNoFixedEpub;
    private int m_CurrentTime;
    public int getChapterID() { return m_ChapterID; }
    public String getFolioID() { return m_FolioID; }
    public void setChapterID(int a0) { this.m_ChapterID = a0; }
    public void setBookmarkPageID(int a0) { this.m_BookmarkPageID = a0; }
    public void setLocalID(int a0) { this.m_LocalID = a0; }
    public void setUGCID(int a0) { this.m_UGCID = a0; }
    public void setMode(String a0) { this.m_Mode = a0; }
    public void setSyncStatus(boolean a0) { this.m_SyncStatus = a0; }
    public void setFolioID(String a0) { this.m_FolioID = a0; }
    public void setDateTime(String a0) { this.m_DateTime = a0; }
    public void setBookMarkPath(String a0) { this.m_BookMarkPath = a0; }
    public void setCFIBookMarkPath(String a0) { this.m_CFIBookMarkPath = a0; }
    public void setChaptername(String a0) { this.m_Chaptername = a0; }
    public void setBookmarkTitle(String a0) { this.m_BookmarkTitle = a0; }
    public void setPageNoFixedEpub(String a0) { this.m_PageNoFixedEpub = a0; }
    public void setCurrentTime(int a0) { this.m_CurrentTime = a0; }
    public int getUGCID() { return m_UGCID; }
    public int getBookmarkPageID() { return m_BookmarkPageID; }
    public String getDateTime() { return m_DateTime; }
    public boolean getSyncStatus() { return m_SyncStatus; }
    public String getMode() { return m_Mode; }
    public String getChaptername() { return m_Chaptername; }
    public String getBookmarkPath() { return m_BookMarkPath; }
    public String getCFIBookMarkPath() { return m_CFIBookMarkPath; }
    public int getCurrentTime() { return m_CurrentTime; }
    public String getBookmarkTitle() { return m_BookmarkTitle; }
    public int getLocalID() { return m_LocalID; }
}
