/*
 * Builds a full link test window with panels for each interface returned for the window's
 * position: a command panel with a defected-block counter panel, a timer chart and a timeout
 * scroll bar. createConfigForm registers defected-block entries for every interface, and the
 * transmit, timeout and timer entries only while the mux at this position is up, then creates win.
 * jbInit puts a single interface's panels straight into the window and gives each interface its
 * own tab when there are several. An event of type 77 for this position refreshes the window.
 */
package com.zenrero.viewlayer.win.prbswin;

import com.welveza.agentdata.PropertyTable;
import com.welveza.general.SymbolicNames;
import com.welveza.gui.UIUtil;
import com.zenrero.viewlayer.gui.DRRSEventObject;
import com.zenrero.viewlayer.gui.OutputMessage;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.tools.JScrollBarView;
import com.zenrero.viewlayer.win.WinComponents;
import com.zenrero.viewlayer.win.WinInfo;
import com.zenrero.viewlayer.win.loopwin.JCChartLoopView;
import com.zenrero.viewlayer.win.loopwin.JScrollBarLoopTimeoutView;
import com.zenrero.viewlayer.win.mainwin.DRRSSystemText;
import com.zenrero.viewlayer.win.testwin.TestWin;
import com.klg.jclass.util.swing.JCGridLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class FullLinkTestWin
	extends TestWin  {


	private JScrollBarView timeoutScroll = null;
	/**
	 * Confirmation text for starting the test: two messages joined by a newline, passed to
	 * createCommandPanel.
	 */
	public static final String warningMessage =  OutputMessage.ACTIVATE_FULL_LINK_TEST  + "\n"+
	   OutputMessage.EXIT_CONFRIM_MESSAGE ;
	/**
	 * Create the window.
	 */
	public FullLinkTestWin(WinInfo winInfo){
		super(winInfo, DRRSSystemText.FULL_LINK_TEST);
		// Only type 77 is subscribed, the single type handleEvent refreshes on.
		sessionInfo.addEventListener(this, new int[] {77});
		win.setSleepTime(1000);
		pack();
	}

	/**
	 * Create the window.
	*/
	@Override
	public void jbInit() throws Exception {
		JPanel mainPanel = createMainPanel(new String[]{REFRESH, CLOSE,HELP});
		// Same interface query as createConfigForm, so panels are built for the interfaces whose
		// entries were registered there.
		Vector v = agent.getAllInterfaceInfo(winInfo.getThisSide(), winInfo.getPos(), 20);
		AgentInfo info = null;
		JPanel ifPanel;
		JPanel timerPanel;
		JPanel timeoutPanel;
		JPanel testPanel;
		// GridLayout with a non-zero row count derives its columns from the component count, so
		// the single panel or the tabbed pane fills the window; an empty vector gives
		// GridLayout(1, 0), which is still valid.
		mainPanel.setLayout(new GridLayout(1, v.size()));
		if (v.size() > 1)
			tabbedPane = new JTabbedPane();
		for (int i=0; i<v.size(); i++) {
			info = (AgentInfo) v.get(i);
			ifPanel = new JPanel(new JCGridLayout(3, 1, 5, 5));
			timerPanel = createTimerPanel(info);
			// createTimeoutPanel must run before createTestPanel: it assigns timeoutScroll, which
			// createTestPanel then passes on, so each command panel gets its own interface's
			// scroll bar.
			timeoutPanel = createTimeoutPanel(info);
			testPanel = createTestPanel(info);
			if (testPanel != null)
				ifPanel.add(testPanel);
			if (timerPanel != null)
				ifPanel.add(timerPanel);
			if (timeoutPanel != null)
				ifPanel.add(timeoutPanel);
			if (tabbedPane == null)
				mainPanel.add(ifPanel);
			else
				tabbedPane.addTab("STM1 #" + (i+1), ifPanel);
		}
		if (tabbedPane != null) {
			mainPanel.add(tabbedPane);
		}
	}

	/**
	 * Create the Link tests panel.
	 * @param  agentInfo   agent information for the namable
	 */
	private JPanel createTestPanel(AgentInfo agentInfo) {
		JPanel testPanel = new JPanel(new JCGridLayout(3, 1, 5, 5));

		JPanel prbsPanel = createCommandPanel(DRRSSystemText.FULL_LINK_TEST, "Full Link Test Transmit Activate", "Full Link Test Timeout",
                                                   timeoutScroll, agentInfo, 21,  warningMessage);
		if (prbsPanel != null)
			testPanel.add(prbsPanel);

		// Uses bistErrorCounter, the same property createConfigForm registers through
		// addDefectedBlocksConfigForm.
		JPanel defectedBlocksPanel = createDefectedBlocksPanel(agentInfo, PropertyTable.bistErrorCounter, false);
		if (defectedBlocksPanel != null)
			testPanel.add(defectedBlocksPanel);

		testPanel.setBorder(UIUtil.createCompoundBorder(0, 0, 0, 0));
		return testPanel;

	}


	/**
	 * Create a panel for holding the full link test timeout.
	 * @param  agentInfo   agent information for the namable
	 */
	private JPanel createTimeoutPanel(AgentInfo agentInfo) {
		JLabel	timeoutTitle              = new JLabel("Full Link Test Timeout");
		JLabel	timeoutLabel              = new JLabel(SymbolicNames.NO_TIMEOUT);
		// Overwrites the field on every call; the OID pairs the literal property name with this
		// interface's agent info, and timeoutLabel is handed to the view with the scroll bar.
		timeoutScroll				   = new JScrollBarLoopTimeoutView("Full Link Test Timeout", win, createOid("Full Link Test Timeout", agentInfo),
                                                   timeoutLabel, 0, 0, 0, 0, 1440);
		addView(timeoutScroll);
		JPanel timeoutPanel = new JPanel(new BorderLayout());
		timeoutPanel.add(timeoutTitle, BorderLayout.NORTH);
    	timeoutPanel.add(timeoutScroll, BorderLayout.CENTER);
    	timeoutPanel.add(timeoutLabel, BorderLayout.SOUTH);
    	timeoutPanel.setBorder(UIUtil.createCompoundBorder(5, 5, 5, 5)); 
		return timeoutPanel;
	}
	/**
	 * Create a chart for displaying objects.
	 *
	 * @param  agentInfo               agent information for the namable
	 */
	public JPanel createTimerPanel(AgentInfo agentInfo) {
		JPanel timerPanel = new JPanel();
		timerPanel.setLayout(new GridLayout(1, 1, 5, 5));
		timerPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), BorderFactory.createEmptyBorder(5, 0, 5, 0)));
		// The chart gets both the timer and the timeout OID of the same interface, plus side,
		// position and session, and is polled like the other displayed values.
		JCChartLoopView chart = new JCChartLoopView("Full Link Test Timer", win, createOid("Full Link Test Timer", agentInfo), createOid("Full Link Test Timeout", agentInfo), winInfo.getThisSide(), winInfo.getPos(), sessionInfo);
		chart.setPreferredSize(new Dimension(100, 70));
		putPollerComponent(chart);
		addView(chart);
		chart.setInvisible(false);
		timerPanel.add(chart);
		return timerPanel;
	}


	/**
	 * Handle DRRS Events
	 * @param  event  the event
	 */
	@Override
	public void handleEvent(DRRSEventObject event) {
		super.handleEvent(event);
		int type = event.getAction();

		switch (type) {

		case 77:
			String source =  (String) event.getSource();
			// The source is parsed as a decimal position; only an event for this window's position
			// triggers refreshActionPerformed(2).
			if ( winInfo.getPos() == Integer.parseInt(source)) {
				win.refreshActionPerformed(2);
			}
			break;
		}
	}

	/**
	 * Registers the OIDs used by this window with the config form and creates the window components.
	 * @param  key         window key
	 * @param  winInfo     window information
	 */
	@Override
	public void createConfigForm(String key, WinInfo winInfo) {


		// get the information for every interface
		Vector v = agent.getAllInterfaceInfo(winInfo.getThisSide(), winInfo.getPos(), 20);

		for (int i=0; i<v.size(); i++) {
			AgentInfo info = (AgentInfo) v.get(i);
			// Defected-block entries are added for every interface whatever the mux state, with a
			// null argument and the clear counter property name.
			addDefectedBlocksConfigForm(configForm, info, PropertyTable.bistErrorCounter, null, "Full Link Test Clear Counter");

			// The mux check depends only on the position, so in one call either all interfaces or
			// none get these three entries.
			if (sessionInfo.isMuxUp(winInfo.getPos())) {
				configForm.addEntry(winInfo.getThisSide(), "Full Link Test Transmit Activate", info);
				configForm.addEntry(winInfo.getThisSide(), "Full Link Test Timeout", info);
				configForm.addEntry(winInfo.getThisSide(), "Full Link Test Timer", info);
			}
		}
		// Created after the loop, so WinComponents receives every registered entry.
		win = new WinComponents(winInfo.getSessionInfo(), key, configForm, this);

	}

}
