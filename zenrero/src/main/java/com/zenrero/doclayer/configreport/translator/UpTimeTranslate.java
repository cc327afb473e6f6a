/*
 * Formats an uptime MIB value as text with SysUpTimeView.integerToUptimeString.
 */
package com.zenrero.doclayer.configreport.translator;

import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.win.WinInfo;
import com.zenrero.viewlayer.win.sysinfowin.SysUpTimeView;

public class UpTimeTranslate extends MibTranslator {

	public UpTimeTranslate(Object value, Integer inst, SessionInfo si,
			WinInfo winInfo) {
		
		mibVal = value;
		instance = inst;
	}

	public String translate() {

		 // The value must already be a String; any other type throws ClassCastException, while
		 // null is passed on as is.
		 return SysUpTimeView.integerToUptimeString((String) mibVal);
	}
}
