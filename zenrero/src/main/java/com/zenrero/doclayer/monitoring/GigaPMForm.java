/*
 * Builds the GIGA monitoring window on top of PMForm, using a GigaPMInformation for the data
 * layout, a chart colour array, one text field for the current value and the standard button row.
 * The constructor hands the PM information to the superclass, adds the configuration child window
 * and then sets component values.
 */
package com.zenrero.doclayer.monitoring;

import com.zenrero.viewlayer.win.Win;
import com.zenrero.viewlayer.win.WinComponents;
import com.zenrero.viewlayer.win.WinInfo;

import java.awt.Color;

public class GigaPMForm extends PMForm
{


  public GigaPMForm(WinInfo winInfo)
  {
    super(winInfo, 0, createPMInformation(winInfo));
    this.addChildWin("GIGA PM Configuration");
    win.setComponentValue();
  }

  public static PMInformationAbstract createPMInformation(WinInfo winInfo)
  {
    return new GigaPMInformation();
  }

  protected void initColorsArray()
  {
    colorsArray = new Color[6];
    colorsArray[0] = Color.blue;
    colorsArray[1] = Color.red;
  }

  protected void initCurrPMComponents(String[] currPM)
  {
    initCurrPanel(GIGA);
    initGigaText(currPM);
  }

  protected void initCurrPanel()
  {
  }

  /**
   * Shows column GIGA_COLUMN (0) of the current row; a null array leaves the field unchanged.
   */
  protected void setCurrPMText(String[] currPMText)
  {
    if (currPMText != null)
      currText.setText(currPMText[GigaPMInformation.GIGA_COLUMN]);
  }

  protected String[] createButtonNames()
  {
    String[] buttonNames =
    { Win.SAVE, Win.PRINT, Win.HISTORY, Win.APPLY, Win.REFRESH, Win.CLOSE, Win.HELP };
    return buttonNames;
  }

  private void initGigaText(String[] gigaArray)
  {
    if (gigaArray != null)
      setCurrPMText(gigaArray);
  }

  public void createConfigForm(String buttonId, WinInfo winInfo)
  {
    win = new WinComponents(winInfo.getSessionInfo(), buttonId, configForm, this);
  }
}
