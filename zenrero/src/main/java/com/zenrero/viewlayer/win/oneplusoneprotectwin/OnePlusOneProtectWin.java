/*
 * Builds the 1+1 protection configuration window from agent properties: a panel of protection
 * switching criteria, an optional line or trib output choice and, for protection types 6 and 7, a
 * multi radio overhead source field. createConfigForm registers the properties the window uses
 * with configForm and creates the WinComponents held in win. The constructor lays out the panels
 * when connected, loads component values, starts the poller and subscribes to the session event
 * codes that handleEvent switches on. Views that carry a property are registered with addView, and
 * the overhead field is also given to putPollerComponent. Each read of the protection type goes
 * through protection poller 1.
 */
package com.zenrero.viewlayer.win.oneplusoneprotectwin;

import com.welveza.agentdata.PropertyTable;
import com.welveza.general.SymbolicNames;
import com.welveza.gui.UIUtil;
import com.welveza.log.CVL;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.DRRSEventObject;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.tools.JCheckBoxView;
import com.zenrero.viewlayer.win.Win;
import com.zenrero.viewlayer.win.WinComponents;
import com.zenrero.viewlayer.win.WinInfo;
import com.zenrero.viewlayer.win.mainwin.DRRSSystemFrame;
import com.klg.jclass.util.swing.JCGridLayout;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class OnePlusOneProtectWin extends Win {


  /**
   * Every setup step runs inside one try, so an exception from layout, security, value loading or
   * listener registration is logged under "ProtectionWin" and the steps after it are skipped.
   * jbInit runs only when isConnect() is true; the remaining steps run either way.
   */
  public OnePlusOneProtectWin(WinInfo winInfo) {
    super(winInfo);
    setWinLocation(2);
    try {
      if ( isConnect()) jbInit();
      setSecurity( DRRSSystemFrame.HW_PROTECTION_CONFIGURATION );
      win.setComponentValue();
      win.startPoller();
      // These four codes are the cases handleEvent switches on, so a new case there also needs its
      // code added to this array.
      sessionInfo.addEventListener( this, new int[] {
        28,
        30,
        74,
        60
      });
    }
    catch (Exception e) {CVL.error("ProtectionWin",e);}
  }

  /**
   * Stacks the panels in a GridBagLayout at rows 2, 3 and 4 of column 0, each spanning two columns
   * with weights 100 by 25 and BOTH fill; a row whose panel is not built stays empty.
   */
  private void jbInit() throws Exception {
    JPanel mainPanel = createMainPanel();
    GridBagLayout gridBag = new GridBagLayout();
    GridBagConstraints constraints = new GridBagConstraints();
    mainPanel.setLayout(gridBag);

    JPanel switchOnPanel;

    // "Protection Switching Criteria"
    switchOnPanel = createSwitchToPanel();
    UIUtil.buildConstraints(gridBag, switchOnPanel, constraints, 0, 2, 2, 1,
                        100, 25, 5, 5, GridBagConstraints.BOTH,GridBagConstraints.CENTER);
    mainPanel.add(switchOnPanel);

    // Line / trib output option
    if (!sessionInfo.isFalcon()
        && !sessionInfo.isSupportedFeature("Protect option not support")) {

      // The border title follows the same STM1 trib test as the view below, so a trib side gets
      // the trib output title.
      String title = CvText.LINE_OUTPUT;
      if (sessionInfo.isSTM1Trib(winInfo.getThisSide())) {
        title = CvText.TRIB_OUTPUT;
      }

      LineOutputView connect = null;
      // An STM1 trib side binds the view to the TribStmMspConnect OID and any other side to
      // ProtectRadioOption; the property name passed is ProtectRadioOption in both cases, only the
      // OID differs.
      if (sessionInfo.isSTM1Trib(thisSide)) {
        connect = new LineOutputView(sessionInfo, PropertyTable.ProtectRadioOption, win,
                                     createGeneralOid(PropertyTable.TribStmMspConnect),this);
      } else {
        connect = new LineOutputView(sessionInfo, PropertyTable.ProtectRadioOption, win,
                                     createGeneralOid(PropertyTable.ProtectRadioOption),this);
      }
      connect.setBorder(createTitledBorder(title));
      addView(connect);

      UIUtil.buildConstraints(gridBag, connect, constraints, 0, 3, 2, 1,
                              100, 25, 5, 5, GridBagConstraints.BOTH,GridBagConstraints.CENTER);
      mainPanel.add(connect);
    }
    // Sends event 28 with this side's number as its id. handleEvent returns early on a 28 whose id
    // equals its own side, so only windows for a different side react to it.
    win.addNotifyEvents( new DRRSEventObject(null, Integer.toString( winInfo.getThisSide() ), 28 ));

    // createOverheadPanel returns null when neither drawer 3 nor drawer 4 yields agent info, and
    // then row 4 stays empty even for types 6 and 7.
    int protectionType = sessionInfo.getClient().getProtectionPoller(1).getProtectionType();
    // Radio-block protection types 6 and 7 show the multi radio overhead panel
    if (protectionType == 6 ||
        protectionType == 7) {
      JPanel overheadPanel  = createOverheadPanel();
      if (overheadPanel != null) {
        UIUtil.buildConstraints(gridBag, overheadPanel, constraints, 0, 4, 2, 1,
                                100, 25, 5, 5, GridBagConstraints.BOTH, GridBagConstraints.CENTER);
        mainPanel.add(overheadPanel);
      }
    }
    // Sizes the window to the panels added above, so it has to stay after the last add.
    pack();
  }

  /**
   * Creates the panel listing the protection switching criteria.
   *
   * @return JPanel
   */
  private JPanel createSwitchToPanel() {

    // These are the same raw values 3, 6 and 7 that jbInit and createConfigForm compare against.
    final int PROTECTION_EXT_RADIO_BLOCK = 0x0003;
    final int PROTECTION_EXT_RADIO_BLOCK_FAST = 0x0006;
    final int PROTECTION_EXT_RADIO_BLOCK_FAST_INB = 0x0007;

    // Get comp to add
    JPanel switchOnPanel = null;
    int switchOnPanelHeight = 0;

    JLabel radioLineLabel = null;
    JLabel radioLabel = null;
    JLabel lineLabel = null;

    JCheckBox radioLineCheckBox = null;
    JCheckBox radioCheckBox = null;
    JCheckBox lineCheckBox = null;

    // First criterion rows: a line-to-line session shows one line LOF box. Otherwise types 6 and 7
    // show a radio LOF box, and type 7 adds a line LOS box, both checked and disabled. Any other
    // type shows one combined radio/line LOF box.
    if (sessionInfo.isLine2Line()) {
      radioLineCheckBox = new JCheckBox();
      radioLineLabel = new JLabel(CvText.LINE_LOF);
    } else {
      int protectionType = sessionInfo.getClient().getProtectionPoller(1).getProtectionType();

      if (protectionType == PROTECTION_EXT_RADIO_BLOCK_FAST ||
          protectionType == PROTECTION_EXT_RADIO_BLOCK_FAST_INB) {
        radioLabel = new JLabel(CvText.RADIO_LOF);
        radioCheckBox = new JCheckBox();
        radioCheckBox.setSelected(true);
        radioCheckBox.setEnabled(false);
        if (protectionType == PROTECTION_EXT_RADIO_BLOCK_FAST_INB) {
          lineLabel = new JLabel(CvText.LINE_LOS);
          lineCheckBox = new JCheckBox();
          lineCheckBox.setSelected(true);
          lineCheckBox.setEnabled(false);
        }
      } else {
        radioLineCheckBox = new JCheckBox();
        radioLineLabel = new JLabel(CvText.RADIO_LINE_LOF);
      }
    }

    JLabel berSwitchLabel = null;
    JCheckBoxView berSwitchCheckBox = null;

    int protectionType = sessionInfo.getClient().getProtectionPoller(1).getProtectionType();
    // The BER criterion is built unless the session is ACM script and ACM adaptive with type 3.
    // Example: an ACM script, adaptive session with type 3 gets no BER row, while the same session
    // with type 6 gets one. The same test gates SD BER below and the matching entries in
    // createConfigForm.
    if (!sessionInfo.isAcmScript() || (!sessionInfo.isAcmAdaptive())
        || protectionType != PROTECTION_EXT_RADIO_BLOCK) {

      if (sessionInfo.isPhosphorus()) {
        berSwitchLabel = new JLabel(CvText.RADIO_EXCESSIVE_BER_ALARM);
      } else {
        berSwitchLabel = new JLabel(CvText.EXCESSIVE_BER_ALARM);
      }

      berSwitchCheckBox = new JCheckBoxView(PropertyTable.ProtectRadioBERSwitch, win,
                                            createGeneralOid(PropertyTable.ProtectRadioBERSwitch),
                                            "", SymbolicNames.ENABLE, SymbolicNames.DISABLE);
    }

    // This general agent info is used only to ask whether the SD BER MIB is supported.
    AgentInfo generalInfo = agent.getFirstAgentInfo(winInfo.getThisSide(),
                                                    0);

    JLabel sdBerLabel = null;
    JCheckBoxView sdBerCheckBox = null;

    if (!sessionInfo.isAcmScript() || (!sessionInfo.isAcmAdaptive())
        || protectionType != PROTECTION_EXT_RADIO_BLOCK) {
      // SD BER also needs MIB support on the general agent, so it can be missing even when the BER
      // row is shown.
      if (sessionInfo.isSupportedMib(PropertyTable.ProtectSdBERSwitch, generalInfo)) {
        sdBerLabel = new JLabel(CvText.RADIO_SD_BER_ALARM);
        sdBerCheckBox = new JCheckBoxView(PropertyTable.ProtectSdBERSwitch, win,
                                          createGeneralOid(PropertyTable.ProtectSdBERSwitch),
                                          "", SymbolicNames.ENABLE, SymbolicNames.DISABLE);
      }
    }

    JLabel externalAlarmSwitchLabel = null;
    JCheckBoxView externalAlarmSwitchCheckBox = null;

    // On Phosphorus with type 6 neither the external alarm label nor its checkbox is made. On
    // other sessions with type 6 only the label is made. Later steps add, register and disable the
    // pair only through the checkbox test, so a label alone is never shown.
    if (!sessionInfo.isSupportedFeature("External Alarm Switch not support")) {
      if (sessionInfo.isPhosphorus()) {
        if (protectionType != PROTECTION_EXT_RADIO_BLOCK_FAST) {
          externalAlarmSwitchLabel = new JLabel(CvText.EXTERNAL_ALARM_5);
        }
      } else {
        externalAlarmSwitchLabel = new JLabel(CvText.EXTERNAL_ALARM_8);
      }

      if (protectionType != PROTECTION_EXT_RADIO_BLOCK_FAST) {
        externalAlarmSwitchCheckBox = new JCheckBoxView(PropertyTable.ProtectRadioExtInSwitch, win,
            createGeneralOid(PropertyTable.ProtectRadioExtInSwitch),
            "", SymbolicNames.ENABLE, SymbolicNames.DISABLE);
      }

      // Starting row count: 3 when the BER test passes, 1 when it fails, and 2 when the external
      // alarm feature is unsupported. Each LOF or LOS label then adds one row. Example: a non-ACM
      // line-to-line session with external alarm supported starts at 3 and adds 1 for the line LOF
      // label, giving 4 rows.
      if (!sessionInfo.isAcmScript() || (!sessionInfo.isAcmAdaptive())
          || protectionType != PROTECTION_EXT_RADIO_BLOCK) {

        switchOnPanelHeight = 3;
      } else {
        switchOnPanelHeight = 1;
      }
    } else {
      switchOnPanelHeight = 2;
    }

    // Fit the hight to number of components

    if (radioLineLabel != null) {
      switchOnPanelHeight++;
    }
    if (radioLabel != null) {
      switchOnPanelHeight++;
    }
    if (lineLabel != null) {
      switchOnPanelHeight++;
    }

    // Create the panel

    switchOnPanel = new JPanel(new JCGridLayout(switchOnPanelHeight, 2, 5, 5));

    // Types 6 and 7 get the radio-block criteria title; every other type gets the general title.
    if (protectionType == PROTECTION_EXT_RADIO_BLOCK_FAST ||
        protectionType == PROTECTION_EXT_RADIO_BLOCK_FAST_INB) {
      switchOnPanel.setBorder(createTitledBorder(CvText.PROTECTION_SWITCH_RADIO_BLOCK_CRITERIA));
    } else {
      switchOnPanel.setBorder(createTitledBorder(CvText.PROTECTION_SWITCH_CRITERIA));
    }


    // Add components
    if (radioLineLabel != null) {
      radioLineCheckBox.setSelected(true);
      radioLineCheckBox.setEnabled(false);

      radioLineCheckBox.setBorder(createEmptyBorder(0, 0, 0, 0));
      switchOnPanel.add(radioLineCheckBox);
      switchOnPanel.add(radioLineLabel);
    } else {
      if (radioLabel != null) {
        radioCheckBox.setBorder(createEmptyBorder(0, 0, 0, 0));
        switchOnPanel.add(radioCheckBox);
        switchOnPanel.add(radioLabel);
      }
      if (lineLabel != null) {
        lineCheckBox.setBorder(createEmptyBorder(0, 0, 0, 0));
        switchOnPanel.add(lineCheckBox);
        switchOnPanel.add(lineLabel);
      }
    }

    if (berSwitchLabel != null) {
      switchOnPanel.add(berSwitchCheckBox);
      switchOnPanel.add(berSwitchLabel);
    }

    if (sdBerLabel != null) {
      switchOnPanel.add(sdBerCheckBox);
      switchOnPanel.add(sdBerLabel);
    }

    if (externalAlarmSwitchCheckBox != null) {
      switchOnPanel.add(externalAlarmSwitchCheckBox);
      switchOnPanel.add(externalAlarmSwitchLabel);
    }

    // On side 2 the BER and external alarm rows are shown but disabled; the SD BER row stays
    // enabled.
    if (winInfo.getThisSide() == 2) {
      if (berSwitchLabel != null) {
        berSwitchCheckBox.setEnabled(false);
        berSwitchLabel.setEnabled(false);
      }

      if (externalAlarmSwitchCheckBox != null) {
        externalAlarmSwitchCheckBox.setEnabled(false);
        externalAlarmSwitchLabel.setEnabled(false);
      }
    }

    // Only the three JCheckBoxView rows go to addView. The plain JCheckBox rows above are not
    // bound to any property.
    if (berSwitchCheckBox != null) {
      berSwitchCheckBox.setBorder(createEmptyBorder(0, 0, 0, 0));
      addView(berSwitchCheckBox);
    }

    if (sdBerCheckBox != null) {
      sdBerCheckBox.setBorder(createEmptyBorder(0, 0, 0, 0));
      addView(sdBerCheckBox);
    }

    if (externalAlarmSwitchCheckBox != null) {
      externalAlarmSwitchCheckBox.setBorder(createEmptyBorder(0, 0, 0, 0));
      addView(externalAlarmSwitchCheckBox);
    }

    return switchOnPanel;
  }

  /**
   * Creates the overhead panel displayed for the radio-block
   * protection types.
   *
   * @return The created overhead panel, null if no need for such a panel.
   */
  private JPanel createOverheadPanel() {
    // Agent info is looked up only for drawers 3 and 4 that isDrawerUp reports as up. With no info
    // for either drawer the method returns null.
    JPanel overHeadPanel = null;
    AgentInfo leftSideInfo = null;
    AgentInfo rightSideInfo = null;

    if (sessionInfo.isDrawerUp(3)) {
      leftSideInfo = agent.getFirstAgentInfo(winInfo.getThisSide(),
                                             3,
                                             0);
    }

    if (sessionInfo.isDrawerUp(4)) {
      rightSideInfo = agent.getFirstAgentInfo(winInfo.getThisSide(),
                                              4,
                                              0);
    }

    if (leftSideInfo != null || rightSideInfo != null) {
      JLabel ohLabel = new JLabel(PropertyTable.ProtectMultiRadioOhRadioSource);
      String leftSourceId = null;
      String rightSourceId = null;

      if (leftSideInfo != null) {
        leftSourceId = createOid(PropertyTable.ProtectMultiRadioOhRadioSource, leftSideInfo);
      }

      if (rightSideInfo != null) {
        rightSourceId = createOid(PropertyTable.ProtectMultiRadioOhRadioSource, rightSideInfo);
      }

      // One field serves both drawers, and a drawer without info passes a null id.
      // OverheadRadioSourceView.set chooses which side's value to show. The false argument makes
      // the field non-editable.
      OverheadRadioSourceView ohField =
                              new OverheadRadioSourceView(PropertyTable.ProtectMultiRadioOhRadioSource,
                                                          win, leftSourceId, rightSourceId, false);

      ohField.setColumns(7);
      addView(ohField);
      // Unlike the other views, this field is also handed to putPollerComponent.
      putPollerComponent(ohField);

      overHeadPanel = new JPanel(new JCGridLayout(1, 2, 5, 5));
      overHeadPanel.add(ohLabel);
      overHeadPanel.add(ohField);
      overHeadPanel.setBorder(createTitledBorder(SymbolicNames.MULTI_RADIO));
    }

    return overHeadPanel;
  }

  // Handles the session events registered for this window
  public void handleEvent( DRRSEventObject event ) {
    // The base window handles the event first, then the cases below add this window's own
    // reactions.
    super.handleEvent( event );

    int type = event.getAction();

    switch ( type ) {
    case 28:

      // Skips the event 28 this window's own side sent from jbInit. For another side's event it
      // waits 500 ms, ignoring any interruption, and then asks win for refresh 2 on the thread
      // delivering the event.
      if ( event.getId().equals( Integer.toString( winInfo.getThisSide() ) ) )
        return;

      try {
        Thread.sleep(500);
      }
      catch (Exception e) {}

      // Refresh the property data
      win.refreshActionPerformed( 2 );
      break;

    // get property table for this window
    case 30:
      // Event 30 fetches this window's properties again through win.get().
      win.get();
      break;

    // Event 74 always closes the window, while event 60 closes it only on Avalon sessions.
    case 74:
      disposeWin();
      break;

    case 60:

      if (sessionInfo.isAvalon()) {
        disposeWin();
      }

      break;
    }
  }

  /**
   * Registers with configForm the properties the views bind, under the same conditions jbInit and
   * createSwitchToPanel use, and then builds win from that form. Example: an ACM script, adaptive
   * session with type 3 registers no BER or SD BER entry.
   */
  public void createConfigForm(String key, WinInfo winInfo) {
    AgentInfo generalInfo = agent.getFirstAgentInfo(winInfo.getThisSide(),
                                                    0);

    int protectionType = sessionInfo.getClient().getProtectionPoller(1).getProtectionType();

    if (!sessionInfo.isAcmScript() || (!sessionInfo.isAcmAdaptive())
        || protectionType != 3) {
      configForm.addEntries(winInfo.getThisSide(),
                            new String[] {PropertyTable.ProtectRadioBERSwitch},
                            generalInfo);
    }

    if (!sessionInfo.isSupportedFeature("External Alarm Switch not support")) {
      configForm.addEntries(winInfo.getThisSide(),
                            new String[] {PropertyTable.ProtectRadioExtInSwitch},
                            generalInfo);
    }

    if (!sessionInfo.isAcmScript() || (!sessionInfo.isAcmAdaptive())
        || protectionType != 3) {

      if (sessionInfo.isSupportedMib(PropertyTable.ProtectSdBERSwitch, generalInfo)) {
        configForm.addEntries(winInfo.getThisSide(),
                              new String[] {PropertyTable.ProtectSdBERSwitch},
                              generalInfo);
      }
    }

    // Each overhead source entry needs its drawer up and agent info present, matching the ids
    // createOverheadPanel passes to its field.
    if (protectionType == 6 ||
        protectionType == 7) {

      if (sessionInfo.isDrawerUp(3)) {
        AgentInfo leftSideInfo = null;
        leftSideInfo = agent.getFirstAgentInfo(
            winInfo.getThisSide(),
            3,
            0);

        if (leftSideInfo != null) {
          configForm.addEntries(winInfo.getThisSide(),
                                new String[] {PropertyTable.ProtectMultiRadioOhRadioSource},
                                leftSideInfo);
        }
      }

      if (sessionInfo.isDrawerUp(4)) {
        AgentInfo rightSideInfo = null;
        rightSideInfo = agent.getFirstAgentInfo(
            winInfo.getThisSide(),
            4,
            0);

        if (rightSideInfo != null) {
          configForm.addEntries(winInfo.getThisSide(),
                                new String[] {PropertyTable.ProtectMultiRadioOhRadioSource},
                                rightSideInfo);
        }
      }
    }

    // Uses the session and side of the winInfo argument, not the field, to choose between
    // TribStmMspConnect for an STM1 trib side and ProtectRadioOption otherwise.
    if (!winInfo.getSessionInfo().isFalcon()) {
      if (winInfo.getSessionInfo().isSTM1Trib(winInfo.getThisSide())) {
        configForm.addEntries(winInfo.getThisSide(),
                              new String[] {PropertyTable.TribStmMspConnect},
                              generalInfo);
      } else {
        configForm.addEntries(winInfo.getThisSide(),
                              new String[] {PropertyTable.ProtectRadioOption},
                              generalInfo);
      }
    }

    // win is assigned only here. The constructor and the view-building methods call win and pass
    // it to every view, so this has to run before them.
    win = new WinComponents(winInfo.getSessionInfo(), key, configForm, this);
  }
}
