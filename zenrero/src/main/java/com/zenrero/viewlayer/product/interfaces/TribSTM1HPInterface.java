/*
 * Adds the high-order path status row for an STM1 tributary in ADM sessions. The caption is "HP:"
 * under SDH and "STS Path:" otherwise.
 */
package com.zenrero.viewlayer.product.interfaces;

import com.welveza.general.alarms.Status;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.status.StatusInfo;

public class TribSTM1HPInterface extends HPInterface {

    public TribSTM1HPInterface(int side, int pos,int instance, SessionInfo sessionInfo){
        super("STM1 Trib HP",side, pos,instance, sessionInfo);
    }

    public void createStatusInfo(){
        if(sessionInfo.isADM()){
            String HighPath=null;
            if(sessionInfo.getProtocolTypeLabel().equals("SDH"))
                HighPath="HP:";
            else
                HighPath="STS Path:";
            
            // Unlike the line HP class, this uses a plain status entry tagged "STM1 Trib" with
            // value 3. It reads the same column and table.
            StatusInfo info=new StatusInfo(HighPath,"STM1 Trib", 3, this, "Hpt State Status",Status.HP_TABLE,sessionInfo);
            addInfo(info);
        }
    }
}
