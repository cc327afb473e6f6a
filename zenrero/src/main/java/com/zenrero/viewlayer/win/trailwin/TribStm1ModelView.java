/*
 * Table model for the VC-12 / VC-3 trail rows of one tributary, built on the shared trail logic of
 * TrailModelView. The constructor sets the column indexes and then calls set(), which loads every
 * row through the base setData(row, name) and labels the first column. Outside all-trib mode the
 * table shows one row, and reads and writes are redirected to selectRow. In all-trib mode set()
 * collapses each VC-3 group into one row, and getRow maps a full row index to its place in that
 * shorter array.
 */
package com.zenrero.viewlayer.win.trailwin;

import com.welveza.agentdata.PropertyTable;
import com.welveza.general.SymbolicNames;
import com.welveza.trail.KLMStruct;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.tools.View;
import com.zenrero.viewlayer.win.Win;
import com.zenrero.viewlayer.win.WinComponents;

import java.util.Vector;

/**
 * This class represents TribStm1 tributary's VC-12 / VC-3 trail table.                                      
 */
public class TribStm1ModelView extends TrailModelView implements View {

    private static final int NUM_COL = 0;

    private static final int SIDE_COL = 1;

    private static final int VC_COL = 2;

    private static final int KLM_COL = 3;

    private static final int PROTECT_COL = 4;

    private static final int ACTIVE_COL = 5;

    private static final String[] stm1ColumnNames = { CvText.STM1_TRIB_VC, CvText.MAIN_PATH, CvText.AGGREGATE_VC, CvText.KLM, SymbolicNames.PROTECTION, CvText.ACTIVE_PATH };

    /*
     * c'tor.
     */
    public TribStm1ModelView(String name, WinComponents win, Vector interfaceVec, Win trailWin, int maxM, boolean isAllTrib) {
        super(name, win, stm1ColumnNames, interfaceVec, PropertyTable.tribSide, PropertyTable.tribKLM, PropertyTable.tribProtection, trailWin, isAllTrib, maxM, false);

        // With edit false, the base isCellEditable rejects every cell, so the all-trib table is
        // read-only.
        if (isAllTrib) {
            edit = false;
        }

        // These must be set before set() runs, because the base setData(row, name) writes into
        // these columns and would index -1 otherwise.
        vc_col_num = VC_COL;
        klm_col_num = KLM_COL;
        side_col_num = SIDE_COL;
        protect_col_num = PROTECT_COL;
        active_col_num = ACTIVE_COL;
        // The base isCellEditable uses binarySearch, so this array must stay sorted ascending;
        // only the side and protection columns stay editable.
        notEditColArr = new int[] { NUM_COL, VC_COL, KLM_COL, ACTIVE_COL };

        set();
    }

    /**
     * Outside all-trib mode the single visible row always stands for the selected interface.
     */
    public int getRowCount() {
        if (isAllTrib) {
            return data.length;
        }

        return 1;
    }

    public Object getValueAt(int row, int col) {
        if (!isAllTrib) {
            // Whatever row Swing asks for, the cell comes from selectRow.
            row = selectRow;
        }

        return data[row][col];
    }

    /*
     * set the data of the table.
     */
    public void setData() {
        // The arrays are rebuilt at full interfaceVec size, which undoes any VC-3 compaction from
        // an earlier set().
        data = new Object[interfaceVec.size()][columnNames.length];
        lastData = new Object[interfaceVec.size()][columnNames.length];
        for (int i = 0; i < data.length; i++) {
            // Unless isAllTrib, the base call also marks each mapped VC in the east or west VC
            // table, or in both for a protected trail.
            super.setData(i, null);
        }
    }

    /*
     * set other data of the table.
     */
    public void postSetData() {

    }

    /*
     * set the view.
     */
    public void set() {
        setData();

        for (int row = 0; row < interfaceVec.size(); row++) {
            String vcStr = null;
            // typeKLM defaults to 1 and is read from each row's KLM value; for example, row 0 of
            // type 1 becomes "VC-12 #1".
            if (this.typeKLM[row] == 1) {
                vcStr = "VC-12 #" + (row + 1);
            }
            else {
                vcStr = "VC-3 #" + (row + 1);
            }

            data[row][0] = vcStr;
            lastData[row][0] = vcStr;

            for (int col = 0; col < this.getColumnCount(); col++) {
                fireTableCellUpdated(row, col);
            }
        }

        if (this.isAllTrib) // make vc3 units
        {
            int num = 0;
            int maxM = ((TribStm1TableWin) trailWin).getMaxM();

            boolean[] isVC3 = new boolean[3];

            for (int i = 0; i < 3; i++) {
                if (this.typeKLM[i] == 2) // vc-3 part of data
                {
                    // Each VC-3 keeps one row out of its 7 * maxM; with maxM 3, one VC-3 removes
                    // 20 rows, so 63 rows shrink to 43.
                    num += (7 * maxM) - 1;
                    isVC3[i] = true;
                }
                else {
                    isVC3[i] = false;
                }
            }

            // new data structe only when in need.
            Object[][] tmpData = new Object[interfaceVec.size() - num][columnNames.length];

            int newRow = 0;

            // for every row in data, and insert for every vc-3, one row every 7.
            for (int row = 0; row < data.length; row++) {
                int k = KLMStruct.getKVal(1, row + 1, maxM);
                int l = KLMStruct.getLVal(row + 1, maxM);
                int m = KLMStruct.getMVal(row + 1, maxM);

                // A row is kept if its K group is not a VC-3, or if it is the group's first (l 1,
                // m 1).
                if (isVC3[k - 1] == false || (l == 1 && m == 1)) // new VC
                {
                    for (int col = 0; col < columnNames.length; col++) {
                        tmpData[newRow][col] = data[row][col];
                    }
                    newRow++;
                }
            }

            // data and lastData now point to the same array, so a write through either changes
            // both.
            data = tmpData;
            lastData = tmpData;

            fireTableDataChanged();

        }
    }

    /*
     * set the value of (row,col), mapping the row to the stored data row.
     */
    public void setValueAt(Object value, int row, int col) {

        // A row of -1 means no selection and is ignored.
        if (row == -1) {
            return;
        }

        Integer num = null;
        Boolean b = null;
        String side = null;

        int tmpRow = row;
        Object value1 = null;

        // The side and protection handlers may return the previous value to reject a change the VC
        // table does not allow; in all-trib mode, active-column writes for a non-first VC-3 row
        // are dropped.
        switch (col) {
        case SIDE_COL:
            if (!this.isAllTrib) {
                row = selectRow;
            }

            value1 = changeSideColValue(value, row, col, null);
            break;

        case PROTECT_COL:
            if (!this.isAllTrib) {
                row = selectRow;
            }

            value1 = changeProtectColValue(value, row, col, null);
            break;

        case ACTIVE_COL:

            if (this.isAllTrib) {
                row = getRow(row);

                if (row == -1) {
                    return;
                }
            }

            value1 = value;
            break;

        default:
            row = selectRow;
            value1 = value;
            break;
        }

        data[row][col] = value1;
        lastData[row][col] = value1;
        // Row 0 is refreshed too, because in single-row mode the visible row is always 0.
        fireTableCellUpdated(0, col);
        fireTableCellUpdated(row, col);
    }

    /*
     * return the row according to the actual table
     */
    public int getRow(int row) {
        // Gives -1 for a VC-3 row that is not its group's first; otherwise it counts the earlier
        // rows that set() keeps.
        int tmpRow = row;
        int k = KLMStruct.getKVal(1, row + 1, this.maxM);
        int l = KLMStruct.getLVal(row + 1, this.maxM);
        int m = KLMStruct.getMVal(row + 1, this.maxM);

        int maxM = ((TribStm1TableWin) trailWin).getMaxM();
        if (this.typeKLM[k - 1] == 2) {
            if (!(m == 1 && l == 1)) {
                return -1;
            }
        }
        int row1 = 0;
        for (int i = 0; i < row; i++) {
            int k1 = KLMStruct.getKVal(1, i + 1, maxM);
            if (this.typeKLM[k1 - 1] != 2) {
                row1++;
            }
            else {
                int l1 = KLMStruct.getLVal(i + 1, maxM);
                int m1 = KLMStruct.getMVal(i + 1, maxM);
                if (l1 == 1 && m1 == 1) {
                    row1++;
                }
            }
        }

        return row1;

    }
}
