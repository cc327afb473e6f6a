package com.zenrero.viewlayer.gui;

import com.welveza.general.SymbolicNames;
import com.welveza.gui.GUIUtilBase;
import com.welveza.log.CVL;
import com.zenrero.doclayer.Agent;
import com.zenrero.doclayer.monitoring.AdmPmGenInfo;
import com.zenrero.doclayer.monitoring.TrailPMForm;
import com.zenrero.doclayer.monitoring.TrailPMMouseWinOpenEvent;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.win.mainwin.DRRSSystemFrame;

import java.awt.Font;
import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * One submenu per trail name, each holding an East and a West item. The vectors below are parallel
 * and indexed by trail position, so entry i in each belongs to the same trail.
 */
public class JMenuTrailPM extends JMenu implements DRRSEventListener
{

	Font font = GUIUtilBase.getDefaultFont();
	
	DRRSSystemFrame mainFrame;
	private AdmPmGenInfo admPmGenInfo;
	private Vector trailMenus = new Vector();
	private Vector trailMenusEast = new Vector();
	private Vector trailMenusWest = new Vector();
	private Vector actionListeners21East = new Vector();
	private Vector actionListeners21West = new Vector();
	private Vector actionListeners37East = new Vector();
	private Vector actionListeners37West = new Vector();
	/** Stores data for the current session. 
	 * - Used for updating the panels and all other parts that have something to do with this particular session.. */
	private SessionInfo sessionInfo = null;
	private DRRSMenuBar menuBar = null;
	
	public JMenuTrailPM(DRRSMenuBar menuBar, String name, SessionInfo sessionInfo)
	{
		super(name);
		
		this.menuBar = menuBar;
		// admPmGenInfo must be set before createTrailMenuItems, which reads names, radio side,
		// protections and sides from it.
		admPmGenInfo = sessionInfo.getAdmPmGenInfo();
		this.sessionInfo = sessionInfo;
		createTrailMenuItems();
		// Registered after the menus are built, so events 15 to 19 never index into empty vectors.
		// These are the types handled in handleEvent.
		sessionInfo.addEventListener(this, new int[]{15, 16, 17, 18, 19});
	}

	private void createTrailMenuItems() 
	{
		Vector names = admPmGenInfo.getNames();
		Agent agent = sessionInfo.getAgent();
		Vector radioLPVec = agent.getAllInterfaceInfo(1, 
													  -1, 
													  15);
		Vector lineLPVec = agent.getAllInterfaceInfo(1, 
													 -1, 
													 14);
		
		for (int i = 0; i < names.size(); i++)
		{
			AgentInfo radioLPInfo = null;
			AgentInfo lineLPInfo = null;
			
			//If this is Line2Line both logical paths are taken from the line Vector.
			if(sessionInfo.isLine2Line())
			{
				radioLPInfo = (AgentInfo)lineLPVec.get(i);
				lineLPInfo = (AgentInfo)lineLPVec.get(i + names.size());
			}
			else
			{
				radioLPInfo = (AgentInfo)radioLPVec.get(i);
				lineLPInfo = (AgentInfo)lineLPVec.get(i);
			}
			int index = i;
			//Create a trail menu for a radio where i is th Id of the radio.
			JMenu trailPM = new JMenu(names.get(i).toString());
			//Keep the menu so its text can be changed later and to keep the same ID in this
			//class.
			trailMenus.add(trailPM);
			// The enabled state of these items is decided later by setProtectionsAndSides, after
			// all trails exist.
			JMenuItem trailPMEast = new DRRSMenuItem(menuBar, SymbolicNames.EAST, DRRSSystemFrame.PERFORMANCE_MONITORING, 
													 sessionInfo, -1, 0, 7, false);
			JMenuItem trailPMWest = new DRRSMenuItem(menuBar, SymbolicNames.WEST, DRRSSystemFrame.PERFORMANCE_MONITORING, 
													 sessionInfo, -1, 0, 7, false);
			trailMenusEast.add(trailPMEast);
			trailMenusWest.add(trailPMWest);
			trailPM.setFont(font);
			trailPMEast.setFont(font);
			trailPMWest.setFont(font);
			trailPM.add(trailPMEast);
			trailPM.add(trailPMWest);
	        add(trailPM);
	       
			TrailPMMouseWinOpenEvent actionListener21East = null;
			TrailPMMouseWinOpenEvent actionListener21West = null;
			TrailPMMouseWinOpenEvent actionListener37East = null;
			TrailPMMouseWinOpenEvent actionListener37West = null;
	        
	    	// Four listeners are built per trail: the radio path (21) and the line path (37) for
	    	// each side. setRadioSide attaches only two of them, depending on the radio side.
	    	actionListener21East = new TrailPMMouseWinOpenEvent(mainFrame, 
					                                 		   sessionInfo, 
					                                 		   radioLPInfo.getInstance() + " " + TrailPMForm.TRAIL + " " + SymbolicNames.EAST,
														       " (" + SymbolicNames.EAST + ")",
														       "Trail PM Configuration",
														       "TrailPMForm",
														       1,
														       2,
														       -1,															   
														       (AgentInfo)radioLPInfo,
														       index);			

	    	actionListener37East = new TrailPMMouseWinOpenEvent(mainFrame, 
	    			 										   sessionInfo, 
	    			 										   lineLPInfo.getInstance() + " " + TrailPMForm.TRAIL + " " + SymbolicNames.EAST,
	    			 										   " (" + SymbolicNames.EAST + ")",
	    			 										   "Trail PM Configuration",
	    			 										   "TrailPMForm",
	    			 										   1,
	    			 										   2,
	    			 										   -1,															   
	    			 										   (AgentInfo)lineLPInfo,
	    			 										   index);			
        
	    	actionListener21West = new TrailPMMouseWinOpenEvent(mainFrame, 
	    			                                 		   sessionInfo, 
	    			                                 		   radioLPInfo.getInstance() + " " + TrailPMForm.TRAIL + " " + SymbolicNames.WEST,
															   " (" + SymbolicNames.WEST + ")",
															   "Trail PM Configuration",
															   "TrailPMForm",
															   1,
															   2,
															   -1,
															   (AgentInfo)radioLPInfo,
															   index);				
        
	    	actionListener37West = new TrailPMMouseWinOpenEvent(mainFrame, 
	    			                                 		   sessionInfo, 
	    			                                 		   lineLPInfo.getInstance() + " " + TrailPMForm.TRAIL + " " + SymbolicNames.WEST, 
	    			                                 		   " (" + SymbolicNames.WEST + ")",
															   "Trail PM Configuration",
															   "TrailPMForm",
															   1,
															   2,
															   -1,
															   (AgentInfo)lineLPInfo,
															   index);
	    	
	    	actionListeners21East.add(actionListener21East);
	    	actionListeners37East.add(actionListener37East);
	    	actionListeners21West.add(actionListener21West);
	    	actionListeners37West.add(actionListener37West);
	    	
	    	// The radio side is read on every pass but is the same for all trails. Titles follow
	    	// the same mapping as setRadioSide: the radio path is titled with the radio side, and
	    	// the line path with the opposite side.
	    	String radioSide = admPmGenInfo.getRadioSide();
	    	String radioWindowTitle = null;
	    	String lineWindowTitle = null;
	    	if(radioSide.equals(SymbolicNames.EAST))
	    	{
	    		radioWindowTitle = "Trail Monitoring " + names.get(i).toString() + " (" + SymbolicNames.EAST + ")";
	    		lineWindowTitle = "Trail Monitoring " + names.get(i).toString() + " (" + SymbolicNames.WEST + ")";
	    	}
	    	else
	    	{
	    		radioWindowTitle = "Trail Monitoring " + names.get(i).toString() + " (" + SymbolicNames.WEST + ")";
	    		lineWindowTitle = "Trail Monitoring " + names.get(i).toString() + " (" + SymbolicNames.EAST + ")";
	    	}
	    	
			sessionInfo.addPMData(new PmData(sessionInfo, 1, -1, radioWindowTitle,  "TrailPMForm", radioLPInfo));
			sessionInfo.addPMData(new PmData(sessionInfo, 1, -1, lineWindowTitle,  "TrailPMForm", lineLPInfo));
			
			// This must run after the four listeners are added to their vectors, because
			// setRadioSide reads them by index.
			setRadioSide(i, radioSide);
		}
		// This runs after the loop so every trail menu exists before it is enabled or disabled.
		setAdminStatus(sessionInfo, admPmGenInfo.getAdminStatus(), trailMenus);
		setProtectionsAndSides(admPmGenInfo.getProtections(), admPmGenInfo.getSides());
	}

	/** 
	 * Enables or disables each trail menu according to its admin status.
	 * 
	 * @param si SessionInfo for the current product top.
	 * @param adminStatus Admin status of each radio PM, on board.
	 * @param trailMenus Contains the JMenuItems/trail pm. 
	 */
	public static void setAdminStatus(SessionInfo si, Vector adminStatus, Vector trailMenus)
	{
		// Stops at the first trail without a status and logs it, leaving that menu and later ones
		// unchanged. UP enables a menu only when getElementAccess is false; otherwise its state is
		// left as it was. Any other value disables it.
		for (int i = 0; i < trailMenus.size(); i++) 
		{
			if(adminStatus.size() < i + 1)
			{
				CVL.error("Error in setAdminStatus: adminStatus size is " + adminStatus.size());
				return;
			}
			if(adminStatus.get(i).toString().equals(SymbolicNames.UP))
			{
				if(!si.getElementAccess(DRRSSystemFrame.PERFORMANCE_MONITORING))
					((JMenuItem)trailMenus.get(i)).setEnabled(true);
			}
			else
			{	
				((JMenuItem)trailMenus.get(i)).setEnabled(false);
			}
		}
	}

	/**
	 * A protected trail enables both items, unless element access blocks it. An unprotected trail
	 * enables only the item of the side named in sides and always disables the other. No size
	 * check is made, so protections and sides need an entry for every trail.
	 */
	private void setProtectionsAndSides(Vector protections, Vector sides)
	{
		for (int i = 0; i < trailMenus.size(); i++) 
		{
			if(protections.get(i).toString().equals(SymbolicNames.PROTECTED))
			{
				if(!sessionInfo.getElementAccess(DRRSSystemFrame.PERFORMANCE_MONITORING))
				{
					((JMenuItem)trailMenusEast.get(i)).setEnabled(true);
					((JMenuItem)trailMenusWest.get(i)).setEnabled(true);
				}
			}
			else
			{
				//Only availible on the east side.
				if(sides.get(i).toString().equals(SymbolicNames.EAST))
				{
					if(!sessionInfo.getElementAccess(DRRSSystemFrame.PERFORMANCE_MONITORING))
						((JMenuItem)trailMenusEast.get(i)).setEnabled(true);
					((JMenuItem)trailMenusWest.get(i)).setEnabled(false);
				}
				else //Only availible on the west side.
				{
					((JMenuItem)trailMenusEast.get(i)).setEnabled(false);
					if(!sessionInfo.getElementAccess(DRRSSystemFrame.PERFORMANCE_MONITORING))
						((JMenuItem)trailMenusWest.get(i)).setEnabled(true);
				}
			}
		}
	}


	
	/**
	 * All four candidate listeners are removed first, so repeated calls never stack listeners on
	 * an item. Removing a listener that is not registered has no effect in Swing. With radio side
	 * EAST, the East item opens the radio path and the West item the line path. Otherwise the two
	 * are swapped.
	 */
	private void setRadioSide(int index, String radioSide)
	{
		JMenuItem trailPMEast = (JMenuItem)trailMenusEast.get(index);
		JMenuItem trailPMWest = (JMenuItem)trailMenusWest.get(index);
			
		TrailPMMouseWinOpenEvent actionListener21East = null;
		TrailPMMouseWinOpenEvent actionListener37East = null;
		TrailPMMouseWinOpenEvent actionListener21West = null;
		TrailPMMouseWinOpenEvent actionListener37West = null;
		
		actionListener21East = (TrailPMMouseWinOpenEvent)actionListeners21East.get(index);
		actionListener37East = (TrailPMMouseWinOpenEvent)actionListeners37East.get(index);
		actionListener21West = (TrailPMMouseWinOpenEvent)actionListeners21West.get(index);
		actionListener37West = (TrailPMMouseWinOpenEvent)actionListeners37West.get(index);

		
		trailPMEast.removeActionListener(actionListener21East);
		trailPMEast.removeActionListener(actionListener37East);
		trailPMWest.removeActionListener(actionListener21West);
		trailPMWest.removeActionListener(actionListener37West);

		TrailPMMouseWinOpenEvent actionListenerEast;
		TrailPMMouseWinOpenEvent actionListenerWest;
		
		if(radioSide.equals(SymbolicNames.EAST))
		{
			actionListenerEast = actionListener21East;
			actionListenerWest = actionListener37West;
		}
		else
		{
			actionListenerEast = actionListener37East;
			actionListenerWest = actionListener21West;
		}
		
		trailPMEast.addActionListener(actionListenerEast);
		trailPMWest.addActionListener(actionListenerWest);
	}

	/** 
	 * Will be called if Admin Status for one or more trails has changed. 
	 * Sets the trail admin status and, for each trail that is down, sends
	 * events that close its PM windows.
	 * 
	 * @param adminStatus Admin status of each radio PM, on board.
	 */
	private void adminStatusChanged(Vector adminStatus)
	{
		// Sends close events of type 20 for both paths of each DOWN trail. The offsets i + 21 and
		// i + 37 follow the same pairing as the listener vectors. adminStatus needs an entry per
		// name; unlike setAdminStatus, this loop does not check its size.
		setAdminStatus(sessionInfo, adminStatus, trailMenus);
		
		for (int i = 0; i < admPmGenInfo.getNames().size(); i++) 
		{
			//If a trail PM becomes down, the window must be closed.
			if(adminStatus.get(i).toString().equals(SymbolicNames.DOWN))
			{
				sessionInfo.notifyEventListeners(new DRRSEventObject(new Integer(i + 21), "No id", 20));
				sessionInfo.notifyEventListeners(new DRRSEventObject(new Integer(i + 37), "No id", 20));
			}
		}
	}

	/** 
	 * Will be called if Protection is changed for one or more of the PM windows on this board. 
	 * 
	 * @param protections The current protection (PROTECTED or UNPROTECTED) for each trail PM.
	 */
	private void trailProtectionChanged(Vector protections)
	{
		// Only the side that just lost its item is closed. Example: radio side EAST and trail side
		// EAST disable West, whose listener is the 37 one, so i + 37 is sent.
		setProtectionsAndSides(protections, admPmGenInfo.getSides());
		
		for (int i = 0; i < admPmGenInfo.getNames().size(); i++) 
		{
			//If a trail PM is set unprotected, the window(s) must be closed.
			if(protections.get(i).toString().equals(SymbolicNames.UNPROTECTED))
			{
				if(admPmGenInfo.getRadioSide().equals(SymbolicNames.EAST))
				{
					if(admPmGenInfo.getSides().get(i).toString().equals(SymbolicNames.EAST))
						sessionInfo.notifyEventListeners(new DRRSEventObject(new Integer(i + 37), "No id", 20));
					else
						sessionInfo.notifyEventListeners(new DRRSEventObject(new Integer(i + 21), "No id", 20));
				}
				else
				{
					if(admPmGenInfo.getSides().get(i).toString().equals(SymbolicNames.EAST))
						sessionInfo.notifyEventListeners(new DRRSEventObject(new Integer(i + 21), "No id", 20));
					else
						sessionInfo.notifyEventListeners(new DRRSEventObject(new Integer(i + 37), "No id", 20));
				}
			}
		}
	}
	
	/** 
	 * Will be called if the side is changed for one or more of 
	 * the PM windows on this board. 
	 * 
	 * @param sides The side for which a trail PM is active (EAST or WEST).
	 */
	private void trailSideChanged(Vector sides)
	{
		// Same side-to-offset mapping as trailProtectionChanged, but using the new sides together
		// with the stored protections.
		setProtectionsAndSides(admPmGenInfo.getProtections(), sides);
		
		for (int i = 0; i < admPmGenInfo.getNames().size(); i++) 
		{
			//If a trail PM is set unprotected, the window(s) must be closed.
			if(admPmGenInfo.getProtections().get(i).toString().equals(SymbolicNames.UNPROTECTED))
			{
				if(admPmGenInfo.getRadioSide().equals(SymbolicNames.EAST))
				{
					if(sides.get(i).toString().equals(SymbolicNames.EAST))
					{
						sessionInfo.notifyEventListeners(new DRRSEventObject(new Integer(i + 37), "No id", 20));
					}
					else
					{
						sessionInfo.notifyEventListeners(new DRRSEventObject(new Integer(i + 21), "No id", 20));
					}
				}
				else
				{
					if(sides.get(i).toString().equals(SymbolicNames.EAST))
					{
						sessionInfo.notifyEventListeners(new DRRSEventObject(new Integer(i + 21), "No id", 20));
					}
					else	
					{
						sessionInfo.notifyEventListeners(new DRRSEventObject(new Integer(i + 37), "No id", 20));
					}
				}
			}
		}
	}

	/** 
	 * Will be called if the radio side is changed.
	 * Must Update all Trail PMs for this board. 
	 * 
	 * @param radioSide The side of the radio (EAST or WEST).
	 */
	private void radioSideChanged(String radioSide)
	{
		//Update all trails....
		for (int i = 0; i < admPmGenInfo.getNames().size(); i++) 
		{
			//Update the side of the trail...
			setRadioSide(i, radioSide);
			// Both windows of every trail are closed because the path behind each side item has
			// just been swapped.
			sessionInfo.notifyEventListeners(new DRRSEventObject(new Integer(i + 21), "No id", 20));
			sessionInfo.notifyEventListeners(new DRRSEventObject(new Integer(i + 37), "No id", 20));
		}
		// Enable states are applied again after the listeners have been rebound.
		setAdminStatus(sessionInfo, admPmGenInfo.getAdminStatus(), trailMenus);
		setProtectionsAndSides(admPmGenInfo.getProtections(), admPmGenInfo.getSides());
	}
	
	/**
	 * Event handler for the trail PM events this menu is registered for.
	 */
	@Override
	public void handleEvent(DRRSEventObject ae)
	{
		// For every type, the event source must be the Vector the case casts it to, except 19,
		// which reads from admPmGenInfo instead.
		int type = ae.getAction();
		switch (type) 
		{
			case 15:
				// Renames the submenus. The names vector must not be longer than trailMenus.
				Vector names = (Vector)ae.getSource();
				for (int i = 0; i < names.size(); i++)
				{
					((JMenuItem)trailMenus.get(i)).setText(names.get(i).toString());
				}
				break;
			case 16:
				Vector protections = (Vector)ae.getSource();
				trailProtectionChanged(protections);
				break;
			case 17:
				Vector sides = (Vector)ae.getSource();
				trailSideChanged(sides);
				break;
			case 18:
				Vector adminStatus = (Vector)ae.getSource();
				adminStatusChanged(adminStatus);
				break;
			case 19:			
				//We must read all the parameters again because their side has changed.
				// admPmGenInfo is refreshed before radioSideChanged, which reads protections,
				// sides and admin status back from it.
				admPmGenInfo.updateThis();
				String radioSide = admPmGenInfo.getRadioSide();
				radioSideChanged(radioSide);
				break;
				
			default:
				CVL.error("Unexpected event type " + type);
				break;
		}
	}

}
