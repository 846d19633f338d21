/*
 * Builds a user list row with a name label and a text toggle, styled from the reader typeface and
 * theme colours. The constructor loads the typeface before inflating, then gives the toggle its
 * font, a bordered background in the theme icon colour and the theme text colour. The row's
 * UgcUser is exposed through getData.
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

import com.rentalio.commons.utils.ThemeConfiguration;
import com.rentalio.epubreader.R;
import com.rentalio.epubreader.Utility.Utils;

import fonts.FontLoader;

import ugc.UgcUser;

public class EUsersListItemView extends FrameLayout {

	private Context context;
	private View rootView;
	private LayoutInflater inflater;
	private TextView nameView;
	private TextView checkBox;
	private Typeface typeface;

	public EUsersListItemView(Context context, AttributeSet attr) {
		super(context, attr);
		this.context = context;
		// Runs before inflation so the typeface is ready when the toggle is looked up and styled.
		loadTypeface();
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = inflater.inflate(R.layout.ugc_users_list_item, this, true);
		nameView = (TextView) rootView.findViewById(R.id.personName);
		// Color.parseColor throws IllegalArgumentException on a theme string that is not a valid
		// colour, aborting construction.
		nameView.setTextColor(Color.parseColor(ThemeConfiguration
				.getInstance()
				.getReaderFont()));
		checkBox = (TextView) rootView.findViewById(R.id.checkBox);
		checkBox.setTypeface(typeface);
		checkBox.setAllCaps(false);

		checkBox.setBackgroundDrawable(Utils.getRectAngleDrawable(0, new float[] { 0, 0, 0, 0, 0, 0, 0, 0 },
				2,
				Color.parseColor(
						ThemeConfiguration
								.getInstance()
								.get_reader_icon_color())));
		checkBox.setTextColor(Color.parseColor(
				ThemeConfiguration
						.getInstance()
						.getReaderFont()));

	}

	/**
	 * getData returns null until this field has been assigned.
	 */
	private UgcUser data;

	public UgcUser getData() {
		return data;
	}

	public void setData(UgcUser data) {
		throw null;
	}

	/**
	 * Prefers the configured font file when its path is non-null and non-empty, otherwise loads
	 * the bundled font by name.
	 */
	private void loadTypeface() {
		String readerTypefacePath = com.rentalio.commons.utils.Utils.getFontFilePath();
		if (readerTypefacePath != null && !readerTypefacePath.isEmpty()) {
			typeface = FontLoader.load(context, readerTypefacePath);
		} else {
			typeface = FontLoader.load(context, "kitabooread.ttf");
		}
	}
}
