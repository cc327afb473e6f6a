package com.welveza.snmp;

import com.welveza.xml.messages.ActionLogStruct;

/**
 * The outcome of a set: its error, the message for the user and the log record of what was
 * written.
 */
public class SnmpSetResult extends SnmpResult {

	private String resultText;
	private ActionLogStruct actionStruct;

	public SnmpSetResult(int errorCode, String resultText, ActionLogStruct actionStruct) {
		super(errorCode);
		this.resultText = resultText;
		this.actionStruct = actionStruct;
	}

	public String getResultText() {
		return resultText;
	}

	public ActionLogStruct getActionStruct() {
		return actionStruct;
	}
}
