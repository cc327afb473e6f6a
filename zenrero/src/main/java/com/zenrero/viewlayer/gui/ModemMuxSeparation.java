/*
 * Tracks, for one drawer position, whether the mux (slot 1) and modem (slot 2) are present and
 * their status codes. The constructor seeds both from the session's MIB values, and the public
 * string setters map status names to codes. When a code really changes, the setters update the
 * existence flag, notify session listeners (57 for modem, 58 for mux), rebuild the menu and
 * refresh button enablement. The string getters map codes back to the same names, so a status can
 * round-trip through both.
 */
package com.zenrero.viewlayer.gui;

import com.welveza.general.SymbolicNames;
import com.zenrero.viewlayer.tools.ModemStatusView;
import com.zenrero.viewlayer.tools.MuxStatusView;

/**
 * 
 * Keeps status about modem and mux availability, the operational status of the modem and mux....
 */
public class ModemMuxSeparation 
{
	private SessionInfo sessionInfo = null;
	private int pos = -1;
	private boolean modemExists = false;
	private boolean muxExists = false;
	/** The status of the modem: 2 empty, 3 down, 4 power on, 5 up. */
	private int modemStatus = 2;
	/** The status of the mux: 2 empty, 3 down, 4 power on, 5 up. */
	private int muxStatus = 2;
	private MuxStatusView muxStatusView = null;
	private ModemStatusView modemStatusView = null;
	
	public ModemMuxSeparation(int pos, SessionInfo sessionInfo)
	{
		this.pos = pos;
		this.sessionInfo = sessionInfo;
		
		// A null value or a name matching none of the three checks leaves the mux at code 2 with
		// muxExists false; the modem block below follows the same rule.
		Object slot1Status = sessionInfo.getSupportedMibVal("Drawer Slot 1 Status", pos);
		if(slot1Status != null)
		{
			if(slot1Status.equals(SymbolicNames.DRAWER_UP))
			{
				muxExists = true;
				muxStatus = 5;
			}
			else if(slot1Status.equals(SymbolicNames.DRAWER_DOWN))
			{
				muxStatus = 3;
			}	
			else if(slot1Status.equals(SymbolicNames.POWER_ON))
			{
				muxStatus = 4;
			}	
			
			
		}
		Object slot2Status = sessionInfo.getSupportedMibVal("Drawer Slot 2 Status", pos);
		if(slot2Status != null)
		{
			if(slot2Status.equals(SymbolicNames.DRAWER_UP))
			{
				modemExists = true;
				modemStatus = 5;
			}
			else if(slot2Status.equals(SymbolicNames.DRAWER_DOWN))
			{
				modemStatus = 3;
			}
			else if(slot2Status.equals(SymbolicNames.POWER_ON))
			{
				modemStatus = 4;
			}	
		}
	}
	
	private void setModemExists(boolean exists)
	{
		modemExists = exists;
	}
	private void setMuxExists(boolean exists)
	{
		muxExists = exists;
	}
	
	public boolean isModemExists()
	{
		return modemExists;
	}

	public boolean isMuxExists()
	{
		return muxExists;
	}
	
	
	public int getModemStatus()
	{
		return modemStatus;
	}
	
	/**
	 * Any name other than up, down or power on falls through to code 2, so an unknown string is
	 * treated as an empty drawer.
	 */
	public boolean setModemStatus(String status)
	{
		if(status.equals(SymbolicNames.DRAWER_UP))
			return setModemStatus(5);
		if(status.equals(SymbolicNames.DRAWER_DOWN))
				return setModemStatus(3);
		if(status.equals(SymbolicNames.POWER_ON))
			return setModemStatus(4);
		else
			return setModemStatus(2);
	}
	
	private boolean setModemStatus(int status)
	{
		// Setting the current code again returns false and fires nothing, so repeated identical
		// updates cause only one notification and menu rebuild.
		if(modemStatus != status)
		{
			modemStatus = status;

			// Only code 5 counts as existing; power on (4) clears modemExists just like down or
			// empty.
			if(status == 5)
			{
				setModemExists(true);
			}
			else
			{
				setModemExists(false);
			}
			
			sessionInfo.notifyEventListeners(new DRRSEventObject(new Integer(pos), "No id", 57));
			sessionInfo.reBuildMenu();
			// Buttons for position -1 are always enabled first, then this position's buttons are
			// enabled only when the new code is 5.
			sessionInfo.setButtonsEnabled(1, -1, true);
			if(status == 5)
				sessionInfo.setButtonsEnabled(1, pos, true);
			else
				sessionInfo.setButtonsEnabled(1, pos, false);
			return true;
		}
		return false;
	}
	
	public int getMuxStatus()
	{
		return muxStatus;
	}
	
	public String getMuxStatusString()
	{
		// Codes outside 2..5 cannot come from the setters, but would still fall back to the empty
		// name.
		switch (muxStatus) 
		{
			case 3:
				return SymbolicNames.DRAWER_DOWN;
			case 2:
				return SymbolicNames.DRAWER_EMPTY;
			case 5:
				return SymbolicNames.DRAWER_UP;
			case 4:
				return SymbolicNames.POWER_ON;
			default:
				break;
		}
		return SymbolicNames.DRAWER_EMPTY;
	}

	public String getModemStatusString()
	{
		switch (modemStatus) 
		{
			case 3:
				return SymbolicNames.DRAWER_DOWN;
			case 2:
				return SymbolicNames.DRAWER_EMPTY;
			case 5:
				return SymbolicNames.DRAWER_UP;
			case 4:
				return SymbolicNames.POWER_ON;
			default:
				break;
		}
		return SymbolicNames.DRAWER_EMPTY;
	}

	public boolean setMuxStatus(String status)
	{
		if(status.equals(SymbolicNames.DRAWER_UP))
			return setMuxStatus(5);
		if(status.equals(SymbolicNames.DRAWER_DOWN))
				return setMuxStatus(3);
		if(status.equals(SymbolicNames.POWER_ON))
			return setMuxStatus(4);
		else
			return setMuxStatus(2);
	}

	/**
	 * Mirrors setModemStatus(int) for the mux, but notifies with event 58 instead of 57.
	 */
	private boolean setMuxStatus(int status)
	{
		if(muxStatus != status)
		{
			muxStatus = status;
			if(status == 5)
				setMuxExists(true);
			else
				setMuxExists(false);
			sessionInfo.notifyEventListeners(new DRRSEventObject(new Integer(pos), "No id", 58));
			sessionInfo.reBuildMenu();
			sessionInfo.setButtonsEnabled(1, -1, true);
			if(status == 5)
				sessionInfo.setButtonsEnabled(1, pos, true);
			else
				sessionInfo.setButtonsEnabled(1, pos, false);
			return true;
		}
		return false;
	}
	
	public MuxStatusView getMuxStatusView()
	{
		return muxStatusView;
	}
	public void setMuxStatusView(MuxStatusView view)
	{
		this.muxStatusView = view;
	}
	
	public ModemStatusView getModemStatusView()
	{
		return modemStatusView;
	}
	public void setModemStatusView(ModemStatusView view)
	{
		this.modemStatusView = view;
	}
	
	public boolean isDrawerUp()
	{
		// Both parts must be up: for example, mux at 5 with modem at 4 gives false.
		return (isMuxExists() && isModemExists());
	}
}
