/*
 * Stripes a printable table: after the cell renderer has prepared a cell, an unselected row gets
 * the table background on even view rows and a light stripe colour on odd ones.
 */
package com.welveza.gui.table;

import java.awt.Color;
import java.awt.Component;

import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

/**
 * A printable table whose unselected rows alternate their background.
 */
public class ZebraTable extends PrintTable {

	private static final Color STRIPE = new Color(232, 238, 247);

	public ZebraTable(int autoResizeMode) {
		super();
		setAutoResizeMode(autoResizeMode);
	}

	public ZebraTable(TableModel model, int autoResizeMode) {
		super(model);
		setAutoResizeMode(autoResizeMode);
	}

	public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
		Component c = super.prepareRenderer(renderer, row, column);
		// Selected rows are left alone, so the selection colour stays visible.
		if (!isRowSelected(row))
			c.setBackground(row % 2 == 0 ? getBackground() : STRIPE);
		return c;
	}
}
