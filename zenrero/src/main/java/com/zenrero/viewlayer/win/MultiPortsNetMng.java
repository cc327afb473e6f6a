package com.zenrero.viewlayer.win;

import com.welveza.agentdata.PropertyTable;
import com.welveza.general.SymbolicNames;
import com.welveza.gui.UIUtil;
import com.welveza.log.CVL;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.tools.RadioButtonView;
import com.zenrero.viewlayer.win.mainwin.DRRSSystemFrame;
import com.klg.jclass.util.swing.JCGridLayout;

import java.awt.GridLayout;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * This simple JFrame displays Multiple Ports Network Management.<br>
 * It allows enabling or disabling multiple ports network management and, when
 * supported, selecting the network topology.
 */
public class MultiPortsNetMng extends Win {

  /**
   * Constructs MultiPortsNetMng window.
   * 
   * @param winInfo
   *          window object contains information about uniq identifier and
   *          security information.
   */
  public MultiPortsNetMng(WinInfo winInfo) {
    super(winInfo);
    try {
      if (isConnect()) {
        jbInit();
        setSecurity(DRRSSystemFrame.MULTI_PORTS_NET_MANG);
        win.setComponentValue();
        pack();
      }
    } catch (Exception e) {
      CVL.error("Error initializing Multiple Port Network Management Win", e);
    }
  }

  /**
   * The main panel uses a grid layout, each row consists of a titled panel
   * with a pair of radio buttons.
   */
  protected void jbInit() throws Exception {
    // The window offers Apply, Refresh, Close and Help buttons.
    JPanel mainPanel = createMainPanel(new String[] { APPLY, REFRESH, CLOSE, HELP });

    AgentInfo agentInfo = agent.getFirstAgentInfo(1, winInfo.getPos(), 0);
    // The topology row appears only when the agent supports the topology MIB. The grid gets one
    // row per panel shown.
    boolean mpnmt = sessionInfo.isSupportedMib(PropertyTable.mpnmNetworkTopology, agentInfo);
    if (mpnmt) {
      mainPanel.setLayout(new GridLayout(2, 1));
    } else {
      mainPanel.setLayout(new GridLayout(1, 1));
    }

    // Pay attention - Don't use null layout
    JPanel buttonPanel = new JPanel(new JCGridLayout(1, 2, 5, 5));
    JRadioButton en = new JRadioButton(SymbolicNames.ENABLE);
    JRadioButton dis = new JRadioButton(SymbolicNames.DISABLE);

    buttonPanel.add(en);
    buttonPanel.add(dis);

    ButtonGroup endis = new ButtonGroup();

    endis.add(en);
    endis.add(dis);

    // Each radio button maps to the value written for the property. ENABLE goes to en and DISABLE
    // to dis.
    RadioButtonView view = new RadioButtonView(PropertyTable.multiplePortsNetworkManagement, win, createOid(
        PropertyTable.multiplePortsNetworkManagement, agentInfo), new Object[][] { { en, SymbolicNames.ENABLE },
        { dis, SymbolicNames.DISABLE } });

    // Add the local view to the win components
    addView(view);

    buttonPanel.setBorder(UIUtil.createCompoundBorder(PropertyTable.multiplePortsNetworkManagement, 0, 0, 0, 0));

    mainPanel.add(buttonPanel);

    if (mpnmt) {
      // Pay attention - Don't use null layout
      String trunk = "Trunk";
      String eastWest = "East West";
      JPanel buttonPanel2 = new JPanel(new JCGridLayout(1, 2, 5, 5));
      JRadioButton en2 = new JRadioButton(eastWest);
      JRadioButton dis2 = new JRadioButton(trunk);

      buttonPanel2.add(en2);
      buttonPanel2.add(dis2);

      ButtonGroup endis2 = new ButtonGroup();

      endis2.add(en2);
      endis2.add(dis2);

      // East West stands for ENABLE and Trunk for DISABLE.
      RadioButtonView view2 = new RadioButtonView(PropertyTable.mpnmNetworkTopology, win, createOid(PropertyTable.mpnmNetworkTopology,
          agentInfo), new Object[][] { { en2, SymbolicNames.ENABLE }, { dis2, SymbolicNames.DISABLE } });

      // Add the local view to the win components
      addView(view2);

      buttonPanel2.setBorder(UIUtil.createCompoundBorder(PropertyTable.mpnmNetworkTopology, 0, 0, 0, 0));

      mainPanel.add(buttonPanel2);
    }
  }

  @Override
  public void createConfigForm(String key, WinInfo winInfo) {
    AgentInfo generalInfo = agent.getFirstAgentInfo(1, winInfo.getPos(), 0);
    // Both properties are always added to the form, even when jbInit shows no topology row. Both
    // use the same agent info as jbInit.
    configForm.addEntry(winInfo.getThisSide(), PropertyTable.multiplePortsNetworkManagement, generalInfo);
    configForm.addEntry(winInfo.getThisSide(), PropertyTable.mpnmNetworkTopology, generalInfo);
    win = new WinComponents(winInfo.getSessionInfo(), key, configForm, this);
  }
}
