/*
 * Table model for the protection window that shows only valid rows: those that are UP (taken as UP
 * for STM-1 tribs), PROTECTED and have a non-zero KLM. The constructor picks the trail or STM-1
 * trib column layout, builds property ids for each interface and calls setData(). setData() fills
 * data and lastData from InfoView values and records each valid row's KLM in row order in
 * allKLMValidRows. getRowCount, getValueAt and getRealIndex map a shown row to its data row by
 * matching that recorded KLM against current values, so setData must run before rows are read.
 */
package com.zenrero.viewlayer.win.protectionwin;

import com.welveza.agentdata.PropertyTable;
import com.welveza.general.SymbolicNames;
import com.welveza.gui.guitools.IllegalSetException;
import com.welveza.trail.KLMStruct;
import com.zenrero.viewlayer.gui.DRRSEventObject;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.tools.InfoView;
import com.zenrero.viewlayer.tools.View;
import com.zenrero.viewlayer.win.WinComponents;
import com.zenrero.viewlayer.win.trailwin.TrailModelView;

import java.util.Vector;

/**
 * 
 * <p>
 * Title: ProtectionModelView.java
 * </p>
 * 
 */
public class ProtectionModelView extends TrailModelView implements View {
    public static final int INDEX_COL_PROT = 0;
    public static final int KLM_COL_PROT = 1;
    public static final int TRAIL_NAME_COL_PROT = 2;
    public static final int TRAIL_SIDE_COL_PROT = 3;
    public static final int TRAIL_ACTIVE_COL_PROT = 4;
    public static final int TRAIL_INHIBIT_COL_PROT = 5;
    /**
     * Trib tables have no name column, so -1 is used here; setData never writes a name for tribs
     * because name stays null.
     */
    public static final int TRIB_NAME_COL_PROT = -1;
    /**
     * Trib columns sit one position left of the trail columns because the name column is absent.
     */
    public static final int TRIB_SIDE_COL_PROT = 2;
    public static final int TRIB_ACTIVE_COL_PROT = 3;
    public static final int TRIB_INHIBIT_COL_PROT = 4;
    // gn strings for name, enable, klm
    private String[] gnNamePort = null;
    private String[] gnEnablePort = null;
    private String[] gnKLM = null;
    private String[] gnInhibitPort = null;
    private ProtectionWin protectionWin = null;
    private SessionInfo sessionInfo = null;
    // index of column in model
    private int inhibit_col_num = -1;
    // KLM values of all the valid rows, in row order
    private Integer[] allKLMValidRows = new Integer[0];

    /**
     * Constructor
     * 
     */
    public ProtectionModelView(String id, WinComponents win, Vector interfaceVec, String gnMode,
        String gnKLM, String gnTrailProtectionOptions, String[] colsName,
        ProtectionWin protectionWin, int maxM) {
        super(id, win, colsName, interfaceVec, gnMode, gnKLM, gnTrailProtectionOptions,
            protectionWin, false, maxM, true);
        this.protectionWin = protectionWin;
        sessionInfo = win.getSessionInfo();
        infoView = new InfoView(id, win);
        // The index and KLM columns are the same in both layouts; only the remaining columns
        // depend on isSTM1Trib.
        index_col_num = INDEX_COL_PROT;
        klm_col_num = KLM_COL_PROT;
        if (isSTM1Trib) {
            name_col_num = TRIB_NAME_COL_PROT;
            side_col_num = TRIB_SIDE_COL_PROT;
            active_col_num = TRIB_ACTIVE_COL_PROT;
            inhibit_col_num = TRIB_INHIBIT_COL_PROT;
        }
        else {
            name_col_num = TRAIL_NAME_COL_PROT;
            side_col_num = TRAIL_SIDE_COL_PROT;
            active_col_num = TRAIL_ACTIVE_COL_PROT;
            inhibit_col_num = TRAIL_INHIBIT_COL_PROT;
        }
        gnNamePort = new String[interfaceVec.size()];
        gnEnablePort = new String[interfaceVec.size()];
        this.gnKLM = new String[interfaceVec.size()];
        gnInhibitPort = new String[interfaceVec.size()];
        setEnableView(false);
        for (int i = 0; i < interfaceVec.size(); i++) {
            // init Name and Enable GN strings only if it is not an STM-1 trib.
            AgentInfo agentInfo = (AgentInfo) interfaceVec.get(i);
            if (isSTM1Trib) {
                int indexITAD = i;
                // With type 1 KLM numbering, the trib position is converted from type 2 using
                // maxM, so the arrays are filled in converted order rather than interface order.
                if (KLMStruct.isKLMType1()) {
                    indexITAD = KLMStruct.convertVCFromType2ToType1(i, maxM);
                }
                // Tribs have no name or enable property; isValidRow uses UP in place of the enable
                // value.
                gnNamePort[indexITAD] = null;
                gnEnablePort[indexITAD] = null;
                this.gnKLM[indexITAD] = protectionWin.createOid(PropertyTable.tribKLM, agentInfo);
                gnInhibitPort[indexITAD] = protectionWin.createOid(
                    PropertyTable.tribProtectionOptions, agentInfo);
            }
            else {
                gnNamePort[i] = trailWin.createOid(PropertyTable.trailName, agentInfo);
                gnEnablePort[i] = trailWin.createOid(PropertyTable.ifAdminStatus, agentInfo);
                this.gnKLM[i] = protectionWin.createOid(PropertyTable.trailKLM, agentInfo);
                // Only trail properties are registered with this InfoView through addData.
                infoView.addData(gnNamePort[i]);
                infoView.addData(gnEnablePort[i]);
                infoView.addData(this.gnKLM[i]);
                gnInhibitPort[i] = trailWin.createOid(PropertyTable.trailProtectionOptions,
                    agentInfo);
            }
        }
        setData();
    }

    public void setData() {
        Vector validKlms = new Vector();
        for (int row = 0; row < data.length; row++) {
            Object name = null;
            // order will be by KLM number
            Object valueKLM = infoView.getData(gnKLM[row]).getValue();
            if (!isSTM1Trib) {
                name = infoView.getData(gnNamePort[row]).getValue();
            }
            else if (valueKLM != null) {
                // A KLM divisible by 10 labels the row VC-3, otherwise VC-12; for example, KLM 30
                // at row 0 gives "VC-3 #1" and KLM 121 at row 4 gives "VC-12 #5".
                if (((Integer) valueKLM).intValue() % 10 == 0) {
                    data[row][index_col_num] = new String("VC-3 #" + Integer.toString(row + 1));
                    lastData[row][index_col_num] = new String("VC-3 #" + Integer.toString(row + 1));
                }
                else {
                    data[row][index_col_num] = new String("VC-12 #" + Integer.toString(row + 1));
                    lastData[row][index_col_num] = new String("VC-12 #" + Integer.toString(row + 1));
                }
            }
            // isValidRow treats a row whose enable, protection or KLM value is not yet loaded as
            // invalid.
            if (isValidRow(row)) {
                // KLMs are collected in data-row order, and that order becomes the order of shown
                // rows.
                validKlms.add((Integer) valueKLM);
            }
            if (name != null) {
                data[row][name_col_num] = name.toString();
            }
            Object inhibit = infoView.getData(gnInhibitPort[row]).getValue();
            if (inhibit != null) {
                String value = inhibit.toString();
                Boolean isInhibit = new Boolean(false);
                // An INHIBIT value stores false in the inhibit column, and any other value stores
                // true.
                if (value.equals(SymbolicNames.INHIBIT)) {
                    isInhibit = new Boolean(false);
                }
                else {
                    isInhibit = new Boolean(true);
                }
                data[row][inhibit_col_num] = isInhibit;
                lastData[row][inhibit_col_num] = isInhibit;
            }
            if (name != null) {
                // should be called only if name != null
                super.setData(row, name.toString());
            }
            // Trib rows always pass a null name to the superclass, while trail rows pass it only
            // once their name is loaded.
            if (isSTM1Trib) {
                super.setData(row, null);
            }
        }
        // getRowCount recounts validity from live values, while this array is fixed at this call,
        // so getRowCount is capped at this array's length.
        allKLMValidRows = new Integer[validKlms.size()];
        validKlms.toArray(allKLMValidRows);
        // Tells the table to rebuild, since the row count may have changed.
        fireTableDataChanged();
    }

    public void postSetData() {
        sessionInfo.notifyEventListeners(new DRRSEventObject(null, "No id", 37));
    }

    public Vector get(int operation) throws IllegalSetException {
        return null;
    }

    public void setValueAt(Object value, int row, int col) {
        // A row of -1, which is what JTable reports when no row is selected, is ignored.
        if (row == -1) {
            return;
        }
        Object valueToSet = null;
        if (!isSTM1Trib) { // for trails
            switch (col) {
            case TRAIL_NAME_COL_PROT: // NAME column
                valueToSet = (String) value;
                break;
            case TRAIL_ACTIVE_COL_PROT: { // ACTIVE column
                // The active column is written and refreshed here, then returns before the shared
                // write at the end. As elsewhere in this method, the row indexes data directly,
                // without getRealIndex.
                data[row][col] = value;
                lastData[row][col] = value;
                fireTableCellUpdated(row, col);
                return;
            }
            default:
                valueToSet = value;
                break;
            }
        }
        else {
            switch (col) {
            case TRIB_ACTIVE_COL_PROT: // ACTIVE column
                data[row][col] = value;
                lastData[row][col] = value;
                fireTableCellUpdated(row, col);
                return;
            default:
                valueToSet = value;
                break;
            }
        }
        data[row][col] = valueToSet;
        lastData[row][col] = valueToSet;
        fireTableCellUpdated(row, col);
    }

    /**
     * A row is valid if it is enabled (UP), protected and its KLM value is not zero
     * @param index
     * @return boolean
     */
    private boolean isValidRow(int index) {
        Object valueEnable = SymbolicNames.UP; // set it to UP for the STM-1 trib case
        if (!isSTM1Trib) {
            valueEnable = infoView.getData(gnEnablePort[index]).getValue();
        }
        Integer valueKLM = (Integer) infoView.getData(gnKLM[index]).getValue();
        Object valueProtect = infoView.getData(gnProtection[index]).getValue();
        // Null checks come before equals and intValue, so an unloaded value makes the row invalid
        // instead of throwing.
        if (valueEnable != null && valueProtect != null && valueKLM != null
            && valueEnable.equals(SymbolicNames.UP) && valueProtect.equals(SymbolicNames.PROTECTED)
            && valueKLM.intValue() != 0) {
            return true;
        }
        return false;
    }

    /**
     * Overriding an existing abstract method
     * @return int : the number of rows in this table model.
     */
    public int getRowCount() {
        // Counts valid rows from live values. For example, 8 rows with 2 invalid gives 6, but if
        // the last setData recorded 5 KLMs the table reports 5.
        int rowCount = data.length;
        for (int i = 0; i < data.length; i++) {
            if (!isValidRow(i)) {
                rowCount--;
            }
        }
        return Math.min(rowCount, allKLMValidRows.length);
    }

    /**
     * @param row int : the number of the row
     * @param col int : the number of the column
     *
     * @return Object : the value displayed on the table at row, col
     */
    public Object getValueAt(int row, int col) {
        // The shown row is translated to its data row before the cell is read.
        return data[getRealIndex(row)][col];
    }

    public int getRealIndex(int row) {
        // A row at or beyond allKLMValidRows.length throws ArrayIndexOutOfBoundsException.
        Integer rowKLM = allKLMValidRows[row];
        for (int i = 0; i < data.length; i++) {
            Integer valueKLM = (Integer) infoView.getData(gnKLM[i]).getValue();
            // isValidRow is checked first, so valueKLM is non-null when unboxed. The first valid
            // row with the same KLM wins, so rows that share a KLM all map to one data row.
            if (isValidRow(i) && rowKLM.intValue() == valueKLM.intValue()) {
                return i;
            }
        }
        // When no valid row matches, data row 0 is returned.
        return 0;
    }
}
