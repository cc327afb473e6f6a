/*
 * Models an STM1 radio interface. Its state row is an RSTStatusInfo built on RADIO_RST, and its
 * test row reads TEST_RS_TABLE. Unlike the other radio interfaces here, its loopback id is the
 * plain loopbackOption property, used on the interface itself.
 */
package com.zenrero.viewlayer.product.interfaces;

import com.welveza.agentdata.PropertyTable;
import com.welveza.general.SymbolicNames;
import com.welveza.general.alarms.Status;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.status.RSTStatusInfo;
import com.zenrero.viewlayer.product.status.StatusInfo;

public class RadioInterface extends InterfaceInfo
{
    /**
     * Protected and non-final, so subclasses may read or reassign this "RLPMForm" value.
     */
    protected String pmClassWin="RLPMForm";
    
    public RadioInterface(int side, int pos, int instance, SessionInfo sessionInfo)
    {                                  
        super("STM1 Radio", side, pos, instance, sessionInfo);
    }
    
    @Override
    public void createStatusInfo()
    {
       // The RSTStatusInfo row has an empty label and no separate property name. The test row is
       // labelled with SymbolicNames.RADIO instead of being left empty.
       addInfo(new RSTStatusInfo("", this, Status.RADIO_RST, sessionInfo));
       addInfo(new StatusInfo(SymbolicNames.RADIO, 4, this, "Rst Test Activate", Status.TEST_RS_TABLE, sessionInfo));
    }
    
    @Override
    public String getLoopBackId()
    {
        return PropertyTable.loopbackOption;
    }
    
    @Override
    public int getLoopBackInstanceType()
    {
        return LOOP_INSTANCE_TYPE_INTERFACE;
    }

    @Override
    public boolean isTribPM()
    {
    	return false;
    }
}
