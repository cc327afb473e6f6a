package com.welveza.general.type;

/**
 * A text cell with its own tooltip (the alarm table's module, with the interface name as tooltip).
 */
public class StringWithTooltip {
	private String text;
	private String toolTip;

	public StringWithTooltip(String text, String toolTip) {
		this.text = text;
		this.toolTip = toolTip;
	}

	public String getToolTip() {
		return toolTip;
	}

	public String toString() {
		return text == null ? "" : text;
	}
}
