/*
 * Builds a fixed-size window for the analyzer port settings, binding each control to a MIB entry.
 * The constructor reads the agent info. Only when the window is connected does it build the
 * panels, apply security for the analyzer ports title, load current values into the controls and
 * pack. createGeneralPanel creates an enable check box, a two-choice send-defects group, an
 * eight-choice V5 group and three LP alarm check boxes, and registers each through addView with
 * the OID for its MIB name. createConfigForm lists the same four names in the configuration form
 * and assigns the win field that these views receive.
 */
package com.zenrero.viewlayer.win.analyzerwin;

import com.welveza.agentdata.PropertyTable;
import com.welveza.general.SymbolicNames;
import com.welveza.log.CVL;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.tools.JCheckBoxArrayView;
import com.zenrero.viewlayer.tools.JCheckBoxView;
import com.zenrero.viewlayer.tools.RadioButtonView;
import com.zenrero.viewlayer.win.Win;
import com.zenrero.viewlayer.win.WinComponents;
import com.zenrero.viewlayer.win.WinInfo;
import com.zenrero.viewlayer.win.mainwin.DRRSSystemFrame;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;

/**
 * Port configuration window of the analyzer.
 */
public class AnalyzerPortWin extends Win
{

  protected JScrollPane localScrollPanel = null;
  protected JPanel generalPanel = null;
  /**
   * Holds the button row and, stacked vertically below it, the general panel.
   */
  protected JPanel mainPanel = null;
  
  private JCheckBoxView enableCheckBox = null;
  
  /**
   * Set in both the constructor and createConfigForm from the WinInfo; every createOid call uses
   * it to turn a MIB name into an OID.
   */
  private AgentInfo agentInfo = null;
  
  public AnalyzerPortWin(WinInfo winInfo)
  {
    super(winInfo);
    agentInfo = winInfo.getAgentInfo();
    setWinLocation(2);
    
    try
    {
      // When not connected, no controls are built and the window stays empty.
      if(isConnect())
      {
        jbInit();    
        setSecurity(DRRSSystemFrame.ANALYZER_PORTS_TITLE);
        // Loads agent values into the views that jbInit registered, so it has to run after jbInit.
        win.setComponentValue();
        pack();
      }
    }
    catch (Exception e)
    {
      CVL.error("Error initializing CurrentAlarmsWin", e);
    } 
  }

  private void jbInit() throws Exception
  {
    setResizable(false);
    // Creates the panel with the APPLY, REFRESH, CLOSE and HELP buttons; its layout is then
    // switched to a vertical stack.
    mainPanel = createMainPanel(new String[]{APPLY,REFRESH,CLOSE,HELP});
    mainPanel.setLayout(new BoxLayout(mainPanel,BoxLayout.Y_AXIS));
    generalPanel = createGeneralPanel();
    mainPanel.add(generalPanel);
    pack();
  }
  
  
	
  public JPanel createGeneralPanel()
  {
	  JPanel generalPanel = new JPanel();
  	generalPanel.setLayout(new BoxLayout(generalPanel,BoxLayout.Y_AXIS));
  	generalPanel.setBorder(createTitledBorder("General Parameters"));
  	
  	// The grid sits at the WEST of a BorderLayout wrapper, so its label and control columns keep
  	// their preferred width instead of stretching across the panel.
  	JPanel dummypanel = new JPanel(new BorderLayout());
	JPanel panel = new JPanel();
	// Zero rows and two columns: each label and control pair added below fills one row, and rows
	// are added as needed.
	panel.setLayout(new GridLayout(0,2,5,5));
	dummypanel.add(panel,BorderLayout.WEST);
	generalPanel.add(dummypanel);
	
	JLabel enableLabel = new JLabel("Enable Port");

	// Passes ENABLE and DISABLE as the two values for the "Port PRBS Enable" check box.
	enableCheckBox = new JCheckBoxView("Port PRBS Enable",win,createOid("Port PRBS Enable",agentInfo), "", SymbolicNames.ENABLE, SymbolicNames.DISABLE);
	panel.add(enableLabel);
	panel.add(enableCheckBox);
	enableCheckBox.setBorder(createEmptyBorder(0,0,0,0));
	addView(enableCheckBox);
	
	JLabel sendDefLable = new JLabel("Send Defects");
	JPanel sendDefPanel = new JPanel();
	sendDefPanel.setLayout(new FlowLayout(FlowLayout.LEFT,0,0));
	JRadioButton sendDefNone = new JRadioButton("None");
	JRadioButton sendDefAll = new JRadioButton("All");
	sendDefPanel.add(sendDefNone);
	sendDefPanel.add(sendDefAll);
	// The group makes None and All exclude each other; the view below pairs each button with its
	// value text.
	ButtonGroup gb = new ButtonGroup();
 gb.add(sendDefNone);
  gb.add(sendDefAll);
  
  RadioButtonView typeChooseList = new RadioButtonView("Port Send Defects",win,createOid("Port Send Defects",agentInfo),new Object[][] 
                                                                                                                                    {{sendDefNone,"None"}, 
                                                                                                                                    {sendDefAll,"All"}});  
	panel.add(sendDefLable);
	panel.add(sendDefPanel);
	addView(typeChooseList);
	
	JPanel SendV5Panel= new JPanel(); // for radio buttons - choose V5
	// With three columns, the eight V5 choices wrap into three rows.
	SendV5Panel.setLayout(new GridLayout(0,3,5,5));
	SendV5Panel.setBorder(createTitledBorder("Send V5"));
	JRadioButton sendV5_0=new JRadioButton("Unequipped");
	JRadioButton sendV5_1=new JRadioButton("Equipped Non Specific");
	JRadioButton sendV5_2=new JRadioButton("Asynchronous");
	JRadioButton sendV5_3=new JRadioButton("Bit Synchronous");
	JRadioButton sendV5_4=new JRadioButton("Byte Synchronous");
  JRadioButton sendV5_5=new JRadioButton("Reserved");
  JRadioButton sendV5_6=new JRadioButton("0.181 test signal (TSS4)");
  JRadioButton sendV5_7=new JRadioButton("VC AIS");
  SendV5Panel.add(sendV5_0);
  SendV5Panel.add(sendV5_1);
  SendV5Panel.add(sendV5_2);
  SendV5Panel.add(sendV5_3);
  SendV5Panel.add(sendV5_4);
  SendV5Panel.add(sendV5_5);
  SendV5Panel.add(sendV5_6);
  SendV5Panel.add(sendV5_7);
  
  // A new group, so the V5 choices exclude one another but not the send-defects buttons.
  gb = new ButtonGroup();

  
  gb.add(sendV5_0);
  gb.add(sendV5_1);
  gb.add(sendV5_2);
  gb.add(sendV5_3);
  gb.add(sendV5_4);
  gb.add(sendV5_5);
  gb.add(sendV5_6);
  gb.add(sendV5_7);
  
  // Pairs each of the eight buttons with the value text it stands for, in the same order as they
  // were added to the panel.
  RadioButtonView sendV5ChooseList = new RadioButtonView("Port Send V5",win,createOid("Port Send V5",agentInfo),new Object[][] 
                                                                                                                           {{sendV5_0,"Unequipped"}, 
                                                                                                                           {sendV5_1,"Equipped Non Specific"},
                                                                                                                           {sendV5_2,"Asynchronous"},
                                                                                                                           {sendV5_3,"Bit Synchronous"},
                                                                                                                           {sendV5_4,"Byte Synchronous"},
                                                                                                                           {sendV5_5,"Reserved"},
                                                                                                                           {sendV5_6,"0.181 test signal (TSS4)"},
                                                                                                                           {sendV5_7,"VC AIS"}});
  
  addView(sendV5ChooseList);
  generalPanel.add(SendV5Panel);
  
  JPanel AlarmSendPanel = new JPanel();
  AlarmSendPanel.setLayout(new GridLayout(0,3,5,5));
  AlarmSendPanel.setBorder(createTitledBorder("Send LP Alarms"));
  
  JLabel sendAlarmLable = new JLabel("Send LP Alarms");
  
  // The view adds its three check boxes to AlarmSendPanel itself, pairing LP AIS, LP RDI and PDH
  // AIS with 1, 2 and 4 in order.
  JCheckBoxArrayView sendAlarm = new JCheckBoxArrayView("Port Send LP Alarm",win,createOid("Port Send LP Alarm",agentInfo),new String[]{"LP AIS","LP RDI","PDH AIS"},new int[]{1,2,4},AlarmSendPanel);
  addView(sendAlarm);
  generalPanel.add(AlarmSendPanel);

  return generalPanel;

  }
 
	/**
	  * create the configuration form
	  * 
	  * @param key
	  *            this is the MIB name.
	  * @param winInfo
	  *            WinInfo object.
	  */
  public void createConfigForm(String key, WinInfo winInfo)
	{
	  // Refreshes agentInfo from the WinInfo passed here.
	  agentInfo = winInfo.getAgentInfo();
    // supports local agent 
    if(sessionInfo.isSupportedLocalGenMib(PropertyTable.serverIP))
      configForm.addEntry(winInfo.getThisSide(), PropertyTable.serverIP, agentInfo);      
    // These are the same four MIB names that createGeneralPanel uses for its views.
    configForm.addEntries(winInfo.getThisSide(),new String[]{"Port PRBS Enable","Port Send LP Alarm","Port Send Defects","Port Send V5"}, agentInfo);
    // Assigns win, the field that every view built in createGeneralPanel receives.
    win = new WinComponents(winInfo.getSessionInfo(), key, configForm, this);
	}
  
  
}
