/*
 * Builds a settings row with a name label and two tappable text toggles, one for sharing and one
 * for receiving, styled from the reader typeface and theme colours. The constructor loads the
 * typeface first, inflates the row layout into this frame, then applies font, colour and a
 * bordered background to each toggle. Taps on either toggle come back to this view through
 * onClick.
 */
package com.rentalio.epubreader.customview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rentalio.commons.Constants.PlayerUIConstants;
import com.rentalio.commons.utils.ThemeConfiguration;
import com.rentalio.epubreader.R;
import com.rentalio.epubreader.Utility.Utils;

import fonts.FontLoader;

public class ESettingListItem extends FrameLayout implements View.OnClickListener {

	private Context context;
	private View rootView;
	private LayoutInflater inflater;
	private TextView nameView;
	private TextView shareCheckBox, receiveCheckBox;
	private Typeface readerTypeface;

	public ESettingListItem(Context context, AttributeSet attr) {
		super(context, attr);
		this.context = context;
		// Runs after the context field is assigned, so FontLoader receives this view's context.
		getReaderTypeface();
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = inflater.inflate(R.layout.settings_list_item, this, true);
		nameView = (TextView) rootView.findViewById(R.id.personName);
		shareCheckBox = (TextView) rootView.findViewById(R.id.sharecheckBox);
		shareCheckBox.setTypeface(readerTypeface);
		shareCheckBox.setAllCaps(false);
		// This constant colour is replaced further down the constructor by the theme's reader-font
		// colour, so the theme colour is what shows.
		shareCheckBox.setTextColor(PlayerUIConstants.UD_SETTINGS_ITEM_CHECKBOX_FC);
		// Both toggles share this view as their click listener, so onClick must tell them apart by
		// the view it receives.
		shareCheckBox.setOnClickListener(this);
		receiveCheckBox = (TextView) rootView.findViewById(R.id.recievecheckBox);
		receiveCheckBox.setTypeface(readerTypeface);
		receiveCheckBox.setAllCaps(false);
		receiveCheckBox.setTextColor(PlayerUIConstants.UD_SETTINGS_ITEM_CHECKBOX_FC);
		receiveCheckBox.setOnClickListener(this);
		// Color.parseColor throws IllegalArgumentException if the theme string is not a valid
		// colour, which would abort construction of the row.
		nameView.setTextColor(Color.parseColor(ThemeConfiguration.getInstance().getReaderFont()));

		// Both toggles get an identical drawable from Utils built with the theme's icon colour and
		// an all-zero eight-value array.
		shareCheckBox.setBackgroundDrawable(Utils.getRectAngleDrawable(0, new float[] {0, 0, 0, 0, 0, 0, 0, 0}, 2, Color.parseColor(ThemeConfiguration.getInstance().get_reader_icon_color())));
		receiveCheckBox.setBackgroundDrawable(Utils.getRectAngleDrawable(0, new float[] {0, 0, 0, 0, 0, 0, 0, 0}, 2, Color.parseColor(ThemeConfiguration.getInstance().get_reader_icon_color())));

		receiveCheckBox.setTextColor(Color.parseColor(ThemeConfiguration.getInstance().getReaderFont()));
		shareCheckBox.setTextColor(Color.parseColor(ThemeConfiguration.getInstance().getReaderFont()));

	}

	private void handleTextClick(TextView textView) {
		throw null;
	}

	/**
	 * Any TextView click is forwarded to handleTextClick with the view that was tapped; clicks on
	 * other view types are ignored.
	 */
	@Override
	public void onClick(View view) {
		if (view instanceof TextView) {
			handleTextClick((TextView) view);
		}

	}

	/**
	 * Uses the configured font file path when it is non-null and non-empty, otherwise falls back
	 * to the bundled font name, and stores the result for the toggles.
	 */
	private void getReaderTypeface() {
		String readerTypefacePath = com.rentalio.commons.utils.Utils.getFontFilePath();
		if (readerTypefacePath != null && !readerTypefacePath.isEmpty()) {
			readerTypeface = FontLoader.load(context, readerTypefacePath);
		} else {
			readerTypeface = FontLoader.load(context, "kitabooread.ttf");
		}
	}

}
