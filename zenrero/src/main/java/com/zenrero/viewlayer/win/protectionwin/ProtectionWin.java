/*
 * Builds a Swing window that shows the protection state of each interface on one side of a board
 * and sends protection commands for the selected rows. sessionInfo.isSTM1Trib(thisSide) chooses
 * between two object sets: interfaces {18} with LP numbers 17/16 and trib properties, or
 * interfaces {8, 9} with LP numbers 15/14 and trail properties. createConfigForm registers the
 * needed properties in configForm and creates win; the constructor then runs jbInit, which builds
 * a table over ProtectionModelView, a direction legend, three command buttons and a checkbox
 * panel, and registers each view with win. performListener saves the table selection and enables
 * the buttons, and handleEvent refreshes on events 1, 2 and 14 and restores the saved selection on
 * event 37.
 */
package com.zenrero.viewlayer.win.protectionwin;

import com.welveza.agentdata.PropertyTable;
import com.welveza.general.SymbolicNames;
import com.welveza.gui.UIUtil;
import com.welveza.gui.table.MultiLineHeaderRenderer;
import com.welveza.gui.table.TableRenderers;
import com.welveza.log.CVL;
import com.welveza.trail.KLMStruct;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.DRRSEventObject;
import com.zenrero.viewlayer.gui.OutputMessage;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.tools.JCheckBoxMultiView;
import com.zenrero.viewlayer.tools.JLabelView;
import com.zenrero.viewlayer.win.Win;
import com.zenrero.viewlayer.win.WinComponents;
import com.zenrero.viewlayer.win.WinInfo;
import com.zenrero.viewlayer.win.trailwin.ActiveDirectionView;
import com.klg.jclass.util.swing.JCGridLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

/**
 * ProtectionWin presents current protection information for the selected
 * board. Allows setting of different Protection parameters of the current
 * board.
 */
public class ProtectionWin extends Win {

    //icons for the legend
    private static ImageIcon westEmptyIcon =
            UIUtil.getImageIcon("arrow_west");
    /**
     * Both legend icons are static, so they are loaded once and shared by every window instance.
     */
    private static ImageIcon eastEmptyIcon =
            UIUtil.getImageIcon("arrow_east");

    /**
     * createPortsPanel replaces this empty table with one over model before createCommandsPanel
     * and the listeners in jbInit use it, so the buttons and listeners all see the displayed
     * table.
     */
    protected JTable table = new JTable();

    /**
     * Set only in createPortsPanel, so it stays null when jbInit returns early; the constructor
     * checks for that.
     */
    protected ProtectionModelView model;

    /**
     * Passed as the LP argument of agent.getAgentInfo in createPortsPanel and createCommandsPanel
     * to find the radio-path status object of each row.
     */
    private int radio_lp;

    /**
     * The line-path counterpart of radio_lp; in the line-to-line layout it serves both paths, and
     * the second path is offset by the interface count.
     */
    private int line_lp;

    private JPanel mainPanel = null;

    /**
     * The three command buttons are created in createCommandsPanel and are enabled only while
     * performListener finds a selected row.
     */
    private AutoProtectCommandButtonView EnableAutoProtectButton;

    private AutoProtectCommandButtonView InhibitAutoProtectButton;

    private SwitchCommandButtonView switchButton;

    /**
     * Filled by performListener and read by handleEvent on event 37; both stay null until the
     * first mouse or key release on the table.
     */
    private int[] selectRows = null;
    private String[] selectValues = null;

    //columns in the table on the screen
    private static final String[] trailColumnNames = {CvText.PORT, CvText.KLM,
            PropertyTable.Name, CvText.MAIN_PATH, CvText.ACTIVE_PATH, CvText.AUTO_PROTECTION};

    /**
     * The trib header has five columns and the trail header six; the width code in
     * createPortsPanel sets columns 0 to 4 and 0 to 5 to match.
     */
    private static final String[] tribColumnNames = {CvText.STM1_VC, CvText.KLM,
            CvText.MAIN_PATH, CvText.ACTIVE_PATH, CvText.AUTO_PROTECTION};

    /**
     * Passed to ProtectionModelView and to the KLMStruct VC index conversions; it is 3 by default,
     * and jbInit raises it to 4 for SONET before any of those uses.
     */
    private int maxM = 3;

    public ProtectionWin(WinInfo winInfo) {
        super(winInfo);

        // Any exception raised while building is logged, and the window may then be left partly
        // built.
        try {
            // These values are set whether connected or not. They must match the
            // locals chosen in createConfigForm: 17/16 on the trib side, 15/14 otherwise.
            if (sessionInfo.isSTM1Trib(thisSide)) {
                radio_lp = 17;
                line_lp = 16;
            } else
            {
                radio_lp = 15;
                line_lp = 14;
            } // end of else

            // call private initialization
            jbInit();
            // jbInit disposes the window and leaves the model unset when it cannot build it.
            if (model == null) {
                return;
            }

            // trailProtection is used as the security key for both the trib and the trail layout.
            setSecurityForAllField(PropertyTable.trailProtection);

            // Component values are pushed and polling starts only after jbInit has registered
            // every view with win.
            win.setComponentValue();
            win.startPoller();
            // These four event codes are exactly the ones handleEvent switches on.
            sessionInfo.addEventListener(this,
                    new int[]{1, 2, 37, 14});
        } catch (Exception e) {
            com.welveza.log.CVL.error("Error initializing ProtectionWin", e);
        }

    } // end of ProtectionWin constructor

    /**
     * Builds the whole window and relies on win, which this class assigns only in
     * createConfigForm. If the standard of operation cannot be read, it shows an error, marks init
     * as failed, disposes the window and returns before model is set.
     */
    private void jbInit() throws Exception
    {
        String protocolType = (String) sessionInfo.getSupportedLocalGenMibVal(PropertyTable.standardOfOperation);

        if (protocolType == null) {
            com.welveza.log.CVL.error(
                    "Error opening trail window - ProtocolType is not defined.");
            OutputMessage.errorMessage(sessionInfo.getMainWin(), winInfo.getTitle()+":\n"+ CvText.ERROR_OPEN_WINDOW);
            win.setInitOk(false);
            disposeWin(); // close this window
            return;
        } // end of if

        setResizable(true);

        if (protocolType.equals("SONET") || protocolType.equals("SONET-C")) {
            // maxM must be set before createPortsPanel runs, because that method passes it to the
            // model and to the VC conversion.
            maxM = 4;
        } //end of if

        mainPanel = createMainPanel(); // creates main panel

        JPanel recoveryPanel = createRecoveryBERPanel();
        JPanel portsPanel = createPortsPanel();

        // The criteria checkboxes sit below the ports panel, with a 5-pixel vertical gap.
        mainPanel.setLayout(new BorderLayout(0, 5));
        mainPanel.add(recoveryPanel, BorderLayout.SOUTH);
        mainPanel.add(portsPanel, BorderLayout.CENTER);
        win.addNotifyEvents(new DRRSEventObject(null, getName(),
                22));

        // update the command buttons whenever the table selection may change
        table.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent e) {
                performListener();
            }
        });
        table.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent e) {
                performListener();
            }
        });


        table.setFont(font);
        pack();
        // No row is selected right after construction, so all three commands start disabled.
        EnableAutoProtectButton.setEnabled(false);
        InhibitAutoProtectButton.setEnabled(false);
        switchButton.setEnabled(false);

    } // end of jbInit()

    /**************************************************************************
     * Saves the selected rows and enables the command buttons only while
     * at least one row is selected.
     **************************************************************************/
    public void performListener() {
        // The selected row indices are kept together with their column-0 values. The values let
        // handleEvent find the same rows again after a refresh, even if the rows have moved.
        selectRows = table.getSelectedRows();
        selectValues = new String[selectRows.length];
        for (int i = 0; i < selectRows.length; i++) {
            // The cast needs column 0 of the model to hold String values.
            selectValues[i] = (String) table.getModel().getValueAt(selectRows[i], 0); //save value
        } // end of for

        // With an empty selection, selectRows is a zero-length array, so all buttons are disabled.
        if (selectRows.length > 0)
        {
            EnableAutoProtectButton.setEnabled(true);
            InhibitAutoProtectButton.setEnabled(true);
            switchButton.setEnabled(true);
        } else {
            EnableAutoProtectButton.setEnabled(false);
            InhibitAutoProtectButton.setEnabled(false);
            switchButton.setEnabled(false);
        } // end of if

    } // end of performListener()


    /******************************************
     * Create ports panel for middle of window.
     ******************************************/
    public JPanel createPortsPanel() {
        // Builds the table, the legend and the command row. The table's model is created first and
        // table is reassigned before createCommandsPanel, because the buttons keep references to
        // both the table and the model.
        JPanel panel = new JPanel(new BorderLayout());
        panel.setBorder(createTitledBorder(CvText.SELECT_ROWS_FOR_CMD));

        Vector totalInterfaces;

        // The trib layout uses interfaces {18} and trib properties; any other side uses interfaces
        // {8, 9} and trail properties.
        if (sessionInfo.isSTM1Trib(thisSide)) {
            // Trib side - take interface 18 only
            totalInterfaces = agent.getAllInterfaceInfo(winInfo.getThisSide(), winInfo.getPos(), new int[]{18});
            model = new ProtectionModelView(getName(), win, totalInterfaces,
                    PropertyTable.tribSide,
                    PropertyTable.tribKLM,
                    PropertyTable.tribProtection, tribColumnNames,
                    this, maxM);
        } // end of if
        else {
            totalInterfaces = agent.getAllInterfaceInfo(winInfo.getThisSide(), winInfo.getPos(), new int[]{8, 9});
            model = new ProtectionModelView(getName(), win, totalInterfaces,
                    PropertyTable.trailSide, PropertyTable.trailKLM,
                    PropertyTable.trailProtection,
                    trailColumnNames, this, maxM);
        } // end of else

        // The model is registered with win, so the values it shows come from the config form
        // entries added in createConfigForm.
        putComponent(model, true, false);

        // Slot idx of each array holds the OID for the row; the remapped idx must lie between 0
        // and size minus 1, or the store fails.
        String[] gnActivePathRadio = new String[totalInterfaces.size()];
        String[] gnActivePathLine = new String[totalInterfaces.size()];

        for (int i = 0; i < totalInterfaces.size(); i++) {
            int idx = i; //used with converting type1 to type2...
            // Only trib sides in KLM type 1 mode remap the index; in every other case row i keeps
            // slot i.
            if (sessionInfo.isSTM1Trib(thisSide) && KLMStruct.isKLMType1()) {
                idx = KLMStruct.convertVCFromType1ToType2(i,maxM);
            } //end if

            AgentInfo lptRadio = null;
            AgentInfo lptLine = null;
            // Line-to-line layout: both statuses come from line LPs, the second offset by the
            // interface count. For example, with 4 interfaces, row 2 uses line LP entries 2 and 6.
            if (sessionInfo.isLine2Line() && !sessionInfo.isSTM1Trib(1)) {
                lptRadio = agent.getAgentInfo(winInfo.getThisSide(), line_lp,  i);
                lptLine  = agent.getAgentInfo(winInfo.getThisSide(), line_lp, (i + totalInterfaces.size()));
            } else //normal radio-line cfg
            {
                lptRadio = agent.getAgentInfo(winInfo.getThisSide(), radio_lp, i);
                lptLine  = agent.getAgentInfo(winInfo.getThisSide(), line_lp, i);
            } // end of else
            gnActivePathRadio[idx] = createOid(PropertyTable.lptProtectionStatus, lptRadio);
            gnActivePathLine[idx]  = createOid(PropertyTable.lptProtectionStatus, lptLine);

        } // end of for

        // Combines the radio-side value with each row's radio and line LP status OIDs to fill the
        // model's active-path column. It is also registered for polling, so that column keeps
        // updating.
        ActiveDirectionView activeDirectionView = new ActiveDirectionView(
                SymbolicNames.ACTIVE, win, createGeneralOid(PropertyTable.radioSide),
                gnActivePathRadio, gnActivePathLine, model);
        addView(activeDirectionView);
        putComponent(activeDirectionView, true, false);
        putPollerComponent(activeDirectionView);

        table = new JTable(model);

        // bind all table renderers
        TableRenderers.BindJTableRenderers(table);

        MultiLineHeaderRenderer.createRenderer(table);

        // make the table's header non-reorderable
        JTableHeader header = table.getTableHeader();
        header.setReorderingAllowed(false);
        header.setFont(font);

        // Several intervals can be selected at once, and each command then acts on every selected
        // row.
        table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

        // Trib widths add up to 220 pixels inside a 370-pixel scroll pane; trail widths add up to
        // 330 pixels inside a 450-pixel one.
        int winWidth = 370;
        if (sessionInfo.isSTM1Trib(thisSide)) {

            TableColumn column = table.getColumnModel().getColumn(0);
            column.setPreferredWidth(30);

            column = table.getColumnModel().getColumn(1);
            column.setPreferredWidth(30);

            column = table.getColumnModel().getColumn(2);
            column.setPreferredWidth(45);

            column = table.getColumnModel().getColumn(3);
            column.setPreferredWidth(45);

            column = table.getColumnModel().getColumn(4);
            column.setPreferredWidth(70);
        } //end if
        else {
            winWidth = 450;

            TableColumn column = table.getColumnModel().getColumn(0);
            column.setPreferredWidth(20);

            column = table.getColumnModel().getColumn(1);
            column.setPreferredWidth(30);

            column = table.getColumnModel().getColumn(2);
            column.setPreferredWidth(120);

            column = table.getColumnModel().getColumn(3);
            column.setPreferredWidth(45);

            column = table.getColumnModel().getColumn(4);
            column.setPreferredWidth(45);

            column = table.getColumnModel().getColumn(5);
            column.setPreferredWidth(70);

        } //end else

        JScrollPane scrollPane = new JScrollPane(table);
        scrollPane.setBorder(createDefaultBorder());
        // scroll window size depends on the number of interfaces
        if (totalInterfaces.size() <= 8) {
            scrollPane.setPreferredSize(new Dimension(winWidth, 154));
        } else
        {
            scrollPane.setPreferredSize(new Dimension(winWidth, 300));
        } // end of else

        // The legend is built before the command row, and both are built only after table and
        // model are final.
        JPanel legendPanel = createLegend();
        JPanel commandsPanel = createCommandsPanel();

        panel.add(legendPanel, BorderLayout.NORTH);
        panel.add(scrollPane, BorderLayout.CENTER);
        panel.add(commandsPanel, BorderLayout.SOUTH);

        return panel;
    } // end of createPortsPanel()

    /**************************************************************************
     * Check boxes for reversion mode, TIM/PLM operation and BER consequent
     * action.
     **************************************************************************/
    private JPanel createRecoveryBERPanel() {
        // Builds the switch-criteria checkboxes. Each checkbox shows the value at the first
        // interface's OID but gets the whole OID vector, so one click can apply to all interfaces.
        // At least one interface is needed, because element 0 of each vector is read.
        GridBagLayout gridBag = new GridBagLayout();
        GridBagConstraints constraints = new GridBagConstraints();
        JPanel p = new JPanel(gridBag);
        p.setBorder(createTitledBorder(CvText.PROTECTION_SWITCH_CRITERIA));

        String protectionRecovery = null;
        Vector totalInterfaces;

        if (sessionInfo.isSTM1Trib(thisSide)) // if Trib
        {
            totalInterfaces = agent.getAllInterfaceInfo(winInfo.getThisSide(),
                    winInfo.getPos(), new int[]{18});
            protectionRecovery = PropertyTable.tribProtectionRecovery;
        } else {
            totalInterfaces = agent.getAllInterfaceInfo(winInfo.getThisSide(),
                    winInfo.getPos(), new int[]{8, 9});
            protectionRecovery = PropertyTable.trailProtectionRecovery;
        } // end of else

        // On trail sides, TIM and SLM OIDs are interleaved per interface. For example, 2
        // interfaces give TIM0, SLM0, TIM1, SLM1 in one vector behind a single checkbox.
        Vector allPathTIMandPLMOperation = new Vector();
        Vector allReversionMode = new Vector();
        Vector allBERMode = new Vector();

        for (int i = 0; i < totalInterfaces.size(); i++) {
            AgentInfo info = (AgentInfo) totalInterfaces.get(i);

            // TIM/SLM and BER objects are collected only for trail sides; trib sides get just the
            // reversion checkbox.
            if (!sessionInfo.isSTM1Trib(thisSide)) {
                allPathTIMandPLMOperation.add
                        (createOid(PropertyTable.pathTIMOperation, info));
                allPathTIMandPLMOperation.add
                        (createOid(PropertyTable.pathSLMOperation, info));
                allBERMode.add(createOid(PropertyTable.BERConsAction,info));
            }

            allReversionMode.add(createOid(protectionRecovery, info));
        } // end of for

        // The checked state maps to REVERTIVE and the unchecked state to NON_REVERTIVE.
        JCheckBoxMultiView revertiveCheckBox = new JCheckBoxMultiView(
                PropertyTable.trailProtectionRecovery, win,
                (String) allReversionMode.get(0),
                SymbolicNames.REVERTIVE,
                SymbolicNames.REVERTIVE, SymbolicNames.NON_REVERTIVE,
                allReversionMode);
        // Grid rows: BER is row 0 across two columns, reversion is row 1, and TIM/PLM is row 2. A
        // trib panel fills only row 1.
        UIUtil.buildConstraints(gridBag, revertiveCheckBox, constraints,
                0, 1, 1, 1,
                20, 10, 0, 0, GridBagConstraints.NONE, GridBagConstraints.WEST);
        p.add(revertiveCheckBox);


        if (!sessionInfo.isSTM1Trib(thisSide)) {
            // checkbox for the TIM Operation parameter
            JCheckBoxMultiView cbTIMandPLMOperation = new JCheckBoxMultiView(
                    PropertyTable.pathTIMandPLMOperation, win,
                    (String) allPathTIMandPLMOperation.get(0),
                    PropertyTable.pathTIMandPLMOperation,
                    SymbolicNames.SEND_AIS, SymbolicNames.DO_NOT_SEND_AIS,
                    allPathTIMandPLMOperation);
            UIUtil.buildConstraints(gridBag, cbTIMandPLMOperation, constraints,
                    0, 2, 1, 1,
                    20, 10, 0, 0, GridBagConstraints.NONE, GridBagConstraints.WEST);
            p.add(cbTIMandPLMOperation);

            /**
             * Checkbox for BERConsAction
             */
            JCheckBoxMultiView berConsActionCheckBox = new JCheckBoxMultiView(
                    PropertyTable.BERConsAction, win,
                    (String) allBERMode.get(0),
                    PropertyTable.BERConsAction,
                    SymbolicNames.DO_PATH_PROTECTION, SymbolicNames.SEND_ALARM,
                    allBERMode);
            // BER uses grid row 0 even though it is created after the others, so it appears at the
            // top.
            UIUtil.buildConstraints(gridBag, berConsActionCheckBox, constraints,
                    0, 0, 2, 1,
                    20, 10, 0, 0, GridBagConstraints.NONE, GridBagConstraints.WEST);
            p.add(berConsActionCheckBox);
            // The checkbox panels are registered with putComponent(..., true, true), while the
            // table-side views use (true, false).
            addView(berConsActionCheckBox);
            putComponent(berConsActionCheckBox, true, true);


            addView(cbTIMandPLMOperation);
            putComponent(cbTIMandPLMOperation, true, true);
        }

        addView(revertiveCheckBox);
        putComponent(revertiveCheckBox, true, true);

        return p;
    } // end of createRecoveryBERPanel()

    /**************************************************************************
     * Create commands panel with the manual switch and auto-protection
     * command buttons.
     **************************************************************************/
    public JPanel createCommandsPanel() {
        // Builds the manual-switch and auto-protection buttons in a single row of three cells with
        // 5-pixel gaps. It reads table and model, so it must run after createPortsPanel has
        // assigned them.
        JPanel p = new JPanel(new JCGridLayout(1, 3, 5, 0));
        p.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

        String trailSide = null;
        String protectionOptions = null;
        String protectionUserCommand = null;
        Vector totalInterfaces;

        if (sessionInfo.isSTM1Trib(thisSide)) {
            totalInterfaces = agent.getAllInterfaceInfo(winInfo.getThisSide(),
                    winInfo.getPos(), new int[]{18});
            trailSide = PropertyTable.tribSide;
            protectionOptions = PropertyTable.tribProtectionOptions;
            protectionUserCommand = PropertyTable.tribProtectionUserCommand;
        } else {
            totalInterfaces = agent.getAllInterfaceInfo(winInfo.getThisSide(),
                    winInfo.getPos(), new int[]{8, 9});
            trailSide = PropertyTable.trailSide;
            protectionOptions = PropertyTable.trailProtectionOptions;
            protectionUserCommand = PropertyTable.trailProtectionUserCommand;
        }

        String[] gnActivePathRadio = new String[totalInterfaces.size()];
        String[] gnActivePathLine = new String[totalInterfaces.size()];
        String[] gnTrailSide = new String[totalInterfaces.size()];
        String[] gnUserCommands = new String[totalInterfaces.size()];
        String[] gnProtectionOptions = new String[totalInterfaces.size()];

        // The LP lookup matches createPortsPanel, so each button's OID arrays line up with the
        // rows of the table.
        for (int i = 0; i < totalInterfaces.size(); i++) {
            AgentInfo info = (AgentInfo) totalInterfaces.get(i);

            AgentInfo lptRadio = null;
            AgentInfo lptLine = null;
            if (sessionInfo.isLine2Line() && !sessionInfo.isSTM1Trib(1)) {
                lptRadio = agent.getAgentInfo(winInfo.getThisSide(), line_lp,  i);
                lptLine  = agent.getAgentInfo(winInfo.getThisSide(), line_lp, (i + totalInterfaces.size()));
            } else //normal radio-line cfg
            {
                lptRadio = agent.getAgentInfo(winInfo.getThisSide(), radio_lp, i);
                lptLine  = agent.getAgentInfo(winInfo.getThisSide(), line_lp, i);
            } // end of else

            // This remap runs in the opposite direction to the one in createPortsPanel (type 2 to
            // type 1) and applies under the same trib and KLM type 1 condition.
            int idx = i; //used with converting type2 to type1...
            if (sessionInfo.isSTM1Trib(thisSide) && KLMStruct.isKLMType1()) {
                idx = KLMStruct.convertVCFromType2ToType1(i,maxM);
            } //end if

            gnActivePathRadio[idx] = createOid(PropertyTable.lptProtectionStatus, lptRadio);
            gnActivePathLine[idx]  = createOid(PropertyTable.lptProtectionStatus, lptLine);
            gnTrailSide[idx]       = createOid(trailSide,        info);
            gnUserCommands[idx]    = createOid(protectionUserCommand,        info);
            gnProtectionOptions[idx] = createOid(protectionOptions, info);
        } // end of for

        // The switch button gets the per-row active-path, side and user-command OIDs, plus the
        // shared radio-side OID. It also gets the table and model, so it can act on the selected
        // rows.
        switchButton = new SwitchCommandButtonView("", win,
                CvText.MANUAL_SWITCH_DIRECTION , gnActivePathRadio, gnActivePathLine,
                gnTrailSide, gnUserCommands, createGeneralOid(PropertyTable.radioSide),
                table, model); // create command button


        // The enable and inhibit buttons share the same protection-options OIDs and differ only in
        // the value sent: AUTOMATIC or INHIBIT.
        EnableAutoProtectButton = new AutoProtectCommandButtonView("", win,
                SymbolicNames.AUTOMATIC,
                CvText.ENABLE_AUTO_PROTECTION, gnProtectionOptions, table, model);


        InhibitAutoProtectButton = new AutoProtectCommandButtonView("", win,
                SymbolicNames.INHIBIT,
                CvText.INHIBIT_AUTO_PROTECTION, gnProtectionOptions, table, model);

        addView(switchButton);
        addView(EnableAutoProtectButton);
        addView(InhibitAutoProtectButton);

        // The buttons are registered with putComponent(..., false, false), which differs from the
        // display views.
        putComponent(switchButton, false, false);
        putComponent(EnableAutoProtectButton, false, false);
        putComponent(InhibitAutoProtectButton, false, false);

        p.add(switchButton);
        p.add(EnableAutoProtectButton);
        p.add(InhibitAutoProtectButton);
        return p;
    } // end of createCommandsPanel()

    /**************************************************************************
     * Creates the west/east direction legend shown above the table.
     **************************************************************************/
    public JPanel createLegend() {
        // Both direction labels read the same radio-side general OID and differ only in their WEST
        // or EAST symbol. Each arrow icon is placed on the outer edge, beside its label.
        JPanel p = new JPanel(new BorderLayout());

        JPanel westPanel = new JPanel(new GridLayout(1, 2, 0, 5));
        JPanel eastPanel = new JPanel(new GridLayout(1, 2, 0, 5));

        JLabelView westLabelView = new JLabelDirectionView(PropertyTable.radioSide,
                win, createGeneralOid(PropertyTable.radioSide), SymbolicNames.
                WEST);
        JLabelView eastLabelView = new JLabelDirectionView(PropertyTable.radioSide,
                win, createGeneralOid(PropertyTable.radioSide), SymbolicNames.
                EAST);

        putComponent(westLabelView, true, false);
        putComponent(eastLabelView, true, false);

        westPanel.add(new JLabel(westEmptyIcon));
        westPanel.add(westLabelView);

        eastPanel.add(eastLabelView);
        eastPanel.add(new JLabel(eastEmptyIcon));

        p.add(westPanel, BorderLayout.WEST);
        p.add(eastPanel, BorderLayout.EAST);

        return p;
    } // end of createLegend()

    /**************************************************************************
     * Registers the properties of all interfaces and their LPTs in the
     * config form and creates the window components.
     **************************************************************************/
    public void createConfigForm(String key, WinInfo winInfo) {
        // Registers, for each interface, the row properties and the radio and line LP protection
        // statuses, then builds win over configForm. The LP vectors are looked up with the same
        // line-to-line offset rule as the view builders, so the registered entries match the OIDs
        // those views create.
        String[] prop = null;

        // These locals shadow the fields of the same name, so this method does not read the field
        // values.
        int radio_lp, line_lp;

        Vector totalInterfaces;

        if (sessionInfo.isSTM1Trib(thisSide)) {
            // Trib side
            totalInterfaces = agent.getAllInterfaceInfo(winInfo.getThisSide(),
                    winInfo.getPos(), new int[]{18});
            radio_lp = 17;
            line_lp = 16;
            prop = new String[]{
                    PropertyTable.tribSide,
                    PropertyTable.tribKLM,
                    PropertyTable.tribProtection,
                    PropertyTable.tribProtectionUserCommand,
                    PropertyTable.tribProtectionOptions
            };
        } else {
            totalInterfaces = agent.getAllInterfaceInfo(winInfo.getThisSide(), winInfo.getPos(),
                                                                new int[]{8, 9});
            radio_lp = 15;
            line_lp = 14;
            prop = new String[]{
                    PropertyTable.trailSide,
                    PropertyTable.trailKLM,
                    PropertyTable.trailProtection,
                    PropertyTable.ifAdminStatus,
                    PropertyTable.trailProtectionUserCommand,
                    PropertyTable.trailProtectionOptions,
                    PropertyTable.trailName
            };
        } // end of else

        Vector radioLpVec = agent.getAllInterfaceInfo(winInfo.getThisSide(),
                winInfo.getPos(), radio_lp);
        Vector lineLpVec = agent.getAllInterfaceInfo(winInfo.getThisSide(),
                winInfo.getPos(), line_lp);

        for (int i = 0; i < totalInterfaces.size(); i++) {
            AgentInfo agentInfo = (AgentInfo) totalInterfaces.get(i);

            AgentInfo radioLpInfo = null;
            AgentInfo lineLpInfo = null;
            // In line-to-line mode lineLpVec must hold at least twice the interface count, because
            // the second path is read at i plus that count.
            if (sessionInfo.isLine2Line() && !sessionInfo.isSTM1Trib(1)) {
                radioLpInfo = (AgentInfo) lineLpVec.get(i);
                lineLpInfo = (AgentInfo) lineLpVec.get(i + totalInterfaces.
                        size());
            } // end of if
            else {
                radioLpInfo = (AgentInfo) radioLpVec.get(i);
                lineLpInfo = (AgentInfo) lineLpVec.get(i);
            } // end of else

            // The trail list also registers ifAdminStatus and trailName, which the trib list does
            // not include.
            configForm.addEntries(winInfo.getThisSide(), prop, agentInfo);
            configForm.addEntry(winInfo.getThisSide(),
                    PropertyTable.lptProtectionStatus,
                    radioLpInfo);
            configForm.addEntry(winInfo.getThisSide(),
                    PropertyTable.lptProtectionStatus,
                    lineLpInfo);

        } // end of for

        // The recovery, BER and TIM/SLM properties are registered for the first interface only.
        // The panel shows the first interface's value for each of them.
        if (totalInterfaces != null && totalInterfaces.size() > 0) {
            // Only the first interface is registered for these properties, which matches the
            // element 0 that createRecoveryBERPanel shows.
            AgentInfo firstIf = (AgentInfo) totalInterfaces.get(0);

            if (sessionInfo.isSTM1Trib(thisSide)) {
                prop = new String[]{
                        PropertyTable.tribProtectionRecovery
                };
            } // end of if
            else {
                prop = new String[]{
                        PropertyTable.trailProtectionRecovery,
                        PropertyTable.BERConsAction,
                        PropertyTable.pathTIMOperation,
                        PropertyTable.pathSLMOperation
                };
            } // end of else
            configForm.addEntries(winInfo.getThisSide(), prop, firstIf);
        } // end of if
        // the radio side is read at the general OID (createGeneralOid), as the views do
        configForm.addEntry(winInfo.getThisSide(), PropertyTable.radioSide,
                agent.getFirstAgentInfo(winInfo.getThisSide(), 0));

        // win is created here, and jbInit and the constructor depend on it.
        win = new WinComponents(winInfo.getSessionInfo(), key,
                configForm, this);

    } // end of createConfigForm(...)

    /**************************************************************************
     * Refreshes the window on agent events and restores the row selection.
     **************************************************************************/
    public void handleEvent(DRRSEventObject event) {
        // The base handler runs first, then the codes registered in the constructor are
        // dispatched.
        super.handleEvent(event);

        int type = event.getAction();

        switch (type) {
            // Events 1 and 14 refresh after a 1.5-second delay on a separate thread, so the caller
            // is not blocked during the wait.
            case 1:
            case 14:
                // wait a moment before refreshing
                new Thread() {
                    public void run() {
                        try {
                            Thread.sleep(1500);
                            win.refreshActionPerformed(2);
                        } catch (Exception ex) {
                            CVL.error("exception in thread ", ex);
                        }
                    }
                }.start();
                break;
            // Event 2 refreshes at once, on the calling thread.
            case 2:
                win.refreshActionPerformed(2);
                break;
            case 37:
                // Event 37 restores the selection saved by performListener. Nothing happens if no
                // selection was ever saved.
                if (selectValues != null) {
                    for (int i = 0; i < table.getRowCount(); i++) {
                        String currRowValue = (String) table.getModel().getValueAt(i, 0);
                        for (int j = 0; j < selectValues.length; j++) {
                            if (currRowValue.equals(selectValues[j])) {
                                // Rows are added to the current selection without clearing it
                                // first. Every row whose column-0 value matches a saved value is
                                // selected, including duplicates.
                                table.addRowSelectionInterval(i, i);
                            }
                        } // end of for
                    } // end of for
                    // The restored selection is saved again and the button states are updated to
                    // match it.
                    performListener();
                } // end of if
                break;

        } // end of switch
    } // end of handleEvent(DRRSEventObject event)
} // end of ProtectionWin
