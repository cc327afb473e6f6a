package com.welveza.agentdata;

import com.welveza.gui.guitools.JGregorianCalendar;
import com.welveza.snmp.SnmpVar;

import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/**
 * One property definition: its name, base OID, syntax, scalar or table column, and for an
 * enumeration or a bit set the labels of the values. Converts values between their SNMP form and
 * the form the views use: enumerations are label Strings (the interned SymbolicNames constants),
 * bit sets a Vector of the labels of the bits set, numbers Integer (Gauge32 a Long), text String,
 * raw octets byte[], DateAndTime a java.sql.Timestamp and TimeT a JGregorianCalendar.
 */
public class ConfigProperty extends MibObjectProperty {

	/** Syntaxes of the definitions file. */
	public static final String INTEGER = "INTEGER";
	public static final String COUNTER32 = "Counter32";
	public static final String GAUGE32 = "Gauge32";
	public static final String TIMETICKS = "TimeTicks";
	public static final String DISPLAY_STRING = "DisplayString";
	public static final String OCTETS = "OCTETS";
	public static final String IP_ADDRESS = "IpAddress";
	public static final String OID = "OID";
	public static final String DATE_AND_TIME = "DateAndTime";
	/** An INTEGER of seconds since 1970 (UTC), a JGregorianCalendar as property value. */
	public static final String TIME_T = "TimeT";
	public static final String BITS = "BITS";

	private String name;
	private String syntax;
	private boolean scalar;
	/** enumeration value or bit number to label; null for other syntaxes */
	private Hashtable<Integer, String> labels;

	public ConfigProperty(String name, String baseOid, String syntax, boolean scalar,
			Hashtable<Integer, String> labels) {
		super(baseOid);
		this.name = name;
		this.syntax = syntax;
		this.scalar = scalar;
		this.labels = labels;
	}

	/** The property name. */
	public String getDescription() {
		return name;
	}

	/**
	 * The BER type of the SNMP value: 2 INTEGER, 4 OCTET STRING, 6 OBJECT IDENTIFIER,
	 * 64 IpAddress, 65 Counter32, 66 Gauge32, 67 TimeTicks.
	 */
	public int getSnmpType() {
		if (syntax.equals(INTEGER))
			return 2;
		if (syntax.equals(COUNTER32))
			return 65;
		if (syntax.equals(GAUGE32))
			return 66;
		if (syntax.equals(TIMETICKS))
			return 67;
		if (syntax.equals(IP_ADDRESS))
			return 64;
		if (syntax.equals(OID))
			return 6;
		return 4;
	}

	public String getOid(int instance) {
		return getOid(new int[] { instance });
	}

	/**
	 * The instance OID: base + ".0" for a scalar whatever the instance, else base and each
	 * instance arc. Null for a column without instance.
	 */
	public String getOid(int[] instance) {
		if (scalar)
			return baseOid + ".0";
		if (instance == null || instance.length == 0)
			return null;
		StringBuffer oid = new StringBuffer(baseOid);
		for (int i = 0; i < instance.length; i++)
			oid.append('.').append(instance[i]);
		return oid.toString();
	}

	/** The property value of an SNMP value; null if the variable holds an error or cannot be converted. */
	public Object convertValueFromSnmpToProp(SnmpVar var) {
		if (var == null || var.getErrorCode() != 0)
			return null;
		if (syntax.equals(INTEGER) && labels != null) {
			Integer i = var.toInteger();
			return i == null ? null : labels.get(i);
		}
		if (syntax.equals(GAUGE32)) {
			Integer g = var.toInteger();
			return g == null ? null : Long.valueOf(g.intValue() & 0xffffffffL);
		}
		if (syntax.equals(INTEGER) || syntax.equals(COUNTER32) || syntax.equals(TIMETICKS))
			return var.toInteger();
		if (syntax.equals(TIME_T)) {
			Integer t = var.toInteger();
			if (t == null)
				return null;
			JGregorianCalendar c = new JGregorianCalendar();
			c.setTimeInMillis(t.intValue() * 1000L);
			return c;
		}
		if (syntax.equals(OCTETS))
			return var.toBytes();
		if (syntax.equals(BITS))
			return bitsToLabels(var.toBytes());
		if (syntax.equals(DATE_AND_TIME)) {
			Date d = var.toDate();
			return d == null ? null : new Timestamp(d.getTime());
		}
		return var.toString();
	}

	/**
	 * The SNMP value of a property value: an Integer for the numeric syntaxes (Gauge32 a Long;
	 * enumeration labels become their number), a byte[] for octets, bit sets and dates, else the
	 * String. Its toString() is the SNMP value text for numbers and text. Throws
	 * IllegalArgumentException for a value that has no SNMP form.
	 */
	public Object convertValueFromPropToSnmp(Object value) {
		if (value == null)
			throw new IllegalArgumentException(name + ": no value");
		if (syntax.equals(INTEGER) && labels != null && !(value instanceof Integer)) {
			Integer code = labelToValue(value.toString());
			if (code == null)
				throw new IllegalArgumentException(name + ": unknown value " + value);
			return code;
		}
		switch (getSnmpType()) {
		case 66:
			return Long.valueOf(value.toString().trim());
		case 2: case 65: case 67:
			if (value instanceof Integer)
				return value;
			return Integer.valueOf(value.toString().trim());
		}
		if (value instanceof byte[])
			return value;
		if (syntax.equals(BITS)) {
			if (!(value instanceof Collection))
				throw new IllegalArgumentException(name + ": not a set of bits " + value);
			return labelsToBits((Collection) value);
		}
		if (syntax.equals(DATE_AND_TIME) && value instanceof Date)
			return dateToBytes((Date) value);
		return value.toString();
	}

	private Integer labelToValue(String label) {
		for (Enumeration<Integer> e = labels.keys(); e.hasMoreElements();) {
			Integer k = e.nextElement();
			if (labels.get(k).equals(label))
				return k;
		}
		return null;
	}

	/** Bit n is bit 7 - n % 8 of byte n / 8 (SNMP BITS order); unnamed bits are left out. */
	private Vector<String> bitsToLabels(byte[] b) {
		Vector<String> v = new Vector<String>();
		if (b == null)
			return v;
		for (int n = 0; n < b.length * 8; n++) {
			if ((b[n / 8] & (0x80 >> (n % 8))) != 0 && labels.get(n) != null)
				v.add(labels.get(n));
		}
		return v;
	}

	private byte[] labelsToBits(Collection set) {
		int max = -1;
		for (Enumeration<Integer> e = labels.keys(); e.hasMoreElements();)
			max = Math.max(max, e.nextElement().intValue());
		byte[] b = new byte[max / 8 + 1];
		for (Iterator i = set.iterator(); i.hasNext();) {
			Integer n = labelToValue(i.next().toString());
			if (n == null)
				throw new IllegalArgumentException(name + ": unknown bit");
			b[n / 8] |= 0x80 >> (n % 8);
		}
		return b;
	}

	/** DateAndTime: year (2 octets), month, day, hour, minutes, seconds, deci-seconds. */
	private static byte[] dateToBytes(Date d) {
		Calendar c = Calendar.getInstance();
		c.setTime(d);
		int year = c.get(Calendar.YEAR);
		return new byte[] { (byte) (year >> 8), (byte) year, (byte) (c.get(Calendar.MONTH) + 1),
				(byte) c.get(Calendar.DAY_OF_MONTH), (byte) c.get(Calendar.HOUR_OF_DAY),
				(byte) c.get(Calendar.MINUTE), (byte) c.get(Calendar.SECOND),
				(byte) (c.get(Calendar.MILLISECOND) / 100) };
	}
}
