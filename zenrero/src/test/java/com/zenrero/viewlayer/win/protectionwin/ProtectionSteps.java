package com.zenrero.viewlayer.win.protectionwin;

import static org.junit.Assert.assertNotNull;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JTextField;

import com.welveza.gui.guitools.SpinningNumber;
import com.zenrero.UnitFixture;
import com.zenrero.doclayer.polling.ProtectionPoller;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.win.Win;

import devicesim.DeviceAgent;
import devicesim.DeviceSim;

/** Steps the protection tests share: device values, protection polls, menu commands, window buttons. */
class ProtectionSteps
{
	/** The protection panel's pictures of an active and of a standby unit. */
	static final String ACTIVE = "image/side/side_master.gif";
	static final String STANDBY = "image/side/side_slave.gif";

	/** Sets a value of a further unit (a mate); key and value as in a product file line. */
	/**
	 * The main window's protection panels show the unit active and its mate standby, and swap
	 * when the two units swap; the units are swapped back afterwards.
	 */
	static void swapActive(UnitFixture unit, DeviceAgent mate) throws Exception
	{
		SessionInfo local = unit.session();
		SessionInfo mateSession = local.getMateSessionInfo();
		assertNotNull("mate discovered", mateSession);
		until(unit, () -> ACTIVE.equals(panel(local)) && STANDBY.equals(panel(mateSession)));
		try
		{
			unit.set("1.3.6.1.4.1.2281.3.3.2.0", "i:2");
			put(mate, "1.3.6.1.4.1.2281.3.3.2.0", "i:3");
			until(unit, () -> STANDBY.equals(panel(local)) && ACTIVE.equals(panel(mateSession)));
		}
		finally
		{
			unit.set("1.3.6.1.4.1.2281.3.3.2.0", "i:3");
			put(mate, "1.3.6.1.4.1.2281.3.3.2.0", "i:2");
			poll(unit);
		}
	}

	static void put(DeviceAgent d, String key, String value)
	{
		d.put(DeviceSim.oid(key), DeviceSim.value(key, value));
	}

	/** A poll of the unit's protection poller, as a command does after it is sent. */
	static void poll(UnitFixture unit)
	{
		SessionInfo si = unit.session();
		ProtectionPoller p = si.isAvalon() ? si.getAvalonProtectionPoller() : unit.client().getProtectionPoller(1);
		p.doPolling(si, p.getSnmpTarget());
		p.pollProtectionData();
	}

	/** Polls the protection state until condition holds; fails after 30 s. */
	static void until(UnitFixture unit, Callable<Boolean> condition) throws Exception
	{
		UnitFixture.waitFor(() -> {
			poll(unit);
			return condition.call();
		}, 30);
	}

	/** Waits until the unit d holds value (as in a product file) under key. */
	static void waitDevice(DeviceAgent d, String key, String value) throws Exception
	{
		String expected = DeviceSim.value(key, value).toString();
		UnitFixture.waitFor(() -> String.valueOf(d.get(DeviceSim.oid(key))).equals(expected), 10);
	}

	/**
	 * Polls until the command item at path is enabled, chooses it, answers its question and waits
	 * for the unit to hold value under key. A command refreshes the main window's panels, which may
	 * rebuild the menus under a click: the click is repeated when no question came.
	 */
	static void command(UnitFixture unit, String key, String value, String... path) throws Exception
	{
		command(unit, unit.device(), key, value, path);
	}

	/** As command(unit, key, value, path), the command being sent to the unit d. */
	static void command(UnitFixture unit, DeviceAgent d, String key, String value, String... path) throws Exception
	{
		String question = null;
		for (int i = 0; i < 3 && question == null; i++)
		{
			until(unit, () -> {
				JMenuItem item = unit.menuItem(path);
				return item != null && UnitFixture.edt(() -> item.isEnabled());
			});
			unit.choose(path);
			question = UnitFixture.awaitMessage(5000);
		}
		assertNotNull(String.join(" > ", path), question);
		waitDevice(d, key, value);
	}

	/** Opens the window of the menu item at path (again when a rebuild of the menus lost the click). */
	static Win open(UnitFixture unit, String... path) throws Exception
	{
		for (int i = 0; i < 3; i++)
		{
			UnitFixture.settle(unit.frame());
			List<Win> before = UnitFixture.windows();
			unit.choose(path);
			for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(100))
				for (Win w : UnitFixture.windows())
					if (!before.contains(w))
						return w;
		}
		throw new AssertionError("no window from " + String.join(" > ", path));
	}

	static AbstractButton button(Win w, String text) throws Exception
	{
		return UnitFixture.edt(() -> {
			List<AbstractButton> all = new ArrayList<AbstractButton>();
			UnitFixture.collect(w, AbstractButton.class, all);
			all.removeIf(b -> !text.equals(b.getText()));
			return all.get(0);
		});
	}

	static boolean selected(Win w, String text) throws Exception
	{
		AbstractButton b = button(w, text);
		return UnitFixture.edt(() -> b.isSelected());
	}

	/** Clicks the button (radio button, check box) with text, later on the event thread. */
	static void click(Win w, String text) throws Exception
	{
		AbstractButton b = button(w, text);
		javax.swing.SwingUtilities.invokeLater(() -> b.doClick(0));
	}

	/** Presses Apply; returns the first message it shows (answered Yes), null if none. */
	static String apply(Win w) throws Exception
	{
		UnitFixture.press(w, Win.APPLY);
		return UnitFixture.awaitMessage(3000);
	}

	static void refresh(Win w) throws Exception
	{
		UnitFixture.press(w, Win.REFRESH);
		UnitFixture.awaitMessage(1000);
	}

	/** The text of the window's (first) spinner. */
	static String spinner(Win w) throws Exception
	{
		JTextField f = UnitFixture.find(UnitFixture.find(w, SpinningNumber.class), JTextField.class);
		return UnitFixture.edt(() -> f.getText());
	}

	/** Types text into the window's (first) spinner. */
	static void spinner(Win w, String text) throws Exception
	{
		JTextField f = UnitFixture.find(UnitFixture.find(w, SpinningNumber.class), JTextField.class);
		UnitFixture.edt(() -> {
			f.setText(text);
			return null;
		});
	}

	/** The menu path head followed by items. */
	static String[] at(String[] head, String... items)
	{
		String[] p = java.util.Arrays.copyOf(head, head.length + items.length);
		System.arraycopy(items, 0, p, head.length, items.length);
		return p;
	}

	/** The picture the protection panel of a session shows (ACTIVE, STANDBY), null if none. */
	static String panel(SessionInfo si) throws Exception
	{
		JLabel p = si.getProtectionSidePanel();
		return UnitFixture.edt(() -> p == null || p.getIcon() == null ? null : ((ImageIcon) p.getIcon()).getDescription());
	}
}
