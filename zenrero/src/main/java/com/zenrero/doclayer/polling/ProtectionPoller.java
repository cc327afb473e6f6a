/*
 * Polls a unit's hot-standby protection settings over SNMP and copies them into SessionInfo
 * objects and protection panels. The constructor picks one session: the Avalon session, or else
 * the first entry of the client's session vector. It then chooses the internal-communication OID
 * prefix, runs a first doPolling, and may discover the mate and log into it. Each cycle later
 * reaches pollingSucceed or pollingFailed, which end in pollProtectionData. doPolling branches to
 * protection-type polling for phosphorus units and to status polling otherwise. The protectionType
 * field gates most steps, and every direct snmpGetVar or snmpGetVariables call is serialized on
 * one static lock.
 */
package com.zenrero.doclayer.polling;

import com.welveza.agentdata.PropertyTable;
import com.welveza.general.SnmpIsAlive;
import com.welveza.log.CVL;
import com.welveza.oem.snmp.ISnmpTarget;
import com.welveza.snmp.SnmpVar;
import com.zenrero.doclayer.Agent;
import com.zenrero.doclayer.DiscoveryException;
import com.zenrero.viewlayer.Client;
import com.zenrero.viewlayer.LoginDialog;
import com.zenrero.viewlayer.avalon.AvalonFloor;
import com.zenrero.viewlayer.gui.DRRSEventListener;
import com.zenrero.viewlayer.gui.DRRSEventObject;
import com.zenrero.viewlayer.gui.OutputMessage;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.win.mainwin.elementpanels.AvalonProtectionStatusPanelView;
import com.zenrero.viewlayer.win.mainwin.elementpanels.ProtectionStatusPanelView;
import com.zenrero.viewlayer.win.mainwin.elementpanels.fiber.RightPanel;
import com.zenrero.viewlayer.win.mainwin.elementpanels.phos.IdcLedsPanelView;

import java.awt.Color;
import java.util.Vector;

/**
 * Also listens for session events: actions 27, 28 and 60 re-run doPolling on every session, and
 * any other action is ignored.
 */
public class ProtectionPoller extends AbstractPoller implements DRRSEventListener {		 
	
	/**
	 * Passed to the AbstractPoller constructor as the polling period; the unit is defined there.
	 */
	private static final long protectionPollingFrequency = 30;
	/**
	 * Stays true for phosphorus units; other units need both the protect-radio and mate-IP MIBs.
	 * When false, the constructor registers nothing and startPolling does nothing.
	 */
	private boolean protectedExist = true;

	/* protection types definitions */
	private int protectionType = PROTECTION_NONE;
	/**
	 * Codes compared with the protection type read from the device; 1, 4 and 5 together count as
	 * external protection in isExternalProtection(int).
	 */
	public static final int PROTECTION_EXTERNAL = 1;
	public static final int PROTECTION_NONE = 2;	
	public static final int PROTECTION_INTERNAL = 3;
	public static final int PROTECTION_EXTERNAL_SINGLE = 4;
	public static final int PROTECTION_EXTERNAL_DUAL = 5;
	public static final int PROTECTION_MULTI_RADIO_WITHOUT_LINE_PROTECTION = 6;
	public static final int PROTECTION_MULTI_RADIO_WITH_LINE_PROTECTION = 7;
	public static final int PROTECTION_NPLUS1 = 10;
	
	/**
	 * Selects which of the client's session vectors (local or remote) every lookup in this class
	 * uses.
	 */
	private boolean isRemote = false;
	
	/**
	 * True until the first startPolling finishes; while true, addMateSession runs even when a
	 * phosphorus unit isn't externally protected, and pollProtectionData tests drawer existence
	 * instead of drawer being up.
	 */
	private boolean isFirstPoll = true;

	/* protection statuses definitions */
	public static final int NO_PROTECTION = 0x0;              	//Not protected
	/**
	 * Unit mode values; NO_PROTECTION is what gets stored whenever a unit mode can't be read.
	 */
	public static final int STANDBY = 0x2;                    	//Standby
	public static final int ACTIVE = 0x3;						//Active

	/* hsb switch mode definitions */
	public static final int PROTECTION_SWITCH_NO_ACTION = 2;
	/**
	 * Switch mode values; setErrorProtectionPolling resets a unit to PROTECTION_SWITCH_NO_ACTION.
	 */
	public static final int PROTECTION_SWITCH_FORCE = 4;
	
	/* protection lockout statuses definitions */
	public static final int PROTECTION_LOCKOUT_ON = 2;
	/**
	 * Lockout values; the error path resets a unit to PROTECTION_LOCKOUT_OFF.
	 */
	public static final int PROTECTION_LOCKOUT_OFF = 3;
	
	/* hitless lockout statuses definitions */
	public static final int PROTECTION_HITLESS_LOCKOUT_OFF = 2;		
	/**
	 * Hitless lockout values; OFF is both the default before a read and the value written on
	 * error.
	 */
	public static final int PROTECTION_HITLESS_LOCKOUT_LEFT = 3;		
	public static final int PROTECTION_HITLESS_LOCKOUT_RIGHT = 4;
	public static final int PROTECTION_HITLESS_LOCKOUT_SELF = 5;
	public static final int PROTECTION_HITLESS_LOCKOUT_MATE = 6;
	
	/* hitless diversity statuses definitions */
	public static final int PROTECTION_HITLESS_DIVERSITY_ENABLED = 2;
	/**
	 * Diversity values; on error phosphorus units fall back to NONE and other units to DISABLED
	 * (see setErrorDiversity).
	 */
	public static final int PROTECTION_HITLESS_DIVERSITY_DISABLED = 3;
	public static final int PROTECTION_HITLESS_DIVERSITY_NONE = 4;

	/* hitless diversity types definitions */
	public static final int PROTECTION_HITLESS_DIVERSITY_FREQUENCY = 3;
	/**
	 * Diversity type values read through the "Diversity Type" OIDs.
	 */
	public static final int PROTECTION_HITLESS_DIVERSITY_SPACE = 2;
	
	/* trib protection definitions */
	public static final int PROTECTION_TRIB_NONE = 2;
	public static final int PROTECTION_TRIB_MSP = 3;

	/**
	 * Static, so the lock is shared by every ProtectionPoller; at most one of their SNMP gets runs
	 * at a time across all units. Only its identity matters, not its Boolean value.
	 */
	private static Object protectionPollerSnmpLock = new Boolean(true);
	
	/**
	 * Set to null by cleanup; startPolling, pollProtectionData and both setProtectionStatus
	 * methods return early once it is null.
	 */
	private Client client = null;
	/**
	 * OID prefix to which a drawer or side suffix such as ".1" or ".3" is appended in
	 * doPollingExtProtection.
	 */
	private String internalCommunicationMib = null;
	
	/**
	 * Non-null only for an Avalon session; it then replaces the session vector in most methods and
	 * disables mate discovery and mate removal.
	 */
	private SessionInfo avalonSessionInfo = null;	
	
	/**
	 * getSessionInfo is evaluated twice because the super call must come first; when si is null
	 * the client's session vector for isRemote must be non-empty.
	 */
	public ProtectionPoller(Client client,SessionInfo si, boolean isRemote) {
		super("ProtectionPoller " + getSessionInfo(client,si,isRemote).getAgentIP(), 
				getSessionInfo(client,si,isRemote), 
				null,
				protectionPollingFrequency);
		
		
		this.client = client;
		
		this.isRemote= isRemote; 
		
		SessionInfo sessionInfo = null;
		
		// Only an Avalon si is kept as given; for any other si the first session of the client's
		// vector is used, even when si was supplied.
		if(si!= null && si.isAvalon())
		{
			avalonSessionInfo = si;
			sessionInfo = si;
		}else
		{
		
		sessionInfo = (SessionInfo)client.getSessionInfoV(isRemote).get(0);
		}
		/* Without modem/mux separation objects on both drawers the default
		 * internal communication MIB is used, otherwise 1.3.6.1.4.1.2281.2.1.27.1.6
		 */
		
		if(sessionInfo.getModemMuxSeparationObject(3) == null && sessionInfo.getModemMuxSeparationObject(4) == null)
			internalCommunicationMib="1.3.6.1.4.1.2281.2.1.9.1.8";
		else{
			internalCommunicationMib="1.3.6.1.4.1.2281.2.1.27.1.6";
		}
		// Each session owns a target named "protectionPoller"; this one becomes the poller's own
		// target, and mates are later polled through their own target of the same name.
		ISnmpTarget target = sessionInfo.getTarget("protectionPoller");
		
		setSnmpTarget(target);
		if (!sessionInfo.isPhosphorus())
			protectedExist = sessionInfo.isSupportedLocalGenMib(PropertyTable.ProtectRadioOption) && sessionInfo.isSupportedLocalGenMib(PropertyTable.mateIp);
		
		// Registration and the first poll happen only when protection can exist, so protectionType
		// is already set when doDiscoverMate is decided from isExternalProtection.
		if (protectedExist) {			
			sessionInfo.addEventListener
				(this, new int[] { 27, 28, 60 });
						
			doPolling(sessionInfo, target);
			boolean doDiscoverMate = true;
			// A phosphorus unit that isn't externally protected skips discovery; Avalon sessions
			// never add a mate.
			if (sessionInfo.isPhosphorus() && !isExternalProtection()) doDiscoverMate = false;
			// SessionInfoChange: allow only one mate as for phos
			if(doDiscoverMate && !sessionInfo.isAvalon() && addMateSession(sessionInfo) == null) // Did not discover mate
				CVL.info("Did not discover mate IP for " + sessionInfo.getAgentIP());
		};
	}

	/**
	 * Static so it can run inside the super(...) argument list; returns si or else the first
	 * session of the client's vector for isRemote.
	 */
	private static SessionInfo getSessionInfo(Client cl,SessionInfo si,boolean isRemote) {
		if (si == null) 
			return (SessionInfo)((Vector)cl.getSessionInfoV(isRemote)).get(0);
		else
			return si;
	}
	
	/**
	 * Repeats the type/status poll, fills unit modes with isFirstPoll still true, and only then
	 * starts the periodic cycle. Clearing isFirstPoll last makes later drawer polling depend on
	 * drawers being up.
	 */
	public void startPolling() {
		if(client == null) return;
		if (isProtectedExist()) {
			
			SessionInfo sessionInfo = null;
			if(avalonSessionInfo != null)
			{
				sessionInfo = avalonSessionInfo;
			}else
			{
				sessionInfo = (SessionInfo)client.getSessionInfoV(isRemote).get(0);
			}
			
			doPolling(sessionInfo, getSnmpTarget());
			if (isProtectionDetected()) pollProtectionData();
			
			super.start();
			isFirstPoll = false;
		}
	}
	
	private boolean isProtectedExist() {
		return protectedExist;
	}
	
	private LoginDialog getMateLoginDialog(SessionInfo sessionInfo) {
		LoginDialog mateLoginDialog = null;
		
		ISnmpTarget snmp = getSnmpTarget();
		SnmpVar mateIPVar;
		synchronized (protectionPollerSnmpLock) {
			mateIPVar = (SnmpVar)snmp.snmpGetVar("1.3.6.1.4.1.2281.2.2.10.2.0");
		}
		if (mateIPVar == null) return null;
		if (mateIPVar.getErrorCode() != 0) return null;
		if (mateIPVar.toString().equals("0.0.0.0")) // No mate
			return null;
		else {
			CVL.info("Mate IP Address: " + mateIPVar.toString());
			
			// Non-phosphorus units have no protection-type read here, so a configured mate IP
			// alone sets the type to external; setProtectionType can still remove an existing mate
			// if the old type was external and this one isn't.
			if (!sessionInfo.isPhosphorus()) 
				setProtectionType(PROTECTION_EXTERNAL); // assume its external.
			ISnmpTarget accessToMateTarget = sessionInfo.getTarget("discoverMate");
			accessToMateTarget.setTargetHost(mateIPVar.toString());
			// With zero retries the liveness probe sends a single request to the mate IP.
			accessToMateTarget.setRetries(0);
			SnmpIsAlive snmpIsAlive = new SnmpIsAlive(accessToMateTarget);
			
			Object result = null;
			if (sessionInfo.isPhosphorus()) {
				result = snmpIsAlive.doSpecificIsAlive("1.3.6.1.4.1.2281.3.3.1.1.7.1"); // protection type
			} else {
				result = snmpIsAlive.doIsAlive();
			}
			
			if (result == null) return null;
			
			if (sessionInfo.isPhosphorus()) {
				// "4" and "5" match PROTECTION_EXTERNAL_SINGLE and PROTECTION_EXTERNAL_DUAL; any
				// other answer, for example "3", rejects the mate.
				if (!(result.toString().equals("4") || result.toString().equals("5"))) {
					CVL.info("Mate not configured to external protection.");
					return null; // not in external protection mode.
				}
			}
			CVL.info("Discover mate: " +  mateIPVar.toString());
			
			
			mateLoginDialog = new LoginDialog(null, sessionInfo.getClient(), 
					mateIPVar.toString(), sessionInfo.getWriteCommunity(), sessionInfo.getUserName(), 
					sessionInfo.getUserPassword(), 2, isRemote,true);
		}	
		
		return mateLoginDialog;		
	}
	
	/**
	 * Gray unless the type is external and the side's panel exists; phosphorus units use the left
	 * LED panel, other units the right panel.
	 */
	public Color getProtectionColor(SessionInfo si, int side) {
		if (isExternalProtection()) {
			
			if (si.isPhosphorus()) {
				IdcLedsPanelView lp = (IdcLedsPanelView)si.getLeftPanel(side);
				if (lp != null)	
					return lp.getProtectionColor();
			} else {
				RightPanel rp = si.getRightPanel(side);
				if (rp != null)	
					return rp.getProtectionColor();
			}
		}
		
		return Color.gray;
	}
	
	/**
	 * No-op unless external; b is the protected flag pushed to the same panel that
	 * getProtectionColor reads from.
	 */
	private void setProtectionColors(SessionInfo si, boolean b, int side) {
		if (isExternalProtection()) {
			if (si.isPhosphorus()) {
				IdcLedsPanelView lp = (IdcLedsPanelView)si.getLeftPanel(side);
				if (lp != null)	
					lp.setProtected(b);
			} else {
				RightPanel rp = si.getRightPanel(side);
				if (rp != null)	
					rp.setProtected(b);
			}
		}
	}
	
	public int getProtectionType() {
		return protectionType;
	}
	
	/**
	 * Maps the Avalon floor configuration onto the type codes: HSB internal or external need floor
	 * participation, otherwise NONE. N+1 ignores participation. A null floor leaves the current
	 * type unchanged.
	 */
	public void setAvalonProtectionType()
	{
		AvalonFloor floor = avalonSessionInfo.getAvalonFloor();
		if(floor != null)
		{
			if(floor.isHSBInternalConfig())
			{
				if(floor.isProtectionParticipate())
				{
					protectionType = PROTECTION_INTERNAL;
				}else
				{
					protectionType = PROTECTION_NONE;
				}
				
			}else if(floor.isHSBExternalConfig())
			{
				if(floor.isProtectionParticipate())
				{
					protectionType = PROTECTION_EXTERNAL;
				}else
				{
					protectionType = PROTECTION_NONE;
				}
				
			}else if(floor.isNplus1Config())
			{
				protectionType = PROTECTION_NPLUS1;
			}else
			{
				protectionType = PROTECTION_NONE;
			}
		}
		
	}
	/**
	 * For Avalon the argument is ignored and the type is recomputed from the floor. Otherwise a
	 * change that leaves the external family drops the mate: 1 to 3 removes it, while 4 to 5 keeps
	 * it because both count as external.
	 */
	private void setProtectionType(int type) {	
		
		if(avalonSessionInfo != null)
		{
			setAvalonProtectionType();
			return;
		}
		if (getProtectionType() != type) {
			if (isExternalProtection() && !isExternalProtection(type)) {
				// removeMateSession returns at once for remote pollers, so only local pollers
				// actually drop the mate here.
				removeMateSession((SessionInfo)(client.getSessionInfoV(isRemote)).get(0), null);
				if (((SessionInfo)(client.getSessionInfoV(isRemote)).get(0)).isPhosphorus()) {
					IdcLedsPanelView lp = (IdcLedsPanelView)((SessionInfo)(client.getSessionInfoV(isRemote)).get(0)).getLeftPanel(1);
					if (lp != null)
						lp.setNoExtProtected();
				}
					
			}
			protectionType = type;
		}
	}
	
	/**
	 * True only for codes 1, 4 and 5; NONE, internal, multi-radio and N+1 are all non-external.
	 */
	private boolean isExternalProtection(int type) {
		if (type == PROTECTION_EXTERNAL || type == PROTECTION_EXTERNAL_SINGLE || type == PROTECTION_EXTERNAL_DUAL) 
			return true;
		return false;
	}
	
	public boolean isExternalProtection() {
		return isExternalProtection(getProtectionType());
	}
	
	private void removeMateSession(SessionInfo sessionInfo, String mateIp) {
		
		if(avalonSessionInfo != null)
			return;
		if (isRemote) return;
		
		SessionInfo firstSessionInfo=sessionInfo;
		if (!isRemote)
			firstSessionInfo = (SessionInfo)(client.getSessionInfoV(isRemote)).get(0);
			
		// Quad units only log and, for a real new IP, show an error dialog asking for a restart;
		// the mate session stays attached.
		if (firstSessionInfo.isQuad()) {
			if (sessionInfo.getMateSessionInfo() != null) {
				if (mateIp != null) {
					CVL.error(sessionInfo.getAgentIP()+ " mate ip is not configured correctly. it should be: " + sessionInfo.getMateSessionInfo().getAgentIP() +" instead of: " + mateIp);
				} else {
					CVL.error(sessionInfo.getAgentIP() + " is not configured to external protection");
				}
			}
			if(mateIp != null && !mateIp.equals("0.0.0.0")) {
				CVL.error(sessionInfo.getAgentIP()+ " mate ip has changed to: " + mateIp);
				OutputMessage.errorMessage(sessionInfo.getMainWin(),"IP has changed to: " + mateIp + ".\nPlease restart management application in order to see the correct configuration.");
			}			
		} else if (firstSessionInfo.equals(sessionInfo)) {		
			SessionInfo mateSessionInfo = sessionInfo.getMateSessionInfo();	
			if (mateSessionInfo != null) {
				try {
					sessionInfo.getMainWin().removeMate(sessionInfo);						
				} catch (DiscoveryException de) {
					CVL.error("", de);
				}		
			}
		} else {
			if (mateIp != null && !mateIp.equals(firstSessionInfo.getAgentIP()))
				CVL.error(sessionInfo.getAgentIP()+ " mate ip is not configured correctly. it should be: " + firstSessionInfo.getAgentIP() +" instead of: " + mateIp);
		}
	}
	/**
	 * Returns the newly attached mate session, or null when none was found. Even without a mate,
	 * the unit mode of sessionInfo is still read, and remote links are still built for
	 * non-phosphorus units.
	 */
	private SessionInfo addMateSession(SessionInfo sessionInfo) {
		
		if(avalonSessionInfo != null)
			return null;
		/* on the first poll the mate is added whether or not the unit is phos */
		if (sessionInfo.isPhosphorus() && !isExternalProtection() && !isFirstPoll) 
			return null;		
		LoginDialog mateLoginDialog = getMateLoginDialog(sessionInfo);
		
		SessionInfo mateSessionInfo = null;
		if (mateLoginDialog != null) {
			// A dialog that fails to log in or connect aborts before any unit mode is read.
			if (!mateLoginDialog.isSucceed() || !mateLoginDialog.isConnected()) return null;
		
			mateSessionInfo = mateLoginDialog.getSessionInfo();
			// The session is taken from the dialog before cleanUp is called on it.
			mateLoginDialog.cleanUp();
	
			mateSessionInfo.addEventListener(this, new int[] { 7, 27, 28 });
			// Adding the mate makes the vector larger than one, which stops pollingSucceed from
			// trying discovery again.
			client.getSessionInfoV(isRemote).add(mateSessionInfo);
	
			sessionInfo.setMateSessionInfo(mateSessionInfo);
		}
		
		if (mateSessionInfo != null)
			mateSessionInfo.setMateSessionInfo(sessionInfo);
		
		Integer unitMode = getProtectionData(sessionInfo, getSnmpTarget());
		// The unit mode is only stored while the type is external, for example after
		// getMateLoginDialog set it for a non-phosphorus unit.
		if (unitMode != null && isExternalProtection()) sessionInfo.setUnitMode(unitMode);
		
		if (mateSessionInfo != null) {
			unitMode = getProtectionData(mateSessionInfo, mateSessionInfo.getTarget("protectionPoller"));
			if (unitMode != null && isExternalProtection()) mateSessionInfo.setUnitMode(unitMode);
				
			if (isRemote && sessionInfo.getClient().getMainFrame() != null)
				sessionInfo.getClient().getMainFrame().addMateRemote(sessionInfo, mateSessionInfo);
		}
		
		if (!sessionInfo.isPhosphorus()) {
			SessionInfo remoteSessionInfo = sessionInfo.getRemoteSessionInfo();				
			SessionInfo remoteMateteSessionInfo = null;
			if (mateSessionInfo != null)
				remoteMateteSessionInfo = mateSessionInfo.getRemoteSessionInfo();			
										
			// Builds a square of links: local and remote point at each other, mate and remote mate
			// point at each other, and the two remotes become mates. A missing remote mate is
			// taken from the remote session's existing mate.
			if (remoteSessionInfo != null) {
				remoteSessionInfo.setRemoteSessionInfo(sessionInfo); // create a circle to the local
				if (remoteMateteSessionInfo == null)
					remoteMateteSessionInfo = remoteSessionInfo.getMateSessionInfo();
				remoteSessionInfo.setMateSessionInfo(remoteMateteSessionInfo); // link mates
			}
			if (remoteMateteSessionInfo != null) {
				remoteMateteSessionInfo.setRemoteSessionInfo(mateSessionInfo);
				remoteMateteSessionInfo.setMateSessionInfo(remoteSessionInfo); // link mates
			}
		}
		
		return mateSessionInfo;		
	}
	
	/**
	 * Mate discovery only runs while the vector holds exactly one session, so once a mate is added
	 * this branch is skipped. pollProtectionData always runs afterwards.
	 */
	public void pollingSucceed(SessionInfo sessionInfo, ISnmpTarget target) {
		boolean doDiscoverMate = true;
		if (sessionInfo.isPhosphorus() && !isExternalProtection()) doDiscoverMate = false;
		
		if(avalonSessionInfo != null)
			doDiscoverMate = false;
		// SessionInfoChange: allow only one mate as for phos
		if (doDiscoverMate && client.getSessionInfoV(isRemote).size() == 1) {
			// Discover mate
			SessionInfo mateSessionInfo = addMateSession(sessionInfo);
			if(mateSessionInfo != null)
			{
				if (!isRemote) {
					sessionInfo.getClient().getMainFrame().addMateLocal(mateSessionInfo);	
					
					/* for the new mate session to get updated */
					setProtectionStatus(0);
					// Indices 0 and 1 are the local unit and the mate just appended, so both
					// protection panels show the new pairing.
					setProtectionStatus(1);
				}
					
				// The mate also gets its own system pollers.
				sessionInfo.getClient().getSystemPoller().addNewPoller(mateSessionInfo);
			}
		}
		pollProtectionData();
	}

	
	/**
	 * A failed cycle still re-reads unit modes, which resets unreadable ones to NO_PROTECTION.
	 */
	public void pollingFailed(SessionInfo sessionInfo, ISnmpTarget target) {
		pollProtectionData();
	}
	
	/**
	 * Synchronized on this poller, so event-driven and periodic polls don't interleave. The branch
	 * is chosen from the Avalon or first session, not from the argument, which only reaches the
	 * non-phosphorus path.
	 */
	public synchronized boolean doPolling(SessionInfo sessionInfo, ISnmpTarget target) {
		SessionInfo si = null;
		if(avalonSessionInfo != null)
		{
			si = avalonSessionInfo;
		}else
		{
			si = (SessionInfo)((Vector)client.getSessionInfoV(isRemote)).get(0);
		}
		if (si.isPhosphorus()) {
			return doPhosProtectionTypePolling(si, target);
		} else {
			return doPollingProtectionStatus(sessionInfo, target);
		}
	}
	
	/**
	 * The target argument is ignored: si is read through the poller's own target, the mate through
	 * its own. Result is true only if both reads succeed, and a missing mate counts as success.
	 */
	public boolean doPhosProtectionTypePolling(SessionInfo si, ISnmpTarget target) {
		boolean status1 = doPollingProtectionType(si, getSnmpTarget());
		boolean status2 = true;		
		
			if (si.getMateSessionInfo() != null)
				status2 = doPollingProtectionType(si.getMateSessionInfo(), si.getMateSessionInfo().getTarget("protectionPoller"));
			
		return (status1 && status2);		
	}
	

	/**
	 * Polls side 2 (the remote position) through whichever of local or mate is in remote
	 * discovery, then side 1 of the local unit with the mate-IP check, then side 1 of the mate
	 * without it. Every skipped step counts as success.
	 */
	private synchronized boolean doPollingProtectionStatus(SessionInfo sessionInfo, ISnmpTarget target) {
		
		boolean statusLocal = true;
		boolean statusMateLocal = true;
		boolean statusRemote = true;
		
			if (!sessionInfo.isLocalOnly() && !sessionInfo.isRemote) {
				if (sessionInfo.isRemoteDiscovery())  // poll local device for remote 
					statusRemote = doPollingExtProtection(sessionInfo, target, 2, false); // switch position to remote on local
				else if (sessionInfo.getMateSessionInfo() != null && sessionInfo.getMateSessionInfo().isRemoteDiscovery())
					statusRemote = doPollingExtProtection(sessionInfo.getMateSessionInfo(), sessionInfo.getMateSessionInfo().getTarget("protectionPoller"), 2, false);  // switch position to remote on mate
			}
			
			statusLocal = doPollingExtProtection(sessionInfo, target, 1, true); // switch side and position to local
			
			if (sessionInfo.getMateSessionInfo() != null)
				statusMateLocal = doPollingExtProtection(sessionInfo.getMateSessionInfo(), sessionInfo.getMateSessionInfo().getTarget("protectionPoller"), 1, false); // switch side of mate
		
		return (statusLocal && statusMateLocal && statusRemote);
	}
	
	/**
	 * Reads type, switch and lockout, plus hitless diversity and lockout where supported, in one
	 * bulk get. Any read or conversion failure goes through setErrorProtectionPolling and returns
	 * false. Otherwise it stores changes, raises events, updates protectionType and, for external
	 * types, polls the protection status.
	 */
	private synchronized boolean doPollingProtectionType(SessionInfo sessionInfo, ISnmpTarget target) {
		AgentInfo hitlessInfo = null;
		AgentInfo leftHitlessInfo = null;
		AgentInfo rightHitlessInfo = null;
		
		Agent agent = sessionInfo.getAgent();
		
		if (agent == null) return false;		
		
		// Hitless lookups are skipped for Avalon floors that aren't in N+1, leaving all three
		// hitless infos null.
		if(!(sessionInfo.isAvalon()) || (sessionInfo.getAvalonFloor() != null && sessionInfo.getAvalonFloor().isNplus1Config()))
		{
			// Quad and Avalon units track hitless per drawer, and only for drawers whose modem is
			// up; other units use one hitless info.
			if (sessionInfo.isQuad() || sessionInfo.isAvalon()) {
				if (sessionInfo.isModemUp(3)) leftHitlessInfo = agent.getFirstAgentInfo(1, 3, 0);
				if (sessionInfo.isModemUp(4)) rightHitlessInfo = agent.getFirstAgentInfo(1, 4, 0);	
			} 
			else {			
				hitlessInfo = agent.getFirstAgentInfo(1, 0);

				if (!sessionInfo.isSupportedMib(PropertyTable.HitLessSwitchLock, hitlessInfo)) hitlessInfo = null;			
			}
			
			AgentInfo generalInfo = agent.getFirstAgentInfo(1, -1, 0);
			// Without general "Hitless Support", all three infos are cleared, so only the base
			// three OIDs are requested.
			if (!sessionInfo.isSupportedMib("Hitless Support", generalInfo)) {
				hitlessInfo = null;
				leftHitlessInfo = null;
				rightHitlessInfo = null;			
			}		
		}
		
		String[] oids = null;
		
		if(sessionInfo.isAvalon())
		{
			AvalonFloor floor = sessionInfo.getAvalonFloor();
			if(floor != null)
			{
				// The session menu is rebuilt when the floor's protection refresh returns true.
				if(floor.refreshProtection())
				{
					sessionInfo.reBuildThisMenu();
				}
			}
		}
		
		
		// The base three OIDs always come first, so indexes 0 to 2 are fixed. One hitless source
		// adds indexes 3 and 4, and both drawers add 3 to 6.
		if (!sessionInfo.isQuad() && !sessionInfo.isAvalon()) {
			if (hitlessInfo == null){
				oids = new String[] { "1.3.6.1.4.1.2281.3.3.1.1.7.1", // Protection type
						  		  	  "1.3.6.1.4.1.2281.3.3.1.1.2.1", // System HSB Control (Force Switch)
								  	  "1.3.6.1.4.1.2281.3.3.1.1.8.1" // non-User System Unit Control (Lockout)
							  	};
			}else {
				oids = new String[] { "1.3.6.1.4.1.2281.3.3.1.1.7.1", // Protection type
									  "1.3.6.1.4.1.2281.3.3.1.1.2.1", // System HSB Control (Force Switch)
									  "1.3.6.1.4.1.2281.3.3.1.1.8.1", // non-User System Unit Control (Lockout)
					  				  "1.3.6.1.4.1.2281.3.3.3.1.3.1", // Protection Hitless Diversity Mode
					  				  "1.3.6.1.4.1.2281.3.3.3.1.8.1", // Protection Hitless Diversity Lockout
					  				};
			}
		} else {		 
			if (leftHitlessInfo == null && rightHitlessInfo == null) {
				oids = new String[] { "1.3.6.1.4.1.2281.3.3.1.1.7.1", // Protection type
						  		      "1.3.6.1.4.1.2281.3.3.1.1.2.1", // System HSB Control (Force Switch)
								  	  "1.3.6.1.4.1.2281.3.3.1.1.8.1" // non-User System Unit Control (Lockout)
							  	};
			}
			if (leftHitlessInfo != null && rightHitlessInfo == null) {
				oids = new String[] { "1.3.6.1.4.1.2281.3.3.1.1.7.1", // Protection type
									  "1.3.6.1.4.1.2281.3.3.1.1.2.1", // System HSB Control (Force Switch)
									  "1.3.6.1.4.1.2281.3.3.1.1.8.1", // non-User System Unit Control (Lockout)
					  				  "1.3.6.1.4.1.2281.3.3.3.1.3.3", // Left Drawer Protection Hitless Diversity Mode
					  				  "1.3.6.1.4.1.2281.3.3.3.1.8.3", // Left Drawer Protection Hitless Diversity Lockout
					  				};
			}
			if (leftHitlessInfo == null && rightHitlessInfo != null) {
				oids = new String[] { "1.3.6.1.4.1.2281.3.3.1.1.7.1", // Protection type
									  "1.3.6.1.4.1.2281.3.3.1.1.2.1", // System HSB Control (Force Switch)
									  "1.3.6.1.4.1.2281.3.3.1.1.8.1", // non-User System Unit Control (Lockout)
					  				  "1.3.6.1.4.1.2281.3.3.3.1.3.4", // Right Drawer Protection Hitless Diversity Mode
					  				  "1.3.6.1.4.1.2281.3.3.3.1.8.4", // Right Drawer Protection Hitless Diversity Lockout
					  				};
			}
			if (leftHitlessInfo != null && rightHitlessInfo != null) {
				oids = new String[] { "1.3.6.1.4.1.2281.3.3.1.1.7.1", // Protection type
									  "1.3.6.1.4.1.2281.3.3.1.1.2.1", // System HSB Control (Force Switch)
									  "1.3.6.1.4.1.2281.3.3.1.1.8.1", // non-User System Unit Control (Lockout)
					  				  "1.3.6.1.4.1.2281.3.3.3.1.3.3", // Left Drawer Protection Hitless Diversity Mode
					  				  "1.3.6.1.4.1.2281.3.3.3.1.8.3", // Left Drawer Protection Hitless Diversity Lockout
					  				  "1.3.6.1.4.1.2281.3.3.3.1.3.4", // Right Drawer Protection Hitless Diversity Mode
					  				  "1.3.6.1.4.1.2281.3.3.3.1.8.4", // Right Drawer Protection Hitless Diversity Lockout
					  				};
			}
		}
		
		// A null result means the whole request failed; error codes for single variables are
		// checked afterwards.
		SnmpVar[] snmpVar;
		synchronized (protectionPollerSnmpLock) {
			snmpVar = (SnmpVar[])target.snmpGetVariables(oids);
		}

		if (snmpVar == null) {
			setErrorProtectionPolling(sessionInfo);
			return false;
		}
		
		
		SnmpVar protectionTypeVar = snmpVar[0]; 
		SnmpVar protectionSwitchVar = snmpVar[1];
		SnmpVar protectionLockoutVar = snmpVar[2];
		
		SnmpVar hitlessDiversityVar = null;
		SnmpVar hitlessLockoutVar = null;
		SnmpVar leftHitlessDiversityVar = null;
		SnmpVar leftHitlessLockoutVar = null;
		SnmpVar rightHitlessDiversityVar = null;
		SnmpVar rightHitlessLockoutVar = null;
		
		// The single-unit hitless lockout is only taken for phosphorus units; for other units
		// hitlessLockoutVar stays null.
		if (hitlessInfo != null) {
			hitlessDiversityVar = snmpVar[3];			
			if (sessionInfo.isPhosphorus())
				hitlessLockoutVar = snmpVar[4];
		}
		
		// For a right-drawer-only unit the right values sit at 3 and 4, not at 5 and 6, matching
		// the list built at 563.
		if (leftHitlessInfo != null && rightHitlessInfo != null) {
			leftHitlessDiversityVar = snmpVar[3];
			leftHitlessLockoutVar = snmpVar[4];
			rightHitlessDiversityVar = snmpVar[5];
			rightHitlessLockoutVar = snmpVar[6];
		} else if (leftHitlessInfo != null) {
			leftHitlessDiversityVar = snmpVar[3];
			leftHitlessLockoutVar = snmpVar[4];
		} else  if (rightHitlessInfo != null) {
			rightHitlessDiversityVar = snmpVar[3];
			rightHitlessLockoutVar = snmpVar[4];
		}
		
		// Only the protection type's error code is checked; a bad switch or lockout value is
		// caught by the null test below.
		if (protectionTypeVar.getErrorCode() != 0) {			
			setErrorProtectionPolling(sessionInfo);
			return false;
		}

		
		Integer intValType = protectionTypeVar.toInteger();
		Integer intValSwitch = protectionSwitchVar.toInteger();
		Integer intValLockout = protectionLockoutVar.toInteger();
		// default none 
		Integer intValDiversityMode = new Integer(PROTECTION_HITLESS_DIVERSITY_NONE);
		Integer intValHitlessLockout = new Integer(PROTECTION_HITLESS_LOCKOUT_OFF);
		
		// These defaults only matter when the matching hitless info is null; they are never stored
		// in that case, since handleHitless isn't called.
		Integer intValLeftDiversityMode = new Integer(PROTECTION_HITLESS_DIVERSITY_NONE);
		Integer intValLeftHitlessLockout = new Integer(PROTECTION_HITLESS_LOCKOUT_OFF);
		
		Integer intValRightDiversityMode = new Integer(PROTECTION_HITLESS_DIVERSITY_NONE);
		Integer intValRightHitlessLockout = new Integer(PROTECTION_HITLESS_LOCKOUT_OFF);
		
		if (hitlessInfo != null) {
			intValDiversityMode = hitlessDiversityVar.toInteger();
			intValHitlessLockout = hitlessLockoutVar.toInteger();
		}
		
		if (leftHitlessInfo != null) {
			intValLeftDiversityMode = leftHitlessDiversityVar.toInteger();
			intValLeftHitlessLockout = leftHitlessLockoutVar.toInteger();
		}
				
		if (rightHitlessInfo != null) {
			intValRightDiversityMode = rightHitlessDiversityVar.toInteger();
			intValRightHitlessLockout = rightHitlessLockoutVar.toInteger();
		}
		
		
		
		// Base values must be non-null; each hitless pair is only required when its info exists.
		if (intValType == null || 
		    intValSwitch == null || 
		    intValLockout == null ||
		    !(hitlessInfo == null || (intValDiversityMode != null && intValHitlessLockout != null)) ||
		    !(leftHitlessInfo == null || (intValLeftDiversityMode != null && intValLeftHitlessLockout != null)) ||
		    !(rightHitlessInfo == null || (intValRightDiversityMode != null && intValRightHitlessLockout != null))) {
			setErrorProtectionPolling(sessionInfo);
			return false;
		}

		boolean switchModeChanged = false;
		boolean forceModeChanged = false;
		
		// Switch and lockout are compared with the stored values, and one event 43 is raised if
		// either changed.
		if (sessionInfo.getUnitSwitchMode() != intValSwitch.intValue()) {
			sessionInfo.setUnitSwitchMode(intValSwitch);
			switchModeChanged = true;
		}

		if (sessionInfo.getUnitLockoutMode() != intValLockout.intValue()) {
			sessionInfo.setUnitLockoutMode(intValLockout);
			forceModeChanged = true;
		}
		
		if (switchModeChanged || forceModeChanged)
			sessionInfo.notifyEventListeners(new DRRSEventObject(null, "No id", 43));
		
		// pos -1 addresses the single-unit hitless values, 3 the left drawer and 4 the right
		// drawer.
		if (hitlessInfo != null)
			handleHitless(sessionInfo, -1, intValDiversityMode, intValHitlessLockout);
		
		if (leftHitlessInfo != null)
			handleHitless(sessionInfo, 3, intValLeftDiversityMode, intValLeftHitlessLockout);
		
		if (rightHitlessInfo != null)
			handleHitless(sessionInfo, 4, intValRightDiversityMode, intValRightHitlessLockout);
		
		// For Avalon the value read is not used as the type; setProtectionType recomputes it from
		// the floor on every poll.
		if (sessionInfo.isAvalon()) {
			setProtectionType(intValType.intValue());
		} else if (getProtectionType() != intValType.intValue()) { // Protection type changed
			// Any change into or out of a multi-radio type stores the type, raises event 74 and
			// returns true, skipping event 34 and external status polling. Example: 3 to 6 or 7 to
			// 2 both take this path.
			if (getProtectionType() == PROTECTION_MULTI_RADIO_WITHOUT_LINE_PROTECTION
					|| getProtectionType() ==  PROTECTION_MULTI_RADIO_WITH_LINE_PROTECTION
					|| intValType.intValue() ==  PROTECTION_MULTI_RADIO_WITHOUT_LINE_PROTECTION
					|| intValType.intValue() == PROTECTION_MULTI_RADIO_WITH_LINE_PROTECTION) 
			{
				setProtectionType(intValType.intValue());
				sessionInfo.notifyEventListeners(new DRRSEventObject(new Boolean(true), "No id", 74));
				setProtectionStatus();
				return true;
			} 
			setProtectionType(intValType.intValue());
			
			
			// Switching to NONE clears both drawer unit modes, raises event 34 with false and
			// returns false.
			if (getProtectionType() == PROTECTION_NONE) {
				sessionInfo.setUnitMode(new Integer(NO_PROTECTION), 3);
				sessionInfo.setUnitMode(new Integer(NO_PROTECTION), 4);
				sessionInfo.notifyEventListeners(new DRRSEventObject(new Boolean(false), "No id", 34));
				setProtectionStatus();
				return false;
			} else if (getProtectionType() != PROTECTION_NONE) {
				sessionInfo.notifyEventListeners(new DRRSEventObject(new Boolean(true), "No id", 34));
			}
		}
		
		// Reached for external types whether or not the type changed, so status polling runs every
		// cycle while protection is external.
		if (isExternalProtection()) {
			boolean status = doPollingProtectionStatus(sessionInfo, target);			
			setProtectionStatus();
			return status;
		}
		
		setProtectionStatus();
		return true;
	}

	/**
	 * Diversity is compared at side 1 of pos, lockout at pos; events 47 and 48 are raised
	 * separately, each only on change.
	 */
	private void handleHitless(SessionInfo sessionInfo, int pos, Integer intValDiversityMode, Integer intValHitlessLockout) {
		boolean hitlessDiversityModeChanged = false;
		boolean hitlessLockoutChanged = false;
		
		if (sessionInfo.getUnitHitlessDiversityMode(1, pos) != intValDiversityMode.intValue()) {
			sessionInfo.setUnitHitlessDiversityMode(intValDiversityMode, 1, pos);
			hitlessDiversityModeChanged = true;
		}
		if (hitlessDiversityModeChanged)
			sessionInfo.notifyEventListeners(new DRRSEventObject(null, "No id", 47));

		if (sessionInfo.getUnitHitlessLockoutMode(pos) != intValHitlessLockout.intValue()) {
			sessionInfo.setUnitHitlessLockoutMode(intValHitlessLockout, pos);
			hitlessLockoutChanged = true;
		}
		if (hitlessLockoutChanged)
			sessionInfo.notifyEventListeners(new DRRSEventObject(null, "No id", 48));
	}

	/**
	 * Writes the fallback diversity (NONE for phosphorus, DISABLED otherwise) only when it
	 * differs, and reports the change so the caller raises a single event 47.
	 */
	private boolean setErrorDiversity(SessionInfo sessionInfo, int side, int pos) {
		boolean hitlessDiversityModeChanged = false;

		if (sessionInfo.isPhosphorus()) {					
			if (sessionInfo.getUnitHitlessDiversityMode(side, pos) != PROTECTION_HITLESS_DIVERSITY_NONE) {
				sessionInfo.setUnitHitlessDiversityMode(new Integer(PROTECTION_HITLESS_DIVERSITY_NONE), side, pos);
				hitlessDiversityModeChanged = true;
			}	
		} 
		else {
			if (sessionInfo.getUnitHitlessDiversityMode(side, pos) != PROTECTION_HITLESS_DIVERSITY_DISABLED) {
				sessionInfo.setUnitHitlessDiversityMode(new Integer(PROTECTION_HITLESS_DIVERSITY_DISABLED), side, pos);
				hitlessDiversityModeChanged = true;
			}
		}
		
		return hitlessDiversityModeChanged;
	}

	/**
	 * Resets every protection value of the session to its idle default, raising events 47, 43 and
	 * 48 only for values that changed. It then refreshes all panels.
	 */
	private void setErrorProtectionPolling(SessionInfo sessionInfo) {
		boolean hitlessDiversityModeChanged = false;
		
		if (sessionInfo.isPhosphorus()) {
			if (sessionInfo.isQuad() || sessionInfo.isAvalon()) {
				if (setErrorDiversity(sessionInfo, 1, 3)) 
					hitlessDiversityModeChanged = true;
				
				if (setErrorDiversity(sessionInfo, 1, 4)) 
					hitlessDiversityModeChanged = true;
			} else {
				if (setErrorDiversity(sessionInfo, 1, -1)) 
					hitlessDiversityModeChanged = true;
			}
			
			// For non-Avalon phosphorus units, every session's left panel 1 loses its
			// external-protection mark, not only this session's panel.
			if(client != null && (avalonSessionInfo == null))
			{
				for (int i = 0; i < client.getSessionInfoV(isRemote).size(); i++) {				
					IdcLedsPanelView lp = (IdcLedsPanelView)((SessionInfo)(client.getSessionInfoV(isRemote)).get(i)).getLeftPanel(1);
					if (lp != null)
						lp.setNoExtProtected();
				}				
			}
		} else {
			if (setErrorDiversity(sessionInfo, 1, -1)) 
				hitlessDiversityModeChanged = true;
		}
		
		if (hitlessDiversityModeChanged)
			sessionInfo.notifyEventListeners(new DRRSEventObject(null, "No id", 47));
		
		boolean switchModeChanged = false;
		boolean forceModeChanged = false;
		boolean hitlessLockoutChanged = false;
		boolean leftHitlessLockoutChanged = false;
		boolean rightHitlessLockoutChanged = false;
		
		// Drawer unit modes are reset on every call and raise no event.
		sessionInfo.setUnitMode(new Integer(NO_PROTECTION), 3);			
		sessionInfo.setUnitMode(new Integer(NO_PROTECTION), 4);
				
		if (sessionInfo.getUnitSwitchMode() != PROTECTION_SWITCH_NO_ACTION) {
			sessionInfo.setUnitSwitchMode(new Integer(PROTECTION_SWITCH_NO_ACTION));
			switchModeChanged = true;
		}
		
		if (sessionInfo.getUnitLockoutMode() != PROTECTION_LOCKOUT_OFF) {
			sessionInfo.setUnitLockoutMode(new Integer(PROTECTION_LOCKOUT_OFF));
			forceModeChanged = true;
		}

		if (switchModeChanged || forceModeChanged) 
			sessionInfo.notifyEventListeners(new DRRSEventObject(null, "No id", 43));
		
		if (sessionInfo.isQuad() || sessionInfo.isAvalon()) {
			if (sessionInfo.getUnitHitlessLockoutMode(3) != PROTECTION_HITLESS_LOCKOUT_OFF) {
				sessionInfo.setUnitHitlessLockoutMode(new Integer(PROTECTION_HITLESS_LOCKOUT_OFF), 3);
				leftHitlessLockoutChanged = true;
			}

			if (sessionInfo.getUnitHitlessLockoutMode(4) != PROTECTION_HITLESS_LOCKOUT_OFF) {
				sessionInfo.setUnitHitlessLockoutMode(new Integer(PROTECTION_HITLESS_LOCKOUT_OFF), 4);
				rightHitlessLockoutChanged = true;
			}
		} else {
			if (sessionInfo.getUnitHitlessLockoutMode(-1) != PROTECTION_HITLESS_LOCKOUT_OFF) {
				sessionInfo.setUnitHitlessLockoutMode(new Integer(PROTECTION_HITLESS_LOCKOUT_OFF), -1);
				hitlessLockoutChanged = true;
			}
		}
		
		if (hitlessLockoutChanged || leftHitlessLockoutChanged || rightHitlessLockoutChanged)
			sessionInfo.notifyEventListeners(new DRRSEventObject(null, "No id", 48));
		
		setProtectionStatus();
	}
	
	/**
	 * Reads internal communication, mate IP and, where available, hitless diversity and MSP for
	 * one side (1 local, 2 remote). It returns false on read or mate mismatch failures, and
	 * otherwise updates panel colors for external types.
	 */
	private boolean doPollingExtProtection(SessionInfo sessionInfo, ISnmpTarget target, int side, boolean pollMateIp) {
		
		String ext = null;
		String hitlessExt = null;
		int pos = -1;
		
		// Phosphorus quad or Avalon units use the first drawer that is up, 3 before 4. For
		// example, drawer 3 down and drawer 4 up gives ext ".4" and pos 4. Other phosphorus units
		// keep ext from the drawer but use ".1" for hitless and pos -1.
		if (side == 1) {
			if (sessionInfo.isPhosphorus()) {
				if (sessionInfo.isQuad() || sessionInfo.isAvalon()) {
					if (sessionInfo.isDrawerUp(3)) {
						ext = ".3";
						hitlessExt = ext;
						pos = 3;
					} else {						
						if (sessionInfo.isDrawerUp(4)) {
							ext = ".4";
							hitlessExt = ext;
							pos = 4;
						}
					}				
				} else {
					if (sessionInfo.isDrawerUp(3)) {
						ext = ".3";
						hitlessExt = ".1";
					} else {						
						if (sessionInfo.isDrawerUp(4)) {
							ext = ".4";
							hitlessExt = ".1";
						}
					}
				}
			} else {
				ext = ".1";
				hitlessExt = ext;
			}
		} else { // (side == 2)
			ext = ".2";
			hitlessExt = ext;
		}
		
		// A phosphorus unit with neither drawer up has no suffix and returns false without any
		// SNMP request.
		if (ext == null) {
			return false;
		}
		
		AgentInfo hitlessInfo = null;
		
		if (sessionInfo.getAgent() == null) return false;
		
		if (sessionInfo.isPhosphorus()) {
			if(!(sessionInfo.isAvalon()) || (sessionInfo.getAvalonFloor() != null && sessionInfo.getAvalonFloor().isNplus1Config()))
			{
				hitlessInfo = sessionInfo.getAgent().getFirstAgentInfo(1, pos, 0);
			}
		} else {
			// Non-phosphorus units always look up hitless info; the "Hitless Support" gate below
			// applies only to phosphorus.
			hitlessInfo = sessionInfo.getAgent().getFirstAgentInfo(1, 10); 
		}
		
		if (sessionInfo.isPhosphorus()) {			
			AgentInfo generalInfo = sessionInfo.getAgent().getFirstAgentInfo(1, -1, 0);
			if (!sessionInfo.isSupportedMib("Hitless Support", generalInfo)) hitlessInfo = null;
		}
		
		// Index 0 is always internal communication. The mate IP is at 1 without hitless and at 2
		// with hitless, where diversity takes index 1. MSP is always last for STM-1 tribs.
		String[] oids = null;
		if (hitlessInfo == null) {
			if (sessionInfo.isSTM1Trib(1)) {
				oids = new String[] { internalCommunicationMib + ext, //internal communication (CAN)		  
									  "1.3.6.1.4.1.2281.2.2.10.2.0", // mate IP
									  "1.3.6.1.4.1.2281.3.3.5.1.0" }; // MSP
			} else {
				
				oids = new String[] { internalCommunicationMib + ext, //internal communication (CAN)  
									  "1.3.6.1.4.1.2281.2.2.10.2.0" }; // mate IP
			}
		}else {
			
			if (sessionInfo.isSTM1Trib(1)) {
				oids = new String[] { internalCommunicationMib + ext, //internal communication (CAN)		  
									  "1.3.6.1.4.1.2281.3.3.3.1.2" + hitlessExt, //Diversity Type
									  "1.3.6.1.4.1.2281.2.2.10.2.0", // mate IP
									  "1.3.6.1.4.1.2281.3.3.5.1.0" }; // MSP
			} else {
				if (sessionInfo.isPhosphorus()) {
					oids = new String[] { internalCommunicationMib + ext, //internal communication (CAN)		  
										  "1.3.6.1.4.1.2281.3.3.3.1.3" + hitlessExt, //Diversity Type
										  "1.3.6.1.4.1.2281.2.2.10.2.0" }; // mate IP
				} else {
					oids = new String[] { internalCommunicationMib + ext, //internal communication (CAN)		  
										  "1.3.6.1.4.1.2281.3.3.3.1.2" + hitlessExt, //Diversity Type
										  "1.3.6.1.4.1.2281.2.2.10.2.0" }; // mate IP
				}
			}
		}
		
		SnmpVar[] snmpVar;
		synchronized (protectionPollerSnmpLock) {
			snmpVar = (SnmpVar[])target.snmpGetVariables(oids);
		}
		
		// A failed request resets diversity for side at drawers 3 and 4 or at -1, and raises event
		// 47 once if anything changed.
		if (snmpVar == null) {
			boolean hitlessDiversityModeChanged = false;
			
			if (sessionInfo.isQuad() || sessionInfo.isAvalon()) {
				if (setErrorDiversity(sessionInfo, side, 3)) 
					hitlessDiversityModeChanged = true;
				
				if (setErrorDiversity(sessionInfo, side, 4)) 
					hitlessDiversityModeChanged = true;
			} else {
				if (setErrorDiversity(sessionInfo, side, -1)) 
					hitlessDiversityModeChanged = true;
			}			
			
			if (hitlessDiversityModeChanged)
				sessionInfo.notifyEventListeners(new DRRSEventObject(null, "No id", 47));			
				
			return false;
		}
		
		// MSP is read first; a failure stores -1 and returns before the mate IP and communication
		// are checked.
		if (sessionInfo.isSTM1Trib(1)) { // handle MSP
			SnmpVar mspVar = snmpVar[oids.length-1];
			if (mspVar == null || mspVar.getErrorCode() != 0) {
				setMSP(sessionInfo, new Integer(-1));
				return false;
			}
			setMSP(sessionInfo, mspVar.toInteger());
		}
		
		if (pollMateIp) {
			SnmpVar mateIPVar = null;
			if (hitlessInfo != null) // order in arr different
				mateIPVar = (SnmpVar)snmpVar[2];
			else
				mateIPVar = (SnmpVar)snmpVar[1];
			
			if (mateIPVar == null || mateIPVar.getErrorCode() != 0) return false;
			else { 		
				if (mateIPVar.toString().equals("0.0.0.0")) { // No mate exist
					removeMateSession(sessionInfo, "0.0.0.0");
					return false;
				} else if (sessionInfo.getMateSessionInfo() != null && !mateIPVar.toString().equals(sessionInfo.getMateSessionInfo().getAgentIP())) {
					removeMateSession(sessionInfo, mateIPVar.toString());
					return false;
				}
			}
		}
		
		SnmpVar hitlessDiversityVar = null;
		if (hitlessInfo != null) {
			hitlessDiversityVar = (SnmpVar)snmpVar[1]; 
			// A diversity read error resets diversity the same way as a failed request.
			if (hitlessDiversityVar == null || hitlessDiversityVar.getErrorCode() != 0) { // While device can't create the related mib
				boolean hitlessDiversityModeChanged = false;
				
				if (sessionInfo.isQuad() || sessionInfo.isAvalon()) {
					if (setErrorDiversity(sessionInfo, side, 3)) 
						hitlessDiversityModeChanged = true;
					
					if (setErrorDiversity(sessionInfo, side, 4)) 
						hitlessDiversityModeChanged = true;
				} else {
					if (setErrorDiversity(sessionInfo, side, -1)) 
						hitlessDiversityModeChanged = true;
				}			
				
				if (hitlessDiversityModeChanged)
					sessionInfo.notifyEventListeners(new DRRSEventObject(null, "No id", 47));		
				
				return false;
			}
		}
		
		Integer intValDiversityMode = new Integer(PROTECTION_HITLESS_DIVERSITY_DISABLED);
		
		if (sessionInfo.isPhosphorus())
			intValDiversityMode = new Integer(PROTECTION_HITLESS_DIVERSITY_NONE);
		
		if (hitlessInfo != null) {
			intValDiversityMode = hitlessDiversityVar.toInteger();
			
			if (hitlessInfo != null && intValDiversityMode == null) { // While device can't create the related mib
				boolean hitlessDiversityModeChanged = false;
				
				if (sessionInfo.isQuad() || sessionInfo.isAvalon()) {
					if (setErrorDiversity(sessionInfo, side, 3)) 
						hitlessDiversityModeChanged = true;
					
					if (setErrorDiversity(sessionInfo, side, 4)) 
						hitlessDiversityModeChanged = true;
				} else {
					if (setErrorDiversity(sessionInfo, side, -1)) 
						hitlessDiversityModeChanged = true;
				}			
				
				if (hitlessDiversityModeChanged)
					sessionInfo.notifyEventListeners(new DRRSEventObject(null, "No id", 47));		
				
				return false;
			}
			
			boolean hitlessDiversityModeChanged = false;
			
			// On quad or Avalon units the one diversity value is copied to each drawer whose modem
			// is up, keyed by side.
			if (sessionInfo.isQuad() || sessionInfo.isAvalon()) {
				if (sessionInfo.isModemUp(3)) {
					if (sessionInfo.getUnitHitlessDiversityMode(side, 3) != intValDiversityMode.intValue()) {
						sessionInfo.setUnitHitlessDiversityMode(intValDiversityMode, side, 3);
						hitlessDiversityModeChanged = true;
					}
				}
				
				if (sessionInfo.isModemUp(4)) {
					if (sessionInfo.getUnitHitlessDiversityMode(side, 4) != intValDiversityMode.intValue()) {
						sessionInfo.setUnitHitlessDiversityMode(intValDiversityMode, side, 4);
						hitlessDiversityModeChanged = true;
					}
				}
			} else {
				if (sessionInfo.getUnitHitlessDiversityMode(side, -1) != intValDiversityMode.intValue()) {
					sessionInfo.setUnitHitlessDiversityMode(intValDiversityMode, side, -1);
					hitlessDiversityModeChanged = true;
				}
			}
			
			if (hitlessDiversityModeChanged)
				sessionInfo.notifyEventListeners(new DRRSEventObject(null, "No id", 47));
		}
		
		// If the local communication read fails and a mate exists in a multi-session, non-Avalon
		// setup, the same OID is read from the mate and that value is decoded instead.
		SnmpVar internalCommunicationVar = (SnmpVar)snmpVar[0];

		boolean fail1 = false;
		boolean fail2 = false;
		
		if(internalCommunicationVar == null)
		{
			fail1 = true;
		}else if(internalCommunicationVar.getErrorCode() != 0)
		{
			fail1 = true;
		}

		if (fail1 && (avalonSessionInfo == null) && client.getSessionInfoV(isRemote).size() > 1) {
			SessionInfo mateSessionInfo = sessionInfo.getMateSessionInfo();
			
			if (mateSessionInfo != null) {
				ISnmpTarget mateTarget = mateSessionInfo.getTarget("protectionPoller");
				synchronized (protectionPollerSnmpLock) {
					internalCommunicationVar = (SnmpVar)mateTarget.snmpGetVar(internalCommunicationMib + ext);
				}
				if(internalCommunicationVar == null)
				{
					fail2 = true;
				}else if(internalCommunicationVar.getErrorCode() != 0)
				{
					fail2 = true;
				}
				
				
			}
		}
		// For non-Avalon units, false when both reads failed or when a lone session's read failed;
		// in other cases a failed value can still reach the null check below.
		if(avalonSessionInfo != null)
		{
			if(fail1 && fail2)
				return false;
			
		}else if((fail1 && fail2) || ((client.getSessionInfoV(isRemote).size() == 1) && fail1))
			return false;
		
		// no value to decode
		if (internalCommunicationVar == null)
			return false;
		
		// Bit 0x20 of the first byte decides the color for external types. Example: 0x24 gives
		// 0x20, so the panel is marked unprotected; 0x04 gives 0, so it is marked protected. An
		// empty array is logged and treated as unprotected.
		byte[] internalCommunication = (byte[])internalCommunicationVar.toBytes();
		
		if (internalCommunication.length < 1)
			CVL.error("Unexpected response size for internalCommunication.");

		
		if (isExternalProtection()) {
			if ( (internalCommunication.length < 1) || (( (int)internalCommunication[0] & 0x20) != 0x0)) {
				setProtectionColors( sessionInfo, false, side );
				return true;
			} else
				setProtectionColors(sessionInfo, true, side);
		}
		
		return true;
	}
	
	/**
	 * Stores the trib protection mode; -1 is written when the MSP read failed.
	 */
	private void setMSP(SessionInfo sessionInfo, Integer msp) {
		sessionInfo.setUnitProtectionTribMode(msp);
	}
	
	/**
	 * pos -1 selects the unit-wide unit-mode OID.
	 */
	private Integer getProtectionData(SessionInfo sessionInfo, ISnmpTarget target) {
		return getProtectionData(sessionInfo, target, -1);
	}
	
	/**
	 * Drawers 3 and 4 append pos to a per-drawer OID (pos 3 reads "1.3.6.1.4.1.2281.3.3.7.1.2.3");
	 * any other pos reads the scalar. Null means the read failed or returned an error.
	 */
	private Integer getProtectionData(SessionInfo sessionInfo, ISnmpTarget target, int pos) {
		SnmpVar unitModeVar;
		
		switch (pos) {
			case 3 :
			case 4 :
				synchronized (protectionPollerSnmpLock) {
					unitModeVar = (SnmpVar)target.snmpGetVar("1.3.6.1.4.1.2281.3.3.7.1.2." + pos);
				}
				break;
			default :
				synchronized (protectionPollerSnmpLock) {			
					unitModeVar = (SnmpVar)target.snmpGetVar("1.3.6.1.4.1.2281.3.3.2.0");
				}
				break;
		}
			
		if (unitModeVar == null)
			return null;
		if (unitModeVar.getErrorCode() != 0) 
			return null;
		
		return unitModeVar.toInteger();
	}
	
	/**
	 * While protection is detected, reads each session's unit mode; for Avalon only its own
	 * session is read. Internal and multi-radio types then also poll per-drawer unit modes of the
	 * main session.
	 */
	public void pollProtectionData() {
		if(client == null)
		{
			return;
			
		}
		if (isProtectionDetected()) {
			
			Vector sessionInfoV = null;
			if(avalonSessionInfo != null)
			{
				sessionInfoV = new Vector();
				sessionInfoV.add(avalonSessionInfo);
			}else
			{
				sessionInfoV = client.getSessionInfoV(isRemote);
			}
			
			if(sessionInfoV != null)
			{
				for (int i = 0; i < sessionInfoV.size(); i++) {
					SessionInfo sessionInfo = (SessionInfo)sessionInfoV.get(i);
					
					Integer protectionData = getProtectionData(
							sessionInfo, 
							sessionInfo.getTarget("protectionPoller"));
					
					// An unreadable mode is stored as NO_PROTECTION without raising an event.
					if (protectionData == null) {// no protection
						sessionInfo.setUnitMode(new Integer(NO_PROTECTION));
					} else {
						// A changed mode is stored, with event 35, only while the type is
						// external; for internal or multi-radio types this unit-wide value is read
						// but not stored.
						if ((sessionInfo.getUnitMode() != protectionData.intValue()) && isExternalProtection()) {	
							sessionInfo.setUnitMode(protectionData);		
							sessionInfo.notifyEventListeners(new DRRSEventObject(protectionData, "No id", 35));
						}
						// i matches the session's index in the vector; for Avalon the index is
						// ignored and the floor panels are refreshed instead.
						setProtectionStatus(i);
					}
					
				}
			}
			
		}
		if (getProtectionType() == PROTECTION_MULTI_RADIO_WITH_LINE_PROTECTION ||
				getProtectionType() == PROTECTION_MULTI_RADIO_WITHOUT_LINE_PROTECTION ||
				getProtectionType() == PROTECTION_INTERNAL) {	
			
			SessionInfo si = null;
			if(avalonSessionInfo != null)
			{
				si = avalonSessionInfo;
			}else
			{
				si = (SessionInfo)client.getSessionInfoV(isRemote).get(0);
			}
			
			// Avalon floors must participate in protection; otherwise no drawer is polled and no
			// panel is refreshed here.
			if(!(si.isAvalon()) || si.getAvalonFloor().isProtectionParticipate())
			{
				// On the first poll any existing drawer is read, even one that is down; later
				// polls read only drawers that are up.
				if(isFirstPoll) {
					if(si.isDrawerExists(3))
						pollDrawerProtectionData(si, 3);
					if(si.isDrawerExists(4))
						pollDrawerProtectionData(si, 4);
				}
				else {
					if (si.isDrawerUp(3))
						pollDrawerProtectionData(si, 3);
					if (si.isDrawerUp(4))
						pollDrawerProtectionData(si, 4);
				}
				setProtectionStatus();
			}
		}
	}

	/**
	 * Reads through the poller's own target, not the session's; NO_PROTECTION on failure, and
	 * event 35 only when the stored drawer mode changed.
	 */
	private void pollDrawerProtectionData(SessionInfo sessionInfo, int pos) {
		Integer protectData = getProtectionData(sessionInfo, getSnmpTarget(), pos);
		if (protectData == null)
			sessionInfo.setUnitMode(new Integer(NO_PROTECTION), pos);
		else {
			if (sessionInfo.getUnitMode(pos) != protectData.intValue()) {				
				sessionInfo.setUnitMode(protectData, pos);
				sessionInfo.notifyEventListeners(new DRRSEventObject(protectData, "No id", 35));
			}
		}
	}	
	
	
	/**
	 * True for internal, both multi-radio and the three external types; false for NONE, N+1 and
	 * any unknown code.
	 */
	public boolean isProtectionDetected() {

		if (getProtectionType() != PROTECTION_INTERNAL && 
			getProtectionType() != PROTECTION_MULTI_RADIO_WITHOUT_LINE_PROTECTION && 
			getProtectionType() != PROTECTION_MULTI_RADIO_WITH_LINE_PROTECTION && 
			!isExternalProtection())
			
			return false;
		return true;
	}

	
	/**
	 * Updates the protection status of every session
	 */
	public void setProtectionStatus() {
		
		// Returns at once for Avalon, so Avalon panels are refreshed only through the indexed
		// version.
		if(client == null) return;
		
		if(avalonSessionInfo != null)
			return;

		for (int i = 0; i<(client.getSessionInfoV(isRemote)).size();i++) {
			
			setProtectionStatus(i);
		}
	}


	/**
	 * For Avalon, refreshes both drawer status panels when the floor is in an HSB config, whatever
	 * i is. Otherwise refreshes the panel of local session i; an index past the end, a remote
	 * poller or a session without a main window does nothing.
	 */
	private void setProtectionStatus(int i) {
		
		
		if(client == null) return;

		if(avalonSessionInfo != null)
		{
			if(avalonSessionInfo.getAvalonFloor().isHSBInternalConfig() || avalonSessionInfo.getAvalonFloor().isHSBExternalConfig())
			{
				AvalonProtectionStatusPanelView pLeft = (AvalonProtectionStatusPanelView)avalonSessionInfo.getSidePanel().getAvalonProtectionSidePanel(3);
				AvalonProtectionStatusPanelView pRight = (AvalonProtectionStatusPanelView)avalonSessionInfo.getSidePanel().getAvalonProtectionSidePanel(4);
				
				if(pLeft != null)
				{
					pLeft.setData();
				}
				
				if(pRight != null)
				{
					pRight.setData();
				}
			}
			return;
		}
		
		java.util.Vector sessionInfoV = client.getSessionInfoV(isRemote);
		
		if (sessionInfoV != null && sessionInfoV.size() > i) {
					
			if (!isRemote) {
				SessionInfo sessionInfo = (SessionInfo)(client.getSessionInfoV(isRemote)).get(i);			
				if (sessionInfo.getMainWin() == null) return;
				
				ProtectionStatusPanelView p = (ProtectionStatusPanelView)sessionInfo.getProtectionSidePanel();
				if (p != null) {
					p.setData();
				}
			}			
		}
	}
	
	/**
	 * Removes this listener from the session and its mate, then stops polling. The null client
	 * makes startPolling, pollProtectionData and setProtectionStatus return early afterwards.
	 */
	public void cleanup() {
		sessionInfo.removeEventListener(this);
		SessionInfo mateSessionInfo = sessionInfo.getMateSessionInfo();
		if (mateSessionInfo != null)
			mateSessionInfo.removeEventListener(this); // may be remote
		
		super.stopPolling();
				
		this.client = null;
	}
	
	public void handleEvent(DRRSEventObject event)  {
		
		int type = event.getAction();
		switch (type) {
			case 27 :
			case 28 :
			case 60 :
				try {
					// An interrupt only shortens the 500 ms wait; the exception is ignored and
					// polling proceeds.
					Thread.sleep(500); // allow Agent to be composed
				} catch (Exception ex) {
				}
				Vector sessionInfoV = null;
				if(avalonSessionInfo != null)
				{
					sessionInfoV = new Vector();
					sessionInfoV.add(avalonSessionInfo);
				}else
				{
				sessionInfoV = client.getSessionInfoV(isRemote);
				}
				// Every session is re-polled, but doPolling picks its branch from the main
				// session, so a mate's phosphorus flag does not change the path.
				for (int i = 0; i < sessionInfoV.size(); i++)
					doPolling((SessionInfo)sessionInfoV.get(i), getSnmpTarget());

				break;
		}
	}
}
