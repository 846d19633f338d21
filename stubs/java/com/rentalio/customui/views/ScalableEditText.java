// Stand-in for the SDK's scalable text-annotation field: a plain placeholder with only the members the SDK code calls.
package com.rentalio.customui.views;

import org.json.JSONObject;
import com.rentalio.customui.textAnnotation.TextAlignment;

/**
 * Holds a text annotation's metadata in plain fields, set and read through accessors, and the
 * constructor ignores its context. The entered text is not kept: setmEnteredText drops its value
 * and getmEnteredText always gives null.
 */
public class ScalableEditText {

    public ScalableEditText(android.content.Context context) {
    }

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
    private TextAlignment m_CustomTextAlignment;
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
    public TextAlignment getCustomTextAlignment() { return m_CustomTextAlignment; }
    public String getActionTakenStatus() { return m_ActionTakenStatus; }
    public int getLocalID() { return m_LocalID; }
    public void setLocalID(int value) { this.m_LocalID = value; }
    public void setUgcID(int value) { this.m_UgcID = value; }
    public void setMode(String value) { this.m_Mode = value; }
    public void setIsSynced(boolean value) { this.m_IsSynced = value; }
    public void setFolioID(String value) { this.m_FolioID = value; }
    public void setPageID(int value) { this.m_PageID = value; }
    public void setActionTakenStatus(String value) { this.m_ActionTakenStatus = value; }
    public void setDateTime(String value) { this.m_DateTime = value; }
    public void setChapterName(String value) { this.m_ChapterName = value; }
    public void setChapterId(int value) { this.m_ChapterId = value; }
    public void setAnnotationFrame(JSONObject value) { this.m_AnnotationFrame = value; }
    public void setFontName(String value) { this.m_FontName = value; }
    public void setmEnteredText(String value) { }
    public void setEdittextTextColor(String value) { this.m_EdittextTextColor = value; }
    public void setEdittextBackgroundColor(String value) { this.m_EdittextBackgroundColor = value; }
    public void setCustomTextAlignment(TextAlignment value) { this.m_CustomTextAlignment = value; }
}
