/*
 * Asks the user to confirm forcing the far end's Tx level and, if confirmed, calls win.set().
 * startForce() builds a form of two properties, the force OID and the set-level OID, chosen by
 * isPhosphorus(). It reads the form's values through WinComponents and prompts with the current
 * setTxLevel. set() copies the level read from the agent into setTxLevel, and get() returns the
 * force property carrying that level.
 */
package com.zenrero.viewlayer.tools;

import com.welveza.agentdata.GNProperty;
import com.welveza.agentdata.PropertyTable;
import com.welveza.general.CGUtil;
import com.welveza.log.CVL;
import com.welveza.nls.NLS;
import com.zenrero.doclayer.Agent;
import com.zenrero.viewlayer.gui.OutputMessage;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.win.ConfigForm;
import com.zenrero.viewlayer.win.WinComponents;

import java.util.Vector;

public class ForceRemoteTxLevel extends AbstractView {
	/*
	 * Force Remote Tx Level sets the remote end Tx Level.
	 */

	private ConfigForm configForm;
	GNProperty propertyForm;
	protected WinComponents win;
	String deviceID;
	private int thisSide;
	private int otherSide;
	private int pos;
	private String textMessage;
	private int setTxLevel;
	private SessionInfo sessionInfo;

	// / Constructors ////////////////////////////////////////////////////////
	public ForceRemoteTxLevel(SessionInfo sessionInfo, String name,
			int thisSide, int otherSide, int pos, String textMessage) {
		super(name, null);

		this.configForm = new ConfigForm(sessionInfo.getConfig());
		this.win = null;

		// 15 stays the level shown and sent whenever set() finds no value.
		this.setTxLevel = 15;
		this.sessionInfo = null;
		this.pos = -1;
		this.thisSide = -1;
		this.otherSide = -1;
		this.textMessage = null;

		this.thisSide = thisSide;
		this.otherSide = otherSide;
		this.pos = pos;
		this.sessionInfo = sessionInfo;
		this.textMessage = new String(textMessage);

	}

	// / Methods /////////////////////////////////////////////////////////////
	public void startForce() {
		int response;
		try {
			// for views
			createConfigForm(sessionInfo, thisSide, otherSide);
			// The form is built and read before the prompt, so the prompt uses setTxLevel as it
			// stands after these calls.
			win.putComponent(this, true, true);
			win.get();
			win.setComponentValue();
			response = OutputMessage.yesNoMessage(sessionInfo.getMainWin(),
					NLS.setValues(textMessage, String.valueOf(setTxLevel)) + "\n"
							+ OutputMessage.EXIT_CONFRIM_MESSAGE, CGUtil
							.getProductName()
							+ " - " + sessionInfo.getAgentIP());
			// 1 means the user declined
			if (response == 1) {
				return;
			}

			win.set();
		} catch (Exception e) {
			// Any failure is only logged; the caller gets no result.
			CVL.error("Error in force Far End Tx level", e);
		}
	}

	@Override
	public void set() {
		Agent agent = (Agent) sessionInfo.getAgent();
		GNProperty txLevel;
		// Phosphorus agents are addressed by side and position with index 0, others by side and a
		// fixed 2; createConfigForm(), set() and get() use the same split, so their OIDs match the
		// form entries.
		if (sessionInfo.isPhosphorus()) {
			AgentInfo agentInfo = agent.getFirstAgentInfo(thisSide,
					this.pos, 0);
			txLevel = win.getGNProperty(sessionInfo.createOid(
					PropertyTable.phosSetTxLevel, agentInfo));
		} else {
			AgentInfo agentInfo = agent
					.getFirstAgentInfo(thisSide, 2);
			txLevel = win.getGNProperty(sessionInfo.createOid(
					PropertyTable.SetTxLevel, agentInfo));
		}
		Object value = txLevel.getValue();
		// A null value keeps the previous level, 15 at first.
		if (value == null)
			return;
		setTxLevel = ((Integer) txLevel.getValue()).intValue();
	}

	public Vector get(int command) {
		Agent agent = (Agent) sessionInfo.getAgent();

		GNProperty force;
		if (sessionInfo.isPhosphorus()) {
			AgentInfo agentInfo = agent.getFirstAgentInfo(thisSide,
					this.pos, 0);
			force = win.getGNProperty(sessionInfo.createOid(
					PropertyTable.phosForceRemoteTxLevel, agentInfo));
		} else {
			AgentInfo agentInfo = agent
					.getFirstAgentInfo(thisSide, 2);
			force = win.getGNProperty(sessionInfo.createOid(
					PropertyTable.ForceRemoteTxLevel, agentInfo));
		}
		// commands...
		force.setValue(new Integer(setTxLevel));
		Vector v = new Vector();
		v.add(force);

		return v;
	}

	/**
	 * After this call set(), get() and startForce() cannot run, since they dereference sessionInfo
	 * and win.
	 */
	public void cleanUp() {
		win = null;
		sessionInfo = null;
		infoView = null;
	}

	public void createConfigForm(SessionInfo configInfo, int thisSide,
			int otherSide) {

		Agent agent = (Agent) configInfo.getAgent();
		if (configInfo.isPhosphorus()) {
			AgentInfo agentInfo = agent.getFirstAgentInfo(thisSide,
					this.pos, 0);
			configForm.addEntries(thisSide, new String[] {
					PropertyTable.phosForceRemoteTxLevel,
					PropertyTable.phosSetTxLevel }, agentInfo);
		} else {
			AgentInfo agentInfo = agent.getFirstAgentInfo(thisSide,
					2);
			configForm.addEntries(thisSide, new String[] {
					PropertyTable.ForceRemoteTxLevel, PropertyTable.SetTxLevel },
					agentInfo);
		}
		win = new WinComponents(configInfo, null, configForm, configInfo
				.getMainWin());
	}

}
