/*
 * Shows an IDU element's LED panel. It reads a polled LED status byte array, a receive level and,
 * when the MIB supports it, the radio side. It decodes each two-bit LED value into a color and a
 * tooltip, and in ADM mode it swaps the panel image to match the radio side. The constructor
 * builds the OIDs, calls set() once, attaches click areas that open configuration windows,
 * registers the OIDs with infoView and starts the poller. contains() sets hover tooltips per area,
 * and event 19 forces a refresh.
 */
package com.zenrero.viewlayer.win.mainwin.elementpanels.fiber;

import com.welveza.agentdata.PropertyTable;
import com.welveza.general.SymbolicNames;
import com.welveza.gui.UIUtil;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.DRRSEventObject;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.win.WinComponents;
import com.zenrero.viewlayer.win.mainwin.DRRSSystemFrame;
import com.zenrero.viewlayer.win.mainwin.elementpanels.LedsPanelView;

import java.awt.Rectangle;
import java.awt.geom.Ellipse2D;

import javax.swing.ImageIcon;
import javax.swing.JFrame;

public class IduLedsPanelView extends LedsPanelView {
    private String gnLed = null;
    private String gnRSL = null;
    private String gnRadioSide = null;

    /**
     * Hit areas in panel coordinates, shared by contains(), isHandCursor() and the click listeners
     * added in the constructor.
     */
    private Ellipse2D.Double coaxialCableC = new Ellipse2D.Double(17, 37, 25, 27);
    private Rectangle sideR = new Rectangle(19, 66, 22, 12);
    private Rectangle terminalR = new Rectangle(135, 50, 40, 19);
    private Rectangle RSLLR = new Rectangle(100, 19, 11, 11);
    private Rectangle RSLRR = new Rectangle(127, 19, 11, 11);

    private Rectangle eowR = new Rectangle(162, 5, 10, 24);

    private String coaxialCableS = SymbolicNames.RADIO;
    private String terminalS = CvText.TERMINAL;
    private String eowS = CvText.EOW;
    private String RSLS = CvText.RSL;
    /**
     * Last receive level read by set(), shown in dBm by the RSL tooltip in contains().
     */
    private int rslValue;
    /**
     * Last radio side seen in ADM mode; null until the first read, and while null the side tooltip
     * is cleared and the side area gets no hand cursor.
     */
    private String radioSideValue = null;

    private ImageIcon panel1500EastImage = null;
    private ImageIcon panel1500WestImage = null;
    private ImageIcon panel1528EastImage = null;
    private ImageIcon panel1528WestImage = null;

    private boolean isSTM1Trib = false;
    /**
     * When false, getToolTip() reports LEDs 1 and 7 as not used instead of decoding them.
     */
    private boolean showAdmLeds = true;

    // for each led on this panel: the toolTip name, followed by a suffix for each of the four two-bit led values
    private String[][] ledsArray = {
            {SymbolicNames.POWER,   "", " (" + CvText.OK_STATUS + ")", "", " (" + CvText.POWER_SUPPLY_PROBLEM + ")"},
            {SymbolicNames.EAST,    "", " (" + CvText.RADIO_DIRECTION_EAST + ")", "", ""},
            {SymbolicNames.LINE,    "", " (" + CvText.OK_STATUS + ")", " (" + CvText.TIM_OR_SD_OR_UNEXP + ")", " (" + CvText.LINE_PROBLEM + ")"},
            {SymbolicNames.LOF,     "", " (" + CvText.OK_STATUS + ")", "", " (" + CvText.RADIO_PROBLEM + ")"},
            {SymbolicNames.BER,     "", " (" + CvText.OK_STATUS + ")", " (Signal Degrade)", " (Excessive BER)"},
            {SymbolicNames.LOOPBACK,"", " (" + SymbolicNames.NOT_ACTIVE + ")", "", " (" + SymbolicNames.ACTIVE + ")"},
            {SymbolicNames.STANDBY, "", " (" + CvText.UNIT_IS_ACTIVE + ")", " (" + CvText.STANDBY_OR_TX_MUTE + ")", ""},
            {SymbolicNames.WEST,    "", " (" + CvText.RADIO_DIRECTION_WEST + ")", "", ""},
            {"IDU",                 "", " (" + CvText.OK_STATUS + ")", " (" + CvText.IDU_PROBLEM + ")", " (" + CvText.MODEM_OR_LINK_PROBLEM + ")"},
            {"RFU",                 "", " (" + CvText.OK_STATUS + ")", " (" + CvText.ODU_PROBLEM + ")", " (" + CvText.LINK_OR_POWER_PROBLEM + ")"},
            {SymbolicNames.CABLE,   "", " (" + CvText.OK_STATUS + ")", "", " (" + CvText.CABLE_PROBLEM + ")"},
            {SymbolicNames.REMOTE,  "", " (" + CvText.OK_STATUS + ")", " (" + CvText.WARNING_IN_REMOTE + ")", " (" + CvText.REMOTE_PROBLEM + ")"} };

    /**
     * Builds the tooltip from the LED's name in column 0 plus the suffix at column valColor + 1,
     * or the bare name when that suffix is empty. For example, ledNum 4 with valColor 2 gives the
     * BER name followed by " (Signal Degrade)". valColor must be 0..3 and ledNum 0..11, or the
     * array lookup throws.
     */
    private String getToolTip(int ledNum, int valColor) {
        // Rows 1 and 7 are the EAST and WEST LEDs.
        if (! showAdmLeds && (ledNum == 1 || ledNum == 7))
            return CvText.NOT_USED;
        else {
            String retVal = ledsArray[ledNum][0];
            if (ledsArray[ledNum][valColor + 1].length() > 0)
                retVal += ledsArray[ledNum][valColor + 1];
            return retVal;
        }
    }

    public IduLedsPanelView(SessionInfo sessionInfo, JFrame parent, String name, String imageName, int thisSide,
        int otherSide, int pos, int locate) {
        super(sessionInfo, parent, name, imageName, thisSide, otherSide, pos, locate, 12, 2, 6, 66, 49, 11, 10);
        AgentInfo radioInfo;
        AgentInfo genInfo;

        if (sessionInfo.isSTM1Trib(thisSide)) {
            isSTM1Trib = true;
        }

        // All four images are loaded up front so set() can swap them without reloading.
        panel1500EastImage = UIUtil.getImageIcon("LeftPanel_1500AEastElement");
        panel1500WestImage = UIUtil.getImageIcon("LeftPanel_1500AWestElement");
        panel1528EastImage = UIUtil.getImageIcon("LeftPanel_1528AEastElement");
        panel1528WestImage = UIUtil.getImageIcon("LeftPanel_1528AWestElement");

        radioInfo = getAgent().getFirstAgentInfo(thisSide, 2);
        genInfo = getAgent().getFirstAgentInfo(thisSide, 0);
        gnLed = sessionInfo.createGeneralOid(PropertyTable.LedsStatus, thisSide);
        gnRSL = sessionInfo.createOid(PropertyTable.receiveLevel, radioInfo);
        // gnRadioSide stays null when the radioSide MIB is unsupported, which the listener setup
        // below checks.
        if (sessionInfo.isSupportedMib(PropertyTable.radioSide, genInfo))
            gnRadioSide = sessionInfo.createOid(PropertyTable.radioSide, genInfo);
        // Event 19 is acted on in handleEvent().
        sessionInfo.addEventListener(this, new int[] { 19 } );

        set();

        // The side area gets a click listener when the radio side is polled in ADM mode, the only
        // case in which set() reads it. Listeners are added only when getElementAccess
        // returns false for that config.
        if (! sessionInfo.getElementAccess(DRRSSystemFrame.RADIO_CONFIG)) {
            if (gnRadioSide != null && sessionInfo.isADM())
                addMouseListener(sideR, DRRSSystemFrame.RADIO_CONFIG, DRRSSystemFrame.RADIO_CONFIG, DRRSSystemFrame.RADIO_CONFIG, "RadioConfigurationWin", thisSide, otherSide, pos);
            addMouseListener(coaxialCableC, DRRSSystemFrame.RADIO_CONFIG, DRRSSystemFrame.RADIO_CONFIG, DRRSSystemFrame.RADIO_CONFIG, "RadioConfigurationWin", thisSide, otherSide, pos);
        }
        // The EOW area opens the supplementary channel window under the same access rule as the
        // radio areas.
        if (! sessionInfo.getElementAccess(DRRSSystemFrame.AUX_CHANNEL_CONFIG))
            addMouseListener(eowR, DRRSSystemFrame.AUX_CHANNEL_CONFIG, DRRSSystemFrame.AUX_CHANNEL_CONFIG, DRRSSystemFrame.AUX_CHANNEL_CONFIG, "SuppChannelOldWin", thisSide, otherSide, pos);

        // Read by getToolTip() on later parse() calls.
        showAdmLeds = sessionInfo.isADM();

        // Registers the same OIDs that set() reads; radio side is added only under the same
        // support check used for gnRadioSide.
        infoView.addData(gnLed);
        infoView.addData(gnRSL);
        if (sessionInfo.isSupportedMib(PropertyTable.radioSide, genInfo))
            infoView.addData(gnRadioSide);
        // Polls this component at the low refresh rate.
        win.putPollerComponent(this);
        win.putPollerTime(win.lowRefreshTime);
        win.startPoller();
    }

    /**
     * j counts LEDs across all bytes, so 3 bytes fill 12 LEDs; color, ledsToolTip and ledsArray
     * must hold at least 4 × val.length entries.
     */
    private void parse(byte[] val) {
        // each byte holds four leds, two bits each, the most significant pair first
        // color is a field in LedsPanelView
        int num, tmp;

        for (int i=0, j=0, k=0; i<val.length; i++, k=0) {
            num = val[i];
            while (k<4) {
                // Masking with 0xC0 keeps bits 7-6 only, so the sign extension of a negative byte
                // has no effect. For example, 0x6C yields 1, 2, 3, 0 over its four shifts.
                tmp = (num & 0x000000C0) >> 6;
                color[j] = getColor(tmp);
                ledsToolTip[j] = getToolTip(j,tmp);
                j++;
                num <<= 2;   // next pair
                k++;
            }
        }
    }

    @Override
    public void set() {
      // If either the LED bytes or the receive level is missing, set() returns early and the
      // previous colors, tooltips and RSL stay in place.
      byte [] value = (byte [])(infoView.getData(gnLed).getValue());
      Integer valueRSL = (Integer)(infoView.getData(gnRSL).getValue());
      String valueSide = null;
      if(value == null || valueRSL == null )
          return;
      if (sessionInfo.isADM()) {
              AgentInfo genInfo = getAgent().getFirstAgentInfo(this.getSide(),0);

            if (sessionInfo.isSupportedMib(PropertyTable.radioSide, genInfo))
                valueSide = (String)(infoView.getData(gnRadioSide).getValue());
        // In ADM mode a missing radio side also skips the LED update for this round.
        if (valueSide == null)
                    return;
        // The image changes only when the side differs from the last one. Any value other than
        // EAST selects the west image for the 1500 or 1528 variant named in iconName.
        if (! valueSide.equals(radioSideValue)) {
                    radioSideValue = valueSide;
            if (iconName.indexOf("1500") != -1) {
                if (radioSideValue.equals(SymbolicNames.EAST))
                    setIcon(panel1500EastImage);
                else
                    setIcon(panel1500WestImage);
            }
            if (iconName.indexOf("1528") != -1) {
                if (radioSideValue.equals(SymbolicNames.EAST))
                    setIcon(panel1528EastImage);
                else
                    setIcon(panel1528WestImage);

            }
        }
      }
      // Decoding happens only after all early returns, followed by one repaint for both LED and
      // RSL changes.
      parse(value);
      rslValue = valueRSL.intValue();
        repaint();
    }

    /**
     * Adds the same properties the constructor polls, with radio side only when supported, then
     * builds win on that form.
     */
    @Override
    public void createConfigForm(String key, int thisSide, int pos, SessionInfo si) {
        AgentInfo agentInfo;
        AgentInfo radioInfo;
        AgentInfo genInfo;

        agentInfo = getAgent().getFirstAgentInfo(thisSide,0);
        configForm.addEntry(thisSide, PropertyTable.LedsStatus, agentInfo);
        radioInfo = getAgent().getFirstAgentInfo(thisSide,2);
        configForm.addEntry(thisSide, PropertyTable.receiveLevel, radioInfo);
        genInfo = getAgent().getFirstAgentInfo(thisSide, 0);
        if (si.isSupportedMib(PropertyTable.radioSide, genInfo))
            configForm.addEntry(thisSide, PropertyTable.radioSide, genInfo);
        win = new WinComponents(sessionInfo, key, configForm);
    }


    /**
     * The first area that matches sets the tooltip and claims the point, so areas earlier in the
     * chain take priority over later ones; other points go to the superclass. For example,
     * rslValue -45 over either RSL box shows the RSL text followed by " = -45 dBm".
     */
    @Override
    public boolean contains(int x, int y) {
        if (coaxialCableC.contains(x, y)) {
            setToolTipText(coaxialCableS);
            return true;
        } else if (sideR.contains(x, y)) {
            if (radioSideValue != null)
                setToolTipText(PropertyTable.radioSide + " - " + radioSideValue);
            else
                setToolTipText(null);
            return true;
        } else if (terminalR.contains(x, y)) {
            setToolTipText(terminalS);
            return true;
        } else if (eowR.contains(x, y)) {
            setToolTipText(eowS);
            return true;
        } else if ((RSLLR.contains(x, y)) ||
            (RSLRR.contains(x, y))) {
            setToolTipText(RSLS + " = " + rslValue + " dBm");
            return true;
        } else
            return super.contains(x, y);
    }

    /**
     * A hand appears only over areas that can open a window. The side area also needs a radio side
     * to have been read, while the terminal and RSL areas never show one.
     */
    @Override
    public boolean isHandCursor(int x, int y) {
        if (coaxialCableC.contains(x, y) && ! sessionInfo.getElementAccess(DRRSSystemFrame.RADIO_CONFIG))
            return true;
        else if (sideR.contains(x, y) && ! sessionInfo.getElementAccess(DRRSSystemFrame.RADIO_CONFIG) &&
            radioSideValue != null)
            return true;
        else if (eowR.contains(x, y) && ! sessionInfo.getElementAccess(DRRSSystemFrame.AUX_CHANNEL_CONFIG))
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
