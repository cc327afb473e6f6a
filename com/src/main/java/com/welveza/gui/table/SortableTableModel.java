package com.welveza.gui.table;

import com.welveza.nls.GenMessage;
import com.welveza.nls.NLS;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

/**
 * A table model that shows its rows sorted by a column. data keeps the rows in their own (data)
 * order; the displayed (view) order maps onto it through getSortRow and getDisplayedRow.
 * getValueAt reads in view order, setValueAt writes at a data row.
 */
public class SortableTableModel extends AbstractTableModel {

	protected String[] columnNames;
	protected Object[][] data;
	/** indexes[viewRow] is the data row shown there */
	private int[] indexes = new int[0];
	private int sortColumn = -1;
	private boolean ascending = true;

	public SortableTableModel(String[] columnNames) {
		this(columnNames, new Object[0][]);
	}

	public SortableTableModel(String[] columnNames, Object[][] data) {
		this.columnNames = columnNames;
		setData(data);
	}

	public int getRowCount() {
		return data == null ? 0 : data.length;
	}

	public int getColumnCount() {
		return columnNames.length;
	}

	public String getColumnName(int column) {
		return columnNames[column];
	}

	/** The class of the column's first value, so renderers go by the cell class. */
	public Class getColumnClass(int column) {
		for (int row = 0; row < getRowCount(); row++) {
			Object v = getValueAt(row, column);
			if (v != null)
				return v.getClass();
		}
		return Object.class;
	}

	public Object getValueAt(int row, int column) {
		return data[getSortRow(row)][column];
	}

	/** Stores value at a data row. */
	public void setValueAt(Object value, int dataRow, int column) {
		data[dataRow][column] = value;
		fireTableCellUpdated(getDisplayedRow(dataRow), column);
	}

	/** Replaces the rows; the caller reapplies the sort and fires the change. */
	public void setData(Object[][] data) {
		this.data = data;
		resetIndexes();
	}

	/** Replaces the rows together with their display order (index[viewRow] = data row). */
	public void setNewData(Object[][] data, int[] index) {
		this.data = data;
		indexes = index;
	}

	/** Appends rows and keeps the sort. */
	public void insertDataRows(Vector rows) {
		Object[][] newData = new Object[getRowCount() + rows.size()][];
		for (int i = 0; i < getRowCount(); i++)
			newData[i] = data[i];
		for (int i = 0; i < rows.size(); i++)
			newData[getRowCount() + i] = (Object[]) rows.get(i);
		data = newData;
		resetIndexes();
		fireTableDataChanged();
	}

	/** Removes the rows at these data rows and keeps the sort. */
	public void removeDataRows(int[] dataRows) {
		Vector kept = new Vector();
		for (int i = 0; i < getRowCount(); i++) {
			boolean removed = false;
			for (int j = 0; j < dataRows.length && !removed; j++)
				removed = dataRows[j] == i;
			if (!removed)
				kept.add(data[i]);
		}
		data = (Object[][]) kept.toArray(new Object[kept.size()][]);
		resetIndexes();
		fireTableDataChanged();
	}

	/** Sorts by column (a stable sort through Comparable, else by text) and fires the change. */
	public void sortByColumn(int column, boolean ascending) {
		sortColumn = column;
		this.ascending = ascending;
		sort();
		fireTableDataChanged();
	}

	/** Sorts again as last sorted, if ever. */
	public void redoLastSort() {
		if (sortColumn >= 0)
			sortByColumn(sortColumn, ascending);
	}

	/** The column last sorted by, -1 if never sorted. */
	public int getLastSortedColumn() {
		return sortColumn;
	}

	/** The data row shown at viewRow. */
	public int getSortRow(int viewRow) {
		checkIndexes();
		return indexes[viewRow];
	}

	/** The view row showing dataRow, -1 if none. */
	public int getDisplayedRow(int dataRow) {
		checkIndexes();
		for (int i = 0; i < indexes.length; i++)
			if (indexes[i] == dataRow)
				return i;
		return -1;
	}

	/** A click on a column header sorts by that column; another click turns the order round. */
	public void addMouseListenerToHeaderInTable(final JTable table) {
		table.setColumnSelectionAllowed(false);
		table.getTableHeader().addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				int viewColumn = table.getColumnModel().getColumnIndexAtX(e.getX());
				if (viewColumn < 0 || table.getModel() != SortableTableModel.this)
					return;
				int column = table.convertColumnIndexToModel(viewColumn);
				sortByColumn(column, column == sortColumn ? !ascending : true);
			}
		});
	}

	/** The header tooltips, "Click to sort by" each column. */
	public String[] getToolTipList() {
		String[] tips = new String[getColumnCount()];
		for (int i = 0; i < tips.length; i++)
			tips[i] = NLS.setValues(GenMessage.CLICK_TO_SORT_BY, getColumnName(i).replace('\n', ' '));
		return tips;
	}

	/** Orders two cell values: null first, then through Comparable, else by their text. */
	static int compareValues(Object a, Object b) {
		if (a == null || b == null)
			return a == null ? (b == null ? 0 : -1) : 1;
		if (a instanceof Comparable) {
			try {
				return ((Comparable) a).compareTo(b);
			} catch (ClassCastException e) {
				// different kinds: by text
			}
		}
		return a.toString().compareTo(b.toString());
	}

	/** Rows were set directly into data: show them in data order, sorted again if sorted. */
	private void checkIndexes() {
		if (indexes.length != getRowCount())
			resetIndexes();
	}

	private void resetIndexes() {
		indexes = new int[getRowCount()];
		for (int i = 0; i < indexes.length; i++)
			indexes[i] = i;
		if (sortColumn >= 0)
			sort();
	}

	private void sort() {
		checkIndexes();
		Integer[] rows = new Integer[indexes.length];
		for (int i = 0; i < rows.length; i++)
			rows[i] = Integer.valueOf(i);
		Arrays.sort(rows, new Comparator() {
			public int compare(Object r1, Object r2) {
				int c = compareValues(data[((Integer) r1).intValue()][sortColumn], data[((Integer) r2).intValue()][sortColumn]);
				return ascending ? c : -c;
			}
		});
		for (int i = 0; i < rows.length; i++)
			indexes[i] = rows[i].intValue();
	}
}
