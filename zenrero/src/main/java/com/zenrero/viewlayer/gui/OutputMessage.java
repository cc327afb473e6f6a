/*
 * Holds the application's localized dialog texts and the static helpers that show them, each
 * helper wrapping a dialog method inherited from GenOutputMessage. Every text is built once,
 * during class initialization, from NLS.create, which pairs a lookup key with a default English
 * string; many texts are then joined by newlines with shared CvText or SymbolicNames lines. Each
 * helper first calls setAlwaysOnTop. When the configuration enables always-on-top and a frame is
 * given, that call switches the session main window's always-on-top off and returns true. After
 * the inherited dialog call returns, the helper switches it back on only if that first call
 * returned true. A non-null parent frame must be a Win, because the helpers cast it to reach the
 * main window.
 */
package com.zenrero.viewlayer.gui;

import com.welveza.agentdata.PropertyTable;
import com.welveza.general.CGUtil;
import com.welveza.general.SymbolicNames;
import com.welveza.gui.GenOutputMessage;
import com.welveza.nls.NLS;
import com.zenrero.doclayer.ConfigFile;
import com.zenrero.viewlayer.win.Win;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Extends GenOutputMessage so the short overloads here can delegate to its overloads that take a
 * title, and in some cases a JOptionPane message type.
 */
public class OutputMessage extends GenOutputMessage {

	/**
	 * Values for the type argument of typeChangeMessage: CONFIRM shows a yes/no dialog and
	 * INFORMATION a plain notice; any other value shows no dialog.
	 */
	public static final int CONFIRM = 1;
	public static final int INFORMATION = 2;

	/**
	 * The NLS.create key matches the field name in every text below except the
	 * LOCK_HITLESS_TO_*_MSG fields. Being static final, each text is fixed when the class is first
	 * initialized and never changes afterwards.
	 */
	public static final String ENABLE_SSM = NLS.create("ENABLE_SSM", "This operation will enable the SSM mode.");
	public static final String DISABLE_SSM = NLS.create("DISABLE_SSM", "This operation will disable the SSM mode.");
	public static final String SWITCH_PRIMARY_SSM = NLS.create("SWITCH_PRIMARY_SSM", "This operation will make current clock state to be locked to primary.");
	public static final String SWITCH_SECONDARY_SSM = NLS.create("SWITCH_SECONDARY_SSM", "This operation will make current clock state to be locked to secondary.");
	public static final String SWITCH_INTERNAL_SSM = NLS.create("SWITCH_INTERNAL_SSM", "This operation will make current clock state to be internal.");
	public static final String TRAIL_ENABLE_MESSAGE = NLS.create("TRAIL_ENABLE_MESSAGE", "Cannot enable a trail that is not mapped");
	public static final String TRAIL_NAME_EXISTS_MESSAGE = NLS.create("TRAIL_NAME_EXISTS_MESSAGE", "Trail Name already in use");
	public static final String PARAM_IP_MESSAGE = NLS.create("PARAM_IP_MESSAGE", "IP address must be provided");
	public static final String VALUE_ILLEGAL_MESSAGE = NLS.create("VALUE_ILLEGAL_MESSAGE", "Value is illegal.");
	public static final String PARAM_READ_COMM_MESSAGE = NLS.create("PARAM_READ_COMM_MESSAGE", "Read community must be provided");
	public static final String PARAM_WRITE_COMM_MESSAGE = NLS.create("PARAM_WRITE_COMM_MESSAGE", "Write community must be provided");
	public static final String PARAM_USER_NAME_MESSAGE = NLS.create("PARAM_USER_NAME_MESSAGE", "User name must be provided");
	public static final String PARAM_USER_PASSWORD_MESSAGE = NLS.create("PARAM_USER_PASSWORD_MESSAGE", "Password must be provided");
	public static final String SECURITY_USER_NAME_MESSAGE = NLS.create("SECURITY_USER_NAME_MESSAGE", "Invalid user or password");

	public static final String SET_FAILED_MESSAGE = NLS.create("SET_FAILED_MESSAGE", "The set request has failed");

	public static final String VC_CONFIG_MESSAGE = NLS.create("VC_CONFIG_MESSAGE", "Attention, configuring this VC may disrupt service.");
	public static final String VC_CONFIG_RADIO_DIRECT_MESSAGE = NLS.create("VC_CONFIG_RADIO_DIRECT_MESSAGE", "Attention, configuring Radio Direction will disrupt service.");
	public static final String VC_CONFIG_LINE_DIRECT_MESSAGE = NLS.create("VC_CONFIG_LINE_DIRECT_MESSAGE", "Configuring Line #1 Direction will disrupt service.");
	public static final String CONFIGURED_TRAILS_ERASE = NLS.create("CONFIGURED_TRAILS_ERASE", "All configured trails will be erased.");
	public static final String LOOP_WARN_MESSAGE = NLS.create("LOOP_WARN_MESSAGE", "Attention, activating Loopback affects main and auxiliary traffic.");
	public static final String IF_RF_MULTI_RADIO_LOOP_WARN_MESSAGE = NLS.create("IF_RF_MULTI_RADIO_LOOP_WARN_MESSAGE", "Note: In Multi Radio configuration both drawers must be set to Loopback (Internal IDU or RFU).");
	/**
	 * The embedded \n and \t are part of the default text itself, so the second line starts with a
	 * tab and the text spans three lines.
	 */
	public static final String ETHERNET_IF_RF_LOOP_WARN_MESSAGE =
			NLS.create("ETHERNET_IF_RF_LOOP_WARN_MESSAGE", "Note: In particular, Ethernet traffic and / or Wayside may be lost permanently.\n" +
					"\tConsider disabling or physically disconnecting the Ethernet ports of the\n" +
					"IDM and / or Wayside before activating Loopback.");
	public static final String XPIC_CHANGE_WARN_MESSAGE = NLS.create("XPIC_CHANGE_WARN_MESSAGE", "Attention, changing XPIC mode affects traffic.");

	public static final String MUTE_CHANGE_WARN_MESSAGE = NLS.create("MUTE_CHANGE_WARN_MESSAGE", "Attention, setting Tx Mute affects traffic.");

	public static final String SOFT_RESET = NLS.create("SOFT_RESET", "Attention, activating \"Software Reset\" will disrupt service.");
	public static final String SOFT_RESET_IDC = NLS.create("SOFT_RESET_IDC", "Ready to perform \"IDC Software Reset\".");
	public static final String SOFT_RESET_ODU = NLS.create("SOFT_RESET_ODU", "Attention, activating \"RFU Software Reset\" will disrupt service.");
	public static final String HARD_RESET_ODU = NLS.create("HARD_RESET_ODU", "Attention, activating \"RFU Hardware Reset\" will disrupt service.");
	public static final String SOFT_RESET_RFU = NLS.create("SOFT_RESET_RFU", "Attention, activating \"RFU Software Reset\" will disrupt service.");
	public static final String HARD_RESET_RFU = NLS.create("HARD_RESET_RFU", "Attention, activating \"RFU Hardware Reset\" will disrupt service.");
	public static final String HARD_RESET_DRAWER = NLS.create("HARD_RESET_DRAWER", "Attention, activating \"Drawer Hardware Reset\" will disrupt service.");
	public static final String HARD_RESET_MODEM = NLS.create("HARD_RESET_MODEM", "Attention, activating \"Modem Hardware Reset\" will disrupt service.");
	public static final String HARD_RESET_MUX = NLS.create("HARD_RESET_MUX", "Attention, activating \"MUX Hardware Reset\" will disrupt service.");
	public static final String HARD_RESET_IDU = NLS.create("HARD_RESET_IDU", "Attention, activating \"IDU Hardware Reset\" will disrupt service.");
	public static final String HARD_RESET_IDC = NLS.create("HARD_RESET_IDC", "Attention, activating \"IDC Hardware Reset\" will disrupt Auxiliary traffic.");
	public static final String HARD_RESET_DRAWERS = NLS.create("HARD_RESET_DRAWERS", "Attention, activating \"Hardware Reset Drawers\" will disrupt service.");
	public static final String HARD_COLD_RESET = NLS.create("HARD_COLD_RESET", "Attention, activating \"Hardware Cold Reset\" will disrupt service.");
	public static final String HARD_WARM_RESET = NLS.create("HARD_WARM_RESET", "Attention, activating \"Hardware Warm Reset\" will disrupt service.");
	public static final String AUX_RESET = NLS.create("AUX_RESET", "Ready to perform \"Auxiliary Reset\".");
	public static final String XC_RESET = NLS.create("XC_RESET", "Ready to perform \"XC Reset\".");
	/**
	 * Only the first sentence is looked up under the PM_RESET key; the appended line comes from
	 * its own CvText field, so translating it means changing CvText.PM_WINDOWS_CLOSE, not this
	 * key.
	 */
	public static final String PM_RESET = NLS.create("PM_RESET", "Attention, activating \"Clear PM\" will erase the entire PM data.") + "\n"
			+ CvText.PM_WINDOWS_CLOSE;
	public static final String ACTIVATE_PRBS_TEST = NLS.create("ACTIVATE_PRBS_TEST", "Attention, activating \"PRBS Test\" will disrupt service.");
	public static final String ACTIVATE_FULL_LINK_TEST = NLS.create("ACTIVATE_FULL_LINK_TEST", "Attention, activating \"Full Link Test\" will disrupt service.");
	public static final String CLEAR_FSK_COUNTERS = NLS.create("CLEAR_FSK_COUNTERS", "Are you sure you wish to \nclear the Error Counters?");

	/**
	 * Same split as PM_RESET: the drawer, local and remote variants each append their own CvText
	 * closing line after a newline.
	 */
	public static final String PM_RESET_DRAWER = NLS.create("PM_RESET_DRAWER", "Attention, activating \"Clear PM\" will erase the drawer PM data.") + "\n"
			+ CvText.PM_WINDOWS_CLOSE;
	public static final String LOCAL_PM_RESET = NLS.create("LOCAL_PM_RESET", "Attention, activating \"Clear PM\" for local device will erase the entire local PM data.") + "\n"
			+ CvText.LOCAL_PM_WINDOWS_CLOSE;
	public static final String REMOTE_PM_RESET = NLS.create("REMOTE_PM_RESET", "Attention, activating \"Clear PM\" for remote device will erase the entire remote PM data.") + "\n"
			+ CvText.REMOTE_PM_WINDOWS_CLOSE;
	public static final String SET_DEFAULT_CONF_MSG = NLS.create("SET_DEFAULT_CONF_MSG", "Attention, activating \"Set Default Configuration\" will change the current configuration to default.");
	public static final String SET_DEFAULT_CONF_IDC_MSG = NLS.create("SET_DEFAULT_CONF_IDC_MSG", "Attention, activating \"IDC Set Default Configuration\" will change the current configuration to default.");
	public static final String SET_DEFAULT_CONF_DRAWER_MSG = NLS.create("SET_DEFAULT_CONF_DRAWER_MSG", "Attention, activating \"Drawer Set Default Configuration\" will change the current configuration to default.");
	public static final String SET_DEFAULT_CONF_FULL_MSG = NLS.create("SET_DEFAULT_CONF_FULL_MSG", "Attention, activating \"IDU (IDC & Drawers) Set Default Configuration\" will change the current configuration to default.");
	/**
	 * The %1 placeholder stays in the stored text; this class fills no value into it.
	 */
	public static final String FORCE_REMOTE_TX_LEVEL = NLS.create("FORCE_REMOTE_TX_LEVEL", "This action will force the Far End transmit level value to be %1.");
	public static final String FORCE_REMOTE_MUTE_OFF = NLS.create("FORCE_REMOTE_MUTE_OFF", "This action will force the Far End tx mute to be off.");

	/**
	 * Protection confirmations stack three lines: the shared SymbolicNames.PROTECTION heading, the
	 * localized body and the shared CvText.PLEASE_CONFIRM prompt. Only the middle line belongs to
	 * this field's key.
	 */
	public static final String CLEAR_FORCE_PROTECTED = SymbolicNames.PROTECTION + "\n" + NLS.create("CLEAR_FORCE_PROTECTED", "This will clear protection lock from forced switch.")
			+ "\n" + CvText.PLEASE_CONFIRM;
	public static final String CLEAR_LOCK_PROTECTED = SymbolicNames.PROTECTION + "\n" + NLS.create("CLEAR_LOCK_PROTECTED", "This will clear protection lockout.") + "\n"
			+ CvText.PLEASE_CONFIRM;
	public static final String REQUEST_SWITCH_PROTECTED = SymbolicNames.PROTECTION + "\n"
			+ NLS.create("REQUEST_SWITCH_PROTECTED", "Ready to request switch between Primary and Secondary radio.") + "\n" + CvText.PLEASE_CONFIRM;
	public static final String REQUEST_SWITCH_PROTECTED_L2L = SymbolicNames.PROTECTION + "\n"
			+ NLS.create("REQUEST_SWITCH_PROTECTED_L2L", "Ready to request switch between Primary and Secondary line.") + "\n" + CvText.PLEASE_CONFIRM;
	public static final String FORCE_SWITCH_PROTECTED = SymbolicNames.PROTECTION + "\n"
			+ NLS.create("FORCE_SWITCH_PROTECTED", "Ready to force switch between Primary and Secondary radio.") + "\n" + CvText.PLEASE_CONFIRM;
	public static final String FORCE_SWITCH_PROTECTED_LINE = SymbolicNames.PROTECTION + "\n"
			+ NLS.create("FORCE_SWITCH_PROTECTED_LINE", "Ready to force switch between Primary and Secondary line.") + "\n" + CvText.PLEASE_CONFIRM;
	public static final String LOCKOUT_PROTECTED = SymbolicNames.PROTECTION + "\n" + NLS.create("LOCKOUT_PROTECTED", "Ready to perform protection lockout.") + "\n"
			+ CvText.PLEASE_CONFIRM;

	/**
	 * Multi-radio block and unblock confirmations follow the protection pattern, using
	 * SymbolicNames.MULTI_RADIO as the heading line.
	 */
	public static final String UNBLOCK_MULTI_RADIO = SymbolicNames.MULTI_RADIO + "\n" + NLS.create("UNBLOCK_MULTI_RADIO", "Ready to perform radio unblock.") + "\n"
			+ CvText.PLEASE_CONFIRM;
	public static final String BLOCK_LEFT_MULTI_RADIO = SymbolicNames.MULTI_RADIO + "\n" + NLS.create("BLOCK_LEFT_MULTI_RADIO", "Ready to perform left radio block.") + "\n"
			+ CvText.PLEASE_CONFIRM;
	public static final String BLOCK_RIGHT_MULTI_RADIO = SymbolicNames.MULTI_RADIO + "\n" + NLS.create("BLOCK_RIGHT_MULTI_RADIO", "Ready to perform right radio block.") + "\n"
			+ CvText.PLEASE_CONFIRM;
	public static final String BLOCK_BOTH_MULTI_RADIO = SymbolicNames.MULTI_RADIO + "\n" + NLS.create("BLOCK_BOTH_MULTI_RADIO", "Ready to perform radio block for both carriers.") + "\n"
			+ CvText.PLEASE_CONFIRM;

	/**
	 * Hitless texts take their heading from CvText rather than SymbolicNames, and they end in a
	 * bare newline instead of the PLEASE_CONFIRM prompt.
	 */
	public static final String REQUEST_SWITCH_HITLESS = CvText.DIVERSITY_SWITCH + "\n" + NLS.create("REQUEST_SWITCH_HITLESS", "Ready to switch between received radios.") + "\n";
	public static final String CLEAR_LOCK_HITLESS = CvText.DIVERSITY_PROTECTION + "\n" + NLS.create("CLEAR_LOCK_HITLESS", "This will clear hitless lockout.") + "\n";

	/**
	 * These keys differ from the field names (READY_LOCK_HITLESS_TO_LEFT for
	 * LOCK_HITLESS_TO_LEFT_MSG, and so on), so a translation must use the key strings shown here.
	 */
	public static final String LOCK_HITLESS_TO_LEFT_MSG = CvText.DIVERSITY_PROTECTION + "\n" + NLS.create("READY_LOCK_HITLESS_TO_LEFT", "Ready to lock to left radio") + "\n";
	public static final String LOCK_HITLESS_TO_RIGHT_MSG = CvText.DIVERSITY_PROTECTION + "\n" + NLS.create("READY_LOCK_HITLESS_TO_RIGHT", "Ready to lock to right radio") + "\n";
	public static final String LOCK_HITLESS_TO_SELF_MSG = CvText.DIVERSITY_PROTECTION + "\n" + NLS.create("READY_LOCK_HITLESS_TO_SELF", "Ready to lock to self radio") + "\n";
	public static final String LOCK_HITLESS_TO_MATE_MSG = CvText.DIVERSITY_PROTECTION + "\n" + NLS.create("READY_LOCK_HITLESS_TO_MATE", "Ready to lock to mate radio") + "\n";
	public static final String LOCK_HITLESS_TO_OWN_MSG = CvText.DIVERSITY_PROTECTION + "\n" + NLS.create("READY_LOCK_HITLESS_TO_OWN", "Ready to lock to own radio") + "\n";
	public static final String LOCK_HITLESS_TO_PROTECTING_MSG = CvText.DIVERSITY_PROTECTION + "\n" + NLS.create("READY_LOCK_HITLESS_TO_PROTECTING", "Ready to lock to protecting radio")
			+ "\n";

	/**
	 * Copying to mate inserts the mate-drawer reset warning between the body and the confirmation
	 * prompt, giving four joined parts.
	 */
	public static final String COPY_CONF_LEFT_TO_MATE = SymbolicNames.PROTECTION + "\n" + NLS.create("COPY_CONF_LEFT_TO_MATE", "Ready to copy configuration from left to mate.") + "\n"
			+ CvText.RESET_MATE_DRAWER_WARNING + "\n" + CvText.PLEASE_CONFIRM;

	/**
	 * NLS.setValues is called with 3 during class initialization, so whatever text it produces for
	 * CvText.ACTION_TAKE_MINUTES is fixed in this field. The result forms five joined parts:
	 * heading, body, timing, mate-unit reset warning and prompt.
	 */
	public static final String COPY_CONF_IDU_TO_MATE = SymbolicNames.PROTECTION + "\n" + NLS.create("COPY_CONF_IDU_TO_MATE", "Ready to copy configuration from IDU (IDC + Drawers) to mate.")
			+ "\n" + NLS.setValues(CvText.ACTION_TAKE_MINUTES, 3) + "\n" + CvText.RESET_MATE_UNIT_WARNING + "\n" + CvText.PLEASE_CONFIRM;

	public static final String COPY_CONF_RIGHT_TO_MATE = SymbolicNames.PROTECTION + "\n" + NLS.create("COPY_CONF_RIGHT_TO_MATE", "Ready to copy configuration from right to mate.") + "\n"
			+ CvText.RESET_MATE_DRAWER_WARNING + "\n" + CvText.PLEASE_CONFIRM;

	/**
	 * The IDC-to-drawer copies append the traffic warning line; the copies in the other direction
	 * and to or from Auxiliary and XC carry only the single localized sentence.
	 */
	public static final String COPY_CONF_IDC_TO_DRAWER = NLS.create("COPY_CONF_IDC_TO_DRAWER", "Ready to copy configuration from IDC to Drawer.") + "\n"
			+ CvText.ACTION_TRAFFIC_AFFECTIVE;

	public static final String COPY_CONF_IDC_TO_BOTH_DRAWERS = NLS.create("COPY_CONF_IDC_TO_BOTH_DRAWERS", "Ready to copy configuration from IDC to Both Drawers.") + "\n"
			+ CvText.ACTION_TRAFFIC_AFFECTIVE;

	public static final String COPY_CONF_DRAWER_TO_IDC = NLS.create("COPY_CONF_DRAWER_TO_IDC", "Ready to copy configuration from Drawer to IDC.");

	public static final String COPY_CONF_AUXILIARY_TO_IDC = NLS.create("COPY_CONF_AUXILIARY_TO_IDC", "Ready to copy configuration from Auxiliary to IDC.");

	public static final String COPY_CONF_IDC_TO_AUXILIARY = NLS.create("COPY_CONF_IDC_TO_AUXILIARY", "Ready to copy configuration from IDC to Auxiliary.");

	public static final String COPY_CONF_XC_TO_IDC = NLS.create("COPY_CONF_XC_TO_IDC", "Ready to copy configuration from XC to IDC.");

	public static final String COPY_CONF_IDC_TO_XC = NLS.create("COPY_CONF_IDC_TO_XC", "Ready to copy configuration from IDC to XC.");
	/**
	 * The heading here ends with a colon before the line break, unlike the PROTECTION headings
	 * above.
	 */
	public static final String COPY_CONF_TO_MATE_MESSAGE = SymbolicNames.COPY_CONFIGURATION + ":" + "\n" + NLS.create("COPY_CONF_TO_MATE_MESSAGE", "Ready to copy configuration to mate.")
			+ "\n" + CvText.PLEASE_CONFIRM;

	/**
	 * The %1 placeholder is left open, and the \n inside the default text splits the notice into
	 * two lines.
	 */
	public static final String ENABLE_TEMPORARY_LICENSE = NLS.create("ENABLE_TEMPORARY_LICENSE",
			"Attention, If activated, this mode will expire in %1.\nUpon expiration, the carrier will automatically reset and MRMC settings may change.");
	public static final String DISABLE_TEMPORARY_LICENSE = NLS.create("DISABLE_TEMPORARY_LICENSE",
			"Attention, Deactivating temporary license mode will reset the carrier and may change MRMC settings.");

	public static final String ENABLE_ALL_ODU = NLS.create("ENABLE_ALL_ODU", "This Action will enable All ODU configuration and will affect \"External Alarms\" Configuration.");
	public static final String DISABLE_ALL_ODU = NLS.create("DISABLE_ALL_ODU", "Deactivating All ODU mode will affect the \"External Alarms\" Configuration.");

	public static final String DRAWER_RESET_EFFECT = NLS.create("DRAWER_RESET_EFFECT", "Attention, this action will cause a reset to the drawer.");

	public static final String CHANGE_TIME_WARNING = NLS.create("CHANGE_TIME_WARNING", "After changing the time all opened PM windows will be closed.");

	public static final String LEFT_INTERNAL_DOWNLOAD_WARNING = NLS.create("LEFT_INTERNAL_DOWNLOAD_WARNING", "Left RFU: Internal download will be performed.");
	public static final String RIGHT_INTERNAL_DOWNLOAD_WARNING = NLS.create("RIGHT_INTERNAL_DOWNLOAD_WARNING", "Right RFU: Internal download will be performed.");

	/**
	 * The literal "VC-3" passed to NLS.setValues is not looked up through NLS, so it stays the
	 * same in every language; VC3_CONFIG_INFO_MESSAGE does the same with "VC-12".
	 */
	public static final String VC12_CONFIG_MESSAGE = NLS.create("VC12_CONFIG_MESSAGE", "Cannot switch to VC-12 while VC-3 is configured to pass-through.") + "\n"
			+ NLS.setValues(CvText.CLEAR_AND_TRY_AGAIN, "VC-3");
	public static final String VC3_CONFIG_INFO_MESSAGE = NLS.create("VC3_CONFIG_INFO_MESSAGE", "Cannot switch to VC-3 while VC-12 circuits are configured.") + "\n"
			+ NLS.setValues(CvText.CLEAR_AND_TRY_AGAIN, "VC-12");

	/**
	 * The second line is produced by NLS.setValues from CvText.ELEMENT_TRUNCATE and
	 * PropertyTable.trailName at class initialization.
	 */
	public static final String TRAIL_NAME_CONFIG_ERROR_MESSAGE = NLS.create("TRAIL_NAME_CONFIG_ERROR_MESSAGE", "Trail name is longer than 40 characters.") + "\n"
			+ NLS.setValues(CvText.ELEMENT_TRUNCATE, PropertyTable.trailName);

	public static final String READY_TO_SEND = NLS.create("READY_TO_SEND", "Ready to send the user command: \"%1\".");

	public static final String RESET_NEED_INFO_MESSAGE = NLS.create("RESET_NEED_INFO_MESSAGE", "The feature will be activated only after system Reset.");

	public static final String TRAIL_WEST_CONFIG_ERROR_MESSAGE = NLS.create("TRAIL_WEST_CONFIG_ERROR_MESSAGE", "West VC is already used");
	public static final String TRAIL_EAST_CONFIG_ERROR_MESSAGE = NLS.create("TRAIL_EAST_CONFIG_ERROR_MESSAGE", "East VC is already used");

	public static final String IMAGE_LOAD_ERROR_MESSAGE = NLS.create("IMAGE_LOAD_ERROR_MESSAGE", "Image cannot be loaded");

	public static final String EXIT_CONFRIM_MESSAGE = NLS.create("EXIT_CONFRIM_MESSAGE", "Are you sure?");
	/**
	 * This text and HITLESS_MODE_CHANGE_MESSAGE already end with CvText.WISH_CONT_QUESTION as
	 * their last line.
	 */
	public static final String FREQUENCY_APPLY_MESSAGE =
			NLS.create("FREQUENCY_APPLY_MESSAGE", "Frequency change will take up to 40 seconds to complete.") + "\n" + CvText.WISH_CONT_QUESTION;
	public static final String PRE_TRAIL_SWITCH_MESSAGE = NLS.create("PRE_TRAIL_SWITCH_MESSAGE", "Failed to switch trail numbers: ");
	public static final String POST_TRAIL_SWITCH_MESSAGE = NLS.create("POST_TRAIL_SWITCH_MESSAGE", "Reason: the corresponding VC on the other side is already used.");
	public static final String HITLESS_MODE_CHANGE_MESSAGE = CvText.ATPC_CURRENTLY_ON + "\n"
			+ NLS.create("HITLESS_MODE_CHANGE_MESSAGE", "Switching to hitless protection will turn ATPC off.") + "\n" + CvText.WISH_CONT_QUESTION;
	public static final String SOFTWARE_DOWNLOAD_ABORT_MESSAGE = NLS.create("SOFTWARE_DOWNLOAD_ABORT_MESSAGE", "Download process will be aborted.");
	public static final String FAILED_TO_ANALYZE = NLS.create("FAILED_TO_ANALYZE", "Failed to analyze agent's configuration");
	public static final String CHECK_REMOTE_DISABLED = NLS.create("CHECK_REMOTE_DISABLED", "\u2018%1\u2019 configuration on the remote is disabled");

	/**
	 * Reads the configuration setting on every call, not the main window's current state. This
	 * lets nested helper calls still see true after an outer call has switched the window's flag
	 * off.
	 */
	public static boolean isAlwaysOnTop() {
		return ConfigFile.getAlwaysOnTop();
	}

	/**
	 * Despite the name, this switches the main window's always-on-top off. It returns true only
	 * when the configuration is on and the frame is non-null. The return value is the only record
	 * of the change, so the caller must keep it and set the flag back to true after its dialog. A
	 * null frame or a disabled setting returns false and leaves the window alone.
	 */
	public static boolean setAlwaysOnTop(JFrame parentFrame) {
		if (isAlwaysOnTop() && parentFrame != null) {
			((Win) parentFrame).getWinInfo().getSessionInfo().getMainWin().setAlwaysOnTop(false);
			return true;
		}
		return false;
	}

	/**
	 * Shows a yes/no dialog titled with the product name and using the JOptionPane error icon, and
	 * returns whatever the inherited four-argument yesNoMessage returns.
	 */
	public static int yesNoErrorMessage(JFrame parentFrame, String message) {
		boolean isSetAlwaysOnTop = setAlwaysOnTop(parentFrame);
		int ret = yesNoMessage(parentFrame, message, CGUtil.getProductName(), JOptionPane.ERROR_MESSAGE);
		// The flag is set to true rather than to a saved earlier value; setAlwaysOnTop returns
		// true only when the configuration asks for always-on-top, so true is the configured
		// state.
		if (isSetAlwaysOnTop) {
			((Win) parentFrame).getWinInfo().getSessionInfo().getMainWin().setAlwaysOnTop(true);
		}
		return ret;
	}

	/**
	 * Delegates to the inherited three-argument yesNoCancelMessage with the product name as title,
	 * wrapped in the same switch-off and restore steps.
	 */
	public static int yesNoCancelMessage(JFrame parentFrame, String message) {
		boolean isSetAlwaysOnTop = setAlwaysOnTop(parentFrame);
		int ret = yesNoCancelMessage(parentFrame, message, CGUtil.getProductName());
		if (isSetAlwaysOnTop) {
			((Win) parentFrame).getWinInfo().getSessionInfo().getMainWin().setAlwaysOnTop(true);
		}
		return ret;
	}

	/**
	 * Appends the try-again question on a new line and titles the dialog with SymbolicNames.ERROR
	 * instead of the product name. For example, the message "Value is illegal." becomes that
	 * sentence followed by a line holding CvText.WISH_TRY_AGAIN_QUESTION.
	 */
	public static int yesNoTryErrorMessage(JFrame parentFrame, String message) {
		boolean isSetAlwaysOnTop = setAlwaysOnTop(parentFrame);
		int ret = yesNoMessage(parentFrame, message + "\n" + CvText.WISH_TRY_AGAIN_QUESTION, SymbolicNames.ERROR, JOptionPane.ERROR_MESSAGE);
		if (isSetAlwaysOnTop) {
			((Win) parentFrame).getWinInfo().getSessionInfo().getMainWin().setAlwaysOnTop(true);
		}
		return ret;
	}

	/**
	 * Appends CvText.WISH_CONT_QUESTION on a new line whatever the message already ends with. The
	 * dialog is titled with SymbolicNames.WARNING and uses the warning icon.
	 */
	public static int yesNoContinueWarringMessage(JFrame parentFrame, String message) {
		boolean isSetAlwaysOnTop = setAlwaysOnTop(parentFrame);
		int ret = yesNoMessage(parentFrame, message + "\n" + CvText.WISH_CONT_QUESTION, SymbolicNames.WARNING, JOptionPane.WARNING_MESSAGE);
		if (isSetAlwaysOnTop) {
			((Win) parentFrame).getWinInfo().getSessionInfo().getMainWin().setAlwaysOnTop(true);
		}
		return ret;
	}

	/**
	 * Same warning icon as yesNoContinueWarringMessage, but the title is the product name and the
	 * message is shown unchanged.
	 */
	public static int yesNoWarringMessage(JFrame parentFrame, String message) {
		boolean isSetAlwaysOnTop = setAlwaysOnTop(parentFrame);
		int ret = yesNoMessage(parentFrame, message, CGUtil.getProductName(), JOptionPane.WARNING_MESSAGE);
		if (isSetAlwaysOnTop) {
			((Win) parentFrame).getWinInfo().getSessionInfo().getMainWin().setAlwaysOnTop(true);
		}
		return ret;
	}

	/**
	 * Shows an error dialog titled with the product name through the inherited three-argument
	 * errorMessage; nothing is returned, so the caller learns nothing about how it was closed.
	 */
	public static void errorMessage(JFrame parentFrame, String message) {
		boolean isSetAlwaysOnTop = setAlwaysOnTop(parentFrame);
		errorMessage(parentFrame, message, CGUtil.getProductName());
		if (isSetAlwaysOnTop) {
			((Win) parentFrame).getWinInfo().getSessionInfo().getMainWin().setAlwaysOnTop(true);
		}
	}

	/**
	 * Information counterpart of errorMessage: it shows the notice titled with the product name
	 * and returns nothing.
	 */
	public static void informationMessage(JFrame parentFrame, String message) {
		boolean isSetAlwaysOnTop = setAlwaysOnTop(parentFrame);
		informationMessage(parentFrame, message, CGUtil.getProductName());
		if (isSetAlwaysOnTop) {
			((Win) parentFrame).getWinInfo().getSessionInfo().getMainWin().setAlwaysOnTop(true);
		}
	}

	/**
	 * Plain yes/no prompt titled with the product name. The message type is left to the inherited
	 * three-argument overload.
	 */
	public static int yesNoMessage(JFrame parentFrame, String message) {
		boolean isSetAlwaysOnTop = setAlwaysOnTop(parentFrame);
		int ret = yesNoMessage(parentFrame, message, CGUtil.getProductName());
		if (isSetAlwaysOnTop) {
			((Win) parentFrame).getWinInfo().getSessionInfo().getMainWin().setAlwaysOnTop(true);
		}
		return ret;
	}

	/**
	 * Picks the dialog by type. Example with configuration on and a Win frame: the outer call
	 * clears the flag, and yesNoMessage clears it again, shows the dialog and restores it. The
	 * branch then sets it true once more, so the window ends on top either way.
	 */
	public static int typeChangeMessage(JFrame parentFrame, String message, int type) {
		boolean isSetAlwaysOnTop = setAlwaysOnTop(parentFrame);
		// NO_OPTION is the preset answer that the default branch returns when no dialog is shown.
		int ret = JOptionPane.NO_OPTION;
		switch (type) {
			case CONFIRM:
				// Calls this class's two-argument yesNoMessage, which runs its own switch-off and
				// restore around the dialog, nested inside this method's pair.
				ret = yesNoMessage(parentFrame, message);
				if (isSetAlwaysOnTop) {
					((Win) parentFrame).getWinInfo().getSessionInfo().getMainWin().setAlwaysOnTop(true);
				}
				return ret;
			case INFORMATION:
				informationMessage(parentFrame, message);
				if (isSetAlwaysOnTop) {
					((Win) parentFrame).getWinInfo().getSessionInfo().getMainWin().setAlwaysOnTop(true);
				}
				// informationMessage returns nothing, so this branch reports YES_OPTION. To a
				// caller comparing against YES_OPTION, an information notice counts as an accepted
				// confirmation.
				return JOptionPane.YES_OPTION;
			default:
				// An unknown type, for example 0 or 3, still had the flag switched off on entry,
				// so it is restored here even though no dialog appeared.
				if (isSetAlwaysOnTop) {
					((Win) parentFrame).getWinInfo().getSessionInfo().getMainWin().setAlwaysOnTop(true);
				}
				return ret;
		}
	}
}
