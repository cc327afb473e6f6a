/*
 * Each constant is fixed once, when the class initialises, by NLS.create. That call stores the
 * key's text in NLS's table and returns the translation loaded by an earlier NLS constructor, or
 * else the English text given here. So an NLS instance must be constructed before this class or a
 * subclass is first used if the texts are to come out translated; constructing it later leaves
 * these constants in English, because they are never recomputed. create also records text to key,
 * so that NLS.convertValueToKey can turn a shown text back into its key.
 */
package com.welveza.nls;

/**
 * Display texts shared by the applications (buttons WB_, labels WL_, window titles WT_/MWT_,
 * menus M_). Each is created through NLS; application text classes extend this one.
 */
public class GenText {
	public static final String MWT_LOGIN = NLS.create("MWT_LOGIN", "Login");
	/**
	 * ChangePasswordUtil uses this text as the title of its password dialogs and messages; a
	 * translation file must name the key exactly as it is spelled here.
	 */
	public static final String M_CHANGE_USER_PASSSWORD = NLS.create("M_CHANGE_USER_PASSSWORD", "Change User Password");
	public static final String WB_ABORT = NLS.create("WB_ABORT", "Abort");
	public static final String WB_ACTIVATE = NLS.create("WB_ACTIVATE", "Activate");
	public static final String WB_ADD = NLS.create("WB_ADD", "Add");
	public static final String WB_APPLY = NLS.create("WB_APPLY", "Apply");
	public static final String WB_CLEARX = NLS.create("WB_CLEARX", "Clear");
	public static final String WB_CLOSE = NLS.create("WB_CLOSE", "Close");
	public static final String WB_EXIT = NLS.create("WB_EXIT", "Exit");
	/**
	 * In NLS's reverse table the first key created for a text keeps it: if another class had
	 * created "File" under another key before this class initialised,
	 * NLS.convertValueToKey("File") would return that key, not WB_FILE.
	 */
	public static final String WB_FILE = NLS.create("WB_FILE", "File");
	public static final String WB_HELP = NLS.create("WB_HELP", "Help");
	public static final String WB_PRINT = NLS.create("WB_PRINT", "Print");
	public static final String WB_REFRESH = NLS.create("WB_REFRESH", "Refresh");
	public static final String WB_SAVE = NLS.create("WB_SAVE", "Save");
	public static final String WB_STOP = NLS.create("WB_STOP", "Stop");
	public static final String WL_CARRIER = NLS.create("WL_CARRIER", "Carrier");
	public static final String WL_CONFIGURATION = NLS.create("WL_CONFIGURATION", "Configuration");
	public static final String WL_CROSS_CONNECT = NLS.create("WL_CROSS_CONNECT", "Cross Connect");
	public static final String WL_DIFFERENT_ID_FOR_ALARM = NLS.create("WL_DIFFERENT_ID_FOR_ALARM", "Use a different ID for each alarm");
	public static final String WL_DOWNLOAD = NLS.create("WL_DOWNLOAD", "Download");
	public static final String WL_EXCEL_FILE = NLS.create("WL_EXCEL_FILE", "Excel Files (*.csv)");
	public static final String WL_FAILED = NLS.create("WL_FAILED", "Failed");
	public static final String WL_FILE_NAME = NLS.create("WL_FILE_NAME", "File Name");
	public static final String WL_IN_GROUP = NLS.create("WL_IN_GROUP", "In Group");
	public static final String WL_IN_GROUP_PROT = NLS.create("WL_IN_GROUP_PROT", "In Group Protection");
	public static final String WL_MANAGERS_IP_ADDRESS = NLS.create("WL_MANAGERS_IP_ADDRESS", "Managers IP Address");
	public static final String WL_NOT_IN_GROUP = NLS.create("WL_NOT_IN_GROUP", "Not In Group");
	public static final String WL_PRIORITY_LEVEL = NLS.create("WL_PRIORITY_LEVEL", "Priority Level");
	public static final String WL_REPORT_FAR_END_TRAPS = NLS.create("WL_REPORT_FAR_END_TRAPS", "Report Far End Traps");
	public static final String WL_RIGHT_ONLY = NLS.create("WL_RIGHT_ONLY", "Right Only");
	public static final String WL_SELECT_ALL = NLS.create("WL_SELECT_ALL", "Select All");
	public static final String WL_SEND_CLEAR_TRAP_ZERO = NLS.create("WL_SEND_CLEAR_TRAP_ZERO", "Send Clear Traps with Severity Zero");
	public static final String WL_SEVERITY = NLS.create("WL_SEVERITY", "Severity");
	public static final String WL_SIZE_BYTES = NLS.create("WL_SIZE_BYTES", "Size (Bytes)");
	public static final String WL_STANDARD_TRAPS_SERIAL = NLS.create("WL_STANDARD_TRAPS_SERIAL", "Standard Traps with Serial Number");
	public static final String WL_SUBRACK_NUM = NLS.create("WL_SUBRACK_NUM", "Subrack #");
	public static final String WL_SUCCEEDDED = NLS.create("WL_SUCCEEDDED", "Succeeded");
	public static final String WL_TEXT_FILE = NLS.create("WL_TEXT_FILE", "Text Files (*.txt)");
	public static final String WL_TFTP_FILE_LOCATION = NLS.create("WL_TFTP_FILE_LOCATION", "TFTP File Location");
	public static final String WL_THRESHOLDS = NLS.create("WL_THRESHOLDS", "Thresholds");
	public static final String WL_TRAP_OPTIONS = NLS.create("WL_TRAP_OPTIONS", "Trap Options");
	public static final String WL_TRAP_PORT = NLS.create("WL_TRAP_PORT", "Trap Port");
	public static final String WT_TOPOLOGY_CONFIG = NLS.create("WT_TOPOLOGY_CONFIG", "Topology Configuration");

	/** Replaces %1 in text with value (see NLS.setValues). */
	public static String setValues(String text, String value) {
		// The value becomes a one-element array, so only %1 is replaced, at every place it occurs;
		// setValues("Error saving file %1", "a.txt") gives "Error saving file a.txt", and a null
		// value makes String.replace throw a NullPointerException.
		return NLS.setValues(text, value);
	}
}
