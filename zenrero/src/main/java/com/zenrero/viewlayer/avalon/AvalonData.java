package com.zenrero.viewlayer.avalon;

import com.welveza.general.SnmpIsAlive;
import com.welveza.general.SymbolicNames;
import com.welveza.log.CVL;
import com.welveza.oem.snmp.ISnmpTarget;
import com.zenrero.viewlayer.Client;
import com.zenrero.viewlayer.LoginDialog;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.win.mainwin.DRRSSystemFrame;
import com.zenrero.viewlayer.win.mainwin.panels.OneSidePanel;

import java.util.Vector;

/**
 * This class represents a compressed data of an Avalon cluster
 * @see AvalonFloor
 * 
 */
public class AvalonData {
	
	/** The Constant MAX_SUBRRACKS. */	
	public static final int MAX_SUBRACKS = 3;
	
	/** The Constant NUM_FLOORS. */	
	public static final int NUM_FLOORS = 3;
	
	/** The floors. */	
	private AvalonFloor[][] floors = null; // matrix of AvalonFloor
	
	/** The side panels. */
	private OneSidePanel[][] sidePanels = null; // matrix of SidePanels
	
	/** The client. */
	private Client client;
	
	/** The Constant IP_EXISTS. */
	public static final int IP_EXISTS = 1;
	
	/** The Constant NO_CONNECTION. */
	public static final int NO_CONNECTION = 2;
	
	/** The Constant NOT_DISCOVERED. */
	public static final int NOT_DISCOVERED = 3;
	
	/** The Constant SESSION_DISCOVERED. */
	public static final int SESSION_DISCOVERED = 4;
	
	/**
	 * Constructor for AvalonData.
	 *
	 * @param client The Client
	 */
	public AvalonData(Client client) {
		super();	
		this.client = client;
		// Rows are subracks and columns are floors within a subrack, both 0-based. Methods that
		// take 1-based subrack numbers subtract 1 before indexing.
		floors = new AvalonFloor[MAX_SUBRACKS][NUM_FLOORS];
		sidePanels = new OneSidePanel[MAX_SUBRACKS][NUM_FLOORS];
	}
	
	/**
	 * This method adds a new AvalonSession
	 *
	 * @param  oneSessionInfo The OneSessionInfo to get the main window from
	 * @param  sessionInfo the session info to add
	 * 
	 */
	public void addNewSession(SessionInfo oneSessionInfo , SessionInfo sessionInfo)
	{
		DRRSSystemFrame mainWin = null;
        // The caller's main window is copied onto the new session before the AvalonFloor is built,
        // because the AvalonFloor constructor starts discovery only for a session without a main
        // window.
        if (oneSessionInfo != null) {
            mainWin = oneSessionInfo.getMainWin();
            if (mainWin != null) {
                sessionInfo.setMainWin(mainWin);
            }
        }
        AvalonFloor floor = new AvalonFloor(sessionInfo);
        Integer subrackNumber = floor.getSubrackNumber();
        Integer floorNumber = floor.getFloorNumber();
        
		// A floor whose subrack or floor number is unknown is not stored, but it is still handed
		// to the main window below.
		if (subrackNumber != null && floorNumber != null)
		{
			// The floor number counts across the whole cluster, so the floors of earlier subracks
			// are subtracted. For subrack 2, floor 5 this gives row 1 and column 5 - 3*1 - 1 = 1.
			// Values outside the 3x3 matrix throw ArrayIndexOutOfBoundsException, and a later
			// session at the same position replaces the earlier one.
			floors[subrackNumber.intValue()-1][floorNumber.intValue()-(MAX_SUBRACKS*(subrackNumber.intValue()-1))-1] = floor;
		}
		if (mainWin != null) {
			mainWin.addNewAvalonSession(sessionInfo);
			// The new status is announced through the prime session's client. While no prime is
			// stored, no notification is sent.
			SessionInfo primeSessionInfo = getPrime();
			if (primeSessionInfo != null)
			{		
				primeSessionInfo.getClient().notifyAllForNewStatus(
					sessionInfo.getAgentIP(), 66);
			}
		}
	}

	/**
	 * gets the Prime AvalonFloor
	 *
	 * @return AvalonFloor
	 */
	public AvalonFloor getPrimeFloor()
	{
		// Scans subrack by subrack, then floor by floor, and returns the first floor whose role is
		// PRIME. Every stored floor must report a non-null role here.
		for (int i=0;i<MAX_SUBRACKS;i++)
		{
			for (int j=0;j<NUM_FLOORS;j++)
			{
				AvalonFloor floor = floors[i][j];
				if (floor != null)
				{
					if (floor.getIdcRole().equals(SymbolicNames.PRIME))
					{
						return floor;	
					}	
				}	
			}
		}
		return null;
	}
	
	/**
	 * Gets the carrier id of the first protecting drawer in the cluster.
	 *
	 * @return Integer The Protecting CarrierId
	 */
	public Integer getProtectingCarrierId() {
		for (int i=0;i<MAX_SUBRACKS;i++)
		{
			for (int j=0;j<NUM_FLOORS;j++)
			{
				AvalonFloor floor = floors[i][j];
				if (floor != null) {
					// The carrier at index 3 is checked before the one at index 4, and the first
					// floor in scan order that protects either one wins. The carrier id is
					// unboxed, so it must not be null.
					if (floor.isProtecting(floor.getSessionInfo().getCarrierId(3))) {
						return floor.getSessionInfo().getCarrierId(3);
					} else if (floor.isProtecting(floor.getSessionInfo().getCarrierId(4))) {
						return floor.getSessionInfo().getCarrierId(4);
					}	
				}	
			}
		}
		return null;
	}
	
	/**
	 * gets All Subrack Manager in the Cluster
	 *
	 * @return Vector<SessionInfo>
	 */
	public Vector<SessionInfo> getAllSubrackManager()
	{
		Vector<SessionInfo> v = new  Vector<SessionInfo>();
		for (int i = 0; i <MAX_SUBRACKS ; i++)
		{
			for (int j=0; j<NUM_FLOORS ; j++)
			{
				AvalonFloor floor = floors[i][j];
				if (floor != null)
				{
					if (floor.getIdcRole().equals(SymbolicNames.SUBRACK_MANAGER) ||
						floor.getIdcRole().equals(SymbolicNames.PRIME) )
					{
						v.add(floor.getSessionInfo());	
					}	
				}	
			}
		}
		return v;
	}
	
	/**
	 * gets All Sessions in the Cluster
	 *
	 * @return Vector<SessionInfo>
	 */
	public Vector<SessionInfo> getAllFloorSessions()
	{
		return getAllFloorSessions(true);	
	}
	
	/**
	 * gets All Connected Sessions in the Cluster
	 *
	 * @return Vector<SessionInfo>
	 */
	public Vector<SessionInfo> getAllFloorConnectedSessions()
	{
		return getAllFloorSessions(false);	
	}
	
	/**
	 * gets All Sessions in the Cluster
	 *
	 * @param getNotConnected If to get AccessError Sessions too
	 * 
	 * @return Vector<SessionInfo>
	 */
	public Vector<SessionInfo> getAllFloorSessions(boolean getNotConnected)
	{
		Vector<SessionInfo> v = new  Vector<SessionInfo>();
		for (int i = 0; i <MAX_SUBRACKS ; i++)
		{
			for (int j=0; j<NUM_FLOORS ; j++)
			{
				AvalonFloor floor = floors[i][j];
				if (floor != null)
				{
					SessionInfo si = floor.getSessionInfo();
					// With getNotConnected false, only connected sessions are collected.
					if (si.isConnected() || getNotConnected)
					{
						v.add(floor.getSessionInfo());	
					}
				}	
			}
		}
		return v;
	}

	
	/**
	 * gets the First Floor in the given ip Avalon
	 *
	 *  @param ip The given ip
	 * 
	 * @return SessionInfo
	 */
	public SessionInfo getFirstFloor(String ip)
	{
		for (int i=0;i<MAX_SUBRACKS;i++)
		{
			for (int j=0;j<NUM_FLOORS;j++)
			{
				AvalonFloor floor = floors[i][j];
				if (floor != null)
				{
					if (floor.getSessionInfo().getAgentIP().equals(ip))
					{
						// Returns the session in column 0 of the subrack that holds ip. If that
						// slot is empty, the scan goes on.
						if (floors[i][0]!=null)
						{
							return floors[i][0].getSessionInfo();
						}
					}
				}	
			}
		}
		return null;	
	}
	
	/**
	 * gets the First Floor in the given Subrack of Avalon
	 *
	 *  @param subrackNum The given Subrack Number
	 * 
	 * @return SessionInfo
	 */
	public SessionInfo getFirstFloor(int subrackNum)
	{
		// subrackNum is 1-based. The result is null whenever column 0 of that subrack is empty,
		// even if other floors of that subrack are stored.
		for (int j=0;j<NUM_FLOORS;j++)
		{
			AvalonFloor floor = floors[subrackNum-1][j];
			if (floor != null)
			{
				if (floors[subrackNum-1][0]!=null)
				{
					return floors[subrackNum-1][0].getSessionInfo();	
				}		
			}
		}
		
		return null;	
	}
	
	/**
	 * gets the SubrackManager for the given Subrack
	 *
	 *  @param subrackNum The given Subrack Number
	 * 
	 * @return SessionInfo
	 */
	public SessionInfo getSubrackManager(int subrackNum)
	{
		for (int i=0;i<NUM_FLOORS;i++)
		{
			AvalonFloor floor = floors[subrackNum-1][i];
			if (floor != null)
			{
				// The prime also counts as the manager of its own subrack. The first match in
				// floor order is returned.
				if (floor.getIdcRole().equals(SymbolicNames.SUBRACK_MANAGER) ||
				   (floor.getIdcRole().equals(SymbolicNames.PRIME)))
				{
					return floor.getSessionInfo();
				}
			}
		}
		return null;	
	}
	
	/**
	 * gets the SubrackManager for the given ip sudrack
	 *
	 *  @param ip The given ip in given subrack
	 * 
	 * @return SessionInfo
	 */
	public SessionInfo getSubrackManager(String ip)
	{
		for (int i=0;i<MAX_SUBRACKS;i++)
		{
			for (int j=0;j<NUM_FLOORS;j++)
			{
				AvalonFloor floor = floors[i][j];
				if (floor != null)
				{
					if (floor.getSessionInfo().getAgentIP().equals(ip))
					{
						// Row index i is 0-based, while the overload takes a 1-based subrack
						// number.
						return getSubrackManager(i+1);
					}
				}
			}
		}
		return null;	
	}
	
	/**
	 * gets the Prime Session
	 *
	 * @return SessionInfo The Prime Session
	 */
	public SessionInfo getPrime()
	{
		AvalonFloor floor = getPrimeFloor();
		if (floor != null)
		{
			return floor.getSessionInfo();	
		}
		return null;
	}

	/**
	 * gets the Subrack in The Specific Avalon
	 *
	 * @param ip The Given IP to search by 
	 * 
	 * @return The Subrack number
	 */
	public Integer getSubrackNumber(String ip)
	{	
		for (int i=0;i<MAX_SUBRACKS;i++)
		{
			for (int j=0;j<NUM_FLOORS;j++)
			{
				AvalonFloor floor = floors[i][j];
				if (floor != null)
				{
					if (floor.getSessionInfo().getAgentIP().equals(ip))
					{
						return floor.getSubrackNumber();
					}
				}
			}
		}
		return null;	
	}
	
	/**
	 * Checks if is protecting per Id
	 *
	 * @param si the SessionInfo
	 * 
	 * @param carrierId The Carrier Id to check
	 * 
	 * @return true, if is protecting
	 */
	public boolean isProtecting(SessionInfo si, int carrierId)
	{
		AvalonFloor floor = getAvalonFloor(si);
		if (floor != null)
		{
		     return floor.isProtecting(carrierId);
		}
		return false;	
	}
	
	/**
	 * Refreshes all floors
	 */
	public void refreshFloorData() {
		for (int i=0;i<MAX_SUBRACKS;i++)
		{
			for (int j=0;j<NUM_FLOORS;j++)
			{
				AvalonFloor floor = floors[i][j];
				if (floor != null)
				{
					floor.refreshFloorData();
				}
			}
		}	
	}
	
	/**
	 * Checks if is in group.
	 *
	 * @param si The SessionInfo
	 * @param carrierId The Carrier Id to check
	 * 
	 * @return true, if is in group
	 */
	public boolean isInGroup(SessionInfo si, int carrierId)
	{
		AvalonFloor floor = getAvalonFloor(si);
		if (floor != null)
		{
		     return floor.isInGroup(carrierId);
		}
		return false;	
	}
	
	/**
	 * Returns The Carrier name in Avalon Per given Id
	 *
	 * @param carrierId The Carrier Id to get name by
	 * 
	 * @return String The Carrier name
	 */
	public String getCarrierName(int carrierId) {
		for (int i = 0; i < MAX_SUBRACKS; i++) {
			for (int j = 0; j < NUM_FLOORS; j++) {
				AvalonFloor floor = floors[i][j];
				if (floor != null) {
					SessionInfo sessionInfo = floor.getSessionInfo();
					Integer leftCarrierId = sessionInfo.getCarrierId(3);
					// When both carriers have this id, the drawer name at index 3 is returned. The
					// first floor in scan order wins.
					if (leftCarrierId!=null && leftCarrierId.intValue() == carrierId) {
						return sessionInfo.getDrawerName(3);	
					} else {
						Integer rightCarrierId = sessionInfo.getCarrierId(4);
						if (rightCarrierId!=null && rightCarrierId.intValue() == carrierId) {
							return sessionInfo.getDrawerName(4);	
						}	
					}
				}	
			}
		}
		return null;
	}

	/**
	 * for each floor check it's Protection Settings
	 *
	 */
	public void refreshProtection() {
		boolean protectionChanged = false;
		// Every floor is refreshed even after one reports a change, since each refresh also
		// updates that floor's cached topology name and status bar.
		for (int i=0;i<MAX_SUBRACKS;i++)
		{
			for (int j=0;j<NUM_FLOORS;j++)
			{
				AvalonFloor floor = floors[i][j];
				if (floor!=null) {
					boolean change = floor.refreshProtection();
					if (change)
					{
						protectionChanged = true;
					}
				}
			}
		}
		if (protectionChanged) {
			// rebuild Menu and protection panel
			this.client.getMainFrame().rebuildAllMenu();
			// Both protection panels (indexes 3 and 4) of every stored floor are reconfigured, not
			// only those of floors whose topology changed.
			for (int i=0;i<MAX_SUBRACKS;i++)
			{
				for (int j=0;j<NUM_FLOORS;j++)
				{
					AvalonFloor floor = floors[i][j];
					if (floor!=null) {
						SessionInfo si = floor.getSessionInfo();
						if (si != null) {
							si.getSidePanel(1).getAvalonProtectionSidePanel(3).changeConfig();
							si.getSidePanel(1).getAvalonProtectionSidePanel(4).changeConfig();
						}
					}

				}
			}
		}
	}

	/**
	 * gets the AvalonFloor per SessionInfo in the cluster data
	 *
	 * @param sessionInfo The SessionInfo to get the AvalonFloor by
	 * 
	 * @return AvalonFloor
	 */
	public AvalonFloor getAvalonFloor(SessionInfo sessionInfo)
	{
		for (int i=0;i<MAX_SUBRACKS;i++)
		{
			for (int j=0;j<NUM_FLOORS;j++)
			{
				AvalonFloor floor = floors[i][j];
				if (floor != null)
				{
					// Matching uses SessionInfo.equals on the argument, so sessionInfo must not be
					// null whenever any floor is stored.
					if (sessionInfo.equals(floor.getSessionInfo()))
					{
						return floor;	
					}	
				}
			}
		}
		return null;	
	}
	
	/**
	 * Checks if IP exists in floors
	 *
	 * @param ip The IP to search by 
	 * 
	 * @return true, if IP accrued 
	 */
	public boolean isIPExists(String ip)
	{
		for (int i=0;i<MAX_SUBRACKS;i++)
		{
			for (int j=0;j<NUM_FLOORS;j++)
			{
				AvalonFloor floor = floors[i][j];
				if (floor != null)
				{
					if (floor.getSessionInfo().getAgentIP().equals(ip))
					{
						return true;	
					}	
				}
			}
		}
		return false;	
	}
	
	/**
	 * gets the first Avalone Floor
	 *
	 * @return AvalonFloor The first Avalon Floor in the cluster
	 */
	private AvalonFloor getOneFloor() {
		
		for (int i=0;i<MAX_SUBRACKS;i++)
		{
			for (int j=0;j<NUM_FLOORS;j++)
			{
				AvalonFloor floor = floors[i][j];
				if (floor != null && floor.getSessionInfo()!= null)
				{
					return floor;	
				}	
			}
		}
		return null;	
	}

	/**
	 * gets the SessionInfo per given subrack number and floor number
	 * 
	 * @param subrackNum The Subrack Number to get the SessionInfo by
	 * @param floorNum The Floor Number 
	 * 
	 * @return SessionInfo The SessionInfo
	 */
	public SessionInfo getSessionInfo(int subrackNum, int floorNum) {
		// Unlike getFirstFloor and getSubrackManager, both arguments here are 0-based array
		// indexes in the range 0..2.
		AvalonFloor floor = floors[subrackNum][floorNum];
		if (floor != null) {
			return floor.getSessionInfo();
		}
		return null;
	}
	
	/**
	 * gets the OneSidePanel of the given subrack and floor
	 *
	 * @param subrackNum The Subrack Number to get the OneSidePanel by
	 * @param floorNum The Floor Number to get the OneSidePanel by
	 * 
	 * @return OneSidePanel The OneSidePanel
	 */
	public OneSidePanel getSidePanel(int subrackNum, int floorNum)
	{
		// Uses the same 0-based indexes as getSessionInfo. sidePanels is kept apart from floors
		// and is not cleared by cleanUp.
		return sidePanels[subrackNum][floorNum]; 
	}
	
	/**
	 * sets the Session's OneSidePanel
	 *
	 * @param subrackNum The Subrack Number to get the OneSidePanel by
	 * @param floorNum The Floor Number to get the OneSidePanel by
	 * @param panel The OneSidePanel
	 */
	public void setSidePanel(OneSidePanel panel,int subrackNum, int floorNum) {
		sidePanels[subrackNum][floorNum] = panel;
	}
	
	/**
	 * gets the number of Subracks in the cluster
	 *
	 * @return Integer The Number of Subracks
	 */
	public Integer getNumOfSubracks() {
		// The subrack count is read from the first stored floor that has a session. The result is
		// null when no floor is stored.
		AvalonFloor floor = getOneFloor();
		if (floor != null)
		{
			return floor.getNumOfSubracks();
		}
		return null;
	}
	
	/**
	 * Cleans up all Resources
	 */
	public void cleanUp() {
		for (int i=0;i<MAX_SUBRACKS;i++)
		{
			for (int j=0;j<NUM_FLOORS;j++)
			{
				AvalonFloor floor = floors[i][j];	
				if (floor != null) {
					floor.cleanUp();
				}
				// Every slot is cleared, so lookups return null, false or an empty vector until
				// sessions are added again.
				floors[i][j] = null;
			}
		}
	}
	
	/**
	 * adds an new ip to the client
	 * 
	 * @param oneSessionInfo the OneSessionInfo
	 * @param ip The given ip
	 * 
	 * @return int SESSION_DISCOVERED if success, else other Conventions
	 */
	public int addNew(SessionInfo oneSessionInfo , String ip) {
		
		// An address the client already reports is turned away before any network access. This
		// keeps discovery started from several AvalonFloor constructors from reconnecting to a
		// known address.
		if (client.isIPExists(ip))
		{
			return IP_EXISTS;
		}
		
		// oneSessionInfo must not be null. With zero retries, a single unanswered SNMP probe ends
		// in NO_CONNECTION.
		ISnmpTarget accessToMateTarget = oneSessionInfo.getTarget("discoverMate");
		accessToMateTarget.setTargetHost(ip);
		accessToMateTarget.setRetries(0);
		SnmpIsAlive snmpIsAlive = new SnmpIsAlive(accessToMateTarget);
		Object result = null;
		
		result = snmpIsAlive.doIsAlive();
		
		if (result == null) {
			CVL.info("No connection to "+ip);
			return NO_CONNECTION;
		}
		
		CVL.info("Discover New ip: "+ip);
				
		// The new floor logs in with the write community and credentials of the session that found
		// it.
		LoginDialog dialog = new LoginDialog(null, client, ip,
				oneSessionInfo.getWriteCommunity(),
				oneSessionInfo.getUserName(),
				oneSessionInfo.getUserPassword(),
				2,
				false, true);
		 
		SessionInfo newSessionInfo = null;
		if (dialog != null)
		{
			if (dialog.isSucceed() && dialog.isConnected())
			{		
				newSessionInfo = dialog.getSessionInfo();
				dialog.cleanUp();
				// The session enters the client's list before addNewSession builds its
				// AvalonFloor, which may start further discovery.
				client.getSessionInfoV(false).add(newSessionInfo);
				addNewSession(oneSessionInfo,newSessionInfo);
				return SESSION_DISCOVERED;
			}
			return NOT_DISCOVERED;
		}
		return SESSION_DISCOVERED;
	}
	
}
