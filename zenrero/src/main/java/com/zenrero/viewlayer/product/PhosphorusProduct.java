/*
 * The 1500P product, which flags the session as Phosphorus and builds status views for the left
 * and right modules, the IDC and the IDU from the agent's module records. The six views are
 * created once and then reused. Each createStatusInfo call removes them from the status list and
 * adds back those that apply, so repeated calls leave one copy of each view.
 */
package com.zenrero.viewlayer.product;

import com.welveza.general.alarms.Status;
import com.zenrero.doclayer.Agent;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.status.IDUStatusInfo;
import com.zenrero.viewlayer.product.status.StatusInfo;

/**
 * Production specific defines. (Phosphorus)
 */
public class PhosphorusProduct extends AccessRegeneratorProduct {
    private StatusInfo infoLeftODU = null;
    private StatusInfo infoLeftIDU = null;
    private StatusInfo infoRightODU = null;
    private StatusInfo infoRightIDU = null;
    private StatusInfo infoIDCIDU = null;
    private StatusInfo infoIDU = null;

    public PhosphorusProduct(int side, SessionInfo sessionInfo) {
        super("1500P", side, sessionInfo);
        sessionInfo.setPhosphorus(true);
    }
 
    public void removeStatusInfo() {
        removeInfo(infoLeftODU);
        removeInfo(infoLeftIDU);
        removeInfo(infoRightODU);
        removeInfo(infoRightIDU);
        removeInfo(infoIDCIDU);
        removeInfo(infoIDU);
    }

    /**
    * Defines all views about the mounted modules.
    */
   public void createStatusInfo() {
       Agent agent = sessionInfo.getAgent();
       // Module records are fetched with fixed arguments: 3 for the left views, 4 for the right
       // views and -1 for the IDC view. The records are only used on the call that first builds
       // each view.
       AgentInfo leftIDU = agent.getFirstAgentInfo(1, 3, 0);
       AgentInfo rightIDU = agent.getFirstAgentInfo(1, 4, 0);
       AgentInfo generalInfo = agent.getFirstAgentInfo(1, -1, 0);

       // A view is built only while its field is null, so the same objects survive across calls
       // and removeInfo can find and remove them.
       if (infoLeftODU == null)
           infoLeftODU = new StatusInfo("", 2, leftIDU, "Device RFU Status",
               Status.REG_ODU_TABLE, sessionInfo);
       if (infoLeftIDU == null)
           infoLeftIDU = new StatusInfo("", 1, leftIDU, "Device IDU Status",
               Status.PHOS_IDU_TABLE, sessionInfo);

       if (infoRightODU == null)
           infoRightODU = new StatusInfo("", 2, rightIDU, "Device RFU Status",
               Status.REG_ODU_TABLE, sessionInfo);
       if (infoRightIDU == null)
           infoRightIDU = new StatusInfo("", 1, rightIDU, "Device IDU Status",
               Status.PHOS_IDU_TABLE, sessionInfo);

       if (infoIDCIDU == null)
           infoIDCIDU = new StatusInfo("", 1, generalInfo, "IDC IDU Status",
               Status.PHOS_IDC_TABLE, sessionInfo);

       if (infoIDU == null)
           infoIDU = new IDUStatusInfo(this, sessionInfo);

       // Clearing all six first keeps the list from growing on repeated calls. It also drops a
       // side whose drawer no longer qualifies.
       removeStatusInfo();

       // A side's ODU and IDU views are added when its drawer either exists or is up. The IDC view
       // and the IDUStatusInfo are added on every call.
       if (sessionInfo.isDrawerExists(3) || sessionInfo.isDrawerUp(3)) {
           addInfo(infoLeftODU);
           addInfo(infoLeftIDU);
       }
       if (sessionInfo.isDrawerExists(4) || sessionInfo.isDrawerUp(4)) {
           addInfo(infoRightODU);
           addInfo(infoRightIDU);
       }
       addInfo(infoIDCIDU);
       addInfo(infoIDU);
   }

   /**
    * Takes the views out of the status list and drops the session reference; the view objects
    * themselves stay in their fields.
    */
   public void cleanUp() {
       removeStatusInfo();
       sessionInfo = null;
   }}
