/*
 * Gives a Swing window where the user picks files from the configured TFTP root directory for each
 * download type a subclass defines, then sends them to the agent one by one over SNMP-triggered
 * TFTP and can reset the device afterwards. The constructor checks the server address and
 * directory, may start a local TFTP server process, and builds the form. Apply runs a background
 * thread that calls tftpDownloadProcess for each selected file. That method drives
 * SoftwareDownload, which is handed this window and uses its start, cancel and state methods.
 * fileIndex, fileList, currFile and currStatus are the state shared between the selection
 * handlers, the download thread and the status poll.
 */
package com.zenrero.doclayer.tftp;

import com.welveza.agentdata.GNProperty;
import com.welveza.agentdata.PropertyTable;
import com.welveza.file.FileChooserDialog;
import com.welveza.general.CGUtil;
import com.welveza.general.WelvezaConfigFile;
import com.welveza.general.SymbolicNames;
import com.welveza.gui.guitools.LabelProgressCell;
import com.welveza.log.CVL;
import com.welveza.nls.NLS;
import com.welveza.snmp.SnmpGetResult;
import com.welveza.snmp.SnmpTarget;
import com.welveza.tftp.softdownload.DownloadAction;
import com.welveza.tftp.softdownload.DownloadUtil;
import com.welveza.tftp.softdownload.SoftwareDownload;
import com.zenrero.doclayer.ConfigFile;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.DRRSEventListener;
import com.zenrero.viewlayer.gui.DRRSEventObject;
import com.zenrero.viewlayer.gui.OutputMessage;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.tools.CommandView;
import com.zenrero.viewlayer.win.Win;
import com.zenrero.viewlayer.win.WinComponents;
import com.zenrero.viewlayer.win.WinInfo;
import com.klg.jclass.util.swing.JCGridLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Subclasses supply the per-type labels, selection modes and the internal download step. The
 * public start, cancel and state methods are the DownloadAction side that turns names and values
 * into SNMP sets and gets for the agent of this session.
 */
public abstract class SoftwareDownloadWin
        extends Win
        implements DownloadAction, DRRSEventListener
{
    private JLabel      filesLocationLabel      = new JLabel();
    private JLabel      serverIPLabel           = new JLabel();

    /**
     * Holds one flag per type row; when true, internalDownloadProcess runs after that row's file
     * has been sent by TFTP successfully.
     */
    private boolean[]   internalDownlodNeed     = null;
    /**
     * Each element is cast to String[], a list of file-name endings for one row. The same array is
     * given to that row's Select and Clear buttons, and tftpDownloadProcess uses it to pick the
     * transfer type.
     */
    private Object[]    labels                  = null;
    private String[]    displayLabels           = null;
    /**
     * These three arrays are sized to getDownloadTypeLength() in jbInit and indexed by type row.
     */
    private JTextField[] fileTextField          = null;
    private SoftwareDownloadButton[] browseButtons = null;
    private SoftwareDownloadButton[] clearButtons  = null;

    private JLabel      resetLabel              = new JLabel(CvText.RESET_IDC_AFTER_DWNLOAD);
    private JCheckBox   resetCheckBox           = new JCheckBox();
    private JPanel      resetCheckBoxPanel      = new JPanel();
    private JTextArea   logTextArea             = new JTextArea();
    private JScrollPane logScrollPane           = new JScrollPane();

    protected LabelProgressCell
                        progressBar             = new LabelProgressCell();
    /**
     * An empty path here means the location is not configured; the constructor closes the window
     * in that case.
     */
    private File        fileDir                 = new File(WelvezaConfigFile.getRsdServerRootDir());
    /**
     * Listed once in jbInit. Every fileIndex entry is a position in this array, so the array must
     * stay the same while selections exist.
     */
    private File[]      fileList                = null;
    /**
     * Set by the download thread before each transfer; stateDownloadProcess reads its length for
     * the progress bar.
     */
    private File        currFile                = null;
    protected int       currStatus              = -1;
    /**
     * fileIndex[i] is null when row i has no selection; otherwise it holds positions in fileList,
     * and entries of -1 are skipped.
     */
    private int[][]     fileIndex               = null;

    protected JLabel    statusDownloadLabel     = new JLabel(CvText.STATE_PROGRESS);

    private JButton     applyButton             = null;
    private String      serverIP                = null;

    protected SoftwareDownload softwareDownload = null;
    private CommandView reset                   = null;
    /**
     * Static, so one server process is shared by every window of this kind and is only started
     * again once it has ended.
     */
    private static Process tftpServer;
    /**
     * True while the Apply thread runs; winClosing then asks for confirmation and aborts the
     * transfer instead of just closing.
     */
    private boolean isDownload = false;
    private String resetDevice;
    /**
     * Passed as the last setAgent argument in startDownloadProcess. It is false only around the
     * first process call in tftpDownloadProcess, and true for the retry.
     */
    private boolean show_message = true;
    /**
     * Set only after the reset command has started, and cleared by the first event 41 that
     * follows.
     */
    private boolean unitUpMessageNeeded = false;
    protected boolean sfdSupport = false;

    /**
     * These are indexes into the boolean array returned by internalDownloadProcess: [0] tells
     * whether an internal step ran, and [1] tells whether it succeeded.
     */
    protected static final int INTERNAL_DOWNLOAD_PERFORMED    = 0;
    protected static final int INTERNAL_DOWNLOAD_SUCCEED      = 1;

    /**
     * The arrays from these hooks are read at the same row index up to getDownloadTypeLength(), so
     * each must have at least that many entries.
     */
    protected abstract Object[] createLabels();
    protected abstract String[] createDisplayLabels();
    protected abstract int    getDownloadTypeLength();
    protected abstract boolean[] getInternalDownloadNeed();
    /**
     * A mode of 0 gives the single-file tooltip, 2 gives the multi-file dialog title, and the mode
     * is also passed on to the file chooser.
     */
    protected abstract int[]  getSelectionMode();
    protected abstract JPanel createInternalDownloadConfigPanel();
    /**
     * Runs for rows whose internal flag is set, after the TFTP transfer of pkgFile. The result is
     * read through INTERNAL_DOWNLOAD_PERFORMED and INTERNAL_DOWNLOAD_SUCCEED.
     */
    protected abstract boolean[]
            internalDownloadProcess(File pkgFile,
                                    String type,
                                    String displayType);
    protected abstract boolean isSFDSupported();

    /**
     * Order matters here: checks come first and return early, then the TFTP server is started,
     * then the labels and reset name are read before jbInit, because jbInit reads them.
     */
    public SoftwareDownloadWin(WinInfo winInfo)
    {
        super(winInfo);
        // This runs from the superclass side of construction, so the subclass's own field
        // initializers have not yet run when isSFDSupported is called.
        sfdSupport = isSFDSupported();
        serverIP = getServerIP();

        // The window is closed when no local address reaches the agent or no root directory is
        // set. The return leaves the UI arrays null, so jbInit never runs.
        if(serverIP.equals(CvText.NOT_CONFIGURED) || fileDir.getPath().equals("")) // NOI18N
        {
            Vector nlsParams = new Vector();
            nlsParams.add(CvText.WL_TFTP_FILE_LOCATION);
            Vector nlsParams1 = new Vector();
            nlsParams1.add(CGUtil.getProductName());
            nlsParams1.add(CvText.TFTP_PARAMETERS);
            OutputMessage.errorMessage(sessionInfo.getMainWin(), NLS.setValues(CvText.MUST_CONFIGURE_PARAM, nlsParams) +
                    "\n" + NLS.setValues(CvText.ACTIVATE_CONFIG_PARAMS, nlsParams1) + "\n" +
                    NLS.setValues(CvText.AND_RESTART_APP, CGUtil.getProductName()));

            setFailedGet(true);
            winClosing();
            return;
        }

        // The internal TFTP server is started as an external process bound to the local address,
        // once for all the windows while it runs. A failure to start aborts the window the same
        // way as a missing configuration.
        if(ConfigFile.isInternalTftfServer() && (tftpServer == null || !tftpServer.isAlive()))
        {
            try
            {
                // The lab branch runs a batch script with the server IP appended to its path on
                // the command line. Otherwise ./tftpserver gets the IP as its argument, with
                // stderr merged into stdout and all output discarded.
                if(CGUtil.runningInLab()) {
                    File tftpBat = new File("tftpserver.bat "); // NOI18N
                    String path = tftpBat.getAbsolutePath();
                    tftpServer = Runtime.getRuntime().exec(path + serverIP + " > tftplog.txt"); // NOI18N
                }
                else {
                    tftpServer = new ProcessBuilder("./tftpserver", serverIP).redirectErrorStream(true) // NOI18N
                            .redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
                }
            }
            catch(Exception ex)
            {
                CVL.error("exec", ex); // NOI18N
                setFailedGet(true);
                OutputMessage.errorMessage(sessionInfo.getMainWin(), CvText.FAIL_START_TFTP + "\n" + CvText.SW_DL_ABORT); // NOI18N
                winClosing();
                return;
            }
        }

        try
        {
            // Labels, display labels and internal flags must be set before jbInit, which builds
            // one row per label. updateMibStrings must run first too, because the reset
            // CommandView is built from resetDevice.
            labels = createLabels();
            displayLabels = createDisplayLabels();
            internalDownlodNeed = getInternalDownloadNeed();
            this.updateMibStrings();
            jbInit();
            win.startPoller();
            win.setComponentValue();

            // Registers for event 41 only; handleEvent uses it to report the unit as up after a
            // reset.
            sessionInfo.addEventListener(this, new int[] { 41 });

            pack();
        }
        catch (Exception e)
        {
            // An exception here is only logged, so the window can stay open with a partly built
            // form.
            CVL.error("Error initializing SoftwareDownloadWin",e); // NOI18N
        }
    }

    /**
     * Picks the property name used for the reset command: a fixed name on Phosphorus sessions, and
     * the PropertyTable reset name otherwise.
     */
    private void updateMibStrings()
    {
        // Update the Mib names.
        if(this.sessionInfo.isPhosphorus())
        {
            resetDevice = "IDC Operation"; // NOI18N
        }
        else
        {
            resetDevice = PropertyTable.ResetDevice;
        }
    }

    /**
     * Builds the form and its listeners. The per-row arrays are allocated here, so every handler
     * below depends on this having run.
     */
    private void jbInit() throws Exception
    {
        this.softwareDownload = new SoftwareDownload(this);
        fileTextField = new JTextField[getDownloadTypeLength()];
        browseButtons = new SoftwareDownloadButton[getDownloadTypeLength()];
        clearButtons = new SoftwareDownloadButton[getDownloadTypeLength()];
        fileIndex = new int[getDownloadTypeLength()][];

        // File.listFiles returns null when the path is missing or not a directory; fileAction
        // reports that case rather than opening a chooser.
        this.fileList =  fileDir.listFiles();

        String commandVal = SymbolicNames.RESET;
        if (sessionInfo.isPhosphorus())
            commandVal = SymbolicNames.SOFTWARE_RESET;
        // The reset command uses the session-specific property name and its generated OID, with
        // SOFTWARE_RESET as the value on Phosphorus and RESET otherwise. It is started only from
        // the Apply thread.
        this.reset = new CommandView(winInfo.getThisSide(), winInfo.getPos(), sessionInfo,
                PropertyTable.ResetDevice, resetDevice, null,  createGeneralOid(resetDevice), commandVal);

        String[] buttonNames = { ABORT,  CLEAR_ALL,APPLY,CLOSE,HELP}; // NOI18N
        JPanel mainPanel = createMainPanel(buttonNames);
        JPanel infoPanel = new JPanel(new JCGridLayout(2, 1, 0, 0));
        JPanel panel = new JPanel(new JCGridLayout(3, 1, 0, 0));
        JPanel locationPanel = new JPanel(new JCGridLayout(1, 2, 5, 5));
        JPanel serverIPPanel = new JPanel(new JCGridLayout(1, 3, 5, 5));
        JPanel filePanel = new JPanel(new JCGridLayout(getDownloadTypeLength(), 4, 5, 5));

        JPanel statePanel = new JPanel(new GridLayout(2, 1, 5, 5));

        panel.setBorder(createDefaultBorder(5, 5, 5, 5));
        infoPanel.setBorder(createDefaultBorder(0, 5, 0, 5));
        statePanel.setBorder(createDefaultBorder(5, 5, 5, 5));

        // Four rows: location and server info, file selection with options, status with progress,
        // and the download log.
        mainPanel.setLayout(new JCGridLayout(4, 1, 5, 5));

        resetCheckBoxPanel.setLayout(new JCGridLayout(1, 2, 0, 0));
        resetCheckBoxPanel.setBorder(createEmptyBorder(0, 0, 0, 0));
        resetCheckBoxPanel.add(resetCheckBox);
        resetCheckBoxPanel.add(resetLabel);

        JLabel filesLocationTitle = new JLabel(CvText.FILES_LOCATION);
        locationPanel.add(filesLocationTitle);
        locationPanel.add(filesLocationLabel);

//------------------ Add Location Path Section ------------------------
        if(fileDir.getPath().equals("")) // NOI18N
            filesLocationLabel.setText(CvText.NOT_CONFIGURED); // NOI18N
        else
            filesLocationLabel.setText(fileDir.getPath());


//------------------ Add Server IP Address Section ---------------------
        JLabel serverIPTitle = new JLabel(CvText.TFTP_SERVER_IP_ADDRESS);
        JLabel serverIPStatus = new JLabel("");
        serverIPPanel.add(serverIPTitle);
        serverIPPanel.add(serverIPLabel);
        serverIPPanel.add(serverIPStatus);
        serverIPLabel.setText(serverIP);


//------------------ Add File Selection Section (including Clear Button) ------------------------

        AgentInfo  agentInfo    = null;
        AgentInfo  leftAgentInfo  = null;
        AgentInfo  rightAgentInfo = null;

        // The text fields are read-only; only fileAction fills them and only the Clear buttons
        // empty them.
        for (int i = 0; i < getDownloadTypeLength(); i++) {
            fileTextField[i] = new JTextField();
            fileTextField[i].setColumns(35);
            fileTextField[i].setEditable(false);
        }

        for (int i = 0; i < getDownloadTypeLength(); i++) {
            browseButtons[i] = new SoftwareDownloadButton(CvText.SELECT);
            if((getSelectionMode())[i] == 0)
                browseButtons[i].setToolTipText(CvText.SELECT_ONE_FILE);
            else
                browseButtons[i].setToolTipText(CvText.SELECT_FILES);
            // Select and Clear share one type array per row, and that is how fileAction and
            // clearAction find their row. If two rows had equal arrays, both buttons would resolve
            // to the first of them.
            browseButtons[i].setTypes((String[])labels[i]);
            browseButtons[i].setSelectionMode((getSelectionMode())[i]);

            clearButtons[i] = new SoftwareDownloadButton(SymbolicNames.CLEAR);
            clearButtons[i].setTypes((String[])labels[i]);

            browseButtons[i].setMargin(new Insets(0, 5, 0, 5));
            clearButtons[i].setMargin(new Insets(0, 5, 0, 5));

            browseButtons[i].addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    fileAction(e);
                }
            });
            clearButtons[i].addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    clearAction(e);
                }
            });

            browseButtons[i].setDefaultCapable(false);
            clearButtons[i].setDefaultCapable(false);
            fileIndex[i] = null;

            filePanel.add( new JLabel(displayLabels[i]) );
            filePanel.add(fileTextField[i]);
            filePanel.add(browseButtons[i]);
            filePanel.add(clearButtons[i]);
        }


//------------------ Add internal Downloads Section ------------------------
        JPanel internalDownloadConfigPanel = createInternalDownloadConfigPanel();

        infoPanel.add(locationPanel);
        infoPanel.add(serverIPPanel);
        panel.add(filePanel);
        // The subclass may return null, in which case no internal download section is shown.
        if (internalDownloadConfigPanel != null)
            panel.add(internalDownloadConfigPanel);
        panel.add(resetCheckBoxPanel);

        statePanel.add(statusDownloadLabel);
        statePanel.add(progressBar);

        logScrollPane.setBorder(createTitledBorder(CvText.DOWNLOAD_LOG));
        logScrollPane.setPreferredSize(new Dimension(100, 140));

        logTextArea.setDisabledTextColor(Color.white);
        logTextArea.setEditable( false );
        logTextArea.setBorder(BorderFactory.createEtchedBorder());

        logTextArea.setFont(font);

        logScrollPane.getViewport().add(logTextArea);

        mainPanel.add(infoPanel, BorderLayout.NORTH);
        mainPanel.add(panel, BorderLayout.NORTH);
        mainPanel.add(statePanel, BorderLayout.CENTER);
        mainPanel.add(logScrollPane, BorderLayout.SOUTH);

        //Apply Action
        applyButton = getButton(APPLY);
        // The inherited Apply listener is removed so that a click only starts the download thread
        // below.
        applyButton.removeActionListener(getButtonActionListener(APPLY));
        applyButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {

                // The downloads run off the event thread so the window keeps responding and Abort
                // can be pressed during a transfer.
                Thread thread = new Thread() {
                    @Override
                    public void run(){
                        try {
                            isDownload = true;
                            cleareStatusMessage();
                            if(setDownloadType())
                            {
                                cleareStatusMessage();
                                enableAllButtons(false);

                                boolean succeed = true;
                                // Rows are sent in order, and files within a row in selection
                                // order. A failure stops both loops: the inner loop breaks and the
                                // outer condition tests succeed. For example, with row 0 = [3, 5]
                                // and row 1 = [2], a failure on file 5 means file 2 is never sent.
                                for (int i = 0; i < fileIndex.length && succeed; i++) {
                                    if (fileIndex[i] != null) {
                                        for (int j = 0; j < fileIndex[i].length; j++) {
                                            int fileListIndex = fileIndex[i][j];
                                            if (fileListIndex >= 0) {
                                                currFile = fileList[fileListIndex];
                                                succeed = tftpDownloadProcess(currFile,(String[])labels[i],displayLabels[i],internalDownlodNeed[i]);
                                                // Resets the status label that tftpDownloadProcess
                                                // set to show the file in progress.
                                                statusDownloadLabel.setText(CvText.STATE_PROGRESS);
                                                if(!succeed)
                                                    break;
                                            }
                                        }
                                    }
                                }

                                if(resetCheckBox.isSelected() && succeed)
                                {
                                    // A reset is attempted only when the box is checked and every
                                    // file succeeded: the first failure ends the downloads.
                                    // unitUpMessageNeeded is set only when the reset command
                                    // started, so event 41 reports the unit as up only after a
                                    // real reset.
                                    if(!reset.startCommand()){
                                        setStatusMessage(5, CvText.RESET_FAILED);
                                    }else{
                                        unitUpMessageNeeded = true;
                                        setStatusMessage(5, CvText.START_RESET);
                                    }

                                }
                            }
                            else{
                                setStatusMessage(5,CvText.FAILED_SET_DL_PROTOCOL);
                            }

                            // Both are reached after the downloads, the reset attempt, or the
                            // failed protocol message; this puts the buttons back to the idle
                            // state.
                            isDownload = false;
                            enableAllButtons(true);
                        }
                        catch(Exception ex)
                        {
                            CVL.error("exception in thread ",ex); // NOI18N
                        }
                    }
                };
                thread.start();

            }
        });

        JButton clearAllButton = getButton(CLEAR_ALL);
        // Empties every row and unticks the reset box. Apply stays disabled until a new file is
        // chosen.
        clearAllButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                cleareStatusMessage();
                for (int i = 0; i < getDownloadTypeLength(); i++) {
                    fileTextField[i].setText(""); // NOI18N
                    fileTextField[i].setToolTipText(null);
                    fileIndex[i] = null;
                }
                resetCheckBox.setSelected(false);
                applyButton.setEnabled(false);
            }
        });

        JButton abortButton = getButton(ABORT);
        // Only asks for confirmation and flags SoftwareDownload to abort; the Apply thread ends
        // the run and restores the buttons itself.
        abortButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                int response = OutputMessage.yesNoMessage(SoftwareDownloadWin.this, OutputMessage.SOFTWARE_DOWNLOAD_ABORT_MESSAGE + // NOI18N
                "\n" + OutputMessage.EXIT_CONFRIM_MESSAGE);  // NOI18N
                if (response == JOptionPane.NO_OPTION)
                    return;
                softwareDownload.setAbort(true);
            }
        });


//----------------------------------------------------------------------------

        enableAllButtons(true);
        applyButton.setEnabled(false);

    }

    // get the server side ip address.
    private String getServerIP()
    {
        // show the server side ip address.
        String ip = CGUtil.getLocalAddressByRemote(sessionInfo.getAgentIP());
        if(ip == null || ip.trim().equals("")) // NOI18N
        {
            ip = CvText.NOT_CONFIGURED;
        }
        return ip;
    }

    @Override
    public void winClosing()
    {
        if (isDownload)
        {
            int response = OutputMessage.yesNoMessage(SoftwareDownloadWin.this, OutputMessage.SOFTWARE_DOWNLOAD_ABORT_MESSAGE +
            "\n" + OutputMessage.EXIT_CONFRIM_MESSAGE);
            if (response == JOptionPane.NO_OPTION)
                return;
            softwareDownload.setAbort(true);
        }
        super.disposeWin();
    }

    /**
     * Abort always gets the opposite state of the other buttons, and Close and Help are left
     * untouched. For example, false enables Abort and disables Select, Clear, the reset box, Apply
     * and Clear All.
     */
    private void enableAllButtons(boolean b)
    {
        for (int i = 0; i < browseButtons.length; i++) {
            browseButtons[i].setEnabled(b);
        }
        for (int i = 0; i < clearButtons.length; i++) {
            clearButtons[i].setEnabled(b);
        }
        resetCheckBox.setEnabled(b);

        for (int i = 0; i < simpleButtonVec.size(); i++) {
            JButton button = (JButton) simpleButtonVec.get(i);
            if(button.getText().equals(CLOSE) || button.getText().equals(HELP) ) // NOI18N
                continue;
            else if(button.getText().equals(ABORT) ) // NOI18N
                button.setEnabled(!b);
            else
                button.setEnabled(b);
        }
    }

    /**
     * Finds the row for the pressed button, opens the chooser over fileList, and stores the chosen
     * positions in fileIndex. A null list shows "not configured" when the path is blank and "does
     * not exist" otherwise; an empty list shows "no files found".
     */
    private void fileAction(ActionEvent e) {
	SoftwareDownloadButton button = (SoftwareDownloadButton) e.getSource();
	if (this.fileList == null) {
	    if (fileDir.getPath().trim().equals("")) // NOI18N
	    {
	        Vector nlsParams = new Vector();
	        nlsParams.add(CGUtil.getProductName());
	        nlsParams.add(CvText.FILES_DIRECTORY);
		OutputMessage.errorMessage(this, CvText.TFTP_FILES_LOCATION_NOT_DEFINE + "\n" + // NOI18N
		        NLS.setValues(CvText.ACTIVATE_CONFIG_PARAMS, nlsParams));
	    }
	    else
	    {
		OutputMessage.errorMessage(this, NLS.setValues(CvText.TFTP_FILES_LOCATION_NOT_EXIST, fileDir.getPath()));
	    }
	    return;
	}
	if (this.fileList.length == 0) {
	    OutputMessage.errorMessage(this, NLS.setValues(CvText.NO_FILES_FOUND, fileDir.getPath()));
	    return;
	}
    	String[] typeList = button.getTypes(sessionInfo);
    	int selectionMode = button.getSelectionMode();
	String title = CvText.CHOOSE_FILE;
	if (selectionMode == 2)
	    title = CvText.CHOOSE_FILES_TO_DOWNLOAD;

	// The row is found by comparing the button's types with each label array; index stays -1 when
	// nothing matches, and then nothing happens.
	int index = -1;
	for (int i = 0; i < getDownloadTypeLength(); i++) {
	    if (button.isEqualTypes((String[])labels[i])) {
		index = i;
		break;
	    }
	}
	if (index != -1) {
	    // The previous choice is passed back to the chooser as the file names read from the text
	    // field.
	    String[] currSelection = fileTextField[index].getText().split(" "); // NOI18N
	    FileChooserDialog chooser = new FileChooserDialog(
		this,
		title,
		currSelection,
		true,
		this.fileList,
		typeList,
		"TFTP",  // NOI18N
		selectionMode);
	    // The old selection is copied first, because a null result from the dialog restores it
	    // instead of wiping the row.
	    int[] oldIndex = null;
	    if (fileIndex[index] != null)
		oldIndex = (int[])fileIndex[index].clone();
	    fileIndex[index] = chooser.showMultiFileDialog(this);
	    if (fileIndex[index] == null)
		fileIndex[index] = oldIndex;

	    if (fileIndex[index] != null){
		String text = ""; // NOI18N
		// Each name is followed by two spaces and -1 entries are skipped. For example, positions
		// [4, -1, 7] show the names of fileList[4] and fileList[7].
		for (int i = 0; i < fileIndex[index].length; i++) {
		    if (fileIndex[index][i] != -1)
			text = text.concat(this.fileList[fileIndex[index][i]].getName()) + "  "; // NOI18N
		}
		fileTextField[index].setText(text);
		fileTextField[index].setToolTipText(text);
		applyButton.setEnabled(true);
	    }
	}
    }

    /**
     * Empties the row of the pressed Clear button. Once no row has a selection, it also clears the
     * log and disables Apply.
     */
    private void clearAction(ActionEvent e) {
	SoftwareDownloadButton button = (SoftwareDownloadButton) e.getSource();
	int index = -1;
	for (int i = 0; i < getDownloadTypeLength(); i++) {
	    if (button.isEqualTypes((String[])labels[i])) {
		index = i;
		break;
	    }
	}
	if (index != -1) {
	    fileTextField[index].setText(""); // NOI18N
	    fileTextField[index].setToolTipText(null);
	    fileIndex[index] = null;
	}

	boolean isAllClear = true;
	for (int i = 0; i < fileIndex.length; i++) {
	    if (fileIndex[i] != null)
		isAllClear = false;
	}
	if(isAllClear)
	{
	    cleareStatusMessage();
	    applyButton.setEnabled(false);
	}
    }


    /**
     * Sends one file by TFTP: it sets the SNMP values through SoftwareDownload, retries once on an
     * init failure, logs the outcome, and then runs the internal step if the row needs it. It
     * returns false on any failure so that the Apply loop stops.
     */
    private boolean tftpDownloadProcess(File file, String[] types, String displayType, boolean internal){

        this.statusDownloadLabel.setText(CvText.STATE_PROGRESS + " " + displayType + " " + CvText.TFTP_DOWNLOAD); // NOI18N
        // 0 + 1 = 1 is the state handed to parseStatus during the TFTP phase; it changes to 7
        // before the internal phase.
        currStatus = INTERNAL_DOWNLOAD_PERFORMED + 1;
        int typeIndex = 0;
        // The first ending that matches case-insensitively gives the transfer type, and the first
        // type is used when none matches. For example, types {".bin", ".img"} and "APP.IMG" give
        // typeIndex 1.
        for(int i=0; i < types.length; i++)
        {
            if(file.getName().toLowerCase().endsWith(types[i].toLowerCase()))
            {
                typeIndex = i;
                break;
            }
        }

        // Names and values are paired by position. vals and tmpVals differ only in the value under
        // the total timeout name, 89 and 60.
        String[] mibs =
        {
                "Download Software Server IP", // NOI18N
                "Download Software File Name", "Download Software Tftp Total TimeOut", // NOI18N
                "Download Software Trans Cmd" // NOI18N
        };


        Object[] vals =
        {
                this.serverIP,
                file.getName(),
                new Integer(89),
                types[typeIndex]
        };

        Object[] tmpVals =
        {
                this.serverIP,
                file.getName(),
                new Integer(60),
                types[typeIndex]
        };
        // Phosphorus sessions put the protocol entry first, so every other pair moves by one place
        // in both arrays.
        if(this.sessionInfo.isPhosphorus())
        {
            mibs = new String[]
            {
                "File Transfer Protocol", // NOI18N
                "Download Software Server IP", // NOI18N
                "Download Software File Name", // NOI18N
                "Download Software Tftp Total TimeOut", // NOI18N
                "Download Software Trans Cmd" // NOI18N
            };


            vals = new Object[]
            {
                SymbolicNames.TFTP,
                this.serverIP,
                file.getName(),
                new Integer(89),
                types[typeIndex]
            };

            tmpVals = new Object[]
            {
                SymbolicNames.TFTP,
                this.serverIP,
                file.getName(),
                new Integer(60),
                types[typeIndex]
            };
        }
        show_message = false;

        boolean succeed = this.softwareDownload.process(INTERNAL_DOWNLOAD_SUCCEED, mibs, vals,
                "Download Software tftp Status", "Download Software Block Count", // NOI18N
                "Download Software Trans Cmd", null, -1, SymbolicNames.CANCEL); // NOI18N

        show_message = true;
        // The second call runs only when the first reports an init failure, and its result
        // replaces the first one.
        if(this.softwareDownload.isInitFailed())
        {
            // retry with the shorter TFTP timeout
            succeed = this.softwareDownload.process(INTERNAL_DOWNLOAD_SUCCEED, mibs, tmpVals,
                    "Download Software tftp Status", "Download Software Block Count", // NOI18N
                    "Download Software Trans Cmd", null, -1, SymbolicNames.CANCEL); // NOI18N
        }

        if(!succeed)
        {
            setStatusMessage(5,displayType + " " + file.getName() + ": " +
                    CvText.TFTP_DOWNLOAD_FAILED + ": " + this.softwareDownload.getMessage() + "."); // NOI18N
            return false;
        }
        else
        {
            setStatusMessage(5,displayType + " " + file.getName() + ": " +
                    CvText.TFTP_DOWNLOAD_SUCCEEDED); // NOI18N
        }
        // Rows without an internal step end here with the TFTP result, which is true at this
        // point.
        if(!internal)
            return succeed;

        currStatus = 7;
        boolean[] internalDownloadStatus = internalDownloadProcess(file, types[typeIndex],displayType);
        succeed = internalDownloadStatus[INTERNAL_DOWNLOAD_SUCCEED];
        if(!succeed) {
            // On Phosphorus the failure line omits the SoftwareDownload message; other sessions
            // append it.
            if (this.sessionInfo.isPhosphorus())
                setStatusMessage(5,displayType + " " + file.getName() + ": " +
                             CvText.INTERNAL_DOWNLOAD_FAILED);
            else
                setStatusMessage(5,displayType + " " + file.getName() + ": " +
                             CvText.INTERNAL_DOWNLOAD_FAILED + ": " + this.softwareDownload.getMessage() + "."); // NOI18N
            return false;
        }
        else if (internalDownloadStatus[INTERNAL_DOWNLOAD_PERFORMED])
            setStatusMessage(5,displayType + " " + CvText.INTERNAL_DOWNLOAD_SUCCEEDED); // NOI18N
	return succeed;
    }

    /**
     * Turns each name and value pair into a GNProperty with its generated OID and sends them all
     * in one setAgent call. setVal must have at least as many entries as setIds.
     */
    public boolean startDownloadProcess(String[] setIds, Object[] setVal)
    {
        Vector v = new Vector();

        for(int i = 0; i < setIds.length; i++)
	{
            GNProperty gnProperty = new GNProperty(sessionInfo.getAgentIP(), winInfo.getThisSide(),
            setIds[i], createGeneralOid(setIds[i]), setVal[i]);
            v.add(gnProperty);
        }
        boolean result = this.win.setAgent(v, SnmpTarget.defaultChunkSize, show_message);

        return result;
    }

    /**
     * Sends one property, the cancel command name with its value, and always passes true as the
     * message flag.
     */
    public boolean cancelDownloadProcess(String id, Object val)
    {
        Vector v = new Vector();
        GNProperty abortProperty = new GNProperty(sessionInfo.getAgentIP(), winInfo.getThisSide(),
        id, createGeneralOid(id), val);
        v.add(abortProperty);
        boolean result = this.win.setAgent(v, SnmpTarget.defaultChunkSize, true);
        return result;
    }

    /**
     * Reads status, block count and, when enabled, byte count in one SNMP get, and returns
     * {status, progress}. A failed get or any null value gives null. Byte count is used only when
     * byteCountId is not null and the size is not -1. For example, with a null id the result is
     * {status, blocks}.
     */
    public int[] stateDownloadProcess(String statusId, String blockCountId, String byteCountId, int fileSizeInBytes)
    {
        Vector getVec = new Vector();
        int progressCount = 0;
        boolean byteCountIsEnabled = (byteCountId != null) && (fileSizeInBytes != -1);

        GNProperty statusProperty = new GNProperty(sessionInfo.getAgentIP(), this.winInfo.getThisSide(),
            statusId, createGeneralOid(statusId));
	GNProperty blockCountProperty = new GNProperty(sessionInfo.getAgentIP(), winInfo.getThisSide(),
            blockCountId, createGeneralOid(blockCountId));
        GNProperty byteCountProperty = null;
        if (byteCountIsEnabled) {
            byteCountProperty = new GNProperty(sessionInfo.getAgentIP(), winInfo.getThisSide(),
            byteCountId, createGeneralOid(byteCountId));
        }
        getVec.add(statusProperty);
	getVec.add(blockCountProperty);
	if (byteCountIsEnabled) {
            getVec.add(byteCountProperty);
        }
        SnmpGetResult result = this.sessionInfo.getConfig().get(getVec, this.sessionInfo.getAgentIP(),
	this.sessionInfo.getCommunity());

        if ((result != null) && (result.getErrorCode() == 0))
        {
            Vector succeededPropertyVec = result.getSucceededProperty();
            // Values are read by position 0, 1 and 2, which matches the order they were added to
            // getVec.
            Integer status = (Integer)((GNProperty)succeededPropertyVec.get(0)).getValue();
            Integer count = (Integer)((GNProperty)succeededPropertyVec.get(1)).getValue();
	    if (status == null)
                return null;

            if (count == null)
                return null;

            progressCount = count.intValue();

            Integer byteCount = new Integer(-1);
            if (byteCountIsEnabled)
            {
                byteCount = (Integer)((GNProperty)succeededPropertyVec.get(2)).getValue();
                if (byteCount == null)
                    return null;
                progressCount = byteCount.intValue();
            }

            // The progress bar is updated from currStatus and the size of currFile, cast to int.
            DownloadUtil.parseStatus(false,
                                     currStatus,
                                     (int)currFile.length(),
                                     count.intValue(),
                                     fileSizeInBytes,
                                     byteCount.intValue(),
                                     this.progressBar);

            return new int[] { status.intValue(), progressCount };
        }
        return null;
    }

    /**
     * Returns true in every case, so the Apply thread always goes on to the downloads.
     */
    public boolean setDownloadType()
    {
        if(this.sessionInfo.isPhosphorus())
        {}
        return true;
    }

    public void cleareStatusMessage()
    {
        logTextArea.setText(" ");
    }
    /**
     * Updates the progress cell with the given status and zero counts, then appends the message to
     * the log on a new line.
     */
    public void setStatusMessage(int status,String msg) {
        DownloadUtil.parseStatus(false, status, 0, 0, 0, 0, this.progressBar);
        logTextArea.setText(logTextArea.getText() + "\n" + msg);
    }


    /**
     * On Phosphorus, the internal communication name depends on whether separation objects 3 and 4
     * are both null, and one entry is added for each of drawers 3 and 4 that is up. Other sessions
     * add one entry for this side. WinComponents is then built over the form.
     */
    @Override
    public void createConfigForm(String key, WinInfo winInfo)
    {
        AgentInfo  agentInfo     = null;
        AgentInfo  leftAgentInfo  = null;
        AgentInfo  rightAgentInfo = null;

        if(this.sessionInfo.isPhosphorus())
        {
            String internalCommunication = null;

            if(this.sessionInfo.getModemMuxSeparationObject(3) == null &&
               this.sessionInfo.getModemMuxSeparationObject(4) == null)
            {
                internalCommunication = PropertyTable.InternalCommunication;
            }
            else
            {
                internalCommunication = "Drawer Internal Communication"; // NOI18N
            }

            if (this.sessionInfo.isDrawerUp(3))
            {
                leftAgentInfo = agent.getFirstAgentInfo(winInfo.getThisSide(),3,0);
                configForm.addEntry(winInfo.getThisSide(), internalCommunication, leftAgentInfo);
            }

            if (this.sessionInfo.isDrawerUp(4))
            {
                rightAgentInfo = agent.getFirstAgentInfo(winInfo.getThisSide(),4,0);
                configForm.addEntry(winInfo.getThisSide(), internalCommunication, rightAgentInfo);
            }
        }
        else
        {
            agentInfo = agent.getFirstAgentInfo(winInfo.getThisSide(), 0);
            configForm.addEntry(winInfo.getThisSide(), PropertyTable.InternalCommunication, agentInfo);
        }

        win = new WinComponents(winInfo.getSessionInfo(), key, configForm, this);
    }


    @Override
    public void handleEvent(DRRSEventObject event)
    {
        // The superclass handles the event first; only event 41 is handled here.
        super.handleEvent(event);

        int type = event.getAction();

        switch(type)
        {
        case 41:
            if(unitUpMessageNeeded){
                setStatusMessage(5, CvText.UNIT_IS_UP);
                unitUpMessageNeeded = false;
            }
            break;
        }
    }

    // Maps the unit type and ODU version to an internal download state.
    protected int getInternalODUStatus(String type, String val){
        if(val == null)
            return 7;
        if(!(type.equals("ODN") || type.equals("RFU") || type.equals("FRO") || type.equals("RFT") || type.equals("RFI"))) //NOI18N
            return 7;

        if(val.equals(SymbolicNames.UNKNOWN) || val.equals(SymbolicNames.V15P_O))
            return 8;

        if(val.equals(SymbolicNames.V15HP_O) || val.equals(SymbolicNames.V15SP_O) || val.equals(SymbolicNames.V15SP_WC_O))
        {
            if(type.equals("ODN") || type.equals("RFT")) //NOI18N
                return 8;
            if(type.equals("FRO")) //NOI18N
                return 11;
        }

        if(val.equals(SymbolicNames.ODUType5) || val.equals(SymbolicNames.ODUType6)
           || val.equals(SymbolicNames.ODUType7) || val.equals(SymbolicNames.ODUType8))
        {
            if(type.equals("ODN") || type.equals("RFI")) //NOI18N
                return 8;
            if(type.equals("FRO")) //NOI18N
                return 11;
        }
        return 7;
    }
}
