package com.welveza.general.alarms;

/**
 * The severity cell of an alarm table: shown by its name, sorted by severity (5, critical, the
 * highest).
 */
public class AlarmState implements Comparable {
	private int severity;

	/**
	 * @param severity 1 (event) to 5 (critical)
	 * @param toolTip not used
	 * @throws IllegalArgumentException for any other severity
	 */
	public AlarmState(int severity, Object toolTip) {
		if (severity < 1 || severity > 5)
			throw new IllegalArgumentException("invalid severity " + severity);
		this.severity = severity;
	}

	public int getSeverity() {
		return severity;
	}

	public int compareTo(Object o) {
		return severity - ((AlarmState)o).severity;
	}

	public String toString() {
		return Status.parseSeverity(severity);
	}
}
