package com.welveza.general;

import com.welveza.agentdata.ConfigHelper;
import com.welveza.oem.snmp.ISnmpTarget;
import com.welveza.security.ElementAccessProperty;
import com.welveza.snmp.SnmpTarget;

import java.util.Hashtable;

/**
 * A user's session with one agent: the login, the community, the user's access, the SNMP targets
 * by name and the property access (ConfigHelper, on the target "config").
 */
public class GenSession {

	protected String agentIP;
	protected ConfigHelper config;
	protected ElementAccessProperty securityAccess = null;
	/** target name to ISnmpTarget */
	protected Hashtable snmpTargets = new Hashtable();

	private String userName;
	private String userPassword;
	private String community;
	private boolean userReadOnly = false;

	/**
	 * @param snmpCommunity the community of reads and writes
	 * @param appId the application ("CV"); all applications share the property definitions
	 */
	public GenSession(String agentIP, String userName, String userPassword, String snmpCommunity, String appId) {
		this.agentIP = agentIP;
		this.userName = userName;
		this.userPassword = userPassword;
		this.community = snmpCommunity;
		SnmpTarget target = SnmpTarget.getSnmpInstance(agentIP + " Config");
		createTarget(target, agentIP);
		putTarget("config", target);
		config = new ConfigHelper(agentIP, snmpCommunity, target);
	}

	public String getAgentIP() {
		return agentIP;
	}

	public String getCommunity() {
		return community;
	}

	public String getWriteCommunity() {
		return community;
	}

	public String getUserName() {
		return userName;
	}

	public String getUserPassword() {
		return userPassword;
	}

	public ConfigHelper getConfig() {
		return config;
	}

	public ElementAccessProperty getSecurityAccess() {
		return securityAccess;
	}

	public void setSecurityAccess(ElementAccessProperty securityAccess) {
		this.securityAccess = securityAccess;
	}

	public boolean isUserReadOnly() {
		return userReadOnly;
	}

	public void setUserReadOnly(boolean userReadOnly) {
		this.userReadOnly = userReadOnly;
	}

	public ISnmpTarget getTarget(String name) {
		return (ISnmpTarget) snmpTargets.get(name);
	}

	public void putTarget(String name, ISnmpTarget target) {
		snmpTargets.put(name, target);
	}

	/** Points a new target at the agent with the session's community. */
	public void createTarget(ISnmpTarget target, String agentIP) {
		target.setTargetHost(agentIP);
		target.setCommunity(community);
	}
}
