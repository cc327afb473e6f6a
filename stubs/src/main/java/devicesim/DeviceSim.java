/*
 * Stand-in for a radio unit (a device, not rebuilt): loads a product file into a DeviceAgent and starts it.
 *
 * Usage: DeviceSim productFile address [folder]  (SNMP on address:161, TFTP on address:69 over folder)
 *
 * A product file holds one value a line, "key = value"; '#' starts a comment.
 *  - key "Property Name" is a scalar (.0), "Property Name[1]" or "Property Name[1.2]" a column instance; the
 *    name, OID and syntax come from the client's property definitions
 *    (com/welveza/agentdata/PropertyDefinitions.txt, on the class path). The value is an enumeration label or
 *    number, a comma-separated list of bit labels, text, a date "yyyy-MM-dd HH:mm:ss", or "x:" and hex octets.
 *  - key "1.3.6..." is a raw OID; its value is typed: i:int, s:text, x:hex, oid:OID, ip:address,
 *    t:timeticks, c:counter, g:gauge.
 *  - value "enc:text" (for octets) stores text in the communities' encoding (each byte XOR 0x5A).
 *  - "on KEY = VALUE : KEY2 = VALUE2 ; ..." : when the client sets KEY to VALUE ('*': any value), the unit
 *    stores the values after ':'. "fetch KEY = VALUE : SERVER ; FILE ; BLOCKS ; STATUS = RUNNING DONE FAILED":
 *    the unit then gets the file named by FILE from the TFTP server at SERVER into its folder, counting
 *    512-byte blocks in BLOCKS, STATUS being RUNNING until it ends DONE or FAILED; a later SET of KEY stops
 *    it. The first line matching a SET applies.
 *  - "file NAME = TEXT": a line of the file NAME the unit holds in its folder from its start (written there
 *    when missing); each such line adds one line to the file.
 * The unit answers the communities stored in Read Community and Write Community (else public/private).
 */
package devicesim;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.snmp4j.smi.Counter32;
import org.snmp4j.smi.Gauge32;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.IpAddress;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.TimeTicks;
import org.snmp4j.smi.Variable;

public class DeviceSim
{
	private static final String DEFINITIONS = "com/welveza/agentdata/PropertyDefinitions.txt";

	/** name -> {oid, syntax, S|C, values} */
	private static Map<String, String[]> definitions;

	public static void main(String[] args) throws Exception
	{
		if (args.length < 2)
		{
			System.err.println("usage: DeviceSim productFile address [folder]");
			System.exit(2);
		}
		File folder = new File(args.length > 2 ? args[2] : "device-" + args[1]);
		start(new File(args[0]), args[1], 161, 69, folder);
		System.out.println("unit " + args[0] + " on " + args[1] + ", files in " + folder);
		// the listening threads are daemons: serve until killed
		Thread.currentThread().join();
	}

	/** Loads the product file and starts a unit on address. */
	public static DeviceAgent start(File product, String address, int snmpPort, int tftpPort, File folder)
			throws IOException
	{
		DeviceAgent agent = new DeviceAgent();
		load(agent, product);
		agent.start(address, snmpPort, tftpPort, folder);
		return agent;
	}

	public static void load(DeviceAgent agent, File product) throws IOException
	{
		String read = "public";
		String write = "private";
		try (BufferedReader in = new BufferedReader(new FileReader(product)))
		{
			int n = 0;
			for (String line; (line = in.readLine()) != null;)
			{
				n++;
				line = line.trim();
				int eq = line.indexOf('=');
				if (line.isEmpty() || line.startsWith("#"))
					continue;
				if (line.startsWith("file ") && eq > 0)
				{
					agent.addFileLine(line.substring(5, eq).trim(), line.substring(eq + 1).trim());
					continue;
				}
				if (line.startsWith("on ") || line.startsWith("fetch "))
				{
					try
					{
						agent.addRule(rule(line));
					}
					catch (RuntimeException e)
					{
						throw new IOException(product + ":" + n + ": " + e.getMessage());
					}
					continue;
				}
				if (eq < 0)
					throw new IOException(product + ":" + n + ": no '='");
				String key = line.substring(0, eq).trim();
				String value = line.substring(eq + 1).trim();
				try
				{
					agent.put(oid(key), value(key, value));
				}
				catch (RuntimeException e)
				{
					throw new IOException(product + ":" + n + ": " + e.getMessage());
				}
				if (value.startsWith("enc:") && key.startsWith("Read Community"))
					read = value.substring(4);
				if (value.startsWith("enc:") && key.startsWith("Write Community"))
					write = value.substring(4);
			}
		}
		agent.setCommunities(read, write);
	}

	/** The reaction of an "on" or "fetch" line. */
	private static DeviceAgent.Rule rule(String line)
	{
		int colon = line.indexOf(" : ");
		String[] when = line.substring(line.indexOf(' ') + 1, colon).split("=", 2);
		String key = when[0].trim();
		String value = when[1].trim();
		DeviceAgent.Rule rule = new DeviceAgent.Rule(oid(key), value.equals("*") ? null : value(key, value));
		String[] parts = line.substring(colon + 3).split(";");
		if (line.startsWith("fetch "))
		{
			String[] status = parts[3].split("=");
			String[] states = status[1].trim().split(" +");
			String k = status[0].trim();
			rule.fetch = new OID[] { oid(parts[0].trim()), oid(parts[1].trim()), oid(parts[2].trim()), oid(k) };
			rule.states = new Variable[] { value(k, states[0]), value(k, states[1]), value(k, states[2]) };
			return rule;
		}
		for (String part : parts)
		{
			String[] kv = part.split("=", 2);
			rule.sets.put(oid(kv[0].trim()), value(kv[0].trim(), kv[1].trim()));
		}
		return rule;
	}

	/** The OID of a product-file key. */
	public static OID oid(String key)
	{
		if (Character.isDigit(key.charAt(0)))
			return new OID(key);
		int b = key.indexOf('[');
		String[] def = definition(b < 0 ? key : key.substring(0, b).trim());
		if (def[2].equals("S"))
			return new OID(def[0] + ".0");
		if (b < 0)
			throw new IllegalArgumentException(key + ": a column needs an instance");
		return new OID(def[0] + "." + key.substring(b + 1, key.indexOf(']')));
	}

	/** The SNMP value of a product-file line. */
	public static Variable value(String key, String value)
	{
		if (value.startsWith("enc:"))
		{
			byte[] b = value.substring(4).getBytes();
			for (int i = 0; i < b.length; i++)
				b[i] ^= 0x5A;
			return new OctetString(b);
		}
		if (Character.isDigit(key.charAt(0)))
		{
			int c = value.indexOf(':');
			return typed(value.substring(0, c), value.substring(c + 1));
		}
		int b = key.indexOf('[');
		String[] def = definition(b < 0 ? key : key.substring(0, b).trim());
		String syntax = def[1];
		if (syntax.equals("BITS"))
			return bits(def, value);
		if (syntax.equals("DateAndTime"))
			return date(value);
		if (syntax.equals("IpAddress"))
			return new IpAddress(value);
		if (syntax.equals("OID"))
			return new OID(value);
		if (syntax.equals("OCTETS") && value.startsWith("x:"))
			return OctetString.fromHexString(value.substring(2).replace(" ", ""), ':');
		if (syntax.equals("DisplayString") || syntax.equals("OCTETS"))
			return new OctetString(value);
		int number = number(def, value);
		if (syntax.equals("Counter32"))
			return new Counter32(number & 0xffffffffL);
		if (syntax.equals("Gauge32"))
			return new Gauge32(number & 0xffffffffL);
		if (syntax.equals("TimeTicks"))
			return new TimeTicks(number & 0xffffffffL);
		return new Integer32(number);
	}

	private static Variable typed(String type, String v)
	{
		switch (type)
		{
		case "i": return new Integer32(Integer.parseInt(v));
		case "s": return new OctetString(v);
		case "x": return OctetString.fromHexString(v.replace(" ", ""), ':');
		case "oid": return new OID(v);
		case "ip": return new IpAddress(v);
		case "t": return new TimeTicks(Long.parseLong(v));
		case "c": return new Counter32(Long.parseLong(v));
		case "g": return new Gauge32(Long.parseLong(v));
		default: throw new IllegalArgumentException("unknown type " + type);
		}
	}

	/** An enumeration label's number, else the number itself. */
	private static int number(String[] def, String value)
	{
		for (String pair : def[3].split(";"))
		{
			int eq = pair.indexOf('=');
			if (eq > 0 && pair.substring(eq + 1).equals(value))
				return Integer.parseInt(pair.substring(0, eq));
		}
		return Integer.parseInt(value);
	}

	/** Bit n is bit 7 - n % 8 of octet n / 8, as SNMP BITS. */
	private static OctetString bits(String[] def, String value)
	{
		byte[] b = new byte[(def[3].split(";").length + 7) / 8];
		for (String label : value.split(","))
		{
			if (label.trim().isEmpty())
				continue;
			int n = number(def, label.trim());
			b[n / 8] |= 0x80 >> (n % 8);
		}
		return new OctetString(b);
	}

	/** DateAndTime octets of "yyyy-MM-dd HH:mm:ss", or of the current time for "now". */
	private static OctetString date(String value)
	{
		Calendar c = Calendar.getInstance();
		if (!value.equals("now"))
		{
			try
			{
				c.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(value));
			}
			catch (java.text.ParseException e)
			{
				throw new IllegalArgumentException("bad date " + value);
			}
		}
		int year = c.get(Calendar.YEAR);
		return new OctetString(new byte[] { (byte) (year >> 8), (byte) year, (byte) (c.get(Calendar.MONTH) + 1),
				(byte) c.get(Calendar.DAY_OF_MONTH), (byte) c.get(Calendar.HOUR_OF_DAY),
				(byte) c.get(Calendar.MINUTE), (byte) c.get(Calendar.SECOND), 0 });
	}

	private static synchronized String[] definition(String name)
	{
		if (definitions == null)
		{
			definitions = new HashMap<String, String[]>();
			try (BufferedReader in = new BufferedReader(new InputStreamReader(
					DeviceSim.class.getClassLoader().getResourceAsStream(DEFINITIONS), "UTF-8")))
			{
				for (String line; (line = in.readLine()) != null;)
				{
					if (line.startsWith("#") || line.trim().isEmpty())
						continue;
					String[] f = (line + "| ").split("\\|");
					definitions.putIfAbsent(f[0], new String[] { f[1], f[2], f[3], f[4] });
				}
			}
			catch (IOException | NullPointerException e)
			{
				throw new IllegalStateException(DEFINITIONS + " is not on the class path");
			}
		}
		String[] def = definitions.get(name);
		if (def == null)
			throw new IllegalArgumentException("unknown property " + name);
		return def;
	}
}
