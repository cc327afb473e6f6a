/*
 * Builds a Swing loopback-control window for one agent position and keeps it refreshed. The
 * constructor picks the MIB property names, then `jbInit` asks the agent for radio, line, STM1
 * trib and per-location tributary interfaces and builds one loop panel per loop: one per line
 * interface when there are several, or one per 16 ports on the Summit shelf view. `createGenLoop`
 * or `createAdmPhosLoop` wraps each loopback control in a view and hands the buttons to
 * `createMainLoopBackPanel`, which lays out the radio panel, connector grid, line panel and the
 * optional timeout timers. Per-loop panels and charts sit in parallel Vectors read by loop index,
 * so they must be appended in increasing index order. `createConfigForm` registers the MIB entries
 * the window polls, and `handleEvent` refreshes or closes the window when session events arrive.
 */
package com.zenrero.viewlayer.win.loopwin;

import com.welveza.agentdata.PropertyTable;
import com.welveza.general.GenUtil;
import com.welveza.general.SymbolicNames;
import com.welveza.gui.UIUtil;
import com.welveza.log.CVL;
import com.zenrero.doclayer.monitoring.AdmPmGenInfo;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.DRRSEventObject;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.product.interfaces.InterfaceInfo;
import com.zenrero.viewlayer.tools.JScrollBarView;
import com.zenrero.viewlayer.tools.View;
import com.zenrero.viewlayer.win.ConfigForm;
import com.zenrero.viewlayer.win.DefectedBlocksWin;
import com.zenrero.viewlayer.win.WinComponents;
import com.zenrero.viewlayer.win.WinInfo;
import com.zenrero.viewlayer.win.prbswin.PRBSTestWin;
import com.klg.jclass.util.swing.JCGridLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Relies on inherited members it does not declare: `sessionInfo`, `agent`, `win`, `winInfo`,
 * `thisSide`, `tabbedPane`, `allView`, `configForm`, `addView` and `createDefectedBlocksPanel`.
 * All state specific to the loopback layout is held in the fields below.
 */
public class GeneralLoopBackWin extends DefectedBlocksWin {

    /**
     * Static, so one value is shared by every instance; `createIcons` overwrites it each time any
     * window is built, and `createMainLoopBackPanel` reads whatever the latest build stored.
     */
    private static ImageIcon			antenaWestIcon;
    private static ImageIcon			antenaEastIcon;
    /**
     * The line-side icons are shared across instances in the same way as the antenna icons and are
     * set by `createIcons` before any loop panel is built.
     */
    private static ImageIcon			lineWestIcon, lineEastIcon;

    /**
     * Loaded once when the class is initialised; `ImageIcon` resolves a relative file name against
     * the process working directory. The icon is shown in the legend built by
     * `createLegenedPanel`.
     */
    private static final Icon			loopPassedTimeIcon	= new ImageIcon("image/loopPassedTime.gif");

    /**
     * Legend icon for the time-left slice of the timer charts, paired with `CvText.TIME_LEFT` in
     * `createLegenedPanel`.
     */
    private static final Icon			loopLeftTimeIcon	= new ImageIcon("image/loopLeftTime.gif");

    /**
     * Caption for the outdoor-unit loop buttons; `jbInit` switches it to `PropertyTable.RFU` for
     * Titanium or Ipon positions before any view that uses it is created.
     */
    private String						oduRfuText			= PropertyTable.ODU;

    /**
     * Parallel to `interfaceIndex`: `getAllIntefaces` labels every interface found for
     * `interfaceIndex[i]` with `interfaceData[i]`, so only positions that exist in both arrays are
     * ever read.
     */
    private String[]					interfaceData		= null;

    /**
     * Interface type codes passed to `agent.getAllInterfaceByLocation`, queried in array order;
     * that order decides the order of the connector groups on screen.
     */
    private int[]						interfaceIndex		= null;

    /**
     * Computed once in `jbInit` before the loops are built. When false, `createTimersPanel`
     * returns at once, so no charts, scroll bar or timer panels exist for any loop.
     */
    private boolean						isTimersExists		= true;

    /**
     * One outer panel per loop, indexed by loop number; each becomes a tab or is added directly to
     * the main panel, and holds the loop panel, the timers panel and the scroll panel.
     */
    private Vector						mainPanels			= new Vector();

    /**
     * Per-loop panel holding the radio panel, connector grid and line panel in the three columns
     * set up by `addLineRadioPanel`.
     */
    private Vector						loopPanels			= new Vector();

    /**
     * Legend panels cached by loop index so that `createLegenedPanel` builds each one once.
     */
    private Vector						legenedPanels		= new Vector();

    /**
     * Per-loop timers panels; their size is the guard that stops `addTimersComponent` from
     * building a loop's timers twice.
     */
    private Vector						timersPanels		= new Vector();

    /**
     * Per-loop connector grid filled by `createMainLoopBackPanel` with interface icons and loop
     * buttons.
     */
    private Vector						connectorsPanels	= new Vector();

    /**
     * Per-loop panel holding the timeout title, scroll bar and value label; filled in
     * `createTimersPanel` and bordered in `addTimersComponent`.
     */
    private Vector						scrollPanels		= new Vector();

    // One chart per timer
    private Vector						lineCharts			= new Vector();

    /**
     * Radio timer pie charts, one per loop that had a radio or modem chart; only appended when
     * such a chart was built.
     */
    private Vector						radioCharts			= new Vector();

    /**
     * STM1 trib timer charts, including hidden placeholder charts built when a loop has no trib
     * but does have a radio.
     */
    private Vector						stm1TribCharts		= new Vector();

    /**
     * Line-side `LoopBackLineRadioPanel` per loop, placed by `addLineRadioPanel`.
     */
    private Vector						linePanels			= new Vector();

    /**
     * Radio-side `LoopBackLineRadioPanel` per loop, placed opposite the line panel by
     * `addLineRadioPanel`.
     */
    private Vector						radioPanels			= new Vector();

    /**
     * One clear-loop-timeout scroll bar per loop that has timers; `jbInit` links the first two so
     * that moving one moves the other.
     */
    private Vector						scrollViews			= new Vector();

    /**
     * Per-loop row that holds the radio, STM1 trib and line charts in side-dependent order.
     */
    private Vector						radioTribLineTimersPanels = new Vector();

    /**
     * Every tributary `LoopBackView` built by `getAllIntefaces`, in creation order;
     * `setTrailsNames` hands out trail names by walking it in this order.
     */
    private Vector						allLoopInterfacesView = new Vector();
    
    /**
     * MIB property name for the real transmit frequency, chosen by `updateMibStrings` by product
     * family.
     */
    private String						realTxFreqNumber;

    /**
     * MIB property name for the clear-loop timeout scroll bar, chosen by `updateMibStrings`.
     */
    private String						clearLoopTimeout;

    /**
     * MIB property name behind `LoopDirectionView` and the config-form radio-side entry;
     * overridden for modem positions.
     */
    private String						radioSide;

    /**
     * MIB property name used to test and register ODU loop support in `createAdmPhosLoop` and
     * `createConfigForm`.
     */
    private String						oduLoopSupport;

    /**
     * Order matters: `super` sets up the inherited session, agent and window state, the MIB names
     * must be set before `jbInit` builds OIDs from them, and the poller starts only after every
     * view exists.
     */
    public GeneralLoopBackWin(WinInfo winInfo) {
    	super(winInfo);
        
        // GBE electric boards get a three-entry type and label table; the codes and labels are
        // paired by position in `getAllIntefaces`.
        if (sessionInfo.isGbeElectricBoard(winInfo.getPos()))
        {
            interfaceIndex = new int[]{8, 9, 21};
            interfaceData = new String[] { "E1", "T1", "GBE" };
        }
        else
        {
            // Other boards query five type codes; because `getAllIntefaces` reads labels by the
            // position of the code, only the first five labels are ever used.
            interfaceIndex = new int[] { 6, 5, 8, 9, 4 };
            interfaceData = new String[] { "E3", "DS3", "E1", "T1", "Fiber STM1 Trib",
                "Electrical STM1 Trib" };
        }
        
        // Position -1 on Phosphorus is the shelf-wide view, which gets its own location value;
        // other Phosphorus positions get a third one.
        this.setWinLocation(2);
        if (sessionInfo.isPhosphorus()) {
        	if (winInfo.getPos() == -1)
        		this.setWinLocation(1);
        	else
        		this.setWinLocation(3);
        }
        // Any exception while building leaves a partly built window, which is only logged; the
        // window is then neither polled nor packed.
        try {

            // Without a connection none of the panels, views, poller or event listeners are
            // created.
            if (isConnect()) {
            	// Must run before `jbInit`, because the loop views, direction view and timers
            	// build their OIDs from the strings set here.
            	updateMibStrings();
                jbInit();

                // View for right-click security
                setSecurityForAllField(SymbolicNames.LOOPBACK);

                // Refresh all loaded components
                win.setComponentValue();

                // Period of time for check for updates window
                win.putPollerTime(win.lowRefreshTime);

                // Polling activity
                win.startPoller();
                // The loopback window listens to new alarms
                sessionInfo.addEventListener(this, new int[] { 1, 25, 57, 58, 15 });

                // Passed to the inherited window component after the poller has started; its
                // effect is decided by `WinComponents`.
                win.setSleepTime(1000);
                // Packing last sizes the frame to the panels built in `jbInit`.
                this.pack();

            }
        } catch (Exception e) {
            CVL.error("Error initializing Loopback Window", e);
        }

    }

    /**
     * Chooses the Phosphorus or generic MIB property names. The modem check runs after the
     * Phosphorus radio side is set, so for a position with a modem-mux separation object the modem
     * name wins. `createConfigForm` calls this too, so the strings are set there without depending
     * on the constructor.
     */
    private void updateMibStrings()
    {
    	if (sessionInfo.isPhosphorus()) {
    		realTxFreqNumber = PropertyTable.phosRealTxFreqNumber;
            clearLoopTimeout = PropertyTable.phosClearLoopTimeout;
            // MUX
            radioSide = PropertyTable.phosRadioSide;
            if (sessionInfo.getModemMuxSeparationObject(winInfo.getPos()) != null) // modem
            {
                radioSide = PropertyTable.modemRadioSide;
            }
            oduLoopSupport = PropertyTable.phosOduLoopSupport;
        } else {
        	realTxFreqNumber = PropertyTable.realTxFreqNumber;
            clearLoopTimeout = PropertyTable.ClearLoopTimeout; 
            radioSide = PropertyTable.radioSide;
            oduLoopSupport = PropertyTable.oduLoopSupport;
        }
    }

    /**
     * Initialize the window in case connect to the Agent
     * 
     * @throws Exception
     */
    private void jbInit() throws Exception {
        // Must run before any view that takes `oduRfuText` as its caption is created.
        if (sessionInfo.isTitanium(winInfo.getPos())
                || sessionInfo.isIpon(winInfo.getPos())) {
            oduRfuText = PropertyTable.RFU;
        }

        // Built empty here; it receives either the defected-blocks panel and the loop content, or
        // the loop content alone.
        JPanel mainPanel = createMainPanel();
        AgentInfo generalInfo = agent.getFirstAgentInfo(winInfo.getThisSide(),
                winInfo.getPos(), 0);
        JPanel defectedBlocksPanel = createDefectedBlocksPanel(
                generalInfo, PropertyTable.DefectBlocks, true);

        // With a defected-blocks panel the main panel becomes a two-row grid: blocks on top, loop
        // content (panel or tab pane) below.
        if (defectedBlocksPanel != null)
        {
            mainPanel.setLayout(new JCGridLayout(2, 1, 0, 0));
            mainPanel.add(defectedBlocksPanel);
        }

        InterfaceInfo stm1TribInfo = null;
        Vector radioInterfaces = new Vector();
        // The Summit shelf view (position -1) skips the STM1 trib and radio lookups and leaves
        // those values null or empty.
        if (!sessionInfo.isSummit() || winInfo.getPos() != -1) {
            stm1TribInfo = (InterfaceInfo) agent.getFirstAgentInfo(
                    winInfo.getThisSide(), winInfo.getPos(), 4);
            radioInterfaces = agent.getAllInterfaceInfo(
                    winInfo.getThisSide(), winInfo.getPos(), 2);
        }

        Vector lineInterfaces = new Vector();
        // Phosphorus and the other families use different interface type codes for line
        // interfaces; the Summit shelf view leaves the Phosphorus line list empty.
        if (sessionInfo.isPhosphorus()) {
            if (!sessionInfo.isSummit() || winInfo.getPos() != -1)
                lineInterfaces = agent.getAllInterfaceInfo(winInfo.getThisSide(),
                        winInfo.getPos(),
                        new int[] { 20 });
        } else {
            lineInterfaces = agent.getAllInterfaceInfo(winInfo.getThisSide(), winInfo
                    .getPos(), new int[] { 3 });

        }

        Vector interfacesV = new Vector();
        Vector leftInterfacesV = new Vector();
        Vector middleInterfacesV = new Vector();

        // Phosphorus gathers all tributaries from location 0 into one list; other families split
        // location 1 into the left group and location 2 into the middle group, which
        // `createMainLoopBackPanel` numbers on from each other.
        if (sessionInfo.isPhosphorus()) {
            interfacesV = getAllIntefaces(new int[] { 0 });
        } else {
            leftInterfacesV = getAllIntefaces(new int[] { 1 });
            middleInterfacesV = getAllIntefaces(new int[] { 2 });
        }

        // Must be known before the loops are built, since `createTimersPanel` and
        // `LoopDirectionView` depend on it.
        isTimersExists = isTimersPanelExists(winInfo.getThisSide());
        createIcons();

        int numLoops = 1;
        // Several Phosphorus line interfaces give one tab per line, each labeled "STM1 #n" in the
        // loop below.
        if (sessionInfo.isPhosphorus() && lineInterfaces.size() > 1) {
            tabbedPane = new JTabbedPane();
            numLoops = lineInterfaces.size();
        }

        String ifName = null;
        int notOperationalNum = 0;

        // The Summit shelf view splits its ports into tabs of 16. For 40 ports: 40/16 = 2, 2*16 ≠
        // 40 so `numLoops` becomes 3, and 48 - 40 = 8 slots of the last tab are shown as not
        // operational. The tab captions use the name of the first interface returned.
        if (sessionInfo.isSummit() && winInfo.getPos() == -1) {
            Vector allInterface = agent.getAllInterfaceInfo(
                    1, -1, new int[] { 8, 9 });
            InterfaceInfo info = (InterfaceInfo) allInterface.get(0);
            ifName = info.getName();
            tabbedPane = new JTabbedPane();
            // One tab per 16 ports
            numLoops = allInterface.size() / 16;
            if (allInterface.size() != numLoops * 16)
                numLoops++;
            if (allInterface.size() < numLoops * 16)
                notOperationalNum = numLoops * 16 - allInterface.size();

        }

        // Each pass appends exactly one entry to the per-loop Vectors, so entry `i` in each of
        // them belongs to loop `i`.
        for (int i = 0; i < numLoops; i++) {
            JPanel p = new JPanel();
            mainPanels.add(p);

            JPanel loopPanel = new JPanel();
            loopPanels.add(loopPanel);

            JPanel connectorsPanel = new JPanel();
            connectorsPanels.add(connectorsPanel);

            JPanel scrollPanel = new JPanel();
            scrollPanels.add(scrollPanel);

            InterfaceInfo line1Info = null;
            InterfaceInfo line2Info = null;
            // The same first radio interface is looked up again on each pass; every loop shares
            // it.
            InterfaceInfo radioInfo = getRadioInfo();

            // Loop `i` uses line interface `i`; this assumes there are at least `numLoops` line
            // interfaces whenever any exist.
            if (lineInterfaces.size() > 0)
                line1Info = (InterfaceInfo) lineInterfaces.get(i);

            // In line-to-line mode the second line interface plays the role of the radio side in
            // every loop.
            if (sessionInfo.isLine2Line() && lineInterfaces.size() > 1)
                line2Info = (InterfaceInfo) lineInterfaces.get(1);

            if (sessionInfo.isADM() || sessionInfo.isPhosphorus())
                createAdmPhosLoop(interfacesV, leftInterfacesV, middleInterfacesV,
                        radioInfo, line1Info, line2Info, stm1TribInfo, i);

            else
                createGenLoop(interfacesV, leftInterfacesV, middleInterfacesV, radioInfo,
                        line1Info, stm1TribInfo, i);

            // With one loop the panel is added straight to the main panel and no tab pane exists.
            if (numLoops > 1) {
                if (sessionInfo.isSummit()) {
                    // The last Summit tab ends at the last real port: for 40 ports, tab index 2
                    // reads "Port 33 - 40" (3*16 - 8).
                    if (i == numLoops - 1) {
                        tabbedPane.addTab(ifName + " Port " + (i * 16 + 1) + " - "
                                + ((i + 1) * 16 - notOperationalNum), p);
                    } else
                        tabbedPane.addTab(ifName + " Port " + (i * 16 + 1) + " - "
                                + (i + 1) * 16, p);
                } else
                    tabbedPane.addTab("STM1 #" + (i + 1), p);
            } else

                mainPanel.add(p);

        }

        // A tab pane exists for multi-line Phosphorus or the Summit shelf view; the listeners
        // below keep its tabs consistent.
        if (tabbedPane != null) {

            mainPanel.add(tabbedPane);
            JScrollBarLoopTimeoutView temp = null;
            // Mirrors scroll bars 0 and 1 on the same timeout: bar 0 pushes its value to bar 1,
            // and every other bar pushes to bar 0. With only one bar nothing is mirrored.
            for (int h = 0; h < scrollViews.size(); h++) {
                temp = (JScrollBarLoopTimeoutView) scrollViews.get(h);
                // A final copy of the index is captured by the anonymous listener; the loop
                // variable `h` cannot be read from inside it.
                final int f = h;

                temp.addAdjustmentListener(new AdjustmentListener() {
                    public void adjustmentValueChanged(AdjustmentEvent ae) {
                        if (GeneralLoopBackWin.this.scrollViews.size() > 1) {
                            if (f == 0) {
                                JScrollBarView dscroll = (JScrollBarView) GeneralLoopBackWin.this.scrollViews
                                        .get(1);
                                dscroll.setValue(ae.getValue());
                            } else {
                                JScrollBarView dscroll = (JScrollBarView) GeneralLoopBackWin.this.scrollViews
                                        .get(0);
                                dscroll.setValue(ae.getValue());
                            }
                        }

                    }
                });

            }

            // On a tab switch the selected bar takes its partner's value, then the pie charts and
            // the loop, loopback and direction views are redrawn.
            tabbedPane.addChangeListener(new ChangeListener() {
                public void stateChanged(ChangeEvent evt) {
                    JTabbedPane pane = (JTabbedPane) evt.getSource();
                    int sel = pane.getSelectedIndex();
                    if (GeneralLoopBackWin.this.scrollViews.size() > 1) {
                        JScrollBarView scroll = (JScrollBarView) GeneralLoopBackWin.this.scrollViews
                                .get(sel);
                        if (sel == 0) {
                            JScrollBarView dscroll = (JScrollBarView) GeneralLoopBackWin.this.scrollViews
                                    .get(1);
                            scroll.setValue(dscroll.getValue());
                        } else {
                            JScrollBarView dscroll = (JScrollBarView) GeneralLoopBackWin.this.scrollViews
                                    .get(0);
                            scroll.setValue(dscroll.getValue());
                        }
                    }

                    // Calling `set` on every radio chart redraws the pies of all tabs, not just
                    // the visible one.
                    for (int i = 0; i < GeneralLoopBackWin.this.radioCharts.size(); i++) {
                        JCChartLoopView pie = (JCChartLoopView) GeneralLoopBackWin.this.radioCharts
                                .get(i);

                        pie.set();
                    }
                    for (int i = 0; i < GeneralLoopBackWin.this.allView.size(); i++) {
                        View v = (View) GeneralLoopBackWin.this.allView.get(i);
                        if (v != null) {
                            // Views are picked by substring of their class name; a view class
                            // renamed without "BackView", "LoopView" or "DirectionView" would stop
                            // being refreshed here.
                            String s = v.getClass().toString();
                            if (s.contains("BackView") || s.contains("LoopView")
                                || s.contains("DirectionView"))
                                v.set();
                        }

                    }

                }
            });
        }
    }

    /**
     * Create all icons for the application
     */
    protected void createIcons() {
        // Phosphorus icons depend on the board family at this position; for all other families
        // only the line-to-line setting matters.
        if (sessionInfo.isPhosphorus()) {


            if (sessionInfo.isTitanium(winInfo.getPos())) {
                // All-indoor Titanium positions use their own radio icons and skip the ODU support
                // query.
                if (sessionInfo.isAllIndoor(winInfo.getPos())) {
                    antenaEastIcon = UIUtil
                            .getImageIcon("LoopAllIndoorRadioEast");
                    antenaWestIcon = UIUtil
                            .getImageIcon("LoopAllIndoorRadioWest");
                    } else {
                    // ODU interface support is read only while the modem is up; otherwise
                    // `supported` stays null and the single-ODU icon pair is chosen.
                    String supported = null;
                    AgentInfo generalInfo = agent.getFirstAgentInfo(winInfo
                            .getThisSide(), winInfo.getPos(),
                            0);
                    if (sessionInfo.isModemUp(winInfo.getPos()))
                        supported = (String) sessionInfo.getSupportedMibVal(
                            PropertyTable.oduIfcSupported, generalInfo);

                    if (supported != null
                        && supported.equals(SymbolicNames.YES)) {

                        antenaEastIcon = UIUtil
                                .getImageIcon("TiLoopPhos2RadioEast");
                        antenaWestIcon = UIUtil
                                .getImageIcon("TiLoopPhos2RadioWest");

                    } else {
                        antenaEastIcon = UIUtil
                                .getImageIcon("TiLoopPhos1RadioEast");
                        antenaWestIcon = UIUtil
                                .getImageIcon("TiLoopPhos1RadioWest");
                    }
                }
            } else if (sessionInfo.isVanadium(winInfo.getPos())) {
                antenaEastIcon = UIUtil.getImageIcon("LoopVanadiumRadioEast");
                antenaWestIcon = UIUtil.getImageIcon("LoopVanadiumRadioWest");

            } else if (sessionInfo.isIpon(winInfo.getPos())) {
                antenaEastIcon = UIUtil.getImageIcon("LoopIponRadioEast");
                antenaWestIcon = UIUtil.getImageIcon("LoopIponRadioWest");

            } else {
                antenaEastIcon = UIUtil.getImageIcon("LoopPhosRadioEast");
                antenaWestIcon = UIUtil.getImageIcon("LoopPhosRadioWest");

            }
            // Line icons are the same for every Phosphorus board.
            lineWestIcon = UIUtil.getImageIcon("LoopPhosLineWest");
            lineEastIcon = UIUtil.getImageIcon("LoopPhosLineEast");

        } else

        {

            // In line-to-line mode the antenna slots show line icons, because the radio side is a
            // second line.
            if (sessionInfo.isLine2Line()) {
                antenaEastIcon = UIUtil.getImageIcon("LoopLineEast");
                antenaWestIcon = UIUtil.getImageIcon("LoopLineWest");

            } else {
                antenaEastIcon = UIUtil.getImageIcon("LoopRadioEast");
                antenaWestIcon = UIUtil.getImageIcon("LoopRadioWest");

            }
            lineWestIcon = UIUtil.getImageIcon("LoopLineWest");
            lineEastIcon = UIUtil.getImageIcon("LoopLineEast");

        }

    }

    /**
     * Builds the loop view for families that are neither ADM nor Phosphorus. With a line interface
     * a single `ODULoopBackView` carries four buttons: radio, ODU, internal line and external
     * line. Without one it carries only radio and ODU. The buttons are grouped by role and passed
     * to `createMainLoopBackPanel` for this loop `index`.
     */
    public void createGenLoop(Vector interfacesV, Vector leftInterfacesV,
            Vector middleInterfacesV, InterfaceInfo radioInfo, InterfaceInfo lineInfo,
            InterfaceInfo stm1TribInfo, int index) {

        ODULoopBackView loopView = null;
        JCheckBox[] lineButtons = null;
        JCheckBox[] radioButtons = null;
        JCheckBox[] oduButtons = null;

        // This local shadows the field and reads `PropertyTable.oduLoopSupport` directly. It stays
        // null when the radio interface does not support that MIB.
        String oduLoopSupport = null;
        if (sessionInfo.isSupportedMib(PropertyTable.oduLoopSupport, radioInfo))
            oduLoopSupport = createOid(PropertyTable.oduLoopSupport, radioInfo);

        // Stays null without a radio interface, and the view is created with a null frequency OID.
        String realTxFreqNumberOid = null;
        if (radioInfo != null)
            realTxFreqNumberOid = createOid(realTxFreqNumber, radioInfo);

        if (lineInfo != null) {
            // On Phosphorus the view is only created while the modem is up.
            if (!sessionInfo.isPhosphorus() || sessionInfo.isModemUp(winInfo.getPos())) {

                loopView = new ODULoopBackView(SymbolicNames.LOOPBACK, win,
                        createGeneralOid(PropertyTable.loopbackOption),
                        realTxFreqNumberOid, oduLoopSupport, new String[] {
                                SymbolicNames.INTERNAL_RADIO,
                                SymbolicNames.INTERNAL_ODU,
                                SymbolicNames.INTERNAL_LINE,
                                SymbolicNames.EXTERNAL_LINE }, new int[] {
                                4, 4, 3, 4 },
                        new String[] { "IDU", oduRfuText, SymbolicNames.LINE,
                                SymbolicNames.LINE }, winInfo.getThisSide(),
                        winInfo.getPos());

                // Only the line button pair is needed separately here; the radio and ODU buttons
                // are read from the same view after it is registered.
                lineButtons = new JCheckBox[] {
                        loopView.getButtonLoop(SymbolicNames.INTERNAL_LINE),
                        loopView.getButtonLoop(SymbolicNames.EXTERNAL_LINE) };
            }

        } else {
            if (!sessionInfo.isPhosphorus() || sessionInfo.isModemUp(winInfo.getPos())) {
                loopView = new ODULoopBackView(SymbolicNames.LOOPBACK, win,
                        createGeneralOid(PropertyTable.loopbackOption),
                        realTxFreqNumberOid, oduLoopSupport, new String[] {
                                SymbolicNames.INTERNAL_RADIO,
                                SymbolicNames.INTERNAL_ODU }, new int[] {
                                4, 4 },
                        new String[] { "IDU", oduRfuText }, winInfo.getThisSide(),
                        winInfo.getPos());

            }
        }

        addView(loopView);

        // On side 2 the radio loop and the whole view are disabled, so the remote side can only be
        // viewed.
        if (winInfo.getThisSide() == 2) {
            loopView.setEnableLoop(SymbolicNames.INTERNAL_RADIO, false);
            loopView.setEnable(false);

        }

        radioButtons = new JCheckBox[] {
                loopView.getButtonLoop(SymbolicNames.INTERNAL_RADIO),

        };
        oduButtons = new JCheckBox[] { loopView.getButtonLoop(SymbolicNames.INTERNAL_ODU)

        };

        // No second line exists in this layout, so `line2Info` is passed as null.
        createMainLoopBackPanel(interfacesV, leftInterfacesV, middleInterfacesV,
                radioButtons, lineButtons, oduButtons, radioInfo, lineInfo, null,
                stm1TribInfo, index);

    }

    /**
     * Returns the first radio interface (type code 2) at this position, or null when there is
     * none. The Phosphorus shelf view (position -1) is never queried and always yields null.
     */
    private InterfaceInfo getRadioInfo() {
        InterfaceInfo radioInfo = null;
        Vector radioInterfaces = new Vector();
        if (!sessionInfo.isPhosphorus()
            || (sessionInfo.isPhosphorus() && winInfo.getPos() != -1)) {
            radioInterfaces = agent.getAllInterfaceInfo(
                    winInfo.getThisSide(), winInfo.getPos(), 2);
        }
        if (radioInterfaces.size() > 0)
            radioInfo = (InterfaceInfo) radioInterfaces.get(0);

        return radioInfo;
    }

    /**
     * Builds the loop views for ADM and Phosphorus families: an ODU/RFU view, a line view (second
     * line in line-to-line mode), and an IDU or first-line view whose buttons become the
     * radio-side controls. After `createMainLoopBackPanel` lays out loop `index`, it adds a
     * direction view unless this is Phosphorus with the modem down, and registers notify event 21.
     */
    public void createAdmPhosLoop(Vector interfacesV, Vector leftInterfacesV,
            Vector middleInterfacesV, InterfaceInfo radioInfo, InterfaceInfo line1Info,
            InterfaceInfo line2Info, InterfaceInfo stm1TribInfo, int index) {

        LoopBackView loopView = null;
        ODULoopBackView oduLoopView = null;
        LoopBackView lineLoopView = null;
        JCheckBox[] oduButtons = null;

        String txFreqOid = null;
        String oduLoopSupportOid = null;
        
        // Whether a loopback OID is built on this general info or on the interface itself is
        // decided by each interface's instance type.
        AgentInfo generalInfo = agent.getFirstAgentInfo(winInfo.getThisSide(),
                winInfo.getPos(), 0);

        // On Phosphorus, frequency and ODU support come from the general info and only while the
        // modem is up. In line-to-line mode neither is set, because there is no radio.
        if (sessionInfo.isPhosphorus()) {
            if (sessionInfo.isModemUp(winInfo.getPos())) {
                txFreqOid = createOid(realTxFreqNumber, generalInfo);
                if (sessionInfo.isSupportedMib(oduLoopSupport, generalInfo))
                    oduLoopSupportOid = createOid(oduLoopSupport, generalInfo);

            }
        } else if (!sessionInfo.isLine2Line()) {
            txFreqOid = createOid(realTxFreqNumber, radioInfo);
            if (sessionInfo.isSupportedMib(oduLoopSupport, radioInfo))
                oduLoopSupportOid = createOid(oduLoopSupport, radioInfo);
        }

        // The ODU view exists only for Phosphorus with the modem up or for non-Phosphorus families
        // outside line-to-line mode; otherwise `oduButtons` stays null.
        if (sessionInfo.isPhosphorus()) {
            if (sessionInfo.isModemUp(winInfo.getPos())) {
                oduLoopView = new ODULoopBackView(oduRfuText,
                        win, createOid("Phos RFU Loopback Option", generalInfo),
                        txFreqOid, oduLoopSupportOid, new String[] {
                            SymbolicNames.INTERNAL_ODU }, new int[] {
                            4 }, new String[] { oduRfuText },
                        winInfo.getThisSide(), winInfo.getPos());

                addView(oduLoopView);
                oduButtons = new JCheckBox[] { oduLoopView
                        .getButtonLoop(SymbolicNames.INTERNAL_ODU) };
            }
        } else if (!sessionInfo.isLine2Line()) {
            oduLoopView = new ODULoopBackView(oduRfuText,
                    win, createGeneralOid(PropertyTable.loopbackOption),
                    txFreqOid, oduLoopSupportOid,
                    new String[] { SymbolicNames.INTERNAL_ODU },
                    new int[] { 4 },
                    new String[] { oduRfuText }, winInfo.getThisSide(),
                    winInfo.getPos());
            addView(oduLoopView);
            oduButtons = new JCheckBox[] { oduLoopView
                    .getButtonLoop(SymbolicNames.INTERNAL_ODU) };

        }

        // In line-to-line mode the line panel shows the second line. Otherwise it shows the first
        // line, and the radio panel is left to the IDU view further down.
        if (sessionInfo.isLine2Line()) {
            if (line2Info != null) {
                String oid = null;
                // Instance type 3 means the loopback OID is indexed on the general info instead of
                // on the interface; the same rule is used for every interface in this class.
                if (line2Info.getLoopBackInstanceType() == 3)
                    oid = createOid(line2Info.getLoopBackId(), generalInfo);
                else
                    oid = createOid(line2Info.getLoopBackId(), line2Info);
                lineLoopView = new LoopBackView(SymbolicNames.LINE2, win, oid,
                        new String[] { SymbolicNames.INTERNAL,
                                SymbolicNames.EXTERNAL }, new int[] {
                                3,
                                4 }, null, winInfo.getPos());

            }
        } else {
            if (line1Info != null) {
                String oid = null;
                if (line1Info.getLoopBackInstanceType() == 3)
                    oid = createOid(line1Info.getLoopBackId(), generalInfo);
                else

                    oid = createOid(line1Info.getLoopBackId(), line1Info);
                lineLoopView = new LoopBackView(SymbolicNames.LINE, win, oid,
                        new String[] { SymbolicNames.INTERNAL,
                                SymbolicNames.EXTERNAL }, new int[] {
                                3,
                                4 }, null, winInfo.getPos());

            }
        }

        // ADM gets both internal and external radio-side loops; other families get the internal
        // loop only.
        String select[];
        int icons[];

        if (sessionInfo.isADM()) {
            select = new String[] { SymbolicNames.INTERNAL, SymbolicNames.EXTERNAL };
            icons = new int[] { 3, 4 };

        } else {
            select = new String[] { SymbolicNames.INTERNAL };
            icons = new int[] { 3 };
        }
        JCheckBox[] buttons = null;

        // In line-to-line mode the radio-side controls come from the first line, labeled LINE1.
        if (sessionInfo.isLine2Line()) {
            if (line1Info != null) {
                String oid = null;
                if (line1Info.getLoopBackInstanceType() == 3)
                    oid = createOid(line1Info.getLoopBackId(), generalInfo);
                else
                    oid = createOid(line1Info.getLoopBackId(), line1Info);
                loopView = new LoopBackView(SymbolicNames.LINE1, win, oid, select,
                        icons, null, winInfo.getPos());

            }

        } else if ((!sessionInfo.isPhosphorus() || sessionInfo.isModemUp(winInfo
                .getPos()))
                && (!sessionInfo.isPhosphorus() || winInfo.getPos() != -1)) {
            String oid = null;
            if (radioInfo != null)
            {
                if (radioInfo.getLoopBackInstanceType() == 3)
                    oid = createOid(radioInfo.getLoopBackId(), generalInfo);
                else
                    oid = createOid(radioInfo.getLoopBackId(), radioInfo);
            }
            else if (sessionInfo.getModemMuxSeparationObject(winInfo.getPos()) != null) // modem
            {
                oid = createOid("Phos Modem IF Loopback", generalInfo);
            }
            loopView = new LoopBackView("IDU", win, oid, select, icons,
                    null, winInfo.getPos());

        }

        // For ADM this reads `loopView` without a null check, unlike the other branch.
        if (sessionInfo.isADM()) {
            buttons = new JCheckBox[] {
                    loopView.getButtonLoop(SymbolicNames.INTERNAL),
                    loopView.getButtonLoop(SymbolicNames.EXTERNAL) };
        } else if (loopView != null) {
            buttons = new JCheckBox[] { loopView
                    .getButtonLoop(SymbolicNames.INTERNAL) };
        }

        // Views are registered only after their buttons have been collected; null views are
        // skipped.
        if (loopView != null)
            addView(loopView);

        if (lineLoopView != null)
            addView(lineLoopView);
        JCheckBox[] lineButtons = null;

        if (lineLoopView != null) {
            lineButtons = new JCheckBox[] {
                    lineLoopView.getButtonLoop(SymbolicNames.INTERNAL),
                    lineLoopView.getButtonLoop(SymbolicNames.EXTERNAL) };
        }

        createMainLoopBackPanel(interfacesV, leftInterfacesV, middleInterfacesV,
                buttons, lineButtons, oduButtons, radioInfo, line1Info, line2Info,
                stm1TribInfo, index);

        // The direction view uses the radio-side MIB name chosen by `updateMibStrings` and is told
        // whether timers exist.
        if (!sessionInfo.isPhosphorus() || sessionInfo.isModemUp(winInfo.getPos())) {
            LoopDirectionView loopDirectionView = new LoopDirectionView(null, win,
                    createOid(radioSide, generalInfo), SymbolicNames.EAST, this,
                    isTimersExists, index);

            addView(loopDirectionView);
        }

        win.addNotifyEvents(new DRRSEventObject(null, getName(),
                21));

    }

    /**
     * Collects loopback views for every interface type in `interfaceIndex` at each requested
     * location. It returns one inner Vector per non-empty type group, with entries `{label, number
     * text, LoopBackView}`. Counter `k` runs across all types and locations: two E1s then three
     * T1s give E1 #1, #2 and T1 #3 to #5. Skipped interfaces still advance `k`, so gaps can
     * appear.
     */
    private Vector getAllIntefaces(int locate[]) {
        Vector v = new Vector();
        AgentInfo generalInfo = agent.getFirstAgentInfo(winInfo.getThisSide(),
                winInfo.getPos(), 0);
        int k = 1;
        for (int m = 0; m < locate.length; m++) {
            int y = 0;
            for (int i = 0; i < interfaceIndex.length; i++) {
                Vector interfaces = agent.getAllInterfaceByLocation(winInfo
                        .getThisSide(), winInfo.getPos(), interfaceIndex[i],
                        locate[m]);
                if (!interfaces.isEmpty()) {
                    Vector interfacesV = new Vector();
                    int j = 0;
                    while (j < interfaces.size()) {
                        InterfaceInfo info = (InterfaceInfo) interfaces.get(j);
                        // At a non-shelf Summit position, E1 and T1 interfaces get no view but
                        // still use up a number.
                        if (sessionInfo.isSummit()
                            && winInfo.getPos() != -1
                                && (info.getName().equals("E1") || info.getName()
                                        .equals("T1"))) {
                            // E1/T1 interfaces are skipped here

                        } else {
                            String name = null;
                            boolean isGBE = false;
                            // GBE is shown without a number, both in its view name and in its
                            // button text.
                            if(info.getName().equals("GBE"))
                            {
                                isGBE = true;
                                name = info.getName();
                            }
                            else
                                name = info.getName() + " #" + k;
                            // The STM1 trib name comes from the connector type, which replaces the
                            // numbered name.
                            if (info.getName().equals("Fiber STM1 Trib"))
                                name = getRealSTM1TribName();

                            String oid = null;

                            if (info.getLoopBackInstanceType() == 3)
                                oid = createOid(info.getLoopBackId(), generalInfo);
                            else
                                oid = createOid(info.getLoopBackId(), info);

                            // Buttons are ordered external then internal;
                            // `createMainLoopBackPanel` reads them by name, so this order only
                            // affects the view itself.
                            LoopBackView loopView = new LoopBackView(name, win, oid,
                                    new String[] { SymbolicNames.EXTERNAL,
                                            SymbolicNames.INTERNAL }, new int[] {
                                            2,
                                            1 }, null,
                                    winInfo.getPos());
                            String text = null;
                            if(isGBE)
                                text = ""; 
                            else
                                text = Integer.toString(k);
                            // The label is taken from `interfaceData` at the type's position, not
                            // from the interface name.
                            interfacesV.add(new Object[] { interfaceData[i], text,
                                    loopView });

                            addView(loopView);
                            allLoopInterfacesView.add(loopView);

                        }
                        j++;
                        k++;
                    }

                    // Groups that ended up empty after skipping are dropped, so
                    // `createMainLoopBackPanel` can assume each group has at least one entry.
                    if (!interfacesV.isEmpty())
                        v.add(interfacesV);
                }
            }
        }

        return v;
    }

    /**
     * Reads connector 0 of the inherited `thisSide`. Any connector string containing
     * `SymbolicNames.FIBER` gives the fiber name; any other string gives the electrical name.
     */
    private String getRealSTM1TribName() {
        String connector = agent.getConnector(thisSide, 0);
        if (connector.indexOf(SymbolicNames.FIBER) != -1)
            return "Fiber STM1 Trib";
        return "Electrical STM1 Trib";
    }

    /**
     * Lays out loop `index` in two passes over the interface groups. The first pass picks icons
     * and works out the widest header width `wInterface`. The second builds the button columns at
     * that width. It then creates the radio and line panels, places them by side, builds the
     * timers, and for ADM applies trail names. The groups come from `interfacesV` on Phosphorus,
     * otherwise from the left groups followed by the middle groups.
     */
    private void createMainLoopBackPanel(Vector interfacesV, Vector leftInterfacesV,
            Vector middleInterfacesV, JCheckBox[] radioLoopView,
            JCheckBox[] lineLoopView, JCheckBox[] oduLoopView, InterfaceInfo radioInfo,
            InterfaceInfo line1Info, InterfaceInfo line2Info, InterfaceInfo stm1TribInfo,
            int index) {
        // The widest group's width becomes the shared width, so every connector column lines up.
        int wInterface = 0;// width of the interfaces header
        Vector interfacesIconsV = new Vector();

        JPanel connectorsPanel = (JPanel) connectorsPanels.get(index);
        // Only one of the two sources is non-empty in practice: `interfacesV` on Phosphorus, or
        // the left and middle groups otherwise.
        int size = interfacesV.size() + leftInterfacesV.size()
                + middleInterfacesV.size();
        String[] interfacesText = new String[size];
        // Set inside the first pass and reused unchanged by the second pass, so the padding
        // applies to the last group's value.
        int notOperationalNum = 0;
        // `w` starts at a 5-pixel margin and is reset after each group.
        for (int i = 0, w = 5; i < size; i++) {
            Vector v = null;
            if (interfacesV.size() > 0) {
                // The Summit shelf view takes a 16-port slice for this tab. For 40 ports and index
                // 2: 48 > 40 gives `notOperationalNum` 8, and ports 32 to 39 are copied.
                if (sessionInfo.isSummit() && winInfo.getPos() == -1) {
                    Vector allIf = (Vector) interfacesV.get(i);
                    v = new Vector();
                    if (allIf.size() < (index + 1) * 16)
                        notOperationalNum = (index + 1) * 16 - allIf.size();
                    for (int j = index * 16; j < (index + 1) * 16
                            - notOperationalNum; j++)
                        v.add(allIf.get(j));
                } else
                    v = (Vector) interfacesV.get(i);
            } else if (leftInterfacesV.size() > i)
                v = (Vector) leftInterfacesV.get(i);
            else
                v = (Vector) middleInterfacesV.get(i - leftInterfacesV.size());
            Vector iconsV = new Vector();
            // E1/T1 interfaces are shown with a single icon that contains 8 interfaces
            boolean isE1T1 = false;
            for (int j = 0; j < v.size(); j++) {
                Object[] interfaceObj = (Object[]) v.get(j);
                if (interfaceObj[0].toString().equals("E1")
                    || interfaceObj[0].toString().equals("T1")) {
                    isE1T1 = true;
                    break;
                } else {
                    ImageIcon icon = null;
                    if (interfaceObj[0].toString().equals("Fiber STM1 Trib"))
                        icon = UIUtil
                                .getImageIcon(GenUtil
                                        .removeBlanks(getRealSTM1TribName()
                                                + "TransInterface"));
                    else {
                        if (sessionInfo.isPhosphorus()) {
                            String iconPrefix = interfaceObj[0].toString();
                            if (sessionInfo.isGbeElectricBoard(winInfo.getPos()))
                                iconPrefix = "Electrical Board GBE";
                            icon = UIUtil
                                    .getImageIcon(GenUtil
                                            .removeBlanks(iconPrefix
                                                    + "PhosTransInterface"));
                        } else
                            icon = UIUtil.getImageIcon(GenUtil
                                    .removeBlanks(interfaceObj[0].toString()
                                            + "TransInterface"));
                    }
                    // Each icon adds its width plus a 3-pixel gap to the group width.
                    w += icon.getIconWidth() + 3;
                    iconsV.add(icon);
                }
            }

            if (isE1T1) {
                ImageIcon icon = null;

                if(sessionInfo.isPhosphorus())
                {
                    if(sessionInfo.isSummit())
                        icon = UIUtil.getImageIcon("E1SummitInterface");
                    else
                        icon = UIUtil.getImageIcon("EightE1PhosTransInterface");
                }
                else
                    icon = UIUtil.getImageIcon("EightE1TransInterface");

                iconsV.add(icon);
                w += icon.getIconWidth() + 3;

            }

            // Groups are never empty here, since `getAllIntefaces` drops empty ones, so entry 0 is
            // always present.
            Object[] interfaceObj = (Object[]) v.get(0);
            LoopBackView view = (LoopBackView) interfaceObj[2];
            int wButtonInterface = LoopBackView.getWidthSmallButton() + 10;

            // Headers read "STM1 Trib" for either trib kind, and otherwise count times label, such
            // as "8*E1".
            if (interfaceObj[0].toString().equals("Electrical STM1 Trib")
                || interfaceObj[0].toString().equals("Fiber STM1 Trib")) {

                interfacesText[i] = "STM1 Trib";
            }

            else
                interfacesText[i] = v.size() + "*" + interfaceObj[0].toString();

            // format width of interfaces
            if (w < (v.size() + notOperationalNum) * wButtonInterface)
                w = (v.size() + notOperationalNum) * wButtonInterface;

            if (wInterface < w)
                wInterface = w;

            interfacesIconsV.add(iconsV);
            w = 5;
        }

        // With no tributaries a single empty placeholder panel keeps the column present, narrower
        // on Phosphorus.
        if (size == 0) {
            connectorsPanel.setLayout(new JCGridLayout(1, 1));
            int emptyIfWidth = 130;
            if (sessionInfo.isPhosphorus())
                emptyIfWidth = 25;
            connectorsPanel.add(new LoopBackInterfacePanel(new Vector(), null,
                    emptyIfWidth, true, sessionInfo, winInfo.getPos()));
        } else
            connectorsPanel.setLayout(new JCGridLayout(2, interfacesIconsV.size()));
        boolean isFirstInterface = true;
        for (int i = 0, x = 0, y = 0; i < interfacesIconsV.size(); i++) {
            Vector iconsV = (Vector) interfacesIconsV.get(i);
            // Summit shelf columns get more padding, because an all-internal/all-external panel
            // sits next to their buttons.
            int w = 8;
            if (sessionInfo.isSummit() && winInfo.getPos() == -1)
                w = 15;
            LoopBackInterfacePanel rightLoopBackInterfacePanel = new LoopBackInterfacePanel(
                    iconsV, interfacesText[i], wInterface + w, isFirstInterface,
                    sessionInfo, winInfo.getPos());

            connectorsPanel.add(rightLoopBackInterfacePanel);

            isFirstInterface = false;

        }

        // Rebuilds each group exactly as the first pass did, so header `i` and button column `i`
        // describe the same interfaces.
        for (int i = 0; i < size; i++) {
            int currLocation = 0;// 0 all interfaces, 1 left, 2 middle
            Vector v = null;

            if (interfacesV.size() > 0) {
                if (sessionInfo.isSummit() && winInfo.getPos() == -1) {
                    Vector allIf = (Vector) interfacesV.get(i);
                    v = new Vector();
                    for (int j = index * 16; j < (index + 1) * 16
                            - notOperationalNum; j++)
                        v.add(allIf.get(j));
                } else
                    v = (Vector) interfacesV.get(i);
            }

            else if (leftInterfacesV.size() > i) {
                v = (Vector) leftInterfacesV.get(i);
                currLocation = 1;
            } else {
                v = (Vector) middleInterfacesV.get(i - leftInterfacesV.size());
                currLocation = 2;
            }

            // Arrays are padded with blocked slots so the last Summit tab still shows 16
            // positions.
            JCheckBox[] externalButtons = new JCheckBox[v.size() + notOperationalNum];
            JCheckBox[] internalButtons = new JCheckBox[v.size() + notOperationalNum];
            String[] text = new String[v.size() + notOperationalNum];
            for (int j = 0; j < v.size() + notOperationalNum; j++) {
                Object[] obj = null;
                LoopBackView loopView = null;
                if (j < v.size()) {
                    obj = (Object[]) v.get(j);

                    loopView = (LoopBackView) obj[2];
                } else {
                    obj = null;
                    // Blocked slots get a placeholder view with no OID; it is never registered
                    // with `addView`.
                    loopView = new LoopBackView(null, win, null, new String[] {
                            SymbolicNames.EXTERNAL, SymbolicNames.INTERNAL },
                            new int[] { 2,
                                    1 }, null, winInfo.getPos());
                }

                externalButtons[j] = loopView.getButtonLoop(SymbolicNames.EXTERNAL);
                internalButtons[j] = loopView.getButtonLoop(SymbolicNames.INTERNAL);
                if (j < v.size())// not blocked interface
                {
                    // STM1 trib buttons carry no number text.
                    if (interfacesText[i].equals("STM1 Trib"))
                        text[j] = "";
                    else if (!sessionInfo.isPhosphorus() && middleInterfacesV.size() != 0) {

                        String s1 = obj[0].toString();
                        String s2 = null;

                        if (leftInterfacesV.size() > 0) {
                            Object[] obj1 = (Object[]) ((Vector) leftInterfacesV.get(0))
                                    .get(0);
                            s2 = obj1[0].toString();
                        }

                        if (currLocation == 2 && leftInterfacesV.size() > 0
                            && s1.equals(s2)) { 

                            text[j] = String.valueOf(Integer.parseInt(obj[1]
                                    .toString())
                                    + ((Vector) leftInterfacesV.get(0)).size());
                        } else
                            text[j] = obj[1].toString();

                    } else
                        text[j] = obj[1].toString();
                } else {
                    // interface text
                    text[j] = String.valueOf(j + 1 + index
                            * (v.size() + notOperationalNum));
                    // not used interface
                    externalButtons[j].setEnabled(false);
                    externalButtons[j].setToolTipText(CvText.NOT_OPERATIONAL);
                    internalButtons[j].setEnabled(false);

                    internalButtons[j].setToolTipText(CvText.NOT_OPERATIONAL);
                }
            }
            LoopBackButtonPanel loopBackButtonPanel = new LoopBackButtonPanel(
                    internalButtons, externalButtons, text, wInterface,
                    LoopBackView.getWidthSmallButton(), sessionInfo.isSummit(),
                    sessionInfo.isGbeElectricBoard(winInfo.getPos()));

            // On the Summit shelf view each column is paired with the all-internal/all-external
            // panel for its buttons.
            if (size > 0 && sessionInfo.isSummit() && winInfo.getPos() == -1) {
                JPanel p = new JPanel(new JCGridLayout(1, 2));
                p.add(createIntExtPanel(internalButtons, externalButtons));
                p.add(loopBackButtonPanel);
                connectorsPanel.add(p);

            } else
                connectorsPanel.add(loopBackButtonPanel);

        }

        // The radio panel shows a radio only outside line-to-line mode and outside the Summit
        // shelf view.
        boolean isRadio = true;

        if (sessionInfo.isLine2Line())
            isRadio = false;
        if (sessionInfo.isSummit() && winInfo.getPos() == -1)
            isRadio = false;

        // Both panels are created with default sides; `addLineRadioPanel` sets the real sides and
        // places them.
        LoopBackLineRadioPanel radioPanel = new LoopBackLineRadioPanel(
                SymbolicNames.EAST, radioLoopView, oduLoopView, antenaWestIcon,
                antenaEastIcon, isRadio, size > 0, sessionInfo, winInfo.getPos());

        radioPanels.add(radioPanel);

        LoopBackLineRadioPanel linePanel = new LoopBackLineRadioPanel(
                SymbolicNames.WEST, lineLoopView, null, lineWestIcon, lineEastIcon,
                false, size > 0, sessionInfo, winInfo.getPos());

        linePanels.add(linePanel);

        ((JPanel) loopPanels.get(index)).setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createEtchedBorder(), BorderFactory.createEmptyBorder(
                        0, 0, 0, 0)));

        ((JPanel) mainPanels.get(index)).setLayout(new JCGridLayout(3, 1, 0, 5));
        ((JPanel) mainPanels.get(index)).add((JPanel) loopPanels.get(index));

        // Side 1 puts the radio in the east. In line-to-line mode the two lines fill the radio and
        // line roles of the timers. Other sides mirror the layout.
        if (winInfo.getThisSide() == 1) {
            addLineRadioPanel(SymbolicNames.EAST, SymbolicNames.WEST, index);

            if (sessionInfo.isLine2Line())
                createTimersPanel(SymbolicNames.EAST, line1Info, line2Info,
                        stm1TribInfo, index);
            else
                createTimersPanel(SymbolicNames.EAST, radioInfo, line1Info,
                        stm1TribInfo, index);
        } else {
            addLineRadioPanel(SymbolicNames.WEST, SymbolicNames.EAST, index);
            createTimersPanel(SymbolicNames.WEST, radioInfo, line1Info,
                    stm1TribInfo, index);
        }

        // Trail names are applied only when ADM performance info is available.
        if (sessionInfo.isADM()) {
            AdmPmGenInfo admPmGenInfo = sessionInfo.getAdmPmGenInfo();
            if (admPmGenInfo != null)
                setTrailsNames(admPmGenInfo.getNames());
        }
    }

    /**
     * Builds the 2x2 grid of "all internal" and "all external" check boxes, each driving one array
     * of per-port buttons. The two boxes are linked to each other through `setOtherCb` and
     * registered as views so the poller updates them.
     */
    private JPanel createIntExtPanel(JCheckBox[] internalButtons,
            JCheckBox[] externalButtons) {

        JPanel intExtPanel = new JPanel(new JCGridLayout(2, 2));
        intExtPanel.setBorder(BorderFactory.createEmptyBorder(8, 0, 0, 8));

        JLabel allInternalLabel = new JLabel(CvText.ALL_INTERNAL);
        JLabel allExternalLabel = new JLabel(CvText.ALL_EXTERNAL);

        AllCheckBox allInternalCb = null;
        AllCheckBox allExternalCb = null;

        allInternalCb = new AllCheckBox(SymbolicNames.INTERNAL, win, internalButtons);
        allExternalCb = new AllCheckBox(SymbolicNames.EXTERNAL, win, externalButtons);

        addView(allInternalCb);
        addView(allExternalCb);

        allInternalCb.setOtherCb(allExternalCb);
        allExternalCb.setOtherCb(allInternalCb);

        intExtPanel.add(allInternalLabel);
        intExtPanel.add(allInternalCb);
        intExtPanel.add(allExternalLabel);
        intExtPanel.add(allExternalCb);

        return intExtPanel;
    }

    /**
     * Builds the timeout scroll bar and up to three timer charts for loop `index`, then places
     * them through `addTimersComponent`. It does nothing when `isTimersExists` is false. The
     * clear-loop timeout OID comes from the Phosphorus IDC info, or from the general OID for other
     * families.
     */
    private void createTimersPanel(String radioSideStr, InterfaceInfo radioInfo,
            InterfaceInfo lineInfo, InterfaceInfo stm1TribInfo, int index) {

        if (!isTimersExists)
            return;

        // The title uses the generic timeout text even on Phosphorus, where the OID comes from
        // `clearLoopTimeout`.
        JLabel loopTimeoutTitle = new JLabel(PropertyTable.ClearLoopTimeout);
        JLabel loopTimeoutLabel = new JLabel(SymbolicNames.NO_TIMEOUT);

        AgentInfo phosIDCInfo = agent.getFirstAgentInfo(winInfo.getThisSide(),
                0);
        String gnClearLoopString = null;
        if (sessionInfo.isPhosphorus()) {
            gnClearLoopString = createOid(clearLoopTimeout, phosIDCInfo);

        } else
            gnClearLoopString = createGeneralOid(clearLoopTimeout);

        // The scroll bar writes the timeout OID and shows its value in `loopTimeoutLabel`; the
        // numeric arguments are passed through to `JScrollBarLoopTimeoutView` as given.
        JScrollBarView loopTimeoutScroll = new JScrollBarLoopTimeoutView(
                PropertyTable.ClearLoopTimeout, win, gnClearLoopString,
                loopTimeoutLabel, 0, 0,
                0, 0,
                1440);

        // Appended before the `jbInit` listeners are attached, so bars 0 and 1 are those of the
        // first two loops that have timers.
        scrollViews.add(loopTimeoutScroll);

        String text = SymbolicNames.RADIO;
        if (sessionInfo.isLine2Line()) {
            text = SymbolicNames.LINE1;
        }

        JCChartLoopView radioChart = null;
        // Modem positions chart the modem IF loopback timeout, and only while the modem is up;
        // other positions chart the radio interface's clear-loop timer.
        if (sessionInfo.getModemMuxSeparationObject(winInfo.getPos()) != null) // modem
        {
            if (sessionInfo.isModemUp(winInfo.getPos()))
            {
                AgentInfo generalInfo = agent.getFirstAgentInfo(winInfo.getThisSide(),
                        winInfo.getPos(), 0);
                radioChart = new JCChartLoopView(text, win, createOid(
                        PropertyTable.modemIfLoopbackTimeOut, generalInfo),
                        gnClearLoopString, winInfo.getThisSide(), winInfo.getPos(),
                        sessionInfo);
            }
            
        } else
        {
            if (radioInfo != null)
                radioChart = new JCChartLoopView(text, win, createOid(
                        PropertyTable.ClearLoopTimer, radioInfo), gnClearLoopString,
                        winInfo.getThisSide(), winInfo.getPos(), sessionInfo);
        }

        if (radioChart != null)
        {
            radioCharts.add(radioChart);
            radioChart.setPreferredSize(new Dimension(60, 60));

            putPollerComponent(radioChart);
            addView(radioChart);
            
            // On side 2 the radio chart is still polled but hidden.
            if (winInfo.getThisSide() == 2)
            {
                radioChart.setInvisible(true);
            }
        }

        // A real line chart is polled, registered and placed in the timers row. The hidden one
        // built from the radio info is only sized and is not added to `lineCharts`.
        JCChartLoopView lineChart = null;
        if (lineInfo != null)
        {
            text = SymbolicNames.LINE;
            if (sessionInfo.isLine2Line()) {
                text = SymbolicNames.LINE2;
            }

            lineChart = new JCChartLoopView(text, win, createOid(
                    PropertyTable.ClearLoopTimer, lineInfo), gnClearLoopString,
                    winInfo.getThisSide(), winInfo.getPos(), sessionInfo);

            lineCharts.add(lineChart);

            putPollerComponent(lineChart);
            addView(lineChart);

        } else if (radioInfo != null)
        {
            lineChart = new JCChartLoopView(SymbolicNames.LINE, win, createOid(
                    PropertyTable.ClearLoopTimer, radioInfo), gnClearLoopString,
                    winInfo.getThisSide(), winInfo.getPos(), sessionInfo);
            lineChart.setInvisible(true);
        }

        if (lineChart != null)
            lineChart.setPreferredSize(new Dimension(60, 60));

        // Without a trib, a hidden chart built from the radio info is still appended to
        // `stm1TribCharts`, so the trib column keeps its place in the row; it is neither polled
        // nor registered.
        JCChartLoopView stm1TribChart = null;
        if (stm1TribInfo != null)

        {
            stm1TribChart = new JCChartLoopView(SymbolicNames.STM1_TRIB, win,
                    createOid(PropertyTable.ClearLoopTimer, stm1TribInfo),
                    gnClearLoopString, winInfo.getThisSide(), winInfo.getPos(),
                    sessionInfo);

            putPollerComponent(stm1TribChart);
            addView(stm1TribChart);

        } else if (radioInfo != null)
        {
            stm1TribChart = new JCChartLoopView(SymbolicNames.STM1_TRIB, win,
                    createOid(PropertyTable.ClearLoopTimer, radioInfo),
                    gnClearLoopString, winInfo.getThisSide(), winInfo.getPos(),
                    sessionInfo);
            stm1TribChart.setInvisible(true);
        }

        if (stm1TribChart != null)
        {
            stm1TribCharts.add(stm1TribChart);
            stm1TribChart.setPreferredSize(new Dimension(60, 60)); 
        }
        
        // Three stacked rows: title, scroll bar, current value label.
        JPanel scrollPanel = (JPanel) scrollPanels.get(index);
        scrollPanel.setLayout(new GridLayout(3, 1));
        scrollPanel.add(loopTimeoutTitle);
        scrollPanel.add(loopTimeoutScroll);
        scrollPanel.add(loopTimeoutLabel);

        // The charts must already be in their Vectors, because `addTimersComponent` reads them by
        // index.
        addTimersComponent(radioSideStr, index);
        addView(loopTimeoutScroll);

    }

    /**
     * Returns the cached legend for `index`, or builds it when `index` equals the current count.
     * Called with an index beyond that count, it appends one panel and then fails on the lookup,
     * so loops must be built in order.
     */
    private JPanel createLegenedPanel(int index) {

        if (legenedPanels.size() > index)
            return (JPanel) legenedPanels.get(index);

        JPanel legenedPanel = new JPanel();
        legenedPanels.add(legenedPanel);

        JPanel leftPanel = new JPanel();
        JPanel passedPanel = new JPanel();

        legenedPanel.setLayout(new JCGridLayout(1, 2, 10, 0));
        leftPanel.setLayout(new JCGridLayout(1, 2, 4, 0));
        passedPanel.setLayout(new JCGridLayout(1, 2, 4, 0));

        JLabel leftLabel = new JLabel(CvText.TIME_LEFT);
        JLabel passedLabel = new JLabel(CvText.TIME_PASSED);
        JLabel leftIconLabel = new JLabel(loopLeftTimeIcon);
        JLabel passedIconLabel = new JLabel(loopPassedTimeIcon);

        leftPanel.add(leftIconLabel);
        leftPanel.add(leftLabel);
        legenedPanel.add(leftPanel);

        passedPanel.add(passedIconLabel);
        passedPanel.add(passedLabel);
        legenedPanel.add(passedPanel);

        legenedPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

        return (JPanel) legenedPanels.get(index);
    }

    /**
     * Builds the timers row for loop `index` once; a second call for the same index returns
     * without changes. Charts are read by `index` from their Vectors, so a Vector that skipped a
     * loop shifts later loops onto the wrong chart.
     */
    public void addTimersComponent(String radioSideStr, int index)
    {
        if (timersPanels.size() > index)
            return;

        JPanel timersPanel = new JPanel();
        timersPanels.add(timersPanel);

        JPanel scrollTimePanel = new JPanel();

        timersPanel.setLayout(new BorderLayout());
        scrollTimePanel.setLayout(new GridLayout(1, 1));

        timersPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory
                .createEtchedBorder(), BorderFactory.createEmptyBorder(5, 0, 5, 0)));

        scrollTimePanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory
                .createEtchedBorder(), BorderFactory.createEmptyBorder(5, 0, 5, 0)));

        JPanel radioTribLineTimersPanel = new JPanel();

        radioTribLineTimersPanels.add(radioTribLineTimersPanel);
        radioTribLineTimersPanel.setLayout(new GridLayout(1, 3));
       
        // Charts are ordered so the radio chart sits on the same side as the radio panel: radio
        // first for WEST, radio last for EAST.
        if (radioSideStr.equals(SymbolicNames.WEST)) {
            
          if (radioCharts.size() > index)
            radioTribLineTimersPanel.add(
                (JCChartLoopView) radioCharts.get(index));
            if (stm1TribCharts.size() > index)
                radioTribLineTimersPanel.add((JCChartLoopView) stm1TribCharts
                        .get(index));
            if (lineCharts.size() > index)
                radioTribLineTimersPanel.add(
                    (JCChartLoopView) lineCharts.get(index));
        } else {
         
            if (lineCharts.size() > index)
                radioTribLineTimersPanel.add(
                    (JCChartLoopView) lineCharts.get(index));
            if (stm1TribCharts.size() > index)
                radioTribLineTimersPanel.add((JCChartLoopView) stm1TribCharts
                        .get(index));
            if (radioCharts.size() > index)
              radioTribLineTimersPanel.add(
                  (JCChartLoopView) radioCharts.get(index));
        }

        timersPanel.add(radioTribLineTimersPanel, BorderLayout.NORTH);
        // legend panel
        timersPanel.add(createLegenedPanel(index), BorderLayout.SOUTH);

        JPanel scrollPanel = (JPanel) scrollPanels.get(index);
        // The horizontal inset only affects this panel's look.
        scrollPanel.setBorder(BorderFactory.createEmptyBorder(0, 20, 0, 20));// refine
        // visual
        // panel

        scrollTimePanel.add(scrollPanel);

        // The Summit shelf view builds the timers but never adds them to the loop panel.
        if (!sessionInfo.isSummit() || winInfo.getPos() != -1) {
            ((JPanel) mainPanels.get(index)).add(timersPanel);
            ((JPanel) mainPanels.get(index)).add(scrollTimePanel);
        }

    }


    /**
     * Adds this loop's charts to its existing timers row in the same side-dependent order as
     * `addTimersComponent`. It does not clear the row first.
     */
    public void addTimers(String radioSideStr, int index)
    {

        JPanel radioTribLineTimersPanel = (JPanel) radioTribLineTimersPanels
                .get(index);

       if (radioSideStr.equals(SymbolicNames.WEST)) {

            if (radioCharts.size() > index)
                radioTribLineTimersPanel.add(
                    (JCChartLoopView) radioCharts.get(index));
            if (stm1TribCharts.size() > index)
                radioTribLineTimersPanel.add((JCChartLoopView) stm1TribCharts
                        .get(index));
            if (lineCharts.size() > index)
                radioTribLineTimersPanel.add(
                    (JCChartLoopView) lineCharts.get(index));
        } else {
            if (lineCharts.size() > index)
                radioTribLineTimersPanel.add(
                    (JCChartLoopView) lineCharts.get(index));
            if (stm1TribCharts.size() > index)
                radioTribLineTimersPanel.add((JCChartLoopView) stm1TribCharts
                        .get(index));
            if (radioCharts.size() > index)
                radioTribLineTimersPanel.add(
                    (JCChartLoopView) radioCharts.get(index));
        }

    }

    /**
     * Decides whether timers are shown, checking in this order. A modem position with the modem up
     * returns true. With neither a line nor a radio interface it returns false, and side 2 without
     * a line returns false. Phosphorus returns true. Other families return true only if the
     * clear-loop timeout MIB is supported. In line-to-line mode the second line interface stands
     * in for the radio.
     */
    public boolean isTimersPanelExists(int side) {
        Vector v = agent.getAllInterfaceInfo(winInfo.getThisSide(), winInfo.getPos(),
                3);
        AgentInfo lineInfo = null;
        if (v.size() > 0)
            lineInfo = (AgentInfo) v.get(0);

        AgentInfo radioInfo = null;
        if (sessionInfo.isLine2Line() && v.size() > 1)
            radioInfo = (AgentInfo) v.get(1);
        else
            radioInfo = getRadioInfo();

        if (sessionInfo.getModemMuxSeparationObject(winInfo.getPos()) != null
                && sessionInfo.isModemUp(winInfo.getPos()))
            return true;

        if (lineInfo == null && radioInfo == null)
            return false;
        if (side == 2 && lineInfo == null)
            return false;

        if (sessionInfo.isPhosphorus())
            return true;

        if (!sessionInfo.isSupportedGenMib(clearLoopTimeout, winInfo.getThisSide()))
            return false;
        return true;
    }

    /**
     * Places the radio panel, connector grid and line panel in three columns of loop `index`. In
     * line-to-line mode, or when the radio is west, the radio goes on the left; otherwise the line
     * goes on the left. The panels must already be in their Vectors.
     */
    public void addLineRadioPanel(String radioSideStr, String lineSideStr, int index) {
        ((JPanel) loopPanels.get(index)).setLayout(new JCGridLayout(1, 3, 0, 5));

        LoopBackLineRadioPanel linePanel = (LoopBackLineRadioPanel) linePanels
                .get(index);
        LoopBackLineRadioPanel radioPanel = (LoopBackLineRadioPanel) radioPanels
                .get(index);
        radioPanel.setSide(radioSideStr, SymbolicNames.RADIO);
        linePanel.setSide(lineSideStr, SymbolicNames.LINE);

        if (radioSideStr.equals(SymbolicNames.WEST) || sessionInfo.isLine2Line()) {
            ((JPanel) loopPanels.get(index)).add(radioPanel);
            ((JPanel) loopPanels.get(index)).add((JPanel) connectorsPanels.get(index));
            ((JPanel) loopPanels.get(index)).add(linePanel);
        }

        else {

            ((JPanel) loopPanels.get(index)).add(linePanel);
            ((JPanel) loopPanels.get(index)).add((JPanel) connectorsPanels.get(index));
            ((JPanel) loopPanels.get(index)).add(radioPanel);
        }

    }

    /**
     * Calls the window's own `remove` on this loop's connector, line and radio panels. When timers
     * exist, it also detaches the loop's charts from its timers row, which `addTimers` can later
     * refill.
     */
    public void removePanel(int index) {

        remove((JPanel) connectorsPanels.get(index));
        remove((LoopBackLineRadioPanel) linePanels.get(index));
        remove((LoopBackLineRadioPanel) radioPanels.get(index));
        if (isTimersPanelExists(winInfo.getThisSide())) {
            JPanel radioTribLineTimersPanel = (JPanel) radioTribLineTimersPanels
                    .get(index);
            if (lineCharts.size() > index)
                radioTribLineTimersPanel.remove((JCChartLoopView) lineCharts.get(index));
            if (stm1TribCharts.size() > index)
                radioTribLineTimersPanel.remove((JCChartLoopView) stm1TribCharts.get(index));
            if (radioCharts.size() > index)
                radioTribLineTimersPanel.remove((JCChartLoopView) radioCharts.get(index));
        }
    }
    
    /**
     * Assigns trail names as button tooltips, taking the next name for each tributary view whose
     * name lacks "STM1 Trib", in `allLoopInterfacesView` order. `names` must hold at least that
     * many entries.
     */
    public void setTrailsNames(Vector names) {

        int num = 0;

        for (int i = 0; i < allLoopInterfacesView.size(); i++) {
            LoopBackView loopView = (LoopBackView) allLoopInterfacesView
                    .get(i);
            if (!loopView.getInfoView().getName().contains("STM1 Trib")) {
                String trailName = (String) names.get(num);
                num++;
                loopView.setToolTipButton(trailName);
            }

        }
    }

    /**
     * Registers every MIB entry the window reads with the config form, mirroring the choices made
     * while building the views. It then replaces `win` with a new `WinComponents` over that form.
     * `updateMibStrings` is called first, because several entries use the family-specific names.
     */
    @Override
    public void createConfigForm(String key, WinInfo winInfo)
    {
    	updateMibStrings();
        AgentInfo generalInfo = agent.getFirstAgentInfo(winInfo.getThisSide(), winInfo
                .getPos(), 0);
        AgentInfo phosIDCInfo = agent.getFirstAgentInfo(winInfo.getThisSide(),
                0);
        Vector radioInterfaces = agent.getAllInterfaceInfo(winInfo.getThisSide(),
                winInfo.getPos(), 2);
        configForm.addEntry(winInfo.getThisSide(), PropertyTable.Name, generalInfo);

        // Modem positions register the modem IF loopback and its timeout, and skip the per-radio
        // loopback and timer entries.
        if (sessionInfo.getModemMuxSeparationObject(winInfo.getPos()) != null) // modem
        {
            if (sessionInfo.isModemUp(winInfo.getPos()) && winInfo.getPos() != -1) {
                configForm.addEntry(winInfo.getThisSide(), "Phos Modem IF Loopback",
                        generalInfo);
                configForm.addEntry(winInfo.getThisSide(),
                        PropertyTable.modemIfLoopbackTimeOut, generalInfo);
            }
        } else {
            for (int i = 0; i < radioInterfaces.size(); i++) {
                InterfaceInfo radioInfo = (InterfaceInfo) radioInterfaces.get(i);

                if (radioInfo != null)
                {
                    // The radio loopback is registered for ADM and Phosphorus, except on the
                    // Phosphorus shelf view, matching the IDU view in `createAdmPhosLoop`.
                    if ((sessionInfo.isADM() || sessionInfo.isPhosphorus())
                        && (!sessionInfo.isPhosphorus() || winInfo.getPos() != -1)) {
                        if (radioInfo.getLoopBackInstanceType() == 3)
                            configForm.addEntry(winInfo.getThisSide(), radioInfo
                                    .getLoopBackId(), generalInfo);
                        else
                            configForm.addEntry(winInfo.getThisSide(), radioInfo
                                    .getLoopBackId(), radioInfo);

                    }
                    if (isTimersPanelExists(winInfo.getThisSide())
                            && sessionInfo.getModemMuxSeparationObject(winInfo.getPos()) == null)
                        configForm.addEntry(winInfo.getThisSide(),
                                PropertyTable.ClearLoopTimer, radioInfo);

                }
                // Outside Phosphorus, the frequency and ODU support entries are registered per
                // radio interface; Phosphorus registers them on the general info further down.
                if (!sessionInfo.isPhosphorus()) {
                    configForm.addEntry(winInfo.getThisSide(), realTxFreqNumber,
                            radioInfo);
                    if (sessionInfo.isSupportedMib(oduLoopSupport, radioInfo))
                        configForm.addEntry(winInfo.getThisSide(), oduLoopSupport,
                                radioInfo);
                }
            }
        }

        // Uses the same family-specific line type codes as `jbInit`.
        Vector lineInterfaces = null;
        if (sessionInfo.isPhosphorus())
            lineInterfaces = agent.getAllInterfaceInfo(winInfo.getThisSide(),
                    winInfo.getPos(), 20);
        else
            lineInterfaces = agent.getAllInterfaceInfo(winInfo.getThisSide(),
                    winInfo.getPos(), 3);

        for (int i = 0; i < lineInterfaces.size(); i++) {
        	InterfaceInfo lineInfo = (InterfaceInfo) lineInterfaces.get(i);

            if (lineInfo != null) {
                if (sessionInfo.isADM() || sessionInfo.isPhosphorus()) {
                    if (lineInfo.getLoopBackInstanceType() == 3)
                        configForm.addEntry(winInfo.getThisSide(), lineInfo
                                .getLoopBackId(), generalInfo);
                    else
                        configForm.addEntry(winInfo.getThisSide(), lineInfo
                                .getLoopBackId(), lineInfo);
                }
                if (isTimersPanelExists(winInfo.getThisSide()))
                    configForm.addEntry(winInfo.getThisSide(),
                            PropertyTable.ClearLoopTimer, lineInfo);
            }
        }
        
        InterfaceInfo stm1TribInfo = (InterfaceInfo) agent.getFirstAgentInfo(winInfo
                .getThisSide(), 4);
        
        // Interfaces loopback
        addLoopBackGN(configForm, 8, winInfo.getThisSide());
        addLoopBackGN(configForm, 9, winInfo.getThisSide());
        
        if(sessionInfo.isGbeElectricBoard(winInfo.getPos()))
            addLoopBackGN(configForm, 21, winInfo.getThisSide());

        addLoopBackGN(configForm, 5, winInfo
                .getThisSide());
        addLoopBackGN(configForm, 6, winInfo.getThisSide());
        addLoopBackGN(configForm, 4, winInfo.getThisSide());
        // IF loopback option
        if (sessionInfo.isPhosphorus()) {
            if (sessionInfo.isModemUp(winInfo.getPos())) {
                configForm.addEntry(winInfo.getThisSide(),
                        "Phos RFU Loopback Option", generalInfo);

            }
        }

        else
        {
            configForm.addEntry(winInfo.getThisSide(), PropertyTable.loopbackOption,
                    generalInfo);

        }

        // The clear-loop timeout lives on the IDC info for Phosphorus and on the general info
        // otherwise, as in `createTimersPanel`.
        if (isTimersPanelExists(winInfo.getThisSide())) {
            if (sessionInfo.isPhosphorus()) {
                configForm.addEntry(winInfo.getThisSide(), clearLoopTimeout,
                        phosIDCInfo);
            } else
                configForm.addEntry(winInfo.getThisSide(), clearLoopTimeout,
                        generalInfo);
            if (stm1TribInfo != null)
                configForm.addEntry(winInfo.getThisSide(),
                        PropertyTable.ClearLoopTimer, stm1TribInfo);

        }

        // This local shadows the inherited `sessionInfo` with the one from the passed `winInfo`.
        // Because `&&` binds tighter than `||`, ADM always registers the radio side, and
        // Phosphorus registers it only while the modem is up.
        SessionInfo sessionInfo = winInfo.getSessionInfo();
        if (sessionInfo.isADM() || sessionInfo.isPhosphorus()
                && sessionInfo.isModemUp(winInfo.getPos()))
            configForm.addEntry(winInfo.getThisSide(), radioSide, generalInfo);
        if (sessionInfo.isPhosphorus() && sessionInfo.isModemUp(winInfo.getPos())) {
            configForm.addEntry(winInfo.getThisSide(), realTxFreqNumber, generalInfo);
            if (sessionInfo.isSupportedMib(oduLoopSupport, generalInfo))
                configForm.addEntry(winInfo.getThisSide(), oduLoopSupport,
                        generalInfo);
        }

        //***************Defected Blocks***********************************************************
        addDefectedBlocksConfigForm(configForm, generalInfo,
        		PRBSTestWin.getDefectedBlocksMibString(this),
        		PRBSTestWin.getBlockCounterMibString(this),
        		PRBSTestWin.getClearMibString(this));

        // The new `WinComponents` is built over the filled form, so every entry must be added
        // before this line.
        win = new WinComponents(winInfo.getSessionInfo(), key, configForm, this);
    }

    /**
     * Registers the loopback OID of every interface of type `interfaceId` at this position, using
     * the general info for instance type 3. A clear-loop timer entry is added only when timers
     * exist and the type code is 2 or 3.
     */
    public void addLoopBackGN(ConfigForm configForm, int interfaceId, int side) {
        Vector totalInterfaces = agent.getAllInterfaceInfo(winInfo.getThisSide(),
                winInfo.getPos(), interfaceId);

        AgentInfo generalInfo = agent.getFirstAgentInfo(winInfo.getThisSide(),
                winInfo.getPos(), 0);

        for (int i = 0; i < totalInterfaces.size(); i++) {
            InterfaceInfo interInfo = (InterfaceInfo) totalInterfaces.get(i);

            if (interInfo.getLoopBackInstanceType() == 3)
                configForm.addEntry(winInfo.getThisSide(), interInfo.getLoopBackId(),
                        generalInfo);
            else
                configForm.addEntry(winInfo.getThisSide(), interInfo.getLoopBackId(),
                        interInfo);

            if (isTimersPanelExists(side)
                    && (interfaceId == 2 || interfaceId == 3))
                configForm.addEntry(winInfo.getThisSide(),
                        PropertyTable.ClearLoopTimer, interInfo);
        }
    }

    /**
     * The base handler runs first; this switch then handles the codes registered in the
     * constructor.
     */
    @Override
    public void handleEvent(DRRSEventObject event) {
    	super.handleEvent(event);
        int type = event.getAction();
        Integer eventPos= null;
        switch (type)
        {
            // Refreshes the window's values through the inherited window component.
            case 1:
                win.refreshActionPerformed(2);
                break;
            // The source is a numeric string: compared with the position on Phosphorus and with
            // the side otherwise. A non-numeric source would throw `NumberFormatException`.
            case 25:
                // If the alarm occurs on this window
                if(sessionInfo.isPhosphorus())
                {
                	String source = (String) event.getSource(); 
                	
                    if (winInfo.getPos() == Integer.parseInt(source))
                    {
                        win.refreshActionPerformed(2);
                    }
                }
                else
                {
                    if (winInfo.getThisSide() ==  Integer.parseInt((String) event.getSource()))
                    {
                        win.refreshActionPerformed(2);
                    }
                }
                break; 
                
            // Closes the window when the event's position matches this window's.
            case 57:
            	eventPos = (Integer) event.getSource();
                if(eventPos.intValue() == winInfo.getPos())
                    disposeWin();
                break;
            // On Summit the shelf window (position -1) closes only when both mux 3 and mux 4 are
            // down, whatever position the event carries. Other families close on a matching
            // position.
            case 58:
            	eventPos = (Integer) event.getSource();
            	if (sessionInfo.isSummit())
            	{
                    if(!sessionInfo.isMuxUp(3) && !sessionInfo.isMuxUp(4) && winInfo.getPos() == -1)
                    {
                        disposeWin();
                    }
            	}
            	else
                {
                    if(eventPos.intValue() == winInfo.getPos())
                        disposeWin();
                }
            	break;
            // The event source carries the trail name Vector. As the last case it needs no
            // `break`.
            case 15:
            	setTrailsNames((Vector) event.getSource());
        } 
    }
}
