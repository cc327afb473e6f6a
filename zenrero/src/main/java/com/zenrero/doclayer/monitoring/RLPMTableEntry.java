package com.zenrero.doclayer.monitoring;

import java.io.Serializable;
import java.util.Date;

public class RLPMTableEntry extends TableEntryObject implements Serializable {
	
	/**
	 * Positions in m_data; they match RSL_MIN_COLUMN and RSL_MAX_COLUMN in RLPMInformation.
	 */
	private static int MIN=0;
	private static int MAX=1;

	/**
	 * 
	 * @param valid - if the table entry is valid. 
	 * @param minutes - how many minutes forward the scan started. 
	 * @param dateAndTime - the date and time the scan ended.
	 * @param pmData - the measurements collected on the scan.   
	 */
	public RLPMTableEntry(boolean valid, int minutes, Date dateAndTime, 
			String[] pmData) {
		super(valid,minutes,dateAndTime,pmData); 
	}


	public String getMinRL() { return m_data[MIN]; }

	public String getMaxRL() { return m_data[MAX]; }
	
	public void setMinRL(String minRL) { m_data[MIN] = minRL; }

	public void setMaxRL(String maxRL) { m_data[MAX] = maxRL; }
	
	/**
	 * Needs base equality and equal min and max strings. A null min or max in this entry throws
	 * NullPointerException.
	 */
	public boolean equals(Object otherRLPMTableEntry) {
		return super.equals(otherRLPMTableEntry) &&
		(otherRLPMTableEntry instanceof RLPMTableEntry) &&
		(m_data[MIN].equals(((RLPMTableEntry)otherRLPMTableEntry).getMinRL())) &&
		(m_data[MAX].equals(((RLPMTableEntry)otherRLPMTableEntry).getMaxRL()));
	}

}
