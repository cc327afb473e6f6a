package com.zenrero.nms.hpov;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.TimeUnit;

import hp.ov.libovw.LibOvw;
import hp.ov.libovw.OVwSymbolInfo;

import org.junit.Test;

public class MapCallbacksTest {
	private static final String[] UNIT = { "isWelveza", "isNode" };
	private static final String[] NODE = { "isNode" };

	/** At start the unit symbols already on the map launch the element manager; others are left alone. */
	@Test
	public void unitSymbolsOnTheMapGetTheLaunchAtStart() {
		LibOvw lib = new LibOvw("start", false);
		OVwSymbolInfo unit = lib.addSymbol(lib.addObject("radio-1", UNIT), "Welveza:IDU");
		OVwSymbolInfo pc = lib.addSymbol(lib.addObject("pc-1", NODE), "Computer:Workstation");
		new ConvertElements(lib);
		assertLaunches(unit);
		assertEquals(0, pc.behavior);
	}

	/** Once subscribed, a unit symbol added to the map gets the launch; a symbol of another kind does not. */
	@Test
	public void addedUnitSymbolGetsTheLaunch() throws Exception {
		LibOvw lib = new LibOvw("added", false);
		int radio = lib.addObject("radio-2", UNIT);
		int router = lib.addObject("router-1", NODE);
		Thread program = new Thread(() -> AddSymbolCB.main(new String[] { "added" }));
		program.setDaemon(true);
		program.start();
		assertTrue(lib.awaitCallback(10000));
		assertLaunches(lib.addSymbol(radio, "Welveza:ODU"));
		assertEquals(0, lib.addSymbol(router, "Connector:Router").behavior);
	}

	/**
	 * The map host example in a child JVM: the end of the session ends the program (status 0); on a
	 * read-only map it ends at once, before subscribing or changing a symbol.
	 */
	@Test
	public void endOfSessionAndReadOnlyMapEndTheProgram() throws Exception {
		String out = runHost("readwrite");
		assertTrue(out, out.contains("session ends") && out.contains("symbol 3 Welveza:ODU behavior=2"));
		out = runHost("readonly");
		assertFalse(out, out.contains("program subscribed"));
		assertTrue(out, out.contains("(read-only)") && out.contains("symbol 1 Welveza:IDU behavior=0"));
	}

	private static void assertLaunches(OVwSymbolInfo symbol) {
		assertEquals(2, symbol.behavior);
		assertEquals("ZenreRo/ElementManager", symbol.app_name + "/" + symbol.action_name);
		assertArrayEquals(new int[] { symbol.object.object_id }, symbol.target_objects.object_ids);
	}

	private static String runHost(String map) throws Exception {
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), "maphost.MapHost", map).redirectErrorStream(true).start();
		assertTrue("the program did not end", p.waitFor(30, TimeUnit.SECONDS));
		assertEquals(0, p.exitValue());
		return new String(p.getInputStream().readAllBytes());
	}
}
