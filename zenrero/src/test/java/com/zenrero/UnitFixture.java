package com.zenrero;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Callable;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;

import com.welveza.general.CGUtil;
import com.welveza.general.WelvezaConfigFile;
import com.welveza.gui.MessageDialog;
import com.welveza.nls.NLS;
import com.zenrero.doclayer.ClassList;
import com.zenrero.viewlayer.Client;
import com.zenrero.viewlayer.LoginDialog;
import com.zenrero.viewlayer.ZenreRo;
import com.zenrero.viewlayer.gui.MouseWinOpenEvent;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.win.Win;
import com.zenrero.viewlayer.win.WinInfo;
import com.zenrero.viewlayer.win.mainwin.DRRSSystemFrame;
import com.zenrero.viewlayer.win.mainwin.elementpanels.LedsPanelView;

import devicesim.DeviceAgent;
import devicesim.DeviceSim;

/**
 * Test support: a simulated unit (the device stand-in, started in-process from a product file on a
 * loopback address, SNMP 161 and TFTP 69) and a client logged in to it the program's own way
 * (Client, LoginDialog, discovery, main window), as ZenreRo.main does with the credentials on the
 * command line.
 *
 * <pre>
 * static UnitFixture unit;
 * &#64;BeforeClass public static void up() throws Exception {
 *     unit = UnitFixture.start("adm", "127.0.0.12");  // stubs/products/adm.txt on its own address
 *     unit.login();                                    // community private (read-write), admin/admin
 * }
 * &#64;AfterClass public static void down() { unit.close(); }   // logs out, stops the unit(s)
 * &#64;After public void tidy() throws Exception { UnitFixture.closeWindows(); }
 *
 * unit.frame(), unit.session(), unit.client()          // main window, local SessionInfo, Client
 * Win w = unit.openWin("SystemInformationWin", DRRSSystemFrame.SYS_INFO_TITLE, 1, -1); // MouseWinOpenEvent.showWin
 * Win w = unit.clickMenu("File", "System", "Information");   // choose a menu item, await the window it opens
 * Win w = UnitFixture.clickPanel(panel, "PowerConfigurationWin"); // click a main-window panel's spot
 * UnitFixture.menuItem(w, "File", "Save ...");              // an item of a window's own menu bar
 * unit.choose("Maintenance", "Software Reset");              // choose an item that asks first, then:
 * String q = UnitFixture.awaitMessage(5000);                // text of the question/message, answered Yes/OK
 * unit.set("Name", "adm-9"); unit.get("Name");               // device values, keys as in a product file
 * unit.waitValue("Reset PM[1]", "Reset");                   // wait until the unit holds a value (a SET arrived)
 * UnitFixture.waitFor(() -&gt; ..., 30);                       // poll a condition (the pollers are asynchronous)
 * UnitFixture.edt(() -&gt; field.getText());                  // read a component on the event thread
 * String m = UnitFixture.loginMessage(ip, community, user, password); // a login that fails: its message
 * Client c = UnitFixture.loginTyped(ip, community, user, password);   // through the login window
 * DeviceAgent d = UnitFixture.startDevice("avalon2", "127.0.0.22");    // a further unit, no client
 * DeviceAgent m = unit.mate("127.0.0.15");  // the protection mate, before login() (Mate Ip both ways)
 * </pre>
 * With a unit that has a far end (access mux): {@code UnitFixture.start("access", "127.0.0.13").remote("127.0.0.14")}
 * starts the far-end unit from the same product file and points each at the other ("Remote Radio IP
 * Addres"); login() then also opens its session (remoteSession()). Menus of a unit with a far end have
 * "Local" and "Remote" submenus: {@code clickMenu("File", "Local", "System", "Information")}.
 * <p>
 * Settings for the tests (init(), once per JVM): a copy of config/Settings.cfg with the shortest poll
 * period the program accepts (lowRefreshTime 10 s) and a 2 s SNMP timeout. Messages the code shows
 * (GenOutputMessage) are modal: an action that may show one must not run on the test thread (choose
 * and clickMenu click later on the event thread); awaitMessage reads and answers it. Test classes run
 * one after the other in one JVM; each closes its units. The client does not exit the JVM: the
 * fixture marks the program as run from the map, so ZenreRo.exitZenreRo only cleans the client up.
 * Addresses: the start tests use 127.0.0.12 (adm) and 127.0.0.13/14 (access mux and its far end), one
 * test class after the other; 127.0.0.2-4 are left to units started by hand (README).
 */
public class UnitFixture
{
	/** Seconds to wait for a login, a window or a message. */
	public static final int WAIT = 30;
	private static boolean initDone = false;

	private final String product;
	private final String address;
	private final DeviceAgent device;
	private DeviceAgent remoteDevice;
	private DeviceAgent mateDevice;
	private Client client;

	private UnitFixture(String product, String address, DeviceAgent device)
	{
		this.product = product;
		this.address = address;
		this.device = device;
	}

	/** Starts the unit of stubs/products/&lt;product&gt;.txt on address (a 127.0.0.x). */
	public static UnitFixture start(String product, String address) throws Exception
	{
		return start(product, address, new DeviceAgent());
	}

	/** Starts device as the unit of stubs/products/&lt;product&gt;.txt on address (a 127.0.0.x). */
	public static UnitFixture start(String product, String address, DeviceAgent device) throws Exception
	{
		init();
		return new UnitFixture(product, address, startDevice(product, address, device));
	}

	/** Starts a further unit (no client) of stubs/products/&lt;product&gt;.txt on address; stop() it after. */
	public static DeviceAgent startDevice(String product, String address) throws Exception
	{
		return startDevice(product, address, new DeviceAgent());
	}

	private static DeviceAgent startDevice(String product, String address, DeviceAgent device) throws Exception
	{
		File folder = unitFolder(address);
		folder.mkdirs();
		DeviceSim.load(device, productFile(product));
		device.start(address, 161, 69, folder);
		return device;
	}

	/**
	 * Starts the unit at the far end of the radio link on address, from the same product file, and
	 * points each unit at the other. Call before login().
	 */
	public UnitFixture remote(String address) throws Exception
	{
		remoteDevice = startDevice(product, address);
		set("Remote Radio IP Addres", address);
		remoteDevice.put(DeviceSim.oid("Remote Radio IP Addres"), DeviceSim.value("Remote Radio IP Addres", this.address));
		remoteDevice.put(DeviceSim.oid("Name"), DeviceSim.value("Name", "far-end"));
		return this;
	}

	/**
	 * Starts the protection mate of this unit on address, from the same product file, and points
	 * each unit at the other ("Mate Ip"). Call before login(); close() stops it.
	 */
	public DeviceAgent mate(String address) throws Exception
	{
		mateDevice = startDevice(product, address);
		set("Mate Ip", address);
		mateDevice.put(DeviceSim.oid("Mate Ip"), DeviceSim.value("Mate Ip", this.address));
		return mateDevice;
	}

	/** The product file: stubs/products/NAME.txt from the repository root or a module folder. */
	public static File productFile(String product)
	{
		File f = new File("stubs/products/" + product + ".txt");
		return f.exists() ? f : new File("../stubs/products/" + product + ".txt");
	}

	/** The folder of the software download files in the test settings (rsdServerRootDir). */
	public static File rsdFolder()
	{
		File f = new File(System.getProperty("java.io.tmpdir"), "tftpboot");
		f.mkdirs();
		return f;
	}

	/** The folder the unit on address serves and stores its files in (TFTP). */
	public static File unitFolder(String address)
	{
		return new File(System.getProperty("java.io.tmpdir"), "unit-" + address);
	}

	/**
	 * Waits for a file chooser (JFileChooser) the code shows, chooses file in it and approves;
	 * fails when none came.
	 */
	public static void chooseFile(final File file) throws Exception
	{
		waitFor(() -> edt(() -> chooser() != null), WAIT);
		edt(() -> {
			javax.swing.JFileChooser c = chooser();
			c.setSelectedFile(file);
			c.approveSelection();
			return null;
		});
	}

	private static javax.swing.JFileChooser chooser()
	{
		for (Window w : Window.getWindows())
			if (w instanceof JDialog && w.isShowing())
			{
				javax.swing.JFileChooser c = find(w, javax.swing.JFileChooser.class);
				if (c != null)
					return c;
			}
		return null;
	}

	/**
	 * Copies config/name of the repository root into the working folder (a module's) when missing;
	 * the copy stays (test runs may overlap).
	 */
	private static void shipConfig(String name)
	{
		File f = new File("config", name);
		File shipped = new File("../config", name);
		if (f.exists() || !shipped.exists())
			return;
		f.getParentFile().mkdir();
		try
		{
			java.nio.file.Files.copy(shipped.toPath(), f.toPath());
		}
		catch (java.nio.file.FileAlreadyExistsException e)
		{
			// another run copied it
		}
		catch (java.io.IOException e)
		{
			throw new IllegalStateException(shipped.getPath(), e);
		}
	}

	/** Links image/ of the working folder (a module's) to the repository root's when missing. */
	private static void shipImages()
	{
		File f = new File("image");
		if (f.exists() || !new File("../image").isDirectory())
			return;
		try
		{
			java.nio.file.Files.createSymbolicLink(f.toPath(), java.nio.file.Paths.get("../image"));
		}
		catch (java.nio.file.FileAlreadyExistsException e)
		{
			// another run linked it
		}
		catch (java.io.IOException e)
		{
			throw new IllegalStateException(f.getPath(), e);
		}
	}

	/** What ZenreRo.main does before the first login, once per JVM (and the test settings). */
	public static synchronized void init()
	{
		if (initDone)
			return;
		settings();
		// the login history the client writes in the working folder
		if (!new File(LoginDialog.LOGIN_FILE_NAME).exists())
			new File(LoginDialog.LOGIN_FILE_NAME).deleteOnExit();
		// the config files the program reads from its working folder (the repository root's config/)
		shipConfig("WarnMsgConfig.cfg");
		for (String kind : new String[] { "", "P", "R", "Sep", "Line2Line" })
			shipConfig(kind + "SnmpConfigReport.cfg");
		// and the pictures (the repository root's image/)
		shipImages();
		CGUtil.init(true, CGUtil.getProductName(), true);
		new NLS();
		new ClassList();
		// exitZenreRo then cleans the client up instead of ending the JVM
		ZenreRo.setRinningFromMap(true);
		initDone = true;
	}

	/** Puts the test settings in force, with the given key, value pairs added (e.g. "commandLoggerHost", "127.0.0.1"). */
	public static void settings(String... keyValues)
	{
		try
		{
			Properties p = new Properties();
			p.load(WelvezaConfigFile.class.getResourceAsStream("/" + WelvezaConfigFile.DEFAULT_FILE));
			p.setProperty("lowRefreshTime", "10");
			p.setProperty("snmpTimeout", "2");
			// the software download files: a temporary folder (rsdFolder())
			p.setProperty("rsdServerRootDir", rsdFolder().getPath());
			for (int i = 0; i + 1 < keyValues.length; i += 2)
				p.setProperty(keyValues[i], keyValues[i + 1]);
			File settings = File.createTempFile("Settings", ".cfg");
			settings.deleteOnExit();
			try (FileOutputStream out = new FileOutputStream(settings))
			{
				p.store(out, "test settings");
			}
			new WelvezaConfigFile(settings.getPath());
		}
		catch (Exception e)
		{
			throw new IllegalStateException("test settings", e);
		}
	}

	/**
	 * Logs in as admin/admin with community private (the unit's write community, so the session
	 * is read-write; "public" gives a read-only session); the main window is shown.
	 */
	public DRRSSystemFrame login() throws Exception
	{
		return login("private", "admin", "admin");
	}

	/** Logs in with the given credentials; fails when the login does not open the main window. */
	public DRRSSystemFrame login(final String community, final String user, final String password) throws Exception
	{
		final Client[] c = new Client[1];
		Thread t = new Thread("login " + address)
		{
			public void run()
			{
				c[0] = new Client(address, community, user, password, 1, null);
			}
		};
		t.start();
		long end = System.currentTimeMillis() + WAIT * 1000L;
		while (t.isAlive() && System.currentTimeMillis() < end)
		{
			String m = takeMessage();
			if (m != null)
				throw new AssertionError("login to " + address + " failed: " + m);
			t.join(100);
		}
		if (t.isAlive() || c[0].getMainFrame() == null)
		{
			// where the login stopped: every thread's stack
			for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet())
			{
				System.err.println("\"" + e.getKey().getName() + "\" " + e.getKey().getState());
				for (StackTraceElement f : e.getValue())
					System.err.println("\tat " + f);
			}
			throw new AssertionError("login to " + address + " gave no main window");
		}
		client = c[0];
		settle(client.getMainFrame());
		return client.getMainFrame();
	}

	/**
	 * Waits until the client holds n sessions: the other floors of an Avalon subrack connect on
	 * threads of their own after the first floor's login.
	 */
	public void awaitSessions(final int n) throws Exception
	{
		waitFor(new Callable<Boolean>()
		{
			public Boolean call()
			{
				return client.getSessionInfoV().size() >= n;
			}
		}, WAIT);
		settle(client.getMainFrame());
	}

	/**
	 * Waits until the main window's menus are built: the system poller's first poll rebuilds them
	 * on the event thread a moment after the window is shown.
	 */
	public static void settle(final DRRSSystemFrame frame) throws Exception
	{
		Thread.sleep(1000);
		waitFor(new Callable<Boolean>()
		{
			public Boolean call() throws Exception
			{
				return edt(new Callable<Boolean>()
				{
					public Boolean call()
					{
						return frame.isMenuUpdated() && !frame.reBuildingMenu;
					}
				});
			}
		}, WAIT);
	}

	/**
	 * Logs in where the login is expected to fail: returns the text of the message the program
	 * shows, then leaves the login window that follows.
	 */
	public static String loginMessage(final String ip, final String community, final String user,
			final String password) throws Exception
	{
		init();
		Thread t = new Thread("login " + ip)
		{
			public void run()
			{
				new Client(ip, community, user, password, 1, null);
			}
		};
		t.start();
		String m = awaitMessage(WAIT * 1000L);
		// the login window comes back: leave it
		long end = System.currentTimeMillis() + WAIT * 1000L;
		while (t.isAlive() && System.currentTimeMillis() < end)
		{
			leaveLoginWindow();
			t.join(200);
		}
		return m;
	}

	/**
	 * Logs in through the login window (no credentials on the command line): fills it in and
	 * presses OK. Returns the Client once the login ended, or null when the program shows a
	 * message instead (read it with awaitMessage, then leaveLoginWindow()).
	 */
	public static Client loginTyped(final String ip, final String community, final String user,
			final String password) throws Exception
	{
		init();
		final Client[] c = new Client[1];
		Thread t = new Thread("login window")
		{
			public void run()
			{
				c[0] = new Client(null, null, null, null, 1, null);
			}
		};
		t.start();
		waitFor(new Callable<Boolean>()
		{
			public Boolean call()
			{
				return loginWindow() != null;
			}
		}, WAIT);
		final JFrame login = loginWindow();
		edt(new Callable<Object>()
		{
			public Object call()
			{
				javax.swing.JComboBox ipBox = find(login, javax.swing.JComboBox.class);
				ipBox.setSelectedItem(ip);
				List<javax.swing.JTextField> fields = new ArrayList<javax.swing.JTextField>();
				collect(login.getContentPane(), javax.swing.JTextField.class, fields);
				// community, user, password: the fields after the IP's editor
				fields.removeIf(f -> SwingUtilities.isDescendingFrom(f, ipBox));
				fields.get(0).setText(community);
				fields.get(1).setText(user);
				fields.get(2).setText(password);
				return null;
			}
		});
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				login.getRootPane().getDefaultButton().doClick(0);
			}
		});
		long end = System.currentTimeMillis() + WAIT * 1000L;
		while (t.isAlive() && System.currentTimeMillis() < end)
		{
			if (messageShown())
				return null;
			t.join(100);
		}
		return c[0];
	}

	/** Leaves the login window (its Exit button), when shown. */
	public static void leaveLoginWindow() throws Exception
	{
		final JFrame login = loginWindow();
		if (login != null)
			SwingUtilities.invokeAndWait(new Runnable()
			{
				public void run()
				{
					login.dispatchEvent(new java.awt.event.WindowEvent(login, java.awt.event.WindowEvent.WINDOW_CLOSING));
				}
			});
	}

	/** The login window, when shown. */
	public static JFrame loginWindow()
	{
		for (Frame f : Frame.getFrames())
			if (f.isShowing() && f instanceof JFrame && !(f instanceof DRRSSystemFrame) && !(f instanceof Win)
					&& f.getTitle().endsWith(com.zenrero.viewlayer.gui.CvText.MWT_LOGIN))
				return (JFrame) f;
		return null;
	}

	public Client client()
	{
		return client;
	}

	/** The session of the far-end unit (remote()), null if none was opened. */
	public SessionInfo remoteSession()
	{
		return client.getRemoteSessionInfoV().isEmpty() ? null : (SessionInfo) client.getRemoteSessionInfoV().get(0);
	}

	public DeviceAgent remoteDevice()
	{
		return remoteDevice;
	}

	public DRRSSystemFrame frame()
	{
		return client.getMainFrame();
	}

	/** The local session (the unit logged in to). */
	public SessionInfo session()
	{
		return (SessionInfo) client.getSessionInfoV().get(0);
	}

	public DeviceAgent device()
	{
		return device;
	}

	public String address()
	{
		return address;
	}

	/** Sets a device value; key and value as in a product file line. */
	public void set(String key, String value)
	{
		device.put(DeviceSim.oid(key), DeviceSim.value(key, value));
	}

	/** A device value as text (what a SET from the client stored, say). */
	public String get(String key)
	{
		Object v = device.get(DeviceSim.oid(key));
		return v == null ? null : v.toString();
	}

	/** Waits until the unit holds value under key (key and value as in a product file line). */
	public void waitValue(final String key, final String value) throws Exception
	{
		waitFor(() -> DeviceSim.value(key, value).toString().equals(get(key)), WAIT);
	}

	/** Opens a window as the menus do (MouseWinOpenEvent.showWin); winType is its simple class name. */
	public Win openWin(final String winType, String name, int side, int pos) throws Exception
	{
		final WinInfo info = new WinInfo(session(), name, name, name, side, side == 1 ? 2 : 1, pos);
		return edt(new Callable<Win>()
		{
			public Win call()
			{
				return MouseWinOpenEvent.showWin(winType, info, session());
			}
		});
	}

	/**
	 * Clicks the spot of a main-window panel that opens winType (the first such spot), as a user
	 * does: the panel's side is selected first where sides are selectable. Fails when the spot's
	 * centre lies outside the panel's shown bounds. Returns the window it opens (null if none
	 * opened within the wait).
	 */
	public static Win clickPanel(final com.zenrero.viewlayer.win.mainwin.elementpanels.DRRSElementPanel panel,
			String winType) throws Exception
	{
		final List<Win> before = windows();
		java.awt.Rectangle spot = null;
		for (java.awt.event.MouseListener l : panel.getMouseListeners())
			if (l instanceof MouseWinOpenEvent && winType.equals(field(MouseWinOpenEvent.class, l, "winType")))
				spot = ((java.awt.Shape) field(MouseWinOpenEvent.class, l, "shape")).getBounds();
		if (spot == null)
			throw new AssertionError(panel.getClass().getSimpleName() + " opens no " + winType);
		final SessionInfo si = (SessionInfo) field(panel.getClass(), panel, "sessionInfo");
		final int x = (int) spot.getCenterX(), y = (int) spot.getCenterY();
		// a user's mouse reaches only the panel's shown area
		java.awt.Dimension shown = edt(new Callable<java.awt.Dimension>()
		{
			public java.awt.Dimension call()
			{
				return new java.awt.Dimension(panel.getWidth(), panel.getHeight());
			}
		});
		if (x < 0 || y < 0 || x >= shown.width || y >= shown.height)
			throw new AssertionError(panel.getClass().getSimpleName() + ": the " + winType + " spot (" + x + "," + y
					+ ") lies outside the shown " + shown.width + "x" + shown.height);
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				if (si != null && si.isSelectionAllowed() && !si.getSidePanel().isSelected())
					si.getSidePanel().selectThisUnselectMate(si);
				panel.dispatchEvent(new java.awt.event.MouseEvent(panel, java.awt.event.MouseEvent.MOUSE_CLICKED,
						System.currentTimeMillis(), 0, x, y, 1, false));
			}
		});
		long end = System.currentTimeMillis() + WAIT * 1000L;
		while (System.currentTimeMillis() < end)
		{
			for (Win w : windows())
				if (!before.contains(w))
					return w;
			Thread.sleep(100);
		}
		return null;
	}

	/**
	 * Fails when a LED that a shown LEDs panel under root draws lies outside the panel's shown
	 * bounds, or when no LED is drawn at all.
	 */
	public static void assertLedsShown(final Component root) throws Exception
	{
		final List<LedsPanelView> panels = new ArrayList<LedsPanelView>();
		collect(root, LedsPanelView.class, panels);
		String fault = edt(new Callable<String>()
		{
			public String call() throws Exception
			{
				int drawn = 0;
				for (LedsPanelView p : panels)
				{
					if (!p.isShowing())
						continue;
					java.awt.Color[] color = (java.awt.Color[]) field(p.getClass(), p, "color");
					java.awt.Rectangle[] leds = (java.awt.Rectangle[]) field(p.getClass(), p, "ledsR");
					for (int k = 0; k < color.length; k++)
					{
						if (color[k] == null)
							continue;
						drawn++;
						if (!new java.awt.Rectangle(p.getWidth(), p.getHeight()).contains(leds[k]))
							return p.getClass().getSimpleName() + " LED " + k + " at " + leds[k] + " outside "
									+ p.getWidth() + "x" + p.getHeight();
					}
				}
				return drawn == 0 ? "no LED drawn" : null;
			}
		});
		if (fault != null)
			throw new AssertionError(fault);
	}

	/** A field of o declared in c or one of its superclasses (protected state of the program's classes). */
	private static Object field(Class<?> c, Object o, String name) throws Exception
	{
		for (; c != null; c = c.getSuperclass())
			try
			{
				java.lang.reflect.Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(o);
			}
			catch (NoSuchFieldException e)
			{
				// look further up
			}
		throw new NoSuchFieldException(name);
	}

	/**
	 * Chooses the menu item at path (menu texts, e.g. "File", "System", "Information") of the main
	 * window, on the event thread without waiting for it, and returns the window it opens (null if
	 * none opened within the wait).
	 */
	public Win clickMenu(String... path) throws Exception
	{
		final List<Win> before = windows();
		choose(path);
		long end = System.currentTimeMillis() + WAIT * 1000L;
		while (System.currentTimeMillis() < end)
		{
			for (Win w : windows())
				if (!before.contains(w))
					return w;
			Thread.sleep(100);
		}
		return null;
	}

	/**
	 * Chooses the menu item at path of the main window later on the event thread (the item may
	 * show a modal question: read it with awaitMessage). Fails when there is no such item or it is
	 * disabled.
	 */
	public void choose(String... path) throws Exception
	{
		final JMenuItem item = menuItem(path);
		if (item == null)
			throw new AssertionError("no menu item " + String.join(" > ", path));
		if (!edt(new Callable<Boolean>() { public Boolean call() { return item.isEnabled(); } }))
			throw new AssertionError("menu item disabled: " + String.join(" > ", path));
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				item.doClick(0);
			}
		});
	}

	/** The menu item at path in the main window's menu bar, null if none. */
	public JMenuItem menuItem(final String... path) throws Exception
	{
		return menuItem(frame(), path);
	}

	/** The menu item at path in the menu bar of window (a window's own menus), null if none. */
	public static JMenuItem menuItem(final JFrame window, final String... path) throws Exception
	{
		return edt(new Callable<JMenuItem>()
		{
			public JMenuItem call()
			{
				MenuElement e = window.getJMenuBar();
				for (String name : path)
				{
					MenuElement found = null;
					for (MenuElement sub : children(e))
						if (sub instanceof JMenuItem && name.equals(((JMenuItem) sub).getText()))
							found = sub;
					if (found == null)
						return null;
					e = found;
				}
				return (JMenuItem) e;
			}
		});
	}

	/** The texts of the items of a menu path ("File" gives the File menu's items). */
	public List<String> menuTexts(final String... path) throws Exception
	{
		final JMenuItem menu = path.length == 0 ? null : menuItem(path);
		return edt(new Callable<List<String>>()
		{
			public List<String> call()
			{
				List<String> texts = new ArrayList<String>();
				for (MenuElement e : children(menu == null ? frame().getJMenuBar() : menu))
					if (e instanceof JMenuItem)
						texts.add(((JMenuItem) e).getText());
				return texts;
			}
		});
	}

	private static List<MenuElement> children(MenuElement e)
	{
		List<MenuElement> list = new ArrayList<MenuElement>();
		if (e instanceof JMenu)
			e = ((JMenu) e).getPopupMenu();
		for (MenuElement sub : e.getSubElements())
			list.add(sub);
		return list;
	}

	/** The windows (Win) now showing. */
	public static List<Win> windows()
	{
		List<Win> list = new ArrayList<Win>();
		for (Frame f : Frame.getFrames())
			if (f instanceof Win && f.isShowing())
				list.add((Win) f);
		return list;
	}

	/** Presses the button with text in window w later on the event thread (it may show a modal message). */
	public static void press(final Window w, final String text) throws Exception
	{
		final javax.swing.JButton b = edt(() -> {
			List<javax.swing.JButton> all = new ArrayList<javax.swing.JButton>();
			collect(w, javax.swing.JButton.class, all);
			all.removeIf(x -> !text.equals(x.getText()));
			return all.get(0);
		});
		SwingUtilities.invokeLater(() -> b.doClick(0));
	}

	/** Closes the open windows (Win) without asking. */
	public static void closeWindows() throws Exception
	{
		for (final Win w : windows())
			SwingUtilities.invokeAndWait(new Runnable()
			{
				public void run()
				{
					w.disposeWin();
				}
			});
	}

	/**
	 * Waits for a message dialog (a JOptionPane the code shows), answers it with OK or Yes and
	 * returns its text; null when none came within ms.
	 */
	public static String awaitMessage(long ms) throws Exception
	{
		return awaitMessage(ms, JOptionPane.YES_OPTION);
	}

	/**
	 * As awaitMessage(ms), answering with option (JOptionPane.YES_OPTION, NO_OPTION, ...);
	 * CLOSED_OPTION closes the dialog with its close box.
	 */
	public static String awaitMessage(long ms, int option) throws Exception
	{
		long end = System.currentTimeMillis() + ms;
		do
		{
			String m = takeMessage(option);
			if (m != null)
				return m;
			Thread.sleep(100);
		}
		while (System.currentTimeMillis() < end);
		return null;
	}

	private static String takeMessage() throws Exception
	{
		return takeMessage(JOptionPane.YES_OPTION);
	}

	/** True while a message dialog is shown. */
	public static boolean messageShown() throws Exception
	{
		return edt(new Callable<Boolean>()
		{
			public Boolean call()
			{
				return messagePane() != null;
			}
		});
	}

	private static JOptionPane messagePane()
	{
		for (Window w : Window.getWindows())
			if (w instanceof JDialog && !(w instanceof MessageDialog) && w.isShowing())
			{
				JOptionPane pane = find(((JDialog) w).getContentPane(), JOptionPane.class);
				if (pane != null)
					return pane;
			}
		return null;
	}

	private static String takeMessage(final int option) throws Exception
	{
		return edt(new Callable<String>()
		{
			public String call()
			{
				JOptionPane pane = messagePane();
				if (pane == null)
					return null;
				String text = String.valueOf(pane.getMessage());
				Window w = SwingUtilities.getWindowAncestor(pane);
				if (option == JOptionPane.CLOSED_OPTION)
					w.dispatchEvent(new java.awt.event.WindowEvent(w, java.awt.event.WindowEvent.WINDOW_CLOSING));
				else
					pane.setValue(Integer.valueOf(option));
				return text;
			}
		});
	}

	/** Waits until condition is true; fails after seconds. */
	public static void waitFor(Callable<Boolean> condition, int seconds) throws Exception
	{
		long end = System.currentTimeMillis() + seconds * 1000L;
		while (!condition.call())
		{
			if (System.currentTimeMillis() > end)
				throw new AssertionError("condition not met within " + seconds + " s");
			Thread.sleep(200);
		}
	}

	/** Adds the components of type c in the tree under root to list, in tree order. */
	public static <T> void collect(Component root, Class<T> c, List<T> list)
	{
		if (c.isInstance(root))
			list.add(c.cast(root));
		if (root instanceof Container)
			for (Component child : ((Container) root).getComponents())
				collect(child, c, list);
	}

	/** The first component of type c in the tree under root, null if none. */
	public static <T> T find(Component root, Class<T> c)
	{
		if (c.isInstance(root))
			return c.cast(root);
		if (root instanceof Container)
			for (Component child : ((Container) root).getComponents())
			{
				T t = find(child, c);
				if (t != null)
					return t;
			}
		return null;
	}

	/** Runs call on the event thread and returns its result. */
	public static <T> T edt(final Callable<T> call) throws Exception
	{
		if (SwingUtilities.isEventDispatchThread())
			return call.call();
		final Object[] result = new Object[2];
		SwingUtilities.invokeAndWait(new Runnable()
		{
			public void run()
			{
				try
				{
					result[0] = call.call();
				}
				catch (Exception e)
				{
					result[1] = e;
				}
			}
		});
		if (result[1] != null)
			throw (Exception) result[1];
		@SuppressWarnings("unchecked")
		T t = (T) result[0];
		return t;
	}

	/** Logs out as File > Exit does (the client is cleaned up, the JVM goes on). */
	public void logout() throws Exception
	{
		closeWindows();
		if (client != null && client.getMainFrame() != null)
		{
			final Client c = client;
			SwingUtilities.invokeAndWait(new Runnable()
			{
				public void run()
				{
					c.windowClosing();
				}
			});
		}
		client = null;
	}

	/** Logs out and stops the unit(s). */
	public void close()
	{
		try
		{
			logout();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		for (DeviceAgent d : new DeviceAgent[] { device, remoteDevice, mateDevice })
			try
			{
				if (d != null)
					d.stop();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
	}
}
