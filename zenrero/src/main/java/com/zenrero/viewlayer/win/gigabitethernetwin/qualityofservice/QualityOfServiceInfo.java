/*
 * Static helpers for the Quality of Service view: a panel factory, the property keys for the
 * general settings and for the VLAN priority table, and a feature check per drawer position.
 * isSupported maps the position to a feature label and then defers to the session's feature list.
 */
package com.zenrero.viewlayer.win.gigabitethernetwin.qualityofservice;

import com.welveza.agentdata.PropertyTable;
import com.welveza.log.CVL;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.win.Win;
import com.zenrero.viewlayer.win.WinComponents;

/**
 * Helpers for the Quality of Service panel and its properties.
 */

public class QualityOfServiceInfo {

    public static QualityOfServiceInfoPanel createPanel(WinComponents win, 
                                                        AgentInfo fastInfo, 
                                                        Win parentWin) {
        return new QualityOfServiceInfoPanel(win, fastInfo, parentWin);
    }

    /**
     * Returns seven keys, in this order: priority-bits source, UDP, scheduler, and the four queue
     * weights. Each call returns a new array.
     */
    public static String[] createPropInfo() {
        return new String[]{
        PropertyTable.GigabitEthernetCfgQoSPriorityBitsSource, 
        PropertyTable.GigabitEthernetCfgQoSUDP, 
        PropertyTable.GigabitEthernetCfgQoSPriorityScheduler, 
        PropertyTable.GigabitEthernetCfgQoSSchedulerQueue1Weight, 
        PropertyTable.GigabitEthernetCfgQoSSchedulerQueue2Weight, 
        PropertyTable.GigabitEthernetCfgQoSSchedulerQueue3Weight, 
        PropertyTable.GigabitEthernetCfgQoSSchedulerQueue4Weight};
    }

    /**
     * Returns the four VLAN table keys: ID, minimum, maximum and priority. Each call returns a new
     * array.
     */
    public static String[] createVLANTableProp() {
        return new String[]{
        PropertyTable.GigabitEthernetCfgQoSVlanId, 
        PropertyTable.GigabitEthernetCfgQoSMinVlanId, 
        PropertyTable.GigabitEthernetCfgQoSMaxVlanId, 
        PropertyTable.GigabitEthernetCfgQoSVlanPriority
            };
    }

  /**
   * Only positions 3 and 4 have a feature label; any other position logs an error and returns
   * false without asking the session.
   */
  public static boolean isSupported(int pos, SessionInfo sessionInfo) {
    String supportSTR = null;
    if (pos == 3)
      supportSTR = "Left drawer Quality of Service Support";
    else if (pos == 4)
      supportSTR = "Right drawer Quality of Service Support";
    if (supportSTR == null) {
      CVL.error("Unknown position for Quality Of Service info.");
      return false;
    }
    return sessionInfo.isSupportedFeature(supportSTR);
  }
}
