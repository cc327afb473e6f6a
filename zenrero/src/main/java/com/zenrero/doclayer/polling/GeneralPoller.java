package com.zenrero.doclayer.polling;

import com.welveza.agentdata.ConfigProperty;
import com.welveza.agentdata.PropertyTable;
import com.welveza.oem.snmp.ISnmpTarget;
import com.welveza.snmp.SnmpVar;
import com.zenrero.doclayer.ConfigFile;
import com.zenrero.viewlayer.gui.DRRSEventObject;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.AgentInfo;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Keeps the session's general values fresh: the multi-radio block state and the interface table
 * counter of the local general unit, polled on the session's "generalPoller" target every low
 * refresh period once doPolling(SessionInfo) was called. Views may also hand in a value they
 * polled themselves.
 */
public class GeneralPoller extends AbstractPoller {

	private static final String[] generalProperties = {PropertyTable.ProtectMultiRadioBlock, "ifTable Counter"};

	/** AgentInfo key + property name to the converted value */
	private Hashtable<String, Object> values = new Hashtable<String, Object>();

	public GeneralPoller(SessionInfo sessionInfo) {
		super("GeneralPoller " + sessionInfo.getAgentIP(), sessionInfo, sessionInfo.getTarget("generalPoller"),
				Long.parseLong(ConfigFile.getLowRefresh()));
	}

	/** Polls now, and from now on every period. */
	public void doPolling(SessionInfo sessionInfo) {
		doPolling(sessionInfo, getSnmpTarget());
		start();
	}

	@Override
	public synchronized boolean doPolling(SessionInfo sessionInfo, ISnmpTarget snmpTarget) {
		AgentInfo info = sessionInfo.getAgent().getFirstAgentInfo(1, -1, 0);
		Vector<String> names = new Vector<String>();
		Vector<String> oids = new Vector<String>();
		for (int i = 0; i < generalProperties.length; i++) {
			if (sessionInfo.isSupportedMib(generalProperties[i], info)) {
				names.add(generalProperties[i]);
				oids.add(sessionInfo.createOid(generalProperties[i], info));
			}
		}
		if (oids.isEmpty())
			return true;
		SnmpVar[] vars = (SnmpVar[]) snmpTarget.snmpGetVariables(oids.toArray(new String[oids.size()]));
		if (vars == null)
			return false;
		boolean changed = false;
		for (int i = 0; i < vars.length; i++) {
			ConfigProperty cp = sessionInfo.getConfig().getConfigProperty(names.get(i));
			Object value = cp.convertValueFromSnmpToProp(vars[i]);
			if (value != null)
				changed |= !value.equals(values.put(getKey(info, names.get(i)), value));
		}
		// the protection menus and side panel read the block state again (event 75)
		if (changed)
			sessionInfo.notifyEventListeners(new DRRSEventObject(null, "No id", 75));
		return true;
	}

	/** The values are read on demand: nothing else to do. */
	@Override
	public void pollingSucceed(SessionInfo sessionInfo, ISnmpTarget snmpTarget) {
	}

	/** The last values stay until the agent answers again. */
	@Override
	public void pollingFailed(SessionInfo sessionInfo, ISnmpTarget snmpTarget) {
	}

	private static String getKey(AgentInfo info, String propertyName) {
		return info.getIP() + " " + info.getSide() + " " + propertyName;
	}

	/** @return the last value of the property of info, null if none */
	public Object getValue(AgentInfo info, String propertyName) {
		return values.get(getKey(info, propertyName));
	}

	public void updateValue(AgentInfo info, String propertyName, Object value) {
		if (value == null)
			values.remove(getKey(info, propertyName));
		else
			values.put(getKey(info, propertyName), value);
	}

	public void cleanUp() {
		values.clear();
	}
}
