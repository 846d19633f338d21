package com.rentalio.bookshelfdb.manager.sub;

import com.rentalio.bookshelfdb.interfaces.IBook;

public class PlayerDBManager {
    private String m_SearchBlowfistText;
    private java.util.HashMap<String, String> m_FolioAndPageIDMapping;
    private String m_TableofContents;
    private IBook m_LocalBookFromDB;
    public String getAllTableofResources(boolean a0, boolean a1) { return null; }
    public String getAllPages(IBook a0) { return null; }
    public String getAllSyncInfoForLinkID(long a0) { return null; }
    public String getAllSyncLineInfoForLinkID(long a0) { return null; }
    public void closeDB() { }
    public String getAllWordsOnPage(int a0) { return null; }
    public String getSearchBlowfistText() { return m_SearchBlowfistText; }
    public java.util.HashMap<String, String> getFolioAndPageIDMapping() { return m_FolioAndPageIDMapping; }
    public String getTableofContents() { return m_TableofContents; }
    public String getPdfExtractForSearchHighlightRecord(String a0, int a1) { return null; }
    public void setLocalBookFromDB(IBook a0) { this.m_LocalBookFromDB = a0; }
    public Object loadLinksData(String a0, long a1, long a2, boolean a3) { return null; }
    public String getSearchList(String a0) { return null; }
}
