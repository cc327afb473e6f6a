package com.zenrero.viewlayer.win.currentalarms;

import com.welveza.agentdata.IOidProperty;
import com.welveza.agentdata.TableMibData;
import com.welveza.agentdata.TableResultProperty;
import com.welveza.general.alarms.AlarmCauseUtil;
import com.welveza.gui.guitools.JGregorianCalendar;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.interfaces.InterfaceInfo;
import com.zenrero.viewlayer.tools.AbstractView;
import com.zenrero.viewlayer.win.WinComponents;
import com.zenrero.viewlayer.win.WinInfo;
import com.zenrero.viewlayer.win.alarmlog.AlarmLogTableModel;
import com.zenrero.viewlayer.win.alarmlog.IAlarmTableObject;

import java.util.LinkedList;
import java.util.Vector;

/** <p>Overview: polling the current alarms mibs and updating the model by the result.</p> 
 */
public class TableAlarmsView extends AbstractView 
{
	/** the window table model*/
	private AlarmLogTableModel model = null;
	/** The window information*/
	private WinInfo winInfo = null;
	/** Lock guarding the model updates */
	private Object lockObject = new Boolean(true);
	
	/** Creates a new TableAlarmsView. */
	public TableAlarmsView(AlarmLogTableModel model, String name, WinComponents win, WinInfo winInfo) 
	{
		super(name, win);
		// Cause files are loaded before the first set() below, because set() already builds alarm
		// objects for the initial display.
		AlarmCauseUtil.loadCauseFiles();
		this.winInfo = winInfo;
	    this.model = model;
		this.win  = win;
		set(); 
	}
	
	/** updates the model with the arrived alarms */
	public void set() 
	{

		// The list is built, applied and sorted under one lock, so two set() calls cannot
		// interleave an update with the default sort.
		synchronized(lockObject) 
		{
			LinkedList<IAlarmTableObject> alarmsData = createData("Current Alarms Severity", win, winInfo.getThisSide(),winInfo.getPos());
			model.updateData(alarmsData);
			// The severity sort is applied only while no column has been sorted (-1), so a sort
			// the user picked is kept across polls.
			if (model.getLastSortedColumn() == -1) 
				model.sortByColumn(model.findColumn(CvText.WL_SEVERITY), false);
		}		
	}
	/**
	* Builds the alarm objects from the polled table data.
	*
	* @param firstCol name of the first table column
	* @param win the window components
	* @param side the side
	* @param pos the position
	*
	* @return List of objects with the data to enter into the model
	*
	*/
	public static LinkedList<IAlarmTableObject> createData(String firstCol, WinComponents win, int side, int pos)
	{
		LinkedList<IAlarmTableObject> alarmsData = new LinkedList<IAlarmTableObject>();	
		Vector<IOidProperty> oidList = win.getTableDataList(firstCol);

		for (int j = 0; (oidList != null && j<oidList.size()); j++) 
		{
			TableMibData mibData = (TableMibData)oidList.get(j);	
			TableResultProperty[][] result = mibData.getResult();			

			SessionInfo si = win.getClient().getSessionInfo(oidList.get(j).getIP());

			// Rows from an agent are skipped when it has no session, no result, or error code 100;
			// that agent then adds no alarms and nothing fails.
			if ((si != null) && (result != null)&&(mibData.getError() != 100))
			{
				for (int i = 0; i<result.length; i++) 
				{
					// Column layout of a result row: 0 severity, 1 ifIndex, 3 module, 4 time, 6
					// trap id, 7 alarm id. A value of another type throws ClassCastException, and
					// a non-numeric ifIndex throws NumberFormatException.
					int sev = ((Integer)result[i][0].getValue()).intValue();
					int trapId = ((Integer)result[i][6].getValue()).intValue();
					int alarmId = ((Integer)result[i][7].getValue()).intValue();
					String module = result[i][3].getValue().toString();
					String moduleToolTip = getIfName(Integer.parseInt(result[i][1].getValue().toString()), si, side, pos);
						
					CurrentAlarmObject alarmObject = new CurrentAlarmObject(oidList.get(j).getIP(),sev,result[i][5].getValue().toString(),
							(JGregorianCalendar)result[i][4].getValue(),result[i][2].getValue().toString(), si.getSysObjectId(), trapId, alarmId, module, moduleToolTip);
			
					alarmsData.add(alarmObject);					
				}
			}	
		}
		
		return alarmsData;
	}
	
	/**
	 * Gets the interface name and number of that ifIndex
	 * @param ifIndex the interface index
	 * @param si the session information
	 * @param side the side
	 * @param pos the position
	 * @return the interface name, or null if the interface is unknown
	 */
	private static String getIfName(int ifIndex, SessionInfo si, int side, int pos)
	{
		InterfaceInfo interfaceInfo = si.getAgent().getIfInfoByIndex(side, pos, ifIndex);
		
		if (interfaceInfo == null)
			return null;

		int count = interfaceInfo.getCount();
		String name = interfaceInfo.getName();
		int numInterfaces = si.getAgent().getNumInterfaces(side, pos, name);
		// One interface of a name gives the bare name. On a line-to-line link with 4 interfaces,
		// counts 1 and 2 give "#1" and "#2", and counts 3 and 4 give "#1" and "#2" (3-2 and 4-2).
		if(numInterfaces > 1)
		{
			if(si.isLine2Line() && numInterfaces > 2)
			{
				if (count <= (numInterfaces / 2))
					return name + " #" + count;
				return name + " #" + (count - (numInterfaces / 2));
			}
			return name + " #" + count;
		}
		return name;
	}
	
	private static String convertDescription(String descr)
	{
		String[] words = descr.split(" ");
		
		// A trailing word "raised" is cut along with its leading space, so "Link down raised"
		// becomes "Link down".
		if (words[words.length-1].toLowerCase().equals("raised"))
		{
			return descr.substring(0,descr.length() - words[words.length-1].length() - 1);
		}
		else if (words[words.length-2].toLowerCase().equals("raised,"))
		{
			return descr.substring(0,descr.length() - words[words.length-2].length() - words[words.length-1].length() - 1);
		}
		
		return descr;
	}
}
