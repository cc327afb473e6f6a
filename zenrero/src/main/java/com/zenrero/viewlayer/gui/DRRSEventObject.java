/*
 * Defines the event passed to DRRSEventListener.handleEvent, which carries an action code saying
 * what changed, the source object and an optional id string. Listeners switch on getAction and
 * read getSource according to the action. DRRSMenuItem, for example, casts the source of
 * DRAWER_STATUS_CHANGED and MENU_STATUS_CHANGED events to Integer and compares it with its
 * position. All three fields are set in the constructor, and only the source can change
 * afterwards, through setSource.
 */
package com.zenrero.viewlayer.gui;

public class DRRSEventObject {
	/**
	 * Marker string for callers with no id to supply; getId returns whatever was passed, so a
	 * caller using this marker gets it back rather than null.
	 */
	public static final String NO_ID = "No id";
	/**
	 * Action codes are distinct positive integers that listeners register for and switch on, so
	 * renumbering one breaks any listener matching on it.
	 */
	public static final int RADIO_CONFIG_CHANGED = 1;
	public static final int TRAIL_CONFIG_CHANGED = 2;
	public static final int EXTERANAL_ALARMS_CONFIG = 3;
	public static final int CONNECTION_STATE = 4;
	public static final int THRESHOLD_CHANGED = 5;
	
	public static final int SYS_INFO_CHANGED = 6;
	public static final int WIN_TITLE_CHANGED = 7;
	public static final int RL_PM_CONFIG_CHANGED = 8;
	public static final int TL_PM_CONFIG_CHANGED = 9;
	/**
	 * No constant here uses the values 10 or 11; the sequence jumps from 9 to 12.
	 */
	public static final int RSL_PM_CLOSED = 12;
	public static final int NTP_CHANGED = 13;
	public static final int E1_CONFIG_CHANGED = 14;
    public static final int TRAIL_NAMES_CHANGED = 15;
    public static final int TRAIL_PROTECTIONS_CHANGED = 16;
    public static final int TRAIL_SIDES_CHANGED = 17;
    public static final int TRAIL_STATUS_CHANGED = 18;
    public static final int RADIO_SIDE_CHANGED = 19;
    public static final int ONE_RADIO_SIDE_CHANGED = 20;
    public static final int LOOPBACK_CHANGED = 21;
    public static final int PROTECTION_CHANGED = 22;
    public static final int FIRST_REMOTE_CONNECTION = 23;
    public static final int RESET_PM = 24;
    public static final int LOOPBACK_CLEARED = 25;
    public static final int PROTOCOL_CHANGED = 26;
    public static final int HITLESS_FORCE = 27;
    public static final int PROTECT_HITLESS_CHANGE = 28;
    public static final int REMOTE_VERSION_CHANGED = 29;
    public static final int ODU_CONFIG_CHANGED = 30;
    public static final int IP_CONFIG_CHANGED = 31;
    public static final int PROTOCOL_CHANGING = 32;
    public static final int CLOCK_CHANGED = 33;
    public static final int PROTECTION_MODE_CHANGED = 34;
    public static final int UNIT_PROTECTION_MODE_CHANGED = 35;
    public static final int J1_CHANGED = 36;
    public static final int TABLE_CHANGED = 37;
    public static final int STM1_TRIB_PROTECTION_CHANGED = 38;
    /**
     * DRAWER_STATUS_CHANGED, DEVICE_STATUS_DOWN and DEVICE_STATUS_UP are among the actions
     * DRRSMenuItem registers for; the first must carry an Integer position as its source.
     */
    public static final int DRAWER_STATUS_CHANGED = 39;
    public static final int DEVICE_STATUS_DOWN = 40;
    public static final int DEVICE_STATUS_UP = 41;
    public static final int PROTECTION_SWITCH_MODE_CHANGED = 42;
    public static final int PROTECTION_LOCKOUT_CHANGED = 43;
    public static final int DRAWER_TYPE_CHANGED = 44;
    public static final int XPIC_MODE_CHANGED = 45;
    public static final int ODU_FREQUENCY_CHANGED = 46;
    public static final int HITLESS_DIVERSITY_MODE_CHANGED = 47;
    public static final int HITLESS_LOCKOUT_CHANGED = 48;
    public static final int NEW_PM_INTERVAL_ENTERED = 49;
    public static final int PROTECTION_COLOR_CHANGED = 50;
    public static final int TRIB_PROTECT_MODE_CHANGED = 51;
    public static final int TFTP_ACTION_COMPLETE = 52;
    public static final int ODU_MODEL_CHANGED = 53;
    public static final int XPI_PM_CONFIG_CHANGED = 54;
    public static final int RESET_DRAWER_PM = 55;
    public static final int ODU_CONNECTION_CHANGED = 56;
    public static final int MODEM_STATUS_CHANGED = 57;
    public static final int MUX_STATUS_CHANGED = 58;
    public static final int MENU_STATUS_CHANGED = 59;
    public static final int HW_PROTECTION_TYPE_CHANGED = 60;
    public static final int IF_TABLE_CHANGED = 61;
    public static final int SUPP_CHANNEL_CHANGED = 62;
    public static final int SUBRACK_MANAGER_DISCOVERED = 63;
    /**
     * XC_SLOT_UP and XC_SLOT_DOWN make DRRSMenuItem recompute its enabled state from the session.
     */
    public static final int XC_SLOT_UP = 64;
    public static final int XC_SLOT_DOWN = 65;
    public static final int NEW_SESSION_ADDED = 66;
    public static final int PRIME_DISCOVERED = 67;
    public static final int ENABLE_DISABLE_MENU_STATUS_CHANGED = 68;
    public static final int AVALON_PROTECTION_MENU_STATUS_CHANGING = 69;
    public static final int AVALON_PROTECTION_MENU_STATUS_CHANGED = 70;
    public static final int ONE_SESSION_IS_UP = 71;
    public static final int AVALON_PROTECTION_TYPE_CHANGED = 72;
    public static final int AVALON_PROTECTION_CONFIG_CHANGED = 73;
    public static final int MULTI_RADIO_PROTECTION_MODE_CHANGED = 74;
    public static final int MULTI_RADIO_BLOCK_STATUS_CHANGED = 75;
    public static final int ALL_ODU_MENU_STATUS_CHANGED = 76;
    public static final int FULL_LINK_TEST_CLEARED = 77;
    public static final int MSE_XPI_PM_CONFIG_CHANGED = 78;
    public static final int FSK_COUNERS_CLEARED = 79;
    public static final int CABLE_ATT_SAVED = 80;
	/**
	 * These initial values are always replaced by the constructor's arguments.
	 */
	private int action = 0;
	private Object source = null;
	private String id = null;
	
	/*
	 * Constructor, Constructs a prototypical Event.
	 * Use "NO_ID" (No Id) for "id" if do not needed...
	 * 
	 * @param   source  The object on which the Event initially occurred.	      
	 */
	public DRRSEventObject(Object source, String id, int action){
		this.action = action;
		this.source = source;
		this.id = id;
	}
	
	public int getAction(){
		return action;
	}
	
	public Object getSource(){
		return source;
	}
	
	/**
	 * Replacing the source changes what every later getSource call returns. A listener that casts
	 * it, such as DRRSMenuItem for drawer and menu status events, still needs a value of the type
	 * it expects.
	 */
	public void setSource( Object source ){
		this.source = source;
	}
	
	/*
	 * return Id or null if id was not set
	 */
	public String getId(){
		return id;
	}
}
