package com.welveza.snmp;

import com.welveza.general.WelvezaConfigFile;
import com.welveza.log.CVL;
import com.welveza.oem.snmp.ISnmpTarget;

import java.io.IOException;
import java.util.List;
import java.util.Vector;

import org.snmp4j.CommunityTarget;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.Address;
import org.snmp4j.smi.GenericAddress;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;
import org.snmp4j.util.DefaultPDUFactory;
import org.snmp4j.util.TableEvent;
import org.snmp4j.util.TableUtils;

/**
 * An SNMPv2c agent on UDP port 161 (a host written "ip/port" names another port). Host,
 * community, timeout and retries are read when a request is sent, so one target may be pointed
 * at another host between requests. The socket opens with the first request and closes with
 * cleanUp(). A socket that cannot be opened gives error 6.
 */
public class SnmpTarget implements ISnmpTarget {

	/** Most variables sent in one request. */
	public static final int defaultChunkSize = 20;

	/** Rows asked for by snmpGetTable(start, base, -1). */
	private static final int BULK_ROWS = 10;

	private String name;
	private String host = null;
	private String community;
	private int timeout;
	private int retries;
	private int numPrintedOids;
	private int errorCode;
	private String errorString;
	private Snmp snmp = null;

	private SnmpTarget(String name) {
		this.name = name;
		reset();
	}

	/** @return a new target; name labels its log lines */
	public static SnmpTarget getSnmpInstance(String name) {
		return new SnmpTarget(name);
	}

	/** Community "public", the configured timeout and retries; the host stays. */
	public void reset() {
		community = "public";
		timeout = WelvezaConfigFile.getSnmpTimeout();
		retries = WelvezaConfigFile.getSnmpRetries();
		numPrintedOids = 5;
		errorCode = 0;
		errorString = null;
	}

	public void setTargetHost(String host) {
		this.host = host;
	}

	public String getTargetHost() {
		return host;
	}

	public void setCommunity(String community) {
		this.community = community;
	}

	public void setRetries(int retries) {
		this.retries = retries;
	}

	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	public void setNumPrintedOids(int num) {
		numPrintedOids = num;
	}

	/** Community-based SNMP is never secure. */
	public boolean isSecure() {
		return false;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getErrorString() {
		return errorString;
	}

	/** Closes the socket. */
	public synchronized void cleanUp() {
		if (snmp != null) {
			try {
				snmp.close();
			} catch (IOException ex) {
				CVL.error(name + ": cleanUp", ex);
			}
			snmp = null;
		}
	}

	private synchronized Snmp getSnmp() throws IOException {
		if (snmp == null) {
			Snmp s = new Snmp(new DefaultUdpTransportMapping());
			s.listen();
			snmp = s;
		}
		return snmp;
	}

	private CommunityTarget<Address> createTarget() {
		CommunityTarget<Address> t = new CommunityTarget<Address>(
				GenericAddress.parse("udp:" + host + (host.indexOf('/') < 0 ? "/161" : "")), new OctetString(community));
		t.setVersion(SnmpConstants.version2c);
		t.setTimeout(timeout * 1000L);
		t.setRetries(retries);
		return t;
	}

	private void fail(int code, String text, String[] oids) {
		errorCode = code;
		errorString = text;
		StringBuilder list = new StringBuilder();
		for (int i = 0; i < oids.length && (numPrintedOids < 0 || i < numPrintedOids); i++)
			list.append(' ').append(oids[i]);
		CVL.warn(name + " (" + host + "): " + text + ":" + list);
	}

	/** @return the answer, or null (error set) when there is none */
	private PDU send(PDU pdu, String[] oids) {
		errorCode = 0;
		errorString = null;
		try {
			PDU response = getSnmp().send(pdu, createTarget()).getResponse();
			if (response == null)
				fail(100, "No response from " + host, oids);
			return response;
		} catch (IOException ex) {
			fail(6, ex.toString(), oids);
			return null;
		}
	}

	/**
	 * Sends oids in requests of at most chunk variables. An error-status fails every variable of
	 * its request; a v2 exception fails one variable with 2.
	 * @return one variable per OID in request order, null if a request got no answer
	 */
	private SnmpVar[] request(int type, String[] oids, SnmpVar[] values, int chunk) {
		SnmpVar[] result = new SnmpVar[oids.length];
		for (int from = 0; from < oids.length; from += chunk) {
			int to = Math.min(oids.length, from + chunk);
			PDU pdu = new PDU();
			pdu.setType(type);
			for (int i = from; i < to; i++)
				pdu.add(values == null ? new VariableBinding(new OID(oids[i]))
						: new VariableBinding(new OID(oids[i]), values[i].getVariable()));
			PDU response = send(pdu, oids);
			if (response == null)
				return null;
			int status = response.getErrorStatus();
			for (int i = from; i < to; i++) {
				if (status != 0)
					result[i] = new SnmpVar(oids[i], (Variable) null, status);
				else {
					VariableBinding vb = response.get(i - from);
					result[i] = new SnmpVar(vb.getOid().toDottedString(), vb.getVariable(), vb.isException() ? 2 : 0);
				}
			}
		}
		// the error of the request is the first error of a variable
		for (int i = 0; i < result.length && errorCode == 0; i++)
			errorCode = result[i].getErrorCode();
		if (errorCode != 0)
			errorString = PDU.toErrorStatusText(errorCode);
		return result;
	}

	public SnmpVar snmpGetVar(String oid) {
		SnmpVar[] vars = request(PDU.GET, new String[] {oid}, null, 1);
		return vars == null ? null : vars[0];
	}

	public SnmpVar[] snmpGetVariables(String[] oids) {
		return request(PDU.GET, oids, null, defaultChunkSize);
	}

	public SnmpVar[] snmpGetVariables(String[] oids, int chunk) {
		return request(PDU.GET, oids, null, chunk);
	}

	/** @return the variable following each OID */
	public SnmpVar[] snmpGetNextVariables(String[] oids) {
		return request(PDU.GETNEXT, oids, null, defaultChunkSize);
	}

	public SnmpVar[] snmpSetVariables(String[] oids, SnmpVar[] vars) {
		return request(PDU.SET, oids, vars, defaultChunkSize);
	}

	public SnmpVar[] snmpSetVariables(String[] oids, SnmpVar[] vars, int chunk) {
		return request(PDU.SET, oids, vars, chunk);
	}

	/** A cell the agent lacks is a variable with error 2. */
	public SnmpVar[][] snmpGetTable(String[] columnOids) {
		errorCode = 0;
		errorString = null;
		OID[] columns = new OID[columnOids.length];
		for (int i = 0; i < columns.length; i++)
			columns[i] = new OID(columnOids[i]);
		List<TableEvent> events;
		try {
			events = new TableUtils(getSnmp(), new DefaultPDUFactory(PDU.GETBULK)).getTable(createTarget(), columns, null, null);
		} catch (IOException ex) {
			fail(6, ex.toString(), columnOids);
			return null;
		}
		SnmpVar[][] rows = new SnmpVar[events.size()][columns.length];
		for (int r = 0; r < rows.length; r++) {
			TableEvent e = events.get(r);
			if (e.isError()) {
				int status = e.getStatus();
				fail(status == TableEvent.STATUS_TIMEOUT ? 100 : status > 0 ? status : 5, e.getErrorMessage(), columnOids);
				return null;
			}
			for (int c = 0; c < columns.length; c++) {
				VariableBinding vb = e.getColumns()[c];
				rows[r][c] = vb == null ? new SnmpVar(columnOids[c] + "." + e.getIndex().toDottedString(), (Variable) null, 2)
						: new SnmpVar(vb.getOid().toDottedString(), vb.getVariable(), 0);
			}
		}
		return rows;
	}

	public SnmpVar[][] snmpGetTable(String[] startOids, String[] baseOids, int maxRows) {
		PDU pdu = new PDU();
		pdu.setType(PDU.GETBULK);
		pdu.setMaxRepetitions(maxRows > 0 ? maxRows : BULK_ROWS);
		for (int i = 0; i < startOids.length; i++)
			pdu.add(new VariableBinding(new OID(startOids[i])));
		PDU response = send(pdu, startOids);
		if (response == null)
			return null;
		if (response.getErrorStatus() != 0) {
			fail(response.getErrorStatus(), response.getErrorStatusText(), startOids);
			return null;
		}
		int n = startOids.length;
		Vector<SnmpVar[]> rows = new Vector<SnmpVar[]>();
		rows: for (int r = 0; (r + 1) * n <= response.size() && (maxRows <= 0 || r < maxRows); r++) {
			SnmpVar[] row = new SnmpVar[n];
			for (int c = 0; c < n; c++) {
				VariableBinding vb = response.get(r * n + c);
				if (vb.isException() || !vb.getOid().startsWith(new OID(baseOids[c])))
					break rows;
				row[c] = new SnmpVar(vb.getOid().toDottedString(), vb.getVariable(), 0);
			}
			rows.add(row);
		}
		return rows.toArray(new SnmpVar[rows.size()][]);
	}
}
