/*
 * Abstract base for a performance monitoring window that shows one statistic as a chart of 96
 * fifteen-minute intervals, a history table under it and a side panel of current values. The
 * constructor starts a message dialog thread and a retrieval thread. The retrieval thread builds a
 * PMTableManager for the agent, creates the chart and a PMClient, lays out the frame, calls
 * client.init and then shows the window; on any failure it disposes the window and shows an error
 * instead. The public methods initPMForm, setChartData, updateCurrPM, updateTimeElapsedDateAndTime
 * and updateNewTableData feed data in once the frame exists. Subclasses supply the current-value
 * fields and the series colors through the abstract hooks, which this class calls at fixed points.
 */
package com.zenrero.doclayer.monitoring;

import com.welveza.agentdata.PropertyTable;
import com.welveza.general.GenUtil;
import com.welveza.general.MessageUtil;
import com.welveza.general.SymbolicNames;
import com.welveza.general.UserConfigFile;
import com.welveza.gui.GUIUtilBase;
import com.welveza.gui.UIUtil;
import com.welveza.gui.guitools.JFileChooserRecall;
import com.welveza.gui.guitools.ReportFileFilter;
import com.welveza.gui.table.PrintTable;
import com.welveza.log.CVL;
import com.welveza.nls.GenText;
import com.welveza.nls.NLS;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.OutputMessage;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.win.MessageThread;
import com.zenrero.viewlayer.win.Win;
import com.zenrero.viewlayer.win.WinComponents;
import com.zenrero.viewlayer.win.WinInfo;
import com.zenrero.viewlayer.win.component.table.JTableToFile;
import com.klg.jclass.chart.ChartDataViewSeries;
import com.klg.jclass.chart.EventTrigger;
import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCChartArea;
import com.klg.jclass.chart.JCChartStyle;
import com.klg.jclass.chart.JCDrawableColorHandler;
import com.klg.jclass.chart.JCLabelGenerator;
import com.klg.jclass.chart.data.JCEditableDataSource;
import com.klg.jclass.util.swing.JCGridLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;

/**
 * Registered as the color handler of the chart's data view in initChart, so the chart asks
 * getColor for point colors; points stored as red in chartColors are drawn red unless they match a
 * manager constant.
 */
public abstract class PMForm extends Win implements JCDrawableColorHandler
{
    /**
     * Default divider position in pixels between the chart area and the history table; getSplit
     * returns it, and subclasses may override getSplit to change it.
     */
    private static final int splitLocation = 300;

    /**
     * Width and height of defaultSize, which the retrieval thread applies after pack, so the
     * window opens at 700 by 550 whatever pack computed.
     */
    private static final int windowWidth = 700;

    private static final int windowHeight = 550;
    
    /**
     * Minimal width allowed.
     */
    static final int minWidth = 300;

    /**
     * Minimal height allowed.
     */
    static final int minHeight = 300;

    /** RSL attribute. */
    public static final String RSL = new String(NLS.get("RSL"));

    /** Transmit signal level attribute. */
    public static final String TSL = new String(NLS.get("TSL"));

    /** Adaptive coding modulation attribute. */
    public static final String ACM = new String(NLS.get("ACM"));

    /** Gigabit Ethernet. */
    public static final String GIGA = SymbolicNames.GIGABIT_ETHERNET;

    /** Cross-pol interference. */
    public static final String XPI = new String(NLS.get("XPI"));

    /** MSE and XPI attribute. */
    public static final String MSEXPI = new String("MSEXPI");

    /** Radio attribute. */
    public static final String RADIO = new String("RADIO");

    /** Trail Terminating Parameter. */
    public static final String TRAIL = new String("TRAIL");
    
    public static final String STM1_LINE = new String("STM1_LINE");
    
    public static final String STM1_TRIB = new String("STM1_TRIB");
    
    /**
     * Plain literals, compared with equals like the NLS-backed keys above.
     */
    public static final String DS3 = "DS3";
    public static final String E3 = "E3";
    public static final String E1 = "E1";
    public static final String T1 = "T1";

    /** Xcmon attribute. */
    public static final String XC = SymbolicNames.XC;

    // current panel elements
    protected JTextField receiverModeText = null;   
    /**
     * Each field in these groups is created only by the initCurrPanel branch that matches the PM
     * type and stays null otherwise, so subclass code that fills them must check for null.
     */
    protected JTextField mseText = null;
    protected JTextField xpiText = null;
    protected JTextField currText = null;
    protected JTextField maxCurrText = null;
    protected JTextField minCurrText = null;
    protected JTextField currXpiText = null;
    protected JTextField thresh1Text = null;
    protected JTextField thresh2Text = null;
    
    // current panel elements for trail terminating parameter use
    protected JTextField m_currUASText = null;
    /**
     * Created by initCurrPanel(int) only when length is large enough: UAS needs at least 1, ES 2,
     * SES 3, BBE 4, SEFS or OFS 5.
     */
    protected JTextField m_currESText = null;
    protected JTextField m_currSESText = null;
    protected JTextField m_currBBEText = null;
    protected JTextField m_currSEFSText = null;
    
    // current panel elements for XC monitoring
    protected JTextField psacText = null;
    /**
     * Built only when the PM type equals XC, as a two-by-two grid of counters.
     */
    protected JTextField psadText = null;
    protected JTextField fsrcText = null;
    protected JTextField fsrdText = null;
    
    // current panel labels for trail terminating parameter use
    protected JLabel m_currUASLabel = null;
    /**
     * Each label is created together with its text field, so showAdvanced can test only the field
     * for null and then use both.
     */
    protected JLabel m_currESLabel = null;
    protected JLabel m_currSESLabel = null;
    protected JLabel m_currBBELabel = null;
    protected JLabel m_currSEFSLabel = null;
    
    // current panel elements for MSEXPI use
    protected JTextField minMSECurrText = null;
    /**
     * Built only for the MSEXPI type, together with the threshold and defect-block fields below.
     */
    protected JTextField maxMSECurrText = null;
    protected JTextField minXPICurrText = null;
    protected JTextField maxXPICurrText = null;  
    
    protected JTextField minMSETHText = null;
    protected JTextField maxXPITHText = null;
    protected JTextField DBlocksText = null;
    
    // specifies if advanced current pm parameters like ES, SES etc' are visibles
    private boolean displayAdvance = true;
    
    // specifies if data is basica or advanced
    private static final String BASIC = CvText.BASIC;
    
    /**
     * Default fonts; font is applied to the read-only value fields, the elapsed-time box and the
     * chart legend.
     */
    Font fontBold = GUIUtilBase.getDefaultFontBold();
    
    public static Font font = GUIUtilBase.getDefaultFont();
    /**
     * Per-series colors filled by the subclass in initColorsArray; initChart indexes it by series
     * number and setColor by data index, so it needs an entry for every series and data index
     * used.
     */
    protected Color[] colorsArray = null;
    /**
     * Light gray background of the chart plot area.
     */
    public static Color ltGray = new Color(230, 230, 230);
    /**
     * Indicates whether the window is not iconified.
     */
    public boolean isMaximized = true;

    /**
     * Day history window; the History button looks it up by key first and creates it only when
     * none is registered.
     */
    private PMDayHistoryTable dayHistoryTableWin = null;

    private String title = null;

    private String dayHistoryTitle = null;

    /**
     * Seconds since the current interval began, kept as text; calcLabel and calcLabels parse it
     * with Integer.parseInt, so it must hold a whole number or a NumberFormatException follows.
     */
    private String currPollTimeElapsed = "0";

    /**
     * Base time of the current poll; null until setChartData runs, and both label methods need it
     * set.
     */
    private Date currPollTime;

    /**
     * Number of intervals with data; calcLabels shifts labels only when it is below 96.
     */
    private int currValidIntervals;
    // Main panel of this frame
    protected JPanel panel = new JPanel(new BorderLayout(0, 5));

    // Table panel.
    protected JPanel tablePanel;

    // Info panel
    protected JPanel sidePanel = new JPanel(new BorderLayout(0, 5));

    // The chart header
    private String m_header;

    // The chart component
    private JCChart m_chart;

    // The data source
    private JCEditableDataSource m_dataSource = new JCEditableDataSource();

    /**
     * Date and time display, refreshed by initTimePanel and updateTimeElapsedDateAndTime.
     */
    private PMTimeAndDatePanel m_timeAndDatePanel = new PMTimeAndDatePanel();

    private JPanel m_timeElapsedPanel = new JPanel();

    /**
     * Read-only box showing the elapsed seconds, between the caption label and the seconds-unit
     * label.
     */
    private JTextField m_timeElapsedText = new JTextField();

    private JLabel m_timeElapsedLabel1 = new JLabel();

    private JLabel m_timeElapsedLabel2 = new JLabel(" (" + CvText.SECONDS + ") ");

    /**
     * Static, so every PMForm shares one Calendar; calcLabel and calcLabels reset it with setTime
     * before each use.
     */
    private static Calendar cal = Calendar.getInstance();

    /**
     * Created by the retrieval thread; stays null if retrieval fails before that point, which
     * disposeWin checks for.
     */
    protected PMClient client = null;

    /**
     * Source of table data, statistics info and constant values; created by the retrieval thread.
     */
    private PMTableManager manager = null;

    /**
     * One slot per fifteen-minute interval of a day (96 × 15 min = 24 h), matching the x axis
     * 0..95; a null slot makes getColor return null.
     */
    private Color[] chartColors = new Color[96];
    
    /**
     * Applied with setSize after pack in the retrieval thread.
     */
    private Dimension defaultSize = new Dimension(windowWidth, windowHeight);
    
    /**
     * Passed to the PMTableManager built by the retrieval thread.
     */
    private PMInformationAbstract pmInformation = null;
    
    /**
     * Chart type used for JCChart; the retrieval thread replaces 9 with 10 before building the
     * chart.
     */
    private int chartType;
    
    // methods
    protected abstract void setCurrPMText(String[] currPM);

    /**
     * Called by initPMForm with the first current values, before the chart and panels are built.
     */
    protected abstract void initCurrPMComponents(String[] currPM);

    /**
     * Called on the retrieval thread after initFrames and before client.init; must fill
     * colorsArray.
     */
    protected abstract void initColorsArray();
    
    protected abstract void initCurrPanel();

    /**
     * Constructor.
     * 
     * @param winInfo
     *            Window information.
     * @param chartType
     *            The chart type.
     * @param pmInformation
     *            The PM information.
     */
    public PMForm(WinInfo winInfo, int chartType, PMInformationAbstract pmInformation)
    {
        // Win is built first; the fields below are set before retrieveData starts the thread that
        // reads them.
        super(winInfo);
        this.pmInformation = pmInformation;
        this.chartType = chartType;
        // The retrieval thread calls setVisible(true) itself only after client.init succeeds.
        setWinFirstVisibility(false);

        // save title
        title = winInfo.getTitle();
        
        // Title of the day history window opened by the History button.
        dayHistoryTitle = CvText.DAY_HISTORY + " - " + winInfo.getTitle();
        // Chart header text, wrapped in HTML by initChart.
        m_header = winInfo.getTitle();
             
        setWinLocation(2);
        
        // if manager is phosphorus
        if (sessionInfo.isPhosphorus()){ 
        	if (winInfo.getPos() == -1){
        		setWinLocation(1);
        	}
        	else{
        		setWinLocation(3);
        	}
        	
        }
         
        // create component and initialize this pm boards values, after retrieving data last
        // pm data will be shown
        if (!isFailedGet())
            retrieveData();

    }
    
    /**
     * Retrieve data based on snmp get messages from the MIB to initialize this pm
     * component.
     */
    protected void retrieveData()
    {

        // create thread object which will retrieve the agent data
        // to initialize this frame drop-down components

        // create message thread which will display message on the screen till this frame initialization is
        // completed.
        MessageThread t1 = createMessageThread(sessionInfo.getMainWin(), NLS.setValues(CvText.RETRIEVING_DATA, winInfo
                .getTitle()), false);

        // The message thread starts first so the retrieval thread can wait until its dialog is
        // displayed.
        t1.start();

        // The retrieval thread receives the message thread so it can dismiss the dialog on every
        // exit path.
        Thread t = createRetrieveThread(t1);

        t.start();

    }
    
    /**
     * Create thread to retrieve data and initialize this form components accordingly.
     * @param messageThread
     * Window will be shown according to the thread comletion status.
     * @return
     * Newly created thread.
     */
    private Thread createRetrieveThread(MessageThread messageThread)
    {

        // Final copy so the anonymous thread class can reach it.
        final MessageThread thread = messageThread;

        return new Thread()
        {

            public void run()
            {

                // Repaints the main window before the work starts.
                sessionInfo.getMainWin().repaint();

                // get agent information
                AgentInfo agentInfo = winInfo.getAgentInfo();

                // if someone else failed to get this win data
                if (isFailedGet())
                {
                    // hide message dialog
                    thread.disposeMessageDialog();
                    // Returns before manager and client exist, which is why disposeWin checks both
                    // for null.
                    return;
                }

                // synchronize thread and dispose message win
                try
                {
                    // since window initialization can be done only when message
                    // thread is up and running we need this small sleep.
                    while (!thread.isDisplayed())
                    {
                        // Polls every 100 ms until the message dialog reports it is displayed.
                        sleep(100);
                    }

                    // retrieve data accordingly
                    manager = new PMTableManager(winInfo.getThisSide(), winInfo.getPos(), winInfo.getSessionInfo(), pmInformation, agentInfo);
                    // getAllData is called here and again in initFrames, where its result is cast
                    // to LinkedList for the history table.
                    manager.setAdvancedNeeded(true);
                    manager.getAllData();
                    manager.init(false);
                    // The form's constructor runs on the event thread: the frames are built here
                    // only once it has ended, or the two threads lock each other's components.
                    javax.swing.SwingUtilities.invokeAndWait(new Runnable() { public void run() {} });
                    // 3D bar charts are shown as plain bar charts
                    if (chartType == 9)
                        chartType = 10;
                    // isBar later reads the chart type back from this chart's data view, so the
                    // 9-to-10 change above decides the bar or line path.
                    m_chart = new JCChart(chartType);
                    // The client gets this form, the manager and the side and position of the
                    // window.
                    client = new PMClient(winInfo.getSessionInfo(), manager, PMForm.this, winInfo.getThisSide(), winInfo
                            .getPos());
                    // Must follow the client and manager creation: the history panel uses the
                    // manager and the deiconify and refresh handlers use the client.
                    initFrames(chartType);
                }
                catch (Exception e)
                {
                    // The failed flag is set first so other checks of isFailedGet stop; the window
                    // is restored and raised before disposal, and the error is shown after the
                    // dialog is dismissed.
                    setFailedGet(true);
                    setState(Frame.NORMAL);
                    toFront();
                    CVL.error("", e);
                    win.setInitOk(false);
                    disposeWin();
                    thread.disposeMessageDialog();
                    OutputMessage.errorMessage(sessionInfo.getMainWin(), winInfo.getTitle() + ":\n"
                            + MessageUtil.GET_FAILED_MESSAGE);
                 
                    return;
                }
                
                // Registers the child window keys that the history panel and the History button
                // build from the same prefixes and getName().
                addChildWin(CvText.HISTORY + getName());
                addChildWin(CvText.DAY_HISTORY + getName());
                
                // Subclass colors are filled here, before client.init.
                initColorsArray();
                // pack lays out the components, then setSize replaces the packed size with
                // defaultSize.
                pack();
                
                locatWin();
                
                setSize(defaultSize);

                // Enables or disables the Apply button according to the user's read-only setting.
                initApplyButton();
                
                // complete client initialization if no one else has requested
                // to stop this windows initialization
                if (isFailedGet())
                {
                    // Another party may have marked this window failed while it was being built;
                    // the dialog is dismissed and the window is not shown.
                    thread.disposeMessageDialog();
                    return;
                }

                try
                {

                    // init client
                    client.init();

                }
                catch (Exception ex)
                {
                    // Failure of client.init marks initialization as failed, dismisses the dialog,
                    // reports the exception message and disposes the window.
                    win.setInitOk(false);

                    thread.disposeMessageDialog();
                    OutputMessage.errorMessage(sessionInfo.getMainWin(), winInfo.getTitle() + ":\n" + ex.getMessage());
                    // hide this frame
                    disposeWin();
                    return;
                }
                // Success path: dismiss the dialog, show the window, then position it again now
                // that it is visible.
                thread.disposeMessageDialog();  
                setVisible(true);
                locatWin();

            }

        };
    }
    
    private void initApplyButton()
    {
        // The default createButtonNames list has no APPLY entry; the method returns when no Apply
        // button is found.
        JButton applyButton = getButton(Win.APPLY);

        if (applyButton == null)
            return;

        // get motuserreadonly attribute; Win's own listener applies
        applyButton.setEnabled(!sessionInfo.isUserReadOnly());
    }
  
    /**
     * Initialize current panel values
     */
    protected void initCurrPanel(int length)
    {
        // Row of current counter cells; length chooses how many of UAS, ES, SES, BBE and SEFS/OFS
        // are shown, in that order.
        JPanel m_currPMPanel = new JPanel();
        // One row with length + 1 columns; for length 3 the grid has 4 columns while only 3 cells
        // are added.
        m_currPMPanel.setLayout(new JCGridLayout(1, length + 1, 15, 0));
        
        JPanel m_currPMUASPanel = null;
        JPanel m_currPMESPanel = null;
        JPanel m_currPMSESPanel = null;
        JPanel m_currPMBBEPanel = null;
        JPanel m_currPMSEFSPanel = null;

        // Add labels for UAS
        if (length > 0)
        {
            m_currPMUASPanel = new JPanel();
            m_currPMUASPanel.setLayout(new JCGridLayout(1, 2, 0, 5));
            // The "current values" caption shares the UAS cell, so it appears only when length is
            // at least 1.
            JLabel m_currLabel = new JLabel(CvText.CURRENT_VALUES + "     ");
            m_currPMUASPanel.add(m_currLabel);
            m_currUASLabel = new JLabel(SymbolicNames.UAS);
            UIUtil.increaseComponentWidth(m_currUASLabel);
            m_currUASText = new JTextField();
            m_currUASText.setEditable(false);
            m_currUASText.setFont(font);
            m_currUASText.setColumns(6);
            m_currPMUASPanel.add(m_currUASLabel);
            m_currPMUASPanel.add(m_currUASText);
            m_currPMPanel.add(m_currPMUASPanel);
        }

        // Add labels for ES
        if (length > 1)
        {
            m_currPMESPanel = new JPanel();
            m_currPMESPanel.setLayout(new JCGridLayout(1, 2, 0, 5));
            m_currESLabel = new JLabel(SymbolicNames.ES);
            UIUtil.increaseComponentWidth(m_currESLabel);
            m_currESText = new JTextField();
            m_currESText.setEditable(false);
            m_currESText.setFont(font);
            m_currESText.setColumns(6);
            m_currPMESPanel.add(m_currESLabel);
            m_currPMESPanel.add(m_currESText);
            m_currPMPanel.add(m_currPMESPanel);
        }

        // Add labels for SES
        if (length > 2)
        {
            m_currPMSESPanel = new JPanel();
            m_currPMSESPanel.setLayout(new JCGridLayout(1, 2, 0, 5));
            m_currSESLabel = new JLabel(SymbolicNames.SES);
            UIUtil.increaseComponentWidth(m_currSESLabel);
            m_currSESText = new JTextField();
            m_currSESText.setEditable(false);
            m_currSESText.setFont(font);
            m_currSESText.setColumns(6);
            m_currPMSESPanel.add(m_currSESLabel);
            m_currPMSESPanel.add(m_currSESText);
            m_currPMPanel.add(m_currPMSESPanel);
        }

        // Add labels for BBE
        if (length > 3)
        {
            m_currPMBBEPanel = new JPanel();
            m_currPMBBEPanel.setLayout(new JCGridLayout(1, 2, 0, 5));
            m_currBBELabel = new JLabel(SymbolicNames.BBE);
            UIUtil.increaseComponentWidth(m_currBBELabel);
            m_currBBEText = new JTextField();
            m_currBBEText.setEditable(false);
            m_currBBEText.setFont(font);
            m_currBBEText.setColumns(6);
            m_currPMBBEPanel.add(m_currBBELabel);
            m_currPMBBEPanel.add(m_currBBEText);
            m_currPMPanel.add(m_currPMBBEPanel);
        }

        // Add labels for SEFS / OFS
        if (length > 4)
        {
            m_currPMSEFSPanel = new JPanel();
            m_currPMSEFSPanel.setLayout(new JCGridLayout(1, 2, 0, 5));
            // A null protocol label is treated as SDH; only SONET and SONET-C get the SEFS
            // caption, every other value gets OFS.
            String protocolType = winInfo.getSessionInfo().getProtocolTypeLabel();

            // default protocol type
            if (protocolType == null)
                protocolType = "SDH";
            if ((protocolType.equals("SONET")) || (protocolType.equals("SONET-C")))
                m_currSEFSLabel = new JLabel(SymbolicNames.SEFS);
            else
                m_currSEFSLabel = new JLabel(SymbolicNames.OFS);

            UIUtil.increaseComponentWidth(m_currSEFSLabel);
            m_currSEFSText = new JTextField();
            m_currSEFSText.setEditable(false);
            m_currSEFSText.setFont(font);
            m_currSEFSText.setColumns(6);
            m_currPMSEFSPanel.add(m_currSEFSLabel);
            m_currPMSEFSPanel.add(m_currSEFSText);
            m_currPMPanel.add(m_currPMSEFSPanel);
        }

         // Makes every advanced cell that was created visible.
         showAdvanced(true);
        
        // The counter row goes to the bottom of the side panel; the timers go to the top in
        // initThis.
        sidePanel.add(m_currPMPanel, BorderLayout.SOUTH);
    }
    /**
     * Sets the chart data and update it.
     * 
     * @param chartXSeries
     *            X series to set.
     * @param chartYSeries
     *            Y series to set.
     * @param timeBase
     *            Time of the current poll.
     * @param timeElapsed
     *            Time passed since last poll.
     * @param validIntervals
     *            Number of valid intervals.
     */
    public void setChartData(double[][] chartXSeries, double[][] chartYSeries, Date timeBase, String timeElapsed,
            int validIntervals)
    {
        // These three values drive calcLabel and calcLabels, so they are stored before the labels
        // are computed.
        currPollTimeElapsed = timeElapsed;
        currPollTime = timeBase;
        currValidIntervals = validIntervals;

        // Update the data source with the new data.
        m_dataSource.setData(chartXSeries, chartYSeries);
        // Bar charts get all 96 point labels computed now; line charts compute each axis label on
        // demand through the label generator set in initAxis.
        if (isBar())
        {
            String[] labels = calcLabels();
            m_dataSource.setPointLabels(labels);
        }
    }

    /**
     * Computes the label for one x index: the interval start is poll time minus elapsed seconds
     * plus 30 s; for example, poll 10:07:40 with elapsed 460 gives 10:00:30, and with 10 valid
     * intervals index 9 shows 10:00, index 0 shows 07:45 and index 10 shows 10:15.
     */
    String calcLabel(int index)
    {
        // Resets the shared Calendar each call.
        cal.setTime(currPollTime);
        cal.add(Calendar.SECOND, 0 - Integer.parseInt(currPollTimeElapsed));
        cal.add(Calendar.SECOND, 30);
        if (index < currValidIntervals)
        {
            cal.add(Calendar.MINUTE, (0 - 15 * (currValidIntervals - index - 1)));
            String l = GenUtil.HM(cal.getTime());
            // Midnight is shown as 24:00.
            if (l.equals("00:00"))
                l = "24:00";
            return l;
        }
        else
        {
            cal.add(Calendar.MINUTE, (15 * (index - currValidIntervals + 1)));
            String l = GenUtil.HM(cal.getTime());
            if (l.equals("00:00"))
                l = "24:00";
            return l;
        }

    }

    /**
     * Computes all 96 labels for bar charts, padded with spaces. For example, with poll 10:07:40
     * and elapsed 460, the loop fills labels[95] with 10:00, labels[94] with 09:45, and so on back
     * to labels[0] with 10:15 of the previous day.
     */
    String[] calcLabels()
    {
        String[] labels = new String[96];
        cal.setTime(currPollTime);
        cal.add(Calendar.SECOND, 0 - Integer.parseInt(currPollTimeElapsed));
        cal.add(Calendar.SECOND, 30);
        // Fills from the newest slot backwards, 15 minutes apart.
        for (int i = 95; i >= 0; --i)
        {
            String l = GenUtil.HM(cal.getTime());
            if (l.equals("00:00"))
                l = "24:00";
            labels[i] = new String("    " + l + "   ");
            cal.add(Calendar.MINUTE, -15);
        }

        // With fewer than 96 valid intervals the newest ones move to the front; for 10 valid
        // intervals labels[0..9] take labels[86..95] (07:45 to 10:00), and slots 10..95 are then
        // counted forward from 10:00 as 10:15, 10:30 and so on.
        if (currValidIntervals < 96)
        {
            // shift labels
            for (int i = 0; i < currValidIntervals; ++i)
                labels[i] = labels[i + (96 - currValidIntervals)];
            // set next labels
            cal.setTime(currPollTime);
            // Unlike the first pass this base does not add 30 seconds.
            cal.add(Calendar.SECOND, 0 - Integer.parseInt(currPollTimeElapsed));

            for (int i = currValidIntervals; i < 96; ++i)
            {
                cal.add(Calendar.MINUTE, 15);
                String l = GenUtil.HM(cal.getTime());
                if (l.equals("00:00"))
                    l = "24:00";
                labels[i] = new String("    " + l + "   ");
            }
        }
        return labels;
    }

    /**
     * Updates the PMClient after polling the information.
     * 
     * @param currPM
     *            Current PM's data.
     */
    public void updateCurrPM(String[] currPM)
    {
        // Subclass hook that writes the values into whichever current fields it created.
        setCurrPMText(currPM);
    }

    /**
     * Updates the time elapsed and the date and time displays.
     * 
     * @param timeElapsed
     *            Time elapsed.
     * @param date
     *            Current date and time.
     */
    public void updateTimeElapsedDateAndTime(String timeElapsed, Date date)
    {
        // Refreshes both timer displays.
        setTimeElapsedText(timeElapsed);
        m_timeAndDatePanel.updateData(date);
    }

    /**
     * Initialize the form with specific data.
     * 
     * @param xAxis
     *            X axis.
     * @param yAxis
     *            Y axis data.
     * @param currPM
     *            Current PM.
     * @param timeElapsed
     *            Time elapsed.
     * @param timeAndDate
     *            Date and time of the poll.
     * @param validIntervals
     *            Number of valid intervals.
     * @param seriesLabels
     *            Labels of the chart series.
     */
    public void initPMForm(double[][] xAxis, double[][] yAxis, String[] currPM, String timeElapsed, Date timeAndDate,
            int validIntervals, String[] seriesLabels)
    {
        // A new data source carrying the series labels replaces the field's default one; it must
        // exist before initChart attaches it to the chart.
        m_dataSource = new JCEditableDataSource((double[][]) null, (double[][]) null, null, seriesLabels, "");
        // setChartData calls isBar, so m_chart must already exist, which the retrieval thread
        // ensures before the client is initialized; the data is set again at the end, once the
        // chart is fully built.
        setChartData(xAxis, yAxis, timeAndDate, timeElapsed, validIntervals);
        initCurrPMComponents(currPM);
        initTimeElapsedComponents(timeElapsed);
        initTimePanel(timeAndDate);
        // Requires manager and colorsArray to be set, since initChart reads statistics info and
        // series colors.
        initChart(xAxis, yAxis, timeAndDate);
        initThis();
        setChartData(xAxis, yAxis, timeAndDate, timeElapsed, validIntervals);
    }

    /**
     * Initialize the time elapsed panel components.
     * 
     * @param timeElapsed
     *            Time elapsed.
     */
    private void initTimeElapsedComponents(String timeElapsed)
    {
        // Sets up the text box first, then adds it with its two labels to the panel.
        initTimeElapsedTextAndLabel(timeElapsed);
        initTimeElapsedPanel();
    }

    /**
     * Get the color of the data point at (x,y)
     * 
     * @param x
     *            X index
     * @param y
     *            Y value
     * @return Color
     */
    public Color getColor(double x, double y)
    {
        // Returns null for every point.
        return null;
    }

    /**
     * Get the color of a data point.
     * 
     * @param x
     *            X index
     * @param y
     *            Y value
     * @param chartIndex
     *            Index in the chart colors array
     * @param constantValue
     *            Value compared against the constant values
     * @return Color
     */
    public Color getColor(double x, double y, double chartIndex, double constantValue)
    {
        // chartIndex is cast to int to index chartColors, so it must lie in 0..95.
        if (chartColors[(int) chartIndex] == null)
        {

            return null;
        }
        if (chartColors[(int) chartIndex].equals(Color.red))
        {
            // A red slot whose value equals one of the manager's constant values is left with
            // default coloring; for example, with constants {0} and value 0 the method returns
            // null.
            if (manager.constantsValues != null)
            {
                for (int i = 0; i < manager.constantsValues.length; i++)
                    if (manager.constantsValues[i] == constantValue)
                        return null;
            }
            return chartColors[(int) chartIndex];
        }
        else
            return null;
    }

    /**
     * Get the color of the data point at index
     * 
     * @param index
     *            Data index
     * @return the Color
     */
    public Color getChartColor(int index)
    {
        // Returns the stored color for a slot, or null if none was set.
        return chartColors[index];
    }

    /**
     * Sets the color of a data point.
     * 
     * @param dataIndex
     *            Data point index in the table data.
     * @param index
     *            Current index in the chart.
     * @param isValid
     *            Validity of the data point.
     */
    public void setColor(int dataIndex, int index, boolean isValid)
    {
        // Invalid points are marked red so getColor highlights them; valid points take the series
        // color at dataIndex.
        Color color;
        if (isValid)
            color = colorsArray[dataIndex];
        else
            color = Color.red;

        chartColors[index] = color;
    }

    /**
     * Shift the chart colors array left by numToShift positions.
     * 
     * @param numToShift
     *            the number to shift
     */
    public void shiftChartColors(int numToShift)
    {
        // Moves entries left without clearing the tail; with numToShift 2, {a,b,c,d} becomes
        // {c,d,c,d}, so callers must overwrite the last numToShift slots.
        for (int i = numToShift; i < chartColors.length; ++i)
            chartColors[i - numToShift] = chartColors[i];
    }

    /**
     * Sets the time elapsed text box value.
     * 
     * @param timeElapsed
     *            Time passed.
     */
    private void setTimeElapsedText(String timeElapsed)
    {
        // Called on each update; the initial value is set in initTimeElapsedTextAndLabel.
        m_timeElapsedText.setText(timeElapsed);
    }

    /**
     * Initialize the time elapsed panel.
     */
    private void initTimeElapsedPanel()
    {
        // Caption, value box and seconds-unit label in one row of three cells.
        m_timeElapsedPanel.setLayout(new JCGridLayout(1, 3, 0, 0));
        m_timeElapsedLabel1.setText(CvText.TIME_ELAPSED);
        UIUtil.increaseComponentWidth(m_timeElapsedLabel1);
        m_timeElapsedPanel.add(m_timeElapsedLabel1);
        m_timeElapsedPanel.add(m_timeElapsedText);
        m_timeElapsedPanel.add(m_timeElapsedLabel2);
    }

    /**
     * Initialize the time elapsed text box and the time elapsed label.
     * 
     * @param timeElapsed
     *            Time passed since last poll.
     */
    private void initTimeElapsedTextAndLabel(String timeElapsed)
    {
        // init time elapsed textbox
        m_timeElapsedText.setEditable(false);
        // Read-only, six columns wide, in the shared font.
        m_timeElapsedText.setColumns(6);
        m_timeElapsedText.setFont(font);
        m_timeElapsedText.setText(timeElapsed);
    }

    /**
     * Initialize the time panel.
     * 
     * @param timeAndDate
     *            Time and date.
     */
    private void initTimePanel(Date timeAndDate)
    {
        // Shows the date and time of the initial poll.
        m_timeAndDatePanel.updateData(timeAndDate);
    }

    /**
     * Construct the chart taking into account how many series will be drawn.
     */
    private void initChart(double[][] xAxis, double[][] yAxis, Date timeBase)
    {
        // Sets the chart's preferred size and styles it according to whether it is a bar or a line
        // chart.
        m_chart.setPreferredSize(new Dimension(600, 300));

        // Bar charts get depth, rotation and elevation; line charts set symbol size 0 on each y
        // series, so only lines are drawn.
        if (isBar())
        {
            JCChartArea area = m_chart.getChartArea();
            area.setDepth(5);
            area.setRotation(15);
            area.setElevation(5);
        }
        else
            for (int i = 0; i < yAxis.length; ++i)
                m_chart.getDataView(0).getChartStyle(i).setSymbolSize(0);
        ((JLabel) m_chart.getHeader()).setText("<html><center><font color=black><p><b>" + m_header + "</b>"
                + "</center></html>");
        m_chart.getHeader().setVisible(true);

        // Set chart outer border
        m_chart.setBorder(BorderFactory.createEtchedBorder());

        // the legend style
        m_chart.getLegend().setAnchor(34);
        // Legend styling; the anchor value is passed through to the chart library as given.
        m_chart.getLegend().setOrientation(0);
        m_chart.getLegend().setFont(font);
        m_chart.getLegend().setOpaque(true);
        m_chart.getLegend().setForeground(Color.black);
        m_chart.getLegend().setVisible(true);
        m_chart.setOpaque(true);
        m_chart.getChartArea().setOpaque(true);
        // Plot area background uses ltGray.
        m_chart.getChartArea().getPlotArea().setBackground(ltGray);
        
        // Assign the chart event triggers
        m_chart.setTrigger(0, new EventTrigger(0, 4));

        m_chart.setTrigger(1, new EventTrigger(0, 3));

        m_chart.setTrigger(2, new EventTrigger(4, 6));
        // attach the data source
        m_chart.getDataView(0).setDataSource(m_dataSource);
        
        // Enable auto labels for the whole dataView
        m_chart.getDataView(0).setAutoLabel(true);
        // Makes this form the color handler, so getColor and chartColors decide highlighted
        // points.
        m_chart.getDataView(0).setColorHandler(this);

        // Series loop starts at 0; series i takes colorsArray[i] for symbol, line and fill, so
        // colorsArray needs at least as many entries as there are series.
        int start = 0;
       if (manager.getStatisticsInfo().getName().equals("XCMon"))
            start =0;
        for (int i = start; i < m_chart.getDataView(0).getSeries().size(); i++)
        {
            JCChartStyle chartStyle = ((ChartDataViewSeries)m_chart.getDataView(0).getSeries().get(i)).getStyle();
            chartStyle.setSymbolShape(2);
            chartStyle.setSymbolColor(colorsArray[i-start]);
            chartStyle.setLineColor(colorsArray[i-start]);
            chartStyle.setLineWidth(2);
            chartStyle.setFillColor(colorsArray[i-start]);
        }

        // Axis setup runs last so it sees the final chart type.
        initAxis(m_chart.getChartArea().getXAxis(0), m_chart.getChartArea().getYAxis(0));
    }

    public boolean isBar()
    {
        // Chart types 9 and 10 both count as bar; any other type is treated as a line chart.
        if (m_chart.getDataView(0).getChartType() == 9)
          return true;
        if (m_chart.getDataView(0).getChartType() == 10)
          return true;
        return false;
    }

    /**
     * Customize the X and Y axes.
     */
    private void initAxis(JCAxis xaxis, JCAxis yaxis)
    {
        // The x axis spans 0..95, one unit per fifteen-minute interval, with a tick every 5 units.
        xaxis.setMin(0);
        xaxis.setMax(95);
        xaxis.setFont(font);
        yaxis.setFont(font);
        xaxis.setTickSpacing(5);

        // Y tick spacing is 50 for bar charts, 100 starting at 0 for XCMon line charts, and 20 for
        // other line charts.
        if (isBar())
            yaxis.setTickSpacing(50);
        else
        if (manager.getStatisticsInfo().getName().equals("XCMon"))
        {
            yaxis.setMin(0.0);
            yaxis.setTickSpacing(100);
        }
       else
            yaxis.setTickSpacing(20);

        if (!isBar())
        {
            // Line charts label the x axis through calcLabel.
            xaxis.setLabelGenerator(new JCLabelGenerator()
            {
                public Object makeLabel(double dvalue, int precision)
                {
                    // Truncates the axis value to an interval index; 12.0 becomes 12.
                    int value = (int) dvalue;

                    return calcLabel(value);
                }
            });
        }
    }

    /**
     * Initialize this frames components.
     * 
     * @param chartType
     *            The chart type.
     */
    private void initFrames(int chartType)
    {
        
        // Builds the button area, a vertical split with the chart panel above and the history
        // table below, and the window listeners.
        setResizable(true);
        
        // create the buttons
        JPanel mainPanel = createMainPanel(createButtonNames());
        // The main panel uses BorderLayout so the split pane can fill its center.
        mainPanel.setLayout(new BorderLayout());
        JScrollPane scrollPane = new JScrollPane(panel);
        scrollPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

        // The history table window info uses the HISTORY prefix with getName(), matching the child
        // window registered by the retrieval thread.
        tablePanel = new PMHistoryTablePanel(new WinInfo(winInfo.getSessionInfo(),
                CvText.HISTORY + getName(), title, GetHelpChapter(), winInfo
                .getThisSide(), winInfo.getOtherSide(), winInfo.getPos()), this,
                manager.getStatisticsInfo(), ((LinkedList) manager.getAllData()).toArray(),
                manager, displayAdvance);

        // Minimum height is four times the table's own minimum; for example, 50 pixels becomes
        // 200.
        Dimension minimumSize = tablePanel.getMinimumSize();
        tablePanel.setMinimumSize(new Dimension((int)minimumSize.getWidth(), 
                4 * (int) minimumSize.getHeight()));
        
        // The chart panel takes the top of the split, the history table the bottom.
        JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, panel, tablePanel);        
        splitPane.setOneTouchExpandable(true);
        
        // getSplit gives the initial divider location, 300 pixels unless a subclass overrides it.
        splitPane.setDividerLocation(getSplit());
        
        mainPanel.add(splitPane, BorderLayout.CENTER);

        // Button listeners need the chart type for the day history window.
        initButtons(chartType);
        
        addWindowListener(new WindowAdapter()
        {
            public void windowIconified(WindowEvent w)
            {
                // Records that the window was iconified.
                isMaximized = false;
            }
        });

        // this listener gets triggered when the window is deiconified
        addWindowListener(new WindowAdapter()
        {
            public void windowDeiconified(WindowEvent w)
            {
                // get updated pm data
                isMaximized = true;
                // On deiconify, current data is polled again and the window is raised.
                client.pollCurrData();
                // bring window to front
                ((Win) w.getSource()).toFront();
            }

        });

    }

    /**
     * Initialize the current panel.
     * 
     * @param typePM
     *            Pm attribute.
     */
    protected void initCurrPanel(String typePM)
    {
        // Side panel for the given PM type; each optional sub-panel stays null unless its
        // condition holds and is added at the end only when non-null.
        JPanel p = null;
        JPanel pReceiverMode = null;
        JPanel pMseXpi = null;
        JPanel pXC = null;
        AgentInfo generalInfo =  winInfo.getAgentInfo();
        
        // The receiver mode box is shown only for RSL on Titanium or Ipon positions when the agent
        // reports oduIfcSupported as YES.
        if ((sessionInfo.isTitanium(winInfo.getPos()) || sessionInfo.isIpon(winInfo.getPos())) && (typePM.equals(RSL)))
        {
        	String supported = (String)sessionInfo.getSupportedMibVal(
					PropertyTable.oduIfcSupported, generalInfo);
        	if (supported != null && supported.equals(SymbolicNames.YES))
        	{
	            pReceiverMode = new JPanel(new JCGridLayout(1, 2, 5, 5));
	            p = new JPanel(new JCGridLayout(1, 3, 15, 5));
	
	            JLabel receiverModeLabel = new JLabel(PropertyTable.oduRfuMode);
	
	
	            receiverModeText = new JTextField();
	            receiverModeText.setEditable(false);
	            receiverModeText.setFont(font);
	            receiverModeText.setColumns(10);
	            pReceiverMode.add(receiverModeLabel);
	            pReceiverMode.add(receiverModeText);
        	}
        }
        
        // XC monitoring gets four counters (PSAC, PSAD, FSRC, FSRD) in a two-by-two grid.
        if (typePM.equals(XC))
        {
            pXC = new JPanel(new JCGridLayout(2, 2, 5, 5));
            JPanel pPSAC = new JPanel(new JCGridLayout(1, 2, 5, 5));
            JLabel psacLabel = new JLabel(NLS.setValues(CvText.CURRENT_ELEMENT, SymbolicNames.PSAC));
            psacText = new JTextField();
            psacText.setEditable(false);
            psacText.setFont(font);
            psacText.setColumns(10);
            pPSAC.add(psacLabel);
            pPSAC.add(psacText);
            pXC.add(pPSAC);

            JPanel pPSAD = new JPanel(new JCGridLayout(1, 2, 5, 5));
            JLabel psadLabel = new JLabel(NLS.setValues(CvText.CURRENT_ELEMENT, SymbolicNames.PSAD));
            psadText = new JTextField();
            psadText.setEditable(false);
            psadText.setFont(font);
            psadText.setColumns(10);
            pPSAD.add(psadLabel);
            pPSAD.add(psadText);
            pXC.add(pPSAD);

            JPanel pFSRC = new JPanel(new JCGridLayout(1, 2, 5, 5));
            JLabel fsrcLabel = new JLabel(NLS.setValues(CvText.CURRENT_ELEMENT, SymbolicNames.FSRC));
            fsrcText = new JTextField();
            fsrcText.setEditable(false);
            fsrcText.setFont(font);
            fsrcText.setColumns(10);
            pFSRC.add(fsrcLabel);
            pFSRC.add(fsrcText);
            pXC.add(pFSRC);
            
            JPanel pFSRD = new JPanel(new JCGridLayout(1, 2, 5, 5));
            JLabel fsrdLabel = new JLabel(NLS.setValues(CvText.CURRENT_ELEMENT, SymbolicNames.FSRD));
            fsrdText = new JTextField();
            fsrdText.setEditable(false);
            fsrdText.setFont(font);
            fsrdText.setColumns(10);
            pFSRD.add(fsrdLabel);
            pFSRD.add(fsrdText);
            pXC.add(pFSRD);
        }

         // MSE and XPI current values are added for RSL when the session supports advanced radio
         // parameters for this agent.
         if (sessionInfo.isSupportedAdvancedRadioParams(generalInfo)
                && (typePM.equals(RSL)))
            {
                // The outer row becomes three columns wide when the receiver mode or MSE/XPI
                // panels can be added; otherwise it is made with two columns below.
                if (p == null)
                    p = new JPanel(new JCGridLayout(1, 3, 15, 5));

                pMseXpi = new JPanel(new JCGridLayout(2, 2, 5, 5));

                JLabel mseLabel = new JLabel("Current MSE");
                JLabel xpiLabel = new JLabel("Current XPI");
                mseText = new JTextField();
                mseText.setEditable(false);
                mseText.setFont(font);
                mseText.setColumns(8);
                xpiText = new JTextField();
                xpiText.setEditable(false);
                xpiText.setFont(font);
                xpiText.setColumns(8);

                pMseXpi.add(mseLabel);
                pMseXpi.add(mseText);
                pMseXpi.add(xpiLabel);
                pMseXpi.add(xpiText);
            }
        
        if (p == null)
            p = new JPanel(new JCGridLayout(1, 2, 15, 5));

        JPanel pMinMax = null;

        // build the min/max/current panel
        if (typePM.equals(XPI))
        {
            // XPI gets a three-row grid whose first row holds the current XPI value; the min and
            // max rows are added below.
            pMinMax = new JPanel(new JCGridLayout(3, 2, 0, 5));

            currXpiText = new JTextField();
            currXpiText.setEditable(false);
            currXpiText.setFont(font);
            currXpiText.setColumns(4);
            JLabel xpiCurrLabel = new JLabel("Current XPI");
            UIUtil.increaseComponentWidth(xpiCurrLabel);
            pMinMax.add(xpiCurrLabel);
            pMinMax.add(currXpiText);
        }
        else if (typePM.equals(GIGA))
            pMinMax = new JPanel(new JCGridLayout(1, 2, 0, 5));
        else if (typePM.equals(MSEXPI))
        { 
        	// MSEXPI has its own nested layout: a two-by-three grid of min, max and threshold
        	// counts beside a defect-blocks cell.
        	pMinMax = new JPanel(new JCGridLayout(1, 2, 10, 5));      	
        	
        	JPanel pBlocks = new JPanel(new JCGridLayout(1, 1, 10, 5));
        	JPanel pMinMaxIn = new JPanel(new JCGridLayout(2, 3, 10, 5));
        	
            JLabel maxXPICurrLabel = new JLabel(NLS.setValues(CvText.CURRENT_MAX, "XPI"));
            UIUtil.increaseComponentWidth(maxXPICurrLabel);
            
            JLabel minXPICurrLabel = new JLabel(NLS.setValues(CvText.CURRENT_MIN, "XPI"));
            UIUtil.increaseComponentWidth(minXPICurrLabel);
            
            JLabel maxMSECurrLabel = new JLabel(NLS.setValues(CvText.CURRENT_MAX, "MSE"));
            UIUtil.increaseComponentWidth(maxMSECurrLabel);
            
            JLabel minMSECurrLabel = new JLabel(NLS.setValues(CvText.CURRENT_MIN, "MSE"));
            UIUtil.increaseComponentWidth(minMSECurrLabel);
            
            JLabel minMSETHLabel = new JLabel("MSE " +CvText.THRESHOLD_EXCEEDED);
            UIUtil.increaseComponentWidth(minMSETHLabel);
            
            JLabel maxXPITHLabel = new JLabel("XPI "+ CvText.THRESHOLD_EXCEEDED);
            UIUtil.increaseComponentWidth(maxXPITHLabel);
            
            JLabel DBlocksLabel = new JLabel(PropertyTable.DefectBlocks);
            UIUtil.increaseComponentWidth(DBlocksLabel);
            
            // All MSEXPI value boxes share a width of 4 columns.
            int cols = 4;

        	minMSECurrText = new JTextField();
            minMSECurrText.setEditable(false);
            minMSECurrText.setFont(font);
            minMSECurrText.setColumns(cols);
            
            minXPICurrText = new JTextField();
            minXPICurrText.setEditable(false);
            minXPICurrText.setFont(font);
            minXPICurrText.setColumns(cols);
            
        	maxXPICurrText = new JTextField();
            maxXPICurrText.setEditable(false);
            maxXPICurrText.setFont(font);
            maxXPICurrText.setColumns(cols);
            
            maxMSECurrText = new JTextField();
            maxMSECurrText.setEditable(false);
            maxMSECurrText.setFont(font);
            maxMSECurrText.setColumns(cols);
            
            minMSETHText = new JTextField();
            minMSETHText.setEditable(false);
            minMSETHText.setFont(font);
            minMSETHText.setColumns(cols);
            
            maxXPITHText = new JTextField();
            maxXPITHText.setEditable(false);
            maxXPITHText.setFont(font);
            maxXPITHText.setColumns(cols);
            
            DBlocksText = new JTextField();
            DBlocksText.setEditable(false);
            DBlocksText.setFont(font);
            DBlocksText.setColumns(cols);
            
            // First grid row: MSE min, XPI min, MSE threshold count; second row: MSE max, XPI max,
            // XPI threshold count.
            pMinMaxIn.add(minMSECurrLabel);
            pMinMaxIn.add(minMSECurrText);
            pMinMaxIn.add(minXPICurrLabel);
            pMinMaxIn.add(minXPICurrText);
            pMinMaxIn.add(minMSETHLabel);
            pMinMaxIn.add(minMSETHText);
            
            pMinMaxIn.add(maxMSECurrLabel);
            pMinMaxIn.add(maxMSECurrText);
            pMinMaxIn.add(maxXPICurrLabel);
            pMinMaxIn.add(maxXPICurrText);
            pMinMaxIn.add(maxXPITHLabel);
            pMinMaxIn.add(maxXPITHText);
        	
            pBlocks.add(DBlocksLabel);
            pBlocks.add(DBlocksText);
            
            pMinMax.add(pMinMaxIn);
            pMinMax.add(pBlocks);

        }
        else
            pMinMax = new JPanel(new JCGridLayout(2, 0, 0, 5));
        
        // Gigabit Ethernet shows only the current packet error rate, with no min, max or threshold
        // cells.
        if (typePM.equals(GIGA))
        {
            JLabel currLabel = new JLabel(NLS.setValues(CvText.CURRENT_ELEMENT, CvText.PACKET_ERROR_RATE));
            UIUtil.increaseComponentWidth(currLabel);
            currText = new JTextField();
            currText.setEditable(false);
            currText.setFont(font);
            currText.setColumns(7);
            pMinMax.add(currLabel);
            pMinMax.add(currText);
            p.add(pMinMax);

        }
        else
        {
            // XC monitoring has no min/max/threshold panels
            if (typePM.equals(XC))
                ;
            else
          {
              // MSEXPI already has its own min and max fields, so only the other types get the
              // generic pair labeled with the type name.
              if (!typePM.equals(MSEXPI))
              {
          	JLabel maxCurrLabel = new JLabel(NLS.setValues(CvText.CURRENT_MAX, typePM));
            UIUtil.increaseComponentWidth(maxCurrLabel);
            JLabel minCurrLabel = new JLabel(NLS.setValues(CvText.CURRENT_MIN, typePM));
            UIUtil.increaseComponentWidth(minCurrLabel);
            
        	maxCurrText = new JTextField();
            minCurrText = new JTextField();
            minCurrText.setEditable(false);
            minCurrText.setFont(font);
            minCurrText.setColumns(4);
            maxCurrText.setEditable(false);
            maxCurrText.setFont(font);
            maxCurrText.setColumns(4);
            
            pMinMax.add(minCurrLabel);
            pMinMax.add(minCurrText);
            pMinMax.add(maxCurrLabel);
            pMinMax.add(maxCurrText);
              }
            
            // RSL gets two threshold rows, ACM none, and other types a single threshold row.
            JPanel pThresh = null;
            if (typePM.equals(RSL))
            {
                pThresh = new JPanel(new JCGridLayout(2, 2, 0, 5));
            }
            else if (!typePM.equals(ACM))
            {
                pThresh = new JPanel(new JCGridLayout(1, 2, 0, 5));

            }

            thresh1Text = new JTextField();
            thresh1Text.setEditable(false);
            thresh1Text.setFont(font);
            thresh1Text.setColumns(4);

            if (typePM.equals(RSL))
            {
                JLabel thresh1CurrLabel = new JLabel(CvText.THRESHOLD1_EXCEEDED);
                UIUtil.increaseComponentWidth(thresh1CurrLabel);
                pThresh.add(thresh1CurrLabel);
                pThresh.add(thresh1Text);

                JLabel thresh2CurrLabel = new JLabel(CvText.THRESHOLD2_EXCEEDED);
		UIUtil.increaseComponentWidth(thresh2CurrLabel);
                thresh2Text = new JTextField();
                thresh2Text.setEditable(false);
                thresh2Text.setFont(font);
                thresh2Text.setColumns(4);
                pThresh.add(thresh2CurrLabel);
                pThresh.add(thresh2Text);
            }
            else if (!typePM.equals(ACM) && !typePM.equals(MSEXPI))
            {
                JLabel threshCurrLabel = new JLabel(CvText.THRESHOLD_EXCEEDED);
                UIUtil.increaseComponentWidth(threshCurrLabel);
                pThresh.add(threshCurrLabel);
                pThresh.add(thresh1Text);

            }

            // The min/max panel is always added for these types; the threshold panel only when one
            // was built.
            p.add(pMinMax);

            if (pThresh != null)
                p.add(pThresh);
          }
        }  

        // Optional panels go after the min/max and threshold panels, in the order MSE/XPI, XC,
        // receiver mode.
        if (pMseXpi != null)
            p.add(pMseXpi);
        if (pXC != null)
        	p.add(pXC);
        if (pReceiverMode != null)
        	p.add(pReceiverMode);
        // The side panel gets an etched border and the type-specific row in its center.
        sidePanel.setBorder(BorderFactory.createEtchedBorder());
        sidePanel.add(p, BorderLayout.CENTER);
        
    }

    /**
     * Puts the timers at the top of the side panel, and the side panel above the chart in the main
     * chart panel.
     */
    private void initThis()
    {
        JPanel timersPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 15, 3));
        timersPanel.add(m_timeElapsedPanel);
        timersPanel.add(m_timeAndDatePanel);
        sidePanel.add(timersPanel, BorderLayout.NORTH);
        // Bar charts also get an etched border on the side panel.
        if (isBar())
            sidePanel.setBorder(BorderFactory.createEtchedBorder());
        
        panel.add(m_chart, BorderLayout.CENTER);
        panel.add(sidePanel, BorderLayout.NORTH);
    }

    /**
     * Get the data source.
     * 
     * @return The data source.
     */
    public JCEditableDataSource getDataSource()
    {
        // Returns the current data source; initPMForm replaces the object, so a reference taken
        // earlier can go stale.
        return m_dataSource;
    }

    /**
     * Initialize the buttons.
     * 
     * @param typeOfChart
     *            The chart type.
     */
    private void initButtons(int typeOfChart)
    {
        // Replaces Win's default listeners for Close, Print and Refresh, adds a listener to
        // History and attaches the save dialog to Save.
        getName();

        // Close runs this class's disposeWin, which also cleans up the manager and client.
        getButton(CLOSE).removeActionListener(getButtonActionListener(CLOSE));
        getButton(CLOSE).addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                disposeWin();
            }
        });

        getButton(PRINT).removeActionListener(getButtonActionListener(PRINT));
        getButton(PRINT).addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // Prints the history table, which is a PMHistoryTablePanel created in initFrames.
                printTable((PrintTable) ((PMHistoryTablePanel) tablePanel).getTable());
            }
        });

        final int finalTypeOfChart = typeOfChart;

        // History is the one button here whose existing listener is kept.
        getButton(HISTORY).addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent e)
            {

                // Looks up an already open day history window by the same key used when
                // registering child windows.
                dayHistoryTableWin = (PMDayHistoryTable) sessionInfo.getWin(winInfo.getThisSide(), winInfo.getPos(),
                        CvText.DAY_HISTORY + getName());

                // verify that window was not open yet
                if (dayHistoryTableWin == null)
                {

                    // The wait cursor covers building the new day history window, which gets its
                    // own WinInfo and the shared manager.
                    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

                    dayHistoryTableWin = new PMDayHistoryTable(new WinInfo(winInfo.getSessionInfo(), CvText.DAY_HISTORY + getName(),
                            dayHistoryTitle, GetHelpChapter(), winInfo
                                    .getThisSide(), winInfo.getOtherSide(), winInfo.getPos()), manager
                            .getStatisticsInfo(), manager, finalTypeOfChart,winInfo.getAgentInfo());
                    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                }
                // bring window to front
                else
                {
                    // An existing window is restored and brought to the front instead of creating
                    // a second one.
                    dayHistoryTableWin.setState(Frame.NORMAL);
                    dayHistoryTableWin.toFront();
                }
            }
        });

        getButton(REFRESH).removeActionListener(getButtonActionListener(REFRESH));
        getButton(REFRESH).addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // Refresh runs the Win refresh action and then polls both current and constant
                // data, with a wait cursor around the work.
                PMForm.this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                PMForm.this.win.refreshActionPerformed(1);
                client.pollCurrData();  
                client.pollConstantData();
                PMForm.this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }
        });
        
        // Set actionlistener for the save button (opens dialog)
        JButton saveButton = getButton(SAVE);
        // Opens the save dialog described in SaveActionListener.
        saveButton.addActionListener(new SaveActionListener());
    }

    /**
     * Shows or hides the ES, SES, BBE and SEFS/OFS cells; UAS is not affected, and cells never
     * created are skipped.
     */
    private void showAdvanced(boolean show)
    {
        if (m_currESText != null)
        {
            m_currESText.setVisible(show);
            m_currESLabel.setVisible(show);
        }

        if (m_currSESText != null)
        {
            m_currSESText.setVisible(show);
            m_currSESLabel.setVisible(show);
        }

        if (m_currBBEText != null)
        {
            m_currBBEText.setVisible(show);
            m_currBBELabel.setVisible(show);
        }

        if (m_currSEFSText != null)
        {
            m_currSEFSText.setVisible(show);
            m_currSEFSLabel.setVisible(show);
        }
    }

    /**
     * Releases the manager and client if they were created, then disposes the window.
     */
    @Override
    public void disposeWin()
    {
        // cleans managers resources
        if (manager != null)
            manager.cleanup();

        // cleans clients resources
        if (client != null)
            client.cleanup();

        super.disposeWin();
    }

    /**
     * Calls (creates) configuration window in this window.
     */
    @Override
    public void createConfigForm(String key, WinInfo winInfo)
    {
        // Builds the configuration components with the given key and this window as owner.
        win = new WinComponents(winInfo.getSessionInfo(), key, configForm, this);
    }

    /**
     * Update the table data.
     * 
     * @param data
     *            The table data.
     */
    public void updateNewTableData(Object[] data)
    {
        ((PMHistoryTablePanel) tablePanel).updateNewData(data);
    }
    
    /**
     * Create the array of buttons for this window.
     * 
     * @return The array of buttons.
     */
    protected String[] createButtonNames()
    {
        // Default buttons; subclasses may override to change the set or order.
        String[] buttonNames = { SAVE, PRINT, HISTORY, REFRESH, CLOSE, HELP};

        return buttonNames;
    }

    @Override
    public void setVisible(boolean bool)
    {
        // When the window is hidden, its location and size are stored under the title before super
        // hides it.
        if (!bool)
        {
            UserConfigFile.setWinLocation(title, getLocation());
            UserConfigFile.setWinSize(title, getSize());
        }
        super.setVisible(bool);
    }
    
    // Dialog for saving contents to a file
    class SaveActionListener implements ActionListener
    {
        /**
         * Asks for a .txt or .csv target and writes the history table to it.
         */
        public void actionPerformed(ActionEvent e)
        {
            // The chooser is keyed by REPORTSDIR.
            JFileChooserRecall fc = new JFileChooserRecall("REPORTSDIR");
            fc.setDialogTitle(CvText.SAVE_PM_REPORT);
            ReportFileFilter txtFilter = new ReportFileFilter();
            ReportFileFilter csvFilter = new ReportFileFilter();
            txtFilter.addExtension("txt");
            txtFilter.setDescription(GenText.WL_TEXT_FILE);
            csvFilter.addExtension("csv");
            csvFilter.setDescription(GenText.WL_EXCEL_FILE);
            // The CSV filter is added first, then the text filter.
            fc.addChoosableFileFilter(csvFilter);
            fc.addChoosableFileFilter(txtFilter);

            int returnVal = fc.showSaveDialog(PMForm.this);

            if (returnVal == JFileChooser.APPROVE_OPTION)
            {
                File file = fc.getSelectedFile();
             
                // A name without .txt or .csv gets the extension of the selected filter; for
                // example, "report" with the CSV filter becomes "report.csv". Any other filter
                // leaves ext empty, so the name stays as typed.
                if (!file.getName().endsWith(".txt") && !file.getName().endsWith(".csv"))
                {
                    // Add the appropriate extension
                    String ext = "";
                    FileFilter fileFilter = fc.getFileFilter();
                    if (fileFilter.equals(txtFilter))
                        ext = ".txt";           
                    if (fileFilter.equals(csvFilter))
                        ext = ".csv";
                    file = new File(file.getAbsoluteFile() + ext);
                }
                // Writes the history table to the file under the window title.
                JTableToFile.saveTableInFile(((PMHistoryTablePanel)tablePanel).getTable(), file, getTitle());
            }
        }
    }
    
    protected int getSplit()
    {
        // Divider location for the chart/table split; 300 unless overridden.
        return splitLocation;
    }
 }
