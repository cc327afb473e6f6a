package com.zenrero.viewlayer.win.protectionwin;

import static com.zenrero.viewlayer.win.protectionwin.ProtectionSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.zenrero.UnitFixture;
import com.zenrero.viewlayer.win.Win;

import devicesim.DeviceAgent;

/**
 * On the access mux: 1+1 external protection with a mate (a second unit), the protection
 * panels of both, the protection and diversity windows and its commands.
 */
public class AccessProtectionTest
{
	private static final String[] LOCAL = { "Protection", "Local" };
	private static UnitFixture unit;
	private static DeviceAgent mate;

	@BeforeClass
	public static void up() throws Exception
	{
		unit = UnitFixture.start("access", "127.0.19.3");
		mate = unit.mate("127.0.19.4");
		// no far end; the unit active, its mate standby
		unit.set("Remote Radio IP Addres", "0.0.0.0");
		put(mate, "Remote Radio IP Addres", "0.0.0.0");
		put(mate, "1.3.6.1.4.1.2281.3.3.2.0", "i:2");
		unit.set("1.3.6.1.4.1.2281.3.3.2.0", "i:3");
		unit.login();
	}

	@AfterClass
	public static void down()
	{
		if (unit != null)
			unit.close();
	}

	@After
	public void tidy() throws Exception
	{
		UnitFixture.closeWindows();
	}

	/** The panels show the state the poller read from the unit and from its mate. */
	@Test
	public void protectionPanel() throws Exception
	{
		swapActive(unit, mate);
	}

	/** A change of the line output needs a reset: the window says so, then sends it. */
	@Test
	public void protectionConfiguration() throws Exception
	{
		Win w = open(unit, at(LOCAL, "H/W (External)", "H/W Protection Configuration"));
		assertTrue(selected(w, "Single"));
		click(w, "Dual");
		assertNotNull(apply(w));
		unit.waitValue("Protect Radio Option[1]", "x:01");
		refresh(w);
		assertTrue(selected(w, "Dual"));
	}

	/** Hold-off time out of range is refused; a new diversity type is stored. */
	@Test
	public void diversity() throws Exception
	{
		Win w = open(unit, at(LOCAL, "Diversity (BB Switching)", "Diversity Configuration"));
		assertTrue(selected(w, "Space"));
		assertEquals("10", spinner(w));
		spinner(w, "20");
		assertNotNull(apply(w));
		assertEquals("10", unit.get("Hit Less Revert Time[1]"));
		try
		{
			spinner(w, "12");
			click(w, "Frequency");
			apply(w);
			unit.waitValue("Hit Less Diversity[1]", "Frequency");
			unit.waitValue("Hit Less Revert Time[1]", "12");
		}
		finally
		{
			unit.set("Hit Less Diversity[1]", "Space");
		}
	}

	@Test
	public void copyToMate() throws Exception
	{
		try
		{
			command(unit, "Protect Cfg User Command[1]", "Copy Configuration to Mate",
					at(LOCAL, "H/W (External)", "Commands", "Copy Configuration to Mate"));
		}
		finally
		{
			unit.set("Protect Cfg User Command[1]", "Copy Configuration");
		}
	}

	@Test
	public void requestSwitch() throws Exception
	{
		try
		{
			command(unit, "Protect Switch Request[1]", "User Switch Request", at(LOCAL, "H/W (External)", "Commands", "Request Switch"));
		}
		finally
		{
			unit.set("Protect Switch Request[1]", "No Action");
		}
	}

	@Test
	public void hitlessSwitch() throws Exception
	{
		try
		{
			command(unit, "Hit Less Manual Switch[1]", "On", at(LOCAL, "Diversity (BB Switching)", "Commands", "Request Switch"));
		}
		finally
		{
			unit.set("Hit Less Manual Switch[1]", "Off");
		}
	}
}
