package com.rentalio.database.datamodels;

import org.json.JSONArray;

/** The user's reader settings (features enabled, pen colours, links). */
public class UserSettingVO {
    private String m_mPrivacyPolicyLinkUrl;
    private String m_mTermsAndConditionsLinkUrl;
    private boolean m_mNewBookShelfEnable;
    private boolean m_mOldBookShelfEnable;
    private boolean m_mBookmarkEnable;
    private String m_BookshelfClientLogoUrl;
    private String m_BookshelfInstituteLogoUrl;
    private JSONArray m_PenColors;
    private String m_BookShelfBookshelfBack;
    private String m_BookShelfDownloadedArea;
    private String m_BookShelfFontColor;
    private String m_BookShelfFooter;
    private String m_BookShelfHeader;
    private String m_BookShelfIconsColor;
    private String m_BookShelfPoweredByKitaboo;
    private String m_BookShelfSubHeader;
    private String m_BookShelfUsertxt;
    private boolean m_IsAnalyticsEnabled;
    private boolean m_IsAutoLogOffEnabled;
    private boolean m_IsHighlightEnabled;
    private boolean m_IsNoteEnabled;
    private boolean m_IsPenEnabled;
    private boolean m_IsSearchEnabled;
    private boolean m_IsTeacherPenToolReviewEnabled;
    private boolean m_IsStudentReviewEnabled;
    private boolean m_IsUgcShareEnabled;
    private boolean m_HighlightStudentStudentEnable;
    private boolean m_HighlightTeacherStudentEnable;
    private boolean m_NoteStudentStudentEnable;
    private boolean m_NoteTeacherStudentEnable;
    private String m_ReaderMenuIconsColor;
    private String m_ReaderPanelSelection;
    private String m_ReaderMenuSelection;
    private String m_ReaderPanelHeader;
    private String m_ReaderMenuNote;
    private String m_ReaderTabSelection;
    private String m_ReaderFont;
    private String m_ReaderFooter;
    private String m_ReaderSecondColoumn;
    private String m_ReaderPoweredByKitaboo;
    private String m__reader_bookmark_selected_color;
    private String m_IsmNewBookShelfEnable;
    private String m_IsmOldBookShelfEnable;
    private String m_IsmBookmarkEnable;
    private String m_ReaderMenuIconSelect;
    private String m_IsAudioMute;
    private String m_PrivacyPolicyLinkUrl;
    private String m_TermsAndConditionsLinkUrl;
    /** Takes over every setting of the given copy (read from the service or the local db). */
    public void updateSettingsFromService(UserSettingVO settings, boolean isUserLive) {
        if (settings == null) return;
        for (java.lang.reflect.Field field : UserSettingVO.class.getDeclaredFields()) {
            if (java.lang.reflect.Modifier.isStatic(field.getModifiers())) continue;
            try {
                field.set(this, field.get(settings));
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }
    public void setBookshelfClientLogoUrl(String a0) { this.m_BookshelfClientLogoUrl = a0; }
    public void setBookshelfInstituteLogoUrl(String a0) { this.m_BookshelfInstituteLogoUrl = a0; }
    public void setPenColors(JSONArray a0) { this.m_PenColors = a0; }
    public void setBookShelfBookshelfBack(String a0) { this.m_BookShelfBookshelfBack = a0; }
    public void setBookShelfDownloadedArea(String a0) { this.m_BookShelfDownloadedArea = a0; }
    public void setBookShelfFontColor(String a0) { this.m_BookShelfFontColor = a0; }
    public void setBookShelfFooter(String a0) { this.m_BookShelfFooter = a0; }
    public void setBookShelfHeader(String a0) { this.m_BookShelfHeader = a0; }
    public void setBookShelfIconsColor(String a0) { this.m_BookShelfIconsColor = a0; }
    public void setBookShelfPoweredByKitaboo(String a0) { this.m_BookShelfPoweredByKitaboo = a0; }
    public void setBookShelfSubHeader(String a0) { this.m_BookShelfSubHeader = a0; }
    public void setBookShelfUsertxt(String a0) { this.m_BookShelfUsertxt = a0; }
    public void setIsAnalyticsEnabled(boolean a0) { this.m_IsAnalyticsEnabled = a0; }
    public void setIsAutoLogOffEnabled(boolean a0) { this.m_IsAutoLogOffEnabled = a0; }
    public void setmNewBookShelfEnable(boolean a0) { this.m_mNewBookShelfEnable = a0; }
    public void setmOldBookShelfEnable(boolean a0) { this.m_mOldBookShelfEnable = a0; }
    public void setmBookmarkEnable(boolean a0) { this.m_mBookmarkEnable = a0; }
    public void setIsHighlightEnabled(boolean a0) { this.m_IsHighlightEnabled = a0; }
    public void setIsNoteEnabled(boolean a0) { this.m_IsNoteEnabled = a0; }
    public void setIsPenEnabled(boolean a0) { this.m_IsPenEnabled = a0; }
    public void setIsSearchEnabled(boolean a0) { this.m_IsSearchEnabled = a0; }
    public void setIsTeacherPenToolReviewEnabled(boolean a0) { this.m_IsTeacherPenToolReviewEnabled = a0; }
    public void setIsStudentReviewEnabled(boolean a0) { this.m_IsStudentReviewEnabled = a0; }
    public void setIsUgcShareEnabled(boolean a0) { this.m_IsUgcShareEnabled = a0; }
    public void setHighlightStudentStudentEnable(boolean a0) { this.m_HighlightStudentStudentEnable = a0; }
    public void setHighlightTeacherStudentEnable(boolean a0) { this.m_HighlightTeacherStudentEnable = a0; }
    public void setNoteStudentStudentEnable(boolean a0) { this.m_NoteStudentStudentEnable = a0; }
    public void setNoteTeacherStudentEnable(boolean a0) { this.m_NoteTeacherStudentEnable = a0; }
    public void setReaderMenuIconsColor(String a0) { this.m_ReaderMenuIconsColor = a0; }
    public void setReaderPanelSelection(String a0) { this.m_ReaderPanelSelection = a0; }
    public void setReaderMenuSelection(String a0) { this.m_ReaderMenuSelection = a0; }
    public void setReaderPanelHeader(String a0) { this.m_ReaderPanelHeader = a0; }
    public void setReaderMenuNote(String a0) { this.m_ReaderMenuNote = a0; }
    public void setReaderTabSelection(String a0) { this.m_ReaderTabSelection = a0; }
    public void setReaderFont(String a0) { this.m_ReaderFont = a0; }
    public void setReaderFooter(String a0) { this.m_ReaderFooter = a0; }
    public void setReaderSecondColoumn(String a0) { this.m_ReaderSecondColoumn = a0; }
    public void setReaderPoweredByKitaboo(String a0) { this.m_ReaderPoweredByKitaboo = a0; }
    public void set_reader_bookmark_selected_color(String a0) { this.m__reader_bookmark_selected_color = a0; }
    public JSONArray getPenColors() { return m_PenColors; }
    public String getBookshelfClientLogoUrl() { return m_BookshelfClientLogoUrl; }
    public String getBookshelfInstituteLogoUrl() { return m_BookshelfInstituteLogoUrl; }
    public String getBookShelfBookshelfBack() { return m_BookShelfBookshelfBack; }
    public String getBookShelfDownloadedArea() { return m_BookShelfDownloadedArea; }
    public String getBookShelfFontColor() { return m_BookShelfFontColor; }
    public String getBookShelfFooter() { return m_BookShelfFooter; }
    public String getBookShelfHeader() { return m_BookShelfHeader; }
    public String getBookShelfIconsColor() { return m_BookShelfIconsColor; }
    public String getBookShelfPoweredByKitaboo() { return m_BookShelfPoweredByKitaboo; }
    public String getBookShelfSubHeader() { return m_BookShelfSubHeader; }
    public String getBookShelfUsertxt() { return m_BookShelfUsertxt; }
    public String getIsmNewBookShelfEnable() { return m_IsmNewBookShelfEnable; }
    public String getIsmOldBookShelfEnable() { return m_IsmOldBookShelfEnable; }
    public String getIsmBookmarkEnable() { return m_IsmBookmarkEnable; }
    public boolean getIsAnalyticsEnabled() { return m_IsAnalyticsEnabled; }
    public boolean getIsAutoLogOffEnabled() { return m_IsAutoLogOffEnabled; }
    public boolean getIsHighlightEnabled() { return m_IsHighlightEnabled; }
    public boolean getIsNoteEnabled() { return m_IsNoteEnabled; }
    public boolean getIsPenEnabled() { return m_IsPenEnabled; }
    public boolean getIsSearchEnabled() { return m_IsSearchEnabled; }
    public boolean getIsTeacherPenToolReviewEnabled() { return m_IsTeacherPenToolReviewEnabled; }
    public boolean getIsStudentReviewEnabled() { return m_IsStudentReviewEnabled; }
    public boolean getIsUgcShareEnabled() { return m_IsUgcShareEnabled; }
    public String getReaderMenuIconsColor() { return m_ReaderMenuIconsColor; }
    public String getReaderPanelSelection() { return m_ReaderPanelSelection; }
    public String getReaderMenuSelection() { return m_ReaderMenuSelection; }
    public String getReaderPanelHeader() { return m_ReaderPanelHeader; }
    public String getReaderMenuNote() { return m_ReaderMenuNote; }
    public String getReaderTabSelection() { return m_ReaderTabSelection; }
    public String getReaderFont() { return m_ReaderFont; }
    public String getReaderFooter() { return m_ReaderFooter; }
    public String getReaderSecondColoumn() { return m_ReaderSecondColoumn; }
    public String getReaderPoweredByKitaboo() { return m_ReaderPoweredByKitaboo; }
    public String get_reader_bookmark_selected_color() { return m__reader_bookmark_selected_color; }
    public String getReaderMenuIconSelect() { return m_ReaderMenuIconSelect; }
    public boolean isHighlightStudentStudentEnable() { return m_HighlightStudentStudentEnable; }
    public boolean isHighlightTeacherStudentEnable() { return m_HighlightTeacherStudentEnable; }
    public boolean isNoteStudentStudentEnable() { return m_NoteStudentStudentEnable; }
    public boolean isNoteTeacherStudentEnable() { return m_NoteTeacherStudentEnable; }
    public void setIsAudioMute(String a0) { this.m_IsAudioMute = a0; }
    public void setPrivacyPolicyLinkUrl(String a0) { this.m_PrivacyPolicyLinkUrl = a0; }
    public void setTermsAndConditionsLinkUrl(String a0) { this.m_TermsAndConditionsLinkUrl = a0; }
    public String getmPrivacyPolicyLinkUrl() { return m_PrivacyPolicyLinkUrl; }
    public String getmTermsAndConditionsLinkUrl() { return m_TermsAndConditionsLinkUrl; }
    public String getIsAudioMute() { return m_IsAudioMute; }
}
