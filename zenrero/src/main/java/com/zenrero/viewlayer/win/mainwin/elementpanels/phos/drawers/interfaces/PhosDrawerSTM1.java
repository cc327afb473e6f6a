/*
 * Models an STM1 or OC3 interface on a drawer. Fixed rectangles mark the signal LEDs and one
 * connector per port, and the configuration type decides whether one or two ports are live.
 * addRectangles fills in any rectangle that is still null, so both the constructor and
 * addMouseListeners can call it. addMouseListeners links connector clicks to the configuration
 * window, contains picks the tooltip for the point under the mouse, and basicIsHandCursor marks
 * the same clickable areas. The second port's behaviour depends on the drawer handler's interface
 * count, and a null count is treated as operational.
 */
package com.zenrero.viewlayer.win.mainwin.elementpanels.phos.drawers.interfaces;

import com.welveza.general.SymbolicNames;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.win.mainwin.DRRSSystemFrame;
import com.zenrero.viewlayer.win.stm1win.PhosStm1ConfigurationWin;

import java.awt.Rectangle;

/**
 * This class describes a drawer's STM1 interface.
 * This interface can contain one or two connectors.
 */

// ------------------------------------------------------------------------
public class PhosDrawerSTM1 extends PhosDrawerIf 
{
	private Rectangle lineLedR = null;
	protected Rectangle sig1LedR = null;
	protected Rectangle sig2LedR = null;
	
	protected Rectangle line1R = null;
	protected Rectangle line2R = null;
	
	private String sigLedS = SymbolicNames.SIGNAL;
	private String sig1LedS = SymbolicNames.SIGNAL + " #1 ";
	private String sig2LedS = SymbolicNames.SIGNAL + " #2 ";

	// --------------------------------------------------------------------
	/**
	 * Public PhosDrawerSTM1 constructor.
	 * 
	 * @param sessionInfo  SessionInfo object
	 * @param drawerHandler  PhosDrawerHandlerView
	 */	

	public PhosDrawerSTM1(SessionInfo sessionInfo, 
						  PhosDrawerHandlerView drawerHandler)
	{
		super(sessionInfo, drawerHandler);
		
		addRectangles();
	}

	//-----------------------------------------------------------------
	
	private void addRectangles()
	{
		// Each rectangle is created only while it is still null, so repeated calls keep the
		// existing instances. The first signal LED uses the same bounds as lineLedR.
		if(lineLedR == null)
			lineLedR = new Rectangle(3, 27, 7, 7);			
		
		if(sig1LedR == null)
			sig1LedR = new Rectangle(3, 27, 7, 7);			
		
		if(sig2LedR == null)
			sig2LedR = new Rectangle(106, 27, 7, 7);			
		
		if(line1R == null)
			line1R = new Rectangle(11, 17, 46, 20);	
		
		if(line2R == null)
			line2R = new Rectangle(59, 17, 46, 20);			
	}

	//------------------------------------------------------------------------
	
	protected int getLedX() 
	{
		return 3;
	}
			
	//-----------------------------------------------------------------------
	
	protected int getLedY() 
	{
		return 30;
	}
			
	//-----------------------------------------------------------------------
	
	protected int getSepX() 
	{
		return 103;
	}
			
	//-----------------------------------------------------------------------
	
	protected int getSepY() 
	{
		return 0;
	}
			
	//-----------------------------------------------------------------

	protected int getMaxLed(String name)
	{
		// Maps the interface name to its port count: the three single-port names give 1, the three
		// dual-port names give 2, and any other name gives 0. getMaxLedCol passes that 0 on as
		// zero columns.
		if(name.equals("One Fiber STM1 Single Mode") ||
		   name.equals("One Fiber STM1 Multi Mode") ||
		   name.equals("One Electrical STM1"))
			return 1;
		
		if(name.equals("Two Fiber STM1 Single Mode") ||
		   name.equals("Two Fiber STM1 Multi Mode") ||
		   name.equals("Two Electrical STM1"))
			return 2;
		
		return 0;
	}
			
	//-----------------------------------------------------------------------
	
	protected int getMaxLedRow(String name) 
	{
		return 1;
	}
			
	//-----------------------------------------------------------------------
	
	protected int getMaxLedCol(String name)
	{
		return getMaxLed(name);
	} 
		
	//-----------------------------------------------------------------------
	
	protected Object[][] getLedsData(String name) 
	{		
		return null;
	}

	//-----------------------------------------------------------------
	
	protected void addMouseListeners(int thisSide, int otherSide, int pos)
	{
		addRectangles();
		
		Integer numIf = drawerHandler.getNumInterfacesClass1();
		
		// The window title is STM1 by default and becomes OC3 only when this position's protocol
		// label is exactly "SONET". The window key stays STM1_CONFIG in both cases.
		String title = DRRSSystemFrame.STM1_CONFIG;
		String protocolTypeLabel = sessionInfo.getProtocolTypeLabel(pos);
		if(protocolTypeLabel.equals("SONET"))
			title = DRRSSystemFrame.OC3_CONFIG;
		
		// Listeners are added only when getElementAccess for STM1_OC3_CONFIG returns false. The
		// last argument, 0 or 1, tells the window which port was clicked.
		if(!sessionInfo.getElementAccess(DRRSSystemFrame.STM1_OC3_CONFIG))
		{
			drawerHandler.addMouseListener(line1R, pos + DRRSSystemFrame.STM1_OC3_CONFIG, 
					title, DRRSSystemFrame.STM1_CONFIG, "PhosStm1ConfigurationWin", 
					thisSide, otherSide, pos, 0);
	
			// Add second listener if there are two connectors and the
			// second interface is operational. 
			if(getConfigType() == 4 && (numIf == null || (numIf != null && numIf.intValue() > 1)))
				drawerHandler.addMouseListener(line2R, pos + DRRSSystemFrame.STM1_OC3_CONFIG, 
						title, DRRSSystemFrame.STM1_CONFIG, "PhosStm1ConfigurationWin", 
						thisSide, otherSide, pos, 1);
		}
	}
	
	//-----------------------------------------------------------------
	
	protected boolean contains(int x, int y) 
	{
		// Without a session the point is never claimed.
		if(sessionInfo == null)
			return false;
		
		// If the drawer is down or not in the one-connector or
		// two-connector cases, no connectors are shown.
		
		if(!sessionInfo.isDrawerUp(drawerHandler.getPos()) || 
		   getConfigType() == 2 || getConfigType() == 1)
		{
			// In this case the whole drawer area claims the point with no tooltip, so the LED and
			// connector checks below never run.
			if(drawerHandler.getRectangle().contains(x, y))
			{
				drawerHandler.setToolTipText(null);
				return true;
			}

			return false;
		}
		
		// Checks run in order: signal LEDs, then connectors, then defaultContains. A point that
		// falls inside an area but matches none of the listed config types falls through to the
		// next check. With config type 3, the second LED area is ignored.
		if(sig1LedR.contains(x, y))
		{
			switch(getConfigType())
			{
			case 3: // One STM1
				drawerHandler.setToolTipText(sigLedS);
				return true;

			case 4: // Two STM1
				drawerHandler.setToolTipText(sig1LedS);
				return true;
			}
		}
		
		if(sig2LedR.contains(x, y))
		{
			switch(getConfigType())
			{
			case 4: // Two STM1
				drawerHandler.setToolTipText(sig2LedS);
				return true;
			}
		}
		
		if(line1R.contains(x, y)) // First connector
		{
			// With a null connector name, the connector area sets no tooltip and falls through.
			String connector = getConnectorName();
			if(connector != null)
			{
				switch(getConfigType())
				{
				case 3: // One STM1
					drawerHandler.setToolTipText(PhosStm1ConfigurationWin.
							getRealName(sessionInfo, connector));
					return true;

				case 4: // Two STM1
					drawerHandler.setToolTipText(PhosStm1ConfigurationWin.
							getRealName(sessionInfo, connector) + " #1");
					return true;
				}
			}
		}
		
		if(line2R.contains(x, y)) // Second connector
		{
			String connector = getConnectorName();
			if(connector != null)
			{
				switch(getConfigType())
				{
				case 4: // Two STM1

					Integer numIf = drawerHandler.getNumInterfacesClass1();
					// The not-operational suffix appears only when the count is known and is at
					// most 1. A null count gives the plain " #2" label. For example, a count of 1
					// yields the real name followed by " #2 (" and the not-operational text.
					if(numIf != null && (numIf == null || (numIf != null && numIf.intValue() <= 1)))
					{					
						drawerHandler.setToolTipText(
								PhosStm1ConfigurationWin.getRealName(sessionInfo, connector) + 
								" #2" + " (" +  
								CvText.NOT_OPERATIONAL + ")");
						
					}
					else
					{
						drawerHandler.setToolTipText(PhosStm1ConfigurationWin.
							getRealName(sessionInfo, connector) + " #2");
					}
					return true;
				}
			}
		}

		return defaultContains(x, y);
	}

	//--------------------------------------------------------------------------
	
	public boolean basicIsHandCursor(int x, int y) 
	{
		// A drawer that is down never shows the hand cursor. For type 3, only the first connector
		// qualifies. For type 4, the second connector also needs a null count or a count above 1,
		// which matches the listener rule in addMouseListeners. Any other config type returns
		// false.
		if(!sessionInfo.isDrawerUp(drawerHandler.getPos()))
			return false;
			
		Integer numIf = null;
		switch(getConfigType())
		{
		case 3: // One STM1
			
			if(line1R.contains(x, y) && 
			   (!sessionInfo.getElementAccess(DRRSSystemFrame.STM1_OC3_CONFIG)))
				return true;
			
			return false;
			
		case 4: // Two STM1
			
			if(line1R.contains(x, y) && 
			   (!sessionInfo.getElementAccess(DRRSSystemFrame.STM1_OC3_CONFIG)))
			{
				return true;
			}								
			
			if(line2R.contains(x, y) && 
			   (!sessionInfo.getElementAccess(DRRSSystemFrame.STM1_OC3_CONFIG)))
			{
				numIf = drawerHandler.getNumInterfacesClass1();
				if(numIf == null || (numIf != null && numIf.intValue() > 1))
					return true;
			}								
			
			return false;
		}
		
		return false;
	}
}
