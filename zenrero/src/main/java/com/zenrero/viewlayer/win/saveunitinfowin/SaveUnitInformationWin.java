/*
 * Collects diagnostic data from the connected agents into one output directory, and can then pack
 * the results into a zip archive. The Save button starts a background thread that runs
 * performSave, which handles each checked section in a fixed order and writes one or more table
 * files or copies per section. The configuration file is the exception: it is fetched
 * asynchronously over TFTP, and the last completion event in handleEvent finishes the run. The
 * sections share several pieces of state. logList holds one status row per section and drives the
 * text shown in the log area. files collects every output path so that zip can archive them.
 * tftpIPsList tracks pending uploads, and needToZip and needToFinish carry the deferred finishing
 * step. createLogList must run before performSave, because setLogText only shows rows that are
 * already in logList.
 */
package com.zenrero.viewlayer.win.saveunitinfowin;

import com.welveza.agentdata.PropertyTable;
import com.welveza.general.SymbolicNames;
import com.welveza.gui.guitools.JFileChooserRecall;
import com.welveza.gui.table.SortableTableModel;
import com.welveza.log.CVL;
import com.welveza.oem.snmp.ISnmpTarget;
import com.zenrero.doclayer.configreport.SnmpConfigReport;
import com.zenrero.doclayer.monitoring.ACMPMForm;
import com.zenrero.doclayer.monitoring.E1PMInformation;
import com.zenrero.doclayer.monitoring.GigaPMForm;
import com.zenrero.doclayer.monitoring.MSEXPIPMForm;
import com.zenrero.doclayer.monitoring.PMDayHistoryTable;
import com.zenrero.doclayer.monitoring.PMHistoryTablePanel;
import com.zenrero.doclayer.monitoring.PMInformationAbstract;
import com.zenrero.doclayer.monitoring.PMTableManager;
import com.zenrero.doclayer.monitoring.RLPMForm;
import com.zenrero.doclayer.monitoring.RSPMInformation;
import com.zenrero.doclayer.monitoring.TLPMForm;
import com.zenrero.doclayer.monitoring.TableEntryObject;
import com.zenrero.doclayer.monitoring.TrailPMInformation;
import com.zenrero.doclayer.monitoring.XCPMInformation;
import com.zenrero.doclayer.monitoring.XPIPMForm;
import com.zenrero.doclayer.tftp.TFTPClient;
import com.zenrero.viewlayer.gui.CvMessage;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.DRRSEventObject;
import com.zenrero.viewlayer.gui.OutputMessage;
import com.zenrero.viewlayer.gui.PmData;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.tools.JTextFieldView;
import com.zenrero.viewlayer.win.Win;
import com.zenrero.viewlayer.win.WinComponents;
import com.zenrero.viewlayer.win.WinInfo;
import com.zenrero.viewlayer.win.alarmlog.AlarmLogManager;
import com.zenrero.viewlayer.win.alarmlog.AlarmLogTableModel;
import com.zenrero.viewlayer.win.alarmlog.AlarmLogTableWin;
import com.zenrero.viewlayer.win.alarmlog.IAlarmTableObject;
import com.zenrero.viewlayer.win.component.table.JTableToFile;
import com.zenrero.viewlayer.win.currentalarms.CurrentAlarmsTableWin;
import com.zenrero.viewlayer.win.currentalarms.TableAlarmsView;
import com.zenrero.viewlayer.win.diskfiles.IduDiskFilesWin;
import com.zenrero.viewlayer.win.diskfiles.TableFilesView;
import com.zenrero.viewlayer.win.mainwin.DRRSSystemFrame;
import com.zenrero.viewlayer.win.mainwin.DRRSSystemText;
import com.klg.jclass.util.swing.JCGridLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class SaveUnitInformationWin extends Win
{
  /**
   * Action codes for setLogText. START, STOP, EXISTS, CONTINUE and ERROR are also stored as the
   * status slot of a log row. ABORTED and FINISH_ALL are only ever passed with a null object, and
   * they append a summary line.
   */
  private static final int  START        = 1;
  private static final int  STOP         = 2;
  private static final int  EXISTS       = 3;
  private static final int  CONTINUE     = 4;
  private static final int  ERROR        = 5;
  private static final int  ABORTED      = 6;
  private static final int  FINISH_ALL   = 7;

  /**
   * The selected button only decides the extension of the generated table files (".txt" or
   * ".csv"). The TFTP configuration copies and the application log copies keep their own names.
   */
  private JRadioButton      rbTxt        = new JRadioButton("txt");
  private JRadioButton      rbCsv        = new JRadioButton("csv");
  private JCheckBox         cbAddToZip   = new JCheckBox(CvText.ADD_FILES_TO_ZIP);
  private JCheckBox         cbConfigFile = new JCheckBox(CvText.CONFIGURATION_FILE);
  private JCheckBox         cbConfigReport = new JCheckBox(DRRSSystemFrame.REPORT_TITLE);
  private JCheckBox         cbAlarmLog   = new JCheckBox(DRRSSystemFrame.ALARM_LOG);
  /**
   * Stays null unless the session supports the "Current Alarms Last Change" MIB in
   * createSaveSelection, so every use checks for null first.
   */
  private JCheckBox         cbCurrentAlarms = null;
  private JCheckBox         cbDiskFiles = null;
  private JCheckBox         cbApplicationLogs = new JCheckBox(CvText.APPLICATION_LOGS);
  private JTextField        locationTextField = new JTextField();
  private JButton           browseButton = new JButton(CvText.BROWSE);
  /**
   * Static and shared by every window. Its minute resolution means that two windows opened for the
   * same agent within the same minute propose the same default folder.
   */
  private static SimpleDateFormat dateFormat = new SimpleDateFormat("dd_MMM_yy_HH_mm");
  private JCheckBox         cbPerformance  = new JCheckBox(DRRSSystemFrame.PERFORMANCE_MONITORING);
  /**
   * Created only for ADM sessions in addRadioDirection, and null otherwise.
   */
  private JTextFieldView    radioDirectionField = null;

  private JTextArea         logTextArea = new JTextArea();
  private JScrollPane       logScrollPane = new JScrollPane();
  /**
   * Each element is an Object[4]: the section checkbox, its start text, the text accumulated so
   * far, and an Integer status code.
   */
  private Vector            logList = new Vector();
  /**
   * Becomes true once no TFTP upload is pending, whether none was started or the last one
   * completed. The abort thread and performSave read it to decide whether finishing must wait for
   * handleEvent.
   */
  private boolean           uploadFinished = false;
  /**
   * Set when any agent's TFTP client reports a nonzero error code, and reset at the start of each
   * save.
   */
  private boolean           uploadError = false;
  /**
   * Set by the abort thread. performSave checks it before each section and inside the per-agent
   * loops, so an abort takes effect at the next check rather than immediately.
   */
  private boolean           processAborted = false;

  /**
   * Set by performSave only when finishing has to wait for TFTP completions. handleEvent clears
   * both flags as it performs the deferred zip or finish.
   */
  private boolean            needToZip = false;
  private boolean            needToFinish = false;

  /**
   * IPs whose configuration upload is still pending. handleEvent removes entries while the abort
   * thread may be reading the list, so the abort thread iterates a clone.
   */
  private Vector<String>     tftpIPsList = new Vector();

  /**
   * The output directory for the current run, taken from the location field in performSave and
   * used by every save helper.
   */
  File                       dir = null;
  /**
   * Every output path is added here, including files kept from an earlier run. zip archives each
   * entry and then deletes it; being a set, a path added twice is archived once.
   */
  private HashSet<File>      files = new HashSet();

  /**
   * Constructor for the saveUnitInformationWin - Create main panel and windows
   */
  public SaveUnitInformationWin(WinInfo winInfo)
  {
    super(winInfo);
    setWinLocation(START);
    try
    {
      // jbInit builds the panels and buttons first. addRadioDirection must register its field as a
      // poller component before startPoller runs. An exception anywhere in this block is logged,
      // and the window is still returned.
      jbInit();
      addRadioDirection();
      // win is the WinComponents instance assigned in createConfigForm.
      win.startPoller();
      win.setComponentValue();
      pack();
    }
    catch (Exception e)
    {
      CVL.error("SaveConfigurationWin", e);
    }
  }

  /**
   * Create starting windows
   * @throws java.lang.Exception
   */
  private void jbInit() throws Exception
  {
    // Button labels passed to createMainPanel, which creates the buttons later fetched by
    // getButton.
    String[] buttonNames =
    {
    // Labels
        SAVE, ABORT, CLOSE, HELP
    };
    JPanel mainPanel = createMainPanel(buttonNames, new String[]
    { CLOSE });

    mainPanel.setLayout(new BorderLayout());
    mainPanel.add(createFileSelection(), BorderLayout.NORTH);
    mainPanel.add(createSaveSelection(), BorderLayout.CENTER);
    mainPanel.add(createLog(), BorderLayout.SOUTH);

    // Closing the window from the title bar goes through the same check as the Close button, so an
    // unfinished save asks for confirmation first.
    this.addWindowListener(new WindowAdapter()
    {
      public void windowClosing(WindowEvent e)
      {
        performClose();
      }
    });

    // The save runs on a new thread so that SNMP polling and file writing do not block the Swing
    // event thread. performSave disables Save itself once it has validated the selection.
    getButton(SAVE).addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        Thread t = createSaveThread();
        t.start();
      }
    });

    getButton(CLOSE).addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        performClose();
      }
    });

    // The abort runs on its own thread because aborting a TFTP client may take time, and the save
    // thread is busy inside performSave.
    getButton(ABORT).addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        Thread t = createAbortThread();
        t.start();
      }
    });

    // Abort is enabled only while a save runs; setButtonsEnabled always sets it to the opposite of
    // Save.
    getButton(ABORT).setEnabled(false);
  }

  private void performClose()
  {
    // A disabled Save button means a save is in progress, because setButtonsEnabled(false) is
    // called only when a save starts.
    if (!getButton(SAVE).isEnabled())
    {
      int rc = OutputMessage.yesNoWarringMessage(this, CvText.SAVE_NOT_COMPLETE + "\n" + CvText.WISH_CLOSE_MSG);
      if (rc == JOptionPane.YES_OPTION)
      {
        cancelActionPerformed();
      }
    }
    else
    {
      cancelActionPerformed();
    }
  }

  private Thread createSaveThread()
  {
    Thread t = new Thread()
    {
      public void run()
      {
        // These flags are reset before every run, because the previous run may have left them set
        // (for example after an abort or a deferred finish).
        uploadFinished = false;
        processAborted = false;
        needToZip = false;
        needToFinish = false;
        // The log rows must exist before performSave logs anything; setLogText writes only rows
        // already in logList.
        createLogList();
        performSave();
      }
    };
    return t;
  }

  private Thread createAbortThread()
  {
    Thread t = new Thread()
    {
      public void run()
      {
        // The flag is set first, so performSave stops at its next check even while the TFTP
        // clients are being aborted.
        processAborted = true;
        if (cbConfigFile.isSelected() && !uploadFinished)
        {
          // handleEvent may remove IPs from the list while this thread iterates. Iterating a
          // snapshot avoids the fail-fast ConcurrentModificationException of Vector's iterator.
          Vector<String> ipsList = (Vector) tftpIPsList.clone();
          for (String ip : ipsList)
          {
            TFTPClient tftpClient = winInfo.getSessionInfo(ip).getTFTPClient();
            tftpClient.abortAction();
          }
        }
      }
    };
    return t;
  }

  private void addRadioDirection()
  {
    // The radio direction field exists only for ADM sessions. It is built from the first agent
    // info of this side, with index 0, and registered both as a view and as a poller component.
    if (sessionInfo.isADM())
    {
      AgentInfo generalInfo = agent.getFirstAgentInfo(winInfo.getThisSide(), 0);
      String radioDirectionInfo = createOid(PropertyTable.radioSide, generalInfo);
      radioDirectionField = new JTextFieldView(PropertyTable.radioSide, win, radioDirectionInfo, false);
      addView(radioDirectionField);
      putPollerComponent(radioDirectionField);
    }
  }

  private JPanel createLog()
  {
    JPanel logPanel = new JPanel(new BorderLayout());
    logPanel.setBorder(createTitledBorder(CvText.OUTPUT_FILES_LOG, 2, 5, 2, 5));

    // Preferred size is 90x150. setLogText later sets the row count to the number of log rows plus
    // two, which leaves room for the blank line and the summary line.
    logScrollPane.setPreferredSize(new Dimension(90, 150));
    logTextArea.setDisabledTextColor(Color.white);
    logTextArea.setEditable(false);
    logTextArea.setFont(font);
    logScrollPane.getViewport().add(logTextArea);
    logPanel.add(logScrollPane, BorderLayout.CENTER);
    return (logPanel);
  }

  /*
   * create a panel to choose the output location and file type
   */
  private JPanel createFileSelection()
  {
    JPanel filesPanel = new JPanel(new JCGridLayout(3, 1, 0, 0));
    filesPanel.setBorder(createTitledBorder(CvText.OUTPUT_FILES_CHARACTERISTICS, 2, 5, 2, 5));

    JPanel pSelect = new JPanel(new JCGridLayout(1, 3, 0, 0));

    locationTextField.setFont(font);
    // The field is read-only, so the path can change only through Browse or the default built
    // below.
    locationTextField.setEditable(false);
    locationTextField.setColumns(55);
    JLabel dummyLabel = new JLabel("   ");
    pSelect.add(locationTextField);
    pSelect.add(dummyLabel);
    pSelect.add(browseButton);
    browseButton.setMargin(new Insets(0, 5, 0, 0));
    browseButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        browseActionPerformed(e);
      }
    });

    cbAddToZip.setName(cbAddToZip.getText());
    cbAddToZip.setSelected(false);

    // -------- Start Second panel ----------
    JPanel pFilesType = new JPanel(new JCGridLayout(1, 3, 0, 5));
    // The ButtonGroup makes txt and csv mutually exclusive; txt starts selected.
    ButtonGroup bg = new ButtonGroup();
    bg.add(rbTxt);
    bg.add(rbCsv);

    JLabel filesTypeLabel = new JLabel(CvText.SAVE_FILES_AS + ":");
    pFilesType.add(filesTypeLabel);

    pFilesType.add(rbTxt);
    pFilesType.add(rbCsv);

    rbTxt.setSelected(true);

    Date date = new Date(System.currentTimeMillis());
    String dateStr = dateFormat.format(date);
    // The default is a relative path, "logs/log_<agent ip>_<formatted time>", resolved against the
    // working directory and shown in absolute form.
    File root = new File("logs/log_" + sessionInfo.getAgentIP() + "_" + dateStr);

    locationTextField.setText(root.getAbsolutePath());

    filesPanel.add(pSelect);
    filesPanel.add(pFilesType);
    filesPanel.add(cbAddToZip);

    return (filesPanel);
  }

  private JPanel createSaveSelection()
  {
    JPanel p = new JPanel(new JCGridLayout(2, 4));
    p.setBorder(createTitledBorder(CvText.SAVE_DATA_OF + ":"));

    // The Current Alarms and Disk Files options appear only when the session reports support for
    // them; createConfigForm applies the same Current Alarms check.
    if (sessionInfo.isSupportedLocalGenMib("Current Alarms Last Change"))
    {
      cbCurrentAlarms = new JCheckBox(DRRSSystemFrame.CURRENT_ALARMS_TITLE);
      // The checkbox name is set to its label because setLogText's error summary lists failed
      // sections by getName().
      cbCurrentAlarms.setName(cbCurrentAlarms.getText());
      cbCurrentAlarms.setSelected(true);
    }

    if (sessionInfo.getSupportedMibVal(PropertyTable.fileName, 1) != null)
    {
      cbDiskFiles = new JCheckBox(DRRSSystemText.IDU_DISK_FILE_TITLE);
      cbDiskFiles.setName(cbDiskFiles.getText());
      cbDiskFiles.setSelected(true);
    }

    cbConfigFile.setName(cbConfigFile.getText());
    cbConfigFile.setSelected(true);
    cbConfigReport.setName(cbConfigReport.getText());
    cbConfigReport.setSelected(true);
    cbAlarmLog.setName(cbAlarmLog.getText());
    cbAlarmLog.setSelected(true);
    cbApplicationLogs.setName(cbApplicationLogs.getText());
    cbApplicationLogs.setSelected(true);
    cbPerformance.setName(cbPerformance.getText());
    cbPerformance.setSelected(true);

    // The panel order matches the order of the sections in performSave and createLogList. The 2x4
    // grid holds up to seven checkboxes.
    p.add(cbConfigFile);
    if (cbCurrentAlarms != null)
    {
      p.add(cbCurrentAlarms);
    }
    if (cbDiskFiles != null)
    {
      p.add(cbDiskFiles);
    }
    p.add(cbPerformance);
    p.add(cbConfigReport);
    p.add(cbAlarmLog);
    p.add(cbApplicationLogs);

    return (p);
  }

  /**
   * Handle browse button
   **/
  @SuppressWarnings("unused")
  protected void browseActionPerformed(ActionEvent e)
  {
    JFileChooserRecall chooser = new JFileChooserRecall("CONFIGSAVEDIR");
    // Only directories can be chosen. Cancelling leaves the current location unchanged.
    chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
    chooser.setDialogTitle(CvText.CHOOSE_OUTPUT_FILES_LOCATION);
    int retVal = chooser.showDialog(this, SymbolicNames.OK);
    if (retVal == JFileChooser.APPROVE_OPTION)
    {
      locationTextField.setText(chooser.getSelectedFile().toString());
    }

  }

  /*
   * perform save of the specified files in 'dir' directory
   * 
   */
  private void performSave()
  {
    // Cleared so that a zip contains only the paths recorded in this run.
    files.clear();
    // With nothing checked, the method returns before any button is disabled, so the window stays
    // usable.
    if (getSelectionNum() == 0)
    {
      OutputMessage.errorMessage(this, CvMessage.NO_OPTION_SELECTED);
      return;
    }
    // Save is disabled from here on, and performClose treats that as a running save.
    setButtonsEnabled(false);
    String ext = ".txt";
    if (rbCsv.isSelected()) ext = ".csv";
    // A path that already exists as a directory leads to the Yes/No/Cancel question. A path that
    // exists as a plain file is rejected. A new path is created with mkdir, which makes only the
    // last path component.
    dir = new File(locationTextField.getText());
    // NO_OPTION stays in force when the directory is new. Every helper then writes files that do
    // not yet exist and keeps files that do.
    int replaceOption = JOptionPane.NO_OPTION;
    if (dir.exists())
    {
      if (!dir.isDirectory())
      {
        OutputMessage.errorMessage(this, CvMessage.TARGET_FILE_EXIST);
        setButtonsEnabled(true);
        return;
      }
      // Yes overwrites existing files in every section. No keeps them, and the sections whose
      // files all exist report "Already Exists". Cancel restores the buttons and ends the save.
      replaceOption = OutputMessage.yesNoCancelMessage(this, CvMessage.REPLACE_ALL_QUESTION);
      if (replaceOption == JOptionPane.CANCEL_OPTION)
      {
        setButtonsEnabled(true);
        return;
      }
    }
    else
    {
      dir.mkdir();
    }

    // The pending-upload list and the error flag are reset for this run before any upload starts.
    tftpIPsList.clear();
    uploadError = false;
    // save configuration file
    if (cbConfigFile.isSelected() && !processAborted)
    {
      // Covers every connected session, not only the one this window belongs to; the START text
      // lists all their IPs.
      Vector<SessionInfo> siList = winInfo.getConnectSessionInfoList();
      setLogText(cbConfigFile, START, getIPsList(siList));
      // Every IP is added before any upload starts. An early completion in handleEvent then still
      // sees the other agents pending, instead of an empty list that would end the section too
      // soon.
      for (SessionInfo si : siList)
        tftpIPsList.add(si.getAgentIP());

      boolean isAllTftpFilesExist = true;
      for (SessionInfo si : siList)
      {
        // The path is "<dir>/tftpconfig_<agent ip>" with no extension. It is recorded in files
        // even when the existing copy is kept, so that copy still goes into the zip.
        File tftpFile = new File(dir + "/tftpconfig_" + si.getAgentIP());
        files.add(tftpFile);
        if (!tftpFile.exists() || (tftpFile.exists() && replaceOption == JOptionPane.YES_OPTION))
        {
          // The listener is registered for event type 52 before the download starts, so the
          // completion that handleEvent waits for cannot arrive unheard.
          si.addEventListener(this, new int[]
          { 52 });
          si.getTFTPClient().tftpGetFile(locationTextField.getText() + "/tftpconfig_" + si.getAgentIP());
          isAllTftpFilesExist = false;
        }
        else
        {
          // A kept file needs no upload, so its IP leaves the pending list straight away.
          tftpIPsList.remove(si.getAgentIP());
        }
      }
      // Reached with an empty list when every file was kept, which logs EXISTS. It is also reached
      // when every completion was removed before this check without handleEvent closing the
      // section, which logs STOP. uploadFinished prevents a second final status.
      if (tftpIPsList.isEmpty() && !uploadFinished)
      {
        uploadFinished = true;
        if (isAllTftpFilesExist)
        {
          setLogText(cbConfigFile, EXISTS);
        }
        else
        {
          setLogText(cbConfigFile, STOP);
        }
      }
    }

    // SaveConfigReport
    if (cbConfigReport.isSelected() && !processAborted)
    {
      // saveConfigReport returns null when a file is kept, true when it is written and false on
      // failure. All null gives EXISTS, any false gives ERROR, and anything else gives STOP.
      // Example: three agents returning null, true, false give ERROR.
      Vector<SessionInfo> siList = winInfo.getConnectSessionInfoList();
      setLogText(cbConfigReport, START, getIPsList(siList));
      Boolean result;
      boolean succeed = true;
      boolean isAllTftpFilesExist = true;
      // Each agent appends one progress dot through CONTINUE. On abort the loop breaks and no
      // final status is logged for this section.
      for (SessionInfo si : siList)
      {
        if (processAborted) break;
        setLogText(cbConfigReport, CONTINUE);
        result = saveConfigReport(si, ext, replaceOption);
        if (result != null) isAllTftpFilesExist = false;
        if (result != null && !result) succeed = false;
      }
      if (!processAborted)
      {
        if (isAllTftpFilesExist)
        {
          setLogText(cbConfigReport, EXISTS);
        }
        else if (succeed)
        {
          setLogText(cbConfigReport, STOP);
        }
        else
        {
          setLogText(cbConfigReport, ERROR);
        }
      }
    }

    // SaveAlarmLog
    if (cbAlarmLog.isSelected() && !processAborted)
    {
      // A single file covers all connected sessions. It is named after the IP of this window's own
      // session, and the table title lists every IP.
      Vector<SessionInfo> siList = winInfo.getConnectSessionInfoList();
      setLogText(cbAlarmLog, START, getIPsList(siList));
      File alarmLogFile = new File(dir + "/alarmlog_" + sessionInfo.getAgentIP() + ext);
      files.add(alarmLogFile);
      if (!alarmLogFile.exists() || (alarmLogFile.exists() && replaceOption == JOptionPane.YES_OPTION))
      {
        // The entry limit comes from the first session that reports "Alarm Log Max Entries". If no
        // session reports it, the section logs ERROR and no file is written.
        Integer maxEntriesToHold = null;
        for (SessionInfo si : siList)
        {
          maxEntriesToHold = (Integer) si.getSupportedMibVal("Alarm Log Max Entries", 0);
          if (maxEntriesToHold != null) break;
        }
        if (maxEntriesToHold != null)
        {
          // The alarm log manager polls the sessions into a fresh table model, which
          // saveAlarmTable then writes out.
          ISnmpTarget snmp = sessionInfo.getTarget("alarmLogSave");
          AlarmLogTableModel alarmLogTableModel = new AlarmLogTableModel(AlarmLogTableWin.getColumnNames(sessionInfo));
          AlarmLogManager alarmLogManager = new AlarmLogManager("Alarm Log Save", snmp, maxEntriesToHold, alarmLogTableModel, true);
          alarmLogManager.pollData(false, siList, true, false);
          // write to file
          saveAlarmTable(alarmLogTableModel, siList, alarmLogFile, replaceOption, DRRSSystemFrame.ALARM_LOG);
          setLogText(cbAlarmLog, STOP);
        }
        else
        {
          setLogText(cbAlarmLog, ERROR);
        }
      }
      else
      {
        setLogText(cbAlarmLog, EXISTS);
      }
    }

    // SaveCurrentAlarms
    if (cbCurrentAlarms != null && cbCurrentAlarms.isSelected() && !processAborted)
    {
      // One file for all sessions, named "currentalarms" directly followed by this session's IP
      // and the extension.
      Vector<SessionInfo> siList = winInfo.getConnectSessionInfoList();
      setLogText(cbCurrentAlarms, START, getIPsList(siList));
      File currentAlarmsFile = new File(dir + "/currentalarms" + sessionInfo.getAgentIP() + ext);
      files.add(currentAlarmsFile);
      if (!currentAlarmsFile.exists() || (currentAlarmsFile.exists() && replaceOption == JOptionPane.YES_OPTION))
      {
        // A null result logs ERROR and writes nothing. Otherwise the rows are loaded into a model
        // with the alarm log's columns and saved through the same writer as the alarm log.
        LinkedList<IAlarmTableObject> currentAlarmsResult = TableAlarmsView.createData("Current Alarms Severity", win, winInfo.getThisSide(), winInfo.getPos());
        if (currentAlarmsResult != null)
        {
          AlarmLogTableModel alarmLogTableModel = new AlarmLogTableModel(AlarmLogTableWin.getColumnNames(sessionInfo));
          alarmLogTableModel.updateData(currentAlarmsResult);

          // write to file
          saveAlarmTable(alarmLogTableModel, siList, currentAlarmsFile, replaceOption, DRRSSystemFrame.CURRENT_ALARMS_TITLE);
          setLogText(cbCurrentAlarms, STOP);
        }
        else
        {
          CVL.error("Error saving Current Alarms");
          setLogText(cbCurrentAlarms, ERROR);
        }
      }
      else
      {
        setLogText(cbCurrentAlarms, EXISTS);
      }
    }

    // SaveDiskFiles
    if (cbDiskFiles != null && cbDiskFiles.isSelected() && !processAborted)
    {
      // Per-agent files from saveDiskFiles, summarised with the same null/true/false rule as the
      // configuration report.
      Vector<SessionInfo> siList = winInfo.getConnectSessionInfoList();
      setLogText(cbDiskFiles, START, getIPsList(siList));
      Boolean result;
      boolean succeed = true;
      boolean isAllTftpFilesExist = true;
      for (SessionInfo si : siList)
      {
        if (processAborted) break;
        setLogText(cbDiskFiles, CONTINUE);
        result = saveDiskFiles(si, ext, replaceOption);
        if (result != null) isAllTftpFilesExist = false;
        if (result != null && !result) succeed = false;
      }
      if (!processAborted)
      {
        if (isAllTftpFilesExist)
        {
          setLogText(cbDiskFiles, EXISTS);
        }
        else if (succeed)
        {
          setLogText(cbDiskFiles, STOP);
        }
        else
        {
          setLogText(cbDiskFiles, ERROR);
        }
      }
    }

    // SaveApplication Logs
    if (cbApplicationLogs.isSelected() && !processAborted)
    {
      // No IP list is shown here, because these files are copied from the local "logs" directory
      // rather than from an agent.
      setLogText(cbApplicationLogs, START);
      String[] arrFile =
      { "Unexpected.log", "elementMgr.log", "actionsLogger.log" };
      Boolean result;
      boolean exists = true;
      boolean succeed = true;
      // saveAppLog returns null both when the source is absent and when a copy is kept. Example:
      // if only elementMgr.log exists and is copied, the results are null, true, null, which gives
      // STOP. If none of the three exists, the row reads "Already Exists".
      for (int i = 0; i < arrFile.length; i++)
      {
        setLogText(cbApplicationLogs, CONTINUE);
        result = saveAppLog(arrFile[i], replaceOption);
        if (result != null) exists = false;
        if (result != null && !result) succeed = false;
      }
      if (exists)
      {
        setLogText(cbApplicationLogs, EXISTS);
      }
      else if (succeed)
      {
        setLogText(cbApplicationLogs, STOP);
      }
      else
      {
        setLogText(cbApplicationLogs, ERROR);
      }
    }

    // save performance data
    if (cbPerformance.isSelected() && !processAborted)
    {
      // savePM returns null only when all of that agent's PM files were kept, and false when one
      // of them failed. The section result is summarised with the same rule as the other per-agent
      // sections.
      Vector<SessionInfo> siList = winInfo.getConnectSessionInfoList();
      boolean succeed = true;
      boolean isAllFileExist = true;
      setLogText(cbPerformance, START, getIPsList(siList));
      Boolean pmResult;
      for (SessionInfo si : siList)
      {
        if (processAborted) break;
        pmResult = savePM(si, ext, replaceOption);
        if (pmResult != null) isAllFileExist = false;
        if (pmResult != null && !pmResult) succeed = false;
      }
      if (!processAborted)
      {
        if (isAllFileExist)
        {
          setLogText(cbPerformance, EXISTS);
        }
        else if (succeed)
        {
          setLogText(cbPerformance, STOP);
        }
        else
        {
          setLogText(cbPerformance, ERROR);
        }
      }
    }

    // After an abort only the "aborted" summary is shown. Rows that never reached a final status
    // keep their partial text.
    if (processAborted)
    {
      setLogText(null, ABORTED);
      setButtonsEnabled(true);
    }
    else
    {
      // If the configuration upload is still running, finishing is left to handleEvent. needToZip
      // defers the zip, and needToFinish alone defers only the summary and the re-enabling of the
      // buttons. Otherwise the run is finished right here.
      needToFinish = true;
      if (cbAddToZip.isSelected())
      {
        needToZip = true;
        if (cbConfigFile.isSelected())
        {
          if (uploadFinished)
          {
            zipAndFinish();
          }
        }
        else
        {
          zipAndFinish();
        }
      }
      else if (!cbConfigFile.isSelected() || (cbConfigFile.isSelected() && uploadFinished))
      {
        setLogText(null, FINISH_ALL);
        setButtonsEnabled(true);
      }
    }
  }

  /*
   * copy application support and Log files to saved directory
   */
  private Boolean saveAppLog(String fileName, int replaceOption)
  {
    // The source is looked up in the local "logs" directory relative to the working directory.
    File actionLogFile = new File("logs/" + fileName);
    if (actionLogFile.exists())
    {
      File copyOfLogFile = new File(dir + "/" + fileName);
      files.add(copyOfLogFile);
      // null means the existing copy is kept. The path was recorded in files first, so the kept
      // copy is still zipped.
      if (copyOfLogFile.exists() && replaceOption != JOptionPane.YES_OPTION) return null;
      if (!copyOfLogFile.exists() || (copyOfLogFile.exists() && replaceOption == JOptionPane.YES_OPTION))
      {
        try
        {
          // Any exception from the copy is logged and reported as false, which marks the whole
          // Application Logs row as an error.
          copy(actionLogFile, copyOfLogFile);
        }
        catch (Exception ex)
        {
          CVL.error("Error Copy ../" + fileName, ex);
          return false;
        }
      }
      return true;
    }
    return null;
  }

  /*
   * save configuration report to selected directory
   */
  private Boolean saveConfigReport(SessionInfo si, String ext, int replaceOption)
  {
    // Produces "<dir>/configreport_<agent ip><ext>". The path is recorded before the existence
    // check, so a kept report is still zipped.
    File file = new File(dir + "/configreport_" + si.getAgentIP() + ext);
    files.add(file);
    if (file.exists() && replaceOption != JOptionPane.YES_OPTION) return null;
    String[] columnsLabels = SnmpConfigReport.getColumnsLabels();
    // Values are read from the agent over SNMP. A null result is logged and returned as false, and
    // no file is written.
    Vector snmpConfigResult = SnmpConfigReport.getValuesFromAgent(si, winInfo);
    if (snmpConfigResult != null)
    {
      JTableToFile.saveTableInFile(columnsLabels, snmpConfigResult, file, DRRSSystemFrame.REPORT_TITLE + " (" + si.getAgentIP() + ")", false, replaceOption);
      return true;
    }
    else
    {
      CVL.error("Error saving Configuration Report");
      return false;
    }
  }

  /*
   * save Disk Files to selected directory
   */
  private Boolean saveDiskFiles(SessionInfo si, String ext, int replaceOption)
  {
    // The file name is "diskfiles" directly followed by the agent IP and the extension.
    File diskFilesFile = new File(dir + "/diskfiles" + si.getAgentIP() + ext);
    files.add(diskFilesFile);
    if (diskFilesFile.exists() && replaceOption != JOptionPane.YES_OPTION) return null;
    // A null result from the disk file query is logged and returned as false.
    Object[][] diskFilesResult = TableFilesView.createData(win, si.getAgentIP());
    if (diskFilesResult != null)
    {
      SortableTableModel diskFilesModel = new SortableTableModel(IduDiskFilesWin.getColumnNames());
      diskFilesModel.setData(diskFilesResult);
      saveDiskFilesTable(diskFilesModel, si, diskFilesFile, replaceOption, DRRSSystemFrame.IDU_DISK_FILE_TITLE);
      return true;
    }
    else
    {
      CVL.error("Error saving Disk Files");
      return false;
    }
  }

  @SuppressWarnings("unchecked")
  private Boolean savePM(SessionInfo sessionInfo, String ext, int replaceOption)
  {
    // Stays true only if every PM entry's current-data file already existed and was not replaced.
    // It then makes the method return null, which the caller reads as "Already Exists".
    boolean isAllFileExist = true;
    String[] historyColumnLabels;
    SortableTableModel historyModel;
    JTable table;
    // A single history target from the session passed in is used for every PM entry. Each entry's
    // current data, by contrast, is polled through that entry's own session.
    ISnmpTarget snmp = sessionInfo.getTarget("pmHistory");
    // An empty PM list leaves isAllFileExist true, so the method returns null.
    for (int i = 0; i < sessionInfo.getPMData().size(); i++)
    {
      PmData oneData = (PmData) sessionInfo.getPMData().get(i);
      // Each PM entry carries its own session, and its IP is the one used in the file name and the
      // title.
      SessionInfo sessionInfoTemp = oneData.getSessionInfo();
      String pmTitle = oneData.toString() + " (" + sessionInfoTemp.getAgentIP() + ")";
      WinInfo pmWinInfo = new WinInfo(sessionInfoTemp, null, oneData.toString(), null, oneData.getSide(), otherSide, oneData.getPos(), 0, oneData.getAgentInfo(), false);
      // The current-data file is "<dir>/<entry file name>_<entry ip><ext>". The history file below
      // adds a "History_" prefix.
      File file = new File(dir + "/" + oneData.getFileName() + "_" + sessionInfoTemp.getAgentIP() + ext);

      if (!file.exists() || replaceOption == JOptionPane.YES_OPTION)
      {
        isAllFileExist = false;
        // The form class name chooses the PM information builder. An unknown name yields null, and
        // the catch block below reports it when the manager fails.
        PMInformationAbstract pmInformation = createPMInformation(pmWinInfo, oneData.getClassWin());
        PMTableManager manager = null;
        Object[] newData = null;
        try
        {
          manager = new PMTableManager(oneData.getSide(), oneData.getPos(), sessionInfoTemp, pmInformation, oneData.getAgentInfo());
          // The number of valid intervals bounds both the day-data poll and the rows read back at
          // index 0 up to that count.
          int validIntervals = manager.pollValidIntervals();
          manager.setAdvancedNeeded(true);
          manager.configCurrOIDArr();
          TableEntryObject tableEntryObject = manager.getCurrInfo();
          if (tableEntryObject != null)
          {
            Date date = tableEntryObject.getDateAndTime();
            int timeElapsed = tableEntryObject.getTimeElapsed();
            // The start time is the agent's sample time minus the elapsed seconds. Example: a
            // sample time of 12:15:00 with 300 seconds elapsed gives 12:10:00. The static Calendar
            // in PMTableManager is reused for this.
            PMTableManager.cal.setTime(date);
            PMTableManager.cal.add(Calendar.SECOND, 0 - timeElapsed);// subtract the time elapsed since the nms managed to
                                                                     // poll it until "now"
            manager.pollForDayDataLastEntries(false, validIntervals, PMTableManager.cal.getTime());
            newData = manager.getDayDataByIndex(0, validIntervals).toArray();
          }
        }
        catch (Exception e)
        {
          if (pmInformation == null) CVL.error("Error missing pmInformation");
          CVL.error("Error Get " + oneData.toString(), e);
          return false;
        }

        // newData stays null when the manager has no current entry. The method then returns false,
        // and the remaining PM entries of this session are not processed.
        if (newData == null)
        {
          CVL.error("Error saving PM data " + oneData.toString());
          return false;
        }
        // Current-data columns are the standard labels followed by the advanced labels, plus an
        // integrity column for some agents.
        String[] columnLabels = createPMLabels(pmInformation, false);

        // Each polled row becomes one String[] that has exactly as many cells as there are labels.
        Vector currPMResult = createDataFromPM(manager, pmWinInfo, newData, columnLabels.length);
        JTableToFile.saveTableInFile(columnLabels, currPMResult, file, pmTitle, false, replaceOption);
        // Appends one progress dot to the Performance row for each current-data file written.
        setLogText(cbPerformance, CONTINUE);
        File historyFile = new File(dir + "/" + "History_" + oneData.getFileName() + "_" + sessionInfoTemp.getAgentIP() + ext);
        files.add(historyFile);
        // The history file is checked on its own. A kept history file is skipped even when the
        // current-data file was just written.
        if (!historyFile.exists() || replaceOption == JOptionPane.YES_OPTION)
        {
          historyColumnLabels = createPMLabels(pmInformation, true);
          String[] dayOIDs = PMDayHistoryTable.createDayOIDs(oneData.getAgentInfo(), sessionInfo, oneData.getSide(), oneData.getPos(), pmInformation, manager);
          Object[][] data = PMDayHistoryTable.getHistoryData(dayOIDs, oneData.getAgentInfo(), sessionInfo, oneData.getSide(), oneData.getPos(), pmInformation, manager, snmp);
          historyModel = new SortableTableModel(historyColumnLabels, data);
          table = new JTable(historyModel);
          JTableToFile.saveTableInFile(table, historyFile, CvText.HISTORY + " " + pmTitle, false, replaceOption);
          // The current-data file is recorded for zipping here.
          files.add(file);
        }
      }
    }

    // true here only means at least one file was attempted. Failures already returned false inside
    // the loop.
    if (isAllFileExist)
    {
      return null;
    }
    else
    {
      return true;
    }
  }

  private void saveAlarmTable(AlarmLogTableModel alarmLogTableModel, Vector<SessionInfo> siList, File alarmFile, int replaceOption, String reportTitle)
  {
    JTable table = new JTable(alarmLogTableModel);
    // The title lists every session. Example: "Title (a, " then "Title (a, b, "; cutting the last
    // two characters and adding ")" gives "Title (a, b)".
    String title = reportTitle + " (";
    for (SessionInfo si : siList)
    {
      title += si.getAgentIP() + ", ";
    }
    title = title.substring(0, title.length() - 2) + ")";
    JTableToFile.saveTableInFile(table, alarmFile, title, false, replaceOption);
  }

  private void saveDiskFilesTable(SortableTableModel diskFilesTableModel, SessionInfo si, File diskFilesFile, int replaceOption, String reportTitle)
  {
    JTable table = new JTable(diskFilesTableModel);
    // Title is the report title plus this single agent's IP in parentheses.
    String title = reportTitle + " (";
    title += si.getAgentIP() + ")";
    JTableToFile.saveTableInFile(table, diskFilesFile, title, false, replaceOption);
  }

  /**
   * zip all files recently copied
   */
  private void zipAndFinish()
  {
    setLogText(cbAddToZip, START);
    // The archive is named after the output directory, and zip appends ".zip", so it is created
    // next to the directory rather than inside it.
    File zipFile = new File(dir.getPath());
    // zip deletes every file it archives, and also the directory if that leaves it empty.
    if (zip(zipFile, files, dir))
      setLogText(cbAddToZip, STOP);
    else
      setLogText(cbAddToZip, ERROR);
    // The summary always follows the zip row's own STOP or ERROR, and the buttons are re-enabled
    // afterwards.
    setLogText(null, FINISH_ALL);
    setButtonsEnabled(true);
  }

  /**
   * Set log text appropriately to action (start stop...), that may be dependent with background process (TFTP)
   */
  private void setLogText(Object obj, int action)
  {
    // Same as the three-argument form, without an IP list in the START text.
    setLogText(obj, action, null);
  }

  /**
   * Set log text appropriately to action (start stop...), that may be dependent with background process (TFTP)
   * include list of given involved agent ip addresses.
   */
  private void setLogText(Object obj, int action, String[] ips)
  {
    // The whole log text is rebuilt on every call from all rows in logList, so each row's current
    // text appears on its own line in creation order.
    String text = "";
    int numFinish = 0;
    // numFinish counts the rows, other than the one being updated, whose status is STOP or EXISTS.
    // For FINISH_ALL the object is null, so every row is counted.
    for (int i = 0; i < logList.size(); i++)
    {
      Object[] oneLog = (Object[]) logList.get(i);
      if (i > 0) text = text.concat("\n");
      // Only the row whose checkbox equals obj changes text and status. ABORTED and FINISH_ALL
      // pass null and never match a row.
      if (obj != null && obj.equals(oneLog[0]))
      {
        if (action == START)
        {
          // START replaces any earlier text with the start text, the IP list in parentheses and "
          // ...". Example: ips {a, b} give "<start text> (a, b) ...".
          oneLog[2] = ((String) oneLog[1]);
          if (ips != null)
          {
            oneLog[2] += " (";
            for (int j = 0; j < ips.length; j++)
            {
              if (j != ips.length - 1)
                oneLog[2] += ips[j] + ", ";
              else
                oneLog[2] += ips[j] + ")";
            }
          }
          oneLog[2] += " ...";
          text = text.concat((String) oneLog[2]);
        }
        else if (action == STOP)
        {
          // STOP, EXISTS and ERROR append a suffix to the existing text, and the row's status
          // becomes final.
          oneLog[2] = ((String) oneLog[2]) + "      Done.";
          text = text.concat((String) oneLog[2]);
          oneLog[3] = new Integer(STOP);
        }
        else if (action == EXISTS)
        {
          oneLog[2] = ((String) oneLog[2]) + "      Already Exists.";
          text = text.concat((String) oneLog[2]);
          oneLog[3] = new Integer(EXISTS);
        }
        else if (action == CONTINUE)
        {
          // CONTINUE appends one dot and changes the status to CONTINUE. From then on the row no
          // longer gets the automatic dots given to rows still in START.
          oneLog[2] = ((String) oneLog[2]) + ".";
          text = text.concat((String) oneLog[2]);
          oneLog[3] = new Integer(CONTINUE);
        }
        else
        {
          // Any other action on a matching row is treated as an error.
          oneLog[2] = ((String) oneLog[2]) + "      Completed with error.";
          text = text.concat((String) oneLog[2]);
          oneLog[3] = new Integer(ERROR);
        }
      }
      else
      {
        // A row still in START that has begun (its text is non-empty) gets one more dot on every
        // call except FINISH_ALL, which shows progress while other sections run.
        if (((Integer) oneLog[3]).equals(new Integer(START)))
        {
          if (action != FINISH_ALL) if (!oneLog[2].equals("")) oneLog[2] = ((String) oneLog[2]) + ".";
        }
        else if (((Integer) oneLog[3]).equals(new Integer(STOP)) || ((Integer) oneLog[3]).equals(new Integer(EXISTS))) numFinish++;
        text = text.concat((String) oneLog[2]);
      }
    }

    // Success is declared only when every row is STOP or EXISTS. Otherwise the failed section
    // names are listed.
    if (action == FINISH_ALL)
    {
      text = text.concat("\n");
      text = text.concat("\n");
      if (numFinish == logList.size())
        text = text.concat("Save completed successfully.");
      else
      {
        text = text.concat("Save completed with error for:");
        for (int i = 0; i < logList.size(); i++)
        {
          Object[] oneLog = (Object[]) logList.get(i);
          if (oneLog[3].equals(new Integer(ERROR)))
          {
            // Section names come from the checkbox names set in createSaveSelection and
            // createFileSelection. A comma follows each name, and the last comma becomes a period
            // below.
            text = text.concat(" " + ((Component) oneLog[0]).getName()) + ",";
          }
        }
        text = text.substring(0, text.length() - 1) + ".";

      }
    }

    if (action == ABORTED)
    {
      text = text.concat("\n");
      text = text.concat("\n");
      text = text.concat("Saving process aborted.");
    }
    // One line per row plus two for the blank line and the summary.
    logTextArea.setRows(logList.size() + 2);
    logTextArea.setText(text);
    this.repaint();
  }

  /**
   * return number of save items selected
   */
  private int getSelectionNum()
  {
    // Counts the checked data sections only; the zip option alone does not make a save possible.
    int numSelected = 0;
    if (cbConfigFile.isSelected()) numSelected++;
    if (cbConfigReport.isSelected()) numSelected++;
    if (cbAlarmLog.isSelected()) numSelected++;
    if (cbCurrentAlarms != null && cbCurrentAlarms.isSelected()) numSelected++;
    if (cbDiskFiles != null && cbDiskFiles.isSelected()) numSelected++;
    if (cbApplicationLogs.isSelected()) numSelected++;
    if (cbPerformance.isSelected()) numSelected++;
    return numSelected;

  }

  /**
   * Enable/disable form buttons and selections, depend on the given boolean value.
   */
  private void setButtonsEnabled(boolean enabled)
  {
    // Save and Abort are always set to opposite states, which is what performClose relies on to
    // detect a running save.
    getButton(SAVE).setEnabled(enabled);
    getButton(ABORT).setEnabled(!enabled);
    browseButton.setEnabled(enabled);
    rbTxt.setEnabled(enabled);
    rbCsv.setEnabled(enabled);
    cbAddToZip.setEnabled(enabled);
    cbConfigFile.setEnabled(enabled);
    cbConfigReport.setEnabled(enabled);
    cbAlarmLog.setEnabled(enabled);
    if (cbCurrentAlarms != null)
      cbCurrentAlarms.setEnabled(enabled);
    if (cbDiskFiles != null)
      cbDiskFiles.setEnabled(enabled);

    cbApplicationLogs.setEnabled(enabled);
    cbPerformance.setEnabled(enabled);
    // Runs on the save thread: the repaint is queued to the event thread, painting here deadlocks
    // with it.
    repaint();

  }

  /*
   * Copy file source to destination
   */
  private void copy(File src, File dst) throws IOException
  {
    // A missing source is logged at info level and returns normally, without throwing.
    if (!src.exists())
    {
      CVL.info(src.getPath() + " does not exist.");
      return;
    }
    // FileOutputStream truncates an existing destination, so a replaced copy holds only the new
    // content.
    if (!dst.exists()) dst.createNewFile();
    InputStream in = new FileInputStream(src);
    OutputStream out = new FileOutputStream(dst);

    // Transfer bytes from in to out
    byte[] buf = new byte[1024];
    int len;
    // Copies in 1024-byte chunks until read returns -1 at end of file.
    while ((len = in.read(buf)) > 0)
    {
      out.write(buf, 0, len);
    }
    in.close();
    out.close();
  }

  /*
   * add files to zipFile
   */
  private boolean zip(File file, HashSet<File> files, File dir)
  {
    byte[] buf = new byte[1024];
    String outFilename;
    try
    {
      // ".zip" is added unless the path already ends with it, checked case-insensitively.
      if (file.getName().toLowerCase().endsWith(".zip"))
        outFilename = file.getPath();
      else
        outFilename = file.getPath() + ".zip";

      ZipOutputStream out = new ZipOutputStream(new FileOutputStream(outFilename));

      Iterator<File> filesList;
      File currFile;
      FileInputStream in;
      // Compress the files
      files.toArray();
      int len;
      filesList = files.iterator();
      while (filesList.hasNext())
      {
        currFile = filesList.next();
        // Add ZIP entry to output stream.
        in = new FileInputStream(currFile.getPath());
        // Each entry is named by the file name only, without its folder. A path in files that does
        // not exist on disk throws FileNotFoundException, which ends the whole zip with false.
        out.putNextEntry(new ZipEntry(currFile.getName()));
        while ((len = in.read(buf)) > 0)
        {
          out.write(buf, 0, len);
        }
        // Complete the entry
        out.closeEntry();
        in.close();
        // Each source file is deleted once its entry is complete, so a successful run leaves only
        // the archive.
        currFile.delete();
      }
      out.close();

      // The output directory is removed only if nothing is left in it, for example files that were
      // never recorded in files.
      if (dir != null && dir.listFiles().length == 0) dir.delete();

      return true;
    }
    catch (IOException e)
    {
      // Any I/O failure returns false, which zipAndFinish logs as an error on the zip row.
      return false;
    }

  }

  /*
   * Create log list
   */
  private void createLogList()
  {
    // One row is added per checked section, in the same order that performSave processes them,
    // with the zip row last. Each row starts with empty text and START status until its section
    // logs START.
    logList.removeAllElements();
    Object[] oneObject = null;
    if (cbConfigFile.isSelected())
    {
      oneObject = new Object[4];
      oneObject[0] = cbConfigFile;
      oneObject[1] = "Start uploading " + CvText.CONFIGURATION_FILE;
      oneObject[2] = "";
      oneObject[3] = new Integer(START);
      logList.add(oneObject);
    }
    if (cbConfigReport.isSelected())
    {
      oneObject = new Object[4];
      oneObject[0] = cbConfigReport;
      oneObject[1] = "Start saving " + DRRSSystemFrame.REPORT_TITLE;
      oneObject[2] = "";
      oneObject[3] = new Integer(START);
      logList.add(oneObject);
    }
    if (cbAlarmLog.isSelected())
    {
      oneObject = new Object[4];
      oneObject[0] = cbAlarmLog;
      oneObject[1] = "Start saving " + DRRSSystemFrame.ALARM_LOG;
      oneObject[2] = "";
      oneObject[3] = new Integer(START);
      logList.add(oneObject);
    }
    if (cbCurrentAlarms != null && cbCurrentAlarms.isSelected())
    {
      oneObject = new Object[4];
      oneObject[0] = cbCurrentAlarms;
      oneObject[1] = "Start saving " + DRRSSystemFrame.CURRENT_ALARMS_TITLE;
      oneObject[2] = "";
      oneObject[3] = new Integer(START);
      logList.add(oneObject);
    }
    if (cbDiskFiles != null && cbDiskFiles.isSelected())
    {
      oneObject = new Object[4];
      oneObject[0] = cbDiskFiles;
      oneObject[1] = "Start saving " + DRRSSystemText.IDU_DISK_FILE_TITLE;
      oneObject[2] = "";
      oneObject[3] = new Integer(START);
      logList.add(oneObject);
    }
    if (cbApplicationLogs.isSelected())
    {
      oneObject = new Object[4];
      oneObject[0] = cbApplicationLogs;
      oneObject[1] = "Start copying " + CvText.APPLICATION_LOGS;
      oneObject[2] = "";
      oneObject[3] = new Integer(START);
      logList.add(oneObject);
    }
    if (cbPerformance.isSelected())
    {
      oneObject = new Object[4];
      oneObject[0] = cbPerformance;
      oneObject[1] = "Start saving " + DRRSSystemFrame.PERFORMANCE_MONITORING;
      oneObject[2] = "";
      oneObject[3] = new Integer(START);
      logList.add(oneObject);
    }
    if (cbAddToZip.isSelected())
    {
      oneObject = new Object[4];
      oneObject[0] = cbAddToZip;
      oneObject[1] = "Start to " + CvText.ADD_FILES_TO_ZIP;
      oneObject[2] = "";
      oneObject[3] = new Integer(START);
      logList.add(oneObject);
    }

  }

  /*
   * @see
   * com.zenrero.viewlayer.win.Win#createConfigForm(java.lang.String, com.zenrero.viewlayer.win.WinInfo)
   */
  @Override
  public void createConfigForm(String key, WinInfo winInfo)
  {
    // Creates the WinComponents that the constructor later uses through win.
    winInfo.setMultiIP(winInfo.getSessionInfo().isAvalon());
    win = new WinComponents(winInfo.getSessionInfo(), key, configForm, this);
    // The Current Alarms status properties are added only under the same MIB check that
    // createSaveSelection uses. The disk file properties are added unconditionally.
    if (winInfo.getSessionInfo().isSupportedLocalGenMib("Current Alarms Last Change"))
      CurrentAlarmsTableWin.addStatusProp(winInfo, configForm);
    IduDiskFilesWin.addStatusProp(winInfo, configForm);
  }

  private String[] createPMLabels(PMInformationAbstract pmInfo, boolean isHistory)
  {
    String[] colLabels;
    if (isHistory)
    {
      colLabels = pmInfo.getPMHistoryLabels();
    }
    else
    {
      String[] tempPMLabels = pmInfo.getPMAdvancedLabels();
      String[] tempStandardLabels = pmInfo.getTableObjectStandardLabels();
      colLabels = new String[tempStandardLabels.length + tempPMLabels.length];
      // The standard labels go first and the advanced labels after them. Example: two standard and
      // three advanced labels give five columns, [s0, s1, a0, a1, a2].
      System.arraycopy(tempPMLabels, 0, colLabels, tempStandardLabels.length, tempPMLabels.length);
      System.arraycopy(tempStandardLabels, 0, colLabels, 0, tempStandardLabels.length);
    }

    //Check for the last column name for PPT and third party
    AgentInfo info = null;
    // The agent info used for the MIB check below is taken at index 3 for line-to-line sessions
    // and at index 2 otherwise.
    if (sessionInfo.isLine2Line())
    {
      info = sessionInfo.getAgent().getFirstAgentInfo(winInfo.getThisSide(), 3);
    }
    else
    {
      info = sessionInfo.getAgent().getFirstAgentInfo(winInfo.getThisSide(), 2);
    }

    String[] columnsLabels;

    // For these agents one extra column named INTEGRITY is appended. Example: five labels become
    // six.
    if (sessionInfo.isPhosphorus() || sessionInfo.isSupportedMib("Curr Last Day IDF", info))
    {
      columnsLabels = new String[colLabels.length + 1]; //We need to add the last column name for this type of nodes
      for (int i = 0; i < colLabels.length; i++)
      {
        columnsLabels[i] = new String(colLabels[i]);
      }

      columnsLabels[colLabels.length] = new String(SymbolicNames.INTEGRITY);
    }
    else
    {
      columnsLabels = colLabels;
    }

    return columnsLabels;
  }

  private Vector createDataFromPM(PMTableManager manager, WinInfo pmWinInfo, Object[] d, int columnsNum)
  {
    Vector retData = new Vector();
    for (int row = 0; row < d.length; row++)
    {
      // Each cell is produced by PMHistoryTablePanel.getValue and turned into a String.
      String[] oneRow = new String[columnsNum];
      for (int column = 0; column < columnsNum; column++)
      {
        boolean isIDF = false;
        // Only the last column is flagged as IDF, and only when the PM window info reports IDF
        // support.
        if (column == columnsNum - 1 && PMHistoryTablePanel.getIDFSupported(pmWinInfo))
        {
          isIDF = true;
        }
        // For statistics named "XCMon", column 1 is read with the last getValue flag set to true.
        if (manager.getStatisticsInfo().getName().equals("XCMon") && column == 1)
        {
          oneRow[column] = PMHistoryTablePanel.getValue(d, row, column, isIDF, true).toString();
        }
        else
        {
          oneRow[column] = PMHistoryTablePanel.getValue(d, row, column, isIDF, false).toString();
        }
      }
      retData.add(oneRow);
    }
    return retData;
  }

  private PMInformationAbstract createPMInformation(WinInfo pmWinInfo, String classWin)
  {
    // The form class name decides how the PM information is built. The four RL variants share one
    // factory, with indexes 0 to 3.
    if (classWin.equals("RSPMForm"))
    {
      return new RSPMInformation(pmWinInfo);
    }
    else if (classWin.equals("E1PMForm"))
    {
      return new E1PMInformation(pmWinInfo);
    }
    else if (classWin.equals("RLPMForm"))
    {
      return RLPMForm.createPMInformation(pmWinInfo, 0);
    }
    else if (classWin.equals("RLMainPMForm"))
    {
      return RLPMForm.createPMInformation(pmWinInfo, 1);
    }
    else if (classWin.equals("RLDiversityPMForm"))
    {
      return RLPMForm.createPMInformation(pmWinInfo, 2);
    }
    else if (classWin.equals("RLCombinedPMForm"))
    {
      return RLPMForm.createPMInformation(pmWinInfo, 3);
    }
    else if (classWin.equals("TLPMForm"))
    {
      return TLPMForm.createPMInformation(pmWinInfo);
    }
    else if (classWin.equals("TrailPMForm"))
    {
      return new TrailPMInformation(pmWinInfo);
    }
    else if (classWin.equals("XPIPMForm"))
    {
      return XPIPMForm.createPMInformation(pmWinInfo);
    }
    else if (classWin.equals("XCPMForm"))
    {
      return new XCPMInformation(pmWinInfo);
    }
    else if (classWin.equals("ACMPMForm"))
    {
      return ACMPMForm.createPMInformation(pmWinInfo);
    }
    else if (classWin.equals("GigaPMForm"))
    {
      return GigaPMForm.createPMInformation(pmWinInfo);
    }
    else if (classWin.equals("MSEXPIPMForm"))
    {
      return MSEXPIPMForm.createPMInformation(pmWinInfo);
    }
    else
    {
      // An unknown form name yields null, which savePM reports as missing PM information when the
      // manager fails.
      return null;
    }
  }

  /*
   * @see com.zenrero.viewlayer.win.Win#handleEvent(com.zenrero.viewlayer.gui.DRRSEventObject)
   * Each agent's upload ends on its own thread, so the completions are handled one at a time.
   */
  @Override
  public synchronized void handleEvent(DRRSEventObject event)
  {
    // The base handling runs first for every event; only type 52 is handled further here.
    super.handleEvent(event);
    int type = event.getAction();
    switch (type)
    {
      // TFTP upload of the configuration file finished
      case 52:
        if (!processAborted)
        {
          // The event source's string form is the agent IP used as the key in tftpIPsList.
          String ip = event.getSource().toString();
          tftpIPsList.remove(event.getSource().toString());
          SessionInfo si = winInfo.getSessionInfo(ip);
          // One nonzero error code marks the whole configuration section as an error. The flag
          // stays set until the next save resets it.
          if (si.getTFTPClient().getLastActionerrorCode() != 0)
          {
            uploadError = true;
          }
          // The final status is logged only once, by the completion that empties the pending list.
          // uploadFinished prevents a second entry.
          if (tftpIPsList.isEmpty() && !uploadFinished)
          {
            if (uploadError)
            {
              setLogText(cbConfigFile, ERROR);
            }
            else
            {
              setLogText(cbConfigFile, STOP);
            }
            uploadFinished = true;
          }
          else
          {
            // Other uploads are still pending, so the deferred zip or finish must wait for the
            // last of them.
            return;
          }
        }
        // Reached after the last upload has completed, or at once after an abort. It completes
        // whatever performSave left pending through needToZip or needToFinish, once: the flags
        // are cleared, so the completions of the other aborted uploads find nothing to do.
        if (needToZip)
        {
          needToZip = false;
          needToFinish = false;
          zipAndFinish();
        }
        else if (needToFinish)
        {
          needToFinish = false;
          setLogText(null, FINISH_ALL);
          setButtonsEnabled(true);
        }
        break;
      default:
        break;

    }

  }
}
