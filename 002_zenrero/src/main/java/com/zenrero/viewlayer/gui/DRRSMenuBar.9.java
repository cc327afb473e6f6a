package com.zenrero.viewlayer.gui;

import com.welveza.agentdata.PropertyTable;
import com.welveza.general.SymbolicNames;
import com.zenrero.doclayer.Agent;
import com.zenrero.doclayer.monitoring.PMReset;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.tools.AvalonProtectionCommandView;
import com.zenrero.viewlayer.tools.CommandView;
import com.zenrero.viewlayer.win.mainwin.DRRSSystemFrame;
import java.util.Vector;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

/**
 * Menu bar whose reset and PM reset items are each bound to a command view. An item is built only
 * when no window is already registered for its title, side, position and location.
 */
public class DRRSMenuBar extends JMenuBar implements DRRSEventListener, Runnable {

	// List of CommandViews
	private Vector commandViews = new Vector();

	/**
	 * Builds a Software Reset and a Hardware Reset submenu and appends both to parentMenu,
	 * software first. Hardware entries go in this order: IDU cold reset, IDC reset, all drawers,
	 * AUX, then the Left and Right submenus.
	 */
	private void createPhosResetJMenu(int side, SessionInfo sessionInfo, JMenu parentMenu) 
	{
		String oduRfuTitle = null;
		String oduRfuError = null;
		
		////////////////////////////////////////////////////////////////////////
		// Software Reset
		////////////////////////////////////////////////////////////////////////
		JMenu softwareResetMenu = new JMenu(SymbolicNames.SOFTWARE_RESET);
		
		// == IDC == //
		JMenuItem softwareReset = createCommandJMenuItem(side,
				-1,
				0,
				7,
				"IDC Operation",
				SymbolicNames.RESET, 
				SymbolicNames.SOFTWARE_RESET,
				PropertyTable.IDC, 
				OutputMessage.SOFT_RESET_IDC,
				sessionInfo,
				1,
				null);
		if (softwareReset != null) {
			softwareResetMenu.add(softwareReset);
		}
		
		// Becomes the RFU name when side 3 has a modem/mux separation object. The same name is
		// reused for the left hardware ODU/RFU reset below, so both items use one gn string.
		String leftCmdName = "Phos Drawer Operation";
		
		if (sessionInfo.getModemMuxSeparationObject(3) != null) {
			leftCmdName = "RFU Configuration Operation";
		
		}

		oduRfuTitle = null;
		oduRfuError = null;
		
		// Titanium or IPON on a side switches the wording from ODU to RFU. The same test is
		// repeated per side and per menu.
		if ((sessionInfo.isTitanium(3)) ||
		    (sessionInfo.isIpon(3)))
		{
			oduRfuTitle = CvText.LEFT_RFU;
			oduRfuError = OutputMessage.SOFT_RESET_RFU;				
		}
		else
		{
			oduRfuTitle = CvText.LEFT_ODU;
			oduRfuError = OutputMessage.SOFT_RESET_ODU;				
		}
		
		// == LEFT ODU/RFU == //
		createCommandJMenuItem(side,	
				3,
				0,
				2,
				leftCmdName,
				SymbolicNames.RESET, 
				SymbolicNames.SOFTWARE_ODU_RESET,
				oduRfuTitle,
				CvText.LEFT_SIDE	+ ":\n" + oduRfuError,
				sessionInfo,
				1,
				null);
		
		// Unlike leftCmdName, this is set only once. The right hardware ODU/RFU reset reuses it.
		String rightCmdName = "Phos Drawer Operation";

		oduRfuTitle = null;
		oduRfuError = null;
		
		if ((sessionInfo.isTitanium(4)) ||
		    (sessionInfo.isIpon(4)))
		{
			oduRfuTitle = CvText.RIGHT_RFU;
			oduRfuError = OutputMessage.SOFT_RESET_RFU;				
		}
		else
		{
			oduRfuTitle = CvText.RIGHT_ODU;
			oduRfuError = OutputMessage.SOFT_RESET_ODU;				
		}

		// == RIGHT ODU/RFU == //
		if (sessionInfo.getModemMuxSeparationObject(4) != null) {
			rightCmdName = "RFU Configuration Operation";
		
		}
		createCommandJMenuItem(side,
				4,
				0,
				2,
				rightCmdName,
				SymbolicNames.RESET, 
				SymbolicNames.SOFTWARE_ODU_RESET,
				oduRfuTitle,
				CvText.RIGHT_SIDE	+ ":\n" + oduRfuError,
				sessionInfo,
				1,
				null);
	
	
		////////////////////////////////////////////////////////////////////////
		// Hardware Reset
		////////////////////////////////////////////////////////////////////////
		JMenu hardwareResetMenu = new JMenu(SymbolicNames.HARDWARE_RESET);
		
		
		// == IDC == //
		if (sessionInfo.isSupportedFeature("Cold Reset Support")) {
			JMenuItem hardwareColdReset = createCommandJMenuItem(side,
					-1,
					0,
					7,
					"IDC Operation",
					SymbolicNames.RESET, 
				    SymbolicNames.HARDWARE_COLD_RESET, 
					PropertyTable.IDU + " ",
					OutputMessage.HARD_RESET_IDU,
					sessionInfo,
					1,
					null);
			if (hardwareColdReset != null) {
				hardwareResetMenu.add(hardwareColdReset);
			}
		}
		
		if (sessionInfo.isRodeo()) {
			JMenuItem hardwareIdcReset = createCommandJMenuItem(side,
					-1,
					0,
					7,
					"IDC Operation",
					SymbolicNames.RESET, 
				    SymbolicNames.HARDWARE_IDC_RESET, 
					PropertyTable.IDC + " ",
					OutputMessage.HARD_RESET_IDC,
					sessionInfo,
					1,
					null);
			if (hardwareIdcReset != null) {
				hardwareResetMenu.add(hardwareIdcReset);
			}
		}
		
		
		if (sessionInfo.isSupportedFeature("All Drawers Reset Support")) {
			if (sessionInfo.isCalisto()) {
			
			JMenuItem allDrawerdReset = createCommandJMenuItem(
					side,
					4,
					0,
					6,
					"Phos Drawer Operation",
					SymbolicNames.RESET, 
					SymbolicNames.RESET_ALL_DRAWERS,
					CvText.BOTH_DRAWERS,
					OutputMessage.HARD_RESET_DRAWERS,
					sessionInfo,
					1,
					null);
			if (allDrawerdReset != null) {
				hardwareResetMenu.add(allDrawerdReset);
			}
		}
	}
		
		JMenuItem xcTopReset = null;
		JMenuItem xcBotReset = null;

		int xcPos = -1;
		
		// On Avalon the AUX and XC resets go through the subrack manager's session, not this one.
		// With no manager, none of these items exist and xcPos stays -1.
		if (sessionInfo.isAvalon())
		{
		
		// Find the Main Manager to perform the reset
		SessionInfo managerSessionInfo = sessionInfo.getClient()
				.getSubrackManager(sessionInfo.getAgentIP());
		
		if(managerSessionInfo != null){
			
			// == AUX ==
			JMenuItem auxReset = createCommandJMenuItem(side,
					-1,
					0,
					7,
					PropertyTable.auxiliaryDrawerBoardReset,
					SymbolicNames.RESET,                                   
					SymbolicNames.RESET,
					CvText.AIM,
					OutputMessage.AUX_RESET,
					managerSessionInfo,
					2,
					sessionInfo.getAgentIP());
			if (auxReset != null) {
				hardwareResetMenu.add(auxReset);
			}
		
		// XC resets are offered only when this agent is itself the subrack manager.
		if (sessionInfo.getAgentIP().equals(managerSessionInfo.getAgentIP()))
		{
			if ((sessionInfo.isXCSlot(3)) ||
			    (sessionInfo.isXCSlot(4)))
			{
                // Position 3 wins when both positions report an XC slot.
                if (sessionInfo.isXCSlot(3)) {
                    xcPos = 3;
                }
                else if (sessionInfo.isXCSlot(4)) {
                    xcPos = 4;
                }

				// The two XC locations depend on the subrack number. Subrack 2 gives 7 and 8,
				// subrack 3 gives 9 and 10, and any other number keeps 5 and 6.
				int location1 = 5;
				int location2 = 6; 
				
				if (sessionInfo.getSubrackNum() == 2)
				{
					location1 = 7;
					location2 = 8; 
				}
				else if (sessionInfo.getSubrackNum() == 3)
				{
					location1 = 9;
					location2 = 10; 
				}
				
				
				// Only offer a reset for XC cards that exist
				AgentInfo xcTopInfo = sessionInfo.getAgent().getFirstAgentInfo(1,
						xcPos,
						location1,
						22);
				AgentInfo xcBotInfo = sessionInfo.getAgent().getFirstAgentInfo(1,
						xcPos,
						location2,
						22);

				
				if ((xcTopInfo != null) && (sessionInfo.isXCSlot(xcPos)) )
				{
					xcTopReset = createCommandJMenuItem(side,
							xcPos,
							location1,
							8,
							PropertyTable.xcDrawerResetXCBoard,
							SymbolicNames.RESET,                                   
							SymbolicNames.RESET,
							SymbolicNames.XC + " #" + xcTopInfo.getInstance(),
							OutputMessage.XC_RESET,
							managerSessionInfo,
							2,
							null);
				}
										
				if ((xcBotInfo != null) && (sessionInfo.isXCSlot(xcPos))  )
				{ 
					xcBotReset = createCommandJMenuItem(side,
							xcPos,
							location2,
							8,
							PropertyTable.xcDrawerResetXCBoard,
							SymbolicNames.RESET,                                   
							SymbolicNames.RESET,
							SymbolicNames.XC + " #" + xcBotInfo.getInstance(),
							OutputMessage.XC_RESET,
							managerSessionInfo,
							2,
							null);

				}
		
			}
		}
		}
		}
		
		// If either side is Phoenix, neither the Left nor the Right submenu is built.
		if ((!sessionInfo.isPhoenix(3)) &&
			(!sessionInfo.isPhoenix(4)))
		{
		
		// == LEFT == //
		
		JMenu leftMenu = new JMenu(SymbolicNames.LEFT);
		
		// When the XC cards sit at position 3, the left submenu holds only the XC resets and all
		// left drawer resets are skipped. It is still added at 403, even if empty.
		if (xcPos == 3)  {

			if (xcTopReset != null)
				leftMenu.add(xcTopReset);
			
			if (xcBotReset != null)
				leftMenu.add(xcBotReset);
		}
		else
		{
		
				// The modem and mux resets need three things: the drawer reset is not flagged as
				// unsupported, a separation object exists, and single-board reset is not flagged
				// as unsupported.
				if ((!sessionInfo.isSupportedFeature("Left Drawer Reset Not Support")) &&
					(sessionInfo.getModemMuxSeparationObject(3) != null)) {
				
					if (!sessionInfo.isSupportedFeature("Left Single Board Reset Not Support")) {
				
						JMenuItem leftModemReset = createCommandJMenuItem(side,
								3,
								0,
								2,
								"Phos Modem Hardware Reset",
								SymbolicNames.RESET, 
								SymbolicNames.HARDWARE_RESET,
								SymbolicNames.MODEM,
								CvText.LEFT_SIDE + ":\n" + OutputMessage.HARD_RESET_MODEM,
								sessionInfo,
								1,
								null);
						if (leftModemReset != null) {
							leftMenu.add(leftModemReset);
						}

						JMenuItem leftMuxReset = createCommandJMenuItem(side,
								3,
								0,
								3,
								"Phos Mux Hardware Reset",
								SymbolicNames.RESET, 
								SymbolicNames.HARDWARE_RESET,
								SymbolicNames.MUX,
							CvText.LEFT_SIDE + ":\n" + OutputMessage.HARD_RESET_MUX,
							sessionInfo,
							1,
							null);
						if (leftMuxReset != null) {
							leftMenu.add(leftMuxReset);
						}
				}
			}
		
			// This title also goes into the left cold-reset label below, so it must be set before
			// that item is built.
			if ((sessionInfo.isTitanium(3)) ||
			    (sessionInfo.isIpon(3)))
			{
				oduRfuTitle = PropertyTable.RFU;
				oduRfuError = OutputMessage.HARD_RESET_RFU;
			}
			else
			{
				oduRfuTitle = PropertyTable.ODU;
				oduRfuError = OutputMessage.HARD_RESET_ODU;
			}
			
			// == LEFT HW RESET == //
			JMenuItem leftODUHardwareReset = createCommandJMenuItem(side,
				3,
				0,
				2,
				leftCmdName,
				SymbolicNames.RESET, 
				SymbolicNames.HARDWARE_ODU_RESET,
				oduRfuTitle,
				CvText.LEFT_SIDE + ":\n" + oduRfuError,
				sessionInfo,
				1,
				null);
			if (leftODUHardwareReset != null) {
				leftMenu.add(leftODUHardwareReset);
			}
		
	  
		
			if (!sessionInfo.isSupportedFeature("Left Drawer Reset Not Support")) { 	
						JMenuItem leftColdHardwareReset = createCommandJMenuItem(
							side,
							3,
							0,
							6,
							"Phos Drawer Operation",
							SymbolicNames.RESET, 
							SymbolicNames.HARDWARE_COLD_RESET,
							SymbolicNames.DRAWER + " ("  +SymbolicNames.MODEM + "+" + SymbolicNames.MUX + "+" + oduRfuTitle + ")",
							CvText.LEFT_SIDE	+ ":\n" + OutputMessage.HARD_RESET_DRAWER,
							sessionInfo,
							1,
							null);
						if (leftColdHardwareReset != null) {
								leftMenu.add(leftColdHardwareReset);
						}
				}
			}
					
		hardwareResetMenu.add(leftMenu);
		}
		

		if ((!sessionInfo.isPhoenix(3)) &&
			(!sessionInfo.isPhoenix(4)))
		{
			JMenu rightMenu = new JMenu(SymbolicNames.RIGHT);
		
		
			// Mirrors the left side. XC cards at position 4 replace every right drawer reset.
			if (xcPos == 4)  {
				if (xcTopReset != null)
					rightMenu.add(xcTopReset);
			
				if (xcBotReset != null)
					rightMenu.add(xcBotReset);			
			}
			else
			{
		
				if ((!sessionInfo.isSupportedFeature("Right Drawer Reset Not Support"))	&&
					(sessionInfo.getModemMuxSeparationObject(4) != null))	{
				if (!sessionInfo.isSupportedFeature("Right Single Board Reset Not Support")) {	
							
					JMenuItem rightModemReset = createCommandJMenuItem(side,
							4,
							0,
							2,
							"Phos Modem Hardware Reset",
							SymbolicNames.RESET, 
							SymbolicNames.HARDWARE_RESET,
							SymbolicNames.MODEM,
							CvText.RIGHT_SIDE + ":\n" + OutputMessage.HARD_RESET_MODEM,
							sessionInfo,
							1,
							null);
					if (rightModemReset != null) {
						rightMenu.add(rightModemReset);
					}

					JMenuItem rightMuxReset = createCommandJMenuItem(
						side,
						4,
						0,
						3,
						"Phos Mux Hardware Reset",
						SymbolicNames.RESET, 
						SymbolicNames.HARDWARE_RESET,
						SymbolicNames.MUX,
						CvText.RIGHT_SIDE + ":\n" + OutputMessage.HARD_RESET_MUX,
						sessionInfo,
						1,
						null);
					if (rightMuxReset != null) {
						rightMenu.add(rightMuxReset);
					}
				}
			}

			// The title is recomputed for side 4 before the right cold-reset label embeds it.
			// Otherwise it would keep the left side's value.
			oduRfuTitle = null;
			oduRfuError = null;
			
			if ((sessionInfo.isTitanium(4)) ||
			    (sessionInfo.isIpon(4)))
			{
				oduRfuTitle = PropertyTable.RFU;
				oduRfuError = OutputMessage.HARD_RESET_RFU;
			}
			else
			{
				oduRfuTitle = PropertyTable.ODU;
				oduRfuError = OutputMessage.HARD_RESET_ODU;
			}
			
			// == RIGHT HW RESET == //
			JMenuItem rightODUHardwareReset = createCommandJMenuItem(
				side,
				4,
				0,
				2,
				rightCmdName,
				SymbolicNames.RESET, 
				SymbolicNames.HARDWARE_ODU_RESET,
				oduRfuTitle,
				CvText.RIGHT_SIDE	+ ":\n" + oduRfuError,
				sessionInfo,
				1,
				null);
			if (rightODUHardwareReset != null) {
				rightMenu.add(rightODUHardwareReset);
			}
	  
		
			if (!sessionInfo.isSupportedFeature("Right Drawer Reset Not Support")) {  		
					JMenuItem rightColdHardwareReset = createCommandJMenuItem(
							side,
							4,
							0,
							6,
						"Phos Drawer Operation",
							SymbolicNames.RESET, 
							SymbolicNames.HARDWARE_COLD_RESET,
							SymbolicNames.DRAWER + " ("  +SymbolicNames.MODEM + "+" + SymbolicNames.MUX + "+" + oduRfuTitle + ")",
						CvText.RIGHT_SIDE + ":\n" + OutputMessage.HARD_RESET_DRAWER,
							sessionInfo,
							1,
							null);
					if (rightColdHardwareReset != null)
					{
							rightMenu.add(rightColdHardwareReset);
					}
				}
		}
				
		// The right submenu is added only when no XC slot was found, or when at least one XC reset
		// item was created. An XC slot with no item leaves it out, whichever side the XC cards are
		// on.
		if ((xcPos == -1) ||
			(xcTopReset != null) || (xcBotReset != null))		
			hardwareResetMenu.add(rightMenu);

		}

		parentMenu.add(softwareResetMenu);
		parentMenu.add(hardwareResetMenu);

		
	}

    /**
     * Returns null when a window with this title, side, position and location is already
     * registered, or when the session has no agent. Callers add the item only when it is not null.
     */
    protected JMenuItem createPMResetJMenuItem(int side,
    										   int pos,
    										   int location,
    										   int relevant,
    		                                   String gnString, 
    		                                   String commandVal,
    		                                   String menuTitle,
    		                                   String error,
    		                                   SessionInfo sessionInfo) {
        int thisSide = getThisSide(side);

        if (sessionInfo.getEvent(menuTitle, thisSide, pos, location) != null){
            return null;
        }

        // The menu item is built before the agent check. If the agent is missing it is dropped and
        // nothing is registered.
        DRRSMenuItem pmResetMenu = new DRRSMenuItem(this,
        											menuTitle,
        											DRRSSystemFrame.PMRESET,
        											sessionInfo,
        											pos,
        											location,
        											relevant,
        											true);
        Agent agent = sessionInfo.getAgent();
        if(agent == null){
        	return null;
        }
        // The lookup ignores location. Location only takes part in the open-window key.
        AgentInfo info = agent.getFirstAgentInfo(thisSide, pos, 0);
      
        String oid = sessionInfo.createOid(gnString, info);
		
        // The confirmation text is the given error, a newline, then the exit-confirm message.
        PMReset pmReset = new PMReset(thisSide,
        		                      pos,
        		                      pmResetMenu,
        		                      sessionInfo,
                                      side + gnString,
                                      gnString,
                                      oid,
                                      commandVal,
                                      error+"\n"+OutputMessage.EXIT_CONFRIM_MESSAGE);

        commandViews.add(pmReset);
        // Registering the listener makes later calls with the same key return null, so the same PM
        // reset is never offered twice.
        sessionInfo.addWinOpenEvent(menuTitle, thisSide, pos, location, pmReset.getListener(), null);
        return pmResetMenu;
    }


	/**
	 * The IDC PM reset is always attempted. The left and right drawer PM resets are skipped when
	 * the session flags drawer PM clearing as unsupported.
	 */
	protected void createPhosPMResetJMenu(int side, SessionInfo sessionInfo, JMenu parent) {
		JMenu pmResetMenu = new JMenu(DRRSSystemFrame.PMRESET);

		////////////////////////////////////////////////////////////////////////
		// PM Reset
		////////////////////////////////////////////////////////////////////////

		// == IDC == //
		JMenuItem pmReset = createPMResetJMenuItem(side,
												   -1, 
												   0, 
												   7, 
												   "IDC PM Reset",
												   SymbolicNames.RESET,
												   CvText.ENTIRE_PM_DATA,
												   OutputMessage.PM_RESET,
												   sessionInfo);
		if (pmReset != null) {
			pmResetMenu.add(pmReset);
		}

		if (!sessionInfo.isSupportedFeature("Clear Drawer PM not support")) { 
		
			// A side with a modem/mux separation object uses the carrier PM reset object instead
			// of the drawer one.
			String leftReserPmMib = PropertyTable.phosResetPM;
			
			if (sessionInfo.getModemMuxSeparationObject(3) != null) {
				leftReserPmMib = PropertyTable.phosCarrierResetPM;
			}

			// == LEFT ==
			JMenuItem leftPMReset = createPMResetJMenuItem(side,
														   3, 
														   0, 
														   5, 
														   leftReserPmMib,
														   SymbolicNames.RESET,
														   CvText.LEFT_PM_ONLY,
														   CvText.LEFT_SIDE + ":\n" + OutputMessage.PM_RESET_DRAWER,
														   sessionInfo);
			if (leftPMReset != null) {
				pmResetMenu.add(leftPMReset);
			}
			
			String rightReserPmMib = PropertyTable.phosResetPM;
					
			if (sessionInfo.getModemMuxSeparationObject(4) != null) {
				rightReserPmMib = PropertyTable.phosCarrierResetPM;
			}

			// == RIGHT ==        
			JMenuItem rightPMReset = createPMResetJMenuItem(side,
															4, 
															0,
															5, 
															rightReserPmMib,
															SymbolicNames.RESET,
															CvText.RIGHT_PM_ONLY,
															CvText.RIGHT_SIDE + ":\n" + OutputMessage.PM_RESET_DRAWER,
															sessionInfo);
			if (rightPMReset != null) {
				pmResetMenu.add(rightPMReset);
			}
		}
		
		parent.add(pmResetMenu);
	}

    /**
     * Same as the full form, but with no reset prompt (askReset false, resetType 0).
     */
    private JMenuItem createCommandJMenuItem(int side,
                                             int pos,
                                             int location,
                                             int relevant,
                                             String gnString,
                                             String access,
                                             String commandVal,
                                             String menuTitle,
                                             String error,
                                             SessionInfo sessionInfo,
                                             int windowType,
                                             String menuTitleExt) {
    	
    	return createCommandJMenuItem(side,
                pos,
                location,
                relevant,
                gnString,
                access,
                commandVal,
                menuTitle,
                error,
                sessionInfo,
                false,
                0,
                windowType,
        		menuTitleExt);
    }

    /**
     * Returns null when a window is already open for this key, or when any window session lacks an
     * agent. Otherwise it registers a CommandView and returns its menu item.
     */
    private JMenuItem createCommandJMenuItem(int side,
            int pos,
            int location,
            int relevant,
            String gnString,
            String access,
            String commandVal,
            String menuTitle,
            String error,
            SessionInfo sessionInfo,
            boolean askReset,
            int resetType,
            int windowType,
            String menuTitleExt) {
    
        int thisSide = getThisSide(side);
        String newMenuTitle = menuTitle;

        // The duplicate check uses the title with the extension appended. The menu item is
        // labelled with the bare title.
        if (menuTitleExt != null) {
            newMenuTitle += menuTitleExt;
        }

        if (sessionInfo.getEvent(newMenuTitle, thisSide, pos, location) != null) {
        	return null;
        }

        DRRSMenuItem commandMenu = new DRRSMenuItem(this,
        		menuTitle,
        		access,
        		sessionInfo,
        		pos,
        		location,
        		relevant,
        		true);
        
        // windowType decides which sessions the command is sent to. One OID is built per session,
        // in the same order as the sessions.
        Vector<SessionInfo> winSessionInfos = getWinSessionInfos(sessionInfo, windowType);

        Vector<String> oids = new Vector<String>();
        for (int i = 0; i < winSessionInfos.size(); i++) {
			Agent agent = winSessionInfos.get(i).getAgent();
			// One missing agent drops the whole item, even if the other sessions have agents.
			if(agent == null){
				return null;
			}
			
			
			AgentInfo info = null;
			
			// Location 0 uses the three-argument lookup. Otherwise relevant 8, as used for the XC
			// resets, passes 22 as the last argument and every other item passes 0.
			if (location != 0)
			{
				if (relevant == 8)
					info = agent.getFirstAgentInfo(thisSide, pos, location, 22);
				else
					info = agent.getFirstAgentInfo(thisSide, pos, location, 0);
			}
			else
				info = agent.getFirstAgentInfo(thisSide, pos, 0);
	
			String oid = winSessionInfos.get(i).createOid(gnString, info);
			oids.add(oid);
        }
		
        CommandView command = new CommandView(thisSide, 
                                              pos,
                                              commandMenu,
                                              winSessionInfos,
                                              side + gnString,
                                              gnString,
                                              null,
                                              oids, 
                                              commandVal,
                                              error+"\n"+OutputMessage.EXIT_CONFRIM_MESSAGE,
                                              askReset,
                                              resetType,
                                              true);
        
        // The view is kept in commandViews and its listener is registered, so a repeat call with
        // the same key returns null.
        commandViews.add(command);
        sessionInfo.addWinOpenEvent(menuTitle, thisSide, pos, location, command.getListener(), null);
		return commandMenu;
    }
    
    /**
     * Unlike the other builders, this adds the menu item to parent itself and returns the view,
     * not the item. clearView is passed through unchanged.
     */
    private AvalonProtectionCommandView createAvalonProtectionCommandJMenuItem(JMenu parent, int side,
                                                           int pos,
                                                           int location,
                                                           int relevant,
                                                           String gnString,
                                                           String access,
                                                           String commandVal,
                                                           String menuTitle,
                                                           String error,
                                                           SessionInfo sessionInfo,
                                                           String menuTitleExt,
                                                           AvalonProtectionCommandView clearView) {
    
        int thisSide = getThisSide(side);
        String newMenuTitle = menuTitle;

        if (menuTitleExt != null) {
            newMenuTitle += menuTitleExt;
        }

        if (sessionInfo.getEvent(newMenuTitle, thisSide, pos, location) != null) {
        	return null;
        }

        DRRSMenuItem commandMenu = new DRRSMenuItem(this,
        		menuTitle,
        		access,
        		sessionInfo,
        		pos,
        		location,
        		relevant,
        		true);
        
        // The window type is fixed at 4, and the lookup always ignores location.
        Vector<SessionInfo> winSessionInfos = getWinSessionInfos(sessionInfo, 4);

        Vector<String> oids = new Vector<String>();
        for (int i = 0; i < winSessionInfos.size(); i++) {
			Agent agent = winSessionInfos.get(i).getAgent();
			// A session without an agent aborts the whole item before anything is registered or
			// added to parent.
			if(agent == null){
				return null;
			}
			
			
			AgentInfo info = null;
			
			info = agent.getFirstAgentInfo(thisSide, pos, 0);
	
			String oid = winSessionInfos.get(i).createOid(gnString, info);
			oids.add(oid);
        }
		
        AvalonProtectionCommandView command = new AvalonProtectionCommandView(thisSide, 
                                              pos,
                                              commandMenu,
                                              winSessionInfos,
                                              side + gnString,
                                              gnString,
                                              oids, 
                                              commandVal,
                                              error+"\n"+OutputMessage.EXIT_CONFRIM_MESSAGE,
                                              false,
                                              0,
                                              clearView);
        
        commandViews.add(command);
        sessionInfo.addWinOpenEvent(menuTitle, thisSide, pos, location, command.getListener(), null);
        
        if (commandMenu != null)
        {
        	parent.add(commandMenu);
        	return command;
        }
        
        return null;
    }

}
