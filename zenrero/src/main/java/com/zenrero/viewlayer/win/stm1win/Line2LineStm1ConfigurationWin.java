package com.zenrero.viewlayer.win.stm1win;

import com.welveza.agentdata.PropertyTable;
import com.welveza.general.SymbolicNames;
import com.welveza.gui.UIUtil;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.tools.JCheckBoxView;
import com.zenrero.viewlayer.tools.View;
import com.zenrero.viewlayer.win.ConfigForm;
import com.zenrero.viewlayer.win.WinInfo;
import com.klg.jclass.util.swing.JCGridLayout;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * Line to Line Interface Window Configuration View
 */

public class Line2LineStm1ConfigurationWin
	extends Stm1ConfigurationWin {

	  /**
	   * raiseTab runs after super(winInfo), so it acts on what the base constructor has built; the
	   * tab index comes from the WinInfo that opened the window.
	   */
	  public Line2LineStm1ConfigurationWin(WinInfo winInfo) {
	    super(winInfo);
	    raiseTab(winInfo.getInitialTabIndex());
	  }

	  /** Creates the main Line to Line STM1 panel and adds it to the site panel.
	   *
	   *  OVERRIDES: jbInit
	   */
	  protected void jbInit() throws Exception {
		    JPanel mainPanel = createMainPanel();
		    // The type argument 3 is repeated in every agent lookup in this class. If one is
		    // changed without the others, the panels and the ConfigForm entries cover different
		    // interfaces.
		    Vector v = agent.getAllInterfaceInfo(winInfo.getThisSide(), winInfo.getPos(), 3);
		    AgentInfo info = null;
		    // The grid gets one column per interface, but with tabs only the single tabbedPane is
		    // added to it. An empty vector adds nothing.
		    mainPanel.setLayout(new JCGridLayout(1, v.size()));
		    // several interfaces are shown in tabs
		    if (v.size() > 1)
		        tabbedPane = new JTabbedPane();

		    // tabbedPane is created only for more than one interface; a null tabbedPane selects
		    // the single-panel path below.
		    for (int i = 0; i < v.size(); i++) {
		      info = (AgentInfo) v.get(i);
		      // create EXCSD panel
		      JPanel westPanel = new JPanel(new JCGridLayout(2, 1));
		      JPanel lineThresh = createEXCSDPanel(CvText.WL_THRESHOLDS, PropertyTable.excThresh,
		          PropertyTable.sdThresh, PropertyTable.BERCurr,  
		          createOid(PropertyTable.excThresh, info), createOid(PropertyTable.sdThresh, info),
		                    createOid(PropertyTable.BERCurr, info));
		      // This replaces the grid given to the constructor: the interface panel sits at the
		      // top and the thresholds at the bottom.
		      westPanel.setLayout(new BorderLayout());
		      westPanel.add(lineThresh, BorderLayout.SOUTH);
		      // create Interface Panel          
		      JPanel panelInterface = createPanelInterface(getIfName(), getRealName() + " #" + (i + 1), 
		    		  getIcon(i), 3, info);
		      westPanel.add(panelInterface, BorderLayout.NORTH);
		      // create Security Panel
		      JPanel security = createPanelSecurityJ0(info);

		      JPanel ifPanel = null;
		      // The tabbed layout adds 5-pixel gaps; a single interface uses none.
		      if (tabbedPane == null)
		        ifPanel = new JPanel(new JCGridLayout(1, 2));
		      else
		        ifPanel = new JPanel(new JCGridLayout(1, 2, 5, 5));
		      ifPanel.add(westPanel);
		      ifPanel.add(security);
		      if (tabbedPane == null)
		        mainPanel.add(ifPanel);
		      else
		        tabbedPane.addTab(getRealName() + " #" + (i + 1), ifPanel);
		    } // end for

		    if (tabbedPane != null) {
		      mainPanel.add(tabbedPane);
		    }
		    // This must stay after all panels are added so the window is sized to its final
		    // contents.
		    pack();
	  }
  /** Returns the Interface icon */
  public Icon getIcon() {
	// Index 1 means the no-argument form always returns the icon of a non-first interface.
	return getIcon(1);
  }
  
  /** Returns the Interface icon */
  public Icon getIcon(int interfaceNumber) {
	if (interfaceNumber == 0) {
		return (UIUtil.getImageIcon("Line2LineInterface"));
	}
    return (UIUtil.getImageIcon("ADMSTM1LineALInterface"));
  }
  /** Returns the Interface group name. Return String */
  public String getIfName() {
    return "STM1";
  }
  /** Adds all lineThresh properties to ConfigForm. In this case: excTh, sdTh properties */
  public void addLineThreshProp(ConfigForm configForm) {
	// One entry set per interface, in the same order as the panels built in jbInit.
	Vector v = agent.getAllInterfaceInfo(winInfo.getThisSide(), winInfo.getPos(), 3);
    for (int i = 0; i < v.size(); i++) {
    	AgentInfo info = (AgentInfo) v.get(i);
    	configForm.addEntries(winInfo.getThisSide(),
		          new String[] {PropertyTable.excThresh, PropertyTable.sdThresh}, info);
    }
  }

  /** Adds BER Curr property to ConfigForm. */
  public void addLineBERCurrProp(ConfigForm configForm) {
	   Vector v = agent.getAllInterfaceInfo(winInfo.getThisSide(), winInfo.getPos(), 3);
	   for (int i = 0; i < v.size(); i++) {
	    	AgentInfo info = (AgentInfo) v.get(i);
		    configForm.addEntries(winInfo.getThisSide(), new String[] {PropertyTable.BERCurr}, info);
      	}
  }
  /** Adds ifAdminStatus property to ConfigForm */
  public void addAdminStatusProp(ConfigForm configForm) {
	Vector v = agent.getAllInterfaceInfo(winInfo.getThisSide(), winInfo.getPos(), 3);
	for (int i = 0; i < v.size(); i++) {
	    AgentInfo info = (AgentInfo) v.get(i);
	    configForm.addEntry(winInfo.getThisSide(), PropertyTable.ifAdminStatus, info);
	}
  }
  /**
   * Adds all Security properties to ConfigForm. In this case: RxJ0, TxJ0, ExpJ0, OperationJ0, 
   * MismatchJ0 properties
   */
  public void addSecurityProp(ConfigForm configForm) {
	Vector v = agent.getAllInterfaceInfo(winInfo.getThisSide(), winInfo.getPos(), 3);
	for (int i = 0; i < v.size(); i++) {
		AgentInfo info = (AgentInfo) v.get(i);
		configForm.addEntries(winInfo.getThisSide(), new String[] {PropertyTable.RxJ0,
		          PropertyTable.TxJ0, PropertyTable.ExpJ0, PropertyTable.OperationJ0,
		          PropertyTable.MismatchJ0}, info);
	}
  }
  /** Returns the LINE entry (AgentInfo) when called from configform to check port numbers */
  public AgentInfo getLineId() {
    // Only the first matching interface is returned, even when several are shown.
    return agent.getFirstAgentInfo(winInfo.getThisSide(), winInfo.getPos(), 3);
  }
  /** Returns the display name of the Interface */
  public String getRealName() {
    // A null label counts as SDH. Only the exact, case-sensitive "SONET" or "SONET-C" gives "OC3".
    String protocol = sessionInfo.getProtocolTypeLabel();
    if (protocol == null)
     protocol = "SDH";
    if (protocol.equals("SONET") || protocol.equals("SONET-C"))
      return "OC3";
    else
      return "STM1";
  }
  
  /**
   * JCheckBox for OperationJ0 property
   * 
   * @param views
   * @return JCheckBoxView control
   */
  public Component createJ0OperationView(View[] views, AgentInfo interfaceInfo) 
  {
    // The box switches OperationJ0 between the symbolic values ACTIVE and PASSTHROUGH.
    JCheckBoxView j0Operation = new JCheckBoxView(PropertyTable.OperationJ0, win,
                                  createOid(PropertyTable.OperationJ0, interfaceInfo), 
                                  PropertyTable.OperationJ0,
                                  SymbolicNames.ACTIVE, SymbolicNames.PASSTHROUGH);
    // The given views are tied to this box's selection.
    j0Operation.addSelectEvent(views);
    return j0Operation;
  }

	  }
