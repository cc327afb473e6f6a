package com.zenrero.viewlayer.win;

import com.welveza.agentdata.ConfigHelper;
import com.welveza.general.MessageUtil;
import com.welveza.gui.GUIUtilBase;
import com.welveza.gui.UIUtil;
import com.welveza.gui.table.PrintTable;
import com.welveza.log.CVL;
import com.welveza.nls.NLS;
import com.welveza.security.AccessProperty;
import com.zenrero.doclayer.Agent;
import com.zenrero.doclayer.ConfigFile;
import com.zenrero.viewlayer.ZenreRo;
import com.zenrero.viewlayer.gui.CvMessage;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.DRRSEventListener;
import com.zenrero.viewlayer.gui.DRRSEventObject;
import com.zenrero.viewlayer.gui.HelpMenu;
import com.zenrero.viewlayer.gui.OutputMessage;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.tools.View;
import com.zenrero.viewlayer.win.mainwin.DRRSSystemFrame;

import java.awt.BorderLayout;
import java.awt.ComponentOrientation;
import java.awt.Cursor;
import java.awt.DefaultKeyboardFocusManager;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.KeyEventDispatcher;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.SimpleDateFormat;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

/**
 * This class is the base class for all windows
 */
public abstract class Win extends JFrame implements IWin, DRRSEventListener, KeyEventDispatcher {

	public static final String APPLY = CvText.WB_APPLY;
	public static final String REFRESH = CvText.WB_REFRESH;
	public static final String CLOSE = CvText.WB_CLOSE;
	public static final String HELP = CvText.WB_HELP;
	public static final String ACTIVATE = CvText.WB_ACTIVATE;
	public static final String STOP = CvText.WB_STOP;
	public static final String CLEAR = CvText.WB_CLEARX;
	public static final String SAVE = CvText.WB_SAVE;
	public static final String CONFIGURE = CvText.CONFIGURE;
	public static final String TABLE = CvText.TABLE;
	public static final String HISTORY = CvText.HISTORY;
	public static final String GRAPH = CvText.GRAPH;
	public static final String CLEAR_LOG = CvText.CLEAR_LOG;
	public static final String CLEAR_ALL = CvText.CLEAR_ALL;
	public static final String ADVANCED = DRRSSystemFrame.ADVANCED_TITLE;
	public static final String UPLOAD = CvText.UPLOAD;
	public static final String DOWNLOAD = CvText.WL_DOWNLOAD;
	public static final String ABORT = CvText.WB_ABORT;
	public static final String PRINT = CvText.WB_PRINT;

	protected Font font = GUIUtilBase.getDefaultFont();
	protected WinComponents win = null;
	protected JPanel buttonPanel = null;

	/**
	 * -1 until the constructor copies them from winInfo.
	 */
	protected int thisSide = -1;
	protected int otherSide = -1;

	protected Vector allView = new Vector();
	private Vector childWin = new Vector();

	protected Vector buttonVector = new Vector(); // [i][0] = JButton [i][1] =
													// ActionListner
	protected Vector simpleButtonVec = new Vector();
	protected ConfigForm configForm = null;
	protected boolean iconified = false;

	private String baseTitle;
	private String helpChapter = null;
	/**
	 * Only CENTER, LOCAL_REMOTE, LEFT_RIGHT and XY have a branch in locatWin.
	 */
	public static final int LOCATION_CENTER = 1;
	public static final int LOCATION_LOCAL_REMOTE = 2;
	public static final int LOCATION_LEFT_RIGHT = 3;
	public static final int LOCATION_XY = 4;
	public static final int LOCATION_REMOTE = 5;
	public static final int LOCATION_REMOTE_LEFT = 6;
	public static final int LOCATION_REMOTE_RIGHT = 7;
	protected int location = LOCATION_CENTER;

	protected WinInfo winInfo = null;
	protected SessionInfo sessionInfo = null;
	protected Agent agent = null;
	protected ConfigHelper config = null;
	protected JTabbedPane tabbedPane = null;
	private boolean winFirstVisibility = true;

	private boolean needWaitOnRefresh = false;
	private boolean isBlocking = false;
	private SimpleDateFormat o_Format = new SimpleDateFormat("dd-MMM-yy  HH:mm:ss");

	private String[] noActionNames = null;
	private boolean getFailed = false;
	private boolean isAbortRefresh = false;
	private Thread titleThread = null;

	private Vector<String> winIPsList = new Vector<String>();
	private WinInfoText winInfoText = new WinInfoText();
	private boolean setInfo = false;

	/**
	 * Read once when the class loads. Later config changes do not affect new windows.
	 */
	private static boolean alwaysOnTop = ConfigFile.getAlwaysOnTop();

	/*************************************************************************************************************/
	/**
	 * constructor, this constructor receive the window data from wininfo, and
	 * activate refresh action, create initial GUI : component mapping, buttons.
	 * In addition, the constructor register to hardware.
	 * 
	 * @param winInfo
	 *            The associated window info object
	 */
	public Win(WinInfo winInfo) {
		// Non-blocking, runs the initial get, and shows the info text beside the buttons.
		this(winInfo, false, true, true);
	}

	/*************************************************************************************************************/
	/**
	 * constructor, this constructor receive the window data from wininfo, and
	 * activate refresh action, create initial GUI : component mapping, buttons.
	 * In addition, the constructor register to hardware.
	 * 
	 * @param winInfo
	 *            The associated window info object
	 */
	public Win(WinInfo winInfo, boolean blocking, boolean isGet, boolean setInfo) {

		this.winInfo = winInfo;
		this.isBlocking = blocking;

		thisSide = winInfo.getThisSide();
		otherSide = winInfo.getOtherSide();
		sessionInfo = winInfo.getSessionInfo();
		config = sessionInfo.getConfig();
		configForm = new ConfigForm(config); // create the config form
		agent = sessionInfo.getAgent();
		this.setInfo = setInfo;

		// name the window by name
		setName(winInfo.getName());

		SetHelpChapter(winInfo.GetHelpChapter());

		setResizable(false);

		if (alwaysOnTop) {
			setAlwaysOnTop(true);
		}

		// ---------------------- NLS -------------------------------
		if (NLS.getLanguage().equals("Hebrew"))
			applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		// Every Win registers itself as a global key dispatcher. disposeWin removes it again;
		// until then the focus manager keeps a reference to this frame.
		DefaultKeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(this);
		setFocusable(true);

		// -----------------------------------------------------------------------------------------------------------

		getContentPane().setLayout(null);

		setIconImage(UIUtil.getWelvezaImage());

		// ---------- create the configForm which is needed for set action --------

		createConfigForm(winInfo.getThisSide() + winInfo.getPos() + winInfo.getName(), winInfo);

		// will be concidered only for multisession windows
		if (winInfo.isMultiIPWindow()) {
			// Multi-IP windows refresh on a background thread behind a message dialog that allows
			// abort.
			setNeedWaitOnRefresh(true, true);
		}

		// Must be set before the addIP loop below, because addIP rebuilds the title from
		// baseTitle.
		baseTitle = winInfo.getTitle();

		Vector<SessionInfo> v = winInfo.getConnectSessionInfoList();
		for (int i = 0; v != null && i < v.size(); i++) {
			addIP(v.get(i).getAgentIP(), false);
		}

		// Closing goes through the listener below, so isExit can ask to save changes and can veto
		// the close.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

		if (isGet) {
			// win starts null and is used here, so createConfigForm must have set it. If the first
			// get fails, winClosing disposes the frame and the return skips the window listener.
			// visibleWin then returns false.
			setFailedGet(!win.refreshAction(1, winInfo.getThisSide(), null));
			if (isFailedGet()) {
				winClosing();
				return;
			}
		}

		// refresh the components name in win
		win.setName(this.getTitle());

		addWindowListener(new WindowAdapter() {
			public void windowClosed(WindowEvent ev) {
				if (isBlocking)
					ZenreRo.unBlockWindow(Win.this);
			}

			public void windowClosing(WindowEvent ev) {
				// When CLOSE is one of the no-action buttons, the frame's own close box is ignored
				// too. noActionNames is read when the event arrives, so it reflects what
				// createButton stored later.
				if (noActionNames != null) {
					for (int i = 0; i < noActionNames.length; i++) {
						if (noActionNames[i].equals(CLOSE)) {
							return;
						}

					}
				}
				winClosing();
			}

			// Activation is forwarded to each session's main window.
			public void windowActivated(WindowEvent arg0) {
				Vector<SessionInfo> v = getWinSessionInfoList();

				for (int i = 0; i < v.size(); i++) {
					v.get(i).getMainWin().windowActivated();
				}

				if (isBlocking)
					ZenreRo.setBlockingWindow(Win.this);
			}
		});
	}

	/**
	 * sub function to add all the vias that are listed in the poller to
	 * configForm
	 */
	protected void addMibs(ConfigForm configForm, SessionInfo si) {
	}

	/**
	 * sub function to register additional event listeners on the session
	 */
	public void addEventListener(SessionInfo si) {
	}

	/**
	 * IPs without a SessionInfo are skipped, so the result can be shorter than winIPsList.
	 */
	public Vector<SessionInfo> getWinSessionInfoList() {
		Vector<SessionInfo> ipsList = new Vector<SessionInfo>();
		for (String ip : winIPsList) {
			SessionInfo si = winInfo.getSessionInfo(ip);
			if (si != null) {
				ipsList.add(si);
			}
		}
		return ipsList;
	}

	/*************************************************************************************************************/
	/**
	 * remove all the vias that are listed in the poller to configForm, and add
	 * to pooler, register the event to the hardware manager and change the
	 * title
	 * 
	 * @param ip
	 * @param changeMibs
	 */
	public void addIP(String ip, boolean changeMibs) {
		// Duplicate IPs are ignored. The session lookup below is assumed to return non-null.
		if (winIPsList.contains(ip)) // the reping according ip already in
										// POLLER
			return;
		winIPsList.add(ip);
		SessionInfo si = winInfo.getSessionInfo(ip);

		// With changeMibs set, this session's poller is removed and restarted after its vias are
		// added to configForm.
		if (changeMibs) {
			win.removePoller(si);
			addMibs(configForm, si);
			win.startPoller(ip);
		}

		// The window register as an observer to the event form hardware.
		si.putWin(winInfo.getThisSide(), winInfo.getPos(), getName(), this);

		this.addEventListener(si);

		// register on the events you want to receive
		si.addEventListener(this, new int[] { 7, 34, 74, 35, 44, 41 });

		setTitle(winInfo.getPos());
	}

	/*************************************************************************************************************/
	/**
	 * called when the removed IP is lost
	 * 
	 * @param ip
	 */
	protected void removeIP(String ip) {
		if (!winIPsList.contains(ip)) // the reping according ip not in POLLER
			return;
		// Removed from the list first, so getWinSessionInfoList and the title no longer include
		// this IP.
		winIPsList.remove(ip);

		SessionInfo si = winInfo.getSessionInfo(ip);

		// stop the poller
		win.removePoller(si);

		// remove all the vias of ip from poller
		configForm.removeAllIPProperty(ip);

		// remove window for session info
		si.removeWin(winInfo.getThisSide(), winInfo.getPos(), getName());

		// unregister the event listener
		si.removeEventListener(this);

		removeChildWin(ip);

		// When the last IP is removed, the title is left as it was.
		if (!winIPsList.isEmpty()) {
			setTitle(winInfo.getPos());
		}
	}

	public void setFailedGet(boolean failed) {
		getFailed = failed;
	}

	public boolean isFailedGet() {
		return getFailed;
	}

	public void SetHelpChapter(String chapter) {
		helpChapter = chapter;
	}

	public String GetHelpChapter() {
		return helpChapter;
	}

	/**
	 * Returning false lets the event continue to normal dispatch. isFocused limits help to the
	 * frame that has focus, since every open Win sees the key.
	 */
	public boolean dispatchKeyEvent(KeyEvent e) {
		if (e.getID() == KeyEvent.KEY_PRESSED && e.getKeyCode() == KeyEvent.VK_F1 && isFocused())
			helpActionPerformed();
		return false;
	}

	/*************************************************************************************************************/
	/**
	 * set location of window on screen. The default is set to be center. Set it
	 * after create
	 * 
	 * @param location
	 *            The location constant
	 */
	public void setWinLocation(int location) {
		this.location = location;
	}

	/**
	 * Set new location for window
	 */
	public void setWinLocation(int location, int x, int y) {
		this.location = location;
		setLocation(x, y);
	}

	/*************************************************************************************************************/
	/**
	 * set title of window. the title in the format: TYPE + IP
	 * 
	 * @param pos
	 */
	private void setTitle(int pos) {
		// Title format: [floor #N: ][status: ]baseTitle, sysName. Example: no status and no floor,
		// base "Alarms", sysName "A" gives "Alarms, A". For the remote side (2), sysName is
		// prefixed with VIA.
		String s = null, sysName = null;
		SessionInfo si = winInfo.getSessionInfo();

		String protectionStatus = WinInfoText.getProtectionStatusString(pos, si);

		String agentIP = si.getAgentIP();
		if (this.thisSide == 2) // check if agent is remote (via
								// menu)
			agentIP = NLS.setValues(CvText.VIA, agentIP);

		sysName = "";
		// A non-empty system name is used only for single-session windows. Otherwise the title
		// lists the window's IPs.
		if (si.getSysName().trim().length() > 0 && !winInfo.isMultiIPWindow()) { // Only
																					// for
																					// size-one
																					// session
																					// windows
			sysName = si.getSysName();
		} else {
			sysName = WinInfoText.getIpTitle(winIPsList);
		}

		boolean isRemote = (thisSide == 2);
		if (isRemote)
			sysName = CvText.VIA + " " + sysName;

		s = null;
		if (protectionStatus == null) {
			s = baseTitle;
		} else
			s = protectionStatus + ": " + baseTitle;

		if (!winInfo.isMultiIPWindow() && si.isAvalon()) {
			s = CvText.FLOOR + " #" + si.getFloorNum(false).toString() + ": " + s;
		}

		s = s + ", " + sysName;
		setTitle(s);

		// The tooltip gets a clone, so later changes to winIPsList do not alter it.
		winInfoText.setToolTip(si, winInfo.isMultiIPWindow(), winInfo.getBaseTitle(), pos, winInfo.getThisSide(),
				(Vector<String>) winIPsList.clone(), isRemote);
	}

	/*************************************************************************************************************/
	/**
	 * put the component that you want in to win
	 * 
	 * @param component
	 */
	protected void putComponent(View component, boolean isGet, boolean isSet) {
		win.putComponent(component, isGet, isSet);
	}

	protected void putPollerComponent(View component) {
		win.putPollerComponent(component);
	}

	/*************************************************************************************************************/
	/**
	 * Creates buttons for buttons panel.
	 * 
	 * @param name
	 *            the button labels or JButton objects to add
	 * @param noActionNames
	 *            names of buttons that get no default action
	 * @return A panel with all the buttons.
	 */
	private JPanel createButton(Object[] name, String[] noActionNames) {
		// Kept for windowClosing, which checks for CLOSE.
		this.noActionNames = noActionNames;
		JPanel p = new JPanel();
		p.setLayout(new FlowLayout(FlowLayout.CENTER));
		p.setName("buttonPanel");
		p.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

		int i = 0;
		for (i = 0; i < name.length; i++) {

			JButton button = null;
			if (name[i] instanceof String)
				button = new JButton(name[i].toString());
			else if (name[i] instanceof JButton)
				button = (JButton) name[i];

			String text = button.getText();
			// Buttons are named after their label, so getButton and similar lookups use the
			// displayed text. The first match wins.
			button.setName(text);

			ActionListener action = null;
			Object[] o = new Object[2];

			p.add(button);
			button.setFont(font);

			boolean noAction = false;
			if (noActionNames != null) {
				for (int j = 0; j < noActionNames.length; j++) {
					if (text.equals(noActionNames[j])) {
						noAction = true;
						break;
					}
				}
			}

			if (!noAction) {
				if (text.equals(APPLY)) {
					// Apply is disabled at creation when any session is read-only.
					button.setEnabled(!isUserReadOnly());
					action = new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							applyWin(e);
						}
					};
				}
				// --------------------------------------------------------------------
				else if (text.equals(REFRESH)) {
					action = new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							refreshWin(e, 1, null, 0, getNeedWaitOnRefresh());
						}
					};
				}
				// --------------------------------------------------------------------
				else if (text.equals(CLOSE)) {
					action = new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							cancelActionPerformed();
						}
					};
				}
				// --------------------------------------------------------------------
				else if (text.equals(HELP)) {
					action = this.addHelpAction();
				}

				if (action != null) {
					button.addActionListener(action);
				}
			}

			// Each entry is {button, listener}. The listener is null for no-action buttons and for
			// labels without a default action.
			o[0] = button;
			o[1] = action;

			buttonVector.add(o);
			simpleButtonVec.add(button);
		}

		return p;
	}

	/**
	 * set help functionality.
	 * 
	 * @return The help action listener
	 */
	private ActionListener addHelpAction() {
		ActionListener action = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				helpActionPerformed();
			}
		};
		// setup the help action - for F1 button
		addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_F1) {
					helpActionPerformed();
				}
			}
		});
		return action;
	}

	/*************************************************************************************************************/
	/**
	 * Finds and retrieves the button with the specified name.
	 * 
	 * @param name
	 *            The name of the button to get
	 * @return The found button object, null in case unable to find it.
	 */
	public JButton getButton(String name) {
		JButton button = null;
		for (int i = 0; i < buttonVector.size(); i++) {
			Object[] o = (Object[]) (Object[]) buttonVector.get(i);
			JButton b = (JButton) o[0];
			if (b.getName().equals(name)) {
				button = b;
				break;
			}
		}
		;
		return button;
	}

	/**
	 * Finds and retrieves the action listener of the button
	 * 
	 * @param name
	 *            The name of the button to get
	 * @return The listener, null in case unable to find it.
	 */
	public ActionListener getButtonActionListener(String name) {
		ActionListener action = null;
		for (int i = 0; i < buttonVector.size(); i++) {
			Object[] o = (Object[]) (Object[]) buttonVector.get(i);
			JButton b = (JButton) o[0];
			if (b.getName().equals(name)) {
				action = (ActionListener) o[1];
				break;
			}
		}
		;
		return action;
	}

	/**
	 * Set the enable mode for a specific button
	 * 
	 * @param name
	 *            The name of the target button
	 * @param b
	 *            true for enable and false to disable the button
	 */
	public void setEnableButton(String name, boolean b) {
		for (int i = 0; i < buttonVector.size(); i++) {
			Object[] o = (Object[]) (Object[]) buttonVector.get(i);
			JButton button = (JButton) o[0];
			if (button.getName().equals(name)) {
				button.setEnabled(b);
				break;
			}
		}
		;
	}

	/**
	 * Set the default cursor for all the buttons in the window
	 */
	public void setDefaultCursor() {
		for (int i = 0; i < buttonVector.size(); i++) {
			Object[] o = (Object[]) (Object[]) buttonVector.get(i);
			JButton button = (JButton) o[0];
			button.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
		;
	}

	/**
	 * Checks if a specific button is enables
	 * 
	 * @param name
	 *            The name of the target button
	 * 
	 */
	public boolean isButtonEnable(String name) {
		JButton button = null;
		for (int i = 0; i < buttonVector.size(); i++) {
			Object[] o = (Object[]) (Object[]) buttonVector.get(i);
			JButton b = (JButton) o[0];
			if (b.getName().equals(name)) {
				button = b;
				break;
			}
		}
		;
		// An unknown button name reports as disabled.
		if (button == null) {
			return false;
		}
		return button.isEnabled();
	}

	/**
	 * Adds a child window.
	 * 
	 * @param name
	 *            The name of the child to add
	 */
	public void addChildWin(String name) {
		childWin.add(name);
	}

	/**
	 * Disposes the child windows registered for the given ip.
	 * 
	 * @param ip
	 *            The ip of the session holding the child windows
	 */
	public void removeChildWin(String ip) {
		// Each registered child name is looked up in the session of the given IP. Names stay in
		// childWin after the child is disposed.
		if (!childWin.isEmpty()) {
			for (int i = 0; i < childWin.size(); i++) {
				String s = (String) childWin.get(i);
				SessionInfo si = winInfo.getSessionInfo(ip);
				Win view = (Win) si.getWin(winInfo.getThisSide(), winInfo.getPos(), s);
				if (view != null) {
					view.disposeWin();
				}
			}
		}
	}

	/**
	 * This method is called when CLOSE button is pressed.
	 */
	public void cancelActionPerformed() {
		// Exceptions are logged so they do not escape the button handler.
		try {
			winClosing();
		} catch (Exception e) {
			CVL.error("cancelActionPerformed", e);
		}
	}

	/**
	 * This method is called when HELP button is pressed.
	 */
	public void helpActionPerformed() {
		// Without a help chapter, the window name is used.
		HelpMenu.runHelp((helpChapter != null ? helpChapter : getName()));
	}

	/**
	 * This method check if need to save changes
	 */

	public boolean isExit() {
		int retVal;

		// Read-only users are never asked to save.
		if (isUserReadOnly())
			return true;
		// 0 = yes, 1 = no, 2 = cancel. Any other dialog result falls through and the window
		// closes.
		if (win.exitFromWin().isUserChangedView()) {
			// 0 = yes, 1 = no, 2 = cancel
			int temp = OutputMessage.yesNoCancelMessage(this, MessageUtil.APPLY_CHANGE_MESSAGE);
			if (temp == 2) {
				return false;
			}
			if (temp == 1) {
				return true;
			}
			if (temp == 0) {
				// -1 keeps the window open. 0 notifies the apply listeners. Other values close
				// without notifying.
				retVal = win.set();
				if (retVal == -1)
					return false;
				if (retVal == 0)
					win.notifyAllApplyEvents();
				return true;
			}

		}
		return true;
	}

	/*************************************************************************************************************/
	/**
	 * Check for changes in user data NO- delete the modify object on the window
	 * YES- Check if there is missing information return true.
	 */
	public void winClosing() {
		if (isExit()) {
			disposeWin();
		}
	}

	/**
	 * Creates the config form and populates it with the window components from
	 * this window.
	 * 
	 * @param formName
	 *            The form name
	 */
	abstract public void createConfigForm(String formName, WinInfo sessionInfo);

	/*************************************************************************************************************/
	/**
	 * Get connected status of this window.
	 * 
	 * @return boolean statue.
	 */
	public boolean isConnect() {
		return !isFailedGet();
	}

	/*************************************************************************************************************/
	/**
	 * Delete window property and free memory.
	 */
	public void disposeWin() {
		if (titleThread != null) {
			titleThread.interrupt();
			titleThread = null;
		}

		// getWinSessionInfoList returns a new Vector, so removeIP can shrink winIPsList while this
		// loop runs. An IP that has no SessionInfo is not in the copy and stays in winIPsList.
		Vector<SessionInfo> v = getWinSessionInfoList();

		for (int i = 0; i < v.size(); i++) {
			removeIP(v.get(i).getAgentIP());
		}

		DefaultKeyboardFocusManager.getCurrentKeyboardFocusManager().removeKeyEventDispatcher(this);
		dispose();
	}

	/*************************************************************************************************************/
	/**
	 * add view to all vew array list.
	 * 
	 * @param view
	 */
	public void addView(View view) {
		allView.add(view);
	}

	/*************************************************************************************************************/
	/**
	 * Set security attributes of all window components according to the login
	 * authority assigned to each user
	 */
	public void setSecurity(String name) {
		View view = null;
		int i;
		boolean isApply = false, isRefresh = false, set, get;
		boolean[] arr;

		String elementName = NLS.convertValueToKey(name);
		for (i = 0; i < allView.size(); i++) {
			view = (View) allView.get(i);

			arr = isSecurityFieldAllowed(elementName, view);
			set = arr[1];
			get = arr[0];

			if (!get) {
				view.setInvisible(!get);
				view.setEnableView(get);
			} else {
				isRefresh = true;

				if (!set) {
					view.getInfoView().setSecurityStatus(set);
					view.setEnableView(set);
				} else {
					isApply = true;
				}
			}

			view.getInfoView().setSet(set);
			view.getInfoView().setGet(get);
			win.putComponent(view, get, set);
		}

		i = 0;
		// i advances only when the view is kept. After a removal, the same index is read again.
		while ((view = win.getViewPoller(i)) != null) {
			arr = isSecurityFieldAllowed(elementName, view);
			if (!arr[0]) {
				view.setEnableView(arr[0]);
				win.removeViewPoller(view);
			} else {
				isRefresh = true;
				i++;
			}
		}

		// The Apply button follows only the read-only state of the sessions, whatever the views
		// allowed.
		isApply = !isUserReadOnly();

		setEnableButton(APPLY, isApply);
		setEnableButton(REFRESH, isRefresh);
	}

	private boolean isUserReadOnly() {
		Vector<SessionInfo> v = getWinSessionInfoList();
		for (int i = 0; i < v.size(); i++) {
			if (v.get(i).isUserReadOnly())
				return true;
		}
		return false;
	}

	/**
	 * Get security attribute of specific view
	 */
	private boolean[] isSecurityFieldAllowed(String elementName, View view) {
		AccessProperty access;
		boolean get, set;
		String[] accNames;
		char[] accValue;
		char ch;

		Vector<SessionInfo> v = getWinSessionInfoList();

		// With no sessions, both flags are false. Across sessions and matching entries the flags
		// are ANDed, so a field is allowed only if every session allows it. Example: one session
		// grants get and set, another only get, giving {true, false}. A view with no matching
		// entry keeps {true, true}.
		set = true & !v.isEmpty();
		get = true & !v.isEmpty();

		for (int i = 0; i < v.size(); i++) {
			access = win.getPropertyAccess(v.get(i), elementName);
			accNames = access.getPropertiesName();
			accValue = access.getAccess();

			for (int j = 0; j < accNames.length; j++) {
				String viewName = NLS.convertValueToKey(view.getInfoView().getSecurityName());
				if (accNames[j].equalsIgnoreCase(viewName)) {
					ch = accValue[j];
					get &= win.isGet(ch);
					set &= win.isSet(ch);
				}
			}
		}

		return new boolean[] { get, set };
	}

	public boolean getSecurityForAllField(String elementName) {
		boolean set = true;
		AccessProperty access;
		char[] accValue;

		Vector<SessionInfo> v = getWinSessionInfoList();

		set &= !v.isEmpty();

		for (int i = 0; i < v.size(); i++) {
			access = win.getPropertyAccess(v.get(i), elementName);

			accValue = access.getAccess();
			// Only the first access character of the element is checked.
			set &= win.isSet(accValue[0]);
		}

		// set update with read only flag
		for (int i = 0; v != null && i < v.size(); i++) {
			if (v.get(i).isUserReadOnly()) {
				set = false;
				break;
			}
		}

		return set;
	}

	public void setSecurityForAllField(String elementName) {
		View view = null;
		boolean set = true;
		AccessProperty access;
		char[] accValue;

		Vector<SessionInfo> v = getWinSessionInfoList();

		set &= !v.isEmpty();

		for (int i = 0; i < v.size(); i++) {
			access = win.getPropertyAccess(v.get(i), elementName);

			accValue = access.getAccess();
			set &= win.isSet(accValue[0]);
		}

		// The views take the access-derived flag before the read-only check below, so read-only
		// users affect only the Apply button here.
		for (int i = 0; i < allView.size(); i++) {
			view = (View) allView.get(i);
			view.getInfoView().setSet(set);
			win.putComponent(view, true, set);

			if (!set)
				view.setEnableView(set);
		}

		// set update with read only flag
		for (int i = 0; v != null && i < v.size(); i++) {
			if (v.get(i).isUserReadOnly()) {
				set = false;
				break;
			}
		}

		setEnableButton(APPLY, set);
	}

	/**
	 * the observer update
	 * 
	 * @param event
	 */
	public void handleEvent(DRRSEventObject event) {
		int type = event.getAction();

		switch (type) {
		case 7:
		case 34:
		case 35:
		case 74:
			setTitle(winInfo.getPos());
			break;
		case 41:
			refreshWin(null, 2, null, 0, getNeedWaitOnRefresh());
			break;
		case 44:
			// The event source is the Integer position. Only the window at that position is
			// closed.
			Integer eventPos = (Integer) event.getSource();
			if (eventPos.intValue() == winInfo.getPos()) {
				disposeWin();
			}
			break;
		default:
			break;
		}
	}

	public void applyWin(ActionEvent e) {
		win.applyActionPerformed(e);
	}

	public void refreshWin(ActionEvent e, int command, Vector<View> viewList, int sleepBeforeRefresh,
			boolean needWaitOnRefresh) {
		// Only command 1 with waiting enabled runs on a background thread. Every other call,
		// including the command 2 refresh from handleEvent, runs on the calling thread.
		if (command == 1 && needWaitOnRefresh) {
			Thread refreshThread = createRefreshThread(e, command, viewList, sleepBeforeRefresh, needWaitOnRefresh);
			refreshThread.start();
		} else {
			win.refreshActionPerformed(e, command, null, viewList);
		}
	}

	private Thread createRefreshThread(final ActionEvent e, final int c, final Vector<View> specificViewList,
			final int sleepBeforeRefresh, final boolean waitOnRefresh) {
		// The dialog thread starts at once, even before the returned thread is started.
		MessageThread message = createMessageThread(this, NLS.setValues(CvText.RETRIEVING_DATA, ""), isAbortRefresh);
		message.start();

		return (new Thread() {
			public void run() {
				try {
					// Polls every 100 ms until the dialog is shown, so the refresh cannot finish
					// before the dialog appears.
					if (waitOnRefresh) {
						while (!message.isDisplayed())
							sleep(100);
					}

					if (sleepBeforeRefresh > 0)
						sleep(sleepBeforeRefresh);
				} catch (Exception ex) {
					CVL.error("Error in refresh", ex);
					message.disposeMessageDialog();
					return;
				}
				win.refreshActionPerformed(e, c, message, specificViewList);
				if (waitOnRefresh)
					message.disposeMessageDialog();
			}
		});
	}

	public void setWinTitle(String baseTitle) {
		this.baseTitle = baseTitle;
		setTitle(winInfo.getPos());
	}

	public Point getFormLocation() {
		double screenHeight, screenWidth;
		int FormHeight, FormWidth;

		screenHeight = DRRSSystemFrame.screenDimension.getHeight();
		screenWidth = DRRSSystemFrame.screenDimension.getWidth();

		FormHeight = getHeight();
		FormWidth = getWidth();

		// Horizontally centered; the top sits a quarter of the free height down. Example: screen
		// 1024x768, form 400x300, giving (312, 117).
		return new Point(((int) screenWidth - FormWidth) / 2, ((int) screenHeight - FormHeight) / 4);
	}

	/**
	 * Insert label buttons name and its action listener
	 */
	public JPanel createMainPanel() {
		return createMainPanel(new String[] { APPLY, REFRESH, CLOSE, HELP });
	}

	/**
	 * Replaces the null layout set in the constructor with BorderLayout. Buttons go below, and the
	 * returned empty upper panel is where callers add content.
	 */
	public JPanel createMainPanel(Object buttonLabel[], String[] noActionNames) {
		JPanel panel = new JPanel();
		JPanel winPanel = new JPanel();
		JPanel bPanel = createButton(buttonLabel, noActionNames);

		JPanel p = new JPanel();
		p.setLayout(new BoxLayout(p, BoxLayout.X_AXIS));
		// The info text appears left of the buttons only when setInfo was passed to the
		// constructor.
		if (setInfo)
			p.add(winInfoText);
		p.add(bPanel);

		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

		panel.add(winPanel);
		panel.add(p);

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(panel, BorderLayout.CENTER);

		return winPanel;
	}

	/**
	 * Insert label buttons name and its action listener
	 */
	public JPanel createMainPanel(Object buttonLabel[]) {
		return createMainPanel(buttonLabel, null);
	}

	/********************************************************************************************************************/
	public String createGeneralOid(String id) {
		return sessionInfo.createGeneralOid(id, winInfo.getThisSide());

	}

	/********************************************************************************************************************/
	public String createOid(String id, AgentInfo agentInfo) {
		SessionInfo si = winInfo.getClient().getSessionInfo(agentInfo.getIP());
		return si.createOid(id, agentInfo);
	}

	/********************************************************************************************************************/
	public void raiseTab(int index) {
		if (tabbedPane != null && index < tabbedPane.getTabCount() && tabbedPane.getSelectedIndex() != index) {
			tabbedPane.setSelectedIndex(index);
			// Paints at once with the frame's graphics instead of queuing a repaint.
			Graphics g = getGraphics();
			tabbedPane.paint(g);
			if (g != null) g.dispose();
		}
	}

	protected void printTable(PrintTable table) {
		if (table != null) {

			try {
				if (PrintTable.class.isInstance(table)) {
					table.setHeader(this.getTitle());
					table.setFooter(null);
					table.setSecondFooter(null);
				}

				// Fits columns to page width and shows the print dialog. A false return means the
				// print did not complete. Exceptions are only logged.
				if (!table.print(JTable.PrintMode.FIT_WIDTH, null, null, true, null, true))
					return;
			} catch (Exception ex) {
				CVL.error("Print table: " + ex.getMessage());
			}
		}
	}

	/**
	 * locates the frame according various parameters.
	 */
	public void locatWin() {
		int screenWidth = DRRSSystemFrame.screenDimension.width;
		int screenHeight = DRRSSystemFrame.screenDimension.height;
		Rectangle frameDim = this.getBounds();

		// Branch order matters. XY keeps the current position, and LEFT_RIGHT is decided before
		// the local-only test. A local-only session forces centering for every other mode,
		// including LOCAL_REMOTE. Modes 5 to 7 have no branch and do not move the frame otherwise.
		if (location == LOCATION_XY) {
			// Location is set
		} else if (location == LOCATION_LEFT_RIGHT) {
			if (this.winInfo.getPos() == 3) // put the position 3 window
											// on the left side of
											// the screen
			{
				// Example: screen 1280, frame 500 wide. The left frame gets x = 140 and the right
				// frame x = 640, so they meet at the middle. On a 900-wide screen (less than two
				// frames) the left frame goes to x = 0 and the right one to x = 400, flush with
				// the screen edge.
				if (screenWidth < frameDim.width * 2)
					this.setLocation(0, (screenHeight - frameDim.height) / 2);
				else
					this.setLocation((screenWidth / 2) - frameDim.width, (screenHeight - frameDim.height) / 2);
			} else // put the other window on the right side of the screen
			{
				if (screenWidth < frameDim.width * 2)
					this.setLocation(screenWidth - frameDim.width, (screenHeight - frameDim.height) / 2);
				else
					this.setLocation(screenWidth / 2, (screenHeight - frameDim.height) / 2);
			}
		} else if (this.winInfo.getSessionInfo().isLocalOnly() || location == LOCATION_CENTER) {
			// put the window in the center of the screen
			this.setLocation(((screenWidth - frameDim.width) / 2), ((screenHeight - frameDim.height) / 2) - 10);
		} else if (location == LOCATION_LOCAL_REMOTE) {
			if (this.winInfo.getThisSide() == 1) // put the local
													// window on the
													// left side of the
													// screen
			{
				if (screenWidth < frameDim.width * 2)
					this.setLocation(0, (screenHeight - frameDim.height) / 2);
				else
					this.setLocation((screenWidth / 2) - frameDim.width, (screenHeight - frameDim.height) / 2);
			} else // put the remote window on the right side of the screen
			{
				if (screenWidth < frameDim.width * 2)
					this.setLocation(screenWidth - frameDim.width, (screenHeight - frameDim.height) / 2);
				else
					this.setLocation(screenWidth / 2, (screenHeight - frameDim.height) / 2);
			}
		}
	}

	/**
	 * Creates border for panels according to passed configuration.
	 * 
	 * @return The border related to panels
	 */
	public static Border createDefaultBorder(int y1, int x1, int y2, int x2) {
		return UIUtil.createCompoundBorder(y1, x1, y2, x2);
	}

	protected Border createEmptyBorder(int y1, int x1, int y2, int x2) {
		return BorderFactory.createEmptyBorder(y1, x1, y2, x2);
	}

	/**
	 * Creates titled border for tab screens according to passed configuration.
	 * (title is in the center)
	 * 
	 * @return titled border
	 */
	protected Border createTitledBorder(String title) {
		return createTitledBorder(title, 0, 0, 0, 0);
	}

	protected Border createTitledBorder(String title, int y1, int x1, int y2, int x2) {
		return UIUtil.createCompoundBorder(title, y1, x1, y2, x2);
	}

	/**
	 * create the default border.
	 * 
	 * @return The default border, Etched border here
	 */
	protected Border createDefaultBorder() {
		return BorderFactory.createEtchedBorder();
	}

	public WinInfo getWinInfo() {
		return winInfo;
	}

	private boolean getNeedWaitOnRefresh() {
		return needWaitOnRefresh;
	}

	public void setNeedWaitOnRefresh(boolean needWait, boolean isAbortRefresh) {
		this.needWaitOnRefresh = needWait;
		this.isAbortRefresh = isAbortRefresh;
	}

	public String getPhosConnectorName() {
		String connector;
		// Position 3 uses connector index 0; every other position uses index 1.
		if (winInfo.getPos() == 3) {
			connector = agent.getConnector(thisSide, 0);
		} else {
			connector = agent.getConnector(thisSide, 1);
		}
		return connector;
	}

	private boolean getWinFirstVisibility() {
		return winFirstVisibility;
	}

	protected void setWinFirstVisibility(boolean visibility) {
		winFirstVisibility = visibility;
	}

	public MessageThread createMessageThread(JFrame parent, String s, boolean isAbort) {
		return new MessageThread(parent, s, isAbort);
	}

	public boolean visibleWin() {
		if (isFailedGet() || !win.isInitOk()) // in case of no connection (or a failed init) window won't be visible
							// and will be closed
			return false;

		locatWin();
		SwingUtilities.updateComponentTreeUI(this);
		// Subclasses can clear the first-visibility flag to keep the frame hidden. The mismatch
		// check below still runs.
		if (getWinFirstVisibility())
			setVisible(true);
		unidenticalFields();
		return true;
	}

	/**
	 * this function checks if there is a mismatch between floor values and
	 * warns the user about the mismatching fields.
	 * 
	 * @return true if there are mismatch exist
	 */
	protected boolean unidenticalFields() {
		Vector<String> filelds = win.preDisplayedView().getUnitNotIdenticalFieldList();
		if (filelds != null && !filelds.isEmpty()) {
			String s = "";
			for (int i = 0; i < filelds.size(); i++) {
				s += (String) filelds.get(i) + ", ";
			}
			// Drops the trailing separator. Example: ["A", "B"] gives "A, B".
			s = s.substring(0, s.length() - 2);
			OutputMessage.warningMessage(this, CvMessage.setValues(CvMessage.MISMATCH_BETWEEN_FLOOR_FIELDS, s),
					getTitle());
			return true;
		}
		return false;
	}

	public void isWinModuleUp(boolean up) {
		// Multi-IP windows keep their visibility whatever the module state.
		if (!winInfo.isMultiIPWindow()) {
			setVisible(up);
		}
	}

	public boolean isIconified() {
		return getState() == Frame.ICONIFIED;
	}

	/**
	 * Same order as siList.
	 */
	protected static String[] getIPsList(Vector<SessionInfo> siList) {
		String[] ipsList = new String[siList.size()];
		int i = 0;
		for (SessionInfo si : siList) {
			ipsList[i] = si.getAgentIP();
			i++;
		}
		return ipsList;
	}
}
