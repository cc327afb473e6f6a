/*
 * Shows an XPI MIB value divided by 100 as float text, e.g. "1534" gives "15.34".
 */
package com.zenrero.doclayer.configreport.translator;

import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.win.WinInfo;

public class XpiTranslate extends MibTranslator {

	public XpiTranslate(Object value, Integer inst, SessionInfo si,
			WinInfo winInfo) {
		
		mibVal = value;
		instance = inst;
	}

	public String translate() {

		// A null value throws NullPointerException, and a non-numeric one throws
		// NumberFormatException.
		Float val = new Float(mibVal.toString());
		float transVal = (float)(val/100);
		return (new Float(transVal).toString());
	}
}
