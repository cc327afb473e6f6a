/*
 * Builds the configuration window for DS3 or E3 PDH interfaces. getIfName picks the interface kind
 * from the window name, which maps to agent interface type 5 for DS3 or 6 for E3. createConfigForm
 * registers, for every interface of that type, the threshold, admin-status, line-coding and (for
 * DS3 only) cable-length properties. jbInit stacks panels for line thresholds, an interface
 * picture, line coding and DS3 cable length, binding each view to those entries. Once built, the
 * window loads values, refreshes when another window reports a type 5 change, and closes on a type
 * 58 event for its slot.
 */
package com.zenrero.viewlayer.win.pdhwin;

import com.welveza.agentdata.PropertyTable;
import com.welveza.general.SymbolicNames;
import com.welveza.gui.UIUtil;
import com.welveza.log.CVL;
import com.welveza.nls.NLS;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.DRRSEventObject;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.tools.JComboBoxView;
import com.zenrero.viewlayer.tools.JTextFieldView;
import com.zenrero.viewlayer.win.GeneralConfigWin;
import com.zenrero.viewlayer.win.WinComponents;
import com.zenrero.viewlayer.win.WinInfo;
import com.zenrero.viewlayer.win.mainwin.DRRSSystemFrame;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JPanel;

public class DS3E3ConfigurationWin extends GeneralConfigWin {

	public DS3E3ConfigurationWin(WinInfo winInfo) {
		super(winInfo);
		// Phosphorus sessions open the window at location 3.
		if (sessionInfo.isPhosphorus()) {
			setWinLocation(3);
		}
		try {
			if (isConnect()) {
				jbInit();
				// Polling starts only when this side is 2; on other sides values are loaded once
				// here and later through refresh events.
				if (winInfo.getThisSide() == 2)
					win.startPoller();
				setSecurity(DRRSSystemFrame.DS3_CONFIG);
				win.setComponentValue();
				// Subscribes to event types 5 and 58, the two cases handleEvent acts on.
				sessionInfo.addEventListener(this, new int[] { 5, 58 });
			}
		} catch (Exception e) {
			CVL.error("Error initializing DS3E3ConfigurationWin", e);
		}
	}

	private void jbInit() throws Exception {
		JPanel mainPanel = createMainPanel();
		String ifName = getIfName();
		// The threshold panel is bound to the first interface entry of the chosen type only, not
		// to each interface.
		AgentInfo lineInfo = getLineId();
		Icon icon = null;
		mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
		JPanel lineThresh = createEXCSDPanel(NLS.setValues(CvText.ELEMENT_THRESHOLDS, SymbolicNames.LINE), PropertyTable.excThresh, PropertyTable.sdThresh, null,
				createOid(PropertyTable.accessExcThresh, lineInfo), createOid(PropertyTable.accessSdThresh, lineInfo), null);
		mainPanel.add(lineThresh);
		// Set to 5 for DS3 or 6 for E3 below; it stays -1 only when the name matched neither.
		int typeInterface = -1;
		if (ifName.compareTo("DS3") == 0) {
			if (sessionInfo.isPhosphorus()) {
                // Phosphorus DS3 uses a Rodeo-specific picture when the session is Rodeo,
                // otherwise the picture it shares with Phosphorus E3.
                if (sessionInfo.isRodeo()) {
                    icon = UIUtil.getImageIcon("DS3RodInterface");
                } else{
                    icon = UIUtil.getImageIcon("DS3E3PhosInterface");
                }
            } else {
                icon = UIUtil.getImageIcon("DS3Interface");
            }
			typeInterface = 5;
		}
		if (ifName.compareTo("E3") == 0) {
			if (sessionInfo.isPhosphorus())
				icon = UIUtil.getImageIcon("DS3E3PhosInterface");
			else
				icon = UIUtil.getImageIcon("E3Interface");
			typeInterface = 6;
		}
		JPanel interfacePanel = createPanelInterface(ifName, ifName, icon, 2);
		mainPanel.add(interfacePanel);
		// The line-coding panel appears on Phosphorus or when the line entry supports that
		// property, the same test createConfigForm applies per interface.
		if (sessionInfo.isPhosphorus() || sessionInfo.isSupportedMib(PropertyTable.lineCoding, lineInfo)) {
			JPanel lineCodingPanel = createPanelLineCoding(typeInterface);
			mainPanel.add(lineCodingPanel);
		}
		// Cable length is a DS3-only setting; E3 windows get no such panel and register no such
		// entry.
		if (ifName.compareTo("DS3") == 0) {
			JPanel cableLengthPanel = createPanelCableLength();
			mainPanel.add(cableLengthPanel);
		}
		pack();
		win.addNotifyEvents(new DRRSEventObject(null, getName(), 5));
	}

	public JPanel createPanelCableLength() { 
		GridBagLayout gridBag = new GridBagLayout();
		GridBagConstraints constraints = new GridBagConstraints();
		// Adds one long/short combo per DS3 interface (type 5), each bound to that interface's
		// long-cable OID. An empty list yields an empty titled panel.
		Vector interfaceInfos = agent.getAllInterfaceInfo(winInfo.getThisSide(), winInfo.getPos(), 5);
		JPanel panel = new JPanel(gridBag);
		panel.setBorder(createTitledBorder(PropertyTable.longCableOption, 5, 0, 5, 0));
		for (int i = 0; i < interfaceInfos.size(); i++) {
			AgentInfo interfaceInfo = (AgentInfo) interfaceInfos.get(i);
			JComboBoxView cableLengthField = new JComboBoxView(PropertyTable.longCableOption, win,
					createOid(PropertyTable.longCableOption, interfaceInfo), new String[] { SymbolicNames.LONG_CABLE, SymbolicNames.SHORT_CABLE });
			cableLengthField.setFont(font);
			addView(cableLengthField);
			UIUtil.buildConstraints(gridBag, cableLengthField, constraints, i, 0, 1, 1, 20, 10, 10, 0,
					0, 17, new Insets(0, 5, 0, 0));
			panel.add(cableLengthField);
		}
		return panel;
	}

	public JPanel createPanelLineCoding(int typeInterface) {
		GridBagLayout gridBag = new GridBagLayout();
		GridBagConstraints constraints = new GridBagConstraints();
		// Adds one four-column line-coding field per interface of the given type, each bound to
		// that interface's line-coding OID.
		Vector interfaceInfos = agent.getAllInterfaceInfo(winInfo.getThisSide(), winInfo.getPos(), typeInterface);
		JPanel panel = new JPanel(gridBag);
		panel.setBorder(createTitledBorder(PropertyTable.lineCoding, 5, 0, 5, 0));
		for (int i = 0; i < interfaceInfos.size(); i++) {
			AgentInfo interfaceInfo = (AgentInfo) interfaceInfos.get(i);
			JTextFieldView lineCodingField = new JTextFieldView(PropertyTable.lineCoding, win, createOid(PropertyTable.lineCoding, interfaceInfo), false);
			lineCodingField.setFont(font);
			lineCodingField.setColumns(4);
			addView(lineCodingField);
			UIUtil.buildConstraints(gridBag, lineCodingField, constraints, i, 0, 1, 1, 20, 10, 10, 0,
					0, 17, new Insets(0, 5, 0, 0));
			panel.add(lineCodingField);
		}
		return panel;
	}

	public void createConfigForm(String key, WinInfo winInfo) {
		String ifName = getIfName();
		Vector interfaceInfos = null;
		// Any name other than DS3 falls through to type 6, the E3 interfaces.
		if (ifName.compareTo("DS3") == 0)
			interfaceInfos = agent.getAllInterfaceInfo(winInfo.getThisSide(), winInfo.getPos(), 5);
		else
			interfaceInfos = agent.getAllInterfaceInfo(winInfo.getThisSide(), winInfo.getPos(), 6);
		for (int i = 0; i < interfaceInfos.size(); i++) {
			AgentInfo interfaceInfo = (AgentInfo) interfaceInfos.get(i);
			configForm.addEntry(winInfo.getThisSide(), PropertyTable.accessExcThresh, interfaceInfo);
			configForm.addEntry(winInfo.getThisSide(), PropertyTable.accessSdThresh, interfaceInfo);
			configForm.addEntry(winInfo.getThisSide(), PropertyTable.ifAdminStatus, interfaceInfo);
			// Interfaces that are neither on Phosphorus nor support the line-coding MIB get no
			// line-coding entry.
			if (sessionInfo.isPhosphorus() || sessionInfo.isSupportedMib(PropertyTable.lineCoding, interfaceInfo))
				configForm.addEntry(winInfo.getThisSide(), PropertyTable.lineCoding, interfaceInfo);
			if (ifName.compareTo("DS3") == 0)
				configForm.addEntry(winInfo.getThisSide(), PropertyTable.longCableOption, interfaceInfo);
		}
		win = new WinComponents(winInfo.getSessionInfo(), key, configForm, this);
	}

	public String getIfName() {
		String ifName = null;
		// E3 is tested last, so it wins if a name holds both substrings; with neither, null is
		// returned.
		if (getName().indexOf("DS3") != -1)
			ifName = new String("DS3");
		if (getName().indexOf("E3") != -1)
			ifName = new String("E3");
		return ifName;
	}

	// Get the AgentInfo of the Line  DS3Configuration Window
	public AgentInfo getLineId() {
		String ifName = getIfName();
		// Uses the same 5/6 mapping as createConfigForm but returns only the first matching
		// interface.
		if (ifName.compareTo("DS3") == 0)
			return agent.getFirstAgentInfo(winInfo.getThisSide(), winInfo.getPos(), 5);
		else
			return agent.getFirstAgentInfo(winInfo.getThisSide(), winInfo.getPos(), 6);
	}

	public void handleEvent(DRRSEventObject event) {
		super.handleEvent(event);
		int type = event.getAction();
		switch (type) {
		case 5:
			String id = (String) event.getId();
			// Events whose id equals this window's name are its own changes and are ignored; any
			// other window's change triggers refreshActionPerformed(2).
			if (!getName().equals(id)) // not internal changed
			{
				win.refreshActionPerformed(2); // refresh
			}
			break;
		// Close the window when the event targets this window's position
        case 58:
            // The event source carries a slot position as an Integer; only the window at that
            // position is disposed.
            Integer eventPos = (Integer) event.getSource();
            if (eventPos.intValue() == winInfo.getPos()) {
                disposeWin();
            }
            break;		
		}
	}

}
