/*
 * Reads the alarm log of one or more agents over SNMP and keeps, for each agent IP, a bounded list
 * of alarm rows that it pushes into an AlarmLogTableModel. Each poll first reads the entry count
 * and the time of row 1. The log table is read again only when these differ from the last poll or
 * when no list is held. A first read walks the table in batches, each starting after the last OIDs
 * of the one before. Later reads fetch rows by index until they reach the newest alarm already
 * held, then sort and de-duplicate the new rows and put them in front. Both SNMP helpers hold one
 * static lock, shared by all instances, while they set the target host and send the request.
 */
package com.zenrero.viewlayer.win.alarmlog;

import com.welveza.log.CVL;
import com.welveza.oem.snmp.ISnmpTarget;
import com.welveza.oem.snmp.ISnmpVar;
import com.welveza.snmp.SnmpVar;
import com.zenrero.viewlayer.gui.SessionInfo;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.Vector;

public class AlarmLogManager
{
	/**
	 * Upper bound on the rows kept in each agent's list; the constructor replaces this default.
	 */
	private int maxEntriesToHold = 100;

	private static final String ALARM_LOG_IN_BULK  = "1.3.6.1.4.1.2281.2.2.2.2.0";  //number
	private static final String ALARM_LOG_AD_TIME  = "1.3.6.1.4.1.2281.2.2.2.4.1.4"; //time
	private static final String ALARM_LOG_AD_DATE  = "1.3.6.1.4.1.2281.2.2.2.4.1.3"; // date
	private static final String ALARM_LOG_AD_SEV   = "1.3.6.1.4.1.2281.2.2.2.4.1.5"; //severity
	private static final String ALARM_LOG_AD_TYPE  = "1.3.6.1.4.1.2281.2.2.2.4.1.25"; //origin
	private static final String ALARM_LOG_AD_DESCR = "1.3.6.1.4.1.2281.2.2.2.4.1.6"; //text
	private static final String ALARM_LOG_PHOS_DESCR = "1.3.6.1.4.1.2281.2.2.2.4.1.6"; //text

	/**
	 * Read on every poll: the entry count, and the time column of row 1. pollData uses them as its
	 * change check.
	 */
	private static final String[] polledMibs = { ALARM_LOG_IN_BULK, ALARM_LOG_AD_TIME + ".1" };

	/**
	 * The column order here sets the index constants: time 0, date 1, severity 2. Text is at 3 for
	 * other agents; for Phosphorus agents, origin is at 3 and text at 4.
	 */
	private static String[] oidList(boolean isPhos)
	{
		if(isPhos)
		{
			return new String[]
					{
					ALARM_LOG_AD_TIME,
					ALARM_LOG_AD_DATE,
					ALARM_LOG_AD_SEV,
					ALARM_LOG_AD_TYPE,
					ALARM_LOG_PHOS_DESCR
					};
		}
		else
		{
			return new String[]
					{
					ALARM_LOG_AD_TIME,
					ALARM_LOG_AD_DATE,
					ALARM_LOG_AD_SEV,
					ALARM_LOG_AD_DESCR
					};
		}
	}

	private AlarmLogTableModel tableModel = null;

	/**
	 * Polling state for one agent IP: the held rows, the newest of them, the last entry count and
	 * the last row-1 time.
	 */
	public class AlarmLogPollingVisitor
	{
		/**
		 * The head of linkedList, refreshed before each poll; ifEndPolling compares fetched rows
		 * against it.
		 */
		private IAlarmTableObject lastAlarmObject;
		/**
		 * Entry count the agent reported at the last poll that went on to read the table.
		 */
		private int validEntry = 0;
		private String lastValidTime = null;
		private String ip = null;
		private boolean isPhosphorus = false;
		private LinkedList<IAlarmTableObject> linkedList = null;

		public AlarmLogPollingVisitor(String ip, boolean isPhosphorus)
		{
			this.ip = ip;
			this.isPhosphorus = isPhosphorus;
		}

		public void setLinkedList(LinkedList<IAlarmTableObject> list)
		{
			linkedList = list;
		}

		public LinkedList<IAlarmTableObject> getLinkedList()
		{
			return linkedList;
		}

		public void setLastAlarmObject()
		{
			if (linkedList != null && !linkedList.isEmpty())
			{
				lastAlarmObject = linkedList.getFirst();
			}
			else
			{
				lastAlarmObject = null;
			}
		}

		public boolean isPhosphorus()
		{
			return isPhosphorus;
		}

		public String getIP()
		{
			return ip;
		}

		public String getLastValidTime()
		{
			return lastValidTime;
		}

		public void setLastValidTime(String lastValidTime)
		{
			this.lastValidTime = lastValidTime;
		}

		public int getValidEntry()
		{
			return validEntry;
		}

		public void setValidEntry(int validEntry)
		{
			this.validEntry = validEntry;
		}

		/**
		 * Returns true when a fetched row has the same time, date and text as the newest held
		 * alarm. getCheckedAllList then treats that row and every later one as already held.
		 * Always false while nothing is held.
		 */
		private boolean ifEndPolling(ISnmpVar[] polledList)
		{
			int textIndex = TEXT_INDEX;
			if (lastAlarmObject == null)
			{
				return false;
			}

			if (isPhosphorus)
			{
				textIndex = PHOS_TEXT_INDEX;
			}

			String time = new String(polledList[AlarmLogManager.TIME_INDEX].toString());
			String date = new String(polledList[AlarmLogManager.DATE_INDEX].toString());
			String text = new String(polledList[textIndex].toString());

			// Normalizes the time the same way createRow does: a 9-character value such as
			// 10:15:307 becomes 10:15:30.7, so it compares equal to the stored form.
			if (time.length() > 8)
			{
				time = time.substring(0, 8) + "." + (time.charAt(8) - '0');
			}

			AlarmLogObject lastObject = (AlarmLogObject)lastAlarmObject;
			if (lastObject.getTime().equals(time)
					&& lastObject.getDate().equals(date)
					&& lastObject.getDescription().equals(text))
			{
				return true;
			}
			else
			{
				return false;
			}
		}

	}

	/**
	 * Keyed by agent IP. An entry is created on an agent's first poll and removed only by cleanUp.
	 */
	private Hashtable<String, AlarmLogPollingVisitor> lastGetTable =
		new Hashtable<String, AlarmLogPollingVisitor>();

	private ISnmpTarget m_target;
	private String clientName;

	// Serializes SNMP requests of all alarm log managers
	private static Object alarmLogSnmpLock = new Boolean(true);

	/**
	 * Set by stopGetData; checked only between batches of the first full table read.
	 */
	private boolean isStop = false;
	/**
	 * When true, an agent that fails to answer has its rows cleared from the model.
	 */
	private boolean clearOnTimeOut = false;

	public static final int TIME_INDEX = 0;
	public static final int DATE_INDEX = 1;
	public static final int SEVERITY_INDEX = 2;
	public static final int ORIGIN_INDEX = 3;
	/**
	 * TEXT_INDEX fits the column list for other agents, PHOS_TEXT_INDEX the Phosphorus list.
	 */
	public static int TEXT_INDEX = 3;
	public static int PHOS_TEXT_INDEX = 4;

	public AlarmLogManager(String clientName, ISnmpTarget target, int maxEntriesToHold, AlarmLogTableModel tableModel, boolean clearOnTimeOut)
	{
		this.clientName = clientName;
		this.clearOnTimeOut = clearOnTimeOut;
		m_target = target;
		m_target.setNumPrintedOids(-1);
		this.maxEntriesToHold = maxEntriesToHold;
		this.tableModel = tableModel;
	}

	public void stopGetData()
	{
		isStop = true;
	}

	protected boolean getStop()
	{
		return isStop;
	}

	/**
	 * Looks up or creates the agent's visitor and refreshes its newest held alarm, so ifEndPolling
	 * compares against the list as it stood before this poll.
	 */
	private AlarmLogPollingVisitor updateLastParameters(SessionInfo si)
	{
		AlarmLogPollingVisitor visitor = lastGetTable.get(si.getAgentIP());

		if(visitor == null )
		{
			visitor = new AlarmLogPollingVisitor(si.getAgentIP(), si.isPhosphorus());
			lastGetTable.put(si.getAgentIP(), visitor);
		}

		visitor.setLastAlarmObject();

		return visitor;
	}

	/**
	 * Joins the held lists of all agents in Hashtable enumeration order, which is unspecified;
	 * agents with no list add nothing.
	 */
	public LinkedList<IAlarmTableObject> getAllData()
	{
		LinkedList<IAlarmTableObject> list = new LinkedList<IAlarmTableObject>();
		Enumeration<AlarmLogPollingVisitor> enumer = lastGetTable.elements();
		while (enumer.hasMoreElements())
		{
			AlarmLogPollingVisitor item = enumer.nextElement();
			if (item.getLinkedList() != null)
			{
				list.addAll (item.getLinkedList());
			}
		}

		return list;
	}

	protected void cleanUp()
	{
		lastGetTable.clear();
		tableModel.cleanup();
	}

	public synchronized boolean pollData (boolean normalUpdate, Vector<SessionInfo> siList,
			boolean sortByDate, boolean forEarlyDateToLatestDate)
	{
		// return false if polling any of the sessions failed
		boolean pollData = true;
		// Every session is polled even after a failure, because the single-session call sits on
		// the right of &=. With sortByDate, the model is re-sorted by column 0 after each session.
		for (int i = 0; i < siList.size(); i++)
		{
			pollData &=  pollData(normalUpdate, siList.get(i));
			if(sortByDate)
			{
				tableModel.sortByColumn(0, forEarlyDateToLatestDate);
			}
		}
		return pollData;
	}

	/**
	 * Sends an empty list with length 0, so createNewList clears that agent's rows, and drops the
	 * held list so the next successful poll re-reads the whole log. Without clearOnTimeOut, the
	 * old rows stay shown.
	 */
	private void setTimeOutData(AlarmLogPollingVisitor visitor)
	{
		if(clearOnTimeOut)
		{
			createNewList (null, new LinkedList<IAlarmTableObject>(), 0, true, visitor.getIP());
			visitor.setLinkedList(null);
		}
	}

	private synchronized boolean pollData (boolean normalUpdate, SessionInfo si)
	{
		// The log is read again only when the entry count or the newest entry time changed
		AlarmLogPollingVisitor visitor = updateLastParameters(si);
		int numOfValidEntries = 0;

		ISnmpVar[] result = snmpGetVariables(visitor.getIP(),polledMibs);
		if (result == null)
		{
			setTimeOutData(visitor);
			return false;
		}
		Integer tmpInt = result[0].toInteger();
		// A count that is not an integer counts as nothing to do, not as a failure, and the held
		// data is left as it is.
		if (tmpInt == null)
		{
			return true;
		}
		numOfValidEntries = tmpInt.intValue();
		String timeStr = result[1].toString();
		if (timeStr == null)
		{
			timeStr = "";
		}
		LinkedList<IAlarmTableObject> dataList = visitor.getLinkedList();

		// Example: 5 rows held and the agent now reports 6 entries, so the table is read. Same
		// count, same list size and the same row-1 time, so the method returns without reading.
		boolean isGetNeeded = (visitor.getValidEntry() != numOfValidEntries)||(dataList==null)||
		(dataList.size()!= numOfValidEntries)|| (visitor.getLastValidTime() == null)||
		(!visitor.getLastValidTime().equals(timeStr));

		if(!isGetNeeded)
		{
			return true;
		}

		visitor.setValidEntry(numOfValidEntries);

		String[] tableOid = oidList(visitor.isPhosphorus());
		if (dataList == null || dataList.isEmpty() )
		{
			String[] tmp = (String[]) tableOid.clone();
			// this probably the first call. setup list and poll for maximum number of entries
			boolean firstRow = true;
			do
			{
				if (getStop())
				{
					break;
				}
				// Passed to snmpGetTable as the row count: 1 for a normal update, -1 otherwise.
				int get_row = -1;
				if ( normalUpdate )
				{
					get_row = 1;
				}

				ISnmpVar[][] logTable = snmpGetTable(visitor.getIP(),tmp, tableOid, get_row);
				if (logTable == null)
				{
					return false;
				}
				// The first batch starts at row 1, so its time is what the next poll's change
				// check compares against.
				if (firstRow)
				{
					if ( (logTable.length != 0) && (logTable[0][0] != null) )
					{
						visitor.setLastValidTime(logTable[0][0].toString());
					}
					firstRow = false;
				}

				// An empty batch ends the walk. That and getStop are the loop's exits besides a
				// failed read.
				if ( logTable.length <= 0 )
				{
					break;
				}

				// save last OID. we will use soon for next (iterator)
				for (int i=0; i < tmp.length; i++)
				{
					tmp[i] = logTable[logTable.length-1][i].getOID();
				}
				LinkedList<IAlarmTableObject> newData = new LinkedList<IAlarmTableObject>();
				for (int i = 0; i < logTable.length; i++)
				{
					AlarmLogObject alarmObject = createRow(logTable, i, visitor.getIP());
					if (alarmObject != null)
					{
						newData.add(alarmObject);
					}
				}

				// createNewList appends the batch when normalUpdate is true and otherwise puts it
				// in front, then trims to maxEntriesToHold and updates the model.
				dataList = createNewList(dataList, newData, logTable.length, normalUpdate, visitor.getIP());
			} while (tableModel != null );
		}
		else
		{
			// fetch rows until reaching the newest alarm already held
			ISnmpVar[][] logTable = getCheckedAllList( tableOid, numOfValidEntries, visitor );

			if(logTable==null)
			{
				setTimeOutData(visitor);
				return false;
			}

			LinkedList newData = new LinkedList<IAlarmTableObject>();
			for (int i = 0; i < logTable.length; i++)
			{
				AlarmLogObject alarmObject = createRow(logTable, i, visitor.getIP());
				if (alarmObject != null)
				{
					newData.add(alarmObject);
				}
			}
			// When no new rows were found, numOfValidEntries is passed instead of 0, which keeps
			// createNewList from clearing the held list unless the agent itself reports zero
			// entries.
			dataList = createNewList(dataList, newData, logTable.length == 0 ? numOfValidEntries : logTable.length, false, visitor.getIP());
		}
		visitor.setLinkedList(dataList);
		return true;
	}

	/**
	 * Maps each variable to a field by OID prefix, so the order of the columns does not matter.
	 * Returns null for a null row (such as a duplicate removed by getCheckedAllList) or when the
	 * constructor throws; callers skip null results.
	 */
	private static AlarmLogObject createRow (ISnmpVar[][] logTable, int rowNum, String ip)
	{
		if (logTable[rowNum] == null )
		{
			return null;
		}
		String alarmSeverity = null;
		String alarmOrigin = null;
		String alarmDescription  = null;
		String alarmDate = null;
		String alarmTime = null;

		// get the data from logTable
		for (int i = 0; i <  logTable[rowNum].length; i++)
		{
			// A separate if, not part of the chain below. A time longer than 8 characters keeps
			// its first 8, then a dot and the digit value of the ninth character.
			if (logTable[rowNum][i].getOID().startsWith(ALARM_LOG_AD_TIME))
			{
				alarmTime = logTable[rowNum][i].toString();
				if (alarmTime.length() > 8)
				{
					alarmTime = alarmTime.substring(0, 8) + "." + (alarmTime.charAt(8) - '0');
				}
			}

			if (logTable[rowNum][i].getOID().startsWith(ALARM_LOG_AD_SEV))
			{
				alarmSeverity = logTable[rowNum][i].toString();
			}
			else if (logTable[rowNum][i].getOID().startsWith(ALARM_LOG_AD_DESCR))
			{
				alarmDescription = logTable[rowNum][i].toString();
			}
			else if (logTable[rowNum][i].getOID().startsWith(ALARM_LOG_AD_TYPE))
			{
				alarmOrigin = logTable[rowNum][i].toString();
			}
			else if (logTable[rowNum][i].getOID().startsWith(ALARM_LOG_AD_DATE))
			{
				alarmDate = logTable[rowNum][i].toString();
			}
		}
		try
		{
			return new AlarmLogObject(ip, alarmSeverity, alarmDescription, alarmDate, alarmTime, alarmOrigin );
		}
		catch( Exception e )
		{
			CVL.error("Error creating new alarm object.", e);
			return null;
		}
	}

	/**
	 * Merges newList into oldList, creating oldList when it is null. A length of 0 tells the model
	 * to clear this agent's rows first. An empty newList with a nonzero length changes nothing and
	 * leaves the model untouched.
	 */
	private LinkedList createNewList (LinkedList<IAlarmTableObject> oldList, LinkedList<IAlarmTableObject> newList,
			int logTableLength, boolean addFromEnd,
			String ip)
	{
		//if newList is equal to 0(empty), and logTableLength is equal to 0,
		//then the new added list will be empty anyway.
		//but the table should be refreshed to clear all the entries.
		if (oldList == null)
		{
			oldList = new LinkedList<IAlarmTableObject>();
		}

		if ( ! newList.isEmpty())
		{
			if (addFromEnd)
    		{
				oldList.addAll(newList);
    		}
    		else
    		{
			oldList.addAll(0, newList);
    	}
			// Trims the merged list to maxEntriesToHold before the model is updated with the same
			// bound.
			AlarmLogTableModel.trimListTail(oldList, maxEntriesToHold, ip, false);
			tableModel.updateData (newList, logTableLength == 0, addFromEnd, maxEntriesToHold, ip);
		}
		else if(logTableLength == 0)
		{
			// The agent reports an empty log, so held rows are dropped and the model is told to
			// clear them.
			oldList.clear();
			tableModel.updateData (newList, logTableLength == 0, addFromEnd, maxEntriesToHold, ip);
		}

		return oldList;
	}

	public void clearLinkTail (LinkedList list, int maxEntries)
	{
		while (list.size() > maxEntriesToHold)
		{
			list.removeLast();
		}
	}

	/**
	 * The host is set and the request sent under one lock, so another thread cannot switch the
	 * target host between the two steps.
	 */
	private ISnmpVar[] snmpGetVariables(String ip, String[] oid )
	{
		ISnmpVar[] vars;
		synchronized(alarmLogSnmpLock)
		{
			m_target.setTargetHost(ip);
			vars = m_target.snmpGetVariables(oid);
		}
		return vars;
	}


	private ISnmpVar[][] snmpGetTable(String ip, String[] oids, String[] baseOids, int num_row )
	{
		SnmpVar[][] vars;
		synchronized(alarmLogSnmpLock)
		{
			m_target.setTargetHost(ip);
			vars = m_target.snmpGetTable(oids, baseOids, num_row);
		}
		return vars;
	}

	/**
	 * Fetches rows 1..lenToGet one GET at a time and stops at the first row matching the newest
	 * held alarm, so only rows newer than it are kept. Returns null on any failed GET. Otherwise
	 * returns the new rows in fetch order, with duplicates set to null.
	 */
	private ISnmpVar[][] getCheckedAllList( String[] oidList, int lenToGet, AlarmLogPollingVisitor visitor )
	{
		ISnmpVar[][] allList = new ISnmpVar[lenToGet][oidList.length];
		int numNewAlarms = 0;
		for (int row=0; row < lenToGet; row++)
		{
			String[] tmpOID = new String[oidList.length];
			for (int i = 0; i < oidList.length; i++)
			{
				// Row r of column C is requested as C.(r+1); for example, the time of the third
				// row is ALARM_LOG_AD_TIME + ".3".
				tmpOID[i] = oidList[i]+"."+Integer.toString(row+1);
			}
			ISnmpVar[] result = snmpGetVariables(visitor.getIP(),tmpOID);

			if(result==null)
			{
				return null;
			}

			// the first row holds the newest entry time
			if(row == 0)
			{
			visitor.setLastValidTime(result[0].toString());
			}

			if(visitor.ifEndPolling(result))
			{
				break;
			}

			allList[row] = result;
			numNewAlarms++;
		}
		// Only the first numNewAlarms rows were filled. With none new, an empty array is returned.
		ISnmpVar[][] newList = new ISnmpVar[numNewAlarms][oidList.length];
		if(numNewAlarms == 0)
		{
			return newList;
		}
		// Indexes are sorted rather than rows, so newList keeps fetch order while duplicates are
		// found in date and time order. Only the first numNewAlarms indexes take part in the sort.
		Object[] indexes = new Object[allList.length];
		for (int i=0; i < indexes.length; i++)
		{
			indexes[i] = new Integer(i);
		}
		Comparator compare = new MyCompare(allList);
		Arrays.sort(indexes, 0, numNewAlarms, compare);

		// Rows adjacent in date and time order that are equal in time, date and text are
		// duplicates. The result is a copy of the rows with the later one of each pair left null.
		System.arraycopy(allList, 0, newList, 0, numNewAlarms);
		int textIndex = TEXT_INDEX;
		if (visitor.isPhosphorus())
		{
			textIndex = PHOS_TEXT_INDEX;
		}
		// Example: 3 new rows where rows 0 and 2 share time, date and text. They sort next to each
		// other, and the one in the later sorted position is set to null.
		for (int i=1; i < numNewAlarms; i++)
		{
			int thisIndex = ((Integer)indexes[i]).intValue();
			ISnmpVar[] thisRow = allList[thisIndex];
			ISnmpVar[] lastRow = allList[((Integer)indexes[i-1]).intValue()];
			if (thisRow[TIME_INDEX].toString().equals(lastRow[TIME_INDEX].toString())
					&& thisRow[DATE_INDEX].toString().equals(lastRow[DATE_INDEX].toString())
					&& thisRow[textIndex].toString().equals(lastRow[textIndex].toString()))
			{
				//We found a duplicate entry.
				//We don't save it in the new list.
				CVL.info(clientName + " Removing duplicate " + (thisRow[0]));
				newList[thisIndex] = null;
			}
		}
		return newList;
	}

	/**
	 * Orders row indexes by the date string, then the time string, comparing both as text.
	 */
	public class MyCompare implements Comparator
	{
		private ISnmpVar[][] allList;

		public MyCompare(ISnmpVar[][] allList)
		{
			this.allList = allList;
		}

		@Override
		public int compare(Object o1, Object o2)
		{
			int index1 = ((Integer)o1).intValue();
			int index2 = ((Integer)o2).intValue();

			ISnmpVar[] obj1 = allList[index1];
			ISnmpVar[] obj2 = allList[index2];

			// Plain string comparison follows time order only when dates and times have a fixed
			// width.
			int cmp = obj1[AlarmLogManager.DATE_INDEX].toString().
			compareTo(obj2[AlarmLogManager.DATE_INDEX].toString());

			if (cmp != 0)
			{
				return cmp;
			}

			cmp = obj1[AlarmLogManager.TIME_INDEX].toString().
			compareTo(obj2[AlarmLogManager.TIME_INDEX].toString());

			if (cmp != 0)
			{
				return cmp;
			}

			return 0;
		}
	}
}
