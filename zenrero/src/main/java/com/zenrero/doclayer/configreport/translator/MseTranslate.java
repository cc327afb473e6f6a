/*
 * Shows an MSE MIB value divided by 100 as float text, e.g. "-2550" gives "-25.5".
 */
package com.zenrero.doclayer.configreport.translator;

import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.win.WinInfo;

public class MseTranslate extends MibTranslator {

	public MseTranslate(Object value, Integer inst, SessionInfo si,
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
