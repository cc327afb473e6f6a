/*
 * Shows the ODU part of a drawer: an east, west or single picture chosen from a polled radio-side
 * property, tooltips over four hotspots, and a mouse listener on the ODU circle that opens the
 * radio configuration window. The constructor loads the three icons and registers for events; only
 * when the modem is up does it add the radio-side OID to infoView and start the poller. set()
 * reads that value and swaps the icon only when it changes. handleEvent routes session events to
 * handleChange, set() or the modem-state helpers. handleDrawerStatusEvent sets the image, adds or
 * removes the listener, starts or stops the poller and sets enablement. The cached isUp flag only
 * tracks transitions when a separation object exists for the position.
 */
package com.zenrero.viewlayer.win.mainwin.elementpanels.phos.drawers;

import com.welveza.agentdata.GNProperty;
import com.welveza.agentdata.PropertyTable;
import com.welveza.general.SymbolicNames;
import com.welveza.gui.UIUtil;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.DRRSEventObject;
import com.zenrero.viewlayer.gui.ModemMuxSeparation;
import com.zenrero.viewlayer.gui.MouseWinOpenEvent;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.win.ConfigForm;
import com.zenrero.viewlayer.win.WinComponents;
import com.zenrero.viewlayer.win.mainwin.DRRSSystemFrame;
import com.zenrero.viewlayer.win.mainwin.elementpanels.LedsPanelView;
import com.zenrero.viewlayer.win.mainwin.elementpanels.phos.drawers.interfaces.PhosDrawerHandlerView;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.geom.Ellipse2D;

import javax.swing.ImageIcon;
import javax.swing.JFrame;

public class PhosOduLedsPanelView extends LedsPanelView {

    /**
     * Hotspots in panel pixel coordinates for contains(); oduE is also the click area for the
     * radio listener and for the hand cursor.
     */
    private Rectangle dcInputR = new Rectangle(44, 48, 34, 16);
    private String dcInputS = CvText.DC_INPUT;

    private Ellipse2D.Double oduE = new Ellipse2D.Double(7, 16, 35, 35);
    private String oduS = SymbolicNames.RADIO;

    private Ellipse2D.Double powerE = new Ellipse2D.Double(81, 48, 17, 17);
    private String powerS = SymbolicNames.POWER;

    /**
     * Last radio side read; null until set() first reads one, and the side tooltip then shows
     * "null". handleDrawerStatusEvent uses it to restore the icon.
     */
    private String radioSideValue = null;
    /**
     * panelImage, built from defaultImageName plus "PhosElement", is used for calisto positions
     * whatever the side.
     */
    private ImageIcon panelImage, panelEastImage, panelWestImage;
    private Rectangle sideR = new Rectangle(8, 59, 22, 12);
    private String imageName, defaultImageName;
    private MouseWinOpenEvent radioListener = null;
    /**
     * Changed only by set(), and only when a separation object exists for this position.
     */
    private boolean isUp = false;

    public PhosOduLedsPanelView(SessionInfo sessionInfo, JFrame winFrame,
            String name, String defaultImageName, int thisSide, int otherSide,
            int pos, int locate) {
        super(sessionInfo, winFrame, name, defaultImageName, thisSide,
                otherSide, pos, locate, 0, 0, 0, 0, 0, 0, 0);
        this.defaultImageName = defaultImageName;

        imageName = name;
        panelImage = UIUtil.getImageIcon(defaultImageName + "PhosElement");
        panelEastImage = UIUtil.getImageIcon("DrawerODUEastPhosElement");
        panelWestImage = UIUtil.getImageIcon("DrawerODUWestPhosElement");
        // Icons load before this check, so a session-less panel still has them; contains() then
        // returns false and painting stays simple.
        if (sessionInfo == null) {
            return;
        }

        sessionInfo.addEventListener(this, new int[] { 39, 57, 58, 44, 41, 1 });

        // This is the only place the radio-side OID is added to infoView; when the modem is down
        // at construction, set() later finds no data and returns early.
        if (sessionInfo.isModemUp(pos)) {
            AgentInfo generalInfo = getAgent().getFirstAgentInfo(thisSide,
                    pos, 0);
            String gnRadioSide = null;
            // with Mux/Modem separation the radio side uses the modem property
            if (sessionInfo.getModemMuxSeparationObject(pos) != null)
                gnRadioSide = sessionInfo.createOid(
                        PropertyTable.modemRadioSide, generalInfo);
            else
                gnRadioSide = sessionInfo.createOid(PropertyTable.phosRadioSide,
                        generalInfo);
            addRadioListener();
            infoView.addData(gnRadioSide);
            win.putPollerComponent(this);
            win.putPollerTime(win.lowRefreshTime);
            startLedsPoller();
        }

        if (isUp()) {
            if (win.get())
                set();
        } else if (sessionInfo.isSummit()) {
            setModemStatus();
        }
    }

    /**
     * Calisto positions use their own no-ODU picture.
     */
    private String getNoOduImageName() {
        if (sessionInfo.isCalisto(getPos()))
            return "DrawerNoOduCalisto";
        else
            return "DrawerNoOdu";
    }

    /**
     * Without a connector only the drawer state counts; with one, summit uses modem state, phoenix
     * or calisto use mux state, and others use drawer state.
     */
    private boolean isUp() {
        String connector = PhosDrawerHandlerView.getThisConnector(
                sessionInfo.getAgent(), getSide(), getPos());
        if (connector == null)
            return sessionInfo.isDrawerUp(getPos());
        else {
            if (sessionInfo.isSummit()) // ModemUp
                return sessionInfo.isModemUp(getPos());
            else if (sessionInfo.isPhoenix(getPos())
                    || sessionInfo.isCalisto(getPos()))
                return sessionInfo.isMuxUp(getPos());
            else
                return sessionInfo.isDrawerUp(getPos());
        }
    }

    public synchronized void set() {
        if (isUp()) {
            // isUp is set before handleDrawerStatusEvent because that method calls set() again
            // when win.get() is true.
            if (!isUp && sessionInfo.getModemMuxSeparationObject(getPos()) != null) {
                isUp = true;
                handleDrawerStatusEvent(true);
                return;
            }

            // Rebuilds the OID each call with the same rule as the constructor, but with side
            // fixed at 1.
            if (!sessionInfo.isModemUp(getPos()))
                return;
            String gnRadioSide = null;
            AgentInfo generalInfo = getAgent().getFirstAgentInfo(1, getPos(), 0);
            // with Mux/Modem separation the radio side uses the modem property
            if (sessionInfo.getModemMuxSeparationObject(getPos()) != null)
                gnRadioSide = sessionInfo.createOid(
                        PropertyTable.modemRadioSide, generalInfo);
            else
                gnRadioSide = sessionInfo.createOid(PropertyTable.phosRadioSide,
                        generalInfo);
            GNProperty prop = infoView.getData(gnRadioSide);
            if (prop == null)
                return;
            String valueSide = (String) prop.getValue();
            if (valueSide == null)
                return;
            // radioSideValue starts null, so the first non-null read always sets an icon; any
            // value other than EAST gets the west icon.
            if (!valueSide.equals(radioSideValue)) {
                radioSideValue = valueSide;
                if (radioSideValue.equals(SymbolicNames.EAST)) {
                    if (!sessionInfo.isCalisto(getPos()))
                        setIcon(panelEastImage);
                    else
                        setIcon(panelImage);
                } else {
                    if (!sessionInfo.isCalisto(getPos()))
                        setIcon(panelWestImage);
                    else
                        setIcon(panelImage);
                }
                setElementColor();
            }
            repaint();
        } else if (isUp && sessionInfo.getModemMuxSeparationObject(getPos()) != null) {
                isUp = false;
                handleDrawerStatusEvent(false);
                return;
        }
    }

    /**
     * Painting follows modem state, not isUp().
     */
    public void paintComponent(Graphics g) {
        if (sessionInfo == null)
            simplePaintComponent(g);
        else {
            if (sessionInfo.isModemUp(getPos()))
                super.paintComponent(g);
            else
                simplePaintComponent(g);
        }
    }

    /**
     * Calisto never shows a radio side; phoenix shows none when a connector is present.
     */
    private boolean isRadioSideSupported() {
    	String connector = PhosDrawerHandlerView.getThisConnector(
                sessionInfo.getAgent(), getSide(), getPos());
        if (sessionInfo.isCalisto(getPos())) {
        	return false;
        }
    	if (connector != null && sessionInfo.isPhoenix(getPos())) {
        	return false;
        }
        return true;
    }

    /**
     * Mirrors the OID choice in the constructor and set() so the config entry matches the polled
     * property.
     */
    private void addMibs(ConfigForm configForm, int side, int pos) {
        AgentInfo generalInfo = getAgent().getFirstAgentInfo(side, pos, 0);
        // with Mux/Modem separation the radio side uses the modem property
        if (sessionInfo.getModemMuxSeparationObject(pos) != null)
            configForm.addEntry(side, PropertyTable.modemRadioSide,
                    generalInfo);
        else
            configForm.addEntry(side, PropertyTable.phosRadioSide,
                    generalInfo);
    }

    public void createConfigForm(String key, int side, int pos,
            SessionInfo si) {
        addMibs(configForm, side, pos);
        win = new WinComponents(sessionInfo, key, configForm, si.getMainWin());
    }

    /**
     * The radioListener null check stops repeated up events from adding a second listener; the
     * listener is added only when the modem is up and getElementAccess(RADIO_CONFIG) is false.
     */
    private void addRadioListener() {
        if (!sessionInfo.isModemUp(getPos()))
            return;

        if (!sessionInfo.getElementAccess(DRRSSystemFrame.RADIO_CONFIG) && radioListener == null)
            radioListener = addMouseListener(oduE, getPos()
                    + DRRSSystemFrame.RADIO_CONFIG,
                    DRRSSystemFrame.RADIO_CONFIG, DRRSSystemFrame.RADIO_CONFIG,
                    "RadioConfigurationWin", 1, 2, getPos());
    }

    /**
     * Clearing the field lets a later addRadioListener register again.
     */
    private void removeRadioListener() {
        if (radioListener != null) {
            removeMouseListener(radioListener);
            radioListener = null;
        }
    }

    @Override
    public boolean contains(int x, int y) {
        if (sessionInfo == null)
            return false;
        // Hotspots are tested in order DC input, side, ODU, power, and the first hit sets the
        // tooltip; the outer rectangle matches with no tooltip.
        if (sessionInfo.isModemUp(getPos())) {
            if (dcInputR.contains(x, y)) {
                setToolTipText(dcInputS);
                return true;
            }
            if (sideR.contains(x, y)) {
                setToolTipText(PropertyTable.radioSide + " - " + radioSideValue);
                return true;
            }
            if (oduE.contains(x, y)) {
                setToolTipText(oduS);
                return true;
            }
            if (powerE.contains(x, y)) {
                setToolTipText(powerS);
                return true;
            }
        }

        if (rectangle.contains(x, y)) {
            setToolTipText(null);
            return true;
        }
        return false;
    }

    public boolean basicIsHandCursor(int x, int y) {
        // Same condition that adds the radio listener, so the hand cursor only appears where a
        // click opens the window.
        if (sessionInfo.isModemUp(getPos()) && oduE.contains(x, y)
                && !sessionInfo.getElementAccess(DRRSSystemFrame.RADIO_CONFIG))
            return true;
        return false;
    }

    public void setEnableLable(boolean b) {
        if (sessionInfo.isModemUp(getPos()))
            setEnableLable(b, true);
        else
            setEnableLable(b, false);
    }

    /**
     * Also drops the radio listener, which the parent cleanup does not know about.
     */
    public void cleanUp() {
        super.cleanUp();
        removeRadioListener();
    }

    /**
     * Modem status 2 or 5 enables, 3 or 4 disables, other values and a missing separation object
     * change nothing.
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
     * Status 2 shows the default image, 3, 4 or 5 the named image; other values keep the current
     * one.
     */
    private void setModemStatus() {
        ModemMuxSeparation sepObj = sessionInfo
                .getModemMuxSeparationObject(getPos());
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

    private void handleDrawerStatusEvent(boolean exist) {
        // Going down removes the click listener; the image comes from modem status on summit, the
        // no-ODU picture when the radio side is unsupported but isUp() still holds, and the
        // default image otherwise.
        if (!exist) {
            removeRadioListener();
            if (sessionInfo.isSummit())
                setModemStatus();
            else if (!isRadioSideSupported() && isUp())
                init(getNoOduImageName());
            else
                init(defaultImageName);
        } else if (!isRadioSideSupported()) {
            init(getNoOduImageName());
        } else {
            // After init, the cached radio side re-applies the east, west or single icon, so the
            // picture matches the last polled value without waiting for a change.
            init(imageName);
            addRadioListener();
            if (radioSideValue != null) {
                if (radioSideValue.equals(SymbolicNames.EAST)) {
                    if (!sessionInfo.isCalisto(getPos()))
                        setIcon(panelEastImage);
                    else
                        setIcon(panelImage);
                } else {
                    if (!sessionInfo.isCalisto(getPos()))
                        setIcon(panelWestImage);
                    else
                        setIcon(panelImage);
                }
                setElementColor();
            }
        }

        // Poller start or stop follows modem state, not the exist argument.
        if (sessionInfo.isModemUp(getPos())) {
            if (win.get())
                set();
            startLedsPoller();
        } else {
            removeLedsPoller();
        }
        if (sessionInfo.isSummit())
            setModemState();
        else if ((!sessionInfo.isPhoenix(getPos()) || sessionInfo.isCalisto(getPos()))
                && sessionInfo.getModemMuxSeparationObject(getPos()) != null) {
            if (sessionInfo.getModemMuxSeparationObject(getPos())
                    .getModemStatus() != 3
                    && sessionInfo.getModemMuxSeparationObject(getPos())
                        .getModemStatus() != 4)
                setEnabled(true);
        }
    }

    /**
     * Does nothing on summit; otherwise modem status 2, 3 or 4 counts as absent.
     */
    private void handleChange() {
        if (!sessionInfo.isSummit()) {
            sessionInfo.getAgentDataTable().updateOneObject("Phos Mux Board Type", getPos());
            if (sessionInfo.getModemStatus(getPos()) == 2 ||
                    sessionInfo.getModemStatus(getPos()) == 3 ||
                    sessionInfo.getModemStatus(getPos()) == 4) {
                handleDrawerStatusEvent(false);
            } else {
                handleDrawerStatusEvent(true);
            }
        }
    }

    public void handleEvent(DRRSEventObject event) {
        super.handleEvent(event);

        int action = event.getAction();
        switch (action) {
            // Event 1 refreshes the window for any source without a position check.
            case 1:
                win.refreshActionPerformed(2);
                break;
            case 39:
                if (((Integer) event.getSource()).intValue() == getPos())
                    handleChange();
                break;
            // Event 41 has no position check; on summit it re-reads and re-applies enablement,
            // otherwise it reruns handleChange and re-enables unless modem status is 3 or 4.
            case 41:
                if (sessionInfo.getModemMuxSeparationObject(getPos()) != null) {
                    if (sessionInfo.isSummit()) {
                        if (win.get())
                            set();
                        setModemState();
                    } else {
                        handleChange();
                        if (sessionInfo.getModemMuxSeparationObject(getPos()).getModemStatus() != 3
                                && sessionInfo
                                        .getModemMuxSeparationObject(getPos())
                                        .getModemStatus() != 4)
                            setEnabled(true);
                    }
                }
                break;
            case 44:
                if (sessionInfo.getModemMuxSeparationObject(getPos()) != null && !sessionInfo.isSummit()
                        && ((Integer) event.getSource()).intValue() == getPos())
                    handleChange();
                break;
            case 57:
            case 58:
                if (((Integer) event.getSource()).intValue() == getPos()) {
                    if (sessionInfo.isSummit()) {
                        // On summit only event 57 re-applies image and enablement, but both 57 and
                        // 58 call set(), here without the win.get() check used elsewhere.
                        if (action == 57) {
                            setModemStatus();
                            setModemState();
                        }
                        set();
                    } else
                        handleChange();
                }
                break;
        }
    }
}
