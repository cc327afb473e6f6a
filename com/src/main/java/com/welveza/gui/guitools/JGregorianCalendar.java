package com.welveza.gui.guitools;

import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;

/**
 * A calendar kept in table cells: it shows as date and time and sorts by time.
 */
public class JGregorianCalendar extends GregorianCalendar {

	public JGregorianCalendar() {
		super();
	}

	public String toString() {
		SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		format.setTimeZone(getTimeZone());
		return format.format(getTime());
	}
}
