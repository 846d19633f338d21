package com.rentalio.commons.datamodel;

import java.util.ArrayList;
import com.rentalio.bookshelfdb.datamodel.BookMarkVO;

/** A chapter of the open book with the bookmarks the reader placed in it. */
public class UserChapterVO {
    private String m_ChapterName;
    private int m_Postion;
    private ArrayList<BookMarkVO> m_BookMarkList;
    private int m_ChapterID;
    public void setChapterName(String a0) { this.m_ChapterName = a0; }
    public void setPostion(int a0) { this.m_Postion = a0; }
    public void setBookMarkList(ArrayList<BookMarkVO> a0) { this.m_BookMarkList = a0; }
    public void setChapterID(int a0) { this.m_ChapterID = a0; }
    public int getChapterID() { return m_ChapterID; }
}
