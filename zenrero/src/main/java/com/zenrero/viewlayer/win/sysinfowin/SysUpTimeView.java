/*
 * Shows system uptime in a text field. set reads the value bound to gnString, does nothing if that
 * value is null, and formats it with integerToUptimeString. That method converts hundredths of a
 * second into days, hours, minutes and seconds and picks a localized template by the number of
 * days.
 */
package com.zenrero.viewlayer.win.sysinfowin;

import com.welveza.nls.NLS;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.tools.JTextFieldView;
import com.zenrero.viewlayer.win.WinComponents;

import java.util.Vector;

public class SysUpTimeView extends JTextFieldView
{
	public SysUpTimeView(String name, WinComponents win, String gnString, boolean editable)
	{
		super(name, win, gnString, editable);
	}

	@Override
	public void set()
	{
		Object value = infoView.getData(gnString).getValue();
		if(value == null)
			return;
		setText(integerToUptimeString(value.toString()));

	}

	/**
	 * Parsing the string as an int and then reading its binary form as a long turns a negative int
	 * into its unsigned 32-bit value; for example, -1 becomes 4294967295. Non-numeric input throws
	 * NumberFormatException. For example, 9000000 hundredths is 90000 s, which gives 1 day, 1
	 * hour, 0 minutes and 0 seconds.
	 */
	public static String integerToUptimeString(String upTime)
	{
		String result = "";
		int upTimeInt = Integer.parseInt(upTime);

		upTime = Integer.toBinaryString(upTimeInt);
		long upTimeInSecs = Long.parseLong(upTime, 2);

		upTimeInSecs /= 100; // the value is in hundredths of a second

		long nDays = upTimeInSecs / (60 * 60 * 24);
		upTimeInSecs -= nDays * 60 * 60 * 24;

		long nHours = upTimeInSecs / (60 * 60);
		upTimeInSecs -= nHours * 60 * 60;

		long nMinutes = upTimeInSecs / 60;
		upTimeInSecs -= nMinutes * 60;

		long nSeconds = upTimeInSecs;


		// Days are added only when nonzero, so the template without days receives exactly three
		// values: hours, minutes and seconds.
		Vector strs = new Vector();

		if(nDays != 0)
		{
			strs.add(String.valueOf(nDays));
		}

		strs.add(String.valueOf(nHours));
		strs.add(String.valueOf(nMinutes));
		strs.add(String.valueOf(nSeconds));

		// A single day selects the singular template; for example, the 90000 s case passes 1, 1, 0
		// and 0 to SYS_UP_TIME_VALUE_DAY.
		if(nDays != 0)
		{
			if(nDays == 1)
			{
				result = NLS.setValues(CvText.SYS_UP_TIME_VALUE_DAY, strs);
			}
			else
				result = NLS.setValues(CvText.SYS_UP_TIME_VALUE_DAYS, strs);

		}
		else
		{
			result = NLS.setValues(CvText.SYS_UP_TIME_VALUE, strs);
		}


		return result;
	}
}
