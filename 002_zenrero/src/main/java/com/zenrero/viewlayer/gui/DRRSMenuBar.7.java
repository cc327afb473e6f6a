package com.zenrero.viewlayer.gui;

import com.welveza.agentdata.PropertyTable;
import com.welveza.general.SymbolicNames;
import com.welveza.nls.NLS;
import com.zenrero.doclayer.Agent;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.tools.AvalonProtectionCommandView;
import com.zenrero.viewlayer.win.mainwin.DRRSSystemFrame;
import com.zenrero.viewlayer.win.mainwin.panels.OneSidePanel;
import java.util.Vector;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

public class DRRSMenuBar extends JMenuBar implements DRRSEventListener, Runnable {
	
	/**
	 * Returns false, adding nothing, only when the session has no agent. Otherwise it fills the
	 * menu and returns true, then enables the menu only if the side panel exists and shows
	 * protection, a single hitless info, or ADM.
	 */
	private boolean addProtectionItems(JMenu menu, int side, SessionInfo sessionInfo)
	{
		// Protection
		
		// <Left / Right>
		// <PROTECTION TYPE> (<HW / E&M / CH STM-1>)
		// Commands>
		int thisSide = getThisSide(side);
		int pos = -1;
		Agent agent = sessionInfo.getAgent();
		if (agent == null)
			return false;
		OneSidePanel sidePanel = sessionInfo.getSidePanel(thisSide);
		
		// Relevant only in STM1 Traffic card
		if (sessionInfo.isSTM1Trib(1))
			createStandardJMenuItem(side, pos, 0, 7, menu,
					DRRSSystemFrame.PROTECTION_TYPE, DRRSSystemFrame.STM1_TRIB_PROTECTION_TYPE,
					DRRSSystemFrame.PROTECTION_TYPE, DRRSSystemFrame.STM1_TRIB_PROTECTION_TYPE,
					"TribProtectTypeWin", sessionInfo);
		
		// Protection dropdown Menu contains: H/W, Traffic
		
		// H/W menu (1+1 or 1:1)
		// In STM1 Traffic card, the HW menu is shown only in line-to-line mode.
		// If protection exist.
		String protectiopMenuName = null;
		// On an STM1 trib card the H/W submenu appears only in line-to-line mode, so the whole H/W
		// block is skipped here.
		boolean isTribRadio = sessionInfo.isSTM1Trib(1) && !sessionInfo.isLine2Line();
		if (!isTribRadio)
		{
		if (sessionInfo.isPhosphorus())
			protectiopMenuName = CvText.HW_PROTECTION;
		else
			protectiopMenuName = "H/W (" + SymbolicNames.EXTERNAL + ")";
		
		// The H/W submenu is created only when the side panel exists and reports protection.
		if (sidePanel != null && sidePanel.isProtectedExist())
		{
			JMenu protectMenu = new JMenu(protectiopMenuName);
			menu.add(protectMenu);
			if (sessionInfo.isPhosphorus())
			{
				String protectionTypeWinName = null; 
				if (sessionInfo.isAvalon())
					protectionTypeWinName = "TopoConfigWin";  
				else
					protectionTypeWinName = "OnePlusOneProtectTypeWin";
					
				createStandardJMenuItem(side, pos,
						0, 7, protectMenu,
						DRRSSystemFrame.HW_PROTECTION_TYPE, DRRSSystemFrame.HW_PROTECTION_TYPE,
						DRRSSystemFrame.HW_PROTECTION_TYPE, DRRSSystemFrame.PROTECTION_TYPE,
						protectionTypeWinName,
						sessionInfo);
			}
			
			String protectionConfigWinName = null;
			// Avalon N+1 floors use the group protection window; all other cases use the 1+1
			// window.
			if (sessionInfo.isAvalon() && sessionInfo.getAvalonFloor().isNplus1Config())				
				protectionConfigWinName = "GroupProtectionWin";
			else
				protectionConfigWinName = "OnePlusOneProtectWin";  
			
			// Avalon floors that don't take part in protection don't show the Protection Configuration.
			if (!sessionInfo.isAvalon() || 
					(sessionInfo.isAvalon() && 
					 (sessionInfo.getAvalonFloor().isProtectionParticipate()) ))
			{
			    // Configuration
				createStandardJMenuItem(side, pos,
						0, 7, protectMenu,
						DRRSSystemFrame.HW_PROTECTION_CONFIGURATION, DRRSSystemFrame.HW_PROTECTION_CONFIGURATION,
						DRRSSystemFrame.HW_PROTECTION_CONFIGURATION, SymbolicNames.PROTECTION,
						protectionConfigWinName,
						sessionInfo);
				
				// Commands
				JMenu commandsMenu = new JMenu(CvText.COMMANDS);
				
				// Avalon N+1 floors get group commands built from all floor sessions; the others
				// get per-side commands.
				if (sessionInfo.isAvalon() && sessionInfo.getAvalonFloor().isNplus1Config())
				    addAvalonProtectionCommands(sessionInfo, commandsMenu);				    					 
				
				else
				    addProtectionCommands(sessionInfo, side, thisSide, commandsMenu);
				
				// Add Commands only if something was put in it, so no empty submenu is shown.
				if (commandsMenu.getMenuComponentCount()>0)
					protectMenu.add(commandsMenu);
			}
		}
		
		}
		
		/**************
		 * Diversity  *
		 **************/
		AgentInfo hitlessInfo = null;
		AgentInfo leftHitlessInfo = null;
		AgentInfo rightHitlessInfo = null;
		boolean isDiversitySupport = false;
		// Diversity is shown only outside Avalon or in Avalon N+1 floors
		if (!sessionInfo.isAvalon() || (sessionInfo.isAvalon() && sessionInfo.getAvalonFloor().isNplus1Config()))
		{
		if (sessionInfo.isPhosphorus())
		{
			
			// Quad/Avalon => hitless info per left and right carrier, otherwise a single hitless switch lock
			if (sessionInfo.isQuad() || sessionInfo.isAvalon())
			{
				// Quad and Avalon keep hitless info per carrier. Index 3 is used for Left and 4
				// for Right, the same indexes later passed to isModemUp and addDiversityItems.
				leftHitlessInfo = agent.getFirstAgentInfo(thisSide, 3, 0);
				rightHitlessInfo = agent.getFirstAgentInfo(thisSide, 4, 0);
			}
			else
			{
				hitlessInfo = agent.getFirstAgentInfo(thisSide, 0);
				// Keep the single hitless info only if it supports the hitless switch lock;
				// otherwise it counts as absent.
				if (!sessionInfo.isSupportedMib(PropertyTable.HitLessSwitchLock, hitlessInfo))
					hitlessInfo = null;
			}
			// If at least one radio has an (hitless switch) object -> supports diversity
			AgentInfo generalInfo = agent.getFirstAgentInfo(thisSide, 0);
			// A missing "Hitless Support" value falls back to whether the single hitless info
			// exists, which is never set on the Quad/Avalon path. NOT_SUPPORTED always turns
			// diversity off.
			Object hitlessSupport = sessionInfo.getSupportedMibVal("Hitless Support", generalInfo);
			if (hitlessSupport == null)
			{
				if (hitlessInfo == null)
					isDiversitySupport = false;
				else
					isDiversitySupport = true;
			}
			else if (hitlessSupport.toString().equals(SymbolicNames.NOT_SUPPORTED))
			{
				isDiversitySupport = false;
			}
			else if (sessionInfo.isQuad() || sessionInfo.isAvalon())
			{
				if (leftHitlessInfo != null || rightHitlessInfo != null)
					isDiversitySupport = true;
			}
			else
			{
				if (hitlessInfo != null)
					isDiversitySupport = true;
			}
		}
		else
		{
			// Outside Phosphorus, diversity depends only on whether an agent info of type 10
			// exists.
			hitlessInfo = agent.getFirstAgentInfo(thisSide, 10);
			if (hitlessInfo != null)
				isDiversitySupport = true;
		}
		}
		if (isDiversitySupport)
		{
			JMenu diversityMenu = new JMenu(SymbolicNames.DIVERSITY+" ("+CvText.BB_SWITCHING+")");
			menu.add(diversityMenu);
			if (sessionInfo.isQuad() || sessionInfo.isAvalon())
			{
				// Diversity Type is offered on Quad only, never on Avalon.
				if (!sessionInfo.isAvalon())
				{
					// Diversity Type
					createStandardJMenuItem(side, pos,
							0, 7, diversityMenu,
							CvText.DIVERSITY_TYPE, DRRSSystemFrame.DIVERSITY_TYPE_TITLE,
							DRRSSystemFrame.DIVERSITY_TYPE_TITLE, DRRSSystemFrame.DIVERSITY_TYPE_TITLE,
							"DiversityTypeWin", sessionInfo);
				}
				
				// Left:
				JMenu leftDiversityMenu = new JMenu(SymbolicNames.LEFT);
				diversityMenu.add(leftDiversityMenu);
				addDiversityItems(sessionInfo, leftDiversityMenu, leftHitlessInfo, side, 3);
				
				// Disable 'Left' when its modem is down or the protection type is 4
				int protectionType = sessionInfo.getClient().getProtectionType(sessionInfo, side);
				// Left is disabled when its modem is down or the protection type is 4. Right
				// depends only on its modem.
				if (!sessionInfo.isModemUp(3) || protectionType == 4)
					leftDiversityMenu.setEnabled(false);
				
				// Right:
				JMenu rightDiversityMenu = new JMenu(SymbolicNames.RIGHT);
				diversityMenu.add(rightDiversityMenu);
				addDiversityItems(sessionInfo, rightDiversityMenu, rightHitlessInfo, side, 4);
				if (!sessionInfo.isModemUp(4))
					rightDiversityMenu.setEnabled(false);
			}
			else
			{
				// Diversity
				addDiversityItems(sessionInfo, diversityMenu, hitlessInfo, side, pos);
			}
		}
		// MSP - Trib
		if (sessionInfo.isSTM1Trib(thisSide))
		{
			JMenu stm1TribMenu = new JMenu(SymbolicNames.MSP+" ("+SymbolicNames.STM1_TRIB+")");
			menu.add(stm1TribMenu);
			JMenuItem mi = createStandardJMenuItem(side, pos,
					0, 7, stm1TribMenu,
					DRRSSystemFrame.PROTECTION_CONFIGURATION, DRRSSystemFrame.TRIB_STM_PROTECTION,
					DRRSSystemFrame.TRIB_STM_PROTECTION, DRRSSystemFrame.TRIB_STM_PROTECTION,
					"TribStmProtectWin", sessionInfo);
			// 'Protection Configuration' is enabled only in trib protection mode 3
			if (sessionInfo.getUnitProtectionTribMode()!=3)
				mi.setEnabled(false);
			createTribProtectActionMenu(side, sessionInfo, stm1TribMenu);
		}
		// Trail
		if (sessionInfo.isADM())
		{
			// ADM units add the trail item straight into the top menu, not into a submenu.
			createStandardJMenuItem(side, pos,
					0, 7, menu,
					CvText.TRAFFIC+" ("+DRRSSystemFrame.TRAIL+")", PropertyTable.trailProtection,
					PropertyTable.trailProtection, PropertyTable.trailProtection,
					"ProtectionWin", sessionInfo);
		}
		
		// If there are no such menu items, disable the menu
		if (sidePanel != null && (sidePanel.isProtectedExist() || hitlessInfo != null || sessionInfo.isADM()))
			menu.setEnabled(true);
		else
			menu.setEnabled(false);
		
		return true;
	}
	
	
	/**
	 * AVALON group protection commands
	 * @param sessionInfo
	 * @param commandsMenu
	 */
	private void addAvalonProtectionCommands(SessionInfo sessionInfo, JMenu commandsMenu)
	{
	    // Relevant for AVALON N+1 floors only
	    if (sessionInfo.isAvalon() && sessionInfo.getClient().getAvalonData().getAvalonFloor(sessionInfo).isNplus1Config())
	    {
		// Every group command needs the subrack manager session. Without it commandsMenu stays
		// empty, and the caller then leaves the Commands submenu out.
		SessionInfo managerSessionInfo = sessionInfo.getClient().getAvalonData().getSubrackManager(sessionInfo.getAgentIP());
		
		AvalonProtectionCommandView clearView = null;
		if (managerSessionInfo != null)
		{
			// Clear is created first so that its view can be handed to every later command item.
			// The Clear item itself receives null because clearView is not yet assigned.
			clearView = createAvalonProtectionCommandJMenuItem(commandsMenu, 1, -1,
						   	0, 7,
						   	PropertyTable.protectingSwitchToProtectingCommand, PropertyTable.protectingSwitchToProtectingCommand,
						   	SymbolicNames.NO_ACTION, SymbolicNames.CLEAR,
						   	NLS.setValues(OutputMessage.READY_TO_SEND, SymbolicNames.CLEAR) + "\n", sessionInfo, null, clearView);
	    
		createAvalonProtectionCommandJMenuItem(commandsMenu, 1, -1,
			   	0, 7,
			   	PropertyTable.protectingSwitchToProtectingCommand, PropertyTable.protectingSwitchToProtectingCommand,
			   	SymbolicNames.LOCK_OUT, SymbolicNames.LOCK_OUT,
			   	NLS.setValues(OutputMessage.READY_TO_SEND, SymbolicNames.LOCK_OUT) + "\n", sessionInfo, null, clearView);
	    
		Vector<SessionInfo> sInfoList = sessionInfo.getClient().getAllFloorSessions();
		
		JMenu force = new JMenu(SymbolicNames.FORCE_SWITCH);    		   			
		JMenu request = new JMenu(SymbolicNames.REQUEST_SWITCH);
		   			
		// The index is 1-based, so every element is read as i-1; an empty session list leaves
		// Force and Request empty.
		for (int i=1; i <= sInfoList.size(); i++)
		{
        	//A modem is selected in Force/Request switch menu only in the following conditions:
        	//1) modem is not an XC modem.
            //2) modem is not excluded from group for some reason
        	Integer leftCarrierId = sInfoList.get(i-1).getCarrierId(3);
        	Integer rightCarrierId = sInfoList.get(i-1).getCarrierId(4);
        	
        	// A carrier is offered only when it has an id, belongs to the group and is not in an
        	// XC slot. Each carrier that passes gets both a Force and a Request item, so the two
        	// submenus list the same carriers.
        	if (leftCarrierId != null &&
        		sessionInfo.getClient().getAvalonData().isInGroup(sInfoList.get(i-1), leftCarrierId) &&        			
        		!sInfoList.get(i-1).isXCSlot(3))
            {
        			        			
                createAvalonProtectionCommandJMenuItem(force, 1, -1,
                		0, 7,
                		PropertyTable.protectingSwitchToProtectingCommand, PropertyTable.protectingSwitchToProtectingCommand, 
                		SymbolicNames.FORCE_SWITCH+ " #" + leftCarrierId,                    					   			 					  
                		SymbolicNames.CARRIER+ " #" + leftCarrierId,     									   					  
                		NLS.setValues(OutputMessage.READY_TO_SEND, SymbolicNames.FORCE_SWITCH+ " " + SymbolicNames.CARRIER+ " #" + leftCarrierId) + "\n", sessionInfo,
                		"FORCE", clearView);
                	
                createAvalonProtectionCommandJMenuItem(request, 1,-1,
                   		0, 7,
                   		PropertyTable.protectingSwitchToProtectingCommand, PropertyTable.protectingSwitchToProtectingCommand,
                   		SymbolicNames.REQUEST_SWITCH+ " #" + leftCarrierId,                    					   			 					  
                   		SymbolicNames.CARRIER+ " #" + leftCarrierId,     									   					  
                   		NLS.setValues(OutputMessage.READY_TO_SEND, SymbolicNames.REQUEST_SWITCH+ " " + SymbolicNames.CARRIER+ " #" + leftCarrierId) + "\n", sessionInfo,
                   		"REQUEST", clearView);
            }
        	if (rightCarrierId != null && 
        		sessionInfo.getClient().getAvalonData().isInGroup(sInfoList.get(i-1), rightCarrierId) &&        			
        		!sInfoList.get(i-1).isXCSlot(4))
            {
                createAvalonProtectionCommandJMenuItem(force, 1, -1,
                		0, 7,
                		PropertyTable.protectingSwitchToProtectingCommand, PropertyTable.protectingSwitchToProtectingCommand,                  		   					  
                		SymbolicNames.FORCE_SWITCH+ " #" + rightCarrierId,                    					   			 					  
                		SymbolicNames.CARRIER+ " #" + rightCarrierId,                	                					  
                		NLS.setValues(OutputMessage.READY_TO_SEND, SymbolicNames.FORCE_SWITCH+ " " + SymbolicNames.CARRIER+ " #" + rightCarrierId) + "\n", sessionInfo,
                		"FORCE", clearView);
                   
                   
                createAvalonProtectionCommandJMenuItem(request, 1, -1, 
                		0, 7,
                		PropertyTable.protectingSwitchToProtectingCommand, PropertyTable.protectingSwitchToProtectingCommand,
                		SymbolicNames.REQUEST_SWITCH+ " #" + rightCarrierId,                    					   			 					  
                		SymbolicNames.CARRIER+ " #" + rightCarrierId,                    					                					  
                		NLS.setValues(OutputMessage.READY_TO_SEND, SymbolicNames.REQUEST_SWITCH+ " " + SymbolicNames.CARRIER+ " #" + rightCarrierId) + "\n", sessionInfo,
                		"REQUEST", clearView);
            }        			            		
		}     	    
		// Force and Request are added even when no carrier qualified.
		commandsMenu.add(force);
		commandsMenu.add(request);
		}
		}     			
	}
	
	
}
