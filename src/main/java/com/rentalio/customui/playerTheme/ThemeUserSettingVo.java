package com.rentalio.customui.playerTheme;

public class ThemeUserSettingVo {
    private String m_BookShelfHeader;
    private String m_BookShelfIconsColor;
    private String m_SideMenuBackground;
    private String m_SideMenuDottedLine;
    private String m_SideMenuHeaderTitleColor;
    private String m_SideMenuHeaderTitleBackground;
    private String m_SideMenuHeaderTitleFontSize;
    private String m_SideMenuHeaderTitleFontFace;
    private String m_SideMenuCategoryItemColor;
    private String m_SideMenuCategoryItemIconColor;
    private String m_SideMenuCategoryItemBackground;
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
    private String m_BookShelfDownloadedArea;
    private String m_BookShelfUsertxt;
    private String m_BookCollectionBackground;
    private String m_BookCollectionColor;
    private String m_BookShelfFontSize;
    private String m_BookShelfHeaderFontSize;
    private String m_BookShelfHeaderFontFace;
    private String m_DownloadColor;
    private String m_DownloadFontSize;
    private String m__bookshelf_book_selection_background;
    private String m__bookshelf_book_selection_color;
    private String m_BookSelectedBorderColor;
    private String m_BookUnselectedBorderColor;
    private String m__bookshelf_book_detail_background;
    private String m__bookshelf_book_detail_color;
    private String m_BookShelfFooter;
    private String m_BookShelfPoweredByKitaboo;
    private String m__bookshelf_btnLaunch_background;
    private String m__bookshelf_btnLaunch_color;
    private String m__bookshelf_btnDelete_background;
    private String m__bookshelf_btnDelete_color;
    private String m__bookshelf_btnStatistics_background;
    private String m__bookshelf_btnStatistics_color;
    private String m__reader_header;
    private String m_ReaderFooter;
    private String m__reader_icon_background;
    private String m__reader_icon_color;
    private String m__reader_icon_selected_background;
    private String m__reader_icon_selected_color;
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
    private String m__reader_default_panel_background;
    private String m__reader_default_panel_color;
    private String m__reader_default_panel_divider;
    private String m__reader_default_panel_metadata;
    private String m__reader_default_panel_actions;
    private String m_DefaultPanelHeaderFontSize;
    private String m_DefaultPanelChapterFontSize;
    private String m_DefaultPanelPageFontSize;
    private String m_DefaultPanelFontFace;
    private String m__reader_tab_background;
    private String m__reader_tab_color;
    private String m__reader_bookmark_default_color;
    private String m__reader_bookmark_selected_color;
    private String m__reader_thumbnail_panel_background;
    private String m__reader_thumbnail_panel_color;
    private String m__reader_thumbnail_panel_selection;
    private String m_ThumbnailPanelFontSize;
    private String m_ThumbnailPanelFontFace;
    private String m_ImageCaptionMainBackgroundColor;
    private String m_ImageCaptionTextColor;
    private String m_ImageCaptionBackgroundColor;
    private String m_ReaderPentoolBackground;
    private String m_ReaderPentoolSelection;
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
    public void setmKitabooLogoColor(String a0) { }
    public void setmKitabooTextColor(String a0) { }
    public void setmKitabooMainColor(String a0) { }
    public void setBookShelfHeader(String a0) { this.m_BookShelfHeader = a0; }
    public void setBookShelfIconsColor(String a0) { this.m_BookShelfIconsColor = a0; }
    public void setSideMenuBackground(String a0) { this.m_SideMenuBackground = a0; }
    public void setSideMenuDottedLine(String a0) { this.m_SideMenuDottedLine = a0; }
    public void setSideMenuHeaderTitleColor(String a0) { this.m_SideMenuHeaderTitleColor = a0; }
    public void setSideMenuHeaderTitleBackground(String a0) { this.m_SideMenuHeaderTitleBackground = a0; }
    public void setSideMenuHeaderTitleFontSize(String a0) { this.m_SideMenuHeaderTitleFontSize = a0; }
    public void setSideMenuHeaderTitleFontFace(String a0) { this.m_SideMenuHeaderTitleFontFace = a0; }
    public void setSideMenuCategoryItemColor(String a0) { this.m_SideMenuCategoryItemColor = a0; }
    public void setSideMenuCategoryItemIconColor(String a0) { this.m_SideMenuCategoryItemIconColor = a0; }
    public void setSideMenuCategoryItemBackground(String a0) { this.m_SideMenuCategoryItemBackground = a0; }
    public void setSideMenuCategoryItemSelectedBackground(String a0) { this.m_SideMenuCategoryItemSelectedBackground = a0; }
    public void setSideMenuCategoryItemFontSize(String a0) { this.m_SideMenuCategoryItemFontSize = a0; }
    public void setSideMenuCategoryItemFontFace(String a0) { this.m_SideMenuCategoryItemFontFace = a0; }
    public void setSideMenuProfileSettingColor(String a0) { this.m_SideMenuProfileSettingColor = a0; }
    public void setSideMenuProfileSettingBackground(String a0) { this.m_SideMenuProfileSettingBackground = a0; }
    public void setSideMenuProfileSettingIconColor(String a0) { this.m_SideMenuProfileSettingIconColor = a0; }
    public void setSideMenuProfileSettingFontSize(String a0) { this.m_SideMenuProfileSettingFontSize = a0; }
    public void setSideMenuProfileSettingFontFace(String a0) { this.m_SideMenuProfileSettingFontFace = a0; }
    public void setSideMenuSignOutColor(String a0) { this.m_SideMenuSignOutColor = a0; }
    public void setSideMenuSignOutBackground(String a0) { this.m_SideMenuSignOutBackground = a0; }
    public void setSideMenuSignOutIconColor(String a0) { this.m_SideMenuSignOutIconColor = a0; }
    public void setSideMenuSignOutFontSize(String a0) { this.m_SideMenuSignOutFontSize = a0; }
    public void setSideMenuSignOutFontFace(String a0) { this.m_SideMenuSignOutFontFace = a0; }
    public void setBookShelfDownloadedArea(String a0) { this.m_BookShelfDownloadedArea = a0; }
    public void setBookShelfUsertxt(String a0) { this.m_BookShelfUsertxt = a0; }
    public void setBookCollectionBackground(String a0) { this.m_BookCollectionBackground = a0; }
    public void setBookCollectionColor(String a0) { this.m_BookCollectionColor = a0; }
    public void setBookShelfFontSize(String a0) { this.m_BookShelfFontSize = a0; }
    public void setBookShelfHeaderFontSize(String a0) { this.m_BookShelfHeaderFontSize = a0; }
    public void setBookShelfHeaderFontFace(String a0) { this.m_BookShelfHeaderFontFace = a0; }
    public void setDownloadColor(String a0) { this.m_DownloadColor = a0; }
    public void setDownloadFontSize(String a0) { this.m_DownloadFontSize = a0; }
    public void set_bookshelf_book_selection_background(String a0) { this.m__bookshelf_book_selection_background = a0; }
    public void set_bookshelf_book_selection_color(String a0) { this.m__bookshelf_book_selection_color = a0; }
    public void setBookSelectedBorderColor(String a0) { this.m_BookSelectedBorderColor = a0; }
    public void setBookUnselectedBorderColor(String a0) { this.m_BookUnselectedBorderColor = a0; }
    public void set_bookshelf_book_detail_background(String a0) { this.m__bookshelf_book_detail_background = a0; }
    public void set_bookshelf_book_detail_color(String a0) { this.m__bookshelf_book_detail_color = a0; }
    public void setBookShelfFooter(String a0) { this.m_BookShelfFooter = a0; }
    public void setBookShelfPoweredByKitaboo(String a0) { this.m_BookShelfPoweredByKitaboo = a0; }
    public void set_bookshelf_btnLaunch_background(String a0) { this.m__bookshelf_btnLaunch_background = a0; }
    public void set_bookshelf_btnLaunch_color(String a0) { this.m__bookshelf_btnLaunch_color = a0; }
    public void set_bookshelf_btnDelete_background(String a0) { this.m__bookshelf_btnDelete_background = a0; }
    public void set_bookshelf_btnDelete_color(String a0) { this.m__bookshelf_btnDelete_color = a0; }
    public void set_bookshelf_btnStatistics_background(String a0) { this.m__bookshelf_btnStatistics_background = a0; }
    public void set_bookshelf_btnStatistics_color(String a0) { this.m__bookshelf_btnStatistics_color = a0; }
    public void set_reader_header(String a0) { this.m__reader_header = a0; }
    public void setReaderFooter(String a0) { this.m_ReaderFooter = a0; }
    public void set_reader_icon_background(String a0) { this.m__reader_icon_background = a0; }
    public void set_reader_icon_color(String a0) { this.m__reader_icon_color = a0; }
    public void set_reader_icon_selected_background(String a0) { this.m__reader_icon_selected_background = a0; }
    public void set_reader_icon_selected_color(String a0) { this.m__reader_icon_selected_color = a0; }
    public void setRAMBGBackground(String a0) { this.m_RAMBGBackground = a0; }
    public void setRAMBGBorderColor(String a0) { this.m_RAMBGBorderColor = a0; }
    public void setRAMTitleBackground(String a0) { this.m_RAMTitleBackground = a0; }
    public void setRAMTitleColor(String a0) { this.m_RAMTitleColor = a0; }
    public void setRAMTitleFontSize(String a0) { this.m_RAMTitleFontSize = a0; }
    public void setRAMTitleFontFile(String a0) { this.m_RAMTitleFontFile = a0; }
    public void setRAMCloseBackground(String a0) { this.m_RAMCloseBackground = a0; }
    public void setRAMCloseColor(String a0) { this.m_RAMCloseColor = a0; }
    public void setRAMCloseFontSize(String a0) { this.m_RAMCloseFontSize = a0; }
    public void setRAMCloseFontFile(String a0) { this.m_RAMCloseFontFile = a0; }
    public void setRAMOptionTextBackground(String a0) { this.m_RAMOptionTextBackground = a0; }
    public void setRAMOptionTextColor(String a0) { this.m_RAMOptionTextColor = a0; }
    public void setRAMOptionTextFontSize(String a0) { this.m_RAMOptionTextFontSize = a0; }
    public void setRAMOptionTextFontFile(String a0) { this.m_RAMOptionTextFontFile = a0; }
    public void setRAMButtonLMRBackground(String a0) { this.m_RAMButtonLMRBackground = a0; }
    public void setRAMButtonLMRBorderColor(String a0) { this.m_RAMButtonLMRBorderColor = a0; }
    public void setRAMButtonLMRIconColor(String a0) { this.m_RAMButtonLMRIconColor = a0; }
    public void setRAMButtonLMRIconBorderColor(String a0) { this.m_RAMButtonLMRIconBorderColor = a0; }
    public void setRAMButtonLMRColor(String a0) { this.m_RAMButtonLMRColor = a0; }
    public void setRAMButtonLMRFontSize(String a0) { this.m_RAMButtonLMRFontSize = a0; }
    public void setRAMButtonLMRFontFile(String a0) { this.m_RAMButtonLMRFontFile = a0; }
    public void setRAMButtonAutoPlayBackground(String a0) { this.m_RAMButtonAutoPlayBackground = a0; }
    public void setRAMButtonAutoPlayBorderColor(String a0) { this.m_RAMButtonAutoPlayBorderColor = a0; }
    public void setRAMButtonAutoPlayIconColor(String a0) { this.m_RAMButtonAutoPlayIconColor = a0; }
    public void setRAMButtonAutoPlayIconBorderColor(String a0) { this.m_RAMButtonAutoPlayIconBorderColor = a0; }
    public void setRAMButtonAutoPlayColor(String a0) { this.m_RAMButtonAutoPlayColor = a0; }
    public void setRAMButtonAutoPlayFontSize(String a0) { this.m_RAMButtonAutoPlayFontSize = a0; }
    public void setRAMButtonAutoPlayFontFile(String a0) { this.m_RAMButtonAutoPlayFontFile = a0; }
    public void setRAMButtonRTMBackground(String a0) { this.m_RAMButtonRTMBackground = a0; }
    public void setRAMButtonRTMBorderColor(String a0) { this.m_RAMButtonRTMBorderColor = a0; }
    public void setRAMButtonRTMIconColor(String a0) { this.m_RAMButtonRTMIconColor = a0; }
    public void setRAMButtonRTMIconBorderColor(String a0) { this.m_RAMButtonRTMIconBorderColor = a0; }
    public void setRAMButtonRTMColor(String a0) { this.m_RAMButtonRTMColor = a0; }
    public void setRAMButtonRTMFontSize(String a0) { this.m_RAMButtonRTMFontSize = a0; }
    public void setRAMButtonRTMFontFile(String a0) { this.m_RAMButtonRTMFontFile = a0; }
    public void set_reader_default_panel_background(String a0) { this.m__reader_default_panel_background = a0; }
    public void set_reader_default_panel_color(String a0) { this.m__reader_default_panel_color = a0; }
    public void set_reader_default_panel_divider(String a0) { this.m__reader_default_panel_divider = a0; }
    public void set_reader_default_panel_metadata(String a0) { this.m__reader_default_panel_metadata = a0; }
    public void setmReaderDefaultPanelHighlightData(String a0) { }
    public void set_reader_default_panel_actions(String a0) { this.m__reader_default_panel_actions = a0; }
    public void setDefaultPanelHeaderFontSize(String a0) { this.m_DefaultPanelHeaderFontSize = a0; }
    public void setDefaultPanelChapterFontSize(String a0) { this.m_DefaultPanelChapterFontSize = a0; }
    public void setDefaultPanelPageFontSize(String a0) { this.m_DefaultPanelPageFontSize = a0; }
    public void setDefaultPanelFontFace(String a0) { this.m_DefaultPanelFontFace = a0; }
    public void set_reader_tab_background(String a0) { this.m__reader_tab_background = a0; }
    public void set_reader_tab_color(String a0) { this.m__reader_tab_color = a0; }
    public void set_reader_bookmark_default_color(String a0) { this.m__reader_bookmark_default_color = a0; }
    public void set_reader_bookmark_selected_color(String a0) { this.m__reader_bookmark_selected_color = a0; }
    public void set_reader_thumbnail_panel_background(String a0) { this.m__reader_thumbnail_panel_background = a0; }
    public void set_reader_thumbnail_panel_color(String a0) { this.m__reader_thumbnail_panel_color = a0; }
    public void set_reader_thumbnail_panel_selection(String a0) { this.m__reader_thumbnail_panel_selection = a0; }
    public void setThumbnailPanelFontSize(String a0) { this.m_ThumbnailPanelFontSize = a0; }
    public void setThumbnailPanelFontFace(String a0) { this.m_ThumbnailPanelFontFace = a0; }
    public void setImageCaptionMainBackgroundColor(String a0) { this.m_ImageCaptionMainBackgroundColor = a0; }
    public void setImageCaptionTextColor(String a0) { this.m_ImageCaptionTextColor = a0; }
    public void setImageCaptionBackgroundColor(String a0) { this.m_ImageCaptionBackgroundColor = a0; }
    public void setmReaderNoteBackground(String a0) { }
    public void setmReaderNoteColor(String a0) { }
    public void setmReaderNoteImportantColor(String a0) { }
    public void setmReaderNoteNormalColor(String a0) { }
    public void setmTocSelectedTabBackground(String a0) { }
    public void setmTocSelectedTabColor(String a0) { }
    public void setmTocUnSelectedTabBackground(String a0) { }
    public void setmTocUnSelectedTabColor(String a0) { }
    public void setReaderPentoolBackground(String a0) { this.m_ReaderPentoolBackground = a0; }
    public void setReaderPentoolSelection(String a0) { this.m_ReaderPentoolSelection = a0; }
    public void setLoginBackground(String a0) { this.m_LoginBackground = a0; }
    public void setLoginHeaderColor(String a0) { this.m_LoginHeaderColor = a0; }
    public void setLoginHeaderBackground(String a0) { this.m_LoginHeaderBackground = a0; }
    public void setLoginHeaderFontSize(String a0) { this.m_LoginHeaderFontSize = a0; }
    public void setLoginHeaderFontFace(String a0) { this.m_LoginHeaderFontFace = a0; }
    public void setLoginInputColor(String a0) { this.m_LoginInputColor = a0; }
    public void setLoginInputBorderColor(String a0) { this.m_LoginInputBorderColor = a0; }
    public void setLoginInputFontSize(String a0) { this.m_LoginInputFontSize = a0; }
    public void setLoginInputFontFace(String a0) { this.m_LoginInputFontFace = a0; }
    public void setmToggleIconColor(String a0) { }
    public void setLoginForgotPasswordColor(String a0) { this.m_LoginForgotPasswordColor = a0; }
    public void setLoginForgotPasswordBackground(String a0) { this.m_LoginForgotPasswordBackground = a0; }
    public void setLoginForgotPasswordFontSize(String a0) { this.m_LoginForgotPasswordFontSize = a0; }
    public void setLoginForgotPasswordFontFace(String a0) { this.m_LoginForgotPasswordFontFace = a0; }
    public void setLoginOtherLinkColor(String a0) { this.m_LoginOtherLinkColor = a0; }
    public void setLoginOtherLinkBackground(String a0) { this.m_LoginOtherLinkBackground = a0; }
    public void setLoginOtherLinkFontSize(String a0) { this.m_LoginOtherLinkFontSize = a0; }
    public void setLoginOtherLinkFontFace(String a0) { this.m_LoginOtherLinkFontFace = a0; }
    public void setLoginButtonColor(String a0) { this.m_LoginButtonColor = a0; }
    public void setLoginButtonBackground(String a0) { this.m_LoginButtonBackground = a0; }
    public void setLoginButtonFontSize(String a0) { this.m_LoginButtonFontSize = a0; }
    public void setLoginButtonFontFace(String a0) { this.m_LoginButtonFontFace = a0; }
    public void setProfileBackground(String a0) { this.m_ProfileBackground = a0; }
    public void setProfileHeaderColor(String a0) { this.m_ProfileHeaderColor = a0; }
    public void setProfileHeaderBackground(String a0) { this.m_ProfileHeaderBackground = a0; }
    public void setProfileHeaderFontSize(String a0) { this.m_ProfileHeaderFontSize = a0; }
    public void setProfileHeaderFontFace(String a0) { this.m_ProfileHeaderFontFace = a0; }
    public void setProfileUsernameColor(String a0) { this.m_ProfileUsernameColor = a0; }
    public void setProfileUsernameBackground(String a0) { this.m_ProfileUsernameBackground = a0; }
    public void setProfileUsernameFontSize(String a0) { this.m_ProfileUsernameFontSize = a0; }
    public void setProfileUsernameFontFace(String a0) { this.m_ProfileUsernameFontFace = a0; }
    public void setProfileEmailLinkColor(String a0) { this.m_ProfileEmailLinkColor = a0; }
    public void setProfileEmailLinkBackground(String a0) { this.m_ProfileEmailLinkBackground = a0; }
    public void setProfileEmailLinkFontSize(String a0) { this.m_ProfileEmailLinkFontSize = a0; }
    public void setProfileEmailLinkFontFace(String a0) { this.m_ProfileEmailLinkFontFace = a0; }
    public void setProfileButtonColor(String a0) { this.m_ProfileButtonColor = a0; }
    public void setProfileButtonBackground(String a0) { this.m_ProfileButtonBackground = a0; }
    public void setProfileButtonFontSize(String a0) { this.m_ProfileButtonFontSize = a0; }
    public void setProfileButtonFontFace(String a0) { this.m_ProfileButtonFontFace = a0; }
}
