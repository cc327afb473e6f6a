/*
 * Adds drawer state to an LED panel, so LEDs show colours only while the drawer is up. parse
 * unpacks packed LED codes into the shared color array, and setDrawerStatus records the latest
 * drawer state.
 */
package com.zenrero.viewlayer.win.mainwin.elementpanels;

import com.welveza.general.SymbolicNames;
import com.zenrero.viewlayer.gui.SessionInfo;

import javax.swing.JFrame;

public abstract class DrawerLedsPanelView extends LedsPanelView {
	
	private String status = SymbolicNames.DRAWER_EMPTY;
	
	public DrawerLedsPanelView(SessionInfo sessionInfo, JFrame parent, String imageName, int pos, int location, int maxLed, int maxLedRow, int maxLedCol, 
		int sX, int sY, int sepX, int sepY) {
		// The image name doubles as the panel name, and the sides are fixed at 1 and 2.
		super(sessionInfo, parent, imageName, imageName, 1, 2, pos, location, maxLed, maxLedRow, maxLedCol, sX, sY, sepX, sepY);
	}
    
	// each byte holds four 2-bit led values, most significant bits first
	protected void parse(byte[] val) {
		int j,num=0;
		int k=0;
		for (int i=0;i<val.length;i++) {
			j=0;			
			num=val[i];
			int tmp=0;			
			// Index k keeps running across bytes and stops at maxLed, so any extra bits are
			// ignored.
			while ((j<4) && (k<maxLed)) {
				// Takes the top two bits, then shifts left by 2. For example, byte 0x6C (01 10 11
				// 00) gives codes 1, 2, 3, 0: green, orange, red, gray.
				tmp= (num & 0xC0)>>6;
//				ret: 0 -Gray, 1 -Green, 2 -Orange, 3 -red
				if (status.equals(SymbolicNames.DRAWER_UP))
					color[k]= getColor(tmp);
				else
					color[k]= null;
					
				j++;
				
				num= num<<2;
				k++;
				}
		}
	}
	
	public String getDrawerStatus() {
		return status;
	}

	@Override
	public void setEnableLable(boolean b) {		
		// Drawers always start the poller when enabled.
		super.setEnableLable(b, true);
	}
	
//	drawers are always refreshable
	@Override
	public boolean isRefreshable() {
		
	 return true;
	}
	
	/**
	 * 
	 * @param drawerStatus
	 * @return true if not changed
	 */
	protected boolean setDrawerStatus(String drawerStatus) {		
		String old_status = status;
		status = drawerStatus;
		// old_status is never null because status starts as DRAWER_EMPTY, but a null drawerStatus
		// would make later calls fail.
		return old_status.equals(status);
	}
	
	@Override
	public void cleanUp() {
		super.cleanUp();
	}
}
