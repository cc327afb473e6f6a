package com.welveza.appconfig;

import com.welveza.nls.NLS;

/**
 * Texts of the application settings and of the command log details.
 */
public class ConfigText {
	/** The IP address of a unit in the command log details ("IP Address=..."). */
	public static final String CONFIG_IP = NLS.create("CONFIG_IP", "IP Address");
}
