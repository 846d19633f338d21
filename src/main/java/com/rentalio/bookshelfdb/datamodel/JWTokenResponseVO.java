/*
 * Mutable holder of a user type and four reader display modes, each a plain string with a matching
 * getter and setter. The setters store the value as given with no checks, so they accept null and
 * any text.
 */
package com.rentalio.bookshelfdb.datamodel;

public class JWTokenResponseVO {
    private String m_UserType;
    private String m_ReaderPageMode;
    private String m_ReaderScrollingMode;
    private String m_ReaderNightMode;
    private String m_ReaderReadingMode;
    public String getUserType() { return m_UserType; }
    public String getReaderPageMode() { return m_ReaderPageMode; }
    public String getReaderScrollingMode() { return m_ReaderScrollingMode; }
    public String getReaderNightMode() { return m_ReaderNightMode; }
    public String getReaderReadingMode() { return m_ReaderReadingMode; }
    public void setUserType(String value) { this.m_UserType = value; }
    public void setReaderPageMode(String value) { this.m_ReaderPageMode = value; }
    public void setReaderScrollingMode(String value) { this.m_ReaderScrollingMode = value; }
    public void setReaderNightMode(String value) { this.m_ReaderNightMode = value; }
    public void setReaderReadingMode(String value) { this.m_ReaderReadingMode = value; }
}
