/*
 * Per-chapter value object that identifies a chapter by folio id, numeric chapter id and name, and
 * holds highlight and note counters plus a list of bookmarks. The counters are kept as Strings and
 * can only be read here. Name, ids, page index, chapter index and bookmarks are set through
 * setters. PageTrackingVO2 stores the same kind of counters as ints, so moving values between the
 * two needs parsing or formatting.
 */
package model;

import java.util.ArrayList;
import com.rentalio.customui.datamodel.BookMarkVO;

public class ChapterBookmarkVO {
    private String m_FolioID;
    /**
     * Chapter id is an int here, while PageTrackingVO2 keeps it as a String.
     */
    private int m_ChapterID;
    private String m_ChapterName;
    /**
     * Each counter is a String, so one never assigned reads back as null rather than "0".
     */
    private String m_ImpHighlightDeletedCount;
    private String m_NormalHighlightDeletedCount;
    private String m_ImpHighlightCreatedCount;
    private String m_ImpHighlightReceivedCount;
    private String m_ImpHighlightSharedCount;
    private String m_NormHighlightCreatedCount;
    private String m_HighlightReceivedCount;
    private String m_HighlightSharedCount;
    private String m_NoteCreatedCount;
    private String m_NoteReceivedCount;
    private String m_NoteSharedCount;
    private String m_NoteDeletedCount;
    private int m_PageIndexNo;
    private int m_ChapterIndex;
    /**
     * setBookmarks stores the caller's list itself, so later changes to that list show up here.
     */
    private ArrayList<BookMarkVO> m_Bookmarks;
    public String getFolioID() { return m_FolioID; }
    public int getChapterID() { return m_ChapterID; }
    public String getChapterName() { return m_ChapterName; }
    public String getImpHighlightDeletedCount() { return m_ImpHighlightDeletedCount; }
    public String getNormalHighlightDeletedCount() { return m_NormalHighlightDeletedCount; }
    public String getImpHighlightCreatedCount() { return m_ImpHighlightCreatedCount; }
    public String getImpHighlightReceivedCount() { return m_ImpHighlightReceivedCount; }
    public String getImpHighlightSharedCount() { return m_ImpHighlightSharedCount; }
    public String getNormHighlightCreatedCount() { return m_NormHighlightCreatedCount; }
    public String getHighlightReceivedCount() { return m_HighlightReceivedCount; }
    public String getHighlightSharedCount() { return m_HighlightSharedCount; }
    public String getNoteCreatedCount() { return m_NoteCreatedCount; }
    public String getNoteReceivedCount() { return m_NoteReceivedCount; }
    public String getNoteSharedCount() { return m_NoteSharedCount; }
    public String getNoteDeletedCount() { return m_NoteDeletedCount; }
    public void setChapterName(String value) { this.m_ChapterName = value; }
    public void setChapterID(int value) { this.m_ChapterID = value; }
    public void setFolioID(String value) { this.m_FolioID = value; }
    public void setPageIndexNo(int value) { this.m_PageIndexNo = value; }
    public void setChapterIndex(int value) { this.m_ChapterIndex = value; }
    public void setBookmarks(ArrayList<BookMarkVO> value) { this.m_Bookmarks = value; }
}
