/*
 * Builds a window for choosing the protection configuration type. Six radio buttons share one
 * ButtonGroup and are mapped by a RadioButtonView to ProtectCfgType values, but only the buttons
 * the session's feature flags allow are placed on the panel. createConfigForm registers
 * ProtectCfgType for this side's first agent info and creates the WinComponents that the
 * constructor later fills through setComponentValue.
 */
package com.zenrero.viewlayer.win.oneplusoneprotectwin;

import com.welveza.agentdata.PropertyTable;
import com.welveza.general.SymbolicNames;
import com.welveza.log.CVL;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.tools.RadioButtonView;
import com.zenrero.viewlayer.win.Win;
import com.zenrero.viewlayer.win.WinComponents;
import com.zenrero.viewlayer.win.WinInfo;
import com.klg.jclass.util.swing.JCGridLayout;

import java.awt.BorderLayout;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class OnePlusOneProtectTypeWin extends Win{
  public OnePlusOneProtectTypeWin(WinInfo winInfo){
    super(winInfo);
    try {
      // The panel is built only when connected. Security and value loading still run either way,
      // and any exception is logged rather than thrown, so construction always returns.
      if(isConnect()){
        this.jbInit();
      }
      this.setSecurity(winInfo.getName());
      this.win.setComponentValue();
    }
    catch (Exception e) {
      CVL.error("RadioProtectTypeWin", e);
    }
  }

  private void jbInit() throws Exception{
    JPanel mainPanel = createMainPanel();

    mainPanel.setLayout(new BorderLayout(5, 5));

    // Uses the same side and index 0 as createConfigForm, so the oid built below matches the
    // registered entry.
    AgentInfo generalInfo = agent.getFirstAgentInfo(winInfo.getThisSide(), 0);

    JPanel protectionTypePanel = new JPanel();
    protectionTypePanel.setLayout(new JCGridLayout(6,1,0,5));
    JRadioButton rb1 = new JRadioButton(CvText.PROTECTION_DISABLED);
    JRadioButton rb2 = new JRadioButton(CvText.INTERNAL_PROTECTION_DUAL_D);
    JRadioButton rb3 = new JRadioButton(CvText.EXTERNAL_PROTECTION_SINGLE_D);
    JRadioButton rb4 = new JRadioButton(CvText.EXTERNAL_PROTECTION_DUAL_D);

    JRadioButton rb5 = new JRadioButton(SymbolicNames.MULTI_RADIO_WITHOUT_LINE_PROTECTION);
    JRadioButton rb6 = new JRadioButton(SymbolicNames.MULTI_RADIO_WITH_LINE_PROTECTION);

    // All six buttons join the group and the value mapping even when they are not added to the
    // panel.
    ButtonGroup gb = new ButtonGroup();
    gb.add(rb1);
    gb.add(rb2);
    gb.add(rb3);
    gb.add(rb4);
    gb.add(rb5);
    gb.add(rb6);

    // Each row pairs a button with the ProtectCfgType value it stands for.
    RadioButtonView radioButtonProtectionType = new RadioButtonView(
        PropertyTable.ProtectCfgType, win,
        createOid(PropertyTable.ProtectCfgType, generalInfo),
        new Object[][] {
                       {rb1, SymbolicNames.NONE},
                       {rb2, SymbolicNames.INTERNAL},
                       {rb3, SymbolicNames.EXTERNAL},
                       {rb4, SymbolicNames.EXTERNAL_INTERNAL},
                       {rb5, SymbolicNames.MULTI_RADIO_WITHOUT_LINE_PROTECTION},
                       {rb6, SymbolicNames.MULTI_RADIO_WITH_LINE_PROTECTION}}
        );

    protectionTypePanel.add(rb1);
    // Some feature names are negative: rb2 and rb4 are shown unless their "not support" flag is
    // set, while rb3 and the multi-radio pair appear only when their flag is set.
    if(!sessionInfo.isSupportedFeature("Internal protection not support")){
      protectionTypePanel.add(rb2);
    }
    if(sessionInfo.isSupportedFeature("Single drawer external protection support")){
      protectionTypePanel.add(rb3);
    }
    if(!sessionInfo.isSupportedFeature("Dual drawer external protection not support")){
      protectionTypePanel.add(rb4);
    }
    // The two multi-radio choices are shown or hidden together under one feature flag.
    if(sessionInfo.isSupportedFeature("Multi Radio Protection Support")){
      protectionTypePanel.add(rb5);
      protectionTypePanel.add(rb6);
    }

    protectionTypePanel.setBorder(this.
                                  createTitledBorder(CvText.SET_PROTECTION_TYPE));

    // Registers the radio view with the window so its value can be loaded and read along with the
    // window's other views.
    this.addView(radioButtonProtectionType);

    mainPanel.add(protectionTypePanel, BorderLayout.CENTER);
    this.pack();
  }

  public void createConfigForm(String key, WinInfo winInfo) {
     AgentInfo generalInfo = agent.getFirstAgentInfo(winInfo.getThisSide(), 0);
     configForm.addEntries(winInfo.getThisSide(), new String[] {PropertyTable.ProtectCfgType}, generalInfo);
     // Replaces the window's win with components built over the freshly filled configForm, which
     // the constructor then uses for setComponentValue.
     win = new WinComponents(winInfo.getSessionInfo(), key, configForm, this);
   }
}
