/*
 * Supplies PMInformationAbstract with the OID tables, labels and column selections for
 * diversity-RSL performance monitoring. The constructor passes them all up in one call. The PM
 * tables here come from subtrees 4, 5 and 6 under the RSL PM branch, while the constant,
 * receiver-mode, MSE and XPI OIDs are shared with the combined variant. Support checks on the
 * window's session decide at construction whether MSE/XPI columns are shown and which constant OID
 * set applies. The remaining methods pick IDF and valid-intervals OIDs per agent by probing
 * session properties.
 */
package com.zenrero.doclayer.monitoring;

import com.welveza.agentdata.PropertyTable;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.win.WinInfo;

import java.util.Date;

// This class handles RSL Combined & Diversity PM information collection, storage and display
public class PhosRLDiversityPMInformation extends PMInformationAbstract {
	
	// PHOS RL Diversity
	static final String[] RLTableOIDS = new String[] {
			"1.3.6.1.4.1.2281.3.1.6.5.1.3", //RsltPhosRslDvrPmCurRsl
			"1.3.6.1.4.1.2281.3.1.6.5.1.4", //RsltPhosRslDvrPmCurUnfadedRsl
	};
	
	/**
	 * Min and max entries repeat the RLTableOIDS pair; the four entries pair in order with
	 * RLPMAdvancedLabels.
	 */
	private static final String[] RLAdvancedOIDS = {
			"1.3.6.1.4.1.2281.3.1.6.5.1.3", //rsltPhosRslDvrPmCurRsl(Minimum RSL)
			"1.3.6.1.4.1.2281.3.1.6.5.1.4", //rsltPhosRslDvrPmCurUnfadedRsl(Maximum RSL)
			"1.3.6.1.4.1.2281.3.1.6.5.1.5", //rsltPhosRslDvrPmCurRsl1PrValid(Rsl Threshold1 exceeded) 
			"1.3.6.1.4.1.2281.3.1.6.5.1.6", //rsltPhosRslDvrPmCurRsl2PrValid(Rsl Threshold2 exceeded)
	};

	/**
	 * Four day columns; RLHistoryLabels puts Date first, so its labels are offset by one from
	 * these OIDs.
	 */
	static final String[] RLDayOIDS = new String[] {
		"1.3.6.1.4.1.2281.3.1.6.6.1.3", //RsltPhosRslDvrPmDY1Rsl
		"1.3.6.1.4.1.2281.3.1.6.6.1.4", //RsltPhosRslDvrPmDY1UnfadedRsl
		"1.3.6.1.4.1.2281.3.1.6.6.1.5", //rsltPhosRslDvrPmDY1Rsl1PrValid
		"1.3.6.1.4.1.2281.3.1.6.6.1.6", //rsltPhosRslDvrPmDY1Rsl2PrValid
	};

	/**
	 * Current-day table OIDs, taken from the same subtree as RLCurrOIDS at columns 6 to 9.
	 */
	static final String[] RLCurrDayOIDS = new String[] {
		"1.3.6.1.4.1.2281.3.1.6.4.1.6", //rsltPhosRslDvrPmCDYRsl
		"1.3.6.1.4.1.2281.3.1.6.4.1.7", //rsltPhosRslDvrPmCDYUnfadedRsl
		"1.3.6.1.4.1.2281.3.1.6.4.1.8", //rsltPhosRslDvrPmCDYRsl1PrValid
		"1.3.6.1.4.1.2281.3.1.6.4.1.9" //rsltPhosRslDvrPmCDRsl2PrValid
	};


	/**
	 * Base current-values set, chosen when advanced radio parameters are unsupported; index 4 is
	 * the receiver mode.
	 */
	static final String[] RLCurrOIDS = new String[] {
		"1.3.6.1.4.1.2281.3.1.6.4.1.2", //rsltPhosRslDvrPmCDYMinDvrRsl
		"1.3.6.1.4.1.2281.3.1.6.4.1.3", //rsltPhosRslDvrPmCDYMinUnfadedRsl
		"1.3.6.1.4.1.2281.3.1.6.4.1.4", //rsltPhosRslDvrPmCDYMinRsl1PrValid
		"1.3.6.1.4.1.2281.3.1.6.4.1.5",  //rsltPhosRslDvrPmCDYMinRsl2PrValid
		"1.3.6.1.4.1.2281.3.1.4.1.31"   //IBCReceiverMode (Under rsltPhosInstanceRfuGeneral)
	};


	/**
	 * Seven entries; getCurrentsToShow returns indices 0-6 under the same condition that makes
	 * getRLCurrOIDS pick this array.
	 */
	static final String[] RLCurrOIDSMSEXPI = new String[] {
		"1.3.6.1.4.1.2281.3.1.6.4.1.2", //rsltPhosRslDvrPmCDYMinDvrRsl
		"1.3.6.1.4.1.2281.3.1.6.4.1.3", //rsltPhosRslDvrPmCDYMinUnfadedRsl
		"1.3.6.1.4.1.2281.3.1.6.4.1.4", //rsltPhosRslDvrPmCDYMinRsl1PrValid
		"1.3.6.1.4.1.2281.3.1.6.4.1.5",  //rsltPhosRslDvrPmCDYMinRsl2PrValid  	
		"1.3.6.1.4.1.2281.3.1.4.1.31",  //IBCReceiverMode (Under rsltPhosInstanceRfuGeneral)
		//advanced options:
		"1.3.6.1.4.1.2281.3.1.6.1.1.23", //rsltPhosRstCurERMax (rsl mse expi pmerabsolutemaxeyx)
		"1.3.6.1.4.1.2281.3.1.6.1.1.16"  //rsltPhosRstCurXPI (rsl mse expi pmxpi) for XPI
	
	};
	//minimum normal RSL constant
	static final String[] RLConstantOIDS = new String[] {
		"1.3.6.1.4.1.2281.2.1.4.0",  //rsltPhosInstanceRfuMIB.1.4.0.rsltMinimumNormalRSLPhosConst   				
		"1.3.6.1.4.1.2281.3.1.4.1.3",  //rsltPhosInstanceConstRfuGeneral 1.3(phosUnfadedRSL)
		"1.3.6.1.4.1.2281.3.1.4.1.4"  //rsltPhosInstanceConstRfuGeneral 1.4(phosRSLThreshold1)
	};

	/**
	 * Chosen when either probed agent info supports the PHOS unfaded RSL property; only its first
	 * OID differs from RLConstantOIDS.
	 */
	static final String[] PhosRLConstantOIDS = new String[] {
		"1.3.6.1.4.1.2281.3.1.4.1.30",  //rsltPhosInstanceConstRfuGeneral 1.30(phosMinimumRSL)
		"1.3.6.1.4.1.2281.3.1.4.1.3",  //rsltPhosInstanceConstRfuGeneral 1.3(phosUnfadedRSL)
		"1.3.6.1.4.1.2281.3.1.4.1.4"  //rsltPhosInstanceConstRfuGeneral 1.4(phosRSLThreshold1)
	};
	
	
	/**
	 * Six space-padded labels; the padding is part of each label string passed to the superclass.
	 */
	static final String[] RLPMLabels = {
		" " + CvText.MIN_RSL + "   ",
		" " + CvText.MAX_RSL + "   ",
		" " + CvText.DOUBTFUL + "  ",
		" " + PropertyTable.UnfadedRSL + "   ",
		" " + PropertyTable.RSLThreshold1 + "   ",
		" " + PropertyTable.RSLThreshold2 + "   ",
	};
	
	/**
	 * Four labels matching the four RLAdvancedOIDS entries in order.
	 */
	static final String[] RLPMAdvancedLabels = {
		CvText.MIN_RSL,
		CvText.MAX_RSL,
		CvText.THRESHOLD1_EXCEEDED,
		CvText.THRESHOLD2_EXCEEDED	
	};
	
	/**
	 * Date plus the four day-column labels.
	 */
	static final String[] RLHistoryLabels = {
		CvText.DATE,
		CvText.MIN_RSL,
		CvText.MAX_RSL,
		CvText.THRESHOLD1_EXCEEDED,
		CvText.THRESHOLD2_EXCEEDED
		
	};
	
	/**
	 * Positions in the current-values arrays; only the min and max positions are passed to the
	 * superclass directly.
	 */
	static final int RSL_MIN_COLUMN = 0;
	static final int RSL_MAX_COLUMN = 1;
	static final int RSL_THRESH_1 = 2;
	static final int RSL_THRESH_2 = 3;
	static final int RECEIVER_MODE = 4;
	//rsl mse expi pm
	static final int MSE = 5; 
	static final int XPI = 6; 

	@Override
	public String getName() {
		return "RSLMon";
	}

	/**
	 * winInfo is not used; the shared static array is returned for every window.
	 */
	public static String[] getAdvancedOids (WinInfo winInfo) {
		return RLAdvancedOIDS;
	}

	/**
	 * A window supporting advanced radio parameters gets the seven-OID array with MSE and XPI; any
	 * other window gets the five-OID array.
	 */
	public static String[] getRLCurrOIDS (WinInfo winInfo) {
		if (winInfo.getSessionInfo().isSupportedAdvancedRadioParams(winInfo.getAgentInfo())) {
			return RLCurrOIDSMSEXPI;
		}
		return RLCurrOIDS;
	}

	public static String[] getAdvancedLabels (WinInfo winInfo) {
		return RLPMAdvancedLabels;
	}
	
	/**
	 * Support on either of the two probed agent infos is enough to select the PHOS constant set.
	 */
	private static String[] getRLConstantOIDS (SessionInfo sessionInfo) {
		//check if agent supports the PHOS unfaded RSL constant
		AgentInfo leftGeneralInfo = sessionInfo.getAgent().getFirstAgentInfo(1, 3, 0);
		AgentInfo rightGeneralInfo = sessionInfo.getAgent().getFirstAgentInfo(1, 4, 0);
		if (sessionInfo.isSupportedMib(PropertyTable.phosUnfadedRSL, leftGeneralInfo) ||
			sessionInfo.isSupportedMib(PropertyTable.phosUnfadedRSL, rightGeneralInfo)) {
			return PhosRLConstantOIDS;
		}
		
		return RLConstantOIDS;			
	}
	
	/**
	 * Must stay in step with getRLCurrOIDS: both test the same support, so 7 indices go with 7
	 * OIDs and 5 with 5.
	 */
	public static int [] getCurrentsToShow(WinInfo winInfo) {
		if (winInfo.getSessionInfo().isSupportedAdvancedRadioParams(winInfo.getAgentInfo())) {
			return new int[]{0,1,2,3,4,5,6};			
		}
		return new int[] {0, 1, 2, 3, 4};
	}

	//CTOR
	public PhosRLDiversityPMInformation(WinInfo winInfo) {
		// The argument order must match the superclass constructor; winInfo and its session info
		// must be non-null for the helper calls.
		super(RLTableOIDS,
				RLDayOIDS,
				RLCurrDayOIDS,
				getAdvancedOids(winInfo),
				getRLCurrOIDS(winInfo),				
				getRLConstantOIDS(winInfo.getSessionInfo()),
				RLPMLabels,
				getAdvancedLabels(winInfo), 
				RLHistoryLabels,
				new int[] {RSL_MIN_COLUMN, RSL_MAX_COLUMN},
				getCurrentsToShow(winInfo)
		);
	}
	
	/**
	 * All rows use RLPMTableEntry.
	 */
	@Override
	public TableEntryObject createNewDataObject(boolean isValid,
			int timeElapsed, Date dateAndTime, String[] data) {
		
		return new RLPMTableEntry (isValid, timeElapsed, dateAndTime, data);		
	}
	
	/**
	 * With a null agent, or no value for the RFU interval IDF property at {agent instance, 1}, the
	 * RST OID is returned.
	 */
	public String getIdfOID(SessionInfo si, AgentInfo agent){
		if (agent != null && si.getSupportedMibVal("PM RFU Interval IDF", new int[]{agent.getInstance(),1}, false) != null)
			return "1.3.6.1.4.1.2281.3.1.6.2.1.14";	
		else
			return "1.3.6.1.4.1.2281.3.2.3.3.2.1.4";	
	}
	
	/**
	 * Shares its test with getIdfOID, so the name and OID are chosen together.
	 */
	public String getIdfProp(SessionInfo si, AgentInfo agent){
		if (agent != null && si.getSupportedMibVal("PM RFU Interval IDF", new int[]{agent.getInstance(),1}, false) != null)
			return "PM RFU Interval IDF";	
		else
			return "PM RST Interval IDF";	
	}
	
	/**
	 * Day-table counterpart of getIdfOID, using the same RFU interval test.
	 */
	public String getDayIdfOID(SessionInfo si, AgentInfo agent){
		if (agent != null && si.getSupportedMibVal("PM RFU Interval IDF", new int[]{agent.getInstance(),1}, false) != null)
			return "1.3.6.1.4.1.2281.3.1.6.3.1.13";	
		else
			return "1.3.6.1.4.1.2281.3.2.3.3.3.1.7";	
	}
	
	/**
	 * Keyed on the interval property, so day and interval names always switch together.
	 */
	public String getDayIdfProp(SessionInfo si, AgentInfo agent){
		if (agent != null && si.getSupportedMibVal("PM RFU Interval IDF", new int[]{agent.getInstance(),1}, false) != null)
			return "PM RFU Day IDF";	
		else
			return "PM RST Day IDF";	
	}

	/**
	 * agent must be non-null here, since its instance is read before the session lookup.
	 */
	@Override
	public boolean isValidIntervalPerInstance(SessionInfo si, AgentInfo agent){
		int instance = agent.getInstance();
		if (si.getSupportedMibVal(PropertyTable.oduValidIntervals, instance)!=null)
    		return true;	
		else
			return false;			
	}


	/**
	 * Returns the per-instance OID only when isValidIntervalPerInstance finds a value; otherwise
	 * it defers to the superclass.
	 */
	@Override
	public String getValidIntervalsOID(SessionInfo si, AgentInfo agent)
	{
		if(isValidIntervalPerInstance(si, agent))
		{
			return "1.3.6.1.4.1.2281.3.1.5.1.16";
		}
		else
			return super.getValidIntervalsOID(si, agent);
	}
}
