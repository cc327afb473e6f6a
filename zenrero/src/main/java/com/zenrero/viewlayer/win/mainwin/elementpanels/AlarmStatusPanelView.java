/*
 * Shows the top-most alarm severity of one side as a single icon. The constructor builds the
 * TopMostSeverityAlarm OID from the side's first agent info and registers it with infoView, then
 * starts the poller. Unless element access is set, it also attaches a click listener that opens a
 * current-alarms window. set() maps the polled value to an icon, and contains() shows the raw
 * value as a tooltip.
 */
package com.zenrero.viewlayer.win.mainwin.elementpanels;

import com.welveza.agentdata.PropertyTable;
import com.welveza.general.GenUtil;
import com.welveza.general.SymbolicNames;
import com.welveza.gui.UIUtil;
import com.zenrero.viewlayer.gui.DRRSEventObject;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.win.WinComponents;
import com.zenrero.viewlayer.win.mainwin.DRRSSystemFrame;

import java.awt.Color;
import java.awt.Rectangle;

import javax.swing.ImageIcon;

public class AlarmStatusPanelView
    extends LedsPanelView {

  /**
   * OID key of the top-most severity value in infoView.
   */
  private String gnAlarm = null;

  // Alarm position for mouse event
  private Rectangle alarmR = new Rectangle(0, 0, 33, 17);

  // Alarm status images
  private ImageIcon unknownImage = UIUtil.getSideIcon("side_unknown");
  private ImageIcon clearImage = UIUtil.getSideIcon("side_normal");
  private ImageIcon eventImage = UIUtil.getSideIcon("side_event");
  private ImageIcon warningImage = UIUtil.getSideIcon("side_warning");
  private ImageIcon minorImage = UIUtil.getSideIcon("side_minor");
  private ImageIcon majorImage = UIUtil.getSideIcon("side_major");
  private ImageIcon criticalImage = UIUtil.getSideIcon("side_critical");

  /**
   * Severity last shown; starting at UNKNOWN means a first reading that is null does not trigger a
   * repaint.
   */
  private String currentSeverity = SymbolicNames.UNKNOWN;

  public AlarmStatusPanelView(SessionInfo sessionInfo,
                              String name,
                              String imageName,
                              int thisSide,
                              int otherSide) {

    super(sessionInfo,
          false,
          sessionInfo.getMainWin(),
          name,
          imageName,
          thisSide,
          otherSide,
          -1,
          0,
          0,
          0,
          0,
          0,
          0,
          0,
          0);

    // Uses the constructor's thisSide directly to look up the agent info.
    AgentInfo genInfo = getAgent().getFirstAgentInfo(thisSide, 0);

    gnAlarm = sessionInfo.createOid(PropertyTable.TopMostSeverityAlarm,
                                    genInfo);

    set();

    infoView.addData(gnAlarm);
    win.putPollerComponent(this);
    win.putPollerTime(win.lowRefreshTime);
    win.startPoller();

    // mouse listener
    if (!sessionInfo.getElementAccess(DRRSSystemFrame.CURRENT_ALARMS_TITLE)) {
      String winName = null;
      // The table window is used only on side 1 when the local general MIB supports "Current
      // Alarms Last Change"; every other case opens the old window.
      if (sessionInfo.isSupportedLocalGenMib("Current Alarms Last Change")) {
        if (thisSide == 1) {
          winName = "CurrentAlarmsTableWin";
        }
        else {
		  winName = "CurrentAlarmsOldWin";
        }
      }
      else {
        winName = "CurrentAlarmsOldWin";
      }

      addMouseListener(alarmR,
                       DRRSSystemFrame.CURRENT_ALARMS_TITLE,
                       DRRSSystemFrame.CURRENT_ALARMS_TITLE,
                       DRRSSystemFrame.CURRENT_ALARMS_TITLE,
                       winName,
                       thisSide, // stateValue
                       otherSide, // secondStateValue
                       getPos(), // userData
                       true);
    }
  }

  /**
   * Unlike the AES panel, the default image and an existing border are shown until the first value
   * arrives.
   */
  public void init(String name) {

    setName(name);

    iconName = GenUtil.removeBlanks(name);
    defaultImage = UIUtil.getImageIcon(iconName);
    setIcon(defaultImage);

    width = new Integer(defaultImage.getIconWidth());
    height = new Integer(defaultImage.getIconHeight());

    sessionInfo.putLabel(getSide(), getPos(), getLocate(), this);

    setOpaque(true);
    setBackground(new Color(235, 230, 226));
    setExistPanelBorder();
  }

  /**
   * Sets the icon on every call but repaints only when the severity string changes; e.g. CRITICAL
   * then MAJOR repaints, while an unrecognised string gets the unknown icon yet is still stored as
   * the current severity.
   */
  public void set() {

    Object value = infoView.getData(gnAlarm).getValue();

    String topAlarm = SymbolicNames.UNKNOWN;

    if (value == null) {
      setIcon(unknownImage);
    }
    else {
      topAlarm = value.toString();
      if (topAlarm.equals(SymbolicNames.CRITICAL)) {
        setIcon(criticalImage);
      }
      else if (topAlarm.equals(SymbolicNames.MAJOR)) {
        setIcon(majorImage);
      }
      else if (topAlarm.equals(SymbolicNames.MINOR)) {
        setIcon(minorImage);
      }
      else if (topAlarm.equals(SymbolicNames.WARNING)) {
        setIcon(warningImage);
      }
      else if (topAlarm.equals(SymbolicNames.EVENT)) {
        setIcon(eventImage);
      }
      else if (topAlarm.equals(SymbolicNames.CLEAR)) {
        setIcon(clearImage);
      }
      else { // unknown
        setIcon(unknownImage);
      }
    }

    if (!currentSeverity.equals(topAlarm)) {
      repaint();
      currentSeverity = topAlarm;
    }
  }

  /**
   * Adds a single entry for the side passed in, then wraps the panel's configForm in a new
   * WinComponents.
   */
  public void createConfigForm(String key,
                               int thisSide,
                               int pos,
                               SessionInfo si) {
    AgentInfo agentInfo = getAgent().getFirstAgentInfo(thisSide, 0);

    configForm.addEntry(thisSide, PropertyTable.TopMostSeverityAlarm,
                        agentInfo);

    win = new WinComponents(sessionInfo, key, configForm);
  }

  /**
   * Hits anywhere in rectangle count regardless of icon; inside alarmR the tooltip reads the
   * property name, a dash and the raw value, and a null value clears it.
   */
  public boolean contains(int x, int y) {

    // Session Down
    if (sessionInfo == null) {
      return false;
    }

    if (rectangle.contains(x, y)) {

      if (alarmR.contains(x, y)) // bounding box
      {
        String toolTip = null;

        Object value = infoView.getData(gnAlarm).getValue();
        if (value != null) {
          toolTip = PropertyTable.TopMostSeverityAlarm + " - " +
              value.toString();
        }
        setToolTipText(toolTip);
      }

      return true;
    }
    else {
      return false;
    }
  }

  /**
   * The hand cursor appears over alarmR only when the current-alarms element access flag is false,
   * matching when the constructor adds the click listener.
   */
  public boolean basicIsHandCursor(int x, int y) {
    if (alarmR.contains(x, y) &&
        !sessionInfo.getElementAccess(DRRSSystemFrame.CURRENT_ALARMS_TITLE)) {
      return true;
    }
    else {
      return false;
    }
  }

  /**
   * Adds no handling of its own beyond the parent's.
   */
  public void handleEvent(DRRSEventObject event) {

    super.handleEvent(event);
  }
}
