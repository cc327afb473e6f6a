package com.zenrero.doclayer.monitoring;

import com.welveza.agentdata.PropertyTable;
import com.zenrero.viewlayer.gui.CvText;

import java.util.Date;

/**
 * This is the actual implementation of PMInformationAbstract for XPI PM data.
 *
 */
public class XPIPMInformation extends PMInformationAbstract
{
	/** MIB entries of the XPI interval data */
	static final String[]
	                    XPITableOIDS = { "1.3.6.1.4.1.2281.3.1.6.2.1.11",
		                                 "1.3.6.1.4.1.2281.3.1.6.2.1.12" };

    /** MIB entries of the advanced entries of the XPI interval data */
    private static final String[]
                        XPIAdvancedOIDS = { "1.3.6.1.4.1.2281.3.1.6.2.1.11",
                                            "1.3.6.1.4.1.2281.3.1.6.2.1.12",
                                            "1.3.6.1.4.1.2281.3.1.6.2.1.13" };

    /** MIB entries of the XPI day data */
    static final String[]
                        XPIDayOIDS = { "1.3.6.1.4.1.2281.3.1.6.3.1.10",
                                       "1.3.6.1.4.1.2281.3.1.6.3.1.11",
                                       "1.3.6.1.4.1.2281.3.1.6.3.1.12" };

    /** MIB entries of the XPI current day data */
    static final String[]
                        XPICurrDayOIDS = { "1.3.6.1.4.1.2281.3.1.6.1.1.19",
                                           "1.3.6.1.4.1.2281.3.1.6.1.1.20",
                                           "1.3.6.1.4.1.2281.3.1.6.1.1.22" };

    /** MIB entries of the XPI current data */
    static final String[]
                        XPICurrOIDS = { "1.3.6.1.4.1.2281.3.1.6.1.1.17",
                                        "1.3.6.1.4.1.2281.3.1.6.1.1.18",
                                        "1.3.6.1.4.1.2281.3.1.6.1.1.21",
                                        "1.3.6.1.4.1.2281.3.1.6.1.1.16" };

    /** MIB constant entries of the XPI */
    static final String[] XPIConstantOIDS = { "1.3.6.1.4.1.2281.3.1.4.1.38" };

    /** Array of labels for XPI */
    static final String[] XPIPMLabels = { " " + CvText.MIN_XPI + "   ",
                                          " " + CvText.MAX_XPI + "   ",
                                          " " + CvText.DOUBTFUL + "  ",
                                          " " + PropertyTable.XPIThreshold + "   "             };

    /** Array of labels for XPI's advanced screen */
    static final String[] XPIPMAdvancedLabels = { CvText.MIN_XPI,
                                                  CvText.MAX_XPI,
                                                  CvText.THRESHOLD_EXCEEDED         };

    /** Array of labels for XPI's history screen */
    static final String[] XPIHistoryLabels = { CvText.DATE,
                                               CvText.MIN_XPI,
                                               CvText.MAX_XPI,
                                               CvText.THRESHOLD_EXCEEDED         };

    // Indeces of the XPIMON OID table entries used by PM information objects
    static final int XPI_MIN_COLUMN      = 0,
                          XPI_MAX_COLUMN      = 1,
                          XPI_THRESH          = 2,
                          XPI_CURR_COLUMN     = 3;


    /**
     * Returns the unique name assigned to the XPI PM data object.
     *
     * @return Name of the object to be inserted into the table.
     */
    public String getName() { return "XPIMon"; }
	
    /**
     * Constructor for the XPI PM information object. Uses super constructor call to
     * insert information into the fields.
     */
    public XPIPMInformation()
    {
    	// Call super; table shows min and max, currents show min, max, curr and threshold
    	super(XPITableOIDS, XPIDayOIDS, XPICurrDayOIDS, XPIAdvancedOIDS,
    		  XPICurrOIDS, XPIConstantOIDS, XPIPMLabels, XPIPMAdvancedLabels, XPIHistoryLabels,
    		  new int[] { XPI_MIN_COLUMN, XPI_MAX_COLUMN },
    		  new int[] { XPI_MIN_COLUMN, XPI_MAX_COLUMN, XPI_CURR_COLUMN, XPI_THRESH });
    }

    /**
     * Factory method that creates appropriate PMTableEntry objects. Returns an instance of the
     * XPIPMTableEntry object so that PMForm can use it.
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
    	return new XPIPMTableEntry(isValid, timeElapsed, timeDate, data);
    }

}
