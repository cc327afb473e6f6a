/*
 * Drives a single status LED from two polled values: a device status list and a line interface's
 * admin status. jbInit builds the two OIDs, registers them with infoView, paints once with set,
 * and hands this view to the poller. set turns the alarm strings and the admin state into an LED
 * color and a tooltip. createConfigForm lists the same two values in the config form and creates
 * the WinComponents that jbInit then uses for polling.
 */
package com.zenrero.viewlayer.win.mainwin.elementpanels.fiber;

import com.welveza.agentdata.PropertyTable;
import com.welveza.general.SymbolicNames;
import com.welveza.log.CVL;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.win.WinComponents;
import com.zenrero.viewlayer.win.mainwin.elementpanels.LedsPanelView;

import java.util.Vector;

import javax.swing.JFrame;

public class STM1LineView extends LedsPanelView {

	/**
	 * OID keys built in jbInit. The first is the device status list from the general agent info,
	 * the second is the admin status of the line interface. set reads both back from infoView by
	 * these keys.
	 */
	private String gnAlarmLine = null;
	private String gnEnableLine = null;

	public STM1LineView(SessionInfo sessionInfo, JFrame parent, String name,
			String imageName, int thisSide, int otherSide, int pos,
			int locate) {
		super(sessionInfo, parent, name, imageName, thisSide, otherSide,
				pos, locate, 1, 1, 1, 9, 45, 9, 10);
		// Any failure during setup is logged and not rethrown, so the view still exists but the
		// poller may not have been started.
		try {
			jbInit();
		} catch (Exception e) {
			CVL.error("Error initializing STM1LineView", e);
		}
	}

	private void jbInit() throws Exception {
		AgentInfo lineInfo = getAgent().getFirstAgentInfo(getSide(),
				3);
		AgentInfo generalInfo = getAgent().getFirstAgentInfo(getSide(),
				0);
		gnAlarmLine = sessionInfo.createOid("Device RST Status", generalInfo);
		gnEnableLine = sessionInfo.createOid(PropertyTable.ifAdminStatus,
				lineInfo);

		// Both keys must be registered with infoView before set runs, because set looks up their
		// values by key.
		infoView.addData(gnAlarmLine);
		infoView.addData(gnEnableLine);
		set();
		// win is assigned by createConfigForm in this class and must already be set here. After
		// one immediate set, the poller is started at the low refresh time.
		win.putPollerComponent(this);
		win.putPollerTime(win.lowRefreshTime);
		win.startPoller();

	}

	@Override
	public void set() {
		boolean los = false;
		boolean unexpected = false;

		// If either value is missing, the method returns without touching the LED, so it keeps its
		// previous color and tooltip.
		Vector v = (Vector) (infoView.getData(gnAlarmLine).getValue());
		String enable = (String) (infoView.getData(gnEnableLine).getValue());
		if ((v == null) || (enable == null))
			return;

		color[0] = GRAY;
		String fullStatus = "";
		// Joins every status string with ", ", shortening the two fiber alarms and keeping all
		// others unchanged. For example, ["Fiber LOS", "Fiber Unexpected Signal"] becomes "LOS,
		// Unexpected Signal".
		for (int j = 0; j < v.size(); j++) {
			String status = (String) v.get(j);

			if (status.equals("Fiber LOS"))
				los = true;
			if (status.equals("Fiber Unexpected Signal"))
				unexpected = true;

			if (fullStatus.length() == 0) {
				if (status.equals("Fiber LOS")) {
					fullStatus = "LOS";
				} else if (status.equals("Fiber Unexpected Signal")) {
					fullStatus = "Unexpected Signal";
				} else {
					fullStatus = status;
				}
			} else {
				if (status.equals("Fiber LOS")) {
					fullStatus = fullStatus + ", " + "LOS";
				} else if (status.equals("Fiber Unexpected Signal")) {
					fullStatus = fullStatus + ", " + "Unexpected Signal";
				} else {
					fullStatus = fullStatus + ", " + status;
				}
			}
		}
		ledsToolTip[0] = SymbolicNames.SIGNAL + " (" + SymbolicNames.DISABLED + ")";
		// Admin UP with no LOS, or UP with LOS together with an unexpected signal, lights green
		// with OK. UP with LOS alone stays gray but shows the joined status. When not UP, an
		// unexpected signal lights green with the status list; otherwise the LED stays gray with
		// the disabled tooltip.
		if (enable.equals(SymbolicNames.UP)) {
			if (!los) {
				color[0] = GREEN;
				ledsToolTip[0] = SymbolicNames.SIGNAL + " (" + CvText.OK_STATUS
						+ ")";
			} else {
				if (unexpected) {
					color[0] = GREEN;
					ledsToolTip[0] = SymbolicNames.SIGNAL + " (" + CvText.OK_STATUS
							+ ")";
				} else {
					if (fullStatus.length() > 0)
						ledsToolTip[0] = SymbolicNames.SIGNAL + " (" + fullStatus + ")";
				}
			}
		} else {
			if (unexpected) {
				color[0] = GREEN;
				ledsToolTip[0] = SymbolicNames.SIGNAL + " (" + fullStatus + ")";
			} else {
				color[0] = GRAY;
			}
		}
		repaint();
		
	}

	@Override
	public void createConfigForm(String key, int thisSide,
			int pos, SessionInfo si) {
		AgentInfo radioInfo = getAgent().getFirstAgentInfo(getSide(),
				2);
		AgentInfo lineInfo = getAgent().getFirstAgentInfo(getSide(),
				3);
		// In line-to-line mode, the first two interface entries for this side and position replace
		// the default infos, so the list must hold at least two entries.
		if (si.isLine2Line()) {
			Vector v = getAgent().getAllInterfaceInfo(thisSide, pos,
					3);
			radioInfo = (AgentInfo) v.get(0);
			lineInfo = (AgentInfo) v.get(1);
		}

		// Entries are added only when both infos exist. The general info supplies the device
		// status entry.
		if ((radioInfo != null) && (lineInfo != null)) {
			AgentInfo generalInfo = getAgent().getFirstAgentInfo(getSide(),
					0);
			configForm.addEntry(getSide(), PropertyTable.ifAdminStatus, lineInfo);
			configForm.addEntry(getSide(), "Device RST Status", generalInfo);
		}

		// The window built around the form is kept in win, which jbInit later uses for polling.
		win = new WinComponents(sessionInfo, key, configForm);

		return;
	}

}
