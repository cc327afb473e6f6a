/*
 * Builds and runs the ACM configuration window for one position. When connected, it lays out the
 * operation-mode combo and the current Tx and Rx constellation readouts, registers each as a view,
 * and starts polling through the AcmWinComponents that createConfigForm stores in win. When the
 * session reports adaptive support for the position, it also adds Adaptive and Fixed radio
 * buttons, the maximum-constellation combo and, if an interface entry is found, the
 * mute-on-minimum combo. getField and getOid give AcmWinComponents those combos and their OIDs so
 * it can check and order max and min writes. An event of type 57 or 58 for this position closes
 * the window.
 */
package com.zenrero.viewlayer.win.oduwin.acmwin;

import com.welveza.agentdata.PropertyTable;
import com.welveza.general.SymbolicNames;
import com.welveza.log.CVL;
import com.zenrero.viewlayer.gui.DRRSEventObject;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.win.Win;
import com.zenrero.viewlayer.win.WinInfo;
import com.zenrero.viewlayer.win.mainwin.DRRSSystemFrame;
import com.klg.jclass.util.swing.JCGridLayout;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;

/**
 * Create a Acm frame.
 */

public class AcmWin extends Win {

	/**
	 * Stays null unless adaptive support is on; AcmWinComponents reads it through getField.
	 */
	private JComboBoxAcmAdaptiveView maxConsField = null;
	/**
	 * Also stays null when no interface entry is found, so every caller must check it for null.
	 */
	private JComboBoxAcmAdaptiveView minConsField = null;



	public AcmWin(WinInfo winInfo) {
		super(winInfo);
		this.setWinLocation(3);
		try {
			// When not connected, no layout, listener or poller is set up.
			if (isConnect()) {
				jbInit();
				// Subscribes to event types 57 and 58, which handleEvent uses to close the window.
				sessionInfo.addEventListener(this, new int[] {
					57,
					58 });

				this.setSecurity(DRRSSystemFrame.CODE_MODULATION_TITLE);
					// win is the AcmWinComponents assigned in createConfigForm, so that method
					// must have run by now or this call fails on null.
					win.setComponentValue();
		            win.startPoller();
			}
		} catch (Exception e) {
			// Any failure during setup is only logged, and the window is left as far as it got.
			CVL.error("Error initializing MultiRateMultiConsWin", e);
		}
	}

	// Component initialization
	private void jbInit() throws Exception {
		JPanel mainPanel = createMainPanel();
		mainPanel.setLayout(new BorderLayout(1, 1));

		JPanel panel = null;
		panel = createPanel();

		mainPanel.add(panel, BorderLayout.CENTER);
		this.pack();
	}

	private JPanel createPanel() {

		JPanel panel = new JPanel();
        // The six rows hold the Adaptive radio row, the max/min panel and the Fixed radio row in
        // adaptive mode, then the mode panel, a separator and the current readouts; without
        // adaptive support only the last three rows are added.
        panel.setLayout(new JCGridLayout(6, 1, 5, 0));
        panel.setBorder(createTitledBorder(DRRSSystemFrame.CODE_MODULATION_TITLE));

        JPanel panelMaxMin = null;
		if (isAdaptiveSupport()){
			panelMaxMin = new JPanel(new JCGridLayout(2, 2, 5, 5));
			panelMaxMin.setBorder(BorderFactory.createEmptyBorder(0, 20, 0, 0));
		}
		JPanel panelFixMode = new JPanel();
		panelFixMode.setLayout(new BorderLayout(1, 2));
		// The larger left inset indents the mode combo under the Fixed radio button when that
		// button is shown.
		if (isAdaptiveSupport())
			panelFixMode.setBorder(BorderFactory.createEmptyBorder(0,25, 10, 5));
		else
			panelFixMode.setBorder(BorderFactory.createEmptyBorder(0, 5, 10, 5));


		JPanel panelCurr =  new JPanel();
		panelCurr.setLayout(new JCGridLayout(2, 1, 5, 5));
		panelCurr.setBorder(BorderFactory.createEmptyBorder(10, 0, 10, 0));

		// This first agent info for the side and position supplies the OIDs of the mode, maximum
		// and current constellation properties.
		AgentInfo info = agent.getFirstAgentInfo(winInfo.getThisSide(), winInfo.getPos(), 0);

		AgentInfo gbeInfo = null;
		JRadioButton rb1 = null;
		JRadioButton rb2 = null;
		JLabel maxConsLabel = null;
		JLabel minConsLabel = null;
		JPanel rb1Panel = new JPanel(new JCGridLayout(1, 1, 0, 0));
		JPanel rb2Panel = new JPanel(new JCGridLayout(1, 1, 0, 0));

		if (isAdaptiveSupport()){
			// Only the first interface entry is used; an empty result leaves gbeInfo null, and
			// then the min combo is never created.
			Vector v = agent.getAllInterfaceInfo(winInfo.getThisSide(), winInfo.getPos(), 21);
			if (!v.isEmpty())
				gbeInfo = (AgentInfo)v.get(0);

			rb1 = new JRadioButton(SymbolicNames.ADAPTIVE);
			rb2 = new JRadioButton(SymbolicNames.FIXED);

			rb1Panel.add(rb1);
			rb2Panel.add(rb2);
			// The group makes Adaptive and Fixed mutually exclusive.
			ButtonGroup gb = new ButtonGroup();
			gb.add(rb1);
			gb.add(rb2);

			maxConsLabel = new JLabel(PropertyTable.MdmCfgXAcmMaximumConstellation);
			// The combo also gets the mode OID, so it can enable itself only while the agent
			// reports adaptive mode.
			maxConsField = new JComboBoxAcmAdaptiveView(PropertyTable.MdmCfgXAcmMaximumConstellation, win, winInfo.getPos(),
			           createOid(PropertyTable.MdmCfgXAcmMaximumConstellation, info), maxConsLabel, createOid(PropertyTable.MdmCfgXAcmOperationMode, info));

			panelMaxMin.add(maxConsLabel);
			addView(maxConsField);
			panelMaxMin.add(maxConsField);

			if (gbeInfo != null) {
				minConsLabel = new JLabel(PropertyTable.GigabitEthernetCfgAcmMuteOnMinConstellation);
				minConsField = new JComboBoxAcmAdaptiveView(PropertyTable.GigabitEthernetCfgAcmMuteOnMinConstellation, win, winInfo.getPos(),
						createOid(PropertyTable.GigabitEthernetCfgAcmMuteOnMinConstellation, gbeInfo), minConsLabel, createOid(PropertyTable.MdmCfgXAcmOperationMode, info));
				panelMaxMin.add(minConsLabel, BorderLayout.WEST);
				addView(minConsField);
				panelMaxMin.add(minConsField, BorderLayout.EAST);
			}
		}

		JLabel acmModeLabel = new JLabel(PropertyTable.MdmCfgXAcmOperationMode);
		JComboBoxAcmModeView acmModeField = new JComboBoxAcmModeView(PropertyTable.MdmCfgXAcmOperationMode, win, winInfo.getPos(),
		           createOid(PropertyTable.MdmCfgXAcmOperationMode, info), acmModeLabel);
		panelFixMode.add(acmModeLabel, BorderLayout.WEST);
		this.addView(acmModeField);
		panelFixMode.add(acmModeField, BorderLayout.EAST);

		if (isAdaptiveSupport()){
			// One view binds the radio buttons to every mode-dependent control; minConsLabel and
			// minConsField are passed even when they are null.
			RadioButtonAcmModeView radioAcmMode = new RadioButtonAcmModeView("AcmMode", win, 	// name
					createOid(PropertyTable.MdmCfgXAcmOperationMode, info), rb1, rb2, maxConsLabel, maxConsField,
							minConsLabel, minConsField, acmModeLabel, acmModeField);
			this.addView(radioAcmMode);
		}

		JLabelCurrConsView currTxConsLabelView = new JLabelCurrConsView(PropertyTable.modemTxConstellation, win, createOid(PropertyTable.modemTxConstellation, info));
		addView(currTxConsLabelView);
		// Only the two current-constellation labels are registered as poller components; the
		// editable views are not.
		putPollerComponent(currTxConsLabelView);
		panelCurr.add(currTxConsLabelView);

		JLabelCurrConsView currRxConsLabelView = new JLabelCurrConsView(PropertyTable.modemRxConstellation, win, createOid(PropertyTable.modemRxConstellation, info));
		addView(currRxConsLabelView);
		putPollerComponent(currRxConsLabelView);
		panelCurr.add(currRxConsLabelView);

		if (isAdaptiveSupport()) {
	        panel.add(rb1Panel);
	        panel.add(panelMaxMin);
	        panel.add(rb2Panel);
		}
        panel.add(panelFixMode);
        panel.add(new JSeparator());
        panel.add(panelCurr);

		return panel;
	}

	/**
	 * Position 3 checks the left-drawer feature name, and every other position checks the
	 * right-drawer one.
	 */
	public boolean isAdaptiveSupport(){
		int pos = winInfo.getPos();
		SessionInfo sessionInfo = this.sessionInfo;
		if (pos ==  3)
			return this.sessionInfo.isSupportedFeature("Left drawer ACM Adaptive Support");
		else
			return this.sessionInfo.isSupportedFeature("Right drawer ACM Adaptive Support");
	}

	/**
	 * Looks up a combo by property name; any other id gives null.
	 */
	protected JComboBoxAcmAdaptiveView getField(String id) {
		if (id.equals(PropertyTable.MdmCfgXAcmMaximumConstellation))
			return maxConsField;
		else if (id.equals(PropertyTable.GigabitEthernetCfgAcmMuteOnMinConstellation))
			return minConsField;
		else
			return null;
	}

	/**
	 * Rebuilds each OID the same way createPanel does, so AcmWinComponents can match the keys of
	 * outgoing properties. The min OID is null without adaptive support or an interface entry, and
	 * unknown ids also give null.
	 */
	protected String getOid(String id) {
		if (id.equals(PropertyTable.MdmCfgXAcmMaximumConstellation)) {
			AgentInfo info = agent.getFirstAgentInfo(winInfo.getThisSide(), winInfo.getPos(), 0);
			return createOid(PropertyTable.MdmCfgXAcmMaximumConstellation, info);
		}
		else if (id.equals(PropertyTable.GigabitEthernetCfgAcmMuteOnMinConstellation)) {
			AgentInfo gbeInfo = null;
			if (isAdaptiveSupport()){
				Vector v = agent.getAllInterfaceInfo(winInfo.getThisSide(), winInfo.getPos(), 21);
				if (!v.isEmpty())
					gbeInfo = (AgentInfo)v.get(0);
			}
			if (gbeInfo != null)
				return createOid(PropertyTable.GigabitEthernetCfgAcmMuteOnMinConstellation, gbeInfo);
		}
		return null;
	}

	/**
	 * Closes this window when an event of type 57 or 58 arrives
	 * for the position this window shows.
	 */
	public void handleEvent(DRRSEventObject e) {
		super.handleEvent(e);
		int type = e.getAction();
		switch (type) {
			case 57:
			case 58:
				// The source is cast to an Integer position, so a source of any other type would
				// throw ClassCastException here.
				Integer eventPos = (Integer)e.getSource();
				if (eventPos.intValue() == winInfo.getPos()) {
					disposeWin();
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Registers the four modem values, the three-column ACM table that createList reads, and the
	 * mute-on-minimum value when an interface entry exists. That last check is made here without
	 * the adaptive-support test that createPanel and getOid use.
	 */
	public void createConfigForm(String key, WinInfo winInfo){
		AgentInfo info = agent.getFirstAgentInfo(winInfo.getThisSide(), winInfo.getPos(), 0);
		configForm.addEntries(winInfo.getThisSide(),
				new String[]
				{PropertyTable.MdmCfgXAcmOperationMode,
				 PropertyTable.MdmCfgXAcmMaximumConstellation,
				 PropertyTable.modemTxConstellation,
				 PropertyTable.modemRxConstellation
				                      },
		                      info);
		configForm.addTableEntry(sessionInfo.getAgentIP(), new String[] {
				PropertyTable.AcmQamId,
				PropertyTable.AcmRoundedThroughput,
				PropertyTable.AcmSupportedThroughput
				}, winInfo.getPos());

		AgentInfo gbeInfo = null;
		Vector v = agent.getAllInterfaceInfo(winInfo.getThisSide(), winInfo.getPos(), 21);
		if (!v.isEmpty())
			gbeInfo = (AgentInfo)v.get(0);
		if (gbeInfo != null)
	        configForm.addEntries(winInfo.getThisSide(),
	                new String[]
	                {
	                 PropertyTable.GigabitEthernetCfgAcmMuteOnMinConstellation,
	                                      },
	                              gbeInfo);

		  // Replaces win with a new components object tied to this configForm and this window.
		  win = new AcmWinComponents(winInfo.getSessionInfo(), key, configForm, this);
	}
}
