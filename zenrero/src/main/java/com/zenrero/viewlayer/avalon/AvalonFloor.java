package com.zenrero.viewlayer.avalon;

import com.zenrero.viewlayer.gui.DRRSEventListener;
import com.zenrero.viewlayer.gui.DRRSEventObject;
import com.zenrero.viewlayer.gui.SessionInfo;

/**
 * This class represents a single Avalon Floor Card
 * 
 */
public class AvalonFloor implements DRRSEventListener {

	/** The session info. */
	private SessionInfo sessionInfo = null;
	
	/** The addresses. */
	private AddressesView addresses = null;
	
	/** The floor data. */
	private FloorDataView floorData = null;
	
	/** The topology name. */
	private String topologyName = null;

	/**
	 * Constructor for AvalonFloor.
	 *
	 * @param sessionInfo the session info
	 */
	public AvalonFloor(SessionInfo sessionInfo) {
		this.sessionInfo = sessionInfo;
		// addresses is created first because the prime address, role, and subrack and floor
		// numbers all come from it.
		addresses = new AddressesView("Addresses:" + sessionInfo.getAgentIP(), this.sessionInfo);
		// Registers only for action 60, and handleEvent ignores every other action.
		sessionInfo.addEventListener(this,
                new int[]{60});
		floorData = new FloorDataView("FloorData:" + sessionInfo.getAgentIP(), this.sessionInfo);
		String primeIPAddress = addresses.getPrimeIPAddress();
		// Discovery runs only while the session has no main window. A floor that knows a different
		// prime address adds only the prime. Otherwise every listed address except the prime's is
		// added.
		if (sessionInfo.getMainWin() == null) {
			if (primeIPAddress != null && !primeIPAddress.equals(sessionInfo.getAgentIP())) {
				sessionInfo.getClient().getAvalonData().addNew(sessionInfo,primeIPAddress);
			} else {
				discoverAllFloors();
			}
		}
		// This is the initial name that refreshProtection compares against to detect a change. If
		// it is null, the first non-null name read later counts as a change.
		topologyName = getTopologyName();
	}

	/**
	 * gets the SessionInfo.
	 *
	 * @return SessionInfo
	 */
	public SessionInfo getSessionInfo() {
		return sessionInfo;
	}

	/**
	 * Discover all floors.
	 */
	public void discoverAllFloors() {
		String primeIPAddress = addresses.getPrimeIPAddress();
		String[] list = addresses.getAddresses();
		if (list == null)
			return;
		for (int i = 0; i < list.length; i++) {
			// The prime's own address is skipped. Addresses the client already knows are answered
			// by addNew with IP_EXISTS.
			if (primeIPAddress == null || !primeIPAddress.equals(list[i])) {
				sessionInfo.getClient().getAvalonData().addNew(sessionInfo,list[i]);
			}
		}
	}

	/**
	 * gets the Number Of Subracks.
	 *
	 * @return Integer
	 */
	public Integer getNumOfSubracks() {
		return addresses.getNumOfSubracks();
	}

	/**
	 * gets the Subrack Number.
	 *
	 * @return Integer
	 */
	public Integer getSubrackNumber() {
		return addresses.getSubrackNumber();
	}

	/**
	 * gets the Floor Number.
	 *
	 * @return Integer
	 */
	public Integer getFloorNumber() {
		return addresses.getFloorNumber();
	}

	/**
	 * gets the IDC Role.
	 *
	 * @return String
	 */
	public String getIdcRole() {
		return addresses.getIdcRole();
	}

	/**
	 * gets the Prime IP Address.
	 *
	 * @return String
	 */
	public String getPrimeIPAddress() {
		return addresses.getPrimeIPAddress();
	}

	/**
	 * Checks if is hSB internal configuration.
	 *
	 * @return true, if is hSB internal configuration
	 */
	public boolean isHSBInternalConfig() {
		if (floorData!=null) {
			return floorData.isHSBInternalConfig();
		}
		return false;
	}

	/**
	 * Checks if is hSB external configuration.
	 *
	 * @return true, if is hSB external configuration
	 */
	public boolean isHSBExternalConfig() {
		if (floorData!=null) {
			return floorData.isHSBExternalConfig();
		}
		return false;
	}

	/**
	 * Checks if is nplus1 configuration.
	 *
	 * @return true, if is nplus1 configuration
	 */
	public boolean isNplus1Config() {
		if (floorData!=null) {
			return floorData.isNplus1Config();
		}
		return false;
	}

	/**
	 * Checks if this the Floor is Protection Participate.
	 *
	 * @return true, if is Protection Participate
	 */
	public boolean isProtectionParticipate() {
		// In an N+1 topology every floor participates. Otherwise a floor participates when a
		// non-XC carrier at index 3 or 4 is a member or a protector. Both carrier ids are unboxed
		// here, so neither may be null.
		if (!isNplus1Config()) {
			int leftCarrierId = sessionInfo.getCarrierId(3);
			int rightCarrierId = sessionInfo.getCarrierId(4);

			if ((!sessionInfo.isXCSlot(3) && isInGroup(leftCarrierId)) ||
				(!sessionInfo.isXCSlot(4) && isInGroup(rightCarrierId)) ||
				(!sessionInfo.isXCSlot(3) && isProtecting(leftCarrierId)) ||
				(!sessionInfo.isXCSlot(4) && isProtecting(rightCarrierId))) {
				return true;
			}
			return false;
		}
		return true;
	}

	/**
	 * Checks if is protecting per Card ID.
	 *
	 * @param carrierId the carrier id
	 * @return true, if is protecting
	 */
	public boolean isProtecting(int carrierId) {
		if (floorData!=null) {
			return floorData.isProtecting(carrierId);
		}
		return false;
	}

	/**
	 * Refresh data.
	 */
	public void refreshFloorData() {
		if (floorData!=null) {
			floorData.refreshFloorData();
		}
	}

	/**
	 * Checks if is in group.
	 *
	 * @param carrierId the carrier id
	 * @return true, if is in group
	 */
	public boolean isInGroup(int carrierId) {
		if (floorData!=null) {
			return floorData.isInGroup(carrierId);
		}
		return false;
	}

	/**
	 * Refreshes Protection Data.
	 *
	 * @return true, if Protection Data Changed
	 */
	public boolean refreshProtection() {
		floorData.refreshFloorData();
		String name = floorData.getTopologyName();
		if (name != null)
		{
			// The status bar is updated on every refresh with a non-null name. Only a changed name
			// resets the protection type, fires action 72 and returns true.
			sessionInfo.setStatusBarSectionText(1, name);
		}
		if (name != null && !name.equals(topologyName)) {
			topologyName = name;
			sessionInfo.getAvalonProtectionPoller().setAvalonProtectionType();
			sessionInfo.notifyEventListeners(new DRRSEventObject(sessionInfo.getAgentIP(), "No id",
                    72));
			return true;
		}
		return false;
	}

	/**
	 * gets the Topology Name.
	 *
	 * @return String
	 */
	public String getTopologyName() {
		return floorData.getTopologyName();
	}


	/**
	 * Cleans up The Floor Data.
	 */
	public void cleanUp() {
		if (sessionInfo != null)
		{
			// Unregistering stops events from reaching a floor after it is cleaned up.
			sessionInfo.removeEventListener(this);
		}
	}

	/**
	 * Refreshes the cluster protection data on protection events.
	 */
	@Override
	public void handleEvent(DRRSEventObject event) {
		int type = event.getAction();
		switch (type) {
			case 60:
				// A protection event on one floor refreshes every floor in the cluster, so the
				// menus and panels all follow.
				sessionInfo.getClient().getAvalonData().refreshProtection();
				break;
		}
	}

}
