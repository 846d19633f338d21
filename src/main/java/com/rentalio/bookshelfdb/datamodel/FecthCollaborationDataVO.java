/*
 * Read-only record of one collaboration UGC item, with every attribute held as a string, including
 * status, ids, timestamps and data. It has no setters or constructor, so its fields are set only
 * through reflection or stay null.
 */
package com.rentalio.bookshelfdb.datamodel;

public class FecthCollaborationDataVO {
    private String m_Status;
    private String m_UGCID;
    private String m_Type;
    private String m_PageID;
    private String m_Important;
    private String m_CreatedBy;
    private String m_CreatedOn;
    private String m_FolioID;
    private String m_ActionTaken;
    /**
     * The payload stays a raw string, and nothing here parses it.
     */
    private String m_UGCData;
    private String m_Timestamp;
    private String m_MetaData;
    /**
     * Each getter returns its field as stored, or null when it was never set.
     */
    public String getStatus() { return m_Status; }
    public String getUGCID() { return m_UGCID; }
    public String getType() { return m_Type; }
    public String getPageID() { return m_PageID; }
    public String getImportant() { return m_Important; }
    public String getCreatedBy() { return m_CreatedBy; }
    public String getCreatedOn() { return m_CreatedOn; }
    public String getFolioID() { return m_FolioID; }
    public String getActionTaken() { return m_ActionTaken; }
    public String getUGCData() { return m_UGCData; }
    public String getTimestamp() { return m_Timestamp; }
    public String getMetaData() { return m_MetaData; }
}
