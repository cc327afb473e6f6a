/*
 * Local-side discovery. The constructor passes side 1 to OneSideData. discover runs the parent's
 * discovery first, then uses session flags and values looked up against generalInfo to decide
 * whether to switch the client to local-only.
 */
package com.zenrero.doclayer.agentdata;

import com.welveza.general.SymbolicNames;
import com.zenrero.doclayer.AccessToRemote;
import com.zenrero.doclayer.DiscoveryException;
import com.zenrero.viewlayer.gui.SessionInfo;

/**
 * LocalData
 */
public class LocalData extends OneSideData {

    /**
     * Constructor
     */
    public LocalData(SessionInfo s, InterfaceTable iT, ProductElement productElement)
            throws DiscoveryException {
        super(s, 1, iT, productElement);
    }

    /**
     * overrides OneSideData discover
     */
    @Override
    public void discover() throws DiscoveryException {
        super.discover();

        if (getLocalOnly(sessionInfo)) {
            sessionInfo.getClient().setLocalOnly();
        }
    }

    /**
     * determines if only the local side must be discovered
     * @param s SessionInfo
     * @return boolean
     */
    private boolean getLocalOnly(SessionInfo s) {
        if (s.isPhosphorus()) {
            return true;
        }

        if (!s.isRemote) {
            String remoteStatus = (String) s.getSupportedMibVal("Get Remote Data", generalInfo);
            String remoteRadioIP;

            if (remoteStatus == null) {
                return false;
            }

            if (remoteStatus.equals(SymbolicNames.OFF)) {
                return true;
            }

            remoteRadioIP = (String) s.getSupportedMibVal("Remote Radio IP Addres", generalInfo);
            if (remoteRadioIP == null) {
                return false;
            }

            if (remoteRadioIP.equals("0.0.0.0") || remoteRadioIP.equals("")) {
                return false;
            }

            if (AccessToRemote.isRemoteAlive(s, remoteRadioIP)) {
                return true;
            }
            return false;
        }

        return true;
    }

}
