package com.zenrero.viewlayer.win.mainwin.elementpanels.phos.drawers.interfaces;

import com.welveza.general.SymbolicNames;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.win.mainwin.DRRSSystemFrame;

import java.awt.Rectangle;
import java.util.Vector;

/**
 * Drawer for a one- or three-port DS3 or E3 card. It lays out three interface rectangles in a
 * single row, with a signal LED to the left of each.
 */
public class PhosDrawerDS3E3 extends PhosDrawerIf {
	private String sig1LedS = SymbolicNames.SIGNAL+" #1 ";
	private String sig2LedS = SymbolicNames.SIGNAL+" #2 ";
	private String sig3LedS = SymbolicNames.SIGNAL+" #3 ";
	protected Rectangle[] ds3e3R = null;	// for the ds3 or e3 itself.
	protected Rectangle[] ds3e3sigLedR = null;
	/**
	 * Indexed like ds3e3sigLedR, so LED i gets tooltip entry i.
	 */
	private String[] ds3e3SigLedS = {
		sig1LedS,		// DS3/E3 #1 Signal Strength
		sig2LedS,		// DS3/E3 #2 Signal Strength
		sig3LedS		// DS3/E3 #3 Signal Strength
	};

/**
 *
 * @param sessionInfo Global session GUI state & utilities object.
 * @param drawerHandler Current Drawer being handled by this object.
 */
	public PhosDrawerDS3E3(SessionInfo sessionInfo, PhosDrawerHandlerView drawerHandler) {
		super(sessionInfo, drawerHandler);
		addRectangles();
	}

/**
 * Creates the interface and signal LED rectangles if not yet created.
 */
	private void addRectangles() {
		// The null checks let addMouseListeners call this again without replacing rectangles that
		// listeners were already registered with.
		if (this.ds3e3R == null) {
			this.ds3e3R = new Rectangle[3];
			// The rectangles step 37 pixels in x (12, 49, 86), matching getSepX. Each one starts 9
			// pixels right of its LED (3 versus 12).
			this.ds3e3R[0] = new Rectangle(12, 28, 27, 12);
			this.ds3e3R[1] = new Rectangle(49, 28, 27, 12);
			this.ds3e3R[2] = new Rectangle(86, 28, 27, 12);
		}
		if (this.ds3e3sigLedR == null) {
			this.ds3e3sigLedR = new Rectangle[3];
			this.ds3e3sigLedR[0] = new Rectangle(3, 30, 7, 7);
			this.ds3e3sigLedR[1] = new Rectangle(40, 30, 7, 7);
			this.ds3e3sigLedR[2] = new Rectangle(77, 30, 7, 7);
		}

	}

/*
 * ABSTRACT METHOD IMPLEMENTATIONS
 */

/**
 *
 * @return X position of the first LED.
 */
	@Override
	protected int getLedX() {
		// Matches ds3e3sigLedR[0] at (3, 30). The next LEDs follow at 3+37=40 and 40+37=77.
		return 3;
	}

/**
 *
 * @return Y position of the first LED.
 */
	@Override
	protected int getLedY() {
		return 30;
	}

/**
 *
 * @return Horizontal distance between LEDs.
 */
	@Override
	protected int getSepX() {
		return 37;
	}

/**
 *
 * @return Vertical distance between LEDs.
 */
	@Override
	protected int getSepY() {
		return 0;
	}

/**
 *
 * @param configStr Configuration name.
 * @return 1 for one DS3/E3, 3 for three DS3/E3, otherwise 0.
 */
	@Override
	protected int getMaxLed(String configStr) {
		// Any other name yields 0 LEDs. configStr must not be null.
		if (configStr.equals("One DS3") || configStr.equals("One E3")) {
			return 1;
		}
		if (configStr.equals("Three DS3") || configStr.equals("Three E3")) {
			return 3;
		}
		return 0;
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
 * Registers the mouse listeners for the DS3 or E3 interfaces found.
 * @param thisSide Side being handled.
 * @param otherSide Opposite side.
 * @param pos Drawer position.
 */
	@Override
	protected void addMouseListeners(int thisSide, int otherSide, int pos) {
		this.addRectangles();
		// Listeners are added only when this access check returns false. basicIsHandCursor uses
		// the same check, so the hand shows only where a click opens a window.
		if (!this.sessionInfo.getElementAccess(DRRSSystemFrame.DS3_CONFIG)) {
			// Look up DS3 ...
			Vector iclv = this.sessionInfo.getAgent().getAllInterfaceInfo(thisSide, pos, new int[]{5});
			if (!iclv.isEmpty()) {
				for (int i=0; i<iclv.size(); i++) {
					// All DS3 listeners of one drawer share the key pos+DS3_CONFIG.
					this.drawerHandler.addMouseListener(
							this.ds3e3R[i],
							pos+DRRSSystemFrame.DS3_CONFIG,
							DRRSSystemFrame.DS3_CONFIG,
							DRRSSystemFrame.DS3_CONFIG,
							"DS3E3ConfigurationWin",
							thisSide,
							otherSide,
							pos
					);
				}
			}
			else { // DS3 not found, so look up E3 ...
				Vector e3Vector = this.sessionInfo.getAgent().getAllInterfaceInfo(thisSide, pos, new int[]{6});
				if (!e3Vector.isEmpty()) {
					for (int i=0; i<e3Vector.size(); i++) {
						this.drawerHandler.addMouseListener(
								this.ds3e3R[i],
								pos+DRRSSystemFrame.E3_CONFIG,
								DRRSSystemFrame.E3_CONFIG,
								DRRSSystemFrame.E3_CONFIG,
								"DS3E3ConfigurationWin",
								thisSide,
								otherSide,
								pos
						);
					}
				}
			}
		}
	}

/**
 * This routine implements the tooltip setting.
 * Caution: Here is where the DS3 are hardcoded.
 * @param x The x coordinate.
 * @param y The y coordinate.
 * @return True if x,y is inside this drawer.
 *
 */
	@Override
	protected boolean contains(int x, int y) {
		int pos;
		Integer numInterfaces;
		// Checked before drawerHandler is used, so hovering before a session exists reports no
		// hit.
		if (this.sessionInfo == null) {  // no session yet
			return false;
		}
		pos = this.drawerHandler.getPos();
		// When the drawer is not up, or the config type is 1 or 2, the whole drawer rectangle
		// counts as a hit with the tooltip cleared. No per-interface tooltip is shown then.
		if (!this.sessionInfo.isDrawerUp(pos)  || this.getConfigType() == 2 || this.getConfigType() == 1) { // similar checking in other IFs
			// drawer is not up, not powered or not cabled
			if (this.drawerHandler.getRectangle().contains(x, y)) {
				this.drawerHandler.setToolTipText(null);
				return true;
			}
			return false;
		}

		// Check the rectangle for the DS3 or E3 shown itself.
		for (int i=0; i<this.ds3e3R.length; i++) {
			if (this.ds3e3R[i].contains(x, y)) {
				// Config types other than 15 to 18 match no case. The loop then moves on to the
				// next rectangle and finally to the LEDs.
				switch(this.getConfigType()) {
					case 15:      // one DS3
						// In single-port configurations only the first rectangle is active; the
						// others fall back to defaultContains.
						if (i == 0) {
							this.drawerHandler.setToolTipText("DS3");
							return true;
						}
						return this.defaultContains(x,y);
					case 16:  // three DS3
						// When the count is null the plain name is shown. When i is at or above
						// the count, the port is marked not operational, e.g. a count of 2 marks
						// #3.
						numInterfaces = this.drawerHandler.getNumInterfacesClass1();
						if ((numInterfaces != null) &&
						 ((numInterfaces == null) ||
					 (i >= numInterfaces.intValue()))) {  // no such interface available
							this.drawerHandler.setToolTipText("DS3 #" + (i + 1) + " (" + CvText.NOT_OPERATIONAL + ")");
						}
						else {
							this.drawerHandler.setToolTipText("DS3 #" + (i + 1));
						}
						return true;
					case 17:  // one E3
						if (i == 0) {
							this.drawerHandler.setToolTipText("E3");
							return true;
						}
						return this.defaultContains(x,y);
					case 18:  // three E3
						numInterfaces = this.drawerHandler.getNumInterfacesClass1();
						if ((numInterfaces != null) &&
						 ((numInterfaces == null) ||
					 (i >= numInterfaces.intValue()))) {  // no such interface available
							this.drawerHandler.setToolTipText("E3 #" + (i + 1) + " (" + CvText.NOT_OPERATIONAL + ")");
						}
						else {
							this.drawerHandler.setToolTipText("E3 #" + (i + 1));
						}
						return true;

				} // end switch(...getConfigType())
			}
		}
		// No hit for any particular DS3 or E3, so check for signal leds ...
		for (int i=0; i<this.ds3e3sigLedR.length; i++) {
			if (this.ds3e3sigLedR[i].contains(x, y)) {
				switch (this.getConfigType()) {
					case 15:      // one DS3
					case 17:      // one E3
						if (i == 0) {
							this.drawerHandler.setToolTipText(SymbolicNames.SIGNAL);
							return true;
						}
						else {
							return this.defaultContains(x, y);
						}
					case 16:    // three DS3
					case 18:    // three E3
						// Three-port configurations label all three LEDs whatever the interface
						// count.
						this.drawerHandler.setToolTipText(this.ds3e3SigLedS[i]);
						return true;
				} // end switch(...getConfigType())
			} // end if (this.ds3e3sigLedR[i].contains(x, y))
		} // end for (int i=0; i<this.ds3e3sigLedR.length; i++)
		// If this code is reached, the mouse is NOT over an active part of this drawer.
		return this.defaultContains(x, y);
	}


/* -----------------------------------
 * Returns true if over an active area.
 */
	@Override
	public boolean basicIsHandCursor(int x, int y) {
		// Unlike contains, config types 1 and 2 are not tested here; they reach the default false.
		if (!this.sessionInfo.isDrawerUp(this.drawerHandler.getPos())) { return false; }
		Integer numInterfaces = null;
		switch(this.getConfigType()) {
			case 15: // one DS3
				if (this.ds3e3R[0].contains(x, y) &&
				 !this.sessionInfo.getElementAccess(DRRSSystemFrame.DS3_CONFIG)) {
					return true;
				}
				return false;
			case 16: // three DS3
				numInterfaces = this.drawerHandler.getNumInterfacesClass1();
				// Rectangle #1 needs no count. #2 and #3 need a count above 1 and 2 respectively.
				if (
					(this.ds3e3R[0].contains(x, y) && // first rect
					 !this.sessionInfo.getElementAccess(DRRSSystemFrame.DS3_CONFIG))
				 || (this.ds3e3R[1].contains(x, y) && // second rectangle
					 !this.sessionInfo.getElementAccess(DRRSSystemFrame.DS3_CONFIG) &&
							(numInterfaces != null) && (numInterfaces.intValue() > 1)) //  there is a #2
				 || (this.ds3e3R[2].contains(x, y) && // third rectangle
					 !this.sessionInfo.getElementAccess(DRRSSystemFrame.DS3_CONFIG) &&
							(numInterfaces != null) && (numInterfaces.intValue() > 2))) { // there is a #3
					return true;
				}
				return false;
			case 17: // one E3
				if (this.ds3e3R[0].contains(x, y) &&
				 !this.sessionInfo.getElementAccess(DRRSSystemFrame.E3_CONFIG)) {
					return true;
				}
				return false;
			case 18: // three E3
				numInterfaces = this.drawerHandler.getNumInterfacesClass1();
				if (
					(this.ds3e3R[0].contains(x, y) && // first rect
					 !this.sessionInfo.getElementAccess(DRRSSystemFrame.E3_CONFIG))
				 || (this.ds3e3R[1].contains(x, y) && // second rectangle
					 !this.sessionInfo.getElementAccess(DRRSSystemFrame.E3_CONFIG) &&
							(numInterfaces != null) && (numInterfaces.intValue() > 1)) //  there is a #2
				 || (this.ds3e3R[2].contains(x, y) && // third rectangle
					 !this.sessionInfo.getElementAccess(DRRSSystemFrame.E3_CONFIG) &&
							(numInterfaces != null) && (numInterfaces.intValue() > 2))) { // there is a #3
					return true;
				}
				return false;
		}
		return false;
	}


}
