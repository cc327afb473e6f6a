package com.zenrero.viewlayer.gui;

import com.welveza.general.SymbolicNames;
import com.zenrero.viewlayer.tools.CommandView;
import com.zenrero.viewlayer.tools.ForceRemoteTxLevel;
import com.zenrero.viewlayer.win.diversitywin.FroceSwitchView;
import java.util.Vector;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

public class DRRSMenuBar extends JMenuBar implements DRRSEventListener,
		Runnable {

	private JMenu fileMenu = new JMenu(CvText.WB_FILE);

	private JMenu configMenu = new JMenu(CvText.WL_CONFIGURATION);

	private JMenu alarmMenu = new JMenu(CvText.ALARMS);

	private JMenu pmMenu = new JMenu(CvText.PERFORMANCE);

	private JMenu maintenaceMenu = new JMenu(SymbolicNames.MAINTENANCE);

	private JMenu protectionMenu = new JMenu(SymbolicNames.PROTECTION);

	private JMenu remoteSessionMenu = null;

	private SessionInfo sessionInfo = null;

	private JFrame mainFrame = null;

	private Vector localE1PMVec = new Vector();

	private Vector remoteE1PMVec = new Vector();

	private Vector interfaceItems = new Vector();

	private Vector commandViews = new Vector();

	private Vector<DRRSMenuItem> menuItems = new Vector<DRRSMenuItem>();

	private Vector<SupportedMenu> menus = new Vector<SupportedMenu>();

	private ForceRemoteTxLevel leftForceRemoteTxLevel = null;

	private ForceRemoteTxLevel rightForceRemoteTxLevel = null;

	private boolean menuUpdated = true;

	private JMenuItem createHitLessSwitchJMenuItem(int side, int pos,
			int location, JMenu parentMenu, String menuName, String menuTitle,
			String oid, String value, String command, String error, SessionInfo sessionInfo) {
		int thisSide = getThisSide(side);
		// Returns null when an event is already registered for this name, side, position and
		// location, so no duplicate item is added and callers must accept null.
		if (sessionInfo.getEvent(menuName, thisSide, pos, location) != null)
			return null;
		int relevant = 7;
		if (sessionInfo.isQuad() || sessionInfo.isAvalon())
			relevant = 6;
		DRRSMenuItem switchMenu = new DRRSProtectMenuItem(this, menuTitle,
				menuName, sessionInfo, thisSide, pos, location, relevant, true,
				DRRSProtectMenuItem.MENU_TYPE_DIVERSITY);
		parentMenu.add(switchMenu);
		FroceSwitchView forceSwitch = new FroceSwitchView(thisSide, pos, switchMenu,
				sessionInfo, command, command, oid, value, error);
		commandViews.add(forceSwitch);
		sessionInfo.addWinOpenEvent(menuName, thisSide, pos, location, forceSwitch
				.getListener(), null);
		return switchMenu;
	}

	private JMenuItem createInterfaceItem(int side, int pos, int location,
			int relevant, SessionInfo sessionInfo, String label, String winName,
			String winTitle, String help, String winType) {
		int thisSide = getThisSide(side);
		JMenuItem item = new DRRSMenuItem(this, label, winName, sessionInfo,
				pos, location, relevant, false);
		// The item keeps the plain name, but the window event is keyed by the position-prefixed
		// name, e.g. pos 3 and "X" give "3X". A pos of -1 adds no prefix.
		if (pos != -1)
			winName = pos + winName;
		MouseWinOpenEvent e = new MouseWinOpenEvent(mainFrame, sessionInfo,
				winName, winTitle, help, winType, thisSide,
				2, pos);
		item.addActionListener(e);
		sessionInfo.addWinOpenEvent(winName, thisSide, pos, location, e, item);
		interfaceItems.add(e);
		return item;
	}

	private int getThisSide(int side) {
		// Side 1 stays 1. Any other side maps to 1 when a remote session exists and to 2
		// otherwise.
		if (side == 1)
			return 1;
		if (sessionInfo.getRemoteSessionInfo() != null)
			return 1;
		else
			return 2;
	}

	private int getOtherSide(int thisSide) {
		if (thisSide == 1) {
			return 2;
		} else {
			return 1;
		}
	}

	public void setMenuStatus(SessionInfo si, int pos) {
		// Only positions 3 and 4 notify listeners. Any other value does nothing.
		if (pos == 3 || pos == 4) {
			si.notifyEventListeners(new DRRSEventObject(new Integer(pos),
					"No id", 59));
		}
	}

	public boolean isMenuUpdated() {
		return menuUpdated;
	}

	public synchronized void rebuildMenu() {
		SwingUtilities.invokeLater(this);
	}

	/**
	 * Runs on the Swing event thread, queued by rebuildMenu. The main window's reBuildingMenu flag
	 * is cleared only after a full pass, so callers can check isMenuUpdated to see whether a pass
	 * was skipped.
	 */
	public void run() {
		// a rebuild is already running; mark the menu as not up to date
		if (sessionInfo.getMainWin().reBuildingMenu) {
			menuUpdated = false;
			return;
		}
		sessionInfo.getMainWin().reBuildingMenu = true;

		cleanMenu();
		sessionInfo.clearPMData();
		fileMenu.repaint();
		configMenu.repaint();
		alarmMenu.repaint();
		pmMenu.repaint();
		pmMenu.setEnabled(true);
		maintenaceMenu.repaint();
		protectionMenu.repaint();
		rebuildItems(1, sessionInfo);
		if (!sessionInfo.isLocalOnly()) {
			// cleanMenu removes only side 1 window events, so side 2 events are dropped here
			// before side 2 is rebuilt.
			sessionInfo.removeWinOpenEvents(2);
			rebuildItems(2, sessionInfo);
		}

		SessionInfo remoteSessionInfo = sessionInfo.getRemoteSessionInfo();
		if (remoteSessionInfo != null) {
			remoteSessionInfo
					.removeWinOpenEvents(1);
			remoteSessionInfo.clearPMData();
			rebuildItems(2, remoteSessionInfo);
			remoteSessionInfo.updateButtonsListeners();

		}
		addOnlyLocalItems();
		sessionInfo.updateButtonsListeners();
		sessionInfo.getMainWin().reBuildingMenu = false;
		menuUpdated = true;
	}

	public void addMenuItem(DRRSMenuItem item) {
		menuItems.add(item);
	}

	public void addMenu(SupportedMenu item) {
		menus.add(item);
	}

	public void cleanMenu() {
		for (int i = 0; i < menus.size(); i++) {
			menus.get(i).cleanUp();
		}
		menus.removeAllElements();

		for (int i = 0; i < menuItems.size(); i++) {
			menuItems.get(i).cleanUp();
		}
		menuItems.removeAllElements();

		fileMenu.removeAll();
		configMenu.removeAll();
		alarmMenu.removeAll();
		pmMenu.removeAll();
		maintenaceMenu.removeAll();
		protectionMenu.removeAll();
		removeOnlyLocalItems();
		removeInterfaceItems();
		removeHelpItems();
		remoteSessionMenu = null;
		sessionInfo.removeWinOpenEvents(1);
		for (int i = 0; i < commandViews.size(); i++) {
			CommandView command = (CommandView) commandViews.get(i);
			command.cleanUp();
		}
		commandViews.removeAllElements();
		if (leftForceRemoteTxLevel != null) {
			leftForceRemoteTxLevel.cleanUp();
			leftForceRemoteTxLevel = null;
		}
		if (rightForceRemoteTxLevel != null) {
			rightForceRemoteTxLevel.cleanUp();
			rightForceRemoteTxLevel = null;
		}
	}

	public void handleEvent(DRRSEventObject event) {

		int type = event.getAction();
		SessionInfo remoteSessionInfo = sessionInfo.getRemoteSessionInfo();
		switch (type) {
		case 4:
			Integer con = (Integer) event.getSource();
			// Status 7 adds the side 2 items and enables the side 2 buttons. Any other value
			// disables those buttons.
			if (con.intValue() == 7) {
				addItems(2, -1, false);
				sessionInfo.getButtonPanel(2)
						.updateWinOpenEvents(2);
			}
			boolean menuStatus = false;
			if (con.intValue() == 7)
				menuStatus = true;
			this.setMenuStatus(sessionInfo, -1);
			sessionInfo.getButtonPanel(2).setButtonsEnabled(-1,
					menuStatus);
			this.mainFrame.repaint();
			break;
		case 14:
		case 26:
			rebuildMenu();
			break;
		case 18:

			Vector adminStatus = (Vector) event.getSource();
			// The event id is an agent IP. The status goes to the local or remote PM vector whose
			// agent matches, or to both if both match.
			if (sessionInfo.getAgentIP().equals(event.getId())) {
				JMenuTrailPM.setAdminStatus(sessionInfo, adminStatus,
						localE1PMVec);
			}
			if (remoteSessionInfo != null
					&& remoteSessionInfo.getAgentIP().equals(event.getId())) {
				JMenuTrailPM.setAdminStatus(sessionInfo, adminStatus,
						remoteE1PMVec);
			}
			break;
		case 73:
			sessionInfo.getClient().getAvalonData().refreshFloorData();
			sessionInfo.reBuildMenu();
			break;

		default:
			break;
		}
	}
}
