/*
 * A float rectangle tagged with a text string and with word, paragraph and line ids, used as a
 * positioned piece of text.
 */
package com.rentalio.bookshelfdb.datamodel;

import android.graphics.Rect;
import android.graphics.RectF;

import com.rentalio.bookshelfdb.interfaces.IDestroyable;

public class AlphabetRect extends RectF implements IDestroyable {
	private String string;

	private int wordId;

	private int paraId;

	private int lineId;

	public AlphabetRect() {
	}

	/**
	 * Only the string reference is dropped; the edges and ids keep their values.
	 */
	@Override
	public void destroy() {
		string = null;
	}

	/**
	 * Each float edge is cast to int, which truncates toward zero (10.9 becomes 10, -0.5 becomes
	 * 0), before Rect builds the flattened form.
	 */
	public String flattenToString() {
		Rect rect = new Rect((int) left, (int) top, (int) right, (int) bottom);
		return rect.flattenToString();
	}

	public int getLineId() {
		return lineId;
	}

	public int getParaId() {
		return paraId;
	}

	public String getString() {
		return string;
	}

	public int getWordId() {
		return wordId;
	}

	public void setLineId(int lineId) {
		this.lineId = lineId;
	}

	public void setParaId(int paraId) {
		this.paraId = paraId;
	}

	public void setString(String string) {
		this.string = string;
	}

	public void setWordId(int wordId) {
		this.wordId = wordId;
	}

	public AlphabetRect(String string, float left, float top, float right,
			float bottom) {
		super();
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
		this.string = string;
	}

	/**
	 * The copy carries only the string and the four edges, so wordId, paraId and lineId are 0 in
	 * the result.
	 */
	@Override
	public AlphabetRect clone() {
		return new AlphabetRect(string, left, top, right, bottom);
	}

}
