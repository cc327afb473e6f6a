package com.zenrero.viewlayer.product.status;

import com.welveza.agentdata.GNProperty;
import com.welveza.agentdata.PropertyTable;
import com.welveza.general.SymbolicNames;
import com.welveza.nls.NLS;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.win.WinComponents;

import java.util.Hashtable;

/**
 * Compact CeraDirect status system information for IDU alarms + external alarms.
 */
public class IDUStatusInfo extends StatusInfo
{

  public Hashtable externalAlarmTable = new Hashtable();

  /**
   Constructor

   @param agentInfo the AgentInfo object
   @param si session information
   */
  public IDUStatusInfo(AgentInfo agentInfo, SessionInfo si) {
    // The status property name depends on the session type; see getProp.
    super("", 1, agentInfo, getProp(si), null, si);
    // Eight external alarms by default, five on Phosphorus.
    int extAlarmsCount = 8;

    // For Phosphorus, the status is monitored on the first interface
    if (si.isPhosphorus())
    {
      // Replaces the passed interface with the first one at this side and position. The alarm loop
      // below still builds its OIDs from the agentInfo parameter, not from this field.
      this.agentInfo = si.getAgent().getFirstAgentInfo(agentInfo.getSide(), agentInfo.getPos(),0);
      extAlarmsCount = 5;
    }

    for (int i = 0; i < extAlarmsCount; i++) {

      // Alarms are numbered from 1, so i = 0 gives "external alarm 1".
      String num = Integer.toString(i + 1);

      // external alarm text , and alarm severity
      externalAlarmTable.put("external alarm " + num, new String[] { si.createOid(NLS.setValues(PropertyTable.externalAlarmTextN, num), agentInfo),// text
                                   si.createOid(NLS.setValues(PropertyTable.externalAlarmSeverityN, num), agentInfo) }); // severity
      descrList.add("external alarm " + num);
      otherMibs.add(new Object[] { NLS.setValues(PropertyTable.externalAlarmTextN, num), agentInfo });// text
      otherMibs.add(new Object[] { NLS.setValues(PropertyTable.externalAlarmSeverityN, num), agentInfo }); // severity
    }
  }

  private static String getProp(SessionInfo sessionInfo)
  {
    if (sessionInfo.isPhosphorus())
    {
      return "IDC IDU Status";
    }
    else
    {
      return "Device IDU Status";
    }
  }

  /**
   * Ranks an external alarm's configured severity from 1 (event or unset) to 5 (critical). Unknown
   * severity strings, and descriptions that are not external alarms, fall back to severityTable.
   */
  public Object getSeverity(String descr, Object obj)
  {
    WinComponents win = (WinComponents)obj;
    String[] prop = null;
    if ( (prop = (String[])externalAlarmTable.get(descr)) != null) {
      GNProperty gp = win.getGNProperty(prop[1]);
      String s = (String)gp.getValue();
      if (s == null) {
        return new Integer(1);
      }
      if (s.equals(SymbolicNames.CRITICAL)) {
        return new Integer(5);
      }
      if (s.equals(SymbolicNames.MAJOR)) {
        return new Integer(4);
      }
      if (s.equals(SymbolicNames.MINOR)) {
        return new Integer(3);
      }
      if (s.equals(SymbolicNames.WARNING)) {
        return new Integer(2);
      }
      if (s.equals(SymbolicNames.EVENT)) {
        return new Integer(1);
      }
    }

    return severityTable.get(descr);
  }

  /**
   * Override the default behavior to return the external alarm description, as it is configured in the system.
   *@param descr the model's preset description, of the external alarm
   *@param obj the resource
   *@return the configured description, if there is any
   */
  public String getDescr(String descr, Object obj)
  {
    WinComponents win = (WinComponents)obj;
    String[] prop = null;
    if ( (prop = (String[])externalAlarmTable.get(descr)) != null) {
      GNProperty gp = win.getGNProperty(prop[0]);
      String s = (String)gp.getValue();
      if (s == null) {
        return descr;
      }
      return s;
    }
    else {
      return descr;
    }
  }
}
