package com.zenrero.doclayer.monitoring;

import com.welveza.agentdata.PropertyTable;
import com.zenrero.viewlayer.gui.DRRSEventObject;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.tools.SpinningNumberView;
import com.zenrero.viewlayer.win.Win;
import com.zenrero.viewlayer.win.WinComponents;
import com.zenrero.viewlayer.win.WinInfo;
import com.klg.jclass.util.swing.JCGridLayout;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * This extension of PMForm is used to display XPI data.
 *
 */
public class XPIPMForm extends PMForm
{
	/** Min, max defined ranges for 2+0 systems min-max-thresh and min-max-doubtful */
	private static final int MIN_ARRAY           = 0;
	private static final int MAX_ARRAY           = 2;
	private static final int MIN_ARRAY_DOUBLTFUL = 1;
	private static final int MAX_ARRAY_DOUBLTFUL = 3;

	/**
	 * Lower and upper bounds handed to the threshold spinner.
	 */
	private static final int MIN_XPI_VALUE       = 10;
	private static final int MAX_XPI_VALUE       = 30;
	
	/**
	 * XPIPMForm constructor. Creates the XPI PM data and configuation form.
	 *
	 * @param winInfo	WinInfo object conatining basic data of window.
	 */
	public XPIPMForm(WinInfo winInfo)
	{
		// Call super
		super(winInfo, 0, createPMInformation(winInfo));

		// Add the title
		addChildWin("XPI PM Configuration");

		// Init the configured panel
		initConfiguredPanel();

		win.setComponentValue();

		// Event 54: monitoring update tabs request
		win.addNotifyEvents(new DRRSEventObject(null, getName(), 54));
		
		// Registers this form for event 54 so that handleEvent receives it. The event added to win
		// above carries getName() as its id, and handleEvent filters on that id.
		sessionInfo.addEventListener(this, new int[] {54});
	}

	public static PMInformationAbstract createPMInformation(WinInfo winInfo)
	{
		// winInfo is not read. Each form gets its own XPIPMInformation.
		return new XPIPMInformation();
	}
	
	/**
	 * Initializes the colors array which determines the color of each XPI line.
	 */
	protected void initColorsArray()
	{
		// Index 0 colors the min line and index 1 the max line. This matches the two table columns
		// XPI_MIN_COLUMN and XPI_MAX_COLUMN.
		colorsArray = new Color[2];	// 2 for each category only (min, max)
		colorsArray[0] = Color.cyan.darker();
		colorsArray[1] = Color.red;

	}

	/**
	 * Initializes the panel that holds the current XPI status and assigns the current
	 * PM values.
	 *
	 * @param currPM  String[] representing the current XPI values
	 */
	protected void initCurrPMComponents(String [] currPM)
	{
		initCurrPanel(XPI);
		initMinMaxCurrXPIText(currPM);
	}

	/**
	 * Creates the panel that holds the current status of the XPI. This panel is empty -
	 * XPI PM panel does not contain any current status data.
	 */
	protected void initCurrPanel()
	{
	}

	/**
	 * Sets the current PM data values displayed on the panel.
	 *
	 * @param minMaxXPI  String representing the current PM values.
	 */
	protected void setCurrPMText(String[] minMaxXPI)
	{
		if (minMaxXPI != null)
		{
			// Expects at least four values in the order min, max, threshold, current. A shorter
			// array throws ArrayIndexOutOfBoundsException after some fields are already set.
			minCurrText.setText(minMaxXPI[0]);
			maxCurrText.setText(minMaxXPI[1]);
			thresh1Text.setText(minMaxXPI[2]);
			currXpiText.setText(minMaxXPI[3]);
		}
	}

	/**
	 * Creates the button names to insert to the ButtonPanel.
	 * @return String[] containing the text to display on the buttons.
	 */
	protected String[] createButtonNames()
	{
		// APPLY is present so that a changed threshold from the spinner can be sent.
		String[] buttonNames =
			     { Win.SAVE, Win.PRINT, Win.HISTORY, Win.APPLY,
			       Win.REFRESH, Win.CLOSE, Win.HELP   };
		return buttonNames;
	}

	/**
	 * Creates the configured panel holding the XPI threshold selector.
	 */
	private void initConfiguredPanel()
	{
		JPanel m_configuredPMPanel = new JPanel();

		JLabel m_threshold1Label = new JLabel(PropertyTable.XPIThreshold);

		// Create the oid dynamically
		AgentInfo info=null;
		String xpiThreshold=null;
		// Both branches pick the same threshold property. Only the agent lookup differs:
		// Phosphorus sessions use the window position and 0, other sessions use 2.
		// createConfigForm repeats this lookup, and the two must stay in step so the spinner and
		// the config entry address the same agent.
		if ((sessionInfo.isPhosphorus()))
		{
			info = agent.getFirstAgentInfo(winInfo.getThisSide(),winInfo.getPos(),0);
			xpiThreshold = PropertyTable.XPIThreshold;
		}
		else
		{
			info = agent.getFirstAgentInfo(winInfo.getThisSide(),2);
			xpiThreshold = PropertyTable.XPIThreshold;
		}

		// Create the spinning selection view for the threshold 1 value
		SpinningNumberView threshold1View = new SpinningNumberView
	                                               (PropertyTable.XPIThreshold, win,
													createOid(xpiThreshold, info),
					                                new Integer(MIN_XPI_VALUE), new Integer(MAX_XPI_VALUE));
		threshold1View.setFont(font);

		// Put the component into the found or generic managed components collection
		putComponent(threshold1View, true, true);

		// One row of two cells, the label followed by the spinner.
		m_configuredPMPanel.setLayout(new JCGridLayout(1, 2, 5, 2));
		m_configuredPMPanel.setBorder(BorderFactory.createEtchedBorder());

		// Add everything to panel
		m_configuredPMPanel.add(m_threshold1Label);
		m_configuredPMPanel.add(threshold1View);
		// The threshold row goes below the existing content of panel.
		panel.add(m_configuredPMPanel, BorderLayout.SOUTH);
	}

	/**
	 * Initializes the XPI current data area in the current measurements panel with
	 * String values.
	 *
	 * @param minMaxArray  String[] representing current XPI data.
	 */
	private void initMinMaxCurrXPIText(String[] minMaxArray)
	{
		if (minMaxArray != null)
		{
			setCurrPMText(minMaxArray);
		}
	}

	/**
	 * Super class function implementation. Creates the XPI configuration form where
	 * advanced user can change threshold values.
	 */
	public void createConfigForm(String key, WinInfo winInfo)
    {
		AgentInfo info=null;
		String xpiThreshold=null;
		
		
		// Same agent lookup as in initConfiguredPanel.
		if ((sessionInfo.isPhosphorus()))
		{
			info = agent.getFirstAgentInfo(winInfo.getThisSide(),winInfo.getPos(),0);
			xpiThreshold = PropertyTable.XPIThreshold;
		}
		else
		{
			info = agent.getFirstAgentInfo(winInfo.getThisSide(),2);
			xpiThreshold = PropertyTable.XPIThreshold;
		}
    		
		// The entry must be added before WinComponents is built from configForm on the next line.
		configForm.addEntry(winInfo.getThisSide(), xpiThreshold, info);
		win = new WinComponents(winInfo.getSessionInfo(), key, configForm, this);		
		
    }

	/**
	 * Handles events. In this case: the monitoring update tabs request addressed to
	 * this form, which triggers polling of the current and constant data.
	 *
	 * @param e DRRSEventObject  containing data about the event that originated the call.
	 */
	public void handleEvent(DRRSEventObject e)
	{
		// The superclass handles the event first. This form then acts only on type 54.
		super.handleEvent(e);
		int type = e.getAction();

		switch (type)
		{

			case 54: {

				// Event 54 is handled only when its id equals this form's name, so requests meant
				// for other forms are ignored.
				if (getName().equals(e.getId()))
				{
					// Poll data
					client.pollCurrData();
					client.pollConstantData();
				}
				break;
			}
		}
	}
}
