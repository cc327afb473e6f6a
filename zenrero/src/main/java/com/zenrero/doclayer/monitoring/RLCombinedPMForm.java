/*
 * Receive-level PM form whose constructor hands RLPMForm the value 3 and the two phos RSL
 * threshold properties. createConfigForm adds the unfaded-RSL entry and both threshold entries for
 * the window's side and position to the inherited configForm, then wraps it in WinComponents
 * stored in win.
 */
package com.zenrero.doclayer.monitoring;

import com.welveza.agentdata.PropertyTable;
import com.zenrero.doclayer.Agent;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.win.WinComponents;
import com.zenrero.viewlayer.win.WinInfo;

public class RLCombinedPMForm extends RLPMForm
{
  public RLCombinedPMForm(WinInfo winInfo)
  {
    super(winInfo, 3, PropertyTable.phosRSLThreshold1, PropertyTable.phosRSLThreshold2);
  }

  @Override
  public void createConfigForm(String key, WinInfo winInfo)
  {
      Agent agent = winInfo.getSessionInfo().getAgent();
      
      AgentInfo info = null;
      // info and drawerInfo come from identical lookups, so all three entries resolve against the
      // same agent info.
      info = agent.getFirstAgentInfo(winInfo.getThisSide(), winInfo.getPos(), 0);
      
    AgentInfo drawerInfo = agent.getFirstAgentInfo(winInfo.getThisSide(), winInfo.getPos(), 0);
    configForm.addEntry(winInfo.getThisSide(), PropertyTable.phosUnfadedRSL, drawerInfo );
    
    configForm.addEntries(winInfo.getThisSide(), new String[]{PropertyTable.phosRSLThreshold1,
                                                              PropertyTable.phosRSLThreshold2}, info );
    // Built after configForm has all its entries.
    win = new WinComponents(winInfo.getSessionInfo(), key, configForm, this );
  }
}
