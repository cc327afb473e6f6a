/*
 * Base window for both current-alarms variants. The constructor builds the UI only for a connected
 * host and then starts polling at the low refresh time. jbInit creates the model and PrintTable,
 * the IP filter panel and the Save and Print actions, then calls the subclass's createTable, which
 * relies on model and table already being set. createConfigForm lets the subclass register its
 * properties through addStatusProp and builds win from the filled form afterwards. handleEvent
 * mostly refreshes and closes the window once the session no longer supports "Current Alarms Last
 * Change".
 */
package com.zenrero.viewlayer.win.currentalarms;

import com.welveza.agentdata.PropertyTable;
import com.welveza.gui.guitools.JFileChooserRecall;
import com.welveza.gui.guitools.ReportFileFilter;
import com.welveza.gui.table.MultiLineHeaderRenderer;
import com.welveza.gui.table.PrintTable;
import com.welveza.gui.table.TableRenderers;
import com.welveza.log.CVL;
import com.welveza.nls.GenText;
import com.zenrero.viewlayer.gui.DRRSEventObject;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.tools.View;
import com.zenrero.viewlayer.win.ConfigForm;
import com.zenrero.viewlayer.win.Win;
import com.zenrero.viewlayer.win.WinComponents;
import com.zenrero.viewlayer.win.WinInfo;
import com.zenrero.viewlayer.win.alarmlog.AlarmLogTableModel;
import com.zenrero.viewlayer.win.alarmlog.AlarmLogTableWin;
import com.zenrero.viewlayer.win.component.table.JTableToFile;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.filechooser.FileFilter;

public abstract class CurrentAlarmsWin extends Win
{

	/**
	 * Severity icons are loaded from paths relative to the working directory.
	 */
	protected static final Icon alarmCriticalIcon = new ImageIcon("image/alarm_critical.gif");
	protected static final Icon alarmMajorIcon = new ImageIcon("image/alarm_major.gif");
	protected static final Icon alarmMinorIcon = new ImageIcon("image/alarm_minor.gif");
	protected static final Icon alarmWarningIcon = new ImageIcon("image/alarm_warning.gif");
	protected static final Icon alarmEventIcon = new ImageIcon("image/alarm_event.gif");
	
    protected PrintTable table = null;
    
    protected AlarmLogTableModel model = null;

    private AlarmLogTableWin.IPFilterComboBox ipFilterCb = null;
	
    /**
     * The event codes this window subscribes to in addEventListener; handleEvent branches on these
     * values.
     */
    private final static int[] EVENTS_ARR = { 26, 39, 57, 58, 44, 1, 2, 3, 40, 71, 66 };
	
    public CurrentAlarmsWin(WinInfo winInfo)
    {

        super(winInfo);
        
        setWinLocation(2);

        try {
            if(isConnect()) { // the window is only built when a host is connected
            
                jbInit();
                // Polling starts only after jbInit has built the window. An exception from jbInit
                // is logged, and the poller is then neither configured nor started.
                win.putPollerTime(win.lowRefreshTime);

                win.startPoller();
            }
        } catch (Exception e) {
            CVL.error("Error initializing CurrentAlarmsWin", e);

        }

    }


    public void addEventListener(SessionInfo si)
	{		
		si.addEventListener(this, EVENTS_ARR);
	}
    

    private void jbInit() throws Exception
    {
    	
        this.setResizable(true);
        
        // create window panel
        JPanel mainPanel = this.createMainPanel(new String[] { SAVE, PRINT,
            REFRESH, CLOSE, HELP });

        // create alarms table
        model = new AlarmLogTableModel(getTableColumnNames(sessionInfo));

        // The model is built first from the subclass's column names for this session, because both
        // the table and createTable use it.
        table = new PrintTable(model);

        JScrollPane localScrollPanel = new JScrollPane(table);
        localScrollPanel.setBorder(this.createDefaultBorder());

        JPanel panel = new JPanel(new BorderLayout(0, 5));
        
        // createFilterPanel can return null. The session IP is preselected only when the window
        // filters by session and a combo box exists.
        ipFilterCb = AlarmLogTableWin.createFilterPanel(panel, model, winInfo);
        
        if (winInfo.isFilterBySession() && ipFilterCb != null)
        	ipFilterCb.setSelectedIp(sessionInfo.getAgentIP());

        // The returned view is not kept here; the subclasses register it with the window
        // themselves.
        createTable(localScrollPanel, panel); // create the alarms table view

        mainPanel.setLayout(new BorderLayout(0, 5));

        mainPanel.add(panel);

        getButton(SAVE).addActionListener(new java.awt.event.ActionListener()
        {

            public void actionPerformed(ActionEvent e)
            {

                JFileChooserRecall fc = new JFileChooserRecall("CURRENTALARMSDIR");

                ReportFileFilter txtFilter = new ReportFileFilter();
                ReportFileFilter csvFilter = new ReportFileFilter();

                txtFilter.addExtension("txt");
                txtFilter.setDescription(GenText.WL_TEXT_FILE);

                csvFilter.addExtension("csv");
                csvFilter.setDescription(GenText.WL_EXCEL_FILE);

                fc.addChoosableFileFilter(csvFilter);
                fc.addChoosableFileFilter(txtFilter);

                int returnVal = fc.showSaveDialog(CurrentAlarmsWin.this);

                if(returnVal == JFileChooser.APPROVE_OPTION) {

                    File file = fc.getSelectedFile();

                    // a name that already has an extension is kept as it is,
                    // otherwise the file gets the extension of the selected FileFilter
                    if(!file.getName().endsWith(".txt") && !file.getName().endsWith(".csv")) {

                        String ext = "";
                        FileFilter fileFilter = fc.getFileFilter();

                        // For a chosen name "report" with the text filter selected, the file
                        // becomes "report.txt". With a filter that is neither of the two, ext
                        // stays empty and the name is kept.
                        if(fileFilter.equals(txtFilter))
                            ext = ".txt";

                        if(fileFilter.equals(csvFilter))
                            ext = ".csv";

                        file = new File(file.getAbsoluteFile() + ext);

                    }

                    // The window title is passed with the table and the target file.
                    JTableToFile.saveTableInFile(table, file, CurrentAlarmsWin.this.getTitle());
                }

            }
        });

        getButton(PRINT).addActionListener(new java.awt.event.ActionListener()
        {

            public void actionPerformed(ActionEvent e)
            {

                printTable(table);
            }
        });

        pack();

    }


    protected abstract void addStatusProp(ConfigForm configForm);

    protected abstract View createTable(JScrollPane scrollPane, JPanel panel);

    

    public abstract String[] getTableColumnNames(SessionInfo si);
    


    private int setAlarmColumnsWidth(javax.swing.JTable table)
    {

        return model.setAlarmColumnsWidth(table);
    }


    /**
     * Column widths come from the model, and their total becomes the preferred viewport width,
     * with the height fixed at 255 pixels. Column reordering and row selection are turned off. The
     * header gets the model's tool tips through the multi-line renderer.
     */
    protected void setTableAttributes(JTable table)
    {

        int width = setAlarmColumnsWidth(table);

        model.addMouseListenerToHeaderInTable(table);
        table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
        table.getTableHeader().setReorderingAllowed(false);
        table.setRowSelectionAllowed(false);

        MultiLineHeaderRenderer.createRenderer(table, model.getToolTipList());

        TableRenderers.BindJTableRenderers(table);
        table.setPreferredScrollableViewportSize(new Dimension(width, 255));

    }


    public void createConfigForm(String key, WinInfo winInfo)
    {

        // setMultiIP is set from isAvalon before the subclass adds its properties.
        winInfo.setMultiIP(sessionInfo.isAvalon());

        // The subclass registers its properties before the ADM direction entry and before win is
        // built from the form.
        addStatusProp(configForm);

        AgentInfo gen = null;

        // ADM sessions also register the direction property from the first AgentInfo at index 0.
        // StatusAlarmsTableView reads this property for its direction column.
        if(sessionInfo.isADM()) {

            gen = agent.getFirstAgentInfo(winInfo.getThisSide(), 0);
            configForm.addEntry(winInfo.getThisSide(), PropertyTable.radioSide, gen);
        }

        win = new WinComponents(winInfo.getSessionInfo(), key, configForm, this);
    }


    public void handleEvent(DRRSEventObject event)
    {
        super.handleEvent(event);

        int type = event.getAction();
        
        // Codes 1 to 3 always refresh. Codes 26, 39, 44, 57 and 58 refresh while the session
        // supports the last-change property and close the window otherwise. Codes 40, 41, 66 and
        // 71 act only in multi-IP windows.
        switch(type) {
            case 1:
            case 2:
            case 3:
                win.refreshActionPerformed(2);
                break;
                
            case 26:
            case 39:
            case 44:
            case 57:
            case 58:
                if(sessionInfo.isSupportedLocalGenMib("Current Alarms Last Change")) {
                    win.refreshActionPerformed(2);
                }                  
                else{
                    disposeWin();
                }
                break;
                
            case 40:
                if(winInfo.isMultiIPWindow()) {
                    // The event source's string form is taken as the IP to remove.
                    String ip = event.getSource().toString();
                    removeIP(ip);
                    win.refreshActionPerformed(2);
                }                  
                break;
                
            case 41:
            case 66:
            case 71:
                if(winInfo.isMultiIPWindow()) {
                    String ip = event.getSource().toString();
                    // An IP with no session in winInfo is ignored without a refresh. Otherwise the
                    // IP is added, offered to the IP filter combo box and the table is refreshed.
                    if(winInfo.getSessionInfo(ip) == null) {
                        return;
                    }
                    addIP(ip, true);      
                    ipFilterCb.addNewIP(winInfo.getSessionInfo(ip));
                    win.refreshActionPerformed(2);                  
                }                  
                break;
        } // switch
        
    } // handleEvent(DRRSEventObject event)    

}
