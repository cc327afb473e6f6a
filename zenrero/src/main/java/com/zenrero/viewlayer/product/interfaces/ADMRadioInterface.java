/*
 * Models an STM1 radio interface on an ADM. Its status view holds three AdmRadioStatusInfo rows:
 * regenerator section state, multiplex section state and the regenerator test activation. The row
 * labels follow the session's protocol label. Loopback targets the interface itself through the
 * RST loopback option, and isTribPM answers false.
 */
package com.zenrero.viewlayer.product.interfaces;

import com.welveza.agentdata.PropertyTable;
import com.welveza.general.alarms.Status;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.status.AdmRadioStatusInfo;
import com.zenrero.viewlayer.product.status.StatusInfo;

public class ADMRadioInterface extends InterfaceInfo
{
    public ADMRadioInterface(int side, int pos, int instance, SessionInfo sessionInfo)
    {
        super("STM1 Radio", side, pos, instance, sessionInfo);
    }
    
    @Override
    public void createStatusInfo()
    {
    	String RegeneratorSection;
    	String MultiplexSection;
    	// Only an exact "SDH" label selects "RS:" and "MS:"; any other label gets "Section:" and
    	// "Line:".
    	if(sessionInfo.getProtocolTypeLabel().equals("SDH"))
        {
    		RegeneratorSection="RS:";
    		MultiplexSection="MS:";
        }
        else
        {
        	RegeneratorSection="Section:";
        	MultiplexSection="Line:";
        }
    	
    	// The rows are added as RS, then MS, then the test row, which has an empty label and reads
    	// TEST_RS_TABLE instead of an ADM table.
    	StatusInfo info1= new AdmRadioStatusInfo(RegeneratorSection, this, "Rst State Status", Status.ADM_RS_TABLE, sessionInfo);
        StatusInfo info2= new AdmRadioStatusInfo(MultiplexSection, this, "Mst State Status", Status.ADM_MS_TABLE, sessionInfo);
        StatusInfo info3= new AdmRadioStatusInfo("", this, "Rst Test Activate", Status.TEST_RS_TABLE, sessionInfo);
        addInfo(info1);
        addInfo(info2);
        addInfo(info3);
    }
    
    @Override
    public String getLoopBackId()
    {
        return PropertyTable.rstLoopbackOption;
    }
    
    @Override
    public int getLoopBackInstanceType()
    {
        // Pairs with the rstLoopbackOption id so that the loopback instance is this interface.
        return LOOP_INSTANCE_TYPE_INTERFACE;
    }
    
    @Override
    public boolean isTribPM()
    {
    	return false;
    }
}
