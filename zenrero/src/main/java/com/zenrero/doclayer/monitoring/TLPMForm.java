/*
 * Builds the TSL performance-monitoring window on top of PMForm. It picks the information object
 * by session kind, adds a child configuration panel with a single threshold spinner, and shows
 * minimum, maximum and threshold values in the current panel. The phosphorus check appears in
 * createPMInformation, initConfiguredPanel and createConfigForm, each choosing an agent lookup and
 * threshold property. After construction the form listens for session events 9 and 57: event 9
 * bearing this form's name re-polls data, and event 57 for this window's position closes it.
 */
package com.zenrero.doclayer.monitoring;

import com.welveza.agentdata.PropertyTable;
import com.zenrero.viewlayer.gui.DRRSEventObject;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.tools.SpinningNumberView;
import com.zenrero.viewlayer.win.Win;
import com.zenrero.viewlayer.win.WinComponents;
import com.zenrero.viewlayer.win.WinInfo;
import com.klg.jclass.util.swing.JCGridLayout;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class TLPMForm extends PMForm {
    private static final int MIN_ARRAY = 0;
    private static final int MAX_ARRAY = 2;

    private static final int MIN_ARRAY_DOUBLTFUL = 1;
    private static final int MAX_ARRAY_DOUBLTFUL = 3;

    private static final int MIN_TL_VALUE = -99;
    private static final int MAX_TL_VALUE = -15;

    /**
     * Steps run in order: the configured panel must exist before win.setComponentValue. The notify
     * event uses action 9 with getName() as id, the same pair handleEvent tests before re-polling.
     */
    public TLPMForm(WinInfo winInfo) {
        super(winInfo, 0, createPMInformation(winInfo));

        addChildWin("TSL PM Configuration");

        initConfiguredPanel();

        win.setComponentValue();
        win.addNotifyEvents(new DRRSEventObject(null, getName(), 9));

        sessionInfo.addEventListener(this, new int[]{9, 57});
    }


    /**
     * Static so it can run inside the super call; a phosphorus session gets PhosTLPMInformation,
     * any other session gets TLPMInformation.
     */
    public static PMInformationAbstract createPMInformation(WinInfo winInfo) {
        if (winInfo.getSessionInfo().isPhosphorus()) {
            return new PhosTLPMInformation();
        }

        return new TLPMInformation();
    }

    protected void initColorsArray() {
        colorsArray = new Color[6];

        colorsArray[0] = Color.blue;
        colorsArray[1] = Color.green.darker();
        colorsArray[2] = Color.red;
        colorsArray[3] = Color.magenta;
        colorsArray[4] = Color.gray.darker();
        colorsArray[5] = Color.orange;
    }

    protected void initCurrPMComponents(String[] currPM) {
        initCurrPanel(TSL);
        initMinMaxCurrTLText(currPM);
    }

    /**
     * Expects at least three entries in the order minimum, maximum, threshold. A shorter array
     * throws ArrayIndexOutOfBoundsException, while null leaves the fields unchanged.
     */
    protected void setCurrPMText(String[] minMaxTL) {
        if (minMaxTL != null) {
            minCurrText.setText(minMaxTL[0]);
            maxCurrText.setText(minMaxTL[1]);

            thresh1Text.setText(minMaxTL[2]);
        }
    }

    protected String[] createButtonNames()    {
        String[] buttonNames = { Win.SAVE, Win.PRINT, Win.HISTORY, Win.APPLY, Win.REFRESH, Win.CLOSE, Win.HELP };
        return buttonNames;
    }

    /**
     * Phosphorus sessions look the agent up by side and window position and use the phos threshold
     * property; others look it up by side and the constant 2. The label and the view name always
     * use PropertyTable.TSLThreshold; only the OID changes.
     */
    private void initConfiguredPanel() {
        JPanel m_configuredPMPanel = new JPanel();
        JLabel m_threshold1Label = new JLabel(PropertyTable.TSLThreshold);

        AgentInfo info = null;
        String tslThreshold = null;
        if (sessionInfo.isPhosphorus()) {
            info = agent.getFirstAgentInfo(winInfo.getThisSide(), winInfo.getPos(), 0);
            tslThreshold = PropertyTable.phosTSLThreshold;
        }
        else    {
            info = agent.getFirstAgentInfo(winInfo.getThisSide(), 2);
            tslThreshold = PropertyTable.TSLThreshold;
        }

        SpinningNumberView threshold1View = new SpinningNumberView(PropertyTable.TSLThreshold, win,
                createOid(tslThreshold, info),
                new Integer(-10),
                new Integer(25));
        threshold1View.setFont(font);
        putComponent(threshold1View, true, true);

        m_configuredPMPanel.setLayout(new JCGridLayout(1, 2, 5, 2));
        m_configuredPMPanel.setBorder(BorderFactory.createEtchedBorder());
        m_configuredPMPanel.add(m_threshold1Label);
        m_configuredPMPanel.add(threshold1View);
        panel.add(m_configuredPMPanel, "South");
    }

    private void initMinMaxCurrTLText(String[] minMaxArray) {
        if (minMaxArray != null) {
            setCurrPMText(minMaxArray);
        }
    }

    /**
     * Left empty because initCurrPMComponents calls initCurrPanel(TSL) directly, so the
     * no-argument form has no work here.
     */
    protected void initCurrPanel() {
    }

    /**
     * Uses the same branch as initConfiguredPanel so the config form entry and the spinner target
     * the same agent and property. It then replaces win with a WinComponents built over
     * configForm.
     */
    public void createConfigForm(String key, WinInfo winInfo) {
        AgentInfo info = null;
        String tslThreshold = null;
        if (sessionInfo.isPhosphorus()) {
            info = agent.getFirstAgentInfo(winInfo.getThisSide(), winInfo.getPos(), 0);
            tslThreshold = PropertyTable.phosTSLThreshold;
        }
        else    {
            info = agent.getFirstAgentInfo(winInfo.getThisSide(), 2);
            tslThreshold = PropertyTable.TSLThreshold;
        }

        configForm.addEntry(winInfo.getThisSide(), tslThreshold, info);

        win = new WinComponents(winInfo.getSessionInfo(), key, configForm, this);
    }

    public void handleEvent(DRRSEventObject event) {
        super.handleEvent(event);
        int type = event.getAction();

        switch (type) {
        case 9:
            if (getName().equals(event.getId()))    {
                client.pollCurrData();
                client.pollConstantData();
            }
            break;
        case 57:
            // For action 57 the source must be an Integer position; any other type throws
            // ClassCastException and null throws NullPointerException.
            Integer eventPos = (Integer) event.getSource();
            if ((eventPos.intValue() == winInfo.getPos()))     {
                disposeWin();
            }
            break;
        }
    }
}
