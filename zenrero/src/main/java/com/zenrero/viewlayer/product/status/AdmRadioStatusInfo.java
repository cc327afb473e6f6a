package com.zenrero.viewlayer.product.status;

import com.welveza.agentdata.GNProperty;
import com.welveza.agentdata.PropertyTable;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.win.WinComponents;

/**
 * Compact CeraDirect status system information for radio type interfaces.
 */
public class AdmRadioStatusInfo extends StatusInfo
{
  /**
   Constructor

   @param name name of interface
   @param agentInfo AgentInfo object
   @param status status oid
   @param descr descriptions of mibs
   @param si session information
   */
  public AdmRadioStatusInfo(String name, AgentInfo agentInfo, String status, Object[][] descr, SessionInfo si) {
    super(name, 4, agentInfo, status, descr, si);

    // we need to display the station east or west according to the first interface
    AgentInfo generalInfo = si.getAgent().getFirstAgentInfo(agentInfo.getSide(), 0);
    // Adds the radio side of the side's first interface (index 0) to the extra values that are
    // read.
    otherMibs.add(new Object[] { PropertyTable.radioSide, generalInfo });
  }

  /**
   * Returns the radio side as read, with no east/west swap. Null while the value is unset.
   */
  public String getDirection(Object obj)
  {
    WinComponents win = (WinComponents)obj;
    GNProperty gnp = win.getGNProperty(si.createOid(PropertyTable.radioSide, agentInfo));
    return (String)gnp.getValue();
  }

}
