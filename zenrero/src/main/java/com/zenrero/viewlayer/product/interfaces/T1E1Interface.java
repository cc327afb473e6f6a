/*
 * Shared base for T1 and E1 tributaries: one access status row per instance, numbered by the
 * inherited count. Instances report tributary performance monitoring and the
 * "AccessLoopbackOption" loopback key.
 */
package com.zenrero.viewlayer.product.interfaces;

import com.welveza.general.alarms.Status;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.status.StatusInfo;

public class T1E1Interface extends InterfaceInfo {

    public T1E1Interface(String t1e1, int side,int pos,int instance, SessionInfo sessionInfo) {
        super(t1e1,side,pos,instance, sessionInfo);
    }

    public void createStatusInfo() {
        String label=null;
        // A count above 9 drops the padding space. With name "T1", count 3 gives "T1 # 3:" and
        // count 10 gives "T1 #10:".
        if(count>9)
            label=name+" #"+count+":";
        else
            label=name+" # "+count+":";

        StatusInfo info=new StatusInfo(label, 3, this, "Access State Status",Status.E1T1_PDH_TABLE,sessionInfo);
        addInfo(info);
    }

    public boolean isTribPM() {
        return true;
    }

    public String getLoopBackId(){
        return "AccessLoopbackOption";
    }

    public int getLoopBackInstanceType(){
        return 2;
    }
    
}
