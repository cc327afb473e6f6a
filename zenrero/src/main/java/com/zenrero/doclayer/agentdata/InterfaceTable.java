/*
 * Turns an SNMP interface table, fetched through ConfigHelper, into interface objects and stores
 * them in a OneSideData. discover fetches the rows with the session community and hands them to
 * interpretTable. interpretTable drops rows that belong to the other side and refines each raw
 * type code into a finer key using the description and the index. It then maps that key to a
 * class-name stem, builds the object by reflection in getInterfaceInfo, sets its direction in
 * setInterfaceDirection and stores it at the slot that OneSideData.getIFStrToIndex returns. The
 * side filter and STM-1 placement read the session stored by the constructor, while the other
 * checks use the session passed in.
 */
package com.zenrero.doclayer.agentdata;

import com.welveza.agentdata.ConfigHelper;
import com.welveza.log.CVL;
import com.welveza.snmp.SnmpVar;
import com.zenrero.doclayer.DiscoveryException;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.product.interfaces.InterfaceInfo;

import java.lang.reflect.Constructor;
import java.util.Hashtable;

/*
 * The discovered interface table has one row per interface and 3 columns.
 * The first column is the interface index.
 * The second column is the full description, which is used to differentiate between the different instances.
 * The third column is the interface type ( T1, E1, E3 etc).
 */

/**
 * Interface table class
 */
public class InterfaceTable {

    /**
     * config
     */
    ConfigHelper config = null;

    /**
     * sessionInfo
     */
    SessionInfo sessionInfo = null;

    /**
     * IF_INDEX
     */
    private static final int IF_INDEX = 0;

    /**
     * IF_DESC
     */
    private static final int IF_DESC = 1;

    /**
     * IF_TYPE
     */
    private static final int IF_TYPE = 2;

    /**
     * DS3
     */
    private static final String DS3 = "30";

    /**
     * E3
     */
    private static final String E3 = "30_E3";

    /**
     * ETHERNET
     */
    private static final String ETHERNET = "6";

    /**
     * FAST_ETHERNET
     */
    private static final String FAST_ETHERNET = "6_FAST";

    /**
     * GIGABIT_ETHERNET
     */
    private static final String GIGABIT_ETHERNET = "6_GIGABIT";

    /**
     * E1
     */
    private static final String E1 = "19";

    /**
     * T1
     */
    private static final String T1 = "18";

    /**
     * STM_1
     */
    private static final String STM_1 = "39";

    /**
     * STM_1_RADIO
     */
    private static final String STM_1_RADIO = "39_RADIO";

    /**
     * STM_1_TRIB
     */
    private static final String STM_1_TRIB = "39_TRIB";

    /**
     * VIRTUAL_HP_STM1
     */
    private static final String VIRTUAL_HP_STM1 = "50";

    /**
     * VIRTUAL_HP_LINE
     */
    private static final String VIRTUAL_HP_LINE = "50_LINE";

    /**
     * VIRTUAL_HP_RADIO
     */
    private static final String VIRTUAL_HP_RADIO = "50_RADIO";

    /**
     * VIRTUAL_LP
     */
    private static final String VIRTUAL_LP = "51";

    /**
     * VIRTUAL_LP_LINE
     */
    private static final String VIRTUAL_LP_LINE = "51_LINE";

    /**
     * VIRTUAL_LP_RADIO
     */
    private static final String VIRTUAL_LP_RADIO = "51_RADIO";

    /**
     * VIRTUAL_LP_TRIB
     */
    private static final String VIRTUAL_LP_TRIB = "51_TRIB";

    /**
     * VIRTUAL_HP_TRIB
     */
    private static final String VIRTUAL_HP_TRIB = "50_TRIB";

    /**
     * VIRTUAL_LP_STM1_LINE
     */
    private static final String VIRTUAL_LP_STM1_LINE = "51_STM1_LINE";

    /**
     * VIRTUAL_LP_STM1_RADIO
     */
    private static final String VIRTUAL_LP_STM1_RADIO = "51_STM1_RADIO";

    /**
     * s_interfacesTypes
     */
    private static final Hashtable s_interfacesTypes = new Hashtable();

    // put the interface names to the hashtable
    static {
        // Only keys listed here produce an object, and each value is the stem that
        // getInterfaceInfo turns into a class name. A refined type that is absent, such as a
        // VIRTUAL_LP row matching no index range or description word, makes interpretTable skip
        // that row without error.
        s_interfacesTypes.put(E1, "E1");
        s_interfacesTypes.put(T1, "T1");
        s_interfacesTypes.put(DS3, "DS3");
        s_interfacesTypes.put(E3, "E3");
        s_interfacesTypes.put(FAST_ETHERNET, "FastEthernet");
        s_interfacesTypes.put(GIGABIT_ETHERNET, "GBE");
        s_interfacesTypes.put(STM_1, "STM1");
        s_interfacesTypes.put(STM_1_TRIB, "STM1Trib");
        s_interfacesTypes.put(STM_1_RADIO, "Radio");
        s_interfacesTypes.put(VIRTUAL_HP_LINE, "LineHP");
        s_interfacesTypes.put(VIRTUAL_HP_RADIO, "RadioHP");
        s_interfacesTypes.put(VIRTUAL_HP_STM1, "STM1HP");
        s_interfacesTypes.put(VIRTUAL_LP_LINE, "LineLP");
        s_interfacesTypes.put(VIRTUAL_LP_RADIO, "RadioLP");
        s_interfacesTypes.put(VIRTUAL_LP_TRIB, "TribSTM1LP");
        s_interfacesTypes.put(VIRTUAL_HP_TRIB, "TribSTM1HP");
        s_interfacesTypes.put(VIRTUAL_LP_STM1_LINE, "STM1LineLP");
        s_interfacesTypes.put(VIRTUAL_LP_STM1_RADIO, "STM1RadioLP");

    }

    /**
     * constructor
     * @param config ConfigHelper
     * @param s SessionInfo
     */
    public InterfaceTable(ConfigHelper config, SessionInfo s) {
        this.config = config;
        this.sessionInfo = s;
    }

    /**
     * discover
     * @param localOrRemote int
     * @param oneSideElemnet OneSideData
     * @param s SessionInfo
     * @throws DiscoveryException
     */
    public void discover(int localOrRemote, OneSideData oneSideElemnet, SessionInfo s)
            throws DiscoveryException {
        // A null result is the only failure checked here; an empty table passes and adds nothing.
        SnmpVar[][] ifTable = config.interfaceDiscovery(s.getCommunity());
        if (ifTable == null) {
            throw new DiscoveryException("Failed to Discover");
        }

        interpretTable(ifTable, localOrRemote, oneSideElemnet, s);
    }

    /**
     * interpretTable
     * @param ifTable SnmpVar[][]
     * @param localOrRemote int
     * @param oneSideElemnet OneSideData
     * @param s SessionInfo
     * @throws DiscoveryException
     */
    private void interpretTable(SnmpVar[][] ifTable, int localOrRemote, OneSideData oneSideElemnet,
            SessionInfo s) throws DiscoveryException {
        // Rows are handled in table order, and an exception on one row leaves the objects from
        // earlier rows already added to oneSideElemnet.
        for (int i = 0; i < ifTable.length; i++) {
            // Column 0 is the interface index, used for side filtering, STM-1 placement and as the
            // instance number. For side 1, which LocalData passes, indices 101 to 199 are skipped
            // unless the session is Phosphorus. For side 2 every index below 100 is skipped, so
            // index 100 is kept for both sides.
            int if_idx = ifTable[i][0].toInteger();

            // skip interfaces that belong to the other side
            if (localOrRemote == 1 && if_idx > 100 && if_idx < 200 && !sessionInfo.isPhosphorus())
                continue;
            if (localOrRemote == 2 && if_idx < 100)
                continue;

            // pos stays -1 unless a Phosphorus STM-1 row sets it. isRadioOrLine is set only for
            // STM-1 rows without "trib" in the description and later decides the class-name
            // prefix.
            int pos = -1;
            boolean isRadioOrLine = false;
            String type = ifTable[i][IF_TYPE].toString();
            if (type.equals(DS3)) {
                // DS3 and E3 rows share one code and are told apart by this case-sensitive suffix
                // of the raw description, checked before it is lower-cased.
                if (ifTable[i][1].toString().endsWith("E3 Interface"))
                    type = E3;
            }

            // Every later match uses this lower-cased copy, so "Radio" and "RADIO" match alike.
            String desc = ifTable[i][1].toString().toLowerCase();

            // STM-1 interfaces are split into trib, radio and line by the description
            if (type.equals(STM_1)) {

                if (desc.indexOf("trib") != -1)
                    type = STM_1_TRIB;
                else
                    isRadioOrLine = true;
                // This runs after the trib check and overrides it. A description "trib radio" ends
                // as STM_1_RADIO with isRadioOrLine false, while "radio port" ends as STM_1_RADIO
                // with it true. With neither word the type stays STM_1.
                if (desc.indexOf("radio") != -1) {
                    type = STM_1_RADIO;
                }

                // Below 1000 gives position 3 and above 2000 gives 4. Indices 1000 to 2000
                // inclusive keep -1; for example, index 2001 gives 4.
                if (sessionInfo.isPhosphorus()) {
                    if (if_idx < 1000) {
                        pos = 3;
                    }
                    if (if_idx > 2000) {
                        pos = 4;
                    }
                }

            }
            // The bare ETHERNET code never reaches the lookup: "giga" in the description gives
            // gigabit and anything else gives fast Ethernet.
            if (type.equals(ETHERNET)) {
                if (desc.indexOf("giga") != -1) {
                    type = GIGABIT_ETHERNET;
                } else {
                    type = FAST_ETHERNET;
                }
            }

            // The words are checked in the order radio, fiber, trib, and the first match wins.
            // With none of them the type stays VIRTUAL_HP_STM1, which maps to STM1HP.
            if (type.equals(VIRTUAL_HP_STM1)) {
                if (desc.indexOf("radio") != -1)
                    type = VIRTUAL_HP_RADIO;
                else if (desc.indexOf("fiber") != -1)
                    type = VIRTUAL_HP_LINE;
                else if (desc.indexOf("trib") != -1)
                    type = VIRTUAL_HP_TRIB;
            }

            if (type.equals(VIRTUAL_LP)) {

                // Index ranges win over the description, and their ends are exclusive. For
                // example, 250 gives STM-1 radio and 450 gives trib, while 300 falls through to
                // the description checks.
                if ((if_idx > 200) && (if_idx < 300)) {
                    type = VIRTUAL_LP_STM1_RADIO;
                } else if ((if_idx > 300) && if_idx < 400) {
                    type = VIRTUAL_LP_STM1_LINE;
                } else if ((if_idx > 400) && if_idx < 500) {
                    type = VIRTUAL_LP_TRIB;
                } else if (desc.indexOf("radio") != -1)
                    type = VIRTUAL_LP_RADIO;
                else if (desc.indexOf("fiber") != -1)
                    type = VIRTUAL_LP_LINE;
            }

            // NMS management rows are dropped only after classification, whatever type they were
            // given.
            if (desc.startsWith("local ethernet nms") || desc.startsWith("remote ethernet nms"))
                continue;

            String className = (String) s_interfacesTypes.get(type);

            if (className != null) {
                // Phosphorus is checked before ADM, and only isRadioOrLine rows get a prefix. For
                // example, a plain STM-1 row in an ADM session becomes "ADMSTM1", while trib rows
                // stay unprefixed.
                if (s.isPhosphorus() && isRadioOrLine)
                    // Phos
                    className = "Phos" + className;
                else if (s.isADM() && isRadioOrLine) // ADM
                    className = "ADM" + className;

                AgentInfo agentInfo = getInterfaceInfo(className, localOrRemote, pos, ifTable[i][0]
                        .toInteger(), s);

                // The slot comes from the built object's name, not from the row. An unknown name
                // aborts the whole discovery, with the name in the message.
                int index = OneSideData.getIFStrToIndex(agentInfo.getName(), s.isPhosphorus());
                if (index == -1)
                    throw new DiscoveryException("Failed to Discover " + agentInfo.getName());

                // Set the State of the lines
                setInterfaceDirection(s, (InterfaceInfo) agentInfo, type, desc);
                oneSideElemnet.addData(agentInfo, index);

            }

        }

    }

    /**
     * @param name
     * @param loaclOrRemote
     * @param pos
     * @param instance
     * @param s
     * @return
     */
    public AgentInfo getInterfaceInfo(String name, int loaclOrRemote, int pos, int instance,
            SessionInfo s) throws DiscoveryException {
        try {

            // For example, "E1" resolves to com.zenrero.viewlayer.product.interfaces.E1Interface.
            String className = "com.zenrero.viewlayer.product.interfaces." + name + "Interface";

            // The class must sit in this package and expose a public constructor taking side,
            // position, instance and session in that order. Any failure, whether a missing class,
            // a missing constructor, an exception inside the constructor or a failed cast, is
            // logged with its cause and rethrown as a generic DiscoveryException.
            Class classCon = Class.forName(className);
            Constructor con = classCon.getConstructor(new Class[] { int.class, int.class, int.class,
                    SessionInfo.class });
            // Reflection unboxes these Integer wrappers to match the int parameters.
            return (AgentInfo) con.newInstance(new Object[] { new Integer(loaclOrRemote),
                    new Integer(pos), new Integer(instance), s });
        } catch (Exception ex) {
            CVL.error("Failed to discovery:", ex);
            throw new DiscoveryException("Failed to Discover");
        }
    }

    /**
     * Sets the interface direction by its type and, in line to line mode, by its description.
     * @param s
     * @param interfaceInfo
     * @param type
     * @param desc
     */
    private void setInterfaceDirection(SessionInfo s, InterfaceInfo interfaceInfo, String type,
            String desc) {
        // Radio types are checked first, so they get 2 even in line-to-line mode.
        if (type.equals(STM_1_RADIO) || type.equals(VIRTUAL_HP_RADIO) || type.equals(VIRTUAL_LP_RADIO) ||
                type.equals(VIRTUAL_LP_STM1_RADIO)) {
            interfaceInfo.setDirection(2);
        } else if (!s.isLine2Line()) {
            // Outside line-to-line mode, plain STM_1 and the line variants get 3, and everything
            // else, including trib and Ethernet, gets 1.
            if (type.equals(STM_1) || type.equals(VIRTUAL_HP_LINE) || type.equals(VIRTUAL_LP_LINE) ||
                    type.equals(VIRTUAL_LP_STM1_LINE)) {
                interfaceInfo.setDirection(3);
            } else {
                interfaceInfo.setDirection(1);
            }
        } else { // line to line
            // In line-to-line mode the choice rests on the description alone: "fiber #1" gives 2,
            // any other fiber gives 3 and no fiber gives 1. For example, "fiber #2" gives 3.
            if (desc.indexOf("fiber") != -1) {
                if (desc.indexOf("fiber #1") != -1) {
                    interfaceInfo.setDirection(2);
                } else {
                    interfaceInfo.setDirection(3);
                }
            } else {
                interfaceInfo.setDirection(1);

            }
        }
    }

}
