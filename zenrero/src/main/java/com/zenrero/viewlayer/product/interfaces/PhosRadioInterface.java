/*
 * Models an STM1 radio interface whose state comes from PHOS_RS_TABLE and whose test row comes
 * from TEST_RS_TABLE. Its loopback target depends on the session: when the position has a
 * modem/mux separation object, both the loopback id and the instance type switch to the drawer
 * form.
 */
package com.zenrero.viewlayer.product.interfaces;

import com.welveza.agentdata.PropertyTable;
import com.welveza.general.SymbolicNames;
import com.welveza.general.alarms.Status;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.status.StatusInfo;

public class PhosRadioInterface extends InterfaceInfo
{
    public PhosRadioInterface(int side, int pos, int instance, SessionInfo sessionInfo)
    {
        super("STM1 Radio", side, pos, instance, sessionInfo);
    }
    
    @Override
    public void createStatusInfo()
    {
    	String RegeneratorSection;
    	// With "SDH" the row uses SymbolicNames.RADIO; otherwise it reads, for example, "Section:
    	// #3:".
    	if(sessionInfo.getProtocolTypeLabel().equals("SDH"))
        {
    		RegeneratorSection=SymbolicNames.RADIO;
        }
        else
        {
        	RegeneratorSection="Section:";
        }
    	
        addInfo(new StatusInfo(RegeneratorSection+" #"+count + ":", 4, this, "Rst State Status", Status.PHOS_RS_TABLE, sessionInfo));
        // The test row has an empty label.
        addInfo(new StatusInfo("", 4, this, "Rst Test Activate", Status.TEST_RS_TABLE, sessionInfo));
    }
    
    @Override
    public String getLoopBackId()
    {
        // With modem/mux separation the loopback is done on the modem drawer
        if (sessionInfo.getModemMuxSeparationObject(getPos()) != null)
            return "Phos Modem IF Loopback";
        
        return PropertyTable.rstLoopbackOption;
    }
    
    @Override
    public int getLoopBackInstanceType()
    {
        // This must test the same condition as getLoopBackId so the pair matches: "Phos Modem IF
        // Loopback" goes with DRAWER, and rstLoopbackOption goes with INTERFACE.
        if (sessionInfo.getModemMuxSeparationObject(getPos()) != null)
            return LOOP_INSTANCE_TYPE_DRAWER;
        
        return LOOP_INSTANCE_TYPE_INTERFACE;
    }
   
    @Override
    public boolean isTribPM()
    {
    	return false;
    }

}
