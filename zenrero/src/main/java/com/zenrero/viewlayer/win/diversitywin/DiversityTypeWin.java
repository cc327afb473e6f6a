/*
 * Window that lets the user pick the hitless diversity type (none, space or frequency) for this
 * side's agent. createConfigForm registers the HitLessDiversity entry and builds the
 * WinComponents. The constructor builds the radio-button panel when connected, loads values and
 * subscribes to events, and handleEvent refreshes the window when those events arrive.
 * createConfigForm and createDiversityPanel pick the agent with the same modem check, so the
 * view's OID and the config entry refer to the same agent.
 */
package com.zenrero.viewlayer.win.diversitywin;

import com.welveza.agentdata.PropertyTable;
import com.welveza.general.SymbolicNames;
import com.welveza.gui.UIUtil;
import com.welveza.log.CVL;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.DRRSEventObject;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.tools.RadioButtonMessageView;
import com.zenrero.viewlayer.win.Win;
import com.zenrero.viewlayer.win.WinComponents;
import com.zenrero.viewlayer.win.WinInfo;
import com.klg.jclass.util.swing.JCGridLayout;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class DiversityTypeWin extends Win
{
	public DiversityTypeWin(WinInfo winInfo)
	{
		super(winInfo);
		setWinLocation(2);
		try
		{
			// Components are built only while connected; security, value loading and event
			// registration run either way.
			if (isConnect())
				jbInit();
			setSecurity(winInfo.getName());
			win.setComponentValue();
			int[] eventIds = {28, 34, 42, 43, 48, 30};
			sessionInfo.addEventListener(this, eventIds);

		}
		catch (Exception e)
		{
			CVL.error("DiversityTypeWin", e);
		}
	}


	private void jbInit() throws Exception
	{
		JPanel mainPanel = createMainPanel();
		GridBagLayout gridBag = new GridBagLayout();
		GridBagConstraints constraints = new GridBagConstraints();
		mainPanel.setLayout(gridBag);

		JPanel mainPanel1 = new JPanel(new BorderLayout());

		// Diversity panel
		JPanel diversityPanel = createDiversityPanel();

		mainPanel1.add(diversityPanel, BorderLayout.NORTH);

		UIUtil.buildConstraints(gridBag, mainPanel1, constraints, 0, 4, 2, 1,
				100, 25, 5, 5, 1, 10);
		mainPanel.add(mainPanel1);

		// Posts action 28 tagged with this side's number; handleEvent returns early for a 28 that
		// carries the same id, so this side does not refresh on its own notice.
		win.addNotifyEvents(new DRRSEventObject(null,
				Integer.toString(winInfo.getThisSide()), 28));
		pack();
   }

   private JPanel createDiversityPanel()
   {
		ButtonGroup bg = new ButtonGroup();
		AgentInfo hitlessInfo = null;
		// pos stays -1 when neither modem 3 nor 4 is up, and it is passed to getFirstAgentInfo as
		// is.
		int pos = -1;
		if (sessionInfo.isModemUp(3))
			pos = 3;
		else
			if (sessionInfo.isModemUp(4))
				pos = 4;
		hitlessInfo = agent.getFirstAgentInfo(winInfo.getThisSide(), pos,
				0);

		Object[][] radioButton = null;
		JPanel diversityPanel = null;
		JRadioButton noneButton = (JRadioButton)null;

		   noneButton = new JRadioButton(SymbolicNames.NONE);

		diversityPanel = new JPanel(new JCGridLayout(1, 3, 0, 0));
		JRadioButton spaceButton = new JRadioButton(SymbolicNames.
				SPACE);
		JRadioButton frequencyButton = new JRadioButton(SymbolicNames.
				FREQUENCY);
		// Each row pairs a button with the symbolic value it stands for; the message view gets no
		// message, because message stays null.
		radioButton = new Object[][]
				{
				{noneButton, SymbolicNames.NONE},
				{spaceButton, SymbolicNames.SPACE},
				{frequencyButton, SymbolicNames.FREQUENCY}
		};

		bg.add(noneButton);
		diversityPanel.add(noneButton);

		diversityPanel.setBorder(createTitledBorder(CvText.DIVERSITY_TYPE_BB));
		bg.add(spaceButton);
		bg.add(frequencyButton);
		diversityPanel.add(spaceButton);
		diversityPanel.add(frequencyButton);
		String message = null;

		RadioButtonMessageView radioButtonView = new RadioButtonMessageView(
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

	public void handleEvent(DRRSEventObject event)
	{
		super.handleEvent(event);
		int type = event.getAction();
		switch (type)
		{
			case 28:
			{
				// An action 28 from the other side waits half a second before the refresh; an
				// action 28 from this side returns at once.
				if (event.getId().equals(Integer.toString(
						winInfo.getThisSide())))
					return;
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

			// Action 44 closes the window instead of refreshing it.
			case 44:
			{
				disposeWin();
				break;
			}
		}
	}
	public void createConfigForm(String key, WinInfo winInfo)
   {
      AgentInfo ainfo = null;

	  int pos = -1;
	  if (sessionInfo.isModemUp(3))
		  pos = 3;
	  else if (sessionInfo.isModemUp(4))
		  pos = 4;
	  ainfo = agent.getFirstAgentInfo(winInfo.getThisSide(), pos,
			  0);

      // When no agent is found, configForm gets no entry, but win is still rebuilt over it below.
      if (ainfo != null)
      {
		  configForm.addEntries(winInfo.getThisSide(),
					  new String[]
					  {PropertyTable.HitLessDiversity},
					  ainfo);
      }
      win = new WinComponents(winInfo.getSessionInfo(), key,
                              configForm, this);
   }

}
