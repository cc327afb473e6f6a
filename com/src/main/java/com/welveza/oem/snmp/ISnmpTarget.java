package com.welveza.oem.snmp;

import com.welveza.snmp.SnmpVar;

/**
 * An SNMP agent to talk to: host, community, timeout (seconds) and retries. Every request reads
 * them when it is sent. A request answers null when the agent does not answer (getErrorCode() is
 * then 100) or the request cannot be sent; otherwise one variable per requested OID, in request
 * order.
 */
public interface ISnmpTarget {

	void setTargetHost(String host);

	String getTargetHost();

	void setCommunity(String community);

	void setRetries(int retries);

	/** @param timeout in seconds */
	void setTimeout(int timeout);

	/** @param num how many OIDs a logged failure lists, -1 for all */
	void setNumPrintedOids(int num);

	/** Restores the default settings. */
	void reset();

	boolean isSecure();

	/** @return the error of the last request: 0 ok, 2 noSuchName, 5 genErr, 100 timeout */
	int getErrorCode();

	/** @return the text of the last failure, null if it succeeded */
	String getErrorString();

	ISnmpVar snmpGetVar(String oid);

	ISnmpVar[] snmpGetVariables(String[] oids);

	/** @param chunk at most chunk variables in one request */
	ISnmpVar[] snmpGetVariables(String[] oids, int chunk);

	/** Walks the columns to the end of the table: [row][column]. */
	ISnmpVar[][] snmpGetTable(String[] columnOids);

	/**
	 * Reads at most maxRows rows following startOids (-1: as many as one request gives) and stops
	 * at the first row that leaves baseOids. An empty array means the end of the table.
	 */
	SnmpVar[][] snmpGetTable(String[] startOids, String[] baseOids, int maxRows);

	SnmpVar[] snmpSetVariables(String[] oids, SnmpVar[] vars);
}
