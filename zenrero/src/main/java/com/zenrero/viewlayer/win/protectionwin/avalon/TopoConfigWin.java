/*
 * Opens the topology configuration window. createConfigForm registers the group topology value for
 * every floor session, and the four-column topology table for the current agent only, then wraps
 * the form in WinComponents. When connected, the constructor builds one TopoConfigPanelView bound
 * to the current side's group topology OID, then calls setComponentValue.
 */
package com.zenrero.viewlayer.win.protectionwin.avalon;

import com.welveza.agentdata.IOidProperty;
import com.welveza.agentdata.PropertyTable;
import com.welveza.log.CVL;
import com.zenrero.viewlayer.gui.DRRSEventObject;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.tools.PanelView;
import com.zenrero.viewlayer.win.Win;
import com.zenrero.viewlayer.win.WinComponents;
import com.zenrero.viewlayer.win.WinInfo;
import com.zenrero.viewlayer.win.mainwin.DRRSSystemFrame;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.JPanel;

/**
 * Configuration window for the link group topology.
 *
 * Uses multiple IPs: the group topology entry is added for every floor session,
 * and only the current agent's entry is displayed.
 */
public class TopoConfigWin extends Win
{
	public TopoConfigWin(WinInfo winInfo) {
		
		super(winInfo);
		SetHelpChapter(DRRSSystemFrame.PROTECTION_3200T);
		setWinLocation(3);
		// The view is only built when connected; otherwise the window has no panel.
		if (isConnect()) {	
			jbInit();
			setSecurity(DRRSSystemFrame.HW_PROTECTION_TYPE);
			win.setComponentValue();
			win.setSleepTime(2000);
			pack();
		}
	}

	private void jbInit() {
		
		JPanel mainPanel = createMainPanel();
		mainPanel.setLayout(new BorderLayout(1, 1));
		
		PanelView panelView = null;


		CVL.info(sessionInfo.getSupportedMibVal("Feature Support", 0));
		// The first agent info for this side, at position 0, supplies the OID that the panel reads
		// and writes.
		AgentInfo agentInfo = (AgentInfo) agent.getFirstAgentInfo(winInfo.getThisSide() , 0);
		String selectedGroupOid = sessionInfo.createOid(PropertyTable.linkGroupingGroupTopology, agentInfo);
		
		panelView = new TopoConfigPanelView(PropertyTable.linkGroupingGroupTopology, win,selectedGroupOid);
		
		// Registers the panel with the window and also places it in the main panel for display.
		super.addView(panelView);
		mainPanel.add(panelView);

		win.addNotifyEvents(new DRRSEventObject(null, getName(), 60));
	}

	@Override
	public void createConfigForm(String key, WinInfo winInfo)
	{
		winInfo.setMultiIP(true);
		Vector sInfoList = winInfo.getClient().getAllFloorSessions();
		
		for (int i=0; i<sInfoList.size(); i++) {
			AgentInfo agentInfo = (AgentInfo) ((SessionInfo) sInfoList.get(i)).getAgent().getFirstAgentInfo(
					winInfo.getThisSide(), 0);
			
			IOidProperty prop = configForm.addEntry(
					winInfo.getThisSide(), PropertyTable.linkGroupingGroupTopology, agentInfo);
			// Only the current agent's entry is shown; entries for other floor sessions are still
			// registered.
			if (sessionInfo.getAgentIP().equals(((SessionInfo) sInfoList.get(i)).getAgentIP())) {
				prop.setDisplayed(true);
			}
			else {
				// For the other sessions, the error code 100 is ignored.
				prop.setErrorToIgnore(new byte[] {100});
			}
		}

		// The column order here must match the indexes 0 to 3 that performSet reads from each
		// result row.
		configForm.addTableEntry(sessionInfo.getAgentIP(),
				new String[]{"topologiesOptionsGroupTopology", "topologiesOptionsMembersCarriers", 
				"topologiesOptionsProtectingCarriers", "topologiesOptionsName"}, winInfo.getPos());

		win = new WinComponents(winInfo.getSessionInfo(), key, configForm, this);
		
	}
}
