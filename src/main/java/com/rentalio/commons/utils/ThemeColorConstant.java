/*
 * Holds shared theme strings as public static fields, with no methods and no logic. The values are
 * of two kinds. Lowercase snake_case values such as "reader", "icon_color" or "font_size" act as
 * key names. Values such as "#4aaf7c", "18" or "Opensans regular" act as default appearance
 * settings. Nothing here links a key to a default; any pairing rests on reading both field names.
 */
package com.rentalio.commons.utils;

/**
 * None of the fields is final, so any code can reassign one at runtime. Every later read of that
 * field in the same class loader then sees the new value, not the literal written here.
 */
public class ThemeColorConstant {
	
	/**
	 * Colour defaults are text in "#" plus six hex digit form. They are stored as String, so a
	 * caller must parse them before use as a numeric colour.
	 */
	public static String SIDE_MENU_ITEM_PROFILE_SETTING_ICON_COLOR = "#4aaf7c";
	
	public static String SIDE_MENU_ITEM_PROFILE_SETTING_COLOR = "#4aaf7c";
	
	public static String SIDE_MENU_ITEM_SIGN_OUT_COLOR = "#FFFFFF";
	
	public static String SIDE_MENU_ITEM_SIGN_OUT_ICON_COLOR = "#4aaf7c";
	
	public static String SIDE_MENU_ITEM_CATEGORY_ITEM_ICON_COLOR = "#4aaf7c";
	
	public static String SIDE_MENU_ITEM_CATEGORY_ITEM_COLOR = "#6f6f6f";
	
	public static String TOGGLE_ICON_COLOR = "#4aaf7c";
	
	public static String KITABOO_TEXT_COLOR = "#b2b2b2";
	
	public static String KITABOO_LOGO_COLOR = "#4aaf7c";
	
	/**
	 * This login background sits apart from the main login block further down. Edit both places
	 * when retuning the login screen.
	 */
	public static String LOGIN_BACKGROUND="#F5F5F5";
    
	
	/**
	 * Bookshelf defaults start here; backgrounds and foreground colours are interleaved rather
	 * than grouped by part.
	 */
	public static String BOOKSHELF_CAROUSEL_BACKGROUND="#2a2a2a";
	public static String BOOKSHELF_SIDE_MENU_BACKGROUND="#ebebeb";
	public static String BOOKSHELF_HEADER_BACKGROUND="#000000";
	public static String BOOKSHELF_FOOTER_BACKGROUND="#ffffff";
	public static String BOOKSHELF_CARD_BACKGROUND="#2a2a2a";
	public static String BOOKSHELF_BOOK_DETAILS_BACKGROUND="#f2f2f2";	
	/**
	 * Sizes are digit strings with no unit stated. Arithmetic needs parsing first, e.g.
	 * Integer.parseInt(BOOKSHELF_CAROUSEL_FONT_SIZE) gives 18.
	 */
	public static String BOOKSHELF_CAROUSEL_FONT_SIZE="18";
	public static String BOOKSHELF_CAROUSEL_COLOR="#f5f5f5";
	public static String BOOKSHELF_SIDE_MENU_COLOR="#4aaf7c";
	public static String BOOKSHELF_SIDE_MENU_ICON_COLOR="#4aaf7c";
	public static String BOOKSHELF_CAROUSEL_HEADER_FONT_SIZE="25";	
	public static String BOOKSHELF_HEADER_COLOR="#2cc477";
	public static String BOOKSHELF_HEADER_SELECTED_ICON_COLOR="#f5f5f5";
	public static String BOOKSHELF_CARD_ICONCOLOR="#f55845";
	public static String BOOKSHELF_FOOTER_COLOR="#7c7c7c";
	public static String BOOKSHELF_CARD_TITLETAGBACKGROUND="#dad9d8";
	public static String BOOKSHELF_CARD_FONTCOLOR="#333333";
	public static String BOOKSHELF_BOOK_DETAILS_COLOR="#252525";
	public static String BOOKSHELF_CARD_DIVIDERCOLOR="#2b2b2b";
	/**
	 * The font face is a free-text name containing a space. Any lookup by it must match the exact
	 * characters, including case and the space.
	 */
	public static String BOOKSHELF_CARD_FONT_FACE="Opensans regular";
	
	
	
	public static String BOOKSHELF_CARD_FONT_SIZE="18";
	public static String DOWNLOAD_ALL_FONT_SIZE="20";
	
	public static String BOOKSHELF_SELECTED_BOOK_COLOR="#6fbc78";
	public static String BOOKSHELF_SELECTED_BOOK_BACKGROUND="#FFFFFf";
	public static String BOOK_COLLECTION_BACKGROUND="#2A2A2A";
	
	public static String BOOK_COLLECTION_BACKGROUND_COLOR="#FFFFFF";
	public static String INNER_SELECTED_BACKGROUND_COLOR="#FFFFFF";
	public static String INNER_UNSELECTED_BACKGROUND_COLOR="#FFFFFF";
	
	
	
	/**
	 * DOWNLOAD_ALL_COLOR holds the same "#3E9ACC" as PROFILE_EMAIL_LINK_COLOR,
	 * PROFILE_BUTTON_BACKGROUND, LOGIN_BUTTON_BACKGROUND and LOGIN_FORGOT_PASSWORD_COLOR. They are
	 * separate fields, so changing one leaves the others unchanged.
	 */
	public static String DOWNLOAD_ALL_COLOR="#3E9ACC";

	
	
	/**
	 * The launch, statistic and archive button backgrounds all hold "#2cc477", the same as
	 * BOOKSHELF_HEADER_COLOR. Each can be changed alone because none refers to another.
	 */
	public static String BOOKSHELF_BUTTON_LAUNCH_COLOR="#ffffff";
	public static String BOOKSHELF_BUTTON_LAUNCH_BACKGROUND="#2cc477";
	public static String BOOKSHELF_BUTTON_STATISTIC_COLOR="#b0b0b0";
	public static String BOOKSHELF_BUTTON_STATISTIC_BACKGROUND="#2cc477";
	public static String BOOKSHELF_BUTTON_ARCHIVE_COLOR="#b0b0b0";
	public static String BOOKSHELF_BUTTON_ARCHIVE_BACKGROUND="#2cc477";
	
	
	public static String DEFAULT_FONT_FACE = "";
	/**
	 * Key-name constants begin here. Compare input against them with equals, not ==, because a
	 * string built at runtime is a different object from these interned literals even when the
	 * text matches.
	 */
	public static String ICON // reader theme keys
	 = "icon";
	public static String ICON_COLOR = "icon_color";
	public static String ICON_SELECTED = "icon_selected";

	public static String ICON_BORDER_COLOR = "icon_border_color";

	/**
	 * Section keys name areas (reader, header, footer, metadata, tab, divider, dotted line). The
	 * matching default values are kept in the separately named READER_* fields below.
	 */
	public static String READER = "reader";
	public static String HEADER = "header";
	public static String FOOTER = "footer";
	public static String METADATA = "metadata";
	public static String TAB = "tab";
	public static String DIVIDER = "divider";
	public static String DOTTED_LINE = "dotted_line";
	public static String DIVIDERCOLOR = "divider_color";

	/**
	 * READER_HEADER_BACKGROUND, READER_FOOTER_BACKGROUND and READER_TAB_BACKGROUND all hold
	 * "#f2f2f2", as does BOOKSHELF_BOOK_DETAILS_BACKGROUND.
	 */
	public static String READER_HEADER_BACKGROUND = "#f2f2f2";
	public static String READER_FOOTER_BACKGROUND = "#f2f2f2";
	public static String READER_ICON_BACKGROUND = "#000000";
	public static String READER_ICON_COLOR = "#ffffff";
	public static String READER_ICON_SELECTED_BACKGROUND = "#f55845";
	public static String READER_ICON_SELECTED_COLOR = "#ffffff";
	public static String READER_TAB_BACKGROUND = "#f2f2f2";
	public static String READER_TAB_COLOR = "#4aaf7c";
	public static String READER_THUMBNAIL_PANEL_BACKGROUND = "#3d3d3d";
	public static String READER_THUMBNAIL_PANEL_COLOR = "#2cc477";
	public static String READER_THUMBNAIL_PANEL_SELECTION = "#41aa75";
	public static String READER_DEFAULT_PANEL_COLOR = "#b0b0b0";
	public static String READER_DEFAULT_PANEL_BACKGROUND = "#ffffff";
	public static String READER_DEFAULT_PANEL_DIVIDER = "#676767";
	public static String READER_DEFAULT_PANEL_METADATA = "#2695b9";
	public static String READER_DEFAULT_PANEL_HIGHLIGHT_DATA = "#333333";
	public static String READER_BOOKMARK_SELECTED_COLOR = "#43dbf2";
	/**
	 * This chapter-name default sits among the READER_* fields but lacks the prefix, so a search
	 * by prefix will miss it.
	 */
	public static String DEFAULT_CHAPTER_NAME_COLOR_VALUE = "#000000";
	public static String READER_BOOKMARK_COLOR = "#a9a9a9";
	public static String READER_DEFAULT_PANEL_ACTION = "#909090";
	public static String READER_PENTOOL_BACKGROUND = "#FFFFFF";
	public static String READER_PENTOOL_SELECTION = "#000000";

	public static String READER_IMAGE_CAPTION_IMAGE_BACKGROUND = "#d2d2d2";
	public static String READER_IMAGE_CAPTION_BACKGROUND = "#ffffff";
	public static String READER_IMAGE_CAPTION_COLOR = "#171717";
	
	// Profile menu
	public static String PROFILE_BACKGROUND="#F5F5F5";
	/**
	 * Profile screen defaults come in background, colour and font size groups for username, email
	 * link, header and button. Each font size is again a digit string.
	 */
	public static String PROFILE_USERNAME_BACKGROUND="#F5F5F5";
	public static String PROFILE_USERNAME_COLOR="#000000";
	public static String PROFILE_USERNAME_FONT_SIZE = "25";
	public static String PROFILE_EMAIL_LINK_BACKGROUND="#F5F5F5";
	public static String PROFILE_EMAIL_LINK_COLOR="#3E9ACC";
	public static String PROFILE_EMAIL_LINK_FONT_SIZE = "20";
	public static String PROFILE_HEADER_BACKGROUND="#FFFFFF";
	public static String PROFILE_HEADER_COLOR="#000000";
	public static String PROFILE_HEADER_FONT_SIZE = "25";
	public static String PROFILE_BUTTON_BACKGROUND="#3E9ACC";
	public static String PROFILE_BUTTON_COLOR="#FFFFFF";
	public static String PROFILE_BUTTON_FONT_SIZE = "18";

	/**
	 * Read-aloud keys. The RAM_* defaults further down carry the matching values; their LMR, RTM
	 * and AUTO_PLAY button groups follow these three mode keys by name only.
	 */
	public static String READ_ALOUD_MENU = "read_aloud_menu";
	public static String READ_TO_ME = "read_to_me";
	public static String LET_ME_READ = "let_me_read";
	public static String AUTO_PLAY = "auto_play";

	// download all
	public static String DOWNLOAD_ALL = "download_all";

	/**
	 * Bookshelf keys. The field name and its text can differ: ACTION holds the plural "actions",
	 * so code must compare against the value, not a guess from the name.
	 */
	public static String BOOKSHELF = "bookshelf";
	public static String CAROUSEL = "carousel";
	public static String CARD = "card";
	public static String CATEGORY_ITEM = "category_item";
	public static String SELECTION = "selection";
	public static String ACTION = "actions";
	public static String SELECTED_BACKGROUND = "selected_background";
	public static String SELECTED = "selected";
	public static String COLLECTION_BACKGROUND = "collection_background";
	public static String COLLECTION_COLOR = "collection_color";
	public static String LAUNCH = "launch";
	public static String STATISTICS = "statistics";
	public static String ARCHIVE = "archive";
	public static String IMAGE_CAPTION = "image_caption";

	/**
	 * BORDER_COLOR is a key name, unlike the many *_BORDER_COLOR fields, which hold colour values.
	 */
	public static String BORDER_COLOR = "border_color";
	

	// Profile setting

	public static String PROFILE_SETTING = "profile_setting";
	/**
	 * Profile-setting keys. USER_NAME, EMAIL_LINK, HEADER_TITLE and BUTTONS line up with the
	 * PROFILE_* default groups above.
	 */
	public static String USER_NAME = "user_name";
	public static String EMAIL_LINK = "email_link";
	public static String HEADER_TITLE = "header_title";
	public static String OPTION_TEXT = "option_text";
	public static String BUTTONS = "buttons";

	// Read aloud menu
	public static String RAM_BG_BACKGROUND="#FFFFFF";
	/**
	 * Read-aloud menu defaults. Background, header and close values come first, then one block per
	 * button.
	 */
	public static String RAM_BG_HEADER_TITLE_BACKGROUND="#FFFFFF";
	public static String RAM_BG_HEADER_TITLE_FONT_SIZE="25";
	public static String RAM_BG_ITEM_HEADER_TITLE_COLOR="#000000";
	public static String RAM_BG_BORDER_COLOR="#4D9CC7";
	public static String RAM_CLOSE_BACKGROUND="#FFFFFF";
	public static String RAM_CLOSE_COLOR="#000000";
	public static String RAM_CLOSE_SIZE="25";
	public static String RAM_OPTION_TEXT_BACKGROUND="#FFFFFF";
	public static String RAM_OPTION_TEXT_COLOR="#494949";
	public static String RAM_OPTION_TEXT_FONT_SIZE="11";
	public static String RAM_BUTTON_LMR_BACKGROUND="#FFFFFF";
	public static String RAM_BUTTON_LMR_COLOR="#000000";
	public static String RAM_BUTTON_LMR_FONT_SIZE="18";
	public static String RAM_BUTTON_LMR_BORDER_COLOR="#4aaf7c";
	public static String RAM_BUTTON_LMR_ICON_BORDER_COLOR="#FFFFFF";
	public static String RAM_BUTTON_LMR_ICON_COLOR="#797979";
	/**
	 * The three read-aloud buttons share border "#4aaf7c", icon border "#FFFFFF" and icon colour
	 * "#797979". They differ only in background: "#FFFFFF", "#3E9ACC" and "#ECBC3E" for the LMR,
	 * auto-play and RTM buttons.
	 */
	public static String RAM_BUTTON_AUTO_PLAY_BACKGROUND="#3E9ACC";
	public static String RAM_BUTTON_AUTO_PLAY_COLOR="#000000";
	public static String RAM_BUTTON_AUTO_PLAY_FONT_SIZE="18";
	public static String RAM_BUTTON_AUTO_PLAY_BORDER_COLOR="#4aaf7c";
	public static String RAM_BUTTON_AUTO_PLAY_ICON_BORDER_COLOR="#FFFFFF";
	public static String RAM_BUTTON_AUTO_PLAY_ICON_COLOR="#797979";
	public static String RAM_BUTTON_RTM_BACKGROUND="#ECBC3E";
	public static String RAM_BUTTON_RTM_COLOR="#000000";
	public static String RAM_BUTTON_RTM_FONT_SIZE="18";
	public static String RAM_BUTTON_RTM_BORDER_COLOR="#4aaf7c";
	public static String RAM_BUTTON_RTM_ICON_BORDER_COLOR="#FFFFFF";
	public static String RAM_BUTTON_RTM_ICON_COLOR="#797979";
	
	

	//     login menu

	public static String LOGIN_INPUT_FONT_SIZE="18";
	/**
	 * Login defaults for the input box, button, header, forgot-password link and other link. The
	 * three link and header backgrounds all hold "#F5F5F5", the same as LOGIN_BACKGROUND.
	 */
	public static String LOGIN_INPUT_BORDER_COLOR="#4aaf7c";
	public static String LOGIN_INPUT_COLOR="#FFFFFF";
	public static String LOGIN_BUTTON_BACKGROUND="#3E9ACC";
	public static String LOGIN_BUTTON_COLOR="#FFFFFF";
	public static String LOGIN_BUTTON_FONT_SIZE="18";
	public static String LOGIN_HEADER_COLOR="#000000";
	public static String LOGIN_HEADER_FONT_SIZE="30";
	public static String LOGIN_HEADER_BACKGROUND="#F5F5F5";
	public static String LOGIN_FORGOT_PASSWORD_FONT_SIZE="18";
	public static String LOGIN_FORGOT_PASSWORD_BACKGROUND="#F5F5F5";
	public static String LOGIN_FORGOT_PASSWORD_COLOR="#3E9ACC";
	public static String LOGIN_OTHER_LINK_FONT_SIZE="18";
	public static String LOGIN_OTHER_LINK_BACKGROUND="#F5F5F5";
	public static String LOGIN_OTHER_LINK_COLOR="#000000";
	
	
	
	
	
	// side menu---------------------

	public static String SIDE_MENU_ITEM="side_menu_item";
	/**
	 * SIDE_MENU_ITEM above holds a key, while every SIDE_MENU_ITEM_* field from here holds a
	 * default value. The icon and text colours for these items are declared at the top of the
	 * class.
	 */
	public static String SIDE_MENU_ITEM_BACKGROUND="#F5F5F5";
	public static String SIDE_MENU_ITEM_HEADER_TITLE_COLOR="#000000";
	public static String SIDE_MENU_ITEM_HEADER_TITLE_FONT_SIZE="25";
	public static String SIDE_MENU_ITEM_HEADER_TITLE_BACKGROUND="#F5F5F5";
	public static String SIDE_MENU_ITEM_DOTTED_LINE="#DCDCDC";
	public static String SIDE_MENU_ITEM_PROFILE_SETTING_FONT_SIZE="18";
	public static String SIDE_MENU_ITEM_PROFILE_SETTING_BACKGROUND="#F5F5F5";
	public static String SIDE_MENU_ITEM_SIGN_OUT_FONT_SIZE="18";
	public static String SIDE_MENU_ITEM_SIGN_OUT_BACKGROUND="#EB774B";
	public static String SIDE_MENU_ITEM_CATEGORY_ITEM_FONT_SIZE="18";
	public static String SIDE_MENU_ITEM_CATEGORY_ITEM_BACKGROUND="#F5F5F5";
	public static String SIDE_MENU_ITEM_CATEGORY_ITEM_SELECTED_BACKGROUND="#EBEBEB";
	
	
	
	

	/**
	 * CHAPTER_FONT_SIZE, PAGE_FONT_SIZE and HEADER_FONT_SIZE hold key names.
	 * DEFAULT_PANEL_CHAPTER_FONT_SIZE, DEFAULT_PANEL_HEADER_FONT_SIZE and
	 * DEFAULT_PANEL_PAGE_FONT_SIZE hold the digit values "21", "23" and "16".
	 */
	public static String TUMNAIL_PANEL_FONT_SIZE="18";
	public static String CHAPTER_FONT_SIZE = "chapter_font_size";
	public static String PAGE_FONT_SIZE = "page_font_size";
	public static String HEADER_FONT_SIZE = "header_font_size";
	public static String DEFAULT_PANEL_CHAPTER_FONT_SIZE = "21";
	public static String DEFAULT_PANEL_HEADER_FONT_SIZE = "23";
	public static String DEFAULT_PANEL = "default_panel";
	public static String DEFAULT_PANEL_PAGE_FONT_SIZE = "16";
	public static String COLOR = "color";
	/**
	 * FONTCOLOR holds "Text_color" and TEXT_COLOR holds "text_color". These are different strings
	 * under equals and match only under equalsIgnoreCase.
	 */
	public static String FONTCOLOR = "Text_color";
	public static String FONT_FACE = "font_face";
	public static String FONT_SIZE = "font_size";
	public static String SELECTED_BOOK = "selected_book";
	public static String BACKGROUND = "background";
	public static String BOOKMARK = "bookmark";
	public static String CLOSE_ICON = "close_icon";
	public static String LOGIN = "login";
	public static String FORGOT_PASSWORD = "forgot_password_link";
	public static String OTHER_LINK = "other_link";
	public static String SIGN_OUT = "sign_out";
	public static String INPUT_BOX = "input_box";
	/**
	 * THUMBNAIL_PANEL is a key. The thumbnail default values are READER_THUMBNAIL_PANEL_* and the
	 * separately spelled TUMNAIL_PANEL_FONT_SIZE.
	 */
	public static String THUMBNAIL_PANEL = "thumbnail_panel";
	public static String BOOK_DETAILS = "book_details";
	public static String IMAGE_BACKGROUND = "image_background";
	public static String INNER_UNSELECTED_BACKGROUND = "inner_unselected_background";
	public static String INNER_SELECTED_BACKGROUND = "inner_selected_background";



	/**
	 * The remaining keys cover highlight data, notes, pen tool, table-of-contents tabs and the
	 * toggle icon. Their defaults, where present, are the READER_PENTOOL_*,
	 * READER_DEFAULT_PANEL_HIGHLIGHT_DATA and TOGGLE_ICON_COLOR fields above.
	 */
	public static String HIGHLIGHT_DATA = "highlight_data";
	public static String KITABOO_COMMON = "kitaboo_common";
	public static String KITABOO_LOGO = "kitaboo_logo";
	public static String LOGO_COLOR = "logo_color";
	public static String MAIN_COLOR = "main_color";
	public static String NOTE = "note";
	public static String NOTE_IMPORTANT_COLOR = "note_important_color";
	public static String Note_NORMAL_COLOR = "note_normal_color";
	public static String PENTOOL = "pentool";
	public static String TEXT_COLOR = "text_color";
	public static String TOC_SELECTED_TAB = "toc_selected_tab";
	public static String TOC_UNSELECTED_TAB = "toc_unselected_tab";
	public static String TOGGLE_ICON = "toggle_icon";
}
