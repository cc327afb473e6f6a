/*
 * Builds a transmission config window that adds only the protocol type panel, and only on side 1
 * when the session supports the protocol MIB. createConfigForm registers the matching
 * standardOfOperation entry under the same condition and creates win, which the constructor then
 * fills and polls. Nothing is built without a connection, and any exception during setup is logged
 * rather than thrown. getLineId returns null, as there is no line interface.
 */
package com.zenrero.viewlayer.win.transwin;

import com.welveza.agentdata.PropertyTable;
import com.welveza.log.CVL;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.win.GeneralConfigWin;
import com.zenrero.viewlayer.win.WinComponents;
import com.zenrero.viewlayer.win.WinInfo;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class AccessTransConfigWin extends GeneralConfigWin {

    public AccessTransConfigWin(WinInfo winInfo) {
        super(winInfo);
        setWinLocation(2);
        // win must already exist from createConfigForm here; values are loaded before the poller
        // starts.
        try {
            if (isConnect()) {
                jbInit();
                setSecurity(winInfo.getName());
                win.setComponentValue();
                win.startPoller();
            }
        } catch (Exception e) {
            CVL.error("Error initializing AccessTransConfigWin", e);
        }
    }

    private void jbInit() throws Exception {
        JPanel mainPanel = createMainPanel();

        mainPanel.setLayout(new BorderLayout());

        if (sessionInfo.isSupportedProtocolMib() && winInfo.getThisSide() == 1) {
            JPanel protocolTypePanel = createPanelProtocolType();
            mainPanel.add(protocolTypePanel, "South");
        }
        pack();
    }

    public void createConfigForm(String key, WinInfo winInfo) {
        AgentInfo generalInfo = agent.getFirstAgentInfo(winInfo.getThisSide(), 0);
        if(sessionInfo.isSupportedProtocolMib() && winInfo.getThisSide() == 1){
            configForm.addEntry(winInfo.getThisSide(),PropertyTable.standardOfOperation, generalInfo);
        }
        win = new WinComponents(winInfo.getSessionInfo(), key, configForm, this);
    }

    public AgentInfo getLineId(){
        return null;
    }
}
