/*
 * Builds and maintains the main window's menu bar for one management session. The bar holds File,
 * Configuration, Alarms, Performance, Maintenance, Protection and Help menus, whose entries open
 * element windows or send commands addressed by OID. The constructor subscribes to session events,
 * and handleEvent reacts by adding remote items, updating trail PM status or scheduling
 * rebuildMenu. rebuildMenu runs the full teardown (cleanMenu) and rebuild (rebuildItems per side,
 * then addOnlyLocalItems) on the Swing event thread. Each menu is filled per side through
 * createOneSideMenu and the add*Items builders, which call create*JMenuItem factories; every
 * factory first asks the SessionInfo whether a matching entry is already registered and then
 * registers its own listener with addWinOpenEvent. refreshGui runs a pair of threads that show a
 * blocking dialog and re-poll the element, and closing the dialog stops the refresh at its next
 * check.
 */
package com.zenrero.viewlayer.gui;

import com.welveza.gui.UIUtil;
import com.welveza.agentdata.PropertyTable;
import com.welveza.general.SnmpIsAlive;
import com.welveza.general.SymbolicNames;
import com.welveza.general.WelvezaConfigFile;
import com.welveza.gui.GenOutputMessage;
import com.welveza.log.CVL;
import com.welveza.nls.GenText;
import com.welveza.nls.NLS;
import com.welveza.oem.snmp.ISnmpTarget;
import com.welveza.security.ChangePasswordUtil;
import com.zenrero.doclayer.Agent;
import com.zenrero.doclayer.monitoring.AdmPmGenInfo;
import com.zenrero.doclayer.monitoring.PMForm;
import com.zenrero.doclayer.monitoring.PMReset;
import com.zenrero.doclayer.polling.GeneralPoller;
import com.zenrero.viewlayer.ZenreRo;
import com.zenrero.viewlayer.Client;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.product.interfaces.InterfaceInfo;
import com.zenrero.viewlayer.tools.AllOduCommandView;
import com.zenrero.viewlayer.tools.AvalonProtectionCommandView;
import com.zenrero.viewlayer.tools.CommandView;
import com.zenrero.viewlayer.tools.EnableDisableCommandView;
import com.zenrero.viewlayer.tools.ForceRemoteTxLevel;
import com.zenrero.viewlayer.tools.ForceSwitchCommandView;
import com.zenrero.viewlayer.win.Win;
import com.zenrero.viewlayer.win.WinInfo;
import com.zenrero.viewlayer.win.diversitywin.FroceSwitchView;
import com.zenrero.viewlayer.win.mainwin.DRRSSystemFrame;
import com.zenrero.viewlayer.win.mainwin.DRRSSystemText;
import com.zenrero.viewlayer.win.mainwin.elementpanels.AvalonProtectionStatusPanelView;
import com.zenrero.viewlayer.win.mainwin.panels.OneSidePanel;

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
import javax.swing.JSeparator;
import javax.swing.SwingUtilities;

/**
 * Implements DRRSEventListener so that session events reach handleEvent, and Runnable so that
 * rebuildMenu can hand run() to SwingUtilities.invokeLater.
 */
public class DRRSMenuBar extends JMenuBar
implements DRRSEventListener, Runnable  {

	/**
	 * The six top-level menus are created once per bar and stay attached to it. cleanMenu only
	 * empties them, so these references stay valid across every rebuild, and each builder adds to
	 * them again.
	 */
	private JMenu fileMenu = new JMenu(CvText.WB_FILE);
	private JMenu configMenu = 
		new JMenu(CvText.WL_CONFIGURATION);
	private JMenu alarmMenu = new JMenu(CvText.ALARMS);
	private JMenu pmMenu = new JMenu(CvText.PERFORMANCE);
	private JMenu maintenaceMenu = new JMenu(SymbolicNames.MAINTENANCE);
	private JMenu protectionMenu = new JMenu(SymbolicNames.PROTECTION);

	/**
	 * Created in jbInit before any item is built, because every window-opening item is also
	 * registered with the help menu through addWin. removeHelpItems releases those registrations
	 * during cleanMenu.
	 */
	private HelpMenu helpMenu = null;

	/**
	 * Session-wide File entries. addOnlyLocalItems builds them only when the field is null, and
	 * removeOnlyLocalItems nulls them again, so each rebuild creates them anew with fresh
	 * listeners.
	 */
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
	
	/**
	 * Holds the LEFT and RIGHT remote-session entries. It is only built for sessions where
	 * isPhosphorus() is true, and it is nulled in both removeOnlyLocalItems and cleanMenu.
	 */
	private JMenu remoteSessionMenu = null;


	// need local and remote maps
	// because each side can have the same menue, but
	// different item for example
	private Hashtable remoteMenuHash = new Hashtable();
	private Hashtable localMenuHash = new Hashtable();

	/**
	 * Menu identifiers. They serve as the Integer keys of localMenuHash and remoteMenuHash and as
	 * the cases of the switch in createOneSideMenu.
	 */
	final private static int FILE = 1;
	final private static int CONFIGURATION = 2;
	final private static int ALARMS = 3;
	final private static int PERFORMANCE = 4;
	final private static int MAINTENANCE = 5;
	final private static int PROTECTION = 6;

	/**
	 * Window-type codes. getWinSessionInfos matches the same values as literals: 1 is the session
	 * itself, 2 its subrack manager, 3 the prime session and 4 every subrack manager.
	 */
	final private static int WINDOW_TYPE_REGULAR = 1;
	final private static int WINDOW_TYPE_SUBRACK_MANAGER = 2;
	final private static int WINDOW_TYPE_PRIME = 3;
	final private static int WINDOW_TYPE_ALL_SUBRACK_MANAGER = 4;

	
	/**
	 * The bar's own session. Several builders take a parameter with the same name that shadows
	 * this field, so inside those builders sessionInfo means the session of the side being built.
	 */
	private SessionInfo sessionInfo = null;
	private JFrame mainFrame = null;

	/**
	 * Trib PM items of ADM sessions, kept per side. The non-Phosphorus performance build replaces
	 * the side's vector, and JMenuTrailPM.setAdminStatus applies admin status to it, both during
	 * that build and when a type 18 event arrives.
	 */
	private Vector localE1PMVec = new Vector();
	private Vector remoteE1PMVec = new Vector();
	/**
	 * MouseWinOpenEvent listeners made by createInterfaceItem. They are kept here so that
	 * removeInterfaceItems can call cleanUp on each one.
	 */
	private Vector interfaceItems = new Vector();
	// List of CommandViews
	private Vector commandViews = new Vector();

	/**
	 * Registries filled through addMenuItem and addMenu. cleanMenu calls cleanUp on every entry
	 * and then empties both vectors.
	 */
	private Vector<DRRSMenuItem> menuItems = new Vector<DRRSMenuItem>();
	private Vector<SupportedMenu> menus = new Vector<SupportedMenu>();
	
	/**
	 * Handlers for the Phosphorus force-remote-TX entries. They are kept in fields so that
	 * cleanMenu can call cleanUp on them and null them.
	 */
	private ForceRemoteTxLevel leftForceRemoteTxLevel = null;
	private ForceRemoteTxLevel rightForceRemoteTxLevel = null;
	private java.awt.event.ActionListener leftForceRemoteTxLevelListener = null;
	private java.awt.event.ActionListener rightForceRemoteTxLevelListener = null;

	/**
	 * Set to false when run() is skipped because another rebuild is flagged as in progress, and
	 * set back to true when a rebuild completes. Nothing in this class retries a skipped rebuild;
	 * callers read the state through isMenuUpdated.
	 */
	private boolean menuUpdated = true;

	
	/**
	 * Registers the bar with the local session and, when there is one, with the remote session
	 * before building. mainFrame is stored before jbInit because the item factories hand it to
	 * every MouseWinOpenEvent. Event subscription sits in the same try block as jbInit, so a
	 * failure while building is only logged and leaves a partly filled bar that is not subscribed.
	 */
	public DRRSMenuBar(SessionInfo sessionInfo, JFrame mainFrame){
		
		sessionInfo.setMenu(this);
		if(sessionInfo.getRemoteSessionInfo()!=null){
			sessionInfo.getRemoteSessionInfo().setMenu(this);
		}
		// sessionInfo must be set before jbInit, because the builders reached from addItems read
		// this field.
		this.mainFrame = mainFrame;
		this.sessionInfo = sessionInfo;
		
		try {
			jbInit();

			// The local session delivers every event type that handleEvent dispatches on.
			sessionInfo.addEventListener(this, new int[]{4, 26, 18, 14, 73});
			// Only a non-remote session also listens on its remote partner, and for fewer event
			// types (no 18 or 73). cleanUp repeats the same condition when it unsubscribes.
			if(!sessionInfo.isRemote && sessionInfo.getRemoteSessionInfo() != null){
				sessionInfo.getRemoteSessionInfo()
					.addEventListener(this, new int[]{4, 26, 14});
			}
		}catch(Exception e) {
			CVL.error("Error initializing MenuBar", e);
		}
	}

	/**
	 * The help menu must exist before addItems runs, because createStandardJMenuItem and
	 * createPMJMenuItem call helpMenu.addWin. Menus are added in display order, and later rebuilds
	 * only refill them, so that order holds for the life of the bar.
	 */
	private void jbInit() throws Exception{

		helpMenu = new HelpMenu(this.mainFrame);
		
		add(fileMenu);
		add(configMenu);
		add(alarmMenu);
		add(pmMenu);
		add(maintenaceMenu);
		add(protectionMenu);
		add(helpMenu);
		
		// Builds side 1 only. Remote items are added later, either by a type 4 event whose source
		// is 7 or by run() during a rebuild.
		addItems(1 /* this is inside a local menu */, -1, true);
	}



	/**
	 * Fills all six menus for one side in a fixed order. Side 1 targets the LOCAL submenus and any
	 * other value targets the REMOTE ones. With firstTime true, new submenus are created and
	 * registered. With false, existing submenus are reused, and createOneSideMenu skips any that
	 * already hold items, so repeated calls do not duplicate entries.
	 */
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

	/**
	 * Called by run() once per side after cleanMenu. In the local-only branch the builders fill
	 * the top-level menus directly and stop at the first one that returns false, which happens
	 * when the session has no agent. The File and Alarm builders return nothing and always run. An
	 * agent-less local-only session therefore gets only its File items.
	 */
	private void rebuildItems(int side, SessionInfo sideSessionInfo){

		// a local-only session without a remote side fills the top-level menus directly,
		// otherwise the side's submenus are rebuilt once its discovery has succeeded
		if(sessionInfo.isLocalOnly() && sessionInfo.getRemoteSessionInfo()==null){
			addFileItems(fileMenu, side, sideSessionInfo);
			if(!addConfigurationItems(configMenu, side, sideSessionInfo))return;
			addAlarmItems(alarmMenu, side, sideSessionInfo);
			if(!addPerformanceItems(pmMenu, side, sideSessionInfo))return;
			if(!addMaintenanceItems(maintenaceMenu, side, sideSessionInfo))return;
			if(!addProtectionItems(protectionMenu, side, sideSessionInfo))return;
		}
		else{
			// Discovery is checked against the side's session after getThisSide maps the side
			// number. When discovery has not succeeded nothing is built, and the menus stay empty
			// until a later rebuild.
			if(sideSessionInfo.getDiscoverySucceed(getThisSide(side))){
				addItems(side, -1, true);
			}
		}
	}

	/**
	 * Appends the session-wide File entries (new session, remote sessions, refresh, change
	 * password and exit) after the side items, so they always end the File menu. run() calls
	 * cleanMenu first, which nulls the fields, so each rebuild passes through the creation
	 * branches and attaches fresh listeners.
	 */
	public void addOnlyLocalItems(){
		if(newSessionMenuItem==null){
			newSessionMenuItem = new DRRSMenuItem(this, 
					CvText.NEW_SESSION,CvText.NEW_SESSION,
					sessionInfo,-1, 0, 
					1,false);
			newSessionMenuListener = new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Starts a new Client with an empty address and mode 1, sharing this session's
					// info. openRemoteSession uses the same constructor with a mate mode instead.
					new Client("", sessionInfo, 1);
				}
			};
			newSessionMenuItem.addActionListener(newSessionMenuListener);
		}
		fileMenu.add(newSessionMenuItem);

		// Remote-session entries are only offered when isPhosphorus() is true. Positions 3 and 4
		// select the left and the right mate in openRemoteSession.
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

		// Refresh triggers refreshGui, which ignores the click while an earlier refresh thread is
		// still alive.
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
		
		// Shown only when the session's change-password data lets users change their own password.
		// The listener comes ready-made from ChangePasswordUtil and is bound to the main window.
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
		
		// Exit goes through the Client's windowClosing, so closing from the menu takes the same
		// path as closing the window.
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
	 * Detaches each listener before dropping its item, so an item that Swing still holds no longer
	 * acts. The nulled fields make addOnlyLocalItems recreate everything. Items are not removed
	 * from fileMenu here; cleanMenu empties fileMenu before it calls this method.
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

		// remoteSessionMenu is nulled even though its items were handled above, so the next
		// addOnlyLocalItems builds a new submenu.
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
	 * whichMate is 3 for the left mate and 4 for the right mate, as wired in addOnlyLocalItems.
	 * When a session is already open for the mate's IP, that session is brought to the front
	 * instead of a second one being opened.
	 */
	private void openRemoteSession(int whichMate){
		// The mate's IP comes from the session. A null value, or the literal compared on the next
		// line, means there is no remote connection, and only an information message is shown.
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
			// The other mate's IP decides the mode. Mode 5 is used when both mates share one IP or
			// the other IP is unknown, 6 when the left mate's IP differs and 7 when the right
			// mate's IP differs. Example: whichMate 4 with a different, known left IP gives
			// localMate 3 and mode 7.
			int localMate = 3;
			if(whichMate == 3){
				localMate = 4;
			}
			String localIP = sessionInfo.getRemoteIP(localMate);
			
			int mateMode = 5;   // 1 Agent is left and right mate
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
	 * the menu constant. Later calls look them up there, and create one that is still missing.
	 */
	private void createOneSideMenu(int menuName, JMenu parent, 
				int side, int pos, boolean firstTime){
		
		// These defaults, the bar's own session and the top-level menu, are what a local-only
		// session without a remote partner keeps, so its items go straight into the top-level
		// menu.
		SessionInfo sideSessionInfo = sessionInfo;
		JMenu parentMenu = parent;
		
		// Submenus are used whenever a remote session exists or the session is not local-only.
		if((sessionInfo.getRemoteSessionInfo() != null) || 
				!sessionInfo.isLocalOnly()){
			
			// With firstTime true, a fresh LOCAL or REMOTE submenu is always created and replaces
			// the hash entry. With false, a new submenu is only made when none is recorded for
			// this menu yet.
			if(firstTime || (side==1 ? localMenuHash : remoteMenuHash).get(new Integer(menuName)) == null){
				if(side==1){
					parentMenu = new JMenu(SymbolicNames.LOCAL);
					localMenuHash.put(new Integer(menuName), parentMenu);
				}
				else{
					parentMenu = new JMenu(SymbolicNames.REMOTE);
					remoteMenuHash.put(new Integer(menuName), parentMenu);
					// Without a remote partner the same session serves side 2. That is how a
					// session that is not local-only shows both ends in one bar.
					if(sessionInfo.getRemoteSessionInfo() != null) {
						sideSessionInfo = sessionInfo.getRemoteSessionInfo();
					}
				}
				// The new submenu is attached to the top-level menu before it is filled, so it
				// also appears, disabled, when discovery has failed.
				parent.add(parentMenu);
			}
			else{
				// The reuse path looks the submenu up again and, for side 2, switches to the
				// remote session the same way as the creation path.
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
		
		// A side whose discovery has not succeeded gets a disabled, empty submenu, or a disabled
		// top-level menu when no submenus are used.
		if(!sideSessionInfo.getDiscoverySucceed(getThisSide(side))){
			parentMenu.setEnabled(false);
			return;
		}
		// An already filled menu is left alone. This makes a second call with firstTime false
		// harmless.
		if(parentMenu.getItemCount()>0){
			return;
		}
		
		// Dispatches to the builder for the menu identifier. The builders' return values are
		// ignored here, unlike in rebuildItems.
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

	/**
	 * Reads the element name from the session's general MIB values. Only when the name differs
	 * from the stored one is it saved and event type 7 sent. A null session or a null name leaves
	 * everything as it is.
	 */
	private void updateSysName(SessionInfo si){
		
		if(si==null){
			return;
		}
			
		String newSysName = (String)
			si.getSupportedLocalGenMibVal(PropertyTable.Name);
			if(newSysName==null)
				return;
				
			if(!si.getSysName().equals(newSysName)){
				si.setSysName(newSysName);
				
				// the left/rightPanel should update the title in this case
				si.notifyEventListeners(new DRRSEventObject(null,"No id",
						7));
			}
	}

	/**
	 * Synchronized so that two clicks cannot start two refreshes, and a click while the previous
	 * refresh thread is alive is ignored. The dialog thread and the refresh thread start together,
	 * and the refresh thread waits for the dialog before it does any work.
	 */
	public synchronized void refreshGui(){
		if((refreshThread != null) && refreshThread.isAlive()){
			return;
		}
		// The message thread is started before refreshThread is assigned. The isAlive check above
		// looks only at the refresh thread.
		createMessageThread().start();
		refreshThread = createRefreshThread();
		refreshThread.start();
	
	}

	/**
	 * Builds and shows the please-wait dialog on a separate thread. The refresh thread polls
	 * messageDialog to learn when the dialog exists and is visible.
	 */
	private java.lang.Thread createMessageThread(){
		return new java.lang.Thread(){
			public void run(){
				// Only one dialog at a time: if one is still open from an earlier refresh that has
				// not disposed it, no new dialog is made.
				if(messageDialog==null){
					messageDialog = GenOutputMessage.blockingMessage(
							sessionInfo.getMainWin(),
							CvText.REFRESHING_WINDOW+"\n"+CvText.PLEASE_WAIT,
							Win.REFRESH,JOptionPane.INFORMATION_MESSAGE,false);
					// DISPOSE_ON_CLOSE makes a user close fire windowClosed. Its handler nulls the
					// field, which the running refresh treats as a cancel at its next check.
					messageDialog.setDefaultCloseOperation(
							JDialog.DISPOSE_ON_CLOSE);	
					
						messageDialog.addWindowListener(new WindowAdapter(){
							public void windowClosed(WindowEvent e){
								disposeMessageDialog();
							}
						});						
					
					// The dialog is centred on the main window of this bar's session.
					messageDialog.setLocationRelativeTo(sessionInfo.getMainWin());
					messageDialog.setVisible(true);
				}
			}
		};
	}
	
	/**
	 * Written by the dialog thread, the close handler and the refresh thread, and volatile so that
	 * each thread sees the latest value. A null value is the cancel signal that doRefresh checks
	 * between its steps.
	 */
	private volatile JDialog messageDialog = null;
	/**
	 * The most recent refresh thread. refreshGui checks isAlive() on it to reject overlapping
	 * refreshes.
	 */
	private Thread refreshThread = null;

	/**
	 * Does nothing when the dialog is already gone, so both the close handler and the end of the
	 * refresh thread can call it without double disposal.
	 */
	public void disposeMessageDialog(){
		if(messageDialog!=null){
			messageDialog.dispose();
			messageDialog = null;
		}
	}
	
	/**
	 * Re-reads one session, and its remote partner if it has one, from the element. Returns false
	 * when the user cancelled by closing the dialog, which stops the caller's loop. Order: probe
	 * both ends with a short is-alive check, repoll protection, then for each end with a non-null
	 * probe result refresh ADM PM info, clear the agent data table, update the system name and
	 * repoll the general poller.
	 */
	private boolean doRefresh(SessionInfo s){
		
		// A dedicated target named refresh, with no retries and a timeout of 2, keeps a dead
		// element from stalling the whole refresh. The cancel check comes only after the target is
		// configured.
		ISnmpTarget localRefreshTarget = s.getTarget("refresh");
		localRefreshTarget.setRetries(0);
		localRefreshTarget.setTimeout(2);
		
		if(messageDialog==null){
			return false;
		}
		
		// Each end is probed with its own SnmpIsAlive built on its refresh target. The remote
		// probe object is kept for the second probe further down.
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

		
		// When neither probe returns a result nothing is repolled. The cursor is reset, and true
		// lets the caller go on with its next session.
		if((localResult==null) && (remoteResult==null)){
			s.getMainWin().setCursor(Cursor.getDefaultCursor());
			return true;
		}

		// Cancel checks are spread between the longer steps, so closing the dialog takes effect
		// before the next poll rather than at the end.
		if(messageDialog==null){
			return false;
		}
		
		// Protection is repolled once at least one probe answered. Avalon sessions use their own
		// poller and, outside N+1 configuration, refresh the left and right status panels. Other
		// sessions use the client's protection poller 1.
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

		// The local part runs only when the local probe returned a result. A failed ADM PM refresh
		// is only logged and does not stop the remaining steps.
		if(localResult!=null){
			if((s.getAdmPmGenInfo() != null) && (!s.getAdmPmGenInfo().refresh())) {
				CVL.warn("Failed to refresh PM information");
			}

			// The agent data table is cleared before updateSysName and the general poller run, so
			// both work against the emptied table.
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

		// Runs after the local part whatever the local probe returned, and before the remote part.
		s.winDeiconified();
	
		// Without a remote partner the refresh ends here with true.
		SessionInfo rsi = s.getRemoteSessionInfo();
		if(rsi == null) {
			return true;
		}

		// The remote end is probed a second time, so the remote part acts on a fresh result rather
		// than the one from the start of the method.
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



	/**
	 * Waits in 100 ms steps until the dialog exists and is visible, then refreshes. Avalon
	 * sessions refresh every floor session in order and stop at the first cancel. Other sessions
	 * refresh this session and, when isPhosphorus() is true and a mate exists, the mate, but only
	 * when the first refresh was not cancelled. An exception is logged and the dialog disposed, as
	 * on normal completion.
	 */
	private java.lang.Thread createRefreshThread(){
		return new java.lang.Thread(){
			public void run(){
				try{
					while((messageDialog==null) || (!messageDialog.isVisible())){
						sleep(100);
					}
					
					// The Avalon floor list comes from the client, so one refresh covers every
					// floor, not only this bar's session.
					if(sessionInfo.isAvalon()) {
						Vector<SessionInfo> sInfoList = sessionInfo.getClient().getAllFloorSessions();
						for(int i = 0; i < sInfoList.size(); i++) {
							if(!doRefresh(sInfoList.get(i))) {
								break;
							}
						}
					}
					else {
						if(doRefresh(sessionInfo)){
							if(sessionInfo.isPhosphorus() &&
									(sessionInfo.getMateSessionInfo()!=null)){
								doRefresh(sessionInfo.getMateSessionInfo());
							}
						}
					}
				}
				catch(Exception ex){
					// The dialog is disposed on failure too, so a failed refresh does not leave a
					// blocking dialog on screen.
					CVL.error("Error refreshing window", ex);
					disposeMessageDialog();   
					return;
				}
				
				disposeMessageDialog();
			}
		};
	}


	/**
	 * Builds the File entries for one side. si is the side's session, while sessionInfo here is
	 * the bar's own field, used for the disk-file, TFTP and modem/mux separation checks. Only side
	 * 1 gets the information window, report, configuration file, save unit and software download
	 * entries.
	 */
	private void addFileItems(JMenu menu, int side, SessionInfo si)
	{
		int location = -1;

		// Create and add the "System" sub-menu and menu items to the file menu.
		JMenu systemMenu = new JMenu(CvText.SYSTEM);
		// The information window is offered only when getThisSide(side) is 1. The versions window
		// is offered on every side.
		if (getThisSide(side) == 1)
        {
            this.createStandardJMenuItem(side, location, 0, 7, systemMenu, SymbolicNames.INFORMATION, DRRSSystemFrame.SYS_INFO_TITLE, DRRSSystemFrame.SYS_INFO_TITLE, DRRSSystemFrame.SYS_INFO_TITLE, "SystemInformationWin", si);
        }
		this.createStandardJMenuItem(side, location, 0, 7, systemMenu, DRRSSystemFrame.SYS_VERSIONS_TITLE, DRRSSystemFrame.SYS_VERSIONS_TITLE, DRRSSystemFrame.SYS_VERSIONS_TITLE, DRRSSystemFrame.SYS_VERSIONS_TITLE, "SystemVersionsWin", si);

		// The disk-file window is offered when the fileName value on side 1 of the bar's session
		// exists.
		if (sessionInfo.getSupportedMibVal(PropertyTable.fileName, 1) != null)
		{
			this.createStandardJMenuItem(side, location, 0, 7, systemMenu, DRRSSystemFrame.IDU_DISK_FILE_TITLE, DRRSSystemFrame.IDU_DISK_FILE_TITLE, DRRSSystemFrame.IDU_DISK_FILE_TITLE, DRRSSystemFrame.IDU_DISK_FILE_TITLE, "IduDiskFilesWin", si);
			
		}
		// The System submenu is attached whether or not its optional entries were added.
		menu.add(systemMenu);
		
		// Create and add the "Configuration file" menu and menu items to the file menu
		// for a local session.
		if (getThisSide(side) == 1)
		{
            menu.addSeparator();
			// Add SNMP Report dialog.
			this.createStandardJMenuItem(side, location, 0, 7, menu, DRRSSystemFrame.REPORT_TITLE, DRRSSystemFrame.REPORT_TITLE, DRRSSystemFrame.REPORT_TITLE, DRRSSystemFrame.REPORT_TITLE, "SnmpConfigReport", si);
			// The configuration file submenu needs the TFTP server feature on isPhosphorus()
			// sessions and is always built otherwise, but it is attached only when
			// isEnableEnmProxy() is false.
			if( sessionInfo.isSupportedFeature("TFTP Server Support") || !sessionInfo.isPhosphorus() )
			{
			    JMenu configurationFileMenu = new JMenu(CvText.CONFIGURATION_FILE);
				this.createStandardJMenuItem(side, location, 0, 7, configurationFileMenu, CvText.UPLOAD_FROM_ELEMENT, DRRSSystemFrame.UPLOAD_TITLE, DRRSSystemFrame.UPLOAD_TITLE, DRRSSystemFrame.UPLOAD_TITLE, "TFTPUploadWin", si);
				this.createStandardJMenuItem(side, location, 0, 7, configurationFileMenu, CvText.DOWNLOAD_TO_ELEMENT, DRRSSystemFrame.DOWNLOAD_TITLE, DRRSSystemFrame.DOWNLOAD_TITLE, DRRSSystemFrame.DOWNLOAD_TITLE, "TFTPDownloadWin",si);
				if(!WelvezaConfigFile.isEnableEnmProxy())
				{
				    menu.add(configurationFileMenu);
				}
			}
			// Add "Save Unit Information" dialog
			this.createStandardJMenuItem(side, location, 0, 7, menu, DRRSSystemFrame.SAVE_UNIT_INFO_TITLE + "...", DRRSSystemFrame.SAVE_UNIT_INFO_TITLE, DRRSSystemFrame.SAVE_UNIT_INFO_TITLE, DRRSSystemFrame.SAVE_UNIT_INFO_TITLE, "SaveUnitInformationWin", si);

			// Software download is hidden under the same isEnableEnmProxy() condition as the
			// configuration file submenu.
			menu.addSeparator();
			// Add "Software Download" dialog
			if(!WelvezaConfigFile.isEnableEnmProxy())
                    {
                        // The software download window class depends on whether the side's session
                        // isPhosphorus().
                        String sdlWinName = "GenSoftwareDownloadWin";
                        if( si.isPhosphorus() )
                        {
                            sdlWinName = "PhosSoftwareDownloadWin";
                        }
                        this.createStandardJMenuItem(side, location, 0, 7, menu, DRRSSystemFrame.SOFTWARE_DOWNLOAD_TITLE, DRRSSystemFrame.SOFTWARE_DOWNLOAD_TITLE, DRRSSystemFrame.SOFTWARE_DOWNLOAD_TITLE, DRRSSystemFrame.SOFTWARE_DOWNLOAD_TITLE, sdlWinName, si);
                    }
		}

        // Create and add AES sub menu if any of the modem-muxes is an AES drawer
        if(si.isPhosphorus())
        {
            // The AES state per carrier is read only when that carrier's mux is up. It comes from
            // muxStatAesAdmin when a modem/mux separation object exists and from aesState
            // otherwise. The AES submenu appears when at least one carrier has a value other than
            // NOT_SUPPORTED, with one entry per such carrier at position 3 or 4.
            Agent agent = si.getAgent();
            if (agent != null)
            {
                AgentInfo leftDrawerGeneralInfo  = agent.getFirstAgentInfo(1, 3, 0);
                AgentInfo rightDrawerGeneralInfo = agent.getFirstAgentInfo(1, 4, 0);

                Object leftAesStateValue  = null;
                Object rightAesStateValue = null;
                if(si.isMuxUp(3))
                {
                    if(sessionInfo.getModemMuxSeparationObject(3) != null)
                    {
                        leftAesStateValue = si.getSupportedMibVal(PropertyTable.muxStatAesAdmin, leftDrawerGeneralInfo);
                    }
                    else
                    {
                        leftAesStateValue = si.getSupportedMibVal(PropertyTable.aesState, leftDrawerGeneralInfo);
                    }
                }
                if(si.isMuxUp(4))
                {
                    if(sessionInfo.getModemMuxSeparationObject(4) != null)
                    {
                        rightAesStateValue = si.getSupportedMibVal(PropertyTable.muxStatAesAdmin, rightDrawerGeneralInfo);
                    }
                    else
                    {
                        rightAesStateValue = si.getSupportedMibVal(PropertyTable.aesState, rightDrawerGeneralInfo);
                    }
                }
                if((leftAesStateValue != null && leftAesStateValue != SymbolicNames.NOT_SUPPORTED)
                  || (rightAesStateValue != null && rightAesStateValue != SymbolicNames.NOT_SUPPORTED))
                {
                    JMenu aesMenu = new JMenu(SymbolicNames.AES);
                    fileMenu.add(aesMenu);
                    
                    if(leftAesStateValue != null && leftAesStateValue != SymbolicNames.NOT_SUPPORTED)
                    {
                        this.createStandardJMenuItem(side, 3, 0, 3, aesMenu, SymbolicNames.LEFT, DRRSSystemFrame.AES_INFO, DRRSSystemFrame.AES_INFO, DRRSSystemFrame.AES_INFO,"AESInformationWin", si);
                    }
                    if(rightAesStateValue != null && rightAesStateValue != SymbolicNames.NOT_SUPPORTED)
                    {
                        this.createStandardJMenuItem(side, 4, 0, 3, aesMenu, SymbolicNames.RIGHT, DRRSSystemFrame.AES_INFO, DRRSSystemFrame.AES_INFO, DRRSSystemFrame.AES_INFO, "AESInformationWin", si);
                    }
                }
            }
        }
	}


	/**
	 * Outside isPhosphorus() sessions the auxiliary channel window always exists. For those
	 * sessions it needs an agent and a wayside connector value, and a value of No Interface also
	 * rules it out.
	 */
	private boolean suppChannelWinExists(int side)
	{
		if(sessionInfo.isPhosphorus() )
		{
			Agent         agent    = sessionInfo.getAgent();
			if(agent == null) return false;

			// Uses the first general info of the given side; callers pass the side already mapped
			// by getThisSide.
			AgentInfo genInfo = agent.getFirstAgentInfo(side, 0);

			String connector = (String)sessionInfo.getSupportedMibVal(PropertyTable.phosWaySideConnector, genInfo);
			if (connector == null)
			{
				return false;
			}else if (connector.equals("No Interface")) 
			{
				return false;
			}
		}
		return true;
	}


    /**
     * Builds the Configuration menu for one side from an IDU submenu, the ODU/RFU entries placed
     * directly in menu, an Interfaces submenu attached only when it is non-empty, and a Management
     * System submenu. Returns false only when the session has no agent, which makes rebuildItems
     * stop. The parameter sessionInfo is the side's session and shadows the field.
     */
    private boolean addConfigurationItems(JMenu menu, int side, SessionInfo sessionInfo)
    {
        Agent agent = sessionInfo.getAgent();
        if (agent == null)
            return false;

        // productType is read with the mapped side and only decides which transport window class
        // is used.
        int thisSide = getThisSide (side);
        JMenuItem item;
        int pos = -1;

        // generic product handling!
        String productType = agent.getProduct (thisSide);

        // The configuration menu is split into an IDU submenu, an Interfaces
        // submenu and a Management System submenu.
        JMenu configIduMenu = new JMenu(PropertyTable.IDU);
        // The IDU submenu is attached at once, before its entries exist, so it appears even if no
        // entry qualifies.
        menu.add(configIduMenu);

        // external alarm screen
        String winTitle = DRRSSystemFrame.EXTERNAL_ALARMS_TITLE;
        // Avalon sessions other than the prime show the external alarms window under the alarm
        // outputs title.
        if (sessionInfo.isAvalon() && (sessionInfo != sessionInfo.getClient().getPrime()))
            winTitle = CvText.ALARM_OUTPUTS;

        boolean extAlarmsExists = true;
        if (sessionInfo.isRodeo())
        {
            AgentInfo generalInfo = sessionInfo.getAgent().getFirstAgentInfo(1,0);
            sessionInfo.getSupportedMibVal ("IDC Board Type", generalInfo);
        }

        if (extAlarmsExists) {
            // enable/disable all ODUs
            if (sessionInfo.isSupportedFeature("All ODU Configuration Support"))
            {
                // All-ODU enable and disable share the command name and differ only in commandVal.
                // Each is null when a matching entry is already registered, and the submenu is
                // attached even if both are null.
                JMenu allOduMenu = new JMenu (PropertyTable.allOduConfiguration);
                //enable
                String gnCommand = PropertyTable.allOduConfiguration;
                JMenuItem ena = createEnableDisableCommandJMenuItem(side, -1, 0,
                                                      7, gnCommand,
                                                      null,
                                                      PropertyTable.allOduConfiguration,
                                                      SymbolicNames.ENABLE,
                                                      SymbolicNames.ENABLE,
                                                      OutputMessage.ENABLE_ALL_ODU,
                                                      sessionInfo,
                                                      false, 0, 1, null);

                //disable
                JMenuItem disa = createEnableDisableCommandJMenuItem(side, -1, 0,
                                                      7, gnCommand,
                                                      null,
                                                      PropertyTable.allOduConfiguration,
                                                      SymbolicNames.DISABLE,
                                                      SymbolicNames.DISABLE,
                                                      OutputMessage.DISABLE_ALL_ODU,
                                                      sessionInfo,
                                                      false, 0, 1, null);

                if (ena != null)
                    allOduMenu.add (ena);

                if (disa != null)
                    allOduMenu.add (disa);

                configIduMenu.add (allOduMenu);
            }
          // The external alarms entry keeps one window name; only its title varies with winTitle.
          createStandardJMenuItem(side, pos, 0, 7, configIduMenu,
                CvText.EXTERNAL_ALARMS, DRRSSystemFrame.EXTERNAL_ALARMS_TITLE,
                winTitle, DRRSSystemFrame.EXTERNAL_ALARMS_TITLE,
                "IduConfigurationWin", sessionInfo);
        }

        // auxiliary channel configuration
        if (suppChannelWinExists(thisSide)) {
          // The new auxiliary channel window is used when isPhosphorus() is true and the session
          // supports the Synchronize Auxiliary IDC Database value on this side; otherwise the old
          // window is used.
          String classWin = "SuppChannelOldWin";
          if (sessionInfo.isPhosphorus() &&
              sessionInfo.isSupportedGenMib("Synchronize Auxiliary IDC Database", side))
            classWin = "SuppChannelNewWin";

          createStandardJMenuItem(side, pos, 0, 7, configIduMenu,
              CvText.AUXILIARY_CHANNEL,
              DRRSSystemFrame.AUX_CHANNEL_CONFIG,
              CvText.AUXILIARY_CHANNEL,
              DRRSSystemFrame.AUX_CHANNEL_CONFIG, classWin, sessionInfo);
      }

        // power item is shown only on Avalon and not always
        if (sessionInfo.isAvalon()) {
          // Power input needs power agent info at the slot location computed from the subrack
          // number, and support for powerInputStatus on that info.
          AgentInfo powerInfo = sessionInfo.getAgent().getFirstAgentInfo(
                 1, -1,
                 SessionInfo.getPowerSlotLocation(
                    sessionInfo.getSubrackNum(),
                    Integer.valueOf(1)), 24);

          if (powerInfo != null &&
              sessionInfo.isSupportedMib(PropertyTable.powerInputStatus, powerInfo)) {
              createStandardJMenuItem(side, pos, 0, 7, configIduMenu,
                CvText.POWER_INPUT, DRRSSystemFrame.POWER_INPUT_CONFIG,
                CvText.POWER_INPUT, DRRSSystemFrame.POWER_INPUT_CONFIG,
                "PowerConfigurationWin", sessionInfo);
          }
        }

        String transportConfigWin;

        // Transport window by product type: both 1500Acc variants use the access window, 1500A the
        // ADM window, and any other product the regenerator window.
        if ((productType.compareTo("1500Acc") == 0) ||
            (productType.compareTo("1500Acc Stm0") == 0))
            transportConfigWin = "AccessTransConfigWin";
        else if (productType.compareTo("1500A") == 0)
            transportConfigWin = "AdmTransConfigWin";
        else
            transportConfigWin  = "RegeneratorTransConfigWin";

        // GN trasport configuration item
        if ((!sessionInfo.isADM() && (thisSide == 2)) ||
            sessionInfo.isFalcon()  ||
            sessionInfo.isDS3E3() ||
            sessionInfo.isGBE()) {
            // not shown for these configurations
        } else {
            // The transport entry is skipped for the remote side of a non-ADM session and for
            // isFalcon, isDS3E3 and isGBE sessions.
            createStandardJMenuItem(side,  pos, 0, 7, configIduMenu,
              CvText.TRANSPORT,
              DRRSSystemFrame.GN_TRANSPORT_CONFIG_TITLE,
              DRRSSystemFrame.GN_TRANSPORT_CONFIG_TITLE,
              DRRSSystemFrame.GN_TRANSPORT_CONFIG_TITLE,
              transportConfigWin,
              sessionInfo);
      }

        // ADM items
        if (sessionInfo.isADM()) {
            // ADM sessions get trail and synchronization windows. Line-to-line ADM sessions also
            // get the line-direction radio window.
            createStandardJMenuItem(side, pos, 0, 7, configIduMenu,
                DRRSSystemFrame.TRAIL, DRRSSystemFrame.TRAIL,
                DRRSSystemFrame.TRAIL_CONFIG_TITLE,
                DRRSSystemFrame.TRAIL_CONFIG_TITLE, "TrailTableWin",
                sessionInfo);

            createStandardJMenuItem(side, pos, 0, 7, configIduMenu,
                DRRSSystemFrame.SYNCHRONIZATION,
                DRRSSystemFrame.SYNCHRONIZATION_CONFIG,
                DRRSSystemFrame.SYNCHRONIZATION_CONFIG,
                DRRSSystemFrame.SYNCHRONIZATION_CONFIG,
                "SSMConfigurationWin", sessionInfo);
            if (sessionInfo.isLine2Line()) {
                createStandardJMenuItem(side, pos, 0, 7, configIduMenu,
                    CvText.LINE1_DIRECTION, DRRSSystemFrame.RADIO_CONFIG,
                    DRRSSystemFrame.LINE_DIRECTION_CONFIG, // L2L has different title
                    DRRSSystemFrame.RADIO_CONFIG, "RadioConfigurationWin",
                    sessionInfo);
            }
        }

        // STM1 Trib Configuration
        if (sessionInfo.isSTM1Trib(thisSide)) {
            createStandardJMenuItem(side, pos, 0, 7, configIduMenu,
                DRRSSystemFrame.STM1_TRIB_CONFIG_TITLE,
                DRRSSystemFrame.STM1_TRIB_CONFIG_TITLE,
                DRRSSystemFrame.STM1_TRIB_CONFIG_TITLE,
                DRRSSystemFrame.STM1_TRIB_CONFIG_TITLE,
                "STM1TribTransConfigWin", sessionInfo);
        }

        // ODU or RFU configuration (two windows for phosphorus, one otherwise)
        if (sessionInfo.isPhosphorus()) {

            //	determine the string to be displayed on screen
            //	depending on the type of ODU
            String oduRfuText = sessionInfo.getOduRfuText();
            // One submenu per carrier whose modem is up: left uses position 3 and right position
            // 4. Each gets the multi-rate window, ACM when isAcmScript, delay calibration when
            // isTitanium and oduIfcSupported is YES, a log window for titanium or vanadium
            // carriers (vanadium using the ODU log title), and an ODU or RFU configuration window.
            JMenu configOduMenu = new JMenu(oduRfuText);

            // check if we have a LEFT drawer, and fill submenu accordingly
            JMenu leftConfigOduMenu = new JMenu (SymbolicNames.LEFT);
            if (sessionInfo.isModemUp(3)) {
                configOduMenu.add(leftConfigOduMenu);
                createStandardJMenuItem(side, 3, 0, 2, leftConfigOduMenu,
                    DRRSSystemFrame.MULTI_RATE_MULTI_CONS_TITLE,
                    DRRSSystemFrame.MULTI_RATE_MULTI_CONS_TITLE,
                    DRRSSystemFrame.MULTI_RATE_MULTI_CONS_TITLE,
                    DRRSSystemFrame.MULTI_RATE_MULTI_CONS_TITLE,
                    "MultiRateMultiConsWin", sessionInfo);
                // adaptive modulation submenu item
                if (sessionInfo.isAcmScript(3)) {
                    createStandardJMenuItem(side, 3, 0, 6, leftConfigOduMenu,
                        DRRSSystemFrame.CODE_MODULATION_TITLE,
                        DRRSSystemFrame.CODE_MODULATION_TITLE,
                        DRRSSystemFrame.CODE_MODULATION_TITLE,
                        DRRSSystemFrame.CODE_MODULATION_TITLE,
                        "AcmWin", sessionInfo);
                }

                // Titanium
                if (sessionInfo.isTitanium(3)) {
                    // Delay calibration reads oduIfcSupported from the left drawer's general info
                    // on side 1 and compares it by reference with SymbolicNames.YES.
                    AgentInfo leftDrawerGeneralInfo =
                        agent.getFirstAgentInfo(1, 3, 0);
                    Object leftIfcValue =
                        sessionInfo.getSupportedMibVal(PropertyTable.oduIfcSupported,
                        leftDrawerGeneralInfo);

                    if ((leftIfcValue != null) &&
                        (leftIfcValue == SymbolicNames.YES)) {
                        createStandardJMenuItem(side, 3, 0, 2, leftConfigOduMenu,
                         DRRSSystemFrame.DELAY_CALIBRATION_TITLE,
                         DRRSSystemFrame.DELAY_CALIBRATION_TITLE,
                         DRRSSystemFrame.DELAY_CALIBRATION_TITLE,
                         DRRSSystemFrame.DELAY_CALIBRATION_TITLE,
                         "DelayCalibrationWin", sessionInfo);
                    }
                }

                // The log window key stays ODU_RFU_LOG_TITLE on both carriers; only the displayed
                // title changes for vanadium.
                if (sessionInfo.isTitaniumOrVanadium(3))	{
                    //Rfu Log menu item (for Titanium or Vanadium)
                    String logTitle = DRRSSystemFrame.RFU_LOG_TITLE;
                    if (sessionInfo.isVanadium(3))	{
                        logTitle = DRRSSystemFrame.ODU_LOG_TITLE;
                    }

                    createStandardJMenuItem(side, 3, 0, 2, leftConfigOduMenu,
                    logTitle, DRRSSystemFrame.ODU_RFU_LOG_TITLE,
                    logTitle,
                    DRRSSystemFrame.ODU_RFU_LOG_TITLE,
                    "RfuLogWin", sessionInfo);
                }

                //Rfu Configuration  menu item (for Titanium)||IPON
                String oduRfuTitle = null;

                // The RFU title is used for titanium or IPON carriers and the ODU title otherwise.
                // The right carrier repeats the same choice at position 4.
                if ((sessionInfo.isTitanium(3)) || (sessionInfo.isIpon(3)))
                    oduRfuTitle = DRRSSystemFrame.RFU_CONFIG_TITLE;
                else
                    oduRfuTitle = DRRSSystemFrame.ODU_CONFIG_TITLE;

                createStandardJMenuItem(side, 3, 0, 2, leftConfigOduMenu,
                oduRfuTitle, DRRSSystemFrame.ODU_RFU_CONFIG_TITLE,
                oduRfuTitle,
                oduRfuTitle,
                "OduConfigurationWin", sessionInfo);
            }

            // Right
            JMenu rightConfigOduMenu = new JMenu (SymbolicNames.RIGHT);
            // The right carrier mirrors the left with position 4.
            if (sessionInfo.isModemUp(4)) {
                configOduMenu.add(rightConfigOduMenu);
                createStandardJMenuItem(side, 4, 0, 2, rightConfigOduMenu,
                    DRRSSystemFrame.MULTI_RATE_MULTI_CONS_TITLE,
                    DRRSSystemFrame.MULTI_RATE_MULTI_CONS_TITLE,
                    DRRSSystemFrame.MULTI_RATE_MULTI_CONS_TITLE,
                    DRRSSystemFrame.MULTI_RATE_MULTI_CONS_TITLE,
                    "MultiRateMultiConsWin", sessionInfo);
                // adaptive modulation submenu item
                if (sessionInfo.isAcmScript(4)) {
                    createStandardJMenuItem(side, 4, 0, 6, rightConfigOduMenu,
                        DRRSSystemFrame.CODE_MODULATION_TITLE,
                        DRRSSystemFrame.CODE_MODULATION_TITLE,
                        DRRSSystemFrame.CODE_MODULATION_TITLE,
                        DRRSSystemFrame.CODE_MODULATION_TITLE,
                        "AcmWin", sessionInfo);
                }
                // Titanium
                if (sessionInfo.isTitanium(4)) {
                    AgentInfo rightDrawerGeneralInfo =
                        agent.getFirstAgentInfo(1, 4, 0);
                    Object rightIfcValue =
                        sessionInfo.getSupportedMibVal(PropertyTable.oduIfcSupported,
                        rightDrawerGeneralInfo);

                    if ((rightIfcValue != null) &&
                        (rightIfcValue == SymbolicNames.YES)) {
                        createStandardJMenuItem(side, 4, 0, 2, rightConfigOduMenu,
                         DRRSSystemFrame.DELAY_CALIBRATION_TITLE,
                         DRRSSystemFrame.DELAY_CALIBRATION_TITLE,
                         DRRSSystemFrame.DELAY_CALIBRATION_TITLE,
                         DRRSSystemFrame.DELAY_CALIBRATION_TITLE,
                         "DelayCalibrationWin", sessionInfo);
                    }
                }
                if (sessionInfo.isTitaniumOrVanadium(4)) {
                    //Rfu Log menu item (for Titanium or Vanadium)
                   String logTitle = DRRSSystemFrame.RFU_LOG_TITLE;
                   if (sessionInfo.isVanadium(4))
                        logTitle = DRRSSystemFrame.ODU_LOG_TITLE;
                   createStandardJMenuItem (side, 4, 0, 2, rightConfigOduMenu, logTitle,
                       DRRSSystemFrame.ODU_RFU_LOG_TITLE, logTitle, DRRSSystemFrame.ODU_RFU_LOG_TITLE, "RfuLogWin", sessionInfo);
                }
                //Rfu Configuration  menu item (for Titanium)||IPON
                String oduRfuTitle = null;
                if ((sessionInfo.isTitanium(4)) || (sessionInfo.isIpon(4))) {
                    oduRfuTitle = DRRSSystemFrame.RFU_CONFIG_TITLE;
                } else {
                    oduRfuTitle = DRRSSystemFrame.ODU_CONFIG_TITLE;
                }
                createStandardJMenuItem(side, 4, 0, 2, rightConfigOduMenu,
                   oduRfuTitle, DRRSSystemFrame.ODU_RFU_CONFIG_TITLE,
                   oduRfuTitle, DRRSSystemFrame.ODU_RFU_CONFIG_TITLE,
                   "OduConfigurationWin", sessionInfo);
            }

            // The ODU/RFU submenu is attached only when at least one modem is up, so an empty one
            // never shows.
            if (sessionInfo.isModemUp(3) || sessionInfo.isModemUp(4))
                menu.add(configOduMenu);
        } else if (!sessionInfo.isLine2Line()) {
            // ODU or RFU configuration (regular case); nothing to configure on line-to-line
            createStandardJMenuItem(side, pos, 0, 7, menu, PropertyTable.ODU,
                DRRSSystemFrame.ODU_RFU_CONFIG_TITLE,
                DRRSSystemFrame.ODU_CONFIG_TITLE, DRRSSystemFrame.ODU_CONFIG_TITLE,
                "OduConfigurationWin", sessionInfo);
        }

        // Interfaces !!! created OUTSIDE THE IDU MENU
        JMenu configInterfacesMenu = new JMenu(CvText.INTERFACES);

        // case 1. Phosphorus (more complicated menu process)
        if (sessionInfo.isPhosphorus()) {
            // Interfaces for Summit
            if (sessionInfo.isSummit() &&
                (sessionInfo.isMuxUp(3) || sessionInfo.isModemUp(4))) {
                // Summit interfaces with pos -1 are listed at the top of Interfaces when the left
                // mux or the right modem is up.
                addInterfaceItems(side, -1, 0, 4, configInterfacesMenu, sessionInfo);
            }

            JMenu configInterfacesLeftMenu = null;
            // Per carrier, an up mux lists its interfaces from menu data. If only the modem is up,
            // a single radio configuration entry is shown instead. Each carrier submenu is
            // attached only when it has entries.
            if (sessionInfo.isMuxUp(3)) {
                configInterfacesLeftMenu = new JMenu(SymbolicNames.LEFT);
                addInterfaceItems(side, 3, 0, 3, configInterfacesLeftMenu, sessionInfo);
                // if there is something .. the menu
                if (configInterfacesLeftMenu.getMenuComponents().length > 0) {
                    configInterfacesMenu.add(configInterfacesLeftMenu);
                }
            // If modem up .. Radio Configuration ..
            } else if (sessionInfo.isModemUp(3)) {
                if (configInterfacesLeftMenu == null)
                    configInterfacesLeftMenu = new JMenu(SymbolicNames.LEFT);

                // The radio entry goes through createInterfaceItem, so its listener is tracked in
                // interfaceItems like the other interface entries.
                item = createInterfaceItem(side, 3, 0, 2, sessionInfo, SymbolicNames.RADIO,
                    DRRSSystemFrame.RADIO_CONFIG, DRRSSystemFrame.RADIO_CONFIG,
                    DRRSSystemFrame.RADIO_CONFIG, "RadioConfigurationWin");
                configInterfacesLeftMenu.add(item);
                if (configInterfacesLeftMenu.getMenuComponents().length > 0) {
                    configInterfacesMenu.add(configInterfacesLeftMenu);
                }
            }

            JMenu configInterfacesRightMenu = null;
            if (sessionInfo.isMuxUp(4)) {
                configInterfacesRightMenu = new JMenu(SymbolicNames.RIGHT);
                addInterfaceItems(side, 4, 0, 3, configInterfacesRightMenu, sessionInfo);
                if (configInterfacesRightMenu.getMenuComponents().length > 0) {
                    configInterfacesMenu.add(configInterfacesRightMenu);
                }
            // If modem up .. Radio Configuration ..
            } else if (sessionInfo.isModemUp(4)) {
                if (configInterfacesRightMenu == null)
                    configInterfacesRightMenu = new JMenu(SymbolicNames.RIGHT);

                item = createInterfaceItem(side, 4, 0, 2, sessionInfo, SymbolicNames.RADIO,
                    DRRSSystemFrame.RADIO_CONFIG, DRRSSystemFrame.RADIO_CONFIG,
                    DRRSSystemFrame.RADIO_CONFIG, "RadioConfigurationWin");
                configInterfacesRightMenu.add(item);
                if (configInterfacesRightMenu.getMenuComponents().length > 0)
                    configInterfacesMenu.add(configInterfacesRightMenu);
            }
        // general cases .. !!!
        } else {
            // Other sessions list every interface of the side without a left/right split.
            addInterfaceItems(side, -1, 0, 7, configInterfacesMenu, sessionInfo);
        }

        // if there is something in the interfaces menu ...
        if (configInterfacesMenu.getMenuComponents().length > 0)
            menu.add(configInterfacesMenu);

        // Management menu ..
        JMenu configSysMenu = new JMenu(CvText.MANAGEMENT_SYSTEM);
        // The Management System submenu is always attached. IP and trap configuration appear on
        // every side; inband, multiple ports, additional GNE, SNMP and NTP appear only on side 1.
        menu.add(configSysMenu);

        createStandardJMenuItem(side, pos, 0, 7, configSysMenu,
            DRRSSystemFrame.IP_CONFIG_TITLE, DRRSSystemFrame.IP_CONFIG_TITLE,
            DRRSSystemFrame.IP_CONFIG_TITLE, DRRSSystemFrame.IP_CONFIG_TITLE,
            "IPConfigurationWin", sessionInfo);

        // Inband, multiple ports, additional GNE, SNMP and NTP only on side 1
        if (thisSide == 1) {
            // The inband window class depends on isPhosphorus(); other sessions need
            // inBandMngEnable support.
            if (sessionInfo.isPhosphorus() ||
                sessionInfo.isSupportedLocalGenMib (PropertyTable.inBandMngEnable)) {
                  String inbandWinName = null;
                  if (sessionInfo.isPhosphorus())
                    inbandWinName = "PhosInBandWin";
                  else
                    inbandWinName = "InBandConfigurationWin";
                  createStandardJMenuItem(side, pos, 0, 7, configSysMenu,
                    DRRSSystemFrame.INBAND_TITLE, DRRSSystemFrame.INBAND_TITLE,
                    DRRSSystemFrame.INBAND_TITLE, DRRSSystemFrame.INBAND_TITLE,
                    inbandWinName, sessionInfo);
            }
            // Multiple Ports Network Management
            AgentInfo info = agent.getFirstAgentInfo(1, 0);
            // Multiple-ports management is checked on the first general info of side 1.
            if (sessionInfo.isSupportedMib(PropertyTable.multiplePortsNetworkManagement,
                        info)) {
                String portsWin = "MultiPortsNetMng";
                createStandardJMenuItem(side, pos, 0, 7, configSysMenu,
                        DRRSSystemFrame.MULTI_PORTS_NET_MANG,
                        DRRSSystemFrame.MULTI_PORTS_NET_MANG,
                        DRRSSystemFrame.MULTI_PORTS_NET_MANG,
                        DRRSSystemFrame.MULTI_PORTS_NET_MANG,
                        portsWin, sessionInfo);
            }

            // additional NE
            if (sessionInfo.isPhosphorus() &&
                sessionInfo.isSupportedLocalGenMib(PropertyTable.inBandMngBackupGNEAdmin)) {
                       // The additional GNE window needs isPhosphorus() and support for
                       // inBandMngBackupGNEAdmin.
                       createStandardJMenuItem(side, pos, 0, 7, configSysMenu,
                    DRRSSystemFrame.ADDITIONAL_GNE_CONFIG, DRRSSystemFrame.ADDITIONAL_GNE_CONFIG,
                    DRRSSystemFrame.ADDITIONAL_GNE_CONFIG, DRRSSystemFrame.ADDITIONAL_GNE_CONFIG,
                    "AdditionalGNEWin", sessionInfo);
            }

            // isPhosphorus() sessions always get SNMP and NTP. Others need readCommunity or
            // serverIP support respectively.
            if (sessionInfo.isPhosphorus() ||
                sessionInfo.isSupportedLocalGenMib(PropertyTable.readCommunity)) {
                createStandardJMenuItem(side, pos, 0, 7, configSysMenu,
                    DRRSSystemFrame.SNMP_CONFIG, DRRSSystemFrame.SNMP_CONFIG,
                    DRRSSystemFrame.SNMP_CONFIG, DRRSSystemFrame.SNMP_CONFIG,
                        "SNMPConfigurationWin", sessionInfo);
            }

            if (sessionInfo.isPhosphorus() ||
                sessionInfo.isSupportedGenMib (PropertyTable.serverIP, thisSide)) {
                // NTP
                createStandardJMenuItem(side, pos, 0, 7, configSysMenu,
                    DRRSSystemFrame.NTP_TITLE, DRRSSystemFrame.NTP_TITLE,
                    DRRSSystemFrame.NTP_TITLE, DRRSSystemFrame.NTP_TITLE,
                        "NtpConfigurationWin", sessionInfo);
            }
        }

        // System configuration, titled Trap Configuration
        createStandardJMenuItem(side, pos, 0, 7, configSysMenu,
            DRRSSystemFrame.TRAP_CONFIG_TITLE, DRRSSystemFrame.TRAP_CONFIG_TITLE,
            DRRSSystemFrame.TRAP_CONFIG_TITLE, DRRSSystemFrame.TRAP_CONFIG_TITLE,
                "SystemConfigurationWin", sessionInfo);

        //Neighbors display - last
        InterfaceInfo info = null;

        // phosphorus can be the main or the slave (interface agent info)
        if (!sessionInfo.isPhosphorus() || sessionInfo.isDrawerUp(3))
        {
            // Neighbor support is checked on the interface with index 1 when the session is not
            // isPhosphorus() or drawer 3 is up, and on index 2001 when only drawer 4 is up. With
            // neither drawer up there is no neighbors entry.
            info = agent.getIfInfoByIndex (thisSide, -1, 1);
        } else if (sessionInfo.isDrawerUp(4))
        {
            info = agent.getIfInfoByIndex (thisSide, -1, 2001);
        }

        if ((info != null) && (thisSide == 1) &&
            (sessionInfo.isSupportedMib(PropertyTable.neighborIpAddress, info))) {
            // Created with side 1 explicitly, which matches the thisSide == 1 condition above.
            createStandardJMenuItem(1, -1, 0, 7, configSysMenu, DRRSSystemFrame.NEIGHBORS,
                DRRSSystemFrame.NEIGHBORS, DRRSSystemFrame.NEIGHBORS, DRRSSystemFrame.NEIGHBORS,
                "NeighborsWin", sessionInfo);
        }

        // Only the agent check at the top can make this builder return false.
        return(true);
    }


	/**
	 * Turns the side's interfaces at pos into window entries using the session's menu data, a map
	 * from interface name to a String array. Index 2 is the label, 0 the window name and help key,
	 * 1 the title and 4 the window class. Interfaces without menu data are skipped, and so is a
	 * name seen before, so two interfaces with the same name give one entry. Nothing is added when
	 * the session has no agent.
	 */
	private void addInterfaceItems(int side, int pos, int location, int relevant, JMenu parent, SessionInfo sessionInfo)
	{
		Agent agent = sessionInfo.getAgent();
		if (agent != null)
		{
			Hashtable menuData = sessionInfo.getMenuData();
			// getOnlyInterfaceInfo takes the mapped side and pos, so pos 3 or 4 restricts the list
			// to one carrier and -1 takes all.
			Vector info = agent.getOnlyInterfaceInfo(getThisSide(side), pos);
			Vector existMenu = new Vector();
			for (int i = 0; i < info.size(); i++)
			{
				String ifName = ((InterfaceInfo) info.get(i)).getName();
				String[] winInterfce = (String[]) ((String[]) menuData.get(ifName));
				// Each interface gets a single menu entry, built from its menu data record
				if ((winInterfce != null) && (!existMenu.contains(ifName)))
				{
					parent.add(createInterfaceItem(side, pos, location, relevant, sessionInfo,
						winInterfce[2], winInterfce[0],
						winInterfce[1], winInterfce[0],
						winInterfce[4]));
					// The name is recorded only after an entry was made, so an interface without
					// menu data does not block a later one with the same name.
					existMenu.add(ifName);
				}
			}
		}
	}

	
	/**
	 * Releases every listener made by createInterfaceItem and empties the list. The menu items
	 * themselves go when cleanMenu empties the menus.
	 */
	public void removeInterfaceItems()
	{
		for (int i = 0; i < interfaceItems.size(); i++)
		{
			MouseWinOpenEvent e = (MouseWinOpenEvent) interfaceItems.get(i);
			e.cleanUp();
		}
		interfaceItems.removeAllElements();
	}


	public void removeHelpItems()
	{
		helpMenu.cleanUp();
	}


	/**
	 * Final teardown. Unsubscribes under the same condition as the constructor, releases all menu
	 * state through cleanMenu, then removes every top-level menu from the bar.
	 */
	public void cleanUp()
	{
		sessionInfo.removeEventListener(this);
		if(!sessionInfo.isRemote && sessionInfo.getRemoteSessionInfo() != null){
			sessionInfo.getRemoteSessionInfo().removeEventListener(this);
		}
		cleanMenu();
		removeAll();
	}


	/**
	 * The current alarms table window is used only for side 1 of sessions that support Current
	 * Alarms Last Change; every other case gets the old window. Side 1 also gets the alarm log and
	 * whatever addContLogSave adds to the menu.
	 */
	private void addAlarmItems(JMenu menu, int side, SessionInfo sessionInfo)
	{
		int pos = -1;
		String winName = null;
		if (sessionInfo.isSupportedLocalGenMib("Current Alarms Last Change"))
		{
			if (getThisSide(side) == 1)
				winName = "CurrentAlarmsTableWin";
			else
				winName = "CurrentAlarmsOldWin";
		}
		else
			winName = "CurrentAlarmsOldWin";
		createStandardJMenuItem(side, pos, 0, 7, menu,
			DRRSSystemFrame.CURRENT_ALARMS_TITLE, DRRSSystemFrame.CURRENT_ALARMS_TITLE,
			DRRSSystemFrame.CURRENT_ALARMS_TITLE, DRRSSystemFrame.CURRENT_ALARMS_TITLE, winName, sessionInfo);
		if (getThisSide(side) == 1)
		{
			menu.addSeparator();
			createStandardJMenuItem(side, pos, 0, 7, menu,
				DRRSSystemFrame.ALARM_LOG, DRRSSystemFrame.ALARM_LOG, DRRSSystemFrame.ALARM_LOG,
				DRRSSystemFrame.ALARM_LOG, "AlarmLogTableWin", sessionInfo);
			// Continuous log saving is added by the session itself, after the alarm log entry and
			// only on side 1.
			sessionInfo.addContLogSave(menu);
		}
	}


    /**
     * Create, define and add the various performance monitoring menu items.
     */
    private boolean addPerformanceItems (JMenu menu, int side, SessionInfo sessionInfo) {
        //
        // Get the side
        //
        int thisSide = getThisSide (side);
        //
        // Get the agent
        //
        Agent agent = sessionInfo.getAgent();
        // Returns false only without an agent. Every other path ends by showing or hiding the menu
        // depending on whether it has content.
        if (agent == null) return false;
        //
        // Declare and initialize variables
        //
        InterfaceInfo radioInfo         = null;
        InterfaceInfo leftRadioInfo     = null;
        InterfaceInfo  rightRadioInfo    = null;
        AgentInfo  leftGeneralInfo  = null; 
        AgentInfo  rightGeneralInfo = null;
        Vector     lineInfo         = null;
        InterfaceInfo  leftLineInfo 	= null; 
		InterfaceInfo  rightLineInfo = null;
		Vector     leftRadioInterfaces  = null;
        Vector     rightRadioInterfaces = null;
        Vector     leftLineInterfaces   = null;
        Vector     rightLineInterfaces  = null;
        //
        // Get the information
        //
        if (sessionInfo.isPhosphorus()) {
            // isPhosphorus() sessions gather radio and line interfaces per carrier (positions 3
            // and 4) and the carriers' general infos. Other sessions take all line interfaces of
            // the side and, unless the session is line-to-line, the first radio info.
            leftRadioInterfaces  = (Vector)agent.getAllInterfaceInfo (thisSide, 3, 2);
            rightRadioInterfaces = (Vector)agent.getAllInterfaceInfo (thisSide, 4, 2);
            leftLineInterfaces   = (Vector)agent.getAllInterfaceInfo (thisSide, 3, 20);
            rightLineInterfaces  = (Vector)agent.getAllInterfaceInfo (thisSide, 4, 20);
            leftGeneralInfo      = (AgentInfo)agent.getFirstAgentInfo (thisSide, 3, 0);
            rightGeneralInfo     = (AgentInfo)agent.getFirstAgentInfo (thisSide, 4, 0);
        } else {
            lineInfo = (Vector)agent.getAllInterfaceInfo (thisSide, -1, 3);
            if (!sessionInfo.isLine2Line()) {
                radioInfo = (InterfaceInfo)agent.getFirstAgentInfo (thisSide, 2);
            }
        }
        // These three lookups run for every kind of session. A null result just skips the matching
        // PM entries further down.
        InterfaceInfo stm1TribInfo = (InterfaceInfo)agent.getFirstAgentInfo (thisSide, 4);
        InterfaceInfo e1Info       = (InterfaceInfo)agent.getFirstAgentInfo (thisSide, 8);
        InterfaceInfo t1Info       = (InterfaceInfo)agent.getFirstAgentInfo (thisSide, 9);
        //
        // Create Radio
        //
        JMenu radio = new JMenu (SymbolicNames.RADIO);
        if (sessionInfo.isPhosphorus()) {
            //
            // Left
            //
            JMenu radioPMLeftMenu = new JMenu (SymbolicNames.LEFT);
            // The left radio submenu is filled when the carrier has radio interfaces or its modem
            // is up.
            if (leftRadioInterfaces.size() > 0 || sessionInfo.isModemUp(3)) {
                //
                // If Titanium and titanium interface PM enabled - then create titanium drawer menu
                //
                boolean titaniumPM = false;
                // Titanium carriers with oduIfcSupported YES get an RSL submenu with Main,
                // Diversity and Combined entries instead of a single RSL entry. titaniumPM records
                // that choice for the next step.
                AgentInfo leftDrawerGeneralInfo = (AgentInfo)agent.getFirstAgentInfo (1, 3, 0);
                if (sessionInfo.isTitanium(3)) {
                    Object leftIfcValue = sessionInfo.getSupportedMibVal(PropertyTable.oduIfcSupported, leftDrawerGeneralInfo);
                    if (leftIfcValue != null && leftIfcValue == SymbolicNames.YES) {
                        titaniumPM = true;
                        //
                        // Main, Diversity & Combined items
                        //
                        JMenu rsl = new JMenu (CvText.RSL);
                        createPMJMenuItem (side, 3, 0, 2, rsl, SymbolicNames.MAIN,
                            leftGeneralInfo.getInstance() + " " + PMForm.RSL + " " + SymbolicNames.MAIN, 
                            NLS.setValues (CvText.ELEMENT_MONITORING, CvText.RSL + " " + SymbolicNames.MAIN),
                            "RSL PM Configuration",
                            "RLMainPMForm",
                            leftGeneralInfo,sessionInfo,1);
                        createPMJMenuItem (side, 3, 0, 2, rsl, SymbolicNames.DIVERSITY, 
                            leftGeneralInfo.getInstance() + " " + PMForm.RSL + " " + SymbolicNames.DIVERSITY, 
                            NLS.setValues (CvText.ELEMENT_MONITORING, 
                                    CvText.RSL + " " + SymbolicNames.DIVERSITY), 
                            "RSL PM Configuration",
                            "RLDiversityPMForm",
                            leftGeneralInfo,sessionInfo,1);
                        createPMJMenuItem (side, 3, 0, 2, rsl, SymbolicNames.COMBINED, 
                            leftGeneralInfo.getInstance() + " " + PMForm.RSL + " " + SymbolicNames.COMBINED, 
                            NLS.setValues (CvText.ELEMENT_MONITORING, 
                                    CvText.RSL + " " + SymbolicNames.COMBINED), 
                            "RSL PM Configuration",
                            "RLCombinedPMForm",
                            leftGeneralInfo,sessionInfo,1);
                        radioPMLeftMenu.add(rsl);
                    }
                }
                // Without the titanium split, one RSL entry is created. Its window name is the
                // general info's instance followed by the RSL form name, and that name also serves
                // as the duplicate key.
                if (!titaniumPM) {
                    createPMJMenuItem (side, 3, 0, 2, radioPMLeftMenu, CvText.RSL, 
                        leftGeneralInfo.getInstance() + " " + PMForm.RSL, 
                        NLS.setValues (CvText.ELEMENT_MONITORING, CvText.RSL), 
                        "RSL PM Configuration",
                        "RLPMForm",
                        leftGeneralInfo,
                        sessionInfo,
                        1);
                }
                // TSL is added for every carrier in this branch, and ACM only when the carrier
                // runs an ACM script.
                createPMJMenuItem (side, 3, 0, 2, radioPMLeftMenu, CvText.TSL, 
                    leftGeneralInfo.getInstance() + " " + PMForm.TSL, 
                    NLS.setValues(CvText.ELEMENT_MONITORING, CvText.TSL), 
                    "TSL PM Configuration",
                    "TLPMForm",
                    leftGeneralInfo,sessionInfo,1);
                if (sessionInfo.isAcmScript(3)) {
                    createPMJMenuItem (side, 3, 0, 2, radioPMLeftMenu, CvText.ACM, 
                        leftGeneralInfo.getInstance() + " " + PMForm.ACM, 
                        NLS.setValues(CvText.ELEMENT_MONITORING, CvText.ACM), 
                        "ACM PM Configuration",
                        "ACMPMForm",
                        leftGeneralInfo,sessionInfo,1);
                }
            }
            //
            // Radio interfaces
            //
            for (int i = 0; i < leftRadioInterfaces.size(); i++) {
                // Radio interface entries get a suffix only when there are several. With two
                // interfaces the labels end in #1 and #2; with one there is no suffix.
                leftRadioInfo = (InterfaceInfo)leftRadioInterfaces.get (i);
                String index = "";
                if (leftRadioInterfaces.size() > 1) {
                    index = " #" + (i+1);
                }
                JMenuItem ml = new DRRSMenuItem (
                    this,
                    NLS.setValues (CvText.ELEMENT_MONITORING, SymbolicNames.RADIO),
                    DRRSSystemFrame.PERFORMANCE_MONITORING, sessionInfo, 3,0,6, false);
                // Each non-null interface gets an RSPMForm entry labelled with the carrier's
                // protocol type. A null entry in the list adds the plain item ml, which is not
                // tied to a PM window.
                if (leftRadioInfo != null) {
                    String protocolTypeLabel = sessionInfo.getProtocolTypeLabel(3);
                    createPMJMenuItem (side, 3, 0, 6, radioPMLeftMenu, 
                        protocolTypeLabel + index, 
                        leftRadioInfo.getInstance() + " " + PMForm.RADIO, 
                        NLS.setValues (CvText.ELEMENT_MONITORING, 
                            protocolTypeLabel) + index, 
                            "SDH PM Configuration",
                            "RSPMForm",
                            leftRadioInfo,sessionInfo,1);
                } else {
                    radioPMLeftMenu.add (ml);
                }
            }
            //
            // Add MSE and XPI if the left radio supports the Rodeo MSE threshold
            //
            AgentInfo leftInfo = null;
            if (sessionInfo.isPhosphorus())
            	leftInfo = (AgentInfo)agent.getFirstAgentInfo(thisSide, 3, 0);
            // MSE and XPI appear when the left carrier's general info supports the Rodeo MSE
            // threshold.
            if (leftInfo != null && sessionInfo.isSupportedMib(PropertyTable.RodeoMSEThreshold, leftInfo)) {
                createPMJMenuItem (side, 3, 0, 2, radioPMLeftMenu, CvText.MSE_AND_XPI, 
                    leftGeneralInfo.getInstance() + " " + PMForm.MSEXPI, 
                    NLS.setValues(CvText.ELEMENT_MONITORING, CvText.MSE_AND_XPI), 
                    "MSE & XPI Configuration",
                    "MSEXPIPMForm",
                    leftGeneralInfo,sessionInfo,1);
            }
            // Attached only when something was added, so a carrier with nothing to monitor leaves
            // no empty submenu.
            if (radioPMLeftMenu.getMenuComponentCount() > 0) {
                radio.add (radioPMLeftMenu);
            }
            //
            // Right
            //
            JMenu radioPMRightMenu = new JMenu (SymbolicNames.RIGHT);
            // The right carrier mirrors the left with position 4 and the right-hand interfaces and
            // general info.
            if (rightRadioInterfaces.size() > 0 || sessionInfo.isModemUp(4)) {
                //
                // If Titanium and titanium interface PM enabled - then create titanium drawer menu
                //
                boolean titaniumPM = false;
                AgentInfo rightDrawerGeneralInfo = (AgentInfo)agent.getFirstAgentInfo (1, 4, 0);
                if (sessionInfo.isTitanium(4)) {
                    Object rightIfcValue = sessionInfo.getSupportedMibVal(PropertyTable.oduIfcSupported, rightDrawerGeneralInfo);
                    if (rightIfcValue != null && rightIfcValue == SymbolicNames.YES) {
                        titaniumPM = true;
                        //
                        // Main, Diversity & Combined items
                        //
                        JMenu rsl = new JMenu (CvText.RSL);
                        createPMJMenuItem (side, 4, 0, 2, rsl, SymbolicNames.MAIN,
                            rightGeneralInfo.getInstance() + " " + PMForm.RSL + " " + SymbolicNames.MAIN, 
                            NLS.setValues (CvText.ELEMENT_MONITORING, CvText.RSL + " " + SymbolicNames.MAIN),
                            "RSL PM Configuration",
                            "RLMainPMForm",
                            rightGeneralInfo,sessionInfo,1);
                        createPMJMenuItem (side, 4, 0, 2, rsl, SymbolicNames.DIVERSITY, 
                            rightGeneralInfo.getInstance() + " " + PMForm.RSL + " " + SymbolicNames.DIVERSITY, 
                            NLS.setValues (CvText.ELEMENT_MONITORING, 
                                    CvText.RSL + " " + SymbolicNames.DIVERSITY), 
                            "RSL PM Configuration",
                            "RLDiversityPMForm",
                            rightGeneralInfo,sessionInfo,1);
                        createPMJMenuItem (side, 4, 0, 2, rsl, SymbolicNames.COMBINED, 
                            rightGeneralInfo.getInstance() + " " + PMForm.RSL + " " + SymbolicNames.COMBINED, 
                            NLS.setValues (CvText.ELEMENT_MONITORING, 
                                    CvText.RSL + " " + SymbolicNames.COMBINED), 
                            "RSL PM Configuration",
                            "RLCombinedPMForm",
                            rightGeneralInfo,sessionInfo,1);
                        radioPMRightMenu.add(rsl);
                    }
                }
                if (!titaniumPM) {
                    createPMJMenuItem (side, 4, 0, 2, radioPMRightMenu, CvText.RSL, 
                        rightGeneralInfo.getInstance() + " " + PMForm.RSL, 
                        NLS.setValues (CvText.ELEMENT_MONITORING, CvText.RSL), 
                        "RSL PM Configuration",
                        "RLPMForm",
                        rightGeneralInfo,sessionInfo,1);
                }
                createPMJMenuItem (side, 4, 0, 2, radioPMRightMenu, CvText.TSL, 
                    rightGeneralInfo.getInstance() + " " + PMForm.TSL, 
                    NLS.setValues(CvText.ELEMENT_MONITORING, CvText.TSL), 
                    "TSL PM Configuration",
                    "TLPMForm",
                    rightGeneralInfo,sessionInfo,1);
                if (sessionInfo.isAcmScript(4)) {
                    createPMJMenuItem (side, 4, 0, 2, radioPMRightMenu, CvText.ACM, 
                        rightGeneralInfo.getInstance() + " " + PMForm.ACM, 
                        NLS.setValues(CvText.ELEMENT_MONITORING, CvText.ACM), 
                        "ACM PM Configuration",
                        "ACMPMForm",
                        rightGeneralInfo,sessionInfo,1);
                }
            }
            //
            // Radio interfaces
            //
            for (int i = 0; i < rightRadioInterfaces.size(); i++) {
                rightRadioInfo = (InterfaceInfo)rightRadioInterfaces.get (i);
                String index = "";
                if (rightRadioInterfaces.size() > 1) {
                    index = " #" + (i+1);
                }
                JMenuItem mr = new DRRSMenuItem (
                    this,
                    NLS.setValues (CvText.ELEMENT_MONITORING, SymbolicNames.RADIO),
                    DRRSSystemFrame.PERFORMANCE_MONITORING,
                    sessionInfo,
                    3,0,6,false);
                if (rightRadioInfo != null) {
                    String protocolTypeLabel = sessionInfo.getProtocolTypeLabel(4);
                    createPMJMenuItem (side, 4, 0, 6, radioPMRightMenu, 
                        protocolTypeLabel + index, 
                        rightRadioInfo.getInstance() + " " + PMForm.RADIO, 
                        NLS.setValues (CvText.ELEMENT_MONITORING, 
                            protocolTypeLabel + " " + index), 
                        "SDH PM Configuration",
                        "RSPMForm",
                        rightRadioInfo,sessionInfo,1);
                } else {
                    radioPMRightMenu.add(mr);
                }
            }
            //
            // Add MSE and XPI if the right radio supports the Rodeo MSE threshold
            //
            AgentInfo rightInfo = null;
            if (sessionInfo.isPhosphorus())
            	rightInfo = (AgentInfo)agent.getFirstAgentInfo(thisSide, 4, 0);
            if (rightInfo != null && sessionInfo.isSupportedMib(PropertyTable.RodeoMSEThreshold, rightInfo)) {
                createPMJMenuItem (side, 4, 0, 2, radioPMRightMenu, CvText.MSE_AND_XPI, 
                    rightGeneralInfo.getInstance() + " " + PMForm.MSEXPI, 
                    NLS.setValues(CvText.ELEMENT_MONITORING, CvText.MSE_AND_XPI), 
                    "MSE & XPI Configuration",
                    "MSEXPIPMForm",
                    rightGeneralInfo,sessionInfo,1);
            }
            if (radioPMRightMenu.getMenuComponentCount() > 0) {
                radio.add (radioPMRightMenu);
            }
        } else {
            // Non-isPhosphorus sessions with a radio put RSL, TSL (when RFU Mon Current Min TL is
            // supported) and the protocol PM entry directly into the Radio submenu.
            if (radioInfo != null) {
                createPMJMenuItem (side, -1, 0, 7, radio, CvText.RSL, 
                    radioInfo.getInstance() + " " + PMForm.RSL, NLS.setValues(CvText.ELEMENT_MONITORING, CvText.RSL),
                    "RSL PM Configuration",
                    "RLPMForm",
                    radioInfo,sessionInfo,1);
                if (sessionInfo.isSupportedMib("RFU Mon Current Min TL", radioInfo)) {
                    createPMJMenuItem (side, -1, 0, 7, radio, CvText.TSL, 
                        radioInfo.getInstance() + " " + PMForm.TSL, 
                        NLS.setValues(CvText.ELEMENT_MONITORING, CvText.TSL),
                        "TSL PM Configuration",
                        "TLPMForm",
                        radioInfo,sessionInfo,1);
                }
                createPMJMenuItem (side, -1, 0, 7, radio, sessionInfo.getProtocolTypeLabel(), 
                    radioInfo.getInstance() + " " + PMForm.RADIO, 
                    NLS.setValues(CvText.ELEMENT_MONITORING, SymbolicNames.RADIO),
                    "SDH PM Configuration",
                    "RSPMForm",
                    radioInfo,sessionInfo,1);
            }
        }
        // Line-to-line sessions never show the Radio submenu, and an empty one is not attached.
        if (!sessionInfo.isLine2Line() && radio.getMenuComponentCount() > 0) {
            menu.add (radio);
        }
        //
        // Phosphorus Line
        //
        if (sessionInfo.isPhosphorus()) {
            JMenu line = new JMenu (SymbolicNames.LINE);
            JMenu mLeft = null;
            JMenu mRight = null;
            // With more than one line interface on a carrier, a LEFT or RIGHT submenu holds
            // entries titled STM1 #n. With exactly one, a single entry titled LEFT or RIGHT sits
            // directly in the Line menu. Example: two left interfaces give Line > Left > STM1 #1
            // and STM1 #2.
            if (leftLineInterfaces.size() > 1) {
                mLeft = new JMenu (SymbolicNames.LEFT);
                line.add (mLeft);
            }
            for (int i = 0; i < leftLineInterfaces.size(); i++) {
                leftLineInfo = (InterfaceInfo)leftLineInterfaces.get (i);
                JMenu parentMenu = line;
                String index = "";
                String menuTitle = SymbolicNames.LEFT;
                if (leftLineInterfaces.size() > 1) {
                    parentMenu = mLeft;
                    index = " #" + (i+1);
                    menuTitle = "STM1" + index;
                }
                if (leftLineInfo != null) {
                    createPMJMenuItem (side, 3, 0, 3, parentMenu, menuTitle, 
                        leftLineInfo.getInstance() + index + " " + PMForm.STM1_LINE, 
                        NLS.setValues(CvText.ELEMENT_MONITORING, SymbolicNames.LINE + " " + index), 
                        "Line PM Configuration",
                        "RSPMForm",
                        leftLineInfo,sessionInfo,1);
                }
            }
            if (rightLineInterfaces.size() > 1) {
                mRight = new JMenu (SymbolicNames.RIGHT);
                line.add (mRight);
            }
            for (int i = 0; i < rightLineInterfaces.size(); i++) {
                rightLineInfo = (InterfaceInfo)rightLineInterfaces.get (i);
                JMenu parentMenu = line;
                String index = "";
                String menuTitle = SymbolicNames.RIGHT;
                if (rightLineInterfaces.size() > 1) {
                    parentMenu = mRight;
                    index = " #" + (i+1);
                    menuTitle = "STM1" + index;
                }
                if (rightLineInfo != null) {
                    createPMJMenuItem (side, 4, 0, 3, parentMenu, menuTitle, 
                         rightLineInfo.getInstance() + index + " " + PMForm.STM1_LINE, 
                         NLS.setValues(CvText.ELEMENT_MONITORING, SymbolicNames.LINE + " " + index), 
                         "Line PM Configuration",
                         "RSPMForm",
                         rightLineInfo,sessionInfo,1);
                }
            }
            // The Line menu is attached when the last interface examined on either side was
            // non-null.
            if (rightLineInfo != null || leftLineInfo != null) {
                menu.add (line);
            }
        }
        //
        // Line-to-line Line
        //
        else if (sessionInfo.isLine2Line()) {
            JMenu lineMenu = new JMenu (SymbolicNames.LINE);
            for (int i = 0; i < lineInfo.size(); i++) {
            	InterfaceInfo lInfo = (InterfaceInfo)lineInfo.get (i);
                Vector nlsVec = new Vector();
                nlsVec.add (SymbolicNames.LINE);
                nlsVec.add (String.valueOf (i + 1));
                String lineNum = NLS.setValues (CvText.ELEMENT_NUM, nlsVec);
                createPMJMenuItem (side, -1, 0, 7, lineMenu, lineNum, 
                        lInfo.getInstance() + " " + PMForm.STM1_LINE,
                        NLS.setValues(CvText.ELEMENT_MONITORING, lineNum), 
                        "Line PM Configuration",
                        "RSPMForm",
                        lInfo,sessionInfo,1);
            }
            menu.add (lineMenu);
        } else if (lineInfo.size() > 0) {
            // Other sessions show only the first line interface, as a single Line entry placed
            // directly in the menu.
            InterfaceInfo lInfo = (InterfaceInfo)lineInfo.get (0);
            createPMJMenuItem (side, -1, 0, 7, menu, SymbolicNames.LINE, 
                lInfo.getInstance() + " " + PMForm.STM1_LINE, 
                NLS.setValues(CvText.ELEMENT_MONITORING, SymbolicNames.LINE), 
                "Line PM Configuration",
                "RSPMForm",
                lInfo,sessionInfo,1);
        }
        //
        // Trib PM
        //
        JMenu pmTribMenu = null;
        JMenu leftPmTribMenu = null;
        JMenu rightPmTribMenu = null;
        //
        // STM1 Tributaries
        //
        if (stm1TribInfo != null) {
            // The Tributaries submenu is created by whichever step first needs it: the STM1 trib
            // entry here or the first trib-PM interface below.
            pmTribMenu = new JMenu (CvText.TRIBUTARIES);
            menu.add (pmTribMenu);
            createPMJMenuItem (side, -1, 0, 7, pmTribMenu, SymbolicNames.STM1_TRIB, 
                stm1TribInfo.getInstance() + " " + PMForm.STM1_TRIB, 
                NLS.setValues(CvText.ELEMENT_MONITORING, SymbolicNames.STM1_TRIB),
                "Trib PM Configuration",
                "RSPMForm",
                stm1TribInfo,sessionInfo,1);
        }
        //
        // Tributaries
        //
        if (sessionInfo.isPhosphorus()) {
            //
            // Summit: tributaries are grouped into sub-menus of 16 ports
            //
            if (sessionInfo.isSummit()) {
                // Summit groups trib-PM interfaces into submenus of 16. menuSize is the interface
                // count divided by 16, rounded up: 40 interfaces give 2, then 2*16 = 32 < 40, so 3
                // groups. Sizing by all interfaces keeps menuIndex in range, because only trib-PM
                // interfaces advance the counter.
                Vector allInterface = (Vector)agent.getAllInterfaceInfo (1, -1, new int [] { 8, 9 });
                int menuSize = allInterface.size() / 16;
                if ((menuSize * 16) < allInterface.size()) menuSize++;
                JMenu summitPmTribMenu[] = new JMenu [menuSize];
                for (int i = 0; i < summitPmTribMenu.length; i++)
                    summitPmTribMenu[i] = null;
                int tribCounter = 0;
                for (int i = 0; i < allInterface.size(); i++) {
                    InterfaceInfo info = (InterfaceInfo)allInterface.get (i);
                    int instance = info.getInstance();
                    if (info.isTribPM()) {
                        // menuIndex is taken before the counter advances: trib-PM interfaces 0 to
                        // 15 go into group 0 and 16 to 31 into group 1.
                        int menuIndex = tribCounter / 16;
                        tribCounter++;
                        if (pmTribMenu == null) {
                            pmTribMenu = new JMenu (CvText.TRIBUTARIES);
                            menu.add (pmTribMenu);
                        }
                        // Each group is labelled from its first port to the smaller of that plus
                        // 15 and the interface count. With 40 interfaces the third group is Port
                        // 33 - 40.
                        if (summitPmTribMenu [menuIndex] == null) {
                            int start = menuIndex * 16 + 1;
                            int end = menuIndex * 16 + 16;
                            if (allInterface.size() < end) end = allInterface.size();
                            summitPmTribMenu [menuIndex] = new JMenu ("Port " + start + " - " + end);
                            pmTribMenu.add (summitPmTribMenu [menuIndex]);
                        }
                        Vector nlsVec = new Vector ();
                        nlsVec.add (info.getName());
                        nlsVec.add (String.valueOf (tribCounter));
                        createPMJMenuItem (side, -1, 0, 7, summitPmTribMenu [menuIndex],
                            NLS.setValues(CvText.ELEMENT_NUM, nlsVec),
                            instance + " " + info.getName(),
                            NLS.setValues(CvText.ELEMENT_MONITORING, NLS.setValues(CvText.ELEMENT_NUM, nlsVec)),
                            "Trib PM Configuration",
                            "E1PMForm",
                            info,sessionInfo,1);
                    }
                }
            }
			// Per-carrier trib PM entries go into LEFT and RIGHT SupportedMenu submenus, each
			// created on first use. Labels combine the interface name with its count.
			Vector leftAllInterface = (Vector)agent.getOnlyInterfaceInfo (thisSide, 3);
			Vector rightAllInterface = (Vector)agent.getOnlyInterfaceInfo (thisSide, 4);
			for (int i = 0; i < leftAllInterface.size(); i++){
				InterfaceInfo info = (InterfaceInfo)leftAllInterface.get (i);
				int instance = info.getInstance();
				if (info.isTribPM()) {
					if (pmTribMenu == null) {
						pmTribMenu = new JMenu (CvText.TRIBUTARIES);
						menu.add (pmTribMenu);
					}
					if (leftPmTribMenu == null) {
						leftPmTribMenu = new SupportedMenu (this, SymbolicNames.LEFT, sessionInfo,3);
						pmTribMenu.add (leftPmTribMenu);
					}
					Vector nlsVec = new Vector();
					nlsVec.add (info.getName()); 
					nlsVec.add (String.valueOf(info.getCount()));
					createPMJMenuItem (side, 3, 0, 3, leftPmTribMenu,
                        NLS.setValues(CvText.ELEMENT_NUM, nlsVec), 
                        instance + " " + info.getName(), 
                        NLS.setValues(CvText.ELEMENT_MONITORING, 
                            NLS.setValues(CvText.ELEMENT_NUM, nlsVec)), 
                        "Trib PM Configuration",
                        "E1PMForm",
                        info,sessionInfo,1);
				}
			}
			for (int i = 0; i < rightAllInterface.size(); i++){
				InterfaceInfo info = (InterfaceInfo)rightAllInterface.get (i);
				int instance = info.getInstance();
				if (info.isTribPM()) {
					if (pmTribMenu == null) {
						pmTribMenu = new JMenu (CvText.TRIBUTARIES);
						menu.add (pmTribMenu);
					}
					if (rightPmTribMenu == null) {
						rightPmTribMenu = new SupportedMenu (this, SymbolicNames.RIGHT,sessionInfo,4);
						pmTribMenu.add (rightPmTribMenu);
					}
					Vector nlsVec = new Vector();
					nlsVec.add (info.getName());
					nlsVec.add (String.valueOf(info.getCount()));
					createPMJMenuItem (side, 4, 0, 3, rightPmTribMenu, 
						NLS.setValues (CvText.ELEMENT_NUM, nlsVec), 
						instance + " " + info.getName(), 
						NLS.setValues(CvText.ELEMENT_MONITORING, 
							NLS.setValues (CvText.ELEMENT_NUM, nlsVec)), 
						"Trib PM Configuration",
						"E1PMForm",
						info,sessionInfo,1);
				}
			}
        } else {
            // Other sessions list every trib-PM interface of the side directly. The side's E1
            // vector is replaced first, so only items from this build are kept, and ADM sessions
            // store each new item there.
            Vector allInterface = (Vector)agent.getOnlyInterfaceInfo (thisSide, -1);
            if(side == 1)
                localE1PMVec = new Vector();
            else
                remoteE1PMVec = new Vector();
            for (int i = 0; i < allInterface.size(); i++){
                InterfaceInfo info = (InterfaceInfo)allInterface.get (i);
                int instance = info.getInstance();
                if (info.isTribPM()) {
                    if (pmTribMenu == null) {
                        pmTribMenu = new JMenu (CvText.TRIBUTARIES);
                        menu.add (pmTribMenu);
                    }
                    Vector nlsVec = new Vector();
                    nlsVec.add (info.getName());
                    nlsVec.add (String.valueOf(info.getCount()));
                    JMenuItem tribTrailPM = createPMJMenuItem (side, -1, 0, 7, pmTribMenu,
                        NLS.setValues (CvText.ELEMENT_NUM, nlsVec), 
                        instance + " " + info.getName(), 
                        NLS.setValues(CvText.ELEMENT_MONITORING, 
                            NLS.setValues(CvText.ELEMENT_NUM, nlsVec)), 
                        "Trib PM Configuration",
                        "E1PMForm",
                        info,sessionInfo,1);
                    if(sessionInfo.isADM()){
                        if(side==1)
                            localE1PMVec.add(tribTrailPM);
                        else
                            remoteE1PMVec.add(tribTrailPM);
                    }
                }
            }
        } 
        //
        // E1/T1 PM - add the trail menu for ADM
        //
        if (sessionInfo.isADM() && (e1Info != null || t1Info != null)) {
            // ADM sessions with E1 or T1 info get a new AdmPmGenInfo. Its admin status is applied
            // to the side's trib items now and again on later type 18 events, and doRefresh calls
            // its refresh().
            sessionInfo.setAdmPmGenInfo(new AdmPmGenInfo (sessionInfo, "AdmPm", thisSide, 2));
            // Set the trail admin status
            if(side==1)
                JMenuTrailPM.setAdminStatus(sessionInfo,sessionInfo.getAdmPmGenInfo().getAdminStatus(),localE1PMVec);
            else
                JMenuTrailPM.setAdminStatus(sessionInfo,sessionInfo.getAdmPmGenInfo().getAdminStatus(),remoteE1PMVec);
            // The trail PM menu is built after the admin status has been applied to the trib
            // items.
            JMenuTrailPM trailPM = new JMenuTrailPM (this, DRRSSystemFrame.TRAIL, sessionInfo);
            menu.add (trailPM);
        }
        //
        // Avalon XC Menu
        //
        if (sessionInfo.isAvalon() && sessionInfo.getAvalonFloor().isNplus1Config()) {
        	// The XC submenu is built only on the subrack manager of an N+1 Avalon floor. It uses
        	// every floor session in the same subrack that has agent infos of type 23, and its
        	// entries open windows on the manager session (window type 2).
        	SessionInfo managerSessionInfo = sessionInfo.getClient().getSubrackManager(sessionInfo.getAgentIP());
            if (sessionInfo.equals(managerSessionInfo)) {
                JMenu pmXCMenu = null;
                Vector<SessionInfo> siList = new Vector<SessionInfo>();
                siList = sessionInfo.getClient().getAvalonData().getAllFloorSessions();
                for(int j=0;j<siList.size();j++){
                    SessionInfo si = siList.elementAt(j);
                    if(si.getSubrackNum().equals(sessionInfo.getSubrackNum())){
                        Vector infoV = si.getAgent().getAllInfoByType(23);
                        if(infoV != null && infoV.size() > 0  && managerSessionInfo != null) {
                            if (pmXCMenu == null) {
                                pmXCMenu = new JMenu (SymbolicNames.XC);
                            }
                            for (int i=0; i<infoV.size();i++) {
                                AgentInfo info = (AgentInfo)infoV.get(i);
                                Vector nlsVec = new Vector();
                                nlsVec.add(SymbolicNames.CARRIER);
                                nlsVec.add(String.valueOf(info.getInstance()));
                                String carrierId = NLS.setValues(CvText.ELEMENT_NUM, nlsVec);
                                // XC entries are created with side 1 and registered on the manager
                                // session, because createPMJMenuItem is given managerSessionInfo.
                                createPMJMenuItem(1,-1,0,7,
                                        pmXCMenu,
                                        carrierId,
                                        info.getInstance() + " " + info.getName(), 
                                        NLS.setValues (CvText.ELEMENT_MONITORING, 
                                                carrierId + " " + SymbolicNames.XC),
                                        "XC PM Configuration",
                                        "XCPMForm",
                                        info,managerSessionInfo, 2);
                            }
                            menu.add (pmXCMenu);
                        }
                    }
                }
            }
        }
        //
        // Add Ethernet PM menu item
        //
        if (sessionInfo.isPhosphorus()) {
            JMenu ethernet = new JMenu (SymbolicNames.ETHERNET);
            boolean left = false;
            boolean right = false;
            // Ethernet PM per carrier depends on the Gigabit feature flag for that carrier. The
            // submenu is attached only when at least one carrier added something.
            if (sessionInfo.isSupportedFeature("Gigabit PM and statistics support on left carrier")) {
                left = addEthernetPM (ethernet, agent, 3, SymbolicNames.LEFT, thisSide);
            }
            if (sessionInfo.isSupportedFeature("Gigabit PM and statistics support on right carrier")) {
                right = addEthernetPM (ethernet, agent, 4, SymbolicNames.RIGHT, thisSide);
            }
            if (left || right) {
                menu.add (ethernet);
            }
        }
        //
        // Hide the menu when it is empty
        //
        if (menu.getMenuComponentCount() == 0) {
            // An empty menu is hidden, and a later build that adds something makes it visible
            // again.
            menu.setVisible (false);
        } else {
            menu.setVisible (true);
        }
        return (true);
    }


    /**
     * Adds Ethernet PM for one carrier position and returns whether the carrier has any interfaces
     * of type 21. With one interface, a submenu titled activitiesDesc sits directly under
     * ethernet. With several, an activitiesDesc submenu holds Ethernet #1, #2 and so on. Each gets
     * a Monitoring PM entry and a Statistics window. Entries use the bar's own sessionInfo field,
     * not a side-specific session.
     */
    private boolean addEthernetPM(JMenu ethernet, Agent agent,
    		int pos, String activitiesDesc, int side) {
        SupportedMenu radioMenu = null;
        Vector ethernetVector = agent.
                                       getAllInterfaceInfo(side, pos, 21);
        if (ethernetVector.isEmpty()) {
            return false;
        }
        if (ethernetVector.size() > 1) {
            radioMenu = new SupportedMenu(this, activitiesDesc, sessionInfo,
                                          pos);
            ethernet.add(radioMenu);
        }
        for (int i = 0; i < ethernetVector.size(); i++) {
        	InterfaceInfo radioInfo = (InterfaceInfo) ethernetVector.get(i);
            //generate label name
            JMenu menu = radioMenu;
            String name = "";
            String menuTitle = activitiesDesc;
            // Example: two right interfaces give Ethernet > Right > Ethernet #1 and Ethernet #2,
            // each with its own Monitoring and Statistics entries.
            if (ethernetVector.size() > 1) {
                menu = radioMenu;
                name = " #" + (i + 1);
                menuTitle = SymbolicNames.ETHERNET + name;
            } else {
                menu = ethernet;
            }
            JMenu etherMenu = new SupportedMenu(this, menuTitle, sessionInfo,
                                                pos);
            menu.add(etherMenu);
            //create menu item
            if (radioInfo != null) {
                String windowDesc = NLS.setValues(CvText.ELEMENT_MONITORING,
                                           SymbolicNames.GIGABIT_ETHERNET);
                // Monitoring uses the interface instance followed by the GIGA form name as its
                // window name and duplicate key.
                this.createPMJMenuItem(side, pos, 0, 6,
                                       etherMenu,
                                       CvText.MONITORING,
                                       radioInfo.getInstance() + " " +
                                       PMForm.GIGA,
                                       windowDesc,
				                       "GIGA PM Configuration", "GigaPMForm",
				                       radioInfo,
				                       sessionInfo, 1);
                this.createStandardJMenuItem(side, pos, 0, 6, etherMenu,
                                             CvText.STATISTICS,
                                             DRRSSystemText.ETHERNET_STATISTICS,
                                             DRRSSystemText.
                                             ETHERNET_STATISTICS,
                                             DRRSSystemText.
                                             ETHERNET_STATISTICS,
                                             "EthernetStatisticsWin",
                                             sessionInfo);
            }
        }
        return true;
    }


    //Maintenance
    private boolean addMaintenanceItems(JMenu menu, int side, SessionInfo sessionInfo) {
        // Builds the Maintenance menu for one side: analyzer, loopback and tests, then reset, PM
        // reset, default and copy configuration, temporary licences and the far-end commands.
        // Returns false only without an agent. Mux infos for positions 3 and 4 are looked up only
        // for isPhosphorus() sessions and stay null otherwise.
        int thisSide = getThisSide(side);
    	Agent agent = sessionInfo.getAgent();
    	if (agent == null) {
    		return false;
    	}
    	AgentInfo mux1Info = null;
    	AgentInfo mux2Info = null;
        if (sessionInfo.isPhosphorus()) {
        	mux1Info = agent.getFirstAgentInfo(thisSide, 3, 0);
        	mux2Info = agent.getFirstAgentInfo(thisSide, 4, 0);
        }
        //analyzer
        if (!sessionInfo.isPhosphorus() && ZenreRo.isEnableAnalyze() &&
        		sessionInfo.isSupportedLocalGenMib("Enable Analyzer")) {
            // The analyzer needs a non-isPhosphorus() session, the global analyze switch and
            // support for Enable Analyzer. A separator follows it.
            this.createStandardJMenuItem(side, -1, 0, 7, menu,
                                         DRRSSystemFrame.ANALYZER_TITLE,
                                         DRRSSystemFrame.ANALYZER_TITLE,
                                         DRRSSystemFrame.ANALYZER_TITLE,
                                         DRRSSystemFrame.ANALYZER_TITLE,
                                         "AnalyzerWin", sessionInfo);
            menu.add(new JSeparator()); //--------
        }
        //Loopback
        if(sessionInfo.isPhosphorus()) {
            // Left and right loopback are skipped for carriers where isCalisto is true. Summit
            // also gets a loopback entry named after the first interface returned by the type 8/9
            // lookup.
            JMenu configLoopMenu = new JMenu(SymbolicNames.LOOPBACK);
			if (!sessionInfo.isCalisto(3)) {
				//---------------- Mux 1 - LoopBack ----------------//
	            this.createStandardJMenuItem(side, 3, 0, 5, configLoopMenu,
	                                         SymbolicNames.LEFT,
	                                         SymbolicNames.LOOPBACK,
	                                         SymbolicNames.LOOPBACK,
	                                         SymbolicNames.LOOPBACK,
	                                         "GeneralLoopBackWin",
	                                         sessionInfo);
			}
			if (!sessionInfo.isCalisto(4)) {
				//---------------- Mux 2 - LoopBack ----------------//
	            this.createStandardJMenuItem(side, 4, 0, 5, configLoopMenu,
	                                         SymbolicNames.RIGHT,
	                                         SymbolicNames.LOOPBACK,
	                                         SymbolicNames.LOOPBACK,
	                                         SymbolicNames.LOOPBACK,
	                                         "GeneralLoopBackWin",
	                                         sessionInfo);
			}
			if (sessionInfo.isSummit()) {
				//---------------- Data 1 - LoopBack ----------------//
				Vector vData = agent.getAllInterfaceInfo(1, -1, new int[] {8, 9});
				if (vData.size() > 0) {
					InterfaceInfo dataInfo = (InterfaceInfo)vData.get(0);
		            this.createStandardJMenuItem(side, -1, 0, 7, configLoopMenu,
		            								dataInfo.getName(),
		            								SymbolicNames.LOOPBACK,
		            								dataInfo.getName() + " " + SymbolicNames.LOOPBACK,
		            								SymbolicNames.LOOPBACK,
		            								"GeneralLoopBackWin",
		            								sessionInfo);
				}
			}
            // The Loopback submenu is attached even when it is empty.
            menu.add(configLoopMenu); //-------------------
        } else {
            this.createStandardJMenuItem(side, -1, 0, 7, menu,
                                         SymbolicNames.LOOPBACK,
                                         SymbolicNames.LOOPBACK,
                                         SymbolicNames.LOOPBACK,
                                         SymbolicNames.LOOPBACK,
                                         "GeneralLoopBackWin",
                                         sessionInfo);
        }
        //PRBS
        if(sessionInfo.isPhosphorus()) {
        	// A carrier counts only when its not-supported feature flag is absent and its mux info
        	// supports the PRBS test MIB. Once either carrier counts, both left and right entries
        	// are built.
        	boolean isLeftPRBS=false;
	        if(!sessionInfo.isSupportedFeature("PRBS Left Not Support")) {
                isLeftPRBS = sessionInfo.isSupportedMib("Phos Modem PRBS Test", mux1Info);
			}
			boolean isRightPRBS=false;
			if(!sessionInfo.isSupportedFeature("PRBS Rigth Not Support")) {
                isRightPRBS = sessionInfo.isSupportedMib("Phos Modem PRBS Test", mux2Info);
			}
			if(isLeftPRBS || isRightPRBS) {
                JMenu configPRBSMenu = new JMenu(DRRSSystemText.PRBS_TEST);
				//---------------- Mux 1 - PRBS Tests ----------------//
	            this.createStandardJMenuItem(side, 3, 0, 2, configPRBSMenu,
	                                         SymbolicNames.LEFT,
	                                         DRRSSystemText.PRBS_TEST,
	                                         DRRSSystemText.PRBS_TEST,
	                                         DRRSSystemText.PRBS_TEST,
	                                         "PRBSTestWin",
	                                         sessionInfo);
				//---------------- Mux 2 - PRBS Tests ----------------//
		        this.createStandardJMenuItem(side, 4, 0, 2, configPRBSMenu,
		                                     SymbolicNames.RIGHT,
		                                     DRRSSystemText.PRBS_TEST,
		                                     DRRSSystemText.PRBS_TEST,
		                                     DRRSSystemText.PRBS_TEST,
		                                     "PRBSTestWin",
		                                     sessionInfo);
		        menu.add(configPRBSMenu); //-------------------
			}

			// Full link test (STM1 connectors only)
			if (sessionInfo.isRodeo()) {
				// Rodeo full link test: connectors 0 and 1 of this side decide, and a carrier is
				// offered only when its connector name contains STM1.
				String leftConn = sessionInfo.getAgent().getConnector(thisSide, 0);
				String rightConn = sessionInfo.getAgent().getConnector(thisSide, 1);
				boolean isLeftSTM1 = false;
				boolean isRightSTM1 = false;
				if (leftConn != null) {
					isLeftSTM1 = leftConn.contains("STM1");
				}
				if (rightConn != null) {
					isRightSTM1 = rightConn.contains("STM1");
				}
				if (isLeftSTM1 || isRightSTM1) {
					JMenu configPRBSMenu = new JMenu(DRRSSystemText.FULL_LINK_TEST);
					if (isLeftSTM1) {
						//---------------- Mux 1 ----------------//
			            this.createStandardJMenuItem(side, 3, 0, 3, configPRBSMenu,
			                                         SymbolicNames.LEFT,
			                                         DRRSSystemText.FULL_LINK_TEST,
			                                         DRRSSystemText.FULL_LINK_TEST,
			                                         DRRSSystemText.FULL_LINK_TEST,
			                                         "FullLinkTestWin",
			                                         sessionInfo);
					}
					if (isRightSTM1) {
						//---------------- Mux 2 ----------------//
			            this.createStandardJMenuItem(side, 4, 0, 3, configPRBSMenu,
			                                         SymbolicNames.RIGHT,
			                                         DRRSSystemText.FULL_LINK_TEST,
			                                         DRRSSystemText.FULL_LINK_TEST,
			                                         DRRSSystemText.FULL_LINK_TEST,
			                                         "FullLinkTestWin",
			                                         sessionInfo);
					}
			        menu.add(configPRBSMenu); //-------------------
				}
			}
			
			// RFU to IDU Monitoring
			if (sessionInfo.isSupportedMib(PropertyTable.rfuToIduFSKErrors, mux1Info)
					|| sessionInfo.isSupportedMib(PropertyTable.rfuToIduFSKErrors, mux2Info)) {
	            // Either mux supporting the FSK error counter gives both cable monitoring entries.
	            JMenu configPRBSMenu = new JMenu(DRRSSystemText.IDU_RFU_CABLE_MONITORING);
				//---------------- Mux 1 ----------------//
	            this.createStandardJMenuItem(side, 3, 0, 2,
	            								configPRBSMenu,
	                                            SymbolicNames.LEFT,
	                                            DRRSSystemText.IDU_RFU_CABLE_MONITORING,
	                                            DRRSSystemText.IDU_RFU_CABLE_MONITORING,
	                                            DRRSSystemText.IDU_RFU_CABLE_MONITORING,
	                                            "FSKStatWin",
	                                            sessionInfo);
				//---------------- Mux 2 ----------------//
	            this.createStandardJMenuItem(side, 4, 0, 2,
												configPRBSMenu,
	                                            SymbolicNames.RIGHT,
	                                            DRRSSystemText.IDU_RFU_CABLE_MONITORING,
	                                            DRRSSystemText.IDU_RFU_CABLE_MONITORING,
	                                            DRRSSystemText.IDU_RFU_CABLE_MONITORING,
	                                            "FSKStatWin",
	                                            sessionInfo);
		        menu.add(configPRBSMenu); //-------------------
			}
			
            // Log file upload
            AgentInfo info = agent.getFirstAgentInfo(1, 0);
            // Log file upload is checked on side 1's general info and, when supported, offered for
            // both carriers.
            if (sessionInfo.isSupportedMib(PropertyTable.internalLogFile, info)) {
                JMenu configPRBSMenu = new JMenu(DRRSSystemText.LOG_FILE_UPLOAD);
				//---------------- Mux 1 ----------------//
                this.createStandardJMenuItem(side, 3, 0,
                		2, configPRBSMenu,
                        SymbolicNames.LEFT,
                        DRRSSystemText.LOG_FILE_UPLOAD,
                        DRRSSystemText.LOG_FILE_UPLOAD,
                        DRRSSystemText.LOG_FILE_UPLOAD,
                        "LogFileUpload",
                        sessionInfo);
				//---------------- Mux 2 ----------------//
                this.createStandardJMenuItem(side, 4, 0,
                		2, configPRBSMenu,
                        SymbolicNames.RIGHT,
                        DRRSSystemText.LOG_FILE_UPLOAD,
                        DRRSSystemText.LOG_FILE_UPLOAD,
                        DRRSSystemText.LOG_FILE_UPLOAD,
                        "LogFileUpload",
                        sessionInfo);
		        menu.add(configPRBSMenu); //-------------------
            }

			// Built in test (Giga)
            AgentInfo gbe1Info = null;
            AgentInfo gbe2Info = null;
			// The first type 21 interface on each carrier decides built-in test support. The
			// submenu is created on first use and attached only when at least one carrier
			// qualifies.
			Vector vGbe = agent.getAllInterfaceInfo(1, 3, 21);
			if (!vGbe.isEmpty()) {
				gbe1Info = (AgentInfo) vGbe.get(0);
			}
			vGbe = agent.getAllInterfaceInfo(1, 4, 21);
			if (!vGbe.isEmpty()) {
				gbe2Info = (AgentInfo) vGbe.get(0);
			}
			JMenu configBISTMenu = null;
			if (gbe1Info != null && sessionInfo.isSupportedMib(PropertyTable.GigabitEthernetBISTStartCommand, gbe1Info)) {
				if (configBISTMenu == null) {
					configBISTMenu = new JMenu(DRRSSystemText.BUILT_IN_TEST);
				}
                this.createStandardJMenuItem(side, 3,
						0, 6, 
						configBISTMenu, SymbolicNames.LEFT,
                        DRRSSystemText.BUILT_IN_TEST,
                        DRRSSystemText.BUILT_IN_TEST,
                        DRRSSystemText.BUILT_IN_TEST,
                        "BISTestWin", sessionInfo);
			}
			if (gbe2Info != null && sessionInfo.isSupportedMib(PropertyTable.GigabitEthernetBISTStartCommand, gbe2Info)) {
				if (configBISTMenu == null) {
					configBISTMenu = new JMenu(DRRSSystemText.BUILT_IN_TEST);
				}
                this.createStandardJMenuItem(side, 4,
						0, 6, 
						configBISTMenu, SymbolicNames.RIGHT,
                        DRRSSystemText.BUILT_IN_TEST,
                        DRRSSystemText.BUILT_IN_TEST,
                        DRRSSystemText.BUILT_IN_TEST,
                        "BISTestWin", sessionInfo);
			}
	        // insert built in test menu
			if (configBISTMenu != null) {
				menu.add(configBISTMenu);
			}
		}
        // This separator is added for every session, between the tests and the reset section.
        menu.add(new JSeparator()); //--------
        //reset
        if(sessionInfo.isPhosphorus()) {
            // isPhosphorus() sessions get the Software/Hardware reset tree. Others get one
            // software reset command, attached only when it is not already registered.
            createPhosResetJMenu(side, sessionInfo, menu);
        }
        else {
            JMenuItem item = createCommandJMenuItem(side, -1,
                                                    0, 7,
                                                    PropertyTable.ResetDevice,
                                                    SymbolicNames.RESET,
                                                    SymbolicNames.RESET,
                                                    SymbolicNames.
                                                    SOFTWARE_RESET,
                                                    OutputMessage.SOFT_RESET,
                                                    sessionInfo,
                                                    1,
                                                    null);
            if (item != null) {
                menu.add(item);
            }
        }
        //PM Reset
        if(sessionInfo.isPhosphorus()) {
            // PM reset follows the same split: an IDC/left/right submenu for isPhosphorus()
            // sessions and one command otherwise.
            createPhosPMResetJMenu(side, sessionInfo, menu);
        }
        else {
	        JMenuItem item = createPMResetJMenuItem(side, -1, 0, 7,
	                PropertyTable.ResetPM,
	                SymbolicNames.RESET,
					DRRSSystemFrame.PMRESET,
					OutputMessage.PM_RESET,
					sessionInfo);
			if (item != null) {
	            menu.add(item);
			}
		}
        
        //Phos Default configuration
        if(sessionInfo.isPhosphorus()) {
        	// Set default configuration exists only for isPhosphorus() sessions and always asks
        	// about a reset.
        	createSetDefaultConfJMenu(side, sessionInfo, menu);
        }      
        
        //Phos Copy confuguration
        if(sessionInfo.isPhosphorus()) {
         	// The Copy configuration submenu is created by the first of three checks that needs
         	// it, so it appears once and only with content: auxiliary IDC sync, the Calisto
         	// copy-to-both-drawers feature, or a carrier supporting drawer sync.
         	JMenu copyConfMenu = null;
            if (sessionInfo.isSupportedGenMib("Synchronize Auxiliary IDC Database", side)){
    			copyConfMenu = new JMenu(SymbolicNames.COPY_CONFIGURATION); 
    			menu.add(copyConfMenu);
    			// Copy Auxiliary IDC 
    			createCopyAuxiliaryIdcConfJMenu(side, sessionInfo, copyConfMenu);
            }
        	// Copy IDC to 2 drawers (only Calisto)
        	if(sessionInfo.isSupportedFeature("Copy IDC To All Drawers Support") && sessionInfo.isCalisto()) {
    			if(copyConfMenu==null) {
    				copyConfMenu = new JMenu(SymbolicNames.COPY_CONFIGURATION); 
    				menu.add(copyConfMenu);
    			}
    	        // The copy-to-both-drawers command is addressed at position 4 and uses the carrier
    	        // sync MIB.
    	        JMenuItem IdcAllDrawersConfConf = createCommandJMenuItem(side, 4,
    				0, 6,
    				PropertyTable.carrierSyncIdcDataBase,
    				DRRSSystemFrame.COPY_DRAWER_IDC_CONFIG,
    				SymbolicNames.IDC_TO_BOTH_DRAWERS,
    				SymbolicNames.IDC_TO_BOTH_DRAWERS,
    				OutputMessage.COPY_CONF_IDC_TO_BOTH_DRAWERS,
    				sessionInfo, false, 0, 1, null);
    	        if (IdcAllDrawersConfConf != null) {
    				copyConfMenu.add(IdcAllDrawersConfConf);
    			}
        	}
            // Copy IDU to IDU
        	boolean leftSupported = false;
        	// A carrier with a modem/mux separation object always supports drawer sync, through
        	// the carrier MIB. Otherwise its drawer must be up and support the plain sync MIB.
        	// createCopyDrawerIdcConfJMenu repeats this MIB choice itself.
        	String leftSyncMibName = PropertyTable.syncIdcDataBase;
    		if (sessionInfo.getModemMuxSeparationObject(3) != null) {
    			leftSupported = true;
    			leftSyncMibName = PropertyTable.carrierSyncIdcDataBase;
    		} else {
    			if (sessionInfo.isDrawerUp(3)) {
    				leftSupported = sessionInfo.isSupportedMib(leftSyncMibName, mux1Info);
    			}
    		}
        	boolean rightSupported = false;
        	String rightSyncMibName = PropertyTable.syncIdcDataBase;
    		if (sessionInfo.getModemMuxSeparationObject(4) != null) {
    			rightSupported = true;
    			rightSyncMibName = PropertyTable.carrierSyncIdcDataBase;
    		} else {
    			if (sessionInfo.isDrawerUp(4)) {
    				rightSupported = sessionInfo.isSupportedMib(rightSyncMibName, mux2Info);
    			}
    		}
    		if(leftSupported || rightSupported) {
    			if(copyConfMenu==null) {
    				copyConfMenu = new JMenu(SymbolicNames.COPY_CONFIGURATION); 
    				menu.add(copyConfMenu);
    			}
    			createCopyDrawerIdcConfJMenu(side, sessionInfo, copyConfMenu);
    		}
        }
                
        // Temporary License
        if (sessionInfo.isPhosphorus()) {
        	// check license manager supported
        	if (!sessionInfo.isSupportedFeature("License Manager Not Support")) {
	            // Temporary licence entries exist per carrier whose mux is up and has a timer
	            // value. Carriers with a separation object use the mux licence MIB names. The
	            // submenu is created on first need, and each carrier gets enable and disable
	            // entries.
	            JMenu TempLicenseMenu = null;
	        	if (sessionInfo.isMuxUp(3)) {
	        		Object value = sessionInfo.getSupportedMibVal(PropertyTable.tempLicenseTimer, mux1Info);
	        		if (value != null) {
	        			String tempLicenseId = PropertyTable.tempLicense;
	        			String tempLicenseTimerId = PropertyTable.tempLicenseTimer;
	                	if (sessionInfo.getModemMuxSeparationObject(3) != null) {
	                		tempLicenseId = PropertyTable.muxTempLicense;
	                		tempLicenseTimerId = PropertyTable.muxTempLicenseTimer;
	                	}
	        			if (sessionInfo.isSupportedMib(tempLicenseId, mux1Info))
					    {
	        				if (TempLicenseMenu == null) {
	    	    	            TempLicenseMenu = new JMenu(PropertyTable.tempLicense);
	    	    	            menu.add(TempLicenseMenu);
	        				}
	        				JMenu leftMenu = new JMenu(SymbolicNames.LEFT);
	             	        JMenuItem ena = createEnableDisableCommandJMenuItem(side, 3, 0, 6, tempLicenseId, tempLicenseTimerId,
	             	        		DRRSSystemFrame.TEMPORARY_LICENSE_CONFIG, SymbolicNames.ENABLE, SymbolicNames.ENABLE, OutputMessage.ENABLE_TEMPORARY_LICENSE,
	            					sessionInfo, false, 0, 1, null);
	             	        JMenuItem disa = createEnableDisableCommandJMenuItem(side, 3, 0, 6, tempLicenseId, tempLicenseTimerId,
	            					DRRSSystemFrame.TEMPORARY_LICENSE_CONFIG, SymbolicNames.DISABLE, SymbolicNames.DISABLE, OutputMessage.DISABLE_TEMPORARY_LICENSE,
	            					sessionInfo, false, 0, 1, null);
	             	        if (ena != null) {
	             	        	leftMenu.add(ena);
	             	        }
	             	        if (disa != null) {
	            				leftMenu.add(disa);
	             	        }
	             	        TempLicenseMenu.add(leftMenu);
					    }
	        		}
	        	}
	        	if (sessionInfo.isMuxUp(4)) {
	        		Object value = sessionInfo.getSupportedMibVal(PropertyTable.tempLicenseTimer, mux2Info);
	        		if (value != null) {
	        			String tempLicenseId = PropertyTable.tempLicense;
	        			String tempLicenseTimerId = PropertyTable.tempLicenseTimer;
	                	if (sessionInfo.getModemMuxSeparationObject(4) != null) {
	                		tempLicenseId = PropertyTable.muxTempLicense;
	                		tempLicenseTimerId = PropertyTable.muxTempLicenseTimer;
	                	}
	        			if (sessionInfo.isSupportedMib(tempLicenseId, mux2Info))
					    {
	        				if (TempLicenseMenu == null) {
	    	    	            TempLicenseMenu = new JMenu(PropertyTable.tempLicense);
	    	    	            menu.add(TempLicenseMenu);
	        				}
	        				JMenu rightMenu = new JMenu(SymbolicNames.RIGHT);
	             	        JMenuItem ena = createEnableDisableCommandJMenuItem(side, 4, 0, 6, tempLicenseId, tempLicenseTimerId,
	             	        		DRRSSystemFrame.TEMPORARY_LICENSE_CONFIG, SymbolicNames.ENABLE, SymbolicNames.ENABLE, OutputMessage.ENABLE_TEMPORARY_LICENSE,
	            					sessionInfo, false, 0, 1, null);
	             	        JMenuItem disa = createEnableDisableCommandJMenuItem(side, 4, 0, 6, tempLicenseId, tempLicenseTimerId,
	            					DRRSSystemFrame.TEMPORARY_LICENSE_CONFIG, SymbolicNames.DISABLE, SymbolicNames.DISABLE, OutputMessage.DISABLE_TEMPORARY_LICENSE,
	            					sessionInfo, false, 0, 1, null);
	             	        if (ena != null) {
	             	        	rightMenu.add(ena);
	             	        }
	             	        if (disa != null) {
	            				rightMenu.add(disa);
	             	        }
	             	        TempLicenseMenu.add(rightMenu);
					    }
	        		}
	        	}
        	}
        }
        
        //Force Remote Tx Level
        AgentInfo radioInfo = null;
        if (!sessionInfo.isLine2Line()) {
        	// Non-line-to-line sessions look up the first radio info. Side 1 of an isPhosphorus()
        	// session, or of one supporting either far-end command, gets a separator before those
        	// entries.
        	radioInfo = agent.getFirstAgentInfo(thisSide, 2);
        	if (thisSide == 1 && 
					(sessionInfo.isPhosphorus()
					 || sessionInfo.isSupportedMib(PropertyTable.ForceRemoteTxLevel, radioInfo)
					 || sessionInfo.isSupportedMib(PropertyTable.ForceRemoteMuteOff, radioInfo)))
			{
		        menu.add(new JSeparator()); //--------
			}
        }
        // isPhosphorus() sessions get a force-remote-TX submenu with left and right entries.
        if(sessionInfo.isPhosphorus()) {
        	// Create force remote tx level list
        	createPhosForceRemoteTxLevelJMenu(side, sessionInfo, menu);
        }
        else {
	        // Other sessions get a single force-remote-TX entry, only on side 1 and only when the
	        // radio supports it.
	        if (radioInfo != null && sessionInfo.isSupportedMib(PropertyTable.ForceRemoteTxLevel, radioInfo) &&
	            thisSide == 1) {
	            JMenuItem item = createForceRemoteTxLevelJMenuItem(side, -1, 0,
	                    PropertyTable.ForceRemoteTxLevel,
	                    OutputMessage.FORCE_REMOTE_TX_LEVEL,
	                    sessionInfo);
	            if (item != null) {
	                menu.add(item);
	            }
	        }
	    }
        //Force Remote Mute Off
        if(sessionInfo.isPhosphorus()) {
       	  createPhosForceRemoteMuteOffJMenu(side, sessionInfo, menu);
        }
        else
        {
	        // Force remote mute off uses the same side 1 and support conditions as the TX level
	        // entry.
	        if (radioInfo != null && sessionInfo.isSupportedMib(PropertyTable.ForceRemoteMuteOff, radioInfo) && 
	        		thisSide == 1) {
	            JMenuItem forceRemoteMuteOff = createForceRemoteMuteOffJMenuItem(side, PropertyTable.ForceRemoteMuteOff,
	                    OutputMessage.FORCE_REMOTE_MUTE_OFF, sessionInfo);
	            if (forceRemoteMuteOff != null) {
	                menu.add(forceRemoteMuteOff);
	            }
	        }
	    }
        return true;
    }

	
	/**
	 * Builds the Protection menu for one side: STM1 trib protection type, the H/W protection
	 * submenu, diversity, MSP for STM1 trib and the ADM trail entry. It then enables or disables
	 * the menu depending on what the side supports. Returns false only without an agent.
	 */
	private boolean addProtectionItems(JMenu menu, int side, SessionInfo sessionInfo)
	{
		// Protection
		
		// <Left / Right>
		// <PROTECTION TYPE> (<HW / E&M / CH STM-1>)
		// Commands>
		int thisSide = getThisSide(side);
		int pos = -1;
		Agent agent = sessionInfo.getAgent();
		if (agent == null)
			return false;
		// The side panel answers isProtectedExist. Without a side panel there is no H/W submenu,
		// and the menu ends up disabled.
		OneSidePanel sidePanel = sessionInfo.getSidePanel(thisSide);
		
		// Relevant only in STM1 Traffic card
		if (sessionInfo.isSTM1Trib(1))
			createStandardJMenuItem(side, pos, 0, 7, menu,
					DRRSSystemFrame.PROTECTION_TYPE, DRRSSystemFrame.STM1_TRIB_PROTECTION_TYPE,
					DRRSSystemFrame.PROTECTION_TYPE, DRRSSystemFrame.STM1_TRIB_PROTECTION_TYPE,
					"TribProtectTypeWin", sessionInfo);
		
		// Protection dropdown Menu contains: H/W, Traffic
		
		// H/W menu (1+1 or 1:1)
		// In STM1 Traffic card, the HW menu is shown only in line-to-line mode.
		// If protection exist.
		String protectiopMenuName = null;
		// STM1 trib cards outside line-to-line mode get no H/W submenu. Otherwise the submenu
		// needs a side panel reporting that protection exists.
		boolean isTribRadio = sessionInfo.isSTM1Trib(1) && !sessionInfo.isLine2Line();
		if (!isTribRadio)
		{
		if (sessionInfo.isPhosphorus())
			protectiopMenuName = CvText.HW_PROTECTION;
		else
			protectiopMenuName = "H/W (" + SymbolicNames.EXTERNAL + ")";
		
		if (sidePanel != null && sidePanel.isProtectedExist())
		{
			JMenu protectMenu = new JMenu(protectiopMenuName);
			menu.add(protectMenu);
			if (sessionInfo.isPhosphorus())
			{
				String protectionTypeWinName = null; 
				// Avalon uses the topology window for the protection type; other isPhosphorus()
				// sessions use the 1+1 type window.
				if (sessionInfo.isAvalon())
					protectionTypeWinName = "TopoConfigWin";  
				else
					protectionTypeWinName = "OnePlusOneProtectTypeWin";
					
				createStandardJMenuItem(side, pos,
						0, 7, protectMenu,
						DRRSSystemFrame.HW_PROTECTION_TYPE, DRRSSystemFrame.HW_PROTECTION_TYPE,
						DRRSSystemFrame.HW_PROTECTION_TYPE, DRRSSystemFrame.PROTECTION_TYPE,
						protectionTypeWinName,
						sessionInfo);
			}
			
			String protectionConfigWinName = null;
			// N+1 Avalon floors use the group protection window and everything else the 1+1
			// window, which createStandardJMenuItem turns into a DRRSProtectMenuItem.
			if (sessionInfo.isAvalon() && sessionInfo.getAvalonFloor().isNplus1Config())				
				protectionConfigWinName = "GroupProtectionWin";
			else
				protectionConfigWinName = "OnePlusOneProtectWin";  
			
			// Avalon floors that don't take part in protection don't show the Protection Configuration.
			if (!sessionInfo.isAvalon() || 
					(sessionInfo.isAvalon() && 
					 (sessionInfo.getAvalonFloor().isProtectionParticipate()) ))
			{
			    // Configuration
				createStandardJMenuItem(side, pos,
						0, 7, protectMenu,
						DRRSSystemFrame.HW_PROTECTION_CONFIGURATION, DRRSSystemFrame.HW_PROTECTION_CONFIGURATION,
						DRRSSystemFrame.HW_PROTECTION_CONFIGURATION, SymbolicNames.PROTECTION,
						protectionConfigWinName,
						sessionInfo);
				
				// Commands
				JMenu commandsMenu = new JMenu(CvText.COMMANDS);
				
				// N+1 Avalon floors get group commands sent to all subrack managers; everything
				// else gets the per-element protection commands.
				if (sessionInfo.isAvalon() && sessionInfo.getAvalonFloor().isNplus1Config())
				    addAvalonProtectionCommands(sessionInfo, commandsMenu);				    					 
				
				else
				    addProtectionCommands(sessionInfo, side, thisSide, commandsMenu);
				
				// The Commands submenu is attached only when at least one command was created.
				if (commandsMenu.getMenuComponentCount()>0)
					protectMenu.add(commandsMenu);
			}
		}
		
		}
		
		/**************
		 * Diversity  *
		 **************/
		AgentInfo hitlessInfo = null;
		AgentInfo leftHitlessInfo = null;
		AgentInfo rightHitlessInfo = null;
		boolean isDiversitySupport = false;
		// Diversity is shown only outside Avalon or in Avalon N+1 floors
		if (!sessionInfo.isAvalon() || (sessionInfo.isAvalon() && sessionInfo.getAvalonFloor().isNplus1Config()))
		{
		// Diversity support for isPhosphorus() sessions: a Hitless Support value of NOT_SUPPORTED
		// rules it out. A missing value falls back to whether a hitless switch lock object was
		// found. Any other value needs the carrier infos (quad or Avalon) or the lock object.
		// Other sessions support diversity when agent info of type 10 exists.
		if (sessionInfo.isPhosphorus())
		{
			
			// Quad/Avalon => hitless info per left and right carrier, otherwise a single hitless switch lock
			if (sessionInfo.isQuad() || sessionInfo.isAvalon())
			{
				leftHitlessInfo = agent.getFirstAgentInfo(thisSide, 3, 0);
				rightHitlessInfo = agent.getFirstAgentInfo(thisSide, 4, 0);
			}
			else
			{
				hitlessInfo = agent.getFirstAgentInfo(thisSide, 0);
				// For single-switch sessions the general info only counts when it supports
				// HitLessSwitchLock.
				if (!sessionInfo.isSupportedMib(PropertyTable.HitLessSwitchLock, hitlessInfo))
					hitlessInfo = null;
			}
			// If at least one radio has an (hitless switch) object -> supports diversity
			AgentInfo generalInfo = agent.getFirstAgentInfo(thisSide, 0);
			Object hitlessSupport = sessionInfo.getSupportedMibVal("Hitless Support", generalInfo);
			if (hitlessSupport == null)
			{
				if (hitlessInfo == null)
					isDiversitySupport = false;
				else
					isDiversitySupport = true;
			}
			else if (hitlessSupport.toString().equals(SymbolicNames.NOT_SUPPORTED))
			{
				isDiversitySupport = false;
			}
			else if (sessionInfo.isQuad() || sessionInfo.isAvalon())
			{
				if (leftHitlessInfo != null || rightHitlessInfo != null)
					isDiversitySupport = true;
			}
			else
			{
				if (hitlessInfo != null)
					isDiversitySupport = true;
			}
		}
		else
		{
			hitlessInfo = agent.getFirstAgentInfo(thisSide, 10);
			if (hitlessInfo != null)
				isDiversitySupport = true;
		}
		}
		if (isDiversitySupport)
		{
			// Quad and Avalon get LEFT and RIGHT submenus per carrier, Avalon without the
			// diversity type window. Other sessions get a single set of items at pos -1.
			JMenu diversityMenu = new JMenu(SymbolicNames.DIVERSITY+" ("+CvText.BB_SWITCHING+")");
			menu.add(diversityMenu);
			if (sessionInfo.isQuad() || sessionInfo.isAvalon())
			{
				if (!sessionInfo.isAvalon())
				{
					// Diversity Type
					createStandardJMenuItem(side, pos,
							0, 7, diversityMenu,
							CvText.DIVERSITY_TYPE, DRRSSystemFrame.DIVERSITY_TYPE_TITLE,
							DRRSSystemFrame.DIVERSITY_TYPE_TITLE, DRRSSystemFrame.DIVERSITY_TYPE_TITLE,
							"DiversityTypeWin", sessionInfo);
				}
				
				// Left:
				JMenu leftDiversityMenu = new JMenu(SymbolicNames.LEFT);
				diversityMenu.add(leftDiversityMenu);
				addDiversityItems(sessionInfo, leftDiversityMenu, leftHitlessInfo, side, 3);
				
				// Disable 'Left' when its modem is down or the protection type is 4
				int protectionType = sessionInfo.getClient().getProtectionType(sessionInfo, side);
				// Left is disabled when its modem is down or the client reports protection type 4.
				// Right is disabled only when its modem is down.
				if (!sessionInfo.isModemUp(3) || protectionType == 4)
					leftDiversityMenu.setEnabled(false);
				
				// Right:
				JMenu rightDiversityMenu = new JMenu(SymbolicNames.RIGHT);
				diversityMenu.add(rightDiversityMenu);
				addDiversityItems(sessionInfo, rightDiversityMenu, rightHitlessInfo, side, 4);
				if (!sessionInfo.isModemUp(4))
					rightDiversityMenu.setEnabled(false);
			}
			else
			{
				// Diversity
				addDiversityItems(sessionInfo, diversityMenu, hitlessInfo, side, pos);
			}
		}
		// MSP - Trib
		if (sessionInfo.isSTM1Trib(thisSide))
		{
			JMenu stm1TribMenu = new JMenu(SymbolicNames.MSP+" ("+SymbolicNames.STM1_TRIB+")");
			menu.add(stm1TribMenu);
			JMenuItem mi = createStandardJMenuItem(side, pos,
					0, 7, stm1TribMenu,
					DRRSSystemFrame.PROTECTION_CONFIGURATION, DRRSSystemFrame.TRIB_STM_PROTECTION,
					DRRSSystemFrame.TRIB_STM_PROTECTION, DRRSSystemFrame.TRIB_STM_PROTECTION,
					"TribStmProtectWin", sessionInfo);
			// 'Protection Configuration' is enabled only in trib protection mode 3
			if (sessionInfo.getUnitProtectionTribMode()!=3)
				mi.setEnabled(false);
			// Trib MSP commands follow the configuration entry in the same submenu.
			createTribProtectActionMenu(side, sessionInfo, stm1TribMenu);
		}
		// Trail
		if (sessionInfo.isADM())
		{
			// ADM sessions get the trail protection window directly in the Protection menu.
			createStandardJMenuItem(side, pos,
					0, 7, menu,
					CvText.TRAFFIC+" ("+DRRSSystemFrame.TRAIL+")", PropertyTable.trailProtection,
					PropertyTable.trailProtection, PropertyTable.trailProtection,
					"ProtectionWin", sessionInfo);
		}
		
		// If there are no such menu items, disable the menu
		if (sidePanel != null && (sidePanel.isProtectedExist() || hitlessInfo != null || sessionInfo.isADM()))
			menu.setEnabled(true);
		else
			menu.setEnabled(false);
		
		return true;
	}

	
	
	/**
	 * AVALON group protection commands
	 * @param sessionInfo
	 * @param commandsMenu
	 */
	private void addAvalonProtectionCommands(SessionInfo sessionInfo, JMenu commandsMenu)
	{
	    // Relevant for AVALON N+1 floors only
	    if (sessionInfo.isAvalon() && sessionInfo.getClient().getAvalonData().getAvalonFloor(sessionInfo).isNplus1Config())
	    {
		// Commands go to every subrack manager, because createAvalonProtectionCommandJMenuItem
		// uses window type 4. Nothing is added when the manager session for this agent IP cannot
		// be found.
		SessionInfo managerSessionInfo = sessionInfo.getClient().getAvalonData().getSubrackManager(sessionInfo.getAgentIP());
		
		AvalonProtectionCommandView clearView = null;
		if (managerSessionInfo != null)
		{
			// The Clear view is created first and passed to every later command view. The Clear
			// call itself gets null, because clearView is not set yet.
			clearView = createAvalonProtectionCommandJMenuItem(commandsMenu, 1, -1,
						   	0, 7,
						   	PropertyTable.protectingSwitchToProtectingCommand, PropertyTable.protectingSwitchToProtectingCommand,
						   	SymbolicNames.NO_ACTION, SymbolicNames.CLEAR,
						   	NLS.setValues(OutputMessage.READY_TO_SEND, SymbolicNames.CLEAR) + "\n", sessionInfo, null, clearView);
	    
		createAvalonProtectionCommandJMenuItem(commandsMenu, 1, -1,
			   	0, 7,
			   	PropertyTable.protectingSwitchToProtectingCommand, PropertyTable.protectingSwitchToProtectingCommand,
			   	SymbolicNames.LOCK_OUT, SymbolicNames.LOCK_OUT,
			   	NLS.setValues(OutputMessage.READY_TO_SEND, SymbolicNames.LOCK_OUT) + "\n", sessionInfo, null, clearView);
	    
		Vector<SessionInfo> sInfoList = sessionInfo.getClient().getAllFloorSessions();
		
		JMenu force = new JMenu(SymbolicNames.FORCE_SWITCH);    		   			
		JMenu request = new JMenu(SymbolicNames.REQUEST_SWITCH);
		   			
		// For each floor session, a carrier gets Force and Request entries only when it has an id,
		// the Avalon data puts it in the group, and its slot is not an XC slot. Example: carrier
		// id 5 gives entries labelled with the CARRIER text followed by #5 in both submenus.
		for (int i=1; i <= sInfoList.size(); i++)
		{
        	//A modem is selected in Force/Request switch menu only in the following conditions:
        	//1) modem is not an XC modem.
            //2) modem is not excluded from group for some reason
        	Integer leftCarrierId = sInfoList.get(i-1).getCarrierId(3);
        	Integer rightCarrierId = sInfoList.get(i-1).getCarrierId(4);
        	
        	if (leftCarrierId != null &&
        		sessionInfo.getClient().getAvalonData().isInGroup(sInfoList.get(i-1), leftCarrierId) &&        			
        		!sInfoList.get(i-1).isXCSlot(3))
            {
        			        			
                createAvalonProtectionCommandJMenuItem(force, 1, -1,
                		0, 7,
                		PropertyTable.protectingSwitchToProtectingCommand, PropertyTable.protectingSwitchToProtectingCommand, 
                		SymbolicNames.FORCE_SWITCH+ " #" + leftCarrierId,                    					   			 					  
                		SymbolicNames.CARRIER+ " #" + leftCarrierId,     									   					  
                		NLS.setValues(OutputMessage.READY_TO_SEND, SymbolicNames.FORCE_SWITCH+ " " + SymbolicNames.CARRIER+ " #" + leftCarrierId) + "\n", sessionInfo,
                		"FORCE", clearView);
                	
                createAvalonProtectionCommandJMenuItem(request, 1,-1,
                   		0, 7,
                   		PropertyTable.protectingSwitchToProtectingCommand, PropertyTable.protectingSwitchToProtectingCommand,
                   		SymbolicNames.REQUEST_SWITCH+ " #" + leftCarrierId,                    					   			 					  
                   		SymbolicNames.CARRIER+ " #" + leftCarrierId,     									   					  
                   		NLS.setValues(OutputMessage.READY_TO_SEND, SymbolicNames.REQUEST_SWITCH+ " " + SymbolicNames.CARRIER+ " #" + leftCarrierId) + "\n", sessionInfo,
                   		"REQUEST", clearView);
            }
        	if (rightCarrierId != null && 
        		sessionInfo.getClient().getAvalonData().isInGroup(sInfoList.get(i-1), rightCarrierId) &&        			
        		!sInfoList.get(i-1).isXCSlot(4))
            {
                createAvalonProtectionCommandJMenuItem(force, 1, -1,
                		0, 7,
                		PropertyTable.protectingSwitchToProtectingCommand, PropertyTable.protectingSwitchToProtectingCommand,                  		   					  
                		SymbolicNames.FORCE_SWITCH+ " #" + rightCarrierId,                    					   			 					  
                		SymbolicNames.CARRIER+ " #" + rightCarrierId,                	                					  
                		NLS.setValues(OutputMessage.READY_TO_SEND, SymbolicNames.FORCE_SWITCH+ " " + SymbolicNames.CARRIER+ " #" + rightCarrierId) + "\n", sessionInfo,
                		"FORCE", clearView);
                   
                   
                createAvalonProtectionCommandJMenuItem(request, 1, -1, 
                		0, 7,
                		PropertyTable.protectingSwitchToProtectingCommand, PropertyTable.protectingSwitchToProtectingCommand,
                		SymbolicNames.REQUEST_SWITCH+ " #" + rightCarrierId,                    					   			 					  
                		SymbolicNames.CARRIER+ " #" + rightCarrierId,                    					                					  
                		NLS.setValues(OutputMessage.READY_TO_SEND, SymbolicNames.REQUEST_SWITCH+ " " + SymbolicNames.CARRIER+ " #" + rightCarrierId) + "\n", sessionInfo,
                		"REQUEST", clearView);
            }        			            		
		}     	    
		// Force and Request submenus are attached even when no carrier qualified.
		commandsMenu.add(force);
		commandsMenu.add(request);
		}
		}     			
	}


    /**
     * Protection commands outside N+1 Avalon. isPhosphorus() sessions get copy-to-mate for the IDU
     * and each carrier, plus force, lockout and optional multi-radio submenus. Other sessions get
     * only copy-to-mate (not when the mapped side is 2, and only when supported) and request
     * switch.
     */
    private void addProtectionCommands(SessionInfo sessionInfo, int side, int thisSide, JMenu commandsMenu)
    {

        if(sessionInfo.isPhosphorus()){
            JMenu copyConfMenu = new JMenu(SymbolicNames.COPY_CONFIGURATION);
            commandsMenu.add(copyConfMenu);
            createProtectCommandJMenuItem(side, -1, 0, copyConfMenu, DRRSSystemFrame.COPY_CONFIGURATION_IDU_TO_MATE, DRRSSystemFrame.IDU_TO_MATE,
                    PropertyTable.ProtectCfgUserCommand, SymbolicNames.COPY_CONF_TO_MATE, OutputMessage.COPY_CONF_IDU_TO_MATE,
                    sessionInfo, DRRSProtectMenuItem.MENU_TYPE_PROTECTION);
            createProtectCommandJMenuItem(side, 3, 0, copyConfMenu, DRRSSystemFrame.COPY_CONFIGURATION_LEFT_TO_MATE, DRRSSystemFrame.LEFT_TO_MATE,
                    PropertyTable.ProtectCfgUserCommand, SymbolicNames.COPY_LEFT_CONF_TO_MATE, OutputMessage.COPY_CONF_LEFT_TO_MATE,
                    sessionInfo, DRRSProtectMenuItem.MENU_TYPE_PROTECTION);
            createProtectCommandJMenuItem(side, 4, 0, copyConfMenu, DRRSSystemFrame.COPY_CONFIGURATION_RIGHT_TO_MATE, DRRSSystemFrame.RIGHT_TO_MATE,
                    PropertyTable.ProtectCfgUserCommand, SymbolicNames.COPY_RIGHT_CONF_TO_MATE, OutputMessage.COPY_CONF_RIGHT_TO_MATE,
                    sessionInfo, DRRSProtectMenuItem.MENU_TYPE_PROTECTION);
        }
        else {
            if(getThisSide(side) != 2){
            	if(sessionInfo.isSupportedGenMib(PropertyTable.ProtectCfgUserCommand,thisSide))
            		createProtectCommandJMenuItem(side, -1, 0, commandsMenu, SymbolicNames.COPY_CONFIGURATION, SymbolicNames.COPY_CONF_TO_MATE,
                            PropertyTable.ProtectCfgUserCommand, SymbolicNames.COPY_CONF_TO_MATE,
                    OutputMessage.COPY_CONF_TO_MATE_MESSAGE+"\n"+" \n"+CvText.CHANGE_AFTER_RESET_MATE,
                    sessionInfo, DRRSProtectMenuItem.MENU_TYPE_PROTECTION);
            }
        }

        // Request switch text: the line-to-line variant is used for line-to-line sessions and for
        // multi-radio sessions whose client protection type is 7.
        String msg = OutputMessage.REQUEST_SWITCH_PROTECTED;
        if (sessionInfo.isLine2Line()){
            msg = OutputMessage.REQUEST_SWITCH_PROTECTED_L2L;
        }

        if (sessionInfo.isSupportedFeature("Multi Radio Protection Support")) {
            int protectionType = sessionInfo.getClient().getProtectionType(sessionInfo, side);
            if(protectionType == 7)
                msg = OutputMessage.REQUEST_SWITCH_PROTECTED_L2L;
        }

        createProtectCommandJMenuItem(side, -1, 0,
                commandsMenu, DRRSSystemFrame.REQUEST_PROTECTED_SWITCH, SymbolicNames.REQUEST_SWITCH,
                PropertyTable.ProtectSwitchRequest, SymbolicNames.USER_SWITCH_REQUEST,
                msg,
                sessionInfo, DRRSProtectMenuItem.MENU_TYPE_PROTECTION);

        if(sessionInfo.isPhosphorus()){
            JMenu forceSwitchMenu = new JMenu(CvText.FORCE);
            commandsMenu.add(forceSwitchMenu);
            createProtectCommandJMenuItem(side, -1, 0,
                    forceSwitchMenu,
                    DRRSSystemFrame.CLEAR_PROTECTED_FORCE,
                    DRRSSystemFrame.CLEAR_FORCE,
                    PropertyTable.ProtectSwitchRequest,
                    SymbolicNames.NO_ACTION,
                    OutputMessage.CLEAR_FORCE_PROTECTED,
                    sessionInfo, DRRSProtectMenuItem.MENU_TYPE_PROTECTION);

            msg = OutputMessage.FORCE_SWITCH_PROTECTED;
            // Force switch text switches to the line variant under the same protection type 7
            // condition.
            int protectionType = sessionInfo.getClient().getProtectionType(sessionInfo, side);
            if(protectionType == 7)
                msg = OutputMessage.FORCE_SWITCH_PROTECTED_LINE;

            createProtectCommandJMenuItem(side, -1, 0, forceSwitchMenu, DRRSSystemFrame.FORCE_PROTECTED_SWITCH,
                    SymbolicNames.FORCE_SWITCH, PropertyTable.ProtectSwitchRequest, SymbolicNames.USER_FORCE_SWITCH,
                    msg,
                    sessionInfo, DRRSProtectMenuItem.MENU_TYPE_PROTECTION);
            JMenu lockoutMenu=new JMenu(DRRSSystemFrame.LOCKOUT);
            commandsMenu.add(lockoutMenu);
            createProtectCommandJMenuItem(side, -1, 0,lockoutMenu,
                    DRRSSystemFrame.CLEAR_PROTECTED_LOCK,
                    DRRSSystemFrame.CLEAR_LOCK,
                    PropertyTable.ProtectCfgProtectionLockout,
                    SymbolicNames.OFF,
                    OutputMessage.CLEAR_LOCK_PROTECTED,
                    sessionInfo, DRRSProtectMenuItem.MENU_TYPE_PROTECTION);
            createProtectCommandJMenuItem(side, -1, 0, lockoutMenu, DRRSSystemFrame.LOCK_PROTECTED, DRRSSystemFrame.LOCKOUT,
                    PropertyTable.ProtectCfgProtectionLockout,
                    SymbolicNames.ON, OutputMessage.LOCKOUT_PROTECTED,
                    sessionInfo, DRRSProtectMenuItem.MENU_TYPE_PROTECTION);

            //Multi Radio support
            if (sessionInfo.isSupportedFeature("Multi Radio Protection Support")) {
                // Multi-radio commands all write ProtectMultiRadioBlock; commandVal picks unblock
                // all, block left, block right or block both.
                JMenu multiRadioMenu=new JMenu(SymbolicNames.MULTI_RADIO);
                commandsMenu.add(multiRadioMenu);

                createProtectCommandJMenuItem(side, -1, 0,
                        multiRadioMenu,
                        DRRSSystemFrame.MULTI_RADIO_UNBLOCK,
                        SymbolicNames.UNBLOCK_ALL,
                        PropertyTable.ProtectMultiRadioBlock,
                        SymbolicNames.UNBLOCK_ALL,
                        OutputMessage.UNBLOCK_MULTI_RADIO,
                        sessionInfo, DRRSProtectMenuItem.MENU_TYPE_PROTECTION);

                createProtectCommandJMenuItem(side, -1, 0, multiRadioMenu,
                        DRRSSystemFrame.MULTI_RADIO_BLOCK_LEFT,
                        SymbolicNames.BLOCK_LEFT,
                        PropertyTable.ProtectMultiRadioBlock,
                        SymbolicNames.BLOCK_LEFT,
                        OutputMessage.BLOCK_LEFT_MULTI_RADIO,
                        sessionInfo, DRRSProtectMenuItem.MENU_TYPE_PROTECTION);

                createProtectCommandJMenuItem(side, -1, 0, multiRadioMenu,
                        DRRSSystemFrame.MULTI_RADIO_BLOCK_RIGHT,
                        SymbolicNames.BLOCK_RIGHT,
                        PropertyTable.ProtectMultiRadioBlock,
                        SymbolicNames.BLOCK_RIGHT,
                        OutputMessage.BLOCK_RIGHT_MULTI_RADIO,
                        sessionInfo, DRRSProtectMenuItem.MENU_TYPE_PROTECTION);

                createProtectCommandJMenuItem(side, -1, 0, multiRadioMenu,
                        DRRSSystemFrame.MULTI_RADIO_BLOCK_BOTH,
                        SymbolicNames.BLOCK_BOTH,
                        PropertyTable.ProtectMultiRadioBlock,
                        SymbolicNames.BLOCK_BOTH,
                        OutputMessage.BLOCK_BOTH_MULTI_RADIO,
                        sessionInfo, DRRSProtectMenuItem.MENU_TYPE_PROTECTION);
            }
        }
    }


    /**
     * Always adds the diversity window. For an Avalon carrier that is currently protecting,
     * nothing else is added. Otherwise a Commands submenu gets request switch and, for
     * isPhosphorus() sessions, a lockout submenu with clear plus two lock targets chosen by
     * session kind: self/mate for quad, own/protecting for Avalon and left/right otherwise.
     */
    private void addDiversityItems(SessionInfo sessionInfo, JMenu diversityMenu, AgentInfo hitlessInfo, int side, int pos)
    {
        createStandardJMenuItem(side, pos,0,
                7, diversityMenu, DRRSSystemFrame.DIVERSITY_TITLE,
                DRRSSystemFrame.DIVERSITY_TITLE, DRRSSystemFrame.DIVERSITY_TITLE,
                DRRSSystemFrame.DIVERSITY_TITLE, "DiversityWin" , sessionInfo);

        JMenu diversityCommands = new JMenu(CvText.COMMANDS);

        if (sessionInfo.isAvalon() && sessionInfo.getAvalonFloor().isProtecting(sessionInfo.getCarrierId(pos))) {
            return;
        }

        diversityMenu.add(diversityCommands);

        String firstItem = null;
        String secondItem = null;
        String firstMsg = null;
        String secondMsg = null;

        // Request switch writes ON to the HitLessManualSwitch OID built from hitlessInfo.
        createHitLessSwitchJMenuItem(side, pos, 0, diversityCommands,
                DRRSSystemFrame.REQUEST_HITLESS_SWITCH, SymbolicNames.REQUEST_SWITCH, sessionInfo.createOid(
                PropertyTable.HitLessManualSwitch, hitlessInfo), SymbolicNames.ON, PropertyTable.HitLessManualSwitch,
                OutputMessage.REQUEST_SWITCH_HITLESS, sessionInfo);


        if (sessionInfo.isPhosphorus()) {
            if(sessionInfo.isQuad()){
                firstItem = SymbolicNames.LOCK_TO_SELF_RADIO;
                secondItem = SymbolicNames.LOCK_TO_MATE_RADIO;
                firstMsg = OutputMessage.LOCK_HITLESS_TO_SELF_MSG;
                secondMsg = OutputMessage.LOCK_HITLESS_TO_MATE_MSG;
            }
            else if(sessionInfo.isAvalon()){
                if(sessionInfo.getAvalonFloor().isProtecting(sessionInfo.getCarrierId(pos)))
                    firstItem = null;
                else
                    firstItem = SymbolicNames.LOCK_TO_OWN_RADIO;
                secondItem = SymbolicNames.LOCK_TO_PROTECTING_RADIO;
                firstMsg = OutputMessage.LOCK_HITLESS_TO_OWN_MSG;
                secondMsg = OutputMessage.LOCK_HITLESS_TO_PROTECTING_MSG;
            }
            else {
                firstItem = SymbolicNames.LOCK_TO_LEFT_RADIO;
                secondItem = SymbolicNames.LOCK_TO_RIGHT_RADIO;
                firstMsg = OutputMessage.LOCK_HITLESS_TO_LEFT_MSG;
                secondMsg = OutputMessage.LOCK_HITLESS_TO_RIGHT_MSG;
            }
            // Every lock entry writes HitLessSwitchLock on the same OID; only the value differs:
            // OFF for clear, or the lock target text itself.
            JMenu diversityLockout = new JMenu(DRRSSystemFrame.LOCKOUT);
            diversityCommands.add(diversityLockout);

            createHitLessSwitchJMenuItem(side, pos,0, diversityLockout,
                    DRRSSystemFrame.CLEAR_HITLESS_LOCK, DRRSSystemFrame.CLEAR_LOCK,
                    sessionInfo.createOid(PropertyTable.HitLessSwitchLock, hitlessInfo),
                    SymbolicNames.OFF,
                    PropertyTable.HitLessSwitchLock,
                    OutputMessage.CLEAR_LOCK_HITLESS,
                    sessionInfo);


            if(firstItem != null){
                createHitLessSwitchJMenuItem(side, pos, 0, diversityLockout,
                        firstItem,
                        firstItem,
                        sessionInfo.createOid(PropertyTable.HitLessSwitchLock, hitlessInfo),
                        firstItem,
                        PropertyTable.HitLessSwitchLock,
                        firstMsg,
                        sessionInfo);
            }

            createHitLessSwitchJMenuItem(side, pos, 0, diversityLockout,
                    secondItem,
                    secondItem,
                    sessionInfo.createOid(PropertyTable.HitLessSwitchLock, hitlessInfo),
                    secondItem,
                    PropertyTable.HitLessSwitchLock,
                    secondMsg, sessionInfo);

        }

    }


    /**
     * Four MSP commands. Each writes TribStmMspUserCommand with its own value and a ready-to-send
     * confirmation, and the submenu is attached even when some entries were already registered.
     */
    protected void createTribProtectActionMenu(int side, SessionInfo sessionInfo, JMenu parentMenu)
    {
        JMenu tribProtectMenu = new JMenu(CvText.COMMANDS);
        createProtectCommandJMenuItem(side, -1, 0,tribProtectMenu, DRRSSystemFrame.CLEAR_PROTECTED_LOCK,
                SymbolicNames.CLEAR, PropertyTable.TribStmMspUserCommand,
                SymbolicNames.CLEAR,
                NLS.setValues(OutputMessage.READY_TO_SEND, SymbolicNames.CLEAR) +"\n", sessionInfo, DRRSProtectMenuItem.MENU_TYPE_STM1_TRIB);
        createProtectCommandJMenuItem(side, -1, 0,tribProtectMenu, DRRSSystemFrame.LOCK_PROTECTED,
                SymbolicNames.LOCK_OUT, PropertyTable.TribStmMspUserCommand,
                SymbolicNames.LOCK_OUT,
                NLS.setValues(OutputMessage.READY_TO_SEND, SymbolicNames.LOCK_OUT)+"\n",
                sessionInfo, DRRSProtectMenuItem.MENU_TYPE_STM1_TRIB);
        createProtectCommandJMenuItem(side, -1, 0,tribProtectMenu, DRRSSystemFrame.FORCE_PROTECTED_SWITCH,
                SymbolicNames.FORCE_SWITCH, PropertyTable.TribStmMspUserCommand,
                SymbolicNames.FORCE_SWITCH,
                NLS.setValues(OutputMessage.READY_TO_SEND, SymbolicNames.FORCE_SWITCH)+"\n",
                sessionInfo, DRRSProtectMenuItem.MENU_TYPE_STM1_TRIB);
        createProtectCommandJMenuItem(side, -1, 0,tribProtectMenu, SymbolicNames.MANUAL_SWITCH,
                SymbolicNames.MANUAL_SWITCH, PropertyTable.TribStmMspUserCommand,
                SymbolicNames.MANUAL_SWITCH,NLS.setValues(OutputMessage.READY_TO_SEND, SymbolicNames.MANUAL_SWITCH)+"\n", sessionInfo, DRRSProtectMenuItem.MENU_TYPE_STM1_TRIB);

        parentMenu.add(tribProtectMenu);
    }


    /**
     * Factory for entries that open a window. Returns null when the session already has an
     * open-window event for windowName, side and pos at this location; the registration made at
     * the end is what later calls find. Protection, quad/Avalon diversity and trib MSP windows get
     * a DRRSProtectMenuItem of the matching type, and all others a DRRSMenuItem.
     */
    private JMenuItem createStandardJMenuItem(int side, int pos, int location, int relevant, JMenu menu,
            String menuTitle, String windowName, String windowTitle, String help, String classWin, SessionInfo sessionInfo)
    {
        int thisSide = getThisSide(side);
        int otherSide = getOtherSide(thisSide);

        if (sessionInfo.getEvent(windowName, thisSide, pos, location) != null){
            return null;
        }

        JMenuItem menuItem = null;
        if(classWin.equals("OnePlusOneProtectWin"))
            menuItem = new DRRSProtectMenuItem(this, menuTitle, windowName, sessionInfo, thisSide, pos, location, relevant, false, DRRSProtectMenuItem.MENU_TYPE_PROTECTION);
        else if(classWin.equals("DiversityWin") && (sessionInfo.isQuad() || sessionInfo.isAvalon()))
            menuItem = new DRRSProtectMenuItem(this, menuTitle, windowName, sessionInfo, thisSide, pos, location, relevant, false, DRRSProtectMenuItem.MENU_TYPE_DIVERSITY);
        else if(classWin.equals("TribStmProtectWin")){
            menuItem = new DRRSProtectMenuItem(this, menuTitle, windowName, sessionInfo, thisSide, pos, location, relevant, false, DRRSProtectMenuItem.MENU_TYPE_STM1_TRIB);
        }
        else {
            menuItem = new DRRSMenuItem(this, menuTitle, windowName,
                    sessionInfo, pos, location, relevant, false);
        }
        menu.add(menuItem);

        String name = windowName;

        //create open action and add to item
        MouseWinOpenEvent listner = new MouseWinOpenEvent(mainFrame, sessionInfo,
                                                                        name, windowTitle, help, classWin, thisSide, otherSide, pos);
        // The same listener serves the item, the help menu and the session's open-window table.
        menuItem.addActionListener(listner);
        helpMenu.addWin(listner);
        // Registered with location 0, which every caller of this factory passes.
        sessionInfo.addWinOpenEvent(windowName, thisSide, pos, 0, listner, menuItem);
        return menuItem;
    }


    /**
     * Returns the first session for the window type, or null when there is none (a missing manager
     * or prime).
     */
    private SessionInfo getWinSessionInfo(SessionInfo sessionInfo, int windowType) {
        SessionInfo winSessionInfo = null;
        Vector<SessionInfo> siInfoList = getWinSessionInfos(sessionInfo, windowType);

        if (siInfoList.size() > 0)
            winSessionInfo = (SessionInfo)siInfoList.get(0);

        return winSessionInfo;
    }


    /**
     * Maps a window type to target sessions. 1 and any unknown value give this session, 2 its
     * subrack manager, 3 the prime and 4 all subrack managers. A missing manager or prime gives an
     * empty list.
     */
    private Vector<SessionInfo> getWinSessionInfos(SessionInfo sessionInfo, int windowType) {
        Vector<SessionInfo> siInfoList = new Vector<SessionInfo>();

        switch(windowType){
            case 1:{
                siInfoList.add(sessionInfo);
                break;
            }
            case 2:{
                SessionInfo managerWinSessionInfo = sessionInfo.getClient().getSubrackManager(sessionInfo.getAgentIP());
                if(managerWinSessionInfo != null)
                    siInfoList.add(managerWinSessionInfo);
                break;
            }
            case 3:{
                SessionInfo primeWinSessionInfo = sessionInfo.getClient().getPrime();
                if(primeWinSessionInfo != null)
                    siInfoList.add(primeWinSessionInfo);
                break;
            }
            case 4:{
                siInfoList = sessionInfo.getClient().getAllSubrackManager();
                break;
            }
            default:{
                siInfoList.add(sessionInfo);
            }
        }

        return siInfoList;

    }


    /**
     * Like createStandardJMenuItem, but the item's window name is always PERFORMANCE_MONITORING.
     * The window opens on the session chosen by windowType with a WinInfo carrying the agent info,
     * and a PmData record is added so the session knows its PM windows. The duplicate key is the
     * per-instance windowName, for example the instance followed by the RSL form name.
     */
    private JMenuItem createPMJMenuItem(int side, int pos, int location, int relevant, JMenu menu, String menuTitle,
                                        String windowName, String windowTitle, String help, String classWin, AgentInfo agentInfo,
                                        SessionInfo sessionInfo, int windowType)
    {
        int thisSide = getThisSide(side);
        int otherSide = getOtherSide(thisSide);

        if (sessionInfo.getEvent(windowName, thisSide, pos, location) != null){
            return null;
        }

        JMenuItem menuItem = new DRRSMenuItem(this, menuTitle, DRRSSystemFrame.PERFORMANCE_MONITORING,
                sessionInfo, pos, location, relevant, false);
        menu.add(menuItem);
        // The window session can differ from the session the item is registered on, as with the XC
        // entries opened on the manager.
        SessionInfo winSessionInfo = getWinSessionInfo(sessionInfo, windowType);
        MouseWinOpenEvent listner = new MouseWinOpenEvent(mainFrame, classWin,
                                                                new WinInfo(winSessionInfo, windowName, windowTitle, help, thisSide, otherSide, pos, 0, agentInfo, false));
        menuItem.addActionListener(listner);
        helpMenu.addWin(listner);
        sessionInfo.addWinOpenEvent(windowName, thisSide, pos, location, listner, menuItem);
        // run() clears these PmData records before every rebuild, so the list matches the rebuilt
        // menu.
        sessionInfo.addPMData(new PmData(winSessionInfo, thisSide, pos, windowTitle, classWin, agentInfo));
        return menuItem;
    }


	/**
	 * Builds Software reset and Hardware reset submenus and attaches both. Software reset holds
	 * the IDC and the left and right ODU/RFU resets. Hardware reset holds optional cold, IDC and
	 * all-drawer resets, Avalon AUX and XC resets through the subrack manager, and LEFT and RIGHT
	 * drawer submenus unless either carrier isPhoenix.
	 */
	private void createPhosResetJMenu(int side, SessionInfo sessionInfo, JMenu parentMenu) 
	{
		String oduRfuTitle = null;
		String oduRfuError = null;
		
		////////////////////////////////////////////////////////////////////////
		// Software Reset
		////////////////////////////////////////////////////////////////////////
		JMenu softwareResetMenu = new JMenu(SymbolicNames.SOFTWARE_RESET);
		
		// == IDC == //
		JMenuItem softwareReset = createCommandJMenuItem(side,
				-1,
				0,
				7,
				"IDC Operation",
				SymbolicNames.RESET, 
				SymbolicNames.SOFTWARE_RESET,
				PropertyTable.IDC, 
				OutputMessage.SOFT_RESET_IDC,
				sessionInfo,
				1,
				null);
		if (softwareReset != null) {
			softwareResetMenu.add(softwareReset);
		}
		
		// A carrier with a modem/mux separation object sends its ODU/RFU resets through RFU
		// Configuration Operation instead of the drawer operation. The left choice is reused for
		// the left hardware ODU reset.
		String leftCmdName = "Phos Drawer Operation";
		
		if (sessionInfo.getModemMuxSeparationObject(3) != null) {
			leftCmdName = "RFU Configuration Operation";
		
		}

		oduRfuTitle = null;
		oduRfuError = null;
		
		// Title and confirmation text name the RFU for titanium or IPON carriers and the ODU
		// otherwise.
		if ((sessionInfo.isTitanium(3)) ||
		    (sessionInfo.isIpon(3)))
		{
			oduRfuTitle = CvText.LEFT_RFU;
			oduRfuError = OutputMessage.SOFT_RESET_RFU;				
		}
		else
		{
			oduRfuTitle = CvText.LEFT_ODU;
			oduRfuError = OutputMessage.SOFT_RESET_ODU;				
		}
		
		// == LEFT ODU/RFU == //
		JMenuItem leftOduSoftwareReset = createCommandJMenuItem(side,	
				3,
				0,
				2,
				leftCmdName,
				SymbolicNames.RESET, 
				SymbolicNames.SOFTWARE_ODU_RESET,
				oduRfuTitle,
				CvText.LEFT_SIDE	+ ":\n" + oduRfuError,
				sessionInfo,
				1,
				null);
		if (leftOduSoftwareReset != null) {
			softwareResetMenu.add(leftOduSoftwareReset);
		}
		
		String rightCmdName = "Phos Drawer Operation";

		oduRfuTitle = null;
		oduRfuError = null;
		
		if ((sessionInfo.isTitanium(4)) ||
		    (sessionInfo.isIpon(4)))
		{
			oduRfuTitle = CvText.RIGHT_RFU;
			oduRfuError = OutputMessage.SOFT_RESET_RFU;				
		}
		else
		{
			oduRfuTitle = CvText.RIGHT_ODU;
			oduRfuError = OutputMessage.SOFT_RESET_ODU;				
		}

		// == RIGHT ODU/RFU == //
		if (sessionInfo.getModemMuxSeparationObject(4) != null) {
			rightCmdName = "RFU Configuration Operation";
		
		}
		JMenuItem rightOduSoftwareReset = createCommandJMenuItem(side,
				4,
				0,
				2,
				rightCmdName,
				SymbolicNames.RESET, 
				SymbolicNames.SOFTWARE_ODU_RESET,
				oduRfuTitle,
				CvText.RIGHT_SIDE	+ ":\n" + oduRfuError,
				sessionInfo,
				1,
				null);
		if (rightOduSoftwareReset != null) {
			softwareResetMenu.add(rightOduSoftwareReset);
		}
	
	
		////////////////////////////////////////////////////////////////////////
		// Hardware Reset
		////////////////////////////////////////////////////////////////////////
		JMenu hardwareResetMenu = new JMenu(SymbolicNames.HARDWARE_RESET);
		
		
		// == IDC == //
		if (sessionInfo.isSupportedFeature("Cold Reset Support")) {
			JMenuItem hardwareColdReset = createCommandJMenuItem(side,
					-1,
					0,
					7,
					"IDC Operation",
					SymbolicNames.RESET, 
				    SymbolicNames.HARDWARE_COLD_RESET, 
					PropertyTable.IDU + " ",
					OutputMessage.HARD_RESET_IDU,
					sessionInfo,
					1,
					null);
			if (hardwareColdReset != null) {
				hardwareResetMenu.add(hardwareColdReset);
			}
		}
		
		if (sessionInfo.isRodeo()) {
			JMenuItem hardwareIdcReset = createCommandJMenuItem(side,
					-1,
					0,
					7,
					"IDC Operation",
					SymbolicNames.RESET, 
				    SymbolicNames.HARDWARE_IDC_RESET, 
					PropertyTable.IDC + " ",
					OutputMessage.HARD_RESET_IDC,
					sessionInfo,
					1,
					null);
			if (hardwareIdcReset != null) {
				hardwareResetMenu.add(hardwareIdcReset);
			}
		}
		
		
		// The all-drawers reset needs both the feature and isCalisto, and is addressed at position
		// 4.
		if (sessionInfo.isSupportedFeature("All Drawers Reset Support")) {
			if (sessionInfo.isCalisto()) {
			
			JMenuItem allDrawerdReset = createCommandJMenuItem(
					side,
					4,
					0,
					6,
					"Phos Drawer Operation",
					SymbolicNames.RESET, 
					SymbolicNames.RESET_ALL_DRAWERS,
					CvText.BOTH_DRAWERS,
					OutputMessage.HARD_RESET_DRAWERS,
					sessionInfo,
					1,
					null);
			if (allDrawerdReset != null) {
				hardwareResetMenu.add(allDrawerdReset);
			}
		}
	}
		
		JMenuItem xcTopReset = null;
		JMenuItem xcBotReset = null;

		int xcPos = -1;
		
		// Avalon resets are sent through the subrack manager. The AUX reset appends this session's
		// agent IP to its duplicate key, so each floor gets its own entry.
		if (sessionInfo.isAvalon())
		{
		
		// Find the Main Manager to perform the reset
		SessionInfo managerSessionInfo = sessionInfo.getClient()
				.getSubrackManager(sessionInfo.getAgentIP());
		
		if(managerSessionInfo != null){
			
			// == AUX ==
			JMenuItem auxReset = createCommandJMenuItem(side,
					-1,
					0,
					7,
					PropertyTable.auxiliaryDrawerBoardReset,
					SymbolicNames.RESET,                                   
					SymbolicNames.RESET,
					CvText.AIM,
					OutputMessage.AUX_RESET,
					managerSessionInfo,
					2,
					sessionInfo.getAgentIP());
			if (auxReset != null) {
				hardwareResetMenu.add(auxReset);
			}
		
		// XC resets are offered only on the manager itself and only when one of its carriers is an
		// XC slot.
		if (sessionInfo.getAgentIP().equals(managerSessionInfo.getAgentIP()))
		{
			if ((sessionInfo.isXCSlot(3)) ||
			    (sessionInfo.isXCSlot(4)))
			{
                if (sessionInfo.isXCSlot(3)) {
                    xcPos = 3;
                }
                else if (sessionInfo.isXCSlot(4)) {
                    xcPos = 4;
                }

				// XC board locations depend on the subrack number: 5 and 6 by default, 7 and 8 for
				// subrack 2, 9 and 10 for subrack 3. Example: an XC in the right slot of subrack 2
				// gives xcPos 4 and locations 7 and 8.
				int location1 = 5;
				int location2 = 6; 
				
				if (sessionInfo.getSubrackNum() == 2)
				{
					location1 = 7;
					location2 = 8; 
				}
				else if (sessionInfo.getSubrackNum() == 3)
				{
					location1 = 9;
					location2 = 10; 
				}
				
				
				// Only offer a reset for XC cards that exist
				AgentInfo xcTopInfo = sessionInfo.getAgent().getFirstAgentInfo(1,
						xcPos,
						location1,
						22);
				AgentInfo xcBotInfo = sessionInfo.getAgent().getFirstAgentInfo(1,
						xcPos,
						location2,
						22);

				
				// Each XC reset uses relevant 8, which makes createCommandJMenuItem look up agent
				// info of type 22 at that location.
				if ((xcTopInfo != null) && (sessionInfo.isXCSlot(xcPos)) )
				{
					xcTopReset = createCommandJMenuItem(side,
							xcPos,
							location1,
							8,
							PropertyTable.xcDrawerResetXCBoard,
							SymbolicNames.RESET,                                   
							SymbolicNames.RESET,
							SymbolicNames.XC + " #" + xcTopInfo.getInstance(),
							OutputMessage.XC_RESET,
							managerSessionInfo,
							2,
							null);
				}
										
				if ((xcBotInfo != null) && (sessionInfo.isXCSlot(xcPos))  )
				{ 
					xcBotReset = createCommandJMenuItem(side,
							xcPos,
							location2,
							8,
							PropertyTable.xcDrawerResetXCBoard,
							SymbolicNames.RESET,                                   
							SymbolicNames.RESET,
							SymbolicNames.XC + " #" + xcBotInfo.getInstance(),
							OutputMessage.XC_RESET,
							managerSessionInfo,
							2,
							null);

				}
		
			}
		}
		}
		}
		
		if ((!sessionInfo.isPhoenix(3)) &&
			(!sessionInfo.isPhoenix(4)))
		{
		
		// == LEFT == //
		
		JMenu leftMenu = new JMenu(SymbolicNames.LEFT);
		
		// A carrier holding the XC card shows only the XC resets. Other carriers get modem and mux
		// resets (when a separation object exists and the features allow), the ODU/RFU reset and
		// the cold drawer reset.
		if (xcPos == 3)  {

			if (xcTopReset != null)
				leftMenu.add(xcTopReset);
			
			if (xcBotReset != null)
				leftMenu.add(xcBotReset);
		}
		else
		{
		
				if ((!sessionInfo.isSupportedFeature("Left Drawer Reset Not Support")) &&
					(sessionInfo.getModemMuxSeparationObject(3) != null)) {
				
					if (!sessionInfo.isSupportedFeature("Left Single Board Reset Not Support")) {
				
						JMenuItem leftModemReset = createCommandJMenuItem(side,
								3,
								0,
								2,
								"Phos Modem Hardware Reset",
								SymbolicNames.RESET, 
								SymbolicNames.HARDWARE_RESET,
								SymbolicNames.MODEM,
								CvText.LEFT_SIDE + ":\n" + OutputMessage.HARD_RESET_MODEM,
								sessionInfo,
								1,
								null);
						if (leftModemReset != null) {
							leftMenu.add(leftModemReset);
						}

						JMenuItem leftMuxReset = createCommandJMenuItem(side,
								3,
								0,
								3,
								"Phos Mux Hardware Reset",
								SymbolicNames.RESET, 
								SymbolicNames.HARDWARE_RESET,
								SymbolicNames.MUX,
							CvText.LEFT_SIDE + ":\n" + OutputMessage.HARD_RESET_MUX,
							sessionInfo,
							1,
							null);
						if (leftMuxReset != null) {
							leftMenu.add(leftMuxReset);
						}
				}
			}
		
			if ((sessionInfo.isTitanium(3)) ||
			    (sessionInfo.isIpon(3)))
			{
				oduRfuTitle = PropertyTable.RFU;
				oduRfuError = OutputMessage.HARD_RESET_RFU;
			}
			else
			{
				oduRfuTitle = PropertyTable.ODU;
				oduRfuError = OutputMessage.HARD_RESET_ODU;
			}
			
			// == LEFT HW RESET == //
			JMenuItem leftODUHardwareReset = createCommandJMenuItem(side,
				3,
				0,
				2,
				leftCmdName,
				SymbolicNames.RESET, 
				SymbolicNames.HARDWARE_ODU_RESET,
				oduRfuTitle,
				CvText.LEFT_SIDE + ":\n" + oduRfuError,
				sessionInfo,
				1,
				null);
			if (leftODUHardwareReset != null) {
				leftMenu.add(leftODUHardwareReset);
			}
		
	  
		
			// The cold drawer reset is hidden only by the drawer-reset not-supported feature. Its
			// title lists modem, mux and the ODU or RFU name chosen just above.
			if (!sessionInfo.isSupportedFeature("Left Drawer Reset Not Support")) { 	
						JMenuItem leftColdHardwareReset = createCommandJMenuItem(
							side,
							3,
							0,
							6,
							"Phos Drawer Operation",
							SymbolicNames.RESET, 
							SymbolicNames.HARDWARE_COLD_RESET,
							SymbolicNames.DRAWER + " ("  +SymbolicNames.MODEM + "+" + SymbolicNames.MUX + "+" + oduRfuTitle + ")",
							CvText.LEFT_SIDE	+ ":\n" + OutputMessage.HARD_RESET_DRAWER,
							sessionInfo,
							1,
							null);
						if (leftColdHardwareReset != null) {
								leftMenu.add(leftColdHardwareReset);
						}
				}
			}
					
		hardwareResetMenu.add(leftMenu);
		}
		

		if ((!sessionInfo.isPhoenix(3)) &&
			(!sessionInfo.isPhoenix(4)))
		{
			JMenu rightMenu = new JMenu(SymbolicNames.RIGHT);
		
		
			if (xcPos == 4)  {
				if (xcTopReset != null)
					rightMenu.add(xcTopReset);
			
				if (xcBotReset != null)
					rightMenu.add(xcBotReset);			
			}
			else
			{
		
				if ((!sessionInfo.isSupportedFeature("Right Drawer Reset Not Support"))	&&
					(sessionInfo.getModemMuxSeparationObject(4) != null))	{
				if (!sessionInfo.isSupportedFeature("Right Single Board Reset Not Support")) {	
							
					JMenuItem rightModemReset = createCommandJMenuItem(side,
							4,
							0,
							2,
							"Phos Modem Hardware Reset",
							SymbolicNames.RESET, 
							SymbolicNames.HARDWARE_RESET,
							SymbolicNames.MODEM,
							CvText.RIGHT_SIDE + ":\n" + OutputMessage.HARD_RESET_MODEM,
							sessionInfo,
							1,
							null);
					if (rightModemReset != null) {
						rightMenu.add(rightModemReset);
					}

					JMenuItem rightMuxReset = createCommandJMenuItem(
						side,
						4,
						0,
						3,
						"Phos Mux Hardware Reset",
						SymbolicNames.RESET, 
						SymbolicNames.HARDWARE_RESET,
						SymbolicNames.MUX,
						CvText.RIGHT_SIDE + ":\n" + OutputMessage.HARD_RESET_MUX,
						sessionInfo,
						1,
						null);
					if (rightMuxReset != null) {
						rightMenu.add(rightMuxReset);
					}
				}
			}

			oduRfuTitle = null;
			oduRfuError = null;
			
			if ((sessionInfo.isTitanium(4)) ||
			    (sessionInfo.isIpon(4)))
			{
				oduRfuTitle = PropertyTable.RFU;
				oduRfuError = OutputMessage.HARD_RESET_RFU;
			}
			else
			{
				oduRfuTitle = PropertyTable.ODU;
				oduRfuError = OutputMessage.HARD_RESET_ODU;
			}
			
			// == RIGHT HW RESET == //
			JMenuItem rightODUHardwareReset = createCommandJMenuItem(
				side,
				4,
				0,
				2,
				rightCmdName,
				SymbolicNames.RESET, 
				SymbolicNames.HARDWARE_ODU_RESET,
				oduRfuTitle,
				CvText.RIGHT_SIDE	+ ":\n" + oduRfuError,
				sessionInfo,
				1,
				null);
			if (rightODUHardwareReset != null) {
				rightMenu.add(rightODUHardwareReset);
			}
	  
		
			if (!sessionInfo.isSupportedFeature("Right Drawer Reset Not Support")) {  		
					JMenuItem rightColdHardwareReset = createCommandJMenuItem(
							side,
							4,
							0,
							6,
						"Phos Drawer Operation",
							SymbolicNames.RESET, 
							SymbolicNames.HARDWARE_COLD_RESET,
							SymbolicNames.DRAWER + " ("  +SymbolicNames.MODEM + "+" + SymbolicNames.MUX + "+" + oduRfuTitle + ")",
						CvText.RIGHT_SIDE + ":\n" + OutputMessage.HARD_RESET_DRAWER,
							sessionInfo,
							1,
							null);
					if (rightColdHardwareReset != null)
					{
							rightMenu.add(rightColdHardwareReset);
					}
				}
		}
				
		// The RIGHT submenu is attached when there is no XC or when at least one XC reset was
		// created. The LEFT submenu above has no such condition.
		if ((xcPos == -1) ||
			(xcTopReset != null) || (xcBotReset != null))		
			hardwareResetMenu.add(rightMenu);

		}

		// Both submenus are attached even when they are empty.
		parentMenu.add(softwareResetMenu);
		parentMenu.add(hardwareResetMenu);

		
	}


    /**
     * PM reset entry. The duplicate key is menuTitle. The PMReset view gets the OID of gnString on
     * the first agent info at pos, the key side + gnString (side 1 and IDC PM Reset give 1IDC PM
     * Reset), and the confirmation text with the exit-confirm line appended. Returns null when an
     * entry is already registered or there is no agent.
     */
    protected JMenuItem createPMResetJMenuItem(int side,
    										   int pos,
    										   int location,
    										   int relevant,
    		                                   String gnString, 
    		                                   String commandVal,
    		                                   String menuTitle,
    		                                   String error,
    		                                   SessionInfo sessionInfo) {
        int thisSide = getThisSide(side);

        if (sessionInfo.getEvent(menuTitle, thisSide, pos, location) != null){
            return null;
        }

        DRRSMenuItem pmResetMenu = new DRRSMenuItem(this,
        											menuTitle,
        											DRRSSystemFrame.PMRESET,
        											sessionInfo,
        											pos,
        											location,
        											relevant,
        											true);
        Agent agent = sessionInfo.getAgent();
        if(agent == null){
        	return null;
        }
        AgentInfo info = agent.getFirstAgentInfo(thisSide, pos, 0);
      
        String oid = sessionInfo.createOid(gnString, info);
		
        PMReset pmReset = new PMReset(thisSide,
        		                      pos,
        		                      pmResetMenu,
        		                      sessionInfo,
                                      side + gnString,
                                      gnString,
                                      oid,
                                      commandVal,
                                      error+"\n"+OutputMessage.EXIT_CONFRIM_MESSAGE);

        // Kept in commandViews so that cleanMenu can release it.
        commandViews.add(pmReset);
        sessionInfo.addWinOpenEvent(menuTitle, thisSide, pos, location, pmReset.getListener(), null);
        return pmResetMenu;
    }


	/**
	 * The IDC PM reset is always offered. Left and right PM resets are offered unless Clear Drawer
	 * PM not support is set, each using the carrier MIB when its carrier has a separation object.
	 */
	protected void createPhosPMResetJMenu(int side, SessionInfo sessionInfo, JMenu parent) {
		JMenu pmResetMenu = new JMenu(DRRSSystemFrame.PMRESET);

		////////////////////////////////////////////////////////////////////////
		// PM Reset
		////////////////////////////////////////////////////////////////////////

		// == IDC == //
		JMenuItem pmReset = createPMResetJMenuItem(side,
												   -1, 
												   0, 
												   7, 
												   "IDC PM Reset",
												   SymbolicNames.RESET,
												   CvText.ENTIRE_PM_DATA,
												   OutputMessage.PM_RESET,
												   sessionInfo);
		if (pmReset != null) {
			pmResetMenu.add(pmReset);
		}

		if (!sessionInfo.isSupportedFeature("Clear Drawer PM not support")) { 
		
			String leftReserPmMib = PropertyTable.phosResetPM;
			
			if (sessionInfo.getModemMuxSeparationObject(3) != null) {
				leftReserPmMib = PropertyTable.phosCarrierResetPM;
			}

			// == LEFT ==
			JMenuItem leftPMReset = createPMResetJMenuItem(side,
														   3, 
														   0, 
														   5, 
														   leftReserPmMib,
														   SymbolicNames.RESET,
														   CvText.LEFT_PM_ONLY,
														   CvText.LEFT_SIDE + ":\n" + OutputMessage.PM_RESET_DRAWER,
														   sessionInfo);
			if (leftPMReset != null) {
				pmResetMenu.add(leftPMReset);
			}
			
			String rightReserPmMib = PropertyTable.phosResetPM;
					
			if (sessionInfo.getModemMuxSeparationObject(4) != null) {
				rightReserPmMib = PropertyTable.phosCarrierResetPM;
			}

			// == RIGHT ==        
			JMenuItem rightPMReset = createPMResetJMenuItem(side,
															4, 
															0,
															5, 
															rightReserPmMib,
															SymbolicNames.RESET,
															CvText.RIGHT_PM_ONLY,
															CvText.RIGHT_SIDE + ":\n" + OutputMessage.PM_RESET_DRAWER,
															sessionInfo);
			if (rightPMReset != null) {
				pmResetMenu.add(rightPMReset);
			}
		}
		
		parent.add(pmResetMenu);
	}


    /**
     * Short form without reset prompting: askReset false and resetType 0.
     */
    private JMenuItem createCommandJMenuItem(int side,
                                             int pos,
                                             int location,
                                             int relevant,
                                             String gnString,
                                             String access,
                                             String commandVal,
                                             String menuTitle,
                                             String error,
                                             SessionInfo sessionInfo,
                                             int windowType,
                                             String menuTitleExt) {
    	
    	return createCommandJMenuItem(side,
                pos,
                location,
                relevant,
                gnString,
                access,
                commandVal,
                menuTitle,
                error,
                sessionInfo,
                false,
                0,
                windowType,
        		menuTitleExt);
    }


    /**
     * Command entry for one or more sessions. menuTitleExt only extends the duplicate-check key.
     * For each target session of windowType an OID is built from gnString and agent info. Example:
     * window type 4 with three subrack managers gives three OIDs in one CommandView. A target
     * without an agent makes the whole call return null without registering anything.
     */
    private JMenuItem createCommandJMenuItem(int side,
            int pos,
            int location,
            int relevant,
            String gnString,
            String access,
            String commandVal,
            String menuTitle,
            String error,
            SessionInfo sessionInfo,
            boolean askReset,
            int resetType,
            int windowType,
            String menuTitleExt) {
    
        int thisSide = getThisSide(side);
        String newMenuTitle = menuTitle;

        if (menuTitleExt != null) {
            newMenuTitle += menuTitleExt;
        }

        if (sessionInfo.getEvent(newMenuTitle, thisSide, pos, location) != null) {
        	return null;
        }

        DRRSMenuItem commandMenu = new DRRSMenuItem(this,
        		menuTitle,
        		access,
        		sessionInfo,
        		pos,
        		location,
        		relevant,
        		true);
        
        Vector<SessionInfo> winSessionInfos = getWinSessionInfos(sessionInfo, windowType);

        Vector<String> oids = new Vector<String>();
        for (int i = 0; i < winSessionInfos.size(); i++) {
			Agent agent = winSessionInfos.get(i).getAgent();
			if(agent == null){
				return null;
			}
			
			
			AgentInfo info = null;
			
			// With a non-zero location the info is looked up by location, with type 22 when
			// relevant is 8 and type 0 otherwise. With location 0 it is looked up from pos alone.
			if (location != 0)
			{
				if (relevant == 8)
					info = agent.getFirstAgentInfo(thisSide, pos, location, 22);
				else
					info = agent.getFirstAgentInfo(thisSide, pos, location, 0);
			}
			else
				info = agent.getFirstAgentInfo(thisSide, pos, 0);
	
			String oid = winSessionInfos.get(i).createOid(gnString, info);
			oids.add(oid);
        }
		
        // The view's key is side followed by gnString, and the confirmation text gains the
        // exit-confirm line.
        CommandView command = new CommandView(thisSide, 
                                              pos,
                                              commandMenu,
                                              winSessionInfos,
                                              side + gnString,
                                              gnString,
                                              null,
                                              oids, 
                                              commandVal,
                                              error+"\n"+OutputMessage.EXIT_CONFRIM_MESSAGE,
                                              askReset,
                                              resetType,
                                              true);
        
        commandViews.add(command);
        sessionInfo.addWinOpenEvent(menuTitle, thisSide, pos, location, command.getListener(), null);
		return commandMenu;
    }

    
    /**
     * Same pattern, aimed at all subrack managers (window type 4). Unlike the other factories it
     * adds the item to parent itself and returns the command view, so addAvalonProtectionCommands
     * can pass the Clear view on. Returns null when a matching entry exists or a manager has no
     * agent.
     */
    private AvalonProtectionCommandView createAvalonProtectionCommandJMenuItem(JMenu parent, int side,
                                                           int pos,
                                                           int location,
                                                           int relevant,
                                                           String gnString,
                                                           String access,
                                                           String commandVal,
                                                           String menuTitle,
                                                           String error,
                                                           SessionInfo sessionInfo,
                                                           String menuTitleExt,
                                                           AvalonProtectionCommandView clearView) {
    
        int thisSide = getThisSide(side);
        String newMenuTitle = menuTitle;

        if (menuTitleExt != null) {
            newMenuTitle += menuTitleExt;
        }

        if (sessionInfo.getEvent(newMenuTitle, thisSide, pos, location) != null) {
        	return null;
        }

        DRRSMenuItem commandMenu = new DRRSMenuItem(this,
        		menuTitle,
        		access,
        		sessionInfo,
        		pos,
        		location,
        		relevant,
        		true);
        
        Vector<SessionInfo> winSessionInfos = getWinSessionInfos(sessionInfo, 4);

        Vector<String> oids = new Vector<String>();
        for (int i = 0; i < winSessionInfos.size(); i++) {
			Agent agent = winSessionInfos.get(i).getAgent();
			if(agent == null){
				return null;
			}
			
			
			AgentInfo info = null;
			
			info = agent.getFirstAgentInfo(thisSide, pos, 0);
	
			String oid = winSessionInfos.get(i).createOid(gnString, info);
			oids.add(oid);
        }
		
        AvalonProtectionCommandView command = new AvalonProtectionCommandView(thisSide, 
                                              pos,
                                              commandMenu,
                                              winSessionInfos,
                                              side + gnString,
                                              gnString,
                                              oids, 
                                              commandVal,
                                              error+"\n"+OutputMessage.EXIT_CONFRIM_MESSAGE,
                                              false,
                                              0,
                                              clearView);
        
        commandViews.add(command);
        sessionInfo.addWinOpenEvent(menuTitle, thisSide, pos, location, command.getListener(), null);
        
        if (commandMenu != null)
        {
        	parent.add(commandMenu);
        	return command;
        }
        
        return null;
    }


	/**
	 * statusString decides the view: with one, an EnableDisableCommandView that is given that
	 * status MIB name; without one, an AllOduCommandView. Key example: side 1, pos -1, gnString G
	 * and commandVal Enable give 1-1GEnable, so enable and disable register separately.
	 */
	private JMenuItem createEnableDisableCommandJMenuItem(int side,
														  int pos,
														  int location,
														  int relevant,
														  String gnString,
														  String statusString,
														  String access, 
														  String commandVal, 
														  String menuTitle,
														  String error,
														  SessionInfo sessionInfo,
														  boolean askReset, int resetType,
														  int windowType,
														  String menuTitleExt) {
		int thisSide = getThisSide(side);
		String newMenuTitle = menuTitle; 
		if(menuTitleExt != null){
			newMenuTitle = newMenuTitle + menuTitleExt;
		}
		
		if(sessionInfo.getEvent(newMenuTitle, thisSide, pos, location) != null) {
			return null;
		}
		DRRSMenuItem commandMenu = new DRRSMenuItem(this, menuTitle, access, sessionInfo, pos, location, relevant, true);
		// Targets only the first session for windowType.
		SessionInfo winSessionInfo = getWinSessionInfo(sessionInfo, windowType);
		Agent agent = winSessionInfo.getAgent();
		if (agent == null) {
			return null;
		}
		AgentInfo info = agent.getFirstAgentInfo(thisSide, pos, 0);// want the first based on the configuration
		String oid = winSessionInfo.createOid(gnString, info);
		CommandView command = null;
		if(statusString  != null) {
			command = new EnableDisableCommandView(thisSide, pos, commandMenu, winSessionInfo, Integer.toString(side) + Integer.toString(pos) +
													gnString + commandVal, gnString, statusString,oid, commandVal, error +"\n"+OutputMessage.EXIT_CONFRIM_MESSAGE, askReset, resetType);		
		} else {
			command = new AllOduCommandView(thisSide, pos, commandMenu, winSessionInfo, Integer.toString(side) + Integer.toString(pos) +
											gnString + commandVal, gnString, oid, commandVal, error  +"\n"+OutputMessage.EXIT_CONFRIM_MESSAGE, askReset, resetType );		
		}
		if(command != null) {
			commandViews.add(command);
		}
    	sessionInfo.addWinOpenEvent(menuTitle, thisSide, pos, location, command.getListener(), null);
    	return commandMenu;
	}

	
	/**
	 * The default configuration command asks about a reset, with reset type 5.
	 */
	protected void createSetDefaultConfJMenu(int side, 
											 SessionInfo sessionInfo, 
											 JMenu parent) {
		JMenu setDefaultConfMenu = new JMenu(SymbolicNames.SET_DEFAULT_CONFIGURATION);
    	
    	// Set IDU default configuration including XC and Smart Drawers.
        JMenuItem defaultConf = createCommandJMenuItem(side, -1,
				   									   0 ,//location
				   									   7,
				   									   "IDC Operation" ,
				   									   SymbolicNames.SET_DEFAULT_CONFIGURATION,
				   									   SymbolicNames.SET_DEFAULT_CONFIGURATION,
				   									   CvText.IDU_IDC_AND_DRAWERS,
				   									   OutputMessage.SET_DEFAULT_CONF_FULL_MSG,
				   									   sessionInfo,
				   									   true,
				   									   5,
				   									   1,
				   									   null);
    	
        if(defaultConf != null){
        	setDefaultConfMenu.add(defaultConf);
        }
        parent.add(setDefaultConfMenu);
	}


	/**
	 * Two entries in opposite directions that share one MIB; commandVal picks the direction.
	 */
	private void createCopyAuxiliaryIdcConfJMenu (int side, SessionInfo sessionInfo, JMenu parent) {
		JMenuItem confConfAuxToIdc = createCommandJMenuItem(side, -1,
							   									   0 ,//location
							   									   7,
							   									   "Synchronize Auxiliary IDC Database" ,
							   									   DRRSSystemFrame.COPY_AUXILIARY_IDC_CONFIG,
							   									   SymbolicNames.AUXILIARY_TO_IDC,
							   									   SymbolicNames.AUXILIARY_TO_IDC,
							   									   OutputMessage.COPY_CONF_AUXILIARY_TO_IDC,
							   									   sessionInfo,
							   									   false,
							   									   0,
							   									   1,
							   									   null);
		if(confConfAuxToIdc != null){
	    	parent.add(confConfAuxToIdc);
		}
		
		JMenuItem confConfIdcToAux = createCommandJMenuItem(side, -1,
						   									   0 ,//location
						   									   7,
						   									   "Synchronize Auxiliary IDC Database" ,
						   									   DRRSSystemFrame.COPY_AUXILIARY_IDC_CONFIG,
						   									   SymbolicNames.IDC_TO_AUXILIARY,
						   									   SymbolicNames.IDC_TO_AUXILIARY,
						   									   OutputMessage.COPY_CONF_IDC_TO_AUXILIARY,						   									   
						   									   sessionInfo,
						   									   false,
						   									   0,
						   									   1,
						   									   null);
		
		if(confConfIdcToAux != null){
		    parent.add(confConfIdcToAux);
		}
	}

	
	private void createCopyDrawerIdcConfJMenu (int side, SessionInfo sessionInfo, JMenu parent) {
		// Builds a left and a right sub menu; a side holding an XC card gets the
		// XC/IDC copy commands, otherwise the drawer/IDC copy commands.
		int xcPos = -1;
		JMenuItem xcToIdcTopCopy = null;
		JMenuItem idcToXcTopCopy = null;
		JMenuItem xcToIdcBotCopy = null;
		JMenuItem idcToXcBotCopy = null;
		
		if(sessionInfo.isAvalon() == true) {
			SessionInfo managerSessionInfo = sessionInfo.getClient().getSubrackManager(sessionInfo.getAgentIP());
			if ((managerSessionInfo != null) && 
				(sessionInfo.getAgentIP().equals(managerSessionInfo.getAgentIP())) &&
				((sessionInfo.isXCSlot(3) || sessionInfo.isXCSlot(4)))) {
				
				if(sessionInfo.isXCSlot(3) == true) {
					xcPos = 3;
				} else if(sessionInfo.isXCSlot(4) == true) {
					xcPos = 4;
				}
				// Same subrack-to-location rule as the XC resets: 5/6 by default, 7/8 for subrack
				// 2 and 9/10 for subrack 3.
				int location1 = 5;
				int location2 = 6;
				// drawer locations depend on the subrack number
				if(sessionInfo.getSubrackNum() == 2) {
					location1 = 7;
					location2 = 8;
				} else if(sessionInfo.getSubrackNum() == 3) {
					location1 = 9;
					location2 = 10;
				}
				AgentInfo xcTopInfo = sessionInfo.getAgent().getFirstAgentInfo(1, xcPos, location1, 22);
				AgentInfo xcBotInfo = sessionInfo.getAgent().getFirstAgentInfo(1, xcPos, location2, 22);
				if((xcTopInfo != null) && 
				   (sessionInfo.isXCSlot(xcPos))) {
					// Both XC directions use xcDrawerSyncIdcDataBase and go through the manager
					// session (window type 2); commandVal picks the direction.
					xcToIdcTopCopy = 
						createCommandJMenuItem(side, xcPos, 
											   location1,
											   8,
											   PropertyTable.xcDrawerSyncIdcDataBase,
											   SymbolicNames.RESET,
											   SymbolicNames.IDC_TO_XC,
											   NLS.setValues(CvText.IDC_TO_XC_NUM,xcTopInfo.getInstance()),
											   OutputMessage.COPY_CONF_IDC_TO_XC,
											   managerSessionInfo,
											   2,
											   null);
							   			   
					idcToXcTopCopy =
						createCommandJMenuItem(side, xcPos, 
											   location1,
											   8,
											   PropertyTable.xcDrawerSyncIdcDataBase,
											   SymbolicNames.RESET,
											   SymbolicNames.XC_TO_IDC,
											   NLS.setValues(CvText.XC_TO_IDC_NUM,xcTopInfo.getInstance()),
											   OutputMessage.COPY_CONF_XC_TO_IDC,
											   managerSessionInfo,
											   2,
											   null);
				}
				if((xcBotInfo != null) && 
						   (sessionInfo.isXCSlot(xcPos))) {
					xcToIdcBotCopy = 
						createCommandJMenuItem(side, xcPos,
											   location2,
											   8,
											   PropertyTable.xcDrawerSyncIdcDataBase,
											   SymbolicNames.RESET,
											   SymbolicNames.IDC_TO_XC,
											   NLS.setValues(CvText.IDC_TO_XC_NUM,xcBotInfo.getInstance()),
											   OutputMessage.COPY_CONF_IDC_TO_XC,
											   managerSessionInfo,
											   2,
											   null);
									   			   
					idcToXcBotCopy =
						createCommandJMenuItem(side, xcPos,
											   location2,
											   8,
											   PropertyTable.xcDrawerSyncIdcDataBase,
											   SymbolicNames.RESET,
											   SymbolicNames.XC_TO_IDC,
											   NLS.setValues(CvText.XC_TO_IDC_NUM,xcBotInfo.getInstance()),
											   OutputMessage.COPY_CONF_XC_TO_IDC,
											   managerSessionInfo,
											   2,
											   null);
				}
			}
		}
		
		// LEFT and RIGHT submenus are attached before they are filled, so each shows even when it
		// ends up empty.
		JMenu leftMenu = new JMenu(SymbolicNames.LEFT);
		parent.add(leftMenu);
		if(xcPos == 3) {//xc in this drawer
			if(xcToIdcTopCopy != null) {
				leftMenu.add(xcToIdcTopCopy);
			}
			if(idcToXcTopCopy != null) {
				leftMenu.add(idcToXcTopCopy);
			}
			if(xcToIdcBotCopy != null) {
				leftMenu.add(xcToIdcBotCopy);
			}
			if(idcToXcBotCopy != null) {
				leftMenu.add(idcToXcBotCopy);
			}
		} else { //not xc card
			String leftSyncMibName = PropertyTable.syncIdcDataBase;
				if(sessionInfo.getModemMuxSeparationObject(3) != null) {
					leftSyncMibName = PropertyTable.carrierSyncIdcDataBase;
				}
			
			// The IDC-to-drawer direction is hidden when the side's drawer-reset not-supported
			// feature is set. Drawer-to-IDC is always offered.
			if(!sessionInfo.isSupportedFeature("Left Drawer Reset Not Support")){
				JMenuItem leftIdcDrawerConfConf = 
					createCommandJMenuItem(side, 3, 
										   0 ,//location
										   5,
										   leftSyncMibName,
										   DRRSSystemFrame.COPY_DRAWER_IDC_CONFIG,
										   SymbolicNames.IDC_TO_DRAWER,
										   SymbolicNames.IDC_TO_DRAWER,
										   CvText.LEFT_SIDE + ":\n" + OutputMessage.COPY_CONF_IDC_TO_DRAWER,
										   sessionInfo,
										   false,
										   0,
										   1,
										   null);
				if(leftIdcDrawerConfConf != null){
					leftMenu.add(leftIdcDrawerConfConf);
				}
			}
			JMenuItem leftDrawerIdcConfConf = 
				createCommandJMenuItem(side, 3, 
									   0 ,//location
									   5,
									   leftSyncMibName,
									   DRRSSystemFrame.COPY_DRAWER_IDC_CONFIG,
									   SymbolicNames.DRAWER_TO_IDC,
									   SymbolicNames.DRAWER_TO_IDC,
									   CvText.LEFT_SIDE + ":\n" + OutputMessage.COPY_CONF_DRAWER_TO_IDC,
									   sessionInfo,
									   false,
									   0,
									  1,
									  null);
			if(leftDrawerIdcConfConf != null){
				leftMenu.add(leftDrawerIdcConfConf);
			}	
		}
		
		JMenu rightMenu = new JMenu(SymbolicNames.RIGHT);
		parent.add(rightMenu);
		if(xcPos == 4) {//xc in this drawer
			if(xcToIdcTopCopy != null) {
				rightMenu.add(xcToIdcTopCopy);
			}
			if(idcToXcTopCopy != null) {
				rightMenu.add(idcToXcTopCopy);
			}
			if(xcToIdcBotCopy != null) {
				rightMenu.add(xcToIdcBotCopy);
			}
			if(idcToXcBotCopy != null) {
				rightMenu.add(idcToXcBotCopy);
			}
		} else { //not xc card
			String rightSyncMibName = PropertyTable.syncIdcDataBase;
				if(sessionInfo.getModemMuxSeparationObject(4) != null) {
					rightSyncMibName = PropertyTable.carrierSyncIdcDataBase;
				}
			if(!sessionInfo.isSupportedFeature("Right Drawer Reset Not Support")){
				JMenuItem rightIdcDrawerConfConf = 
					createCommandJMenuItem(side, 4, 
										   0 ,//location
										   5,
										   rightSyncMibName,
										   DRRSSystemFrame.COPY_DRAWER_IDC_CONFIG,
										   SymbolicNames.IDC_TO_DRAWER,
										   SymbolicNames.IDC_TO_DRAWER,
										   CvText.RIGHT_SIDE + ":\n" + OutputMessage.COPY_CONF_IDC_TO_DRAWER,
										   sessionInfo,
										   false,
										   0,
										   1,
										   null);
				if(rightIdcDrawerConfConf != null){
					rightMenu.add(rightIdcDrawerConfConf);
				}
			}
			JMenuItem rightDrawerIdcConfConf = 
				createCommandJMenuItem(side, 4, 
									   0 ,//location
									   5,
									   rightSyncMibName,
									   DRRSSystemFrame.COPY_DRAWER_IDC_CONFIG,
									   SymbolicNames.DRAWER_TO_IDC,
									   SymbolicNames.DRAWER_TO_IDC,
									   CvText.RIGHT_SIDE + ":\n" + OutputMessage.COPY_CONF_DRAWER_TO_IDC,
									   sessionInfo,
									   false,
									   0,
									  1,
									  null);
			if(rightDrawerIdcConfConf != null){
				rightMenu.add(rightDrawerIdcConfConf);
			}
		}
	}

	
	/**
	 * Far-end mute off for each carrier, sent through the phos MIB at positions 3 and 4. The
	 * submenu is attached even when both entries were already registered.
	 */
	protected void createPhosForceRemoteMuteOffJMenu(int side,
													SessionInfo sessionInfo,
													JMenu parent){
		JMenu forceRemoteMuteOffMenu = new JMenu(PropertyTable.ForceRemoteMuteOff);
		JMenuItem left = createCommandJMenuItem(side, 3,
												0 ,//location
												2,
												PropertyTable.phosForceRemoteMuteOff,
												PropertyTable.ForceRemoteMuteOff,
												SymbolicNames.OFF,
												CvText.LEFT_FAR_END,
												CvText.LEFT_SIDE + ":\n" + OutputMessage.FORCE_REMOTE_MUTE_OFF,
												sessionInfo,
												1,
												null);
		if(left != null){
			forceRemoteMuteOffMenu.add(left);
		}
		JMenuItem right = createCommandJMenuItem(side, 4,
												 0 ,//location
												 2,
												 PropertyTable.phosForceRemoteMuteOff,
												 PropertyTable.ForceRemoteMuteOff,
												 SymbolicNames.OFF,
												 CvText.RIGHT_FAR_END,
												 CvText.RIGHT_SIDE + ":\n" + OutputMessage.FORCE_REMOTE_MUTE_OFF,
												 sessionInfo,
												 1,
												 null);
		if(right != null){
			forceRemoteMuteOffMenu.add(right);
		}
		parent.add(forceRemoteMuteOffMenu);
	}

	
	/**
	 * Single force-remote-TX entry for sessions that are not isPhosphorus(). The listener starts
	 * the force sequence and then updates mainFrame at once through UIUtil.updateNow.
	 */
	private JMenuItem createForceRemoteTxLevelJMenuItem (int side, int pos, int location, 
														 String menuTitle, String error, SessionInfo sessionInfo) {
		int thisSide = getThisSide(side);
		if(sessionInfo.getEvent(menuTitle, thisSide, pos, location) != null) {
			return null;
		}
		JMenuItem forceRemoteTxLevelMenu = new DRRSMenuItem(this, menuTitle, PropertyTable.ForceRemoteTxLevel, 
															sessionInfo, pos, location, 7, true);
	
		maintenaceMenu.add(forceRemoteTxLevelMenu);
	
		ForceRemoteTxLevel forceRemoteTxLevel = new ForceRemoteTxLevel(sessionInfo, side + menuTitle, thisSide, 2, pos, error);
		ActionListener listener = new ActionListener() {
			
			public void actionPerformed(ActionEvent e) {
				forceRemoteTxLevel.startForce();
				UIUtil.updateNow(mainFrame);
			}
		};
	    	   			    
		forceRemoteTxLevelMenu.addActionListener(listener);
		sessionInfo.addWinOpenEvent(menuTitle, thisSide, pos, location, listener, forceRemoteTxLevelMenu);

		return forceRemoteTxLevelMenu;
	}

	
	/**
	 * Left and right each build their ForceRemoteTxLevel only when no event is registered under
	 * their title, and the entry is added to the submenu only in that case. The handlers are kept
	 * in fields so that cleanMenu can release them.
	 */
	protected void createPhosForceRemoteTxLevelJMenu(int side,
													SessionInfo sessionInfo,
													JMenu parent){
		JMenu forceRemoteTxLevelMenu = new JMenu(PropertyTable.ForceRemoteTxLevel);
		maintenaceMenu.add(forceRemoteTxLevelMenu);
		String menuTitlel = SymbolicNames.LEFT + " - " + CvText.FAR_END_TX;
		JMenuItem leftForceRemoteTxLevelMenu = new DRRSMenuItem(this, menuTitlel, PropertyTable.ForceRemoteTxLevel, 
				sessionInfo,3,
				0, 
				2,
				true);
		if(sessionInfo.getEvent(menuTitlel, side, 3, 0) == null) {
			leftForceRemoteTxLevel = new ForceRemoteTxLevel(sessionInfo, 
					PropertyTable.phosForceRemoteTxLevel, side, 
					2, 
					3, 
					CvText.LEFT_SIDE + ":\n" + 
					OutputMessage.FORCE_REMOTE_TX_LEVEL);
		    	leftForceRemoteTxLevelListener = new ActionListener() {
		    		public void actionPerformed(ActionEvent e) {
		    			leftForceRemoteTxLevel.startForce();
		    			UIUtil.updateNow(mainFrame);
		    		}
		    	};			    
		   	leftForceRemoteTxLevelMenu.addActionListener(leftForceRemoteTxLevelListener);
		   	sessionInfo.addWinOpenEvent(menuTitlel, side, 3, 0, leftForceRemoteTxLevelListener, leftForceRemoteTxLevelMenu);
		   	forceRemoteTxLevelMenu.add(leftForceRemoteTxLevelMenu);
		}
		
		String menuTitler = SymbolicNames.RIGHT + " - " + CvText.FAR_END_TX;
		JMenuItem rightForceRemoteTxLevelMenu = new DRRSMenuItem(this, menuTitler, PropertyTable.ForceRemoteTxLevel, 
				sessionInfo,4,
				0, 
				2,
				true);
		if(sessionInfo.getEvent(menuTitler, side, 4, 0) == null) {
	    		rightForceRemoteTxLevel = new ForceRemoteTxLevel(sessionInfo, 
	    				PropertyTable.phosForceRemoteTxLevel, side, 
	    				2, 
	    				4, 
	    				CvText.RIGHT_SIDE + ":\n" + 
	    				OutputMessage.FORCE_REMOTE_TX_LEVEL);
		    	rightForceRemoteTxLevelListener = new ActionListener() {
		    		public void actionPerformed(ActionEvent e) {
		    			rightForceRemoteTxLevel.startForce();
		    			UIUtil.updateNow(mainFrame);
		    		}
		    	};
		    	rightForceRemoteTxLevelMenu.addActionListener(rightForceRemoteTxLevelListener);
		    	sessionInfo.addWinOpenEvent(menuTitler, side, 4, 0, rightForceRemoteTxLevelListener, rightForceRemoteTxLevelMenu);
		    	forceRemoteTxLevelMenu.add(rightForceRemoteTxLevelMenu);
		}
		 
		parent.add(forceRemoteTxLevelMenu);
			
	}

	
	/**
	 * isPhosphorus() sessions address the phos MIB on the left carrier's general info; other
	 * sessions address the plain MIB on the first radio info.
	 */
	protected JMenuItem createForceRemoteMuteOffJMenuItem (int side, 
														   String menuTitle, 
														   String error, SessionInfo sessionInfo) {
		int thisSide = getThisSide(side);
		int pos = -1;
		int location = 0;
		
		if(sessionInfo.getEvent(menuTitle, thisSide, pos, location) != null) {
			return null;
		}
	
		DRRSMenuItem forceRemoteMuteOffMenu = new DRRSMenuItem(
				this, menuTitle, PropertyTable.ForceRemoteMuteOff, 
				sessionInfo, pos, 0, 7, true);
		maintenaceMenu.add(forceRemoteMuteOffMenu);
		Agent agent = sessionInfo.getAgent();
		if (agent == null) {
			return null;
		}
		String forceRemoteMute = PropertyTable.ForceRemoteMuteOff;
		AgentInfo agentInfo;
		if(sessionInfo.isPhosphorus() == true){
			forceRemoteMute = PropertyTable.phosForceRemoteMuteOff;
			agentInfo = agent.getFirstAgentInfo(thisSide, 3, 0);
		} else {
			agentInfo = agent.getFirstAgentInfo(thisSide, 2);
		}
		CommandView forceRemoteMuteOff = null;
		forceRemoteMuteOff = new CommandView(thisSide, pos, forceRemoteMuteOffMenu, sessionInfo, 
				side + menuTitle, PropertyTable.ForceRemoteMuteOff,  null, 
	    		sessionInfo.createOid(forceRemoteMute, agentInfo),  
	    		SymbolicNames.OFF, error  +"\n"+OutputMessage.EXIT_CONFRIM_MESSAGE, false, 0);
        sessionInfo.addWinOpenEvent(menuTitle, thisSide, pos, location, forceRemoteMuteOff.getListener(), null);

        return forceRemoteMuteOffMenu;
	}

	
	/**
	 * The OID comes from createGeneralOid on commandName and thisSide rather than from a specific
	 * agent info. Returns null when an entry with menuName already exists, and the item is added
	 * to parentMenu only after that check.
	 */
	private DRRSProtectMenuItem createProtectCommandJMenuItem (int side,
											  int pos,
											  int location,
											  JMenu parentMenu,
											  String menuName,
											  String menuTitle,
											  String commandName,
											  String commandVal,
											  String error,
											  SessionInfo sessionInfo,
											  int menuType) {
		int thisSide = getThisSide(side);
		DRRSProtectMenuItem protectCommandMenu = new DRRSProtectMenuItem(this, menuTitle, menuName, sessionInfo, thisSide, pos, location, 7, true, menuType);
	
		// check if already there
		if(sessionInfo.getEvent(menuName, thisSide, pos, location) != null) {
			return null;
		}
		
		parentMenu.add(protectCommandMenu);
	    
	    ForceSwitchCommandView forceSwitch = new ForceSwitchCommandView(thisSide, pos, protectCommandMenu, sessionInfo,
	    		commandName, commandName, sessionInfo.createGeneralOid(commandName, thisSide), commandVal, error);
	    // Kept in commandViews so that cleanMenu can release it.
	    commandViews.add(forceSwitch);

		sessionInfo.addWinOpenEvent(menuName, thisSide, pos, location, forceSwitch.getListener(), null);

		return protectCommandMenu;
	}


	/**
	 * relevant is 6 for quad or Avalon sessions and 7 otherwise. The OID comes ready-made from the
	 * caller.
	 */
	private JMenuItem createHitLessSwitchJMenuItem(int side, int pos,
			int location, JMenu parentMenu, String menuName, String menuTitle,
			String oid, String value, String command, String error, SessionInfo sessionInfo) {
		int thisSide = getThisSide(side);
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


	/**
	 * A pos other than -1 prefixes the registration key: pos 3 and window name X give 3X, so left
	 * and right carriers register under different keys. The listener is kept in interfaceItems for
	 * removeInterfaceItems. No duplicate check is made here; addInterfaceItems avoids repeats by
	 * name.
	 */
	private JMenuItem createInterfaceItem(int side, int pos, int location,
			int relevant, SessionInfo sessionInfo, String label, String winName,
			String winTitle, String help, String winType) {
		int thisSide = getThisSide(side);
		JMenuItem item = new DRRSMenuItem(this, label, winName, sessionInfo,
				pos, location, relevant, false);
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


	/**
	 * Side 1 stays 1. Any other side becomes 1 when a remote session exists and 2 when the bar's
	 * own session carries both ends. Example: side 2 with a remote session gives 1.
	 */
	private int getThisSide(int side) {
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


	/**
	 * Only positions 3 and 4 send event type 59 with the position. Any other pos, -1 included,
	 * sends nothing.
	 */
	public void setMenuStatus(SessionInfo si, int pos) {
		if (pos == 3 || pos == 4) {
			si.notifyEventListeners(new DRRSEventObject(new Integer(pos),
					"No id", 59));
		}
	}


	public boolean isMenuUpdated() {
		return menuUpdated;
	}


	/**
	 * Queues run() on the Swing event thread. Every call queues another run, and run() itself
	 * skips when a rebuild is flagged as in progress.
	 */
	public synchronized void rebuildMenu() {
		SwingUtilities.invokeLater(this);
	}


	/**
	 * Complete rebuild in a fixed order: release old items and PM data, rebuild side 1, then side
	 * 2 of this session when it is not local-only, then the remote session's side with its own
	 * open-window events and PM data cleared. Finally the session-wide File entries and the button
	 * listeners are restored. The reBuildingMenu flag on the main window brackets the work.
	 */
	public void run() {
		// a rebuild is already running; mark the menu as not up to date
		if (sessionInfo.getMainWin().reBuildingMenu) {
			menuUpdated = false;
			return;
		}
		// The flag is set before any change, so a run queued meanwhile sees it and only marks the
		// menu as not updated.
		sessionInfo.getMainWin().reBuildingMenu = true;

		cleanMenu();
		sessionInfo.clearPMData();
		fileMenu.repaint();
		configMenu.repaint();
		alarmMenu.repaint();
		pmMenu.repaint();
		// The Performance menu is re-enabled here because a failed discovery can leave it
		// disabled.
		pmMenu.setEnabled(true);
		maintenaceMenu.repaint();
		protectionMenu.repaint();
		rebuildItems(1, sessionInfo);
		if (!sessionInfo.isLocalOnly()) {
			// Side 2 events are removed here because cleanMenu only removes this session's side 1
			// events.
			sessionInfo.removeWinOpenEvents(2);
			rebuildItems(2, sessionInfo);
		}

		SessionInfo remoteSessionInfo = sessionInfo.getRemoteSessionInfo();
		if (remoteSessionInfo != null) {
			remoteSessionInfo
					.removeWinOpenEvents(1);
			remoteSessionInfo.clearPMData();
			// The remote session is built as side 2, which getThisSide maps back to 1 for its own
			// element.
			rebuildItems(2, remoteSessionInfo);
			remoteSessionInfo.updateButtonsListeners();

		}
		// The File entries are added last, so they end the File menu after both sides' items.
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


	/**
	 * Order: clean up the registered menus and items, empty the six menus, drop the File entries
	 * and the interface and help listeners, remove this session's side 1 open-window events, then
	 * clean the command views and the force-TX handlers. The top-level menus stay in the bar.
	 */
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
		// Every command factory adds its view here, so this loop releases them all.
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


	/**
	 * Dispatch by action code. 4: the source is an Integer; at 7 the remote items are added
	 * without recreating existing submenus and the remote buttons are enabled, and any other value
	 * disables them. 14 and 26 schedule a full rebuild. 18 applies an admin status vector to the
	 * E1 PM items of whichever session's IP matches the event id. 73 refreshes floor data and then
	 * calls the session's own rebuild.
	 */
	public void handleEvent(DRRSEventObject event) {

		int type = event.getAction();
		SessionInfo remoteSessionInfo = sessionInfo.getRemoteSessionInfo();
		switch (type) {
		case 4:
			Integer con = (Integer) event.getSource();
			// updateWinOpenEvents runs after addItems, so the remote button panel picks up the
			// events that addItems has just registered.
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
			// The local and remote checks are independent, and each applies the status to its own
			// vector.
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
