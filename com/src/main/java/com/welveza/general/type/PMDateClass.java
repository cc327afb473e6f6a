package com.welveza.general.type;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The date cell of the PM history tables: the date of a day row, or date and time of an interval
 * row. Sorted by time.
 */
public class PMDateClass implements Comparable {
	private Date date;
	private boolean showTime;

	/** @param showTime true for an interval row */
	public PMDateClass(Date date, boolean showTime) {
		this.date = date;
		this.showTime = showTime;
	}

	public int compareTo(Object o) {
		return date.compareTo(((PMDateClass)o).date);
	}

	public String toString() {
		return new SimpleDateFormat(showTime ? "dd-MMM-yy HH:mm" : "dd-MMM-yy").format(date);
	}
}
