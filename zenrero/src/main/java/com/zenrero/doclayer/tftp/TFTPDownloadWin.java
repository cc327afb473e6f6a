/*
 * Window for sending a local file to the device with a TFTP put and then offering to reset the
 * device. The superclass is created with mode 2, and the Download button runs tftpActionPerformed,
 * which checks that the path is filled in, exists and has a valid format before calling
 * tftpPutFile. The window registers for event 52, which the client fires once the transfer setup
 * finishes; handleEvent then either reports the error or asks whether to reset and whether to
 * exit, sends the reset through a CommandView and closes the window.
 */
package com.zenrero.doclayer.tftp;

import com.welveza.agentdata.PropertyTable;
import com.welveza.general.CGUtil;
import com.welveza.general.SRecords;
import com.welveza.general.SymbolicNames;
import com.welveza.log.CVL;
import com.welveza.nls.NLS;
import com.zenrero.viewlayer.gui.CvMessage;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.DRRSEventObject;
import com.zenrero.viewlayer.gui.OutputMessage;
import com.zenrero.viewlayer.tools.CommandView;
import com.zenrero.viewlayer.win.WinInfo;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JPanel;

public class TFTPDownloadWin extends TFTPWin {
    
    /**
     * Creates the download (tftp put) window.
     * @param winInfo
     */
    public TFTPDownloadWin(WinInfo winInfo) {
        // Passes 2, the same number TFTPClient uses for a put.
        super(winInfo, 2);
        try {
            jbInit();
            // Any exception from layout or registration is only logged, and the window is still
            // constructed.
            sessionInfo.addEventListener(this, new int[] {52});
            addProgressClientListener();
        } catch (Exception e) {
            CVL.error("Error initializing TFTPDownloadWin", e);
        }
    }
    
    /**
     * Layout the components.
     * @throws Exception
     */
    private void jbInit() throws Exception {
        String[] buttonNames = new String[] {DOWNLOAD, CLOSE, HELP};
        JPanel mainPanel = createMainPanel(buttonNames);
        mainPanel.setLayout(new BorderLayout());
        // Add listeners
        getButton(DOWNLOAD).addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                tftpActionPerformed(e);
            }
        });
        JPanel pictPanel = createPictPanel(2); 
        JPanel paramsPanel = createParamsPanel();
        // Add to main panel
        mainPanel.add(pictPanel, BorderLayout.NORTH);
        mainPanel.add(paramsPanel, BorderLayout.CENTER);
        // The progress bar panel sits at the bottom of this window; the upload window has none.
        mainPanel.add(createProgressBarPanel(), BorderLayout.SOUTH);
        pack();
    }
    
    /**
     * Handle download (tftp put) button
     * @param e
     */
    protected void tftpActionPerformed(ActionEvent e) {
        String localFile = localFileTextField.getText();
        // A blank or whitespace-only path is rejected before any file check.
        if (localFile.trim().equals(new String(""))) {
            OutputMessage.errorMessage(this, CvText.ENTER_LOCAL_FILE);
            return ;
        }
        tftpFile = new File(localFile);
        if (!tftpFile.exists()) {
            OutputMessage.errorMessage(this, CvMessage.FILE_NOT_EXISTS);
            return;
        }
        SRecords srecords = new SRecords();
        // The format check depends on whether the session is Phosphorus, so the same file can pass
        // for one session type and fail for another.
        if(!srecords.validateFile(tftpFile, sessionInfo.isPhosphorus())){
            OutputMessage.errorMessage(this, CvText.FILE_FORMAT_ERROR +
                    "\n"+NLS.setValues(CvText.CAN_NOT_DOWNLOAD,localFile));
            return;
        }
        // The wait cursor stays until handleEvent restores it on event 52.
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        // Returns at once; the outcome comes back later through handleEvent.
        tftpClient.tftpPutFile(localFile, logStruct);
    }
    
    public void handleEvent(DRRSEventObject event) {
        // The superclass sees the event first, then type 52 is handled here.
        super.handleEvent(event);
        int type = event.getAction();
        switch (type) {
        case 52:
            // A non-zero code from the client's latest action means the setup failed; processError
            // reports it and the window stays open.
            if (tftpClient.getLastActionerrorCode() != 0) {
                processError();
            } else {
                int response = 
                    OutputMessage.yesNoWarringMessage(this,
                                                      CvText.TRANSFER_SUCCESS +
                                                      "\n" +
                                                      NLS.setValues(CvText.CHANGE_AFTER_RESET,
                                                                    CvText.DEVICE) +
                                                      "\n" +
                                                      NLS.setValues(CvText.RESET_DEVICE_QUESTION,
                                                                    CvText.DEVICE));
                // Only a response of 0 continues to the reset; any other answer goes straight to
                // closing this window.
                if (response == 0) {
                    int response1 =
                        OutputMessage.yesNoWarringMessage(this,
                                                          NLS.setValues(CvText.RESET_RECOMENDED, CGUtil.getProductName()) +
                                                          "\n" +
                                                          NLS.setValues(CvText.EXIT_AFTER_RESET_QUESTION,
                                                                        CGUtil.getProductName()));
                    // The exit answer is collected before the reset command is sent, and the
                    // client is closed only after that command has been issued.
                    boolean isExit = false;
                    if (response1 == 0) {
                        isExit = true;
                    }
                    // do reset
                    String textMessage = OutputMessage.SOFT_RESET + "\n";
                    String command = PropertyTable.ResetDevice;
                    String commandVal = SymbolicNames.RESET;
                    // Phosphorus sessions use the IDC Operation command instead of ResetDevice,
                    // choosing a hardware cold reset when the session reports Cold Reset Support
                    // and a software reset otherwise, and switch the message to the hard cold
                    // reset wording.
                    if (sessionInfo.isPhosphorus()) {
                        command = "IDC Operation";
                        if (sessionInfo.isSupportedFeature("Cold Reset Support")) {
                            commandVal = SymbolicNames.HARDWARE_COLD_RESET;
                        } else {
                            commandVal = SymbolicNames.SOFTWARE_RESET;
                        }
                        textMessage = OutputMessage.HARD_COLD_RESET + "\n";
                    }
                    new CommandView(winInfo.getThisSide(), winInfo.getPos(), null, winInfo.getSessionInfo(),
                                    command, command, null, createGeneralOid(command),
                                    commandVal, textMessage +
                                    OutputMessage.EXIT_CONFRIM_MESSAGE, false, 0);
                    if (isExit) {
                        sessionInfo.getClient().windowClosing();
                    }
                }
                // After a successful transfer the window closes whatever the reset answers were.
                disposeWin();                
            }            
            // The cursor is restored on both the error and the success path.
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            break;
        }
    }
    
}
