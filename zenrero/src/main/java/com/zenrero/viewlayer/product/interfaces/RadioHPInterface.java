/*
 * Names an HP interface "Radio HP". On ADM sessions it adds one AdmRadioStatusInfo row read from
 * HP_TABLE, labelled "HP:" under SDH and "STS Path:" otherwise.
 */
package com.zenrero.viewlayer.product.interfaces;

import com.welveza.general.alarms.Status;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.status.AdmRadioStatusInfo;
import com.zenrero.viewlayer.product.status.StatusInfo;

public class RadioHPInterface extends HPInterface
{
    public RadioHPInterface(int side, int pos, int instance, SessionInfo sessionInfo)
    {
        super("Radio HP", side, pos, instance, sessionInfo);
    }
    
    @Override
    public void createStatusInfo()
    {
       // On a non-ADM session nothing is added, so the interface has no status rows.
       if (sessionInfo.isADM())
        {
	    	String HighPath;
	    	if(sessionInfo.getProtocolTypeLabel().equals("SDH"))
	    	{
	    		HighPath="HP:";
	    	}
			else
			{
				HighPath="STS Path:";
			}    	
		    StatusInfo info1= new AdmRadioStatusInfo(HighPath, this, "Hpt State Status", Status.HP_TABLE, sessionInfo);
			addInfo(info1);
		}    	
   	}
}
