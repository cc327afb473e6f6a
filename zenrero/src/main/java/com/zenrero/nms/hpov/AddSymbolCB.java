package com.zenrero.nms.hpov;

import com.welveza.general.CGUtil;
import com.welveza.log.CVL;
import com.welveza.nms.hpov.ContactOV;

import hp.ov.libovw.LibOvw;
import hp.ov.libovw.LibOvwException;
import hp.ov.libovw.OVwEventAdapter;
import hp.ov.libovw.OVwEvents;
import hp.ov.libovw.OVwFieldBindList;
import hp.ov.libovw.OVwMapInfo;
import hp.ov.libovw.OVwObjectIdList;
import hp.ov.libovw.OVwSymbolInfo;

/**
 *  Class: Add Welveza Symbol Callback
 *  This program makes a callback to the OVAdaptor program to add the Welveza
 *  unique menu items to the element manager icon.
 *
 */

public class AddSymbolCB extends OVwEventAdapter {
	private final static String myName = "AddSymbolCB";

	private OVwMapInfo map;
	private LibOvw lib;
	private String sessionID;
	private ContactOV con = new ContactOV();

	/**
	 *  Constructor for the AddSymbolCB object
	 *
	 * This creates a subscryption to the OV event manager.  It waits for a
	 * Symbol add.
	 */
	public AddSymbolCB(String sessionID) {
		this.sessionID = sessionID;
		// The process cannot run without the library, so a failed init exits with status -1.
		lib = con.init(sessionID);
		if (lib == null) {
			CVL.shutdown();
			System.exit(-1);
		}
		// Updates the Welveza symbols already on the map before listening for new ones.
		new ConvertElements(lib);
		WelvezaSymbolCB();
		// The constructor never returns. It keeps the process alive and checks the connection
		// every 10 seconds. An interrupt is only logged, and the loop goes on.
		while (true) {
			try {
				Thread.sleep(10000);
				con.checkOvConnection(sessionID);
			} catch (InterruptedException ex) {
				CVL.warn("Interrupted");
			}
		}
	}

	/**
	 * Init the subscription to OV event manager and wait for symbol add.
	 */
	private void WelvezaSymbolCB() {
		// Only symbol adds and session end are subscribed to. A nonzero rc is only logged, and the
		// process keeps running without callbacks.
		long mask = OVwEvents.ovwConfirmAddSymbolMask | OVwEvents.ovwEndSessionMask;
		int ret = lib.OVwAddCallback(mask, this);
		if (ret != 0) {
			CVL.error("WelvezaSymbolCB: OVwAddCallback: rc = " + ret);
		}
	}

	/**
	 *  Set the symbol behavior
	 *
	 * This method is called by HPOpenView when a symbol is added.
	 * The purpose is to use this callback to add Welveza unique menu
	 * items to the many menu items in Element manager.
	 *
	 * @param map
	 * @param symbol
	 * @param capabilityFields
	 * @param dialogBoxFields
	 */
	public void OVwConfirmAddSymbolCB(OVwMapInfo map, OVwSymbolInfo symbol,
			OVwFieldBindList capabilityFields, OVwFieldBindList dialogBoxFields) {
		try {
			String tmp = symbol.symbol_type;
			// Matches any symbol type that contains "Welveza" anywhere in its name.
			if (tmp.indexOf("Welveza") > -1) {
				OVwObjectIdList IpList = new OVwObjectIdList();
				IpList.count = 1;
				IpList.object_ids = new int[1];
				IpList.object_ids[0] = symbol.object.object_id;
				// 2 = external symbol behavior
				lib.OVwSetSymbolBehavior(map, symbol.symbol_id,
						2, "ZenreRo",
						"ElementManager", IpList);
			}
		} catch (LibOvwException ex) {
			CVL.error("OVwConfirmAddSymbolCB " + ex.getError() + "  "
					+ ex.toString());
		}
	}

	/**
	 *  OVW End Session Callback
	 *
	 * This exits on OV Shutdown
	 *
	 * @param normalEnd
	 */
	public void OVwEndSessionCB(boolean normalEnd) {
		CVL.warn(myName + ": END session with ID = " + sessionID);
		CVL.shutdown();
		// Exits with status 0 whether or not the session ended normally.
		System.exit(0);
	}

	/**
	 *  This spawns the application
	 *
	 * @param args Session ID
	 */
	public static void main(String[] args) {
		Thread.currentThread().setName(myName);
		CGUtil.init(false, myName, true);

		// Exactly one argument, the session ID, is required. Otherwise the process exits with
		// status 0.
		if (args.length != 1) {
			CVL.error("main: invalid number of parameters " + args.length);
			CVL.shutdown();
			System.exit(0);
		}

		new AddSymbolCB(args[0]);
	}

}
