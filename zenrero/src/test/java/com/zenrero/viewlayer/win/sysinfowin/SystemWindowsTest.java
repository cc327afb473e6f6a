package com.zenrero.viewlayer.win.sysinfowin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.ZipFile;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.snmp4j.CommandResponderEvent;
import org.snmp4j.PDU;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;

import com.welveza.gui.guitools.JCalendarPanel;
import com.welveza.nls.GenText;
import com.zenrero.UnitFixture;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.tools.DatePanelView;
import com.zenrero.viewlayer.tools.JCChartView;
import com.zenrero.viewlayer.tools.View;
import com.zenrero.viewlayer.win.Win;
import com.zenrero.viewlayer.win.currentalarms.TemperatureView;
import com.zenrero.viewlayer.win.mainwin.DRRSSystemFrame;

import devicesim.DeviceAgent;
import devicesim.DeviceSim;

/**
 * On a Phosphorus Rodeo-Quad: the system windows of the File menu (information, versions,
 * disk files, AES, configuration report, save unit information) show the unit's values, apply
 * changes the unit stores and save files that are read back.
 */
public class SystemWindowsTest
{
	@ClassRule
	public static TemporaryFolder tmp = new TemporaryFolder();
	private static UnitFixture unit;
	private static final AtomicInteger postResetGets = new AtomicInteger();

	@BeforeClass
	public static void up() throws Exception
	{
		// the unit counts the GETs that read a polled field of Versions
		final OID postReset = DeviceSim.oid("Modem Fw Ver Post Reset[4]");
		unit = UnitFixture.start("phos", "127.0.10.1", new DeviceAgent()
		{
			@Override
			public void processPdu(CommandResponderEvent event)
			{
				if (event.getPDU() != null && event.getPDU().getType() == PDU.GET
						&& event.getPDU().getVariable(postReset) != null)
					postResetGets.incrementAndGet();
				super.processPdu(event);
			}
		});
		unit.login();
	}

	@AfterClass
	public static void down()
	{
		unit.close();
	}

	@After
	public void tidy() throws Exception
	{
		UnitFixture.closeWindows();
	}

	/** The texts of the window's value fields (and labels) named name (their property; null: all), in window order. */
	private static List<String> texts(final Win w, final String name) throws Exception
	{
		return UnitFixture.edt(() -> {
			List<View> all = new ArrayList<View>();
			UnitFixture.collect(w, View.class, all);
			List<String> texts = new ArrayList<String>();
			for (View v : all)
				if (name == null || v.getInfoView().getName().equals(name))
				{
					if (v instanceof JTextComponent)
						texts.add(((JTextComponent) v).getText());
					else if (v instanceof JLabel)
						texts.add(((JLabel) v).getText());
					else if (v instanceof DatePanelView)
						texts.add(UnitFixture.find((DatePanelView) v, JTextComponent.class).getText());
				}
			return texts;
		});
	}

	private static void setText(final Win w, final String name, final int n, final String text) throws Exception
	{
		UnitFixture.edt(() -> {
			List<JTextComponent> all = new ArrayList<JTextComponent>();
			UnitFixture.collect(w, JTextComponent.class, all);
			all.removeIf(c -> !(c instanceof View) || !((View) c).getInfoView().getName().equals(name));
			all.get(n).setText(text);
			return null;
		});
	}

	/** Presses the button (or check box) with this text later on the event thread (it may show a modal dialog). */
	private static void click(Component root, final String text) throws Exception
	{
		List<AbstractButton> buttons = new ArrayList<AbstractButton>();
		UnitFixture.collect(root, AbstractButton.class, buttons);
		buttons.removeIf(b -> !text.equals(b.getText()));
		assertEquals(text, 1, buttons.size());
		SwingUtilities.invokeLater(() -> buttons.get(0).doClick(0));
	}

	private static void waitText(Win w, String name, String text) throws Exception
	{
		UnitFixture.waitFor(() -> texts(w, name).contains(text), UnitFixture.WAIT);
	}

	private static String read(File f) throws Exception
	{
		UnitFixture.waitFor(() -> f.exists() && f.length() > 0, UnitFixture.WAIT);
		return new String(Files.readAllBytes(f.toPath()), "ISO-8859-1");
	}

	@Test
	public void information() throws Exception
	{
		Win w = unit.clickMenu("File", "System", "Information");
		assertNotNull(w);
		assertEquals("[Rodeo-Quad unit]", texts(w, "System Description").toString());
		assertTrue(texts(w, "Sys Up Time").get(0).startsWith("1 hours, 0  minutes"));
		assertEquals("[Left carrier, Right carrier]", texts(w, "Carrier Name").toString());
		assertEquals("[-48.2, -47.9]", texts(w, "Modem Current Voltage").toString());
		List<TemperatureView> temps = new ArrayList<TemperatureView>();
		UnitFixture.collect(w, TemperatureView.class, temps);
		java.lang.reflect.Field t = TemperatureView.class.getDeclaredField("temperature");
		t.setAccessible(true);
		List<Object> degrees = new ArrayList<Object>();
		for (TemperatureView v : temps)
			degrees.add(t.get(v));
		assertEquals("[35, 41, 36, 42]", degrees.toString());
		// name, contact, location and the left carrier's name are applied
		setText(w, "Name", 0, "phos-9");
		setText(w, "Contact", 0, "noc");
		setText(w, "Location", 0, "hill");
		setText(w, "Carrier Name", 0, "West link");
		click(w, "Apply");
		UnitFixture.waitFor(() -> "West link".equals(unit.get("Carrier Name[3]")), UnitFixture.WAIT);
		assertEquals("phos-9", unit.get("Name"));
		assertEquals("noc", unit.get("Contact"));
		assertEquals("hill", unit.get("Location"));
		// a value changed on the unit shows on refresh
		unit.set("Location", "roof");
		click(w, "Refresh");
		waitText(w, "Location", "roof");
		// date and time: chosen in the calendar dialog, stored by the unit as a DateAndTime
		click(w, "Date/Time Configuration");
		UnitFixture.waitFor(() -> UnitFixture.edt(() -> calendar() != null), UnitFixture.WAIT);
		UnitFixture.edt(() -> {
			JDialog d = calendar();
			Calendar c = Calendar.getInstance();
			c.clear();
			c.set(2025, Calendar.MARCH, 4, 5, 6, 7);
			UnitFixture.find(d, JSpinner.class).setValue(c.getTime());
			JOptionPane pane = UnitFixture.find(d, JOptionPane.class);
			pane.setValue(pane.getOptions()[0]);
			return null;
		});
		OctetString date = OctetString.fromHexString("07:e9:03:04:05:06:07:00", ':');
		UnitFixture.waitFor(() -> date.equals(unit.device().get(DeviceSim.oid("Real Timeand Date"))), UnitFixture.WAIT);
		waitText(w, "Real Timeand Date", "Tuesday, March 04, 2025, 05:06:07");
	}

	private static JDialog calendar()
	{
		for (java.awt.Window d : java.awt.Window.getWindows())
			if (d instanceof JDialog && d.isShowing() && UnitFixture.find(d, JCalendarPanel.class) != null)
				return (JDialog) d;
		return null;
	}

	private static JFileChooser chooser()
	{
		for (java.awt.Window d : java.awt.Window.getWindows())
			if (d instanceof JDialog && d.isShowing() && UnitFixture.find(d, JFileChooser.class) != null)
				return UnitFixture.find(d, JFileChooser.class);
		return null;
	}

	@Test
	public void versions() throws Exception
	{
		// the window is built in the click's event; its poller reads the unit after that event, so
		// it does not write the fields as the window fills them
		final int gets = postResetGets.get();
		List<Win> before = UnitFixture.windows();
		JMenuItem item = unit.menuItem("File", "System", "Versions");
		assertEquals(Integer.valueOf(1), UnitFixture.edt(() -> {
			item.doClick(0);
			Thread.sleep(1000);
			return postResetGets.get() - gets;
		}));
		UnitFixture.waitFor(() -> postResetGets.get() - gets == 2, UnitFixture.WAIT);
		List<Win> now = UnitFixture.windows();
		now.removeAll(before);
		Win w = now.get(0);
		// current and post-reset IDC, drawer and ODU versions, then serial and part numbers
		List<String> all = texts(w, null);
		for (String v : new String[] { "2.9.14", "2.9.15", "4.1.0", "4.2.1", "7.11", "6.0.2", "9.3", "IDC-0042",
				"MUX-0402", "RFU-0303", "P-MUX-V6" })
			assertTrue(v + " in " + all, all.contains(v));
		unit.set("Mux FW Ver[4]", "2.3.9");
		click(w, "Refresh");
		UnitFixture.waitFor(() -> texts(w, null).contains("2.3.9"), UnitFixture.WAIT);
	}

	@Test
	public void diskFiles() throws Exception
	{
		Win w = unit.clickMenu("File", "System", "Disk Files");
		assertNotNull(w);
		JTable table = UnitFixture.find(w, JTable.class);
		assertEquals(2, table.getRowCount());
		assertEquals("idc_sw.bin", table.getValueAt(1, 0));
		assertEquals("1048576", String.valueOf(table.getValueAt(1, 1)));
		assertEquals("[1,069,056]", texts(w, "Disk Used Space").subList(0, 1).toString());
		JCChartView pie = UnitFixture.find(w, JCChartView.class);
		assertEquals(3125248.0, pie.getDataView(0).getDataSource().getYSeries(1)[0], 0);
		// the table saved as a .csv file
		File saved = new File(tmp.getRoot(), "disk.csv");
		click(w, "Save");
		UnitFixture.chooseFile(saved);
		String csv = read(saved);
		assertTrue(csv, csv.contains("\"idc_sw.bin\",\"1048576\",\"Software\""));
	}

	@Test
	public void aes() throws Exception
	{
		Win w = unit.clickMenu("File", "AES", "Left");
		assertNotNull(w);
		// the left drawer has a separate mux: its AES state
		assertEquals("[Enable]", texts(w, "Aes State").toString());
		unit.set("Mux Stat Aes Admin[3]", "Disable");
		click(w, "Refresh");
		waitText(w, "Aes State", "Disable");
		unit.set("Mux Stat Aes Admin[3]", "Enable");
	}

	@Test
	public void configurationReport() throws Exception
	{
		// without its file (the working folder's config/) the report does not open: its own message
		File cfg = new File("config/RSnmpConfigReport.cfg");
		File aside = new File(tmp.getRoot(), cfg.getName());
		Files.move(cfg.toPath(), aside.toPath());
		try
		{
			unit.choose("File", "Configuration Report");
			String m = UnitFixture.awaitMessage(UnitFixture.WAIT * 1000L);
			assertTrue(m, m.endsWith(CvText.ERROR_CONFIG_REPORT));
		}
		finally
		{
			Files.move(aside.toPath(), cfg.toPath());
		}
		assertTrue(UnitFixture.edt(() -> UnitFixture.windows().isEmpty()));
		// a table line with an instance before "*" reads the rows under that instance
		byte[] shipped = Files.readAllBytes(cfg.toPath());
		Files.write(cfg.toPath(), "gnAcmQamId.3.*\n".getBytes(), java.nio.file.StandardOpenOption.APPEND);
		Win w;
		try
		{
			w = unit.clickMenu("File", "Configuration Report");
		}
		finally
		{
			Files.write(cfg.toPath(), shipped);
		}
		assertNotNull(w);
		JTable table = UnitFixture.find(w, JTable.class);
		List<String> rows = new ArrayList<String>();
		for (int r = 0; r < table.getRowCount(); r++)
			rows.add(table.getValueAt(r, 1) + "|" + table.getValueAt(r, 2) + "|" + table.getValueAt(r, 3));
		// values through the property definitions and through the translators
		assertTrue(rows.toString(), rows.contains("|Sys Up Time|1 hours, 0  minutes, 0 seconds."));
		assertTrue(rows.toString(), rows.contains("1|IDU Position|Upper"));
		assertTrue(rows.toString(), rows.contains("|Protection Type|Internal Protection - Dual Drawer"));
		assertTrue(rows.toString(), rows.contains("4|Carrier Name|Right carrier"));
		assertTrue(rows.toString(), rows.contains("Left|Hit Less Diversity|Space"));
		assertTrue(rows.toString(), rows.contains("3|Real Tx Freq Number|10795.0 (MHz) "));
		assertTrue(rows.toString(), rows.contains("3.1|Acm Qam Id|QPSK") && rows.contains("3.4|Acm Qam Id|128 QAM"));
		// saved with the chosen filter's extension
		click(w, "Save");
		UnitFixture.waitFor(() -> UnitFixture.edt(() -> chooser() != null), UnitFixture.WAIT);
		UnitFixture.edt(() -> {
			JFileChooser c = chooser();
			for (FileFilter f : c.getChoosableFileFilters())
				if (f.getDescription().equals(GenText.WL_TEXT_FILE))
					c.setFileFilter(f);
			return null;
		});
		UnitFixture.chooseFile(new File(tmp.getRoot(), "report"));
		String txt = read(new File(tmp.getRoot(), "report.txt"));
		assertTrue(txt, txt.contains("Right carrier"));
	}

	@Test
	public void saveUnitInformation() throws Exception
	{
		Win w = unit.clickMenu("File", "Save Unit Information...");
		assertNotNull(w);
		List<JCheckBox> boxes = new ArrayList<JCheckBox>();
		UnitFixture.collect(w, JCheckBox.class, boxes);
		// nothing chosen: the window's own message
		for (JCheckBox b : boxes)
			if (b.isSelected())
				click(w, b.getText());
		click(w, "Save");
		assertEquals("No Option selected.", UnitFixture.awaitMessage(UnitFixture.WAIT * 1000L));
		// everything but the PM data (the PM windows' values) and zipped
		for (JCheckBox b : boxes)
			if (!b.getText().equals("Performance Monitoring"))
				click(w, b.getText());
		File dir = new File(tmp.getRoot(), "unit");
		JTextArea log = saveTo(w, dir);
		UnitFixture.waitFor(() -> UnitFixture.edt(() -> log.getText().contains("Save completed")), 120);
		assertTrue(log.getText(), log.getText().endsWith("Save completed successfully."));
		File zip = new File(dir.getPath() + ".zip");
		try (ZipFile z = new ZipFile(zip))
		{
			String ip = unit.address();
			// the unit's own configuration file
			assertEquals(Files.readString(new File(UnitFixture.unitFolder(ip), "CONFIG").toPath()), new String(z.getInputStream(z.getEntry("tftpconfig_" + ip)).readAllBytes()));
			assertTrue(new String(z.getInputStream(z.getEntry("configreport_" + ip + ".txt")).readAllBytes()).contains("phos-"));
			assertTrue(new String(z.getInputStream(z.getEntry("diskfiles" + ip + ".txt")).readAllBytes()).contains("idc_sw.bin"));
			assertNotNull(z.getEntry("alarmlog_" + ip + ".txt"));
			assertNotNull(z.getEntry("currentalarms" + ip + ".txt"));
			// the application's logs: the session's records and the login among the actions
			assertTrue(new String(z.getInputStream(z.getEntry("elementMgr.log")).readAllBytes()).contains(ip));
			assertTrue(new String(z.getInputStream(z.getEntry("actionsLogger.log")).readAllBytes()).contains(CvText.MWT_LOGIN));
		}
	}

	/**
	 * Abort once the rest is saved while the floors' configuration files are still on the way (their
	 * units' TFTP servers are elsewhere): the zip is made once and keeps what was saved.
	 */
	@Test
	public void saveUnitInformationAbort() throws Exception
	{
		UnitFixture avalon = UnitFixture.start("avalon1", "127.0.0.21", tftpElsewhere());
		List<DeviceAgent> floors = new ArrayList<DeviceAgent>();
		try
		{
			for (int f = 2; f <= 3; f++)
				floors.add(DeviceSim.start(UnitFixture.productFile("avalon" + f), "127.0.0.2" + f, 161, 0,
						UnitFixture.unitFolder("127.0.0.2" + f)));
			avalon.login();
			avalon.awaitSessions(3);
			Win w = avalon.clickMenu("File", "Save Unit Information...");
			assertNotNull(w);
			List<JCheckBox> boxes = new ArrayList<JCheckBox>();
			UnitFixture.collect(w, JCheckBox.class, boxes);
			List<String> chosen = List.of(CvText.CONFIGURATION_FILE, DRRSSystemFrame.REPORT_TITLE, CvText.ADD_FILES_TO_ZIP);
			for (JCheckBox b : boxes)
				if (b.isSelected() != chosen.contains(b.getText()))
					click(w, b.getText());
			File dir = new File(tmp.getRoot(), "aborted");
			JTextArea log = saveTo(w, dir);
			UnitFixture.waitFor(() -> UnitFixture.edt(() -> log.getText().contains("Done.")), 60);
			Thread.sleep(1000);
			click(w, "Abort");
			UnitFixture.waitFor(() -> UnitFixture.edt(() -> log.getText().contains("Save completed")), 30);
			// the other uploads' ends come too
			Thread.sleep(2000);
			assertFalse(log.getText(), log.getText().contains("Completed with error"));
			try (ZipFile z = new ZipFile(new File(dir.getPath() + ".zip")))
			{
				assertNotNull(z.getEntry("configreport_127.0.0.23.txt"));
			}
		}
		finally
		{
			avalon.close();
			for (DeviceAgent d : floors)
				d.stop();
		}
	}

	/** Chooses dir with Browse... in the Save Unit Information window and presses Save: its log. */
	private static JTextArea saveTo(Win w, File dir) throws Exception
	{
		click(w, "Browse...");
		UnitFixture.chooseFile(dir);
		javax.swing.JTextField location = UnitFixture.find(w, javax.swing.JTextField.class);
		UnitFixture.waitFor(() -> UnitFixture.edt(() -> location.getText().equals(dir.getPath())), UnitFixture.WAIT);
		click(w, "Save");
		return UnitFixture.find(w, JTextArea.class);
	}

	/** A unit whose TFTP server is not where the program looks for it: its transfers wait. */
	private static DeviceAgent tftpElsewhere()
	{
		return new DeviceAgent()
		{
			@Override
			public void start(String address, int snmpPort, int tftpPort, File folder) throws java.io.IOException
			{
				super.start(address, snmpPort, 0, folder);
			}
		};
	}
}
