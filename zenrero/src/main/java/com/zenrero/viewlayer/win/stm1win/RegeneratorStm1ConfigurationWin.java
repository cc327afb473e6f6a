/*
 * Supplies the regenerator STM1 window's icon, display name and J0 operation checkbox on top of
 * the base STM1 window. Both the name and the icon are derived from the single connector string
 * picked by getConnectorName, and ADM sessions override the connector-based choice.
 */
package com.zenrero.viewlayer.win.stm1win;

import com.welveza.agentdata.PropertyTable;
import com.welveza.general.SymbolicNames;
import com.welveza.gui.UIUtil;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.tools.JCheckBoxView;
import com.zenrero.viewlayer.tools.View;
import com.zenrero.viewlayer.win.WinInfo;

import java.awt.Component;

import javax.swing.Icon;

/**
 * Regenerator Interface Window Configuration View
 */

public class RegeneratorStm1ConfigurationWin
	extends Stm1ConfigurationWin {

	public RegeneratorStm1ConfigurationWin(WinInfo winInfo) {
	    super(winInfo);
	}
	  
  

  /**
   * Old regenerators read connector index 2. Otherwise index 0 is used, falling back to index 1
   * when index 0 does not contain "STM1"; the result is not checked again.
   */
  private String getConnectorName(){
   String connector;
   if (sessionInfo.isOldRegenerator(thisSide))
      connector = agent.getConnector(thisSide, 2);
    else{
      connector = agent.getConnector(thisSide, 0);
      if(connector.indexOf("STM1") == -1)
        connector = agent.getConnector(thisSide, 1);
    }
    return connector;    
  }
  /** Returns the Interface icon */
  public Icon getIcon() {
   // The ADM check comes first, so the connector is not read for ADM sessions.
   if (sessionInfo.isADM())
      return (UIUtil.getImageIcon("ADMSTM1LineInterface"));

    String connector = getConnectorName();
    // The substrings are tested in the order Fiber, Electrical, UTP, STP, and the first match
    // wins; a connector with none of them gets the electrical icon.
    if (connector.indexOf("Fiber") != -1)
      return(UIUtil.getImageIcon("FiberSTM1Interface"));
    else if (connector.indexOf("Electrical") != -1)
      return(UIUtil.getImageIcon("ElectricalSTM1Interface"));
    else if (connector.indexOf("UTP") != -1)
      return(UIUtil.getImageIcon("UTPSTM1Interface"));
    else if (connector.indexOf("STP") != -1)
      return(UIUtil.getImageIcon("STPSTM1Interface"));
    else
      return(UIUtil.getImageIcon("ElectricalSTM1Interface"));
  }
  /** Returns the Interface group name. Return String */
  public String getIfName() {
    return "STM1";
  }  
  /** Returns the display name of the Interface */
  public String getRealName() {
   String protocol = sessionInfo.getProtocolTypeLabel();
    if (protocol == null)
     protocol = "SDH";
    // The connector is read before the ADM check, so it is fetched even when the ADM name is
    // returned.
    String connector = getConnectorName();
    // Under SONET, a connector with "Electrical" or no known substring yields "Electrical STS3",
    // while "UTP" yields "UTP OC3". The non-SONET branch maps the same cases to the STM1 names.
    if (protocol.equals("SONET") || protocol.equals("SONET-C")) {
      if (sessionInfo.isADM())
        return "OC3";
      else if (connector.indexOf("Fiber") != -1)
          return "Fiber OC3";
        else {
           if (connector.indexOf("Electrical") != -1)
             return "Electrical STS3";
           else {
             if (connector.indexOf("UTP") != -1)
               return "UTP OC3";
             else {
               if (connector.indexOf("STP") != -1)
                 return "STP OC3";
               else
                 return "Electrical STS3";
             }
           }
      }
    }
    else {
     if (sessionInfo.isADM())
        return "STM1";
      else{
        if (connector.indexOf("Fiber") != -1)
          return "Fiber STM1";
        else {
           if (connector.indexOf("Electrical") != -1)
             return "Electrical STM1";
           else {
             if (connector.indexOf("UTP") != -1)
               return "UTP STM1";
             else {
               if (connector.indexOf("STP") != -1)
                 return "STP STM1";
               else
                 return "Electrical STM1";
             }
           }
        }
      }
    } // END ELSE PROTOCOL
  }

  /**
   * JCheckBox for OperationJ0 property
   * @param views 
   * @return JCheckBoxView control
   */
  public Component createJ0OperationView(View[] views, AgentInfo interfaceInfo) 
  {
    // The checkbox is bound to this interface's OperationJ0 OID, with ACTIVE and PASSTHROUGH as
    // its two values, and the given views are linked to its selection.
    JCheckBoxView j0Operation = new JCheckBoxView(PropertyTable.OperationJ0, win,
                                  createOid(PropertyTable.OperationJ0, interfaceInfo), 
                                  PropertyTable.OperationJ0,
                                  SymbolicNames.ACTIVE, SymbolicNames.PASSTHROUGH);
    j0Operation.addSelectEvent(views);
    return j0Operation;
  }

	  }
