/*
 * Gathers the view layer's labels, titles, prompts, status texts and error messages into one class
 * of public static final String fields, so other code names a field instead of writing the text
 * inline. The class declares no methods and no mutable state. All of its work happens while the
 * class is initialized, and because the fields are final, nothing here changes afterwards. Whoever
 * formats a text supplies its values, in the order its placeholder numbers give. Most keys repeat
 * the field name letter for letter, but several differ, so an entry is best found by searching for
 * its key string.
 */
package com.zenrero.viewlayer.gui;

import com.welveza.agentdata.PropertyTable;
import com.welveza.nls.GenText;
import com.welveza.nls.NLS;

/**
 * Holds the display strings of the view layer as public constants. Each one except UserChannel is
 * built by NLS.create from a key and an English text. Numbered placeholders %1, %2 and so on mark
 * where values go, counting from 1. Every initializer is a method call, so none of these is a
 * compile-time constant. Other classes do not get them inlined, and they cannot serve as switch
 * case labels. They are computed once, in declaration order, when CvText is first initialized.
 */
public class CvText extends GenText {
    /**
     * The key and the text are the only arguments. The field name is never passed, so renaming a
     * field leaves its key unchanged, and changing a key leaves the field name unchanged.
     */
    public static final String PASS_THROUGH_TRAILS = NLS.create("PASS_THROUGH_TRAILS",
            "Pass-through Trails");
    /**
     * The text has no placeholder, so it is shown as it stands with no argument, and its key and
     * field name are spelled the same.
     */
    public static final String SYSTEM_PARAMETERS = NLS.create("SYSTEM_PARAMETERS",
            "System Parameters");
    /**
     * Holds only the caption. With no %1 in the text, a clock value has to be shown next to it
     * rather than inside it.
     */
    public static final String CURRENT_TIME = NLS.create("CURRENT_TIME", "Current Time");
    /**
     * The slash belongs to the single label. The text is one string, not two labels joined
     * together.
     */
    public static final String DATE_TIME_CONFIG = NLS.create("DATE_TIME_CONFIG",
            "Date/Time Configuration");
    /**
     * There is no placeholder, so the text cannot name which unit is meant, and it reads the same
     * whatever value appears beside it.
     */
    public static final String UPDATE_UNIT = NLS.create("UPDATE_UNIT", "Update Unit");
    public static final String WINDOW = NLS.create("WINDOW", "Window");
    public static final String SYSTEM_NAME = NLS.create("SYSTEM_NAME", "System Name");
    /**
     * ALARMS and EXTERNAL_ALARMS are separate keys, so editing the text of one leaves the other
     * unchanged.
     */
    public static final String ALARMS = NLS.create("ALARMS", "Alarms");
    public static final String PERFORMANCE = NLS.create("PERFORMANCE", "Performance");
    public static final String SYSTEM = NLS.create("SYSTEM", "System");
    /**
     * NEW_SESSION and REMOTE_SESSION differ only in their first word and take no value, so neither
     * names the element; any target name has to appear outside these texts.
     */
    public static final String NEW_SESSION = NLS.create("NEW_SESSION", "New Session");
    public static final String REMOTE_SESSION = NLS.create("REMOTE_SESSION", "Remote Session");
    /**
     * Ends with a full stop, unlike the title labels around it, so it reads as a sentence when
     * shown on its own. No value is inserted.
     */
    public static final String NO_REMOTE_CONNECTION = NLS.create("NO_REMOTE_CONNECTION",
            "No connection to remote.");
    /**
     * The three dots are literal characters that follow the word directly, with no space before
     * them.
     */
    public static final String REFRESHING_WINDOW = NLS.create("REFRESHING_WINDOW",
            "Refreshing window...");
    public static final String PLEASE_WAIT = NLS.create("PLEASE_WAIT", "Please wait.");
    public static final String CONFIGURATION_FILE = NLS.create("CONFIGURATION_FILE",
            "Configuration File");
    /**
     * UPLOAD_FROM_ELEMENT and DOWNLOAD_TO_ELEMENT name opposite directions. HOST_TO_ELEMENT and
     * ELEMENT_TO_HOST further down give the same two directions in longer wording, each under its
     * own key.
     */
    public static final String UPLOAD_FROM_ELEMENT = NLS.create("UPLOAD_FROM_ELEMENT",
            "Upload from Element");
    public static final String DOWNLOAD_TO_ELEMENT = NLS.create("DOWNLOAD_TO_ELEMENT",
            "Download to Element");
    public static final String EXTERNAL_ALARMS = NLS.create("EXTERNAL_ALARMS", "External Alarms");
    /**
     * AUXILIARY_CHANNEL and AIM both start with Auxiliary but differ in the second word and in
     * their keys, so each is edited on its own.
     */
    public static final String AUXILIARY_CHANNEL = NLS.create("AUXILIARY_CHANNEL",
            "Auxiliary Channel");
    public static final String POWER_INPUT = NLS.create("POWER_INPUT", "Power Input");
    public static final String WAYSIDE_CHANNEL = NLS.create("WAYSIDE_CHANNEL", "Wayside Channel");
    public static final String TRANSPORT = NLS.create("TRANSPORT", "Transport");
    /**
     * The number 1 is fixed in the text, not a placeholder. STM11_DIRECTION_EAST and
     * STM11_DIRECTION_WEST likewise write STM1 #1 literally.
     */
    public static final String LINE1_DIRECTION = NLS.create("LINE1_DIRECTION", "Line #1 Direction");
    public static final String INTERFACES = NLS.create("INTERFACES", "Interfaces");
    public static final String MANAGEMENT_SYSTEM = NLS.create("MANAGEMENT_SYSTEM",
            "Management System");
    public static final String AGGREGATE = NLS.create("AGGREGATE", "Aggregate");
    /**
     * Two spaces follow the first full stop, and the text has no full stop at the end. The
     * question that might follow is the separate key WISH_EXIT_MSG.
     */
    public static final String ALARM_LOG_ACTIVE_MSG = NLS.create("ALARM_LOG_ACTIVE_MSG",
            "Alarm logging is active.  Exiting will stop the logging");
    /**
     * A space comes before the question mark, as in WISH_CLOSE_MSG, WISH_CHANGE_QUESTION and
     * TRANS_CHANGE_QUEST. WISH_TRY_AGAIN_QUESTION and WISH_CONT_QUESTION have no space there.
     */
    public static final String WISH_EXIT_MSG = NLS.create("WISH_EXIT_MSG",
            "Do you wish to exit ?");
    /**
     * A full sentence ending in a full stop that takes no value, so it does not say which save is
     * running.
     */
    public static final String SAVE_NOT_COMPLETE = NLS.create("SAVE_NOT_COMPLETE",
            "Closing the window before saving process completion might cause partial results.");
    public static final String WISH_CLOSE_MSG = NLS.create("WISH_CLOSE_MSG",
            "Do you wish to close window ?");
    /**
     * START_SAVE_LOG and STOP_SAVE_LOG each keep a space before the three dots, unlike
     * REFRESHING_WINDOW, whose dots follow the word directly.
     */
    public static final String START_SAVE_LOG = NLS.create("START_SAVE_LOG",
            "Start Saving Log ...");
    public static final String STOP_SAVE_LOG = NLS.create("STOP_SAVE_LOG", "Stop Saving Log ...");
    public static final String CONT_ALARM_LOG = NLS.create("CONT_ALARM_LOG",
            "Continuous Alarm Log");
    /**
     * Only the first word is capitalized, unlike the title-case CHOOSE_FILE and CHOOSE_LOCAL_FILE.
     */
    public static final String CHOOSE_LOG_FILE = NLS.create("CHOOSE_LOG_FILE",
            "Choose alarm log file");
    /**
     * %1 sits between another and application, so it needs a name that reads well before the word
     * application. For example, Viewer gives "Log file is being used by another Viewer
     * application."
     */
    public static final String LOG_FILE_LOCKED_MSG = NLS.create("LOG_FILE_LOCKED_MSG",
            "Log file is being used by another %1 application.");
    /**
     * The value follows the colon and a single space. For example, alarms.log gives "Error
     * creating file: alarms.log".
     */
    public static final String ERROR_CREATE_FILE_MSG = NLS.create("ERROR_CREATE_FILE_MSG",
            "Error creating file: %1");
    /**
     * Uptime comes in three forms that differ only in the day part. This one has no day field and
     * takes three values: hours, minutes and seconds. For example, 3723 seconds gives 1, 2 and 3.
     */
    public static final String SYS_UP_TIME_VALUE = NLS.create("SYS_UP_TIME_VALUE",
            "%1 hours, %2  minutes, %3 seconds.");
    /**
     * The singular "day" form takes four values. For example, 90061 seconds is 1 day, 1 hour, 1
     * minute and 1 second, so %1 through %4 are all 1.
     */
    public static final String SYS_UP_TIME_VALUE_DAY = NLS.create("SYS_UP_TIME_VALUE_DAY",
            "%1 day, %2 hours, %3  minutes, %4 seconds.");
    /**
     * The plural "days" form takes the same four values as SYS_UP_TIME_VALUE_DAY. For example,
     * 183845 seconds gives 2, 3, 4 and 5.
     */
    public static final String SYS_UP_TIME_VALUE_DAYS = NLS.create("SYS_UP_TIME_VALUE_DAYS",
            "%1 days, %2 hours, %3  minutes, %4 seconds.");
    /**
     * The run of spaces before F1 is part of the text.
     */
    public static final String HELPF1 = NLS.create("HELPF1", "Help       F1");
    /**
     * ABOUT_TEXT takes no value and ends with three dots, while ABOUT_MSG takes one. For example,
     * Viewer gives "About Viewer".
     */
    public static final String ABOUT_TEXT = NLS.create("ABOUT_TEXT", "About...");
    public static final String ABOUT_MSG = NLS.create("ABOUT_MSG", "About %1");
    /**
     * This differs from PV_RELEASE_SUPPORT only in "Agent" versus "Agents". Each has its own key,
     * so the two can be edited separately.
     */
    public static final String RELEASE_SUPPORT = NLS.create("RELEASE_SUPPORT",
            "Supports Agent with release 3.84 and newer");
    /**
     * The release number 3.84 is part of the text, not a placeholder, so changing the supported
     * release means editing both this text and RELEASE_SUPPORT.
     */
    public static final String PV_RELEASE_SUPPORT = NLS.create("PV_RELEASE_SUPPORT",
            "Supports Agents with release 3.84 and newer");
    /**
     * %1 comes first, so Viewer gives "Viewer Help". HELPF1 is a separate text that takes no
     * value.
     */
    public static final String PRODUCT_HELP = NLS.create("PRODUCT_HELP", "%1 Help");
    /**
     * Two capital letters with no punctuation. The key is OK_STATUS, not OK, so it stays apart
     * from any other label under a different key.
     */
    public static final String OK_STATUS = NLS.create("OK_STATUS", "OK");
    /**
     * Has no full stop at the end, unlike TRANSFER_SUCCESS and FILE_FORMAT_ERROR just below.
     */
    public static final String ENTER_LOCAL_FILE = NLS.create("ENTER_LOCAL_FILE",
            "Please enter local file name");
    public static final String TRANSFER_SUCCESS = NLS.create("TRANSFER_SUCCESS",
            "Transfer completed successfully.");
    public static final String FILE_FORMAT_ERROR = NLS.create("FILE_FORMAT_ERROR",
            "File format error.");
    /**
     * %1 is the last word, with no full stop after it. For example, Config gives "Can not download
     * Config".
     */
    public static final String CAN_NOT_DOWNLOAD = NLS.create("CAN_NOT_DOWNLOAD",
            "Can not download %1");
    /**
     * %1 comes after the word the and before the full stop. DEVICE holds the lower-case word
     * device, so passing it gives "Changes will take effect after resetting the device."
     */
    public static final String CHANGE_AFTER_RESET = NLS.create("CHANGE_AFTER_RESET",
            "Changes will take effect after resetting the %1.");

    /**
     * Unlike CHANGE_AFTER_RESET, this text takes no argument and names the mate unit directly.
     */
    public static final String CHANGE_AFTER_RESET_MATE = NLS.create("CHANGE_AFTER_RESET_MATE",
            "Note: Changes will take effect after performing reset to mate unit.");

    /**
     * Takes one value, placed between reset and now. Unlike the WISH_ questions, this text has no
     * space before its question mark.
     */
    public static final String RESET_DEVICE_QUESTION = NLS.create("RESET_DEVICE_QUESTION",
            "Do you want to reset %1 now?");
    /**
     * The key keeps the RECOMENDED spelling of the field name. RESET_RECOMENDATION further down is
     * a different key with different wording.
     */
    public static final String RESET_RECOMENDED = NLS.create("RESET_RECOMENDED",
            "It is highly recommended to restart %1 application.");
    /**
     * %1 sits between exit and after. For example, Viewer gives "Do you want to exit Viewer after
     * reset?"
     */
    public static final String EXIT_AFTER_RESET_QUESTION = NLS.create("EXIT_AFTER_RESET_QUESTION",
            "Do you want to exit %1 after reset?");
    /**
     * The escaped quotes put literal double quotes around the %1 value.
     */
    public static final String MUST_CONFIGURE_PARAM = NLS.create("MUST_CONFIGURE_PARAM",
            "\"%1\" parameter must be configured.");
    /**
     * This takes two values. %1 sits inside the quotes, before the word Configuration, and %2
     * comes at the end.
     */
    public static final String ACTIVATE_CONFIG_PARAMS = NLS.create("ACTIVATE_CONFIG_PARAMS",
            "Activate \"%1 Configuration\" Application to configure %2");
    public static final String TFTP_PARAMETERS = NLS.create("TFTP_PARAMETERS", "TFTP Parameters");
    /**
     * Starts in lower case with and, so it reads as the end of a longer sentence, such as after
     * ACTIVATE_CONFIG_PARAMS, which ends in %2 with no full stop. For example, Viewer gives "and
     * restart Viewer."
     */
    public static final String AND_RESTART_APP = NLS.create("AND_RESTART_APP",
            "and restart %1.");
    /**
     * Has no full stop and no value, so the cause of the failure is not part of this text.
     */
    public static final String FAIL_START_TFTP = NLS.create("FAIL_START_TFTP",
            "Failed to start TFTP server");
    public static final String SW_DL_ABORT = NLS.create("SW_DL_ABORT",
            "Software download is aborted");
    /**
     * %1 ends the sentence, with no full stop. FILES_DIRECTORY, written all in lower case, fits
     * that slot and gives "No files found in files directory".
     */
    public static final String NO_FILES_FOUND = NLS.create("NO_FILES_FOUND",
            "No files found in %1");
    /**
     * Takes no value, while TFTP_FILES_LOCATION_NOT_EXIST below takes the location as %1 inside
     * double quotes.
     */
    public static final String TFTP_FILES_LOCATION_NOT_DEFINE = NLS.create(
            "TFTP_FILES_LOCATION_NOT_DEFINE", "TFTP Files Location is not defined");
    public static final String FILES_DIRECTORY = NLS.create("FILES_DIRECTORY",
            "files directory");
    /**
     * Two spaces come before the opening parenthesis, and the key keeps the DWNLOAD spelling of
     * the field name.
     */
    public static final String RESET_IDC_AFTER_DWNLOAD = NLS.create("RESET_IDC_AFTER_DWNLOAD",
            "Reset IDC After Download  (When all succeeded)");
    /**
     * The call is split before .create, but it is the same NLS.create with a key and a text.
     */
    public static final String DOWNLOAD_LOG = NLS
            .create("DOWNLOAD_LOG", "Download Log");
    /**
     * RESET_FAILED and START_RESET below both end with a full stop and take no value.
     */
    public static final String RESET_FAILED = NLS.create("RESET_FAILED",
            "Reset failed.");
    public static final String START_RESET = NLS.create("START_RESET",
            "Start reset.");
    public static final String FAILED_SET_DL_PROTOCOL = NLS.create("FAILED_SET_DL_PROTOCOL",
            "Failed to set download protocol");
    /**
     * The escaped quotes wrap %1. For example, a location named tftp gives: TFTP Files Location
     * "tftp" does not exist.
     */
    public static final String TFTP_FILES_LOCATION_NOT_EXIST = NLS.create(
            "TFTP_FILES_LOCATION_NOT_EXIST",
            "TFTP Files Location \"%1\" does not exist.");
    public static final String CHOOSE_FILE = NLS.create("CHOOSE_FILE",
            "Choose File");
    public static final String CHOOSE_OUTPUT_FILES_LOCATION = NLS.create(
            "CHOOSE_OUTPUT_FILES_LOCATION",
            "Choose Output Files Location");
    public static final String CHOOSE_FILES_TO_DOWNLOAD = NLS.create(
            "CHOOSE_FILES_TO_DOWNLOAD",
            "Choose Files to Download");
    /**
     * TFTP_DOWNLOAD and INTERNAL_DOWNLOAD name two kinds of download, and each has its own failed
     * and succeeded texts further down.
     */
    public static final String TFTP_DOWNLOAD = NLS.create("TFTP_DOWNLOAD",
            "TFTP download.");
    public static final String INTERNAL_DOWNLOAD = NLS.create("INTERNAL_DOWNLOAD",
            "Internal download.");
    /**
     * STATE_PROGRESS, TFTP_SERVER_IP_ADDRESS and FILES_LOCATION put a space before the colon and
     * none after it, so any text added after one of them has to bring its own leading space.
     */
    public static final String STATE_PROGRESS = NLS.create("STATE_PROGRESS",
            "Progress for :");
    public static final String TFTP_SERVER_IP_ADDRESS = NLS.create("TFTP_SERVER_IP_ADDRESS",
            "TFTP Server Address :");
    public static final String FILES_LOCATION = NLS.create("FILES_LOCATION",
            "Files Location :");
    public static final String NOT_CONFIGURED = NLS.create("NOT_CONFIGURED",
            "Not Configured");
    /**
     * Unlike TFTP_DOWNLOAD_SUCCEEDED just below, this text ends without a full stop.
     */
    public static final String TFTP_DOWNLOAD_FAILED = NLS.create("TFTP_DOWNLOAD_FAILED",
            "TFTP download failed");
    public static final String TFTP_DOWNLOAD_SUCCEEDED = NLS.create("TFTP_DOWNLOAD_SUCCEEDED",
            "TFTP download succeeded.");
    /**
     * This variant and INTERNAL_DOWNLOAD_SUCCEEDED start in lower case and take no value. The
     * _PARAM variants put the %1 value in front of the same wording.
     */
    public static final String INTERNAL_DOWNLOAD_FAILED = NLS.create("INTERNAL_DOWNLOAD_FAILED",
            "internal download failed");
    /**
     * For example, Left gives "Left internal download failed". The _FAILED forms end without a
     * full stop, while the _SUCCEEDED forms end with one.
     */
    public static final String INTERNAL_DOWNLOAD_FAILED_PARAM = NLS.create("INTERNAL_DOWNLOAD_FAILED_PARAM",
            "%1 internal download failed");

    /**
     * This takes one value. INTERNAL_DOWNLOAD_NOT_PERFORMED_USER below has different wording and
     * puts %1 at the start.
     */
    public static final String INTERNAL_DOWNLOAD_NOT_PERFORMED = NLS.create("INTERNAL_DOWNLOAD_NOT_PERFORMED",
            "Can not perform internal download for %1. Types mismatch");

    /**
     * %1 is followed by a colon. For example, Left gives "Left: Internal download was not
     * performed."
     */
    public static final String INTERNAL_DOWNLOAD_NOT_PERFORMED_USER = NLS.create("INTERNAL_DOWNLOAD_NOT_PERFORMED_USER",
            "%1: Internal download was not performed.");
    public static final String INTERNAL_DOWNLOAD_SUCCEEDED = NLS.create("INTERNAL_DOWNLOAD_SUCCEEDED",
            "internal download succeeded.");
    public static final String INTERNAL_DOWNLOAD_SUCCEEDED_PARAM = NLS.create("INTERNAL_DOWNLOAD_SUCCEEDED_PARAM",
            "%1 internal download succeeded.");
    /**
     * UNIT_IS_UP, UNIT_IS_ACTIVE and UNIT_IS_STANDBY all begin with "Unit is" and take no value,
     * so none of them names the unit.
     */
    public static final String UNIT_IS_UP = NLS.create("UNIT_IS_UP",
            "Unit is Up");
    /**
     * The three dots are part of the label, as in SELECT and ABOUT_TEXT.
     */
    public static final String BROWSE = NLS.create("BROWSE",
            "Browse...");
    public static final String DOWNLOAD_PROGRESS = NLS.create(
            "DOWNLOAD_PROGRESS",
            "Download Progress");
    public static final String HOST_TO_ELEMENT = NLS.create(
            "HOST_TO_ELEMENT",
            "From local host to element");
    public static final String ELEMENT_TO_HOST = NLS.create(
            "ELEMENT_TO_HOST",
            "From element to local host");
    public static final String CHOOSE_LOCAL_FILE = NLS.create(
            "CHOOSE_LOCAL_FILE",
            "Choose Local File");
    /**
     * Shares the word Transfer with TRANSFER_SUCCESS but ends without a full stop.
     */
    public static final String TRANSFER_COMPLETE_ERROR = NLS.create(
            "TRANSFER_COMPLETE_ERROR", "Transfer completed with error");
    /**
     * The text ends with a colon, with no trailing space.
     */
    public static final String PERFOTM_ODU_INT_DL = NLS.create(
            "PERFOTM_ODU_INT_DL",
            "Perform %1 Internal download for:");
    /**
     * LEFT_ONLY and BOTH are single choices with no value. BOTH is a different key from
     * BOTH_DRAWERS, which adds the word Drawers.
     */
    public static final String LEFT_ONLY = NLS.create("LEFT_ONLY", "Left Only");
    public static final String BOTH = NLS.create("BOTH", "Both");
    /**
     * LEFT_ODU and LEFT_RFU have the same text, and so do RIGHT_ODU and RIGHT_RFU. Their keys
     * differ, so each pair can show different text for the same default.
     */
    public static final String LEFT_ODU = NLS.create("LEFT_ODU",
        "Left RFU");
    public static final String RIGHT_ODU = NLS.create(
            "RIGHT_ODU", "Right RFU");
    public static final String LEFT_RFU = NLS.create("LEFT_RFU",
            "Left RFU");
    public static final String RIGHT_RFU = NLS.create(
            "RIGHT_RFU", "Right RFU");
    /**
     * The "Error:" prefix is part of the text, so adding Error in front again would repeat it.
     */
    public static final String ERROR_NO_SUCH_NAME = NLS.create("ERROR_NO_SUCH_NAME",
            "Error: No Such Name");
    /**
     * Names two causes joined by or in one sentence, so the text does not say which of them
     * happened.
     */
    public static final String ERROR_CONFIG_REPORT = NLS.create("ERROR_CONFIG_REPORT",
            "SNMP Configuration file does not exist or error in Get Next Operation.");
    /**
     * %1 comes before the word file. For example, SNMP gives "SNMP file does not exist."
     */
    public static final String FILE_NOT_EXISTS_PARAM = NLS.create("FILE_NOT_EXISTS_PARAM",
            "%1 file does not exist.");
    public static final String MIB_NAME = NLS.create("MIB_NAME", "MIB Name");
    public static final String INSTANCE = NLS.create("INSTANCE", "Instance");
    public static final String DESCRIPTION = NLS.create("DESCRIPTION",
            "Description");
    public static final String VALUE = NLS.create("VALUE", "Value");
    /**
     * There is no # sign before %1, unlike ELEMENT_NUM and FLOOR_NUM. For example, 4 gives
     * "Tributary port 4".
     */
    public static final String TRIBUTARY_PORT_NUM = NLS.create("TRIBUTARY_PORT_NUM",
            "Tributary port %1");

    public static final String UNKNOWN_NAME = NLS.create("UNKNOWN_NAME",
            "Unknown Name");
    public static final String WISH_TRY_AGAIN_QUESTION = NLS.create("WISH_TRY_AGAIN_QUESTION",
            "Do you wish to try again?");
    public static final String WISH_CONT_QUESTION = NLS.create("WISH_CONT_QUESTION",
            "Do you wish to continue?");
    /**
     * Takes one value, followed by a space and the question mark. For example, Protocol gives "Do
     * you wish to change Protocol ?"
     */
    public static final String WISH_CHANGE_QUESTION = NLS.create("WISH_CHANGE_QUESTION",
            "Do you wish to change %1 ?");
    /**
     * PM_WINDOWS_CLOSE, LOCAL_PM_WINDOWS_CLOSE and REMOTE_PM_WINDOWS_CLOSE differ only in the word
     * before PM, and each has its own key.
     */
    public static final String PM_WINDOWS_CLOSE = NLS.create(
            "PM_WINDOWS_CLOSE",
            "All PM windows will be closed.");
    public static final String LOCAL_PM_WINDOWS_CLOSE = NLS.create(
            "LOCAL_PM_WINDOWS_CLOSE",
            "All local PM windows will be closed.");
    public static final String REMOTE_PM_WINDOWS_CLOSE = NLS.create(
            "REMOTE_PM_WINDOWS_CLOSE",
            "All remote PM windows will be closed.");
    public static final String PLEASE_CONFIRM = NLS.create(
            "PLEASE_CONFIRM", "Please confirm.");
    public static final String DIVERSITY_SWITCH = NLS.create(
            "DIVERSITY_SWITCH", "Diversity Switch");
    public static final String DIVERSITY_PROTECTION = NLS.create(
            "DIVERSITY_PROTECTION", "Diversity Protection");
    /**
     * The "Caution:" prefix is part of the text. The key ends in AFFECTIVE, as the field name
     * does, while the text uses the verb affects.
     */
    public static final String ACTION_TRAFFIC_AFFECTIVE = NLS.create(
            "ACTION_TRAFFIC_AFFECTIVE",
            "Caution: This action affects traffic.");
    /**
     * %1 sits between clear and and. For example, Alarms gives "Please clear Alarms and try
     * again."
     */
    public static final String CLEAR_AND_TRY_AGAIN = NLS.create(
            "CLEAR_AND_TRY_AGAIN", "Please clear %1 and try again.");
    /**
     * The key passed is ELEMENT_TRUNCATED, which differs from the field name ELEMENT_TRUNCATE.
     * Code refers to the field, while the key string is what reaches NLS.create.
     */
    public static final String ELEMENT_TRUNCATE = NLS.create(
    		"ELEMENT_TRUNCATED", "%1 will be truncated.");
    public static final String ATPC_CURRENTLY_ON = NLS.create(
            "ATPC_CURRENTLY_ON", "ATPC is currently on.");
    /**
     * The left and right texts come as separate keys for each noun (side, drawer, far end, PM), so
     * each can be edited on its own.
     */
    public static final String LEFT_SIDE = NLS.create("LEFT_SIDE", "Left Side");
    public static final String RIGHT_SIDE = NLS.create("RIGHT_SIDE", "Right Side");
    public static final String LEFT_DRAWER = NLS.create("LEFT_DRAWER", "Left Drawer");
    public static final String RIGHT_DRAWER = NLS.create("RIGHT_DRAWER", "Right Drawer");
    /**
     * ENTIRE_PM_DATA, LEFT_PM_ONLY and RIGHT_PM_ONLY are three choices that take no value.
     */
    public static final String ENTIRE_PM_DATA = NLS.create("ENTIRE_PM_DATA", "Entire PM Data");
    public static final String LEFT_PM_ONLY = NLS.create("LEFT_PM_ONLY", "Left PM Only");
    public static final String RIGHT_PM_ONLY = NLS.create("RIGHT_PM_ONLY", "Right PM Only");
    /**
     * The ampersand is a plain character in a Java string literal, and nothing in this class
     * escapes it.
     */
    public static final String IDU_IDC_AND_DRAWERS =
    							NLS.create("IDU_IDC_AND_DRAWERS", "IDU (IDC & Drawers)");
    public static final String LEFT_FAR_END = NLS.create("LEFT_FAR_END", "Left Far End");
    public static final String RIGHT_FAR_END = NLS.create("RIGHT_FAR_END", "Right Far End");
    /**
     * Written all in lower case, unlike the other one-word labels here, so it fits inside a
     * sentence such as the %1 slot of CHANGE_AFTER_RESET.
     */
    public static final String DEVICE = NLS.create("DEVICE", "device");
    /**
     * APPLY_AND_RESET_QUEST and RESET_AFTER_APPLY_QUEST ask about the same two steps with their
     * wording in opposite order. Neither takes a value.
     */
    public static final String APPLY_AND_RESET_QUEST = NLS.create("APPLY_AND_RESET_QUEST",
    		"Do you want to apply changes and reset device now?");
    public static final String RESET_AFTER_APPLY_QUEST = NLS.create("RESET_AFTER_APPLY_QUEST",
    		"Do you want to reset device after apply changes?");
    /**
     * Begins with "Note:", like CHANGE_AFTER_RESET_MATE. The prefix is in the text itself, not
     * added by code here.
     */
    public static final String APP_CLOSE_WARN = NLS.create("APP_CLOSE_WARN",
    		"Note: After Apply changes and reset, the application will be automatically closed.");
    /**
     * %1 comes before Data. For example, PM gives "Retrieving PM Data...", while
     * RETRIEVING_NEW_DATA has the word New fixed in that spot.
     */
    public static final String RETRIEVING_DATA = NLS.create("RETRIEVING_DATA",
    		"Retrieving %1 Data...");
    public static final String RETRIEVING_NEW_DATA = NLS.create("RETRIEVING_NEW_DATA",
    		"Retrieving New Data...");
    public static final String SEVERITY_FILTER = NLS.create("SEVERITY_FILTER",
    		"Severity Filter");
    public static final String FLOOR_FILTER = NLS.create("FLOOR_FILTER",
    		"Floor Filter");
    /**
     * Takes no value and has no full stop at the end. IDU is written into the text.
     */
    public static final String CLEAR_LOG_WARN = NLS.create("CLEAR_LOG_WARN",
    		"Clear will erase the entire log table in the IDU");
    /**
     * The reason goes after the colon and one space. For example, timeout gives "Failed to clear
     * Alarms: timeout".
     */
    public static final String CLEAR_ALARMS_ERR = NLS.create("CLEAR_ALARMS_ERR",
    		"Failed to clear Alarms: %1");
    public static final String TRANSPORT_PROTOCOL_CHANGED = NLS.create("TRANSPORT_PROTOCOL_CHANGED",
    		"Transport Protocol changed.");
    /**
     * The text fixes the order, remote unit first and then the local unit, and takes no value that
     * could change it.
     */
    public static final String RESET_RECOMENDATION = NLS.create("RESET_RECOMENDATION",
    		"It is recommended to reset the remote unit, and then the local unit.");
    /**
     * The key keeps the RECOMENDATION spelling of the field name, as RESET_RECOMENDATION does.
     */
    public static final String AFTER_RESET_RECOMENDATION = NLS.create("AFTER_RESET_RECOMENDATION",
    		"After reset is performed, re-open this application.");
    public static final String TRANS_CHANGE_WARN = NLS.create("TRANS_CHANGE_WARN",
    		"Changing Transport Protocol will take effect after resetting the device.");
    /**
     * A space comes before the question mark. For example, UDP gives "Are you sure you want to
     * change protocol type to UDP ?"
     */
    public static final String TRANS_CHANGE_QUEST = NLS.create("TRANS_CHANGE_QUEST",
    		"Are you sure you want to change protocol type to %1 ?");
    /**
     * The text keeps a trailing space after the closing parenthesis.
     */
    public static final String MHZ = NLS.create("MHZ", "(MHz) ");
    public static final String TX_CHANNEL = NLS.create("TX_CHANNEL", "Tx Channel");
    public static final String STANDARD = NLS.create("STANDARD", "Standard");
    /**
     * %1 is the lower bound and %2 the upper, in the order they appear in "between %1 and %2".
     * RX_FREQ_ERROR follows the same order.
     */
    public static final String TX_FREQ_ERROR = NLS.create("TX_FREQ_ERROR",
    		"Tx Frequency value must be between %1 and %2");
    /**
     * Matches TX_FREQ_ERROR word for word apart from Rx, and includes no unit. For example, 10700
     * and 11700 give "Rx Frequency value must be between 10700 and 11700".
     */
    public static final String RX_FREQ_ERROR = NLS.create("RX_FREQ_ERROR",
    		"Rx Frequency value must be between %1 and %2");
    /**
     * Frequency is capitalized mid-sentence, and the text takes no value, so the frequency itself
     * is not shown in it.
     */
    public static final String NO_KNOWN_CHANNEL= NLS.create("NO_KNOWN_CHANNEL",
    		"No known channel in this Frequency.");
    /**
     * %1 is a level in dBm. The quoted label matches the text of MAX_TSL.
     */
    public static final String XPIC_ENABLE_ERROR = NLS.create("XPIC_ENABLE_ERROR",
    		"XPIC can not be enabled when the \"Max Set TSL\" is less than %1 dBm.");
    /**
     * This takes three values: %1 is the rejected value, and %2 and %3 are the lower and upper
     * bounds. The \n splits the message over two lines, and the second line starts with a space.
     */
    public static final String SET_TX_LEVEL_WRONG_VALUE = NLS.create("SET_TX_LEVEL_WRONG_VALUE",
    		"Set Tx Level value %1 is not in range.\n It should be between %2 and %3.");
    public static final String ERROR_OPEN_WINDOW = NLS.create("ERROR_OPEN_WINDOW",
    		"Error opening window");
    public static final String SELECT_ROWS_FOR_CMD = NLS.create("SELECT_ROWS_FOR_CMD",
    		"Select rows to perform commands");
    public static final String PORT = NLS.create("PORT", "Port");
    /**
     * This is a single string containing commas, not a list of three strings.
     */
    public static final String KLM = NLS.create("KLM", "K,L,M");
    public static final String MAIN_PATH = NLS.create("MAIN_PATH", "Main Path");
    public static final String ACTIVE_PATH = NLS.create("ACTIVE_PATH", "Active Path");
    public static final String AUTO_PROTECTION = NLS.create("AUTO_PROTECTION",
    		"Automatic Protection");
    /**
     * STM1_VC and STM1_TRIB_VC both name a VC but have different keys and wording.
     */
    public static final String STM1_VC = NLS.create("STM1_VC", "STM1 VC");
    public static final String PROTECTION_SWITCH_CRITERIA = NLS.create("PROTECTION_SWITCH_CRITERIA",
    		"Protection Switch Criteria");
    /**
     * Extends the text of PROTECTION_SWITCH_CRITERIA with "/ Radio Block" under a key of its own,
     * with a space on each side of the slash.
     */
    public static final String PROTECTION_SWITCH_RADIO_BLOCK_CRITERIA
    					= NLS.create("PROTECTION_SWITCH_RADIO_BLOCK_CRITERIA",
    		"Protection Switch / Radio Block Criteria");
    public static final String MANUAL_SWITCH_DIRECTION = NLS.create("MANUAL_SWITCH_DIRECTION",
    		"Manual Switch Direction");
    /**
     * ENABLE_AUTO_PROTECTION and INHIBIT_AUTO_PROTECTION are opposite commands. Both end in
     * "Automatic Protection", matching the text of AUTO_PROTECTION.
     */
    public static final String ENABLE_AUTO_PROTECTION = NLS.create("ENABLE_AUTO_PROTECTION",
    		"Enable Automatic Protection");
    public static final String INHIBIT_AUTO_PROTECTION = NLS.create("INHIBIT_AUTO_PROTECTION",
    		"Inhibit Automatic Protection");
    /**
     * Both INBAND_CH texts put a space before the comma inside the parentheses.
     */
    public static final String INBAND_CH_RADIO_LINE = NLS.create("INBAND_CH_RADIO_LINE",
    		"In-band Channel (Radio , Line)");
    public static final String INBAND_CH_LINE1_LINE2 = NLS.create("INBAND_CH_LINE1_LINE2",
    		"In-band Channel (Line #1 , Line #2)");
    public static final String PROTOCOL = NLS.create("PROTOCOL",
    		"Protocol");
    public static final String BANDWIDTH_ALLOCATE = NLS.create("BANDWIDTH_ALLOCATE",
    		"Bandwidth Allocation");
    /**
     * The key keeps the PIORITY spelling of the field name, while the text spells Priority.
     */
    public static final String BANDWIDTH_ALLOCATE_PIORITY = NLS.create("BANDWIDTH_ALLOCATE_PIORITY",
    		"Bandwidth Allocation Priority");
    public static final String QUEUING_SCHEME= NLS.create("QUEUING_SCHEME",
    		"Queuing Scheme");
    public static final String PRIORITY_OPTIONS = NLS.create("PRIORITY_OPTIONS",
    		"Priority Options");
    public static final String TRAFFIC_RECEIVED_FROM = NLS.create("TRAFFIC_RECEIVED_FROM",
    		"Traffic Received from");
    /**
     * Capitalized and with no count. N_SECONDS further down takes the count as %1 and also
     * capitalizes Seconds.
     */
    public static final String SECONDS = NLS.create("SECONDS",
    		"Seconds");
    public static final String DIVERSITY_TYPE = NLS.create("DIVERSITY_TYPE",
    		"Diversity Type");
    /**
     * Adds "- Base Band Switching" to the DIVERSITY_TYPE text. BB_SWITCHING below uses BB in place
     * of those words.
     */
    public static final String DIVERSITY_TYPE_BB = NLS.create("DIVERSITY_TYPE_BB",
    		"Diversity Type - Base Band Switching");
    public static final String BB_SWITCHING = NLS.create("BB_SWITCHING",
    		"BB Switching");
    public static final String RECEIVER_STATUS = NLS.create("RECEIVER_STATUS",
    		"Receiver Status");
    /**
     * %1 is a count of seconds.
     */
    public static final String SYSTEM_REVERT_MSG = NLS.create("SYSTEM_REVERT_MSG",
    		"The system will revert back in %1 Seconds. (if conditions allowed)");
    public static final String SELECT = NLS.create("SELECT",
    		"Select...");
    /**
     * SELECT_ONE_FILE and SELECT_FILES differ only in how many files they ask for, and neither
     * ends with a full stop.
     */
    public static final String SELECT_ONE_FILE = NLS.create("SELECT_ONE_FILE",
    		"Select one file");
    public static final String SELECT_FILES = NLS.create("SELECT_FILES",
    		"Select files");
    public static final String REMOTE_DISCONNECTED = NLS.create("REMOTE_DISCONNECTED",
    		"Remote Disconnected.");
    /**
     * A single lower-case word, so it reads inside a longer phrase. It carries no value of its
     * own.
     */
    public static final String VIA = NLS.create("VIA", "via");
    public static final String LOGOUT = NLS.create("LOGOUT",
            "Logout");
    /**
     * The key keeps the PROVIDE spelling of the field name, while the text says provided.
     * BAD_COMMUNITY_FAILED_READ is the text for a community string that fails to read.
     */
    public static final String COMMUNITY_NOT_PROVIDE = NLS.create("COMMUNITY_NOT_PROVIDE",
            "SNMP Community string must be provided");
    /**
     * %1 follows the word to, and a space comes before the dots. For example, Site A gives "Login
     * to Site A is in progress ..."
     */
    public static final String LOGIN_IN_PROGRESS = NLS.create("LOGIN_IN_PROGRESS",
    		"Login to %1 is in progress ...");
    /**
     * Ends with a colon and no trailing space, so a reason joined on directly would touch the
     * colon unless a space is added.
     */
    public static final String FAILED_START_SESSION = NLS.create("FAILED_START_SESSION",
    		"Failed to start session:");
    /**
     * Keeps a space before the three dots, as LOGIN_IN_PROGRESS does.
     */
    public static final String CONNECT_TO_LOGGER = NLS.create("CONNECT_TO_LOGGER",
    		"Connecting to logger ...");
    public static final String FAILED_CREATE_MIB = NLS.create("FAILED_CREATE_MIB",
    		"Failed to create MIB files");
    public static final String CONFIGURE = NLS.create("CONFIGURE",
    		"Configure");
    public static final String TABLE = NLS.create("TABLE",
    		"Table");
    public static final String HISTORY = NLS.create("HISTORY",
    		"History");
    public static final String GRAPH = NLS.create("GRAPH",
    		"Graph");
    public static final String CLEAR_LOG = NLS.create("CLEAR_LOG",
    		"Clear Log");
    public static final String CLEAR_ALL = NLS.create("CLEAR_ALL",
    		"Clear All");
    public static final String UPLOAD = NLS.create("UPLOAD",
    		"Upload");
    public static final String TEXT = NLS.create("TEXT",
    		"Text");
    /**
     * EXTERNAL_ALARM_OUTPUTS and ALARM_OUTPUTS differ only by the word External and have separate
     * keys.
     */
    public static final String EXTERNAL_ALARM_INPUTS = NLS.create("EXTERNAL_ALARM_INPUTS",
    		"External Alarm Inputs");
    public static final String EXTERNAL_ALARM_OUTPUTS = NLS.create("EXTERNAL_ALARM_OUTPUTS",
    		"External Alarm Outputs");
    public static final String ALARM_OUTPUTS = NLS.create("ALARM_OUTPUTS",
    		"Alarm Outputs");
    public static final String TYPE = NLS.create("TYPE",
    		"Type");
    public static final String SUB_TYPE = NLS.create("SUB_TYPE",
    		"Sub Type");
    public static final String FIRMWARE = NLS.create("FIRMWARE",
    		"Firmware");
    public static final String HARDWARE = NLS.create("HARDWARE",
    		"Hardware");
    public static final String VERSION = NLS.create("VERSION",
    		"Version");
    /**
     * CREATION_DATE and DOWNLOAD_DATE put Date first in their texts, though their key names put it
     * last.
     */
    public static final String CREATION_DATE = NLS.create("CREATION_DATE",
    		"Date Created");
    public static final String DOWNLOAD_DATE = NLS.create("DOWNLOAD_DATE",
    		"Date Downloaded");
    public static final String PROPERTIES = NLS.create("PROPERTIES",
    		"Properties");
    public static final String RELAY = NLS.create("RELAY",
    		"Relay");
    /**
     * Adds the prefix "STM1 Trib" to the HIGH_PATH_J1 text under its own key. The (J1) suffix is
     * literal in both.
     */
    public static final String STM1_TRIB_J1 = NLS.create("STM1_TRIB_J1",
    		"STM1 Trib High Path Trace Identifier (J1)");
    public static final String HIGH_PATH_J1 = NLS.create("HIGH_PATH_J1",
    		"High Path Trace Identifier (J1)");
    public static final String LOW_PATH_J2 = NLS.create("LOW_PATH_J2",
    		"Low Path Trace Identifier (J2)");
    public static final String ENABLE_PORT = NLS.create("ENABLE_PORT",
    		"Enable Port");
    /**
     * The key and the text are both VC. AGGREGATE_VC and STM1_TRIB_VC below are separate keys
     * whose texts include it.
     */
    public static final String VC= NLS.create("VC",
    		"VC");
    /**
     * The key is MAPPED_TRAILES, which differs from the field name MAPPED_TRAILS. MAPPED_TRAIL
     * below is a separate key.
     */
    public static final String MAPPED_TRAILS = NLS.create("MAPPED_TRAILES",
    		"Mapped Trails");
    /**
     * Keeps a space before the three dots, as START_SAVE_LOG does.
     */
    public static final String SAVE_MSG = NLS.create("SAVE_MSG",
			"Save ...");
    /**
     * EAST_TO_WEST and WEST_TO_EAST each have an ALL_ form that puts All in front, under separate
     * keys.
     */
    public static final String EAST_TO_WEST = NLS.create("EAST_TO_WEST",
			"East to West");
    public static final String WEST_TO_EAST = NLS.create("WEST_TO_EAST",
			"West to East");
    public static final String ALL_EAST_TO_WEST = NLS.create("ALL_EAST_TO_WEST",
			"All East to West");
    public static final String ALL_WEST_TO_EAST = NLS.create("ALL_WEST_TO_EAST",
			"All West to East");
    /**
     * %1 is the trail number, so 5 gives "Trail # 5" with the space kept after #.
     */
    public static final String TRAIL_NUM = NLS.create("TRAIL_NUM",
			"Trail # %1");
    public static final String MAPPED_TRAIL = NLS.create("MAPPED_TRAIL",
			"Mapped Trail");
    /**
     * MAP_TRAIL is a command phrase, while MAPPED_TRAIL and UN_MAPPED describe a state. UN_MAPPED
     * has a hyphen in its text.
     */
    public static final String MAP_TRAIL = NLS.create("MAP_TRAIL",
			"Map Trail");
    public static final String UN_MAPPED = NLS.create("UN_MAPPED",
			"Un-mapped");
    public static final String AGGREGATE_VC = NLS.create("AGGREGATE_VC",
    		"Aggregate VC");
    public static final String STM1_TRIB_VC = NLS.create("STM1_TRIB_VC",
    		"STM1 Trib VC");
    /**
     * The numbers appear inside the text as #1 & #2, and the ampersand is a plain character.
     */
    public static final String LINE1_AND_2 = NLS.create("LINE1_AND_2",
    		"Line (#1 & #2)");
    /**
     * The texts of SEND_TRAP_FOR_ALARMS, WITH_SEVERITY and OF_GROUP read as parts of one phrase,
     * though each has its own key, so edits to one can leave the others mismatched.
     */
    public static final String SEND_TRAP_FOR_ALARMS = NLS.create("SEND_TRAP_FOR_ALARMS",
			"Send Trap for Alarms");
    public static final String WITH_SEVERITY = NLS.create("WITH_SEVERITY",
			"With Severity");
    public static final String OF_GROUP = NLS.create("OF_GROUP",
			"Of Group");
    public static final String FREQUENCY_CONTROL = NLS.create("FREQUENCY_CONTROL",
			"Frequency Control");
    /**
     * XPIC_ENABLED is a plain label, while XPIC_ENABLE_ERROR is a message that takes a dBm value.
     */
    public static final String XPIC_ENABLED = NLS.create("XPIC_ENABLED",
			"XPIC Enabled");
    /**
     * ODU_PARAMETERS and RFU_PARAMETERS share the text "RFU Parameters" under separate keys.
     */
    public static final String ODU_PARAMETERS = NLS.create("ODU_PARAMETERS",
			"RFU Parameters");
    public static final String RFU_PARAMETERS = NLS.create("RFU_PARAMETERS",
			"RFU Parameters");
    public static final String TRANSMITTER_CONFIGURATION = NLS.create("TRANSMITTER_CONFIGURATION",
			"Transmitter Configuration");
    public static final String RECEIVER_CONFIGURATION = NLS.create("RECEIVER_CONFIGURATION",
			"Receiver Configuration");
    public static final String TX_MUTE = NLS.create("TX_MUTE", "Tx Mute");
    /**
     * A lower-case d and m around a capital B, with no value, so any number shown with it has to
     * be joined on outside this text.
     */
    public static final String DBM = NLS.create("DBM", "dBm");
    public static final String LOCAL_ONLY = NLS.create("LOCAL_ONLY", "Local Only");
    /**
     * The plus sign is literal, with a space on each side. LOCAL_ONLY is the single-option
     * counterpart.
     */
    public static final String LOCAL_AND_REMOTE = NLS.create("LOCAL_AND_REMOTE", "Local + Remote");
    public static final String MIN_RSL= NLS.create("MIN_RSL", "Min RSL");
    public static final String MAX_RSL= NLS.create("MAX_RSL", "Max RSL");
    /**
     * Min and max labels come in pairs. MIN_TSL and MAX_TSL add Set before TSL, and MIN_ACM and
     * MAX_ACM say Constellation in place of ACM.
     */
    public static final String MIN_TSL= NLS.create("MIN_TSL", "Min Set TSL");
    public static final String MAX_TSL= NLS.create("MAX_TSL", "Max Set TSL");
    public static final String MIN_ACM= NLS.create("MIN_ACM", "Min Constellation");
    public static final String MAX_ACM= NLS.create("MAX_ACM", "Max Constellation");
    public static final String MIN_XPI= NLS.create("MIN_XPI", "Min XPI");
    public static final String MAX_XPI= NLS.create("MAX_XPI", "Max XPI");
    /**
     * Unlike the pairs above, MAX_MSE is declared before MIN_MSE. The order affects only when each
     * field is initialized.
     */
    public static final String MAX_MSE = NLS.create("MAX_MSE", "Max MSE");
    public static final String MIN_MSE= NLS.create("MIN_MSE", "Min MSE");
    /**
     * The percent sign here is not followed by a digit, so it is not one of the numbered
     * placeholders.
     */
    public static final String PACKET_ERROR_RATE= NLS.create("PACKET_ERROR_RATE", "Packet Error Rate (%)");
    public static final String DATE = NLS.create("DATE", "Date");
    public static final String DOUBTFUL = NLS.create("DOUBTFUL", "Doubtful");
    /**
     * THRESHOLD_EXCEEDED carries no number, while THRESHOLD1_EXCEEDED and THRESHOLD2_EXCEEDED
     * write theirs with a hyphen, as in Threshold-1.
     */
    public static final String THRESHOLD_EXCEEDED = NLS.create("THRESHOLD_EXCEEDED",
    		"Threshold Exceeded");
    public static final String THRESHOLD1_EXCEEDED = NLS.create("THRESHOLD1_EXCEEDED",
    		"Threshold-1 Exceeded");
    public static final String THRESHOLD2_EXCEEDED = NLS.create("THRESHOLD2_EXCEEDED",
    		"Threshold-2 Exceeded");
    public static final String BASIC = NLS.create("BASIC", "Basic");
    public static final String DAY_HISTORY = NLS.create("DAY_HISTORY", "Day History");
    public static final String TIME_ELAPSED = NLS.create("TIME_ELAPSED", "Time Elapsed");
    /**
     * CURRENT_MAX and CURRENT_MIN put %1 after the word. For example, RSL gives "Current Max RSL".
     */
    public static final String CURRENT_MAX = NLS.create("CURRENT_MAX", "Current Max %1");
    public static final String CURRENT_MIN = NLS.create("CURRENT_MIN", "Current Min %1");
    /**
     * CURRENT_VALUES and CURRENT end with a colon and no space, so any value shown after them
     * needs its own spacing.
     */
    public static final String CURRENT_VALUES = NLS.create("CURRENT_VALUES", "Current Values:");
    public static final String CURRENT = NLS.create("CURRENT", "Current:");
    public static final String SAVE_PM_REPORT= NLS.create("SAVE_PM_REPORT", "Save PM Report");
    public static final String LOCAL_VALUE= NLS.create("LOCAL_VALUE", "Local Value");
    /**
     * ELEMENT_THRESHOLDS, ELEMENT_DIRECTION and ELEMENT_PORTS all put %1 first. For example, Line
     * gives "Line Thresholds", "Line Direction" and "Line Ports".
     */
    public static final String ELEMENT_THRESHOLDS = NLS.create("ELEMENT_THRESHOLDS",
    		"%1 Thresholds");
    public static final String ELEMENT_DIRECTION = NLS.create("ELEMENT_DIRECTION",
    		"%1 Direction");
    public static final String ELEMENT_PORTS = NLS.create("ELEMENT_PORTS", "%1 Ports");
    /**
     * There is no space between # and %2. For example, "Port" and 3 give "Port #3".
     */
    public static final String ELEMENT_NUM = NLS.create("ELEMENT_NUM", "%1 #%2");
    /**
     * The value keeps whatever case it has. For example, Enable gives "Enable for all ports".
     * ALL_PORTS is the same phrase standing alone, with a capital A.
     */
    public static final String ELEMENT_FOR_ALL_PORTS = NLS.create("ELEMENT_FOR_ALL_PORTS", "%1 for all ports");
    public static final String ALL_PORTS = NLS.create("ALL_PORTS", "All ports");
    /**
     * The key and the text use the digit zero in J0, while the text of J0_MISMATCH is written with
     * the letter O.
     */
    public static final String TRACE_IDENTIFIER_J0 = NLS.create("TRACE_IDENTIFIER_J0", "Trace Identifier (J0)");
    public static final String CHECK_TO_ENABLE_MSG = NLS.create("CHECK_TO_ENABLE_MSG",
    		"Check or clear the check boxes to enable or disable ports");
    public static final String LINK_PARAMETERS = NLS.create("LINK_PARAMETERS",
    		"Link Parameters");
    /**
     * PORT_DISABLED and PORT_ENABLED are plain states with a lower-case second word and no full
     * stop.
     */
    public static final String PORT_DISABLED = NLS.create("PORT_DISABLED",
    		"Port disabled");
    public static final String PORT_ENABLED = NLS.create("PORT_ENABLED",
    		"Port enabled");
    /**
     * The modem and hitless status texts that follow take no values. HITLESS_OK and
     * HITLESS_WORKING_PROPERLY are separate keys with different wording.
     */
    public static final String LOCAL_MODEM_ACTIVE = NLS.create("LOCAL_MODEM_ACTIVE",
    		"Local modem is active");
    public static final String LOCAL_MODEM_NOT_ACTIVE = NLS.create("LOCAL_MODEM_NOT_ACTIVE",
    		"Local modem is not active");
    public static final String HITLESS_WORKING_PROPERLY = NLS.create("HITLESS_WORKING_PROPERLY",
    		"Hitless system is working properly");
    public static final String HITLESS_FAILURE = NLS.create("HITLESS_FAILURE",
    		"Failure detected in Hitless system");
    public static final String LOCAL_MODEM_IN_USE = NLS.create("LOCAL_MODEM_IN_USE",
    		"Local modem in use");
    public static final String MATE_MODEM_IN_USE = NLS.create("MATE_MODEM_IN_USE",
    		"Mate modem in use");
    public static final String HITLESS_DISABLE = NLS.create("HITLESS_DISABLE",
    		"Hitless disable");
    public static final String SWITCH_CAN_NOT_PERFORM = NLS.create("SWITCH_CAN_NOT_PERFORM",
    		"Switch can not be performed");
    public static final String HITLESS_OK = NLS.create("HITLESS_OK",
    		"Hitless ok");
    public static final String TERMINAL = NLS.create("TERMINAL",
    		"Terminal");
    /**
     * RSL, ACM and XPI use their key as their text, while TSL reads "Set TSL", matching MIN_TSL
     * and MAX_TSL.
     */
    public static final String RSL = NLS.create("RSL", "RSL");
    public static final String TSL = NLS.create("TSL", "Set TSL");
    public static final String ACM = NLS.create("ACM", "ACM");
    public static final String XPI = NLS.create("XPI", "XPI");
    public static final String NOT_USED = NLS.create("NOT_USED", "Not Used");
    public static final String POWER_SUPPLY_PROBLEM = NLS.create("POWER_SUPPLY_PROBLEM",
    		"Power supply problem");
    /**
     * RADIO_DIRECTION_EAST and RADIO_DIRECTION_WEST differ only in their last word, with
     * J0_MISMATCH and PROTECTED_CONFIGURATION declared between them.
     */
    public static final String RADIO_DIRECTION_EAST = NLS.create("RADIO_DIRECTION_EAST",
    		"Radio Direction is set to East");
    public static final String J0_MISMATCH = NLS.create("J0_MISMATCH",
    		"JO mismatch");
    public static final String PROTECTED_CONFIGURATION = NLS.create("PROTECTED_CONFIGURATION",
    		"Protected configuration");
    public static final String RADIO_DIRECTION_WEST = NLS.create("RADIO_DIRECTION_WEST",
    		"Radio Direction is set to West");
    public static final String MODEM_UNLOCKED = NLS.create("MODEM_UNLOCKED",
    		"Modem unlocked");
    public static final String WARNING_IN_REMOTE = NLS.create("WARNING_IN_REMOTE",
    		"Warning in remote unit");
    /**
     * The key writes STM11 with no # or space, while the text reads STM1 #1.
     */
    public static final String STM11_DIRECTION_EAST = NLS.create("STM11_DIRECTION_EAST",
    		"STM1 #1 Direction is set to East");
    public static final String STM11_DIRECTION_WEST = NLS.create("STM11_DIRECTION_WEST",
    		"STM1 #1 Direction is set to West");
    /**
     * The text spells out Signal Degrade where the key has SD. RADIO_SD_BER_ALARM has both forms
     * in its text.
     */
    public static final String TIM_OR_SD_OR_UNEXP = NLS.create("TIM_OR_SD_OR_UNEXP",
    		"TIM or Signal Degrade or Unexpected Signal");
    public static final String UNIT_IS_ACTIVE = NLS.create("UNIT_IS_ACTIVE",
    		"Unit is Active");
    public static final String UNIT_IS_STANDBY = NLS.create("UNIT_IS_STANDBY",
    		"Unit is Standby");
    public static final String STANDBY_OR_TX_MUTE = NLS.create("STANDBY_OR_TX_MUTE",
    		"Unit is Standby or Tx in Mute");
    /**
     * ELEMENT_CONFIGURATION, ELEMENT_ENABLED and ELEMENT_SYSTEM_FAILURE put %1 first. For example,
     * XPIC gives "XPIC Configuration", "XPIC Enabled" and "XPIC System Failure".
     */
    public static final String ELEMENT_CONFIGURATION = NLS.create("ELEMENT_CONFIGURATION",
    		"%1 Configuration");
    public static final String ELEMENT_ENABLED = NLS.create("ELEMENT_ENABLED",
    		"%1 Enabled");
    public static final String ELEMENT_SYSTEM_FAILURE = NLS.create("ELEMENT_SYSTEM_FAILURE",
    		"%1 System Failure");
    public static final String SERIAL_NMS = NLS.create("SERIAL_NMS",
    		"Serial NMS");
    public static final String MMC_CARD = NLS.create("MMC_CARD",
    		"MMC Card");
    /**
     * The channel number is fixed in each text with no placeholder, unlike
     * UC_WSC_NOT_BOTH_ETHENET, which takes the channel as %1.
     */
    public static final String CHANNEL1 = NLS.create("CHANNEL1",
    		"Channel #1");
    public static final String CHANNEL2 = NLS.create("CHANNEL2",
    		"Channel #2");
    /**
     * DC_INPUT and DC_POWER_INPUT are separate keys with similar wording. POWER_INPUT near the top
     * has no DC.
     */
    public static final String DC_INPUT = NLS.create("DC_INPUT",
    		"DC Input");
    public static final String CABLE_FAULT = NLS.create("CABLE_FAULT",
    		"Cable Fault");
    public static final String POWER_SWITCH = NLS.create("POWER_SWITCH",
    		"Power Switch");
    public static final String DC_POWER_INPUT = NLS.create("DC_POWER_INPUT",
    		"DC Power Input");
    public static final String CV = NLS.create("CV", "CV");
    /**
     * Ends with a colon, while CURR_DAY_DATA below is a shorter title without one.
     */
    public static final String SUM_DATA_FOR_CURR_DAY = NLS.create("SUM_DATA_FOR_CURR_DAY",
    		"Summarized data for current day:");
    public static final String CURR_DAY_DATA = NLS.create("CURR_DAY_DATA",
    		"Current day data");
    public static final String TIME_AND_DATE = NLS.create("TIME_AND_DATE",
    		"Time and Date");
    public static final String FLOOR = NLS.create("FLOOR", "Floor");
    public static final String ORIGIN = NLS.create("ORIGIN", "Origin");
    public static final String SOURCE = NLS.create("SOURCE", "Source");
    public static final String QUALITY = NLS.create("QUALITY", "Quality");
    public static final String DIRECTION = NLS.create("DIRECTION", "Direction");
    public static final String MODULE = NLS.create("MODULE", "Module");
    /**
     * The Ethernet and IP address pairs differ only by the plural. The Ethernet pair writes
     * address with a lower-case a, and the IP pair with a capital A.
     */
    public static final String ETHERNET_ADDRESSES = NLS.create("ETHERNET_ADDRESSES",
    		"Ethernet addresses");
    public static final String ETHERNET_ADDRESS = NLS.create("ETHERNET_ADDRESS",
			"Ethernet address");
    public static final String IP_ADDRESS = NLS.create("IP_ADDRESS",
    		"IP Address");
    public static final String IP_ADDRESSES = NLS.create("IP_ADDRESSES",
    		"IP Addresses");
    public static final String IP_MASK = NLS.create("IP_MASK",
    		"IP Mask");
    public static final String BAUD_RATE = NLS.create("BAUD_RATE",
    		"Baud Rate");
    public static final String MODEM_PHONE_NUMBER = NLS.create("MODEM_PHONE_NUMBER",
    		"Modem Phone Number");
    /**
     * TEMPERATURE_CELSIUS and TEMPERATURE_FAHRENHEIT name their unit in parentheses, while
     * IDU_TEMPERATURE and ODU_TEMPERATURE name no unit.
     */
    public static final String TEMPERATURE_CELSIUS = NLS.create("TEMPERATURE_CELSIUS",
    		"Temperature (Celsius)");
    public static final String IDU_TEMPERATURE = NLS.create("IDU_TEMPERATURE",
    		"IDU Temperature");
    /**
     * The field and key say ODU, but the text says RFU, as in the other ODU_ fields.
     */
    public static final String ODU_TEMPERATURE = NLS.create("ODU_TEMPERATURE",
    		"RFU Temperature");
    public static final String TEMPERATURE_FAHRENHEIT = NLS.create("TEMPERATURE_FAHRENHEIT",
    		"Temperature (Fahrenheit)");
    public static final String TIME_LEFT = NLS.create("TIME_LEFT",
    		"Time Left");
    /**
     * TIME_PASSED and TIME_ELAPSED above have similar wording but separate keys.
     */
    public static final String TIME_PASSED = NLS.create("TIME_PASSED",
    		"Time Passed");
    public static final String TIME = NLS.create("TIME",
    		"Time");
    /**
     * monitoring is lower case after %1, unlike the MONITORING label further down. For example,
     * Line gives "Line monitoring".
     */
    public static final String ELEMENT_MONITORING = NLS.create("ELEMENT_MONITORING",
    		"%1 monitoring");
    public static final String TRIBUTARIES = NLS.create("TRIBUTARIES",
    		"Tributaries");
    /**
     * Reset is capitalized after %1. For example, Unit gives "Unit Reset", the same as the fixed
     * text of UNIT_RESET, though the keys differ.
     */
    public static final String ELEMENT_RESET = NLS.create("ELEMENT_RESET",
    	"%1 Reset");
    public static final String COMMANDS = NLS.create("COMMANDS",
    		"Commands");
    public static final String FORCE = NLS.create("FORCE",
    		"Force");
    public static final String FAR_END_TX = NLS.create("FAR_END_TX",
    		"Far End Tx");
    /**
     * ONE_DAY, ONE_HOUR, ONE_MINUTE and ONE_SECOND are fixed singular texts with no value. The N_
     * forms take the count as %1, so 3 gives "3 days". N_SECONDS capitalizes "Seconds", unlike the
     * other N_ forms.
     */
    public static final String ONE_DAY = NLS.create("ONE_DAY",
    		"1 day");
    /**
     * Passing 1 here gives "1 days". The singular wording comes only from the fixed text ONE_DAY.
     */
    public static final String N_DAYS = NLS.create("N_DAYS",
    			"%1 days");
    public static final String ONE_HOUR = NLS.create("ONE_HOUR",
    		"1 hour");
    public static final String N_HOURS = NLS.create("N_HOURS",
    			"%1 hours");
    public static final String ONE_MINUTE = NLS.create("ONE_MINUTE",
    		"1 minute");
    public static final String N_MINUTES = NLS.create("N_MINUTES",
    			"%1 minutes");
    public static final String ONE_SECOND = NLS.create("ONE_SECOND",
    		"1 second");
    public static final String N_SECONDS = NLS.create("N_SECONDS",
    			"%1 Seconds");
    public static final String LEFT_PRIORITY = NLS.create("LEFT_PRIORITY",
    			"Left Priority");
    /**
     * The key keeps the RESMONSE spelling of the field name. For example, Site A gives "No
     * response from Site A", with no full stop.
     */
    public static final String NO_RESMONSE_FROM_ELEMENT = NLS.create("NO_RESMONSE_FROM_ELEMENT",
    			"No response from %1");
    /**
     * Two spaces follow the first full stop, as in ALARM_LOG_ACTIVE_MSG.
     */
    public static final String SOCKETS_SHORTAGE_ERROR = NLS.create("SOCKETS_SHORTAGE_ERROR",
    			"Can't allocate new socket.  Please close other applications and then try again.");
    public static final String BAD_COMMUNITY_FAILED_READ = NLS.create("BAD_COMMUNITY_FAILED_READ",
    			"Invalid SNMP community: Failed to read");
    /**
     * %1 ends the text, with no trailing dots, unlike CONNECT_TO_LOGGER.
     */
    public static final String CONNECTING_TO_ELEMENT = NLS.create("CONNECTING_TO_ELEMENT",
    			"Connecting to %1");
    public static final String BAD_IP_ADDRESS = NLS.create("BAD_IP_ADDRESS",
			"Bad IP Address");
    public static final String DISCOVERY_FAILED = NLS.create("DISCOVERY_FAILED",
    		"Discovery Failed");
    public static final String NOT_MANAGED_AGENT = NLS.create("NOT_MANAGED_AGENT",
			"This agent can not be managed by this application");
    /**
     * The key shares no word with its text, so finding this entry from the title on screen means
     * searching for the text itself.
     */
    public static final String MRMC_TITLE = NLS.create("MRMC_TITLE",
			"System Bit Rate and Occupied BW Configuration");
    public static final String PRIMARY_CLOCK_PARAMS = NLS.create("PRIMARY_CLOCK_PARAMS",
			"Primary Clock Parameters");
    public static final String SECONDARY_CLOCK_PARAMS = NLS.create("SECONDARY_CLOCK_PARAMS",
			"Secondary Clock Parameters");
    public static final String STATE = NLS.create("STATE", "State");
    public static final String STATUS = NLS.create("STATUS", "Status");
    /**
     * Capitalized like SECONDS, and no count is part of the text.
     */
    public static final String MILLISECONDS = NLS.create("MILLISECONDS", "Milliseconds");
    public static final String OPERATION_MODE = NLS.create("OPERATION_MODE", "Operation mode");
    /**
     * These texts are whole option names. The _DUAL_D and _SINGLE_D texts spell out Dual Drawer
     * and Single Drawer after a hyphen with a space on each side.
     */
    public static final String PROTECTION_DISABLED = NLS.create("PROTECTION_DISABLED", "Protection Disabled");
    public static final String INTERNAL_PROTECTION_DUAL_D = NLS.create("INTERNAL_PROTECTION_DUAL_D", "Internal Protection - Dual Drawer");
    public static final String EXTERNAL_PROTECTION_SINGLE_D = NLS.create("EXTERNAL_PROTECTION_SINGLE_D", "External Protection - Single Drawer");
    public static final String EXTERNAL_PROTECTION_DUAL_D = NLS.create("EXTERNAL_PROTECTION_DUAL_D", "External Protection - Dual Drawer");
    public static final String EXTERNAL_PROTECTION = NLS.create("EXTERNAL_PROTECTION", "External Protection");
    public static final String INTERNAL_PROTECTION = NLS.create("INTERNAL_PROTECTION", "Internal Protection");
    public static final String SET_PROTECTION_TYPE = NLS.create("SET_PROTECTION_TYPE", "Set Protection Type");
    public static final String LINE_OUTPUT = NLS.create("LINE_OUTPUT", "Line Output");
    public static final String TRIB_OUTPUT = NLS.create("TRIB_OUTPUT", "Trib Output");
    /**
     * LINE_LOF, RADIO_LINE_LOF and RADIO_LOF cover line, both, and radio. LINE_LOS is the only LOS
     * text in this group.
     */
    public static final String LINE_LOF = NLS.create("LINE_LOF", "Line LOF");
    public static final String RADIO_LINE_LOF = NLS.create("RADIO_LINE_LOF", "Radio/Line LOF");
    public static final String RADIO_LOF = NLS.create("RADIO_LOF", "Radio LOF");
    public static final String LINE_LOS = NLS.create("LINE_LOS", "Line LOS");
    /**
     * The texts of this field and the two after it end with a space.
     */
    public static final String EXCESSIVE_BER_ALARM = NLS.create("EXCESSIVE_BER_ALARM", "Excessive BER Alarm ");
    public static final String RADIO_EXCESSIVE_BER_ALARM = NLS.create("RADIO_EXCESSIVE_BER_ALARM", "Radio Excessive BER Alarm ");
    public static final String RADIO_SD_BER_ALARM = NLS.create("RADIO_SD_BER_ALARM", "Radio SD (Signal Degrade) BER Alarm ");
    /**
     * Each external alarm text carries its number as literal text, with no placeholder for the
     * number.
     */
    public static final String EXTERNAL_ALARM_5 = NLS.create("EXTERNAL_ALARM_5", "External Alarm #5");
    public static final String EXTERNAL_ALARM_8 = NLS.create("EXTERNAL_ALARM_8", "External Alarm #8");
    /**
     * %1 comes before Operational. For example, Drawer gives "Drawer Operational". NOT_OPERATIONAL
     * takes no value.
     */
    public static final String OPERATIONAL_N = NLS.create("OPERATIONAL_N", "%1 Operational");
    public static final String NOT_OPERATIONAL = NLS.create("NOT_OPERATIONAL", "Not Operational");
    /**
     * These name interface combinations as literal counts, such as "8 x E1". The text holds no
     * placeholder, so the counts cannot be changed through arguments.
     */
    public static final String EIGHT_T1_ONLY = NLS.create("EIGHT_T1_ONLY", "8 x T1");
    /**
     * Like EIGHT_T1_ONLY, the x between the count and the interface has a space on each side.
     */
    public static final String EIGHT_E1_ONLY = NLS.create("EIGHT_E1_ONLY", "8 x E1");
    public static final String ONE_FAST_ETHERNET_FOUR_E1 = NLS.create("ONE_FAST_ETHERNET_FOUR_E1", "Fast Ethernet + 4 x E1");
    public static final String ONE_FAST_ETHERNET_EIGHT_E1 = NLS.create("ONE_FAST_ETHERNET_EIGHT_E1", "Fast Ethernet + 8 x E1");
    public static final String ONE_FAST_ETHERNET_FOUR_T1 = NLS.create("ONE_FAST_ETHERNET_FOUR_T1", "Fast Ethernet + 4 x T1");
    public static final String ONE_FAST_ETHERNET_EIGHT_T1 = NLS.create("ONE_FAST_ETHERNET_EIGHT_T1", "Fast Ethernet + 8 x T1");
    public static final String TWO_FAST_ETHERNET_FOUR_E1 = NLS.create("TWO_FAST_ETHERNET_FOUR_E1", "2 x Fast Ethernet + 4 x E1");
    public static final String TWO_FAST_ETHERNET_EIGHT_E1 = NLS.create("TWO_FAST_ETHERNET_EIGHT_E1", "2 x Fast Ethernet + 8 x E1");
    /**
     * This text has no space between + and 4, while the other combination texts here put a space
     * on each side of +.
     */
    public static final String TWO_FAST_ETHERNET_FOUR_T1 = NLS.create("TWO_FAST_ETHERNET_FOUR_T1", "2 x Fast Ethernet +4 x T1");
    public static final String TWO_FAST_ETHERNET_EIGHT_T1 = NLS.create("TWO_FAST_ETHERNET_EIGHT_T1", "2 x Fast Ethernet + 8 x T1");
    /**
     * The Gigabit texts come in Optical, Electrical and Electrical Board forms for both E1 and T1,
     * six keys in all.
     */
    public static final String OPTICAL_GIGABIT_ETHERNET_EIGHT_E1 = NLS.create("OPTICAL_GIGABIT_ETHERNET_EIGHT_E1", "Optical Gigabit Ethernet + 8 x E1");
    public static final String ELECTRICAL_GIGABIT_ETHERNET_EIGHT_E1 = NLS.create("ELECTRICAL_GIGABIT_ETHERNET_EIGHT_E1", "Electrical Gigabit Ethernet + 8 x E1");
    public static final String ELECTRICAL_BOARD_GIGABIT_ETHERNET_EIGHT_E1 = NLS.create("ELECTRICAL_BOARD_GIGABIT_ETHERNET_EIGHT_E1", "Electrical Board Gigabit Ethernet + 8 x E1");
    public static final String OPTICAL_GIGABIT_ETHERNET_EIGHT_T1 = NLS.create("OPTICAL_GIGABIT_ETHERNET_EIGHT_T1", "Optical Gigabit Ethernet + 8 x T1");
    public static final String ELECTRICAL_GIGABIT_ETHERNET_EIGHT_T1 = NLS.create("ELECTRICAL_GIGABIT_ETHERNET_EIGHT_T1", "Electrical Gigabit Ethernet + 8 x T1");
    public static final String ELECTRICAL_BOARD_GIGABIT_ETHERNET_EIGHT_T1 = NLS.create("ELECTRICAL_BOARD_GIGABIT_ETHERNET_EIGHT_T1", "Electrical Board Gigabit Ethernet + 8 x T1");
    public static final String CLOCK_UNIT = NLS.create("CLOCK_UNIT", "Clock Unit");
    /**
     * The key ends in LOCATIONT, which differs from the field name. This text and
     * RFU_LOWER_SLOT_LOCATION both keep two spaces before %1.
     */
    public static final String RFU_UPPER_SLOT_LOCATION = NLS.create("RFU_UPPER_SLOT_LOCATIONT", "Upper subrack  %1");
    /**
     * For example, Left gives "Lower subrack  Left", with both spaces kept.
     */
    public static final String RFU_LOWER_SLOT_LOCATION = NLS.create("RFU_LOWER_SLOT_LOCATION", "Lower subrack  %1");

    /**
     * SPLIT_MOUNT_INSTALLATION and ALL_INDOOR_INSTALLATION capitalize only their first word.
     */
    public static final String SPLIT_MOUNT_INSTALLATION = NLS.create(
            "SPLIT_MOUNT_INSTALLATION",
            "Split mount installation");
    public static final String ALL_INDOOR_INSTALLATION = NLS.create(
            "ALL_INDOOR_INSTALLATION",
            "All indoor installation");
    /**
     * The text ends with a space after the colon.
     */
    public static final String LOCATION_TITLE = NLS.create("LOCATION_TITLE",
    		"Location: ");
    /**
     * The four CALIBRATE_ keys end in MESSAG, while their field names end in MESSAGE.
     */
    public static final String CALIBRATE_MESSAGE= NLS.create("CALIBRATE_MESSAG",
			"This operation will initiate the delay calibration process.");
    public static final String CALIBRATE_SUCCEED_MESSAGE= NLS.create("CALIBRATE_SUCCEED_MESSAG",
			"Calibration process completed successfully.");
    /**
     * CALIBRATE_SUCCEED_MESSAGE and CALIBRATE_ERROR_MESSAGE share "Calibration process completed"
     * and differ in the ending. CALIBRATE_NOT_COMPLETE_MESSAGE is the text for a run that did not
     * finish.
     */
    public static final String CALIBRATE_ERROR_MESSAGE= NLS.create("CALIBRATE_ERROR_MESSAG",
			"Calibration process completed with error.");
    public static final String CALIBRATE_NOT_COMPLETE_MESSAGE= NLS.create("CALIBRATE_NOT_COMPLETE_MESSAG",
			"Calibration process did not complete.");
    /**
     * METERS is m with no dot, and FEET is ft. with one. Both are unit texts with no value.
     */
    public static final String METERS = NLS.create("METERS",
    		"m");
    public static final String FEET = NLS.create("FEET",
    		"ft.");
    public static final String TIME_DELAY = NLS.create("TIME_DELAY",
    		"Time Delay");
    /**
     * The key and the field keep the LENGHT spelling, while the text says Length. WG_LENGTH_ERROR
     * spells Length in its key, field and text.
     */
    public static final String WG_LENGHT_DIFFERENCE = NLS.create("WG_LENGHT_DIFFERENCE",
    		"WG Length Difference");
    public static final String RX_FREQUENCY_CHAGED = NLS.create("RX_FREQUENCY_CHAGED",
    		"Rx Frequency changed.");
    /**
     * Both CHAGED keys keep that spelling. This key and field also end in COMBINRD, while the text
     * says only "Receiver Mode changed."
     */
    public static final String RECEIVER_MODE_CHAGED_COMBINRD = NLS.create("RECEIVER_MODE_CHAGED_COMBINRD",
    		"Receiver Mode changed.");
    public static final String RECOMMEND_CALIBRATE = NLS.create("RECOMMEND_CALIBRATE",
    		"It is recommended to update value of delay calibration.");
    /**
     * Repeats the sentence of RECOMMEND_CALIBRATE, adds "to local and remote units", and drops the
     * final full stop.
     */
    public static final String RECOMMEND_CALIBRATE_LOCAL_REMOTE = NLS.create(
    		"RECOMMEND_CALIBRATE_LOCAL_REMOTE",
    		"It is recommended to update value of delay calibration to local and remote units");
    public static final String CALIBRATE_LABEL = NLS.create("CALIBRATE_LABEL",
    		"Click to Auto Calibrate");
    public static final String CALIBRATE = NLS.create("CALIBRATE",
    		"Calibrate");
    public static final String SELECT_WG_TYPE = NLS.create("SELECT_WG_TYPE",
    		"Select WG Type");
    /**
     * %1 comes first and is followed by a colon. For example, Alarms gives "Alarms: Already
     * Opened."
     */
    public static final String ALREADY_OPENED = NLS.create("ALREADY_OPENED",
    		"%1: Already Opened.");
    /**
     * Same shape as ERROR_CREATE_FILE_MSG: the value comes after a colon and one space.
     */
    public static final String ERROR_IN_FILE = NLS.create("ERROR_IN_FILE",
    		"Error in file: %1");
    /**
     * %1 starts the sentence. For example, Community gives "Community is empty."
     */
    public static final String PARAM_IS_EMPTY = NLS.create("PARAM_IS_EMPTY",
    		"%1 is empty.");
    /**
     * Takes three values in order: the length difference, the Rx frequency and the WG type, with
     * two spaces after %1. For example, 1.5, 18000 and A give "WG Length Difference: 1.5  is
     * illegal for Rx Frequency: 18000 and WG Type A."
     */
    public static final String WG_LENGTH_ERROR = NLS.create("WG_LENGTH_ERROR",
    		"WG Length Difference: %1  is illegal for Rx Frequency: %2 and WG Type %3.");
    /**
     * Takes two values, the type as %1 and the frequency as %2, which is a different order from
     * WG_LENGTH_ERROR, where the frequency is %2 and the type is %3.
     */
    public static final String WG_TYPE_ERROR = NLS.create("WG_TYPE_ERROR",
    		"WG Type: %1 is illegal for Rx Frequency: %2.");
    /**
     * RESET_MATE_UNIT_WARNING and RESET_MATE_DRAWER_WARNING differ only in unit versus drawer.
     * RESET_DRAWER_WARNING takes the changed item as %1, so Bit Rate gives "Changing Bit Rate will
     * cause an automatic reset of the drawer."
     */
    public static final String RESET_MATE_UNIT_WARNING = NLS.create("RESET_MATE_UNIT_WARNING",
    		"This action will cause an automatic reset of the mate unit.");
    public static final String RESET_MATE_DRAWER_WARNING = NLS.create("RESET_MATE_DRAWER_WARNING",
    		"This action will cause an automatic reset of the mate drawer.");
    public static final String RESET_DRAWER_WARNING = NLS.create("RESET_DRAWER_WARNING",
    		"Changing %1 will cause an automatic reset of the drawer.");
    /**
     * The _PROBLEM texts list causes joined by or, so none of them says which cause is present.
     */
    public static final String LINE_PROBLEM = NLS.create("LINE_PROBLEM",
    		"LOS or LOF or Excessive BER");
    public static final String RADIO_PROBLEM = NLS.create("RADIO_PROBLEM",
    		"Radio link problem or radio LOF");
    public static final String IDU_PROBLEM = NLS.create("IDU_PROBLEM",
    		"High Temperature or fan problem or IDU communication failure");
    /**
     * Repeats the last cause listed in IDU_PROBLEM, under a key of its own.
     */
    public static final String IDU_COMMUNICATION_FAILURE = NLS.create("IDU_COMMUNICATION_FAILURE",
    		"IDU communication failure");
    public static final String MODEM_OR_LINK_PROBLEM = NLS.create("MODEM_OR_LINK_PROBLEM",
    		"Modem Unlocked or Link ID mismatch");
    public static final String LOOPBACK_ACTIVE = NLS.create("LOOPBACK_ACTIVE",
    		"Loopback Active");
    /**
     * The key says ODU, while the text names no unit. LINK_OR_POWER_PROBLEM below names RFU in its
     * text.
     */
    public static final String ODU_PROBLEM = NLS.create("ODU_PROBLEM",
    		"High temperature or Rx/Tx out of range");
    public static final String LINK_OR_POWER_PROBLEM = NLS.create(
    		"LINK_OR_POWER_PROBLEM", "No link or RFU Power problem or RFU unlocked");
    public static final String CABLE_PROBLEM = NLS.create("CABLE_PROBLEM",
    		"RF Cable open or short");
    public static final String REMOTE_PROBLEM = NLS.create("REMOTE_PROBLEM",
    		"No link or remote unit problem");
    public static final String MSE_AND_XPI= NLS.create("MSE_AND_XPI",
    		"MSE & XPI");
    /**
     * The key is EOW_LABEL, not EOW.
     */
    public static final String EOW = NLS.create("EOW_LABEL",
    		"EOW");
    public static final String CASCADE_ENABLED= NLS.create("CASCADE_ENABLED",
    		"Cascade Enabled");
    public static final String ROUTE_TO_RADIO= NLS.create("ROUTE_TO_RADIO",
    		"Route to Radio");
    public static final String BIT_RATE= NLS.create("BIT_RATE",
    		"Bit Rate");
    /**
     * The key keeps the LOGEDIN spelling. The text labels a login time, with the time as %1 after
     * the colon.
     */
    public static final String LOGEDIN_USER = NLS.create("LOGEDIN_USER",
    		"Login time: %1");
    public static final String TRAFFIC = NLS.create("TRAFFIC",
    		"Traffic");
    public static final String NO_PROTECTION_CABLE = NLS.create("NO_PROTECTION_CABLE",
    		"No Protection Cable");
    public static final String HW_PROTECTION= NLS.create("HW_PROTECTION",
    		"H/W Protection");
    public static final String UNIT_RESET = NLS.create("UNIT_RESET",
    		"Unit Reset");
    /**
     * %1 is a count of minutes. For example, 5 gives "This action will take up to 5 minutes."
     */
    public static final String ACTION_TAKE_MINUTES = NLS.create("ACTION_TAKE_MINUTES",
    		"This action will take up to %1 minutes.");
    /**
     * The heading writes Mute with a capital, while the three TX_MUTE_ON options below write mute
     * in lower case.
     */
    public static final String TX_MUTE_CRITERIA = NLS.create("TX_MUTE_CRITERIA",
    		"Tx Mute Criteria");
    public static final String TX_MUTE_ON_EXCESSIVE_BER= NLS.create("TX_MUTE_ON_EXCESSIVE_BER",
    		"Tx mute on Excessive BER");
    public static final String TX_MUTE_ON_SIGNAL_DEGRADE= NLS.create("TX_MUTE_ON_SIGNAL_DEGRADE",
    		"Tx mute on Signal Degrade");
    public static final String TX_MUTE_ON_REMOTE_FAULT = NLS.create("TX_MUTE_ON_REMOTE_FAULT",
    		"Tx mute on remote fault");
    /**
     * This is not created through NLS.create here. Its value is read from PropertyTable when
     * CvText is initialized, so PropertyTable is initialized at that point.
     */
    public static final String UserChannel = PropertyTable.UserChannel;
    /**
     * Declared after UserChannel, so it is created only after PropertyTable.UserChannel has been
     * read.
     */
    public static final String BANDWIDTH = NLS.create("BANDWIDTH",
    		"Bandwidth");
    /**
     * Ends with the word of and no space, so any name that follows needs a separating space added
     * outside this text.
     */
    public static final String SAVE_DATA_OF = NLS.create("SAVE_DATA_OF",
    		"Save data of");
    public static final String APPLICATION_LOGS = NLS.create("APPLICATION_LOGS",
    		"Application Log Files");
    public static final String OUTPUT_FILES_CHARACTERISTICS = NLS.create("OUTPUT_FILES_CHARACTERISTICS",
    		"Output files characteristics and location");
    public static final String OUTPUT_FILES_LOG = NLS.create("OUTPUT_FILES_LOG",
    		"Output files Log");
    public static final String ADD_FILES_TO_ZIP = NLS.create("ADD_FILES_TO_ZIP",
    		"Add files to Zip");
    public static final String SAVE_FILES_AS = NLS.create("SAVE_FILES_AS",
    		"Save files as");
    /**
     * The key names ODU, but only IDU is fixed in the text, and the other side comes from %1. For
     * example, RFU gives "Error in communication between IDU and RFU".
     */
    public static final String ODU_IDU_CONNECT_ERROR = NLS.create("ODU_IDU_CONNECT_ERROR",
    		"Error in communication between IDU and %1");
    public static final String SUBRACK = NLS.create("SUBRACK",
    		"Subrack");
    public static final String EXTENSION_PORT = NLS.create("EXTENSION_PORT",
    		"Extension Port");
    /**
     * %1 follows Current. CURRENT_MAX and CURRENT_MIN have their own word between Current and %1.
     */
    public static final String CURRENT_ELEMENT = NLS.create("CURRENT_ELEMENT",
    		"Current %1");
    public static final String NOT_IN_GROUP = NLS.create("NOT_IN_GROUP",
    		"Not in group");
    public static final String CLICK_TO_SELECT_ALL = NLS.create("CLICK_TO_SELECT_ALL",
    		"Click to Select All");
    public static final String CLICK_TO_UNSELECT_ALL = NLS.create("CLICK_TO_UNSELECT_ALL",
    		"Click to Unselect All");
    public static final String ALL_INTERNAL= NLS.create("ALL_INTERNAL",
    		"All Internal");
    public static final String ALL_EXTERNAL= NLS.create("ALL_EXTERNAL",
    		"All External");
    public static final String DISK_PROPERTIES= NLS.create("DISK_PROPERTIES",
    		"Disk Properties");
    /**
     * Written in lower case, as a unit. The BYTES_ packet labels below write Bytes with a capital.
     */
    public static final String BYTES = NLS.create("BYTES",
    		"bytes");
    public static final String CAPACITY = NLS.create("CAPACITY",
    		"Capacity");
    public static final String NOT_RESPONDING = NLS.create("NOT_RESPONDING",
    		"Not Responding");
    /**
     * ETHERNET_WSC_UC and E1T1_WSC use a slash in their texts. E1T1_WSC writes WaySide with a
     * capital S, while WAYSIDE_CHANNEL writes Wayside.
     */
    public static final String ETHERNET_WSC_UC= NLS.create("ETHERNET_WSC_UC",
    		"Ethernet WSC/UC");
    public static final String E1T1_WSC= NLS.create("E1T1_WSC",
    		"E1/T1 WaySide");
    /**
     * TOP_FLOOR and BOT_FLOOR spell out Top and Bottom in full. FLOOR_NUM below names a floor by
     * number instead.
     */
    public static final String SELECT_FLOOR= NLS.create("SELECT_FLOOR",
    		"Select Floor");
    public static final String TOP_FLOOR= NLS.create("TOP_FLOOR",
    		"Top Floor");
    public static final String BOT_FLOOR= NLS.create("BOT_FLOOR",
    		"Bottom Floor");
    public static final String EOW_CASCADING= NLS.create("EOW_CASCADING",
    		"EOW Cascading");
    public static final String AIM= NLS.create("AIM",
    		"Auxiliary Interface");
    /**
     * %1 is the XC number. For example, 2 gives "IDC to XC #2", and XC_TO_IDC_NUM gives "XC #2 to
     * IDC".
     */
    public static final String IDC_TO_XC_NUM = NLS.create("IDC_TO_XC_NUM",
    		"IDC to XC #%1");
    public static final String XC_TO_IDC_NUM = NLS.create("XC_TO_IDC_NUM",
    		"XC #%1 to IDC");
    /**
     * There is no space between # and %1. For example, 2 gives "Floor #2".
     */
    public static final String FLOOR_NUM = NLS.create("FLOOR_NUM",
    		"Floor #%1");
    /**
     * The license texts come in Left, Right and Both forms. Left and Right take one value in
     * hours. Both takes two: %1 for Left and %2 for Right.
     */
    public static final String TEMP_LICENSE_EXPIRE_LEFT= NLS.create("TEMP_LICENSE_EXPIRE_LEFT",
    		"Temp License expires (hours): %1 (Left)");
    public static final String TEMP_LICENSE_EXPIRE_RIGHT= NLS.create(
    		"TEMP_LICENSE_EXPIRE_RIGHT",
    		"Temp License expires (hours): %1 (Right)");
    public static final String TEMP_LICENSE_EXPIRE_BOTH= NLS.create("TEMP_LICENSE_EXPIRE_BOTH",
    		"Temp License expires (hours): %1 (Left) %2 (Right)");
    /**
     * Unlike the license texts, the rate-limit texts take no value, and the Both form reads "(Left
     * & Right)".
     */
    public static final String ETHERNET_RATE_LIMIT_LEFT= NLS.create("ETHERNET_RATE_LIMIT_LEFT",
    		"Ethernet rate limit (Left)");
    public static final String ETHERNET_RATE_LIMIT_RIGHT= NLS.create("ETHERNET_RATE_LIMIT_RIGHT",
    		"Ethernet rate limit (Right)");
    public static final String ETHERNET_RATE_LIMIT_BOTH= NLS.create("ETHERNET_RATE_LIMIT_BOTH",
    		"Ethernet rate limit (Left & Right)");
    public static final String ONLY_ONE_EOW_ENABLE= NLS.create("ONLY_ONE_EOW_ENABLE",
    		"Only one EOW can be enabled.");
    /**
     * The key keeps the ETHENET spelling of the field name. For example, 2 gives "User Channel and
     * Wayside Channel can not both be Ethernet on channel #2."
     */
    public static final String UC_WSC_NOT_BOTH_ETHENET= NLS.create("UC_WSC_NOT_BOTH_ETHENET",
    		"User Channel and Wayside Channel can not both be Ethernet on channel #%1.");
    /**
     * The two literals are joined at compile time into one argument. The \n breaks the message
     * after "temporary".
     */
    public static final String CHANNELS_SET_WARNING= NLS.create("CHANNELS_SET_WARNING",
    		"Changing the Type of a Channel while it is enabled will temporary\n"+
    		"disable the channel until the Type change is completed.");
    /**
     * Both placeholders are numbered %1, so they refer to the same argument, and the text has no
     * %2.
     */
    public static final String ILLEGAL_REVERTIVE_LINK = NLS.create("ILLEGAL_REVERTIVE_LINK",
    		"Revertive Link can not be %1 while %1 is Not Protected");
    public static final String ERROR_SECONDS = NLS.create("ERROR_SECONDS",
    		"Error Seconds");
    public static final String PRIORITY_BITS_SOURCE = NLS.create("PRIORITY_BITS_SOURCE",
    		"Priority Bits Source");
    public static final String CLASSIFIER = NLS.create("CLASSIFIER",
    		"Classifier");
    public static final String SCHEDULER = NLS.create("SCHEDULER",
    		"Scheduler");
    /**
     * FIRST_RULE, SECOND_RULE and THIRD_RULE are the three rule titles. SECOND_RULE and THIRD_RULE
     * give their criterion in parentheses, while FIRST_RULE does not.
     */
    public static final String FIRST_RULE = NLS.create("FIRST_RULE",
    		"First Rule");
    public static final String SECOND_RULE = NLS.create("SECOND_RULE",
    		"Second Rule (Prioritize according to VLAN ID)");
    public static final String THIRD_RULE = NLS.create("THIRD_RULE",
    		"Third Rule (Prioritize according to Priority Bits field)");
    /**
     * FIRST_RULE_TEXT and FIRST_RULE_UDP_TEXT are two wordings of the first rule, one naming
     * Ethernet Management frames and one naming UDP frames.
     */
    public static final String FIRST_RULE_TEXT = NLS.create("FIRST_RULE_TEXT",
    		"First priority to Ethernet Management frames");
    /**
     * Ends with a colon and no space, like CURRENT_VALUES.
     */
    public static final String SECOND_RULE_TEXT = NLS.create("SECOND_RULE_TEXT",
    		"VLAN ID Ranges:");
    public static final String FIRST_RULE_UDP_TEXT = NLS.create("FIRST_RULE_UDP_TEXT",
    		"First priority to UDP frames");
    public static final String VLAN_RANGES= NLS.create("VLAN_RANGES",
    		"VLAN Ranges");
    /**
     * The key is in the plural, ADD_VLAN_RANGES, while the field is singular. CLEAR_VLAN_RANGE
     * follows the same pattern.
     */
    public static final String ADD_VLAN_RANGE= NLS.create("ADD_VLAN_RANGES",
    		"Add VLAN Range");
    public static final String CLEAR_VLAN_RANGE= NLS.create("CLEAR_VLAN_RANGES",
    		"Clear VLAN Range");
    public static final String STRICT= NLS.create("STRICT",
    		"Strict");
    /**
     * There is no space between # and %1. For example, 3 gives "Queue #3".
     */
    public static final String QUEUE_NUM= NLS.create("QUEUE_NUM",
    		"Queue #%1");
    public static final String INGRESS_STATISTICS= NLS.create("INGRESS_STATISTICS",
    		"Ingress Statistics");
    public static final String EGRESS_STATISTICS= NLS.create("EGRESS_STATISTICS",
    		"Egress Statistics");
    public static final String VALID_PACKETS= NLS.create("VALID_PACKETS",
    		"Valid Packets");
    public static final String RECEIVED_PACKETS= NLS.create("RECEIVED_PACKETS",
    		"Received Packets");
    /**
     * The key is VALID_PACKETS_BYTES, which differs from the field name VALID_BYTES.
     */
    public static final String VALID_BYTES= NLS.create("VALID_PACKETS_BYTES",
    		"Valid Bytes");
    /**
     * CRC_ALIGNMENT_ERROR_PACKETS and CRC_ERROR_PACKETS are separate keys, and the first adds
     * /Alignment to its text.
     */
    public static final String CRC_ALIGNMENT_ERROR_PACKETS= NLS.create("CRC_ALIGNMENT_ERROR_PACKETS",
    		"CRC/Alignment Error Packets");
    public static final String UNICAST_PACKETS= NLS.create("UNICAST_PACKETS",
    		"Unicast Packets");
    public static final String MULTICAST_PACKETS= NLS.create("MULTICAST_PACKETS",
    		"Multicast Packets");
    public static final String BROADCAST_PACKETS= NLS.create("BROADCAST_PACKETS",
    		"Broadcast Packets");
    /**
     * UNDER_SIZE_PACKETS and OVER_SIZE_PACKETS write Under Size and Over Size as two words.
     */
    public static final String UNDER_SIZE_PACKETS= NLS.create("UNDER_SIZE_PACKETS",
    		"Under Size Packets");
    public static final String OVER_SIZE_PACKETS= NLS.create("OVER_SIZE_PACKETS",
    		"Over Size Packets");
    /**
     * The six size buckets run 64, 65 to 127, 128 to 255, 256 to 511, 512 to 1023 and 1024 to 1518
     * bytes. They have no gap and no overlap between them.
     */
    public static final String BYTES_64_PACKETS= NLS.create("BYTES_64_PACKETS",
    		"64 Bytes Packets");
    public static final String BYTES_65_TO_127_PACKETS= NLS.create("BYTES_65_TO_127_PACKETS",
    		"65 to 127 Bytes Packets");
    public static final String BYTES_128_TO_255_PACKETS= NLS.create("BYTES_128_TO_255_PACKETS",
    		"128 to 255 Bytes Packets");
    public static final String BYTES_256_TO_511_PACKETS= NLS.create("BYTES_256_TO_511_PACKETS",
    		"256 to 511 Bytes Packets");
    public static final String BYTES_512_TO_1023_PACKETS= NLS.create("BYTES_512_TO_1023_PACKETS",
    		"512 to 1023 Bytes Packets");
    public static final String BYTES_1024_TO_1518_PACKETS= NLS.create("BYTES_1024_TO_1518_PACKETS",
    		"1024 to 1518 Bytes Packets");
    public static final String TRANSMITTED_PACKETS= NLS.create("TRANSMITTED_PACKETS",
    		"Transmitted Packets");
    public static final String TRANSMITTED_BYTES= NLS.create("TRANSMITTED_BYTES",
    		"Transmitted Bytes");
    public static final String DROPPED_PACKETS= NLS.create("DROPPED_PACKETS",
    		"Dropped Packets");
    public static final String CRC_ERROR_PACKETS= NLS.create("CRC_ERROR_PACKETS",
    		"CRC Error Packets");
    public static final String SYNCHRONIZATION_UNLOCK_EVENTS= NLS.create("SYNCHRONIZATION_UNLOCK_EVENTS",
    		"Synchronization Unlock Events");
    /**
     * The four direction counters are declared as line received, radio transmitted, line
     * transmitted and radio received, each under its own key.
     */
    public static final String LINE_RECEIVED= NLS.create("LINE_RECEIVED",
    		"Line Received");
    public static final String RADIO_TRANSMITTED= NLS.create("RADIO_TRANSMITTED",
    		"Radio Transmitted");
    public static final String LINE_TRANSMITTED= NLS.create("LINE_TRANSMITTED",
    		"Line Transmitted");
    public static final String RADIO_RECEIVED= NLS.create("RADIO_RECEIVED",
    		"Radio Received");
    public static final String PARAMETER= NLS.create("PARAMETER",
    		"Parameter");
    public static final String MONITORING= NLS.create("MONITORING",
    		"Monitoring");
    public static final String STATISTICS= NLS.create("STATISTICS",
    		"Statistics");
    public static final String FLOW_CONTROL = NLS.create("FLOW_CONTROL",
			"Flow Control");
    public static final String SPEED_AND_DUPLEX= NLS.create("SPEED_AND_DUPLEX",
		"Speed And Duplex");
    public static final String BOTH_DRAWERS= NLS.create("BOTH_DRAWERS",
			"Both Drawers");
    /**
     * A space comes before the colon and none after it, so any condition that follows needs its
     * own spacing.
     */
    public static final String PROPER_FLOW_CONTROL= NLS.create("PROPER_FLOW_CONTROL",
		"For proper function of flow control make sure that :");
    /**
     * %1 is the name of the feature that the text limits to floor #1.
     */
    public static final String RECOMMEND_FLOR_1= NLS.create("RECOMMEND_FLOR_1",
		"%1 should be enabled only from floor #1.");
    /**
     * ADDITIONAL_GNE_TXT and IN_BAND_TXT end their keys in TXT. The text of IN_BAND_TXT is
     * hyphenated, as in the text of INBAND_CH_RADIO_LINE.
     */
    public static final String ADDITIONAL_GNE_TXT= NLS.create("ADDITIONAL_GNE_TXT",
		"Additional GNE");
    public static final String IN_BAND_TXT= NLS.create("IN_BAND_TXT",
		"In-band");
    /**
     * %1 names what is to be enabled. For example, EOW gives "Do you wish to enable EOW from this
     * floor?", with no space before the question mark, unlike WISH_CHANGE_QUESTION.
     */
    public static final String WISH_CONT_ENABLE_QUESTION = NLS.create("WISH_CONT_ENABLE_QUESTION",
		"Do you wish to enable %1 from this floor?");
    /**
     * A plain label. CHANNELS_SET_WARNING above uses the same word Type inside a two-line
     * sentence.
     */
    public static final String CHANNEL_TYPE= NLS.create("CHANNEL_TYPE",
		"Channel Type");
}
