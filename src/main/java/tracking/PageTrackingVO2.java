package tracking;

public class PageTrackingVO2 {
    private String m_FolioID;
    private String m_LastSyncedOn;
    private String m_ChapterID;
    private String m_ChapterName;
    private String m_OpenTimeStamp;
    private String m_TimeSpent;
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
    public void setFolioID(String a0) { this.m_FolioID = a0; }
    public void setLastSyncedOn(String a0) { this.m_LastSyncedOn = a0; }
    public void setChapterID(String a0) { this.m_ChapterID = a0; }
    public void setChapterName(String a0) { this.m_ChapterName = a0; }
    public void setOpenTimeStamp(String a0) { this.m_OpenTimeStamp = a0; }
    public void setTimeSpent(String a0) { this.m_TimeSpent = a0; }
    public void setImpHighlightDeletedCount(int a0) { this.m_ImpHighlightDeletedCount = a0; }
    public void setNormalHighlightDeletedCount(int a0) { this.m_NormalHighlightDeletedCount = a0; }
    public void setImpHighlightCreatedCount(int a0) { this.m_ImpHighlightCreatedCount = a0; }
    public void setImpHighlightSharedCount(int a0) { this.m_ImpHighlightSharedCount = a0; }
    public void setImpHighlightReceivedCount(int a0) { this.m_ImpHighlightReceivedCount = a0; }
    public void setNormHighlightCreatedCount(int a0) { this.m_NormHighlightCreatedCount = a0; }
    public void setHighlightSharedCount(int a0) { this.m_HighlightSharedCount = a0; }
    public void setHighlightReceivedCount(int a0) { this.m_HighlightReceivedCount = a0; }
    public void setNoteCreatedCount(int a0) { this.m_NoteCreatedCount = a0; }
    public void setNoteSharedCount(int a0) { this.m_NoteSharedCount = a0; }
    public void setNoteDeletedCount(int a0) { this.m_NoteDeletedCount = a0; }
    public void setNoteReceivedCount(int a0) { this.m_NoteReceivedCount = a0; }
}
