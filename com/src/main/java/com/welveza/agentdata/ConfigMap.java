package com.welveza.agentdata;

import com.welveza.agentdata.mibs.Mibs;
import com.welveza.log.CVL;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * The property definitions: property name to ConfigProperty. They are read once from the data
 * file PropertyDefinitions.txt beside this class, and shared by every ConfigMap, every
 * ConfigHelper and Mibs.
 * A line is "name|base OID|syntax|S or C|values", where S is a scalar (OID ends in .0), C a table
 * column (the instance arcs are appended), and values the "n=label" pairs of an enumeration or a
 * bit set, separated by ';'. An optional sixth field is one more SMI name for Mibs. Empty lines
 * and lines starting with '#' are skipped.
 */
public class ConfigMap {

	private static final String FILE = "PropertyDefinitions.txt";

	private static Hashtable<String, ConfigProperty> byName = null;
	private static Hashtable<String, ConfigProperty> byOid = null;

	public ConfigMap() {
		load();
	}

	/** The definition of a property, null if unknown. */
	public Object get(String propertyId) {
		return getConfigProperty(propertyId);
	}

	public static ConfigProperty getConfigProperty(String name) {
		load();
		return name == null ? null : byName.get(name);
	}

	/** The definition whose base OID is oid (the first in the file if several share it), or null. */
	public static ConfigProperty getConfigPropertyByOid(String oid) {
		load();
		return oid == null ? null : byOid.get(oid);
	}

	/** Reads the definitions file on the first call. */
	public static synchronized void load() {
		if (byName != null)
			return;
		Hashtable<String, ConfigProperty> names = new Hashtable<String, ConfigProperty>();
		Hashtable<String, ConfigProperty> oids = new Hashtable<String, ConfigProperty>();
		InputStream in = ConfigMap.class.getResourceAsStream(FILE);
		if (in == null) {
			CVL.error(FILE + " does not exist");
		}
		else {
			try {
				BufferedReader r = new BufferedReader(new InputStreamReader(in, "UTF-8"));
				String line;
				while ((line = r.readLine()) != null) {
					if (line.length() == 0 || line.charAt(0) == '#')
						continue;
					ConfigProperty cp = parse(line);
					names.put(cp.getDescription(), cp);
					if (!oids.containsKey(cp.getBaseOid()))
						oids.put(cp.getBaseOid(), cp);
					Mibs.add(smiName(cp.getDescription()), cp.getBaseOid());
					String[] f = line.split("\\|");
					if (f.length > 5)
						Mibs.add(f[5], cp.getBaseOid());
				}
				r.close();
			}
			catch (Exception e) {
				CVL.error("Error reading " + FILE, e);
			}
		}
		byOid = oids;
		byName = names;
	}

	private static ConfigProperty parse(String line) {
		String[] f = line.split("\\|", -1);
		Hashtable<Integer, String> labels = null;
		if (f[4].length() > 0) {
			labels = new Hashtable<Integer, String>();
			StringTokenizer st = new StringTokenizer(f[4], ";");
			while (st.hasMoreTokens()) {
				String pair = st.nextToken();
				int eq = pair.indexOf('=');
				labels.put(Integer.valueOf(pair.substring(0, eq)), pair.substring(eq + 1).intern());
			}
		}
		return new ConfigProperty(f[0], f[1], f[2], f[3].equals("S"), labels);
	}

	/** The SMI name of a property: "gn" and its name's letters and digits, e.g. gnPhosModemIFLoopback. */
	private static String smiName(String name) {
		StringBuffer sb = new StringBuffer("gn");
		boolean up = true;
		for (int i = 0; i < name.length(); i++) {
			char c = name.charAt(i);
			if (Character.isLetterOrDigit(c)) {
				sb.append(up ? Character.toUpperCase(c) : c);
				up = false;
			}
			else
				up = true;
		}
		return sb.toString();
	}
}
