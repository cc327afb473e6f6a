/*
 * Models an STM1 interface with a state row from PHOS_RS_TABLE and a test row from TEST_RS_TABLE.
 * It loops back on the interface itself through rstLoopbackOption.
 */
package com.zenrero.viewlayer.product.interfaces;

import com.welveza.agentdata.PropertyTable;
import com.welveza.general.alarms.Status;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.status.StatusInfo;

public class PhosSTM1Interface extends InterfaceInfo
{
    public PhosSTM1Interface(int side, int pos, int instance, SessionInfo sessionInfo)
	{
        super("STM1", side, pos, instance, sessionInfo);
	}
	
	@Override
	public void createStatusInfo()
	{
	    String RegeneratorSection;
	    // The SDH label "Line" has no colon, so count 2 gives "Line #2:", while the other branch
	    // gives "Section: #2:".
	    if(sessionInfo.getProtocolTypeLabel().equals("SDH"))
	    {
	    	RegeneratorSection="Line";
	    }
	    else
	    {
	    	RegeneratorSection="Section:";
	    }
	    
	    addInfo(new StatusInfo(RegeneratorSection + " #" + count+":", 4, this, "Rst State Status", Status.PHOS_RS_TABLE, sessionInfo));
        addInfo(new StatusInfo("", 4, this, "Rst Test Activate", Status.TEST_RS_TABLE, sessionInfo));
	}

    /**
     * Returns null for this interface type.
     */
    public String getClassInterfaceWin()
    {
        return null;
    }
    
    @Override
    public boolean isTribPM()
    {
    	return false;
    }

    @Override
    public String getLoopBackId()
    {
        return PropertyTable.rstLoopbackOption;
    }
    
    @Override
    public int getLoopBackInstanceType()
    {
        return LOOP_INSTANCE_TYPE_INTERFACE;
    }	
}
