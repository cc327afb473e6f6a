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

import java.util.Vector;

import javax.swing.JFrame;

/**
 * leds panel that present the 8 E1/T1 leds
 */
public class EightE1LedsPanelView
    extends LedsPanelView implements DRRSEventListener {

  /*
   Array of data conteins the info aboute the lines.
   We have a row for each line and 2 columns.
   The first colum is for the ifAdminstatus Oid and
   the secand colum is for the AccessState
   */
  private String[][] gnDataLed = null;
  /**
   * One row per led. Rows past the number of interfaces at this location stay null.
   */
  private final static String disabledS = SymbolicNames.DISABLED;
  private final static String enabledS = SymbolicNames.ENABLED;
  private String E1T1String = ""; //String to show in tooltip the e1/t1 #

  //We need portNumAddition to get the correct port number shown in the tooltip.
  //In case of two 8 port cards, location 1 shows ports 1 to 8 and location 2
  //shows ports 9 to 16, so we add 8 to the port in location 2.
  private int portNumAddition = 0; //The e1/t1 number in case of 8 apu.
  //-------------------------------------------------------------------------------

  public EightE1LedsPanelView(SessionInfo sessionInfo, JFrame parent,
                                   String name, String element,
                                   int thisSide, int otherSide, int pos,
                                   int locate) {

    super(sessionInfo, parent, name, element, thisSide, otherSide, pos, locate,
          8, 1, 8, 11, 18, 10, 10);

    try {
      jbInit();
      // Listeners are registered only if jbInit succeeded.
      sessionInfo.addEventListener(this, new int[] {1, 2, 21, 14});

    }
    catch (Exception ex)
    {
      CVL.error("Error initializing EightE1LedsPanelView" , ex);
    }
  }

  //-------------------------------------------------------------------------------

  private void jbInit() throws Exception {
    // If neither E1 nor T1 interfaces exist here, the tooltip shows the bare port number.
    gnDataLed = new String[maxLed][2];

    //Set what the line port shows in the tooltip
    if (getAgent().getAllInterfaceByLocation(getSide(),
                                             new int[] {8},
                                             getLocate()).size() > 0) {
      E1T1String = "E1 #";
    }
    else if (getAgent().getAllInterfaceByLocation(getSide(),
        new int[] {
        9}, getLocate()).size() > 0) {
      E1T1String = "T1 #";
    }

    //If there is in locatioan 1 8 e1 and in location 2 8 e1 we'll show 9-16
    //it this case we need porttAddition to get 9 in locatoion 2 port 1.
    Vector allIf = getAgent().getAllInterfaceInfo(getSide(), getPos(),
                                                  new int[] {9,
        8});

    // The port by closer to slot will locate in location 1,
    // and port number 1 to 8
    if (getLocate() == 1) {
      portNumAddition = 0;
    }
    // The port by more closer to slot will locate in location 2,
    // and port number 9 to 16
    else if (getLocate() == 2) {
      if (allIf.size() > 8) {
        portNumAddition = 8;
      }
      else {
        portNumAddition = 0;
      }
    }

    Vector v = getAgent().getAllInterfaceByLocation(getSide(),
        new int[] {
        9, 8}, getLocate());

    // Interface i drives led i, so a location must hold at most maxLed interfaces, or the row
    // index runs past gnDataLed.
    for (int i = 0; i < v.size(); i++) {
      AgentInfo mi = (AgentInfo) v.get(i);

      gnDataLed[i][0] = sessionInfo.createOid(PropertyTable.ifAdminStatus,
                                               mi);
      gnDataLed[i][1] = sessionInfo.createOid("Access State Status",
                                               mi);

      infoView.addData(gnDataLed[i][0]);
      infoView.addData(gnDataLed[i][1]);
    }

    set();

    win.putPollerComponent(this);
    win.putPollerTime(win.lowRefreshTime);
    win.startPoller();
  }

  //-------------------------------------------------------------------------------

  //Gets Vector contions string as needed and returns it as one string
  private String getFullStatus(Vector v)
  {
     // Joins the statuses with ", ": ["LOS", "AIS"] gives "LOS, AIS", and an empty vector gives
     // "".
     String fullStatus = "";
     for(int j = 0; j < v.size(); j++)
     {
        String val = (String) v.get(j);
        if(fullStatus.length() == 0)
          fullStatus = val;
        else
          fullStatus += (", " + val);
     }

     return fullStatus;
  }

  //-------------------------------------------------------------------------------

  public void set() {
    for (int i = 0; i < maxLed; i++)
    {
      // The tooltip is rebuilt each pass. When the admin status is null, only the port number is
      // shown and the colour is unchanged.
      ledsToolTip[i] = E1T1String + (i+1 + portNumAddition )+ " ";
      //Check the status of the port, up or down
      String admin = (String) infoView.getData(gnDataLed[i][0]).getValue();

      if(admin != null)
      {
         //The Access State can be 1 to x values.
         Vector v = (Vector) infoView.getData(gnDataLed[i][1]).getValue();
         String fullStatus = getFullStatus(v);
         // An administratively down port is gray, or yellow if an unexpected signal is present.
         if (admin.equals(SymbolicNames.DOWN))
         {
            color[i] = GRAY;
            ledsToolTip[i] += disabledS;

            //If one of the stutes is unexpected signal set the color of the led
            //to be yellow
            for (int j = 0; j < v.size(); j++) {
              String val = (String) v.get(j);

              if (val.equals("Unexpected Signal")){
                color[i] = YELLOW;
                break;
              }
            }

            if(!fullStatus.equals(""))
               ledsToolTip[i] += (" (" + fullStatus + ")");

          }
          else
          {
             ledsToolTip[i] += enabledS;
             color[i] = GREEN;

             //Check all the kind of stutas, set the correct color and set the stutes
             //as string.
             for (int j = 0; j < v.size(); j++) {
               String val = (String)v.get(j);

               if (val.equals("LOS") ||
                   val.equals("Excessive BER")) {
                 color[i] = RED;
                 break;
               }
               else if (val.equals("Signal Degrade")) {
                 color[i] = YELLOW;
                 break;
               }
             }


             if(fullStatus.equals(""))
               ledsToolTip[i] += (" (" + CvText.OK_STATUS + ")");
             else
               ledsToolTip[i] += (" (" + fullStatus + ")");

          }
      }
    }
    repaint();
  }

  //-------------------------------------------------------------------------------

  public boolean contains(int x, int y) {
    // Leds are checked before the card body so their tooltips take precedence.
    for (int i = 0; i < maxLed; i++) {
      if (ledsR[i].contains(x, y)) {
        setToolTipText(ledsToolTip[i]);
        return true;
      }
    }
    // Inside the body, only names ending with 8*E1 or 8*T1 claim the point; other names return
    // false.
    if (rectangle.contains(x, y)) {
      if (getName().endsWith("8*E1")) {
        setToolTipText("8*E1");
        return true;
      }
      if (getName().endsWith("8*T1")) {
        setToolTipText("8*T1");
        return true;
      }
    }
    return false;
  }

  //-------------------------------------------------------------------------------

  public void handleEvent(DRRSEventObject e) {
    super.handleEvent(e);
    int type = e.getAction();

    // A disabled panel ignores all events, after the superclass has handled them.
    if (!isEnabled())
      return;

    switch (type) {
      case 1:
      case 2:
      case 14:
      case 21: {
        // set 2.5 seconds delay thread for refresh
        new Thread()
        {
          public void run(){
            try {
              Thread.sleep(2500);
              win.refreshActionPerformed(2);
            }
            catch (Exception e){
                CVL.error("exception in thread ",e);
            }
          }
        }.start();
        break;
      }
      case 26:
        break;
      default:
            CVL.error("Unexpected event type " + type);
    }
  }

  //-------------------------------------------------------------------------------

  public void createConfigForm(String key, int thisSide, int pos,
                               SessionInfo si) {

    // Same interface list and order as jbInit, so the polled entries line up with gnDataLed.
    Vector v = getAgent().getAllInterfaceByLocation(getSide(),
        new int[] {
        9, 8}, getLocate());

    for (int i = 0; i < v.size(); i++) {
      AgentInfo mi = (AgentInfo) v.get(i);

      configForm.addEntries(getSide(),
                            new String[] {PropertyTable.ifAdminStatus,
                            "Access State Status"}, mi);
    }

    win = new WinComponents(sessionInfo, key, configForm);
  }
}
