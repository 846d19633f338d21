package com.rentalio.customui.datamodel;

public class SearchItemVO {
    private String m__pageNumber;
    private String m__pageTextData;
    private String m__displayNumber;
    private String m_ChapterName;
    private String m_TocTitle;
    private String m_ChapterTitleEpub;
    private String m_ChapterIdEpub;
    public void set_pageNumber(String a0) { this.m__pageNumber = a0; }
    public void set_pageTextData(String a0) { this.m__pageTextData = a0; }
    public void set_displayNumber(String a0) { this.m__displayNumber = a0; }
    public void setChapterName(String a0) { this.m_ChapterName = a0; }
    public void setTocTitle(String a0) { this.m_TocTitle = a0; }
    public void setChapterTitleEpub(String a0) { this.m_ChapterTitleEpub = a0; }
    public void setChapterIdEpub(String a0) { this.m_ChapterIdEpub = a0; }
    public String get_pageTextData() { return m__pageTextData; }
    public String getChapterName() { return m_ChapterName; }
    public String getTocTitle() { return m_TocTitle; }
}
