package com.welveza.nls;

/**
 * Messages shared by the applications, created through NLS; application message classes extend
 * this one. %1 marks where setValues puts a value.
 */
public class GenMessage {
	public static final String CLICK_TO_SORT_BY = NLS.create("CLICK_TO_SORT_BY", "Click to sort by %1");
	public static final String DATA_PROVIDED_MESSAGE = NLS.create("DATA_PROVIDED_MESSAGE", "The data provided is not valid.");
	public static final String ERROR_CODE = NLS.create("ERROR_CODE", "Error code: %1");
	public static final String ERROR_SAVING_FILE = NLS.create("ERROR_SAVING_FILE", "Error saving file %1");
	public static final String FILE_EXISTS_MSG = NLS.create("FILE_EXISTS_MSG", "The file already exists.");
	public static final String FILE_NOT_EXISTS = NLS.create("FILE_NOT_EXISTS", "The file does not exist.");
	public static final String FILE_READ_ONLY = NLS.create("FILE_READ_ONLY", "The file is read only.");
	public static final String INVALID_IP_ERROR = NLS.create("INVALID_IP_ERROR", "%1 is not a valid IP address.");
	public static final String ITEM_NOT_A_FILE = NLS.create("ITEM_NOT_A_FILE", "The selected item is not a file.");
	public static final String REPLACE_FILE_QUESTION = NLS.create("REPLACE_FILE_QUESTION", "Do you want to replace it?");

	/** Replaces %1 in text with value (see NLS.setValues). */
	public static String setValues(String text, String value) {
		return NLS.setValues(text, value);
	}
}
