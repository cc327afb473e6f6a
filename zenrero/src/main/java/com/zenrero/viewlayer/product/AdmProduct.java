/*
 * The 1500A product. It calls setADM(true) on the session as it is built, and adds an SSM status
 * view to the inherited ones.
 */
package com.zenrero.viewlayer.product;

import com.welveza.agentdata.PropertyTable;
import com.welveza.general.alarms.Status;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.status.StatusInfo;

public class AdmProduct extends AccessRegeneratorProduct {

    public AdmProduct(int side, SessionInfo sessionInfo) {
        super("1500A", side, sessionInfo);
        sessionInfo.setADM(true);
    }
    
    public void createStatusInfo() {
        // The inherited three entries come first, then the SSM entry, so each call appends four
        // entries in that order.
        super.createStatusInfo();
        addInfo(new StatusInfo("", 1, this, PropertyTable.SSMStatStatus,
                Status.ADM_SSM_TABLE, sessionInfo));
    }
}
