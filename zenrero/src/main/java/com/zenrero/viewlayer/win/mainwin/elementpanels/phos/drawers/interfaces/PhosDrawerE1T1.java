package com.zenrero.viewlayer.win.mainwin.elementpanels.phos.drawers.interfaces;

import com.welveza.general.SymbolicNames;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.win.mainwin.DRRSSystemFrame;
import com.zenrero.viewlayer.win.mainwin.DRRSSystemText;

import java.awt.Rectangle;
import java.util.Vector;

/**
 * Drawer for an eight-port E1 or T1 card, with one label rectangle and one signal LED.
 */
public class PhosDrawerE1T1 extends PhosDrawerIf {
	private Rectangle e1t1R = null;
	private String e18S = "8 x E1";
	private String t18S = "8 x T1";
	private Rectangle sigLedR = null;
	private String sigLedS = SymbolicNames.SIGNAL;

/**
 *
 * @param sessionInfo Global session GUI state & utilities object.
 * @param drawerHandler Current Drawer being handled by this object.
 */
	public PhosDrawerE1T1(SessionInfo sessionInfo, PhosDrawerHandlerView drawerHandler) {
		super(sessionInfo, drawerHandler);
		addRectangles();
	}


/**
 * Creates the interface and signal LED rectangles if not yet created.
 */
	private void addRectangles() {
		// The null checks keep rectangles that listeners were already registered with.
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

/**
 * @param configStr Not used.
 * @return Always returns one.
 */
	@Override
	protected int getMaxLed(String configStr) {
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
 * Registers the mouse listener for the 8 x E1 or 8 x T1 interface found.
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
				// E1 and T1 use the same key and window name and differ only in the config id
				// passed.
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
	}

/**
 * This routine implements the tooltip setting.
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
		int pos = this.drawerHandler.getPos();

		// This drawer tests isMuxUp where the other interface drawers test isDrawerUp. When the
		// test fails, the whole drawer is a hit with no tooltip.
		if (!this.sessionInfo.isMuxUp(pos)  || this.getConfigType() == 2 || this.getConfigType() == 1) { // similar checking in other PhosDrawers
			// mux is not up, not powered or not cabled
			if (this.drawerHandler.getRectangle().contains(x, y)) {
				this.drawerHandler.setToolTipText(null);
				return true;
			}
			return false;
		}
		// The LED (x 3 to 10) and the label (x 21 to 66) do not overlap, so the order of these
		// tests does not matter.
		if (this.sigLedR.contains(x, y)) { // signal LED
			this.drawerHandler.setToolTipText(this.sigLedS);
			return true;
		}
		if (this.e1t1R.contains(x, y)) { // E1 or T1 label
			int numE1T1 = drawerHandler.getNumInterfacesClass2();
			// Config types other than 25 and 26 fall through to defaultContains.
			switch (this.getConfigType()) {
				case 25: // 8 x E1
					// Fewer than eight ports appends the count, e.g. 6 gives "8 x E1 (6
					// Available)".
					if (numE1T1 < 8) {
						this.drawerHandler.setToolTipText(this.e18S+" ("+ numE1T1 +" Available)");
					}
					else {
						this.drawerHandler.setToolTipText(this.e18S);
					}
					return true;
				case 26: // 8 x T1
					if (numE1T1 < 8) {
						this.drawerHandler.setToolTipText(this.t18S+" ("+ numE1T1 +" Available)");
					}
					else {
						this.drawerHandler.setToolTipText(this.t18S);
					}
					return true;
			} // end switch(this.getConfigType())
			// fall-through ...
		} // end if (this.e1t1R.contains(x, y))
		return this.defaultContains(x, y);
	}


/* -----------------------------------
 * Returns true if over an active area.
 */
	@Override
	public boolean basicIsHandCursor(int x, int y) {
		if (!this.sessionInfo.isMuxUp(this.drawerHandler.getPos())) { return false; }
		switch(this.getConfigType()) {
			case 25: // 8 x E1
				// fall through ...
			case 26: // 8 x T1
				if (this.e1t1R.contains(x, y) &&
				 !this.sessionInfo.getElementAccess(DRRSSystemFrame.EIGHT_E1_T1_CONFIG)) {
					return true;
				}
				return false;
		}
		return false;
	}
}
