package com.zenrero.viewlayer.win;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.welveza.gui.table.PrintTable;
import com.zenrero.UnitFixture;
import com.zenrero.viewlayer.win.alarmlog.SeverityFilterCheckBox;

/**
 * The alarm windows: the current alarms of the ADM's Current Alarms table
 * (CurrentAlarmsTableWin) and of the access mux's status values (CurrentAlarmsOldWin), the ADM's
 * alarm log (AlarmLogTableWin) and the continuous saving of the access mux's alarm log. Each shows
 * the unit's values, follows a change on refresh, saves to a file read back and prints.
 */
public class AlarmsTest
{
	private static UnitFixture adm;
	private static UnitFixture access;
	private static File dir;

	@BeforeClass
	public static void up() throws Exception
	{
		dir = Files.createTempDirectory("alarms").toFile();
		adm = UnitFixture.start("adm", "127.0.16.1");
		adm.login();
		access = UnitFixture.start("access", "127.0.16.2");
		access.login();
	}

	@AfterClass
	public static void down()
	{
		if (adm != null)
			adm.close();
		if (access != null)
			access.close();
		for (File f : dir.listFiles())
			f.delete();
		dir.delete();
	}

	@After
	public void tidy() throws Exception
	{
		UnitFixture.closeWindows();
	}

	/** The rows the window's table shows, cells joined by " | ". */
	private static List<String> rows(Win w) throws Exception
	{
		final PrintTable t = UnitFixture.find(w, PrintTable.class);
		return UnitFixture.edt(() -> {
			List<String> rows = new ArrayList<String>();
			for (int r = 0; t != null && r < t.getRowCount(); r++)
			{
				StringBuilder sb = new StringBuilder();
				for (int c = 0; c < t.getColumnCount(); c++)
					sb.append(t.getValueAt(r, c)).append(" | ");
				rows.add(sb.toString());
			}
			return rows;
		});
	}

	private static List<String> waitRows(Win w, int n) throws Exception
	{
		UnitFixture.waitFor(() -> rows(w).size() == n, UnitFixture.WAIT);
		return rows(w);
	}

	/** Presses a button of the window later on the event thread (it may show a dialog). */
	private static void press(Win w, String button) throws Exception
	{
		SwingUtilities.invokeLater(() -> w.getButton(button).doClick(0));
	}

	/** Saves the table through the Save button into name; returns the file's text. */
	private static String save(Win w, String name) throws Exception
	{
		File f = new File(dir, name);
		press(w, Win.SAVE);
		UnitFixture.chooseFile(f);
		UnitFixture.waitFor(() -> f.length() > 0, UnitFixture.WAIT);
		return new String(Files.readAllBytes(f.toPath()));
	}

	/**
	 * Print goes to Java's printing (the table's printable, then the print dialog); with no printer
	 * here the dialog is the print system's notice, which comes only when nothing failed before.
	 */
	private static void print(Win w) throws Exception
	{
		press(w, Win.PRINT);
		assertNotNull(UnitFixture.awaitMessage(UnitFixture.WAIT * 1000L));
	}

	/** Puts an alarm log entry (ITU severity) in row of the unit's log. */
	private static void logEntry(UnitFixture u, int row, String date, String time, int severity, String text)
	{
		u.set("1.3.6.1.4.1.2281.2.2.2.4.1.3." + row, "s:" + date);
		u.set("1.3.6.1.4.1.2281.2.2.2.4.1.4." + row, "s:" + time);
		u.set("1.3.6.1.4.1.2281.2.2.2.4.1.5." + row, "i:" + severity);
		u.set("1.3.6.1.4.1.2281.2.2.2.4.1.6." + row, "s:" + text);
	}

	@Test
	public void currentAlarmsTable() throws Exception
	{
		Win w = adm.clickMenu("Alarms", "Current Alarms");
		assertEquals("CurrentAlarmsTableWin", w.getClass().getSimpleName());
		List<String> rows = waitRows(w, 2);
		assertTrue(rows.get(0), rows.get(0).matches("\\d\\d/05/2024 .*Major \\| Line \\| Fiber LOS raised \\| "));
		assertTrue(rows.get(1), rows.get(1).contains("Warning | E1 | Signal Degrade raised"));

		// a new alarm: the table is read again when its last-change value changed
		adm.set("Current Alarms Severity[3]", "5");
		adm.set("Current Alarms IfIndex[3]", "2");
		adm.set("Current Alarms Origin[3]", "IDC");
		adm.set("Current Alarms Unit[3]", "Line");
		adm.set("Current Alarms TimeT[3]", "1714557450");
		adm.set("Current Alarms Text[3]", "LOF raised");
		adm.set("Current Alarms Trap Id[3]", "103");
		adm.set("Current Alarms Id[3]", "3");
		adm.set("Current Alarms Last Change[1]", "1");
		press(w, Win.REFRESH);
		rows = waitRows(w, 3);
		assertTrue(rows.get(0), rows.get(0).contains("Critical | Line | LOF raised"));

		String saved = save(w, "current.txt");
		assertTrue(saved, saved.contains("LOF raised") && saved.contains("Signal Degrade raised"));
		print(w);
	}

	@Test
	public void currentAlarmsOld() throws Exception
	{
		access.set("Device IDU Status[1]", "Fan Failure");
		Win w = access.clickMenu("Alarms", "Local", "Current Alarms");
		assertEquals("CurrentAlarmsOldWin", w.getClass().getSimpleName());
		List<String> rows = waitRows(w, 1);
		assertEquals("Minor | IDU | Fan Failure | ", rows.get(0));

		access.set("Device RFU Status[1]", "Tx Mute On");
		press(w, Win.REFRESH);
		rows = waitRows(w, 2);
		assertTrue(rows.toString(), rows.contains("Warning | RFU | Tx Mute On | "));

		String saved = save(w, "old.csv");
		assertTrue(saved, saved.contains("Tx Mute On") && saved.contains("Fan Failure"));
		print(w);
	}

	@Test
	public void alarmLog() throws Exception
	{
		Win w = adm.clickMenu("Alarms", "Alarm Log");
		assertEquals("AlarmLogTableWin", w.getClass().getSimpleName());
		List<String> rows = waitRows(w, 2);
		assertTrue(rows.get(0), rows.get(0).endsWith("Critical | Fiber LOS raised | "));
		assertTrue(rows.get(1), rows.get(1).endsWith("Warning | Fan Failure cleared | "));

		// the severity filter: Critical (the first box) hidden, then shown again
		List<SeverityFilterCheckBox> boxes = new ArrayList<SeverityFilterCheckBox>();
		UnitFixture.collect(w, SeverityFilterCheckBox.class, boxes);
		UnitFixture.edt(() -> { boxes.get(0).doClick(0); return null; });
		assertTrue(waitRows(w, 1).get(0).contains("Fan Failure cleared"));
		UnitFixture.edt(() -> { boxes.get(0).doClick(0); return null; });
		waitRows(w, 2);

		// a new entry heads the log
		logEntry(adm, 3, "2024-05-01", "10:15:300", 6, "Fan Failure cleared");
		logEntry(adm, 2, "2024-05-01", "10:16:305", 3, "Fiber LOS raised");
		logEntry(adm, 1, "2024-05-01", "10:20:000", 4, "Fiber LOS cleared");
		adm.set("1.3.6.1.4.1.2281.2.2.2.2.0", "i:3");
		press(w, Win.REFRESH);
		rows = waitRows(w, 3);
		assertTrue(rows.toString(), rows.get(0).endsWith("Major | Fiber LOS cleared | "));
		// its time and date as shown: the time too
		PrintTable t = UnitFixture.find(w, PrintTable.class);
		String shown = UnitFixture.edt(() -> ((JLabel) t.prepareRenderer(t.getCellRenderer(0, 0), 0, 0)).getText());
		assertTrue(shown, shown.contains("10:20:00"));

		String saved = save(w, "log.txt");
		assertTrue(saved, saved.contains("Fiber LOS cleared") && saved.contains("Fan Failure cleared"));
		print(w);

		// Clear Log asks first; the unit stores the command and the log shows empty
		press(w, Win.CLEAR_LOG);
		assertNotNull(UnitFixture.awaitMessage(UnitFixture.WAIT * 1000L));
		waitRows(w, 0);
		assertEquals("1", adm.get("Clear Log[1]"));
	}

	@Test
	public void continuousLogSave() throws Exception
	{
		logEntry(access, 1, "2024-05-02", "09:00:000", 5, "Door open 1");
		access.set("1.3.6.1.4.1.2281.2.2.2.2.0", "i:1");
		File f = new File(dir, "cont.txt");
		access.choose("Alarms", "Local", "Start Saving Log ...");
		UnitFixture.chooseFile(f);
		UnitFixture.waitFor(() -> f.exists() && read(f).contains("Door open 1"), UnitFixture.WAIT);
		assertNotNull(access.menuItem("Alarms", "Local", "Stop Saving Log ..."));

		// a new entry is appended, the first one is not written again
		logEntry(access, 2, "2024-05-02", "09:00:000", 5, "Door open 1");
		logEntry(access, 1, "2024-05-02", "09:30:000", 3, "Door open 2");
		access.set("1.3.6.1.4.1.2281.2.2.2.2.0", "i:2");
		UnitFixture.waitFor(() -> read(f).contains("Door open 2"), 45);
		assertEquals(read(f), read(f).indexOf("Door open 1"), read(f).lastIndexOf("Door open 1"));
		access.choose("Alarms", "Local", "Stop Saving Log ...");
		UnitFixture.waitFor(() -> access.menuItem("Alarms", "Local", "Start Saving Log ...") != null, UnitFixture.WAIT);

		// a file another client holds (its lock file) is refused
		File lock = new File(f.getPath() + ".lock");
		lock.createNewFile();
		access.choose("Alarms", "Local", "Start Saving Log ...");
		UnitFixture.chooseFile(f);
		assertNotNull(UnitFixture.awaitMessage(UnitFixture.WAIT * 1000L));
		String m = UnitFixture.awaitMessage(UnitFixture.WAIT * 1000L, JOptionPane.NO_OPTION);
		assertTrue(m, m.contains("being used by another"));
		assertNotNull(access.menuItem("Alarms", "Local", "Start Saving Log ..."));
		lock.delete();
	}

	private static String read(File f) throws Exception
	{
		return new String(Files.readAllBytes(f.toPath()));
	}
}
