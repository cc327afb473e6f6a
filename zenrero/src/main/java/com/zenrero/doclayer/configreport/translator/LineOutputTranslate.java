/*
 * Reports a line output as dual or single, read from a byte-array MIB value.
 */
package com.zenrero.doclayer.configreport.translator;

import com.welveza.general.SymbolicNames;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.win.WinInfo;

public class LineOutputTranslate extends MibTranslator
{
	SessionInfo sessionInfo = null;

	public LineOutputTranslate(Object value, Integer inst, SessionInfo si,
			WinInfo winInfo) {
		
		mibVal = value;
		instance = inst;
		sessionInfo = si;
	}

	public String translate() {

		// Falcon sessions, sessions with the "Protect option not support" feature, and null values
		// all get an empty string.
		if (!sessionInfo.isFalcon()  && !sessionInfo.isSupportedFeature("Protect option not support"))
		{
			if (mibVal != null)
			{
				byte[] value = (byte[]) mibVal;
				if (value == null)
					return "";
				int length = value.length;
				// Only the lowest bit of the last byte counts: {0x00, 0x03} gives DUAL and {0x02}
				// gives SINGLE. An empty array throws ArrayIndexOutOfBoundsException.
				if (((value[length - 1] & 0x01) == 0x01)) {
					return SymbolicNames.DUAL;
				} else {
					return SymbolicNames.SINGLE;
				}
			}
		}

		return "";

	}
}
