/*
 * Builds the common parts of a TFTP transfer window around the session's TFTP client: a read-only
 * local-file field with a Browse button, a picture showing the transfer direction, and a progress
 * cell. The stored action picks the icons, and any value other than download is shown as upload.
 * addProgressClientListener hooks the client's TFTP object so that transfer start, each block and
 * the end swap the icon and update the progress cell. dispose unhooks those listeners. The
 * listener reads tftpFile's length, so a subclass must set tftpFile before a transfer starts.
 */
package com.zenrero.doclayer.tftp;

import com.welveza.general.SymbolicNames;
import com.welveza.gui.UIUtil;
import com.welveza.gui.guitools.JFileChooserRecall;
import com.welveza.gui.guitools.LabelProgressCell;
import com.welveza.tftp.softdownload.DownloadUtil;
import com.welveza.xml.messages.ActionLogStruct;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.OutputMessage;
import com.zenrero.viewlayer.win.Win;
import com.zenrero.viewlayer.win.WinComponents;
import com.zenrero.viewlayer.win.WinInfo;

import ipworks.TftpEndTransferEvent;
import ipworks.TftpErrorEvent;
import ipworks.TftpEventListener;
import ipworks.TftpStartTransferEvent;
import ipworks.TftpTransferEvent;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * TFTPWin is a responsible for the TFTP action preparation GUI
 * <p>
 * Extends:<br>
 * Win<br>
 */
public class TFTPWin extends Win {

    /**
     * The field is not editable, so its text changes only when a file is approved in the Browse
     * dialog.
     */
    protected JTextField localFileTextField = new JTextField();

    private JButton browseButton = new JButton(CvText.BROWSE);

    /**
     * Holds TFTP_UPLOAD_ACTION or TFTP_DOWNLOAD_ACTION, which the icon methods compare against
     * download only.
     */
    private int tftpAction;

    // shows the transfer direction; icon changes while a transfer runs
    private JLabel pictLabel = null;

    public static final int TFTP_UPLOAD_ACTION = 1;
    public static final int TFTP_DOWNLOAD_ACTION = 2;
    /**
     * Taken from the session in the constructor, so listeners added here go onto an object the
     * session shares.
     */
    protected TFTPClient tftpClient = null;
    /**
     * Its length is the progress total in startTransfer and transfer. Those handlers call
     * tftpFile.length() whenever progressBar exists, so this must not be null by then.
     */
    protected File tftpFile = null; // tftp local file

    /**
     * Stays null unless createProgressBarPanel runs. Every handler then skips the status update
     * and only repaints.
     */
    protected LabelProgressCell progressBar = null;

    protected ActionLogStruct logStruct = null;

    // listeners this window added to the session's TFTP object
    private final List<TftpEventListener> progressListeners = new ArrayList<TftpEventListener>();

    /**
     * Class Constructor
     */
    public TFTPWin(WinInfo winInfo, int tftpAction) {
        super(winInfo);

        tftpClient = sessionInfo.getTFTPClient();
        this.tftpAction = tftpAction;

        // Uses the title the Win constructor has already set.
        logStruct = new ActionLogStruct(getTitle());
    }

    protected JPanel createProgressBarPanel() {
        progressBar = new LabelProgressCell();
        JPanel p = new JPanel(new BorderLayout());

        p.setBorder(createTitledBorder(CvText.DOWNLOAD_PROGRESS, 0, 5, 5, 5));
        p.add(progressBar, BorderLayout.CENTER);

        return p;
    }

    protected JPanel createParamsPanel() {

        // browse button
        browseButton.setFont(font);
        browseButton.addActionListener(new ActionListener() {

            @Override
			public void actionPerformed(ActionEvent e) {
                browseActionPerformed(e);
            }
        });

        GridBagLayout gridBag = new GridBagLayout();
        GridBagConstraints constraints = new GridBagConstraints();

        // three entries: localFileTextField - dummyLabel - browseButton
        JPanel p = new JPanel(gridBag);
        p.setBorder(createTitledBorder(CvText.ENTER_LOCAL_FILE, 5, 5, 5, 5));

        localFileTextField.setFont(font);
        localFileTextField.setEditable(false);
        UIUtil.buildConstraints(gridBag, localFileTextField, constraints, 1, 0, 1, 1, 80, 0, 0, 0,
                0, 10);
        localFileTextField.setColumns(40);
        p.add(localFileTextField);

        // An empty spacer cell that keeps the button apart from the text field.
        JLabel dummyLabel = new JLabel("   ");
        UIUtil.buildConstraints(gridBag, dummyLabel, constraints, 2, 0, 1, 1, 5, 0, 0, 0, 0, 10);
        p.add(dummyLabel);

        UIUtil.buildConstraints(gridBag, browseButton, constraints, 3, 0, 1, 1, 20, 0, 0, 0, 0,
                10);
        p.add(browseButton);
        browseButton.setMargin(new Insets(0, 5, 0, 0));

        return p;
    }

    /*
     * param action is the action TFTPWin is going to perform: download or upload...
     */
    protected JPanel createPictPanel(int action) {

        JPanel p = new JPanel(new BorderLayout());

        // A download shows host-to-element and any other value shows element-to-host, each with
        // its idle "Start" icon.
        if (action == TFTP_DOWNLOAD_ACTION) {
            pictLabel = new JLabel(UIUtil.getImageIcon("configDLStart"));
            pictLabel.setToolTipText(CvText.HOST_TO_ELEMENT);
        }
        else {
            pictLabel = new JLabel(UIUtil.getImageIcon("configULStart"));
            pictLabel.setToolTipText(CvText.ELEMENT_TO_HOST);
        }

        p.add(pictLabel);

        return p;
    }

    /**
     * Switches to the in-progress icon. paintImmediately draws it at once instead of waiting for
     * the queued repaint.
     */
    protected void setActionPicts() {
        // pictLabel is null until createPictPanel has been called.
        if (pictLabel == null)
            return;

        if (tftpAction == TFTP_DOWNLOAD_ACTION)
            pictLabel.setIcon(UIUtil.getImageIcon("configDL"));
        else
            pictLabel.setIcon(UIUtil.getImageIcon("configUL"));

        pictLabel.paintImmediately(pictLabel.getBounds());
    }

    /**
     * Restores the idle icon. Callers do the immediate paint themselves.
     */
    protected void setStartPicts() {
        if (pictLabel == null)
            return;

        if (tftpAction == TFTP_DOWNLOAD_ACTION)
            pictLabel.setIcon(UIUtil.getImageIcon("configDLStart"));
        else
            pictLabel.setIcon(UIUtil.getImageIcon("configULStart"));
    }

    protected void browseActionPerformed(ActionEvent e) {
        JFileChooserRecall chooser = new JFileChooserRecall("TFTPDIR");
        chooser.setDialogTitle(CvText.CHOOSE_LOCAL_FILE);

        int retVal = chooser.showDialog(this, SymbolicNames.OK);
        // A cancelled dialog leaves the current path untouched.
        if (retVal == JFileChooser.APPROVE_OPTION) {
            // assign selected file
            localFileTextField.setText(chooser.getSelectedFile().toString());
        }
    }

    protected void addProgressClientListener() {
        try {
            // Start reports 0 bytes of the file length, each block reports e.bytesTransferred of
            // that length, and the end sends status 3 with -1 sizes. Errors are ignored here and
            // shown through processError.
            TftpEventListener listener = new TftpEventListener() {

                @Override
				public void startTransfer(TftpStartTransferEvent e) {
                    setActionPicts();
                    pictLabel.paintImmediately(pictLabel.getBounds());

                    if (progressBar == null) {
                        repaint();
                        return;
                    }

                    DownloadUtil.parseStatus(1, (int) tftpFile.length(), 0, progressBar, 1,
                            null);

                    repaint();
                }

                @Override
				public void transfer(TftpTransferEvent e) {
                    pictLabel.paintImmediately(pictLabel.getBounds());

                    if (progressBar == null) {
                        // Without a progress cell, the whole window is refreshed on each block so
                        // the icon keeps painting.
                        UIUtil.updateNow(TFTPWin.this);
                        return;
                    }

                    DownloadUtil.parseStatus(1, (int) tftpFile.length(),
                            e.bytesTransferred, progressBar, 1, null);

                    repaint();
                }

                @Override
				public void endTransfer(TftpEndTransferEvent e) {
                    setStartPicts();
                    pictLabel.paintImmediately(pictLabel.getBounds());

                    if (progressBar == null) {
                        repaint();
                        return;
                    }

                    // The final status needs no sizes, so both are -1.
                    DownloadUtil.parseStatus(3, -1, -1, progressBar, 1, null);

                    repaint();
                }

                @Override
				public void error(TftpErrorEvent e) {
                }
            };
            // Each call adds one more listener. Calling twice makes every event update the
            // progress cell twice.
            tftpClient.getTFTP().addTftpEventListener(listener);
            // Recorded so dispose can remove exactly the listeners this window added.
            progressListeners.add(listener);
            
        } catch (Exception ex) {
        }
    }

    /**
     * Reports the client's last stored error text. Unlike endTransfer, it marks the progress cell
     * with status 2.
     */
    protected void processError() {
        setStartPicts();

        OutputMessage.errorMessage(this, CvText.TRANSFER_COMPLETE_ERROR + "\n"
                + tftpClient.getLastActionerrorMessage());
        pictLabel.paintImmediately(pictLabel.getBounds());

        if (progressBar == null) {
            repaint();
            return;
        }

        DownloadUtil.parseStatus(2, -1, -1, progressBar, 1, null);
        repaint();
    }

    /**
     * Same steps as processError(), but with a message supplied by the caller instead of the
     * client's.
     */
    protected void processError(String message) {
        setStartPicts();

        OutputMessage.errorMessage(this, CvText.TRANSFER_COMPLETE_ERROR + "\n" + message);
        pictLabel.paintImmediately(pictLabel.getBounds());

        if (progressBar == null) {
            repaint();
            return;
        }

        DownloadUtil.parseStatus(2, -1, -1, progressBar, 1, null);
        repaint();
    }

    @Override
	public void createConfigForm(String groupName, WinInfo winInfo) {
        // Binds the inherited configForm to the session from winInfo under the given group.
        win = new WinComponents(winInfo.getSessionInfo(), groupName, configForm, this);
    }
    
    @Override
    public void dispose() {
        // If a removal throws, the loop stops and the rest are not removed. The list is still
        // cleared below.
        try {
            for (TftpEventListener listener : progressListeners)
                tftpClient.getTFTP().removeTftpEventListener(listener);
        } catch (Exception ex) {
        }
        progressListeners.clear();
        // Listeners are detached before the window is torn down, so no later event touches
        // disposed components.
        super.dispose();
    }

    /**
     * Returns null if createPictPanel has not run.
     */
    public JLabel getPic()
    {
    	return pictLabel;
    }
}
