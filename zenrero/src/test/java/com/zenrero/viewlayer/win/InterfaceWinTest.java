package com.zenrero.viewlayer.win;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.zenrero.UnitFixture;
import com.zenrero.viewlayer.tools.JCheckBoxView;
import com.zenrero.viewlayer.tools.JComboBoxView;
import com.zenrero.viewlayer.tools.LimitTextFieldView;
import com.zenrero.viewlayer.tools.SpinningNumberView;
import com.zenrero.viewlayer.win.fastethernetwin.FastEthernetConfigurationWin;
import com.zenrero.viewlayer.win.gigabitethernetwin.BISTestWin;
import com.zenrero.viewlayer.win.gigabitethernetwin.GigabitEthernetConfigurationWin;
import com.zenrero.viewlayer.win.gigabitethernetwin.statistics.EthernetStatisticsWin;
import com.zenrero.viewlayer.win.iduwin.JCheckBoxE1View;
import com.zenrero.viewlayer.win.pdhwin.DS3E3ConfigurationWin;
import com.zenrero.viewlayer.win.pdhwin.EightE1ConfigurationWin;
import com.zenrero.viewlayer.win.stm1win.Line2LineStm1ConfigurationWin;
import com.zenrero.viewlayer.win.stm1win.PhosStm1ConfigurationWin;
import com.zenrero.viewlayer.win.stm1win.RegeneratorStm1ConfigurationWin;
import com.zenrero.viewlayer.win.stm1win.TribStm1ConfigurationWin;

import devicesim.DeviceSim;

/**
 * The interface windows (STM1, E1, DS3/E3, Fast and Gigabit Ethernet), the Ethernet
 * statistics and the built-in test, each opened from its menu item on a unit whose product offers it:
 * it shows the unit's values, a change applied is stored by the unit and a refresh shows the unit's
 * value again, and an input the window refuses ends in its own message.
 */
public class InterfaceWinTest
{
	private static UnitFixture adm;
	private static UnitFixture access;
	private static UnitFixture phos;

	@BeforeClass
	public static void up() throws Exception
	{
		adm = UnitFixture.start("adm", "127.0.14.1");
		adm.login();
		access = UnitFixture.start("access", "127.0.14.2").remote("127.0.14.3");
		access.login();
		phos = UnitFixture.start("phos", "127.0.14.4");
		phos.login();
	}

	@AfterClass
	public static void down()
	{
		for (UnitFixture u : new UnitFixture[] { adm, access, phos })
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

	/** Clicks later on the event thread (what follows may be a modal message). */
	private static void click(final AbstractButton b)
	{
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				b.doClick(0);
			}
		});
	}

	private static void edt(final Runnable r) throws Exception
	{
		SwingUtilities.invokeAndWait(r);
	}

	/** Waits until the unit holds label (or text) under key. */
	private static void holds(final UnitFixture u, final String key, final String label) throws Exception
	{
		UnitFixture.waitFor(new Callable<Boolean>()
		{
			public Boolean call()
			{
				return DeviceSim.value(key, label).toString().equals(u.get(key));
			}
		}, UnitFixture.WAIT);
	}

	/** Presses Refresh and waits until the window shows what shown() answers. */
	private static void refreshShows(Win w, final Callable<Boolean> shown) throws Exception
	{
		click(w.getButton(Win.REFRESH));
		UnitFixture.waitFor(new Callable<Boolean>()
		{
			public Boolean call() throws Exception
			{
				return UnitFixture.edt(shown);
			}
		}, UnitFixture.WAIT);
	}

	private static String text(final JTextComponent t) throws Exception
	{
		return UnitFixture.edt(() -> t.getText());
	}

	private static Object item(final JComboBox c) throws Exception
	{
		return UnitFixture.edt(() -> c.getSelectedItem());
	}

	/** Applies with an empty J0 trace: the window refuses it with its own message naming the field. */
	private static void refusesEmptyTrace(Win w, final LimitTextFieldView field, String name) throws Exception
	{
		edt(() -> field.setText(""));
		click(w.getButton(Win.APPLY));
		String m = UnitFixture.awaitMessage(UnitFixture.WAIT * 1000L);
		assertTrue(m, m != null && m.startsWith(name + ":"));
	}

	/** Line-to-line ADM: both lines in tabs; line 2's trace and SD threshold applied, the unit's value refreshed. */
	@Test
	public void line2LineStm1() throws Exception
	{
		adm.set("Tx J0[1]", "ADM1 LINE1");
		Win w = adm.clickMenu("Configuration", "Interfaces", "STM1");
		assertTrue(w instanceof Line2LineStm1ConfigurationWin);
		assertEquals(2, UnitFixture.find(w, JTabbedPane.class).getTabCount());
		final List<LimitTextFieldView> traces = all(w, LimitTextFieldView.class);	// Tx, Exp of each line
		List<JComboBoxView> thresholds = all(w, JComboBoxView.class);				// Exc, Sd of each line
		assertEquals("ADM1 LINE1", text(traces.get(0)));
		edt(() -> {
			traces.get(2).setText("ADM1 WEST");
			thresholds.get(3).setSelectedItem("1E-9");
		});
		click(w.getButton(Win.APPLY));
		holds(adm, "Tx J0[2]", "ADM1 WEST");
		holds(adm, "Sd Thresh[2]", "1E-9");
		adm.set("Tx J0[2]", "ADM1 LINE2");
		refreshShows(w, () -> "ADM1 LINE2".equals(traces.get(2).getText()));
		refusesEmptyTrace(w, traces.get(3), "Exp J0");
	}

	/** ADM STM1 tributary: its trace shown, its excessive-BER threshold applied. */
	@Test
	public void tribStm1() throws Exception
	{
		adm.set("Tx J0[3]", "ADM1 TRIB");
		Win w = adm.clickMenu("Configuration", "Interfaces", "STM1 Trib");
		assertTrue(w instanceof TribStm1ConfigurationWin);
		assertEquals("ADM1 TRIB", text(all(w, LimitTextFieldView.class).get(0)));
		final JComboBoxView exc = all(w, JComboBoxView.class).get(0);
		edt(() -> exc.setSelectedItem("1E-3"));
		click(w.getButton(Win.APPLY));
		holds(adm, "Exc Thresh[3]", "1E-3");
		adm.set("Exc Thresh[3]", "1E-5");
		refreshShows(w, () -> "1E-5".equals(exc.getSelectedItem()));
	}

	/**
	 * ADM E1 ports: a port taken out of service; a port whose trail has no KLM mapping cannot be
	 * changed. The Phosphorus drawer's E1 ports and line coding show too.
	 */
	@Test
	public void eightE1() throws Exception
	{
		Win w = adm.clickMenu("Configuration", "Interfaces", "E1");
		assertTrue(w instanceof EightE1ConfigurationWin);
		final List<JCheckBoxE1View> ports = all(w, JCheckBoxE1View.class);
		assertEquals(8, ports.size());
		assertTrue(ports.get(2).isSelected() && ports.get(7).isEnabled());
		click(ports.get(2));
		click(w.getButton(Win.APPLY));
		holds(adm, "If Admin Status[13]", "Down");
		adm.set("If Admin Status[13]", "Up");
		adm.set("Trail KLM[18]", "0");
		try
		{
			refreshShows(w, () -> ports.get(2).isSelected() && !ports.get(7).isEnabled());
		}
		finally
		{
			adm.set("Trail KLM[18]", "132");
		}
		phos.set("Line Coding[2003]", "HDB3");
		w = phos.clickMenu("Configuration", "Interfaces", "Right", "E1");
		assertTrue(w instanceof EightE1ConfigurationWin);
		assertEquals(8, all(w, JCheckBoxE1View.class).size());
		final JTextComponent coding = all(w, JTextComponent.class).get(0);
		UnitFixture.waitFor(() -> "HDB3".equals(text(coding)), UnitFixture.WAIT);
	}

	/** Access mux STM1 line: its trace shown, the mismatch action applied; an empty trace refused. */
	@Test
	public void regeneratorStm1() throws Exception
	{
		access.set("Tx J0[2]", "ACCESS-1");
		Win w = access.clickMenu("Configuration", "Local", "Interfaces", "STM1");
		assertTrue(w instanceof RegeneratorStm1ConfigurationWin);
		List<LimitTextFieldView> traces = all(w, LimitTextFieldView.class);
		assertEquals("ACCESS-1", text(traces.get(0)));
		final JCheckBoxView mismatch = all(w, JCheckBoxView.class).get(2);	// admin status, operation, mismatch
		boolean was = mismatch.isSelected();
		click(mismatch);
		click(w.getButton(Win.APPLY));
		holds(access, "Mismatch J0[2]", was ? "Do Not Send AIS" : "Send AIS");
		refusesEmptyTrace(w, traces.get(0), "Tx J0");
	}

	/** Access mux DS3 ports: thresholds, line coding and cable length shown, a cable length applied; the E3 window too. */
	@Test
	public void ds3e3() throws Exception
	{
		access.set("Long Cable Option[4]", "Short Cable");
		Win w = access.clickMenu("Configuration", "Local", "Interfaces", "DS3");
		assertTrue(w instanceof DS3E3ConfigurationWin);
		final List<JComboBoxView> combos = all(w, JComboBoxView.class);	// Exc, Sd, cable of each port
		assertEquals(4, combos.size());
		assertEquals("Short Cable", item(combos.get(3)));
		assertEquals("B3ZS", text(all(w, JTextComponent.class).get(0)));	// line coding of port 1
		edt(() -> combos.get(3).setSelectedItem("Long Cable"));
		click(w.getButton(Win.APPLY));
		holds(access, "Long Cable Option[4]", "Long Cable");
		access.set("Access Sd Thresh[3]", "1E-9");
		refreshShows(w, () -> "1E-9".equals(combos.get(1).getSelectedItem()));
		access.set("Access Exc Thresh[5]", "1E-5");
		w = access.clickMenu("Configuration", "Local", "Interfaces", "E3");
		assertEquals("1E-5", item(all(w, JComboBoxView.class).get(0)));
	}

	/** Access mux Fast Ethernet port: auto-negotiation off, the speed applied. */
	@Test
	public void fastEthernet() throws Exception
	{
		access.set("Fast Ethernet Speed[6]", "100 Base-T");
		Win w = access.clickMenu("Configuration", "Local", "Interfaces", "Fast Ethernet");
		assertTrue(w instanceof FastEthernetConfigurationWin);
		List<AbstractButton> buttons = all(w, AbstractButton.class);
		AbstractButton ten = null;
		for (AbstractButton b : buttons)
			if ("10 Base-T".equals(b.getText()))
				ten = b;
		assertFalse(ten.isSelected());
		click(ten);
		click(w.getButton(Win.APPLY));
		holds(access, "Fast Ethernet Speed[6]", "10 Base-T");
	}

	/** Phosphorus drawer STM1: two lines in tabs, line 2's trace applied; an empty expected trace refused. */
	@Test
	public void phosStm1() throws Exception
	{
		phos.set("Tx J0[2]", "PHOS1 L1");
		Win w = phos.clickMenu("Configuration", "Interfaces", "Left", "STM1");
		assertTrue(w instanceof PhosStm1ConfigurationWin);
		assertEquals(2, UnitFixture.find(w, JTabbedPane.class).getTabCount());
		final List<LimitTextFieldView> traces = all(w, LimitTextFieldView.class);
		assertEquals("PHOS1 L1", text(traces.get(0)));
		assertTrue(all(w, JCheckBoxView.class).get(0).isSelected());	// line 1 enabled
		edt(() -> traces.get(2).setText("PHOS1 EAST"));
		click(w.getButton(Win.APPLY));
		holds(phos, "Tx J0[3]", "PHOS1 EAST");
		refusesEmptyTrace(w, traces.get(1), "Exp J0");
	}

	/**
	 * Phosphorus GBE port: Tx mute and quality of service (VLAN ranges, scheduler weights); a weight
	 * and a mute criterion applied, a weight out of range refused, Clear All clears every VLAN range.
	 */
	@Test
	public void gigabitEthernet() throws Exception
	{
		phos.set("Gigabit Ethernet Cfg QoS Scheduler Queue2 Weight[2002]", "4");
		Win w = phos.clickMenu("Configuration", "Interfaces", "Right", "Gigabit Ethernet");
		assertTrue(w instanceof GigabitEthernetConfigurationWin);
		JTable vlans = UnitFixture.find(w, JTable.class);
		assertEquals(2, vlans.getRowCount());
		assertEquals(100, vlans.getValueAt(0, 0));
		final List<SpinningNumberView> queues = all(w, SpinningNumberView.class);
		assertEquals("4", queues.get(1).getTextSpinning());
		final JCheckBoxView muteOnExc = all(w, JCheckBoxView.class).get(2);	// status, automatic, Exc, SD, remote
		boolean was = muteOnExc.isSelected();
		edt(() -> queues.get(1).setTextSpinnig("6"));
		click(muteOnExc);
		click(w.getButton(Win.APPLY));
		holds(phos, "Gigabit Ethernet Cfg QoS Scheduler Queue2 Weight[2002]", "6");
		holds(phos, "Gigabit Ethernet Cfg Mute On Exc Error[2002]", was ? "Disable" : "Enable");
		edt(() -> queues.get(3).setTextSpinnig("20"));
		click(w.getButton(Win.APPLY));
		String m = UnitFixture.awaitMessage(UnitFixture.WAIT * 1000L);
		assertTrue(m, m != null && m.startsWith("Queue #4:"));
		for (AbstractButton b : all(w, AbstractButton.class))
			if ("Clear All".equals(b.getText()))
				click(b);
		holds(phos, "Gigabit Ethernet Cfg QoS Group Vlan Set[2002]", "Active");
		assertEquals("0", phos.get("Gigabit Ethernet Cfg QoS Group Min Vlan Id[2002]"));
		assertEquals("4095", phos.get("Gigabit Ethernet Cfg QoS Group Max Vlan Id[2002]"));
		assertEquals("0", phos.get("Gigabit Ethernet Cfg QoS Group Vlan Priority[2002]"));
	}

	/** Phosphorus GBE statistics: 64-bit ingress and egress counters; Clear (after its question) clears them. */
	@Test
	public void ethernetStatistics() throws Exception
	{
		Win w = phos.clickMenu("Performance", "Ethernet", "Right", "Statistics");
		assertTrue(w instanceof EthernetStatisticsWin);
		final List<JTable> tables = all(w, JTable.class);
		assertEquals(16, tables.get(0).getRowCount());
		assertEquals("4794967296", tables.get(0).getValueAt(1, 2).toString());	// valid bytes: MSB 1
		assertEquals("3000000000", tables.get(1).getValueAt(4, 2).toString());	// transmitted bytes
		click(w.getButton(Win.CLEAR));
		assertTrue(UnitFixture.awaitMessage(UnitFixture.WAIT * 1000L) != null);
		UnitFixture.waitFor(() -> UnitFixture.edt(() -> "0".equals(tables.get(0).getValueAt(1, 2).toString())
				&& "0".equals(tables.get(1).getValueAt(4, 2).toString())), UnitFixture.WAIT);
		assertEquals("0", phos.get("Line Received Valid Bytes Msb[2002]"));
	}

	/** Phosphorus GBE built-in test: activated (after its warning), error seconds shown, stopped. */
	@Test
	public void builtInTest() throws Exception
	{
		phos.set("Gigabit Ethernet BIST Start Command[2002]", "Not Active");
		Win w = phos.clickMenu("Maintenance", "Built-in Test", "Right");
		assertTrue(w instanceof BISTestWin);
		List<AbstractButton> buttons = all(w, AbstractButton.class);
		final AbstractButton activate = buttons.get(0), stop = buttons.get(1);
		assertTrue(activate.isEnabled() && !stop.isEnabled());
		click(activate);
		assertTrue(UnitFixture.awaitMessage(UnitFixture.WAIT * 1000L) != null);
		holds(phos, "Gigabit Ethernet BIST Start Command[2002]", "Active");
		UnitFixture.waitFor(() -> UnitFixture.edt(() -> !activate.isEnabled() && stop.isEnabled()), UnitFixture.WAIT);
		phos.set("Gigabit Ethernet BIST Error Seconds[2002]", "7");
		final JTextComponent seconds = all(w, JTextComponent.class).get(0);
		refreshShows(w, () -> "7".equals(seconds.getText()));
		click(stop);
		holds(phos, "Gigabit Ethernet BIST Start Command[2002]", "Not Active");
	}
}
