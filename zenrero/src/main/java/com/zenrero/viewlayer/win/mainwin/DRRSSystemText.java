/*
 * Holds the titles and labels used by the main window's windows, dialogs and commands as string
 * constants in one interface. Most values come from NLS.create, called with a key and an English
 * text, and are computed once, in declaration order, when the interface is first initialized. A
 * smaller set are plain literals that never pass through NLS.create. The copy-to-mate texts near
 * the end are built by joining a SymbolicNames text with titles declared earlier in this
 * interface.
 */
package com.zenrero.viewlayer.win.mainwin;

import com.welveza.general.SymbolicNames;
import com.welveza.nls.NLS;

/**
 * Every field here is implicitly public, static and final because it sits in an interface, so the
 * mix of 'static final' and 'final static' below changes nothing.
 */
public interface DRRSSystemText
{
	/**
	 * Unlike most titles, this one is a compile-time constant literal, so Java copies its value
	 * into every class that uses it; a change here reaches those classes only after they are
	 * recompiled.
	 */
	public static final String 	GENERAL_ElEMENTS = "Windows";
	
	/**
	 * Each NLS.create call takes the key first and the English text second; on this line, as on
	 * most, the key is the field name, and no key is used by two fields in this file.
	 */
	public static final String COPY_DRAWER_IDC_CONFIG = NLS.create("COPY_DRAWER_IDC_CONFIG", "Copy Configuration (Drawer/IDC)");
	/**
	 * These two copy titles are whole NLS.create strings, unlike the copy-to-mate texts at the
	 * end, which are assembled by concatenation.
	 */
	public static final String COPY_AUXILIARY_IDC_CONFIG = NLS.create("COPY_AUXILIARY_IDC_CONFIG", "Copy Configuration (Auxiliary/IDC)");
	public static final String INBAND_TITLE = NLS.create("INBAND_TITLE", "In-band Configuration");
	public final static String MULTI_PORTS_NET_MANG = NLS.create("MULTI_PORTS_NET_MANG", "Multiple Ports Network Management");	
	public static final String SYS_INFO_TITLE = NLS.create("SYS_INFO_TITLE", "System Information");
	public static final String SYS_VERSIONS_TITLE = NLS.create("SYS_VERSIONS_TITLE", "Versions");
	public static final String IDU_DISK_FILE_TITLE = 	NLS.create("IDU_DISK_FILE_TITLE", "Disk Files");
	public static final String TRAP_CONFIG_TITLE = NLS.create("TRAP_CONFIG_TITLE", "Traps Configuration");
	public static final String IP_CONFIG_TITLE = NLS.create("IP_CONFIG_TITLE", "IP Configuration");
	public static final String EXTERNAL_ALARMS_TITLE = NLS.create("EXTERNAL_ALARMS_TITLE", "Input/Output External Alarms");
	public static final String FREQ_PLAN_TITLE = NLS.create("FREQ_PLAN_TITLE", "Frequency Plan");
	public static final String NTP_TITLE = NLS.create("NTP_TITLE", "NTP Configuration");
	public static final String SAVE_UNIT_INFO_TITLE = NLS.create("SAVE_UNIT_INFO_TITLE", "Save Unit Information");
	public static final String REPORT_TITLE = NLS.create("REPORT_TITLE", "Configuration Report");
	
	public static final String UPLOAD_TITLE = NLS.create("UPLOAD_TITLE", "Upload Configuration File");
	public static final String DOWNLOAD_TITLE = NLS.create("DOWNLOAD_TITLE", "Download Configuration File");
	/**
	 * Despite the field name, the text here is about a trace identifier; the plain configuration
	 * title for the same interface is STM1_TRIB_CONFIG further down, under a different key.
	 */
	public static final String STM1_TRIB_CONFIG_TITLE = 	NLS.create("STM1_TRIB_CONFIG_TITLE", "STM1 Trib Trace Identifier");
	
	public static final String RADIO_CONFIG = NLS.create("RADIO_CONFIG", "Radio Configuration");
	public static final String AES_INFO = NLS.create("AES_INFO", "AES Information");
	public static final String LINE_DIRECTION_CONFIG  = NLS.create("LINE_DIRECTION_CONFIG", "Direction Configuration");

	public static final String AUX_CHANNEL_CONFIG = NLS.create("AUX_CHANNEL_CONFIG", "Auxiliary Channel Configuration");
	public static final String POWER_INPUT_CONFIG = NLS.create("POWER_INPUT_CONFIG", "Power Input Configuration");
	public static final String SYNCHRONIZATION_CONFIG = NLS.create("SYNCHRONIZATION_CONFIG", "Synchronization Configuration");
	
	public static final String SOFTWARE_DOWNLOAD_TITLE = NLS.create("SOFTWARE_DOWNLOAD_TITLE", "Software Download");
	/**
	 * The protection titles come in plain and H/W pairs with separate keys, and PROTECTION_3200T
	 * is a third, independent entry, so changing one text leaves the others as they are.
	 */
	public static final String PROTECTION_CONFIGURATION = NLS.create("PROTECTION_CONFIGURATION", "Protection Configuration");
	public static final String HW_PROTECTION_CONFIGURATION = NLS.create("HW_PROTECTION_CONFIGURATION", "H/W Protection Configuration");
	public static final String PROTECTION_3200T = NLS.create("PROTECTION_3200T", "3200T Protection");
	public static final String PROTECTION_TYPE = NLS.create("PROTECTION_TYPE", "Protection Type");
	public static final String HW_PROTECTION_TYPE = NLS.create("HW_PROTECTION_TYPE", "H/W Protection Type");
	
	public static final String STM1_TRIB_PROTECTION_TYPE = NLS.create("STM1_TRIB_PROTECTION_TYPE", "STM1 Trib Protection Type");
	public static final String DIVERSITY_TITLE = NLS.create("DIVERSITY_TITLE", "Diversity Configuration");
	public static final String DIVERSITY_TYPE_TITLE = NLS.create("DIVERSITY_TYPE_TITLE", "Diversity Type Configuration");
	/**
	 * SYNCHRONIZATION and SYNCHRONIZATION_CONFIG above use separate keys and texts, so editing one
	 * title does not change the other.
	 */
	public static final String SYNCHRONIZATION = NLS.create("SYNCHRONIZATION", "Synchronization");
	
	/**
	 * The keys TRIB_STM1_TABLE_TITLE and TRIB_STM_PROTECTION differ in more than a suffix, so
	 * search for these entries by the exact key string.
	 */
	public static final String TRIB_STM1_TABLE_TITLE = 	NLS.create("TRIB_STM1_TABLE_TITLE", "STM1 Trib Trails");
	public static final String TRIB_STM_PROTECTION = 	NLS.create("TRIB_STM_PROTECTION", "STM1 Trib Protection");
	public static final String CV_CONFIG = 	NLS.create("CV_CONFIG", "CV Config");
	public static final String ANALYZER_TITLE = 	NLS.create("ANALYZER_TITLE", "PRBS Analyzer");
	public static final String ANALYZER_PORTS_TITLE = 	NLS.create("ANALYZER_PORTS_TITLE", "PRBS Analyzer Ports");
	public static final String NEIGHBORS = 	NLS.create("NEIGHBORS", "Neighbors");
	public static final String ETHERNET_STATISTICS = 	NLS.create("ETHERNET_STATISTICS", "Ethernet Statistics");
	
	/**
	 * The four multi radio entries share the text prefix 'Multi Radio: ', but each is a complete
	 * NLS.create string; the prefix is not built or shared in code.
	 */
	public final static String MULTI_RADIO_UNBLOCK = NLS.create("MULTI_RADIO_UNBLOCK", "Multi Radio: Unblock All");
	public final static String MULTI_RADIO_BLOCK_LEFT = NLS.create("MULTI_RADIO_BLOCK_LEFT", "Multi Radio: Block Left Only");
	public final static String MULTI_RADIO_BLOCK_RIGHT = NLS.create("MULTI_RADIO_BLOCK_RIGHT", "Multi Radio: Block Right Only");
	public final static String MULTI_RADIO_BLOCK_BOTH = NLS.create("MULTI_RADIO_BLOCK_BOTH", "Multi Radio: Block Both");

	
	/**
	 * From here to XC_PM_CONFIG the values are plain literals without NLS.create, so they are
	 * compile-time constants that callers inline, and the same recompile rule as for
	 * GENERAL_ElEMENTS applies.
	 */
	public static final String DS3_TITLE = 	"DS3";		
	public static final String E3_TITLE = 	"E3";		
	public static final String STM1_LINE_TITLE = 	"STM1";		
	public static final String OC3_LINE_TITLE = 	"OC3";		
	public static final String STM1_TRIB_TITLE = 	"STM1 Trib";		
	public static final String OC3_TRIB_TITLE = 	"OC3 Trib";		
	/**
	 * The EIGHT_ prefix appears only in the field names; the texts are just E1 and T1.
	 */
	public static final String EIGHT_E1_TITLE = 	"E1";
	public static final String EIGHT_T1_TITLE = 	"T1";
		
	public static final String RSL_PM_CONFIG  = 	"RSL PM Configuration";
	public static final String TSL_PM_CONFIG = 	"TSL PM Configuration";
	public static final String ACM_PM_CONFIG = 	"ACM PM Configuration";
	public static final String GIGA_PM_CONFIG = 	"GIGA PM Configuration";
	public static final String XPI_PM_CONFIG = 	"XPI PM Configuration";
	public static final String MSE_XPI_PM_CONFIG = 	"MSE & XPI Configuration";
	public static final String SDH_PM_CONFIG = 	"SDH PM Configuration";
	public static final String LINE_PM_CONFIG = 	"Line PM Configuration";
	public static final String TRIB_PM_CONFIG = 	"Trib PM Configuration";
	public static final String TRAIL_PM_CONFIG = 	"Trail PM Configuration";
	public static final String XC_PM_CONFIG = 	"XC PM Configuration";
	/**
	 * NLS.create resumes here, but the key is ADDITIONAL_GNE rather than the field name, so the
	 * key and the field have to be searched for separately.
	 */
	public static final String ADDITIONAL_GNE_CONFIG = 	NLS.create("ADDITIONAL_GNE", "Additional GNE Configuration");
	public static final String SNMP_CONFIG = 	NLS.create("SNMP_CONFIG", "SNMP Configuration");
	public final static String STM1_OC3_CONFIG = NLS.create("STM1_OC3_CONFIG", "STM1/OC3 Configuration");

	public final static String TRIB_STM1_OC3_CONFIG =  NLS.create("TRIB_STM1_OC3_CONFIG", "STM1/OC3 Trib Configuration");
	public final static String STM1_TRIB_CONFIG =   NLS.create("STM1_TRIB_CONFIG", "STM1 Trib Configuration");
	public final static String OC3_TRIB_CONFIG = NLS.create("OC3_TRIB_CONFIG", "OC3 Trib Configuration");
	
	public final static String OC3_CONFIG =  NLS.create("OC3_CONFIG", "OC3 Configuration");
	public final static String STM1_CONFIG = NLS.create("STM1_CONFIG", "STM1 Configuration");
	
	public static final String DS3_CONFIG = NLS.create("DS3_CONFIG", "DS3 Configuration");
	public static final String E3_CONFIG = NLS.create("E3_CONFIG", "E3 Configuration");
	public static final String FAST_ETHERNET_CONFIG = NLS.create("FAST_ETHERNET_CONFIG", "Fast Ethernet Configuration");
	public static final String GIGABIT_ETHERNET_CONFIG = NLS.create("GIGABIT_ETHERNET_CONFIG", "Gigabit Ethernet Configuration");
	/**
	 * Key and field name differ here as well: the key puts T1 before E1, while the field puts E1
	 * first.
	 */
	public final static String EIGHT_E1_T1_CONFIG = 	NLS.create("EIGHT_T1_E1_CONFIG", "E1/T1 Configuration");
	public final static String EIGHT_E1_CONFIG = 	NLS.create("EIGHT_E1_CONFIG", "E1 Configuration");
	public final static String EIGHT_T1_CONFIG = 	NLS.create("EIGHT_T1_CONFIG", "T1 Configuration");
	
	public final static String SWITCH = NLS.create("SWITCH","Switch");
	public static final String ALARM_LOG = NLS.create("ALARM_LOG", "Alarm Log");
	public static final String CURRENT_ALARMS_TITLE = NLS.create("CURRENT_ALARMS_TITLE", "Current Alarms");

	/**
	 * ODU_RFU_CONFIG_TITLE, ODU_CONFIG_TITLE and RFU_CONFIG_TITLE all carry the text RFU
	 * Configuration, and the three log-title fields all carry RFU Log File, each under its own
	 * key, so editing the text on one line does not change the others.
	 */
	public static final String ODU_RFU_CONFIG_TITLE = NLS.create("ODU_RFU_CONFIG_TITLE", "RFU Configuration");
	public static final String DELAY_CALIBRATION_TITLE = NLS.create("DELAY_CALIBRATION_TITLE", "Delay Calibration");
	public static final String ODU_RFU_LOG_TITLE = NLS.create("ODU_RFU_LOG_TITLE", "RFU Log File");
	
	public static final String RFU_LOG_TITLE = NLS.create("RFU_LOG_TITLE", "RFU Log File");
	public static final String ODU_LOG_TITLE = NLS.create("ODU_LOG_TITLE", "RFU Log File");
	public static final String ODU_CONFIG_TITLE = NLS.create("ODU_CONFIG_TITLE", "RFU Configuration");
	public static final String RFU_CONFIG_TITLE = NLS.create("RFU_CONFIG_TITLE", "RFU Configuration");
	
	public static final String MULTI_RATE_MULTI_CONS_TITLE = NLS.create("MULTI_RATE_MULTI_CONS_TITLE", "Multi Rate Multi Constellation");
	public static final String CODE_MODULATION_TITLE = NLS.create("CODE_MODULATION_TITLE", "Code Modulation Configuration");
	
	public final static String GN_TRANSPORT_CONFIG_TITLE = NLS.create("GN_TRANSPORT_CONFIG_TITLE", "Transport Configuration");
	public final static String TRAIL_CONFIG_TITLE = 	NLS.create("TRAIL_CONFIG_TITLE", "Trail Configuration");
	public static final String PERFORMANCE_MONITORING = NLS.create("PERFORMANCE_MONITORING", "Performance Monitoring");
	public static final String TRAIL = NLS.create("TRAIL", "Trail");
	public static final String ADVANCED_TITLE = NLS.create("ADVANCED_TITLE", "Advanced");
	
	/**
	 * The labels here and the shorter ones further down are separate keys: for example,
	 * CLEAR_PROTECTED_FORCE reads Clear radio force switch while CLEAR_FORCE reads Clear Force, so
	 * the two sets change independently.
	 */
	public final static String REQUEST_PROTECTED_SWITCH = 	NLS.create("REQUEST_PROTECTED_SWITCH", "Request protection switch");
	public final static String LOCK_PROTECTED = 	NLS.create("LOCK_PROTECTED", "Protection lockout");
	public final static String CLEAR_PROTECTED_LOCK = 	NLS.create("CLEAR_PROTECTED_LOCK", "Clear protection lockout");
	public final static String CLEAR_PROTECTED_FORCE = 	NLS.create("CLEAR_PROTECTED_FORCE", "Clear radio force switch");

	/**
	 * These three must stay declared above the COPY_CONFIGURATION_ fields, which read them in
	 * their initializers; Java rejects a simple-name reference to a field declared later.
	 */
	public final static String IDU_TO_MATE = NLS.create("IDU_TO_MATE", "IDU to Mate");
	public final static String LEFT_TO_MATE = NLS.create("LEFT_TO_MATE", "Left to Mate");
	public final static String RIGHT_TO_MATE = NLS.create("RIGHT_TO_MATE", "Right to Mate");
	
	public final static String FORCE_PROTECTED_SWITCH = 	NLS.create("FORCE_PROTECTED_SWITCH", "Force protection switch");
	public final static String CLEAR_FORCE = 	NLS.create("CLEAR_FORCE", "Clear Force");
	public final static String CLEAR_LOCK = 	NLS.create("CLEAR_LOCK", "Clear Lockout");
	public final static String LOCKOUT = NLS.create("LOCKOUT", "Lockout");
	public final static String REQUEST_HITLESS_SWITCH = NLS.create("REQUEST_HITLESS_SWITCH", "Request Hitless Switch");
	public final static String CLEAR_HITLESS_LOCK = NLS.create("CLEAR_HITLESS_LOCK", "Clear Hitless Lockout");

	public final static String PMRESET = NLS.create("PMRESET", "Clear PM");
	/**
	 * Built once at interface initialization as SymbolicNames.COPY_CONFIGURATION, one space, then
	 * the IDU_TO_MATE value; if those were 'Copy' and 'IDU to Mate', the result would be 'Copy IDU
	 * to Mate'. Because the expression is not a compile-time constant, the value is fixed at that
	 * moment and is never recomputed.
	 */
	public static final String COPY_CONFIGURATION_IDU_TO_MATE = SymbolicNames.COPY_CONFIGURATION + " " + IDU_TO_MATE;
	public static final String COPY_CONFIGURATION_LEFT_TO_MATE = SymbolicNames.COPY_CONFIGURATION + " " + LEFT_TO_MATE;
	public static final String COPY_CONFIGURATION_RIGHT_TO_MATE = SymbolicNames.COPY_CONFIGURATION + " " + RIGHT_TO_MATE;

	public static final String TEMPORARY_LICENSE_CONFIG = NLS.create("TEMPORARY_LICENSE_CONFIG", "Temporary License Configuration");

	public static final String PRBS_TEST = 	NLS.create("PRBS_TEST", "PRBS Test");
	public static final String BUILT_IN_TEST = NLS.create("BUILT_IN_TEST", "Built-in Test");
	public static final String FULL_LINK_TEST = NLS.create("FULL_LINK_TEST", "Full Link Test");
	/**
	 * Key and text differ: the key says IDU_RFU while the text says Drawer-RFU, so searching the
	 * texts for IDU will not find this entry.
	 */
	public static final String IDU_RFU_CABLE_MONITORING = NLS.create("IDU_RFU_CABLE_MONITORING", "Drawer-RFU Cable Monitoring");
	public static final String LOG_FILE_UPLOAD = NLS.create("LOG_FILE_UPLOAD", "Log File Upload");
}
