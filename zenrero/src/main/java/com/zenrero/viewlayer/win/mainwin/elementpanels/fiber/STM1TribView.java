/*
 * Drives two LEDs: LED 0 shows MSP protection and LED 1 shows the signal. jbInit creates five
 * OIDs, two from the tributary interface info and three protection values from the general info.
 * It registers them with infoView, paints once, and starts the poller. set maps the protection
 * type, state and cable status to LED 0, and maps the alarm list with the admin status to LED 1,
 * each with a tooltip. createConfigForm adds the same five values to the config form and builds
 * the WinComponents used for polling.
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

public class STM1TribView extends LedsPanelView {

	/**
	 * OID keys set in jbInit: the alarm list and admin status of the tributary interface, then the
	 * protection type, current state and cable status from the general info.
	 */
	private String gnAlarmLine = null;
	private String gnEnableLine = null;
	private String gnTribProtectState         = null;
	private String gnTribProtectType          = null;
	private String gnTribProtectCableStatus   = null;

	public STM1TribView(SessionInfo sessionInfo, JFrame parent, String name,
			String imageName, int thisSide, int otherSide, int pos,
			int locate) {
		super(sessionInfo, parent, name, imageName, thisSide, otherSide,
				pos, locate, 2, 1, 2, 6, 30, 33, 0);
		
	    // The electrical variant is matched by name, ignoring case, and gets a different LED
	    // rectangle.
	    if (name.compareToIgnoreCase(SymbolicNames.ELECTRICAL_STM1_TRIB) == 0)
	    	setLedsRectangle(5, 34, 58, 0);
		
		// Setup failures are logged and not rethrown.
		try {
			jbInit();
		} catch (Exception e) {
			CVL.error("Error initializing STM1TribView", e);
		}
	}

	private void jbInit() throws Exception {
		AgentInfo lineInfo = getAgent().getFirstAgentInfo(getSide(),
				4);
		gnAlarmLine = sessionInfo.createOid("Rst State Status", lineInfo);
		gnEnableLine = sessionInfo.createOid(PropertyTable.ifAdminStatus,
				lineInfo);

		infoView.addData(gnAlarmLine);
		infoView.addData(gnEnableLine);
		
		AgentInfo generalInfo = getAgent().getFirstAgentInfo(getSide(), 0);
		gnTribProtectType = sessionInfo.createOid(PropertyTable.TribStmProtectType, generalInfo);
		gnTribProtectState = sessionInfo.createOid(PropertyTable.TribStmProtectCurrentState, generalInfo);
		gnTribProtectCableStatus = sessionInfo.createOid(PropertyTable.TribStmProtectCableStatus, generalInfo);
		
		infoView.addData(gnTribProtectType);
		infoView.addData(gnTribProtectState);
		infoView.addData(gnTribProtectCableStatus);
		
		set();
		// win must already be set by createConfigForm before polling is configured and started.
		win.putPollerComponent(this);
		win.putPollerTime(win.lowRefreshTime);
		win.startPoller();

	}

	@Override
	public void set() {
		boolean los = false;
		boolean lof = false;
		boolean sd = false;
		boolean tim = false;
		boolean exc = false;
		boolean unexp = false;

		Vector v = (Vector) (infoView.getData(gnAlarmLine).getValue());
		String enable = (String) (infoView.getData(gnEnableLine).getValue());

		String tribProtectType = (String) (infoView.getData(gnTribProtectType).getValue());
		String tribProtectState= (String) (infoView.getData(gnTribProtectState).getValue());
		String tribProtectCableStatus= (String) (infoView.getData(gnTribProtectCableStatus).getValue());
		
		// Only the alarm list and the admin status are required. A null protection value makes
		// each equalsIgnoreCase test below false, which leaves LED 0 gray.
		if ((v == null) || (enable == null))
			return;

		color[0] = GRAY;
		ledsToolTip[0] = SymbolicNames.MSP + " (" + SymbolicNames.DISABLED + ")";
		
		// LED 0 stays gray and disabled unless the type is MSP. Then a cable fault turns it red;
		// otherwise the working state gives green and active, protecting gives yellow and standby,
		// and any other state keeps gray.
		if (SymbolicNames.MSP.equalsIgnoreCase(tribProtectType)) {
			if (SymbolicNames.FAULT.equalsIgnoreCase(tribProtectCableStatus)) {
				color[0] = RED;
				ledsToolTip[0] = SymbolicNames.MSP + " (" + CvText.CABLE_FAULT + ")";
			}
			else {
				if (SymbolicNames.WORKING.equalsIgnoreCase(tribProtectState)) {
					color[0] = GREEN;
					ledsToolTip[0] = SymbolicNames.MSP + " (" + SymbolicNames.ACTIVE + ")";
				}
				else if (SymbolicNames.PROTECTING.equalsIgnoreCase(tribProtectState)) {
					color[0] = YELLOW;
					ledsToolTip[0] = SymbolicNames.MSP + " (" + SymbolicNames.STANDBY + ")";
				}
			}
		}
		
		color[1] = GRAY;
		ledsToolTip[1] = SymbolicNames.SIGNAL + " (" + SymbolicNames.DISABLED + ")";
		String fullStatus = "";
		// Records which known alarms are present and joins all strings with ", " for the tooltip.
		for (int j = 0; j < v.size(); j++) {
			String status = (String) v.get(j);

			if (status.equals("LOS"))
				los = true;
			if (status.equals("LOF"))
				lof = true;
			if (status.equals("Signal Degrade"))
				sd = true;
			if (status.equals("TIM"))
				tim = true;
			if (status.equals("Excessive BER"))
				exc = true;
			if (status.equals("Unexpected Signal"))
				unexp = true;

			if (fullStatus.length() == 0) {
				fullStatus = status;
			} else {
				fullStatus = fullStatus + ", " + status;
			}
		}

		// With admin UP, LOS or LOF gives red. Otherwise signal degrade, TIM or excessive BER
		// gives yellow, and anything else gives green with OK. Example: UP with ["LOF", "TIM"]
		// shows red with the tooltip listing "LOF, TIM".
		if (enable.equals(SymbolicNames.UP)) {
			if ((!lof) && (!los)) {
				if (sd || tim || exc) {
					color[1] = YELLOW;
					ledsToolTip[1] = SymbolicNames.SIGNAL + " (" + fullStatus + ")";
				} else {
					if (!los) {
						color[1] = GREEN;
						ledsToolTip[1] = SymbolicNames.SIGNAL + " (" + CvText.OK_STATUS
								+ ")";
					}
				}
			} else {
				color[1] = RED;
				ledsToolTip[1] = SymbolicNames.SIGNAL + " (" + fullStatus + ")";
			}
		} else {
			// When not UP, only an unexpected signal without LOS or LOF lights yellow; otherwise
			// the gray disabled state set above remains.
			if ((!lof) && (!los)) {
				if (unexp) {
					color[1] = YELLOW;
					ledsToolTip[1] = SymbolicNames.SIGNAL + " (" + fullStatus + ")";
				}
			}
		}

		repaint();
	}

	@Override
	public void createConfigForm(String key, int thisSide,
			int pos, SessionInfo si) {
		AgentInfo lineInfo = getAgent().getFirstAgentInfo(getSide(),
				4);

		// These entries use the tributary interface info and are added only when it exists.
		if (lineInfo != null) {
			configForm.addEntry(getSide(), PropertyTable.ifAdminStatus, lineInfo);
			configForm.addEntry(getSide(), "Rst State Status", lineInfo);
		}
		
		AgentInfo generalInfo = getAgent().getFirstAgentInfo(getSide(), 0);
		
		// The protection entries come from the general info but are added under the same lineInfo
		// check.
		if (lineInfo != null) {
			configForm.addEntry(getSide(), PropertyTable.TribStmProtectCurrentState, generalInfo);
			configForm.addEntry(getSide(), PropertyTable.TribStmProtectCableStatus, generalInfo);
			configForm.addEntry(getSide(), PropertyTable.TribStmProtectType, generalInfo);
		}

		// The window built around the form is kept in win, which jbInit uses for polling.
		win = new WinComponents(sessionInfo, key, configForm);

		return;
	}

}
