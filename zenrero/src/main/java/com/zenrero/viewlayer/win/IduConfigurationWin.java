package com.zenrero.viewlayer.win;

import com.welveza.agentdata.PropertyTable;
import com.welveza.general.SymbolicNames;
import com.welveza.gui.UIUtil;
import com.welveza.log.CVL;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.DRRSEventObject;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.tools.JCheckBoxView;
import com.zenrero.viewlayer.tools.JComboBoxView;
import com.zenrero.viewlayer.tools.LimitTextFieldView;
import com.zenrero.viewlayer.tools.View;
import com.zenrero.viewlayer.win.mainwin.DRRSSystemFrame;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * This win will be used to display external alarms configuration.<br>
 * On the left side will be listed the external alarm inputs.<br>
 * <br>
 * Table of elements in the Form:
 * 
 * <pre>
 *  ---------------------------------------------------------------------------
 *  | external alarm | alarm enable | alarm text  | type of alarm | row actions
 *  |                |              |             |               | editable
 *  ---------------------------------------------------------------------------
 *  | alarm 1        |              |             |               |
 *  ---------------------------------------------------------------------------
 *  | alarm 2        |              |             |               |
 *  ---------------------------------------------------------------------------
 *  | .              |              |             |               |
 *  ---------------------------------------------------------------------------
 *  | alarm 8        |              |             |               |
 *  ---------------------------------------------------------------------------
 * </pre>
 * 
 * <table border=0 cellspacing=3 cellpadding=0 summary="">
 * <tr bgcolor="#ccccff">
 * <th align=left>Form elements:</th>
 * </tr>
 * <tr>
 * <td>- <i>external alarm</i>: The number of the external inputs</td>
 * </tr>
 * <tr>
 * <td>- <i>alarm enable</i>: enable the input</td>
 * </tr>
 * <tr>
 * <td>- <i>alarm text</i>: text for the input</td>
 * </tr>
 * <tr>
 * <td>- <i>type of alarm</i>: type of the alarm</td>
 * </tr>
 * </table>
 * 
 * On the right side will be listed the relay outputs.<br>
 * <br>
 * Table of elements in the Form:
 * 
 * <pre>
 *  --------------------------------------------------------------------
 *  | external outputs | type of alarm | row actions
 *  |                  |               | editable
 *  --------------------------------------------------------------------
 *  | Relay 1          |               |
 *  --------------------------------------------------------------------
 *  | Relay 2          |               |
 *  --------------------------------------------------------------------
 *  | .                |               |
 *  --------------------------------------------------------------------
 *  | Relay 5          |               |
 *  --------------------------------------------------------------------
 * </pre>
 * 
 * <table border=0 cellspacing=3 cellpadding=0 summary="">
 * <tr bgcolor="#ccccff">
 * <th align=right>Form elements:</th>
 * </tr>
 * <tr>
 * <td>- <i>external outputs</i>: outputs are the relay outputs</td>
 * </tr>
 * <tr>
 * <td>- <i>type of alarm</i>: type of the alarm</td>
 * </tr>
 * </table>
 */
public class IduConfigurationWin extends Win {

  /**
   * These defaults give the full layout of 8 inputs and 5 relays. They must never exceed the OID
   * arrays, which hold 8 inputs and 5 relays and are indexed by row.
   */
  private int maxExternalAlarm = 8; // Max number of external alarm inputs
  private int maxOutputAlarm = 5; // Max number of external alarm outputs
  /**
   * Each alarm text field is limited to this many characters. The field's column width is set
   * separately.
   */
  private final int MAX_CHARACTER = 20; // Max string length for external
                                        // alarm's text

  private JPanel outputAlarmBackPanel = null;
  private JPanel externalAlarmBackPanel = null;

  /**
   * These are the relay type choices for ordinary agents. Each relay combo gets its own clone of
   * the chosen list.
   */
  private String[] severityRelayValue = { SymbolicNames.CRITICAL, SymbolicNames.MAJOR, SymbolicNames.MINOR, SymbolicNames.WARNING,
      SymbolicNames.EXTERNAL, SymbolicNames.POWER, SymbolicNames.BER, SymbolicNames.LINE, SymbolicNames.LOOPBACK, SymbolicNames.LOF,
      "IDU", "RFU", SymbolicNames.CABLE, SymbolicNames.REMOTE, SymbolicNames.TEST_ON, SymbolicNames.OFF };

  /**
   * This is the ordinary list plus XC. It is used only when this session is the subrack manager
   * for its agent IP.
   */
  private String[] avalonSeverityRelayValue = { SymbolicNames.CRITICAL, SymbolicNames.MAJOR, SymbolicNames.MINOR,
      SymbolicNames.WARNING, SymbolicNames.EXTERNAL, SymbolicNames.POWER, SymbolicNames.BER, SymbolicNames.LINE, SymbolicNames.LOOPBACK,
      SymbolicNames.LOF, "IDU", "RFU", SymbolicNames.CABLE, SymbolicNames.REMOTE, SymbolicNames.TEST_ON,
      SymbolicNames.OFF, SymbolicNames.XC };

  /**
   * This shorter relay list is used for Line2Line agents. That check takes precedence over the
   * Avalon check.
   */
  private String[] line2lineSeverityRelayValue = { SymbolicNames.CRITICAL, SymbolicNames.MAJOR, SymbolicNames.MINOR,
      SymbolicNames.WARNING, SymbolicNames.EXTERNAL, SymbolicNames.POWER, SymbolicNames.LINE, SymbolicNames.LOOPBACK, "IDU",
      SymbolicNames.TEST_ON, SymbolicNames.OFF };

  /**
   * This stays null until createseverityAlarmValue runs. createExternalAlarmPanel clones it, so it
   * must be filled before jbInit.
   */
  private String[] severityAlarmValue = null;

  // ------------------------------------------------------------------------
  // Variables to hold OIDs
  // ------------------------------------------------------------------------
  private static String[] types = { PropertyTable.relayAlarmType1, PropertyTable.relayAlarmType2, PropertyTable.relayAlarmType3,
      PropertyTable.relayAlarmType4, PropertyTable.relayAlarmType5 };
  /**
   * The enables, texts and severities arrays run in parallel: entry n-1 of each belongs to input
   * n. The types array holds one entry per relay. Changing the order changes which OID a row
   * shows.
   */
  private static String[] enables = { PropertyTable.externalAlarmEnable1, PropertyTable.externalAlarmEnable2,
      PropertyTable.externalAlarmEnable3, PropertyTable.externalAlarmEnable4, PropertyTable.externalAlarmEnable5,
      PropertyTable.externalAlarmEnable6, PropertyTable.externalAlarmEnable7, PropertyTable.externalAlarmEnable8 };
  private static String[] texts = { PropertyTable.externalAlarmText1, PropertyTable.externalAlarmText2, PropertyTable.externalAlarmText3,
      PropertyTable.externalAlarmText4, PropertyTable.externalAlarmText5, PropertyTable.externalAlarmText6, PropertyTable.externalAlarmText7,
      PropertyTable.externalAlarmText8 };
  private static String[] severities = { PropertyTable.externalAlarmSeverity1, PropertyTable.externalAlarmSeverity2,
      PropertyTable.externalAlarmSeverity3, PropertyTable.externalAlarmSeverity4, PropertyTable.externalAlarmSeverity5,
      PropertyTable.externalAlarmSeverity6, PropertyTable.externalAlarmSeverity7, PropertyTable.externalAlarmSeverity8 };

  // ------------------------------------------------------------------------
  // Constructors
  // ------------------------------------------------------------------------

  /**
   * <p>
   * Constructs IduConfigurationWin.<br>
   * Calls <b>jbInit()</b> for initialising components.<br>
   * Call <b>setSecurity()</b> for setting the security level<br>
   * </p>
   * 
   */
  public IduConfigurationWin(WinInfo winInfo) {
    super(winInfo);
    setWinLocation(2);

    // Initialize sizes according to agent type
    if ((sessionInfo.isPhosphorus()) && (!sessionInfo.isAvalon())) {
      // Phosphorus agents that are not Avalon have 5 inputs and 3 relays.
      maxExternalAlarm = 5;
      maxOutputAlarm = 3;
    }
    // This is checked after Phosphorus, so a Rodeo always ends with a single relay. Its input
    // count is left as already set.
    if (sessionInfo.isRodeo()) {
      maxOutputAlarm = 1;
    }

    try {
      // When not connected, no panels are built and no listener is registered.
      if (isConnect()) {
        // This must run before jbInit, which clones the list into every severity combo.
        createseverityAlarmValue();
        jbInit();
        setSecurity(DRRSSystemFrame.EXTERNAL_ALARMS_TITLE);
        // Action 76 is registered here, and handleEvent closes the window when it arrives.
        sessionInfo.addEventListener(this, new int[] { 76 });
        // Values are loaded only after jbInit has added all views.
        win.setComponentValue();
      }
    } catch (Exception e) {
      // Any failure is only logged, and the window may be left partly built.
      CVL.error("Error initializing IduConfigurationWin", e);
    }
  }

  /**
   * <p>
   * Sets the severityAlarmValue variable according to the indication of
   * 'Severity Critical for External Alarm Support' feature
   * </p>
   */
  private void createseverityAlarmValue() {
    // Without the feature the list has four entries starting at Major. The same combo index
    // therefore names a different severity in the two lists, for example index 0 is Critical or
    // Major.
    if (sessionInfo.isSupportedFeature("Severity Critical for External Alarm Support")) {
      severityAlarmValue = new String[] { SymbolicNames.CRITICAL, // index 0 - Critical
          SymbolicNames.MAJOR, SymbolicNames.MINOR, SymbolicNames.WARNING, SymbolicNames.EVENT }; // index 4 - Event
    } else {
      severityAlarmValue = new String[] { // without 'Critical'
      SymbolicNames.MAJOR, // index 0 - Major
          SymbolicNames.MINOR, SymbolicNames.WARNING, SymbolicNames.EVENT }; // index 3 - Event
    }
  }

  // ------------------------------------------------------------------------
  // Component initialization
  // ------------------------------------------------------------------------

  /**
   * <p>
   * Initialises the WinFrame compenenent.<br>
   * This method calls <b>createMainPanel()</b> for creating a main panel.<br>
   * Call <b>addNotifyEvents()</b> for notifying statusPanel about
   * changing<br>
   * Call <b>pack()</b> for initialising a Frame
   * </p>
   */
  private void jbInit() throws Exception {

    JPanel panel = createMainPanel();
    boolean inputExists = true;
    boolean outputExists = true;

    // for Avalon all external alarms will be set
    // on prime agent

    SessionInfo primeSessionIfno;

    // For Avalon, inputs are shown only on the prime agent's window. With no prime, or a different
    // session as prime, only the relay panel is built.
    if (sessionInfo.isAvalon()) {
      primeSessionIfno = sessionInfo.getClient().getPrime();
      if ((primeSessionIfno == null) || (!primeSessionIfno.equals(sessionInfo))) {
        inputExists = false;
      }
    }

    GridBagLayout gridBag = new GridBagLayout();
    GridBagConstraints constraints = new GridBagConstraints();

    panel.setLayout(gridBag);

    if (inputExists) {
      externalAlarmBackPanel = createExternalAlarmPanel(maxExternalAlarm);
      // Inputs take grid column 0 and relays column 1. The relay column is the same whether or not
      // inputs exist.
      UIUtil.buildConstraints(gridBag, externalAlarmBackPanel, constraints, 0, 0, 1, 1, 25, 10, 10, 5, GridBagConstraints.HORIZONTAL,
          GridBagConstraints.NORTH);
      panel.add(externalAlarmBackPanel);
    }

    if (outputExists) {
      outputAlarmBackPanel = createOutputAlarmPanel(maxOutputAlarm);
      UIUtil.buildConstraints(gridBag, outputAlarmBackPanel, constraints, 1, 0, 1, 1, 25, 10, 10, 5, GridBagConstraints.HORIZONTAL,
          GridBagConstraints.NORTH);
      panel.add(outputAlarmBackPanel);
    }

    win.addNotifyEvents(new DRRSEventObject(null, this.getName(), 3));

    // Packing follows the panels so the frame is sized to them.
    this.pack();
  }

  // ------------------------------------------------------------------------
  // GUI generator
  // ------------------------------------------------------------------------

  /**
   * <p>
   * Create the external alarms configuration panel.<br>
   * The external alarms panel makes up from a text fields.<br>
   * </p>
   */
  private JPanel createExternalAlarmPanel(int max) {
    JPanel p = new JPanel();
    GridBagLayout gridBag = new GridBagLayout();
    GridBagConstraints constraints = new GridBagConstraints();

    boolean allOduConfig = false;
    // allOduConfig is set only when the feature is supported and the MIB value read is ENABLE.
    // Then the title shows the property name and the first row is locked.
    if (sessionInfo.isSupportedFeature("All ODU Configuration Support")) {
      if (sessionInfo.isSupportedFeature("All ODU Configuration Support")) {
        Object value = null;
        value = sessionInfo.getSupportedMibVal(PropertyTable.allOduConfiguration, 1, true);
        if (value != null) {
          if (value == SymbolicNames.ENABLE) {
            allOduConfig = true;
          }
        }
      }
    }

    if (allOduConfig) {
      p.setBorder(createTitledBorder(CvText.EXTERNAL_ALARM_INPUTS + " (" + PropertyTable.allOduConfiguration + ")", 5, 5, 5, 5));
    } else {
      p.setBorder(createTitledBorder(CvText.EXTERNAL_ALARM_INPUTS, 5, 5, 5, 5));
    }

    // set layout - Grid
    p.setLayout(gridBag);

    JLabel colNum = new JLabel(SymbolicNames.ALARM);
    JLabel colEnable = new JLabel(SymbolicNames.ENABLE);
    JLabel colText = new JLabel(CvText.TEXT);
    JLabel colEmpty = new JLabel(" ");
    JLabel colSeverity = new JLabel(CvText.WL_SEVERITY);

    UIUtil.buildConstraints(gridBag, colNum, constraints, 0, 0, 1, 1, 25, 10, 10, 5, GridBagConstraints.NONE, GridBagConstraints.CENTER);
    p.add(colNum);
    UIUtil.buildConstraints(gridBag, colEnable, constraints, 1, 0, 1, 1, 25, 10, 10, 5, GridBagConstraints.NONE, GridBagConstraints.CENTER);
    p.add(colEnable);
    UIUtil.buildConstraints(gridBag, colText, constraints, 2, 0, 1, 1, 25, 10, 10, 5, GridBagConstraints.NONE, GridBagConstraints.CENTER);
    p.add(colText);
    // empty in order to have a space between 'Text' and 'Severity'
    UIUtil.buildConstraints(gridBag, colEmpty, constraints, 3, 0, 1, 1, 25, 10, 10, 5, GridBagConstraints.NONE, GridBagConstraints.CENTER);
    p.add(colEmpty);
    UIUtil.buildConstraints(gridBag, colSeverity, constraints, 4, 0, 1, 1, 25, 10, 10, 5, GridBagConstraints.NONE, GridBagConstraints.CENTER);
    p.add(colSeverity);

    // Grid row k starts at 1, below the headers. The label num is 1-based, and k-1 equals i, which
    // indexes the OID arrays. For example, row k=3 shows "3" and uses enables[2].
    int i = 0;
    for (int k = 1, num = 1; i < max; i++, k++, num++) {
      JLabel l = new JLabel(Integer.toString(num));
      UIUtil.buildConstraints(gridBag, l, constraints, 0, k, 1, 1, 20, 10, 10, 5, GridBagConstraints.NONE, GridBagConstraints.CENTER);
      p.add(l);
      if (allOduConfig) {
        if (i == 0) {
          l.setEnabled(false);
        }
      }

      JCheckBoxView chb = new JCheckBoxView(enables[k - 1], win, createGeneralOid(enables[k - 1]), null, SymbolicNames.ENABLE,
          SymbolicNames.DISABLE);
      UIUtil.buildConstraints(gridBag, chb, constraints, 1, k, 1, 1, 20, 10, 10, 5, GridBagConstraints.NONE, GridBagConstraints.CENTER);
      p.add(chb);
      // On a locked first row the control is disabled and never passed to addView. The other rows
      // are registered.
      if (allOduConfig && i == 0)
        chb.setEnabled(false);
      else
        addView(chb);

      LimitTextFieldView tf = new LimitTextFieldView(texts[k - 1], win, createGeneralOid(texts[k - 1]), MAX_CHARACTER);
      UIUtil.buildConstraints(gridBag, tf, constraints, 2, k, 1, 1, 20, 10, 10, 0, GridBagConstraints.NONE, GridBagConstraints.CENTER);
      p.add(tf);
      tf.setColumns(25);
      if (allOduConfig && i == 0)
        tf.setEnabled(false);
      else
        addView(tf);

      // The clone keeps each row's combo from sharing one array with the others.
      JComboBoxView cb = new JComboBoxView(severities[k - 1], win, createGeneralOid(severities[k - 1]), (String[]) severityAlarmValue
          .clone());
      UIUtil.buildConstraints(gridBag, cb, constraints, 4, k, 1, 1, 20, 10, 10, 0, GridBagConstraints.NONE, GridBagConstraints.CENTER);
      p.add(cb);
      if (allOduConfig && i == 0) {
        cb.setEnabled(false);
      } else {
        // Only registered rows make the checkbox drive the text field and combo. The locked row
        // gets no such link.
        addView(cb);

        // Dependencies
        chb.addSelectEvent(new View[] { tf, cb });
      }
    }

    return p;
  }

  /**
   * <p>
   * Create the output alarms configuration panel.<br>
   * The output alarm panel makes up from a text fields.<br>
   * </p>
   */
  private JPanel createOutputAlarmPanel(int max) {
    JPanel p = new JPanel();
    GridBagLayout gridBag = new GridBagLayout();
    GridBagConstraints constraints = new GridBagConstraints();

    // set borders - etched
    p.setBorder(createTitledBorder(CvText.ALARM_OUTPUTS, 5, 5, 5, 5));

    // set layout - Grid
    p.setLayout(gridBag);

    JLabel colNum = new JLabel(CvText.RELAY);
    JLabel colSeverity = new JLabel(CvText.TYPE);

    UIUtil.buildConstraints(gridBag, colNum, constraints, 0, 0, 1, 1, 25, 10, 10, 5, GridBagConstraints.NONE, GridBagConstraints.CENTER);
    p.add(colNum);
    UIUtil.buildConstraints(gridBag, colSeverity, constraints, 1, 0, 1, 1, 25, 10, 10, 5, GridBagConstraints.NONE,
        GridBagConstraints.CENTER);
    p.add(colSeverity);

    String[] values = null;

    // Relay i uses types[i], so max must be at most 5.
    for (int i = 0, k = 1, num = 1; i < max; i++, num++, k++) {
      JLabel l = new JLabel(Integer.toString(num));
      UIUtil.buildConstraints(gridBag, l, constraints, 0, k, 1, 1, 25, 10, 10, 10, GridBagConstraints.NONE, GridBagConstraints.CENTER);
      p.add(l);

      // Special case Line2Line
      if (sessionInfo.isLine2Line()) {
        values = line2lineSeverityRelayValue;
      }
      // Special case Avalon subrack manager
      else if (sessionInfo.isAvalon()) {
        SessionInfo managerSessionIfno = null;
        // With no manager found, or a different session as manager, the ordinary list is used.
        managerSessionIfno = sessionInfo.getClient().getSubrackManager(sessionInfo.getAgentIP());
        if ((managerSessionIfno != null) && (managerSessionIfno.equals(sessionInfo))) {
          values = avalonSeverityRelayValue;
        } else {
          values = severityRelayValue;
        }
      } else {
        values = severityRelayValue;
      }
      // Each relay combo receives its own copy of the chosen list.
      JComboBoxView cb = new JComboBoxView(types[i], win, createGeneralOid(types[i]), (String[]) values.clone());
      UIUtil.buildConstraints(gridBag, cb, constraints, 1, k, 1, 1, 25, 10, 10, 0, -1, GridBagConstraints.CENTER);
      addView(cb);
      p.add(cb);
    }
    return p;
  }

  // ------------------------------------------------------------------------
  // Last bit of initialization - put in information needed by Drrs.
  // ------------------------------------------------------------------------

  @Override
  public void handleEvent(DRRSEventObject event) {
    // Base handling runs first for every action, including the one that closes the window.
    super.handleEvent(event);

    int type = event.getAction();

    switch (type) {
    case 76:
      // Action 76 is the one registered in the constructor.
      this.disposeWin();
      break;
    default:
      break;
    }
  }

  /**
   * The sizes here follow their own rules. Unlike the constructor, a Rodeo also gets 5 inputs.
   */
  @Override
  public void createConfigForm(String key, WinInfo winInfo) {
    // Initialize sizes according to agent type
    if (sessionInfo.isRodeo()) {
      maxExternalAlarm = 5;
      maxOutputAlarm = 1;
    } else if ((sessionInfo.isPhosphorus()) && (!sessionInfo.isAvalon())) {
      maxExternalAlarm = 5;
      maxOutputAlarm = 3;
    } else {
      maxExternalAlarm = 8;
      maxOutputAlarm = 5;
    }

    boolean inputExists = true;
    SessionInfo primeSessionIfno;

    if (sessionInfo.isAvalon()) {
      primeSessionIfno = sessionInfo.getClient().getPrime();
      if ((primeSessionIfno == null) || (!primeSessionIfno.equals(sessionInfo))) {
        inputExists = false;
      }
    }

    String[] iduProperty = null;
    int i, k, i1, k1;
    if (inputExists) {
      // Each input takes three slots in enable, text, severity order, followed by one slot per
      // relay. For example, 8 inputs and 5 relays give 8*3+5 = 29 entries, with relays at indexes
      // 24 to 28.
      iduProperty = new String[maxExternalAlarm * 3 + maxOutputAlarm];
      for (i = 0, k = 0; i < maxExternalAlarm * 3; i += 3, k++) {
        iduProperty[i] = enables[k];
      }
      for (i = 1, k = 0; i < maxExternalAlarm * 3; i += 3, k++) {
        iduProperty[i] = texts[k];
      }
      for (i = 2, k = 0; i < maxExternalAlarm * 3; i += 3, k++) {
        iduProperty[i] = severities[k];
      }
      for (i1 = maxExternalAlarm * 3, k1 = 0; i1 < (maxExternalAlarm * 3 + maxOutputAlarm); i1++, k1++) {
        iduProperty[i1] = types[k1];
      }
    } else {
      // Without inputs, as on a non-prime Avalon, only the relay types are requested.
      iduProperty = new String[maxOutputAlarm];
      for (i = 0, k = 0; i < maxOutputAlarm; i++, k++) {
        iduProperty[i] = types[k];
      }
    }

    AgentInfo agentInfo = agent.getFirstAgentInfo(winInfo.getThisSide(), 0);
    configForm.addEntries(winInfo.getThisSide(), iduProperty, agentInfo);
    win = new WinComponents(winInfo.getSessionInfo(), key, configForm, this);
  }
}
