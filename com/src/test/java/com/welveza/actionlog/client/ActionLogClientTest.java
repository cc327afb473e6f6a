/*
 * Checks the command-logger client end to end. Settings that point at a free loopback port are
 * loaded, and a LoggerServer is started on that port, writing to a temporary file. Records sent
 * through ActionLogClient are then read back from that file, one line each. The @After step
 * reloads the default settings file so that later tests do not keep this port.
 */
package com.welveza.actionlog.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.welveza.general.WelvezaConfigFile;
import com.welveza.xml.messages.ActionLogStruct;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import loggerserver.LoggerServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Records reach the logger stand-in one line each; logActions before any client sends nothing. */
public class ActionLogClientTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@After
	public void defaultSettings() {
		new WelvezaConfigFile(WelvezaConfigFile.DEFAULT_FILE);
	}

	@Test
	public void recordsLoginSetLogout() throws Exception {
		int port;
		// Port 0 lets the system pick a free port; the socket is closed at once so that
		// LoggerServer can bind the same port.
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		File settings = tmp.newFile("Settings.cfg");
		Files.write(settings.toPath(), ("commandLoggerHost=127.0.0.1\ncommandLoggerPort=" + port + "\n").getBytes());
		new WelvezaConfigFile(settings.getPath());
		File log = new File(tmp.getRoot(), "actions.log");
		LoggerServer.main(new String[] { String.valueOf(port), log.getPath() });

		// This is sent before any ActionLogClient exists; the later count of exactly three lines
		// requires it to reach no file.
		ActionLogClient.logActions(new ActionLogStruct("No client"));

		JFrame connecting = new JFrame();
		connecting.pack();
		new ActionLogClient("operator", connecting);
		String[] actions = { "Login", "Radio Configuration", "Logout" };
		for (int i = 0; i < actions.length; i++) {
			ActionLogStruct record = new ActionLogStruct(actions[i]);
			if (i == 1)
				record.addDetails("IP=127.0.0.1, txLevel=10, Status=Succeeded");
			else
				record.addDetails(new String[] { "IP" }, new String[][] { { "127.0.0.1" } });
			ActionLogClient.logActions(record);
		}

		List<String> lines = null;
		// Polls up to 100 times at 100 ms, about ten seconds, until the file holds one line per
		// action.
		for (int t = 0; t < 100 && (lines == null || lines.size() < actions.length); t++) {
			Thread.sleep(100);
			if (log.exists())
				lines = Files.readAllLines(log.toPath());
		}
		assertEquals(actions.length, lines.size());
		for (int i = 0; i < actions.length; i++) {
			// Each line must open the way toXML writes it, with the user given to the client and
			// the action in send order.
			assertTrue(lines.get(i), lines.get(i).startsWith("<ActionLog user=\"operator\" action=\"" + actions[i] + "\""));
			assertTrue(lines.get(i), lines.get(i).contains("127.0.0.1"));
		}
		// The empty task runs only after everything already queued on the event thread, so the
		// check below sees the frame after any queued handling of it.
		SwingUtilities.invokeAndWait(() -> {
		});
		assertFalse(connecting.isDisplayable());
	}
}
