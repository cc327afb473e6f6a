/*
 * Runs ConfigHelper against a small SNMP agent defined here on the loopback address. Before each
 * test a fresh agent, SnmpTarget and helper are made, and after it the target and agent are
 * closed. The agent's sorted map serves as the MIB: tests seed it, ConfigHelper reads and writes
 * it over UDP, and the tests then inspect the map and the agent's list of SET OIDs to see what was
 * actually sent.
 */
package com.welveza.agentdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.welveza.snmp.SnmpGetResult;
import com.welveza.snmp.SnmpTarget;
import com.welveza.xml.messages.ActionLogStruct;

import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.snmp4j.CommandResponder;
import org.snmp4j.CommandResponderEvent;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.mp.StatusInformation;
import org.snmp4j.smi.Address;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.Null;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

/** ConfigHelper against a small SNMP agent on the loopback address. */
public class ConfigHelperTest {

	/** Answers GET, GETNEXT, GETBULK and SET from a sorted map and records the OIDs of each SET. */
	static class Agent implements CommandResponder {
		/**
		 * Sorted by OID, so higherEntry gives the next OID in order, which GETNEXT and GETBULK
		 * need.
		 */
		TreeMap<OID, Variable> mib = new TreeMap<OID, Variable>();
		/**
		 * Holds the dotted OID of every SET binding, in arrival order, across all SET requests.
		 */
		Vector<String> sets = new Vector<String>();
		Snmp snmp;
		String host;

		Agent() throws Exception {
			// Port 0 binds a free UDP port, and host is built afterwards from the port actually
			// bound.
			DefaultUdpTransportMapping transport = new DefaultUdpTransportMapping(new UdpAddress("127.0.0.1/0"));
			snmp = new Snmp(transport);
			snmp.addCommandResponder(this);
			snmp.listen();
			host = "127.0.0.1/" + transport.getListenAddress().getPort();
		}

		/**
		 * synchronized keeps concurrent requests from interleaving their reads and writes of mib
		 * and sets.
		 */
		public synchronized <A extends Address> void processPdu(CommandResponderEvent<A> e) {
			PDU req = e.getPDU();
			PDU resp = new PDU();
			resp.setType(PDU.RESPONSE);
			resp.setRequestID(req.getRequestID());
			int n = req.size();
			for (int r = 0; r < (req.getType() == PDU.GETBULK ? req.getMaxRepetitions() : 1); r++) {
				for (int i = 0; i < n; i++) {
					// Later repetitions continue from the previous one. With two requested OIDs,
					// repetition 1 starts from response entries 0 and 1, and repetition 2 starts
					// from entries 2 and 3.
					OID oid = r == 0 ? req.get(i).getOid() : resp.get((r - 1) * n + i).getOid();
					if (req.getType() == PDU.GET) {
						Variable v = mib.get(oid);
						// An absent OID answers noSuchObject, which missingObjectIsError2 expects
						// ConfigHelper to report as error 2.
						resp.add(new VariableBinding(oid, v == null ? Null.noSuchObject : v));
					} else if (req.getType() == PDU.SET) {
						sets.add(oid.toDottedString());
						mib.put(oid, req.get(i).getVariable());
						resp.add(req.get(i));
					} else {
						// Returns the next OID in the map, or endOfMibView once past its last
						// entry.
						Map.Entry<OID, Variable> next = mib.higherEntry(oid);
						resp.add(next == null ? new VariableBinding(oid, Null.endOfMibView)
								: new VariableBinding(next.getKey(), next.getValue()));
					}
				}
			}
			try {
				e.getMessageDispatcher().returnResponsePdu(e.getMessageProcessingModel(), e.getSecurityModel(),
						e.getSecurityName(), e.getSecurityLevel(), resp, e.getMaxSizeResponsePDU(), e.getStateReference(),
						new StatusInformation());
			} catch (Exception ex) {
				// Rethrown unchecked because processPdu cannot declare checked exceptions.
				throw new RuntimeException(ex);
			}
		}
	}

	private Agent agent;
	private SnmpTarget target;
	private ConfigHelper config;

	@Before
	public void start() throws Exception {
		agent = new Agent();
		target = SnmpTarget.getSnmpInstance("test");
		config = new ConfigHelper(agent.host, "public", target);
	}

	@After
	public void stop() throws Exception {
		target.cleanUp();
		agent.snmp.close();
	}

	private GNProperty scalar(String name) {
		// Takes the helper's OID for the named property at instance 0; for a scalar it ends in .0.
		return new GNProperty(agent.host, 1, name, config.getConfigProperty(name).getOid(0));
	}

	@Test
	public void setIsSentInPriorityGroups() {
		Vector<IOidProperty> all = new Vector<IOidProperty>();
		// Contact is FIRST, Name is LAST, and Location gets no priority.
		all.add(scalar("Name").cloneGNProperty((Object) "n", IOidProperty.PRIORITY.LAST));
		all.add(scalar("Contact").cloneGNProperty((Object) "c", IOidProperty.PRIORITY.FIRST));
		all.add(scalar("Location").cloneGNProperty((Object) "l", null));
		// as the windows do: one set per priority, in declaration order
		for (IOidProperty.PRIORITY p : IOidProperty.PRIORITY.values()) {
			// Each priority's properties go out as a separate SET, in the enum's declaration
			// order.
			Vector<IOidProperty> group = new Vector<IOidProperty>();
			for (IOidProperty o : all)
				if (o.getPriority() == p)
					group.add(o);
			assertEquals(0, config.set(group, agent.host, "private", SnmpTarget.defaultChunkSize,
					new ActionLogStruct("test")).getErrorCode());
		}
		// Contact is sent first and Name last; the property with a null priority is sent between
		// them.
		assertEquals(Arrays.asList("1.3.6.1.2.1.1.4.0", "1.3.6.1.2.1.1.6.0", "1.3.6.1.2.1.1.5.0"), agent.sets);
		// The stored value is the one cloned into Name, so the LAST group was sent, not skipped.
		assertEquals("n", agent.mib.get(new OID("1.3.6.1.2.1.1.5.0")).toString());
	}

	@Test
	public void tableWalkKeepsRowsAndMarksMissingCells() {
		// Column A has rows 1 and 2 and column B has only row 1. 99.2.0 is a scalar just after the
		// table, and it must not be read as a row.
		agent.mib.put(new OID("1.3.6.1.4.1.99.1.1.1"), new Integer32(1));
		agent.mib.put(new OID("1.3.6.1.4.1.99.1.1.2"), new Integer32(2));
		agent.mib.put(new OID("1.3.6.1.4.1.99.1.2.1"), new OctetString("a"));
		agent.mib.put(new OID("1.3.6.1.4.1.99.2.0"), new Integer32(7));
		Hashtable<Integer, String> labels = new Hashtable<Integer, String>();
		labels.put(1, "Up");
		labels.put(2, "Down");
		// A's integers map through labels, so 1 and 2 read back as Up and Down.
		MibObjectProperty[] columns = {new ConfigProperty("A", "1.3.6.1.4.1.99.1.1", ConfigProperty.INTEGER, false, labels),
				new ConfigProperty("B", "1.3.6.1.4.1.99.1.2", ConfigProperty.DISPLAY_STRING, false, null)};
		TableResultProperty[][] rows = config.getTable(new TableMibData(agent.host, null, columns)).getResult();
		assertEquals(2, rows.length);
		assertEquals("Up", rows[0][0].getValue());
		assertEquals("a", rows[0][1].getValue());
		assertEquals("Down", rows[1][0].getValue());
		// The missing cell in row 2, column B still gets an entry: error 2 and the OID it would
		// have had.
		assertEquals(2, rows[1][1].getsnmpVar().getErrorCode());
		assertEquals("1.3.6.1.4.1.99.1.2.2", rows[1][1].getOID());
	}

	@Test
	public void timeoutIsError100() throws Exception {
		// The socket is bound but never read, so no reply comes; try-with-resources closes it
		// afterwards.
		try (DatagramSocket silent = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
			// Timeout 1 with no retries keeps the wait to a single short attempt.
			target.setTimeout(1);
			target.setRetries(0);
			Vector<GNProperty> v = new Vector<GNProperty>();
			v.add(scalar("Name"));
			SnmpGetResult r = config.get(v, "127.0.0.1/" + silent.getLocalPort(), "public");
			// 100 marks the timeout both on the result and on the property itself.
			assertEquals(100, r.getErrorCode());
			assertEquals(100, v.get(0).getError());
			assertTrue(r.getSucceededProperty().isEmpty());
		}
	}

	@Test
	public void missingObjectIsError2() {
		// Only Contact is in the MIB; Name is absent.
		agent.mib.put(new OID("1.3.6.1.2.1.1.4.0"), new OctetString("c"));
		Vector<GNProperty> v = new Vector<GNProperty>();
		v.add(scalar("Name"));
		v.add(scalar("Contact"));
		SnmpGetResult r = config.get(v, agent.host, "public");
		assertEquals(2, r.getErrorCode());
		assertEquals(Arrays.asList(v.get(0)), r.getFailedProperty());
		assertEquals(2, v.get(0).getError());
		assertNull(v.get(0).getValue());
		// assertSame shows that the result lists hold the caller's own GNProperty objects, which
		// are filled in place.
		assertSame(v.get(1), r.getSucceededProperty().get(0));
		assertEquals("c", v.get(1).getValue());
	}
}
