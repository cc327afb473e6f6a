/*
 * Stand-in for a radio unit (a device, not rebuilt): an SNMP v1/v2c agent on snmp4j answering GET, GETNEXT,
 * GETBULK and SET from an in-memory OID table loaded from a product file, with a TFTP server on the same
 * address. A SET is stored and seen by later reads; an OID the table lacks answers as a device does
 * (noSuchName in v1, noSuchObject in v2c). Requests with an unknown community get no answer.
 */
package devicesim;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.util.Map;
import java.util.TreeMap;

import org.snmp4j.CommandResponder;
import org.snmp4j.CommandResponderEvent;
import org.snmp4j.MessageDispatcherImpl;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.mp.MPv1;
import org.snmp4j.mp.MPv2c;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.mp.StatusInformation;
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
		MessageDispatcherImpl dispatcher = new MessageDispatcherImpl();
		dispatcher.addMessageProcessingModel(new MPv1());
		dispatcher.addMessageProcessingModel(new MPv2c());
		DefaultUdpTransportMapping transport = new DefaultUdpTransportMapping(new UdpAddress(inet, snmpPort));
		snmp = new Snmp(dispatcher, transport);
		snmp.addCommandResponder(this);
		transport.listen();
		tftp = new TftpServer(inet, tftpPort, folder);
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
					for (VariableBinding vb : request.getVariableBindings())
						table.put(vb.getOid(), vb.getVariable());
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
