package com.zenrero.viewlayer.win.protectionwin;

import com.welveza.agentdata.GNProperty;
import com.welveza.agentdata.IOidProperty;
import com.welveza.general.SymbolicNames;
import com.zenrero.viewlayer.tools.JButtonView;
import com.zenrero.viewlayer.win.WinComponents;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JTable;

/**
 * <p>Title: AutoProtectCommandButtonView.java</p>
 *
 * <p>Description: a button containing an event listener's callback
 * which performs the following actions:<br>
 * <ol>
 * <li> for each of the selected rows in the table:
 * <ol>
 * <li> set the row's Protection Option to the button's operation,
 * <li> set the new value in the graphical agent.
 * </ol>
 * <li> refresh the window
 * </ol>
 * </p>
 *
 */
public class AutoProtectCommandButtonView extends JButtonView {
    private String[] gnProtectionOptions = null;
    private JTable table = null;
    private WinComponents win = null;
    private ProtectionModelView protectionModel = null;
    private String operation = null;

    /**
     * constructor
     * @param id String : internal id for the button
     * @param win WinComponents : a Window Component object
     * @param operation: value to set as protection option, e.g. SymbolicNames.INHIBIT
     * @param label String : the user's label for the button
     * @param gnProtectionOptions String[] : GN-strings used to call protection option 
     *                                       property values
     * @param table JTable : the table being operated on
     * @param protectionModel ProtectionModelView : the table model containing data 
     *                        used to indicate currently
     *                        selected tablerows.
     */
    public AutoProtectCommandButtonView(String id, WinComponents win, final String operation,
                                        String label, String[] gnProtectionOptions,
                                        JTable table, ProtectionModelView protectionModel) {
        super(id, win, label);
        this.win = win;
        this.operation = operation;
        this.gnProtectionOptions = gnProtectionOptions;
        this.table = table;
        this.protectionModel = protectionModel;
        // Only the INHIBIT operation puts its own name in the tooltip; any other operation is
        // described as enabling automatic protection.
        if (operation.equals(SymbolicNames.INHIBIT)) {
            setToolTipText(operation + " automatic protection to all selected rows");
        }
        else {
            setToolTipText("Enable automatic protection to all selected rows");
        }
        addActionListener( new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    performAutoProtect();
                }
            }
        );
    }

    private void performAutoProtect() {
        setGnProtectionOptions();
    }


    /**
     * Collects one property per selected row, sends them all in a single win.set call and then
     * refreshes the window. Rows are walked in table order, so properties are added in ascending
     * row order whatever order the rows were selected in.
     */
    private void setGnProtectionOptions() {
        Vector<IOidProperty> properties = new Vector<IOidProperty>();
        int[] selectedRows = table.getSelectedRows();
        for (int row = 0; row < table.getRowCount(); row++) {
            boolean isSelected = false;
            for (int j = 0; j < selectedRows.length; j++) {
                if (selectedRows[j] == row) {
                    isSelected = true;
                    break;
                }
            }
            if (!isSelected) {
                continue;
            }
            // The table shows only valid rows, so the table row is mapped to its index in
            // gnProtectionOptions before use.
            int realIndex = protectionModel.getRealIndex(row);
            String protectionOptionVal =
                (String) win.getGNProperty(gnProtectionOptions[realIndex]).getValue();
            // If any selected row has no value yet, the whole action stops here. Nothing is set,
            // sent or refreshed, not even rows already collected.
            if (protectionOptionVal == null) {
                return;
            }
            properties.add(win.getGNProperty(gnProtectionOptions[realIndex]));
        }
        // The properties are changed in place with the new option only once every row has a value.
        for (IOidProperty property : properties) {
            ((GNProperty) property).setValue(operation);
        }
        // The wait cursor covers the set and refresh calls. The default cursor comes back only if
        // neither call throws.
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        win.set(properties);
        win.refreshActionPerformed(1);
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }
}
