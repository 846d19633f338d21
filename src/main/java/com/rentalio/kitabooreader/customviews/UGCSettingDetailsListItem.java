/*
 * Shows one user row in a sharing settings list: the person's name and two square text-based
 * boxes, one for sharing highlights with that user and one for receiving them. The constructor
 * inflates and styles the views. setData then binds a ListItemUserDAO and the reader theme, and
 * draws each box's mark from the DAO's flags. Taps go through onClick to toggleSelection, which
 * flips the matching flag on that same DAO and notifies the highlight listener, so setData must
 * run before any tap.
 */
package com.rentalio.kitabooreader.customviews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rentalio.commons.Constants.PlayerUIConstants;
import com.rentalio.commons.utils.Utils;
import com.rentalio.customui.iconify.Typefaces;
import com.rentalio.customui.interfaces.HighlightSettingSelectionListener;
import com.rentalio.customui.sharingSetting.ListItemUserDAO;
import com.rentalio.epubreader.R;
import com.rentalio.sdkreadertheme.themePojo.ReaderThemeSettingVo;

public class UGCSettingDetailsListItem extends FrameLayout implements
		View.OnClickListener {
	private Context context;
	private LayoutInflater inflater;
	private View rootView;
	private TextView personNameView;
	
	private CustomISharingSettingListner sharingListener;
	private HighlightSettingSelectionListener highlightListener;
	
	/**
	 * Bound by setData and changed in place by toggleSelection, so the caller's DAO object
	 * reflects the user's taps.
	 */
	private ListItemUserDAO userDao;
	private ReaderThemeSettingVo themeSettings;
	private Typeface typeface;
	
	private TextView shareCheckBox, receiveCheckBox;

	public UGCSettingDetailsListItem(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		this.context = context;
		// Runs before the views are looked up because both boxes are given this typeface right
		// after inflation.
		getReaderTyface();
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Inflating with this view as the parent attaches the layout directly under this
		// FrameLayout, and the returned rootView is this view itself.
		rootView = inflater.inflate(R.layout.ugc_details_list_item, this);
		personNameView = (TextView) rootView.findViewById(R.id.personName);
		

		shareCheckBox = (TextView) rootView.findViewById(R.id.sharecheckBox);
		shareCheckBox.setTypeface(typeface);
		shareCheckBox.setAllCaps(false);
		shareCheckBox.setTextColor(PlayerUIConstants.UD_SETTINGS_ITEM_CHECKBOX_FC);
		shareCheckBox.setOnClickListener(this);

		receiveCheckBox = (TextView) rootView.findViewById(R.id.recievecheckBox);
		receiveCheckBox.setTypeface(typeface);
		receiveCheckBox.setAllCaps(false);
		receiveCheckBox.setTextColor(PlayerUIConstants.UD_SETTINGS_ITEM_CHECKBOX_FC);
		receiveCheckBox.setOnClickListener(this);

		
		// Both boxes use one dimension for width and height, which makes them square; getDimension
		// returns pixels as a float, and the cast truncates it.
		shareCheckBox.setWidth((int) context.getResources().getDimension(R.dimen.share_receive_checkbox_ht_wdt));
		shareCheckBox.setHeight((int) context.getResources().getDimension(R.dimen.share_receive_checkbox_ht_wdt));

		receiveCheckBox.setWidth((int) context.getResources().getDimension(R.dimen.share_receive_checkbox_ht_wdt));
		receiveCheckBox.setHeight((int) context.getResources().getDimension(R.dimen.share_receive_checkbox_ht_wdt));
	}

	/**
	 * Finds which box was tapped by reference and flips that box's flag on userDao. Turning a flag
	 * on shows the mark text in the theme's title color; turning it off clears the text. Every tap
	 * marks the DAO as acted upon, whether the flag goes on or off.
	 */
	private void toggleSelection(TextView checkBox) {
		userDao.setActionTaken(true);
		if (checkBox.equals(shareCheckBox)) {
			
			if(userDao.ishighlightSharedWithUser()){
				checkBox.setText("");
				userDao.sethighlightSharedWithUser(false);
			}else{
				checkBox.setText(PlayerUIConstants.UD_SHARE_ITEM_CHECKBOX_TEXT);
				checkBox.setTextColor(Color.parseColor(themeSettings.getReader().getDayMode().getMyData().getSettings().getTitleColor()));
				userDao.sethighlightSharedWithUser(true);
			}
			// The highlight listener is optional and is told only that the share box changed, with
			// no value passed.
			if(highlightListener != null)
				highlightListener.highlightSharedSelected();
		} else if (checkBox.equals(receiveCheckBox)) {
			
			if(userDao.ishighlightRecieveWithUser()){
				checkBox.setText("");
				userDao.sethighlightRecieveWithUser(false);
			}else{
				checkBox.setText(PlayerUIConstants.UD_SHARE_ITEM_CHECKBOX_TEXT);
				checkBox.setTextColor(Color.parseColor(themeSettings.getReader().getDayMode().getMyData().getSettings().getTitleColor()));
				userDao.sethighlightRecieveWithUser(true);
			}
		
			if(highlightListener != null)
				highlightListener.highlightReceiveSelected();
		}
	}

	/**
	 * Uses the bundled kitabooread.ttf when Utils.getFontFilePath returns null or an empty string;
	 * otherwise loads the font file it names.
	 */
	private void getReaderTyface() {
		String typefaceName = Utils.getFontFilePath();
		if (typefaceName == null || typefaceName.isEmpty()) {
			typeface = Typefaces.get(context, "kitabooread.ttf");
		} else {
			typeface = Typefaces.get(context, typefaceName);
		}
	}
	@Override
	public void onClick(View v) {
		// Both click targets registered here are TextViews, so every click reaches
		// toggleSelection, which then matches it against the two boxes.
		if (v instanceof TextView) {
			toggleSelection((TextView) v);
		}
	}

	/**
	 * Must be called before any tap. Every color comes from the theme's day-mode settings as a
	 * string passed to Color.parseColor, which throws IllegalArgumentException for text it cannot
	 * parse.
	 */
	public void setData(ListItemUserDAO dao, CustomISharingSettingListner listner,
			ReaderThemeSettingVo customTheme,  HighlightSettingSelectionListener highlightListener) {
		this.userDao = dao;
		this.sharingListener = listner;
		this.highlightListener = highlightListener;
		this.themeSettings = customTheme;
		personNameView.setTextColor(Color.parseColor(customTheme.getReader().getDayMode().getMyData().getSettings().getTextColor()));

		// Each box gets a transparent rectangle with all eight corner radii at zero and a 2-unit
		// border in the theme's box border color.
		shareCheckBox.setBackgroundDrawable(com.rentalio.customui.iconify.Utils.getRectAngleDrawable(getResources().getColor(R.color.transparent),
				new float[]{0, 0, 0, 0, 0, 0, 0, 0}, 2, Color.parseColor(themeSettings.getReader().getDayMode().getMyData().getSettings().getBoxBorderColor())));
		receiveCheckBox.setBackgroundDrawable(com.rentalio.customui.iconify.Utils.getRectAngleDrawable(getResources().getColor(R.color.transparent),
				new float[]{0, 0, 0, 0, 0, 0, 0, 0}, 2, Color.parseColor(themeSettings.getReader().getDayMode().getMyData().getSettings().getBoxBorderColor())));

		receiveCheckBox.setTextColor(Color.parseColor(themeSettings.getReader().getDayMode().getMyData().getSettings().getIconColor()));
		shareCheckBox.setTextColor(Color.parseColor(themeSettings.getReader().getDayMode().getMyData().getSettings().getIconColor()));

		/* Showing first name last name of user */
		personNameView.setText(dao.getFirstName() + " " + dao.getLastName());
		// A set flag shows the mark text and also marks the DAO as acted upon. Alpha goes back to
		// full in every branch, so a row dimmed by the instructor rule below is restored when it
		// is bound to another user.
		if (userDao.ishighlightSharedWithUser()) {
			setAlpha(1f);
			shareCheckBox.setText(PlayerUIConstants.UD_SETTINGS_ITEM_CHECKBOX_TEXT);
			shareCheckBox.setTextColor(Color.parseColor(themeSettings.getReader().getDayMode().getMyData().getSettings().getIconColor()));
			userDao.setActionTaken(true);
		} else {
			setAlpha(1f);
			shareCheckBox.setText("");
		}

		if (userDao.ishighlightRecieveWithUser()) {
			setAlpha(1f);
			receiveCheckBox.setText(PlayerUIConstants.UD_SETTINGS_ITEM_CHECKBOX_TEXT);
			receiveCheckBox.setTextColor(Color.parseColor(themeSettings.getReader().getDayMode().getMyData().getSettings().getIconColor()));
			userDao.setActionTaken(true);
		} else {
			setAlpha(1f);
			receiveCheckBox.setText("");
		}

		
		// getRoleName must not return null here. Instructors get no boxes at all; every other role
		// shows both.
		if(userDao.getRoleName().equals("INSTRUCTOR")){
			shareCheckBox.setVisibility(GONE);
			receiveCheckBox.setVisibility(GONE);
			if(!userDao.getRoleName().equals("LEARNER")){
				// Reached only when the role is INSTRUCTOR, so instructor rows are drawn at half
				// opacity.
				setAlpha(0.5f);
			}
		} else {
			shareCheckBox.setVisibility(VISIBLE);
			receiveCheckBox.setVisibility(VISIBLE);
		}
	}
}
