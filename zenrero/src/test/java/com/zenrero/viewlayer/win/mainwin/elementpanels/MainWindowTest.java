package com.zenrero.viewlayer.win.mainwin.elementpanels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import com.zenrero.UnitFixture;
import com.zenrero.viewlayer.win.mainwin.DRRSSystemFrame;
import com.zenrero.viewlayer.win.mainwin.elementpanels.fiber.ADMSTM1LineView;
import com.zenrero.viewlayer.win.mainwin.elementpanels.fiber.EightE1LedsPanelView;
import com.zenrero.viewlayer.win.mainwin.elementpanels.fiber.HitLessView;
import com.zenrero.viewlayer.win.mainwin.elementpanels.fiber.IduLedsPanelView;
import com.zenrero.viewlayer.win.mainwin.elementpanels.fiber.Line2LineLedsPanelView;
import com.zenrero.viewlayer.win.mainwin.elementpanels.fiber.RightPanel;
import com.zenrero.viewlayer.win.mainwin.elementpanels.fiber.STM1TribView;

/**
 * Jobs 2 and 3 for the ADM and the access mux: each product opens its own main window, with the
 * unit's name, its panels and the LEDs the unit reports, and a LED the unit changes is shown within
 * the poll period.
 * The status change runs last (names in order).
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MainWindowTest
{
	private static UnitFixture adm;
	private static UnitFixture access;

	@BeforeClass
	public static void up() throws Exception
	{
		adm = UnitFixture.start("adm", "127.0.0.12");
		adm.login();
		access = UnitFixture.start("access", "127.0.0.13").remote("127.0.0.14");
		access.login();
	}

	@AfterClass
	public static void down()
	{
		if (adm != null)
			adm.close();
		if (access != null)
			access.close();
	}

	private static <T> List<T> panels(UnitFixture unit, Class<T> c)
	{
		List<T> list = new ArrayList<T>();
		UnitFixture.collect(unit.frame(), c, list);
		return list;
	}

	/** The LEDs panel of the unit's own session (not of its far end). */
	private static LedsPanelView leds(UnitFixture unit, Class<? extends LedsPanelView> c)
	{
		for (LedsPanelView p : panels(unit, c))
			if (p.sessionInfo == unit.session())
				return p;
		return null;
	}

	@Test
	public void adm() throws Exception
	{
		DRRSSystemFrame frame = adm.frame();
		assertTrue(frame.getTitle(), frame.getTitle().contains("adm-1 (127.0.0.12)"));
		assertTrue(adm.session().isADM() && adm.session().isLine2Line());
		assertEquals("1500A", adm.session().getAgent().getProduct(1));
		// line-to-line LEDs, eight E1, STM1 tributary, clock unit over the STM1 line, power
		assertEquals(1, panels(adm, Line2LineLedsPanelView.class).size());
		assertEquals(1, panels(adm, EightE1LedsPanelView.class).size());
		assertEquals(1, panels(adm, STM1TribView.class).size());
		assertEquals(1, panels(adm, ADMSTM1LineView.class).size());
		assertEquals(1, panels(adm, RightPanel.class).size());
		LedsPanelView leds = leds(adm, Line2LineLedsPanelView.class);
		for (Color c : leds.color)
			assertEquals(Color.green, c);
		// the panels take their size from their pictures: every LED lies inside its panel
		UnitFixture.assertLedsShown(frame);
	}

	@Test
	public void accessMux() throws Exception
	{
		DRRSSystemFrame frame = access.frame();
		assertTrue(frame.getTitle(), frame.getTitle().contains("access-1 (127.0.0.13)"));
		assertTrue(frame.getTitle(), frame.getTitle().contains("far-end (127.0.0.14)"));
		assertFalse(access.session().isADM() || access.session().isPhosphorus() || access.session().isLine2Line());
		assertEquals("1500Acc", access.session().getAgent().getProduct(1));
		assertNotNull(access.remoteSession());
		// the near and the far unit: IDU LEDs and the hitless receiver each
		assertEquals(2, panels(access, IduLedsPanelView.class).size());
		assertEquals(2, panels(access, HitLessView.class).size());
		LedsPanelView leds = leds(access, IduLedsPanelView.class);
		assertEquals(Color.green, leds.color[0]);	// power
		assertEquals(Color.gray, leds.color[7]);	// west: the radio faces east
		UnitFixture.assertLedsShown(frame);
	}

	/** The unit reports a line fault on LED 2 of the ADM (pair 6: red) and power trouble on the access mux. */
	@Test
	public void liveStatus() throws Exception
	{
		final LedsPanelView admLeds = leds(adm, Line2LineLedsPanelView.class);
		final LedsPanelView accessLeds = leds(access, IduLedsPanelView.class);
		adm.set("Leds Status[1]", "x:55:75:55:55");
		access.set("Leds Status[1]", "x:D5:54:55");
		UnitFixture.waitFor(() -> Color.red.equals(admLeds.color[1]) && Color.red.equals(accessLeds.color[0]), 25);
		assertEquals(Color.green, admLeds.color[0]);
	}
}
