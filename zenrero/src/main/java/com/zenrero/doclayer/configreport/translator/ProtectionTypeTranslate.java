/*
 * Maps a protection-type MIB value to display text; Avalon sessions get the session's topology
 * name whatever the value.
 */
package com.zenrero.doclayer.configreport.translator;

import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.win.WinInfo;

public class ProtectionTypeTranslate extends MibTranslator {

	SessionInfo si = null;
	public ProtectionTypeTranslate(Object value, Integer inst, 
			SessionInfo si, WinInfo winInfo) {
		
		mibVal = value;
		instance = inst;
		this.si = si;
	}

	public String translate() {

			
			if (!si.isAvalon())
			{
				if(mibVal!=null)
				{
					// Only codes 2 to 5, compared by their string form, map to text, e.g. Integer
					// 4 gives EXTERNAL_PROTECTION_SINGLE_D. Code 1, any other code, or a null
					// value gives null.
					if(mibVal.toString().equals("2"))
						return CvText.PROTECTION_DISABLED;
					if(mibVal.toString().equals("3"))
						return CvText.INTERNAL_PROTECTION_DUAL_D;
					if(mibVal.toString().equals("4"))
						return CvText.EXTERNAL_PROTECTION_SINGLE_D;
					if(mibVal.toString().equals("5"))
						return CvText.EXTERNAL_PROTECTION_DUAL_D;
					else
						return null;
				}
				return null;
			}
			else
				return si.getTopologyName();
	}
}
