package com.zenrero.viewlayer.product.status;

import com.welveza.general.SymbolicNames;
import com.welveza.general.alarms.GenStatusInfo;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.AgentInfo;

/**
 * StatusInfo contains the status information of a certain product. Attributes can be:
 * mib description, drawer location (left, right), interface name, etc.
 */
public class StatusInfo extends GenStatusInfo
{
  /**
   * Subclass constructors may replace this after super(), which changes every OID built from it.
   */
  protected AgentInfo agentInfo = null;
  protected SessionInfo si = null;

  /**
   Constructor

   @param name interface name
   @param direction radio direction (line system - east\west)
   @param source status source
   @param agentInfo AgentInfo object
   @param status status OID
   @param descr descriptions of mibs
   @param si session information
   */
  public StatusInfo(String name, String direction, int source, AgentInfo agentInfo, String status, Object[][] descr,
                     SessionInfo si) {
    // direction is null when the six-argument constructor is used.
    super(name, direction, source, status, descr);

    this.agentInfo = agentInfo;

    this.si = si;
  }

  /**
   * Constructor
   *
   * @param name interface name
   * @param source status source
   * @param agentInfo AgentInfo object
   * @param status status OID
   * @param descr descriptions of mibs
   * @param si session information
   */
  public StatusInfo(String name, int source, AgentInfo agentInfo, String status, Object[][] descr,
      SessionInfo si) {
    this(name, null, source, agentInfo, status, descr, si);
  }

  /**
   * Generates the Oid that is used as query when getting status information corresponding to this StatusInfo.
   * @return the Oid for StatusInfo's corresponding status composed from prop and agentInfo data.
   */
  public String createOid()
  {
    // Combines the inherited prop with the current agentInfo, which may be the replaced interface.
    return si.createOid(prop, agentInfo);
  }

  public AgentInfo getAgentInfo()
  {
    return agentInfo;
  }

  /**
   * Maps the position to a drawer: 3 is left, 4 is right, and any other position is reported as
   * "IDC".
   */
  public String getDrawer()
  {
    if (agentInfo.getPos() == 3) {
      return SymbolicNames.LEFT;
    }
    else if (agentInfo.getPos() == 4) {
      return SymbolicNames.RIGHT;
    }
    return "IDC";
  }
}
