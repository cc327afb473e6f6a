package com.zenrero.doclayer.monitoring;

import com.welveza.general.SymbolicNames;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.win.WinInfo;

import java.util.Date;

/**
 * This is the actual implementation of PMInformationAbstract for XC PM data.
 *
 */
public class XCPMInformation extends PMInformationAbstract
{
	/** MIB entries of the XC current data */
    private static final String[] allCurrentEntries = {
    										/* PSAC */ "1.3.6.1.4.1.2281.3.3.8.8.1.6",
    										/* PSAD */ "1.3.6.1.4.1.2281.3.3.8.8.1.8",
    										/* FSRC */ "1.3.6.1.4.1.2281.3.3.8.8.1.7",
    										/* FSRD */ "1.3.6.1.4.1.2281.3.3.8.8.1.9"};

    /** MIB entries of the XC periodic, accumulated data (PSA & FSR) */
    private static final String[] allIntervalEntries = {
    											    /* Group num */ "1.3.6.1.4.1.2281.3.3.8.9.1.4",
    						                        /* PSAC */ "1.3.6.1.4.1.2281.3.3.8.9.1.5",
    						                        /* PSAD */ "1.3.6.1.4.1.2281.3.3.8.9.1.7",
    						                        /* FSRC */ "1.3.6.1.4.1.2281.3.3.8.9.1.6",
    						                        /* FSRD */ "1.3.6.1.4.1.2281.3.3.8.9.1.8"};

    /** MIB entries of the XC daily, accumulated data (PSA & FSR) */
    private static final String[] allDayEntries = {
    											   /* Group num */ "1.3.6.1.4.1.2281.3.3.8.10.1.4",
    						                       /* PSAC */ "1.3.6.1.4.1.2281.3.3.8.10.1.5",
    						                       /* PSAD */ "1.3.6.1.4.1.2281.3.3.8.10.1.7",
    						                       /* FSRC */ "1.3.6.1.4.1.2281.3.3.8.10.1.6",
    										       /* FSRD */ "1.3.6.1.4.1.2281.3.3.8.10.1.8"};

    /** XC Current day data (PSA & FSR) */
    private static final String[] allCurrDayEntries = {	/* PSAC */ "1.3.6.1.4.1.2281.3.3.8.8.1.10",
    												 	/* PSAD */ "1.3.6.1.4.1.2281.3.3.8.8.1.12",
    												 	/* FSRC */ "1.3.6.1.4.1.2281.3.3.8.8.1.11",
    												 	/* FSRD */ "1.3.6.1.4.1.2281.3.3.8.8.1.13"};

    /** XC Advanced (same as interval data) */
    private static final String[] allAdvancedEntries = {/* Group num */ "1.3.6.1.4.1.2281.3.3.8.9.1.4",
			/* PSAC */ "1.3.6.1.4.1.2281.3.3.8.9.1.5",
			/* PSAD */ "1.3.6.1.4.1.2281.3.3.8.9.1.7",
			/* FSRC */ "1.3.6.1.4.1.2281.3.3.8.9.1.6",
			/* FSRD */ "1.3.6.1.4.1.2281.3.3.8.9.1.8"};

    /** XC constants */
    static final String[] allConfiguredOIDS = null;
    /**
     * Passed to the superclass as the constant OID list. XC hands over null here rather than an
     * array of entries.
     */
    static final String[] allConstantOIDS = null;

    /** Array of labels for XC */

    static final String[] XCPMLabels = {" " + SymbolicNames.PSAC + "  ",
    									" " + SymbolicNames.PSAD + "  ",
                                        " " + SymbolicNames.FSRC + "  ",
                                        " " + SymbolicNames.FSRD + "  ",
                                        " " + CvText.DOUBTFUL + "  "                               };

    // Add a group number label for nplus1 side
    static final String[] XCPMAdvancedLabels = { SymbolicNames.IN_GROUP,
    											 SymbolicNames.PSAC,
    										     SymbolicNames.PSAD,
                                                 SymbolicNames.FSRC,
                                                 SymbolicNames.FSRD     };

    /**
     * History rows start with a date column, followed by the same five columns as
     * XCPMAdvancedLabels in the same order. This makes the array one longer than the advanced
     * labels.
     */
    static final String[] XCPMHistoryLabels = { CvText.DATE, SymbolicNames.IN_GROUP,
    		                                    SymbolicNames.PSAC, SymbolicNames.PSAD,
                                                SymbolicNames.FSRC, SymbolicNames.FSRD  };

    /** Indexing of the XC's current data. */
    static final int nplus1StandardPMCurrPSAC  		= 0,
    						 nplus1StandardPMCurrPSAD  		= 1,
    						 nplus1StandardPMCurrFSRC  		= 2,
                             nplus1StandardPMCurrFSRD  		= 3;

    /** Map of the XC's indexing of fields. */
    static final int nplus1StandardPMIntervalGroupNum = 0,
    						 nplus1StandardPMIntervalPSAC  	= 1,
    						 nplus1StandardPMIntervalPSAD  	= 2,
    						 nplus1StandardPMIntervalFSRC  	= 3,
    						 nplus1StandardPMIntervalFSRD  	= 4;

    // Add group number entry
    static final int[] tableColumnsToShow = { nplus1StandardPMIntervalGroupNum,
    									      nplus1StandardPMIntervalPSAC,
                                              nplus1StandardPMIntervalPSAD,
                                              nplus1StandardPMIntervalFSRC,
                                              nplus1StandardPMIntervalFSRD } ;

    /**
     * These index the four-entry current arrays, which have no group number, so they run 0 to 3.
     * The interval indexes are shifted by one because group number takes slot 0.
     */
    static final int[] currentsToShow = { nplus1StandardPMCurrPSAC,
    							 	      nplus1StandardPMCurrPSAD,
                                          nplus1StandardPMCurrFSRC,
                                          nplus1StandardPMCurrFSRD    } ;


    /**
     * Returns the unique name assigned to the XC PM data object.
     *
     * @return Name of the object to be inserted into the table.
     */
    public String getName() { return "XCMon"; }

    /**
     * Returns the advanced labels for the XC.
     */
    public static String[] getAdvancedLabels(WinInfo winInfo)
    {
    	// winInfo is not read. Every window gets the same label array instance.
    	return XCPMInformation.XCPMAdvancedLabels;
    }

    /**
     * Return the history labels for the XC.
     */
    public static String[] getHistoryLabels(WinInfo winInfo)
    {
    	// winInfo is not read. The returned array is shared by all callers.
    	return XCPMInformation.XCPMHistoryLabels; }

    /**
     * Constructor for the XC PM information object. Uses super constructor call to
     * insert information into the fields.
     */
    public XCPMInformation(WinInfo winInfo)
    {
    	// The argument order is fixed by the superclass constructor. Every OID array lists PSAC,
    	// PSAD, FSRC, FSRD in label order, even though the MIB column numbers run PSAC, FSRC,
    	// PSAD, FSRD. For example, the interval entries use columns 5, 7, 6, 8. Reorder labels and
    	// OIDs together. Interval and advanced entries use the same OIDs.
    	super(allIntervalEntries, allDayEntries, allCurrDayEntries, allAdvancedEntries, allCurrentEntries,
    		  allConstantOIDS, XCPMLabels, getAdvancedLabels(winInfo), getHistoryLabels(winInfo),
    		  tableColumnsToShow, currentsToShow);
    }

    /**
     * Factory method that creates appropriate PMTableEntry objets. Returns an instance of the
     * XCPMTableEntry object so that PMForm can use it.
     *
     * @param isValid		Answers are valid or not
     * @param timeElapsed	Number of seconds from data end time
     * @param timeDate		Data date and time
     * @param data			Actual data string
     * @return				Returned value to the factory class.
     */
    public TableEntryObject createNewDataObject(boolean isValid, int timeElapsed, Date timeDate, String[] data)
    {
    	// Return appropriate object
    	return new XCPMTableEntry(isValid, timeElapsed, timeDate, data);
    }

    /**
     * Returns the XC MIB interval table entry ID. Used by PMForm to implement specific
     * shared data mechanism of XC.
     *
     * @return MIB ID to use.
     */
    public String getIdfOID(SessionInfo si, AgentInfo ai) { return "1.3.6.1.4.1.2281.3.3.8.9.1.3"; }

    /**
     * Returns the XC MIB day table entry ID. Used by PMForm to implement specific
     * shared data mechanism of XC.
     *
     * @return MIB ID to use.
     */
    public String getDayIdfOID(SessionInfo si, AgentInfo ai) { return "1.3.6.1.4.1.2281.3.3.8.10.1.3"; }

    /**
     * Returns the XC MIB entry ID showing elapsed period.
     *
     * @return MIB ID to use.
     */
    public String getTimeElapsedOID(SessionInfo si, AgentInfo ai) { return "1.3.6.1.4.1.2281.3.3.8.8.1.2"; }

    /**
     * Returns the XC MIB entry ID of the valid intervals.
     *
     * @return MIB ID to use.
     */
    public String getValidIntervalsOID(SessionInfo si, AgentInfo ai) { return "1.3.6.1.4.1.2281.3.3.8.8.1.3"; }

}
