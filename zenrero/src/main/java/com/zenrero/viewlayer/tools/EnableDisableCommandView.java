/*
 * Drives an enable/disable menu command for one side and position of an agent: it has the poller
 * watch the command's state OID, its status OID and, where the agent supports it, the Mux License
 * OID, and turns their values into the menu item's enabled state. For the enable command, set()
 * also builds the shared status bar text from a temporary license countdown in hours and an
 * Ethernet rate limit flag. It merges this position's result with the other position's lock string
 * stored in the session. startCommand() sends the command through the base class and then raises
 * action 68, which handleEvent() answers by calling set() again.
 */
package com.zenrero.viewlayer.tools;

import com.welveza.agentdata.GNProperty;
import com.welveza.general.SymbolicNames;
import com.welveza.gui.UIUtil;
import com.welveza.nls.NLS;
import com.zenrero.doclayer.Agent;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.DRRSEventListener;
import com.zenrero.viewlayer.gui.DRRSEventObject;
import com.zenrero.viewlayer.gui.DRRSMenuItem;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.win.WinComponents;

import java.util.Iterator;
import java.util.Stack;
import java.util.Vector;

public class EnableDisableCommandView extends CommandView implements
		DRRSEventListener {

	public EnableDisableCommandView(int side, int pos, DRRSMenuItem menuItem,
			SessionInfo sessionInfo, String name, String gnCommand,
			String gnStatus, String oid, String commandVal, String textMessage,
			boolean askReset, int resetType) {
		super(side, pos, menuItem, sessionInfo, name, gnCommand, gnStatus, oid,
				commandVal, textMessage, askReset, resetType);

		Agent agent = ((Agent) sessionInfo.getAgent());
		// The agent info for this side and position, index 0, is the base for every OID this view
		// builds, so the same call appears in set() and getTextMessage().
		AgentInfo agentInfo = agent.getFirstAgentInfo(side, pos, 0);

		// add "EnableDisable" and "EnableDisableStatus"
		String gnString = sessionInfo.createOid(gnCommand, agentInfo);
		String gnStatusString = sessionInfo.createOid(gnStatus, agentInfo);

		// Registering both OIDs lets the poller fetch them; set() and getTextMessage() later read
		// the values back from infoView under the same OIDs.
		infoView.addData(gnString);
		infoView.addData(gnStatusString);

		// set() checks the same MIB support before it reads this value, so an agent without Mux
		// License never has a lookup on an unregistered OID.
		if (sessionInfo.isSupportedMib("Mux License", agentInfo)) {
			String gnMuxLicenseOid = sessionInfo.createOid("Mux License",
					agentInfo);
			infoView.addData(gnMuxLicenseOid);
		}

		// put oid in poller list
		win.putPollerComponent(this);
		// set() runs at once only when win.get() returns true, so the menu item shows current
		// values before the first poll cycle.
		win.putPollerTime(win.lowRefreshTime);
		win.startPoller();
		if (win.get())
			set();

		// register to session events
		sessionInfo.addEventListener(this, new int[] { 68, 39, 58 });
	}

	// / Methods /////////////////////////////////////////////////////////////
	protected String getTextMessage() {
		String str = "";
		// For enable, the message is filled with the remaining time from the status OID; disable
		// falls back to the base class text.
		if (commandVal.equals(SymbolicNames.ENABLE)) {

			Agent agent = ((SessionInfo) sessionInfos.get(0)).getAgent();
			AgentInfo agentInfo = agent.getFirstAgentInfo(side, pos, 0);
			String gnStatusOid = ((SessionInfo) sessionInfos.get(0))
					.createOid(gnStatus, agentInfo);

			// status value is the time to expire in hours
			Integer statusNewVal = (Integer) infoView.getData(gnStatusOid)
					.getValue();
			// Examples traced through the branches: 23 gives "23 hours", 24 gives "1 day", 48
			// gives days 2 and hours 0, so "2 days", and 50 gives "2 days and 2 hours".
			if (statusNewVal.intValue() < 24) {
				str += statusNewVal + " hours";
			} else if (statusNewVal.intValue() == 24) {
				str += "1 day";
			} else {
				int days = statusNewVal.intValue() / 24;
				int hours = statusNewVal.intValue() % 24;
				if (hours == 0)
					str += days + " days";
				else if (hours == 1)
					str += days + " days and " + hours + " hour";
				else
					str += days + " days and " + hours + " hours";
			}

			return NLS.setValues(textMessage, str);

		} else { // disable
			return super.getTextMessage();
		}
	}

	/**
	 * Builds one command per session, each on the first OID with commandVal as its value and that
	 * session's agent address, then clears that session's agent data table.
	 */
	public Vector get(int command) {
		Vector v = new Vector();

		// commands...
		Iterator ite = sessionInfos.iterator();
		while (ite.hasNext()) {
			SessionInfo si = (SessionInfo) ite.next();
			GNProperty cmd = win.getGNProperty(si.getAgentIP(),
					(String) oids.get(0));
			cmd.setValue(commandVal);
			v.add(cmd);

			// clear the agentDataTable
			si.getAgentDataTable().clearTable();
		}

		return v;
	}

	/**
	 * Nothing is done without a session or agent, since every OID below is built from the first
	 * session's agent info.
	 */
	public void set() {
		// if disconnected, no agent recognition etc. initiated for the
		// session/agent,
		// so we will exit.
		if ((sessionInfos == null) || (sessionInfos.size() == 0))
			return;
		Agent agent = ((SessionInfo) sessionInfos.get(0)).getAgent();
		if (agent == null)
			return;

		AgentInfo agentInfo = agent.getFirstAgentInfo(side, pos, 0);

		String gnStringOid = ((SessionInfo) sessionInfos.get(0)).createOid(
				gnCommand, agentInfo);

		// The state value is read as a String; when it is still null the menu item is left as it
		// is.
		String enableStatusNewVal = (String) infoView.getData(gnStringOid)
				.getValue();

		if (enableStatusNewVal != null) {
			// menu item is disabled when already in the command state or not
			// supported
			if (enableStatusNewVal.equals(commandVal))
				menuItem.setEnabled(false);
			else if (enableStatusNewVal.equals(SymbolicNames.NOT_SUPPORTED))
				menuItem.setEnabled(false);
			else
				menuItem.setStatus();
		}

		// temporary license status bar text
		if (commandVal.equals(SymbolicNames.ENABLE)) {
			// Set only when a countdown was written for this position; it keeps the Ethernet check
			// below from replacing the hours string in the lock string with "" or null.
			String thisSideLicenseText = null;
			String licenseText = null;

			String gnStatusOid = ((SessionInfo) sessionInfos.get(0))
					.createOid(gnStatus, agentInfo);
			Integer statusNewVal = (Integer) infoView.getData(gnStatusOid)
					.getValue();

			if (enableStatusNewVal != null && statusNewVal != null) {
				// The menu item is disabled when the command is not supported and no time remains;
				// the position's lock string is then cleared.
				if (enableStatusNewVal.equals(SymbolicNames.NOT_SUPPORTED)
						&& (statusNewVal.intValue() <= 0)) {
					menuItem.setEnabled(false);
					// erase the status bar
					((SessionInfo) sessionInfos.get(0)).setStatusBarLockString(
							pos, null);
					licenseText = createText(pos, null);

				} else if (enableStatusNewVal.equals(SymbolicNames.ENABLE)) {
					// A positive countdown is stored as this position's lock string, so the other
					// position's createText() can read it when it builds its own text.
					if (statusNewVal.intValue() > 0) {
						// set the status bar
						((SessionInfo) sessionInfos.get(0))
								.setStatusBarLockString(pos,
										statusNewVal.toString());
						thisSideLicenseText = statusNewVal.toString();
						licenseText = createText(pos, statusNewVal.toString());
					} else {
						// erase the status bar
						((SessionInfo) sessionInfos.get(0))
								.setStatusBarLockString(pos, null);
						licenseText = createText(pos, null);
					}
				} else {
					// erase the status bar
					((SessionInfo) sessionInfos.get(0)).setStatusBarLockString(
							pos, null);
					licenseText = createText(pos, null);
				}
			} else {
				// erase the status bar
				((SessionInfo) sessionInfos.get(0)).setStatusBarLockString(pos,
						null);
				licenseText = createText(pos, null);
			}

			// check for Ethernet temporary limit
			String rateLimitText = null;
			if (((SessionInfo) sessionInfos.get(0)).isSupportedMib(
					"Mux License", agentInfo)) {
				String gnMuxLicenseOid = ((SessionInfo) sessionInfos.get(0))
						.createOid("Mux License", agentInfo);
				Object muxLicenseNewVal = infoView.getData(gnMuxLicenseOid)
						.getValue();
				if (muxLicenseNewVal != null && thisSideLicenseText == null) {
					// check the low five bits of the last byte
					byte[] muxLicense = (byte[]) muxLicenseNewVal;
					int muxLicenseLen = muxLicense.length;
					if (muxLicenseLen > 0) {
						// rate limit only if... the Ethernet license is limited
						if ((muxLicense[muxLicenseLen - 1] & 0x1F) != 0) {
							// mark the status bar
							((SessionInfo) sessionInfos.get(0))
									.setStatusBarLockString(pos, "");
							rateLimitText = createEthernetRateText(pos, "");
						} else {
							// erase the status bar
							((SessionInfo) sessionInfos.get(0))
									.setStatusBarLockString(pos, null);
							rateLimitText = createEthernetRateText(pos, null);
						}
					} else {
						// erase the status bar
						((SessionInfo) sessionInfos.get(0))
								.setStatusBarLockString(pos, null);
						rateLimitText = createEthernetRateText(pos, null);

					}
				} else {
					rateLimitText = createEthernetRateText(pos, null);

				}
			}

			// FINAL STATUS BAR CREATION
			String text = "";
			// Example: license text L and rate text R give "L,   R"; with only R the text is R;
			// with neither the section gets an empty text and the null_status icon.
			if (licenseText != null) {
				text = licenseText;
				if (rateLimitText != null)
					text = text + ",   " + rateLimitText;
			} else
				text = rateLimitText;

			// if there is anything to display, use the warning triangle icon
			if (licenseText == null && rateLimitText == null) {
				((SessionInfo) sessionInfos.get(0)).setStatusBarSectionIcon(0,
						UIUtil.getImageIcon("null_status"));
				((SessionInfo) sessionInfos.get(0)).setStatusBarSectionText(0,
						"");
			} else {
				((SessionInfo) sessionInfos.get(0)).setStatusBarSectionText(0,
						text);
				((SessionInfo) sessionInfos.get(0)).setStatusBarSectionIcon(0,
						UIUtil.getImageIcon("warning_status"));
			}

		} // if(commandVal.equals(SymbolicNames.ENABLE))
	}

	// create TEMP LICENSE text
	private String createText(int pos, String thisText) {
		// Position 3 is the left side and 4 the right; the other side comes from the session's
		// lock string. Any other position leaves both null and the method returns null. Only
		// non-empty values count, so a "" rate limit mark yields no license text.
		String leftText = null;
		String rightText = null;

		// get the pos text and the other side text
		if (pos == 3) {
			leftText = thisText;
			rightText = ((SessionInfo) sessionInfos.get(0))
					.getStatusBarLockString(4);
		} else if (pos == 4) {
			rightText = thisText;
			leftText = ((SessionInfo) sessionInfos.get(0))
					.getStatusBarLockString(3);
		}

		if ((leftText != null && !leftText.equals(""))
				&& (rightText != null && !rightText.equals(""))) {
			// Holds the left value first and then the right one, matching the order
			// TEMP_LICENSE_EXPIRE_BOTH is given.
			Vector<String> textVec = new Stack<String>();
			textVec.add(leftText);
			textVec.add(rightText);
			return NLS.setValues(CvText.TEMP_LICENSE_EXPIRE_BOTH, textVec);
		} else if (leftText != null && !leftText.equals(""))
			return NLS.setValues(CvText.TEMP_LICENSE_EXPIRE_LEFT, leftText);
		else if (rightText != null && !rightText.equals(""))
			return NLS.setValues(CvText.TEMP_LICENSE_EXPIRE_RIGHT, rightText);

		return null;
	}

	// create the Ethernet rate limit text
	private String createEthernetRateText(int pos, String thisText) {
		// Works the opposite way from createText(): only an empty lock string counts, so an hours
		// string from the other side is ignored, and a fixed CvText message is returned without
		// any values filled in.
		String leftText = null;
		String rightText = null;

		// get the pos text and the other side text
		if (pos == 3) {
			leftText = thisText;
			rightText = ((SessionInfo) sessionInfos.get(0))
					.getStatusBarLockString(4);
		} else if (pos == 4) {
			rightText = thisText;
			leftText = ((SessionInfo) sessionInfos.get(0))
					.getStatusBarLockString(3);
		}

		if ((leftText != null && leftText.equals(""))
				&& (rightText != null && rightText.equals("")))
			return CvText.ETHERNET_RATE_LIMIT_BOTH;
		else if (leftText != null && leftText.equals(""))
			return CvText.ETHERNET_RATE_LIMIT_LEFT;
		else if (rightText != null && rightText.equals(""))
			return CvText.ETHERNET_RATE_LIMIT_RIGHT;

		return null;
	}

	/**
	 * Action 68 is raised with the first OID whatever status the base command returns, so every
	 * view listening for that OID, this one included, runs set() again.
	 */
	public boolean startCommand() {
		// line below is the main command usage
		boolean status = super.startCommand();

		((SessionInfo) sessionInfos.get(0)).notifyEventListeners(new DRRSEventObject(
				(String) oids.get(0), "No id", 68));

		return status;
	}

	/**
	 * Adds the same three properties the constructor registers, command, status and the optional
	 * Mux License, and builds win from this form.
	 */
	public void createConfigForm(SessionInfo configInfo, int side, int pos) {
		configForm.addEntry(new GNProperty(configInfo.getAgentIP(), side,
				gnCommand, (String) oids.get(0)));

		Agent agent = configInfo.getAgent();
		AgentInfo agentInfo = agent.getFirstAgentInfo(side, pos, 0);
		String gnStatusString = configInfo.createOid(gnStatus, agentInfo);
		configForm.addEntry(new GNProperty(configInfo.getAgentIP(), side,
				gnStatus, gnStatusString));

		if (configInfo.isSupportedMib("Mux License", agentInfo)) {
			String gnMuxLicenseOid = configInfo.createOid("Mux License",
					agentInfo);
			configForm.addEntry(new GNProperty(configInfo.getAgentIP(), side,
					"Mux License", gnMuxLicenseOid));
		}

		win = new WinComponents(configInfo, name, configForm);
	}

	/**
	 * The listener is removed before the base cleanup, so no more events reach this view.
	 */
	public void cleanUp() {
		((SessionInfo) sessionInfos.get(0)).removeEventListener(this);
		super.cleanUp();
	}

	public void handleEvent(DRRSEventObject eventObject) {
		int type = eventObject.getAction();
		switch (type) {
		case 68:
			String eventOid = (String) eventObject.getSource();
			// Only events whose source is this view's first OID refresh it, and only when
			// win.get() returns true.
			if (eventOid.equals((String) oids.get(0)) && win.get())
				set();
			break;
		}
	}
}
