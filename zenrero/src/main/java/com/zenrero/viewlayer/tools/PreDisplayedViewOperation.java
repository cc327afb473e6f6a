/*
 * Collects the names of fields whose values differ between units, without duplicates and in
 * first-seen order, and merges such lists from other operations into this one.
 */
package com.zenrero.viewlayer.tools;

import java.util.Vector;

public class PreDisplayedViewOperation {
	/**
	 * Stays null until the first field is added, so callers of the getter must allow for null.
	 */
	private Vector<String> unitNotIdenticalFieldList = null;

	public void addNotIdenticalField(String field) {
		if (unitNotIdenticalFieldList == null)
			unitNotIdenticalFieldList = new Vector<String>();

		if (!unitNotIdenticalFieldList.contains(field))
			unitNotIdenticalFieldList.add(field);
	}

	public Vector<String> getUnitNotIdenticalFieldList() {
		return unitNotIdenticalFieldList;
	}

	/**
	 * A null operation, or one with no list yet, adds nothing.
	 */
	public void add(PreDisplayedViewOperation op) {
		if (op == null)
			return;

		for (int i = 0; op.getUnitNotIdenticalFieldList() != null && (i < op.getUnitNotIdenticalFieldList().size()); i++) {
			addNotIdenticalField(op.getUnitNotIdenticalFieldList().get(i));
		}
	}
}
