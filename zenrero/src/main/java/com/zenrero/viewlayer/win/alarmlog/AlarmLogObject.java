/*
 * Holds one alarm-log row read from an agent and gives the alarm table its cell values.
 * Description, date and time are kept as the strings the agent sent. Severity is converted once in
 * the constructor, while origin and the timestamp are converted each time they are asked for.
 */
package com.zenrero.viewlayer.win.alarmlog;

import com.welveza.general.alarms.AlarmMibObjectProperty;
import com.welveza.general.alarms.AlarmState;
import com.welveza.general.alarms.Status;
import com.welveza.gui.table.CenterCellAttribute;
import com.welveza.log.CVL;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AlarmLogObject extends AlarmObject
{

	private String alarmOrigin = null;
	private String alarmDescription = null;
	private String alarmDate = null;
	private String alarmTime = null;
   
	public AlarmLogObject (String ip, String sev, String alarmDescription,
			String alarmDate, String alarmTime, String alarmOrigin )
	{
		super(ip );
		this.alarmDescription = alarmDescription;
		this.alarmDate = alarmDate;
		this.alarmTime = alarmTime;
    	this.alarmOrigin = alarmOrigin;
    	try
    	{
	    	// sev must be a decimal integer. A non-number, or any exception from convertSeverity,
	    	// leaves the severity null and only logs an error.
	    	alarmSeverity = new AlarmState(AlarmMibObjectProperty.convertSeverity(Integer.parseInt(sev)), null);
    	}
    	catch( Exception e )
    	{
	    	alarmSeverity = null;
    		CVL.error("AlarmObject: invalid severity '" + sev + "'");
    	}
	}

	/**
	 * Log rows have no direction or module value, so these columns get null.
	 */
	public Object getTableDirectionObject()
	{
		return null;
	}

    public AlarmState getTableSeverityObject()
    {
    	return getSeverity();
    }

    public Object getTableTimeAndDateObject()
    {
    	return getTimeAndDate();
    }

	public Object getTableDescriptionObject()
	{
		return getDescription();
	}

    public Object getTableOriginObject()
	{
    	// The origin text is wrapped so the table shows it centred.
    	return new CenterCellAttribute(getOrigin(), null);
	}

	public Object getTableModuleObject()
	{
		return null;
	}

	public String getOrigin()
	{
		try
		{
			// Origin is kept as a numeric string; a null or non-numeric value returns null instead
			// of throwing.
			int origin = Integer.parseInt(alarmOrigin);
			return AlarmMibObjectProperty.convertOrigin(origin);
		}
		catch( Exception e )
		{
			return null;
		}
	}

	public String getDescription()
	{
		return alarmDescription;
	}

	public String getTime()
	{
		return alarmTime;
	}

	public String getDate()
	{
		return alarmDate;
	}

	public Object getTimeAndDate()
	{
		try
		{
	        SimpleDateFormat  sdfInput=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S");
			// Date and time are joined with a space and must fit the pattern, whose fraction part
			// matches the single digit after the dot that AlarmLogManager produces.
			Date date = sdfInput.parse(alarmDate + " " + alarmTime);
			return date;
		}
		catch( Exception ex )
		{
        	CVL.error("getTimeAndDate: Unparseable date:" + alarmDate + " " + alarmTime);
			// On a parse failure, the joined text is returned instead, so callers receive either a
			// Date or a String.
			return (new String(alarmDate + " " + alarmTime));
		}
	}

	public String toString()
	{
		// One line of text: the date, the severity text and the description, ending in a newline.
		return (alarmDate + " " + Status.parseSeverity(alarmSeverity.getSeverity()) + " " + alarmDescription + "\n");
	}
}
