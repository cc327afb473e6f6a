/*
 * Shared base for the DS3 and E3 interfaces. Each has one access status row read from
 * DS3E3_PDH_TABLE and a loopback on the interface named "AccessLoopbackOption". Whether isTribPM
 * holds depends on the session.
 */
package com.zenrero.viewlayer.product.interfaces;

import com.welveza.general.alarms.Status;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.status.StatusInfo;

public class DS3E3Interface extends InterfaceInfo
{
    public DS3E3Interface(String name, int side, int pos, int instance, SessionInfo sessionInfo)
    {
        super(name, side, pos, instance, sessionInfo);
    }

    @Override
    public void createStatusInfo()
    {
        // The label is the name, " #", the count and a trailing space, so "E3" with count 2
        // becomes "E3 #2 ".
        addInfo(new StatusInfo(name + " #" + count+" ", 4, this, "Access State Status", Status.DS3E3_PDH_TABLE, sessionInfo));
    }
    
    @Override
    public String getLoopBackId()
    {
        return "AccessLoopbackOption";
    }
    
    @Override
    public int getLoopBackInstanceType()
    {
        return LOOP_INSTANCE_TYPE_INTERFACE;
    }

    @Override
    public boolean isTribPM()
    {
		// True when isPhosphorus holds, or when the IDU software version for this side is above
		// 3.84; a version of exactly 3.84 gives false.
		if (sessionInfo.isPhosphorus() || (sessionInfo.getSoftwareVersionIDU(side) > 3.84))
			return true;
    	    	
    	return false;
    }
}
