package com.zenrero.viewlayer.win.mainwin.elementpanels.phos.drawers.interfaces;

import com.zenrero.viewlayer.gui.SessionInfo;

/**
 * Drawer for a slot with no interface. It has no LEDs, rectangles or listeners; hover falls back
 * to defaultContains and the cursor never turns into a hand.
 */
public class PhosDrawerEmptyIf extends PhosDrawerIf {

/**
 *
 * @param sessionInfo Global session GUI state & utilities object.
 * @param drawerHandler Current Drawer being handled by this object.
 */
	public PhosDrawerEmptyIf(SessionInfo sessionInfo, PhosDrawerHandlerView drawerHandler) {
		super(sessionInfo, drawerHandler);
	}

/*
 * ABSTRACT METHOD IMPLEMENTATIONS
 */

	@Override
	protected int getLedX() {
		return 0;
	}

	@Override
	protected int getLedY() {
		return 0;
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
		// All LED counts are zero for any configuration name; configStr is never read, so null is
		// accepted.
		return 0;
	}

	@Override
	protected int getMaxLedRow(String configStr) {
		return 0;
	}

	@Override
	protected int getMaxLedCol(String configStr) {
		return 0;
	}

	@Override
	protected Object[][] getLedsData(String configStr) {
		return (Object[][])null;
	}

	@Override
	protected void addMouseListeners(int thisSide, int otherSide, int pos) {
		// no LEDs to listen to ...
	}

	@Override
	protected boolean contains(int x, int y) {
		return this.defaultContains(x, y);
	}

/* -----------------------------------
 * Returns true if over an active area.
 */
	@Override
	public boolean basicIsHandCursor(int x, int y) {
		return false; // never over any active area
	}
}
