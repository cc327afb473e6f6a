/*
 * Drives the Avalon client against three simulated floor agents and checks, through its Swing
 * windows, that agent values are shown, that applied changes reach the right floor, and that
 * Refresh reads back a value changed on an agent. Setup starts floor 1 with the fixture, starts
 * floors 2 and 3 as bare devices, then logs in and waits for three sessions. Each test opens a
 * window from a panel, a floor chooser or a menu, and reads, edits, applies and polls with the
 * helpers of IduTransportWinTest. The fixture and agents are shared static state across tests, and
 * windows are closed after every test.
 */
package com.zenrero.viewlayer.win;

import static com.zenrero.viewlayer.win.IduTransportWinTest.apply;
import static com.zenrero.viewlayer.win.IduTransportWinTest.click;
import static com.zenrero.viewlayer.win.IduTransportWinTest.holds;
import static com.zenrero.viewlayer.win.IduTransportWinTest.refreshShows;
import static com.zenrero.viewlayer.win.IduTransportWinTest.select;
import static com.zenrero.viewlayer.win.IduTransportWinTest.shown;
import static com.zenrero.viewlayer.win.IduTransportWinTest.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JRadioButton;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.zenrero.UnitFixture;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.win.channelswin.SuppChannelNewWin;
import com.zenrero.viewlayer.win.mainwin.elementpanels.DRRSElementPanel;
import com.zenrero.viewlayer.win.mainwin.elementpanels.avalon.AvalonAuxPanelView;
import com.zenrero.viewlayer.win.mainwin.elementpanels.avalon.AvalonPowerPanelView;
import com.zenrero.viewlayer.win.oduwin.MultiRateMultiConsWin;
import com.zenrero.viewlayer.win.powerwin.PowerConfigurationWin;

import devicesim.DeviceAgent;

/**
 * On an Avalon subrack (floors 1-3 on 127.0.0.21-23, floor 2 the prime): the auxiliary
 * panel's floor choosers open the chosen floor's external alarms (relay outputs) and auxiliary
 * channel windows, the power panel its power input window.
 */
public class AvalonIduWinTest
{
	private static UnitFixture unit;
	/**
	 * Indexed by floor number 1-3, so slot 0 stays empty and the array has 4 slots; floors[1] is
	 * the fixture's own device.
	 */
	private static DeviceAgent[] floors = new DeviceAgent[4];

	@BeforeClass
	public static void up() throws Exception
	{
		unit = UnitFixture.start("avalon1", "127.0.0.21");
		floors[1] = unit.device();
		for (int f = 2; f <= 3; f++)
			floors[f] = UnitFixture.startDevice("avalon" + f, "127.0.0.2" + f);
		unit.login();
		// Tests reach floors 2 and 3 through their sessions, so setup blocks until three sessions
		// exist.
		unit.awaitSessions(3);
	}

	@AfterClass
	public static void down() throws Exception
	{
		// The null checks let teardown stop only what setup managed to start if it failed partway.
		if (unit != null)
			unit.close();
		for (int f = 2; f <= 3; f++)
			if (floors[f] != null)
				floors[f].stop();
	}

	@After
	public void tidy() throws Exception
	{
		// Closes windows a test left open, so the next test's window lookups only see its own
		// windows.
		UnitFixture.closeWindows();
	}

	private static <T extends DRRSElementPanel> T panel(Class<T> c)
	{
		// Looks the panel up in the main frame and fails with the class's simple name if it is
		// absent.
		T p = UnitFixture.find(unit.frame(), c);
		assertTrue(c.getSimpleName(), p != null);
		return p;
	}

	/** The buttons of type c whose text contains text. */
	private static <T extends AbstractButton> T button(Win w, Class<T> c, String text)
	{
		// Collects every button of type c under the content pane and returns the first whose text
		// contains text; a substring match lets "(Left)" find a longer label, and no match throws.
		List<T> list = new ArrayList<T>();
		UnitFixture.collect(w.getContentPane(), c, list);
		for (T b : list)
			if (b.getText().contains(text))
				return b;
		throw new AssertionError("no " + text);
	}

	/** Chooses the floor at address in a floor chooser; Apply opens that floor's window. */
	private static Win choose(Win chooser, String address) throws Exception
	{
		// Snapshot taken before the click, so the floor window can later be found as the one
		// window not in it.
		List<Win> before = UnitFixture.windows();
		click(button(chooser, JRadioButton.class, address));
		click(chooser.getButton(Win.APPLY));
		// The chooser closes and the floor window opens, so the count returns to its old size;
		// e.g. before = 3 windows including the chooser, after = those 3 minus the chooser plus
		// the new window.
		UnitFixture.waitFor(() -> UnitFixture.windows().size() == before.size() && !UnitFixture.windows().contains(chooser), 30);
		for (Win w : UnitFixture.windows())
			if (!before.contains(w))
				return w;
		throw new AssertionError("no window");
	}

	/** External alarms out: the chooser opens a floor's relay outputs. */
	@Test
	public void selectExtAlarms() throws Exception
	{
		Win chooser = UnitFixture.clickPanel(panel(AvalonAuxPanelView.class), "SelectExtAlarmsSessionWin");
		assertTrue(chooser instanceof SelectExtAlarmsSessionWin);
		assertTrue(shown(button(chooser, JRadioButton.class, "127.0.0.21")).equals("true"));
		Win w = choose(chooser, "127.0.0.23");
		assertTrue(w instanceof IduConfigurationWin);
		// The opened window's session belongs to floor 3, so the choice picks the floor, not the
		// login.
		assertEquals("127.0.0.23", w.getWinInfo().getSessionInfo().getAgentIP());
		assertTrue(w.getTitle(), w.getTitle().contains(CvText.ALARM_OUTPUTS));
		assertEquals("Major", shown(view(w, "Relay Alarm Type1")));
		select(view(w, "Relay Alarm Type1"), "Critical");
		// A null result means Apply showed no message.
		assertNull(apply(w));
		holds(floors[3], "Relay Alarm Type1[1]", "Critical");
		// The agent is set to Power, Refresh is pressed, and the view must follow.
		refreshShows(floors[3], w, "Relay Alarm Type2[1]", "Power", view(w, "Relay Alarm Type2"), "Power");
	}

	/** EOW: the chooser opens a floor's auxiliary channels; both EOW directions are refused. */
	@Test
	public void selectEow() throws Exception
	{
		Win chooser = UnitFixture.clickPanel(panel(AvalonAuxPanelView.class), "SelectEowSessionWin");
		assertTrue(chooser instanceof SelectEowSessionWin);
		Win w = choose(chooser, "127.0.0.21");
		assertTrue(w instanceof SuppChannelNewWin);
		JCheckBox left = button(w, JCheckBox.class, "(Left)"), right = button(w, JCheckBox.class, "(Right)");
		assertEquals("false", shown(left));
		assertEquals("true", shown(right));
		assertEquals("true", shown(view(w, "User Channel")));
		click(left);
		// Ticking Left while Right is on enables both EOW directions, which Apply refuses with
		// ONLY_ONE_EOW_ENABLE, and the agent keeps Eow Right enabled.
		String m = apply(w);
		assertTrue(m, m.contains(CvText.ONLY_ONE_EOW_ENABLE));
		holds(floors[1], "Eow Right[1]", "Enable");
		// Right was ticked, so this clears it and leaves only Left, which Apply accepts.
		click(right);
		assertNull(apply(w));
		holds(floors[1], "Eow Right[1]", "Disable");
		// Checked by a dotted OID key instead of a named one.
		holds(floors[1], "1.3.6.1.4.1.2281.3.2.4.3.1.1.2.1", "i:2");
		refreshShows(floors[1], w, "Eow Right[1]", "Enable", right, "true");
	}

	/** DC input: the subrack's power inputs on the prime floor. */
	@Test
	public void powerInput() throws Exception
	{
		Win w = UnitFixture.clickPanel(panel(AvalonPowerPanelView.class), "PowerConfigurationWin");
		assertTrue(w instanceof PowerConfigurationWin);
		assertEquals("127.0.0.22", w.getWinInfo().getSessionInfo().getAgentIP());
		JCheckBox left = button(w, JCheckBox.class, "(Left)"), right = button(w, JCheckBox.class, "(Right)");
		assertEquals("true", shown(left));
		assertEquals("true", shown(right));
		// Unticking Right disables input index 2, so Right maps to [2] and Left to [1].
		click(right);
		assertNull(apply(w));
		holds(floors[2], "Power Input Admin[2]", "Disable");
		refreshShows(floors[2], w, "Power Input Admin[1]", "Disable", left, "false");
	}

	/** Multi Rate Multi Constellation from the carrier's MRMC table (MRMC Table Support). */
	@Test
	public void multiRateMultiCons() throws Exception
	{
		// floor 1 selected (a click on its side), so the menu bar is its own
		UnitFixture.edt(() -> { unit.session().getSidePanel().selectThisUnselectMate(unit.session()); return null; });
		// The menu path goes through the Left ODU of floor 1.
		Win w = unit.clickMenu("Configuration", "ODU", "Left", "Multi Rate Multi Constellation");
		assertTrue(w instanceof MultiRateMultiConsWin);
		// The 28 MHz 128 QAM rate is preselected from the agent's table.
		assertEquals("true", shown(button(w, JRadioButton.class, "155.52 Mb/s, 28 MHz occupied BW, 128 QAM")));
		click(button(w, JRadioButton.class, "155.52 Mb/s, 56 MHz occupied BW, 16 QAM"));
		// the drawer resets: answered Yes
		assertTrue(apply(w).contains("reset"));
		holds(floors[1], "Modem Mrmc Conf[3]", "10");
	}
}
