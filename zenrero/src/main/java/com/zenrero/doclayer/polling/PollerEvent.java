package com.zenrero.doclayer.polling;

import java.util.Vector;

/**
 * One polling round's results for one subscriber. The source may be null, so this is no
 * java.util.EventObject.
 */
public class PollerEvent {

	private Object source;
	private Vector snmpResult;

	/**
	 * @param source the subscriber, e.g. a WinComponents
	 * @param snmpResult the polled IOidProperty objects
	 */
	public PollerEvent(Object source, Vector snmpResult) {
		this.source = source;
		this.snmpResult = snmpResult;
	}

	public Object getSource() {
		return source;
	}

	public Vector getSnmpResult() {
		return snmpResult;
	}
}
