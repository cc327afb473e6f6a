/*
 * Builds a radio configuration window with one threshold panel per radio interface (exceeded and
 * SD thresholds plus current BER) and a link-parameters panel for radio side, link ID and, when
 * available, latency type. updateMibStrings picks the property names held in radioSide, linkID and
 * latencyType from the system type. createConfigForm registers entries and createConfigPanel
 * builds controls from those same names, so the two must stay in step. Once connected, the window
 * polls every 2.5 seconds and closes itself when event 57 or 58 arrives for its own position.
 */
package com.zenrero.viewlayer.win.radiowin;

import com.welveza.agentdata.IOidProperty;
import com.welveza.agentdata.PropertyTable;
import com.welveza.general.SymbolicNames;
import com.welveza.log.CVL;
import com.welveza.nls.NLS;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.DRRSEventObject;
import com.zenrero.viewlayer.gui.OutputMessage;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.tools.LimitTextFieldView;
import com.zenrero.viewlayer.tools.RadioButtonMessageView;
import com.zenrero.viewlayer.win.GeneralConfigWin;
import com.zenrero.viewlayer.win.WinComponents;
import com.zenrero.viewlayer.win.WinInfo;
import com.zenrero.viewlayer.win.mainwin.DRRSSystemFrame;
import com.klg.jclass.util.swing.JCGridLayout;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Show the radio configuration.
 */

public class RadioConfigurationWin extends GeneralConfigWin {
	/**
	 * Starts true and is only lowered in jbInit, so a Phosphorus window keeps the link ID field
	 * unless it is on side 2 or in line-to-line mode.
	 */
	private boolean linkIdSupported = true;
	/**
	 * Property names chosen by updateMibStrings; latencyType stays null whenever latency is not
	 * offered.
	 */
	private String radioSide;
	private String latencyType;
	private String linkID;

	/**
	 * constructor
	 * 
	 */
	public RadioConfigurationWin(WinInfo winInfo) {
		super(winInfo);

		// After calling superclass constructor
		SetHelpChapter(DRRSSystemFrame.RADIO_CONFIG);

		if (sessionInfo.isPhosphorus()) {
			setWinLocation(3);
			SetHelpChapter(DRRSSystemFrame.RADIO_CONFIG);
		}
		// In line-to-line mode the title and help chapter set above are replaced by line-direction
		// ones.
		if (sessionInfo.isLine2Line())// line 2 line
		{
			setWinTitle(NLS.setValues(CvText.ELEMENT_DIRECTION, SymbolicNames.LINE1));
			SetHelpChapter(CvText.LINE1_DIRECTION);
		}

		try {
			if (isConnect()) {
				// Must run before jbInit, because jbInit reads linkID and createConfigPanel reads
				// latencyType.
				updateMibStrings();
				// set poller sleep time to 2.5 seconds
				win.setSleepTime(2500);
				// Create the layout
				jbInit();
				// carrier attach/detach events close this window
				sessionInfo.addEventListener(this, new int[] { 58, 57 });

				// Start Poller
				win.startPoller();
				// Runs after jbInit so security applies to views that already exist.
				setSecurity(DRRSSystemFrame.RADIO_CONFIG);
				win.setComponentValue();
			}
		} catch (Exception e) {
			// Any failure is only logged, and the window keeps whatever layout was built before
			// the exception.
			CVL.error("Error initializing AdmConfigurationWin", e);
		}
	}

	private void updateMibStrings() {
		if (sessionInfo.isPhosphorus()) {
			boolean latencySupported = false;

			// Latency is considered only at positions 3 and 4, each checked against its own "not
			// supported" feature flag; any other position leaves latencySupported false.
			if ((winInfo.getPos() == 3)) {
				latencySupported = !sessionInfo.isSupportedFeature("Left Drawer modem latency Not support");
			}
			if ((winInfo.getPos() == 4)) {
				latencySupported = !sessionInfo.isSupportedFeature("Right Drawer modem latency Not support");
			}
			radioSide = PropertyTable.phosRadioSide;
			AgentInfo generalInfo = agent.getFirstAgentInfo(winInfo.getThisSide(), winInfo.getPos(), 0);
			// Both the MIB and the feature must allow latency; otherwise null hides the latency
			// row and skips its form entry.
			if (sessionInfo.isSupportedMib(PropertyTable.MdmCfgLatencyType, generalInfo) && latencySupported)
				latencyType = PropertyTable.MdmCfgLatencyType;
			else
				latencyType = null;
			linkID = PropertyTable.phosLinkID;

			// When the position has a modem/mux separation object, the modem link ID and radio
			// side properties replace the Phosphorus ones chosen above.
			if (sessionInfo.getModemMuxSeparationObject(winInfo.getPos()) != null) {
				linkID = PropertyTable.modemLinkID;
				radioSide = PropertyTable.modemRadioSide;
			}
		} else {
			radioSide = PropertyTable.radioSide;
			latencyType = null;
			linkID = PropertyTable.LinkID;
		}
	}

	/**
	 * Creates the window components.
	 * 
	 * @exception Exception
	 *                Unable to create the window.
	 */

	private void jbInit() throws Exception {
		// Outside Phosphorus, the link ID field appears only if the local general MIB supports it.
		if (!sessionInfo.isPhosphorus()) {
			linkIdSupported = sessionInfo.isSupportedLocalGenMib(linkID);
		}
		//line 2 line, line disabled - the terminal not support LinkID
		if((winInfo.getThisSide() == 2) || sessionInfo.isLine2Line())
		{
			linkIdSupported = false;
		}
		JPanel p1 = null;
		JPanel p2 = null;
		Vector radioInterfaces = agent.getAllInterfaceInfo(winInfo.getThisSide(), winInfo.getPos(), 2);
		if (!sessionInfo.isLine2Line())//not line 2 line
		{
			for (int i = 0; i < radioInterfaces.size(); i++) {
				AgentInfo radioInfo = (AgentInfo) radioInterfaces.get(i);
				String element = SymbolicNames.RADIO;
				// With more than one radio each title is numbered, so indices 0 and 1 are shown as
				// 1 and 2; a single radio uses the plain radio name.
				if (radioInterfaces.size() > 1) {
					Vector nlsVec = new Vector();
					nlsVec.add(SymbolicNames.RADIO);
					nlsVec.add(String.valueOf(i + 1));
					element = NLS.setValues(CvText.ELEMENT_NUM, nlsVec);
				}
				String title = NLS.setValues(CvText.ELEMENT_THRESHOLDS, element);
				JPanel p = createEXCSDPanel(title, PropertyTable.excThresh, PropertyTable.sdThresh, PropertyTable.BERCurr, createOid(PropertyTable.excThresh, radioInfo), createOid(PropertyTable.sdThresh, radioInfo),
						createOid(PropertyTable.BERCurr, radioInfo));
				// Only the panels for indices 0 and 1 are kept for placement.
				if (i == 0) {
					p1 = p;
				}
				if (i == 1) {
					p2 = p;
				}
			}

		}
		JPanel mainPanel = createMainPanel();
		JPanel configPanel = createConfigPanel();
		mainPanel.setLayout(new BorderLayout(0, 5));
		String configPanelPlace = BorderLayout.EAST;
		// Layout example: one radio puts its panel in CENTER with config at EAST, and two radios
		// go WEST and EAST with config moved to SOUTH.
		if (p1 != null) {
			if (p2 == null) {
				mainPanel.add(p1, BorderLayout.CENTER);
			} else {
				mainPanel.add(p1, BorderLayout.WEST);
			}
		}
		if (p2 != null) {
			if (p1 == null) {
				mainPanel.add(p2, BorderLayout.CENTER);
			} else {
				mainPanel.add(p2, BorderLayout.EAST);
			}
			configPanelPlace = BorderLayout.SOUTH;
		}
		// With no threshold panels, including every line-to-line window, the config panel takes
		// CENTER.
		if (sessionInfo.isLine2Line() || ((p1 == null) && (p2 == null))) {
			configPanelPlace = BorderLayout.CENTER;
		}
		// createConfigPanel returns null when it has nothing to show, and nothing is added in that
		// case.
		if (configPanel != null) {
			mainPanel.add(configPanel, configPanelPlace);
		}
		win.addNotifyEvents(new DRRSEventObject(null, this.getName(), 1));
		pack();
	}

        /**
         * Reload Radio Link Properties
         */
	@Override
	public void createConfigForm(String key, WinInfo winInfo) {
		// Refreshes the names so the entries added here match the controls createConfigPanel
		// builds.
		updateMibStrings();
		AgentInfo generalInfo = agent.getFirstAgentInfo(winInfo.getThisSide(), winInfo.getPos(), 0);
		Vector radioInterfaces = agent.getAllInterfaceInfo(winInfo.getThisSide(), winInfo.getPos(), 2);
		if (!(winInfo.getSessionInfo().isLine2Line())) //not line 2 line
		{
			for (int i = 0; i < radioInterfaces.size(); i++) {
				AgentInfo radioInfo = (AgentInfo) radioInterfaces.get(i);
				addRadioThreshProp(configForm, radioInfo);
			}
		}
		if (sessionInfo.isADM() || sessionInfo.isPhosphorus()) {
			configForm.addEntry(winInfo.getThisSide(), radioSide, generalInfo);
		}
		// Equivalent to Phosphorus, or to a non-Phosphorus system whose local general MIB supports
		// the link ID.
		if (sessionInfo.isPhosphorus() || (!sessionInfo.isPhosphorus() && sessionInfo.isSupportedLocalGenMib(linkID))) {
			configForm.addEntry(winInfo.getThisSide(), linkID, generalInfo);
		}
		if (latencyType != null) {
			IOidProperty prop = configForm.addEntry(winInfo.getThisSide(), latencyType, generalInfo);
			// Priority LAST gives the latency entry a lower precedence than the other entries.
			prop.setPriority(IOidProperty.PRIORITY.LAST);
		}
		// Only Avalon N+1 configurations add the hitless receiver status entry.
		if (sessionInfo.isAvalon() && sessionInfo.getAvalonFloor().isNplus1Config()) {
			AgentInfo hitlessInfo = agent.getFirstAgentInfo(winInfo.getThisSide(), winInfo.getPos(), 0);
			configForm.addEntries(winInfo.getThisSide(), new String[] { PropertyTable.HitLessReceiverStatus }, hitlessInfo);
			SessionInfo primeSession = winInfo.getClient().getPrime();
			// A protecting carrier also reads the protected link's receive status from the prime
			// session's agent, and error code 100 from that read is ignored.
			if (primeSession != null && sessionInfo.getAvalonFloor().isProtecting(sessionInfo.getCarrierId(winInfo.getPos()))) {
				AgentInfo primeAgentInfo = primeSession.getAgent().getFirstAgentInfo(winInfo.getThisSide(), 0);
				IOidProperty p = configForm.addEntry(winInfo.getThisSide(), PropertyTable.protectingProtectedLinkRx, primeAgentInfo);
				p.setErrorToIgnore(new byte[] { (byte) 100 });
			}
		}
		// Rebuilds win from the finished form; the views, poller and sleep time used in the
		// constructor all act on this object.
		win = new WinComponents(winInfo.getSessionInfo(), key, configForm, this);
	}

	/**
	 * Create the configuration panel.
	 */
	public JPanel createConfigPanel() {
		//not display this panel if dont support linkId and not ADM system
		if (!sessionInfo.isADM() && !linkIdSupported) {
			// Returning null makes jbInit skip the config panel altogether.
			return null;
		}
		JPanel p;
		// Each row is a label and control pair: ADM or Phosphorus uses 2 rows (side, link ID), or
		// 3 with latency; line-to-line uses a single 1x3 row; other systems use one row for the
		// link ID.
		if (sessionInfo.isADM() || sessionInfo.isPhosphorus()) {
			if (sessionInfo.isLine2Line()) {
				p = new JPanel(new JCGridLayout(1, 3, 10, 5));
			} else {
				if (latencyType == null) {
					p = new JPanel(new JCGridLayout(2, 2, 5, 5));
				} else {
					p = new JPanel(new JCGridLayout(3, 2, 5, 5));
				}
			}
		} else {
			p = new JPanel(new JCGridLayout(1, 2, 5, 5));
		}
		if (sessionInfo.isLine2Line())//Line2Line
		{
			p.setBorder(createDefaultBorder());
		}
		else{
			p.setBorder(createTitledBorder(CvText.LINK_PARAMETERS));
		}
		AgentInfo generalInfo = agent.getFirstAgentInfo(winInfo.getThisSide(), winInfo.getPos(), 0);
		//radio side
		if (sessionInfo.isADM() || sessionInfo.isPhosphorus()) {
			JPanel pDirect = new JPanel(new JCGridLayout(1, 2, 0, 0));
			JLabel radioSideLabel = new JLabel(PropertyTable.radioSide);
			if (sessionInfo.isLine2Line()) {
				radioSideLabel.setText(NLS.setValues(CvText.ELEMENT_DIRECTION, SymbolicNames.LINE1));
			}
			JRadioButton rbDirectE = new JRadioButton(SymbolicNames.EAST);
			JRadioButton rbDirectW = new JRadioButton(SymbolicNames.WEST);
			p.add(radioSideLabel);
			pDirect.add(rbDirectW);
			pDirect.add(rbDirectE);
			ButtonGroup gbDirect = new ButtonGroup();
			gbDirect.add(rbDirectW);
			gbDirect.add(rbDirectE);
			String message = null;
			// Only ADM gets a confirmation message; Phosphorus passes null.
			if (sessionInfo.isADM()) {
				message = OutputMessage.VC_CONFIG_RADIO_DIRECT_MESSAGE;
				if (sessionInfo.isLine2Line()) {
					message = OutputMessage.VC_CONFIG_LINE_DIRECT_MESSAGE;
				}
				if (sessionInfo.isADM()) {
					message += "\n" + OutputMessage.CONFIGURED_TRAILS_ERASE;
				}
				message += "\n" + CvText.WISH_CONT_QUESTION;
			}

			// Binds the West and East buttons to the radioSide OID, so selecting a button writes
			// its symbolic value.
			RadioButtonMessageView radioButtonView = new RadioButtonMessageView(PropertyTable.radioSide, win, createOid(radioSide, generalInfo), new Object[][] { { rbDirectW, SymbolicNames.WEST },
					{ rbDirectE, SymbolicNames.EAST } }, this, message, 1);
			addView(radioButtonView);
			p.add(pDirect);
		}

		if (linkIdSupported) {
			JLabel linkIDLabel = new JLabel(PropertyTable.LinkID);
			// Link ID entry is limited to the range 1 to 65535.
			LimitTextFieldView linkIDField = new LimitTextFieldView(PropertyTable.LinkID, win, createOid(linkID, generalInfo), 5, new Integer(1), new Integer(65535),
					4, true);
			addView(linkIDField);
			p.add(linkIDLabel);
			p.add(linkIDField);
			linkIDField.setColumns(14);
		}

		if (latencyType != null) {
			JPanel pLatency = new JPanel(new JCGridLayout(1, 2, 0, 0));
			JLabel latencyLabel = new JLabel(PropertyTable.MdmCfgLatencyType);
			JRadioButton rbLow = new JRadioButton(SymbolicNames.LOW);
			JRadioButton rbHigh = new JRadioButton(SymbolicNames.HIGH);
			p.add(latencyLabel);
			pLatency.add(rbLow);
			pLatency.add(rbHigh);
			ButtonGroup gblatency = new ButtonGroup();
			gblatency.add(rbLow);
			gblatency.add(rbHigh);
			// Changing latency warns that the drawer will reset and asks for confirmation, quoting
			// the property name.
			String message = NLS.setValues(CvText.RESET_DRAWER_WARNING, "\"" + latencyType + "\"");
			message += "\n" + NLS.setValues(CvText.WISH_CHANGE_QUESTION, "\"" + latencyType + "\"");
			RadioButtonMessageView radioButtonView = new RadioButtonMessageView(latencyType, win, createOid(latencyType, generalInfo), new Object[][] { { rbLow, SymbolicNames.LOW },
					{ rbHigh, SymbolicNames.HIGH } }, this, message, 1);
			addView(radioButtonView);
			p.add(pLatency);
		}
		return p;
	}

       /**
        * not needed for this window
        */
	@Override
	public AgentInfo getLineId() {
		// Always null, because no line entry is needed here.
		return null;
	}

	/**
	 * @param event
	 */
	@Override
	public void handleEvent(DRRSEventObject event) {
		super.handleEvent(event);// must execute
		int type = event.getAction();
		switch (type) {
		case 57:
		case 58:
			// The event source carries the carrier position, and only the window at that position
			// closes.
			Integer eventPos = (Integer) event.getSource();
			if (eventPos.intValue() == winInfo.getPos()) {
				disposeWin();
			}
			break;

		default:
			break;
		}
	}
}
