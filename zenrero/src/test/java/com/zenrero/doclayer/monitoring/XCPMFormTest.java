package com.zenrero.doclayer.monitoring;

import static org.junit.Assert.assertEquals;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.zenrero.UnitFixture;

import devicesim.DeviceAgent;

/**
 * XCPMForm on the Avalon subrack manager (floor 2 of the subrack on 127.0.0.21-23): the XC
 * protection counters of carrier #1 per interval and current.
 */
public class XCPMFormTest
{
	private static DeviceAgent floor1;
	private static DeviceAgent floor3;
	private static UnitFixture manager;

	@BeforeClass
	public static void up() throws Exception
	{
		floor1 = UnitFixture.startDevice("avalon1", "127.0.0.21");
		floor3 = UnitFixture.startDevice("avalon3", "127.0.0.23");
		manager = UnitFixture.start("avalon2", "127.0.0.22");
		manager.login();
		manager.awaitSessions(3);
	}

	@AfterClass
	public static void down() throws Exception
	{
		if (manager != null)
			manager.close();
		if (floor1 != null)
			floor1.stop();
		if (floor3 != null)
			floor3.stop();
	}

	@Test
	public void xc() throws Exception
	{
		PMForm f = PMFormsTest.open(manager, "XC", "Carrier #1");
		// the group column shows a mark, the counters PSAC, PSAD, FSRC and FSRD as held
		String E = "1.3.6.1.4.1.2281.3.3.8.";
		PMFormsTest.intervals(manager, f, 1, 2, null, E + "9.1.5", E + "9.1.7", E + "9.1.6", E + "9.1.8");
		assertEquals(manager.get(E + "8.1.8.1"), PMFormsTest.text(f.psadText));
		UnitFixture.closeWindows();
	}
}
