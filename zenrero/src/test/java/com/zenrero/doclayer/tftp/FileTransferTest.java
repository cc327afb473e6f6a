package com.zenrero.doclayer.tftp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.zenrero.UnitFixture;
import com.zenrero.viewlayer.gui.CvMessage;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.win.Win;

import devicesim.TftpServer;

/**
 * The configuration file goes from the ADM to a local file and an S-record file to it; the
 * ADM and a Phosphorus unit get software files from the PC's TFTP server; a Phosphorus drawer's log
 * file comes to a local file. Each unit is the device stand-in with its TFTP server.
 */
public class FileTransferTest
{
	private static final String IP = "127.0.11.1";
	private static final String PHOS_IP = "127.0.11.2";
	private static UnitFixture unit;
	private static UnitFixture phos;
	/** The PC's TFTP server the units get software files from (127.0.0.1, where the client is). */
	private static TftpServer pc;

	@BeforeClass
	public static void up() throws Exception
	{
		unit = UnitFixture.start("adm", IP);
		unit.login();
		phos = UnitFixture.start("phos", PHOS_IP);
		phos.login();
		pc = new TftpServer(InetAddress.getByName("127.0.0.1"), 0, UnitFixture.rsdFolder());
		unit.device().setServerPort(pc.getPort());
		phos.device().setServerPort(pc.getPort());
	}

	@AfterClass
	public static void down()
	{
		pc.close();
		unit.close();
		phos.close();
	}

	@After
	public void tidy() throws Exception
	{
		UnitFixture.closeWindows();
	}

	/** Presses the (first) button with text in w later on the event thread (it may show a modal message). */
	private static void press(Win w, String text) throws Exception
	{
		press(w, text, 0);
	}

	/** Presses the i-th button with text in w later on the event thread. */
	private static void press(final Win w, final String text, final int i) throws Exception
	{
		final JButton b = UnitFixture.edt(() -> {
			List<JButton> all = new ArrayList<JButton>();
			UnitFixture.collect(w, JButton.class, all);
			all.removeIf(x -> !text.equals(x.getText()));
			return all.get(i);
		});
		SwingUtilities.invokeLater(() -> b.doClick(0));
	}

	/** Upload: refused without a file, asks before overwriting, then the unit's configuration file arrives. */
	@Test
	public void uploadConfiguration() throws Exception
	{
		byte[] config = Files.readAllBytes(new File(UnitFixture.unitFolder(IP), "CONFIG").toPath());
		File local = File.createTempFile("config", ".s");
		Win w = unit.clickMenu("File", "Configuration File", "Upload from Element");
		press(w, Win.UPLOAD);
		assertEquals(CvText.ENTER_LOCAL_FILE, UnitFixture.awaitMessage(5000));
		press(w, CvText.BROWSE);
		UnitFixture.chooseFile(local);
		press(w, Win.UPLOAD);
		String q = UnitFixture.awaitMessage(5000);
		assertTrue(q, q.contains(CvMessage.REPLACE_FILE_QUESTION));
		assertEquals(CvText.TRANSFER_SUCCESS, UnitFixture.awaitMessage(10000));
		// the window closes itself on its transfer thread
		UnitFixture.waitFor(() -> !w.isShowing(), 10);
		assertArrayEquals(config, Files.readAllBytes(local.toPath()));
		local.delete();
	}

	/** Download: a bad S-record file is refused, a good one arrives at the unit, which is then reset. */
	@Test
	public void downloadConfiguration() throws Exception
	{
		File bad = File.createTempFile("bad", ".s19");
		Files.write(bad.toPath(), "S1130000285F245F2212226A000424290008237C2B\n".getBytes());
		byte[] good = "S00600004844521B\nS1130000285F245F2212226A000424290008237C2A\nS9030000FC\n".getBytes();
		File file = File.createTempFile("good", ".s19");
		Files.write(file.toPath(), good);
		File remote = new File(UnitFixture.unitFolder(IP), "CONFIG");
		remote.delete();
		Win w = unit.clickMenu("File", "Configuration File", "Download to Element");
		press(w, CvText.BROWSE);
		UnitFixture.chooseFile(bad);
		press(w, Win.DOWNLOAD);
		String m = UnitFixture.awaitMessage(5000);
		assertTrue(m, m.startsWith(CvText.FILE_FORMAT_ERROR));
		press(w, CvText.BROWSE);
		UnitFixture.chooseFile(file);
		press(w, Win.DOWNLOAD);
		// reset the unit now: yes; leave the program after it: no
		m = UnitFixture.awaitMessage(10000);
		assertTrue(m, m.startsWith(CvText.TRANSFER_SUCCESS));
		assertArrayEquals(good, Files.readAllBytes(remote.toPath()));
		UnitFixture.awaitMessage(5000, JOptionPane.NO_OPTION);
		UnitFixture.waitFor(() -> "1".equals(unit.get("Reset Device[1]")), 10);
		UnitFixture.waitFor(() -> !w.isShowing(), 10);
		bad.delete();
		file.delete();
	}

	/** Chooses name in the list of the file chooser the window shows (FileChooserDialog). */
	private static void pick(final String name) throws Exception
	{
		UnitFixture.waitFor(() -> UnitFixture.edt(() -> list() != null), UnitFixture.WAIT);
		UnitFixture.edt(() -> {
			JList l = list();
			l.setSelectedValue(name, false);
			assertEquals(name, l.getSelectedValue());
			SwingUtilities.getRootPane(l).getDefaultButton().doClick(0);
			return null;
		});
	}

	private static JList list()
	{
		for (Window w : Window.getWindows())
			if (w instanceof JDialog && w.isShowing())
			{
				JList l = UnitFixture.find(w, JList.class);
				if (l != null)
					return l;
			}
		return null;
	}

	/** The download log of a software download window. */
	private static String log(Win w) throws Exception
	{
		return UnitFixture.edt(() -> UnitFixture.find(w, JTextArea.class).getText());
	}

	/** Chooses adm.IDU and adm.Mux in the software download window and checks its reset box. */
	private static void chooseIduMuxAndReset(final Win w) throws Exception
	{
		press(w, CvText.SELECT, 0);
		pick("adm.IDU");
		press(w, CvText.SELECT, 1);
		pick("adm.Mux");
		UnitFixture.edt(() -> {
			UnitFixture.find(w, JCheckBox.class).setSelected(true);
			return null;
		});
	}

	/**
	 * Software download: the unit gets the IDU and MUX files from the PC's TFTP server, passes the
	 * MUX file on and is reset; Abort stops a download the unit can't finish, Clear All empties the
	 * choice.
	 */
	@Test
	public void softwareDownload() throws Exception
	{
		byte[] idu = new byte[3000];
		new Random(1).nextBytes(idu);
		byte[] mux = "mux software".getBytes();
		Files.write(new File(UnitFixture.rsdFolder(), "adm.IDU").toPath(), idu);
		Files.write(new File(UnitFixture.rsdFolder(), "adm.Mux").toPath(), mux);
		unit.set("Reset Device[1]", "Software Reset");
		try
		{
			final Win w = unit.clickMenu("File", "Software Download");
			chooseIduMuxAndReset(w);
			press(w, Win.APPLY);
			UnitFixture.waitFor(() -> log(w).contains(CvText.START_RESET), 30);
			String log = log(w);
			assertTrue(log, log.contains("adm.IDU: " + CvText.TFTP_DOWNLOAD_SUCCEEDED));
			assertTrue(log, log.contains("adm.Mux: " + CvText.TFTP_DOWNLOAD_SUCCEEDED));
			assertTrue(log, log.contains(CvText.INTERNAL_DOWNLOAD_SUCCEEDED));
			assertArrayEquals(idu, Files.readAllBytes(new File(UnitFixture.unitFolder(IP), "adm.IDU").toPath()));
			assertArrayEquals(mux, Files.readAllBytes(new File(UnitFixture.unitFolder(IP), "adm.Mux").toPath()));
			assertEquals("1", unit.get("Reset Device[1]"));

			// the PC's server is not there: the unit waits for it until Abort
			unit.device().setServerPort(1);
			press(w, CvText.CLEAR_ALL);
			press(w, CvText.SELECT, 0);
			pick("adm.IDU");
			press(w, Win.APPLY);
			UnitFixture.waitFor(() -> "0".equals(unit.get("Download Software tftp Status[1]")), 10);
			press(w, Win.ABORT);
			UnitFixture.awaitMessage(5000);
			UnitFixture.waitFor(() -> log(w).contains(CvText.TFTP_DOWNLOAD_FAILED), 10);
			assertEquals("Cancel", unit.get("Download Software Trans Cmd[1]"));
			assertEquals("2", unit.get("Download Software tftp Status[1]"));
			press(w, CvText.CLEAR_ALL);
			UnitFixture.waitFor(() -> UnitFixture.edt(() -> !w.getButton(Win.APPLY).isEnabled()), 5);

			// the IDU file fails (gone from the PC): the MUX file is not sent and the unit not reset
			unit.device().setServerPort(pc.getPort());
			unit.set("Reset Device[1]", "Software Reset");
			File unitMux = new File(UnitFixture.unitFolder(IP), "adm.Mux");
			unitMux.delete();
			chooseIduMuxAndReset(w);
			Files.delete(new File(UnitFixture.rsdFolder(), "adm.IDU").toPath());
			press(w, Win.APPLY);
			UnitFixture.waitFor(() -> log(w).contains(CvText.TFTP_DOWNLOAD_FAILED), 30);
			UnitFixture.waitFor(() -> UnitFixture.edt(() -> w.getButton(Win.CLEAR_ALL).isEnabled()), 30);
			log = log(w);
			assertFalse(log, log.contains(CvText.TFTP_DOWNLOAD_SUCCEEDED) || log.contains(CvText.START_RESET));
			assertFalse(unitMux.exists());
			assertFalse("1".equals(unit.get("Reset Device[1]")));
		}
		finally
		{
			unit.device().setServerPort(pc.getPort());
		}
	}

	/** Phosphorus software download: the unit gets the IDC file (the unit has AES: an "s." file). */
	@Test
	public void phosSoftwareDownload() throws Exception
	{
		byte[] idc = new byte[1024];
		new Random(2).nextBytes(idc);
		Files.write(new File(UnitFixture.rsdFolder(), "rodeo.s.IDN").toPath(), idc);
		final Win w = phos.clickMenu("File", "Software Download");
		assertEquals("PhosSoftwareDownloadWin", w.getClass().getSimpleName());
		press(w, CvText.SELECT, 0);
		pick("rodeo.s.IDN");
		press(w, Win.APPLY);
		UnitFixture.waitFor(() -> log(w).contains(CvText.TFTP_DOWNLOAD_SUCCEEDED), 30);
		assertArrayEquals(idc, Files.readAllBytes(new File(UnitFixture.unitFolder(PHOS_IP), "rodeo.s.IDN").toPath()));
		assertEquals("IDN", phos.get("Download Software Trans Cmd[1]"));
		assertEquals("1", phos.get("File Transfer Protocol[1]"));
	}

	/** Sets the date of the calendar the window shows and presses its first button (Update Unit). */
	private static void calendar(final Date d) throws Exception
	{
		UnitFixture.waitFor(() -> UnitFixture.edt(() -> spinner() != null), UnitFixture.WAIT);
		UnitFixture.edt(() -> {
			JSpinner sp = spinner();
			sp.setValue(d);
			JOptionPane pane = (JOptionPane) SwingUtilities.getAncestorOfClass(JOptionPane.class, sp);
			pane.setValue(pane.getOptions()[0]);
			return null;
		});
	}

	private static JSpinner spinner()
	{
		for (Window w : Window.getWindows())
			if (w instanceof JDialog && w.isShowing())
			{
				JSpinner sp = UnitFixture.find(w, JSpinner.class);
				if (sp != null)
					return sp;
			}
		return null;
	}

	/**
	 * Log file upload of the left drawer: shows the unit's log time range; an end before the start
	 * is refused; a partial upload with a new end time is set on the unit and its log file arrives.
	 */
	@Test
	public void logFileUpload() throws Exception
	{
		byte[] log = Files.readAllBytes(new File(UnitFixture.unitFolder(PHOS_IP), "LeftLogfile").toPath());
		File local = new File(UnitFixture.unitFolder(PHOS_IP).getParentFile(), "left.log");
		local.delete();
		final Win w = phos.clickMenu("Maintenance", "Log File Upload", "Left");
		List<JTextField> fields = new ArrayList<JTextField>();
		UnitFixture.collect(w, JTextField.class, fields);
		assertEquals("May 01, 2024, 00:00:00", UnitFixture.edt(() -> fields.get(0).getText()));
		assertEquals("May 31, 2024, 23:59:59", UnitFixture.edt(() -> fields.get(1).getText()));
		UnitFixture.edt(() -> {
			List<JRadioButton> radios = new ArrayList<JRadioButton>();
			UnitFixture.collect(w, JRadioButton.class, radios);
			radios.get(1).doClick(0);
			return null;
		});
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		press(w, CvText.DATE_TIME_CONFIG, 1);
		calendar(f.parse("2024-04-30 10:00:00"));
		assertEquals("Cannot complete operation:\nEnd date is earlier than start date.", UnitFixture.awaitMessage(5000));
		press(w, CvText.DATE_TIME_CONFIG, 1);
		calendar(f.parse("2024-05-20 10:30:00"));
		UnitFixture.waitFor(() -> "20-05-2024 10:30:00".equals(phos.get("Internal Log Upload End Time[3]")), 10);
		press(w, Win.REFRESH);
		UnitFixture.waitFor(() -> UnitFixture.edt(() -> fields.get(1).getText()).equals("May 20, 2024, 10:30:00"), 10);
		assertEquals("2", phos.get("Internal Log Upload File[3]"));
		press(w, CvText.BROWSE);
		UnitFixture.chooseFile(local);
		press(w, Win.UPLOAD);
		assertEquals(CvText.TRANSFER_SUCCESS, UnitFixture.awaitMessage(10000));
		UnitFixture.waitFor(() -> !w.isShowing(), 10);
		assertArrayEquals(log, Files.readAllBytes(local.toPath()));
		local.delete();
	}
}
