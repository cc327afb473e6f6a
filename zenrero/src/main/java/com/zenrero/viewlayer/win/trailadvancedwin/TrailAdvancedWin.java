/*
 * Builds and refreshes a window that edits protection timing for one agent and, unless the agent's
 * name is "STM1 Trib LP", its J2 path trace strings as well. createConfigForm registers the needed
 * oids in configForm through addAllOid and then builds the WinComponents held in win. The
 * constructor, only when connected, lays out the panels with jbInit, applies security, loads
 * values and starts polling. clearWin points the same view objects at another agent: it
 * re-registers the oids, swaps each view's ids, retitles the window and reloads. The view fields,
 * configForm and win are shared by all of these steps.
 */
package com.zenrero.viewlayer.win.trailadvancedwin;

import com.welveza.agentdata.PropertyTable;
import com.welveza.general.SymbolicNames;
import com.welveza.log.CVL;
import com.welveza.nls.NLS;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.tools.LimitTextFieldView;
import com.zenrero.viewlayer.tools.SpinningJumpNumberView;
import com.zenrero.viewlayer.tools.SpinningNumberEnableView;
import com.zenrero.viewlayer.tools.SpinningNumberView;
import com.zenrero.viewlayer.win.Win;
import com.zenrero.viewlayer.win.WinComponents;
import com.zenrero.viewlayer.win.WinInfo;
import com.zenrero.viewlayer.win.mainwin.DRRSSystemFrame;
import com.klg.jclass.util.swing.JCGridLayout;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * This class implements the screen for Trail Advanced.
 *
 */

public class TrailAdvancedWin extends Win {
    private static final int MAX_CHARACTER = 15;
    /**
     * Bounds for the hold-off spinner; its unit label is milliseconds, so the range is 0 to 20000
     * ms, stepped by 100.
     */
    private static final Integer MIN_HOLD_SEC = new Integer(0);
    private static final Integer MAX_HOLD_SEC = new Integer(20000);
    /**
     * Guard-time bounds of 0 to 60, shown with a seconds label.
     */
    private static final Integer MIN_GUARD_SEC = new Integer(0);
    private static final Integer MAX_GUARD_SEC = new Integer(60);
    /**
     * Wait-to-restore bounds of 5 to 12, shown with a minutes label.
     */
    private static final Integer MIN_RESTORE_MIN = new Integer(5);
    private static final Integer MAX_RESTORE_MIN = new Integer(12);
    /**
     * The three spinners are created for every agent, so clearWin can always retarget them.
     */
    private SpinningJumpNumberView holdOffTimeSpinning = null;
    private SpinningNumberView oscillationGuardTimeSpinning = null;
    private SpinningNumberEnableView waitToRestoreTimeSpinning = null;
    /**
     * The J2 text fields are created only on the non-trib path of jbInit, so they stay null for an
     * "STM1 Trib LP" agent.
     */
    private LimitTextFieldView txJ2TextField = null;
    private LimitTextFieldView rxJ2ExpectedTextField = null;
    private RxTextFieldView receivedJ2TextField = null;


    /**
     * Entries registered for non-trib agents; the radio side is the unit's (general info).
     */
    private static final String[] allId = {PropertyTable.RXJ2Expected,
                                           PropertyTable.TXJ2,
                                           PropertyTable.trailHoldOffTime,
                                           PropertyTable.trailOscillationGuardTime,
                                           PropertyTable.trailProtectionRecovery,
                                           PropertyTable.trailSide,
                                           PropertyTable.trailProtection,
                                           PropertyTable.trailWaitToRestoreTime};

    /**
     * Constructor
     */
    public TrailAdvancedWin(WinInfo winInfo) {
        super(winInfo);

        SetHelpChapter(DRRSSystemFrame.TRAIL_CONFIG_TITLE);

        try {

            // When not connected, no components are built or polled, and the window stays empty.
            if (isConnect()) {
                jbInit();
                setSecurity(winInfo.getName());
                win.setComponentValue();
                win.startPoller();
            }

        } catch (Exception e) {
            // Any failure while building is logged and not rethrown, so the window object still
            // exists but may be partly built.
            CVL.error("Error initializing TrailAdvancedWin", e);
        }
    }

    /**
     * GUI initialization method.
     * @throws Exception
     */
    private void jbInit() throws Exception {

        JPanel mainPanel = createMainPanel();

        JPanel operationModePanel = null;

        mainPanel.setLayout(new BorderLayout());

        // The agent name picks the layout: the trib agent gets only the timing panel, bound to the
        // trib properties, while every other agent also gets the J2 panel and the trail
        // properties.
        if (!winInfo.getAgentInfo().getName().equals(
                "STM1 Trib LP")) {
            JPanel j2ConfigPanel = creatJ2ConfigPanel();

            operationModePanel = createOperationModePanel(
                    PropertyTable.trailHoldOffTime,
                    PropertyTable.trailOscillationGuardTime,
                    PropertyTable.trailWaitToRestoreTime,
                    PropertyTable.trailProtectionRecovery);
            mainPanel.add(j2ConfigPanel, BorderLayout.NORTH);
        }
        else {
            operationModePanel = createOperationModePanel(
                    PropertyTable.tribHoldOffTime,
                    PropertyTable.tribOscillationGuardTime,
                    PropertyTable.tribWaitToRestoreTime,
                    PropertyTable.tribProtectionRecovery);
        }
        mainPanel.add(operationModePanel, BorderLayout.CENTER);
        // Sizing happens after both panels are added, so the window fits whichever layout was
        // chosen.
        pack();
    }

    /**
     * This method creates the received and transmitted J2 elements
     */

    public JPanel creatJ2ConfigPanel() {
        JPanel p = new JPanel();

        // Three rows by two columns with 5-pixel gaps holds the three label and field pairs that
        // are added below.
        p.setLayout(new JCGridLayout(3,2,5,5));


        JLabel txJ2Label = new JLabel(PropertyTable.TXJ2);
        JLabel rxJ2ExpectedLabel = new JLabel(PropertyTable.RXJ2Expected);
        JLabel receivedJ2Label = new JLabel(PropertyTable.receivedJ2);

        // Both editable J2 fields accept at most 15 characters and are bound to the window's own
        // agent.
        txJ2TextField = new LimitTextFieldView(PropertyTable.TXJ2, win,
                              createOid(PropertyTable.TXJ2, winInfo.getAgentInfo()), 15, false);
        rxJ2ExpectedTextField = new LimitTextFieldView(PropertyTable.
                RXJ2Expected, win, createOid(PropertyTable.RXJ2Expected,
                                             winInfo.getAgentInfo()), 15,
                false);
        AgentInfo radioLPInfo = null;
        AgentInfo lineLPInfo = null;

        // The index is zero-based, taken from the agent's count; for example, a count of 3 gives
        // index 2.
        int index = winInfo.getAgentInfo().getCount() - 1;

        // By default the two received-J2 sources are looked up at the same index on this side,
        // with type codes 15 and 14.
        radioLPInfo = agent.getAgentInfo(winInfo.getThisSide(),
                                                 15, index);
        lineLPInfo = agent.getAgentInfo(winInfo.getThisSide(),
                                                 14, index);
        // In a line-to-line session, both sources use code 14, and the second is shifted by the
        // number of interface infos of codes 8 and 9 at this position; for example, index 2 with 4
        // interfaces reads entries 2 and 6.
        if (sessionInfo.isLine2Line()) {
            int numInterfaces = agent.getAllInterfaceInfo(winInfo.
                                          getThisSide(), winInfo.getPos(),
                                          new int[]{8, 9}).size();

            radioLPInfo = agent.getAgentInfo(
                                               winInfo.getThisSide(),
                                               14, index);
            lineLPInfo = agent.getAgentInfo(winInfo.getThisSide(),
                                                     14,
                                                     index +
                                                     numInterfaces);
        }
        // The received-J2 view is given both candidate oids together with the trail-side, general
        // radio-side and trail-protection oids, so it can decide which reading to show.
        receivedJ2TextField = new RxTextFieldView( PropertyTable.receivedJ2, win,
                createOid(PropertyTable.receivedJ2, radioLPInfo),
                createOid(PropertyTable.receivedJ2, lineLPInfo),
                createOid(PropertyTable.trailSide, winInfo.getAgentInfo() ),
                createGeneralOid(PropertyTable.radioSide),
                createOid(PropertyTable.trailProtection, winInfo.getAgentInfo() ));

        p.setBorder(createTitledBorder(CvText.LOW_PATH_J2));
        // The received value is display only; the user cannot edit it.
        receivedJ2TextField.setEnableView(false);
        p.add(receivedJ2Label);
        p.add(receivedJ2TextField, null);

        p.add(txJ2Label);
        p.add(txJ2TextField);

        p.add(rxJ2ExpectedLabel);
        p.add(rxJ2ExpectedTextField);

        receivedJ2TextField.setEnableView(false);

        // Registering the views lets the window load and write their values; only the received-J2
        // field is also handed to the poller, so it alone refreshes periodically.
        addView(txJ2TextField);
        addView(rxJ2ExpectedTextField);
        addView(receivedJ2TextField);
        putPollerComponent(receivedJ2TextField);
        return p;
    }

    /**
     * This method creates the trail advanced protection panel
     * @param holdTimeProp the property to use for hold off time
     */
    public JPanel createOperationModePanel(String holdTimeProp, String oscillationProp, String waitTimeProp, String protectionRecoveryProp) {

        // The caller passes the property names, so one panel serves both the trail and the trib
        // variants while keeping the same generic labels.
        JPanel p = new JPanel();

        // Three rows by three columns, where each row holds a label, a spinner and a unit label.
        p.setLayout(new GridLayout(3, 3, 10, 5));

        JLabel holdOffTimeLabel = new JLabel(PropertyTable.holdOffTime);
        JLabel oscillationGuardTimelabel = new JLabel(PropertyTable.
                oscillationGuardTime);
        JLabel waitToRestoreTimeLabel = new JLabel(PropertyTable.waitToRestoreTime);

        JLabel holdOffSecondsLabel = new JLabel(CvText.MILLISECONDS);
        JLabel oscillationSecondsLabel = new JLabel(CvText.SECONDS);
        JLabel restoreTimeMinutesLabel = new JLabel(SymbolicNames.MINUTES);

        // This spinner jumps in steps of 100 within 0 to 20000.
        holdOffTimeSpinning = new SpinningJumpNumberView( PropertyTable.holdOffTime, win,
                createOid(holdTimeProp, winInfo.getAgentInfo()), MIN_HOLD_SEC, MAX_HOLD_SEC,100L);

        oscillationGuardTimeSpinning = new SpinningNumberView(PropertyTable.
                oscillationGuardTime, win, createOid(oscillationProp,
                winInfo.getAgentInfo()),
                MIN_GUARD_SEC, MAX_GUARD_SEC);

        // The wait-to-restore spinner also receives the protection-recovery oid and the REVERTIVE
        // value alongside its own oid and bounds.
        waitToRestoreTimeSpinning = new SpinningNumberEnableView(PropertyTable.waitToRestoreTime,
                win,
                createOid(waitTimeProp, winInfo.getAgentInfo()),
                createOid(protectionRecoveryProp, winInfo.getAgentInfo()), SymbolicNames.REVERTIVE, MIN_RESTORE_MIN, MAX_RESTORE_MIN);

        p.add(holdOffTimeLabel);
        p.add(holdOffTimeSpinning);
        p.add(holdOffSecondsLabel);

        p.add(oscillationGuardTimelabel);
        p.add(oscillationGuardTimeSpinning);
        p.add(oscillationSecondsLabel);

        p.add(waitToRestoreTimeLabel);
        p.add(waitToRestoreTimeSpinning);
        p.add(restoreTimeMinutesLabel);

        //register the spinning views with the window
        addView(holdOffTimeSpinning);
        addView(oscillationGuardTimeSpinning);
        addView(waitToRestoreTimeSpinning);

        p.setBorder(createTitledBorder(CvText.OPERATION_MODE, 5, 5, 5, 5));
        return p;
    }



    /**
     * This method creates the config form.
     * @param key the object id and side.
     * @param winInfo the win data structure.
     */
    @Override
    public void createConfigForm(String key, WinInfo winInfo) {

        // The oids must be in configForm before WinComponents is built from it, which is why
        // addAllOid runs first.
        addAllOid(winInfo);

        win = new WinComponents(winInfo.getSessionInfo(), key, configForm, this);
    }

    /**
     * This method add all the object identifiers to configForm.
     * @param winInfo the win data structure.
     */
    private void addAllOid(WinInfo winInfo) {
        // Mirrors the branch in jbInit, so configForm holds exactly the properties that the views
        // created there will use.
        AgentInfo agentInfo = winInfo.getAgentInfo();

        if (!winInfo.getAgentInfo().getName().equals(
                "STM1 Trib LP")) {
            // set radioLPInfo LPid and lineLPInfo LPid

            int index = agentInfo.getCount() - 1;

            // The received-J2 source lookup repeats the one in creatJ2ConfigPanel and must stay in
            // step with it, or the view would read oids that were never registered.
            AgentInfo radioLPInfo = agent.getAgentInfo(winInfo.getThisSide(),
                    15, index);
            AgentInfo lineLPInfo = agent.getAgentInfo(winInfo.getThisSide(),
                    14, index);

            if (sessionInfo.isLine2Line()) {
                int numInterfaces = agent.getAllInterfaceInfo(winInfo.getThisSide(), winInfo.getPos(),
                        new int[]{8, 9}).size();

                radioLPInfo = agent.getAgentInfo(winInfo.getThisSide(),
                        14, index);
                lineLPInfo = agent.getAgentInfo(winInfo.getThisSide(),
                        14, index+numInterfaces);
            }

            // Both candidate received-J2 sources are registered, one for each lookup result.
            configForm.addEntry(winInfo.getThisSide(),
                                 PropertyTable.receivedJ2,
                                 radioLPInfo);
            configForm.addEntry(winInfo.getThisSide(),
                                 PropertyTable.receivedJ2,
                                 lineLPInfo);
            // The general radio-side entry is taken from the first agent info with code 0 on this
            // side, not from the trail's own agent.
            configForm.addEntries(winInfo.getThisSide(), allId, agentInfo);
            configForm.addEntry(winInfo.getThisSide(), PropertyTable.radioSide,
                                agent.getFirstAgentInfo(winInfo.getThisSide(), 0));
        }
        else {
            // The trib agent registers only its four timing properties; no J2 entries are added.
            configForm.addEntries(winInfo.getThisSide(), new String[] {
                                PropertyTable.tribHoldOffTime,
                                PropertyTable.tribOscillationGuardTime,
                                PropertyTable.tribWaitToRestoreTime,
                                PropertyTable.tribProtectionRecovery}, agentInfo);
        }
    }

    /**
     * This method is used to clear the current window, then create the window again.
     * @param agentInfo the agent
     * @param type the vc type (VC-12 or VC-3)
     */
    public void clearWin(AgentInfo agentInfo, int type) {

        // The new agent must be stored first, because addAllOid and every createOid call below
        // read it from winInfo.
        winInfo.setAgentInfo(agentInfo);

        // Polling is removed only when not iconified, which matches the condition under which it
        // is restarted at the end.
        if (!isIconified())
            win.removePoller(sessionInfo);

        // Old entries are dropped so the previous agent's oids are not fetched along with the new
        // ones.
        configForm.clearAllEntries();
        addAllOid(winInfo);

        // If the connection is gone, the window closes instead of showing stale values.
        if (!isConnect()) {
            winClosing();
            return;
        }

        // If fetching the newly registered values fails, the window also closes.
        if (!win.get()) {
            winClosing();
            return;
        }

        int index = winInfo.getAgentInfo().getCount() - 1;

        String advancedTitle = null;
        if (!winInfo.getAgentInfo().getName().equals(
                                "STM1 Trib LP")) {

            // The trail title uses the one-based number; for example, a count of 3 gives index 2
            // and the title value "3".
            advancedTitle = NLS.setValues(CvText.TRAIL_NUM, String.valueOf(index + 1));
            // The same source lookup as in addAllOid, so the ids swapped in here match the entries
            // that were just registered.
            AgentInfo radioLPInfo = agent.getAgentInfo(winInfo.getThisSide(),
                    15, index);
            AgentInfo lineLPInfo = agent.getAgentInfo(winInfo.getThisSide(),
                    14, index);

            if (sessionInfo.isLine2Line()) {
                int numInterfaces = agent.getAllInterfaceInfo(winInfo.getThisSide(), winInfo.getPos(),
                        new int[]{8, 9}).size();

                radioLPInfo = agent.getAgentInfo(winInfo.getThisSide(),
                        14, index);
                lineLPInfo = agent.getAgentInfo(winInfo.getThisSide(),
                        14, index + numInterfaces);
            }


            txJ2TextField.replaceId(createOid(PropertyTable.TXJ2,
                                              winInfo.getAgentInfo() ) );

            rxJ2ExpectedTextField.replaceId(createOid(PropertyTable.RXJ2Expected,
                                              winInfo.getAgentInfo() ));

            // Only four ids are swapped here; the general radio-side id given at construction is
            // kept, since it does not depend on the trail.
            receivedJ2TextField.replaceId(createOid(PropertyTable.receivedJ2, radioLPInfo),
                                          createOid(PropertyTable.receivedJ2, lineLPInfo),
                                          createOid(PropertyTable.trailSide, winInfo.getAgentInfo() ),
                                          createOid(PropertyTable.trailProtection, winInfo.getAgentInfo() ));

            // The spinners were built with the trail properties on this path, so they are rebound
            // to the new agent's trail properties.
            holdOffTimeSpinning.replaceId(createOid(PropertyTable.trailHoldOffTime,
                                                        winInfo.getAgentInfo() ) );


            oscillationGuardTimeSpinning.replaceId( createOid(PropertyTable.trailOscillationGuardTime,
                                                        winInfo.getAgentInfo() ) );

            waitToRestoreTimeSpinning.replaceId(createOid(PropertyTable.trailWaitToRestoreTime,
                                                          winInfo.getAgentInfo()),
                                                createOid(PropertyTable.trailProtectionRecovery,
                                                          winInfo.getAgentInfo()));

        }
        else {

            // A type of 1 gives a VC-12 title, and any other value gives VC-3; for example, type 1
            // with a count of 2 gives "VC-12 #2".
            if(type == 1)
                advancedTitle = "VC-12 #" + (index+1);
            else
                advancedTitle = "VC-3 #" + (index+1);

            // On the trib path the spinners are rebound to the trib properties, and the J2 fields
            // are left untouched.
            holdOffTimeSpinning.replaceId(createOid(PropertyTable.tribHoldOffTime,
                                                        winInfo.getAgentInfo() ) );


            oscillationGuardTimeSpinning.replaceId( createOid(PropertyTable.tribOscillationGuardTime,
                                                        winInfo.getAgentInfo() ) );

            waitToRestoreTimeSpinning.replaceId(createOid(PropertyTable.tribWaitToRestoreTime,
                                                          winInfo.getAgentInfo()),
                                                createOid(PropertyTable.tribProtectionRecovery,
                                                          winInfo.getAgentInfo()));
        }

        setWinTitle(advancedTitle);

        // The values are loaded after every id swap, so each view shows the new agent's data.
        win.setComponentValue();

        if (!isIconified())
            win.startPoller();
    }
}
