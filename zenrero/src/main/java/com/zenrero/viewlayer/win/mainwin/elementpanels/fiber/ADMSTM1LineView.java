package com.zenrero.viewlayer.win.mainwin.elementpanels.fiber;

import com.welveza.general.SymbolicNames;
import com.welveza.log.CVL;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.win.WinComponents;
import com.zenrero.viewlayer.win.mainwin.elementpanels.LedsPanelView;

import java.util.Vector;

import javax.swing.JFrame;

/**
 * This class like other ledsPanel classes is the GUI for external radios in the
 * subrack view. This leds is derrent from the other becuase the ADMSTM1 Fiber
 * card has alwy4s only 2 leds and there is a special behavior for the line to
 * line case.
 */
public class ADMSTM1LineView
    extends LedsPanelView  {

  /**
   * OID of the Rst State Status of the line shown by this panel.
   */
  String gnDataLine = null;

  //------------------------------------------------------------------------------

  public ADMSTM1LineView(SessionInfo sessionInfo, JFrame parent, String name,
                              String imageName, int thisSide, int otherSide,
                              int pos, int locate) {

    super(sessionInfo, parent, name, imageName, thisSide, otherSide, pos, locate, 2, 1, 2, 4, 18, 11,
    	10);

    // A failure is only logged; the panel still exists but polls nothing.
    try {
      jbInit();
    }
    catch (Exception ex) {
       CVL.error("Error initializing ADMSTM1LineView",ex);
    }
  }

  //------------------------------------------------------------------------------

  private void jbInit() throws Exception {
    Vector v =
        getAgent().getAllInterfaceInfo(getSide(), getPos(), 3);

    //In line to line, we take the second line, else the first.
    int subNum = 0;
    // In line-to-line mode the interface list must have at least two entries, or get() throws and
    // the constructor logs it.
    if (sessionInfo.isLine2Line()) {
      subNum = 1;
    }

    AgentInfo mi = (AgentInfo) v.get(subNum);
    gnDataLine = sessionInfo.createOid("Rst State Status", mi);
    infoView.addData(gnDataLine);

    set();

    win.putPollerComponent(this);
    win.putPollerTime(win.lowRefreshTime);
    win.startPoller();
  }

  //------------------------------------------------------------------------------

  /*
   * This method set the color of the line
   */
  public void set() {
    boolean lof = false;
    boolean los = false;
    Vector rsData = (Vector)infoView.getData(gnDataLine).getValue();

    // No data yet: colours and tooltips keep their previous values.
    if(rsData == null)
       return;

    // Both leds start gray each pass, so a cleared alarm turns them back off.
    color[0] = GRAY;
    color[1] = GRAY;
    String rsStatus = "";

    //We set a string of all relevant status
    //All those stutes are deterin the state of the line
    //So we prefer to show this status to the unser
    for (int j = 0; j < rsData.size(); j++) {
      String val = (String)rsData.get(j);

      if(val.equals("LOF"))
         lof = true;
      if(val.equals("LOS"))
         los = true;

      if (rsStatus.length() == 0) {
        rsStatus = val;
      }
      else {
        rsStatus += (", " + val);
      }
    }

    // Either LOS or LOF turns led 0 red with every status listed. For data ["LOF", "AIS"] the
    // tooltip text in brackets is "LOF, AIS".
    if(los || lof)
    {
       color[0] = RED;
       ledsToolTip[0] = SymbolicNames.LOF + " (" + rsStatus + ")";
    }
    else
       ledsToolTip[0] = SymbolicNames.LOF + " (" + CvText.OK_STATUS + ")";

    // Led 1 stays gray only on LOS. So LOS alone gives red and gray, LOF alone gives red and
    // green, and an empty list gives gray and green.
    if(!los)
    {
       color[1] = GREEN;
       ledsToolTip[1] = SymbolicNames.SIGNAL + " (" + CvText.OK_STATUS + ")";
    }
    else
      ledsToolTip[1] = SymbolicNames.SIGNAL + " (" + rsStatus + ")";

    repaint();
  }

//------------------------------------------------------------------------------

  /**
   * write for each local on remote mib
   */
  public void createConfigForm(String key, int thisSide, int pos,
                               SessionInfo si) {
      int subNum = 0;
      // Must select the same interface as jbInit so the polled entry matches gnDataLine.
      if (sessionInfo.isLine2Line()) {
        subNum = 1;
      }

      Vector v = getAgent().getAllInterfaceInfo(getSide(), getPos(),
          3);
      AgentInfo mi = (AgentInfo) v.get(subNum);
      if (mi != null) {
        configForm.addEntry(thisSide, "Rst State Status", mi);
      }

    win = new WinComponents(sessionInfo, key, configForm);
  }
}
