package com.welveza.gui.table;

import javax.swing.SwingConstants;

/**
 * A table cell value with a tooltip, drawn left-aligned by TableRenderers. Cells sort by their
 * values.
 */
public class CellAttribute implements Comparable {

	protected Object value;
	protected String toolTip;

	public CellAttribute(Object value, String toolTip) {
		this.value = value;
		this.toolTip = toolTip;
	}

	/** The SwingConstants alignment of the cell. */
	int getAlignment() {
		return SwingConstants.LEFT;
	}

	public String toString() {
		return value == null ? "" : value.toString();
	}

	public int compareTo(Object o) {
		Object other = o instanceof CellAttribute ? ((CellAttribute) o).value : o;
		return SortableTableModel.compareValues(value, other);
	}
}
