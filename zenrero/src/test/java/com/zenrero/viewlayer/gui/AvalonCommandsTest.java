package com.zenrero.viewlayer.gui;

import static org.junit.Assert.assertNotNull;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.zenrero.UnitFixture;

import devicesim.DeviceAgent;

/**
 * The Maintenance command items that an Avalon floor sends to its subrack manager, chosen on the
 * manager's floor (127.0.0.22, with the XC
 * card) of a subrack of three floors: each asks its question, answered Yes, and the manager
 * receives the item's value.
 */
public class AvalonCommandsTest
{
	private static UnitFixture manager;
	private static DeviceAgent[] floors = new DeviceAgent[2];

	@BeforeClass
	public static void up() throws Exception
	{
		manager = UnitFixture.start("avalon2", "127.0.0.22");
		floors[0] = UnitFixture.startDevice("avalon1", "127.0.0.21");
		floors[1] = UnitFixture.startDevice("avalon3", "127.0.0.23");
		manager.login();
		manager.awaitSessions(3);
	}

	@AfterClass
	public static void down() throws Exception
	{
		if (manager != null)
			manager.close();
		for (DeviceAgent d : floors)
			if (d != null)
				d.stop();
	}

	/** Chooses the item at path, answers its question and waits until the manager holds value under key. */
	private static void command(String key, String value, String... path) throws Exception
	{
		manager.choose(path);
		assertNotNull(UnitFixture.awaitMessage(UnitFixture.WAIT * 1000L));
		manager.waitValue(key, value);
	}

	@Test
	public void m15AuxiliaryReset() throws Exception
	{
		command("Auxiliary Drawer Board Reset[1]", "Reset", "Maintenance", "Hardware Reset", "Auxiliary Interface");
	}

	@Test
	public void m16XcReset() throws Exception
	{
		command("Xc Drawer Reset XC Board[1]", "Reset", "Maintenance", "Hardware Reset", "Right", "XC #1");
	}

	@Test
	public void m28CopyIdcToXc() throws Exception
	{
		command("Xc Drawer Sync Idc Data Base[2]", "IDC to XC", "Maintenance", "Copy Configuration", "Right",
				"IDC to XC #2");
	}
}
