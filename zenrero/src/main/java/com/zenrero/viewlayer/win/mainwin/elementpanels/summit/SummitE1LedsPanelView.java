/*
 * Shows four E1/T1 port-group connectors on the Summit panel, each covering sixteen ports. Their
 * tooltips and hand cursor follow how many type 8 or type 9 interfaces the agent reports. The
 * constructor lays out the four rectangles and, when getElementAccess for EIGHT_E1_T1_CONFIG
 * returns false, attaches one listener per group that opens the configuration window. contains and
 * basicIsHandCursor query the agent's interface list on every call, and cleanUp detaches the
 * stored listeners.
 */
package com.zenrero.viewlayer.win.mainwin.elementpanels.summit;

import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.DRRSEventObject;
import com.zenrero.viewlayer.gui.MouseWinOpenEvent;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.win.WinComponents;
import com.zenrero.viewlayer.win.mainwin.DRRSSystemFrame;
import com.zenrero.viewlayer.win.mainwin.elementpanels.LedsPanelView;

import java.awt.Rectangle;

import javax.swing.JFrame;

/**
 * This class contains representative LEDs for Summit E1,
 * and manages actions arising from interactions with these LEDs.
 */

// ------------------------------------------------------------------------
public class SummitE1LedsPanelView extends LedsPanelView 
{
	/**
	 * The indexes of connectorsR, connectorsS and connectorListeners line up: entry i covers ports
	 * i*16+1 to (i+1)*16.
	 */
	private Rectangle[] connectorsR = new Rectangle[4];
	private String[] connectorsS = {"PORT 1 - 16", "PORT 17 - 32", 
								    "PORT 33 - 48", "PORT 49 - 64"};
	
	private MouseWinOpenEvent[] connectorListeners = new MouseWinOpenEvent[4];

	
	//----------------------------------------------------------------
	/**
	 * Summit E1 LED-display panel view constructor.
	 * @param	sessionInfo: SessionInfo object
	 * @param	parent:  DRRSSystemFrame
	 * @param	picName:  The panel image name
	 */
	public SummitE1LedsPanelView(SessionInfo sessionInfo, JFrame parent, String picName)
	{
		super(sessionInfo, parent, picName, picName, 1, 2, -1, 0, 0, 0, 0, 0, 0, 0, 0);

		connectorsR[0] = new Rectangle(20, 7, 101, 20);
		connectorsR[1] = new Rectangle(138, 7, 101, 20);	
		connectorsR[2] = new Rectangle(286, 7, 101, 20);
		connectorsR[3] = new Rectangle(404, 7, 101, 20);
		
		if(!sessionInfo.getElementAccess(DRRSSystemFrame.EIGHT_E1_T1_CONFIG)) 
		{
			String name = DRRSSystemFrame.EIGHT_E1_CONFIG;
			// Any type 9 interface switches the window name to the T1 variant for all four groups.
			// The group index i is passed as the last argument.
			int numT1If = sessionInfo.getAgent().
			              getAllInterfaceInfo(1, -1, new int[] {9}).size();

			if(numT1If > 0) 
				name = DRRSSystemFrame.EIGHT_T1_CONFIG; 
			
			for(int i = 0; i < connectorsR.length; i++) 
			{
				connectorListeners[i] =
					addMouseListener(connectorsR[i], 
									 name, name, name,
							    	 "EightE1ConfigurationWin", 1, 2, -1, i);
			}
		}
	}

	//----------------------------------------------------------------
	
	public void set() 
	{
		
	}

	//----------------------------------------------------------------
	
	public void createConfigForm(String key, int thisSide, 
	                             int pos, SessionInfo si) 
	{
		win = new WinComponents(sessionInfo, key, configForm);
	}

	//----------------------------------------------------------------
	
	public boolean contains(int x, int y)
	{
		// Check "number of interfaces" OID:
		int numIf = sessionInfo.getAgent().
				getAllInterfaceInfo(1, -1, new int[] {8, 9}).size(); 
		
		for(int i = 0; i < connectorsR.length; i++)
		{
			if(connectorsR[i].contains(x, y))
			{
				String toolTip = "<html>&nbsp;" + connectorsS[i] + "&nbsp;";

				// Worked example with numIf = 20. Group 0 is fully operational and gets no suffix.
				// Group 1 gets "(21 - 32" plus the not-operational text. Groups 2 and 3 are marked
				// not operational because 20 <= 32 and 20 <= 48. A count of exactly 32 leaves
				// group 1 with no suffix.
				if(numIf <= i * 16) // Not operational
				{
					toolTip += "<br>" + "&nbsp;(" + 
					CvText.NOT_OPERATIONAL + ")&nbsp;";
				}
				else if(numIf > i * 16 && numIf < (i + 1) * 16) // Partially operational
				{
					int start = numIf + 1;
					int end = (i + 1) * 16;
					
					toolTip += "<br>" + "&nbsp;(" + start + " - " + end + " " +  
					CvText.NOT_OPERATIONAL + ")&nbsp;";
				}
				
				setToolTipText(toolTip);
				return true;
			}
		}
		
		// Outside the connectors, the panel rectangle still claims the point but clears the
		// tooltip.
		if(rectangle.contains(x, y))
		{
			setToolTipText(null);
			return true;
		}
		
		return false;
	}

	//----------------------------------------------------------------
	
	public boolean basicIsHandCursor(int x, int y) 
	{
		// Check "number of interfaces" OID:
		int numIf = sessionInfo.getAgent().
		            getAllInterfaceInfo(1, -1, new int[] {8, 9}).size();
		
		for(int i = 0; i < connectorsR.length; i++)
		{
			if(connectorsR[i].contains(x, y))
			{
				// The hand cursor appears only when access is not set and the group holds at least
				// one interface, so a partially operational group still qualifies.
				if(sessionInfo.getElementAccess(DRRSSystemFrame.EIGHT_E1_T1_CONFIG))
					return false;

				if(numIf <= i * 16) // Not operational
					return false;

				return true;
			}
		}
		
		return false;
	}
	
	//--------------------------------------------------------
	
	public void cleanUp()
	{
		super.cleanUp();
		
		for(int i = 0; i < connectorListeners.length; i++) 
		{
			if(connectorListeners[i] != null) 
			{
				removeMouseListener(connectorListeners[i]);
				connectorListeners[i] = null;
			}
		}
	}

	//----------------------------------------------------------------

	public void handleEvent(DRRSEventObject event)
	{
		super.handleEvent(event);
	}
}
