// Stand-in for the SDK's scalable text-annotation field: a plain placeholder with only the members the SDK code calls.
package com.rentalio.customui.views;

import org.json.JSONObject;
import com.rentalio.customui.textAnnotation.TextAlignment;

public class ScalableEditText {
    private String m_UGCID;
    private int m_PageID;
    private String m_FolioID;
    private String m_DateTime;
    private boolean m_IsSynced;
    private String m_Mode;
    private String m_ChapterName;
    private int m_ChapterId;
    private JSONObject m_AnnotationFrame;
    private String m_FontName;
    private String m_EdittextTextColor;
    private String m_EdittextBackgroundColor;
    private String m_CustomTextAlignment;
    private String m_ActionTakenStatus;
    private int m_LocalID;
    private int m_UgcID;
    public String getUGCID() { return m_UGCID; }
    public int getPageID() { return m_PageID; }
    public String getFolioID() { return m_FolioID; }
    public String getDateTime() { return m_DateTime; }
    public boolean isIsSynced() { return m_IsSynced; }
    public String getMode() { return m_Mode; }
    public String getChapterName() { return m_ChapterName; }
    public int getChapterId() { return m_ChapterId; }
    public JSONObject getAnnotationFrame() { return m_AnnotationFrame; }
    public String getFontName() { return m_FontName; }
    public String getmEnteredText() { return null; }
    public String getEdittextTextColor() { return m_EdittextTextColor; }
    public String getEdittextBackgroundColor() { return m_EdittextBackgroundColor; }
    public String getCustomTextAlignment() { return m_CustomTextAlignment; }
    public String getActionTakenStatus() { return m_ActionTakenStatus; }
    public int getLocalID() { return m_LocalID; }
    public void setLocalID(int a0) { this.m_LocalID = a0; }
    public void setUgcID(int a0) { this.m_UgcID = a0; }
    public void setMode(String a0) { this.m_Mode = a0; }
    public void setIsSynced(boolean a0) { this.m_IsSynced = a0; }
    public void setFolioID(String a0) { this.m_FolioID = a0; }
    public void setPageID(int a0) { this.m_PageID = a0; }
    public void setActionTakenStatus(String a0) { this.m_ActionTakenStatus = a0; }
    public void setDateTime(String a0) { this.m_DateTime = a0; }
    public void setChapterName(String a0) { this.m_ChapterName = a0; }
    public void setChapterId(int a0) { this.m_ChapterId = a0; }
    public void setAnnotationFrame(JSONObject a0) { this.m_AnnotationFrame = a0; }
    public void setFontName(String a0) { this.m_FontName = a0; }
    public void setmEnteredText(String a0) { }
    public void setEdittextTextColor(String a0) { this.m_EdittextTextColor = a0; }
    public void setEdittextBackgroundColor(String a0) { this.m_EdittextBackgroundColor = a0; }
    public void setCustomTextAlignment(TextAlignment a0) { this.m_CustomTextAlignment = a0; }
}
