/*
 * Holds two int and two String constants; the enum declares no values.
 */
package com.rentalio.kitabooreader.sdkUtils;

public enum EsettingPanelAction {
	;

	public static final int ONE = 1;

	public static final int TWO = 2;

	public static final String LENGTH = "LENGTH";
	public static final String RADIUS = "RADIUS";
}
