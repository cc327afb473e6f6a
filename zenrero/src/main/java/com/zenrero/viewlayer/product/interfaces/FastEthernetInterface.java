/*
 * Describes a Fast Ethernet interface with one status row and no loopback. Its loopback id is null
 * with LOOP_INSTANCE_TYPE_NULL, and isTribPM is false.
 */
package com.zenrero.viewlayer.product.interfaces;

import com.welveza.agentdata.PropertyTable;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.status.StatusInfo;

public class FastEthernetInterface extends InterfaceInfo
{
    public FastEthernetInterface(int side, int pos, int instance, SessionInfo sessionInfo)
    {
        super("Fast Ethernet", side, pos, instance, sessionInfo);
    }

    @Override
    public void createStatusInfo()
    {
        // Unlike the table-based rows, this StatusInfo takes the FastEthernetStatStatus property
        // with an inline table of label and value pairs. The one pair maps "Loss Of Carrier" to 4.
        // The label reads, for example, "Fast Ethernet #1 ".
        addInfo(new StatusInfo(name + " #" + count+" ", 4, this, PropertyTable.FastEthernetStatStatus, 
                                new Object[][] {
                                                   {"Loss Of Carrier", new Integer(4)}
                                               },
                                sessionInfo));
    }
    
    @Override
    public String getLoopBackId()
    {
        return null;
    }
    
    @Override
    public int getLoopBackInstanceType()
    {
        return LOOP_INSTANCE_TYPE_NULL;
    }

    @Override
    public boolean isTribPM()
    {
		return false;
    }
}
