/*
 * Drawer for the "No Interface" configuration: it has no LEDs, adds no mouse listeners, never
 * shows a hand cursor, and leaves hit testing to the handler's default test.
 */
package com.zenrero.viewlayer.win.mainwin.elementpanels.phos.drawers.interfaces;

import com.zenrero.viewlayer.gui.SessionInfo;

//=========
public class PhosDrawerNoInterface extends PhosDrawerIf {
    /**
     * Holds no state of its own beyond the shared session and handler.
     */
    public PhosDrawerNoInterface(SessionInfo sessionInfo, PhosDrawerHandlerView drawerHandler) {
    	super(sessionInfo, drawerHandler);
    } // PhosDrawerNoInterface
/*--------------------------------------------------------------------------------------*/
    protected int getLedX() {
    	return 0;
    } // getLedX
/*--------------------------------------------------------------------------------------*/
    protected int getLedY() {
    	return 0;
    } // getLedY
/*--------------------------------------------------------------------------------------*/
    protected int getSepX() {
    	return 0;
    } // getSepX
/*--------------------------------------------------------------------------------------*/
    protected int getSepY() {
    	return 0;
    } // getSepY
/*--------------------------------------------------------------------------------------*/
    protected int getMaxLed(String name) {
        // Every LED count is 0, which fits getLedsData returning null.
        return 0; 
    } // getMaxLed
/*--------------------------------------------------------------------------------------*/
    protected int getMaxLedRow(String name) {
        return 0; 
    } // getMaxLedRow
/*--------------------------------------------------------------------------------------*/
    protected int getMaxLedCol(String name) {
        return 0; 
    } // getMaxLedCol
/*--------------------------------------------------------------------------------------*/
    protected Object[][] getLedsData(String name) {
        // Returns null rather than an empty array, so callers cannot index it without a null
        // check.
        return null; 
    } // getLedsData    
/*--------------------------------------------------------------------------------------*/
    protected void addMouseListeners(int thisSide, int otherSide, int pos) {}
/*--------------------------------------------------------------------------------------*/
    protected boolean contains(int x, int y) {
    	// The whole decision goes to the handler's default test, and no tooltip is set here.
    	return defaultContains(x, y);
    } // contains
/*--------------------------------------------------------------------------------------*/
    public boolean basicIsHandCursor(int x, int y) {
        // Nothing in this drawer is clickable, so the pointer never becomes a hand.
        return false;
    } // basicIsHandCursor
/*--------------------------------------------------------------------------------------*/
} // class PhosDrawerNoInterface
