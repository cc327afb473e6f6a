package com.welveza.gui.table;

import com.welveza.general.SymbolicNames;

import javax.swing.SwingConstants;

/**
 * A lock state cell, shown as Locked or Unlocked.
 */
public class LockedCellAttribute extends CellAttribute {

	public LockedCellAttribute(Boolean locked) {
		super(locked, null);
	}

	int getAlignment() {
		return SwingConstants.CENTER;
	}

	public String toString() {
		return Boolean.TRUE.equals(value) ? SymbolicNames.LOCKED : SymbolicNames.UNLOCKED;
	}
}
