/*
 * Serves a replaceable row array to a Swing table. setData swaps in the whole array and notifies
 * listeners, cells are read and written straight in that array, and a cell is editable when its
 * column is in a fixed list.
 */
package com.zenrero.viewlayer.tools;

import javax.swing.table.AbstractTableModel;

/**
 * Table model of JTableView when some columns are editable: the rows pushed through setData,
 * with the listed columns editable.
 */
public class ModelView extends AbstractTableModel
{
    private String[] columnNames = null;
    private int[] editColArr = null;
    /**
     * Starts as an empty array so getRowCount returns 0 before the first setData.
     */
    private Object[][] data = new Object[0][];

    public ModelView(String[] columnNames, int[] editColArr)
    {
        this.columnNames = columnNames;
        this.editColArr = editColArr;
    }

    public void setData(Object[][] newData)
    {
        data = newData;
        fireTableDataChanged();
    }

    public int getRowCount()
    {
        return data.length;
    }

    public int getColumnCount()
    {
        return columnNames.length;
    }

    public String getColumnName(int col)
    {
        return columnNames[col];
    }

    public Object getValueAt(int row, int col)
    {
        return data[row][col];
    }

    public boolean isCellEditable(int row, int col)
    {
        // Linear scan over the listed columns, the same for every row: with editColArr {1, 3},
        // columns 1 and 3 are editable.
        for (int i = 0; i < editColArr.length; i++)
            if (editColArr[i] == col)
                return true;
        return false;
    }

    public void setValueAt(Object value, int row, int col)
    {
        // Writes into the array passed to setData, since setData keeps that array rather than a
        // copy, so the caller's array sees the edit.
        data[row][col] = value;
        fireTableCellUpdated(row, col);
    }
}
