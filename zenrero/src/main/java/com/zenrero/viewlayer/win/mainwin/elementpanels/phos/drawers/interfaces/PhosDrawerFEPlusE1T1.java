package com.zenrero.viewlayer.win.mainwin.elementpanels.phos.drawers.interfaces;

import com.welveza.general.SymbolicNames;
import com.welveza.nls.NLS;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.win.mainwin.DRRSSystemFrame;
import com.zenrero.viewlayer.win.mainwin.DRRSSystemText;

import java.awt.Rectangle;
import java.util.Vector;

/**
 * Drawer for one or two Fast Ethernet ports plus an optional E1/T1 part. As the tooltip switch
 * shows, types 5 to 9 have one port and 10 to 14 have two. Within each group the order is: no
 * E1/T1, 4 x E1, 4 x T1, 8 x E1, 8 x T1.
 */
public class PhosDrawerFEPlusE1T1 extends PhosDrawerIf {
	private Rectangle e1t1R = null;
	private String e18S = "8 x E1";
	private String t18S = "8 x T1";
	private String e14S = "4 x E1";
	private String t14S = "4 x T1";
	private Rectangle fastR = null;
	private String fast1S = SymbolicNames.FAST_ETHERNET;
	private String fast2S = SymbolicNames.TWO_FAST_ETHERNET;
	private Rectangle sigLedR = null;
	private String sigLedS = SymbolicNames.SIGNAL;

/**
 *
 * @param sessionInfo Global session GUI state & utilities object.
 * @param drawerHandler Current Drawer being handled by this object.
 */
	public PhosDrawerFEPlusE1T1(SessionInfo sessionInfo, PhosDrawerHandlerView drawerHandler) {
		super(sessionInfo, drawerHandler);
		addRectangles();
	}


/**
 * Creates the interface and signal LED rectangles if not yet created.
 */
	private void addRectangles() {
		if (this.fastR == null) {
			this.fastR = new Rectangle(79, 23, 27, 23);
		}
		if (this.e1t1R == null) {
		 this.e1t1R = new Rectangle(21, 23, 45, 13);
		}
		if (this.sigLedR == null) {
			this.sigLedR = new Rectangle(3, 27, 7, 7);
		}
	}


/*
 * ABSTRACT METHOD IMPLEMENTATIONS
 */

	@Override
	protected int getLedX() {
		return 3;
	}

	@Override
	protected int getLedY() {
		return 30;
	}

	@Override
	protected int getSepX() {
		return 0;
	}

	@Override
	protected int getSepY() {
		return 0;
	}

	@Override
	protected int getMaxLed(String configStr) {
		// The Ethernet-only configurations have no signal LED. Every other name, unknown ones
		// included, gets 1. configStr must not be null.
		if (configStr.equals("One Fast Ethernet") || configStr.equals("Two Fast Ethernet")) {
			return 0;
		}
		return 1;
	}

/**
 * @param configStr Not used.
 * @return Always returns one.
 */
	@Override
	protected int getMaxLedRow(String configStr) {
		return 1;
	}

/**
 * @param configStr Configuration name.
 * @return Same as getMaxLed(configStr).
 */
	@Override
	protected int getMaxLedCol(String configStr) {
		return this.getMaxLed(configStr);
	}

/**
 * @param configStr Not used.
 * @return Always returns null.
 */
	@Override
	protected Object[][] getLedsData(String configStr) {
		return (Object[][])null;
	}

/**
 * Registers the mouse listeners for the E1/T1 and Fast Ethernet interfaces.
 * @param thisSide Side being handled.
 * @param otherSide Opposite side.
 * @param pos Drawer position.
 */
	@Override
	protected void addMouseListeners(int thisSide, int otherSide, int pos) {
		this.addRectangles();
			// Check for 8 E1 ...
		if (!this.sessionInfo.getElementAccess(DRRSSystemFrame.EIGHT_E1_T1_CONFIG)) {
			// Look up 8xE1 ...
			Vector iclv = this.sessionInfo.getAgent().getAllInterfaceInfo(thisSide, pos, new int[]{8});
			if (!iclv.isEmpty()) {
				this.drawerHandler.addMouseListener(
						this.e1t1R,
						pos+DRRSSystemText.EIGHT_E1_T1_CONFIG,
						DRRSSystemFrame.EIGHT_E1_CONFIG,
						DRRSSystemFrame.EIGHT_E1_CONFIG,
						"EightE1ConfigurationWin",
						thisSide,
						otherSide,
						pos
				);
			}
			else { // E1 not found, so look up T1 ...
				Vector ic1 = this.sessionInfo.getAgent().getAllInterfaceInfo(thisSide, pos, new int[]{9});
				if (!ic1.isEmpty()) {
					this.drawerHandler.addMouseListener(
							this.e1t1R,
							pos+DRRSSystemText.EIGHT_E1_T1_CONFIG,
							DRRSSystemFrame.EIGHT_T1_CONFIG,
							DRRSSystemFrame.EIGHT_T1_CONFIG,
							"EightE1ConfigurationWin",
							thisSide,
							otherSide,
							pos
					);
				}
			}
		}
			// check for Fast Ethernet ...
		if (!this.sessionInfo.getElementAccess(DRRSSystemFrame.FAST_ETHERNET_CONFIG)) {
			// listener for fastR ...
			this.drawerHandler.addMouseListener(
					this.fastR,
					pos+DRRSSystemFrame.FAST_ETHERNET_CONFIG,
					DRRSSystemFrame.FAST_ETHERNET_CONFIG,
					DRRSSystemFrame.FAST_ETHERNET_CONFIG,
					"FastEthernetConfigurationWin",
					thisSide,
					otherSide,
					pos
			);
		}
	}

/**
 * This routine implements the tooltip setting.
 *
 * @param x The x coordinate.
 * @param y The y coordinate.
 * @return True if x,y is inside this drawer.
 *
 */
	@Override
	protected boolean contains(int x, int y) {
		if (this.sessionInfo == null) {  // no session yet
			return false;
		}
		Integer numFast;
		int pos = this.drawerHandler.getPos();
		if (!this.sessionInfo.isDrawerUp(pos)  || this.getConfigType() == 2 || this.getConfigType() == 1) { // similar checking in other PhosDrawers
			// drawer is not up, not powered or not cabled
			if (this.drawerHandler.getRectangle().contains(x, y)) {
				this.drawerHandler.setToolTipText(null);
				return true;
			}
			return false;
		}
		if (this.sigLedR.contains(x, y)) { // signal LED
			this.drawerHandler.setToolTipText(this.sigLedS);
			return true;
		}
		// For types 5 and 10 no case matches, so the point goes on to the Fast Ethernet and
		// default checks. e1t1R (x 21 to 66) and fastR (x 79 to 106) do not overlap.
		if ((this.e1t1R.contains(x, y))) { // E1 or T1 label
			switch (this.getConfigType()) {
				case 6:
				case 11:
					this.drawerHandler.setToolTipText(this.e14S);
					return true;
				case 7:
				case 12:
					this.drawerHandler.setToolTipText(this.t14S);
					return true;
				case 8:
				case 13:
					this.drawerHandler.setToolTipText(this.e18S);
					return true;
				case 9:
				case 14:
					this.drawerHandler.setToolTipText(this.t18S);
					return true;
			} // end switch(this.getConfigType())
			// fall-through ...
		} // end if ((this.e1t1R.contains(x, y))
		if (this.fastR.contains(x, y)) {
			numFast = this.drawerHandler.getNumInterfacesClass1();
			switch (this.getConfigType()) {
				case 5:  // one Fast Ethernet
				case 6:
				case 7:
				case 8:
				case 9:
					this.drawerHandler.setToolTipText(this.fast1S);
					return true;
				case 10: // two Fast Ethernet
				case 11:
				case 12:
				case 13:
				case 14:
					// The count is appended only when known and not 2, e.g. 1 fills OPERATIONAL_N
					// with "1".
					if (numFast != null) {
						if(numFast.intValue() != 2) {
							String txt = this.fast2S +" ("+ NLS.setValues(CvText.OPERATIONAL_N, numFast.toString()) +")";
							this.drawerHandler.setToolTipText(txt);
						}
						else {
							this.drawerHandler.setToolTipText(this.fast2S);
						}
					}
					else {
						this.drawerHandler.setToolTipText(this.fast2S);
					}
					return true;
				}
		} // end if (this.fastR.contains(x, y))
		return this.defaultContains(x, y);
	}


/* -----------------------------------
 * Returns true if over an active area.
 */
	@Override
	public boolean basicIsHandCursor(int x, int y) {
		if (!this.sessionInfo.isDrawerUp(this.drawerHandler.getPos())) { return false; }
		// Types 5 and 10 activate only the Ethernet area; the combined types also activate the
		// E1/T1 label. Each area is gated by the same access check used when its listener is
		// registered.
		switch(this.getConfigType()) {
			case 5:
			case 10:
				if (this.fastR.contains(x, y) &&
				 !this.sessionInfo.getElementAccess(DRRSSystemFrame.FAST_ETHERNET_CONFIG)) {
					return true;
				}
				return false;
			case 6:
			case 7:
			case 8:
			case 9:
			case 11:
			case 12:
			case 13:
			case 14:
				if ((this.e1t1R.contains(x, y) &&
				 !this.sessionInfo.getElementAccess(DRRSSystemFrame.EIGHT_E1_T1_CONFIG)) || (
				 this.fastR.contains(x, y) &&
				 !this.sessionInfo.getElementAccess(DRRSSystemFrame.FAST_ETHERNET_CONFIG))) {
					return true;
				}
				return false;
		} // end switch(this.getConfigType())
		return false;
	}
}
