/*
 * Shows the XC drawer of an Avalon element as an image with four LEDs and an extension port,
 * driven by polled drawer-slot status and LED status values. The constructor registers the panel
 * with the session, picks the drawer-slot status OID from the location, paints once through set()
 * and starts a low-rate poller that keeps calling set(). When setDrawerStatus returns false, set()
 * reinitialises the image and enable state, and changeConfig rebuilds the poller entries, adding
 * the LED status entry only while the drawer is up. Session actions 41 and 40 restart or clear the
 * LEDs.
 */
package com.zenrero.viewlayer.win.mainwin.elementpanels.avalon;

import com.welveza.agentdata.PropertyTable;
import com.welveza.general.SymbolicNames;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.DRRSEventObject;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.win.ConfigForm;
import com.zenrero.viewlayer.win.WinComponents;
import com.zenrero.viewlayer.win.mainwin.elementpanels.DrawerLedsPanelView;

import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JFrame;

/**
 * an XC panel in Avalon element
 */
public class PhosXCLedsPanelView
    extends DrawerLedsPanelView {

  /**
   * OID of the XC LED status, assigned only by addLedsConfig once a matching agent entry is found;
   * until then it stays null.
   */
  private String gnLed = null;

  /**
   * OID of the drawer-slot status read by set(); addMibEntry rebuilds it each time the
   * configuration changes.
   */
  private String gnStatus = null;

  /**
   * Tooltip texts for the four LEDs, indexed like ledsR in contains().
   */
  private String[] ledsS = null;

  /**
   * Hit area of the extension port, used for its tooltip in contains() only while the drawer is
   * not empty.
   */
  private Rectangle portR = new Rectangle(118, 11, 22, 18);

  private String portS = CvText.EXTENSION_PORT;

//------------------------------------------------------------------------------

  public PhosXCLedsPanelView(SessionInfo sessionInfo, JFrame parent, String name,
      String imageName, int pos,
      int location) {
    super(sessionInfo, parent, imageName, pos, location, 4, 1, 4, 23, 22, 13,
          0);

    // Registers this panel as the session's XC object.
    sessionInfo.setXCObject(this);

    // The fourth LED sits apart from the grid, so its rectangle is replaced before any hit test.
    updateLedsRectangle();
    // Only actions 41 and 40 reach handleEvent from the session.
    sessionInfo.addEventListener(this,
                       new int[] {41, 40});

    AgentInfo drawerInfo = getAgent().getFirstAgentInfo(1, pos, 0);
    getAgent().getFirstAgentInfo(1, pos, location, 22);

    // locations 5, 7 and 9 use the first drawer slot, all others the second
    if (location != 5 && location != 7 && location != 9) {
      gnStatus = sessionInfo.createOid("Drawer Slot 2 Status", drawerInfo);
    }
    else {
      gnStatus = sessionInfo.createOid("Drawer Slot 1 Status", drawerInfo);
    }

    // Order matches the LED indices, so index 3 is the separate LED at ledsR[3].
    ledsS = new String[] {SymbolicNames.ALARM, SymbolicNames.PROTECTION,
        SymbolicNames.LOOPBACK, SymbolicNames.SIGNAL};
    set();

    // From here the poller refreshes the panel at the low refresh rate.
    win.putPollerComponent(this);
    win.putPollerTime(win.lowRefreshTime);
    win.startPoller();
  }

//------------------------------------------------------------------------------

  public void updateLedsRectangle() {
    // Fixed 6x6 hit area at (145, 20) for the LED that paintComponent draws outside the grid.
    ledsR[3] = new Rectangle(145, 20, 6, 6);
  }

//------------------------------------------------------------------------------

  public void paintComponent(Graphics g) {
    simplePaintComponent(g);
    int k = 0;

    // Walks the grid row by row, skipping the last column, while k counts LEDs in the same order
    // as color; a null colour leaves that LED unlit.
    for (int i = 0, y = sY; i < maxLedRow; i++, y += sepY) {
      for (int j = 0, x = sX; j < maxLedCol - 1; j++, x += sepX, k++) {
        if (color[k] == null) {
          continue;
        }
        g.setColor(color[k]);
        // The two overlapping rectangles draw a cross-shaped LED: for a cell at (x, y) the
        // vertical bar covers x+2..x+4, y+1..y+5 and the horizontal bar x+1..x+5, y+2..y+4.
        g.fillRect(x + 2, y + 1, 3, 5);
        g.fillRect(x + 1, y + 2, 5, 3);
      }
    }

    // The LED at index maxLedCol - 1 gets the same cross at a fixed spot, x 146..150 and y 21..25,
    // inside the rectangle set by updateLedsRectangle.
    if (color[maxLedCol - 1] != null) {
      g.setColor(color[maxLedCol - 1]);
      g.fillRect(147, 21, 3, 5);
      g.fillRect(146, 22, 5, 3);
    }
  }

//------------------------------------------------------------------------------

  private void changeConfig(String drawerStatus) {
    ConfigForm ws = win.getConfigForm();

    // All entries are dropped first, so an LED entry from an earlier up state is gone unless the
    // drawer is up again.
    ws.clearAllEntries();
    addMibEntry(getSide(), getPos());

    if (drawerStatus.equals(SymbolicNames.DRAWER_UP)) {
      addLedsConfig();
    }
    win.startPoller();

    // When win.get() returns true, set() runs at once with the rebuilt entries.
    if (win.get()) {
      set();
    }
  }

//------------------------------------------------------------------------------

  private void addLedsConfig() {
    AgentInfo mi = null;

    // Looks up entry type 22 at this position and location; with no match, no LED entry is added
    // and gnLed keeps its previous value.
    if ( (mi = getAgent().getFirstAgentInfo(1, getPos(),
                                            getLocate(),
                                            22)) != null) {
      configForm.addPollerEntry(getSide(),
                                PropertyTable.xcDrawerLedsStatus, mi);
      gnLed = sessionInfo.createOid(PropertyTable.xcDrawerLedsStatus, mi);
      infoView.addData(gnLed);
    }
  }

//------------------------------------------------------------------------------

  public void set() {
    // A null status, before any poll result, leaves the panel unchanged.
    String newVal = (String) infoView.getData(gnStatus).getValue();

    if (newVal == null) {
      return;
    }

    boolean ok = setDrawerStatus(newVal);

    // A false result reinitialises the panel for the new status: up shows the XC image enabled and
    // notifies 64; down or power on shows it disabled and notifies 65; any other value shows the
    // empty image enabled and notifies 65.
    if (!ok) {
      if (newVal.equals(SymbolicNames.DRAWER_UP)) {
        init("XC");
        setEnabled(true);
        sessionInfo.getClient().notifyAllForNewStatus(sessionInfo.getSubrackNum(),
            64);
      }
      else if (newVal.equals(SymbolicNames.DRAWER_DOWN) ||
               newVal.equals(SymbolicNames.POWER_ON)) {
        init("XC");
        setEnabled(false);
        sessionInfo.getClient().notifyAllForNewStatus(sessionInfo.getSubrackNum(),
            65);
      }
      else {
        init("XCEmpty");
        setEnabled(true);
        sessionInfo.getClient().notifyAllForNewStatus(sessionInfo.getSubrackNum(),
            65);
      }
      repaint();

      // Rebuilds the poller entries for the new status and returns, so no LEDs are parsed in this
      // pass.
      changeConfig(newVal);
      return;
    }

    // LED colours come from the polled bytes only while the drawer is up; otherwise every colour
    // is cleared and paintComponent draws no LED.
    if (getDrawerStatus().equals(SymbolicNames.DRAWER_UP)) {
      if (infoView.getData(gnLed) != null) {
        byte value[] = (byte[]) infoView.getData(gnLed).getValue();

        // With no LED bytes yet, returns without repainting and keeps the last colours.
        if (value == null) {
          return;
        }

        parse(value);
      }
    }
    else {
      for (int i = 0; i < color.length; i++) {
        color[i] = null;
      }
    }
    repaint();
  }

//------------------------------------------------------------------------------

  private void addMibEntry(int thisSide, int pos) {

    // Unlike the constructor, this uses the given side rather than side 1.
    AgentInfo mi = getAgent().getFirstAgentInfo(thisSide, pos, 0);

    if (getLocate() != 5 && getLocate() != 7 && getLocate() != 9) {
      configForm.addPollerEntry(thisSide, "Drawer Slot 2 Status", mi);
      gnStatus = sessionInfo.createOid("Drawer Slot 2 Status", mi);
    }
    else {
      configForm.addPollerEntry(thisSide, "Drawer Slot 1 Status", mi);
      gnStatus = sessionInfo.createOid("Drawer Slot 1 Status", mi);
    }

    // Registers the new status OID so set() can read it after the next poll.
    infoView.addData(gnStatus);
  }

//------------------------------------------------------------------------------

  public void createConfigForm(String key, int thisSide, int pos, SessionInfo si) {

    // Only the drawer-slot status entry is added here; addLedsConfig adds the LED entry later,
    // once the drawer is up.
    AgentInfo mi = getAgent().getFirstAgentInfo(thisSide, pos, 0);

    if (getLocate() != 5 && getLocate() != 7 && getLocate() != 9) {
      configForm.addPollerEntry(thisSide, "Drawer Slot 2 Status", mi);
    }
    else {
      configForm.addPollerEntry(thisSide, "Drawer Slot 1 Status", mi);
    }

    win = new WinComponents(sessionInfo, key, configForm);
  }

//------------------------------------------------------------------------------

  public boolean contains(int x, int y) {
    // While the drawer is not empty, each LED area and the port area gets its own tooltip, and the
    // first matching LED wins.
    if (!getDrawerStatus().equals(SymbolicNames.DRAWER_EMPTY)) {
      for (int i = 0; i < maxLed; i++) {

        if (ledsR[i].contains(x, y)) {
          setToolTipText(ledsS[i]);
          return true;
        }
      }

      if (portR.contains(x, y)) {
        setToolTipText(portS);
        return true;
      }
    }

    // Anywhere else on the panel still counts as inside, with the tooltip cleared.
    if (rectangle.contains(x, y)) {
      setToolTipText(null);
      return true;
    }
    return false;
  }

//------------------------------------------------------------------------------

  public boolean basicIsHandCursor(int x, int y) {
    return false;
  }

//------------------------------------------------------------------------------

  public void handleEvent(DRRSEventObject e) {
    super.handleEvent(e);

    switch (e.getAction()) {
      case 41:
        // When win.get() is true, the panel is refreshed and then enabled unless the drawer is
        // down or powered on; a null status also enables it.
        if (win.get()) {
          set();

          if (infoView != null) {
            String val = (String) infoView.getData(gnStatus).getValue();

            if (val == null ||
                (!val.equals(SymbolicNames.DRAWER_DOWN) &&
                 !val.equals(SymbolicNames.POWER_ON))) {
              setEnabled(true);
            }
          }
        }
        else {
          setEnabled(true);
        }

        // The LED poller restarts whichever branch ran.
        startLedsPoller();
        break;
      case 40:
        clearLedsColor();
        break;
      default:
        break;
    }

  }
}
