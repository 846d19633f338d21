package com.rentalio.commons.datamodel;

import java.util.ArrayList;
import com.rentalio.customui.datamodel.BookMarkVO;

/** A chapter of the open book with the bookmarks the reader placed in it. */
public class UserChapterVO {
    private String m_ChapterName;
    private int m_Postion;
    private ArrayList<BookMarkVO> m_BookMarkList;
    private int m_ChapterID;
    /**
     * Only the chapter id can be read back. Name, position and bookmark list have setters but no
     * getters.
     */
    public void setChapterName(String value) { this.m_ChapterName = value; }
    public void setPostion(int value) { this.m_Postion = value; }
    public void setBookMarkList(ArrayList<BookMarkVO> value) { this.m_BookMarkList = value; }
    public void setChapterID(int value) { this.m_ChapterID = value; }
    public int getChapterID() { return m_ChapterID; }
}
