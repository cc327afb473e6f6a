package com.welveza.actionlog.client;

import com.welveza.general.WelvezaConfigFile;
import com.welveza.log.CVL;
import com.welveza.xml.messages.ActionLogStruct;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * The connection to the command logger (host WelvezaConfigFile.getCommandLoggerHost, port setting
 * commandLoggerPort): each logged ActionLogStruct goes over TCP as one line of XML. It connects in
 * the background, retrying until the logger answers, and then closes the "Connecting to logger"
 * window; records logged meanwhile wait and go out once connected. A lost connection is opened
 * again. Without a client (no logger host, ENM proxy) logActions only writes the actions log.
 */
public class ActionLogClient implements Runnable {
	private static final int DEFAULT_PORT = 5150;
	private static final long RETRY_MS = 5000;
	private static ActionLogClient client = null;
	private static String userName = "";

	private JFrame connectingWindow;
	private Vector pending = new Vector();
	private Socket socket = null;
	private Writer out = null;

	public ActionLogClient(String user, JFrame connectingWindow) {
		userName = user;
		this.connectingWindow = connectingWindow;
		client = this;
		connect();
	}

	/** Sets the user stamped on the records. */
	public static void setUserName(String user) {
		userName = user;
	}

	/** Writes the record, stamped with the user and the time, in the actions log; sends it to the logger. */
	public static void logActions(ActionLogStruct logStruct) {
		if (logStruct == null)
			return;
		String record = logStruct.toXML(userName, System.currentTimeMillis());
		CVL.action(record);
		if (client != null)
			client.send(record);
	}

	/** Queues record (null for none) and writes the queue when connected. */
	private synchronized void send(String record) {
		if (record != null)
			pending.add(record);
		if (out == null)
			return;
		try {
			while (!pending.isEmpty()) {
				out.write(pending.get(0) + "\n");
				out.flush();
				pending.remove(0);
			}
		} catch (IOException e) {
			CVL.error("Command logger connection lost", e);
			try {
				socket.close();
			} catch (IOException ignore) {
			}
			out = null;
			connect();
		}
	}

	private void connect() {
		Thread t = new Thread(this, "ActionLogClient");
		t.setDaemon(true);
		t.start();
	}

	/** Connects, retrying, then closes the connecting window and sends what waits. */
	public void run() {
		String host = WelvezaConfigFile.getCommandLoggerHost();
		int port = WelvezaConfigFile.getIntValue("commandLoggerPort", 1, 65535, DEFAULT_PORT);
		for (boolean first = true; socket == null || socket.isClosed(); first = false) {
			try {
				Socket s = new Socket(host, port);
				synchronized (this) {
					socket = s;
					out = new OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8);
				}
			} catch (IOException e) {
				if (first)
					CVL.warn("Cannot connect to command logger " + host + ":" + port + ": " + e);
				try {
					Thread.sleep(RETRY_MS);
				} catch (InterruptedException ie) {
					return;
				}
			}
		}
		if (connectingWindow != null) {
			SwingUtilities.invokeLater(connectingWindow::dispose);
			connectingWindow = null;
		}
		send(null);
	}
}
