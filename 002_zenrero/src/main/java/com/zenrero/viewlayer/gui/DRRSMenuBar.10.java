package com.zenrero.viewlayer.gui;

import com.welveza.agentdata.PropertyTable;
import com.welveza.general.SymbolicNames;
import com.welveza.nls.NLS;
import com.zenrero.doclayer.Agent;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.tools.AllOduCommandView;
import com.zenrero.viewlayer.tools.CommandView;
import com.zenrero.viewlayer.tools.EnableDisableCommandView;
import com.zenrero.viewlayer.tools.ForceRemoteTxLevel;
import com.zenrero.viewlayer.tools.ForceSwitchCommandView;
import com.zenrero.viewlayer.win.mainwin.DRRSSystemFrame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

/**
 * Menu bar that builds maintenance command items. Each item is registered with its SessionInfo by
 * addWinOpenEvent under a key of title, side, pos and location, and the builders first look that
 * key up with getEvent so a command already registered is not built a second time.
 */
public class DRRSMenuBar extends JMenuBar implements DRRSEventListener, Runnable{
	private JMenu maintenaceMenu = new JMenu(SymbolicNames.MAINTENANCE);
	
	private JFrame mainFrame = null;
	
	/**
	 * Holds the command views built here, both enable/disable and force switch. Only
	 * createEnableDisableCommandJMenuItem and createProtectCommandJMenuItem add to it.
	 */
	private Vector commandViews = new Vector();
	
	/**
	 * The phosphorus left and right force remote Tx level objects are kept in fields because their
	 * listeners read these fields when clicked, not when built. A later call to
	 * createPhosForceRemoteTxLevelJMenu that replaces a field makes earlier listeners start the
	 * new object.
	 */
	private ForceRemoteTxLevel leftForceRemoteTxLevel = null;
	private ForceRemoteTxLevel rightForceRemoteTxLevel = null;
	private ActionListener leftForceRemoteTxLevelListener = null;
	private ActionListener rightForceRemoteTxLevelListener = null;

	private JMenuItem createEnableDisableCommandJMenuItem(int side,
														  int pos,
														  int location,
														  int relevant,
														  String gnString,
														  String statusString,
														  String access, 
														  String commandVal, 
														  String menuTitle,
														  String error,
														  SessionInfo sessionInfo,
														  boolean askReset, int resetType,
														  int windowType,
														  String menuTitleExt) {
		// The lookup and registration use the side from getThisSide. The command key built below
		// uses the raw side.
		int thisSide = getThisSide(side);
		String newMenuTitle = menuTitle; 
		if(menuTitleExt != null){
			newMenuTitle = newMenuTitle + menuTitleExt;
		}
		
		// The duplicate lookup uses the title with menuTitleExt appended. The registration at the
		// end of this method uses the plain menuTitle.
		if(sessionInfo.getEvent(newMenuTitle, thisSide, pos, location) != null) {
			return null;
		}
		DRRSMenuItem commandMenu = new DRRSMenuItem(this, menuTitle, access, sessionInfo, pos, location, relevant, true);
		// The agent and OID come from the window session chosen by windowType. The event is still
		// registered on the caller's sessionInfo.
		SessionInfo winSessionInfo = getWinSessionInfo(sessionInfo, windowType);
		Agent agent = winSessionInfo.getAgent();
		// With no agent the menu item already built is dropped and the caller gets null, the same
		// result as a duplicate.
		if (agent == null) {
			return null;
		}
		AgentInfo info = agent.getFirstAgentInfo(thisSide, pos, 0);// want the first based on the configuration
		String oid = winSessionInfo.createOid(gnString, info);
		CommandView command = null;
		// A status string selects an enable/disable view. Without one the command goes to an
		// AllOduCommandView. The key is side, pos, gnString and commandVal joined as text, so side
		// 1 with pos -1 starts with "1-1".
		if(statusString  != null) {
			command = new EnableDisableCommandView(thisSide, pos, commandMenu, winSessionInfo, Integer.toString(side) + Integer.toString(pos) +
													gnString + commandVal, gnString, statusString,oid, commandVal, error +"\n"+OutputMessage.EXIT_CONFRIM_MESSAGE, askReset, resetType);		
		} else {
			command = new AllOduCommandView(thisSide, pos, commandMenu, winSessionInfo, Integer.toString(side) + Integer.toString(pos) +
											gnString + commandVal, gnString, oid, commandVal, error  +"\n"+OutputMessage.EXIT_CONFRIM_MESSAGE, askReset, resetType );		
		}
		if(command != null) {
			commandViews.add(command);
		}
    	sessionInfo.addWinOpenEvent(menuTitle, thisSide, pos, location, command.getListener(), null);
    	return commandMenu;
	}
	
	protected void createSetDefaultConfJMenu(int side, 
											 SessionInfo sessionInfo, 
											 JMenu parent) {
		JMenu setDefaultConfMenu = new JMenu(SymbolicNames.SET_DEFAULT_CONFIGURATION);
    	
    	// Set IDU default configuration including XC and Smart Drawers.
        JMenuItem defaultConf = createCommandJMenuItem(side, -1,
				   									   0 ,//location
				   									   7,
				   									   "IDC Operation" ,
				   									   SymbolicNames.SET_DEFAULT_CONFIGURATION,
				   									   SymbolicNames.SET_DEFAULT_CONFIGURATION,
				   									   CvText.IDU_IDC_AND_DRAWERS,
				   									   OutputMessage.SET_DEFAULT_CONF_FULL_MSG,
				   									   sessionInfo,
				   									   true,
				   									   5,
				   									   1,
				   									   null);
    	
        if(defaultConf != null){
        	setDefaultConfMenu.add(defaultConf);
        }
        // The submenu is added even when its only item came back null, so it can appear empty.
        parent.add(setDefaultConfMenu);
	}

	private void createCopyAuxiliaryIdcConfJMenu (int side, SessionInfo sessionInfo, JMenu parent) {
		// Both directions share the gnString and title. Only the command value and the message
		// differ between them.
		JMenuItem confConfAuxToIdc = createCommandJMenuItem(side, -1,
							   									   0 ,//location
							   									   7,
							   									   "Synchronize Auxiliary IDC Database" ,
							   									   DRRSSystemFrame.COPY_AUXILIARY_IDC_CONFIG,
							   									   SymbolicNames.AUXILIARY_TO_IDC,
							   									   SymbolicNames.AUXILIARY_TO_IDC,
							   									   OutputMessage.COPY_CONF_AUXILIARY_TO_IDC,
							   									   sessionInfo,
							   									   false,
							   									   0,
							   									   1,
							   									   null);
		if(confConfAuxToIdc != null){
	    	parent.add(confConfAuxToIdc);
		}
		
		JMenuItem confConfIdcToAux = createCommandJMenuItem(side, -1,
						   									   0 ,//location
						   									   7,
						   									   "Synchronize Auxiliary IDC Database" ,
						   									   DRRSSystemFrame.COPY_AUXILIARY_IDC_CONFIG,
						   									   SymbolicNames.IDC_TO_AUXILIARY,
						   									   SymbolicNames.IDC_TO_AUXILIARY,
						   									   OutputMessage.COPY_CONF_IDC_TO_AUXILIARY,						   									   
						   									   sessionInfo,
						   									   false,
						   									   0,
						   									   1,
						   									   null);
		
		if(confConfIdcToAux != null){
		    parent.add(confConfIdcToAux);
		}
	}
	
	private void createCopyDrawerIdcConfJMenu (int side, SessionInfo sessionInfo, JMenu parent) {
		// Builds a left and a right sub menu; a side holding an XC card gets the
		// XC/IDC copy commands, otherwise the drawer/IDC copy commands.
		int xcPos = -1;
		JMenuItem xcToIdcTopCopy = null;
		JMenuItem idcToXcTopCopy = null;
		JMenuItem xcToIdcBotCopy = null;
		JMenuItem idcToXcBotCopy = null;
		
		// XC copy items are built only for an Avalon session whose subrack manager is this same
		// agent IP, with an XC card in slot 3 or 4. In every other case xcPos stays -1 and both
		// sides get drawer items.
		if(sessionInfo.isAvalon() == true) {
			SessionInfo managerSessionInfo = sessionInfo.getClient().getSubrackManager(sessionInfo.getAgentIP());
			if ((managerSessionInfo != null) && 
				(sessionInfo.getAgentIP().equals(managerSessionInfo.getAgentIP())) &&
				((sessionInfo.isXCSlot(3) || sessionInfo.isXCSlot(4)))) {
				
				// When both slots hold an XC card, slot 3 wins.
				if(sessionInfo.isXCSlot(3) == true) {
					xcPos = 3;
				} else if(sessionInfo.isXCSlot(4) == true) {
					xcPos = 4;
				}
				// Drawer locations step by two per subrack: subrack 1 uses 5 and 6, subrack 2 uses
				// 7 and 8, subrack 3 uses 9 and 10. Any other subrack number falls back to 5 and
				// 6.
				int location1 = 5;
				int location2 = 6;
				// drawer locations depend on the subrack number
				if(sessionInfo.getSubrackNum() == 2) {
					location1 = 7;
					location2 = 8;
				} else if(sessionInfo.getSubrackNum() == 3) {
					location1 = 9;
					location2 = 10;
				}
				AgentInfo xcTopInfo = sessionInfo.getAgent().getFirstAgentInfo(1, xcPos, location1, 22);
				AgentInfo xcBotInfo = sessionInfo.getAgent().getFirstAgentInfo(1, xcPos, location2, 22);
				if((xcTopInfo != null) && 
				   (sessionInfo.isXCSlot(xcPos))) {
					// XC commands are sent through the manager session, not the caller's session.
					xcToIdcTopCopy = 
						createCommandJMenuItem(side, xcPos, 
											   location1,
											   8,
											   PropertyTable.xcDrawerSyncIdcDataBase,
											   SymbolicNames.RESET,
											   SymbolicNames.IDC_TO_XC,
											   NLS.setValues(CvText.IDC_TO_XC_NUM,xcTopInfo.getInstance()),
											   OutputMessage.COPY_CONF_IDC_TO_XC,
											   managerSessionInfo,
											   2,
											   null);
							   			   
					idcToXcTopCopy =
						createCommandJMenuItem(side, xcPos, 
											   location1,
											   8,
											   PropertyTable.xcDrawerSyncIdcDataBase,
											   SymbolicNames.RESET,
											   SymbolicNames.XC_TO_IDC,
											   NLS.setValues(CvText.XC_TO_IDC_NUM,xcTopInfo.getInstance()),
											   OutputMessage.COPY_CONF_XC_TO_IDC,
											   managerSessionInfo,
											   2,
											   null);
				}
				if((xcBotInfo != null) && 
						   (sessionInfo.isXCSlot(xcPos))) {
					xcToIdcBotCopy = 
						createCommandJMenuItem(side, xcPos,
											   location2,
											   8,
											   PropertyTable.xcDrawerSyncIdcDataBase,
											   SymbolicNames.RESET,
											   SymbolicNames.IDC_TO_XC,
											   NLS.setValues(CvText.IDC_TO_XC_NUM,xcBotInfo.getInstance()),
											   OutputMessage.COPY_CONF_IDC_TO_XC,
											   managerSessionInfo,
											   2,
											   null);
									   			   
					idcToXcBotCopy =
						createCommandJMenuItem(side, xcPos,
											   location2,
											   8,
											   PropertyTable.xcDrawerSyncIdcDataBase,
											   SymbolicNames.RESET,
											   SymbolicNames.XC_TO_IDC,
											   NLS.setValues(CvText.XC_TO_IDC_NUM,xcBotInfo.getInstance()),
											   OutputMessage.COPY_CONF_XC_TO_IDC,
											   managerSessionInfo,
											   2,
											   null);
				}
			}
		}
		
		JMenu leftMenu = new JMenu(SymbolicNames.LEFT);
		parent.add(leftMenu);
		// XC items go only to the side whose slot holds the XC card. The other side still gets the
		// drawer/IDC pair.
		if(xcPos == 3) {//xc in this drawer
			if(xcToIdcTopCopy != null) {
				leftMenu.add(xcToIdcTopCopy);
			}
			if(idcToXcTopCopy != null) {
				leftMenu.add(idcToXcTopCopy);
			}
			if(xcToIdcBotCopy != null) {
				leftMenu.add(xcToIdcBotCopy);
			}
			if(idcToXcBotCopy != null) {
				leftMenu.add(idcToXcBotCopy);
			}
		} else { //not xc card
			// When a modem/mux separation object exists in slot 3, the carrier sync MIB is used
			// instead of the plain one.
			String leftSyncMibName = PropertyTable.syncIdcDataBase;
				if(sessionInfo.getModemMuxSeparationObject(3) != null) {
					leftSyncMibName = PropertyTable.carrierSyncIdcDataBase;
				}
			
			// This feature flag drops only the IDC-to-drawer item. Drawer-to-IDC is always
			// attempted.
			if(!sessionInfo.isSupportedFeature("Left Drawer Reset Not Support")){
				JMenuItem leftIdcDrawerConfConf = 
					createCommandJMenuItem(side, 3, 
										   0 ,//location
										   5,
										   leftSyncMibName,
										   DRRSSystemFrame.COPY_DRAWER_IDC_CONFIG,
										   SymbolicNames.IDC_TO_DRAWER,
										   SymbolicNames.IDC_TO_DRAWER,
										   CvText.LEFT_SIDE + ":\n" + OutputMessage.COPY_CONF_IDC_TO_DRAWER,
										   sessionInfo,
										   false,
										   0,
										   1,
										   null);
				if(leftIdcDrawerConfConf != null){
					leftMenu.add(leftIdcDrawerConfConf);
				}
			}
			JMenuItem leftDrawerIdcConfConf = 
				createCommandJMenuItem(side, 3, 
									   0 ,//location
									   5,
									   leftSyncMibName,
									   DRRSSystemFrame.COPY_DRAWER_IDC_CONFIG,
									   SymbolicNames.DRAWER_TO_IDC,
									   SymbolicNames.DRAWER_TO_IDC,
									   CvText.LEFT_SIDE + ":\n" + OutputMessage.COPY_CONF_DRAWER_TO_IDC,
									   sessionInfo,
									   false,
									   0,
									  1,
									  null);
			if(leftDrawerIdcConfConf != null){
				leftMenu.add(leftDrawerIdcConfConf);
			}	
		}
		
		JMenu rightMenu = new JMenu(SymbolicNames.RIGHT);
		parent.add(rightMenu);
		if(xcPos == 4) {//xc in this drawer
			if(xcToIdcTopCopy != null) {
				rightMenu.add(xcToIdcTopCopy);
			}
			if(idcToXcTopCopy != null) {
				rightMenu.add(idcToXcTopCopy);
			}
			if(xcToIdcBotCopy != null) {
				rightMenu.add(xcToIdcBotCopy);
			}
			if(idcToXcBotCopy != null) {
				rightMenu.add(idcToXcBotCopy);
			}
		} else { //not xc card
			// Same choice as the left side, checked against slot 4.
			String rightSyncMibName = PropertyTable.syncIdcDataBase;
				if(sessionInfo.getModemMuxSeparationObject(4) != null) {
					rightSyncMibName = PropertyTable.carrierSyncIdcDataBase;
				}
			if(!sessionInfo.isSupportedFeature("Right Drawer Reset Not Support")){
				JMenuItem rightIdcDrawerConfConf = 
					createCommandJMenuItem(side, 4, 
										   0 ,//location
										   5,
										   rightSyncMibName,
										   DRRSSystemFrame.COPY_DRAWER_IDC_CONFIG,
										   SymbolicNames.IDC_TO_DRAWER,
										   SymbolicNames.IDC_TO_DRAWER,
										   CvText.RIGHT_SIDE + ":\n" + OutputMessage.COPY_CONF_IDC_TO_DRAWER,
										   sessionInfo,
										   false,
										   0,
										   1,
										   null);
				if(rightIdcDrawerConfConf != null){
					rightMenu.add(rightIdcDrawerConfConf);
				}
			}
			JMenuItem rightDrawerIdcConfConf = 
				createCommandJMenuItem(side, 4, 
									   0 ,//location
									   5,
									   rightSyncMibName,
									   DRRSSystemFrame.COPY_DRAWER_IDC_CONFIG,
									   SymbolicNames.DRAWER_TO_IDC,
									   SymbolicNames.DRAWER_TO_IDC,
									   CvText.RIGHT_SIDE + ":\n" + OutputMessage.COPY_CONF_DRAWER_TO_IDC,
									   sessionInfo,
									   false,
									   0,
									  1,
									  null);
			if(rightDrawerIdcConfConf != null){
				rightMenu.add(rightDrawerIdcConfConf);
			}
		}
	}
	
	protected void createPhosForceRemoteMuteOffJMenu(int side,
													SessionInfo sessionInfo,
													JMenu parent){
		// Either item may be null when already registered. The submenu is still added to parent.
		JMenu forceRemoteMuteOffMenu = new JMenu(PropertyTable.ForceRemoteMuteOff);
		JMenuItem left = createCommandJMenuItem(side, 3,
												0 ,//location
												2,
												PropertyTable.phosForceRemoteMuteOff,
												PropertyTable.ForceRemoteMuteOff,
												SymbolicNames.OFF,
												CvText.LEFT_FAR_END,
												CvText.LEFT_SIDE + ":\n" + OutputMessage.FORCE_REMOTE_MUTE_OFF,
												sessionInfo,
												1,
												null);
		if(left != null){
			forceRemoteMuteOffMenu.add(left);
		}
		JMenuItem right = createCommandJMenuItem(side, 4,
												 0 ,//location
												 2,
												 PropertyTable.phosForceRemoteMuteOff,
												 PropertyTable.ForceRemoteMuteOff,
												 SymbolicNames.OFF,
												 CvText.RIGHT_FAR_END,
												 CvText.RIGHT_SIDE + ":\n" + OutputMessage.FORCE_REMOTE_MUTE_OFF,
												 sessionInfo,
												 1,
												 null);
		if(right != null){
			forceRemoteMuteOffMenu.add(right);
		}
		parent.add(forceRemoteMuteOffMenu);
	}
	
	private JMenuItem createForceRemoteTxLevelJMenuItem (int side, int pos, int location, 
														 String menuTitle, String error, SessionInfo sessionInfo) {
		int thisSide = getThisSide(side);
		if(sessionInfo.getEvent(menuTitle, thisSide, pos, location) != null) {
			return null;
		}
		// The item goes into the maintenance menu before the action is wired. Unlike the command
		// views, the item itself is passed to addWinOpenEvent.
		JMenuItem forceRemoteTxLevelMenu = new DRRSMenuItem(this, menuTitle, PropertyTable.ForceRemoteTxLevel, 
															sessionInfo, pos, location, 7, true);
	
		maintenaceMenu.add(forceRemoteTxLevelMenu);
	
		// The name key is the raw side joined to the title as text, for example side 1 and title
		// "T" give "1T".
		ForceRemoteTxLevel forceRemoteTxLevel = new ForceRemoteTxLevel(sessionInfo, side + menuTitle, thisSide, 2, pos, error);
		ActionListener listener = new ActionListener() {
			
			public void actionPerformed(ActionEvent e) {
				forceRemoteTxLevel.startForce();
				// Repaints the main frame at once, so the frame shows the new state as soon as the
				// force is started.
				mainFrame.update(mainFrame.getGraphics());
			}
		};
	    	   			    
		forceRemoteTxLevelMenu.addActionListener(listener);
		sessionInfo.addWinOpenEvent(menuTitle, thisSide, pos, location, listener, forceRemoteTxLevelMenu);

		return forceRemoteTxLevelMenu;
	}
	
	protected void createPhosForceRemoteTxLevelJMenu(int side,
													SessionInfo sessionInfo,
													JMenu parent){
		JMenu forceRemoteTxLevelMenu = new JMenu(PropertyTable.ForceRemoteTxLevel);
		maintenaceMenu.add(forceRemoteTxLevelMenu);
		String menuTitlel = SymbolicNames.LEFT + " - " + CvText.FAR_END_TX;
		// The items are built before the duplicate check and are added to the submenu only when no
		// event is registered yet. Here the raw side is used for the lookup, not getThisSide.
		JMenuItem leftForceRemoteTxLevelMenu = new DRRSMenuItem(this, menuTitlel, PropertyTable.ForceRemoteTxLevel, 
				sessionInfo,3,
				0, 
				2,
				true);
		if(sessionInfo.getEvent(menuTitlel, side, 3, 0) == null) {
			leftForceRemoteTxLevel = new ForceRemoteTxLevel(sessionInfo, 
					PropertyTable.phosForceRemoteTxLevel, side, 
					2, 
					3, 
					CvText.LEFT_SIDE + ":\n" + 
					OutputMessage.FORCE_REMOTE_TX_LEVEL);
		    	leftForceRemoteTxLevelListener = new ActionListener() {
		    		public void actionPerformed(ActionEvent e) {
		    			leftForceRemoteTxLevel.startForce();
		    			mainFrame.update(mainFrame.getGraphics());
		    		}
		    	};			    
		   	leftForceRemoteTxLevelMenu.addActionListener(leftForceRemoteTxLevelListener);
		   	sessionInfo.addWinOpenEvent(menuTitlel, side, 3, 0, leftForceRemoteTxLevelListener, leftForceRemoteTxLevelMenu);
		   	forceRemoteTxLevelMenu.add(leftForceRemoteTxLevelMenu);
		}
		
		String menuTitler = SymbolicNames.RIGHT + " - " + CvText.FAR_END_TX;
		JMenuItem rightForceRemoteTxLevelMenu = new DRRSMenuItem(this, menuTitler, PropertyTable.ForceRemoteTxLevel, 
				sessionInfo,4,
				0, 
				2,
				true);
		if(sessionInfo.getEvent(menuTitler, side, 4, 0) == null) {
	    		rightForceRemoteTxLevel = new ForceRemoteTxLevel(sessionInfo, 
	    				PropertyTable.phosForceRemoteTxLevel, side, 
	    				2, 
	    				4, 
	    				CvText.RIGHT_SIDE + ":\n" + 
	    				OutputMessage.FORCE_REMOTE_TX_LEVEL);
		    	rightForceRemoteTxLevelListener = new ActionListener() {
		    		public void actionPerformed(ActionEvent e) {
		    			rightForceRemoteTxLevel.startForce();
		    			mainFrame.update(mainFrame.getGraphics());
		    		}
		    	};
		    	rightForceRemoteTxLevelMenu.addActionListener(rightForceRemoteTxLevelListener);
		    	sessionInfo.addWinOpenEvent(menuTitler, side, 4, 0, rightForceRemoteTxLevelListener, rightForceRemoteTxLevelMenu);
		    	forceRemoteTxLevelMenu.add(rightForceRemoteTxLevelMenu);
		}
		 
		parent.add(forceRemoteTxLevelMenu);
			
	}
	
	protected JMenuItem createForceRemoteMuteOffJMenuItem (int side, 
														   String menuTitle, 
														   String error, SessionInfo sessionInfo) {
		int thisSide = getThisSide(side);
		// Mute off is always registered with pos -1 and location 0.
		int pos = -1;
		int location = 0;
		
		if(sessionInfo.getEvent(menuTitle, thisSide, pos, location) != null) {
			return null;
		}
	
		DRRSMenuItem forceRemoteMuteOffMenu = new DRRSMenuItem(
				this, menuTitle, PropertyTable.ForceRemoteMuteOff, 
				sessionInfo, pos, 0, 7, true);
		// The item is already in the maintenance menu when a null agent makes this method return
		// null.
		maintenaceMenu.add(forceRemoteMuteOffMenu);
		Agent agent = sessionInfo.getAgent();
		if (agent == null) {
			return null;
		}
		String forceRemoteMute = PropertyTable.ForceRemoteMuteOff;
		AgentInfo agentInfo;
		// On phosphorus only the OID changes, to the phos MIB on slot 3, location 0. The view's
		// command name stays ForceRemoteMuteOff.
		if(sessionInfo.isPhosphorus() == true){
			forceRemoteMute = PropertyTable.phosForceRemoteMuteOff;
			agentInfo = agent.getFirstAgentInfo(thisSide, 3, 0);
		} else {
			agentInfo = agent.getFirstAgentInfo(thisSide, 2);
		}
		CommandView forceRemoteMuteOff = null;
		forceRemoteMuteOff = new CommandView(thisSide, pos, forceRemoteMuteOffMenu, sessionInfo, 
				side + menuTitle, PropertyTable.ForceRemoteMuteOff,  null, 
	    		sessionInfo.createOid(forceRemoteMute, agentInfo),  
	    		SymbolicNames.OFF, error  +"\n"+OutputMessage.EXIT_CONFRIM_MESSAGE, false, 0);
        sessionInfo.addWinOpenEvent(menuTitle, thisSide, pos, location, forceRemoteMuteOff.getListener(), null);

        return forceRemoteMuteOffMenu;
	}
	
	private DRRSProtectMenuItem createProtectCommandJMenuItem (int side,
											  int pos,
											  int location,
											  JMenu parentMenu,
											  String menuName,
											  String menuTitle,
											  String commandName,
											  String commandVal,
											  String error,
											  SessionInfo sessionInfo,
											  int menuType) {
		int thisSide = getThisSide(side);
		// The item is built before the duplicate check and is discarded when the menu name is
		// already registered for this side, pos and location.
		DRRSProtectMenuItem protectCommandMenu = new DRRSProtectMenuItem(this, menuTitle, menuName, sessionInfo, thisSide, pos, location, 7, true, menuType);
	
		// check if already there
		if(sessionInfo.getEvent(menuName, thisSide, pos, location) != null) {
			return null;
		}
		
		parentMenu.add(protectCommandMenu);
	    
	    // commandName serves as both the view name and the OID name. The OID is the general one
	    // for this side. Unlike the other builders, the error text gets no exit confirmation
	    // appended.
	    ForceSwitchCommandView forceSwitch = new ForceSwitchCommandView(thisSide, pos, protectCommandMenu, sessionInfo,
	    		commandName, commandName, sessionInfo.createGeneralOid(commandName, thisSide), commandVal, error);
	    commandViews.add(forceSwitch);

		sessionInfo.addWinOpenEvent(menuName, thisSide, pos, location, forceSwitch.getListener(), null);

		return protectCommandMenu;
	}
}
