/*
 * Builds the side-1 board panel by passing side 1 and the value 2 to OneSidePanel, then registers
 * itself with the session as the local panel. For Avalon boards it also registers with the
 * client's Avalon data by subrack and port direction. Connection changes enable or disable the
 * labels of the board or of one card, and discover() rebuilds the panel and enables all side-1
 * labels.
 */
package com.zenrero.viewlayer.win.mainwin.panels;

import com.welveza.gui.UIUtil;
import com.zenrero.viewlayer.Client;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.win.mainwin.elementpanels.DRRSElementPanel;

import java.util.Vector;

import javax.swing.JFrame;

/**
 * Panel for the local (side 1) board.
 */
@SuppressWarnings("serial")
public class LocalIduPanel extends OneSidePanel {

  public LocalIduPanel(Client client, SessionInfo sessionInfo, JFrame parent,
      String name, int iduPosition, Integer SubrackNumber, boolean discoverySucceed,
      boolean isAvalon, boolean isRodeo) {
    super(client, sessionInfo, parent, name, 1, 2, iduPosition, SubrackNumber,
        discoverySucceed, isAvalon, isRodeo);
    if (sessionInfo != null) sessionInfo.setLocalPanel(this);

    if (isAvalon == true) {
      // Board position 2 gives port direction 0, 3 gives 2 and 5 gives 1; any other position keeps
      // 0.
      int portdir = 0;
      switch (iduPosition) {
        case 2: ;
          portdir = 0;
          break;
        case 3: ;
          portdir = 2;
          break;
        case 5: ;
          portdir = 1;
          break;
        default:
      }
      // SubrackNumber must be non-null here; it becomes a zero-based index, so subrack 1 maps to
      // 0.
      client.getAvalonData().setSidePanel(this, SubrackNumber.intValue() - 1, portdir);
    }
  }

  /*---------------------------------------------------------------------------
   * Enables or disables the labels of the board or of a card according to
   * the connection state.
   */
  public void setLocalConnection(int connection, int pos) {
    // pos = -1 for board, or pos = card number
    Vector allLabel = sessionInfo.getAllPanelLabel(1, pos);

    boolean stateLabel = false;
    // Board labels are enabled only for connection 7, and card labels only for 5 or 2; any other
    // value disables them.
    if (pos == -1) // board selection
    {
      if (connection == 7) stateLabel = true;
    } else // card selection
    {
      if (connection == 5) stateLabel = true;
      if (connection == 2) stateLabel =
          true;
    }
    for (int i = 0; i < allLabel.size(); i++) {
      DRRSElementPanel label = (DRRSElementPanel) allLabel.elementAt(i);
      label.setEnableLable(stateLabel);
    }
    if (parent != null) UIUtil.updateNow(parent);
  }

  public void discover() {

    jbInit();

    if (iduLabel != null) {
      remove(iduLabel);
    }

    Vector allLabel = sessionInfo.getAllPanelLabel(1, -1);
    for (int i = 0; i < allLabel.size(); i++) {
      DRRSElementPanel label = (DRRSElementPanel) allLabel.elementAt(i);
      label.setEnableLable(true);
    }

    // The session is marked as discovered only after the labels are enabled.
    sessionInfo.setDiscoverySucceed(true);

    parent.repaint();

  }

}
