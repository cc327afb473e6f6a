/*
 * Base for the products here. It passes the product name to AgentInfo with position -1, locate 0
 * and the side reused as the instance, and fills its status list when createStatusInfo is called.
 */
package com.zenrero.viewlayer.product;

import com.welveza.general.alarms.Status;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.status.IDUStatusInfo;
import com.zenrero.viewlayer.product.status.StatusInfo;

public class AccessRegeneratorProduct extends AgentInfo {
    

    public AccessRegeneratorProduct(String name, int side, SessionInfo sessionInfo) {
        super(name, side, -1, 0, side,  sessionInfo);
    }
    
    public void createStatusInfo() {
        // The RFU entry reads the ADM ODU table when the session reports ADM, and the regenerator
        // ODU table otherwise. The IDU table entry and an IDUStatusInfo follow, so each call
        // appends three entries, and a second call would append three more.
        if (!sessionInfo.isADM())
            addInfo(new StatusInfo("", 2, this, "Device RFU Status",
                                    Status.REG_ODU_TABLE, sessionInfo));
        else
            addInfo(new StatusInfo("", 2, this, "Device RFU Status",
                    Status.ADM_ODU_TABLE, sessionInfo));

        addInfo(new StatusInfo("", 1, this, "Device IDU Status",
                                Status.IDU_TABLE, sessionInfo));
        addInfo(new IDUStatusInfo(this, sessionInfo));
    }

}
