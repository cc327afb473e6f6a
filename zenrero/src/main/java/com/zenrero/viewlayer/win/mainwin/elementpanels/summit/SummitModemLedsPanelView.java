/*
 * Tracks the status of drawer slot 2 on the Summit panel and redraws the slot image to match, with
 * no clickable area. The constructor registers for event 41, builds the "Drawer Slot 2 Status"
 * oid, reads it once if data is ready, and starts a poller at the low refresh rate. set reads the
 * polled value, and handleEvent rereads it on event 41. Each new recognised status is passed to
 * this position's modem-mux separation object.
 */
package com.zenrero.viewlayer.win.mainwin.elementpanels.summit;

import com.welveza.agentdata.GNProperty;
import com.welveza.general.SymbolicNames;
import com.zenrero.viewlayer.gui.DRRSEventObject;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.win.WinComponents;
import com.zenrero.viewlayer.win.mainwin.elementpanels.LedsPanelView;

import javax.swing.JFrame;

/**
 * This class describes a slot modem second width, housing a modem interface.
 * Shown on the system picture.
 */

// ------------------------------------------------------------------------
public class SummitModemLedsPanelView extends LedsPanelView
{
	private String gnStatus = null;
	/**
	 * Starts as DRAWER_EMPTY, so a first reading of that same value does not call init. Only
	 * changes reach init.
	 */
	private String statusVal = SymbolicNames.DRAWER_EMPTY;	
			
	//----------------------------------------------------------------
	
	public SummitModemLedsPanelView(SessionInfo sessionInfo, JFrame parent, String picName, int pos)
	{
		super(sessionInfo, parent, picName, picName, 1, 2, pos, 0, 0, 0, 0, 0, 0, 0, 0);

		sessionInfo.addEventListener(this, new int[] {41});

		AgentInfo info = getAgent().getFirstAgentInfo(1, pos, 0);
		gnStatus = sessionInfo.createOid("Drawer Slot 2 Status", info);
		infoView.addData(gnStatus);

		if(win.get())
			set();

		win.putPollerComponent(this);
		win.putPollerTime(win.lowRefreshTime);
		win.startPoller();
	}

	//----------------------------------------------------------------
	
	public void set() 
	{	
		GNProperty prop = infoView.getData(gnStatus);
		
		if(prop == null)
			return;
		
		String statusNewVal = (String)prop.getValue();

		if(statusNewVal == null)
			return;
		
		// An unchanged value skips re-initialisation but still repaints. An unrecognised value
		// returns before repaint and before the status is passed on, though statusVal already
		// holds the new value.
		if(!statusNewVal.equals(statusVal))
		{
			statusVal = statusNewVal;

			if(statusVal.equals(SymbolicNames.DRAWER_UP))
			{
				init("No Interface");
				setEnabled(true);
			}
			else if(statusVal.equals(SymbolicNames.DRAWER_DOWN) ||
					statusVal.equals(SymbolicNames.POWER_ON))
			{
				init("No Interface");
				setEnabled(false);
			}
			else if(statusVal.equals(SymbolicNames.DRAWER_EMPTY))
			{
				init("DrawerEmptyIf");
				setEnabled(true);
			}				
			else
				return;

			sessionInfo.getModemMuxSeparationObject(getPos()).setModemStatus(statusVal);
		}
		
		repaint();				
	}
	
	//----------------------------------------------------------------
	
	public void createConfigForm(String key, int thisSide, 
	                             int pos, SessionInfo si) 
	{
		AgentInfo agentInfo = getAgent().getFirstAgentInfo(thisSide, pos, 0);
		configForm.addEntry(thisSide, "Drawer Slot 2 Status", agentInfo);

		win = new WinComponents(sessionInfo, key, configForm);
	}

	//----------------------------------------------------------------
	
	public boolean contains(int x, int y)
	{
		return false;
	}

	//----------------------------------------------------------------
	
	public boolean basicIsHandCursor(int x, int y) 
	{
		return false;
	}

	//----------------------------------------------------------------
	
	public boolean isRefreshable()
	{
		return true;
	}

	//--------------------------------------------------------
	
	public void cleanUp()
	{
		// Drops the event 41 registration made in the constructor before the parent cleanup runs.
		sessionInfo.removeEventListener(this);
		
		super.cleanUp();
	}
	
	//----------------------------------------------------------------

	public void handleEvent(DRRSEventObject event)
	{			
		super.handleEvent(event);		
		int type = event.getAction();
		
		switch(type)
		{
		case 41:			
			if(win.get())
				set();
			
			// After the reread, the panel is enabled again unless the modem status is 3 or 4. A
			// null separation object leaves the enabled state as set chose it.
			if(sessionInfo.getModemMuxSeparationObject(getPos()) != null &&
			   sessionInfo.getModemMuxSeparationObject(getPos()).getModemStatus() != 3 &&
			   sessionInfo.getModemMuxSeparationObject(getPos()).getModemStatus() != 4)
			{
				setEnabled(true);
			}
			
			break;
		}
	}
}
