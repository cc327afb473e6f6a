package com.welveza.nms.hpov;

import com.welveza.log.CVL;

import hp.ov.libovw.LibOvw;
import hp.ov.libovw.LibOvwException;

/**
 * Contact with the map host: opens the program's map session and checks that it is still there.
 */
public class ContactOV {

	/**
	 * Connects to the map session sessionID.
	 * @return the session's library, null if it cannot be reached
	 */
	public LibOvw init(String sessionID) {
		try {
			return LibOvw.OVwInit(sessionID);
		} catch (LibOvwException ex) {
			CVL.error("ContactOV.init: session " + sessionID + ": " + ex.getError() + "  " + ex.getMessage());
			return null;
		}
	}

	/**
	 * Checks that the map session is still open. Without it the program has nothing to serve, so a
	 * lost session ends the program with status -1, as a failed init does.
	 */
	public void checkOvConnection(String sessionID) {
		if (init(sessionID) == null) {
			CVL.shutdown();
			System.exit(-1);
		}
	}
}
