package com.zenrero.viewlayer.win.alarmlog;

import com.welveza.general.alarms.AlarmState;

/**
 * <p>Title: Zenrero
 * Implementation for:<br>
 *      1. Current Alarms table<br>
 *      2. Alarms Log table
 */
public interface IAlarmTableObject {

	/**
	 * One row of the current alarms or alarm log table; each getter gives the value of one column.
	 */
	public AlarmState getTableSeverityObject();
	
	public Object getTableTimeAndDateObject();
	
	public Object getTableDescriptionObject();
	
	public Object getTableDirectionObject();
	
	public Object getTableOriginObject();
	
	public Object getTableModuleObject();
	
	public String getIP();
}
