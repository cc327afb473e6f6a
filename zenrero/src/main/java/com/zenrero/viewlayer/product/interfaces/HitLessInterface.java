/*
 * Describes a hitless interface with one alarm status row read from HITLESS_TABLE. It has no
 * loopback, giving a null id with LOOP_INSTANCE_TYPE_NULL, and isTribPM is false.
 */
package com.zenrero.viewlayer.product.interfaces;

import com.welveza.agentdata.PropertyTable;
import com.welveza.general.alarms.Status;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.status.StatusInfo;

public class HitLessInterface extends InterfaceInfo
{
    public HitLessInterface(int side, int pos, int instance, SessionInfo sessionInfo)
    {
        super("HitLess", side, pos, instance, sessionInfo);
    }
    
    @Override
    public void createStatusInfo()
    {
    	// The row has an empty label and passes 1 where most interfaces here pass 4. It pairs the
    	// HitLessAlarmStatus property with the HITLESS_TABLE status.
    	StatusInfo info= new StatusInfo("", 1, this, PropertyTable.HitLessAlarmStatus, Status.HITLESS_TABLE, sessionInfo);
        addInfo(info);
    }
    
    @Override
    public  String getLoopBackId()
    {
        return null;
    }
    
    @Override
    public int  getLoopBackInstanceType()
    {
        return LOOP_INSTANCE_TYPE_NULL;
    }
    
    @Override
    public boolean isTribPM()
    {
    	return false;
    }
}
