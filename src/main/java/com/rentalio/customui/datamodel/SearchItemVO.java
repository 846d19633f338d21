/*
 * Describes one search hit: the page's number, display number and text snippet, plus the chapter
 * name, TOC title, and EPUB chapter title and id. All values are strings and are set
 * independently. Only the snippet, chapter name and TOC title have getters.
 */
package com.rentalio.customui.datamodel;

public class SearchItemVO {
    /**
     * The page number is kept as text and is not parsed; it is held separately from the display
     * number.
     */
    private String m__pageNumber;
    private String m__pageTextData;
    private String m__displayNumber;
    private String m_ChapterName;
    private String m_TocTitle;
    private String m_ChapterTitleEpub;
    private String m_ChapterIdEpub;
    public void set_pageNumber(String value) { this.m__pageNumber = value; }
    public void set_pageTextData(String value) { this.m__pageTextData = value; }
    public void set_displayNumber(String value) { this.m__displayNumber = value; }
    public void setChapterName(String value) { this.m_ChapterName = value; }
    public void setTocTitle(String value) { this.m_TocTitle = value; }
    public void setChapterTitleEpub(String value) { this.m_ChapterTitleEpub = value; }
    public void setChapterIdEpub(String value) { this.m_ChapterIdEpub = value; }
    public String get_pageTextData() { return m__pageTextData; }
    public String getChapterName() { return m_ChapterName; }
    public String getTocTitle() { return m_TocTitle; }
}
