/*
 * Defines a PRBS test window that hands its layout to the parent test window with a
 * defected-blocks counter, and adds a modem PRBS entry on phosphorus sessions. Three static
 * helpers pick which agent properties the defected-blocks form uses for defected blocks, the block
 * counter and the clear command. The choice depends on whether the session is phosphorus, whether
 * this position has a modem/mux separation object, and which MIBs the agent supports. Any helper
 * may return null. createConfigForm feeds their results into the form before building
 * WinComponents.
 */
package com.zenrero.viewlayer.win.prbswin;

import com.welveza.agentdata.PropertyTable;
import com.zenrero.viewlayer.gui.OutputMessage;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.win.DefectedBlocksWin;
import com.zenrero.viewlayer.win.WinComponents;
import com.zenrero.viewlayer.win.WinInfo;
import com.zenrero.viewlayer.win.mainwin.DRRSSystemText;
import com.zenrero.viewlayer.win.testwin.TestWin;

public class PRBSTestWin extends TestWin
{

/**
 * Warning handed to the parent's jbInit, joining the activation prompt and the exit confirmation
 * on separate lines.
 */
public static final String warningMessage =
	OutputMessage.ACTIVATE_PRBS_TEST+"\n"+OutputMessage.EXIT_CONFRIM_MESSAGE;


//--------------------- Constructor--------------------------------------------
public PRBSTestWin(WinInfo winInfo)
{
	super(winInfo,DRRSSystemText.PRBS_TEST);
}

//--------------------- jbInit--------------------------------------------------
public void jbInit() throws Exception
{
    // The agent lookup uses this window's own side and position.
    AgentInfo generalInfo = agent.getFirstAgentInfo(winInfo.getThisSide(),
                                                    winInfo.getPos(),
                                                    0);
    jbInit(DRRSSystemText.PRBS_TEST,
    	   "Phos Modem PRBS Test",
    	   null,
    	   null,
    	   generalInfo,
    	   PropertyTable.DefectBlocks,
    	   20,
    	   warningMessage);
}

// configuration
public void createConfigForm(String key, WinInfo winInfo)
{
    AgentInfo generalInfo = agent.getFirstAgentInfo(winInfo.getThisSide(),
                                                    winInfo.getPos(),
                                                    0);

	// Any of the three helper results may be null when the session is not phosphorus or the agent
	// lacks the matching MIB.
	addDefectedBlocksConfigForm(configForm,
	                            generalInfo,
	                            getDefectedBlocksMibString(this),
	                            getBlockCounterMibString(this),
	                            getClearMibString(this));
	if (winInfo.getSessionInfo().isPhosphorus())
	{
		// Position -1 is excluded before isModemUp is called, and the PRBS entry is added only
		// when the modem at this position is up.
		if ((winInfo.getPos() != -1) &&
			(sessionInfo.isModemUp(winInfo.getPos())))
				configForm.addEntry(winInfo.getThisSide(),
		    		"Phos Modem PRBS Test", generalInfo);
	}
	win = new WinComponents(winInfo.getSessionInfo(), key, configForm, this);
}
/**
 * Get the agent MIB according to the modem/mux separation and MIB support
 *
 * @param defectedBlocksWin	current window
 * @return			the MIB for clearing blocks, or null if none applies
 */
public static String getClearMibString(DefectedBlocksWin defectedBlocksWin)
{
    WinInfo 	winInfo 		= defectedBlocksWin.getWinInfo();
    SessionInfo sessionInfo 	= winInfo.getSessionInfo();
    AgentInfo 	generalInfo  	= null;
    String      path            = null;

	// Non-phosphorus sessions always get null. Example: a phosphorus session with a separation
	// object gets MdmCfgXClearCounters if the agent supports it and null otherwise, with no
	// fallback to ClearCounters.
	if (sessionInfo.isPhosphorus())
	{
    	generalInfo = sessionInfo.getAgent().getFirstAgentInfo(winInfo.getThisSide(),
                                                			   winInfo.getPos(),
                                                			   0);
		if (sessionInfo.getModemMuxSeparationObject(winInfo.getPos()) != null)
	    {
			if (sessionInfo.isSupportedMib(PropertyTable.MdmCfgXClearCounters, generalInfo))
					path = PropertyTable.MdmCfgXClearCounters;
	    }
	    else
	    {
			if (sessionInfo.isSupportedMib(PropertyTable.ClearCounters, generalInfo))
					path = PropertyTable.ClearCounters;
	    }
	}
	return path;
}
/**
 * Get the agent MIB according to the modem/mux separation and MIB support
 *
 * @param defectedBlocksWin	current window
 * @return			the MIB for getting defected blocks, or null if none applies
 */
public static String getDefectedBlocksMibString(DefectedBlocksWin defectedBlocksWin)
{
    WinInfo 	winInfo 		= defectedBlocksWin.getWinInfo();
    SessionInfo sessionInfo 	= winInfo.getSessionInfo();
    AgentInfo 	generalInfo  	= null;
    String      path            = null;

	if (sessionInfo.isPhosphorus())
	{
    	generalInfo = sessionInfo.getAgent().getFirstAgentInfo(winInfo.getThisSide(),
                                                			   winInfo.getPos(),
                                                			   0);
		// The same conditions as getClearMibString are used, including the support test on the
		// clear-counters property. A non-null result here therefore pairs with the one there:
		// MdmStatXDefectedBlocks with MdmCfgXClearCounters, and DefectBlocks with ClearCounters.
		if (sessionInfo.getModemMuxSeparationObject(winInfo.getPos()) != null)
	    {
			if (sessionInfo.isSupportedMib(PropertyTable.MdmCfgXClearCounters, generalInfo))
					path = PropertyTable.MdmStatXDefectedBlocks;
	    }
	    else
	    {
			if (sessionInfo.isSupportedMib(PropertyTable.ClearCounters, generalInfo))
					path = PropertyTable.DefectBlocks;
	    }
	}
	return path;
}
/**
 * Get the agent MIB according to the modem/mux separation and MIB support
 *
 * @param defectedBlocksWin	current window
 * @return			the MIB for getting block counters, or null if none applies
 */
public static String getBlockCounterMibString(DefectedBlocksWin defectedBlocksWin)
{
    WinInfo 	winInfo 		= defectedBlocksWin.getWinInfo();
    SessionInfo sessionInfo 	= winInfo.getSessionInfo();
    AgentInfo 	generalInfo  	= null;
    String      path            = null;

	if (sessionInfo.isPhosphorus())
	{
    	generalInfo = sessionInfo.getAgent().getFirstAgentInfo(winInfo.getThisSide(),
                                                			   winInfo.getPos(),
                                                			   0);
		// A path is returned only when a separation object exists and modemBlockCounter is
		// supported; without a separation object the result is null even on phosphorus sessions.
		if (sessionInfo.getModemMuxSeparationObject(winInfo.getPos()) != null &&
		    sessionInfo.isSupportedMib(PropertyTable.modemBlockCounter, generalInfo))
				path = PropertyTable.modemBlockCounter;
	}
	return path;
}

}
