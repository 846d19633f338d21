package com.rentalio.customui.datamodel;

public class CommentsVO {
    private String m_CommentData;
    private String m_DateTime;
    private long m_UserID;
    private String m_DisplayName;
    public void setCommentData(String a0) { this.m_CommentData = a0; }
    public void setDateTime(String a0) { this.m_DateTime = a0; }
    public void setUserID(long a0) { this.m_UserID = a0; }
    public void setDisplayName(String a0) { this.m_DisplayName = a0; }
    public long getUserID() { return m_UserID; }
    public String getDisplayName() { return m_DisplayName; }
    public String getCommentData() { return m_CommentData; }
    public String getDateTime() { return m_DateTime; }
}
