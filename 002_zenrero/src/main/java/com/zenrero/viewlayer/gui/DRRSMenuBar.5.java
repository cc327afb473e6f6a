package com.zenrero.viewlayer.gui;

import com.welveza.agentdata.PropertyTable;
import com.welveza.general.SymbolicNames;
import com.welveza.nls.NLS;
import com.zenrero.doclayer.Agent;
import com.zenrero.doclayer.monitoring.AdmPmGenInfo;
import com.zenrero.doclayer.monitoring.PMForm;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.product.interfaces.InterfaceInfo;
import com.zenrero.viewlayer.win.mainwin.DRRSSystemFrame;
import java.util.Vector;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

/**
 * Raw Vector is used throughout for the agent info lists and NLS argument lists.
 */
@SuppressWarnings("unchecked")
public class DRRSMenuBar extends JMenuBar implements DRRSEventListener, Runnable {

    /**
     * Holds the trib PM items built for side 1, so the ADM trail admin status can be applied to
     * them. It is replaced with a fresh vector on each non-Phosphorus rebuild for that side, and
     * filled only when the session is ADM.
     */
    private Vector localE1PMVec = new Vector();
    /**
     * Same as localE1PMVec, but for any side other than 1.
     */
    private Vector remoteE1PMVec = new Vector();

    /**
     * Create, define and add the various performance monitoring menu items.
     */
    private boolean addPerformanceItems (JMenu menu, int side, SessionInfo sessionInfo) {
        //
        // Get the side
        //
        int thisSide = getThisSide (side);
        //
        // Get the agent
        //
        Agent agent = sessionInfo.getAgent();
        // Without an agent there is nothing to look up, so the method returns before touching the
        // menu.
        if (agent == null) return false;
        //
        // Declare and initialize variables
        //
        InterfaceInfo radioInfo         = null;
        InterfaceInfo leftRadioInfo     = null;
        InterfaceInfo  rightRadioInfo    = null;
        AgentInfo  leftGeneralInfo  = null; 
        AgentInfo  rightGeneralInfo = null;
        Vector     lineInfo         = null;
        InterfaceInfo  leftLineInfo 	= null; 
		InterfaceInfo  rightLineInfo = null;
		Vector     leftRadioInterfaces  = null;
        Vector     rightRadioInterfaces = null;
        Vector     leftLineInterfaces   = null;
        Vector     rightLineInterfaces  = null;
        //
        // Get the information
        //
        if (sessionInfo.isPhosphorus()) {
            leftRadioInterfaces  = (Vector)agent.getAllInterfaceInfo (thisSide, 3, 2);
            rightRadioInterfaces = (Vector)agent.getAllInterfaceInfo (thisSide, 4, 2);
            leftLineInterfaces   = (Vector)agent.getAllInterfaceInfo (thisSide, 3, 20);
            rightLineInterfaces  = (Vector)agent.getAllInterfaceInfo (thisSide, 4, 20);
            leftGeneralInfo      = (AgentInfo)agent.getFirstAgentInfo (thisSide, 3, 0);
            rightGeneralInfo     = (AgentInfo)agent.getFirstAgentInfo (thisSide, 4, 0);
        } else {
            lineInfo = (Vector)agent.getAllInterfaceInfo (thisSide, -1, 3);
            // Line-to-line sessions skip the radio lookup. radioInfo stays null, and the radio
            // branch below adds nothing.
            if (!sessionInfo.isLine2Line()) {
                radioInfo = (InterfaceInfo)agent.getFirstAgentInfo (thisSide, 2);
            }
        }
        InterfaceInfo stm1TribInfo = (InterfaceInfo)agent.getFirstAgentInfo (thisSide, 4);
        InterfaceInfo e1Info       = (InterfaceInfo)agent.getFirstAgentInfo (thisSide, 8);
        InterfaceInfo t1Info       = (InterfaceInfo)agent.getFirstAgentInfo (thisSide, 9);
        //
        // Create Radio
        //
        JMenu radio = new JMenu (SymbolicNames.RADIO);
        if (sessionInfo.isPhosphorus()) {
            //
            // Left
            //
            JMenu radioPMLeftMenu = new JMenu (SymbolicNames.LEFT);
            // The left block is built when the carrier has radio interfaces or its modem is up, so
            // it can run with an empty interface list.
            if (leftRadioInterfaces.size() > 0 || sessionInfo.isModemUp(3)) {
                //
                // If Titanium and titanium interface PM enabled - then create titanium drawer menu
                //
                boolean titaniumPM = false;
                AgentInfo leftDrawerGeneralInfo = (AgentInfo)agent.getFirstAgentInfo (1, 3, 0);
                if (sessionInfo.isTitanium(3)) {
                    Object leftIfcValue = sessionInfo.getSupportedMibVal(PropertyTable.oduIfcSupported, leftDrawerGeneralInfo);
                    // The titanium RSL split is used only when the drawer reports ODU interface
                    // support as YES.
                    if (leftIfcValue != null && leftIfcValue == SymbolicNames.YES) {
                        titaniumPM = true;
                        //
                        // Main, Diversity & Combined items
                        //
                        JMenu rsl = new JMenu (CvText.RSL);
                        createPMJMenuItem (side, 3, 0, 2, rsl, SymbolicNames.MAIN,
                            leftGeneralInfo.getInstance() + " " + PMForm.RSL + " " + SymbolicNames.MAIN, 
                            NLS.setValues (CvText.ELEMENT_MONITORING, CvText.RSL + " " + SymbolicNames.MAIN),
                            "RSL PM Configuration",
                            "RLMainPMForm",
                            leftGeneralInfo,sessionInfo,1);
                        createPMJMenuItem (side, 3, 0, 2, rsl, SymbolicNames.DIVERSITY, 
                            leftGeneralInfo.getInstance() + " " + PMForm.RSL + " " + SymbolicNames.DIVERSITY, 
                            NLS.setValues (CvText.ELEMENT_MONITORING, 
                                    CvText.RSL + " " + SymbolicNames.DIVERSITY), 
                            "RSL PM Configuration",
                            "RLDiversityPMForm",
                            leftGeneralInfo,sessionInfo,1);
                        createPMJMenuItem (side, 3, 0, 2, rsl, SymbolicNames.COMBINED, 
                            leftGeneralInfo.getInstance() + " " + PMForm.RSL + " " + SymbolicNames.COMBINED, 
                            NLS.setValues (CvText.ELEMENT_MONITORING, 
                                    CvText.RSL + " " + SymbolicNames.COMBINED), 
                            "RSL PM Configuration",
                            "RLCombinedPMForm",
                            leftGeneralInfo,sessionInfo,1);
                        radioPMLeftMenu.add(rsl);
                    }
                }
                // Exactly one RSL entry is made per side: either the Main/Diversity/Combined
                // submenu above or this single item.
                if (!titaniumPM) {
                    createPMJMenuItem (side, 3, 0, 2, radioPMLeftMenu, CvText.RSL, 
                        leftGeneralInfo.getInstance() + " " + PMForm.RSL, 
                        NLS.setValues (CvText.ELEMENT_MONITORING, CvText.RSL), 
                        "RSL PM Configuration",
                        "RLPMForm",
                        leftGeneralInfo,
                        sessionInfo,
                        1);
                }
                createPMJMenuItem (side, 3, 0, 2, radioPMLeftMenu, CvText.TSL, 
                    leftGeneralInfo.getInstance() + " " + PMForm.TSL, 
                    NLS.setValues(CvText.ELEMENT_MONITORING, CvText.TSL), 
                    "TSL PM Configuration",
                    "TLPMForm",
                    leftGeneralInfo,sessionInfo,1);
                if (sessionInfo.isAcmScript(3)) {
                    createPMJMenuItem (side, 3, 0, 2, radioPMLeftMenu, CvText.ACM, 
                        leftGeneralInfo.getInstance() + " " + PMForm.ACM, 
                        NLS.setValues(CvText.ELEMENT_MONITORING, CvText.ACM), 
                        "ACM PM Configuration",
                        "ACMPMForm",
                        leftGeneralInfo,sessionInfo,1);
                }
            }
            //
            // Radio interfaces
            //
            for (int i = 0; i < leftRadioInterfaces.size(); i++) {
                leftRadioInfo = (InterfaceInfo)leftRadioInterfaces.get (i);
                String index = "";
                // A numeric suffix is added only when there are several interfaces. Three
                // interfaces give " #1", " #2" and " #3"; a single one gets no suffix.
                if (leftRadioInterfaces.size() > 1) {
                    index = " #" + (i+1);
                }
                // Placeholder item, added only when the vector holds a null entry in place of
                // interface info.
                JMenuItem ml = new DRRSMenuItem (
                    this,
                    NLS.setValues (CvText.ELEMENT_MONITORING, SymbolicNames.RADIO),
                    DRRSSystemFrame.PERFORMANCE_MONITORING, sessionInfo, 3,0,6, false);
                if (leftRadioInfo != null) {
                    String protocolTypeLabel = sessionInfo.getProtocolTypeLabel(3);
                    createPMJMenuItem (side, 3, 0, 6, radioPMLeftMenu, 
                        protocolTypeLabel + index, 
                        leftRadioInfo.getInstance() + " " + PMForm.RADIO, 
                        NLS.setValues (CvText.ELEMENT_MONITORING, 
                            protocolTypeLabel) + index, 
                            "SDH PM Configuration",
                            "RSPMForm",
                            leftRadioInfo,sessionInfo,1);
                } else {
                    radioPMLeftMenu.add (ml);
                }
            }
            //
            // Add MSE and XPI if the left radio supports the Rodeo MSE threshold
            //
            AgentInfo leftInfo = null;
            if (sessionInfo.isPhosphorus())
            	leftInfo = (AgentInfo)agent.getFirstAgentInfo(thisSide, 3, 0);
            if (leftInfo != null && sessionInfo.isSupportedMib(PropertyTable.RodeoMSEThreshold, leftInfo)) {
                createPMJMenuItem (side, 3, 0, 2, radioPMLeftMenu, CvText.MSE_AND_XPI, 
                    leftGeneralInfo.getInstance() + " " + PMForm.MSEXPI, 
                    NLS.setValues(CvText.ELEMENT_MONITORING, CvText.MSE_AND_XPI), 
                    "MSE & XPI Configuration",
                    "MSEXPIPMForm",
                    leftGeneralInfo,sessionInfo,1);
            }
            // An empty side submenu is not attached, so the Radio menu shows only sides that have
            // items.
            if (radioPMLeftMenu.getMenuComponentCount() > 0) {
                radio.add (radioPMLeftMenu);
            }
            //
            // Right
            //
            JMenu radioPMRightMenu = new JMenu (SymbolicNames.RIGHT);
            // Same rule as the left side, keyed on carrier 4.
            if (rightRadioInterfaces.size() > 0 || sessionInfo.isModemUp(4)) {
                //
                // If Titanium and titanium interface PM enabled - then create titanium drawer menu
                //
                boolean titaniumPM = false;
                AgentInfo rightDrawerGeneralInfo = (AgentInfo)agent.getFirstAgentInfo (1, 4, 0);
                if (sessionInfo.isTitanium(4)) {
                    Object rightIfcValue = sessionInfo.getSupportedMibVal(PropertyTable.oduIfcSupported, rightDrawerGeneralInfo);
                    if (rightIfcValue != null && rightIfcValue == SymbolicNames.YES) {
                        titaniumPM = true;
                        //
                        // Main, Diversity & Combined items
                        //
                        JMenu rsl = new JMenu (CvText.RSL);
                        createPMJMenuItem (side, 4, 0, 2, rsl, SymbolicNames.MAIN,
                            rightGeneralInfo.getInstance() + " " + PMForm.RSL + " " + SymbolicNames.MAIN, 
                            NLS.setValues (CvText.ELEMENT_MONITORING, CvText.RSL + " " + SymbolicNames.MAIN),
                            "RSL PM Configuration",
                            "RLMainPMForm",
                            rightGeneralInfo,sessionInfo,1);
                        createPMJMenuItem (side, 4, 0, 2, rsl, SymbolicNames.DIVERSITY, 
                            rightGeneralInfo.getInstance() + " " + PMForm.RSL + " " + SymbolicNames.DIVERSITY, 
                            NLS.setValues (CvText.ELEMENT_MONITORING, 
                                    CvText.RSL + " " + SymbolicNames.DIVERSITY), 
                            "RSL PM Configuration",
                            "RLDiversityPMForm",
                            rightGeneralInfo,sessionInfo,1);
                        createPMJMenuItem (side, 4, 0, 2, rsl, SymbolicNames.COMBINED, 
                            rightGeneralInfo.getInstance() + " " + PMForm.RSL + " " + SymbolicNames.COMBINED, 
                            NLS.setValues (CvText.ELEMENT_MONITORING, 
                                    CvText.RSL + " " + SymbolicNames.COMBINED), 
                            "RSL PM Configuration",
                            "RLCombinedPMForm",
                            rightGeneralInfo,sessionInfo,1);
                        radioPMRightMenu.add(rsl);
                    }
                }
                if (!titaniumPM) {
                    createPMJMenuItem (side, 4, 0, 2, radioPMRightMenu, CvText.RSL, 
                        rightGeneralInfo.getInstance() + " " + PMForm.RSL, 
                        NLS.setValues (CvText.ELEMENT_MONITORING, CvText.RSL), 
                        "RSL PM Configuration",
                        "RLPMForm",
                        rightGeneralInfo,sessionInfo,1);
                }
                createPMJMenuItem (side, 4, 0, 2, radioPMRightMenu, CvText.TSL, 
                    rightGeneralInfo.getInstance() + " " + PMForm.TSL, 
                    NLS.setValues(CvText.ELEMENT_MONITORING, CvText.TSL), 
                    "TSL PM Configuration",
                    "TLPMForm",
                    rightGeneralInfo,sessionInfo,1);
                if (sessionInfo.isAcmScript(4)) {
                    createPMJMenuItem (side, 4, 0, 2, radioPMRightMenu, CvText.ACM, 
                        rightGeneralInfo.getInstance() + " " + PMForm.ACM, 
                        NLS.setValues(CvText.ELEMENT_MONITORING, CvText.ACM), 
                        "ACM PM Configuration",
                        "ACMPMForm",
                        rightGeneralInfo,sessionInfo,1);
                }
            }
            //
            // Radio interfaces
            //
            for (int i = 0; i < rightRadioInterfaces.size(); i++) {
                rightRadioInfo = (InterfaceInfo)rightRadioInterfaces.get (i);
                String index = "";
                if (rightRadioInterfaces.size() > 1) {
                    index = " #" + (i+1);
                }
                JMenuItem mr = new DRRSMenuItem (
                    this,
                    NLS.setValues (CvText.ELEMENT_MONITORING, SymbolicNames.RADIO),
                    DRRSSystemFrame.PERFORMANCE_MONITORING,
                    sessionInfo,
                    3,0,6,false);
                if (rightRadioInfo != null) {
                    String protocolTypeLabel = sessionInfo.getProtocolTypeLabel(4);
                    createPMJMenuItem (side, 4, 0, 6, radioPMRightMenu, 
                        protocolTypeLabel + index, 
                        rightRadioInfo.getInstance() + " " + PMForm.RADIO, 
                        NLS.setValues (CvText.ELEMENT_MONITORING, 
                            protocolTypeLabel + " " + index), 
                        "SDH PM Configuration",
                        "RSPMForm",
                        rightRadioInfo,sessionInfo,1);
                } else {
                    radioPMRightMenu.add(mr);
                }
            }
            //
            // Add MSE and XPI if the right radio supports the Rodeo MSE threshold
            //
            AgentInfo rightInfo = null;
            if (sessionInfo.isPhosphorus())
            	rightInfo = (AgentInfo)agent.getFirstAgentInfo(thisSide, 4, 0);
            if (rightInfo != null && sessionInfo.isSupportedMib(PropertyTable.RodeoMSEThreshold, rightInfo)) {
                createPMJMenuItem (side, 4, 0, 2, radioPMRightMenu, CvText.MSE_AND_XPI, 
                    rightGeneralInfo.getInstance() + " " + PMForm.MSEXPI, 
                    NLS.setValues(CvText.ELEMENT_MONITORING, CvText.MSE_AND_XPI), 
                    "MSE & XPI Configuration",
                    "MSEXPIPMForm",
                    rightGeneralInfo,sessionInfo,1);
            }
            if (radioPMRightMenu.getMenuComponentCount() > 0) {
                radio.add (radioPMRightMenu);
            }
        } else {
            if (radioInfo != null) {
                createPMJMenuItem (side, -1, 0, 7, radio, CvText.RSL, 
                    radioInfo.getInstance() + " " + PMForm.RSL, NLS.setValues(CvText.ELEMENT_MONITORING, CvText.RSL),
                    "RSL PM Configuration",
                    "RLPMForm",
                    radioInfo,sessionInfo,1);
                // TSL is offered only when the radio supports the current minimum TL MIB entry.
                if (sessionInfo.isSupportedMib("RFU Mon Current Min TL", radioInfo)) {
                    createPMJMenuItem (side, -1, 0, 7, radio, CvText.TSL, 
                        radioInfo.getInstance() + " " + PMForm.TSL, 
                        NLS.setValues(CvText.ELEMENT_MONITORING, CvText.TSL),
                        "TSL PM Configuration",
                        "TLPMForm",
                        radioInfo,sessionInfo,1);
                }
                createPMJMenuItem (side, -1, 0, 7, radio, sessionInfo.getProtocolTypeLabel(), 
                    radioInfo.getInstance() + " " + PMForm.RADIO, 
                    NLS.setValues(CvText.ELEMENT_MONITORING, SymbolicNames.RADIO),
                    "SDH PM Configuration",
                    "RSPMForm",
                    radioInfo,sessionInfo,1);
            }
        }
        // The Radio menu is never shown for line-to-line sessions, even if it has items.
        if (!sessionInfo.isLine2Line() && radio.getMenuComponentCount() > 0) {
            menu.add (radio);
        }
        //
        // Phosphorus Line
        //
        if (sessionInfo.isPhosphorus()) {
            JMenu line = new JMenu (SymbolicNames.LINE);
            JMenu mLeft = null;
            JMenu mRight = null;
            // With several line interfaces, the items go into a Left submenu titled "STM1 #n".
            // With one, the item sits directly in Line and is titled Left.
            if (leftLineInterfaces.size() > 1) {
                mLeft = new JMenu (SymbolicNames.LEFT);
                line.add (mLeft);
            }
            for (int i = 0; i < leftLineInterfaces.size(); i++) {
                leftLineInfo = (InterfaceInfo)leftLineInterfaces.get (i);
                JMenu parentMenu = line;
                String index = "";
                String menuTitle = SymbolicNames.LEFT;
                if (leftLineInterfaces.size() > 1) {
                    parentMenu = mLeft;
                    index = " #" + (i+1);
                    menuTitle = "STM1" + index;
                }
                if (leftLineInfo != null) {
                    createPMJMenuItem (side, 3, 0, 3, parentMenu, menuTitle, 
                        leftLineInfo.getInstance() + index + " " + PMForm.STM1_LINE, 
                        NLS.setValues(CvText.ELEMENT_MONITORING, SymbolicNames.LINE + " " + index), 
                        "Line PM Configuration",
                        "RSPMForm",
                        leftLineInfo,sessionInfo,1);
                }
            }
            if (rightLineInterfaces.size() > 1) {
                mRight = new JMenu (SymbolicNames.RIGHT);
                line.add (mRight);
            }
            for (int i = 0; i < rightLineInterfaces.size(); i++) {
                rightLineInfo = (InterfaceInfo)rightLineInterfaces.get (i);
                JMenu parentMenu = line;
                String index = "";
                String menuTitle = SymbolicNames.RIGHT;
                if (rightLineInterfaces.size() > 1) {
                    parentMenu = mRight;
                    index = " #" + (i+1);
                    menuTitle = "STM1" + index;
                }
                if (rightLineInfo != null) {
                    createPMJMenuItem (side, 4, 0, 3, parentMenu, menuTitle, 
                         rightLineInfo.getInstance() + index + " " + PMForm.STM1_LINE, 
                         NLS.setValues(CvText.ELEMENT_MONITORING, SymbolicNames.LINE + " " + index), 
                         "Line PM Configuration",
                         "RSPMForm",
                         rightLineInfo,sessionInfo,1);
                }
            }
            // leftLineInfo and rightLineInfo hold the last entry seen by each loop. The Line menu
            // is attached only when one of those last entries is non-null.
            if (rightLineInfo != null || leftLineInfo != null) {
                menu.add (line);
            }
        }
        //
        // Line-to-line Line
        //
        else if (sessionInfo.isLine2Line()) {
            JMenu lineMenu = new JMenu (SymbolicNames.LINE);
            // Line-to-line gets one numbered item per line interface. The Line menu is added even
            // when the list is empty.
            for (int i = 0; i < lineInfo.size(); i++) {
            	InterfaceInfo lInfo = (InterfaceInfo)lineInfo.get (i);
                Vector nlsVec = new Vector();
                nlsVec.add (SymbolicNames.LINE);
                nlsVec.add (String.valueOf (i + 1));
                String lineNum = NLS.setValues (CvText.ELEMENT_NUM, nlsVec);
                createPMJMenuItem (side, -1, 0, 7, lineMenu, lineNum, 
                        lInfo.getInstance() + " " + PMForm.STM1_LINE,
                        NLS.setValues(CvText.ELEMENT_MONITORING, lineNum), 
                        "Line PM Configuration",
                        "RSPMForm",
                        lInfo,sessionInfo,1);
            }
            menu.add (lineMenu);
        } else if (lineInfo.size() > 0) {
            InterfaceInfo lInfo = (InterfaceInfo)lineInfo.get (0);
            createPMJMenuItem (side, -1, 0, 7, menu, SymbolicNames.LINE, 
                lInfo.getInstance() + " " + PMForm.STM1_LINE, 
                NLS.setValues(CvText.ELEMENT_MONITORING, SymbolicNames.LINE), 
                "Line PM Configuration",
                "RSPMForm",
                lInfo,sessionInfo,1);
        }
        //
        // Trib PM
        //
        JMenu pmTribMenu = null;
        JMenu leftPmTribMenu = null;
        JMenu rightPmTribMenu = null;
        //
        // STM1 Tributaries
        //
        if (stm1TribInfo != null) {
            pmTribMenu = new JMenu (CvText.TRIBUTARIES);
            menu.add (pmTribMenu);
            createPMJMenuItem (side, -1, 0, 7, pmTribMenu, SymbolicNames.STM1_TRIB, 
                stm1TribInfo.getInstance() + " " + PMForm.STM1_TRIB, 
                NLS.setValues(CvText.ELEMENT_MONITORING, SymbolicNames.STM1_TRIB),
                "Trib PM Configuration",
                "RSPMForm",
                stm1TribInfo,sessionInfo,1);
        }
        //
        // Tributaries
        //
        if (sessionInfo.isPhosphorus()) {
            //
            // Summit: tributaries are grouped into sub-menus of 16 ports
            //
            if (sessionInfo.isSummit()) {
                // Summit reads interfaces of types 8 and 9 from side 1 into one list, then splits
                // them into groups of 16.
                Vector allInterface = (Vector)agent.getAllInterfaceInfo (1, -1, new int [] { 8, 9 });
                // Rounds up so a partly filled last group still gets a menu. For example, 35
                // interfaces give 35 / 16 = 2, and 2 * 16 = 32 < 35, so there are 3 groups.
                int menuSize = allInterface.size() / 16;
                if ((menuSize * 16) < allInterface.size()) menuSize++;
                JMenu summitPmTribMenu[] = new JMenu [menuSize];
                for (int i = 0; i < summitPmTribMenu.length; i++)
                    summitPmTribMenu[i] = null;
                int tribCounter = 0;
                for (int i = 0; i < allInterface.size(); i++) {
                    InterfaceInfo info = (InterfaceInfo)allInterface.get (i);
                    int instance = info.getInstance();
                    if (info.isTribPM()) {
                        // Groups are indexed by the count of trib-PM interfaces, not by the
                        // position in allInterface. The counter never exceeds the vector size, so
                        // the index stays inside the array sized above.
                        int menuIndex = tribCounter / 16;
                        // Incremented before it is used in the label, so items are numbered from
                        // 1.
                        tribCounter++;
                        if (pmTribMenu == null) {
                            pmTribMenu = new JMenu (CvText.TRIBUTARIES);
                            menu.add (pmTribMenu);
                        }
                        if (summitPmTribMenu [menuIndex] == null) {
                            int start = menuIndex * 16 + 1;
                            int end = menuIndex * 16 + 16;
                            // The group label is capped by the total interface count, including
                            // non-trib ones. With 35 interfaces, group index 2 is labelled "Port
                            // 33 - 35".
                            if (allInterface.size() < end) end = allInterface.size();
                            summitPmTribMenu [menuIndex] = new JMenu ("Port " + start + " - " + end);
                            pmTribMenu.add (summitPmTribMenu [menuIndex]);
                        }
                        Vector nlsVec = new Vector ();
                        nlsVec.add (info.getName());
                        nlsVec.add (String.valueOf (tribCounter));
                        createPMJMenuItem (side, -1, 0, 7, summitPmTribMenu [menuIndex],
                            NLS.setValues(CvText.ELEMENT_NUM, nlsVec),
                            instance + " " + info.getName(),
                            NLS.setValues(CvText.ELEMENT_MONITORING, NLS.setValues(CvText.ELEMENT_NUM, nlsVec)),
                            "Trib PM Configuration",
                            "E1PMForm",
                            info,sessionInfo,1);
                    }
                }
            }
			// The per-carrier Left and Right trib menus are built on every Phosphorus session,
			// after the Summit groups when those exist. Each submenu and the shared Tributaries
			// menu are created only when the first trib-PM interface for it is found.
			Vector leftAllInterface = (Vector)agent.getOnlyInterfaceInfo (thisSide, 3);
			Vector rightAllInterface = (Vector)agent.getOnlyInterfaceInfo (thisSide, 4);
			for (int i = 0; i < leftAllInterface.size(); i++){
				InterfaceInfo info = (InterfaceInfo)leftAllInterface.get (i);
				int instance = info.getInstance();
				if (info.isTribPM()) {
					if (pmTribMenu == null) {
						pmTribMenu = new JMenu (CvText.TRIBUTARIES);
						menu.add (pmTribMenu);
					}
					if (leftPmTribMenu == null) {
						leftPmTribMenu = new SupportedMenu (this, SymbolicNames.LEFT, sessionInfo,3);
						pmTribMenu.add (leftPmTribMenu);
					}
					Vector nlsVec = new Vector();
					nlsVec.add (info.getName()); 
					nlsVec.add (String.valueOf(info.getCount()));
					createPMJMenuItem (side, 3, 0, 3, leftPmTribMenu,
                        NLS.setValues(CvText.ELEMENT_NUM, nlsVec), 
                        instance + " " + info.getName(), 
                        NLS.setValues(CvText.ELEMENT_MONITORING, 
                            NLS.setValues(CvText.ELEMENT_NUM, nlsVec)), 
                        "Trib PM Configuration",
                        "E1PMForm",
                        info,sessionInfo,1);
				}
			}
			for (int i = 0; i < rightAllInterface.size(); i++){
				InterfaceInfo info = (InterfaceInfo)rightAllInterface.get (i);
				int instance = info.getInstance();
				if (info.isTribPM()) {
					if (pmTribMenu == null) {
						pmTribMenu = new JMenu (CvText.TRIBUTARIES);
						menu.add (pmTribMenu);
					}
					if (rightPmTribMenu == null) {
						rightPmTribMenu = new SupportedMenu (this, SymbolicNames.RIGHT,sessionInfo,4);
						pmTribMenu.add (rightPmTribMenu);
					}
					Vector nlsVec = new Vector();
					nlsVec.add (info.getName());
					nlsVec.add (String.valueOf(info.getCount()));
					createPMJMenuItem (side, 4, 0, 3, rightPmTribMenu, 
						NLS.setValues (CvText.ELEMENT_NUM, nlsVec), 
						instance + " " + info.getName(), 
						NLS.setValues(CvText.ELEMENT_MONITORING, 
							NLS.setValues (CvText.ELEMENT_NUM, nlsVec)), 
						"Trib PM Configuration",
						"E1PMForm",
						info,sessionInfo,1);
				}
			}
        } else {
            // The vector for this side is replaced before filling, so items from an earlier build
            // of this menu are dropped.
            Vector allInterface = (Vector)agent.getOnlyInterfaceInfo (thisSide, -1);
            if(side == 1)
                localE1PMVec = new Vector();
            else
                remoteE1PMVec = new Vector();
            for (int i = 0; i < allInterface.size(); i++){
                InterfaceInfo info = (InterfaceInfo)allInterface.get (i);
                int instance = info.getInstance();
                if (info.isTribPM()) {
                    if (pmTribMenu == null) {
                        pmTribMenu = new JMenu (CvText.TRIBUTARIES);
                        menu.add (pmTribMenu);
                    }
                    Vector nlsVec = new Vector();
                    nlsVec.add (info.getName());
                    nlsVec.add (String.valueOf(info.getCount()));
                    JMenuItem tribTrailPM = createPMJMenuItem (side, -1, 0, 7, pmTribMenu,
                        NLS.setValues (CvText.ELEMENT_NUM, nlsVec), 
                        instance + " " + info.getName(), 
                        NLS.setValues(CvText.ELEMENT_MONITORING, 
                            NLS.setValues(CvText.ELEMENT_NUM, nlsVec)), 
                        "Trib PM Configuration",
                        "E1PMForm",
                        info,sessionInfo,1);
                    // Only ADM sessions keep the returned item, because only they get the trail
                    // admin status applied below.
                    if(sessionInfo.isADM()){
                        if(side==1)
                            localE1PMVec.add(tribTrailPM);
                        else
                            remoteE1PMVec.add(tribTrailPM);
                    }
                }
            }
        } 
        //
        // E1/T1 PM - add the trail menu for ADM
        //
        if (sessionInfo.isADM() && (e1Info != null || t1Info != null)) {
            // The ADM general info must be stored on the session before getAdminStatus is read on
            // the next lines. The status is applied to the trib items gathered in the trib loop
            // above, so that loop has to run first.
            sessionInfo.setAdmPmGenInfo(new AdmPmGenInfo (sessionInfo, "AdmPm", thisSide, 2));
            // Set the trail admin status
            if(side==1)
                JMenuTrailPM.setAdminStatus(sessionInfo,sessionInfo.getAdmPmGenInfo().getAdminStatus(),localE1PMVec);
            else
                JMenuTrailPM.setAdminStatus(sessionInfo,sessionInfo.getAdmPmGenInfo().getAdminStatus(),remoteE1PMVec);
            JMenuTrailPM trailPM = new JMenuTrailPM (this, DRRSSystemFrame.TRAIL, sessionInfo);
            menu.add (trailPM);
        }
        //
        // Avalon XC Menu
        //
        if (sessionInfo.isAvalon() && sessionInfo.getAvalonFloor().isNplus1Config()) {
        	SessionInfo managerSessionInfo = sessionInfo.getClient().getSubrackManager(sessionInfo.getAgentIP());
            if (sessionInfo.equals(managerSessionInfo)) {
                JMenu pmXCMenu = null;
                Vector<SessionInfo> siList = new Vector<SessionInfo>();
                siList = sessionInfo.getClient().getAvalonData().getAllFloorSessions();
                for(int j=0;j<siList.size();j++){
                    SessionInfo si = siList.elementAt(j);
                    // Only floor sessions in the same subrack as this session contribute carriers.
                    if(si.getSubrackNum().equals(sessionInfo.getSubrackNum())){
                        Vector infoV = si.getAgent().getAllInfoByType(23);
                        // Carriers are added only when the session reports info of this type. The
                        // XC menu itself is created once and reused across sessions.
                        if(infoV != null && infoV.size() > 0  && managerSessionInfo != null) {
                            if (pmXCMenu == null) {
                                pmXCMenu = new JMenu (SymbolicNames.XC);
                            }
                            for (int i=0; i<infoV.size();i++) {
                                AgentInfo info = (AgentInfo)infoV.get(i);
                                Vector nlsVec = new Vector();
                                nlsVec.add(SymbolicNames.CARRIER);
                                nlsVec.add(String.valueOf(info.getInstance()));
                                String carrierId = NLS.setValues(CvText.ELEMENT_NUM, nlsVec);
                                createPMJMenuItem(1,-1,0,7,
                                        pmXCMenu,
                                        carrierId,
                                        info.getInstance() + " " + info.getName(), 
                                        NLS.setValues (CvText.ELEMENT_MONITORING, 
                                                carrierId + " " + SymbolicNames.XC),
                                        "XC PM Configuration",
                                        "XCPMForm",
                                        info,managerSessionInfo, 2);
                            }
                            menu.add (pmXCMenu);
                        }
                    }
                }
            }
        }
        //
        // Add Ethernet PM menu item
        //
        if (sessionInfo.isPhosphorus()) {
            JMenu ethernet = new JMenu (SymbolicNames.ETHERNET);
            boolean left = false;
            boolean right = false;
            // Each carrier's Ethernet PM is gated by a feature-name string that must match the
            // supported-feature text exactly.
            if (sessionInfo.isSupportedFeature("Gigabit PM and statistics support on left carrier")) {
                left = addEthernetPM (ethernet, agent, 3, SymbolicNames.LEFT, thisSide);
            }
            if (sessionInfo.isSupportedFeature("Gigabit PM and statistics support on right carrier")) {
                right = addEthernetPM (ethernet, agent, 4, SymbolicNames.RIGHT, thisSide);
            }
            // The Ethernet menu is attached only when at least one carrier added items.
            if (left || right) {
                menu.add (ethernet);
            }
        }
        //
        // Hide the menu when it is empty
        //
        if (menu.getMenuComponentCount() == 0) {
            menu.setVisible (false);
        } else {
            menu.setVisible (true);
        }
        // True means an agent was present, not that any item was added.
        return (true);
    }
}
