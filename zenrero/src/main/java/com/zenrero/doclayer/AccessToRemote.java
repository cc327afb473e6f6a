/*
 * Finds, logs in to and links the remote unit behind each of a client's sessions. The constructor
 * passes every session in the client's session vector to newRemoteSession, which checks
 * eligibility and calls addRemoteSession. That calls getRemoteLoginDialog, which takes the remote
 * IP from the session or reads it over SNMP and probes it through isRemoteAlive. After a
 * successful login, the local and remote sessions and their mates are linked to each other in both
 * directions, and the remote side is handed to the client's pollers.
 */
package com.zenrero.doclayer;

import com.welveza.general.SnmpIsAlive;
import com.welveza.log.CVL;
import com.welveza.oem.snmp.ISnmpTarget;
import com.welveza.snmp.SnmpVar;
import com.zenrero.doclayer.polling.ProtectionPoller;
import com.zenrero.viewlayer.Client;
import com.zenrero.viewlayer.LoginDialog;
import com.zenrero.viewlayer.gui.SessionInfo;

/**
 * Description: this class is used in order to add a new Remote session,
 * after the AccessToRemote mode has been added for the managed unit and
 * the remote answers.
 */
public class AccessToRemote {

	/**
	 * Client whose session list is walked and whose remote-session vector receives each new remote
	 * session; cleanUp clears it.
	 */
	private Client client = null;

	/**
	 * All discovery and login work runs here, one session at a time, so constructing the object
	 * blocks until every session has been tried.
	 */
	public AccessToRemote(Client client) {
		this.client = client;

		for (int i = 0; i < client.getSessionInfoV().size(); i++) {
			SessionInfo sessionInfo = (SessionInfo) client.getSessionInfoV().get(
					i);
			newRemoteSession(sessionInfo);
		}
	}

	/**
	 * Returns without doing anything when isAccessToRemoteExist is false, when the unit mode is 2,
	 * or when the mate's mode is 3. On a successful login it cross-links the two sessions, puts a
	 * new protection poller in the client's slot 2 and starts it only if a main frame exists. It
	 * also marks the remote's mate as remote and local-only and adds that mate to the system
	 * poller.
	 */
	public void newRemoteSession(SessionInfo sessionInfo) {
		if (!isAccessToRemoteExist(sessionInfo)
				|| sessionInfo.getUnitMode() == 2) {
			return;
		}

		SessionInfo mateSessionInfo = sessionInfo.getMateSessionInfo();
		if (mateSessionInfo != null && mateSessionInfo.getUnitMode() == 3) {
			return;
		}

		ISnmpTarget target = sessionInfo.getTarget("accessToRemote");
		SessionInfo remoteSessionInfo = addRemoteSession(sessionInfo, target);
		SessionInfo remoteMateSessionInfo = null;
		if (remoteSessionInfo != null) {
			sessionInfo.setRemoteSessionInfo(remoteSessionInfo);
			remoteSessionInfo.setRemoteSessionInfo(sessionInfo);

			ProtectionPoller remoteProtectionPoller = new ProtectionPoller(
					client, null, true);
			sessionInfo.getClient().setProtectionPoller(
					2, remoteProtectionPoller);
			if (sessionInfo.getClient().getMainFrame() != null) {
				remoteProtectionPoller.startPolling();
			}

			remoteMateSessionInfo = remoteSessionInfo.getMateSessionInfo();
			if (remoteMateSessionInfo != null) {
				remoteMateSessionInfo.isRemote = true;
				remoteMateSessionInfo.getClient().setLocalOnly();
				// add the remoteMate SessionInfo to the SystemPoller
				if (sessionInfo.getClient().getSystemPoller() != null) {
					sessionInfo.getClient().getSystemPoller().addNewPoller(
							remoteMateSessionInfo);
				}
			}
		}

		// A local mate always gets its remote link set, to null when no remote mate was found; the
		// two remote sessions become each other's mates only when both exist.
		if (mateSessionInfo != null) {
			mateSessionInfo.setRemoteSessionInfo(remoteMateSessionInfo);
			if (remoteMateSessionInfo != null) {
				remoteMateSessionInfo.setRemoteSessionInfo(mateSessionInfo);
				if (remoteSessionInfo != null) {
					remoteSessionInfo.setMateSessionInfo(remoteMateSessionInfo);
					remoteMateSessionInfo.setMateSessionInfo(remoteSessionInfo);
				}
			}
		}
	}

	/**
	 * Phosphorus sessions always qualify; a local-only session qualifies only if its local gen MIB
	 * supports the named entry; every other session does not.
	 */
	public static boolean isAccessToRemoteExist(SessionInfo sessionInfo) {
		if (sessionInfo.isPhosphorus()) {
			return true;
		}

		if (sessionInfo.isLocalOnly()) {
			return (sessionInfo.isSupportedLocalGenMib("Remote Radio IP Addres"));
		}

		return false;
	}

	/**
	 * Phosphorus sessions get null here, so newRemoteSession skips its linking and poller block
	 * for them. A dialog that did not both succeed and connect also gives null. On success the
	 * dialog is cleaned up only after its session has been taken, and the remote session is set
	 * local-only and stored in the client's remote vector.
	 */
	private SessionInfo addRemoteSession(SessionInfo sessionInfo,
			ISnmpTarget target) {
		if (sessionInfo.isPhosphorus()) {
			return null;
		}

		LoginDialog remoteLoginDialog = getRemoteLoginDialog(sessionInfo,
				target);
		SessionInfo remoteSessionInfo = null;
		if (remoteLoginDialog != null) {
			if (!remoteLoginDialog.isSucceed() || !remoteLoginDialog.isConnected()) {
				return null;
			}

			sessionInfo.setAccessToRemoteMode(true);
			remoteSessionInfo = remoteLoginDialog.getSessionInfo();
			remoteLoginDialog.cleanUp();
			remoteSessionInfo.getClient().setLocalOnly();
			client.getRemoteSessionInfoV().add(remoteSessionInfo);
			sessionInfo.setRemoteSessionInfo(remoteSessionInfo);
		}

		if (remoteSessionInfo != null) {
			remoteSessionInfo.setRemoteSessionInfo(sessionInfo);
		}

		return remoteSessionInfo;
	}

	/**
	 * Points the session's "discoverRemote" target at remoteIP with zero retries, so one
	 * unanswered SNMP request counts as not alive; any non-null result from doIsAlive counts as
	 * alive.
	 */
	public static boolean isRemoteAlive(SessionInfo sessionInfo, String remoteIP) {
		ISnmpTarget accessToRemoteTarget = sessionInfo
				.getTarget("discoverRemote");
		accessToRemoteTarget.setTargetHost(remoteIP);
		accessToRemoteTarget.setRetries(0);

		SnmpIsAlive snmpIsAlive = new SnmpIsAlive(accessToRemoteTarget);
		String result = snmpIsAlive.doIsAlive();
		if (result == null) {
			return false;
		} else {
			return true;
		}
	}

	private LoginDialog getRemoteLoginDialog(SessionInfo sessionInfo,
			ISnmpTarget target) {
		LoginDialog remoteLoginDialog = null;

		String remoteIP = sessionInfo.getRemoteIP();
		if (remoteIP == null) {
			SnmpVar remoteIPVar = (SnmpVar) target.snmpGetVar("1.3.6.1.4.1.2281.2.2.10.3.0");
			if (remoteIPVar == null) {
				return null;
			}

			if (remoteIPVar.getErrorCode() != 0) {
				return null;
			}

			remoteIP = remoteIPVar.toString();
		}

		if (remoteIP.equals("0.0.0.0")) {
			return null;
		}

		CVL.info("Remote IP Address: " + remoteIP);

		if (!sessionInfo.isRemoteDiscovery()) {
			if (!isRemoteAlive(sessionInfo, remoteIP)) {
				return null;
			}
		}

		CVL.info("Discover remote: " + remoteIP);

		remoteLoginDialog = new LoginDialog(null, sessionInfo.getClient(),
				remoteIP, sessionInfo.getWriteCommunity(), sessionInfo
						.getUserName(), sessionInfo.getUserPassword(),
				2, true, true);

		return remoteLoginDialog;
	}

	public void cleanUp() {
		client = null;
	}
}
