/*
 * Shows the agent's VLAN-range priority rules as a three-column table of minimum id, maximum id
 * and priority. It also owns the Add, Clear and Clear All buttons, each of which calls showPanel
 * on one of two AddPanel instances. set reads the table data from the window, flattens every
 * result block into one array and then refreshes the button states. get always returns an empty
 * vector, so the table itself sends no values.
 */
package com.zenrero.viewlayer.win.gigabitethernetwin.qualityofservice;

import com.welveza.agentdata.GNProperty;
import com.welveza.agentdata.IOidProperty;
import com.welveza.agentdata.PropertyTable;
import com.welveza.agentdata.TableResultProperty;
import com.welveza.general.SymbolicNames;
import com.welveza.gui.guitools.IllegalSetException;
import com.welveza.nls.GenText;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.tools.JTableView;
import com.zenrero.viewlayer.win.Win;
import com.zenrero.viewlayer.win.WinComponents;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class QualityOfServiceTable extends JTableView
{	
	/**
	 * The full VLAN id bounds, 0 to 4095. Clear All passes them to the remove panel as the range.
	 */
	public static final Integer MIN = new Integer(0);
	public static final Integer MAX = new Integer(4095);
	public static final String firstColumnName = PropertyTable.GigabitEthernetCfgQoSVlanId;	
	/**
	 * Column indexes into the displayed rows. set fills them from fields 1, 2 and 3 of each agent
	 * row, skipping field 0.
	 */
	private static int MIN_COL = 0;
	private static int MAX_COL = 1;
	private static int PRIORITY_COL = 2;
	private AgentInfo fastInfo = null;
	private JButton addButton = new JButton(GenText.WB_ADD);
	private JButton clearButton = new JButton(SymbolicNames.CLEAR);
	private JButton clearAllButton = new JButton(CvText.CLEAR_ALL);
	private AddPanel addPanel=null;
	private AddPanel removePanel=null;
	
	public QualityOfServiceTable(WinComponents win, AgentInfo fastInfo, Win parentWin) 
	{
		super(CvText.VLAN_RANGES,
              win,
              new String[]{SymbolicNames.MINIMUM_ID, SymbolicNames.MAXIMUM_ID, SymbolicNames.PRIORITY},
              null);
		this.fastInfo = fastInfo;
		// Both panels are AddPanel instances; the boolean flag is false for adding and true for
		// clearing.
		addPanel = new AddPanel(fastInfo, win, parentWin, this, false, CvText.ADD_VLAN_RANGE);
		removePanel = new AddPanel(fastInfo, win, parentWin, this, true, CvText.CLEAR_VLAN_RANGE);
		// Clear starts disabled until enabledButtons runs on a selection change or after set.
		clearButton.setEnabled(false);		
		getTableHeader().setReorderingAllowed(false);
	    setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	    getSelectionModel().addListSelectionListener(new ListSelectionListener() { 
	    	public void valueChanged(ListSelectionEvent e){
	    		enabledButtons();
	    }});	    			
		addButton.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) {
			addPanel.showPanel(-1, -1, true, CvText.ADD_VLAN_RANGE);
		} } );
		clearButton.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) {			
			// With no selected row, the clear panel opens with -1 bounds. Otherwise it is
			// prefilled with the selected row's minimum and maximum.
			int row=getSelectedRow();
			if (row<0){
				removePanel.showPanel(-1, -1, true, CvText.CLEAR_VLAN_RANGE);
			}
			else{
				Integer min = (Integer)getValueAt(row, MIN_COL);
				Integer max =  (Integer)getValueAt(row, MAX_COL);
				removePanel.showPanel(min, max, true, CvText.CLEAR_VLAN_RANGE);
			}	
		} } );
		
		clearAllButton.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) {
			removePanel.showPanel(MIN, MAX, false, CvText.CLEAR_VLAN_RANGE);
		} } );
	}
	
	private void enabledButtons(){
		// Acts only when the security status is true; otherwise the buttons keep their current
		// state. Clear and Clear All need at least one row, and Add stays enabled below 20 rows.
		// For example, 19 rows leaves Add enabled and 20 disables it.
		if (infoView.getSecurityStatus()){
			clearButton.setEnabled(getRowCount()>0);
			addButton.setEnabled(getRowCount()<20);
			clearAllButton.setEnabled(getRowCount()>0);
		}
	}
	
	/**
	 * Builds a new empty vector on every call and ignores command.
	 */
	public Vector get(int command) throws IllegalSetException
	{
		Vector<GNProperty> v = new Vector<GNProperty>();
		return v;
	}

	public void set() 
	{    	
		//get List That includes TableResultProperty[][]
		Vector<IOidProperty> oidsList =  win.getTableDataList(firstColumnName, fastInfo.getInstance());
		
		// The first pass counts rows across all non-null result blocks so the array can be sized
		// exactly. For example, blocks of 3 and 2 rows give a 5 by 3 array, and k runs from 0 to 4
		// in the second pass.
		int totalRow = 0;
		for (int i = 0 ; i<oidsList.size();i++)
		{
			TableResultProperty[][] tableResultProperty = (TableResultProperty[][])oidsList.get(i).getValue();
			if (tableResultProperty!=null)
			{
				totalRow+=tableResultProperty.length;
			}			
		}
		Object[][] newTableData = new Object[totalRow][3];
		int k = 0;
		for (int j = 0 ; j<oidsList.size(); j++)
		{
			TableResultProperty[][] tableResultProperty = (TableResultProperty[][])oidsList.get(j).getValue();
			if(tableResultProperty != null)
			{
				// k advances together with i and is never reset, so each block continues where the
				// previous one stopped.
				for (int i=0 ; tableResultProperty != null && i < tableResultProperty.length; k++, i++)
		        {
					
					// The casts require fields 1 to 3 to hold Integers; any other type throws
					// ClassCastException.
					newTableData[k][MIN_COL] = (Integer)tableResultProperty[i][1].getValue();
					newTableData[k][MAX_COL] = (Integer)tableResultProperty[i][2].getValue();
					newTableData[k][PRIORITY_COL] = (Integer)tableResultProperty[i][3].getValue();
		        }
		  	}
	    }                                 
		// The button states are recomputed after the data is replaced, since they depend on the
		// new row count.
		setData(newTableData);
		enabledButtons();
	}
	
	public JButton[] getButtonList()
	{
		return new JButton[] {addButton, clearButton, clearAllButton};
	}
	
	public void setEnableView(boolean b)
	{
		super.setEnableView(b);
		// Forces all three buttons to b, overriding the row-count rules until enabledButtons next
		// runs.
		for(JButton button : getButtonList())
		{
			button.setEnabled(b);
		}
		
	}
  
}
