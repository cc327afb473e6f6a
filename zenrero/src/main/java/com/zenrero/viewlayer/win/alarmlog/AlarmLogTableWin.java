/*
 * Shows the alarm log of one or more connected agents in a sortable table, with severity and floor
 * filters and clear, refresh, save and print buttons. The constructor checks that some connected
 * session reports a maximum entry count, builds the table model and the manager that fills it,
 * then starts a retrieve thread. That thread builds and shows the window, loads the log once
 * (offering retries on failure) and then starts a poller that reloads it every pollingFrequency
 * milliseconds while the window is not iconified. Polling, saving and printing all synchronize on
 * one static lock. disposeWin clears the thread fields, and both loops check them to stop.
 */
package com.zenrero.viewlayer.win.alarmlog;

import com.welveza.agentdata.GNProperty;
import com.welveza.agentdata.IOidProperty;
import com.welveza.agentdata.PropertyTable;
import com.welveza.general.MessageUtil;
import com.welveza.general.SymbolicNames;
import com.welveza.general.alarms.AlarmRenderer;
import com.welveza.general.alarms.Status;
import com.welveza.gui.UIUtil;
import com.welveza.gui.guitools.JFileChooserRecall;
import com.welveza.gui.guitools.ReportFileFilter;
import com.welveza.gui.table.MultiLineHeaderRenderer;
import com.welveza.gui.table.PrintTable;
import com.welveza.gui.table.TableRenderers;
import com.welveza.log.CVL;
import com.welveza.nls.GenText;
import com.welveza.oem.snmp.ISnmpTarget;
import com.zenrero.doclayer.ConfigFile;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.OutputMessage;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.win.Win;
import com.zenrero.viewlayer.win.WinComponents;
import com.zenrero.viewlayer.win.WinInfo;
import com.zenrero.viewlayer.win.component.table.JTableToFile;
import com.zenrero.viewlayer.win.mainwin.DRRSSystemText;
import com.klg.jclass.util.swing.JCGridLayout;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.filechooser.FileFilter;
import javax.swing.table.JTableHeader;

/**
 * The Alarm Log table window periodically polls the Alarm Log
 * from the connected agents.
 */

public class AlarmLogTableWin  extends Win {

    private static final String ALARM_LOG_NAME = "AlarmLog";

    /**
     * Background poller; volatile because disposeWin clears it from another thread and the poller
     * reads it to decide when to exit.
     */
    private volatile Thread alThread;
    private Thread retrieveThread;
    private JButton refreshButton, clearButton, printButton;
    private AlarmLogTableModel alarmLogTableModel;
    private PrintTable table;
    private AlarmLogManager alarmLogManager;
    private IPFilterComboBox floorFilterComboBox = null;

    /**
     * False while the window is iconified and true again when it is restored; the poller skips its
     * reload while false.
     */
    private boolean isMaximized = true;
    /**
     * Result of the security check for the alarm log; when false the Clear Log button is disabled
     * and gets no listener.
     */
    private boolean isSecurity = true;

    /**
     * The configured low refresh value is multiplied by 1000 for Thread.sleep, so "5" gives a 5000
     * ms pause between polls.
     */
    private long pollingFrequency =
            Long.parseLong(ConfigFile.getLowRefresh()) * 1000;

    /**
     * Order of the severity filter checkboxes, left to right.
     */
    public final static int[] severityList =
            {5, 4, 3, 2, 1};
    /**
     * Static, so every AlarmLogTableWin instance shares it: a poll in one window blocks saving or
     * printing in another until it ends.
     */
    private static Object alarmLogSaveLock = new Boolean(true);

    public AlarmLogTableWin(WinInfo winInfo) {
        super(winInfo);
        try {
            setWinFirstVisibility(false);

            sessionInfo = winInfo.getSessionInfo();

            ISnmpTarget target = sessionInfo.getTarget("alarmLog");

            Integer maxEntriesToHold = null;

            // Uses the first connected session that returns a value; for example, if the first
            // returns null and the second 500, the manager holds 500 entries.
            for (SessionInfo si : winInfo.getConnectSessionInfoList()) {
                maxEntriesToHold=(Integer) si.getSupportedMibVal(
                        "Alarm Log Max Entries",0);
                if (maxEntriesToHold != null) {
                    break;
                }
            }

            // check for MIB val support
            if (maxEntriesToHold == null) {
                // With no session reporting the value, the window is marked failed, the user is
                // told, and it is disposed before any thread starts.
                setFailedGet(true);
                OutputMessage.errorMessage(this,
                                           winInfo.getTitle() +
                                           ":\n" + MessageUtil.GET_FAILED_MESSAGE);
                disposeWin();
                return;
            }

            isSecurity=getSecurityForAllField(DRRSSystemText.ALARM_LOG);

            alarmLogTableModel =
                    new AlarmLogTableModel(
                            getColumnNames(sessionInfo));

            // The manager writes the polled entries into alarmLogTableModel, capped at
            // maxEntriesToHold.
            alarmLogManager =
                    new AlarmLogManager(ALARM_LOG_NAME, target,
                                        maxEntriesToHold.intValue(),
                                        alarmLogTableModel,
                                        true);

            setResizable(true);

            // The UI is built and shown on this thread, not in the constructor, so the constructor
            // returns before the first load completes.
            retrieveThread = createRetrieveThread();

            if (retrieveThread != null) {
                retrieveThread.start();
            }

            setSecurityForAllField(DRRSSystemText.ALARM_LOG);

        }  catch(Exception e) {
            CVL.error("Error initializing AlarmLogTableWin", e);
        }
    }

    /*-----------------------------------------*
     *             Initial methods             *
     *-----------------------------------------*/

    public static String[] getColumnNames(SessionInfo sessionInfo) {
        // Phosphorus sessions get a fourth ORIGIN column; others get three columns.
        return sessionInfo.isPhosphorus() ?
               new String[] {CvText.TIME_AND_DATE, CvText.WL_SEVERITY,
               CvText.ORIGIN, CvText.DESCRIPTION} :
               new String[] {CvText.TIME_AND_DATE, CvText.WL_SEVERITY,
               CvText.DESCRIPTION};
    }

    /**
     * Builds the window, disables Refresh, Save and Print during the first load, and retries that
     * load while the user answers yes. It re-enables the buttons whatever the outcome and starts
     * the poller unless the window was disposed meanwhile.
     */
    private Thread createRetrieveThread() {
        return new Thread() {
            public void run() {
                sessionInfo.getMainWin().repaint();
                try {
                    jbInit();
                    setLocationRelativeTo(sessionInfo.getMainWin());
                    setVisible(true);
                } catch (Exception e) {
                    CVL.error("Error initializing AlarmLogTableWin", e);
                    return;
                }
                refreshButton.setEnabled(false);
                getButton(SAVE).setEnabled(false);
                getButton(PRINT).setEnabled(false);
                alarmLogTableModel.setAlarmColumnsWidth(table);

                int response = 0;
                // A response of 0 repeats the load; success sets 1, and any other answer to the
                // prompt also ends the loop.
                while (response == 0) {
                    // disposeWin sets retrieveThread to null, so closing the window during the
                    // retry loop ends this thread.
                    if (retrieveThread == null) {
                        return;
                    }
                    if (!pollData(true)) {
                        response = OutputMessage.yesNoMessage(
                                AlarmLogTableWin.this,
                                winInfo.getTitle() +
                                ":\n" + MessageUtil.GET_TABLE_FAILED_MESSAGE);
                        if (response == 0) {
                            // The manager is cleaned up before each retry.
                            alarmLogManager.cleanUp();
                        }
                    } else {
                        response = 1;
                    }
                }
                refreshButton.setEnabled(true);
                getButton(SAVE).setEnabled(true);
                getButton(PRINT).setEnabled(true);
                // Checked again because the window may have been closed while the first load ran;
                // in that case no poller is started.
                if (retrieveThread == null) {
                    return;
                }
                createAlThread();
                alThread.start();

            }
        };
    }

    /**
     * Holding the shared lock, first offers every connected session to the floor combo box
     * (duplicates are ignored there), then has the manager poll all connected sessions. Returns
     * the manager's success flag. sortByDate is true only for the first load.
     */
    private boolean pollData(boolean sortByDate) {
        synchronized(alarmLogSaveLock) {
            if (floorFilterComboBox != null) {
                for (SessionInfo elem : winInfo.getConnectSessionInfoList()) {
                    floorFilterComboBox.addNewIP(elem);
                }
            }
            return alarmLogManager.pollData(true,
                                            winInfo.getConnectSessionInfoList(),
                                            sortByDate,
                                            false);
        }
    }

    /**
     * The poller sleeps before each poll, so its first reload comes one full interval after the
     * initial load.
     */
    private void createAlThread() {
        alThread = new Thread() {
            public void run() {
                setName(ALARM_LOG_NAME);
                while (true) {
                    try {
                        Thread.sleep(pollingFrequency);
                        // disposeWin clears alThread; checking after each sleep lets the loop end
                        // without waiting for another poll.
                        if (alThread == null) {
                            break;
                        }
                        if (isMaximized) {
                            pollData(false);
                        }
                    } catch (InterruptedException e) {
                        if (alThread == null) {
                            break;
                        } else {
                            continue;
                        }
                    } catch (Exception ex) {
                        CVL.error("Alarm Log poller", ex);
                    }
                }
            }
        };
    }

    /**
     * Builds the table, its header renderers and listeners, the button handlers and the filter
     * panel, then packs the frame. It must run before the first poll, because pollData uses
     * floorFilterComboBox and the retrieve thread uses refreshButton.
     */
    private void jbInit() throws Exception {
        JPanel allPanel = createMainPanel(new String[] {CLEAR_LOG, SAVE, PRINT,
                                          REFRESH, CLOSE, HELP});
        allPanel.setLayout(new BorderLayout(0,5));

        table = new PrintTable(alarmLogTableModel);

        // the table listens for mouse clicks on its headers
        alarmLogTableModel.addMouseListenerToHeaderInTable(table);

        table.setFont(font);
        JTableHeader tableHeader = table.getTableHeader();
        tableHeader.setOpaque(true);
        // The wider viewport leaves room for the extra ORIGIN column of Phosphorus sessions.
        if (sessionInfo.isPhosphorus()) {
            table.setPreferredScrollableViewportSize(new Dimension(700, 255));
        } else {
            table.setPreferredScrollableViewportSize(new Dimension(500, 255));
        }
        JScrollPane scrollPane = new JScrollPane(table);
        table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
        table.getTableHeader().setReorderingAllowed(false);
        table.setRowSelectionAllowed(false);

        MultiLineHeaderRenderer.createRenderer(table,
                                               alarmLogTableModel.getToolTipList());

        TableRenderers.BindJTableRenderers(table);

        JPanel mainPanel = new JPanel(new BorderLayout(0, 5));
        mainPanel.add(scrollPane, BorderLayout.CENTER);

        addButtonListeners();

        // These two listeners drive isMaximized, which the poller checks before each reload.
        addWindowListener(new WindowAdapter() {
            public void windowIconified(WindowEvent e) {
                isMaximized = false;
            }
        });
        addWindowListener(new WindowAdapter() {
            public void windowDeiconified(WindowEvent e) {
                isMaximized = true;
            }
        });

        // The returned combo box is null unless the window is multi-IP; pollData checks for that.
        floorFilterComboBox = createFilterPanel(allPanel, alarmLogTableModel, winInfo);
        allPanel.add(mainPanel, BorderLayout.CENTER);
        pack();
    }

    /**
     * Sets the model's IP filter to every connected agent IP, then adds a filter panel at the
     * NORTH of parent. The panel has two rows (floor combo above the severity boxes) for multi-IP
     * windows and one row otherwise. Returns the floor combo box, or null when none is created.
     */
    public static IPFilterComboBox createFilterPanel(JPanel parent,
                                                     AlarmLogTableModel alarmLogTableModel ,
                                                     WinInfo winInfo) {
        IPFilterComboBox ipFilterCb = null;
        Vector<SessionInfo> siList = winInfo.getConnectSessionInfoList();
        Vector<String> ipsList = new Vector<>();
        for (SessionInfo si : siList) {
            ipsList.add(si.getAgentIP());
        }
        alarmLogTableModel.ipFilterChanged(ipsList);
        JPanel filterPanel = new JPanel(new GridLayout(2, 1));
        if (!winInfo.isMultiIPWindow()) {
            filterPanel.setLayout(new GridLayout(1, 1));
        }

        JPanel sevirityFilterPanel = new JPanel(new GridLayout(1, 5, 5, 0));
        JPanel onePanel;
        JLabel oneLabel1, oneLabel2;
        // Each severity gets a checkbox bound to the model, its icon and its name, in severityList
        // order.
        for (int sev : severityList) {
            onePanel = new JPanel(new JCGridLayout(1, 3, 0, 0));
            oneLabel1 = new JLabel(AlarmRenderer.getSeverityIcon(sev));
            oneLabel2 = new JLabel(" " + Status.parseSeverity(sev) + " ");
            onePanel.add(new SeverityFilterCheckBox(alarmLogTableModel, sev));
            onePanel.add(oneLabel1);
            onePanel.add(oneLabel2);
            sevirityFilterPanel.add(onePanel);
        }
        sevirityFilterPanel.setBorder(UIUtil.createTitledBorder(CvText.SEVERITY_FILTER));
        if (winInfo.isMultiIPWindow()) {
            JPanel floorFilterPanel = new JPanel(new GridLayout(1, 1));
            JPanel floorComboPanel = new JPanel(new JCGridLayout(1, 1, 5, 0));
            ipFilterCb = new IPFilterComboBox(alarmLogTableModel, winInfo.getConnectSessionInfoList());
            floorComboPanel.add(ipFilterCb);
            floorFilterPanel.setBorder(UIUtil.createTitledBorder(CvText.FLOOR_FILTER));
            floorFilterPanel.add(floorComboPanel);
            filterPanel.add(floorFilterPanel);
        }
        filterPanel.add(sevirityFilterPanel);
        parent.add(filterPanel, BorderLayout.NORTH);
        return ipFilterCb;
    }

    /*------------------------------------------*
     *            Actions implementation        *
     *------------------------------------------*/

    private void clearLog(JFrame frame) {

        // Any answer other than 0 to the warning leaves the log untouched.
        int response = OutputMessage.yesNoWarringMessage(this,
                                                         CvText.CLEAR_LOG_WARN + "\n" +
                                                         OutputMessage.EXIT_CONFRIM_MESSAGE);
        if (response != 0) {
            return;
        }

        frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        try {
            Vector<IOidProperty> v = new Vector<>();
            // Clears only the IPs in the model's current IP list, which follows the floor filter
            // selection.
            Vector<String> ipsList = alarmLogTableModel.getIPsList();
            String clearOid = sessionInfo.createGeneralOid(PropertyTable.clearLog, winInfo.getThisSide());

            for (String ip : ipsList) {
                v.add(new GNProperty(ip,winInfo.getThisSide(), PropertyTable
                        .clearLog, clearOid, SymbolicNames.CLEAR));
            }

            // All clear requests go out in one set call, then a poll reloads the table to show the
            // result.
            win.set(v);
            pollData(false);
        }
        catch (Exception ex) {
            CVL.error("Error while trying to clear Alarm Log File table",ex);
        }
        // Runs after the catch too, so the wait cursor is always reset.
        frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    private void addButtonListeners() {
        final JFrame frame = this;

        clearButton = getButton(CLEAR_LOG);
        // Read-only users, or users failing the security check, get a disabled Clear Log button
        // with no action attached.
        if (sessionInfo.isUserReadOnly() || !isSecurity) {
            clearButton.setEnabled(false);
        } else {
            clearButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    clearLog(frame);
                }
            });
        }

        refreshButton = getButton(REFRESH);
        // The default Refresh handler is removed so a click does only this poll. The poll runs on
        // the event thread and waits for the lock if the poller is busy.
        refreshButton.removeActionListener(getButtonActionListener(REFRESH));
        refreshButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                pollData(false);
                frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }
        });

        printButton = getButton(PRINT);
        printButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // synchronized with the polling that updates the table
                synchronized (alarmLogSaveLock) {
                    printTable(table);
                }
            }
        });

        JButton closeButton = getButton(CLOSE);
        // The default Close handler is replaced by winClosing.
        closeButton.removeActionListener(getButtonActionListener(CLOSE));
        closeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                winClosing();
            }
        });

        JButton saveButton = getButton(SAVE);
        saveButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // File chooser offering CSV and text filters for the save dialog.
                JFileChooserRecall fc =
                        new JFileChooserRecall(
                                "LOGDIR");
                //Add custom text and CSV file filters.
                ReportFileFilter txtFilter = new ReportFileFilter();
                ReportFileFilter csvFilter = new ReportFileFilter();

                txtFilter.addExtension("txt");
                txtFilter.setDescription(GenText.WL_TEXT_FILE);

                csvFilter.addExtension("csv");
                csvFilter.setDescription(GenText.WL_EXCEL_FILE);

                fc.addChoosableFileFilter(csvFilter);
                fc.addChoosableFileFilter(txtFilter);

                //Show it.
                int returnVal = fc.showSaveDialog(AlarmLogTableWin.this);

                //Process the results.
                if (returnVal == JFileChooser.APPROVE_OPTION) {
                    File file = fc.getSelectedFile();
                    // A name without .txt or .csv gets the extension of the selected filter. For
                    // example, "alarms" saved with the CSV filter becomes "alarms.csv"; under any
                    // other filter ext stays empty and the name is kept.
                    if (!file.getName().endsWith(".txt") &&
                        !file.getName().endsWith(".csv")) {
                        String ext = "";
                        FileFilter fileFilter = fc.getFileFilter();

                        if (fileFilter.equals(txtFilter)) {
                            ext = ".txt";
                        }
                        if (fileFilter.equals(csvFilter)) {
                            ext = ".csv";
                        }
                        file = new File(file.getAbsoluteFile() + ext);
                    }
                    // Locked so a poll cannot change the table while it is written.
                    synchronized (alarmLogSaveLock) {
                        JTableToFile.saveTableInFile(table, file, getTitle());
                    }
                }
            }
        });
    }

    /*----------------------------------------*
     *             ConfigForm methods         *
     *----------------------------------------*/

    public void createConfigForm(
        String key, WinInfo winInfo) {
        // The window is marked multi-IP when the session is Avalon.
        winInfo.setMultiIP(sessionInfo.isAvalon());
        win = new WinComponents(winInfo.getSessionInfo(), key, configForm, this);
    }

    /**
     * Stops the manager, then clears retrieveThread and interrupts and clears the poller, so both
     * loops see null and exit.
     */
    public void disposeWin() {
        if (alarmLogManager != null) {
            alarmLogManager.stopGetData();
        }

        retrieveThread = null;

        if (alThread != null) {
            alThread.interrupt();
        }
        alThread = null;
        super.disposeWin();
    }

    /**
     * Floor filter. Item 0 is an "all" entry with floor -1 holding every known IP; after it come
     * single-IP entries ordered by floor. Choosing an item pushes its IP list to the table model.
     */
    public static class IPFilterComboBox extends JComboBox {

        private AlarmLogTableModel alarmModel = null;

        public IPFilterComboBox(AlarmLogTableModel model,Vector<SessionInfo> siList) {

            super();
            JComboBox popupCombo = new JComboBox<>();
            popupCombo.firePopupMenuCanceled();
            alarmModel = model;

            Vector<String> ipsList = new Vector<>();

            for (SessionInfo siObj : siList) {
                ipsList.add(siObj.getAgentIP());
            }

            // The "all" entry collects the IPs of every session passed in.
            FloorObject obj = new FloorObject(SymbolicNames.ALL,-1);
            for (SessionInfo siObj : siList) {
                obj.addIP(siObj.getAgentIP());
            }
            addItem(obj);

            for (SessionInfo siObj : siList) {
                addNewIP(siObj);
            }

            // Starts with the "all" entry selected, so every agent is shown.
            setSelectedIndex(0);
            addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    ipFilterChanged();
                }
            });
        }

        public void ipFilterChanged() {
            FloorObject obj = (FloorObject)getSelectedItem();
            alarmModel.ipFilterChanged(obj.getIPsList());
        }

        /**
         * Starts at 1 to skip the "all" entry and matches each entry's single IP; if no entry
         * matches, the selection is unchanged.
         */
        public void setSelectedIp(String ip) {
           for (int i=1; i<getItemCount(); i++) {
              FloorObject fo = (FloorObject) getItemAt(i);
              if (fo.getIPsList().get(0).equals(ip)) {
                 setSelectedIndex(i);
                 return;
              }
           }
        }

        /**
         * Adds ip to the "all" entry, then inserts a single-IP entry before the first entry with a
         * higher floor, or at the end. For example, with All(-1), Floor #1 and Floor #3, an agent
         * on floor 2 goes at index 2, between floors 1 and 3. Equal floors keep arrival order. An
         * IP already listed returns early, after the "all" entry has ignored the duplicate. The
         * table filter is then refreshed from the current selection.
         */
        public void addNewIP(SessionInfo si) {
            if (si == null) {
                return;
            }

            String ip = si.getAgentIP();
            int floor = si.getFloorNum(false);
            FloorObject floorObj = new FloorObject(CvText.FLOOR + " #" +floor,floor);

            floorObj.addIP(ip);

            int idx;

            for (idx = 0; idx < getItemCount(); idx++) {
                FloorObject fo = (FloorObject) getItemAt(idx);
                if (fo.toString().equals(SymbolicNames.ALL)) {
                    fo.addIP(ip);
                }
                else if (fo.getIPsList().get(0).equals(ip)) {
                    return;
                }
                else if (fo.getFloor() > floor) {
                    break;
                }
            }

            insertItemAt(floorObj,idx);
            ipFilterChanged();
        }

        /**
         * Drops ip from the "all" entry and removes the first single-IP entry holding it, then
         * refreshes the table filter.
         */
        public void removeIP(String ip) {
            int idx;

            for (idx = 0; idx < getItemCount(); idx++) {
                FloorObject fo = (FloorObject) getItemAt(idx);
                if (fo.toString().equals(SymbolicNames.ALL)) {
                    fo.removeIP(ip);
                }
                else if (fo.getIPsList().get(0).equals(ip)) {
                    removeItem(fo);
                    break;
                }
            }

            ipFilterChanged();

        }
    }

    /**
     * A combo box item: the label shown, its floor number (-1 for "all") and the agent IPs it
     * selects. getIPsList returns null until the first addIP.
     */
    static class FloorObject {

        private Vector <String> ipsList = null;
        private String displayedSTR = null;
        private int floor = -1;

        public FloorObject(String displayedSTR,int floor) {
            this.displayedSTR = displayedSTR;
            this.floor = floor;
        }

        public String toString() {
            return displayedSTR;
        }

        public int getFloor() {
            return floor;
        }

        /**
         * Creates the list on first use and ignores an IP already present.
         */
        public void addIP(String ip) {
            if (ipsList==null) {
                ipsList = new Vector <String>();
            }

            if (!ipsList.contains(ip)) {
                ipsList.add(ip);
            }
        }

        /**
         * Does nothing when no IP was ever added.
         */
        public void removeIP(String ip) {
            if (ipsList==null) {
                return;
            }

            ipsList.remove(ip);
        }

        public Vector <String> getIPsList() {
            return ipsList;
        }
    }
}
