/*
 * Holds one current alarm as a table row and turns its constructor values into the cell objects
 * that the alarm table asks for through the getTable...Object methods. Severity is built once in
 * the constructor. The direction cell is the only value set afterwards, through
 * setTableDirectionObject, and it stays null until that call.
 */
package com.zenrero.viewlayer.win.currentalarms;

import com.welveza.general.alarms.AlarmState;
import com.welveza.general.type.DirectionState;
import com.welveza.general.type.StringWithTooltip;
import com.welveza.gui.guitools.JGregorianCalendar;
import com.welveza.gui.table.AlarmDscrCellAttribute;
import com.welveza.gui.table.CenterCellAttribute;
import com.welveza.log.CVL;
import com.zenrero.viewlayer.win.alarmlog.AlarmObject;

public class CurrentAlarmObject extends AlarmObject
{

    private String alarmOrigin    = null;
    private String alarmDescription = null;
    private JGregorianCalendar alarmDate = null;
    private String objID = null;
    private int trapID = -1;
    private int alarmID = -1;
    private String module = null;
    private String moduleToolTip = null;
    private DirectionState dirState = null;



    public CurrentAlarmObject(String ip,int sev , String alarmDescription, JGregorianCalendar alarmDate,
                               String alarmOrigin, String objID, int trapID, int alarmID, String module, String moduleToolTip)
    {

        super(ip);
        this.alarmDescription = alarmDescription;
        this.alarmDate = alarmDate;
        this.alarmOrigin = alarmOrigin;
        this.objID = objID;
        this.trapID = trapID;
        this.alarmID = alarmID;
        this.module = module;
        this.moduleToolTip = moduleToolTip;
        try {
        	// If no AlarmState can be built from sev, alarmSeverity is left null and the value is
        	// logged. The row is still created, so callers must accept a null severity.
        	alarmSeverity = new AlarmState(sev, null);
        } catch (Exception e) {
        	alarmSeverity = null;
            CVL.error("CurrentAlarmObjectt: invalid severity '" + sev + "'");
        }

    }


	public void setTableDirectionObject(DirectionState dirState) 
	{
		this.dirState = dirState;
	}


    public Object getTableTimeAndDateObject()
    {
        return alarmDate;
    }


    public Object getTableDescriptionObject()
    {
        // Without an objID the description cell is the plain string. Otherwise it is wrapped
        // together with objID, trapID and the alarm ID as text, so an alarmID of 7 is passed as
        // "7".
        if(objID == null)
            return alarmDescription;

        return (new AlarmDscrCellAttribute(alarmDescription, objID, trapID, Integer.toString(alarmID),
                                            null, null));
    }


    public Object getTableOriginObject()
    {
        // The origin is wrapped for centred display; a null origin, as non-Phosphorus rows get, is
        // wrapped all the same.
        return new CenterCellAttribute(alarmOrigin, null);
    }


    public Object getTableModuleObject()
    {
        return new StringWithTooltip(module, moduleToolTip);
    }


	public Object getTableDirectionObject()
	{
		return dirState;
	}

}
