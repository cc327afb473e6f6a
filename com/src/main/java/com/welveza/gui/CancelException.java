package com.welveza.gui;

/**
 * Thrown when the user presses Cancel in a "please wait" window.
 */
public class CancelException extends Exception {

	public CancelException() {
		super();
	}
}
