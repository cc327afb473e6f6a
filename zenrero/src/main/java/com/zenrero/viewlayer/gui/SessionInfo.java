/*
 * Holds the per-agent state that the GUI client keeps for one managed unit, on top of the SNMP
 * session in GenSession. The constructor opens one SNMP target per row of snmpTargetNames and a
 * TFTP client, and init then reads drawer and slot state through the agent data table to decide
 * how each drawer position is modelled. Most queries take a side (1 for local, any other value
 * mostly for remote) and a drawer position (3 and 4 map to the left and right fields, -1 means the
 * whole unit). Windows, labels, LED panels, window-open events and event listeners are kept in
 * tables and vectors here, and cleanUp releases them together. Because most reads go through
 * agentDataTable and agent, those must be set before init or the product queries are used.
 */
package com.zenrero.viewlayer.gui;

import com.welveza.agentdata.ConfigProperty;
import com.welveza.agentdata.PropertyTable;
import com.welveza.general.GenSession;
import com.welveza.general.SymbolicNames;
import com.welveza.gui.guitools.StatusBar;
import com.welveza.log.CVL;
import com.welveza.nls.NLS;
import com.welveza.oem.snmp.ISnmpTarget;
import com.welveza.snmp.SnmpTarget;
import com.welveza.snmp.SnmpVar;
import com.zenrero.doclayer.Agent;
import com.zenrero.doclayer.CVAgentDataTable;
import com.zenrero.doclayer.agentdata.OneSideData;
import com.zenrero.doclayer.monitoring.AdmPmGenInfo;
import com.zenrero.doclayer.polling.GeneralPoller;
import com.zenrero.doclayer.polling.ProtectionPoller;
import com.zenrero.doclayer.tftp.TFTPClient;
import com.zenrero.security.CvFieldInfo;
import com.zenrero.viewlayer.Client;
import com.zenrero.viewlayer.avalon.AvalonData;
import com.zenrero.viewlayer.avalon.AvalonFloor;
import com.zenrero.viewlayer.avalon.SlotMappingView;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.tools.ModemStatusView;
import com.zenrero.viewlayer.tools.MuxStatusView;
import com.zenrero.viewlayer.win.IWin;
import com.zenrero.viewlayer.win.Win;
import com.zenrero.viewlayer.win.alarmlog.ContinuousLogSave;
import com.zenrero.viewlayer.win.mainwin.DRRSSystemFrame;
import com.zenrero.viewlayer.win.mainwin.DRRSSystemText;
import com.zenrero.viewlayer.win.mainwin.elementpanels.DRRSElementPanel;
import com.zenrero.viewlayer.win.mainwin.elementpanels.LedsPanelView;
import com.zenrero.viewlayer.win.mainwin.elementpanels.ProtectionStatusPanelView;
import com.zenrero.viewlayer.win.mainwin.elementpanels.avalon.PhosXCLedsPanelView;
import com.zenrero.viewlayer.win.mainwin.elementpanels.fiber.RightPanel;
import com.zenrero.viewlayer.win.mainwin.panels.ButtonPanel;
import com.zenrero.viewlayer.win.mainwin.panels.LocalIduPanel;
import com.zenrero.viewlayer.win.mainwin.panels.OneSidePanel;
import com.zenrero.viewlayer.win.mainwin.panels.RemoteIduPanel;
import com.zenrero.viewlayer.win.mainwin.panels.SummitTopPanel;

import java.awt.Frame;
import java.awt.event.ActionListener;
import java.util.BitSet;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

public class SessionInfo extends GenSession {
	
    // Software Version for IDU
    private double softwareVersionIDULocal = 0D;
    /**
     * Remote IDU software version, filled by setSoftwareVersionIDU for any side other than 1.
     * remoteSoftwareVersionOK below becomes true only after a remote version string has parsed, so
     * a caller can tell a real 0.0 from "never set".
     */
    private double softwareVersionIDURemote = 0D;
    private boolean remoteSoftwareVersionOK = false;
    /**
     * Location codes. NULL_LOCATION makes putLabel and getCarrierId return at once. SLOT1 to SLOT6
     * are what getPowerSlotLocation returns, and setXCObject and getXCObject treat the odd slots
     * (1, 3, 5) as the top XC and every other value as the bottom one.
     */
    public final static int NULL_LOCATION = -1;
    public final static int NO_LOCATION = 0;
    public final static int LEFT = 1;
    public final static int MIDDLE = 2;
    public final static int WAYSIDE = 3;
    public final static int OTHER = 4;
    public final static int SLOT1_LOCATION = 5;
    public final static int SLOT2_LOCATION = 6;
    public final static int SLOT3_LOCATION = 7;
    public final static int SLOT4_LOCATION = 8;
    public final static int SLOT5_LOCATION = 9;
    public final static int SLOT6_LOCATION = 10;
    public final static int NULL_POSITION = -1;
    public final static int UPPER_POSITION = 2;
    public final static int LOWER_POSITION = 3;
    public final static int SINGLE_POSITION = 4;
    public final static int MIDDLE_POSITION = 5;
    /**
     * Product-family flags, each written only by its setter. Readers combine them: isPhosphorus is
     * also true whenever Avalon is set, and isQuad is true for either Quad or RodeoQuad.
     */
    private boolean ADM = false;
    private boolean Phosphorus = false;
    private boolean Quad = false;
    private boolean Summit = false;
    private boolean Rodeo = false;
    private boolean RodeoQuad = false;
    private boolean Avalon = false;
    private boolean Line2Line = false;
    /**
     * Starts as the OTHER location code (4), not as one of the POSITION constants, and changes
     * only through setIduPosition.
     */
    private int iduPosition = OTHER;
    private boolean oldLocalRegenerator = false;
    private boolean oldRemoteRegenerator = false;
    private String sysName = "";	// System Name
    private String sysObjectId = "";
    /**
     * Boxed copy of the static counter taken in the constructor, so each SessionInfo built in this
     * JVM gets a distinct key. The first one gets 1.
     */
    private Integer sessionKey = null;
	/**
	 * General unit mode. setUnitMode(Integer) writes it only when the value differs,
	 * getUnitMode(pos) falls back to it for positions other than 3 and 4, and isRemoteIPRelevant
	 * compares it with 3.
	 */
	private int unitMode = 0;
    private int unitSwitchMode = 2;
    private int unitLockoutMode = 3;
    private int leftDrawerUnitMode = 0;
    private int rightDrawerUnitMode = 0;
    /**
     * Starts at -1, so the first setUnitProtectionTribMode call with any real mode counts as a
     * change and fires event 51.
     */
    private int unitProtectionTribMode = -1;
    private boolean serverSecureMode = false; // default = unsecure
    /**
     * Hitless diversity modes start at 4. init sets the local values back to 4 on Phosphorus units
     * and sets local and remote to 3 on other units.
     */
    private int localUnitHitlessDiversityMode = 4;
    private int localLeftUnitHitlessDiversityMode = 4;
    private int localRightUnitHitlessDiversityMode = 4;
    private int remoteUnitHitlessDiversityMode = 4;
    /**
     * Hitless lockout modes kept per drawer (left for pos 3, right for pos 4) plus a general one
     * for any other pos. See setUnitHitlessLockoutMode.
     */
    private int unitHitlessLockoutMode = 2;
    private int leftUnitHitlessLockoutMode = 2;
    private int rightUnitHitlessLockoutMode = 2;
    private String xpicMode = SymbolicNames.DISABLE;
    private boolean accessToRemoteMode = false;
    /**
     * Public and read directly by isRemoteIPRelevant. A session marked remote never reports its
     * remote IP as relevant.
     */
    public boolean isRemote = false;
    /**
     * Static counter shared by all instances. It is incremented in each constructor before being
     * boxed into sessionKey, and nothing in this class resets it.
     */
    private static int key = 0;
    /**
     * Discovery result for the local side only. getDiscoverySucceed reports remoteDiscovery for
     * every other side.
     */
    private boolean discoverySucceed = true;
    /* Drawer status */
    public final static int DRAWER_EMPTY = 2;
    /**
     * Drawer status codes. POWER_ON and OLD_DRAWER_UP share the value 4, and setDrawerStatus maps
     * 4 to DRAWER_UP (5) before storing it. DEVICE_DOWN (6) is also the value that isConnected
     * treats as disconnected.
     */
    public final static int DRAWER_DOWN = 3;
    public final static int POWER_ON = 4;
    public final static int OLD_DRAWER_UP = 4;
    public final static int DRAWER_UP = 5;
    public final static int DEVICE_DOWN = 6;
    public final static int DEVICE_UP = 7;
    /**
     * Plain drawer status for positions 3 and 4, used only when that position has no
     * ModemMuxSeparation object. Both start as DRAWER_EMPTY, so isDrawerUp reports false until
     * init or a status update says otherwise.
     */
    private int leftDrawerStatus = DRAWER_EMPTY;
    private int rightDrawerStatus = DRAWER_EMPTY;
    
    /**
     * Connection state, -1 until set. isConnected returns false only for DEVICE_DOWN, so the
     * initial -1 counts as connected.
     */
    private int stateOfConnection = -1;
    private int stateOfRemoteConnection = -1;
    /**
     * Wall-clock milliseconds of the last frequency apply, written by setTimeFreqApply. It stays 0
     * if that was never called.
     */
    private long lastTimeFreqApply = 0;
    private boolean remoteDiscovery = false;
    /**
     * Links to the peer sessions. Both are set from outside and cleared in cleanUp, and
     * getRemoteIP() reads the agent IP of remoteSessionInfo.
     */
    private SessionInfo remoteSessionInfo = null;
    private SessionInfo mateSessionInfo = null;
    private CvFieldInfo fieldInfo = null;
    private Agent agent = null;
    private DRRSSystemFrame mainWin = null;
    private TFTPClient tftpClient;
    /**
     * Listener registry for notifyEventListeners. Each entry pairs a listener with a BitSet of the
     * event numbers it asked for.
     */
    private Vector<ListnerInfo> eventObjectList = new Vector<ListnerInfo>();
	private JMenuBar menu = null;
    private ButtonPanel localButtonPanel = null;
    private ButtonPanel remoteButtonPanel = null;
    private RightPanel localRightPanel = null;
    private RightPanel remoteRightPanel = null;
    private LedsPanelView localLeftPanel = null;
    private LedsPanelView remoteLeftPanel = null;
    private CVAgentDataTable agentDataTable = null;
    /**
     * Open windows keyed by window name: local holds the general local side, remote the remote
     * side, left pos 3 and right pos 4. putWin, getWin, getWindows and removeWin choose the table
     * from side and pos.
     */
    private Hashtable<String, IWin> winLocalTable = new Hashtable<String, IWin>();
    private Hashtable<String, IWin> winRemoteTable = new Hashtable<String, IWin>();
    private Hashtable<String, IWin> winLeftTable = new Hashtable<String, IWin>();
    private Hashtable<String, IWin> winRightTable = new Hashtable<String, IWin>();
    /* Used for the menu names, titles */
    private Hashtable winData = new Hashtable();
    private Hashtable menuData = new Hashtable();
	private LocalIduPanel localPanel = null;
	private RemoteIduPanel remotePanel = null;
	private SummitTopPanel summitTopPanel = null;
    /* save labels to refresh them */
    private Vector<DRRSElementPanel> labelLocalVector = new Vector<DRRSElementPanel>();
    private Vector<DRRSElementPanel> labelRemoteVector = new Vector<DRRSElementPanel>();
    private Vector<DRRSElementPanel> labelLeftVector = new Vector<DRRSElementPanel>();
    private Vector<DRRSElementPanel> labelRightVector = new Vector<DRRSElementPanel>();
    /**
     * LED panels registered through putLeds. winDeiconified refreshes them and cleanUp calls
     * cleanUp on each before emptying the vector.
     */
    private Vector ledsVector = new Vector();
    private ContinuousLogSave contLogSave = null;
    /**
     * Window-open event tables, created in the constructor and set to null in cleanUp. After
     * cleanUp, putEvent quietly drops new entries and getEvent returns null.
     */
    private Hashtable localTableOfWinOpenEvent = null;
    private Hashtable remoteTableOfWinOpenEvent = null;
    private AdmPmGenInfo admPmGenInfo = null;	

    private Client client = null;
	private GeneralPoller generalPoller = null;
    
    /**
     * Each row is {target key, title}. The constructor creates one SNMP target per row, fourteen
     * in all, named by the agent IP, a space and the title, and stores each under its key.
     * getRemoteIP(pos) later fetches the "server" target by that key.
     */
    private String[][] snmpTargetNames = {
        // Name Title
        {"server", "Server"},
        {"pmHistory", "PM History"},
        {"alarmLog", "Alarm Log"},
        {"alarmLogContinuousSave", "Continuous Save"},
        {"alarmLogSave", "Alarm Log Save"},
        {"snmpConfigReport", "SNMP configuration report"},
        {"accessToRemote", "Access to Remote"},
        {"protectionPoller", "Protection Poller"},
        {"systemPoller", "System Poller"},
        {"snmpPoller", "SNMP Poller"},
        {"discoverMate", "Discover Mate"},
        {"discoverRemote", "Discover Remote"},
        {"refresh", "Refresh"},
        {"generalPoller", "General Poller"}
    };
    private Vector<PmData> pmData = null;
    private ProtectionStatusPanelView protectionSidePanel = null;
    
	private StatusBar statusBar = null;
	private String statusBarLockStringLeft = null;
	private String statusBarLockStringRight = null;

    /* Avalon specific data */
    private ModemMuxSeparation leftModemMuxSeparationObject = null;
    /**
     * Per-drawer ModemMuxSeparation objects, created by init only on Phosphorus units when the
     * slot status is readable and the slot is not an XC slot. When one exists, status queries for
     * that position go through it instead of the drawer status fields.
     */
    private ModemMuxSeparation rightModemMuxSeparationObject = null;
    private SlotMappingView slotMapping = null;
    private PhosXCLedsPanelView topXCObject = null;
    private PhosXCLedsPanelView botXCObject = null;
    private ProtectionPoller avalonProtectionPoller = null;

	/**
	 * Builds the session and its SNMP targets only. Drawer state is read later by init.
	 */
	public SessionInfo(Client client, String agentIP, String userName, String userPass, 
			 String snmpCommunity) {
		super(agentIP, userName, userPass, snmpCommunity, "CV");
    	this.fieldInfo = new CvFieldInfo();
    	pmData = new Vector<PmData>();
		this.client = client;
    	// The static key is incremented before boxing, so sessionKey values start at 1 and are
    	// never reused within the JVM.
    	key++;
        sessionKey = new Integer(key);
        localTableOfWinOpenEvent = new Hashtable();
        remoteTableOfWinOpenEvent = new Hashtable();
        // One target per snmpTargetNames row. The title only makes the target instance name
        // distinct per agent, and the key is what getTarget uses later.
        for (int i=0; i < snmpTargetNames.length; i++) {
        	ISnmpTarget target = SnmpTarget.getSnmpInstance(this.agentIP+" "+
        			snmpTargetNames[i][1]);
            createTarget(target, getAgentIP());
        	// The -1 passed to setNumPrintedOids is explained by the inline note as removing the
        	// limit.
        	target.setNumPrintedOids(-1);	// no limit
            putTarget(snmpTargetNames[i][0], target);
        }
    	// The TFTP client is bound to this session and agent. cleanUp drops the reference without
    	// calling anything on it.
    	tftpClient = new TFTPClient(agentIP, "0.0.0.0", this);
	}

	/**
	 * Works out how each drawer position is modelled and then starts the general poller. On
	 * Phosphorus units it needs agentDataTable already set: otherwise every getSupportedMibVal
	 * call returns null, no separation objects are made, and both drawers stay DRAWER_EMPTY.
	 */
	public void init() {
		if (isPhosphorus()) {	/* Need to read Drawer Status ! */
			localUnitHitlessDiversityMode = 4;
			localLeftUnitHitlessDiversityMode = 4;
			localRightUnitHitlessDiversityMode = 4;
			// slotMapping must exist before the isXCSlot checks below. Without it, isXCSlot
			// returns false and an XC slot would get a ModemMuxSeparation object.
			if (isAvalon())
				slotMapping = new SlotMappingView(this);
			// Slot status is read with instance 3 for the left drawer and 4 for the right one. A
			// null result means the value is not supported, and then that drawer keeps the plain
			// status model.
			Object leftSlotStatus = getSupportedMibVal("Drawer Slot 1 Status", 3);
			if (leftSlotStatus != null && !isXCSlot(3))
				leftModemMuxSeparationObject = new ModemMuxSeparation(3, this);
			Object rightSlotStatus = getSupportedMibVal("Drawer Slot 1 Status", 4);
			if (rightSlotStatus != null && !isXCSlot(4))
				rightModemMuxSeparationObject = new ModemMuxSeparation(4, this);	
			
			// The plain drawer status is read only for positions that did not get a
			// ModemMuxSeparation object. A value that matches none of the three symbolic names
			// leaves the default DRAWER_EMPTY in place.
			if (getModemMuxSeparationObject(3) == null) {
				 Object leftStatus = getSupportedMibVal("Left Drawer Status", 1);
				 if (leftStatus != null) {
					if (leftStatus.equals(SymbolicNames.DRAWER_EMPTY)) {
						leftDrawerStatus = DRAWER_EMPTY;
					} else if (leftStatus.equals(SymbolicNames.DRAWER_DOWN)) {
						leftDrawerStatus = DRAWER_DOWN;
					} else if (leftStatus.equals(SymbolicNames.DRAWER_UP)) {
						leftDrawerStatus = DRAWER_UP;
					}
				}
			}
			if (getModemMuxSeparationObject(4) == null) {
				Object rightStatus = getSupportedMibVal("Right Drawer Status", 1);
				if (rightStatus != null) {
					if (rightStatus.equals(SymbolicNames.DRAWER_EMPTY)) {
						rightDrawerStatus = DRAWER_EMPTY;
					} else if (rightStatus.equals(SymbolicNames.DRAWER_DOWN)) {
						rightDrawerStatus = DRAWER_DOWN;
					} else if (rightStatus.equals(SymbolicNames.DRAWER_UP)) {
						rightDrawerStatus = DRAWER_UP;
					}
				}
			}
		} else {
			// Units that are not Phosphorus do not track per-drawer diversity, so only the general
			// local mode and the remote mode get their non-Phosphorus default of 3.
			localUnitHitlessDiversityMode = 3;
            remoteUnitHitlessDiversityMode = 3;
		}
		// Created last, after the drawer model is settled. cleanUp stops and cleans it before
		// dropping it.
		generalPoller = new GeneralPoller(this);
	}
	
	public void setAvalonProtectionPoller(ProtectionPoller poller) {
		avalonProtectionPoller = poller;
	}
	
	public ProtectionPoller getAvalonProtectionPoller() {
		return avalonProtectionPoller;
	}

	public GeneralPoller getGeneralPoller() {
		return generalPoller;
	}
	
	/**
	 * Maps a subrack number and a power unit number to a slot location. Power number 1 gives the
	 * odd slot of the pair and any other number the even one, so subrack 2 with power 1 gives
	 * SLOT3_LOCATION (7) and with power 2 gives SLOT4_LOCATION (8). Subracks other than 1 to 3
	 * give -1, the NULL_LOCATION value, and a null subrackNumber throws NullPointerException when
	 * the switch unboxes it.
	 */
	public static int getPowerSlotLocation(Integer subrackNumber, Integer powerNumber) {
		switch (subrackNumber) {
		case 1:
			if (powerNumber.intValue() == 1)
				return SLOT1_LOCATION;
			else return SLOT2_LOCATION;
		case 2:
			if (powerNumber.intValue() == 1)
				return SLOT3_LOCATION;
			else return SLOT4_LOCATION;
		case 3:
			if (powerNumber.intValue() == 1)
				return SLOT5_LOCATION;
			else return SLOT6_LOCATION;
		}
		return -1;
	}
	
	/**
	 * False whenever slotMapping is null, which is every unit where init did not see the Avalon
	 * flag.
	 */
	public boolean isXCSlot(int pos) {		// Return true only if the position is an XC slot
		return getXCSlot(pos) != null;
	}
	
	public String getXCSlot(int pos) { // Return the slot name of the XC
		if (slotMapping != null) {
			return slotMapping.getXCSlot(pos);
		} else return null;
	}
	
	/**
	 * Null when there is no slot mapping.
	 */
	public Integer getSubrackNum() { // Return the subrack number
		if (slotMapping != null) {
			return slotMapping.getSubrackNum();
		} else return null;
	}
	
	/**
	 * A subrack manager is the session whose agent IP equals the IP that the client returns as
	 * manager for this agent. Client.getSubrackManager returning null gives false.
	 */
	public boolean isSubrackManager() {
		SessionInfo manager = getClient().getSubrackManager(getAgentIP());
		if (manager != null && manager.getAgentIP().equals(getAgentIP()))
			return true;
		return false;
	}
	
	public Integer getFloorNum() { // Return floor number
		return getFloorNum(true);
	}

	/**
	 * Null for units that are not Avalon, or when the client has no Avalon data.
	 */
	public AvalonFloor getAvalonFloor() {
		if (isAvalon()) {
			AvalonData avalonData = client.getAvalonData();
			if (avalonData != null)
				return avalonData.getAvalonFloor(this);
		}
		return null;
	}
	
	public String getTopologyName(){
		if (isAvalon()){
			return client.getAvalonData().getAvalonFloor(this).getTopologyName();
		}
		return null;
	}
	
	public SessionInfo getSubrackManager(){
		if (isAvalon()){
			return getClient().getAvalonData().getSubrackManager(getAgentIP());
		}
		return null;
	}
	

	/**
	 * With isPerSubrack true, returns the floor inside the subrack. Otherwise it numbers floors
	 * across subracks at three per subrack, so subrack 2 floor 1 gives (2 - 1) * 3 + 1 = 4. Null
	 * without a slot mapping.
	 */
	public Integer getFloorNum(boolean isPerSubrack) { // Return floor number
		if (slotMapping != null) {
			int floorNum = slotMapping.getFloorNum();
			if (isPerSubrack)
				return floorNum;
			return ((slotMapping.getSubrackNum().intValue() - 1) * 3) + floorNum;
		}
		return null;
	}

	/**
	 * NULL_LOCATION is rejected before the slot mapping is asked, so -1 never reaches
	 * SlotMappingView.
	 */
	public Integer getCarrierId(int pos) { // Return specific carrierId of the XC
		if (pos == NULL_LOCATION) return null;
		if (slotMapping != null) {
			return slotMapping.getCarrierId(pos);
		} else return null;
	}
	
	public Integer getProtectingCarrierId() {
		return getClient().getAvalonData().getProtectingCarrierId();
	}
	
	/**
	 * Only positions 3 and 4 can hold a separation object, so every other position falls through
	 * to the plain drawer-status paths.
	 */
	public ModemMuxSeparation getModemMuxSeparationObject(int pos) {
		if (pos == 3) {
			return leftModemMuxSeparationObject;
		} else if (pos == 4) {
			return rightModemMuxSeparationObject;
		} 
		return null;
	}
	
    /**
     * Same result as isTitanium(pos).
     */
    public boolean isAllIndoor(int pos) {
    	if (isTitanium(pos))
    		return true;
    	return false;
    }
    
    public void setServerSecureMode(boolean mode) {
    	serverSecureMode = mode;
    }
    
    public boolean getServerSecureMode() {
    	return serverSecureMode;
    }
	
	public Hashtable getWinData() {
		return winData;
	}

	public Hashtable getMenuData() {
		return menuData;
	}

	public Client getClient() {
		return client;
	}
	
    public void setIduPosition(int position) {
        iduPosition = position;
    }

    public int getIduPosition() {
        return iduPosition;
    }
    
    public boolean isSupportedProtocolMib() {
		return isSupportedLocalGenMib(PropertyTable.standardOfOperation);
	}

    /**
     * Advanced radio parameters count as supported when the "Current MSE" value is supported for
     * the given agent info.
     */
    public boolean isSupportedAdvancedRadioParams(AgentInfo agentInfo) {
		return isSupportedMib("Current MSE", agentInfo);
	}
         
    public String getProtocolTypeLabel() {
    	return getProtocolTypeLabel(-1);
    }
    
	/**
	 * With a real drawer position, the connector string comes from the board connector when the
	 * drawer is split into modem and mux, and from the carrier connector otherwise. Any connector
	 * containing one of the listed interface names gives AGGREGATE. With pos -1 the whole-unit
	 * checks isFalcon, isDS3E3 and isGBE decide instead. Everything else falls back to the
	 * standard-of-operation value: "SONET" or "SONET-C" give "SONET", while a missing value or any
	 * other text gives "SDH".
	 */
	public String getProtocolTypeLabel(int pos) {
        if (pos != -1) {
        	String connector = null;
        	if (getModemMuxSeparationObject(pos) != null)
        		connector = (String)getSupportedMibVal("Board Connector", pos);
        	else connector = (String)getSupportedMibVal(PropertyTable.carrierConnector, pos);
	        if (connector != null && (
	        		connector.indexOf("Fast Ethernet") != -1
	        		|| connector.indexOf("GBE") != -1
	        		|| connector.indexOf("One DS3") != -1
	        		|| connector.indexOf("One E3") != -1
	        		|| connector.indexOf("Three DS3") != -1
	        		|| connector.indexOf("Three E3") != -1)) {
	        	return CvText.AGGREGATE;
	        }
        } else if (isFalcon() || isDS3E3() || isGBE()) {
        	return CvText.AGGREGATE;
        }
        String protocolType = (String)getSupportedLocalGenMibVal(PropertyTable.standardOfOperation);
        if (protocolType == null) {
            protocolType = "SDH";
        }
        if (protocolType.equals("SONET") || protocolType.equals("SONET-C"))
            return "SONET";
        return "SDH";    
    }

    /**
     * A null mode is ignored. Nothing is notified here, unlike setUnitProtectionTribMode.
     */
    public void setUnitMode(Integer mode) {
    	if (mode != null && unitMode != mode.intValue()) {
    		unitMode = mode;
    	}
    }
    
    /**
     * The colour change is passed to the local side panel only, and nothing happens before that
     * panel is set.
     */
    public void setUnitColor() {
    	if (getSidePanel() != null)
    		getSidePanel().setUnitColor();
    }

    /**
     * Unboxes the argument, so passing null throws NullPointerException. The same holds for the
     * lockout setter below.
     */
    public void setUnitSwitchMode(Integer switchMode) {
        unitSwitchMode = switchMode;
    }

    public void setUnitLockoutMode(Integer lockoutMode) {
        unitLockoutMode = lockoutMode;
    }

    /**
     * For side 1 the position picks the left (3), right (4) or general local field. Every other
     * side writes the single remote field and ignores pos.
     */
    public void setUnitHitlessDiversityMode(Integer hitlessDiversityMode, int side, int pos) {
    	if (side == 1) {
    		if (pos == 3) {
    			localLeftUnitHitlessDiversityMode = hitlessDiversityMode.intValue();
    			
    		} else if (pos == 4) {
    			localRightUnitHitlessDiversityMode = hitlessDiversityMode.intValue();
    		} else localUnitHitlessDiversityMode = hitlessDiversityMode.intValue();
    	} else {
    		remoteUnitHitlessDiversityMode = hitlessDiversityMode.intValue();
    	}
    }

    public int getUnitProtectionTribMode() {
        return unitProtectionTribMode;
    }

    /**
     * Event 51 is fired only when the stored mode actually changes. A repeated value is silent. A
     * null mode throws NullPointerException at the comparison.
     */
    public void setUnitProtectionTribMode(Integer mode) {
        if (unitProtectionTribMode != mode.intValue()) {
            unitProtectionTribMode = mode;
            notifyEventListeners(new DRRSEventObject(null, "No id", 51));
        }
    }

    public void setUnitHitlessLockoutMode(Integer hitlessLockoutMode, int pos) {
    	if (pos == 3) {
			leftUnitHitlessLockoutMode = hitlessLockoutMode;
		} else if (pos == 4) {
			rightUnitHitlessLockoutMode = hitlessLockoutMode;
		} else  unitHitlessLockoutMode = hitlessLockoutMode;
    }
    
    public String getXpicMode() {
    	return xpicMode;
    }

    public void setXpicMode(String mode) {
        xpicMode = mode;
    }

    /**
     * Positions 3 and 4 store per-drawer modes without the null or change check. Any other
     * position goes through setUnitMode(Integer).
     */
    public void setUnitMode(Integer mode, int pos) {
    	if (pos == 3) {
			leftDrawerUnitMode = mode;
		} else if (pos == 4) {
			rightDrawerUnitMode = mode;
		} else setUnitMode(mode);
    }

    public int getUnitMode() {
        return unitMode;
    }

    public int getUnitSwitchMode() {
        return unitSwitchMode;
    }

    public int getUnitLockoutMode() {
        return unitLockoutMode;
    }

    /**
     * Mirrors the setter: side 1 reads by position, and every other side returns the remote value.
     */
    public int getUnitHitlessDiversityMode(int side, int pos) {
    	if (side == 1) {
    		if (pos == 3) {
    			return localLeftUnitHitlessDiversityMode;
    			
    		} else if (pos == 4) {
    			return localRightUnitHitlessDiversityMode;
    		}
    		return localUnitHitlessDiversityMode;
    	}
    	return remoteUnitHitlessDiversityMode;
    }

    public int getUnitHitlessLockoutMode(int pos) {
    	if (pos == 3) {
			return leftUnitHitlessLockoutMode;
		} else if (pos == 4) {
			return rightUnitHitlessLockoutMode;
		}
        return unitHitlessLockoutMode;
    }
    
    /**
     * In an Avalon N+1 floor, or on a non-Avalon unit with external protection, every position
     * reports the general unit mode. Only otherwise do positions 3 and 4 return their own drawer
     * modes. The Avalon branch needs getAvalonFloor to be non-null.
     */
    public int getUnitMode(int pos) {
    	
		if (isAvalon() && getAvalonFloor().isNplus1Config()) {
			return getUnitMode();
		} else if (!isAvalon() && getClient().getProtectionPoller(1).isExternalProtection()) {
			return getUnitMode();
		} else if (pos == 3) {
			return leftDrawerUnitMode;
		} else if (pos == 4) {
			return rightDrawerUnitMode;
		} else return getUnitMode();
    }
    
    /**
     * Remote and Phosphorus sessions never need a remote IP. When protection is detected, only
     * unit mode 3 needs it, and with no protection the remote IP is always relevant.
     */
    public boolean isRemoteIPRelevant() {
    	if (isRemote)
    		return false;
    	if (isPhosphorus())
			return false;
		if (getClient().getProtectionPoller(1).isProtectionDetected()) {
			if (getUnitMode() == 3) {
	    		return true;
	    	} else return false;
	    }
		return true;
    }

	public void setAdmPmGenInfo(AdmPmGenInfo admPmGenInfo) {
		this.admPmGenInfo = admPmGenInfo;
	} 	
	
	public AdmPmGenInfo getAdmPmGenInfo() {
		return admPmGenInfo;
	}
    
    /**
     * Returns the agent IP of the linked remote session, or null when none is linked.
     */
    public String getRemoteIP() {
    	if (remoteSessionInfo == null)
    		return null;
    	return remoteSessionInfo.getAgentIP();
    }
    
    /**
     * Reads the remote IP for one drawer with a live SNMP get on the "server" target, using the
     * OID prefix with pos appended as its last part. The result is null when the drawer is not up,
     * the get returns nothing, or the variable carries a non-zero error code.
     */
    public String getRemoteIP(int pos) {
    	if (!isDrawerUp(pos))
    		return null;
    			
		ISnmpTarget target = getTarget("server");
		SnmpVar remoteIPVar = 
			(SnmpVar)target.snmpGetVar("1.3.6.1.4.1.2281.2.2.10.4.1.2." + pos);
		if (remoteIPVar == null)
			return null;
		if (remoteIPVar.getErrorCode() != 0)
			return null;
		return remoteIPVar.toString();
    }
    
    public void remoteIPChanged(String newIP) {
		String oldRemoteIP = getRemoteIP();
		if (oldRemoteIP == null || oldRemoteIP.equals("0.0.0.0"))
		{
		    if (newIP != null && !newIP.equals("0.0.0.0"))
				getMainWin().replaceRemote(this);
		}
		else if (newIP == null || newIP.equals("0.0.0.0"))
			getMainWin().removeRemote();
		else
			getMainWin().replaceRemote(this, newIP);
    }
    
    public boolean isRemoteIpExists() {
    	String remoteIP = getRemoteIP();
		if (remoteIP != null && !remoteIP.equals("0.0.0.0"))
			return true;
    	return false;
    }
    
    public void setAccessToRemoteMode(boolean mode) {
        accessToRemoteMode = mode;
    }
    
    public boolean getAccessToRemoteMode() {
        return accessToRemoteMode;
    }
    
    public void setRemoteSessionInfo(SessionInfo remoteSessionInfo) {
        this.remoteSessionInfo = remoteSessionInfo;
    }

    public SessionInfo getRemoteSessionInfo() {
        return remoteSessionInfo;
    }
    
    
    public void setMateSessionInfo(SessionInfo mateSessionInfo) {
        this.mateSessionInfo = mateSessionInfo;
    }

    public SessionInfo getMateSessionInfo() {    	
        return mateSessionInfo;
    }
    
    public void setAgentDataTable(CVAgentDataTable agentDataTable) {
        this.agentDataTable = agentDataTable;
    }

    public CVAgentDataTable getAgentDataTable() {
        return agentDataTable;
    }

    /* 
     * ------------
     * supported info
     * ------------
     */
    public Object getSupportedGenMibVal(String id, int side) {
		// Uses the instance of the first agent info for the side. It returns null before setAgent
		// but needs agentDataTable to be set once an agent exists.
		if (agent == null)
			return null;
		AgentInfo agentInfo = agent.getFirstAgentInfo(side, 0);
		return agentDataTable.getSupportedVal(id,
				new int[] { agentInfo.getInstance() });
	}
    
    public Object getSupportedLocalGenMibVal(String id) {
		return getSupportedGenMibVal(id, 1);
	}
    
    public boolean isSupportedLocalGenMib(String id) {
    	return isSupportedGenMib(id, 1);
    }

    /**
     * The agent-data-table wrappers below return false or null while agentDataTable is unset, for
     * example before setup or after cleanUp.
     */
    public boolean isSupportedMib(String id,  AgentInfo agentInfo){
    	if (agentDataTable != null)
    		return agentDataTable.isSupportedMib(id, agentInfo);
    	return false;
    }

    public Object getSupportedMibVal(String id, AgentInfo agentInfo){
    	if (agentDataTable != null)
    		return agentDataTable.getSupportedVal(id, new int[] {agentInfo.getInstance()});
    	return null;
    }

    public Object getSupportedMibVal(String id, int instance){
    	if (agentDataTable != null)
    		return agentDataTable.getSupportedVal(id, new int[] {instance});
    	return null;
    }
    
    /**
     * Same lookup as getSupportedMibVal(id, instance) but through forceGetSupportedVal on the
     * table. isGbeElectricBoard uses it to re-read the board type for GBE connectors.
     */
    public Object forceGetSupportedMibVal(String id, int instance){
    	if (agentDataTable != null)
    		return agentDataTable.forceGetSupportedVal(id, new int[] {instance});
    	return null;
    }

    /**
     * Wraps the single instance into a one-element array so it can share the array overload.
     */
    public Object getSupportedMibVal(String id, int instance, boolean doPutNull){
    	int [] instanceArray = new int[1];
    	instanceArray[0] = instance;
    	return getSupportedMibVal(id, instanceArray, doPutNull);
    }
    
    public Object getSupportedMibVal(String id, int [] instance, boolean doPutNull){
    	if (agentDataTable != null)
    		return agentDataTable.getSupportedVal(id, instance, doPutNull);
    	
    	return null;
    }

    /**
     * False when either the agent or the data table is missing.
     */
    public boolean isSupportedGenMib(String id, int side) {
		if (agent == null)
			return false;
		AgentInfo agentInfo = agent.getFirstAgentInfo(side, 0);
		if (agentDataTable != null)
			return agentDataTable.isSupportedMib(id, agentInfo);
		return false;
	}
    
	public boolean isSupportedFeature(String feature) {
		if (agentDataTable != null)
			return agentDataTable.isSupportedFeature(feature);
		return false;
	}
    
    /**
     * Side 1 is local, and every other side value is stored as remote. The same convention applies
     * to the left-panel and button-panel setters.
     */
    public void setRightPanel(RightPanel p, int side) {
        if (side == 1)
            localRightPanel = p;
        else remoteRightPanel = p;
    }

    public void setLeftPanel(LedsPanelView p, int side) {
        if (side == 1)
            localLeftPanel = p;
        else remoteLeftPanel = p;
    }
    
    public RightPanel getRightPanel(int side) {
        if (side == 1)
            return localRightPanel;
        return remoteRightPanel;
    }

    public LedsPanelView getLeftPanel(int side) {
        if (side == 1)
            return localLeftPanel;
        return remoteLeftPanel;
    }

    public TFTPClient getTFTPClient() {
        return tftpClient;
    }

    public void setADM(boolean b) {
        ADM = b;
    }

    public boolean isADM() {
        return ADM;
    }

    /**
     * Avalon implies Phosphorus here, so code that checks isPhosphorus also covers Avalon units
     * even when the Phosphorus flag is false.
     */
    public boolean isPhosphorus() {
        if (isAvalon())
        	return true;
        return Phosphorus;
    }
    
    public boolean isSummit() {
        return Summit;
    }
    
    public boolean isRodeo() {
        return Rodeo;
    }
    
    public boolean isAvalon() {
        return Avalon;
    }
    
    public boolean isQuad() {
        return Quad || RodeoQuad;
    }

    public boolean isRodeoQuad() {
        return RodeoQuad;
    }
    
    /**
     * Selection is allowed for Quad or RodeoQuad, for Avalon, and for Phosphorus units that have a
     * mate session.
     */
    public boolean isSelectionAllowed() {
        if (isQuad() == true)
            return true;
        if (isAvalon() == true)
        	return true;
        if (isPhosphorus() && getMateSessionInfo() != null)
            return true;
        
        return false;
    }

    public boolean isLine2Line() {
        return Line2Line;
    }

    /**
     * Whole-unit check. It is true when both drawers carry the ODU type, or when one does and the
     * other modem is not up. For example, a Titanium ODU on the left with the right modem down
     * gives true, but with the right modem up on another ODU type it gives false. isVanadium and
     * isIpon below follow the same pattern.
     */
    public boolean isTitanium() {
        if (isTitanium(3) && isTitanium(4))
            return true;
        if (isTitanium(3) && !isModemUp(4))
            return true; // left drawer only.
        if (isTitanium(4) && !isModemUp(3))
            return true; // right drawer only.
        return false;
    }
    
    public boolean isVanadium() {
        if (isVanadium(3) && isVanadium(4))
            return true;
        if (isVanadium(3) && !isModemUp(4))
            return true; // left drawer only.
        if (isVanadium(4) && !isModemUp(3))
            return true; // right drawer only.
        return false;
    }
    
    public boolean isIpon() {
        if (isIpon(3) && isIpon(4))
            return true;
        if (isIpon(3) && !isModemUp(4))
            return true; // left drawer only.
        if (isIpon(4) && !isModemUp(3))
            return true; // right drawer only.
        return false;
    }

    /**
     * Compares the mux board type read for this position with "V4". Position -1 is rejected
     * without a read.
     */
    public boolean isPhoenix(int pos) {
    	String boardType = null;
    	
    	if (pos != -1) {
    		boardType = (String)getSupportedMibVal("Phos Mux Board Type", pos);
    		if (boardType != null && boardType.equals("V4"))
    			return true;
    	}
    	return false;
    }
    
    /**
     * True if either drawer reports mux board type "V6". isFalcon(String) uses this to rule out
     * Falcon connectors on such units.
     */
    public boolean isCalisto() {
    	if (isCalisto(3) || isCalisto(4))
    		return true;
    	return false;
    }
    
    public boolean isCalisto(int pos) {
    	String boardType = null;
    	
    	if (pos != -1) {
    		boardType = (String)getSupportedMibVal("Phos Mux Board Type", pos);
    		if (boardType != null && boardType.equals("V6"))
    			return true;
    	}
    	return false;
    }

    /**
     * When doGetBoaerType is set and the drawer connector is a GBE one, the board type is re-read
     * with forceGetSupportedMibVal rather than the plain lookup. The board counts as electrical
     * GBE only when the type is "V5".
     */
    public boolean isGbeElectricBoard(int pos, boolean doGetBoaerType) {
    	String boardType = null;
    	
    	if (pos != -1) {
    		if (doGetBoaerType && isGBE(getPhosConnector(pos))) {
    			boardType = (String)forceGetSupportedMibVal("Phos Mux Board Type", pos);
    		} else
    			boardType = (String)getSupportedMibVal("Phos Mux Board Type", pos);
    		if (boardType != null && boardType.equals("V5"))
    			return true;
    	}
    	return false;
    }
    
    public boolean isGbeElectricBoard(int pos) {
    	return isGbeElectricBoard(pos, false);
    }
    
    
    /**
     * Returns true whatever the side and position.
     */
    public boolean isOduConnectionOk(int side, int pos) {
    	return true;
    }
    
    /**
     * The three checks together mean true when at least one of drawers 3 and 4 has a known ODU
     * connected.
     */
    public boolean isKnownOduConnected() {
    	if (isKnownOduConnected(3) && isKnownOduConnected(4))
    		return true;
    	if (isKnownOduConnected(3) && !isKnownOduConnected(4))
    		return true;
    	if (isKnownOduConnected(4) && !isKnownOduConnected(3))
    		return true;
    	return false;
    }
    
    /**
     * Known means the modem is up, agent data exists and the ODU model value is present and is not
     * UNKNOWN.
     */
    private boolean isKnownOduConnected(int pos) {
    	if (isModemUp(pos) && getAgentDataTable() != null && isModemUp(pos)) {
    		String oduType = (String)getSupportedMibVal(
    				PropertyTable.phosOduModel, pos);
	    	if (oduType != null 
	    			&& !oduType.equals(SymbolicNames.UNKNOWN))
	    		return true;
    	}
    	return false;
    }
    
    /**
     * Returns the raw ODU model text, or null when the modem is down, data is missing or no value
     * is available.
     */
    public String getOduName(int pos) {
    	if (isModemUp(pos) && getAgentDataTable() != null && isModemUp(pos)) {
    		String oduType = (String)getSupportedMibVal(
    				PropertyTable.phosOduModel, pos);
	    	if (oduType != null)
	    		return oduType;
    	}
    	return null;
    }
    
    /**
     * Each ODU check below reads the same ODU model value for the position and compares it with
     * one or more symbolic names. A modem that is down or a missing table gives false.
     */
    public boolean isFibeOdu(int pos) {
    	if (isModemUp(pos) && getAgentDataTable() != null && isModemUp(pos)) {
    		String oduType = (String)getSupportedMibVal(
    				PropertyTable.phosOduModel, pos);
	    	if (oduType != null 
	    			&& oduType.equals(SymbolicNames.V15_O))
	    		return true;
    	}
    	return false;
    }

    public boolean isPhosOdu(int pos) {
    	if (isModemUp(pos) && getAgentDataTable() != null && isModemUp(pos)) {
    		String oduType = (String)getSupportedMibVal(
    				PropertyTable.phosOduModel, pos);
	    	if (oduType != null 
	    			&& oduType.equals(SymbolicNames.V15P_O))
	    		return true;
    	}
    	return false;
    }
    
    public boolean isTitanium(int pos) {
    	if (isModemUp(pos) && getAgentDataTable() != null && isModemUp(pos)) {
    		String oduType = (String)getSupportedMibVal(
    				PropertyTable.phosOduModel, pos);
	    	if (oduType != null 
	    			&& oduType.equals(SymbolicNames.V15HP_O))
	    		return true;
    	}
    	return false;
    }
    
    public boolean isVanadium(int pos) {
    	if (isModemUp(pos) && getAgentDataTable() != null && isModemUp(pos)) {
    		String oduType = (String)getSupportedMibVal(
    				PropertyTable.phosOduModel, pos);
	    	if (oduType != null 
	    			&& (oduType.equals(SymbolicNames.V15SP_O) 
	    					|| oduType.equals(SymbolicNames.V15SP_WC_O)))
	    		return true;
    	}
    	return false;
    }
    
    public boolean isTitaniumOrVanadium(int pos) {
    	return isTitanium(pos) || isVanadium(pos); 
    }
    
    public boolean isIpon(int pos) {
    	if (isModemUp(pos) && getAgentDataTable() != null && isModemUp(pos)) {
    		String oduType = (String)getSupportedMibVal(
					PropertyTable.phosOduModel, pos);
	    	if (oduType != null 
	    			&& (
	    			 oduType.equals(SymbolicNames.ODUType5)
	    			 || oduType.equals(SymbolicNames.ODUType6)
                     || oduType.equals(SymbolicNames.ODUType7)
	    			 || oduType.equals(SymbolicNames.ODUType8)))
	    		return true;
    	}
    	return false;
    }
    
    /* 
     * ODU type is treated as unknown when the modem or drawer is not up,
     * the agent data is missing, or no ODU model value is available.
     */
    public boolean isUnknownOduType(int pos) {
    	// Unlike the ODU checks above, this also requires isDrawerUp, so a drawer that is down
    	// counts as unknown even if its modem object reports up.
    	if (isModemUp(pos) && getAgentDataTable() != null && isDrawerUp(pos)) {
    		String oduType = (String)getSupportedMibVal(
    				PropertyTable.phosOduModel, pos);
    		if (oduType != null) {
	    		// A present value gives true only when it equals UNKNOWN, and any recognised model
	    		// gives false.
	    		if (oduType.equals(SymbolicNames.UNKNOWN))
		    		return true;
	    		return false;
    		}
    	}
    	return true;
    }
    
    /**
     * Per-position label: RFU for Titanium or Ipon ODUs, ODU otherwise.
     */
    public String getoduRfuText(int pos) {
    	return (isTitanium(pos) || isIpon(pos)) ? 
    			PropertyTable.RFU :
    			PropertyTable.ODU; 
    }
    
    /**
     * Whole-unit label. It gives RFU if any drawer whose modem is up has a Titanium or Ipon ODU,
     * and ODU in every other case, including when neither modem is up.
     */
    public String getOduRfuText() {
    	if (isModemUp(3) && isModemUp(4)) {
	        if ((isTitanium(3) || isIpon(3)) && (isTitanium(4) || isIpon(4)))
	        	return PropertyTable.RFU;
	        if (isTitanium(3) || isIpon(3) || isTitanium(4) || isIpon(4))
	        	return PropertyTable.RFU;
	        return PropertyTable.ODU;
    	} else if (isModemUp(3)) {
	    	if (isTitanium(3) || isIpon(3))
	        	return PropertyTable.RFU;
	        return PropertyTable.ODU;
    	} else
    		if (isModemUp(4)) {
	    	if (isTitanium(4) || isIpon(4))
	        	return PropertyTable.RFU;
	        return PropertyTable.ODU;
    	}
    	return PropertyTable.ODU;
    }

    public void setPhosphorus(boolean b) {
        Phosphorus = b;
    }

    public void setQuad(boolean b) {
        Quad = b;
    }
    
    public void setSummit(boolean b) {
        Summit = b;
    }
    
    public void setRodeo(boolean b) {
        Rodeo = b;
    }
    
    public void setRodeoQuad(boolean b) {
        RodeoQuad = b;
    }
    
    /**
     * Setting the flag true registers this session with the client's Avalon data on every such
     * call. Setting it false does not unregister it.
     */
    public void setAvalon(boolean b) {
        Avalon = b;
        if (Avalon == true)
        	client.addAvalon(this);
    }

    public void setLine2Line(boolean b) {
        Line2Line = b;
    }

    /**
     * True when the agent lists at least one interface for the query (side, -1, 4). False before
     * an agent is set.
     */
    public boolean isSTM1Trib(int side) {
		if (agent == null)
			return false;  	
    	Vector v = agent.getAllInterfaceInfo(side, -1, 4);
    	if (v != null && v.size() > 0)
    		return true;
    	return false;
    }
    
    public boolean isLocalOnly() {
    	if (client != null) {
    		return client.isLocalOnly();
    	}
    	return false;
    }
    
    public void setSysName(String name) {
    	sysName = name;
    }
    
    public String getSysName() {
    	return sysName;
    }
    
    public void setSysObjectId(String id) {
    	sysObjectId = id;
    }
    
    public String getSysObjectId() {
    	return sysObjectId;
    }
    
    public Integer getSessionKey() {
        return sessionKey;
    }

    public void setMenu(JMenuBar menu) {
        this.menu = menu;
    }
    
    public JMenuBar getMenu() {
        return menu;
    }
    
    public void setButtonPanel(int side, ButtonPanel buttonPanel) {
        if (side == 1)
            localButtonPanel = buttonPanel;
        else remoteButtonPanel = buttonPanel;
    }
    
    public ButtonPanel getButtonPanel(int side) {
        if (side == 1)
            return localButtonPanel;
        return remoteButtonPanel;
    }
    
    /**
     * Both button panels are asked to refresh their listeners, and a panel that is not set is
     * skipped.
     */
    public void updateButtonsListeners() {
    	ButtonPanel localBttons = getButtonPanel(1);
    	if (localBttons != null)
    		localBttons.updateListeners();
    	ButtonPanel remoteBttons = getButtonPanel(2);
    	if (remoteBttons != null)
    		remoteBttons.updateListeners();
    }
    
	/**
	 * Rebuilds every menu through the main window, while reBuildThisMenu below rebuilds only this
	 * session's menu bar.
	 */
	public void reBuildMenu() {
    	getMainWin().rebuildAllMenu();
    }
	
	public void reBuildThisMenu() {
    	((DRRSMenuBar)(DRRSMenuBar)getMenu()).rebuildMenu();
    }

    
    /**
     * A no-op until the button panel for that side is set.
     */
    public void setButtonsEnabled(int side, int pos, boolean b) {
        ButtonPanel bp = getButtonPanel(side);
        if (bp != null)
            bp.setButtonsEnabled(pos, b);
    }

    /**
     * Side 1 reads the left, right or local table by position. Side 2 reads the remote table
     * whatever pos is, and any other side gives null. putWin and removeWin choose by pos before
     * side, so a window stored with pos 3 or 4 is found with side 1 and that pos.
     */
    public IWin getWin(int side, int pos, String winName) {
    	if (side == 1) {
    		if (pos == 3) {
    			return (IWin) winLeftTable.get(winName);
    		} else if (pos == 4) {
    			return (IWin) winRightTable.get(winName);
    		}
        return (IWin) winLocalTable.get(winName);
    	} else if (side == 2)
    		return (IWin) winRemoteTable.get(winName);
		return null;
    }

    /**
     * Position takes priority over side, so pos 3 or 4 always selects the left or right table. A
     * side other than 1 or 2 with any other pos stores nothing.
     */
    public void putWin(int side, int pos, String winName, IWin win) {
    	if (pos == 3) {
			winLeftTable.put(winName, win);
		} else if (pos == 4) {
			winRightTable.put(winName, win);
		} else if (side == 1) {
			winLocalTable.put(winName, win);
		} else if (side == 2) {
			winRemoteTable.put(winName, win);
		}
    }

    public void removeWin(int side, int pos, String winName) {
    	if (pos == 3) {
			winLeftTable.remove(winName);
		} else if (pos == 4) {
			winRightTable.remove(winName);
		} else if (side == 1) {
			winLocalTable.remove(winName);
		} else if (side == 2) {
			winRemoteTable.remove(winName);
		}
    }
    
    /**
     * Always returns a new Vector built from the local table, plus the left and right drawer
     * tables on Phosphorus units or the remote table on other units. Changing the result does not
     * affect the tables.
     */
    public Vector<IWin> getAllWindows() {
    	Vector<IWin> tmp = getWindows(1, -1);
    	if (isPhosphorus()) {
    		tmp.addAll(getWindows(1, 3));
    		tmp.addAll(getWindows(1, 4));
		} else {
			Enumeration<IWin> enumVal = 
					winRemoteTable.elements();
			while (enumVal.hasMoreElements()) {
				IWin item = enumVal.nextElement();
				tmp.add(item);
			}
		}
    	return tmp;
    }
    
    /**
     * pos -1 means every window of the unit and any other pos the local drawer windows. A separate
     * overload handles remote.
     */
    public Vector<IWin> getWindows(int pos) {
    	if (pos == -1) {
    		return getAllWindows();
    	}
    	return getWindows(1, pos);
    }
    
    /**
     * Collects a copy of one table's windows. The side is checked only when pos is -1. For drawer
     * positions, pos 3 or 4 picks the left or right table whatever the side, and any other
     * combination returns an empty vector.
     */
    public Vector<IWin> getWindows(int side, int pos) {
    	Vector<IWin> tmp = new Vector<IWin>();
    	Enumeration<IWin> enumVal = null;
    	if (side == 1 && pos == -1) {
    		enumVal = winLocalTable.elements();
    		while (enumVal.hasMoreElements()) {
    			IWin item = enumVal.nextElement();
    			tmp.add(item);
    		}
    		return tmp;
    	} else if (side == 2 && pos == -1) {
    		enumVal = winRemoteTable.elements();
    		while (enumVal.hasMoreElements()) {
    			IWin item = enumVal.nextElement();
    			tmp.add(item);
    		}
    		return tmp;
    	}
    	
    	if (pos == 3) {
			enumVal = winLeftTable.elements();
			while (enumVal.hasMoreElements()) {
				IWin item = enumVal.nextElement();
				tmp.add(item);
			}
			return tmp;
		} else if (pos == 4) {
			enumVal = winRightTable.elements();
			while (enumVal.hasMoreElements()) {
				IWin item =  enumVal.nextElement();
				tmp.add(item);
			}
			return tmp;
		}
    	return tmp;
    }

    /**
     * Disposes and removes every window in the local or remote table. Any side other than 1
     * selects the remote table, and the drawer tables are not touched. Each stored window must be
     * a Win, because of the cast.
     */
    public void removeAllWin(int side) {
    	Enumeration<String> enumKey = null;
    	Hashtable<String, IWin> table = null;
    	if (side == 1) {
    		table = winLocalTable;
    		enumKey = winLocalTable.keys();
    	} else {
    		table = winRemoteTable;
    		enumKey = winRemoteTable.keys();
    	}
    	while (enumKey.hasMoreElements()) {
    		String key = enumKey.nextElement();
    		IWin frame = table.get(key);
    		Win win = (Win)frame;
    		win.disposeWin();
    		table.remove(key);
    	}
    }
    
    /**
     * A drawer exists when the agent reports a connector for the first interface index of that
     * drawer's row (row 0 for pos 3, row 1 for pos 4). Units that are not Phosphorus always give
     * false, and the Phosphorus branch needs an agent to be set.
     */
    public boolean isDrawerExists(int pos) {
    	if (isPhosphorus()) {
    		if (pos == 3) {
    			return getAgent().getConnector(1, 
        				OneSideData.phosInterfacesIndex[0][0]) != null;
    		} else if (pos == 4) {
    			return getAgent().getConnector(1, 
        				OneSideData.phosInterfacesIndex[1][0]) != null;
    		}  		
    	}
        return false;
    }
    
    /**
     * Same connector lookup as isDrawerExists, but returns the text. isFalcon, isGBE and isDS3E3
     * compare it with interface names.
     */
    public String getPhosConnector(int pos) {
	   	if (isPhosphorus()) {
	    	if (pos == 3) {
	    		return getAgent().getConnector(1, 
	    				OneSideData.phosInterfacesIndex[0][0]);
	    	} else if (pos == 4) {
	    		return getAgent().getConnector(1, 
	    				OneSideData.phosInterfacesIndex[1][0]);
	    	}
    	}
    	return null;
	}
    
    /**
     * An XC counts as up only when pos is an XC slot and the stored top or bottom XC panel for the
     * location reports the up status.
     */
    public boolean isXcUp(int pos, int location) {
    	if (isXCSlot(pos)) {
	    	PhosXCLedsPanelView xcObject = getXCObject(location);
	    	if (xcObject != null && xcObject.getDrawerStatus() == SymbolicNames.DRAWER_UP)
	    		return true;
	    }
    	return false;
    }
    
    /**
     * The odd slots 1, 3 and 5 fill the top XC reference, and any other location replaces the
     * bottom one, so a later panel for the same half overwrites the earlier one.
     */
    public void setXCObject(PhosXCLedsPanelView xcObject) {
		if (xcObject.getLocate() == SessionInfo.SLOT1_LOCATION
				|| xcObject.getLocate() == SessionInfo.SLOT3_LOCATION 
				|| xcObject.getLocate() == SessionInfo.SLOT5_LOCATION) {
			topXCObject = xcObject;
		} else botXCObject = xcObject;
	}

	public PhosXCLedsPanelView getXCObject(int location) {
		if (location == SessionInfo.SLOT1_LOCATION
				|| location == SessionInfo.SLOT3_LOCATION 
				|| location == SessionInfo.SLOT5_LOCATION) {
			return topXCObject;
		} else return botXCObject;
	}

    /**
     * With a separation object the modem has its own state. Without one, modem, mux and drawer all
     * share the drawer status.
     */
    public boolean isModemUp(int pos) {
    	if (getModemMuxSeparationObject(pos) != null)
    		return getModemMuxSeparationObject(pos).isModemExists();
    	return isDrawerUp(pos);
    }
    
    public boolean isMuxUp(int pos) {
    	if (getModemMuxSeparationObject(pos) != null)
    		return getModemMuxSeparationObject(pos).isMuxExists();
    	return isDrawerUp(pos);
    }
    
    /**
     * Avalon XC slots always report false here. Split drawers ask their separation object, except
     * Calisto boards, which follow the mux state. Other Phosphorus drawers are up unless their
     * status is DRAWER_DOWN, DEVICE_DOWN or DRAWER_EMPTY, so DEVICE_UP (7) counts as up. Units
     * that are not Phosphorus give false.
     */
    public boolean isDrawerUp(int pos) {
    	if (isAvalon() && isXCSlot(pos)) return false; // different path for the Avalon XC
    	if (getModemMuxSeparationObject(pos) != null) {
    		if (isCalisto(pos))
    			return isMuxUp(pos);
    		return getModemMuxSeparationObject(pos).isDrawerUp();
    	} else if (isPhosphorus())
    		return getDrawerStatus(pos) == DRAWER_DOWN
				|| getDrawerStatus(pos) == DEVICE_DOWN
				|| getDrawerStatus(pos) == DRAWER_EMPTY ? false : true;
		return false;
    }
    
    /**
     * True only when exactly one of drawers 3 and 4 is up.
     */
    public boolean isOneDrawer() {
    	if (isDrawerUp(3) && !isDrawerUp(4))
    		return true;
    	if (!isDrawerUp(3) && isDrawerUp(4))
    		return true;
    	return false;
    }

	/**
	 * The menu bar is refreshed for the position whatever b is, and only the local button panel
	 * gets the enabled flag.
	 */
	public void setMenuAndButtonsState(int pos, boolean b) {
		DRRSMenuBar menuBar = (DRRSMenuBar)(DRRSMenuBar)getMenu();
        if (menuBar != null) {
            menuBar.setMenuStatus(this, pos);
        }
        setButtonsEnabled(1, pos, b);
	}
	
	/**
	 * Can only mark windows as down. For a plain drawer that happens when its status is not
	 * DRAWER_UP, and for a split drawer when neither modem nor mux is up. Nothing here marks them
	 * up again.
	 */
	public void updateDrawersWindowsState(int pos) {
		Vector<IWin> winodwList = getWindows(1, pos);
		if (getModemMuxSeparationObject(pos) == null) {
			if ((pos == 3 && leftDrawerStatus != DRAWER_UP) || 
					(pos == 4 && rightDrawerStatus != DRAWER_UP)) {
				for (int i=0; i < winodwList.size(); i++)
					winodwList.get(i).isWinModuleUp(false);
			}
		} else {
			if (!isModemUp(pos) && !isMuxUp(pos)) { 
				for (int i=0; i < winodwList.size(); i++)
					winodwList.get(i).isWinModuleUp(false);
			}
		}	
	}
	
    /**
     * POWER_ON is normalised to DRAWER_UP first, so a drawer reported as powered on and one
     * reported as up do not count as a change. Only a real change for position 3 or 4 does
     * anything, and any other pos is ignored.
     */
    public void setDrawerStatus(int pos, int drawerStatus) {
    	if (drawerStatus == POWER_ON) { // treat power on as drawer up
    		drawerStatus = DRAWER_UP;
    	}
    	
    	if ((pos == 3 && leftDrawerStatus != drawerStatus)||
    			(pos == 4 && rightDrawerStatus != drawerStatus)) {
    		// The window list and the repaint come before the status is stored, and event 39,
    		// carrying the position, comes after it, so listeners that call getDrawerStatus see
    		// the new value.
    		Vector winodwList = getWindows(1, pos);
			getMainWin().repaint();
	    	if (pos == 3 && leftDrawerStatus != drawerStatus)
				leftDrawerStatus = drawerStatus;

			if (pos == 4 && rightDrawerStatus != drawerStatus)
				rightDrawerStatus = drawerStatus;

	    	notifyEventListeners(new DRRSEventObject(new Integer(pos), "No id", 39));
	
	    	// The down and empty statuses disable menus and buttons and hide the drawer windows,
	    	// and DRAWER_UP does the reverse. Any other value, such as DEVICE_UP, is stored and
	    	// announced but leaves menus and windows as they are. Both branches cast the side
	    	// panel to LocalIduPanel and each window to Frame.
	    	switch (drawerStatus) {
	    	case DRAWER_EMPTY:
	    	case DRAWER_DOWN:
	    	case DEVICE_DOWN:
	    		setMenuAndButtonsState(pos, false);
	    		((LocalIduPanel)(LocalIduPanel)getSidePanel()).setLocalConnection(
	    				drawerStatus, pos);
	    		for (int i=0; i < winodwList.size(); i++) {
	    			((Frame)winodwList.get(i)).setVisible(false);
	    		}
	    		break;
	    	case DRAWER_UP:
	    		setMenuAndButtonsState(pos, true);
	    		((LocalIduPanel)(LocalIduPanel)getSidePanel()).setLocalConnection(
	    				drawerStatus, pos);
	    		for (int i=0; i < winodwList.size(); i++) {
	    			((Frame)winodwList.get(i)).setVisible(true);
	    		}
	    		break;
	    	}
    	}
    }

    /**
     * Positions other than 3 and 4 read as DRAWER_EMPTY.
     */
    public int getDrawerStatus(int pos) {
    	if (pos == 3)
			return leftDrawerStatus;
		if (pos == 4)
			return rightDrawerStatus;
		return DRAWER_EMPTY;
    }
    
    /**
     * The board-version checks need a separation object for the position and read the first agent
     * info for drawer pos on side 1, so an agent must be set.
     */
    public boolean isV3Mux(int pos) {
    	if (getModemMuxSeparationObject(pos) == null)
    		return false;
    	AgentInfo info = getAgent().getFirstAgentInfo(1, pos, 0);
    	Object muxBoardType = getSupportedMibVal("Phos Mux Board Type", info);
    	if (muxBoardType != null && muxBoardType.equals("V3"))
    		return true;
    	return false;
    }
    
    public boolean isV3Modem(int pos) {
    	if (getModemMuxSeparationObject(pos) == null)
    		return false;
    	AgentInfo info = getAgent().getFirstAgentInfo(1, pos, 0);
    	Object modemBoardType = getSupportedMibVal("Phos Modem Board Type", info);
    	if (modemBoardType != null && modemBoardType.equals("V3"))
    		return true;
    	return false;
    }
    
    public boolean isV4Modem(int pos) {
    	if (getModemMuxSeparationObject(pos) == null)
    		return false;
    	AgentInfo info = getAgent().getFirstAgentInfo(1, pos, 0);
    	Object modemBoardType = getSupportedMibVal("Phos Modem Board Type", info);
    	if (modemBoardType != null && modemBoardType.equals("V4"))
    		return true;
    	return false;
    }
    
    /**
     * An Avalon position with no connector in the agent also counts as a V3 drawer.
     */
    public boolean isV3Drawer(int pos) {
    	return isV3Modem(pos) || isV3Mux(pos) || ((!isDrawerExists(pos) && isAvalon()));
    }

    /**
     * When the modem board type cannot be read, the Rodeo flag decides. A readable type other than
     * "V4" gives false.
     */
    public boolean isV4Drawer(int pos) {
    	if (getModemMuxSeparationObject(pos) == null)
    		return false;
    	AgentInfo info = getAgent().getFirstAgentInfo(1, pos, 0);
    	Object modemBoardType = getSupportedMibVal("Phos Modem Board Type", info);
    	if (modemBoardType != null) {
    		if (modemBoardType.equals("V4")) 
    			return true;
    		return false;
    	}
    	return isRodeo();
    }

    
    
    	/* Drawer status functions */
    public int getModemStatus(int pos) {
    	// The modem and mux status come from the separation object when there is one, and from the
    	// shared drawer status otherwise.
    	if (getModemMuxSeparationObject(pos) != null)
    		return getModemMuxSeparationObject(pos).getModemStatus();
    	return getDrawerStatus(pos);
    }
    
    public int getMuxStatus(int pos) {
    	if (getModemMuxSeparationObject(pos) != null)
    		return getModemMuxSeparationObject(pos).getMuxStatus();
    	return getDrawerStatus(pos);
    }
    
    /**
     * The status-view accessors below call the separation object directly, so they may be used
     * only for positions where init created one.
     */
    public void setMuxStatusView(int pos, MuxStatusView view) {
    	getModemMuxSeparationObject(pos).setMuxStatusView(view);
    }

    public MuxStatusView getMuxStatusView(int pos) {
    	return getModemMuxSeparationObject(pos).getMuxStatusView();
    }

    public void setModemStatusView(int pos, ModemStatusView view) {
    	getModemMuxSeparationObject(pos).setModemStatusView(view);
    }

    public ModemStatusView getModemStatusView(int pos) {
    	return getModemMuxSeparationObject(pos).getModemStatusView();
    }
    

    /**
     * The continuous-save item is created once and reused. On later calls the same item is added
     * again to the given menu. It is enabled when getElementAccess for the alarm log returns
     * false.
     */
    public void addContLogSave(JMenu menu) {
        if (contLogSave == null) {
            contLogSave = new ContinuousLogSave(mainWin, this);
            contLogSave.getLogMenuItem().setEnabled(!getElementAccess(
            		DRRSSystemFrame.ALARM_LOG));
            contLogSave.getLogMenuItem().setName(DRRSSystemFrame.ALARM_LOG);
        }
        menu.add(contLogSave.getLogMenuItem());
    }

    /**
     * Lets the saver clean up before dropping it, so the next addContLogSave call builds a new
     * one.
     */
    public void removeContLogSave() {
        if (contLogSave != null) {
            contLogSave.cleanUp();
            contLogSave = null;
        }
    }

    public boolean isLogSaveActive() {
        if (contLogSave == null)
            return false;
        return contLogSave.isActive();
    }

    /**
     * Requires an existing saver. cleanUp calls this only after isLogSaveActive returns true.
     */
    public void stopLog() {
        contLogSave.stopLog();
    }

    /**
     * Side 1 and side 2 go to their own tables. Other side values, and calls after cleanUp has set
     * the tables to null, are dropped without notice.
     */
    private void putEvent(int side, Object key, Object value) {
        if (side == 1) {
            if (localTableOfWinOpenEvent != null)
                localTableOfWinOpenEvent.put(key, value);
        } else if (side == 2) {
            if (remoteTableOfWinOpenEvent != null)
                remoteTableOfWinOpenEvent.put(key, value);
        }
    }

    public void addWinOpenEvent(String name, int thisSide, int pos, int location, 
            ActionListener listner, JMenuItem menuItem) {
        // Each stored entry is {listener, menu item}. removeWinOpenEvents needs the menu item to
        // detach the listener, and getEvent returns only the listener.
        Object[] eventArray = new Object[2];
        eventArray[0] = listner;
        eventArray[1] = menuItem;
        // Keys are built from pos, location and name, with pos and location kept apart by "_".
        // So pos 3, location 5 and name "Alarms" give the key "3_5Alarms".
        // getEvent builds its lookup keys with the same expressions, so the two methods must
        // change together. Remote events are keyed by name alone.
        if (thisSide == 1) {
            if (pos != -1) {
            	if (location != 0)
            		putEvent(1, pos + "_" + location + name, eventArray);
            	else
            		putEvent(1, pos + name, eventArray);
        	}
        	else {
        		// Without a position the location alone prefixes the name, so location 5 and name
        		// "Alarms" give "5Alarms", and location 0 leaves the bare name.
        		if (location != 0)
        			putEvent(1, location + name, eventArray);
        		else
        			putEvent(1, name, eventArray);
        	}
        } else {
            putEvent(2, name, eventArray);
        }
    }

    /**
     * For each stored event the listener is taken off its menu item when there is one, and a
     * MouseWinOpenEvent also gets cleanUp. Side 1 is local and every other side is remote.
     */
    public void removeWinOpenEvents(int thisSide) {
        Object[] eventArray = null;
        if (thisSide == 1) {
            if (localTableOfWinOpenEvent != null) {
                Enumeration e = localTableOfWinOpenEvent.elements();

                while (e.hasMoreElements()) {
                    eventArray = (Object[]) e.nextElement();

                    ActionListener l = (ActionListener) eventArray[0];

                    if (eventArray[1] != null)
                        ((JMenuItem) eventArray[1]).removeActionListener(l);
                    if (l instanceof MouseWinOpenEvent) {
                    	((MouseWinOpenEvent)l).cleanUp();
                    }
                    localTableOfWinOpenEvent.remove(eventArray);
                }
                // Clearing after the loop leaves the table empty and ready for new addWinOpenEvent
                // calls for this side.
                localTableOfWinOpenEvent.clear();
            }
        } else {
            if (remoteTableOfWinOpenEvent != null) {
                Enumeration e = remoteTableOfWinOpenEvent.elements();

                while (e.hasMoreElements()) {
                    eventArray = (Object[]) e.nextElement();

                    ActionListener l = (ActionListener) eventArray[0];

                    if (eventArray[1] != null)
                        ((JMenuItem) eventArray[1]).removeActionListener(l);
                    if (l instanceof MouseWinOpenEvent) {
                    	((MouseWinOpenEvent)l).cleanUp();
                    }

                    remoteTableOfWinOpenEvent.remove(eventArray);
                }
                remoteTableOfWinOpenEvent.clear();
            }
        }
    }

    /**
     * Returns null when nothing was registered under the key built from name, pos and location,
     * and also after cleanUp has set the tables to null.
     */
    public ActionListener getEvent(String name, int side, int pos, int location) {

    	Object[] eventArray = null;

		if (side == 1) {
			if (pos == -1) {
				if (location != 0) {
					if (localTableOfWinOpenEvent != null)
						eventArray = (Object[]) localTableOfWinOpenEvent.get(location + name);
				} else {
					if (localTableOfWinOpenEvent != null)
						eventArray = (Object[]) localTableOfWinOpenEvent.get(name);
				}
			} else {
				// Same key building as addWinOpenEvent: pos and location are joined with "_"
				// before name is appended.
				if (location != 0) {
					if (localTableOfWinOpenEvent != null)
						eventArray = (Object[]) localTableOfWinOpenEvent.get(pos + "_" + location + name);
				} else {
					if (localTableOfWinOpenEvent != null)
						eventArray = (Object[]) localTableOfWinOpenEvent.get(pos + name);
				}
			}
		} else {
			if (remoteTableOfWinOpenEvent != null)
				eventArray = (Object[]) remoteTableOfWinOpenEvent.get(name);
		}

		if (eventArray != null)
			return (ActionListener) eventArray[0];
		else
			return null;
    }
    
    /**
     * Disposes every window that getAllWindows collects but leaves the tables as they are, unlike
     * removeAllWin.
     */
    public void sessionClosing() {
    	Vector<IWin> list = getAllWindows();
    	for (IWin win : list) {
    		if (win != null) {
    			win.disposeWin();
    		}
    	}
    }
    
    public void setLocalPanel(LocalIduPanel localPanel) {
    	this.localPanel = localPanel;
    }
    
    public void setSummitTopPanel(SummitTopPanel summitTopPanel) {
    	this.summitTopPanel = summitTopPanel;
    }
    
    public SummitTopPanel getSummitTopPanel() {
    	return summitTopPanel;
    }
    
    public void setRemotePanel(RemoteIduPanel remotePanel) {
    	this.remotePanel = remotePanel;
    }
    
    /**
     * Requires setRemotePanel to have been called first.
     */
    public void setRemoteConnect(int connect) {
    	remotePanel.setRemoteConnection(connect);
    }

    /**
     * Side 1 is the local panel, and every other value is the remote panel.
     */
    public OneSidePanel getSidePanel(int side) {
    	
    	if (side == 1) {
    		return localPanel;
    	}
    	return remotePanel;
    }
    
    /* Default is the local side panel */
    public OneSidePanel getSidePanel() {
    	return getSidePanel(1);
    }

	/**
	 * Builds the OID for a config property at the instance of the first agent info for the side.
	 * Null before an agent is set.
	 */
	public String createGeneralOid(String id, int side) {
		if (agent == null)
			return null;
		AgentInfo agentInfo = agent.getFirstAgentInfo(side, 0);
	
		return createOid(id, agentInfo);
	}
	
	public String createOid(String id, AgentInfo agentInfo){
		return createOid(id, agentInfo.getInstance());
	}
	
	/**
	 * Looks up the property in the session config. An id with no matching property is not handled
	 * here.
	 */
	public String createOid(String id, int instnace){
		ConfigProperty cp = config.getConfigProperty(id);
		return cp.getOid(instnace);
	}

	/**
	 * localRemote 1 means local, and every other value means remote.
	 */
	public void setOldRegenerator(boolean oldRegenerator, int localRemote) {
		if (localRemote == 1) {
			oldLocalRegenerator = oldRegenerator;
		} else {
			oldRemoteRegenerator = oldRegenerator;
		}
	}
	
	public boolean isOldRegenerator(int localRemote) {
		if (localRemote == 1) {
			return oldLocalRegenerator;
		}
		return oldRemoteRegenerator;
	}

	public void setAgent(Agent agent) {
		this.agent = agent;
	}
	
	public Agent getAgent() {
		return agent;
	}
	
	/**
	 * Read-only if the base session says so or if the user's security group is a read-only one.
	 */
	@Override
	public boolean isUserReadOnly() {
		if (super.isUserReadOnly())
			return true;
		if (securityAccess.isReadOnlyGroup())
			return true;
		return false;
	}
    
    
	public void setMainWin(DRRSSystemFrame mainWin) {
		this.mainWin = mainWin;
	}
	
	public DRRSSystemFrame getMainWin() {
		return mainWin;
	}
	  
	public long getTimeFreqApply() {
    	return lastTimeFreqApply;
    }
	
	public void setTimeFreqApply() {
        lastTimeFreqApply = System.currentTimeMillis();
    }
	
	public void setRemoteDiscovery(boolean b) {
		remoteDiscovery = b;
	}
	
	public boolean isRemoteDiscovery() {
		return remoteDiscovery;
	}
    
	/**
	 * Side 1 reports the local discovery flag, and any other side reports whether remote discovery
	 * is on.
	 */
	public boolean getDiscoverySucceed(int side) {
		if (side == 1) {
			return discoverySucceed;
		}
		return isRemoteDiscovery();
	}
	
    public void setDiscoverySucceed(boolean b) {
        discoverySucceed = b;
    }
    
    public int getStateOfRemoteConnection() {
		return stateOfRemoteConnection;
	}

	public void setStateOfRemoteConnection(int connection) {
		stateOfRemoteConnection = connection;
	}
    
	public int getStateOfConnection() {
		return stateOfConnection;
	}

	/**
	 * Only DEVICE_DOWN means disconnected, so the initial -1 and every other state count as
	 * connected.
	 */
	public boolean isConnected() {
		if (getStateOfConnection() == SessionInfo.DEVICE_DOWN)
    		return false;
		return true;
	}
	
	public void setStateOfConnection(int connection) {
		stateOfConnection = connection;
	}

	/**
	 * Writes the raw value into the drawer status with no POWER_ON mapping, event, menu or window
	 * update, and only for positions without a separation object. setDrawerStatus is the variant
	 * that notifies.
	 */
	public void setStateOfConnection(int connection, int pos) {
		if (getModemMuxSeparationObject(pos) == null) {
			if (pos == 3) {
				leftDrawerStatus = connection;
			} else if (pos == 4) {
				rightDrawerStatus = connection;
			}
		}
	}
	
    /**
     * Labels at NULL_LOCATION are skipped, and locate plays no other part here. The checks are not
     * exclusive: pos 3 or 4 goes to the left or right vector whatever the side, and pos -1 goes to
     * the local or remote vector by side.
     */
    public void putLabel(int side, int pos, int locate, DRRSElementPanel label) {

    	if (locate == NULL_LOCATION) return;
    		if (side == 1 && pos == -1) {
    			put(labelLocalVector, label);
    		}
    		if (side == 2 && pos == -1) {
    			put(labelRemoteVector, label);
    		}
    		if (pos == 3) {
    			put(labelLeftVector, label);
    		}
    		if (pos == 4) {
    			put(labelRightVector, label);
    		}
    } 
    
    /**
     * A label already in the vector (by equals) is not added twice, so repeated registration is
     * harmless.
     */
    private void put(Vector<DRRSElementPanel> labelVector, DRRSElementPanel label) {
        if (!labelVector.contains(label))
            labelVector.add(label);
    }

    /**
     * Returns the live vector, so callers see later additions. Combinations that match no vector
     * return null.
     */
    public Vector getAllPanelLabel(int side, int pos) {

		if (side == 1 && pos == -1) {
			return labelLocalVector;
		} else if (side == 2 && pos == -1) {
			return labelRemoteVector;
		}

		if (pos == 3) {
			return labelLeftVector;
		} else if (pos == 4) {
			return labelRightVector;
		}
		return null;
    }

    public void putLeds(LedsPanelView leds) {
        ledsVector.add(leds);
    }

    /**
     * Only panels that report themselves refreshable are refreshed. An exception from any panel is
     * logged and stops the loop, so the remaining panels wait for the next call.
     */
    public void winDeiconified() {
    	try {
    		for (int i=0; i < ledsVector.size(); i++) {
    			LedsPanelView ledsPanel = (LedsPanelView)ledsVector.get(i);
    			if (ledsPanel.isRefreshable())
    				ledsPanel.refreshLeds();
    	   }
    	} catch (Exception ex) {
            CVL.info("winDeiconified: "+ex);
    	}
    }
    
    /**
     * The display name is turned into its NLS key before the security check, so callers pass the
     * shown name, not the key.
     */
    public boolean getElementAccess(String propertyName) {
    	String key = NLS.convertValueToKey(propertyName);
		return securityAccess.getElementAccess(key);
	}
    
    
    /**
     * Checks access only when propertyName belongs to the field group of name. A property outside
     * the group always counts as accessible.
     */
    private boolean getElementAccess(String name, String propertyName) {
		String[] fieldGroup = fieldInfo.getFieldGroup(name);
		for (int i=0; i < fieldGroup.length; i++) {
			if (fieldGroup[i].equals(propertyName)) {
				return getElementAccess(propertyName);
            }
        }
		return true;
	}
    
    /**
     * The event numbers become set bits, for example {39, 51} sets bits 39 and 51, so
     * notifyEventListeners can test a number with one get. Negative numbers make BitSet.set throw.
     * Adding the same listener twice makes two entries, and it is then called twice.
     */
    public void addEventListener(DRRSEventListener l, int[] eventList) {
        BitSet bitSet = new BitSet();
        for (int i=0; i < eventList.length; i++) {
        	bitSet.set(eventList[i]);
        }
        ListnerInfo linfo = new ListnerInfo(l, bitSet);
        eventObjectList.add(linfo);
    }
    
    public void addEventListener(DRRSEventListener l, int eventType) {
        BitSet eventList = new BitSet(); 
        eventList.set(eventType);
        eventObjectList.add(new ListnerInfo(l, eventList));
    }

    /**
     * Removes every entry for the listener. The i-- makes up for the shift after a removal, so
     * neighbouring duplicates are not skipped. When nothing matched, it logs.
     */
    public void removeEventListener(DRRSEventListener l) {
    	boolean removed = false;
    	for (int i=0; i < eventObjectList.size(); i++) {
    		ListnerInfo info = (ListnerInfo)eventObjectList.get(i);
    		if (info.listner.equals(l)) {
        		eventObjectList.remove(info);
        		removed = true;
        		i--;
        	}
    	}
    	if (!removed) {
        	CVL.info("removeEventListener: "+"failed to remove listner.");
    	}
    }
    
    public void printListeners() {
    	for (int i=0; i < eventObjectList.size(); i++) {
    		ListnerInfo info = eventObjectList.get(i);
    	}
    }

    /**
     * Loops over a clone of the registry, so a handler may add or remove listeners during dispatch
     * without affecting this loop. Only listeners whose BitSet has the event number set are
     * called, and the count is logged.
     */
    public void notifyEventListeners(DRRSEventObject event) {
    	int eventNum = event.getAction();
    	int count = 0;
    	Vector tmpEventObjectList = (Vector)eventObjectList.clone();
    	for (int i=0; i < tmpEventObjectList.size(); i++) {
    		ListnerInfo info = (ListnerInfo)tmpEventObjectList.get(i);
        	if (info.eventList.get(eventNum)) {	// event requested?
        		count++;
    			if (info.listner != null)
    				info.listner.handleEvent(event);
    			else CVL.info("listener " + info.listner + " does not exists.");
        	}
    	}
    	CVL.info("Called handleEvent("+eventNum+") "+count+" times");
    }

	

    /**
     * Stops polling before tearing down windows, SNMP targets and the agent. Only local-side
     * windows are disposed here. After this call most getters return null, the event tables are
     * gone, and the session should not be used again.
     */
    public void cleanUp() {
		if (generalPoller != null) {
			generalPoller.stopPolling();
			generalPoller.cleanUp();
			generalPoller = null;
		}
		if (isAvalon() && getAvalonProtectionPoller() != null) {
			getAvalonProtectionPoller().cleanup();
			avalonProtectionPoller = null;
		}
		removeAllWin(1);
		if (isLogSaveActive())
			stopLog();
    	// Every SNMP target held by the session, including those opened in the constructor, is
    	// cleaned up. The target map itself is left as it is.
    	Enumeration enumVal = snmpTargets.elements();
        while (enumVal.hasMoreElements()) {
        	SnmpTarget target = (SnmpTarget)enumVal.nextElement();
        	target.cleanUp();
        }
    	
    	/* Remove vector of Leds */
    	for (int i=0; i < ledsVector.size(); i++) {
    		LedsPanelView leds = (LedsPanelView)ledsVector.get(i);
            leds.cleanUp();
    	}
    	ledsVector.removeAllElements();
    	
    	/* Remove label vector of elementPanel */
    	labelLocalVector.removeAllElements();
    	labelRemoteVector.removeAllElements();
    	labelLeftVector.removeAllElements();
    	labelRightVector.removeAllElements();
    	
    	if (agent != null) {
    		agent.cleanUp();
    		agent = null;
    	}
    	
        remoteSessionInfo = null;
    	mateSessionInfo = null;
    	
        tftpClient = null;
        
        menu = null;
        localPanel = null;
		summitTopPanel = null;
        remotePanel = null;
        localRightPanel = null;
        remoteRightPanel = null;
        localButtonPanel = null;
        remoteButtonPanel = null;
        localLeftPanel = null;
        remoteLeftPanel = null;
        agentDataTable = null;
        fieldInfo = null;
        removeContLogSave();
        localTableOfWinOpenEvent = null;
        remoteTableOfWinOpenEvent = null;
    }

    /**
     * Fills winData (keyed by interface or connector name) and menuData (keyed by menu entry) with
     * five-string arrays. Later puts replace earlier ones for the same key: "One Fast Ethernet" is
     * written up to three times, and the last write, whose fourth element is "Fast Ethernet", is
     * the one that stays. It depends on the unit flags and the standard-of-operation value, so it
     * should run after those are known.
     */
    public void createWinDataHashTable() {
    	
    	String protocol = (String)getSupportedLocalGenMibVal(PropertyTable.standardOfOperation);
    	if (protocol == null) {
    		protocol = "SDH";
    	}
    	
		String[] data = { DRRSSystemFrame.RADIO_CONFIG, DRRSSystemFrame.RADIO_CONFIG,
				SymbolicNames.RADIO, "STM1 Radio",
				"RadioConfigurationWin" };
		menuData.put("STM1 Radio", data);
    	
        data = new String[]
        { DRRSSystemFrame.SYNCHRONIZATION_CONFIG, DRRSSystemFrame.SYNCHRONIZATION_CONFIG,
                DRRSSystemFrame.SYNCHRONIZATION, SymbolicNames.CLOCK_UNIT_2M,
                "SSMConfigurationWin" };
        winData.put("Clock Unit 2 M", data);
        winData.put("Clock Unit 2 MAL", data);
        data = new String[]
        { DRRSSystemFrame.SYNCHRONIZATION_CONFIG, DRRSSystemFrame.SYNCHRONIZATION_CONFIG,
                DRRSSystemFrame.SYNCHRONIZATION, SymbolicNames.CLOCK_UNIT_1DOT5M,
                "SSMConfigurationWin" };
        winData.put("Clock Unit 1 dot 5 M", data);
        winData.put("Clock Unit 1 dot 5 MAL", data);
        data = new String[] { DRRSSystemFrame.DIVERSITY_TITLE, DRRSSystemFrame.DIVERSITY_TITLE,
                DRRSSystemFrame.DIVERSITY_TITLE, "HitLess",
                "DiversityWin" };
        winData.put("One HitLess", data);
        data = new String[] { DRRSSystemFrame.DIVERSITY_TITLE, DRRSSystemFrame.DIVERSITY_TITLE,
                DRRSSystemFrame.DIVERSITY_TITLE, "HitLess With Bridge",
                "DiversityWin" };
        winData.put("One HitLess With Bridge", data);
        
        
		// Phosphorus-only entries carry just a display title in element 3, with no menu data or
		// window class.
		if (isPhosphorus()) {
        	
        	data = new String[] {null, null, null,
                    SymbolicNames.FAST_ETHERNET, null};
            winData.put("One Fast Ethernet", data);
            
        	data = new String[] {null, null, null,
        			CvText.ONE_FAST_ETHERNET_FOUR_E1, null};
        	winData.put("One Fast Ethernet Four E1", data);
        	
        	data = new String[] {null, null, null,
        			CvText.ONE_FAST_ETHERNET_EIGHT_E1, null};
            winData.put("One Fast Ethernet Eight E1", data);
            
            data = new String[] {null, null, null,
        			CvText.ONE_FAST_ETHERNET_FOUR_T1, null};
            winData.put("One Fast Ethernet Four T1", data);
            
            data = new String[] {null, null, null,
        			CvText.ONE_FAST_ETHERNET_EIGHT_T1, null};
            winData.put("One Fast Ethernet Eight T1", data);
            
            data = new String[] {null, null, null,
                    SymbolicNames.TWO_FAST_ETHERNET, null};
            winData.put("Two Fast Ethernet", data);
  		
            data = new String[] {null, null, null,
            		CvText.TWO_FAST_ETHERNET_FOUR_E1, null};
            winData.put("Two Fast Ethernet Four E1", data);
            
        	data = new String[] {null, null, null,
        			CvText.TWO_FAST_ETHERNET_EIGHT_E1, null};
            winData.put("Two Fast Ethernet Eight E1", data);
            
            data = new String[] {null, null, null,
        			CvText.TWO_FAST_ETHERNET_FOUR_T1, null};
            winData.put("Two Fast Ethernet Four T1", data);
            
            data = new String[] {null, null, null,
        			CvText.TWO_FAST_ETHERNET_EIGHT_T1, null};
            winData.put("Two Fast Ethernet Eight T1", data);
            
            
		}
		
		// Both Fast Ethernet names are written here for every unit, so the Phosphorus entries
		// above for "One Fast Ethernet" and "Two Fast Ethernet" end up replaced by these full
		// entries.
		data = new String[] { DRRSSystemFrame.FAST_ETHERNET_CONFIG,
                DRRSSystemFrame.FAST_ETHERNET_CONFIG, SymbolicNames.FAST_ETHERNET,
                "One Fast Ethernet",
                "FastEthernetConfigurationWin" };
		winData.put("One Fast Ethernet", data);
		menuData.put("One Fast Ethernet", data);
		
		data = new String[] { DRRSSystemFrame.FAST_ETHERNET_CONFIG,
                DRRSSystemFrame.FAST_ETHERNET_CONFIG, SymbolicNames.FAST_ETHERNET,
                "Two Fast Ethernet",
                "FastEthernetConfigurationWin" };
		winData.put("Two Fast Ethernet", data);
		menuData.put("Two Fast Ethernet", data);
		
		data = new String[]
		{ DRRSSystemFrame.FAST_ETHERNET_CONFIG,
		        DRRSSystemFrame.FAST_ETHERNET_CONFIG, SymbolicNames.FAST_ETHERNET,
		        "Optical Fast Ethernet",
		        "FastEthernetConfigurationWin" };
		winData.put("One Optical Fast Ethernet", data);
		menuData.put("Optical Fast Ethernet", data);
		
		data = new String[]
		{ DRRSSystemFrame.FAST_ETHERNET_CONFIG,
		        DRRSSystemFrame.FAST_ETHERNET_CONFIG, SymbolicNames.FAST_ETHERNET,
		        "Fast Ethernet",
		        "FastEthernetConfigurationWin" };
		winData.put("One Fast Ethernet", data);
		menuData.put("Fast Ethernet", data);
		
		data = new String[] { DRRSSystemFrame.GIGABIT_ETHERNET_CONFIG,
                DRRSSystemFrame.GIGABIT_ETHERNET_CONFIG, SymbolicNames.GIGABIT_ETHERNET,
                "GBE", "GigabitEthernetConfigurationWin" };
		winData.put("GBE", data);
 		menuData.put("GBE", data);
 		
 		data = new String[] {null, null, null,
 				SymbolicNames.OPTICAL_GIGABIT_ETHERNET, null};
 		winData.put("One Optical GBE", data);

 		data = new String[] {null, null, null,
                CvText.OPTICAL_GIGABIT_ETHERNET_EIGHT_E1, null};
 		winData.put("One Optical GBE Eight E1", data);

 		data = new String[] {null, null, null,
                CvText.OPTICAL_GIGABIT_ETHERNET_EIGHT_T1, null};
 		winData.put("One Optical GBE Eight T1", data);
 		
 		data = new String[] {null, null, null,
                SymbolicNames.ELECTRICAL_GIGABIT_ETHERNET, null};
 		winData.put("One Electrical GBE", data);
 		
 		data = new String[] {null, null, null,
                CvText.ELECTRICAL_GIGABIT_ETHERNET_EIGHT_E1, null};
 		winData.put("One Electrical GBE Eight E1", data);
 		
 		data = new String[] {null, null, null,
                CvText.ELECTRICAL_GIGABIT_ETHERNET_EIGHT_T1, null};
 		winData.put("One Electrical GBE Eight T1", data);
 		
 		data = new String[] {null, null, null,
                SymbolicNames.ELECTRICAL_BOARD_GIGABIT_ETHERNET, null};
 		winData.put("One Electrical Board GBE", data);
 		
 		data = new String[] {null, null, null,
                CvText.ELECTRICAL_BOARD_GIGABIT_ETHERNET_EIGHT_E1, null};
 		winData.put("One Electrical Board GBE Eight E1", data);
 		
 		data = new String[] {null, null, null,
                CvText.ELECTRICAL_BOARD_GIGABIT_ETHERNET_EIGHT_T1, null};
 		winData.put("One Electrical Board GBE Eight T1", data);

        data = new String[] { DRRSSystemFrame.DS3_CONFIG, DRRSSystemFrame.DS3_CONFIG,
                "DS3", "One DS3",
                "DS3E3ConfigurationWin" };
        menuData.put("DS3", data);
        // DS3 and E3 window entries with a window class exist only on units that are not
        // Phosphorus. Phosphorus units get title-only arrays in the else branch, while menuData is
        // filled either way.
        if (!isPhosphorus())
        	winData.put("One DS3", data);
        
        data = new String[] { DRRSSystemFrame.E3_CONFIG, DRRSSystemFrame.E3_CONFIG,
                "E3", "One E3",
                "DS3E3ConfigurationWin" };
        menuData.put("E3", data);
        if (!isPhosphorus())
        	winData.put("One E3", data);
       
        
        if (!isPhosphorus()) {
        	
        	data = new String[] { DRRSSystemFrame.DS3_CONFIG,
        			DRRSSystemFrame.DS3_CONFIG,
                    "DS3", "Two DS3",
                    "DS3E3ConfigurationWin" };
        	winData.put("Two DS3", data);
        	
        	data = new String[] { DRRSSystemFrame.E3_CONFIG,
        			DRRSSystemFrame.E3_CONFIG,
                    "E3", "Two E3",
                    "DS3E3ConfigurationWin" };
        	winData.put("Two E3", data);
        	
        	data = new String[] { DRRSSystemFrame.DS3_CONFIG,
        			DRRSSystemFrame.DS3_CONFIG,
                    "DS3", "Three DS3",
                    "DS3E3ConfigurationWin" };
        	winData.put("Three DS3", data);
        	
        	data = new String[] { DRRSSystemFrame.E3_CONFIG,
        			DRRSSystemFrame.E3_CONFIG,
                    "E3", "Three E3",
                    "DS3E3ConfigurationWin" };
        	winData.put("Three E3", data);
        	
        } else {
        	data = new String[] {null, null, null,
                	"One DS3", null};
        	winData.put("One DS3", data);
        	
        	data = new String[] {null, null, null,
                	"One E3", null};
        	winData.put("One E3", data);
        	
        	data = new String[] {null, null, null,
                	"Three DS3", null};
        	winData.put("Three DS3", data);
        	
        	data = new String[] {null, null, null,
                	"Three E3", null};
        	winData.put("Three E3", data);
        	
        }
 		
        String [] wData = new String[]
        {
                null, null, null, CvText.EIGHT_E1_ONLY, null};
        String [] mData = new String[]
        {
                DRRSSystemText.EIGHT_E1_T1_CONFIG, DRRSSystemFrame.EIGHT_E1_CONFIG,
                "E1", DRRSSystemFrame.EIGHT_E1_CONFIG,
                "EightE1ConfigurationWin" };
        // On Phosphorus the plain "Eight E1" window entry is title-only, while the "AL" variant
        // and the menu entry always keep the full array with its window class. The T1 block below
        // follows the same split.
        if (isPhosphorus())										
        	winData.put("Eight E1", wData);
        else winData.put("Eight E1", mData);					
        winData.put("Eight E1AL", mData);
        menuData.put("E1", mData);
 		
        wData = new String[]
        {
                null, null, null, CvText.EIGHT_T1_ONLY, null};
        mData = new String[]
        {
                DRRSSystemText.EIGHT_E1_T1_CONFIG, DRRSSystemFrame.EIGHT_T1_CONFIG,
                "T1", DRRSSystemFrame.EIGHT_T1_CONFIG,
                "EightE1ConfigurationWin" };
        if (isPhosphorus())										
        	winData.put("Eight T1", wData);
        else winData.put("Eight T1", mData);					
        winData.put("Eight T1AL", mData);
        menuData.put("T1", mData);
        
        // The window class is chosen once from whether auxiliary database sync is supported on the
        // local side, and then every auxiliary channel entry below shares it.
        String suppChannelClassWin = "SuppChannelOldWin";
        if (isSupportedGenMib("Synchronize Auxiliary IDC Database", 1))
        	suppChannelClassWin = "SuppChannelNewWin";	
 		data = new String[] { DRRSSystemFrame.AUX_CHANNEL_CONFIG,
                DRRSSystemFrame.AUX_CHANNEL_CONFIG, "Ethernet Bridge",
                "Ethernet Bridge", suppChannelClassWin
        };
 		winData.put("Ethernet Bridge", data);

        data = new String[] { DRRSSystemFrame.AUX_CHANNEL_CONFIG,
                DRRSSystemFrame.AUX_CHANNEL_CONFIG, "Ethernet Bridge User Channel",
                "Ethernet Bridge User Channel", suppChannelClassWin
        };
 		winData.put("Ethernet Bridge User Channel", data);
        
        data = new String[] { DRRSSystemFrame.AUX_CHANNEL_CONFIG,
                DRRSSystemFrame.AUX_CHANNEL_CONFIG, "V24 User Channel",
                "V24 User Channel", suppChannelClassWin
        };
 		winData.put("V24 User Channel", data);

        data = new String[] { DRRSSystemFrame.AUX_CHANNEL_CONFIG,
                DRRSSystemFrame.AUX_CHANNEL_CONFIG, "V35 User Channel",
                "V35 User Channel", suppChannelClassWin
        };
 		winData.put("V35 User Channel", data);
        
        data = new String[] { DRRSSystemFrame.AUX_CHANNEL_CONFIG,
                DRRSSystemFrame.AUX_CHANNEL_CONFIG, "RS530 User Channel",
                "RS530 User Channel", suppChannelClassWin
        };
 		winData.put("RS530 User Channel", data);
        
        data = new String[] { DRRSSystemFrame.AUX_CHANNEL_CONFIG,
                DRRSSystemFrame.AUX_CHANNEL_CONFIG, "Co Directional User Channel",
                "Co Directional User Channel", suppChannelClassWin
        };
 		winData.put("Co Directional User Channel", data);
        
        data = new String[] { DRRSSystemFrame.AUX_CHANNEL_CONFIG,
                DRRSSystemFrame.AUX_CHANNEL_CONFIG, "X21 User Channel",
                "X21 User Channel", suppChannelClassWin
        };
 		winData.put("X21 User Channel", data);
        
        data = new String[] { DRRSSystemFrame.AUX_CHANNEL_CONFIG,
                DRRSSystemFrame.AUX_CHANNEL_CONFIG, "V24",
                "V24", suppChannelClassWin };
 		winData.put("V24", data);

        data = new String[] { DRRSSystemFrame.AUX_CHANNEL_CONFIG,
                DRRSSystemFrame.AUX_CHANNEL_CONFIG, "V35",
                "V35", suppChannelClassWin };
 		winData.put("V35", data);
        
        data = new String[] { DRRSSystemFrame.AUX_CHANNEL_CONFIG,
                DRRSSystemFrame.AUX_CHANNEL_CONFIG, "RS530",
                "RS530", suppChannelClassWin };
 		winData.put("RS530", data);
        
        data = new String[] { DRRSSystemFrame.AUX_CHANNEL_CONFIG,
                DRRSSystemFrame.AUX_CHANNEL_CONFIG, "E1",
                "E1", suppChannelClassWin };
 		winData.put("E1", data);
        
        data = new String[] { DRRSSystemFrame.AUX_CHANNEL_CONFIG,
                DRRSSystemFrame.AUX_CHANNEL_CONFIG, "X21",
                "X21", suppChannelClassWin };
 		winData.put("X21", data);
        
        data = new String[] { DRRSSystemFrame.AUX_CHANNEL_CONFIG,
                DRRSSystemFrame.AUX_CHANNEL_CONFIG, "T1",
                "T1", suppChannelClassWin };
 		winData.put("T1", data);
        
        data = new String[] { DRRSSystemFrame.AUX_CHANNEL_CONFIG,
                DRRSSystemFrame.AUX_CHANNEL_CONFIG, "STM4",
                "STM4", suppChannelClassWin
        };
 		winData.put("STM4", data);
        
		// "SONET" and "SONET-C" build OC3-titled entries, and every other value, including the
		// "SDH" default above, builds STM1-titled ones.
		if (protocol.equals("SONET") || protocol.equals("SONET-C")){
	        data = new String[] { DRRSSystemFrame.TRIB_STM1_OC3_CONFIG,
	                DRRSSystemFrame.OC3_TRIB_CONFIG, "OC3 Trib", "Fiber OC3 Trib",
	                "TribStm1ConfigurationWin" };
	        winData.put("One Fiber STM1 Trib", data);
	      
	        winData.put("One Fiber STM1 TribAL", data);
	 
	        data = new String[] { DRRSSystemFrame.TRIB_STM1_OC3_CONFIG,
	                DRRSSystemFrame.OC3_TRIB_CONFIG, "OC3 Trib",
                    "Electrical OC3 Trib", "TribStm1ConfigurationWin" };
	        winData.put("One Electrical STM1 Trib", data);
	        winData.put("One Electrical STM1 TribAL", data);
	        
	        data = new String[] { DRRSSystemFrame.TRIB_STM1_OC3_CONFIG,
	                DRRSSystemFrame.OC3_TRIB_CONFIG, "OC3 Trib", "STM1 Trib",
	                "TribStm1ConfigurationWin" };
	        menuData.put("STM1 Trib", data);
	      
	        String lineTitle = "OC3";
	        String lineWinTitle = DRRSSystemFrame.OC3_CONFIG;
	        String lineWinName = "RegeneratorStm1ConfigurationWin";
	        String num = "";
	        // In Line2Line mode only the window class changes and " #2" is added to each title, so
	        // in SONET the fiber entry becomes "Fiber OC3 #2" with Line2LineStm1ConfigurationWin.
	        if (isLine2Line()) {
	        	lineTitle = "OC3";
	        	lineWinTitle = DRRSSystemFrame.OC3_CONFIG;
	        	lineWinName = "Line2LineStm1ConfigurationWin";
	        	num = " #2";
	        }
	        
	        data = new String[] { DRRSSystemFrame.STM1_OC3_CONFIG, lineWinTitle,
	        		lineTitle, "Electrical STS3"+num, lineWinName };
	        winData.put("One Electrical STM1", data);
	        menuData.put("Electrical STM1", data);
	        
	        data = new String[] { DRRSSystemFrame.STM1_OC3_CONFIG, lineWinTitle,
	        		lineTitle, "Fiber OC3"+num, lineWinName };
	        winData.put("One Fiber STM1", data);
	        menuData.put("Fiber STM1", data);
	        
	        data = new String[] { DRRSSystemFrame.STM1_OC3_CONFIG, lineWinTitle,
	        		lineTitle,  "STP OC3"+num, lineWinName };
	        winData.put("One STP OC3", data);
	        menuData.put("STP OC3", data);
	        
	        data = new String[] { DRRSSystemFrame.STM1_OC3_CONFIG, lineWinTitle,
	        		lineTitle, "UTP OC3"+num, lineWinName };
	        winData.put("One UTP OC3", data);
	        menuData.put("UTP OC3", data);
	        
	        data = new String[] { DRRSSystemFrame.STM1_OC3_CONFIG, lineWinTitle,
	        		lineTitle, "OC3"+num, lineWinName };
	        winData.put("One STM1", data);
	        
	        winData.put("ADMOne STM1", data);
	        winData.put("ADMOne STM1AL", data);
	        menuData.put("STM1", data);
	        
	        // The array put under "One Electrical STM1" is the same object then changed and put
	        // under menuData "STM1". Both tables hold that one array, so the winData entry also
	        // ends up with "PhosStm1ConfigurationWin" in element 4.
	        if (isPhosphorus()) {
	        	data = new String[] { DRRSSystemFrame.STM1_OC3_CONFIG, lineWinTitle,
		        		lineTitle, "One Electrical OC3"+num, null };
	        	winData.put("One Electrical STM1", data);
	        	data[4] = "PhosStm1ConfigurationWin";
	 	        menuData.put("STM1", data);
	 	        
	 	        data = new String[] { DRRSSystemFrame.STM1_OC3_CONFIG, lineWinTitle,
		        		lineTitle,  "One Fiber OC3 Single Mode"+num, null };
		        winData.put("One Fiber STM1 Single Mode", data);
	        
		        data = new String[] { DRRSSystemFrame.STM1_OC3_CONFIG, lineWinTitle,
		        		lineTitle, "One Fiber OC3 Multi Mode"+num, null };
		        winData.put("One Fiber STM1 Multi Mode", data);
	        
		        data = new String[] { DRRSSystemFrame.STM1_OC3_CONFIG, lineWinTitle,
		        		lineTitle, "Two Electrical OC3"+num, null };
		        winData.put("Two Electrical STM1", data);	
		        
		        data = new String[] { DRRSSystemFrame.STM1_OC3_CONFIG, lineWinTitle,
		        		lineTitle,  "Two Fiber OC3 Single Mode"+num, null };
		        winData.put("Two Fiber STM1 Single Mode", data);
			        
		        data = new String[] { DRRSSystemFrame.STM1_OC3_CONFIG, lineWinTitle,
		        		lineTitle, "Two Fiber OC3 Multi Mode"+num, null };
		        winData.put("Two Fiber STM1 Multi Mode", data);
	        }
	        
	        
		} else {
            data = new String[] { DRRSSystemFrame.TRIB_STM1_OC3_CONFIG,
                    DRRSSystemFrame.STM1_TRIB_CONFIG, "STM1 Trib",
                    "Fiber STM1 Trib",
                    "TribStm1ConfigurationWin" };
            winData.put("One Fiber STM1 Trib", data);
            winData.put("One Fiber STM1 TribAL", data);
            
            data = new String[] { DRRSSystemFrame.TRIB_STM1_OC3_CONFIG,
                    DRRSSystemFrame.STM1_TRIB_CONFIG, "STM1 Trib",
                    "Electrical STM1 Trib", "TribStm1ConfigurationWin" };
            winData.put("One Electrical STM1 Trib", data);
            winData.put("One Electrical STM1 TribAL", data);
            
            data = new String[] { DRRSSystemFrame.TRIB_STM1_OC3_CONFIG,
                    DRRSSystemFrame.STM1_TRIB_CONFIG, "STM1 Trib",
                    "STM1 Trib",
                    "TribStm1ConfigurationWin" };
            menuData.put("STM1 Trib", data);
      
            String lineTitle = "STM1";
            String lineWinTitle = DRRSSystemFrame.STM1_CONFIG;
            String lineWinName = "RegeneratorStm1ConfigurationWin";
            String num = "";
	        if (isLine2Line()) {
	        	lineTitle = "STM1";
	        	lineWinTitle = DRRSSystemFrame.STM1_CONFIG;
	        	lineWinName = "Line2LineStm1ConfigurationWin";
	        	num = " #2";
	        }

            data = new String[] { DRRSSystemFrame.STM1_OC3_CONFIG,
                lineWinTitle, lineTitle, "Electrical STM1"+num,
                lineWinName };
            winData.put("One Electrical STM1", data);
            menuData.put("Electrical STM1", data);

            data = new String[] { DRRSSystemFrame.STM1_OC3_CONFIG,
                lineWinTitle, lineTitle, "Fiber STM1"+num,
                lineWinName };
            winData.put("One Fiber STM1", data);
            menuData.put("Fiber STM1", data);

            data = new String[] { DRRSSystemFrame.STM1_OC3_CONFIG,
                    lineWinTitle, lineTitle, "STP STM1"+num,
                    lineWinName };
            winData.put("One STP STM1", data);
            menuData.put("STP STM1", data);
                            
            data = new String[] { DRRSSystemFrame.STM1_OC3_CONFIG,
                lineWinTitle, lineTitle, "UTP STM1"+num,
                lineWinName };
            winData.put("One UTP STM1", data);
            menuData.put("UTP STM1", data);
            
            data = new String[] { DRRSSystemFrame.STM1_OC3_CONFIG,
                lineWinTitle, lineTitle, "STM1"+num,
                lineWinName };
            winData.put("One STM1", data);
            winData.put("ADMOne STM1", data);
            winData.put("ADMOne STM1AL", data);
            menuData.put("STM1", data);
            
            // Same sharing as in the SONET branch: the changed array serves both the winData entry
            // and the "STM1" menu entry.
            if (isPhosphorus()) {
	        	data = new String[] { DRRSSystemFrame.STM1_OC3_CONFIG, lineWinTitle,
		        		lineTitle, "One Electrical STM1"+num, null };
	        	winData.put("One Electrical STM1", data);
	        	data[4] = "PhosStm1ConfigurationWin";
	 	        menuData.put("STM1", data);
	 	        
	 	        data = new String[] { DRRSSystemFrame.STM1_OC3_CONFIG, lineWinTitle,
		        		lineTitle,  "One Fiber STM1 Single Mode"+num, null };
		        winData.put("One Fiber STM1 Single Mode", data);
	        
		        data = new String[] { DRRSSystemFrame.STM1_OC3_CONFIG, lineWinTitle,
		        		lineTitle, "One Fiber STM1 Multi Mode"+num, null };
		        winData.put("One Fiber STM1 Multi Mode", data);
	        
		        data = new String[] { DRRSSystemFrame.STM1_OC3_CONFIG, lineWinTitle,
		        		lineTitle, "Two Electrical STM1"+num, null };
		        winData.put("Two Electrical STM1", data);	
		        
		        data = new String[] { DRRSSystemFrame.STM1_OC3_CONFIG, lineWinTitle,
		        		lineTitle,  "Two Fiber STM1 Single Mode"+num, null };
		        winData.put("Two Fiber STM1 Single Mode", data);
			        
		        data = new String[] { DRRSSystemFrame.STM1_OC3_CONFIG, lineWinTitle,
		        		lineTitle, "Two Fiber STM1 Multi Mode"+num, null };
		        winData.put("Two Fiber STM1 Multi Mode", data);
	        }
            
		}
    }
    
	
	/**
	 * A unit counts as Falcon when both drawers have Falcon connectors, or when one does and the
	 * other has no connector or "No Interface". For example, "Two Fast Ethernet" with "No
	 * Interface" gives true, but with "One DS3" gives false. isGBE and isDS3E3 below apply the
	 * same rule with their own connector test.
	 */
	public boolean isFalcon() {
		if (!isPhosphorus())
			return false;
		String leftConnector = getPhosConnector(3);
		String rightConnector = getPhosConnector(4);
		if (isFalcon(leftConnector) && isFalcon(rightConnector))
			return true;
		if (isFalcon(leftConnector)) {
			if (rightConnector == null)
				return true;
			if (rightConnector.equals("No Interface"))
				return true;
		}
		if (isFalcon(rightConnector)) {
			if (leftConnector == null)
				return true;
			if (leftConnector.equals("No Interface"))
				return true;
		}
		return false;
	}
	
	public boolean isGBE() {
		if (!isPhosphorus())
			return false;
		String leftConnector = getPhosConnector(3);
		String rightConnector = getPhosConnector(4);
		if (isGBE(leftConnector) && isGBE(rightConnector))
			return true;
		if (isGBE(leftConnector)) {
			if (rightConnector == null)
				return true;
			if (rightConnector.equals("No Interface"))
				return true;
		}
		if (isGBE(rightConnector)) {
			if (leftConnector == null)
				return true;
			if (leftConnector.equals("No Interface"))
				return true;
		}
		return false;
	}

	public boolean isDS3E3() {
		if (!isPhosphorus())
			return false;
		String leftConnector = getPhosConnector(3);
		String rightConnector = getPhosConnector(4);
		if (isDS3E3(leftConnector) && isDS3E3(rightConnector))
			return true;
		if (isDS3E3(leftConnector)) {
			if (rightConnector == null)
				return true;
			if (rightConnector.equals("No Interface"))
				return true;
		}
		if (isDS3E3(rightConnector)) {
			if (leftConnector == null)
				return true;
			if (leftConnector.equals("No Interface"))
				return true;
		}
		return false;
	}
    
	/**
	 * Exact matches against the Fast Ethernet connector names. Any Calisto board on the unit turns
	 * every connector down, whatever its text.
	 */
	public boolean isFalcon(String connector) {
		if (connector == null)
			return false;
		
		if (isCalisto())
			return false;
		
		if (connector.equals("One Fast Ethernet")
				|| connector.equals("One Fast Ethernet Four E1")
				|| connector.equals("One Fast Ethernet Eight E1")
				|| connector.equals("One Fast Ethernet Four T1")
				|| connector.equals("One Fast Ethernet Eight T1")
				|| connector.equals("Two Fast Ethernet")
				|| connector.equals("Two Fast Ethernet Four E1")
				|| connector.equals("Two Fast Ethernet Eight E1")
				|| connector.equals("Two Fast Ethernet Four T1")
				|| connector.equals("Two Fast Ethernet Eight T1"))
			return true;
		return false;
	}
	
	public boolean isAcmScript() {
		return isAcmScript(3) || isAcmScript(4); 
	}
	
	public boolean isAcmAdaptive() {
		return isAcmAdaptive(3) || isAcmAdaptive(4); 
	}
	
	/**
	 * Position 3 selects the left feature name and every other position the right one. The script
	 * type is then read with doPutNull false and compared with the ACM script name.
	 */
	public boolean isAcmScript(int pos) {
		String feature = null;
		if (pos == 3)
			feature = "Left drawer ACM Support";
		else feature = "Right drawer ACM Support";
		if (isSupportedFeature(feature)) {
    		String scriptType = (String)getSupportedMibVal(PropertyTable.MdmStatXScriptType, pos, false); 
    		if (scriptType != null && scriptType.equals(SymbolicNames.ACM_SCRIPT))
    			return true;
    	}
		return false;
	}
	
	/**
	 * Needs an agent, because it asks for the drawer's first agent info before checking the Rodeo
	 * flag.
	 */
	public boolean isRodeoXpic(int pos) {
		AgentInfo drawerInfo = agent.getFirstAgentInfo(1, pos, 0);
		return isRodeo() && isSupportedMib(PropertyTable.modemCurrentXpicModeState, 
				drawerInfo);
	}
	
	/**
	 * Same feature selection as isAcmScript, but it checks for the adaptive ACM operation mode.
	 */
	public boolean isAcmAdaptive(int pos) {
		String feature = null;
		if (pos == 3)
			feature = "Left drawer ACM Support";
		else feature = "Right drawer ACM Support";
		if (isSupportedFeature(feature)) {
    		String acmMode = (String)getSupportedMibVal(PropertyTable.MdmCfgXAcmOperationMode, pos, false); 
    		if (acmMode != null && acmMode.equals(SymbolicNames.ADAPTIVE))
    			return true;
    	}
		return false;
	}
	
	/**
	 * A prefix test, so any connector starting with "One Optical GBE" or "One Electrical GBE"
	 * qualifies, including names with extra suffixes.
	 */
	public static boolean isGBE(String connector) {
		if (connector == null)
			return false;
		if (connector.startsWith("One Optical GBE")
				|| connector.startsWith("One Optical GBE Eight E1")
				|| connector.startsWith("One Optical GBE Eight T1")
				|| connector.startsWith("One Electrical GBE")
				|| connector.startsWith("One Electrical GBE Eight E1")
				|| connector.startsWith("One Electrical GBE Eight T1"))
			return true;
		return false;
	}
	
	/**
	 * A prefix test on the single and triple DS3 and E3 names. Null is not a match.
	 */
	public static boolean isDS3E3(String connector) {
		if (connector == null)
			return false;
		if (connector.startsWith("One DS3")
				|| connector.startsWith("One E3")
				|| connector.startsWith("Three DS3")
				|| connector.startsWith("Three E3"))
			return true;
		return false;
	}

	/*
	 * Parses the numeric part of the version string: it starts at the first
	 * digit and continues over digits and dots.
	 */
    public void setSoftwareVersionIDU(int side, String version) {

		try {
			if (version == null || version.length() == 0)
				return;

			/* [0-9 .] */
			char[] ca = version.toCharArray();
			// startIndex marks the first digit, and the second loop extends over digits and dots.
			// "Ver 2.31 build" gives "2.31", which parses to 2.31.
			int startIndex = -1;
			for (int i = 0; i < ca.length; i++) {
				if (Character.isDigit(ca[i])) {
					startIndex = i;
					break;
				}
			}
			if (startIndex == -1) {
				CVL.error("setSoftwareVersion: invalid software version '"
						+ version + "'");
				return;
			}
			int endIndex;
			for (endIndex = startIndex; endIndex < ca.length; endIndex++) {
				if (!(Character.isDigit(ca[endIndex]) || ca[endIndex] == '.'))
					break;
			}
			String softVersion = new String(ca, startIndex, endIndex
					- startIndex);
			// Side 1 stores the local version, and every other side stores the remote one and sets
			// the OK flag. Text such as "3.2.1" is extracted whole but fails Double.parseDouble,
			// so it is logged and both the value and the flag stay as they were.
			if (side == 1) {
				softwareVersionIDULocal = Double.parseDouble(softVersion);
			} else {
				softwareVersionIDURemote = Double.parseDouble(softVersion);
				remoteSoftwareVersionOK = true;
			}
		} catch (Exception e) {
			CVL.error("setSoftwareVersion: " + version, e);
		}

	}

    /**
     * Side 1 returns the local version and every other side the remote one, which is 0.0 until a
     * parse succeeds.
     */
    public double getSoftwareVersionIDU(int side) {
		if (side==1)
                return softwareVersionIDULocal;
            else return softwareVersionIDURemote;
    }

    public boolean getremoteSoftwareVersionOK() {
        return remoteSoftwareVersionOK;
    }


	public void setStatusBar(StatusBar sb) {
		statusBar = sb;
	}
	
	public StatusBar getStatusBar() {
		return statusBar;
	}
	
	/**
	 * Needs only the status bar, while the text setters below also need the main window to be set.
	 */
	public void setStatusBarSectionIcon(int sectionNum, Icon icon) {
		if (statusBar != null)
			statusBar.setSectionIcon(sectionNum, icon);
	}

	
	public void setStatusBarSectionText(int sectionNum, String text) {
		 if (getMainWin() == null)
			 return;
		 if (statusBar == null)
            return;
		 statusBar.setSectionText(sectionNum, text);
	}
	
	/**
	 * Lock strings are kept per drawer, and other positions are ignored. getStatusBarLock reports
	 * any stored string, but getStatusBarLockString returns a drawer's string only while its mux
	 * is up.
	 */
	public void setStatusBarLockString(int pos, String lockString) {
		if (pos == 3) {
			statusBarLockStringLeft = lockString;
		} else if (pos == 4) {
			statusBarLockStringRight = lockString;
		}
	}
	
	public boolean getStatusBarLock() {
		if (statusBarLockStringLeft != null || statusBarLockStringRight != null)
			return true;
		return false;
	}
	
	public String getStatusBarLockString(int pos) {
		if (pos == 3) {
			if (isMuxUp(3))
				return statusBarLockStringLeft;
		} else if (pos == 4) {
			if (isMuxUp(4))
				return statusBarLockStringRight;
		}
		return null;
	}
	
	
	
	public void clearStatusBarSectionText(int sectionNum) {
		if (getMainWin() == null)
			return;
		if (statusBar == null)
			return;
		statusBar.setSectionText(sectionNum, "");
	}

	/**
	 * Needs an agent. It returns the carrier name value for the drawer's first agent info as text,
	 * or null when it is not available.
	 */
	public String getDrawerName(int pos) {
		AgentInfo agentInfo = agent.getFirstAgentInfo(1, pos, 0);
		Object name = getSupportedMibVal(PropertyTable.carrierName, agentInfo);

		if (name != null)
			return name.toString();
		return null;
	}
	
	/**
	 * Null for units that are not Avalon.
	 */
	public String getCarrierName(int carrierId) {
		if (isAvalon()) {
			return getClient().getAvalonData().getCarrierName(carrierId);
		}
		return null;
	}

	public Vector<PmData> getPMData() {
		return pmData;
	}

	public void setProtectionSidePanel(ProtectionStatusPanelView p) {
		protectionSidePanel = p;
	}
	
	public ProtectionStatusPanelView getProtectionSidePanel() {
		return protectionSidePanel;
	}

	/**
	 * PM entries accumulate until clearPMData, and getPMData returns the same live vector.
	 */
	public void addPMData(PmData data) {
		pmData.add(data);
	}
	
	public void clearPMData() {
		pmData.removeAllElements();
	}
	
}
