/*
 * Builds a window with an enable checkbox for each power input module found, kept in step with the
 * agent's powerInputAdmin values. createConfigForm looks up the modules in power slots 1 and 2 of
 * the session's subrack, registers a poller entry for each module found, and assigns the shared
 * WinComponents to win. When connected, the constructor lays out the checkboxes through jbInit,
 * sets security and help for the power input chapter, and asks win to load the component values.
 * jbInit passes win to each checkbox, so createConfigForm must have set it first.
 */
package com.zenrero.viewlayer.win.powerwin;

import com.welveza.agentdata.PropertyTable;
import com.welveza.general.SymbolicNames;
import com.welveza.log.CVL;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.tools.JCheckBoxView;
import com.zenrero.viewlayer.win.Win;
import com.zenrero.viewlayer.win.WinComponents;
import com.zenrero.viewlayer.win.WinInfo;
import com.zenrero.viewlayer.win.mainwin.DRRSSystemFrame;
import com.klg.jclass.util.swing.JCGridLayout;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 *
 * The window that displays the Power Configuration.
 *
 **/
public class PowerConfigurationWin extends Win {

	public PowerConfigurationWin(WinInfo winInfo) {
		super (winInfo);
		try {
			// When not connected, nothing is built and the window holds no checkboxes.
			if (isConnect()) {
				jbInit();
				setSecurity (DRRSSystemFrame.POWER_INPUT_CONFIG);
				SetHelpChapter (DRRSSystemFrame.POWER_INPUT_CONFIG);
				win.setComponentValue();
			}
		} catch (Exception e) {
			// The exception is logged and not rethrown, so construction still completes even if
			// layout or value loading failed part way.
			CVL.error("Error initializing PowerConfigurationWin", e);  //$NON-NLS-1$
		}

	}

	/**
	 * Create the window.
     */
	private void jbInit() throws Exception {
		JPanel mainPanel = createMainPanel();
		mainPanel.setLayout(new BorderLayout(0, 2));
		JPanel panel = new JPanel(new JCGridLayout(1, 2, 5, 5));
		panel.setBorder(createTitledBorder(CvText.POWER_INPUT));
		// These lookups use the same arguments as createConfigForm, so a checkbox is made only for
		// a module that got a poller entry; an empty slot yields null and is skipped.
		AgentInfo power1Info = agent.getFirstAgentInfo(winInfo.getThisSide(), winInfo.getPos(),
				   SessionInfo.getPowerSlotLocation(winInfo.getSessionInfo().getSubrackNum(), 1), 24);
		AgentInfo power2Info = agent.getFirstAgentInfo(winInfo.getThisSide(), winInfo.getPos(),
				   SessionInfo.getPowerSlotLocation(winInfo.getSessionInfo().getSubrackNum(), 2), 24);
		JCheckBoxView  cbPower1;
		JCheckBoxView  cbPower2;
		if (power1Info != null) {
			// Slot 1 is labelled with LEFT and slot 2 with RIGHT; each view is registered with
			// addView before it is placed in the panel.
			cbPower1 = new JCheckBoxView(PropertyTable.powerInputAdmin, win, createOid(PropertyTable.powerInputAdmin, power1Info),  SymbolicNames.ENABLED+" (" +SymbolicNames.LEFT+")", SymbolicNames.ENABLE, SymbolicNames.DISABLE);
			addView(cbPower1);
			panel.add(cbPower1);
		}
		if (power2Info != null)
		{
			cbPower2 = new JCheckBoxView(PropertyTable.powerInputAdmin, win,  createOid(PropertyTable.powerInputAdmin, power2Info),  SymbolicNames.ENABLED+" (" +SymbolicNames.RIGHT+")", SymbolicNames.ENABLE, SymbolicNames.DISABLE);

			addView(cbPower2);
			panel.add(cbPower2);
		}
		mainPanel.add(panel);
		pack();
	}

	/**
	 * Registers the power input OIDs with the Poller and creates the window components.
	 * @param  key         window key
	 * @param  winInfo     window information
	   */
	@Override
	public void createConfigForm(String key, WinInfo winInfo) {


		// get the information for both power modules
		AgentInfo power1Info = agent.getFirstAgentInfo(winInfo.getThisSide(), winInfo.getPos(),
				   SessionInfo.getPowerSlotLocation(winInfo.getSessionInfo().getSubrackNum(), 1), 24);
		AgentInfo power2Info = agent.getFirstAgentInfo(winInfo.getThisSide(), winInfo.getPos(),
				   SessionInfo.getPowerSlotLocation(winInfo.getSessionInfo().getSubrackNum(), 2), 24);
		if (power1Info != null)
			configForm.addPollerEntry(winInfo.getThisSide(), PropertyTable.powerInputAdmin, power1Info);
		if (power2Info != null)
			configForm.addPollerEntry(winInfo.getThisSide(), PropertyTable.powerInputAdmin, power2Info);
		// win is created last, after the poller entries, and is the component set each checkbox in
		// jbInit is bound to.
		win = new WinComponents(winInfo.getSessionInfo(), key, configForm, this);

	}
}
