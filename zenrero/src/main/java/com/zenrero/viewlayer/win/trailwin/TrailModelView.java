package com.zenrero.viewlayer.win.trailwin;

import com.welveza.agentdata.GNProperty;
import com.welveza.agentdata.IOidProperty;
import com.welveza.general.SymbolicNames;
import com.welveza.gui.UIUtil;
import com.welveza.gui.guitools.IllegalSetException;
import com.welveza.trail.KLMStruct;
import com.zenrero.viewlayer.gui.OutputMessage;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.tools.ExitViewOperation;
import com.zenrero.viewlayer.tools.InfoView;
import com.zenrero.viewlayer.tools.PreDisplayedViewOperation;
import com.zenrero.viewlayer.tools.View;
import com.zenrero.viewlayer.win.Win;
import com.zenrero.viewlayer.win.WinComponents;

import java.util.Arrays;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.table.AbstractTableModel;

/**
 * 
 * this class is abstract and usage in  every trail table.
 * there are method that same to every trail table.                     
 */
public abstract class TrailModelView extends AbstractTableModel implements View {
    public static final int NUM_COL = 0; // change in sub class
    /*
     * work icon, green arrow
     */
    private static ImageIcon westWorkIcon = UIUtil.getImageIcon("arrow_w_west");

    private static ImageIcon eastWorkIcon = UIUtil.getImageIcon("arrow_w_east");

    /*
     * icon
     */
    public static ImageIcon westIcon = UIUtil.getImageIcon("arrow_west");

    public static ImageIcon eastIcon = UIUtil.getImageIcon("arrow_east");

    protected static ImageIcon unWorkIcon = UIUtil.getImageIcon("arrow_empty");

    /*
     * the row that selected.
     */
    protected int selectRow = 0;

    /*
     * table's data
     */
    protected Object[][] data = null;

    /*
     * for save last data , use for some action.
     */
    protected Object[][] lastData = null;

    /*
     * true if the table contain editable properties.
     */
    protected boolean edit = true;

    /*
     * contain side , agent and win data of trail.
     */
    private WinComponents win = null;

    /*
     * structure that contain GNProperty.
     */
    protected InfoView infoView = null;

    /*
     * properties
     */
    protected String[] gnMainPath = null;

    private String[] gnVC = null;

    protected String[] gnProtection = null;

    /*
     * notEditCol is the array of numbers of columns that are not editable.
     * if editable != false the editable on these columns is false.
     */
    protected int[] notEditColArr = { -1 };

    /*
     * consts that contain numbers of columns in the table.
     * every class need to set them (according to the columns in its table's).
     */
    protected int enable_col_num = -1;

    protected int index_col_num = -1;

    protected int name_col_num = -1;

    protected int vc_col_num = -1;

    protected int klm_col_num = -1;

    protected int side_col_num = -1;

    protected int protect_col_num = -1;

    protected int active_col_num = -1;

    public String[] columnNames = null;

    /*
     * the win that contain this table.
     */
    protected Win trailWin = null;

    /*
     * every row type , and number.
     */
    protected int[] typeKLM = null;

    protected Vector interfaceVec = null;

    protected boolean isAllTrib = false;

    protected boolean isProtectionTable = false; // true if need to show protection oids.

    /*
     * use for old agent , if this table contain tributary stm1 number
     * need to change acordings.
     */
    protected boolean isSTM1Trib = false;

    /*
     * max number of tributaries.
     */
    protected int maxM = 3;

    /* a vector that contain all the rows which the trail's was change */
    protected Vector changeRowVec = null;

    /*
     * c'tor.
     */
    public TrailModelView(String name, WinComponents win, String[] columnNames, Vector interfaceVec, String mainPathSTR, String vcSTR, String protectionSTR, Win trailWin, boolean isAllTrib,
            int maxM, boolean isProtectionTable) {

        // The icons are static and shared, so every instance sets the same descriptions.
        // mainPathFromIconToString reads the side back from these descriptions.
        this.westIcon.setDescription(SymbolicNames.WEST);
        this.eastIcon.setDescription(SymbolicNames.EAST);
        this.unWorkIcon.setDescription(SymbolicNames.NONE);

        this.maxM = maxM;

        this.columnNames = columnNames;

        this.trailWin = trailWin;
        this.interfaceVec = interfaceVec;
        this.isAllTrib = isAllTrib;
        this.isProtectionTable = isProtectionTable;

        // prepare to infoView.
        infoView = new InfoView(name, win);

        this.win = win;
        this.isSTM1Trib = win.getSessionInfo().isSTM1Trib(trailWin.getWinInfo().getThisSide());

        gnMainPath = new String[interfaceVec.size()];
        gnVC = new String[interfaceVec.size()];
        gnProtection = new String[interfaceVec.size()];

        typeKLM = new int[interfaceVec.size()];
        // Every row starts as type 1 until setData reads its KLM value. Type 1 is shown as VC-12
        // and type 2 as VC-3 in TribStm1ModelView.
        Arrays.fill(typeKLM, 1);

        data = new Object[interfaceVec.size()][columnNames.length];
        lastData = new Object[interfaceVec.size()][columnNames.length];

        for (int i = 0; i < interfaceVec.size(); i++) {
            data[i][0] = Integer.toString(i + 1);
            lastData[i][0] = Integer.toString(i + 1);

            int idx = i;

            /*
             * old agent vc-12*7, in other case vc start only from vc-12#1
             */
            if (isSTM1Trib && KLMStruct.isKLMType1()) {
                // For an STM1 tributary on KLM type 1 the properties of interface i are stored at
                // the converted index, not at i. Row labels in data stay at i + 1.
                idx = KLMStruct.convertVCFromType2ToType1(i, maxM);
            }

            AgentInfo agentInfo = (AgentInfo) interfaceVec.get(i);
            gnMainPath[idx] = trailWin.createOid(mainPathSTR, agentInfo);
            gnVC[idx] = trailWin.createOid(vcSTR, agentInfo);
            gnProtection[idx] = trailWin.createOid(protectionSTR, agentInfo);
        }
    }

    /*
     * return true if (row,col) is editable.
     */
    public boolean isCellEditable(int row, int col) {
        if (edit == false) {
            return false;
        }

        // binarySearch needs notEditColArr sorted ascending. The default { -1 } matches no column,
        // so every column is editable while edit is true.
        if (java.util.Arrays.binarySearch(notEditColArr, col) < 0) {
            return true;
        }
        else {
            return false;
        }
    }

    /*
     * occurs when selection is change ...
     */
    public void changeSelection(int type, int index) {
        if (index != -1) {
            selectRow = index;
            this.typeKLM[selectRow] = type;

        // Repaints the label cell after the row type changes.
        fireTableCellUpdated(selectRow, 0);
        }
        else {
            // Index -1 means no selection. An STM1 tributary keeps its last selected row, so
            // getValueAt still has a valid row to show.
            if (!isSTM1Trib) {
                selectRow = index;
            }
        }
    }

    /*
     * return the selected row.
     */
    public int getSelectedIndex() {
        return selectRow;
    }

    /*
     * set the data of the table.
     */
    public abstract void setData();

    /*
     * set other data of the table. optional.
     */
    public abstract void postSetData();

    /*
     * set the view.
     */
    public void set() {
        // Order matters: data is filled first, then every cell is repainted, then postSetData adds
        // its extras.
        setData();

        for (int row = 0; row < this.getRowCount(); row++) {
            for (int col = 0; col < this.getColumnCount(); col++) {
                fireTableCellUpdated(row, col);
            }
        }

        // set other data.
        postSetData();

    }

    public void setData(int row, String name) {
        // Reads one row's side, KLM and protection from the agent properties into both data and
        // lastData.
        String side = SymbolicNames.WEST;
        int vc = 0;
        boolean protect = false;
        // prepare data of trail table.
        Object mainPathVal = infoView.getData(gnMainPath[row]).getValue();
        // A null main path keeps side WEST for VC mapping and leaves the side cells unset. Any
        // value other than EAST is shown as west.
        if (mainPathVal != null) {
            side = mainPathVal.toString();
            Object o = null;
            if (mainPathVal.equals(SymbolicNames.EAST)) {
                o = eastIcon;
            }
            else {
                o = westIcon;
            }
            data[row][side_col_num] = o;
            lastData[row][side_col_num] = o;
        }

        if (klm_col_num != -1) {
            Integer klmVal = (Integer) infoView.getData(gnVC[row]).getValue();
            if (klmVal != null) {
                vc = KLMStruct.getVCVal(klmVal.intValue(), maxM);
                typeKLM[row] = KLMStruct.getTypeKLM(klmVal);

                // not for view , need for click.
                if (vc_col_num != -1) {
                    lastData[row][vc_col_num] = Integer.toString(KLMStruct.getVCVal(klmVal.intValue(), this.maxM));
                    data[row][vc_col_num] = Integer.toString(KLMStruct.getVCVal(klmVal.intValue(), maxM));
                }
                // gui view , under the hood interface value.
                lastData[row][klm_col_num] = KLMStruct.creatKLMString(klmVal);
                data[row][klm_col_num] = KLMStruct.creatKLMString(klmVal);
            }
        }

        if (protect_col_num != -1) {
            Object protectionVal = infoView.getData(gnProtection[row]).getValue();
            if (protectionVal != null) {
                String s = protectionVal.toString();
                Boolean b = new Boolean(false);
                if (s.equals(SymbolicNames.PROTECTED)) {
                    b = new Boolean(true);
                }
                else {
                    b = new Boolean(false);
                }

                data[row][protect_col_num] = b;
                lastData[row][protect_col_num] = b;
                protect = b.booleanValue();
            }
        }

        // at last because change by side.
        data[row][active_col_num] = this.unWorkIcon;
        lastData[row][active_col_num] = this.unWorkIcon;

        // set in other vc tributary intensive table the change.
        if (isAllTrib == false && isProtectionTable == false) {
            TrailTableWin mainWin = (TrailTableWin) trailWin;
            VCTableView eastTable = mainWin.getVCTable(SymbolicNames.EAST);
            VCTableView westTable = mainWin.getVCTable(SymbolicNames.WEST);

            // vc stays 0 when the KLM column is absent or its value is null, and then no VC table
            // is marked.
            if (vc != 0) {
                // A protected trail takes its VC on both sides. An unprotected one takes it only
                // on its own side, and a side other than EAST or WEST marks neither table.
                if (protect == true) {
                    eastTable.setStateMapped(typeKLM[row], mainWin.isTribSTM1(), vc, name, row + 1, false);
                    westTable.setStateMapped(typeKLM[row], mainWin.isTribSTM1(), vc, name, row + 1, false);
                }
                else {
                    if (side.equals(SymbolicNames.WEST)) {
                        westTable.setStateMapped(typeKLM[row], mainWin.isTribSTM1(), vc, name, row + 1, false);
                    }
                    if (side.equals(SymbolicNames.EAST)) {
                        eastTable.setStateMapped(typeKLM[row], mainWin.isTribSTM1(), vc, name, row + 1, false);
                    }
                }
            }
        }
    }

    /*
     * occurs when table need to enable or disable.
     */
    public void setEnableView(boolean b) {
        edit = b;
    }

    /*
     * return the number of colums.
     */
    public int getColumnCount() {
        return columnNames.length;
    }

    /*
     * return the name of col-th column.
     */
    public String getColumnName(int col) {
        return columnNames[col];
    }

    /*
     * returns value of (row,col) inner table's data.
     * (return data[row][col] )
     */
    public Object getValueFromModel(int row, int col) {
        return data[row][col];
    }

    /*
     * return the class of every column' cell so
     * using diffrent editor renderer by column can apply here.
     * (usage in every table that using default renderer..)
     */
    public Class getColumnClass(int c) {
        // The column class comes from row 0. A null cell there gives String.
        Object value = getValueAt(0, c);
        if (value == null) {
            return String.class;
        }
        else {
            return value.getClass();
        }
    }

    /*
     * return a vector of rows that changed their main path.
     * it means a vector of change in the table.
     */
    public Vector getTrailChangedRows() {
        Vector v = new Vector();

        for (int i = 0; i < gnMainPath.length; i++) // all the row in table.
        {
            String s = getValMainPath(i);

            // checking that the value had changed
            if (!infoView.createNewVal(gnMainPath[i], s).isEmpty()) {
                v.add(new Integer(i));
            }

            else {
                // A null result means the protection cell matches the agent value. The cell must
                // hold a Boolean.
                GNProperty gp = infoView.createNewValBooleanToString(gnProtection[i], ((Boolean) this.getValueFromModel(i, protect_col_num)).booleanValue(), SymbolicNames.PROTECTED,
                        SymbolicNames.UNPROTECTED);
                if (gp != null) {
                    v.add(new Integer(i));
                }
                else {
                    if (!infoView.createNewVal(gnVC[i], this.getKLMRowVal(i)).isEmpty()) {
                        v.add(new Integer(i));
                    }
                }
            }
        }

        return v;
    }

    /*
     * return the KLM value of the given row.
     */
    protected Integer getKLMRowVal(int row) {
        // The VC cell holds a decimal string; a null or non-numeric cell makes parseInt throw
        // NumberFormatException. It is combined with the row type into the agent KLM value.
        String s = (String) getValueFromModel(row, this.getColVCNum());
        int vc = Integer.parseInt(s);
        int type = this.getTypeKLM(row);
        return new Integer(KLMStruct.convertFromVCtoKLM(type, vc, this.maxM));
    }

    /*
     * get a vector with all the change properties in the view and return a vector of
     * them to scm command.
     */
    public Vector get(int command) throws IllegalSetException {

        // Rebuilt on every call and kept in changeRowVec.
        changeRowVec = getTrailChangedRows(); // all the row at the table that changed at swap trail.

        Vector v = new Vector();

        for (int i = 0; i < gnMainPath.length; i++) {
            // The flag is set only for a changed row whose KLM value is not 0.
            boolean row_change = changeRowVec.contains(new Integer(i)) && 0 != getKLMRowVal(i).intValue() ? true : false;

            String s = getValMainPath(i);

            // creating the new values and adding them to the vector.
            v.addAll(infoView.createNewVal(gnMainPath[i], s, row_change, IOidProperty.PRIORITY.NONE));

            GNProperty gpfProtection = infoView.createNewValBooleanToString(gnProtection[i], ((Boolean) this.getValueFromModel(i, protect_col_num)).booleanValue(), SymbolicNames.PROTECTED,
                    SymbolicNames.UNPROTECTED, row_change);
            // creating the new values and adding them to the vector.
            if (gpfProtection != null) {
                v.add(gpfProtection);
            }
        }

        return v;
    }

    /*
     * set protection column, updating the vc table of the other side.
     */
    protected Object changeProtectColValue(Object value, int row, int col, String name) {
        // All-trib tables skip the cross-table checks and keep the value as given.
        if (isAllTrib == true) {
            return value;
        }

        TrailTableWin mainWin = (TrailTableWin) trailWin;

        Boolean b = (Boolean) value;
        String side = this.mainPathFromIconToString(getValueFromModel(row, side_col_num));
        Integer num = new Integer((String) getValueFromModel(row, vc_col_num));
        Boolean last = (Boolean) lastData[row][col];

        // Protection needs the same VC on the opposite side, so the check and the clear act on the
        // other side's table. The error message names that other side.
        VCTableView vcTable = mainWin.getOtherVCTable(side);
        if (b.booleanValue() == true) {
            String errSTR = null;
            if (side.equals(SymbolicNames.EAST)) {
                errSTR = OutputMessage.TRAIL_WEST_CONFIG_ERROR_MESSAGE;
            }
            else {
                errSTR = OutputMessage.TRAIL_EAST_CONFIG_ERROR_MESSAGE;
            }

            if (vcTable.isConfigVCAllowed(this.typeKLM[row], num) == false) {
                OutputMessage.errorMessage(trailWin, errSTR);
                // A refusal returns the last committed value, so the checkbox reverts.
                return last;
            }
            else {
                vcTable.setStateMapped(this.typeKLM[row], false, num, name, row + 1, true);
            }
        }
        else {
            vcTable.clearStateVC(this.typeKLM[row], num);
        }

        return value;

    }

    /*
     * set side column.
     */
    protected Object changeSideColValue(Object value, int row, int col, String name) {
        if (isAllTrib == true) {
            return value;
        }

        TrailTableWin mainWin = (TrailTableWin) trailWin;

        String side = this.mainPathFromIconToString(value);
        Boolean b = (Boolean) getValueFromModel(row, protect_col_num);
        Integer num = new Integer((String) getValueFromModel(row, vc_col_num));
        String lastSide = this.mainPathFromIconToString(lastData[row][col]);
        // An unchanged side needs no VC table update.
        if (side.equals(lastSide)) {
            return value;
        }
        // A protected trail is already mapped in both tables, so only an unprotected trail moves
        // its VC.
        if (b.booleanValue() == false) {// trail is not protected , so need to change in target.
            VCTableView vcTable = mainWin.getVCTable(side);
            String errSTR = null;
            if (side.equals(SymbolicNames.EAST)) {
                errSTR = OutputMessage.TRAIL_EAST_CONFIG_ERROR_MESSAGE;
            }
            else {
                errSTR = OutputMessage.TRAIL_WEST_CONFIG_ERROR_MESSAGE;
            }
            if (vcTable.isConfigVCAllowed(this.typeKLM[row], num) == false) {
                OutputMessage.errorMessage(trailWin, errSTR);
                // A refusal puts back the icon of the last committed side.
                return this.mainPathFromStringToIcon(lastSide);
            }
            else {
                // The VC is freed on the opposite table before it is marked on the new side.
                mainWin.getOtherVCTable(vcTable.getName()).clearStateVC(this.typeKLM[row], num);
                vcTable.setStateMapped(this.typeKLM[row], false, num, name, row + 1, true);
            }
        }
        return value;

    }

    protected String mainPathFromIconToString(Object mainPathIcon) {
        // Any description other than EAST gives WEST. This includes the empty arrow, whose
        // description is NONE.
        if (((ImageIcon) mainPathIcon).getDescription().equals(SymbolicNames.EAST)) {
            return SymbolicNames.EAST;
        }
        else {
            return SymbolicNames.WEST;
        }
    }

    /**
     * A string that is neither EAST nor WEST gives the empty arrow.
     */
    protected Icon mainPathFromStringToIcon(Object mainPathString) {
        if (mainPathString.equals(SymbolicNames.EAST)) {
            return eastIcon;
        }
        else if (mainPathString.equals(SymbolicNames.WEST)) {
            return westIcon;
        }
        else {
            return this.unWorkIcon;
        }
    }

    protected Icon activePathFromStringToIcon(String mainPathString) {
        if (mainPathString.equals(SymbolicNames.EAST)) {
            return eastWorkIcon;
        }
        else if (mainPathString.equals(SymbolicNames.WEST)) {
            return westWorkIcon;
        }
        else {
            return this.unWorkIcon;
        }
    }

    /*
     * pre: 0<=row<getRowCount()
     * set value of (row,vc) with newMainPath.
     */
    public void setValMainPath(int row, String newMainPath, boolean forshow) {
        Icon mainPathIcon = this.mainPathFromStringToIcon(newMainPath);

        setValueAt(mainPathIcon, row, side_col_num, forshow);
    }

    /*
     * pre: 0<=row<getRowCount()
     * return value of (row,vc).
     */
    public String getValMainPath(int row) {
        Icon mainPathIcon = (Icon) getValueFromModel(row, side_col_num);
        return this.mainPathFromIconToString(mainPathIcon);
    }

    /*
     * use setValueAt when need to set data since other Class MUST TO use
     * fireTableCellUpdated(...) if b is true in order to activate.
     * if use getValueAt see mothod and maybe will not work well.
     */
    public void setValueAt(Object value, int row, int col, boolean b) {
        // With b true the write goes through the two-argument setValueAt, so subclass mapping and
        // side/protection checks run. With b false it skips them.
        if (b) {
            this.setValueAt(value, row, col);
        }
        else {
            data[row][col] = value;
            lastData[row][col] = value;
            // Also refreshing row 0 keeps a one-row view current, where row 0 shows the selected
            // row (as TribStm1ModelView does when not all-trib). Writing both arrays makes this
            // value the new baseline that change handlers revert to.
            fireTableCellUpdated(0, col);
            fireTableCellUpdated(row, col);
        }

    }

    public void setInvisible(boolean b) {
    }

    public int getColVCNum() {
        return this.vc_col_num;
    }

    public int getColKLMNum() {
        return this.klm_col_num;
    }

    public int getColProtectNum() {
        return this.protect_col_num;
    }

    public int getColSideNum() {
        return this.side_col_num;
    }

    public int getColNameNum() {
        return this.name_col_num;
    }

    public int getColEnableNum() {
        return this.enable_col_num;
    }

    public InfoView getInfoView() {
        return this.infoView;
    }

    public String[] getProtectionProp() {
        return gnProtection;
    }

    public String[] getVCProp() {
        return gnVC;
    }

    public String[] getMainPathProp() {
        return gnMainPath;
    }

    /*
     * return the kind of trail that in row i.
     */
    public int getTypeKLM(int row) {
        return typeKLM[row];
    }

    public int getRowCount() {
        return data.length;
    }

    public Object getValueAt(int row, int col) {
        return data[row][col];
    }

    /*
     * return exit operation to InfoView
     */
    public ExitViewOperation exit(int command) {
        return InfoView.exit(command, this, infoView.getWinComponents().getConfigForm());
    }

    /*
     * return pre Dispayed operation to InfoView
     */
    public PreDisplayedViewOperation preDisplayed(int command) {
        return infoView.preDisplayed(command, this);
    }
}
