/*
 * Builds the shared Swing panels of configuration windows for one side of a link: threshold
 * selectors, interface enable check boxes, auxiliary channel switches and a protocol type
 * selector. Each control is bound to an agent property OID through createOid and registered with
 * addView, and some are also registered with putPollerComponent. The constructor resolves the
 * radio, general and line agent info once, when connected. The panel builders read those fields,
 * the session flavour (Phosphorus, Avalon, line-to-line, local-only) and the window's side and
 * position. Subclasses supply getLineId and position the returned panels themselves, while the
 * add...Prop methods fill a ConfigForm with the same property names.
 */
package com.zenrero.viewlayer.win;

import com.welveza.agentdata.PropertyTable;
import com.welveza.general.SymbolicNames;
import com.welveza.gui.UIUtil;
import com.welveza.log.CVL;
import com.zenrero.doclayer.agentdata.OneSideData;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.tools.JCheckBoxEnableView;
import com.zenrero.viewlayer.tools.JCheckBoxView;
import com.zenrero.viewlayer.tools.JComboBoxMultiView;
import com.zenrero.viewlayer.tools.JComboBoxView;
import com.zenrero.viewlayer.tools.JTextFieldBerView;
import com.zenrero.viewlayer.tools.JTextFieldView;
import com.zenrero.viewlayer.tools.View;
import com.zenrero.viewlayer.win.diversitywin.ReceiverStatusView;
import com.zenrero.viewlayer.win.iduwin.JLabelInterfaceView;
import com.zenrero.viewlayer.win.mainwin.DRRSSystemFrame;
import com.zenrero.viewlayer.win.transwin.JComboBoxProtocolTypeView;
import com.klg.jclass.util.swing.JCGridLayout;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public abstract class GeneralConfigWin extends Win
{
  /**
   * Width basis for the read-only status fields, which use MAX_CHAR - 1, so 14 columns.
   */
  public static final int MAX_CHAR = 15;

  /**
   * Placement codes: createPanelInterface switches on them to arrange each check box against its
   * picture, createPanelEOWUserChannelWaySide honours only TOP and LEFT, and getIfPosition stores
   * them per interface slot, where 0 means no interface.
   */
  public static final int TOP_PLACEMENT = 1;
  public static final int BOT_PLACEMENT = 2;
  public static final int LEFT_PLACEMENT = 3;
  public static final int RIGHT_PLACEMENT = 4;

  /**
   * Choices for the first combo box of both createEXCSDPanel overloads.
   */
  public static final String[] EXC_THRESH_TABLE = {
    SymbolicNames.TEN_EXP_MINUS_3,
    SymbolicNames.TEN_EXP_MINUS_4,
    SymbolicNames.TEN_EXP_MINUS_5
  };
  /**
   * Choices for the second combo box of both createEXCSDPanel overloads.
   */
  public static final String[] SD_THRESH_TABLE = {
    SymbolicNames.TEN_EXP_MINUS_6,
    SymbolicNames.TEN_EXP_MINUS_7,
    SymbolicNames.TEN_EXP_MINUS_8,
    SymbolicNames.TEN_EXP_MINUS_9
  };

  /**
   * The SD_THRESH_TABLE choices plus NOT_ACTIVE as a fifth entry.
   */
  public static final String[] PATH_SD_THRESH_TABLE = {
    SymbolicNames.TEN_EXP_MINUS_6,
    SymbolicNames.TEN_EXP_MINUS_7,
    SymbolicNames.TEN_EXP_MINUS_8,
    SymbolicNames.TEN_EXP_MINUS_9,
    SymbolicNames.NOT_ACTIVE
  };

  /**
   * Agent info for the radio, line and general entries; jbInit sets them only when the window is
   * connected, otherwise they stay null, so panel builders must tolerate null.
   */
  public AgentInfo radioInfo = null;
  public AgentInfo lineInfo = null;
  public AgentInfo generalInfo = null;

  public GeneralConfigWin(WinInfo winInfo)
  {
    super(winInfo);
    setWinLocation(2);
    try
    {
      // When not connected jbInit is skipped, so the info fields stay null and the content pane
      // keeps its default layout.
      if (isConnect())
      {
        jbInit();
      }
    }
    catch(Exception e)
    {
      // Initialization failures are logged, not rethrown, so the window is still constructed,
      // possibly with some info fields still null.
      CVL.error("Error initializing GeneralConfigWin", e);
    }
  }

  /**
   * Runs from the constructor, so the subclass getLineId executes before that subclass's own field
   * initializers have run and must not depend on them.
   */
  private void jbInit() throws Exception
  {
    // Phosphorus sessions look the entries up by window position as well as side; other sessions
    // by side only.
    if (sessionInfo.isPhosphorus())
    {
      radioInfo = agent.getFirstAgentInfo(winInfo.getThisSide(), winInfo.getPos(), 2);
      generalInfo = agent.getFirstAgentInfo(winInfo.getThisSide(), winInfo.getPos(), 0);
    }
    else
    {
      radioInfo = agent.getFirstAgentInfo(winInfo.getThisSide(), 2);
      generalInfo = agent.getFirstAgentInfo(winInfo.getThisSide(), 0);
    }
    lineInfo = getLineId();

    // A null layout means absolute positioning: subclasses must set bounds on every panel they add
    // to the content pane.
    getContentPane().setLayout(null);
  }

  /**
   * Builds a titled panel with two threshold combo boxes bound to expId and sdId and, when text3
   * is non-null, a polled BER field bound to berId. On an Avalon session in N+1 configuration
   * whose title contains RADIO, it also appends a polled hitless receiver status field, plus a
   * read-only radio status field when the carrier is protecting and a subrack manager session
   * exists; the receiver view is given that field.
   */
  public JPanel createEXCSDPanel(String title, String text1, String text2,
                                 String text3, String expId, String sdId, String berId)
  {
    JPanel p = new JPanel();
    JLabel label1 = new JLabel(text1);
    JLabel label2 = new JLabel(text2);
    JLabel label3 = null;
    JTextFieldView berView = null;
    JComboBoxView expView = new JComboBoxView(text1, win, expId,
                                          EXC_THRESH_TABLE);
    JComboBoxView sdView = new JComboBoxView(text2, win, sdId,
                                          SD_THRESH_TABLE);

    // The BER row is optional: a null text3 leaves label3 and berView null, and the later block
    // skips them.
    if (text3 != null)
    {
      label3 = new JLabel(text3);
      // Only N+1 Avalon radio panels can get a protected link OID; every other case passes null.
      if (sessionInfo.isAvalon() && title.contains(SymbolicNames.RADIO) &&
                                    sessionInfo.getAvalonFloor().isNplus1Config())
      {
        String protectedRxId = null;
        SessionInfo primeSession = sessionInfo.getClient().getPrime();

        // A protecting carrier also shows the BER of the link it protects
        if ((primeSession != null) &&
           (sessionInfo.getAvalonFloor().isProtecting(sessionInfo.getCarrierId(winInfo.getPos()))))
        {
          AgentInfo primeAgentInfo = primeSession.getAgent().getFirstAgentInfo(winInfo.getThisSide(), 0);
          // The OID is built in the prime session from that session's own agent info, not from
          // this window's agent.
          protectedRxId = primeSession.createOid(PropertyTable.protectingProtectedLinkRx, primeAgentInfo);
        }

        berView = new JTextFieldBerView(text3, win, winInfo, berId, label3, protectedRxId, false);
      }
      else
      {
        berView = new JTextFieldBerView(text3, win, winInfo, berId, label3, null, false);
      }
    }

    // A five-by-two grid leaves room for the two threshold rows, the BER row and the two N+1
    // status rows.
    p.setLayout(new JCGridLayout(5, 2, 5, 5));
    p.setBorder(createTitledBorder(title));
    p.add(label1);
    p.add(expView);
    p.add(label2);
    p.add(sdView);
    addView(expView);
    addView(sdView);
    if (text3 != null)
    {
      p.add(label3);
      p.add(berView);
      addView(berView);
      // Only the BER field is polled; the combo boxes are registered as views only.
      putPollerComponent(berView);
    }
    if (sessionInfo.isAvalon() && 
        title.contains(SymbolicNames.RADIO) &&
        sessionInfo.getAvalonFloor().isNplus1Config())
    {
      // Stays null unless this carrier is protecting and a subrack manager session exists; the
      // receiver view is given it either way.
      JTextField radioStatusField = null;
      if (sessionInfo.getAvalonFloor().isProtecting(sessionInfo.getCarrierId(winInfo.getPos())))
      {
        SessionInfo managerSessionInfo = sessionInfo.getSubrackManager();
        if (managerSessionInfo != null)
        {
          p.add(new JLabel(PropertyTable.carrierProtectionRadioStatus + " "));
          radioStatusField = new JTextField();
          radioStatusField.setEditable(false);
          radioStatusField.setColumns(MAX_CHAR - 1);
          p.add(radioStatusField);
        }
      }

      // Looked up by side and position, like the Phosphorus branch of jbInit.
      AgentInfo hitlessInfo = agent.getFirstAgentInfo(winInfo.getThisSide(), winInfo.getPos(), 0);
      JLabel receiverLabel = new JLabel(CvText.TRAFFIC_RECEIVED_FROM + " ");
      p.add(receiverLabel);
      ReceiverStatusView receiverField = new ReceiverStatusView(PropertyTable.HitLessReceiverStatus, win, this.createOid(PropertyTable.HitLessReceiverStatus, hitlessInfo), winInfo.getPos(), false, receiverLabel, null, null, radioStatusField);
      this.addView(receiverField);
      this.putPollerComponent(receiverField);
      receiverField.setColumns(MAX_CHAR - 1);
      p.add(receiverField);
    }
    return p;
  }

  /**
   * Variant whose combo boxes are each bound to a vector of ids, with the first id as the primary
   * one. allSD must be non-null and non-empty because its first element is read unconditionally. A
   * null or empty allEXP leaves label1 with no control beside it in the two-by-two grid.
   */
  public JPanel createEXCSDPanel(String title, String text1, String text2,
                                 Vector allEXP, Vector allSD)
  {
    JPanel p = new JPanel();
    JLabel label1 = new JLabel(text1);
    JLabel label2 = new JLabel(text2);
    boolean sdThreshExisis = true;

    JComboBoxMultiView expView = null;
    JComboBoxMultiView sdView = null;

    if (allEXP != null && allEXP.size() > 0)
    {
      expView = new JComboBoxMultiView(text1, win, (String) allEXP.get(0),
                                       EXC_THRESH_TABLE, allEXP);
    }
    if (sdThreshExisis)
    {
      sdView = new JComboBoxMultiView(text2, win, (String) allSD.get(0),
                                      SD_THRESH_TABLE, allSD);
    }

    p.setLayout(new JCGridLayout(2, 2, 5, 5));
    p.setBorder(createTitledBorder(title));
    p.add(label1);
    if (expView != null)
    {
      p.add(expView);
      addView(expView);
    }
    p.add(label2);
    if (sdView != null)
    {
      p.add(sdView);
      addView(sdView);
    }
    return p;
  }

  /**
   * Adds the five J0 entries for the line entry and nothing when getLineId returns null; it
   * queries getLineId afresh rather than reading the lineInfo field.
   */
  public void addSecurityProp(ConfigForm configForm)
  {
    AgentInfo lineInfo = getLineId();

    if (lineInfo != null)
    {
      configForm.addEntries(winInfo.getThisSide(),
                            new String[] {
                            PropertyTable.RxJ0,
                            PropertyTable.TxJ0,
                            PropertyTable.ExpJ0,
                            PropertyTable.OperationJ0,
                            PropertyTable.MismatchJ0}, lineInfo);
    }
  }

  /**
   * Line-to-line sessions list only the user channel, matching createPanelEOWUserChannelWaySide,
   * which omits the EOW check box there.
   */
  public void addEOWUserChannelProp(ConfigForm configForm, AgentInfo info)
  {
    if (sessionInfo.isLine2Line())
    {
      configForm.addEntries(winInfo.getThisSide(),
                            new String[] {PropertyTable.UserChannelEnabled}, info);
    }
    else
    {
      configForm.addEntries(winInfo.getThisSide(),
                            new String[] {PropertyTable.UserChannelEnabled,
                            PropertyTable.EOWEnabled}, info);
    }
  }

  /**
   * The radioInfo parameter hides the field of the same name, so the caller chooses which entry
   * the three entries come from.
   */
  public void addRadioThreshProp(ConfigForm configForm, AgentInfo radioInfo)
  {
    String excThreshStr = PropertyTable.excThresh;
    String sdThreshStr = PropertyTable.sdThresh;
    String BERCurrStr = PropertyTable.BERCurr;

    configForm.addEntries(winInfo.getThisSide(),
                          new String[] {excThreshStr, sdThreshStr, BERCurrStr}, radioInfo);
  }

  /**
   * Same null rule as addSecurityProp: no line entry, no entries added.
   */
  public void addLineThreshProp(ConfigForm configForm)
  {
    AgentInfo lineInfo = getLineId();

    if (lineInfo != null)
    {
      configForm.addEntries(winInfo.getThisSide(),
                            new String[] {PropertyTable.excThresh, PropertyTable.sdThresh}, lineInfo);
    }
  }

  public void addLineBERCurrProp(ConfigForm configForm)
  {
    AgentInfo lineInfo = getLineId();

    if (lineInfo != null)
      configForm.addEntries(winInfo.getThisSide(), new String[] {PropertyTable.BERCurr}, lineInfo);

  }

    /**
     * Prefixes a module name with the side: nothing for local-only sessions, LOCAL for side 1 and
     * REMOTE for any other side. getIfTitle builds the same prefix.
     */
    public String createBorder(String moduleName)
    {
      String side;

      if (sessionInfo.isLocalOnly())
      {
        side = new String("");
      }
      else if (winInfo.getThisSide() == 1)
      {
        side = new String(SymbolicNames.LOCAL + " ");
      }
      else
      {
        side = new String(SymbolicNames.REMOTE + " ");
      }
      return (side + moduleName);
    }

    /**
     * Supplies the agent info of the line entry; a null result makes the line-based add...Prop
     * methods add nothing. Also called from the constructor through jbInit.
     */
    public abstract AgentInfo getLineId();

  /**
   * Looks the interfaces up by ifName instead of taking a single given one.
   */
  public JPanel createPanelInterface(String ifName, String realIfName, Icon ifIcon,
                                     int checkPlacement)
  {
    return createPanelInterface(ifName, realIfName, ifIcon, checkPlacement, null);
  }

  /**
   * Builds one picture label and one admin-status check box per interface, titled from getIfTitle
   * slot i, so the list must not exceed its three titles. With interfaceInfo null, the interfaces
   * are looked up by side, position and the index of ifName.
   */
  public JPanel createPanelInterface(String ifName, String realIfName, Icon ifIcon,
                                     int checkPlacement, AgentInfo interfaceInfo)
  {
    GridBagLayout gridBag = new GridBagLayout();
    GridBagConstraints constraints = new GridBagConstraints();
    JPanel p = new JPanel(gridBag);
    String[] ifTitle = getIfTitle(ifName, realIfName);
    p.setBorder(createTitledBorder(createBorder(realIfName), 5, 5, 5, 5));

    // A non-null interfaceInfo yields a one-element list, so only title slot 0 is used.
    Vector v = new Vector();
    if (interfaceInfo == null)
    {
      v = agent.getAllInterfaceInfo(winInfo.getThisSide(), winInfo.getPos(),
                                    OneSideData.getIFStrToIndex(ifName,
        sessionInfo.isPhosphorus()));
    }
    else
    {
      v.add(interfaceInfo);
    }

    for (int i = 0; i < v.size(); i++)
    {
      AgentInfo ifInfo = (AgentInfo) v.get(i);
      Icon icon = ifIcon;

      JLabelInterfaceView ifPictureView = new JLabelInterfaceView(this,
          PropertyTable.ifAdminStatus,
          win, ifTitle[i], icon);

      JCheckBoxView checkBoxStatus = new JCheckBoxView(
          PropertyTable.ifAdminStatus, win,
          createOid(PropertyTable.ifAdminStatus, ifInfo), SymbolicNames.ENABLED, SymbolicNames.UP,
          SymbolicNames.DOWN);
      // On side 2 the check box gets setEnableView(false) and is registered for polling; side 1
      // boxes are not polled here.
      if (winInfo.getThisSide() == 2)
      {
        checkBoxStatus.setEnableView(false);
        putPollerComponent(checkBoxStatus);
      }

      // For interface i, TOP gives the check box grid index (i, 0) and the picture (i, 1); BOT
      // swaps them and anchors west; LEFT puts the check box at (0, i) and the picture at (1, i);
      // RIGHT swaps those. Any other value adds neither component to the panel, though both are
      // still registered as views.
      switch (checkPlacement)
      {
        case TOP_PLACEMENT:
        {
          UIUtil.buildConstraints(gridBag, ifPictureView, constraints, i, 1, 1, 1,
                                  20, 10, 10, 0, 0, GridBagConstraints.CENTER);
          p.add(ifPictureView);
          UIUtil.buildConstraints(gridBag, checkBoxStatus, constraints, i, 0, 1, 1,
                                  20, 10, 10, 0, 0, GridBagConstraints.CENTER);
          p.add(checkBoxStatus);
          break;
        }
        case BOT_PLACEMENT:
        {
          UIUtil.buildConstraints(gridBag, ifPictureView, constraints, i, 0, 1, 1,
                                  20, 10, 10, 0, 0, GridBagConstraints.WEST);
          p.add(ifPictureView);
          UIUtil.buildConstraints(gridBag, checkBoxStatus, constraints, i, 1, 1, 1,
                                  20, 10, 10, 0, 0, GridBagConstraints.WEST);
          p.add(checkBoxStatus);
          break;
        }
        case LEFT_PLACEMENT:
        {
          UIUtil.buildConstraints(gridBag, ifPictureView, constraints, 1, i, 1, 1,
                                  20, 10, 10, 0, 0, GridBagConstraints.CENTER);
          p.add(ifPictureView);
          UIUtil.buildConstraints(gridBag, checkBoxStatus, constraints, 0, i, 1, 1,
                                  20, 10, 10, 0, 0, GridBagConstraints.CENTER);
          p.add(checkBoxStatus);
          break;
        }
        case RIGHT_PLACEMENT:
        {
          UIUtil.buildConstraints(gridBag, ifPictureView, constraints, 0, i, 1, 1,
                                  20, 10, 10, 0, 0, GridBagConstraints.CENTER);
          p.add(ifPictureView);
          UIUtil.buildConstraints(gridBag, checkBoxStatus, constraints, 1, i, 1, 1,
                                  20, 10, 10, 0, 0, GridBagConstraints.CENTER);
          p.add(checkBoxStatus);
          break;
        }
      }
      // Registers the picture view with the check box's select event.
      checkBoxStatus.addSelectEvent(new View[] {(View)ifPictureView});

      addView(checkBoxStatus);
      addView(ifPictureView);
    }

    return p;

  }

  /**
   * Builds the auxiliary or wayside channel panel. The info entry is lineInfo for line-to-line and
   * radioInfo otherwise, but generalInfo on Phosphorus, which shows only the wayside box. Other
   * sessions get EOW (not on line-to-line) and user channel boxes when info exists, and a wayside
   * box follows when the agent reports one.
   */
  public JPanel createPanelEOWUserChannelWaySide(int checkPlacement)
  {
    JPanel p = new JPanel();
    boolean isWaySideExist = sessionInfo.getAgent().isWaySideExist(winInfo.getThisSide());
    int numbersColOrRow = 0;
    AgentInfo info = null;
    if (sessionInfo.isLine2Line())
    {
      info = lineInfo;
    }
    else
    {
      info = radioInfo;
    }

    String title = CvText.AUXILIARY_CHANNEL;

    if (sessionInfo.isPhosphorus())
    {
      info = generalInfo;
      numbersColOrRow = 1;

      // Phosphorus titles start with the supported wayside connector value read for the general
      // entry.
      if (info != null)
      {
        title = (String) sessionInfo.getSupportedMibVal(PropertyTable.phosWaySideConnector, info) +
                " " + CvText.WAYSIDE_CHANNEL;
      }
      else
      {
        title = CvText.WAYSIDE_CHANNEL;
      }
    }
    else if (isWaySideExist)
    {
      // The grid size counts the check boxes: with wayside, non-Phosphorus gives 3 (EOW, user
      // channel, wayside), and line-to-line then drops it to 2 because EOW is omitted.
      numbersColOrRow = 3;
    }
    else
    {
      numbersColOrRow = 2;
    }

    if (sessionInfo.isLine2Line())
    {
      numbersColOrRow--;
    }

    // Only TOP and LEFT set a grid; any other placement keeps the JPanel default FlowLayout.
    switch (checkPlacement)
    {
      case TOP_PLACEMENT:
      {
        p.setLayout(new JCGridLayout(numbersColOrRow, 1, 5, 0));
        break;
      }
      case LEFT_PLACEMENT:
      {
        p.setLayout(new JCGridLayout(1, numbersColOrRow, 5, 0));
        break;
      }
    }

    p.setBorder(createTitledBorder(title));
    JCheckBoxView checkBoxEOW = null;
    JCheckBoxEnableView checkBoxUserChannel = null;

    if (!sessionInfo.isPhosphorus())
    {
      if (info != null)
      {
        if (!sessionInfo.isLine2Line())
        {
          checkBoxEOW = new JCheckBoxEnableView(PropertyTable.EOW,
                                            DRRSSystemFrame.AUX_CHANNEL_CONFIG,
                                            win,
                                            createOid(PropertyTable.EOWEnabled, info),
                                            PropertyTable.EOWEnabled, SymbolicNames.ACTIVE,
                                            SymbolicNames.PASSTHROUGH,
                                            SymbolicNames.DISABLE);
        }
        checkBoxUserChannel = new JCheckBoxEnableView(PropertyTable.UserChannel,
            DRRSSystemFrame.AUX_CHANNEL_CONFIG,
            win,
            createOid(PropertyTable.UserChannelEnabled, info),
            PropertyTable.UserChannelEnabled, SymbolicNames.ACTIVE,
            SymbolicNames.PASSTHROUGH,
            SymbolicNames.DISABLE);
        // As in createPanelInterface, side 2 boxes get setEnableView(false) and are polled.
        if (winInfo.getThisSide() == 2)
        {
          if (checkBoxEOW != null)
          {
            checkBoxEOW.setEnableView(false);
            putPollerComponent(checkBoxEOW);
          }
          checkBoxUserChannel.setEnableView(false);
          putPollerComponent(checkBoxUserChannel);
        }
        if (checkBoxEOW != null)
        {
          p.add(checkBoxEOW);
          addView(checkBoxEOW);
        }

        p.add(checkBoxUserChannel);
        addView(checkBoxUserChannel);
      }
    }
    if (isWaySideExist)
    {
      String e1WaySide = PropertyTable.E1WaySide;
      String text = PropertyTable.E1WaySide;
      // Phosphorus binds the wayside box to a different property name and uses ENABLE as its
      // label.
      if (sessionInfo.isPhosphorus())
      {
        e1WaySide = "Phos" + " " + "WaySideChannel";
        text = SymbolicNames.ENABLE;
      }
      // With no info entry the wayside box is skipped, though the grid was still sized for it.
      if (info != null)
      {
        JCheckBoxEnableView checkBoxWaySide = new JCheckBoxEnableView(
            PropertyTable.waysideChannel, DRRSSystemFrame.AUX_CHANNEL_CONFIG, win,
            createOid(e1WaySide, info),
            text, SymbolicNames.ENABLE,
            SymbolicNames.DISABLE,
            SymbolicNames.INBAND);
        if (winInfo.getThisSide() == 2)
        {
          checkBoxWaySide.setEnableView(false);
          putPollerComponent(checkBoxWaySide);
        }
        p.add(checkBoxWaySide);
        addView(checkBoxWaySide);
      }
    }
    return p;
  }


  /**
   * Builds a one-row panel with a protocol combo box offering SDH, SONET and SONET-C, bound to
   * standardOfOperation on the first agent entry of this side; the session and this window are
   * also passed to the view.
   */
  public JPanel createPanelProtocolType()
  {
    JPanel p = new JPanel();
    JLabel standardOfOperationLabel;

    p.setLayout(new JCGridLayout(1, 2, 5, 5));
    standardOfOperationLabel = new JLabel(PropertyTable.standardOfOperation);
    AgentInfo agentInfo = agent.getFirstAgentInfo(winInfo.getThisSide(), 0);
    JComboBoxProtocolTypeView cbProtocolType = new JComboBoxProtocolTypeView(
        PropertyTable.standardOfOperation,
        win, createOid(PropertyTable.standardOfOperation, agentInfo), new String[]
        {"SDH", "SONET", "SONET-C"},
        winInfo.getSessionInfo(), this);

    p.add(standardOfOperationLabel);
    p.add(cbProtocolType);
    p.setBorder(createTitledBorder(CvText.PROTOCOL));
    addView(cbProtocolType);
    return p;
  }

  /**
   * Returns three title slots for the interfaces of ifName, based on how many sit at location 1
   * (v1) and location 2 (v2). For example, two and one give side + LEFT + name-1, -2 and side +
   * MIDDLE + name; one and one give LEFT then MIDDLE; none and one give Middle alone. Unfilled
   * slots stay null.
   */
  protected String[] getIfTitle(String ifName, String realIfName)
  {
    String side;
    if (sessionInfo.isLocalOnly())
    {
      side = new String("");
    }
    else if (winInfo.getThisSide() == 1)
    {
      side = new String(SymbolicNames.LOCAL + " ");
    }
    else
    {
      side = new String(SymbolicNames.REMOTE + " ");
    }
    String[] ifTitle = new String[3];

    int ifIndex = OneSideData.getIFStrToIndex(ifName, sessionInfo.isPhosphorus());
    Vector v1 = agent.getAllInterfaceByLocation(winInfo.getThisSide(), winInfo.getPos(), ifIndex, 1);
    Vector v2 = agent.getAllInterfaceByLocation(winInfo.getThisSide(), winInfo.getPos(), ifIndex, 2);

    if (v1.size() == 2)
    {
      ifTitle[0] = new String(side + SymbolicNames.LEFT + " " + realIfName + "-1");
      ifTitle[1] = new String(side + SymbolicNames.LEFT + " " + realIfName + "-2");
      if (v2.size() == 1)
        ifTitle[2] = new String(side + SymbolicNames.MIDDLE + " " + realIfName);
    }
    else if (v1.size() == 1)
    {
      ifTitle[0] = new String(side + SymbolicNames.LEFT + " " + realIfName);
      if (v2.size() == 1)
        ifTitle[1] = new String(side + SymbolicNames.MIDDLE + " " + realIfName);
    }
    else if ((v1.size() == 0) && (v2.size() == 1))
    {
      ifTitle[0] = new String(side + "Middle " + realIfName);
    }

    // On ADM sessions the first STM1 title is the bare realIfName, without side or location.
    if (sessionInfo.isADM() && ifName.compareTo("STM1") == 0)
    {
      ifTitle[0] = new String(realIfName);
    }

    return ifTitle;
  }

  /**
   * Mirrors getIfTitle slot by slot: location-1 interfaces get TOP_PLACEMENT, the location-2 one
   * BOT_PLACEMENT, unused slots 0.
   */
  protected int[] getIfPosition(String ifName)
  {
    int[] ifPosition = new int[3];
    int ifIndex = OneSideData.getIFStrToIndex(ifName, sessionInfo.isPhosphorus());
    Vector v1 = agent.getAllInterfaceByLocation(winInfo.getThisSide(), winInfo.getPos(), ifIndex, 1);
    Vector v2 = agent.getAllInterfaceByLocation(winInfo.getThisSide(), winInfo.getPos(), ifIndex, 2);

    if (v1.size() == 2)
    {
      ifPosition[0] = TOP_PLACEMENT;
      ifPosition[1] = TOP_PLACEMENT;
      if (v2.size() == 1)
        ifPosition[2] = BOT_PLACEMENT;
    }
    else if (v1.size() == 1)
    {
      ifPosition[0] = TOP_PLACEMENT;
      if (v2.size() == 1)
        ifPosition[1] = BOT_PLACEMENT;
    }
    else if ((v1.size() == 0) && (v2.size() == 1))
    {
      ifPosition[0] = BOT_PLACEMENT;
    }
    return ifPosition;
  }

}
