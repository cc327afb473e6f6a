package com.zenrero.viewlayer.win;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.welveza.general.SymbolicNames;
import com.welveza.gui.guitools.SpinningNumber;
import com.welveza.nls.GenMessage;
import com.welveza.nls.NLS;
import com.zenrero.UnitFixture;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.tools.IPAddressPanelView;
import com.zenrero.viewlayer.tools.View;
import com.zenrero.viewlayer.win.inbandwin.JCheckBoxInBandChannel;
import com.zenrero.viewlayer.win.neighborswin.NeighborsDetectModeView;
import com.zenrero.viewlayer.win.neighborswin.NeighborsIPAddressView;

import devicesim.DeviceSim;

/**
 * The management system windows (Configuration > Management System): each opened from its
 * menu item shows the unit's values, refuses a badly formed input with its own message, and a change
 * applied is stored by the unit and shows again on refresh. The ADM offers the common windows, the
 * Rodeo-Quad its in-band and backup GNE windows.
 */
public class ManagementSystemTest
{
	private static UnitFixture adm;
	private static UnitFixture phos;

	@BeforeClass
	public static void up() throws Exception
	{
		adm = UnitFixture.start("adm", "127.0.15.1");
		adm.login();
		phos = UnitFixture.start("phos", "127.0.15.2");
		phos.login();
	}

	@AfterClass
	public static void down()
	{
		if (adm != null)
			adm.close();
		if (phos != null)
			phos.close();
	}

	@After
	public void tidy() throws Exception
	{
		UnitFixture.closeWindows();
	}

	private static Win open(UnitFixture unit, String item) throws Exception
	{
		Win w = unit.clickMenu("Configuration", "Management System", item);
		assertNotNull(item, w);
		return w;
	}

	/** The component of the view named name (the first one). */
	private static Component view(Win w, String name) throws Exception
	{
		return UnitFixture.edt(() -> {
			for (Object v : w.allView)
				if (v instanceof Component && name.equals(((View) v).getInfoView().getName()))
					return (Component) v;
			throw new AssertionError("no view " + name);
		});
	}

	/** What a component shows: a text, a selected item, a selection or a number. */
	private static String shown(Component c) throws Exception
	{
		return UnitFixture.edt(() -> {
			if (c instanceof JTextField)
				return ((JTextField) c).getText();
			if (c instanceof JComboBox)
				return String.valueOf(((JComboBox) c).getSelectedItem());
			if (c instanceof AbstractButton)
				return String.valueOf(((AbstractButton) c).isSelected());
			if (c instanceof SpinningNumber)
				return String.valueOf(((SpinningNumber) c).getValue());
			return c.getClass().getSimpleName();
		});
	}

	private static String shown(Win w, String name) throws Exception
	{
		return shown(view(w, name));
	}

	/** Types text into the view named name (a text field or a spinner). */
	private static void type(Win w, String name, String text) throws Exception
	{
		Component c = view(w, name);
		UnitFixture.edt(() -> {
			if (c instanceof JTextField)
				((JTextField) c).setText(text);
			else
				((SpinningNumber) c).setTextSpinnig(text);
			return null;
		});
	}

	/** Presses a button of the window later on the event thread (it may show a message). */
	private static void press(Win w, String button) throws Exception
	{
		UnitFixture.edt(() -> {
			javax.swing.SwingUtilities.invokeLater(() -> w.getButton(button).doClick(0));
			return null;
		});
	}

	/** Presses Apply; returns the message it shows (answered Yes), null if none. */
	private static String apply(Win w) throws Exception
	{
		press(w, Win.APPLY);
		return UnitFixture.awaitMessage(3000);
	}

	private static void waitDevice(UnitFixture unit, String key, String value) throws Exception
	{
		String expected = DeviceSim.value(key, value).toString();
		UnitFixture.waitFor(() -> expected.equals(unit.get(key)), 10);
	}

	/** Ethernet and serial addresses; a changed mask asks for a reset, which is sent. */
	@Test
	public void ipConfiguration() throws Exception
	{
		Win w = open(adm, "IP Configuration");
		assertEquals("127.0.0.2", shown(w, "In Band Mng Ethernet Ip"));
		assertEquals("127.0.0.254", shown(w, "In Band Mng Def Route"));
		assertEquals("127.0.1.1", shown(w, "Slip Ip Address"));
		assertEquals("19200", shown(w, "Slip Baud Rate"));
		assertEquals("5551234", shown(w, "Slip Modem Phone Number"));
		type(w, "In Band Mng Def Route", "127.0.0.256");
		assertTrue(apply(w).startsWith("In Band Mng Def Route:\n" + GenMessage.DATA_PROVIDED_MESSAGE));
		type(w, "In Band Mng Def Route", "127.0.0.254");
		type(w, "In Band Mng Ethernet Mask", "255.255.0.0");
		adm.set("Reset Device[1]", "Software Reset");
		assertTrue(apply(w).contains(CvText.RESET_AFTER_APPLY_QUEST));
		waitDevice(adm, "In Band Mng Ethernet Mask[1]", "255.255.0.0");
		waitDevice(adm, "Reset Device[1]", "Reset");
		press(w, Win.REFRESH);
		UnitFixture.waitFor(() -> "255.255.0.0".equals(shown(w, "In Band Mng Ethernet Mask")), 10);
	}

	/** In-band management of the ADM: its channel is one choice for three values. */
	@Test
	public void inBandConfiguration() throws Exception
	{
		Win w = open(adm, "In-band Configuration");
		assertEquals("true", shown(w, "In Band Mng Enable"));
		assertEquals("Network Element", shown(w, "In Band Mng Network Element Type"));
		assertEquals("DCCR/DCCR", shown(w, "In Band Mng Channel"));
		assertEquals("32", shown(w, "In Band Mng TTL"));
		assertEquals("127.0.2.0", shown(w, "In Band Mng Ring Ip Subnet"));
		type(w, "In Band Mng TTL", "99");
		assertEquals("In Band Mng TTL:\nThe value must be between 5 and 64.", apply(w));
		type(w, "In Band Mng TTL", "32");
		UnitFixture.edt(() -> { ((JComboBox) view(w, "In Band Mng Channel")).setSelectedItem("DCCM/PPPoE"); return null; });
		assertEquals(null, apply(w));
		waitDevice(adm, "In Band Mng Channel[1]", "DCCM");
		waitDevice(adm, "In Band Mng Line Mode[1]", "PPPoE");
		press(w, Win.REFRESH);
		UnitFixture.waitFor(() -> "DCCM/PPPoE".equals(shown(w, "In Band Mng Channel")), 10);
	}

	/** Multiple ports network management and its topology, each a pair of radio buttons. */
	@Test
	public void multiplePortsNetworkManagement() throws Exception
	{
		Win w = open(adm, "Multiple Ports Network Management");
		List<JRadioButton> b = new ArrayList<JRadioButton>();
		UnitFixture.collect(w.getContentPane(), JRadioButton.class, b);
		// Enable, Disable, East West, Trunk
		assertEquals("false true false true", shown(b.get(0)) + " " + shown(b.get(1)) + " " + shown(b.get(2)) + " " + shown(b.get(3)));
		UnitFixture.edt(() -> { b.get(0).doClick(0); return null; });
		assertEquals(null, apply(w));
		waitDevice(adm, "Multiple Ports Network Management[1]", "Enable");
		UnitFixture.edt(() -> { b.get(1).setSelected(true); return null; });
		press(w, Win.REFRESH);
		UnitFixture.waitFor(() -> "true".equals(shown(b.get(0))), 10);
	}

	/**
	 * Communities, kept encrypted on the unit: the trap community is applied without a reset, a read
	 * community change forces the reset and closes the client (logged in again after).
	 */
	@Test
	public void snmpConfiguration() throws Exception
	{
		Win w = open(adm, "SNMP Configuration");
		assertEquals("public", shown(w, "Read Community"));
		assertEquals("private", shown(w, "Write Community"));
		assertEquals("public", shown(w, "Trap Community"));
		type(w, "Write Community", "private-long");
		assertEquals("Write Community: name is longer than maximum of 10 characters.\n", apply(w));
		type(w, "Write Community", "private");
		type(w, "Trap Community", "traps");
		press(w, Win.APPLY);
		assertTrue(UnitFixture.awaitMessage(3000, JOptionPane.NO_OPTION).contains(CvText.RESET_AFTER_APPLY_QUEST));
		waitDevice(adm, "Trap Community", "enc:traps");
		press(w, Win.REFRESH);
		UnitFixture.waitFor(() -> "traps".equals(shown(w, "Trap Community")), 10);
		adm.set("Reset Device[1]", "Software Reset");
		type(w, "Read Community", "public2");
		String m = apply(w);
		assertTrue(m, m.contains(CvText.APPLY_AND_RESET_QUEST) && m.contains(CvText.APP_CLOSE_WARN));
		waitDevice(adm, "Read Community", "enc:public2");
		waitDevice(adm, "Reset Device[1]", "Reset");
		UnitFixture.waitFor(() -> adm.client().getMainFrame() == null || !adm.client().getMainFrame().isShowing(), 10);
		adm.login();
	}

	/** NTP server, interval, offsets and the DES key. */
	@Test
	public void ntpConfiguration() throws Exception
	{
		Win w = open(adm, "NTP Configuration");
		assertEquals("127.0.0.1", shown(w, "Server IP"));
		assertEquals("60", shown(w, "Update Interval"));
		assertEquals("true", shown(w, "Enable Auhentication"));
		assertEquals("12345", shown(w, "Auhentication Public Key"));
		List<JTextField> f = new ArrayList<JTextField>();
		UnitFixture.collect(w.getContentPane(), JTextField.class, f);
		List<String> texts = new ArrayList<String>();
		for (JTextField t : f)
			texts.add(t.getText());
		// UTC offset 2 h 00, daylight saving 1 h from 25 March to 28 October, the key's last byte 200
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList("2", "1", "25, March  02:00", "28, October  03:00", "200")));
		type(w, "Update Interval", "0");
		assertEquals("Update Interval:\nThe value must be between 1 and 65535.", apply(w));
		type(w, "Update Interval", "30");
		assertEquals(null, apply(w));
		waitDevice(adm, "Update Interval[1]", "30");
		press(w, Win.REFRESH);
		UnitFixture.waitFor(() -> "30".equals(shown(w, "Update Interval")), 10);
		// untouched since: closes without asking
		press(w, Win.CLOSE);
		assertEquals(null, UnitFixture.awaitMessage(3000));
	}

	/**
	 * A UTC offset 3 h 30 behind shows as -3 h 30; an hour typed keeps the sign with the minutes,
	 * is stored, and the window shown again closes untouched without asking.
	 */
	@Test
	public void ntpNegativeOffset() throws Exception
	{
		adm.set("Offset From UTC[1]", "-210");
		try
		{
			Win w = open(adm, "NTP Configuration");
			Component offset = view(w, "Offset From UTC");
			SpinningNumber hour = UnitFixture.find(offset, SpinningNumber.class);
			assertEquals("-3", shown(hour));
			assertEquals("30", shown(UnitFixture.find(offset, JComboBox.class)));
			UnitFixture.edt(() -> { hour.setTextSpinnig("-2"); return null; });
			assertEquals(null, apply(w));
			waitDevice(adm, "Offset From UTC[1]", "-150");
			press(w, Win.REFRESH);
			UnitFixture.waitFor(() -> "-2".equals(shown(hour)), 10);
			press(w, Win.CLOSE);
			assertEquals(null, UnitFixture.awaitMessage(3000));
		}
		finally
		{
			adm.set("Offset From UTC[1]", "120");
		}
	}

	/** Trap managers, their filters, the CLLI and the heartbeat. */
	@Test
	public void trapsConfiguration() throws Exception
	{
		Win w = open(adm, "Traps Configuration");
		assertEquals("127.0.0.1", shown(w, "Manager IP Address1"));
		assertEquals("162", shown(w, "Manager1 Trap Port"));
		assertEquals("ADM-LAB", shown(w, "Trap CLLI"));
		assertEquals("10", shown(w, "Trap Heart Beat Period"));
		// manager 1 gets every type of alarm: the select-all box is checked, manager 2's is not
		List<JCheckBox> b = new ArrayList<JCheckBox>();
		UnitFixture.collect(w.getContentPane(), JCheckBox.class, b);
		assertEquals("true false", shown(b.get(9)) + " " + shown(b.get(19)));
		type(w, "Manager IP Address2", "127.0.0");
		assertTrue(apply(w).startsWith("Manager IP Address2:\n" + GenMessage.DATA_PROVIDED_MESSAGE));
		type(w, "Manager IP Address2", "127.0.0.9");
		type(w, "Trap CLLI", "ADM-2");
		assertEquals(null, apply(w));
		waitDevice(adm, "Manager IP Address2[1]", "127.0.0.9");
		waitDevice(adm, "Trap CLLI[1]", "ADM-2");
		press(w, Win.REFRESH);
		UnitFixture.waitFor(() -> "127.0.0.9".equals(shown(w, "Manager IP Address2")), 10);
		// the Rodeo-Quad's window (its own trap objects), untouched: closes without asking
		Win p = open(phos, "Traps Configuration");
		assertEquals("10", shown(p, "Trap Heart Beat Period"));
		press(p, Win.CLOSE);
		assertEquals(null, UnitFixture.awaitMessage(3000));
	}

	/** Neighbors per line: the neighbor's type is read from the unit at the neighbor address. */
	@Test
	public void neighbors() throws Exception
	{
		adm.set("Neighbor Ip Address[1]", phos.address());
		Win w = open(adm, "Neighbors");
		List<JTextField> f = new ArrayList<JTextField>();
		UnitFixture.collect(w.getContentPane(), JTextField.class, f);
		// local interface, neighbor address, neighbor type per row
		assertEquals("Line 1 " + phos.address() + " Rodeo-Quad unit", shown(f.get(0)) + " " + shown(f.get(1)) + " " + shown(f.get(2)));
		// line 2: no neighbor yet
		List<NeighborsDetectModeView> modes = new ArrayList<NeighborsDetectModeView>();
		UnitFixture.collect(w.getContentPane(), NeighborsDetectModeView.class, modes);
		List<NeighborsIPAddressView> ips = new ArrayList<NeighborsIPAddressView>();
		UnitFixture.collect(w.getContentPane(), NeighborsIPAddressView.class, ips);
		assertEquals("Line 2 Disable 0.0.0.0", shown(f.get(3)) + " " + shown(modes.get(1)) + " " + shown(ips.get(1)));
		UnitFixture.edt(() -> { modes.get(1).setSelectedItem("Manual"); ips.get(1).setText("255.255.255.255"); return null; });
		assertEquals("Neighbor Ip Address:\n" + NLS.setValues(GenMessage.INVALID_IP_ERROR, "255.255.255.255"), apply(w));
		UnitFixture.edt(() -> { ips.get(1).setText(phos.address()); return null; });
		assertEquals(null, apply(w));
		waitDevice(adm, "Neighbor Ip Detect Mode[2]", "Manual");
		waitDevice(adm, "Neighbor Ip Address[2]", phos.address());
		UnitFixture.edt(() -> { ips.get(1).setText("0.0.0.0"); return null; });
		press(w, Win.REFRESH);
		UnitFixture.waitFor(() -> phos.address().equals(shown(ips.get(1))), 10);
		press(w, Win.CLOSE);
		assertEquals(null, UnitFixture.awaitMessage(3000));
	}

	/** The Rodeo-Quad's neighbors: its rows are named by drawer, the right GBE one among them. */
	@Test
	public void phosNeighbors() throws Exception
	{
		phos.set("Neighbor Ip Address[1]", adm.address());
		Win w = open(phos, "Neighbors");
		List<JTextField> f = new ArrayList<JTextField>();
		UnitFixture.collect(w.getContentPane(), JTextField.class, f);
		// local interface, neighbor address, neighbor type per row
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i + 2 < f.size(); i += 3)
			rows.add(shown(f.get(i)) + " " + shown(f.get(i + 1)) + " " + shown(f.get(i + 2)));
		assertTrue(rows.toString(), rows.contains("Left Radio " + adm.address() + " ADM unit"));
		int gbe = rows.indexOf("Right Gigabit Ethernet 0.0.0.0 " + SymbolicNames.UNKNOWN);
		assertTrue(rows.toString(), gbe >= 0);
		List<NeighborsDetectModeView> modes = new ArrayList<NeighborsDetectModeView>();
		UnitFixture.collect(w.getContentPane(), NeighborsDetectModeView.class, modes);
		List<NeighborsIPAddressView> ips = new ArrayList<NeighborsIPAddressView>();
		UnitFixture.collect(w.getContentPane(), NeighborsIPAddressView.class, ips);
		UnitFixture.edt(() -> { modes.get(gbe).setSelectedItem("Manual"); ips.get(gbe).setText(adm.address()); return null; });
		assertEquals(null, apply(w));
		waitDevice(phos, "Neighbor Ip Detect Mode[2002]", "Manual");
		waitDevice(phos, "Neighbor Ip Address[2002]", adm.address());
	}

	/** The Rodeo-Quad's in-band window: under internal protection its IDC and one radio channel. */
	@Test
	public void phosInBand() throws Exception
	{
		Win w = open(phos, "In-band Configuration");
		assertEquals("Gateway", shown(w, "In Band Mng Network Element Type"));
		assertEquals("16", shown(w, "In Band Mng TTL"));
		assertEquals("127.0.3.0", shown(w, "In Band Mng Ring Ip Subnet"));
		// the IDC channel (PPPoE) in use, the radio channel not
		List<JCheckBoxInBandChannel> ch = new ArrayList<JCheckBoxInBandChannel>();
		UnitFixture.collect(w.getContentPane(), JCheckBoxInBandChannel.class, ch);
		assertEquals("true false", shown(ch.get(0)) + " " + shown(ch.get(1)));
		type(w, "In Band Mng TTL", "3");
		assertEquals("In Band Mng TTL:\nThe value must be between 5 and 64.", apply(w));
		type(w, "In Band Mng TTL", "20");
		UnitFixture.edt(() -> {
			ch.get(1).doClick(0);
			((JComboBox) ch.get(1).getInBandChannelField()).setSelectedItem("DCCR");
			return null;
		});
		assertEquals(null, apply(w));
		waitDevice(phos, "In Band Mng TTL[1]", "20");
		waitDevice(phos, "In-band Channel IfIndex1[1]", "2001");
		waitDevice(phos, "In-band Channel Type1[1]", "DCCR");
		// channels 2001 and 8002
		waitDevice(phos, "In Band Mng Enable Inband Channels[1]", "9");
		press(w, Win.REFRESH);
		UnitFixture.waitFor(() -> "20".equals(shown(w, "In Band Mng TTL")), 10);
	}

	/** The backup GNEs: an enable and six addresses. */
	@Test
	public void additionalGne() throws Exception
	{
		Win w = open(phos, "Additional GNE Configuration");
		assertEquals("true", shown(w, "In Band Mng Backup GNE Admin"));
		List<IPAddressPanelView> ips = new ArrayList<IPAddressPanelView>();
		UnitFixture.collect(w.getContentPane(), IPAddressPanelView.class, ips);
		assertEquals("127.0.0.5 0.0.0.0", shown(ips.get(0)) + " " + shown(ips.get(1)));
		UnitFixture.edt(() -> { ips.get(1).setText("127.0.0"); return null; });
		assertTrue(apply(w).startsWith("In Band Mng Backup GNEIP Addr:\n" + GenMessage.DATA_PROVIDED_MESSAGE));
		UnitFixture.edt(() -> { ips.get(1).setText("127.0.0.6"); return null; });
		assertEquals(null, apply(w));
		waitDevice(phos, "In Band Mng Backup GNEIP Addr[2]", "127.0.0.6");
		UnitFixture.edt(() -> { ips.get(1).setText("0.0.0.0"); return null; });
		press(w, Win.REFRESH);
		UnitFixture.waitFor(() -> "127.0.0.6".equals(shown(ips.get(1))), 10);
	}
}
