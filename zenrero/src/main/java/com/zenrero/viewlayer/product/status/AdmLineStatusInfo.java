package com.zenrero.viewlayer.product.status;

import com.welveza.agentdata.GNProperty;
import com.welveza.agentdata.PropertyTable;
import com.welveza.general.SymbolicNames;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.win.WinComponents;

/**
 * Compact CeraDirect status system information for line type interfaces.
 */
public class AdmLineStatusInfo extends StatusInfo
{
  /**
   Constructor

   @param name name of interface
   @param agentInfo AgentInfo object
   @param status status oid
   @param descr descriptions of mibs
   @param si session information
   */
  public AdmLineStatusInfo(String name, AgentInfo agentInfo, String status, Object[][] descr, SessionInfo si) {
    super(name, 4, agentInfo, status, descr, si);
    
    // we need to display the station east or west according to the first interface
    AgentInfo generalInfo = si.getAgent().getFirstAgentInfo(agentInfo.getSide(), 0);
    // Adds the radio side of the side's first interface (index 0) to the extra values that are
    // read.
    otherMibs.add(new Object[] { PropertyTable.radioSide, generalInfo });
  }

  /**
   * Shows the direction opposite to the radio side that was read. The exception is a line-to-line
   * session with a single interface, where the side is shown as read. Returns null when the side
   * is unset or is neither east nor west.
   */
  public String getDirection(Object obj)
  {
    WinComponents win = (WinComponents)obj;
    GNProperty gnp = win.getGNProperty(si.createOid(PropertyTable.radioSide, agentInfo));
    String s = (String)gnp.getValue();
    if (s == null) {
      return null;
    }

    int count = getAgentInfo().getCount();
    if (si.isLine2Line() && count == 1) {
      return s;
    }

    if (s.equals(SymbolicNames.WEST)) {
      return SymbolicNames.EAST;
    }
    if (s.equals(SymbolicNames.EAST)) {
      return SymbolicNames.WEST;
    }
    return null;
  }
}
