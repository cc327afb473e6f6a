package com.zenrero.doclayer.polling;

import com.welveza.log.CVL;
import com.welveza.oem.snmp.ISnmpTarget;
import com.zenrero.viewlayer.gui.SessionInfo;

/**
 * Polls a session on a thread of its own: doPolling, then pollingSucceed or pollingFailed, then a
 * sleep of the sleep time. start() after stopPolling() starts a new thread.
 */
public abstract class AbstractPoller implements Runnable {

	protected SessionInfo sessionInfo;

	private String name;
	private ISnmpTarget snmpTarget;
	private long sleepTime;
	private Thread thread = null;
	private Object lock = new Object();

	/**
	 * @param name the thread name
	 * @param snmpTarget may be null and set later with setSnmpTarget
	 * @param sleepSeconds the time between two polls
	 */
	public AbstractPoller(String name, SessionInfo sessionInfo, ISnmpTarget snmpTarget, long sleepSeconds) {
		this.name = name;
		this.sessionInfo = sessionInfo;
		this.snmpTarget = snmpTarget;
		this.sleepTime = sleepSeconds;
	}

	/** @return true if the agent answered */
	public abstract boolean doPolling(SessionInfo sessionInfo, ISnmpTarget snmpTarget);

	public abstract void pollingSucceed(SessionInfo sessionInfo, ISnmpTarget snmpTarget);

	public abstract void pollingFailed(SessionInfo sessionInfo, ISnmpTarget snmpTarget);

	/** Starts polling, unless it runs already. */
	public void start() {
		synchronized (lock) {
			if (thread != null)
				return;
			thread = new Thread(this, name);
			thread.setDaemon(true);
			thread.start();
		}
	}

	/** Stops polling after the poll in progress; the thread ends without another callback. */
	public void stopPolling() {
		synchronized (lock) {
			thread = null;
			lock.notifyAll();
		}
	}

	private boolean isRunning(Thread t) {
		synchronized (lock) {
			return thread == t;
		}
	}

	public void run() {
		Thread me = Thread.currentThread();
		while (isRunning(me)) {
			try {
				boolean answered = doPolling(sessionInfo, snmpTarget);
				if (!isRunning(me))
					return;
				if (answered)
					pollingSucceed(sessionInfo, snmpTarget);
				else
					pollingFailed(sessionInfo, snmpTarget);
			} catch (Exception ex) {
				CVL.error(name, ex);
			}
			synchronized (lock) {
				try {
					if (thread == me)
						lock.wait(sleepTime * 1000);
				} catch (InterruptedException ex) {
					return;
				}
			}
		}
	}

	/** @param seconds the time between two polls, from the next sleep on */
	public void setSleepTime(long seconds) {
		sleepTime = seconds;
	}

	public ISnmpTarget getSnmpTarget() {
		return snmpTarget;
	}

	public void setSnmpTarget(ISnmpTarget snmpTarget) {
		this.snmpTarget = snmpTarget;
	}

	/**
	 * @return -1: the poller polls the whole IDU. No poller of one drawer (3, 4) is created.
	 */
	public int getPos() {
		return -1;
	}
}
