/*
 * Supplies the E1 PM table layout to PMInformationAbstract. It provides the OID lists for current,
 * interval, day, current-day and advanced values, plus SONET or SDH label sets chosen from the
 * session's protocol type. It also gives the indexes of the columns and current values to show.
 * The IDF OID and property methods pick the PDH variants when the session reports the PDH interval
 * IDF at the agent's instance, and the RST ones otherwise. createNewDataObject wraps each row as
 * an E1PMTableEntry.
 */
package com.zenrero.doclayer.monitoring;

import com.welveza.agentdata.PropertyTable;
import com.welveza.general.SymbolicNames;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.win.WinInfo;

import java.util.Date;

///////////////////////////////////////////////////
//
// E1PMInformation
//
// class which defines the structure of the 
// E1 PM table.
// 
///////////////////////////////////////////////////

public class E1PMInformation extends PMInformationAbstract
{
    /**
     * Four entries, lining up with the four gnPdhMonCurr indexes listed in currentsToShow.
     */
    private final static String[] allCurrentEntries =
	{"1.3.6.1.4.1.2281.4.5.1.1.4",
	 "1.3.6.1.4.1.2281.4.5.1.1.1",
	 "1.3.6.1.4.1.2281.4.5.1.1.2",
	 "1.3.6.1.4.1.2281.4.5.1.1.3"};

    /**
     * Only one interval OID, matching the single index in tableColumnsToShow; it is also the first
     * advanced OID.
     */
    private final static String[]  allIntervalEntries =
        {"1.3.6.1.4.1.2281.4.5.2.1.5"};

    /**
     * Day and current-day lists each hold four OIDs, like the current and advanced lists.
     */
    private final static String[]  allDayEntries =
	{"1.3.6.1.4.1.2281.4.5.3.1.5",
	 "1.3.6.1.4.1.2281.4.5.3.1.2",
	 "1.3.6.1.4.1.2281.4.5.3.1.3",
	 "1.3.6.1.4.1.2281.4.5.3.1.4"};

    private final static String[]  allCurrDayEntries =
	{"1.3.6.1.4.1.2281.4.5.1.1.9",
	 "1.3.6.1.4.1.2281.4.5.1.1.6",
	 "1.3.6.1.4.1.2281.4.5.1.1.7",
	 "1.3.6.1.4.1.2281.4.5.1.1.8"};

    private final static String[] allAdvancedEntries =
	{"1.3.6.1.4.1.2281.4.5.2.1.5",
	 "1.3.6.1.4.1.2281.4.5.2.1.2",
	 "1.3.6.1.4.1.2281.4.5.2.1.3",
	 "1.3.6.1.4.1.2281.4.5.2.1.4"};


    final static String[] allConfiguredOIDS = null;
    
    /**
     * Handed to the superclass as null for the constant OIDs.
     */
    final static String[] allConstantOIDS = null;

   
    /**
     * Two table labels: UAS and the doubtful marker.
     */
    static final String[] E1PMLabels = {" " + SymbolicNames.UAS + "  ", " " + CvText.DOUBTFUL + "  "};

    /**
     * The SONET sets differ from the SDH sets only in the last value: CV in place of BBE.
     */
    static final String[] E1PMAdvancedLabelsSonet = {SymbolicNames.UAS,
                                             	   	   	 SymbolicNames.ES,
												   	   	 SymbolicNames.SES,
												   	   	 CvText.CV};

    static final String[] E1PMAdvancedLabelsSDH = {SymbolicNames.UAS,
    												SymbolicNames.ES,
    												SymbolicNames.SES,
    												SymbolicNames.BBE};

    static final String[] E1PMHistoryLabelsSonet = {CvText.DATE,
						   	   		  				SymbolicNames.UAS,
						   	   		  				SymbolicNames.ES,
						   	   		  				SymbolicNames.SES,
						   	   		  				CvText.CV};
    								
    static final String[] E1PMHistoryLabelsSDH = {CvText.DATE,
					   	   		  				SymbolicNames.UAS,
					   	   		  				SymbolicNames.ES,
					   	   		  				SymbolicNames.SES,
					   	   		  				SymbolicNames.BBE};

    /**
     * Indexes into the current-value array, used by E1PMForm to place each value in its text
     * field.
     */
    final static int gnPdhMonCurrUAS = 0;
    final static int gnPdhMonCurrES  = 1;
    final static int gnPdhMonCurrSES = 2;
    final static int gnPdhMonCurrBBE = 3;

    final static int gnPdhMonIntervalUAS = 0;
    
    /**
     * Index 0 of the interval data is the only column shown.
     */
    static final int[] tableColumnsToShow = {gnPdhMonIntervalUAS};
    
    static final int[] currentsToShow = {gnPdhMonCurrUAS,
                                             		 gnPdhMonCurrES,
                                             		 gnPdhMonCurrSES,
                                             		 gnPdhMonCurrBBE};
    
    public String getName()
    {
        return "E1Mon";
    }
    
    /**
     * Static so it can be called inside the super(...) arguments. A null protocol type is treated
     * as SDH, and only "SONET" or "SONET-C" give the SONET set; for example, "SDH" or any other
     * label ends with BBE.
     */
    public static String[] getAdvancedLabels(WinInfo winInfo)
    {
        String protocolType = winInfo.getSessionInfo().getProtocolTypeLabel();
                 
        if(protocolType == null)
           protocolType = "SDH";
        
        if(protocolType.equals("SONET") || protocolType.equals("SONET-C"))
           return E1PMAdvancedLabelsSonet;
        
        // Else...
        return E1PMAdvancedLabelsSDH;
    }

    /**
     * Same protocol-type rule as getAdvancedLabels, with the date column first.
     */
    public static String[] getHistoryLabels(WinInfo winInfo)
    {
        String protocolType = winInfo.getSessionInfo().getProtocolTypeLabel();
         
        if(protocolType == null)
           protocolType = "SDH";
        
        if(protocolType.equals("SONET") || protocolType.equals("SONET-C"))
           return E1PMHistoryLabelsSonet;
        
        // Else...
        return E1PMHistoryLabelsSDH;
    }
    
    public E1PMInformation (WinInfo winInfo)
    {
		// Arguments are positional, so this order of OID lists, labels and index arrays must match
		// the superclass parameters.
		super(allIntervalEntries,
		      allDayEntries,
		      allCurrDayEntries,
		      allAdvancedEntries,
		      allCurrentEntries,
		      allConstantOIDS,
		      E1PMLabels,
		      getAdvancedLabels(winInfo),
		      getHistoryLabels(winInfo),
		      tableColumnsToShow,
		      currentsToShow);
    }
    
    public String getIdfOID(SessionInfo si, AgentInfo agent)
    {
        // A null agent, or no value for the PDH interval IDF property at {instance, 1}, falls back
        // to the RST OID; for example, instance 3 is checked at {3, 1}.
        if (agent != null)
        {
        	int instance = agent.getInstance();

        	if (si.getSupportedMibVal("PM PDH Interval IDF", new int[]{instance,1}, false) != null)
        	{
        		return "1.3.6.1.4.1.2281.4.5.2.1.7";
        	}
        }
        return "1.3.6.1.4.1.2281.3.2.3.3.2.1.4";
    }
    
    public String getIdfProp(SessionInfo si, AgentInfo agent)
    {
        // Uses the same support test as getIdfOID, so the OID and the property name always come
        // from the same family.
        if (agent != null)
        {
        	int instance = agent.getInstance();
        
        	if (si.getSupportedMibVal("PM PDH Interval IDF", new int[]{instance,1}, false) != null)
        	{
        		return "PM PDH Interval IDF";
        	}
        }
        return "PM RST Interval IDF";
    }
    
    public String getDayIdfOID(SessionInfo si, AgentInfo agent)
    {
        // The day OID follows the interval IDF support test, not a day-specific one.
        if (agent != null)
        {
        	int instance = agent.getInstance();
        
        	if (si.getSupportedMibVal("PM PDH Interval IDF", new int[]{instance,1}, false) != null)
        	{
        		return "1.3.6.1.4.1.2281.4.5.3.1.7";
        	}
        }
        return "1.3.6.1.4.1.2281.3.2.3.3.3.1.7";
    }
    
    public String getDayIdfProp(SessionInfo si, AgentInfo agent)
    {
        if (agent != null)
        {
        	int instance = agent.getInstance();
        
        	if (si.getSupportedMibVal("PM PDH Interval IDF", new int[]{instance,1}, false) != null)
        	{
        		return "PM PDH Day IDF";
        	}
        }
        return "PM RST Day IDF";
    }

    public boolean isValidIntervalPerInstance(SessionInfo si, AgentInfo agent)
    {
        // Requires a non-null agent. The result is true only when the session has a value for
        // accessValidIntervals at this instance.
        int instance = agent.getInstance();
        if(si.getSupportedMibVal(PropertyTable.accessValidIntervals, instance) != null)
        {
            return true;
        }

        return false;
    }
    
    public String getValidIntervalsOID(SessionInfo si, AgentInfo agent)
    {
        // Per-instance support selects the PDH OID; otherwise the superclass choice is returned.
        if(isValidIntervalPerInstance(si, agent))
        {
            return "1.3.6.1.4.1.2281.4.2.1.1.4";
        }
       
        return super.getValidIntervalsOID(si, agent);
    }
    
   
   public TableEntryObject createNewDataObject(boolean isValid,
               									int  		timeElapsed,
               									Date 		dateAndTime,
							   					String[] 	data)
   {
	   	// Each row is wrapped as an E1PMTableEntry.
	   	return new E1PMTableEntry(isValid,
								       timeElapsed,
								       dateAndTime,
								       data);
   }
}
