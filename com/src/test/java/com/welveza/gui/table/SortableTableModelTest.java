/*
 * Checks that SortableTableModel shows its data rows in sorted order through a mapping from view
 * rows to data rows. It also checks that the order holds through edits, inserts, removals and new
 * data. column() reads values in view order.
 */
package com.welveza.gui.table;

import static org.junit.Assert.assertEquals;

import java.util.Vector;

import org.junit.Test;

public class SortableTableModelTest {

	/**
	 * Data rows 0, 1 and 2 hold 3, null and 1, with text cells of three attribute classes.
	 */
	private static SortableTableModel model() {
		return new SortableTableModel(new String[] { "n", "text" }, new Object[][] {
				{ Integer.valueOf(3), new CellAttribute("c", null) },
				{ null, new RightCellAttribute("a", null) },
				{ Integer.valueOf(1), new CenterCellAttribute("b", null) } });
	}

	/** Rows show in sort order (null first), either way, by any cell kind. */
	@Test
	public void sorting() {
		SortableTableModel m = model();
		m.sortByColumn(0, true);
		assertEquals("[null, 1, 3]", column(m, 0));
		m.sortByColumn(0, false);
		assertEquals("[3, 1, null]", column(m, 0));
		m.sortByColumn(1, true);
		assertEquals("[a, b, c]", column(m, 1));
		assertEquals(1, m.getLastSortedColumn());
	}

	/** View rows map onto data rows and back; setValueAt writes at a data row. */
	@Test
	public void rowMapping() {
		SortableTableModel m = model();
		m.sortByColumn(0, true);
		// In ascending order, view row 0 shows data row 1 (null), and data row 0 (value 3) shows
		// at view row 2.
		assertEquals(1, m.getSortRow(0));
		assertEquals(2, m.getDisplayedRow(0));
		// Writes to data row 1, the null; view row 0 shows the 2 until redoLastSort reorders the
		// rows.
		m.setValueAt(Integer.valueOf(2), 1, 0);
		assertEquals(Integer.valueOf(2), m.getValueAt(0, 0));
		m.redoLastSort();
		assertEquals("[1, 2, 3]", column(m, 0));
	}

	/** New, inserted and removed rows keep the last sort. */
	@Test
	public void changesKeepTheSort() {
		SortableTableModel m = model();
		m.sortByColumn(0, false);
		Vector rows = new Vector();
		rows.add(new Object[] { Integer.valueOf(2), null });
		m.insertDataRows(rows);
		assertEquals("[3, 2, 1, null]", column(m, 0));
		// The indices are data rows: 0 is the 3 and 3 is the inserted 2, leaving 1 and null, still
		// in descending order.
		m.removeDataRows(new int[] { 0, 3 });
		assertEquals("[1, null]", column(m, 0));
		m.setData(new Object[][] { { Integer.valueOf(5), null }, { Integer.valueOf(9), null } });
		assertEquals("[9, 5]", column(m, 0));
	}

	private static String column(SortableTableModel m, int col) {
		Vector v = new Vector();
		for (int row = 0; row < m.getRowCount(); row++)
			v.add(m.getValueAt(row, col));
		return v.toString();
	}
}
