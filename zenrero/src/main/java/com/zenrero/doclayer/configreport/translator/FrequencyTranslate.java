/*
 * Formats a raw frequency MIB value as megahertz text.
 */
package com.zenrero.doclayer.configreport.translator;

import com.welveza.odu.FrequencyTable;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.win.WinInfo;

public class FrequencyTranslate extends MibTranslator {

	public FrequencyTranslate(Object value, Integer inst, 
			SessionInfo si, WinInfo winInfo) {
		
		mibVal = value;
		instance = inst;
	}

	public String translate() {

		Double val = new Double(mibVal.toString());
		Double transVal = null;
		// The divisor is 1000 when FrequencyTable.is7Ghz holds and 100 otherwise, e.g. 71250 with
		// 100 gives 712.5 before rounding. The value must parse as both Double and Integer, so a
		// decimal string throws NumberFormatException.
		if(FrequencyTable.is7Ghz(new Integer (mibVal.toString()).intValue()))
			transVal = FrequencyTable.round(val/1000, 4);
		else
			transVal = FrequencyTable.round(val/100, 4);
			
		return (new Double(transVal.doubleValue()).toString() + " " + CvText.MHZ);
	}
	

}
