/*
 * Names an HP interface "Line HP". On ADM sessions it adds one AdmLineStatusInfo row read from
 * HP_TABLE, labelled by protocol.
 */
package com.zenrero.viewlayer.product.interfaces;

import com.welveza.general.alarms.Status;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.status.AdmLineStatusInfo;
import com.zenrero.viewlayer.product.status.StatusInfo;

public class LineHPInterface extends HPInterface
{
    public LineHPInterface(int side, int pos, int instance, SessionInfo sessionInfo)
    {
        super("Line HP", side, pos, instance, sessionInfo);
    }
    
    @Override
    public void createStatusInfo()
    {
       // On a non-ADM session nothing is added, so the interface has no status rows.
       if (sessionInfo.isADM())
        {
	    	String HighPath;
	    	// With "SDH" the label is "HP:"; with any other protocol label it is "STS Path:".
	    	if(sessionInfo.getProtocolTypeLabel().equals("SDH"))
	    	{
	    		HighPath="HP:";
	    	}
			else
			{
				HighPath="STS Path:";
			}    	
		    StatusInfo info1= new AdmLineStatusInfo(HighPath, this, "Hpt State Status", Status.HP_TABLE, sessionInfo);
			addInfo(info1);
		}    	
   	}
}
