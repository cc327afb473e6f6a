/*
 * Holds the SNMP data discovered for one session and answers lookups on it by side and position.
 * Local data always exists after discover. Drawer data at positions 3 and 4 exists only for
 * phosphorus units, and remote data exists only after remoteDiscover. Side or source values 1, 2,
 * 3 and 4 select local, remote, left drawer and right drawer, and many lookups treat any value
 * other than 1 as remote. Pollers are kept one per interval string in pollerTable, which add and
 * remove update under lockObject. cleanUp stops the pollers and drops every reference, so it must
 * be the last call.
 */
package com.zenrero.doclayer;

import com.welveza.agentdata.ConfigHelper;
import com.welveza.log.CVL;
import com.zenrero.doclayer.agentdata.DrawerData;
import com.zenrero.doclayer.agentdata.InterfaceTable;
import com.zenrero.doclayer.agentdata.LocalData;
import com.zenrero.doclayer.agentdata.OneSideData;
import com.zenrero.doclayer.agentdata.ProductElement;
import com.zenrero.doclayer.agentdata.RemoteData;
import com.zenrero.doclayer.polling.PollerEvent;
import com.zenrero.doclayer.polling.SnmpPolling;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.product.interfaces.InterfaceInfo;
import com.zenrero.viewlayer.win.WinComponents;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class Agent {
	/** - variable set in constructor - */
	private SessionInfo sessionInfo;

	private ConfigHelper config = null;

	private LocalData localData = null;
	private RemoteData remoteData = null;
	private DrawerData leftDrawerData = null;
	private DrawerData rightDrawerData = null;
	private InterfaceTable interfaceTable = null;
	private ProductElement productElement = null;

	/**
	 * Built and registered with the session in the constructor; remoteDiscover empties it before
	 * every rediscovery.
	 */
	private CVAgentDataTable agentDataTable = null;

	/**
	 * Maps a polling-interval string to the SnmpPolling that serves every client polling at that
	 * interval.
	 */
	private Hashtable pollerTable = new Hashtable();
	private Object lockObject = new Boolean(false);

	/**
	 * The interface table and product element are shared by every data set that discover and
	 * remoteDiscover create.
	 */
	public Agent(SessionInfo sessionInfo) {
		this.sessionInfo = sessionInfo;
		this.config = sessionInfo.getConfig();
		agentDataTable = new CVAgentDataTable(sessionInfo);
		sessionInfo.setAgentDataTable(agentDataTable);
		interfaceTable = new InterfaceTable(config, sessionInfo);
		productElement = new ProductElement();
	}

	/**
	 * Builds local data first, then drawer data for phosphorus units. Remote discovery runs only
	 * for a session that is neither local-only nor itself a remote.
	 */
	public void discover() throws DiscoveryException {
		localData = new LocalData(sessionInfo, interfaceTable, productElement);

		if (sessionInfo.isPhosphorus()) {
			leftDrawerData = new DrawerData(sessionInfo, 3, interfaceTable, productElement);
			rightDrawerData = new DrawerData(sessionInfo, 4, interfaceTable, productElement);
		}

		if (!sessionInfo.isLocalOnly() && !sessionInfo.isRemote) {
			remoteDiscover(true);
		}
	}

	/**
	 * Positions 3 and 4 select the drawers; any other value, including a remote side, returns
	 * local data.
	 */
	public OneSideData getDrawerData(int pos) {
		if (pos == 3) {
			return leftDrawerData;
		} else if (pos == 4) {
			return rightDrawerData;
		} else {
			return localData;
		}
	}

	public InterfaceTable getInterfaceTable() {
		return interfaceTable;
	}

	/**
	 * Concatenates local, remote, left and right entries in that order, skipping absent sets; it
	 * always returns a vector, which is empty if nothing matched.
	 */
	public Vector getAllInfoByType(int typeInfo) {
		Vector v = new Vector();

		if (localData != null) {
			Vector local = localData.getAllInfo(typeInfo);
			if (local != null) {
				v.addAll(local);
			}
		}

		if (remoteData != null) {
			Vector remote = remoteData.getAllInfo(typeInfo);
			if (remote != null) {
				v.addAll(remote);
			}
		}

		if (leftDrawerData != null) {
			Vector left = leftDrawerData.getAllInfo(typeInfo);
			if (left != null) {
				v.addAll(left);
			}
		}

		if (rightDrawerData != null) {
			Vector right = rightDrawerData.getAllInfo(typeInfo);
			if (right != null) {
				v.addAll(right);
			}
		}

		return v;
	}

	/**
	 * 
	 * @param side the side of the product (local/remote)
	 * @param pos the position of the product
	 * @param location the location to match
	 * @param typeInfo the type of the info
	 */
	public AgentInfo getFirstAgentInfo(int side, int pos, int location,
			int typeInfo) {
		// Only typeInfo 22 and 24 are matched by position and location, and only in local data;
		// every other type ignores location.
		if (typeInfo == 22 || typeInfo == 24) {
			return localData.getAgentInfoByPosAndLocation(typeInfo, pos, location);
		}

		return getFirstAgentInfo(side, pos, typeInfo);
	}

	/**
	 * this method searches all the entries of the type: typeInfo
	 * and returns the first entry that matches to the other args.   
	 */
	public AgentInfo getFirstAgentInfo(int side, int pos, int typeInfo) {
		// Position -1 means any position, so the lookup goes by side only. Type 0 is found only in
		// a drawer (position 3 or 4) and gives null elsewhere. Other types are looked up by
		// position in local data, whatever the side.
		if (pos == -1) {
			return getFirstAgentInfo(side, typeInfo);
		}

		if (typeInfo == 0) {
			if (pos == 3) {
				return leftDrawerData.getAgentInfo(typeInfo, 0);
			} else if (pos == 4) {
				return rightDrawerData.getAgentInfo(typeInfo, 0);
			} else {
				return null;
			}
		} else {
			return localData.getAgentInfoByPos(typeInfo, pos, 0);
		}
	}

	public AgentInfo getFirstAgentInfo(int side, int typeInfo) {
		if (side == 1) {
			return localData.getAgentInfo(typeInfo, 0);
		} else {
			return remoteData.getAgentInfo(typeInfo, 0);
		}
	}

	public Vector getOnlyInterfaceInfo(int side, int pos) {
		if (side == 1) {
			return localData.getOnlyInterfaceInfo(pos);
		} else {
			return remoteData.getOnlyInterfaceInfo(pos);
		}
	}

	public Vector getAllInfo(int source) {
		if (source == 1) {
			return localData.getAllInfo();
		} else if (source == 2) {
			return remoteData.getAllInfo();
		} else if (source == 3) {
			return leftDrawerData.getAllInfo();
		} else if (source == 4) {
			return rightDrawerData.getAllInfo();
		}
		return null;
	}

	/**
	 * Collects interfaces of every type for the side and position and returns the first one whose
	 * instance equals ifIndex, or null. For example, ifIndex 5 returns the first entry with
	 * instance 5.
	 */
	public InterfaceInfo getIfInfoByIndex(int side, int pos, int ifIndex) {
		Vector v = getAllInterfaceInfo(side, pos, OneSideData.createAllTypesArray(sessionInfo.isPhosphorus()));
		for (int i = 0; i < v.size(); i++) {
			InterfaceInfo interfaceInfo = (InterfaceInfo) v.get(i);
			if (interfaceInfo.getInstance() == ifIndex) {
				return interfaceInfo;
			}
		}
		return null;
	}

	public Vector getAllInterfaceInfo(int side, int pos, int[] types) {
		Vector v = new Vector();
		for (int i = 0; i < types.length; i++) {
			Vector tmp = getAllInterfaceInfo(side, pos, types[i]);
			if (tmp != null && !tmp.isEmpty()) {
				v.addAll(tmp);
			}
		}
		return v;
	}

	/**
	 * The remote branch ignores pos, and it gives 0 when no remote data has been discovered.
	 */
	public int getNumInterfaces(int side, int pos, String name) {
		if (side == 1) {
			return localData.getNumInterfaces(name);
		} else if (remoteData != null) {
			return remoteData.getNumInterfaces(name);
		} else {
			return 0;
		}
	}

	/**
	 * Remote lookups ignore pos and pass -1; the method returns null when remote data is absent.
	 */
	public Vector getAllInterfaceInfo(int side, int pos, int type) {
		if (side == 1) {
			return localData.getAllInterfaces(type, pos);
		} else if (remoteData != null) {
			return remoteData.getAllInterfaces(type, -1);
		} else {
			return null;
		}
	}

	public Vector getAllInfo(int side, int pos) {
		return localData.getAllInfo(side, pos);
	}

	/**
	 * Passes position -1 for each type and concatenates the matches in the order of the types
	 * array.
	 */
	public Vector getAllInterfaceByLocation(int side, int[] types, int location) {
		Vector v = new Vector();
		for (int i = 0; i < types.length; i++) {
			Vector tmp = getAllInterfaceByLocation(side, -1, types[i], location);
			if (!tmp.isEmpty()) {
				v.addAll(tmp);
			}
		}
		return v;
	}

	/**
	 * @param location the location the returned interfaces must have
	 */
	public Vector getAllInterfaceByLocation(int side, int pos, int type, int location) {
		Vector v = new Vector();
		Vector tmp = null;
		if (side == 1) {
			tmp = localData.getAllInterfaces(type, pos);
		} else if (side == 2) {
			tmp = remoteData.getAllInterfaces(type, -1);
		}

		if (tmp != null) {
			for (int i = 0; i < tmp.size(); i++) {
				AgentInfo agentInfo = (AgentInfo) tmp.get(i);
				if (agentInfo.getLocate() == location) {
					v.add(agentInfo);
				}
			}
		}
		return v;
	}

	/**
	 * Sides 1, 3 and 4 are matched explicitly; any other value reads remote data.
	 */
	public AgentInfo getAgentInfo(int side, int typeInfo, int index) {
		if (side == 1) {
			return localData.getAgentInfo(typeInfo, index);
		} else if (side == 3) {
			return leftDrawerData.getAgentInfo(typeInfo, index);
		} else if (side == 4) {
			return rightDrawerData.getAgentInfo(typeInfo, index);
		} else {
			return remoteData.getAgentInfo(typeInfo, index);
		}
	}

	/**
	 * A first discovery leaves the data table and status objects alone. A rediscovery empties the
	 * table first and rebuilds the status objects for side 2 once new remote data exists. The
	 * remote-discovery flag is set only after RemoteData is built and is cleared again on
	 * RemoteDiscoveryException.
	 */
	public void remoteDiscover(boolean isFirstDiscovery) throws DiscoveryException {
		try {
			if (!isFirstDiscovery) {
				agentDataTable.clearTable();
			}

			remoteData = new RemoteData(sessionInfo, interfaceTable, productElement);
			sessionInfo.setRemoteDiscovery(true);
			if (!isFirstDiscovery) {
				createAllStatus(2);
			}
		} catch (RemoteDiscoveryException e) {
			sessionInfo.setRemoteDiscovery(false);
			throw e;
		} catch (DiscoveryException e) {
			throw e;
		}
	}

	/**
	 * Return the product name of a given side.
	 * @param side - is it the local side or remote
	 * @return the name of the product
	 */
	public String getProduct(int side) {
		// The product is the entry of type 1 at index 0 for that side.
		AgentInfo agentProduct = getAgentInfo(side, 1, 0);
		return agentProduct.getName();
	}

	/**
	 * Return the connector of a given side.
	 * @param side side: local or remote
	 * @param index 0=Protected, 1=Extension, 2=Way Side
	 * @return the String of the connector
	 */
	public String getConnector(int side, int index) {
		OneSideData oneSideData = getOneSideData(side);
		return oneSideData.getConnector(index);
	}

	public void setConnector(int side, int pos, String connector) {
		OneSideData oneSideData = getOneSideData(side);
		oneSideData.setConnector(pos, connector);
	}

	protected OneSideData getOneSideData(int side) {
		if (side == 1) {
			return localData;
		} else if (side == 3) {
			return leftDrawerData;
		} else if (side == 4) {
			return rightDrawerData;
		} else {
			return remoteData;
		}
	}

	/**
	 * Phosphorus units always have a way side; otherwise connector index 2 must be present and not
	 * one of the three names below.
	 */
	public boolean isWaySideExist(int side) {
		if (sessionInfo.isPhosphorus()) {
			return true;
		}

		OneSideData oneSideData = getOneSideData(side);

		if (oneSideData.getConnector(2) == null
				|| oneSideData.getConnector(2).equals("No Interface")
				|| oneSideData.getConnector(2).equals("Clock Unit 2 M")
				|| oneSideData.getConnector(2).equals("Clock Unit 1 dot 5 M")) {
			return false;
		}

		return true;
	}

	/**
	 * Failures are swallowed, so after a RemoteDiscoveryException the session simply stays flagged
	 * as not remotely discovered.
	 */
	public void reTryRemoteDiscovery() {
		try {
			remoteDiscover(false);
		} catch (Exception ex) {
			// ignore
		}
	}

	/**
	 * Creates the poller for an interval on first use; for example, two clients added with "5000"
	 * share one SnmpPolling.
	 */
	public void addPollerClient(String key, String time, Vector prop, Object obj) {
		synchronized (lockObject) {
			SnmpPolling poller = (SnmpPolling) pollerTable.get(time);
			if (poller == null) {
				poller = new SnmpPolling(time, sessionInfo);
				pollerTable.put(time, poller);
			}

			poller.addPoller(key, prop, obj);
		}
	}

	/**
	 * An unknown interval only logs an error; the table is left unchanged.
	 */
	public void removePollerClient(String key, String time) {
		synchronized (lockObject) {
			SnmpPolling poller = (SnmpPolling) pollerTable.get(time);
			if (poller == null) {
				CVL.error("poller " + time + " not found, cannot remove " + key);
				return;
			}
			poller.removePoller(key);
		}
	}

	/**
	 * Stops every poller but leaves them in the table.
	 */
	public void killPollers() {
		Enumeration e = pollerTable.elements();

		while (e.hasMoreElements()) {
			SnmpPolling poller = (SnmpPolling) e.nextElement();
			poller.killPoller();
		}
	}

	/**
	 * The event's source is taken as the window to notify, and it receives the SNMP result; a null
	 * source is ignored.
	 */
	public static void pollerAction(PollerEvent pollerEvent) {
		WinComponents tempWin = (WinComponents) pollerEvent.getSource();
		if (tempWin != null) {
			tempWin.pollerAction(pollerEvent.getSnmpResult());
		}
	}

	/**
	 * For phosphorus units the drawer entries are appended, so their status objects are rebuilt
	 * together with the side's own entries.
	 */
	public void createAllStatus(int side) {
		Vector v = getAllInfo(side);

		if (sessionInfo.isPhosphorus()) {
			v.addAll(getAllInfo(3));
			v.addAll(getAllInfo(4));
		}

		for (int i = 0; i < v.size(); i++) {
			AgentInfo agentInfo = (AgentInfo) v.get(i);
			agentInfo.createStatusInfo();
		}
	}
	/**
	 * Starts at index 2, so the side's first two entries keep their status objects.
	 */
	public void createOnlyInterfaceStatus(int side)
	{

		Vector v = getAllInfo(side);
		for (int i = 2; i < v.size(); i++) {
			AgentInfo agentInfo = (AgentInfo) v.get(i);
			agentInfo.createStatusInfo();
		}

	}
	/**
	 * Pollers are stopped before the table is dropped, and the data table is cleaned before its
	 * reference is cleared.
	 */
	public void cleanUp() {
		killPollers();
		localData = null;
		remoteData = null;
		leftDrawerData = null;
		rightDrawerData = null;
		interfaceTable = null;
		agentDataTable.cleanUp();
		agentDataTable = null;
		productElement = null;
		config = null;
		pollerTable = null;
		sessionInfo = null;
	}
}
