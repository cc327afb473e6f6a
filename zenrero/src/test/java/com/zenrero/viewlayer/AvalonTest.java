package com.zenrero.viewlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.zenrero.UnitFixture;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.win.mainwin.elementpanels.avalon.AvalonPowerPanelView;
import com.zenrero.viewlayer.win.mainwin.elementpanels.avalon.MuxV3PanelView;
import com.zenrero.viewlayer.win.mainwin.elementpanels.avalon.PhosXCLedsPanelView;
import com.zenrero.viewlayer.win.mainwin.panels.OneSidePanel;

import devicesim.DeviceAgent;
import devicesim.DeviceSim;

/**
 * Job 2 on an Avalon subrack: logging in to one floor discovers the other two (each its own unit)
 * and shows the three floors in one main window.
 */
public class AvalonTest
{
	private static UnitFixture unit;
	private static List<DeviceAgent> floors = new ArrayList<DeviceAgent>();

	@BeforeClass
	public static void up() throws Exception
	{
		unit = UnitFixture.start("avalon1", "127.0.0.21");
		for (int f = 2; f <= 3; f++)
			floors.add(DeviceSim.start(UnitFixture.productFile("avalon" + f), "127.0.0.2" + f, 161, 69,
					new File(System.getProperty("java.io.tmpdir"), "unit-127.0.0.2" + f)));
		unit.login();
		unit.awaitSessions(3);
	}

	@AfterClass
	public static void down() throws Exception
	{
		if (unit != null)
			unit.close();
		for (DeviceAgent d : floors)
			d.stop();
	}

	@Test
	public void floors() throws Exception
	{
		List<String> ips = new ArrayList<String>();
		for (Object o : unit.client().getSessionInfoV())
		{
			SessionInfo si = (SessionInfo) o;
			ips.add(si.getAgentIP());
			// each floor has its own panel in the one main window, with its carriers
			OneSidePanel panel = si.getSidePanel();
			assertTrue(si.getAgentIP(), SwingUtilities.isDescendingFrom(panel, unit.frame()) && panel.isShowing());
			assertNotNull(si.getAgentIP(), UnitFixture.find(panel, MuxV3PanelView.class));
		}
		ips.sort(null);
		assertEquals(List.of("127.0.0.21", "127.0.0.22", "127.0.0.23"), ips);
		SessionInfo manager = unit.client().getPrime();
		assertEquals("127.0.0.22", manager.getAgentIP());
		// the manager's XC card, and the subrack's power inputs on the top floor
		assertNotNull(UnitFixture.find(manager.getSidePanel(), PhosXCLedsPanelView.class));
		List<AvalonPowerPanelView> power = new ArrayList<AvalonPowerPanelView>();
		UnitFixture.collect(unit.frame(), AvalonPowerPanelView.class, power);
		assertEquals(2, power.size());
		UnitFixture.assertLedsShown(unit.frame());
	}
}
