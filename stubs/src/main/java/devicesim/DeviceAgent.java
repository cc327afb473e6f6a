/*
 * Stand-in for a radio unit (a device, not rebuilt): an SNMP v1/v2c agent on snmp4j answering GET, GETNEXT,
 * GETBULK and SET from an in-memory OID table loaded from a product file, with a TFTP server on the same
 * address. A SET is stored and seen by later reads; an OID the table lacks answers as a device does
 * (noSuchName in v1, noSuchObject in v2c). Requests with an unknown community get no answer. A SET may
 * start a reaction of the product file (Rule): more values stored, or a file fetched from a TFTP server.
 * The unit's folder holds the files its product file names from its start.
 */
package devicesim;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.net.tftp.TFTP;
import org.apache.commons.net.tftp.TFTPClient;

import org.snmp4j.CommandResponder;
import org.snmp4j.CommandResponderEvent;
import org.snmp4j.MessageDispatcherImpl;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.mp.MPv1;
import org.snmp4j.mp.MPv2c;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.mp.StatusInformation;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.Null;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

public class DeviceAgent implements CommandResponder
{
	private final TreeMap<OID, Variable> table = new TreeMap<OID, Variable>();
	private String readCommunity = "public";
	private String writeCommunity = "private";
	private Snmp snmp;
	private TftpServer tftp;
	private InetAddress address;
	private File folder;
	private final List<Rule> rules = new ArrayList<Rule>();
	/** The fetches running, by the OID whose SET started them. */
	private final Map<OID, TFTPClient> fetches = new HashMap<OID, TFTPClient>();
	/** The files the unit holds from its start (name, text), written into its folder when missing. */
	private final Map<String, StringBuilder> files = new LinkedHashMap<String, StringBuilder>();
	/** The port of the TFTP servers the unit fetches from. */
	private int serverPort = TFTP.DEFAULT_PORT;

	/**
	 * A reaction to a SET of oid to value (null: any value): the unit stores sets, or, with fetch
	 * ({server address, file name, block count, status}), gets the file named from that TFTP server
	 * into its folder, the status being states[0] while it runs, then states[1] (done) or states[2]
	 * (failed). A later SET of oid stops the fetch.
	 */
	public static class Rule
	{
		final OID oid;
		final Variable value;
		final Map<OID, Variable> sets = new LinkedHashMap<OID, Variable>();
		OID[] fetch;
		Variable[] states;

		public Rule(OID oid, Variable value)
		{
			this.oid = oid;
			this.value = value;
		}
	}

	/** Adds a reaction; the first rule matching a SET applies. */
	public synchronized void addRule(Rule rule)
	{
		rules.add(rule);
	}

	/** Adds a line to the file name the unit holds. */
	public synchronized void addFileLine(String name, String line)
	{
		files.computeIfAbsent(name, k -> new StringBuilder()).append(line).append('\n');
	}

	public void setServerPort(int port)
	{
		serverPort = port;
	}

	public synchronized void put(OID oid, Variable value)
	{
		table.put(oid, value);
	}

	public synchronized Variable get(OID oid)
	{
		return table.get(oid);
	}

	public void setCommunities(String read, String write)
	{
		readCommunity = read;
		writeCommunity = write;
	}

	/** Listens for SNMP on address:snmpPort and for TFTP on address:tftpPort, serving the folder. */
	public void start(String address, int snmpPort, int tftpPort, File folder) throws IOException
	{
		InetAddress inet = InetAddress.getByName(address);
		this.address = inet;
		this.folder = folder;
		MessageDispatcherImpl dispatcher = new MessageDispatcherImpl();
		dispatcher.addMessageProcessingModel(new MPv1());
		dispatcher.addMessageProcessingModel(new MPv2c());
		DefaultUdpTransportMapping transport = new DefaultUdpTransportMapping(new UdpAddress(inet, snmpPort));
		snmp = new Snmp(dispatcher, transport);
		snmp.addCommandResponder(this);
		transport.listen();
		tftp = new TftpServer(inet, tftpPort, folder);
		for (Map.Entry<String, StringBuilder> f : files.entrySet())
			if (!new File(folder, f.getKey()).exists())
				Files.write(new File(folder, f.getKey()).toPath(), f.getValue().toString().getBytes());
	}

	public void stop() throws IOException
	{
		snmp.close();
		tftp.close();
	}

	public void processPdu(CommandResponderEvent event)
	{
		PDU request = event.getPDU();
		String community = new String(event.getSecurityName());
		boolean write = community.equals(writeCommunity);
		if (request == null || !(write || community.equals(readCommunity)))
			return;
		boolean v1 = event.getMessageProcessingModel() == org.snmp4j.mp.MessageProcessingModel.MPv1;
		PDU response = (PDU) request.clone();
		response.setType(PDU.RESPONSE);
		response.setErrorStatus(0);
		response.setErrorIndex(0);
		synchronized (this)
		{
			switch (request.getType())
			{
			case PDU.GET:
				for (int i = 0; i < response.size(); i++)
				{
					VariableBinding vb = response.get(i);
					Variable v = table.get(vb.getOid());
					if (v != null)
						vb.setVariable(v);
					else if (fail(response, v1, SnmpConstants.SNMP_ERROR_NO_SUCH_NAME, i))
						break;
					else
						vb.setVariable(Null.noSuchObject);
				}
				break;
			case PDU.GETNEXT:
				for (int i = 0; i < response.size(); i++)
					if (!next(response, response.get(i), v1, i))
						break;
				break;
			case PDU.GETBULK:
				bulk(request, response);
				break;
			case PDU.SET:
				if (!write)
				{
					fail(response, true, v1 ? SnmpConstants.SNMP_ERROR_READ_ONLY : SnmpConstants.SNMP_ERROR_NO_ACCESS, 0);
					break;
				}
				for (int i = 0; i < request.size(); i++)
					if (!table.containsKey(request.get(i).getOid()))
					{
						fail(response, true, v1 ? SnmpConstants.SNMP_ERROR_NO_SUCH_NAME
								: SnmpConstants.SNMP_ERROR_NOT_WRITEABLE, i);
						break;
					}
				if (response.getErrorStatus() == 0)
				{
					for (VariableBinding vb : request.getVariableBindings())
						table.put(vb.getOid(), vb.getVariable());
					for (VariableBinding vb : request.getVariableBindings())
						react(vb.getOid(), vb.getVariable());
				}
				break;
			default:
				return;
			}
		}
		try
		{
			event.getMessageDispatcher().returnResponsePdu(event.getMessageProcessingModel(),
					event.getSecurityModel(), event.getSecurityName(), event.getSecurityLevel(), response,
					event.getMaxSizeResponsePDU(), event.getStateReference(), new StatusInformation());
			event.setProcessed(true);
		}
		catch (Exception e)
		{
			System.err.println("snmp: " + e);
		}
	}

	/** Applies the first rule for a SET of oid to value; the SET stops a fetch oid started. */
	private void react(OID oid, Variable value)
	{
		TFTPClient running = fetches.remove(oid);
		if (running != null)
			running.close();
		for (Rule r : rules)
			if (r.oid.equals(oid) && (r.value == null || r.value.equals(value)))
			{
				table.putAll(r.sets);
				if (r.fetch != null)
					fetch(r);
				return;
			}
	}

	private void fetch(final Rule r)
	{
		final TFTPClient client = new TFTPClient();
		final String server = String.valueOf(table.get(r.fetch[0]));
		final String name = String.valueOf(table.get(r.fetch[1]));
		final File file = new File(folder, new File(name).getName());
		fetches.put(r.oid, client);
		table.put(r.fetch[2], new Integer32(0));
		table.put(r.fetch[3], r.states[0]);
		new Thread("fetch " + name)
		{
			public void run()
			{
				Exception error = null;
				try (FileOutputStream out = new FileOutputStream(file)
				{
					private int bytes = 0;

					public void write(byte[] b, int off, int len) throws IOException
					{
						super.write(b, off, len);
						bytes += len;
						put(r.fetch[2], new Integer32((bytes + 511) / 512));
					}
				})
				{
					client.open(0, address);
					client.receiveFile(name, TFTP.BINARY_MODE, out, server, serverPort);
				}
				catch (IOException | RuntimeException e)
				{
					error = e;
				}
				finally
				{
					client.close();
				}
				synchronized (DeviceAgent.this)
				{
					if (fetches.get(r.oid) == client)
					{
						fetches.remove(r.oid);
						table.put(r.fetch[3], r.states[error == null ? 1 : 2]);
						if (error != null)
						{
							System.err.println("fetch " + name + ": " + error);
							if (file.isFile())
								file.delete();
						}
					}
				}
			}
		}.start();
	}

	/** Sets the PDU's error at index i when asked (v1 true); true when it did. */
	private boolean fail(PDU response, boolean v1, int status, int i)
	{
		if (!v1)
			return false;
		response.setErrorStatus(status);
		response.setErrorIndex(i + 1);
		return true;
	}

	/** Replaces vb by its successor; false when the v1 request failed on it. */
	private boolean next(PDU response, VariableBinding vb, boolean v1, int i)
	{
		Map.Entry<OID, Variable> e = table.higherEntry(vb.getOid());
		if (e != null)
		{
			vb.setOid(e.getKey());
			vb.setVariable(e.getValue());
			return true;
		}
		if (fail(response, v1, SnmpConstants.SNMP_ERROR_NO_SUCH_NAME, i))
			return false;
		vb.setVariable(Null.endOfMibView);
		return true;
	}

	private void bulk(PDU request, PDU response)
	{
		int nonRepeaters = Math.max(0, Math.min(request.getNonRepeaters(), request.size()));
		int repetitions = Math.max(0, request.getMaxRepetitions());
		response.clear();
		response.setRequestID(request.getRequestID());
		for (int i = 0; i < nonRepeaters; i++)
		{
			VariableBinding vb = new VariableBinding(request.get(i).getOid());
			next(response, vb, false, i);
			response.add(vb);
		}
		OID[] last = new OID[request.size() - nonRepeaters];
		for (int j = 0; j < last.length; j++)
			last[j] = request.get(nonRepeaters + j).getOid();
		for (int r = 0; r < repetitions && response.size() < 1000; r++)
		{
			boolean more = false;
			for (int j = 0; j < last.length; j++)
			{
				VariableBinding vb = new VariableBinding(last[j]);
				next(response, vb, false, 0);
				last[j] = vb.getOid();
				more |= !Null.isExceptionSyntax(vb.getVariable().getSyntax());
				response.add(vb);
			}
			if (!more)
				break;
		}
	}
}
