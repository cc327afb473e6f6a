/*
 * Sets up the regenerator-section status and test-activation rows for an STM1 fiber interface. It
 * also reports its loopback option key, instance type 2 and no tributary performance monitoring.
 * The regenerator-section layout table depends on ADM mode.
 */
package com.zenrero.viewlayer.product.interfaces;

import com.welveza.agentdata.PropertyTable;
import com.welveza.general.alarms.Status;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.status.RSTStatusInfo;
import com.zenrero.viewlayer.product.status.StatusInfo;

public class STM1Interface extends InterfaceInfo {

    /**
     * The field is static, so every STM1Interface shares it. Each createStatusInfo call overwrites
     * it, and the most recent session's mode decides what all instances see.
     */
    static public Object[][] statusLineRst = null;

    //---------------------------------------------------------------------------------------------------
    public STM1Interface(int side,int pos,int instance, SessionInfo sessionInfo) {
        super("STM1",side,pos,instance, sessionInfo);
    }

    public void createStatusInfo() {
        if(sessionInfo.isADM())
            statusLineRst = Status.ADM_FIBER_RST;
        else
            statusLineRst = Status.FIBER_RST;

        // The first row is built from the layout picked above with an empty caption. The second
        // row ties the "Rst Test Activate" column of the RS test table to a "Fiber" caption.
        addInfo(new RSTStatusInfo("",this,statusLineRst,sessionInfo));
        addInfo(new StatusInfo("Fiber",2+2,this, "Rst Test Activate",Status.TEST_RS_TABLE,sessionInfo));
    }

    public String getClassInterfaceWin() {
        return null;
    }

    public String getLoopBackId(){
        return PropertyTable.loopbackOption;
    }

    public int getLoopBackInstanceType(){
        return 2;
    }

    public boolean isTribPM() {
        return false;
    }
}
