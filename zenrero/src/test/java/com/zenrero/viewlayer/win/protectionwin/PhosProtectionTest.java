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
import com.zenrero.viewlayer.win.diversitywin.ReceiverStatusView;

import devicesim.DeviceAgent;

/**
 * On the Rodeo-Quad: external dual-drawer protection with its mate (the lower IDU of the
 * quad, a second unit), the protection panels of both, the protection and diversity windows and the
 * Protection menu commands (the value each sends is read from the unit).
 */
public class PhosProtectionTest
{
	private static final String HW = "H/W Protection";
	private static final String[] COMMANDS = { "Protection", HW, "Commands" };
	private static final String[] HITLESS = { "Protection", "Diversity (BB Switching)", "Left", "Commands" };
	private static UnitFixture unit;
	private static DeviceAgent mate;

	@BeforeClass
	public static void up() throws Exception
	{
		unit = UnitFixture.start("phos", "127.0.19.1");
		mate = unit.mate("127.0.19.2");
		put(mate, "IDU Position[1]", "Lower");
		// the unit active, its mate standby
		put(mate, "1.3.6.1.4.1.2281.3.3.2.0", "i:2");
		type("External/Internal");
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

	/** Sets the protection type of the unit and its mate. */
	private static void type(String type)
	{
		unit.set("Protect Cfg Type[1]", type);
		put(mate, "Protect Cfg Type[1]", type);
	}

	/** The panels show the state the poller read from the unit and from its mate. */
	@Test
	public void protectionPanel() throws Exception
	{
		swapActive(unit, mate);
	}

	@Test
	public void protectionType() throws Exception
	{
		Win w = open(unit, "Protection", HW, "H/W Protection Type");
		assertTrue(selected(w, "External Protection - Dual Drawer"));
		try
		{
			click(w, "Internal Protection - Dual Drawer");
			apply(w);
			unit.waitValue("Protect Cfg Type[1]", "Internal");
			refresh(w);
			assertTrue(selected(w, "Internal Protection - Dual Drawer"));
		}
		finally
		{
			type("External/Internal");
		}
	}

	@Test
	public void protectionConfiguration() throws Exception
	{
		Win w = open(unit, "Protection", HW, "H/W Protection Configuration");
		assertTrue(selected(w, "Single"));
		click(w, "Dual");
		apply(w);
		unit.waitValue("Protect Radio Option[1]", "x:01");
		refresh(w);
		assertTrue(selected(w, "Dual"));
	}

	@Test
	public void diversityType() throws Exception
	{
		Win w = open(unit, "Protection", "Diversity (BB Switching)", "Diversity Type");
		assertTrue(selected(w, "Space"));
		try
		{
			click(w, "Frequency");
			apply(w);
			unit.waitValue("Hit Less Diversity[3]", "Frequency");
			refresh(w);
			assertTrue(selected(w, "Frequency"));
		}
		finally
		{
			unit.set("Hit Less Diversity[3]", "Space");
		}
	}

	/** The left drawer's hitless window: hold-off time out of range is refused, then stored. */
	@Test
	public void diversity() throws Exception
	{
		Win w = open(unit, "Protection", "Diversity (BB Switching)", "Left", "Diversity Configuration");
		ReceiverStatusView receiver = UnitFixture.find(w, ReceiverStatusView.class);
		assertEquals("Local", UnitFixture.edt(() -> receiver.getText()));
		assertEquals("5", spinner(w));
		spinner(w, "20");
		assertNotNull(apply(w));
		assertEquals("5", unit.get("Hit Less Revert Time[3]"));
		spinner(w, "7");
		apply(w);
		unit.waitValue("Hit Less Revert Time[3]", "7");
	}

	/** In external protection: the unit's configuration to its mate. */
	@Test
	public void copyToMate() throws Exception
	{
		try
		{
			command(unit, "Protect Cfg User Command[1]", "Copy Configuration to Mate", at(COMMANDS, "Copy Configuration", "IDU to Mate"));
		}
		finally
		{
			unit.set("Protect Cfg User Command[1]", "Copy Configuration");
		}
	}

	/** In multi radio protection: a drawer's configuration to its mate, blocking a radio. */
	@Test
	public void multiRadio() throws Exception
	{
		try
		{
			type("Multi Radio with Line Protection");
			command(unit, "Protect Cfg User Command[1]", "Copy Left Configuration to Mate", at(COMMANDS, "Copy Configuration", "Left to Mate"));
			command(unit, "Protect Cfg User Command[1]", "Copy Right Configuration to Mate", at(COMMANDS, "Copy Configuration", "Right to Mate"));
			for (String block : new String[] { "Block Left", "Block Right", "Block Both" })
				command(unit, "Protect Multi Radio Block[1]", block, at(COMMANDS, "Multi Radio", block));
			command(unit, "Protect Multi Radio Block[1]", "Unblock All", at(COMMANDS, "Multi Radio", "Unblock All"));
		}
		finally
		{
			type("External/Internal");
			unit.set("Protect Cfg User Command[1]", "Copy Configuration");
			poll(unit);
		}
	}

	@Test
	public void requestSwitch() throws Exception
	{
		try
		{
			command(unit, "Protect Switch Request[1]", "User Switch Request", at(COMMANDS, "Request Switch"));
		}
		finally
		{
			unit.set("Protect Switch Request[1]", "No Action");
			poll(unit);
		}
	}

	/** A forced switch, and its clearing once the unit reports it. */
	@Test
	public void force() throws Exception
	{
		try
		{
			command(unit, "Protect Switch Request[1]", "User Force Switch", at(COMMANDS, "Force", "Force Switch"));
			unit.set("Protect Switch Request[1]", "Force Switch");
			command(unit, "Protect Switch Request[1]", "No Action", at(COMMANDS, "Force", "Clear Force"));
		}
		finally
		{
			unit.set("Protect Switch Request[1]", "No Action");
			poll(unit);
		}
	}

	@Test
	public void lockout() throws Exception
	{
		try
		{
			command(unit, "Protect Cfg Protection Lockout[1]", "On", at(COMMANDS, "Lockout", "Lockout"));
			command(unit, "Protect Cfg Protection Lockout[1]", "Off", at(COMMANDS, "Lockout", "Clear Lockout"));
		}
		finally
		{
			unit.set("Protect Cfg Protection Lockout[1]", "Off");
			poll(unit);
		}
	}

	@Test
	public void hitlessSwitch() throws Exception
	{
		try
		{
			command(unit, "Hit Less Manual Switch[3]", "On", at(HITLESS, "Request Switch"));
		}
		finally
		{
			unit.set("Hit Less Manual Switch[3]", "Off");
		}
	}

	/** Lock the left drawer's hitless switch to its own radio, to its mate's, then clear. */
	@Test
	public void hitlessLockout() throws Exception
	{
		try
		{
			command(unit, "Hit Less Switch Lock[3]", "Lock to Self Radio", at(HITLESS, "Lockout", "Lock to Self Radio"));
			command(unit, "Hit Less Switch Lock[3]", "Lock to Mate Radio", at(HITLESS, "Lockout", "Lock to Mate Radio"));
			command(unit, "Hit Less Switch Lock[3]", "Off", at(HITLESS, "Lockout", "Clear Lockout"));
		}
		finally
		{
			unit.set("Hit Less Switch Lock[3]", "Off");
			poll(unit);
		}
	}
}
