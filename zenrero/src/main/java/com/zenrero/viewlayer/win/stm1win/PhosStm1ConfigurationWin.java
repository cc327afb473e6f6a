/*
 * Builds the configuration window for physical STM1 interfaces at this window's position. The
 * agent's interface entries of kind 20 for this side and position are fetched once to lay out the
 * panels, and again by each add*Prop method to register that interface's properties with a
 * ConfigForm. Each interface gets an interface panel above a threshold panel, with a J0 security
 * panel beside them. A single interface goes straight into the main panel, while several are
 * placed in numbered tabs. The display name and icon come from the connector name, the session's
 * protocol label and its hardware checks. After layout the window listens for session event 58 and
 * closes itself when that event's source equals its own position.
 */
package com.zenrero.viewlayer.win.stm1win;

import com.welveza.agentdata.PropertyTable;
import com.welveza.general.SymbolicNames;
import com.welveza.gui.UIUtil;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.DRRSEventObject;
import com.zenrero.viewlayer.gui.SessionInfo;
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
 * Physical Interface Window Configuration View
 */

public class PhosStm1ConfigurationWin

extends Stm1ConfigurationWin {

  public PhosStm1ConfigurationWin(WinInfo winInfo) {
    super(winInfo);
    setWinLocation(3);
    raiseTab(winInfo.getInitialTabIndex());
  }

  /** Creates the main Line to Phos STM1 panel and adds it to the site panel. */

  protected void jbInit() throws Exception {
  	JPanel mainPanel    = createMainPanel();
    // The list may be empty, in which case no interface panels are built and the grid below gets
    // zero columns.
    Vector v            = agent.getAllInterfaceInfo(winInfo.getThisSide(), winInfo.getPos(), 20);
    AgentInfo info      = null;

		// The grid gets one column per interface, but when tabs are used only the tabbed pane is
		// added to it; for example, two interfaces give a 1x2 grid that holds one component.
		mainPanel.setLayout(new JCGridLayout(1,v.size()));
		// several interfaces are shown in tabs
		if (v.size()>1)
			tabbedPane = new JTabbedPane();
        
    for (int i=0; i<v.size(); i++) {
      info = (AgentInfo) v.get(i);
      // create EXCSD panel
      JPanel westPanel = new JPanel(new JCGridLayout(2, 1));
      // Each OID is built from this loop's info, so every tab's threshold and BER fields stay
      // bound to its own interface entry.
      JPanel lineThresh = createEXCSDPanel(CvText.WL_THRESHOLDS, 
                                           PropertyTable.excThresh, 
                                           PropertyTable.sdThresh,
                                           PropertyTable.BERCurr,  
                                           createOid(PropertyTable.excThresh, info), 
                                           createOid(PropertyTable.sdThresh, info),
                                           createOid(PropertyTable.BERCurr, info));
      westPanel.setLayout(new BorderLayout());
      westPanel.add(lineThresh, BorderLayout.SOUTH);
      // create Interface Panel
      JPanel panelInterface = 
               createPanelInterface(getIfName(), getRealName(), getIcon(), 3, info);
      westPanel.add(panelInterface, BorderLayout.NORTH);

      // create Security Panel
      JPanel security = createPanelSecurityJ0(info);
  	  JPanel ifPanel = null;
      
      // adjust panel join to the environment
      //
      if (tabbedPane == null) {
      	ifPanel = new JPanel(new JCGridLayout(1,2));
      } else {
        // The extra 5, 5 arguments set the spacing used only when the panel sits inside a tab.
        ifPanel = new JPanel(new JCGridLayout(1,2,5,5));
      }

      ifPanel.add(westPanel);
      ifPanel.add(security);
      if (tabbedPane == null) {
		    mainPanel.add(ifPanel);        
      } else {
      	// Tab titles use a 1-based index and a fixed "STM1" prefix, so the second interface is
      	// titled "STM1 #2" whatever the protocol label is.
      	tabbedPane.addTab("STM1 #"+(i+1), ifPanel);
      }
   }// end for
   
	 if (tabbedPane != null)
		    mainPanel.add(tabbedPane);
	    
	    // Registration happens after all panels are built; handleEvent reacts to this event type.
	    sessionInfo.addEventListener(this, new int[] {58});
	    pack();
}

  /** Returns the Interface icon */
  public Icon getIcon() {
    // Any connector containing "Fiber" selects a fiber icon, and everything else selects an
    // electrical one. The V3 mux check comes before the V4 drawer check, so a position that
    // matches both gets the V3 icon.
    String connector = getPhosConnectorName();
    
    if (connector.indexOf("Fiber") != -1) 
	  {
      if (sessionInfo.isV3Mux(winInfo.getPos()))
        return(UIUtil.getImageIcon("FiberSTM1V3Interface"));
      else if(sessionInfo.isV4Drawer(winInfo.getPos()) )
        return(UIUtil.getImageIcon("FiberSTM1V4Interface"));
      else
        return(UIUtil.getImageIcon("FiberSTM1PhosInterface"));
    }
    else
    {
     if (sessionInfo.isV3Mux(winInfo.getPos()))
        return(UIUtil.getImageIcon("ElectricalSTM1V3Interface"));
      else if(sessionInfo.isV4Drawer(winInfo.getPos()))
        return(UIUtil.getImageIcon("ElectricalSTM1V4Interface"));
      else
        return(UIUtil.getImageIcon("ElectricalSTM1PhosInterface"));
    }  
  }
  /** Returns the Interface group name. Return String */
  public String getIfName() {
    return "STM1";
  }
  /** Adds all lineThresh properties to ConfigForm. In this case: excTh, sdTh properties */
  public void addLineThreshProp(ConfigForm configForm) {   
    // This and the other add*Prop methods fetch the list again and register once per entry, so N
    // interfaces give N sets of entries in the form.
    Vector v = agent.getAllInterfaceInfo(winInfo.getThisSide(), winInfo.getPos(), 20);
    for (int i=0; i<v.size(); i++) { 
      AgentInfo info = (AgentInfo)v.get(i);  
      configForm.addEntries(winInfo.getThisSide(), 
                            new String[] {PropertyTable.excThresh, PropertyTable.sdThresh},
	                        info);
    }
  }

  /** Adds BER Curr property to ConfigForm. */
  public void addLineBERCurrProp(ConfigForm configForm) {
   Vector v = agent.getAllInterfaceInfo(winInfo.getThisSide(), winInfo.getPos(), 20);
   for (int i=0; i<v.size(); i++) { 
      AgentInfo info = (AgentInfo)v.get(i);  
	    configForm.addEntries(winInfo.getThisSide(), new String[] {PropertyTable.BERCurr}, info);
   }
  }
  /** Adds ifAdminStatus property to ConfigForm */
  public void addAdminStatusProp(ConfigForm configForm) {
   Vector v = agent.getAllInterfaceInfo(winInfo.getThisSide(), winInfo.getPos(), 20);
   for (int i=0; i<v.size(); i++) { 
      AgentInfo info = (AgentInfo)v.get(i);  
	    configForm.addEntry(winInfo.getThisSide(), PropertyTable.ifAdminStatus, info);
   }  
  }
  /**
   * Adds all Security properties to ConfigForm. In this case: RxJ0, TxJ0, ExpJ0, OperationJ0,
   * MismatchJ0 properties
   */
  public void addSecurityProp(ConfigForm configForm) {
    Vector v = agent.getAllInterfaceInfo(winInfo.getThisSide(), winInfo.getPos(), 20);
    for (int i=0; i<v.size(); i++) { 
      AgentInfo info = (AgentInfo)v.get(i);  
	    configForm.addEntries(winInfo.getThisSide(), new String[] {PropertyTable.RxJ0,
                            PropertyTable.TxJ0, PropertyTable.ExpJ0,PropertyTable.OperationJ0, 
                            PropertyTable.MismatchJ0}, info);
   }
  }

  /** Return the LINE entry (AgentInfo) when called from configform to check port numbers */
  public AgentInfo getLineId() {
    // Only the first interface entry of kind 20 is returned, even when the position has several.
    return agent.getFirstAgentInfo(winInfo.getThisSide(), winInfo.getPos(), 20);
  }
  /** Returns the display name of the Interface for the given connector */
  public static String getRealName(SessionInfo si, String connector) {
    // Being static, this can be called with any SessionInfo. A null label is treated as "SDH" and
    // takes the STM1 branch. A null connector makes the equals calls throw a NullPointerException.
    String protocol = si.getProtocolTypeLabel();
    
    if (protocol == null)
     protocol = "SDH";
    // Under SONET or SONET-C, STM1 becomes OC3, and the "One" and "Two" variants map to the same
    // name; for example, "Two Fiber STM1 Multi Mode" becomes "Fiber OC3 Multi Mode".
    if (protocol.equals("SONET") || "SONET-C".equals(protocol)){
       if(connector.equals("One Electrical STM1"))
          return "Electrical OC3";
       else if(connector.equals("One Fiber STM1 Single Mode"))
          return "Fiber OC3 Single Mode";
       else if(connector.equals("One Fiber STM1 Multi Mode"))
          return "Fiber OC3 Multi Mode";
       else if(connector.equals("Two Electrical STM1"))
          return "Electrical OC3";
       else if(connector.equals("Two Fiber STM1 Single Mode"))
          return "Fiber OC3 Single Mode";
       else if(connector.equals("Two Fiber STM1 Multi Mode"))
          return "Fiber OC3 Multi Mode";
    }
    else {
      if(connector.equals("One Electrical STM1"))
          return "Electrical STM1";
       else if(connector.equals("One Fiber STM1 Single Mode"))
          return "Fiber STM1 Single Mode";
       else if(connector.equals("One Fiber STM1 Multi Mode"))
          return "Fiber STM1 Multi Mode";
       else if(connector.equals("Two Electrical STM1"))
          return "Electrical STM1";
       else if(connector.equals("Two Fiber STM1 Single Mode"))
          return "Fiber STM1 Single Mode";
       else if(connector.equals("Two Fiber STM1 Multi Mode"))
          return "Fiber STM1 Multi Mode";
    }   
    // A connector that matches none of the known strings is returned unchanged as the display
    // name.
    return connector;
  }
  /** Returns the display name of the Interface */
  public String getRealName() {
    String connector = getPhosConnectorName();
    return getRealName(sessionInfo, connector);
  }
  

  /**
   * JCheckBox for OperationJ0 property
   * @param views 
   * @return JCheckBoxView control
   */
  public Component createJ0OperationView(View[] views, AgentInfo interfaceInfo) 
  {
    // The checkbox is bound to the OperationJ0 OID of the given interface, with ACTIVE and
    // PASSTHROUGH as its two values, and its selection is wired to the given views.
    JCheckBoxView j0Operation = new JCheckBoxView(PropertyTable.OperationJ0, win,
                                  createOid(PropertyTable.OperationJ0, interfaceInfo), 
                                  PropertyTable.OperationJ0,
                                  SymbolicNames.ACTIVE, SymbolicNames.PASSTHROUGH);
    j0Operation.addSelectEvent(views);
    return j0Operation;
  }

  /** DRRSEventListener implementation */
  public void handleEvent(DRRSEventObject event) {
	  // The base handling runs first, so this override only adds the close-on-event behaviour.
	  super.handleEvent(event);
	  int type = event.getAction();

	  switch(type) {
			case 58 :              
					// The source of event 58 must be an Integer position; any other type throws a
					// ClassCastException here.
					Integer eventPos = (Integer) event.getSource();
				 	// Only the window whose position matches the event closes; windows at other
				 	// positions ignore it.
				 	if(eventPos.intValue() == winInfo.getPos())	       
				 	  disposeWin();
				 	break;
					        	
			default:
				break;
	  }  
  }
}
