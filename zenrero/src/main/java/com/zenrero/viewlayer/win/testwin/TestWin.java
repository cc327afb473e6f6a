package com.zenrero.viewlayer.win.testwin;

import com.welveza.general.SymbolicNames;
import com.welveza.gui.UIUtil;
import com.welveza.log.CVL;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.tools.JScrollBarView;
import com.zenrero.viewlayer.win.DefectedBlocksWin;
import com.zenrero.viewlayer.win.WinComponents;
import com.zenrero.viewlayer.win.WinInfo;
import com.klg.jclass.util.swing.JCGridLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Base class for test windows: a command panel with Activate/Stop buttons
 * and a defected blocks panel.
 *
 * @see jbInit
 */
public abstract class TestWin extends DefectedBlocksWin
{
  private TestCommandButtonView bActivate = null;
  private TestCommandButtonView bStop	  = null;
  private boolean 				isSecurity= true;
  
  

  public TestWin(WinInfo winInfo, String securitySTR)
  {
      super(winInfo);
      // Location 2 is the default. Phosphorus sessions use 1 when there is no position (-1) and 3
      // otherwise.
      setWinLocation(2);
      if (sessionInfo.isPhosphorus())
      {
          if (winInfo.getPos() == -1)
            setWinLocation(1);
          else
            setWinLocation(3);
      }

      try
      {
        // Without a connection nothing is built and no poller is started.
        if (isConnect())
        {
          // This must run before jbInit because each button captures isSecurity when it is
          // constructed. setSecurityForAllField runs after, once the fields exist.
          isSecurity=getSecurityForAllField(securitySTR); 
          jbInit();
          setSecurityForAllField(securitySTR); 
          
          win.setComponentValue();
          
        //Start The Poller And Refresh The DeffectedBlock Window From Time To Time.   
          win.putPollerTime(win.lowRefreshTime);
          // Polling at the low refresh time keeps the defected blocks panel updated.
          win.startPoller();

          SetHelpChapter(securitySTR);
        }
      }
      catch(Exception e)
      {
          // Any failure here is only logged, so the window may stay partly built.
          CVL.error("Error initializing PRBSTestWin", e);
      }
  }

  public abstract void  jbInit() throws Exception;
  /**
   * Creates the main panel with the command panel and the defected blocks panel.
   */
  protected void  jbInit(String testSTR,String testProp,String timeoutProp,JScrollBarView timeoutScroll,AgentInfo agentInfo,String labelStr,int sepVal,String warningMessage)
   throws Exception
  {
      JPanel mainPanel = createMainPanel(new String[] {REFRESH, CLOSE,HELP});
      
      // The grid is 2 rows by 1 column. The command panel may be null, leaving only the defected
      // blocks panel.
      mainPanel.setLayout(new JCGridLayout(2, 1, 5, 5));

     //Create the Test Panel
      JPanel prbsPanel =
      createCommandPanel(testSTR, testProp, timeoutProp, timeoutScroll, agentInfo,sepVal,warningMessage);
      
      if (prbsPanel != null)
        mainPanel.add(prbsPanel);
      // Create the Defected panel;
      JPanel defectedBlocksPanel = createDefectedBlocksPanel(agentInfo, labelStr, false);
      if (defectedBlocksPanel != null)
        mainPanel.add(defectedBlocksPanel);

      mainPanel.setBorder(UIUtil.createCompoundBorder(0, 0, 0, 0));

      pack();
  }
    /**
   * Create an horizontal panel with the test caption and two buttonViews:
   * Activate and Stop.
   */
  protected JPanel createCommandPanel(String testSTR,String testProp,String timeoutProp,JScrollBarView timeoutScroll,AgentInfo agentInfo,int sepVal,String warningMessage)
  {
    JPanel panel = null;
    // The command panel is created only for a Phosphorus session with a position and its modem up.
    // Otherwise null is returned and bActivate/bStop stay null.
    if (sessionInfo.isPhosphorus() && winInfo.getPos() != -1 && sessionInfo.isModemUp(winInfo.getPos()))
    {
      panel = new JPanel(new JCGridLayout(1, 2, 5, 5));

      //Create the lables.(Test caption)
      JLabel label =  new JLabel(testSTR);
      panel.add(label);
      
      //Create The Test button (Activate /Sopt)
      JPanel commandsPanel = new JPanel(new JCGridLayout(1, 2, 5, 0));
      commandsPanel.setBorder(BorderFactory.createEmptyBorder(0, sepVal, 0, 0));

      String testOid = null;
      String timeoutOid = null;

      if(testProp != null)
        testOid = createOid(testProp, agentInfo);

      if(timeoutProp != null)
        timeoutOid = createOid(timeoutProp, agentInfo);

      // Activate carries the timeout and the warning. Stop sends only the command and never asks
      // for confirmation.
      bActivate = new TestCommandButtonView(testProp + SymbolicNames.ACTIVE,win,testOid,timeoutOid,timeoutScroll,
                                            SymbolicNames.ACTIVATE,SymbolicNames.ACTIVE,this,warningMessage,isSecurity);
      
      
      addView(bActivate);
      commandsPanel.add(bActivate);

      bStop = new TestCommandButtonView(testProp + SymbolicNames.NOT_ACTIVE,win,createOid(testProp, agentInfo),null,null,
                                        SymbolicNames.STOP,SymbolicNames.NOT_ACTIVE,this,null,isSecurity);
      
      addView(bStop);
      commandsPanel.add(bStop);

      panel.add(commandsPanel);
    }
    return panel;
  }

   public TestCommandButtonView getButtonToRefresh(String command)
   {
	  TestCommandButtonView bToRefresh=null;
	   // Returns the counterpart button: Stop for ACTIVE, Activate for anything else. command must
	   // not be null.
	   if(command.equals(SymbolicNames.ACTIVE))
		  bToRefresh=bStop;
	  else 
	    bToRefresh=bActivate; 
	  return bToRefresh; 
   }
  /**
   * The method creates a configForm that contains the agent needed for the test property
   * and the window components that use it.
   */
  public void createConfigForm(String key, WinInfo winInfo, String testProp)
  {
    AgentInfo generalInfo = agent.getFirstAgentInfo(winInfo.getThisSide(), winInfo.getPos(), 0);
    if (winInfo.getSessionInfo().isPhosphorus())
    {
      // The entry is added under the same conditions that create the command panel, so the
      // buttons' properties exist in the form.
      if (winInfo.getPos() != -1)
      {
        if (sessionInfo.isModemUp(winInfo.getPos()))
        {
          configForm.addEntry(winInfo.getThisSide(), testProp, generalInfo);
        }
      }
    }
    // WinComponents is created in every case, even when no entry was added.
    win = new WinComponents(winInfo.getSessionInfo(), key, configForm, this);
  }
}
