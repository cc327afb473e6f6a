package com.welveza.snmp;

import java.util.Vector;

/**
 * The properties a get filled (in request order) and those that failed, each with its error.
 */
public class SnmpGetResult extends SnmpResult {

	private Vector succeeded;
	private Vector failed;

	public SnmpGetResult(int errorCode, Vector succeeded, Vector failed) {
		super(errorCode);
		this.succeeded = succeeded;
		this.failed = failed;
	}

	public Vector getSucceededProperty() {
		return succeeded;
	}

	public Vector getFailedProperty() {
		return failed;
	}
}
