package com.zenrero.viewlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.zenrero.UnitFixture;
import com.zenrero.viewlayer.win.mainwin.elementpanels.phos.RodeoIdcLedsPanelView;
import com.zenrero.viewlayer.win.mainwin.elementpanels.phos.drawers.DrawerV4PanelView;
import com.zenrero.viewlayer.win.mainwin.elementpanels.phos.drawers.interfaces.PhosDrawerHandlerView;
import com.zenrero.viewlayer.win.mainwin.panels.OneSidePanel;

/**
 * Jobs 2 and 3 on a Phosphorus Rodeo-Quad: its main window shows the IDC and both drawers, and a
 * drawer taken down on the unit shows in the main window within the poll period.
 */
public class PhosphorusTest
{
	private static UnitFixture unit;

	@BeforeClass
	public static void up() throws Exception
	{
		unit = UnitFixture.start("phos", "127.0.0.20");
		unit.login();
	}

	@AfterClass
	public static void down()
	{
		unit.close();
	}

	@Test
	public void drawers() throws Exception
	{
		assertTrue(unit.frame().getTitle(), unit.frame().getTitle().contains("phos-1 (127.0.0.20)"));
		OneSidePanel idu = unit.session().getSidePanel();
		assertTrue(idu.isShowing());
		assertNotNull(UnitFixture.find(idu, RodeoIdcLedsPanelView.class));
		UnitFixture.assertLedsShown(idu);
		// left: a V4 drawer with two STM1 lines; right: the GBE and eight E1 ports
		assertEquals(3, UnitFixture.find(idu, DrawerV4PanelView.class).getPos());
		PhosDrawerHandlerView right = UnitFixture.find(idu, PhosDrawerHandlerView.class);
		assertEquals(4, right.getPos());
		assertTrue(right.getName(), right.getName().contains("One Optical GBE Eight E1"));
		assertEquals(Arrays.asList("Left", "Right"), unit.menuTexts("Configuration", "Interfaces"));
		assertEquals(Arrays.asList("STM1", "Radio"), unit.menuTexts("Configuration", "Interfaces", "Left"));
	}

	@Test
	public void drawerState() throws Exception
	{
		final DrawerV4PanelView left = UnitFixture.find(unit.session().getSidePanel(), DrawerV4PanelView.class);
		assertTrue(left.isEnabled());
		unit.set("Drawer Slot 1 Status[3]", "Drawer Down");
		try
		{
			// the panel greys and the left drawer's line leaves the menus (its radio stays: the modem is up)
			UnitFixture.waitFor(() -> !left.isEnabled()
					&& unit.menuTexts("Configuration", "Interfaces", "Left").equals(Arrays.asList("Radio")), 25);
		}
		finally
		{
			unit.set("Drawer Slot 1 Status[3]", "Drawer Up");
		}
		UnitFixture.waitFor(() -> left.isEnabled()
				&& unit.menuTexts("Configuration", "Interfaces", "Left").contains("STM1"), 25);
	}
}
