/*
 * Builds and runs a Swing window for configuring a device's EOW, wayside and user channels.
 * createConfigForm registers the MIB entries the window reads and assigns win. jbInit then reads
 * the protection type into currProtectionType and assembles the EOW, wayside and user-channel
 * panels from it and from probed MIB values and features. Each editable control is wrapped in a
 * view bound to an OID and registered with addView. The getters expose those views to other code.
 * handleEvent re-reads the protection type on certain actions and disposes the window when it no
 * longer matches the type the layout was built for.
 */
package com.zenrero.viewlayer.win.channelswin;

import com.welveza.agentdata.PropertyTable;
import com.welveza.general.SymbolicNames;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.DRRSEventObject;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.tools.JTextFieldView;
import com.zenrero.viewlayer.tools.RadioButtonView;
import com.zenrero.viewlayer.tools.SupportedFeatureView;
import com.zenrero.viewlayer.win.WinInfo;
import com.klg.jclass.util.swing.JCGridLayout;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * Relies on sessionInfo, config, agent, win, generalInfo, font, configForm and helpers such as
 * addView, createTitledBorder and createGeneralOid, none of which are declared in this class.
 */
public class SuppChannelNewWin extends SuppChannelWin {

    /** Holds the value of the current protection type is linear, ring or tunnel*/
    private int currProtectionType;

    /**
     * The view fields are filled only as their panels are built. Any view whose panel is skipped
     * stays null, and the getters below then return null.
     */
    private RadioButtonView radioButtonUC1Type, radioButtonUC2Type;
    private RadioButtonView radioButtonWSC1Type, radioButtonWSC2Type;
    private JCheckBoxUcEnableView cbUC1Enabled,cbUC2Enabled;
    private JCheckBoxWscEnableView chWsc1Enabled,chWsc2Enabled;

    private JCheckBoxSupportView ch1CbEow,ch2CbEow;

    protected static final int IDC_INDEX = 1;
    /**
     * Channel numbers select the OID index suffix: CHANNEL1 gives ".1.1" and CHANNEL2 gives
     * ".1.2".
     */
    protected static final int CHANNEL1 = 1;
    protected static final int CHANNEL2 = 2;
    /**
     * Route sides passed to getNumRoute; ROUTE_ALL yields the smaller of the left and right
     * maximums.
     */
    protected static final int ROUTE_LEFT = 1;
    protected static final int ROUTE_RIGHT = 2;
    protected static final int ROUTE_ALL = 3;

    /**
     * The poller is started on win right after the superclass constructor, so win must already be
     * assigned by the time super returns.
     */
    public SuppChannelNewWin(WinInfo winInfo) {
        super(winInfo);
        win.startPoller();
    }

    /**
     * Initialize the GUI of the window
     *
     * @throws Exception
     */
    protected void jbInit() throws Exception {

        // Read before any panel is built because createPhosPanelEOW, createPhosPanelWaySide and
        // createPhosPanelUserChannel all branch on this value.
        currProtectionType = sessionInfo.getClient().getProtectionType(sessionInfo, winInfo.getThisSide());

        JPanel p1 = new JPanel();
        p1.setLayout(new BorderLayout(0, 0));


        JPanel p2 = null;
        // EOW Panel
        boolean isRodeoBasic = false;
        // isRodeoBasic becomes true only for an isRodeo session whose "IDC Board Type" value
        // equals "V4". When it is true, both the EOW and user-channel panels are skipped, while
        // the wayside panel is still shown.
        if (sessionInfo.isRodeo()) {
            AgentInfo generalInfo = sessionInfo.getAgent().getFirstAgentInfo(1, 0);
            Object idcBoardType = sessionInfo.getSupportedMibVal("IDC Board Type" ,generalInfo);
            if (idcBoardType != null && idcBoardType.equals("V4"))
                isRodeoBasic = true;
        }

        // The EOW panel appears only when "Eow Existence" has a value whose string form equals
        // SymbolicNames.EXIST. A null or any other value leaves NORTH empty.
        if (!isRodeoBasic ) {
            String eowExistVal = null;
            Object eowExists = sessionInfo.getSupportedMibVal(
                    "Eow Existence",generalInfo);
            if (eowExists != null) {
                eowExistVal = eowExists.toString();
            }
            if ((eowExistVal != null) && (eowExistVal.equals(SymbolicNames.EXIST))) {
                p2 = createPhosPanelEOW();
                p1.add(p2, BorderLayout.NORTH);
            }
        }

        // WS Panel
        JPanel p3 = createPhosPanelWaySide();
        // The wayside panel is added unconditionally, so it is the one section every layout has.
        p1.add(p3, BorderLayout.CENTER);

        JPanel p4 = null;
        //UC panel
        if ((!isRodeoBasic) && (sessionInfo.getSupportedMibVal(PropertyTable.ucCfgEnable, new int[]{1,1}, true) != null)) {
            p4 = createPhosPanelUserChannel();
            // createPhosPanelUserChannel returns null when neither channel has routes, so the null
            // check keeps SOUTH empty instead of adding null.
            if (p4 != null) {
                p1.add(p4, BorderLayout.SOUTH);
            }
        }

        // All sections sit in p1 at the NORTH of the main panel, so extra window height goes below
        // them.
        JPanel mainPanel = createMainPanel();
        mainPanel.setLayout(new BorderLayout(0, 5));
        mainPanel.add(p1, BorderLayout.NORTH);


        // Subscribes to actions 58 and 72, which are two of the cases handled in handleEvent.
        sessionInfo.addEventListener(this, new int[]{58, 72});

        // Queues a notify event with action 62, keyed to this window's key.
        win.addNotifyEvents(new DRRSEventObject(null, win.getKey(), 62));

        // pack runs last so the window is sized to the panels chosen above.
        pack();
    }

    /**
     * Builds the EOW row in the order left, right, cascade. With a type outside 3, 6 and 7 and a
     * non-Avalon session, all three check boxes appear and the right one is labelled ENABLED
     * followed by RIGHT in parentheses. With type 3, 6 or 7 only a plain ENABLED right box
     * appears, plus cascade for a subrack manager.
     */
    private JPanel createPhosPanelEOW() {
        JPanel p = new JPanel();

        p.setBorder(createTitledBorder(CvText.EOW));
        JCheckBoxSupportView checkBoxCascade = null;

        String eowLabel = SymbolicNames.ENABLED;
        // Adds the side suffix only when a left box will also be shown, using the same type test
        // as the left box below.
        if ((currProtectionType != 3) &&
                (currProtectionType != 6) &&
                (currProtectionType != 7))
            eowLabel +=  " (" +SymbolicNames.RIGHT +")";

        // && binds tighter than ||, so this reads as (not Avalon and type not 3, 6 or 7) or
        // isSubrackManager. A subrack manager therefore gets the cascade box for every protection
        // type.
        if ((!sessionInfo.isAvalon()) && (currProtectionType != 3) &&
                (currProtectionType != 6) &&
                (currProtectionType != 7) || sessionInfo.isSubrackManager()) {
            p.setLayout(new JCGridLayout(1, 3, 5, 5));

            String oid = null;
            // A subrack manager binds cascade to auxiliaryDrawerOrderWireChaining; all other
            // sessions use "Eow Cascade".
            if (sessionInfo.isSubrackManager())
                oid = createGeneralOid(PropertyTable.auxiliaryDrawerOrderWireChaining);
            else
                oid = createGeneralOid("Eow Cascade");

            // The cascade box gets both the left and right support OIDs, while each side box below
            // gets only its own.
            checkBoxCascade = new JCheckBoxSupportView(PropertyTable.eowCascadeStatus,
                    win, oid, new String[]{ createGeneralOid("Eow Support Left"),
                    createGeneralOid("Eow Support Right")},
                    CvText.CASCADE_ENABLED,
                    SymbolicNames.ENABLE, SymbolicNames.DISABLE, null);
            addView(checkBoxCascade);

        } else {
            // Same grid as the other branch; the only difference is that no cascade box is
            // created, so checkBoxCascade stays null.
            p.setLayout(new JCGridLayout(1, 3, 5, 5));
        }

        // EOW Right
        ch1CbEow = new JCheckBoxSupportView(PropertyTable.EOW,
                win, createGeneralOid("Eow Right"),
                new String[]{ createGeneralOid("Eow Support Right") },
                eowLabel, SymbolicNames.ENABLE, SymbolicNames.DISABLE,
                "EOW only disable");

        // ch1CbEow is the right-side box and is always created, so getCbEOW(CHANNEL1) is non-null
        // whenever this panel was built.
        addView(ch1CbEow);

        // EOW Left
        ch2CbEow = null;
        // The property name "Eow Left " keeps its trailing space, and createConfigForm registers
        // it with the same spelling; both places must match exactly.
        if ((currProtectionType != 3) &&
                (currProtectionType != 6) &&
                (currProtectionType != 7)) {

            ch2CbEow = new JCheckBoxSupportView(PropertyTable.EOW,
                    win, createGeneralOid("Eow Left "),
                    new String[]{ createGeneralOid("Eow Support Left") },
                    SymbolicNames.ENABLED + " (" + SymbolicNames.LEFT + ")",
                    SymbolicNames.ENABLE, SymbolicNames.DISABLE,
                    "EOW only disable");
            addView(ch2CbEow);
        }

        // Null boxes are skipped, so the grid holds one to three components.
        if (ch2CbEow != null)
            p.add(ch2CbEow);

        p.add(ch1CbEow);

        if (checkBoxCascade != null)
            p.add(checkBoxCascade);

        return p;
    }


    /**
     * The title is plain WAYSIDE_CHANNEL when wscCfgType answers at {1,1}. Otherwise a non-null
     * connector value C gives C, a space, then WAYSIDE_CHANNEL, and a null connector gives the
     * plain title.
     */
    @Override
    protected JPanel createPhosPanelWaySide() {
        JPanel p = new JPanel();

        String connectorType = (String) sessionInfo.getSupportedMibVal(PropertyTable.phosWaySideConnector, generalInfo);

        String title = null;
        if (sessionInfo.getSupportedMibVal(PropertyTable.wscCfgType, new int[]{1,1}, true) != null) {
            title = CvText.WAYSIDE_CHANNEL;
        }
        else {
            title = (connectorType != null ? connectorType + " " : "") + CvText.WAYSIDE_CHANNEL;
        }

        p.setLayout(new GridLayout(1, 2, 0, 0));
        p.setBorder(createTitledBorder(title));
        // Channel 1 is always built first but placed by session kind: non-Avalon shows channel 1
        // then 2, Avalon shows 2 then 1.
        boolean ava = sessionInfo.isAvalon();
        JPanel pChannel1 = createWaySideChannelPannel(CHANNEL1);
        if (!ava)
            p.add(pChannel1);

        JPanel pChannel2 = null;

        // Channel 2 is built only when isWsChannel2Supported allows it; otherwise the 1x2 grid
        // holds a single panel.
        if (isWsChannel2Supported()) {
            pChannel2 = createWaySideChannelPannel(CHANNEL2);
            p.add(pChannel2);
        }
        if (ava)
            p.add(pChannel1);

        return p;
    }


    /**
     * Returns null when neither channel passes isUserChannelSupported. Otherwise it applies the
     * same Avalon ordering as the wayside panel, with channel 2 before channel 1.
     */
    protected JPanel createPhosPanelUserChannel() {
        JPanel p = null;

        JPanel pChannel1 = null;
        if (isUserChannelSupported(sessionInfo, currProtectionType, CHANNEL1))
            pChannel1 = createUserChannelPannel(CHANNEL1);

        JPanel pChannel2 = null;
        if (isUserChannelSupported(sessionInfo, currProtectionType, CHANNEL2))
            pChannel2 = createUserChannelPannel(CHANNEL2);

        if (pChannel1 != null || pChannel2 != null) {   // check if at least one of the channels supports UC
            p = new JPanel();
            p.setLayout(new JCGridLayout(1, 2, 0, 0));
            p.setBorder(createTitledBorder(CvText.UserChannel));
            boolean ava = sessionInfo.isAvalon();
            if (pChannel1 != null && !ava)
                p.add(pChannel1);

            if (pChannel2 != null)
                p.add(pChannel2);

            if (pChannel1 != null && ava)
                p.add(pChannel1);
        }
        return p;
    }


    /**
     * Static so it can be called without a window instance. For types 3, 6, 7 and 4 both channels
     * depend on the smaller of the two route maximums. For example, left 2 and right 1 give 1, so
     * channel 1 is true and channel 2 false, and 0 turns both off. For other types, channel 1
     * needs right routes and channel 2 needs left routes. Any other channelNum returns false.
     */
    public static boolean isUserChannelSupported(SessionInfo si, int currProtectionType, int channelNum) {
        if ((currProtectionType == 3) ||
                (currProtectionType == 6) ||
                (currProtectionType == 7) ||
                (currProtectionType == 4)) {
            int numRoute = getNumRoute(si, ROUTE_ALL);

            if (numRoute == 0)
                return false;
            else if (numRoute == 1 && channelNum == 2) {
                return false;
            }
            else
                return true;
        }

        // Linear protection
        if (channelNum == 1) {
            if (getNumRoute(si, ROUTE_RIGHT) > 0)
                return true;
            else
                return false;
        }
        else if (channelNum == 2) {
            if (getNumRoute(si, ROUTE_LEFT) > 0)
                return true;
            else
                return false;
        }
        else
            return false;
    }


    /**
     * Reads the left and right maximum route counts from the local general MIB. A missing value
     * counts as 0, and a non-Integer value makes the cast throw ClassCastException.
     */
    private static int getNumRoute(SessionInfo si, int routeSide) {

        Object maxLeft = si.getSupportedLocalGenMibVal(PropertyTable.ucStatLeftMaxRouteChannel);
        Object maxRight = si.getSupportedLocalGenMibVal(PropertyTable.ucStatRightMaxRouteChannel);
        int maxLeftVal = 0, maxRightVal = 0;

        if (maxLeft != null)
            maxLeftVal = (Integer) maxLeft;

        if (maxRight != null)
            maxRightVal = (Integer) maxRight;

        switch (routeSide) {
            case ROUTE_LEFT:
                return maxLeftVal;
            case ROUTE_RIGHT:
                return maxRightVal;
            default:
                return Math.min(maxLeftVal, maxRightVal);
        }
    }

    /**
     * Check if channel2 is supported.
     *
     * @return - true if  both channels are supported. Otherwise, false.
     */
    private boolean isWsChannel2Supported() {

        // Starts true and is cleared by type 3, 6 or 7 or by the "One Wayside Channel Only"
        // feature. The result decides both whether channel 2 is built and whether each channel
        // panel gets a titled border.
        boolean channel2Support = true;
        if ( (currProtectionType == 3) ||
                (currProtectionType == 6) ||
                (currProtectionType == 7))
            channel2Support = false;

        if (sessionInfo.isSupportedFeature("One Wayside Channel Only"))
            channel2Support = false;

        return channel2Support;
    }



    /**
     * Creates a Panel of parameters of one Way Side channel.
     *
     * @param channelNum - channel number
     * @return - a Jpanel of way-side channel
     */
    private JPanel createWaySideChannelPannel(int channelNum) {

        JPanel p;
        p = new JPanel(new JCGridLayout(2, 1, 0, 0));

        String title = null;
        String enableId = null;
        String routeId = null;
        String rateId = null;
        String rateSupportedId = null;
        String typeId = null;


        // Getting property base oid's
        routeId = config.getProperty(PropertyTable.wscCfgRouting).getBaseOid();
        // typeId is set only when wscCfgType answers at {1,1}. A null typeId skips the type
        // section and is passed as-is to the enable check box.
        enableId = config.getProperty("Aux WaySide Channel Enabled").getBaseOid();
        rateId = config.getProperty(PropertyTable.wscCfgBitRate).getBaseOid();
        rateSupportedId = config.getProperty("WaySide Channel Bit Rate Support").getBaseOid();
        if (sessionInfo.getSupportedMibVal(PropertyTable.wscCfgType, new int[]{1,1}, true) != null)
            typeId = config.getProperty(PropertyTable.wscCfgType).getBaseOid();

        // Gets the channel title and its associated base property oid's.
        boolean ava = sessionInfo.isAvalon();

        // Any channelNum other than CHANNEL1 is treated as channel 2. For example, channel 2 turns
        // a base rate OID B into B.1.2. Under Avalon the title stays null.
        if (channelNum == CHANNEL1) {
            if (!ava)
                title = CvText.CHANNEL1;
            enableId = enableId.concat(".1.1");
            routeId = routeId.concat(".1.1");
            rateId = rateId.concat(".1.1");
            rateSupportedId = rateSupportedId.concat(".1.1");
            if (typeId != null)
                typeId = typeId.concat(".1.1");
        }
        else {
            if (!ava)
                title = CvText.CHANNEL2;
            enableId = enableId.concat(".1.2");
            routeId = routeId.concat(".1.2");
            rateId = rateId.concat(".1.2");
            rateSupportedId = rateSupportedId.concat(".1.2");
            if (typeId != null)
                typeId = typeId.concat(".1.2");
        };

        // Creates title border only if channel2 is supported.
        if (isWsChannel2Supported())
            p.setBorder(createTitledBorder(title));

        /* Enabling section */

        JPanel eneblePanel;
        eneblePanel = new JPanel(new JCGridLayout(1, 1, 5, 5));
        // mpnm starts true and becomes false only when multiplePortsNetworkManagement is supported
        // and equals ENABLE. It then disables the enable check box of the channel being built.
        boolean mpnm = true;
        AgentInfo info =     agent.getFirstAgentInfo(1, 0);
        if (sessionInfo.isSupportedMib(PropertyTable.multiplePortsNetworkManagement, info)) {
            String mibVal = (String)  sessionInfo.getSupportedMibVal(PropertyTable.multiplePortsNetworkManagement, info);
            if (mibVal.equals(SymbolicNames.ENABLE)) {
                mpnm = false;
            }
        }
        // The view is stored in the channel's field so getCbWSCEnabled can return it later.
        if (channelNum == CHANNEL1) {
            chWsc1Enabled = new JCheckBoxWscEnableView(PropertyTable.waysideChannel,
                    win, enableId,
                    SymbolicNames.ENABLED, SymbolicNames.ENABLE,
                    SymbolicNames.DISABLE,"WSC only disable",typeId);
            addView(chWsc1Enabled);
            eneblePanel.add(chWsc1Enabled);
            chWsc1Enabled.setEnabled(mpnm);

        }
        else {
            chWsc2Enabled = new JCheckBoxWscEnableView(PropertyTable.waysideChannel,
                    win, enableId,
                    SymbolicNames.ENABLED, SymbolicNames.ENABLE,
                    SymbolicNames.DISABLE,"WSC only disable",typeId);
            addView(chWsc2Enabled );
            eneblePanel.add(chWsc2Enabled );
            chWsc2Enabled.setEnabled(mpnm);
        }

        p.add(eneblePanel);

        /* routing, type, rate section */

        JPanel pRouteTypeRate = new JPanel(new JCGridLayout(3, 1, 5, 0));

        /* Creates and adds route objects */

        JPanel panelRoute = null;
        // The feature chooses radio buttons for routing, while its absence gives a text field. In
        // both branches the route row exists only for types other than 3, 6 and 7. panelRoute is
        // set only in the text-field branch.
        if (sessionInfo.isSupportedFeature("Auxiliary Channel drawer routing Support")) {
            // Routing:

            JPanel pRoute = new JPanel(new JCGridLayout(1, 3, 5, 0));

            JPanel panelRb1Route = new JPanel(new JCGridLayout(1, 2, 0, 0));
            JPanel panelRb2Route = new JPanel(new JCGridLayout(1, 3, 0, 0));

            JRadioButton rb1Route = new JRadioButton();
            JRadioButton rb2Route = new JRadioButton();

            panelRb1Route.add(rb1Route);
            panelRb1Route.add(new JLabel(SymbolicNames.LEFT));

            panelRb2Route.add(rb2Route);
            panelRb2Route.add(new JLabel(SymbolicNames.RIGHT));
            // An empty panel fills the third cell of the right-hand button grid.
            panelRb2Route.add(new JPanel(new JCGridLayout(1, 1, 33, 0)));

            ButtonGroup gbRoute = new ButtonGroup();
            gbRoute.add(rb1Route);
            gbRoute.add(rb2Route);

            rb1Route.setFont(font);
            rb2Route.setFont(font);

            // No routing mode for cross-connection mode
            if ((currProtectionType != 3) &&
                    (currProtectionType != 6) &&
                    (currProtectionType != 7)) {
                pRoute.add(new JLabel(CvText.ROUTE_TO_RADIO));
                pRoute.add(panelRb1Route);
                pRoute.add(panelRb2Route);

                // Each button is paired with the value it stands for on routeId, LEFT or RIGHT.
                RadioButtonView radioButtonRoute = new RadioButtonView(PropertyTable.waysideChannel,win,routeId,
                        new Object[][]{{rb1Route, SymbolicNames.LEFT},
                                {rb2Route, SymbolicNames.RIGHT}
                        });
                addView(radioButtonRoute);
                pRouteTypeRate.add(pRoute);

            }

        } else {
            // No routing mode for cross-connection mode
            if ((currProtectionType != 3) &&
                    (currProtectionType != 6) &&
                    (currProtectionType != 7)) {
                panelRoute = new JPanel(new JCGridLayout(2, 2, 5, 5));

                JTextFieldView routeField = new JTextFieldView(PropertyTable.waysideChannel,win,routeId,false);
                routeField.setColumns(10);
                addView(routeField );

                panelRoute.add(new JLabel(CvText.ROUTE_TO_RADIO));
                panelRoute.add(routeField );
                pRouteTypeRate.add(panelRoute);
            }
        }

        /* Pannel for type */
        if (typeId != null) {
            JPanel pType = null;

            String connectorType = (String) sessionInfo.getSupportedMibVal(PropertyTable.phosWaySideConnector, generalInfo);

            JPanel pTitle = new JPanel(new JCGridLayout(1, 1, 0, 5));
            JPanel pButtons = new JPanel(new JCGridLayout(3, 1, 0, 0));


            // All three type buttons are grouped and mapped in every case, even when only some of
            // them are added to the panel.
            JRadioButton rb1Type = new JRadioButton("E1");
            JRadioButton rb2Type = new JRadioButton("T1");
            JRadioButton rb3Type = new JRadioButton(SymbolicNames.FAST_ETHERNET);

            ButtonGroup gbType = new ButtonGroup();
            gbType.add(rb1Type);
            gbType.add(rb2Type);
            gbType.add(rb3Type);

            rb1Type.setFont(font);
            rb2Type.setFont(font);
            rb3Type.setFont(font);
            JLabel typeLabel = null;

            if (sessionInfo.isRodeo()) {

                // A Rodeo session with an E1 or T1 connector shows only the E1 and T1 buttons.
                // Fast Ethernet stays grouped and mapped but is not displayed.
                if (connectorType.contains("E1") || connectorType.contains("T1")) {

                    pType = new JPanel(new JCGridLayout(2, 1, 5, 0));
                    typeLabel = new JLabel(PropertyTable.wscCfgType);
                    pTitle.add(typeLabel);

                    pButtons.add(rb1Type);
                    pButtons.add(rb2Type);

                    pType.add(pTitle);
                    pType.add(pButtons);
                    Object[][] rb = null;

                    rb = new Object[][]{{rb1Type, "E1"},
                            {rb2Type, "T1"},
                            {rb3Type, SymbolicNames.FAST_ETHERNET}
                    };

                    if (channelNum == 1) {
                        radioButtonWSC1Type = new RadioButtonView(PropertyTable.waysideChannel, win, typeId, rb);
                        addView(radioButtonWSC1Type);
                    }
                    else {
                        radioButtonWSC2Type = new RadioButtonView(PropertyTable.waysideChannel, win, typeId, rb);
                        addView(radioButtonWSC2Type);
                    }
                }
                else {
                    // Other Rodeo connectors get a fixed, read-only FAST_ETHERNET field and no
                    // RadioButtonView, so getRadioButtonWSCTypeView returns null for that channel.
                    typeLabel = new JLabel(CvText.CHANNEL_TYPE);
                    JTextField typeField = new JTextField(SymbolicNames.FAST_ETHERNET);
                    typeField.setEditable(false);
                    typeField.setColumns(10);

                    // When the text-field route row exists, the type label and field fill the two
                    // spare cells of its 2x2 grid and pType stays null. Otherwise they get their
                    // own row.
                    if (panelRoute != null) {
                        panelRoute.add(typeLabel);
                        panelRoute.add(typeField);
                    }
                    else {
                        pType = new JPanel(new JCGridLayout(1, 2, 5, 0));
                        pType.add(typeLabel);
                        pType.add(typeField);
                    }
                }
            }
            else {
                pType = new JPanel(new JCGridLayout(2, 1, 5, 0));
                typeLabel = new JLabel(PropertyTable.wscCfgType);
                pTitle.add(typeLabel);
                // A non-Rodeo connector naming neither E1 nor T1 shows both buttons. One naming
                // only E1 shows just E1, and Fast Ethernet is always shown. For example, a
                // connector containing "E1" alone yields E1 and Fast Ethernet.
                if (!connectorType.contains("E1") && !connectorType.contains("T1")) {
                    pButtons.add(rb1Type);
                    pButtons.add(rb2Type);
                }
                else {
                    if (connectorType.contains("E1"))
                        pButtons.add(rb1Type);
                    if (connectorType.contains("T1"))
                        pButtons.add(rb2Type);
                }
                pButtons.add(rb3Type);

                pType.add(pTitle);
                pType.add(pButtons);
                Object[][] rb = null;

                rb = new Object[][]{{rb1Type, "E1"},
                        {rb2Type, "T1"},
                        {rb3Type, SymbolicNames.FAST_ETHERNET}
                };

                if (channelNum == 1) {
                    radioButtonWSC1Type = new RadioButtonView(PropertyTable.waysideChannel, win, typeId, rb);
                    addView(radioButtonWSC1Type);
                }
                else {
                    radioButtonWSC2Type = new RadioButtonView(PropertyTable.waysideChannel, win, typeId, rb);
                    addView(radioButtonWSC2Type);
                }

            }

            // pType is null only when the type row was merged into panelRoute.
            if (pType != null)
                pRouteTypeRate.add(pType);
        }

        /* Pannel for rate */
        JPanel pRate = new JPanel(new JCGridLayout(1, 3, 5, 0));
        JRadioButton rb1Rate = new JRadioButton(SymbolicNames.LOW);
        JRadioButton rb2Rate = new JRadioButton(SymbolicNames.HIGH);

        ButtonGroup gbRate = new ButtonGroup();
        gbRate.add(rb1Rate);
        gbRate.add(rb2Rate);

        rb1Rate.setFont(font);
        rb2Rate.setFont(font);
        JLabel bitRateLabel = new JLabel(CvText.BANDWIDTH);
        pRate.add(bitRateLabel);

        pRate.add(rb1Rate);
        pRate.add(rb2Rate);

        // Rate buttons map to LOW and HIGH on rateId.
        RadioButtonView radioButtonRate = new RadioButtonView(PropertyTable.waysideChannel,win,rateId,
                new Object[][]{{rb1Rate, SymbolicNames.LOW},
                        {rb2Rate, SymbolicNames.HIGH}
                });
        addView(radioButtonRate);

        // The rate label and both rate buttons are handed to a SupportedFeatureView keyed on
        // rateSupportedId for this channel.
        SupportedFeatureView supportedView = new SupportedFeatureView(rateId,win,rateSupportedId,
                this, new JComponent[]{bitRateLabel, rb1Rate, rb2Rate});

        // The same view is passed to putComponent, addView and putPollerComponent.
        putComponent(supportedView,true,false);
        addView(supportedView);

        putPollerComponent(supportedView);

        pRouteTypeRate.add(pRate);
        p.add(pRouteTypeRate);

        return p;
    }

    /**
     * Creates a Panel of parameters of one User channel.
     *
     * @param channelNum - channel number
     * @return - a Jpanel of user channel
     */
    private JPanel createUserChannelPannel(int channelNum) {

        JPanel p = new JPanel(new JCGridLayout(2, 1, 0, 0));

        String title = null;
        String enableId = null;
        String routeId = null;
        String typeId = null;

        /* Getting property base oid's */
        enableId = config.getProperty(PropertyTable.ucCfgEnable).getBaseOid();
        routeId = config.getProperty(PropertyTable.ucCfgRouting).getBaseOid();
        typeId = config.getProperty(PropertyTable.ucCfgType).getBaseOid();

         /* Gets the channel title and its associated base property oid's. */

        boolean ava = sessionInfo.isAvalon();

        if (channelNum == CHANNEL1) {
            if (!ava)
                title = CvText.CHANNEL1;
            enableId = enableId.concat(".1.1");
            routeId = routeId.concat(".1.1");
            typeId = typeId.concat(".1.1");
        }
        else {
            if (!ava)
                title = CvText.CHANNEL2;
            enableId = enableId.concat(".1.2");
            routeId = routeId.concat(".1.2");
            typeId = typeId.concat(".1.2");
        };

        // Creates title border only if channel2 is supported.
        if (isUserChannelSupported(sessionInfo, currProtectionType, CHANNEL2))
            p.setBorder(createTitledBorder(title));

        /* Enabling section */

        JPanel eneblePanel = new JPanel(new JCGridLayout(1, 1, 5, 5));
        // The view is stored per channel for getCbUCEnabled.
        if (channelNum == CHANNEL1) {
            cbUC1Enabled = new JCheckBoxUcEnableView(PropertyTable.UserChannel,
                    win, enableId,
                    SymbolicNames.ENABLED, SymbolicNames.ENABLE,
                    SymbolicNames.DISABLE,"UC only disable");
            addView(cbUC1Enabled);
            eneblePanel.add(cbUC1Enabled);

        }
        else {
            cbUC2Enabled = new JCheckBoxUcEnableView(PropertyTable.UserChannel,
                    win, enableId,
                    SymbolicNames.ENABLED, SymbolicNames.ENABLE,
                    SymbolicNames.DISABLE,"UC only disable");
            addView(cbUC2Enabled);
            eneblePanel.add(cbUC2Enabled);
        }

        p.add(eneblePanel);

        /* routing, type section */

        JPanel pRouteType = new JPanel(new JCGridLayout(2, 1, 0, 5));

        /* Creates and adds routing  objects */
        // No routing  for cross-connection mode
        if ((currProtectionType != 3) &&
                (currProtectionType != 6) &&
                (currProtectionType != 7)) {
            // The route text field is the only routing control for user channels. Unlike the
            // wayside builder, no feature switches it to radio buttons.
            JPanel panelRoute = new JPanel(new JCGridLayout(1, 2, 5, 5));
            JTextFieldView routeField = new JTextFieldView(PropertyTable.UserChannel, win, routeId,false);
            routeField.setColumns(8);
            addView(routeField );

            panelRoute.add(new JLabel(CvText.ROUTE_TO_RADIO));
            panelRoute.add(routeField );
            pRouteType.add(panelRoute);
        }
        /* Pannel for type */

        JPanel pType = new JPanel(new JCGridLayout(2, 1, 5, 0));
        JPanel pTitle = new JPanel(new JCGridLayout(1, 1, 0, 5));
        // Five rows are reserved even when the Ethernet button is absent, so the four-button
        // layout keeps the same height.
        JPanel pButtons = new JPanel(new JCGridLayout(5, 1, 0, 0));

        JRadioButton rb1Type = new JRadioButton(SymbolicNames.V11_ASYN);
        JRadioButton rb2Type = new JRadioButton(SymbolicNames.V11_SYN_CO_DIRECTIONAL);
        JRadioButton rb3Type = new JRadioButton(SymbolicNames.V11_SYN_CONTRA_DIRECTIONAL);
        JRadioButton rb4Type = new JRadioButton(SymbolicNames.RS232_ASYN);
        JRadioButton rb5Type = null;

        ButtonGroup gbType = new ButtonGroup();
        gbType.add(rb1Type);
        gbType.add(rb2Type);
        gbType.add(rb3Type);
        gbType.add(rb4Type);

        // The Ethernet option exists only with the "User Channel Ethernet support" feature. The
        // mapping array below must stay in step with it, with four or five pairs.
        if (sessionInfo.isSupportedFeature("User Channel Ethernet support")) {
            rb5Type = new JRadioButton(SymbolicNames.ETHERNET);
            gbType.add(rb5Type);
            rb5Type.setFont(font);
        }

        rb1Type.setFont(font);
        rb2Type.setFont(font);
        rb3Type.setFont(font);
        rb4Type.setFont(font);

        JLabel typeLabel = new JLabel(PropertyTable.ucCfgType);
        pTitle.add(typeLabel);

        pButtons.add(rb1Type);
        pButtons.add(rb2Type);
        pButtons.add(rb3Type);
        pButtons.add(rb4Type);
        if (rb5Type != null)
            pButtons.add(rb5Type);

        pType.add(pTitle);
        pType.add(pButtons);

        Object[][] rb = null;
        if (rb5Type != null) {
            rb = new Object[][]{{rb1Type, SymbolicNames.V11_ASYN},
                    {rb2Type, SymbolicNames.V11_SYN_CO_DIRECTIONAL},
                    {rb3Type, SymbolicNames.V11_SYN_CONTRA_DIRECTIONAL},
                    {rb4Type, SymbolicNames.RS232_ASYN},
                    {rb5Type, SymbolicNames.ETHERNET}
            };
        }
        else {
            rb = new Object[][]{{rb1Type, SymbolicNames.V11_ASYN},
                    {rb2Type, SymbolicNames.V11_SYN_CO_DIRECTIONAL},
                    {rb3Type, SymbolicNames.V11_SYN_CONTRA_DIRECTIONAL},
                    {rb4Type, SymbolicNames.RS232_ASYN}};
        }


        if (channelNum == CHANNEL1 ){
            radioButtonUC1Type = new RadioButtonView(PropertyTable.UserChannel, win,
                    typeId, rb);
            addView(radioButtonUC1Type);
        }
        else {
            radioButtonUC2Type = new RadioButtonView(PropertyTable.UserChannel, win,
                    typeId, rb);
            addView(radioButtonUC2Type );
        }

        //disable Sync Modes on UC#2
        if ((channelNum == CHANNEL2) && (! sessionInfo.isSupportedFeature("Allow Sync mode in UC#2"))) {
            rb2Type.setEnabled(false);
            rb3Type.setEnabled(false);
        }

        pRouteType.add(pType);
        p.add(pRouteType);

        return p;
    }


    /**
     * Creates the form which consists of the mibs list to configure.
     */
    public void createConfigForm(String key, WinInfo winInfo) {

        AgentInfo info = agent.getFirstAgentInfo(winInfo.getThisSide(), winInfo.getPos(), 0);
        configForm.addEntries(winInfo.getThisSide(), new String[]{PropertyTable.ProtectCfgType}, info);
        configForm.addEntries(winInfo.getThisSide(), new String[]{"Eow Support Left", "Eow Support Right",
                "Eow Left ", "Eow Right"}, info);

        if  (sessionInfo.isAvalon())
            configForm.addEntries(winInfo.getThisSide(), new String[]{PropertyTable.auxiliaryDrawerOrderWireChaining}, info);
        else
            configForm.addEntries(winInfo.getThisSide(), new String[]{"Eow Cascade"}, info);

        configForm.addEntry(winInfo.getSessionInfo().getAgentIP(),PropertyTable.wscCfgRouting,new int[]{1,1});
        configForm.addEntry(winInfo.getSessionInfo().getAgentIP(),PropertyTable.wscCfgRouting,new int[]{1,2});
        configForm.addEntry(winInfo.getSessionInfo().getAgentIP(),"Aux WaySide Channel Enabled",new int[]{1,1});
        configForm.addEntry(winInfo.getSessionInfo().getAgentIP(),"Aux WaySide Channel Enabled",new int[]{1,2});
        configForm.addEntry(winInfo.getSessionInfo().getAgentIP(),PropertyTable.wscCfgBitRate,new int[]{1,1});
        configForm.addEntry(winInfo.getSessionInfo().getAgentIP(),PropertyTable.wscCfgBitRate,new int[]{1,2});
        configForm.addEntry(winInfo.getSessionInfo().getAgentIP(),"WaySide Channel Bit Rate Support",new int[]{1,1});
        configForm.addEntry(winInfo.getSessionInfo().getAgentIP(),"WaySide Channel Bit Rate Support",new int[]{1,2});
        if (sessionInfo.getSupportedMibVal(PropertyTable.wscCfgType, new int[]{1,1}, true) != null){
            configForm.addEntry(winInfo.getSessionInfo().getAgentIP(),PropertyTable.wscCfgType,new int[]{1,1});
            configForm.addEntry(winInfo.getSessionInfo().getAgentIP(),PropertyTable.wscCfgType,new int[]{1,2});
        }

        if (sessionInfo.getSupportedMibVal(PropertyTable.ucCfgEnable, new int[]{1,1}, true) != null){
            configForm.addEntry(winInfo.getSessionInfo().getAgentIP(),PropertyTable.ucCfgRouting,new int[]{1,1});
            configForm.addEntry(winInfo.getSessionInfo().getAgentIP(),PropertyTable.ucCfgRouting,new int[]{1,2});
            configForm.addEntry(winInfo.getSessionInfo().getAgentIP(),PropertyTable.ucCfgEnable,new int[]{1,1});
            configForm.addEntry(winInfo.getSessionInfo().getAgentIP(),PropertyTable.ucCfgEnable,new int[]{1,2});
            configForm.addEntry(winInfo.getSessionInfo().getAgentIP(),PropertyTable.ucCfgType,new int[]{1,1});
            configForm.addEntry(winInfo.getSessionInfo().getAgentIP(),PropertyTable.ucCfgType,new int[]{1,2});
        }
        // win is assigned here, after all entries are added, from the same configForm, and the
        // constructor later calls win.startPoller().
        win = new ChannelsWinComponents(winInfo.getSessionInfo(), key, configForm, this);

    }

    /**
     * Each getter returns null for a channel number other than 1 or 2, and also when that view was
     * never built for the current layout.
     */
    public RadioButtonView getRadioButtonUCTypeView(int channelNum) {
        if (channelNum == CHANNEL1)
            return radioButtonUC1Type;
        else if (channelNum == CHANNEL2) {
            return radioButtonUC2Type;
        }
        return null;
    }

    public RadioButtonView getRadioButtonWSCTypeView(int channelNum) {
        if (channelNum == CHANNEL1)
            return radioButtonWSC1Type;
        else if (channelNum == CHANNEL2) {
            return radioButtonWSC2Type;
        }
        return null;
    }

    public JCheckBoxWscEnableView getCbWSCEnabled(int channelNum) {
        if (channelNum == CHANNEL1)
            return chWsc1Enabled;
        else if (channelNum == CHANNEL2) {
            return chWsc2Enabled;
        }
        return null;
    }

    public JCheckBoxUcEnableView getCbUCEnabled(int channelNum) {
        if (channelNum == CHANNEL1)
            return cbUC1Enabled;
        else if (channelNum == CHANNEL2) {
            return cbUC2Enabled;
        }
        return null;
    }

    /**
     * CHANNEL1 is the right-side EOW box and CHANNEL2 the left-side one, which is null under types
     * 3, 6 and 7.
     */
    public JCheckBoxSupportView getCbEOW(int channelNum) {
        if (channelNum == CHANNEL1)
            return ch1CbEow;
        else if (channelNum == CHANNEL2) {
            return ch2CbEow;
        }
        return null;
    }


    /**
     * The superclass handles the event first. The protection type is then re-read and compared
     * with currProtectionType, which still holds the type the layout was built for.
     */
    public void handleEvent(DRRSEventObject event) {
        super.handleEvent(event);

        int type = event.getAction();
        int pType = sessionInfo.getClient().getProtectionType(sessionInfo, winInfo.getThisSide());

        switch (type) {
            case 34:
            case 74:
                // For actions 34 and 74 the window is disposed when the old or new type is 3, 6 or
                // 7 and the two differ. For example, 1 to 3 or 3 to 6 disposes, while 1 to 2 keeps
                // the window.
                if ( (pType == 3) ||
                        (pType == 6) ||
                        (pType == 7)) {

                    if (currProtectionType != pType) {
                        disposeWin();
                    }
                }
                else if ((currProtectionType == 3) ||
                        (currProtectionType == 6) ||
                        (currProtectionType == 7)) {

                    if (currProtectionType != pType) {
                        disposeWin();
                    }
                }
                break;

            case 58:
                // For action 58 the window is disposed when the new type is outside 3, 6 and 7 and
                // equal to currProtectionType.
                if ((pType != 3)          &&
                        (pType != 6) &&
                        (pType != 7)        ) {

                    if (currProtectionType == pType) {
                        disposeWin();
                    }
                }
                break;

            case 72:
                // Action 72 is handled only for Avalon sessions and only when its source equals
                // this session's agent IP. There any type change disposes the window. Other
                // actions reach only the superclass.
                if (! sessionInfo.isAvalon())
                    break;

                if (event.getSource().equals(sessionInfo.getAgentIP())) {
                    if (pType != currProtectionType)
                        disposeWin();
                }
                break;
        }  // switch
    }
}
