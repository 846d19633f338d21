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
    public void setUserType(String a0) { this.m_UserType = a0; }
    public void setReaderPageMode(String a0) { this.m_ReaderPageMode = a0; }
    public void setReaderScrollingMode(String a0) { this.m_ReaderScrollingMode = a0; }
    public void setReaderNightMode(String a0) { this.m_ReaderNightMode = a0; }
    public void setReaderReadingMode(String a0) { this.m_ReaderReadingMode = a0; }
}
