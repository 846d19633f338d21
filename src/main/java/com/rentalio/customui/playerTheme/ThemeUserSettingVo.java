/*
 * Holds theme settings as plain strings: colours, backgrounds, borders, font sizes and font faces
 * or files. They cover the logo and main colours, side menu, bookshelf, reader toolbar and panels,
 * the RAM dialog and its buttons, and the login and profile screens. Each setter stores its
 * argument unchanged in one matching field, with no parsing, validation or defaulting. Every field
 * therefore stays null until its setter runs, and a later call overwrites an earlier one. Setters
 * do not depend on each other and can be called in any order. Font sizes are also text, and
 * nothing here converts them to numbers.
 */
package com.rentalio.customui.playerTheme;

public class ThemeUserSettingVo {
    /**
     * The logo, text and main colours are written by setters whose names carry an extra lower-case
     * m that the field names lack, so searching by setter name will not find the field directly.
     */
    private String m_KitabooLogoColor;
    private String m_KitabooTextColor;
    private String m_KitabooMainColor;
    /**
     * The note, TOC tab, toggle icon and default-panel highlight values also use m-prefixed setter
     * names. Their setters sit among unrelated groups further down, not next to these fields.
     */
    private String m_ReaderDefaultPanelHighlightData;
    private String m_ReaderNoteBackground;
    private String m_ReaderNoteColor;
    private String m_ReaderNoteImportantColor;
    private String m_ReaderNoteNormalColor;
    private String m_TocSelectedTabBackground;
    private String m_TocSelectedTabColor;
    private String m_TocUnSelectedTabBackground;
    private String m_TocUnSelectedTabColor;
    private String m_ToggleIconColor;
    /**
     * Bookshelf header and icon colours; the rest of the bookshelf group follows the side menu
     * fields.
     */
    private String m_BookShelfHeader;
    private String m_BookShelfIconsColor;
    /**
     * Side menu values come in sets per element: colour, background, sometimes an icon colour,
     * then font size and font face, all as strings.
     */
    private String m_SideMenuBackground;
    private String m_SideMenuDottedLine;
    private String m_SideMenuHeaderTitleColor;
    private String m_SideMenuHeaderTitleBackground;
    /**
     * The font size is kept exactly as supplied, so "14" and "14sp" would both be stored
     * unchanged.
     */
    private String m_SideMenuHeaderTitleFontSize;
    private String m_SideMenuHeaderTitleFontFace;
    private String m_SideMenuCategoryItemColor;
    private String m_SideMenuCategoryItemIconColor;
    private String m_SideMenuCategoryItemBackground;
    /**
     * Background for the selected category item, kept apart from the ordinary background above it.
     */
    private String m_SideMenuCategoryItemSelectedBackground;
    private String m_SideMenuCategoryItemFontSize;
    private String m_SideMenuCategoryItemFontFace;
    private String m_SideMenuProfileSettingColor;
    private String m_SideMenuProfileSettingBackground;
    private String m_SideMenuProfileSettingIconColor;
    private String m_SideMenuProfileSettingFontSize;
    private String m_SideMenuProfileSettingFontFace;
    private String m_SideMenuSignOutColor;
    private String m_SideMenuSignOutBackground;
    private String m_SideMenuSignOutIconColor;
    private String m_SideMenuSignOutFontSize;
    private String m_SideMenuSignOutFontFace;
    /**
     * Bookshelf area, user text, collection colours, font sizes and download styling.
     */
    private String m_BookShelfDownloadedArea;
    private String m_BookShelfUsertxt;
    private String m_BookCollectionBackground;
    private String m_BookCollectionColor;
    private String m_BookShelfFontSize;
    private String m_BookShelfHeaderFontSize;
    private String m_BookShelfHeaderFontFace;
    private String m_DownloadColor;
    private String m_DownloadFontSize;
    /**
     * A field with a double underscore after m_ pairs with a setter named set_ plus the same
     * lower-case words; for example, set_bookshelf_book_selection_background writes
     * m__bookshelf_book_selection_background.
     */
    private String m__bookshelf_book_selection_background;
    private String m__bookshelf_book_selection_color;
    /**
     * Border colours for the selected and the unselected book are stored in separate fields.
     */
    private String m_BookSelectedBorderColor;
    private String m_BookUnselectedBorderColor;
    private String m__bookshelf_book_detail_background;
    private String m__bookshelf_book_detail_color;
    private String m_BookShelfFooter;
    private String m_BookShelfPoweredByKitaboo;
    /**
     * The launch, delete and statistics buttons each take a background and a colour, six fields in
     * all.
     */
    private String m__bookshelf_btnLaunch_background;
    private String m__bookshelf_btnLaunch_color;
    private String m__bookshelf_btnDelete_background;
    private String m__bookshelf_btnDelete_color;
    private String m__bookshelf_btnStatistics_background;
    private String m__bookshelf_btnStatistics_color;
    /**
     * The reader header uses the double-underscore style and the footer the plain m_ style, so
     * their setters are set_reader_header and setReaderFooter.
     */
    private String m__reader_header;
    private String m_ReaderFooter;
    /**
     * Reader icon colours for the normal and the selected state.
     */
    private String m__reader_icon_background;
    private String m__reader_icon_color;
    private String m__reader_icon_selected_background;
    private String m__reader_icon_selected_color;
    /**
     * RAM values: a background and border, then title, close and option text, each with
     * background, colour, font size and font file. This group stores a font file where other
     * groups store a font face.
     */
    private String m_RAMBGBackground;
    private String m_RAMBGBorderColor;
    private String m_RAMTitleBackground;
    private String m_RAMTitleColor;
    private String m_RAMTitleFontSize;
    private String m_RAMTitleFontFile;
    private String m_RAMCloseBackground;
    private String m_RAMCloseColor;
    private String m_RAMCloseFontSize;
    private String m_RAMCloseFontFile;
    private String m_RAMOptionTextBackground;
    private String m_RAMOptionTextColor;
    private String m_RAMOptionTextFontSize;
    private String m_RAMOptionTextFontFile;
    /**
     * Three RAM buttons, LMR, AutoPlay and RTM, each have background, border colour, icon colour,
     * icon border colour, text colour, font size and font file: seven fields per button, 21 in
     * all.
     */
    private String m_RAMButtonLMRBackground;
    private String m_RAMButtonLMRBorderColor;
    private String m_RAMButtonLMRIconColor;
    private String m_RAMButtonLMRIconBorderColor;
    private String m_RAMButtonLMRColor;
    private String m_RAMButtonLMRFontSize;
    private String m_RAMButtonLMRFontFile;
    private String m_RAMButtonAutoPlayBackground;
    private String m_RAMButtonAutoPlayBorderColor;
    private String m_RAMButtonAutoPlayIconColor;
    private String m_RAMButtonAutoPlayIconBorderColor;
    private String m_RAMButtonAutoPlayColor;
    private String m_RAMButtonAutoPlayFontSize;
    private String m_RAMButtonAutoPlayFontFile;
    private String m_RAMButtonRTMBackground;
    private String m_RAMButtonRTMBorderColor;
    private String m_RAMButtonRTMIconColor;
    private String m_RAMButtonRTMIconBorderColor;
    private String m_RAMButtonRTMColor;
    private String m_RAMButtonRTMFontSize;
    private String m_RAMButtonRTMFontFile;
    /**
     * Default panel colours; its highlight-data field is declared near the top of the class and is
     * set through setmReaderDefaultPanelHighlightData.
     */
    private String m__reader_default_panel_background;
    private String m__reader_default_panel_color;
    private String m__reader_default_panel_divider;
    private String m__reader_default_panel_metadata;
    private String m__reader_default_panel_actions;
    /**
     * The default panel keeps three font sizes, for header, chapter and page, but only one font
     * face shared by all three.
     */
    private String m_DefaultPanelHeaderFontSize;
    private String m_DefaultPanelChapterFontSize;
    private String m_DefaultPanelPageFontSize;
    private String m_DefaultPanelFontFace;
    /**
     * Reader tab colours, and bookmark colours for the default and selected states.
     */
    private String m__reader_tab_background;
    private String m__reader_tab_color;
    private String m__reader_bookmark_default_color;
    private String m__reader_bookmark_selected_color;
    /**
     * Thumbnail panel background, colour and selection, followed by its font size and font face.
     */
    private String m__reader_thumbnail_panel_background;
    private String m__reader_thumbnail_panel_color;
    private String m__reader_thumbnail_panel_selection;
    private String m_ThumbnailPanelFontSize;
    private String m_ThumbnailPanelFontFace;
    /**
     * The image caption has a main background and a separate caption background, plus a text
     * colour.
     */
    private String m_ImageCaptionMainBackgroundColor;
    private String m_ImageCaptionTextColor;
    private String m_ImageCaptionBackgroundColor;
    /**
     * Pen tool background and selection colours.
     */
    private String m_ReaderPentoolBackground;
    private String m_ReaderPentoolSelection;
    /**
     * Login screen: a background, then header, input, forgot-password link, other links and
     * button, each with a colour, a background or border colour, a font size and a font face.
     */
    private String m_LoginBackground;
    private String m_LoginHeaderColor;
    private String m_LoginHeaderBackground;
    private String m_LoginHeaderFontSize;
    private String m_LoginHeaderFontFace;
    private String m_LoginInputColor;
    private String m_LoginInputBorderColor;
    private String m_LoginInputFontSize;
    private String m_LoginInputFontFace;
    private String m_LoginForgotPasswordColor;
    private String m_LoginForgotPasswordBackground;
    private String m_LoginForgotPasswordFontSize;
    private String m_LoginForgotPasswordFontFace;
    private String m_LoginOtherLinkColor;
    private String m_LoginOtherLinkBackground;
    private String m_LoginOtherLinkFontSize;
    private String m_LoginOtherLinkFontFace;
    private String m_LoginButtonColor;
    private String m_LoginButtonBackground;
    private String m_LoginButtonFontSize;
    private String m_LoginButtonFontFace;
    /**
     * Profile screen, laid out like the login group: a background, then header, username, email
     * link and button, each with colour, background, font size and font face.
     */
    private String m_ProfileBackground;
    private String m_ProfileHeaderColor;
    private String m_ProfileHeaderBackground;
    private String m_ProfileHeaderFontSize;
    private String m_ProfileHeaderFontFace;
    private String m_ProfileUsernameColor;
    private String m_ProfileUsernameBackground;
    private String m_ProfileUsernameFontSize;
    private String m_ProfileUsernameFontFace;
    private String m_ProfileEmailLinkColor;
    private String m_ProfileEmailLinkBackground;
    private String m_ProfileEmailLinkFontSize;
    private String m_ProfileEmailLinkFontFace;
    private String m_ProfileButtonColor;
    private String m_ProfileButtonBackground;
    private String m_ProfileButtonFontSize;
    private String m_ProfileButtonFontFace;
    /**
     * These three setters carry an m in their names that the fields lack; renaming a field means
     * editing the setter body, not the setter name.
     */
    public void setmKitabooLogoColor(String value) { this.m_KitabooLogoColor = value; }
    public void setmKitabooTextColor(String value) { this.m_KitabooTextColor = value; }
    public void setmKitabooMainColor(String value) { this.m_KitabooMainColor = value; }
    /**
     * Each setter here stores its argument without trimming or checks, and passing null returns
     * the field to its unset state.
     */
    public void setBookShelfHeader(String value) { this.m_BookShelfHeader = value; }
    public void setBookShelfIconsColor(String value) { this.m_BookShelfIconsColor = value; }
    public void setSideMenuBackground(String value) { this.m_SideMenuBackground = value; }
    public void setSideMenuDottedLine(String value) { this.m_SideMenuDottedLine = value; }
    public void setSideMenuHeaderTitleColor(String value) { this.m_SideMenuHeaderTitleColor = value; }
    public void setSideMenuHeaderTitleBackground(String value) { this.m_SideMenuHeaderTitleBackground = value; }
    /**
     * Stores any text given; an unparseable value such as "large" is kept as it is, since nothing
     * here rejects it.
     */
    public void setSideMenuHeaderTitleFontSize(String value) { this.m_SideMenuHeaderTitleFontSize = value; }
    public void setSideMenuHeaderTitleFontFace(String value) { this.m_SideMenuHeaderTitleFontFace = value; }
    public void setSideMenuCategoryItemColor(String value) { this.m_SideMenuCategoryItemColor = value; }
    public void setSideMenuCategoryItemIconColor(String value) { this.m_SideMenuCategoryItemIconColor = value; }
    public void setSideMenuCategoryItemBackground(String value) { this.m_SideMenuCategoryItemBackground = value; }
    /**
     * Sets the selected-item background independently of the ordinary background.
     */
    public void setSideMenuCategoryItemSelectedBackground(String value) { this.m_SideMenuCategoryItemSelectedBackground = value; }
    public void setSideMenuCategoryItemFontSize(String value) { this.m_SideMenuCategoryItemFontSize = value; }
    public void setSideMenuCategoryItemFontFace(String value) { this.m_SideMenuCategoryItemFontFace = value; }
    public void setSideMenuProfileSettingColor(String value) { this.m_SideMenuProfileSettingColor = value; }
    public void setSideMenuProfileSettingBackground(String value) { this.m_SideMenuProfileSettingBackground = value; }
    public void setSideMenuProfileSettingIconColor(String value) { this.m_SideMenuProfileSettingIconColor = value; }
    public void setSideMenuProfileSettingFontSize(String value) { this.m_SideMenuProfileSettingFontSize = value; }
    public void setSideMenuProfileSettingFontFace(String value) { this.m_SideMenuProfileSettingFontFace = value; }
    public void setSideMenuSignOutColor(String value) { this.m_SideMenuSignOutColor = value; }
    public void setSideMenuSignOutBackground(String value) { this.m_SideMenuSignOutBackground = value; }
    public void setSideMenuSignOutIconColor(String value) { this.m_SideMenuSignOutIconColor = value; }
    public void setSideMenuSignOutFontSize(String value) { this.m_SideMenuSignOutFontSize = value; }
    public void setSideMenuSignOutFontFace(String value) { this.m_SideMenuSignOutFontFace = value; }
    /**
     * Bookshelf setters; calling one twice keeps only the last value.
     */
    public void setBookShelfDownloadedArea(String value) { this.m_BookShelfDownloadedArea = value; }
    public void setBookShelfUsertxt(String value) { this.m_BookShelfUsertxt = value; }
    public void setBookCollectionBackground(String value) { this.m_BookCollectionBackground = value; }
    public void setBookCollectionColor(String value) { this.m_BookCollectionColor = value; }
    public void setBookShelfFontSize(String value) { this.m_BookShelfFontSize = value; }
    public void setBookShelfHeaderFontSize(String value) { this.m_BookShelfHeaderFontSize = value; }
    public void setBookShelfHeaderFontFace(String value) { this.m_BookShelfHeaderFontFace = value; }
    public void setDownloadColor(String value) { this.m_DownloadColor = value; }
    public void setDownloadFontSize(String value) { this.m_DownloadFontSize = value; }
    /**
     * Double-underscore fields are written by setters that start with set_ and then repeat the
     * field's lower-case words.
     */
    public void set_bookshelf_book_selection_background(String value) { this.m__bookshelf_book_selection_background = value; }
    public void set_bookshelf_book_selection_color(String value) { this.m__bookshelf_book_selection_color = value; }
    public void setBookSelectedBorderColor(String value) { this.m_BookSelectedBorderColor = value; }
    public void setBookUnselectedBorderColor(String value) { this.m_BookUnselectedBorderColor = value; }
    public void set_bookshelf_book_detail_background(String value) { this.m__bookshelf_book_detail_background = value; }
    public void set_bookshelf_book_detail_color(String value) { this.m__bookshelf_book_detail_color = value; }
    public void setBookShelfFooter(String value) { this.m_BookShelfFooter = value; }
    public void setBookShelfPoweredByKitaboo(String value) { this.m_BookShelfPoweredByKitaboo = value; }
    public void set_bookshelf_btnLaunch_background(String value) { this.m__bookshelf_btnLaunch_background = value; }
    public void set_bookshelf_btnLaunch_color(String value) { this.m__bookshelf_btnLaunch_color = value; }
    public void set_bookshelf_btnDelete_background(String value) { this.m__bookshelf_btnDelete_background = value; }
    public void set_bookshelf_btnDelete_color(String value) { this.m__bookshelf_btnDelete_color = value; }
    public void set_bookshelf_btnStatistics_background(String value) { this.m__bookshelf_btnStatistics_background = value; }
    public void set_bookshelf_btnStatistics_color(String value) { this.m__bookshelf_btnStatistics_color = value; }
    /**
     * Reader toolbar setters: header, footer, and icon colours for the normal and selected states.
     */
    public void set_reader_header(String value) { this.m__reader_header = value; }
    public void setReaderFooter(String value) { this.m_ReaderFooter = value; }
    public void set_reader_icon_background(String value) { this.m__reader_icon_background = value; }
    public void set_reader_icon_color(String value) { this.m__reader_icon_color = value; }
    public void set_reader_icon_selected_background(String value) { this.m__reader_icon_selected_background = value; }
    public void set_reader_icon_selected_color(String value) { this.m__reader_icon_selected_color = value; }
    /**
     * RAM setters write their fields one to one, in the same order as the field declarations.
     */
    public void setRAMBGBackground(String value) { this.m_RAMBGBackground = value; }
    public void setRAMBGBorderColor(String value) { this.m_RAMBGBorderColor = value; }
    public void setRAMTitleBackground(String value) { this.m_RAMTitleBackground = value; }
    public void setRAMTitleColor(String value) { this.m_RAMTitleColor = value; }
    public void setRAMTitleFontSize(String value) { this.m_RAMTitleFontSize = value; }
    /**
     * Takes a font file name, where the other groups take a font face.
     */
    public void setRAMTitleFontFile(String value) { this.m_RAMTitleFontFile = value; }
    public void setRAMCloseBackground(String value) { this.m_RAMCloseBackground = value; }
    public void setRAMCloseColor(String value) { this.m_RAMCloseColor = value; }
    public void setRAMCloseFontSize(String value) { this.m_RAMCloseFontSize = value; }
    public void setRAMCloseFontFile(String value) { this.m_RAMCloseFontFile = value; }
    public void setRAMOptionTextBackground(String value) { this.m_RAMOptionTextBackground = value; }
    public void setRAMOptionTextColor(String value) { this.m_RAMOptionTextColor = value; }
    public void setRAMOptionTextFontSize(String value) { this.m_RAMOptionTextFontSize = value; }
    public void setRAMOptionTextFontFile(String value) { this.m_RAMOptionTextFontFile = value; }
    /**
     * LMR button setters; the AutoPlay and RTM setters below repeat the same seven-value pattern.
     */
    public void setRAMButtonLMRBackground(String value) { this.m_RAMButtonLMRBackground = value; }
    public void setRAMButtonLMRBorderColor(String value) { this.m_RAMButtonLMRBorderColor = value; }
    public void setRAMButtonLMRIconColor(String value) { this.m_RAMButtonLMRIconColor = value; }
    public void setRAMButtonLMRIconBorderColor(String value) { this.m_RAMButtonLMRIconBorderColor = value; }
    public void setRAMButtonLMRColor(String value) { this.m_RAMButtonLMRColor = value; }
    public void setRAMButtonLMRFontSize(String value) { this.m_RAMButtonLMRFontSize = value; }
    public void setRAMButtonLMRFontFile(String value) { this.m_RAMButtonLMRFontFile = value; }
    public void setRAMButtonAutoPlayBackground(String value) { this.m_RAMButtonAutoPlayBackground = value; }
    public void setRAMButtonAutoPlayBorderColor(String value) { this.m_RAMButtonAutoPlayBorderColor = value; }
    public void setRAMButtonAutoPlayIconColor(String value) { this.m_RAMButtonAutoPlayIconColor = value; }
    public void setRAMButtonAutoPlayIconBorderColor(String value) { this.m_RAMButtonAutoPlayIconBorderColor = value; }
    public void setRAMButtonAutoPlayColor(String value) { this.m_RAMButtonAutoPlayColor = value; }
    public void setRAMButtonAutoPlayFontSize(String value) { this.m_RAMButtonAutoPlayFontSize = value; }
    public void setRAMButtonAutoPlayFontFile(String value) { this.m_RAMButtonAutoPlayFontFile = value; }
    public void setRAMButtonRTMBackground(String value) { this.m_RAMButtonRTMBackground = value; }
    public void setRAMButtonRTMBorderColor(String value) { this.m_RAMButtonRTMBorderColor = value; }
    public void setRAMButtonRTMIconColor(String value) { this.m_RAMButtonRTMIconColor = value; }
    public void setRAMButtonRTMIconBorderColor(String value) { this.m_RAMButtonRTMIconBorderColor = value; }
    public void setRAMButtonRTMColor(String value) { this.m_RAMButtonRTMColor = value; }
    public void setRAMButtonRTMFontSize(String value) { this.m_RAMButtonRTMFontSize = value; }
    public void setRAMButtonRTMFontFile(String value) { this.m_RAMButtonRTMFontFile = value; }
    /**
     * Default panel setters; the highlight-data setter among them writes a field declared near the
     * top of the class.
     */
    public void set_reader_default_panel_background(String value) { this.m__reader_default_panel_background = value; }
    public void set_reader_default_panel_color(String value) { this.m__reader_default_panel_color = value; }
    public void set_reader_default_panel_divider(String value) { this.m__reader_default_panel_divider = value; }
    public void set_reader_default_panel_metadata(String value) { this.m__reader_default_panel_metadata = value; }
    public void setmReaderDefaultPanelHighlightData(String value) { this.m_ReaderDefaultPanelHighlightData = value; }
    public void set_reader_default_panel_actions(String value) { this.m__reader_default_panel_actions = value; }
    /**
     * Three font sizes share the one font face set just after them.
     */
    public void setDefaultPanelHeaderFontSize(String value) { this.m_DefaultPanelHeaderFontSize = value; }
    public void setDefaultPanelChapterFontSize(String value) { this.m_DefaultPanelChapterFontSize = value; }
    public void setDefaultPanelPageFontSize(String value) { this.m_DefaultPanelPageFontSize = value; }
    public void setDefaultPanelFontFace(String value) { this.m_DefaultPanelFontFace = value; }
    /**
     * Setters for tabs, bookmarks, the thumbnail panel and the image caption.
     */
    public void set_reader_tab_background(String value) { this.m__reader_tab_background = value; }
    public void set_reader_tab_color(String value) { this.m__reader_tab_color = value; }
    public void set_reader_bookmark_default_color(String value) { this.m__reader_bookmark_default_color = value; }
    public void set_reader_bookmark_selected_color(String value) { this.m__reader_bookmark_selected_color = value; }
    public void set_reader_thumbnail_panel_background(String value) { this.m__reader_thumbnail_panel_background = value; }
    public void set_reader_thumbnail_panel_color(String value) { this.m__reader_thumbnail_panel_color = value; }
    public void set_reader_thumbnail_panel_selection(String value) { this.m__reader_thumbnail_panel_selection = value; }
    public void setThumbnailPanelFontSize(String value) { this.m_ThumbnailPanelFontSize = value; }
    public void setThumbnailPanelFontFace(String value) { this.m_ThumbnailPanelFontFace = value; }
    public void setImageCaptionMainBackgroundColor(String value) { this.m_ImageCaptionMainBackgroundColor = value; }
    public void setImageCaptionTextColor(String value) { this.m_ImageCaptionTextColor = value; }
    public void setImageCaptionBackgroundColor(String value) { this.m_ImageCaptionBackgroundColor = value; }
    /**
     * The note and TOC tab setters use the m-prefixed form, like the logo colour setters, and
     * their fields are declared near the top of the class.
     */
    public void setmReaderNoteBackground(String value) { this.m_ReaderNoteBackground = value; }
    public void setmReaderNoteColor(String value) { this.m_ReaderNoteColor = value; }
    public void setmReaderNoteImportantColor(String value) { this.m_ReaderNoteImportantColor = value; }
    public void setmReaderNoteNormalColor(String value) { this.m_ReaderNoteNormalColor = value; }
    public void setmTocSelectedTabBackground(String value) { this.m_TocSelectedTabBackground = value; }
    public void setmTocSelectedTabColor(String value) { this.m_TocSelectedTabColor = value; }
    public void setmTocUnSelectedTabBackground(String value) { this.m_TocUnSelectedTabBackground = value; }
    public void setmTocUnSelectedTabColor(String value) { this.m_TocUnSelectedTabColor = value; }
    /**
     * Pen tool background and selection setters.
     */
    public void setReaderPentoolBackground(String value) { this.m_ReaderPentoolBackground = value; }
    public void setReaderPentoolSelection(String value) { this.m_ReaderPentoolSelection = value; }
    /**
     * Login setters, in the same order as the login fields.
     */
    public void setLoginBackground(String value) { this.m_LoginBackground = value; }
    public void setLoginHeaderColor(String value) { this.m_LoginHeaderColor = value; }
    public void setLoginHeaderBackground(String value) { this.m_LoginHeaderBackground = value; }
    public void setLoginHeaderFontSize(String value) { this.m_LoginHeaderFontSize = value; }
    public void setLoginHeaderFontFace(String value) { this.m_LoginHeaderFontFace = value; }
    public void setLoginInputColor(String value) { this.m_LoginInputColor = value; }
    public void setLoginInputBorderColor(String value) { this.m_LoginInputBorderColor = value; }
    public void setLoginInputFontSize(String value) { this.m_LoginInputFontSize = value; }
    public void setLoginInputFontFace(String value) { this.m_LoginInputFontFace = value; }
    /**
     * The toggle icon colour setter sits among the login setters but writes a field declared with
     * the note and TOC values, not a login field.
     */
    public void setmToggleIconColor(String value) { this.m_ToggleIconColor = value; }
    /**
     * The forgot-password link, other links and button each take the same four values: colour,
     * background, font size and font face.
     */
    public void setLoginForgotPasswordColor(String value) { this.m_LoginForgotPasswordColor = value; }
    public void setLoginForgotPasswordBackground(String value) { this.m_LoginForgotPasswordBackground = value; }
    public void setLoginForgotPasswordFontSize(String value) { this.m_LoginForgotPasswordFontSize = value; }
    public void setLoginForgotPasswordFontFace(String value) { this.m_LoginForgotPasswordFontFace = value; }
    public void setLoginOtherLinkColor(String value) { this.m_LoginOtherLinkColor = value; }
    public void setLoginOtherLinkBackground(String value) { this.m_LoginOtherLinkBackground = value; }
    public void setLoginOtherLinkFontSize(String value) { this.m_LoginOtherLinkFontSize = value; }
    public void setLoginOtherLinkFontFace(String value) { this.m_LoginOtherLinkFontFace = value; }
    public void setLoginButtonColor(String value) { this.m_LoginButtonColor = value; }
    public void setLoginButtonBackground(String value) { this.m_LoginButtonBackground = value; }
    public void setLoginButtonFontSize(String value) { this.m_LoginButtonFontSize = value; }
    public void setLoginButtonFontFace(String value) { this.m_LoginButtonFontFace = value; }
    /**
     * Profile setters follow the same four-value pattern as login, for header, username, email
     * link and button.
     */
    public void setProfileBackground(String value) { this.m_ProfileBackground = value; }
    public void setProfileHeaderColor(String value) { this.m_ProfileHeaderColor = value; }
    public void setProfileHeaderBackground(String value) { this.m_ProfileHeaderBackground = value; }
    public void setProfileHeaderFontSize(String value) { this.m_ProfileHeaderFontSize = value; }
    public void setProfileHeaderFontFace(String value) { this.m_ProfileHeaderFontFace = value; }
    public void setProfileUsernameColor(String value) { this.m_ProfileUsernameColor = value; }
    public void setProfileUsernameBackground(String value) { this.m_ProfileUsernameBackground = value; }
    public void setProfileUsernameFontSize(String value) { this.m_ProfileUsernameFontSize = value; }
    public void setProfileUsernameFontFace(String value) { this.m_ProfileUsernameFontFace = value; }
    public void setProfileEmailLinkColor(String value) { this.m_ProfileEmailLinkColor = value; }
    public void setProfileEmailLinkBackground(String value) { this.m_ProfileEmailLinkBackground = value; }
    public void setProfileEmailLinkFontSize(String value) { this.m_ProfileEmailLinkFontSize = value; }
    public void setProfileEmailLinkFontFace(String value) { this.m_ProfileEmailLinkFontFace = value; }
    /**
     * Last group: profile button colour, background, font size and font face; like every setter
     * here, each returns nothing and changes only its own field.
     */
    public void setProfileButtonColor(String value) { this.m_ProfileButtonColor = value; }
    public void setProfileButtonBackground(String value) { this.m_ProfileButtonBackground = value; }
    public void setProfileButtonFontSize(String value) { this.m_ProfileButtonFontSize = value; }
    public void setProfileButtonFontFace(String value) { this.m_ProfileButtonFontFace = value; }
}
