/*
 * Window for fetching a file from the device with a TFTP get into a local path. The Upload button
 * runs tftpActionPerformed, which rejects a blank path, asks before overwriting an existing file
 * and then calls tftpGetFile, so the client's CONFIG default remote name is used. The window
 * registers for event 52 and, when it arrives, shows either the error or a success message and
 * closes.
 */
package com.zenrero.doclayer.tftp;

import com.welveza.log.CVL;
import com.zenrero.viewlayer.gui.CvMessage;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.DRRSEventObject;
import com.zenrero.viewlayer.gui.OutputMessage;
import com.zenrero.viewlayer.win.WinInfo;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JPanel;

public class TFTPUploadWin extends TFTPWin {
    
    /**
     * Creates the upload (tftp get) window.
     * @param winInfo
     */
    public TFTPUploadWin(WinInfo winInfo) {
        // Passes 1, the same number TFTPClient uses for a get.
        super(winInfo, 1);
        try {
            jbInit();
            sessionInfo.addEventListener(this, new int[] {52});
            addProgressClientListener();
        } catch (Exception e) {
            CVL.error("Error initializing TFTPUploadWin", e);
        }
    }
    
    private void jbInit() throws Exception {
        String[] buttonNames = new String[] {UPLOAD, CLOSE, HELP};
        JPanel mainPanel = createMainPanel(buttonNames);
        mainPanel.setLayout(new BorderLayout());
        // Add listeners
        getButton(UPLOAD).addActionListener(new ActionListener() { 
            public void actionPerformed(ActionEvent e) {
                tftpActionPerformed(e);
            }
        });
        JPanel pictPanel = createPictPanel(1); 
        JPanel paramsPanel = createParamsPanel();
        // Add to main panel
        mainPanel.add(pictPanel, BorderLayout.NORTH);
        mainPanel.add(paramsPanel, BorderLayout.CENTER);
        // No progress bar panel is added to this layout, even though the progress listener is
        // registered in the constructor.
        pack();
    }
    
    /**
     * Handle Upload event
     * @param e
     */
    protected void tftpActionPerformed(ActionEvent e) {
        String localFile = localFileTextField.getText();
        if (localFile.trim().equals(new String(""))) {
            OutputMessage.errorMessage(this, CvText.ENTER_LOCAL_FILE);
            return ;
        }
        File f = new File(localFile);
        // An existing file is only replaced when the answer is 0; any other answer cancels before
        // the cursor is changed.
        if (f.exists()) {
            int rc = OutputMessage.yesNoWarringMessage(this, 
                                                       CvMessage.FILE_EXISTS_MSG +
                                                       "\n" +
                                                       CvMessage.REPLACE_FILE_QUESTION);
            if (rc != 0) {
                return ;
            }
        }

        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        // Returns at once; the outcome comes back later through handleEvent.
        tftpClient.tftpGetFile(localFile, logStruct);
    }
    
    public void handleEvent(DRRSEventObject event) {
        super.handleEvent(event);
        int type = event.getAction();
        switch (type) {
        case 52:
            if (tftpClient.getLastActionerrorCode() != 0) {
                processError();
                // The cursor is reset only on failure; on success the window is disposed instead.
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            } else {
                OutputMessage.informationMessage(this, CvText.TRANSFER_SUCCESS);
                disposeWin();
            }
            break;
        }
    }
    
}
