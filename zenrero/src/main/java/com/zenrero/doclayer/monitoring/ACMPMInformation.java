/*
 * Describes the ACM performance table to PMInformationAbstract. The constructor passes the OID
 * lists for table, day, current-day, advanced and current values, the three label sets and two
 * column-index arrays. The overrides name the IDF OIDs and properties and wrap each row as an
 * ACMPMTableEntry. Every non-null OID list has two entries, minimum then maximum, matching
 * ACM_MIN_COLUMN and ACM_MAX_COLUMN.
 */
package com.zenrero.doclayer.monitoring;

import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.AgentInfo;

import java.util.Date;

public class ACMPMInformation extends PMInformationAbstract
{
	/**
	 * The table and advanced lists hold the same two OIDs.
	 */
	static final String[] ACMTableOIDS= {"1.3.6.1.4.1.2281.3.2.1.7.1.2.1.3",
		                                 "1.3.6.1.4.1.2281.3.2.1.7.1.2.1.4"}; 
	private static final String[] ACMAdvancedOIDS={"1.3.6.1.4.1.2281.3.2.1.7.1.2.1.3",
	                                               "1.3.6.1.4.1.2281.3.2.1.7.1.2.1.4"};
										 
	static final String[] ACMDayOIDS = { "1.3.6.1.4.1.2281.3.2.1.7.1.3.1.3", 
                                         "1.3.6.1.4.1.2281.3.2.1.7.1.3.1.4"};     
	
	static final String[] ACMCurrDayOIDS = { "1.3.6.1.4.1.2281.3.2.1.7.1.1.1.5", 
	                                         "1.3.6.1.4.1.2281.3.2.1.7.1.1.1.6"}; 

	static final String[] ACMCurrOIDS = { "1.3.6.1.4.1.2281.3.2.1.7.1.1.1.2", 
	                                      "1.3.6.1.4.1.2281.3.2.1.7.1.1.1.3"};       
	                                              
	/**
	 * No constant OIDs: null is handed to the superclass.
	 */
	static final String[] ACMConstantOIDS = null;      
  
	/**
	 * The third label, built from CvText.DOUBTFUL, has no matching OID in the two-entry lists.
	 */
	static final String[] ACMPMLabels = {" " + CvText.MIN_ACM + "   ",
						                 " " + CvText.MAX_ACM + "   ",
										 " "+CvText.DOUBTFUL+"  "};
	
	static final String[] ACMPMAdvancedLabels = {CvText.MIN_ACM,
							                    CvText.MAX_ACM};
												
	/**
	 * History rows put the date first, then the min and max columns.
	 */
	static final String[] ACMHistoryLabels = {CvText.DATE,
	                               		     " " + CvText.MIN_ACM + "   ",
							                 " " + CvText.MAX_ACM + "   "};
					
	/**
	 * Index 0 is the minimum and 1 the maximum in every two-entry list here, the same order
	 * ACMPMTableEntry uses for its data.
	 */
	static final int    ACM_MIN_COLUMN = 0;
	static final int    ACM_MAX_COLUMN = 1;

    ///////////////////////////////////
	//
	// Constructor;
	//
	//////////////////////////////////

	public ACMPMInformation()
    {
    	// Arguments are positional. The same {0, 1} index array is given for both index
    	// parameters, so min and max are shown in each place.
    	super(ACMTableOIDS,
		      ACMDayOIDS,
			  ACMCurrDayOIDS,
			  ACMAdvancedOIDS,
			  ACMCurrOIDS,
			  ACMConstantOIDS,
			  ACMPMLabels,
			  ACMPMAdvancedLabels,
			  ACMHistoryLabels,
			  new int[] {ACM_MIN_COLUMN, ACM_MAX_COLUMN},
			  new int[] {ACM_MIN_COLUMN, ACM_MAX_COLUMN});
    }
    

    ///////////////////////////////////////////////////////
    //
    // Public Methods
    //
    //////////////////////////////////////////////////////
	
	public TableEntryObject createNewDataObject(boolean isValid,
		                                        int  timeElapsed,
		                                        Date dateAndTime,
										        String[] data)
   {
	   // Each row becomes an ACMPMTableEntry, so data[0] and data[1] can be read back as min and
	   // max.
	   return new ACMPMTableEntry(isValid,timeElapsed, dateAndTime,data);
   }
   
	public String getName()
    {
	    return "ACMMon";
    }
    
    public String getIdfOID(SessionInfo si, AgentInfo agent)
    {
    	// Returns the same OID whatever the session or agent; unlike getIdfProp, it makes no
    	// support check.
    	return "1.3.6.1.4.1.2281.3.2.1.7.1.2.1.5";
    }
    
    public String getIdfProp(SessionInfo si, AgentInfo agent)
    {
    	// With a null agent the RST property is returned. Otherwise the ACM property is used only
    	// when the session reports a value for it at index {instance, 1}; for example, instance 2
    	// is looked up at {2, 1}.
    	if (agent != null)
        {
        	int instance = agent.getInstance();
        
        	if (si.getSupportedMibVal("PM ACM Interval IDF", new int[]{instance,1}, false) != null)
        	{
        		return "PM ACM Interval IDF";
        	}
        }
        return "PM RST Interval IDF";
    }
    
    
    public String getDayIdfOID(SessionInfo si, AgentInfo agent)
    {
    	return "1.3.6.1.4.1.2281.3.2.1.7.1.3.1.5";
    }
    
    public String getDayIdfProp(SessionInfo si, AgentInfo agent)
    {
    	// Support is tested with the interval property name, not the day one, so for a given agent
    	// the day and interval choices always agree.
    	if (agent != null)
        {
        	int instance = agent.getInstance();
        
        	if (si.getSupportedMibVal("PM ACM Interval IDF", new int[]{instance,1}, false) != null)
        	{
        		return "PM ACM Day IDF";
        	}
        }
        return "PM RST Day IDF";
    }

    public boolean isValidIntervalPerInstance(SessionInfo si, AgentInfo agent)
    {
    	// Always true, so ACM never depends on a per-instance lookup here.
    	return true;
    }
    
    public String getValidIntervalsOID(SessionInfo si, AgentInfo agent)
    {
	    // Fixed OID, regardless of session or agent.
	    return "1.3.6.1.4.1.2281.3.2.1.3.1.15";
    }
}
