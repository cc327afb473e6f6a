package com.welveza.general;

import com.welveza.oem.snmp.ISnmpTarget;
import com.welveza.oem.snmp.ISnmpVar;

/**
 * Probes whether the agent of a target answers SNMP.
 */
public class SnmpIsAlive {

	private ISnmpTarget target;
	private int error = 0;

	public SnmpIsAlive(ISnmpTarget target) {
		this.target = target;
	}

	/** @return the agent's sysDescr, null if it does not answer */
	public String doIsAlive() {
		ISnmpVar var = target.snmpGetVar("1.3.6.1.2.1.1.1.0");
		error = var == null ? target.getErrorCode() : var.getErrorCode();
		return var == null ? null : var.toString();
	}

	/** @return the value of oid, null if the agent does not answer or has no such object */
	public Object doSpecificIsAlive(String oid) {
		ISnmpVar var = target.snmpGetVar(oid);
		error = var == null ? target.getErrorCode() : var.getErrorCode();
		return error == 0 ? var : null;
	}

	/** @return the error of the last probe: 0, 2, 5, 100 no answer, 6 no socket */
	public int getError() {
		return error;
	}
}
