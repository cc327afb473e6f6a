package com.welveza.gui.guitools;

/**
 * A value the user entered cannot be set; the message tells the user why.
 */
public class IllegalSetException extends Exception {

	public IllegalSetException(String msg) {
		super(msg);
	}
}
