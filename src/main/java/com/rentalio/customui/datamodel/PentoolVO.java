/*
 * Holds one pen-tool drawing: its colour, thickness, style, point list and raw data, plus the
 * page, folio, ids, mode, date and the sync and submission flags. Values arrive through setters,
 * and some are read back through getters. Two setters also keep a second field in step, so the
 * page id and UGC id come back in the form the getters return. Beyond that, no method validates or
 * converts anything, and fields keep their defaults until set.
 */
package com.rentalio.customui.datamodel;

import java.util.ArrayList;
import android.graphics.Point;

public class PentoolVO {
    private String m_pentoolData;
    private boolean m_mPentool;
    private String m_mToolData;
    private String m_Color;
    private String m_PageID;
    private String m_DateTime;
    private String m_UGCID;
    private String m_Mode;
    private boolean m_CreatedbyME;
    private String m_FolioID;
    private int m_LocalID;
    private String m_PageId;
    private int m_UgcID;
    private boolean m_IsSubmitted;
    private boolean m_SyncStatus;
    private int m_Thickness;
    private int m_Style;
    private ArrayList<Point> m_Pointarray;
    /**
     * Static, so a single value is shared by every instance and by all code that touches this
     * class.
     */
    public static String TabletUtils;
    public String getColor() { return m_Color; }
    public String getPageID() { return m_PageID; }
    public String getpentoolData() { return m_pentoolData; }
    public String getDateTime() { return m_DateTime; }
    public String getUGCID() { return m_UGCID; }
    public boolean ismPentool() { return m_mPentool; }
    public String getMode() { return m_Mode; }
    public boolean isCreatedbyME() { return m_CreatedbyME; }
    public String getFolioID() { return m_FolioID; }
    public int getLocalID() { return m_LocalID; }
    public void setCreatedbyME(boolean value) { this.m_CreatedbyME = value; }
    public void setLocalID(int value) { this.m_LocalID = value; }
    public void setFolioID(String value) { this.m_FolioID = value; }
    /**
     * Writes both page-id fields, so getPageID returns the value passed here; writing only one of
     * them would leave getPageID null.
     */
    public void setPageId(String value) { this.m_PageId = value; this.m_PageID = value; }
    public void setDateTime(String value) { this.m_DateTime = value; }
    /**
     * Keeps the int and its decimal text together: setUgcID(42) makes getUGCID return "42", and a
     * negative id keeps its sign, as in "-5".
     */
    public void setUgcID(int value) { this.m_UgcID = value; this.m_UGCID = String.valueOf(value); }
    public void setMode(String value) { this.m_Mode = value; }
    public void setIsSubmitted(boolean value) { this.m_IsSubmitted = value; }
    public void setmPentool(boolean value) { this.m_mPentool = value; }
    public void setSyncStatus(boolean value) { this.m_SyncStatus = value; }
    public void setmToolData(String value) { this.m_mToolData = value; }
    public void setColor(String value) { this.m_Color = value; }
    public void setThickness(int value) { this.m_Thickness = value; }
    public void setStyle(int value) { this.m_Style = value; }
    /**
     * Stores the caller's list reference itself, so later edits to that list show up in this
     * object.
     */
    public void setPointarray(ArrayList<Point> value) { this.m_Pointarray = value; }
}
