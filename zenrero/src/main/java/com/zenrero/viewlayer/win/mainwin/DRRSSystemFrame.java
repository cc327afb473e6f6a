package com.zenrero.viewlayer.win.mainwin;

import com.welveza.general.CGUtil;
import com.welveza.general.WelvezaConfigFile;
import com.welveza.general.SymbolicNames;
import com.welveza.gui.UIUtil;
import com.welveza.gui.guitools.StatusBar;
import com.welveza.log.CVL;
import com.welveza.nls.GenText;
import com.zenrero.doclayer.ConfigFile;
import com.zenrero.doclayer.DiscoveryException;
import com.zenrero.viewlayer.ZenreRo;
import com.zenrero.viewlayer.Client;
import com.zenrero.viewlayer.avalon.AvalonData;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.DRRSMenuBar;
import com.zenrero.viewlayer.gui.HelpMenu;
import com.zenrero.viewlayer.gui.OutputMessage;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.tools.DatePanelView;
import com.zenrero.viewlayer.win.IWin;
import com.zenrero.viewlayer.win.mainwin.elementpanels.DRRSElementPanel;
import com.zenrero.viewlayer.win.mainwin.panels.ButtonPanel;
import com.zenrero.viewlayer.win.mainwin.panels.LocalIduPanel;
import com.zenrero.viewlayer.win.mainwin.panels.OneSidePanel;
import com.zenrero.viewlayer.win.mainwin.panels.RemoteIduPanel;
import com.zenrero.viewlayer.win.mainwin.panels.SummitTopPanel;
import com.zenrero.viewlayer.win.ntpwin.ShortDatePanelView;
import com.klg.jclass.util.swing.JCGridLayout;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.DefaultKeyboardFocusManager;
import java.awt.Dimension;
import java.awt.KeyEventDispatcher;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

// //////////////////////////////////////////////////////////////////
//
// Description: a system frame for DRR phosphorus, singular and avalon, local and remote
//
/////////////////////////////////////////////////////////
public class DRRSSystemFrame extends JFrame	implements IWin, KeyEventDispatcher, DRRSSystemText
{
	// for phosphorus: upper side panel index is [0], lower side panel index is [1].
	// for singular: tabs type are local or pairs like local mate, local remote and local mate - remote mate
	// for avalon tabs type are subrack number and side panels are upper, middle,
	// lower and their positions are 2,5,3

	public static final int PRODUCT = 0;// for about
	public static final int ADM = 1;// for about

	private static String baseTitle = null; // base title for main frame
	/**
	 * The screen size is read once, when the class loads. A later change of resolution is not seen
	 * by locatWin or locatMainWin.
	 */
	public static final Dimension screenDimension = Toolkit.getDefaultToolkit().getScreenSize(); // screen dimensions

	private JTabbedPane tabbedPane = null; // tabs for systems

	private Client client = null; // client instance
	public boolean reBuildingMenu = false; // true while rebuild menu

	private DRRSMenuBar[] menu = null; // menu bar for systems
	private JMenuBar emptyMenu = null; // empty menu bar for tabs with no selected blocks
	private ButtonPanel[] buttonPanel = null; // button panel for systems
	private ButtonPanel emptyButtonPanel = null; // empty panel for tabs with no selected blocks

	// side panels is a panel that contains name,IP,button panel and local panel, the local panel is the front panel

	private JPanel[] localPanel = null; // local side local panel for each tab
	private JPanel[] remotePanel = null; // local side remote panel for each tab

	private JPanel[] localSide = null; // local side panel for each tab (buttons and local panel)
	private JPanel[] remoteSide = null; // remote side panel for each tab (buttons and remote panel)

	private Border[] localBorder = null; // border for local panel
	private Border[] remoteBorder = null; // border for rem panel

	private CardLayout[] buttonsCard = null; // card layout for buttons
	private JPanel[] cardPanel = null; // panel for buttons

	private WindowAdapter windowAdapter = null; // window adapter of this class

	private ChangeListener changeListener = null; // change listener for tabs

	private LocalIduPanel upperPanel = null; // upper side side panel for phos
	private LocalIduPanel lowerPanel = null; // lower side side panel for phos

	// avalon data
	private LocalIduPanel[][] avalonPanels = null; // panels for avalon systems
	SessionInfo[][] siArray = null;// for avalon sessions array of systems in all subracks
	StatusBar[] sbArray = null;// for avalon - status bar are for each subrack

	public static final int SB_INDEX_TEXT = 0;
	public static final int SB_INDEX_PROTECTION = 1;
	public static final int SB_INDEX_CONNECTION = 2;
	public static final int SB_INDEX_USER = 3;

	private static boolean alwaysOnTop = ConfigFile.getAlwaysOnTop();

	// create main frame
	public DRRSSystemFrame(Client client)
	{
		super();
		this.client = client;
		try
		{
			jbInit();

			// The always-on-top setting is read once, when the class loads. It is applied only if
			// the platform supports it; otherwise it is logged and skipped.
			if (alwaysOnTop)
			{
				if (isAlwaysOnTopSupported())
					setAlwaysOnTop(true);
				else
					CVL.error("isAlwaysOnTopSupported() is false");
			}

			// Polling starts only after jbInit has built the panels the pollers update. Avalon
			// sessions also get protection polling.
			for (int i = 0; i < client.getSessionInfoV().size(); i++)
			{
				SessionInfo si = (SessionInfo) client.getSessionInfoV().get(i);
				si.getGeneralPoller().doPolling(si);
				if (si.isAvalon())
				{
					si.getAvalonProtectionPoller().startPolling();
				}
			}
		} catch (DiscoveryException de)
		{
			CVL.error("DRRSSystemFrame", de);
			// shutdown
			client.windowClosing();
		} catch (Exception e)
		{
			CVL.error("DRRSSystemFrame", e);
		}
	}

	// init main frame
	private void jbInit() throws Exception
	{
		tabbedPane = new JTabbedPane();

		SessionInfo si;

		// The first session decides the kind of frame: avalon, phosphorus, or other systems.
		si = (SessionInfo) client.getSessionInfoV().get(0);

		// create array in size 2 for side panels
		localPanel = new JPanel[2];
		remotePanel = new JPanel[2];
		remoteSide = new JPanel[2];
		remoteBorder = new Border[2];

		// create arrays for avalon
		if (si.isAvalon())
		{
			buttonsCard = new CardLayout[3];
			buttonsCard[0] = new CardLayout();
			buttonsCard[1] = new CardLayout();
			buttonsCard[2] = new CardLayout();

			cardPanel = new JPanel[3];

			menu = new DRRSMenuBar[9];
			buttonPanel = new ButtonPanel[9];
			localSide = new JPanel[3];
			localBorder = new Border[3];
		} else
		{
			// create array for systems
			buttonsCard = new CardLayout[1];
			buttonsCard[0] = new CardLayout();

			cardPanel = new JPanel[1];

			menu = new DRRSMenuBar[2];
			buttonPanel = new ButtonPanel[2];
			localSide = new JPanel[2];
			localBorder = new Border[2];
		}

		// add product name to title
		baseTitle = CGUtil.getProductName() + " ";

		getContentPane().setLayout(new BorderLayout(0, 0));

		// phos is a system with 4 blocks, create different panel
		if (si.isPhosphorus())
		{
			// create panel for phos, and check if no error exist, if error come up, a message is in output message
			// window
			if (!createPhosPanel(si))
			{
				String message = "Device Configuration Error.";
				throw new DiscoveryException(message);
			}
		} else
		{
			// create panel for old systems
			createOldPanel();
			// add session information to title
			setTitles();
		}

		// not resizable
		setResizable(false);
		// close frame
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		// add icon
		setIconImage(UIUtil.getImage("ne_icon"));
		// pack
		pack();
		// add listeners for key and window listeners
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		// The dispatcher is registered on the global focus manager, so it sees keys from every
		// window. It must be removed in cleanUp, or it keeps this frame reachable after disposal.
		DefaultKeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(this);
		setFocusable(true);
		windowAdapter = new WindowAdapter()
		{
			// close main frame
			public void windowClosing(WindowEvent e)
			{
				client.windowClosing();
			}

			public void windowIconified(WindowEvent e)
			{

			}

			public void windowDeiconified(WindowEvent e)
			{

			}

			// bring message to front when main frame is active
			public void windowActivated(WindowEvent e)
			{
				for (int i = 0; i < client.getSessionInfoV().size(); i++)
					DRRSSystemFrame.this.windowActivated();
				for (int i = 0; i < client.getRemoteSessionInfoV().size(); i++)
					DRRSSystemFrame.this.windowActivated();

			}
		};
		addWindowListener(windowAdapter);
	}

	public WindowAdapter getWindowAdapter()
	{
		return windowAdapter;
	}

	// //////////////////////////////////////////////////////////////////
	// Method: createPhosPanel
	// Description: create the phos.
	// Detail:
	// create the main panel for summit, avalon or phos and its mate. if the panel could not be created the function
	// returns false.
	// ////////////////////////////////////////////////////////
	private boolean createPhosPanel(SessionInfo si)
	{
		JPanel mainPanel = new JPanel(); // main panel
		JPanel[] mainPanelAvalon = null;

		if (si.isSummit()) // summit
		{
			mainPanel = createSummitMainPanel(si);
		} else if (si.isAvalon()) // avalon
		{
			mainPanelAvalon = createAvalonMainPanel(si);
		} else
		{
			mainPanel = createPhosMainPanel(client.getSessionInfoV()); // create main panel

		}

		// if correct panel was not created return error.
		if ((mainPanel == null && !si.isAvalon()) || (mainPanelAvalon == null && si.isAvalon()))
			return false;

		// update border titles and add tabs to main frame
		updateBorderTitle();

		// The same tabbedPane is added to the content pane again each time the phosphorus panel is
		// rebuilt, in addMatePhosphorus and removeMate. Container.add first takes it out of its
		// current parent.
		getContentPane().add(tabbedPane, BorderLayout.SOUTH);

		// added for avalon tabs have title.
		if (si.isAvalon())
		{
			for (int i = 0; i < mainPanelAvalon.length; i++)
			{
				if (mainPanelAvalon[i] != null)
				{
					tabbedPane.addTab(getTabTitle(mainPanelAvalon[i], i), null, mainPanelAvalon[i]);
				}
			}
			// Subrack numbers are 1-based and tab indexes are 0-based, so the tab of the given
			// session's subrack is opened first.
			tabbedPane.setSelectedIndex(si.getSubrackNum().intValue() - 1);
			// The listener is added after the initial selection, so the setSelectedIndex above
			// does not trigger a menu switch.
			tabbedPane.addChangeListener(new ChangeListener()
			{
				public void stateChanged(ChangeEvent e)
				{
					setAvalonTabChange();
				}
			});
		} else
		// singular or phos
		{
			tabbedPane.addTab(getTabTitle(mainPanel, 0), null, mainPanel);
		}

		// setup main frame title with names
		setTitles();

		return true;
	}

	// //////////////////////////////////////////////////////////////////
	// Method: setAllAvalonMenuAndButtonsSelection
	// Description: the the selections of menu and buttons for avalon
	// Detail:
	// the device of the given session is selected in its subrack, the other floors are unselected.
	// it can happen that no devices from subrack are select
	// in this case select the first found from upper floor to lower floor.
	// ////////////////////////////////////////////////////////
	private void setAllAvalonMenuAndButtonsSelection(SessionInfo si, int[] thisPosition)
	{
		Integer thisSubrackNumber = si.getSubrackNum();
		Integer thisFloorNumber = si.getFloorNum();
		Integer numOfSubracks = client.getAvalonData().getNumOfSubracks();
		boolean selectionInFloor;
		for (int j = 0; j < numOfSubracks.intValue(); j++)
		{
			selectionInFloor = false;
			for (int i = 0; i < 3; i++)
			{
				// unselect all but j,i getting by parameter si
				if (j == thisSubrackNumber.intValue() - 1 && i == thisFloorNumber.intValue() - 1)
				{
					avalonPanels[j][i].select();
					// Update buttons visibility and menu
					selectionInFloor = true;
					setAvalonMenuAndButtonsSelection(siArray[j][i], true);
				} // end if
				// if this floor is not selected unselect it.
				else
					avalonPanels[j][i].unSelect(thisPosition[j]);
			}
			// When the given session is not in this subrack, the first present floor is selected,
			// from upper to lower. The menu is not switched (doSetMenu is false), so the menu bar
			// keeps following the given session.
			if (!selectionInFloor)
			{
				// select upper or if not exist middle or bottom
				if (siArray[j][0] != null)
				{
					avalonPanels[j][0].select();
					// Update buttons visibility and menu
					setAvalonMenuAndButtonsSelection(siArray[j][0], false);
					avalonPanels[j][1].unSelect(2);
					avalonPanels[j][2].unSelect(2);
				} else if (siArray[j][1] != null)
				{
					avalonPanels[j][1].select();
					// Update buttons visibility and menu
					setAvalonMenuAndButtonsSelection(siArray[j][1], false);
					avalonPanels[j][0].unSelect(5);
					avalonPanels[j][2].unSelect(5);
				} else if (siArray[j][2] != null)
				{
					avalonPanels[j][2].select();
					// Update buttons visibility and menu
					setAvalonMenuAndButtonsSelection(siArray[j][2], false);
					avalonPanels[j][0].unSelect(3);
					avalonPanels[j][1].unSelect(3);
				} else
				// no device in this subrack
				{
					avalonPanels[j][0].unSelect(-1);
					avalonPanels[j][1].unSelect(-1);
					avalonPanels[j][2].unSelect(-1);
				}
			}
		}
	}

	// //////////////////////////////////////////////////////////////////
	// Method: setAvalonTabChange
	// Description: set menu for tab change in avalon
	// Detail: get index of tab and find where is select menu. if not
	// show the empty menu
	// ////////////////////////////////////////////////////////
	private void setAvalonTabChange()
	{
		// Tab i is subrack i, because createAvalonMainPanel builds a panel for every subrack and
		// all of them become tabs in order. The menu slot is therefore 3 * tabIndex + floor.
		int tabIndex = tabbedPane.getSelectedIndex();
		setFrameTitle();
		for (int i = 0; i < 3; i++)
		{
			if (siArray[tabIndex][i] != null && siArray[tabIndex][i].getSidePanel().isSelected())
			{
				setJMenuBar(menu[3 * tabIndex + i]);
				return;
			} // end if
		} // end for
		// No floor in this subrack is selected, so the shared empty menu with only New Session,
		// Exit and Help is shown.
		setJMenuBar(emptyMenu);
	}

	// //////////////////////////////////////////////////////////////////
	// Method: showButtons
	// Description: show the buttons card of the given floor
	// Detail: the card panel index is the subrack index, floor 0 to 2 is upper, middle, lower
	// ////////////////////////////////////////////////////////
	private void showButtons(int floorIndex, int subrackIndex)
	{
		if (cardPanel != null && cardPanel[subrackIndex] != null)
		{
			// Floor index 0, 1 or 2 picks the UPPER, MIDDLE or LOWER card. Any other value shows
			// nothing. The check above skips subracks whose card panel has not been built yet.
			if (floorIndex == 0)
				buttonsCard[subrackIndex].show(cardPanel[subrackIndex], SymbolicNames.UPPER);
			if (floorIndex == 1)
				buttonsCard[subrackIndex].show(cardPanel[subrackIndex], SymbolicNames.MIDDLE);
			if (floorIndex == 2)
				buttonsCard[subrackIndex].show(cardPanel[subrackIndex], SymbolicNames.LOWER);
		}
	}

	// //////////////////////////////////////////////////////////////////
	// Method: setAvalonMenuAndButtonsSelection
	// Description: setup menu and button for selected device for avalon
	// Detail:
	// loop over all the sessions from avalon data and show the buttons of the selected ones
	// ////////////////////////////////////////////////////////
	private void setAvalonMenuAndButtonsSelection(SessionInfo si, boolean doSetMenu)
	{
		AvalonData avalonData = si.getClient().getAvalonData();
		Integer numOfSubracks = client.getAvalonData().getNumOfSubracks();
		Integer thisSubrackNumber = si.getSubrackNum();
		Integer thisFloorNumber = si.getFloorNum();
		SessionInfo sessionInfo;
		for (int j = 0; j < numOfSubracks.intValue(); j++)
		{
			for (int i = 0; i < 3; i++)
			{
				sessionInfo = avalonData.getSessionInfo(j, i);
				// This goes over every subrack and floor and shows the button card of each
				// selected device. The menu bar is set only for the given session's own slot, and
				// only when doSetMenu is true.
				if (sessionInfo != null && sessionInfo.getSidePanel() != null)
				{
					if (sessionInfo.getSidePanel().isSelected())
					{
						if (thisSubrackNumber.intValue() - 1 == j && thisFloorNumber.intValue() - 1 == i && doSetMenu)
						{
							setJMenuBar(menu[3 * (thisSubrackNumber.intValue() - 1) + i]);
						}
						showButtons(i, j);
					}
				}
			}
		}
	}

	// //////////////////////////////////////////////////////////////////
	// Method: setMenuAndButtonsSelection
	// Description: update selection of menus
	// Detail:
	// show the menu and buttons of the selected side panel.
	// ////////////////////////////////////////////////////////
	public void setMenuAndButtonsSelection(SessionInfo si)
	{
		SessionInfo sessionInfo;

		if (si == null)
			si = (SessionInfo) client.getSessionInfoV().get(0);

		// avalon
		if (si.isAvalon())
		{
			setAvalonMenuAndButtonsSelection(si, true);
		} else
		// singular and phos
		{
			for (int i = 0; i < client.getSessionInfoV().size(); i++)
			{
				sessionInfo = (SessionInfo) client.getSessionInfoV().get(i);
				if (sessionInfo.getSidePanel().isSelected())
				{
					if (sessionInfo.getIduPosition() == 2)
					{
						setJMenuBar(menu[0]);
						if (cardPanel != null && cardPanel[0] != null)
							buttonsCard[0].show(cardPanel[0], SymbolicNames.UPPER);
					} else if (sessionInfo.getIduPosition() == 3)
					{
						setJMenuBar(menu[1]);
						if (cardPanel != null && cardPanel[0] != null)
							buttonsCard[0].show(cardPanel[0], SymbolicNames.LOWER);
					}
				}
			}
		}
	}

	// //////////////////////////////////////////////////////////////////
	// Method: setMenuAndButtons
	// Description: set menu and show buttons
	// Detail:
	// for phos upper is always show
	// ////////////////////////////////////////////////////////
	private void setMenuAndButtons()
	{
		SessionInfo sessionInfo;

		sessionInfo = (SessionInfo) client.getSessionInfoV().get(0);

		if (sessionInfo.getIduPosition() == 2)
		{
			setJMenuBar(menu[0]);
			if (cardPanel != null && cardPanel[0] != null)
				buttonsCard[0].show(cardPanel[0], SymbolicNames.UPPER);
		}
	}

	// //////////////////////////////////////////////////////////////////
	// Method: createOldPanel
	// Description: create main panel
	// Detail:
	// main panel for systems that are not phos or avalon.
	// ////////////////////////////////////////////////////////
	public void createOldPanel()
	{
		// count new panels
		JPanel[] mainPanel = null;

		// The tab count is the larger of the local and remote session counts. For example, 1 local
		// and 2 remote sessions give 2 tabs.
		if (client.getSessionInfoV().size() > client.getRemoteSessionInfoV().size())
			mainPanel = new JPanel[client.getSessionInfoV().size()];
		else
			mainPanel = new JPanel[client.getRemoteSessionInfoV().size()];

		// create main panel for each session
		for (int i = 0; i < client.getSessionInfoV().size(); i++)
		{
			mainPanel[i] = createMainPanel((SessionInfo) client.getSessionInfoV().get(i), i);
		}

		// more remote sessions than local ones, the last tab has a remote session only
		if (client.getRemoteSessionInfoV().size() > client.getSessionInfoV().size())
		{
			int index = client.getRemoteSessionInfoV().size() - 1;
			mainPanel[index] = createMainPanel((SessionInfo) client.getRemoteSessionInfoV().get(index), index);
		}

		updateBorderTitle();

		setJMenuBar(menu[0]);

		// add tabs and status bar
		for (int i = 0; i < mainPanel.length; i++)
		{
			String tabTitle = getTabTitle(mainPanel[i], i);
			SessionInfo sessionInfo = null;
			// Remote-only tabs pass a null session, so their status bar shows the user name from
			// ZenreRo.getUserName(null).
			if (client.getSessionInfoV().size() > i)
				sessionInfo = (SessionInfo) client.getSessionInfoV().get(i);
			tabbedPane.addTab(tabTitle, null, mainPanel[i]);
			addStatusBar(sessionInfo, mainPanel[i]);
		}

		// add the main panel to content
		getContentPane().add(tabbedPane, BorderLayout.SOUTH);

		changeListener = new ChangeListener()
		{
			public void stateChanged(ChangeEvent ce)
			{
				int selectionIndex = ((JTabbedPane) ce.getSource()).getSelectedIndex();

				JMenuBar mb = null;
				// The menu array may be shorter than the tab count. A tab without a slot shows no
				// menu bar.
				if (menu.length > selectionIndex)
					mb = menu[selectionIndex];

				setJMenuBar(mb);

				setFrameTitle();
			}
		};
		tabbedPane.addChangeListener(changeListener);
	}



	// //////////////////////////////////////////////////////////////////
	// Method: dispatchKeyEvent
	// Description: Process the Help key F1
	// Detail:
	// support click the key F1 from everywhere
	// ////////////////////////////////////////////////////////
	public boolean dispatchKeyEvent(KeyEvent e)
	{
		// F1 opens help only while this frame has focus. Returning false lets the key continue to
		// normal dispatch.
		if (e.getID() == KeyEvent.KEY_PRESSED && e.getKeyCode() == KeyEvent.VK_F1 && isFocused())
			HelpMenu.runHelp(getName());
		return false;
	}
	
	// //////////////////////////////////////////////////////////////////
	// Method: createPhosMainPanel
	// Description: create phos main panel
	// Detail:
	// create panel combining phos and mate. if position of upper or lower not found the function
	// returns null.
	// ////////////////////////////////////////////////////////
	private JPanel createPhosMainPanel(Vector sessionInfoV)
	{
		SessionInfo firstSessionInfo = (SessionInfo) sessionInfoV.get(0);
		SessionInfo secondSessionInfo = null;
		SessionInfo upperSessionInfo = null;
		SessionInfo lowerSessionInfo = null;
		// "IDU Position" must be UPPER or LOWER on quad devices. A missing value or any other
		// value shows an error and returns null, and the frame then reports a configuration error.
		Object positionVal = firstSessionInfo.getSupportedGenMibVal("IDU Position", 1);

		if (firstSessionInfo.isQuad())
		{
			if (positionVal == null)
			{
				String message = "Device Configuration Error.\nNo position information for " + firstSessionInfo.getAgentIP();
				OutputMessage.errorMessage(null, message);
				return null;
			}
			// get in first loop the info for the first position
			if (positionVal.equals(SymbolicNames.LOWER))
			{
				lowerSessionInfo = (SessionInfo) sessionInfoV.get(0);
			} else if (positionVal.equals(SymbolicNames.UPPER))
			{
				upperSessionInfo = (SessionInfo) sessionInfoV.get(0);
			} else
			{
				String message = "Device Configuration Error.\nSingle position is not allowed in " + firstSessionInfo.getAgentIP();
				OutputMessage.errorMessage(null, message);
				return null;
			}

			// if 2 connect get the next info for position
			if (sessionInfoV.size() > 1)
			{
				secondSessionInfo = (SessionInfo) sessionInfoV.get(1);

				positionVal = secondSessionInfo.getSupportedGenMibVal("IDU Position", 1);
				if (positionVal == null)
				{
					String message = "Device Configuration Error.\nNo position information for " + secondSessionInfo.getAgentIP();
					OutputMessage.errorMessage(null, message);
					return null;
				}

				if (positionVal.equals(SymbolicNames.LOWER))
				{
					lowerSessionInfo = (SessionInfo) sessionInfoV.get(1);
				} else if (positionVal.equals(SymbolicNames.UPPER))
				{
					upperSessionInfo = (SessionInfo) sessionInfoV.get(1);
				} else
				{
					String message = "Device Configuration Error.\nSingle position is not allowed in " + secondSessionInfo.getAgentIP();
					OutputMessage.errorMessage(null, message);
					return null;
				}
			}
		} else
		{
			upperSessionInfo = firstSessionInfo;
			if (sessionInfoV.size() > 1)
			{
				secondSessionInfo = (SessionInfo) sessionInfoV.get(1);
			}
			if (secondSessionInfo != null)
			{
				lowerSessionInfo = secondSessionInfo;
			}
		}

		JPanel mainPanel = new JPanel(new BorderLayout(0, 0));
		JPanel linkPanel = new JPanel(new BorderLayout(0, 0));

		// side panel for local upper
		if (upperSessionInfo != null)
		{
			upperSessionInfo.setMainWin(this);
			upperSessionInfo.setIduPosition(2);
		}

		// side panel for local lower;
		if (lowerSessionInfo != null)
		{
			lowerSessionInfo.setMainWin(this);
			lowerSessionInfo.setIduPosition(3);
		}

		boolean allNew = true;
		// reuse existing side panel to keep status
		if (upperSessionInfo != null && upperSessionInfo.getSidePanel() != null)
		{
			upperPanel = (LocalIduPanel) upperSessionInfo.getSidePanel();
			allNew = false;
		} else
		// create new side panel
		{
			upperPanel = new LocalIduPanel(client, upperSessionInfo, this, SymbolicNames.LOCAL, 2, null, true, false, firstSessionInfo.isRodeo());
		}

		// the mate side panel exists, keep its status and selection
		if (lowerSessionInfo != null && lowerSessionInfo.getSidePanel() != null)
		{
			lowerPanel = (LocalIduPanel) lowerSessionInfo.getSidePanel();
			allNew = false;
		}
		// create new lower side panel
		else if (firstSessionInfo.isQuad() || lowerSessionInfo != null)
		{
			lowerPanel = new LocalIduPanel(client, lowerSessionInfo, this, SymbolicNames.LOCAL, 3, null, true, false, firstSessionInfo.isRodeo());
		}

		// default selection
		if (allNew || !firstSessionInfo.isQuad())
		{
			if (upperSessionInfo != null)
				upperPanel.select(); // default select upper
			else if (lowerSessionInfo != null)
				lowerPanel.select(); // default select lower
		}

		JPanel localSidePanel = new JPanel(new BorderLayout());

		// create menu for each side
		createPhosMenuAndButtons(upperSessionInfo, lowerSessionInfo);

		// When selection is allowed, the menu and buttons follow the selected side panel; null
		// means "use the first session". Otherwise the upper menu is fixed.
		if (firstSessionInfo.isSelectionAllowed())
		{
			setMenuAndButtonsSelection(null);
		} else
		{
			setMenuAndButtons();
		}

		// set border title
		localBorder[0] = new TitledBorder(BorderFactory.createEtchedBorder(), getBorderTitle(upperSessionInfo));
		if (lowerSessionInfo != null)
			localBorder[1] = new TitledBorder(BorderFactory.createEtchedBorder(), getBorderTitle(lowerSessionInfo));

		cardPanel[0] = new JPanel(buttonsCard[0]);
		cardPanel[0].setBorder(new EmptyBorder(3, 2, 6, 0));

		// Cards are named UPPER and LOWER. UPPER is shown by default, and LOWER only when there is
		// no upper button panel.
		if (buttonPanel[0] != null)
		{
			buttonsCard[0].addLayoutComponent(buttonPanel[0], SymbolicNames.UPPER);
			cardPanel[0].add(buttonPanel[0], SymbolicNames.UPPER);
			buttonsCard[0].show(cardPanel[0], SymbolicNames.UPPER);
		}
		if (buttonPanel[1] != null)
		{
			buttonsCard[0].addLayoutComponent(buttonPanel[1], SymbolicNames.LOWER);
			cardPanel[0].add(buttonPanel[1], SymbolicNames.LOWER);
			if (buttonPanel[0] == null)
				buttonsCard[0].show(cardPanel[0], SymbolicNames.LOWER);
		}

		// local side - buttons and upper and lower side
		localSidePanel.add(cardPanel[0], BorderLayout.NORTH);

		// first add upper
		localSidePanel.add(upperPanel, BorderLayout.CENTER);
		// add lower if exist
		if (firstSessionInfo.isQuad() || secondSessionInfo != null)
		{
			localSidePanel.add(lowerPanel, BorderLayout.SOUTH);
		}

		// Titled borders are shown only when selection is not allowed. Selectable panels show
		// their selection state instead.
		if (!firstSessionInfo.isSelectionAllowed())
		{
			upperPanel.setBorder(localBorder[0]);
			if (secondSessionInfo != null)
				lowerPanel.setBorder(localBorder[1]);
		}

		linkPanel.add(localSidePanel, BorderLayout.CENTER);
		mainPanel.add(linkPanel, BorderLayout.NORTH);

		// add the status bar
		addStatusBar(firstSessionInfo, mainPanel);
		return mainPanel;
	}

	// //////////////////////////////////////////////////////////////////
	// Method: createSummitMainPanel
	// Description: create summit main panel
	// Detail:
	// summit has a top panel, a device panel, a status panel and a cover panel.
	// ////////////////////////////////////////////////////////
	private JPanel createSummitMainPanel(SessionInfo si)
	{
		si.setMainWin(this);
		JPanel mainPanel = new JPanel(new BorderLayout(0, 0));
		JPanel devicePanel = new JPanel(new BorderLayout(0, 0));
		JPanel summitPanel = new JPanel(new BorderLayout(0, 0));
		JPanel allPanel = new JPanel(new BorderLayout(0, 0));

		// add top
		SummitTopPanel topPanel = new SummitTopPanel(client, si, this, SymbolicNames.LOCAL, true);
		if (topPanel == null)
			return null;

		LocalIduPanel phosPanel = null;

		if (si.getSidePanel() != null)
			phosPanel = (LocalIduPanel) si.getSidePanel();
		else
			phosPanel = new LocalIduPanel(client, si, this, SymbolicNames.LOCAL, 4, null, true, false, si.isRodeo());

		if (phosPanel == null)
			return null;

		devicePanel.add(topPanel, BorderLayout.NORTH);
		devicePanel.add(phosPanel, BorderLayout.SOUTH);
		summitPanel.add(devicePanel, BorderLayout.WEST);
		// add status
		JPanel statusPanel = phosPanel.getStatusPanel();
		if (statusPanel != null)
		{
			summitPanel.add(statusPanel, BorderLayout.EAST);
		}

		// add cover panel.
		JPanel coverPanel = new JPanel(new BorderLayout(0, 0));
		// The cover element is placed above the device and status panels inside the bordered area.
		DRRSElementPanel cover = new DRRSElementPanel(si, this, "Cover", 1, 2, -1, 0);
		coverPanel.add(cover, BorderLayout.CENTER);
		coverPanel.setBorder(new EmptyBorder(0, 3, 0, 0));
		allPanel.add(coverPanel, BorderLayout.NORTH);
		allPanel.add(summitPanel,BorderLayout.SOUTH);

		JPanel localSidePanel = new JPanel(new BorderLayout(0, 0));

		// create menu for each side
		createPhosMenuAndButtons(si, null);

		// Summit has a single device, so its menu is always slot 0 and its buttons are the UPPER
		// card.
		setJMenuBar(menu[0]);

		// set border title
		localBorder[0] = new TitledBorder(BorderFactory.createEtchedBorder(), getBorderTitle(si));

		cardPanel[0] = new JPanel(buttonsCard[0]);
		cardPanel[0].setBorder(new EmptyBorder(3, 2, 6, 0));

		if (buttonPanel[0] != null)
		{
			buttonsCard[0].addLayoutComponent(buttonPanel[0], SymbolicNames.UPPER);
			cardPanel[0].add(buttonPanel[0], SymbolicNames.UPPER);
			buttonsCard[0].show(cardPanel[0], SymbolicNames.UPPER);
		}
		if (buttonPanel[1] != null)
		{
			buttonsCard[0].addLayoutComponent(buttonPanel[1], SymbolicNames.LOWER);
			cardPanel[0].add(buttonPanel[1], SymbolicNames.LOWER);
			if (buttonPanel[0] == null)
				buttonsCard[0].show(cardPanel[0], SymbolicNames.LOWER);
		}

		// local side - buttons and device
		localSidePanel.add(cardPanel[0], BorderLayout.NORTH);

		localSidePanel.add(allPanel, BorderLayout.CENTER);
		allPanel.setBorder(localBorder[0]);
		mainPanel.add(localSidePanel, BorderLayout.NORTH);

		// add the status bar
		addStatusBar(si, mainPanel);
		return mainPanel;
	}

	// //////////////////////////////////////////////////////////////////
	// Method: addNewAvalonSession
	// Description: add session
	// Detail:
	// discovery returned a new session. replace the empty side panel of its subrack and floor
	// with a new one, add its menu and buttons, and update the selection and tab title.
	// ////////////////////////////////////////////////////////
	public void addNewAvalonSession(SessionInfo si)
	{
		// layout constraints of the floor in the subrack panel
		Object constraints = null;
		// card name of the buttons panel
		Object buttonPosition = null;

		Integer thisSubrackNumber = si.getSubrackNum();
		Integer thisFloorNumber = si.getFloorNum();

		// place the session by its subrack and floor
		siArray[thisSubrackNumber.intValue() - 1][thisFloorNumber.intValue() - 1] = si;

		int position = -1;
		// update position and card layout ids
		if (thisFloorNumber.intValue() == 1)
		{
			position = 2;
			constraints = BorderLayout.NORTH;
			buttonPosition = SymbolicNames.UPPER;
		}
		if (thisFloorNumber.intValue() == 2)
		{
			position = 5;
			constraints = BorderLayout.CENTER;
			buttonPosition = SymbolicNames.MIDDLE;
		}
		if (thisFloorNumber.intValue() == 3)
		{
			position = 3;
			constraints = BorderLayout.SOUTH;
			buttonPosition = SymbolicNames.LOWER;
		}

		si.setIduPosition(position);
		si.setStatusBar(sbArray[thisSubrackNumber.intValue() - 1]);

		// find the place in list from subrackNumber and floor and replace the panel
		LocalIduPanel oldPanel = avalonPanels[thisSubrackNumber.intValue() - 1][thisFloorNumber.intValue() - 1];
		// The empty placeholder panel for this floor is taken out of its subrack panel first. The
		// new panel is then added to the same parent with the same constraints, so it lands in the
		// floor's slot.
		Container parent = oldPanel.getParent();

		parent.remove(oldPanel);

		LocalIduPanel newPanel = new LocalIduPanel(client, si, this, SymbolicNames.LOCAL, position, thisSubrackNumber, true, true, si
				.isRodeo());

		avalonPanels[thisSubrackNumber.intValue() - 1][thisFloorNumber.intValue() - 1] = newPanel;

		createAvalonMenuAndButtons(si);

		// Index into menu and buttonPanel: (subrack - 1) * 3 + (floor - 1). For example, subrack
		// 2, floor 3 gives 3 + 2 = 5. This must match createAvalonMenuAndButtons and the 3 *
		// tabIndex + i lookups.
		int index = thisFloorNumber.intValue() - 1 + (thisSubrackNumber.intValue() - 1) * 3;

		if (buttonPanel[index] != null)
		{
			// add card, set in position upper middle or lower - subrack index is also index of card panel
			buttonsCard[thisSubrackNumber.intValue() - 1].addLayoutComponent(buttonPanel[index], buttonPosition);
			cardPanel[thisSubrackNumber.intValue() - 1].add(buttonPanel[index], buttonPosition);
		}

		// This adds the new panel back into the floor slot freed above. BorderLayout holds one
		// component per constraint, so the old panel had to be removed first.
		parent.add(newPanel, constraints);
		// setSelection
		Integer numOfSubracks = client.getAvalonData().getNumOfSubracks();

		// fill in the array for selection of buttons and menus
		int[] thisPosition = new int[numOfSubracks.intValue()];
		// tab to update its title, -1 when no change needed
		int tabIndexForTitle = -1;
		// loop that check all side panels
		for (int j = 0; j < numOfSubracks.intValue(); j++)
		{
			int subrackSelectedPosition = getSelectedPosition(j);
			// nothing selected in this subrack, select the new session
			if (j == thisSubrackNumber.intValue() - 1 && subrackSelectedPosition == -1)
			{
				thisPosition[j] = position;
				tabIndexForTitle = j;
			} else
				thisPosition[j] = subrackSelectedPosition;
		}

		// Selection and the tab title are recomputed only when the new session became the selected
		// device of its subrack. Otherwise the existing selection is left as it is.
		if (tabIndexForTitle != -1)
		{
			setAllAvalonMenuAndButtonsSelection(si, thisPosition);
			// set subrack title for tab
			tabbedPane.setTitleAt(tabIndexForTitle, getTabTitle((JPanel) parent, tabIndexForTitle));
		}

		repaint();

		// The new session is registered with the system poller, and protection polling starts,
		// only after its panel, menu and buttons exist.
		client.getSystemPoller().addNewPoller(si);
		si.getAvalonProtectionPoller().startPolling();
	}

	// /////////////////////////////////////////////////////////////////
	// Method: getSelectedPosition
	// Description: return the position property of selected device at the given subrack
	// Detail:
	// - avalon only
	// - return the first selected is found by order upper->middle->lower
	// ///////////////////////////////////////////////////
	public int getSelectedPosition(int subrackIndex)
	{
		// The first selected floor wins, in the order upper, middle, lower. The result is a
		// position code: 2, 5 or 3, or -1 when nothing is selected. Empty floors are skipped
		// because siArray holds null there.
		if (siArray[subrackIndex][0] != null && siArray[subrackIndex][0].getSidePanel().isSelected())
		{
			return 2;
		}
		if (siArray[subrackIndex][1] != null && siArray[subrackIndex][1].getSidePanel().isSelected())
			return 5;
		if (siArray[subrackIndex][2] != null && siArray[subrackIndex][2].getSidePanel().isSelected())
			return 3;
		return -1;
	}

	// //////////////////////////////////////////////////////////////////
	// Method: createAvalonMainPanel
	// Description: create avalon main panel
	// Detail:
	// initialize panels for avalon, one main panel for each subrack
	// ////////////////////////////////////////////////////////
	private JPanel[] createAvalonMainPanel(SessionInfo si)
	{
		Integer numOfSubracks = client.getAvalonData().getNumOfSubracks();
		JPanel[] mainPanel = new JPanel[numOfSubracks.intValue()];
		JPanel[] linkPanel = new JPanel[numOfSubracks.intValue()];
		JPanel[] avalonFloors = new JPanel[numOfSubracks.intValue()];

		// A session that reports a subrack number above the number of subracks cannot be placed. The
		// error is shown, and null makes createPhosPanel fail.
		if (si.getSubrackNum().intValue() > numOfSubracks.intValue())
		{
			OutputMessage.errorMessage(null, "Prime does not contain " + si.getAgentIP()
					+ " which is in subrack number " + si.getSubrackNum() + "\n" + "Please correct configuration and try again.");
			return null;
		}

		avalonPanels = new LocalIduPanel[numOfSubracks.intValue()][3];
		siArray = new SessionInfo[numOfSubracks.intValue()][3];
		sbArray = new StatusBar[numOfSubracks.intValue()];

		// fill in the array for selection of buttons and menus
		int[] thisPosition = new int[numOfSubracks.intValue()];
		for (int j = 0; j < numOfSubracks.intValue(); j++)
			thisPosition[j] = -1;

		for (int j = 0; j < numOfSubracks.intValue(); j++)
		{
			mainPanel[j] = new JPanel(new BorderLayout(0, 0));
			linkPanel[j] = new JPanel(new BorderLayout(0, 0));
			avalonFloors[j] = new JPanel(new BorderLayout());
			for (int i = 0; i < 3; i++)
			{
				siArray[j][i] = client.getAvalonData().getSessionInfo(j, i);

				// Position codes by floor are upper 2, middle 5, lower 3. These codes are passed
				// to the side panels, to unSelect and to getSelectedPosition.
				int position = 4;
				if (i == 0)
					position = 2;
				if (i == 1)
					position = 5;
				if (i == 2)
					position = 3;

				if (siArray[j][i] != null)
				{
					// This records which floor of each subrack holds the session the frame was
					// opened for. The entry stays -1 for subracks that do not hold it.
					if (si.equals(siArray[j][i]))
						thisPosition[j] = position;

					siArray[j][i].setMainWin(this);
					siArray[j][i].setIduPosition(position);
					createAvalonMenuAndButtons(siArray[j][i]);
				}

				// A panel is built for every floor, including empty ones whose session is null.
				// addNewAvalonSession later finds and replaces these placeholders.
				avalonPanels[j][i] = new LocalIduPanel(client, siArray[j][i], this, SymbolicNames.LOCAL, position, new Integer(j + 1),
						true, true, si.isRodeo());
			}

		}
		// set panels
		for (int j = 0; j < numOfSubracks.intValue(); j++)
		{
			avalonFloors[j].add(avalonPanels[j][0], BorderLayout.NORTH);
			avalonFloors[j].add(avalonPanels[j][1], BorderLayout.CENTER);
			avalonFloors[j].add(avalonPanels[j][2], BorderLayout.SOUTH);
		}

		// create the buttons cards, borders and status bars of each subrack
		for (int j = 0; j < numOfSubracks.intValue(); j++)
		{
			JPanel localSidePanel = new JPanel(new BorderLayout());

			localBorder[j] = BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), BorderFactory
					.createEmptyBorder(2, 0, 3, 0));

			cardPanel[j] = new JPanel(buttonsCard[j]);
			cardPanel[j].setBorder(new EmptyBorder(3, 2, 6, 0));

			// set buttons in buttons card
			if (buttonPanel[0 + j * 3] != null)
			{
				buttonsCard[j].addLayoutComponent(buttonPanel[0 + j * 3], SymbolicNames.UPPER);
				cardPanel[j].add(buttonPanel[0 + j * 3], SymbolicNames.UPPER);
			}
			if (buttonPanel[1 + j * 3] != null)
			{
				buttonsCard[j].addLayoutComponent(buttonPanel[1 + j * 3], SymbolicNames.MIDDLE);
				cardPanel[j].add(buttonPanel[1 + j * 3], SymbolicNames.MIDDLE);
			}
			if (buttonPanel[2 + j * 3] != null)
			{
				buttonsCard[j].addLayoutComponent(buttonPanel[2 + j * 3], SymbolicNames.LOWER);
				cardPanel[j].add(buttonPanel[2 + j * 3], SymbolicNames.LOWER);
			}

			// select default
			if (thisPosition[j] == 2)
				buttonsCard[j].show(cardPanel[j], SymbolicNames.UPPER);
			else if (thisPosition[j] == 5)
				buttonsCard[j].show(cardPanel[j], SymbolicNames.MIDDLE);
			else if (thisPosition[j] == 3)
				buttonsCard[j].show(cardPanel[j], SymbolicNames.LOWER);
			else
			{
				ButtonPanel subrackEmptyPanel = new ButtonPanel(null, this, 1);
				buttonsCard[j].addLayoutComponent(subrackEmptyPanel, SymbolicNames.NULL);
				cardPanel[j].add(subrackEmptyPanel, SymbolicNames.NULL);
				buttonsCard[j].show(cardPanel[j], SymbolicNames.NULL);
			}

			// local side - buttons and upper and lower side
			localSidePanel.add(cardPanel[j], BorderLayout.NORTH);
			localSidePanel.add(avalonFloors[j], BorderLayout.CENTER);

			localSidePanel.setBorder(localBorder[0]);
			linkPanel[j].add(localSidePanel, BorderLayout.CENTER);
			mainPanel[j].add(linkPanel[j], BorderLayout.NORTH);

			StatusBar sb = null;

			// add the status bar
			for (int i = 0; i < 3; i++)
				if (siArray[j][i] != null)
				{
					// Each subrack gets one status bar, created for the first session found from
					// upper to lower floor. The other sessions in that subrack share it through
					// setStatusBar, so they all write into the same bar.
					if (siArray[j][i] != null)
					{
						if (sb == null)
						{
							sb = addStatusBar(siArray[j][i], mainPanel[j]);
							sbArray[j] = sb;
						} else
							siArray[j][i].setStatusBar(sb);
					}
				}
			// no session in this subrack, create the status bar anyway
			if (sb == null)
			{
				sb = addStatusBar(null, mainPanel[j]);
				sbArray[j] = sb;
			}

		}

		setAllAvalonMenuAndButtonsSelection(si, thisPosition);

		return mainPanel;
	}

	private StatusBar addStatusBar(SessionInfo sessionInfo, JPanel p)
	{

		// Section widths are listed in the order of the SB_INDEX constants: text, protection,
		// connection, user. Any new section needs a new width here and a new index constant.
		StatusBar sb = new StatusBar(new int[] { -1, // text
				180, // Protection.
				195, // Connection
				100 });
		sb.setSectionIcon(SB_INDEX_USER, UIUtil.getImageIcon("secUser"));

		if (sessionInfo != null)
		{
			sessionInfo.setStatusBar(sb);
			sb.setSectionText(SB_INDEX_USER, sessionInfo.getUserName());
		} else
			sb.setSectionText(SB_INDEX_USER, ZenreRo.getUserName(null));

		if (WelvezaConfigFile.isEnableEnmProxy())
		{
			if (ZenreRo.getServerSecureMode())
			{
				sb.setSectionIcon(SB_INDEX_CONNECTION, UIUtil.getImageIcon("cmserverSecure"));
				sb.setSectionText(SB_INDEX_CONNECTION, "Connected via server (Secured)");
			} else
			{
				sb.setSectionIcon(SB_INDEX_CONNECTION, UIUtil.getImageIcon("cmserver"));
				sb.setSectionText(SB_INDEX_CONNECTION, "Connected via server");
			}
		} else
		{
			sb.setSectionIcon(SB_INDEX_CONNECTION, UIUtil.getImageIcon("conn_gray"));
			sb.setSectionText(SB_INDEX_CONNECTION, "Connected directly");
		}

		// Mate or remote sessions share this status bar: phosphorus links its mate, and the others
		// link their remote.
		if (sessionInfo != null)
		{
			if (sessionInfo.isAvalon())
			{
				String topologyName = sessionInfo.getTopologyName();
				sb.setSectionText(SB_INDEX_PROTECTION, topologyName);
			}
			if (sessionInfo.isPhosphorus())
			{
				SessionInfo mateSessionInfo = sessionInfo.getMateSessionInfo();
				if (mateSessionInfo != null)
				{
					mateSessionInfo.setStatusBar(sb);
				}
			} else
			{
				SessionInfo remoteSessionInfo = sessionInfo.getRemoteSessionInfo();
				if (remoteSessionInfo != null)
				{
					remoteSessionInfo.setStatusBar(sb);
				}
			}
		}

		p.add(sb, BorderLayout.SOUTH);
		return sb;
	}

	// //////////////////////////////////////////////////////////////////
	// Method: createMainPanel
	// Description: create old sub panel
	// Detail:
	// create panel of old systems. if remote exist add it bellow the local and
	// add to the main panel.
	// the method to create side panel and menu and make it show are create menu and buttons so they return button
	// panels.
	// ////////////////////////////////////////////////////////
	private JPanel createMainPanel(SessionInfo sessionInfo, int index)
	{
		// A remote session at the head of a tab is built by createMainPanelRemote, with the remote
		// side first.
		if (sessionInfo.isRemote)
			return createMainPanelRemote(sessionInfo, index);

		SessionInfo remoteSessionInfo = sessionInfo.getRemoteSessionInfo();

		JPanel mainPanel = new JPanel(new BorderLayout(0, 0));
		// The link panel holds the local side in CENTER and the remote side in SOUTH, with a
		// 5-pixel vertical gap. Code that swaps or removes the remote side relies on these slots.
		JPanel linkPanel = new JPanel(new BorderLayout(0, 5));

		ButtonPanel remoteButtonPanel = null;
		ButtonPanel localButtonPanel = null;

		sessionInfo.setMainWin(this);

		// add local IDU panel
		localPanel[index] = new LocalIduPanel(client, sessionInfo, this, SymbolicNames.LOCAL, sessionInfo.getIduPosition(), null, true,
				false, sessionInfo.isRodeo());

		// add side panel
		localSide[index] = new JPanel(new JCGridLayout(2, 1));

		// singular and (local - mate)
		if (sessionInfo.isLocalOnly())
		{
			localButtonPanel = createMenuAndButtons(sessionInfo, remoteSessionInfo, 1, -1, index);

			// (local - remote) case
			if (remoteSessionInfo != null)
			{
				remoteSessionInfo.setMainWin(this);

				remotePanel[index] = new LocalIduPanel(client, remoteSessionInfo, this, SymbolicNames.REMOTE, remoteSessionInfo
						.getIduPosition(), null, remoteSessionInfo.getDiscoverySucceed(1), false,
						remoteSessionInfo.isRodeo());

				remoteSide[index] = new JPanel(new JCGridLayout(2, 1));

				// set border local and remote
				localBorder[index] = new TitledBorder(BorderFactory.createEtchedBorder(), getBorderTitle(sessionInfo));
				remoteBorder[index] = new TitledBorder(BorderFactory.createEtchedBorder(),
						getBorderTitle(remoteSessionInfo));

				// add remote side panel
				remoteButtonPanel = createMenuAndButtons(sessionInfo, remoteSessionInfo, 2, -1, -1);
				remoteSessionInfo.setButtonPanel(1, remoteButtonPanel);

				remoteSide[index].add(remoteButtonPanel);
				remoteSide[index].add(remotePanel[index]);
				remoteSide[index].setBorder(remoteBorder[index]);
				linkPanel.add(remoteSide[index], BorderLayout.SOUTH);
			}
			// singular or local - mate
			else
			{
				// set border for local
				localBorder[index] = new TitledBorder(BorderFactory.createEtchedBorder(), getBorderTitle(sessionInfo));
			} // end else remote
		} else
		// (single or mate) - remote
		{
			// add remote side panel
			remotePanel[index] = new RemoteIduPanel(client, sessionInfo, this, SymbolicNames.REMOTE, sessionInfo
					.getDiscoverySucceed(2));

			localButtonPanel = createMenuAndButtons(sessionInfo, remoteSessionInfo, 1, -1, index);

			remoteSide[index] = new JPanel(new JCGridLayout(2, 1));

			// set border for local and remote
			localBorder[index] = new TitledBorder(BorderFactory.createEtchedBorder(), SymbolicNames.LOCAL);
			remoteBorder[index] = new TitledBorder(BorderFactory.createEtchedBorder(), SymbolicNames.REMOTE);

			remoteButtonPanel = createMenuAndButtons(sessionInfo, remoteSessionInfo, 2, -1, -1);
			sessionInfo.setButtonPanel(2, remoteButtonPanel);

			remoteSide[index].add(remoteButtonPanel);
			remoteSide[index].add(remotePanel[index]);
			remoteSide[index].setBorder(remoteBorder[index]);
			linkPanel.add(remoteSide[index], BorderLayout.SOUTH);
		} // end else (single or mate) - remote


		localSide[index].add(localButtonPanel);
		localSide[index].add(localPanel[index]);
		localSide[index].setBorder(localBorder[index]);
		linkPanel.add(localSide[index], BorderLayout.CENTER);
		mainPanel.add(linkPanel, BorderLayout.NORTH);
		return mainPanel;
	}

	// //////////////////////////////////////////////////////////////////
	// Method: createMainPanelRemote
	// Description: create panel when session remote
	// Detail:
	// this a tab with at least one remote first.
	// ////////////////////////////////////////////////////////
	private JPanel createMainPanelRemote(SessionInfo remoteSessionInfo, int index)
	{
		SessionInfo sessionInfo = remoteSessionInfo.getRemoteSessionInfo();
		JPanel mainPanel = new JPanel(new BorderLayout(0, 0));
		JPanel linkPanel = new JPanel(new BorderLayout(0, 5));

		ButtonPanel remoteButtonPanel = null;
		ButtonPanel localButtonPanel = null;

		remoteSessionInfo.setMainWin(this);
		// add remote IDU panel
		remotePanel[index] = new LocalIduPanel(client, remoteSessionInfo, this, SymbolicNames.REMOTE, remoteSessionInfo
				.getIduPosition(), null, true, false, remoteSessionInfo.isRodeo());

		// add side panel
		remoteSide[index] = new JPanel(new JCGridLayout(2, 1));

		remoteBorder[index] = new TitledBorder(BorderFactory.createEtchedBorder(), getBorderTitle(remoteSessionInfo));

		// With a local session present, that session goes on the local side, and the remote tab's
		// own buttons take no menu slot. Without one, the remote session's menu uses this tab's
		// slot.
		if (sessionInfo != null)
		{
			remoteButtonPanel = createMenuAndButtons(remoteSessionInfo, sessionInfo, 1, -1, -1);

			sessionInfo.setMainWin(this);

			localPanel[index] = new LocalIduPanel(client, sessionInfo, this, SymbolicNames.LOCAL, sessionInfo.getIduPosition(), null,
					sessionInfo.getDiscoverySucceed(1), false, sessionInfo.isRodeo());

			localSide[index] = new JPanel(new JCGridLayout(2, 1));

			localBorder[index] = new TitledBorder(BorderFactory.createEtchedBorder(), SymbolicNames.LOCAL);

			localButtonPanel = createMenuAndButtons(sessionInfo, remoteSessionInfo, 1, -1, -1);
			sessionInfo.setButtonPanel(1, localButtonPanel);

			localSide[index].add(localButtonPanel);
			localSide[index].add(localPanel[index]);
			localSide[index].setBorder(localBorder[index]);
			linkPanel.add(localSide[index], BorderLayout.CENTER);
		} else
		{
			remoteButtonPanel = createMenuAndButtons(remoteSessionInfo, sessionInfo, 1, -1, index);

		} // end if local session is not null

		remoteSide[index].add(remoteButtonPanel);
		remoteSide[index].add(remotePanel[index]);
		remoteSide[index].setBorder(remoteBorder[index]);

		// no local session, keep an empty placeholder panel on the local side
		if (sessionInfo == null)
		{
			JPanel p = new JPanel(new JCGridLayout(1, 1, 1, 174));
			localSide[index] = p;
			linkPanel.add(p, BorderLayout.CENTER);
		}

		linkPanel.add(remoteSide[index], BorderLayout.SOUTH);
		mainPanel.add(linkPanel, BorderLayout.NORTH);
		return mainPanel;
	}

	// //////////////////////////////////////////////////////////////////
	// Method: createAvalonMenuAndButtons
	// Description: create menu and buttons in avalon devices
	// Detail:
	// create menu and initialize it. create buttons and set the button panel.
	// create the empty menu and empty buttons once.
	// ////////////////////////////////////////////////////////
	private void createAvalonMenuAndButtons(SessionInfo si)
	{
		Integer thisFloorNumber = si.getFloorNum();
		Integer thisSubrackNumber = si.getSubrackNum();

		// The menu and button slot is (subrack - 1) * 3 + (floor - 1). The arrays hold 9 entries,
		// so subrack must be 1..3 and floor 1..3.
		menu[(thisSubrackNumber.intValue() - 1) * 3 + thisFloorNumber.intValue() - 1] = new DRRSMenuBar(si, this);
		((DRRSMenuBar) si.getMenu()).addOnlyLocalItems();

		buttonPanel[(thisSubrackNumber.intValue() - 1) * 3 + thisFloorNumber.intValue() - 1] = new ButtonPanel(si,
				this, 1);
		si.setButtonPanel(1, buttonPanel[(thisSubrackNumber.intValue() - 1) * 3 + thisFloorNumber.intValue()
				- 1]);

		// The empty button panel and empty menu are shared by all subracks and are created only
		// once, with the first avalon session.
		if (emptyButtonPanel == null)
			emptyButtonPanel = new ButtonPanel(null, this, 1);
		if (emptyMenu == null)
			emptyMenu = createEmptyMenu(si);
	}

	// //////////////////////////////////////////////////////////////////
	// Method: createEmptyMenu
	// Description: menu for avalon tab with no selected device
	// Detail:
	// 0-create new session 1 SEPERATOR 2-exit 3- HELP
	// ////////////////////////////////////////////////////////
	private JMenuBar createEmptyMenu(SessionInfo si)
	{
		// The menu actions act through this captured session: New Session opens a new client from
		// it, and Exit closes its client.
		final SessionInfo sessionInfo = si;
		JMenuBar mb = new JMenuBar();

		// Create the File pull down menu
		JMenu fileMenu = new JMenu(CvText.WB_FILE);

		JMenuItem newSessionMenuItem = new JMenuItem(CvText.NEW_SESSION);
		ActionListener newSessionMenuListener = new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				new Client("", sessionInfo, 1);
			}
		};
		newSessionMenuItem.addActionListener(newSessionMenuListener);
		fileMenu.add(newSessionMenuItem);
		fileMenu.add(new JSeparator());

		JMenuItem exitMenuItem = new JMenuItem(CvText.WB_EXIT);
		exitMenuItem.setMnemonic(KeyEvent.VK_X);
		ActionListener exitMenuListener = new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				sessionInfo.getClient().windowClosing();
			}
		};
		exitMenuItem.addActionListener(exitMenuListener);
		fileMenu.add(exitMenuItem);

		mb.add(fileMenu);

		// help menu
		HelpMenu helpMenu = new HelpMenu(this);
		mb.add(helpMenu);

		return mb;
	}

	// //////////////////////////////////////////////////////////////////
	// Method: createPhosMenuAndButtons
	// Description: create menus and buttons for upper lower
	// ////////////////////////////////////////////////////////
	private void createPhosMenuAndButtons(SessionInfo upperSessionInfo, SessionInfo lowerSessionInfo)
	{
		// A menu or button panel the session already has is reused, so a phosphorus rebuild does
		// not create duplicates.
		if (upperSessionInfo != null)
		{
			if (upperSessionInfo.getMenu() == null)
			{
				menu[0] = new DRRSMenuBar(upperSessionInfo, this);
				((DRRSMenuBar) upperSessionInfo.getMenu()).addOnlyLocalItems();
			} else
				menu[0] = (DRRSMenuBar) upperSessionInfo.getMenu();

			if (upperSessionInfo.getButtonPanel(1) == null)
			{
				buttonPanel[0] = new ButtonPanel(upperSessionInfo, this, 1);
				upperSessionInfo.setButtonPanel(1, buttonPanel[0]);
			}
		}

		if (lowerSessionInfo != null)
		{
			if (lowerSessionInfo.getMenu() == null)
			{
				menu[1] = new DRRSMenuBar(lowerSessionInfo, this);
				((DRRSMenuBar) lowerSessionInfo.getMenu()).addOnlyLocalItems();
			} else
				menu[1] = (DRRSMenuBar) lowerSessionInfo.getMenu();

			if (lowerSessionInfo.getButtonPanel(1) == null)
			{
				buttonPanel[1] = new ButtonPanel(lowerSessionInfo, this, 1);
				lowerSessionInfo.setButtonPanel(1, buttonPanel[1]);
			}
		}
	}

	// //////////////////////////////////////////////////////////////////
	// Method: createMenuAndButtons
	// Description: create menu and buttons in new stand alone device or remote/mate
	// ////////////////////////////////////////////////////////
	private ButtonPanel createMenuAndButtons(SessionInfo sessionInfo, SessionInfo remoteSessionInfo, int side, int pos,
			int menuIndex)
	{
		ButtonPanel buttonPanel = null;

		// side 1 is the local side and side 2 the remote side. A menuIndex of -1 means no menu
		// slot is filled; the warning logs it when a local side is built that way.
		if (sessionInfo.isLocalOnly())
		{
			// no remote
			if (remoteSessionInfo == null)
			{
				if (menuIndex != -1)
					menu[menuIndex] = new DRRSMenuBar(sessionInfo, this);
				else
					CVL.warn("Error in menu creation...");

				if (sessionInfo.getMenu() != null)
					((DRRSMenuBar) sessionInfo.getMenu()).addOnlyLocalItems();
				buttonPanel = new ButtonPanel(sessionInfo, this, side);
				sessionInfo.setButtonPanel(side, buttonPanel);
			}
			// with remote
			else
			{
				// local side
				if (side == 1)
				{
					if (menuIndex != -1)
						menu[menuIndex] = new DRRSMenuBar(sessionInfo, this);
					else
						CVL.warn("Error in menu creation...");

					buttonPanel = new ButtonPanel(sessionInfo, this, side);
					sessionInfo.setButtonPanel(side, buttonPanel);
				}
				// remote side
				else
				{
					((DRRSMenuBar) sessionInfo.getMenu()).addItems(side, pos, true);
					((DRRSMenuBar) sessionInfo.getMenu()).addOnlyLocalItems();
					buttonPanel = new ButtonPanel(remoteSessionInfo, this, 1);
					remoteSessionInfo.setButtonPanel(1, buttonPanel);
				}
			}
		}
		else
		{
			// local side
			if (side == 1)
			{
				if (menuIndex != -1)
					menu[menuIndex] = new DRRSMenuBar(sessionInfo, this);
				else
					CVL.warn("Error in menu creation...");
			}
			// remote side
			else
			{
				((DRRSMenuBar) sessionInfo.getMenu()).addItems(side, pos, true);
				((DRRSMenuBar) sessionInfo.getMenu()).addOnlyLocalItems();
			}

			buttonPanel = new ButtonPanel(sessionInfo, this, side);
			sessionInfo.setButtonPanel(side, buttonPanel);
		}
		return buttonPanel;
	}

	// ////////////////////////////////////////////////////////
	private void addRemote(SessionInfo sessionInfo)
	{
		client.addRemote(sessionInfo);
		// The remote is attached to the tab of its local session. A session not in the local list
		// is ignored, but it has already been added to the client by then.
		int index = findIndex(sessionInfo);
		if (index == -1)
			return;

		JPanel mainPanel = (JPanel) getTabbedPane().getComponentAt(index);

		SessionInfo remoteSessionInfo = sessionInfo.getRemoteSessionInfo();

		// Component 0 of each tab panel is the link panel, because it is added before the status
		// bar.
		JPanel linkPanel = (JPanel) mainPanel.getComponent(0);

		ButtonPanel remoteButtonPanel = null;
		if (remoteSessionInfo != null)
		{
			// The links between local and remote, and between the mates on both sides, are made in
			// both directions.
			remoteSessionInfo.setRemoteSessionInfo(sessionInfo);
			SessionInfo mateSessionInfo = sessionInfo.getMateSessionInfo();
			if (mateSessionInfo != null)
			{
				SessionInfo remoteMateSessionInfo = mateSessionInfo.getRemoteSessionInfo();
				if (remoteMateSessionInfo != null)
				{
					remoteMateSessionInfo.setMateSessionInfo(remoteSessionInfo);
					remoteSessionInfo.setMateSessionInfo(remoteMateSessionInfo);
				}
			}

			// The remote shares the local session's menu and status bar, so actions and status for
			// both appear in one place.
			remoteSessionInfo.setMenu(sessionInfo.getMenu());
			localBorder[index] = new TitledBorder(BorderFactory.createEtchedBorder(), SymbolicNames.LOCAL);
			localSide[index].setBorder(localBorder[index]);

			remoteSessionInfo.setMainWin(this);
			remoteSessionInfo.setStatusBar(sessionInfo.getStatusBar());

			remotePanel[index] = new LocalIduPanel(client, remoteSessionInfo, this, SymbolicNames.REMOTE, remoteSessionInfo
					.getIduPosition(), null, remoteSessionInfo.getDiscoverySucceed(1), false, remoteSessionInfo.isRodeo());

			remoteSide[index] = new JPanel(new JCGridLayout(2, 1));

			remoteBorder[index] = new TitledBorder(BorderFactory.createEtchedBorder(), SymbolicNames.REMOTE);

			remoteButtonPanel = new ButtonPanel(remoteSessionInfo, this, 1);
			remoteSessionInfo.setButtonPanel(1, remoteButtonPanel);
			remoteSide[index].add(remoteButtonPanel);
			remoteSide[index].add(remotePanel[index]);
			remoteSide[index].setBorder(remoteBorder[index]);
			linkPanel.add(remoteSide[index], BorderLayout.SOUTH);

			updateBorderTitle();

			// Menus are rebuilt after the links are set, so the remote items see the new remote
			// session.
			rebuildAllMenu();

			pack();
			repaint();

			// Polling of the new remote starts only after its panel exists.
			client.getSystemPoller().addNewPoller(remoteSessionInfo);
		} // end if
	}

	// ////////////////////////////////////////////////////////
	// Method: addMateLocal
	// Description: add mate local to tab
	// Detail:
	// when the second tab does not exist create it, otherwise replace its local side.
	// ////////////////////////////////////////////////////////
	public void addMateLocal(SessionInfo mateSessionInfo)
	{
		if (mateSessionInfo.isPhosphorus())
		{
			try
			{
				addMatePhosphorus();
			} catch (DiscoveryException de)
			{
				CVL.error("DRRSSystemFrame", de);
				// shutdown
				client.windowClosing();
			}
			return;
		}

		// With one tab, the mate gets a new second tab. Otherwise the local side of tab 1 is
		// replaced, and its remote side is kept.
		if (getTabbedPane().getTabCount() == 1)
		{
			addNewTab(mateSessionInfo, 1);
		} else
		{
			SessionInfo sessionInfo = mateSessionInfo.getMateSessionInfo();
			SessionInfo remoteSessionInfo = sessionInfo.getRemoteSessionInfo();
			SessionInfo remoteMateSessionInfo = null;
			if (remoteSessionInfo != null)
			{
				// The new mate links to the remote's mate in both directions, so both mates are
				// cross-linked to their remotes.
				remoteMateSessionInfo = remoteSessionInfo.getMateSessionInfo();
				mateSessionInfo.setRemoteSessionInfo(remoteMateSessionInfo);
				if (remoteMateSessionInfo != null)
				{
					remoteMateSessionInfo.setRemoteSessionInfo(mateSessionInfo);
				} // end if
			}

			mateSessionInfo.setMainWin(this);

			JPanel mainPanel = (JPanel) getTabbedPane().getComponentAt(1);
			JPanel linkPanel = (JPanel) mainPanel.getComponent(0);

			linkPanel.remove(localSide[1]);
			localPanel[1] = new LocalIduPanel(client, mateSessionInfo, this, SymbolicNames.LOCAL, mateSessionInfo.getIduPosition(),
					null, true, false, mateSessionInfo.isRodeo());

			localSide[1] = new JPanel(new JCGridLayout(2, 1));

			// the menu of the second tab is created again
			menu[1] = null;
			ButtonPanel localButtonPanel = createMenuAndButtons(mateSessionInfo, remoteMateSessionInfo, 1, -1, 1);

			localSide[1].add(localButtonPanel);
			localSide[1].add(localPanel[1]);

			localBorder[1] = new TitledBorder(BorderFactory.createEtchedBorder(), getBorderTitle(mateSessionInfo));

			localSide[1].setBorder(localBorder[1]);
			linkPanel.add(localSide[1], BorderLayout.CENTER);

			rebuildAllMenu();

			if (remoteMateSessionInfo != null)
				mateSessionInfo.setStatusBar(remoteMateSessionInfo.getStatusBar());

			repaint();
		}
	}

	// ////////////////////////////////////////////////////////
	// Method: addMatePhosphorus
	// Description: add mate to tab of phos
	// Detail:
	// remove main tab and create new one from client. if not exist error and return
	// update title and frame size.
	// ////////////////////////////////////////////////////////
	private void addMatePhosphorus() throws DiscoveryException
	{
		// Tab 0 is removed first so that the rebuilt phosphorus panel becomes tab 0 again.
		getTabbedPane().removeTabAt(0);

		if (!createPhosPanel((SessionInfo) client.getSessionInfoV().get(0)))
		{
			String message = "Device Configuration Error.";
			throw new DiscoveryException(message);
		}
		setFrameTitle();
		pack();
	}

	// ////////////////////////////////////////////////////////
	// Method: addMateRemote
	// Description: add remote mate
	// Detail:
	// add mate - in tab of remote local mate or tab remote mate or tab remote not discovered
	// ////////////////////////////////////////////////////////
	public void addMateRemote(SessionInfo remoteSessionInfo, SessionInfo remoteMateSessionInfo)
	{
		// phos has no mate remote- so when phos do not add mate
		if (remoteSessionInfo.isPhosphorus())
			return;

		// check if first mate exist
		SessionInfo localSession = remoteSessionInfo.getRemoteSessionInfo();
		SessionInfo localMateSession = null;

		if (localSession != null)
			localMateSession = localSession.getMateSessionInfo();

		// Without a local mate, the remote mate goes into tab 1. Any existing tab 1 is replaced by
		// a new remote-led tab.
		int index = 1;

		// when no local mate the remote mate is placed in tab 1
		if (localMateSession != null)
		{
			localMateSession.setRemoteSessionInfo(remoteMateSessionInfo);
			// With a local mate, the remote mate joins the tab of the local mate. If that mate is
			// not in the local list, nothing is changed.
			index = findIndex(localMateSession);
			if (index == -1)
				return;
		} else if (getTabbedPane().getTabCount() >= 2)
		{
			CVL.error("ERROR in add remoteSessionInfo " + remoteSessionInfo.getAgentIP() + " remoteMateSessionInfo "
					+ remoteMateSessionInfo.getAgentIP());
			// remove tab if not main session
			try
			{
				getTabbedPane().removeTabAt(1);
			} catch (Exception ex)
			{
			}
			menu[1] = null;

			addNewTab(remoteMateSessionInfo, index);
		} else
		{
			addNewTab(remoteMateSessionInfo, index);
		}

		remoteMateSessionInfo.setRemoteSessionInfo(localMateSession);

		JPanel mainPanel = (JPanel) getTabbedPane().getComponentAt(index);

		JPanel linkPanel = (JPanel) mainPanel.getComponent(0);

		ButtonPanel remoteButtonPanel = null;

		if (localMateSession != null)
		{
			remoteMateSessionInfo.setMenu(localMateSession.getMenu());
			remoteMateSessionInfo.setMainWin(this);
			remoteMateSessionInfo.setStatusBar(localMateSession.getStatusBar());

			localBorder[index] = new TitledBorder(BorderFactory.createEtchedBorder(), SymbolicNames.LOCAL);
			localSide[index].setBorder(localBorder[index]);
		}

		remoteMateSessionInfo.setMainWin(this);
		if (localMateSession != null)
			remoteMateSessionInfo.setStatusBar(localMateSession.getStatusBar());

		remotePanel[index] = new LocalIduPanel(client, remoteMateSessionInfo, this, SymbolicNames.REMOTE, remoteMateSessionInfo
				.getIduPosition(), null, remoteMateSessionInfo.getDiscoverySucceed(1), false, remoteMateSessionInfo
				.isRodeo());

		remoteSide[index] = new JPanel(new JCGridLayout(2, 1));

		remoteBorder[index] = new TitledBorder(BorderFactory.createEtchedBorder(), SymbolicNames.REMOTE);

		remoteButtonPanel = new ButtonPanel(remoteMateSessionInfo, this, 1);
		remoteMateSessionInfo.setButtonPanel(1, remoteButtonPanel);
		remoteSide[index].add(remoteButtonPanel);
		remoteSide[index].add(remotePanel[index]);
		remoteSide[index].setBorder(remoteBorder[index]);
		linkPanel.add(remoteSide[index], BorderLayout.SOUTH);

		updateBorderTitle();

		rebuildAllMenu();

		pack();
		repaint();
	}

	// ////////////////////////////////////////////////////////
	// Method: removeRemoteFromWindow
	// Description: remove remote from window
	// Detail:
	// remove the remote side panel of the tab and remove the remote session from client.
	// ////////////////////////////////////////////////////////
	private void removeRemoteFromWindow(SessionInfo si, SessionInfo remoteSessionInfo, int i)
	{
		JPanel mainPanel = (JPanel) getTabbedPane().getComponentAt(i);
		JPanel linkPanel = (JPanel) mainPanel.getComponent(0);

		if (remoteSide[i] != null)
			linkPanel.remove(remoteSide[i]);

		remoteSide[i] = null;
		remotePanel[i] = null;
		remoteBorder[i] = null;

		if (si != null)
			client.removeRemote(si);
	}

	// ////////////////////////////////////////////////////////
	// Method: replaceRemotePanels
	// Description: replace the remote panels
	// Detail:
	// swap the remote side panels of the two tabs.
	// ////////////////////////////////////////////////////////
	private void replaceRemotePanels()
	{
		// Swapping applies only with exactly two tabs. The remote panel, side and border of tabs 0
		// and 1 are exchanged, and each moved side stays in the SOUTH slot.
		if (getTabbedPane().getTabCount() != 2)
			return;

		JPanel remoteSideTMP = remoteSide[0];
		JPanel remotePanelTMP = remotePanel[0];
		Border remoteBorderTMP = remoteBorder[0];

		for (int i = 0; i < 2; i++)
		{
			JPanel mainPanel = (JPanel) getTabbedPane().getComponentAt(i);
			JPanel linkPanel = (JPanel) mainPanel.getComponent(0);

			if (remoteSide[i] != null)
			{
				linkPanel.remove(remoteSide[i]);
				linkPanel.add(remoteSide[1 - i], BorderLayout.SOUTH);
			}
		}

		// The arrays are swapped after the components have been moved, so the loop above reads
		// each tab's old remote side.
		remoteSide[0] = remoteSide[1];
		remoteSide[1] = remoteSideTMP;

		remotePanel[0] = remotePanel[1];
		remotePanel[1] = remotePanelTMP;

		remoteBorder[0] = remoteBorder[1];
		remoteBorder[1] = remoteBorderTMP;
	}

	// ////////////////////////////////////////////////////////
	// Method: rebuildAllMenu
	// Description: rebuild all menu
	// Detail:
	// this method try at every menu to call rebuild
	// ////////////////////////////////////////////////////////
	public void rebuildAllMenu()
	{
		// Empty slots are skipped; slot 1 is cleared when the second tab is removed.
		for (int j = 0; j < menu.length; j++)
		{
			if (menu[j] != null)
				menu[j].rebuildMenu();
		}
	}

	/**
	 * Returns true only when every existing menu reports that it is updated. It is also true when
	 * all slots are empty.
	 */
	public boolean isMenuUpdated()
	{
		for (int j = 0; j < menu.length; j++)
		{
			if (menu[j] != null)
				if (!menu[j].isMenuUpdated())
					return false;
		}
		return true;
	}

	// ////////////////////////////////////////////////////////
	// Method: removeRemote
	// Description: remove remote
	// Detail:
	// get session info of remote
	// ////////////////////////////////////////////////////////
	private void removeRemote(SessionInfo sessionInfo)
	{
		SessionInfo remoteSessionInfo = sessionInfo.getRemoteSessionInfo();

		int index = findIndex(sessionInfo);

		if (index == -1 || remoteSessionInfo == null)
			return;

		client.setLocalOnly();
		removeRemoteFromWindow(sessionInfo, remoteSessionInfo, index);
	}

	
	// ////////////////////////////////////////////////////////
	// Method: removeRemote
	// Description: remove all remote
	// ////////////////////////////////////////////////////////
	public void removeRemote()
	{
		SessionInfo remoteSessionInfo = null;

		// Remotes are first removed tab by tab through their local sessions.
		for (int i = 0; i < client.getSessionInfoV().size(); i++)
		{
			SessionInfo sessionInfo = (SessionInfo) client.getSessionInfoV().get(i);
			removeRemote(sessionInfo);
		}

		// only the first remaining remote session is removed
		if (client.getRemoteSessionInfoV().size() > 0)
		{
			remoteSessionInfo = (SessionInfo) client.getRemoteSessionInfoV().get(0);
			removeRemoteFromWindow(null, remoteSessionInfo, 1);
			client.removeRemote(remoteSessionInfo);
		}
		rebuildAllMenu();
		updateBorderTitle();
		pack();
		repaint();
	}

	// ////////////////////////////////////////////////////////
	// Method: removeMate
	// Description: remove mate - and change title frame
	// Detail:
	// remove the mate tab or recreate the phosphorus panel.
	// use client to remove session infos
	// ////////////////////////////////////////////////////////
	public void removeMate(SessionInfo sessionInfo) throws DiscoveryException
	{
		SessionInfo mateSessionInfo = sessionInfo.getMateSessionInfo();
		if (mateSessionInfo == null)
			return;

		// For phosphorus, the mate is unselected and the whole single tab is dropped, and the
		// panel is rebuilt from the first session afterwards. Other systems drop the mate's tab 1
		// and its menu slot.
		if (sessionInfo.isPhosphorus())
		{
			sessionInfo.getSidePanel().unSelect(mateSessionInfo.getSidePanel());
			getTabbedPane().removeTabAt(0);
		} else
		{
			if (getTabbedPane().getTabCount() > 1)
			{
				try
				{
					getTabbedPane().removeTabAt(1);
				} catch (Exception ex)
				{
				}
				menu[1] = null;
			}
		}

		client.removeMate(sessionInfo);

		// For other systems, the mate of the remote session is removed too.
		if (!sessionInfo.isPhosphorus() && !sessionInfo.isRemote)
		{
			SessionInfo remoteSessionInfo = sessionInfo.getRemoteSessionInfo();
			if (remoteSessionInfo != null)
				client.removeMate(remoteSessionInfo);
		}

		rebuildAllMenu();
		if (sessionInfo.isPhosphorus())
		{
			if (!createPhosPanel((SessionInfo) client.getSessionInfoV().get(0)))
			{
				String message = "Device Configuration Error.";
				throw new DiscoveryException(message);
			}
		} else
		{
			updateBorderTitle();
		}
		setTitles();
		pack();
		repaint();
	}

	// ////////////////////////////////////////////////////////
	// Method: replaceRemote
	// Description: replace remote
	// ////////////////////////////////////////////////////////
	public void replaceRemote(SessionInfo sessionInfo)
	{
		removeRemote();
		addRemote(sessionInfo);
	}
	
	// ////////////////////////////////////////////////////////
	// Method: replaceRemote
	// Description: replace remote mate
	// Detail:
	// first check if setup is 4*mates and start replacing.
	// ////////////////////////////////////////////////////////
	public void replaceRemote(SessionInfo sessionInfo, String remoteIP)
	{
		// make sure that the configuration is OK for quick replace
		if (client.getRemoteSessionInfoV().size() != 2 || client.getSessionInfoV().size() != 2)
		{
			replaceRemote(sessionInfo);
			return;
		}

		SessionInfo mateSessionInfo = sessionInfo.getMateSessionInfo();
		SessionInfo remoteSessionInfo = sessionInfo.getRemoteSessionInfo();
		SessionInfo remoteMateSessionInfo = remoteSessionInfo.getMateSessionInfo();
		for (int i = 0; i < 2; i++)
		{
			if (((SessionInfo)client.getRemoteSessionInfoV().get(i)).getAgentIP().equals(remoteIP))
			{
				// The remote links are crossed over, and each remote takes the status bar of the
				// local session it now faces, so the status follows the tab it moves into.
				sessionInfo.setRemoteSessionInfo(remoteMateSessionInfo);
				if (mateSessionInfo != null)
					mateSessionInfo.setRemoteSessionInfo(remoteSessionInfo);

				if (remoteSessionInfo != null)
				{
					remoteSessionInfo.setRemoteSessionInfo(mateSessionInfo);
					if (mateSessionInfo != null)
						remoteSessionInfo.setStatusBar(mateSessionInfo.getStatusBar());
				}
				if (remoteMateSessionInfo != null)
				{
					remoteMateSessionInfo.setRemoteSessionInfo(sessionInfo);
					remoteMateSessionInfo.setStatusBar(sessionInfo.getStatusBar());
				}

				// The panels are swapped after the links are updated, so menus rebuilt next match
				// the new pairing.
				replaceRemotePanels();
				rebuildAllMenu();
				pack();
				repaint();
				return;
			}
		} // end for

		// anyway
		replaceRemote(sessionInfo);
	}
	// ////////////////////////////////////////////////////////
	// Method: findIndex
	// Description: find session info
	// Detail:
	// find session to know in what tab located
	// if object.equal what we want return i - other wise -1
	// ////////////////////////////////////////////////////////
	private int findIndex(SessionInfo sessionInfo)
	{
		// The tab index equals the index in the local session list, because tab i is built from
		// local session i. Returns -1 when the session is not in the list.
		for (int i = 0; i < client.getSessionInfoV().size(); i++)
		{
			if (sessionInfo.equals(client.getSessionInfoV().get(i)))
				return i;
		}
		return -1;
	}

	// ////////////////////////////////////////////////////////
	// Method: windowActivated
	// Description: handle activation event of frame
	// Detail:
	// bring messages to front
	// ////////////////////////////////////////////////////////
	public void windowActivated()
	{
		OutputMessage.messegeToFront();
		
		HelpMenu.helpAboutToFront();
		
		DatePanelView.datePanelToFront();
		
		ShortDatePanelView.datePanelToFront();


	}



	// ////////////////////////////////////////////////////////
	// Method: getTabbedPane
	// Description: reference of tabbed pane
	// ////////////////////////////////////////////////////////
	public JTabbedPane getTabbedPane()
	{
		return tabbedPane;
	}


	// ////////////////////////////////////////////////////////
	// Method: addNewTab
	// Description: add new tab
	// ////////////////////////////////////////////////////////
	private void addNewTab(SessionInfo sessionInfo, int index)
	{
		// The title index is the current tab count, which is the index this tab will get.
		JPanel mainPanel = createMainPanel(sessionInfo, index);
		addStatusBar(sessionInfo, mainPanel);
		getTabbedPane().addTab(getTabTitle(mainPanel, getTabbedPane().getTabCount()), mainPanel);
	}

	// ////////////////////////////////////////////////////////
	// Method: setOneSidePanelList
	// Description: collect all one side panels contained in the panel
	// ////////////////////////////////////////////////////////
	private void setOneSidePanelList(JPanel p, Vector<OneSidePanel> v)
	{
		// Side panels are collected depth-first, in component order, through nested JPanels.
		Component[] cList = p.getComponents();
		for (Component c : cList)
		{
			if (c instanceof OneSidePanel)
				v.add((OneSidePanel) c);
			else if (c instanceof JPanel)
				setOneSidePanelList((JPanel) c, v);
		}
	}


	// ////////////////////////////////////////////////////////
	// Method: setTitles
	// Description: set all titles
	// ////////////////////////////////////////////////////////
	public void setTitles()
	{
		// set tabs title
		Component[] cList = getTabbedPane().getComponents();
		// The tabbed pane's components are the tab contents in tab order, so the title index
		// matches the component index.
		int index = 0;

		for (Component c : cList)
		{
			getTabbedPane().setTitleAt(index, getTabTitle((JPanel) c, index));
			index++;
		}
		// set up the border titles.
		updateBorderTitle();

		// set frame title
		setFrameTitle();
	}

	// ////////////////////////////////////////////////////////
	// Method: getTabTitle
	// Description: return tab title by data in list of systems
	// ////////////////////////////////////////////////////////
	private String getTabTitle(JPanel mainPanel, int tabIdx)
	{
		Vector<OneSidePanel> v = new Vector<OneSidePanel>();
		String s = "";
		OneSidePanel p;
		setOneSidePanelList(mainPanel, v);
		SessionInfo si;
		Vector<String> ipsList = new Vector<String>();

		// Each IP adds a title only once. Selectable devices count only when they are selected.
		for (int i = 0; i < v.size(); i++)
		{
			p = v.get(i);
			si = p.getSessionInfo();
			if (si != null && !ipsList.contains(si.getAgentIP()))
			{
				if (!si.isSelectionAllowed() || p.isSelected())
					s += getBorderTitle(si) + ", ";
				ipsList.add(si.getAgentIP());
			}
		}
		// The trailing ", " (2 characters) is cut off. For example, "A, B, " becomes "A, B".
		if (s.length() > 1)
			s = s.substring(0, s.length() - 2);

		// A tab with no titled device, such as an avalon subrack with nothing selected, is named
		// by its subrack number. For example, tab index 0 gives subrack 1.
		if (s.trim().length() == 0)
			return GenText.WL_SUBRACK_NUM + (tabIdx + 1);

		return s;
	}

	// ////////////////////////////////////////////////////////
	// Method: getBorderTitle
	// Description: return title border
	// ////////////////////////////////////////////////////////
	public static String getBorderTitle(SessionInfo si)
	{
		// The title is "name (ip)" when the system name is not blank, and the bare IP otherwise. A
		// null session gives UNKNOWN.
		if (si == null)
			return SymbolicNames.UNKNOWN;

		if (!si.getSysName().trim().equals(""))
			return si.getSysName() + " (" + si.getAgentIP() + ")";

		return si.getAgentIP();
	}

	// ////////////////////////////////////////////////////////
	// Method: setFrameTitle
	// Description: set frame title
	// ////////////////////////////////////////////////////////
	private void setFrameTitle()
	{
		int idx = getTabbedPane().getSelectedIndex();
		
		String s = getTabTitle((JPanel) getTabbedPane().getSelectedComponent(), idx);

		// Frame title: product name, version, " - ", then the title of the selected tab. baseTitle
		// is static, so the last frame built sets it for all frames.
		setTitle(baseTitle + CGUtil.getProductVersion() + " - " + s);
	}

	// ////////////////////////////////////////////////////////
	// Method: updateBorderTitle
	// Description: update local and remote titles
	// ////////////////////////////////////////////////////////
	private void updateBorderTitle()
	{
		for (int i = 0; i < client.getSessionInfoV().size(); i++)
		{
			SessionInfo sessionInfo = (SessionInfo) client.getSessionInfoV().get(i);

			// selection allowed sessions have no titled borders
			if (sessionInfo.isSelectionAllowed())
				return;

			SessionInfo remoteSessionInfo = sessionInfo.getRemoteSessionInfo();
			if (sessionInfo.isLocalOnly())
			{
				((TitledBorder) localBorder[i]).setTitle(getBorderTitle(sessionInfo));
				if (remoteBorder[i] != null && remoteSessionInfo != null)
					((TitledBorder) remoteBorder[i]).setTitle(getBorderTitle(remoteSessionInfo));
			}
		}
		// The new border titles are painted at once, instead of waiting for the
		// next repaint.
		UIUtil.updateNow(this);
	}

	/**
	 * Bring the selected IP to front.
	 * 
	 * @param ip
	 *            The system's IP to show
	 */

	public void toFront(String ip)
	{
		toFront();
		SessionInfo sessionInfo = null;
		SessionInfo remoteSessionInfo = null;

		for (int i = 0; i < client.getSessionInfoV().size(); i++)
		{
			sessionInfo = (SessionInfo) client.getSessionInfoV().get(i);
			if (ip.equals(sessionInfo.getAgentIP()))
			{
				// A phosphorus frame keeps all its sessions in one tab, so no tab is switched for
				// it.
				if (!sessionInfo.isPhosphorus())
					getTabbedPane().setSelectedIndex(i);
				return;
			}

			remoteSessionInfo = sessionInfo.getRemoteSessionInfo();
			if (remoteSessionInfo != null && ip.equals(remoteSessionInfo.getAgentIP()))
			{
				getTabbedPane().setSelectedIndex(i);
				return;
			}
		}
		// A remote-only session is found by its index in the remote list, which equals its tab
		// index.
		for (int i = 0; i < client.getRemoteSessionInfoV().size(); i++)
		{
			remoteSessionInfo = (SessionInfo) client.getRemoteSessionInfoV().get(i);
			if (ip.equals(remoteSessionInfo.getAgentIP()))
			{
				getTabbedPane().setSelectedIndex(i);
				return;
			}
		}
	}


	// ////////////////////////////////////////////////////////
	// Method: cleanUp
	// Description: release resources
	// ////////////////////////////////////////////////////////
	public void cleanUp()
	{
		// The key dispatcher is removed first, because the focus manager would otherwise keep
		// calling this frame.
		DefaultKeyboardFocusManager.getCurrentKeyboardFocusManager().removeKeyEventDispatcher(this);

		removeWindowListener(windowAdapter);
		windowAdapter = null;

		// menu
		for (int i = 0; i < menu.length; i++)
		{
			if (menu[i] != null)
			{
				menu[i].cleanUp();
				menu[i] = null;
			}
		}
		menu = null;

		// Button panels 0–2 are in card layout 0, 3–5 in layout 1 and 6–8 in layout 2. Non-avalon
		// frames have two panels, both in layout 0.
		for (int i = 0; i < buttonPanel.length; i++)
		{
			if (buttonPanel[i] != null)
			{
				buttonPanel[i].cleanUp();
				// buttons card
				if (i < 3)
					buttonsCard[0].removeLayoutComponent(buttonPanel[i]);
				else if (i < 6)
					buttonsCard[1].removeLayoutComponent(buttonPanel[i]);
				else if (i < 9)
					buttonsCard[2].removeLayoutComponent(buttonPanel[i]);
				buttonPanel[i] = null;
			}
		}
		buttonPanel = null;


		// tab listeners
		if (changeListener != null)
		{
			tabbedPane.removeChangeListener(changeListener);
			changeListener = null;
		}

		// release resources
		if (upperPanel != null)
		{
			upperPanel.cleanUp();
			upperPanel = null;
		}

		if (lowerPanel != null)
		{
			lowerPanel.cleanUp();
			lowerPanel = null;
		}

		for (int i = 0; i < localPanel.length; i++)
			localPanel[i] = null;
		localPanel = null;

		for (int i = 0; i < remotePanel.length; i++)
			remotePanel[i] = null;
		remotePanel = null;

		for (int i = 0; i < localSide.length; i++)
			localSide[i] = null;
		localSide = null;

		for (int i = 0; i < remoteSide.length; i++)
			remoteSide[i] = null;
		remoteSide = null;

		for (int i = 0; i < localBorder.length; i++)
			localBorder[i] = null;
		localBorder = null;

		for (int i = 0; i < remoteBorder.length; i++)
			remoteBorder[i] = null;
		remoteBorder = null;

		// layouts
		buttonsCard = null;
		cardPanel = null;

		// release the client
		client = null;

		// clean up all from frame
		removeAll();

	}

	// ////////////////////////////////////////////////////////
	// Method: locatWin
	// Description: locat the win in the center screen
	// ////////////////////////////////////////////////////////
	public static void locatWin(JFrame win)
	{
		// get the frame size
		final Rectangle frameDim = win.getBounds();

		// Center the window
		win.setLocation((screenDimension.width - frameDim.width) / 2,
				(screenDimension.height - frameDim.height) / 2 - 10);
	}

	// ////////////////////////////////////////////////////////
	// Method: locatMainWin
	// Description: locat the main win by the given location
	// ////////////////////////////////////////////////////////
	public void locatMainWin(int location)
	{

		// get the frame size
		final Rectangle frameDim = getBounds();

		// The window is centered horizontally and placed 128 pixels above vertical center. If that
		// is above the screen top, it is placed 60 pixels above center instead. For example, with
		// a screen height of 768 and a frame height of 600: 84 - 128 < 0, so y = 84 - 60 = 24.
		int x = (screenDimension.width - frameDim.width) / 2;
		int y = (screenDimension.height - frameDim.height) / 2 - 128;

		if (y < 0)
			y = (screenDimension.height - frameDim.height) / 2 - 60;

		// Locations 5, 6 and 7 start at half the screen height. 6 is flush left, 7 is flush right,
		// and 5 stays centered horizontally.
		if (location == 5 || location == 6 || location == 7)
			y = screenDimension.height / 2;

		if (location == 6)
			x = 0;

		if (location == 7)
			x = screenDimension.width - frameDim.width;

		setLocation(x, y);

	}

	@Override
	public boolean isIconified()
	{
		// Counts as iconified only when the frame state is exactly ICONIFIED.
		return (getState() == JFrame.ICONIFIED);
	}

	/**
	 * This method modifies the visible flag of the window | @see com.zenrero.viewlayer.win.IWin
	 * 
	 */
	public void isWinModuleUp(boolean up)
	{
		setVisible(up);
	}

	public void disposeWin()
	{
		dispose();
	}
}
