package com.rentalio.bookshelfdb.datamodel;

public class FetchTeacherAnnotationVO {
    private String m_Type;
    private String m_Status;
    private int m_UGCID;
    private String m_PageID;
    private String m_Important;
    private String m_Timestamp;
    private String m_FolioID;
    private String m_UGCData;
    private String m_MetaData;
    private String m_CreatedByID;
    public String getType() { return m_Type; }
    public String getStatus() { return m_Status; }
    public int getUGCID() { return m_UGCID; }
    public String getPageID() { return m_PageID; }
    public String getImportant() { return m_Important; }
    public String getTimestamp() { return m_Timestamp; }
    public String getFolioID() { return m_FolioID; }
    public String getUGCData() { return m_UGCData; }
    public String getMetaData() { return m_MetaData; }
    public String getCreatedByID() { return m_CreatedByID; }
}
