/*
 * Draws one drawer panel whose image, LEDs, tooltips and clickable regions follow the drawer's
 * connector string and its mux and modem status. The constructor registers three data items with
 * infoView: interface LEDs, drawer LED status and board connector. getNewConnector and handleLeds
 * later read them back from there. The connector text picks the image and decides whether a second
 * STM1 port, line region and LED exist, and the LED byte arrays are decoded two bits per LED into
 * the inherited color array. Session events drive setDrawerSatus, which swaps image, enablement,
 * mouse listeners and the LED poller; set() is the per-refresh step. Mux and modem status both
 * equal to 5 is the only state in which LED colors survive set() and the detailed tooltips appear.
 */
package com.zenrero.viewlayer.win.mainwin.elementpanels.phos.drawers;

import com.welveza.agentdata.GNProperty;
import com.welveza.agentdata.PropertyTable;
import com.welveza.general.SymbolicNames;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.DRRSEventObject;
import com.zenrero.viewlayer.gui.ModemMuxSeparation;
import com.zenrero.viewlayer.gui.MouseWinOpenEvent;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.tools.ModemStatusView;
import com.zenrero.viewlayer.tools.MuxStatusView;
import com.zenrero.viewlayer.win.WinComponents;
import com.zenrero.viewlayer.win.mainwin.DRRSSystemFrame;
import com.zenrero.viewlayer.win.mainwin.elementpanels.LedsPanelView;
import com.zenrero.viewlayer.win.mainwin.elementpanels.phos.drawers.interfaces.PhosDrawerHandlerView;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.geom.Ellipse2D;
import java.util.Vector;

import javax.swing.JFrame;

public class DrawerV4PanelView extends LedsPanelView
{

    /**
     * Image currently shown; setImage replaces it with a connector-specific name, and
     * setDrawerSatus reloads it for status 5 and the disabled state.
     */
    private String imageName = null;

    /**
     * Image passed to the constructor, used by setImage when the connector contains neither
     * "Electrical" nor "Fiber".
     */
    private String defaultImageName = null;

    /**
     * Last connector string applied by setImage; an equal new value makes setImage return without
     * reloading the image.
     */
    private String connector = null;

    /**
     * Click listener on lineR; null means it must be created again on the next addLineListener.
     */
    private MouseWinOpenEvent lineListener  = null;

    /**
     * Click listener on lineR2; it exists only while the connector contains "Two" and isSupported
     * holds.
     */
    private MouseWinOpenEvent lineListener2 = null;

    private MouseWinOpenEvent radioListener = null;

    /**
     * Handler reference kept for subclasses; this class itself never reads it.
     */
    protected PhosDrawerHandlerView drawerHandler = null;

    /* ------------------------------------------------------------------------ */

    private String emptyImageName                 = "DrawerV4Empty";

    /**
     * Image names chosen by setImage from the connector text, one electrical and two fiber
     * variants, each with a two-port form.
     */
    private String electricalSTM1ImageName        = "DrawerV4ElectricalSTM1";

    private String electrical2STM1ImageName       = "DrawerV4Electrical2STM1";

    private String fiberSTM1SingleModeImageName   = "DrawerV4FiberSTM1SingleMode";

    private String fiber2STM1SingleModeImageName  = "DrawerV4Fiber2STM1SingleMode";

    private String fiberSTM1MiltiModeImageName    = "DrawerV4FiberSTM1MultiMode";

    private String fiber2STM1MiltiModeImageName   = "DrawerV4Fiber2STM1MultiMode";

    /* ------------------------------------------------------------------------ */

    private int    muxStatus                      = 2;

    private int    modemStatus                    = 2;

    /* ------------------------------------------------------------------------ */
    /*
     * DC Power
     */
    private Rectangle        dcInputR              = new Rectangle(138, 29, 20, 32);

    private String           dcInputS              = CvText.DC_INPUT;

    /* ------------------------------------------------------------------------ */
    /*
     * Radio
     */
    private Rectangle        oduE                  = new Rectangle(197, 17, 37, 37);

    private String           oduS                  = SymbolicNames.RADIO;

    private Ellipse2D.Double powerE                 = new Ellipse2D.Double(159.0, 56.0, 9.0, 9.0);

    private String           powerS                = SymbolicNames.POWER;

    /**
     * LED positions, parallel to ledsS; index 6 is the second-signal LED, painted from stm1LedCol
     * instead of the color array.
     */
    private static int[]     ledsX                  = {32, 31, 42, 53, 64, 75, 132};

    private static int[]     ledsY                  = {24, 57, 57, 57, 57, 57, 24};

    /**
     * Static, so all instances share it; setImage sets it when a two-port connector is seen and
     * nothing resets it, which is why contains also checks isTwoStm1.
     */
    private static Rectangle stm1Led                = null;

    /**
     * Color of the second-signal LED, decoded from bits 5 and 4 of the first interface-LED byte.
     */
    private Color            stm1LedCol             = GRAY;

    /**
     * Tooltip text per LED, same index order as ledsX and ledsY.
     */
    private String           ledsS[]                = new String[] { SymbolicNames.SIGNAL + " #1",
            SymbolicNames.DRAWER, PropertyTable.RFU, SymbolicNames.CABLE, SymbolicNames.LOOPBACK,
            SymbolicNames.LINK, SymbolicNames.SIGNAL + " #2" };

    /* ------------------------------------------------------------------------ */
    /*
     * Connector
     */
    private Rectangle lineR                         = new Rectangle(40, 17, 42, 22);

    private Rectangle lineR2                        = new Rectangle(83, 17, 42, 22);

    private String    lineSFiberMultiMode           = "Fiber STM1 Multi Mode";

    private String    lineSFiberSingleMode          = "Fiber STM1 Single Mode";

    private String    lineSElectrical               = SymbolicNames.ELECTRICAL_STM1;

    public DrawerV4PanelView(final SessionInfo sessionInfo, final JFrame parent, final String key,
            String imageFile, final int pos)
    {
        super(sessionInfo, parent, key, imageFile, 1, 2, pos, 0, 6, 0, 0, 0, 0, 0, 0);

        // Without a session the panel stays bare: no listeners, data or poller, and paintComponent
        // and contains also test for this.
        if (sessionInfo == null)
            return;

        imageName = imageFile;

        defaultImageName = imageFile;

        // These event types are the ones dispatched in handleEvent.
        sessionInfo.addEventListener(this, new int[] { 58, 57, 41, 40, 61 });

        AgentInfo info = getAgent().getFirstAgentInfo(1, pos, 0);
        /*
         * Create general oids for handleLeds.
         */
        String ledsStatus = sessionInfo.createOid("Drawer Leds Status", info);
        // Registering the data keys is what later lets infoView.getData return values for
        // handleLeds and getNewConnector.
        infoView.addData(ledsStatus);

        String gnLed = sessionInfo.createOid("Phos Mux Interface Leds", info);
        infoView.addData(gnLed);

        String gnConnector = sessionInfo.createOid("Board Connector", info);
        infoView.addData(gnConnector);

        win.putPollerComponent(this);

        set();

        win.putPollerComponent(this);

        // The panel is polled at the low refresh rate; the LED poller is started only for a drawer
        // already reported up.
        win.putPollerTime(win.lowRefreshTime);

        if (sessionInfo.isDrawerUp(pos))
            startLedsPoller();
    }

    /**
     * Attaches the radio-configuration click on oduE only when the modem is up. The first call
     * creates the listener when getElementAccess returns false, and later calls re-attach the
     * stored one until removeRadioListener clears it.
     */
    private void addRadioListener()
    {
        if (!sessionInfo.isModemUp(getPos()))
            return;

        if (radioListener == null)
        {
            if (!sessionInfo.getElementAccess(DRRSSystemFrame.RADIO_CONFIG))
                if (radioListener == null)
                {
                    radioListener = addMouseListener(oduE, getPos() + DRRSSystemFrame.RADIO_CONFIG,
                            DRRSSystemFrame.RADIO_CONFIG, DRRSSystemFrame.RADIO_CONFIG, "RadioConfigurationWin",
                            1, 2, getPos());
                }
        }
        else
            addMouseListener(radioListener);
    }

    /**
     * Detaches and forgets the radio listener, so the next addRadioListener checks access again
     * and builds a new one.
     */
    private void removeRadioListener()
    {
        if (radioListener != null)
        {
            removeMouseListener(radioListener);

            radioListener = null;
        }
    }

    /**
     * Creates the port #1 configuration click once, titled for OC3 when the protocol label is
     * "SONET" and STM1 otherwise; later calls re-attach the stored listener.
     */
    private void addLineListener()
    {
        if (lineListener == null)
        {
            if (!sessionInfo.getElementAccess(DRRSSystemFrame.STM1_OC3_CONFIG))
            {
                String title = DRRSSystemFrame.STM1_CONFIG;

                String protocolTypeLabel = sessionInfo.getProtocolTypeLabel(getPos());

                if (protocolTypeLabel.equals("SONET"))
                    title = DRRSSystemFrame.OC3_CONFIG;

                lineListener = addMouseListener(lineR, getPos() + DRRSSystemFrame.STM1_OC3_CONFIG, title,
                        DRRSSystemFrame.STM1_CONFIG, "PhosStm1ConfigurationWin", 1, 2, getPos(), 0);
            }
        }
        else
            addMouseListener(lineListener);
    }

    /**
     * Same as addLineListener but on lineR2 with trailing argument 1, and only when the connector
     * contains "Two" and isSupported is true; otherwise nothing is attached.
     */
    private void addLineListener2()
    {
        boolean supported = isSupported();
        
        boolean twoStm1 = isTwoStm1();
        
        if(supported && twoStm1)
        {
            if (lineListener2 == null)
            {
                if (!sessionInfo.getElementAccess(DRRSSystemFrame.STM1_OC3_CONFIG))
                {
                    String title = DRRSSystemFrame.STM1_CONFIG;
    
                    String protocolTypeLabel = sessionInfo.getProtocolTypeLabel(getPos());
    
                    if (protocolTypeLabel.equals("SONET"))
                        title = DRRSSystemFrame.OC3_CONFIG;
    
                    lineListener2 = addMouseListener(lineR2, getPos() + DRRSSystemFrame.STM1_OC3_CONFIG, title,
                            DRRSSystemFrame.STM1_CONFIG, "PhosStm1ConfigurationWin", 1, 2, getPos(),
                            1);
                }
            }
            else
                addMouseListener(lineListener2);
        }
    }

    private void removeLineListener()
    {
        if (lineListener != null)
        {
            removeMouseListener(lineListener);

            lineListener = null;
        }
    }

    private void removeLineListener2()
    {
        if (lineListener2 != null)
        {
            removeMouseListener(lineListener2);

            lineListener2 = null;
        }
    }

    /**
     * Decodes LED bytes into colors, each byte giving up to four 2-bit values read from the top
     * bits down, each mapped through getColor.
     */
    private void parse(byte[] val, String id)
    {
        // Interface LEDs: k stops at 1, so only the top two bits of val[0] are decoded, into
        // color[0]. For byte 0x9A, (0x9A & 0xc0) >> 6 is 2, giving getColor(2).
        if (id.equals("Phos Mux Interface Leds"))
        {
            int k = 0;

            for (int i = 0; i < val.length; i++)
            {
                int j = 0;

                int num = val[i];

                int tmp = 0;

                for (; j < 4 && k < 1; k++)
                {
                    tmp = (num & 0xc0) >> 6;

                    color[k] = getColor(tmp);

                    j++;

                    num <<= 2;
                }
            }

            // The hex string's second-to-last character is the byte's high nibble, and the four
            // groups test its low two bits, so stm1LedCol is getColor of bits 5 and 4. For 0x9A
            // (-102) the text "ffffff9a" gives '9', which selects getColor(1). For values below 16
            // the string has one character and the color stays getColor(0).
            if (isTwoStm1())
            {
                String led = Byte.toString(val[0]);

                int value = Integer.parseInt(led);

                led = Integer.toHexString(value);

                value = led.length();

                stm1LedCol = getColor(0);

                if (value > 1)
                {
                    String s = led.substring(value - 2, value - 1);

                    if (s.equals("1") || s.equals("5") || s.equals("9") || s.equals("d"))
                        stm1LedCol = getColor(1);

                    else if (s.equals("2") || s.equals("6") || s.equals("a") || s.equals("e"))
                        stm1LedCol = getColor(2);

                    else if (s.equals("3") || s.equals("7") || s.equals("b") || s.equals("f"))
                        stm1LedCol = getColor(3);
                }
            }
        }
        else
        {
            // Drawer LEDs fill color[1] through color[maxLed - 1]. k carries across bytes, so 0x9A
            // then 0x40 gives getColor(2), getColor(1), getColor(2), getColor(2), then getColor(1)
            // for color[5].
            int k = 0;

            for (int i = 0; i < val.length; i++)
            {
                int j = 0;

                int num = val[i];

                int tmp = 0;

                for (; j < 4 && k < maxLed - 1; k++)
                {
                    tmp = (num & 0xc0) >> 6;

                    color[k + 1] = getColor(tmp);

                    j++;

                    num <<= 2;
                }
            }
        }
    }

    /**
     * A negative index selects stm1LedCol. The three offset 3x3 squares draw a 5x5 diagonal stroke
     * starting at (x, y).
     */
    private void paintOneLed(int index, Graphics g, int x, int y)
    {
        if (index < 0)
            g.setColor(stm1LedCol);

        else
            g.setColor(color[index]);

        g.fillRect(x, y, 3, 3);
        g.fillRect(x + 1, y + 1, 3, 3);
        g.fillRect(x + 2, y + 2, 3, 3);
    }

    /**
     * The parameters are ignored; each LED gets an 8x8 hit box starting one pixel above and left
     * of its drawing point.
     */
    public void setLedsRectangle(int x, int y, int sepX, int sepY)
    {
        for (int i = 0; i < maxLed; i++)
            ledsR[i] = new Rectangle(ledsX[i] - 1, ledsY[i] - 1, 8, 8);
    }

    /**
     * LEDs with a null color are skipped, so a cleared LED shows only the background image. The
     * second-signal LED is drawn only in two-port mode.
     */
    private void rodeoPaintComponent(Graphics g)
    {
        for (int i = 0; i < maxLed; i++)
        {
            if (color[i] != null)
                paintOneLed(i, g, ledsX[i], ledsY[i]);
        }

        if (isTwoStm1())
            paintOneLed(-1, g, ledsX[6], ledsY[6]);
    }

    public void paintComponent(Graphics g)
    {
        // The base image is painted before the LEDs so they appear on top of it.
        simplePaintComponent(g);

        if (sessionInfo == null)
            return;

        rodeoPaintComponent(g);
    }

    /**
     * Per-refresh update. The image is refreshed first, then the LEDs. When either status changed
     * since the last call, the agent data table is cleared and LEDs are decoded only if both new
     * statuses are 5.
     */
    public void set()
    {
    	ModemMuxSeparation sepObj = sessionInfo.getModemMuxSeparationObject(getPos());
    	
        setImage();

        int muxStatusNewVal = sepObj.getMuxStatus();

        int modemStatusNewVal = sepObj.getModemStatus();

        if ((muxStatusNewVal != muxStatus) || (modemStatusNewVal != modemStatus))
        {
        	sessionInfo.getAgentDataTable().clearTable();

            muxStatus = muxStatusNewVal;

            modemStatus = modemStatusNewVal;

            if (muxStatus == 5 && modemStatus == 5)
            {
                handleLeds();
            }
        }
        else
            handleLeds();

        if (muxStatus != 5 || modemStatus != 5)
            clearLedsColor();

        repaint();
    }

    /**
     * Reads the connector, pushes it to the agent even when unchanged, and reloads the image only
     * when the connector is non-null and differs from the cached one. For example, text containing
     * "Fiber" and "Two" but not "Single" loads the two-port multi-mode image.
     */
    private void setImage()
    {
        String newConnector = getNewConnector();

        getAgent().setConnector(getSide(), getPos(), newConnector);

        if ((newConnector == null) || newConnector.equals(connector))
            return;

        connector = newConnector;

        boolean twoStm1 = isTwoStm1();
        
        if (twoStm1)
        	stm1Led = new Rectangle(ledsX[6] - 1, ledsY[6] - 1, 8, 8);
        
        if (connector.contains("Electrical"))
        {
           if (twoStm1)
           {
                imageName = electrical2STM1ImageName;

                init(imageName);
            }
            else
            {
                imageName = electricalSTM1ImageName;

                init(imageName);
            }
        }
        else if (connector.contains("Fiber"))
        {
            if (connector.contains("Single"))
            {
                if (twoStm1)
                {
                    imageName = fiber2STM1SingleModeImageName;
                }
                else
                {
                    imageName = fiberSTM1SingleModeImageName;
                }
            }
            else
            {
                if (twoStm1)
                {
                    imageName = fiber2STM1MiltiModeImageName;
                }
                else
                {
                    imageName = fiberSTM1MiltiModeImageName;
                }

            }
            init(imageName);
        }
        
        else
        {
            imageName = defaultImageName;
			init(imageName);
        }
    }

    /**
     * The interface id clears only color[0]; any other id clears color[1] onward, matching the
     * ranges parse fills.
     */
    protected void clearLedsColor(String id)
    {
        if (id.equals("Phos Mux Interface Leds"))
            color[0] = null;
        else
        {
            for (int i = 1; i < color.length; i++)
                color[i] = null;
        }
        repaint();
    }

    /**
     * Reads the cached interface-LED and drawer-LED values from infoView. A property with a null
     * value clears its LED range. A missing property leaves the colors as they were.
     */
    private void handleLeds()
    {
        AgentInfo generalInfo = getAgent().getFirstAgentInfo(getSide(), getPos(), 0);

        String gnLed = sessionInfo.createOid("Phos Mux Interface Leds", generalInfo);

        if (gnLed != null)
        {
            GNProperty propLed = infoView.getData(gnLed);

            if (propLed != null)
            {
                byte[] value = (byte[]) propLed.getValue();

                if (value != null)
                    parse(value, "Phos Mux Interface Leds");
                else
                    clearLedsColor("Phos Mux Interface Leds");
            }
        }

        String gnDrawerLeds = sessionInfo.createOid("Drawer Leds Status", generalInfo);

        if (gnDrawerLeds != null)
        {
            GNProperty propLeds = infoView.getData(gnDrawerLeds);

            if (propLeds != null)
            {
                byte[] value = (byte[]) propLeds.getValue();

                if (value != null)
                    parse(value, "Drawer Leds Status");
                else
                    clearLedsColor("Drawer Leds Status");
            }
        }
    }

    /**
     * Adds the three data entries to configForm for this side and position and creates win, which
     * the constructor, setDrawerSatus and handleEvent use.
     */
    public void createConfigForm(String key, int thisSide, int pos, SessionInfo si)
    {
        AgentInfo agentInfo = getAgent().getFirstAgentInfo(thisSide, pos, 0);

        configForm.addEntry(thisSide, "Phos Mux Interface Leds", agentInfo);
        configForm.addEntry(thisSide, "Board Connector", agentInfo);        
        configForm.addEntry(thisSide, "Drawer Leds Status", agentInfo);
        
        win = new WinComponents(sessionInfo, key, configForm, sessionInfo.getMainWin());
    }

    /**
     * Hit test that also sets the tooltip. The status values here are read live and shadow the
     * cached fields. Detailed regions apply only when both are 5; otherwise only the outer
     * rectangle matches, with no tooltip.
     */
    public boolean contains(int x, int y)
    {
        if (sessionInfo == null)
            return false;

        boolean twoStm1 = isTwoStm1();
        
        ModemMuxSeparation sepObj = sessionInfo.getModemMuxSeparationObject(getPos());
        
        int muxStatus = sepObj.getMuxStatus();
        
        int modemStatus = sepObj.getModemStatus();

        if (muxStatus == 5 && modemStatus == 5)
        {
            if (dcInputR.contains(x, y))
            {
                setToolTipText(dcInputS);
                return true;
            }

            if (oduE.contains(x, y))
            {
                setToolTipText(oduS);
                return true;
            }

            if (powerE.contains(x, y))
            {
                setToolTipText(powerS);
                return true;
            }

            for (int i = 0; i < maxLed; i++)
                if (ledsR[i].contains(x, y))
                {
                    setToolTipText(ledsS[i]);
                    return true;
                }

            if (twoStm1 && stm1Led != null && stm1Led.contains(x, y))
            {
                setToolTipText(ledsS[6]);
                return true;
            }

            // Port #1 tooltip follows the connector type and gains " #1" in two-port mode; an
            // unrecognised or null connector clears the tooltip but still claims the point.
            if (lineR.contains(x, y))
            {
                if (connector != null && connector.contains("Electrical"))
                {
                    if (twoStm1)
                        setToolTipText(lineSElectrical + " #1");
                    else
                        setToolTipText(lineSElectrical);
                }
                else if (connector != null && connector.contains("Fiber"))
                {
                    if (connector.contains("Single"))
                    {
                        if (twoStm1)
                            setToolTipText(lineSFiberSingleMode + " #1");
                        else
                            setToolTipText(lineSFiberSingleMode);
                    }
                    else
                    {
                        if (twoStm1)
                            setToolTipText(lineSFiberMultiMode + " #1");
                        else
                            setToolTipText(lineSFiberMultiMode);
                    }
                }
                else
                    setToolTipText(null);

                return true;
            }

            // Port #2 is reachable only in two-port mode, and its tooltip adds the not-operational
            // note when isSupported is false.
            if (lineR2.contains(x, y) && twoStm1)
            {
                boolean supported = isSupported();
                
                if (connector != null && connector.contains("Electrical"))
                {
                    if (supported)
                        setToolTipText(lineSElectrical + " #2");
                    else
                        setToolTipText(lineSElectrical + " #2 (" + CvText.NOT_OPERATIONAL + ")");
                }
                else if (connector != null && connector.contains("Fiber"))
                {
                    if (connector.contains("Single"))
                    {
                        if (supported)
                            setToolTipText(lineSFiberSingleMode + " #2");
                        else
                            setToolTipText(lineSFiberSingleMode + " #2 (" + CvText.NOT_OPERATIONAL + ")");

                    }
                    else
                    {
                        if (supported)
                            setToolTipText(lineSFiberMultiMode + " #2");
                        else
                            setToolTipText(lineSFiberMultiMode + " #2 (" + CvText.NOT_OPERATIONAL + ")");

                    }
                }
                else
                    setToolTipText(null);

                return true;
            }
        }

        if (rectangle.contains(x, y))
        {
            setToolTipText(null);

            return true;
        }

        return false;

    }

    /**
     * Only mux status is checked here, unlike contains. Each region mirrors the condition under
     * which its click listener is attached, so the hand cursor appears only where a click opens a
     * window.
     */
    public boolean basicIsHandCursor(int x, int y)
    {
        boolean twoStm1 = isTwoStm1();
        
        if (sessionInfo == null)
            return false;

        ModemMuxSeparation sepObj = sessionInfo.getModemMuxSeparationObject(getPos());
        
        int muxStatus = sepObj.getMuxStatus();

        if (muxStatus != 5)
            return false;

        if (sessionInfo.isModemUp(getPos()) && oduE.contains(x, y)
            && !sessionInfo.getElementAccess(DRRSSystemFrame.RADIO_CONFIG))
            return true;

        if (lineR.contains(x, y) && !sessionInfo.getElementAccess(DRRSSystemFrame.STM1_OC3_CONFIG))
            return true;

        if (lineR2.contains(x, y) && !sessionInfo.getElementAccess(DRRSSystemFrame.STM1_OC3_CONFIG) && twoStm1
            && isSupported())
            return true;

        return false;
    }

    /**
     * Returns the cached board connector value, or null when infoView has no property for it; the
     * value is cast to String.
     */
    private String getNewConnector()
    {
        AgentInfo generalInfo = getAgent().getFirstAgentInfo(getSide(), getPos(), 0);

        String gnConnector = null;

        gnConnector = sessionInfo.createOid("Board Connector", generalInfo);

        GNProperty data = infoView.getData(gnConnector);

        if (data != null)
            return (String) data.getValue();
        else
            return null;
    }

    /**
     * Applies status to the whole panel. When both statuses are 5 it reloads the image, enables
     * the panel, attaches listeners and starts the poller. When either is 2 it shows the empty
     * image and stays enabled. Any other status keeps the current image, disables the panel, and
     * tears down listeners, poller and LED colors.
     */
    private void setDrawerSatus()
    {
    	ModemMuxSeparation sepObj = sessionInfo.getModemMuxSeparationObject(getPos());
    	
    	int muxStatus = sepObj.getMuxStatus();    	

        int modemStatus = sepObj.getModemStatus();
        
        if (muxStatus == 5 && modemStatus == 5)
        {
            setImage();
            
            init(imageName);

            setEnabled(true);

            addRadioListener();

            addLineListener();
            
            // Removing before adding rebuilds the port #2 listener from the current two-port and
            // support state, instead of re-attaching one made for an earlier connector.
            removeLineListener2();
            
            addLineListener2();
            
			String newConnector = getNewConnector();
			getAgent().setConnector(getSide(), getPos(),
					newConnector);

            setEnabled(true);            

            // set() is run only when win.get() is true.
            if (win != null && win.get())
                set();
            
            startLedsPoller();
        }

        else
        {
        	if (muxStatus == 2 ||
        		modemStatus == 2) 
        	{        		
        		init(emptyImageName);

	            setEnabled(true);

	            removeRadioListener();

	            removeLineListener();
	            
	            removeLineListener2();	             
	
	            removeLedsPoller();
	            
	            clearLedsColor();
        	}
        	else
        	{
	            init(imageName);
	
	            setEnabled(false);
	
	            removeRadioListener();
	
	            removeLineListener();
	            
	            removeLineListener2();
	
	            removeLedsPoller();
	
	            clearLedsColor();
            }
        }
    }

    /**
     * Refreshes the mux and modem status views for this position when they exist, then the
     * inherited LEDs.
     */
    public void refreshLeds()
    {
        MuxStatusView muxView = sessionInfo.getMuxStatusView(getPos());
        
        if(muxView != null)
        	muxView.refreshLeds();
    
        ModemStatusView modemView = sessionInfo.getModemStatusView(getPos());
        
        if(modemView != null)
        	modemView.refreshLeds();
        
        super.refreshLeds();
        
    }

    public void setEnableLable(boolean enable)
    {
        setEnabled(enable);
    }
    
    /**
     * This has side effects: it reads the connector and pushes it to the agent. It leaves the
     * connector field alone, since setImage compares against that field to decide whether the
     * image must be reloaded.
     */
    private boolean isTwoStm1()
    {
		String newConnector = getNewConnector();
		
		getAgent().setConnector(getSide(), getPos(), newConnector);
		
		if(newConnector != null)
		{
			if(newConnector.contains("Two"))
				return true;
		}
		
		return false;
    }
    
	/**
	 * True when more than one interface of type 20 is reported for this drawer.
	 */
	private boolean isSupported() {       	
        
        Vector v = getAgent().getAllInterfaceInfo(getSide(), getPos() , 20);
        
        if(v.size() > 1)
        	return true;        
        
        return false;
	}
	
    public void handleEvent(DRRSEventObject event)
    {
        // The base class handles the event first. Type 40 tears everything down, type 41 reapplies
        // status, types 57 and 58 act only when the Integer source equals this panel's position,
        // and type 61 acts only when win.get() is true.
        super.handleEvent(event);

        int type = event.getAction();
        switch (type)
        {
            case 40:
                removeRadioListener();
                
                removeLineListener();

                removeLineListener2();
                
                removeLedsPoller();
                
                clearLedsColor();
                break;

            case 41:
                setDrawerSatus();

                // setDrawerSatus starts the poller only when both statuses are 5, so this also
                // starts it for any drawer reported up.
                if (sessionInfo.isDrawerUp(getPos()))
                    startLedsPoller();
                break;

            case 57:
            case 58:
            {
                final int pos = ((Integer) event.getSource()).intValue();
                if (pos == getPos())
                {
                    setDrawerSatus();
                }
                break;
            }
            case 61:
                if (win.get())
                    setDrawerSatus();

                break;
        }
    }
}
