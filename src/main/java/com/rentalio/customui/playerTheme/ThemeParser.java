/*
 * Builds a ThemeUserSettingVo from a theme JSON file. ThemeUtils.getJsonString loads the text for
 * strFile using the given Context, and org.json parses it. A single method then walks a fixed tree
 * of sections (logo, common, bookshelf, reader, login, profile) and copies each leaf it finds into
 * the matching setter. The walk is one top-down pass with no loops, and every leaf is read through
 * ThemeUtils.getValueFromJsonObj after a presence check. ThemeParser keeps no fields, so each call
 * starts from a fresh value object. Any JSONException stops the pass, prints its trace and yields
 * null instead of a partly filled object.
 */
package com.rentalio.customui.playerTheme;

import android.content.Context;

import com.rentalio.commons.utils.ThemeColorConstant;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no fields, so an instance carries nothing between calls and everything the parse needs
 * arrives as arguments.
 */
public class ThemeParser
{
	/**
	 * Returns a filled value object, or null when a JSONException is raised anywhere in the walk.
	 * The logo, bookshelf and reader objects are fetched with getJSONObject without a has() check,
	 * so a file missing any of them produces null. The common, login and profile objects are
	 * optional and are skipped when absent. A field whose key is absent never has its setter
	 * called, so it keeps whatever the value object's constructor gave it.
	 */
	public ThemeUserSettingVo setDefaultThemeColor(Context context,String strFile)
	{
		// One try covers the whole walk. A failure deep inside the profile buttons therefore still
		// discards the logo, bookshelf and reader values already set on the object.
		try
		{
			// Created before parsing starts. It leaves the method only through the return at the
			// end of the try, never on the failure path.
			ThemeUserSettingVo themeUserSettingVo = new ThemeUserSettingVo();
		
			// strFile and context are used only here, as inputs to ThemeUtils.getJsonString. If
			// the returned text is not a JSON object, the JSONObject constructor throws
			// JSONException and control lands in the catch, which leads to the null return.
			JSONObject jsonObject = new JSONObject(ThemeUtils.getJsonString(strFile, context, ""));
			
			// jSettingObj is a cursor reused for most sub-objects below. Each block reassigns it
			// before reading, so no block may rely on what an earlier block left in it. This first
			// fetch is unconditional, so a file without the logo object returns null right away.
			JSONObject jSettingObj  = jsonObject.getJSONObject(ThemeColorConstant.KITABOO_LOGO);
			

			// These two logo leaves are gated with plain has(), while most later leaves use
			// ThemeUtils.hasValue. The two kinds of check are not interchangeable when editing.
			if(jSettingObj.has(ThemeColorConstant.LOGO_COLOR))
			{
				// Whatever getValueFromJsonObj returns is passed to the setter unchanged; this
				// method does no colour parsing or validation of its own.
				themeUserSettingVo.setmKitabooLogoColor(ThemeUtils.getValueFromJsonObj(jSettingObj, ThemeColorConstant.LOGO_COLOR));
			}

			if(jSettingObj.has(ThemeColorConstant.TEXT_COLOR))
			{
				themeUserSettingVo.setmKitabooTextColor(ThemeUtils.getValueFromJsonObj(jSettingObj, ThemeColorConstant.TEXT_COLOR));
			}

			// The common section is optional. When it is present, jSettingObj is repointed at it
			// and only the main colour is read; the logo object is no longer reachable through the
			// cursor.
			if(jsonObject.has(ThemeColorConstant.KITABOO_COMMON))
			{
				jSettingObj  = jsonObject.getJSONObject(ThemeColorConstant.KITABOO_COMMON);
				// With no braces, only the single setter call below is controlled by this check.
				if(jSettingObj.has(ThemeColorConstant.MAIN_COLOR))
					themeUserSettingVo.setmKitabooMainColor(ThemeUtils.getValueFromJsonObj(jSettingObj, ThemeColorConstant.MAIN_COLOR));
			}

			

			/*
			 * Bookself colors value
			 */
			JSONObject jSettingObjBookshelf = jsonObject.getJSONObject(ThemeColorConstant.BOOKSHELF);
			// jSettingObjBookshelf is fetched just above without a has() check, so a theme lacking
			// the bookshelf object returns null before any reader value is read. Its HEADER is a
			// nested object whose BACKGROUND goes to the header setter and whose COLOR goes to the
			// icon-colour setter.
			if (jSettingObjBookshelf.has(ThemeColorConstant.HEADER))
			{
				jSettingObj = jSettingObjBookshelf.getJSONObject(ThemeColorConstant.HEADER);

				// Leaves inside section objects are gated by ThemeUtils.hasValue. A key that fails
				// this gate leaves the matching field untouched and does not raise.
				if (ThemeUtils.hasValue(jSettingObj, ThemeColorConstant.BACKGROUND))
				{
					themeUserSettingVo.setBookShelfHeader(ThemeUtils.getValueFromJsonObj(jSettingObj, ThemeColorConstant.BACKGROUND));
				}
				// Example: a header object holding only BACKGROUND sets the bookshelf header,
				// skips this branch and leaves the icon colour at its initial value.
				if (ThemeUtils.hasValue(jSettingObj, ThemeColorConstant.COLOR))
				{
					themeUserSettingVo.setBookShelfIconsColor(ThemeUtils.getValueFromJsonObj(jSettingObj, ThemeColorConstant.COLOR));
				}
			}

			// The side-menu item holds two flat values, background and dotted line, and four
			// nested objects: header title, category item, profile setting and sign-out. Each
			// nested object is read field by field.
			if (jSettingObjBookshelf.has(ThemeColorConstant.SIDE_MENU_ITEM))
			{
				// The cursor is now the side-menu item and must stay on it until this block ends.
				// The four nested objects below are therefore held in their own locals.
				jSettingObj = jSettingObjBookshelf.getJSONObject(ThemeColorConstant.SIDE_MENU_ITEM);
				if (ThemeUtils.hasValue(jSettingObj, ThemeColorConstant.BACKGROUND))
				{
					themeUserSettingVo.setSideMenuBackground(ThemeUtils.getValueFromJsonObj(jSettingObj, ThemeColorConstant.BACKGROUND));
				}
				if (ThemeUtils.hasValue(jSettingObj, ThemeColorConstant.DOTTED_LINE))
				{
					themeUserSettingVo.setSideMenuDottedLine(ThemeUtils.getValueFromJsonObj(jSettingObj, ThemeColorConstant.DOTTED_LINE));
				}

				// The header-title key is tested with hasValue and then read with getJSONObject.
				// If the key holds something other than an object, getJSONObject throws
				// JSONException and the whole parse returns null. The category, profile-setting
				// and sign-out keys below follow the same pattern.
				if (ThemeUtils.hasValue(jSettingObj, ThemeColorConstant.HEADER_TITLE))
				{
					// Held in its own local rather than in jSettingObj, because jSettingObj must
					// still point at the side-menu item for the category, profile and sign-out
					// checks that follow.
					JSONObject jSettingHeaderTitle 	= jSettingObj.getJSONObject(ThemeColorConstant.HEADER_TITLE);

					if (ThemeUtils.hasValue(jSettingHeaderTitle, ThemeColorConstant.COLOR))
					{
						themeUserSettingVo.setSideMenuHeaderTitleColor(ThemeUtils.getValueFromJsonObj(jSettingHeaderTitle, ThemeColorConstant.COLOR));
					}

					if (ThemeUtils.hasValue(jSettingHeaderTitle, ThemeColorConstant.BACKGROUND))
					{
						themeUserSettingVo.setSideMenuHeaderTitleBackground(ThemeUtils.getValueFromJsonObj(jSettingHeaderTitle, ThemeColorConstant.BACKGROUND));
					}

					// Font size and font face go through the same getValueFromJsonObj as the
					// colours. No unit conversion or font lookup happens here.
					if (ThemeUtils.hasValue(jSettingHeaderTitle, ThemeColorConstant.FONT_SIZE))
					{
						themeUserSettingVo.setSideMenuHeaderTitleFontSize(ThemeUtils.getValueFromJsonObj(jSettingHeaderTitle, ThemeColorConstant.FONT_SIZE));
					}

					if (ThemeUtils.hasValue(jSettingHeaderTitle, ThemeColorConstant.FONT_FACE))
					{
						themeUserSettingVo.setSideMenuHeaderTitleFontFace(ThemeUtils.getValueFromJsonObj(jSettingHeaderTitle, ThemeColorConstant.FONT_FACE));
					}
				}

				// Category items take six values: colour, icon colour, background, a separate
				// selected-state background, font size and font face.
				if (ThemeUtils.hasValue(jSettingObj, ThemeColorConstant.CATEGORY_ITEM))
				{
					JSONObject joCategoryItem = jSettingObj.getJSONObject(ThemeColorConstant.CATEGORY_ITEM);

					if (ThemeUtils.hasValue(joCategoryItem, ThemeColorConstant.COLOR))
					{
						themeUserSettingVo.setSideMenuCategoryItemColor(ThemeUtils.getValueFromJsonObj(joCategoryItem, ThemeColorConstant.COLOR));
					}

					if (ThemeUtils.hasValue(joCategoryItem, ThemeColorConstant.ICON_COLOR))
					{
						themeUserSettingVo.setSideMenuCategoryItemIconColor(ThemeUtils.getValueFromJsonObj(joCategoryItem, ThemeColorConstant.ICON_COLOR));
					}

					if (ThemeUtils.hasValue(joCategoryItem, ThemeColorConstant.BACKGROUND))
					{
						themeUserSettingVo.setSideMenuCategoryItemBackground(ThemeUtils.getValueFromJsonObj(joCategoryItem, ThemeColorConstant.BACKGROUND));
					}

					// SELECTED_BACKGROUND is a separate key from BACKGROUND. A theme may set
					// either, both or neither, and each one lands in its own field.
					if (ThemeUtils.hasValue(joCategoryItem, ThemeColorConstant.SELECTED_BACKGROUND))
					{
						themeUserSettingVo.setSideMenuCategoryItemSelectedBackground(ThemeUtils.getValueFromJsonObj(joCategoryItem, ThemeColorConstant.SELECTED_BACKGROUND));
					}

					if (ThemeUtils.hasValue(joCategoryItem, ThemeColorConstant.FONT_SIZE))
					{
						themeUserSettingVo.setSideMenuCategoryItemFontSize(ThemeUtils.getValueFromJsonObj(joCategoryItem, ThemeColorConstant.FONT_SIZE));
					}

					if (ThemeUtils.hasValue(joCategoryItem, ThemeColorConstant.FONT_FACE))
					{
						themeUserSettingVo.setSideMenuCategoryItemFontFace(ThemeUtils.getValueFromJsonObj(joCategoryItem, ThemeColorConstant.FONT_FACE));
					}
				}

				// This PROFILE_SETTING is the side-menu entry nested under the side-menu item. The
				// top-level PROFILE_SETTING object read near the end is a different node and fills
				// the profile-screen setters.
				if (ThemeUtils.hasValue(jSettingObj, ThemeColorConstant.PROFILE_SETTING))
				{
					// Five values are read from this object: colour, background, icon colour, font
					// size and font face.
					JSONObject joProfileSetting = jSettingObj.getJSONObject(ThemeColorConstant.PROFILE_SETTING);

					if (ThemeUtils.hasValue(joProfileSetting, ThemeColorConstant.COLOR))
					{
						themeUserSettingVo.setSideMenuProfileSettingColor(ThemeUtils.getValueFromJsonObj(joProfileSetting, ThemeColorConstant.COLOR));
					}

					if (ThemeUtils.hasValue(joProfileSetting, ThemeColorConstant.BACKGROUND))
					{
						themeUserSettingVo.setSideMenuProfileSettingBackground(ThemeUtils.getValueFromJsonObj(joProfileSetting, ThemeColorConstant.BACKGROUND));
					}

					if (ThemeUtils.hasValue(joProfileSetting, ThemeColorConstant.ICON_COLOR))
					{
						themeUserSettingVo.setSideMenuProfileSettingIconColor(ThemeUtils.getValueFromJsonObj(joProfileSetting, ThemeColorConstant.ICON_COLOR));
					}

					if (ThemeUtils.hasValue(joProfileSetting, ThemeColorConstant.FONT_SIZE))
					{
						themeUserSettingVo.setSideMenuProfileSettingFontSize(ThemeUtils.getValueFromJsonObj(joProfileSetting, ThemeColorConstant.FONT_SIZE));
					}

					if (ThemeUtils.hasValue(joProfileSetting, ThemeColorConstant.FONT_FACE))
					{
						themeUserSettingVo.setSideMenuProfileSettingFontFace(ThemeUtils.getValueFromJsonObj(joProfileSetting, ThemeColorConstant.FONT_FACE));
					}
				}

				// Sign-out has the same five fields as the profile-setting entry, each sent to its
				// own sign-out setter.
				if (ThemeUtils.hasValue(jSettingObj, ThemeColorConstant.SIGN_OUT))
				{
					JSONObject joSignOut = jSettingObj.getJSONObject(ThemeColorConstant.SIGN_OUT);

					if (ThemeUtils.hasValue(joSignOut, ThemeColorConstant.COLOR))
					{
						themeUserSettingVo.setSideMenuSignOutColor(ThemeUtils.getValueFromJsonObj(joSignOut, ThemeColorConstant.COLOR));
					}

					if (ThemeUtils.hasValue(joSignOut, ThemeColorConstant.BACKGROUND))
					{
						themeUserSettingVo.setSideMenuSignOutBackground(ThemeUtils.getValueFromJsonObj(joSignOut, ThemeColorConstant.BACKGROUND));
					}

					if (ThemeUtils.hasValue(joSignOut, ThemeColorConstant.ICON_COLOR))
					{
						themeUserSettingVo.setSideMenuSignOutIconColor(ThemeUtils.getValueFromJsonObj(joSignOut, ThemeColorConstant.ICON_COLOR));
					}

					if (ThemeUtils.hasValue(joSignOut, ThemeColorConstant.FONT_SIZE))
					{
						themeUserSettingVo.setSideMenuSignOutFontSize(ThemeUtils.getValueFromJsonObj(joSignOut, ThemeColorConstant.FONT_SIZE));
					}

					if (ThemeUtils.hasValue(joSignOut, ThemeColorConstant.FONT_FACE))
					{
						themeUserSettingVo.setSideMenuSignOutFontFace(ThemeUtils.getValueFromJsonObj(joSignOut, ThemeColorConstant.FONT_FACE));
					}
				}
			}

			// Carousel values fill the downloaded-area and user-text setters, then the two
			// collection colours, then fonts. By key, FONT_SIZE feeds setBookShelfFontSize,
			// HEADER_FONT_SIZE feeds setBookShelfHeaderFontSize, and FONT_FACE feeds
			// setBookShelfHeaderFontFace.
			if(jSettingObjBookshelf.has(ThemeColorConstant.CAROUSEL))
			{
				jSettingObj =  jSettingObjBookshelf.getJSONObject(ThemeColorConstant.CAROUSEL);
				if (ThemeUtils.hasValue(jSettingObj, ThemeColorConstant.BACKGROUND))
				{
					// The carousel's BACKGROUND is stored as the bookshelf downloaded-area value,
					// and its COLOR as the user-text value.
					themeUserSettingVo.setBookShelfDownloadedArea(ThemeUtils.getValueFromJsonObj(jSettingObj, ThemeColorConstant.BACKGROUND));
				}
				if (ThemeUtils.hasValue(jSettingObj, ThemeColorConstant.COLOR))
				{
					themeUserSettingVo.setBookShelfUsertxt(ThemeUtils.getValueFromJsonObj(jSettingObj, ThemeColorConstant.COLOR));
				}
				
				//Book list / collection color
				if (ThemeUtils.hasValue(jSettingObj, ThemeColorConstant.COLLECTION_BACKGROUND))
				{
					themeUserSettingVo.setBookCollectionBackground(ThemeUtils.getValueFromJsonObj(jSettingObj, ThemeColorConstant.COLLECTION_BACKGROUND));
				}
				if (ThemeUtils.hasValue(jSettingObj, ThemeColorConstant.COLLECTION_COLOR))
				{
					themeUserSettingVo.setBookCollectionColor(ThemeUtils.getValueFromJsonObj(jSettingObj, ThemeColorConstant.COLLECTION_COLOR));
				}

				if (ThemeUtils.hasValue(jSettingObj, ThemeColorConstant.FONT_SIZE))
				{
					// Both font sizes can come from the same carousel object, each under its own
					// key, so neither one overwrites the other.
					themeUserSettingVo.setBookShelfFontSize(ThemeUtils.getValueFromJsonObj(jSettingObj, ThemeColorConstant.FONT_SIZE));
				}

				if (ThemeUtils.hasValue(jSettingObj, ThemeColorConstant.HEADER_FONT_SIZE))
				{
					themeUserSettingVo.setBookShelfHeaderFontSize(ThemeUtils.getValueFromJsonObj(jSettingObj, ThemeColorConstant.HEADER_FONT_SIZE));
				}

				if (ThemeUtils.hasValue(jSettingObj, ThemeColorConstant.FONT_FACE))
				{
					themeUserSettingVo.setBookShelfHeaderFontFace(ThemeUtils.getValueFromJsonObj(jSettingObj, ThemeColorConstant.FONT_FACE));
				}
			}

			// Download-all carries only a colour and a font size; it has no background key.
			if(jSettingObjBookshelf.has(ThemeColorConstant.DOWNLOAD_ALL))
			{
				jSettingObj =  jSettingObjBookshelf.getJSONObject(ThemeColorConstant.DOWNLOAD_ALL);
				if (ThemeUtils.hasValue(jSettingObj, ThemeColorConstant.COLOR))
				{
					themeUserSettingVo.setDownloadColor(ThemeUtils.getValueFromJsonObj(jSettingObj, ThemeColorConstant.COLOR));
				}
				if (ThemeUtils.hasValue(jSettingObj, ThemeColorConstant.FONT_SIZE))
				{
					themeUserSettingVo.setDownloadFontSize(ThemeUtils.getValueFromJsonObj(jSettingObj, ThemeColorConstant.FONT_SIZE));
				}
			}
			
			// The selected-book object yields four values. Its BACKGROUND and COLOR go to the
			// selection setters, while INNER_SELECTED_BACKGROUND and INNER_UNSELECTED_BACKGROUND
			// fill the selected and unselected border-colour setters.
			if(jSettingObjBookshelf.has(ThemeColorConstant.SELECTED_BOOK))
			{
				jSettingObj =  jSettingObjBookshelf.getJSONObject(ThemeColorConstant.SELECTED_BOOK);
				if (ThemeUtils.hasValue(jSettingObj, ThemeColorConstant.BACKGROUND))
				{
					themeUserSettingVo.set_bookshelf_book_selection_background(ThemeUtils.getValueFromJsonObj(jSettingObj, ThemeColorConstant.BACKGROUND));
				}
				if (ThemeUtils.hasValue(jSettingObj, ThemeColorConstant.COLOR))
				{
					themeUserSettingVo.set_bookshelf_book_selection_color(ThemeUtils.getValueFromJsonObj(jSettingObj, ThemeColorConstant.COLOR));
				}
				
				// Despite the background-style key name, this value is stored through the
				// border-colour setter for a selected book.
				if (ThemeUtils.hasValue(jSettingObj, ThemeColorConstant.INNER_SELECTED_BACKGROUND))
				{
					themeUserSettingVo.setBookSelectedBorderColor(ThemeUtils.getValueFromJsonObj(jSettingObj, ThemeColorConstant.INNER_SELECTED_BACKGROUND));
				}
				
				if (ThemeUtils.hasValue(jSettingObj, ThemeColorConstant.INNER_UNSELECTED_BACKGROUND))
				{
					themeUserSettingVo.setBookUnselectedBorderColor(ThemeUtils.getValueFromJsonObj(jSettingObj, ThemeColorConstant.INNER_UNSELECTED_BACKGROUND));
				}
			}
			
			// Book details take only a background and a colour.
			if(jSettingObjBookshelf.has(ThemeColorConstant.BOOK_DETAILS))
			{
				jSettingObj =  jSettingObjBookshelf.getJSONObject(ThemeColorConstant.BOOK_DETAILS);
				if (ThemeUtils.hasValue(jSettingObj, ThemeColorConstant.BACKGROUND))
				{
					themeUserSettingVo.set_bookshelf_book_detail_background(ThemeUtils.getValueFromJsonObj(jSettingObj, ThemeColorConstant.BACKGROUND));
				}
				if (ThemeUtils.hasValue(jSettingObj, ThemeColorConstant.COLOR))
				{
					themeUserSettingVo.set_bookshelf_book_detail_color(ThemeUtils.getValueFromJsonObj(jSettingObj, ThemeColorConstant.COLOR));
				}
			}

			
			// The footer's BACKGROUND sets the bookshelf footer, and its COLOR goes to the setter
			// for the footer's text.
			if(jSettingObjBookshelf.has(ThemeColorConstant.FOOTER))
			{
				jSettingObj =  jSettingObjBookshelf.getJSONObject(ThemeColorConstant.FOOTER);
				if (ThemeUtils.hasValue(jSettingObj, ThemeColorConstant.BACKGROUND))
				{
					themeUserSettingVo.setBookShelfFooter(ThemeUtils.getValueFromJsonObj(jSettingObj, ThemeColorConstant.BACKGROUND));
				}
				if (ThemeUtils.hasValue(jSettingObj, ThemeColorConstant.COLOR))
				{
					themeUserSettingVo.setBookShelfPoweredByKitaboo(ThemeUtils.getValueFromJsonObj(jSettingObj, ThemeColorConstant.COLOR));
				}
			}

			// Under the bookshelf, BUTTONS holds one nested object per button (launch, archive,
			// statistics), each with a background and a colour. Under login and profile further
			// down, BUTTONS holds flat values instead.
			if(jSettingObjBookshelf.has(ThemeColorConstant.BUTTONS))
			{
				jSettingObj =  jSettingObjBookshelf.getJSONObject(ThemeColorConstant.BUTTONS);
				
				// Button sub-objects are tested with has(), not hasValue, before getJSONObject. A
				// present key whose value is not an object throws, and the parse returns null.
				if(jSettingObj.has(ThemeColorConstant.LAUNCH))
				{
					// A separate local for each button keeps jSettingObj pointing at the BUTTONS
					// object for the archive and statistics checks that follow.
					JSONObject joLaunch  = jSettingObj.getJSONObject(ThemeColorConstant.LAUNCH);
					if (ThemeUtils.hasValue(joLaunch, ThemeColorConstant.BACKGROUND))
					{
						themeUserSettingVo.set_bookshelf_btnLaunch_background(ThemeUtils.getValueFromJsonObj(joLaunch, ThemeColorConstant.BACKGROUND));
					}
					if (ThemeUtils.hasValue(joLaunch, ThemeColorConstant.COLOR))
					{
						themeUserSettingVo.set_bookshelf_btnLaunch_color(ThemeUtils.getValueFromJsonObj(joLaunch, ThemeColorConstant.COLOR));
					}
				}
				// Values from the archive object feed the btnDelete setters.
				if(jSettingObj.has(ThemeColorConstant.ARCHIVE))
				{
					JSONObject joArchive  = jSettingObj.getJSONObject(ThemeColorConstant.ARCHIVE);
					if (ThemeUtils.hasValue(joArchive, ThemeColorConstant.BACKGROUND))
					{
						themeUserSettingVo.set_bookshelf_btnDelete_background(ThemeUtils.getValueFromJsonObj(joArchive, ThemeColorConstant.BACKGROUND));
					}
					if (ThemeUtils.hasValue(joArchive, ThemeColorConstant.COLOR))
					{
						themeUserSettingVo.set_bookshelf_btnDelete_color(ThemeUtils.getValueFromJsonObj(joArchive, ThemeColorConstant.COLOR));
					}
				}
				// Statistics is the last button read. Any other keys inside BUTTONS are ignored.
				if(jSettingObj.has(ThemeColorConstant.STATISTICS))
				{
					JSONObject joStatistics  = jSettingObj.getJSONObject(ThemeColorConstant.STATISTICS);
					if (ThemeUtils.hasValue(joStatistics, ThemeColorConstant.BACKGROUND))
					{
						themeUserSettingVo.set_bookshelf_btnStatistics_background(ThemeUtils.getValueFromJsonObj(joStatistics, ThemeColorConstant.BACKGROUND));
					}
					if (ThemeUtils.hasValue(joStatistics, ThemeColorConstant.COLOR))
					{
						themeUserSettingVo.set_bookshelf_btnStatistics_color(ThemeUtils.getValueFromJsonObj(joStatistics, ThemeColorConstant.COLOR));
					}	
				}
				
			}
			
			/*
			 * Reader value
			 */
			jSettingObjBookshelf =  jsonObject.getJSONObject(ThemeColorConstant.READER);
			// jSettingObjBookshelf has just been repointed at the reader object, again without a
			// has() check, so from here on it means the reader. A theme missing the reader object
			// returns null even though every bookshelf value was already set. Unlike the
			// bookshelf, the reader's HEADER is read as a flat value, not as a nested object.
			if(ThemeUtils.hasValue(jSettingObjBookshelf, ThemeColorConstant.HEADER))
			{
				themeUserSettingVo.set_reader_header(ThemeUtils.getValueFromJsonObj(jSettingObjBookshelf, ThemeColorConstant.HEADER));
			}

			// FOOTER here is also a single value, whereas under the bookshelf it is an object with
			// a background and a colour.
			if(ThemeUtils.hasValue(jSettingObjBookshelf, ThemeColorConstant.FOOTER))
			{
				themeUserSettingVo.setReaderFooter(ThemeUtils.getValueFromJsonObj(jSettingObjBookshelf, ThemeColorConstant.FOOTER));
			}

			// The icon and selected-icon objects each give a background and a colour, one pair for
			// the normal state and one for the selected state.
			if(jSettingObjBookshelf.has(ThemeColorConstant.ICON))
			{
				jSettingObj =  jSettingObjBookshelf.getJSONObject(ThemeColorConstant.ICON);
				if (ThemeUtils.hasValue(jSettingObj, ThemeColorConstant.BACKGROUND))
				{
					themeUserSettingVo.set_reader_icon_background(ThemeUtils.getValueFromJsonObj(jSettingObj, ThemeColorConstant.BACKGROUND));
				}
				if (ThemeUtils.hasValue(jSettingObj, ThemeColorConstant.COLOR))
				{
					themeUserSettingVo.set_reader_icon_color(ThemeUtils.getValueFromJsonObj(jSettingObj, ThemeColorConstant.COLOR));
				}

			}

			if(jSettingObjBookshelf.has(ThemeColorConstant.ICON_SELECTED))
			{
				jSettingObj =  jSettingObjBookshelf.getJSONObject(ThemeColorConstant.ICON_SELECTED);
				if (ThemeUtils.hasValue(jSettingObj, ThemeColorConstant.BACKGROUND))
				{
					themeUserSettingVo.set_reader_icon_selected_background(ThemeUtils.getValueFromJsonObj(jSettingObj, ThemeColorConstant.BACKGROUND));
				}
				if (ThemeUtils.hasValue(jSettingObj, ThemeColorConstant.COLOR))
				{
					themeUserSettingVo.set_reader_icon_selected_color(ThemeUtils.getValueFromJsonObj(jSettingObj, ThemeColorConstant.COLOR));
				}

			}

			// The read-aloud menu is the deepest branch: a container, a header title, a close
			// icon, option text, and a BUTTONS object with three buttons. Its nested objects are
			// gated with has() throughout, and each gets its own local so jSettingObjMenuNew stays
			// fixed while its siblings are read.
			if(jSettingObjBookshelf.has(ThemeColorConstant.READ_ALOUD_MENU))
			{
				JSONObject jSettingObjMenuNew =  jSettingObjBookshelf.getJSONObject(ThemeColorConstant.READ_ALOUD_MENU);
				// BACKGROUND here names an object, not a colour; the colour sits one level deeper
				// under the same key. Example: a menu BACKGROUND object holding BACKGROUND and
				// BORDER_COLOR sets the container background and border. A plain value at the
				// outer key makes getJSONObject throw and the method return null.
				if(jSettingObjMenuNew.has(ThemeColorConstant.BACKGROUND))
				{
					JSONObject jSettingObjContainer =  jSettingObjMenuNew.getJSONObject(ThemeColorConstant.BACKGROUND);

					if (ThemeUtils.hasValue(jSettingObjContainer, ThemeColorConstant.BACKGROUND))
					{
						themeUserSettingVo.setRAMBGBackground(ThemeUtils.getValueFromJsonObj(jSettingObjContainer, ThemeColorConstant.BACKGROUND));
					}
					if (ThemeUtils.hasValue(jSettingObjContainer, ThemeColorConstant.BORDER_COLOR))
					{
						themeUserSettingVo.setRAMBGBorderColor(ThemeUtils.getValueFromJsonObj(jSettingObjContainer, ThemeColorConstant.BORDER_COLOR));
					}
				}

				// The header title takes a background, colour, font size and font face. The face
				// is sent to setRAMTitleFontFile.
				if(jSettingObjMenuNew.has(ThemeColorConstant.HEADER_TITLE))
				{
					JSONObject jSettingObjHeaderTitle 	= jSettingObjMenuNew.getJSONObject(ThemeColorConstant.HEADER_TITLE);

					if (ThemeUtils.hasValue(jSettingObjHeaderTitle, ThemeColorConstant.BACKGROUND))
					{
						themeUserSettingVo.setRAMTitleBackground(ThemeUtils.getValueFromJsonObj(jSettingObjHeaderTitle, ThemeColorConstant.BACKGROUND));
					}
					if (ThemeUtils.hasValue(jSettingObjHeaderTitle, ThemeColorConstant.COLOR))
					{
						themeUserSettingVo.setRAMTitleColor(ThemeUtils.getValueFromJsonObj(jSettingObjHeaderTitle, ThemeColorConstant.COLOR));
					}
					if (ThemeUtils.hasValue(jSettingObjHeaderTitle, ThemeColorConstant.FONT_SIZE))
					{
						themeUserSettingVo.setRAMTitleFontSize(ThemeUtils.getValueFromJsonObj(jSettingObjHeaderTitle, ThemeColorConstant.FONT_SIZE));
					}
					if (ThemeUtils.hasValue(jSettingObjHeaderTitle, ThemeColorConstant.FONT_FACE))
					{
						themeUserSettingVo.setRAMTitleFontFile(ThemeUtils.getValueFromJsonObj(jSettingObjHeaderTitle, ThemeColorConstant.FONT_FACE));
					}
				}

				// The close icon has the same four fields as the header title, and its face also
				// goes to a FontFile setter.
				if(jSettingObjMenuNew.has(ThemeColorConstant.CLOSE_ICON))
				{
					JSONObject jSettingObjClose = jSettingObjMenuNew.getJSONObject(ThemeColorConstant.CLOSE_ICON);

					if (ThemeUtils.hasValue(jSettingObjClose, ThemeColorConstant.BACKGROUND))
					{
						themeUserSettingVo.setRAMCloseBackground(ThemeUtils.getValueFromJsonObj(jSettingObjClose, ThemeColorConstant.BACKGROUND));
					}
					if (ThemeUtils.hasValue(jSettingObjClose, ThemeColorConstant.COLOR))
					{
						themeUserSettingVo.setRAMCloseColor(ThemeUtils.getValueFromJsonObj(jSettingObjClose, ThemeColorConstant.COLOR));
					}
					if (ThemeUtils.hasValue(jSettingObjClose, ThemeColorConstant.FONT_SIZE))
					{
						themeUserSettingVo.setRAMCloseFontSize(ThemeUtils.getValueFromJsonObj(jSettingObjClose, ThemeColorConstant.FONT_SIZE));
					}
					if (ThemeUtils.hasValue(jSettingObjClose, ThemeColorConstant.FONT_FACE))
					{
						themeUserSettingVo.setRAMCloseFontFile(ThemeUtils.getValueFromJsonObj(jSettingObjClose, ThemeColorConstant.FONT_FACE));
					}
				}

				// Option text follows the same four-field layout, ending in
				// setRAMOptionTextFontFile.
				if(jSettingObjMenuNew.has(ThemeColorConstant.OPTION_TEXT))
				{
					JSONObject jSettingObjOptionTitle = jSettingObjMenuNew.getJSONObject(ThemeColorConstant.OPTION_TEXT);

					if (ThemeUtils.hasValue(jSettingObjOptionTitle, ThemeColorConstant.BACKGROUND))
					{
						themeUserSettingVo.setRAMOptionTextBackground(ThemeUtils.getValueFromJsonObj(jSettingObjOptionTitle, ThemeColorConstant.BACKGROUND));
					}
					if (ThemeUtils.hasValue(jSettingObjOptionTitle, ThemeColorConstant.COLOR))
					{
						themeUserSettingVo.setRAMOptionTextColor(ThemeUtils.getValueFromJsonObj(jSettingObjOptionTitle, ThemeColorConstant.COLOR));
					}
					if (ThemeUtils.hasValue(jSettingObjOptionTitle, ThemeColorConstant.FONT_SIZE))
					{
						themeUserSettingVo.setRAMOptionTextFontSize(ThemeUtils.getValueFromJsonObj(jSettingObjOptionTitle, ThemeColorConstant.FONT_SIZE));
					}
					if (ThemeUtils.hasValue(jSettingObjOptionTitle, ThemeColorConstant.FONT_FACE))
					{
						themeUserSettingVo.setRAMOptionTextFontFile(ThemeUtils.getValueFromJsonObj(jSettingObjOptionTitle, ThemeColorConstant.FONT_FACE));
					}
				}

				// All three button objects below are read the same way: background, border colour,
				// icon colour, icon border colour, text colour, font size and font face. They
				// differ only in which setter family receives the values.
				if(jSettingObjMenuNew.has(ThemeColorConstant.BUTTONS))
				{
					JSONObject jSettingObjButtons = jSettingObjMenuNew.getJSONObject(ThemeColorConstant.BUTTONS);

					// Under the read-aloud menu, BUTTONS holds one object per button, much like
					// the bookshelf buttons. This differs from the flat BUTTONS objects under
					// login and profile.
					if(jSettingObjButtons.has(ThemeColorConstant.LET_ME_READ))
					{
						JSONObject jSettingObjLMR = jSettingObjButtons.getJSONObject(ThemeColorConstant.LET_ME_READ);
						if (ThemeUtils.hasValue(jSettingObjLMR, ThemeColorConstant.BACKGROUND))
						{
							themeUserSettingVo.setRAMButtonLMRBackground(ThemeUtils.getValueFromJsonObj(jSettingObjLMR, ThemeColorConstant.BACKGROUND));
						}
						if (ThemeUtils.hasValue(jSettingObjLMR, ThemeColorConstant.BORDER_COLOR))
						{
							themeUserSettingVo.setRAMButtonLMRBorderColor(ThemeUtils.getValueFromJsonObj(jSettingObjLMR, ThemeColorConstant.BORDER_COLOR));
						}
						if (ThemeUtils.hasValue(jSettingObjLMR, ThemeColorConstant.ICON_COLOR))
						{
							themeUserSettingVo.setRAMButtonLMRIconColor(ThemeUtils.getValueFromJsonObj(jSettingObjLMR, ThemeColorConstant.ICON_COLOR));
						}
						if (ThemeUtils.hasValue(jSettingObjLMR, ThemeColorConstant.ICON_BORDER_COLOR))
						{
							themeUserSettingVo.setRAMButtonLMRIconBorderColor(ThemeUtils.getValueFromJsonObj(jSettingObjLMR, ThemeColorConstant.ICON_BORDER_COLOR));
						}
						if (ThemeUtils.hasValue(jSettingObjLMR, ThemeColorConstant.COLOR))
						{
							themeUserSettingVo.setRAMButtonLMRColor(ThemeUtils.getValueFromJsonObj(jSettingObjLMR, ThemeColorConstant.COLOR));
						}
						if (ThemeUtils.hasValue(jSettingObjLMR, ThemeColorConstant.FONT_SIZE))
						{
							themeUserSettingVo.setRAMButtonLMRFontSize(ThemeUtils.getValueFromJsonObj(jSettingObjLMR, ThemeColorConstant.FONT_SIZE));
						}
						if (ThemeUtils.hasValue(jSettingObjLMR, ThemeColorConstant.FONT_FACE))
						{
							themeUserSettingVo.setRAMButtonLMRFontFile(ThemeUtils.getValueFromJsonObj(jSettingObjLMR, ThemeColorConstant.FONT_FACE));
						}
					}

					// The auto-play button takes the same seven fields, sent to the AutoPlay
					// setters.
					if(jSettingObjButtons.has(ThemeColorConstant.AUTO_PLAY))
					{
						JSONObject jSettingObjAuto = jSettingObjButtons.getJSONObject(ThemeColorConstant.AUTO_PLAY);
						if (ThemeUtils.hasValue(jSettingObjAuto, ThemeColorConstant.BACKGROUND))
						{
							themeUserSettingVo.setRAMButtonAutoPlayBackground(ThemeUtils.getValueFromJsonObj(jSettingObjAuto, ThemeColorConstant.BACKGROUND));
						}
						if (ThemeUtils.hasValue(jSettingObjAuto, ThemeColorConstant.BORDER_COLOR))
						{
							themeUserSettingVo.setRAMButtonAutoPlayBorderColor(ThemeUtils.getValueFromJsonObj(jSettingObjAuto, ThemeColorConstant.BORDER_COLOR));
						}
						if (ThemeUtils.hasValue(jSettingObjAuto, ThemeColorConstant.ICON_COLOR))
						{
							themeUserSettingVo.setRAMButtonAutoPlayIconColor(ThemeUtils.getValueFromJsonObj(jSettingObjAuto, ThemeColorConstant.ICON_COLOR));
						}
						if (ThemeUtils.hasValue(jSettingObjAuto, ThemeColorConstant.ICON_BORDER_COLOR))
						{
							themeUserSettingVo.setRAMButtonAutoPlayIconBorderColor(ThemeUtils.getValueFromJsonObj(jSettingObjAuto, ThemeColorConstant.ICON_BORDER_COLOR));
						}
						if (ThemeUtils.hasValue(jSettingObjAuto, ThemeColorConstant.COLOR))
						{
							themeUserSettingVo.setRAMButtonAutoPlayColor(ThemeUtils.getValueFromJsonObj(jSettingObjAuto, ThemeColorConstant.COLOR));
						}
						if (ThemeUtils.hasValue(jSettingObjAuto, ThemeColorConstant.FONT_SIZE))
						{
							themeUserSettingVo.setRAMButtonAutoPlayFontSize(ThemeUtils.getValueFromJsonObj(jSettingObjAuto, ThemeColorConstant.FONT_SIZE));
						}
						if (ThemeUtils.hasValue(jSettingObjAuto, ThemeColorConstant.FONT_FACE))
						{
							themeUserSettingVo.setRAMButtonAutoPlayFontFile(ThemeUtils.getValueFromJsonObj(jSettingObjAuto, ThemeColorConstant.FONT_FACE));
						}
					}

					// The read-to-me button is the third and last, again with seven fields.
					if(jSettingObjButtons.has(ThemeColorConstant.READ_TO_ME))
					{
						JSONObject jSettingObjRTM = jSettingObjButtons.getJSONObject(ThemeColorConstant.READ_TO_ME);
						if (ThemeUtils.hasValue(jSettingObjRTM, ThemeColorConstant.BACKGROUND))
						{
							themeUserSettingVo.setRAMButtonRTMBackground(ThemeUtils.getValueFromJsonObj(jSettingObjRTM, ThemeColorConstant.BACKGROUND));
						}
						if (ThemeUtils.hasValue(jSettingObjRTM, ThemeColorConstant.BORDER_COLOR))
						{
							themeUserSettingVo.setRAMButtonRTMBorderColor(ThemeUtils.getValueFromJsonObj(jSettingObjRTM, ThemeColorConstant.BORDER_COLOR));
						}
						if (ThemeUtils.hasValue(jSettingObjRTM, ThemeColorConstant.ICON_COLOR))
						{
							themeUserSettingVo.setRAMButtonRTMIconColor(ThemeUtils.getValueFromJsonObj(jSettingObjRTM, ThemeColorConstant.ICON_COLOR));
						}
						if (ThemeUtils.hasValue(jSettingObjRTM, ThemeColorConstant.ICON_BORDER_COLOR))
						{
							themeUserSettingVo.setRAMButtonRTMIconBorderColor(ThemeUtils.getValueFromJsonObj(jSettingObjRTM, ThemeColorConstant.ICON_BORDER_COLOR));
						}
						if (ThemeUtils.hasValue(jSettingObjRTM, ThemeColorConstant.COLOR))
						{
							themeUserSettingVo.setRAMButtonRTMColor(ThemeUtils.getValueFromJsonObj(jSettingObjRTM, ThemeColorConstant.COLOR));
						}
						if (ThemeUtils.hasValue(jSettingObjRTM, ThemeColorConstant.FONT_SIZE))
						{
							themeUserSettingVo.setRAMButtonRTMFontSize(ThemeUtils.getValueFromJsonObj(jSettingObjRTM, ThemeColorConstant.FONT_SIZE));
						}
						if (ThemeUtils.hasValue(jSettingObjRTM, ThemeColorConstant.FONT_FACE))
						{
							themeUserSettingVo.setRAMButtonRTMFontFile(ThemeUtils.getValueFromJsonObj(jSettingObjRTM, ThemeColorConstant.FONT_FACE));
						}
					}
				}
			}

			// The default panel gives up to ten values: background, colour, divider, metadata,
			// highlight data, actions, three separate font sizes for header, chapter and page, and
			// one font face.
			if(jSettingObjBookshelf.has(ThemeColorConstant.DEFAULT_PANEL))
			{
				jSettingObj =  jSettingObjBookshelf.getJSONObject(ThemeColorConstant.DEFAULT_PANEL);
				if (ThemeUtils.hasValue(jSettingObj, ThemeColorConstant.BACKGROUND))
				{
					themeUserSettingVo.set_reader_default_panel_background(ThemeUtils.getValueFromJsonObj(jSettingObj, ThemeColorConstant.BACKGROUND));
				}
				if (ThemeUtils.hasValue(jSettingObj, ThemeColorConstant.COLOR))
				{
					themeUserSettingVo.set_reader_default_panel_color(ThemeUtils.getValueFromJsonObj(jSettingObj, ThemeColorConstant.COLOR));
				}

				if (ThemeUtils.hasValue(jSettingObj, ThemeColorConstant.DIVIDER))
				{
					themeUserSettingVo.set_reader_default_panel_divider(ThemeUtils.getValueFromJsonObj(jSettingObj, ThemeColorConstant.DIVIDER));
				}
				if (ThemeUtils.hasValue(jSettingObj, ThemeColorConstant.METADATA))
				{
					themeUserSettingVo.set_reader_default_panel_metadata(ThemeUtils.getValueFromJsonObj(jSettingObj, ThemeColorConstant.METADATA));
				}
				
				// Highlight data is stored through a setter whose naming differs from its
				// neighbours in this block; each key still maps to exactly one field.
				if (ThemeUtils.hasValue(jSettingObj, ThemeColorConstant.HIGHLIGHT_DATA))
				{
					themeUserSettingVo.setmReaderDefaultPanelHighlightData(ThemeUtils.getValueFromJsonObj(jSettingObj, ThemeColorConstant.HIGHLIGHT_DATA));
				}
				
				if (ThemeUtils.hasValue(jSettingObj, ThemeColorConstant.ACTION))
				{
					themeUserSettingVo.set_reader_default_panel_actions(ThemeUtils.getValueFromJsonObj(jSettingObj, ThemeColorConstant.ACTION));
				}

				// The three font sizes come from three distinct keys, so a theme can size the
				// panel header, chapter and page rows independently.
				if (ThemeUtils.hasValue(jSettingObj, ThemeColorConstant.HEADER_FONT_SIZE))
				{
					themeUserSettingVo.setDefaultPanelHeaderFontSize(ThemeUtils.getValueFromJsonObj(jSettingObj, ThemeColorConstant.HEADER_FONT_SIZE));
				}
				if (ThemeUtils.hasValue(jSettingObj, ThemeColorConstant.CHAPTER_FONT_SIZE))
				{
					themeUserSettingVo.setDefaultPanelChapterFontSize(ThemeUtils.getValueFromJsonObj(jSettingObj, ThemeColorConstant.CHAPTER_FONT_SIZE));
				}
				if (ThemeUtils.hasValue(jSettingObj, ThemeColorConstant.PAGE_FONT_SIZE))
				{
					themeUserSettingVo.setDefaultPanelPageFontSize(ThemeUtils.getValueFromJsonObj(jSettingObj, ThemeColorConstant.PAGE_FONT_SIZE));
				}
				if (ThemeUtils.hasValue(jSettingObj, ThemeColorConstant.FONT_FACE))
				{
					themeUserSettingVo.setDefaultPanelFontFace(ThemeUtils.getValueFromJsonObj(jSettingObj, ThemeColorConstant.FONT_FACE));
				}

			}

			// The reader tab takes a background and a colour only.
			if(jSettingObjBookshelf.has(ThemeColorConstant.TAB))
			{
				jSettingObj =  jSettingObjBookshelf.getJSONObject(ThemeColorConstant.TAB);
				if (ThemeUtils.hasValue(jSettingObj, ThemeColorConstant.BACKGROUND))
				{
					themeUserSettingVo.set_reader_tab_background(ThemeUtils.getValueFromJsonObj(jSettingObj, ThemeColorConstant.BACKGROUND));
				}
				if (ThemeUtils.hasValue(jSettingObj, ThemeColorConstant.COLOR))
				{
					themeUserSettingVo.set_reader_tab_color(ThemeUtils.getValueFromJsonObj(jSettingObj, ThemeColorConstant.COLOR));
				}
			}

			// Bookmark has no background. COLOR gives the default-state colour and SELECTED gives
			// the selected-state colour.
			if(jSettingObjBookshelf.has(ThemeColorConstant.BOOKMARK))
			{
				jSettingObj =  jSettingObjBookshelf.getJSONObject(ThemeColorConstant.BOOKMARK);

				if (ThemeUtils.hasValue(jSettingObj, ThemeColorConstant.COLOR))
				{
					themeUserSettingVo.set_reader_bookmark_default_color(ThemeUtils.getValueFromJsonObj(jSettingObj, ThemeColorConstant.COLOR));
				}

				if (ThemeUtils.hasValue(jSettingObj, ThemeColorConstant.SELECTED))
				{
					themeUserSettingVo.set_reader_bookmark_selected_color(ThemeUtils.getValueFromJsonObj(jSettingObj, ThemeColorConstant.SELECTED));
				}
			}

			// The thumbnail panel takes five values: background, colour, a separate selection
			// colour, font size and font face.
			if(jSettingObjBookshelf.has(ThemeColorConstant.THUMBNAIL_PANEL))
			{
				jSettingObj =  jSettingObjBookshelf.getJSONObject(ThemeColorConstant.THUMBNAIL_PANEL);
				if (ThemeUtils.hasValue(jSettingObj, ThemeColorConstant.BACKGROUND))
				{
					themeUserSettingVo.set_reader_thumbnail_panel_background(ThemeUtils.getValueFromJsonObj(jSettingObj, ThemeColorConstant.BACKGROUND));
				}
				if (ThemeUtils.hasValue(jSettingObj, ThemeColorConstant.COLOR))
				{
					themeUserSettingVo.set_reader_thumbnail_panel_color(ThemeUtils.getValueFromJsonObj(jSettingObj, ThemeColorConstant.COLOR));
				}

				if (ThemeUtils.hasValue(jSettingObj, ThemeColorConstant.SELECTION))
				{
					themeUserSettingVo.set_reader_thumbnail_panel_selection(ThemeUtils.getValueFromJsonObj(jSettingObj, ThemeColorConstant.SELECTION));
				}
				if (ThemeUtils.hasValue(jSettingObj, ThemeColorConstant.FONT_SIZE))
				{
					themeUserSettingVo.setThumbnailPanelFontSize(ThemeUtils.getValueFromJsonObj(jSettingObj, ThemeColorConstant.FONT_SIZE));
				}
				
				if (ThemeUtils.hasValue(jSettingObj, ThemeColorConstant.FONT_FACE))
				{
					themeUserSettingVo.setThumbnailPanelFontFace(ThemeUtils.getValueFromJsonObj(jSettingObj, ThemeColorConstant.FONT_FACE));
				}

			}
			
			// Image caption: BACKGROUND fills the main background setter, IMAGE_BACKGROUND fills
			// the caption background setter, and COLOR sets the text.
			if(jSettingObjBookshelf.has(ThemeColorConstant.IMAGE_CAPTION))
			{
				jSettingObj =  jSettingObjBookshelf.getJSONObject(ThemeColorConstant.IMAGE_CAPTION);
				if (ThemeUtils.hasValue(jSettingObj, ThemeColorConstant.BACKGROUND))
				{
					themeUserSettingVo.setImageCaptionMainBackgroundColor(ThemeUtils.getValueFromJsonObj(jSettingObj, ThemeColorConstant.BACKGROUND));
				}
				if (ThemeUtils.hasValue(jSettingObj, ThemeColorConstant.COLOR))
				{
					themeUserSettingVo.setImageCaptionTextColor(ThemeUtils.getValueFromJsonObj(jSettingObj, ThemeColorConstant.COLOR));
				}
				if (ThemeUtils.hasValue(jSettingObj, ThemeColorConstant.IMAGE_BACKGROUND))
				{
					themeUserSettingVo.setImageCaptionBackgroundColor(ThemeUtils.getValueFromJsonObj(jSettingObj, ThemeColorConstant.IMAGE_BACKGROUND));
				}
			}
			
			// A note takes a background and a colour, plus separate important and normal colours,
			// each under its own key.
			if(jSettingObjBookshelf.has(ThemeColorConstant.NOTE))
			{
				jSettingObj =  jSettingObjBookshelf.getJSONObject(ThemeColorConstant.NOTE);
				if (ThemeUtils.hasValue(jSettingObj, ThemeColorConstant.BACKGROUND))
				{
					themeUserSettingVo.setmReaderNoteBackground(ThemeUtils.getValueFromJsonObj(jSettingObj, ThemeColorConstant.BACKGROUND));
				}
				if (ThemeUtils.hasValue(jSettingObj, ThemeColorConstant.COLOR))
				{
					themeUserSettingVo.setmReaderNoteColor(ThemeUtils.getValueFromJsonObj(jSettingObj, ThemeColorConstant.COLOR));
				}
				if (ThemeUtils.hasValue(jSettingObj, ThemeColorConstant.NOTE_IMPORTANT_COLOR))
				{
					themeUserSettingVo.setmReaderNoteImportantColor(ThemeUtils.getValueFromJsonObj(jSettingObj, ThemeColorConstant.NOTE_IMPORTANT_COLOR));
				}
				
				if (ThemeUtils.hasValue(jSettingObj, ThemeColorConstant.Note_NORMAL_COLOR))
				{
					themeUserSettingVo.setmReaderNoteNormalColor(ThemeUtils.getValueFromJsonObj(jSettingObj, ThemeColorConstant.Note_NORMAL_COLOR));
				}

			}
			
			// The selected and unselected contents tabs are separate reader objects, each with its
			// own background and colour.
			if(jSettingObjBookshelf.has(ThemeColorConstant.TOC_SELECTED_TAB))
			{
				jSettingObj =  jSettingObjBookshelf.getJSONObject(ThemeColorConstant.TOC_SELECTED_TAB);
				if (ThemeUtils.hasValue(jSettingObj, ThemeColorConstant.BACKGROUND))
				{
					themeUserSettingVo.setmTocSelectedTabBackground(ThemeUtils.getValueFromJsonObj(jSettingObj, ThemeColorConstant.BACKGROUND));
				}
				if (ThemeUtils.hasValue(jSettingObj, ThemeColorConstant.COLOR))
				{
					themeUserSettingVo.setmTocSelectedTabColor(ThemeUtils.getValueFromJsonObj(jSettingObj, ThemeColorConstant.COLOR));
				}
				
			}

			// Only tabs present in the theme are set. A theme with just the selected-tab object
			// leaves both unselected values untouched.
			if(jSettingObjBookshelf.has(ThemeColorConstant.TOC_UNSELECTED_TAB))
			{
				jSettingObj =  jSettingObjBookshelf.getJSONObject(ThemeColorConstant.TOC_UNSELECTED_TAB);
				if (ThemeUtils.hasValue(jSettingObj, ThemeColorConstant.BACKGROUND))
				{
					themeUserSettingVo.setmTocUnSelectedTabBackground(ThemeUtils.getValueFromJsonObj(jSettingObj, ThemeColorConstant.BACKGROUND));
				}
				if (ThemeUtils.hasValue(jSettingObj, ThemeColorConstant.COLOR))
				{
					themeUserSettingVo.setmTocUnSelectedTabColor(ThemeUtils.getValueFromJsonObj(jSettingObj, ThemeColorConstant.COLOR));
				}
				
			}
			
			// The pen tool takes a background and a selection colour; it has no COLOR key.
			if(jSettingObjBookshelf.has(ThemeColorConstant.PENTOOL))
			{
				jSettingObj =  jSettingObjBookshelf.getJSONObject(ThemeColorConstant.PENTOOL);
				if (ThemeUtils.hasValue(jSettingObj, ThemeColorConstant.BACKGROUND))
				{
					themeUserSettingVo.setReaderPentoolBackground(ThemeUtils.getValueFromJsonObj(jSettingObj, ThemeColorConstant.BACKGROUND));
				}
				if (ThemeUtils.hasValue(jSettingObj, ThemeColorConstant.SELECTION))
				{
					themeUserSettingVo.setReaderPentoolSelection(ThemeUtils.getValueFromJsonObj(jSettingObj, ThemeColorConstant.SELECTION));
				}
			}
			
			
			/*
			 * Login color vaues
			 */
			if(jsonObject.has(ThemeColorConstant.LOGIN))
			{
				// Login is optional; without it the walk goes straight on to the profile section.
				// jSettingObjBookshelf is repointed a third time, now at the login object. That
				// object has a flat background plus nested header, input box, toggle icon,
				// forgot-password, other-link and buttons objects.
				jSettingObjBookshelf = jsonObject.getJSONObject(ThemeColorConstant.LOGIN);
				if (ThemeUtils.hasValue(jSettingObjBookshelf, ThemeColorConstant.BACKGROUND))
				{
					themeUserSettingVo.setLoginBackground(ThemeUtils.getValueFromJsonObj(jSettingObjBookshelf, ThemeColorConstant.BACKGROUND));
				}

				// The login header object has four fields: colour, background, font size and font
				// face.
				if(jSettingObjBookshelf.has(ThemeColorConstant.HEADER))
				{
					jSettingObj =  jSettingObjBookshelf.getJSONObject(ThemeColorConstant.HEADER);
					if (ThemeUtils.hasValue(jSettingObj, ThemeColorConstant.COLOR))
					{
						themeUserSettingVo.setLoginHeaderColor(ThemeUtils.getValueFromJsonObj(jSettingObj, ThemeColorConstant.COLOR));
					}
					if (ThemeUtils.hasValue(jSettingObj, ThemeColorConstant.BACKGROUND))
					{
						themeUserSettingVo.setLoginHeaderBackground(ThemeUtils.getValueFromJsonObj(jSettingObj, ThemeColorConstant.BACKGROUND));
					}
					if (ThemeUtils.hasValue(jSettingObj, ThemeColorConstant.FONT_SIZE))
					{
						themeUserSettingVo.setLoginHeaderFontSize(ThemeUtils.getValueFromJsonObj(jSettingObj, ThemeColorConstant.FONT_SIZE));
					}
					if (ThemeUtils.hasValue(jSettingObj, ThemeColorConstant.FONT_FACE))
					{
						themeUserSettingVo.setLoginHeaderFontFace(ThemeUtils.getValueFromJsonObj(jSettingObj, ThemeColorConstant.FONT_FACE));
					}
				}

				// The input box has a border colour in place of a background, alongside its
				// colour, font size and font face.
				if(jSettingObjBookshelf.has(ThemeColorConstant.INPUT_BOX))
				{
					jSettingObj =  jSettingObjBookshelf.getJSONObject(ThemeColorConstant.INPUT_BOX);
					if (ThemeUtils.hasValue(jSettingObj, ThemeColorConstant.COLOR))
					{
						themeUserSettingVo.setLoginInputColor(ThemeUtils.getValueFromJsonObj(jSettingObj, ThemeColorConstant.COLOR));
					}
					if (ThemeUtils.hasValue(jSettingObj, ThemeColorConstant.BORDER_COLOR))
					{
						themeUserSettingVo.setLoginInputBorderColor(ThemeUtils.getValueFromJsonObj(jSettingObj, ThemeColorConstant.BORDER_COLOR));
					}
					if (ThemeUtils.hasValue(jSettingObj, ThemeColorConstant.FONT_SIZE))
					{
						themeUserSettingVo.setLoginInputFontSize(ThemeUtils.getValueFromJsonObj(jSettingObj, ThemeColorConstant.FONT_SIZE));
					}
					if (ThemeUtils.hasValue(jSettingObj, ThemeColorConstant.FONT_FACE))
					{
						themeUserSettingVo.setLoginInputFontFace(ThemeUtils.getValueFromJsonObj(jSettingObj, ThemeColorConstant.FONT_FACE));
					}
				}
				
				// The toggle icon takes only a colour.
				if(jSettingObjBookshelf.has(ThemeColorConstant.TOGGLE_ICON))
				{
					jSettingObj =  jSettingObjBookshelf.getJSONObject(ThemeColorConstant.TOGGLE_ICON);
					if (ThemeUtils.hasValue(jSettingObj, ThemeColorConstant.COLOR))
					{
						themeUserSettingVo.setmToggleIconColor(ThemeUtils.getValueFromJsonObj(jSettingObj, ThemeColorConstant.COLOR));
					}
				}

				// Forgot-password and other-link each follow the same four-field layout as the
				// login header.
				if(jSettingObjBookshelf.has(ThemeColorConstant.FORGOT_PASSWORD))
				{
					jSettingObj =  jSettingObjBookshelf.getJSONObject(ThemeColorConstant.FORGOT_PASSWORD);
					if (ThemeUtils.hasValue(jSettingObj, ThemeColorConstant.COLOR))
					{
						themeUserSettingVo.setLoginForgotPasswordColor(ThemeUtils.getValueFromJsonObj(jSettingObj, ThemeColorConstant.COLOR));
					}
					if (ThemeUtils.hasValue(jSettingObj, ThemeColorConstant.BACKGROUND))
					{
						themeUserSettingVo.setLoginForgotPasswordBackground(ThemeUtils.getValueFromJsonObj(jSettingObj, ThemeColorConstant.BACKGROUND));
					}
					if (ThemeUtils.hasValue(jSettingObj, ThemeColorConstant.FONT_SIZE))
					{
						themeUserSettingVo.setLoginForgotPasswordFontSize(ThemeUtils.getValueFromJsonObj(jSettingObj, ThemeColorConstant.FONT_SIZE));
					}
					if (ThemeUtils.hasValue(jSettingObj, ThemeColorConstant.FONT_FACE))
					{
						themeUserSettingVo.setLoginForgotPasswordFontFace(ThemeUtils.getValueFromJsonObj(jSettingObj, ThemeColorConstant.FONT_FACE));
					}
				}

				if(jSettingObjBookshelf.has(ThemeColorConstant.OTHER_LINK))
				{
					jSettingObj =  jSettingObjBookshelf.getJSONObject(ThemeColorConstant.OTHER_LINK);
					if (ThemeUtils.hasValue(jSettingObj, ThemeColorConstant.COLOR))
					{
						themeUserSettingVo.setLoginOtherLinkColor(ThemeUtils.getValueFromJsonObj(jSettingObj, ThemeColorConstant.COLOR));
					}
					if (ThemeUtils.hasValue(jSettingObj, ThemeColorConstant.BACKGROUND))
					{
						themeUserSettingVo.setLoginOtherLinkBackground(ThemeUtils.getValueFromJsonObj(jSettingObj, ThemeColorConstant.BACKGROUND));
					}
					if (ThemeUtils.hasValue(jSettingObj, ThemeColorConstant.FONT_SIZE))
					{
						themeUserSettingVo.setLoginOtherLinkFontSize(ThemeUtils.getValueFromJsonObj(jSettingObj, ThemeColorConstant.FONT_SIZE));
					}
					if (ThemeUtils.hasValue(jSettingObj, ThemeColorConstant.FONT_FACE))
					{
						themeUserSettingVo.setLoginOtherLinkFontFace(ThemeUtils.getValueFromJsonObj(jSettingObj, ThemeColorConstant.FONT_FACE));
					}
				}

				// Here BUTTONS is one flat object with a colour, background, font size and font
				// face, unlike the per-button objects under the bookshelf and read-aloud menu.
				if(jSettingObjBookshelf.has(ThemeColorConstant.BUTTONS))
				{
					jSettingObj =  jSettingObjBookshelf.getJSONObject(ThemeColorConstant.BUTTONS);
					if (ThemeUtils.hasValue(jSettingObj, ThemeColorConstant.COLOR))
					{
						themeUserSettingVo.setLoginButtonColor(ThemeUtils.getValueFromJsonObj(jSettingObj, ThemeColorConstant.COLOR));
					}
					if (ThemeUtils.hasValue(jSettingObj, ThemeColorConstant.BACKGROUND))
					{
						themeUserSettingVo.setLoginButtonBackground(ThemeUtils.getValueFromJsonObj(jSettingObj, ThemeColorConstant.BACKGROUND));
					}
					if (ThemeUtils.hasValue(jSettingObj, ThemeColorConstant.FONT_SIZE))
					{
						themeUserSettingVo.setLoginButtonFontSize(ThemeUtils.getValueFromJsonObj(jSettingObj, ThemeColorConstant.FONT_SIZE));
					}
					if (ThemeUtils.hasValue(jSettingObj, ThemeColorConstant.FONT_FACE))
					{
						themeUserSettingVo.setLoginButtonFontFace(ThemeUtils.getValueFromJsonObj(jSettingObj, ThemeColorConstant.FONT_FACE));
					}
				}
			}
			
			/*
			 * Profile color vaues
			 */
			if(jsonObject.has(ThemeColorConstant.PROFILE_SETTING))
			{
				// The top-level profile object is optional and shaped like login. It has a flat
				// background plus header, user-name, email-link and buttons objects, each read for
				// colour, background, font size and font face.
				jSettingObjBookshelf = jsonObject.getJSONObject(ThemeColorConstant.PROFILE_SETTING);
				if (ThemeUtils.hasValue(jSettingObjBookshelf, ThemeColorConstant.BACKGROUND))
				{
					themeUserSettingVo.setProfileBackground(ThemeUtils.getValueFromJsonObj(jSettingObjBookshelf, ThemeColorConstant.BACKGROUND));
				}

				if(jSettingObjBookshelf.has(ThemeColorConstant.HEADER))
				{
					jSettingObj =  jSettingObjBookshelf.getJSONObject(ThemeColorConstant.HEADER);
					if (ThemeUtils.hasValue(jSettingObj, ThemeColorConstant.COLOR))
					{
						themeUserSettingVo.setProfileHeaderColor(ThemeUtils.getValueFromJsonObj(jSettingObj, ThemeColorConstant.COLOR));
					}
					if (ThemeUtils.hasValue(jSettingObj, ThemeColorConstant.BACKGROUND))
					{
						themeUserSettingVo.setProfileHeaderBackground(ThemeUtils.getValueFromJsonObj(jSettingObj, ThemeColorConstant.BACKGROUND));
					}
					if (ThemeUtils.hasValue(jSettingObj, ThemeColorConstant.FONT_SIZE))
					{
						themeUserSettingVo.setProfileHeaderFontSize(ThemeUtils.getValueFromJsonObj(jSettingObj, ThemeColorConstant.FONT_SIZE));
					}
					if (ThemeUtils.hasValue(jSettingObj, ThemeColorConstant.FONT_FACE))
					{
						themeUserSettingVo.setProfileHeaderFontFace(ThemeUtils.getValueFromJsonObj(jSettingObj, ThemeColorConstant.FONT_FACE));
					}
				}

				// User name and email link are read the same way as the profile header, each into
				// its own setter family.
				if(jSettingObjBookshelf.has(ThemeColorConstant.USER_NAME))
				{
					jSettingObj =  jSettingObjBookshelf.getJSONObject(ThemeColorConstant.USER_NAME);
					if (ThemeUtils.hasValue(jSettingObj, ThemeColorConstant.COLOR))
					{
						themeUserSettingVo.setProfileUsernameColor(ThemeUtils.getValueFromJsonObj(jSettingObj, ThemeColorConstant.COLOR));
					}
					if (ThemeUtils.hasValue(jSettingObj, ThemeColorConstant.BACKGROUND))
					{
						themeUserSettingVo.setProfileUsernameBackground(ThemeUtils.getValueFromJsonObj(jSettingObj, ThemeColorConstant.BACKGROUND));
					}
					if (ThemeUtils.hasValue(jSettingObj, ThemeColorConstant.FONT_SIZE))
					{
						themeUserSettingVo.setProfileUsernameFontSize(ThemeUtils.getValueFromJsonObj(jSettingObj, ThemeColorConstant.FONT_SIZE));
					}
					if (ThemeUtils.hasValue(jSettingObj, ThemeColorConstant.FONT_FACE))
					{
						themeUserSettingVo.setProfileUsernameFontFace(ThemeUtils.getValueFromJsonObj(jSettingObj, ThemeColorConstant.FONT_FACE));
					}
				}

				if(jSettingObjBookshelf.has(ThemeColorConstant.EMAIL_LINK))
				{
					jSettingObj =  jSettingObjBookshelf.getJSONObject(ThemeColorConstant.EMAIL_LINK);
					if (ThemeUtils.hasValue(jSettingObj, ThemeColorConstant.COLOR))
					{
						themeUserSettingVo.setProfileEmailLinkColor(ThemeUtils.getValueFromJsonObj(jSettingObj, ThemeColorConstant.COLOR));
					}
					if (ThemeUtils.hasValue(jSettingObj, ThemeColorConstant.BACKGROUND))
					{
						themeUserSettingVo.setProfileEmailLinkBackground(ThemeUtils.getValueFromJsonObj(jSettingObj, ThemeColorConstant.BACKGROUND));
					}
					if (ThemeUtils.hasValue(jSettingObj, ThemeColorConstant.FONT_SIZE))
					{
						themeUserSettingVo.setProfileEmailLinkFontSize(ThemeUtils.getValueFromJsonObj(jSettingObj, ThemeColorConstant.FONT_SIZE));
					}
					if (ThemeUtils.hasValue(jSettingObj, ThemeColorConstant.FONT_FACE))
					{
						themeUserSettingVo.setProfileEmailLinkFontFace(ThemeUtils.getValueFromJsonObj(jSettingObj, ThemeColorConstant.FONT_FACE));
					}
				}

				// As with login, the profile BUTTONS object is flat; a nested per-button layout
				// here would leave every profile button field unset.
				if(jSettingObjBookshelf.has(ThemeColorConstant.BUTTONS))
				{
					jSettingObj =  jSettingObjBookshelf.getJSONObject(ThemeColorConstant.BUTTONS);
					if (ThemeUtils.hasValue(jSettingObj, ThemeColorConstant.COLOR))
					{
						themeUserSettingVo.setProfileButtonColor(ThemeUtils.getValueFromJsonObj(jSettingObj, ThemeColorConstant.COLOR));
					}
					if (ThemeUtils.hasValue(jSettingObj, ThemeColorConstant.BACKGROUND))
					{
						themeUserSettingVo.setProfileButtonBackground(ThemeUtils.getValueFromJsonObj(jSettingObj, ThemeColorConstant.BACKGROUND));
					}
					if (ThemeUtils.hasValue(jSettingObj, ThemeColorConstant.FONT_SIZE))
					{
						themeUserSettingVo.setProfileButtonFontSize(ThemeUtils.getValueFromJsonObj(jSettingObj, ThemeColorConstant.FONT_SIZE));
					}
					if (ThemeUtils.hasValue(jSettingObj, ThemeColorConstant.FONT_FACE))
					{
						themeUserSettingVo.setProfileButtonFontFace(ThemeUtils.getValueFromJsonObj(jSettingObj, ThemeColorConstant.FONT_FACE));
					}
				}
			}
			// Reached only when every required section was present and no getJSONObject call
			// threw. The object can still have many unset fields when optional keys were absent.
			return themeUserSettingVo;
		}
		catch (JSONException e) 
		{
			// The failure is only printed. The caller receives nothing but the null below, with no
			// sign of which key caused it.
			e.printStackTrace();
		}
		// Null is the only failure signal, so callers must check for it before reading theme
		// values. The partly filled object built inside the try is dropped.
		return null;
	}
}
