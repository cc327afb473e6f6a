/*
 * Shows a drawer panel whose picture, led colours, tooltips and click targets follow the polled
 * board connector text and the mux/modem status pair for its position. The constructor registers
 * for session events and for three polled properties (mux interface leds, drawer leds status,
 * board connector). set() and setDrawerSatus() then read those values back from infoView, choose
 * an image through setImage(), decode led bytes through parse() and add or remove the mouse
 * listeners that open configuration windows. handleEvent() routes status events into
 * setDrawerSatus(). paintComponent(), contains() and basicIsHandCursor() re-read the status pair
 * or the connector on each call. Leds, tooltips and configuration listeners are switched on by
 * setDrawerSatus() only when both mux and modem status equal 5.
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

public class DrawerDS3PanelView extends LedsPanelView
{
    private String imageName = null;
    private String defaultImageName = null;
    private String connector = null;
    private MouseWinOpenEvent lineListener = null;
    private MouseWinOpenEvent lineListener2 = null;
    private MouseWinOpenEvent lineListener3 = null;
    private MouseWinOpenEvent radioListener = null;
    protected PhosDrawerHandlerView drawerHandler = null;
    /**
     * Image shown by setDrawerSatus when mux or modem status is 2; setImage chooses between the
     * other two names and defaultImageName from the connector text.
     */
    private String emptyImageName = "DrawerV4Empty";
    private String threeDS3ImageName = "Drawer3DS3";
    private String oneDS3ImageName = "DrawerDS3";
    /**
     * Last mux and modem status seen by set(); both start at 2, so any other first reading counts
     * as a change and clears the agent data table.
     */
    private int muxStatus = 2;
    private int modemStatus = 2;
    /**
     * Hot spots in panel pixel coordinates used for tooltips in contains(); oduE is also the click
     * area of the radio configuration listener.
     */
    private Rectangle dcInputR = new Rectangle (138, 29, 20, 32);
    private String dcInputS =  CvText.DC_INPUT;
    private Rectangle oduE = new Rectangle (197, 17, 37, 37);
    private String oduS = SymbolicNames.RADIO;
    private Ellipse2D.Double powerE = new Ellipse2D.Double (159, 56, 9, 9);
    private String powerS = SymbolicNames.POWER;
    
    /**
     * Led origins by index: 0 follows color[0] from the mux interface leds, 1 to 5 follow color[1]
     * onward from the drawer leds status, and 6 and 7 are the second and third DS3 signal leds
     * painted from ds3LedCol and ds3LedCol2; ledsS holds the tooltip for the same index.
     */
    private static int[] ledsX=
    {
        32, 31, 42, 53, 64, 75, 69, 107
    };
    private static int[] ledsY=
    {
        24, 57, 57, 57, 57, 57, 24, 24
    };
    /**
     * Static, so shared by every instance; setImage creates them the first time a three-DS3
     * connector is seen, and no code here sets them back to null.
     */
    private static Rectangle DS3Led = null;
    private static Rectangle DS3Led2 = null;
    
    /**
     * Colours of the second and third DS3 signal leds, decoded in parse from bits 5-4 and 3-2 of
     * the first mux interface leds byte.
     */
    private Color ds3LedCol = GRAY;
    private Color ds3LedCol2 = GRAY;
    
    
    private String[] ledsS=
    {
        SymbolicNames.SIGNAL + " #1",
        SymbolicNames.DRAWER,
        PropertyTable.RFU,
        SymbolicNames.CABLE,
        SymbolicNames.LOOPBACK,
        SymbolicNames.LINK,
        SymbolicNames.SIGNAL + " #2",
        SymbolicNames.SIGNAL + " #3"
    };
    /**
     * Click and tooltip areas of the three DS3 line connectors; lineR2 and lineR3 take effect only
     * with a three-DS3 connector.
     */
    private Rectangle lineR = new Rectangle (39, 22, 24, 18);
    private Rectangle lineR2 = new Rectangle (76, 22, 24, 18);
    private Rectangle lineR3 = new Rectangle (113, 22, 24, 18);
    /**
     * Substrings searched in the connector text; setImage must test ThreeDS3info before DS3Info,
     * because any text containing "Three DS3" also contains "DS3".
     */
    private String DS3Info = "DS3";
    private String ThreeDS3info = "Three DS3";
    
    public DrawerDS3PanelView
    (
        SessionInfo sessionInfo, JFrame parent, String name,
        String imageName, int pos
    )
    {
        
        super (sessionInfo, parent, name, imageName, 1, 2,
               pos, 0, 6, 0, 0, 0, 0, 0, 0); 
       
        
       
        // Without a session the panel is only an image: no events, properties or poller are set
        // up, and paintComponent and contains stop early.
        if (sessionInfo == null)   
            return;
        
        this.imageName = imageName;
        this.defaultImageName = imageName;
        // Action codes of the events handled in handleEvent.
        sessionInfo.addEventListener (this, new int []
        {
            58,
            57,
            41,
            40,
            61,
            5
        });
        // Identifiers are built from the first agent info of side 1 at this position; infoView
        // keeps their polled values, which getNewConnector and handleLeds read back with getData.
        AgentInfo info = getAgent().getFirstAgentInfo (1, pos, 0);
        String ledsStatus = sessionInfo.createOid ( "Drawer Leds Status", info);
        infoView.addData (ledsStatus);
        String gnLed =  sessionInfo.createOid( "Phos Mux Interface Leds",info);
        infoView.addData (gnLed);
        String gnConnector  =  sessionInfo.createOid ( "Board Connector", info);
        infoView.addData (gnConnector);
          
        win.putPollerComponent (this);
        
        set();
       
        win.putPollerComponent (this);
        win.putPollerTime (win.lowRefreshTime); 
        
        // Leds are polled only while the drawer at this position is up; handleEvent and
        // setDrawerSatus start or stop the poller later.
        if (sessionInfo.isDrawerUp (pos))
            startLedsPoller ();       
    }
    
    /**
     * Makes the ODU area open RadioConfigurationWin only while the modem at this position is up
     * and getElementAccess(RADIO_CONFIG) returns false; a listener kept from before is attached
     * again instead of building a second one.
     */
    private void addRadioListener ()
    {
        if (!sessionInfo.isModemUp (getPos ()))
            return;
        
        if (radioListener == null)
        {
            boolean access = sessionInfo.getElementAccess (DRRSSystemFrame.RADIO_CONFIG);
            if (!access && radioListener == null)
                radioListener = addMouseListener (oduE,
                                                  getPos () + DRRSSystemFrame.RADIO_CONFIG,
                                                  DRRSSystemFrame.RADIO_CONFIG,
                                                  DRRSSystemFrame.RADIO_CONFIG,
                                                  "RadioConfigurationWin",
                                                  1, 2,
                                                  getPos ());
        }
        else
            addMouseListener (radioListener);
    }
    
    private void removeRadioListener ()
    {
        if (radioListener != null)
        {
            removeMouseListener (radioListener);
            radioListener = null;
        }
    }
    
    /**
     * A SONET protocol label gives the OC3 title with the E3 window key, any other label the DS3
     * title and key, and both open DS3E3ConfigurationWin. A kept listener is reattached unchanged,
     * so a new protocol label takes effect only after removeLineListener clears the field.
     */
    private void addLineListener ()
    {
        if (lineListener == null)
        {
            String title = DRRSSystemFrame.DS3_CONFIG;
            String projectName = "DS3E3ConfigurationWin";
            String protocolTypeLabel = sessionInfo.getProtocolTypeLabel (getPos ());
            if (protocolTypeLabel.equals ("SONET"))
            {
                title = DRRSSystemFrame.OC3_CONFIG;
                lineListener = addMouseListener (lineR,
                                                 getPos () + DRRSSystemFrame.E3_CONFIG,
                                                 title,
                                                 DRRSSystemFrame.E3_CONFIG,
                                                 projectName,
                                                 1,2,
                                                 getPos ());
            }
            else
            {
                lineListener = addMouseListener (lineR,
                                                 getPos () + DRRSSystemFrame.DS3_CONFIG,
                                                 DRRSSystemFrame.DS3_CONFIG,
                                                 DRRSSystemFrame.DS3_CONFIG,
                                                 projectName,
                                                 1, 2,
                                                 getPos ());
            }
        }
        else
            addMouseListener (lineListener);
    }
    
    /**
     * Builds listeners for the second and third line areas only for a three-DS3 connector when
     * isSupported() is true, with the same key and title as the first line for the same protocol.
     * Both fields are created or reattached together, matching removeLineListener2, which clears
     * both.
     */
    private void addLineListener2 ()
    {
        boolean supported = isSupported ();
        boolean threeDS3 =  isThreeDS3 ();
        if(threeDS3 && supported){        
            if (lineListener2 == null){
                String title = DRRSSystemFrame.DS3_CONFIG;
                String projectName = "DS3E3ConfigurationWin";
                String protocolTypeLabel = sessionInfo.getProtocolTypeLabel (getPos ());
                if (protocolTypeLabel.equals ("SONET")){
                    title = DRRSSystemFrame.OC3_CONFIG;
                    lineListener2 = addMouseListener (lineR2,
                                                     getPos () + DRRSSystemFrame.E3_CONFIG,
                                                     title,
                                                     DRRSSystemFrame.E3_CONFIG,
                                                     projectName,
                                                     1,2,
                                                     getPos ());
                    lineListener3 = addMouseListener (lineR3,
                        getPos () + DRRSSystemFrame.E3_CONFIG,
                        title,
                        DRRSSystemFrame.E3_CONFIG,
                        projectName,
                        1,2,
                        getPos ());
                }else{
                    lineListener2 =addMouseListener (lineR2,
                                                     getPos () + DRRSSystemFrame.DS3_CONFIG,
                                                     DRRSSystemFrame.DS3_CONFIG,
                                                     DRRSSystemFrame.DS3_CONFIG,
                                                     projectName,
                                                     1,2,
                                                     getPos ());
            
                    lineListener3 =addMouseListener (lineR3,
                                                     getPos () + DRRSSystemFrame.DS3_CONFIG,
                                                     DRRSSystemFrame.DS3_CONFIG,
                                                     DRRSSystemFrame.DS3_CONFIG,
                                                     projectName,
                                                     1,2,
                                                     getPos ());
                }
        
            }
            else{
                 addMouseListener (lineListener2);
                 addMouseListener (lineListener3);
            }
        }
    }
    
    private void removeLineListener ()
    {
        if (lineListener != null)
        {
            removeMouseListener (lineListener);
            lineListener = null;
        }
    }
    private void removeLineListener2 ()
    {
        if (lineListener2 != null)
        {
            removeMouseListener (lineListener2);
            lineListener2 = null;
        }
        if (lineListener3 != null)
        {
            removeMouseListener (lineListener3);
            lineListener3 = null;
        }
    }
    
    /**
     * Turns led bytes into colours, each led taking two bits from the most significant end through
     * getColor. Mux interface leds fill only color[0], plus the two DS3 colours for a three-DS3
     * connector. Drawer leds status fills color[1] onward until maxLed - 1 leds are set; extra
     * bytes are ignored, and with too few bytes the remaining colours keep their old values.
     */
    private void parse (byte[] val, String oid)
    {
        if (oid.equals( "Phos Mux Interface Leds"))
        {
            int k = 0;
            for (int i = 0; i < val.length; i++)
            {
                int j = 0;
                int num = (int) val [i];
                int tmp = 0;
                
                // k < 1 stops after the first two-bit field, so later bytes only run the outer
                // loop.
                while (j < 4 && k < 1)
                {
                    // Example: byte 0x6C gives (0x6C & 0xc0) >> 6 = 1, so color[0] = getColor(1);
                    // the shift left by two brings the next field to the top.
                    tmp = (num & 0xc0) >> 6;
                    color [k] = getColor (tmp);
                    j++; k++;
                    num <<= 2;
                }
            }
            // use leds
            if(isThreeDS3()){
                // The byte goes through its decimal text to an int and then to hex text. The
                // second-to-last hex digit is the byte's high nibble, also for negative bytes,
                // whose hex form has eight digits. That digit modulo 4 picks the colour, so
                // ds3LedCol is getColor of bits 5-4. For 0x6C the text is "6c" and the digit 6
                // gives getColor(2); a value below 16 has one digit and keeps getColor(0).
                String  led =  Byte.toString(val[0]);
                int value = Integer.parseInt(led);
                led = Integer.toHexString(value);
                int value2 = led.length();
                ds3LedCol = getColor(0);
                
                if(value2> 1){
                    String led2 = led.substring(value2-2, value2 -1);
                    if(led2.equals("1") || led2.equals("5") || led2.equals("9") || led2.equals("d"))ds3LedCol = getColor(1);
                    else if(led2.equals("2") || led2.equals("6") || led2.equals("a") || led2.equals("e"))ds3LedCol = getColor(2);
                    else if(led2.equals("3") || led2.equals("7") || led2.equals("b") || led2.equals("f"))ds3LedCol = getColor(3);
                }
                led =  Byte.toString(val[0]);
                value = Integer.parseInt(led);
                led = Integer.toHexString(value);
                value2 = led.length();
                ds3LedCol2 = getColor(0);
                // The last hex digit is the low nibble, and its value divided by four picks the
                // colour, so ds3LedCol2 is getColor of bits 3-2. For 0x6C the digit c gives
                // getColor(3); a one-digit text is used whole, and digits 0 to 3 keep getColor(0).
                String led2 = led;
                if(value2> 1){
                    led2 = led.substring(value2-1, value2 );             
                } 
                if(led2.equals("4") || led2.equals("5") || led2.equals("6") || led2.equals("7"))ds3LedCol2 = getColor(1);
                else if(led2.equals("8") || led2.equals("9") || led2.equals("a") || led2.equals("b"))ds3LedCol2 = getColor(2);
                else if(led2.equals("c") || led2.equals("d") || led2.equals("e") || led2.equals("f"))ds3LedCol2 = getColor(3);
            }
        }
        else
        {
            int k = 0;
            for (int i = 0; i < val.length; i++)
            {
                int j = 0;
                int num = (int) val [i];
                int tmp = 0;
                
                // k counts leds across all bytes, and color[k + 1] leaves slot 0 to the mux
                // interface leds. Example: bytes 0x1B, 0xE4 give fields 0,1,2,3,3,2,1,0, assigned
                // from color[1] until maxLed - 1 leds are set.
                while (j < 4 && k < maxLed - 1)
                {
                    tmp = (num & 0xc0) >> 6;
                    color [k + 1] = getColor (tmp);
                    j++; k++;
                    num <<= 2;
                }
            }
        }
        
    }
    
    /**
     * Draws a led as three overlapping 3x3 squares, each one pixel lower and further right than
     * the last, a diagonal mark from (x, y) to (x + 4, y + 4). Index -1 selects ds3LedCol, and any
     * other negative index selects ds3LedCol2.
     */
    private void paintOneLed (int i, Graphics g, int x, int y)
    {
        if(i < 0){
            if(i ==  -1) g.setColor(ds3LedCol);
            else g.setColor(ds3LedCol2);
        }else{
            g.setColor (color [i]);
        }
        g.fillRect (x    , y    , 3, 3);
        g.fillRect (x + 1, y + 1, 3, 3);
        g.fillRect (x + 2, y + 2, 3, 3);
    }  
    
    /**
     * The arguments are ignored: each hit area is an 8x8 square starting one pixel above and left
     * of the led origin, so it encloses the painted mark.
     */
    public void setLedsRectangle (int X, int Y, int sep1, int sep2)
    {
        for (int i = 0; i < maxLed; i++)
            ledsR [i] = new Rectangle (ledsX [i] - 1, ledsY [i] - 1, 8, 8);
    }   
    
    /**
     * A null colour is not drawn, which is how clearLedsColor hides a led. The two extra DS3 leds
     * are drawn only while isThreeDS3 is true, and it re-reads the connector on each paint.
     */
    private void rodeoPaintComponent (Graphics g)
    {
        for (int i = 0; i < maxLed; i++)
        if (color [i] != null)
                paintOneLed (i, g, ledsX [i], ledsY [i]);
        if( isThreeDS3()){      
            paintOneLed (-1, g, ledsX [6], ledsY [6]);
            paintOneLed (-2, g, ledsX [7], ledsY [7]);
            
        }
    }  
    
    public void paintComponent (Graphics g)
    {
        // The drawer image is painted first, so the leds appear on top of it.
        simplePaintComponent (g);
        if (sessionInfo == null)
            return;
        rodeoPaintComponent (g);
    }  
    
    /**
     * Refreshes image and leds from the polled properties. If the status pair equals the cached
     * pair, the leds are decoded. On a change, the agent data table is cleared, the cache is
     * updated and the leds are decoded only for 5/5. Example: cached 2/2 with a new 5/5 clears the
     * table and then decodes; a new 5/3 clears the table and blanks the leds.
     */
    public void set()
    {
       
        ModemMuxSeparation sepObj = sessionInfo.getModemMuxSeparationObject (getPos ());
        setImage();
        int muxStatusNewVal = sepObj.getMuxStatus ();
        int modemStatusNewVal = sepObj.getModemStatus ();
        if (muxStatusNewVal == muxStatus && modemStatusNewVal == modemStatus)
            handleLeds ();
        else
        {
            sessionInfo.getAgentDataTable ().clearTable ();
            muxStatus = muxStatusNewVal;
            modemStatus = modemStatusNewVal;
            if (muxStatus == 5 &&
                modemStatus == 5)
                handleLeds ();
        }
        
        // Runs after either branch, so any status other than 5 blanks the leds even when the pair
        // did not change.
        if (muxStatus != 5 ||
            modemStatus != 5)
            clearLedsColor ();
        
        repaint ();
    }
    /**
     * Pushes the current connector to the agent on every call, but reloads the image only when the
     * text differs from the stored connector; a null connector leaves both the stored connector
     * and the image as they are.
     */
    private void setImage(){
        String newConnector = getNewConnector(); 
         
        getAgent ().setConnector (getSide (), getPos (),newConnector);
        if(newConnector == null)return;
        
        if (newConnector !=  null && !newConnector.equals (connector))
        {
            connector = newConnector;
            boolean threeDS3 =  isThreeDS3 ();    
            if(threeDS3){
                // Hit areas of the two extra DS3 leds, the same 8x8 squares that setLedsRectangle
                // gives indexes 6 and 7.
                DS3Led = new Rectangle (ledsX[6]-1,ledsY[6]-1, 8, 8);
                DS3Led2 = new Rectangle (ledsX[7]-1,ledsY[7]-1, 8, 8);
            }
            
            // new set image according to connector
            if(connector.contains(ThreeDS3info)){
                this.imageName =threeDS3ImageName;
                this.init(imageName);
            }
            else if(connector.contains(DS3Info)){
                this.imageName = oneDS3ImageName;
                this.init(imageName);
            }       
            else 
            {
                this.imageName =defaultImageName;
                this.init(imageName);
            }
        }
     
        
    }
    
    /**
     * Clears only the leds that one property feeds: color[0] for the mux interface leds, and the
     * rest for drawer leds status. A missing value for one property therefore leaves the other's
     * leds lit.
     */
    protected void clearLedsColor (String oid)
    {
        if (oid.equals( "Phos Mux Interface Leds"))
        color [0] = null;
        else
        {
            for (int i = 1; i < color.length; i++)
            color [i] = null;
        }
        this.repaint ();
    }
    
    /**
     * Reads the last polled values of both led properties from infoView, using getSide() where the
     * constructor used side 1, and decodes or clears each one. A null identifier or absent
     * property leaves that property's colours unchanged.
     */
    private void handleLeds ()
    {
        String gnLed;
        AgentInfo generalInfo = getAgent ().getFirstAgentInfo (getSide(), getPos (), 0);
        gnLed = sessionInfo.createOid ("Phos Mux Interface Leds", generalInfo);
        if (gnLed != null)
        {
            GNProperty propLed = infoView.getData (gnLed);
            if (propLed != null)
            {
                byte [] value = (byte []) propLed.getValue ();
                if (value != null)
                    parse (value,"Phos Mux Interface Leds");
                else
                    clearLedsColor ("Phos Mux Interface Leds");
            }
        }
        String gnDrawerLeds = sessionInfo.createOid ("Drawer Leds Status", generalInfo);
        if (gnDrawerLeds != null)
        {
            GNProperty propLeds = infoView.getData (gnDrawerLeds);
            if (propLeds != null)
            {
                byte [] value = (byte []) propLeds.getValue ();
                if (value != null)
                    parse (value, "Drawer Leds Status");
                else
                    clearLedsColor ("Drawer Leds Status");
            }
        }
    }   
    
    /**
     * Registers the three polled properties with the configuration form and creates the
     * WinComponents instance that the constructor uses for polling and that setDrawerSatus and
     * handleEvent query.
     */
    public void createConfigForm
    (String name,int side, int pos, SessionInfo cv)
    {
        AgentInfo agentInfo = getAgent ().getFirstAgentInfo (
            side, pos, 0);
        configForm.addEntry (side, "Phos Mux Interface Leds", agentInfo);
        configForm.addEntry (side,  "Board Connector", agentInfo);
        configForm.addEntry (side, "Drawer Leds Status", agentInfo);
        
        win = new WinComponents (sessionInfo, name, configForm,
                                 sessionInfo.getMainWin ());  
    }
    
    /**
     * Hit test that also sets the tooltip. With both statuses at 5, the areas are tested in this
     * order: DC input, ODU, power, leds, extra DS3 leds, then the three lines, so an earlier area
     * wins where areas overlap. Otherwise, or when none matches, any point inside rectangle counts
     * with no tooltip.
     */
    public boolean contains (int x, int y)
    {
        if (sessionInfo == null)
            return false;

        boolean threeDS3 =  isThreeDS3 ();
        ModemMuxSeparation sepObj = sessionInfo.getModemMuxSeparationObject (getPos ());
        int muxStatus = sepObj.getMuxStatus ();
        int modemStatus = sepObj.getModemStatus ();
        if (muxStatus == 5 &&
            modemStatus == 5)
        {
            if (dcInputR.contains (x, y))
            {
                setToolTipText (dcInputS);
                return true;
            }
            
            if (oduE.contains (x, y))
            {
                setToolTipText (oduS);
                return true;
            }
            
            if (powerE.contains (x, y))
            {
                setToolTipText (powerS);
                return true;
            }
            // ledsR is filled by setLedsRectangle for maxLed entries; the extra DS3 leds are
            // tested separately below.
            for (int i = 0; i < maxLed; i++)
            {
                if (ledsR [i].contains (x, y ))
                {
                    setToolTipText (ledsS [i]);
                    return true;
                }
            }     
               
            if(threeDS3){
                 if (DS3Led != null && DS3Led.contains (x, y ))
                 {
                    setToolTipText (ledsS [6]);
                    return true;
                 }
                 if (DS3Led2 != null && DS3Led2.contains (x, y ))
                 {
                    setToolTipText (ledsS [7]);
                    return true;
                 }
            }    
            if (lineR.contains (x, y))
            {
                // With no connector the first line area still counts as inside but shows no
                // tooltip; a three-DS3 connector labels it "DS3 #1".
                if(connector != null){
                    if(!threeDS3){
                        this.setToolTipText (DS3Info );                         
                    }
                    else{
                         String s =  DS3Info +  " " + "#1" ;
                        this.setToolTipText (s );                      
                    }      
                }   
                else this.setToolTipText(null);
                 return true;
            }
            if (lineR2.contains (x, y) && threeDS3 )
            {
                boolean supported = isSupported();
                String toolTipTxt = " #2";
                
                    
                // Tooltips for the second and third lines need a connector containing "Three";
                // when isSupported() is false they get a suffix, giving "DS3 #2 (" +
                // NOT_OPERATIONAL + ")".
                if(connector != null && connector.contains( "Three"))
                {
                    if(supported)
                    {
                        toolTipTxt = DS3Info + toolTipTxt;
                        this.setToolTipText (toolTipTxt);
                    }
                    else
                    {
                        toolTipTxt = DS3Info + toolTipTxt + 
                            " (" + CvText.NOT_OPERATIONAL + ")";
                        this.setToolTipText (toolTipTxt);
                    }
                } 
                else this.setToolTipText(null);
                
                  return true;
            }
            if (lineR3.contains(x, y) && threeDS3 )
            {
                boolean supported = isSupported ();
                String toolTipTxt = " #3";
                
                if(connector != null && connector.contains("Three"))
                {
                    if(supported)
                    {
                        toolTipTxt = DS3Info + toolTipTxt;
                        this.setToolTipText (toolTipTxt);
                    }
                    else
                    {
                        toolTipTxt = DS3Info + toolTipTxt +
                            " (" + CvText.NOT_OPERATIONAL + ")";
                        this.setToolTipText (toolTipTxt);
                    }
                }  
                else this.setToolTipText (null);               
                return true;
            }            
        }
        
        if (rectangle.contains (x, y))
        {
            this.setToolTipText (null);
            return true;
        }
        
        return false;
    }   
    
     /**
      * Requires mux status 5 only. The ODU also needs the modem up and
      * getElementAccess(RADIO_CONFIG) false; each line area needs getElementAccess(DS3_CONFIG)
      * false, and the second and third also need a three-DS3 connector and isSupported().
      */
     public boolean basicIsHandCursor(int x,int y){ 
         boolean threeDS3 =  isThreeDS3 ();
        if(sessionInfo == null)
          return false;
      
        ModemMuxSeparation sepObj = sessionInfo.getModemMuxSeparationObject (getPos ());
        int muxStatus = sepObj.getMuxStatus ();
        if(muxStatus != 5) return false;  
 
        if (sessionInfo.isModemUp (getPos ()) &&
          oduE.contains(x,y) && !sessionInfo.getElementAccess (DRRSSystemFrame.RADIO_CONFIG))
          return true;
        
        if (lineR.contains(x,y) && !sessionInfo.getElementAccess (DRRSSystemFrame.DS3_CONFIG) )
            return true;  
        
        if (lineR2.contains(x,y) && !sessionInfo.getElementAccess (DRRSSystemFrame.DS3_CONFIG) && threeDS3 && isSupported())
            return true;  
        if (lineR3.contains(x,y) && !sessionInfo.getElementAccess (DRRSSystemFrame.DS3_CONFIG) && threeDS3 && isSupported())
            return true; 
        return false; 
    }
    
    /**
     * Returns the polled board connector value from infoView, cast to String, or null when no
     * value is stored.
     */
    private String getNewConnector(){
     String gnConnector = null;
     AgentInfo generalInfo = getAgent().getFirstAgentInfo(getSide(), getPos(), 0);
     gnConnector = sessionInfo.createOid("Board Connector", generalInfo);
     GNProperty data =  infoView.getData (gnConnector);
     if(data != null) return (String) data.getValue ();
     else return null;
    }
    
    /**
     * Moves the panel between three states from the status pair: 5/5 is active; neither value
     * equal to 2 is disabled with the drawer image; any 2 shows the empty image but stays enabled.
     * Example: 5/3 is disabled, 5/2 is empty. Both of the last two states remove every listener,
     * stop the poller and blank the leds.
     */
    private void setDrawerSatus ()
    {  
           
        ModemMuxSeparation sepObj = sessionInfo.getModemMuxSeparationObject (getPos ());
        int muxStatus = sepObj.getMuxStatus ();
        int modemStatus = sepObj.getModemStatus ();
       
      
        if (muxStatus == 5 &&
            modemStatus == 5)
        {
            setImage();
            // init runs even when setImage kept the image, so coming back from the empty image
            // restores the stored drawer image.
            init (imageName);
            setEnabled (true);
            addRadioListener ();
            addLineListener ();
            // The second and third line listeners are rebuilt every time, so they follow the
            // current connector and interface count.
            removeLineListener2();
            addLineListener2();          
            String newConnector = getNewConnector();          
            getAgent ().setConnector (getSide (), getPos (),newConnector);
            setEnabled(true);
            if (win != null && win.get ())
                set ();
            startLedsPoller ();
        }
        else if
        (
            muxStatus != 2 &&
            modemStatus != 2
        )
        {
            init (imageName);
            setEnabled (false);
            removeRadioListener ();
            removeLineListener ();
            removeLineListener2 ();
            removeLedsPoller ();
            clearLedsColor ();
        }
        else
        {
            init (emptyImageName);
            setEnabled(true); 
            removeRadioListener ();
            removeLineListener ();
            removeLineListener2 ();
            removeLedsPoller ();
            clearLedsColor ();
        }
    }
   
    /**
     * Also refreshes the mux and modem status views for this position, when the session has them,
     * before the panel's own leds.
     */
    public void refreshLeds ()
    {
        MuxStatusView muxView = sessionInfo.getMuxStatusView (getPos ());
        if (muxView != null)
            muxView.refreshLeds ();
        
        ModemStatusView modemView = sessionInfo.getModemStatusView (getPos ());
        if (modemView != null)
            modemView.refreshLeds ();
        
        super.refreshLeds ();
    }
    
    public void setEnableLable(boolean b){
        
        setEnabled(b);
    }
    /**
     * Every call reads the current "Board Connector" property and pushes it to the agent.
     * this.connector is left for setImage to update.
     */
    private boolean isThreeDS3(){
        String newConnector = getNewConnector();
        getAgent().setConnector(getSide(), getPos(), newConnector);
        if(newConnector == null) return false;
        else{      
            // Matches "Three" anywhere, a looser test than setImage's "Three DS3". Text with
            // "Three" but not "Three DS3" still enables the extra leds and line listeners while
            // another image is chosen.
            if(newConnector.contains("Three")) return true;
            return false;
        }       
    }
    /*
     * Return true if more than one interface of type 5 is configured for the drawer
     * 
     */
    private boolean isSupported(){
        Vector v = getAgent().getAllInterfaceInfo(getSide(), getPos(),5);
        if(v.size() > 1) return true;
        else return false;
    }
    
    // Handle modem mux card status events
    public void handleEvent (DRRSEventObject event)
    {
        // The parent handles the event first; this panel then reacts by action code.
        super.handleEvent (event);
        
        int type = event.getAction ();
        switch (type)
        {
            case 5:
                win.refreshActionPerformed (2);
                break;
                
            // Action 40 removes listeners, poller and leds without changing the image or the
            // enabled state.
            case 40:
                removeRadioListener ();
                removeLineListener ();
                removeLineListener2 ();
 
                removeLedsPoller ();
                clearLedsColor ();
                break;
                
            case 41:
         
                // The poller is started again whenever the drawer is up, even after setDrawerSatus
                // removed it for a status other than 5/5.
                setDrawerSatus ();
                if (sessionInfo.isDrawerUp (getPos ()))
                    startLedsPoller ();
                break;
                
            case 57:
            case 58:
                // For actions 57 and 58 the event source is an Integer position, and events for
                // other positions are ignored.
                Integer ipos = (Integer) event.getSource ();
                
                if (ipos.intValue () == getPos ())
                    setDrawerSatus ();
                break;
                
            case 61:
                // Action 61 recomputes the state only while win.get() returns true.
                if (win.get ())
                    setDrawerSatus ();
                break;

            default:
                break;
        }
    }   
}
