/*
 * Supplies PMInformationAbstract, through a single constructor call, with the OID tables, labels
 * and column selections for combined-RSL performance monitoring. Three choices are made per window
 * at construction. The first is whether the current-values table carries the two extra MSE and XPI
 * OIDs, and the index list that goes with it. The second is which constant OID set applies,
 * depending on whether the agent reports the PHOS unfaded RSL property. The other methods probe
 * one session property to choose between RFU and RST IDF OIDs and property names, and pick a
 * per-instance valid-intervals OID when the agent reports one.
 */
package com.zenrero.doclayer.monitoring;

import com.welveza.agentdata.PropertyTable;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.win.WinInfo;

import java.util.Date;

// This class handles RSL Combined & Diversity PM information collection, storage and display
public class PhosRLCombinedPMInformation extends PMInformationAbstract {
	
	/**
	 * Same two OIDs as the first two entries of RLAdvancedOIDS.
	 */
	static final String[] RLTableOIDS = new String[] {
			"1.3.6.1.4.1.2281.3.1.6.8.1.3", //RsltPhosRslCmbPmCurRsl
			"1.3.6.1.4.1.2281.3.1.6.8.1.4", //RsltPhosRslCmbPmCurUnfadedRsl
	};
	
	/**
	 * Four entries, matched position for position with the four RLPMAdvancedLabels.
	 */
	private static final String[] RLAdvancedOIDS = {
			"1.3.6.1.4.1.2281.3.1.6.8.1.3", //rsltPhosRslCmbPmCurRsl(Minimum RSL)
			"1.3.6.1.4.1.2281.3.1.6.8.1.4", //rsltPhosRslCmbPmCurUnfadedRsl(Maximum RSL)
			"1.3.6.1.4.1.2281.3.1.6.8.1.5", //rsltPhosRslCmbPmCurRsl1PrValid(RSL Threshold1 exceeded) 
			"1.3.6.1.4.1.2281.3.1.6.8.1.6", //rsltPhosRslCmbPmCurRsl2PrValid(RSL Threshold2 exceeded)
	};

	/**
	 * Previous-day OIDs; their four columns follow the Date column in RLHistoryLabels, which is
	 * why that array has five labels.
	 */
	static final String[] RLDayOIDS = new String[] {
		"1.3.6.1.4.1.2281.3.1.6.9.1.3", //RsltPhosRslCmbPmDY1Rsl
		"1.3.6.1.4.1.2281.3.1.6.9.1.4", //RsltPhosRslCmbPmDY1UnfadedRsl
		"1.3.6.1.4.1.2281.3.1.6.9.1.5", //RsltPhosRslCmbPmDY1Rsl1PrValid
		"1.3.6.1.4.1.2281.3.1.6.9.1.6", //rsltPhosRslCmbPmDY1Rsl2PrValid
	};

	static final String[] RLCurrDayOIDS = new String[] {
		"1.3.6.1.4.1.2281.3.1.6.7.1.6", //rsltPhosRslCmbPmCDYRsl
		"1.3.6.1.4.1.2281.3.1.6.7.1.7", //rsltPhosRslCmbPmCDYUnfadedRsl
		"1.3.6.1.4.1.2281.3.1.6.7.1.8", //rsltPhosRslCmbPmCDYRsl1PrValid
		"1.3.6.1.4.1.2281.3.1.6.7.1.9"  //rsltPhosRslCmbPmCDYRsl2PrValid
	};

	/**
	 * Indices 0 to 4 here are the positions named by RSL_MIN_COLUMN through RECEIVER_MODE; the
	 * receiver-mode OID comes from a different subtree than the four PM columns.
	 */
	static final String[] RLCurrOIDS = new String[] {
		"1.3.6.1.4.1.2281.3.1.6.7.1.2", //rsltPhosRslCmbPmCDYMinCmbRsl
		"1.3.6.1.4.1.2281.3.1.6.7.1.3", //rsltPhosRslCmbPmCDYMinUnfadedRsl
		"1.3.6.1.4.1.2281.3.1.6.7.1.4", //rsltPhosRslCmbPmCDYMinRsl1PrValid
		"1.3.6.1.4.1.2281.3.1.6.7.1.5", //rsltPhosRslCmbPmCDYMinRsl2PrValid
		"1.3.6.1.4.1.2281.3.1.4.1.31"  //IBCReceiverMode (Under rsltPhosInstanceRfuGeneral)
	};

	/**
	 * Same first five entries as RLCurrOIDS, plus MSE and XPI at indices 5 and 6; getRLCurrOIDS
	 * uses this array only when advanced radio parameters are supported.
	 */
	static final String[] RLCurrOIDSMSEXPI = new String[] {
		"1.3.6.1.4.1.2281.3.1.6.7.1.2", //rsltPhosRslCmbPmCDYMinCmbRsl
		"1.3.6.1.4.1.2281.3.1.6.7.1.3", //rsltPhosRslCmbPmCDYMinUnfadedRsl
		"1.3.6.1.4.1.2281.3.1.6.7.1.4", //rsltPhosRslCmbPmCDYMinRsl1PrValid
		"1.3.6.1.4.1.2281.3.1.6.7.1.5", //rsltPhosRslCmbPmCDYMinRsl2PrValid
		"1.3.6.1.4.1.2281.3.1.4.1.31",  //IBCReceiverMode (Under rsltPhosInstanceRfuGeneral)
		//advanced options:
		"1.3.6.1.4.1.2281.3.1.6.1.1.23", //rsltPhosRstCurERMax (rsl mse expi pmerabsolutemaxeyx)
		"1.3.6.1.4.1.2281.3.1.6.1.1.16"  //rsltPhosRstCurXPI (rsl mse expi pmxpi) for XPI
	};
	
	/**
	 * Used when neither probed agent info supports the PHOS unfaded RSL property; it differs from
	 * PhosRLConstantOIDS only in its first OID.
	 */
	static final String[] RLConstantOIDS = new String[] {
		//minimum normal RSL constant
		"1.3.6.1.4.1.2281.2.1.4.0", //rsltPhosInstanceRfuMIB.1.4.0.rsltMinimumNormalRSLPhosConst
		"1.3.6.1.4.1.2281.3.1.4.1.3",  //rsltPhosInstanceConstRfuGeneral.1.3(phosUnfadedRSL)
		"1.3.6.1.4.1.2281.3.1.4.1.4"   //rsltPhosInstanceConstRfuGeneral.1.4(phosRSLThreshold1)
	};

	static final String[] PhosRLConstantOIDS = new String[] {

		"1.3.6.1.4.1.2281.3.1.4.1.30",   //rsltPhosInstanceConstRfuGeneral.1.30(phosMinimumRSL)
		"1.3.6.1.4.1.2281.3.1.4.1.3",   //rsltPhosInstanceConstRfuGeneral.1.3(phosUnfadedRSL)
		"1.3.6.1.4.1.2281.3.1.4.1.4"   //rsltPhosInstanceConstRfuGeneral.1.4(phosRSLThreshold1)
	};

	
	/**
	 * Each label is wrapped in spaces, so changing the padding changes the strings handed to the
	 * superclass.
	 */
	static final String[] RLPMLabels = {
		" " + CvText.MIN_RSL + "   ",
		" " + CvText.MAX_RSL + "   ",
		" " + CvText.DOUBTFUL + "  ",
		" " + PropertyTable.UnfadedRSL + "   ",
		" " + PropertyTable.RSLThreshold1 + "   ",
		" " + PropertyTable.RSLThreshold2 + "   ",
	};
	
	static final String[] RLPMAdvancedLabels = {
		CvText.MIN_RSL,
		CvText.MAX_RSL,
		CvText.THRESHOLD1_EXCEEDED,
		CvText.THRESHOLD2_EXCEEDED	
	};
	
	
	static final String[] RLHistoryLabels = {
		CvText.DATE,
		CvText.MIN_RSL,
		CvText.MAX_RSL,
		CvText.THRESHOLD1_EXCEEDED,
		CvText.THRESHOLD2_EXCEEDED
		
	};
	
	/**
	 * Positions within the current-values OID arrays: 0 and 1 go to the superclass as the column
	 * pair, and 4 to 6 point at receiver mode, MSE and XPI.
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
	 * winInfo is ignored, and the static array itself is returned, so every window shares the same
	 * instance.
	 */
	public static String[] getAdvancedOids (WinInfo winInfo) {
		return RLAdvancedOIDS;
	}

	/**
	 * Applies the same support test as getCurrentsToShow, which keeps the index list inside the
	 * array: 7 OIDs with indices 0-6, or 5 OIDs with indices 0-4.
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
	 * Probes two agent infos; support on either one switches the first constant OID to the PHOS
	 * minimum RSL OID.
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
	
	public static int [] getCurrentsToShow(WinInfo winInfo) {
		//indices into the current OIDs; the MSE/XPI ones only with advanced radio params
		if (winInfo.getSessionInfo().isSupportedAdvancedRadioParams(winInfo.getAgentInfo())) {
			return new int[]{0,1,2,3,4,5,6};			
		}
		return new int[] {0, 1, 2, 3, 4};
	}


	//CTOR
	public PhosRLCombinedPMInformation (WinInfo winInfo) {
		// Arguments are evaluated before the superclass constructor runs, so only static helpers
		// are used here; winInfo and its session info must be non-null because the helpers call
		// methods on them.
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
	
	@Override
	public TableEntryObject createNewDataObject(boolean isValid,
			int timeElapsed, Date dateAndTime, String[] data) {
		
		// Every row is wrapped as an RLPMTableEntry, whichever table it came from.
		return new RLPMTableEntry (isValid, timeElapsed, dateAndTime, data);		
	}

	/**
	 * A null agent skips the probe and selects the RST OID; otherwise the RFU OID is chosen when
	 * the session has a value for the RFU interval IDF property at index {agent instance, 1}.
	 */
	public String getIdfOID(SessionInfo si, AgentInfo agent){
		if (agent != null && si.getSupportedMibVal("PM RFU Interval IDF", new int[]{agent.getInstance(),1}, false) != null)
			return "1.3.6.1.4.1.2281.3.1.6.2.1.14";	
		else
			return "1.3.6.1.4.1.2281.3.2.3.3.2.1.4";	
	}
	
	/**
	 * Uses the same test as getIdfOID, so the property name always matches the OID chosen there.
	 */
	public String getIdfProp(SessionInfo si, AgentInfo agent){
		if (agent != null && si.getSupportedMibVal("PM RFU Interval IDF", new int[]{agent.getInstance(),1}, false) != null)
			return "PM RFU Interval IDF";	
		else
			return "PM RST Interval IDF";	
	}
	
	/**
	 * Same test again, but the OIDs returned belong to the day tables.
	 */
	public String getDayIdfOID(SessionInfo si, AgentInfo agent){
		if (agent != null && si.getSupportedMibVal("PM RFU Interval IDF", new int[]{agent.getInstance(),1}, false) != null)
			return "1.3.6.1.4.1.2281.3.1.6.3.1.13";	
		else
			return "1.3.6.1.4.1.2281.3.2.3.3.3.1.7";	
	}
	
	/**
	 * Both branches depend on the RFU interval property, not a day property, so the day name
	 * switches together with the interval name.
	 */
	public String getDayIdfProp(SessionInfo si, AgentInfo agent){
		if (agent != null && si.getSupportedMibVal("PM RFU Interval IDF", new int[]{agent.getInstance(),1}, false) != null)
			return "PM RFU Day IDF";	
		else
			return "PM RST Day IDF";	
	}

	/**
	 * Unlike the IDF methods, this reads agent without a null check, so callers must pass a
	 * non-null agent.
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
	 * Falls back to the superclass OID when the agent instance reports no valid-intervals value.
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
