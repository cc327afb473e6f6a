package com.zenrero.viewlayer.win.protectionwin;

import static com.zenrero.viewlayer.win.protectionwin.ProtectionSteps.*;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.zenrero.UnitFixture;

import devicesim.DeviceAgent;

/**
 * On an Avalon subrack in N+1 protection (floors on 127.0.0.21-23): the group commands a
 * floor's Protection menu sends to the subrack manager (floor 2).
 */
public class AvalonProtectionCommandTest
{
	private static final String KEY = "Protecting Switch To Protecting Command[1]";
	private static UnitFixture unit;
	private static DeviceAgent[] floors = new DeviceAgent[2];

	@BeforeClass
	public static void up() throws Exception
	{
		unit = UnitFixture.start("avalon1", "127.0.0.21");
		for (int f = 2; f <= 3; f++)
			floors[f - 2] = UnitFixture.startDevice("avalon" + f, "127.0.0.2" + f);
		unit.login();
	}

	@AfterClass
	public static void down() throws Exception
	{
		if (unit != null)
			unit.close();
		for (DeviceAgent d : floors)
			if (d != null)
				d.stop();
	}

	private static void send(String value, String... item) throws Exception
	{
		command(unit, floors[0], KEY, value, at(new String[] { "Protection", "H/W Protection", "Commands" }, item));
	}

	/** Lock out, force a carrier, request a switch of another, each cleared after. */
	@Test
	public void groupCommands() throws Exception
	{
		try
		{
			send("Lock Out", "Lock Out");
			send("No Action", "Clear");
			send("Force Switch #1", "Force Switch", "Carrier #1");
			send("No Action", "Clear");
			send("Request Switch #2", "Request Switch", "Carrier #2");
			send("No Action", "Clear");
		}
		finally
		{
			put(floors[0], KEY, "No Action");
		}
	}
}
