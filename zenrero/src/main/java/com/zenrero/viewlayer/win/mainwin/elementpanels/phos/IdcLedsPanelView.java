/*
 * Abstract LED panel that keeps a protection state as a color: gray until set and after
 * setNoExtProtected, green when protected, red when not. setProtected acts only when the color
 * actually changes; if a protection listener exists, it re-attaches it and sends a session event.
 * setNoExtProtected and cleanUp detach that listener.
 */
package com.zenrero.viewlayer.win.mainwin.elementpanels.phos;

import com.zenrero.viewlayer.gui.DRRSEventObject;
import com.zenrero.viewlayer.gui.MouseWinOpenEvent;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.win.mainwin.DRRSSystemFrame;
import com.zenrero.viewlayer.win.mainwin.elementpanels.LedsPanelView;

import java.awt.Color;

import javax.swing.JFrame;

public abstract class IdcLedsPanelView extends LedsPanelView 
{
	/**
	 * Stays null until a subclass assigns it; while null, color changes are still recorded but no
	 * event is sent.
	 */
	protected MouseWinOpenEvent protectionListener = null;

	/**
	 * Gray is the starting state, the same state setNoExtProtected restores.
	 */
	protected Color protectionColor = Color.gray;
	
	public IdcLedsPanelView(SessionInfo sessionInfo, boolean doSelection,
			JFrame parent,  String name, String imageName, int thisSide,
			int otherSide, int pos, int locate, int maxLed, int maxLedRow, int maxLedCol,
			int sX, int sY, int sepX, int sepY) {
		super(sessionInfo, doSelection, parent, name, imageName, thisSide, otherSide, pos, locate,
				maxLed, maxLedRow, maxLedCol, sX, sY, sepX, sepY);
	}
	
	public IdcLedsPanelView(SessionInfo sessionInfo, JFrame parent, String name, String imageName,
			int thisSide, int otherSide, int pos, int locate, int maxLed,
			int maxLedRow, int maxLedCol, int sX, int sY, int sepX, int sepY)  {
			
		this(sessionInfo, true, parent, name, imageName, thisSide, otherSide, pos, locate,
				maxLed, maxLedRow, maxLedCol, sX, sY, sepX, sepY);
	}

	public Color getProtectionColor()  {
			return protectionColor;
	}

	public void setProtected(boolean b) { 
		if( b) {
			// Only a transition counts, so calling setProtected(true) twice leaves the second call
			// with no re-registration and no event.
			if(getProtectionColor().equals(Color.green) == false) {
				protectionColor = Color.green;
				
				if((protectionListener != null)) { 
						// re-register so the listener is attached exactly once
						this.removeMouseListener(protectionListener);
						this.addMouseListener(protectionListener);
						// The event carries the agent address and the fixed values shown, so
						// receivers learn that something changed but not which color was chosen.
						sessionInfo.notifyEventListeners(
								new DRRSEventObject(sessionInfo.getAgentIP(),"No id", 50));					
				}
			}
		}
		else {
			if(getProtectionColor().equals(Color.red) == false) {
				protectionColor = Color.red;
				if((protectionListener != null) ) { 
					this.removeMouseListener(protectionListener);
					this.addMouseListener(protectionListener);
					sessionInfo.notifyEventListeners(
							new DRRSEventObject(sessionInfo.getAgentIP(),"No id", 50));				
				}
			}
		}
	} 
	
	public void setNoExtProtected() {
			// Unlike setProtected, there is no check that the color differs, so the main window
			// repaints even when the panel was already gray.
			protectionColor = Color.gray;
			if((protectionListener != null) ) { 
				this.removeMouseListener(protectionListener);					
		}
		DRRSSystemFrame mainWin = sessionInfo.getMainWin();
		mainWin.repaint();
	}

	@Override
	public void cleanUp() {
		super.cleanUp();
		// The field is cleared after removal, so a second cleanUp skips this block.
		if( protectionListener != null) {
			this.removeMouseListener(protectionListener);	
			protectionListener = null;
		}
	}
}
