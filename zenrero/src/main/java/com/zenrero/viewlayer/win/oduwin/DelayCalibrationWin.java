/*
 * Builds a window that sets an outdoor unit's delay calibration in one of three ways, picked from
 * a radio button group: a nanosecond spinner, a waveguide-type view that turns a length into
 * nanoseconds, or a calibrate-operation view. When connected, the constructor builds the panel,
 * registers for events 30 and 57, applies security, loads component values and starts the poller.
 * Each radio button turns on one view and turns off the other two. createConfigForm registers the
 * four properties the views read and creates the WinComponents.
 */
package com.zenrero.viewlayer.win.oduwin;

import com.welveza.agentdata.PropertyTable;
import com.welveza.gui.UIUtil;
import com.welveza.log.CVL;
import com.zenrero.viewlayer.gui.DRRSEventObject;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.win.Win;
import com.zenrero.viewlayer.win.WinComponents;
import com.zenrero.viewlayer.win.WinInfo;
import com.zenrero.viewlayer.win.mainwin.DRRSSystemFrame;

import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class DelayCalibrationWin extends Win {

    private JPanel delayCalibrationPanel = null;
    private CalibrateView calibrateView = null;
    private DelayCalibrationNsView spinningDelayCalibrationNs = null;
    private DelayCalibrationWgTypeView delayCalibrationWgTypeView = null;

    public DelayCalibrationWin(WinInfo winInfo) {
	super(winInfo);
	setWinLocation(3);
	try {
	    if (isConnect()) {
		jbInit();

		// Both event codes are handled in handleEvent below.
		sessionInfo.addEventListener(this, new int[] { 30, 57 });

		setSecurity(DRRSSystemFrame.DELAY_CALIBRATION_TITLE);
		win.setComponentValue();

		// Start Poller
		win.startPoller();
	    }
	} catch (Exception e) {
	    CVL.error("Error initializing OduConfigurationWin", e);
	}
    }

    private void jbInit() throws Exception {

	JPanel mainPanel = createMainPanel();
	mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));

	// DELAY CALIBRATION PANEL
	delayCalibrationPanel = createDelayCalibrationPanel();

	mainPanel.add(delayCalibrationPanel);
	pack();
    }

    /**
     * Create Delay Calibration info panel
     * 
     * @return Delay Calibration info panel
     */
    public JPanel createDelayCalibrationPanel() {
	// Every OID built below comes from this same agent info, the first one at this side and
	// position.
	AgentInfo generalInfo = agent.getFirstAgentInfo(winInfo.getThisSide(),
		winInfo.getPos(), 0);

	// DELAY CALIBRATION PANEL
	GridBagLayout gridBag = new GridBagLayout();
	JPanel p = new JPanel(gridBag);
	p.setBorder(createTitledBorder(
		DRRSSystemFrame.DELAY_CALIBRATION_TITLE, 5, 5, 5, 5));

	ButtonGroup gb = new ButtonGroup();
	JRadioButton radioButton1;
	JRadioButton radioButton2;
	JRadioButton radioButton3;
	radioButton1 = new JRadioButton();
	radioButton2 = new JRadioButton();
	radioButton3 = new JRadioButton();
	gb.add(radioButton1);
	gb.add(radioButton2);
	gb.add(radioButton3);
	// Selecting the first button matches the initial states set below, where the waveguide and
	// calibrate views start disabled.
	radioButton1.setSelected(true);

	// radio button
	UIUtil.buildConstraints(p, radioButton1, 0, 0, 1, 1, 20, 10,
		5, 0, 1, 17, new Insets(0, 0, 0, 0));

	UIUtil.buildConstraints(p, radioButton2, 0, 1, 1, 1, 20, 10,
		5, 0, 1, 17, new Insets(0, 0, 0, 0));

	// Row 2 is left free because DelayCalibrationWgTypeView places its type label and combo box
	// there, and its length field on row 1.
	UIUtil.buildConstraints(p, radioButton3, 0, 3, 1, 1, 20, 10,
		5, 0, 1, 17, new Insets(0, 0, 0, 0));

	// Delay Calibration Ns
	String delayCalibrationString = createOid(
		PropertyTable.oduDelayCalibrationValue, generalInfo);

	// The -130 to 130 range is the same range DelayCalibrationWgTypeView checks before writing a
	// computed nanosecond value into this spinner.
	spinningDelayCalibrationNs = new DelayCalibrationNsView(
		PropertyTable.oduDelayCalibrationValue, win, p,
		delayCalibrationString, new Integer(-130), new Integer(130));

	addView(spinningDelayCalibrationNs);

	// Delay Calibration Wg Type
	String delayCalibrationWgTypeString = createOid(
		PropertyTable.oduDelayCalibrationWgType, generalInfo);

	String rxFreqNumLocalRemoteString = createOid(
		PropertyTable.phosRxFreqNumLocalRemote, generalInfo);

	// The view gets radioButton2 so that setEnableView only enables it while that button is
	// selected, the spinner so it can push converted values into it, and the rx frequency OID
	// whose value must exceed the waveguide cutoff.
	delayCalibrationWgTypeView = new DelayCalibrationWgTypeView(this,
		PropertyTable.oduDelayCalibrationWgType, win, p, radioButton2,
		delayCalibrationWgTypeString, spinningDelayCalibrationNs,
		rxFreqNumLocalRemoteString);

	addView(delayCalibrationWgTypeView);

	// Disabled at start because radioButton1, not radioButton2, is selected.
	delayCalibrationWgTypeView.setEnableView(false);

	// Delay Calibration Operation
	String delayCalibrationOperationString = createOid(
		PropertyTable.oduDelayCalibrationOperation, generalInfo);

	calibrateView = new CalibrateView(this, sessionInfo,
		PropertyTable.oduDelayCalibrationOperation, p,
		delayCalibrationOperationString);

	calibrateView.setEnableView(false);

	radioButton1.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
		spinningDelayCalibrationNs.setEnabled(true);
		delayCalibrationWgTypeView.setEnableView(false);
		calibrateView.setEnableView(false);
	    }
	});

	radioButton2.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
		spinningDelayCalibrationNs.setEnabled(false);
		delayCalibrationWgTypeView.setEnableView(true);
		calibrateView.setEnableView(false);
	    }
	});

	radioButton3.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
		spinningDelayCalibrationNs.setEnabled(false);
		delayCalibrationWgTypeView.setEnableView(false);
		calibrateView.setEnableView(true);
	    }
	});

	return p;
    }

    public void handleEvent(DRRSEventObject event) {
	super.handleEvent(event);
	int type = event.getAction();
	Integer eventPos;

	switch (type) {
	case 30:
	    win.refreshActionPerformed(2);
	    break;

	case 57:
	    // The source of event 57 must be an Integer position; the window closes only when it
	    // matches its own position.
	    eventPos = (Integer) event.getSource();
	    if (eventPos.intValue() == winInfo.getPos()) {
		disposeWin();
	    }
	    break;
	}
    }

    public void createConfigForm(String key, WinInfo winInfo) {

	AgentInfo generalInfo = agent.getFirstAgentInfo(winInfo.getThisSide(),
		winInfo.getPos(), 0);

	configForm.addEntry(winInfo.getThisSide(),
		PropertyTable.oduIfcSupported, generalInfo);

	configForm.addEntry(winInfo.getThisSide(),
		PropertyTable.oduDelayCalibrationWgType, generalInfo);

	configForm.addEntry(winInfo.getThisSide(),
		PropertyTable.oduDelayCalibrationValue, generalInfo);

	// The rx frequency is registered so DelayCalibrationWgTypeView can read it when checking and
	// converting waveguide lengths.
	configForm.addEntry(winInfo.getThisSide(),
		PropertyTable.phosRxFreqNumLocalRemote, generalInfo);
	win = new WinComponents(winInfo.getSessionInfo(), key, configForm, this);
    }

}
