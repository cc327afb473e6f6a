/*
 * Builds the rows of a sortable file table from the agent data stored under PropertyTable.fileName
 * and puts them into the model. createData finds the TableMibData entry whose IP matches the
 * view's agent, then copies its result grid into nine display columns. It turns columns 6 and 7
 * into calendar values and folds result columns 8 to 10 into one FilePropertiesClass cell. set
 * stores the rows and reapplies the last sort.
 */
package com.zenrero.viewlayer.win.diskfiles;

import com.welveza.agentdata.IOidProperty;
import com.welveza.agentdata.PropertyTable;
import com.welveza.agentdata.TableMibData;
import com.welveza.agentdata.TableResultProperty;
import com.welveza.general.SymbolicNames;
import com.welveza.general.type.FilePropertiesClass;
import com.welveza.gui.guitools.JGregorianCalendar;
import com.welveza.gui.table.SortableTableModel;
import com.zenrero.viewlayer.tools.AbstractView;
import com.zenrero.viewlayer.win.WinComponents;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.Vector;

public class TableFilesView extends AbstractView
{
	private SortableTableModel model = null;
	private String AgentIP = null;
	private static final int NUM_COLUMNS = 9;
	private static final int NUM_INVISIBLE_COLUMNS = 3;
	protected static final int INVISIBLE_COLUMN_COMPRESSED =0;
	protected static final int INVISIBLE_COLUMN_CRC =1;
	protected static final int INVISIBLE_COLUMN_DSS =2;

	/**
	 * set runs last, so model, win and AgentIP are all assigned before createData reads them.
	 */
	public TableFilesView(SortableTableModel model, String name,
			WinComponents win, String AgentIP)
	{
		super(name, win);
		this.model = model;
		this.win = win;
		this.AgentIP = AgentIP;
		set();
	}

	public void set()
	{
		Object data[][] = createData(win,AgentIP);
		model.setData(data);
		model.redoLastSort();

		// A negative last-sorted column means no sort is active, so the table is told directly
		// that its data changed; otherwise only redoLastSort runs.
		if (model.getLastSortedColumn() < 0)
			model.fireTableDataChanged();
	}

	/**
	 * Returns null when the list is empty, when no entry matches ip, or when every column pass is
	 * skipped; otherwise it returns one row per result row. Each result row must hold at least
	 * eleven cells, because column 8 reads indices 8, 9 and 10.
	 */
	public static Object[][] createData(WinComponents win, String ip)
	{
		int i, j;
		Object[][] data = null;
		Vector<IOidProperty> oidList = win.getTableDataList(PropertyTable.fileName);
		if (oidList == null || oidList.size() <=0)
		{
			return data;
		}
		else
		{
			TableMibData mibData = null;
			for (i = 0; i < oidList.size(); i++)
			{
				TableMibData tmpData = (TableMibData) oidList.get(i);
				if (tmpData.getIP().equals(ip))
				{
					mibData = tmpData;
					break;
				}
			}
			if (mibData == null)
				return data;
			for (j = 0; j < NUM_COLUMNS; j++)
			{
				// A null result or error code 100 skips this column, and its cells stay null.
				TableResultProperty[][] result = mibData.getResult();
				if (result == null || mibData.getError() == 100)
					continue;
				if (data == null)
					data = new Object[result.length][NUM_COLUMNS];
				for (i = 0; i < result.length; i++)
				{
					if(j==8)
					{
						// Example: compressed, CRC and DSS values "yes", "no", "yes" become one
						// FilePropertiesClass holding those strings; if any of the three is null,
						// all three become SymbolicNames.NO.
						Object compressedValue = result[i][8].getValue();
						Object crcValue = result[i][9].getValue();
						Object dssValue = result[i][10].getValue();
						if(compressedValue == null || crcValue == null || dssValue == null)
							data[i][j]=new FilePropertiesClass(SymbolicNames.NO,SymbolicNames.NO,SymbolicNames.NO);
						else
							data[i][j]=new FilePropertiesClass(compressedValue.toString(), crcValue.toString(), dssValue.toString());
					}
					else if (j == 6 || j == 7)
					{
						// When the first eight bytes of the raw SNMP value are all zero, the cell
						// is an empty string instead of a date.
						if(result[i][j].getsnmpVar().toBytes()[0] == 0 &&
						   result[i][j].getsnmpVar().toBytes()[1] == 0 &&
						   result[i][j].getsnmpVar().toBytes()[2] == 0 &&
						   result[i][j].getsnmpVar().toBytes()[3] == 0 &&
						   result[i][j].getsnmpVar().toBytes()[4] == 0 &&
						   result[i][j].getsnmpVar().toBytes()[5] == 0 &&
						   result[i][j].getsnmpVar().toBytes()[6] == 0 &&
						   result[i][j].getsnmpVar().toBytes()[7] == 0)
							data[i][j] = "";
						else
						{
							JGregorianCalendar j_cal=new JGregorianCalendar();
							java.sql.Timestamp ts1=(java.sql.Timestamp)(result[i][j].getValue());
							j_cal.setTime(new java.sql.Date(ts1.getTime()));
							data[i][j] = j_cal;
						}
					}
					else
						data[i][j] = result[i][j].getValue();
				}
			}
		}
		return data;
	}
}
