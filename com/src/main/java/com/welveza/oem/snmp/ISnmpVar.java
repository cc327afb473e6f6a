package com.welveza.oem.snmp;

import java.util.Date;

/**
 * One variable of an SNMP answer. Error codes: 0 ok, 2 noSuchName (also the v2 exceptions),
 * 5 genErr, other PDU error-status values as sent by the agent.
 */
public interface ISnmpVar {

	/** @return the OID of the variable as answered (for GETNEXT, the next OID) */
	String getOID();

	int getErrorCode();

	/** @return the numeric value as a signed 32-bit Integer, null if the value is not numeric */
	Integer toInteger();

	/** @return the raw octets of the value */
	byte[] toBytes();

	/** @return the DateAndTime value as a Date, null if it is none */
	Date toDate();
}
