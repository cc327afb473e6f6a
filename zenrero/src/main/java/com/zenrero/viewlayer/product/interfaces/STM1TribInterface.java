/*
 * Creates the regenerator-section and multiplex-section status rows for an STM1 tributary, naming
 * them by protocol. Unlike the other STM1 path classes, it adds rows in every mode, not only ADM.
 * It reports the RST loopback option key and instance type 2.
 */
package com.zenrero.viewlayer.product.interfaces;

import com.welveza.agentdata.PropertyTable;
import com.welveza.general.alarms.Status;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.status.StatusInfo;

public class STM1TribInterface extends InterfaceInfo {

    static public Object[][] statusLineRst = null;

    //---------------------------------------------------------------------------------------------------
    public STM1TribInterface(int side,int pos,int instance, SessionInfo sessionInfo) {
        super("STM1 Trib",side,pos,instance, sessionInfo);
    }

    public void createStatusInfo() {
        String RegeneratorSection=null;
        String MultiplexSection=null;
        // "SDH" gives "RS:" and "MS:". Any other protocol label gives "Section:" and "Line:".
        if(sessionInfo.getProtocolTypeLabel().equals("SDH")){
            RegeneratorSection="RS:";
            MultiplexSection="MS:";
        }else{
            RegeneratorSection="Section:";
            MultiplexSection="Line:";
        }
            
        // Both rows share the "STM1 Trib" tag and the value 3. They differ only in caption, status
        // column and table.
        StatusInfo rsInfo=new StatusInfo(RegeneratorSection,"STM1 Trib", 3, this, "Rst State Status",Status.ADM_RS_TABLE,sessionInfo);
        StatusInfo msInfo=new StatusInfo(MultiplexSection,"STM1 Trib", 3, this, "Mst State Status",Status.ADM_MS_TABLE,sessionInfo);

        addInfo(rsInfo);
        addInfo(msInfo);
    }

    public boolean isTribPM() {
        return false;
    }

    public String getLoopBackId(){
        return PropertyTable.rstLoopbackOption;
    }

    public int getLoopBackInstanceType(){
        return 2;
    }
}
