/*
 * Builds a log-file transfer window where the user picks a full or partial upload and, for a
 * partial one, a start and end time. Each time is held in a date view that is also given the other
 * bound's identifier and the real-time clock identifier. Pressing Upload first applies the
 * settings, then checks the dates and the local file name, and starts a Get transfer of this
 * side's log file into the local file. The result comes back as event 52 in handleEvent. grayOut
 * sets the date fields' state after construction, after each radio click, after apply and after
 * refresh, so it needs the views that jbInit creates.
 */
package com.zenrero.viewlayer.win.prbswin;

import com.welveza.agentdata.PropertyTable;
import com.welveza.general.SymbolicNames;
import com.welveza.gui.UIUtil;
import com.welveza.log.CVL;
import com.zenrero.doclayer.newTftp.Get;
import com.zenrero.doclayer.tftp.TFTPWin;
import com.zenrero.viewlayer.gui.CvMessage;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.DRRSEventObject;
import com.zenrero.viewlayer.gui.OutputMessage;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.tools.DatePanelView;
import com.zenrero.viewlayer.tools.InfoView;
import com.zenrero.viewlayer.tools.RadioButtonView;
import com.zenrero.viewlayer.tools.View;
import com.zenrero.viewlayer.win.WinComponents;
import com.zenrero.viewlayer.win.WinInfo;
import com.zenrero.viewlayer.win.loopwin.ClearCommandButtonView;
import com.klg.jclass.util.swing.JCGridLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * LogFileUpload.java
 * LogFileUpload.java is a transfer window used to upload logfiles from the Unit.
 * In this Log File Upload box we set the dates that we want to start receiving the log file from
 * and the end of the date to receive the log file.
 */

public class LogFileUpload extends TFTPWin
{
String val=null;

DatePanelView startTimeView = null;  // View containing startTime date panel
RadioButtonView    view2        = null;  // View containing upload type radio buttons
DatePanelView endTimeView = null;  // View containing endTime date panel
JLabel start = null;
JLabel end = null;

/**
 * Property identifiers of the start and end times, built in jbInit and read back by
 * tftpActionPerformed to check a partial upload's range.
 */
String date = null;
String endDate = null;
/**
 * Transfer started by the last Upload press; handleEvent reads its state and message when event 52
 * arrives.
 */
Get get = null;

public LogFileUpload(WinInfo winInfo) throws Exception
{
	super(winInfo, 1);

	setWinLocation(3);
	// Setup failures are logged, not thrown, so pack and grayOut below still run.
	try
	{
		jbInit();
		win.setComponentValue();
		win.startPoller();
		// Subscribes to event 52, which handleEvent treats as the end of a transfer.
		sessionInfo.addEventListener(this, new int[]{52});
		addProgressClientListener();
	}
	catch (Exception e)
	{
		CVL.error("Error initializing TFTPUploadWin", e);
	}
    pack();
    // Sets the initial state of the date fields from whatever upload type view2 holds at this
    // point.
    grayOut();
}

public void jbInit() throws Exception
{
	JPanel mainPanel = createMainPanel(new String[]
	{	UPLOAD,
		APPLY,
		REFRESH,
		CLOSE,
		HELP
	});
	mainPanel.setLayout(new JCGridLayout(3,0));

	// apply the settings, then start the upload
	getButton(UPLOAD).addActionListener(new ActionListener()
	{
		public void actionPerformed(ActionEvent e)
		{
			// Applying first writes the chosen type and dates before the transfer starts; applyWin
			// also re-runs grayOut.
			applyWin(e);
			tftpActionPerformed(e);
		}
	});
    // Agent entry for this window's position, used to build the identifiers of the upload-type and
    // time properties.
    AgentInfo agentInfo = agent.getFirstAgentInfo(1,winInfo.getPos(), 0);
    JPanel buttonPanel2 = new JPanel(new JCGridLayout(2,0,3,5));
    // upload type radio buttons:
    JRadioButton full = new JRadioButton(SymbolicNames.FULL);
    // The trailing spaces pad the Partial button's label text.
    JRadioButton partial = new JRadioButton(SymbolicNames.PARTIAL+
  		"                                                                                                                ");
    buttonPanel2.setBorder(UIUtil.createCompoundBorder("Upload Type", 0, 0, 0, 0));
    buttonPanel2.add(full);
    buttonPanel2.add(partial);
    ButtonGroup fulltial = new ButtonGroup();
    fulltial.add(full);
    fulltial.add(partial);
    // Binds the upload-type property to the two buttons, mapping each button to the value written
    // for it and returned by getSelectedValue.
    view2 = new RadioButtonView(PropertyTable.internalLogUploadFile,
									win,
									createOid(PropertyTable.internalLogUploadFile,agentInfo),
									new Object[][] {{full,SymbolicNames.FULL},{partial,SymbolicNames.PARTIAL}});
    addView(view2);
    putComponent(view2, true, true);
    // Each click re-evaluates whether the date fields are enabled.
    full.addActionListener(new ActionListener()
    {
    	public void actionPerformed(ActionEvent e)
    	{
    		grayOut();
    	}
    });
    partial.addActionListener(new ActionListener()
    {
    	public void actionPerformed(ActionEvent e)
    	{
            grayOut();
    	}
    });
    // for date panel
    JPanel radio = new JPanel(new JCGridLayout(0, 2, 5, 5));
    radio.add(buttonPanel2);

    JPanel semi = new JPanel(new JCGridLayout(2, 0, 5, 5));
    semi.add(radio);

    date = createOid(PropertyTable.internalLogUploadStartTime, agentInfo);
    endDate = createOid(PropertyTable.internalLogUploadEndTime, agentInfo);
    String realDate = createGeneralOid(PropertyTable.RealTimeandDate);
    // When the server IP property is supported, its identifier is also passed to the date view;
    // otherwise null is passed in that place.
    if(sessionInfo.isSupportedLocalGenMib(PropertyTable.serverIP))
    {
		String serverIp = createGeneralOid(PropertyTable.serverIP);
		// Arguments run: own identifier, server IP, real-time clock, then the other bound, so the
		// start view receives endDate and the end view receives date.
		startTimeView = new DatePanelView(this, PropertyTable.internalLogUploadStartTime, win, date, serverIp, realDate, endDate);
	}
	else
	{
		startTimeView = new DatePanelView(this, PropertyTable.internalLogUploadStartTime, win, date,null, realDate, endDate);
	}
	addView(startTimeView);
	putComponent(startTimeView, true, true);
	// Both date views share a width of 27 columns.
	int cols = 27;
	startTimeView.setColumns(cols);

	if(sessionInfo.isSupportedLocalGenMib(PropertyTable.serverIP))
    {
		String serverIp = createGeneralOid(PropertyTable.serverIP);
		endTimeView = new DatePanelView(this, PropertyTable.internalLogUploadEndTime, win, endDate, serverIp, realDate, date);
	}
	else
	{
		endTimeView = new DatePanelView(this, PropertyTable.internalLogUploadEndTime, win, endDate, null, realDate, date);
	}
	addView(endTimeView);
	endTimeView.setColumns(cols);
	putComponent(endTimeView, true, true);
    // labels
    start = new JLabel("Start Time");
    end = new JLabel("End Time");

    // now package up the init vars
	JPanel times = new JPanel(new JCGridLayout(2,2,5,5));
	times.add(start);
	times.add(startTimeView);
	times.add(end);
	times.add(endTimeView);
	semi.setBorder(UIUtil.createCompoundBorder("Log File Activity", 0, 0, 0, 0));
	semi.add(times);
	mainPanel.add(semi);
    // the following is for the update of the pict
	JPanel pictPanel = createPictPanel(1);
	JPanel paramsPanel = createParamsPanel();
	JPanel uploadPanel = new JPanel(new JCGridLayout(2,0));
    uploadPanel.add(pictPanel,BorderLayout.NORTH);
    uploadPanel.add(paramsPanel,BorderLayout.CENTER);
    uploadPanel.setBorder(UIUtil.createCompoundBorder("Upload File", 0, 0, 0, 0));
    mainPanel.add(uploadPanel);
}

/**
 * The delete button's work is handed entirely to the view's multi-operation.
 */
protected void delete(ActionEvent e, ClearCommandButtonView del)
{
//	 Delete Button is pressed on log window
	del.performMultiOperation();
}

/**
 * Returns without transferring in three cases: a partial range fails the date check, the local
 * file name is blank, or the user declines to overwrite an existing file. Otherwise it shows the
 * wait cursor and starts the Get.
 */
protected void tftpActionPerformed(ActionEvent e)
{
    // a partial upload needs an end date that is not earlier than the start date
    if(view2.getSelectedValue() != null && view2.getSelectedValue().equals("Partial"))
    {
		InfoView infoView = new InfoView(getName(), win);
		// Reads both times through an InfoView keyed by the property identifiers; legitDates
		// decides whether the range is acceptable.
		String  start = (String) infoView.getData(date).getValue();
		String end = (String) infoView.getData(endDate).getValue();
		if (! DatePanelView.legitDates(start, end))
		{
		    OutputMessage.errorMessage(this, "Cannot complete operation:\nEnd date is earlier than start date.");
		    return;
		}
    }

	String localFile;
	localFile = localFileTextField.getText();
	// A name made only of spaces also counts as blank.
	if(localFile.trim().equals(new String("")))
	{
		OutputMessage.errorMessage(this,CvText.ENTER_LOCAL_FILE);
		return;
	}
    File f = new File(localFile);
    if(f.exists())
    {
		int rc = OutputMessage.yesNoWarringMessage(this,CvMessage.FILE_EXISTS_MSG + "\n" + CvMessage.REPLACE_FILE_QUESTION);
		if(rc != JOptionPane.YES_OPTION)
			return;
    }
	// The wait cursor stays until handleEvent restores it on failure or closes the window on
	// success.
	setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
//	 Locate the remote to local file
	String file = "RightLogfile";
	if(winInfo.getPos() == 3)
		file = "LeftLogfile";
	// Each upload creates a new Get, replacing the previous one that handleEvent consults.
	get = new Get();
	get.getFile(localFile, logStruct, file, sessionInfo, getPic());
}

/**
 * Event 52 is the end of a transfer. State 0 is a failure: the Get's message is reported, the
 * default cursor comes back, and the window stays open. Any other state sets the start icon, shows
 * a success message and closes the window. Other event types only reach the parent handler.
 */
public void handleEvent(DRRSEventObject event)
{
    super.handleEvent(event);
    int type = event.getAction();

    switch(type)
    {
		case 52:
			if(get.getState() == 0)
			{
				processError(get.getMessage());
				setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				break;
			}

			getPic().setIcon(UIUtil.getImageIcon("configULStart"));
			OutputMessage.informationMessage(this, CvText.TRANSFER_SUCCESS);
			disposeWin();
		return;
    }
}

public void applyWin(ActionEvent e)
{
    super.applyWin(e);
    grayOut();
}

/**
 * Does nothing while no upload type is selected. Full hides and grays both date views and grays
 * their labels. Any other value enables both views with black labels; for example, switching from
 * Full to Partial restores both fields for editing.
 */
public void grayOut()
{
	if(view2.getSelectedValue() != null)
	{
	    if(view2.getSelectedValue().equals("Full"))
	    {
            startTimeView.setInvisible(true);
            endTimeView.setInvisible(true);
            startTimeView.grayOut(true);
            endTimeView.grayOut(true);
            start.setForeground(Color.GRAY);
            end.setForeground(Color.GRAY);
	    }
	    else
	    {
            startTimeView.setEnableView(true);
            endTimeView.setEnableView(true);
            startTimeView.grayOut(false);
            endTimeView.grayOut(false);
            start.setForeground(Color.black);
            end.setForeground(Color.black);
	    }
	}
}

/**
 * The log file, delete, upload type, both times and the real-time clock are registered only when
 * the mux at this position is up. The server IP is registered whenever it is supported. The
 * WinComponents built last takes this form.
 */
public void createConfigForm(String key, WinInfo winInfo)
{
	AgentInfo generalInfo = agent.getFirstAgentInfo(
					1,winInfo.getPos(), 0);

	if(sessionInfo.isMuxUp(winInfo.getPos()))
	{
		configForm.addEntry(winInfo.getThisSide(), PropertyTable.internalLogFile, generalInfo);
		configForm.addEntry(winInfo.getThisSide(), PropertyTable.internalLogDeleteFile, generalInfo);
		configForm.addEntry(winInfo.getThisSide(), PropertyTable.internalLogUploadFile, generalInfo);
		configForm.addEntry(winInfo.getThisSide(), PropertyTable.internalLogUploadStartTime, generalInfo);
		configForm.addEntry(winInfo.getThisSide(), PropertyTable.internalLogUploadEndTime, generalInfo);
		configForm.addEntry(winInfo.getThisSide(), PropertyTable.RealTimeandDate, generalInfo);
	}
    if(sessionInfo.isSupportedLocalGenMib(PropertyTable.serverIP))
	{
		configForm.addEntry(winInfo.getThisSide(), PropertyTable.serverIP, generalInfo);
	}

	win = new WinComponents(winInfo.getSessionInfo(),key, configForm,this);
}
// refresh, then update the enabled state of the date fields
public void refreshWin(ActionEvent e,
                       int command,
                       Vector<View> viewList,
                       int sleepBeforeRefresh,
                       boolean needWaitOnRefresh)
{
   super.refreshWin(e, command,viewList,sleepBeforeRefresh,needWaitOnRefresh);
    grayOut();
}
}
