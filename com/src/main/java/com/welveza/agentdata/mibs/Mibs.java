package com.welveza.agentdata.mibs;

import com.welveza.agentdata.ConfigMap;

import java.util.Hashtable;

/**
 * SMI names of the MIB objects (as config/WarnMsgConfig.cfg and the config report files write
 * them) to their OIDs. Every property definition is known here as "gn" followed by the words of its
 * name, e.g. "gnPhosModemIFLoopback" for "Phos Modem IF Loopback".
 */
public class Mibs {

	private static Hashtable<String, String> oids = new Hashtable<String, String>();

	public static void add(String mibName, String oid) {
		if (!oids.containsKey(mibName))
			oids.put(mibName, oid);
	}

	/** The dotted OID of an SMI name, null when unknown. */
	public static String getMibOid(String mibName) {
		ConfigMap.load();
		return mibName == null ? null : oids.get(mibName);
	}
}
