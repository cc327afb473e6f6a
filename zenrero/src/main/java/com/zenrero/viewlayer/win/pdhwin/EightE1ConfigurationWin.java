/*
 * Builds and runs a Swing configuration window for a group of E1 or T1 ports at one side and
 * position of the agent, choosing the E1 or T1 variant from the window's base title. The
 * constructor builds the panels in jbInit, where each editable control is wrapped in a view bound
 * to an agent OID and registered with addView, and sometimes with the poller as well.
 * createConfigForm lists the same properties in configForm and then creates the shared
 * WinComponents object held in win, which drives polling, value loading and refresh. The session
 * flags isPhosphorus, isSummit, isADM and isLine2Line pick which port, threshold, line coding and
 * cable length panels appear. handleEvent reacts to session events by refreshing or closing the
 * window.
 */
package com.zenrero.viewlayer.win.pdhwin;

import com.welveza.agentdata.PropertyTable;
import com.welveza.general.SymbolicNames;
import com.welveza.gui.UIUtil;
import com.welveza.log.CVL;
import com.welveza.nls.NLS;
import com.zenrero.doclayer.ConfigFile;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.DRRSEventObject;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.tools.JComboBoxView;
import com.zenrero.viewlayer.tools.JRadioButtonWithAllButton;
import com.zenrero.viewlayer.tools.JTextFieldView;
import com.zenrero.viewlayer.tools.RadioButtonGUIView;
import com.zenrero.viewlayer.tools.RadioButtonView;
import com.zenrero.viewlayer.win.GeneralConfigWin;
import com.zenrero.viewlayer.win.WinComponents;
import com.zenrero.viewlayer.win.WinInfo;
import com.zenrero.viewlayer.win.iduwin.JCheckBoxE1View;
import com.zenrero.viewlayer.win.mainwin.DRRSSystemFrame;
import com.klg.jclass.util.swing.JCGridLayout;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;

/**
 * Port configuration window that builds its panels from agent interface data and reacts to session
 * events.
 */
public class EightE1ConfigurationWin extends GeneralConfigWin
{

  private SessionInfo sessionInfo = null;
  /**
   * Read once, when the class loads, and shared by every instance; true selects the metre option
   * and ranges in both cable length panels and in createConfigForm, false selects feet.
   */
  protected static boolean metricDisplay = ConfigFile.getMetricDisplay();

  public EightE1ConfigurationWin(WinInfo winInfo)
  {
    super(winInfo);

    // init params
    sessionInfo = winInfo.getSessionInfo();

    // The numeric location code passed here is used as given and is not interpreted in this class.
    if (sessionInfo.isPhosphorus() && !sessionInfo.isSummit())
    {
      setWinLocation(3);
    }

    try
    {
      // Panels, security, polling and listeners are set up only when connected; otherwise the
      // window stays empty. Any exception is logged and not rethrown, so a failure partway leaves
      // a partly built window.
      if (isConnect())
      {
        jbInit();

        // Side 2 is the only case that starts polling, which matches createE1EnabledPanel
        // disabling its check boxes and calling putPollerComponent on that side. The poller starts
        // after jbInit, so the components it polls are already registered.
        if (winInfo.getThisSide() == 2)
        {
          win.startPoller();
        }

        setSecurity(DRRSSystemFrame.EIGHT_E1_T1_CONFIG);

        // Runs after every view has been added in jbInit and after the security level is applied,
        // so the loaded values reach all views.
        win.setComponentValue();

        // These action codes are the same ones handleEvent switches on.
        sessionInfo.addEventListener(this, new int[]
          {
            2,
            1,
            58
          });
      }
    }
    catch (Exception e)
    {
      CVL.error("EightE1ConfigurationWin", e);
    }
  }

  private void jbInit() throws Exception
  {
    String ifName = null;

    // The T1 test comes second, so a title that contains both substrings resolves to T1; a title
    // with neither leaves ifName null, and then no port panel is added.
    if (getWinInfo().getBaseTitle().indexOf("E1") != -1)
    {
      ifName = "E1";
    }
    if (getWinInfo().getBaseTitle().indexOf("T1") != -1)
    {
      ifName = "T1";
    }

    JPanel thresholdsPanel = createPathTribThresholds();

    JPanel mainPanel = createMainPanel();

    if (sessionInfo.isSummit())
    {
      tabbedPane = new JTabbedPane();
    }

    // The == test holds because ifName is only ever set from string literals, which the JVM
    // interns. T1 gets one more grid row to make space for the cable length panel added at the
    // end.
    if (ifName == "T1")
    {
      mainPanel.setLayout(new JCGridLayout(6, 1));
    }
    else
    {
      mainPanel.setLayout(new JCGridLayout(5, 1));
    }

    mainPanel.add(thresholdsPanel);

    // Phosphorus sessions show every port as one group, using a tabbed form on Summit. Other
    // sessions split ports by location into left and middle groups.
    if (sessionInfo.isPhosphorus())
    {
      if (ifName != null)
      {
        if (sessionInfo.isSummit())
        {
          mainPanel.add(createSummitPanelInterface(ifName));
        }
        else
        {
          mainPanel.add(createPhosPanelInterface(ifName));
        }
      }
    }
    else
    {
      if (ifName != null)
      {
        mainPanel.add(createPanelInterface(ifName));
      }
    }

    // Because && binds tighter than ||, the shared line coding panel is left out in two cases. The
    // first is when the session is not Phosphorus and the lineCoding MIB is unsupported for
    // lineInfo. The second is a T1 window with the independent line coding feature, where
    // lineCoder adds per-port buttons inside each port panel.
    if (!sessionInfo.isPhosphorus() &&
      !sessionInfo.isSupportedMib(PropertyTable.lineCoding, lineInfo) ||
      (ifName == "T1" &&
      sessionInfo.isSupportedFeature("Summit Independent Line Coding Support")))
    {
      // T1 with independent line coding is handled per port
    }
    else
    {
      // getIfName returns a new String with the same text, and createPanelLineCoding compares it
      // with equals, so the identity difference does not matter there.
      mainPanel.add(createPanelLineCoding(getIfName()));
    }

    if (ifName == "T1")
    {
      if (sessionInfo.isSummit())
      {
        mainPanel.add(createSummitPanelCableLength(ifName));
      }
      else
      {
        mainPanel.add(createPanelCableLength());
      }
    }

    // Sizes the window only after every panel has been added, so the grid rows chosen above decide
    // its layout.
    pack();

    win.addNotifyEvents(new DRRSEventObject(null, getWinInfo().getBaseTitle(),
      14));

  }

  /**
   * Builds the threshold row: on ADM a path threshold panel comes first, and a tributary panel
   * always follows. Each panel gets one excessive-error OID and one signal-degrade OID per port,
   * collected in the loop below.
   */
  private JPanel createPathTribThresholds()
  {
    JPanel p = new JPanel(new GridLayout(1, 2));

    // retrieve data
    Vector e1t1Vec = agent.getAllInterfaceInfo(
      winInfo.getThisSide(),
      winInfo.getPos(),
      new int[]
        {
        8,
        9
    });

    Vector radioLpVec = agent.getAllInterfaceInfo(
      winInfo.getThisSide(),
      winInfo.getPos(),
      15);
    Vector lineLpVec =
      agent.getAllInterfaceInfo(winInfo.getThisSide(), winInfo.getPos(), 14);

    Vector allPathEXP = new Vector();
    Vector allPathSD = new Vector();
    Vector allTribEXP = new Vector();
    Vector allTribSD = new Vector();

    for (int i = 0; i < e1t1Vec.size(); i++)
    {
      AgentInfo e1t1Info = (AgentInfo) e1t1Vec.get(i);
      if (sessionInfo.isADM())
      {
        AgentInfo radioLpInfo = null;
        AgentInfo lineLpInfo = null;

        // On Line2Line both path entries come from lineLpVec, at i and at i plus the port count.
        // With 8 ports, port index 2 uses entries 2 and 10, so lineLpVec must hold at least twice
        // as many entries as there are ports. Otherwise radioLpVec and lineLpVec are indexed in
        // step with the ports.
        if (sessionInfo.isLine2Line())
        {
          radioLpInfo = (AgentInfo) lineLpVec.get(i);
          lineLpInfo = (AgentInfo) lineLpVec.get(i + e1t1Vec.size());
        }
        else
        {
          radioLpInfo = (AgentInfo) radioLpVec.get(i);
          lineLpInfo = (AgentInfo) lineLpVec.get(i);
        }

        // Each port adds a radio entry and then a line entry, so on ADM the path vectors end up
        // twice as long as the tributary vectors.
        allPathEXP.add(createOid(PropertyTable.PathEXCThresh, radioLpInfo));
        allPathEXP.add(createOid(PropertyTable.PathEXCThresh, lineLpInfo));
        allPathSD.add(createOid(PropertyTable.PathSDThresh, radioLpInfo));
        allPathSD.add(createOid(PropertyTable.PathSDThresh, lineLpInfo));
      }

      allTribEXP.add(createOid(PropertyTable.accessExcThresh, e1t1Info));
      allTribSD.add(createOid(PropertyTable.accessSdThresh, e1t1Info));
    }

    if (sessionInfo.isADM())
    {

      JPanel pathPanel = createEXCSDPanel(
        NLS.setValues(CvText.ELEMENT_THRESHOLDS, SymbolicNames.LOW_PATH),
        PropertyTable.excThresh,
        PropertyTable.sdThresh,
        allPathEXP,
        allPathSD);
      p.add(pathPanel);
    }

    // The row is laid out as two columns; outside ADM the tributary panel is its only component.
    JPanel tribPanel = createEXCSDPanel(
      NLS.setValues(CvText.ELEMENT_THRESHOLDS, SymbolicNames.TRIB),
      PropertyTable.excThresh,
      PropertyTable.sdThresh,
      allTribEXP,
      allTribSD);

    p.add(tribPanel);

    return p;
  }

  /**
   * Used only outside Phosphorus sessions. Ports at location 1 and location 2 are shown in two
   * check box groups side by side, numbered in one sequence.
   */
  public JPanel createPanelInterface(String ifName)
  {
    JPanel p = new JPanel(new JCGridLayout(2, 1, 5, 0));
    JPanel leftMiddlePanel = new JPanel();

    String intrfaceTypeS = null;

    p.setBorder(createTitledBorder(createBorder(
      NLS.setValues(CvText.ELEMENT_PORTS, ifName))));

    JLabel titleLabel = new JLabel(CvText.CHECK_TO_ENABLE_MSG, JLabel.CENTER);
    p.add(titleLabel);

    // init vars
    Vector vLeft =
      agent.getAllInterfaceByLocation(winInfo.getThisSide(),
      (new int[]
      {
        8,
        9
    }), 1);
    Vector vMiddle = null;

    vMiddle = agent.getAllInterfaceByLocation(winInfo.getThisSide(),
      (new int[]
      {
        8,
        9
    }),
      2);

    int startIndex = 1;

    leftMiddlePanel.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 5));

    // Unlike jbInit, which tests for a substring, this is an exact match on the E1 title; any
    // other title is labelled T1.
    if (getWinInfo().getBaseTitle().equals(
      DRRSSystemFrame.EIGHT_E1_CONFIG))
    {
      intrfaceTypeS = "E1";
    }
    else
    {
      intrfaceTypeS = "T1";
    }

    // + add left port check boxes
    if (vLeft.isEmpty() == false)
    {
      String toolTipText = SymbolicNames.LEFT + " " + intrfaceTypeS;
      leftMiddlePanel.add(createE1EnabledPanel(vLeft, startIndex, 0,
        toolTipText));
    }

    // + add middle port check boxes
    if (vMiddle.size() > 0)
    {
      String toolTipText = SymbolicNames.MIDDLE + " " + intrfaceTypeS;
      leftMiddlePanel.add(createE1EnabledPanel(vMiddle, startIndex +
        vLeft.size(),
        0,
        toolTipText));
    }

    p.add(leftMiddlePanel);

    return p;
  }

  /**
   * Shows every E1 or T1 port of this side and position in a single strip. The tooltip gives the
   * count, for example "8 x E1".
   */
  private JPanel createPhosPanelInterface(String ifName)
  {
    JPanel p = new JPanel(new JCGridLayout(2, 1, 5, 0));
    JPanel panel = new JPanel();

    p.setBorder(createTitledBorder(createBorder(NLS.setValues(
      CvText.ELEMENT_PORTS, ifName))));

    JLabel titleLabel = new JLabel(CvText.CHECK_TO_ENABLE_MSG, JLabel.CENTER);
    p.add(titleLabel);

    // init vars
    Vector v = agent.getAllInterfaceInfo(winInfo.getThisSide(),
      winInfo.getPos(),
      new int[]
      {
      8,
      9
    });

    int startIndex = 1;

    panel.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 5));

    if (v.isEmpty() == false)
    {
      String toolTipText = v.size() + " x " + ifName;
      panel.add(createE1EnabledPanel(v, startIndex, 0, toolTipText));
    }

    p.add(panel);

    return p;
  }

  /**
   * Splits ports into tabs of 16 and reuses the tabbedPane that jbInit creates only for Summit
   * sessions. With 20 ports the loop runs twice: the first tab is "E1 1 - 16", and the second is
   * "E1 17 - 20", with jend 4 and 12 disabled placeholders. With exactly 32 ports, the break after
   * the second tab stops a third, empty tab. An empty vector still yields one tab labelled "1 - 0"
   * with no check boxes.
   */
  private JPanel createSummitPanelInterface(String ifName)
  {
    JPanel p = new JPanel(new JCGridLayout(1, 2, 5, 0));
    p.setBorder(createTitledBorder(createBorder(NLS.setValues(
      CvText.ELEMENT_PORTS, ifName))));

    // init vars
    Vector v = agent.getAllInterfaceInfo(winInfo.getThisSide(),
      winInfo.getPos(),
      new int[]
      {
      8,
      9
    });
    int start, end;
    JPanel panel;

    for (int i = 0; i < (v.size() / 16) + 1; i++)
    {
      start = i * 16;
      end = (i + 1) * 16;
      if (end > v.size())
      {
        end = v.size();
      }

      panel = new JPanel();
      panel.setLayout(new BorderLayout(10, 5));

      panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
      JLabel titleLabel = new JLabel(CvText.CHECK_TO_ENABLE_MSG, JLabel.CENTER);
      panel.add(titleLabel, BorderLayout.NORTH);
      Vector currentVector = new Vector();

      int jend = 16;
      // Only the last group, where i equals size/16, can be shorter than 16, so only that group
      // has its count cut to end - start.
      if (i == (v.size() / 16))
      {
        jend = end - (i * 16);
      }

      for (int j = 0; j < jend; j++)
      {
        int current = start + j;
        // jend is capped at end - start, so current always stays below end and within the vector.
        if (v.size() >= current)
        {
          currentVector.add(v.get(current));
        }
      }

      if (!currentVector.isEmpty())
      {
        String toolTipText = ifName + " Port " + (start + 1) + " - " + end;
        // 16 - jend is the number of disabled placeholder boxes, which keeps every tab at 16
        // positions wide.
        panel.add(createE1EnabledPanel(currentVector, start + 1, 16 - jend,
          toolTipText),
          BorderLayout.SOUTH);
      }
      tabbedPane.addTab(ifName + " " + (start + 1) + " - " + end, panel);

      if (((i + 1) * 16) == v.size())
      {
        break;
      }
    }

    p.add(tabbedPane);

    return p;
  }

  /**
   * Uses interface type 9 only and places four ports per row in a GridBag. Port index i goes to
   * row i/4, with its number label in column 2*(i%4) and its combo box in the next column. For
   * index 5 that is row 1, label in column 2, combo in column 3.
   */
  public JPanel createPanelCableLength()
  {
    // init params
    String option = null;
    String[] options = null;

    if (metricDisplay)
    {
      option = PropertyTable.longCableOptionMetres;
      options = new String[]
        {
        "0..41", "41..81", "81..122", "122..162", "162..200"
      };
    }
    else
    {
      option = PropertyTable.longCableOptionFoot;
      options = new String[]
        {
        "0..133", "133..266", "266..399", "399..533", "533..655"
      };
    }

    GridBagLayout gridBag = new GridBagLayout();
    GridBagConstraints constraints = new GridBagConstraints();

    Vector v = agent.getAllInterfaceInfo(winInfo.getThisSide(),
      winInfo.getPos(),
      new int[]
      {
      9
    });
    JPanel p = new JPanel(gridBag);
    p.setBorder(createTitledBorder(option, 5, 0,
      5, 0));
    for (int i = 0; i < v.size(); i++)
    {
      AgentInfo agentInfo = (AgentInfo) v.get(i);
      JComboBoxView cableLengthField =
        new JComboBoxView(PropertyTable.longCableOption,
        this.win,
        createOid(
        option,
        agentInfo),
        options
        );
      cableLengthField.setFont(font);
      addView(cableLengthField);

      int gx = 0;
      int gy = 0;
      if (i < 4)
      {
        gx = i;
        gy = 0;
      }
      else if (i < 8)
      {
        gx = i - 4;
        gy = 1;
      }
      else if (i < 12)
      {
        gx = i - 8;
        gy = 2;
      }
      else if (i < 16)
      {
        gx = i - 12;
        gy = 3;
      }

      JLabel num = null;
      // The first port of each row gets no leading spaces, so the row starts flush left; the
      // others are padded away from the combo box before them.
      if ((i == 0) || (i == 4) || (i == 8) || (i == 12))
      {
        num = new JLabel((i + 1) + " ");
      }
      else
      {
        num = new JLabel("  " + (i + 1) + " ");
      }

      UIUtil.buildConstraints(gridBag, num, constraints,
        2 * gx, gy, 1, 1,
        20, 10, 0, 0, 0,
        GridBagConstraints.EAST);

      p.add(num);

      UIUtil.buildConstraints(gridBag, cableLengthField, constraints,
        (2 * gx) + 1, gy, 1, 1,
        20, 0, 0, 0, 0,
        GridBagConstraints.WEST);

      p.add(cableLengthField);
    }

    return p;
  }

  /**
   * Summit form: a single combo box for each group of 16 ports, bound to the OID of that group's
   * first port. (size + 15) / 16 rounds up, so 20 ports give "Port 1 - 16" and "Port 17 - 20". The
   * break at i == 4 caps the panel at the four rows of its 4x2 grid.
   */
  public JPanel createSummitPanelCableLength(String ifName)
  {
    // init params
    String option = null;
    String[] options = null;

    if (metricDisplay)
    {
      option = PropertyTable.longCableOptionMetres;
      options = new String[]
        {
        "0..34", "34..67", "67..101", "101..134", "134..168"
      };
    }
    else
    {
      option = PropertyTable.longCableOptionFoot;
      options = new String[]
        {
        "0..110", "110..220", "220..330", "330..440", "440..550"
      };
    }

    Vector v = agent.getAllInterfaceInfo(winInfo.getThisSide(),
      winInfo.getPos(),
      new int[]
      {
      9
    });
    JPanel p = new JPanel(new JCGridLayout(4, 2, 5, 5));
    p.setBorder(createTitledBorder(option, 5, 0,
      5, 0));

    if (v.size() > 0)
    {
      int start, end;
      for (int i = 0; i < (v.size() + 15) / 16; i++)
      {
        if (i == 4)
        {
          break;
        }

        start = (i * 16);
        end = (i + 1) * 16;
        if (end > v.size())
        {
          end = v.size();
        }

        AgentInfo agentInfo = (AgentInfo) v.get(i * 16);
        JComboBoxView cableLengthField =
          new JComboBoxView(PropertyTable.longCableOption,
          this.win,
          createOid(
          option,
          agentInfo),
          options
          );
        cableLengthField.setFont(font);
        addView(cableLengthField);

        JLabel num = new JLabel(ifName + " Port " + (start + 1) + " - " + end);
        p.add(num);
        p.add(cableLengthField);
      }
    }
    return p;
  }

  /**
   * A single field, bound to the first port's lineCoding OID (i is 0), stands for all ports. E1
   * gets a JTextFieldView and T1 a combo box offering AMI and B8ZS. An empty port vector yields
   * the bordered panel with nothing in it.
   */
  public JPanel createPanelLineCoding(String ifName)
  {
    // init vars
    Vector v = agent.getAllInterfaceInfo(winInfo.getThisSide(),
      winInfo.getPos(),
      new int[]
      {
      8,
      9
    });
    JPanel p = new JPanel(new JCGridLayout(1, 2, 5, 5));
    p.setBorder(createTitledBorder(PropertyTable.lineCoding, 5,
      0,
      5, 0));
    int i = 0;

    if (v.size() > 0)
    {
      JComboBoxView lineCodingField = null;
      JTextFieldView lineCodingText = null;
      AgentInfo e1t1Info = (AgentInfo) v.get(i);
      if (ifName.equals("E1"))
      {
        lineCodingText =
          new JTextFieldView(PropertyTable.lineCoding,
          this.win,
          createOid(PropertyTable.lineCoding,
          e1t1Info),
          false
          );
        lineCodingText.setFont(font);
        lineCodingText.setColumns(6);
        addView(lineCodingText);
      }
      else
      {
        lineCodingField =
          new JComboBoxView(PropertyTable.lineCoding,
          this.win,
          createOid(PropertyTable.lineCoding,
          e1t1Info),
          new String[]
          {
          SymbolicNames.AMI, SymbolicNames.B8ZS
        }
        );
        lineCodingField.setFont(font);
        addView(lineCodingField);
      }

      // The "All ports (1..n)" label appears only when there is more than one port; for 8 ports it
      // reads "( 1..8 )".
      if (v.size() > 1)
      {
        JLabel allPortsLabel = null;

        allPortsLabel =
          new JLabel(CvText.ALL_PORTS + " ( 1.." + v.size() + " )");
        p.add(allPortsLabel);
      }
      if (lineCodingField != null)
      {
        p.add(lineCodingField);
      }
      if (lineCodingText != null)
      {
        p.add(lineCodingText);
      }
    }
    return p;
  }

  /**
   * Builds one port group in three GridBag rows: the interface picture, then the check boxes with
   * their All box, then the optional per-port line coding row. The two-row GridLayout ignores its
   * column argument, because rows are fixed, and derives the width from the component count. With
   * n ports and k placeholders that gives n + k columns, so each number sits under its box.
   */
  private JPanel createE1EnabledPanel(Vector vConnector, int startIndex,
    int notOperationalNum, String toolTipText)
  {
    int start = startIndex;

    Icon icon = null;

    if (sessionInfo.isPhosphorus())
    {
      if (sessionInfo.isSummit())
      {
        icon = UIUtil.getImageIcon("E1SummitInterface");
      }
      else
      {
        icon = UIUtil.getImageIcon("EightE1PhosInterface");
      }
    }
    else if (sessionInfo.isLine2Line())
    {
      icon = UIUtil.getImageIcon("EightE1ALInterface");
    }
    else
    {
      icon = UIUtil.getImageIcon("EightE1Interface");
    }

    GridBagLayout gridBag = new GridBagLayout();
    GridBagConstraints constraints = new GridBagConstraints();

    // init labels and vector of string messages
    JPanel p = new JPanel(gridBag);
    JPanel checkBoxPanel = new JPanel(new JCGridLayout(1, 2, 0, 0));
    JPanel allCheckBoxPanel = new JPanel(new JCGridLayout(2, 1, 8, 0));
    JPanel e1T1CheckBoxPanel =
      new JPanel(new GridLayout(2, vConnector.size(), 4, 0));
    JLabel ifPicture = new JLabel(icon);
    ifPicture.setToolTipText(toolTipText);

    UIUtil.buildConstraints(gridBag, ifPicture, constraints,
      0, 0, 1, 1, GridBagConstraints.NONE,
      0, 0, 0, 0,
      GridBagConstraints.CENTER);
    ifPicture.setBorder(
      BorderFactory.createCompoundBorder(
      BorderFactory.createEmptyBorder(0, 30, 0, 0),
      createDefaultBorder(5, 5, 5, 5)));
    p.add(ifPicture);

    // The array starts empty and is filled in the loop below. The All box and each view hold the
    // same array reference, so they see the entries as they are added.
    JCheckBoxE1View[] cbArray = new JCheckBoxE1View[vConnector.size()];

    SelectAllCheckBox cbAll = new SelectAllCheckBox(cbArray);

    // + ief port status
    for (int i = 0; i < vConnector.size(); i++)
    {
      AgentInfo info = (AgentInfo) vConnector.get(i);
      JCheckBoxE1View checkBoxStatusView = null;
      // Only ADM views also get the trailKLM OID; other sessions pass null for it.
      if (sessionInfo.isADM())
      {
        checkBoxStatusView = new JCheckBoxE1View(PropertyTable.ifAdminStatus,
          win,
          createOid(PropertyTable.ifAdminStatus,
          info),
          createOid(PropertyTable.trailKLM,
          info),
          SymbolicNames.UP,
          SymbolicNames.DOWN,
          cbArray, cbAll);
      }
      else
      {
        checkBoxStatusView = new JCheckBoxE1View(PropertyTable.ifAdminStatus,
          win,
          createOid(PropertyTable.
          ifAdminStatus,
          info),
          null,
          SymbolicNames.UP,
          SymbolicNames.
          DOWN,
          cbArray, cbAll);
      }
      cbArray[i] = checkBoxStatusView;
      // On side 2 the boxes start disabled and are handed to the poller that the constructor
      // starts for that side.
      if (winInfo.getThisSide() == 2)
      {
        checkBoxStatusView.setEnableView(false);
        putPollerComponent(checkBoxStatusView);
      }

      checkBoxStatusView.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

      addView(checkBoxStatusView);
      e1T1CheckBoxPanel.add(checkBoxStatusView);
    }

    // + add non-operational e1 ports
    for (int i = 0; i < notOperationalNum; i++)
    {
      JCheckBox cb = new JCheckBox();
      cb.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      cb.setEnabled(false);
      e1T1CheckBoxPanel.add(cb);
    }
    // + e1 ports labels
    for (int i = 0; i < vConnector.size(); i++)
    {
      e1T1CheckBoxPanel.add(new JLabel(Integer.toString(startIndex),
        JLabel.CENTER));
      startIndex++;
    }

    // + add non-operational e1 ports number
    for (int i = 0; i < notOperationalNum; i++)
    {

      JLabel notOperationalLabel = new JLabel(Integer.toString(startIndex),
        JLabel.CENTER);
      notOperationalLabel.setEnabled(false);
      e1T1CheckBoxPanel.add(notOperationalLabel);
      startIndex++;
    }

    e1T1CheckBoxPanel.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));

    cbAll.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

    allCheckBoxPanel.add(cbAll);
    JLabel allLabel = new JLabel("All", JLabel.CENTER);
    allLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    allCheckBoxPanel.add(allLabel);

    allCheckBoxPanel.setBorder(BorderFactory.createEmptyBorder(6, 0, 0, 0));
    checkBoxPanel.add(allCheckBoxPanel);

    checkBoxPanel.add(e1T1CheckBoxPanel);

    UIUtil.buildConstraints(gridBag, checkBoxPanel, constraints,
      0, 1, 1, 1,
      GridBagConstraints.NONE,
      0, 0, 0, 0,
      GridBagConstraints.CENTER);

    p.add(checkBoxPanel);

    JPanel lineCoderPanel = null;

    // + line coder
    lineCoderPanel = lineCoder(start, vConnector.size(), notOperationalNum);

    if (lineCoderPanel != null)
    {

      JSeparator js1 = new JSeparator(JSeparator.HORIZONTAL);

      UIUtil.buildConstraints(gridBag, js1, constraints,
        0, 2, 0, 0,
        0,
        0, 0, 0, GridBagConstraints.HORIZONTAL,
        GridBagConstraints.NORTH);
      p.add(js1);

      UIUtil.buildConstraints(gridBag, lineCoderPanel, constraints,
        0, 2, 0, 0,
        GridBagConstraints.NONE,
        0, 0, 0, 0,
        GridBagConstraints.CENTER);
      p.add(lineCoderPanel);
    }

    return p;
  }

  /**
   * Returns null, so that no line coding row appears, unless the independent line coding feature
   * is supported and the title contains T1. It builds one column of AMI and B8ZS labels, an All
   * column, one radio pair for each port, and disabled pairs for placeholders. The start argument
   * is the 1-based port number; for the second Summit tab it is 17, so the first lookup reads
   * index 16 of the full vector.
   */
  private JPanel lineCoder(int start, int size, int nonOpNum)
  {
    if (!sessionInfo.isSupportedFeature("Summit Independent Line Coding Support") ||
      getWinInfo().getBaseTitle().indexOf("T1") == -1)
    {
      return null;
    }

    // init params

    ButtonGroup gb = null;
    AgentInfo e1t1Info = null;

    JRadioButton amiBut = null;
    JRadioButton b8zsBut = null;

    JPanel lineCoderPanel = new JPanel(new JCGridLayout(1, 17, 1, 1));

    JLabel AMI = null;
    JLabel B8ZS = null;
    AMI = new JLabel(SymbolicNames.AMI);
    B8ZS = new JLabel(SymbolicNames.B8ZS);

    // get data
    Vector e1t1Vec = agent.getAllInterfaceInfo(winInfo.getThisSide(),
      winInfo.getPos(),
      new int[]
      {
      8,
      9
    });

    JRadioButton amiAllBut = null;
    JRadioButton b8zsAllBut = null;

    JLabel label = null;

    JPanel radioButtonPanelUp = null;

    radioButtonPanelUp = new JPanel(new JCGridLayout(3, 0, 5, 5));

    JPanel frame = new JPanel(new JCGridLayout(2, 0, 1, 1));

    JLabel LCoding = new JLabel("Line Coding");
    frame.add(LCoding);

    label = new JLabel("     ");

    radioButtonPanelUp.add(AMI);
    radioButtonPanelUp.add(B8ZS);
    radioButtonPanelUp.add(label);
    lineCoderPanel.add(radioButtonPanelUp);

    radioButtonPanelUp = new JPanel(new JCGridLayout(3, 0));
    JRadioButton[] ami = new JRadioButtonWithAllButton[size];
    JRadioButton[] b8zs = new JRadioButtonWithAllButton[size];
    amiAllBut = new SelectAllRadioButton(ami);
    b8zsAllBut = new SelectAllRadioButton(b8zs);

    // helper is an unlabelled member of the same group as the two All buttons. A ButtonGroup keeps
    // at most one member selected, so selecting helper clears both All buttons. Every per-port
    // button receives it.
    JRadioButton helper = new JRadioButton("");
    ButtonGroup all = new ButtonGroup();
    all.add(amiAllBut);
    all.add(b8zsAllBut);
    all.add(helper);
    label = new JLabel(" All");

    radioButtonPanelUp.add(amiAllBut);
    radioButtonPanelUp.add(b8zsAllBut);
    radioButtonPanelUp.add(label);

    // Each pass first adds the column built by the pass before (the All column when i is 0) and
    // then starts a new one. The column for the last port is therefore added after the loop; when
    // size is 0, that call adds the All column.
    for (int i = 0; i < size; i++)
    {
      lineCoderPanel.add(radioButtonPanelUp);
      radioButtonPanelUp = new JPanel(new JCGridLayout(3, 0));

      // + ief port status
      e1t1Info = (AgentInfo) e1t1Vec.get(start - 1);

      amiBut = new JRadioButtonWithAllButton(ami, amiAllBut, helper);
      ami[i] = amiBut;
      b8zsBut = new JRadioButtonWithAllButton(b8zs, b8zsAllBut, helper);
      b8zs[i] = b8zsBut;

      label = new JLabel("  " + Integer.toString(start));

      radioButtonPanelUp.add(amiBut);
      radioButtonPanelUp.add(b8zsBut);
      radioButtonPanelUp.add(label);

      // A new group for each port makes AMI and B8ZS exclusive within that port only.
      gb = new ButtonGroup();
      gb.add(amiBut);
      gb.add(b8zsBut);

      // Binds this port's radio pair to its own lineCoding OID, mapping each button to the value
      // it stands for.
      RadioButtonView radioButtonT1 = new RadioButtonView(PropertyTable.lineCoding,
        win,
        createOid(PropertyTable.lineCoding,
        e1t1Info),
        new Object[][]
        {
        {
        amiBut, SymbolicNames.AMI},
        {
        b8zsBut, SymbolicNames.B8ZS}
      });
      addView(radioButtonT1);
      putPollerComponent(radioButtonT1);
      start++;
    }
    lineCoderPanel.add(radioButtonPanelUp);

    for (int i = 0; i < nonOpNum; i++)
    {
      amiBut = new JRadioButton("");
      amiBut.setEnabled(false);
      b8zsBut = new JRadioButton("");
      b8zsBut.setEnabled(false);
      label = new JLabel("  " + Integer.toString(start));
      radioButtonPanelUp = new JPanel(new JCGridLayout(3, 0));

      radioButtonPanelUp.add(amiBut);
      radioButtonPanelUp.add(b8zsBut);
      radioButtonPanelUp.add(label);

      lineCoderPanel.add(radioButtonPanelUp);
      start++;
    }
    // One view per coding value ties the column of per-port buttons to its All button. Both are
    // registered for polling as well as with addView.
    RadioButtonGUIView radioButtonT2 = new RadioButtonGUIView(PropertyTable.lineCoding,
      win,
      ami,
      amiAllBut);
    addView(radioButtonT2);
    putPollerComponent(radioButtonT2);

    RadioButtonGUIView radioButtonT3 = new RadioButtonGUIView(PropertyTable.lineCoding,
      win,
      b8zs,
      b8zsAllBut);
    addView(radioButtonT3);
    putPollerComponent(radioButtonT3);

    lineCoderPanel.add(radioButtonPanelUp);

    frame.add(lineCoderPanel);

    return frame;
  }

  /**
   * Lists the properties the form handles. For each port it adds admin status and the cable length
   * option in feet or metres, plus lineCoding and, on ADM, trailKLM. Line coding is added for the
   * first port only, unless independent line coding is supported. Thresholds come from the first
   * port, and path thresholds from the first path entries, indexed as in createPathTribThresholds.
   * Finally it assigns win, which the rest of the class uses for polling, notification and
   * refresh.
   */
  @Override
  public void createConfigForm(String key, WinInfo winInfo)
  {
    // init vars
    Vector v = agent.getAllInterfaceInfo(winInfo.getThisSide(),
      winInfo.getPos(),
      new int[]
      {
      8,
      9
    });

    String option = null;
    if (metricDisplay)
    {
      option = PropertyTable.longCableOptionMetres;
    }
    else
    {
      option = PropertyTable.longCableOptionFoot;
    }

    boolean isADM = winInfo.getSessionInfo().isADM();

    // variables for Path
    Vector radioLpVec = agent.getAllInterfaceInfo(
      winInfo.getThisSide(),
      winInfo.getPos(),
      15);
    Vector lineLpVec =
      agent.getAllInterfaceInfo(winInfo.getThisSide(), winInfo.getPos(), 14);

    for (int i = 0; i < v.size(); i++)
    {
      AgentInfo info = (AgentInfo) v.get(i);

      // E1 or T1 - admin status and cable length
      configForm.addEntries(winInfo.getThisSide(),
        new String[]
        {
        PropertyTable.ifAdminStatus,
        option
      },
        info);

      // line coding
      if ((i == 0) || winInfo.getSessionInfo().isSupportedFeature(
        "Summit Independent Line Coding Support"))
      {
        // Phosphorus sessions always get the entry; other sessions get it only when the MIB
        // supports lineCoding for that port.
        if (winInfo.getSessionInfo().isPhosphorus() ||
          winInfo.getSessionInfo().isSupportedMib(PropertyTable.lineCoding, info))
        {
          configForm.addEntry(winInfo.getThisSide(),
            PropertyTable.lineCoding,
            info);
        }
      }

      // K, L, M on ADM
      if (isADM)
      {
        configForm.addEntry(winInfo.getThisSide(),
          PropertyTable.trailKLM,
          info);
      }
    }

    // for tribs
    if (!v.isEmpty())
    {
      AgentInfo firstE1 = (AgentInfo) v.get(0);

      configForm.addEntries(winInfo.getThisSide(),
        new String[]
        {
        PropertyTable.accessSdThresh,
        PropertyTable.accessExcThresh
      },
        firstE1);

      if (isADM)
      {
        AgentInfo firstLPRadio = null;
        AgentInfo firstLPLine = null;
        // Matches the Line2Line indexing used for the threshold panels: entry 0 is the radio side
        // and entry v.size() is the line side, so with 8 ports they are entries 0 and 8.
        if (winInfo.getSessionInfo().isLine2Line())
        {
          firstLPRadio = (AgentInfo) lineLpVec.get(0);
          firstLPLine = (AgentInfo) lineLpVec.get(v.size());
        }
        else
        {
          firstLPRadio = (AgentInfo) radioLpVec.get(0);
          firstLPLine = (AgentInfo) lineLpVec.get(0);
        }

        // for paths
        configForm.addEntries(winInfo.getThisSide(),
          new String[]
          {
          PropertyTable.PathEXCThresh,
          PropertyTable.PathSDThresh
        },
          firstLPLine
          );

        configForm.addEntries(winInfo.getThisSide(),
          new String[]
          {
          PropertyTable.PathEXCThresh,
          PropertyTable.PathSDThresh
        },
          firstLPRadio
          );
      }
    }

    // instantiate WinComponents
    win = new WinComponents(winInfo.getSessionInfo(),
      key, configForm, this);
  }

  /**
   * Uses the same title test as jbInit, so T1 wins when both substrings appear and null comes back
   * when neither does.
   */
  private String getIfName()
  {
    String ifName = null;
    if (getWinInfo().getBaseTitle().indexOf("E1") != -1)
    {
      ifName = new String("E1");
    }
    if (getWinInfo().getBaseTitle().indexOf("T1") != -1)
    {
      ifName = new String("T1");
    }
    return ifName;
  }

  /**
   * Returns the first E1 or T1 port of this side and position as the line identity, or null when
   * the agent lists none.
   */
  @Override
  public AgentInfo getLineId()
  {
    Vector v = agent.getAllInterfaceInfo(winInfo.getThisSide(),
      winInfo.getPos(),
      new int[]
      {
      8,
      9
    });
    if ((v != null) && (v.size() > 0))
    {
      return (AgentInfo) v.get(0);
    }
    return null;
  }

  /**
   * The base class handles the event first. Actions 1 and 2 both trigger the same refresh.
   */
  @Override
  public void handleEvent(DRRSEventObject event)
  {
    super.handleEvent(event);

    int type = event.getAction();
    switch (type)
    {
      case 1:
        win.refreshActionPerformed(2);
        break;

      case 2:
        win.refreshActionPerformed(2);
        break;

      // For action 58 the event source must be an Integer position. On Summit the window closes
      // whenever neither mux 3 nor mux 4 is up, whatever the position. Elsewhere it closes only
      // when the position matches this window's own.
      case 58:
        Integer eventPos = (Integer) event.getSource();
        if (sessionInfo.isSummit())
        {
          if (!sessionInfo.isMuxUp(3) && !sessionInfo.isMuxUp(4))
          {
            disposeWin();
          }
        }
        else if (eventPos.intValue() == winInfo.getPos())
        {
          disposeWin();
        }
        break;
    }
  }
}
