/*
 * Shows the leds of one drawer position: it polls a leds-status property, unpacks its bytes into
 * per-led colors, and swaps the panel image and poller as the drawer, mux or modem goes up or
 * down. The constructor registers for session events, picks the property name, adds it to infoView
 * and registers the panel as a poller component. set() compares the live up state with the cached
 * isUp flag: a change runs handleDrawerStatusEvent, otherwise it decodes the polled value and
 * repaints. handleEvent filters session events by position and routes them to handleChange or
 * set(). handleChange re-derives presence from the mux status and then calls
 * handleDrawerStatusEvent.
 */
package com.zenrero.viewlayer.win.mainwin.elementpanels.phos.drawers;

import com.welveza.agentdata.GNProperty;
import com.welveza.agentdata.PropertyTable;
import com.welveza.general.SymbolicNames;
import com.zenrero.viewlayer.gui.DRRSEventObject;
import com.zenrero.viewlayer.gui.ModemMuxSeparation;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.win.WinComponents;
import com.zenrero.viewlayer.win.mainwin.elementpanels.LedsPanelView;
import com.zenrero.viewlayer.win.mainwin.elementpanels.phos.drawers.interfaces.PhosDrawerHandlerView;

import java.awt.Graphics;

import javax.swing.JFrame;

public class PhosDrawerLedsPanelView extends LedsPanelView {

    /**
     * OID key of the leds-status property; it stays null when sessionInfo is null, and set() then
     * skips parsing.
     */
    private String gnLed = null;
    /**
     * Tooltip labels indexed like ledsR, so contains() shows ledsS[i] for the led under the
     * cursor; index 1 is the ODU or RFU label.
     */
    private String[] ledsS = null;
    private String imageName = null;
    private String noLedsImageName = null;
    private String defaultImageName = null;
    /**
     * Last up state seen by set() or the constructor, so image and poller changes run only on a
     * transition.
     */
    private boolean isUp = false;

    public PhosDrawerLedsPanelView(SessionInfo sessionInfo, JFrame winFrame,
            String name, String defaultImageName, int thisSide, int otherSide,
            int pos, int locate) {
        super(sessionInfo, winFrame, name, defaultImageName, thisSide,
                otherSide, pos, locate, 5, 5, 1, 19, 13, 12, 12);
        this.imageName = name;
        noLedsImageName = "DrawerNoLeds";
        this.defaultImageName = defaultImageName;

        // Without a session nothing is registered; paintComponent and contains() handle this case
        // with a simple paint and no hit area.
        if (sessionInfo == null) {
            return;
        }

        sessionInfo.addEventListener(this, new int[] { 39, 57, 44, 58, 40, 41 });

        // with Mux/Modem separation the leds status uses a different property name
        AgentInfo drawerGeneralInfo = getAgent().getFirstAgentInfo(1, getPos(), 0);
        // This test passes the fixed positions 3 and 4 rather than getPos(), so every drawer
        // position gets the same property name.
        if (sessionInfo.getModemMuxSeparationObject(3) == null
                && sessionInfo.getModemMuxSeparationObject(4) == null)
            gnLed = sessionInfo.createOid(PropertyTable.LedsStatus, drawerGeneralInfo);
        else
            gnLed = sessionInfo.createOid("Drawer Leds Status", drawerGeneralInfo);

        // Registering the OID here is what lets set() later fetch it with infoView.getData(gnLed).
        infoView.addData(gnLed);
        win.putPollerComponent(this);
        win.putPollerTime(win.lowRefreshTime);

        String s = PropertyTable.ODU;
        if (sessionInfo.isTitanium(pos) || sessionInfo.isIpon(pos))
            s = PropertyTable.RFU;

        ledsS = new String[] { SymbolicNames.DRAWER, s, SymbolicNames.CABLE,
                SymbolicNames.LOOPBACK, SymbolicNames.RADIO };

        // Syncs isUp with the current state and runs the up path once; when down on a summit
        // system only the modem-status image is applied.
        if (isUp()) {
            isUp = true;
            handleDrawerStatusEvent(true);
        } else if (sessionInfo.isSummit()) {
            setModemStatus();
        }
    }

    /**
     * The up test depends on the system: modem state on summit, mux state on phoenix or calisto
     * positions, drawer state otherwise.
     */
    private boolean isUp() {
        if (sessionInfo.isSummit()) // ModemUp
            return sessionInfo.isModemUp(getPos());
        if (sessionInfo.isPhoenix(getPos()) || sessionInfo.isCalisto(getPos()))
            return sessionInfo.isMuxUp(getPos());
        return sessionInfo.isDrawerUp(getPos());
    }

    /**
     * When leds are unsupported every color is cleared to null; otherwise colors past the decoded
     * bytes keep their old value, and bytes beyond maxLed leds are ignored.
     */
    private void parse(byte[] val) {
        if (!isDrawerLedsSupported()) {
            for (int i = 0; i < color.length; i++)
                color[i] = null;
        } else {
            int k = 0, num, tmp = 0;

            // each byte holds four 2-bit led colors, most significant bits first
            for (int i = 0; i < val.length; i++) {
                num = val[i];
                for (int j = 0; j < 4 && k < maxLed; j++, k++) {
                    tmp = (num & 0xC0) >> 6;
                    color[k] = getColor(tmp);
                    num = num << 2;
                }
            }
        }
    }

    @Override
    public synchronized void set() {
        if (isUp()) {
            // isUp is set before handleDrawerStatusEvent, which calls set() again when win.get()
            // is true; that nested call then takes the parse path instead of recursing.
            if (!isUp) {
                isUp = true;
                handleDrawerStatusEvent(true);
                return;
            }

            if (gnLed != null) {
                GNProperty prop = infoView.getData(gnLed);
                if (prop != null) {
                    byte[] value = (byte[]) prop.getValue();
                    // A missing value returns before repaint, so the previous colors stay on
                    // screen.
                    if (value == null)
                        return;
                    parse(value);
                }
            }
            repaint();
        } else if (isUp) {
            isUp = false;
            handleDrawerStatusEvent(false);
            return;
        }
    }

    public void paintComponent(Graphics g) {
        if (sessionInfo == null)
            simplePaintComponent(g);
        else {
            if (isUp())
                super.paintComponent(g);
            else
                simplePaintComponent(g);
        }
    }

    /**
     * The second argument passes the current up state along with b.
     */
    public void setEnableLable(boolean b) {
        if (isUp())
            setEnableLable(b, true);
        else
            setEnableLable(b, false);
    }

    /**
     * False for phoenix and calisto positions, which makes handleDrawerStatusEvent show the
     * no-leds image.
     */
    private boolean isDrawerLedsExists() {
        if (sessionInfo.isPhoenix(getPos()) || sessionInfo.isCalisto(getPos()))
            return false;
        return true;
    }

    /**
     * Calisto never supports leds, and neither does phoenix with a connector; with no connector,
     * summit depends on modem up; every other case is true.
     */
    private boolean isDrawerLedsSupported() {
        if (sessionInfo.isCalisto(getPos()))
            return false;
        String connector = PhosDrawerHandlerView.getThisConnector(
                sessionInfo.getAgent(), getSide(), getPos());
        if (connector != null) {
            if (sessionInfo.isPhoenix(getPos()))
                return false;
        } else {
            if (sessionInfo.isSummit())
                return sessionInfo.isModemUp(getPos());
        }
        return true;
    }

    /**
     * Uses the same property-name choice as the constructor so the config form entry matches
     * gnLed; it reads the sessionInfo field, not si.
     */
    @Override
    public void createConfigForm(String key, int side, int pos,
            SessionInfo si) {
        // with Mux/Modem separation the leds status uses a different property name
        AgentInfo drawerGeneralInfo = getAgent().getFirstAgentInfo(1, getPos(), 0);
        if (sessionInfo.getModemMuxSeparationObject(3) == null
                && sessionInfo.getModemMuxSeparationObject(4) == null)
            configForm.addEntry(side, PropertyTable.LedsStatus, drawerGeneralInfo);
        else
            configForm.addEntry(side, "Drawer Leds Status", drawerGeneralInfo);

        win = new WinComponents(sessionInfo, key, configForm, sessionInfo.getMainWin());
    }

    public boolean contains(int x, int y) {
        if (sessionInfo == null)
            return false;
        // Led hotspots count only while up and supported; otherwise only the outer rectangle
        // matches and the tooltip is cleared.
        if (isUp() && isDrawerLedsSupported()) {
            for (int i = 0; i < maxLed; i++) {
                if (ledsR[i].contains(x, y)) {
                    setToolTipText(ledsS[i]);
                    return true;
                }
            }
        }
        if (rectangle.contains(x, y)) {
            setToolTipText(null);
            return true;
        }
        return false;
    }

    public boolean basicIsHandCursor(int x, int y) {
        return false;
    }

    /**
     * Modem status 2 or 5 enables the panel, 3 or 4 disables it, and any other value or a missing
     * separation object leaves it unchanged.
     */
    private void setModemState() {
        ModemMuxSeparation sepObj = sessionInfo.getModemMuxSeparationObject(getPos());
        if (sepObj == null)
            return;
        int status = sepObj.getModemStatus();
        switch (status) {
        case 2:
            setEnabled(true);
            break;
        case 3:
        case 4:
            setEnabled(false);
            break;
        case 5:
            setEnabled(true);
            break;
        default:
            break;
        }
    }

    /**
     * Status 2 selects the default image and 3, 4 or 5 the named image; other values keep the
     * current image.
     */
    private void setModemStatus() {
        ModemMuxSeparation sepObj = sessionInfo.getModemMuxSeparationObject(getPos());
        if (sepObj == null)
            return;
        int status = sepObj.getModemStatus();
        switch (status) {
        case 2:
            init(defaultImageName);
            break;
        case 3:
        case 4:
            init(imageName);
            break;
        case 5:
            init(imageName);
            break;
        default:
            break;
        }
    }

    /**
     * exist chooses the image, but starting or removing the poller follows the live isUp() result;
     * on summit the image comes from modem status instead.
     */
    private void handleDrawerStatusEvent(boolean exist) {
        if (sessionInfo.isSummit())
            setModemStatus();
        else if (!exist) {
            init(defaultImageName);
        } else if (!isDrawerLedsExists()) {
            init(noLedsImageName);
        } else {
            init(imageName);
        }

        if (isUp()) {
            if (win.get())
                set();
            startLedsPoller();
        } else {
            removeLedsPoller();
        }
        if (sessionInfo.isSummit())
            setModemState();
    }

    /**
     * Mux status 2, 3 or 4 counts as absent; afterwards the panel is only ever enabled here, never
     * disabled, when the separation object's mux status is neither 3 nor 4.
     */
    private void handleChange() {
        if (!sessionInfo.isSummit()) {
            sessionInfo.getAgentDataTable().updateOneObject("Phos Mux Board Type", getPos());
        }
        if (sessionInfo.getMuxStatus(getPos()) == 2
                || sessionInfo.getMuxStatus(getPos()) == 3
                || sessionInfo.getMuxStatus(getPos()) == 4) {
            handleDrawerStatusEvent(false);
        } else {
            handleDrawerStatusEvent(true);
        }

        if (!sessionInfo.isSummit()
                && sessionInfo.getModemMuxSeparationObject(getPos()) != null) {
            if (sessionInfo.getModemMuxSeparationObject(getPos()).getMuxStatus() != 3
                    && sessionInfo.getModemMuxSeparationObject(getPos()).getMuxStatus() != 4)
                setEnabled(true);
        }
    }

    /**
     * The event source is an Integer position compared with getPos(); event 40 clears colors and
     * event 41 calls handleChange without any position check.
     */
    public void handleEvent(DRRSEventObject event) {
        super.handleEvent(event);
        int type = event.getAction();
        switch (type) {
            case 39:
            case 58:
                if (!sessionInfo.isSummit()
                        && ((Integer) event.getSource()).intValue() == getPos()) {
                    handleChange();
                }
                break;
            case 41:
                if (sessionInfo.getModemMuxSeparationObject(getPos()) != null) {
                    handleChange();
                }
                break;
            case 57:
                if (((Integer) event.getSource()).intValue() == getPos()) {
                    if (sessionInfo.isSummit()) {
                        setModemStatus();
                        setModemState();
                    }
                    if (win.get())
                        set();
                }
                break;
            case 40:
                clearLedsColor();
                break;
            case 44:
                if (sessionInfo.getModemMuxSeparationObject(getPos()) != null && !sessionInfo.isSummit()
                        && ((Integer) event.getSource()).intValue() == getPos()) {
                    handleChange();
                }
        }
    }
}
