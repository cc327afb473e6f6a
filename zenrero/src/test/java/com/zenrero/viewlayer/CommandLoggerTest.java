package com.zenrero.viewlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.AWTEvent;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.WindowEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.text.JTextComponent;

import loggerserver.LoggerServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.welveza.actionlog.client.ActionLogClient;
import com.zenrero.UnitFixture;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.win.Win;

/**
 * With a logger host set, the login shows "Connecting to logger" until the logger answers,
 * and the login, a set applied in a window, a file transfer and the logout each reach the logger
 * stand-in as one record naming the user, the action and the unit's address; with none set, no
 * logger window and nothing sent. The logger is asked for once a process (ZenreRo.logInit): each
 * test starts as a new process would.
 */
public class CommandLoggerTest
{
	private static final String IP = "127.0.9.1";
	private static UnitFixture unit;
	private static int port;
	private static File log;
	private static final List<Window> loggerWindows = new ArrayList<Window>();
	/** Notes each window opened that says "Connecting to logger". */
	private static final AWTEventListener opened = e -> {
		List<JLabel> labels = new ArrayList<JLabel>();
		if (e.getID() == WindowEvent.WINDOW_OPENED)
			UnitFixture.collect(((WindowEvent) e).getWindow(), JLabel.class, labels);
		for (JLabel l : labels)
			if (CvText.CONNECT_TO_LOGGER.equals(l.getText()))
				loggerWindows.add(((WindowEvent) e).getWindow());
	};

	@BeforeClass
	public static void up() throws Exception
	{
		unit = UnitFixture.start("adm", IP);
		try (ServerSocket s = new ServerSocket(0))
		{
			port = s.getLocalPort();
		}
		log = File.createTempFile("actions", ".log");
		log.deleteOnExit();
		LoggerServer.main(new String[] { String.valueOf(port), log.getPath() });
		Toolkit.getDefaultToolkit().addAWTEventListener(opened, AWTEvent.WINDOW_EVENT_MASK);
	}

	@AfterClass
	public static void down() throws Exception
	{
		Toolkit.getDefaultToolkit().removeAWTEventListener(opened);
		unit.close();
		UnitFixture.settings();
		newProcess();
	}

	/** The test settings with the logger host (the port is always set). */
	private static void settings(String host)
	{
		UnitFixture.settings("commandLoggerHost", host, "commandLoggerPort", String.valueOf(port));
	}

	/** As at the start of a process: the logger window not yet asked for, no logger client. */
	private static void newProcess() throws Exception
	{
		Field f = ZenreRo.class.getDeclaredField("logInit");
		f.setAccessible(true);
		f.set(null, false);
		f = ActionLogClient.class.getDeclaredField("client");
		f.setAccessible(true);
		f.set(null, null);
		loggerWindows.clear();
	}

	@After
	public void tidy() throws Exception
	{
		unit.logout();
	}

	@Test
	public void noHostNoLogger() throws Exception
	{
		settings("");
		newProcess();
		long before = log.length();
		unit.login();
		unit.logout();
		assertTrue(loggerWindows.isEmpty());
		assertEquals(before, log.length());
	}

	@Test
	public void loginSetTransferLogoutRecorded() throws Exception
	{
		settings(IP);
		newProcess();
		int before = Files.readAllLines(log.toPath()).size();
		unit.login();
		assertEquals(1, loggerWindows.size());
		UnitFixture.waitFor(() -> !loggerWindows.get(0).isDisplayable(), UnitFixture.WAIT);

		// System Information: a new name, applied
		final Win info = unit.clickMenu("File", "System", "Information");
		String infoTitle = info.getTitle();
		final JTextComponent[] name = new JTextComponent[1];
		UnitFixture.waitFor(() -> UnitFixture.edt(() -> {
			List<JTextComponent> fields = new ArrayList<JTextComponent>();
			UnitFixture.collect(info, JTextComponent.class, fields);
			for (JTextComponent t : fields)
				if ("adm-1".equals(t.getText()))
					name[0] = t;
			return name[0] != null;
		}), UnitFixture.WAIT);
		UnitFixture.edt(() -> {
			name[0].setText("adm-9");
			return null;
		});
		UnitFixture.press(info, Win.APPLY);
		UnitFixture.waitFor(() -> "adm-9".equals(unit.get("Name")), UnitFixture.WAIT);
		unit.set("Name", "adm-1");

		// the configuration file from the unit to a new local file
		Files.write(new File(UnitFixture.unitFolder(IP), "CONFIG").toPath(), "S9030000FC\n".getBytes());
		File local = new File(log.getParentFile(), "logger-config.s");
		local.deleteOnExit();
		Win upload = unit.clickMenu("File", "Configuration File", "Upload from Element");
		String uploadTitle = upload.getTitle();
		UnitFixture.press(upload, CvText.BROWSE);
		UnitFixture.chooseFile(local);
		UnitFixture.press(upload, Win.UPLOAD);
		assertEquals(CvText.TRANSFER_SUCCESS, UnitFixture.awaitMessage(10000));
		// the window closes itself and the record follows: then File > Exit
		UnitFixture.waitFor(() -> Files.readAllLines(log.toPath()).size() == before + 3, UnitFixture.WAIT);
		unit.logout();

		UnitFixture.waitFor(() -> Files.readAllLines(log.toPath()).size() >= before + 4, UnitFixture.WAIT);
		List<String> lines = Files.readAllLines(log.toPath());
		lines = lines.subList(before, lines.size());
		assertEquals(4, lines.size());
		String[] actions = { CvText.MWT_LOGIN, infoTitle, uploadTitle, CvText.LOGOUT };
		for (int i = 0; i < 4; i++)
		{
			assertTrue(lines.get(i), lines.get(i).startsWith("<ActionLog user=\"admin\" action=\"" + actions[i] + "\""));
			assertTrue(lines.get(i), lines.get(i).contains(IP));
		}
		assertTrue(lines.get(1), lines.get(1).contains("IP=" + IP + ", Name=adm-9, Status=Succeeded"));
		assertTrue(lines.get(2), lines.get(2).contains(CvText.STATUS + "=" + CvText.WL_SUCCEEDDED));
	}
}
