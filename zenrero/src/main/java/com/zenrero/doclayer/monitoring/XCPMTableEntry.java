package com.zenrero.doclayer.monitoring;

import java.io.Serializable;
import java.util.Date;

/**
 * This is an instance of the PMTableEntry object used for the XC. This is a flyweight
 * which is used by the PMInformationAbstract to generate the table in memory without
 * the weight of the whole GUI toolkit components.
 *
 */
public class XCPMTableEntry extends TableEntryObject implements Serializable
{
	/** The array entries indexes */
	private static int GROUP_NUM = 0,
					   PSAC = 1, PSAD  = 2,
	                   FSRC = 3, FSRD = 4;

	/**
	 * XCPMTableEntry constructor.
	 *
	 * @param isValid		Answers are valid or not
	 * @param timeElapsed	Number of seconds from data end time
	 * @param timeDate		Data date and time
	 * @param data			Actual data string
	 */
	public XCPMTableEntry(boolean isValid, int timeElapsed, Date timeDate, String[] data)
    {
    	// data is expected in tableColumnsToShow order: group number, PSAC, PSAD, FSRC, FSRD. It
    	// needs at least five elements for the getters and equals below.
    	super(isValid, timeElapsed, timeDate, data);
    }

	/**
	 * The getters read the other entry's array through the same fixed indexes, so both entries
	 * must share this layout.
	 */
	private String getGroupNum() { return m_data[GROUP_NUM]; }

	private String getPSAC() { return m_data[PSAC]; }

	private String getPSAD() { return m_data[PSAD]; }

	private String getFSRC() { return m_data[FSRC]; }

	private String getFSRD() { return m_data[FSRD]; }

	/**
	 * Equality testing for XC PM data objects. Overrides the standard
	 * boolean equals(Object) method.
	 *
	 * @param otherXPIPMTableEntry	Other object to be compared to this object
	 * @return						True if objects are equal
	 */
	public boolean equals(Object otherXPIPMTableEntry)
	{
		// The instanceof check comes before every cast, so a different type returns false instead
		// of throwing. A null element in this entry's m_data throws NullPointerException here.
		return (super.equals(otherXPIPMTableEntry) &&
				otherXPIPMTableEntry instanceof XCPMTableEntry &&
				 m_data[GROUP_NUM].equals((
			    	      (XCPMTableEntry)otherXPIPMTableEntry).getGroupNum()) &&
			    (m_data[PSAC].equals((
			    	      (XCPMTableEntry)otherXPIPMTableEntry).getPSAC())) &&
			    (m_data[PSAD].equals((
		    	      (XCPMTableEntry)otherXPIPMTableEntry).getPSAD())) &&
		    (m_data[FSRC].equals((
	    	      (XCPMTableEntry)otherXPIPMTableEntry).getFSRC())) &&
	    	(m_data[FSRD].equals((
    	      (XCPMTableEntry)otherXPIPMTableEntry).getFSRD())));
	}
}
