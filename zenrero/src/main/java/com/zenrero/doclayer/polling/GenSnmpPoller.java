package com.zenrero.doclayer.polling;

import com.welveza.log.CVL;
import com.welveza.oem.snmp.ISnmpTarget;
import com.welveza.oem.snmp.ISnmpVar;
import com.zenrero.viewlayer.gui.SessionInfo;

import java.awt.EventQueue;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Polls, every period, the scalar OIDs and the tables registered per IP on the session's
 * "snmpPoller" target, and hands each round to the listeners: the scalars as ip to SnmpVar[],
 * the tables as ip to a Vector alternating the column OIDs and their ISnmpVar[][] rows. An IP or
 * table that does not answer is left out of the round. The thread starts with the first
 * restartPolling().
 */
class GenSnmpPoller implements Runnable {

	private long period;
	private SessionInfo sessionInfo;
	private ISnmpTarget target;
	private Hashtable<String, String[]> generalOids = new Hashtable<String, String[]>();
	private Hashtable<String, Vector<String[]>> tableOids = new Hashtable<String, Vector<String[]>>();
	private Vector<SnmpPolling> listeners = new Vector<SnmpPolling>();
	private Thread thread = null;
	private boolean paused = true;
	private boolean killed = false;

	/** @param period seconds between two rounds */
	GenSnmpPoller(long period, SessionInfo sessionInfo) {
		this.period = period;
		this.sessionInfo = sessionInfo;
		target = sessionInfo.getTarget("snmpPoller");
	}

	void addResultListener(SnmpPolling listener) {
		listeners.add(listener);
	}

	/** @param oids null or empty for none */
	synchronized void setGenObjectIDList(String ip, String[] oids) {
		if (oids == null)
			generalOids.remove(ip);
		else
			generalOids.put(ip, oids);
	}

	/** @return null if nothing is polled for ip */
	synchronized String[] getGeneralObjectIDList(String ip) {
		return generalOids.get(ip);
	}

	synchronized void setTableObjectIDList(String ip, Vector<String[]> tables) {
		if (tables == null)
			tableOids.remove(ip);
		else
			tableOids.put(ip, tables);
	}

	/** @return null if no table is polled for ip */
	synchronized Vector<String[]> getTableObjectIDList(String ip) {
		return tableOids.get(ip);
	}

	/** @return true if no OID of any IP is polled */
	synchronized boolean isEmpty() {
		for (Enumeration<String[]> e = generalOids.elements(); e.hasMoreElements();)
			if (e.nextElement().length > 0)
				return false;
		for (Enumeration<Vector<String[]>> e = tableOids.elements(); e.hasMoreElements();)
			if (!e.nextElement().isEmpty())
				return false;
		return true;
	}

	synchronized void pausePolling() {
		paused = true;
	}

	/** Polls again; the first call starts the thread. */
	synchronized void restartPolling() {
		paused = false;
		if (thread == null && !killed) {
			thread = new Thread(this, sessionInfo.getAgentIP() + " SNMP Poller " + period);
			thread.setDaemon(true);
			thread.start();
		}
		notifyAll();
	}

	/** Ends the thread for good. */
	synchronized void killPoller() {
		killed = true;
		notifyAll();
	}

	public void run() {
		while (true) {
			Hashtable<String, String[]> general;
			Hashtable<String, Vector<String[]>> tables;
			synchronized (this) {
				while (paused && !killed) {
					try {
						wait();
					} catch (InterruptedException ex) {
						return;
					}
				}
				if (killed)
					return;
				general = new Hashtable<String, String[]>(generalOids);
				tables = new Hashtable<String, Vector<String[]>>();
				for (Enumeration<String> e = tableOids.keys(); e.hasMoreElements();) {
					String ip = e.nextElement();
					tables.put(ip, new Vector<String[]>(tableOids.get(ip)));
				}
			}
			try {
				// A window starts its poller while the event thread builds it: the round waits for that
				// event, so it does not write the fields as the window fills them.
				EventQueue.invokeAndWait(() -> {});
				poll(general, tables);
			} catch (Exception ex) {
				CVL.error("GenSnmpPoller", ex);
			}
			synchronized (this) {
				try {
					if (!killed)
						wait(period * 1000);
				} catch (InterruptedException ex) {
					return;
				}
			}
		}
	}

	private void poll(Hashtable<String, String[]> general, Hashtable<String, Vector<String[]>> tables) {
		Hashtable<String, ISnmpVar[]> generalResult = new Hashtable<String, ISnmpVar[]>();
		Hashtable<String, Vector> tableResult = new Hashtable<String, Vector>();
		target.setCommunity(sessionInfo.getCommunity());
		for (Enumeration<String> e = general.keys(); e.hasMoreElements();) {
			String ip = e.nextElement();
			if (general.get(ip).length == 0)
				continue;
			target.setTargetHost(ip);
			ISnmpVar[] vars = target.snmpGetVariables(general.get(ip));
			if (vars != null)
				generalResult.put(ip, vars);
		}
		for (Enumeration<String> e = tables.keys(); e.hasMoreElements();) {
			String ip = e.nextElement();
			Vector result = new Vector();
			target.setTargetHost(ip);
			for (String[] columns : tables.get(ip)) {
				ISnmpVar[][] rows = target.snmpGetTable(columns);
				if (rows != null) {
					result.add(columns);
					result.add(rows);
				}
			}
			if (!result.isEmpty())
				tableResult.put(ip, result);
		}
		for (int i = 0; i < listeners.size(); i++)
			listeners.get(i).setResult(generalResult, tableResult);
	}
}
