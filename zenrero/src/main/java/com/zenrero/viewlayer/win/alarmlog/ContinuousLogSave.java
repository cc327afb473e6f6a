/*
 * Provides a menu item that toggles continuous saving of an agent's alarm log to a text file.
 * Choosing Start asks for a file in a save dialog and opens a writer on it. It then builds an
 * alarm log model, manager and table for the current session and starts a background thread. Only
 * when that succeeds does the item switch its text and listener to Stop. The thread polls the
 * agent about every 30 seconds, appends any new rows to the file and empties the model. Stopping
 * clears the volatile flag and interrupts the thread, which closes the file, and puts the item
 * back to Start.
 */
package com.zenrero.viewlayer.win.alarmlog;

import com.welveza.gui.UIUtil;
import com.welveza.general.CGUtil;
import com.welveza.gui.guitools.JFileChooserRecall;
import com.welveza.gui.guitools.ReportFileFilter;
import com.welveza.log.CVL;
import com.welveza.nls.GenText;
import com.welveza.nls.NLS;
import com.welveza.oem.snmp.ISnmpTarget;
import com.zenrero.viewlayer.gui.CvMessage;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.OutputMessage;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.win.WinInfo;
import com.zenrero.viewlayer.win.component.table.JTableToFile;
import com.zenrero.viewlayer.win.mainwin.DRRSSystemFrame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.filechooser.FileFilter;

public class ContinuousLogSave
{
  /**
   * Marker named after the log file plus ".lock"; it is created only when an existing file is
   * overwritten, and it is deleted on a creation error or in stopLog.
   */
  private File lockFile;
  /**
   * Written by the menu handlers and read by the polling thread, hence volatile; both the polling
   * loop and its sleep loop end once it turns false.
   */
  private volatile boolean loggingIsActive = false ; // Logging process is not active by default
  /**
   * Opened by startLog; the thread takes its own reference and closes it when it ends.
   */
  private PrintWriter logFile;
  private AlarmLogManager alarmLogManager; // Collection of all MIB data of an Alarms table
  private JTable logTable;
  private AlarmLogTableModel alarmLogTableModel; // the table data structure

  private String agentIP;
  private String agentName = null;
  private JMenuItem logMenuItem = null; // The menuItem that initiate the log functionality
  private ActionListener startActionListener;
  private ActionListener stopActionListener; 
  private JFrame mainFrame = null;
  private SessionInfo sessionInfo = null; 
  /**
   * Replaced on every successful start; stopLog interrupts the most recently created thread.
   */
  private volatile Thread logSaveThread;
  private static final String myName = "Continuous Log Save";
  

	public ContinuousLogSave(JFrame frame, SessionInfo sessionInfo)
	{
	  
	  mainFrame = frame;
	  this.sessionInfo = sessionInfo; 
	  // The item starts with the Start text, and exactly one of the two listeners is attached to
	  // it at any time.
	  logMenuItem = new JMenuItem(CvText.START_SAVE_LOG);
	  stopActionListener = new ActionListener() {
	    public void actionPerformed(ActionEvent e) 
	    { 
	        stopLog();
	    }
	  };

    startActionListener = new ActionListener() { // Starts the log and creates the Thread which runs the LogSave loop periodically
      public void actionPerformed(ActionEvent e) 
      { 
          UIUtil.updateNow(mainFrame); // Refresh screen
          startLog();
          // startLog returns early on cancel, refusal or file error without setting the flag, so
          // in those cases the item stays on Start.
          if(isActive())
          {  
              logMenuItem.setText(CvText.STOP_SAVE_LOG); // After log process is started set the MenuItem to Stop instead of Start
              logMenuItem.removeActionListener(startActionListener);
              logMenuItem.addActionListener(stopActionListener); 
          }
      }
    };

    logMenuItem.addActionListener(startActionListener);
    // Enabled only when the session's access check for the alarm log element returns false.
    logMenuItem.setEnabled(!sessionInfo.getElementAccess(DRRSSystemFrame.ALARM_LOG));

	}

	public JMenuItem getLogMenuItem() { return logMenuItem; }
	
	private void startLog()
	{
      JFileChooserRecall fc = new JFileChooserRecall("LOGDIR"); 
      fc.setDialogTitle(CvText.CHOOSE_LOG_FILE);
      ReportFileFilter txtFilter = new ReportFileFilter();
      txtFilter.addExtension( "txt" );
      txtFilter.setDescription(GenText.WL_TEXT_FILE);
      fc.addChoosableFileFilter(txtFilter);
      
      int returnVal = fc.showSaveDialog(mainFrame);
      // Cancelling the dialog returns before any field is changed.
      if(returnVal != JFileChooser.APPROVE_OPTION)
        return;
      
      try
      {
        File file = fc.getSelectedFile();
        // The extension is added only when the name lacks it and the text filter is selected:
        // "alarms" becomes "alarms.txt", while with any other filter the name is kept as typed.
        if(!file.getName().endsWith(".txt"))
        {
            String ext = "";
            FileFilter fileFilter = fc.getFileFilter();
            if(fileFilter.equals(txtFilter))
            	ext = ".txt";
            file = new File(file.getAbsoluteFile() + ext);
        }

        if(file.exists()) 
        {
            int rc = OutputMessage.yesNoWarringMessage(sessionInfo.getMainWin(), CvMessage.FILE_EXISTS_MSG+"\n"+CvMessage.REPLACE_FILE_QUESTION);
            if(rc != JOptionPane.YES_OPTION) 
            	return;
            
            // A second prompt appears only when the lock file already exists (createNewFile
            // returns false); answering No to either prompt leaves the old file untouched.
            lockFile = new File(file.getAbsolutePath()+".lock");
            if(!lockFile.createNewFile())
            {
              rc = OutputMessage.yesNoWarringMessage(sessionInfo.getMainWin(), NLS.setValues(CvText.LOG_FILE_LOCKED_MSG, CGUtil.getProductName())+"\n"+CvMessage.REPLACE_FILE_QUESTION);
              if(rc != JOptionPane.YES_OPTION) 
              	return;
            }
            
            file.delete(); // Delete the file if it already exists
        } 
        // FileWriter is not in append mode, so each run starts with an empty file.
        logFile = new PrintWriter(new FileWriter(file));
      }
      catch (Exception e) 
      {
        CVL.error("Error creating file", e);
        // Removes any assigned lock file so that a failed start leaves no marker behind.
        if(lockFile != null)
          lockFile.delete();
        OutputMessage.errorMessage(sessionInfo.getMainWin(), NLS.setValues(CvText.ERROR_CREATE_FILE_MSG, e.getMessage()));
        return;
      }
      
      ISnmpTarget snmp = sessionInfo.getTarget("alarmLogContinuousSave");
      agentIP = sessionInfo.getAgentIP();
      if(sessionInfo.getSysName().length() > 0)
        agentName = sessionInfo.getSysName() + " (" + agentIP + ")";
      else
        agentName = agentIP;
      
      Integer maxEntriesToHold = (Integer)sessionInfo.getSupportedMibVal(
                                   "Alarm Log Max Entries", 0);
      alarmLogTableModel = new AlarmLogTableModel(AlarmLogTableWin.getColumnNames(sessionInfo));
      alarmLogManager = new AlarmLogManager(myName, snmp, maxEntriesToHold, alarmLogTableModel, false);
      // This table is not placed in any window here; it is the source that JTableToFile writes
      // from.
      logTable = new JTable(alarmLogTableModel);
      
      // Create the Thread which will run the LogSave loop periodically
      loggingIsActive = true;
      createLogSaveThread();
      logSaveThread.start();
   
	}
	
	private void createLogSaveThread()
	{
		  // Captured locally so the thread writes to and closes this writer even if a later start
		  // replaces logFile.
		  final PrintWriter out = logFile;
		  logSaveThread = new Thread() 
		  {
		    public void run() 
		    {
		      setName(myName);
				  CVL.info("ContinuousLogSave:  started");      
		      // The header title goes only with the first non-empty batch; later batches are
		      // passed null.
		      String title = CvText.CONT_ALARM_LOG+" - "+agentName;
		      while(loggingIsActive)
		      {
		        try 
		        {
		          alarmLogManager.pollData(false, WinInfo.getConnectSessionInfoList(sessionInfo.isAvalon(),sessionInfo.getClient(),sessionInfo), true, true);
		          if(logTable.getRowCount()>0) // there is logData needs to be stored
		          {
                JTableToFile.saveTableInStream(logTable, out, title);
                // Emptying the model right after writing means each row is written once.
                alarmLogTableModel.cleanup(); // Empty the alarm Log table for each session of collecting data. In this way the risk of overflow reduces.
                title = null;
		          }
              
              // Set this thread to sleep for polling rate time
              int pollTime = 5; // 5 seconds polling
              // Six 5-second sleeps instead of one 30-second sleep let the loop notice a cleared
              // flag within about 5 seconds, even without an interrupt.
              int numLoops = 6; // 6 cycles of polling times 5 seconds. Each run will be 5*6=30 seconds 
              for(int i=0; i<numLoops && loggingIsActive; ++i)
                Thread.sleep(pollTime*1000); // Allow the loop to be broken in case loggingIsActive==false 
              
		        }
		        catch (InterruptedException ie) 
		        {
		          out.close();
		          return ;
		        }
		        catch (Exception e) {
		          CVL.error("Error in log file", e);
		        }
		      }//$while
          out.close();
          CVL.info("terminated");
		    }//$run
		  };//$Thread
	}

  public boolean isActive()
  { 
    return loggingIsActive;
  }

  /**
   * Detaches both listeners and drops the references; it does not stop a running thread.
   */
  public void cleanUp()
  {
    logMenuItem.removeActionListener(startActionListener);
    logMenuItem.removeActionListener(stopActionListener);
    logMenuItem = null;
    sessionInfo = null;
    mainFrame = null;
  }

	/**
	 * Restores the Start text and listener, clears the flag, then interrupts the thread so it
	 * stops sleeping and closes the file; the lock file, if any, is removed last.
	 */
	public void stopLog()
	{
			logMenuItem.setText(CvText.START_SAVE_LOG); // After log process is stopped set the MenuItem back to Start
			logMenuItem.removeActionListener(stopActionListener);
			logMenuItem.addActionListener(startActionListener); 
			loggingIsActive = false ;
			logSaveThread.interrupt();

			if(lockFile != null)
			  lockFile.delete();
	}
}
