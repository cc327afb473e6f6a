/*
 * Builds and drives the SSM configuration window. The constructor first computes the base
 * clock-source list; then, only when connected, it builds the panels, applies security, syncs all
 * views with the agent data, listens for event 26 and starts polling. jbInit extends the base list
 * with tributary entries and creates the status view, the SSM mode field, the mute check box and
 * two source/quality panels that share the one SSM mode field. createConfigForm registers the SSM
 * properties plus the received-S1 entries for the radio, line and optional tributary interfaces
 * whose ids the quality combo boxes read. handleEvent closes the window on event 26.
 */
package com.zenrero.viewlayer.win.ssmwin;

import com.welveza.agentdata.PropertyTable;
import com.welveza.general.SymbolicNames;
import com.welveza.log.CVL;
import com.welveza.nls.NLS;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.DRRSEventObject;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.tools.JCheckBoxView;
import com.zenrero.viewlayer.win.Win;
import com.zenrero.viewlayer.win.WinComponents;
import com.zenrero.viewlayer.win.WinInfo;
import com.zenrero.viewlayer.win.trailwin.TrailTableWin;
import com.klg.jclass.util.swing.JCGridLayout;

import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**

 This class defines a "SSM Configuration" window which display and change the SSM Parameters
 that configure the synchronization unit.
 <br>Contains the following fields: Standard Of Operation, SSM Mode, User Command,
 Primary Source, Primary Clock Quality, Secondary Source, Secondary Clock Quality, Clock Unit Type,
 Current Clock, Clock Status, Clock Holdover Period, Clock Output Mute.
 <p>The main Panel has Box Layout, vertical splits.
 */

public class SSMConfigurationWin extends Win {

    JPanel ssmModePanel = new JPanel();
    JPanel primaryParamsPanel = new JPanel();
    JPanel secondaryParamsPanel = new JPanel();

    private String[] primarySecondaryList = null;

    /**
     * @param winInfo the window information
     */
    public SSMConfigurationWin(WinInfo winInfo) {
        super(winInfo);

        // The list must exist before jbInit(), which copies it into the per-window source list.
        primarySecondaryList = createPrimarySecondaryList();

        try {
            // When not connected, no components are built and polling is not started.
            if (isConnect()) {
                jbInit();
                setSecurity(winInfo.getName());
                //ajusting all the view components
                win.clearNonExistData();
                win.setComponentValue();

                //adding the event listener for the events handled in handleEvent
                sessionInfo.addEventListener(this, 26);

                win.startPoller();
            }

        } catch (Exception e) {
            CVL.error("Error initializing SSMConfigurationWin", e);
        }
    }

    private void jbInit() throws Exception {
        JPanel mainPanel = createMainPanel();
        SSMMenu ssmMenu = new SSMMenu(this, winInfo);
        this.setJMenuBar(ssmMenu);

        JPanel tempPanel = null;

        mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));


        // Each interface of types 8 or 9 adds one numbered Tributary entry; whether any type-4
        // interface exists decides the STM1_TRIB entry.
        Vector totalInterfaces = agent.getAllInterfaceInfo(winInfo.getThisSide(), winInfo.getPos(), new int[]{8, 9});
        Vector tribInterfaces = agent.getAllInterfaceInfo(winInfo.getThisSide(), winInfo.getPos(), new int[]{4});

        // Room for the base entries, one per 8/9 interface and one STM1_TRIB entry when any trib
        // interface exists. With 4 base entries, 2 interfaces and 1 trib interface: slots 0-3
        // base, 4-5 Tributary 1 and 2, 6 STM1_TRIB.
        String[] currentPrimarySecondaryList = new String[primarySecondaryList.length + totalInterfaces.size() + (tribInterfaces.size() > 0 ? 1 : 0)];
        for (int i = 0; i < primarySecondaryList.length; i++) {
            currentPrimarySecondaryList[i] = primarySecondaryList[i];
        }

        // j starts right after the base entries, so the tributary names follow them in order and
        // are numbered from 1.
        for (int i = 0, j = primarySecondaryList.length; i < totalInterfaces.size(); i++, j++) {
            currentPrimarySecondaryList[j] = NLS.setValues(SymbolicNames.TRIBUTARY_N, String.valueOf(i + 1));
        }

        if (tribInterfaces.size() > 0) {
            currentPrimarySecondaryList[currentPrimarySecondaryList.length - 1] = SymbolicNames.STM1_TRIB;
        }

        //*****Upper Panel
        JLabel label = new JLabel(PropertyTable.SSMCfgSSMMode);
        JPanel panel = new JPanel(new GridLayout(1, 2, 10, 10));
        JCheckBoxView checkBoxView = new JCheckBoxView(PropertyTable.SSMCfgClockOutputMute, win, this.createGeneralOid(PropertyTable.SSMCfgClockOutputMute), PropertyTable.SSMCfgClockOutputMute, SymbolicNames.ENABLE, SymbolicNames.DISABLE);

        // The line-to-line property names chosen here must match those registered by
        // createSsmProperty(), or the ids built from them would have no data.
        String SSMCfgPrimaryClockSourceTemp = PropertyTable.SSMCfgPrimaryClockSource;
        String SSMCfgSecondaryClockSourceTemp = PropertyTable.SSMCfgSecondaryClockSource;
        if (sessionInfo.isLine2Line()) {
            SSMCfgPrimaryClockSourceTemp = "Primary Source (AL)";
            SSMCfgSecondaryClockSourceTemp = "Secondary Source (AL)";
        }

        // The SSM mode field receives both source ids and the menu, so a mode change can act on
        // both source/quality pairs.
        JTextFieldSSMModeView textFieldSsmMode = new JTextFieldSSMModeView(PropertyTable.SSMCfgSSMMode, win, this.createGeneralOid(PropertyTable.SSMCfgSSMMode), this.createGeneralOid(SSMCfgPrimaryClockSourceTemp), this.createGeneralOid(SSMCfgSecondaryClockSourceTemp), SymbolicNames.ENABLE, SymbolicNames.DISABLE, ssmMenu);
        panel.setBorder(this.createDefaultBorder());

        JPanel tempP = new JPanel(new JCGridLayout(1, 2, 10, 10));
        textFieldSsmMode.setColumns(9);
        tempP.add(label);
        tempP.add(textFieldSsmMode);
        panel.add(tempP);
        panel.add(checkBoxView);

        SSMStatusView clockUnitStatusView = new SSMStatusView(PropertyTable.SSMInternalClockUnit, win,
                this.createGeneralOid(PropertyTable.SSMStatClockUnitType),
                this.createGeneralOid(PropertyTable.SSMStatCurrentClock),
                this.createGeneralOid(PropertyTable.SSMStatStatus),
                this.createGeneralOid(PropertyTable.SSMStatHoldoverPeriod),
                ssmMenu);

        clockUnitStatusView.setBorder(this.createTitledBorder(PropertyTable.SSMInternalClockUnit));


        // The add order sets the vertical layout: status view, then the mode/mute row, then the
        // primary and secondary panels side by side.
        mainPanel.add(clockUnitStatusView);
        mainPanel.add(panel);

        tempPanel = new JPanel(new GridLayout(1, 2));


        // Both panels receive the same source-list array.
        tempPanel.add(createPrimarySecondaryPanel(SSMCfgPrimaryClockSourceTemp,
                PropertyTable.SSMCfgPrimaryClockQualitySONET,
                PropertyTable.SSMCfgPrimaryClockQualitySDH,
                currentPrimarySecondaryList,
                CvText.PRIMARY_CLOCK_PARAMS,
                textFieldSsmMode));

        tempPanel.add(createPrimarySecondaryPanel(SSMCfgSecondaryClockSourceTemp,
                PropertyTable.SSMCfgSecondaryClockQualitySONET,
                PropertyTable.SSMCfgSecondaryClockQualitySDH,
                currentPrimarySecondaryList,
                CvText.SECONDARY_CLOCK_PARAMS,
                textFieldSsmMode));

        mainPanel.add(tempPanel);

        // The combo boxes are added inside createPrimarySecondaryPanel(); only the top-level views
        // are added here.
        this.addView(textFieldSsmMode);
        this.addView(checkBoxView);
        this.addView(clockUnitStatusView);

        // Only the status view is registered with the poller.
        this.putPollerComponent(clockUnitStatusView);

        this.pack();
    }

    /**
     * Example: a line-to-line link whose clock type is a prefix of CLOCK_UNIT_2M gives INTERNAL,
     * EXTERNAL_2MB, EXTERNAL_2MHZ, LINE1, LINE2; any other clock type gives four entries with the
     * single EXTERNAL_AND_HALF_MB option.
     */
    private String[] createPrimarySecondaryList() {
        AgentInfo generalInfo = agent.getFirstAgentInfo(winInfo.getThisSide(), winInfo.getPos(), 0);
        String clockType = (String) sessionInfo.getSupportedMibVal(PropertyTable.waySideConnector, generalInfo);

        String text1 = SymbolicNames.RADIO;
        String text2 = SymbolicNames.FIBER;

        if (sessionInfo.isLine2Line()) {
            text1 = SymbolicNames.LINE1;
            text2 = SymbolicNames.LINE2;
        }

        if (SymbolicNames.CLOCK_UNIT_2M.startsWith(clockType)) {
            return new String[]{SymbolicNames.INTERNAL, SymbolicNames.EXTERNAL_2MB, SymbolicNames.EXTERNAL_2MHZ, text1, text2};
        }

        return new String[]{SymbolicNames.INTERNAL, SymbolicNames.EXTERNAL_AND_HALF_MB, text1, text2};
    }


    /**
     * Returns the twelve property names registered for the window, choosing the line-to-line
     * source names and the SONET or SDH quality names to match what jbInit() and the quality views
     * look up.
     */
    private String[] createSsmProperty(boolean isLine2Line) {

        String primaryClockSource = PropertyTable.SSMCfgPrimaryClockSource;
        String secondaryClockSource = PropertyTable.SSMCfgSecondaryClockSource;

        if (isLine2Line) {
            primaryClockSource = "Primary Source (AL)";
            secondaryClockSource = "Secondary Source (AL)";
        }

        String primaryClockQuality = PropertyTable.SSMCfgPrimaryClockQualitySDH;
        String secondaryClockQuality = PropertyTable.SSMCfgSecondaryClockQualitySDH;

        if (TrailTableWin.isSonet(sessionInfo)) {
            primaryClockQuality = PropertyTable.SSMCfgPrimaryClockQualitySONET;
            secondaryClockQuality = PropertyTable.SSMCfgSecondaryClockQualitySONET;
        }
        return new String[]{PropertyTable.standardOfOperation,
                PropertyTable.SSMCfgSSMMode,
                PropertyTable.SSMCfgUserCommand,
                primaryClockSource,
                primaryClockQuality,
                secondaryClockSource,
                secondaryClockQuality,
                PropertyTable.SSMStatClockUnitType,
                PropertyTable.SSMStatCurrentClock,
                PropertyTable.SSMStatStatus,
                PropertyTable.SSMStatHoldoverPeriod,
                PropertyTable.SSMCfgClockOutputMute};
    }


    /**
     * This method creates the panel of the Primary or Secondary clock source and
     * clock quality.
     *
     * @return the clock source and quality panel
     */
    private JPanel createPrimarySecondaryPanel(String SSMCfgClockSource, String SSMCfgClockQualitySONET, String SSMCfgClockQualitySDH, String[] list, String borderTitle, JTextFieldSSMModeView ssmModeField) {
        JPanel p1 = new JPanel(new JCGridLayout(2, 2, 5, 5));
        JLabel sourceLabel = new JLabel(CvText.SOURCE);
        JLabel qualityLabel = new JLabel(CvText.QUALITY);

        //comboboxes of clock source and quality
        JComboBoxClockSourceView csComboBoxView = new JComboBoxClockSourceView(PropertyTable.SSMCfgClockSource, win, this.createGeneralOid(SSMCfgClockSource), list, sessionInfo);

        String s1RadioId = null;
        String s1LineId = null;

        // For line-to-line, the first two type-3 interfaces supply the radio and line S1 ids;
        // otherwise the first type-2 and type-3 interfaces do. The choice matches
        // createConfigForm(), so the ids refer to registered entries.
        if (sessionInfo.isLine2Line()) {
            Vector v = agent.getAllInterfaceInfo(winInfo.getThisSide(), winInfo.getPos(), 3);
            s1RadioId = createOid("Mst Stat Received S1", (AgentInfo) v.get(0));
            s1LineId = createOid("Mst Stat Received S1", (AgentInfo) v.get(1));
        } else {
            s1RadioId = createOid("Mst Stat Received S1", agent.getFirstAgentInfo(winInfo.getThisSide(), 2));
            s1LineId = createOid("Mst Stat Received S1", agent.getFirstAgentInfo(winInfo.getThisSide(), 3));
        }

        String s1TribId = null;
        // The tributary S1 id stays null without an STM1 tributary, which QualityComboBoxView
        // treats as "no tributary value".
        if (sessionInfo.isSTM1Trib(thisSide)) {
            s1TribId = createOid("Mst Stat Received S1", agent.getFirstAgentInfo(winInfo.getThisSide(), 4));
        }

        // Both the SONET and SDH quality ids are passed; the view decides which one it uses from
        // the standard of operation.
        QualityComboBoxView csqComboBoxView = new QualityComboBoxView(
                PropertyTable.SSMCfgClockQuality,
                win,
                this.createGeneralOid(SSMCfgClockSource),
                this.createGeneralOid(PropertyTable.SSMCfgSSMMode),
                s1RadioId,
                s1LineId,
                s1TribId,
                this.createGeneralOid(SSMCfgClockQualitySONET),
                this.createGeneralOid(SSMCfgClockQualitySDH),
                this.createGeneralOid(PropertyTable.standardOfOperation));


        p1.setBorder(this.createTitledBorder(borderTitle));
        this.addView(csComboBoxView);
        this.addView(csqComboBoxView);

        // Linking the SSM field with this quality view and source, and routing source-selection
        // events to both, ties the quality selection to changes of source and mode.
        ssmModeField.setQualityView(csqComboBoxView, SSMCfgClockSource);
        csComboBoxView.addSelectEvent(ssmModeField, csqComboBoxView);

        // The 2x2 grid is filled row by row: source label and combo, then quality label and combo.
        p1.add(sourceLabel);
        p1.add(csComboBoxView);
        p1.add(qualityLabel);
        p1.add(csqComboBoxView);

        return p1;
    }

    /**
     * Overriding base method that creates configuration form into the winInfo
     */
    @Override
    public void createConfigForm(String confCode, WinInfo winInfo) {
        // By default the radio and aggregate S1 entries come from the first type-2 and type-3
        // interfaces; for line-to-line these are replaced by the first two type-3 interfaces.
        AgentInfo agentInfo = agent.getFirstAgentInfo(winInfo.getThisSide(), 0);
        AgentInfo radioAgentInfo = agent.getFirstAgentInfo(winInfo.getThisSide(), 2);
        AgentInfo aggcomAgentInfo = agent.getFirstAgentInfo(winInfo.getThisSide(), 3);
        AgentInfo tribAgentInfo = null;
        if (winInfo.getSessionInfo().isLine2Line()) {
            Vector v = agent.getAllInterfaceInfo(winInfo.getThisSide(), winInfo.getPos(), 3);
            radioAgentInfo = (AgentInfo) v.get(0);
            aggcomAgentInfo = (AgentInfo) v.get(1);
        }

        if (winInfo.getSessionInfo().isSTM1Trib(winInfo.getThisSide())) {
            tribAgentInfo = agent.getFirstAgentInfo(winInfo.getThisSide(), 4);
        }

        // Three S1 entries are registered under the same property name, each for a different
        // interface, plus the SSM properties on the general agent.
        configForm.addEntries(winInfo.getThisSide(), createSsmProperty(winInfo.getSessionInfo().isLine2Line()), agentInfo);
        configForm.addEntry(winInfo.getThisSide(), "Mst Stat Received S1", radioAgentInfo);
        configForm.addEntry(winInfo.getThisSide(), "Mst Stat Received S1", aggcomAgentInfo);
        if (tribAgentInfo != null) {
            configForm.addEntry(winInfo.getThisSide(), "Mst Stat Received S1", tribAgentInfo);
        }
        // The components object is built only after every entry has been added to the form.
        this.win = new WinComponents(winInfo.getSessionInfo(), confCode, configForm, this);
    }

    /**
     * This method requests to refresh poller action
     */
    public void refresh() {
        win.refreshActionPerformed(2);

    }

    /**
     * Return instance of the win object
     *
     * @return the window components
     */
    public WinComponents getWin() {
        return win;
    }

    /*
    * This method handles internal events; event 26 closes the window
    */
    @Override
    public void handleEvent(DRRSEventObject drrsObj) {
        // Base handling runs first, then event 26 closes this window.
        super.handleEvent(drrsObj);

        int type = drrsObj.getAction();

        switch (type) {
            case 26:
                disposeWin();
                break;
            default:
        }
    }

}
