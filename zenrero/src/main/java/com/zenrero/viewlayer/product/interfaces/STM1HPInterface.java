/*
 * Creates the high-order path status row for an STM1 line in ADM sessions, labelled "HP:" under
 * SDH and "STS Path:" otherwise. Outside ADM mode, createStatusInfo adds nothing.
 */
package com.zenrero.viewlayer.product.interfaces;

import com.welveza.general.alarms.Status;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.status.AdmLineStatusInfo;
import com.zenrero.viewlayer.product.status.StatusInfo;

public class STM1HPInterface extends HPInterface{

    //---------------------------------------------------------------------------------------------------
    // Public Methods
    //---------------------------------------------------------------------------------------------------
    public STM1HPInterface(int side, int pos,int instance, SessionInfo sessionInfo){
        super("STM1 HP",side, pos,instance, sessionInfo);
    }

    public void createStatusInfo(){
        if(sessionInfo.isADM()){
            String HighPath=null;
            if(sessionInfo.getProtocolTypeLabel().equals("SDH"))
                HighPath="HP:";
            else
                HighPath="STS Path:";

            // The row is an ADM line-style entry on the high-path table, read through the "Hpt
            // State Status" column. The protocol-dependent label is its caption.
            StatusInfo info=new AdmLineStatusInfo(HighPath, this, "Hpt State Status",Status.HP_TABLE,sessionInfo);
            addInfo(info);
        }
    }
}
