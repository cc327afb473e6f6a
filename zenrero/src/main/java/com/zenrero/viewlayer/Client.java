/*
 * Holds one user's login to the ZenreRo client. It keeps two session lists, local and remote, plus
 * protection pollers, a system poller and the main frame. The constructor runs a login dialog,
 * registers the client with ZenreRo, builds the pollers and main frame, and logs the login.
 * Lookups scan the local list before the remote one, and protection queries go by side: side 1
 * means local, and any other value means remote. Closing follows a fixed order: confirm any active
 * log save, close the sessions, kill their pollers, stop the system poller, then exit through
 * ZenreRo.
 */
package com.zenrero.viewlayer;

import com.welveza.actionlog.client.ActionLogClient;
import com.welveza.agentdata.ConfigMap;
import com.welveza.appconfig.ConfigText;
import com.welveza.general.CGUtil;
import com.welveza.security.ChangePasswordUtil;
import com.welveza.xml.messages.ActionLogStruct;
import com.zenrero.doclayer.AccessToRemote;
import com.zenrero.doclayer.Agent;
import com.zenrero.doclayer.polling.ProtectionPoller;
import com.zenrero.doclayer.polling.SystemPoller;
import com.zenrero.viewlayer.avalon.AvalonData;
import com.zenrero.viewlayer.avalon.AvalonFloor;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.DRRSEventObject;
import com.zenrero.viewlayer.gui.OutputMessage;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.win.Win;
import com.zenrero.viewlayer.win.mainwin.DRRSSystemFrame;

import java.awt.Color;
import java.awt.Frame;
import java.util.Vector;
import java.util.logging.Filter;
import java.util.logging.LogRecord;

import javax.swing.JFrame;

public class Client { 
	/**
	 * Local sessions, holding the login session first; removeSession, getSessionInfo, getIpList,
	 * windowClosing and cleanup all scan this list before remoteSessionInfoV.
	 */
	private Vector<SessionInfo> sessionInfoV = new Vector();
	private Vector<SessionInfo> remoteSessionInfoV = new Vector();	// remote agents sessions	
	private SystemPoller systemPoller = null;
	private DRRSSystemFrame mainFrame = null;
	private ProtectionPoller protectionPoller = null;
	private ProtectionPoller remoteProtectionPoller = null;
	private AccessToRemote accessToRemote = null;
	/**
	 * Static, so every Client instance shares the same ConfigMap; getConfigMap returns that one
	 * object.
	 */
	private static ConfigMap configMap = new ConfigMap();
	private AvalonData avalonData = null; // in case of Avalon
	private String userName = null;
	private String IPaddress = null;
	private String localIP = null;
	/**
	 * Passed to mainFrame.locatMainWin when the frame is built; the constructor overwrites the
	 * default of 1.
	 */
	private int location = 1;
	/**
	 * Set only by setLocalOnly and never cleared in this class.
	 */
	private boolean localOnly = false;

	/**
	 * If login fails or does not connect, the constructor returns early: the client is not
	 * registered with ZenreRo and every field keeps its default.
	 */
	public Client(String clIP, String snmpComm, String clUser, String clPass, int location, JFrame parent) {
		ActionLogStruct logStruct;
		this.location = location;
		
		// The result is read through isSucceed and isConnected as soon as the dialog object is
		// constructed; both must be true to go on.
		LoginDialog loginDialog = new LoginDialog(parent, this, clIP, snmpComm, clUser, clPass, 1, false, false);
		if (!loginDialog.isSucceed() || !loginDialog.isConnected()) {
			loginDialog.cleanUp();
			return;
		}
		SessionInfo sessionInfo = loginDialog.getSessionInfo();
		userName = sessionInfo.getUserName();
		IPaddress = sessionInfo.getAgentIP();
		// Taken from CGUtil.getSystemName, not from the session, so it names this machine rather
		// than the agent.
		localIP = CGUtil.getSystemName();
		// Released only after the session info has been read from it.
		loginDialog.cleanUp();
		// The client is registered with ZenreRo only after a successful login.
		ZenreRo.addClient(this);
		sessionInfoV.add(sessionInfo);	// reference to mainSession from user interface
		
		// A non-Avalon login gets a local protection poller and a remote-access helper; an Avalon
		// login gets neither and leaves both fields null.
		if (!sessionInfo.isAvalon()) {
			protectionPoller = new ProtectionPoller(this, null, false);
			accessToRemote = new AccessToRemote(this);
		}
		else {
			// discoverAvalon forwards the session only if avalonData already exists, which
			// requires an earlier addAvalon call.
			discoverAvalon(sessionInfo);
		}
		// systemPoller is created inside createMainFrame, so getSystemPoller returns null before
		// this call.
		createMainFrame();
		ChangePasswordUtil.checkPassStatus(mainFrame, sessionInfo);
		
		// The remote poller is started only when a local poller exists, so an Avalon login starts
		// neither.
		if (protectionPoller != null) {
			protectionPoller.startPolling();
			if (remoteProtectionPoller != null)
				remoteProtectionPoller.startPolling();
		}
		logStruct = new ActionLogStruct(CvText.MWT_LOGIN);
		// One detail row per client IP under the single header CONFIG_IP; for example, two IPs
		// give a 2-by-1 vals array with one address in each row.
		Vector ips = ZenreRo.getClientIpList(IPaddress);
		String headers[] = new String[1];
		headers[0] = ConfigText.CONFIG_IP;
		String vals[][] = new String[ips.size()][];
		for (int i=0; i<ips.size(); i++) {
			vals[i] = new String[1];
			vals[i][0] = (String)ips.get(i);
		}
		logStruct.addDetails(headers, vals);
		ActionLogClient.logActions(logStruct);
	}

	public ConfigMap getConfigMap() {
		return configMap;
	}

	/**
	 * Creates AvalonData lazily; repeated calls keep the first instance.
	 */
	public void addAvalon(SessionInfo sessionInfo) {
		if (avalonData == null)
			avalonData = new AvalonData(this);
	}
	public void discoverAvalon(SessionInfo sessionInfo) {
		if (avalonData != null)
			avalonData.addNewSession(null, sessionInfo);
	}
	public AvalonData getAvalonData() {
		return avalonData;
	}
	public Vector getSessionInfoV() {
		return sessionInfoV;
	}
	public Vector getRemoteSessionInfoV() {
		return remoteSessionInfoV;
	}
	/**
	 * True selects remoteSessionInfoV, false selects sessionInfoV; both return the live lists, not
	 * copies.
	 */
	public Vector getSessionInfoV(boolean isRemote) {
		if (isRemote)
			return remoteSessionInfoV;
		else
			return sessionInfoV;
	}
	/**
	 * Reuses the community, user name and password of an existing session, and uses that session's
	 * main window as the login dialog parent.
	 */
	public Client(String clIP, SessionInfo refSessionInfo, int location) {
		this(clIP, refSessionInfo.getCommunity(), refSessionInfo.getUserName(),
							refSessionInfo.getUserPassword(), location, refSessionInfo.getMainWin());
	}
	public String getUserName() {
		return userName;
	}
	public String getIPaddress() {
		return IPaddress;
	}
	public String getLocalIP() {
		return localIP;
	}
	/**
	 * The frame is created, placed and shown before the protection status is set and the system
	 * poller is created.
	 */
	private void createMainFrame() {
		mainFrame = new DRRSSystemFrame(this);
		mainFrame.locatMainWin(location);
		mainFrame.setVisible(true);
		if (protectionPoller != null)
			protectionPoller.setProtectionStatus();
		systemPoller = new SystemPoller(this);
	}
	/**
	 * Needs accessToRemote, which the constructor creates only for a non-Avalon login.
	 */
	public void addRemote(SessionInfo sessionInfo) {
		accessToRemote.newRemoteSession(sessionInfo);
	}
	/**
	 * If the given session is itself remote, it is removed; otherwise its linked remote session is
	 * removed.
	 */
	public void removeRemote(SessionInfo sessionInfo) {
		SessionInfo remoteSessionInfo = null;
		if (sessionInfo.isRemote)
			remoteSessionInfo = sessionInfo;
		else
			remoteSessionInfo = sessionInfo.getRemoteSessionInfo();
		removeSession(remoteSessionInfo);
	}
	public void removeMate(SessionInfo sessionInfo) {
		SessionInfo mateSessionInfo = sessionInfo.getMateSessionInfo();
		if (mateSessionInfo != null)
			removeSession(mateSessionInfo);
	}
	/**
	 * Finds the session by equals, first in the local list and then in the remote one, and handles
	 * only the first match. If no session matches, nothing happens.
	 */
	public void removeSession(SessionInfo sessionInfo) {
		// Local
		for (int i=0; i<sessionInfoV.size(); i++) {
			SessionInfo si = sessionInfoV.get(i);
			if (si.equals(sessionInfo)) {
				// The poller is removed and the cross-links are cleared before the session is
				// cleaned up and dropped from the list.
				getSystemPoller().removePoller(sessionInfo, -1);
				setNull(sessionInfo);
				sessionInfo.cleanUp();
				sessionInfoV.remove(sessionInfo);
				return;
			}
		}
		// Remote
		for (int i=0; i<remoteSessionInfoV.size(); i++) {
			SessionInfo si = remoteSessionInfoV.get(i);
			if (si.equals(sessionInfo)) {
				getSystemPoller().removePoller(sessionInfo, -1);
				if (remoteProtectionPoller != null)
					if (remoteSessionInfoV.size() < 2) {
						getProtectionPoller(2).cleanup();
						remoteProtectionPoller = null;
					}
				setNull(sessionInfo);
				sessionInfo.cleanUp();
				remoteSessionInfoV.remove(sessionInfo);
				return;
			}
		}
	}
	
	/**
	 * Clears the back-references that the partner sessions hold, so the remote and mate sessions
	 * no longer point at the session being removed.
	 */
	private void setNull(SessionInfo sessionInfo) {
		SessionInfo remoteSessionInfo = sessionInfo.getRemoteSessionInfo();
		if (remoteSessionInfo != null)
			remoteSessionInfo.setRemoteSessionInfo(null);
		SessionInfo mateSessionInfo = sessionInfo.getMateSessionInfo();
		if (mateSessionInfo != null)
			mateSessionInfo.setMateSessionInfo(null);
	}
	
	public DRRSSystemFrame getMainFrame() {
		return mainFrame;
	}
	public SystemPoller getSystemPoller() {
		return systemPoller;
	}
	/**
	 * Side 1 returns the local poller; any other value returns the remote poller.
	 */
	public ProtectionPoller getProtectionPoller(int side) {
		if (side == 1)
			return protectionPoller;
		else
			return remoteProtectionPoller;
	}
	public void setProtectionPoller(int side, ProtectionPoller poller) {
		if (side == 1)
			protectionPoller = poller;
		else
			remoteProtectionPoller = poller;
	}
	/**
	 * An Avalon session in an N+1 configuration reports no protection. A local Avalon session asks
	 * its own poller, and a local non-Avalon session asks protectionPoller.
	 */
	public boolean isProtectionMode(SessionInfo sessionInfo, int side) {
		if (sessionInfo.isAvalon() && sessionInfo.getAvalonFloor().isNplus1Config())
			return false;

		if (side == 1) {
			if (sessionInfo.isRemote) {
				if (remoteProtectionPoller != null)
					return remoteProtectionPoller.isProtectionDetected();
				return false;
			}
			else {
				if (sessionInfo.isAvalon())
					return sessionInfo.getAvalonProtectionPoller().isProtectionDetected();
				return protectionPoller.isProtectionDetected();
			}
		}
		else 	{ // side == 2
			if (remoteProtectionPoller != null)
				return remoteProtectionPoller.isProtectionDetected();
			return false;
		}
	}
	
	/**
	 * An Avalon session asks its own poller for every side. With no remote poller, the result is
	 * gray.
	 */
	public Color getProtectionColor(SessionInfo sessionInfo, int side) {
		if (sessionInfo.isAvalon())
			return sessionInfo.getAvalonProtectionPoller().getProtectionColor(sessionInfo, side);
		if (side == 1) {
			if (sessionInfo.isRemote) {
				if (remoteProtectionPoller != null)
					return remoteProtectionPoller.getProtectionColor(sessionInfo, side);
				return Color.gray;
			}
			else 
				return protectionPoller.getProtectionColor(sessionInfo, side);
		}
		else 	{ // side == 2
			if (remoteProtectionPoller != null)
				return remoteProtectionPoller.getProtectionColor(sessionInfo, side);
			return Color.gray;
		}
	}

	/**
	 * With no remote poller, the method returns 2, either for a remote session on side 1 or for
	 * side 2.
	 */
	public int getProtectionType(SessionInfo sessionInfo, int side) {
		if (sessionInfo.isAvalon())
			return sessionInfo.getAvalonProtectionPoller().getProtectionType();
		if (side == 1) {
			if (sessionInfo.isRemote) {
				if (remoteProtectionPoller != null)
					return remoteProtectionPoller.getProtectionType();
				return 2;
			}
			else 
				return protectionPoller.getProtectionType();
		}
		else 	{ // side == 2
			if (remoteProtectionPoller != null)
				return remoteProtectionPoller.getProtectionType();
			return 2;	
		}
	}

	/**
	 * Unlike isProtectionMode, this returns false for any Avalon session, whatever its
	 * configuration.
	 */
	public boolean isProtectionDetected(SessionInfo sessionInfo, int side) {
		if (sessionInfo.isAvalon())
			return false;
		if (side == 1) // Local
		{
			if (sessionInfo.isRemote)
			{
				if (remoteProtectionPoller != null)
					return remoteProtectionPoller.isProtectionDetected();
				return false;
			}
			else 
				return protectionPoller.isProtectionDetected();
		}
		else 	{ // side == 2
			if (remoteProtectionPoller != null)
				return remoteProtectionPoller.isProtectionDetected();
			return false;	
		}
	}
	
		
 	public boolean isIPExists(String ip) {
 		return (getSessionInfo(ip)!= null);
	}
 	
  	/**
  	 * Returns the first session whose agent IP matches, local before remote, or null if none does.
  	 * The ip argument must not be null because ip.equals is called on it.
  	 */
  	public SessionInfo getSessionInfo(String ip) {
 		SessionInfo sessionInfo;
 		
 		//check local
 		for (int i=0; i<sessionInfoV.size(); i++) {
 			sessionInfo = sessionInfoV.get(i);
 			if (ip.equals(sessionInfo.getAgentIP()))
 				return sessionInfo;
 		}
 			
 		//check remote
 		for (int i=0; i<remoteSessionInfoV.size(); i++) {
 			sessionInfo = remoteSessionInfoV.get(i);
 			if (ip.equals(sessionInfo.getAgentIP()))
 				return sessionInfo;
 		}
 			
 		return null;
	}
  		
  	/**
  	 * Lists local IPs first and then remote IPs, keeping duplicates; its size equals getNumIps.
  	 */
  	public Vector getIpList() {
  		Vector v = new Vector();
  		SessionInfo sessionInfo;
  		
  		for (int i=0; i<sessionInfoV.size(); i++) {
 			sessionInfo = sessionInfoV.get(i);
  			v.add(sessionInfo.getAgentIP());
  		}
  		
  		for (int i=0; i<remoteSessionInfoV.size(); i++) {
 			sessionInfo = remoteSessionInfoV.get(i);
  			v.add(sessionInfo.getAgentIP());
  		}
  		
  		return v;
  	}
  
	public int getNumIps() {
		return(sessionInfoV.size() + remoteSessionInfoV.size());
	}
  		
	public void setLocalOnly() {
		localOnly = true;
	}
		
	public boolean isLocalOnly() {
		return localOnly;
	}
		
	/**
	 * The first session with an active log save shows a yes/no prompt. Any answer other than 0
	 * cancels closing, and once one log is stopped, the prompt is not shown again.
	 */
	public void windowClosing() {
		boolean stopLogSave = false;
		int rc;
		SessionInfo sessionInfo;
		Agent agent;
		SessionInfo remoteSessionInfo;

		for (int i=0; i<sessionInfoV.size(); i++) {
			sessionInfo = sessionInfoV.get(i);
			if (sessionInfo.isLogSaveActive() && !stopLogSave) {
				rc = OutputMessage.yesNoWarringMessage(sessionInfo.getMainWin(), sessionInfo.getAgentIP() +
						": " + CvText.ALARM_LOG_ACTIVE_MSG + "\n" + CvText.WISH_EXIT_MSG);
				if (rc != 0)
					return;
				stopLogSave = true;
				if (stopLogSave)
					sessionInfo.stopLog();
			} 
		}
		for (int i=0; i<remoteSessionInfoV.size(); i++) {
			remoteSessionInfo = remoteSessionInfoV.get(i);
			if (remoteSessionInfo.isLogSaveActive() && !stopLogSave) {
				rc = OutputMessage.yesNoWarringMessage(remoteSessionInfo.getMainWin(), remoteSessionInfo.getAgentIP() +
						": " + CvText.ALARM_LOG_ACTIVE_MSG + "\n" + CvText.WISH_EXIT_MSG);
				if (rc != 0)
					return;
				stopLogSave = true;
				if (stopLogSave)
					remoteSessionInfo.stopLog();
			} 
		}
		
		// Every session is told it is closing before any agent's pollers are killed; the system
		// poller stops next, and exit comes last.
		for (int i=0; i<sessionInfoV.size(); i++) {
			sessionInfo = sessionInfoV.get(i);
			sessionInfo.sessionClosing();
		}
		for (int i=0; i<remoteSessionInfoV.size(); i++) {
			sessionInfo = remoteSessionInfoV.get(i);
			sessionInfo.sessionClosing();
		}
		for (int i=0; i<sessionInfoV.size(); i++) {
			sessionInfo = sessionInfoV.get(i);
			agent = sessionInfo.getAgent();
			if (agent != null)
				agent.killPollers();
		}
		for (int i=0; i<remoteSessionInfoV.size(); i++) {
			sessionInfo = remoteSessionInfoV.get(i);
			agent = sessionInfo.getAgent();
			if (agent != null)
				agent.killPollers();
		}
		
		if (systemPoller != null)
			systemPoller.killSystemPoller(true);
		
		ZenreRo.exitZenreRo(0, this);
	}

	/**
	 * Disables the main frame and every window of every session except win itself; null entries
	 * are skipped.
	 */
	public void setBlockingWindow(Win win) {
		getMainFrame().setEnabled(false);
		Vector v;
		Frame item;
		SessionInfo sessionInfo;
		
		for(int i=0; i<sessionInfoV.size(); i++) {
			sessionInfo = sessionInfoV.get(i);
			v = sessionInfo.getAllWindows();
			for (int j=0; j<v.size(); j++) {
				item = (Frame)v.get(j);
				if (item != null && !item.equals(win))
					item.setEnabled(false);
			}
		}
		for(int i=0; i<remoteSessionInfoV.size(); i++) {
			sessionInfo = remoteSessionInfoV.get(i);
			v = sessionInfo.getAllWindows();
			for (int j=0; j<v.size(); j++) {
				item = (Frame)v.get(j);
				if (item != null && !item.equals(win))
					item.setEnabled(false);
			}
		}
		
	}
	/**
	 * Mirrors setBlockingWindow: it re-enables and shows every session window except win, then the
	 * main frame.
	 */
	public void unBlockWindow(Win win) {	
		Vector v;
		Frame item;
		SessionInfo sessionInfo;
		for(int i=0; i<sessionInfoV.size(); i++) {
			sessionInfo = sessionInfoV.get(i);
			v = sessionInfo.getAllWindows();
			for (int j=0; j<v.size(); j++) {
				item = (Frame)v.get(j);
				if (item != null && !item.equals(win)) {
					item.setEnabled(true);
					item.setVisible(true);
				}
			}
		}
		for(int i=0; i<remoteSessionInfoV.size(); i++) {
			sessionInfo = remoteSessionInfoV.get(i);
			v = sessionInfo.getAllWindows();
			for (int j=0; j<v.size(); j++) {
				item = (Frame)v.get(j);
				if (item != null && !item.equals(win)) { 
					item.setEnabled(true);
					item.setVisible(true);
				}
			}
		}
		getMainFrame().setEnabled(true);
		getMainFrame().setVisible(true);
	}
	/**
	 * This and the Avalon accessors below return null when no AvalonData exists.
	 */
	public Vector<SessionInfo> getAllSubrackManager() {
		if (getAvalonData() != null)
			return getAvalonData().getAllSubrackManager();
		return null;
	}
	
	public Vector<SessionInfo> getAllFloorSessions() {
		if (getAvalonData() != null)
			return getAvalonData().getAllFloorSessions();
		return null;
	}
	
	public Vector<SessionInfo> getAllFloorConnectedSessions() {
		if (getAvalonData() != null)
			return getAvalonData().getAllFloorConnectedSessions();
		return null;
	}
	public SessionInfo getFirstFloor(String ip) {
		if (getAvalonData() != null)
			return getAvalonData().getFirstFloor(ip);
		return null;
	}
	public SessionInfo getFirstFloor(int subrackNumber) {
		if (getAvalonData() != null)
			return getAvalonData().getFirstFloor(subrackNumber);
		return null;
	}
	public SessionInfo getSubrackManager(String ip) {
		if (getAvalonData() != null)
			return getAvalonData().getSubrackManager(ip);
		return null;
	}
	public SessionInfo getPrime() {
		if (getAvalonData() != null)
			return getAvalonData().getPrime();
		return null;
	}
	/**
	 * Only local sessions are notified, and each one gets its own DRRSEventObject with the id "No
	 * id".
	 */
	public void notifyAllForNewStatus(Object source, int statusEvent) {
		SessionInfo sessionInfo;
		for (int i=0; i<sessionInfoV.size(); i++) {
			sessionInfo = sessionInfoV.get(i);
			sessionInfo.notifyEventListeners(new DRRSEventObject(source, "No id", statusEvent));
		} 
	}
	/**
	 * Calls getAvalonData without a null check, so AvalonData must already exist. A status of 4
	 * means a new prime was added, and only then are the floors of the prime floor discovered.
	 */
	public void discoverPrime(SessionInfo si, String primeIp) {
		int status = getAvalonData().addNew(si, primeIp);
		
		// status 4: a new prime was added
		if (status == 4) {
			AvalonFloor floor = getAvalonData().getPrimeFloor();
			if (floor != null) {
				floor.discoverAllFloors();
			}
		}
	}
	
	public Integer getSubrackNumber(String ip) {
		if (getAvalonData() != null)
			return getAvalonData().getSubrackNumber(ip);
		return null;
	}

	/**
	 * Releases the pollers, the remote-access helper, the system poller, the main frame, every
	 * session and the Avalon data, in that order, then empties both session lists.
	 */
	public void cleanup() {
		if (protectionPoller != null)
			protectionPoller.cleanup();
		if (remoteProtectionPoller != null)
			remoteProtectionPoller.cleanup();
		if (accessToRemote != null) {
			accessToRemote.cleanUp();
			accessToRemote = null;
		}
		if (systemPoller != null) {
			systemPoller.cleanUp();
			systemPoller = null;
		}
		if (mainFrame != null) {
			mainFrame.cleanUp();
			mainFrame.dispose();
			mainFrame = null;
		}
		SessionInfo si;
		for (int i=0; i<sessionInfoV.size(); i++) {
			si = sessionInfoV.get(i);
			si.cleanUp();
		}
		sessionInfoV.removeAllElements();
		for (int i=0; i<remoteSessionInfoV.size(); i++) {
			si = remoteSessionInfoV.get(i);
			si.cleanUp();
		}
		remoteSessionInfoV.removeAllElements();
		if (avalonData != null) {
			avalonData.cleanUp();
			avalonData = null;
		}
	}
	
	/**
	 * Wraps another Filter: it drops records whose message starts with "Duplicate name in
	 * Manifest" and defers all others to the wrapped filter.
	 */
	private static class LogFilter implements Filter {
		Filter fi;
		public LogFilter(Filter fi) {
			this.fi = fi;
		}
		@Override
		public boolean isLoggable(LogRecord rec) {
			if (rec.getMessage().startsWith("Duplicate name in Manifest"))
				return false;
			return fi.isLoggable(rec);
		}	
	}
}
