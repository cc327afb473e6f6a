/*
 * Supplies the RSL PM definition for non-phosphorus sessions. Fixed OID lists for the table, day,
 * current-day, current, constant and advanced queries, with matching label arrays and two column
 * index sets, go to PMInformationAbstract in a single constructor call. createNewDataObject wraps
 * each fetched row as an RLPMTableEntry.
 */
package com.zenrero.doclayer.monitoring;

import com.welveza.agentdata.PropertyTable;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.win.WinInfo;

import java.util.Date;

public class RLPMInformation extends PMInformationAbstract {

	static final String RLTableOIDS[]={"1.3.6.1.4.1.2281.3.1.3.2.1.2","1.3.6.1.4.1.2281.3.1.3.2.1.3"};
	/**
	 * This array starts with the same two OIDs as RLTableOIDS and adds two more, one per threshold
	 * counter label in RLPMAdvancedLabels.
	 */
	private static final String RLAdvancedOIDS[]={"1.3.6.1.4.1.2281.3.1.3.2.1.2","1.3.6.1.4.1.2281.3.1.3.2.1.3",
													"1.3.6.1.4.1.2281.3.1.3.2.1.6","1.3.6.1.4.1.2281.3.1.3.2.1.7"};
	static final String RLDayOIDS[]={"1.3.6.1.4.1.2281.3.1.3.3.1.2", "1.3.6.1.4.1.2281.3.1.3.3.1.3",
										"1.3.6.1.4.1.2281.3.1.3.3.1.5","1.3.6.1.4.1.2281.3.1.3.3.1.6"};
	static final String RLCurrDayOIDS[]={"1.3.6.1.4.1.2281.3.1.3.1.1.6", "1.3.6.1.4.1.2281.3.1.3.1.1.7",
										"1.3.6.1.4.1.2281.3.1.3.1.1.9","1.3.6.1.4.1.2281.3.1.3.1.1.10"};
	static final String RLCurrOIDS[]={"1.3.6.1.4.1.2281.3.1.3.1.1.1","1.3.6.1.4.1.2281.3.1.3.1.1.2",
										"1.3.6.1.4.1.2281.3.1.3.1.1.4","1.3.6.1.4.1.2281.3.1.3.1.1.5"};
	static final String RLConstantOIDS[]={"1.3.6.1.4.1.2281.2.1.4.0","1.3.6.1.4.1.2281.3.1.1.1.2",
										"1.3.6.1.4.1.2281.3.1.1.1.3"};
	/**
	 * Six padded labels are used here, while RLHistoryLabels leads with a date column, so its RSL
	 * labels start at index 1.
	 */
	static final String RLPMLabels[]={" "+CvText.MIN_RSL+"   "," "+CvText.MAX_RSL+"   ",
									" "+CvText.DOUBTFUL+"  "," "+PropertyTable.UnfadedRSL+"   ",
									" "+PropertyTable.RSLThreshold1+"   "," "+PropertyTable.RSLThreshold2+"   "};
	static final String RLPMAdvancedLabels[]={CvText.MIN_RSL,CvText.MAX_RSL,CvText.THRESHOLD1_EXCEEDED,
														CvText.THRESHOLD2_EXCEEDED};
	static final String RLHistoryLabels[]={CvText.DATE," "+CvText.MIN_RSL+"   "," "+CvText.MAX_RSL+"   ",CvText.THRESHOLD1_EXCEEDED,CvText.THRESHOLD2_EXCEEDED};
	/**
	 * These column indexes are used only to build the constructor's two index sets.
	 */
	static final int RSL_MIN_COLUMN=0;
	static final int RSL_MAX_COLUMN=1;
	static final int RSL_THRESH_1=2;
	static final int RSL_THRESH_2=3;
	
	public String getName() {return("RSLMon");}

	/**
	 * winInfo is ignored, and the shared static array itself is returned, so a caller's change is
	 * seen by every instance.
	 */
	public static String[] getAdvancedOids(WinInfo winInfo){
		return(RLAdvancedOIDS);
	}
	public static String[] getAdvancedLabels(WinInfo winInfo){
		return(RLPMAdvancedLabels);
	}

	
	public RLPMInformation(WinInfo winInfo){
		// The first index set holds only the min and max columns (0, 1); the second adds both
		// threshold columns (2, 3).
		super(RLTableOIDS,RLDayOIDS,RLCurrDayOIDS,getAdvancedOids(winInfo),RLCurrOIDS,RLConstantOIDS,RLPMLabels,getAdvancedLabels(winInfo),RLHistoryLabels,new int[] {RSL_MIN_COLUMN,RSL_MAX_COLUMN},new int[]{RSL_MIN_COLUMN,RSL_MAX_COLUMN,RSL_THRESH_1,RSL_THRESH_2});
	}
	
	/**
	 * create a new RL PM table entry
	 */
	 public TableEntryObject createNewDataObject(boolean valid, int minutes, 
			Date dateAndTime, String[] pmData){
	 	// Entries built here compare equal only when the parent equality holds and their min (slot
	 	// 0) and max (slot 1) strings match.
	 	return new RLPMTableEntry(valid,minutes,dateAndTime,pmData);
	 }
	
}
