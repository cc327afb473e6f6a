/*
 * Edits the IP address of a neighbor device for one local interface, and from that address fills a
 * neighbor-type text field and a combo box of the neighbor's interfaces. When focus leaves the
 * field with a new valid address, retrieveData shows a progress dialog and runs
 * updateNeighborFields on a separate thread. That method reads sysObjectID and sysDescr over SNMP
 * and classifies the neighbor; getNeighborIfTable then walks the ifTable and keeps the rows
 * isRelevant accepts for this local interface. If any step fails, setDefaultNeighborInterfaces
 * substitutes a fixed list chosen by ifInstance and ifName. Both paths end in
 * setNeighborInterfaces, which keeps the combo index-aligned with neighborInterfaces so get can
 * add the selected neighbor ifIndex to the values being set.
 */
package com.zenrero.viewlayer.win.neighborswin;

import com.welveza.general.WelvezaConfigFile;
import com.welveza.general.SymbolicNames;
import com.welveza.gui.guitools.IllegalSetException;
import com.welveza.log.CVL;
import com.welveza.nls.GenMessage;
import com.welveza.nls.NLS;
import com.welveza.oem.snmp.ISnmpTarget;
import com.welveza.snmp.SnmpTarget;
import com.welveza.snmp.SnmpVar;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.tools.IPAddressPanelView;
import com.zenrero.viewlayer.win.MessageThread;
import com.zenrero.viewlayer.win.WinComponents;

import java.awt.Component;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTextField;

public class NeighborsIPAddressView extends IPAddressPanelView {
    /**
     * ifType numbers compared against the neighbor's ifType column and stored as the third element
     * of each interface entry.
     */
    private static final int	SONET_SDH_INTERFACE	= 39;
    private static final int	DS3_INTERFACE = 30;
    private static final int ETHERNET_INTERFACE = 6;
    
    /**
     * Combo texts that have no neighborInterfaces entry behind them; get must detect them before
     * using the selected index as a list position.
     */
    private static final String INVALID_CONNECTION = "Invalid Connection";
    private static final String NOT_CONFIGURED = "Not Configured";
    private static final String INVALID_CONFIGURATION = "Invalid Configuration";
    
    private NeighborsWin parentWin = null;
    /**
     * Local interface this field belongs to; together with ifName it decides which neighbor
     * interfaces isRelevant accepts and which default list is built.
     */
    private int ifInstance = 0;
    private String ifName = null;
    private String ipAddress = null;
    /**
     * Address text seen at the last focus loss or set; an unchanged text on the next focus loss
     * skips the SNMP lookup.
     */
    private String lastValue = null;
    /**
     * Key under which infoView keeps the neighbor ifIndex: setNeighborInterfaces reads it to
     * preselect an entry and get writes it back.
     */
    private String gnNeighborIfIndexString = null;
    private JTextField neighborTypesField = null;
    private JComboBox neighborIfIndexField = null;
    private ISnmpTarget neighborTarget = null;
    /**
     * Model classification taken from sysObjectID; the helpers isSameType, isRadioInterface and
     * isLineInterface read it, so it must be set before isRelevant runs.
     */
    private String neighborType = null;
    private String neighborSubType = null;
    /**
     * Entries are Object[3] of {Integer ifIndex, String display label, Integer ifType}, kept in
     * the same order as the combo items.
     */
    private Vector neighborInterfaces = new Vector();
    private SessionInfo sessionInfo = null;
            
//	-----------------------------------------------------------------------------------------------------
//	Con/De structor:
//	-----------------------------------------------------------------------------------------------------

    public NeighborsIPAddressView(NeighborsWin parentWin, String name, WinComponents win, int ifInstance, 
    		String ifName, String gnIPString, String gnNeighborIfIndexString, 
    		JTextField neighborTypesField, JComboBox neighborIfIndexField) {
    	super(name, win, gnIPString);
    	this.parentWin = parentWin;
    	this.ifInstance = ifInstance;
    	this.ifName = ifName;
    	this.gnNeighborIfIndexString = gnNeighborIfIndexString;
    	this.neighborTypesField = neighborTypesField;
    	this.neighborIfIndexField = neighborIfIndexField;
    	
	 	sessionInfo = win.getSessionInfo();
	 	
	    // Only focus loss matters; it is where a changed address triggers the neighbor lookup.
	    addFocusListener( new FocusAdapter() {

	    	public void focusGained( FocusEvent e ) {
	    	}
	    	
	    	public void focusLost( FocusEvent e ) {
	    		handleFocusLostEvent(e);
    		}
	    } );
    }
    
    private void handleFocusLostEvent(FocusEvent e) {
        Component c = e.getOppositeComponent();
        // Focus moving to a button does not trigger a neighbor lookup
        if (c != null && c.getClass().getName().endsWith("JButton")) {
        	JButton b = (JButton)e.getOppositeComponent();
        	return;
        }
        
    	// Validation runs before the unchanged-text check, so an illegal address resets the
    	// neighbor fields on every focus loss.
    	String ip = getText();
    	try {
    		checkLegalValue();
    	} catch (IllegalSetException ex) {
			neighborTypesField.setText(SymbolicNames.UNKNOWN);
			setDefaultNeighborInterfaces();
			lastValue = ip;
			return;
    	}
    	if (ip.equals(lastValue)) {
    		lastValue = ip;
    		return;
    	}
    	
		// lastValue is updated before the lookup, so a lookup that fails is not retried until the
		// text changes.
		lastValue = ip;
		if (ip.equals("0.0.0.0")) {
			neighborTypesField.setText(SymbolicNames.UNKNOWN);
			setDefaultNeighborInterfaces();
			return;
		}
    	
    	retrieveData();
	}
    
 	/**
 	 * Loads the stored address and refreshes the neighbor fields synchronously on the calling
 	 * thread, unlike the focus path, which uses retrieveData; lastValue is recorded so the
 	 * following focus loss does not look the same address up again.
 	 */
 	public void set() {
		super.set();
		String ip = getText();
		lastValue = ip;
		if (ip != ipAddress) {
			ipAddress = ip;
			updateNeighborFields();
		}
		
 	}
 	
	/**
	 * Adds the selected neighbor ifIndex to the values from the base view. The combo index doubles
	 * as a position in neighborInterfaces, which holds only while the selection is not one of the
	 * invalid marker items; those and an empty selection return the base values unchanged.
	 * Example: selecting the third item adds the Integer stored in the third entry's element 0.
	 */
	public Vector get(int command) throws IllegalSetException {
		Vector v = super.get(command);
		
		int index = neighborIfIndexField.getSelectedIndex();
		if (index == -1)
			return v;
		if (neighborIfIndexField.getSelectedItem().equals(INVALID_CONNECTION))
			return v;
		if (neighborIfIndexField.getSelectedItem().toString().startsWith(INVALID_CONFIGURATION))
			return v;
		Object[] currIf = (Object[])neighborInterfaces.get(index);
		Integer num = (Integer)currIf[0];
		v.addAll(infoView.createNewVal(gnNeighborIfIndexString, num));
		return v;
	}
   
    /**
     * The message dialog is started before the worker so it is visible while the SNMP requests
     * block; the worker closes it when updateNeighborFields returns.
     */
    protected void retrieveData() {
		MessageThread messageDialog = parentWin.createMessageThread(
        								parentWin, NLS.setValues(CvText.RETRIEVING_DATA, SymbolicNames.NEIGHBOR),
        								false);
		messageDialog.start();
        Thread retrieveThread = createRetrieveThread(messageDialog);
        retrieveThread.start();
    }

    private Thread createRetrieveThread(final MessageThread thread) {
        return new Thread() {
            public void run() {
            	updateNeighborFields();
            	
	            /*--------------------------------------
				 | We have got all the information.   |
				 | Now we shall close the Dialogue.   |
				  -------------------------------------*/
				thread.disposeMessageDialog();			
            }
        };
    }
    
    private void updateNeighborFields() {
    	String ip = getText();
		// If the invalid default IP address is set - remove outstanding values:
		if ((ip == null) || (ip.equals("0.0.0.0"))) {
			neighborTypesField.setText(SymbolicNames.UNKNOWN);
			setDefaultNeighborInterfaces();
			return;
		}
			
		// Re-points the shared SNMP target at this address before every request.
		createNighborTarget(ip);
		// Standard MIB-2 sysObjectID and sysDescr; the results come back in the order requested,
		// so element 0 is the ID and element 1 the description.
		SnmpVar[] neighborVars = (SnmpVar[])neighborTarget.snmpGetVariables(
					new String[] {"1.3.6.1.2.1.1.2.0",
								  "1.3.6.1.2.1.1.1.0"});  
		if (neighborVars == null) {
			neighborTypesField.setText(SymbolicNames.UNKNOWN);
			setDefaultNeighborInterfaces();
			return;
		}
			
		SnmpVar neighborObjID = neighborVars[0];
		SnmpVar neighborDescr = neighborVars[1];
			
		// If we are unable to retrieve the neighbor information -
		// just remove the outstanding default information for now
		if (neighborObjID.getErrorCode() != 0) {
			neighborTypesField.setText(SymbolicNames.UNKNOWN);
			setDefaultNeighborInterfaces();
			return;
		}
			
		// Getting the sysObjectID which determines the Neighbor device type -
		// only GN devices are covered - so we shall remove currently
		// displayed information if this is NOT a GN device:
		if (!neighborObjID.toString().startsWith("1.3.6.1.4.1.2281.1")) {
			neighborTypesField.setText(SymbolicNames.UNKNOWN);
			setDefaultNeighborInterfaces();
			return;
		}
		
		// Now - let's a little more specific and determine what kind of
		// GN device is his neighbor - by checking the other sysObjectID
		// values he has:
		neighborSubType = null;
		if (neighborObjID.toString().startsWith("1.3.6.1.4.1.2281.1.5"))
			neighborType = "FibeAir 1500AL";
		else if ((neighborObjID.toString().startsWith("1.3.6.1.4.1.2281.1.4")) ||
				 (neighborObjID.toString().startsWith("1.3.6.1.4.1.2281.1.6.1"))) {
			if (neighborObjID.toString().startsWith("1.3.6.1.4.1.2281.1.4.2"))
				neighborSubType = "FibeAir 640P";

			neighborType = "FibeAir 1500P";
		} else
			neighborType = "FibeAir 1500/1500A";
		
		// The sysDescr value is displayed as the neighbor type:
		String neighborType = neighborDescr.toString().trim();
			
		// Remove the trailing " agent" from the description:
		if (neighborType.toLowerCase().endsWith(" agent")) {
			// Length is taken from the trimmed text and six characters are cut, the length of "
			// agent"; the check ignores case. Example: "Unit Agent" has length 10, so substring(0,
			// 4) leaves "Unit".
			int length = neighborType.length();
			neighborType = neighborDescr.toString().trim().substring(0, length - 6);
		}
			
		neighborTypesField.setText(neighborType);
			
		// Retrieve and map the neighbor's interface table:
		getNeighborIfTable();
    }
    
    private void getNeighborIfTable() {
		// Walks the ifIndex, ifDescr and ifType columns of the standard ifTable; each row holds
		// them in that order.
		SnmpVar[][] neighborifTable = (SnmpVar[][])neighborTarget.snmpGetTable(
				new String[] {"1.3.6.1.2.1.2.2.1.1",
							  "1.3.6.1.2.1.2.2.1.2",
							  "1.3.6.1.2.1.2.2.1.3"});
		if (neighborifTable == null) {
			setDefaultNeighborInterfaces();
			return;
		}
				
		// Cleared only after the walk succeeds, so a null reply keeps the fallback path in charge
		// of the list.
		neighborInterfaces.clear();
		
		addUnconfiguredInterface();
		// Per-side running numbers used to make repeated DS3, Fast Ethernet and P-model line
		// labels distinct.
		int ds3e3Counter = 1;
		int feCounter = 1;
		int stm1Counter = 1;
		boolean inRightDrawer = false;
		
		for (int i=0 ; i < neighborifTable.length; i++) {
			SnmpVar neighborIfIndex = neighborifTable[i][0];
			SnmpVar neighborIfDescr = neighborifTable[i][1];
			SnmpVar neighborIfType = neighborifTable[i][2];
			// If we are unable to retrieve the neighbor information -
			// just remove the outstanding default information for now
			if (neighborIfIndex.getErrorCode() != 0) {
				setDefaultNeighborInterfaces();
				return;
			}
					
			if (!isRelevant(neighborIfIndex.toInteger(), neighborIfType.toInteger(), neighborIfDescr.toString()))
				continue;				// skip interfaces not relevant for this element
						
			// Map the interface description into a display name:
			Object[] currInterface = new Object[3];
			currInterface[0] = neighborIfIndex.toInteger();
			String currDescr = neighborIfDescr.toString();
			Integer currType = neighborIfType.toInteger();
			// Labels are built by successive independent prefix and suffix rewrites. Example:
			// "Local DS3 Interface" becomes "DS3 Interface", then "DS3 #1 Interface" with the DS3
			// counter at 1, then "DS3 #1" after the trailing "Interface" is cut and trimmed.
			if (currDescr.startsWith("Local")) {
				currDescr = neighborIfDescr.toString().substring(5);
				currDescr = currDescr.trim();
			} 
			// The first row with an index above 2000 restarts all counters once, so the right-hand
			// interfaces are numbered from 1 again.
			if (!inRightDrawer && (neighborIfIndex.toInteger().intValue() > 2000)) {
				ds3e3Counter = 1;
				feCounter = 1;
				stm1Counter = 1;
				inRightDrawer = true;
			}
			if (currDescr.startsWith("DS3")) {
				currDescr = currDescr.replaceFirst("DS3", "DS3" + " #" + ds3e3Counter);
				ds3e3Counter++;
			}
			if (currDescr.startsWith("Fast Ethernet")) {
				currDescr = currDescr.replaceFirst("Fast Ethernet", "Fast Ethernet" + " #" + feCounter);
				feCounter++;
			}
			if (currDescr.startsWith("SDH"))
				currDescr = currDescr.substring(4);
			if (currDescr.startsWith("SONET")) {
				currDescr = currDescr.substring(5);
				currDescr = currDescr.trim();
			}
			if (currDescr.startsWith("STM-1")) {
				currDescr= currDescr.substring(5);
				currDescr = currDescr.trim();
			}
			if (currDescr.startsWith("radio")) {
				currDescr= SymbolicNames.RADIO + currDescr.substring(5);
				currDescr = currDescr.trim();
			}
			if (currDescr.startsWith("fiber")) {
				currDescr= SymbolicNames.LINE + currDescr.substring(5);
				currDescr = currDescr.trim();
			}
			if (currDescr.startsWith("line")) {
				currDescr= SymbolicNames.LINE + currDescr.substring(4);
				currDescr = currDescr.trim();
			}
			if (currDescr.endsWith("Interface")) {
				currDescr= currDescr.substring(0, currDescr.length() - 9);
				currDescr = currDescr.trim();
			}
			
			// If this is a P model - we have to make sure that the interfaces
			// mapped correctly into left and right interfaces:
			if (neighborType.equals("FibeAir 1500P")) {
				if (!currDescr.startsWith("Fast Ethernet") || (!"FibeAir 640P".equals(neighborSubType))) {
					if ((neighborIfIndex.toInteger().intValue() < 2000))
						currDescr = SymbolicNames.LEFT + " " + currDescr;
					else
						currDescr = SymbolicNames.RIGHT + " " + currDescr;
				}
				
				// Number every line interface so that each entry is distinct:
				if (currDescr.contains(SymbolicNames.LINE)) {
					// The counter restarts with the other counters at the first right-side row, so
					// both sides number their line interfaces from 1.
					currDescr = currDescr + " #" + stm1Counter;
					stm1Counter++;
				}
			}
			currInterface[1] = currDescr;
			currInterface[2] = currType;
			
			neighborInterfaces.add(currInterface);
		}
		// Finally - summarize things up:
		setNeighborInterfaces();
	}

    /**
     * Decides whether a neighbor ifTable row may be offered for this local interface. Rows whose
     * description contains "NMS" are dropped first; then ifType and description are matched
     * against the local ifName, and finally the neighbor ifIndex must belong to the index group of
     * the local ifInstance, or to the line group in line-to-line sessions.
     */
    private boolean isRelevant(int ifIndex, int ifType, String ifDescr) {
    	if (ifDescr.contains("NMS"))
    		return false;
    	// With the fast ethernet and DS3 feature - SONET/SDH, DS3 and Ethernet
    	// interfaces are relevant - otherwise only SONET/SDH interfaces:
    	if (sessionInfo.isSupportedFeature("Neighbor IP table fast ethernet and DS3 Support")) {
        	// With the feature, SONET/SDH, DS3 and Ethernet types pass this step; without it, only
        	// SONET/SDH.
        	if ((ifType != SONET_SDH_INTERFACE) && (ifType != DS3_INTERFACE) && (ifType != ETHERNET_INTERFACE))
        		return false;
			if (ifType == ETHERNET_INTERFACE) {
				if (!isFEInterface(ifIndex) && !isGBEInterface(ifIndex))
					return false;
				if (!ifDescr.toLowerCase().contains("fast") && ifName.equals("Fast Ethernet"))
					return false;
				if (!ifDescr.toLowerCase().contains("gigabit") && ifName.equals("GBE"))
					return false;
			}
			// These checks apply to every ifType, so a local Fast Ethernet or GBE field rejects
			// any row whose description lacks the matching word.
			if (ifName.equals("Fast Ethernet") && !ifDescr.toLowerCase().contains("fast"))
				return false;
			if (ifName.equals("GBE") && !ifDescr.toLowerCase().contains("gigabit"))
				return false;
			if ((ifName.equals("STM1")) && (ifDescr.toLowerCase().contains("gigabit") ||
											ifDescr.toLowerCase().contains("fast") ||
											ifDescr.toLowerCase().contains("ds3") ||
											ifDescr.toLowerCase().contains("e3")))
				return false;
    	} else {
    		if (ifType != SONET_SDH_INTERFACE) 
    			return false;
    	}
		if (sessionInfo.isLine2Line()) {
			if (isLineInterface(ifIndex))
				return true;
			else
				return false;
		} else {
			// Local instance groups: 1 and 2001 are radio; 2, 3, 400, 501, 2002 and 2003 are line
			// or Ethernet; 4 to 6 and 2004 to 2006 are DS3/E3; any other instance accepts nothing.
			switch (ifInstance) {
				case 1:
				case 2001:
					if (isRadioInterface(ifIndex) && isSameType())
						return true;
					else 
						return false;
				case 2:
				case 3:
				case 400:
				case 501:
				case 2002:
				case 2003:
					// Example: local instance 2 named "Fast Ethernet" and a neighbor row with
					// index 3, type Ethernet and description "Fast Ethernet 2". The FE test passes
					// because 3 is an FE index and the description contains "fast"; the GBE test
					// is skipped because the local name lacks "gigabit"; the Ethernet line then
					// returns true.
					if (isFEInterface(ifInstance, ifName) && !isFEInterface(ifIndex, ifDescr))
						return false;
					if (isGBEInterface(ifInstance, ifName) && !isGBEInterface(ifIndex, ifDescr))
						return false;
    				if ((ifType == ETHERNET_INTERFACE) && (isFEInterface(ifIndex) || (isGBEInterface(ifIndex))))
						return true;
					if (isLineInterface(ifIndex))
						return true;
					else 
						return false;
				case 4:
				case 5:
				case 6:
				case 2004:
				case 2005:
				case 2006:
					if (isDS3E3Interface(ifIndex))
						return true;
					else
						return false;
				default:
					return false;
			}
		}		
    }

    /**
     * In a P session the neighbor must be the P model; otherwise it must be anything but P.
     */
    private boolean isSameType() {
		if (sessionInfo.isPhosphorus()) {	// this means the tree we are building is for P
			if (neighborType.equals("FibeAir 1500P"))
				return true;
			else
				return false;
		} else {
			if (neighborType.equals("FibeAir 1500P"))
				return false;
			else
				return true;				
		}
    }
    
	/**
	 * An AL neighbor has no radio entry; otherwise only indexes 1 and 2001 count as radio.
	 */
	private boolean isRadioInterface(int ifIndex) {
		if (neighborType.equals("FibeAir 1500AL"))
			return false;
		if ((ifIndex != 1) && (ifIndex != 2001))
			return false;
		else
			return true;
	}

	/**
	 * Every index on an AL neighbor counts as a line interface.
	 */
	private boolean isLineInterface(int ifIndex) {
		if (neighborType.equals("FibeAir 1500AL"))
			return true;
		if ((ifIndex != 2) && (ifIndex != 400) && (ifIndex != 3) && (ifIndex != 2002) && (ifIndex != 2003))
			return false;
		else
			return true;
	}

	private boolean isFEInterface(int ifIndex) {
		if ((ifIndex != 2) && (ifIndex != 3) && (ifIndex != 2002) && (ifIndex != 2003) && (ifIndex != 501))
			return false;
		else
			return true;
	}
	
    private boolean isFEInterface(int ifIndex, String ifName) {
    	if (!isFEInterface(ifIndex))
    		return false;
    		
    	if (ifName.toLowerCase().contains("fast"))
    		return true;
    	else
    		return false;
	}

	/**
	 * Indexes 2 and 2002 also belong to the FE and line groups, so the description or local name
	 * decides which kind they are treated as.
	 */
	private boolean isGBEInterface(int ifIndex) {
		if ((ifIndex != 2) && (ifIndex != 2002))
			return false;
		else
			return true;
	}
	
    private boolean isGBEInterface(int ifIndex, String ifName) {
    	if (!isGBEInterface(ifIndex))
    		return false;
    		
    	if (ifName.toLowerCase().contains("gigabit"))
    		return true;
    	else
    		return false;
	}

	private boolean isDS3E3Interface(int ifIndex) {
		if ((ifIndex != 4) && (ifIndex != 5) && (ifIndex != 6) && (ifIndex != 2004) && (ifIndex != 2005) && (ifIndex != 2006))
			return false;
		else
			return true;
	}
	
	/**
	 * Rebuilds the combo from neighborInterfaces in list order and then restores the stored
	 * selection. An empty list leaves only the invalid-connection marker.
	 */
	private void setNeighborInterfaces() {
		neighborIfIndexField.removeAllItems();
		if (neighborInterfaces.size() < 1) {
			neighborIfIndexField.addItem(INVALID_CONNECTION);
			return;
		}
		
		for (int i=0; i<neighborInterfaces.size(); i++) {
			Object[] currIf = (Object[])neighborInterfaces.get(i);
			neighborIfIndexField.addItem(currIf[1]);
		}

		// The stored value is parsed as an int and compared with each entry's ifIndex; a
		// non-numeric value makes Integer.parseInt throw NumberFormatException.
		Object value = infoView.getData(gnNeighborIfIndexString).getValue();
		if(value != null) {
			boolean found = false;
			for (int i=0; i<neighborInterfaces.size(); i++) {
				Object[] currIf = (Object[])neighborInterfaces.get(i);
				if (((Integer)currIf[0]).intValue() == Integer.parseInt(value.toString())) {
					neighborIfIndexField.setSelectedIndex(i);
					found = true;
					break;
				}
			}
			// A stored index absent from the list is logged and shown as an appended, selected
			// invalid-configuration marker, which get then ignores.
			if (!found) {
				CVL.error("Invalid If index configured - " + value.toString());
				String invalidString = "Invalid Configuration";
				neighborIfIndexField.addItem(invalidString);
				neighborIfIndexField.setSelectedItem(invalidString);
				return;
			}
		}
	}
	
	/**
	 * Builds a fixed interface list from the local ifInstance and ifName alone, without SNMP; an
	 * instance outside every case leaves the list empty, which shows the invalid-connection
	 * marker.
	 */
	private void setDefaultNeighborInterfaces() {
		neighborInterfaces.clear();
		
		if (sessionInfo.isLine2Line())
			createLineInterfaces();
		else {
			switch (ifInstance) {
				case 1:
				case 2001:
					if (sessionInfo.isPhosphorus())
						createRadioPhosInterfaces();
					else
						createRadioInterfaces();
					break;
				case 2:
				case 3:
				case 400:
				case 501:
				case 2002:
				case 2003:
					if (ifName.equals("Fast Ethernet"))
						createFEInterfaces();
					else if (ifName.equals("GBE"))
						createGBEInterfaces();
					else
						createLineInterfaces();
					break;
				case 4:
				case 5:
				case 6:
				case 2004:
				case 2005:
				case 2006:
					createDS3E3Interfaces();
					break;
			}
		}
		setNeighborInterfaces();
	}
	
	private void addUnconfiguredInterface() {
	}
	
	private void createRadioInterfaces() {
		addUnconfiguredInterface();
		
		Object[] currInterface = new Object[3];
		currInterface[0] = new Integer(1);
		currInterface[1] = SymbolicNames.RADIO;
		currInterface[2] = new Integer(SONET_SDH_INTERFACE);
		neighborInterfaces.add(currInterface);		
			
	}
	
	private void createRadioPhosInterfaces() {
		addUnconfiguredInterface();
		
		Integer[] ids = {new Integer(1), new Integer(2001)};
		String[] items = {SymbolicNames.LEFT + " " + SymbolicNames.RADIO, 
						  SymbolicNames.RIGHT + " " + SymbolicNames.RADIO};
		for (int i=0; i<items.length; i++) {
			Object[] currInterface = new Object[3];
			currInterface[0] = ids[i];
			currInterface[1] = items[i];
			currInterface[2] = new Integer(SONET_SDH_INTERFACE);
			neighborInterfaces.add(currInterface);			
		}
	}
	
	/**
	 * ids and items are paired by position; the loop bound of 6 matches both arrays.
	 */
	private void createLineInterfaces() {
		addUnconfiguredInterface();
		Integer[] ids = {new Integer(1), new Integer(2), new Integer(400), 
						 new Integer(3), new Integer(2002), new Integer(2003)};
		String[] items = {SymbolicNames.LINE1, 
						  SymbolicNames.LINE + " / " + SymbolicNames.LINE2 + " / " +
						  	SymbolicNames.LEFT + " " + SymbolicNames.LINE1,
						  SymbolicNames.STM1_TRIB, 
						  SymbolicNames.LEFT + " " + SymbolicNames.LINE2,
						  SymbolicNames.RIGHT + " " + SymbolicNames.LINE1,
						  SymbolicNames.RIGHT + " " + SymbolicNames.LINE2};
		for (int i=0; i<6; i++) {
			Object[] currInterface = new Object[3];
			currInterface[0] = ids[i];
			currInterface[1] = items[i];
			currInterface[2] = new Integer(SONET_SDH_INTERFACE);
			neighborInterfaces.add(currInterface);			
		}
	}
	
	private void createFEInterfaces() {
		addUnconfiguredInterface();
		// The last entry, index 501, is labeled with the bare ifName; the others add a side prefix
		// and a number formatted through CvText.ELEMENT_NUM.
		Integer[] ids = {new Integer(2), new Integer(3), new Integer(2002), new Integer(2003), new Integer(501)};
		String[] items = {SymbolicNames.LEFT + " " + 
						  	NLS.setValues(CvText.ELEMENT_NUM, new String[] {ifName, "1"}),
						  SymbolicNames.LEFT + " " + 
							NLS.setValues(CvText.ELEMENT_NUM, new String[] {ifName, "2"}),
						  SymbolicNames.RIGHT + " " +
						  	NLS.setValues(CvText.ELEMENT_NUM, new String[] {ifName, "1"}),
						  SymbolicNames.RIGHT + " " + 
						  	NLS.setValues(CvText.ELEMENT_NUM, new String[] {ifName, "2"}),
						  ifName};
		for (int i=0; i < items.length; i++) {
			Object[] currInterface = new Object[3];
			currInterface[0] = ids[i];
			currInterface[1] = items[i];
			currInterface[2] = new Integer(ETHERNET_INTERFACE);
			neighborInterfaces.add(currInterface);			
		}
	}
	
	private void createGBEInterfaces() {
		addUnconfiguredInterface();
		Integer[] ids = {new Integer(2), new Integer(2002)};
		String[] items = {SymbolicNames.LEFT + " " + SymbolicNames.GIGABIT_ETHERNET, 
						  SymbolicNames.RIGHT + " " + SymbolicNames.GIGABIT_ETHERNET};
		for (int i=0; i < items.length; i++) {
			Object[] currInterface = new Object[3];
			currInterface[0] = ids[i];
			currInterface[1] = items[i];
			currInterface[2] = new Integer(ETHERNET_INTERFACE);
			neighborInterfaces.add(currInterface);			
		}
	}

	private void createDS3E3Interfaces() {
		addUnconfiguredInterface();
		// Indexes 4 to 6 map to the left side and 2004 to 2006 to the right, each numbered 1 to 3.
		Integer[] ids = {new Integer(4), new Integer(5), new Integer(6), 
						 new Integer(2004), new Integer(2005), new Integer(2006)};
		String[] items = {SymbolicNames.LEFT + " " + 
						  	NLS.setValues(CvText.ELEMENT_NUM, new String[] {ifName, "1"}),
						  SymbolicNames.LEFT + " " + 
						   	NLS.setValues(CvText.ELEMENT_NUM, new String[] {ifName, "2"}),
  						  SymbolicNames.LEFT + " " + 
						   	NLS.setValues(CvText.ELEMENT_NUM, new String[] {ifName, "3"}),
						  SymbolicNames.RIGHT + " " + 
						   	NLS.setValues(CvText.ELEMENT_NUM, new String[] {ifName, "1"}),
						  SymbolicNames.RIGHT + " " + 
						   	NLS.setValues(CvText.ELEMENT_NUM, new String[] {ifName, "2"}),
						  SymbolicNames.RIGHT + " " + 
						   	NLS.setValues(CvText.ELEMENT_NUM, new String[] {ifName, "3"})
						  };
		for (int i=0; i<items.length; i++) {
			Object[] currInterface = new Object[3];
			currInterface[0] = ids[i];
			currInterface[1] = items[i];
			currInterface[2] = new Integer(DS3_INTERFACE);
			neighborInterfaces.add(currInterface);			
		}
	}
    /**
     * Adds a rejection of the all-ones broadcast address on top of the base IP checks.
     */
    public void checkLegalValue() throws IllegalSetException {
		super.checkLegalValue();
		String value = getText();
		if ((value != null) && (value.equals("255.255.255.255")))
			throw new IllegalSetException(NLS.setValues(GenMessage.INVALID_IP_ERROR,value));
	}
    
    /**
     * One SNMP target is created on first use and reused; each call resets host, read community,
     * retries and timeout, so every lookup uses the current address and configured SNMP settings.
     */
    private void createNighborTarget(String ip) {
    	if (neighborTarget == null)
    		neighborTarget = SnmpTarget.getSnmpInstance("Neignbor " + ip);
		neighborTarget.setTargetHost(ip);
		neighborTarget.setCommunity("public");
		neighborTarget.setRetries(WelvezaConfigFile.getSnmpRetries());
		neighborTarget.setTimeout(WelvezaConfigFile.getSnmpTimeout());
    }
}
