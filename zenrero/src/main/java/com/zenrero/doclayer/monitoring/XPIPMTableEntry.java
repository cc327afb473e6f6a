package com.zenrero.doclayer.monitoring;

import java.io.Serializable;
import java.util.Date;

/**
 * This is an instance of the PMTableEntry object used for the XPI. This is a flyweight
 * which is used by the PMInformationAbstract to generate the table in memory without
 * the weight of the whole GUI toolkit components.
 *
 */
public class XPIPMTableEntry extends TableEntryObject implements Serializable
{
	/** The array entries indexes */
	private static int MIN = 0, MAX = 1;

	/**
	 * XPIPMTableEntry constructor.
	 *
	 * @param isValid		Answers are valid or not
	 * @param timeElapsed	Number of seconds from data end time
	 * @param timeDate		Data date and time
	 * @param data			Actual data string
	 */
	public XPIPMTableEntry(boolean isValid, int timeElapsed, Date timeDate, String[] data)
    {
    	// data needs at least two elements, with min at 0 and max at 1, in XPITableOIDS order.
    	super(isValid, timeElapsed, timeDate, data);
    }

	/**
	 * XPIPMTableEntry minXPI accessor.
	 *
	 * @return presentable string for min XPI.
	 */
	public String getMinXPI() { return m_data[MIN]; }

	/**
	 * XPIPMTableEntry maxXPI accessor.
	 *
	 * @return presentable string for max XPI.
	 */
	public String getMaxXPI() { return m_data[MAX]; }

	/**
	 * XPIPMTableEntry minXPI mutator.
	 *
	 * @param minXPI string representing min XPI.
	 */
	public void setMinXPI(String minXPI) { m_data[MIN] = minXPI; }

	/**
	 * XPIPMTableEntry maxXPI mutator.
	 *
	 * @param maxXPI string representing max XPI.
	 */
	public void setMaxXPI(String maxXPI) { m_data[MAX] = maxXPI; }

	/**
	 * Equality testing for XPI PM data objects. Overrides the standard
	 * boolean equals(Object) method.
	 *
	 * @param otherXPIPMTableEntry	Other object to be compared to this object
	 * @return						True if objects are equal
	 */
	public boolean equals(Object otherXPIPMTableEntry)
	{
		// Only min and max are compared beyond super.equals. Because setMinXPI and setMaxXPI
		// modify m_data, the result can change after construction. A null min or max here throws
		// NullPointerException.
		return (super.equals(otherXPIPMTableEntry) &&
			    otherXPIPMTableEntry instanceof XPIPMTableEntry &&
			    (m_data[MIN].equals((
			    	      (XPIPMTableEntry)otherXPIPMTableEntry).getMinXPI())) &&
			    (m_data[MAX].equals((
			    	      (XPIPMTableEntry)otherXPIPMTableEntry).getMaxXPI())) );
	}
}
