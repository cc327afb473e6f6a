/*
 * Runs TFTP transfers in the background on one shared ipworks Tftp component and reports their
 * outcome to the rest of the application. Each public transfer method builds a worker thread
 * through a doAction overload and asks Swing to start it later on the event thread. The worker
 * clears the shared error fields, configures the component and selects the action, keeping the
 * code and message of any IPWorksException. It then fires a type 52 event through the SessionInfo,
 * if one was given, and appends a status line to the action log when a log structure was passed.
 * Listeners read getLastActionerrorCode after that event to learn the result.
 */
package com.zenrero.doclayer.tftp;

import com.welveza.actionlog.client.ActionLogClient;
import com.welveza.appconfig.ConfigText;
import com.welveza.xml.messages.ActionLogStruct;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.DRRSEventObject;
import com.zenrero.viewlayer.gui.SessionInfo;

import ipworks.IPWorksException;
import ipworks.Tftp;

import java.io.File;

import javax.swing.SwingUtilities;

public class TFTPClient {

    /**
     * Single component reused by every transfer and by subclasses through getTFTP; each worker
     * sets all of its settings again before selecting an action.
     */
    private Tftp tftpClient = new Tftp();

    private String tftpServer;

    /**
     * Remote name used only by tftpPutFile and by the one- and two-argument tftpGetFile; the other
     * overloads pass their own remote name.
     */
    private String tftpRemoteFile = new String("CONFIG");

    /**
     * Set by the worker thread from a caught IPWorksException and cleared to null at the start of
     * every run, so after event 52 it describes only the latest action.
     */
    private String lastActionErrorMessage = null;

    /**
     * Zero means the latest setup finished without an IPWorksException; it drives lastActionStatus
     * and the windows' success check.
     */
    private int lastActionErrorCode = 0;

    // In case we need to send events related to activity we use this variable.
    private SessionInfo sessionInfo = null;

    /**
     * Default handed to setTimeout by every overload except the one that takes its own timeout.
     */
    public static final int TFTP_TIMEOUT = 180;

    /**
     * Default handed to setRetransmitTimeout by every overload except the one that takes its own
     * retransmit timeout.
     */
    public static final int TFTP_RETRANSMIT_TIMEOUT = 5;

    /**
     * Leaves sessionInfo null, so transfers started from this instance fire no event and only
     * write the action log.
     */
    public TFTPClient(String host) {
        this.tftpServer = host;
    }

    public TFTPClient(String host, String localHost, SessionInfo sessionInfo) {
        this.tftpServer = host;
        this.sessionInfo = sessionInfo;
        // If setLocalHost throws, the component keeps its previous local host and construction
        // still completes.
        try {
            tftpClient.setLocalHost(localHost);
        } catch (Exception e) {
            // A failure to set the local host is ignored.
        }
    }

    public TFTPClient(String host, String localHost) {
        // Passing a null SessionInfo gives the same event-free behaviour as the single-argument
        // constructor.
        this(host, localHost, null);
    }

    protected Tftp getTFTP() {
        return tftpClient;
    }

    public void abortAction() {
        // Only delegates to the component's fireEndTransfer; it neither resets the error fields
        // nor fires event 52 itself.
        getTFTP().fireEndTransfer();
    }

    protected String getTFTPServerIP() {
        return tftpServer;
    }

    // action 2 = put
    public void tftpPutFile(final String filePath,
                            final ActionLogStruct logStruct) {
        // The thread is built here but started later on the Swing event thread, so this method
        // returns before the transfer is configured and the result arrives only through event 52
        // and the error getters.
        final Thread t = doAction(2, filePath, logStruct);
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                t.start();
            }
        });
    }

    // action 1 = get
    public void tftpGetFile(final String filePath) {
        // Passes a null log structure, so this transfer is never written to the action log.
        final Thread t = doAction(1, filePath, null);
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                t.start();
            }
        });
    }

    public void tftpGetFile(final String filePath,
                            final ActionLogStruct logStruct) {
        final Thread t = doAction(1, filePath, logStruct);
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                t.start();
            }
        });
    }

    public void tftpGetFile(final String filePath,
                            final ActionLogStruct logStruct,
                            final String remoteFileName) {
        // Same as the two-argument form but with a caller-chosen remote file instead of the CONFIG
        // default.
        final Thread t =
            doAction(1, filePath, logStruct, remoteFileName);
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                t.start();
            }
        });
    }

    public void tftpGetFile(final String filePath,
                            final ActionLogStruct logStruct,
                            final String remoteFileName,
                            final int timeout,
                            final int retransmitTimeout) {
        // Only this overload lets the caller set both timeouts, and its worker also calls
        // setGuiAvailable(true) where the others pass false.
        final Thread t =
            doAction(1, filePath, logStruct,
                     remoteFileName, timeout, retransmitTimeout);
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                t.start();
            }
        });
    }

    public String getLastActionerrorMessage() {
        return lastActionErrorMessage;
    }

    public int getLastActionerrorCode() {
        return lastActionErrorCode;
    }

    /** The status the action log records for the last action. */
    private String lastActionStatus() {
        // The status reflects only exceptions from the setup calls in doAction; a code still at 0
        // means none was thrown.
        return lastActionErrorCode == 0 ? CvText.WL_SUCCEEDDED : CvText.WL_FAILED;
    }

    private  Thread doAction(final int action, final String filePath,
                             final ActionLogStruct logStruct) {
        Thread t = new Thread() {
            public void run() {
                // Keeps just the last path element for the log line, e.g. a filePath of
                // /data/unit.cfg is logged as unit.cfg.
                String fileName = (new File(filePath)).getName();
                // Cleared before the setup so a failure from an earlier run is not reported for
                // this one.
                lastActionErrorMessage = null;
                lastActionErrorCode = 0;
                // The first failing call skips every later setter, including setAction, and its
                // code and message are kept for the getters.
                try {
                    tftpClient.interrupt();
                    tftpClient.setTimeout(TFTP_TIMEOUT);
                    tftpClient.setRetransmitTimeout(TFTP_RETRANSMIT_TIMEOUT);
                    tftpClient.setTFTPServer(tftpServer);
                    tftpClient.setLocalFile(filePath);
                    tftpClient.setRemoteFile(tftpRemoteFile);
                    tftpClient.setGuiAvailable(false);
                    // setAction comes last so the component already has its server, files and
                    // timeouts when the action number (1 get, 2 put) is applied.
                    tftpClient.setAction(action);
                } catch (IPWorksException ipwe) {
                    lastActionErrorMessage = ipwe.getMessage();
                    lastActionErrorCode = ipwe.getCode();
                }
                // Event 52 is fired whether the setup succeeded or failed, so listeners must check
                // getLastActionerrorCode; it is sent before the log entry is written.
                if (sessionInfo != null) {
                    sessionInfo.notifyEventListeners(
                        new DRRSEventObject(sessionInfo.getAgentIP(),
                                            "No id",
                                            52));
                    if (logStruct != null) {
                        // Example: with tftpServer host1 and file unit.cfg this appends
                        // CONFIG_IP=host1, file=unit.cfg ,STATUS=<status>, where the two labels
                        // come from ConfigText and CvText.
                        logStruct.addDetails(ConfigText.CONFIG_IP +
                                             "=" +
                                             tftpServer + ", file=" +
                                             fileName +
                                             " ," + CvText.STATUS + "=" +
                                             lastActionStatus());
                        ActionLogClient.logActions(logStruct);
                    }
                } else {
                    // Without a SessionInfo no event is sent, but the log entry is still written
                    // in the same form as above.
                    if (logStruct != null) {
                        logStruct.addDetails(ConfigText.CONFIG_IP +
                                             "=" +
                                             tftpServer + ", file=" +
                                             fileName +
                                             " ," + CvText.STATUS + "=" +
                                             lastActionStatus());
                        ActionLogClient.logActions(logStruct);
                    }
                }
            }
        };
        return t;
    }

    /**
     * Identical to the three-argument doAction except that setRemoteFile receives remoteFileName
     * instead of the CONFIG field.
     */
    private  Thread doAction(final int action, final String filePath,
                             final ActionLogStruct logStruct,
                             final String remoteFileName) {
        Thread t = new Thread() {
            public void run() {
                String fileName = (new File(filePath)).getName();
                lastActionErrorMessage = null;
                lastActionErrorCode = 0;
                try {
                    tftpClient.interrupt();
                    tftpClient.setTimeout(TFTP_TIMEOUT);
                    tftpClient.setRetransmitTimeout(TFTP_RETRANSMIT_TIMEOUT);
                    tftpClient.setTFTPServer(tftpServer);
                    tftpClient.setLocalFile(filePath);
                    tftpClient.setRemoteFile(remoteFileName);
                    tftpClient.setGuiAvailable(false);
                    tftpClient.setAction(action);
                } catch (IPWorksException ipwe) {
                    lastActionErrorMessage = ipwe.getMessage();
                    lastActionErrorCode = ipwe.getCode();
                }
                if (sessionInfo != null) {
                    sessionInfo.notifyEventListeners(
                        new DRRSEventObject(sessionInfo.getAgentIP(),
                                            "No id",
                                            52));
                    if (logStruct != null) {
                        logStruct.addDetails(ConfigText.CONFIG_IP +
                                             "=" +
                                             tftpServer + ", file=" +
                                             fileName +
                                             " ," + CvText.STATUS + "=" +
                                             lastActionStatus());
                        ActionLogClient.logActions(logStruct);
                    }
                } else {
                    if (logStruct != null) {
                        logStruct.addDetails(ConfigText.CONFIG_IP +
                                             "=" +
                                             tftpServer + ", file=" +
                                             fileName +
                                             " ," + CvText.STATUS + "=" +
                                             lastActionStatus());
                        ActionLogClient.logActions(logStruct);
                    }
                }
            }
        };
        return t;
    }

    /**
     * Like the four-argument doAction, but uses the given timeouts instead of the class constants
     * and calls setGuiAvailable(true).
     */
    private  Thread doAction(final int action, final String filePath,
                             final ActionLogStruct logStruct,
                             final String remoteFileName,
                             final int tmpTimeOut,
                             final int tmpRetransmiteTimeOut) {
        Thread t = new Thread() {
            public void run() {
                String fileName = (new File(filePath)).getName();
                lastActionErrorMessage = null;
                lastActionErrorCode = 0;
                try {
                    tftpClient.interrupt();
                    tftpClient.setTimeout(tmpTimeOut);
                    tftpClient.setRetransmitTimeout(tmpRetransmiteTimeOut);
                    tftpClient.setTFTPServer(tftpServer);
                    tftpClient.setLocalFile(filePath);
                    tftpClient.setRemoteFile(remoteFileName);
                    tftpClient.setGuiAvailable(true);
                    tftpClient.setAction(action);
                } catch (IPWorksException ipwe) {
                    lastActionErrorMessage = ipwe.getMessage();
                    lastActionErrorCode = ipwe.getCode();
                }
                if (sessionInfo != null) {
                    sessionInfo.notifyEventListeners(
                        new DRRSEventObject(sessionInfo.getAgentIP(),
                                            "No id",
                                            52));
                    if (logStruct != null) {
                        logStruct.addDetails(ConfigText.CONFIG_IP +
                                             "=" +
                                             tftpServer + ", file=" +
                                             fileName +
                                             " ," + CvText.STATUS + "=" +
                                             lastActionStatus());
                        ActionLogClient.logActions(logStruct);
                    }
                } else {
                    if (logStruct != null) {
                        logStruct.addDetails(ConfigText.CONFIG_IP +
                                             "=" +
                                             tftpServer + ", file=" +
                                             fileName +
                                             " ," + CvText.STATUS + "=" +
                                             lastActionStatus());
                        ActionLogClient.logActions(logStruct);
                    }
                }
            }
        };
        return t;
    }

}
