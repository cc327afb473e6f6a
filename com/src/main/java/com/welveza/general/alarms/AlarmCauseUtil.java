package com.welveza.general.alarms;

/**
 * Probable causes of the current alarms. The current-alarms window has them loaded before it
 * builds its first rows; no cause files ship with the program and no window shows a cause, so
 * there is nothing to load.
 */
public class AlarmCauseUtil {
	public static void loadCauseFiles() {
	}
}
