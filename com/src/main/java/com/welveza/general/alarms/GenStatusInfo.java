package com.welveza.general.alarms;

import java.util.Hashtable;
import java.util.Vector;

/**
 * One status property of a unit and how its values become alarm rows: each value the property
 * reports that has a row in the description table (see Status) raises an alarm of that severity.
 */
public class GenStatusInfo {
	/** Module texts of the sources 1 to 4. */
	private static final String[] SOURCES = {"IDU", "RFU", "Trib", "Line"};

	/** The status property name. */
	protected String prop;
	/** Further properties to poll with it: Object[] {String property, AgentInfo}. */
	protected Vector otherMibs = new Vector();
	/** The status texts that raise an alarm. */
	protected Vector descrList = new Vector();
	/** Status text -> Integer severity. */
	protected Hashtable severityTable = new Hashtable();

	private String name;
	private String direction;
	private int source;

	/**
	 * @param name label put before the status text (interface and number), may be ""
	 * @param direction radio direction shown with the alarm, may be null
	 * @param source 1 IDU, 2 RFU, 3 trib, 4 line or radio section
	 * @param status the status property name
	 * @param descr rows {String text, Integer severity}, may be null
	 */
	public GenStatusInfo(String name, String direction, int source, String status, Object[][] descr) {
		this.name = name;
		this.direction = direction;
		this.source = source;
		prop = status;
		for (int i = 0; descr != null && i < descr.length; i++) {
			descrList.add(descr[i][0]);
			severityTable.put(descr[i][0], descr[i][1]);
		}
	}

	public String getProp() {
		return prop;
	}

	public Vector getOtherMibs() {
		return otherMibs;
	}

	/** @return the Integer severity of the status text, null when it raises no alarm */
	public Object getSeverity(String descr, Object resource) {
		return severityTable.get(descr);
	}

	/** @return the text shown for the status text */
	public String getDescr(String descr, Object resource) {
		return descr;
	}

	/** @return the alarm text: the label followed by the shown status text */
	public String createText(String descr, Object resource) {
		return (name.trim() + " " + getDescr(descr, resource)).trim();
	}

	public String getDirection(Object resource) {
		return direction;
	}

	/** @return the module text of the source */
	public String getSourceText() {
		return SOURCES[source - 1];
	}
}
