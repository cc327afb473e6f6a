package com.zenrero.doclayer.monitoring;

import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.AgentInfo;

import java.io.Serializable;
import java.util.Date;

/**
 * 
 * A class for PM information for a specific type of radio.
 * 
 *
 */
public abstract class PMInformationAbstract implements Serializable {

	//
	// Members
	//

	/**
	 * The OIDs for this PM for all history properties that are displayed as
	 * table (as opposed to a chart), both for the 24 hour period and the last 2
	 * days.
	 */
	private String[] m_myTableOids;

	/**
	 * The OIDs for this PM for all history properties that are displayed as
	 * table (as opposed to a chart), over the 24 hour period.
	 */
	private String[] m_myDayOids;
	/**
	 * The OIDs for this PM for all history properties that are displayed as
	 * table (as opposed to a chart), over the last 2 days.
	 */
	private String[] m_myCurrDayOids;

	/**
	 * The OIDs for this PM for all history properties that are displayed for
	 * advanced view only. Each property could be both number of data
	 * (table/chart) and single data (table only).
	 */
	private String[] m_myAdvancedOids;

	/**
	 * The OIDs for this PM of all properties that have a single value as
	 * opposed to history properties that are displayed as table (as opposed to
	 * a chart). Example: Number of Available Connections.
	 */
	private String[] m_myCurrOids;

	/**
	 * The OIDs for this PM of constants that are combined with one of the
	 * history oids. Example: nominal modulation.
	 */
	private String[] m_myConstantOids;

	/**
	 * The names of the PM OIDs to be displayed in PM tables.
	 */
	private String[] m_PMLabels;

	/**
	 * The names of the PM OIDs to be displayed in PM advanced tables.
	 */
	private String[] m_PMAdvancedLabels;

	/**
	 * The names of the PM objects to be displayed in history tables (when view
	 * all is chosen).
	 */
	private String[] m_PMHistoryLabels;

	// The labels of the table object as displayed to the user
	private static final String[] m_tableObjectStandardLabels = { CvText.TIME_AND_DATE };

	/**
	 * 
	 * Defines which columns should we see on the table when view regular view is
	 * selected
	 */
	protected int[] m_columnsToShow;

	/**
	 * 
	 * List of currets to show in chart.
	 */
	protected int[] m_currentsToShow;

	// Constructor

	/**
	 * Constructor.
	 * 
	 * @param myTableOids
	 *            {@value #m_myTableOids}.
	 * @param myDayOids
	 *            {@value #m_myDayOids}.
	 * @param myCurrDayOids
	 *            {@value #m_myCurrDayOids}.
	 * @param myAdvancedOids
	 *            {@value #m_myAdvancedOids}.
	 * @param myCurrOids
	 *            {@value #m_myCurrOids}.
	 * @param myConstantOids
	 *            {@value #m_myConstantOids}.
	 * @param PMLabels
	 *            {@value #m_PMLabels}.
	 * @param PMAdvancedLabels
	 *            {@value #m_PMAdvancedLabels}.
	 * @param PMHistoryLabels
	 *            {@value #m_PMHistoryLabels}.
	 */
	public PMInformationAbstract(String[] myTableOids, String[] myDayOids, String[] myCurrDayOids,
			String[] myAdvancedOids, String[] myCurrOids, String[] myConstantOids, String[] PMLabels,
			String[] PMAdvancedLabels, String[] PMHistoryLabels, int[] columnsToShow, int[] currentsToShow) {
		// The arrays are stored as passed, not copied, so a caller that later changes one of them
		// changes this object too. Only the getters hand out copies.
		m_myTableOids = myTableOids;
		m_myDayOids = myDayOids;
		m_myCurrDayOids = myCurrDayOids;
		m_myAdvancedOids = myAdvancedOids;
		m_myCurrOids = myCurrOids;
		m_myConstantOids = myConstantOids;
		m_PMLabels = PMLabels;
		m_PMAdvancedLabels = PMAdvancedLabels;
		m_PMHistoryLabels = PMHistoryLabels;
		m_columnsToShow = columnsToShow;
		m_currentsToShow = currentsToShow;
	}

	//
	// Methods
	//

	/**
	 * 
	 * @return The index of the columns to be shown in PM if view regular view is
	 *         chosen.
	 */
	public int[] getColumnsToShow() {
		// Each getter returns a clone so callers cannot change the stored array. Columns,
		// currents, table, day, curr-day, current OIDs and PM and history labels have no null
		// check, so a null passed to the constructor makes these getters throw
		// NullPointerException.
		return (int[]) m_columnsToShow.clone();
	}

	/**
	 * 
	 * @return The index of the currents to be shown in PM if view regular view is
	 *         chosen.
	 */
	public int[] getCurrentsToShow() {
		return (int[]) m_currentsToShow.clone();
	}
	/**
	 * 
	 * @return Returns the OIDs for this PM for all history properties that are
	 *         displayed as table (as opposed to a chart), both for the 24 hour
	 *         period and the last 2 days.
	 */
	public String[] getTableOIDs() {
		return (String[]) m_myTableOids.clone();
	}

	/**
	 * 
	 * @return {@value #m_myDayOids}.
	 */
	public String[] getDayOIDs() {
		return (String[]) m_myDayOids.clone();
	}

	/**
	 * 
	 * @return {@value #m_myCurrDayOids}.
	 */
	public String[] getCurrDayOIDs() {
		return (String[]) m_myCurrDayOids.clone();
	}

	/**
	 * 
	 * @return {@value #m_myAdvancedOids}.
	 */
	public String[] getAdvancedOIDs() {
		// Advanced OIDs are optional: this returns null, not an empty array, when none were given.
		if (m_myAdvancedOids == null)
			return null;
		return (String[]) m_myAdvancedOids.clone();
	}

	/**
	 * 
	 * @param si
	 *            SessionInfo
	 * @param agent
	 *            AgentInfo
	 * @return OID String for PM intervals list.
	 */
	public String getIdfOID(SessionInfo si, AgentInfo agent) {
		// Default for all radios. The session and agent are unused here and exist so subclasses
		// can choose an OID per product.
		return "1.3.6.1.4.1.2281.3.2.3.3.2.1.4"; //Default setting
	}

	/**
	 * 
	 * @param si
	 *            SessionInfo
	 * @param agent
	 *            AgentInfo
	 * @return Property for OID String for PM intervals list.
	 */
	public String getIdfProp(SessionInfo si, AgentInfo agent) {
		return "PM RST Interval IDF";
	}

	/**
	 * 
	 * @param si
	 *            SessionInfo
	 * @param agent
	 *            AgentInfo
	 * @return OID String for Day PM intervals list.
	 */
	public String getDayIdfOID(SessionInfo si, AgentInfo agent) {
		return "1.3.6.1.4.1.2281.3.2.3.3.3.1.7"; // Default setting
	}

	/**
	 * 
	 * @param si
	 *            SessionInfo
	 * @param agent
	 *            AgentInfo
	 * @return Property for OID String to be retrieved before collect PM.
	 */
	public String getDayIdfProp(SessionInfo si, AgentInfo agent) {
		return "PM RST Day IDF";
	}

	/**
	 * 
	 * @return OID String for data line to know if interval is valid.
	 */
	public String getTimeElapsedOID() {
		return "1.3.6.1.2.1.10.39.1.1.1.1.2";
	}

	/**
	 * 
	 * @param si
	 *            SessionInfo
	 * @param agent
	 *            AgentInfo
	 * @return if should check if intervals valid.
	 */
	public boolean isValidIntervalPerInstance(SessionInfo si, AgentInfo agent) {
		// Off by default, so interval validity is not checked per instance unless a subclass
		// overrides this.
		return false;
	}
	
	/**
	 * 
	 * @param si
	 *            SessionInfo
	 * @param agent
	 *            AgentInfo
	 * @return OID String for data line to know if interval is valid.
	 */
	public String getValidIntervalsOID(SessionInfo si, AgentInfo agent) {
		return "1.3.6.1.2.1.10.39.1.1.1.1.3";
	}
	/**
	 * 
	 * @return Returns the OIDs for this PM of all properties that have a single
	 *         value as opposed to history properties that are displayed as table
	 *         (as opposed to a chart) {@value #m_myCurrOids}.
	 */
	public String[] getCurrOIDs() {
		return (String[]) m_myCurrOids.clone();
	}

	/**
	 * 
	 * @return Returns the OIDs for this PM of all static properties
	 *         {@value #m_myConstantOids}.
	 */
	public String[] getConstantOIDs() {
		// Constants are optional, and null is passed through as null.
		if (m_myConstantOids == null)
			return null;
		else {
			return ((String[]) m_myConstantOids.clone());
		}
	}

	/**
	 * 
	 * @return {@value #m_myConstantOids} length if exist, or else 0.
	 */
	public int getNumConstants() {
		// A null constant list counts as 0, so callers can use this count without a null check.
		if (m_myConstantOids == null)
			return 0;
		else
			return m_myConstantOids.length;
	}

	/**
	 * 
	 * @return {@value #m_tableObjectStandardLabels}.
	 */
	public String[] getTableObjectStandardLabels() {
		// The static array is returned as is, not cloned, so every instance and every caller
		// shares this one array.
		return m_tableObjectStandardLabels;
	}

	/**
	 * 
	 * @return {@value #m_PMLabels}.
	 */
	public String[] getPMLabels() {
		return (String[]) m_PMLabels.clone();
	}

	/**
	 * 
	 * @return {@value #m_PMLabels}.
	 */
	public String[] getPMChartLabels() {
		// Chart labels default to the same labels as the tables, returned as a separate copy.
		return (String[]) m_PMLabels.clone();
	}

	/**
	 * 
	 * @return {@value #m_PMAdvancedLabels}.
	 */
	public String[] getPMAdvancedLabels() {
		// Advanced labels are optional, and null is passed through as null.
		if (m_PMAdvancedLabels == null)
			return null;
		return (String[]) m_PMAdvancedLabels.clone();
	}

	/**
	 * 
	 * @return {@value #m_PMHistoryLabels}.
	 */
	public String[] getPMHistoryLabels() {
		return (String[]) m_PMHistoryLabels.clone();
	}

	/**
	 * Creates a the information from a log and a date object.
	 * 
	 * @param possibleGap
	 *            boolean - whether there might be a gap in collected TPM data.
	 *            (prvVal<0 since we can't tell for sure that this is a real
	 *            gap.
	 * @param logDate
	 *            Date - the date of the information to collect.
	 * @param logStrings
	 *            String[] - additional strings from the log.
	 * @return TableEntryObject - the date (and other) object.
	 */
	public abstract TableEntryObject createNewDataObject(boolean possibleGap, int prvVal, Date logDate,
			String[] logStrings);

	/**
	 * Returns the string for the data, dropping a trailing ".0" of a whole number
	 * (0.0 becomes 0).
	 * 
	 * @param val
	 *            the number to transform.
	 * @return String the transformed number.
	 */
	public String getTransformedData(Double val, int index) {
		// The Double is unboxed here, so a null value throws NullPointerException. The index is
		// unused in this default. Examples: 5.0 gives "5", -3.0 gives "-3", 2.5 stays "2.5". Large
		// values such as 1.0E7 end in "E7" and are left unchanged.
		String result = Double.toString(val);
		if (result.endsWith(".0"))
			return result.substring(0, result.length() - 2); // truncate the last
		// two chars...
		return result;

	};

	/**
	 * 
	 * @return the Name of the PMs for these OIDs.
	 */
	public abstract String getName();

}
