/*
 * Builds a trap configuration window for one side of an agent. It covers manager IP addresses and
 * trap ports, per-manager alarm type and severity checkbox grids, and trap options (config option,
 * CLLI, heartbeat, alarm extension). When the session is connected, the constructor picks the MIB
 * property names, builds the panels in jbInit, applies security, loads values through win and
 * listens for event 26, which handleEvent answers by disposing the window. createConfigForm
 * registers the properties with configForm under the same side and MIB-support tests that decide
 * which views are built. It also creates the WinComponents held in win, the field the constructor
 * uses to load values.
 */
package com.zenrero.viewlayer.win.trapwin;

import com.welveza.agentdata.PropertyTable;
import com.welveza.general.SymbolicNames;
import com.welveza.gui.UIUtil;
import com.welveza.log.CVL;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.DRRSEventObject;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.tools.IPAddressPanelView;
import com.zenrero.viewlayer.tools.JCheckBoxView;
import com.zenrero.viewlayer.tools.LimitTextFieldView;
import com.zenrero.viewlayer.tools.SpinningNumberView;
import com.zenrero.viewlayer.win.Win;
import com.zenrero.viewlayer.win.WinComponents;
import com.zenrero.viewlayer.win.WinInfo;
import com.klg.jclass.util.swing.JCGridLayout;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

/**
 * This Win is used to configure information about traps to be sent to managers.
 */

@SuppressWarnings("serial")
public class SystemConfigurationWin extends Win {

	JPanel ipsPanel = new JPanel();
	/**
	 * Row labels for the alarm type grid, chosen in jbInit by session kind; the last entry is
	 * always the select-all row, which is placed below a separator.
	 */
	private String[] typeFilterLabels;

	/**
	 * Row labels for the severity grid, five severities then select-all. The trailing spaces widen
	 * that last label and so the label column.
	 */
	private String[] severityFilterLabels = new String[] { SymbolicNames.EVENT,
			SymbolicNames.WARNING, SymbolicNames.MINOR,
			SymbolicNames.MAJOR, SymbolicNames.CRITICAL,
			CvText.WL_SELECT_ALL + "              " };

	/**
	 * Both flags start true and are overwritten only for non-Phosphorus sessions in jbInit, so
	 * Phosphorus sessions always show manager 4 and the heartbeat spinner. They must be set before
	 * the panel builders read them.
	 */
	private boolean manager4Exist = true;
	private boolean heartBeatExist = true;

	/**
	 * First agent info of this side (index 0), set in jbInit and passed to every isSupportedMib
	 * test made while building panels.
	 */
	private AgentInfo generalInfo = null;

	// private data
	private String trapHeartBeatPeriod;
	/**
	 * These and trapHeartBeatPeriod hold MIB property names picked by updateMibStrings; they are
	 * used as OIDs and config keys, so they must be set before jbInit or createConfigForm uses
	 * them.
	 */
	private String trapCLLI;
	private String trapConfigOption;

	public SystemConfigurationWin(WinInfo winInfo) {
		super(winInfo);
		// Any exception while building or loading is caught and logged below, so the window can be
		// left partly built.
		this.setWinLocation(2);
		try {
			// When not connected, nothing is built and no event listener is registered.
			if (isConnect()) {
				// Runs before jbInit because createTrapOptionPanel builds OIDs from the fields set
				// here.
				updateMibStrings();
				jbInit();
				setSecurity(winInfo.getName());
				// Values are loaded only after jbInit has registered every view with addView.
				win.setComponentValue();
				// Event 26 is handled in handleEvent by disposing this window.
				sessionInfo.addEventListener(this, 26);
				pack();
			}
		} catch (Exception e) {
			CVL.error("SystemConfigurationWin", e);
		}
	}

	/**
	 * Chooses the Phosphorus or the standard property names for heartbeat, CLLI and config option.
	 * Both the constructor and createConfigForm call it, so views and config entries use the same
	 * names.
	 */
	private void updateMibStrings() {
		if (sessionInfo.isPhosphorus()) {
			this.trapHeartBeatPeriod = PropertyTable.phosTrapHeartBeatPeriod;
			this.trapCLLI = PropertyTable.phosTrapCLLI;
			this.trapConfigOption = PropertyTable.phosTrapConfigOption;
		} else {
			trapHeartBeatPeriod = PropertyTable.TrapHeartBeatPeriod;
			trapCLLI = PropertyTable.TrapCLLI;
			trapConfigOption = PropertyTable.TrapConfigOption;
		}
	}

	private void jbInit() throws Exception {
		if (sessionInfo.isLine2Line()) {
			typeFilterLabels = new String[] { 
					SymbolicNames.POWER_SUPPLY,
					SymbolicNames.TEMPERATURE, 
					SymbolicNames.EXTERNAL,
					CvText.LINE1_AND_2,
					sessionInfo.getProtocolTypeLabel() + " " + CvText.LINE1_AND_2,
					SymbolicNames.BER + " " + CvText.LINE1_AND_2, 
					SymbolicNames.SYSTEM_FAULT,
					SymbolicNames.MAINTENANCE,
					SymbolicNames.STANDARD_TRAPS,
					CvText.WL_SELECT_ALL + "              " };
		} else {
			typeFilterLabels = new String[] { 
					SymbolicNames.POWER_SUPPLY,
					SymbolicNames.CABLE, 
					SymbolicNames.TEMPERATURE,
					SymbolicNames.EXTERNAL, 
					SymbolicNames.RADIO, 
					SymbolicNames.MODEM,
					SymbolicNames.LINE,
					sessionInfo.getProtocolTypeLabel(),
					SymbolicNames.BER, 
					SymbolicNames.SYSTEM_FAULT,
					SymbolicNames.MAINTENANCE, 
					SymbolicNames.STANDARD_TRAPS,
					CvText.WL_SELECT_ALL };
		}

		// Get main panel container 
		JPanel mainPanel = createMainPanel();

		// Must be fetched before the MIB-support tests below and before the panel builders, which
		// all read this field.
		generalInfo = agent.getFirstAgentInfo(winInfo.getThisSide(), 0);

		// Phosphorus sessions skip the probes and keep both flags true.
		if (!sessionInfo.isPhosphorus()){
			manager4Exist = sessionInfo.isSupportedMib(PropertyTable.ManagerIPAddress4, generalInfo);
			heartBeatExist = sessionInfo.isSupportedMib(PropertyTable.TrapHeartBeatPeriod, generalInfo);
		}

		// add general panel to main panel
		// Alarms Type Filtering
		JPanel panelEast = new JPanel(new JCGridLayout(2, 1));
		// Two-row grid holding the type filters and, when supported, the severity filters; it is
		// shown only on side 1.
		panelEast.setBorder(createTitledBorder(CvText.SEND_TRAP_FOR_ALARMS));

		JPanel panelWest = new JPanel(new BorderLayout());
		// Add only for side 1
		if (winInfo.getThisSide() == 1) {
			// Side 1 uses a border layout with a 5 px vertical gap. Other sides use a one-column
			// grid, where the WEST constraint given when panelWest is added is ignored.
			mainPanel.setLayout(new BorderLayout(0, 5));
			panelEast.add(createTrapTypeFiltersPanel());

			// Alarms Severity Filtering
			if (sessionInfo.isPhosphorus() || sessionInfo
					.isSupportedMib(PropertyTable.manager1Severity, generalInfo))
				panelEast.add(createTrapSeverityFiltersPanel());

		} else
			mainPanel.setLayout(new GridLayout(0, 1));

		// add IP panel to main panel
		// Manager IP address
		if (sessionInfo.isPhosphorus() || sessionInfo
				.isSupportedMib(PropertyTable.TrapConfigOption, generalInfo)) {
			 // Add only for side 1
        	if (winInfo.getThisSide() == 1)
        		panelWest.add(createIPPanel(), BorderLayout.NORTH);

			// Trap options appear on every side when the session is Phosphorus or supports
			// TrapConfigOption; the IP panel above them is added only on side 1. Without that
			// support, side 1 gets only the IP panel and other sides get an empty west panel.
			panelWest.add(createTrapOptionPanel(), BorderLayout.CENTER);
		} else if (winInfo.getThisSide() == 1)
			panelWest.add(createIPPanel(), BorderLayout.NORTH);

		// add the panels to main panel
		if (winInfo.getThisSide() == 1)
			mainPanel.add(panelEast, BorderLayout.EAST);
        
		// panelWest is added on every side even when it holds nothing.
		mainPanel.add(panelWest, BorderLayout.WEST);

	}

	/**
	 * @return special panel that contain the view's of the trap option
	 */
	public JPanel createTrapOptionPanel() {
		// Four-row grid: option view, the optional alarm-extension checkbox, the CLLI row, then
		// the heartbeat row. pHB is added even when heartBeatExist is false, leaving an empty row.
		JPanel panel = new JPanel(new JCGridLayout(4, 1, 0, 0));
		JPanel pHB = new JPanel(new GridLayout(1, 3, 5, 5));
		JPanel pCLLI = new JPanel(new JCGridLayout(1, 2, 5, 5));

		panel.setBorder(createTitledBorder(CvText.WL_TRAP_OPTIONS));

		// View names use the generic PropertyTable keys, while the OIDs come from the fields
		// chosen by updateMibStrings, so on Phosphorus sessions the label and the OID name differ.
		TrapOptionView trapOptionView = new TrapOptionView(PropertyTable.TrapConfigOption, thisSide, win,
				createGeneralOid(trapConfigOption));
		LimitTextFieldView clliView = new LimitTextFieldView(PropertyTable.TrapCLLI, win,
				createGeneralOid(trapCLLI), 30);

		trapOptionView.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		pHB.setBorder(BorderFactory.createEmptyBorder(0, 5, 5, 5));

		clliView.setColumns(27);
		panel.add(trapOptionView);
		pCLLI.add(new JLabel(PropertyTable.TrapCLLI));
		pCLLI.add(clliView);

		if (heartBeatExist) {
			// Heartbeat spinner limited to 0..65535, shown with a minutes label; it is registered
			// with addView only when it is built.
			SpinningNumberView heartBeatView = new SpinningNumberView(
					PropertyTable.TrapHeartBeatPeriod, win,
					createGeneralOid(trapHeartBeatPeriod), new Integer(0),
					new Integer(65535));
			pHB.add(new JLabel(PropertyTable.TrapHeartBeatPeriod));
			pHB.add(heartBeatView);
			pHB.add(new JLabel(SymbolicNames.MINUTES));
			this.addView(heartBeatView);
		}

		// Add Alarm Ext. to Traps: "YES" | "NO"
		if ((winInfo.getThisSide() == 1) &&
				sessionInfo.isSupportedMib(PropertyTable.AddAlarmExtToTraps, generalInfo)){
			// Shown only on side 1 and only when the agent reports support. Unlike the other
			// options, there is no Phosphorus shortcut here, matching the test in
			// createConfigForm. The checkbox maps YES and NO to its two states.
			JCheckBoxView cbExt = new JCheckBoxView(PropertyTable.AddAlarmExtToTraps, 
					win, createGeneralOid(PropertyTable.AddAlarmExtToTraps), 
					PropertyTable.AddAlarmExtToTraps, SymbolicNames.YES, SymbolicNames.NO);
			this.addView(cbExt);
			cbExt.setBorder(BorderFactory.createEmptyBorder(5, 7, 5, 5));
			panel.add(cbExt);
		}

		panel.add(pCLLI);
		panel.add(pHB);

		// The option and CLLI views are registered after the conditional ones; all views must be
		// registered before the constructor loads values.
		this.addView(trapOptionView);
		this.addView(clliView);

		return panel;
	}

	/**
	 * Tell the system who are the managers' IP addresses
	 * The clients will send them traps.
	 */
	private JPanel createIPPanel() {

		// One row with two cells: the manager address grid and, when supported, the port grid
		// beside it.
		JPanel panel = new JPanel(new JCGridLayout(1, 2));
		JLabel manager1Label = new JLabel("#1");
		JLabel manager2Label = new JLabel("#2");
		JLabel manager3Label = new JLabel("#3");
		// Four rows of label and address pairs; the fourth row stays empty when manager4Exist is
		// false.
		JPanel panelIP = new JPanel(new JCGridLayout(4,2,5,5));

		panelIP.setBorder(BorderFactory.createCompoundBorder(
				createTitledBorder(CvText.WL_MANAGERS_IP_ADDRESS), 
				BorderFactory.createEmptyBorder(5, 5, 5, 5)));
		// creat IP Panels
		IPAddressPanelView ipAddressPanel1 = new IPAddressPanelView(
				PropertyTable.ManagerIPAddress1, win,
				createGeneralOid(PropertyTable.ManagerIPAddress1));
		
		IPAddressPanelView ipAddressPanel2 = new IPAddressPanelView(
				PropertyTable.ManagerIPAddress2, win,
				createGeneralOid(PropertyTable.ManagerIPAddress2));
		
		IPAddressPanelView ipAddressPanel3 = new IPAddressPanelView(
				PropertyTable.ManagerIPAddress3, win,
				createGeneralOid(PropertyTable.ManagerIPAddress3));

		// Managers 1 to 3 are always registered; manager 4 only when manager4Exist is true.
		this.addView(ipAddressPanel1);
		this.addView(ipAddressPanel2);
		this.addView(ipAddressPanel3);

		panelIP.add(manager1Label);
		panelIP.add(ipAddressPanel1);

		panelIP.add(manager2Label);
		panelIP.add(ipAddressPanel2);

		panelIP.add(manager3Label);
		panelIP.add(ipAddressPanel3);

		
		if (manager4Exist) {
			IPAddressPanelView ipAddressPanel4 = new IPAddressPanelView(
					PropertyTable.ManagerIPAddress4, win,
					createGeneralOid(PropertyTable.ManagerIPAddress4));

			this.addView(ipAddressPanel4);

			JLabel manager4Label = new JLabel("#4");

			panelIP.add(manager4Label);
			panelIP.add(ipAddressPanel4);
		}
		
		panel.add(panelIP);
	     
		// The port grid is always created but is added to the panel only inside the support test
		// below.
		JPanel panelPort = new JPanel(new JCGridLayout(4,2,5,5));
		panelPort.setBorder(BorderFactory.createCompoundBorder(
				createTitledBorder(CvText.WL_TRAP_PORT), 
				BorderFactory.createEmptyBorder(5, 5, 5, 5)));

		// Each one of the 4 managers gets its own port
		if (sessionInfo
       		 .isSupportedMib(PropertyTable.manager4TrapPort, generalInfo))		{
			JLabel port1Label = new JLabel("#1");
			JLabel port2Label = new JLabel("#2");
			JLabel port3Label = new JLabel("#3");
			JLabel port4Label = new JLabel("#4");
		
			SpinningNumberView portPanel1 = new SpinningNumberView(
					PropertyTable.manager1TrapPort, win,
					createGeneralOid(PropertyTable.manager1TrapPort), new Integer(
							70), new Integer(65535));
			
			SpinningNumberView portPanel2 = new SpinningNumberView(
					PropertyTable.manager2TrapPort, win,
					createGeneralOid(PropertyTable.manager2TrapPort), new Integer(
							70), new Integer(65535));
			
			SpinningNumberView portPanel3 = new SpinningNumberView(
					PropertyTable.manager3TrapPort, win,
					createGeneralOid(PropertyTable.manager3TrapPort), new Integer(
							70), new Integer(65535));
			SpinningNumberView portPanel4 = new SpinningNumberView(
					PropertyTable.manager4TrapPort, win,
					createGeneralOid(PropertyTable.manager4TrapPort), new Integer(
							70), new Integer(65535));
			
			this.addView(portPanel1);
			this.addView(portPanel2);
			this.addView(portPanel3);
			this.addView(portPanel4);
			panelPort.add(port1Label);
			panelPort.add(portPanel1);
			
			panelPort.add(port2Label);
			panelPort.add(portPanel2);
			
			panelPort.add(port3Label);
			panelPort.add(portPanel3);
			
			panelPort.add(port4Label);
			panelPort.add(portPanel4);
			panel.add(panelPort);
		}
		return panel;
	}

	/**
	 * Filters for alarm severity, one column of checkboxes per manager.
	 * The severities to receive are selected by checking the checkboxes.
	 * 
	 * @return panel that contain the alarm severity filter view's
	 */
	private JPanel createTrapSeverityFiltersPanel() {

		// Grid bag layout with severity labels in column 0, managers 1 to 4 in columns 1 to 4, and
		// the "#n" headers in row 0.
		JPanel panel = new JPanel();
		JLabel manager1Label = new JLabel("#1");
		JLabel manager2Label = new JLabel("#2");
		JLabel manager3Label = new JLabel("#3");
		JLabel manager4Label = new JLabel("#4");
		GridBagLayout gridBag = new GridBagLayout();
		GridBagConstraints constraints = new GridBagConstraints();

		panel.setBorder(BorderFactory.createCompoundBorder(
				createTitledBorder(CvText.WITH_SEVERITY)
				,BorderFactory.createEmptyBorder(0, 5, 5, 0)
		));

		panel.setLayout(gridBag);

		//add the label to panel		
		UIUtil.buildConstraints(gridBag, manager1Label, constraints, 1, 0, 1, 1,
				5, 10, 0, GridBagConstraints.HORIZONTAL, 0, GridBagConstraints.WEST);
		panel.add(manager1Label);
		UIUtil.buildConstraints(gridBag, manager2Label, constraints, 2, 0, 1, 1,
				5, 10, 0, GridBagConstraints.HORIZONTAL, 0, GridBagConstraints.WEST);
		panel.add(manager2Label);
		UIUtil.buildConstraints(gridBag, manager3Label, constraints, 3, 0, 1, 1,
				5, 10, 0, GridBagConstraints.HORIZONTAL, 0, GridBagConstraints.WEST);
		panel.add(manager3Label);
		UIUtil.buildConstraints(gridBag, manager4Label, constraints, 4, 0, 1, 1,
				5, 10, 0, GridBagConstraints.HORIZONTAL, 0, GridBagConstraints.WEST);
		panel.add(manager4Label);

		int i = 0;
		// k runs one ahead of i, so label i goes in row i+1 below the headers. With 6 labels, the
		// severities fill rows 1 to 5, the last index 5 puts a separator in row 6, select-all in
		// row 7 and an empty filler label in row 8.
		for (int k = 1; i < severityFilterLabels.length; k++, i++) {
			JLabel l = new JLabel(severityFilterLabels[i]);

			if (i == (severityFilterLabels.length - 1)) {
				JSeparator js = new JSeparator(SwingConstants.HORIZONTAL);
				UIUtil.buildConstraints(gridBag, js, constraints, 0, k, 1, 1, 5,
						20, 7, GridBagConstraints.HORIZONTAL, 2, GridBagConstraints.WEST);

				panel.add(js);
				UIUtil.buildConstraints(gridBag, l, constraints, 0, k + 1, 1, 1,
						5, 20, 7, GridBagConstraints.HORIZONTAL, 0, GridBagConstraints.WEST);

				JLabel dummy = new JLabel();
				UIUtil.buildConstraints(gridBag, dummy, constraints, 0, k + 2, 1,
						1, 5, 10, 7, GridBagConstraints.NONE, 3, GridBagConstraints.CENTER);
				panel.add(dummy);
			} else
				UIUtil.buildConstraints(gridBag, l, constraints, 0, k, 1, 1, 5, 20,
						7, GridBagConstraints.HORIZONTAL, 0, GridBagConstraints.WEST);

			panel.add(l);
		}

		// Four severity columns are built here no matter which severity properties the agent
		// supports.
		String[] managerSeverityProps = new String[] {
				PropertyTable.manager1Severity, PropertyTable.manager2Severity,
				PropertyTable.manager3Severity, PropertyTable.manager4Severity};

		for (int i1 = 0; i1 < managerSeverityProps.length; i1++) {
			AlarmsSeverityPanelView alarmsSeverityPanel = new AlarmsSeverityPanelView(
					managerSeverityProps[i1], win,
					createGeneralOid(managerSeverityProps[i1]));

			this.addView(alarmsSeverityPanel);

			// Checkboxes use the same row arithmetic as the labels. They line up only when
			// getAllCheckBox returns one box per label, in label order, with select-all last.
			JCheckBox[] checkBoxes = alarmsSeverityPanel.getAllCheckBox();

			for (int k = 1, j = 0; j < checkBoxes.length; k++, j++) {
				
				checkBoxes[j].setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
				
				if (j == (checkBoxes.length - 1)) {
					JSeparator js = new JSeparator(SwingConstants.HORIZONTAL);

					// add the separator
					UIUtil.buildConstraints(gridBag, js, constraints, i1 + 1, k, 1, 1,
							5, 10, 7, GridBagConstraints.HORIZONTAL, 2, GridBagConstraints.WEST);
					panel.add(js);
					
					UIUtil.buildConstraints(gridBag, checkBoxes[j], constraints, i1 + 1,
							k + 1, 1, 1, 5, 10, 7,
							GridBagConstraints.HORIZONTAL, 0, GridBagConstraints.CENTER);
					
					// add the dummy
					JLabel dummy = new JLabel();
					UIUtil.buildConstraints(gridBag, dummy, constraints, i1 + 1, k + 2, 1,
							1, 5, 10, 7, GridBagConstraints.NONE, 3, GridBagConstraints.CENTER);
					panel.add(dummy);
				} else
					UIUtil.buildConstraints(gridBag, checkBoxes[j], constraints, i1 + 1,
							k, 1, 1, 5, 10, 7, GridBagConstraints.HORIZONTAL, 0, GridBagConstraints.CENTER);

				panel.add(checkBoxes[j]);
			}
		}

		return panel;
	}

	/**
	 * Filters for alarm types, one column of checkboxes per manager.
	 *   
	 * @return panel that contain the alarm types
	 */
	private JPanel createTrapTypeFiltersPanel() {

		// Same grid bag scheme as the severity panel, with type labels in column 0 and one column
		// per manager. There is no filler row below the last entry.
		JPanel panel = new JPanel();
		JLabel manager1Label = new JLabel("#1");
		JLabel manager2Label = new JLabel("#2");
		JLabel manager3Label = new JLabel("#3");
		GridBagLayout gridBag = new GridBagLayout();
		GridBagConstraints constraints = new GridBagConstraints();

		panel.setBorder(BorderFactory.createCompoundBorder(
				createTitledBorder(CvText.OF_GROUP)
				,BorderFactory.createEmptyBorder(0, 5, 5, 0)
		));

		panel.setLayout(gridBag);
		
		UIUtil.buildConstraints(gridBag, manager1Label, constraints, 1, 0, 1, 1,
				20, 10, 10, GridBagConstraints.HORIZONTAL, 0, GridBagConstraints.CENTER);

		panel.add(manager1Label);
		UIUtil.buildConstraints(gridBag, manager2Label, constraints, 2, 0, 1, 1,
				20, 10, 10, GridBagConstraints.HORIZONTAL, 0, GridBagConstraints.CENTER);
		panel.add(manager2Label);
		UIUtil.buildConstraints(gridBag, manager3Label, constraints, 3, 0, 1, 1,
				20, 10, 10, GridBagConstraints.HORIZONTAL, 0, GridBagConstraints.CENTER);

		panel.add(manager3Label);

		// Exclusive loop bound for the manager columns. 5 gives columns 1 to 4; 4, used without
		// manager 4, gives columns 1 to 3.
		int max = 5; // one past the last manager index
		if (!manager4Exist) {
			max = 4;
		} else {
			JLabel manager4Label = new JLabel("#4");
			UIUtil.buildConstraints(gridBag, manager4Label, constraints, 4, 0, 1, 1,
					20, 10, 10, GridBagConstraints.HORIZONTAL, 0, GridBagConstraints.CENTER);
			panel.add(manager4Label);
		}

		int i = 0;

		// Label i goes in row i+1. With 13 labels, rows 1 to 12 hold groups, row 13 the separator
		// and row 14 select-all; with 10 labels, select-all lands in row 11.
		for (int k = 1; i < typeFilterLabels.length; k++, i++) {
			JLabel l = new JLabel(typeFilterLabels[i]);

			if (i == (typeFilterLabels.length - 1)) {
				JSeparator js = new JSeparator(SwingConstants.HORIZONTAL);
				// add the separator
				UIUtil.buildConstraints(gridBag, js, constraints, 0, k, 1, 1, 20, 10,
						10, GridBagConstraints.HORIZONTAL, 1, GridBagConstraints.WEST);
				panel.add(js);
				
				// add the label
				UIUtil.buildConstraints(gridBag, l, constraints, 0, k + 1, 1, 1, 20,
						10, 5, GridBagConstraints.HORIZONTAL, 0, GridBagConstraints.WEST);
			} else
				UIUtil.buildConstraints(gridBag, l, constraints, 0, k, 1, 1, 20, 10, 5,
						GridBagConstraints.HORIZONTAL, 0, GridBagConstraints.WEST);

			panel.add(l);
		}
		
		for (int i1 = 1; i1 < max; i1++) {
			// The property name is built by appending the manager number, e.g. ManagerTrapFilter +
			// 2, and the same string is used for the OID.
			AlarmsTypePanelView alarmsTypePanel = new AlarmsTypePanelView(PropertyTable.ManagerTrapFilter+i1, 
					win, createGeneralOid(PropertyTable.ManagerTrapFilter +i1 )); 

			this.addView(alarmsTypePanel);

			// Rows line up with the labels only when each manager's view returns one checkbox per
			// type label, in the same order.
			JCheckBox[] checkBoxes = alarmsTypePanel.getAllCheckBox();

			int j = 0;
		
			for (int k = 1; j < checkBoxes.length; k++, j++) {
				checkBoxes[j].setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

				if (j == (checkBoxes.length - 1)) {
					JSeparator js = new JSeparator(SwingConstants.HORIZONTAL);
					UIUtil.buildConstraints(gridBag, js, constraints, i1, k, 1, 1, 20, 10,
							10, GridBagConstraints.HORIZONTAL, 1, GridBagConstraints.CENTER);
					panel.add(js);
					
					UIUtil.buildConstraints(gridBag, checkBoxes[j], constraints, i1, k + 1,
							1, 1, 20, 10, 10, GridBagConstraints.HORIZONTAL, 0, GridBagConstraints.CENTER);
				} else
					UIUtil.buildConstraints(gridBag, checkBoxes[j], constraints, i1, k, 1,
							1, 20, 10, 10, GridBagConstraints.HORIZONTAL, 0, GridBagConstraints.CENTER);

				panel.add(checkBoxes[j]);
			}
		}

		return panel;
	}

	/**
	 * Create configForm (to setComponentValue())
	 */
	@Override
	public void createConfigForm(String key, WinInfo w) {
		// Uses the agent info of the side passed in, not the generalInfo field, so it can run
		// before jbInit has set that field.
		AgentInfo generalInfo = agent.getFirstAgentInfo(w.getThisSide(), 0);
		// Needed here too because the trap option entries below use the names it sets.
		updateMibStrings();

		if (w.getThisSide() == 1) {
			// IP addresses and type filters for managers 1 to 3 are registered only on side 1,
			// matching the views createIPPanel and createTrapTypeFiltersPanel build there.
			configForm.addEntries(w.getThisSide(), new String[] {
					PropertyTable.ManagerIPAddress1,
					PropertyTable.ManagerIPAddress2,
					PropertyTable.ManagerIPAddress3,
					PropertyTable.ManagerTrapFilter1,
					PropertyTable.ManagerTrapFilter2,
					PropertyTable.ManagerTrapFilter3}, generalInfo);

			// Severities 1 to 3 are registered together under manager1Severity support; manager
			// 4's severity has its own test below.
			if (sessionInfo.isPhosphorus() || sessionInfo.isSupportedMib(
					PropertyTable.manager1Severity, generalInfo))
				configForm.addEntries(w.getThisSide(), new String[] {
						PropertyTable.manager1Severity,
						PropertyTable.manager2Severity,
						PropertyTable.manager3Severity }, generalInfo);
			
			// On non-Phosphorus sessions this test is the same one that sets manager4Exist, so
			// these entries match the fourth IP row and type column.
			if (sessionInfo.isPhosphorus() || sessionInfo.isSupportedMib(
					PropertyTable.ManagerIPAddress4, generalInfo) )
				configForm.addEntries(w.getThisSide(),
						new String[] { PropertyTable.ManagerIPAddress4, 
						PropertyTable.ManagerTrapFilter4}, generalInfo);

			if (sessionInfo.isPhosphorus() || sessionInfo.isSupportedMib(
					PropertyTable.manager4Severity, generalInfo) )
				configForm.addEntry(w.getThisSide(),
						PropertyTable.manager4Severity, generalInfo);

			// All four ports are registered under the single manager4TrapPort test, as in
			// createIPPanel.
			if (sessionInfo
					.isSupportedMib(PropertyTable.manager4TrapPort, generalInfo))
				configForm.addEntries(w.getThisSide(), new String[] {
						PropertyTable.manager1TrapPort,
						PropertyTable.manager2TrapPort,
						PropertyTable.manager3TrapPort,
						PropertyTable.manager4TrapPort}, generalInfo);
		}

		// Registered on any side, using the variant names, under the same test that decides
		// whether createTrapOptionPanel is built.
		if (sessionInfo.isPhosphorus() || sessionInfo.isSupportedMib(
				PropertyTable.TrapConfigOption, generalInfo)) {
			configForm.addEntries(w.getThisSide(), new String[] { trapCLLI,
					trapConfigOption }, generalInfo);
			
			if (sessionInfo.isPhosphorus() || sessionInfo.isSupportedMib(
					PropertyTable.TrapHeartBeatPeriod, generalInfo) ) {
				configForm.addEntry(w.getThisSide(), trapHeartBeatPeriod, generalInfo);
			}
		}

		// Side-1-only entry, matching the checkbox condition in createTrapOptionPanel.
		if ((w.getThisSide() == 1) && sessionInfo.isSupportedMib(
				PropertyTable.AddAlarmExtToTraps, generalInfo))
			configForm.addEntry(w.getThisSide(), PropertyTable.AddAlarmExtToTraps, generalInfo);

		// Built last so it wraps the fully populated configForm; the constructor later loads
		// values through it.
		win = new WinComponents(w.getSessionInfo(), key, configForm, this);
	}

	@Override
	public void handleEvent(DRRSEventObject evt) {
		// The base class handles the event first; this window then reacts only to event 26.
		super.handleEvent(evt);
		
		int type = evt.getAction();

		switch (type) {
		// Event 26, registered for in the constructor, closes this window; other actions are
		// ignored here.
		case 26:
			this.disposeWin();
			break;
		default:			
			break;
		}
		
	}
}
