/*
 * Keeps a master list of alarm rows, filters it by a severity bit set and an optional IP list, and
 * loads the rows that pass into the sortable table model as an object grid. Each mutator changes
 * shared state under lockObject and then rebuilds the grid through
 * filterDataFromLinkedListToArray, which reapplies the last sort. Column indexes are found once by
 * header text in the constructor. Optional columns missing from the headers stay -1 and are
 * skipped, but the severity and description indexes are used without a check, so the headers must
 * contain both.
 */
package com.zenrero.viewlayer.win.alarmlog;

import com.welveza.general.alarms.AlarmState;
import com.welveza.gui.table.SortableTableModel;
import com.zenrero.viewlayer.gui.CvText;

import java.util.BitSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.TableColumn;

public class AlarmLogTableModel extends SortableTableModel
{
	private LinkedList<IAlarmTableObject>	linkedListData	   = new LinkedList<IAlarmTableObject>();
	/**
	 * All severities in AlarmLogTableWin.severityList start enabled, and a row shows only while
	 * the bit for its severity is set.
	 */
	private BitSet								severityfilterSet	   = new BitSet();
	/**
	 * Null means no IP filter. After ipFilterChanged it is never null again, so an empty list then
	 * hides every row.
	 */
	private Vector<String>						ipsList			   = null;

	private int									timeEndDateColumn	   = -1;
	private int									sevColumn			   = -1;
	private int									originColumn		   = -1;
	private int									textColumn			   = -1;
	private int									sourceColumn		   = -1;
	private int									moudleColumn		   = -1;
	private int									dirColumn			   = -1;

	/**
	 * Guards linkedListData, severityfilterSet and ipsList, which the filter pass reads together.
	 */
	private Object								lockObject			   = new Boolean(true);

	public AlarmLogTableModel(String[] columnNames)
	{
		super(columnNames);
		for(int sev: AlarmLogTableWin.severityList)
			severityfilterSet.set(sev);

		this.timeEndDateColumn = this.findColumn(CvText.TIME_AND_DATE);
		this.sevColumn = this.findColumn(CvText.WL_SEVERITY);
		this.originColumn = this.findColumn(CvText.ORIGIN);

		this.textColumn = this.findColumn(CvText.DESCRIPTION);
		this.sourceColumn = this.findColumn(CvText.SOURCE);
		this.moudleColumn = this.findColumn(CvText.MODULE);
		this.dirColumn = this.findColumn(CvText.DIRECTION);
	}
	
	public Vector<String> getIPsList()
	{
		return ipsList;
	}
	
	// Keeps the first finalSize entries of the given IP (none if clear_all) and removes the rest.
	public static void trimListTail(LinkedList<IAlarmTableObject> list, int finalSize, String ip, boolean clear_all)
	{
		int count = 0;
		// The index advances only when an entry is kept, because remove(i) shifts the next entry
		// into slot i. With IPs [A,B,A,A], a finalSize of 2 and ip A, the result is [A,B,A].
		// Entries of other IPs are never touched.
		for(int i = 0; i < list.size();)
		{
			if (list.get(i).getIP().equals(ip))
			{
				if (++count <= finalSize && !clear_all)
					i++;
				else
					list.remove(i);
				continue;
			}
			i++;
		}
	}

	public void updateData(LinkedList<IAlarmTableObject> newData)
	{
		// This form replaces the whole contents: it clears first, then appends with a null ip, so
		// no trimming happens.
		cleanup();
		updateData(newData, false, true, -1, null);
	}

	public void updateData(LinkedList<IAlarmTableObject> newData, boolean clearAllPreviousData,
			boolean addFromEnd, int maxEntries, String ip)
	{
		synchronized(lockObject)
		{
			// With clear_all set, every entry already held for ip is dropped and maxEntries plays
			// no part.
			if(clearAllPreviousData)
				trimListTail(linkedListData, maxEntries, ip, clearAllPreviousData);

			// When addFromEnd is false, the batch is inserted at the head in its own order.
			if(addFromEnd)
				linkedListData.addAll(newData);
			else
				linkedListData.addAll(0, newData);

			// Counting from the head, this caps the entries for ip at maxEntries. With 3 entries
			// held, 2 prepended and a cap of 3, the 2 new entries and the first old one remain.
			if(ip != null)
				trimListTail(linkedListData, maxEntries, ip, clearAllPreviousData);
		}

		filterDataFromLinkedListToArray();
	}

	public void cleanup()
	{
		synchronized(lockObject)
		{
			linkedListData.clear();
		}
		filterDataFromLinkedListToArray();
	}

	@Override
	public int getColumnCount()
	{
		return columnNames.length;
	}

	@Override
	public String getColumnName(int column)
	{
		return columnNames[column];
	}

	public void ipFilterChanged(Vector<String> ipsList)
	{
		synchronized(lockObject)
		{
			// Copies the caller's contents instead of keeping its vector.
			if(this.ipsList == null) this.ipsList = new Vector<String>();
			this.ipsList.clear();

			this.ipsList.addAll(ipsList);
		}
		filterDataFromLinkedListToArray();

	}

	public void severityFilterChanged(int sev, boolean select)
	{
		synchronized(lockObject)
		{
			// sev is a bit index, so a negative value makes BitSet throw
			// IndexOutOfBoundsException.
			severityfilterSet.set(sev, select);
		}

		filterDataFromLinkedListToArray();
	}

	private void filterDataFromLinkedListToArray()
	{
		synchronized(lockObject)
		{
			Iterator<IAlarmTableObject> iterator = linkedListData.iterator();
			LinkedList<IAlarmTableObject> filterData = new LinkedList<IAlarmTableObject>();

			while(iterator.hasNext())
			{
				IAlarmTableObject tempAlarmObject = iterator.next();
				// Null rows and rows with no severity object never reach the grid.
				if(tempAlarmObject != null)
				{
					AlarmState state = tempAlarmObject.getTableSeverityObject();

					if(state != null && severityfilterSet.get(state.getSeverity())
							&& (ipsList == null || ipsList.contains(tempAlarmObject.getIP())))
						filterData.add(tempAlarmObject);
				}
			}

			// Cells of columns with no mapping stay null.
			Object[][] data = new Object[filterData.size()][columnNames.length];

			for(int i = 0; i < filterData.size(); i++)
			{
				IAlarmTableObject obj = filterData.get(i);

				if(this.timeEndDateColumn != -1)
					data[i][this.timeEndDateColumn] = obj.getTableTimeAndDateObject();
				data[i][this.sevColumn] = obj.getTableSeverityObject();

				if(this.originColumn != -1)
					data[i][this.originColumn] = obj.getTableOriginObject();
				if(this.sourceColumn != -1)
					data[i][this.sourceColumn] = obj.getTableModuleObject();

				if(this.dirColumn != -1)
					data[i][this.dirColumn] = obj.getTableDirectionObject();

				if(this.moudleColumn != -1)
					data[i][this.moudleColumn] = obj.getTableModuleObject();

				data[i][this.textColumn] = obj.getTableDescriptionObject();
			}

			setData(data);

			redoLastSort();

			// A negative last sort column means no sort is active, so listeners are notified here.
			if(getLastSortedColumn() < 0)
				fireTableDataChanged();
		}
	}

	/**
	 * Returns the sum of the preferred widths it set. With all seven columns present, that is
	 * 110+60+55+55+65+65+250 = 660. Each column except description is also capped by a maximum
	 * width.
	 */
	public int setAlarmColumnsWidth(JTable table)
	{
		TableColumn column = null;

		int actualWidth = 0;

		if(this.timeEndDateColumn != -1)
		{
			column = table.getColumnModel().getColumn(this.timeEndDateColumn);
			column.setPreferredWidth(110);
			column.setMaxWidth(150);

			actualWidth += 110;
		}

		column = table.getColumnModel().getColumn(this.sevColumn);
		column.setPreferredWidth(60);
		column.setMaxWidth(60);

		actualWidth += 60;

		if(this.sourceColumn != -1)
		{
			column = table.getColumnModel().getColumn(this.sourceColumn);
			column.setPreferredWidth(55);
			column.setMaxWidth(80);

			actualWidth += 55;
		}
		if(this.moudleColumn != -1)
		{
			column = table.getColumnModel().getColumn(this.moudleColumn);
			column.setPreferredWidth(55);
			column.setMaxWidth(80);
			actualWidth += 55;
		}

		if(this.originColumn != -1)
		{
			column = table.getColumnModel().getColumn(this.originColumn);
			column.setPreferredWidth(65);
			column.setMaxWidth(80);
			actualWidth += 65;
		}

		if(this.dirColumn != -1)
		{
			column = table.getColumnModel().getColumn(this.dirColumn);
			column.setPreferredWidth(65);
			column.setMaxWidth(80);
			actualWidth += 65;
		}

		column = table.getColumnModel().getColumn(this.textColumn);
		column.setPreferredWidth(250);

		actualWidth += 250;

		return actualWidth;
	}
}
