/*
 * Builds the MSE and XPI monitoring window on top of PMForm, with MSEXPIPMInformation describing
 * the data. Construction adds the configuration child window, builds a threshold panel with two
 * spinners, sets component values and then subscribes to action 78 under this form's name. Current
 * values fill seven text fields. Configuration edits the XPI and MSE thresholds of the agent found
 * for this window's side and position, and a matching action 78 triggers an immediate poll of
 * current and constant data.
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

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class MSEXPIPMForm extends PMForm
{

  /**
   * Spinner bounds: the XPI threshold runs from 0 to 100 and the MSE threshold from -51 to 0.
   */
  private final static int MIN_XPI_VALUE = 0;
  private final static int MAX_XPI_VALUE = 100;
  private final static int MIN_MSE_VALUE = -51;
  private final static int MAX_MSE_VALUE = 0;

  private static final int splitLocation = 500;


  public MSEXPIPMForm(WinInfo winInfo)
  {
    super(winInfo, 0, createPMInformation(winInfo));
    this.addChildWin("MSE & XPI Configuration");
    // Runs before setComponentValue, so both threshold spinners already exist and have been passed
    // to putComponent by then.
    this.initConfiguredPanel();
    win.setComponentValue();
    // The notify event and the listener both use action 78 and this form's name, which handleEvent
    // checks before polling.
    win.addNotifyEvents(new DRRSEventObject(null, this.getName(), 78));
    sessionInfo.addEventListener(this, new int[] {78});
  }

  public static PMInformationAbstract createPMInformation(WinInfo winInfo)
  {
    return new MSEXPIPMInformation();
  }

  protected void initColorsArray()
  {
    colorsArray = new Color[7];
    colorsArray[0] = Color.cyan.darker();
    colorsArray[1] = Color.blue;
    colorsArray[2] = Color.green.darker();
    colorsArray[3] = Color.magenta;
    colorsArray[4] = Color.red;
    colorsArray[5] = Color.orange;
    colorsArray[6] = Color.black;
  }

  protected void initCurrPMComponents(String[] currPM)
  {
    initCurrPanel(MSEXPI);
    initMinMaxCurrXPIText(currPM);
  }

  protected void initCurrPanel()
  {

  }

  /**
   * Needs at least seven entries. Indexes 0 to 3 are the MSE and XPI minimum and maximum, 4 and 5
   * go to the MSE and XPI threshold fields and 6 goes to DBlocksText; a null array changes
   * nothing.
   */
  protected void setCurrPMText(String[] minMaxXPI)
  {
    if (minMaxXPI != null)
    {
      minMSECurrText.setText(minMaxXPI[MSEXPIPMInformation.MSE_MIN_COLUMN]);
      maxMSECurrText.setText(minMaxXPI[MSEXPIPMInformation.MSE_MAX_COLUMN]);
      minXPICurrText.setText(minMaxXPI[MSEXPIPMInformation.XPI_MIN_COLUMN]);
      maxXPICurrText.setText(minMaxXPI[MSEXPIPMInformation.XPI_MAX_COLUMN]);
      minMSETHText.setText(minMaxXPI[4]);
      maxXPITHText.setText(minMaxXPI[5]);
      DBlocksText.setText(minMaxXPI[6]);
    }
  }

  protected String[] createButtonNames()
  {
    String[] buttonNames =
    { Win.SAVE, Win.PRINT, Win.HISTORY, Win.APPLY, Win.REFRESH, Win.CLOSE, Win.HELP };
    return buttonNames;
  }

  private void initConfiguredPanel()
  {
    JPanel m_configuredPMPanel = new JPanel();
    JLabel m_threshold1Label = new JLabel(PropertyTable.RodeoXPIThreshold);
    JLabel n_threshold1Label = new JLabel(PropertyTable.RodeoMSEThreshold);
    AgentInfo agentChoosed =null;
	 String mse_propName;
	   mse_propName = PropertyTable.RodeoMSEThreshold;
    
    // The agent found for this side and position with index 0 supplies the OIDs that back both
    // spinners.
    agentChoosed = agent.getFirstAgentInfo(winInfo.getThisSide(),winInfo.getPos() , 0);  
     String propertyName = PropertyTable.RodeoXPIThreshold;
    SpinningNumberView threshold1View = new SpinningNumberView(PropertyTable.RodeoXPIThreshold, win, this.createOid(
        propertyName, agentChoosed), new Integer(MIN_XPI_VALUE), new Integer(MAX_XPI_VALUE));
    SpinningNumberView MSEthreshold1View = new SpinningNumberView(PropertyTable.RodeoMSEThreshold, win, this.createOid(
        mse_propName, agentChoosed), new Integer(MIN_MSE_VALUE), new Integer(MAX_MSE_VALUE));
    threshold1View.setFont(font);
    MSEthreshold1View.setFont(font);
    this.putComponent(threshold1View, true, true);
    this.putComponent(MSEthreshold1View, true, true);
    m_configuredPMPanel.setLayout(new JCGridLayout(1, 2, 5, 2));
    m_configuredPMPanel.setBorder(BorderFactory.createEtchedBorder());
    m_configuredPMPanel.add(m_threshold1Label);
    m_configuredPMPanel.add(threshold1View);
    m_configuredPMPanel.add(n_threshold1Label);
    m_configuredPMPanel.add(MSEthreshold1View);
    // The threshold panel sits along the bottom of the form panel.
    panel.add(m_configuredPMPanel, BorderLayout.SOUTH);
  }

  private void initMinMaxCurrXPIText(String[] minMaxArray)
  {
    if (minMaxArray != null)
    {
      this.setCurrPMText(minMaxArray);
    }
  }

  /**
   * Adds the XPI and MSE threshold entries, using the same agent lookup as initConfiguredPanel,
   * and only then builds WinComponents over configForm.
   */
  public void createConfigForm(String buttonId, WinInfo winInfo)
  {
    AgentInfo agentChoosed =null;
    String propertyName;
      propertyName = PropertyTable.RodeoXPIThreshold;
    String mse_propertyName;
      mse_propertyName = PropertyTable.RodeoMSEThreshold;
    
    String defectBlocks = PropertyTable.DefectBlocks;
    agentChoosed = agent.getFirstAgentInfo(winInfo.getThisSide(),winInfo.getPos() , 0);

    configForm.addEntry(winInfo.getThisSide(),propertyName, agentChoosed);
    configForm.addEntry(winInfo.getThisSide(),mse_propertyName, agentChoosed);
    win = new WinComponents(winInfo.getSessionInfo(), buttonId, configForm, this);
  }
  
  public void handleEvent(DRRSEventObject event)
  {
    super.handleEvent(event);
    int type = event.getAction();
    switch (type)
    {
    // Acts only on events carrying this form's name, as registered in the constructor; current and
    // constant data are then polled immediately.
    case 78:
      if (this.getName().equals(event.getId()))
      {
    	  // Force polling
    	  client.pollCurrData();
    	  client.pollConstantData();
      }
      break;
    }

  }
  
  /**
   * Ignores the requested x and y and always sizes the window to 855 by 715.
   */
  public void setSize(int x, int y) {
     super.setSize(855, 715);
  }
  
  protected int getSplit() {
	  return splitLocation;
  }

}
