package com.zenrero.doclayer.newTftp;

import com.welveza.actionlog.client.ActionLogClient;
import com.welveza.appconfig.ConfigText;
import com.welveza.gui.UIUtil;
import com.welveza.xml.messages.ActionLogStruct;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.DRRSEventObject;
import com.zenrero.viewlayer.gui.SessionInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import javax.swing.JLabel;

import org.apache.commons.net.tftp.TFTP;
import org.apache.commons.net.tftp.TFTPClient;

/**
 * Gets one file from the unit over TFTP (commons-net) on a thread of its own. When it ends, the result
 * is logged and session listeners learn it through event 52; getState and getMessage then tell how it
 * went.
 */
public class Get {

    private int state = 0;

    private String message = null;

    public Get() {
    }

    /**
     * Gets remoteFile from the session's unit into localFile. pic shows the transfer picture while it
     * runs.
     */
    public void getFile(final String localFile, final ActionLogStruct log, final String remoteFile,
                        final SessionInfo si, final JLabel pic) {
        if (pic != null)
            pic.setIcon(UIUtil.getImageIcon("configUL"));
        new Thread() {
            public void run() {
                TFTPClient client = new TFTPClient();
                int retransmit = com.zenrero.doclayer.tftp.TFTPClient.TFTP_RETRANSMIT_TIMEOUT;
                client.setDefaultTimeout(Duration.ofSeconds(retransmit));
                client.setMaxTimeouts(com.zenrero.doclayer.tftp.TFTPClient.TFTP_TIMEOUT / retransmit);
                try (OutputStream out = new FileOutputStream(localFile)) {
                    client.open();
                    client.receiveFile(remoteFile, TFTP.BINARY_MODE, out, si.getAgentIP(), TFTP.DEFAULT_PORT);
                    state = 1;
                } catch (Exception e) {
                    state = 0;
                    message = e.getMessage();
                } finally {
                    client.close();
                }
                if (log != null) {
                    log.addDetails(ConfigText.CONFIG_IP + "=" + si.getAgentIP() + ", file="
                                   + new File(localFile).getName() + " ," + CvText.STATUS + "="
                                   + (state == 0 ? CvText.WL_FAILED : CvText.WL_SUCCEEDDED));
                    ActionLogClient.logActions(log);
                }
                si.notifyEventListeners(new DRRSEventObject(si.getAgentIP(), "No id", 52));
            }
        }.start();
    }

    /** 0 when the last get failed. */
    public int getState() {
        return state;
    }

    /** Why the last get failed. */
    public String getMessage() {
        return message;
    }
}
