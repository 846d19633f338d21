/*
 * Holds one user's reader and bookshelf settings as plain fields. These are on/off flags for
 * features such as highlights, notes, pen, search and sharing, colour strings for bookshelf and
 * reader parts, a JSONArray of pen colours, and two link strings. Values go in one at a time
 * through the setters, or all at once through updateSettingsFromService, which copies each
 * instance field of another instance by reflection. The getters hand the values back unchanged. No
 * method checks or converts a value, so an unset String reads back as null and an unset boolean as
 * false.
 */
package com.rentalio.database.datamodels;

import org.json.JSONArray;

/** The user's reader settings (features enabled, pen colours, links). */
public class UserSettingVO {
    /**
     * The three bookshelf and bookmark flags have setters and getters with an extra "m" in their
     * names (setmBookmarkEnable, getIsmBookmarkEnable), unlike the other flags.
     */
    private boolean m_NewBookShelfEnable;
    private boolean m_OldBookShelfEnable;
    private boolean m_BookmarkEnable;
    private String m_BookshelfClientLogoUrl;
    private String m_BookshelfInstituteLogoUrl;
    /**
     * The setter and the reflective copy both store the JSONArray reference itself, so a change
     * made to the array through one holder shows in every holder that shares it.
     */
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
    /**
     * These four student/teacher highlight and note flags are read through is-prefixed getters
     * rather than getIsX ones.
     */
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
    /**
     * A snake-case field with a matching set_ and get_ pair; the reflective copy handles it like
     * any other field, because it goes by declaration and not by name.
     */
    private String m_reader_bookmark_selected_color;
    /**
     * Has a getter but no setter, so on an instance filled only through setters it stays null;
     * only updateSettingsFromService can fill it, from another instance's field.
     */
    private String m_ReaderMenuIconSelect;
    /**
     * Kept as a String rather than a boolean, unlike the other Is-named flags, so callers read
     * back whatever text was stored.
     */
    private String m_IsAudioMute;
    private String m_PrivacyPolicyLinkUrl;
    private String m_TermsAndConditionsLinkUrl;
    /** Takes over every setting of the given copy (read from the service or the local db). */
    public void updateSettingsFromService(UserSettingVO settings, boolean isUserLive) {
        // A null source leaves every current value as it was instead of clearing them.
        if (settings == null) return;
        // getDeclaredFields lists only this class's own fields, so fields added by a subclass are
        // not copied. Private fields can be read and written here without setAccessible because
        // the reflective calls run inside the declaring class.
        for (java.lang.reflect.Field field : UserSettingVO.class.getDeclaredFields()) {
            // Static fields belong to the class rather than to either instance, so they are
            // skipped; the class currently declares none.
            if (java.lang.reflect.Modifier.isStatic(field.getModifiers())) continue;
            try {
                // Copies the raw value, so booleans arrive as they were and reference fields (the
                // Strings and the pen colours array) end up shared with the source, not cloned. A
                // newly declared field is picked up here with no change to this method.
                field.set(this, field.get(settings));
            } catch (IllegalAccessException e) {
                // A failing field only prints its stack trace and the loop goes on, so the copy
                // can end with some fields taken over and others left as they were.
                e.printStackTrace();
            }
        }
    }
    /**
     * Setters store the value as given, null included; nothing is trimmed or validated.
     */
    public void setBookshelfClientLogoUrl(String value) { this.m_BookshelfClientLogoUrl = value; }
    public void setBookshelfInstituteLogoUrl(String value) { this.m_BookshelfInstituteLogoUrl = value; }
    public void setPenColors(JSONArray value) { this.m_PenColors = value; }
    public void setBookShelfBookshelfBack(String value) { this.m_BookShelfBookshelfBack = value; }
    public void setBookShelfDownloadedArea(String value) { this.m_BookShelfDownloadedArea = value; }
    public void setBookShelfFontColor(String value) { this.m_BookShelfFontColor = value; }
    public void setBookShelfFooter(String value) { this.m_BookShelfFooter = value; }
    public void setBookShelfHeader(String value) { this.m_BookShelfHeader = value; }
    public void setBookShelfIconsColor(String value) { this.m_BookShelfIconsColor = value; }
    public void setBookShelfPoweredByKitaboo(String value) { this.m_BookShelfPoweredByKitaboo = value; }
    public void setBookShelfSubHeader(String value) { this.m_BookShelfSubHeader = value; }
    public void setBookShelfUsertxt(String value) { this.m_BookShelfUsertxt = value; }
    public void setIsAnalyticsEnabled(boolean value) { this.m_IsAnalyticsEnabled = value; }
    public void setIsAutoLogOffEnabled(boolean value) { this.m_IsAutoLogOffEnabled = value; }
    public void setmNewBookShelfEnable(boolean value) { this.m_NewBookShelfEnable = value; }
    public void setmOldBookShelfEnable(boolean value) { this.m_OldBookShelfEnable = value; }
    public void setmBookmarkEnable(boolean value) { this.m_BookmarkEnable = value; }
    public void setIsHighlightEnabled(boolean value) { this.m_IsHighlightEnabled = value; }
    public void setIsNoteEnabled(boolean value) { this.m_IsNoteEnabled = value; }
    public void setIsPenEnabled(boolean value) { this.m_IsPenEnabled = value; }
    public void setIsSearchEnabled(boolean value) { this.m_IsSearchEnabled = value; }
    public void setIsTeacherPenToolReviewEnabled(boolean value) { this.m_IsTeacherPenToolReviewEnabled = value; }
    public void setIsStudentReviewEnabled(boolean value) { this.m_IsStudentReviewEnabled = value; }
    public void setIsUgcShareEnabled(boolean value) { this.m_IsUgcShareEnabled = value; }
    public void setHighlightStudentStudentEnable(boolean value) { this.m_HighlightStudentStudentEnable = value; }
    public void setHighlightTeacherStudentEnable(boolean value) { this.m_HighlightTeacherStudentEnable = value; }
    public void setNoteStudentStudentEnable(boolean value) { this.m_NoteStudentStudentEnable = value; }
    public void setNoteTeacherStudentEnable(boolean value) { this.m_NoteTeacherStudentEnable = value; }
    public void setReaderMenuIconsColor(String value) { this.m_ReaderMenuIconsColor = value; }
    public void setReaderPanelSelection(String value) { this.m_ReaderPanelSelection = value; }
    public void setReaderMenuSelection(String value) { this.m_ReaderMenuSelection = value; }
    public void setReaderPanelHeader(String value) { this.m_ReaderPanelHeader = value; }
    public void setReaderMenuNote(String value) { this.m_ReaderMenuNote = value; }
    public void setReaderTabSelection(String value) { this.m_ReaderTabSelection = value; }
    public void setReaderFont(String value) { this.m_ReaderFont = value; }
    public void setReaderFooter(String value) { this.m_ReaderFooter = value; }
    public void setReaderSecondColoumn(String value) { this.m_ReaderSecondColoumn = value; }
    public void setReaderPoweredByKitaboo(String value) { this.m_ReaderPoweredByKitaboo = value; }
    public void set_reader_bookmark_selected_color(String value) { this.m_reader_bookmark_selected_color = value; }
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
    public boolean getIsmNewBookShelfEnable() { return m_NewBookShelfEnable; }
    public boolean getIsmOldBookShelfEnable() { return m_OldBookShelfEnable; }
    public boolean getIsmBookmarkEnable() { return m_BookmarkEnable; }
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
    public String get_reader_bookmark_selected_color() { return m_reader_bookmark_selected_color; }
    public String getReaderMenuIconSelect() { return m_ReaderMenuIconSelect; }
    public boolean isHighlightStudentStudentEnable() { return m_HighlightStudentStudentEnable; }
    public boolean isHighlightTeacherStudentEnable() { return m_HighlightTeacherStudentEnable; }
    public boolean isNoteStudentStudentEnable() { return m_NoteStudentStudentEnable; }
    public boolean isNoteTeacherStudentEnable() { return m_NoteTeacherStudentEnable; }
    public void setIsAudioMute(String value) { this.m_IsAudioMute = value; }
    public void setPrivacyPolicyLinkUrl(String value) { this.m_PrivacyPolicyLinkUrl = value; }
    public void setTermsAndConditionsLinkUrl(String value) { this.m_TermsAndConditionsLinkUrl = value; }
    /**
     * The two link getters carry an "m" prefix that their setters lack.
     */
    public String getmPrivacyPolicyLinkUrl() { return m_PrivacyPolicyLinkUrl; }
    public String getmTermsAndConditionsLinkUrl() { return m_TermsAndConditionsLinkUrl; }
    public String getIsAudioMute() { return m_IsAudioMute; }
}
