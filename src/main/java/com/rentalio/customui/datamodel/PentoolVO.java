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
    public void setCreatedbyME(boolean a0) { this.m_CreatedbyME = a0; }
    public void setLocalID(int a0) { this.m_LocalID = a0; }
    public void setFolioID(String a0) { this.m_FolioID = a0; }
    public void setPageId(String a0) { this.m_PageId = a0; this.m_PageID = a0; }
    public void setDateTime(String a0) { this.m_DateTime = a0; }
    public void setUgcID(int a0) { this.m_UgcID = a0; this.m_UGCID = String.valueOf(a0); }
    public void setMode(String a0) { this.m_Mode = a0; }
    public void setIsSubmitted(boolean a0) { this.m_IsSubmitted = a0; }
    public void setmPentool(boolean a0) { this.m_mPentool = a0; }
    public void setSyncStatus(boolean a0) { this.m_SyncStatus = a0; }
    public void setmToolData(String a0) { this.m_mToolData = a0; }
    public void setColor(String a0) { this.m_Color = a0; }
    public void setThickness(int a0) { this.m_Thickness = a0; }
    public void setStyle(int a0) { this.m_Style = a0; }
    public void setPointarray(ArrayList<Point> a0) { this.m_Pointarray = a0; }
}
