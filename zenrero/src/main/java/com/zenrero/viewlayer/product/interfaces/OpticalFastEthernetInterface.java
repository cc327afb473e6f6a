/*
 * Mirrors FastEthernetInterface except for its name. It has one status row with a Loss Of Carrier
 * entry of 4 and no loopback, giving a null id with LOOP_INSTANCE_TYPE_NULL, and isTribPM is
 * false.
 */
package com.zenrero.viewlayer.product.interfaces;

import com.welveza.agentdata.PropertyTable;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.status.StatusInfo;

/**
 * Optical Fast Ethernet class
 */
public class OpticalFastEthernetInterface extends InterfaceInfo
{
    public OpticalFastEthernetInterface(int side, int pos, int instance, SessionInfo sessionInfo)
    {
        super("Optical Fast Ethernet", side, pos, instance, sessionInfo);
    }

    @Override
    public void createStatusInfo()
    {
        // The label is the name, " #", the count and a space, e.g. "Optical Fast Ethernet #2 ".
        // The inline pair maps "Loss Of Carrier" to 4 for the FastEthernetStatStatus property.
        addInfo(new StatusInfo(name + " #" + count+" ", 4, this, PropertyTable.FastEthernetStatStatus, 
                                new Object[][] {
                                                   {"Loss Of Carrier", new Integer(4)}
                                               },
                                sessionInfo));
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
