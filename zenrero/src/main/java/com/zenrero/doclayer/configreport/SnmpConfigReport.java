/*
 * Builds a resizable window that shows a four-column report of SNMP values (MIB name, instance,
 * description, value) read from the session's agent. The constructor calls getValuesFromAgent.
 * That method has readSnmpConfigFile pick a config file by session type and parse it into name and
 * description pairs. It turns each name into an OID, queries the agent under a shared static lock,
 * and builds each row from a ConfigProperty, an optional translator class loaded by name, or the
 * raw value. convertConfigResult then fills nulls, trims description prefixes and maps raw
 * instance numbers to labels using the tables from createMibInstanceTranslation. The inner table
 * model serves those rows and sizes columns to their content, and the Save and Print buttons write
 * or print the table.
 */
package com.zenrero.doclayer.configreport;

import com.welveza.agentdata.ConfigProperty;
import com.welveza.agentdata.PropertyTable;
import com.welveza.agentdata.mibs.Mibs;
import com.welveza.general.SymbolicNames;
import com.welveza.gui.guitools.JFileChooserRecall;
import com.welveza.gui.guitools.ReportFileFilter;
import com.welveza.gui.table.PrintTable;
import com.welveza.log.CVL;
import com.welveza.nls.GenText;
import com.welveza.nls.NLS;
import com.welveza.oem.snmp.ISnmpTarget;
import com.welveza.snmp.SnmpVar;
import com.welveza.trail.KLMStruct;
import com.zenrero.doclayer.configreport.translator.MibTranslator;
import com.zenrero.viewlayer.InitFailureExcetion;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.OutputMessage;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.win.Win;
import com.zenrero.viewlayer.win.WinComponents;
import com.zenrero.viewlayer.win.WinInfo;
import com.zenrero.viewlayer.win.component.table.JTableToFile;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.RandomAccessFile;
import java.lang.reflect.Constructor;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.filechooser.FileFilter;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class SnmpConfigReport extends Win {
    /**
     * Default report definition; readSnmpConfigFile picks this one or one of the four paths below,
     * all resolved relative to the working directory.
     */
    private static final String fileName = "config/SnmpConfigReport.cfg";
    
    private static final String phosFileName = "config/PSnmpConfigReport.cfg";
    
    private static final String rodFileName = "config/RSnmpConfigReport.cfg";
    
    private static final String sepFileName = "config/SepSnmpConfigReport.cfg";
    
    private static final String line2LineFileName = "config/Line2LineSnmpConfigReport.cfg";
    
    /**
     * Package prefix that translateMib joins with a translator name to load a class by reflection.
     */
    private static final String translatorClassPath = "com.zenrero.doclayer.configreport.translator.";
    
    /**
     * A config name whose first of exactly three dot-separated segments ends with this suffix
     * names a translator: "FooTranslate.gnX.1" uses translator "FooTranslate" and queries "gnX.1".
     */
    private static final String translatorClassNameSuffix = "Translate";
    
    private PrintTable table = new PrintTable();
    
    /**
     * Assigned only after the agent read succeeds; calcColumnsWidth in the inner class reads this
     * outer field rather than its own instance.
     */
    private SNMPJTableModel model;
    
    /**
     * Rows whose value equals this text are dropped from the report in getValuesFromAgent.
     */
    public static final String NO_SUCH_NAME_ERROR = CvText.ERROR_NO_SUCH_NAME;
    
    /**
     * Static, so one lock is shared by every report window; each snmpGetTable and snmpGetVariables
     * call holds it, so requests from different windows run one at a time.
     */
    private static Object configReportSnmpLock = new Boolean(true);
    
    public SnmpConfigReport(WinInfo winInfo) throws InitFailureExcetion {
        super(winInfo);
        setResizable(true);

        // The whole agent read happens here, before any layout; null means the config file was
        // missing or unreadable, or some request got no response.
        Vector snmpConfigResult = getValuesFromAgent(sessionInfo, winInfo);
        if (snmpConfigResult == null) {
            OutputMessage.errorMessage(sessionInfo.getMainWin(), winInfo.getTitle() + ":\n" + CvText.ERROR_CONFIG_REPORT);
            // Marks the init as failed and disposes the window; the early return skips all table
            // and button setup, so model stays null.
            win.setInitOk(false);
            disposeWin();
            return;
        }

        String[] columnsLabels = getColumnsLabels();

        model = new SNMPJTableModel(snmpConfigResult, columnsLabels);
        table.setModel(model);
        table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        table.getTableHeader().setReorderingAllowed(false);
        table.setFont(font);

        // createMainPanel makes the buttons from these names, and getButton later finds them by
        // the same constants, so SAVE and PRINT must be listed here.
        String[] buttonNames = new String[] { SAVE, PRINT, CLOSE, HELP };

        JPanel mainPanel = createMainPanel(buttonNames);
        getButton(SAVE).addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                JFileChooserRecall fc = new JFileChooserRecall("CONFIGREPORTDIR");
                ReportFileFilter txtFilter = new ReportFileFilter();
                ReportFileFilter csvFilter = new ReportFileFilter();
                txtFilter.addExtension("txt");
                txtFilter.setDescription(GenText.WL_TEXT_FILE);
                csvFilter.addExtension("csv");
                csvFilter.setDescription(GenText.WL_EXCEL_FILE);
                fc.addChoosableFileFilter(csvFilter);
                fc.addChoosableFileFilter(txtFilter);
                int returnVal = fc.showSaveDialog(SnmpConfigReport.this);
                if (returnVal == JFileChooser.APPROVE_OPTION) {
                    File file = fc.getSelectedFile();
                    // A name without .txt or .csv gets the extension of the selected filter, so
                    // "report" saved under the CSV filter becomes "report.csv"; under the
                    // chooser's accept-all filter neither test matches and the name is kept as
                    // typed.
                    if (!file.getName().endsWith(".txt") && !file.getName().endsWith(".csv")) {
                        String ext = "";
                        FileFilter fileFilter = fc.getFileFilter();
                        if (fileFilter.equals(txtFilter))
                            ext = ".txt";
                        if (fileFilter.equals(csvFilter))
                            ext = ".csv";
                        file = new File(file.getAbsoluteFile() + ext);
                    }
                    JTableToFile.saveTableInFile(table, file, getTitle());
                }
            }
        });
        getButton(PRINT).addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                printTable(table);
            }
        });
        mainPanel.setLayout(new BorderLayout());
        JScrollPane scrollPane = new JScrollPane(table);
        scrollPane.setBorder(BorderFactory.createEtchedBorder());
        mainPanel.add(scrollPane, BorderLayout.CENTER);
        
        // Runs after the model is set because it renders every cell with the table's renderers;
        // the window is as wide as the summed columns, with a fixed height of 414.
        int width = model.calcColumnsWidth();
        
        setSize(width, 414);
        setLocation(getFormLocation());
    }
    
    /**
     * Read-only model over the rows built by getValuesFromAgent; each row is an Object[4] in the
     * order given by getColumnsLabels.
     */
    class SNMPJTableModel extends AbstractTableModel {
        private String[] columnsLabels;
        
        protected Vector data;
        
        public SNMPJTableModel(Vector data, String[] columnsLabels) {
            this.data = data;
            this.columnsLabels = columnsLabels;
        }
        
        public int getRowCount() {
            return data.size();
        }
        
        public int getColumnCount() {
            return columnsLabels.length;
        }
        
        public Object getValueAt(int row, int column) {
            // An empty table still answers "" here, so getColumnClass can ask for row 0 without an
            // index error.
            if (data.size() == 0) {
                return new String("");
            }
            
            Object value = ((Object[]) data.get(row))[column];
            // Cells are always returned as strings, so a null cell would throw here;
            // convertConfigResult replaces nulls with "" beforehand.
            return value.toString();
        }
        
        public Class getColumnClass(int column) {
            // Because getValueAt always returns a String, every column reports String and gets the
            // string renderer.
            return getValueAt(0, column).getClass();
        }
        
        public String getColumnName(int column) {
            return columnsLabels[column];
        }
        
        /**
         * Each column's width is the larger of its widest rendered cell and its header, plus the
         * renderer's left and right insets and 20 pixels; the total adds another 20 per column.
         * For example, cells of 100, a header of 80 and insets of 1 and 1 give a column of 122 and
         * add 142 to the total.
         */
        public int calcColumnsWidth() {
            int totalWidth = 0;
            int width = 20;
            int numOfCols = model.getColumnCount();
            TableColumnModel colModel = table.getColumnModel();
            
            for (int i = 0; i < numOfCols; i++) {
                TableColumn col = colModel.getColumn(i);
                int maxCellWidth = calcMaxCellWidth(col);
                int colHeaderWidth = calcColHeaderWidth(col);
                int colWidth = (maxCellWidth > colHeaderWidth) ? maxCellWidth : colHeaderWidth;
                // The cast relies on the renderer returned for row 0 being a JComponent, as
                // Swing's default renderers are.
                Insets insets = ((JComponent) table.getCellRenderer(0, i)).getInsets();
                colWidth += insets.left + insets.right + width;
                col.setMinWidth(colWidth);
                col.setPreferredWidth(colWidth);
                totalWidth += colWidth + width;
            }
            return totalWidth;
        }
        
        /**
         * Renders each row's value with the row-0 renderer and keeps the largest preferred width;
         * a table with no rows gives 0.
         */
        public int calcMaxCellWidth(TableColumn col) {
            TableModel model = table.getModel();
            int colIndex = col.getModelIndex();
            TableCellRenderer cellRenderer = table.getCellRenderer(0, colIndex);
            int numOfRows = table.getRowCount();
            int max = 0;
            
            for (int row = 0; row < numOfRows; row++) {
                Object value = model.getValueAt(row, colIndex);
                Component c = cellRenderer.getTableCellRendererComponent(table, value, false, false, row, colIndex);
                max = (max > c.getPreferredSize().width) ? max : c.getPreferredSize().width;
            }
            return max;
        }
        
        public int calcColHeaderWidth(TableColumn col) {
            // Row index -1 is passed because this renders the header rather than a data cell.
            TableCellRenderer headerRenderer = (DefaultTableCellRenderer) table.getTableHeader()
                    .getDefaultRenderer();
            int colIndex = col.getModelIndex();
            Object value = col.getHeaderValue();
            Component c = headerRenderer.getTableCellRendererComponent(table, value, false, false, -1, colIndex);
            return c.getPreferredSize().width;
        }
    }
    
    /**
     * Labels for instances 1 and 2: with a remote session both become agent IP addresses;
     * otherwise the local label is blanked for Phosphorus, Line2Line or local-only sessions, and
     * the symbolic local and remote names are kept in the remaining cases.
     */
    private static String[][] createLocalRemoteIndex(SessionInfo si) {
        String localIndex = SymbolicNames.LOCAL;
        String remoteIndex = SymbolicNames.REMOTE;
        if (si.getRemoteSessionInfo() != null) {
            localIndex = si.getAgentIP();
            remoteIndex = si.getRemoteSessionInfo().getAgentIP();
        }
        else if (si.isPhosphorus() || si.isLine2Line() || si.isLocalOnly()) {
            localIndex = "";
        }
        
        return new String[][] { { "1", localIndex }, { "2", remoteIndex } };
    }
    
    /**
     * Unlike createLocalRemoteIndex, the Phosphorus and Line2Line test here is a separate if, so
     * it blanks the local label even when a remote session gave it an IP. Values 1 and 2 label the
     * local radio and line, and 101 and 102 label the remote ones.
     */
    private static String[][] createIfIndexInstance(SessionInfo si) {
        String localIndex = SymbolicNames.LOCAL;
        String remoteIndex = SymbolicNames.REMOTE;
        
        if (si.getRemoteSessionInfo() != null) {
            localIndex = si.getAgentIP();
            remoteIndex = si.getRemoteSessionInfo().getAgentIP();
        }
        if (si.isPhosphorus() || si.isLine2Line()) {
            localIndex = "";
        }
        return new String[][] { { "1", SymbolicNames.RADIO + " (" + localIndex + ")"},
                               { "2", SymbolicNames.LINE + " (" + localIndex + ")" },
                               { "101", SymbolicNames.RADIO + " (" + remoteIndex + ")"},
                               { "102", SymbolicNames.LINE + " (" + remoteIndex + ")" } };
    }
    
    /**
     * Sixteen entries keyed "3" to "18", each labelled with tributary port number key minus 2, so
     * "3" maps to port 1 and "18" to port 16.
     */
    private static String[][] createE1T1Index() {
        String[][] index = new String[16][2];
        for (int i = 0; i < index.length; i++) {
            index[i][0] = new String("" + (i + 3));
            index[i][1] = new String(NLS.setValues(CvText.TRIBUTARY_PORT_NUM, String.valueOf(i + 1)));
        }
        return index;
    }
    
    /**
     * SDH sessions get M = 3 and 63 "VC-12 #" labels, others get M = 4 and 84 "VT-1 #" labels.
     * Each k, l, m combination fills the slot at vc - 1 with key 400 plus the value from the
     * five-argument getVCVal.
     */
    private static String[][] createTribIndex(SessionInfo si) {
        String text = "VC-12 #";
        int M = 3;
        if (!si.getProtocolTypeLabel().equals("SDH")) {
            text = "VT-1 #";
            M = 4;
        }
        
        String[][] index = new String[M * 21][2];
        
        for (int m = 0; m < M; m++) {
            for (int l = 0; l < 7; l++) {
                for (int k = 0; k < 3; k++) {
                    int klm = KLMStruct.getKLMNum(k + 1, l + 1, m + 1);
                    int i = KLMStruct.getVCVal(k + 1, l + 1, m + 1, M, 2);
                    int vc = KLMStruct.getVCVal(klm, M);
                    index[vc - 1][0] = new String("" + (400 + i));
                    index[vc - 1][1] = new String(text + vc);
                }
            }
        }
        return index;
    }
    
    /**
     * The order must match the four slots of each row; convertConfigResult also compares these
     * labels to find the Description column.
     */
    public static String[] getColumnsLabels() {
        return new String[] { CvText.MIB_NAME, CvText.INSTANCE, CvText.DESCRIPTION, CvText.VALUE };
    }
    
    /**
     * Uses the default file unless the session is Phosphorus: Rodeo gets the R file, a separation
     * object at 3 or 4 gets the Sep file, other Phosphorus sessions get the P file, and Line2Line
     * overrides all of them. Returns null if the file is missing or reading fails; empty lines and
     * lines starting with '#' are skipped.
     */
    private static Vector readSnmpConfigFile(SessionInfo si) {
        Object[] snmpConfigLine;
        Vector snmpConfigTable = new Vector();
        String file = fileName;
        if (si.isPhosphorus()) {
            if(si.isRodeo())
                file = rodFileName;
            else {
                if ((si.getModemMuxSeparationObject(3) != null) || (si.getModemMuxSeparationObject(4) != null)) 
                    file = sepFileName;
                else 
                    file = phosFileName;
            }
        }
        if (si.isLine2Line()) 
            file = line2LineFileName;
        File configReportFile = new File(file);
        if (!configReportFile.exists()) {
            CVL.error("Snmp config file " + file + " does not exists");
            return null;
        }
        
        RandomAccessFile raf = null;
        try {
            String path = configReportFile.getPath();
            raf = new RandomAccessFile(path, "r");

            while (true) {
                // RandomAccessFile.readLine turns each byte into one char, so the file is read as
                // single-byte text.
                String line = raf.readLine();
                if (line == null) 
                    break;
                if (line.length() > 0) {
                    if (line.charAt(0) != '#') {
                        snmpConfigLine = parseLine(line);           
                        // parseLine always returns an array, so every non-comment line becomes a
                        // row, even one with a null description.
                        if (snmpConfigLine != null) {
                            snmpConfigTable.add(snmpConfigLine);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            CVL.warn("Error reading SNMP configuration file.");
            return null;
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (Exception e) {
                }
            }
        }
        return snmpConfigTable;
    }
    
    /**
     * Splits a line into the MIB name (first whitespace token) and the description (the rest of
     * the line). "gnX.1 Fan speed" gives ["gnX.1", "Fan speed"], and a line with only a name
     * leaves slot 1 null.
     */
    private static Object[] parseLine(String line) {
        Object[] snmpConfigLine = new Object[2];
        StringTokenizer st = new StringTokenizer(line);
        for (int i = 0; i < snmpConfigLine.length; i++) {
            if (st.hasMoreTokens()) {
                String token = st.nextToken();
                if (i == 1) { // The description field may contains spaces
                    try {
                        // An empty delimiter set makes the rest of the line one token, leading
                        // space included; after a one-word description no text is left, nextToken
                        // throws, and the catch keeps just that word.
                        token += st.nextToken("");
                    }
                    catch (Exception e) {
                        
                    }
                }
                snmpConfigLine[i] = token;
            }
        }
        return snmpConfigLine;
    }
    
    /**
     * Splits on dots and drops empty segments, so "gnTribCfg.5.*" gives ["gnTribCfg", "5", "*"].
     */
    private static String[] convertToArray(String mibName) {
        StringTokenizer st = new StringTokenizer(mibName, ".");
        String result[] = new String[st.countTokens()];
        int i = 0;
        while (st.hasMoreTokens()) {
            result[i] = st.nextToken(".");
            i++;
        }
        return result;
    }
    
    /**
     * Joins the first length minus count segments with no separator, so ["gnX", "3", "*"] with
     * count 1 gives "gnX3".
     */
    private static String removeInstance(String[] mibArray, int count) {
        String result = new String("");
        for (int i = 0; i < mibArray.length - count; i++) {
            result = result.concat(mibArray[i]);
        }
        return result;
    }
    
    /**
     * Joins segments after the first with dots and skips "*", so ["gnX", "3", "*"] gives "3" and
     * ["gnX", "*"] gives "".
     */
    private static String getInstance(String[] mibArray) {
        String result = new String("");
        for (int i = 1; i < mibArray.length; i++) {
            if (!mibArray[i].equals("*")) {
                if (i == 1) {
                    result = result.concat(mibArray[i]);
                }
                else {
                    result = result.concat("." + mibArray[i]);
                }
            }
        }
        return result;
    }
    
    /**
     * Keeps the first segment and appends every later segment except "*" and "0", so "5.7.0" and
     * "5.0.7" both become "5.7".
     */
    private static String createDotNotation(String[] mibArray) {
        String result = new String((mibArray[0]));
        for (int i = 1; i < mibArray.length; i++) {
            if (!mibArray[i].equals("*") && !mibArray[i].equals("0")) {
                result = result.concat("." + mibArray[i]);
            }
        }
        return result;
    }
    
    /**
     * Pairs MIB name prefixes with tables that map instance values to labels. convertInstance
     * scans these rows in order and moves on when a prefix matches but the value doesn't, so a
     * name like "gnOduCfgX..." first tries the gnOduCfg ifIndex table and reaches the drawer table
     * only if that finds nothing. The whole table is rebuilt on every call.
     */
    private static Object[][] createMibInstanceTranslation(SessionInfo si) {
        String[][] drawerId = new String[][] { { "3", SymbolicNames.LEFT }, { "4", SymbolicNames.RIGHT } };
        String[][] emptyInstance = new String[][] { { "1", "" } };
        String[][] xcId = new String[][] { { "1", CvText.SUBRACK + " #1, " + SymbolicNames.XC + " #1" },
                { "2", CvText.SUBRACK + " #1, " + SymbolicNames.XC + " #2" },
                { "3", CvText.SUBRACK + " #2, " + SymbolicNames.XC + " #3" },
                { "4", CvText.SUBRACK + " #2, " + SymbolicNames.XC + " #4" },
                { "5", CvText.SUBRACK + " #3, " + SymbolicNames.XC + " #5" },
                { "6", CvText.SUBRACK + " #3, " + SymbolicNames.XC + " #6" } };
        String[][] generalId = new String[][] { { "1", "" }, { "2", "" }, { "3", SymbolicNames.LEFT },
                { "4", SymbolicNames.RIGHT } };
        
        String[][] e1t1Interfaces = createE1T1Index();
        String[][] tribInterfaces = createTribIndex(si);
        String[][] localRemote = createLocalRemoteIndex(si);
        String[][] ifIndexInstance = createIfIndexInstance(si);
        
        Object[][] mibInstanceTranslation = new Object[][] { { "gnGenCfg", localRemote },
                { "gnGenX", drawerId }, { "gnMuxStatX", drawerId }, { "gnMdmStatX", drawerId },
                { "gnMdmCfgX", drawerId }, { "gnHitLessCfgDiversityType", drawerId },
                { "gnSoftwareVersion", localRemote }, { "gnSoftwareDrawerVersion", drawerId },
                { "gnGenIdcCfg", emptyInstance }, { "gnGenIdcStat", emptyInstance },
                { "gnProtectCfgType", emptyInstance }, { "gnProtectCfgOption", emptyInstance },
                { "gnOduCfg", ifIndexInstance }, { "gnOduStat", ifIndexInstance },
                { "gnOduMonCurr", ifIndexInstance }, { "gnOduCfgX", drawerId },
                { "gnOduStatusX", drawerId }, { "gnOduMonCurrX", drawerId },
                { "gnTrailCfg", e1t1Interfaces }, { "gnTribCfg", tribInterfaces },
                { "xcDrawer", xcId }, { "gnHitLessCfg", generalId } };
        return mibInstanceTranslation;
    }
    
    // Reads every MIB listed in the config file from the agent and builds the report rows:
    // MIB name, instance, description, value
    public static Vector getValuesFromAgent(SessionInfo si, WinInfo winInfo) {
        // Set only for a line that names a translator and reset to null at the end of each loop
        // pass, so it never carries over to the next line.
        String mibTranslator = null;
        Vector snmpConfigResult = new Vector();
        ISnmpTarget snmp = si.getTarget("snmpConfigReport"); 
        Vector snmpConfigTable = readSnmpConfigFile(si);
        if (snmpConfigTable == null) {
            return null;
        }
        for (int i = 0; i < snmpConfigTable.size(); i++) {
            String mibName = ((Object[]) snmpConfigTable.get(i))[0].toString();
            String[] mibNameArr = mibName.split("\\.");
            // Only names with exactly three segments can carry a translator; the rest of the name,
            // after the first dot, becomes the MIB to query.
            if(mibNameArr.length == 3 && mibNameArr[0].endsWith(translatorClassNameSuffix)) {
            	mibTranslator = mibNameArr[0];
            	mibName = mibName.substring(mibNameArr[0].length() + 1);
            }
            String mibArray[] = convertToArray(mibName);
            String mibBaseName = mibName;
            // 1 = get variable, 2 = get table
            int operation = 1;
            // A trailing "*" turns the line into a table walk (operation 2).
            if (mibArray[mibArray.length - 1].equals("*")) {
                operation = 2;
                mibBaseName = removeInstance(mibArray, 1);
            }
            /*******************************************
             * If a scalar has instance 0 then remove 0 instance
             *******************************************/
            if (mibArray[mibArray.length - 1].equals("0")) {
                // For named MIBs this value is replaced just below; for numeric OIDs
                // createDotNotation drops the "0" instead.
                mibBaseName = removeInstance(mibArray, 1);
            }
            
            String mibInstance = "";
            try {
                // A numeric first segment marks a dotted OID: the base is rebuilt without "*" and
                // "0", and the instance is "0" only for a trailing 0. Otherwise parseInt throws
                // and the name is split into a base ("gnTribCfg") and an instance ("5" for
                // "gnTribCfg.5.*").
                Integer.parseInt(mibArray[0]);
                mibBaseName = createDotNotation(mibArray);
                
                if (mibArray[mibArray.length - 1].equals("0")) {
                    mibInstance = "0";
                }
                else {
                    mibInstance = "";
                }
            }
            catch (Exception ex) {
                mibBaseName = mibArray[0];
                mibInstance = getInstance(mibArray);
            }
            // Names the MIB registry doesn't know, such as numeric OIDs, are queried as given.
            String mibVariable = Mibs.getMibOid(mibBaseName);
            if (mibVariable == null) {
                mibVariable = mibBaseName;
            }
            String[] oidList = createOID(mibVariable, mibInstance);
            
            Vector result = null;
            // Get the value of the mib from the agent.
            if (operation == 2) {
                // A table request that carries a fixed instance reads the rows under it.
                SnmpVar[][] getResult = null;
                synchronized (configReportSnmpLock) {
                    // Only the first column of each returned table row is kept.
                    getResult = ((SnmpVar[][]) snmp.snmpGetTable(oidList));
                }
                if (getResult != null) {
                    result = new Vector();
                    for (int j = 0; j < getResult.length; j++) {
                        result.add(getResult[j][0]);
                    }
                }
            }
            else {
                SnmpVar[] getResult = null;
                
                synchronized (configReportSnmpLock) {
                    getResult = ((SnmpVar[]) snmp.snmpGetVariables(oidList));
                }
                if (getResult != null) {
                    result = new Vector();
                    // One OID is requested, so only the first returned variable is used.
                    result.add(getResult[0]);
                }
            }
            if (result == null) {
                // One missing response aborts the whole report; the constructor treats this null
                // as a failed init.
                return null;
            }
            // Get the configProperty for the conversion between the snmp value and the value
            // that is presented to the user
            ConfigProperty configPropertyByOid = si.getConfig().getConfigPropertyByOid(mibVariable);
            // For these two OIDs the property is looked up by name rather than by OID, with a
            // different name for Line2Line sessions.
            if (mibVariable.equals("1.3.6.1.4.1.2281.3.4.1.2")) {
                if (si.isLine2Line()) {
                    configPropertyByOid = si.getConfig()
                            .getConfigProperty("Primary Source (AL)");
                }
                else {
                    configPropertyByOid = si.getConfig()
                            .getConfigProperty(PropertyTable.SSMCfgPrimaryClockSource);
                }
            }
            if (mibVariable.equals("1.3.6.1.4.1.2281.3.4.1.4")) {
                if (si.isLine2Line()) {
                    configPropertyByOid = si.getConfig().getConfigProperty(
                            "Secondary Source (AL)");
                }
                else {
                    configPropertyByOid = si.getConfig().getConfigProperty(
                            PropertyTable.SSMCfgSecondaryClockSource);
                }
            }
            
            ConfigProperty cp = null;
            
            if ((configPropertyByOid != null) && (configPropertyByOid instanceof ConfigProperty)) {
                cp = (ConfigProperty) configPropertyByOid;
            }
            
            for (int j = 0; j < result.size(); j++) {
                Object[] currLine = new Object[4];
                currLine[0] = mibBaseName;
                SnmpVar snmpVar = ((SnmpVar) result.get(j));
                // Error code 0 means success, 2 means no such name, and any other non-zero code
                // leaves the row on the raw value path unless a property exists.
                int errorCode = snmpVar.getErrorCode();
                
                if(errorCode == 0) {
                    String resultOid = snmpVar.getOID();
                    // The returned OID already holds a fixed instance before the row's index.
                    currLine[1] = resultOid.substring(mibVariable.length() + 1);
                }
                else 
                    currLine[1] = mibInstance;
                
                if (cp != null) // use description from the propery table
                {
                    currLine[2] = cp.getDescription();
                    String descr = (String)((Object[])snmpConfigTable.get(i))[1];
                    if(descr != null) {
                        currLine[2] = NLS.get(descr);
                    }
                    if(mibTranslator != null) {
                    	String translatetionVal = translateMib(mibTranslator, si, (SnmpVar)result.get(j), winInfo);
                    	if(translatetionVal != null)
                    		currLine[3] = translatetionVal;
                    	else
                    		currLine[3] = cp.convertValueFromSnmpToProp((SnmpVar)result.get(j));
                    }
                    else {
                    	currLine[3] = cp.convertValueFromSnmpToProp((SnmpVar)result.get(j));
                    }
                    if(currLine[3] == null)
                        currLine[3] = result.get(j).toString();
                }
                
                else if(errorCode == 2) {
                    currLine[2] = CvText.UNKNOWN_NAME;
                }
                else // snmp error, or no error but no property for this oid
                {
                    // No property for this OID: the description comes only from the config line,
                    // and the value is the variable's text.
                    if(((Object[]) snmpConfigTable.get(i))[1] == null)
                        currLine[2] = "";
                    else {
                        String descr = ((Object[]) snmpConfigTable.get(i))[1].toString();
                        currLine[2] = NLS.get(descr);
                    }
                    currLine[3] = result.get(j).toString();
                }
                
                if(errorCode == 2) // no such name
                    currLine[3] = NO_SUCH_NAME_ERROR;
                
                if(!currLine[3].equals(NO_SUCH_NAME_ERROR))
                    snmpConfigResult.add(currLine);
            }
            mibTranslator = null;
        }
        // Rows still hold raw instances and possible nulls at this point; convertConfigResult
        // labels and fills them.
        return convertConfigResult(si, snmpConfigResult);
    }
    
	/**
	 * Loads translatorClassPath plus the name and calls its (Object, Integer, SessionInfo,
	 * WinInfo) constructor with the variable's original value and the last character of its OID as
	 * an Integer. An OID ending ".12" therefore passes 2. A new translator is built for each row,
	 * and any failure, including a non-digit last character, returns the raw variable text.
	 */
	private static String translateMib(String className, SessionInfo si, SnmpVar snmpVar, WinInfo winInfo) {
        Class classCon = null;
        try {
        	String translatorClass = translatorClassPath + className;
        	classCon = Class.forName(translatorClass);
        	Constructor con = classCon.getConstructor(new Class[] {Object.class, Integer.class,SessionInfo.class, WinInfo.class});
        	MibTranslator trans = (MibTranslator)con.newInstance(new Object[] {snmpVar.toValueOrig(), new Integer(snmpVar.getOID().substring(snmpVar.getOID().length() - 1, snmpVar.getOID().length())), si, winInfo});
        	return trans.translate();
        }
        catch (ClassNotFoundException ex) {
        	CVL.error("Failed to load com.zenrero.doclayer.configreport.translator." +
                    className + " class for the Snmp Config Report mechanism", ex);
        	return  snmpVar.toString();
    	
		}
        catch (Exception ex) {
        	CVL.error(ex);
        	return  snmpVar.toString();
        }
	}

	/**
	 * Edits the rows in place and returns the same vector; a null vector is returned unchanged.
	 */
	public static Vector convertConfigResult(SessionInfo si, Vector configResult) {
        if (configResult != null) {
            for (int row = 0; row < configResult.size(); row++) {
                Object[] oneRow = (Object[]) configResult.get(row);
                for (int column = 0; column < oneRow.length; column++) {
                    Object value = oneRow[column];
                    if (value == null) {
                        oneRow[column] = new String("");
                    }
                    else {
                        // Each test looks at the original value, so the last matching prefix wins:
                        // "Phos Mux A" is first cut to "Mux A" and then, by the Mux test, to "A".
                        if (si.isPhosphorus() && getColumnsLabels()[column].equals(CvText.DESCRIPTION)) {
                            if ((value.toString()).startsWith("Phos")) {
                                oneRow[column] = value.toString().substring(5);
                            }
                            if ((value.toString()).startsWith("Phos Modem")) {
                                oneRow[column] = value.toString().substring(11);
                            }
                            if ((value.toString()).startsWith("Phos Mux")) {
                                oneRow[column] = value.toString().substring(9);
                            }
                            
                        }
                        if (getColumnsLabels()[column].equals(CvText.DESCRIPTION) && si.isADM()) {
                            if ((value.toString()).equals(PropertyTable.waySideConnector)) {
                                oneRow[column] = CvText.CLOCK_UNIT;
                            }
                        }
                        // Column 0 is handled earlier in this loop, so the MIB name passed here
                        // has already been filled in if it was null.
                        if (column == 1) {
                            oneRow[column] = convertInstance(si, oneRow[0].toString(), value.toString());
                        }
                        // Runs for every column and compares the original value, so these two
                        // texts are replaced wherever they appear.
                        if ("Clock Unit 1 dot 5 M".equals(value.toString())) {
                            oneRow[column] = SymbolicNames.CLOCK_UNIT_1DOT5M;
                        }
                        else if ("Clock Unit 2 M".equals(value.toString())) {
                            oneRow[column] = SymbolicNames.CLOCK_UNIT_2M;
                        }
                    }
                }
            }
        }
        return configResult;
    }
    
    /**
     * Returns the label for the value from the first matching prefix table: with no remote
     * session, "gnOduCfg" and "101" give the radio label followed by the symbolic remote name in
     * parentheses. An unmatched "0" becomes "" and other unmatched values are returned as they
     * are.
     */
    private static String convertInstance(SessionInfo si, String mibName, String val) {
        Object[][] mibInstanceTranslation = createMibInstanceTranslation(si);
        for (int i = 0; i < mibInstanceTranslation.length; i++) {
            if (mibName.startsWith(mibInstanceTranslation[i][0].toString())) {
                String values[][] = (String[][]) mibInstanceTranslation[i][1];
                for (int j = 0; j < values.length; j++) {
                    if (values[j][0].equals(val)) {
                        return values[j][1];
                    }
                }
            }
        }
        if (val.equals("0")) {
            return new String("");
        }
        
        return val;
    }
    
    /**
     * An empty instance queries the variable itself; otherwise the instance is appended after a
     * dot.
     */
    private static String[] createOID(String mibVariable, String mibInstance) {
        String[] oidList = new String[1];
        if (mibInstance.equals("")) {
            oidList[0] = mibVariable;
        }
        else {
            oidList[0] = mibVariable + "." + mibInstance;
        }
        
        return oidList;
    }
    
    public void createConfigForm(String key, WinInfo winInfo) {
        // Replaces the inherited win field, which the constructor also uses to report a failed
        // init.
        win = new WinComponents(winInfo.getSessionInfo(), key, configForm, this);
    }
}
