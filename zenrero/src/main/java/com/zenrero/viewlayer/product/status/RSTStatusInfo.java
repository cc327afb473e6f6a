package com.zenrero.viewlayer.product.status;

import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.AgentInfo;

/**
 * Compact CeraDirect status system information for RST alarms.
 */
public class RSTStatusInfo extends StatusInfo
{
  /**
   Constructor

   @param name name of interface
   @param agentInfo AgentInfo object
   @param descr descriptions of mibs
   @param si session information
   */
  public RSTStatusInfo(String name, AgentInfo agentInfo, Object[][] descr, SessionInfo si) {
    // The passed agentInfo is replaced below, so the status is never read from the given interface
    // directly.
    super(name, 4, agentInfo, "Device RST Status", descr, si);
    // For Phosphorus, the status is monitored on the first interface of the position
    if (si.isPhosphorus())
    {
      // Phosphorus uses the first interface at this side and position. Other sessions use the
      // first interface of the side.
      this.agentInfo = si.getAgent().getFirstAgentInfo(agentInfo.getSide(), agentInfo.getPos(),0);
    }
    else
    {
      this.agentInfo = si.getAgent().getFirstAgentInfo(agentInfo.getSide(), 0);
    }
  }
}
