package com.rentalio.epubreader.datamodel;

public class TableOfContent {
    private String m_ChapterList;
    public String getChapterList() { return m_ChapterList; }
}
