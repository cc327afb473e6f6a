package com.welveza.general.alarms;

import com.welveza.gui.UIUtil;

import javax.swing.Icon;

/**
 * Severity icons of the alarm windows (image/Severity1.gif to Severity5.gif, blank placeholders).
 */
public class AlarmRenderer {
	/** @return the icon of severity 1 (event) to 5 (critical) */
	public static Icon getSeverityIcon(int severity) {
		return UIUtil.getImageIcon("Severity" + severity);
	}
}
