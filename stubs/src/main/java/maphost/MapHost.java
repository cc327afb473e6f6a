// Plays the network-management map host's part for the map callbacks in zenrero (the real host can't be had):
// it opens a small map, starts the callback program for the session, adds symbols, ends the session, and prints
// the map's fields and symbols when the program ends the process.
package maphost;

import hp.ov.libovw.LibOvw;

/**
 * Usage: MapHost [readonly]. The map holds a unit (isWelveza, isNode) and a workstation (isNode); once the
 * program has subscribed, a second unit and a router are added. On a read-only map the program ends at once.
 */
public class MapHost {
	private static final String SESSION = "1";
	private static final String PROGRAM = "com.zenrero.nms.hpov.AddSymbolCB";

	public static void main(String[] args) throws Exception {
		final LibOvw lib = new LibOvw(SESSION, args.length > 0 && args[0].equals("readonly"));
		lib.addSymbol(lib.addObject("radio-1", new String[] { "isWelveza", "isNode" }), "Welveza:IDU");
		lib.addSymbol(lib.addObject("pc-1", new String[] { "isNode" }), "Computer:Workstation");
		Runtime.getRuntime().addShutdownHook(new Thread() {
			public void run() {
				System.out.print(lib);
			}
		});

		// the host starts the program registered for the session, with the session ID
		new Thread() {
			public void run() {
				try {
					Class.forName(PROGRAM).getMethod("main", String[].class).invoke(null,
							(Object) new String[] { SESSION });
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
		if (!lib.awaitCallback(30000)) {
			System.out.println("the program did not subscribe");
			System.exit(1);
		}
		System.out.println("program subscribed");
		lib.addSymbol(lib.addObject("radio-2", new String[] { "isWelveza", "isNode" }), "Welveza:ODU");
		lib.addSymbol(lib.addObject("router-1", new String[] { "isNode" }), "Connector:Router");
		System.out.println("session ends");
		lib.endSession(true);
	}
}
