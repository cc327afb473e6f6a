package com.welveza.agentdata;

import com.welveza.log.CVL;
import com.welveza.oem.snmp.ISnmpVar;
import com.welveza.snmp.SnmpGetResult;
import com.welveza.snmp.SnmpResult;
import com.welveza.snmp.SnmpSetResult;
import com.welveza.snmp.SnmpTarget;
import com.welveza.snmp.SnmpVar;
import com.welveza.xml.messages.ActionLogStruct;

import java.nio.charset.StandardCharsets;
import java.util.Vector;

/**
 * A session's access to its agents by property: the property definitions (shared, see
 * ConfigMap) and get, getNext, set and table reads on the session's "config" target. Values are
 * converted by the properties' definitions.
 */
public class ConfigHelper {

	private String agentIP;
	private String community;
	private SnmpTarget target;

	/**
	 * @param community the community of table reads
	 * @param target the target of every request; it is pointed at the IP of each call
	 */
	public ConfigHelper(String agentIP, String community, SnmpTarget target) {
		this.agentIP = agentIP;
		this.community = community;
		this.target = target;
		ConfigMap.load();
	}

	/** @return the definition of a property, null if unknown */
	public ConfigProperty getConfigProperty(String name) {
		return ConfigMap.getConfigProperty(name);
	}

	public MibObjectProperty getProperty(String name) {
		return ConfigMap.getConfigProperty(name);
	}

	/** @return the definition whose OID without instance is baseOid, null if none */
	public ConfigProperty getConfigPropertyByOid(String baseOid) {
		return ConfigMap.getConfigPropertyByOid(baseOid);
	}

	/** Gets the GNProperties' values; see get(Vector, String, String, int). */
	public SnmpGetResult get(Vector props, String ip, String community) {
		return get(props, ip, community, SnmpTarget.defaultChunkSize);
	}

	/**
	 * Gets the GNProperties' OIDs, at most chunkSize in one request, and sets the converted value
	 * and the error of each. Without an answer every property gets error 100.
	 * @return the properties that succeeded and failed, each in request order
	 */
	public synchronized SnmpGetResult get(Vector<GNProperty> props, String ip, String community, int chunkSize) {
		target.setTargetHost(ip);
		target.setCommunity(community);
		return createResult(props, target.snmpGetVariables(getOids(props), chunkSize), false);
	}

	/** Like get, with the variable following each OID; getResultOID() tells its OID. */
	public synchronized SnmpGetResult getNext(Vector props, String ip, String community) {
		target.setTargetHost(ip);
		target.setCommunity(community);
		return createResult(props, target.snmpGetNextVariables(getOids(props)), true);
	}

	private static String[] getOids(Vector props) {
		String[] oids = new String[props.size()];
		for (int i = 0; i < oids.length; i++)
			oids[i] = ((GNProperty) props.get(i)).getOID();
		return oids;
	}

	private SnmpGetResult createResult(Vector props, SnmpVar[] vars, boolean next) {
		Vector succeeded = new Vector();
		Vector failed = new Vector();
		int errorCode = vars == null ? target.getErrorCode() : 0;
		for (int i = 0; i < props.size(); i++) {
			GNProperty p = (GNProperty) props.get(i);
			int error = vars == null ? errorCode : vars[i].getErrorCode();
			p.setError((byte) error);
			if (error != 0) {
				if (errorCode == 0)
					errorCode = error;
				failed.add(p);
				continue;
			}
			if (next)
				p.setResultOID(vars[i].getOID());
			ConfigProperty cp = getConfigProperty(p.getID());
			p.setValue(cp == null ? null : cp.convertValueFromSnmpToProp(vars[i]));
			succeeded.add(p);
		}
		return new SnmpGetResult(errorCode, succeeded, failed);
	}

	/**
	 * Sets the GNProperties' values, at most chunkSize in one request, and records each in log
	 * with its outcome. Each property gets the error of its variable.
	 */
	public synchronized SnmpSetResult set(Vector<IOidProperty> props, String ip, String writeCommunity, int chunkSize,
			ActionLogStruct log) {
		String[] oids = new String[props.size()];
		SnmpVar[] vars = new SnmpVar[oids.length];
		try {
			for (int i = 0; i < oids.length; i++) {
				GNProperty p = (GNProperty) props.get(i);
				ConfigProperty cp = getConfigProperty(p.getID());
				Object value = cp.convertValueFromPropToSnmp(p.getValue());
				oids[i] = p.getOID();
				vars[i] = new SnmpVar(oids[i], value instanceof byte[] ? new String((byte[]) value, StandardCharsets.ISO_8859_1)
						: value.toString(), 0, cp.getSnmpType());
			}
		} catch (IllegalArgumentException ex) {
			CVL.error("set " + ip, ex);
			return new SnmpSetResult(10, ex.getMessage(), log);
		}
		target.setTargetHost(ip);
		target.setCommunity(writeCommunity);
		SnmpVar[] result = target.snmpSetVariables(oids, vars, chunkSize);
		int errorCode = target.getErrorCode();
		for (int i = 0; i < oids.length; i++) {
			GNProperty p = (GNProperty) props.get(i);
			p.setError((byte) (result == null ? errorCode : result[i].getErrorCode()));
			log.addDetails("IP=" + ip + ", " + p.getID() + "=" + p.getValue() + ", Status="
					+ (p.getError() == 0 ? "Succeeded" : "Failed"));
		}
		return new SnmpSetResult(errorCode, SnmpResult.getResultText((byte) errorCode, ip, "set"), log);
	}

	/** Reads the table's rows under its instance; see getTable(TableMibData, int). */
	public TableMibData getTable(TableMibData t) {
		return getTable(t, t.getInstance());
	}

	/**
	 * Reads the columns of t at t's IP, only the rows whose first index is instance (-1 all).
	 * @return a new TableMibData holding the result; without one it has the error and no result
	 */
	public synchronized TableMibData getTable(TableMibData t, int instance) {
		TableMibData data = new TableMibData(t.getIP(), t.getTableChangeOid(), t.columns, instance);
		target.setTargetHost(t.getIP());
		target.setCommunity(community);
		SnmpVar[][] vars = target.snmpGetTable(data.getOids());
		if (vars == null)
			data.setError((byte) target.getErrorCode());
		setResult(data, vars);
		return data;
	}

	/**
	 * @param vars [row][column] variables of template's columns, null for none
	 * @return a TableMibData like template holding the converted vars
	 */
	public static TableMibData createTableMibData(ISnmpVar[][] vars, TableMibData template) {
		TableMibData data = new TableMibData(template.getIP(), template.getTableChangeOid(), template.columns,
				template.getInstance());
		setResult(data, vars);
		return data;
	}

	private static void setResult(TableMibData data, ISnmpVar[][] vars) {
		if (vars == null)
			return;
		TableResultProperty[][] result = new TableResultProperty[vars.length][data.columns.length];
		for (int r = 0; r < vars.length; r++) {
			for (int c = 0; c < data.columns.length; c++) {
				SnmpVar var = (SnmpVar) vars[r][c];
				result[r][c] = new TableResultProperty(var.getOID(),
						((ConfigProperty) data.columns[c]).convertValueFromSnmpToProp(var), var);
			}
		}
		data.setValue(result);
	}

	/**
	 * Reads ifIndex, ifDescr and ifType of the session's agent.
	 * @return [interface][ifIndex, ifDescr, ifType], null if the agent does not answer
	 */
	public synchronized SnmpVar[][] interfaceDiscovery(String community) {
		target.setTargetHost(agentIP);
		target.setCommunity(community);
		return target.snmpGetTable(new String[] {"1.3.6.1.2.1.2.2.1.1", "1.3.6.1.2.1.2.2.1.2", "1.3.6.1.2.1.2.2.1.3"});
	}
}
