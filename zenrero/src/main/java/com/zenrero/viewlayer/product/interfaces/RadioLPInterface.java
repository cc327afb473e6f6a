/*
 * Builds the single ADM status row for a radio low-order path, labelled by the inherited count.
 * Labels differ by protocol, and numbers from 0 to 9 get an extra space. Rows are only created
 * when the session is in ADM mode.
 */
package com.zenrero.viewlayer.product.interfaces;

import com.welveza.general.alarms.Status;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.status.AdmRadioStatusInfo;
import com.zenrero.viewlayer.product.status.StatusInfo;

public class RadioLPInterface extends LPInterface{

    //----------------------------------------------------------------------------------------------------
    // Public Methods
    //----------------------------------------------------------------------------------------------------
    public RadioLPInterface(int side, int pos,int instance, SessionInfo sessionInfo) {
        super("Radio LP",side, pos,instance, sessionInfo);
    }

    public void createStatusInfo(){
        if(sessionInfo.isADM()){
            String label=null;
            // Protocol choice: "SDH" gives "LP #", and any other label gives "VT Path #". The
            // later count > 9 test only sets the spacing, so "LP # 5:" and "LP #12:" come out the
            // same length.
            if(sessionInfo.getProtocolTypeLabel().equals("SDH")){
                if(count>9)
                    label=new String("LP #");
                else
                    label=new String("LP # ");
            }else{
                if(count>9)
                    label=new String("VT Path #");
                else
                    label=new String("VT Path # ");
            }
            
            // For example, count 7 on a non-SDH session gives "VT Path # 7:". The row is bound to
            // the low-path table and its "Lpt State Status" column.
            StatusInfo info=new AdmRadioStatusInfo(label+count+":", this, "Lpt State Status", Status.LP_TABLE,sessionInfo);
            addInfo(info);
        }
    }

}
