/*
 * Shows a unit as two LEDs driven by the first agent entry of type 10 on this side. jbInit builds
 * the mode and receiver status OIDs, registers them for polling and paints once through set(); the
 * low-rate poller then keeps calling set(). LED 0 follows the receiver status and LED 1 the mode
 * status, and contains() chooses hover tooltips from the LED colours. Session action 27 triggers a
 * refresh while the panel is enabled.
 */
package com.zenrero.viewlayer.win.mainwin.elementpanels.fiber;

import com.welveza.agentdata.PropertyTable;
import com.welveza.general.SymbolicNames;
import com.welveza.log.CVL;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.DRRSEventListener;
import com.zenrero.viewlayer.gui.DRRSEventObject;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.win.WinComponents;
import com.zenrero.viewlayer.win.mainwin.elementpanels.LedsPanelView;

import javax.swing.JFrame;

public class HitLessView
    extends LedsPanelView implements DRRSEventListener  {

  /**
   * Polled mode status OID; its value decides LED 1.
   */
  private String gnModeStatus = null;
  /**
   * Polled receiver status OID; its value decides LED 0.
   */
  private String gnReceiverStatus = null;

  //---------------------------------------------------------------

  public HitLessView(SessionInfo sessionInfo, JFrame parent, String name,
                          String element, int thisSide, int otherSide,
                          int pos, int locate) {
    super(sessionInfo, parent, name, element, thisSide, otherSide, pos, locate, 2, 1, 2, 22, 33, 12,
    	10);

    try {

      // jbInit runs before the listener is added, so if it throws, the error is logged and the
      // panel never receives action 27.
      jbInit();
      sessionInfo.addEventListener(this,
      		new int[] {27});
    }
    catch (Exception ex) {
        CVL.error("Error initializing HitLessView" , ex);
    }
  }

  //---------------------------------------------------------------

  private void jbInit() throws Exception {
    //get the first hitless agentInfo on this side
    AgentInfo mi = getAgent().getFirstAgentInfo(getSide(), 10);

    // Both OIDs come from the same agent entry.
    gnModeStatus = sessionInfo.createOid(PropertyTable.HitLessModeStatus, mi);
    gnReceiverStatus = sessionInfo.createOid(PropertyTable.HitLessReceiverStatus, mi);

    infoView.addData(gnModeStatus);
    infoView.addData(gnReceiverStatus);

    set();

    win.putPollerComponent(this);
    win.putPollerTime(win.lowRefreshTime);
    win.startPoller();
  }

  //---------------------------------------------------------------

  public void set() {
    String val = (String)infoView.getData(gnModeStatus).getValue();
    String val1 = (String)infoView.getData(gnReceiverStatus).getValue();

    // Until both values have been polled, the LEDs keep their previous colours.
    if (val == null || val1 == null)
      return;

    // LED 0 is green only when the receiver status equals LOCAL, and gray for any other value.
    if (val1.equals(SymbolicNames.LOCAL)) {
      color[0] = GREEN;
      //// local modem in use
      ledsToolTip[0] = CvText.LOCAL_MODEM_ACTIVE;
    }
    else {
      color[0] = GRAY;
      //// local modem not in use
      ledsToolTip[0] = CvText.LOCAL_MODEM_NOT_ACTIVE;
    }

    // LED 1 is green only when the mode status equals OK; any other value turns it red.
    if (val.equals(SymbolicNames.OK)) {
      color[1] = GREEN;
      //// HitLess working properly
      ledsToolTip[1] = CvText.HITLESS_WORKING_PROPERLY;
    }
    else {
      color[1] = RED;
      /// HitLess failure
      ledsToolTip[1] = CvText.HITLESS_FAILURE;
    }

    repaint();
  }

  //---------------------------------------------------------------

   public void handleEvent(DRRSEventObject e) {
    super.handleEvent(e);

    int type = e.getAction();
    // Action 26 is accepted silently, and any action other than 26 and 27 is logged as an error.
    switch (type) {

      case 26:
        break;

      case 27:
        // Refreshes only while the panel is enabled.
        if (isEnabled())
          win.refreshActionPerformed(2);
        break;

      default:
          CVL.error("Unexpected event type " + type);
    }

  }

  //---------------------------------------------------------------

  public boolean contains(int x,int y) {
    // Hover tooltips come from the LED's current colour rather than from ledsToolTip; a colour
    // with no match here falls through to the panel check.
    if (ledsR[0].contains(x,y)) {
      if (color[0].equals(GREEN)) {
        //// local modem is in use
        setToolTipText(CvText.LOCAL_MODEM_IN_USE);
        return true;
      }
      else if (color[0].equals(GRAY)) {
        /// mate modem is in use
        setToolTipText(CvText.MATE_MODEM_IN_USE);
        return true;
      }
    }
    else if (ledsR[1].contains(x,y)) {
      if (color[1].equals(GRAY)) {
        /// HitLess is disable
        setToolTipText(CvText.HITLESS_DISABLE);
        return true;
      }
      else if (color[1].equals(RED)) {
        /// switch cannot be performed
        setToolTipText(CvText.SWITCH_CAN_NOT_PERFORM);
        return true;
      }
      else if (color[1].equals(GREEN)) {
        /// HitLess working Properly
        setToolTipText(CvText.HITLESS_OK);
        return true;
      }
    }
    // Outside the LEDs, the tooltip depends on how the component name ends; any other name returns
    // false.
    if (rectangle.contains(x,y)) {
      if (getName().endsWith("HitLess")) {
        setToolTipText("HitLess");
        return true;
      }
      if (getName().endsWith("HitLess With Bridge")) {
        setToolTipText("HitLess With Bridge");
        return true;
      }
    }
    return false;
  }

  //---------------------------------------------------------------

  public void createConfigForm(String key, int thisSide, int pos,
                               SessionInfo si) {
    AgentInfo mi = getAgent().getFirstAgentInfo(getSide(), 10);

    // With no type-10 entry on this side, no entries are added, but the window components are
    // still created.
    if (mi != null)
      configForm.addEntries(getSide(),
    		  new String[] {PropertyTable.HitLessModeStatus,
    		  	PropertyTable.HitLessReceiverStatus}, mi);

    win = new WinComponents(sessionInfo, key, configForm);
  }
}
