package com.zenrero.viewlayer.win.protectionwin;

import static com.zenrero.viewlayer.win.protectionwin.ProtectionSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.zenrero.UnitFixture;
import com.zenrero.viewlayer.win.Win;

/**
 * On the ADM: the STM1 trib protection type, its MSP configuration and commands, and the
 * SNCP protection window of the trib VCs; the SNCP protection of the E1 trails on a second ADM without
 * the STM1 trib card.
 */
public class AdmProtectionTest
{
	private static UnitFixture trib;
	private static UnitFixture trails;

	@BeforeClass
	public static void up() throws Exception
	{
		trib = UnitFixture.start("adm", "127.0.19.5");
		trib.login();
		trails = UnitFixture.start("adm", "127.0.19.6");
		// no STM1 trib card: the connector and the trib's interfaces are gone
		trails.set("Middle Medium Connector[1]", "No Interface");
		for (String i : new String[] { "3", "401", "402", "403", "404", "405", "406", "407", "408" })
			trails.set("1.3.6.1.2.1.2.2.1.3." + i, "i:1");
		trails.login();
	}

	@AfterClass
	public static void down()
	{
		if (trib != null)
			trib.close();
		if (trails != null)
			trails.close();
	}

	@After
	public void tidy() throws Exception
	{
		UnitFixture.closeWindows();
	}

	/** Selects row of the window's table as a mouse click does. */
	private static JTable select(Win w, int row) throws Exception
	{
		JTable t = UnitFixture.find(w, JTable.class);
		UnitFixture.edt(() -> {
			Rectangle r = t.getCellRect(row, 0, true);
			for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED })
				t.dispatchEvent(new MouseEvent(t, id, System.currentTimeMillis(), MouseEvent.BUTTON1_DOWN_MASK,
						r.x + 2, r.y + 2, 1, false, MouseEvent.BUTTON1));
			return null;
		});
		return t;
	}

	private static Object cell(JTable t, int row, int col) throws Exception
	{
		return UnitFixture.edt(() -> t.getValueAt(row, col));
	}

	/** MSP to none (the cable is connected: H/W External stands for none). */
	@Test
	public void tribProtectionType() throws Exception
	{
		Win w = open(trib, "Protection", "Protection Type");
		assertTrue(selected(w, "MSP (STM1 Trib)"));
		try
		{
			click(w, "H/W (External)");
			apply(w);
			trib.waitValue("Trib Stm Protect Type", "None");
			refresh(w);
			assertTrue(selected(w, "H/W (External)"));
		}
		finally
		{
			trib.set("Trib Stm Protect Type", "MSP");
			until(trib, () -> trib.session().getUnitProtectionTribMode() == 3);
		}
	}

	/** Revertive MSP; a wait to restore time out of range is refused. */
	@Test
	public void mspConfiguration() throws Exception
	{
		Win w = open(trib, "Protection", "MSP (STM1 Trib)", "Protection Configuration");
		assertTrue(selected(w, "Non-Revertive"));
		assertTrue(selected(w, "Main"));
		click(w, "Revertive");
		spinner(w, "20");
		assertNotNull(apply(w));
		assertEquals("1", trib.get("Trib Stm Msp Revertive Mode[1]"));
		spinner(w, "7");
		apply(w);
		trib.waitValue("Trib Stm Msp Revertive Mode[1]", "Revertive");
		trib.waitValue("Trib Stm Msp Wait To Restore Time[1]", "7");
		refresh(w);
		assertTrue(selected(w, "Revertive"));
	}

	@Test
	public void mspCommands() throws Exception
	{
		for (String c : new String[] { "Lock Out", "Force Switch", "Manual Switch", "Clear" })
			command(trib, "Trib Stm Msp User Command[1]", c, "Protection", "MSP (STM1 Trib)", "Commands", c);
	}

	/** SNCP of the trib VCs: inhibit one, switch it, revertive for all. */
	@Test
	public void tribSncp() throws Exception
	{
		Win w = open(trib, "Protection", "Traffic (Trail)");
		JTable t = select(w, 0);
		assertEquals(8, (int) UnitFixture.edt(() -> t.getRowCount()));
		assertEquals("VC-12 #1", cell(t, 0, 0));
		assertEquals(Boolean.TRUE, cell(t, 0, 4));
		click(w, "Inhibit Automatic Protection");
		trib.waitValue("Trib Protection Options[401]", "Inhibit");
		UnitFixture.waitFor(() -> Boolean.FALSE.equals(cell(t, 0, 4)), 10);
		select(w, 0);
		click(w, "Manual Switch Direction");
		trib.waitValue("Trib Protection User Command[401]", "Protection");
		click(w, "Revertive");
		apply(w);
		trib.waitValue("Trib Protection Recovery[401]", "Revertive");
		trib.waitValue("Trib Protection Recovery[408]", "Revertive");
	}

	/** SNCP of the protected E1 trails: inhibit one, switch it, BER consequent action for all. */
	@Test
	public void trailSncp() throws Exception
	{
		Win w = open(trails, "Protection", "Traffic (Trail)");
		JTable t = select(w, 1);
		assertEquals(2, (int) UnitFixture.edt(() -> t.getRowCount()));
		assertEquals("Trail 4", cell(t, 1, 2));
		click(w, "Inhibit Automatic Protection");
		trails.waitValue("Trail Protection Options[14]", "Inhibit");
		select(w, 1);
		click(w, "Manual Switch Direction");
		trails.waitValue("Trail Protection User Command[14]", "Protection");
		click(w, "BER Cons Action");
		apply(w);
		trails.waitValue("BER Cons Action[11]", "Do Path Protection");
		trails.waitValue("BER Cons Action[18]", "Do Path Protection");
	}
}
