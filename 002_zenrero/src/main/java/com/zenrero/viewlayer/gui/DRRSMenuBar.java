package com.zenrero.viewlayer.gui;

import com.welveza.agentdata.PropertyTable;
import com.welveza.general.SnmpIsAlive;
import com.welveza.general.SymbolicNames;
import com.welveza.gui.GenOutputMessage;
import com.welveza.log.CVL;
import com.welveza.nls.GenText;
import com.welveza.oem.snmp.ISnmpTarget;
import com.welveza.security.ChangePasswordUtil;
import com.zenrero.doclayer.polling.GeneralPoller;
import com.zenrero.viewlayer.ZenreRo;
import com.zenrero.viewlayer.Client;
import com.zenrero.viewlayer.tools.ForceRemoteTxLevel;
import com.zenrero.viewlayer.win.Win;
import com.zenrero.viewlayer.win.mainwin.elementpanels.AvalonProtectionStatusPanelView;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

public class DRRSMenuBar extends JMenuBar
implements DRRSEventListener, Runnable  {

	private JMenu fileMenu = new JMenu(CvText.WB_FILE);
	private JMenu configMenu = 
		new JMenu(CvText.WL_CONFIGURATION);
	private JMenu alarmMenu = new JMenu(CvText.ALARMS);
	private JMenu pmMenu = new JMenu(CvText.PERFORMANCE);
	private JMenu maintenaceMenu = new JMenu(SymbolicNames.MAINTENANCE);
	private JMenu protectionMenu = new JMenu(SymbolicNames.PROTECTION);

	private HelpMenu helpMenu = null;

	private JMenuItem exitMenuItem = null;
	private java.awt.event.ActionListener exitMenuListener = null;
	
	// new session / remote session menu items
	private JMenuItem newSessionMenuItem = null;
	private JMenuItem leftRemoteSessionMenuItem = null;
	private JMenuItem rightRemoteSessionMenuItem = null;
	private java.awt.event.ActionListener newSessionMenuListener = null;
	private java.awt.event.ActionListener leftRemoteSessionMenuListener = null;
	private java.awt.event.ActionListener rightRemoteSessionMenuListener = null;
	
	private JMenuItem refreshMenuItem = null;	
	private JMenuItem changePassMenuItem = null;
	
	private java.awt.event.ActionListener refreshMenuListener = null;
	private java.awt.event.ActionListener changePassMenuListener = null;
	
	private JMenu remoteSessionMenu = null;


	// need local and remote maps
	// because each side can have the same menue, but
	// different item for example
	private Hashtable remoteMenuHash = new Hashtable();
	private Hashtable localMenuHash = new Hashtable();

	final private static int FILE = 1;
	final private static int CONFIGURATION = 2;
	final private static int ALARMS = 3;
	final private static int PERFORMANCE = 4;
	final private static int MAINTENANCE = 5;
	final private static int PROTECTION = 6;

	final private static int WINDOW_TYPE_REGULAR = 1;
	final private static int WINDOW_TYPE_SUBRACK_MANAGER = 2;
	final private static int WINDOW_TYPE_PRIME = 3;
	final private static int WINDOW_TYPE_ALL_SUBRACK_MANAGER = 4;

	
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
	private java.awt.event.ActionListener leftForceRemoteTxLevelListener = null;
	private java.awt.event.ActionListener rightForceRemoteTxLevelListener = null;

	private boolean menuUpdated = true;

	
	/**
	 * The menu is registered with both this session and its remote session before the items are
	 * built.
	 */
	public DRRSMenuBar(SessionInfo sessionInfo, JFrame mainFrame){
		
		sessionInfo.setMenu(this);
		if(sessionInfo.getRemoteSessionInfo()!=null){
			sessionInfo.getRemoteSessionInfo().setMenu(this);
		}
		this.mainFrame = mainFrame;
		this.sessionInfo = sessionInfo;
		
		try {
			jbInit();

			sessionInfo.addEventListener(this, new int[]{4, 26, 18, 14, 73});
			// Only a non-remote session also listens to its remote side, and for a smaller set of
			// event ids.
			if(!sessionInfo.isRemote && sessionInfo.getRemoteSessionInfo() != null){
				sessionInfo.getRemoteSessionInfo()
					.addEventListener(this, new int[]{4, 26, 14});
			}
		}catch(Exception e) {
			CVL.error("Error initializing MenuBar", e);
		}
	}

	private void jbInit() throws Exception{

		helpMenu = new HelpMenu(this.mainFrame);
		
		// The order of these calls sets the order of the menus on the bar, with help last.
		add(fileMenu);
		add(configMenu);
		add(alarmMenu);
		add(pmMenu);
		add(maintenaceMenu);
		add(protectionMenu);
		add(helpMenu);
		
		addItems(1 /* this is inside a local menu */, -1, true);
	}



	public void addItems(int side, int pos, boolean firstTime)   {
		
		createOneSideMenu(FILE, fileMenu,
				side, pos, firstTime);
		
		createOneSideMenu(CONFIGURATION, configMenu,
				side, pos, firstTime);

		createOneSideMenu(ALARMS, alarmMenu,
				side, pos, firstTime);

		createOneSideMenu(PERFORMANCE, pmMenu,
				side, pos, firstTime);

		createOneSideMenu(MAINTENANCE, maintenaceMenu,
				side, pos, firstTime);

		createOneSideMenu(PROTECTION, protectionMenu,
				side, pos, firstTime);
	}

	private void rebuildItems(int side, SessionInfo sideSessionInfo){

		// a local-only session without a remote side fills the top-level menus directly,
		// otherwise the side's submenus are rebuilt once its discovery has succeeded
		if(sessionInfo.isLocalOnly() && sessionInfo.getRemoteSessionInfo()==null){
			addFileItems(fileMenu, side, sideSessionInfo);
			// Stops at the first menu whose items could not be added, so the menus after it stay
			// unfilled.
			if(!addConfigurationItems(configMenu, side, sideSessionInfo))return;
			addAlarmItems(alarmMenu, side, sideSessionInfo);
			if(!addPerformanceItems(pmMenu, side, sideSessionInfo))return;
			if(!addMaintenanceItems(maintenaceMenu, side, sideSessionInfo))return;
			if(!addProtectionItems(protectionMenu, side, sideSessionInfo))return;
		}
		else{
			if(sideSessionInfo.getDiscoverySucceed(getThisSide(side))){
				addItems(side, -1, true);
			}
		}
	}

	/**
	 * Each item is built once, on first use, and then reused. The items and separators are added
	 * to fileMenu on every call.
	 */
	public void addOnlyLocalItems(){
		if(newSessionMenuItem==null){
			newSessionMenuItem = new DRRSMenuItem(this, 
					CvText.NEW_SESSION,CvText.NEW_SESSION,
					sessionInfo,-1, 0, 
					1,false);
			newSessionMenuListener = new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					new Client("", sessionInfo, 1);
				}
			};
			newSessionMenuItem.addActionListener(newSessionMenuListener);
		}
		fileMenu.add(newSessionMenuItem);

		// The remote session submenu is offered only for Phosphorus sessions.
		if(sessionInfo.isPhosphorus()){
			if(remoteSessionMenu==null){
				remoteSessionMenu = new JMenu(CvText.REMOTE_SESSION);
				leftRemoteSessionMenuItem = new DRRSMenuItem(this, 
						SymbolicNames.LEFT,null,sessionInfo,
						3,
						0, 
						2,false);
				leftRemoteSessionMenuListener = new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						openRemoteSession(3);
					}
				};
				leftRemoteSessionMenuItem.addActionListener(
					leftRemoteSessionMenuListener);
				remoteSessionMenu.add(leftRemoteSessionMenuItem);

				rightRemoteSessionMenuItem = new DRRSMenuItem(this, 
						SymbolicNames.RIGHT,null,sessionInfo, 
						4,
						0, 
						2,false);
				rightRemoteSessionMenuListener = new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						openRemoteSession(4);
					}
				};
				rightRemoteSessionMenuItem.addActionListener(
						rightRemoteSessionMenuListener);
				remoteSessionMenu.add(rightRemoteSessionMenuItem);
			}
			fileMenu.add(remoteSessionMenu);
		}
		
		fileMenu.addSeparator();

		if(refreshMenuItem==null){
			refreshMenuItem = new DRRSMenuItem(this, 
					Win.REFRESH,Win.REFRESH,sessionInfo,-1, 0, 
					1,false);
			refreshMenuListener = new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					refreshGui();
				}
			};
			refreshMenuItem.addActionListener(refreshMenuListener);
		}

		fileMenu.add(refreshMenuItem);

		fileMenu.addSeparator();
		
		// The change password item appears only when users may change their own password.
		if(sessionInfo.getSecurityAccess().getChangePasswordData().isUsersCanChangeTheirPass()){
			if(changePassMenuItem==null){
				changePassMenuItem = new DRRSMenuItem(this, GenText.M_CHANGE_USER_PASSSWORD,GenText.M_CHANGE_USER_PASSSWORD,
						sessionInfo,-1, 0,1,false);
				changePassMenuListener = ChangePasswordUtil.getChangePassActionListener(sessionInfo.getMainWin(), sessionInfo);
				changePassMenuItem.addActionListener(changePassMenuListener);
			}
			
			fileMenu.add(changePassMenuItem);
			fileMenu.addSeparator();
		}
		
		if(exitMenuItem==null){
			exitMenuItem = new DRRSMenuItem(this, CvText.WB_EXIT,CvText.WB_EXIT,sessionInfo,-1, 0, 
					1,false);
			exitMenuItem.setMnemonic(KeyEvent.VK_X);
			exitMenuListener = new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					sessionInfo.getClient().windowClosing(); // use Client's windowClosing
				}
			};
			exitMenuItem.addActionListener(exitMenuListener);
		}
		
		fileMenu.add(exitMenuItem);
	}


	/**
	 * Detaches each listener and drops the references so the next addOnlyLocalItems builds fresh
	 * items. It does not take the items out of fileMenu.
	 */
	public void removeOnlyLocalItems() {
		if(newSessionMenuItem!=null){
			newSessionMenuItem.removeActionListener(newSessionMenuListener);
			newSessionMenuListener = null;
			newSessionMenuItem = null;
		}
		
		if(leftRemoteSessionMenuItem!=null){
			leftRemoteSessionMenuItem.removeActionListener(leftRemoteSessionMenuListener);
			leftRemoteSessionMenuListener = null;
			leftRemoteSessionMenuItem = null;
		}

		if(rightRemoteSessionMenuItem!=null){
			rightRemoteSessionMenuItem.removeActionListener(rightRemoteSessionMenuListener);
			rightRemoteSessionMenuListener = null;
			rightRemoteSessionMenuItem = null;
		}

		remoteSessionMenu = null;
		
		if(refreshMenuItem!=null){
			refreshMenuItem.removeActionListener(refreshMenuListener);
			refreshMenuListener = null;
			refreshMenuItem = null;
		}

		if(changePassMenuItem!=null){
			changePassMenuItem.removeActionListener(changePassMenuListener);
			changePassMenuListener = null;
			changePassMenuItem = null;
		}


		if(exitMenuItem!=null){
			exitMenuItem.removeActionListener(exitMenuListener);
			exitMenuListener = null;
			exitMenuItem = null;
		}

	}

	/**
	 * whichMate is 3 for left and 4 for right. The other value gives the IP of the opposite mate,
	 * which decides the mate mode.
	 */
	private void openRemoteSession(int whichMate){
		String remoteIP = sessionInfo.getRemoteIP(whichMate);
		
		// if no remote connection
		if((remoteIP==null) || (remoteIP.equals("0.0.0.0"))){  // check remote connection
			OutputMessage.informationMessage(sessionInfo.getMainWin(),CvText.NO_REMOTE_CONNECTION);
			return;
		}
		
		// if allready opened
		if(ZenreRo.isIPExists(remoteIP)){
			ZenreRo.toFront(remoteIP);
		}
		
		// open remote session
		else{
			int localMate = 3;
			if(whichMate == 3){
				localMate = 4;
			}
			String localIP = sessionInfo.getRemoteIP(localMate);
			
			int mateMode = 5;   // 1 Agent is left and right mate
			// Modes 6 and 7 are used only when the other mate has a different, non-null IP.
			// Otherwise mode 5 is kept.
			if(!remoteIP.equals(localIP) && (localIP!=null)){
				if(whichMate == 3){
					mateMode = 6;
				}
				if(whichMate == 4){
					mateMode = 7;
				}
			}
			
			new Client(remoteIP, sessionInfo, mateMode);
		}
	}
	
	/**
	 * When there is a remote side, or the session is not local-only, each top-level menu holds a
	 * LOCAL or REMOTE submenu. These are created on the first call and kept in the hash keyed by
	 * the menu constant. Later calls look them up there.
	 */
	private void createOneSideMenu(int menuName, JMenu parent, 
				int side, int pos, boolean firstTime){
		
		SessionInfo sideSessionInfo = sessionInfo;
		JMenu parentMenu = parent;
		
		if((sessionInfo.getRemoteSessionInfo() != null) || 
				!sessionInfo.isLocalOnly()){
			
			if(firstTime){
				if(side==1){
					parentMenu = new JMenu(SymbolicNames.LOCAL);
					localMenuHash.put(new Integer(menuName), parentMenu);
				}
				else{
					parentMenu = new JMenu(SymbolicNames.REMOTE);
					remoteMenuHash.put(new Integer(menuName), parentMenu);
					// Remote submenus are filled from the remote session info when one exists. If
					// there is none, they are filled from this session's info.
					if(sessionInfo.getRemoteSessionInfo() != null) {
						sideSessionInfo = sessionInfo.getRemoteSessionInfo();
					}
				}
				parent.add(parentMenu);
			}
			else{
				if(side==1){
					parentMenu = (JMenu)localMenuHash.get(
							new Integer(menuName));
				}
				else {
					parentMenu = (JMenu)remoteMenuHash.get(
							new Integer(menuName));
					if(sessionInfo.getRemoteSessionInfo() != null) {
						sideSessionInfo = sessionInfo.getRemoteSessionInfo();
					}
				}
			}
		}
		
		// A side whose discovery failed gets a disabled menu and no items.
		if(!sideSessionInfo.getDiscoverySucceed(getThisSide(side))){
			parentMenu.setEnabled(false);
			return;
		}
		// A menu that already has items is not filled again. To rebuild it, empty it first.
		if(parentMenu.getItemCount()>0){
			return;
		}
		
		switch(menuName){
		case FILE:
			addFileItems(parentMenu, side, sideSessionInfo);
			break;
		case CONFIGURATION:
			addConfigurationItems(parentMenu, side, sideSessionInfo);
			break;
		case ALARMS:
			addAlarmItems(parentMenu, side, sideSessionInfo);
			break;
		case PERFORMANCE:
			addPerformanceItems(parentMenu, side, sideSessionInfo);
			break;
		case MAINTENANCE:
			addMaintenanceItems(parentMenu, side, sideSessionInfo);
			break;
		case PROTECTION:
			addProtectionItems(parentMenu, side, sideSessionInfo);
			break;
		}
	}	

	private void updateSysName(SessionInfo si){
		
		if(si==null){
			return;
		}
			
		String newSysName = (String)
			si.getSupportedLocalGenMibVal(PropertyTable.Name);
			if(newSysName==null)
				return;
				
			// Listeners are notified only when the name really changed. getSysName must not return
			// null here.
			if(!si.getSysName().equals(newSysName)){
				si.setSysName(newSysName);
				
				// the left/rightPanel should update the title in this case
				si.notifyEventListeners(new DRRSEventObject(null,"No id",
						7));
			}
	}

	/**
	 * The message thread shows the dialog and the refresh thread does the work. Closing the dialog
	 * is how the user cancels the refresh.
	 */
	public void refreshGui(){
		createMessageThread().start();
		createRefreshThread().start();
	
	}

	private java.lang.Thread createMessageThread(){
		return new java.lang.Thread(){
			public void run(){
				// Creates a dialog only when none is open, so a second refresh request while one
				// is running does not stack dialogs.
				if(messageDialog==null){
					messageDialog = GenOutputMessage.blockingMessage(
							sessionInfo.getMainWin(),
							CvText.REFRESHING_WINDOW+"\n"+CvText.PLEASE_WAIT,
							Win.REFRESH,JOptionPane.INFORMATION_MESSAGE,false);
					messageDialog.setDefaultCloseOperation(
							JDialog.DISPOSE_ON_CLOSE);	
					
						// Closing the dialog disposes it, which sets messageDialog to null. That
						// null is the cancel signal checked throughout doRefresh.
						messageDialog.addWindowListener(new WindowAdapter(){
							public void windowClosed(WindowEvent e){
								disposeMessageDialog();
							}
						});						
					
					messageDialog.setLocationRelativeTo(sessionInfo.getMainWin());
					messageDialog.setVisible(true);
				}
			}
		};
	}
	
	private JDialog messageDialog = null;

	public void disposeMessageDialog(){
		if(messageDialog!=null){
			messageDialog.dispose();
			messageDialog = null;
		}
	}
	
	private boolean doRefresh(SessionInfo s){
		
		ISnmpTarget localRefreshTarget = s.getTarget("refresh");
		// Zero retries and a short timeout keep each isAlive probe brief while the blocking dialog
		// is shown.
		localRefreshTarget.setRetries(0);
		localRefreshTarget.setTimeout(2);
		
		if(messageDialog==null){
			return false;
		}
		
		SnmpIsAlive localSnmpIsAlive = new SnmpIsAlive(localRefreshTarget);
		String localResult = localSnmpIsAlive.doIsAlive();
		
		ISnmpTarget remoteRefreshTarget = null;
		SnmpIsAlive remoteSnmpIsAlive = null;
		String remoteResult = null;
		if(s.getRemoteSessionInfo()!=null){
			remoteRefreshTarget = s.getRemoteSessionInfo().getTarget("refresh");
			remoteSnmpIsAlive = new SnmpIsAlive(remoteRefreshTarget);
			remoteResult = remoteSnmpIsAlive.doIsAlive();
		}

		
		// Neither side returned an isAlive result, so nothing is polled. Only the cursor is reset
		// and the caller still carries on.
		if((localResult==null) && (remoteResult==null)){
			s.getMainWin().setCursor(Cursor.getDefaultCursor());
			return true;
		}

		if(messageDialog==null){
			return false;
		}
		
		// Avalon side panels 3 and 4 get new data only when the floor is not in N+1 configuration.
		if(s.isAvalon()) {
			s.getAvalonProtectionPoller().doPolling(s,s.getAvalonProtectionPoller().getSnmpTarget());
			AvalonProtectionStatusPanelView pLeft = s.getSidePanel().getAvalonProtectionSidePanel(3);
			if((pLeft != null) && (!s.getAvalonFloor().isNplus1Config()))
				pLeft.setData();
			
			AvalonProtectionStatusPanelView pRight = s.getSidePanel().getAvalonProtectionSidePanel(4);
			if((pRight != null) && (!s.getAvalonFloor().isNplus1Config()))
				pRight.setData();
		}else {
			s.getClient().getProtectionPoller(1).doPolling(s,
				s.getClient().getProtectionPoller(1).getSnmpTarget());
		}
				

		if(messageDialog==null){
			return false;
		}

		// Clearing the agent data table and polling again run only for a side whose isAlive check
		// returned a result.
		if(localResult!=null){
			if((s.getAdmPmGenInfo() != null) && (!s.getAdmPmGenInfo().refresh())) {
				CVL.warn("Failed to refresh PM information");
			}

			s.getAgentDataTable().clearTable();

			if(messageDialog==null){
				return false;
			}

			updateSysName(s);

			if(messageDialog==null){
				return false;
			}

			GeneralPoller p = s.getGeneralPoller();
			if(p != null) {
				s.getGeneralPoller().doPolling(s);
			}
			if(messageDialog==null){
				return false;
			}
		}

		s.winDeiconified();
	
		SessionInfo rsi = s.getRemoteSessionInfo();
		if(rsi == null) {
			return true;
		}

		// The remote side is probed a second time here rather than using the earlier result.
		// remoteSnmpIsAlive is set, because it was built whenever a remote session info was
		// present.
		remoteResult = remoteSnmpIsAlive.doIsAlive();
		if(remoteResult!=null) {
			if((rsi.getAdmPmGenInfo() != null) && (!rsi.getAdmPmGenInfo().refresh())) {
				CVL.warn("Failed to refresh PM information");
			}

			rsi.getAgentDataTable().clearTable();

			updateSysName(rsi);

			GeneralPoller p = rsi.getGeneralPoller();
			if(p != null) {
				rsi.getGeneralPoller().doPolling(rsi);
			}	
		}
		return true;
	}



	private java.lang.Thread createRefreshThread(){
		return new java.lang.Thread(){
			// Waits, checking every 100 ms, until the message thread has shown the dialog.
			// Otherwise doRefresh would take the missing dialog as a cancel and stop at once.
			public void run(){
				try{
					while((messageDialog==null) || (!messageDialog.isVisible())){
						sleep(100);
					}
					
					if(sessionInfo.isAvalon()) {
						Vector<SessionInfo> sInfoList = sessionInfo.getClient().getAllFloorSessions();
						for(int i = 0; i < sInfoList.size(); i++) {
							// Refreshes each floor session in turn and stops at the first one that
							// reports a cancel.
							if(!doRefresh(sInfoList.get(i))) {
								break;
							}
						}
					}
					else {
						// The mate session is refreshed only after this session's refresh was not
						// cancelled.
						if(doRefresh(sessionInfo)){
							if(sessionInfo.isPhosphorus() &&
									(sessionInfo.getMateSessionInfo()!=null)){
								doRefresh(sessionInfo.getMateSessionInfo());
							}
						}
					}
				}
				catch(Exception ex){
					CVL.error("Error refreshing window", ex);
					disposeMessageDialog();   
					return;
				}
				
				disposeMessageDialog();
			}
		};
	}

}
