/*
 * Backs a two-level list: groups are UserChapterVO entries and children are each chapter's
 * resource list, cast to TableOfResourceVo. setData swaps in the chapter list and theme, and the
 * caller then notifies the list. Each row view caches its TextViews in a holder and rebinds text
 * and colours on every call. With a theme, colours are parsed from its reader font and icon colour
 * strings; without one, they come from the reader_font_color resource. setResourcetype picks the
 * child's type glyph and background, and a teacher-exclusive override may change the glyph last.
 */
package com.rentalio.customui.toc.tor;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalio.bookreader.factory.LinkFactory;
import com.rentalio.commons.Constants.PlayerUIConstants;
import com.rentalio.bookshelfdb.datamodel.TableOfResourceVo;
import com.rentalio.bookshelfdb.datamodel.UserChapterVO;
import com.rentalio.commons.sdkDatamodel.SDKManager;
import com.rentalio.commons.utils.Utils;
import com.rentalio.customui.iconify.Typefaces;
import com.rentalio.customui.playerTheme.ThemeUserSettingVo;
import com.rentalio.epubreader.R;

import java.util.ArrayList;

public class TORViewAdapter extends BaseExpandableListAdapter {
	/**
	 * Starts empty, so both counts are zero before setData. setData then stores the caller's list
	 * reference itself, which in TORView is the same list it indexes on clicks.
	 */
	public ArrayList<UserChapterVO> _chapterList = new ArrayList<UserChapterVO>();
	private Context context = null;
	/**
	 * Font used for the glyph text on the arrow, type and expand-icon TextViews.
	 */
	public Typeface _typeFace ;
	/**
	 * Null means every colour comes from reader_font_color. Otherwise colours are parsed from the
	 * theme's strings with Color.parseColor, which throws IllegalArgumentException on a string it
	 * cannot parse.
	 */
	private ThemeUserSettingVo themeSettings;
	


	public TORViewAdapter(Context context) {
		this.context = context;
		
		// This face is replaced by loadTypeface on the next line, so the font in effect is the one
		// loadTypeface picks.
		final String fontFileName = context.getResources().getString(R.string.text_font_file);
		_typeFace = Typefaces.get(context, fontFileName);
		loadTypeface();
		
	}
	/**
	 *load the app icon typeface 
	 */
	private void loadTypeface() {	
		// A non-null, non-empty path from Utils wins; otherwise the font file bundled by name is
		// loaded.
		final String fontFilePath = Utils.getFontFilePath();
		if(null!=fontFilePath && !fontFilePath.isEmpty()){
			_typeFace = Typefaces.get(context,fontFilePath);
		}else{
			_typeFace = Typefaces.get(context, "kitabooread.ttf");
		}
		
	}
	


	@Override  
	public Object getChild(int groupPosition, int childPosititon) {
		// Positions past the current chapter or resource list throw IndexOutOfBoundsException.
		return _chapterList.get(groupPosition).getResourcelist().get(childPosititon);
	}

	@Override  
	public long getChildId(int groupPosition, int childPosition) {
		// Every child in a group shares the group index as its id; hasStableIds returns false, so
		// these ids are not declared stable.
		return groupPosition;
	}
	
	@Override  
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		ChildViewHolder holder;
		// A new row is inflated against parent without attaching, so it gets the parent's layout
		// params. The holder keeps the four TextViews so recycled rows skip the lookups.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.resource_item_enterprise,
					parent, false);
			RelativeLayout item = (RelativeLayout) convertView.findViewById(R.id.resource_list_item);
			
			// Both branches give a white background, so the theme does not change the child row
			// background.
			if (themeSettings != null) {
				convertView.setBackgroundColor(Color.parseColor("#ffffff"));
			}else{
				convertView.setBackgroundColor(Color.WHITE);
			}
			holder = new ChildViewHolder();
			

			holder.title = (TextView) convertView
					.findViewById(R.id.txttitle);
			holder.typeIcon = (TextView) convertView
					.findViewById(R.id.imgresourcetype);
			holder.typeIcon.setAllCaps(false);
			holder.arrowIcon = (TextView) convertView.findViewById(R.id.btnArrow); 
			holder.arrowIcon.setAllCaps(false);
			holder.pageNumber = (TextView) convertView.findViewById(R.id.txtresourcepageno);
			
			convertView.setTag(holder);

		} else {
			holder = (ChildViewHolder) convertView.getTag();
		}

		// Typeface, caps, arrow glyph and arrow colour are applied on every bind, whether the row
		// is new or recycled.
		holder.arrowIcon.setTypeface(_typeFace);
		holder.arrowIcon.setAllCaps(false);
		holder.arrowIcon.setText(PlayerUIConstants.BD_RESOURCES_ARROW_IC_TEXT);
		holder.typeIcon.setTypeface(_typeFace);
		holder.typeIcon.setAllCaps(false);
		holder.arrowIcon.setTextColor(PlayerUIConstants.BD_RESOURCES_ARROW_IC_FC);
		holder.typeIcon.setVisibility(View.VISIBLE);
		holder.title.setText(((TableOfResourceVo) _chapterList.get(groupPosition).getResourcelist().get(childPosition)).getResourceName());
		if (themeSettings != null) {
			holder.title.setTextColor(Color.parseColor(themeSettings.getReaderFont()));
		}else{
			int color = context.getResources().getColor(R.color.reader_font_color);
			holder.title.setTextColor(color);
		}

		// The show_toc_folio_id flag decides whether a page label is shown. For example, if
		// reader_page resolves to "Page " and getFolioNo gives 12, the plain concatenation shows
		// "Page 12".
		if (context.getResources().getBoolean(R.bool.show_toc_folio_id)) {
            holder.pageNumber.setText(context.getResources().getString(
                    R.string.reader_page)
                    + ((TableOfResourceVo) _chapterList.get(groupPosition).getResourcelist()
                    .get(childPosition)).getFolioNo());
        } else {
            holder.pageNumber.setVisibility(View.GONE);
        }
		
		// The type icon is set after the title and page text; setResourcetype may also swap in the
		// teacher glyph.
		setResourcetype((TableOfResourceVo) _chapterList.get(groupPosition)
				.getResourcelist().get(childPosition), holder.typeIcon);

		if (themeSettings != null) {
			holder.pageNumber.setTextColor(Color.parseColor(themeSettings.getReaderFont()));
		}else{
			int color = context.getResources().getColor(R.color.reader_font_color);
			holder.pageNumber.setTextColor(color);
		}
		

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return _chapterList.get(groupPosition).getResourcelist().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return _chapterList.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return _chapterList.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		// The group id is the chapter's own position value, not its index in _chapterList.
		return _chapterList.get(groupPosition).getPostion();
	}

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded,
			View convertView, final ViewGroup parent) {
		GroupViewHolder holder;

		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflated with a null root, so the XML root's layout params are dropped and the list
			// supplies default ones.
			convertView = inflater.inflate(R.layout.resource_enterprise_itemview, null);
			holder = new GroupViewHolder();
			holder.unitNumber = (TextView) convertView
					.findViewById(R.id.txtViewUnitNum);
			holder.title = (TextView) convertView.findViewById(R.id.txtViewTitle);
			holder.expandIcon = (TextView) convertView
					.findViewById(R.id.expandableIcon);
			holder.selectedView = (View) convertView
					.findViewById(R.id.selectedview);
			
			// These colours are set only when a group row is first inflated; a recycled row keeps
			// the ones it was built with.
			if (themeSettings != null) {
				holder.selectedView.setBackgroundColor(Color.parseColor(themeSettings.get_reader_icon_color()));
				holder.expandIcon.setTextColor(Color.parseColor(themeSettings.getReaderFont()));
			}else{
				holder.selectedView.setBackgroundColor(context.getResources().getColor(R.color.reader_font_color));
				holder.expandIcon.setTextColor(context.getResources().getColor(R.color.reader_font_color));
			}
			
			convertView.setTag(holder);

		} else {
			holder = (GroupViewHolder) convertView.getTag();
		}
		
		
		if (themeSettings != null) {
			holder.title.setTextColor(Color.parseColor(themeSettings.getReaderFont()));
		}else{
			int color = context.getResources().getColor(R.color.reader_font_color);
			holder.title.setTextColor(color);
		}
		// Each bind first resets to hidden marker and down arrow, then switches to visible marker
		// and up arrow only when expanded. A recycled row therefore never keeps an expanded look.
		holder.selectedView.setVisibility(View.GONE);

		holder.expandIcon.setTypeface(_typeFace);
		holder.expandIcon.setText(PlayerUIConstants.DOWN_ARROW_IC_TEXT);

		if (isExpanded) {
			holder.selectedView.setVisibility(View.VISIBLE);
			holder.expandIcon.setText(PlayerUIConstants.UP_ARROW_IC_TEXT);
		}

		// For example, a chapter whose getPostion returns 3 gets the unit label "3.".
		String chapterPosition = _chapterList.get(groupPosition).getPostion()+".";
		
		holder.unitNumber.setText(chapterPosition);
		holder.title.setText(_chapterList.get(groupPosition).getChapterName());

		if (themeSettings != null) {
			holder.unitNumber.setTextColor(Color.parseColor(themeSettings.getReaderFont()));
		}else{
			holder.unitNumber.setTextColor(context.getResources().getColor(R.color.reader_font_color));
		}

		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	class ChildViewHolder {
		TextView  title;
		TextView typeIcon;
		TextView arrowIcon;
		TextView pageNumber;
	}

	class GroupViewHolder {
		TextView unitNumber;
		TextView title;
		TextView expandIcon;
		View selectedView;
	}
	
	/**
	 * Nothing is redrawn here; callers follow with notifyDataSetChanged, as TORView.update does.
	 */
	public void setData(ArrayList<UserChapterVO> list,final ThemeUserSettingVo m) {
		_chapterList = list;
		themeSettings=m;
		
	}
	
	/**
	 * Sets the glyph text, text colour and background for one resource type. Most types colour the
	 * glyph with the theme's icon colour, or reader_font_color without a theme. LINK uses the
	 * reader font colour and reuses the audio glyph and background. TOC always uses the resource
	 * colour. Types with no case here change nothing in the switch.
	 */
	public void setResourcetype(TableOfResourceVo resourceVO,TextView view){
		
		switch (resourceVO.getType()) {
		case AUDIO:
			view.setText(PlayerUIConstants.BD_RESOURCES_AUDIO_IC_TEXT);
			
			if (themeSettings != null) {
				view.setTextColor(Color.parseColor(themeSettings.get_reader_icon_color()));
			}else{
				int color = context.getResources().getColor(R.color.reader_font_color);
				view.setTextColor(color);
			}
			
			view.setBackgroundColor(PlayerUIConstants.BD_RESOURCES_AUDIO_IC_UNSELECTED_BGC);
			break;
		case IMAGE:
			view.setText(PlayerUIConstants.BD_RESOURCES_IMAGE_IC_TEXT);
			if (themeSettings != null) {
				view.setTextColor(Color.parseColor(themeSettings.get_reader_icon_color()));
			}else{
				int color = context.getResources().getColor(R.color.reader_font_color);
				view.setTextColor(color);
			}
			view.setBackgroundColor(PlayerUIConstants.BD_RESOURCES_IMAGE_IC_UNSELECTED_BGC);
			break;
		case INTERACTIVE:
			view.setText(PlayerUIConstants.BD_RESOURCES_INTERACTIVE_IC_TEXT);
			if (themeSettings != null) {
				view.setTextColor(Color.parseColor(themeSettings.get_reader_icon_color()));
			}else{
				int color = context.getResources().getColor(R.color.reader_font_color);
				view.setTextColor(color);
			}
			view.setBackgroundColor(PlayerUIConstants.BD_RESOURCES_INTERACTIVE_IC_UNSELECTED_BGC);
			break;
		case LINK:
			// LINK shares the audio glyph and background, but its text colour comes from the
			// reader font, not the icon colour.
			view.setText(PlayerUIConstants.BD_RESOURCES_AUDIO_IC_TEXT);
			if (themeSettings != null) {
				view.setTextColor(Color.parseColor(themeSettings.getReaderFont()));
			}else{
				int color = context.getResources().getColor(R.color.reader_font_color);
				view.setTextColor(color);
			}
			view.setBackgroundColor(PlayerUIConstants.BD_RESOURCES_AUDIO_IC_UNSELECTED_BGC);
			break;
		case VIDEO:
			view.setText(PlayerUIConstants.BD_RESOURCES_VIDEO_IC_TEXT);
			
			if (themeSettings != null) {
				view.setTextColor(Color.parseColor(themeSettings.get_reader_icon_color()));
			}else{
				int color = context.getResources().getColor(R.color.reader_font_color);
				view.setTextColor(color);
			}
			view.setBackgroundColor(PlayerUIConstants.BD_RESOURCES_VIDEO_IC_UNSELECTED_BGC);
			break;
		case DOCUMENTS:
			view.setText(PlayerUIConstants.BD_RESOURCES_DOCUMENT_IC_TEXT);
			if (themeSettings != null) {
				view.setTextColor(Color.parseColor(themeSettings.get_reader_icon_color()));
			}else{
				int color = context.getResources().getColor(R.color.reader_font_color);
				view.setTextColor(color);
			}
			view.setBackgroundColor(PlayerUIConstants.BD_RESOURCES_DOCUMENT_IC_UNSELECTED_BGC);
			break;
		case EXTERNAL_DOCUMENTS:
			view.setText(PlayerUIConstants.BD_RESOURCES_DOCUMENT_IC_TEXT);
			if (themeSettings != null) {
				view.setTextColor(Color.parseColor(themeSettings.get_reader_icon_color()));
			}else{
				int color = context.getResources().getColor(R.color.reader_font_color);
				view.setTextColor(color);
			}
			view.setBackgroundColor(PlayerUIConstants.BD_RESOURCES_DOCUMENT_IC_UNSELECTED_BGC);
			break;
		case WEB_ADDRESSES:
			view.setText(PlayerUIConstants.BD_RESOURCES_WEBLINK_IC_TEXT);
			if (themeSettings != null) {
				view.setTextColor(Color.parseColor(themeSettings.get_reader_icon_color()));
			}else{
				int color = context.getResources().getColor(R.color.reader_font_color);
				view.setTextColor(color);
			}
			view.setBackgroundColor(PlayerUIConstants.BD_RESOURCES_WEBLINK_IC_UNSELECTED_BGC);
			break;
		case EXTERNAL_WEB_LINK:
			view.setText(PlayerUIConstants.BD_RESOURCES_WEBLINK_IC_TEXT);
			if (themeSettings != null) {
				view.setTextColor(Color.parseColor(themeSettings.get_reader_icon_color()));
			}else{
				int color = context.getResources().getColor(R.color.reader_font_color);
				view.setTextColor(color);
			}
			view.setBackgroundColor(PlayerUIConstants.BD_RESOURCES_WEBLINK_IC_UNSELECTED_BGC);
			break;
		case ACTIVITY:
			view.setText(PlayerUIConstants.BD_RESOURCES_ACTIVITY_IC_TEXT);
			if (themeSettings != null) {
				view.setTextColor(Color.parseColor(themeSettings.get_reader_icon_color()));
			}else{
				int color = context.getResources().getColor(R.color.reader_font_color);
				view.setTextColor(color);
			}
			view.setBackgroundColor(PlayerUIConstants.BD_RESOURCES_ACTIVITY_IC_UNSELECTED_BGC);
			break;
		case KITABOO_WIDGET:
			// Only this case and ACTIVITY_INJECTION set the typeface inside the switch;
			// getChildView has already applied the same face to this view.
			view.setTypeface(_typeFace);
			view.setAllCaps(false);
			view.setText(PlayerUIConstants.BD_RESOURCES_KITABOO_ACTIVITY_IC_TEXT);
			if (themeSettings != null) {
				view.setTextColor(Color.parseColor(themeSettings.get_reader_icon_color()));
			}else{
				int color = context.getResources().getColor(R.color.reader_font_color);
				view.setTextColor(color);
			}
			view.setBackgroundColor(PlayerUIConstants.BD_RESOURCES_KITABOO_ACTIVITY_IC_UNSELECTED_BGC);
			break;
		case ACTIVITY_INJECTION:
			view.setTypeface(_typeFace);
			view.setAllCaps(false);
			// The activity type is read from the resource properties by LinkFactory. "dropdown",
			// in any letter case, picks the dropdown glyph; any other non-empty value picks the
			// input glyph; an empty value leaves the view as it was.
			final String activity = LinkFactory.getActivityType(resourceVO.getProperties());
			if (!activity.isEmpty()) {
				if (activity.equalsIgnoreCase("dropdown")) {
					view.setText(PlayerUIConstants.BD_RESOURCES_FIB_DROPDOWN_IC_TEXT);
					if (themeSettings != null) {
						view.setTextColor(Color.parseColor(themeSettings.get_reader_icon_color()));
					}else{
						int color = context.getResources().getColor(R.color.reader_font_color);
						view.setTextColor(color);
					}
					view.setBackgroundColor(PlayerUIConstants.BD_RESOURCES_FIB_DROPDOWN_IC_UNSELECTED_BGC);
				} else {
					view.setText(PlayerUIConstants.BD_RESOURCES_FIB_INPUT_IC_TEXT);
					if (themeSettings != null) {
						view.setTextColor(Color.parseColor(themeSettings.get_reader_icon_color()));
					}else{
						int color = context.getResources().getColor(R.color.reader_font_color);
						view.setTextColor(color);
					}
					view.setBackgroundColor(PlayerUIConstants.BD_RESOURCES_FIB_INPUT_IC_UNSELECTED_BGC);
				}
			}
			break;
		case HTML_WRAP:
			view.setText(PlayerUIConstants.BD_RESOURCES_ACTIVITY_IC_TEXT);
			if (themeSettings != null) {
				view.setTextColor(Color.parseColor(themeSettings.get_reader_icon_color()));
			}else{
				int color = context.getResources().getColor(R.color.reader_font_color);
				view.setTextColor(color);
			}
			view.setBackgroundColor(PlayerUIConstants.BD_RESOURCES_ACTIVITY_IC_UNSELECTED_BGC);
			break;
		case EXTERNAL_HTML_WRAP:
			view.setText(PlayerUIConstants.BD_RESOURCES_ACTIVITY_IC_TEXT);
			if (themeSettings != null) {
				view.setTextColor(Color.parseColor(themeSettings.get_reader_icon_color()));
			}else{
				int color = context.getResources().getColor(R.color.reader_font_color);
				view.setTextColor(color);
			}
			view.setBackgroundColor(PlayerUIConstants.BD_RESOURCES_ACTIVITY_IC_UNSELECTED_BGC);
			break;
		case TOC:

			view.setText(PlayerUIConstants.BD_RESOURCES_TOC_IC_TEXT);
			// TOC ignores the theme and always takes reader_font_color.
			int color = context.getResources().getColor(R.color.reader_font_color);
			view.setTextColor(color);
			view.setBackgroundColor(PlayerUIConstants.BD_RESOURCES_TOC_IC_UNSELECTED_BGC);
			break;

		case SLIDESHOW:
			view.setText(PlayerUIConstants.OS_LINK_IC_SLIDESHOW_TEXT);
			if (themeSettings != null) {
				view.setTextColor(Color.parseColor(themeSettings.get_reader_icon_color()));
			}else{
				int slideshowcolor = context.getResources().getColor(R.color.reader_font_color);
				view.setTextColor(slideshowcolor);
			}
			view.setBackgroundColor(PlayerUIConstants.OS_LINK_IC_SLIDESHOW_UNSELECTED_BGC);
			break;
		case YOUTUBESTREAMING:
			view.setText(PlayerUIConstants.BD_RESOURCES_YOUTUBE_VIDEO_IC_TEXT);
			if (themeSettings != null) {
				view.setTextColor(Color.parseColor(themeSettings.get_reader_icon_color()));
			}else{
				int youtubecolor = context.getResources().getColor(R.color.reader_font_color);
				view.setTextColor(youtubecolor);
			}
			view.setBackgroundColor(PlayerUIConstants.BD_RESOURCES_YOUTUBE_VIDEO_IC_UNSELECTED_BGC);
			break;
		case KALTURASTREAMING:
			view.setText(PlayerUIConstants.BD_RESOURCES_KALTURA_VIDEO_IC_TEXT);

			if (themeSettings != null) {
				view.setTextColor(Color.parseColor(themeSettings.get_reader_icon_color()));
			}else{
				int kalturacolor = context.getResources().getColor(R.color.reader_font_color);
				view.setTextColor(kalturacolor);
			}
			view.setBackgroundColor(PlayerUIConstants.BD_RESOURCES_KALTURA_VIDEO_IC_UNSELECTED_BGC);
			break;
			case VIMEO_VIDEO:
				view.setText(PlayerUIConstants.BD_RESOURCES_VIDEO_IC_TEXT);

				if (themeSettings != null) {
					view.setTextColor(Color.parseColor(themeSettings.get_reader_icon_color()));
				}else{
					int vimeocolor = context.getResources().getColor(R.color.reader_font_color);
					view.setTextColor(vimeocolor);
				}
				view.setBackgroundColor(PlayerUIConstants.BD_RESOURCES_VIDEO_IC_UNSELECTED_BGC);
				break;
		case STANDALONE_INSTRUCTION:
			view.setText(PlayerUIConstants.BD_RESOURCES_Standalone_Instruction_IC_TEXT);
			if (themeSettings != null) {
				view.setTextColor(Color.parseColor(themeSettings.get_reader_icon_color()));
			}else{
				int color1 = context.getResources().getColor(R.color.reader_font_color);
				view.setTextColor(color1);
			}
			view.setBackgroundColor(PlayerUIConstants.BD_RESOURCES_Standalone_Instruction_IC_UNSELECTED_BGC);
			break;
		case SURVEY:
			view.setText(PlayerUIConstants.BD_RESOURCES_SURVEY_IC_TEXT);
			if (themeSettings != null) {
				view.setTextColor(Color.parseColor(themeSettings.get_reader_icon_color()));
			}else{
				int color2 = context.getResources().getColor(R.color.reader_font_color);
				view.setTextColor(color2);
			}
			// SURVEY has its own glyph but reuses the web-link background colour.
			view.setBackgroundColor(PlayerUIConstants.BD_RESOURCES_WEBLINK_IC_UNSELECTED_BGC);
			break;




		case JUMP_TO_BOOK:
			view.setText(PlayerUIConstants.BD_RESOURCES_JUMP_TO_BOOK_IC_TEXT);
			if (themeSettings != null) {
				view.setTextColor(Color.parseColor(themeSettings.get_reader_icon_color()));
			}else{
				int color3 = context.getResources().getColor(R.color.reader_font_color);
				view.setTextColor(color3);
			}
			
			view.setBackgroundColor(PlayerUIConstants.BD_RESOURCES_JUMP_TO_BOOK_UNSELECTED_BGC);
		// JUMP_TO_BOOK has no break and runs on into default, which only breaks, so the result is
		// the same.
		default: 
			break;
		}
		// Runs after the switch for every type. In teacher-exclusive mode, an icon URL containing
		// the teacher icon file name replaces the glyph text with TEACHER_ICON, keeping the
		// colours and background set above.
		if(SDKManager.getInstance().isTeacherExclusive()){
			if(resourceVO.getIconUrl().contains("teachericon.png")){
				view.setText(PlayerUIConstants.TEACHER_ICON);
			}
		}

		
	}
}
