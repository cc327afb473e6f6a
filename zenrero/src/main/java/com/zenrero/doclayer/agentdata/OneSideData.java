/*
 * Builds and queries the inventory of one side of a link: the general record, product data and
 * interface records, grouped by type in allIDUData with one Vector per type constant. Construction
 * stores the session and helpers and runs discover. discover seeds the general entry, lets the
 * product element and interface table add entries through this object, and then reads the
 * connector description strings. Each string holds a count word and an interface name, parsed
 * against the lookup tables to tag that many interface records with a location (non-phosphorus) or
 * a slot pos (phosphorus) and to number them. The getters then filter the stored entries by type,
 * pos and location.
 */
package com.zenrero.doclayer.agentdata;

import com.welveza.agentdata.ConfigHelper;
import com.welveza.agentdata.GNProperty;
import com.welveza.agentdata.PropertyTable;
import com.welveza.general.GenUtil;
import com.welveza.general.SymbolicNames;
import com.welveza.log.CVL;
import com.welveza.snmp.SnmpGetResult;
import com.zenrero.doclayer.DiscoveryException;
import com.zenrero.doclayer.RemoteDiscoveryException;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.product.elements.CarrierElement;
import com.zenrero.viewlayer.product.elements.PowerElement;
import com.zenrero.viewlayer.product.elements.XCElement;

import java.util.Vector;

public class OneSideData {
    public static final int LEFT_INDEX = 0;

    public static final int RIGHT_INDEX = 1;

    /**
     * MIDDLE_INDEX shares the value 1 with RIGHT_INDEX; it names the second slot of iduStruct when
     * the connectors of a unit that is not an old regenerator are read.
     */
    public static final int MIDDLE_INDEX = 1;

    public static final int WAYSIDE_INDEX = 2;

    /**
     * Row i pairs iduStruct slot i with the location that discoverIduStruct gives to interfaces
     * found on that slot, so slot 0 gives location 1, slot 1 gives 2 and slot 2 gives 3.
     */
    public static final int[][] interfacesIndex = {
        { LEFT_INDEX, RIGHT_INDEX },
        { RIGHT_INDEX, WAYSIDE_INDEX },
        { WAYSIDE_INDEX, WAYSIDE_INDEX + 1 }
    };
    
    public static final int[][] phosInterfacesIndex = {
        { LEFT_INDEX, WAYSIDE_INDEX + 1 },
        { RIGHT_INDEX, WAYSIDE_INDEX + 2 }
     };
    
    /**
     * Maps the count word that starts a connector string to its number; lookups use exact,
     * case-sensitive equals, and a word not listed here makes discovery fail.
     */
    public final static Object[][] countSTRtoNum = {
        { "No", new Integer(0) }, { "One", new Integer(1) },
        { "Two", new Integer(2) }, { "Three", new Integer(3) },
        { "Four", new Integer(4) }, { "Eight", new Integer(8) },
        { "64", new Integer(64) }
    };

    /*
     * constants for data type indices into allIDUData
     */
    public final static int GENERAL = 0;
    /**
     * GENERAL equals LEFT_INDEX, which is why discover stores the general record under LEFT_INDEX;
     * these constants run from 0 to 24 and must stay below the 25 slots of allIDUData.
     */
    public final static int PRODUCT = 1;
    public final static int RADIO = 2;
    public final static int STM_1 = 3;
    public final static int TRIB_STM_1 = 4;
    public final static int DS3 = 5;
    public final static int E3 = 6;
    public final static int FAST_ETHERNET = 7;
    public final static int E1 = 8;
    public final static int T1 = 9;
    public final static int HITLESS = 10;
    public final static int HP_LINE = 11;
    public final static int HP_RADIO = 12;
    public final static int HP_STM1 = 13;
    public final static int LP_LINE = 14;
    public final static int LP_RADIO = 15;
    public final static int LP_STM1_LINE = 16;
    public final static int LP_STM1_RADIO = 17;
    public final static int LP_TRIB_STM1 = 18;
    public final static int HP_TRIB_STM1 = 19;
    public final static int STM_1_PHOS = 20;
    public final static int GBE = 21;
    public final static int XC = 22;
    public final static int CARRIER = 23;
    public final static int POWER = 24;
    
    /**
     * Non-phosphorus interface names, as they appear after the count word in a connector string,
     * mapped to their type index; several spellings share one type, for example every STM1 variant
     * and OC3 go to STM_1.
     */
    private final static Object[][] intefaceNameToIndex = {
        { "STM1 Radio", new Integer(RADIO)}, { "DS3", new Integer(DS3)}, 
        { "E3", new Integer(E3)}, { "E1", new Integer(E1)},
        { "T1", new Integer(T1)},
        { "Fast Ethernet", new Integer(FAST_ETHERNET)},
        { "Optical Fast Ethernet", new Integer(FAST_ETHERNET)},
        { "STM1", new Integer(STM_1) }, { "Fiber STM1", new Integer(STM_1) },
        { "Electrical STM1", new Integer(STM_1) },
        { "UTP STM1", new Integer(STM_1) },
        { "STP STM1", new Integer(STM_1) },
        { "STM1 Trib", new Integer(TRIB_STM_1) },
        { "Fiber STM1 Trib", new Integer(TRIB_STM_1) },
        { "Electrical STM1 Trib", new Integer(TRIB_STM_1) },
        { "HitLess", new Integer(HITLESS) },
        { "HitLess With Bridge", new Integer(HITLESS) },
        { "OC3", new Integer(STM_1) },
        { "Line HP", new Integer(HP_LINE) },
        { "Radio HP", new Integer(HP_RADIO) },
        { "Line LP", new Integer(LP_LINE) },
        { "Radio LP", new Integer(LP_RADIO) },
        { "STM1 Line LP", new Integer(LP_STM1_LINE) },
        { "STM1 Radio LP", new Integer(LP_STM1_RADIO) }, 
        { "STM1 HP", new Integer(HP_STM1) },
        { "STM1 Trib LP", new Integer(LP_TRIB_STM1) },
        { "STM1 Trib HP", new Integer(HP_TRIB_STM1) }
    };

    /**
     * Phosphorus names, searched instead of the table above when isPhos is true; here the STM1
     * variants map to STM_1_PHOS rather than STM_1 and GBE names are known, while trib, hitless
     * and HP/LP names are not.
     */
    private final static Object[][] phosIntefaceNameToIndex = {
        { "STM1 Radio", new Integer(RADIO)},
        { "STM1", new Integer(STM_1_PHOS)}, 
        { "Electrical STM1", new Integer(STM_1_PHOS)},
        { "Fiber STM1 Single Mode", new Integer(STM_1_PHOS)}, 
        { "Fiber STM1 Multi Mode", new Integer(STM_1_PHOS)},
        { "Optical Fast Ethernet", new Integer(FAST_ETHERNET)},
        { "Fast Ethernet", new Integer(FAST_ETHERNET)},
        { "E1", new Integer(E1)},
        { "T1", new Integer(T1)},
        { "DS3", new Integer(DS3)}, 
        { "E3", new Integer(E3)}, 
        { "GBE", new Integer(GBE)},
        { "Optical GBE", new Integer(GBE)},
        { "Electrical GBE", new Integer(GBE)}
    };
    
    /**
     * Types that getOnlyInterfaceInfo treats as plain traffic interfaces; hitless, HP/LP, XC,
     * carrier, power, general and product entries are left out.
     */
    private final static int onlyInterfaceIndex[] = {
        STM_1, STM_1_PHOS, RADIO, DS3, E3, FAST_ETHERNET, GBE, E1, T1, TRIB_STM_1
    };

    /**
     * Connector strings for the left, middle and wayside slots of a non-phosphorus unit, filled by
     * discoverIduStruct.
     */
    private String[] iduStruct = new String[3];
    /**
     * Connector strings for slot pos 3 (element 0) and pos 4 (element 1), filled by
     * discoverPhosIduStruct or setConnector.
     */
    private String[] phosIduStruct = new String[2];
    /**
     * One Vector per type constant; a slot stays null until addData or discover creates it, so
     * every reader checks for null first.
     */
    protected Vector[] allIDUData = new Vector[25];
    protected InterfaceTable interfaceTable = null;
    protected ProductElement productElement = null;
    /**
     * 1 for the local side and 2 for the remote side, going by how discover and createExeption
     * test it; it picks the software version side and the exception class.
     */
    protected int localOrRemote = -1;
    protected ConfigHelper config = null;
    protected SessionInfo sessionInfo = null;
    protected AgentInfo generalInfo = null;
    protected int drawerPos = -1;

    /**
     * Every field is assigned before discover runs, because discovery reads config, sessionInfo
     * and the two helpers; a failure in discover makes the constructor throw.
     */
    public OneSideData(SessionInfo sessionInfo, int localOrRemote,
            int drawerPos, InterfaceTable interfaceTable,
            ProductElement productElement)
            throws DiscoveryException {
        this.config = sessionInfo.getConfig();
        this.localOrRemote = localOrRemote;
        this.drawerPos = drawerPos;
        this.interfaceTable = interfaceTable;
        this.productElement = productElement;
        this.sessionInfo = sessionInfo;
        discover();
    }

    /**
     * Same as the main constructor with drawerPos left at -1.
     */
    public OneSideData(SessionInfo sessionInfo, int localOrRemote,
            InterfaceTable interfaceTable, ProductElement productElement)
            throws DiscoveryException {
        this(sessionInfo, localOrRemote, -1, interfaceTable, productElement);
    }

    /**
     * Appends to the Vector for the given type, creating it on first use; duplicates are kept, and
     * insertion order is the order the getters and numbering passes see.
     */
    protected void addData(AgentInfo val, int index) {
        if (allIDUData[index] == null)
            allIDUData[index] = new Vector();
        allIDUData[index].add(val);
    }

    /**
     * Returns null when nothing of that type exists; otherwise index must lie within the Vector or
     * Vector.get throws.
     */
    public AgentInfo getAgentInfo(int typeInfo, int index) {
        if (allIDUData[typeInfo] == null)
            return null;
        return (AgentInfo) allIDUData[typeInfo].get(index);
    }
    
    /**
     * Returns the first entry of the type whose pos and location both match, or null when none
     * does.
     */
    public AgentInfo getAgentInfoByPosAndLocation(int typeInfo, int pos, int location) {
        if (allIDUData[typeInfo] == null)
            return null;
        int count = 0;
        for (int i = 0; i < allIDUData[typeInfo].size(); i++) {
            AgentInfo ai = (AgentInfo) allIDUData[typeInfo].get(i);
            if (ai.getPos() == pos) {
                if (ai.getLocate() == location)
                    return ai;
                count++;
            }
        }
        return null;
    }
    
    /**
     * Returns the index-th entry, counted from zero, among the entries of the type with the given
     * pos; if entries 1 and 4 of the Vector have pos 3, index 1 returns entry 4 and index 2
     * returns null.
     */
    public AgentInfo getAgentInfoByPos(int typeInfo, int pos, int index) {
        if (allIDUData[typeInfo] == null)
            return null;
        int count = 0;
        for (int i = 0; i < allIDUData[typeInfo].size(); i++) {
            AgentInfo ai = (AgentInfo) allIDUData[typeInfo].get(i);
            if (ai.getPos() == pos) {
                if (index == count)
                    return ai;
                count++;
            }
        }
        return null;
    }
    
    /**
     * Seeds the general record, runs product and interface discovery, and only after those parses
     * the connectors, since the parsing tags records the interface table has already added.
     */
    public void discover() throws DiscoveryException {
        // LEFT_INDEX is 0, the GENERAL slot; the Vector is replaced, so the general record is its
        // only entry at this point.
        allIDUData[LEFT_INDEX] = new Vector();
        generalInfo = new AgentInfo("General", localOrRemote, -1,
                LEFT_INDEX, localOrRemote, sessionInfo);
        allIDUData[LEFT_INDEX].add(generalInfo);
        productElement.discover(localOrRemote, this, generalInfo, sessionInfo);
        interfaceTable.discover(localOrRemote, this, sessionInfo);
        // Phosphorus units have two slots, pos 3 and pos 4, each parsed separately; other units
        // have one three-slot connector set.
        if (sessionInfo.isPhosphorus()) {
            discoverPhosIduStruct(3);
            discoverPhosIduStruct(4);
        } else 
            discoverIduStruct(generalInfo);
        // The software version is read only for non-phosphorus units, as side 1 for the local side
        // and side 2 otherwise.
        if (!sessionInfo.isPhosphorus()) {
            if (localOrRemote == 1) // local side
                discoverSoftwareVersionIDU(1, generalInfo);
            else
                discoverSoftwareVersionIDU(2, generalInfo);
        }    	
    }
    
    /**
     * Clears every type from WAYSIDE_INDEX (2, the RADIO slot) upward, keeping the general and
     * product records, then rediscovers interfaces and runs the phosphorus connector parsing
     * whatever isPhosphorus returns.
     */
    public void reDiscover() throws DiscoveryException  {
        for (int i = WAYSIDE_INDEX; i < allIDUData.length; i++)
            allIDUData[i] = null;
        interfaceTable.discover(localOrRemote, this, sessionInfo);
        discoverPhosIduStruct(3);
        discoverPhosIduStruct(4);
    }
    
    /**
     * Only pos 3 and 4 are stored; any other pos is ignored.
     */
    public void setConnector(int pos, String connector) {
        if (pos == 3)
            phosIduStruct[0] = connector;
        if (pos == 4)
            phosIduStruct[1] = connector;
    }
    
    /**
     * index selects a slot of whichever connector array fits the session: 0 or 1 for phosphorus, 0
     * to 2 otherwise.
     */
    public String getConnector(int index) {
        if (sessionInfo.isPhosphorus())
            return phosIduStruct[index];
        return iduStruct[index];
    }

    public void discoverIduStruct(AgentInfo generalInfo)
            throws DiscoveryException {
        // By default slots 0 and 1 are parsed, since indexE is 2 and exclusive; the wayside string
        // is read but not parsed, and its records end up at the wayside through the final pass.
        int indexS = 0;
        int indexE = iduStruct.length - 1;

        if (!sessionInfo.isOldRegenerator(localOrRemote)) {
            this.iduStruct[LEFT_INDEX] = (String) sessionInfo.getSupportedMibVal(
                    PropertyTable.leftMediumConnector, generalInfo);
            this.iduStruct[MIDDLE_INDEX] = (String) sessionInfo.getSupportedMibVal(
                    PropertyTable.middleMediumConnector, generalInfo);
            this.iduStruct[WAYSIDE_INDEX] = (String) sessionInfo.getSupportedMibVal(
                    PropertyTable.waySideConnector, generalInfo);
        } else {
            // An old regenerator parses only slot 2, the fixed string set below.
            indexS = this.iduStruct.length - 1;
            indexE = this.iduStruct.length;
            this.iduStruct[LEFT_INDEX] = (String) sessionInfo.getSupportedMibVal(
                    "F1DataChanConnector", generalInfo);
            this.iduStruct[RIGHT_INDEX] = (String) sessionInfo.getSupportedMibVal(
                    PropertyTable.waySideConnector, generalInfo);
            this.iduStruct[WAYSIDE_INDEX] = "One Electrical STM1";
        }
        for (int i = indexS; i < indexE; i++) {
            // The part before the first space is the count word and the rest is the name; for "One
            // Electrical STM1" num is "One" and interfaceName is "Electrical STM1", which maps to
            // STM_1. A string with no space makes indexOf return -1 and substring throw.
            String num = iduStruct[i].substring(0, iduStruct[i].indexOf(' '));
            String interfaceName = iduStruct[i].substring(iduStruct[i].indexOf(' ') + 1, iduStruct[i].length());
            int totalNum = -1;

            for (int j = 0; j < countSTRtoNum.length; j++) {
                if (countSTRtoNum[j][0].equals(num)) {
                    totalNum = ((Integer) countSTRtoNum[j][1]).intValue();
                    break;
                }
            }
            // createExeption always throws, so an unknown count word ends discovery here.
            if (totalNum == -1) // Numbers can be only from countSTRtoNum
                createExeption("Unknown type " + interfaceName);
            if (totalNum == 0) // No interfaces in this subrack for this index
            // (left or right)
                continue;
            int interfaceType = OneSideData.getIFStrToIndex(interfaceName,false);
            if (interfaceType == -1) // Interface must be from intefaceNameToIndex
                createExeption("Unknown type " + interfaceName);
            int pos = -1; // No pos value for non-phosphorus elements
            int locate = 0;
            // Finds the interfacesIndex row for slot i; the result is i+1, so slot 0 gives
            // location 1 and slot 1 gives location 2.
            for (int j = 0; j < interfacesIndex.length; j++) {
                if (interfacesIndex[i][0] == j) {
                    locate = interfacesIndex[i][1];
                    break;
                }
            }
            // A missing Vector is accepted only for hitless, whose single record is fetched from
            // the interface table by its name with blanks removed; any other missing type throws.
            Vector v = allIDUData[interfaceType];
            if (v == null)
                if (interfaceType == HITLESS) { // discover the hitless interface
                    AgentInfo agentInfo = interfaceTable.getInterfaceInfo(GenUtil.removeBlanks(interfaceName),
                                                                          localOrRemote, -1, localOrRemote, sessionInfo); 
 
                    addData(agentInfo, interfaceType);
                    v = allIDUData[interfaceType];
                } else
                    createExeption("Unknown type " + interfaceName);
            // Takes the first totalNum records still at location 0; for "Two E1" on slot 0 with
            // four E1 records, the first two get location 1 and pos -1, and the other two stay at
            // 0 for a later slot.
            for (int j = 0; j < v.size() && 0 < totalNum; j++) {
                AgentInfo agentInfo = (AgentInfo) v.get(j);
                if (agentInfo.getLocate() == 0) {
                    agentInfo.setLocate(locate);
                    agentInfo.setPos(pos);
                    totalNum--;
                }
            }
        }
        // Numbers the records of every type from 1 in Vector order, and moves any record still at
        // location 0 to location 4, the wayside.
        for (int i = 0; i < allIDUData.length; i++) {
            Vector v = allIDUData[i];

            if (v != null)
                for (int j = 0; j < v.size(); j++) {
                    AgentInfo agentInfo = (AgentInfo) v.get(j);
                    agentInfo.setCount(j + 1);

                    if (agentInfo.getLocate() == 0) { // not yet located: wayside
                        agentInfo.setLocate(4);
                        agentInfo.setPos(-1);
                    }
                }
        }
    }
    
    /**
     * Parses the connector of slot pos (3 or 4) on a phosphorus unit, assigns that pos to the
     * matching interface records and numbers the records found at pos; Avalon units also get
     * power, XC and carrier records.
     */
    public void discoverPhosIduStruct(int pos) throws DiscoveryException {
        // pos 4 uses element 1 of phosIduStruct; any other pos, 3 included, uses element 0.
        int index = 0;
        if (pos == 4)
            index = 1;
        
        // Avalon: power and XC elements
        if (sessionInfo.isAvalon()) {
            // Card positions for subrack 1; subracks 2 and 3 shift both up by two and by four.
            int redCarPos = 5;
            int rcvPCBPos = 6;
            if (sessionInfo.getSubrackNum().intValue() == 2) {
                redCarPos = 7;
                rcvPCBPos = 8;
            }   
            else if (sessionInfo.getSubrackNum().intValue() == 3) {
                redCarPos = 9;
                rcvPCBPos = 10;
            }
            // Power records are added only on floor 2, two per call.
            if (sessionInfo.getFloorNum().equals(new Integer(2))) {
                PowerElement agentInfo = new PowerElement(-1, redCarPos, sessionInfo);
                addData(agentInfo, POWER);
                agentInfo = new PowerElement(-1, rcvPCBPos, sessionInfo);
                addData(agentInfo, POWER);
            }
            String xcSlot = sessionInfo.getXCSlot(pos);
            // An XC slot ends the method here: its string is kept as the connector, one XC record
            // is added for ONE_STM1_XC and two for TWO_STM1_XC, and no carrier record, interface
            // tagging or numbering follows.
            if (xcSlot != null) {
                phosIduStruct[index] = xcSlot;
                if (xcSlot.equals(SymbolicNames.ONE_STM1_XC) ||
                        xcSlot.equals(SymbolicNames.TWO_STM1_XC)) {
                    XCElement agentInfo = new XCElement(pos, redCarPos, sessionInfo);
                    addData(agentInfo, XC);
                }
                if (xcSlot.equals(SymbolicNames.TWO_STM1_XC)) {
                    XCElement agentInfo = new XCElement(pos, rcvPCBPos, sessionInfo);
                    addData(agentInfo, XC);
                }
                return;
            }
        }
        // A board connector is read when a modem/mux separation object exists, else the carrier
        // connector; a Summit unit with its modem up reads the Summit connector with argument 1
        // rather than pos; otherwise there is none.
        if (sessionInfo.isMuxUp(pos) ) {
            if (sessionInfo.getModemMuxSeparationObject(pos) != null)
                phosIduStruct[index] = (String) sessionInfo.getSupportedMibVal(
                        "Board Connector", pos);
            else
                phosIduStruct[index] = (String) sessionInfo.getSupportedMibVal(
                        PropertyTable.carrierConnector, pos);
        }
        else if (sessionInfo.isSummit() && sessionInfo.isModemUp(pos))
        	phosIduStruct[index] = (String) sessionInfo.getSupportedMibVal(
        			"Summit Interface Connector", 1);
        else
            phosIduStruct[index] = null;
        
        // add carrier
        if (sessionInfo.isAvalon()) {
            // On Avalon a carrier record is added on each call, even when no connector is found.
            CarrierElement agentInfo = new CarrierElement(pos, sessionInfo);
            addData(agentInfo, CARRIER);
        }

        // Without a connector nothing is tagged or numbered for this pos.
        if (phosIduStruct[index] == null) // no connector discovered
            return;
        // Split at the first space, as in discoverIduStruct.
        String num1 = phosIduStruct[index].substring(0, phosIduStruct[index].indexOf(' '));
        String interfaceName1 = phosIduStruct[index].substring(phosIduStruct[index].indexOf(' ') + 1, phosIduStruct[index].length());
        String num2 = null;
        String interfaceName2 = null;
        
        int totalNum1 = -1;
        int totalNum2 = -1;
        
        // A second count word inside the name marks a second interface type. For "Two E1 One DS3",
        // interfaceName1 starts as "E1 One DS3"; "One" is found at 3, so totalNum2 is 1,
        // interfaceName2 is "DS3" and interfaceName1 becomes "E1". The search starts at 1 and does
        // not stop at a hit, so later words are sought in the shortened name.
        for (int i = 0; i < countSTRtoNum.length; i++) {
            int numIndex = interfaceName1.indexOf((String)countSTRtoNum[i][0], 1);
            if (numIndex != -1) {
                num2 = (String)countSTRtoNum[i][0];
                totalNum2 = ((Integer) countSTRtoNum[i][1]).intValue();
                interfaceName2 = interfaceName1.substring(numIndex+num2.length()+1);
                interfaceName1 = interfaceName1.substring(0,numIndex-1);
            }
        }
        for (int j = 0; j < countSTRtoNum.length; j++) {
            if (countSTRtoNum[j][0].equals(num1)) {
                totalNum1 = ((Integer) countSTRtoNum[j][1]).intValue();
                break;
            }
        }
        // As above, createExeption always throws.
        if (totalNum1 == -1) // Numbers can be only from countSTRtoNum
            createExeption("Unknown type " + interfaceName1);
        // Returns before the numbering pass, so a zero count leaves the counts for this pos as
        // they were.
        if (totalNum1 == 0) // No interfaces in this subrack for this index
            // (left or right)
            return;
        // An unknown name throws except on Summit, where it is only logged and v1 stays null.
        int interfaceType1 = OneSideData.getIFStrToIndex(interfaceName1,true);
        if (interfaceType1 == -1){// Interface must be from intefaceNameToIndex
            if (!sessionInfo.isSummit()){
               	createExeption("Unknown type " + interfaceName1); 
            }
            else {
            	CVL.info("did not fiund all interfaces of " + interfaceName1);
            }
        }
        Vector v1 = interfaceType1 == -1 ? null : allIDUData[interfaceType1];
        if (v1 == null) {
        	if (!sessionInfo.isSummit()){
                createExeption("Unknown type " + interfaceName1);
         	}	
        	else {
        		CVL.info("No interface of " + interfaceName1);
        	}
        }
        // Summit units skip tagging; their records are handled in the numbering pass.
        if (!sessionInfo.isSummit()) {
	        // Takes the first totalNum1 untagged records (pos -1) whose instance fits the slot:
	        // pos 3 takes instances up to 2000 and pos 4 instances from 2000, so a record with
	        // instance 2001 never goes to pos 3.
	        for (int j = 0; j < v1.size() && 0 < totalNum1; j++) {
	            AgentInfo agentInfo = (AgentInfo) v1.get(j);
	            if ((agentInfo.getPos() == -1) && 
	                    !((pos == 3 && agentInfo.getInstance() > 2000) ||
	                            (pos == 4 && agentInfo.getInstance() < 2000))) {
	                agentInfo.setPos(pos);
	                totalNum1--;
                }
            }
	        // totalNum2 is -1 when no second count word was found, so this returns only for an
	        // explicit "No".
	        if (totalNum2 == 0) // No second type of interface
	            return;
	
	    // The second type is tagged the same way, with its own count.
	    if (interfaceName2 != null) {
	        int interfaceType2 = OneSideData.getIFStrToIndex(interfaceName2,true);
	        if (interfaceType2 == -1) // Interface must be from intefaceNameToIndex
	            createExeption("Unknown type " + interfaceName2);
	        Vector v2 = allIDUData[interfaceType2];
	            if (v2 == null)
	                createExeption("Unknown type " + interfaceName2);
	
	        for (int j = 0; j < v2.size() && 0 < totalNum2; j++) {
	            AgentInfo agentInfo = (AgentInfo) v2.get(j);
	            if ((agentInfo.getPos() == -1) && !((pos == 3 && agentInfo.getInstance() > 2000) ||
                        (pos == 4 && agentInfo.getInstance() < 2000))) {
	                agentInfo.setPos(pos);
	                totalNum2--;
	                }
	            }
	        }
        }
        // Numbers, per type from 1 in Vector order, the records at this pos; untagged STM1 Radio
        // records get pos and count from their instance, and on Summit every other untagged record
        // joins the same running count.
        for (int i = 0; i < allIDUData.length; i++) {
            Vector v = allIDUData[i];
            if (v != null) {
                int count = 0;
                for (int j = 0; j < v.size(); j++) {
                    AgentInfo agentInfo = (AgentInfo) v.get(j);
                    if (agentInfo.getPos() == pos) {
                        count++;
                        agentInfo.setCount(count);
                    }
                    else if (agentInfo.getPos() == -1) {
                        if (agentInfo.getName().equals("STM1 Radio"))
                            setPosAndCountToRadioIf(agentInfo, pos);
                        else if (sessionInfo.isSummit()) {
                        	count++;
                        	agentInfo.setCount(count);
                        }
                    }
                }
            }
        }
    }

    /**
     * Fixed mapping from radio instance to count: for pos 3, instance 1 is count 1 and 1001 is
     * count 2; for any other pos, 2001 is 1 and 3001 is 2. Other instances keep their count, but
     * pos is set in every case.
     */
    private void setPosAndCountToRadioIf(AgentInfo agentInfo, int pos) {
        if (pos == 3) {
            switch(agentInfo.getInstance()) {
            case 1 : agentInfo.setCount(1);
            break;
            case 1001 : agentInfo.setCount(2);
            break;
        }
        }
        else {
            switch(agentInfo.getInstance()) {
            case 2001 : agentInfo.setCount(1);
            break;
            case 3001 : agentInfo.setCount(2);
            break;
        }
        }
        agentInfo.setPos(pos);
    }
    
    /**
     * Logs the error and always throws; the remote side (localOrRemote 2) gets
     * RemoteDiscoveryException, any other side DiscoveryException.
     */
    private void createExeption(String err) throws DiscoveryException {
        CVL.error("Failed discovery: " + err);
        if (localOrRemote == 2) // remote side
            throw new RemoteDiscoveryException("Couldn't discover connector "
                    + err);
        throw new DiscoveryException("Couldn't discover connector " + err);
    }

    /**
     * Reads the IDU software version with one SNMP get through the session agent and stores it for
     * side; a null result leaves it unset.
     */
    protected void discoverSoftwareVersionIDU(int side,
            AgentInfo generalInfo) throws DiscoveryException {
        Vector v = new Vector();
        GNProperty gnSV = new GNProperty(generalInfo.getIP(), side,
                PropertyTable.SVIDU, sessionInfo.createOid(PropertyTable.SVIDU, generalInfo));
        v.addElement(gnSV);
        SnmpGetResult result = config.get(v, sessionInfo.getAgentIP(),
                sessionInfo.getCommunity());
        if (result == null)
            return;
        // Code 0 stores the first returned value, 100 aborts discovery, and 2 or any other code
        // stores "0.0".
        switch (result.getErrorCode()) {
        case 2:
            sessionInfo.setSoftwareVersionIDU(side, "0.0");
            break;
        case 0:
            Vector succeedVec = result.getSucceededProperty();
            gnSV = ((GNProperty) succeedVec.get(0));
            sessionInfo.setSoftwareVersionIDU(side, gnSV.getValue().toString());
            break;
        case 100:
            throw new DiscoveryException("Couldn't discover");
        default:
            sessionInfo.setSoftwareVersionIDU(side, "0.0");
            break;
        }
    }

    /**
     * @return the interfaces at the given pos, or all of them for pos -1
     */
    public Vector getOnlyInterfaceInfo(int pos) {
        Vector v = new Vector();

        for (int i = 0; i < onlyInterfaceIndex.length; i++) {
            if (allIDUData[onlyInterfaceIndex[i]] != null) {
                // On Summit, pos -1 is not a wildcard: it selects the records still untagged, with
                // pos -1.
                if (pos == -1 && !sessionInfo.isSummit())
                    v.addAll(allIDUData[onlyInterfaceIndex[i]]);
                else
                   for (int j = 0; j < allIDUData[onlyInterfaceIndex[i]].size(); j++) {
                       AgentInfo ai = (AgentInfo) allIDUData[onlyInterfaceIndex[i]].get(j); 
                       if (ai.getPos() == pos)
                           v.add(ai);                         
                   }
            }
        }

        return v;
    }
    
    /**
     * Flattens every type into one new Vector in type order, so the general record comes first.
     */
    public Vector getAllInfo() {
        Vector v = new Vector();

        for (int i = 0; i < allIDUData.length; i++) {
            if (allIDUData[i] != null)
                v.addAll(allIDUData[i]);
        }

        return v;
    }
    
    /**
     * Returns the stored Vector itself, or null, so changes to it change this object's data.
     */
    public Vector getAllInfo(int typeInfo) {
        return allIDUData[typeInfo];
    }
    
    /**
     * Exact, case-sensitive match on the name; the first matching row wins and -1 means unknown.
     */
    public final static int getIFStrToIndex(String ifSTR, boolean isPhos) {
        if (isPhos) {
            for (int j = 0; j < phosIntefaceNameToIndex.length; j++) {
                if (phosIntefaceNameToIndex[j][0].equals(ifSTR))
                    return ((Integer)phosIntefaceNameToIndex[j][1]).intValue();
            }
        } else {
            for (int j = 0; j < intefaceNameToIndex.length; j++) {
                if (intefaceNameToIndex[j][0].equals(ifSTR))
                    return ((Integer)intefaceNameToIndex[j][1]).intValue();
            }
        }
        return -1;
    }
    
    /**
     * For pos -1, returns the general and product records; otherwise the records at pos of each
     * type from WAYSIDE_INDEX up.
     */
    public Vector getAllInfo(int side, int pos) {
        Vector v = new Vector();
        if (pos == -1) {
            v.addAll(this.allIDUData[LEFT_INDEX]);
            v.addAll(this.allIDUData[RIGHT_INDEX]);
        } else {
            for (int i = WAYSIDE_INDEX; i < allIDUData.length; i++) {
                v.addAll(getAllInterfaces(i, pos));
            }
        }
        return v;
    }

    /**
     * Covers the types from WAYSIDE_INDEX up; pos -1 returns every record of those types.
     */
    public Vector getAllInterfaces(int pos) {
        Vector v = new Vector();

        for (int i = WAYSIDE_INDEX; i < this.allIDUData.length; i++) {
            v.addAll(getAllInterfaces(i, pos));
        }

        return v;
    }
    
    /**
     * Counts every record of the named type regardless of pos, using the table that fits the
     * session; an unknown name or a type with no records gives 0.
     */
    public int getNumInterfaces(String Name) {
        int type = OneSideData.getIFStrToIndex(Name, sessionInfo.isPhosphorus());
        if (type == -1)
            return 0;
        if (this.allIDUData[type] == null)
            return 0;
        return this.allIDUData[type].size();
    }

    /**
     * An absent type gives an empty new Vector; pos -1 gives the stored Vector itself, and any
     * other pos a new filtered one.
     */
    public Vector getAllInterfaces(int type, int pos) {
        Vector v = new Vector();
        
        if (this.allIDUData[type] == null)
            return v;
        Vector tmp = this.allIDUData[type];
        if (pos == -1)
            return tmp;
        if (tmp != null) {
            for (int i = 0; i < tmp.size(); i++) {
                AgentInfo agentInfo = (AgentInfo) tmp.get(i);
                if (agentInfo.getPos() == pos)
                    v.add(agentInfo);
            }
        }
        return v;
    }
    
    /**
     * One entry per table row in row order, duplicates kept, so STM_1 appears several times in the
     * non-phosphorus result.
     */
    public static int[] createAllTypesArray(boolean isPhos) {
        int[] arr = null;
        if (isPhos) {
            arr = new int[phosIntefaceNameToIndex.length];
            for (int i = 0; i < phosIntefaceNameToIndex.length; i++)
                arr[i] = ((Integer)phosIntefaceNameToIndex[i][1]).intValue();
        } else {
            arr = new int[intefaceNameToIndex.length];
            for (int i = 0; i < intefaceNameToIndex.length; i++)
                arr[i] = ((Integer)intefaceNameToIndex[i][1]).intValue();
        }
        return arr;
    }
}
