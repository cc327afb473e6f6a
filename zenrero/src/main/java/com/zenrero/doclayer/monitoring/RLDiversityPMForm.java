/*
 * Diversity variant of the RSL monitoring form. It reuses the RL form's window and panels, selects
 * the diversity PM information, and builds its configuration entries from the phosphorus
 * unfaded-RSL and threshold keys without the base class's session or side checks.
 */
package com.zenrero.doclayer.monitoring;

import com.welveza.agentdata.PropertyTable;
import com.zenrero.doclayer.Agent;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.win.WinComponents;
import com.zenrero.viewlayer.win.WinInfo;

public class RLDiversityPMForm extends RLPMForm {

/*=====================================================================================
                                     Constructors
=====================================================================================*/

	public RLDiversityPMForm(WinInfo winInfo){
		// DIVERSITY makes createPMInformation pick PhosRLDiversityPMInformation on phosphorus
		// sessions; other sessions still get RLPMInformation.
		super(winInfo,RLPMForm.DIVERSITY, PropertyTable.phosRSLThreshold1, PropertyTable.phosRSLThreshold2);
	}
	
	public void createConfigForm(String type, WinInfo winInfo) {
		Agent agent=winInfo.getSessionInfo().getAgent();
		AgentInfo drawerAgentInfo=null;
		drawerAgentInfo = agent.getFirstAgentInfo(winInfo.getThisSide(),winInfo.getPos(), 0);
		// This is the same call with the same arguments as the drawer lookup above, so both
		// entries are bound to the same agent info.
		AgentInfo generalAgentInfo = agent.getFirstAgentInfo(winInfo.getThisSide(),winInfo.getPos(), 0);
		
		configForm.addEntry(winInfo.getThisSide(),PropertyTable.phosUnfadedRSL,generalAgentInfo);
		configForm.addEntries(winInfo.getThisSide(),new String[]{PropertyTable.phosRSLThreshold1,PropertyTable.phosRSLThreshold2},drawerAgentInfo);
		win=new WinComponents(winInfo.getSessionInfo(),type, configForm, this);
	}

}
