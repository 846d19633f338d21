/*
 * Stores process-wide theme settings as strings, mostly colors, font sizes and font faces going by
 * their field names, for the bookshelf, side menu, reader, read-aloud menu, login and profile
 * screens, plus feature flags and a re-login time. The one instance comes from getInstance, and
 * each field is read and written through a plain getter and setter. setDefaultThemeColor loads a
 * client's theme JSON through Utils.getJsonString, walks its sections and calls the matching
 * setter only for keys Utils.hasValue reports present, so absent keys keep whatever the field
 * already holds.
 */
package com.rentalio.commons.utils;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The constructor is private and only getInstance creates an object, so all callers share the
 * fields of sharedInstance. A value written by one screen is what every later caller of the same
 * getter sees, and nothing here copies or snapshots the settings.
 */
public class ThemeConfiguration {

    /**
     * Null until the first getInstance call. Nothing in this class clears it, so the object and
     * every value set on it last as long as the class stays loaded.
     */
    private static ThemeConfiguration sharedInstance;
    /**
     * The font and theme JSON locations and their checksums have no initializer and stay null
     * until their setters run. setDefaultThemeColor neither reads nor writes these four fields, so
     * any code that relies on them must set them itself.
     */
    private String fontJsonUrl;
    private String fontJsonCheckSum;
    private String themeJsonUrl;
    private String themeJsonCheckSum;
    /**
     * Feature switches with fixed starting values: note, UGC share, pen, search, both review flags
     * and the four teacher/student note and highlight flags start true, while highlight, analytics
     * and auto log-off start false. setDefaultThemeColor never touches them; they change only
     * through their setters.
     */
    private boolean isNoteEnabled = true;
    /**
     * Starts false even though the two highlight sub-flags below start true. No code here links
     * them, so each getter reports its own field on its own and callers must combine them if they
     * need a joint answer.
     */
    private boolean isHighlightEnabled = false;
    private boolean isUgcShareEnabled = true;
    private boolean highlightStudentStudentEnable = true;
    private boolean highlightTeacherStudentEnable = true;
    private boolean noteStudentStudentEnable = true;
    private boolean noteTeacherStudentEnable = true;
    private boolean isPenEnabled = true;
    private boolean isSearchEnabled = true;
    private boolean isTeacherPenToolReviewEnabled = true;
    private boolean isStudentReviewEnabled = true;
    private boolean isAnalyticsEnabled = false;
    private boolean isAutoLogOffEnabled = false;
    /**
     * Plain int with no initializer, so it reads 0 until setReLoginTime is called. No unit or
     * range is checked here, and negative values are stored as given.
     */
    private int reLoginTime;
    /**
     * The bookshelf strings from here on start from ThemeColorConstant values, so each getter has
     * a value even when no theme JSON has been loaded or a key is absent. setDefaultThemeColor
     * replaces one only where the JSON supplies its key.
     */
    private String bookShelfHeader = ThemeColorConstant.BOOKSHELF_HEADER_BACKGROUND;
    private String bookShelfDownloadedArea = ThemeColorConstant.BOOKSHELF_CAROUSEL_BACKGROUND;
    private String bookShelfFooter = ThemeColorConstant.BOOKSHELF_FOOTER_BACKGROUND;
    private String bookShelfIconsColor = ThemeColorConstant.BOOKSHELF_HEADER_COLOR;
    private String bookShelfUsertxt = ThemeColorConstant.BOOKSHELF_CAROUSEL_COLOR;
    private String bookShelfPoweredByKitaboo = ThemeColorConstant.BOOKSHELF_FOOTER_COLOR;
    /**
     * These five bookshelf fields have no initializer and read as null until a setter runs. Of
     * them, setDefaultThemeColor fills only bookShelfFontColor, from the bookshelf header's
     * FONTCOLOR key, so callers of the other four getters must allow for null.
     */
    private String bookShelfBookshelfBack;
    private String bookshelfClientLogoUrl;
    private String bookshelfInstituteLogoUrl;
    private String bookShelfSubHeader;
    private String bookShelfFontColor;
    /**
     * Card styling, replaced from the bookshelf CARD object: BACKGROUND, FONTCOLOR, ICON_COLOR,
     * DIVIDERCOLOR and FONT_FACE each map to one of these fields. The title-tag background has no
     * key in setDefaultThemeColor and keeps its constant unless set directly.
     */
    private String bookShelfCardBackground = ThemeColorConstant.BOOKSHELF_CARD_BACKGROUND;
    private String bookshelfCardTitleTagBackground = ThemeColorConstant.BOOKSHELF_CARD_TITLETAGBACKGROUND;
    private String bookShelfCardFontColor = ThemeColorConstant.BOOKSHELF_CARD_FONTCOLOR;
    private String bookShelfCardIconColor = ThemeColorConstant.BOOKSHELF_CARD_ICONCOLOR;
    private String bookShelfCardDividerColor = ThemeColorConstant.BOOKSHELF_CARD_DIVIDERCOLOR;
    private String bookShelfCardFontFace = ThemeColorConstant.BOOKSHELF_CARD_FONT_FACE;
    /**
     * Filled from the ICON_SELECTED value inside the bookshelf HEADER object, where that key is
     * read as a plain value rather than as the nested object the reader section expects under the
     * same key.
     */
    private String bookshelfSelectedIconColor = ThemeColorConstant.BOOKSHELF_HEADER_SELECTED_ICON_COLOR;
    /**
     * Selected-book colors come from the SELECTED_BOOK object's BACKGROUND and COLOR keys; the two
     * border colors further down come from the same object.
     */
    private String bookShelfSelectionBackground = ThemeColorConstant.BOOKSHELF_SELECTED_BOOK_BACKGROUND;
    private String bookShelfSelectionColor = ThemeColorConstant.BOOKSHELF_SELECTED_BOOK_COLOR;
    /**
     * Book-detail colors come from the BOOK_DETAILS object's BACKGROUND and COLOR keys.
     */
    private String bookShelfBookDetailBackground = ThemeColorConstant.BOOKSHELF_BOOK_DETAILS_BACKGROUND;
    private String bookShelfBookDetailColor = ThemeColorConstant.BOOKSHELF_BOOK_DETAILS_COLOR;
    /**
     * Launch button colors, filled from the LAUNCH object nested under the bookshelf BUTTONS
     * object.
     */
    private String bookShelfBtnLaunchBackground = ThemeColorConstant.BOOKSHELF_BUTTON_LAUNCH_BACKGROUND;
    private String bookShelfBtnLaunchColor = ThemeColorConstant.BOOKSHELF_BUTTON_LAUNCH_COLOR;
    /**
     * Although named for delete, these two fields are filled from the ARCHIVE object under
     * BUTTONS, and they start from the ARCHIVE constants.
     */
    private String bookShelfBtnDeleteBackground = ThemeColorConstant.BOOKSHELF_BUTTON_ARCHIVE_BACKGROUND;
    private String bookShelfBtnDeleteColor = ThemeColorConstant.BOOKSHELF_BUTTON_ARCHIVE_COLOR;
    /**
     * Statistics button colors, from the STATISTICS object under the bookshelf BUTTONS object.
     */
    private String bookShelfBtnStatisticsBackground = ThemeColorConstant.BOOKSHELF_BUTTON_STATISTIC_BACKGROUND;
    private String bookShelfBtnStatisticsColor = ThemeColorConstant.BOOKSHELF_BUTTON_STATISTIC_COLOR;
    /**
     * Reader header background. setDefaultThemeColor reads the reader HEADER key as a single
     * value, not an object, and passes it to set_reader_header.
     */
    private String readerHeader = ThemeColorConstant.READER_HEADER_BACKGROUND;
    /**
     * Reader icon colors: the unselected pair comes from the reader ICON object and the selected
     * pair from the reader ICON_SELECTED object, each through its BACKGROUND and COLOR keys.
     */
    private String readerIconBackground = ThemeColorConstant.READER_ICON_BACKGROUND;
    private String readerIconColor = ThemeColorConstant.READER_ICON_COLOR;
    private String readerIconSelectedBackground = ThemeColorConstant.READER_ICON_SELECTED_BACKGROUND;
    private String readerIconSelectedColor = ThemeColorConstant.READER_ICON_SELECTED_COLOR;
    /**
     * Default panel colors come from the reader DEFAULT_PANEL object's BACKGROUND, COLOR, DIVIDER,
     * METADATA and ACTION keys, in the order these five fields are declared.
     */
    private String readerDefaultPanelBackground = ThemeColorConstant.READER_DEFAULT_PANEL_BACKGROUND;
    private String readerDefaultPanelColor = ThemeColorConstant.READER_DEFAULT_PANEL_COLOR;
    private String readerDefaultPanelDivider = ThemeColorConstant.READER_DEFAULT_PANEL_DIVIDER;
    private String readerDefaultPanelMetadata = ThemeColorConstant.READER_DEFAULT_PANEL_METADATA;
    private String readerDefaultPanelActions = ThemeColorConstant.READER_DEFAULT_PANEL_ACTION;
    /**
     * Tab colors come from the reader TAB object's BACKGROUND and COLOR keys.
     */
    private String readerTabBackground = ThemeColorConstant.READER_TAB_BACKGROUND;
    private String readerTabColor = ThemeColorConstant.READER_TAB_COLOR;
    /**
     * Bookmark colors come from the reader BOOKMARK object: its COLOR key sets the default color
     * and its SELECTED key the selected color.
     */
    private String readerBookmarkDefaultColor = ThemeColorConstant.READER_BOOKMARK_COLOR;
    private String readerBookmarkSelectedColor = ThemeColorConstant.READER_BOOKMARK_SELECTED_COLOR;
    /**
     * Thumbnail panel colors come from the THUMBNAIL_PANEL object's BACKGROUND, COLOR and
     * SELECTION keys; the same object also supplies the thumbnail font size and face declared
     * further down.
     */
    private String readerThumbnailPanelBackground = ThemeColorConstant.READER_THUMBNAIL_PANEL_BACKGROUND;
    private String readerThumbnailPanelColor = ThemeColorConstant.READER_THUMBNAIL_PANEL_COLOR;
    private String readerThumbnailPanelSelection = ThemeColorConstant.READER_THUMBNAIL_PANEL_SELECTION;
    /**
     * The reader fields from here through readerMenuIconBackground, apart from readerFont and
     * readerFooter, have no initializer, and setDefaultThemeColor never sets them. Their getters
     * therefore return null until some caller uses the matching setter.
     */
    private String readerPanelHeader;
    private String readerPanelColumn2;
    private String readerSecondColumn;
    private String readerTabSelection;
    private String readerMenuSelection;
    private String readerMenuNote;
    private String readerPoweredByKitaboo;
    /**
     * The only theme field initialized with a literal string instead of a ThemeColorConstant
     * value; no JSON key feeds it.
     */
    private String readerFont = "#000000";
    /**
     * Reader footer, read from the reader object's FOOTER key as a single value, unlike the
     * bookshelf FOOTER, which is an object.
     */
    private String readerFooter = ThemeColorConstant.READER_FOOTER_BACKGROUND;
    private String readerPanelSelection;
    private String readerMenuIconSelect;
    private String readerMenuIconsColor;
    private String readerMenuIconBackground;

    /**
     * Caption colors from the reader IMAGE_CAPTION object: COLOR sets the text color,
     * IMAGE_BACKGROUND sets readerImageCaptionBackgroundColor, and the plain BACKGROUND key sets
     * the main background.
     */
    private String readerImageCaptionTextColor = ThemeColorConstant.READER_IMAGE_CAPTION_COLOR;
    private String readerImageCaptionBackgroundColor = ThemeColorConstant.READER_IMAGE_CAPTION_IMAGE_BACKGROUND;
    private String readerImageCaptionMainBackgroundColor = ThemeColorConstant.READER_IMAGE_CAPTION_BACKGROUND;

    /**
     * Exposed as getProfileSettingBackgroundColor and setProfileSettingBackgroundColor. It is a
     * different field from sideMenuBackground below, which is the one setDefaultThemeColor fills
     * from the SIDE_MENU_ITEM BACKGROUND key.
     */
    private String sideMenuBackgroundColor = ThemeColorConstant.BOOKSHELF_SIDE_MENU_BACKGROUND;
    /**
     * profileIconColor and profileSettingColor are separate from the sideMenuProfileSetting
     * fields. setDefaultThemeColor does not write them, so they keep their constants unless set
     * directly.
     */
    private String profileIconColor = ThemeColorConstant.BOOKSHELF_SIDE_MENU_ICON_COLOR;
    private String profileSettingColor = ThemeColorConstant.BOOKSHELF_SIDE_MENU_COLOR;

    /**
     * Collection colors come from the CAROUSEL object's COLLECTION_BACKGROUND and COLLECTION_COLOR
     * keys.
     */
    private String bookCollectionBackground = ThemeColorConstant.BOOK_COLLECTION_BACKGROUND;
    private String bookCollectionColor = ThemeColorConstant.BOOK_COLLECTION_BACKGROUND_COLOR;

    /**
     * Download-all color and font size come from the bookshelf DOWNLOAD_ALL object's COLOR and
     * FONT_SIZE keys. The size is kept as a string, so any numeric parsing happens in the code
     * that reads it.
     */
    private String downloadColor = ThemeColorConstant.DOWNLOAD_ALL_COLOR;
    private String downloadFontSize = ThemeColorConstant.DOWNLOAD_ALL_FONT_SIZE;


    /**
     * Border colors come from the SELECTED_BOOK object: INNER_UNSELECTED_BACKGROUND sets the
     * unselected one and INNER_SELECTED_BACKGROUND the selected one.
     */
    private String bookUnselectedBorderColor = ThemeColorConstant.INNER_UNSELECTED_BACKGROUND_COLOR;
    private String bookSelectedBorderColor = ThemeColorConstant.INNER_SELECTED_BACKGROUND_COLOR;

    /**
     * Carousel text settings: FONT_SIZE and HEADER_FONT_SIZE in the CAROUSEL object set the two
     * sizes, and that object's FONT_FACE sets bookShelfHeaderFontFace, the only carousel face
     * field this class holds.
     */
    private String bookShelfFontSize = ThemeColorConstant.BOOKSHELF_CAROUSEL_FONT_SIZE;
    private String bookShelfHeaderFontSize = ThemeColorConstant.BOOKSHELF_CAROUSEL_HEADER_FONT_SIZE;
    private String bookShelfHeaderFontFace = ThemeColorConstant.DEFAULT_FONT_FACE;

    /**
     * Side menu container values: the SIDE_MENU_ITEM object's own BACKGROUND and DOTTED_LINE keys
     * set these two directly, with no nested object.
     */
    private String sideMenuBackground = ThemeColorConstant.SIDE_MENU_ITEM_BACKGROUND;
    private String sideMenuDottedLine = ThemeColorConstant.SIDE_MENU_ITEM_DOTTED_LINE;

    /**
     * Each side menu part below (header title, category item, profile setting, sign out) is a
     * nested object under SIDE_MENU_ITEM carrying COLOR, BACKGROUND, FONT_SIZE and FONT_FACE, plus
     * ICON_COLOR for all but the header title and SELECTED_BACKGROUND for category items. Every
     * face field in these groups starts at DEFAULT_FONT_FACE.
     */
    private String sideMenuHeaderTitleBackground = ThemeColorConstant.SIDE_MENU_ITEM_HEADER_TITLE_BACKGROUND;
    private String sideMenuHeaderTitleColor = ThemeColorConstant.SIDE_MENU_ITEM_HEADER_TITLE_COLOR;
    private String sideMenuHeaderTitleFontSize = ThemeColorConstant.SIDE_MENU_ITEM_HEADER_TITLE_FONT_SIZE;
    private String sideMenuHeaderTitleFontFace = ThemeColorConstant.DEFAULT_FONT_FACE;

    private String sideMenuCategoryItemBackground = ThemeColorConstant.SIDE_MENU_ITEM_CATEGORY_ITEM_BACKGROUND;
    private String sideMenuCategoryItemSelectedBackground = ThemeColorConstant.SIDE_MENU_ITEM_CATEGORY_ITEM_SELECTED_BACKGROUND;
    private String sideMenuCategoryItemIconColor = ThemeColorConstant.SIDE_MENU_ITEM_CATEGORY_ITEM_ICON_COLOR;
    private String sideMenuCategoryItemColor = ThemeColorConstant.SIDE_MENU_ITEM_CATEGORY_ITEM_COLOR;
    private String sideMenuCategoryItemFontSize = ThemeColorConstant.SIDE_MENU_ITEM_CATEGORY_ITEM_FONT_SIZE;
    private String sideMenuCategoryItemFontFace = ThemeColorConstant.DEFAULT_FONT_FACE;

    private String sideMenuProfileSettingBackground = ThemeColorConstant.SIDE_MENU_ITEM_PROFILE_SETTING_BACKGROUND;
    private String sideMenuProfileSettingIconColor = ThemeColorConstant.SIDE_MENU_ITEM_PROFILE_SETTING_ICON_COLOR;
    private String sideMenuProfileSettingColor = ThemeColorConstant.SIDE_MENU_ITEM_PROFILE_SETTING_COLOR;
    private String sideMenuProfileSettingFontSize = ThemeColorConstant.SIDE_MENU_ITEM_PROFILE_SETTING_FONT_SIZE;
    private String sideMenuProfileSettingFontFace = ThemeColorConstant.DEFAULT_FONT_FACE;

    private String sideMenuSignOutBackground = ThemeColorConstant.SIDE_MENU_ITEM_SIGN_OUT_BACKGROUND;
    private String sideMenuSignOutIconColor = ThemeColorConstant.SIDE_MENU_ITEM_SIGN_OUT_ICON_COLOR;
    private String sideMenuSignOutColor = ThemeColorConstant.SIDE_MENU_ITEM_SIGN_OUT_COLOR;
    private String sideMenuSignOutFontSize = ThemeColorConstant.SIDE_MENU_ITEM_SIGN_OUT_FONT_SIZE;
    private String sideMenuSignOutFontFace = ThemeColorConstant.DEFAULT_FONT_FACE;

    /**
     * Fields prefixed ram are filled from the reader READ_ALOUD_MENU object. These first two come
     * from an object stored under that menu's BACKGROUND key, which itself holds BACKGROUND and
     * BORDER_COLOR.
     */
    private String ramBgBackground = ThemeColorConstant.RAM_BG_BACKGROUND;
    private String ramBgBorderColor = ThemeColorConstant.RAM_BG_BORDER_COLOR;

    /**
     * Title values come from the HEADER_TITLE object under READ_ALOUD_MENU. The FontFile fields in
     * this and the following groups are set from the FONT_FACE key, the same key the FontFace
     * fields elsewhere use.
     */
    private String ramTitleBackground = ThemeColorConstant.RAM_BG_HEADER_TITLE_BACKGROUND;
    private String ramTitleColor = ThemeColorConstant.RAM_BG_ITEM_HEADER_TITLE_COLOR;
    private String ramTitleFontSize = ThemeColorConstant.RAM_BG_HEADER_TITLE_FONT_SIZE;
    private String ramTitleFontFile = ThemeColorConstant.DEFAULT_FONT_FACE;

    /**
     * Close control values come from the CLOSE_ICON object under READ_ALOUD_MENU, with the same
     * four keys as the title group.
     */
    private String ramCloseBackground = ThemeColorConstant.RAM_CLOSE_BACKGROUND;
    private String ramCloseColor = ThemeColorConstant.RAM_CLOSE_COLOR;
    private String ramCloseFontSize = ThemeColorConstant.RAM_CLOSE_SIZE;
    private String ramCloseFontFile = ThemeColorConstant.DEFAULT_FONT_FACE;

    /**
     * Option text values come from the OPTION_TEXT object under READ_ALOUD_MENU, with the same
     * four keys as the title group.
     */
    private String ramOptionTextBackground = ThemeColorConstant.RAM_OPTION_TEXT_BACKGROUND;
    private String ramOptionTextColor = ThemeColorConstant.RAM_OPTION_TEXT_COLOR;
    private String ramOptionTextFontSize = ThemeColorConstant.RAM_OPTION_TEXT_FONT_SIZE;
    private String ramOptionTextFontFile = ThemeColorConstant.DEFAULT_FONT_FACE;

    /**
     * The three button groups come from objects under READ_ALOUD_MENU's BUTTONS: Lmr fields from
     * LET_ME_READ, AutoPlay fields from AUTO_PLAY and Rtm fields from READ_TO_ME, each reading
     * BACKGROUND, BORDER_COLOR, ICON_COLOR, ICON_BORDER_COLOR, COLOR, FONT_SIZE and FONT_FACE.
     */
    private String ramButtonLmrBackground = ThemeColorConstant.RAM_BUTTON_LMR_BACKGROUND;
    private String ramButtonLmrBorderColor = ThemeColorConstant.RAM_BUTTON_LMR_BORDER_COLOR;
    private String ramButtonLmrIconColor = ThemeColorConstant.RAM_BUTTON_LMR_ICON_COLOR;
    private String ramButtonLmrIconBorderColor = ThemeColorConstant.RAM_BUTTON_LMR_ICON_BORDER_COLOR;
    private String ramButtonLmrColor = ThemeColorConstant.RAM_BUTTON_LMR_COLOR;
    private String ramButtonLmrFontSize = ThemeColorConstant.RAM_BUTTON_LMR_FONT_SIZE;
    private String ramButtonLmrFontFile = ThemeColorConstant.DEFAULT_FONT_FACE;

    private String ramButtonAutoPlayBackground = ThemeColorConstant.RAM_BUTTON_AUTO_PLAY_BACKGROUND;
    private String ramButtonAutoPlayBorderColor = ThemeColorConstant.RAM_BUTTON_AUTO_PLAY_BORDER_COLOR;
    private String ramButtonAutoPlayIconColor = ThemeColorConstant.RAM_BUTTON_AUTO_PLAY_ICON_COLOR;
    private String ramButtonAutoPlayIconBorderColor = ThemeColorConstant.RAM_BUTTON_AUTO_PLAY_ICON_BORDER_COLOR;
    private String ramButtonAutoPlayColor = ThemeColorConstant.RAM_BUTTON_AUTO_PLAY_COLOR;
    private String ramButtonAutoPlayFontSize = ThemeColorConstant.RAM_BUTTON_AUTO_PLAY_FONT_SIZE;
    private String ramButtonAutoPlayFontFile = ThemeColorConstant.DEFAULT_FONT_FACE;

    private String ramButtonRtmBackground = ThemeColorConstant.RAM_BUTTON_RTM_BACKGROUND;
    private String ramButtonRtmBorderColor = ThemeColorConstant.RAM_BUTTON_RTM_BORDER_COLOR;
    private String ramButtonRtmIconColor = ThemeColorConstant.RAM_BUTTON_RTM_ICON_COLOR;
    private String ramButtonRtmIconBorderColor = ThemeColorConstant.RAM_BUTTON_RTM_ICON_BORDER_COLOR;
    private String ramButtonRtmColor = ThemeColorConstant.RAM_BUTTON_RTM_COLOR;
    private String ramButtonRtmFontSize = ThemeColorConstant.RAM_BUTTON_RTM_FONT_SIZE;
    private String ramButtonRtmFontFile = ThemeColorConstant.DEFAULT_FONT_FACE;


    /**
     * Default panel text sizes and face come from the reader DEFAULT_PANEL object's
     * HEADER_FONT_SIZE, CHAPTER_FONT_SIZE, PAGE_FONT_SIZE and FONT_FACE keys.
     */
    private String defaultPanelHeaderFontSize = ThemeColorConstant.DEFAULT_PANEL_HEADER_FONT_SIZE;
    private String defaultPanelChapterFontSize = ThemeColorConstant.DEFAULT_PANEL_CHAPTER_FONT_SIZE;
    private String defaultPanelPageFontSize = ThemeColorConstant.DEFAULT_PANEL_PAGE_FONT_SIZE;
    private String defaultPanelFontFace = ThemeColorConstant.DEFAULT_FONT_FACE;

    /**
     * Thumbnail panel size and face come from the THUMBNAIL_PANEL object's FONT_SIZE and FONT_FACE
     * keys.
     */
    private String thumbnailPanelFontSize = ThemeColorConstant.TUMNAIL_PANEL_FONT_SIZE;
    private String thumbnailPanelFontFace = ThemeColorConstant.DEFAULT_FONT_FACE;

    /**
     * No JSON key maps to this field in setDefaultThemeColor, so it keeps its constant unless
     * setDefaultChapterNameColor is called.
     */
    private String defaultChapterNameColor = ThemeColorConstant.DEFAULT_CHAPTER_NAME_COLOR_VALUE;

    /**
     * Login page values come from the optional top-level LOGIN object: its own BACKGROUND sets
     * loginBackground, and nested HEADER, INPUT_BOX, FORGOT_PASSWORD, OTHER_LINK and BUTTONS
     * objects fill the groups below.
     */
    private String loginBackground = ThemeColorConstant.LOGIN_BACKGROUND;

    private String loginHeaderBackground = ThemeColorConstant.LOGIN_HEADER_BACKGROUND;
    private String loginHeaderColor = ThemeColorConstant.LOGIN_HEADER_COLOR;
    private String loginHeaderFontSize = ThemeColorConstant.LOGIN_HEADER_FONT_SIZE;
    private String loginHeaderFontFace = ThemeColorConstant.DEFAULT_FONT_FACE;

    /**
     * The input box group has no background field; INPUT_BOX supplies COLOR, BORDER_COLOR,
     * FONT_SIZE and FONT_FACE instead.
     */
    private String loginInputBorderColor = ThemeColorConstant.LOGIN_INPUT_BORDER_COLOR;
    private String loginInputColor = ThemeColorConstant.LOGIN_INPUT_COLOR;
    private String loginInputFontSize = ThemeColorConstant.LOGIN_INPUT_FONT_SIZE;
    private String loginInputFontFace = ThemeColorConstant.DEFAULT_FONT_FACE;


    private String loginForgotPasswordBackground = ThemeColorConstant.LOGIN_FORGOT_PASSWORD_BACKGROUND;
    private String loginForgotPasswordColor = ThemeColorConstant.LOGIN_FORGOT_PASSWORD_COLOR;
    private String loginForgotPasswordFontSize = ThemeColorConstant.LOGIN_FORGOT_PASSWORD_FONT_SIZE;
    private String loginForgotPasswordFontFace = ThemeColorConstant.DEFAULT_FONT_FACE;


    private String loginOtherLinkBackground = ThemeColorConstant.LOGIN_OTHER_LINK_BACKGROUND;
    private String loginOtherLinkColor = ThemeColorConstant.LOGIN_OTHER_LINK_COLOR;
    private String loginOtherLinkFontSize = ThemeColorConstant.LOGIN_OTHER_LINK_FONT_SIZE;
    private String loginOtherLinkFontFace = ThemeColorConstant.DEFAULT_FONT_FACE;

    /**
     * Filled from the LOGIN object's BUTTONS sub-object, which is looked up on the login object
     * and so is separate from the bookshelf BUTTONS object with the same key constant.
     */
    private String loginButtonBackground = ThemeColorConstant.LOGIN_BUTTON_BACKGROUND;
    private String loginButtonColor = ThemeColorConstant.LOGIN_BUTTON_COLOR;
    private String loginButtonFontSize = ThemeColorConstant.LOGIN_BUTTON_FONT_SIZE;
    private String loginButtonFontFace = ThemeColorConstant.DEFAULT_FONT_FACE;


    /**
     * Profile page values come from the optional top-level PROFILE_SETTING object, whose own
     * BACKGROUND and whose HEADER, USER_NAME, EMAIL_LINK and BUTTONS sub-objects fill the groups
     * below. The side menu uses the same key constant for a different object nested under
     * SIDE_MENU_ITEM.
     */
    private String profileBackground = ThemeColorConstant.PROFILE_BACKGROUND;

    private String profileHeaderBackground = ThemeColorConstant.PROFILE_HEADER_BACKGROUND;
    private String profileHeaderColor = ThemeColorConstant.PROFILE_HEADER_COLOR;
    private String profileHeaderFontSize = ThemeColorConstant.PROFILE_HEADER_FONT_SIZE;
    private String profileHeaderFontFace = ThemeColorConstant.DEFAULT_FONT_FACE;

    private String profileUsernameBackground = ThemeColorConstant.PROFILE_USERNAME_BACKGROUND;
    private String profileUsernameColor = ThemeColorConstant.PROFILE_USERNAME_COLOR;
    private String profileUsernameFontSize = ThemeColorConstant.PROFILE_USERNAME_FONT_SIZE;
    private String profileUsernameFontFace = ThemeColorConstant.DEFAULT_FONT_FACE;

    private String profileEmailLinkBackground = ThemeColorConstant.PROFILE_EMAIL_LINK_BACKGROUND;
    private String profileEmailLinkColor = ThemeColorConstant.PROFILE_EMAIL_LINK_COLOR;
    private String profileEmailLinkFontSize = ThemeColorConstant.PROFILE_EMAIL_LINK_FONT_SIZE;
    private String profileEmailLinkFontFace = ThemeColorConstant.DEFAULT_FONT_FACE;


    private String profileButtonBackground = ThemeColorConstant.PROFILE_BUTTON_BACKGROUND;
    private String profileButtonColor = ThemeColorConstant.PROFILE_BUTTON_COLOR;
    private String profileButtonFontSize = ThemeColorConstant.PROFILE_BUTTON_FONT_SIZE;
    private String profileButtonFontFace = ThemeColorConstant.DEFAULT_FONT_FACE;

    /**
     * Private so instances come only from getInstance; it does no work, leaving every field at its
     * declared default.
     */
    private ThemeConfiguration() {

    }

    /**
     * Creates the instance on the first call and returns the same object afterwards. The first
     * call therefore fixes the starting defaults, and every value set later accumulates on that
     * one object.
     */
    public static ThemeConfiguration getInstance() {
        if (sharedInstance == null) {
            sharedInstance = new ThemeConfiguration();
        }
        return sharedInstance;
    }

    /**
     * Holds the CAROUSEL COLLECTION_BACKGROUND value once a theme carrying it is loaded; otherwise
     * BOOK_COLLECTION_BACKGROUND or whatever a setter stored last.
     */
    public String getBookCollectionBackground() {
        return bookCollectionBackground;
    }

    /**
     * Mirrors the background getter: the CAROUSEL COLLECTION_COLOR value when loaded, else the
     * earlier value.
     */
    public String getBookCollectionColor() {
        return bookCollectionColor;
    }


    /**
     * Assigns without checking format or null; the theme loader calls it only when Utils.hasValue
     * finds COLLECTION_COLOR in the carousel object.
     */
    public void setBookCollectionColor(String bookCollectionColor) {
        this.bookCollectionColor = bookCollectionColor;
    }

    public void setBookCollectionBackground(String bookCollectionBackground) {
        this.bookCollectionBackground = bookCollectionBackground;
    }


    /**
     * Set from SELECTED_BOOK's INNER_SELECTED_BACKGROUND key; starts as
     * INNER_SELECTED_BACKGROUND_COLOR.
     */
    public String getBookSelectedBorderColor() {
        return bookSelectedBorderColor;
    }

    public void setBookSelectedBorderColor(String bookSelectedBorderColor) {
        this.bookSelectedBorderColor = bookSelectedBorderColor;
    }


    /**
     * Set from SELECTED_BOOK's INNER_UNSELECTED_BACKGROUND key; starts as
     * INNER_UNSELECTED_BACKGROUND_COLOR.
     */
    public String getBookUnselectedBorderColor() {
        return bookUnselectedBorderColor;
    }

    public void setBookUnselectedBorderColor(String bookUnselectedBorderColor) {
        this.bookUnselectedBorderColor = bookUnselectedBorderColor;
    }


    /**
     * The DOWNLOAD_ALL COLOR value when a theme supplies it, otherwise DOWNLOAD_ALL_COLOR or a
     * value set earlier.
     */
    public String getDownloadColor() {
        return downloadColor;
    }

    public void setDownloadColor(String downloadColor) {
        this.downloadColor = downloadColor;
    }

    /**
     * A string, not a number: the value is whatever Utils.getValueFromJsonObj returned for
     * DOWNLOAD_ALL FONT_SIZE, so callers convert it themselves.
     */
    public String getDownloadFontSize() {
        return downloadFontSize;
    }

    public void setDownloadFontSize(String downloadFontSize) {
        this.downloadFontSize = downloadFontSize;
    }

    /**
     * Null until setFontJsonCheckSum runs; nothing in this class compares it against any data.
     */
    public String getFontJsonCheckSum() {
        return fontJsonCheckSum;
    }

    public void setFontJsonCheckSum(String fontJsonCheckSum) {
        this.fontJsonCheckSum = fontJsonCheckSum;
    }

    /**
     * Null until set. The theme loader takes its JSON from Utils.getJsonString with themeClient,
     * not from this URL.
     */
    public String getFontJsonUrl() {
        return fontJsonUrl;
    }

    public void setFontJsonUrl(String fontJsonUrl) {
        this.fontJsonUrl = fontJsonUrl;
    }

    /**
     * Null until set; not consulted by setDefaultThemeColor.
     */
    public String getThemeJsonCheckSum() {
        return themeJsonCheckSum;
    }

    public void setThemeJsonCheckSum(String themeJsonCheckSum) {
        this.themeJsonCheckSum = themeJsonCheckSum;
    }

    /**
     * Null until set; setDefaultThemeColor does not read it.
     */
    public String getThemeJsonUrl() {
        return themeJsonUrl;
    }

    public void setThemeJsonUrl(String themeJsonUrl) {
        this.themeJsonUrl = themeJsonUrl;
    }

    /**
     * Holds the reader BOOKMARK object's SELECTED value after a theme load.
     */
    public String get_reader_bookmark_selected_color() {
        return readerBookmarkSelectedColor;
    }

    /**
     * Holds the reader BOOKMARK object's COLOR value after a theme load.
     */
    public String get_reader_bookmark_default_color() {
        return readerBookmarkDefaultColor;
    }

    /**
     * The snake_case accessors here write the camelCase fields declared above; the naming differs
     * but each writes the same field its getter returns.
     */
    public void set_reader_bookmark_selected_color(String bookmarkSelectedColor) {
        readerBookmarkSelectedColor = bookmarkSelectedColor;
    }

    public void set_reader_bookmark_default_color(String bookmarkDefaultColor) {
        readerBookmarkDefaultColor = bookmarkDefaultColor;
    }

    /**
     * Holds the THUMBNAIL_PANEL SELECTION value after a theme load.
     */
    public String get_reader_thumbnail_panel_selection() {
        return readerThumbnailPanelSelection;
    }

    /**
     * Holds the THUMBNAIL_PANEL COLOR value after a theme load.
     */
    public String get_reader_thumbnail_panel_color() {
        return readerThumbnailPanelColor;
    }

    /**
     * Holds the THUMBNAIL_PANEL BACKGROUND value after a theme load.
     */
    public String get_reader_thumbnail_panel_background() {
        return readerThumbnailPanelBackground;
    }

    public void set_reader_thumbnail_panel_selection(String thumbnailSelColor) {
        readerThumbnailPanelSelection = thumbnailSelColor;
    }

    public void set_reader_thumbnail_panel_color(String thumbnailColor) {
        readerThumbnailPanelColor = thumbnailColor;
    }

    public void set_reader_thumbnail_panel_background(String thumbnailBackGround) {
        readerThumbnailPanelBackground = thumbnailBackGround;
    }


    /**
     * Holds the reader TAB object's COLOR value after a theme load.
     */
    public String get_reader_tab_color() {
        return readerTabColor;
    }

    public void set_reader_tab_color(String readerTabColor) {
        this.readerTabColor = readerTabColor;
    }


    /**
     * Starts true and changes only through its setter; nothing here combines it with
     * getIsHighlightEnabled, which starts false.
     */
    public boolean isHighlightTeacherStudentEnable() {
        return highlightTeacherStudentEnable;
    }

    public void setHighlightTeacherStudentEnable(boolean highlightTeacherStudentEnable) {
        this.highlightTeacherStudentEnable = highlightTeacherStudentEnable;
    }

    /**
     * Same rule as the teacher-student flag: starts true and is an independent field.
     */
    public boolean isHighlightStudentStudentEnable() {
        return highlightStudentStudentEnable;
    }

    public void setHighlightStudentStudentEnable(boolean highlightStudentStudentEnable) {
        this.highlightStudentStudentEnable = highlightStudentStudentEnable;
    }

    /**
     * Starts true and is independent of getIsNoteEnabled, which also starts true.
     */
    public boolean isNoteTeacherStudentEnable() {
        return noteTeacherStudentEnable;
    }

    public void setNoteTeacherStudentEnable(boolean noteTeacherStudentEnable) {
        this.noteTeacherStudentEnable = noteTeacherStudentEnable;
    }

    /**
     * Starts true; changed only by the setter below.
     */
    public boolean isNoteStudentStudentEnable() {
        return noteStudentStudentEnable;
    }

    public void setNoteStudentStudentEnable(boolean noteStudentStudentEnable) {
        this.noteStudentStudentEnable = noteStudentStudentEnable;
    }

    /**
     * Uses a getIs prefix where the sub-flags above use is; it returns isNoteEnabled directly.
     */
    public boolean getIsNoteEnabled() {
        return isNoteEnabled;
    }

    public void setIsNoteEnabled(boolean isNoteEnabled) {
        this.isNoteEnabled = isNoteEnabled;
    }

    /**
     * Starts false, unlike most flags here.
     */
    public boolean getIsHighlightEnabled() {
        return isHighlightEnabled;
    }

    public void setIsHighlightEnabled(boolean isHighlightEnabled) {
        this.isHighlightEnabled = isHighlightEnabled;
    }

    /**
     * Starts true; no theme key feeds it.
     */
    public boolean getIsUgcShareEnabled() {
        return isUgcShareEnabled;
    }

    public void setIsUgcShareEnabled(boolean isUgcShareEnabled) {
        this.isUgcShareEnabled = isUgcShareEnabled;
    }

    /**
     * Starts true; no theme key feeds it.
     */
    public boolean getIsPenEnabled() {
        return isPenEnabled;
    }

    public void setIsPenEnabled(boolean isPenEnabled) {
        this.isPenEnabled = isPenEnabled;
    }

    /**
     * Starts true; no theme key feeds it.
     */
    public boolean getIsSearchEnabled() {
        return isSearchEnabled;
    }

    public void setIsSearchEnabled(boolean isSearchEnabled) {
        this.isSearchEnabled = isSearchEnabled;
    }

    /**
     * Starts true; independent of getIsStudentReviewEnabled.
     */
    public boolean getIsTeacherPenToolReviewEnabled() {
        return isTeacherPenToolReviewEnabled;
    }

    public void setIsTeacherPenToolReviewEnabled(boolean isTeacherPenToolReviewEnabled) {
        this.isTeacherPenToolReviewEnabled = isTeacherPenToolReviewEnabled;
    }

    /**
     * Starts true; independent of the teacher pen review flag.
     */
    public boolean getIsStudentReviewEnabled() {
        return isStudentReviewEnabled;
    }

    public void setIsStudentReviewEnabled(boolean isStudentReviewEnabled) {
        this.isStudentReviewEnabled = isStudentReviewEnabled;
    }

    /**
     * Starts false; nothing in this class turns it on.
     */
    public boolean getIsAnalyticsEnabled() {
        return isAnalyticsEnabled;
    }

    public void setIsAnalyticsEnabled(boolean isAnalyticsEnabled) {
        this.isAnalyticsEnabled = isAnalyticsEnabled;
    }

    /**
     * Starts false; set only through its setter.
     */
    public boolean getIsAutoLogOffEnabled() {
        return isAutoLogOffEnabled;
    }

    public void setIsAutoLogOffEnabled(boolean isAutoLogOffEnabled) {
        this.isAutoLogOffEnabled = isAutoLogOffEnabled;
    }

    /**
     * Returns 0 until setReLoginTime runs, since the int field has no initializer.
     */
    public int getReLoginTime() {
        return reLoginTime;
    }

    public void setReLoginTime(int reLoginTime) {
        this.reLoginTime = reLoginTime;
    }


    /**
     * Not written by setDefaultThemeColor; starts as BOOKSHELF_SIDE_MENU_ICON_COLOR.
     */
    public String getProfileIconColor() {
        return profileIconColor;
    }

    public void setProfileIconColor(String profileIconColor) {
        this.profileIconColor = profileIconColor;
    }

    /**
     * Not written by setDefaultThemeColor; starts as BOOKSHELF_SIDE_MENU_COLOR.
     */
    public String getProfileSettingColor() {
        return profileSettingColor;
    }

    public void setProfileSettingColor(String profileSettingColor) {
        this.profileSettingColor = profileSettingColor;
    }

    /**
     * Returns sideMenuBackgroundColor, so the getter and field names differ. That field starts as
     * BOOKSHELF_SIDE_MENU_BACKGROUND and the theme loader does not write it.
     */
    public String getProfileSettingBackgroundColor() {
        return sideMenuBackgroundColor;
    }

    /**
     * Writes sideMenuBackgroundColor, the same field the getter above reads, not
     * sideMenuBackground.
     */
    public void setProfileSettingBackgroundColor(String profileSettingBackgroundColor) {
        this.sideMenuBackgroundColor = profileSettingBackgroundColor;
    }

    /**
     * Holds SELECTED_BOOK BACKGROUND after a theme load.
     */
    public String get_bookshelf_book_selection_background() {
        return bookShelfSelectionBackground;
    }

    public void set_bookshelf_book_selection_background(
            String background) {
        this.bookShelfSelectionBackground = background;
    }

    /**
     * Holds SELECTED_BOOK COLOR after a theme load.
     */
    public String get_bookshelf_book_selection_color() {
        return bookShelfSelectionColor;
    }

    public void set_bookshelf_book_selection_color(String color) {
        this.bookShelfSelectionColor = color;
    }

    /**
     * Holds the CARD object's FONTCOLOR value after a theme load.
     */
    public String getBookShelfCardFontColor() {
        return bookShelfCardFontColor;
    }

    public void setBookShelfCardFontColor(String bookShelfCardFontColor) {
        this.bookShelfCardFontColor = bookShelfCardFontColor;
    }

    /**
     * Holds the CARD object's ICON_COLOR value after a theme load.
     */
    public String getBookShelfCardIconColor() {
        return bookShelfCardIconColor;
    }

    public void setBookShelfCardIconColor(String bookShelfCardIconColor) {
        this.bookShelfCardIconColor = bookShelfCardIconColor;
    }

    /**
     * Holds the CARD object's DIVIDERCOLOR value after a theme load.
     */
    public String getBookShelfCardDividerColor() {
        return bookShelfCardDividerColor;
    }

    public void setBookShelfCardDividerColor(String bookShelfCardDividerColor) {
        this.bookShelfCardDividerColor = bookShelfCardDividerColor;
    }

    /**
     * Holds BOOK_DETAILS BACKGROUND after a theme load.
     */
    public String get_bookshelf_book_detail_background() {
        return bookShelfBookDetailBackground;
    }

    public void set_bookshelf_book_detail_background(
            String background) {
        this.bookShelfBookDetailBackground = background;
    }

    /**
     * Holds BOOK_DETAILS COLOR after a theme load.
     */
    public String get_bookshelf_book_detail_color() {
        return bookShelfBookDetailColor;
    }

    public void set_bookshelf_book_detail_color(String color) {
        this.bookShelfBookDetailColor = color;
    }

    /**
     * Holds the LAUNCH object's BACKGROUND from under the bookshelf BUTTONS object.
     */
    public String get_bookshelf_btnLaunch_background() {
        return bookShelfBtnLaunchBackground;
    }

    public void set_bookshelf_btnLaunch_background(
            String background) {
        this.bookShelfBtnLaunchBackground = background;
    }

    /**
     * Holds the LAUNCH object's COLOR from under the bookshelf BUTTONS object.
     */
    public String get_bookshelf_btnLaunch_color() {
        return bookShelfBtnLaunchColor;
    }

    public void set_bookshelf_btnLaunch_color(String color) {
        this.bookShelfBtnLaunchColor = color;
    }

    /**
     * Holds the ARCHIVE object's BACKGROUND; the delete name and the archive key refer to the same
     * field.
     */
    public String get_bookshelf_btnDelete_background() {
        return bookShelfBtnDeleteBackground;
    }

    public void set_bookshelf_btnDelete_background(
            String background) {
        this.bookShelfBtnDeleteBackground = background;
    }

    /**
     * Holds the ARCHIVE object's COLOR.
     */
    public String get_bookshelf_btnDelete_color() {
        return bookShelfBtnDeleteColor;
    }

    public void set_bookshelf_btnDelete_color(String color) {
        this.bookShelfBtnDeleteColor = color;
    }

    /**
     * Holds the STATISTICS object's BACKGROUND.
     */
    public String get_bookshelf_btnStatistics_background() {
        return bookShelfBtnStatisticsBackground;
    }

    public void set_bookshelf_btnStatistics_background(
            String background) {
        this.bookShelfBtnStatisticsBackground = background;
    }

    /**
     * Holds the STATISTICS object's COLOR.
     */
    public String get_bookshelf_btnStatistics_color() {
        return bookShelfBtnStatisticsColor;
    }

    public void set_bookshelf_btnStatistics_color(String color) {
        this.bookShelfBtnStatisticsColor = color;
    }

    /**
     * Holds the reader HEADER value. Unlike the bookshelf header, the reader's HEADER key holds
     * the value itself rather than an object.
     */
    public String get_reader_header() {
        return readerHeader;
    }

    public void set_reader_header(String readerHeader) {
        this.readerHeader = readerHeader;
    }

    /**
     * Holds the reader ICON object's BACKGROUND.
     */
    public String get_reader_icon_background() {
        return readerIconBackground;
    }

    public void set_reader_icon_background(String readerIconBackground) {
        this.readerIconBackground = readerIconBackground;
    }

    /**
     * Holds the reader ICON object's COLOR.
     */
    public String get_reader_icon_color() {
        return readerIconColor;
    }

    public void set_reader_icon_color(String readerIconColor) {
        this.readerIconColor = readerIconColor;
    }

    /**
     * Holds the reader ICON_SELECTED object's BACKGROUND.
     */
    public String get_reader_icon_selected_background() {
        return readerIconSelectedBackground;
    }

    public void set_reader_icon_selected_background(
            String readerIconSelectedBackground) {
        this.readerIconSelectedBackground = readerIconSelectedBackground;
    }

    /**
     * Holds the reader ICON_SELECTED object's COLOR.
     */
    public String get_reader_icon_selected_color() {
        return readerIconSelectedColor;
    }

    public void set_reader_icon_selected_color(String readerIconSelectedColor) {
        this.readerIconSelectedColor = readerIconSelectedColor;
    }

    /**
     * Holds DEFAULT_PANEL BACKGROUND.
     */
    public String get_reader_default_panel_background() {
        return readerDefaultPanelBackground;
    }

    public void set_reader_default_panel_background(
            String readerDefaultPanelBackground) {
        this.readerDefaultPanelBackground = readerDefaultPanelBackground;
    }

    /**
     * Holds DEFAULT_PANEL COLOR.
     */
    public String get_reader_default_panel_color() {
        return readerDefaultPanelColor;
    }

    public void set_reader_default_panel_color(String readerDefaultPanelColor) {
        this.readerDefaultPanelColor = readerDefaultPanelColor;
    }

    /**
     * Holds DEFAULT_PANEL DIVIDER.
     */
    public String get_reader_default_panel_divider() {
        return readerDefaultPanelDivider;
    }

    public void set_reader_default_panel_divider(
            String readerDefaultPanelDivider) {
        this.readerDefaultPanelDivider = readerDefaultPanelDivider;
    }

    /**
     * Holds DEFAULT_PANEL METADATA.
     */
    public String get_reader_default_panel_metadata() {
        return readerDefaultPanelMetadata;
    }

    public void set_reader_default_panel_metadata(
            String readerDefaultPanelMetadata) {
        this.readerDefaultPanelMetadata = readerDefaultPanelMetadata;
    }

    /**
     * Holds DEFAULT_PANEL's ACTION value (singular key), stored in readerDefaultPanelActions.
     */
    public String get_reader_default_panel_actions() {
        return readerDefaultPanelActions;
    }

    public void set_reader_default_panel_actions(
            String readerDefaultPanelActions) {
        this.readerDefaultPanelActions = readerDefaultPanelActions;
    }

    /**
     * Holds the reader TAB object's BACKGROUND.
     */
    public String get_reader_tab_background() {
        return readerTabBackground;
    }

    public void set_reader_tab_background(String readerTabBackground) {
        this.readerTabBackground = readerTabBackground;
    }


    /**
     * Reads readerSecondColumn despite the different spelling in the method name; null until
     * setReaderSecondColoumn is called.
     */
    public String getReaderSecondColoumn() {
        return readerSecondColumn;
    }

    public void setReaderSecondColoumn(String readerSecondColoumn) {
        this.readerSecondColumn = readerSecondColoumn;
    }

    /**
     * Null until set; no theme key feeds it.
     */
    public String getReaderTabSelection() {
        return readerTabSelection;
    }

    public void setReaderTabSelection(String readerTabSelection) {
        this.readerTabSelection = readerTabSelection;
    }

    /**
     * Null until set; no theme key feeds it.
     */
    public String getReaderPanelColumn2() {
        return readerPanelColumn2;
    }

    public void setReaderPanelColumn2(String readerPanelColumn2) {
        this.readerPanelColumn2 = readerPanelColumn2;
    }

    /**
     * Null until set; no theme key feeds it.
     */
    public String getReaderPanelHeader() {
        return readerPanelHeader;
    }

    public void setReaderPanelHeader(String readerPanelHeader) {
        this.readerPanelHeader = readerPanelHeader;
    }

    /**
     * Null until set; no theme key feeds it.
     */
    public String getReaderMenuSelection() {
        return readerMenuSelection;
    }

    public void setReaderMenuSelection(String readerMenuSelection) {
        this.readerMenuSelection = readerMenuSelection;
    }

    public String getReaderMenuNote() {
        return readerMenuNote;
    }

    public void setReaderMenuNote(String readerMenuNote) {
        this.readerMenuNote = readerMenuNote;
    }

    public String getReaderPoweredByKitaboo() {
        return readerPoweredByKitaboo;
    }

    public void setReaderPoweredByKitaboo(String readerPoweredByKitaboo) {
        this.readerPoweredByKitaboo = readerPoweredByKitaboo;
    }

    /**
     * Starts as the literal given at the field; no theme key feeds it.
     */
    public String getReaderFont() {
        return readerFont;
    }

    public void setReaderFont(String readerFont) {
        this.readerFont = readerFont;
    }

    /**
     * The reader FOOTER value when present, otherwise READER_FOOTER_BACKGROUND or a value set
     * earlier.
     */
    public String getReaderFooter() {
        return readerFooter;
    }

    public void setReaderFooter(String readerFooter) {
        this.readerFooter = readerFooter;
    }

    /**
     * Null until set; this and the three menu icon getters below have no theme key.
     */
    public String getReaderPanelSelection() {
        return readerPanelSelection;
    }

    public void setReaderPanelSelection(String readerPanelSelection) {
        this.readerPanelSelection = readerPanelSelection;
    }

    public String getReaderMenuIconSelect() {
        return readerMenuIconSelect;
    }

    public void setReaderMenuIconSelect(String readerMenuIconSelect) {
        this.readerMenuIconSelect = readerMenuIconSelect;
    }

    public String getReaderMenuIconsColor() {
        return readerMenuIconsColor;
    }

    public void setReaderMenuIconsColor(String readerMenuIconsColor) {
        this.readerMenuIconsColor = readerMenuIconsColor;
    }

    public String getReaderMenuIconBackground() {
        return readerMenuIconBackground;
    }

    public void setReaderMenuIconBackground(String readerMenuIconBackground) {
        this.readerMenuIconBackground = readerMenuIconBackground;
    }

    /**
     * Holds the bookshelf header's ICON_SELECTED value; the setter name spells Iconcolor but
     * writes bookshelfSelectedIconColor.
     */
    public String getBookshelfSelectedIconcolor() {
        return bookshelfSelectedIconColor;
    }

    public void setBookshelfSelectedIconcolor(String bookshelfSelectedIconColor) {
        this.bookshelfSelectedIconColor = bookshelfSelectedIconColor;
    }

    /**
     * Holds the CARD FONT_FACE value; the method name is spelled Bookshlf but it reads
     * bookShelfCardFontFace.
     */
    public String getBookshlfCardFontFace() {
        return bookShelfCardFontFace;
    }

    public void setBookshlfCardFontFace(String bookShelfCardFontFace) {
        this.bookShelfCardFontFace = bookShelfCardFontFace;
    }

    /**
     * No theme key sets this; it keeps BOOKSHELF_CARD_TITLETAGBACKGROUND unless set directly.
     */
    public String getBookshelfCardTitleTagBackground() {
        return bookshelfCardTitleTagBackground;
    }

    public void setBookshelfCardTitleTagBackground(
            String bookshelfCardTitleTagBackground) {
        this.bookshelfCardTitleTagBackground = bookshelfCardTitleTagBackground;
    }

    /**
     * Holds IMAGE_CAPTION COLOR.
     */
    public String getImageCaptionTextColor() {
        return readerImageCaptionTextColor;
    }

    public void setImageCaptionTextColor(String captionTextColor) {
        this.readerImageCaptionTextColor = captionTextColor;
    }

    /**
     * Holds IMAGE_CAPTION IMAGE_BACKGROUND, not the plain BACKGROUND key.
     */
    public String getImageCaptionBackgroundColor() {
        return readerImageCaptionBackgroundColor;
    }

    public void setImageCaptionBackgroundColor(String captionBackgroundColor) {
        this.readerImageCaptionBackgroundColor = captionBackgroundColor;
    }

    /**
     * Holds IMAGE_CAPTION's plain BACKGROUND value.
     */
    public String getImageCaptionMainBackgroundColor() {
        return readerImageCaptionMainBackgroundColor;
    }

    public void setImageCaptionMainBackgroundColor(
            String captionMainBackgroundColor) {
        this.readerImageCaptionMainBackgroundColor = captionMainBackgroundColor;
    }

    /**
     * Holds the bookshelf HEADER object's BACKGROUND.
     */
    public String getBookShelfHeader() {
        return bookShelfHeader;
    }

    public void setBookShelfHeader(String bookHeaderBackgroundColor) {
        this.bookShelfHeader = bookHeaderBackgroundColor;
    }

    /**
     * Holds the CAROUSEL object's BACKGROUND.
     */
    public String getBookShelfDownloadedArea() {
        return bookShelfDownloadedArea;
    }

    public void setBookShelfDownloadedArea(String downloadedAreaColor) {
        this.bookShelfDownloadedArea = downloadedAreaColor;
    }

    /**
     * Holds the bookshelf FOOTER object's BACKGROUND.
     */
    public String getBookShelfFooter() {
        return bookShelfFooter;
    }

    public void setBookShelfFooter(String bookShelfFooterColor) {
        this.bookShelfFooter = bookShelfFooterColor;
    }

    /**
     * Holds the bookshelf HEADER object's ICON_COLOR.
     */
    public String getBookShelfIconsColor() {
        return bookShelfIconsColor;
    }

    public void setBookShelfIconsColor(String bookShelfIconsColor) {
        this.bookShelfIconsColor = bookShelfIconsColor;
    }

    /**
     * Holds the CAROUSEL object's COLOR.
     */
    public String getBookShelfUsertxt() {
        return bookShelfUsertxt;
    }

    public void setBookShelfUsertxt(String bookShelfUsertxt) {
        this.bookShelfUsertxt = bookShelfUsertxt;
    }

    /**
     * Holds the bookshelf FOOTER object's COLOR key, while the FOOTER BACKGROUND goes to
     * bookShelfFooter.
     */
    public String getBookShelfPoweredByKitaboo() {
        return bookShelfPoweredByKitaboo;
    }

    public void setBookShelfPoweredByKitaboo(String bookShelfPoweredByKitaboo) {
        this.bookShelfPoweredByKitaboo = bookShelfPoweredByKitaboo;
    }

    /**
     * Null until set; no theme key feeds it.
     */
    public String getBookShelfBookshelfBack() {
        return bookShelfBookshelfBack;
    }

    public void setBookShelfBookshelfBack(String bookShelfBookshelfBack) {
        this.bookShelfBookshelfBack = bookShelfBookshelfBack;
    }

    /**
     * Null until set; no theme key feeds it.
     */
    public String getBookShelfSubHeader() {
        return bookShelfSubHeader;
    }

    public void setBookShelfSubHeader(String bookShelfSubHeader) {
        this.bookShelfSubHeader = bookShelfSubHeader;
    }

    /**
     * Null until set; the theme loader does not supply logo locations.
     */
    public String getBookshelfInstituteLogoUrl() {
        return bookshelfInstituteLogoUrl;
    }

    public void setBookshelfInstituteLogoUrl(String bookshelfInstituteLogoUrl) {
        this.bookshelfInstituteLogoUrl = bookshelfInstituteLogoUrl;
    }

    /**
     * Null until set; the theme loader does not supply logo locations.
     */
    public String getBookshelfClientLogoUrl() {
        return bookshelfClientLogoUrl;
    }

    public void setBookshelfClientLogoUrl(String bookshelfClientLogoUrl) {
        this.bookshelfClientLogoUrl = bookshelfClientLogoUrl;
    }

    /**
     * Holds the CARD object's BACKGROUND.
     */
    public String getBookShelfCardBackground() {
        return bookShelfCardBackground;
    }

    public void setBookShelfCardBackground(String bookShelfCardBackground) {
        this.bookShelfCardBackground = bookShelfCardBackground;
    }

    /**
     * Null until the bookshelf HEADER object carries FONTCOLOR or this setter is called.
     */
    public String getBookShelfFontColor() {
        return bookShelfFontColor;
    }

    public void setBookShelfFontColor(String bookShelfFontColor) {
        this.bookShelfFontColor = bookShelfFontColor;
    }

    /**
     * No theme key feeds it; starts as DEFAULT_CHAPTER_NAME_COLOR_VALUE.
     */
    public String getDefaultChapterNameColor() {
        return defaultChapterNameColor;
    }

    public void setDefaultChapterNameColor(String defaultChapterNameColor) {
        this.defaultChapterNameColor = defaultChapterNameColor;
    }


    /**
     * Holds the CAROUSEL FONT_SIZE string.
     */
    public String getBookShelfFontSize() {
        return bookShelfFontSize;
    }

    public void setBookShelfFontSize(String bookShelfFontSize) {
        this.bookShelfFontSize = bookShelfFontSize;
    }

    /**
     * Holds the CAROUSEL HEADER_FONT_SIZE string.
     */
    public String getBookShelfHeaderFontSize() {
        return bookShelfHeaderFontSize;
    }

    public void setBookShelfHeaderFontSize(String bookShelfHeaderFontSize) {
        this.bookShelfHeaderFontSize = bookShelfHeaderFontSize;
    }

    /**
     * Holds CAROUSEL FONT_FACE despite Header in the name; starts as DEFAULT_FONT_FACE.
     */
    public String getBookShelfHeaderFontFace() {
        return bookShelfHeaderFontFace;
    }

    public void setBookShelfHeaderFontFace(String bookShelfHeaderFontFace) {
        this.bookShelfHeaderFontFace = bookShelfHeaderFontFace;
    }


    /**
     * Holds SIDE_MENU_ITEM's direct BACKGROUND value.
     */
    public String getSideMenuBackground() {
        return sideMenuBackground;
    }

    public void setSideMenuBackground(String sideMenuBackground) {
        this.sideMenuBackground = sideMenuBackground;
    }

    /**
     * Holds SIDE_MENU_ITEM's DOTTED_LINE value.
     */
    public String getSideMenuDottedLine() {
        return sideMenuDottedLine;
    }

    public void setSideMenuDottedLine(String sideMenuDottedLine) {
        this.sideMenuDottedLine = sideMenuDottedLine;
    }

    /**
     * Holds BACKGROUND from the HEADER_TITLE object under SIDE_MENU_ITEM.
     */
    public String getSideMenuHeaderTitleBackground() {
        return sideMenuHeaderTitleBackground;
    }

    public void setSideMenuHeaderTitleBackground(String sideMenuHeaderTitleBackground) {
        this.sideMenuHeaderTitleBackground = sideMenuHeaderTitleBackground;
    }

    /**
     * Holds COLOR from the side menu HEADER_TITLE object.
     */
    public String getSideMenuHeaderTitleColor() {
        return sideMenuHeaderTitleColor;
    }

    public void setSideMenuHeaderTitleColor(String sideMenuHeaderTitleColor) {
        this.sideMenuHeaderTitleColor = sideMenuHeaderTitleColor;
    }

    /**
     * Holds FONT_SIZE from the side menu HEADER_TITLE object, as a string.
     */
    public String getSideMenuHeaderTitleFontSize() {
        return sideMenuHeaderTitleFontSize;
    }

    public void setSideMenuHeaderTitleFontSize(String sideMenuHeaderTitleFontSize) {
        this.sideMenuHeaderTitleFontSize = sideMenuHeaderTitleFontSize;
    }

    /**
     * Holds FONT_FACE from the side menu HEADER_TITLE object.
     */
    public String getSideMenuHeaderTitleFontFace() {
        return sideMenuHeaderTitleFontFace;
    }

    public void setSideMenuHeaderTitleFontFace(String sideMenuHeaderTitleFontFace) {
        this.sideMenuHeaderTitleFontFace = sideMenuHeaderTitleFontFace;
    }

    /**
     * Category item values come from the CATEGORY_ITEM object under SIDE_MENU_ITEM; this one from
     * its BACKGROUND.
     */
    public String getSideMenuCategoryItemBackground() {
        return sideMenuCategoryItemBackground;
    }

    public void setSideMenuCategoryItemBackground(String sideMenuCategoryItemBackground) {
        this.sideMenuCategoryItemBackground = sideMenuCategoryItemBackground;
    }

    /**
     * From CATEGORY_ITEM SELECTED_BACKGROUND; category items are the only side menu part with a
     * selected background.
     */
    public String getSideMenuCategoryItemSelectedBackground() {
        return sideMenuCategoryItemSelectedBackground;
    }

    public void setSideMenuCategoryItemSelectedBackground(String sideMenuCategoryItemSelectedBackground) {
        this.sideMenuCategoryItemSelectedBackground = sideMenuCategoryItemSelectedBackground;
    }

    /**
     * Holds CATEGORY_ITEM ICON_COLOR.
     */
    public String getSideMenuCategoryItemIconColor() {
        return sideMenuCategoryItemIconColor;
    }

    public void setSideMenuCategoryItemIconColor(String sideMenuCategoryItemIconColor) {
        this.sideMenuCategoryItemIconColor = sideMenuCategoryItemIconColor;
    }

    /**
     * Holds CATEGORY_ITEM COLOR.
     */
    public String getSideMenuCategoryItemColor() {
        return sideMenuCategoryItemColor;
    }

    public void setSideMenuCategoryItemColor(String sideMenuCategoryItemColor) {
        this.sideMenuCategoryItemColor = sideMenuCategoryItemColor;
    }

    public String getSideMenuCategoryItemFontSize() {
        return sideMenuCategoryItemFontSize;
    }

    public void setSideMenuCategoryItemFontSize(String sideMenuCategoryItemFontSize) {
        this.sideMenuCategoryItemFontSize = sideMenuCategoryItemFontSize;
    }

    public String getSideMenuCategoryItemFontFace() {
        return sideMenuCategoryItemFontFace;
    }

    public void setSideMenuCategoryItemFontFace(String sideMenuCategoryItemFontFace) {
        this.sideMenuCategoryItemFontFace = sideMenuCategoryItemFontFace;
    }

    /**
     * From the PROFILE_SETTING object nested under SIDE_MENU_ITEM, not the top-level
     * PROFILE_SETTING object that feeds the profile page fields.
     */
    public String getSideMenuProfileSettingBackground() {
        return sideMenuProfileSettingBackground;
    }

    public void setSideMenuProfileSettingBackground(String sideMenuProfileSettingBackground) {
        this.sideMenuProfileSettingBackground = sideMenuProfileSettingBackground;
    }

    /**
     * Holds ICON_COLOR from the side menu PROFILE_SETTING object.
     */
    public String getSideMenuProfileSettingIconColor() {
        return sideMenuProfileSettingIconColor;
    }

    public void setSideMenuProfileSettingIconColor(String sideMenuProfileSettingIconColor) {
        this.sideMenuProfileSettingIconColor = sideMenuProfileSettingIconColor;
    }

    public String getSideMenuProfileSettingColor() {
        return sideMenuProfileSettingColor;
    }

    public void setSideMenuProfileSettingColor(String sideMenuProfileSettingColor) {
        this.sideMenuProfileSettingColor = sideMenuProfileSettingColor;
    }

    public String getSideMenuProfileSettingFontSize() {
        return sideMenuProfileSettingFontSize;
    }

    public void setSideMenuProfileSettingFontSize(String sideMenuProfileSettingFontSize) {
        this.sideMenuProfileSettingFontSize = sideMenuProfileSettingFontSize;
    }

    public String getSideMenuProfileSettingFontFace() {
        return sideMenuProfileSettingFontFace;
    }

    public void setSideMenuProfileSettingFontFace(String sideMenuProfileSettingFontFace) {
        this.sideMenuProfileSettingFontFace = sideMenuProfileSettingFontFace;
    }

    /**
     * Sign out values come from the SIGN_OUT object under SIDE_MENU_ITEM; this one from its
     * BACKGROUND.
     */
    public String getSideMenuSignOutBackground() {
        return sideMenuSignOutBackground;
    }

    public void setSideMenuSignOutBackground(String sideMenuSignOutBackground) {
        this.sideMenuSignOutBackground = sideMenuSignOutBackground;
    }

    /**
     * Holds SIGN_OUT ICON_COLOR.
     */
    public String getSideMenuSignOutIconColor() {
        return sideMenuSignOutIconColor;
    }

    public void setSideMenuSignOutIconColor(String sideMenuSignOutIconColor) {
        this.sideMenuSignOutIconColor = sideMenuSignOutIconColor;
    }

    public String getSideMenuSignOutColor() {
        return sideMenuSignOutColor;
    }

    public void setSideMenuSignOutColor(String sideMenuSignOutColor) {
        this.sideMenuSignOutColor = sideMenuSignOutColor;
    }

    public String getSideMenuSignOutFontSize() {
        return sideMenuSignOutFontSize;
    }

    public void setSideMenuSignOutFontSize(String sideMenuSignOutFontSize) {
        this.sideMenuSignOutFontSize = sideMenuSignOutFontSize;
    }

    public String getSideMenuSignOutFontFace() {
        return sideMenuSignOutFontFace;
    }

    public void setSideMenuSignOutFontFace(String sideMenuSignOutFontFace) {
        this.sideMenuSignOutFontFace = sideMenuSignOutFontFace;
    }

    /**
     * Path in the theme: READER, then READ_ALOUD_MENU, then its BACKGROUND object, then that
     * object's own BACKGROUND key.
     */
    public String getRAMBGBackground() {
        return ramBgBackground;
    }

    public void setRAMBGBackground(String ramBgBackground) {
        this.ramBgBackground = ramBgBackground;
    }

    /**
     * Path in the theme: READ_ALOUD_MENU's BACKGROUND object, then BORDER_COLOR.
     */
    public String getRAMBGBorderColor() {
        return ramBgBorderColor;
    }

    public void setRAMBGBorderColor(String ramBgBorderColor) {
        this.ramBgBorderColor = ramBgBorderColor;
    }

    /**
     * Holds BACKGROUND from the read-aloud HEADER_TITLE object.
     */
    public String getRAMTitleBackground() {
        return ramTitleBackground;
    }

    public void setRAMTitleBackground(String ramTitleBackground) {
        this.ramTitleBackground = ramTitleBackground;
    }

    public String getRAMTitleColor() {
        return ramTitleColor;
    }

    public void setRAMTitleColor(String ramTitleColor) {
        this.ramTitleColor = ramTitleColor;
    }

    public String getRAMTitleFontSize() {
        return ramTitleFontSize;
    }

    public void setRAMTitleFontSize(String ramTitleFontSize) {
        this.ramTitleFontSize = ramTitleFontSize;
    }

    /**
     * Holds FONT_FACE from the read-aloud HEADER_TITLE object; named FontFile but fed by the same
     * key as the face fields, and starts as DEFAULT_FONT_FACE.
     */
    public String getRAMTitleFontFile() {
        return ramTitleFontFile;
    }

    public void setRAMTitleFontFile(String ramTitleFontFile) {
        this.ramTitleFontFile = ramTitleFontFile;
    }

    /**
     * Holds BACKGROUND from the read-aloud CLOSE_ICON object.
     */
    public String getRAMCloseBackground() {
        return ramCloseBackground;
    }

    public void setRAMCloseBackground(String ramCloseBackground) {
        this.ramCloseBackground = ramCloseBackground;
    }

    public String getRAMCloseColor() {
        return ramCloseColor;
    }

    public void setRAMCloseColor(String ramCloseColor) {
        this.ramCloseColor = ramCloseColor;
    }

    public String getRAMCloseFontSize() {
        return ramCloseFontSize;
    }

    public void setRAMCloseFontSize(String ramCloseFontSize) {
        this.ramCloseFontSize = ramCloseFontSize;
    }

    public String getRAMCloseFontFile() {
        return ramCloseFontFile;
    }

    public void setRAMCloseFontFile(String ramCloseFontFile) {
        this.ramCloseFontFile = ramCloseFontFile;
    }

    /**
     * Holds BACKGROUND from the read-aloud OPTION_TEXT object.
     */
    public String getRAMOptionTextBackground() {
        return ramOptionTextBackground;
    }

    public void setRAMOptionTextBackground(String ramOptionTextBackground) {
        this.ramOptionTextBackground = ramOptionTextBackground;
    }

    public String getRAMOptionTextColor() {
        return ramOptionTextColor;
    }

    public void setRAMOptionTextColor(String ramOptionTextColor) {
        this.ramOptionTextColor = ramOptionTextColor;
    }

    public String getRAMOptionTextFontSize() {
        return ramOptionTextFontSize;
    }

    public void setRAMOptionTextFontSize(String ramOptionTextFontSize) {
        this.ramOptionTextFontSize = ramOptionTextFontSize;
    }

    public String getRAMOptionTextFontFile() {
        return ramOptionTextFontFile;
    }

    public void setRAMOptionTextFontFile(String ramOptionTextFontFile) {
        this.ramOptionTextFontFile = ramOptionTextFontFile;
    }

    /**
     * Holds BACKGROUND from the LET_ME_READ object under the read-aloud BUTTONS.
     */
    public String getRAMButtonLMRBackground() {
        return ramButtonLmrBackground;
    }

    public void setRAMButtonLMRBackground(String ramButtonLmrBackground) {
        this.ramButtonLmrBackground = ramButtonLmrBackground;
    }

    public String getRAMButtonLMRBorderColor() {
        return ramButtonLmrBorderColor;
    }

    public void setRAMButtonLMRBorderColor(String ramButtonLmrBorderColor) {
        this.ramButtonLmrBorderColor = ramButtonLmrBorderColor;
    }

    public String getRAMButtonLMRIconColor() {
        return ramButtonLmrIconColor;
    }

    public void setRAMButtonLMRIconColor(String ramButtonLmrIconColor) {
        this.ramButtonLmrIconColor = ramButtonLmrIconColor;
    }

    /**
     * Holds ICON_BORDER_COLOR from LET_ME_READ, a key only the three read-aloud buttons use.
     */
    public String getRAMButtonLMRIconBorderColor() {
        return ramButtonLmrIconBorderColor;
    }

    public void setRAMButtonLMRIconBorderColor(String ramButtonLmrIconBorderColor) {
        this.ramButtonLmrIconBorderColor = ramButtonLmrIconBorderColor;
    }

    public String getRAMButtonLMRColor() {
        return ramButtonLmrColor;
    }

    public void setRAMButtonLMRColor(String ramButtonLmrColor) {
        this.ramButtonLmrColor = ramButtonLmrColor;
    }

    public String getRAMButtonLMRFontSize() {
        return ramButtonLmrFontSize;
    }

    public void setRAMButtonLMRFontSize(String ramButtonLmrFontSize) {
        this.ramButtonLmrFontSize = ramButtonLmrFontSize;
    }

    public String getRAMButtonLMRFontFile() {
        return ramButtonLmrFontFile;
    }

    public void setRAMButtonLMRFontFile(String ramButtonLmrFontFile) {
        this.ramButtonLmrFontFile = ramButtonLmrFontFile;
    }

    /**
     * Holds BACKGROUND from the AUTO_PLAY object under the read-aloud BUTTONS.
     */
    public String getRAMButtonAutoPlayBackground() {
        return ramButtonAutoPlayBackground;
    }

    public void setRAMButtonAutoPlayBackground(String ramButtonAutoPlayBackground) {
        this.ramButtonAutoPlayBackground = ramButtonAutoPlayBackground;
    }

    public String getRAMButtonAutoPlayBorderColor() {
        return ramButtonAutoPlayBorderColor;
    }

    public void setRAMButtonAutoPlayBorderColor(String ramButtonAutoPlayBorderColor) {
        this.ramButtonAutoPlayBorderColor = ramButtonAutoPlayBorderColor;
    }

    public String getRAMButtonAutoPlayIconColor() {
        return ramButtonAutoPlayIconColor;
    }

    public void setRAMButtonAutoPlayIconColor(String ramButtonAutoPlayIconColor) {
        this.ramButtonAutoPlayIconColor = ramButtonAutoPlayIconColor;
    }

    public String getRAMButtonAutoPlayIconBorderColor() {
        return ramButtonAutoPlayIconBorderColor;
    }

    public void setRAMButtonAutoPlayIconBorderColor(String ramButtonAutoPlayIconBorderColor) {
        this.ramButtonAutoPlayIconBorderColor = ramButtonAutoPlayIconBorderColor;
    }

    public String getRAMButtonAutoPlayColor() {
        return ramButtonAutoPlayColor;
    }

    public void setRAMButtonAutoPlayColor(String ramButtonAutoPlayColor) {
        this.ramButtonAutoPlayColor = ramButtonAutoPlayColor;
    }

    public String getRAMButtonAutoPlayFontSize() {
        return ramButtonAutoPlayFontSize;
    }

    public void setRAMButtonAutoPlayFontSize(String ramButtonAutoPlayFontSize) {
        this.ramButtonAutoPlayFontSize = ramButtonAutoPlayFontSize;
    }

    public String getRAMButtonAutoPlayFontFile() {
        return ramButtonAutoPlayFontFile;
    }

    public void setRAMButtonAutoPlayFontFile(String ramButtonAutoPlayFontFile) {
        this.ramButtonAutoPlayFontFile = ramButtonAutoPlayFontFile;
    }

    /**
     * Holds BACKGROUND from the READ_TO_ME object under the read-aloud BUTTONS.
     */
    public String getRAMButtonRTMBackground() {
        return ramButtonRtmBackground;
    }

    public void setRAMButtonRTMBackground(String ramButtonRtmBackground) {
        this.ramButtonRtmBackground = ramButtonRtmBackground;
    }

    public String getRAMButtonRTMBorderColor() {
        return ramButtonRtmBorderColor;
    }

    public void setRAMButtonRTMBorderColor(String ramButtonRtmBorderColor) {
        this.ramButtonRtmBorderColor = ramButtonRtmBorderColor;
    }

    public String getRAMButtonRTMIconColor() {
        return ramButtonRtmIconColor;
    }

    public void setRAMButtonRTMIconColor(String ramButtonRtmIconColor) {
        this.ramButtonRtmIconColor = ramButtonRtmIconColor;
    }

    public String getRAMButtonRTMIconBorderColor() {
        return ramButtonRtmIconBorderColor;
    }

    public void setRAMButtonRTMIconBorderColor(String ramButtonRtmIconBorderColor) {
        this.ramButtonRtmIconBorderColor = ramButtonRtmIconBorderColor;
    }

    public String getRAMButtonRTMColor() {
        return ramButtonRtmColor;
    }

    public void setRAMButtonRTMColor(String ramButtonRtmColor) {
        this.ramButtonRtmColor = ramButtonRtmColor;
    }

    public String getRAMButtonRTMFontSize() {
        return ramButtonRtmFontSize;
    }

    public void setRAMButtonRTMFontSize(String ramButtonRtmFontSize) {
        this.ramButtonRtmFontSize = ramButtonRtmFontSize;
    }

    public String getRAMButtonRTMFontFile() {
        return ramButtonRtmFontFile;
    }

    public void setRAMButtonRTMFontFile(String ramButtonRtmFontFile) {
        this.ramButtonRtmFontFile = ramButtonRtmFontFile;
    }

    /**
     * Holds DEFAULT_PANEL HEADER_FONT_SIZE.
     */
    public String getDefaultPanelHeaderFontSize() {
        return defaultPanelHeaderFontSize;
    }

    public void setDefaultPanelHeaderFontSize(String defaultPanelHeaderFontSize) {
        this.defaultPanelHeaderFontSize = defaultPanelHeaderFontSize;
    }

    /**
     * Holds DEFAULT_PANEL CHAPTER_FONT_SIZE.
     */
    public String getDefaultPanelChapterFontSize() {
        return defaultPanelChapterFontSize;
    }

    public void setDefaultPanelChapterFontSize(String defaultPanelChapterFontSize) {
        this.defaultPanelChapterFontSize = defaultPanelChapterFontSize;
    }

    /**
     * Holds DEFAULT_PANEL PAGE_FONT_SIZE.
     */
    public String getDefaultPanelPageFontSize() {
        return defaultPanelPageFontSize;
    }

    public void setDefaultPanelPageFontSize(String defaultPanelPageFontSize) {
        this.defaultPanelPageFontSize = defaultPanelPageFontSize;
    }

    /**
     * Holds DEFAULT_PANEL FONT_FACE.
     */
    public String getDefaultPanelFontFace() {
        return defaultPanelFontFace;
    }

    public void setDefaultPanelFontFace(String defaultPanelFontFace) {
        this.defaultPanelFontFace = defaultPanelFontFace;
    }

    /**
     * Holds THUMBNAIL_PANEL FONT_SIZE.
     */
    public String getThumbnailPanelFontSize() {
        return thumbnailPanelFontSize;
    }

    public void setThumbnailPanelFontSize(String thumbnailPanelFontSize) {
        this.thumbnailPanelFontSize = thumbnailPanelFontSize;
    }

    /**
     * Holds THUMBNAIL_PANEL FONT_FACE.
     */
    public String getThumbnailPanelFontFace() {
        return thumbnailPanelFontFace;
    }

    public void setThumbnailPanelFontFace(String thumbnailPanelFontFace) {
        this.thumbnailPanelFontFace = thumbnailPanelFontFace;
    }

    /**
     * Holds the LOGIN object's direct BACKGROUND value.
     */
    public String getLoginBackground() {
        return loginBackground;
    }

    public void setLoginBackground(String loginBackground) {
        this.loginBackground = loginBackground;
    }

    /**
     * Holds BACKGROUND from the LOGIN HEADER object.
     */
    public String getLoginHeaderBackground() {
        return loginHeaderBackground;
    }

    public void setLoginHeaderBackground(String loginHeaderBackground) {
        this.loginHeaderBackground = loginHeaderBackground;
    }

    public String getLoginHeaderColor() {
        return loginHeaderColor;
    }

    public void setLoginHeaderColor(String loginHeaderColor) {
        this.loginHeaderColor = loginHeaderColor;
    }

    public String getLoginHeaderFontSize() {
        return loginHeaderFontSize;
    }

    public void setLoginHeaderFontSize(String loginHeaderFontSize) {
        this.loginHeaderFontSize = loginHeaderFontSize;
    }

    public String getLoginHeaderFontFace() {
        return loginHeaderFontFace;
    }

    public void setLoginHeaderFontFace(String loginHeaderFontFace) {
        this.loginHeaderFontFace = loginHeaderFontFace;
    }

    /**
     * Holds BORDER_COLOR from the LOGIN INPUT_BOX object.
     */
    public String getLoginInputBorderColor() {
        return loginInputBorderColor;
    }

    public void setLoginInputBorderColor(String loginInputBorderColor) {
        this.loginInputBorderColor = loginInputBorderColor;
    }

    public String getLoginInputColor() {
        return loginInputColor;
    }

    public void setLoginInputColor(String loginInputColor) {
        this.loginInputColor = loginInputColor;
    }

    public String getLoginInputFontSize() {
        return loginInputFontSize;
    }

    public void setLoginInputFontSize(String loginInputFontSize) {
        this.loginInputFontSize = loginInputFontSize;
    }

    public String getLoginInputFontFace() {
        return loginInputFontFace;
    }

    public void setLoginInputFontFace(String loginInputFontFace) {
        this.loginInputFontFace = loginInputFontFace;
    }

    /**
     * Holds BACKGROUND from the LOGIN FORGOT_PASSWORD object.
     */
    public String getLoginForgotPasswordBackground() {
        return loginForgotPasswordBackground;
    }

    public void setLoginForgotPasswordBackground(String loginForgotPasswordBackground) {
        this.loginForgotPasswordBackground = loginForgotPasswordBackground;
    }

    public String getLoginForgotPasswordColor() {
        return loginForgotPasswordColor;
    }

    public void setLoginForgotPasswordColor(String loginForgotPasswordColor) {
        this.loginForgotPasswordColor = loginForgotPasswordColor;
    }

    public String getLoginForgotPasswordFontSize() {
        return loginForgotPasswordFontSize;
    }

    public void setLoginForgotPasswordFontSize(String loginForgotPasswordFontSize) {
        this.loginForgotPasswordFontSize = loginForgotPasswordFontSize;
    }

    public String getLoginForgotPasswordFontFace() {
        return loginForgotPasswordFontFace;
    }

    public void setLoginForgotPasswordFontFace(String loginForgotPasswordFontFace) {
        this.loginForgotPasswordFontFace = loginForgotPasswordFontFace;
    }

    /**
     * Holds BACKGROUND from the LOGIN OTHER_LINK object.
     */
    public String getLoginOtherLinkBackground() {
        return loginOtherLinkBackground;
    }

    public void setLoginOtherLinkBackground(String loginOtherLinkBackground) {
        this.loginOtherLinkBackground = loginOtherLinkBackground;
    }

    public String getLoginOtherLinkColor() {
        return loginOtherLinkColor;
    }

    public void setLoginOtherLinkColor(String loginOtherLinkColor) {
        this.loginOtherLinkColor = loginOtherLinkColor;
    }

    public String getLoginOtherLinkFontSize() {
        return loginOtherLinkFontSize;
    }

    public void setLoginOtherLinkFontSize(String loginOtherLinkFontSize) {
        this.loginOtherLinkFontSize = loginOtherLinkFontSize;
    }

    public String getLoginOtherLinkFontFace() {
        return loginOtherLinkFontFace;
    }

    public void setLoginOtherLinkFontFace(String loginOtherLinkFontFace) {
        this.loginOtherLinkFontFace = loginOtherLinkFontFace;
    }

    /**
     * Holds BACKGROUND from the LOGIN BUTTONS object.
     */
    public String getLoginButtonBackground() {
        return loginButtonBackground;
    }

    public void setLoginButtonBackground(String loginButtonBackground) {
        this.loginButtonBackground = loginButtonBackground;
    }

    public String getLoginButtonColor() {
        return loginButtonColor;
    }

    public void setLoginButtonColor(String loginButtonColor) {
        this.loginButtonColor = loginButtonColor;
    }

    public String getLoginButtonFontSize() {
        return loginButtonFontSize;
    }

    public void setLoginButtonFontSize(String loginButtonFontSize) {
        this.loginButtonFontSize = loginButtonFontSize;
    }

    public String getLoginButtonFontFace() {
        return loginButtonFontFace;
    }

    public void setLoginButtonFontFace(String loginButtonFontFace) {
        this.loginButtonFontFace = loginButtonFontFace;
    }

    /**
     * Holds the top-level PROFILE_SETTING object's direct BACKGROUND value.
     */
    public String getProfileBackground() {
        return profileBackground;
    }

    public void setProfileBackground(String profileBackground) {
        this.profileBackground = profileBackground;
    }

    /**
     * Holds BACKGROUND from the profile HEADER object.
     */
    public String getProfileHeaderBackground() {
        return profileHeaderBackground;
    }

    public void setProfileHeaderBackground(String profileHeaderBackground) {
        this.profileHeaderBackground = profileHeaderBackground;
    }

    public String getProfileHeaderColor() {
        return profileHeaderColor;
    }

    public void setProfileHeaderColor(String profileHeaderColor) {
        this.profileHeaderColor = profileHeaderColor;
    }

    public String getProfileHeaderFontSize() {
        return profileHeaderFontSize;
    }

    public void setProfileHeaderFontSize(String profileHeaderFontSize) {
        this.profileHeaderFontSize = profileHeaderFontSize;
    }

    public String getProfileHeaderFontFace() {
        return profileHeaderFontFace;
    }

    public void setProfileHeaderFontFace(String profileHeaderFontFace) {
        this.profileHeaderFontFace = profileHeaderFontFace;
    }

    /**
     * Holds BACKGROUND from the profile USER_NAME object.
     */
    public String getProfileUsernameBackground() {
        return profileUsernameBackground;
    }

    public void setProfileUsernameBackground(String profileUsernameBackground) {
        this.profileUsernameBackground = profileUsernameBackground;
    }

    public String getProfileUsernameColor() {
        return profileUsernameColor;
    }

    public void setProfileUsernameColor(String profileUsernameColor) {
        this.profileUsernameColor = profileUsernameColor;
    }

    public String getProfileUsernameFontSize() {
        return profileUsernameFontSize;
    }

    public void setProfileUsernameFontSize(String profileUsernameFontSize) {
        this.profileUsernameFontSize = profileUsernameFontSize;
    }

    public String getProfileUsernameFontFace() {
        return profileUsernameFontFace;
    }

    public void setProfileUsernameFontFace(String profileUsernameFontFace) {
        this.profileUsernameFontFace = profileUsernameFontFace;
    }

    /**
     * Holds BACKGROUND from the profile EMAIL_LINK object.
     */
    public String getProfileEmailLinkBackground() {
        return profileEmailLinkBackground;
    }

    public void setProfileEmailLinkBackground(String profileEmailLinkBackground) {
        this.profileEmailLinkBackground = profileEmailLinkBackground;
    }

    public String getProfileEmailLinkColor() {
        return profileEmailLinkColor;
    }

    public void setProfileEmailLinkColor(String profileEmailLinkColor) {
        this.profileEmailLinkColor = profileEmailLinkColor;
    }

    public String getProfileEmailLinkFontSize() {
        return profileEmailLinkFontSize;
    }

    public void setProfileEmailLinkFontSize(String profileEmailLinkFontSize) {
        this.profileEmailLinkFontSize = profileEmailLinkFontSize;
    }

    public String getProfileEmailLinkFontFace() {
        return profileEmailLinkFontFace;
    }

    public void setProfileEmailLinkFontFace(String profileEmailLinkFontFace) {
        this.profileEmailLinkFontFace = profileEmailLinkFontFace;
    }

    /**
     * Holds BACKGROUND from the profile BUTTONS object.
     */
    public String getProfileButtonBackground() {
        return profileButtonBackground;
    }

    public void setProfileButtonBackground(String profileButtonBackground) {
        this.profileButtonBackground = profileButtonBackground;
    }

    public String getProfileButtonColor() {
        return profileButtonColor;
    }

    public void setProfileButtonColor(String profileButtonColor) {
        this.profileButtonColor = profileButtonColor;
    }

    public String getProfileButtonFontSize() {
        return profileButtonFontSize;
    }

    public void setProfileButtonFontSize(String profileButtonFontSize) {
        this.profileButtonFontSize = profileButtonFontSize;
    }

    public String getProfileButtonFontFace() {
        return profileButtonFontFace;
    }

    public void setProfileButtonFontFace(String profileButtonFontFace) {
        this.profileButtonFontFace = profileButtonFontFace;
    }

    /**
     * Reads the theme JSON for themeClient and copies each present key into the shared instance.
     * The top-level BOOKSHELF and READER objects are fetched unconditionally, while every other
     * section is guarded by has or Utils.hasValue. A JSONException stops the walk where it
     * happens: setters already called keep their new values and later sections are skipped,
     * leaving a mix of new and earlier values. ctx is only passed on to Utils.getJsonString.
     */
    public void setDefaultThemeColor(Activity ctx, String themeClient) {
        try {

            // Writes go to the shared instance; since getInstance is the only place an instance is
            // created, this is the same object as this.
            ThemeConfiguration theme = getInstance();
            // The text comes from Utils.getJsonString for themeClient and is parsed as it comes,
            // with no fallback if it is not a JSON object.
            String jsonTheme = Utils.getJsonString(themeClient, ctx, "");
            // Throws JSONException when the text is not a single JSON object; that is caught at
            // the end before any field has changed.
            JSONObject jsonObj = new JSONObject(jsonTheme);
            // getJSONObject rather than has: a theme without a BOOKSHELF object, or with a
            // non-object under that key, throws here, and since no setter has run yet the instance
            // is left exactly as it was.
            JSONObject objBookShelf = jsonObj.getJSONObject(ThemeColorConstant.BOOKSHELF);
            // Each bookshelf part is optional and, inside it, each key is tested with
            // Utils.hasValue before reading. For example, a HEADER holding only BACKGROUND and
            // ICON_COLOR changes bookShelfHeader and bookShelfIconsColor, while
            // bookshelfSelectedIconColor and bookShelfFontColor keep their previous values.
            if (objBookShelf.has(ThemeColorConstant.HEADER)) {
                // has only checks that the key exists; if HEADER holds a non-object, this
                // getJSONObject throws and ends the whole load here.
                JSONObject objHeader = objBookShelf.getJSONObject(ThemeColorConstant.HEADER);
                boolean value = Utils.hasValue(objHeader, ThemeColorConstant.BACKGROUND);
                if (value) {
                    theme.setBookShelfHeader(Utils.getValueFromJsonObj(objHeader, ThemeColorConstant.BACKGROUND));
                }

                boolean value1 = Utils.hasValue(objHeader, ThemeColorConstant.ICON_COLOR);
                if (value1) {
                    theme.setBookShelfIconsColor(Utils.getValueFromJsonObj(objHeader, ThemeColorConstant.ICON_COLOR));
                }
                // ICON_SELECTED is read as a plain value here, whereas the reader section expects
                // an object under the same key.
                boolean IconSelected = Utils.hasValue(objHeader, ThemeColorConstant.ICON_SELECTED);
                if (IconSelected) {
                    theme.setBookshelfSelectedIconcolor(Utils.getValueFromJsonObj(objHeader, ThemeColorConstant.ICON_SELECTED));
                }

                // FONTCOLOR is the only theme source for bookShelfFontColor, which otherwise stays
                // null.
                boolean BookshelBackline = Utils.hasValue(objHeader, ThemeColorConstant.FONTCOLOR);
                if (BookshelBackline) {
                    theme.setBookShelfFontColor(Utils.getValueFromJsonObj(objHeader, ThemeColorConstant.FONTCOLOR));
                }

            }
            // Each CARD key present overwrites one card field; absent keys leave the card defaults
            // in place.
            if (objBookShelf.has(ThemeColorConstant.CARD)) {
                JSONObject objCardColor = objBookShelf.getJSONObject(ThemeColorConstant.CARD);
                boolean cardBackground = Utils.hasValue(objCardColor, ThemeColorConstant.BACKGROUND);
                if (cardBackground) {
                    theme.setBookShelfCardBackground(Utils.getValueFromJsonObj(objCardColor, ThemeColorConstant.BACKGROUND));
                }

                boolean cardFontColor = Utils.hasValue(objCardColor, ThemeColorConstant.FONTCOLOR);
                if (cardFontColor) {
                    theme.setBookShelfCardFontColor(Utils.getValueFromJsonObj(objCardColor, ThemeColorConstant.FONTCOLOR));
                }


                boolean cardIconColor = Utils.hasValue(objCardColor, ThemeColorConstant.ICON_COLOR);
                if (cardIconColor) {
                    theme.setBookShelfCardIconColor(Utils.getValueFromJsonObj(objCardColor, ThemeColorConstant.ICON_COLOR));
                }

                Utils.hasValue(objCardColor, ThemeColorConstant.FONT_SIZE);


                boolean cardDividerColor = Utils.hasValue(objCardColor, ThemeColorConstant.DIVIDERCOLOR);
                if (cardDividerColor) {
                    theme.setBookShelfCardDividerColor(Utils.getValueFromJsonObj(objCardColor, ThemeColorConstant.DIVIDERCOLOR));
                }


                // Sets the card face through the Bookshlf-spelled setter, which writes
                // bookShelfCardFontFace.
                boolean cardFontFace = Utils.hasValue(objCardColor, ThemeColorConstant.FONT_FACE);
                if (cardFontFace) {
                    theme.setBookshlfCardFontFace(Utils.getValueFromJsonObj(objCardColor, ThemeColorConstant.FONT_FACE));
                }


            }
            // SIDE_MENU_ITEM carries two direct values plus four optional nested objects for the
            // header title, category items, profile setting and sign out.
            if (objBookShelf.has(ThemeColorConstant.SIDE_MENU_ITEM)) {
                JSONObject objSideMenuItemColor = objBookShelf.getJSONObject(ThemeColorConstant.SIDE_MENU_ITEM);

                boolean background = Utils.hasValue(objSideMenuItemColor, ThemeColorConstant.BACKGROUND);
                if (background) {
                    theme.setSideMenuBackground(Utils.getValueFromJsonObj(objSideMenuItemColor, ThemeColorConstant.BACKGROUND));
                }

                boolean dottedLine = Utils.hasValue(objSideMenuItemColor, ThemeColorConstant.DOTTED_LINE);
                if (dottedLine) {
                    theme.setSideMenuDottedLine(Utils.getValueFromJsonObj(objSideMenuItemColor, ThemeColorConstant.DOTTED_LINE));
                }

                // Nested parts are gated by Utils.hasValue rather than has; once it reports the
                // key, getJSONObject still throws if the value is not an object, aborting every
                // remaining section.
                if (Utils.hasValue(objSideMenuItemColor, ThemeColorConstant.HEADER_TITLE)) {
                    JSONObject objMenuHeaderTitleColor = objSideMenuItemColor.getJSONObject(ThemeColorConstant.HEADER_TITLE);

                    boolean color = Utils.hasValue(objMenuHeaderTitleColor, ThemeColorConstant.COLOR);
                    if (color) {
                        theme.setSideMenuHeaderTitleColor(Utils.getValueFromJsonObj(objMenuHeaderTitleColor, ThemeColorConstant.COLOR));
                    }

                    boolean backgroundRGB = Utils.hasValue(objMenuHeaderTitleColor, ThemeColorConstant.BACKGROUND);
                    if (backgroundRGB) {
                        theme.setSideMenuHeaderTitleBackground(Utils.getValueFromJsonObj(objMenuHeaderTitleColor, ThemeColorConstant.BACKGROUND));
                    }

                    boolean fontSize = Utils.hasValue(objMenuHeaderTitleColor, ThemeColorConstant.FONT_SIZE);
                    if (fontSize) {
                        theme.setSideMenuHeaderTitleFontSize(Utils.getValueFromJsonObj(objMenuHeaderTitleColor, ThemeColorConstant.FONT_SIZE));
                    }

                    boolean fontfamily = Utils.hasValue(objMenuHeaderTitleColor, ThemeColorConstant.FONT_FACE);
                    if (fontfamily) {
                        theme.setSideMenuHeaderTitleFontFace(Utils.getValueFromJsonObj(objMenuHeaderTitleColor, ThemeColorConstant.FONT_FACE));
                    }
                }

                // Category items read six keys, one more than the other side menu parts, because
                // of SELECTED_BACKGROUND.
                if (Utils.hasValue(objSideMenuItemColor, ThemeColorConstant.CATEGORY_ITEM)) {
                    JSONObject objMenuItemColor = objSideMenuItemColor.getJSONObject(ThemeColorConstant.CATEGORY_ITEM);

                    boolean color = Utils.hasValue(objMenuItemColor, ThemeColorConstant.COLOR);
                    if (color) {
                        theme.setSideMenuCategoryItemColor(Utils.getValueFromJsonObj(objMenuItemColor, ThemeColorConstant.COLOR));
                    }

                    boolean iconColor = Utils.hasValue(objMenuItemColor, ThemeColorConstant.ICON_COLOR);
                    if (iconColor) {
                        theme.setSideMenuCategoryItemIconColor(Utils.getValueFromJsonObj(objMenuItemColor, ThemeColorConstant.ICON_COLOR));
                    }

                    boolean backgroundRGB = Utils.hasValue(objMenuItemColor, ThemeColorConstant.BACKGROUND);
                    if (backgroundRGB) {
                        theme.setSideMenuCategoryItemBackground(Utils.getValueFromJsonObj(objMenuItemColor, ThemeColorConstant.BACKGROUND));
                    }
                    boolean selectedBackgroundRGB = Utils.hasValue(objMenuItemColor, ThemeColorConstant.SELECTED_BACKGROUND);
                    if (selectedBackgroundRGB) {
                        theme.setSideMenuCategoryItemSelectedBackground(Utils.getValueFromJsonObj(objMenuItemColor, ThemeColorConstant.SELECTED_BACKGROUND));
                    }

                    boolean fontSize = Utils.hasValue(objMenuItemColor, ThemeColorConstant.FONT_SIZE);
                    if (fontSize) {
                        theme.setSideMenuCategoryItemFontSize(Utils.getValueFromJsonObj(objMenuItemColor, ThemeColorConstant.FONT_SIZE));
                    }

                    boolean fontfamily = Utils.hasValue(objMenuItemColor, ThemeColorConstant.FONT_FACE);
                    if (fontfamily) {
                        theme.setSideMenuCategoryItemFontFace(Utils.getValueFromJsonObj(objMenuItemColor, ThemeColorConstant.FONT_FACE));
                    }
                }

                // This PROFILE_SETTING lives inside SIDE_MENU_ITEM and feeds the
                // sideMenuProfileSetting fields; the top-level PROFILE_SETTING handled near the
                // end feeds the profile page fields instead.
                if (Utils.hasValue(objSideMenuItemColor, ThemeColorConstant.PROFILE_SETTING)) {
                    JSONObject objProfileSettingColor = objSideMenuItemColor.getJSONObject(ThemeColorConstant.PROFILE_SETTING);

                    boolean color = Utils.hasValue(objProfileSettingColor, ThemeColorConstant.COLOR);
                    if (color) {
                        theme.setSideMenuProfileSettingColor(Utils.getValueFromJsonObj(objProfileSettingColor, ThemeColorConstant.COLOR));
                    }

                    boolean backgroundRGB = Utils.hasValue(objProfileSettingColor, ThemeColorConstant.BACKGROUND);
                    if (backgroundRGB) {
                        theme.setSideMenuProfileSettingBackground(Utils.getValueFromJsonObj(objProfileSettingColor, ThemeColorConstant.BACKGROUND));
                    }

                    boolean iconColor = Utils.hasValue(objProfileSettingColor, ThemeColorConstant.ICON_COLOR);
                    if (iconColor) {
                        theme.setSideMenuProfileSettingIconColor(Utils.getValueFromJsonObj(objProfileSettingColor, ThemeColorConstant.ICON_COLOR));
                    }

                    boolean fontSize = Utils.hasValue(objProfileSettingColor, ThemeColorConstant.FONT_SIZE);
                    if (fontSize) {
                        theme.setSideMenuProfileSettingFontSize(Utils.getValueFromJsonObj(objProfileSettingColor, ThemeColorConstant.FONT_SIZE));
                    }

                    boolean fontfamily = Utils.hasValue(objProfileSettingColor, ThemeColorConstant.FONT_FACE);
                    if (fontfamily) {
                        theme.setSideMenuProfileSettingFontFace(Utils.getValueFromJsonObj(objProfileSettingColor, ThemeColorConstant.FONT_FACE));
                    }
                }

                // Sign out reads the same five keys as the profile setting part: COLOR,
                // BACKGROUND, ICON_COLOR, FONT_SIZE and FONT_FACE.
                if (Utils.hasValue(objSideMenuItemColor, ThemeColorConstant.SIGN_OUT)) {
                    JSONObject objSignOutColor = objSideMenuItemColor.getJSONObject(ThemeColorConstant.SIGN_OUT);

                    boolean color = Utils.hasValue(objSignOutColor, ThemeColorConstant.COLOR);
                    if (color) {
                        theme.setSideMenuSignOutColor(Utils.getValueFromJsonObj(objSignOutColor, ThemeColorConstant.COLOR));
                    }

                    boolean backgroundRGB = Utils.hasValue(objSignOutColor, ThemeColorConstant.BACKGROUND);
                    if (backgroundRGB) {
                        theme.setSideMenuSignOutBackground(Utils.getValueFromJsonObj(objSignOutColor, ThemeColorConstant.BACKGROUND));
                    }

                    boolean iconColor = Utils.hasValue(objSignOutColor, ThemeColorConstant.ICON_COLOR);
                    if (iconColor) {
                        theme.setSideMenuSignOutIconColor(Utils.getValueFromJsonObj(objSignOutColor, ThemeColorConstant.ICON_COLOR));
                    }

                    boolean fontSize = Utils.hasValue(objSignOutColor, ThemeColorConstant.FONT_SIZE);
                    if (fontSize) {
                        theme.setSideMenuSignOutFontSize(Utils.getValueFromJsonObj(objSignOutColor, ThemeColorConstant.FONT_SIZE));
                    }

                    boolean fontfamily = Utils.hasValue(objSignOutColor, ThemeColorConstant.FONT_FACE);
                    if (fontfamily) {
                        theme.setSideMenuSignOutFontFace(Utils.getValueFromJsonObj(objSignOutColor, ThemeColorConstant.FONT_FACE));
                    }
                }
            }



            // CAROUSEL maps BACKGROUND to bookShelfDownloadedArea and COLOR to bookShelfUsertxt,
            // and also feeds the two collection colors and the carousel sizes and face.
            if (objBookShelf.has(ThemeColorConstant.CAROUSEL)) {
                JSONObject objCarouselColor = objBookShelf.getJSONObject(ThemeColorConstant.CAROUSEL);
                boolean downloadedArea = Utils.hasValue(objCarouselColor, ThemeColorConstant.BACKGROUND);
                if (downloadedArea) {
                    theme.setBookShelfDownloadedArea(Utils.getValueFromJsonObj(objCarouselColor, ThemeColorConstant.BACKGROUND));
                }

                boolean bookShelfUsertxt = Utils.hasValue(objCarouselColor, ThemeColorConstant.COLOR);
                if (bookShelfUsertxt) {
                    theme.setBookShelfUsertxt(Utils.getValueFromJsonObj(objCarouselColor, ThemeColorConstant.COLOR));
                }

                boolean collectionBackground = Utils.hasValue(objCarouselColor, ThemeColorConstant.COLLECTION_BACKGROUND);
                if (collectionBackground) {
                    theme.setBookCollectionBackground(Utils.getValueFromJsonObj(objCarouselColor, ThemeColorConstant.COLLECTION_BACKGROUND));
                }

                boolean collectionColor = Utils.hasValue(objCarouselColor, ThemeColorConstant.COLLECTION_COLOR);
                if (collectionColor) {
                    theme.setBookCollectionColor(Utils.getValueFromJsonObj(objCarouselColor, ThemeColorConstant.COLLECTION_COLOR));
                }

                boolean fontSize = Utils.hasValue(objCarouselColor, ThemeColorConstant.FONT_SIZE);
                if (fontSize) {
                    theme.setBookShelfFontSize(Utils.getValueFromJsonObj(objCarouselColor, ThemeColorConstant.FONT_SIZE));
                }

                boolean headerFontSize = Utils.hasValue(objCarouselColor, ThemeColorConstant.HEADER_FONT_SIZE);
                if (headerFontSize) {
                    theme.setBookShelfHeaderFontSize(Utils.getValueFromJsonObj(objCarouselColor, ThemeColorConstant.HEADER_FONT_SIZE));
                }

                // The carousel's FONT_FACE goes to bookShelfHeaderFontFace, the single carousel
                // face field.
                boolean fontFace = Utils.hasValue(objCarouselColor, ThemeColorConstant.FONT_FACE);
                if (fontFace) {
                    theme.setBookShelfHeaderFontFace(Utils.getValueFromJsonObj(objCarouselColor, ThemeColorConstant.FONT_FACE));
                }

            }


            // DOWNLOAD_ALL contributes only COLOR and FONT_SIZE.
            if (objBookShelf.has(ThemeColorConstant.DOWNLOAD_ALL)) {
                JSONObject objDownloadAllColor = objBookShelf.getJSONObject(ThemeColorConstant.DOWNLOAD_ALL);

                boolean downloadAllColor = Utils.hasValue(objDownloadAllColor, ThemeColorConstant.COLOR);
                if (downloadAllColor) {
                    theme.setDownloadColor(Utils.getValueFromJsonObj(objDownloadAllColor, ThemeColorConstant.COLOR));
                }

                boolean downloadAllFontSize = Utils.hasValue(objDownloadAllColor, ThemeColorConstant.FONT_SIZE);
                if (downloadAllFontSize) {
                    theme.setDownloadFontSize(Utils.getValueFromJsonObj(objDownloadAllColor, ThemeColorConstant.FONT_SIZE));
                }
            }

            // SELECTED_BOOK feeds four fields: selection background and color through the
            // snake_case setters, and the two border colors from the inner background keys.
            if (objBookShelf.has(ThemeColorConstant.SELECTED_BOOK)) {
                JSONObject objSelectionColor = objBookShelf.getJSONObject(ThemeColorConstant.SELECTED_BOOK);
                boolean selectionBackground = Utils.hasValue(objSelectionColor, ThemeColorConstant.BACKGROUND);
                if (selectionBackground) {
                    theme.set_bookshelf_book_selection_background(Utils.getValueFromJsonObj(objSelectionColor, ThemeColorConstant.BACKGROUND));
                }
                boolean selectionColor = Utils.hasValue(objSelectionColor, ThemeColorConstant.COLOR);
                if (selectionColor) {
                    theme.set_bookshelf_book_selection_color(Utils.getValueFromJsonObj(objSelectionColor, ThemeColorConstant.COLOR));
                }

                boolean selectedBorderColor = Utils.hasValue(objSelectionColor, ThemeColorConstant.INNER_SELECTED_BACKGROUND);
                if (selectedBorderColor) {
                    theme.setBookSelectedBorderColor(Utils.getValueFromJsonObj(objSelectionColor, ThemeColorConstant.INNER_SELECTED_BACKGROUND));
                }

                boolean unselectedBorderColor = Utils.hasValue(objSelectionColor, ThemeColorConstant.INNER_UNSELECTED_BACKGROUND);
                if (unselectedBorderColor) {
                    theme.setBookUnselectedBorderColor(Utils.getValueFromJsonObj(objSelectionColor, ThemeColorConstant.INNER_UNSELECTED_BACKGROUND));
                }
            }

            // BOOK_DETAILS contributes a background and a text color, each only if present.
            if (objBookShelf.has(ThemeColorConstant.BOOK_DETAILS)) {
                JSONObject objBookDetailsColor = objBookShelf.getJSONObject(ThemeColorConstant.BOOK_DETAILS);
                boolean bookDetailsBackground = Utils.hasValue(objBookDetailsColor,
                        ThemeColorConstant.BACKGROUND);
                if (bookDetailsBackground) {
                    theme.set_bookshelf_book_detail_background(Utils.getValueFromJsonObj(
                            objBookDetailsColor, ThemeColorConstant.BACKGROUND));
                }
                boolean bookDetailsColor = Utils.hasValue(objBookDetailsColor,
                        ThemeColorConstant.COLOR);
                if (bookDetailsColor) {
                    theme.set_bookshelf_book_detail_color(Utils.getValueFromJsonObj(
                            objBookDetailsColor, ThemeColorConstant.COLOR));
                }
            }
            // The bookshelf FOOTER is an object whose BACKGROUND goes to bookShelfFooter and whose
            // COLOR goes to the footer text field; the reader's FOOTER key below is a single value
            // instead.
            if (objBookShelf.has(ThemeColorConstant.FOOTER)) {
                JSONObject objColorFooterColor = objBookShelf.getJSONObject(ThemeColorConstant.FOOTER);
                boolean footerBackground = Utils.hasValue(objColorFooterColor,
                        ThemeColorConstant.BACKGROUND);
                if (footerBackground) {
                    theme.setBookShelfFooter(Utils.getValueFromJsonObj(objColorFooterColor,
                            ThemeColorConstant.BACKGROUND));
                }
                boolean footerColor = Utils.hasValue(objColorFooterColor,
                        ThemeColorConstant.COLOR);
                if (footerColor) {
                    theme.setBookShelfPoweredByKitaboo(Utils.getValueFromJsonObj(
                            objColorFooterColor, ThemeColorConstant.COLOR));
                }
            }

            // BUTTONS holds up to three optional button objects, each checked with has and read on
            // its own, so a theme may restyle one button and leave the others at their earlier
            // values.
            if (objBookShelf.has(ThemeColorConstant.BUTTONS)) {

                JSONObject objButtonColor = objBookShelf.getJSONObject(ThemeColorConstant.BUTTONS);

                if (objButtonColor.has(ThemeColorConstant.LAUNCH)) {
                    JSONObject objLaunchColor = objButtonColor.getJSONObject(ThemeColorConstant.LAUNCH);
                    boolean launchBackground = Utils.hasValue(objLaunchColor,
                            ThemeColorConstant.BACKGROUND);
                    if (launchBackground) {
                        theme.set_bookshelf_btnLaunch_background(Utils.getValueFromJsonObj(
                                objLaunchColor, ThemeColorConstant.BACKGROUND));
                    }
                    boolean launchColor = Utils.hasValue(objLaunchColor,
                            ThemeColorConstant.COLOR);
                    if (launchColor) {
                        theme.set_bookshelf_btnLaunch_color(Utils.getValueFromJsonObj(
                                objLaunchColor, ThemeColorConstant.COLOR));
                    }
                }

                // ARCHIVE feeds the btnDelete fields.
                if (objButtonColor.has(ThemeColorConstant.ARCHIVE)) {
                    JSONObject objArchiveColor = objButtonColor
                            .getJSONObject(ThemeColorConstant.ARCHIVE);
                    boolean archiveBackground = Utils.hasValue(objArchiveColor,
                            ThemeColorConstant.BACKGROUND);
                    if (archiveBackground) {
                        theme.set_bookshelf_btnDelete_background(Utils
                                .getValueFromJsonObj(objArchiveColor,
                                        ThemeColorConstant.BACKGROUND));
                    }
                    boolean archiveColor = Utils.hasValue(objArchiveColor,
                            ThemeColorConstant.COLOR);
                    if (archiveColor) {
                        theme.set_bookshelf_btnDelete_color(Utils.getValueFromJsonObj(
                                objArchiveColor, ThemeColorConstant.COLOR));
                    }
                }
                // STATISTICS feeds the btnStatistics fields.
                if (objButtonColor.has(ThemeColorConstant.STATISTICS)) {
                    JSONObject objStatisticsColor = objButtonColor
                            .getJSONObject(ThemeColorConstant.STATISTICS);
                    boolean statisticsBackground = Utils.hasValue(objStatisticsColor,
                            ThemeColorConstant.BACKGROUND);
                    if (statisticsBackground) {
                        theme.set_bookshelf_btnStatistics_background(Utils.getValueFromJsonObj(
                                objStatisticsColor, ThemeColorConstant.BACKGROUND));
                    }
                    boolean statisticsColor = Utils.hasValue(objStatisticsColor,
                            ThemeColorConstant.COLOR);
                    if (statisticsColor) {
                        theme.set_bookshelf_btnStatistics_color(Utils.getValueFromJsonObj(
                                objStatisticsColor, ThemeColorConstant.COLOR));
                    }
                }

            }
            // Unlike LOGIN and PROFILE_SETTING, READER is fetched without a has check: a theme
            // lacking it throws here after all bookshelf values have been applied, and the login
            // and profile sections are then skipped.
            JSONObject jsonObjReader = jsonObj.getJSONObject(ThemeColorConstant.READER);
            // Reader HEADER and FOOTER are read as single values straight from the reader object,
            // with no nested object.
            boolean readerHeader = Utils.hasValue(jsonObjReader, ThemeColorConstant.HEADER);
            if (readerHeader) {
                theme.set_reader_header(Utils.getValueFromJsonObj(jsonObjReader, ThemeColorConstant.HEADER));
            }

            boolean readerFooter = Utils.hasValue(jsonObjReader, ThemeColorConstant.FOOTER);
            if (readerFooter) {
                theme.setReaderFooter(Utils.getValueFromJsonObj(jsonObjReader, ThemeColorConstant.FOOTER));
            }

            // ICON and ICON_SELECTED are parallel objects, each with BACKGROUND and COLOR, feeding
            // the normal and selected icon pairs.
            if (jsonObjReader.has(ThemeColorConstant.ICON)) {
                JSONObject objIconColor = jsonObjReader.getJSONObject(ThemeColorConstant.ICON);
                boolean iconBackground = Utils.hasValue(objIconColor,
                        ThemeColorConstant.BACKGROUND);
                if (iconBackground) {
                    theme.set_reader_icon_background(Utils.getValueFromJsonObj(objIconColor,
                            ThemeColorConstant.BACKGROUND));
                }
                boolean iconColor = Utils.hasValue(objIconColor, ThemeColorConstant.COLOR);
                if (iconColor) {
                    theme.set_reader_icon_color(Utils.getValueFromJsonObj(objIconColor,
                            ThemeColorConstant.COLOR));
                }
            }

            // Here ICON_SELECTED must be an object; a plain value under this key would make
            // getJSONObject throw and stop the load.
            if (jsonObjReader.has(ThemeColorConstant.ICON_SELECTED)) {
                JSONObject objSelectedIconColor = jsonObjReader
                        .getJSONObject(ThemeColorConstant.ICON_SELECTED);
                boolean iconSelectedBackground = Utils.hasValue(objSelectedIconColor,
                        ThemeColorConstant.BACKGROUND);
                if (iconSelectedBackground) {
                    theme.set_reader_icon_selected_background(Utils.getValueFromJsonObj(
                            objSelectedIconColor, ThemeColorConstant.BACKGROUND));
                }
                boolean iconSelectedColor = Utils.hasValue(objSelectedIconColor,
                        ThemeColorConstant.COLOR);
                if (iconSelectedColor) {
                    theme.set_reader_icon_selected_color(Utils.getValueFromJsonObj(
                            objSelectedIconColor, ThemeColorConstant.COLOR));
                }

            }

            // READ_ALOUD_MENU has five optional parts: a BACKGROUND object, HEADER_TITLE,
            // CLOSE_ICON, OPTION_TEXT and BUTTONS holding three button objects.
            if (jsonObjReader.has(ThemeColorConstant.READ_ALOUD_MENU)) {
                JSONObject objreadAloudMenuColor = jsonObjReader.getJSONObject(ThemeColorConstant.READ_ALOUD_MENU);
                // Here BACKGROUND names a nested object, and the actual background value is the
                // BACKGROUND key inside it; a plain value at the outer key would throw at
                // getJSONObject and stop the load.
                if (objreadAloudMenuColor.has(ThemeColorConstant.BACKGROUND)) {
                    JSONObject objRAMBackground = objreadAloudMenuColor.getJSONObject(ThemeColorConstant.BACKGROUND);
                    boolean background = Utils.hasValue(objRAMBackground,
                            ThemeColorConstant.BACKGROUND);
                    if (background) {
                        theme.setRAMBGBackground(Utils.getValueFromJsonObj(objRAMBackground,
                                ThemeColorConstant.BACKGROUND));
                    }
                    boolean backgroundBorderColor = Utils.hasValue(objRAMBackground,
                            ThemeColorConstant.BORDER_COLOR);
                    if (backgroundBorderColor) {
                        theme.setRAMBGBorderColor(Utils.getValueFromJsonObj(objRAMBackground,
                                ThemeColorConstant.BORDER_COLOR));
                    }
                }

                if (objreadAloudMenuColor.has(ThemeColorConstant.HEADER_TITLE)) {
                    JSONObject objHeaderTitleColor = objreadAloudMenuColor.getJSONObject(ThemeColorConstant.HEADER_TITLE);
                    boolean headerTitleBackground = Utils.hasValue(objHeaderTitleColor,
                            ThemeColorConstant.BACKGROUND);
                    if (headerTitleBackground) {
                        theme.setRAMTitleBackground(Utils.getValueFromJsonObj(objHeaderTitleColor,
                                ThemeColorConstant.BACKGROUND));
                    }

                    boolean headerTitleColor = Utils.hasValue(objHeaderTitleColor,
                            ThemeColorConstant.COLOR);
                    if (headerTitleColor) {
                        theme.setRAMTitleColor(Utils.getValueFromJsonObj(objHeaderTitleColor,
                                ThemeColorConstant.COLOR));
                    }

                    boolean headerTitleFontSize = Utils.hasValue(objHeaderTitleColor,
                            ThemeColorConstant.FONT_SIZE);
                    if (headerTitleFontSize) {
                        theme.setRAMTitleFontSize(Utils.getValueFromJsonObj(objHeaderTitleColor,
                                ThemeColorConstant.FONT_SIZE));
                    }

                    // FONT_FACE feeds the FontFile fields throughout this menu.
                    boolean headerTitleFontFile = Utils.hasValue(objHeaderTitleColor,
                            ThemeColorConstant.FONT_FACE);
                    if (headerTitleFontFile) {
                        theme.setRAMTitleFontFile(Utils.getValueFromJsonObj(objHeaderTitleColor,
                                ThemeColorConstant.FONT_FACE));
                    }

                }

                if (objreadAloudMenuColor.has(ThemeColorConstant.CLOSE_ICON)) {
                    JSONObject objCloseIconColor = objreadAloudMenuColor.getJSONObject(ThemeColorConstant.CLOSE_ICON);
                    boolean closeIconBackground = Utils.hasValue(objCloseIconColor,
                            ThemeColorConstant.BACKGROUND);
                    if (closeIconBackground) {
                        theme.setRAMCloseBackground(Utils.getValueFromJsonObj(objCloseIconColor,
                                ThemeColorConstant.BACKGROUND));
                    }

                    boolean closeIconColor = Utils.hasValue(objCloseIconColor,
                            ThemeColorConstant.COLOR);
                    if (closeIconColor) {
                        theme.setRAMCloseColor(Utils.getValueFromJsonObj(objCloseIconColor,
                                ThemeColorConstant.COLOR));
                    }

                    boolean closeIconFontSize = Utils.hasValue(objCloseIconColor,
                            ThemeColorConstant.FONT_SIZE);
                    if (closeIconFontSize) {
                        theme.setRAMCloseFontSize(Utils.getValueFromJsonObj(objCloseIconColor,
                                ThemeColorConstant.FONT_SIZE));
                    }

                    boolean closeIconFontFile = Utils.hasValue(objCloseIconColor,
                            ThemeColorConstant.FONT_FACE);
                    if (closeIconFontFile) {
                        theme.setRAMCloseFontFile(Utils.getValueFromJsonObj(objCloseIconColor,
                                ThemeColorConstant.FONT_FACE));
                    }
                }

                if (objreadAloudMenuColor.has(ThemeColorConstant.OPTION_TEXT)) {
                    JSONObject objOTColor = objreadAloudMenuColor.getJSONObject(ThemeColorConstant.OPTION_TEXT);
                    boolean optionTextBackground = Utils.hasValue(objOTColor,
                            ThemeColorConstant.BACKGROUND);
                    if (optionTextBackground) {
                        theme.setRAMOptionTextBackground(Utils.getValueFromJsonObj(objOTColor,
                                ThemeColorConstant.BACKGROUND));
                    }

                    boolean optionTextColor = Utils.hasValue(objOTColor,
                            ThemeColorConstant.COLOR);
                    if (optionTextColor) {
                        theme.setRAMOptionTextColor(Utils.getValueFromJsonObj(objOTColor,
                                ThemeColorConstant.COLOR));
                    }

                    boolean optionTextFontSize = Utils.hasValue(objOTColor,
                            ThemeColorConstant.FONT_SIZE);
                    if (optionTextFontSize) {
                        theme.setRAMOptionTextFontSize(Utils.getValueFromJsonObj(objOTColor,
                                ThemeColorConstant.FONT_SIZE));
                    }

                    boolean optionTextFontFile = Utils.hasValue(objOTColor,
                            ThemeColorConstant.FONT_FACE);
                    if (optionTextFontFile) {
                        theme.setRAMOptionTextFontFile(Utils.getValueFromJsonObj(objOTColor,
                                ThemeColorConstant.FONT_FACE));
                    }
                }

                // This BUTTONS is looked up on the read-aloud menu object, so it is a different
                // object from the bookshelf BUTTONS even though the key constant is the same.
                if (objreadAloudMenuColor.has(ThemeColorConstant.BUTTONS)) {
                    JSONObject objRAMButtonColor = objreadAloudMenuColor.getJSONObject(ThemeColorConstant.BUTTONS);

                    // Each of the three buttons reads the same seven keys into its own field
                    // group, so adding a key means repeating it in all three blocks.
                    if (objRAMButtonColor.has(ThemeColorConstant.LET_ME_READ)) {
                        JSONObject objLMRColor = objRAMButtonColor.getJSONObject(ThemeColorConstant.LET_ME_READ);
                        boolean lmrBackground = Utils.hasValue(objLMRColor,
                                ThemeColorConstant.BACKGROUND);
                        if (lmrBackground) {
                            theme.setRAMButtonLMRBackground(Utils.getValueFromJsonObj(objLMRColor,
                                    ThemeColorConstant.BACKGROUND));
                        }

                        boolean lmrBorderColor = Utils.hasValue(objLMRColor,
                                ThemeColorConstant.BORDER_COLOR);
                        if (lmrBorderColor) {
                            theme.setRAMButtonLMRBorderColor(Utils.getValueFromJsonObj(objLMRColor,
                                    ThemeColorConstant.BORDER_COLOR));
                        }

                        boolean lmrIconColor = Utils.hasValue(objLMRColor,
                                ThemeColorConstant.ICON_COLOR);
                        if (lmrIconColor) {
                            theme.setRAMButtonLMRIconColor(Utils.getValueFromJsonObj(objLMRColor,
                                    ThemeColorConstant.ICON_COLOR));
                        }

                        boolean lmrIconBorderColor = Utils.hasValue(objLMRColor,
                                ThemeColorConstant.ICON_BORDER_COLOR);
                        if (lmrIconBorderColor) {
                            theme.setRAMButtonLMRIconBorderColor(Utils.getValueFromJsonObj(objLMRColor,
                                    ThemeColorConstant.ICON_BORDER_COLOR));
                        }

                        boolean lmrColor = Utils.hasValue(objLMRColor,
                                ThemeColorConstant.COLOR);
                        if (lmrColor) {
                            theme.setRAMButtonLMRColor(Utils.getValueFromJsonObj(objLMRColor,
                                    ThemeColorConstant.COLOR));
                        }

                        boolean lmrFontSize = Utils.hasValue(objLMRColor,
                                ThemeColorConstant.FONT_SIZE);
                        if (lmrFontSize) {
                            theme.setRAMButtonLMRFontSize(Utils.getValueFromJsonObj(objLMRColor,
                                    ThemeColorConstant.FONT_SIZE));
                        }

                        boolean lmrFontFile = Utils.hasValue(objLMRColor,
                                ThemeColorConstant.FONT_FACE);
                        if (lmrFontFile) {
                            theme.setRAMButtonLMRFontFile(Utils.getValueFromJsonObj(objLMRColor,
                                    ThemeColorConstant.FONT_FACE));
                        }
                    }

                    if (objRAMButtonColor.has(ThemeColorConstant.AUTO_PLAY)) {
                        JSONObject objAPObj = objRAMButtonColor.getJSONObject(ThemeColorConstant.AUTO_PLAY);
                        boolean apbackground = Utils.hasValue(objAPObj,
                                ThemeColorConstant.BACKGROUND);
                        if (apbackground) {
                            theme.setRAMButtonAutoPlayBackground(Utils.getValueFromJsonObj(objAPObj,
                                    ThemeColorConstant.BACKGROUND));
                        }

                        boolean apborderColor = Utils.hasValue(objAPObj,
                                ThemeColorConstant.BORDER_COLOR);
                        if (apborderColor) {
                            theme.setRAMButtonAutoPlayBorderColor(Utils.getValueFromJsonObj(objAPObj,
                                    ThemeColorConstant.BORDER_COLOR));
                        }

                        boolean apiconColor = Utils.hasValue(objAPObj,
                                ThemeColorConstant.ICON_COLOR);
                        if (apiconColor) {
                            theme.setRAMButtonAutoPlayIconColor(Utils.getValueFromJsonObj(objAPObj,
                                    ThemeColorConstant.ICON_COLOR));
                        }

                        boolean apiconBorderColor = Utils.hasValue(objAPObj,
                                ThemeColorConstant.ICON_BORDER_COLOR);
                        if (apiconBorderColor) {
                            theme.setRAMButtonAutoPlayIconBorderColor(Utils.getValueFromJsonObj(objAPObj,
                                    ThemeColorConstant.ICON_BORDER_COLOR));
                        }

                        boolean apColor = Utils.hasValue(objAPObj,
                                ThemeColorConstant.COLOR);
                        if (apColor) {
                            theme.setRAMButtonAutoPlayColor(Utils.getValueFromJsonObj(objAPObj,
                                    ThemeColorConstant.COLOR));
                        }

                        boolean apFontSize = Utils.hasValue(objAPObj,
                                ThemeColorConstant.FONT_SIZE);
                        if (apFontSize) {
                            theme.setRAMButtonAutoPlayFontSize(Utils.getValueFromJsonObj(objAPObj,
                                    ThemeColorConstant.FONT_SIZE));
                        }

                        boolean apFontFile = Utils.hasValue(objAPObj,
                                ThemeColorConstant.FONT_FACE);
                        if (apFontFile) {
                            theme.setRAMButtonAutoPlayFontFile(Utils.getValueFromJsonObj(objAPObj,
                                    ThemeColorConstant.FONT_FACE));
                        }
                    }

                    if (objRAMButtonColor.has(ThemeColorConstant.READ_TO_ME)) {
                        JSONObject objRTMColor = objRAMButtonColor.getJSONObject(ThemeColorConstant.READ_TO_ME);
                        boolean rtmBackground = Utils.hasValue(objRTMColor,
                                ThemeColorConstant.BACKGROUND);
                        if (rtmBackground) {
                            theme.setRAMButtonRTMBackground(Utils.getValueFromJsonObj(objRTMColor,
                                    ThemeColorConstant.BACKGROUND));
                        }

                        boolean rtmBorderColor = Utils.hasValue(objRTMColor,
                                ThemeColorConstant.BORDER_COLOR);
                        if (rtmBorderColor) {
                            theme.setRAMButtonRTMBorderColor(Utils.getValueFromJsonObj(objRTMColor,
                                    ThemeColorConstant.BORDER_COLOR));
                        }

                        boolean rtmIconColor = Utils.hasValue(objRTMColor,
                                ThemeColorConstant.ICON_COLOR);
                        if (rtmIconColor) {
                            theme.setRAMButtonRTMIconColor(Utils.getValueFromJsonObj(objRTMColor,
                                    ThemeColorConstant.ICON_COLOR));
                        }

                        boolean rtmIconBorderColor = Utils.hasValue(objRTMColor,
                                ThemeColorConstant.ICON_BORDER_COLOR);
                        if (rtmIconBorderColor) {
                            theme.setRAMButtonRTMIconBorderColor(Utils.getValueFromJsonObj(objRTMColor,
                                    ThemeColorConstant.ICON_BORDER_COLOR));
                        }

                        boolean rtmColor = Utils.hasValue(objRTMColor,
                                ThemeColorConstant.COLOR);
                        if (rtmColor) {
                            theme.setRAMButtonRTMColor(Utils.getValueFromJsonObj(objRTMColor,
                                    ThemeColorConstant.COLOR));
                        }

                        boolean rtmFontSize = Utils.hasValue(objRTMColor,
                                ThemeColorConstant.FONT_SIZE);
                        if (rtmFontSize) {
                            theme.setRAMButtonRTMFontSize(Utils.getValueFromJsonObj(objRTMColor,
                                    ThemeColorConstant.FONT_SIZE));
                        }

                        boolean rtmFontFile = Utils.hasValue(objRTMColor,
                                ThemeColorConstant.FONT_FACE);
                        if (rtmFontFile) {
                            theme.setRAMButtonRTMFontFile(Utils.getValueFromJsonObj(objRTMColor,
                                    ThemeColorConstant.FONT_FACE));
                        }
                    }

                }
            }

            // DEFAULT_PANEL supplies five colors and four text settings, each independently
            // optional.
            if (jsonObjReader.has(ThemeColorConstant.DEFAULT_PANEL)) {
                JSONObject objReader = jsonObjReader.getJSONObject(ThemeColorConstant.DEFAULT_PANEL);
                boolean defaultPanelBg = Utils.hasValue(objReader, ThemeColorConstant.BACKGROUND);
                if (defaultPanelBg) {
                    theme.set_reader_default_panel_background(Utils.getValueFromJsonObj(objReader,
                            ThemeColorConstant.BACKGROUND));
                }

                boolean defaultPanelColor = Utils.hasValue(objReader, ThemeColorConstant.COLOR);
                if (defaultPanelColor) {
                    theme.set_reader_default_panel_color(Utils.getValueFromJsonObj(objReader,
                            ThemeColorConstant.COLOR));
                }

                boolean defaultPanelDivider = Utils.hasValue(objReader, ThemeColorConstant.DIVIDER);
                if (defaultPanelDivider) {
                    theme.set_reader_default_panel_divider(Utils.getValueFromJsonObj(objReader,
                            ThemeColorConstant.DIVIDER));
                }

                boolean defaultPanelMetaData = Utils.hasValue(objReader, ThemeColorConstant.METADATA);
                if (defaultPanelMetaData) {
                    theme.set_reader_default_panel_metadata(Utils.getValueFromJsonObj(objReader,
                            ThemeColorConstant.METADATA));
                }


                // The key is ACTION but the setter stores into the plural actions field.
                boolean defaultPanelAction = Utils.hasValue(objReader, ThemeColorConstant.ACTION);
                if (defaultPanelAction) {
                    theme.set_reader_default_panel_actions(Utils.getValueFromJsonObj(objReader,
                            ThemeColorConstant.ACTION));
                }

                boolean defaultPanelHeaderFontSize = Utils.hasValue(objReader, ThemeColorConstant.HEADER_FONT_SIZE);
                if (defaultPanelHeaderFontSize) {
                    theme.setDefaultPanelHeaderFontSize(Utils.getValueFromJsonObj(objReader,
                            ThemeColorConstant.HEADER_FONT_SIZE));
                }

                boolean defaultPanelChapterFontSize = Utils.hasValue(objReader, ThemeColorConstant.CHAPTER_FONT_SIZE);
                if (defaultPanelChapterFontSize) {
                    theme.setDefaultPanelChapterFontSize(Utils.getValueFromJsonObj(objReader,
                            ThemeColorConstant.CHAPTER_FONT_SIZE));
                }

                boolean defaultPanelPageFontSize = Utils.hasValue(objReader, ThemeColorConstant.PAGE_FONT_SIZE);
                if (defaultPanelPageFontSize) {
                    theme.setDefaultPanelPageFontSize(Utils.getValueFromJsonObj(objReader,
                            ThemeColorConstant.PAGE_FONT_SIZE));
                }


                boolean defaultPanelFontFace = Utils.hasValue(objReader, ThemeColorConstant.FONT_FACE);
                if (defaultPanelFontFace) {
                    theme.setDefaultPanelFontFace(Utils.getValueFromJsonObj(objReader,
                            ThemeColorConstant.FONT_FACE));
                }
            }


            // TAB contributes a background and a text color.
            if (jsonObjReader.has(ThemeColorConstant.TAB)) {
                JSONObject objReader1 = jsonObjReader.getJSONObject(ThemeColorConstant.TAB);
                boolean tabBackground = Utils.hasValue(objReader1, ThemeColorConstant.BACKGROUND);
                if (tabBackground) {
                    theme.set_reader_tab_background(Utils.getValueFromJsonObj(objReader1,
                            ThemeColorConstant.BACKGROUND));
                }
                boolean tabColor = Utils.hasValue(objReader1, ThemeColorConstant.COLOR);
                if (tabColor) {
                    theme.set_reader_tab_color(Utils.getValueFromJsonObj(objReader1,
                            ThemeColorConstant.COLOR));
                }
            }
            // In BOOKMARK, COLOR sets the default color and SELECTED the selected one.
            if (jsonObjReader.has(ThemeColorConstant.BOOKMARK)) {
                JSONObject objReader2 = jsonObjReader.getJSONObject(ThemeColorConstant.BOOKMARK);
                boolean bookmarkColor = Utils.hasValue(objReader2, ThemeColorConstant.COLOR);
                if (bookmarkColor) {
                    theme.set_reader_bookmark_default_color(Utils.getValueFromJsonObj(objReader2,
                            ThemeColorConstant.COLOR));
                }
                boolean bookmarkSelectedColor = Utils.hasValue(objReader2, ThemeColorConstant.SELECTED);
                if (bookmarkSelectedColor) {
                    theme.set_reader_bookmark_selected_color(Utils.getValueFromJsonObj(objReader2,
                            ThemeColorConstant.SELECTED));
                }
            }
            // THUMBNAIL_PANEL supplies three colors plus FONT_SIZE and FONT_FACE.
            if (jsonObjReader.has(ThemeColorConstant.THUMBNAIL_PANEL)) {
                JSONObject objReader3 = jsonObjReader.getJSONObject(ThemeColorConstant.THUMBNAIL_PANEL);
                boolean thumbnialPnelBg = Utils.hasValue(objReader3, ThemeColorConstant.BACKGROUND);
                if (thumbnialPnelBg) {
                    theme.set_reader_thumbnail_panel_background(Utils.getValueFromJsonObj(objReader3,
                            ThemeColorConstant.BACKGROUND));
                }
                boolean thumbnialPnelColor = Utils.hasValue(objReader3, ThemeColorConstant.COLOR);
                if (thumbnialPnelColor) {
                    theme.set_reader_thumbnail_panel_color(Utils.getValueFromJsonObj(objReader3,
                            ThemeColorConstant.COLOR));
                }
                boolean thumbnialPnelSelection = Utils.hasValue(objReader3, ThemeColorConstant.SELECTION);
                if (thumbnialPnelSelection) {
                    theme.set_reader_thumbnail_panel_selection(Utils.getValueFromJsonObj(objReader3,
                            ThemeColorConstant.SELECTION));
                }

                boolean thumbnailFontSize = Utils.hasValue(objReader3, ThemeColorConstant.FONT_SIZE);
                if (thumbnailFontSize) {
                    theme.setThumbnailPanelFontSize(Utils.getValueFromJsonObj(objReader3,
                            ThemeColorConstant.FONT_SIZE));
                }

                boolean thumbnailFontFace = Utils.hasValue(objReader3, ThemeColorConstant.FONT_FACE);
                if (thumbnailFontFace) {
                    theme.setThumbnailPanelFontFace(Utils.getValueFromJsonObj(objReader3,
                            ThemeColorConstant.FONT_FACE));
                }
            }
            // In IMAGE_CAPTION, plain BACKGROUND sets the main background and IMAGE_BACKGROUND
            // sets the caption background, so the two background keys land in differently named
            // fields.
            if (jsonObjReader.has(ThemeColorConstant.IMAGE_CAPTION)) {
                JSONObject objImgCaption = jsonObjReader.getJSONObject(ThemeColorConstant.IMAGE_CAPTION);
                boolean mainBackground = Utils.hasValue(objImgCaption,
                        ThemeColorConstant.BACKGROUND);
                if (mainBackground) {
                    theme.setImageCaptionMainBackgroundColor(Utils.getValueFromJsonObj(
                            objImgCaption, ThemeColorConstant.BACKGROUND));
                }

                boolean colorText = Utils.hasValue(objImgCaption,
                        ThemeColorConstant.COLOR);
                if (colorText) {
                    theme.setImageCaptionTextColor(Utils.getValueFromJsonObj(objImgCaption,
                            ThemeColorConstant.COLOR));
                }


                boolean imgBackground = Utils.hasValue(objImgCaption,
                        ThemeColorConstant.IMAGE_BACKGROUND);
                if (imgBackground) {
                    theme.setImageCaptionBackgroundColor(Utils.getValueFromJsonObj(
                            objImgCaption, ThemeColorConstant.IMAGE_BACKGROUND));
                }
            }

            // LOGIN is optional; when missing, all login fields keep their earlier values and the
            // method moves on to PROFILE_SETTING.
            if (jsonObj.has(ThemeColorConstant.LOGIN)) {
                JSONObject loginObj = jsonObj.getJSONObject(ThemeColorConstant.LOGIN);

                // The login object's own BACKGROUND is a direct value, while HEADER and the other
                // parts are nested objects.
                boolean loginBackground = Utils.hasValue(loginObj, ThemeColorConstant.BACKGROUND);
                if (loginBackground) {
                    theme.setLoginBackground(Utils.getValueFromJsonObj(loginObj, ThemeColorConstant.BACKGROUND));
                }

                if (loginObj.has(ThemeColorConstant.HEADER)) {
                    JSONObject loginHeaderObj = loginObj.getJSONObject(ThemeColorConstant.HEADER);
                    boolean loginHeaderColor = Utils.hasValue(loginHeaderObj, ThemeColorConstant.COLOR);
                    if (loginHeaderColor) {
                        theme.setLoginHeaderColor(Utils.getValueFromJsonObj(loginHeaderObj, ThemeColorConstant.COLOR));
                    }

                    boolean loginHeaderBackground = Utils.hasValue(loginHeaderObj, ThemeColorConstant.BACKGROUND);
                    if (loginHeaderBackground) {
                        theme.setLoginHeaderBackground(Utils.getValueFromJsonObj(loginHeaderObj, ThemeColorConstant.BACKGROUND));
                    }

                    boolean loginHeaderFontSize = Utils.hasValue(loginHeaderObj, ThemeColorConstant.FONT_SIZE);
                    if (loginHeaderFontSize) {
                        theme.setLoginHeaderFontSize(Utils.getValueFromJsonObj(loginHeaderObj, ThemeColorConstant.FONT_SIZE));
                    }

                    boolean loginHeaderFontFace = Utils.hasValue(loginHeaderObj, ThemeColorConstant.FONT_FACE);
                    if (loginHeaderFontFace) {
                        theme.setLoginHeaderFontFace(Utils.getValueFromJsonObj(loginHeaderObj, ThemeColorConstant.FONT_FACE));
                    }
                }

                // INPUT_BOX supplies BORDER_COLOR in place of a background key.
                if (loginObj.has(ThemeColorConstant.INPUT_BOX)) {
                    JSONObject loginInputColor = loginObj.getJSONObject(ThemeColorConstant.INPUT_BOX);
                    boolean loginInputColorColor = Utils.hasValue(loginInputColor, ThemeColorConstant.COLOR);
                    if (loginInputColorColor) {
                        theme.setLoginInputColor(Utils.getValueFromJsonObj(loginInputColor, ThemeColorConstant.COLOR));
                    }

                    boolean loginInputBorderColor = Utils.hasValue(loginInputColor, ThemeColorConstant.BORDER_COLOR);
                    if (loginInputBorderColor) {
                        theme.setLoginInputBorderColor(Utils.getValueFromJsonObj(loginInputColor, ThemeColorConstant.BORDER_COLOR));
                    }

                    boolean loginInputFontSize = Utils.hasValue(loginInputColor, ThemeColorConstant.FONT_SIZE);
                    if (loginInputFontSize) {
                        theme.setLoginInputFontSize(Utils.getValueFromJsonObj(loginInputColor, ThemeColorConstant.FONT_SIZE));
                    }

                    boolean loginInputFontFace = Utils.hasValue(loginInputColor, ThemeColorConstant.FONT_FACE);
                    if (loginInputFontFace) {
                        theme.setLoginInputFontFace(Utils.getValueFromJsonObj(loginInputColor, ThemeColorConstant.FONT_FACE));
                    }
                }

                if (loginObj.has(ThemeColorConstant.FORGOT_PASSWORD)) {
                    JSONObject forgotPasswordObj = loginObj.getJSONObject(ThemeColorConstant.FORGOT_PASSWORD);
                    boolean forgotPasswordColor = Utils.hasValue(forgotPasswordObj, ThemeColorConstant.COLOR);
                    if (forgotPasswordColor) {
                        theme.setLoginForgotPasswordColor(Utils.getValueFromJsonObj(forgotPasswordObj, ThemeColorConstant.COLOR));
                    }

                    boolean forgotPasswordBackground = Utils.hasValue(forgotPasswordObj, ThemeColorConstant.BACKGROUND);
                    if (forgotPasswordBackground) {
                        theme.setLoginForgotPasswordBackground(Utils.getValueFromJsonObj(forgotPasswordObj, ThemeColorConstant.BACKGROUND));
                    }

                    boolean forgotPasswordFontSize = Utils.hasValue(forgotPasswordObj, ThemeColorConstant.FONT_SIZE);
                    if (forgotPasswordFontSize) {
                        theme.setLoginForgotPasswordFontSize(Utils.getValueFromJsonObj(forgotPasswordObj, ThemeColorConstant.FONT_SIZE));
                    }

                    boolean forgotPasswordFontFace = Utils.hasValue(forgotPasswordObj, ThemeColorConstant.FONT_FACE);
                    if (forgotPasswordFontFace) {
                        theme.setLoginForgotPasswordFontFace(Utils.getValueFromJsonObj(forgotPasswordObj, ThemeColorConstant.FONT_FACE));
                    }
                }

                if (loginObj.has(ThemeColorConstant.OTHER_LINK)) {
                    JSONObject otherLinkObj = loginObj.getJSONObject(ThemeColorConstant.OTHER_LINK);
                    boolean otherLinkColor = Utils.hasValue(otherLinkObj, ThemeColorConstant.COLOR);
                    if (otherLinkColor) {
                        theme.setLoginOtherLinkColor(Utils.getValueFromJsonObj(otherLinkObj, ThemeColorConstant.COLOR));
                    }

                    boolean otherLinkBackground = Utils.hasValue(otherLinkObj, ThemeColorConstant.BACKGROUND);
                    if (otherLinkBackground) {
                        theme.setLoginOtherLinkBackground(Utils.getValueFromJsonObj(otherLinkObj, ThemeColorConstant.BACKGROUND));
                    }

                    boolean otherLinkFontSize = Utils.hasValue(otherLinkObj, ThemeColorConstant.FONT_SIZE);
                    if (otherLinkFontSize) {
                        theme.setLoginOtherLinkFontSize(Utils.getValueFromJsonObj(otherLinkObj, ThemeColorConstant.FONT_SIZE));
                    }

                    boolean otherLinkFontFace = Utils.hasValue(otherLinkObj, ThemeColorConstant.FONT_FACE);
                    if (otherLinkFontFace) {
                        theme.setLoginOtherLinkFontFace(Utils.getValueFromJsonObj(otherLinkObj, ThemeColorConstant.FONT_FACE));
                    }
                }

                // LOGIN BUTTONS is looked up on loginObj, so it is separate from the bookshelf and
                // read-aloud BUTTONS objects.
                if (loginObj.has(ThemeColorConstant.BUTTONS)) {
                    JSONObject buttonsObj = loginObj.getJSONObject(ThemeColorConstant.BUTTONS);
                    boolean buttonsColor = Utils.hasValue(buttonsObj, ThemeColorConstant.COLOR);
                    if (buttonsColor) {
                        theme.setLoginButtonColor(Utils.getValueFromJsonObj(buttonsObj, ThemeColorConstant.COLOR));
                    }

                    boolean buttonsBackground = Utils.hasValue(buttonsObj, ThemeColorConstant.BACKGROUND);
                    if (buttonsBackground) {
                        theme.setLoginButtonBackground(Utils.getValueFromJsonObj(buttonsObj, ThemeColorConstant.BACKGROUND));
                    }

                    boolean buttonsFontSize = Utils.hasValue(buttonsObj, ThemeColorConstant.FONT_SIZE);
                    if (buttonsFontSize) {
                        theme.setLoginButtonFontSize(Utils.getValueFromJsonObj(buttonsObj, ThemeColorConstant.FONT_SIZE));
                    }

                    boolean buttonsFontFace = Utils.hasValue(buttonsObj, ThemeColorConstant.FONT_FACE);
                    if (buttonsFontFace) {
                        theme.setLoginButtonFontFace(Utils.getValueFromJsonObj(buttonsObj, ThemeColorConstant.FONT_FACE));
                    }
                }
            }

            // The top-level PROFILE_SETTING is optional and is the last section; reaching it means
            // every earlier required lookup succeeded.
            if (jsonObj.has(ThemeColorConstant.PROFILE_SETTING)) {
                JSONObject profileObj = jsonObj.getJSONObject(ThemeColorConstant.PROFILE_SETTING);

                boolean background = Utils.hasValue(profileObj, ThemeColorConstant.BACKGROUND);
                if (background) {
                    theme.setProfileBackground(Utils.getValueFromJsonObj(profileObj, ThemeColorConstant.BACKGROUND));
                }

                // Profile HEADER, USER_NAME, EMAIL_LINK and BUTTONS each read COLOR, BACKGROUND,
                // FONT_SIZE and FONT_FACE.
                if (profileObj.has(ThemeColorConstant.HEADER)) {
                    JSONObject headerObj = profileObj.getJSONObject(ThemeColorConstant.HEADER);
                    boolean headerColor = Utils.hasValue(headerObj, ThemeColorConstant.COLOR);
                    if (headerColor) {
                        theme.setProfileHeaderColor(Utils.getValueFromJsonObj(headerObj, ThemeColorConstant.COLOR));
                    }

                    boolean headerBackground = Utils.hasValue(headerObj, ThemeColorConstant.BACKGROUND);
                    if (headerBackground) {
                        theme.setProfileHeaderBackground(Utils.getValueFromJsonObj(headerObj, ThemeColorConstant.BACKGROUND));
                    }

                    boolean headerFontSize = Utils.hasValue(headerObj, ThemeColorConstant.FONT_SIZE);
                    if (headerFontSize) {
                        theme.setProfileHeaderFontSize(Utils.getValueFromJsonObj(headerObj, ThemeColorConstant.FONT_SIZE));
                    }

                    boolean headerFontFace = Utils.hasValue(headerObj, ThemeColorConstant.FONT_FACE);
                    if (headerFontFace) {
                        theme.setProfileHeaderFontFace(Utils.getValueFromJsonObj(headerObj, ThemeColorConstant.FONT_FACE));
                    }
                }

                if (profileObj.has(ThemeColorConstant.USER_NAME)) {
                    JSONObject userNameObj = profileObj.getJSONObject(ThemeColorConstant.USER_NAME);
                    boolean userNameColor = Utils.hasValue(userNameObj, ThemeColorConstant.COLOR);
                    if (userNameColor) {
                        theme.setProfileUsernameColor(Utils.getValueFromJsonObj(userNameObj, ThemeColorConstant.COLOR));
                    }

                    boolean userNameBackground = Utils.hasValue(userNameObj, ThemeColorConstant.BACKGROUND);
                    if (userNameBackground) {
                        theme.setProfileUsernameBackground(Utils.getValueFromJsonObj(userNameObj, ThemeColorConstant.BACKGROUND));
                    }

                    boolean userNameFontSize = Utils.hasValue(userNameObj, ThemeColorConstant.FONT_SIZE);
                    if (userNameFontSize) {
                        theme.setProfileUsernameFontSize(Utils.getValueFromJsonObj(userNameObj, ThemeColorConstant.FONT_SIZE));
                    }

                    boolean userNameFontFace = Utils.hasValue(userNameObj, ThemeColorConstant.FONT_FACE);
                    if (userNameFontFace) {
                        theme.setProfileUsernameFontFace(Utils.getValueFromJsonObj(userNameObj, ThemeColorConstant.FONT_FACE));
                    }
                }

                if (profileObj.has(ThemeColorConstant.EMAIL_LINK)) {
                    JSONObject emailLinkObj = profileObj.getJSONObject(ThemeColorConstant.EMAIL_LINK);
                    boolean emailLinkColor = Utils.hasValue(emailLinkObj, ThemeColorConstant.COLOR);
                    if (emailLinkColor) {
                        theme.setProfileEmailLinkColor(Utils.getValueFromJsonObj(emailLinkObj, ThemeColorConstant.COLOR));
                    }

                    boolean emailLinkBackground = Utils.hasValue(emailLinkObj, ThemeColorConstant.BACKGROUND);
                    if (emailLinkBackground) {
                        theme.setProfileEmailLinkBackground(Utils.getValueFromJsonObj(emailLinkObj, ThemeColorConstant.BACKGROUND));
                    }

                    boolean emailLinkFontSize = Utils.hasValue(emailLinkObj, ThemeColorConstant.FONT_SIZE);
                    if (emailLinkFontSize) {
                        theme.setProfileEmailLinkFontSize(Utils.getValueFromJsonObj(emailLinkObj, ThemeColorConstant.FONT_SIZE));
                    }

                    boolean emailLinkFontFace = Utils.hasValue(emailLinkObj, ThemeColorConstant.FONT_FACE);
                    if (emailLinkFontFace) {
                        theme.setProfileEmailLinkFontFace(Utils.getValueFromJsonObj(emailLinkObj, ThemeColorConstant.FONT_FACE));
                    }
                }

                if (profileObj.has(ThemeColorConstant.BUTTONS)) {
                    JSONObject profileButtonsObj = profileObj.getJSONObject(ThemeColorConstant.BUTTONS);
                    boolean profileButtonsColor = Utils.hasValue(profileButtonsObj, ThemeColorConstant.COLOR);
                    if (profileButtonsColor) {
                        theme.setProfileButtonColor(Utils.getValueFromJsonObj(profileButtonsObj, ThemeColorConstant.COLOR));
                    }

                    boolean profileButtonsBackground = Utils.hasValue(profileButtonsObj, ThemeColorConstant.BACKGROUND);
                    if (profileButtonsBackground) {
                        theme.setProfileButtonBackground(Utils.getValueFromJsonObj(profileButtonsObj, ThemeColorConstant.BACKGROUND));
                    }

                    boolean profileButtonsFontSize = Utils.hasValue(profileButtonsObj, ThemeColorConstant.FONT_SIZE);
                    if (profileButtonsFontSize) {
                        theme.setProfileButtonFontSize(Utils.getValueFromJsonObj(profileButtonsObj, ThemeColorConstant.FONT_SIZE));
                    }

                    boolean profileButtonsFontFace = Utils.hasValue(profileButtonsObj, ThemeColorConstant.FONT_FACE);
                    if (profileButtonsFontFace) {
                        theme.setProfileButtonFontFace(Utils.getValueFromJsonObj(profileButtonsObj, ThemeColorConstant.FONT_FACE));
                    }
                }
            }

        } catch (JSONException e) {
            // Only JSONException is caught. The stack trace is printed and the method returns
            // normally, so callers get no signal, and the instance keeps the values set before the
            // failure alongside the earlier values for everything after it.
            e.printStackTrace();
        }
    }
}
