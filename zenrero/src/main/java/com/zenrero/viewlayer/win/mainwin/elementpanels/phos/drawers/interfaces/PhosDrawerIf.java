/*
 * Maps each interface configuration name to a numeric drawer code and to the class name of the
 * drawer that handles it, through the ledsConnectors table of name, code and class-name rows.
 * Subclasses supply LED geometry, LED data, mouse registration, hit testing and hand-cursor
 * decisions through the abstract methods, and share the sessionInfo and drawerHandler given to the
 * constructor. Lookups scan the table in order and the first matching row wins; null or unknown
 * names fall back to DRAWER_EMPTY or to the default names.
 */
package com.zenrero.viewlayer.win.mainwin.elementpanels.phos.drawers.interfaces;

import com.welveza.general.SymbolicNames;
import com.zenrero.viewlayer.gui.SessionInfo;

//===============
public abstract class PhosDrawerIf {
	//=====================================================================
	//CONSTS
    // Interface Types
    protected final static int DRAWER_STATE                     = 1;
    /**
     * Fallback code for any name missing from the table; no row carries it, so
     * getConfigName(DRAWER_EMPTY) yields getdefaultName().
     */
    protected final static int DRAWER_EMPTY                     = 2;

    /**
     * Several names share one code, so code to name is not one-to-one; for example, all three
     * single STM1 names map to 3.
     */
    protected final static int DRAWER_ONE_STM1                         = 3;
    protected final static int DRAWER_TWO_STM1                         = 4;
    protected final static int DRAWER_ONE_FAST_ETHERNET                = 5;
    protected final static int DRAWER_ONE_FAST_ETHERNET_4E1            = 6;
    protected final static int DRAWER_ONE_FAST_ETHERNET_4T1            = 7;
    protected final static int DRAWER_ONE_FAST_ETHERNET_8E1            = 8;
    protected final static int DRAWER_ONE_FAST_ETHERNET_8T1            = 9;
    protected final static int DRAWER_TWO_FAST_ETHERNET                = 10;
    protected final static int DRAWER_TWO_FAST_ETHERNET_4E1            = 11;
    protected final static int DRAWER_TWO_FAST_ETHERNET_4T1            = 12;
    protected final static int DRAWER_TWO_FAST_ETHERNET_8E1            = 13;
    protected final static int DRAWER_TWO_FAST_ETHERNET_8T1            = 14;
    protected final static int DRAWER_ONE_DS3                          = 15;
    protected final static int DRAWER_THREE_DS3                        = 16;
    protected final static int DRAWER_ONE_E3                           = 17;
    protected final static int DRAWER_THREE_E3                         = 18;
    /**
     * Codes 19 to 24 are handled by PhosDrawerGBEPlusE1T1, and the "Electrical Board" names reuse
     * codes 22, 23 and 24.
     */
    protected final static int DRAWER_ONE_OPTICAL_GBE                  = 19;
    protected final static int DRAWER_ONE_OPTICAL_GBE_8E1              = 20;
    protected final static int DRAWER_ONE_OPTICAL_GBE_8T1              = 21;
    protected final static int DRAWER_ONE_ELECTRICAL_GBE               = 22;
    protected final static int DRAWER_ONE_ELECTRICAL_GBE_8E1           = 23;
    protected final static int DRAWER_ONE_ELECTRICAL_GBE_8T1           = 24;
    protected final static int DRAWER_8E1                              = 25;
    protected final static int DRAWER_8T1                              = 26;
    
//  Interface
    private final static Object[][] ledsConnectors = {
        {"No Interface", new Integer(DRAWER_STATE), "PhosDrawerNoInterface"},
        {"One Electrical STM1", new Integer(DRAWER_ONE_STM1), "PhosDrawerSTM1"},
        {"One Fiber STM1 Single Mode", new Integer(DRAWER_ONE_STM1), "PhosDrawerSTM1"},
        {"One Fiber STM1 Multi Mode", new Integer(DRAWER_ONE_STM1), "PhosDrawerSTM1"},
        {"Two Electrical STM1", new Integer(DRAWER_TWO_STM1), "PhosDrawerSTM1"},
        {"Two Fiber STM1 Single Mode", new Integer(DRAWER_TWO_STM1), "PhosDrawerSTM1"},
        {"Two Fiber STM1 Multi Mode", new Integer(DRAWER_TWO_STM1), "PhosDrawerSTM1"},
        {"One Fast Ethernet", new Integer(DRAWER_ONE_FAST_ETHERNET), "PhosDrawerFEPlusE1T1"},
        {"One Fast Ethernet Calisto", new Integer(DRAWER_ONE_FAST_ETHERNET), "PhosDrawerFEPlusE1T1"},
        {"One Fast Ethernet Four E1", new Integer(DRAWER_ONE_FAST_ETHERNET_4E1), "PhosDrawerFEPlusE1T1"},
        {"One Fast Ethernet Four T1", new Integer(DRAWER_ONE_FAST_ETHERNET_4T1), "PhosDrawerFEPlusE1T1"},
        {"One Fast Ethernet Eight E1", new Integer(DRAWER_ONE_FAST_ETHERNET_8E1), "PhosDrawerFEPlusE1T1"},
        {"One Fast Ethernet Eight T1", new Integer(DRAWER_ONE_FAST_ETHERNET_8T1), "PhosDrawerFEPlusE1T1"},
        {"Two Fast Ethernet", new Integer(DRAWER_TWO_FAST_ETHERNET), "PhosDrawerFEPlusE1T1"},
        {"Two Fast Ethernet Calisto", new Integer(DRAWER_TWO_FAST_ETHERNET), "PhosDrawerFEPlusE1T1"},
        {"Two Fast Ethernet Four E1", new Integer(DRAWER_TWO_FAST_ETHERNET_4E1), "PhosDrawerFEPlusE1T1"},
        {"Two Fast Ethernet Four T1", new Integer(DRAWER_TWO_FAST_ETHERNET_4T1), "PhosDrawerFEPlusE1T1"},
        {"Two Fast Ethernet Eight E1", new Integer(DRAWER_TWO_FAST_ETHERNET_8E1), "PhosDrawerFEPlusE1T1"},
        {"Two Fast Ethernet Eight T1", new Integer(DRAWER_TWO_FAST_ETHERNET_8T1), "PhosDrawerFEPlusE1T1"},
        {SymbolicNames.EIGHT_E1, new Integer(DRAWER_8E1), "PhosDrawerE1T1"},
        {SymbolicNames.EIGHT_T1, new Integer(DRAWER_8T1), "PhosDrawerE1T1"},
        {"One DS3", new Integer(DRAWER_ONE_DS3), "PhosDrawerDS3E3"},
        {"Three DS3", new Integer(DRAWER_THREE_DS3), "PhosDrawerDS3E3"},
        {"One E3", new Integer(DRAWER_ONE_E3), "PhosDrawerDS3E3"},
        {"Three E3", new Integer(DRAWER_THREE_E3), "PhosDrawerDS3E3"},          
        {"One Optical GBE", new Integer(DRAWER_ONE_OPTICAL_GBE), "PhosDrawerGBEPlusE1T1"},
        {"One Electrical GBE", new Integer(DRAWER_ONE_ELECTRICAL_GBE), "PhosDrawerGBEPlusE1T1"},        
        {"One Optical GBE Eight E1", new Integer(DRAWER_ONE_OPTICAL_GBE_8E1), "PhosDrawerGBEPlusE1T1"},        
        {"One Electrical GBE Eight E1", new Integer(DRAWER_ONE_ELECTRICAL_GBE_8E1), "PhosDrawerGBEPlusE1T1"}, 
        {"One Electrical Board GBE", new Integer(DRAWER_ONE_ELECTRICAL_GBE), "PhosDrawerGBEPlusE1T1"},        
        {"One Electrical Board GBE Eight E1", new Integer(DRAWER_ONE_ELECTRICAL_GBE_8E1), "PhosDrawerGBEPlusE1T1"},        
        {"One Optical GBE Eight T1", new Integer(DRAWER_ONE_OPTICAL_GBE_8T1), "PhosDrawerGBEPlusE1T1"}, 
        {"One Electrical GBE Eight T1", new Integer(DRAWER_ONE_ELECTRICAL_GBE_8T1), "PhosDrawerGBEPlusE1T1"},
        {"One Electrical Board GBE Eight T1", new Integer(DRAWER_ONE_ELECTRICAL_GBE_8T1), "PhosDrawerGBEPlusE1T1"},
    }; // connectors

    /**
     * Shared with subclasses; PhosDrawerGBEPlusE1T1.contains treats a null sessionInfo as no hit.
     */
    protected SessionInfo sessionInfo = null;
    protected PhosDrawerHandlerView drawerHandler = null;
//============================================================================
	public PhosDrawerIf(SessionInfo sessionInfo, PhosDrawerHandlerView drawerHandler) {
		this.sessionInfo = sessionInfo;
		this.drawerHandler = drawerHandler;
	} // PhosDrawerIf
//============================================================================
	protected abstract int getLedX();
	protected abstract int getLedY();
	protected abstract int getSepX();
	protected abstract int getSepY();
	/**
	 * The LED count and data hooks take the configuration name, so the answer can depend on its
	 * code.
	 */
	protected abstract int getMaxLed(String name);
    protected abstract int getMaxLedRow(String name);
    protected abstract int getMaxLedCol(String name);
    protected abstract Object[][] getLedsData(String name);
    protected abstract void addMouseListeners(int thisSide, int otherSide, int pos);
    protected abstract boolean contains(int x, int y);
    protected abstract boolean basicIsHandCursor(int x, int y);
//============================================================================
    protected boolean defaultContains(int x, int y) {
    	// Delegates to the handler's own hit test, which subclasses use as their fallback.
    	return(drawerHandler.defaultContains(x, y));
    } // defaultContains
/*--------------------------------------------------------------------------------------*/
	public static String getdefaultName() {
	    // Name that getConfigName returns for a code with no row.
	    return "DrawerEmptyIf";
	} // getdefaultName    
/*--------------------------------------------------------------------------------------*/
	public static String getdefaultClassName() {
	    // Class name that getPhosClassName returns for a null or unlisted name.
	    return "PhosDrawerEmptyIf";
	} // getdefaultClassName    
/*--------------------------------------------------------------------------------------*/	
	protected String getConnectorName() {
	    String connector;
	
	    // Position 3 reads connector (1, 0), and every other position reads (1, 1).
	    if(drawerHandler.getPos() == 3) 
	    	connector = drawerHandler.getAgent().getConnector(1, 0);
	    else connector = drawerHandler.getAgent().getConnector(1, 1);
	    
	    return connector;
	} // getConnectorName
/*--------------------------------------------------------------------------------------*/
    protected static String getPhosClassName(String name) {
        if(name == null)
            return getdefaultClassName();

        // Example: "One Electrical Board GBE" matches a row and returns "PhosDrawerGBEPlusE1T1". A
        // name that differs only in case matches no row, because equals is case-sensitive, and so
        // gives "PhosDrawerEmptyIf".
        for(int i = 0; i < ledsConnectors.length; i++) 
            if(name.equals(ledsConnectors[i][0])) 
                return (String)ledsConnectors[i][2];

        return getdefaultClassName();
    } // getPhosClassName    
/*--------------------------------------------------------------------------------------*/
    protected static int getConfigType(String name) {
        // Same scan, but returns the code: "No Interface" gives DRAWER_STATE 1, while a null or
        // unknown name gives DRAWER_EMPTY 2.
        if(name != null)
            for(int i = 0; i < ledsConnectors.length; i++) 
                if(name.equals(ledsConnectors[i][0])) 
                    return ((Integer)ledsConnectors[i][1]).intValue();
        
        return DRAWER_EMPTY;
    } // getConfigType    
/*--------------------------------------------------------------------------------------*/
    protected int getConfigType() {
    	// Instance form keyed by the handler's current name; the cast relies on auto-unboxing of
    	// the stored Integer.
    	String tn = drawerHandler.getThisName();
    	
    	if(tn != null)
            for(int i = 0; i < ledsConnectors.length; i++) 
                if(tn.equals(ledsConnectors[i][0])) 
                    return (Integer)ledsConnectors[i][1];
    	
    	return DRAWER_EMPTY;
    } // getConfigType
/*--------------------------------------------------------------------------------------*/
    protected static String getConfigName(int type) {
        // Returns the first name with the code; for example, 4 gives "Two Electrical STM1", and a
        // code with no row gives "DrawerEmptyIf".
        for(int i = 0; i < ledsConnectors.length; i++) 
               if(((Integer) ledsConnectors[i][1]).intValue() == type) 
            	   return (String) ledsConnectors[i][0];
        return getdefaultName();
    } // getConfigName
/*--------------------------------------------------------------------------------------*/
    protected static boolean isSupported(String name) {
        // There is no null check here, so a null name throws NullPointerException at equals.
        // Unlike getConfigType, a missing name gives false rather than a fallback value.
        for(int i = 0; i < ledsConnectors.length; i++) {
            if(name.equals(ledsConnectors[i][0])) {
                return true;
            } // if
        } // for
        return false;
    } // isSupported
/*--------------------------------------------------------------------------------------*/
} // class PhosDrawerIf
