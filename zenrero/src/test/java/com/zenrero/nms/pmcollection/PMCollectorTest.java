package com.zenrero.nms.pmcollection;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import org.junit.Test;

import devicesim.DeviceAgent;
import devicesim.DeviceSim;

public class PMCollectorTest {

	/**
	 * The collector runs in its own JVM (it reads config/ and data/ of its working folder and loops
	 * forever) against a served unit and an address nobody answers; it is stopped after its first line.
	 */
	@Test
	public void writesServedUnitsAndSkipsSilentOnes() throws Exception {
		File work = Files.createTempDirectory("pmc").toFile();
		new File(work, "config").mkdir();
		new File(work, "data").mkdir();
		// the silent unit first: when the served unit's line is there, the silent one was polled
		Files.writeString(new File(work, "config/PMCollector.cfg").toPath(), "IPList=127.0.0.51 127.0.0.50\n");
		DeviceAgent unit = DeviceSim.start(new File("../stubs/products/adm.txt"), "127.0.0.50", 161, 69, work);
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), PMCollector.class.getName()).directory(work).inheritIO().start();
		File data = new File(work, "data/" + new SimpleDateFormat("dd-MMM-yyyy").format(new Date()));
		String text = "";
		try {
			for (long end = System.currentTimeMillis() + 60000; !text.contains("\n") && System.currentTimeMillis() < end;) {
				Thread.sleep(200);
				if (data.exists())
					text = Files.readString(data.toPath());
			}
		} finally {
			p.destroy();
			unit.stop();
		}
		String[] lines = text.split("\n");
		assertEquals(1, lines.length);
		assertTrue(lines[0].startsWith("127.0.0.50 "));
		String[] values = lines[0].substring(11).split(",", -1);
		// 96 intervals of line 1, 96 of line 2, then the empty text after the last comma
		assertEquals(193, values.length);
		assertArrayEquals(new String[] { "0", "12", "900", "" }, Arrays.copyOfRange(values, 0, 4));
		assertArrayEquals(new String[] { "5", "0", "" }, Arrays.copyOfRange(values, 96, 99));
	}
}
