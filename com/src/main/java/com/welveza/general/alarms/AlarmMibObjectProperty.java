package com.welveza.general.alarms;

import com.welveza.general.SymbolicNames;

/**
 * Conversions of the alarm log columns. The log reports severity as an ITU perceived severity
 * (RFC 3877: cleared 1, indeterminate 2, critical 3, major 4, minor 5, warning 6) and the origin
 * as the position of the unit that raised the alarm (3 left drawer, 4 right drawer, else the IDC).
 */
public class AlarmMibObjectProperty {
	/** @return the severity of an AlarmState (5 critical .. 2 warning, 1 event for cleared and indeterminate), 0 for an unknown value */
	public static int convertSeverity(int deviceSeverity) {
		switch (deviceSeverity) {
		case 1:
		case 2:
			return 1;
		case 3:
			return 5;
		case 4:
			return 4;
		case 5:
			return 3;
		case 6:
			return 2;
		default:
			return 0;
		}
	}

	/** @return the origin text of an alarm log entry, as StatusInfo.getDrawer names it */
	public static String convertOrigin(int origin) {
		if (origin == 3)
			return SymbolicNames.LEFT;
		if (origin == 4)
			return SymbolicNames.RIGHT;
		return "IDC";
	}
}
