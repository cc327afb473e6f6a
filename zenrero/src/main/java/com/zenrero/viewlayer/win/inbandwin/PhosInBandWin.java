/*
 * Builds a Swing window for configuring in-band management channels: antenna images with radio
 * fields on top, interface images with one checkbox per channel below, and the shared management
 * fields at the bottom. createConfigForm registers the polled properties and creates win, which
 * the views built in jbInit receive. jbInit reads the protection type, builds the IDU panel so
 * every interface checkbox lands in inbandChannelsVector, and only then hands that vector to an
 * InBandChannelsView. Protection types 3, 6 and 7 are treated as internal protection throughout:
 * the left interface and antenna are hidden, and the right side may show drawer 3's interfaces.
 * handleEvent refreshes or closes the window when session events report changes.
 */
package com.zenrero.viewlayer.win.inbandwin;

import com.welveza.agentdata.PropertyTable;
import com.welveza.general.CGUtil;
import com.welveza.general.SymbolicNames;
import com.zenrero.doclayer.polling.ProtectionPoller;
import com.zenrero.viewlayer.gui.DRRSEventObject;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.tools.JLabelAntView;
import com.zenrero.viewlayer.tools.View;
import com.zenrero.viewlayer.win.WinComponents;
import com.zenrero.viewlayer.win.WinInfo;
import com.zenrero.viewlayer.win.loopwin.LoopBackInterfacePanel;
import com.klg.jclass.util.swing.JCGridLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class PhosInBandWin extends InBandWin {

    /**
     * Protection type read from the client when the window is built. handleEvent compares it with
     * the current value to decide whether the layout is stale. It comes from a different source
     * than protectionType, which is read from the poller.
     */
    private int currProtectionType;

    /**
     * STM-1 interface image. createIduPanel picks this one or the electrical one according to each
     * drawer's connector string.
     */
    private final static Icon fiberStm1Icon =
            new ImageIcon("image/phos_fiber_stm1_if.gif");

    private final static Icon electricalStm1Icon =
            new ImageIcon("image/phos_electrical_stm1_if.gif");

    private final static Icon ethernetIcon =
            new ImageIcon("image/phos_ethernet_if.gif");

    /**
     * Default antenna images. createAntPanel replaces them for Titanium, Vanadium or IPON modems.
     */
    private final static Icon antEastIcon =
            new ImageIcon("image/phos_ant_east.gif");
    private final static Icon antWestIcon =
            new ImageIcon("image/phos_ant_west.gif");

    private final static Icon antTi2EastIcon =
            new ImageIcon("image/phos_ti_2ant_east.gif");

    private final static Icon antTi1EastIcon =
            new ImageIcon("image/phos_ti_1ant_east.gif");
    private final static Icon antTi2WestIcon =
            new ImageIcon("image/phos_ti_2ant_west.gif");
    private final static Icon antTi1WestIcon =
            new ImageIcon("image/phos_ti_1ant_west.gif");
    private final static Icon antAllIndoorIcon =
            new ImageIcon("image/phos_ti_all_indoor.gif");
    private final static Icon antVanadiumEastIcon =
            new ImageIcon("image/vanadium_ant_east.gif");
    private final static Icon antVanadiumWestIcon =
            new ImageIcon("image/vanadium_ant_west.gif");
    private final static Icon antIponEastIcon =
            new ImageIcon("image/ipon_ant_east.gif");
    private final static Icon antIponWestIcon =
            new ImageIcon("image/ipon_ant_west.gif");

    /**
     * Background of the IDC interface panel. It is static and not final, so every window shares
     * the same value.
     */
    public static Color colorPhosSidePanel = CGUtil.getPhosSideColor();

    public static final Color colorPhosBack = new Color(0xef, 0xe7, 0xde);
    public final static String[] stm1RadioItems = new String[] {
                                                     SymbolicNames.PROPRIETARY,
                                                     SymbolicNames.DCCR,
                                                     SymbolicNames.DCCM,
							 SymbolicNames.MEDIA_SPECIFIC};
    public final static String[] DS3RadioItems = new String[] {
        SymbolicNames.PROPRIETARY};
    public final static String[] gbeItems = new String[] {
                                               SymbolicNames.PROPRIETARY,
                                               SymbolicNames.DCCR,
                                               SymbolicNames.MEDIA_SPECIFIC};
    public final static String[] calistoItems =
            new String[] {SymbolicNames.PROPRIETARY};
    public final static String[] falconItems =
            new String[] {SymbolicNames.PROPRIETARY};
    /**
     * Channel type choices handed to every STM-1 checkbox in the left and right drawer panels.
     */
    public final static String[] stm1FiberItems =
            new String[] {SymbolicNames.DCCR,
                           SymbolicNames.DCCM,
			   SymbolicNames.MEDIA_SPECIFIC};
    public final static String[] summitItems =
            new String[] {SymbolicNames.PROPRIETARY, SymbolicNames.DCCR};
    
    public final static String[] avalonItems =
            new String[] {
			   SymbolicNames.DCCR,
               SymbolicNames.DCCM, 
			   SymbolicNames.MEDIA_SPECIFIC};
    
    /**
     * The only choice offered by the single IDC port checkbox.
     */
    private final static String[] ethernetItems = new String[] {"PPPoE"};

    /**
     * These select which table findIfIndex uses: the antenna side, the indoor unit drawers, or the
     * single IDC port.
     */
    protected static final int PLACE_ODU = 1;
    protected static final int PLACE_IDU = 2;
    protected static final int PLACE_IDC = 3;

    /**
     * Holds every channel checkbox built by createInbandPanel, in creation order (IDC, then left,
     * then right). It is created lazily and later handed to InBandChannelsView.
     */
    protected Vector inbandChannelsVector;
    private InBandChannelsView inBandChannelsView;

    /**
     * Protection type that drives the layout. It stays 2 unless jbInit gets a poller. Values 3, 6
     * and 7 mean internal protection, which hides the left interface and antenna.
     */
    private int protectionType;

    public PhosInBandWin(WinInfo winInfo) {
        super(winInfo);
        protectionType = 2;
    }

    /**
     * Builds the whole window, and the order of steps matters. protectionType must be set before
     * the panel builders because every layout choice reads it. createIduPanel must run before
     * InBandChannelsView is created, because it fills inbandChannelsVector.
     */
    protected void jbInit() throws Exception {
        ProtectionPoller polling = null;

        currProtectionType =
                sessionInfo.getClient().getProtectionType(sessionInfo,
                                                      winInfo.getThisSide());

	// Avalon sites use their own poller and others use the client's poller 1. If there is no
	// poller, protectionType keeps its constructor value of 2, which is treated as no internal
	// protection.
	if( sessionInfo.isAvalon() )
	{
	    polling = sessionInfo.getAvalonProtectionPoller();
	}
	else   
	{
	    polling = sessionInfo.getClient().getProtectionPoller(1);
	}
	
	if( polling != null )
	    protectionType = polling.getProtectionType();

        JPanel mainPanel = createMainPanel();
        mainPanel.setLayout(new BorderLayout());

        JPanel devicePanel = new JPanel(new BorderLayout());

        JPanel iduPanel = createIduPanel();
        // The ODU panel receives iduPanel so it can pass it on to InbandRadioPanel.
        JPanel oduPanel = createOduPanel(iduPanel);
        devicePanel.add(iduPanel, BorderLayout.CENTER);
        devicePanel.add(oduPanel, BorderLayout.NORTH);

        JPanel fieldsPanel = new JPanel();
        fieldsPanel.setLayout(new BorderLayout());
	
        JPanel mngPanel = createMngPanel();
        JPanel enablePanel = createEnablePanel();
        fieldsPanel.add(mngPanel, BorderLayout.CENTER);
        fieldsPanel.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));

        mainPanel.add(devicePanel, BorderLayout.CENTER);
        mainPanel.add(fieldsPanel, BorderLayout.SOUTH);
        mainPanel.add(enablePanel, BorderLayout.NORTH);

        String title = new String("In-band Configuration");
        // For example, a poller value of 6 gives the title "In-band Configuration Under Internal
        // Protection".
        if (protectionType == 3 ||
            protectionType == 6 ||
            protectionType == 7) {
            title += " Under Internal Protection";
        }
        
        mainPanel.setBorder(createTitledBorder(title));

        // Four channel slots. The names built here ("In-band Channel IfIndex1" through "IfIndex4",
        // and likewise Type and State) match the entries that createConfigForm registers.
        String [] ifIndexProperties = new String [4];
        String [] typeProperties = new String [4];
        String [] stateProperties = new String [4];

        for (int i = 0; i < 4; ++i) {
            ifIndexProperties[i] = createGeneralOid("In-band Channel IfIndex" + (i + 1));
            typeProperties[i] = createGeneralOid("In-band Channel Type" + (i + 1));
            stateProperties[i] = createGeneralOid("In-band Channel State" + (i + 1));
        }

        String enableInbandChannelsId = createGeneralOid(
                PropertyTable.inBandMngEnableInbandChannels);

        // inbandChannelsVector already holds the interface checkboxes at this point, because
        // createIduPanel ran above.
        inBandChannelsView = new InBandChannelsView(
                PropertyTable.inBandMngChannel, win,
                ifIndexProperties, typeProperties, stateProperties,
                enableInbandChannelsId, inBandManagmentEnable,
		inbandChannelsVector);
        addView(inBandChannelsView);

        inBandManagmentEnable.addSelectEvent(new View[] {inBandElementType,
                                             inBandTTL, inBandNetworkID,
                                             inBandChannelsView});

        // Registers for the same seven action codes that handleEvent switches on.
        sessionInfo.addEventListener(this, new int[] {39, 74, 57, 58, 44, 1, 34});

        pack();
    }

    /**
     * Creates the vector on first use, so checkboxes can be collected while the panels are still
     * being built.
     */
    protected void addInbandChannel(JCheckBoxInBandChannel inbandCb) {
        if (inbandChannelsVector == null) {
            inbandChannelsVector = new Vector();
        }
        inbandChannelsVector.add(inbandCb);
    }

    /**
     * Delegates to the channels view, which is assigned only in jbInit. Calling this earlier
     * throws NullPointerException.
     */
    protected void setCbState() {
        inBandChannelsView.setCbState();
    }

    /**
     * Places IDC on the west, the left STM-1 drawer in the center and the right drawer on the
     * east. Under internal protection the left drawer is left out and the right drawer moves to
     * the center.
     */
    private JPanel createIduPanel() {
        JPanel iduPanel = new JPanel(new BorderLayout());

        JPanel idcInbandPanel = createInbandPanel(-1,
						  ethernetIcon, colorPhosSidePanel, ethernetItems, 
						  1, PLACE_IDC);
        iduPanel.setLayout(new BorderLayout(0, 0));
        iduPanel.add(idcInbandPanel, BorderLayout.WEST);

        // The icon defaults to fiber, and a connector string containing "Electrical" switches it
        // to the electrical image. If the right connector is null, the right panel reuses the icon
        // chosen for the left.
        Icon stm1Icon = fiberStm1Icon;
        String leftConnector = sessionInfo.getPhosConnector(3);
        String rightConnector = sessionInfo.getPhosConnector(4);
        if (leftConnector != null) {
            if (leftConnector.indexOf("Electrical") != -1) {
                stm1Icon = electricalStm1Icon;
            } else {
                stm1Icon = fiberStm1Icon;
            }
        }

        if (protectionType != 3 &&
            protectionType != 6 &&
            protectionType != 7) {

            // getNumIf(3, 20) counts drawer 3's interfaces of type 20, and the panel gets one
            // checkbox column per interface.
            JPanel leftInbandPanel = createInbandPanel(3,
						       stm1Icon, 
						       LoopBackInterfacePanel.getInterfaceColor(sessionInfo, 
										     3), 
						       stm1FiberItems, getNumIf(3, 20), PLACE_IDU);
            iduPanel.add(leftInbandPanel, BorderLayout.CENTER);

        }

	if  (rightConnector != null) {
            if (rightConnector.indexOf("Electrical") != -1) {
                stm1Icon = electricalStm1Icon;
            } else {
                stm1Icon = fiberStm1Icon;
            }
        }

        JPanel rightInbandPanel = createInbandPanel(4,
						    stm1Icon, 
						    LoopBackInterfacePanel.getInterfaceColor(sessionInfo, 
										  4),
						    stm1FiberItems, getNumIf(4, 20), PLACE_IDU);

        if (protectionType == 3 ||
            protectionType == 6 ||
            protectionType == 7) {
            iduPanel.add(rightInbandPanel, BorderLayout.CENTER);
        } else {
            iduPanel.add(rightInbandPanel, BorderLayout.EAST);
        }

        iduPanel.setBorder(BorderFactory.createLineBorder(Color.black, 1));

        return iduPanel;
    }

    /**
     * Counts the interfaces of the given type in drawer pos, giving 0 when the drawer is down.
     * Under internal protection, a down drawer 4 reports drawer 3's count instead, so the single
     * right panel still shows interfaces. Example: with protection 3, drawer 4 down and drawer 3
     * holding two interfaces, getNumIf(4, t) returns 2.
     */
    private int getNumIf(int pos, int type) {
        Vector v = new Vector();

        if( sessionInfo.isDrawerUp(pos) )
            v = agent.getAllInterfaceInfo(winInfo.getThisSide(), pos, type);
        else if ((protectionType == 3) ||
                 (protectionType == 6) ||
                 (protectionType == 7)) {
            if (pos == 4)
                v = agent.getAllInterfaceInfo(winInfo.getThisSide(), 3, type);
        }
	
        return v.size();
    }

    /**
     * Builds one row of interface columns, each an icon placed over a checkbox and its channel
     * field. pos -1 is the IDC port, and 3 and 4 are the left and right drawers.
     */
    private JPanel createInbandPanel(int pos, Icon icon,
                                     Color color, String[] items,
                                     int numIf, int place) {
        JPanel p = new JPanel();

        // Spacing for drawer panels depends on the interface count. With none, the horizontal gap
        // is 196 and there is no side fill. With one, the gap is 20 (40 under protection) and the
        // side fill is 15. With two or more, the gap is 0 and the fill is 23.
        int fillx=0;
        int fill=23;
        if( pos == 3 || pos == 4)
        {
            if( numIf == 0 )
	    {
                fillx = 196;
                fill = 0;
	    }
            if( numIf == 1 )
            {
                if( protectionType != 3 &&
                    protectionType != 6 &&
                    protectionType != 7)
                    fillx = 20; // distance between 2 inband channels
                else
                    fillx = 40;
                fill = 15;
            }
        }

        // The IDC panel gets a one-pixel black divider on its right, which is dropped under
        // internal protection.
        if( pos == -1 )
        {
	    if( protectionType != 3 &&
		protectionType != 6 &&
		protectionType != 7)
                p.setBorder(BorderFactory.createMatteBorder(0, 0, 0, 1,
                    Color.black));
            else
                p.setBorder(BorderFactory.createMatteBorder(0, 0, 0, 0,
                    Color.black));

        }
        if( pos == 3 )
            p.setBorder(BorderFactory.createMatteBorder(0,fill,0,fill, color));

        // Drawer 4 adds a black left line to separate it from its neighbour, then the same colored
        // side fill that drawer 3 uses.
        if( pos == 4 )
            p.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createMatteBorder(0, 1, 0, 0, Color.black),
                    BorderFactory.createMatteBorder(0,fill,0,fill, color)));

        p.setLayout(new JCGridLayout(1, numIf, fillx,2));

        for (int i = 0; i < numIf; i++) {
            JPanel p1 = new JPanel();
            p1.setLayout(new JCGridLayout(2, 1, 5, 2));

            // interface panel contains the icon image
            JPanel pIf = new JPanel();
            pIf.setLayout(new BorderLayout());
            JPanel pFields = new JPanel();
            pFields.setLayout(new JCGridLayout(1, 2, 0, 0));

            // Columns are numbered from 1, so the first checkbox asks findIfIndex for index 1.
            int ifIndex = findIfIndex(pos, i+1, place);

            JCheckBoxInBandChannel inbandCb =
                    new JCheckBoxInBandChannel(this, ifIndex, color, items);
            addInbandChannel(inbandCb);

            JLabel inbandIf = new JLabel(icon);
            inbandIf.setBackground(color);

            pIf.setBackground(color);
            pIf.add(inbandIf, BorderLayout.CENTER);

            pFields.setBackground(color);
            pFields.add(inbandCb);
            p1.setBackground(color);
            p1.add(pIf);
            pFields.add(inbandCb.getInBandChannelField());
            p1.add(pFields);
            p.add(p1);
        }
        p.setBackground(color);
        return p;
    }

    /**
     * Fixed table from panel position and column number to interface index; for example, IDU
     * drawer 4 column 2 gives 2003. PLACE_IDC ignores pos and index and always returns 8002. Any
     * other combination, such as a third column or a pos other than 3 or 4, returns 0.
     */
    public static int findIfIndex(int pos, int index, int place) {
        switch (place) {
            case PLACE_ODU:
                if (pos == 3) {
                    if (index == 1)
                        return 1;
                    if (index == 2)
                        return 1001;
                }
                if (pos == 4) {
                    if (index == 1)
                        return 2001;
                    if (index == 2)
                        return 3001;
                }
                break;
            case PLACE_IDU:
                if (pos == 3) {
                    if (index == 1)
                        return 2;
                    if (index == 2)
                        return 3;
                }
                if (pos == 4) {
                    if (index == 1)
                        return 2002;
                    if (index == 2)
                        return 2003;
                }
                break;
            case PLACE_IDC:
                return 8002;
        }
        return 0;
    }

    public int getRealPos(int pos) {
        // under internal protection only one antenna is shown;
        // this method finds which drawer holds the modem shown on the right
        if ((protectionType != 3) &&
            (protectionType != 6) &&
            (protectionType != 7))
            return pos;

        // Example: with protection 7, drawer 4 up but holding no type-2 interfaces, and drawer 3
        // holding one, v is empty for 4 and filled for 3, so 3 is returned. Any pos other than 4
        // comes back unchanged.
        Vector v = new Vector();
        if( sessionInfo.isDrawerUp(pos) )
            v = agent.getAllInterfaceInfo(winInfo.getThisSide(), pos,
                    2);

        if (v.size() == 0 && pos == 4) {
            if( sessionInfo.isDrawerUp(3) )
                v = agent.getAllInterfaceInfo(winInfo.getThisSide(), 3,
                    2);

            if (v.size() != 0) // right drawer have no interfaces
                return 3;
        }
        return pos;
    }

    /**
     * Stacks the antenna row above an InbandRadioPanel. That panel gets the type-2 interface
     * counts of the left position and of the right position, which may be redirected to drawer 3.
     */
    private JPanel createOduPanel(JPanel iduPanel) {

        JPanel oduPanel = new JPanel();
        oduPanel.setLayout(new JCGridLayout(2, 1, 0, 0));

        JPanel fieldsPanel = new InbandRadioPanel(this,
                getNumIf(getRealPos(3), 2),
                getNumIf(getRealPos(4), 2),
                iduPanel, sessionInfo);

        JPanel antPanel = new JPanel();
        antPanel.setLayout(new JCGridLayout(1, 2, 0, 0));

        // The left antenna is shown only outside internal protection. A down modem 3 still gets a
        // panel, built with no label.
        if (protectionType != 3 &&
            protectionType != 6 &&
            protectionType != 7)
        {
            JPanel leftAntPanel=null;

            if( sessionInfo.isModemUp(3) )
    	    {
	        int numIf = getNumIf(3, 2);
    	        leftAntPanel = createAntPanel(3, numIf);
    	    }
            else
	        leftAntPanel = createAntPanel(3, 0);

            antPanel.add(leftAntPanel);
        }

        // The right antenna appears when modem 4 is up or when internal protection is on, where
        // getRealPos may redirect it to drawer 3. Outside protection, with modem 4 down, the row
        // holds only the left panel.
        if( sessionInfo.isModemUp(4) )
        {
            JPanel rightAntPanel = createAntPanel(getRealPos(4),
                    getNumIf(getRealPos(4), 2));
            antPanel.add(rightAntPanel);
        }
        else if ((protectionType == 3) ||
                 (protectionType == 6) ||
		 (protectionType == 7)) {
            // antenna should appear
            JPanel rightAntPanel = createAntPanel(getRealPos(4),
                    getNumIf(getRealPos(4), 2));

            antPanel.add(rightAntPanel);
        }

        oduPanel.add(antPanel);
        oduPanel.add(fieldsPanel);

        return oduPanel;
    }

    /**
     * Builds a row holding one JLabelAntView for the modem at pos, or no label when numIf is 0.
     * Padding depends on numIf: 0 gives a gap of 181 and no left inset, 1 gives 12 and 100, and
     * more gives 0 and 110, plus 75/70 inner insets.
     */
    private JPanel createAntPanel(int pos, int numIf) {
        JPanel antPanel = new JPanel();

        int fillx=0;
        int leftFill = 110;
        if( numIf == 0 )
        {
            fillx = 181;
            leftFill = 0;
        }
        if( numIf == 1 )
        {
            fillx = 12;
            leftFill = 100;
        }
        antPanel.setLayout(new JCGridLayout(1, numIf, fillx, 0));
        antPanel.setBorder(BorderFactory.createEmptyBorder(0, leftFill, 0, 0));

        if( numIf > 0 ){
            JPanel p1Ant = new JPanel();
            p1Ant.setLayout(new JCGridLayout(1, 2, 0, 0));
            if( numIf > 1 )
            {
                p1Ant.setBorder(BorderFactory.createEmptyBorder(0, 75, 0, 70));
            }
            AgentInfo agentInfo = agent.getFirstAgentInfo(winInfo.getThisSide(), pos, 0);
            // The icon checks run in order, and later ones override earlier ones. Titanium comes
            // first: all-indoor, or else two-antenna versus one-antenna depending on whether
            // oduIfcSupported is YES. Vanadium comes next, then IPON.
            Icon e = antEastIcon; // for left
            Icon w = antWestIcon; // for right

            // query titanium modem to find the ant type
            if(sessionInfo.isTitanium(pos))
            {
                if(sessionInfo.isAllIndoor(pos))
	        {
                    e = antAllIndoorIcon;
                    w = antAllIndoorIcon;
                }
                else
                {
    	            String ifcSupported = (String)sessionInfo.getSupportedMibVal(PropertyTable.oduIfcSupported, agentInfo);
		    if(ifcSupported != null && ifcSupported.equals(SymbolicNames.YES))
	    	    {
	                e = antTi2EastIcon;
	                w = antTi2WestIcon;
		    }
		    else
		    {
		        e = antTi1EastIcon;
		        w = antTi1WestIcon;
		    }
                }
            }
	    if( sessionInfo.isVanadium(pos))
	    {
	        e = antVanadiumEastIcon;
	        w = antVanadiumWestIcon;
            }
	
	    if( sessionInfo.isIpon(pos) )
	    {
	        e = antIponEastIcon;
	        w = antIponWestIcon;
	    }
	    String radioSideOid = createOid(PropertyTable.phosRadioSide, agentInfo);
	    // with mux separation the modem radio side is used
	    if( sessionInfo.getModemMuxSeparationObject(pos) != null )
		radioSideOid = createOid(PropertyTable.modemRadioSide, agentInfo);
    
            // The label takes the radio-side OID and both images. It is registered both as a view
            // and as a poller component.
            JLabelAntView antLabel = new JLabelAntView(PropertyTable.inBandMngChannel,
                    win, radioSideOid, e, w);
            addView(antLabel);
            putPollerComponent(antLabel);
            p1Ant.add(antLabel);
            antPanel.add(p1Ant);
        }

        return antPanel;
    }

    // create views to poll
    public void createConfigForm(String key, WinInfo winInfo) {
        // Registers every property the window polls: the four channel slots, the inherited
        // management properties, the enable flag, and the radio side of each modem that is up. The
        // modem radio side is added as well when mux separation is present. These use the same
        // agent infos that createAntPanel builds its OIDs from.
        AgentInfo agentInfo =
                agent.getFirstAgentInfo(winInfo.getThisSide(), 0);
        AgentInfo leftInfo = agent.getFirstAgentInfo(winInfo.getThisSide(), 3, 0);
        AgentInfo rightInfo = agent.getFirstAgentInfo(winInfo.getThisSide(), 4, 0);

        String [] ifIndexProperty = new String [4];
        String [] typeProperty = new String [4];
        String [] stateProperty = new String [4];

        for (int i = 0; i < ifIndexProperty.length; ++i) {
            ifIndexProperty[i] = "In-band Channel IfIndex" + (i + 1);
            typeProperty[i] = "In-band Channel Type" + (i + 1);
            stateProperty[i] = "In-band Channel State" + (i + 1);
        }


	configForm.addEntries(winInfo.getThisSide(), ifIndexProperty, agentInfo);
	configForm.addEntries(winInfo.getThisSide(), ifIndexProperty, agentInfo);	
        configForm.addEntries(winInfo.getThisSide(), typeProperty, agentInfo);
        configForm.addEntries(winInfo.getThisSide(), stateProperty, agentInfo);
	configForm.addEntries(winInfo.getThisSide(), inbandMngProperty, agentInfo);

        configForm.addEntry(winInfo.getThisSide(), PropertyTable.inBandMngEnableInbandChannels, agentInfo);
        if( sessionInfo.isModemUp(3) )
        {

            configForm.addEntry(winInfo.getThisSide(), PropertyTable.phosRadioSide, leftInfo);
            if( sessionInfo.getModemMuxSeparationObject(3) != null )
	    {
            	configForm.addEntry(winInfo.getThisSide(), PropertyTable.modemRadioSide, leftInfo);
	    }

        }
        if( sessionInfo.isModemUp(4) )
        {
            configForm.addEntry(winInfo.getThisSide(), PropertyTable.phosRadioSide, rightInfo);
            if( sessionInfo.getModemMuxSeparationObject(4) != null )
	    {
            	configForm.addEntry(winInfo.getThisSide(), PropertyTable.modemRadioSide, rightInfo);
	    }
        }

        // win is created here over configForm. jbInit and createAntPanel pass win to the views
        // they build.
        win = new WinComponents(winInfo.getSessionInfo(), key, configForm, this);
    }

    /**
     * Runs the superclass handling first, then reads the protection type fresh from the client on
     * every event.
     */
    public void handleEvent(DRRSEventObject event) {
        super.handleEvent(event);

        int type = event.getAction();
        int pType = sessionInfo.getClient().getProtectionType(sessionInfo,
                                                      winInfo.getThisSide());

        // Action 1 refreshes the window. Actions 39, 44, 57 and 58 always close it. Actions 34 and
        // 74 close it only when the protection type changes into, between or out of the internal
        // values 3, 6 and 7.
        switch (type) {
            case 1:
		win.refreshActionPerformed(2);
                break;

	case 39:
	case 44:
	case 57:
	case 58:
            disposeWin();
            break;
        case 34:
        case 74:
            // dispose window only if change effect the view
            if ((pType == 3) ||
                (pType == 6) ||
		(pType == 7)) {
                if (currProtectionType == pType) {
                    return;
                }
              disposeWin();
            }
            else if ((currProtectionType == 3) ||
		     (currProtectionType == 6) ||
		     (currProtectionType == 7)) {
                if (currProtectionType == pType) {
                    return;
                }
              disposeWin();
            }
            break;

        }
    }

}
