/*
 * Draws the hit areas and LED layout for a drawer with a GBE configuration, optionally with eight
 * E1 or T1 ports, and turns pointer positions into tooltips, click handlers and hand-cursor
 * decisions. The constructor builds the rectangles through addRectangles, and addMouseListeners
 * calls it again before registering clicks, so the LED rectangles follow the current board and
 * interface state. Two conditions decide which LEDs exist: whether the board at the drawer
 * position is an electrical GBE board, and whether the agent reports E1 or T1 interfaces there.
 * The LED methods and contains both read these same conditions.
 */
package com.zenrero.viewlayer.win.mainwin.elementpanels.phos.drawers.interfaces;

import com.welveza.general.SymbolicNames;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.win.mainwin.DRRSSystemFrame;
import com.zenrero.viewlayer.win.mainwin.DRRSSystemText;

import java.awt.Rectangle;
import java.util.Vector;

//=========
public class PhosDrawerGBEPlusE1T1 extends PhosDrawerIf {
    /**
     * Click and tooltip area of the GBE port; it is created once and never cleared.
     */
    private Rectangle gbeR = null;
    private String opticalGbeS = SymbolicNames.OPTICAL_GIGABIT_ETHERNET;     
    private String electricalGbeS = SymbolicNames.ELECTRICAL_GIGABIT_ETHERNET;
    
    /**
     * LED area of the GBE port; it stays null on an electrical GBE board, so contains skips it
     * there.
     */
    private Rectangle gbeLedR = null;
    private String gbeLedS = SymbolicNames.GIGABIT_ETHERNET;

    /**
     * Area covering the eight E1/T1 ports, used both for tooltips and for the configuration click
     * handler.
     */
    private Rectangle e1t1R = null;
    private String e18S = "8 x E1"; 
    private String t18S = "8 x T1"; 
    
    /**
     * E1/T1 LED area: at y 29 on an electrical GBE board, at y 39 otherwise, and null when an
     * electrical board has no E1 or T1 interface.
     */
    private Rectangle e1t1LedR = null;
    private String e1LedS = "E1"; 
    private String t1LedS = "T1";
/*--------------------------------------------------------------------------------------*/
    public PhosDrawerGBEPlusE1T1(SessionInfo sessionInfo, PhosDrawerHandlerView drawerHandler) {
    	super(sessionInfo, drawerHandler);
    	// The rectangles must exist before contains or basicIsHandCursor run, because gbeR and
    	// e1t1R are used there without null checks.
    	addRectangles();
    } // PhosDrawerGBEPlusE1T1
/*--------------------------------------------------------------------------------------*/
    private void addRectangles() {
        // The null checks make repeated calls keep existing rectangles, so only the LED areas can
        // change between calls.
        if(gbeR == null)
            gbeR = new Rectangle(71, 24, 27, 23);    

    	if(gbeLedR == null) {
        	if(sessionInfo.isGbeElectricBoard(drawerHandler.getPos())) 
        		gbeLedR = null;
        	else gbeLedR = new Rectangle(101, 29, 7, 7);
        }

        if(e1t1R == null)
        	e1t1R = new Rectangle(13, 28, 45, 13);

        // This test runs on every call, so an electrical board that loses its E1/T1 interfaces
        // gets both LED areas cleared; a later call with interfaces present recreates e1t1LedR
        // through the else branch, because it is null again.
        if(sessionInfo.isGbeElectricBoard(drawerHandler.getPos()) && !isE1OrT1Exists()) {
            gbeLedR = null;
            e1t1LedR = null;
        } else if(e1t1LedR == null) {
        	// On an electrical board the E1/T1 LED takes the top slot at y 29, which the GBE LED
        	// uses on other boards.
        	if(sessionInfo.isGbeElectricBoard(drawerHandler.getPos())) 
        		e1t1LedR = new Rectangle(101, 29, 7, 7);
            else e1t1LedR = new Rectangle(101, 39, 7, 7);
        }
    } // addRectangles
/*--------------------------------------------------------------------------------------*/
    protected int getLedX() {
    	// 101 and 29 match the top LED rectangle, and 29 plus the getSepY value of 10 gives 39,
    	// the y of the lower E1/T1 LED on non-electrical boards.
    	return 101;
    } // getLedX
/*--------------------------------------------------------------------------------------*/
    protected int getLedY() {
    	return 29;
    } // getLedY
/*--------------------------------------------------------------------------------------*/
    protected int getSepX() {
    	return 0;
    } // getSepX
/*--------------------------------------------------------------------------------------*/
    protected int getSepY() {
    	return 10;
    } // getSepY
/*--------------------------------------------------------------------------------------*/
    protected int getMaxLed(String name) {
        // Example: "One Optical GBE Eight E1" maps to code 20, so on a non-electrical board
        // neither earlier branch matches and 2 is returned. On an electrical board with E1 ports
        // the same name returns 1, and with no E1/T1 ports it returns 0.
        if(sessionInfo.isGbeElectricBoard(drawerHandler.getPos()) && !isE1OrT1Exists())
            return 0;
        else if((getConfigType(name) == DRAWER_ONE_OPTICAL_GBE) || (getConfigType(name) == DRAWER_ONE_ELECTRICAL_GBE) || sessionInfo.isGbeElectricBoard(drawerHandler.getPos())) 
        	return 1; 
        else return 2;
    } // getMaxLed
/*--------------------------------------------------------------------------------------*/
    protected int getMaxLedRow(String name) {
    	// The LEDs are stacked in one column, so the row count equals the LED count.
    	return getMaxLed(name);
    } // getMaxLedRow
 /*--------------------------------------------------------------------------------------*/
   protected int getMaxLedCol(String name) {
        if(sessionInfo.isGbeElectricBoard(drawerHandler.getPos()) && !isE1OrT1Exists())
            return 0;
        else return 1; 
    } // getMaxLedCol
/*--------------------------------------------------------------------------------------*/
    protected Object[][] getLedsData(String name) {
        // Two rows of one column each, where a null cell gives that row no value. Example: a plain
        // GBE name gives {{null},{0}}, an optical board with 8E1 gives {{1},{0}}, an electrical
        // board with E1/T1 ports gives {{0},{null}}, and an electrical board without them gives
        // only nulls.
        Object[][] ledsData = null;
       
        if(sessionInfo.isGbeElectricBoard(drawerHandler.getPos()) && !isE1OrT1Exists()) {
        	ledsData = new Object[][] {{null}, {null}};
        } else {
           if((getConfigType(name) == DRAWER_ONE_OPTICAL_GBE) || (getConfigType(name) == DRAWER_ONE_ELECTRICAL_GBE)) {
                ledsData = new Object[][] {{null}, {new Integer(0)}};
            } else {
               if(sessionInfo.isGbeElectricBoard(drawerHandler.getPos())) {
                   ledsData = new Object[][] {{new Integer(0)}, {null}};
               } else {
                   ledsData = new Object[][] {{new Integer(1)}, {new Integer(0)}};
               }
           } // if-else
        } // if-else
        
        return ledsData;
    } // getLedsData 
/*--------------------------------------------------------------------------------------*/
    // interface type 8 is E1, 9 is T1
    private boolean isE1OrT1Exists() {
        // Queries the agent with the handler's own side and position, and runs the T1 query only
        // when no E1 interface is found. Each call queries the agent again, and addRectangles,
        // getMaxLed, getMaxLedCol and getLedsData may all call it.
        Vector vE1 = sessionInfo.getAgent().getAllInterfaceInfo(drawerHandler.getSide(), drawerHandler.getPos(), new int[] {8});
        if(vE1.isEmpty()) {
            Vector vT1 = sessionInfo.getAgent().getAllInterfaceInfo(drawerHandler.getSide(), drawerHandler.getPos(), new int[] {9});
            if(vT1.isEmpty())
                return false;
            else return true;
        } else
            return true;
    } // isE1OrT1Exists    
/*--------------------------------------------------------------------------------------*/
    protected void addMouseListeners(int thisSide, int otherSide, int pos) {
    	// Refreshes the LED areas for the current interface state before registering, and makes
    	// sure e1t1R and gbeR exist.
    	addRectangles();
    	
    	// A listener is added only when getElementAccess returns false for the key. E1 is checked
    	// first and T1 only when no E1 interface exists at the given side and position; with
    	// neither, no E1/T1 listener is added. Both branches pass the same window name and differ
    	// only in the config key.
    	if(!sessionInfo.getElementAccess(DRRSSystemFrame.EIGHT_E1_T1_CONFIG)) {
    		Vector v = sessionInfo.getAgent().getAllInterfaceInfo(thisSide, 
    				pos, new int[] {8});
    		if(!v.isEmpty()) {
    			drawerHandler.addMouseListener(e1t1R,
                        pos + DRRSSystemText.EIGHT_E1_T1_CONFIG, 
                        DRRSSystemFrame.EIGHT_E1_CONFIG, DRRSSystemFrame.EIGHT_E1_CONFIG, 
                        "EightE1ConfigurationWin", thisSide, otherSide, pos);
    		} else {
    			Vector v1 = sessionInfo.getAgent().getAllInterfaceInfo(thisSide, 
        				pos, new int[] {9});
    			if(!v1.isEmpty()) {
    				drawerHandler.addMouseListener(e1t1R, 
                            pos + DRRSSystemText.EIGHT_E1_T1_CONFIG, 
                            DRRSSystemFrame.EIGHT_T1_CONFIG, DRRSSystemFrame.EIGHT_T1_CONFIG, 
                            "EightE1ConfigurationWin", thisSide, otherSide, pos);	
    			}
    		}
    	}
    	
    	// The GBE listener depends only on its access key, not on whether any interface is
    	// present.
    	if(!sessionInfo.getElementAccess(DRRSSystemFrame.GIGABIT_ETHERNET_CONFIG))
    		drawerHandler.addMouseListener(gbeR, 
                    pos + DRRSSystemFrame.GIGABIT_ETHERNET_CONFIG, 
                    DRRSSystemFrame.GIGABIT_ETHERNET_CONFIG, DRRSSystemFrame.GIGABIT_ETHERNET_CONFIG, 
                    "GigabitEthernetConfigurationWin", thisSide, otherSide, pos);
    	
    } // addMouseListeners
/*--------------------------------------------------------------------------------------*/
    protected boolean contains(int x, int y) {
    	// Checks run from smallest to largest area, LED rectangles first and port areas after, so
    	// an LED lying inside a port area gets its own tooltip. Each match sets the tooltip and
    	// returns true.
    	if(sessionInfo == null) return false;
    	
    	//UP
        if(sessionInfo.isDrawerUp(drawerHandler.getPos()) && 
            (getConfigType() != DRAWER_EMPTY) && (getConfigType() != DRAWER_STATE)) {
        	
        	// When the config is not an 8E1/8T1 type, a hit here falls through to the later
        	// checks.
        	if(e1t1LedR != null && e1t1LedR.contains(x, y)) {
        		if((getConfigType() == DRAWER_ONE_OPTICAL_GBE_8E1) || (getConfigType() == DRAWER_ONE_ELECTRICAL_GBE_8E1)) {
        			drawerHandler.setToolTipText(e1LedS);
        			return true;
        		} else if((getConfigType() == DRAWER_ONE_OPTICAL_GBE_8T1) || (getConfigType() == DRAWER_ONE_ELECTRICAL_GBE_8T1)) {
        			drawerHandler.setToolTipText(t1LedS);
        			return true;
        		}
        	} //if
        	if(gbeLedR != null && gbeLedR.contains(x, y)) {
        		drawerHandler.setToolTipText(gbeLedS);
        		return true;
        	}

            if(e1t1R.contains(x, y)) {
            	switch(getConfigType()) {
                	case DRAWER_ONE_OPTICAL_GBE_8E1 :
                	case DRAWER_ONE_ELECTRICAL_GBE_8E1 :
                		drawerHandler.setToolTipText(e18S);
                		return true;
                	case DRAWER_ONE_OPTICAL_GBE_8T1 :
                    case DRAWER_ONE_ELECTRICAL_GBE_8T1 :	
                    	drawerHandler.setToolTipText(t18S);
                    	return true;
            	} // switch
            } // if
            if(gbeR.contains(x, y)) {
            	switch(getConfigType()) {
                    case DRAWER_ONE_OPTICAL_GBE :
                    case DRAWER_ONE_OPTICAL_GBE_8E1 :
                    case DRAWER_ONE_OPTICAL_GBE_8T1 :
                        drawerHandler.setToolTipText(opticalGbeS);
                        return true;
                    case DRAWER_ONE_ELECTRICAL_GBE :
                    case DRAWER_ONE_ELECTRICAL_GBE_8E1 :	
                    case DRAWER_ONE_ELECTRICAL_GBE_8T1 :
                    	drawerHandler.setToolTipText(electricalGbeS);
                        return true;
                }  // switch
            } // if
           
            // A pointer on an up drawer that is outside every area, or on an area whose config
            // matched no case, goes to the handler's default test.
            return defaultContains(x, y);
        } else {
        	// When the drawer is down, empty or in the state config, the whole drawer counts as a
        	// hit and the tooltip is cleared.
        	if(drawerHandler.getRectangle().contains(x, y)) {
        		drawerHandler.setToolTipText(null);
        	    return true;
        	} else return false;
        } // if-else
    } // contains
/*--------------------------------------------------------------------------------------*/
    public boolean basicIsHandCursor(int x, int y) {
        // Follows the access keys used by addMouseListeners: for plain GBE configs only gbeR
        // counts, and for 8E1/8T1 configs either area counts. Any other config type, or a drawer
        // that is not up, never shows the hand.
        if(!sessionInfo.isDrawerUp(drawerHandler.getPos()))
            return false;
        
        switch(getConfigType()) {
            case DRAWER_ONE_OPTICAL_GBE :
            case DRAWER_ONE_ELECTRICAL_GBE :
                if(gbeR.contains(x, y) && !sessionInfo.getElementAccess(DRRSSystemFrame.GIGABIT_ETHERNET_CONFIG))
                    return true;
                else return false;  
                
            case DRAWER_ONE_OPTICAL_GBE_8E1:
            case DRAWER_ONE_ELECTRICAL_GBE_8E1 :
            case DRAWER_ONE_OPTICAL_GBE_8T1:
            case DRAWER_ONE_ELECTRICAL_GBE_8T1 :	
                if((e1t1R.contains(x, y) && !sessionInfo.getElementAccess(DRRSSystemFrame.EIGHT_E1_T1_CONFIG)) ||
                   (gbeR.contains(x, y) && !sessionInfo.getElementAccess(DRRSSystemFrame.GIGABIT_ETHERNET_CONFIG)))
                    return true;
                else return false; 
        } // switch
        
        return false;
    } // basicIsHandCursor
/*--------------------------------------------------------------------------------------*/
} // class PhosDrawerGBEPlusE1T1
