package com.zenrero.viewlayer.win;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.welveza.general.SymbolicNames;
import com.welveza.nls.GenMessage;
import com.zenrero.UnitFixture;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.tools.View;

import devicesim.DeviceAgent;
import devicesim.DeviceSim;

/**
 * IDU and transport windows of the ADM, the access mux and the Phosphorus unit: each is
 * opened from its menu item, shows the unit's values, stores a change and shows the unit's value
 * again on Refresh; inputs the window refuses end in its own message.
 */
public class IduTransportWinTest
{
	private static UnitFixture adm;
	private static UnitFixture access;
	private static UnitFixture phos;

	@BeforeClass
	public static void up() throws Exception
	{
		adm = UnitFixture.start("adm", "127.0.12.1");
		adm.login();
		access = UnitFixture.start("access", "127.0.12.2").remote("127.0.12.3");
		access.login();
		phos = UnitFixture.start("phos", "127.0.12.4");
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

	static Win open(UnitFixture u, String... path) throws Exception
	{
		Win w = u.clickMenu(path);
		assertNotNull(String.join(" > ", path), w);
		return w;
	}

	/** The views of w named name (its property), in the order the window made them. */
	static List<Component> views(final Win w, final String name) throws Exception
	{
		return UnitFixture.edt(() -> {
			List<Component> list = new ArrayList<Component>();
			for (Object v : w.allView)
				if (v instanceof Component && name.equals(((View) v).getInfoView().getName()))
					list.add((Component) v);
			assertFalse("no view " + name, list.isEmpty());
			return list;
		});
	}

	static Component view(Win w, String name) throws Exception
	{
		return views(w, name).get(0);
	}

	/** What a component shows: a text, a selected item or whether it is ticked. */
	static String shown(final Component c) throws Exception
	{
		return UnitFixture.edt(() -> {
			if (c instanceof JTextField)
				return ((JTextField) c).getText();
			if (c instanceof JComboBox)
				return String.valueOf(((JComboBox) c).getSelectedItem());
			return String.valueOf(((AbstractButton) c).isSelected());
		});
	}

	static void type(final Component field, final String text) throws Exception
	{
		UnitFixture.edt(() -> {
			((JTextField) field).setText(text);
			return null;
		});
	}

	static void select(final Component combo, final Object item) throws Exception
	{
		UnitFixture.edt(() -> {
			((JComboBox) combo).setSelectedItem(item);
			return null;
		});
	}

	/** Clicks later on the event thread (what follows may be a modal message). */
	static void click(final AbstractButton b)
	{
		SwingUtilities.invokeLater(() -> b.doClick(0));
	}

	/** Presses Apply; returns the message it shows (answered Yes), null if none came. */
	static String apply(Win w) throws Exception
	{
		click(w.getButton(Win.APPLY));
		return UnitFixture.awaitMessage(3000);
	}

	/** Waits until the unit holds label (or text) under key (as in a product file). */
	static void holds(final DeviceAgent unit, final String key, String label) throws Exception
	{
		final String value = DeviceSim.value(key, label).toString();
		UnitFixture.waitFor(() -> value.equals(String.valueOf(unit.get(DeviceSim.oid(key)))), UnitFixture.WAIT);
	}

	static void holds(UnitFixture u, String key, String label) throws Exception
	{
		holds(u.device(), key, label);
	}

	/** The unit changes key to label; Refresh shows it in c. */
	static void refreshShows(DeviceAgent unit, Win w, String key, String label, final Component c, final String shown)
			throws Exception
	{
		unit.put(DeviceSim.oid(key), DeviceSim.value(key, label));
		click(w.getButton(Win.REFRESH));
		UnitFixture.waitFor(() -> shown.equals(shown(c)), UnitFixture.WAIT);
	}

	/** The item of the window's own menu bar at path. */
	static JMenuItem menuItem(final Win w, final String... path) throws Exception
	{
		return UnitFixture.edt(() -> {
			MenuElement e = w.getJMenuBar();
			for (String name : path)
				for (MenuElement sub : (e instanceof javax.swing.JMenu ? ((javax.swing.JMenu) e).getPopupMenu() : e)
						.getSubElements())
					if (name.equals(((JMenuItem) sub).getText()))
						e = sub;
			return (JMenuItem) e;
		});
	}

	@Test
	public void externalAlarms() throws Exception
	{
		Win w = open(adm, "Configuration", "IDU", "External Alarms");
		assertEquals("Door open 1", shown(view(w, "External Alarm Text1")));
		assertEquals("Minor", shown(view(w, "External Alarm Severity1")));
		assertEquals("false", shown(view(w, "External Alarm Enable2")));
		assertEquals("Major", shown(view(w, "Relay Alarm Type4")));
		click((AbstractButton) view(w, "External Alarm Enable2"));
		UnitFixture.waitFor(() -> UnitFixture.edt(() -> ((JTextField) view(w, "External Alarm Text2")).isEditable()), 5);
		type(view(w, "External Alarm Text2"), "Fan failure");
		select(view(w, "External Alarm Severity2"), "Warning");
		select(view(w, "Relay Alarm Type5"), "Loopback");
		assertNull(apply(w));
		holds(adm, "External Alarm Enable2[1]", "Enable");
		holds(adm, "External Alarm Text2[1]", "Fan failure");
		holds(adm, "External Alarm Severity2[1]", "Warning");
		holds(adm, "Relay Alarm Type5[1]", "Loopback");
		refreshShows(adm.device(), w, "External Alarm Text1[1]", "Door closed", view(w, "External Alarm Text1"), "Door closed");
	}

	/** Order wire, user channel and wayside of the access mux's radio. */
	@Test
	public void auxiliaryChannelOld() throws Exception
	{
		Win w = open(access, "Configuration", "Local", "IDU", "Auxiliary Channel");
		assertTrue(w instanceof com.zenrero.viewlayer.win.channelswin.SuppChannelOldWin);
		Component eow = view(w, "EOW"), uc = view(w, "User Channel"), wayside = view(w, "Wayside Channel");
		assertEquals("false", shown(eow));
		assertEquals("false", shown(wayside));
		// a disabled user channel cannot be changed
		assertFalse(UnitFixture.edt(() -> uc.isEnabled()));
		click((AbstractButton) eow);
		click((AbstractButton) wayside);
		assertNull(apply(w));
		holds(access, "EOW Enabled[1]", "Active");
		holds(access, "E1 Way Side[1]", "Enable");
		refreshShows(access.device(), w, "User Channel Enabled[1]", "Active", uc, "true");
	}

	/** The Phosphorus IDC's wayside channel: a type change asks first. */
	@Test
	public void auxiliaryChannelNew() throws Exception
	{
		Win w = open(phos, "Configuration", "IDU", "Auxiliary Channel");
		assertTrue(w instanceof com.zenrero.viewlayer.win.channelswin.SuppChannelNewWin);
		List<javax.swing.JRadioButton> radios = new ArrayList<javax.swing.JRadioButton>();
		UnitFixture.collect(w.getContentPane(), javax.swing.JRadioButton.class, radios);
		AbstractButton e1 = radios.get(0), t1 = radios.get(1), low = radios.get(2), high = radios.get(3);
		assertEquals("true", shown(view(w, "Wayside Channel")));
		assertEquals("true", shown(e1));
		assertEquals("true", shown(low));
		click(t1);
		click(high);
		String m = apply(w);
		assertTrue(m, m.contains(CvText.WISH_CONT_QUESTION));
		holds(phos, "Wsc Cfg Type[1.1]", "T1");
		holds(phos, "Wsc Cfg Bit Rate[1.1]", "High");
		refreshShows(phos.device(), w, "Wsc Cfg Bit Rate[1.1]", "Low", low, "true");
	}

	/** Standard of operation: a change asks first; declined, nothing is sent. */
	@Test
	public void accessTransport() throws Exception
	{
		Win w = open(access, "Configuration", "Local", "IDU", "Transport");
		assertTrue(w instanceof com.zenrero.viewlayer.win.transwin.AccessTransConfigWin);
		Component standard = view(w, "Standard Of Operation");
		assertEquals("SDH", shown(standard));
		select(standard, "SONET");
		click(w.getButton(Win.APPLY));
		assertTrue(UnitFixture.awaitMessage(3000, JOptionPane.NO_OPTION).contains(CvText.TRANS_CHANGE_WARN));
		UnitFixture.waitFor(() -> "SDH".equals(shown(standard)), 5);
		holds(access, "Standard Of Operation[1]", "SDH");
		select(standard, "SONET");
		assertTrue(apply(w).contains(CvText.TRANS_CHANGE_WARN));
		// stored, and the window tells a reset is due
		assertTrue(UnitFixture.awaitMessage(5000).contains(CvText.TRANSPORT_PROTOCOL_CHANGED));
		holds(access, "Standard Of Operation[1]", "SONET");
	}

	@Test
	public void regeneratorTransport() throws Exception
	{
		Win w = open(phos, "Configuration", "IDU", "Transport");
		assertTrue(w instanceof com.zenrero.viewlayer.win.transwin.RegeneratorTransConfigWin);
		Component standard = view(w, "Standard Of Operation");
		assertEquals("SDH", shown(standard));
		select(standard, "SONET-C");
		assertTrue(apply(w).contains(CvText.TRANS_CHANGE_WARN));
		assertTrue(UnitFixture.awaitMessage(5000).contains(CvText.TRANSPORT_PROTOCOL_CHANGED));
		holds(phos, "Standard Of Operation[1]", "SONET-C");
	}

	/** J1 path trace of both lines (east is line 1): an empty trace is refused. */
	@Test
	public void admTransport() throws Exception
	{
		Win w = open(adm, "Configuration", "IDU", "Transport");
		assertTrue(w instanceof com.zenrero.viewlayer.win.transwin.AdmTransConfigWin);
		List<Component> tx = views(w, "Tx J1"), exp = views(w, "Exp J1"), rx = views(w, "Rx J1");
		JTextField txEast = UnitFixture.find(tx.get(1), JTextField.class);
		JTextField expWest = UnitFixture.find(exp.get(0), JTextField.class);
		assertEquals("adm-1 VC4", shown(txEast));
		assertEquals("adm-1 VC4", shown(UnitFixture.find(rx.get(1), JTextField.class)));
		assertEquals("SDH", shown(view(w, "Standard Of Operation")));
		type(expWest, "");
		String m = apply(w);
		assertTrue(m, m.contains(GenMessage.DATA_PROVIDED_MESSAGE));
		type(expWest, "ADM-3 E");
		type(txEast, "ADM-1 E");
		click((AbstractButton) view(w, "Mismatch J1"));
		assertNull(apply(w));
		holds(adm, "Exp J1[602]", "ADM-3 E");
		holds(adm, "Tx J1[601]", "ADM-1 E");
		holds(adm, "Mismatch J1[601]", "Send AIS");
		refreshShows(adm.device(), w, "Tx J1[602]", "ADM-1 W", UnitFixture.find(tx.get(0), JTextField.class), "ADM-1 W");
	}

	@Test
	public void stm1TribTrace() throws Exception
	{
		Win w = open(adm, "Configuration", "IDU", "STM1 Trib Trace Identifier");
		assertTrue(w instanceof com.zenrero.viewlayer.win.transwin.STM1TribTransConfigWin);
		Component tx = view(w, "Tx J1");
		assertEquals("adm-1 VC4", shown(tx));
		assertEquals("adm-1 VC4", shown(view(w, "Rx J1")));
		assertEquals("false", shown(view(w, "Mismatch J1")));
		type(tx, "");
		String m = apply(w);
		assertTrue(m, m.contains(GenMessage.DATA_PROVIDED_MESSAGE));
		type(tx, "ADM-1 T2");
		click((AbstractButton) view(w, "Mismatch J1"));
		assertNull(apply(w));
		holds(adm, "Tx J1[603]", "ADM-1 T2");
		holds(adm, "Mismatch J1[603]", "Send AIS");
		refreshShows(adm.device(), w, "Exp J1[603]", "MUX-8", view(w, "Exp J1"), "MUX-8");
	}

	/** Clock sources and qualities, then the clock command and SSM mode of the window's menu. */
	@Test
	public void synchronization() throws Exception
	{
		Win w = open(adm, "Configuration", "IDU", "Synchronization");
		assertTrue(w instanceof com.zenrero.viewlayer.win.ssmwin.SSMConfigurationWin);
		List<Component> source = views(w, "SSM Cfg Clock Source"), quality = views(w, "SSM Cfg Clock Quality");
		assertEquals(SymbolicNames.LINE2, shown(source.get(0)));
		assertEquals(SymbolicNames.EXTERNAL_2MHZ, shown(source.get(1)));
		assertEquals("PRC", shown(quality.get(1)));
		assertEquals(SymbolicNames.ENABLED, shown(view(w, "SSM Cfg SSM Mode")));
		// with SSM on, a line source's quality is the received one; another source's is chosen
		assertFalse(UnitFixture.edt(() -> quality.get(0).isEnabled()));
		select(source.get(0), "Tributary 2");
		UnitFixture.waitFor(() -> UnitFixture.edt(() -> quality.get(0).isEnabled()), 5);
		select(quality.get(0), "SSU-L");
		assertNull(apply(w));
		holds(adm, "Primary Source (AL)[1]", "Tributary 2");
		holds(adm, "SSM Cfg Primary Clock Quality SDH[1]", "SSU-L");
		// clock commands only with SSM off
		assertFalse(UnitFixture.edt(() -> menuItem(w, "SSM Cfg User Command").isEnabled()));
		click(menuItem(w, "SSM Cfg SSM Mode", SymbolicNames.DISABLE));
		assertNotNull(UnitFixture.awaitMessage(5000));
		holds(adm, "SSM Cfg SSM Mode[1]", SymbolicNames.DISABLE);
		UnitFixture.waitFor(() -> SymbolicNames.DISABLED.equals(shown(view(w, "SSM Cfg SSM Mode"))), UnitFixture.WAIT);
		// the clock in use (primary) is not offered
		assertFalse(UnitFixture.edt(() -> menuItem(w, "SSM Cfg User Command", SymbolicNames.PRIMARY).isEnabled()));
		click(menuItem(w, "SSM Cfg User Command", SymbolicNames.SECONDARY));
		assertNotNull(UnitFixture.awaitMessage(5000));
		holds(adm, "SSM Cfg User Command[1]", SymbolicNames.SECONDARY);
	}
}
