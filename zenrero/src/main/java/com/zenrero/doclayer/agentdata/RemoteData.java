/*
 * OneSideData for the remote side, built with side number 2 and the caller's session, interface
 * table and product element.
 */
package com.zenrero.doclayer.agentdata;

import com.zenrero.doclayer.DiscoveryException;
import com.zenrero.viewlayer.gui.SessionInfo;

public class RemoteData extends OneSideData {

	public RemoteData(SessionInfo sessionInfo, InterfaceTable interfaceTable,
			ProductElement productElement) throws DiscoveryException {

		super(sessionInfo, 2, interfaceTable,
				productElement);
	}

}
