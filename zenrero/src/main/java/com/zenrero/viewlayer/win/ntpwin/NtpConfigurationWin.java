/*
 * Builds the NTP settings window from three stacked panels: the server address, update interval
 * and UTC offset; the daylight-saving offset with its start and end dates; and the authentication
 * switch with public and secret keys. Each editor view is bound to the OID built by
 * createGeneralOid for its property name, and is registered with addView. createConfigForm fills
 * configForm and then creates win. The constructor builds the panels only when connected, and it
 * relies on win already being set when jbInit and setComponentValue run. The two daylight-saving
 * date views share the offset view and read its hour selection.
 */
package com.zenrero.viewlayer.win.ntpwin;

import com.welveza.agentdata.IOidProperty;
import com.welveza.agentdata.PropertyTable;
import com.welveza.general.SymbolicNames;
import com.welveza.log.CVL;
import com.zenrero.viewlayer.gui.DRRSEventObject;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.tools.IPAddressPanelView;
import com.zenrero.viewlayer.tools.JCheckBoxView;
import com.zenrero.viewlayer.tools.LimitTextFieldView;
import com.zenrero.viewlayer.tools.SpinningNumberView;
import com.zenrero.viewlayer.tools.View;
import com.zenrero.viewlayer.win.Win;
import com.zenrero.viewlayer.win.WinComponents;
import com.zenrero.viewlayer.win.WinInfo;
import com.klg.jclass.util.swing.JCGridLayout;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class NtpConfigurationWin extends Win
{

  //==========================================================================
  // Static Final Fields
  //==========================================================================

  private final static String[] ntpProperty =
  {
  PropertyTable.serverIP, PropertyTable.updateInterval,
      PropertyTable.offsetFromUTC, PropertyTable.enableAuhentication,
      PropertyTable.auhenticationPublicKey, PropertyTable.auhenticationSecretKey, };
  public final static String ZERO_HOUR = "00";

  public final static String ONE_HOUR = "01";

  public final static String TWO_HOUR = "02";

  private final static String[] ntpHour =
  {
      ZERO_HOUR, "01", "02", "03", "04", "05", "06", "07", "08", "09",
      "10", "11", "12"
  };

  //==========================================================================
  // Methods:
  //==========================================================================

  /**
   ** Class constructor.
   */
  public NtpConfigurationWin(WinInfo winInfo)
  {
    // The superclass is built first, so a missing connection still yields a window, only without
    // panels.
    super(winInfo);
    try
    {
      // With no connection nothing is built, secured or filled with values.
      if (isConnect())
      {
        jbInit();
        setSecurity(winInfo.getName());
        // setComponentValue
        win.setComponentValue();
      }
    }
    catch (Exception e)
    {
      // Failures are only logged, so the window can be left partly built with some views already
      // added.
      CVL.error("Error initializing NTP Window", e);
    }
  }

  private void jbInit() throws Exception
  {
    JPanel mainPanel = createMainPanel();
    mainPanel.setLayout(new BorderLayout(0, 5));
    mainPanel.add(createPanel1(), BorderLayout.NORTH);
    mainPanel.add(createPanel2(), BorderLayout.CENTER);
    mainPanel.add(createPanel3(), BorderLayout.SOUTH);

    // Packing comes after all three panels are added, so the window takes their combined preferred
    // size.
    this.pack();

    win.addNotifyEvents(new DRRSEventObject(null, getName(), 13));
  }

  public JPanel createPanel1()
  {
    JPanel p = new JPanel(new JCGridLayout(3, 2, 10, 5));
    JLabel serverIPLabel = new JLabel(PropertyTable.serverIP);
    JLabel updateIntervalLabel = new JLabel(PropertyTable.updateInterval);
    JLabel offsetFromUTCLabel = new JLabel(PropertyTable.offsetFromUTC);
    p.setBorder(createDefaultBorder());

    // The view, its label and its registration all use the same property name, so the OID and the
    // label stay in step.
    IPAddressPanelView serverIPView = new IPAddressPanelView(
        PropertyTable.serverIP, win, createGeneralOid(PropertyTable.serverIP));

    // The update interval is limited to 1..65535. The MINUTES label added next to it gives the
    // unit.
    SpinningNumberView updateIntervalView = new SpinningNumberView(
        PropertyTable.updateInterval, win, createGeneralOid(PropertyTable.updateInterval),
        new Integer(1), new Integer(65535));

    
    // The UTC offset view is offered the minute choices 00, 30 and 45.
    TimePanelView timeUTC = new TimePanelView(PropertyTable.offsetFromUTC, win,
        createGeneralOid(PropertyTable.offsetFromUTC), new String[]
        {
            "00", "30", "45" });

    p.add(serverIPLabel);
    p.add(serverIPView);
    // A blank label fills the cell beside the IP view, keeping each later label in the first
    // column.
    p.add(new JLabel(" "));
    p.add(updateIntervalLabel);
    p.add(updateIntervalView);
    p.add(new JLabel(SymbolicNames.MINUTES));

    p.add(offsetFromUTCLabel);
    p.add(timeUTC);

    addView(serverIPView);
    addView(updateIntervalView);
    addView(timeUTC);
    return p;
  }

  public JPanel createPanel2()
  {
    JPanel p = new JPanel(new JCGridLayout(3, 2, 10, 5));
    p.setBorder(createDefaultBorder());
    // This offset view is handed to both date views below, so they read one shared offset
    // selection.
    TimePanelView timeOffset = new TimePanelView(
        PropertyTable.daylingSaveTimeOffset, win, 
        createGeneralOid(PropertyTable.daylingSaveTimeOffset), null, null);

    // Start and end also get the offset's OID, so their set() can read the stored offset next to
    // their own date.
    ShortDatePanelView timeStart = new ShortDatePanelView(
        PropertyTable.daylingSaveStart, win, 
        createGeneralOid(PropertyTable.daylingSaveStart), 
        createGeneralOid(PropertyTable.daylingSaveTimeOffset), timeOffset);

    ShortDatePanelView timeEnd = new ShortDatePanelView(
        PropertyTable.daylingSaveEnd, win, 
        createGeneralOid(PropertyTable.daylingSaveEnd), 
        createGeneralOid(PropertyTable.daylingSaveTimeOffset), timeOffset);
    timeOffset.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));
    p.add(new JLabel(PropertyTable.daylingSaveTimeOffset));
    p.add(timeOffset);
    p.add(new JLabel(PropertyTable.daylingSaveStart));
    p.add(timeStart);
    p.add(new JLabel(PropertyTable.daylingSaveEnd));
    p.add(timeEnd);

    addView(timeOffset);
    addView(timeStart);
    addView(timeEnd);
    // Registers both date views with the offset view's hour event.
    timeOffset.addHourEvent(new View[]
    {
        timeStart, timeEnd });
    return p;
  }

  public JPanel createPanel3()
  {
    JPanel p = new JPanel(new JCGridLayout(3, 2, 10, 5));
    p.setBorder(createDefaultBorder());

    JPanel pEnable = new JPanel(new JCGridLayout(1, 0, 0, 0));

    JCheckBoxView cb = new JCheckBoxView(PropertyTable.enableAuhentication,
        win, createGeneralOid(PropertyTable.enableAuhentication), null,
        SymbolicNames.DES, SymbolicNames.DISABLE);

    pEnable.add(cb);

    // The public key is limited to 10 characters and the range 1..4294967295, the largest unsigned
    // 32-bit value.
    LimitTextFieldView publicKey = new LimitTextFieldView(
        PropertyTable.auhenticationPublicKey, win,
        createGeneralOid(PropertyTable.auhenticationPublicKey), 10, new Long(1),
        new Long(4294967295L), 2);

    // secret key shown as decimal byte fields
    SecretKeyView secretKey = new SecretKeyView(
        PropertyTable.auhenticationSecretKey, win,
        createGeneralOid(PropertyTable.auhenticationSecretKey));   
    
    addView(cb);
    addView(publicKey);
    addView(secretKey);

    p.add(new JLabel(PropertyTable.enableAuhentication));
    p.add(pEnable);
    p.add(new JLabel(PropertyTable.auhenticationPublicKey));
    JPanel keyPanel = new JPanel(new JCGridLayout(1, 1));
    publicKey.setColumns(9);
    keyPanel.add(publicKey);
    p.add(keyPanel);
    p.add(new JLabel(PropertyTable.auhenticationSecretKey));
    p.add(secretKey);

    // Hands the two key views to the checkbox's select event.
    cb.addSelectEvent(new View[]
    {
        publicKey, secretKey });

    return p;
  }

  /**
   ** overridden this method to create specific configure form.
   */
  public void createConfigForm(String key, WinInfo winInfo)
  {
    // Only the first agent info (index 0) for this side is used for every entry.
    AgentInfo agentInfo = agent.getFirstAgentInfo(winInfo.getThisSide(), 0);

    // The daylight-saving properties are not in ntpProperty. They are added separately below so
    // that each group can get its own priority.
    configForm.addEntries(winInfo.getThisSide(), ntpProperty, agentInfo);
    Vector<IOidProperty> prop = configForm.addEntries(winInfo.getThisSide(), new String[]
    {
      PropertyTable.daylingSaveTimeOffset,    
    }, agentInfo);
    // The offset is marked FIRST and the start and end dates LAST.
    for (int i = 0; i < prop.size(); i++)
      prop.get(i).setPriority(IOidProperty.PRIORITY.FIRST);

    prop = configForm.addEntries(winInfo.getThisSide(), new String[]
    {
      PropertyTable.daylingSaveStart,
      PropertyTable.daylingSaveEnd,
    }, agentInfo);
    for (int i = 0; i < prop.size(); i++)
      prop.get(i).setPriority(IOidProperty.PRIORITY.LAST);

    // win is created only after every entry is in configForm, so it is built over the complete
    // form.
    win = new WinComponents(winInfo.getSessionInfo(), key, configForm, this);
  }

}
