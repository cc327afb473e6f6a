/*
 * Builds an abstract configuration window for an STM1/OC3 line, doing its setup only when the
 * window is connected. The constructor lays out the panels, registers a notify event, starts the
 * poller, applies security and help settings, fills component values and subscribes to event
 * actions 5 and 26. createConfigForm registers the form's properties and assigns the field win,
 * which every view built in jbInit and createPanelSecurityJ0 is handed. Subclasses supply the
 * icon, names, line lookup and J0 operation view. handleEvent refreshes on action 5 from other
 * windows and closes the window on action 26.
 */
package com.zenrero.viewlayer.win.stm1win;

import com.welveza.agentdata.PropertyTable;
import com.welveza.general.SymbolicNames;
import com.welveza.gui.UIUtil;
import com.welveza.log.CVL;
import com.welveza.nls.NLS;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.DRRSEventListener;
import com.zenrero.viewlayer.gui.DRRSEventObject;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.tools.JCheckBoxView;
import com.zenrero.viewlayer.tools.JTextFieldView;
import com.zenrero.viewlayer.tools.LimitTextFieldView;
import com.zenrero.viewlayer.tools.View;
import com.zenrero.viewlayer.win.ConfigForm;
import com.zenrero.viewlayer.win.GeneralConfigWin;
import com.zenrero.viewlayer.win.WinComponents;
import com.zenrero.viewlayer.win.WinInfo;
import com.zenrero.viewlayer.win.mainwin.DRRSSystemFrame;
import com.klg.jclass.util.swing.JCGridLayout;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;

public abstract class Stm1ConfigurationWin extends GeneralConfigWin implements DRRSEventListener
{
	/**
	 * Any exception during setup is logged rather than thrown, so a failed setup still yields a
	 * window object; when isConnect() is false none of the setup runs and no listener is added.
	 */
	public Stm1ConfigurationWin(WinInfo winInfo)
	{
		super(winInfo);

		try
		{
			if(isConnect())
			{
				jbInit();

				win.addNotifyEvents(new DRRSEventObject(null, getName(), 5));
				win.startPoller();
				setSecurity(DRRSSystemFrame.STM1_OC3_CONFIG);
				SetHelpChapter(DRRSSystemFrame.STM1_OC3_CONFIG);
				win.setComponentValue();
				// Subscribes to actions 5 and 26, the two cases that handleEvent acts on.
				sessionInfo.addEventListener(this, new int[] {5, 26});
			}
		}
		catch (Exception e)
		{
		   CVL.error("Error initializing Stm1ConfigurationWin", e);
		}
	}

	/**
	 * The main panel holds two columns: the left one stacks the interface panel above the
	 * threshold panel, and the right one holds the J0 trace panel; the threshold and J0 panels use
	 * the line info from getLineId.
	 */
	protected void jbInit() throws Exception
	{
		JPanel mainPanel;
		JPanel createPanelInterface;
		mainPanel = createMainPanel();
		JPanel westPanel = new JPanel(new JCGridLayout(2, 1));
		AgentInfo lineInfo = getLineId();


		JPanel createPanelSecurity;
		// Each of the three threshold properties is paired with an OID built from the same line
		// info, and the title is filled with the subclass's real name.
		JPanel lineThresh =
			createEXCSDPanel(
				NLS.setValues(CvText.ELEMENT_THRESHOLDS, getRealName()),
				PropertyTable.excThresh,
				PropertyTable.sdThresh,
				PropertyTable.BERCurr,
				createOid(PropertyTable.excThresh, lineInfo),
				createOid(PropertyTable.sdThresh, lineInfo),
				createOid(PropertyTable.BERCurr, lineInfo));


		mainPanel.setLayout(new JCGridLayout(1, 2));
		// Replaces the 2x1 grid given at construction, so the NORTH and SOUTH constraints below
		// decide the order of the two panels.
		westPanel.setLayout(new BorderLayout());

		westPanel.add(lineThresh, BorderLayout.SOUTH);
		createPanelInterface = createPanelInterface(getIfName() , getRealName(), getIcon(), 3);

		westPanel.add(createPanelInterface, BorderLayout.NORTH);

		mainPanel.add(westPanel);
		createPanelSecurity = createPanelSecurityJ0(lineInfo);
		mainPanel.add(createPanelSecurity);

		pack();
	}

	@Override
	public void createConfigForm(String key, WinInfo winInfo) {
		addLineThreshProp(configForm);
		addLineBERCurrProp(configForm);
		addAdminStatusProp(configForm);
		addSecurityProp(configForm);
		win = new WinComponents(winInfo.getSessionInfo(), key, configForm, this);
	}

	public void addAdminStatusProp(ConfigForm configForm) {
		// Because this calls the overridable getLineId, a subclass that returns another line also
		// moves the admin status entry to that line.
		AgentInfo lineInfo = getLineId();

		configForm.addEntry(winInfo.getThisSide(), PropertyTable.ifAdminStatus, lineInfo);
	}

	@Override
	public AgentInfo getLineId() {
		return agent.getFirstAgentInfo(winInfo.getThisSide(), 3);
	}

	@Override
	public void handleEvent(DRRSEventObject event) {
		// The superclass handles the event first; action types other than 5 and 26 get no further
		// handling here.
		super.handleEvent(event);
		int type = event.getAction();

		switch (type) {
		      case 5:
		      {
		        String id = event.getId();

		        // refresh when the event comes from another window
		        if (!getName().equals(id))
		          win.refreshActionPerformed(2);

		        break;
		      }
		      case 26:
		      {
		    	  disposeWin();
		    	  break;
		      }
		}
	}

	/**
	 * These supply the icon and labels that jbInit passes to the interface and threshold panels.
	 */
	public abstract Icon getIcon();
	public abstract String getRealName();
	public abstract String getIfName();

	/**
	 * Builds the J0 panel in a GridBag: row 0 holds the subclass's operation view, rows 1 to 3
	 * hold label and field pairs for the received, transmitted and expected traces, and row 4
	 * holds the mismatch check box.
	 */
	public JPanel createPanelSecurityJ0(AgentInfo info)
	{
		GridBagLayout gridBag = new GridBagLayout();
		GridBagConstraints constraints = new GridBagConstraints();
		JPanel p = new JPanel(gridBag);

		JLabel txLabel = new JLabel(PropertyTable.TxJ0 + " ");

		JLabel expLabel = new JLabel(PropertyTable.ExpJ0 + " ");

		JLabel rxLabel = new JLabel(PropertyTable.RxJ0 + " ");

		LimitTextFieldView txJOTextField = new LimitTextFieldView(PropertyTable.TxJ0, win, createOid(PropertyTable.TxJ0, info), 15, false);
		LimitTextFieldView expJOTextField = new LimitTextFieldView(PropertyTable.ExpJ0, win, createOid(PropertyTable.ExpJ0, info), 15, false);
		// Only the received trace is put on the poller; the transmitted and expected fields are
		// not.
		JTextFieldView rxJOTextField = new JTextFieldView(PropertyTable.RxJ0, win, createOid(PropertyTable.RxJ0, info), false);
		putPollerComponent(rxJOTextField);
		rxJOTextField.setFont(font);
		// Binds the mismatch property to the two values SEND_AIS and DO_NOT_SEND_AIS.
		JCheckBoxView checkBoxJ0Operation = new JCheckBoxView(PropertyTable.MismatchJ0, win,
			 createOid(PropertyTable.MismatchJ0, info), PropertyTable.MismatchJ0, SymbolicNames.SEND_AIS, SymbolicNames.DO_NOT_SEND_AIS);

		p.setBorder(createTitledBorder(CvText.TRACE_IDENTIFIER_J0, 0, 5, 0, 5));

		// The check box and the two trace fields are passed to the subclass so that its operation
		// view can be wired to them.
		Component j0Operation = createJ0OperationView(new View[] {checkBoxJ0Operation, txJOTextField, expJOTextField}, info);
		// The REMAINDER width lets the operation view span the whole first row.
		UIUtil.buildConstraints(gridBag, j0Operation, constraints, 0, 0, GridBagConstraints.REMAINDER,
				1, 20, 10, 0, 0, GridBagConstraints.NONE, GridBagConstraints.WEST);
		p.add(j0Operation);

		UIUtil.buildConstraints(gridBag, rxLabel, constraints, 0, 1, 1, 1,
				 20, 10, 0, 0, GridBagConstraints.NONE, GridBagConstraints.WEST);

		p.add(rxLabel);
		UIUtil.buildConstraints(gridBag, rxJOTextField, constraints, 1, 1, 1, 1,
				 20, 10, 0, 0, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST);
		p.add(rxJOTextField);

		UIUtil.buildConstraints(gridBag, txLabel, constraints, 0, 2, 1, 1,
				 20, 10, 10, 0, GridBagConstraints.NONE, GridBagConstraints.WEST);

		p.add(txLabel);
		UIUtil.buildConstraints(gridBag, txJOTextField, constraints, 1, 2, 1, 1,
				 20, 10, 0, 0, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST);
		p.add(txJOTextField);

		UIUtil.buildConstraints(gridBag, expLabel, constraints, 0, 3, 1, 1,
				 20, 10, 0, 0, GridBagConstraints.NONE, GridBagConstraints.WEST);

		p.add(expLabel);
		UIUtil.buildConstraints(gridBag, expJOTextField, constraints, 1, 3, 1, 1,
				 20, 10, 0, 0, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST);
		p.add(expJOTextField);

		// A width of 0 is the value of GridBagConstraints.REMAINDER, so the check box spans its
		// row like the operation view in row 0.
		UIUtil.buildConstraints(gridBag, checkBoxJ0Operation, constraints, 0, 4, 0, 1,
				 20, 10, 0, 0, GridBagConstraints.NONE, GridBagConstraints.WEST);
		p.add(checkBoxJ0Operation);

        // The subclass must return a Component that is also a View, or this cast throws
        // ClassCastException.
        addView((View) j0Operation);
        addView(checkBoxJ0Operation);
        addView(txJOTextField);
        addView(expJOTextField);
        addView(rxJOTextField);

        txJOTextField.setColumns(20);
        expJOTextField.setColumns(20);
        rxJOTextField.setColumns(20);
		putPollerComponent(rxJOTextField);

		return p;
	}

	public abstract Component createJ0OperationView(View[] views, AgentInfo info);
}
