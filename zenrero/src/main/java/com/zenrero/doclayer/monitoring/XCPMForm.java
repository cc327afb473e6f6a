package com.zenrero.doclayer.monitoring;

import com.zenrero.viewlayer.win.Win;
import com.zenrero.viewlayer.win.WinComponents;
import com.zenrero.viewlayer.win.WinInfo;

import java.awt.Color;

/**
 * This extension of PMForm is used to display XCPM data.
 *
 */
public class XCPMForm extends PMForm
{
	/**
	 * XCPMForm constructor. Creates the XC PM data form.
	 *
	 * @param winInfo	WinInfo object conatining basic data of window.
	 */
	public XCPMForm(WinInfo winInfo)
	{
		// Call super
		super(winInfo, 0, new XCPMInformation(winInfo));

		// Add the title
		addChildWin("XC PM Configuration");

		// In this class win is assigned only in createConfigForm, so that method must have run
		// before this line.
		win.setComponentValue();
	}

	/**
	 * Initializes the colors array which determines the color of each XC line.
	 */
	protected void initColorsArray()
	{
		// One color per XC line. Index 0 colors the first category and index 4 the fifth, so five
		// categories need all five slots filled.
		colorsArray = new Color[5];	// 5 for each category
		colorsArray[0] = Color.blue;
		colorsArray[1] = Color.green.darker();
		colorsArray[2] = Color.magenta;
		colorsArray[3] = Color.orange;
		colorsArray[4] = Color.red;
	}

	/**
	 * Initializes the panel that holds the current XCPM status and assigns the current
	 * PM values.
	 *
	 * @param currPM  String[] representing the current XC PM values
	 */
	protected void initCurrPMComponents(String [] currPM)
	{
		initCurrPanel(XC);
		initCurrText(currPM);
	}

	/**
	 * Sets the current PM data values displayed on the panel.
	 *
	 * @param currData  String representing the current PM values.
	 */
	protected void setCurrPMText(String[] currData)
	{
		// A null array leaves the displayed values unchanged.
		if (currData != null)
		{
			// Expects at least four values in allCurrentEntries order: PSAC, PSAD, FSRC, FSRD. A
			// shorter array throws ArrayIndexOutOfBoundsException partway, after some fields are
			// already set.
			psacText.setText(currData[0]);
			psadText.setText(currData[1]);
			fsrcText.setText(currData[2]);
			fsrdText.setText(currData[3]);
		}
	}

	/**
	 * Creates the panel that holds the current status of the XC. This panel is empty -
	 * XC PM panel does not contain any current status data. Implemented for inheritance
	 * purposes only.
	 */
	protected void initCurrPanel()
	{
	}

	/**
	 * Creates the button names to insert to the ButtonPanel.
	 * @return String[] containing the text to display on the buttons.
	 */
	protected String[] createButtonNames()
	{
		// Unlike the XPI form, there is no APPLY button here.
		String[] buttonNames = {
			       Win.SAVE, Win.PRINT, Win.HISTORY,
			       Win.REFRESH, Win.CLOSE, Win.HELP   };
		return buttonNames;
	}

	/**
	 * Initializes the XC current data area in the current measurements panel with String values.
	 *
	 * @param currPM  String[] representing current XCPM data.
	 */
	private void initCurrText(String [] currPM)
	{
		if (currPM != null)
		{
			setCurrPMText(currPM);
		}
	}

	/**
	 * Super class function implementation. Creates the XC configuration form.
	 */
	public void createConfigForm(String key, WinInfo winInfo)
    {
    	// configForm is used as it stands. No entries are added to it first, unlike the XPI form.
    	win = new WinComponents(winInfo.getSessionInfo(), key, configForm, this);
    }
}
