package com.welveza.snmp;

import com.welveza.oem.snmp.ISnmpVar;

import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.Date;
import java.util.SimpleTimeZone;

import org.snmp4j.smi.AbstractVariable;
import org.snmp4j.smi.AssignableFromString;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.IpAddress;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UnsignedInteger32;
import org.snmp4j.smi.Variable;

/**
 * One SNMP variable: its OID, value and error code. A variable with an error (or standing in for
 * a missing table cell) has no value: toString() is "", toInteger() null and toBytes() 8 zero
 * octets (an empty DateAndTime).
 */
public class SnmpVar implements ISnmpVar {

	private String oid;
	private Variable var;
	private int errorCode;

	/**
	 * A variable to set.
	 * @param asnType the BER tag of the syntax, e.g. 4 OCTET STRING, 2 INTEGER, 64 IpAddress
	 */
	public SnmpVar(String oid, String value, int errorCode, int asnType) {
		this(oid, toVariable(value, asnType), errorCode);
	}

	/** A DateAndTime variable of date: 8 octets, local time. */
	public SnmpVar(Date date) {
		this(null, toDateAndTime(date), 0);
	}

	SnmpVar(String oid, Variable var, int errorCode) {
		this.oid = oid;
		this.var = var;
		this.errorCode = errorCode;
	}

	private static Variable toVariable(String value, int asnType) {
		Variable v = AbstractVariable.createFromSyntax(asnType);
		if (v instanceof OctetString)
			((OctetString) v).setValue(value.getBytes(StandardCharsets.ISO_8859_1));
		else if (v instanceof IpAddress)
			((IpAddress) v).setValue(value);
		else
			((AssignableFromString) v).setValue(value);
		return v;
	}

	private static Variable toDateAndTime(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		int year = c.get(Calendar.YEAR);
		return new OctetString(new byte[] {(byte) (year >> 8), (byte) year, (byte) (c.get(Calendar.MONTH) + 1),
				(byte) c.get(Calendar.DAY_OF_MONTH), (byte) c.get(Calendar.HOUR_OF_DAY), (byte) c.get(Calendar.MINUTE),
				(byte) c.get(Calendar.SECOND), (byte) (c.get(Calendar.MILLISECOND) / 100)});
	}

	Variable getVariable() {
		return var;
	}

	public String getOID() {
		return oid;
	}

	public int getErrorCode() {
		return errorCode;
	}

	/** Counter32, Gauge32, TimeTicks and Unsigned32 keep their 32 bits, so they may be negative. */
	public Integer toInteger() {
		if (var instanceof Integer32 || var instanceof UnsignedInteger32)
			return Integer.valueOf((int) var.toLong());
		return null;
	}

	public byte[] toBytes() {
		if (var instanceof OctetString)
			return ((OctetString) var).getValue();
		if (var instanceof IpAddress)
			return ((IpAddress) var).toByteArray();
		if (var == null || var.isException())
			return new byte[8];
		return toString().getBytes(StandardCharsets.ISO_8859_1);
	}

	/** Text, dotted IP address or OID, numbers in decimal (TimeTicks in ticks). */
	public String toString() {
		if (var == null || var.isException())
			return "";
		if (var instanceof OctetString)
			return new String(((OctetString) var).getValue(), StandardCharsets.ISO_8859_1);
		if (var instanceof OID)
			return ((OID) var).toDottedString();
		Integer i = toInteger();
		return i != null ? i.toString() : var.toString();
	}

	public Date toDate() {
		return toDate(toBytes());
	}

	/**
	 * Decodes a DateAndTime: year (2 octets), month, day, hour, minutes, seconds, deci-seconds
	 * and optionally the direction and hours and minutes from UTC.
	 * @return null if there are fewer than 8 octets
	 */
	public static Date toDate(byte[] b) {
		if (b == null || b.length < 8)
			return null;
		Calendar c = Calendar.getInstance();
		if (b.length >= 11) {
			int offset = ((b[9] & 0xff) * 60 + (b[10] & 0xff)) * 60000;
			c.setTimeZone(new SimpleTimeZone(b[8] == '-' ? -offset : offset, "DateAndTime"));
		}
		c.clear();
		c.set(((b[0] & 0xff) << 8) | (b[1] & 0xff), (b[2] & 0xff) - 1, b[3] & 0xff, b[4] & 0xff, b[5] & 0xff, b[6] & 0xff);
		c.set(Calendar.MILLISECOND, (b[7] & 0xff) * 100);
		return c.getTime();
	}

	/** @return the octets of an OCTET STRING, the text form of any other value */
	public Object toValueOrig() {
		if (var instanceof OctetString)
			return toBytes();
		return toString();
	}
}
