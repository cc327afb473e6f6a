/*
 * Shows the IDU-to-RFU and RFU-to-IDU FSK error counters and the cable attenuation data, current
 * values beside saved ones, with a button that clears the counters and one that saves the current
 * cable data. createConfigForm registers the properties these panels read and creates win; jbInit
 * then builds the cable panel above the FSK panel. Every displayed value is passed to addView and
 * putPollerComponent, and each button gets the OIDs and views it acts on. Events of types 79 and
 * 80 whose source names this window's position trigger a refresh.
 */
package com.zenrero.viewlayer.win.prbswin;

import com.welveza.agentdata.PropertyTable;
import com.welveza.general.SymbolicNames;
import com.welveza.gui.UIUtil;
import com.zenrero.viewlayer.gui.DRRSEventObject;
import com.zenrero.viewlayer.gui.OutputMessage;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.tools.DatePanelView;
import com.zenrero.viewlayer.tools.JButtonView;
import com.zenrero.viewlayer.tools.JScrollBarView;
import com.zenrero.viewlayer.tools.JTextFieldView;
import com.zenrero.viewlayer.tools.LongPositiveTextFieldView;
import com.zenrero.viewlayer.tools.View;
import com.zenrero.viewlayer.win.WinComponents;
import com.zenrero.viewlayer.win.WinInfo;
import com.zenrero.viewlayer.win.loopwin.ClearCommandButtonView;
import com.zenrero.viewlayer.win.mainwin.DRRSSystemText;
import com.zenrero.viewlayer.win.testwin.TestWin;
import com.klg.jclass.util.swing.JCGridLayout;

import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The IDU/RFU Communication Errors window.
 * This window displays statistics related to FSK communication between the
 * IDU and RFU Units.
 *
 */

public class FSKStatWin
	extends TestWin  {


	private JScrollBarView timeoutScroll = null;
	/**
	 * Confirmation text handed to the Clear Counters button; the Save Data button gets null
	 * instead.
	 */
	public static final String warningMessage =  OutputMessage.CLEAR_FSK_COUNTERS;
	/**
	 * Create the window.
	 */
	public FSKStatWin(WinInfo winInfo) throws Exception {
		super(winInfo, DRRSSystemText.IDU_RFU_CABLE_MONITORING);
		// Subscribes to the two event types that handleEvent acts on; other types reach only the
		// superclass handler.
		sessionInfo.addEventListener(this, new int[] {79, 80});
		win.setSleepTime(1000);
		pack();
	}

	/**
	 * Create the window.
	*/
	@Override
	public void jbInit() throws Exception {
		JPanel mainPanel = createMainPanel(new String[]{REFRESH, CLOSE,HELP});
		JPanel panel;

		mainPanel.setLayout(new JCGridLayout(2, 0));
		// The same lookup as generalInfo in createConfigForm, so most view OIDs built from it
		// match entries registered there.
		AgentInfo agentInfo = agent.getFirstAgentInfo(1, winInfo.getPos(), 0);
		panel = createCablePanel(agentInfo);
		mainPanel.add(panel);
		panel = createFSKPanel(agentInfo);
		mainPanel.add(panel);
	}


	/**
	 * Create a panel for displaying FSK Statistics.
	 * @param  agentInfo   agent information for the namable
	 */
	public JPanel createFSKPanel(AgentInfo agentInfo) {

		JPanel testPanel = null;

		// Three rows of two cells: two label/value pairs, then the clear button alone in the fifth
		// cell.
		testPanel = new JPanel(new JCGridLayout(3, 2, 5, 5));
		JLabel IDURFU  = new JLabel(PropertyTable.iduToRFUFSKErrors);
		JLabel RFUIDU  = new JLabel(PropertyTable.rfuToIduFSKErrors);
		LongPositiveTextFieldView t = new LongPositiveTextFieldView(PropertyTable.iduToRFUFSKErrors, win, createOid(PropertyTable.iduToRFUFSKErrors, agentInfo));
		addView(t);
		putComponent(t,  true, false);
		// Each counter goes through addView, putComponent and putPollerComponent, the sequence
		// every text value in this window follows.
		putPollerComponent(t);
		t.setEnableView(false);
		t.setColumns(10);
		LongPositiveTextFieldView c = new LongPositiveTextFieldView(PropertyTable.rfuToIduFSKErrors, win, createOid(PropertyTable.rfuToIduFSKErrors, agentInfo));
		addView(c);
		putComponent(c,  true, false);
		putPollerComponent(c);
		c.setEnableView(false);
		c.setColumns(12);
		// The clear button receives the OIDs of both counters and, separately, both counter views,
		// together with warningMessage.
		Vector<String> v = new Vector<String>();
		v.add(createOid(PropertyTable.iduToRFUFSKErrors, agentInfo));
		v.add(createOid(PropertyTable.rfuToIduFSKErrors, agentInfo));
		Vector<View> views = new Vector<View>();
		views.add(t);
		views.add(c);
		JButtonView b = new ClearCommandButtonView(PropertyTable.clearFSKCounters, win,
													createOid(PropertyTable.clearFSKCounters, agentInfo),
													"Clear Counters" , SymbolicNames.CLEAR, views, v, warningMessage, null);
		addView(b);

		testPanel.add(IDURFU);
		testPanel.add(t);
		testPanel.add(RFUIDU);
		testPanel.add(c);
		testPanel.add(b);
		testPanel.setBorder(UIUtil.createCompoundBorder("IDU-RFU Communication Errors", 0, 0, 0, 0));
		return testPanel;
	}


	/**
	 * Create a panel for displaying cable statistics.
	 * @param  agentInfo   agent information for the namable
	 */
	public JPanel createCablePanel(AgentInfo agentInfo) {

		JPanel testPanel = null;


		// One row of two cells: current values on the left, saved values on the right.
		testPanel = new JPanel(new JCGridLayout(1, 2, 0, 0));
		// The current grid has four rows because it also holds the Save Data button after its
		// three label/value pairs; the saved grid needs only three.
		JPanel current = new JPanel(new JCGridLayout(4, 2, 5, 5));
		JPanel saved   = new JPanel(new JCGridLayout(3, 2, 5, 5));

		JLabel currentVal  = new JLabel(PropertyTable.cableAttenuationValue);
		JLabel savedVal    = new JLabel(PropertyTable.cableAttenuationValue);
		JLabel currentSerial  = new JLabel("RFU Serial Number");
		JLabel savedSerial    = new JLabel("RFU Serial Number");
		JLabel currentTime  = new JLabel("Time Stamp");
		JLabel savedTime    = new JLabel("Time Stamp");

		LongPositiveTextFieldView currentValView = new LongPositiveTextFieldView(PropertyTable.cableAttenuationValue, win, createOid(PropertyTable.cableAttenuationValue, agentInfo));
		addView(currentValView);
		putComponent(currentValView,  true, false);
		putPollerComponent(currentValView);
		currentValView.setEnableView(false);
		currentValView.setColumns(10);
		LongPositiveTextFieldView savedValView = new LongPositiveTextFieldView(PropertyTable.savedCableAttenuationValue, win, createOid(PropertyTable.savedCableAttenuationValue, agentInfo));
		addView(savedValView);
		putComponent(savedValView,  true, false);
		putPollerComponent(savedValView);
		savedValView.setEnableView(false);
		savedValView.setColumns(10);

		JTextFieldView currentSerialView = new JTextFieldView(PropertyTable.phosODURFUSerialNumber, win, createOid(PropertyTable.phosODURFUSerialNumber, agentInfo), false);
		addView(currentSerialView);
		putComponent(currentSerialView,  true, false);
		putPollerComponent(currentSerialView);
		currentSerialView.setEnableView(false);
		currentSerialView.setColumns(10);

		JTextFieldView savedSerialView = new JTextFieldView(PropertyTable.savedOduSerialNumber, win, createOid(PropertyTable.savedOduSerialNumber, agentInfo), false);
		addView(savedSerialView);
		putComponent(savedSerialView,  true, false);
		putPollerComponent(savedSerialView);
		savedSerialView.setEnableView(false);
		savedSerialView.setColumns(10);


		DatePanelView timePanel = null;
		String date = createGeneralOid(PropertyTable.RealTimeandDate);
		// When the local general MIB supports serverIP, the date panel also gets the serverIP OID;
		// otherwise it gets null. The live clock OID is a general one, not built from agentInfo.
		if (sessionInfo.isSupportedLocalGenMib(PropertyTable.serverIP)) 
			timePanel = new DatePanelView(this, PropertyTable.RealTimeandDate, win, createGeneralOid(PropertyTable.RealTimeandDate), createGeneralOid(PropertyTable.serverIP), false);
		else {
			timePanel = new DatePanelView(this, PropertyTable.RealTimeandDate, win, createGeneralOid(PropertyTable.RealTimeandDate), null,  false);

		}

		// The date panels are polled but, unlike the text fields, never passed to putComponent.
		addView(timePanel);
		putPollerComponent(timePanel);


		DatePanelView savedTimeView  = null;
		// Unlike the live clock, the saved time stamp OID is built from agentInfo, and its panel
		// gets true as the final argument where the live one gets false.
		date = createOid(PropertyTable.savedTimeStamp, agentInfo);
		if (sessionInfo.isSupportedLocalGenMib(PropertyTable.serverIP)) 
			savedTimeView = new DatePanelView(this, PropertyTable.savedTimeStamp, win, date, createGeneralOid(PropertyTable.serverIP), true);
		else
			savedTimeView = new DatePanelView(this, PropertyTable.savedTimeStamp, win, date, null,  true);
		addView(savedTimeView);
		putPollerComponent(savedTimeView);


		// Save Data is given the OIDs of all six values shown in this panel and the six views,
		// with null where the clear button gets its warning text.
		Vector<String> v = new Vector<String>();
		v.add(createOid(PropertyTable.cableAttenuationValue, agentInfo));
		v.add(createOid(PropertyTable.savedOduSerialNumber, agentInfo));
		v.add(createOid(PropertyTable.savedCableAttenuationValue, agentInfo));
		v.add(createOid(PropertyTable.savedTimeStamp, agentInfo));
		v.add(createOid(PropertyTable.phosODURFUSerialNumber, agentInfo));
		v.add(createGeneralOid(PropertyTable.RealTimeandDate));
		Vector<View> views = new Vector<View>();
		views.add(currentValView);
		views.add(savedValView);
		views.add(currentSerialView);
		views.add(savedSerialView);
		views.add(timePanel);
		views.add(savedTimeView);
		JButtonView b = new ClearCommandButtonView(PropertyTable.saveCableAtt, win,
												createOid(PropertyTable.saveCableAtt, agentInfo),
												"Save Data" , SymbolicNames.ACTIVATE, views, v, null, null);
		addView(b);



		// Components fill each grid as label then value; the button is added last so it sits after
		// the three pairs.
		current.add(currentVal);
		current.add(currentValView);
		current.add(currentSerial);
		current.add(currentSerialView);
		current.add(currentTime);
		current.add(timePanel);
		current.add(b);
		saved.add(savedVal);
		saved.add(savedValView);
		saved.add(savedSerial);
		saved.add(savedSerialView);
		saved.add(savedTime);
		saved.add(savedTimeView);




		current.setBorder(UIUtil.createCompoundBorder("Current Values", 0, 0, 0, 0));
		saved.setBorder(UIUtil.createCompoundBorder("Saved Values", 0, 0, 0, 0));
		testPanel.add(current);
		testPanel.add(saved);

		testPanel.setBorder(UIUtil.createCompoundBorder("Cable Attenuation", 0, 0, 0, 0));
		return testPanel;

	}

	/**
	 * Handle DRRS Events
	 * @param  event  the event
	 */
	@Override
	public void handleEvent(DRRSEventObject event) {
		// The superclass handles every event first; this override only adds refreshes for types 79
		// and 80.
		super.handleEvent(event);
		int type = event.getAction();

		switch (type) {

		case 79:
		   String source = (String) event.getSource();
		   // The source is a String holding a position number; Integer.parseInt throws
		   // NumberFormatException if it is not numeric. Only an event for this window's position
		   // calls refreshActionPerformed(2).
		   if ( winInfo.getPos() == Integer.parseInt(source)) {
			   win.refreshActionPerformed(2);
		   }
		   break;
		case 80:
			// Type 80 is handled exactly like type 79.
			String cable =  (String) event.getSource();
			if ( winInfo.getPos() == Integer.parseInt(cable))
				win.refreshActionPerformed(2);
			break;
		}
	}
	/**
	 * Registers the OIDs used by this window with the config form and creates the window components.
	 * @param  key         window key
	 * @param  winInfo     window information
	 */
	@Override
	public void createConfigForm(String key, WinInfo winInfo) {



		// get the general information for this position and for both drawers
		AgentInfo generalInfo    = agent.getFirstAgentInfo(1, winInfo.getPos(), 0);
		// The two drawer lookups use the fixed positions 4 and 3, which the variable names call
		// right and left.
		AgentInfo rightDrawerGeneralInfo    = agent.getFirstAgentInfo(1, 4, 0);
		AgentInfo leftDrawerGeneralInfo    = agent.getFirstAgentInfo(1, 3, 0);
		// The counters, both command OIDs, the cable values and the clock are registered only
		// while the mux at this position is up; when it is down none are added, although jbInit
		// still builds views for them.
		if (sessionInfo.isMuxUp(winInfo.getPos())) {
			configForm.addEntry(winInfo.getThisSide(), PropertyTable.iduToRFUFSKErrors, generalInfo);
			configForm.addEntry(winInfo.getThisSide(), PropertyTable.rfuToIduFSKErrors, generalInfo);
			configForm.addEntry(winInfo.getThisSide(), PropertyTable.clearFSKCounters, generalInfo);
			configForm.addEntry(winInfo.getThisSide(), PropertyTable.saveCableAtt, generalInfo);
			configForm.addEntry(winInfo.getThisSide(), PropertyTable.savedCableAttenuationValue, generalInfo);
			configForm.addEntry(winInfo.getThisSide(), PropertyTable.savedOduSerialNumber, generalInfo);
			configForm.addEntry(winInfo.getThisSide(), PropertyTable.savedTimeStamp, generalInfo);
			configForm.addEntry(winInfo.getThisSide(), PropertyTable.cableAttenuationValue, generalInfo);
			configForm.addEntry(winInfo.getThisSide(), PropertyTable.RealTimeandDate, generalInfo);

		}
		// Registered against agent info for this side only, under the same condition that makes
		// the date panels receive the serverIP OID.
		if (sessionInfo.isSupportedLocalGenMib(PropertyTable.serverIP)) 
			configForm.addEntry(winInfo.getThisSide(), PropertyTable.serverIP, agent.getFirstAgentInfo(winInfo.getThisSide(), 0));
		// For each drawer, a non-null modem/mux separation object means the modem's state decides,
		// otherwise the drawer's own state does; the serial number is registered for that drawer
		// only when the check passes, so both drawers may add it.
		if (sessionInfo.getModemMuxSeparationObject(3) != null) {
			if (sessionInfo.isModemUp(3))
				configForm.addEntry(winInfo.getThisSide(), PropertyTable.phosODURFUSerialNumber,  leftDrawerGeneralInfo);
		}
		else {
			if (sessionInfo.isDrawerUp(3))
				configForm.addEntry(winInfo.getThisSide(), PropertyTable.phosODURFUSerialNumber,  leftDrawerGeneralInfo);
		}
		if (sessionInfo.getModemMuxSeparationObject(4) != null) {
			if (sessionInfo.isModemUp(4))
				configForm.addEntry(winInfo.getThisSide(), PropertyTable.phosODURFUSerialNumber,  rightDrawerGeneralInfo);
		}
		else {
			if (sessionInfo.isDrawerUp(4))
				configForm.addEntry(winInfo.getThisSide(), PropertyTable.phosODURFUSerialNumber,  rightDrawerGeneralInfo);
		}
		// Created last, so WinComponents receives the fully populated configForm.
		win = new WinComponents(winInfo.getSessionInfo(), key, configForm, this);

	}

}
