/*
 * Builds the high-path J1 configuration window: J1 operation, Rx, Tx and expected J1 fields for
 * West and East, and the mismatch responses, plus the protocol type panel when the protocol MIB is
 * supported. createConfigForm registers form entries for the same agent infos the panel builds its
 * OIDs from, and creates win. The constructor then builds the panels, applies security, loads
 * values, starts polling and listens for events 1 and 36, both of which trigger a refresh in
 * handleEvent. Without a connection none of this runs.
 */
package com.zenrero.viewlayer.win.transwin;

import com.welveza.agentdata.PropertyTable;
import com.welveza.general.SymbolicNames;
import com.welveza.gui.UIUtil;
import com.welveza.log.CVL;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.DRRSEventObject;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.tools.JCheckBoxView;
import com.zenrero.viewlayer.tools.View;
import com.zenrero.viewlayer.win.GeneralConfigWin;
import com.zenrero.viewlayer.win.WinComponents;
import com.zenrero.viewlayer.win.WinInfo;
import com.zenrero.viewlayer.win.trailwin.RxOneSideTextFieldView;
import com.klg.jclass.util.swing.JCGridLayout;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class AdmTransConfigWin extends GeneralConfigWin {

    public AdmTransConfigWin(WinInfo winInfo) {
        super(winInfo);
        setWinLocation(2);
        // win, created in createConfigForm, must exist before this block; values are loaded before
        // the poller starts and the event listener is added last.
        try {
            if (isConnect()) {
                jbInit();
                setSecurity(winInfo.getName());
                win.setComponentValue();
                win.startPoller();
                sessionInfo.addEventListener(this,
                        new int[] { 1,
                        36 });
            }
        } catch (Exception e) {
            CVL.error("Error initializing AdmTransConfigWin", e);
        }
    }

    private void jbInit() throws Exception {
        GridBagLayout gridBag = new GridBagLayout();
        GridBagConstraints constraints = new GridBagConstraints();

        JPanel mainPanel = createMainPanel();

        mainPanel.setLayout(gridBag);

        JPanel j1OperationPanel = createJ1OperationPanel();
        UIUtil.buildConstraints(gridBag, j1OperationPanel, constraints, 0, 0, 1,
                3, 50, 50, 0, 0, GridBagConstraints.BOTH,
                GridBagConstraints.CENTER);
        mainPanel.add(j1OperationPanel);

        // Unlike the access window, the protocol panel here depends only on MIB support, not on
        // the side.
        if (sessionInfo.isSupportedProtocolMib()) {
            JPanel protocolTypePanel = createPanelProtocolType();
            UIUtil.buildConstraints(gridBag, protocolTypePanel, constraints, 0, 4, 1,
                    1, 50, 50, 0, 0, GridBagConstraints.BOTH,
                    GridBagConstraints.CENTER);
            mainPanel.add(protocolTypePanel);
        }
        pack();
        // Registers a notification of action 36 for this window's name with win, the same action
        // handleEvent refreshes on.
        win.addNotifyEvents(
                new DRRSEventObject(null, getName(), 36));
    }

    public JPanel createJ1OperationPanel() {

        // Agent infos for this side by type: 0 general, 12 radio high path, 11 line high path.
        // These lookups must match createConfigForm, since the OIDs built here need entries
        // registered there.
        AgentInfo generalInfo = agent.getFirstAgentInfo(
        		winInfo.getThisSide(), 0);

        AgentInfo radioHPInfo = agent.getFirstAgentInfo(
                winInfo.getThisSide(), 12);

        AgentInfo lineHPInfo = agent.getFirstAgentInfo(
                winInfo.getThisSide(), 11);

        // In line-to-line mode both high-path infos come from the type-11 interfaces at this
        // window's position, the first used as radio and the second as line, so that list needs at
        // least two entries.
        if(sessionInfo.isLine2Line()){
            Vector v = agent.getAllInterfaceInfo(
                winInfo.getThisSide(), winInfo.getPos(), 11);
            radioHPInfo = (AgentInfo)v.get(0);
            lineHPInfo = (AgentInfo)v.get(1);
        }

        GridBagLayout gridBag = new GridBagLayout();
        GridBagConstraints constraints = new GridBagConstraints();

        JPanel p = new JPanel(gridBag);

        JPanel rxPanel = new JPanel(new JCGridLayout(2, 1, 5, 5));
        JPanel txPanel = new JPanel(new JCGridLayout(2, 1, 5, 5));
        JPanel expPanel = new JPanel(new JCGridLayout(2, 1, 5, 5));
        JCheckBoxView j1Operation = new JCheckBoxView(PropertyTable.OperationJ1,
                win, createOid(PropertyTable.OperationJ1, radioHPInfo),
                PropertyTable.OperationJ1, SymbolicNames.ACTIVE, SymbolicNames.PASSTHROUGH);


        // Each Rx, Tx and Exp field gets its property's radio and line OIDs plus the radioSide
        // OID, one field each for West and East; the boolean is false for the Rx pair and true for
        // Tx and Exp.
        RxOneSideTextFieldView rxJ1WestTextField = new RxOneSideTextFieldView(PropertyTable.RxJ1, win,
                createOid(PropertyTable.RxJ1, radioHPInfo), createOid(PropertyTable.RxJ1, lineHPInfo),
                createOid(PropertyTable.radioSide ,generalInfo), SymbolicNames.WEST, false, sessionInfo);
        RxOneSideTextFieldView rxJ1EastTextField = new RxOneSideTextFieldView(PropertyTable.RxJ1, win,
                createOid(PropertyTable.RxJ1, radioHPInfo), createOid(PropertyTable.RxJ1, lineHPInfo),
                createOid(PropertyTable.radioSide ,generalInfo), SymbolicNames.EAST, false, sessionInfo);

        RxOneSideTextFieldView txJ1WestTextField = new RxOneSideTextFieldView(PropertyTable.TxJ1, win,
                createOid(PropertyTable.TxJ1, radioHPInfo), createOid(PropertyTable.TxJ1, lineHPInfo),
                createOid(PropertyTable.radioSide ,generalInfo), SymbolicNames.WEST,true, sessionInfo);
        RxOneSideTextFieldView txJ1EastTextField = new RxOneSideTextFieldView(PropertyTable.TxJ1, win,
                createOid(PropertyTable.TxJ1, radioHPInfo), createOid(PropertyTable.TxJ1, lineHPInfo),
                createOid(PropertyTable.radioSide ,generalInfo), SymbolicNames.EAST,true, sessionInfo);

        RxOneSideTextFieldView expJ1WestTextField = new RxOneSideTextFieldView(PropertyTable.ExpJ1, win,
                createOid(PropertyTable.ExpJ1, radioHPInfo), createOid(PropertyTable.ExpJ1, lineHPInfo),
                createOid(PropertyTable.radioSide ,generalInfo), SymbolicNames.WEST,true, sessionInfo);
        RxOneSideTextFieldView expJ1EastTextField = new RxOneSideTextFieldView(PropertyTable.ExpJ1, win,
                createOid(PropertyTable.ExpJ1, radioHPInfo), createOid(PropertyTable.ExpJ1, lineHPInfo),
                createOid(PropertyTable.radioSide ,generalInfo), SymbolicNames.EAST,true, sessionInfo);
        // Both mismatch boxes toggle between SEND_AIS and SEND_ALARM and, like j1Operation, are
        // bound only to radio high-path OIDs.
        JCheckBoxView mismatchJ1CheckBox = new JCheckBoxView(PropertyTable.MismatchJ1, win,
                createOid(PropertyTable.MismatchJ1, radioHPInfo), PropertyTable.MismatchJ1,
                SymbolicNames.SEND_AIS, SymbolicNames.SEND_ALARM);
        JCheckBoxView signalLabelCheckBox = new JCheckBoxView(
                PropertyTable.SignalLabelMismatch, win, createOid(
                PropertyTable.SignalLabelMismatch, radioHPInfo),
                PropertyTable.SignalLabelMismatch, SymbolicNames.SEND_AIS, SymbolicNames.SEND_ALARM);

        j1Operation.setBorder(createEmptyBorder(0, 0, 0, 0));
        mismatchJ1CheckBox.setBorder(createEmptyBorder(0, 0, 0, 0));
        signalLabelCheckBox.setBorder(createEmptyBorder(0, 0, 0, 0));
        p.setBorder(createTitledBorder(createBorder(CvText.HIGH_PATH_J1)));

        rxPanel.setBorder(createTitledBorder(createBorder(PropertyTable.RxJ1)));
        txPanel.setBorder(createTitledBorder(createBorder(PropertyTable.TxJ1)));
        expPanel.setBorder(createTitledBorder(createBorder(PropertyTable.ExpJ1)));

        rxPanel.add(rxJ1WestTextField);
        rxPanel.add(rxJ1EastTextField);

        txPanel.add(txJ1WestTextField);
        txPanel.add(txJ1EastTextField);

        expPanel.add(expJ1WestTextField);
        expPanel.add(expJ1EastTextField);

        // The panel stacks operation, Rx, Tx, Exp and mismatch parts in rows 0 to 4 of one column.
        JPanel j1OperationPanel = new JPanel(new JCGridLayout(1, 1, 3, 0));
        j1OperationPanel.add(j1Operation);
        UIUtil.buildConstraints(gridBag, j1OperationPanel, constraints, 0, 0, 1,
                1, 10, 10, 0, 0, 1, GridBagConstraints.WEST);
        p.add(j1OperationPanel);

        UIUtil.buildConstraints(gridBag, rxPanel, constraints, 0, 1, 1, 1, 10,
                10, 0, 0, 1, GridBagConstraints.WEST);
        p.add(rxPanel);

        UIUtil.buildConstraints(gridBag, txPanel, constraints, 0, 2, 1, 1, 10,
                10, 0, 0, 1, GridBagConstraints.WEST);
        p.add(txPanel);

        UIUtil.buildConstraints(gridBag, expPanel, constraints, 0, 3, 1, 1, 10,
                10, 0, 0, 1, GridBagConstraints.WEST);
        p.add(expPanel);

        GridBagLayout gridBagMismatch = new GridBagLayout();
        GridBagConstraints constraintsMismatch = new
            GridBagConstraints();
        JPanel pMismatch = new JPanel(gridBagMismatch);

        UIUtil.buildConstraints(gridBagMismatch, mismatchJ1CheckBox,
            constraintsMismatch, 0, 0, 1, 1, 10, 10, 15, 5, 1, GridBagConstraints.EAST);
        pMismatch.add(mismatchJ1CheckBox);

        UIUtil.buildConstraints(gridBagMismatch, signalLabelCheckBox,
            constraintsMismatch, 0, 1, 1, 1, 10, 10, 15, 5, 1,
            GridBagConstraints.EAST);

        pMismatch.add(signalLabelCheckBox);
        UIUtil.buildConstraints(gridBag, pMismatch, constraints, 0, 4, 1, 1, 10,
                10, 0, 0, 1, GridBagConstraints.WEST);

        pMismatch.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 8, 0,
                8));

        p.add(pMismatch);

        // The J1 operation box drives the mismatch box and the Tx and expected fields; the signal
        // label box and Rx fields are not in this list.
        j1Operation.addSelectEvent(new View[] {mismatchJ1CheckBox,
                txJ1WestTextField,txJ1EastTextField,expJ1WestTextField,expJ1EastTextField});

        // All nine views are registered, but only the two Rx fields are handed to the poller.
        addView(j1Operation);
        addView(mismatchJ1CheckBox);
        addView(signalLabelCheckBox);
        addView(txJ1WestTextField);
        addView(txJ1EastTextField);
        addView(expJ1WestTextField);
        addView(expJ1EastTextField);
        addView(rxJ1WestTextField);
        addView(rxJ1EastTextField);

        putPollerComponent(rxJ1WestTextField);
        putPollerComponent(rxJ1EastTextField);
        return p;
    }

    /**
     * radioSide comes from the general info; all six J1 properties go on the radio high path, but
     * only Tx, Exp and Rx on the line high path, matching the fields that carry a line OID. The
     * protocol entry depends on MIB support alone, as the panel does in jbInit. win is created
     * last, after every entry is in configForm.
     */
    public void createConfigForm(String key, WinInfo winInfo) {
        AgentInfo generalInfo = agent.getFirstAgentInfo(
                winInfo.getThisSide(), 0);

        AgentInfo radioHPInfo = agent.getFirstAgentInfo(
                winInfo.getThisSide(), 12);

        AgentInfo lineHPInfo = agent.getFirstAgentInfo(
                winInfo.getThisSide(), 11);

        if(sessionInfo.isLine2Line()){
            Vector v = agent.getAllInterfaceInfo(
                winInfo.getThisSide(), winInfo.getPos(), 11);
            radioHPInfo = (AgentInfo)v.get(0);
            lineHPInfo = (AgentInfo)v.get(1);
        }

        configForm.addEntry(winInfo.getThisSide(), PropertyTable.radioSide , generalInfo);

        configForm.addEntries(winInfo.getThisSide(),new String[]{
            PropertyTable.OperationJ1,
            PropertyTable.TxJ1,
            PropertyTable.ExpJ1,
            PropertyTable.MismatchJ1,
            PropertyTable.SignalLabelMismatch,
            PropertyTable.RxJ1}
            , radioHPInfo);


        configForm.addEntries(winInfo.getThisSide(),new String[]{
            PropertyTable.TxJ1,
            PropertyTable.ExpJ1,
            PropertyTable.RxJ1}
            , lineHPInfo);

        if(sessionInfo.isSupportedProtocolMib()){
            configForm.addEntry(winInfo.getThisSide(),PropertyTable.standardOfOperation, generalInfo);
        }
        win = new WinComponents(winInfo.getSessionInfo(), key, configForm, this);
    }

    /**
     * Actions 1 and 36 both refresh win with argument 2 after the superclass has handled the
     * event; other actions get only the superclass handling.
     */
    public void handleEvent(DRRSEventObject event) {
        super.handleEvent(event);
        int type = event.getAction();

        switch (type) {
        case 1:
        case 36:
                win.refreshActionPerformed(2);
            break;
        }
    }

    /**
     * The line interface is the first agent info of type 3 on this side.
     */
    public AgentInfo getLineId(){
        return agent.getFirstAgentInfo(winInfo.getThisSide(), 3);
    }

}
