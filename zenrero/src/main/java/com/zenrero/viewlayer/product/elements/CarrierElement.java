/*
 * Describes a carrier as an AgentInfo with side 1 and location 0, taking its instance number from
 * the session's carrier id for its position.
 */
package com.zenrero.viewlayer.product.elements;

import com.welveza.general.SymbolicNames;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.AgentInfo;

public class CarrierElement extends AgentInfo
{
    public CarrierElement(int pos, SessionInfo sessionInfo)
	{
	    super(SymbolicNames.CARRIER, 1, pos, 0, getInstance(pos, sessionInfo), sessionInfo);
	}
	
	private static int getInstance(int pos, SessionInfo sessionInfo)
	{
		Integer id = sessionInfo.getCarrierId(pos);
		
		// A position with no carrier id in the session gives instance -1.
		if (id != null)
		{
			return id.intValue();
		}
	
		return -1;
	}
}
