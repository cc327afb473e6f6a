/*
 * Integer codes for DRRSMenuItem's relevant setting, choosing which unit state getRelevantEnabled
 * checks before a menu item may be enabled.
 */
package com.zenrero.viewlayer.gui;

public class DRRSMenuButtonStatus {

	public static final int RELEVANT_ALWAYS		= 1;
	public static final int RELEVANT_MODEM		= 2;
	public static final int RELEVANT_MUX		= 3;
	public static final int RELEVANT_AT_LEAST_ONE_MUX	= 4;
	public static final int RELEVANT_MODEM_OR_MUX		= 5;
	public static final int RELEVANT_DRAWER				= 6;
	public static final int RELEVANT_IDC				= 7;
	public static final int RELEVANT_XC				= 8;	
}
