/*
 * Shows one row per protection-group member with its subrack, carrier and priority level, built
 * from the table data of every agent, and turns the edited levels back into properties to send.
 * set() fills the model from getPrioLevelTableData, which sizes an array by counting rows over all
 * agents and then fills it with a RowAttribute, a CarrierAttribute and a level per row. get()
 * walks the model rows and builds one GNProperty per row, indexed by group id and carrier id. The
 * priority column is drawn and edited with combo boxes over VOID, NORMAL and HIGH.
 */
package com.zenrero.viewlayer.win.protectionwin.avalon;

import com.welveza.agentdata.GNProperty;
import com.welveza.agentdata.IOidProperty;
import com.welveza.agentdata.TableResultProperty;
import com.welveza.general.SymbolicNames;
import com.welveza.gui.UIUtil;
import com.welveza.gui.guitools.IllegalSetException;
import com.welveza.log.CVL;
import com.welveza.nls.GenText;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.tools.JTableView;
import com.zenrero.viewlayer.win.WinComponents;

import java.awt.Component;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

public class PrioLevelTableView extends JTableView{

    /**
     * Column indexes. They must match the order of columnNames and the order in which
     * getPrioLevelTableData fills each row.
     */
    private static final int SUBRACK_ID_COL		= 0;
    private static final int CARRIER_ID_COL		= 1;
    private static final int PRIO_LEVEL_COL		= 2;
    private GroupProtectionWin parent = null;
    
    static final String firstColumnName = "membersGroupId";

    /**
     * Choices for both the renderer and the editor. Index 0 (VOID) is what the renderer shows when
     * a value matches none of them.
     */
    private static final Object[] priorityLevels =
        new Object[] { SymbolicNames.VOID, SymbolicNames.NORMAL, SymbolicNames.HIGH};

    private static final String[] columnNames =
            new String[] { CvText.SUBRACK ,	GenText.WL_CARRIER,	GenText.WL_PRIORITY_LEVEL };
    
    public PrioLevelTableView(String name, WinComponents win,GroupProtectionWin parent) {
        super(name, win, columnNames, new int[] { PRIO_LEVEL_COL });
        this.parent = parent;
        // With reordering off, view column indexes stay equal to these constants, so the getColumn
        // calls below hit the intended columns.
        getTableHeader().setReorderingAllowed(false);		
        super.setRowSelectionAllowed(false);
        this.getColumnModel().getColumn(SUBRACK_ID_COL).setCellRenderer(new SubrackCellRenderer());
        this.getColumnModel().getColumn(PRIO_LEVEL_COL).setCellRenderer(new PriorityLevelCellRenderer());
        // One combo box instance serves as the editor for every row of the priority column.
        JComboBox cb = new JComboBox(priorityLevels) ;
		this.getColumnModel().getColumn(PRIO_LEVEL_COL).setCellEditor(new DefaultCellEditor(cb));

    }
    

    /**
     * The command argument is not read. A row contributes only if it has both a level and a
     * carrier, and it passes the revertive-link filter.
     */
    public Vector get(int command) throws IllegalSetException {

        Vector<GNProperty> v = new Vector<GNProperty>();
        for (int row=0; row<model.getRowCount(); row++){
        	String prioLevel = (String)model.getValueAt(row, PRIO_LEVEL_COL);
        	RowAttribute rAtt = (RowAttribute)model.getValueAt(row, SUBRACK_ID_COL);
        	CarrierAttribute cAtt = (CarrierAttribute)model.getValueAt(row, CARRIER_ID_COL);
        	// The carrier cell is null when the agent returned no carrier value, and the level
        	// cell is null when it returned no level.
        	if (prioLevel == null || cAtt == null) continue;
        	Integer carrierId = cAtt.carrierId;
        	String carrierString = cAtt.carrierString;
			// The table index is the group id followed by the carrier id, in that order.
			int[] instances = new int[] { rAtt.getGroupID() , carrierId };
			// The property is built before the filter test and may come back null, in which case
			// nothing is added.
			GNProperty gnProperty = infoView.createNewTableVal( rAtt.getIP() , "membersGroupId" , "membersProtectionPriorityLevel" , instances , prioLevel);
            // A row with a level and a carrier is skipped only when its level is VOID and its
            // carrier is the parent's revertive link; a VOID level on any other carrier is still
            // sent.
            if (!prioLevel.equals(SymbolicNames.VOID) || !(carrierString.equals(parent.getRevertiveLink()) || carrierString.startsWith(parent.getRevertiveLink() + " "))){
				if ( gnProperty != null )
					 v.add(gnProperty);
            }			
        }
        return v;
    }
    
    public void set() {

        // data is null when no agent returned rows, and it is passed on to setData as is.
        Object[][] data = getPrioLevelTableData();
        setData(data);
        com.welveza.gui.UIUtil.calcColumnsWidth(this);
    }



    protected String getPrioLevel(int row){
        return (String) model.getValueAt(row, PRIO_LEVEL_COL);
    }

    protected Object[][] getPrioLevelTableData() {
    	
        // One IOidProperty per agent, each holding that agent's result rows and its IP.
        Vector<IOidProperty> oidsList = win.getTableDataList(firstColumnName);
        // The first pass only counts rows so that the array can be sized exactly. For example, two
        // agents with 3 and 2 rows give 5.
        int totalRow = 0;
        for ( int i = 0 ; i < oidsList.size() ; i++ ){
	        TableResultProperty[][] tableResultProperty =
	            (TableResultProperty[][])oidsList.get(i).getValue();
	        if (tableResultProperty != null){
	        	totalRow += tableResultProperty.length;
	        }
        }
        // This is reached when every result is null or empty.
        if (totalRow == 0){
            CVL.error("tableResultProperty is null");
            return null;
        }
        Object[][] prioLevelTableData = new Object[totalRow][3];

         /*
         * Collect data
        */
        int k = 0;        
        for ( int j = 0 ; j < oidsList.size() ; j++ ){
	        TableResultProperty[][] tableResultProperty =
	            (TableResultProperty[][])oidsList.get(j).getValue();
            // The subrack number is looked up once per agent from its IP and becomes the display
            // value of the row's RowAttribute.
            Integer subNum = win.getClient().getSubrackNumber(oidsList.get(j).getIP());
	        if (tableResultProperty != null){
		        for (int i = 0; tableResultProperty != null && i < tableResultProperty.length; i++) {            
	                // column Subrack ID
	    	        prioLevelTableData[k][0] = new RowAttribute(subNum,(Integer)tableResultProperty[i][0].getValue(),oidsList.get(j).getIP());
	                // column Carrier
	                Object val = tableResultProperty[i][1].getValue();                
	                if (val!=null){
	                	int carrierId = ((Integer)val).intValue();
	                    prioLevelTableData[k][1] = new CarrierAttribute(carrierId, getCarrierName(carrierId));	                
	                }
	                val = tableResultProperty[i][2].getValue();
	                if (val!=null){
	                	prioLevelTableData[k][2] = val;
	                }
	                // k advances for every row, including rows left with null cells, so it ends
	                // equal to totalRow.
	                k++;
	    
		        }
	        }
        }
        return prioLevelTableData;
    }
    
    /**
     * Carrier 3 named "East" gives CARRIER + " #3 - East". A null or blank name leaves just
     * CARRIER + " #3".
     */
    private String getCarrierName(Integer carrId) {
        String text = SymbolicNames.CARRIER + " #" +carrId; // e.g. Carrier #1
        String carrierName = sessionInfo.getCarrierName(carrId);
        
		    if (carrierName != null && !carrierName.trim().equals("")) {
		        text += (" - " + carrierName);
		    }
		return text;
	}
    
	
    /* --- Cell renderers --- */

	class SubrackCellRenderer extends DefaultTableCellRenderer {
		/**
		 * Prefixes the subrack label to the string form of the cell value, which is the row's
		 * RowAttribute.
		 */
		public Component getTableCellRendererComponent(
				JTable table,
				Object value,
				boolean isSelected,
				boolean hasFocus,
				int row,
				int column) {

			JLabel label = (JLabel)super.getTableCellRendererComponent(
					table, value, isSelected, hasFocus, row, column);
			label.setText(CvText.SUBRACK + " #" + value );
			return label;
		}
	}
	

    /**
     * A new combo box is built on every render call. It selects the entry equal to the value, or
     * VOID when the value is null or unknown.
     */
    class PriorityLevelCellRenderer implements TableCellRenderer {

		public Component getTableCellRendererComponent(
				JTable table,
				Object value,
				boolean isSelected,
				boolean hasFocus,
				int row,
				int column) {

			JComboBox comboBox = new JComboBox(priorityLevels);
			int selectedIndx = 0;
			for(int i = 0; i < priorityLevels.length; i++) {
				if(priorityLevels[i].equals(value)) {
					selectedIndx = i;
					break;
				}
			}
			comboBox.setSelectedIndex(selectedIndx);
				return comboBox;
		}
    }

}
