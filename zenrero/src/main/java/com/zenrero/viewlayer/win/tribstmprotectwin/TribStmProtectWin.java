/*
 * Builds a window for the tributary STM MSP protection settings: fiber connection, direction type,
 * revertive mode with a wait-to-restore time in minutes, and main or standby role. Each panel
 * builder groups its radio buttons in a ButtonGroup and binds them to one property through a
 * RadioButtonView or SpinningNumberView, whose OID comes from the side's first agent info. Every
 * view is registered with addView so the window can load and send its value. The constructor
 * builds the panels only when connected, then applies security, fills values and registers for
 * event 38. Action 22 in handleEvent triggers win.get().
 */
package com.zenrero.viewlayer.win.tribstmprotectwin;

import com.welveza.agentdata.PropertyTable;
import com.welveza.general.SymbolicNames;
import com.welveza.log.CVL;
import com.zenrero.viewlayer.gui.DRRSEventObject;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.tools.RadioButtonView;
import com.zenrero.viewlayer.tools.SpinningNumberView;
import com.zenrero.viewlayer.win.Win;
import com.zenrero.viewlayer.win.WinComponents;
import com.zenrero.viewlayer.win.WinInfo;
import com.klg.jclass.util.swing.JCGridLayout;

import java.awt.BorderLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class TribStmProtectWin extends Win {
	
	private AgentInfo connTypeInfo = null;
	private RadioButtonView mspConnectView = null;
	private RadioButtonView mspTypeView = null;
	private RadioButtonView revertiveModeView = null;
	private RadioButtonView protectRoleView = null;
	private SpinningNumberView spinTime = null;
	private JRadioButton revButton = null;
	private JRadioButton nonRevButton = null;
	private boolean mspEnable = true;
	
	public TribStmProtectWin(WinInfo winInfo) {
		super(winInfo);
		this.setWinLocation(2);
		try {
			// When not connected, no panels are built, but security, value loading and the event
			// listener are still set up.
			if (isConnect()){
				jbInit();
			}
			setSecurity(winInfo.getName());
			win.setComponentValue();
			sessionInfo.addEventListener(this,	new int[] { 38 });
		}
		catch (Exception e) {
			CVL.error("TribStmProtectWin", e);
		}
	}
	
	private void jbInit() throws Exception {
		JPanel p = this.createMainPanel();
		p.setLayout(new BorderLayout(5,5));

		// Every OID below is created from connTypeInfo, so the panel builders must run only after
		// this lookup succeeds.
		connTypeInfo = agent.getFirstAgentInfo(winInfo.getThisSide(), 0);
		// If there is no agent info for this side, the method returns with an empty main panel, no
		// item listener on revButton and no pack call.
		if (connTypeInfo == null)
			return;

		JPanel mspOptionsPanel = new JPanel(new BorderLayout(5,5));
		mspOptionsPanel.add(createMspConnectPanel(), BorderLayout.NORTH);
		mspOptionsPanel.add(createMspTypePanel(), BorderLayout.CENTER);
		p.add(mspOptionsPanel, BorderLayout.CENTER);
		
		JPanel commonOptionsPanel = new JPanel(new BorderLayout(5,5));
		commonOptionsPanel.add(createRevertiveModePanel(), BorderLayout.NORTH);
		commonOptionsPanel.add(createMspProtectRolePanel(), BorderLayout.CENTER);
		p.add(commonOptionsPanel, BorderLayout.SOUTH);

		p.doLayout();
		
		// Asks for notification of event 38 for this side, matching the listener registered in the
		// constructor.
		win.addNotifyEvents( new DRRSEventObject(null, Integer.toString(winInfo.getThisSide()), 38));    
		
                // wait to restore time is enabled only in revertive mode
		revButton.addItemListener(new ItemListener()
		{
			@Override
			public void itemStateChanged(ItemEvent e)
			{
				boolean enable = revButton.isSelected();
				// The listener must be added after createRevertiveModePanel has created revButton
				// and spinTime. Because the two buttons share a ButtonGroup, choosing
				// non-revertive deselects revButton, so this also runs then. Example: mspEnable
				// true and non-revertive chosen gives true & false, which disables the spinner.
				spinTime.setEnableView(mspEnable & enable);
			}
		});
		
		pack();
	}

	public JPanel createMspConnectPanel() {
		JPanel p = new JPanel(new JCGridLayout(1,2,5,5));
		p.setBorder(createTitledBorder(PropertyTable.TribStmMspConnect));

		JRadioButton dualFiberRB = new JRadioButton(SymbolicNames.DUAL_FIBER);
		JRadioButton singleFiberRB = new JRadioButton(SymbolicNames.SINGLE_FIBER);
		ButtonGroup bg = new ButtonGroup();
		bg.add(dualFiberRB);
		bg.add(singleFiberRB);

		// Each row pairs a button with the symbolic value it stands for, so RadioButtonView can
		// move between the property value and the selected button.
		mspConnectView = new RadioButtonView(PropertyTable.TribStmMspConnect, win, createOid(PropertyTable.TribStmMspConnect, connTypeInfo), new Object[][]{	{dualFiberRB, SymbolicNames.DUAL_FIBER}, {singleFiberRB, SymbolicNames.SINGLE_FIBER}});
		p.add(dualFiberRB);
		p.add(singleFiberRB); 
		this.addView(mspConnectView);

		return p;
	}

	public JPanel createMspTypePanel() {
		JPanel p = new JPanel(new JCGridLayout(1,2,5,5));
		p.setBorder(createTitledBorder(PropertyTable.TribStmMspType));
  	 
		JRadioButton uniRB = new JRadioButton(SymbolicNames.UNI_DIRECTION);
		JRadioButton biRB = new JRadioButton(SymbolicNames.BI_DIRECTION);
		ButtonGroup bg = new ButtonGroup();
		bg.add(uniRB);
		bg.add(biRB);

		mspTypeView = new RadioButtonView(PropertyTable.TribStmMspType, win, createOid(PropertyTable.TribStmMspType, connTypeInfo), new Object[][] {{uniRB, SymbolicNames.UNI_DIRECTION}, {biRB, SymbolicNames.BI_DIRECTION}});	
		p.add(uniRB);
		p.add(biRB); 
		this.addView(mspTypeView);
		
		return p;
	}
	public JPanel createRevertiveModePanel() {
		JPanel topPanel = new JPanel(new BorderLayout(5,5));
		topPanel.setBorder(createTitledBorder(PropertyTable.TribStmMspRevertiveMode));

		JPanel p1 = new JPanel(new JCGridLayout(1,2,5,5));
		// Both buttons are kept in fields rather than locals because jbInit attaches its item
		// listener to revButton after this panel is built.
		nonRevButton = new JRadioButton(SymbolicNames.NON_REVERTIVE);
		revButton = new JRadioButton(SymbolicNames.REVERTIVE);
		ButtonGroup bg = new ButtonGroup();
		bg.add(nonRevButton);
		bg.add(revButton);
		
		revertiveModeView = new RadioButtonView(PropertyTable.TribStmMspRevertiveMode, win, createOid(PropertyTable.TribStmMspRevertiveMode, connTypeInfo), new Object[][]{{nonRevButton, SymbolicNames.NON_REVERTIVE}, {revButton, SymbolicNames.REVERTIVE}});
		p1.add(nonRevButton);
		p1.add(revButton); 
		this.addView(revertiveModeView);
		
		JPanel p2 = new JPanel(new JCGridLayout(1, 3, 5, 5));
		JLabel label = new JLabel(PropertyTable.TribStmMspWaitToRestoreTime);
		JLabel labelMin = new JLabel(SymbolicNames.MINUTES);
		// The Integer arguments 5 and 12 are passed unchanged to SpinningNumberView; the label
		// next to the spinner shows the value in minutes.
		spinTime = new SpinningNumberView(PropertyTable.TribStmMspWaitToRestoreTime, win, createOid(PropertyTable.TribStmMspWaitToRestoreTime, connTypeInfo), new Integer(5), new Integer(12));
				  
		p2.add(label);
		p2.add(spinTime);
		p2.add(labelMin);
		this.addView(spinTime);

		topPanel.add(p1,BorderLayout.NORTH);
		topPanel.add(p2,BorderLayout.CENTER);
		
		return topPanel;		
	}
	
	public JPanel createMspProtectRolePanel() {
		JPanel p = new JPanel(new JCGridLayout(1,2,5,5));
		p.setBorder(createTitledBorder(PropertyTable.TribStmMspProtectRole));

		JRadioButton mainRB = new JRadioButton(SymbolicNames.MAIN);
		JRadioButton standByRB = new JRadioButton(SymbolicNames.STANDBY);
		ButtonGroup bg = new ButtonGroup();
		bg.add(mainRB);
		bg.add(standByRB);
		protectRoleView = new RadioButtonView(PropertyTable.TribStmMspProtectRole, win, createOid(PropertyTable.TribStmMspProtectRole, connTypeInfo), new Object[][] {{mainRB, SymbolicNames.MAIN}, {standByRB, SymbolicNames.STANDBY}});	
		
		p.add(mainRB);
		p.add(standByRB); 
		
		this.addView(protectRoleView);

		return p;
	}

	@Override
	public void handleEvent(DRRSEventObject ev) {
		// The base handling runs first, then the action code decides whether values are also
		// fetched again.
		super.handleEvent(ev);
		int type = ev.getAction();
		switch (type) {
		case 22:
			// Action 22 calls win.get(); every other action gets only the base handling.
			win.get();
			break;
		default:
			break;
		}
	}

	@Override
	public void createConfigForm(String key, WinInfo winInfo) {
		// Uses the same first agent info lookup as jbInit, so the five property names match the
		// views the panels bind.
		AgentInfo tribStmInfo = agent.getFirstAgentInfo(winInfo.getThisSide(), 0);
		configForm.addEntries(winInfo.getThisSide(), new String[] {
				PropertyTable.TribStmMspConnect, 
				PropertyTable.TribStmMspType, 
				PropertyTable.TribStmMspRevertiveMode, 
				PropertyTable.TribStmMspProtectRole, 
				PropertyTable.TribStmMspWaitToRestoreTime }, tribStmInfo); 
						
		// Replaces win with components bound to the configuration form just filled in, for this
		// window's key and session.
		win = new WinComponents(winInfo.getSessionInfo(), key, configForm, this);
	}
}
