/*
 * Describes a GBE interface with no status rows. It names the GigabitEthernetCfgPhyLoopback
 * property as its loopback id while reporting LOOP_INSTANCE_TYPE_NULL as the instance type.
 */
package com.zenrero.viewlayer.product.interfaces;

import com.welveza.agentdata.PropertyTable;
import com.zenrero.viewlayer.gui.SessionInfo;

public class GBEInterface extends InterfaceInfo
{
    public GBEInterface(int side, int pos, int instance, SessionInfo sessionInfo)
    {
        super("GBE", side, pos, instance, sessionInfo);
    }

    @Override
    public void createStatusInfo()
    {
    }

    @Override
    public String getLoopBackId()
    {
        return PropertyTable.GigabitEthernetCfgPhyLoopback;
    }
    
    @Override
    public int getLoopBackInstanceType()
    {
        // Returned together with the non-null id above, so callers that check the instance type
        // see no loopback instance.
        return LOOP_INSTANCE_TYPE_NULL;
    }

    @Override
    public boolean isTribPM()
    {
		return false;
    }
}
