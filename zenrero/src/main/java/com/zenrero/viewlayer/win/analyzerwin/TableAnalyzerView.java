/*
 * Fetches one agent table of six per-port properties and turns each result row into display values
 * for the shared SortableTableModel. Column 0 is the ifIndex, taken from the last segment of the
 * row's OID. Column 1 is a readable interface name. Columns 2 to 7 are converted from the six
 * properties. Each call to set rebuilds the rows, re-sorts them and re-selects the previously
 * selected positions.
 */
package com.zenrero.viewlayer.win.analyzerwin;

import com.welveza.agentdata.ConfigProperty;
import com.welveza.agentdata.MibObjectProperty;
import com.welveza.agentdata.TableMibData;
import com.welveza.agentdata.TableResultProperty;
import com.welveza.general.SymbolicNames;
import com.welveza.gui.table.LockedCellAttribute;
import com.welveza.gui.table.SortableTableModel;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.interfaces.InterfaceInfo;
import com.zenrero.viewlayer.tools.AbstractView;
import com.zenrero.viewlayer.win.WinComponents;
import com.zenrero.viewlayer.win.WinInfo;

import javax.swing.JTable;

public class TableAnalyzerView extends AbstractView {
	SortableTableModel model = null;
	/**
	 * Kept between calls so that a fetch returning no result leaves the previous rows in place.
	 */
	private Object[][] data = null;
	private SessionInfo sessionInfo = null;
	private WinInfo winInfo = null;
	private JTable table = null;
	/**
	 * Entry k supplies model column k + 2, so this order must match the model's column names.
	 */
	private ConfigProperty [] mibList = new ConfigProperty[6];


	public TableAnalyzerView(JTable table , SortableTableModel model , String name, WinComponents win , WinInfo winInfo ) {
		super(name, win);
		sessionInfo = win.getSessionInfo() ;
		this.winInfo = winInfo;
		this.table = table;
		mibList[0] = (ConfigProperty) sessionInfo.getConfig().getProperty("Port PRBS Enable");
		mibList[1] = (ConfigProperty) sessionInfo.getConfig().getProperty("Port Send LP Alarm");
		mibList[2] = (ConfigProperty) sessionInfo.getConfig().getProperty("Port Lock Status");
		mibList[3] = (ConfigProperty) sessionInfo.getConfig().getProperty("Port Send Defects");
		mibList[4] = (ConfigProperty) sessionInfo.getConfig().getProperty("Port Send V5");
		mibList[5] = (ConfigProperty) sessionInfo.getConfig().getProperty("Port Received Defects");

		this.model = model;
		this.win = win;
		// Sorts by the Port column before the first fill, so the redoLastSort call inside set
		// sorts by port.
		model.sortByColumn(1 , true); // default is to sort by port
		this.set();
	}

	@Override
	public void set() {
		// Captured before the data is replaced, because the full-data change event clears the
		// JTable selection.
		int selectedRows[] = table.getSelectedRows();

		this.createData();

		// update data in table model, and update gui
		model.setData(data);
		// sort again according to last direction on last column
		model.redoLastSort();
		model.fireTableDataChanged();

		if ( ! ( selectedRows == null || selectedRows.length <= 0 )) {
			for ( int i = 0 ; i < selectedRows.length ; ++i ){
				// Toggle mode adds each saved index back to the selection; rows are restored by
				// position, not by port.
				table.changeSelection( selectedRows[ i ] , 0 , true , false ) ;
			}
		}
	}

	/**
	 * Bits 0x01, 0x02 and 0x04 map to LP AIS, LP RDI and PDH AIS, joined by ", ". For example, 5
	 * gives "LP AIS, PDH AIS", 0 gives "None", and 8 (no known bit) gives an empty string.
	 */
	private String CalcAlarmLP( int alarmLP ){
		String retVal = "";
		String conn = "";
		if( alarmLP == 0 )
			return "None";
		if( ( alarmLP & 0x01 ) == 1 ){
			retVal = "LP AIS";
			conn = ", ";
		}
		if( ( alarmLP & 0x02 ) == 0x02 ){
			retVal = retVal + conn + "LP RDI";
			conn = ", ";
		}
		if( ( alarmLP & 0x04 ) == 0x04 ){
			retVal = retVal + conn + "PDH AIS";
		}
		return retVal;
	}
	//-------------------------------------------------------------------------
	private void createData() 
	{
		//		 build row data:
		TableMibData tableMibData = sessionInfo.getConfig().getTable( new TableMibData(sessionInfo.getAgentIP(), null , (MibObjectProperty[])this.mibList));
		TableResultProperty[][] result = tableMibData.getResult();

		if ( result != null ) {
			data = new Object[result.length][model.getColumnCount() ];
			for (int i = 0; i < result.length; i++) {
				// The ifIndex is the text after the last dot, so an OID ending in ".17" gives
				// "17".
				String oid = result[i][0].getOID();
				String ifndx = oid.substring(oid.lastIndexOf(".")+1, oid.length());
				String ifName = getIfName(Integer.parseInt(ifndx));
				data[ i ][ 0 ] = ifndx;
				data[ i ][ 1 ] = ifName;
				for (int j = 2; j < model.getColumnCount(); j++ ) {
					// Column j reads result column j-2, so columns 2 to 7 take the six properties
					// in mibList order.
					Object val = result[i][j-2].getValue();
					// A null value leaves the cell null.
					if(val != null ){
						switch( j ){
						case 2:
							// The cell is true only when the text equals ENABLE, ignoring case.
							data[i][j] = new Boolean((0 == ((String)val).compareToIgnoreCase(SymbolicNames.ENABLE)) ? true : false);
							break;
						case 3:
							data[i][j] = CalcAlarmLP(((Integer)val).intValue());
							break;
						case 4:
							// The lock column is true only for LOCKED, wrapped so that its
							// renderer treats it as a locked cell.
							data[i][j] = new LockedCellAttribute(new Boolean((0 == ((String)val).compareToIgnoreCase(SymbolicNames.LOCKED)) ? true : false));
							break;
						default:
							data[i][j] = val;
							break;
						}
					}

				}				
			}
		}
		else if ( data == null ) {
			data = new Object[ 0 ][ model.getColumnCount() ];
		}
	}

	/**
	 * Returns null for an unknown index. A number is appended only when several interfaces share
	 * the name. On line-to-line sessions with more than two such interfaces, counts above half are
	 * numbered from 1 again: 12 interfaces with count 8 give 2. With more than 9 interfaces,
	 * single digits are zero-padded, giving "name #04".
	 */
	private String getIfName(int ifIndex){

		InterfaceInfo interfaceInfo = sessionInfo.getAgent().getIfInfoByIndex(winInfo.getThisSide(), winInfo.getPos() , ifIndex);
		if(interfaceInfo == null )
			return null;
		
		int count = interfaceInfo.getCount();
		String name = interfaceInfo.getName();
		
		// numInterfaces counts the interfaces on this side and position that share the name; count
		// is this interface's own number.
		int numInterfaces = sessionInfo.getAgent().getNumInterfaces(winInfo.getThisSide(), winInfo.getPos() , name );
		if(numInterfaces > 1){
			if(sessionInfo.isLine2Line() && numInterfaces > 2 && count > numInterfaces/2){
				count = count - numInterfaces/2;
			}
			if((numInterfaces > 9) && (count <= 9))
				return name+" #0"+count;
			return name+" #"+count;
		}
		return name;
	}


}
