/*
 * Drives the radio and RFU windows of a simulated Phosphorus unit through Swing, checking what
 * each window shows, what Apply stores on the unit, what Refresh reads back and which inputs draw
 * a message. One unit is started and logged in once for the class, each test opens its window by
 * menu path, and tidy closes every window afterwards. Component reads and writes go through edt so
 * they run on the event thread, while press only queues its click, leaving the test thread free to
 * wait for any message the click raises. stored and waitFor poll because the unit is written after
 * the click returns.
 */
package com.zenrero.viewlayer.win.oduwin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.welveza.gui.guitools.LimitTextField;
import com.welveza.gui.guitools.SpinningNumber;
import com.zenrero.UnitFixture;
import com.zenrero.viewlayer.tools.JComboBoxView;
import com.zenrero.viewlayer.tools.LimitTextFieldView;
import com.zenrero.viewlayer.win.Win;
import com.zenrero.viewlayer.win.oduwin.acmwin.JComboBoxAcmAdaptiveView;
import com.zenrero.viewlayer.win.oduwin.acmwin.JComboBoxAcmModeView;

import devicesim.DeviceSim;

/**
 * The radio and RFU windows of the Phosphorus left drawer, each opened from its menu item:
 * the window shows the unit's values, a change applied is stored by the unit and shows again on
 * Refresh, and an input the window refuses ends in its own message.
 */
public class RadioOduWinTest
{
	/**
	 * Shared by every test except accessOduConfiguration, which starts its own unit; values a test
	 * changes stay changed unless it restores them.
	 */
	private static UnitFixture unit;

	@BeforeClass
	public static void up() throws Exception
	{
		unit = UnitFixture.start("phos", "127.0.13.1");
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
		// Runs even when a test fails, so a window left open cannot be found by the next test's
		// lookups.
		UnitFixture.closeWindows();
	}

	@Test
	public void radioConfiguration() throws Exception
	{
		Win w = open("Configuration", "Interfaces", "Left", "Radio");
		final LimitTextFieldView linkId = find(w, LimitTextFieldView.class, 0);
		final JComboBoxView exc = find(w, JComboBoxView.class, 0);
		assertEquals("101", text(linkId));
		assertEquals("1E-4", edt(() -> exc.getSelectedItem()));
		assertTrue(selected(w, "East"));
		edt(() -> { linkId.setText("202"); exc.setSelectedItem("1E-5"); return null; });
		press(w, Win.APPLY);
		stored("Modem Link ID[3]", "202");
		stored("Exc Thresh[1]", "1E-5");
		unit.set("Modem Link ID[3]", "303");
		press(w, Win.REFRESH);
		// Refresh runs after press returns, so the field is polled rather than read once.
		UnitFixture.waitFor(() -> text(linkId).equals("303"), 10);
		// a link ID above 65535 is refused
		edt(() -> { linkId.setText("70000"); return null; });
		press(w, Win.APPLY);
		// 70000 exceeds 65535, so the window shows a message and the unit keeps the 303 set above.
		assertTrue(message().contains("65535"));
		assertEquals("303", unit.get("Modem Link ID[3]"));
	}

	@Test
	public void oduConfiguration() throws Exception
	{
		Win w = open("Configuration", "RFU", "Left", "RFU Configuration");
		FreqView freq = find(w, FreqView.class, 0);
		final LimitTextField tx = find(freq, LimitTextField.class, 0);
		final LimitTextField rx = find(freq, LimitTextField.class, 1);
		final SpinningTxView txLevel = find(w, SpinningTxView.class, 0);
		assertEquals("10795.0", text(tx));
		assertEquals("11325.0", text(rx));
		// The channel spinner sits inside the frequency view, so find searches freq itself rather
		// than the window's content pane.
		assertEquals("3", edt(() -> find(freq, SpinningNumberChannel.class, 0).getTextSpinning()));
		assertEquals("ITU-R F.387", edt(() -> freq.getSelectedStandard()));
		assertEquals("20", edt(() -> txLevel.getTextSpinning()));
		// channel 4, this end only, and a lower Tx level
		edt(() -> { button(w, "Local Only").doClick(); tx.setText("10835"); rx.setText("11365"); txLevel.setTextSpinnig("15"); return null; });
		press(w, Win.APPLY);
		// The stored form is 100 per MHz: 10835 becomes 1083500 and 11365 becomes 1136500.
		stored("Phos Real Tx Freq Number[3]", "1083500");
		stored("Phos Real Rx Freq Number[3]", "1136500");
		stored("Phos Set Tx Level[3]", "15");
		// After Apply the window shows the frequency again with one decimal, 10835 as 10835.0.
		UnitFixture.waitFor(() -> text(tx).equals("10835.0"), 10);
		unit.set("Phos Set Tx Level[3]", "10");
		press(w, Win.REFRESH);
		UnitFixture.waitFor(() -> edt(() -> txLevel.getTextSpinning()).equals("10"), 10);
		// a Tx frequency outside the RFU's range is refused
		edt(() -> { tx.setText("12000"); return null; });
		press(w, Win.APPLY);
		// The refusal message must carry 10720, and the unit keeps 1083500 from the earlier Apply.
		assertTrue(message().contains("10720"));
		assertEquals("1083500", unit.get("Phos Real Tx Freq Number[3]"));
	}

	/** The access mux's RFU (not a Phosphorus: its own frequency plan objects): channel 5 of ITU-R F.497. */
	@Test
	public void accessOduConfiguration() throws Exception
	{
		// A second unit at its own address; the finally block closes it, so a failure here leaves
		// the shared unit alone.
		UnitFixture access = UnitFixture.start("access", "127.0.13.2");
		try
		{
			access.login();
			Win w = access.clickMenu("Configuration", "Local", "ODU");
			assertNotNull(w);
			FreqView freq = find(w, FreqView.class, 0);
			final LimitTextField tx = find(freq, LimitTextField.class, 0);
			assertEquals("12877.0", text(tx));
			assertEquals("13143.0", text(find(freq, LimitTextField.class, 1)));
			assertEquals("5", edt(() -> find(freq, SpinningNumberChannel.class, 0).getTextSpinning()));
			assertEquals("ITU-R F.497", edt(() -> freq.getSelectedStandard()));
			// channel 6, this end only
			edt(() -> { button(w, "Local Only").doClick(); tx.setText("12905"); return null; });
			press(w, Win.APPLY);
			// This unit's key has index 1, and it is polled through access directly because stored
			// reads only the shared unit.
			UnitFixture.waitFor(() -> "1290500".equals(access.get("Real Tx Freq Number[1]")), 10);
			UnitFixture.waitFor(() -> text(tx).equals("12905.0"), 10);
			// a Tx frequency outside the RFU's range is refused
			edt(() -> { tx.setText("13100"); return null; });
			press(w, Win.APPLY);
			assertTrue(message().contains("12986"));
		}
		finally
		{
			access.close();
		}
	}

	@Test
	public void multiRateMultiCons() throws Exception
	{
		Win w = open("Configuration", "RFU", "Left", "Multi Rate Multi Constellation");
		final String script9 = "155 Mb/s, 28 MHz occupied BW, 128 QAM";
		final String script10 = "155 Mb/s, 56 MHz occupied BW, 16 QAM";
		assertTrue(selected(w, script9));
		edt(() -> { button(w, script10).setSelected(true); return null; });
		press(w, Win.APPLY);
		// the drawer resets: answered Yes
		assertNotNull(message());
		// Selecting script10 stores 10.
		stored("Modem Mrmc Conf[3]", "10");
		unit.set("Modem Mrmc Conf[3]", "9");
		press(w, Win.REFRESH);
		UnitFixture.waitFor(() -> selected(w, script9), 10);
		// Closing first makes the next menu choice open a new window that reads the changed
		// support value.
		UnitFixture.closeWindows();
		// a unit that offers no script: the window says so
		unit.set("Multi Rate Multi Cons Support[3]", "x:00");
		try
		{
			// choose is used here instead of open, since the window is expected to answer with a
			// message.
			unit.choose("Configuration", "RFU", "Left", "Multi Rate Multi Constellation");
			assertTrue(message().contains("no valid options"));
		}
		finally
		{
			// Restored in finally so later tests on this unit still see the scripts it offered
			// before.
			unit.set("Multi Rate Multi Cons Support[3]", "x:7F:E0");
		}
	}

	@Test
	public void acm() throws Exception
	{
		Win w = open("Configuration", "RFU", "Left", "Code Modulation Configuration");
		final JComboBoxAcmAdaptiveView max = find(w, JComboBoxAcmAdaptiveView.class, 0);
		final JComboBoxAcmModeView fixed = find(w, JComboBoxAcmModeView.class, 0);
		assertTrue(selected(w, "Adaptive"));
		assertEquals("128 QAM (350 Mbps)", edt(() -> max.getSelectedItem()));
		// Labels are Swing state, so the lookup runs inside edt like every other read.
		assertTrue(edt(() -> label(w, "Modem Tx Constellation : 128 QAM")));
		edt(() -> { max.setSelectedItem("64 QAM (300 Mbps)"); return null; });
		press(w, Win.APPLY);
		stored("Mdm Cfg X Acm Maximum Constellation[3]", "64 QAM");
		// fixed mode at 16 QAM
		edt(() -> { button(w, "Fixed").doClick(); fixed.setSelectedItem("16 QAM (200 Mbps)"); return null; });
		press(w, Win.APPLY);
		stored("Mdm Cfg X Acm Operation Mode[3]", "16 QAM");
		unit.set("Modem Rx Constellation[3]", "4");
		press(w, Win.REFRESH);
		// Both conditions are read in one event-thread call, so they are seen together.
		UnitFixture.waitFor(() -> edt(() -> label(w, "Modem Rx Constellation : QPSK")
				&& "16 QAM (200 Mbps)".equals(fixed.getSelectedItem())), 10);
	}

	@Test
	public void delayCalibration() throws Exception
	{
		Win w = open("Configuration", "RFU", "Left", "Delay Calibration");
		final DelayCalibrationNsView ns = find(w, DelayCalibrationNsView.class, 0);
		assertEquals("10", edt(() -> ns.getTextSpinning()));
		assertEquals("EW77", edt(() -> find(w, JComboBox.class, 0).getSelectedItem()));
		edt(() -> { ns.setTextSpinnig("20"); return null; });
		press(w, Win.APPLY);
		stored("Odu Delay Calibration Value[3]", "20");
		// more than 130 ns is refused
		edt(() -> { ns.setTextSpinnig("200"); return null; });
		press(w, Win.APPLY);
		assertTrue(message().contains("130"));
		// The refused 200 leaves the 20 stored by the first Apply.
		assertEquals("20", unit.get("Odu Delay Calibration Value[3]"));
		// calibrate: asked first, then the unit ends the calibration with its own value
		edt(() -> { find(w, JRadioButton.class, 2).doClick(); return null; });
		press(w, "Calibrate");
		// The first message is the question asked before calibrating; the second, awaited up to
		// 10000 ms, is raised when the unit ends the calibration.
		assertNotNull(message());
		assertNotNull(UnitFixture.awaitMessage(10000));
		// 12 is the value the unit reports at the end of the calibration.
		UnitFixture.waitFor(() -> edt(() -> ns.getTextSpinning()).equals("12"), 10);
	}

	@Test
	public void rfuLog() throws Exception
	{
		Win w = open("Configuration", "RFU", "Left", "RFU Log File");
		final SpinningNumber period = find(w, SpinningNumber.class, 0);
		assertTrue(selected(w, "Enabled"));
		assertEquals("10", edt(() -> period.getTextSpinning()));
		edt(() -> { button(w, "Enabled").doClick(); period.setTextSpinnig("30"); return null; });
		press(w, Win.APPLY);
		stored("Rfu Log[3]", "Disable");
		stored("Rfu Log Period[3]", "30");
		unit.set("Rfu Log Period[3]", "45");
		press(w, Win.REFRESH);
		UnitFixture.waitFor(() -> edt(() -> period.getTextSpinning()).equals("45"), 10);
		// a period above 60 s is refused
		edt(() -> { period.setTextSpinnig("61"); return null; });
		press(w, Win.APPLY);
		assertTrue(message().contains("60"));
		// 61 is refused, and the unit keeps the 45 set before Refresh.
		assertEquals("45", unit.get("Rfu Log Period[3]"));
	}

	private static Win open(String... path) throws Exception
	{
		Win w = unit.clickMenu(path);
		// The message joins the path, for example Configuration > RFU > Left > Delay Calibration,
		// so a failure names the menu item that gave no window.
		assertNotNull(String.join(" > ", path), w);
		return w;
	}

	/** Presses a button of w later on the event thread (what it does may show a message). */
	private static void press(final Win w, final String name) throws Exception
	{
		// Apply and Refresh come from the window's own getButton; any other name is matched by
		// button text. The lookup runs on the event thread before the click is queued.
		final AbstractButton b = edt(() -> name.equals(Win.APPLY) || name.equals(Win.REFRESH) ? w.getButton(name) : button(w, name));
		// doClick(0) presses without the visible hold delay.
		SwingUtilities.invokeLater(() -> b.doClick(0));
	}

	private static String message() throws Exception
	{
		// WAIT is in seconds and awaitMessage takes milliseconds, hence the factor 1000.
		String m = UnitFixture.awaitMessage(UnitFixture.WAIT * 1000L);
		assertNotNull("no message", m);
		return m;
	}

	/** Waits until the unit holds value (as in a product file) under key. */
	private static void stored(final String key, String value) throws Exception
	{
		// DeviceSim.value turns the product-file form into the form the unit returns from get, so
		// the two strings compare alike.
		final String want = DeviceSim.value(key, value).toString();
		UnitFixture.waitFor(() -> want.equals(unit.get(key)), 10);
	}

	/** The i-th component of type c in w (tree order). */
	private static <T> T find(java.awt.Container w, Class<T> c, int i) throws Exception
	{
		return edt(() -> {
			List<T> list = new ArrayList<T>();
			// A Win is searched from its content pane and any other container, such as a FreqView,
			// from itself; list.get throws if there are fewer than i + 1 matches.
			UnitFixture.collect(w instanceof Win ? ((Win) w).getContentPane() : w, c, list);
			return list.get(i);
		});
	}

	/**
	 * Not wrapped in edt itself, so callers run it inside edt; the first button in tree order with
	 * exactly this text wins, and none is an AssertionError.
	 */
	private static AbstractButton button(Win w, String text)
	{
		List<AbstractButton> list = new ArrayList<AbstractButton>();
		UnitFixture.collect(w.getContentPane(), AbstractButton.class, list);
		for (AbstractButton b : list)
			if (text.equals(b.getText()))
				return b;
		throw new AssertionError("no button " + text);
	}

	private static boolean selected(Win w, String text) throws Exception
	{
		return edt(() -> button(w, text).isSelected());
	}

	/**
	 * Also called only from inside edt; returns true if any label's text matches exactly.
	 */
	private static boolean label(Win w, String text)
	{
		List<JLabel> list = new ArrayList<JLabel>();
		UnitFixture.collect(w.getContentPane(), JLabel.class, list);
		for (JLabel l : list)
			if (text.equals(l.getText()))
				return true;
		return false;
	}

	private static String text(JTextComponent c) throws Exception
	{
		return edt(() -> c.getText());
	}

	private static <T> T edt(Callable<T> call) throws Exception
	{
		return UnitFixture.edt(call);
	}
}
