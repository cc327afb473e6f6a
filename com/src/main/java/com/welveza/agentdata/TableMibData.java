package com.welveza.agentdata;

import java.util.Objects;
import java.util.Vector;

/**
 * The columns of an agent's table and the result of their last walk ([row][column]). The instance
 * restricts the walk to the rows whose first index is instance (-1 for the whole table). A table
 * may be bound to a change property: it is read again only when that property's value changed.
 */
public class TableMibData implements IOidProperty {

	private String ip;
	private GNProperty tableChangeOid;
	MibObjectProperty[] columns;
	private int instance;
	private TableResultProperty[][] result = null;
	private byte error = 0;
	private byte[] errorToIgnore = new byte[0];
	private PRIORITY priority = PRIORITY.NONE;
	private boolean doPolling = false;
	private Object currChangeValue = null;

	public TableMibData(String ip, GNProperty tableChangeOid, MibObjectProperty[] columns, int instance) {
		this.ip = ip;
		this.tableChangeOid = tableChangeOid;
		this.columns = columns;
		this.instance = instance;
	}

	public TableMibData(String ip, GNProperty tableChangeOid, MibObjectProperty[] columns) {
		this(ip, tableChangeOid, columns, -1);
	}

	/** @return the form key of the table whose first column is baseOid */
	public static String createKey(String baseOid, int instance) {
		return baseOid + "/" + instance;
	}

	public String getKey() {
		return createKey(columns[0].getBaseOid(), instance);
	}

	public String getIP() {
		return ip;
	}

	public int getInstance() {
		return instance;
	}

	/** @return the OIDs to walk, one per column in column order */
	public String[] getOids() {
		String[] oids = new String[columns.length];
		for (int i = 0; i < columns.length; i++)
			oids[i] = columns[i].getBaseOid() + (instance == -1 ? "" : "." + instance);
		return oids;
	}

	/** @return the cells [row][column], null if not read or the read failed */
	public TableResultProperty[][] getResult() {
		return result;
	}

	/** @return getResult() */
	public Object getValue() {
		return result;
	}

	public void setValue(Object value) {
		result = (TableResultProperty[][]) value;
	}

	public byte getError() {
		return error;
	}

	public void setError(byte error) {
		this.error = error;
	}

	public void setErrorToIgnore(byte[] errors) {
		errorToIgnore = errors;
	}

	public boolean isErrorIgnore(byte error) {
		for (int i = 0; i < errorToIgnore.length; i++)
			if (errorToIgnore[i] == error)
				return true;
		return false;
	}

	/** A table has one copy per IP only; nothing to mark. */
	public void setDisplayed(boolean displayed) {
	}

	public void setDoPolling(boolean doPolling) {
		this.doPolling = doPolling;
	}

	public boolean isDoPolling() {
		return doPolling;
	}

	public void setPriority(PRIORITY priority) {
		this.priority = priority;
	}

	public PRIORITY getPriority() {
		return priority;
	}

	public void setTableChangeOid(GNProperty tableChangeOid) {
		this.tableChangeOid = tableChangeOid;
	}

	public GNProperty getTableChangeOid() {
		return tableChangeOid;
	}

	/** @return the entry of results that is this table's change property, null if none */
	public IOidProperty getCurrChangeOid(Vector<IOidProperty> results) {
		if (tableChangeOid == null)
			return null;
		for (int i = 0; i < results.size(); i++) {
			IOidProperty p = results.get(i);
			if (p.getIP().equals(ip) && p.getKey().equals(tableChangeOid.getKey()))
				return p;
		}
		return null;
	}

	/** @return true without a change property, or when its value differs from the one last read */
	public boolean isDataChanged(IOidProperty changeProp) {
		return changeProp == null || !Objects.deepEquals(changeProp.getValue(), currChangeValue);
	}

	/** Remembers the change value the table was read with. */
	public void setCurrChangeOidValue(IOidProperty changeProp) {
		if (changeProp != null)
			currChangeValue = changeProp.getValue();
	}

	/** @return the property that sets the cell of column prop at instance to newVal, null if the cell read holds it */
	public GNProperty createChangeValueProperty(String prop, int[] instance, Object newVal) {
		String oid = ConfigMap.getConfigProperty(prop).getOid(instance);
		for (int r = 0; result != null && r < result.length; r++)
			for (int c = 0; c < result[r].length; c++)
				if (oid.equals(result[r][c].getOID()) && result[r][c].getValue() != null && result[r][c].getValue().equals(newVal))
					return null;
		return new GNProperty(ip, -1, prop, oid, newVal);
	}
}
