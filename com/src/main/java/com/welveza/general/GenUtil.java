package com.welveza.general;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Small text helpers.
 */
public class GenUtil {
	/** @return s without its spaces, e.g. "Left Radio" gives "LeftRadio" */
	public static String removeBlanks(String s) {
		return s.replace(" ", "");
	}

	/** @return the time of d as hours:minutes, e.g. "09:45" */
	public static String HM(Date d) {
		return new SimpleDateFormat("HH:mm").format(d);
	}

	/** @return the time of d as hours:minutes:seconds, e.g. "09:45:30" */
	public static String HMS(Date d) {
		return new SimpleDateFormat("HH:mm:ss").format(d);
	}
}
