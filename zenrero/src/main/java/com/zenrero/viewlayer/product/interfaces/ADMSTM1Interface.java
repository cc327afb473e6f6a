/*
 * Models an STM1 line interface on an ADM. It builds the same three rows as the ADM radio
 * interface, regenerator section, multiplex section and test activation, but uses
 * AdmLineStatusInfo. It labels them by protocol and loops back on the interface through
 * rstLoopbackOption.
 */
package com.zenrero.viewlayer.product.interfaces;

import com.welveza.agentdata.PropertyTable;
import com.welveza.general.alarms.Status;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.status.AdmLineStatusInfo;
import com.zenrero.viewlayer.product.status.StatusInfo;

public class ADMSTM1Interface extends InterfaceInfo
{
    /**
     * These fields hold null until createStatusInfo runs; it then fills info1 to info3 with the
     * rows it adds.
     */
    private StatusInfo info1=null;
    private StatusInfo info2	=null;
    private StatusInfo info3	=null;
    private StatusInfo info4	=null;
    
    public ADMSTM1Interface(int side, int pos, int instance, SessionInfo sessionInfo)
	{
        super("STM1", side, pos, instance, sessionInfo);
	}
	
	@Override
	public void createStatusInfo()
	{
	    String RegeneratorSection;
	    String MultiplexSection;
	    // With an "SDH" label the rows read "RS:" and "MS:"; with any other label they read
	    // "Section:" and "Line:".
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
	    
	    info1= new AdmLineStatusInfo(RegeneratorSection, this, "Rst State Status", Status.ADM_RS_TABLE, sessionInfo);
	    info2= new AdmLineStatusInfo(MultiplexSection, this, "Mst State Status", Status.ADM_MS_TABLE, sessionInfo);
	    // The test row has an empty label and reads TEST_RS_TABLE.
	    info3= new AdmLineStatusInfo("", this, "Rst Test Activate", Status.TEST_RS_TABLE, sessionInfo);
	    addInfo(info1);
	    addInfo(info2);
	    addInfo(info3);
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
