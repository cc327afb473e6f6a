/*
 * Shows one Fast Ethernet connector area on the Summit panel. Its tooltip and hand cursor depend
 * on whether the agent reports any interface of type 7. The constructor attaches a listener that
 * opens the Fast Ethernet configuration window only when getElementAccess for FAST_ETHERNET_CONFIG
 * returns false, and cleanUp detaches it.
 */
package com.zenrero.viewlayer.win.mainwin.elementpanels.summit;

import com.welveza.general.SymbolicNames;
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
 * This class contains representative LEDs for Fast Ethernet,
 * and manages actions arising from interactions with these LEDs.
 */

// ------------------------------------------------------------------------
public class SummitLeftLedsPanelView extends LedsPanelView 
{
	private Rectangle fastR = new Rectangle(116, 27, 28, 25);
	private String fastS = SymbolicNames.FAST_ETHERNET;
	/**
	 * Stays null when the constructor added no listener, and cleanUp checks for that before
	 * removing it.
	 */
	private MouseWinOpenEvent fastListener = null;
	
	//----------------------------------------------------------------
	/**
	 * Summit FastEthernet LED-display panel view constructor.
	 * @param	sessionInfo: SessionInfo object
	 * @param	parent:  DRRSSystemFrame
	 * @param	picName:  The panel image name
	 */
	public SummitLeftLedsPanelView(SessionInfo sessionInfo, JFrame parent, String picName)
	{
		super(sessionInfo, parent, picName, picName, 1, 2, -1, 0, 0, 0, 0, 0, 0, 0, 0);

		if(!sessionInfo.getElementAccess(DRRSSystemFrame.FAST_ETHERNET_CONFIG)) 
		{
			fastListener =
				addMouseListener(fastR, 
						         DRRSSystemFrame.FAST_ETHERNET_CONFIG, 
						         DRRSSystemFrame.FAST_ETHERNET_CONFIG, 
						         DRRSSystemFrame.FAST_ETHERNET_CONFIG,
						         "FastEthernetConfigurationWin", 
						         1, 2, -1);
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
		// The agent is queried on every call inside the area, so the tooltip follows the current
		// count. A count of zero adds a second HTML line with the not-operational text.
		if(fastR.contains(x, y))
		{			
			// Check "number of interfaces" OID:
			int numIf = sessionInfo.getAgent().
					    getAllInterfaceInfo(1, -1, 7).size();

			if(numIf > 0)
				setToolTipText(fastS);
			else
			{
				setToolTipText("<html>&nbsp;" + fastS + "<br>" + "&nbsp;(" +  
						CvText.NOT_OPERATIONAL + ")&nbsp;");
			}
				
			return true;
		}
		
		// Points elsewhere in the panel are still claimed, and the tooltip is cleared.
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
		// The hand cursor needs both the same access condition as the listener and at least one
		// type 7 interface. Access is tested first, so the agent is not queried when that test
		// fails.
		if(fastR.contains(x, y) && 
				   !sessionInfo.getElementAccess(DRRSSystemFrame.FAST_ETHERNET_CONFIG))
		{				   
			// Check "number of interfaces" OID:
			int numIf = sessionInfo.getAgent().
			            getAllInterfaceInfo(1, -1, 7).size();
			if(numIf > 0)
				return true;
		}

		return false;
	}
	
	//--------------------------------------------------------
	
	public void cleanUp()
	{
		super.cleanUp();
		
		// Makes cleanUp harmless to call again, since the field is nulled once the listener is
		// removed.
		if(fastListener != null) 
		{
			removeMouseListener(fastListener);
			fastListener = null;
		}
	}

	//----------------------------------------------------------------

	public void handleEvent(DRRSEventObject event)
	{
		super.handleEvent(event);
	}
}
