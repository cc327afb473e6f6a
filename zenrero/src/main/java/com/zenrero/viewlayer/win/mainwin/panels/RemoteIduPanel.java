/*
 * Shows the remote side of a session as a one-sided device panel and keeps it in step with the
 * remote connection state held in SessionInfo. The constructor registers the panel with
 * SessionInfo and seeds the remote state from the discovery result. setRemoteConnection has two
 * paths. Until discovery succeeds, it retries discovery and builds the panel once a retry works.
 * After that, it enables or disables the remote labels on each real state change and notifies
 * listeners.
 */
package com.zenrero.viewlayer.win.mainwin.panels;

import com.zenrero.viewlayer.Client;
import com.zenrero.viewlayer.gui.DRRSEventObject;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.win.mainwin.elementpanels.DRRSElementPanel;

import java.util.Vector;

import javax.swing.JFrame;

public class RemoteIduPanel extends OneSidePanel {

  private int lastStateConnection    = 7; //init to connect
  private boolean discoverySucceed   = false;
  private JFrame parentFrame         = null;
  
  public RemoteIduPanel(Client client, SessionInfo sessionInfo,
      JFrame parent, String parentName, boolean discoverySucceed) {
    super(client, sessionInfo, parent, parentName, 2, 1, 4, null, discoverySucceed, false, false);
    // Registers this panel as the session's remote panel before any state is set, so session code
    // can reach it from the start.
    sessionInfo.setRemotePanel(this);
    this.discoverySucceed = discoverySucceed;
    parentFrame = parent; 
    this.sessionInfo = sessionInfo;
    // The remote state starts at 7 when discovery succeeded and at 6 otherwise.
    if (discoverySucceed) {
      sessionInfo.setStateOfRemoteConnection(7);
    } else {
      sessionInfo.setStateOfRemoteConnection(6);
    }
  } 
  
  public void notifyRemoteEvent() {
    // Listeners get an event only while discovery has not succeeded; it carries state 7 and event
    // type 4.
    if (!discoverySucceed)
      sessionInfo.notifyEventListeners(new DRRSEventObject(new Integer(7),
          "No id", 4));
  } 

  public void setRemoteConnection(int connection) {
    if (!discoverySucceed) {
      // Before discovery, a 6 is ignored; any other value triggers a discovery retry.
      if (connection == 6) {
        return;
      }
      sessionInfo.getAgent().reTryRemoteDiscovery();
      // On a successful retry the placeholder label is removed and jbInit builds the contents. The
      // flag is set so later calls take the state-change path below.
      if (sessionInfo.getDiscoverySucceed(2)) {
        if (iduLabel != null) {
          remove(iduLabel);
        }
        jbInit();
        parentFrame.setVisible(true);
        discoverySucceed = true;
        lastStateConnection = connection;
        sessionInfo.notifyEventListeners(new DRRSEventObject(
            new Integer(connection), "No id", 23));
        sessionInfo.notifyEventListeners(new DRRSEventObject(
            new Integer(connection), "No id", 4));
        sessionInfo.setStateOfRemoteConnection(connection);
        sessionInfo.reBuildMenu();
        parentFrame.repaint();
      }
      // If the retry fails, nothing changes and the next call retries again.
      return;
    }
    // Repeats of 7 or 6 are skipped; any other value is always processed.
    if (((connection == 7) && (lastStateConnection == 7)) ||
        ((connection == 6) && (lastStateConnection == 6))) {
      return;
    }

    sessionInfo.setStateOfRemoteConnection(connection);
    lastStateConnection = connection;
    Vector allLabel = sessionInfo.getAllPanelLabel(2, -1);
    boolean stateLabel = false;
    // Labels are enabled only for 7. For example, 6 disables every remote label and then closes
    // the remote windows.
    if (connection == 7)
      stateLabel = true;
    for (int i = 0; i < allLabel.size(); i++) {
      DRRSElementPanel label = (DRRSElementPanel) allLabel.get(i);
      label.setEnableLable(stateLabel);
    }
    if (connection == 6) {
      sessionInfo.removeAllWin(2);
    }

    sessionInfo.notifyEventListeners(new DRRSEventObject(
        new Integer(connection), "No id", 4));
    parentFrame.repaint();
  } 
}
