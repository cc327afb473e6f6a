package com.welveza.general.alarms;

import com.welveza.general.SymbolicNames;

/**
 * Alarm descriptions of the status properties, one table per kind of status. A row is
 * {String status text, Integer severity}: the text is a value the status property reports (one
 * label of its bit set), the severity runs from 1 (event) to 5 (critical). A status value without a
 * row raises no alarm.
 */
public class Status {
	/** Regenerator section of a radio ("Device RST Status"). */
	public static final Object[][] RADIO_RST = {
			{"Radio LOF", Integer.valueOf(5)},
			{"Radio Excessive BER", Integer.valueOf(4)},
			{"Radio Signal Degrade", Integer.valueOf(3)},
			{"Modem Failure", Integer.valueOf(5)},
		};

	/** Regenerator section of a fiber line ("Device RST Status"). */
	public static final Object[][] FIBER_RST = {
			{"Fiber LOS", Integer.valueOf(5)},
			{"Fiber LOF", Integer.valueOf(5)},
			{"Fiber Excessive BER", Integer.valueOf(4)},
			{"Fiber Signal Degrade", Integer.valueOf(3)},
			{"Fiber Unexpected Signal", Integer.valueOf(2)},
		};

	/** Regenerator section of a fiber line of an ADM, where the line is protected. */
	public static final Object[][] ADM_FIBER_RST = {
			{"Fiber LOS", Integer.valueOf(4)},
			{"Fiber LOF", Integer.valueOf(4)},
			{"Fiber Excessive BER", Integer.valueOf(3)},
			{"Fiber Signal Degrade", Integer.valueOf(2)},
			{"Fiber Unexpected Signal", Integer.valueOf(2)},
		};

	/** "Rst State Status" of an ADM line or trib. */
	public static final Object[][] ADM_RS_TABLE = {
			{"LOS", Integer.valueOf(5)},
			{"LOF", Integer.valueOf(5)},
			{"Excessive BER", Integer.valueOf(4)},
			{"Signal Degrade", Integer.valueOf(3)},
			{"TIM", Integer.valueOf(3)},
			{"Unexpected Signal", Integer.valueOf(2)},
		};

	/** "Rst State Status" of a radio section. */
	public static final Object[][] PHOS_RS_TABLE = {
			{"LOF", Integer.valueOf(5)},
			{"Excessive BER", Integer.valueOf(4)},
			{"Signal Degrade", Integer.valueOf(3)},
			{"TIM", Integer.valueOf(3)},
		};

	/** "Mst State Status". */
	public static final Object[][] ADM_MS_TABLE = {
			{"MS-AIS", Integer.valueOf(3)},
			{"MS-RDI", Integer.valueOf(2)},
			{"MS Excessive BER", Integer.valueOf(4)},
			{"MS Signal Degrade", Integer.valueOf(3)},
		};

	/** "Hpt State Status". */
	public static final Object[][] HP_TABLE = {
			{"AU-AIS", Integer.valueOf(3)},
			{"AU-LOP", Integer.valueOf(4)},
			{"HP-RDI", Integer.valueOf(2)},
			{"HP-TIM", Integer.valueOf(3)},
			{"HP-PLM", Integer.valueOf(3)},
			{"HP-UNEQ", Integer.valueOf(3)},
			{"HP Excessive BER", Integer.valueOf(4)},
			{"HP Signal Degrade", Integer.valueOf(3)},
		};

	/** "Lpt State Status". */
	public static final Object[][] LP_TABLE = {
			{"TU-AIS", Integer.valueOf(3)},
			{"TU-LOP", Integer.valueOf(4)},
			{"TU-LOM", Integer.valueOf(4)},
			{"LP-RDI", Integer.valueOf(2)},
			{"LP-PLM", Integer.valueOf(3)},
			{"LP-UNEQ", Integer.valueOf(3)},
			{"LP Excessive BER", Integer.valueOf(4)},
			{"LP Signal Degrade", Integer.valueOf(3)},
		};

	/** "Access State Status" of an E1/T1 port. */
	public static final Object[][] E1T1_PDH_TABLE = {
			{"LOS", Integer.valueOf(4)},
			{"AIS", Integer.valueOf(3)},
			{"Excessive BER", Integer.valueOf(3)},
			{"Signal Degrade", Integer.valueOf(2)},
			{"Unexpected Signal", Integer.valueOf(2)},
		};

	/** "Access State Status" of a DS3/E3 port. */
	public static final Object[][] DS3E3_PDH_TABLE = {
			{"LOS", Integer.valueOf(4)},
			{"LOF", Integer.valueOf(4)},
			{"AIS", Integer.valueOf(3)},
			{"Excessive BER", Integer.valueOf(3)},
			{"Signal Degrade", Integer.valueOf(2)},
			{"Unexpected Signal", Integer.valueOf(2)},
		};

	/** "Rst Test Activate": a test running on the section. */
	public static final Object[][] TEST_RS_TABLE = {
			{"Loopback Active", Integer.valueOf(2)},
			{"AIS Insertion Active", Integer.valueOf(2)},
			{"Test Pattern Active", Integer.valueOf(2)},
		};

	/** "Device RFU Status" of a regenerator (and every non-ADM product). */
	public static final Object[][] REG_ODU_TABLE = {
			{"RFU Power Supply Failure", Integer.valueOf(4)},
			{"Synthesizer Unlocked", Integer.valueOf(4)},
			{"RFU Communication Failure", Integer.valueOf(4)},
			{"Tx Level Out of Range", Integer.valueOf(3)},
			{"Rx Level Out of Range", Integer.valueOf(3)},
			{"RFU Temperature Out of Range", Integer.valueOf(2)},
			{"Tx Mute On", Integer.valueOf(2)},
		};

	/** "Device RFU Status" of an ADM. */
	public static final Object[][] ADM_ODU_TABLE = REG_ODU_TABLE;

	/** "Device IDU Status". */
	public static final Object[][] IDU_TABLE = {
			{"IDU Power Supply Failure", Integer.valueOf(4)},
			{"IDU Temperature Out of Range", Integer.valueOf(2)},
			{"Cable Open", Integer.valueOf(4)},
			{"Cable Short", Integer.valueOf(4)},
			{"Fan Failure", Integer.valueOf(3)},
		};

	/** "Device IDU Status" of a drawer. */
	public static final Object[][] PHOS_IDU_TABLE = {
			{"Drawer Power Supply Failure", Integer.valueOf(4)},
			{"Drawer Temperature Out of Range", Integer.valueOf(2)},
			{"Cable Open", Integer.valueOf(4)},
			{"Cable Short", Integer.valueOf(4)},
			{"Drawer Communication Failure", Integer.valueOf(4)},
		};

	/** "IDC IDU Status" of the controller. */
	public static final Object[][] PHOS_IDC_TABLE = {
			{"IDC Power Supply Failure", Integer.valueOf(5)},
			{"IDC Temperature Out of Range", Integer.valueOf(2)},
			{"Fan Failure", Integer.valueOf(3)},
			{"Configuration Mismatch", Integer.valueOf(3)},
		};

	/** SSM status of an ADM. */
	public static final Object[][] ADM_SSM_TABLE = {
			{"Loss of Primary Clock Source", Integer.valueOf(3)},
			{"Loss of Secondary Clock Source", Integer.valueOf(2)},
			{"Clock Holdover", Integer.valueOf(3)},
			{"Clock Free Run", Integer.valueOf(3)},
		};

	/** Hitless receiver alarms. */
	public static final Object[][] HITLESS_TABLE = {
			{"Hitless Receiver Failure", Integer.valueOf(3)},
			{"Hitless Delay Out of Range", Integer.valueOf(2)},
			{"Hitless Switch Locked", Integer.valueOf(2)},
		};

	private static final String[] SEVERITY_NAMES = {SymbolicNames.EVENT, SymbolicNames.WARNING,
			SymbolicNames.MINOR, SymbolicNames.MAJOR, SymbolicNames.CRITICAL};

	/** @return the name of severity 1 (event) to 5 (critical), UNKNOWN for any other */
	public static String parseSeverity(int severity) {
		if (severity < 1 || severity > SEVERITY_NAMES.length)
			return SymbolicNames.UNKNOWN;
		return SEVERITY_NAMES[severity - 1];
	}
}
