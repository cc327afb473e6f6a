/*
 * Window for hitless protection settings: diversity type, revertive mode with hold-off time, and
 * either a hitless enable check box or a receiver status field, depending on the session type.
 * createConfigForm registers the properties. jbInit builds panels whose views are bound to OIDs of
 * an agent chosen by isPhosphorus, and the constructor starts the poller, applies security, loads
 * values and subscribes to events. The panels are built in a set order because later views take
 * components made earlier: the revertive and receiver views receive noneButton, and the enable
 * check box is linked to views created before it.
 */
package com.zenrero.viewlayer.win.diversitywin;

import com.welveza.agentdata.PropertyTable;
import com.welveza.general.SymbolicNames;
import com.welveza.gui.UIUtil;
import com.welveza.log.CVL;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.DRRSEventObject;
import com.zenrero.viewlayer.gui.OutputMessage;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.tools.RadioButtonMessageView;
import com.zenrero.viewlayer.tools.SpinningNumberView;
import com.zenrero.viewlayer.tools.View;
import com.zenrero.viewlayer.win.Win;
import com.zenrero.viewlayer.win.WinComponents;
import com.zenrero.viewlayer.win.WinInfo;
import com.zenrero.viewlayer.win.mainwin.DRRSSystemFrame;
import com.klg.jclass.util.swing.JCGridLayout;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class DiversityWin
	extends Win
{
	private SpinningNumberView spinTime = null;
	private RevertiveModeView revertiveModeCheckBox = null;
	private RadioButtonMessageView radioButtonView = null;
	/**
	 * Created only by createDiversityPanel on Phosphorus sessions; elsewhere it stays null and is
	 * passed as null to the revertive and receiver views.
	 */
	private JRadioButton noneButton = null;
	/**
	 * Space and Frequency are created with the window, not in createDiversityPanel; the
	 * constructor's Avalon check reads frequencyButton even when no diversity panel was built.
	 */
	private JRadioButton spaceButton = new JRadioButton(SymbolicNames.
		SPACE);
	private JRadioButton frequencyButton = new JRadioButton(SymbolicNames.
		FREQUENCY);
	/**
	 * These labels are shared: the revertive and receiver panels place them, and setFildesState
	 * enables or disables them.
	 */
	private JLabel receiverLabel = new JLabel(CvText.TRAFFIC_RECEIVED_FROM +
		" ");
	private ReceiverStatusView receiverField = null;
	private JLabel secondsLabel = new JLabel(CvText.SECONDS);
	private JLabel holdOffTimeLabel = new JLabel(PropertyTable.holdOffTime);

	public DiversityWin(WinInfo winInfo)
	{
		super(winInfo);
		setWinLocation(2);
		try
		{
			if (isConnect())
				jbInit();
			// Called after jbInit, which on Phosphorus sessions registers receiverField through
			// putPollerComponent.
			win.startPoller();
			setSecurity(DRRSSystemFrame.DIVERSITY_TITLE);
			win.setComponentValue();
			int[] eventIds =
				{
				28, 34, 42,
				43, 48, 30};
			sessionInfo.addEventListener(this, eventIds);
			// On Avalon sessions where frequency is selected once values are loaded, None and
			// Space are disabled, so the type cannot be moved away from frequency.
			if (sessionInfo.isAvalon() && frequencyButton.isSelected())
			{
				noneButton.setEnabled(false);
				spaceButton.setEnabled(false);
			}
		}
		catch (Exception e)
		{
			CVL.error("DiversityWin", e);
		}
	}

	private void jbInit() throws Exception
	{
		JPanel mainPanel = createMainPanel();
		GridBagLayout gridBag = new GridBagLayout();
		GridBagConstraints constraints = new GridBagConstraints();
		mainPanel.setLayout(gridBag);

		// Agent for the HitLess Enable check  box
		AgentInfo agentInfo = null;
		// Phosphorus sessions address the agent by window position and index 0; other sessions
		// take the first index-10 agent on this side.
		if (sessionInfo.isPhosphorus())
		{
			agentInfo = agent.getFirstAgentInfo(winInfo.getThisSide(),
				winInfo.getPos(),
				0);
		}
		else
		{
			agentInfo = agent.getFirstAgentInfo(winInfo.getThisSide(),
												10);
		}

		// Agent for the Atpc Status special case
		AgentInfo ainfo = agent.getFirstAgentInfo(winInfo.getThisSide(),
												  winInfo.getPos(),
												  2);

		// The panels are built only when an agent exists and either this is side 1 or the other
		// side also has an index-10 agent at this position; otherwise the window holds only the
		// empty main panel.
		if (agentInfo != null
			&& (winInfo.getThisSide() == 1 ||
				agent.getFirstAgentInfo(winInfo.getOtherSide(), winInfo.getPos(),
										10) != null))
		{
			String atpOid = null;
			// The ATPC OID stays null on Phosphorus and Line2Line sessions, so the enable view
			// gets no ATPC property there.
			if (!sessionInfo.isPhosphorus() && !sessionInfo.isLine2Line())
				atpOid = createOid(PropertyTable.atpcStatus, ainfo);

			JPanel mainPanel1 = new JPanel(new BorderLayout());

			// Diversity panel
			JPanel diversityPanel = null;
			// Quad sessions get no diversity panel, and radioButtonView stays null.
			if (!sessionInfo.isQuad())
			{
				diversityPanel = createDiversityPanel();
			}
			// Must run after createDiversityPanel, because the revertive view takes noneButton,
			// which that method sets on Phosphorus sessions.
			JPanel revertivePanel = createRevertivePanel();

			if (!sessionInfo.isPhosphorus())
			{
				HitLessEnableView hitlessEnableCheckBox = new
					HitLessEnableView(PropertyTable.HitLessEnabled,
									  win,
									  createOid(PropertyTable.HitLessEnabled,
											agentInfo),
									  SymbolicNames.ENABLE,
									  SymbolicNames.DISABLE,
									  atpOid,
									  SymbolicNames.ON,
									  SymbolicNames.OFF, this);

				mainPanel1.setBorder(createTitledBorder(SymbolicNames.HITLESS));

				JPanel enablePanel = new JPanel(new JCGridLayout(1, 1));
				enablePanel.add(hitlessEnableCheckBox);
				mainPanel1.add(enablePanel, BorderLayout.NORTH);
				enablePanel.setBorder(BorderFactory.createEmptyBorder(0, 4, 0,
					0));

				addView(hitlessEnableCheckBox);
				// Unless the feature that disables hitless configuration is supported, the enable
				// box is linked through addSelectEvent to the revertive box, the spin time and the
				// diversity buttons.
				if (!sessionInfo.isSupportedFeature("Is Hitless config (Divesity Type,Revertive Mode and Revertive Time) disable"))
					hitlessEnableCheckBox.addSelectEvent(new View[]
					{
					revertiveModeCheckBox, spinTime, radioButtonView}, true, true);

				if(diversityPanel!=null)
					mainPanel1.add(diversityPanel, BorderLayout.CENTER);
				mainPanel1.add(revertivePanel, BorderLayout.SOUTH);
			}
			else
			{
				// Phosphorus layout: no enable check box; diversity on top, revertive in the
				// middle and receiver status at the bottom.
				if(diversityPanel!=null)
					mainPanel1.add(diversityPanel, BorderLayout.NORTH);
				mainPanel1.add(revertivePanel, BorderLayout.CENTER);
				mainPanel1.add(createReceiverPanel(), BorderLayout.SOUTH);
			}

			UIUtil.buildConstraints(gridBag, mainPanel1, constraints, 0, 4, 2, 1,
									100, 25, 5, 5, 1, 10);

			mainPanel.add(mainPanel1);
		}

		// Posts action 28 with this side's id; handleEvent ignores a 28 that carries its own
		// side's id and refreshes on one from the other side.
		win.addNotifyEvents(new DRRSEventObject(null,
			Integer.toString(winInfo.getThisSide()), 28));
		pack();

	}

	private JPanel createDiversityPanel()
	{
		ButtonGroup bg = new ButtonGroup();
		AgentInfo hitlessInfo = null;
		if (sessionInfo.isPhosphorus())
		{
			hitlessInfo = agent.getFirstAgentInfo(winInfo.getThisSide(),
				winInfo.
				getPos(),
				0);
		}
		else
		{
			hitlessInfo = agent.getFirstAgentInfo(winInfo.getThisSide(),
												  10);
		}

		Object[][] radioButton = null;
		JPanel diversityPanel = null;

		// Only Phosphorus offers None; other sessions show Space and Frequency in a two-column
		// grid.
		if (sessionInfo.isPhosphorus())
		{
			noneButton = new JRadioButton(SymbolicNames.NONE);
			diversityPanel = new JPanel(new JCGridLayout(1, 3, 0, 0));
			radioButton = new Object[][]
				{
				{noneButton, SymbolicNames.NONE},
				{spaceButton, SymbolicNames.SPACE},
				{frequencyButton, SymbolicNames.FREQUENCY}
			};
			bg.add(noneButton);
			diversityPanel.add(noneButton);
			if (!sessionInfo.isSupportedFeature("Is Hitless config (Divesity Type,Revertive Mode and Revertive Time) disable"))
			{
				// Each change of None re-runs setFildesState, which disables the receiver and
				// revertive controls while None is selected.
				noneButton.addChangeListener(new ChangeListener()
				{
					public void stateChanged(ChangeEvent e)
					{
						setFildesState();
					}
				});
			}
		}
		else
		{
			diversityPanel = new JPanel(new JCGridLayout(1, 2, 0, 0));
			radioButton = new Object[][]
				{

				{spaceButton, SymbolicNames.SPACE},
				{frequencyButton, SymbolicNames.FREQUENCY}
			};
		}
		diversityPanel.setBorder(createTitledBorder(CvText.DIVERSITY_TYPE_BB));
		bg.add(spaceButton);
		bg.add(frequencyButton);
		diversityPanel.add(spaceButton);
		diversityPanel.add(frequencyButton);
		String message = null;

		// Non-Phosphorus sessions attach the reset-needed message to the diversity choice.
		if (!sessionInfo.isPhosphorus())
			message = OutputMessage.RESET_NEED_INFO_MESSAGE;

		radioButtonView = new RadioButtonMessageView(
			PropertyTable.HitLessDiversity,
			win,
			createOid(PropertyTable.HitLessDiversity, hitlessInfo),
			radioButton,
			this,
			message,
			2);

		addView(radioButtonView);
		return diversityPanel;
	}

	private JPanel createRevertivePanel()
	{
		AgentInfo hitlessInfo = null;
		if (sessionInfo.isPhosphorus())
		{
			hitlessInfo = agent.getFirstAgentInfo(winInfo.getThisSide(),
				winInfo.
				getPos(),
				0);
		}
		else
		{
			hitlessInfo = agent.getFirstAgentInfo(winInfo.getThisSide(),
												  10);
		}

		JPanel rPanel = new JPanel(new JCGridLayout(1, 3, 5, 0));
		JPanel revertivePanel = new JPanel(new JCGridLayout(1, 2, 5, 0));
		revertivePanel.setBorder(createTitledBorder(SymbolicNames.REVERTIVE));

		// The hold-off time spins from 1 to 15 on Phosphorus and from 0 to 15 elsewhere.
		int startSpin = 0;
		if (sessionInfo.isPhosphorus())
			startSpin = 1;
		spinTime = new SpinningNumberView(PropertyTable.HitLessRevertTime,
										  win,
										  createOid(PropertyTable.
			HitLessRevertTime, hitlessInfo),
										  new Integer(startSpin),
										  new Integer(15));

		String diversityOid = null;
		// Quad sessions pass no diversity OID, since they have no diversity control.
		if (!sessionInfo.isQuad())
			diversityOid = createOid(PropertyTable.HitLessDiversity, hitlessInfo);

		revertiveModeCheckBox = new RevertiveModeView(PropertyTable.HitLessSwitchingMode,
													  win,
													  createOid(PropertyTable.HitLessSwitchingMode, hitlessInfo),
													  SymbolicNames.ENABLED,
													  SymbolicNames.ENABLE,
													  SymbolicNames.DISABLE,
													  noneButton,
													  spinTime, holdOffTimeLabel,
													  secondsLabel, diversityOid);

		addView(revertiveModeCheckBox);
		addView(spinTime);
		revertiveModeCheckBox.setBorder(createEmptyBorder(0, 0, 0, 0));

		rPanel.add(holdOffTimeLabel);
		rPanel.add(spinTime);
		rPanel.add(secondsLabel);
		spinTime.setLabels(new JLabel[]
						   {holdOffTimeLabel, secondsLabel});

		rPanel.setBorder(BorderFactory.createEmptyBorder(0, 23, 0, 0));
		// The same feature flag picks one of two paths: when it is unsupported, the check box is
		// linked to the spin time; when it is supported, they stay unlinked and the box, spinner
		// and both labels are disabled below.
		if (!sessionInfo.isSupportedFeature("Is Hitless config (Divesity Type,Revertive Mode and Revertive Time) disable"))
			revertiveModeCheckBox.addSelectEvent(new View[]
		{
		spinTime});
		revertivePanel.add(revertiveModeCheckBox);
		revertivePanel.add(rPanel);

		if (sessionInfo.isSupportedFeature("Is Hitless config (Divesity Type,Revertive Mode and Revertive Time) disable"))
		{
			revertiveModeCheckBox.setEnabled(false);
			spinTime.setEnabled(false);
			holdOffTimeLabel.setEnabled(false);
			secondsLabel.setEnabled(false);

		}
		return revertivePanel;
	}

	private JPanel createReceiverPanel()
	{
		AgentInfo hitlessInfo = null;
		if (sessionInfo.isPhosphorus())
		{
			hitlessInfo = agent.getFirstAgentInfo(winInfo.getThisSide(),
				winInfo.
				getPos(),
				0);
		}
		else
		{
			hitlessInfo = agent.getFirstAgentInfo(winInfo.getThisSide(),
												  10);
		}

		JPanel receiverPanel = new JPanel(new JCGridLayout(1, 2, 0, 0));
		String diversityOid = null;
		if (!sessionInfo.isQuad())
			diversityOid = createOid(PropertyTable.HitLessDiversity, hitlessInfo);
		receiverField = new ReceiverStatusView(
			PropertyTable.HitLessReceiverStatus,
			win,
			createOid(PropertyTable.HitLessReceiverStatus, hitlessInfo),
			winInfo.getPos(),
			false,
			receiverLabel,
			noneButton,
			diversityOid, null);
		receiverField.setColumns(17);
		receiverPanel.add(receiverLabel);
		receiverPanel.add(receiverField);
		receiverPanel.setBorder(createTitledBorder(CvText.RECEIVER_STATUS));

		addView(receiverField);
		// Registers the field with the window's poller, which the constructor starts after jbInit.
		putPollerComponent(receiverField);

		return receiverPanel;
	}

	/**
	 * Called on every change of None. With None selected, the receiver and revertive controls are
	 * all disabled. Otherwise the receiver is enabled and the revertive box follows
	 * getPropertyAccess for HitLessSwitchingMode. The spinner and labels are enabled only when
	 * that box is selected, and they keep their current state when it is not. The null checks
	 * cover views not built for this session.
	 */
	private void setFildesState()
	{
		if (noneButton.isSelected())
		{
			receiverLabel.setEnabled(false);
			if (receiverField!=null)
				receiverField.setEnabled(false);
			if (spinTime!=null)
					spinTime.setEnabled(false);
			if (revertiveModeCheckBox!=null)
				revertiveModeCheckBox.setEnabled(false);
			holdOffTimeLabel.setEnabled(false);
			secondsLabel.setEnabled(false);
		}
		else
		{
			receiverLabel.setEnabled(true);
			if (receiverField!=null)
				receiverField.setEnabled(true);
			if (revertiveModeCheckBox!=null)
			{
				revertiveModeCheckBox.setEnabled(revertiveModeCheckBox.
												 getPropertyAccess(PropertyTable.
					HitLessSwitchingMode));
				if (revertiveModeCheckBox.isSelected())
				{
					if (spinTime != null)
						spinTime.setEnabled(revertiveModeCheckBox.
											getPropertyAccess(PropertyTable.
															  HitLessRevertTime));;
					holdOffTimeLabel.setEnabled(true);
					secondsLabel.setEnabled(true);
				}
			}
		}
	}

	public void handleEvent(DRRSEventObject event)
	{
		super.handleEvent(event);
		int type = event.getAction();
		switch (type)
		{
			case 28:
			{
				// An action 28 from this side returns at once; one from another side waits half a
				// second, then refreshes.
				if (event.getId().equals(Integer.toString(
					winInfo.getThisSide())))
				{
					return;
				}
				try
				{
					Thread.sleep(500);
				}
				catch (Exception ex)
				{
				}
				win.refreshActionPerformed(2);
				break;
			}
			case 30:
			case 34:
			case 42:
			case 43:
			case 48:
			{
				win.refreshActionPerformed(2);
				break;
			}

		}
	}

	/**
	 * Registers the properties that jbInit's views read. The diversity entry is left out on Quad
	 * sessions, and the ATPC status from the index-2 agent is added only outside Phosphorus and
	 * Line2Line sessions. Nothing is added when no agent is found, and win is rebuilt over
	 * configForm either way.
	 */
	public void createConfigForm(String key, WinInfo winInfo)
	{
		// Agent for the Atpc Status special case
		AgentInfo radioInfo = agent.getFirstAgentInfo(winInfo.getThisSide(),
			2);
		AgentInfo agentInfo = null;

		if (sessionInfo.isPhosphorus())
		{
			agentInfo = agent.getFirstAgentInfo(winInfo.getThisSide(),
				winInfo.
				getPos(),
				0);
		}
		else
		{
			agentInfo = agent.getFirstAgentInfo(winInfo.getThisSide(),
				10);
		}

		if(agentInfo != null)
		{
			if (!sessionInfo.isQuad())
			{
				configForm.addEntries(winInfo.getThisSide(),
									  new String[]
									  {PropertyTable.HitLessDiversity},
									  agentInfo);
			}

			configForm.addEntries(winInfo.getThisSide(),
								  new String[]
								  {PropertyTable.HitLessRevertTime,
								  PropertyTable.HitLessSwitchingMode,
								  PropertyTable.HitLessEnabled,
								  PropertyTable.HitLessReceiverStatus},
								  agentInfo);

			if (!sessionInfo.isPhosphorus() && !winInfo.getSessionInfo().isLine2Line())
			{
				configForm.addEntry(winInfo.getThisSide(), PropertyTable.atpcStatus,
									radioInfo);
			}
		}
		win = new WinComponents(winInfo.getSessionInfo(), key,
								configForm, this);
	}

}
