/*
 * Builds the window for wayside and EOW settings. jbInit, run from the SuppChannelWin constructor,
 * lays out either the Phosphorus panels or the panel from createPanelEOWUserChannelWaySide.
 * createConfigForm registers the properties those checkbox views display, per drawer that is up.
 * The views read the win field that createConfigForm assigns, and both methods branch the same way
 * on Phosphorus, EOW support and drawer state, so their entries and views stay matched.
 */
package com.zenrero.viewlayer.win.channelswin;

import com.welveza.agentdata.PropertyTable;
import com.welveza.general.SymbolicNames;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.tools.JCheckBoxView;
import com.zenrero.viewlayer.win.WinComponents;
import com.zenrero.viewlayer.win.WinInfo;
import com.zenrero.viewlayer.win.mainwin.DRRSSystemFrame;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * SuppChannelOldWin is a window to configure WaySide user channel\EOW.<br>
 * For Phos channel type the following features may be set with this window (if
 * supported), according to chosen drawer: EOW Cascade (Enable/Disable),
 * EOW(Enable/Disable), WaySide Enable/Disable.
 */
public class SuppChannelOldWin extends SuppChannelWin {
	public SuppChannelOldWin(WinInfo winInfo) {
		super(winInfo);
	}

	@Override
	protected void jbInit() throws Exception {
		JPanel panel = null;
		// Phosphorus sessions with EOW support stack the EOW panel (north) over the wayside panel
		// (center). Without that support only the wayside panel is shown. Other sessions get the
		// panel from createPanelEOWUserChannelWaySide(1).
		if (sessionInfo.isPhosphorus()) {
			Object supp = sessionInfo.getSupportedMibVal("Eow Support",generalInfo);
			if (supp != null
					&& supp.toString().equals(SymbolicNames.SUPPORTED)) {
				JPanel panelEow = createPhosPanelEOW();
				JPanel panelWayside = createPhosPanelWaySide();
				panel = new JPanel();
				panel.setLayout(new BorderLayout(0, 0));
				panel.add(panelEow, BorderLayout.NORTH);
				panel.add(panelWayside, BorderLayout.CENTER);
			} else
				panel = createPhosPanelWaySide();
		} else {
			panel = createPanelEOWUserChannelWaySide(1);
		}
		// Placing the chosen panel north keeps it at its preferred height, and pack() then sizes
		// the window around it.
		JPanel panelUser = createMainPanel();
		panelUser.setLayout(new BorderLayout(0, 5));
		panelUser.add(panel, BorderLayout.NORTH);
		pack();
	}

	private JPanel createPhosPanelEOW() {
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		panel.setBorder(createTitledBorder(CvText.EOW));
		// The cascade box uses the general agent info and is added even when neither drawer is up.
		JCheckBoxView checkBoxCascade = new JCheckBoxView(
				PropertyTable.eowCascadeStatus, win,
				createGeneralOid(PropertyTable.eowCascadeStatus),
				CvText.CASCADE_ENABLED, SymbolicNames.ENABLE,
				SymbolicNames.DISABLE);
		panel.add(checkBoxCascade, BorderLayout.EAST);
		addView(checkBoxCascade);

		AgentInfo leftlInfo = null;
		AgentInfo rightlInfo = null;
		JCheckBoxView leftCbEow = null;
		JCheckBoxView rightCbEow = null;
		// drawer 3 is the left drawer, drawer 4 the right one
		if (sessionInfo.isDrawerUp(3)) {
			// Each drawer's EOW box reads phosEOW from that drawer's first agent info. This
			// matches the phosEOW entries that createConfigForm adds per drawer.
			leftlInfo = agent.getFirstAgentInfo(1, 3, 0);
			leftCbEow = new JCheckBoxView(PropertyTable.EOW, win,
					createOid(PropertyTable.phosEOW, leftlInfo),
					SymbolicNames.ENABLE + " (" + SymbolicNames.LEFT + ")",
					SymbolicNames.ENABLE, SymbolicNames.DISABLE);
			panel.add(leftCbEow, BorderLayout.WEST);
			addView(leftCbEow);
		}
		if (sessionInfo.isDrawerUp(4)) {
			rightlInfo = agent.getFirstAgentInfo(1, 4, 0);
			rightCbEow = new JCheckBoxView(PropertyTable.EOW, win,
					createOid(PropertyTable.phosEOW, rightlInfo),
					SymbolicNames.ENABLE + " (" + SymbolicNames.RIGHT + ")",
					SymbolicNames.ENABLE, SymbolicNames.DISABLE);
			panel.add(rightCbEow, BorderLayout.CENTER);
			addView(rightCbEow);
		}
		return panel;
	}

	/**
	 * Creates the WAYSIDE configuration panel that contains: WaySide channel
	 * status.
	 * 
	 * @return JPanel
	 */
	@Override
	protected JPanel createPhosPanelWaySide() {
		JPanel panel = new JPanel();
		// With no wayside on this side, an empty panel with no border or title is returned, so
		// jbInit still has a panel to place.
		boolean existWS = sessionInfo.getAgent().isWaySideExist(
				winInfo.getThisSide());

		if (!existWS)
			return panel;

		String connectorType = (String) sessionInfo.getSupportedMibVal(PropertyTable.phosWaySideConnector,
				generalInfo);

		// A connector type of E1 gives the title "E1 " followed by WAYSIDE_CHANNEL, and a null
		// type leaves the plain title.
		String title = (connectorType != null ? connectorType + " " : "") + CvText.WAYSIDE_CHANNEL;

		panel.setLayout(new BorderLayout());
		// Create the border
		panel.setBorder(createTitledBorder(title));

		AgentInfo leftlInfo = null;
		AgentInfo rightlInfo = null;

		JCheckBoxPhosWaySideView leftCBWaySide = null;
		JCheckBoxPhosWaySideView rightCBWaySide = null;
		if (sessionInfo.isDrawerUp(3)) {
			leftlInfo = agent.getFirstAgentInfo(1, 3, 0);
			// Each box reads the drawer's wayside channel value and its protect unit mode.
			// JCheckBoxPhosWaySideView refreshes the tick only once both are loaded, which is why
			// createConfigForm adds both names per drawer.
			leftCBWaySide = new JCheckBoxPhosWaySideView(
					PropertyTable.waysideChannel,DRRSSystemFrame.AUX_CHANNEL_CONFIG,
					win, createOid("Phos WaySideChannel",
							leftlInfo), PropertyTable.phosProtectUnitMode,
							createOid(PropertyTable.phosProtectUnitMode,leftlInfo),
							SymbolicNames.ENABLED + " (" + SymbolicNames.LEFT + ")",
							SymbolicNames.ENABLE, SymbolicNames.DISABLE);
			leftCBWaySide.setBorder(BorderFactory.createEmptyBorder(15, 15, 15,
					15));
			panel.add(leftCBWaySide, BorderLayout.WEST);
			addView(leftCBWaySide);
		}
		if (sessionInfo.isDrawerUp(4)) {
			rightlInfo = agent.getFirstAgentInfo(1, 4, 0);
			rightCBWaySide = new JCheckBoxPhosWaySideView(
					PropertyTable.waysideChannel,DRRSSystemFrame.AUX_CHANNEL_CONFIG, 
					win, createOid("Phos WaySideChannel",
							rightlInfo),PropertyTable.phosProtectUnitMode,
							createOid(PropertyTable.phosProtectUnitMode,rightlInfo),
							SymbolicNames.ENABLED + " (" + SymbolicNames.RIGHT + ")",
							SymbolicNames.ENABLE, SymbolicNames.DISABLE);
			rightCBWaySide.setBorder(BorderFactory.createEmptyBorder(15, 15,
					15, 15));
			panel.add(rightCBWaySide, BorderLayout.EAST);
			addView(rightCBWaySide);
		}
		// if E1 or T1 -> only the right drawer stays enabled
		if (connectorType != null
				&& (connectorType.equals("E1") || connectorType
						.equals("T1"))
				&& sessionInfo.isDrawerUp(3)) {
			leftCBWaySide.setEnabled(false);
		}
		return panel;
	}

	@Override
	public void createConfigForm(String key, WinInfo winInfo) {
		String e1WaySide = PropertyTable.E1WaySide;
		if (sessionInfo.isPhosphorus()) {
			// EOW support is checked here against this window's own side and position. The cascade
			// entry and the per-drawer phosEOW entries are added only when support is reported.
			AgentInfo info = agent.getFirstAgentInfo(winInfo.getThisSide(),
					winInfo.getPos(), 0);
			Object supp = sessionInfo.getSupportedMibVal("Eow Support",info);
			if (supp != null
					&& supp.toString().equals(SymbolicNames.SUPPORTED))
				configForm.addEntry(thisSide, PropertyTable.eowCascadeStatus,
						info);
			// Each drawer that is up contributes the channel and unit-mode entries its wayside box
			// needs.
			if (sessionInfo.isDrawerUp(3)) {
				AgentInfo leftDrawerGeneralInfo = agent.getFirstAgentInfo(
						1, 3, 0);
				configForm.addEntries(winInfo.getThisSide(), 
						new String[] { "Phos WaySideChannel",
							PropertyTable.phosProtectUnitMode },
							leftDrawerGeneralInfo);
				if (supp != null
						&& supp.toString().equals(SymbolicNames.SUPPORTED))
					configForm.addEntry(winInfo.getThisSide(), PropertyTable.phosEOW,
							leftDrawerGeneralInfo);
			}
			if (sessionInfo.isDrawerUp(4)) {
				AgentInfo rightDrawerGeneralInfo = agent.getFirstAgentInfo(
						1, 4, 0);
				configForm.addEntries(winInfo.getThisSide(), 
						new String[] { "Phos WaySideChannel",
							PropertyTable.phosProtectUnitMode }, rightDrawerGeneralInfo);
				if (supp != null
						&& supp.toString().equals(SymbolicNames.SUPPORTED))
					configForm.addEntry(winInfo.getThisSide(), PropertyTable.phosEOW,
							rightDrawerGeneralInfo);
			}
			// ProtectCfgType is added for this window's own agent whatever the drawer state.
			info = agent.getFirstAgentInfo(winInfo.getThisSide(),
					winInfo.getPos(), 0);
			configForm.addEntries(winInfo.getThisSide(), 
					new String[] { PropertyTable.ProtectCfgType },
					info);
		} else {
			AgentInfo info;
			// Line-to-line sessions take the line configuration object from getLineId, and other
			// sessions call getFirstAgentInfo with 2.
			if (sessionInfo.isLine2Line())
				info = getLineId();
			else
				info = agent.getFirstAgentInfo(winInfo.getThisSide(),
						2);
			addEOWUserChannelProp(configForm, info);
			configForm.addEntry(winInfo.getThisSide(), e1WaySide, info);
		}
		// WinComponents is built from the completed form, so every entry must be added before this
		// point.
		win = new WinComponents(winInfo.getSessionInfo(), key, configForm,
				this);
	}
}
