package com.zenrero.viewlayer.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.welveza.general.CGUtil;
import com.welveza.general.Help;
import com.welveza.nls.NLS;
import com.welveza.security.LoginSecurity;
import com.zenrero.UnitFixture;
import com.zenrero.viewlayer.Client;
import com.zenrero.viewlayer.ZenreRo;
import com.zenrero.viewlayer.win.Win;
import com.zenrero.viewlayer.win.mainwin.DRRSSystemFrame;

import devicesim.DeviceAgent;
import devicesim.DeviceSim;

/**
 * File > New Session, Remote Session, Refresh and Change User Password, the help window and
 * About. The users file is a temporary copy (system property usersFile); the shipped one is not touched.
 */
public class SessionHelpTest
{
	private static final String REMOTE_IP = "1.3.6.1.4.1.2281.2.2.10.4.1.2.";
	private static final long WAIT = UnitFixture.WAIT * 1000L;
	private static UnitFixture adm;
	private static DeviceAgent other;
	private static File users;

	@BeforeClass
	public static void up() throws Exception
	{
		users = File.createTempFile("Users", ".cfg");
		users.deleteOnExit();
		try (InputStream in = LoginSecurity.class.getResourceAsStream("/" + LoginSecurity.USERS_FILE))
		{
			Files.copy(in, users.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		System.setProperty("usersFile", users.getPath());
		adm = UnitFixture.start("adm", "127.0.22.1");
		adm.login();
		other = UnitFixture.startDevice("adm", "127.0.22.2");
	}

	@AfterClass
	public static void down() throws Exception
	{
		adm.close();
		other.stop();
		System.clearProperty("usersFile");
	}

	@After
	public void tidy() throws Exception
	{
		UnitFixture.closeWindows();
	}

	/** The main window of the unit at ip, null if none is shown. */
	private static DRRSSystemFrame mainWindow(String ip)
	{
		for (Frame f : Frame.getFrames())
			if (f instanceof DRRSSystemFrame && f.isShowing() && f.getTitle().contains("(" + ip + ")"))
				return (DRRSSystemFrame) f;
		return null;
	}

	/** Waits for the main window of ip, then closes it as its close box does. */
	private static void closeClient(String ip) throws Exception
	{
		UnitFixture.waitFor(() -> mainWindow(ip) != null, UnitFixture.WAIT);
		final DRRSSystemFrame f = mainWindow(ip);
		UnitFixture.settle(f);
		SwingUtilities.invokeAndWait(() -> f.getWindowAdapter().windowClosing(null));
	}

	/** The option pane of the dialog shown holding a component of type c. */
	private static JOptionPane dialog(final Class<?> c) throws Exception
	{
		final JOptionPane[] pane = new JOptionPane[1];
		UnitFixture.waitFor(() -> UnitFixture.edt(() -> {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing() && UnitFixture.find(w, c) != null)
					pane[0] = UnitFixture.find(w, JOptionPane.class);
			return pane[0] != null;
		}), UnitFixture.WAIT);
		return pane[0];
	}

	/** Fills the change password dialog (current, new, confirm) and presses OK. */
	private static void changeDialog(final String... texts) throws Exception
	{
		final JOptionPane pane = dialog(JPasswordField.class);
		UnitFixture.edt(() -> {
			List<JPasswordField> fields = new ArrayList<JPasswordField>();
			UnitFixture.collect(pane, JPasswordField.class, fields);
			for (int i = 0; i < 3; i++)
				fields.get(i).setText(texts[i]);
			pane.setValue(Integer.valueOf(JOptionPane.OK_OPTION));
			return null;
		});
	}

	private static String usersLine(String user) throws Exception
	{
		for (String line : Files.readAllLines(users.toPath()))
			if (line.startsWith("user." + user + "="))
				return line;
		return null;
	}

	/** File > New Session: the login window comes with this session's credentials; each client closes alone. */
	@Test
	public void newSession() throws Exception
	{
		adm.choose("File", "New Session");
		UnitFixture.waitFor(() -> UnitFixture.loginWindow() != null, UnitFixture.WAIT);
		final JFrame login = UnitFixture.loginWindow();
		List<String> texts = UnitFixture.edt(() -> {
			JComboBox ip = UnitFixture.find(login, JComboBox.class);
			List<JTextField> fields = new ArrayList<JTextField>();
			UnitFixture.collect(login.getContentPane(), JTextField.class, fields);
			fields.removeIf(f -> SwingUtilities.isDescendingFrom(f, ip));
			List<String> t = fields.stream().map(JTextField::getText).collect(Collectors.toList());
			ip.setSelectedItem("127.0.22.2");
			return t;
		});
		assertEquals(List.of("private", "admin", "admin"), texts);
		UnitFixture.press(login, javax.swing.UIManager.getString("OptionPane.okButtonText"));
		closeClient("127.0.22.2");
		assertTrue(!ZenreRo.isIPExists("127.0.22.2") && ZenreRo.isIPExists("127.0.22.1"));
		assertTrue(adm.frame().isShowing());
	}

	/**
	 * File > Remote Session > Left / Right on a Phosphorus unit: each drawer's far-end unit, whose
	 * address the unit holds, opens in a main window of its own; with none, the menu's message.
	 */
	@Test
	public void remoteSession() throws Exception
	{
		UnitFixture phos = UnitFixture.start("phos", "127.0.22.3");
		DeviceAgent left = UnitFixture.startDevice("phos", "127.0.22.4");
		DeviceAgent right = UnitFixture.startDevice("phos", "127.0.22.5");
		try
		{
			phos.login();
			phos.choose("File", "Remote Session", "Left");
			assertEquals(CvText.NO_REMOTE_CONNECTION, UnitFixture.awaitMessage(WAIT));
			phos.set(REMOTE_IP + "3", "ip:127.0.22.4");
			phos.set(REMOTE_IP + "4", "ip:127.0.22.5");
			phos.choose("File", "Remote Session", "Left");
			UnitFixture.waitFor(() -> mainWindow("127.0.22.4") != null, UnitFixture.WAIT);
			phos.choose("File", "Remote Session", "Right");
			UnitFixture.waitFor(() -> mainWindow("127.0.22.5") != null, UnitFixture.WAIT);
			closeClient("127.0.22.4");
			closeClient("127.0.22.5");
			assertTrue(phos.frame().isShowing());
		}
		finally
		{
			phos.close();
			left.stop();
			right.stop();
		}
	}

	/**
	 * An access mux without a far end (Get Remote Data off), active: once it holds its far end's
	 * address, AccessToRemote opens that unit and its panels and menus join the main window.
	 */
	@Test
	public void remoteJoins() throws Exception
	{
		UnitFixture access = UnitFixture.start("access", "127.0.22.6");
		DeviceAgent far = UnitFixture.startDevice("access", "127.0.22.7");
		try
		{
			far.put(DeviceSim.oid("Name"), DeviceSim.value("Name", "far-end"));
			access.set("Get Remote Data[1]", "Off");
			access.set("Remote Radio IP Addres", "0.0.0.0");
			access.set("1.3.6.1.4.1.2281.3.3.2.0", "i:3");
			access.login();
			assertNull(access.remoteSession());
			access.set("Remote Radio IP Addres", "127.0.22.7");
			UnitFixture.waitFor(() -> access.remoteSession() != null, UnitFixture.WAIT);
			UnitFixture.settle(access.frame());
			assertEquals("127.0.22.7", access.remoteSession().getAgentIP());
			assertTrue(access.remoteSession().getSidePanel().isShowing());
			assertTrue(access.menuTexts("File").contains("Remote"));
		}
		finally
		{
			access.close();
			far.stop();
		}
	}

	/** File > Refresh rereads the unit: a name changed on the unit shows in the main window's title. */
	@Test
	public void refresh() throws Exception
	{
		adm.set("Name", "adm-22");
		adm.choose("File", "Refresh");
		UnitFixture.waitFor(() -> adm.frame().getTitle().contains("adm-22 (127.0.22.1)"), UnitFixture.WAIT);
		assertEquals("adm-22", adm.session().getSysName());
		// its wait message goes when the refresh ends
		UnitFixture.waitFor(() -> UnitFixture.edt(() -> java.util.Arrays.stream(Window.getWindows())
				.noneMatch(x -> x instanceof com.welveza.gui.MessageDialog && x.isShowing())), UnitFixture.WAIT);
		adm.set("Name", "adm-1");
	}

	/**
	 * File > Change User Password: a wrong current password is refused with its message, then the
	 * new one is written to the users file and the old one no longer logs in.
	 */
	@Test
	public void changePassword() throws Exception
	{
		final String before = usersLine("admin");
		adm.choose("File", "Change User Password");
		changeDialog("wrong", "s3cret", "s3cret");
		assertEquals(NLS.get("WRONG_CURRENT_PASSWORD"), UnitFixture.awaitMessage(WAIT));
		assertEquals(before, usersLine("admin"));
		changeDialog("admin", "s3cret", "s3cret");
		assertEquals(NLS.get("PASSWORD_CHANGED"), UnitFixture.awaitMessage(WAIT));
		try
		{
			assertEquals(NLS.get("LOGIN_REFUSED"), UnitFixture.loginMessage("127.0.22.2", "private", "admin", "admin"));
			assertNotNull(new LoginSecurity("admin", "s3cret", "127.0.22.2", null, true).getSecurityAccess("login"));
		}
		finally
		{
			Files.write(users.toPath(), Files.readAllLines(users.toPath()).stream()
					.map(l -> l.startsWith("user.admin=") ? before : l).collect(Collectors.toList()));
		}
	}

	/** After login, a user whose password the users file marks "change" is made to change it. */
	@Test
	public void passwordStatus() throws Exception
	{
		Files.write(users.toPath(), List.of(usersLine("admin").replace("user.admin=", "user.tester=") + ";change"),
				java.nio.file.StandardOpenOption.APPEND);
		new Thread(() -> new Client("127.0.22.2", "private", "tester", "admin", 1, null)).start();
		assertEquals(NLS.get("PASSWORD_MUST_CHANGE"), UnitFixture.awaitMessage(WAIT));
		changeDialog("admin", "fresh", "fresh");
		assertEquals(NLS.get("PASSWORD_CHANGED"), UnitFixture.awaitMessage(WAIT));
		assertTrue(usersLine("tester"), !usersLine("tester").endsWith(";change"));
		assertNotNull(new LoginSecurity("tester", "fresh", "127.0.22.2", null, true).getSecurityAccess("login"));
		closeClient("127.0.22.2");
	}

	/** The help window, null while it is not shown. */
	private static JFrame helpWindow() throws Exception
	{
		return UnitFixture.edt(() -> {
			for (Frame f : Frame.getFrames())
				if (f.isShowing() && f.getTitle().equals(CGUtil.getProductName() + " Help"))
					return (JFrame) f;
			return null;
		});
	}

	/** Waits for the help window to show page, then hides it. */
	private static JFrame awaitHelp(final String page) throws Exception
	{
		UnitFixture.waitFor(() -> helpWindow() != null
				&& String.valueOf(UnitFixture.find(helpWindow(), JEditorPane.class).getPage()).endsWith(page), UnitFixture.WAIT);
		final JFrame help = helpWindow();
		UnitFixture.edt(() -> {
			help.setVisible(false);
			return null;
		});
		return help;
	}

	/**
	 * Each topic of the help table has its page and anchor; a window's Help opens its topic, Help >
	 * Help F1 the contents; HelpMenu.main shows the contents on its own (closing it ends the
	 * program).
	 */
	@Test
	public void help() throws Exception
	{
		for (Object topic : Help.helpTable.values())
		{
			String t = (String) topic;
			int i = t.indexOf("_htm");
			InputStream in = Help.class.getResourceAsStream("/help/" + t.substring(0, i) + ".htm");
			assertNotNull(t, in);
			assertTrue(t, t.endsWith("_htm") || new String(in.readAllBytes(), "UTF-8").contains("name=\"" + t.substring(i + 5) + "\""));
		}
		Win w = adm.clickMenu("File", "System", "Information");
		UnitFixture.press(w, Win.HELP);
		awaitHelp("/help/system_information.htm#title");
		adm.choose("Help", CvText.HELPF1);
		awaitHelp("/help/index.htm");
		HelpMenu.main(new String[0]);
		JFrame viewer = awaitHelp("/help/index.htm");
		assertEquals(WindowConstants.EXIT_ON_CLOSE, viewer.getDefaultCloseOperation());
		// the other tests go on in this JVM
		viewer.setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
	}

	/** Help > About... names the product, its version and copyright. */
	@Test
	public void about() throws Exception
	{
		adm.choose("Help", CvText.ABOUT_TEXT);
		final JOptionPane pane = dialog(JLabel.class);
		List<String> texts = UnitFixture.edt(() -> {
			List<JLabel> labels = new ArrayList<JLabel>();
			UnitFixture.collect(pane, JLabel.class, labels);
			pane.setValue(Integer.valueOf(JOptionPane.OK_OPTION));
			return labels.stream().map(JLabel::getText).collect(Collectors.toList());
		});
		assertTrue(texts.toString(), texts.containsAll(List.of(CGUtil.getLongName(), CGUtil.getProductVersion(),
				CGUtil.getCopyright()[0], CGUtil.getCopyright()[1])));
	}
}
