package com.welveza.agentdata;

/**
 * A MIB object of one agent (a scalar instance or a table) with its last value and error.
 * Errors: 0 ok, 2 noSuchName, 5 genErr, 100 timeout or not connected.
 */
public interface IOidProperty {

	/** Set groups, sent one after the other in this order. */
	enum PRIORITY { FIRST, NONE, LAST }

	/** @return the key of the object in a form: its OID (a table: TableMibData.createKey) */
	String getKey();

	String getIP();

	byte getError();

	void setError(byte error);

	Object getValue();

	void setValue(Object value);

	/** Marks the copy of the IP a multi-IP window shows. */
	void setDisplayed(boolean displayed);

	void setDoPolling(boolean doPolling);

	boolean isDoPolling();

	/** @param errors errors that do not count as a missing mandatory value */
	void setErrorToIgnore(byte[] errors);

	boolean isErrorIgnore(byte error);

	void setPriority(PRIORITY priority);

	PRIORITY getPriority();
}
