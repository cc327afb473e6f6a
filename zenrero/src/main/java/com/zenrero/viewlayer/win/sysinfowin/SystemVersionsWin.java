/*
 * Builds a Swing window that shows a unit's serial numbers, part numbers, and current and
 * post-reset software and firmware versions, and lists the matching entries for a configuration
 * snapshot form. When the session is connected, the constructor first runs updateMibStrings to
 * pick the property names for the serial and version fields. jbInit then turns MIB and feature
 * support into the boolean flags and puts the serial, part-number, current-version and post-reset
 * panels into tabs, after which the poller starts and values are loaded. Each panel builder
 * branches on the session: Phosphorus sessions get an IDC block plus left (position 3) and right
 * (position 4) blocks for MUX, modem and ODU/RFU, while other sessions get a flat IDU/MUX/ODU grid
 * with the ODU rows dropped for line-to-line. handleEvent closes or refreshes the window on
 * subscribed events, and createConfigForm repeats the same support checks to fill a snapshot form.
 */
package com.zenrero.viewlayer.win.sysinfowin;

import com.welveza.agentdata.PropertyTable;
import com.welveza.general.SymbolicNames;
import com.welveza.log.CVL;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.DRRSEventObject;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.tools.JTextFieldView;
import com.zenrero.viewlayer.win.Win;
import com.zenrero.viewlayer.win.WinComponents;
import com.zenrero.viewlayer.win.WinInfo;
import com.klg.jclass.util.swing.JCGridLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * The System Version Dialog Win.
 */
public class SystemVersionsWin extends Win {

    // Current version field Id (Existence in SupportMibs decides if to use it)
    private boolean swVersionIDUSupported = true;
    /**
     * Flags for the current-version tab. The wayside, MRMC, SFD, boot, ACM LUT and part-number
     * flags start false. jbInit sets them only on Phosphorus sessions, from per-agent MIB support,
     * so on other sessions they stay false and their rows never appear.
     */
    private boolean swVersionWSSupported = false;
    /**
     * The IDU, ODU and MUX flags start true, and jbInit overwrites them from general MIB support
     * only on non-Phosphorus sessions. On Phosphorus they therefore stay true (except ODU under
     * line-to-line), and the current-version panel is always built.
     */
    private boolean swVersionODUSupported = true;
    private boolean swVersionMUXSupported = true;
    private boolean swVersionMRMCSupported = false;
    private boolean swVersionSfdSupported = false;
    /**
     * Decides whether jbInit adds the part-number tab; it is set from phosIDUPartNumber support in
     * the Phosphorus branch only.
     */
    private boolean partNumSupport = false;
    /**
     * Stays false whenever the session reports the feature named Boot Software Version Not
     * Support, even if the agent supports the boot software MIB.
     */
    private boolean swVersionBootSoftSupported = false;
    private boolean swVersionBootFlashSupported = false;
    private boolean swVersionAcmLutSupported = false;


    // PostReset version field Id (Existence in SupportMibs decides if to use it)
    private boolean swVersionIDUPostResetSupported = true;
    /**
     * Post-reset counterparts of the flags above. The IDU, ODU and MUX post-reset flags start true
     * and only the non-Phosphorus branch of jbInit rewrites them, so a Phosphorus session always
     * gets the post-reset tab.
     */
    private boolean swVersionWSPostResetSupported = false;
    private boolean swVersionODUPostResetSupported = true;
    private boolean swVersionMUXPostResetSupported = true;

    /**
     * These hold property names chosen by updateMibStrings, not values. A null name means the
     * matching field or snapshot entry is skipped or taken down a different branch.
     * carrierSerialNumber is assigned only on Phosphorus sessions and is null otherwise; its being
     * non-null is what switches createSerialPanel, createPartPanel and createConfigForm into the
     * per-side layout.
     */
    private String iduSerialNumber;
    private String carrierSerialNumber; // modems or DrawerIDC in case of Phos
    private String muxSerialNumber;
    private String sideOduSerialNumber;

    /**
     * Version property names for the per-side fields. A non-null drawerVersionMUX selects the
     * Phosphorus layout in createSVPanel, and drawerVersionMUXPostResetVersion does the same in
     * createSVPostResetPanel. Both are null on other sessions.
     */
    private String drawerVersionMUX;
    private String drawerVersionMUXPostResetVersion;
    private String drawerVersionODU;
    private String drawerVersionODUPostResetVersion;
    private String drawerVersionModemFile;
    private String drawerVersionModemFilePostResetVersion;
    private String drawerVersionModemScript;
    private String drawerVersionModemScriptPostResetVersion;
    /**
     * Null on Phosphorus sessions that have no modem/MUX separation object when neither side's
     * agent supports the RFU FPGA MIB; that hides the FPGA rows in the current-version panel.
     */
    private String drawerVersionRfuFpgaVersion;


    /**
     * Construct the frame
     */
    public SystemVersionsWin(WinInfo winInfo) {
        super(winInfo);
        setWinLocation(2);
        // sessionInfo has to be set before the build below, because updateMibStrings and every
        // panel builder read it.
        this.sessionInfo = winInfo.getSessionInfo();

        try {
            // When the session is not connected, nothing is built, the poller is not started and
            // the window keeps only what the superclass constructor set up.
            if (isConnect()) {
                // Must run before jbInit. The panel builders pass the name fields set here to
                // createOid, and a null name changes which layout they choose.
                updateMibStrings();
                jbInit();
                // Started only after jbInit has created the views and registered them through
                // addView and putPollerComponent.
                win.startPoller();
                setSecurity(getName());
                win.setComponentValue();
                // Sizes the window to the panels just assembled, so it has to come after all
                // content is added.
                pack();
            }
        } catch (Exception e) {
            // Any exception while building is logged and swallowed, so the constructor still
            // returns and the window may be only partly built.
            CVL.error("SystemVersionsWin", e);
        }
    }

    private void updateMibStrings() {
        // Every path assigns all thirteen name fields. Calling this again, as createConfigForm
        // does, therefore leaves no name behind from an earlier decision.
        if (sessionInfo.isPhosphorus()) {
            // Phosphorus starts from the drawer-level names; the separation branch below may
            // replace most of them.
            iduSerialNumber = PropertyTable.phosIDUSerialNumber;
            carrierSerialNumber = PropertyTable.carrierSerialNumber;
            muxSerialNumber = PropertyTable.muxSerialNumber;
            sideOduSerialNumber = PropertyTable.phosODURFUSerialNumber;
            drawerVersionMUX = PropertyTable.DrawerVersionMUX;
            drawerVersionMUXPostResetVersion = PropertyTable.DrawerVersionMUXPostResetVersion;
            drawerVersionModemFile = PropertyTable.DrawerVersionModemFile;
            drawerVersionModemFilePostResetVersion = PropertyTable.DrawerVersionModemFilePostResetVersion;
            drawerVersionModemScript = PropertyTable.DrawerVersionModemScript;
            drawerVersionModemScriptPostResetVersion = PropertyTable.DrawerVersionModemScriptPostResetVersion;
            // A separation object at either position 3 or position 4 switches both sides to the
            // separate modem and MUX property names, because these fields are shared by the left
            // and right blocks.
            if (sessionInfo.getModemMuxSeparationObject(3) != null || sessionInfo.getModemMuxSeparationObject(4) != null) {
                // Overrides the drawer-level names set above. After this branch only
                // iduSerialNumber and sideOduSerialNumber keep their drawer-level values.
                carrierSerialNumber = PropertyTable.modemSerialNumber;
                drawerVersionModemFile = PropertyTable.modemFwVer;
                drawerVersionModemFilePostResetVersion = PropertyTable.modemFwVerPostReset;
                drawerVersionModemScript = PropertyTable.modemScriptVer;
                drawerVersionModemScriptPostResetVersion = PropertyTable.modemScriptVerPostReset;
                drawerVersionODU = PropertyTable.OduSWVer;
                drawerVersionODUPostResetVersion = PropertyTable.OduSWPostVer;
                drawerVersionRfuFpgaVersion = PropertyTable.RfuFwVer;
                muxSerialNumber = PropertyTable.muxMuxSerialNumber;
                drawerVersionMUX = PropertyTable.muxFWVer;
                drawerVersionMUXPostResetVersion = PropertyTable.muxFWVerPostReset;

            } else {
                // Agents at positions 3 and 4 on this window's side, used only to test FPGA MIB
                // support.
                AgentInfo leftInfo = agent.getFirstAgentInfo(winInfo.getThisSide(), 3, 0);
                AgentInfo rightInfo = agent.getFirstAgentInfo(winInfo.getThisSide(), 4, 0);
                // The FPGA name is kept if either side supports it and set to null otherwise. For
                // example, left unsupported and right supported still gives a non-null name, and
                // each side's panel then reads it from its own agent.
                drawerVersionRfuFpgaVersion = (sessionInfo.isSupportedMib(PropertyTable.DrawerVersionRfuFpgaVersion, leftInfo) || sessionInfo.isSupportedMib(PropertyTable.DrawerVersionRfuFpgaVersion, rightInfo)) ? PropertyTable.DrawerVersionRfuFpgaVersion : null;
                // Without separation, the ODU version names are the ODU/RFU drawer names.
                drawerVersionODU = PropertyTable.DrawerVersionODURFU;
                drawerVersionODUPostResetVersion = PropertyTable.DrawerVersionODURFUPostResetVersion;
            }
        } else {
            // Other sessions show only the IDU serial and the general version properties. Every
            // drawer-level name is set to null so that the panel builders take their flat layout.
            iduSerialNumber = PropertyTable.IDUSerialNumber;
            carrierSerialNumber = null;//modem
            muxSerialNumber = null;
            sideOduSerialNumber = null;
            drawerVersionMUX = null;
            drawerVersionMUXPostResetVersion = null;
            drawerVersionODU = null;
            drawerVersionODUPostResetVersion = null;
            drawerVersionModemFile = null;
            drawerVersionModemFilePostResetVersion = null;
            drawerVersionModemScript = null;
            drawerVersionModemScriptPostResetVersion = null;
            drawerVersionRfuFpgaVersion = null;

        }
    }

    private void jbInit() throws Exception {
        // Reads the support flags, builds the serial panel and any version panels, then either
        // adds the serial panel alone or puts all panels into tabs. The serial panel can be built
        // before the flags are read because createSerialPanel reads none of them.
        JPanel mainPanel = null;
        JPanel pSVCurrent = null;
        JPanel pSVPostReset = null;
        //Serial Panel:
        JPanel pSerial = createSerialPanel();

        //Software versions Panel:
        if (!sessionInfo.isPhosphorus()) {
            // Non-Phosphorus sessions take every IDU, ODU and MUX flag, current and post-reset,
            // from general MIB support for this side; the Phosphorus-only flags stay false.
            swVersionIDUSupported = sessionInfo.isSupportedGenMib(PropertyTable.SVIDU, winInfo.getThisSide());
            swVersionODUSupported = sessionInfo.isSupportedGenMib(PropertyTable.SVODURFU, winInfo.getThisSide());
            swVersionMUXSupported = sessionInfo.isSupportedGenMib(PropertyTable.SVMUX, winInfo.getThisSide());
            swVersionIDUPostResetSupported = sessionInfo.isSupportedGenMib(PropertyTable.SVIDUPostReset, winInfo.getThisSide());
            swVersionODUPostResetSupported = sessionInfo.isSupportedGenMib(PropertyTable.SVODURFUPostReset, winInfo.getThisSide());
            swVersionMUXPostResetSupported = sessionInfo.isSupportedGenMib(PropertyTable.SVMUXPostReset, winInfo.getThisSide());
        } else {
            // Phosphorus checks each optional version MIB against the first agent at this window's
            // side and position; the IDU, ODU and MUX flags keep their true defaults.
            AgentInfo agentInfo = agent.getFirstAgentInfo(winInfo.getThisSide(), winInfo.getPos(), 0);
            swVersionWSSupported = sessionInfo.isSupportedMib(PropertyTable.SVWSAlteraVer, agentInfo);
            swVersionWSPostResetSupported = sessionInfo.isSupportedMib(PropertyTable.SVWSPostResetVersion, agentInfo);
            swVersionMRMCSupported = sessionInfo.isSupportedMib(PropertyTable.SVMrmcVer, agentInfo);
            swVersionSfdSupported = sessionInfo.isSupportedMib(PropertyTable.SVSfdVer, agentInfo);
            // Reset before the feature check so the flag cannot keep an earlier value.
            swVersionBootSoftSupported = false;
            partNumSupport = sessionInfo.isSupportedMib(PropertyTable.phosIDUPartNumber, agentInfo);

            // The feature takes priority: when it is reported, the boot software row is hidden
            // even if the MIB is supported.
            if(sessionInfo.isSupportedFeature("Boot Software Version Not Support")) {
                swVersionBootSoftSupported = false;
            } else {
                swVersionBootSoftSupported = sessionInfo.isSupportedMib(PropertyTable.SVBootSoftVer, agentInfo);
            }
            swVersionBootFlashSupported = sessionInfo.isSupportedMib(PropertyTable.SVBootFlashVer, agentInfo);
            swVersionAcmLutSupported = sessionInfo.isSupportedMib(PropertyTable.SVAcmLutVer, agentInfo);
        }
        // Line-to-line forces both ODU flags off after either branch. On a non-Phosphorus
        // line-to-line session where IDU and MUX are also unsupported, this can leave no version
        // tab at all.
        if (sessionInfo.isLine2Line()) {
            swVersionODUSupported = false;
            swVersionODUPostResetSupported = false;
        }

        // The current-version panel and the tab pane are created together. With all three current
        // flags false the panel stays null and no tab is added for it.
        if(swVersionIDUSupported || swVersionODUSupported || swVersionMUXSupported) {
            pSVCurrent = createSVPanel();
            tabbedPane = new JTabbedPane();
        }
        if(swVersionIDUPostResetSupported || swVersionODUPostResetSupported || swVersionMUXPostResetSupported) {
            pSVPostReset = createSVPostResetPanel();

            // Reuses the tab pane if the current-version branch already created one, so both
            // version panels share it.
            if(tabbedPane == null) {
                tabbedPane = new JTabbedPane();
            }
        }


        //Main Panel
        mainPanel = createMainPanel(new String[]{REFRESH, CLOSE, HELP});

        //Assembly main Panel
        if (tabbedPane == null) {
            // With no version panels, the serial panel goes straight into the main panel without
            // tabs, and the part-number panel is not built even when part numbers are supported.
            mainPanel.add(pSerial);
        } else {
            // Single-cell grid panels that carry the serial and part-number panels as tab content;
            // partPanel is filled only when part numbers are supported.
            JPanel serialPanel = new JPanel(new JCGridLayout(1, 1, 5, 5));
            JPanel partPanel = new JPanel(new JCGridLayout(1, 1, 5, 5));

            serialPanel.add(pSerial);

            // Uses the same conditions as the panel creation above, so a tab is added only for a
            // panel that was built. Tab order is current, post-reset, serial number, then part
            // number.
            if(swVersionIDUSupported || swVersionODUSupported || swVersionMUXSupported) {
                tabbedPane.addTab(PropertyTable.SVCurrent, pSVCurrent);
            }

            if(swVersionIDUPostResetSupported || swVersionODUPostResetSupported || swVersionMUXPostResetSupported) {
                tabbedPane.addTab(PropertyTable.SVPostReset, pSVPostReset);
            }

            tabbedPane.addTab(PropertyTable.SerialNumber, serialPanel);

            // partNumSupport is set only for Phosphorus, so non-Phosphorus sessions never get this
            // tab.
            if(partNumSupport) {
                    partPanel.add(createPartPanel());
                    tabbedPane.addTab(PropertyTable.partNumber, partPanel);
            }

            // After this, the window subscribes to six event codes, and handleEvent reacts to each
            // of them.
            mainPanel.add(tabbedPane);

        }
        //Subscribe for events
        sessionInfo.addEventListener(this, new int[]{39, 57, 58, 44, 65, 64});
    }

    /**
     * Create Serial Number Panel
     */
    public JPanel createSerialPanel() {
        // Builds the serial-number panel. Phosphorus sessions, where carrierSerialNumber is
        // non-null, get an IDC grid of IDU, XC and auxiliary serials above a row of left and right
        // side blocks. Other sessions get a flat grid of IDU and, unless line-to-line, ODU. Each
        // view created is registered with addView.
        JPanel panel = new JPanel();

        // Rows of the IDC grid: one for the IDU, plus one for each XC or auxiliary serial created
        // below.
        int numRows = 0;

        // IDU
        JTextFieldView iduSerialNumberView = new JTextFieldView(PropertyTable.IDUSerialNumber, win,
                createGeneralOid(iduSerialNumber), false);
        numRows++;

        // Aptivia/Titanium specifics
        JTextFieldView xcTopSerialNumberView = null;
        JTextFieldView xcBotSerialNumberView = null;
        JTextFieldView auxSerialNumberView = null;
        // Instance numbers of the XC agents, used in the row labels.
        int xcTopNum = 0;
        int xcBotNum = 0;

        if (sessionInfo.isPhosphorus()) {
            // XC rows appear only when slot 3 or 4 holds an XC. If both do, slot 4 is used because
            // it is checked last.
            if(sessionInfo.isXCSlot(3) || sessionInfo.isXCSlot(4)) {
                int pos = 3;

                if (sessionInfo.isXCSlot(4)) {
                    pos = 4;
                }

                //Find top XC xcNum.
                int location1 = 5;
                int location2 = 6;
                // Locations pair with the subrack number: subrack 2 uses 7 and 8, subrack 3 uses 9
                // and 10, and any other number keeps 5 and 6. For example, a session on subrack 3
                // looks up the top XC at location 9 and the bottom XC at 10.
                if (sessionInfo.getSubrackNum() == 2) {
                    location1 = 7;
                    location2 = 8;
                } else if (sessionInfo.getSubrackNum() == 3) {
                    location1 = 9;
                    location2 = 10;
                }

                // Both lookups use side 1, whatever the window's side.
                AgentInfo xcTopInfo = agent.getFirstAgentInfo(1, pos, location1, 22);
                AgentInfo xcBotInfo = agent.getFirstAgentInfo(1, pos, location2, 22);

                // Serial number for XC top
                if (xcTopInfo != null && sessionInfo.isXcUp(pos, location1)) {
                    // An XC row is added only when its agent exists and the session reports that
                    // XC up. A missing agent leaves the view null and the row count unchanged.
                    xcTopNum = xcTopInfo.getInstance();
                    xcTopSerialNumberView = new JTextFieldView(PropertyTable.xcDrawerSerialNumber, win,
                            createOid(PropertyTable.xcDrawerSerialNumber, xcTopInfo), false);
                    numRows++;
                }

                // Serial number for XC bottom
                if (xcBotInfo != null && sessionInfo.isXcUp(pos, location2)) {
                    xcBotNum = xcBotInfo.getInstance();
                    xcBotSerialNumberView = new JTextFieldView(PropertyTable.xcDrawerSerialNumber, win,
                            createOid(PropertyTable.xcDrawerSerialNumber, xcBotInfo), false);
                    numRows++;
                }
            }
            // The auxiliary serial is added only on Avalon sessions acting as subrack manager,
            // independently of the XC slot test.
            if (sessionInfo.isAvalon() && sessionInfo.isSubrackManager()) {
                auxSerialNumberView = new JTextFieldView(PropertyTable.auxiliaryDrawerSerialNumber, win,
                        createGeneralOid(PropertyTable.auxiliaryDrawerSerialNumber), false);
                numRows++;
            }
        }

        /*
         * Serial numbers of carrier components (modem and MUX) and ODU/RFU, per side.
         */

        JLabel carrierSerialNumberLeftLabel = null;
        JLabel carrierSerialNumberRightLabel = null;
        JTextFieldView carrierSerialNumberLeft = null;
        JTextFieldView carrierSerialNumberRight = null;
        JLabel muxSerialNumberLeftLabel = null;
        JLabel muxSerialNumberRightLabel = null;
        JTextFieldView muxSerialNumberLeft = null;
        JTextFieldView muxSerialNumberRight = null;
        JLabel sideOduSerialNumberLeftLabel = null;
        JLabel sideOduSerialNumberRightLabel = null;
        JTextFieldView sideOduSerialNumberLeft = null;
        JTextFieldView sideOduSerialNumberRight = null;
        JLabel oduLabel = null;
        JTextFieldView oduSerialNumber = null;

        // Per-side agents, panels and the column count for the carriers row. A side's panel stays
        // null when neither its modem nor its MUX is up.
        AgentInfo leftDrawerGeneralInfo = null;
        AgentInfo rightDrawerGeneralInfo = null;
        int numColumns = 0;
        JPanel leftPanel = null;
        JPanel rightPanel = null;
        // carrierSerialNumber is non-null only after updateMibStrings took its Phosphorus branch,
        // so this picks the IDC-plus-sides layout.
        if (carrierSerialNumber != null) {

            // In this layout the IDU serial row is labelled IDC.
            JLabel iduLabel = new JLabel(PropertyTable.IDC + " ");

            // A left block is built only when the modem or MUX at position 3 is up. Each block
            // built adds one column to the carriers row.
            if (sessionInfo.isModemUp(3) || sessionInfo.isMuxUp(3)) {
                numColumns++;
                leftPanel = new JPanel();
                leftPanel.setBorder(createTitledBorder(CvText.LEFT_SIDE));
                // Grid rows follow what can be shown: three when isDrawerUp, fitting the MUX,
                // modem and ODU/RFU rows; two when only the modem is up (modem and ODU/RFU); one
                // for the MUX alone.
                if (sessionInfo.isDrawerUp(3)) {
                    leftPanel.setLayout(new JCGridLayout(3, 2, 5, 5));
                } else if (sessionInfo.isModemUp(3)) {
                    leftPanel.setLayout(new JCGridLayout(2, 2, 5, 5));
                } else {
                    leftPanel.setLayout(new JCGridLayout(1, 2, 5, 5));
                }

                // Left-side serials are read from the first agent at side 1, position 3.
                leftDrawerGeneralInfo = agent.getFirstAgentInfo(1, 3, 0);

                // The MUX serial uses the muxSerialNumber name picked by updateMibStrings, so it
                // follows the separation choice.
                if (sessionInfo.isMuxUp(3)) {
                    muxSerialNumberLeftLabel = new JLabel(SymbolicNames.MUX + " ");
                    muxSerialNumberLeft = new JTextFieldView(PropertyTable.muxSerialNumber, win,
                            createOid(muxSerialNumber, leftDrawerGeneralInfo), false);
                    addView(muxSerialNumberLeft);
                    muxSerialNumberLeft.setColumns(19);
                    leftPanel.add(muxSerialNumberLeftLabel);
                    leftPanel.add(muxSerialNumberLeft);
                }

                if (sessionInfo.isModemUp(3)) {
                    carrierSerialNumberLeftLabel = new JLabel(SymbolicNames.MODEM + " ");
                    carrierSerialNumberLeft = new JTextFieldView(PropertyTable.modemSerialNumber, win,
                            createOid(carrierSerialNumber, leftDrawerGeneralInfo), false);
                    addView(carrierSerialNumberLeft);
                    carrierSerialNumberLeft.setColumns(19);
                    leftPanel.add(carrierSerialNumberLeftLabel);
                    leftPanel.add(carrierSerialNumberLeft);

                    // Titanium or Ipon units label this row RFU; others label it ODU.
                    if(sessionInfo.isTitanium(3) || sessionInfo.isIpon(3))
                        sideOduSerialNumberLeftLabel = new JLabel(PropertyTable.RFU + " ");
                    else
                        sideOduSerialNumberLeftLabel = new JLabel(PropertyTable.ODU + " ");

                    // The ODU/RFU serial is built only in the modem branch, so a side with only
                    // its MUX up has no ODU/RFU row.
                    sideOduSerialNumberLeft = new JTextFieldView(PropertyTable.phosODURFUSerialNumber, win,
                            createOid(sideOduSerialNumber, leftDrawerGeneralInfo), false);
                    addView(sideOduSerialNumberLeft);
                    sideOduSerialNumberLeft.setColumns(19);
                    leftPanel.add(sideOduSerialNumberLeftLabel);
                    leftPanel.add(sideOduSerialNumberLeft);
                }
            }

            // Mirrors the left block for position 4, with a right-side border and the agent at
            // side 1, position 4.
            if (sessionInfo.isModemUp(4) || sessionInfo.isMuxUp(4)) {
                numColumns++;
                rightPanel = new JPanel();
                rightPanel.setBorder(createTitledBorder(CvText.RIGHT_SIDE));
                if (sessionInfo.isDrawerUp(4)) {
                    rightPanel.setLayout(new JCGridLayout(3, 2, 5, 5));
                } else if (sessionInfo.isModemUp(4)) {
                    rightPanel.setLayout(new JCGridLayout(2, 2, 5, 5));
                } else {
                    rightPanel.setLayout(new JCGridLayout(1, 2, 5, 5));
                }

                rightDrawerGeneralInfo = agent.getFirstAgentInfo(1, 4, 0);

                if (sessionInfo.isMuxUp(4)) {
                    muxSerialNumberRightLabel = new JLabel(SymbolicNames.MUX + " ");
                    muxSerialNumberRight = new JTextFieldView(PropertyTable.muxSerialNumber, win,
                            createOid(muxSerialNumber, rightDrawerGeneralInfo), false);
                    addView(muxSerialNumberRight);
                    muxSerialNumberRight.setColumns(19);
                    rightPanel.add(muxSerialNumberRightLabel);
                    rightPanel.add(muxSerialNumberRight);
                }

                if (sessionInfo.isModemUp(4)) {
                    carrierSerialNumberRightLabel = new JLabel(SymbolicNames.MODEM + " ");
                    carrierSerialNumberRight = new JTextFieldView(PropertyTable.modemSerialNumber, win,
                            createOid(carrierSerialNumber, rightDrawerGeneralInfo), false);
                    addView(carrierSerialNumberRight);
                    carrierSerialNumberRight.setColumns(19);
                    rightPanel.add(carrierSerialNumberRightLabel);
                    rightPanel.add(carrierSerialNumberRight);

                    if(sessionInfo.isTitanium(4) || sessionInfo.isIpon(4))
                        sideOduSerialNumberRightLabel = new JLabel(PropertyTable.RFU + " ");
                    else
                        sideOduSerialNumberRightLabel = new JLabel(PropertyTable.ODU + " ");

                    sideOduSerialNumberRight = new JTextFieldView(PropertyTable.phosODURFUSerialNumber, win,
                            createOid(sideOduSerialNumber, rightDrawerGeneralInfo), false);
                    addView(sideOduSerialNumberRight);
                    sideOduSerialNumberRight.setColumns(19);
                    rightPanel.add(sideOduSerialNumberRightLabel);
                    rightPanel.add(sideOduSerialNumberRight);
                }
            }

            JPanel idcPanel = new JPanel();

            // numRows was counted above, so the grid has one row for each IDU, XC and auxiliary
            // view that exists.
            idcPanel.setLayout(new JCGridLayout(numRows, 2, 5, 5));
            idcPanel.add(iduLabel);
            idcPanel.add(iduSerialNumberView);

            // XC labels are the XC symbolic name followed by # and the agent's instance number,
            // for example #2 when getInstance returned 2.
            if (xcTopSerialNumberView != null) {
                idcPanel.add(new JLabel(SymbolicNames.XC + " #" + xcTopNum));
                idcPanel.add(xcTopSerialNumberView);
            }
            if (xcBotSerialNumberView != null) {
                idcPanel.add(new JLabel(SymbolicNames.XC + " #" + xcBotNum));
                idcPanel.add(xcBotSerialNumberView);
            }
            if (auxSerialNumberView != null) {
                idcPanel.add(new JLabel(CvText.AIM));
                idcPanel.add(auxSerialNumberView);
            }

            // Two rows: the IDC grid here and the carriers row added further down.
            panel.setLayout(new JCGridLayout(2, 1, 0, 5));

            panel.add(idcPanel);
        } else {
            // Flat layout for other sessions, where the row is labelled IDU.
            JLabel iduLabel = new JLabel(PropertyTable.IDU + " ");

            // One row for the IDU alone under line-to-line, two when the ODU row is added.
            if (sessionInfo.isLine2Line()) {
                panel.setLayout(new JCGridLayout(1, 2, 5, 5));
            } else {
                panel.setLayout(new JCGridLayout(2, 2, 5, 5));
            }

            if (!sessionInfo.isLine2Line()) {
                // The ODU label and view are built here but are added to the panel only after the
                // IDU row, further down.
                oduLabel = new JLabel(PropertyTable.ODU + " ");
                oduSerialNumber = new JTextFieldView(PropertyTable.ODURFUSerialNumber, win,
                        createGeneralOid(PropertyTable.ODURFUSerialNumber), false);
                addView(oduSerialNumber);
                oduSerialNumber.setColumns(19);
            }

            panel.add(iduLabel);
            panel.add(iduSerialNumberView);
            // Only the flat layout gets a titled border; the Phosphorus side blocks carry their
            // own left and right borders.
            panel.setBorder(createTitledBorder(PropertyTable.SerialNumber, 0, 0, 0, 80));
        }

        // The IDU view is registered in both layouts. The XC and auxiliary views exist only on
        // Phosphorus and are registered when present.
        addView(iduSerialNumberView);
        if (xcTopSerialNumberView != null) {
            addView(xcTopSerialNumberView);
            xcTopSerialNumberView.setColumns(19);
        }

        if (xcBotSerialNumberView != null) {
            addView(xcBotSerialNumberView);
            xcBotSerialNumberView.setColumns(19);
        }

        if (auxSerialNumberView != null) {
            addView(auxSerialNumberView);
            auxSerialNumberView.setColumns(19);
        }

        if (carrierSerialNumber != null) {

            JPanel carriersPanel = new JPanel();

            // One column for each side block, so a single live side takes the whole row.
            carriersPanel.setLayout(new JCGridLayout(1, numColumns, 2, 2));

            // Repeats the tests used when the blocks were built, so a null block is never added.
            if (sessionInfo.isModemUp(3) || sessionInfo.isMuxUp(3)) {
                carriersPanel.add(leftPanel);
            }

            if (sessionInfo.isModemUp(4) || sessionInfo.isMuxUp(4)) {
                carriersPanel.add(rightPanel);
            }

            panel.add(carriersPanel);
        } else {
            // Appends the ODU row after the IDU row, matching the two-row grid chosen above.
            if (!sessionInfo.isLine2Line()) {
                panel.add(oduLabel);
                panel.add(oduSerialNumber);
            }
        }

        iduSerialNumberView.setColumns(19);

        return panel;
    }


    public JPanel createPartPanel() {
        // Builds the part-number panel with the same shape as the Phosphorus serial panel: an IDC
        // row with the IDU part number above left and right blocks for MUX, modem and ODU/RFU part
        // numbers. On non-Phosphorus sessions nothing is added and an empty panel is returned.
        // jbInit calls this only when partNumSupport is set.
        JPanel panel = new JPanel();

        // Only the IDU row is counted here, so the IDC grid has one row.
        int numRows = 0;


        JTextFieldView iduSerialNumberView = new JTextFieldView(PropertyTable.phosIDUPartNumber, win,
                createGeneralOid(PropertyTable.phosIDUPartNumber), false);
        numRows++;


        /*
         * Part numbers of carrier components (modem and MUX) and ODU/RFU, per side.
         */
        if (sessionInfo.isPhosphorus()) {

            // Carriers part numbers

            JLabel carrierSerialNumberLeftLabel = null;
            JLabel carrierSerialNumberRightLabel = null;
            JTextFieldView carrierSerialNumberLeft = null;
            JTextFieldView carrierSerialNumberRight = null;
            JLabel muxSerialNumberLeftLabel = null;
            JLabel muxSerialNumberRightLabel = null;
            JTextFieldView muxSerialNumberLeft = null;
            JTextFieldView muxSerialNumberRight = null;
            JLabel sideOduSerialNumberLeftLabel = null;
            JLabel sideOduSerialNumberRightLabel = null;
            JTextFieldView sideOduSerialNumberLeft = null;
            JTextFieldView sideOduSerialNumberRight = null;
            JLabel oduLabel = null;
            JTextFieldView oduSerialNumber = null;

            AgentInfo leftDrawerGeneralInfo = null;
            AgentInfo rightDrawerGeneralInfo = null;
            int numColumns = 0;
            JPanel leftPanel = null;
            JPanel rightPanel = null;



            // Reached only on Phosphorus. The per-side part numbers use fixed PropertyTable names
            // rather than the fields set by updateMibStrings.
            if (carrierSerialNumber != null) {

                JLabel iduLabel = new JLabel(PropertyTable.IDC + " ");

                // Built only when the position-3 modem or MUX is up, with the same row counts as
                // in the serial panel.
                if (sessionInfo.isModemUp(3) || sessionInfo.isMuxUp(3)) {
                    numColumns++;
                    leftPanel = new JPanel();
                    leftPanel.setBorder(createTitledBorder(CvText.LEFT_SIDE));
                    if (sessionInfo.isDrawerUp(3)) {
                        leftPanel.setLayout(new JCGridLayout(3, 2, 5, 5));
                    } else if (sessionInfo.isModemUp(3)) {
                        leftPanel.setLayout(new JCGridLayout(2, 2, 5, 5));
                    } else {
                        leftPanel.setLayout(new JCGridLayout(1, 2, 5, 5));
                    }

                    // Left-side part numbers come from the first agent at side 1, position 3.
                    leftDrawerGeneralInfo = agent.getFirstAgentInfo(1, 3, 0);

                    if (sessionInfo.isMuxUp(3)) {
                        muxSerialNumberLeftLabel = new JLabel(SymbolicNames.MUX + " ");
                        muxSerialNumberLeft = new JTextFieldView(PropertyTable.muxPartNumber, win,
                                createOid(PropertyTable.muxPartNumber, leftDrawerGeneralInfo), false);
                        addView(muxSerialNumberLeft);
                        muxSerialNumberLeft.setColumns(19);
                        leftPanel.add(muxSerialNumberLeftLabel);
                        leftPanel.add(muxSerialNumberLeft);
                    }

                    if (sessionInfo.isModemUp(3)) {
                        carrierSerialNumberLeftLabel = new JLabel(SymbolicNames.MODEM + " ");
                        carrierSerialNumberLeft = new JTextFieldView(PropertyTable.modemPartNumber, win,
                                createOid(PropertyTable.modemPartNumber, leftDrawerGeneralInfo), false);
                        addView(carrierSerialNumberLeft);
                        carrierSerialNumberLeft.setColumns(19);
                        leftPanel.add(carrierSerialNumberLeftLabel);
                        leftPanel.add(carrierSerialNumberLeft);

                        // RFU label for Titanium or Ipon, ODU otherwise; this row exists only when
                        // the modem is up.
                        if(sessionInfo.isTitanium(3) || sessionInfo.isIpon(3))
                            sideOduSerialNumberLeftLabel = new JLabel(PropertyTable.RFU + " ");
                        else
                            sideOduSerialNumberLeftLabel = new JLabel(PropertyTable.ODU + " ");

                        sideOduSerialNumberLeft = new JTextFieldView(PropertyTable.phosODURFUPartNumber, win,
                                createOid(PropertyTable.phosODURFUPartNumber, leftDrawerGeneralInfo), false);
                        addView(sideOduSerialNumberLeft);
                        sideOduSerialNumberLeft.setColumns(19);
                        leftPanel.add(sideOduSerialNumberLeftLabel);
                        leftPanel.add(sideOduSerialNumberLeft);
                    }
                }

                // Right-side mirror, using the agent at side 1, position 4.
                if (sessionInfo.isModemUp(4) || sessionInfo.isMuxUp(4)) {
                    numColumns++;
                    rightPanel = new JPanel();
                    rightPanel.setBorder(createTitledBorder(CvText.RIGHT_SIDE));
                    if (sessionInfo.isDrawerUp(4)) {
                        rightPanel.setLayout(new JCGridLayout(3, 2, 5, 5));
                    } else if (sessionInfo.isModemUp(4)) {
                        rightPanel.setLayout(new JCGridLayout(2, 2, 5, 5));
                    } else {
                        rightPanel.setLayout(new JCGridLayout(1, 2, 5, 5));
                    }

                    rightDrawerGeneralInfo = agent.getFirstAgentInfo(1, 4, 0);

                    if (sessionInfo.isMuxUp(4)) {
                        muxSerialNumberRightLabel = new JLabel(SymbolicNames.MUX + " ");
                        muxSerialNumberRight = new JTextFieldView(PropertyTable.muxPartNumber, win,
                                createOid(PropertyTable.muxPartNumber, rightDrawerGeneralInfo), false);
                        addView(muxSerialNumberRight);
                        muxSerialNumberRight.setColumns(19);
                        rightPanel.add(muxSerialNumberRightLabel);
                        rightPanel.add(muxSerialNumberRight);
                    }

                    if (sessionInfo.isModemUp(4)) {
                        carrierSerialNumberRightLabel = new JLabel(SymbolicNames.MODEM + " ");
                        carrierSerialNumberRight = new JTextFieldView(PropertyTable.modemPartNumber, win,
                                createOid(PropertyTable.modemPartNumber, rightDrawerGeneralInfo), false);
                        addView(carrierSerialNumberRight);
                        carrierSerialNumberRight.setColumns(19);
                        rightPanel.add(carrierSerialNumberRightLabel);
                        rightPanel.add(carrierSerialNumberRight);

                        if(sessionInfo.isTitanium(4) || sessionInfo.isIpon(4))
                            sideOduSerialNumberRightLabel = new JLabel(PropertyTable.RFU + " ");
                        else
                            sideOduSerialNumberRightLabel = new JLabel(PropertyTable.ODU + " ");

                        sideOduSerialNumberRight = new JTextFieldView(PropertyTable.phosODURFUPartNumber, win,
                                createOid(PropertyTable.phosODURFUPartNumber, rightDrawerGeneralInfo), false);
                        addView(sideOduSerialNumberRight);
                        sideOduSerialNumberRight.setColumns(19);
                        rightPanel.add(sideOduSerialNumberRightLabel);
                        rightPanel.add(sideOduSerialNumberRight);

                    }
                }

                JPanel idcPanel = new JPanel();

                // numRows is one, so this grid holds only the IDC label and the IDU part number.
                idcPanel.setLayout(new JCGridLayout(numRows, 2, 5, 5));
                idcPanel.add(iduLabel);
                idcPanel.add(iduSerialNumberView);

                // Two rows: the IDC grid and, below it, the carriers row.
                panel.setLayout(new JCGridLayout(2, 1, 0, 5));
                panel.add(idcPanel);
            }

            // The IDU part-number view is registered on every Phosphorus session.
            addView(iduSerialNumberView);

            if (carrierSerialNumber != null) {

                JPanel carriersPanel = new JPanel();

                // One column for each side block built above.
                carriersPanel.setLayout(new JCGridLayout(1, numColumns, 2, 2));

                // Repeats the build conditions so that only non-null blocks are added.
                if (sessionInfo.isModemUp(3) || sessionInfo.isMuxUp(3)) {
                    carriersPanel.add(leftPanel);
                }

                if (sessionInfo.isModemUp(4) || sessionInfo.isMuxUp(4)) {
                    carriersPanel.add(rightPanel);
                }

                panel.add(carriersPanel);
            }
            iduSerialNumberView.setColumns(19);
        }
        return panel;
    }


    /**
     * Create System Versions Panel
     */
    public JPanel createSVPanel() {
        // Builds the current-version panel. On Phosphorus, where drawerVersionMUX is non-null, a
        // top row holds the IDC, optional wayside, MRMC, SFD, XC and auxiliary versions beside an
        // optional boot panel, above left and right blocks of per-side versions. Otherwise a flat
        // grid shows the IDU, MUX and, unless line-to-line, ODU versions. Optional rows depend on
        // the flags jbInit set, so this must run after those are read.
        JPanel panel = new JPanel();
        // Counts the rows of the top-left grid. The boot and ACM LUT rows are not counted because
        // they go into their own panel.
        int numRows = 0;
        // Width for the top fields; the per-side fields use 19.
        int columnWidth = 20;


        // Aptivia/Titanium specifics
        AgentInfo leftDrawerGeneralInfo = null;
        AgentInfo rightDrawerGeneralInfo = null;

        JLabel iduLabel = null;
        JLabel muxLabel = null;
        JLabel oduLabel = null;
        JLabel wsLabel = null;
        JLabel mrmcLabel = null;
        JLabel sfdLabel = null;
        JLabel bootSoftLabel = null;
        JLabel bootFlashLabel = null;
        JLabel acmLutLabel = null;

        // The MUX and ODU labels here are used only by the flat layout.
        iduLabel = new JLabel(PropertyTable.IDC + " ");
        muxLabel = new JLabel(SymbolicNames.MUX + " ");
        oduLabel = new JLabel(PropertyTable.ODU + " ");

        // The IDU version row always exists.
        JTextFieldView svIDU = new JTextFieldView(PropertyTable.SVIDU, win,
                createGeneralOid(PropertyTable.SVIDU), false);
        numRows++;

        JTextFieldView svWS = null;
        // Optional rows; each adds one to numRows only when its flag is set.
        if (swVersionWSSupported) {
            wsLabel = new JLabel(SymbolicNames.FIRMWARE_WAYSIDE + " ");
            svWS = new JTextFieldView(PropertyTable.SVWSAlteraVer, win,
                    createGeneralOid(PropertyTable.SVWSAlteraVer), false);
            numRows++;
        }

        JTextFieldView svMrmc = null;
        if (swVersionMRMCSupported) {
            mrmcLabel = new JLabel(SymbolicNames.CONFIGURATION_MRMC + " ");
            svMrmc = new JTextFieldView(PropertyTable.SVMrmcVer, win,
                    createGeneralOid(PropertyTable.SVMrmcVer), false);
            numRows++;
        }

        JTextFieldView svSfd = null;
        if (swVersionSfdSupported) {
            sfdLabel = new JLabel(SymbolicNames.SINGLE_FILE_DL + " ");
            svSfd = new JTextFieldView(PropertyTable.SVSfdVer, win,
                    createGeneralOid(PropertyTable.SVSfdVer), false);
            numRows++;
        }

        JTextFieldView xcTopHwVersionView = null;
        JTextFieldView xcTopFwVersionView = null;
        JTextFieldView xcBotHwVersionView = null;
        JTextFieldView xcBotFwVersionView = null;
        JTextFieldView auxHwVersionView = null;
        JTextFieldView auxFwVersionView = null;
        int xcTopNum = 0;
        int xcBotNum = 0;
        // XC and auxiliary rows exist only on Phosphorus, using the same slot and location choice
        // as createSerialPanel.
        if (sessionInfo.isPhosphorus()) {
            if(sessionInfo.isXCSlot(3) || sessionInfo.isXCSlot(4)) {
                int pos = 3;

                if (sessionInfo.isXCSlot(4)) {
                    pos = 4;
                }

                //Find top XC xcNum.
                int location1 = 5;
                int location2 = 6;
                if (sessionInfo.getSubrackNum() == 2) {
                    location1 = 7;
                    location2 = 8;
                } else if (sessionInfo.getSubrackNum() == 3) {
                    location1 = 9;
                    location2 = 10;
                }

                AgentInfo xcTopInfo = agent.getFirstAgentInfo(1, pos, location1, 22);
                AgentInfo xcBotInfo = agent.getFirstAgentInfo(1, pos, location2, 22);

                // Hw and firmware version for XC top
                if (xcTopInfo != null && sessionInfo.isXcUp(pos, location1)) {
                    // A top XC adds two rows, hardware and firmware, both read from the top XC's
                    // agent.
                    xcTopNum = xcTopInfo.getInstance();
                    xcTopHwVersionView = new JTextFieldView(PropertyTable.xcDrawerBoardHWVersion, win,
                            createOid(PropertyTable.xcDrawerBoardHWVersion, xcTopInfo), false);
                    numRows++;
                    xcTopFwVersionView = new JTextFieldView(PropertyTable.xcDrawerBoardFWVersion, win,
                            createOid(PropertyTable.xcDrawerBoardFWVersion, xcTopInfo), false);
                    numRows++;
                }

                // Hw and firmware version for XC bottom
                if (xcBotInfo != null && sessionInfo.isXcUp(pos, location2)) {
                    xcBotNum = xcBotInfo.getInstance();
                    xcBotHwVersionView = new JTextFieldView(PropertyTable.xcDrawerBoardHWVersion, win,
                            createOid(PropertyTable.xcDrawerBoardHWVersion, xcBotInfo), false);
                    xcBotFwVersionView = new JTextFieldView(PropertyTable.xcDrawerBoardFWVersion, win,
                            createOid(PropertyTable.xcDrawerBoardFWVersion, xcBotInfo), false);
                    numRows++;
                }
            }
            // The auxiliary module adds hardware and firmware rows on Avalon sessions acting as
            // subrack manager.
            if (sessionInfo.isAvalon() && sessionInfo.isSubrackManager()) {
                //Hw and firmware version for AIM
                auxHwVersionView = new JTextFieldView(PropertyTable.auxiliaryDrawerBoardHWVersion, win,
                        createGeneralOid(PropertyTable.auxiliaryDrawerBoardHWVersion), false);
                numRows++;
                auxFwVersionView = new JTextFieldView(PropertyTable.auxiliaryDrawerBoardFWVersion, win,
                        createGeneralOid(PropertyTable.auxiliaryDrawerBoardFWVersion), false);
                numRows++;
            }
        }

        // The boot software, boot flash and ACM LUT views use their property names as label text
        // and go into the separate boot panel.
        JTextFieldView svBootSoft = null;
        if (swVersionBootSoftSupported) {
            bootSoftLabel = new JLabel(PropertyTable.SVBootSoftVer + " ");
            svBootSoft = new JTextFieldView(PropertyTable.SVBootSoftVer, win,
                    createGeneralOid(PropertyTable.SVBootSoftVer), false);
        }

        JTextFieldView svBootFlash = null;
        if (swVersionBootFlashSupported) {
            bootFlashLabel = new JLabel(PropertyTable.SVBootFlashVer + " ");
            svBootFlash = new JTextFieldView(PropertyTable.SVBootFlashVer, win,
                    createGeneralOid(PropertyTable.SVBootFlashVer), false);
        }

        JTextFieldView svAcmLut = null;
        if (swVersionAcmLutSupported) {
            acmLutLabel = new JLabel(PropertyTable.SVAcmLutVer + " ");
            svAcmLut = new JTextFieldView(PropertyTable.SVAcmLutVer, win,
                    createGeneralOid(PropertyTable.SVAcmLutVer), false);
        }

        // Two cells side by side: the version grid and, when present, the boot panel.
        JPanel topPanel = new JPanel(new JCGridLayout(1, 2, 0, 0));

        // drawerVersionMUX is set only in the Phosphorus branch of updateMibStrings, so this
        // selects the Phosphorus layout.
        if (drawerVersionMUX != null) {
            // Two rows: the top panel and the row of left and right blocks.
            panel.setLayout(new JCGridLayout(2, 1, 5, 5));

            JPanel iduWSMrmcSfdXcAuxPanel = new JPanel(new JCGridLayout(numRows, 2, 5, 5));
            // A 30-pixel empty right border separates this grid from the boot panel beside it.
            iduWSMrmcSfdXcAuxPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 30));

            // Rows are added in a fixed order: IDC, wayside, MRMC and SFD, then all firmware rows
            // (top XC, bottom XC, auxiliary), then all hardware rows in the same order.
            addView(svIDU);
            iduWSMrmcSfdXcAuxPanel.add(iduLabel);
            iduWSMrmcSfdXcAuxPanel.add(svIDU);
            svIDU.setColumns(columnWidth);

            if (svWS != null) {
                addView(svWS);
                iduWSMrmcSfdXcAuxPanel.add(wsLabel);
                iduWSMrmcSfdXcAuxPanel.add(svWS);
                svWS.setColumns(columnWidth);
            }

            if (svMrmc != null) {
                addView(svMrmc);
                iduWSMrmcSfdXcAuxPanel.add(mrmcLabel);
                iduWSMrmcSfdXcAuxPanel.add(svMrmc);
                svMrmc.setColumns(columnWidth);
            }

            if (svSfd != null) {
                addView(svSfd);
                iduWSMrmcSfdXcAuxPanel.add(sfdLabel);
                iduWSMrmcSfdXcAuxPanel.add(svSfd);
                svSfd.setColumns(20);
            }

            if (xcTopFwVersionView != null) {
                addView(xcTopFwVersionView);
                // The label combines the firmware text with the XC symbolic name and the instance
                // number, such as #1 for instance 1.
                iduWSMrmcSfdXcAuxPanel.add(new JLabel(CvText.FIRMWARE + " (" + SymbolicNames.XC + " #" + xcTopNum + ")"));
                iduWSMrmcSfdXcAuxPanel.add(xcTopFwVersionView);
                xcTopFwVersionView.setColumns(columnWidth);
            }

            if (xcBotFwVersionView != null) {
                addView(xcBotFwVersionView);
                iduWSMrmcSfdXcAuxPanel.add(new JLabel(CvText.FIRMWARE + " (" + SymbolicNames.XC + " #" + xcBotNum + ")"));
                iduWSMrmcSfdXcAuxPanel.add(xcBotFwVersionView);
                xcBotFwVersionView.setColumns(columnWidth);
            }

            if (auxFwVersionView != null) {
                addView(auxFwVersionView);
                iduWSMrmcSfdXcAuxPanel.add(new JLabel(CvText.FIRMWARE + " (" + CvText.AIM + ")"));
                iduWSMrmcSfdXcAuxPanel.add(auxFwVersionView);
                auxFwVersionView.setColumns(columnWidth);
            }

            if (xcTopHwVersionView != null) {
                addView(xcTopHwVersionView);
                iduWSMrmcSfdXcAuxPanel.add(new JLabel(CvText.HARDWARE + " (" + SymbolicNames.XC + " #" + xcTopNum + ")"));
                iduWSMrmcSfdXcAuxPanel.add(xcTopHwVersionView);
                xcTopHwVersionView.setColumns(columnWidth);
            }

            if (xcBotHwVersionView != null) {
                addView(xcBotHwVersionView);
                iduWSMrmcSfdXcAuxPanel.add(new JLabel(CvText.HARDWARE + " (" + SymbolicNames.XC + " #" + xcBotNum + ")"));
                iduWSMrmcSfdXcAuxPanel.add(xcBotHwVersionView);
                xcBotHwVersionView.setColumns(columnWidth);
            }

            if (auxHwVersionView != null) {
                addView(auxHwVersionView);
                iduWSMrmcSfdXcAuxPanel.add(new JLabel(CvText.HARDWARE + " (" + CvText.AIM + ")"));
                iduWSMrmcSfdXcAuxPanel.add(auxHwVersionView);
                auxHwVersionView.setColumns(columnWidth);
            }
            topPanel.add(iduWSMrmcSfdXcAuxPanel);

            JPanel bootPanel = null;
            // The boot panel is built only if at least one of the three views exists. It always
            // has three grid rows, filled in the order ACM LUT, boot software, boot flash.
            if (svBootSoft != null || svBootFlash != null || svAcmLut != null) {
                bootPanel = new JPanel(new JCGridLayout(3, 2, 5, 5));
                if (svAcmLut != null) {
                    addView(svAcmLut);
                    bootPanel.add(acmLutLabel);
                    bootPanel.add(svAcmLut);
                    svAcmLut.setColumns(columnWidth);
                }
                if (svBootSoft != null) {
                    addView(svBootSoft);
                    bootPanel.add(bootSoftLabel);
                    bootPanel.add(svBootSoft);
                    svBootSoft.setColumns(columnWidth);
                }
                if (svBootFlash != null) {
                    addView(svBootFlash);
                    bootPanel.add(bootFlashLabel);
                    bootPanel.add(svBootFlash);
                    svBootFlash.setColumns(columnWidth);
                }
                topPanel.add(bootPanel);
            }

            panel.add(topPanel);

            // Holds up to two side blocks next to each other.
            JPanel leftRightPanel = new JPanel(new JCGridLayout(1, 2, 0, 0));

            // A left block appears when the position-3 modem or MUX is up.
            if (sessionInfo.isModemUp(3) || sessionInfo.isMuxUp(3)) {
                JPanel leftPanel = null;
                // Rows: five when isDrawerUp (MUX, modem file, modem script, FPGA, ODU/RFU), four
                // with only the modem, one for the MUX alone.
                if (sessionInfo.isDrawerUp(3)) {
                    leftPanel = new JPanel(new JCGridLayout(5, 2, 5, 5));
                } else if (sessionInfo.isModemUp(3)) {
                    leftPanel = new JPanel(new JCGridLayout(4, 2, 5, 5));
                } else {
                    leftPanel = new JPanel(new JCGridLayout(1, 2, 5, 5));
                }

                leftPanel.setBorder(createTitledBorder(CvText.LEFT_SIDE));

                // Left-side versions are read from the first agent at side 1, position 3.
                leftDrawerGeneralInfo = agent.getFirstAgentInfo(1, 3, 0);

                // MUX firmware uses the drawerVersionMUX name, so separation switches it to the
                // separate MUX firmware property.
                if (sessionInfo.isMuxUp(3)) {
                    JLabel leftMUXLabel = new JLabel(SymbolicNames.FIRMWARE_MUX + " ");

                    JTextFieldView leftMUX = new JTextFieldView(PropertyTable.DrawerVersionMUX, win,
                            createOid(drawerVersionMUX, leftDrawerGeneralInfo), false);
                    addView(leftMUX);

                    leftPanel.add(leftMUXLabel);
                    leftPanel.add(leftMUX);
                    leftMUX.setColumns(19);
                }


                // Modem-dependent rows: ODU/RFU, modem file, modem script and, where available,
                // the FPGA version.
                if (sessionInfo.isModemUp(3)) {

                    JLabel leftODULabel = null;

                    if(sessionInfo.isTitanium(3) || sessionInfo.isIpon(3))
                        leftODULabel = new JLabel(PropertyTable.RFU + " ");
                    else
                        leftODULabel = new JLabel(PropertyTable.ODU + " ");


                    JTextFieldView leftODU = null;

                    // With a separation object, the ODU version field exists only when that object
                    // reports a modem; without one it is always built. Either way its name is the
                    // drawerVersionODU field.
                    if(sessionInfo.getModemMuxSeparationObject(3) != null) {
                        if(sessionInfo.getModemMuxSeparationObject(3).isModemExists())
                            leftODU = new JTextFieldView(PropertyTable.DrawerVersionODURFU, win,
                                createOid(drawerVersionODU, leftDrawerGeneralInfo), false);
                    } else {
                        leftODU = new JTextFieldView(PropertyTable.DrawerVersionODURFU, win,
                            createOid(drawerVersionODU, leftDrawerGeneralInfo), false);
                    }

                    JLabel leftModemFileLabel = new JLabel(SymbolicNames.FIRMWARE_MODEM + " ");

                    // The modem file and script views are always built in this branch and use the
                    // names from updateMibStrings.
                    JTextFieldView leftModemFile = new JTextFieldView(PropertyTable.DrawerVersionModemFile, win,
                            createOid(drawerVersionModemFile, leftDrawerGeneralInfo), false);

                    JLabel leftModemScriptLabel = new JLabel(SymbolicNames.CONFIGURATION_MODEM + " ");

                    JTextFieldView leftModemScript = new JTextFieldView(PropertyTable.DrawerVersionModemScript, win,
                            createOid(drawerVersionModemScript, leftDrawerGeneralInfo), false);

                    JLabel leftTitaniumFpgaLabel = null;
                    JTextFieldView leftTitaniumFpga = null;

                    // The FPGA label defaults to ODU firmware and switches to RFU firmware only
                    // for Titanium. Ipon, which changes the ODU/RFU label above, does not change
                    // this one.
                    String leftFpgaLabel = SymbolicNames.FIRMWARE_ODU;

                    if(sessionInfo.isTitanium(3)) {
                        leftFpgaLabel = SymbolicNames.FIRMWARE_RFU;
                    }
                    // With a separation object, the FPGA row follows isModemExists and uses the
                    // RfuFwVer name. Without one, it appears only when updateMibStrings kept the
                    // FPGA name, that is, when either side supports the FPGA MIB.
                    if(sessionInfo.getModemMuxSeparationObject(3) != null) {
                        if(sessionInfo.getModemMuxSeparationObject(3).isModemExists()) {
                            leftTitaniumFpgaLabel = new JLabel(leftFpgaLabel + " ");
                            leftTitaniumFpga = new JTextFieldView(PropertyTable.DrawerVersionRfuFpgaVersion, win,
                                createOid(drawerVersionRfuFpgaVersion, leftDrawerGeneralInfo), false);
                            addView(leftTitaniumFpga);

                        }
                    } else {
                        if (drawerVersionRfuFpgaVersion != null) {

                            leftTitaniumFpgaLabel = new JLabel(leftFpgaLabel + " ");
                            leftTitaniumFpga = new JTextFieldView(PropertyTable.DrawerVersionRfuFpgaVersion, win,
                                createOid(drawerVersionRfuFpgaVersion, leftDrawerGeneralInfo), false);
                            addView(leftTitaniumFpga);

                        }
                    }

                    // leftODU is null under separation when no modem exists, so it is registered
                    // only when it was built.
                    if (leftODU != null)
                        addView(leftODU);
                    addView(leftModemFile);
                    addView(leftModemScript);

                    // Within the block the order is MUX (added above), modem file, modem script,
                    // FPGA, then ODU/RFU.
                    leftPanel.add(leftModemFileLabel);
                    leftPanel.add(leftModemFile);
                    leftPanel.add(leftModemScriptLabel);
                    leftPanel.add(leftModemScript);

                    if (leftTitaniumFpga != null) {
                        leftPanel.add(leftTitaniumFpgaLabel);
                        leftPanel.add(leftTitaniumFpga);
                        leftTitaniumFpga.setColumns(19);
                    }

                    if (leftODU != null) {
                        leftPanel.add(leftODULabel);
                        leftPanel.add(leftODU);
                        leftODU.setColumns(19);
                    }

                    leftModemFile.setColumns(19);
                    leftModemScript.setColumns(19);
                }

                leftRightPanel.add(leftPanel);
            }

            // Right block for position 4, mirroring the left one with the agent at side 1,
            // position 4.
            if (sessionInfo.isModemUp(4) || sessionInfo.isMuxUp(4)) {
                JPanel rightPanel = null;
                if (sessionInfo.isDrawerUp(4)) {
                    rightPanel = new JPanel(new JCGridLayout(5, 2, 5, 5));
                } else if (sessionInfo.isModemUp(4)) {
                    rightPanel = new JPanel(new JCGridLayout(4, 2, 5, 5));
                } else {
                    rightPanel = new JPanel(new JCGridLayout(1, 2, 5, 5));
                }

                rightPanel.setBorder(createTitledBorder(CvText.RIGHT_SIDE));

                rightDrawerGeneralInfo = agent.getFirstAgentInfo(1, 4, 0);

                if (sessionInfo.isMuxUp(4)) {
                    JLabel rightMUXLabel = new JLabel(SymbolicNames.FIRMWARE_MUX + " ");

                    JTextFieldView rightMUX = new JTextFieldView(PropertyTable.DrawerVersionMUX, win,
                            createOid(drawerVersionMUX, rightDrawerGeneralInfo), false);
                    addView(rightMUX);

                    rightPanel.add(rightMUXLabel);
                    rightPanel.add(rightMUX);
                    rightMUX.setColumns(19);
                }

                if (sessionInfo.isModemUp(4)) {

                    JLabel rightODULabel = null;
                    if(sessionInfo.isTitanium(4) || sessionInfo.isIpon(4))
                        rightODULabel = new JLabel(PropertyTable.RFU + " ");
                    else
                        rightODULabel = new JLabel(PropertyTable.ODU + " ");

                    JTextFieldView rightODU = null;

                    if(sessionInfo.getModemMuxSeparationObject(4) != null) {
                        if(sessionInfo.getModemMuxSeparationObject(4).isModemExists())
                            rightODU = new JTextFieldView(PropertyTable.DrawerVersionODURFU, win,
                                 createOid(drawerVersionODU, rightDrawerGeneralInfo), false);
                    } else {
                        rightODU = new JTextFieldView(PropertyTable.DrawerVersionODURFU, win,
                         createOid(drawerVersionODU, rightDrawerGeneralInfo), false);
                    }


                    JLabel rightModemFileLabel = new JLabel(SymbolicNames.FIRMWARE_MODEM + " ");

                    JTextFieldView rightModemFile = new JTextFieldView(PropertyTable.DrawerVersionModemFile, win,
                            createOid(drawerVersionModemFile, rightDrawerGeneralInfo), false);

                    JLabel rightModemScriptLabel = new JLabel(SymbolicNames.CONFIGURATION_MODEM + " ");

                    JTextFieldView rightModemScript = new JTextFieldView(PropertyTable.DrawerVersionModemScript, win,
                            createOid(drawerVersionModemScript, rightDrawerGeneralInfo), false);

                    // Same label rule as the left side: RFU firmware only for a Titanium unit at
                    // position 4.
                    String rightFpgaLabel = SymbolicNames.FIRMWARE_ODU;

                    if(sessionInfo.isTitanium(4)) {
                        rightFpgaLabel = SymbolicNames.FIRMWARE_RFU;
                    }

                    JLabel rightTitaniumFpgaLabel = null;
                    JTextFieldView rightTitaniumFpga = null;

                    // Same FPGA rule as the left side, applied to position 4.
                    if(sessionInfo.getModemMuxSeparationObject(4) != null) {
                        if(sessionInfo.getModemMuxSeparationObject(4).isModemExists())
                        {
                            rightTitaniumFpgaLabel = new JLabel(rightFpgaLabel + " ");
                            rightTitaniumFpga = new JTextFieldView(PropertyTable.DrawerVersionRfuFpgaVersion, win,
                                    createOid(drawerVersionRfuFpgaVersion, rightDrawerGeneralInfo), false);
                            addView(rightTitaniumFpga);
                        }
                    } else {
                        if (drawerVersionRfuFpgaVersion != null) {
                            rightTitaniumFpgaLabel = new JLabel(rightFpgaLabel + " ");
                            rightTitaniumFpga = new JTextFieldView(PropertyTable.DrawerVersionRfuFpgaVersion, win,
                                    createOid(drawerVersionRfuFpgaVersion, rightDrawerGeneralInfo), false);
                            addView(rightTitaniumFpga);
                        }
                    }
                    if (rightODU != null)
                        addView(rightODU);
                    addView(rightModemFile);
                    addView(rightModemScript);

                    rightPanel.add(rightModemFileLabel);
                    rightPanel.add(rightModemFile);
                    rightPanel.add(rightModemScriptLabel);
                    rightPanel.add(rightModemScript);

                    if (rightTitaniumFpga != null) {
                        rightPanel.add(rightTitaniumFpgaLabel);
                        rightPanel.add(rightTitaniumFpga);
                        rightTitaniumFpga.setColumns(19);
                    }

                    if (rightODU != null) {
                        rightPanel.add(rightODULabel);
                        rightPanel.add(rightODU);
                        rightODU.setColumns(19);
                    }

                    rightModemFile.setColumns(19);
                    rightModemScript.setColumns(19);

                }

                leftRightPanel.add(rightPanel);
            }

            // The row of side blocks is added only when at least one side has a modem or MUX up;
            // otherwise the second grid row stays empty.
            if (sessionInfo.isModemUp(3) || sessionInfo.isModemUp(4) || sessionInfo.isMuxUp(3) || sessionInfo.isMuxUp(4)) {
                panel.add(leftRightPanel);
            }

        } else {

            // Flat layout: two rows (IDU, MUX) under line-to-line, three when the ODU row is
            // added.
            if (sessionInfo.isLine2Line()) {
                panel.setLayout(new JCGridLayout(2, 2, 5, 5));
            } else {
                panel.setLayout(new JCGridLayout(3, 2, 5, 5));
            }
            // The flat layout always shows the MUX version, unlike the ODU version.
            JTextFieldView svMUX = new JTextFieldView(PropertyTable.SVMUX, win,
                    createGeneralOid(PropertyTable.SVMUX), false);

            JTextFieldView svODU = null;

            // No ODU version under line-to-line: the field stays null and its row is skipped.
            if (!sessionInfo.isLine2Line()) {
                svODU = new JTextFieldView(PropertyTable.SVODURFU, win,
                        createGeneralOid(PropertyTable.SVODURFU), false);
                svODU.setColumns(19);
                addView(svODU);
            }

            addView(svIDU);
            addView(svMUX);

            // Row order is IDU, MUX, then ODU.
            panel.add(iduLabel);
            panel.add(svIDU);
            panel.add(muxLabel);
            panel.add(svMUX);
            if (svODU != null) {
                panel.add(oduLabel);
                panel.add(svODU);
            }

            svIDU.setColumns(19);
            svMUX.setColumns(19);
        }

        // Only non-Phosphorus panels get a titled border.
        if (!sessionInfo.isPhosphorus()) {
            panel.setBorder(createTitledBorder(PropertyTable.SVCurrent, 0, 0, 0, 80));
        }

        return panel;
    }

    /**
     * Create System Versions PostReset Panel
     */
    public JPanel createSVPostResetPanel() {
        // Builds the post-reset version panel in the same shape as createSVPanel, using post-reset
        // property names. It has no SFD, boot or FPGA rows, and each XC and the auxiliary module
        // get a firmware row only. ACM LUT sits in its own one-row panel, and the top fields are
        // 12 wide. Every view is also passed to putPollerComponent.
        JPanel panel = new JPanel();

        JPanel topPanel = new JPanel(new JCGridLayout(1, 2, 0, 0));

        // Aptivia/Titanium specifics
        AgentInfo leftDrawerGeneralInfo = null;
        AgentInfo rightDrawerGeneralInfo = null;

        JLabel iduLabel = null;
        JLabel muxLabel = null;
        JLabel oduLabel = null;
        JLabel wsLabel = null;
        JLabel mrmcLabel = null;

        JLabel acmLutLabel = null;


        iduLabel = new JLabel(PropertyTable.IDC + " ");
        muxLabel = new JLabel(SymbolicNames.MUX + " ");
        oduLabel = new JLabel(PropertyTable.ODU + " ");


        // Counts the rows of the top-left grid; the ACM LUT view is not counted.
        int numRows = 0;

        // The post-reset IDU row always exists.
        JTextFieldView svIDU = new JTextFieldView(PropertyTable.SVIDUPostReset, win,
                createGeneralOid(PropertyTable.SVIDUPostReset), false);
        numRows++;

        JTextFieldView svWS = null;
        // The wayside row uses its post-reset flag, while the MRMC row below reuses the
        // current-version MRMC flag.
        if (swVersionWSPostResetSupported) {
            wsLabel = new JLabel(SymbolicNames.FIRMWARE_WAYSIDE + " ");
            svWS = new JTextFieldView(PropertyTable.SVWSPostResetVersion, win,
                    createGeneralOid(PropertyTable.SVWSPostResetVersion), false);
            numRows++;
        }

        JTextFieldView svMrmc = null;
        if (swVersionMRMCSupported) {
            mrmcLabel = new JLabel(SymbolicNames.CONFIGURATION_MRMC + " ");
            svMrmc = new JTextFieldView(PropertyTable.SVMrmcPostResetVer, win,
                    createGeneralOid(PropertyTable.SVMrmcPostResetVer), false);
            numRows++;
        }

        JTextFieldView svAcmLut = null;
        if (swVersionAcmLutSupported) {
            // The label text is the current-version ACM LUT name, while the field reads the
            // post-reset property.
            acmLutLabel = new JLabel(PropertyTable.SVAcmLutVer + " ");
            svAcmLut = new JTextFieldView(PropertyTable.SVAcmLutPostResetVer, win,
                    createGeneralOid(PropertyTable.SVAcmLutPostResetVer), false);
        }

        JTextFieldView xcTopVersionView = null;
        JTextFieldView xcBotVersionView = null;
        JTextFieldView auxVersionView = null;
        int xcTopNum = 0;
        int xcBotNum = 0;
        // XC and auxiliary rows follow the same slot, location and Avalon rules as createSVPanel,
        // with one firmware row each.
        if (sessionInfo.isPhosphorus()) {
            if(sessionInfo.isXCSlot(3) || sessionInfo.isXCSlot(4)) {
                int pos = 3;

                if (sessionInfo.isXCSlot(4)) {
                    pos = 4;
                }

                //Find top XC xcNum.
                int location1 = 5;
                int location2 = 6;
                if (sessionInfo.getSubrackNum() == 2) {
                    location1 = 7;
                    location2 = 8;
                } else if (sessionInfo.getSubrackNum() == 3) {
                    location1 = 9;
                    location2 = 10;
                }

                AgentInfo xcTopInfo = agent.getFirstAgentInfo(1, pos, location1, 22);
                AgentInfo xcBotInfo = agent.getFirstAgentInfo(1, pos, location2, 22);

                // XC version view for XC top
                if (xcTopInfo != null && sessionInfo.isXcUp(pos, location1)) {
                    xcTopNum = xcTopInfo.getInstance();
                    xcTopVersionView = new JTextFieldView(PropertyTable.xcDrawerBoardPostResetFWVersion, win,
                            createOid(PropertyTable.xcDrawerBoardPostResetFWVersion, xcTopInfo), false);
                    numRows++;
                }

                // XC version view for XC bottom
                if (xcBotInfo != null && sessionInfo.isXcUp(pos, location2)) {
                    xcBotNum = xcBotInfo.getInstance();
                    xcBotVersionView = new JTextFieldView(PropertyTable.xcDrawerBoardPostResetFWVersion, win,
                            createOid(PropertyTable.xcDrawerBoardPostResetFWVersion, xcBotInfo), false);
                    numRows++;
                }
            }
            if (sessionInfo.isAvalon() && sessionInfo.isSubrackManager()) {
                //AIM version view
                auxVersionView = new JTextFieldView(PropertyTable.auxiliaryDrawerBoardPostResetFWVersion, win,
                        createGeneralOid(PropertyTable.auxiliaryDrawerBoardPostResetFWVersion), false);
                numRows++;
            }
        }

        // drawerVersionMUXPostResetVersion is set only on Phosphorus, so this picks the Phosphorus
        // layout.
        if (drawerVersionMUXPostResetVersion != null) {
            panel.setLayout(new JCGridLayout(2, 1, 5, 5));

            JPanel iduWSMrmcXcAuxPanel = new JPanel(new JCGridLayout(numRows, 2, 5, 5));
            iduWSMrmcXcAuxPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 30));

            JPanel acmLutPanel = null;

            // A one-row panel placed beside the main grid, created only when the ACM LUT view
            // exists.
            if (svAcmLut != null) {
                acmLutPanel = new JPanel(new JCGridLayout(1, 2, 5, 5));
            }

            addView(svIDU);
            iduWSMrmcXcAuxPanel.add(iduLabel);
            iduWSMrmcXcAuxPanel.add(svIDU);
            // Each view in this panel is both registered with addView and handed to
            // putPollerComponent.
            putPollerComponent(svIDU);
            // Top-row fields are 12 wide here, against 20 in the current-version panel.
            svIDU.setColumns(12);

            if (svWS != null) {
                addView(svWS);
                iduWSMrmcXcAuxPanel.add(wsLabel);
                iduWSMrmcXcAuxPanel.add(svWS);
                putPollerComponent(svWS);
                svWS.setColumns(12);
            }

            if (svMrmc != null) {
                addView(svMrmc);
                iduWSMrmcXcAuxPanel.add(mrmcLabel);
                iduWSMrmcXcAuxPanel.add(svMrmc);
                putPollerComponent(svMrmc);
                svMrmc.setColumns(12);
            }

            if (svAcmLut != null) {
                addView(svAcmLut);
                acmLutPanel.add(acmLutLabel);
                acmLutPanel.add(svAcmLut);
                putPollerComponent(svAcmLut);
                svAcmLut.setColumns(12);
            }

            // After MRMC come the top XC, the bottom XC and then the auxiliary module, each
            // labelled as firmware.
            if (xcTopVersionView != null) {
                addView(xcTopVersionView);
                iduWSMrmcXcAuxPanel.add(new JLabel(CvText.FIRMWARE + " (" + SymbolicNames.XC + " #" + xcTopNum + ")"));
                iduWSMrmcXcAuxPanel.add(xcTopVersionView);
                putPollerComponent(xcTopVersionView);
                xcTopVersionView.setColumns(12);
            }

            if (xcBotVersionView != null) {
                addView(xcBotVersionView);
                iduWSMrmcXcAuxPanel.add(new JLabel(CvText.FIRMWARE + " (" + SymbolicNames.XC + " #" + xcBotNum + ")"));
                iduWSMrmcXcAuxPanel.add(xcBotVersionView);
                putPollerComponent(xcBotVersionView);
                xcBotVersionView.setColumns(12);
            }

            if (auxVersionView != null) {
                addView(auxVersionView);
                iduWSMrmcXcAuxPanel.add(new JLabel(CvText.FIRMWARE + " (" + CvText.AIM + ")"));
                iduWSMrmcXcAuxPanel.add(auxVersionView);
                putPollerComponent(auxVersionView);
                auxVersionView.setColumns(12);
            }
            topPanel.add(iduWSMrmcXcAuxPanel);

            if (acmLutPanel != null) {
                topPanel.add(acmLutPanel);
            }
            panel.add(topPanel);

            JPanel leftRightPanel = new JPanel(new JCGridLayout(1, 2, 0, 0));

            if (sessionInfo.isModemUp(3) || sessionInfo.isMuxUp(3)) {
                JPanel leftPanel = null;
                // Rows: four when isDrawerUp (MUX, modem file, modem script, ODU/RFU), three with
                // only the modem, one for the MUX alone; this panel has no FPGA row.
                if (sessionInfo.isDrawerUp(3)) {
                    leftPanel = new JPanel(new JCGridLayout(4, 2, 5, 5));
                } else if (sessionInfo.isModemUp(3)) {
                    leftPanel = new JPanel(new JCGridLayout(3, 2, 5, 5));
                } else {
                    leftPanel = new JPanel(new JCGridLayout(1, 2, 5, 5));
                }

                leftPanel.setBorder(createTitledBorder(CvText.LEFT_SIDE));

                // Left-side post-reset versions are read from the first agent at side 1, position
                // 3.
                leftDrawerGeneralInfo = agent.getFirstAgentInfo(1, 3, 0);

                if (sessionInfo.isMuxUp(3)) {
                    JLabel leftMUXLabel = new JLabel(SymbolicNames.FIRMWARE_MUX + " ");

                    // The MUX post-reset name comes from updateMibStrings, so separation switches
                    // it to the separate MUX property.
                    JTextFieldView leftMUX = new JTextFieldView(PropertyTable.DrawerVersionMUXPostResetVersion, win,
                            createOid(drawerVersionMUXPostResetVersion, leftDrawerGeneralInfo), false);
                    addView(leftMUX);

                    leftPanel.add(leftMUXLabel);
                    leftPanel.add(leftMUX);
                    putPollerComponent(leftMUX);
                    leftMUX.setColumns(19);
                }


                if (sessionInfo.isModemUp(3)) {

                    JLabel leftODULabel = null;
                    if(sessionInfo.isTitanium(3) || sessionInfo.isIpon(3))
                        leftODULabel = new JLabel(PropertyTable.RFU + " ");
                    else
                        leftODULabel = new JLabel(PropertyTable.ODU + " ");

                    JTextFieldView leftODU = null;

                    // Same separation rule as in the current-version panel: with a separation
                    // object the ODU row needs isModemExists, and without one it is always built.
                    if(sessionInfo.getModemMuxSeparationObject(3) != null) {
                        if(sessionInfo.getModemMuxSeparationObject(3).isModemExists())
                            leftODU = new JTextFieldView(PropertyTable.DrawerVersionODURFUPostResetVersion, win,
                                    createOid(drawerVersionODUPostResetVersion, leftDrawerGeneralInfo), false);
                    } else {
                        leftODU = new JTextFieldView(PropertyTable.DrawerVersionODURFUPostResetVersion, win,
                                createOid(drawerVersionODUPostResetVersion, leftDrawerGeneralInfo), false);
                    }


					JLabel leftModemFileLabel = new JLabel(SymbolicNames.FIRMWARE_MODEM + " ");
                    // The modem file and script post-reset views use the names from
                    // updateMibStrings, so separation switches them to the separate modem
                    // properties.
                    JTextFieldView leftModemFile = new JTextFieldView(PropertyTable.DrawerVersionModemFilePostResetVersion, win,
                            createOid(drawerVersionModemFilePostResetVersion, leftDrawerGeneralInfo), false);

                    JLabel leftModemScriptLabel = new JLabel(SymbolicNames.CONFIGURATION_MODEM + " ");
                    JTextFieldView leftModemScript = new JTextFieldView(PropertyTable.DrawerVersionModemScriptPostResetVersion, win,
                            createOid(drawerVersionModemScriptPostResetVersion, leftDrawerGeneralInfo), false);

                    if(leftODU != null)
                        addView(leftODU);
                    addView(leftModemFile);
                    addView(leftModemScript);

					// Block order is MUX, modem file, modem script, then ODU/RFU when present.
					leftPanel.add(leftModemFileLabel);
                    leftPanel.add(leftModemFile);
                    leftPanel.add(leftModemScriptLabel);
                    leftPanel.add(leftModemScript);

                    if(leftODU != null) {
                        leftPanel.add(leftODULabel);
                        leftPanel.add(leftODU);
                        putPollerComponent(leftODU);
                        leftODU.setColumns(19);
                    }

                    putPollerComponent(leftModemFile);
                    putPollerComponent(leftModemScript);

                    leftModemFile.setColumns(19);
                    leftModemScript.setColumns(19);
                }

                leftRightPanel.add(leftPanel);
            }

            // Right block for position 4, mirroring the left one.
            if (sessionInfo.isModemUp(4) || sessionInfo.isMuxUp(4)) {
                JPanel rightPanel = null;
                if (sessionInfo.isDrawerUp(4)) {
                    rightPanel = new JPanel(new JCGridLayout(4, 2, 5, 5));
                } else if (sessionInfo.isModemUp(4)) {
                    rightPanel = new JPanel(new JCGridLayout(3, 2, 5, 5));
                } else {
                    rightPanel = new JPanel(new JCGridLayout(1, 2, 5, 5));
                }

                rightPanel.setBorder(createTitledBorder(CvText.RIGHT_SIDE));

                rightDrawerGeneralInfo = agent.getFirstAgentInfo(1, 4, 0);

                if (sessionInfo.isMuxUp(4)) {
                    JLabel rightMUXLabel = new JLabel(SymbolicNames.FIRMWARE_MUX + " ");

                    JTextFieldView rightMUX = new JTextFieldView(PropertyTable.DrawerVersionMUXPostResetVersion, win,
                            createOid(drawerVersionMUXPostResetVersion, rightDrawerGeneralInfo), false);
                    addView(rightMUX);

                    rightPanel.add(rightMUXLabel);
                    rightPanel.add(rightMUX);
                    putPollerComponent(rightMUX);
                    rightMUX.setColumns(19);
                }

                if (sessionInfo.isModemUp(4)) {

                    JLabel rightODULabel = new JLabel(PropertyTable.ODU + " ");
                    if(sessionInfo.isTitanium(4) || sessionInfo.isIpon(4))
                        rightODULabel = new JLabel(PropertyTable.RFU + " ");
                    else
                        rightODULabel = new JLabel(PropertyTable.ODU + " ");

                    JTextFieldView rightODU = null;

                    // Same separation rule, applied to position 4.
                    if(sessionInfo.getModemMuxSeparationObject(4) != null) {
                        if(sessionInfo.getModemMuxSeparationObject(4).isModemExists())
                            rightODU = new JTextFieldView(PropertyTable.DrawerVersionODURFUPostResetVersion, win,
                                          createOid(drawerVersionODUPostResetVersion, rightDrawerGeneralInfo), false);
                    } else {
                        rightODU = new JTextFieldView(PropertyTable.DrawerVersionODURFUPostResetVersion, win,
                                  createOid(drawerVersionODUPostResetVersion, rightDrawerGeneralInfo), false);
                    }

                    JLabel rightModemFileLabel = new JLabel(SymbolicNames.FIRMWARE_MODEM + " ");

                    JTextFieldView rightModemFile = new JTextFieldView(PropertyTable.DrawerVersionModemFilePostResetVersion, win,
                            createOid(drawerVersionModemFilePostResetVersion, rightDrawerGeneralInfo), false);

                    JLabel rightModemScriptLabel = new JLabel(SymbolicNames.CONFIGURATION_MODEM + " ");

                    JTextFieldView rightModemScript = new JTextFieldView(PropertyTable.DrawerVersionModemScriptPostResetVersion, win,
                            createOid(drawerVersionModemScriptPostResetVersion, rightDrawerGeneralInfo), false);

                    if(rightODU != null)
                        addView(rightODU);
                    addView(rightModemFile);
                    addView(rightModemScript);

                    rightPanel.add(rightModemFileLabel);
                    rightPanel.add(rightModemFile);
                    rightPanel.add(rightModemScriptLabel);
                    rightPanel.add(rightModemScript);

                    if(rightODU != null) {
                        rightPanel.add(rightODULabel);
                        rightPanel.add(rightODU);
                        putPollerComponent(rightODU);
                        rightODU.setColumns(19);
                    }

                    putPollerComponent(rightModemFile);
                    putPollerComponent(rightModemScript);

                    rightModemFile.setColumns(19);
                    rightModemScript.setColumns(19);

                }

                leftRightPanel.add(rightPanel);
            }


            // Added only when at least one side has a modem or MUX up.
            if (sessionInfo.isModemUp(3) || sessionInfo.isModemUp(4) || sessionInfo.isMuxUp(3) || sessionInfo.isMuxUp(4)) {
                panel.add(leftRightPanel);
            }
        } else {
            // Flat layout with two rows under line-to-line and three when the ODU row is added.
            if (sessionInfo.isLine2Line()) {
                panel.setLayout(new JCGridLayout(2, 2, 5, 5));
            } else {
                panel.setLayout(new JCGridLayout(3, 2, 5, 5));
            }
            // The post-reset MUX version always appears in the flat layout.
            JTextFieldView svMUX = new JTextFieldView(PropertyTable.SVMUXPostReset, win,
                    createGeneralOid(PropertyTable.SVMUXPostReset), false);

            JTextFieldView svODU = null;

            if (!sessionInfo.isLine2Line()) {
                svODU = new JTextFieldView(PropertyTable.SVODURFUPostReset, win,
                        createGeneralOid(PropertyTable.SVODURFUPostReset), false);
                svODU.setColumns(19);
                addView(svODU);
            }

            addView(svIDU);
            addView(svMUX);

            // Unlike the flat layout of createSVPanel, these views are also passed to
            // putPollerComponent.
            putPollerComponent(svIDU);
            putPollerComponent(svMUX);

            panel.add(iduLabel);
            panel.add(svIDU);
            panel.add(muxLabel);
            panel.add(svMUX);
            if (svODU != null) {
                putPollerComponent(svODU);
                panel.add(oduLabel);
                panel.add(svODU);
            }


            svIDU.setColumns(19);
            svMUX.setColumns(19);
        }
        // Only non-Phosphorus panels get a titled border.
        if (!sessionInfo.isPhosphorus()) {
            panel.setBorder(createTitledBorder(PropertyTable.SVPostReset, 0, 0, 0, 80));
        }
        return panel;
    }

    /**
     * Handle change or DRRS system event
     */
    @Override
    public void handleEvent(DRRSEventObject event) {
        // The superclass handler runs first for every event. The codes switched on below are the
        // six jbInit subscribed to: five call disposeWin, the remaining one asks the window
        // components to refresh, and any other code is ignored.
        super.handleEvent(event);

        int type = event.getAction();
        switch (type) {

            case 39:
            case 57:
            case 58:
            case 64:
            case 65:
                disposeWin();
                break;
            case 44:
                // The refresh goes through the window components with argument 2 and keeps the
                // existing panels and layout.
                win.refreshActionPerformed(2);
                break;
            default:
                break;
        }
    }

    /**
     * Prepare configuration Snapshot form
     */
    @Override
    public void createConfigForm(String key, WinInfo winInfo) {
        // Fills the configuration snapshot form without building any panels, then replaces win
        // with a WinComponents built on that form. It repeats the support tests of jbInit and the
        // panel builders so the snapshot lists the same properties the window would show, along
        // with their post-reset and part-number entries. agentInfo, the first agent found for this
        // side, is used for most tests and entries.
        AgentInfo agentInfo = agent.getFirstAgentInfo(winInfo.getThisSide(), 0);

        // Refreshes the name fields from the session, because the entries below use
        // iduSerialNumber, carrierSerialNumber and the drawer version names.
        updateMibStrings();

        // Phosphorus always gets the IDU version entry; other sessions need general MIB support
        // for it.
        if(sessionInfo.isPhosphorus() || sessionInfo.isSupportedGenMib(PropertyTable.SVIDU, thisSide)) {
            configForm.addEntry(winInfo.getThisSide(), PropertyTable.SVIDU, agentInfo);
        }

        // The wayside, SFD, boot flash and ACM LUT entries are Phosphorus-only, and each needs its
        // own MIB supported on agentInfo.
        if(sessionInfo.isPhosphorus()) {
            if (sessionInfo.isSupportedMib(PropertyTable.SVWSAlteraVer, agentInfo))
                configForm.addEntry(winInfo.getThisSide(), PropertyTable.SVWSAlteraVer, agentInfo);
        }

        if(sessionInfo.isPhosphorus()) {
            // MRMC support adds both the current and the post-reset MRMC entries in one call.
            if (sessionInfo.isSupportedMib(PropertyTable.SVMrmcVer, agentInfo))
                configForm.addEntries(winInfo.getThisSide(), new String[]{PropertyTable.SVMrmcVer, PropertyTable.SVMrmcPostResetVer}, agentInfo);
        }

        if(sessionInfo.isPhosphorus()) {
            if (sessionInfo.isSupportedMib(PropertyTable.SVSfdVer, agentInfo))
                configForm.addEntries(winInfo.getThisSide(), new String[]{PropertyTable.SVSfdVer}, agentInfo);
        }

        // A local flag with the same rule as in jbInit: the Boot Software Version Not Support
        // feature suppresses the entry whatever the MIB says.
        boolean swVersionBootSoftSupported = false;

        if(sessionInfo.isSupportedFeature("Boot Software Version Not Support")) {
            swVersionBootSoftSupported = false;
        } else {
            swVersionBootSoftSupported = sessionInfo.isSupportedMib(PropertyTable.SVBootSoftVer, agentInfo);
        }

        if(sessionInfo.isPhosphorus()) {
            if (swVersionBootSoftSupported)
                configForm.addEntries(winInfo.getThisSide(), new String[]{PropertyTable.SVBootSoftVer}, agentInfo);
        }

        if(sessionInfo.isPhosphorus()) {
            if (sessionInfo.isSupportedMib(PropertyTable.SVBootFlashVer, agentInfo))
                configForm.addEntries(winInfo.getThisSide(), new String[]{PropertyTable.SVBootFlashVer}, agentInfo);
        }

        if(sessionInfo.isPhosphorus()) {
            if (sessionInfo.isSupportedMib(PropertyTable.SVAcmLutVer, agentInfo))
                configForm.addEntries(winInfo.getThisSide(), new String[]{PropertyTable.SVAcmLutVer}, agentInfo);
        }

        // The post-reset ACM LUT entry is tested on its own MIB, whereas the post-reset panel
        // shows it whenever the current ACM LUT MIB is supported.
        if(sessionInfo.isPhosphorus()) {
            if (sessionInfo.isSupportedMib(PropertyTable.SVAcmLutPostResetVer, agentInfo))
                configForm.addEntries(winInfo.getThisSide(), new String[]{PropertyTable.SVAcmLutPostResetVer}, agentInfo);
        }

        // ODU entries are skipped under line-to-line, even on Phosphorus.
        if((sessionInfo.isPhosphorus() || sessionInfo.isSupportedGenMib(PropertyTable.SVODURFU, thisSide)) && !sessionInfo.isLine2Line()) {
            configForm.addEntry(winInfo.getThisSide(), PropertyTable.SVODURFU, agentInfo);
        }

        if(sessionInfo.isPhosphorus() || sessionInfo.isSupportedGenMib(PropertyTable.SVMUX, thisSide)) {
            configForm.addEntry(winInfo.getThisSide(), PropertyTable.SVMUX, agentInfo);
        }

        // Post-reset IDU and MUX entries follow the same rule as their current-version
        // counterparts.
        if(sessionInfo.isPhosphorus() || sessionInfo.isSupportedGenMib(PropertyTable.SVIDUPostReset, thisSide)) {
            configForm.addEntry(winInfo.getThisSide(), PropertyTable.SVIDUPostReset, agentInfo);
        }

        if(sessionInfo.isPhosphorus()) {
            if (sessionInfo.isSupportedMib(PropertyTable.SVWSPostResetVersion, agentInfo))
                configForm.addEntry(winInfo.getThisSide(), PropertyTable.SVWSPostResetVersion, agentInfo);
        }

        if((sessionInfo.isPhosphorus() || sessionInfo.isSupportedGenMib(PropertyTable.SVODURFUPostReset, thisSide)) && !sessionInfo.isLine2Line()) {
            configForm.addEntry(winInfo.getThisSide(), PropertyTable.SVODURFUPostReset, agentInfo);
        }

        if(sessionInfo.isPhosphorus() || sessionInfo.isSupportedGenMib(PropertyTable.SVMUXPostReset, thisSide)) {
            configForm.addEntry(winInfo.getThisSide(), PropertyTable.SVMUXPostReset, agentInfo);
        }

        // The IDU serial entry uses the name chosen by updateMibStrings, which differs between
        // Phosphorus and other sessions.
        configForm.addEntries(winInfo.getThisSide(), new String[]{iduSerialNumber}, agentInfo);

        boolean partNum = false;
        // Part-number support is checked here on every session type, while the window tests it
        // only on Phosphorus.
        partNum = sessionInfo.isSupportedMib(PropertyTable.phosIDUPartNumber, agentInfo);
        if(partNum) {
            configForm.addEntries(winInfo.getThisSide(), new String[]{PropertyTable.phosIDUPartNumber}, agentInfo);
        }

        // Phosphorus specifics
        if (sessionInfo.isPhosphorus()) {
            // XC entries use the same slot and location rules as the panels. Each XC that exists
            // and is up contributes serial, post-reset firmware, firmware and hardware entries
            // read from its own agent.
            if(sessionInfo.isXCSlot(3) || sessionInfo.isXCSlot(4)) {
                int pos = 3;

                if (sessionInfo.isXCSlot(4)) {
                    pos = 4;
                }

                //Find top XC xcNum.
                int location1 = 5;
                int location2 = 6;
                if (sessionInfo.getSubrackNum() == 2) {
                    location1 = 7;
                    location2 = 8;
                } else if (sessionInfo.getSubrackNum() == 3) {
                    location1 = 9;
                    location2 = 10;
                }

                AgentInfo xcTopInfo = agent.getFirstAgentInfo(1, pos, location1, 22);
                AgentInfo xcBotInfo = agent.getFirstAgentInfo(1, pos, location2, 22);

                // XC top
                if (xcTopInfo != null && sessionInfo.isXcUp(pos, location1)) {
                    configForm.addEntries(winInfo.getThisSide(), new String[]{
                            PropertyTable.xcDrawerSerialNumber, PropertyTable.xcDrawerBoardPostResetFWVersion,
                            PropertyTable.xcDrawerBoardFWVersion, PropertyTable.xcDrawerBoardHWVersion },
                            xcTopInfo);
                }

                // XC bottom
                if (xcBotInfo != null && sessionInfo.isXcUp(pos, location2)) {
                    configForm.addEntries(winInfo.getThisSide(), new String[]{
                            PropertyTable.xcDrawerSerialNumber, PropertyTable.xcDrawerBoardPostResetFWVersion,
                            PropertyTable.xcDrawerBoardFWVersion, PropertyTable.xcDrawerBoardHWVersion },
                            xcBotInfo);
                }
                // Auxiliary entries are checked inside the XC-slot branch here, so they are listed
                // only when slot 3 or 4 holds an XC.
                if (sessionInfo.isAvalon() && sessionInfo.isSubrackManager()) {
                    configForm.addEntries(winInfo.getThisSide(), new String[]{
                            PropertyTable.auxiliaryDrawerSerialNumber, PropertyTable.auxiliaryDrawerBoardPostResetFWVersion,
                            PropertyTable.auxiliaryDrawerBoardFWVersion, PropertyTable.auxiliaryDrawerBoardHWVersion },
                            agentInfo);
                }
            }
        }

        // Aptivia/Titanium specifics
        if (carrierSerialNumber != null) {
            // Per-side entries for Phosphorus, read from the agents at side 1, positions 3 and 4.
            AgentInfo leftDrawerGeneralInfo = null;
            AgentInfo rightDrawerGeneralInfo = null;

            leftDrawerGeneralInfo = agent.getFirstAgentInfo(1, 3, 0);

            // With a separation object, entries are grouped by what exists: ODU versions when a
            // modem exists, the modem serial, ODU/RFU serial and modem versions when the modem is
            // up, and the MUX serial and versions when the MUX is up.
            if(sessionInfo.getModemMuxSeparationObject(3) != null) {
                if (sessionInfo.getModemMuxSeparationObject(3).isModemExists()) {
                    // drawerVersionODU here holds the separate ODU software name that
                    // updateMibStrings set for separation.
                    configForm.addEntries(winInfo.getThisSide(), new String[]{
                            drawerVersionODU, drawerVersionODUPostResetVersion}, leftDrawerGeneralInfo);
                }
                if (sessionInfo.isModemUp(3)) {
                    configForm.addEntries(winInfo.getThisSide(), new String[]{
                            carrierSerialNumber, sideOduSerialNumber,
                            drawerVersionModemFile, drawerVersionModemScript,
                            drawerVersionModemFilePostResetVersion, drawerVersionModemScriptPostResetVersion}, leftDrawerGeneralInfo);
                }

                if (sessionInfo.isMuxUp(3)) {
                    configForm.addEntries(winInfo.getThisSide(), new String[]{
                            muxSerialNumber, drawerVersionMUX,
                            drawerVersionMUXPostResetVersion}, leftDrawerGeneralInfo);
                    // MUX part-number support adds the MUX, modem and ODU/RFU part numbers
                    // together.
                    if (sessionInfo.isSupportedMib(PropertyTable.muxPartNumber, leftDrawerGeneralInfo))
                        configForm.addEntries(winInfo.getThisSide(), new String[]{
                                PropertyTable.muxPartNumber, PropertyTable.modemPartNumber, PropertyTable.phosODURFUPartNumber}, leftDrawerGeneralInfo);
                }
            } else {
                // Without separation, the full drawer set of eleven names is listed only when the
                // drawer is up.
                if (sessionInfo.isDrawerUp(3)) {
                    configForm.addEntries(winInfo.getThisSide(), new String[]{
                            carrierSerialNumber, muxSerialNumber, sideOduSerialNumber,
                            drawerVersionMUX, drawerVersionODU,
                            drawerVersionModemFile, drawerVersionModemScript,
                            drawerVersionMUXPostResetVersion, drawerVersionODUPostResetVersion,
                            drawerVersionModemFilePostResetVersion, drawerVersionModemScriptPostResetVersion}, leftDrawerGeneralInfo);
                }
            }
            // The right side repeats the same rules for position 4.
            rightDrawerGeneralInfo = agent.getFirstAgentInfo(1, 4, 0);
            if(sessionInfo.getModemMuxSeparationObject(4) != null) {
                if(sessionInfo.getModemMuxSeparationObject(4).isModemExists()) {
                    configForm.addEntries(winInfo.getThisSide(), new String[]{
                            drawerVersionODU, drawerVersionODUPostResetVersion}, rightDrawerGeneralInfo);
                }
                if (sessionInfo.isModemUp(4)) {
                    configForm.addEntries(winInfo.getThisSide(), new String[]{
                            carrierSerialNumber, sideOduSerialNumber,
                            drawerVersionModemFile, drawerVersionModemScript,
                             drawerVersionModemFilePostResetVersion, drawerVersionModemScriptPostResetVersion}, rightDrawerGeneralInfo);
                }
                if (sessionInfo.isMuxUp(4)) {
                    configForm.addEntries(winInfo.getThisSide(), new String[]{
                            muxSerialNumber, drawerVersionMUX,
                            drawerVersionMUXPostResetVersion}, rightDrawerGeneralInfo);
                    if (sessionInfo.isSupportedMib(PropertyTable.muxPartNumber, rightDrawerGeneralInfo))
                        configForm.addEntries(winInfo.getThisSide(), new String[]{
                                PropertyTable.muxPartNumber, PropertyTable.modemPartNumber, PropertyTable.phosODURFUPartNumber}, rightDrawerGeneralInfo);
                }
            } else {
                if (sessionInfo.isDrawerUp(4)) {
                    configForm.addEntries(winInfo.getThisSide(), new String[]{
                            carrierSerialNumber, muxSerialNumber, sideOduSerialNumber,
                            drawerVersionMUX, drawerVersionODU,
                            drawerVersionModemFile, drawerVersionModemScript,
                            drawerVersionMUXPostResetVersion, drawerVersionODUPostResetVersion,
                             drawerVersionModemFilePostResetVersion, drawerVersionModemScriptPostResetVersion}, rightDrawerGeneralInfo);
                }
            }
        } else {
            // Other sessions list the ODU/RFU serial number unless line-to-line.
            if (!sessionInfo.isLine2Line()) {
                configForm.addEntries(winInfo.getThisSide(), new String[]{PropertyTable.ODURFUSerialNumber}, agentInfo);
            }
        }
        // FPGA entries use agents at this window's side rather than side 1. With a separation
        // object, a side contributes when a modem exists; without one, when its modem is up and
        // its agent supports the FPGA MIB. Example: no separation, left modem up but unsupported,
        // right modem up and supported gives only the right entry.
        if(sessionInfo.isPhosphorus()) {
            AgentInfo leftInfo;
            leftInfo = agent.getFirstAgentInfo(winInfo.getThisSide(), 3, 0);

            if(sessionInfo.getModemMuxSeparationObject(3) != null) {
                if(sessionInfo.getModemMuxSeparationObject(3).isModemExists())
                    configForm.addEntries(winInfo.getThisSide(), new String[] {drawerVersionRfuFpgaVersion}, leftInfo);
            } else {
                // This needs both the modem up and MIB support on this side's own agent, a
                // narrower test than in updateMibStrings, which keeps the name if either side
                // supports it.
                if (sessionInfo.isModemUp(3)) {
                    boolean fpgaSupport = sessionInfo.isSupportedMib(PropertyTable.DrawerVersionRfuFpgaVersion, leftInfo);
                    if (fpgaSupport)
                        configForm.addEntries(winInfo.getThisSide(), new String[]{drawerVersionRfuFpgaVersion}, leftInfo);

                }
            }
            AgentInfo rightInfo = agent.getFirstAgentInfo(winInfo.getThisSide(), 4, 0);

            if(sessionInfo.getModemMuxSeparationObject(4) != null) {
                if(sessionInfo.getModemMuxSeparationObject(4).isModemExists())
                    configForm.addEntries(winInfo.getThisSide(), new String[] {drawerVersionRfuFpgaVersion}, rightInfo);
            } else  {
                // The same two conditions, for position 4.
                if (sessionInfo.isModemUp(4)) {
                    boolean fpgaSupport = sessionInfo.isSupportedMib(PropertyTable.DrawerVersionRfuFpgaVersion, rightInfo);
                    if (fpgaSupport)
                        configForm.addEntries(winInfo.getThisSide(), new String[]{drawerVersionRfuFpgaVersion}, rightInfo);
                }
            }
        }
        // The window components are replaced by ones built on the snapshot form, the key and this
        // window.
        win = new WinComponents(winInfo.getSessionInfo(), key, configForm, this, 10);
    }
}
