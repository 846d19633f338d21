/*
 * Read-only holder for one fetched user-generated item. Every field is private and has only a
 * getter, with no setters or constructor that takes values. Until the fields are filled, the
 * getters return null, or false for the synced and submitted flags. Most values, including ids,
 * page, folio and timestamps, are kept as strings; only those two flags are booleans.
 */
package com.rentalio.service.datamodel;

public class UGCFetchResponseObject {
    private String m_Status;
    private String m_UGCID;
    private String m_LocalID;
    private String m_Type;
    private String m_UGCData;
    private boolean m_Synced;
    private String m_PageID;
    private String m_Important;
    private String m_CreatedOn;
    private String m_FolioID;
    private String m_Timestamp;
    private String m_MetaData;
    private String m_McreatedBy;
    private boolean m_Issubmited;
    private String m_SharedWith;
    public String getStatus() { return m_Status; }
    public String getUGCID() { return m_UGCID; }
    public String getLocalID() { return m_LocalID; }
    public String getType() { return m_Type; }
    public boolean issubmited() { return m_Issubmited; }
    public String getUGCData() { return m_UGCData; }
    public boolean isSynced() { return m_Synced; }
    public String getPageID() { return m_PageID; }
    public String getImportant() { return m_Important; }
    public String getCreatedOn() { return m_CreatedOn; }
    public String getFolioID() { return m_FolioID; }
    public String getTimestamp() { return m_Timestamp; }
    public String getMetaData() { return m_MetaData; }
    public String getMcreatedBy() { return m_McreatedBy; }
    public String sharedWith() { return m_SharedWith; }
}
