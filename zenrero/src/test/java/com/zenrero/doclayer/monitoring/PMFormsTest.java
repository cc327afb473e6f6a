package com.zenrero.doclayer.monitoring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.klg.jclass.chart.JCChart;
import com.zenrero.UnitFixture;
import com.zenrero.viewlayer.tools.SpinningNumberView;
import com.zenrero.viewlayer.win.Win;

/**
 * The PM forms (Performance menu) on the Rodeo-Quad, the ADM unit and the access mux: each shows the
 * 15-minute intervals and current values the unit holds; the threshold forms store what is applied
 * and refuse values out of their range; a form's table and a day history (with or without the
 * unit's integrity flags) are shown and saved; Save Unit Information saves every item's PM;
 * Maintenance > Clear PM sends the PM reset.
 */
public class PMFormsTest
{
	private static final String E = "1.3.6.1.4.1.2281.";
	private static UnitFixture phos;
	private static UnitFixture adm;
	private static UnitFixture access;
	@ClassRule
	public static TemporaryFolder tmp = new TemporaryFolder();

	@BeforeClass
	public static void up() throws Exception
	{
		phos = UnitFixture.start("phos", "127.0.17.1");
		phos.login();
		adm = UnitFixture.start("adm", "127.0.17.2");
		adm.login();
		access = UnitFixture.start("access", "127.0.17.3").remote("127.0.17.4");
		access.login();
	}

	@AfterClass
	public static void down()
	{
		if (phos != null)
			phos.close();
		if (adm != null)
			adm.close();
		if (access != null)
			access.close();
	}

	@After
	public void tidy() throws Exception
	{
		UnitFixture.closeWindows();
	}

	/** Opens Performance > path on unit; the form once its data is shown. */
	static PMForm open(UnitFixture unit, String... path) throws Exception
	{
		String[] p = new String[path.length + 1];
		p[0] = "Performance";
		System.arraycopy(path, 0, p, 1, path.length);
		Win w = unit.clickMenu(p);
		assertNotNull(Arrays.toString(path) + ": " + UnitFixture.awaitMessage(100), w);
		return (PMForm) w;
	}

	static JTable table(PMForm f)
	{
		return ((PMHistoryTablePanel) f.tablePanel).getTable();
	}

	/**
	 * The form's interval table (newest first) against the unit's values of the interval columns
	 * oids at instance inst: two intervals, each value divided by scale (1 where shown as held).
	 */
	static void intervals(UnitFixture unit, PMForm f, int inst, double[] scale, String... oids) throws Exception
	{
		intervals(unit, f, inst, 1, scale, oids);
	}

	/** As above, the oids shown from table column first on. */
	static void intervals(UnitFixture unit, PMForm f, int inst, int first, double[] scale, String... oids)
			throws Exception
	{
		JTable t = table(f);
		assertEquals(2, (int) UnitFixture.edt(() -> t.getRowCount()));
		for (int n = 1; n <= 2; n++)
			for (int c = 0; c < oids.length; c++)
			{
				final int row = n - 1, col = c + first;
				double held = Double.parseDouble(unit.get(oids[c] + "." + inst + "." + n));
				double shown = (Double) UnitFixture.edt(() -> t.getValueAt(row, col));
				assertEquals(oids[c] + "." + inst + "." + n, held / (scale == null ? 1 : scale[c]), shown, 1e-9);
			}
	}

	static String[] oids(String prefix, int... columns)
	{
		String[] s = new String[columns.length];
		for (int i = 0; i < columns.length; i++)
			s[i] = prefix + columns[i];
		return s;
	}

	static String text(javax.swing.JTextField f) throws Exception
	{
		return UnitFixture.edt(() -> f.getText());
	}

	/** The form's index-th spinner (the configured values, in the order shown). */
	static SpinningNumberView spinner(PMForm f, int index) throws Exception
	{
		java.util.List<SpinningNumberView> all = new java.util.ArrayList<SpinningNumberView>();
		UnitFixture.collect(f, SpinningNumberView.class, all);
		return all.get(index);
	}

	static void press(Win w, String button) throws Exception
	{
		SwingUtilities.invokeLater(() -> w.getButton(button).doClick(0));
	}

	/**
	 * Types value into the index-th spinner and applies it: it is stored under key; a value the unit
	 * then holds shows again on refresh; out (out of range) is refused with the form's message.
	 */
	static void threshold(UnitFixture unit, PMForm f, int index, String key, String value, String held,
			String out) throws Exception
	{
		SpinningNumberView s = spinner(f, index);
		UnitFixture.edt(() -> { s.setTextSpinnig(value); return null; });
		press(f, Win.APPLY);
		UnitFixture.waitFor(() -> value.equals(unit.get(key)), 10);
		unit.set(key, held);
		press(f, Win.REFRESH);
		UnitFixture.waitFor(() -> held.equals(UnitFixture.edt(() -> s.getTextSpinning())), 10);
		UnitFixture.edt(() -> { s.setTextSpinnig(out); return null; });
		press(f, Win.APPLY);
		String m = UnitFixture.awaitMessage(5000);
		assertTrue(key + " " + out + " refused: " + m, m != null && m.contains("between"));
		// Apply runs once: one refusal
		assertNull(UnitFixture.awaitMessage(2000));
		assertEquals(held, unit.get(key));
		press(f, Win.REFRESH);
		UnitFixture.waitFor(() -> held.equals(UnitFixture.edt(() -> s.getTextSpinning())), 10);
	}

	/** Presses History on f; the day history's table once shown. */
	static JTable history(PMForm f) throws Exception
	{
		press(f, Win.HISTORY);
		Win day = null;
		for (long end = System.currentTimeMillis() + 30000; day == null && System.currentTimeMillis() < end; Thread.sleep(100))
			for (Win w : UnitFixture.windows())
				if (w instanceof PMDayHistoryTable)
					day = w;
		assertNotNull(day);
		return UnitFixture.find(day, JTable.class);
	}

	/**
	 * The day history t against the unit's day columns oids at instance inst: two days, every
	 * counter as held, then the integrity column (Yes for a day held 2) where idf names the unit's
	 * flags, else no further column.
	 */
	static void days(UnitFixture unit, JTable t, int inst, String idf, String... oids) throws Exception
	{
		assertEquals(2, (int) UnitFixture.edt(() -> t.getRowCount()));
		assertEquals(oids.length + (idf == null ? 1 : 2), (int) UnitFixture.edt(() -> t.getColumnCount()));
		for (int d = 1; d <= 2; d++)
		{
			final int row = d - 1;
			for (int c = 0; c < oids.length; c++)
			{
				final int col = c + 1;
				assertEquals(oids[c] + "." + inst + "." + d, unit.get(oids[c] + "." + inst + "." + d),
						UnitFixture.edt(() -> t.getValueAt(row, col).toString()));
			}
			if (idf != null)
				assertEquals("2".equals(unit.get(idf + "." + d)) ? "Yes" : "No",
						UnitFixture.edt(() -> t.getValueAt(row, oids.length + 1).toString()));
		}
	}

	/** Saves with the Save button to a temporary file and returns its lines. */
	static String save(Win w) throws Exception
	{
		File file = File.createTempFile("pmform", ".txt");
		file.delete();
		file.deleteOnExit();
		press(w, Win.SAVE);
		UnitFixture.chooseFile(file);
		UnitFixture.waitFor(() -> file.length() > 0, 10);
		return Files.readString(file.toPath());
	}

	@Test
	public void rslMain() throws Exception
	{
		PMForm f = open(phos, "Radio", "Left", "RSL", "Main");
		intervals(phos, f, 3, null, oids(E + "3.1.6.2.1.", 3, 4, 7, 8));
		assertEquals(phos.get(E + "3.1.6.1.1.2.3"), text(f.minCurrText));
		assertEquals("Main", text(f.receiverModeText));
		threshold(phos, f, 1, "Phos RSL Threshold1[3]", "-65", "-60", "-80");
		threshold(phos, f, 0, "Phos Unfaded RSL[3]", "-35", "-38", "-10");
	}

	@Test
	public void rslDiversity() throws Exception
	{
		PMForm f = open(phos, "Radio", "Left", "RSL", "Diversity");
		intervals(phos, f, 3, null, oids(E + "3.1.6.5.1.", 3, 4, 5, 6));
		assertEquals(phos.get(E + "3.1.6.4.1.2.3"), text(f.minCurrText));
	}

	@Test
	public void rslCombined() throws Exception
	{
		PMForm f = open(phos, "Radio", "Left", "RSL", "Combined");
		intervals(phos, f, 3, null, oids(E + "3.1.6.8.1.", 3, 4, 5, 6));
		assertEquals(phos.get(E + "3.1.6.7.1.2.3"), text(f.minCurrText));
	}

	@Test
	public void rsl() throws Exception
	{
		PMForm f = open(phos, "Radio", "Right", "RSL");
		intervals(phos, f, 4, null, oids(E + "3.1.6.2.1.", 3, 4, 7, 8));
		threshold(phos, f, 2, "Phos RSL Threshold2[4]", "-72", "-74", "-76");
	}

	@Test
	public void tsl() throws Exception
	{
		PMForm f = open(phos, "Radio", "Left", "Set TSL");
		intervals(phos, f, 3, null, oids(E + "3.1.6.2.1.", 9, 10, 5));
		assertEquals(phos.get(E + "3.1.6.1.1.13.3"), text(f.maxCurrText));
		threshold(phos, f, 0, "Phos TSL Threshold[3]", "18", "20", "30");
	}

	@Test
	public void acm() throws Exception
	{
		PMForm f = open(phos, "Radio", "Left", "ACM");
		intervals(phos, f, 3, null, oids(E + "3.2.1.7.1.2.1.", 3, 4));
		assertEquals(phos.get(E + "3.2.1.7.1.1.1.2.3"), text(f.minCurrText));
	}

	@Test
	public void mseXpi() throws Exception
	{
		PMForm f = open(phos, "Radio", "Left", "MSE & XPI");
		// MSE shown in dB (held x -5), XPI in dB (held x 100), then the seconds and blocks as held
		intervals(phos, f, 3, new double[] { -5, -5, 100, 100, 1, 1, 1 },
				oids(E + "3.2.1.7.2.2.1.", 4, 3, 6, 7, 5, 8, 9));
		assertEquals(phos.get(E + "3.2.1.7.2.1.1.8.3"), text(f.DBlocksText));
		threshold(phos, f, 0, "Rodeo XPI Threshold[3]", "25", "22", "101");
		threshold(phos, f, 1, "Rodeo MSE Threshold[3]", "-28", "-31", "3");
		// the day history shows both days and draws its chart (series the form leaves empty too)
		JTable day = history(f);
		assertEquals(2, (int) UnitFixture.edt(() -> day.getRowCount()));
		JCChart chart = UnitFixture.find(SwingUtilities.getWindowAncestor(day), JCChart.class);
		BufferedImage shown = new BufferedImage(chart.getWidth(), chart.getHeight(), BufferedImage.TYPE_INT_RGB);
		UnitFixture.edt(() -> { chart.paint(shown.getGraphics()); return null; });
	}

	@Test
	public void sdhRadio() throws Exception
	{
		PMForm f = open(phos, "Radio", "Left", "SDH");
		intervals(phos, f, 1, null, E + "3.2.3.3.2.1.3", "1.3.6.1.2.1.10.39.1.2.2.1.2",
				"1.3.6.1.2.1.10.39.1.2.2.1.3", E + "3.2.3.3.2.1.2", "1.3.6.1.2.1.10.39.1.2.2.1.4");
		assertEquals(phos.get(E + "3.2.3.3.1.1.1.1"), text(f.m_currBBEText));
		// the day history: UAS, ES, SES, BBE, OFS and the drawer's integrity flags
		days(phos, history(f), 1, E + "3.2.3.3.3.1.7.1", oids(E + "3.2.3.3.3.1.", 5, 2, 3, 4, 6));
	}

	@Test
	public void e1() throws Exception
	{
		PMForm f = open(phos, "Tributaries", "Right", "E1 #1");
		intervals(phos, f, 2003, null, oids(E + "4.5.2.1.", 5, 2, 3, 4));
		assertEquals(phos.get(E + "4.5.1.1.3.2003"), text(f.m_currBBEText));
	}

	@Test
	public void gigabitEthernet() throws Exception
	{
		PMForm f = open(phos, "Ethernet", "Right", "Monitoring");
		intervals(phos, f, 2002, null, E + "4.13.2.1.2");
		assertEquals(phos.get(E + "4.13.1.1.1.2002"), text(f.currText));
	}

	/** Line #1 of the ADM: intervals, the saved table, and its day history saved. */
	@Test
	public void line() throws Exception
	{
		PMForm f = open(adm, "Line", "Line #1");
		intervals(adm, f, 1, null, E + "3.2.3.3.2.1.3", "1.3.6.1.2.1.10.39.1.2.2.1.2",
				"1.3.6.1.2.1.10.39.1.2.2.1.3", E + "3.2.3.3.2.1.2", "1.3.6.1.2.1.10.39.1.2.2.1.4");
		assertEquals(adm.get(E + "3.2.3.3.1.1.1.1"), text(f.m_currBBEText));
		String saved = save(f);
		assertTrue(saved, saved.contains("12") && saved.contains("51"));
		// a unit without integrity flags: every day column a counter, OFS the last
		JTable day = history(f);
		days(adm, day, 1, null, oids(E + "3.2.3.3.3.1.", 5, 2, 3, 4, 6));
		String history = save((Win) javax.swing.SwingUtilities.getWindowAncestor(day));
		assertTrue(history, history.contains("912") && history.contains("260"));
	}

	@Test
	public void trail() throws Exception
	{
		PMForm f = open(adm, "Trail", "Trail 1", "West");
		intervals(adm, f, 509, null, E + "3.2.3.12.2.1.3", "1.3.6.1.2.1.10.39.3.1.2.1.2",
				"1.3.6.1.2.1.10.39.3.1.2.1.3", E + "3.2.3.12.2.1.2");
		assertEquals(adm.get(E + "3.2.3.12.1.1.1.509"), text(f.m_currBBEText));
	}

	/** One item of each form class of each product (beside the tests above): the unit's intervals. */
	@Test
	public void everyProduct() throws Exception
	{
		String[] rs = { E + "3.2.3.3.2.1.3", "1.3.6.1.2.1.10.39.1.2.2.1.2", "1.3.6.1.2.1.10.39.1.2.2.1.3",
				E + "3.2.3.3.2.1.2", "1.3.6.1.2.1.10.39.1.2.2.1.4" };
		String[] pdh = oids(E + "4.5.2.1.", 5, 2, 3, 4);
		intervals(phos, open(phos, "Radio", "Right", "Aggregate"), 2001, null, rs);
		intervals(phos, open(phos, "Line", "Left", "STM1 #2"), 3, null, rs);
		intervals(phos, open(phos, "Tributaries", "Right", "E1 #8"), 2010, null, pdh);
		intervals(phos, open(phos, "Radio", "Right", "MSE & XPI"), 4, new double[] { -5, -5, 100, 100, 1, 1, 1 },
				oids(E + "3.2.1.7.2.2.1.", 4, 3, 6, 7, 5, 8, 9));
		intervals(adm, open(adm, "Line", "Line #2"), 2, null, rs);
		intervals(adm, open(adm, "Tributaries", "E1 #8"), 18, null, pdh);
		intervals(adm, open(adm, "Trail", "Trail 8", "West"), 516, null, E + "3.2.3.12.2.1.3",
				"1.3.6.1.2.1.10.39.3.1.2.1.2", "1.3.6.1.2.1.10.39.3.1.2.1.3", E + "3.2.3.12.2.1.2");
		intervals(access, open(access, "Local", "Radio", "RSL"), 1, null, oids(E + "3.1.3.2.1.", 2, 3, 6, 7));
		intervals(access, open(access, "Local", "Radio", "Set TSL"), 1, null, oids(E + "3.1.3.2.1.", 8, 9, 4));
		intervals(access, open(access, "Local", "Radio", "SDH"), 1, null, rs);
		intervals(access, open(access, "Local", "Line"), 2, null, rs);
		intervals(access, open(access, "Local", "Tributaries", "E3 #1"), 5, null, pdh);
	}

	/** File > Save Unit Information with Performance Monitoring alone completes on each unit. */
	@Test
	public void saveUnitInformation() throws Exception
	{
		for (UnitFixture unit : new UnitFixture[] { phos, adm, access })
		{
			Win w = unit == access ? unit.clickMenu("File", "Local", "Save Unit Information...")
					: unit.clickMenu("File", "Save Unit Information...");
			java.util.List<javax.swing.JCheckBox> boxes = new java.util.ArrayList<javax.swing.JCheckBox>();
			UnitFixture.collect(w, javax.swing.JCheckBox.class, boxes);
			for (javax.swing.JCheckBox b : boxes)
				if (b.isSelected() != b.getText().equals("Performance Monitoring"))
					UnitFixture.edt(() -> { b.doClick(0); return null; });
			File dir = new File(tmp.getRoot(), unit.address());
			UnitFixture.edt(() -> { UnitFixture.find(w, javax.swing.JTextField.class).setText(dir.getPath()); return null; });
			UnitFixture.press(w, "Save");
			javax.swing.JTextArea log = UnitFixture.find(w, javax.swing.JTextArea.class);
			UnitFixture.waitFor(() -> UnitFixture.edt(() -> log.getText().contains("Save completed")), 120);
			assertTrue(log.getText(), log.getText().endsWith("Save completed successfully."));
			UnitFixture.closeWindows();
		}
	}

	@Test
	public void clearPM() throws Exception
	{
		adm.choose("Maintenance", "Clear PM");
		assertNotNull(UnitFixture.awaitMessage(UnitFixture.WAIT * 1000L));
		UnitFixture.waitFor(() -> "1".equals(adm.get("Reset PM[1]")), 10);
	}

	/** The threshold applied moves the chart's threshold line. */
	@Test
	public void thresholdLine() throws Exception
	{
		PMForm f = open(phos, "Radio", "Left", "Set TSL");
		SpinningNumberView s = spinner(f, 0);
		UnitFixture.edt(() -> { s.setTextSpinnig("17"); return null; });
		press(f, Win.APPLY);
		com.klg.jclass.chart.data.JCEditableDataSource d = f.getDataSource();
		UnitFixture.waitFor(() -> UnitFixture.edt(() -> d.getYSeries(d.getNumSeries() - 1)[0]) == 17, 10);
	}

	/** An untouched threshold form closes by its close box without asking. */
	@Test
	public void untouchedClose() throws Exception
	{
		PMForm f = open(phos, "Radio", "Left", "Set TSL");
		SpinningNumberView s = spinner(f, 0);
		UnitFixture.waitFor(() -> phos.get("Phos TSL Threshold[3]").equals(UnitFixture.edt(() -> s.getTextSpinning())), 10);
		SwingUtilities.invokeLater(() -> f.dispatchEvent(new java.awt.event.WindowEvent(f, java.awt.event.WindowEvent.WINDOW_CLOSING)));
		assertEquals(null, UnitFixture.awaitMessage(3000));
	}
}
