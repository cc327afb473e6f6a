/*
 * Renders a byte-array time value as the string form of the Date that SnmpVar.toDate builds from
 * it.
 */
package com.zenrero.doclayer.configreport.translator;

import com.welveza.snmp.SnmpVar;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.win.WinInfo;

public class RealTimeTranslate extends MibTranslator {

	public RealTimeTranslate(Object value, Integer inst, SessionInfo si,
			WinInfo winInfo) {
		
		mibVal = value;
		instance = inst;
	}

	public String translate() {
		// A value that is not a byte[] throws ClassCastException.
		return SnmpVar.toDate((byte[]) mibVal).toString();
	}
}
