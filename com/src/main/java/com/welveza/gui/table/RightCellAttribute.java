package com.welveza.gui.table;

import javax.swing.SwingConstants;

/**
 * A cell drawn right-aligned, e.g. a counter.
 */
public class RightCellAttribute extends CellAttribute {

	public RightCellAttribute(Object value, String toolTip) {
		super(value, toolTip);
	}

	int getAlignment() {
		return SwingConstants.RIGHT;
	}
}
