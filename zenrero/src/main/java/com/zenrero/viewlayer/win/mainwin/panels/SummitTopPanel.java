/*
 * Builds a one-sided device view from LED panels: a left panel beside a block that stacks an E1
 * panel over two mux panels. The constructor only passes fixed arguments to OneSidePanel and
 * registers with SessionInfo. The contents are built later by discover(), which runs jbInit and
 * repaints the parent frame.
 */
package com.zenrero.viewlayer.win.mainwin.panels;

import com.zenrero.viewlayer.Client;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.win.mainwin.elementpanels.summit.SummitE1LedsPanelView;
import com.zenrero.viewlayer.win.mainwin.elementpanels.summit.SummitLeftLedsPanelView;
import com.zenrero.viewlayer.win.mainwin.elementpanels.summit.SummitMuxLedsPanelView;
import com.klg.jclass.util.swing.JCGridLayout;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JPanel;

public class SummitTopPanel extends OneSidePanel {
  
  public SummitTopPanel(Client client, SessionInfo sessionInfo,
      JFrame parent, String parentName, boolean discoverySucceed) {
    super(client, sessionInfo, parent, parentName, 1, 2, 4, null, discoverySucceed, false, false);
    // Registration is skipped when no session is given, so the panel can be built without one.
    if (sessionInfo != null)
      sessionInfo.setSummitTopPanel(this);
  }

  /**
   * Intentionally does nothing.
   */
  public void setLocalConnection(int connection, int curentLable) { }

  protected void jbInit() {
    String leftPanelName = "LeftPanel_Summit";
    String muxPanelName  = "Mux_EmptySummit";
    String e1PanelName   = "E1_Summit";
    SummitLeftLedsPanelView leftPanel = new SummitLeftLedsPanelView(sessionInfo, parent, leftPanelName);

    JPanel muxE1Panels = new JPanel(new BorderLayout());
    JPanel muxPanels = new JPanel(new BorderLayout());

    // Both mux panels share a name and differ only in their last argument, 3 or 4. They sit west
    // and east inside muxPanels.
    SummitMuxLedsPanelView leftMuxPanel = new SummitMuxLedsPanelView(sessionInfo, parent, muxPanelName, 3);
    SummitMuxLedsPanelView rightMuxPanel = new SummitMuxLedsPanelView(sessionInfo, parent, muxPanelName, 4);
    muxPanels.add(leftMuxPanel, BorderLayout.WEST);
    muxPanels.add(rightMuxPanel, BorderLayout.EAST);

    SummitE1LedsPanelView e1Panel = new SummitE1LedsPanelView(sessionInfo, parent, e1PanelName);
    muxE1Panels.add(e1Panel, BorderLayout.NORTH);
    muxE1Panels.add(muxPanels, BorderLayout.SOUTH);

    // devicePanel holds two cells, the left panel and the E1-over-mux block.
    devicePanel.add(leftPanel);
    devicePanel.add(muxE1Panels);

    // This panel uses a 2 by 1 grid with devicePanel as its only child. devicePanel is laid out as
    // a 1 by 5 grid.
    this.setLayout(new JCGridLayout(2, 1));
    devicePanel.setLayout(new JCGridLayout(1,5));
    add(devicePanel);
  }

  /**
   * Builds the contents on demand, then repaints the parent frame so the new children show.
   */
  public void discover() {
    jbInit();
    parent.repaint();
  }
}
