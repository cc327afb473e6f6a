/*
 * Builds the data for a single drawer rather than reading an interface table. The constructor
 * passes side 1 and the drawer position to OneSideData. discover fills slot 0 of the inherited
 * data array with one AgentInfo chosen by that position, then switches the session's client to
 * local-only.
 */
package com.zenrero.doclayer.agentdata;

import com.zenrero.doclayer.DiscoveryException;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.AgentInfo;

import java.util.Vector;

/**
 * DrawerData
 */
public class DrawerData extends OneSideData {

    /**
     * drawerInfo
     */
    private AgentInfo drawerInfo = null;

    /**
     * @param s
     * @param drawerPos
     * @param interfaceTable
     * @param productElement
     * @throws DiscoveryException
     */
    public DrawerData(SessionInfo s, int drawerPos, InterfaceTable interfaceTable,
            ProductElement productElement) throws DiscoveryException {
        super(s, 1, drawerPos, interfaceTable, productElement);
    }

    /**
     * @see com.zenrero.doclayer.agentdata.OneSideData#discover()
     */
    @Override
    public void discover() throws DiscoveryException {
        // A fresh Vector replaces any earlier contents, so repeated calls still leave exactly one
        // entry.
        allIDUData[0] = new Vector<AgentInfo>();

        // Position 3 gives the left drawer and 4 the right, and the position is passed twice among
        // the AgentInfo arguments.
        if (drawerPos == 3) {
            drawerInfo = new AgentInfo(CvText.LEFT_DRAWER, 1, 3, 0, 3, sessionInfo);
        }
        if (drawerPos == 4) {
            drawerInfo = new AgentInfo(CvText.RIGHT_DRAWER, 1, 4, 0, 4, sessionInfo);
        }
        allIDUData[0].add(drawerInfo);
        sessionInfo.getClient().setLocalOnly();
    }
}
