/*
 * Plain holder pairing a word's rectangle with start and end points and a group status.
 */
package com.rentalio.bookshelfdb.datamodel;

import android.graphics.RectF;

public class AudioSyncWordInfo {

	public RectF rectWord;
	public float startPoint;
	public float endPoint;
	public String groupStatus;
}
