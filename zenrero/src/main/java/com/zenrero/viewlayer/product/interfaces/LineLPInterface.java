/*
 * Names an LP interface "Line LP". On ADM sessions it adds one AdmLineStatusInfo row read from
 * LP_TABLE, labelled with the count.
 */
package com.zenrero.viewlayer.product.interfaces;

import com.welveza.general.alarms.Status;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.status.AdmLineStatusInfo;
import com.zenrero.viewlayer.product.status.StatusInfo;

public class LineLPInterface extends LPInterface
{
    public LineLPInterface(int side, int pos, int instance, SessionInfo sessionInfo)
    {
        super("Line LP", side, pos, instance, sessionInfo);
    }
    
    @Override
    public void createStatusInfo()
    {
    	String label=null;
    	
		// Outside ADM sessions the label stays null and no row is added.
		if (sessionInfo.isADM())
		{
	    	if(sessionInfo.getProtocolTypeLabel().equals("SDH"))
	    	{
	    		// A count of 9 or less gets an extra space after "#", so "LP # 7:" and "LP #12:"
	    		// come out the same width; the non-SDH branch does the same with "VT Path".
	    		if(count > 9)
	    			label="LP #";
	    		else
	    			label="LP # ";
	    	}
	    	else
	    	{
	    		if(count > 9)
	    			label="VT Path #";
	    		else
	    			label="VT Path # ";
	    	}
			StatusInfo info1= new AdmLineStatusInfo(label+count+":", this, "Lpt State Status", Status.LP_TABLE, sessionInfo);
			addInfo(info1);
		}    	
    }
}
