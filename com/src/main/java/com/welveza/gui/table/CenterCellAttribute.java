/*
 * Marks a string cell value for TableRenderers to draw centred instead of the base class's left
 * alignment.
 */
package com.welveza.gui.table;

import javax.swing.SwingConstants;

/**
 * A cell drawn centred.
 */
public class CenterCellAttribute extends CellAttribute {

	public CenterCellAttribute(String value, String toolTip) {
		super(value, toolTip);
	}

	int getAlignment() {
		return SwingConstants.CENTER;
	}
}
