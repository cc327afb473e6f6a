/*
 * Describes a cross-connect as an AgentInfo with side 1, passing its location through and deriving
 * the instance from it; location 10, for example, yields instance 6.
 */
package com.zenrero.viewlayer.product.elements;

import com.welveza.general.SymbolicNames;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.AgentInfo;

public class XCElement extends AgentInfo
{
	public XCElement(int pos, int location, SessionInfo sessionInfo)
	{
		super(SymbolicNames.XC, 1, pos, location, getInstance(location), sessionInfo);
	}
	
	// Maps cross-connect locations 5..10 to instances 1..6
	private static int getInstance(int location)
	{
		if(location == 5)
			return 1;
		else if(location == 6)
			return 2;
		else if(location == 7)
			return 3;
		else if(location == 8)
			return 4;
		else if(location == 9)
			return 5;
		else if(location == 10)
			return 6;
		
		// Any location outside 5..10, such as 0 or 11, yields instance -1.
		return -1;
	}
}
