/*
 * Describes an STM1 tributary low-order path that creates no status rows. It has no loopback key,
 * no tributary performance monitoring, and instance type 1.
 */
package com.zenrero.viewlayer.product.interfaces;

import com.zenrero.viewlayer.gui.SessionInfo;

public class TribSTM1LPInterface extends InterfaceInfo {

    public TribSTM1LPInterface(int side, int pos,int instance, SessionInfo sessionInfo){
        super("STM1 Trib LP",side, pos,instance, sessionInfo);
    }

    public void createStatusInfo(){
    }


    public boolean isTribPM() {
	return false;
    }

    public String getLoopBackId(){
        return null;
    }

    public int getLoopBackInstanceType(){
        return 1;
    }

}
