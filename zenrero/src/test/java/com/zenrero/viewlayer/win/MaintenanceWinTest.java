package com.zenrero.viewlayer.win;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.klg.jclass.chart.ChartDataView;
import com.zenrero.UnitFixture;
import com.zenrero.viewlayer.ZenreRo;
import com.zenrero.viewlayer.tools.JCheckBoxView;
import com.zenrero.viewlayer.tools.LimitTextFieldView;
import com.zenrero.viewlayer.tools.LongPositiveTextFieldView;
import com.zenrero.viewlayer.win.analyzerwin.AnalyzerPortWin;
import com.zenrero.viewlayer.win.loopwin.JCChartLoopView;
import com.zenrero.viewlayer.win.loopwin.JScrollBarLoopTimeoutView;
import com.zenrero.viewlayer.win.loopwin.LoopBackButtonPanel;
import com.zenrero.viewlayer.win.loopwin.LoopBackLineRadioPanel;
import com.zenrero.viewlayer.win.testwin.TestCommandButtonView;

/**
 * The maintenance windows (loopback, PRBS test, full link test, drawer-RFU cable
 * monitoring, PRBS analyzer and its port window), each opened from its menu item: it shows the
 * unit's values, what it sends is stored by the unit and shows again on refresh.
 */
public class MaintenanceWinTest
{
	private static UnitFixture phos;
	private static UnitFixture adm;

	@BeforeClass
	public static void up() throws Exception
	{
		phos = UnitFixture.start("phos", "127.0.18.1");
		phos.login();
		// "analyzer" on the command line
		ZenreRo.setEnableAnalyze(true);
		adm = UnitFixture.start("adm", "127.0.18.2");
		adm.login();
	}

	@AfterClass
	public static void down()
	{
		ZenreRo.setEnableAnalyze(false);
		for (UnitFixture u : new UnitFixture[] { phos, adm })
			if (u != null)
				u.close();
	}

	@After
	public void tidy() throws Exception
	{
		UnitFixture.closeWindows();
	}

	private static <T> List<T> all(Component root, Class<T> c)
	{
		List<T> list = new ArrayList<T>();
		UnitFixture.collect(root, c, list);
		return list;
	}

	/** The check boxes of loop value name (a loop button's name is its value) under root. */
	private static List<JCheckBox> loops(Component root, String name)
	{
		List<JCheckBox> list = all(root, JCheckBox.class);
		list.removeIf(b -> !name.equals(b.getName()));
		return list;
	}

	private static AbstractButton button(Container root, String text)
	{
		List<AbstractButton> list = all(root, AbstractButton.class);
		list.removeIf(b -> !text.equals(b.getText()));
		return list.get(0);
	}

	/** Clicks later on the event thread (a question may follow). */
	private static void click(final AbstractButton b)
	{
		SwingUtilities.invokeLater(() -> b.doClick(0));
	}

	private static void edt(Runnable r) throws Exception
	{
		SwingUtilities.invokeAndWait(r);
	}

	private static void shows(final Callable<Boolean> shown) throws Exception
	{
		UnitFixture.waitFor(() -> UnitFixture.edt(shown), UnitFixture.WAIT);
	}

	/** Presses Refresh and waits until the window shows what shown() answers. */
	private static void refreshShows(Win w, Callable<Boolean> shown) throws Exception
	{
		click(w.getButton(Win.REFRESH));
		shows(shown);
	}

	/** The time left on the timer chart headed header. */
	private static double timer(Win w, String header)
	{
		for (JCChartLoopView c : all(w, JCChartLoopView.class))
			if (header.equals(((JLabel) c.getHeader()).getText()))
				return ((ChartDataView) c.getDataView(0)).getDataSource().getYSeries(0)[0];
		throw new AssertionError("no chart " + header);
	}

	private static String texts(List<JTextComponent> list)
	{
		List<String> s = new ArrayList<String>();
		for (JTextComponent t : list)
			s.add(t.getText());
		return s.toString();
	}

	private static String text(JTextComponent t) throws Exception
	{
		return UnitFixture.edt(() -> t.getText());
	}

	/** Phosphorus left drawer: RFU and modem IF loops with a timeout, the timer chart, clear of the defected blocks. */
	@Test
	public void loopbackRfuModemIf() throws Exception
	{
		phos.set("Mdm Stat X Defected Blocks[3]", "17");
		Win w = phos.clickMenu("Maintenance", "Loopback", "Left");
		LongPositiveTextFieldView blocks = UnitFixture.find(w, LongPositiveTextFieldView.class);
		assertEquals("17", text(blocks));
		LoopBackLineRadioPanel radio = null;
		for (LoopBackLineRadioPanel p : all(w, LoopBackLineRadioPanel.class))
			if (radio == null && !loops(p, "Internal ODU").isEmpty())
				radio = p;
		final JCheckBox rfu = loops(radio, "Internal ODU").get(0), modemIf = loops(radio, "Internal").get(0);
		final JScrollBarLoopTimeoutView timeout = UnitFixture.find(w, JScrollBarLoopTimeoutView.class);
		edt(() -> {
			rfu.setSelected(true);
			modemIf.setSelected(true);
			timeout.setValue(30);
		});
		click(w.getButton(Win.APPLY));
		phos.waitValue("Phos RFU Loopback Option[3]", "Internal ODU");
		phos.waitValue("Phos Modem IF Loopback[3]", "Internal");
		phos.waitValue("Phos Clear Loop Timeout[1]", "30");
		// the unit started the modem IF loop's timer
		refreshShows(w, () -> timer(w, "Radio") == 5 && rfu.isSelected());
		click(button(w, "Clear"));
		phos.waitValue("Mdm Cfg X Clear Counters[3]", "Clear");
		shows(() -> blocks.getText().equals("0"));
	}

	/** Line-to-line ADM: a loop per interface (E1 #1 external, STM1 trib internal) and the trib's timer. */
	@Test
	public void loopbackPerInterface() throws Exception
	{
		Win w = adm.clickMenu("Maintenance", "Loopback");
		List<LoopBackButtonPanel> groups = all(w, LoopBackButtonPanel.class);
		final JCheckBox e1 = loops(groups.get(0), "External").get(0), trib = loops(groups.get(1), "Internal").get(0);
		edt(() -> {
			e1.setSelected(true);
			trib.setSelected(true);
		});
		click(w.getButton(Win.APPLY));
		adm.waitValue("AccessLoopbackOption[11]", "External");
		adm.waitValue("Rst Loopback Option[3]", "Internal");
		refreshShows(w, () -> timer(w, "STM1 Trib") == 9 && e1.isSelected() && trib.isSelected());
	}

	/** Phosphorus left modem: PRBS activated after its question, the defected blocks cleared. */
	@Test
	public void prbsTest() throws Exception
	{
		phos.set("Mdm Stat X Defected Blocks[3]", "17");
		phos.set("Phos Modem PRBS Test[3]", "Not Active");
		Win w = phos.clickMenu("Maintenance", "PRBS Test", "Left");
		final LongPositiveTextFieldView blocks = UnitFixture.find(w, LongPositiveTextFieldView.class);
		final AbstractButton activate = button(w, "Activate"), stop = button(w, "Stop");
		assertEquals("17", text(blocks));
		assertFalse(stop.isEnabled());
		click(activate);
		assertNotNull(UnitFixture.awaitMessage(UnitFixture.WAIT * 1000L));
		phos.waitValue("Phos Modem PRBS Test[3]", "Active");
		shows(() -> stop.isEnabled() && !activate.isEnabled());
		click(button(w, "Clear"));
		phos.waitValue("Mdm Cfg X Clear Counters[3]", "Clear");
		shows(() -> blocks.getText().equals("0"));
	}

	/** Phosphorus left STM1 line #1: full link test with a timeout, its timer, clear of the BIST errors. */
	@Test
	public void fullLinkTest() throws Exception
	{
		Win w = phos.clickMenu("Maintenance", "Full Link Test", "Left");
		final LongPositiveTextFieldView errors = UnitFixture.find(w, LongPositiveTextFieldView.class);
		assertEquals(phos.get("Bist Error Counter[2]"), text(errors));
		final JScrollBarLoopTimeoutView timeout = UnitFixture.find(w, JScrollBarLoopTimeoutView.class);
		edt(() -> timeout.setValue(30));
		click(UnitFixture.find(w, TestCommandButtonView.class));
		assertNotNull(UnitFixture.awaitMessage(UnitFixture.WAIT * 1000L));
		phos.waitValue("Full Link Test Transmit Activate[2]", "Active");
		phos.waitValue("Full Link Test Timeout[2]", "30");
		refreshShows(w, () -> timer(w, "Full Link Test Timer") == 30);
		click(button(w, "Clear"));
		phos.waitValue("Bist Error Counter[2]", "0");
		shows(() -> errors.getText().equals("0"));
	}

	/** Phosphorus left drawer: cable attenuation and FSK errors, saved values, cleared counters. */
	@Test
	public void cableMonitoring() throws Exception
	{
		Win w = phos.clickMenu("Maintenance", "Drawer-RFU Cable Monitoring", "Left");
		// current and saved attenuation, IDU to RFU and RFU to IDU errors
		final List<LongPositiveTextFieldView> f = all(w, LongPositiveTextFieldView.class);
		// current attenuation, serial number and unit time, the saved ones, the errors
		final List<JTextComponent> texts = all(w, JTextComponent.class);
		String serial = phos.get("Phos ODURFU Serial Number[3]");
		assertEquals("[12, " + serial + ", 10, RFU-0299, May 31, 2024, 12:00:00, 7, 3]", UnitFixture.edt(() -> {
			texts.remove(2);
			return texts(texts);
		}));
		click(button(w, "Save Data"));
		phos.waitValue("Save Cable Att[3]", "Activate");
		shows(() -> texts(texts).contains("12, RFU-0303, Jun 17, 2024, 10:30:00"));
		click(button(w, "Clear Counters"));
		assertNotNull(UnitFixture.awaitMessage(UnitFixture.WAIT * 1000L));
		phos.waitValue("Idu To RFUFSK Errors[3]", "0");
		shows(() -> f.get(2).getText().equals("0") && f.get(3).getText().equals("0"));
	}

	/** ADM with the analyzer: its parameters (a C2 out of range refused), then a port's window from the table. */
	@Test
	public void analyzer() throws Exception
	{
		Win w = adm.clickMenu("Maintenance", "PRBS Analyzer");
		final LimitTextFieldView c2 = UnitFixture.find(w, LimitTextFieldView.class);
		final JTable ports = UnitFixture.find(w, JTable.class);
		assertEquals("2", text(c2));
		assertTrue(((JRadioButton) button(w, "VC-12")).isSelected());
		assertEquals("E1 #1", UnitFixture.edt(() -> ports.getValueAt(0, 1)));
		edt(() -> c2.setText("300"));
		click(w.getButton(Win.APPLY));
		String m = UnitFixture.awaitMessage(UnitFixture.WAIT * 1000L);
		assertTrue(m, m != null && m.startsWith("Send C2:"));
		assertEquals("2", adm.get("Send C2[1]"));
		final JCheckBoxView enable = UnitFixture.find(w, JCheckBoxView.class);
		edt(() -> {
			c2.setText("40");
			enable.setSelected(true);
		});
		click(w.getButton(Win.APPLY));
		adm.waitValue("Send C2[1]", "40");
		adm.waitValue("Enable Analyzer[1]", "Enable");
		// a double click on the first port opens its window
		edt(() -> {
			ports.setRowSelectionInterval(0, 0);
			ports.dispatchEvent(new MouseEvent(ports, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false));
		});
		UnitFixture.waitFor(() -> port() != null, UnitFixture.WAIT);
		final Win p = port();
		assertTrue(p.getTitle(), p.getTitle().contains("E1 #1"));
		assertTrue(((JRadioButton) button(p, "Asynchronous")).isSelected());
		edt(() -> {
			button(p, "VC AIS").setSelected(true);
			button(p, "LP RDI").setSelected(true);
		});
		click(p.getButton(Win.APPLY));
		adm.waitValue("Port Send V5[11]", "VC AIS");
		adm.waitValue("Port Send LP Alarm[11]", "2");
		refreshShows(w, () -> "VC AIS".equals(ports.getValueAt(0, 6)) && "LP RDI".equals(ports.getValueAt(0, 3)));
	}

	private static Win port()
	{
		for (Win w : UnitFixture.windows())
			if (w instanceof AnalyzerPortWin)
				return w;
		return null;
	}
}
