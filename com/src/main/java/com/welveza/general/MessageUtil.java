/*
 * Holds fixed user messages as constants, each built by NLS.create from a key equal to the field's
 * name and an English text.
 */
package com.welveza.general;

import com.welveza.nls.NLS;

/**
 * Messages shown when reading from the unit fails, and on closing a window with changes not
 * applied.
 */
public class MessageUtil {
	/**
	 * The line break in the text puts the question on its own line below the notice.
	 */
	public static final String APPLY_CHANGE_MESSAGE = NLS.create("APPLY_CHANGE_MESSAGE",
			"Some changes were not applied.\nDo you want to apply them before closing?");
	public static final String GET_FAILED_MESSAGE = NLS.create("GET_FAILED_MESSAGE", "Failed to read data from the unit.");
	/**
	 * This and the next two messages extend the general read failure text with a cause: an
	 * unsupported parameter, a general error or no response.
	 */
	public static final String GET_FAILED_NO_SUCH_NAME = NLS.create("GET_FAILED_NO_SUCH_NAME",
			"Failed to read data from the unit: a parameter is not supported by the unit.");
	public static final String GET_FAILED_GENERALERROR = NLS.create("GET_FAILED_GENERALERROR",
			"Failed to read data from the unit: general error.");
	public static final String GET_FAILED_TIMEOUT = NLS.create("GET_FAILED_TIMEOUT",
			"Failed to read data from the unit: no response (timeout).");
	/**
	 * Unlike the messages above, this one covers reading a whole table.
	 */
	public static final String GET_TABLE_FAILED_MESSAGE = NLS.create("GET_TABLE_FAILED_MESSAGE",
			"Failed to read the table from the unit.");
}
