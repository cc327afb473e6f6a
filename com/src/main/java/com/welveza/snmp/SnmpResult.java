package com.welveza.snmp;

import org.snmp4j.PDU;

/**
 * The outcome of an SNMP operation on properties. Error codes: 0 ok, 2 noSuchName, 5 genErr,
 * 100 timeout or not connected, other error-status values as the agent sent them.
 */
public class SnmpResult {

	protected int errorCode;

	public SnmpResult(int errorCode) {
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}

	/**
	 * @param op the operation, e.g. "get" or "set"
	 * @return the message for the user
	 */
	public static String getResultText(byte err, String ip, String op) {
		String reason;
		switch (err) {
		case 0:
			return "SNMP " + op + " of " + ip + " succeeded.";
		case 2:
			reason = "no such name";
			break;
		case 5:
			reason = "general error";
			break;
		case 100:
			reason = "no response (timeout)";
			break;
		default:
			reason = PDU.toErrorStatusText(err) + " (error " + err + ")";
		}
		return "SNMP " + op + " of " + ip + " failed: " + reason + ".";
	}
}
