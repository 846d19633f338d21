/*
 * Per-chapter reading record built entirely through setters. It holds folio id, chapter id and
 * name, last sync time, open timestamp and time spent, all as strings. It also holds twelve int
 * counters for important and normal highlights and for notes, covering created, shared, received
 * and deleted. PageTrackingVO2 has no getters, so every value is only ever assigned.
 */
package tracking;

public class PageTrackingVO2 {
    private String m_FolioID;
    private String m_LastSyncedOn;
    /**
     * Chapter id is a String here but an int in ChapterBookmarkVO, so chapter 7 becomes "7" on the
     * way in.
     */
    private String m_ChapterID;
    private String m_ChapterName;
    private String m_OpenTimeStamp;
    /**
     * Time spent is kept as text, and this class enforces no unit or format.
     */
    private String m_TimeSpent;
    /**
     * Each counter defaults to 0 when its setter is never called, so an unset counter looks the
     * same as a real zero.
     */
    private int m_ImpHighlightDeletedCount;
    private int m_NormalHighlightDeletedCount;
    private int m_ImpHighlightCreatedCount;
    private int m_ImpHighlightSharedCount;
    private int m_ImpHighlightReceivedCount;
    private int m_NormHighlightCreatedCount;
    private int m_HighlightSharedCount;
    private int m_HighlightReceivedCount;
    private int m_NoteCreatedCount;
    private int m_NoteSharedCount;
    private int m_NoteDeletedCount;
    private int m_NoteReceivedCount;
    public void setFolioID(String value) { this.m_FolioID = value; }
    public void setLastSyncedOn(String value) { this.m_LastSyncedOn = value; }
    public void setChapterID(String value) { this.m_ChapterID = value; }
    public void setChapterName(String value) { this.m_ChapterName = value; }
    public void setOpenTimeStamp(String value) { this.m_OpenTimeStamp = value; }
    public void setTimeSpent(String value) { this.m_TimeSpent = value; }
    public void setImpHighlightDeletedCount(int value) { this.m_ImpHighlightDeletedCount = value; }
    public void setNormalHighlightDeletedCount(int value) { this.m_NormalHighlightDeletedCount = value; }
    public void setImpHighlightCreatedCount(int value) { this.m_ImpHighlightCreatedCount = value; }
    public void setImpHighlightSharedCount(int value) { this.m_ImpHighlightSharedCount = value; }
    public void setImpHighlightReceivedCount(int value) { this.m_ImpHighlightReceivedCount = value; }
    public void setNormHighlightCreatedCount(int value) { this.m_NormHighlightCreatedCount = value; }
    public void setHighlightSharedCount(int value) { this.m_HighlightSharedCount = value; }
    public void setHighlightReceivedCount(int value) { this.m_HighlightReceivedCount = value; }
    public void setNoteCreatedCount(int value) { this.m_NoteCreatedCount = value; }
    public void setNoteSharedCount(int value) { this.m_NoteSharedCount = value; }
    public void setNoteDeletedCount(int value) { this.m_NoteDeletedCount = value; }
    public void setNoteReceivedCount(int value) { this.m_NoteReceivedCount = value; }
}
