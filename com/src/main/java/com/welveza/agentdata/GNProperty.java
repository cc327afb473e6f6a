package com.welveza.agentdata;

import java.util.Objects;

/**
 * One scalar MIB instance of an agent: IP, side (1 local, 2 remote, 3/4 drawers, -1 unknown),
 * property name, full OID, value and error. Two properties with the same IP and OID are equal.
 */
public class GNProperty implements IOidProperty {

	private String ip;
	private int side;
	private String id;
	private String oid;
	private Object value = null;
	private byte error = 0;
	private byte[] errorToIgnore = new byte[0];
	private PRIORITY priority = PRIORITY.NONE;
	private boolean displayed = true;
	private boolean doPolling = false;
	private String resultOID = null;

	/**
	 * @param id the property name
	 * @param oid the full OID of the instance
	 */
	public GNProperty(String ip, int side, String id, String oid) {
		this.ip = ip;
		this.side = side;
		this.id = id;
		this.oid = oid;
	}

	public GNProperty(String ip, int side, String id, String oid, Object value) {
		this(ip, side, id, oid);
		this.value = value;
	}

	public GNProperty(String ip, String id, String oid) {
		this(ip, -1, id, oid);
	}

	/** @return a copy with another value; the error is cleared */
	public GNProperty cloneGNProperty(Object value) {
		return cloneGNProperty(oid, value);
	}

	/** @param priority null keeps this property's priority */
	public GNProperty cloneGNProperty(Object value, PRIORITY priority) {
		GNProperty p = cloneGNProperty(oid, value);
		if (priority != null)
			p.priority = priority;
		return p;
	}

	/** @return a copy for another OID of the same property */
	public GNProperty cloneGNProperty(String oid, Object value) {
		GNProperty p = new GNProperty(ip, side, id, oid, value);
		p.errorToIgnore = errorToIgnore;
		p.priority = priority;
		p.displayed = displayed;
		p.doPolling = doPolling;
		return p;
	}

	public String getKey() {
		return oid;
	}

	public String getIP() {
		return ip;
	}

	public int getSide() {
		return side;
	}

	/** @return the property name */
	public String getID() {
		return id;
	}

	public String getOID() {
		return oid;
	}

	/** @return the OID a GETNEXT answered with */
	public String getResultOID() {
		return resultOID;
	}

	public void setResultOID(String resultOID) {
		this.resultOID = resultOID;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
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

	public void setDisplayed(boolean displayed) {
		this.displayed = displayed;
	}

	public boolean isDisplayed() {
		return displayed;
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

	public boolean equals(Object o) {
		return o instanceof GNProperty && Objects.equals(((GNProperty) o).ip, ip) && Objects.equals(((GNProperty) o).oid, oid);
	}

	public int hashCode() {
		return Objects.hash(ip, oid);
	}
}
