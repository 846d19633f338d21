/*
 * Carries one comment: its text, a date-time kept as unparsed text, the author's user id and
 * display name. Every field has a plain setter and getter. The user id defaults to 0 and the
 * strings default to null.
 */
package com.rentalio.customui.datamodel;

public class CommentsVO {
    private String m_CommentData;
    private String m_DateTime;
    private long m_UserID;
    private String m_DisplayName;
    public void setCommentData(String value) { this.m_CommentData = value; }
    public void setDateTime(String value) { this.m_DateTime = value; }
    public void setUserID(long value) { this.m_UserID = value; }
    public void setDisplayName(String value) { this.m_DisplayName = value; }
    public long getUserID() { return m_UserID; }
    public String getDisplayName() { return m_DisplayName; }
    public String getCommentData() { return m_CommentData; }
    public String getDateTime() { return m_DateTime; }
}
