package com.welveza.agentdata;

import com.welveza.snmp.SnmpVar;

/**
 * One cell of a table read: its OID, converted value and raw variable.
 */
public class TableResultProperty {

	private String oid;
	private Object value;
	private SnmpVar snmpVar;

	public TableResultProperty(String oid, Object value, SnmpVar snmpVar) {
		this.oid = oid;
		this.value = value;
		this.snmpVar = snmpVar;
	}

	public String getOID() {
		return oid;
	}

	public Object getValue() {
		return value;
	}

	public SnmpVar getsnmpVar() {
		return snmpVar;
	}
}
