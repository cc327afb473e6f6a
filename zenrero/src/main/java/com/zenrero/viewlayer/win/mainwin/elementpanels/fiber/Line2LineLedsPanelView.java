/*
 * Shows a line-to-line unit's LED panel with four LEDs taken from fixed two-bit positions in a
 * polled LED status byte array. In ADM mode it also reads the radio side to pick an east or west
 * image. The constructor builds the OIDs, calls set() once, makes the fiber area open an STM1 or
 * OC3 configuration window titled by protocol, registers the OIDs with infoView and starts the
 * poller. set() adds the side area's click listener when the radio side is first read, and event
 * 19 forces a refresh.
 */
package com.zenrero.viewlayer.win.mainwin.elementpanels.fiber;

import com.welveza.agentdata.PropertyTable;
import com.welveza.general.SymbolicNames;
import com.welveza.gui.UIUtil;
import com.welveza.nls.NLS;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.DRRSEventObject;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.win.WinComponents;
import com.zenrero.viewlayer.win.mainwin.DRRSSystemFrame;
import com.zenrero.viewlayer.win.mainwin.elementpanels.LedsPanelView;

import java.awt.Rectangle;

import javax.swing.ImageIcon;
import javax.swing.JFrame;

public class Line2LineLedsPanelView extends LedsPanelView {
    private String gnLed = null;
    private String gnRadioSide = null;

    /**
     * Hit areas in panel coordinates, shared by contains(), isHandCursor() and the click
     * listeners.
     */
    private Rectangle sideR = new Rectangle(15, 56, 22, 12);
    private Rectangle fiber1R = new Rectangle(43, 52, 45, 22);
    private Rectangle terminalR = new Rectangle(135, 56, 40, 19);

    private String terminalS = CvText.TERMINAL;
    private String radioSideValue = null;

    private ImageIcon panel1500EastImage = null;
    private ImageIcon panel1500WestImage = null;

    /**
     * Each row holds an LED name, then suffixes for values 0..3. Only the EAST row has a suffix
     * for value 0, naming the west direction.
     */
    private String[][] ledsArray = {
            {SymbolicNames.EAST,    " (" + CvText.STM11_DIRECTION_WEST + ")", " (" + CvText.STM11_DIRECTION_EAST + ")", "", ""},
            {SymbolicNames.ALARM,   "", " (" + CvText.OK_STATUS + ")", " (" + CvText.IDU_COMMUNICATION_FAILURE + ")", CvText.LOOPBACK_ACTIVE},
            {SymbolicNames.SIGNAL,  "", " (" + CvText.OK_STATUS + ")", " (" + CvText.TIM_OR_SD_OR_UNEXP + ")", " (" + CvText.LINE_PROBLEM + ")"},
            {SymbolicNames.STANDBY, "", " (" + CvText.UNIT_IS_ACTIVE + ")", " (" + CvText.UNIT_IS_STANDBY + ")", ""} };

    /**
     * Returns the name, plus the suffix for valColor when it is non-empty; valColor must be 0..3.
     */
    private String getToolTip(int ledNum, int valColor) {
        String retVal = ledsArray[ledNum][0];
        if (ledsArray[ledNum][valColor + 1].length() > 0)
            retVal += ledsArray[ledNum][valColor + 1];
        return retVal;
    }

    public Line2LineLedsPanelView(SessionInfo sessionInfo, JFrame parent, String name, String imageName, int thisSide,
        int otherSide, int pos, int locate) {
        super(sessionInfo, parent, name, imageName, thisSide, otherSide, pos, locate, 4, 2, 2, 94, 55, 18, 10);
        AgentInfo genInfo;

        panel1500EastImage = UIUtil.getImageIcon("LeftPanel_1500ALEastElement");
        panel1500WestImage = UIUtil.getImageIcon("LeftPanel_1500ALWestElement");

        genInfo = getAgent().getFirstAgentInfo(thisSide, 0);
        gnLed = sessionInfo.createGeneralOid(PropertyTable.LedsStatus, thisSide);
        // gnRadioSide stays null when the radioSide MIB is unsupported.
        if (sessionInfo.isSupportedMib(PropertyTable.radioSide, genInfo))
            gnRadioSide = sessionInfo.createOid(PropertyTable.radioSide, genInfo);
        sessionInfo.addEventListener(this, new int[] { 19 } );

        set();

        // set() makes the side area clickable once a radio side is first read. It is skipped
        // when getElementAccess returns true.
        if (! sessionInfo.getElementAccess(DRRSSystemFrame.STM1_OC3_CONFIG)) {
            // A null protocol label is treated as SDH. Only "SONET" or "SONET-C" gives the OC3
            // title; any other label gives STM1.
            String protocol = sessionInfo.getProtocolTypeLabel();
            if (protocol == null) {
                protocol = "SDH";
            }
            String winTitle = null;
            if (protocol.equals("SONET") || protocol.equals("SONET-C")) {
                winTitle = NLS.setValues(CvText.ELEMENT_CONFIGURATION, "OC3");
            } else {
                winTitle = NLS.setValues(CvText.ELEMENT_CONFIGURATION, "STM1");
            }
            addMouseListener(fiber1R, DRRSSystemFrame.STM1_OC3_CONFIG, winTitle, DRRSSystemFrame.STM1_OC3_CONFIG, "Line2LineStm1ConfigurationWin", thisSide, otherSide, pos,0);
        }
        infoView.addData(gnLed);
        if (sessionInfo.isSupportedMib(PropertyTable.radioSide, genInfo))
            infoView.addData(gnRadioSide);
        win.putPollerComponent(this);
        win.putPollerTime(win.lowRefreshTime);
        win.startPoller();
    }

    /**
     * index is a 1-based pair number, four pairs per byte, with the most significant pair first.
     * For index 6, the byte is val[1], pair_offset is 4 - 2 = 2 and the shift is 4, which takes
     * bits 5-4. For index 12, the byte is val[2], the offset is 0 and the low bits 1-0 are taken.
     * The & 3 discards sign-extended bits of negative bytes.
     */
    private int getColorBits(byte [] val, int index) {
        byte b;
        int pair_offset;
        // 4 pairs per byte, one byte per N pairs:
        b = val[(index-1)/4];
        pair_offset = 4 - (((index-1) % 4)+1);
        // now 0 <= pair_offset <= 3
        return (b >> (2*pair_offset)) & 3;
    }

    /**
     * Pairs 5, 6, 11 and 12 map to LEDs 0..3, so val needs at least three bytes or getColorBits()
     * throws.
     */
    private void parse(byte[] val) {
        // parse the four leds, each led takes two bits
        // color is a field in LedsPanelView
        color[0] = getColor(getColorBits(val, 5));
        ledsToolTip[0] = getToolTip(0, getColorBits(val, 5));

        color[1] = getColor(getColorBits(val, 6));
        ledsToolTip[1] = getToolTip(1, getColorBits(val, 6));

        color[2] = getColor(getColorBits(val, 11));
        ledsToolTip[2] = getToolTip(2, getColorBits(val, 11));

        color[3] = getColor(getColorBits(val, 12));
        ledsToolTip[3] = getToolTip(3, getColorBits(val, 12));
    }

    @Override
    public void set() {
      // Returns early without touching the LEDs when the status bytes are missing, or in ADM mode
      // when the side is missing.
      byte [] value = (byte [])(infoView.getData(gnLed).getValue());
      String valueSide = null;

      if(value == null)
          return;
      if (sessionInfo.isADM()) {
            AgentInfo genInfo = getAgent().getFirstAgentInfo(this.getSide(),0);

            if (sessionInfo.isSupportedMib(PropertyTable.radioSide, genInfo))
                valueSide = (String)(infoView.getData(gnRadioSide).getValue());
          if (valueSide == null)
               return;
              if (! valueSide.equals(radioSideValue)) {
                  // The listener is added only on the first non-null side, since radioSideValue is
                  // null only before then, so later side changes never add a second one.
                  if (radioSideValue == null && ! sessionInfo.getElementAccess(DRRSSystemFrame.RADIO_CONFIG))
                      addMouseListener(sideR, DRRSSystemFrame.RADIO_CONFIG, DRRSSystemFrame.LINE_DIRECTION_CONFIG, DRRSSystemFrame.RADIO_CONFIG, "RadioConfigurationWin", getSide(), getOtherSide(), getPos());
                  radioSideValue = valueSide;
                  // Any side value other than EAST selects the west image.
                  if (radioSideValue.equals(SymbolicNames.EAST))
                      setIcon(panel1500EastImage);
                  else
                      setIcon(panel1500WestImage);
              }
      }
      parse(value);
        repaint();
    }

    /**
     * Adds the properties the constructor polls, with radio side only when supported, then builds
     * win on that form.
     */
    @Override
    public void createConfigForm(String key, int thisSide, int pos, SessionInfo si) {
        AgentInfo agentInfo;
        AgentInfo genInfo;

        agentInfo = getAgent().getFirstAgentInfo(thisSide, 0);
        configForm.addEntry(thisSide, PropertyTable.LedsStatus, agentInfo);
        genInfo = getAgent().getFirstAgentInfo(thisSide, 0);
        if (si.isSupportedMib(PropertyTable.radioSide, genInfo))
            configForm.addEntry(thisSide, PropertyTable.radioSide, genInfo);
        win = new WinComponents(sessionInfo, key, configForm);
    }


    @Override
    public boolean contains(int x, int y) {
        // The interface label comes from standardOfOperation, with null treated as SDH. Only an
        // exact "SDH" gives "STM1 #1"; every other value gives "OC3 #1", which is a different rule
        // from the constructor's window title.
        String protocol = (String) sessionInfo.getSupportedLocalGenMibVal(PropertyTable.standardOfOperation);
        if (protocol == null) {
            protocol = "SDH";
        }

        String ifTitle = null;
        if (protocol.equals("SDH")) {
        	ifTitle = "STM1 #1";
        } else {
        	ifTitle = "OC3 #1";
        }
        // The first matching area sets the tooltip and claims the point; other points go to the
        // superclass.
        if (sideR.contains(x, y)) {
            if (radioSideValue != null)
                setToolTipText(NLS.setValues(CvText.ELEMENT_DIRECTION, ifTitle) + " - " + radioSideValue);
            else
                setToolTipText(null);
            return true;
        } else if (fiber1R.contains(x, y)) {
            setToolTipText(ifTitle);
            return true;
        } else if (terminalR.contains(x, y)) {
            setToolTipText(terminalS);
            return true;
        } else
            return super.contains(x, y);
    }

    /**
     * Uses the same conditions used to add click listeners, so the hand cursor
     * shows only over areas that have one.
     */
    @Override
    public boolean isHandCursor(int x, int y) {
        if (sideR.contains(x, y) && ! sessionInfo.getElementAccess(DRRSSystemFrame.RADIO_CONFIG) &&
            radioSideValue != null)
            return true;
        else if (fiber1R.contains(x, y) && ! sessionInfo.getElementAccess(DRRSSystemFrame.STM1_OC3_CONFIG))
            return true;
        else
            return false;
    }

    @Override
    public void handleEvent(DRRSEventObject event) {
        // The superclass handles the event first, then event 19 triggers a refresh with argument
        // 2.
        super.handleEvent(event);
        int type;

        type = event.getAction();
        switch (type) {
            case 19:
                this.win.refreshActionPerformed(2);
                break;
        default:
            break;
       }
    }
}
