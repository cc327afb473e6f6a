/*
 * Builds a window holding the RFU log settings for one radio position: a checkbox that turns the
 * log on or off and a spinner for the log period, both bound to agent properties. createConfigForm
 * registers the same two properties with the config form and creates the WinComponents kept in
 * win. The constructor then uses win to fill the values and start polling once the panel exists.
 * The window closes itself when an event with action 57 arrives whose source matches its position.
 */
package com.zenrero.viewlayer.win.oduwin;

import com.welveza.agentdata.PropertyTable;
import com.welveza.general.SymbolicNames;
import com.welveza.log.CVL;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.DRRSEventObject;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.tools.JCheckBoxView;
import com.zenrero.viewlayer.tools.SpinningNumberView;
import com.zenrero.viewlayer.win.Win;
import com.zenrero.viewlayer.win.WinComponents;
import com.zenrero.viewlayer.win.WinInfo;
import com.zenrero.viewlayer.win.mainwin.DRRSSystemFrame;
import com.klg.jclass.util.swing.JCGridLayout;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class RfuLogWin extends Win {

    // GUI VARIABLES
    //--------------
    private JPanel rfuLogPanel = null;

    /**
     * Create the window.
     */
    public RfuLogWin(WinInfo winInfo) {
        super(winInfo);

        setWinLocation(3);
        try {

            // The panel, the event listener and the poller are set up only when isConnect() is
            // true; otherwise the window has no content.
            if (isConnect()) {
                jbInit();
                // listen for the ODU worker window being closed
                sessionInfo.addEventListener(this,
                        new int[]{57});

                setSecurity(DRRSSystemFrame.ODU_RFU_LOG_TITLE);


                // These calls come after jbInit so that both views already exist and have been
                // registered through addView.
                win.setComponentValue();
                win.startPoller();
            }
        }
        catch (Exception e) {
            // A failure anywhere during setup is logged and not rethrown, so construction still
            // returns a window.
            CVL.error("Error initializing RfuLogWin", e);
        }
    }

    //Component initialization
    private void jbInit() throws Exception {
        // Set panel
        //----------
        // Create the window internal panel
        JPanel mainPanel = createMainPanel();
        mainPanel.setLayout(new BoxLayout(mainPanel,BoxLayout.Y_AXIS));
        rfuLogPanel = createRfuLogPanel();
        mainPanel.add(rfuLogPanel);

        pack();
    }

    public JPanel createRfuLogPanel() {
        // OIDs come from the first agent entry for this side and position at index 0.
        // createConfigForm uses the same lookup, so the views and the form entries address the
        // same data.
        AgentInfo ai =agent.getFirstAgentInfo(winInfo.getThisSide(),
                winInfo.getPos(), 0);
        JPanel p = new JPanel(new JCGridLayout(2, 1, 0, 0));
	String logTitle = DRRSSystemFrame.RFU_LOG_TITLE;
	// Vanadium positions get the ODU log title instead of the RFU one.
	if (sessionInfo.isVanadium(winInfo.getPos())==true)
		logTitle = DRRSSystemFrame.ODU_LOG_TITLE;
        p.setBorder(createTitledBorder(logTitle,5, 5, 5, 5));

        //checkbox
        JCheckBoxView chEnabled = new JCheckBoxView(PropertyTable.rfuLog,
                win, createOid(PropertyTable.rfuLog, ai),
                SymbolicNames.ENABLED, SymbolicNames.ENABLE, SymbolicNames.DISABLE );

		p.add(chEnabled);
		addView(chEnabled);


        JPanel p1 = new JPanel(
            new JCGridLayout(1, 3, 5, 5));

        // log period (seconds)
        //-----------------
        JLabel period = new JLabel(PropertyTable.rfuLogPeriod);
		p1.add(period);




		// The period is limited to 1 through 60 and shares a one-row, three-column grid with its
		// label and the seconds label.
		SpinningNumberView secondsSpinning =
				new SpinningNumberView(PropertyTable.rfuLogPeriod,
				win,
				createOid(PropertyTable.rfuLogPeriod, ai),
				new Integer(1),
				new Integer(60) );


		p1.add(secondsSpinning);
		addView(secondsSpinning);

        JLabel seconds = new JLabel(CvText.SECONDS);
        p1.add(seconds);

		p.add(p1);

	return p;
}

    // Event handle
    //---------------------------------------------------
    public void handleEvent(DRRSEventObject event) {
        super.handleEvent(event);
        int type = event.getAction();

        switch (type) {
            // ODU worker window closed
            case 57:
                // The event source carries a position as an Integer. Only the window whose
                // position matches is disposed, so windows for other positions stay open.
                Integer eventPos = (Integer)event.getSource();
                if (eventPos.intValue()==winInfo.getPos()){
                    disposeWin();
                }
                break;
        }
    }

    // Create configuration form
    //-------------------------
    public void createConfigForm(String key, WinInfo info) {
		AgentInfo generalInfo =
		          agent.getFirstAgentInfo(info.getThisSide(),
				info.getPos(),
				0);


		// Exactly the two properties the panel shows are registered, on this side, with the
		// general agent info.
		configForm.addEntry(info.getThisSide(), PropertyTable.rfuLog, generalInfo);
		configForm.addEntry(info.getThisSide(), PropertyTable.rfuLogPeriod, generalInfo);

		// win is assigned here, and createRfuLogPanel and the constructor both use it, so this
		// must have run before they do.
		win = new WinComponents(info.getSessionInfo(), key, configForm, this);
    }

}
