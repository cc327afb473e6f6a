package com.zenrero.viewlayer.win.mainwin.panels;

import com.welveza.general.SymbolicNames;
import com.welveza.gui.UIUtil;
import com.welveza.log.CVL;
import com.zenrero.viewlayer.ZenreRo;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.DRRSEventListener;
import com.zenrero.viewlayer.gui.DRRSEventObject;
import com.zenrero.viewlayer.gui.DRRSMenuBar;
import com.zenrero.viewlayer.gui.HelpMenu;
import com.zenrero.viewlayer.gui.MouseWinOpenEvent;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.product.interfaces.InterfaceInfo;
import com.zenrero.viewlayer.win.WinInfoText;
import com.zenrero.viewlayer.win.mainwin.DRRSSystemFrame;
import com.zenrero.viewlayer.win.mainwin.ToolBarButton;
import com.klg.jclass.util.swing.JCGridLayout;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Panel with toolbar-like buttons that open element windows, plus help and
 * refresh buttons.
 */
@SuppressWarnings("serial")
public class ButtonPanel extends JPanel implements DRRSEventListener, Runnable {

  /**
   * Every button made by this panel, help and refresh included; setButtonsEnabled, handleEvent and
   * cleanUp walk this list rather than the component tree.
   */
  private Vector<ToolBarButton> buttonList = null;
  private JFrame mainFrame = null;
  private ToolBarButton helpButton = null;
  private ActionListener helpButtonActionListener = null;
  private MouseAdapter helpButtonMouseListener = null;
  private ToolBarButton refreshButton = null;
  private ActionListener refreshButtonActionListener = null;
  private MouseAdapter refreshButtonMouseListener = null;
  private JPanel leftButtonsPanel = null;
  private JPanel rightButtonsPanel = null;
  /**
   * Set when any button was created before its window-open listener existed, so a deferred pass
   * can bind the listeners later.
   */
  private boolean needUpdateListeners = false;
  /**
   * Describes the buttons shown in the button panel. Each row holds the icon
   * name, the window key, whether the button may exist on both sides, whether
   * left and right buttons are needed, and the relevance value.
   */
  private Object[][] buttonLocalRemoteInfo = null;
  private SessionInfo sessionInfo = null;

  /**
   * Constructs a panel with buttons.
   * 
   * @param sessionInfo the session info for this dialog
   * @param mainFrame
   * @param thisSide the side of which this panel is a part
   */
  public ButtonPanel(SessionInfo sessionInfo, JFrame mainFrame, int thisSide) {
    this.sessionInfo = sessionInfo;
    this.mainFrame = mainFrame;
    buttonList = new Vector<ToolBarButton>();
    JPanel dummyPanel = null;

    createButtonLocalRemoteInfo();

    // Help and refresh exist only without a session or on side 1 of a non-remote session; only
    // then is the three-column grid used, and otherwise buttons sit straight in this panel in a
    // row.
    if (needHelpRefresh(thisSide)) {
      // Create the buttons since they don't exist yet.
      helpButton =
          new ToolBarButton(sessionInfo, 1, -1, null, CvText.WB_HELP, UIUtil
              .getImageIcon("help"), 1);
      refreshButton =
          new ToolBarButton(sessionInfo, 1, -1, null, CvText.WB_REFRESH, UIUtil
              .getImageIcon("refresh"), 1);

      // Panel for space between left and right ends.
      dummyPanel = new JPanel(new JCGridLayout(1, 1, 20, 0));

      // To have buttons in the left and right ends.
      leftButtonsPanel = new JPanel(new JCGridLayout(1, 20, 0, 0));
      rightButtonsPanel = new JPanel(new JCGridLayout(1, 20, 0, 0));
      setLayout(new JCGridLayout(1, 3, 0, 0));
    } else {
      setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
    }

    // Add left and right panels for holding the left and right side's
    // buttons and a space between the two ends.
    if (leftButtonsPanel != null) {
      add(leftButtonsPanel);
    }
    // The spacer column is added only with a session, so without one the grid holds just the left
    // and right panels.
    if ((sessionInfo != null) && (dummyPanel != null)) {
      add(dummyPanel);
    }
    if (rightButtonsPanel != null) {
      add(rightButtonsPanel);
    }

    try {
      jbInit(thisSide);

      // Only event 53 is subscribed; handleEvent ignores every other type.
      if (sessionInfo != null) sessionInfo.addEventListener(this,
          new int[] {53});

    } catch (Exception ex) {
      CVL.error("Error initializing ButtonPanel", ex);
    }
  }

  /**
   * Create the table with information for each button. This is in order to show
   * correct buttons for the element type the main window is for.
   */
  private void createButtonLocalRemoteInfo() {
    // createButtons reads the columns by index (0 icon, 1 window key, 2 both sides, 3 left and
    // right, 4 relevance), so the column order must stay fixed.
    buttonLocalRemoteInfo = new Object[][] {
        {"system_info", DRRSSystemFrame.SYS_INFO_TITLE, new Boolean(false),
            new Boolean(false), new Integer(7)},
        {"trap_config", DRRSSystemFrame.TRAP_CONFIG_TITLE, new Boolean(true),
            new Boolean(false), new Integer(7)},
        {"active_alarms", DRRSSystemFrame.CURRENT_ALARMS_TITLE,
            new Boolean(true), new Boolean(false),
            new Integer(7)},
        {"alarm_log", DRRSSystemFrame.ALARM_LOG, new Boolean(false),
            new Boolean(false), new Integer(7)},
        {"IDU_config", DRRSSystemFrame.EXTERNAL_ALARMS_TITLE,
            new Boolean(true), new Boolean(false),
            new Integer(7)},
        {"ODU_config", DRRSSystemFrame.ODU_CONFIG_TITLE, new Boolean(true),
            new Boolean(true), new Integer(2)},
        {"loopback", SymbolicNames.LOOPBACK, new Boolean(true),
            new Boolean(true), new Integer(5)},
        {"E1T1_loopback", SymbolicNames.LOOPBACK, new Boolean(true),
            new Boolean(false), new Integer(4)},};
  }

  /**
   * Component initialization.
   * 
   * @param side the side of which this panel is a part
   * @throws Exception
   */
  private void jbInit(int side) throws Exception {
    createButtons(side);
  }

  /**
   * Create the appropriate buttons.
   * 
   * @param thisSide the side of which this panel is a part
   */
  private void createButtons(int thisSide) {
    // Reset on every rebuild so that only buttons from this pass can trigger the deferred listener
    // update.
    needUpdateListeners = false;

    if (sessionInfo != null) {
      for (int i = 0; i < buttonLocalRemoteInfo.length; i++) {
        if (((Boolean) buttonLocalRemoteInfo[i][2]).booleanValue()) {
          // This button is available for both sides, at least
          // possibly.
          int pos = -1;
          String iconName = (String) buttonLocalRemoteInfo[i][0];

          // Line-to-line sessions get no ODU config button, neither the left nor the right one,
          // because the continue also skips the right-button step below.
          if (sessionInfo.isLine2Line() && iconName.equals("ODU_config")) {
            continue;
          }
          if (iconName.equals("IDU_config") && (sessionInfo.isRodeo())) {
            AgentInfo generalInfo =
                sessionInfo.getAgent().getFirstAgentInfo(1, 0);
            sessionInfo.getSupportedMibVal("IDC Board Type", generalInfo);
          }

          // E1T1 loopback only applies to Summit
          if (iconName.equals("E1T1_loopback") && !sessionInfo.isSummit()) {
            continue;
          }

          String windowName = (String) buttonLocalRemoteInfo[i][1];

          // Only Phosphorus sessions use the relevance column and the left/right split; other
          // sessions get one button per row with relevance 7.
          if (sessionInfo.isPhosphorus()) {
            if ((sessionInfo.isSummit()) && (iconName.equals("E1T1_loopback"))) {
              String ifName = null;
              Vector allInterface =
                  sessionInfo.getAgent().getAllInterfaceInfo(1, -1,
                      new int[] {8, 9});
              if (allInterface.size() > 0) {
                InterfaceInfo info = (InterfaceInfo) allInterface.get(0);
                ifName = info.getName();
              }
              // The icon name comes from the first interface of types 8 or 9, so an interface
              // named "E1" gives "E1_loopback".
              iconName = ifName + "_loopback";
            }

            // Left buttons use position 3 and right buttons position 4; changeOduConfigButton
            // relies on these values to pick the _left and _right icons.
            if (((Boolean) buttonLocalRemoteInfo[i][3]).booleanValue()) {
              // Both sides' buttons are wanted. The left
              // side's button:
              iconName = iconName + "_left";

              // pre-create the popup menu button
              if (iconName.startsWith("ODU_config")) {
                createOduConfigButton(1, 3, iconName);
              } else {
                createStandardButton(UIUtil.getImageIcon(iconName),
                    windowName, sessionInfo, thisSide, 3, 0,
                    ((Integer) buttonLocalRemoteInfo[i][4]).intValue());
              }
            } else {
              // Only the button for this side is needed.
              createStandardButton(UIUtil.getImageIcon(iconName),
                  windowName, sessionInfo, thisSide, pos, 0,
                  ((Integer) buttonLocalRemoteInfo[i][4]).intValue());
            }
          } else {
            // pre-create the popup menu button
            if (iconName.startsWith("ODU_config")) {
              createOduConfigButton(thisSide, -1, iconName);
            } else {
              createStandardButton(UIUtil.getImageIcon(iconName),
                  windowName, sessionInfo, thisSide, pos, 0, 7);
            }
          }
        } else if (thisSide == 1) {
          createStandardButton(
              UIUtil.getImageIcon((String) buttonLocalRemoteInfo[i][0]),
              (String) buttonLocalRemoteInfo[i][1], sessionInfo, thisSide, -1,
              0, ((Integer) buttonLocalRemoteInfo[i][4]).intValue());
        }

        // The right button is added in the same pass as the left one, so rows with column 3 set
        // produce two adjacent buttons.
        if (((Boolean) buttonLocalRemoteInfo[i][3]).booleanValue()
            && sessionInfo.isPhosphorus()) {
          String iconName = (String) buttonLocalRemoteInfo[i][0];
          // Create a right side button.
          iconName = iconName + "_right";
          if (iconName.startsWith("ODU_config")) {
            createOduConfigButton(1, 4, iconName);
          } else {
            createStandardButton(UIUtil.getImageIcon(iconName),
                (String) buttonLocalRemoteInfo[i][1], sessionInfo, thisSide,
                4, 0,
                ((Integer) buttonLocalRemoteInfo[i][4]).intValue());
          }
        }
      }
    }

    // ADM sessions get both the SDH config and the trail table button, with the STM1 trib button
    // between them when this side qualifies.
    if (sessionInfo != null && sessionInfo.isADM()) {
      createStandardButton(UIUtil.getImageIcon("SDH_config"),
          DRRSSystemFrame.GN_TRANSPORT_CONFIG_TITLE, sessionInfo, thisSide, -1,
          0, 7);
    }

    if ((sessionInfo != null) && (sessionInfo.isSTM1Trib(thisSide))) {
      createStandardButton(UIUtil.getImageIcon("STM1TribConfig"),
          DRRSSystemFrame.STM1_TRIB_CONFIG_TITLE, sessionInfo, thisSide, -1,
          0, 7);
    }

    if (sessionInfo != null && sessionInfo.isADM()) {
      createStandardButton(UIUtil.getImageIcon("trail_table"),
          DRRSSystemFrame.TRAIL, sessionInfo, thisSide, -1, 0,
          7);
    }

    // The analyzer is offered only outside Phosphorus, and only when both the global switch and
    // the local MIB support are on.
    if ((sessionInfo != null) && !sessionInfo.isPhosphorus()
        && ZenreRo.isEnableAnalyze()
        && sessionInfo.isSupportedLocalGenMib("Enable Analyzer")) {
      createStandardButton(UIUtil.getImageIcon("analyzer"),
          DRRSSystemFrame.ANALYZER_TITLE, sessionInfo, thisSide, -1, 0,
          7);
    }

    // Refresh is added before help, so refresh comes first in the right panel; refresh needs a
    // session, help does not.
    if (needHelpRefresh(thisSide)) {
      if (sessionInfo != null) {
        createRefreshButton(thisSide);
      }
      createHelpButton(thisSide);
    }

    // Deferred so that listeners registered later in this event cycle can still be picked up by
    // run().
    if (needUpdateListeners) SwingUtilities.invokeLater(this);
  }

  /**
   * Checks if the help and refresh buttons need to be created: always without
   * a session, otherwise only for side 1 of a session that is not remote.
   * 
   * @param thisSide the side of which this panel is a part
   * @return true if the help and refresh buttons need to be created
   */
  private boolean needHelpRefresh(int thisSide) {
    if (sessionInfo == null) return true; // Everything is created since no
    // session exists
    else if ((thisSide == 1) && (!sessionInfo.isRemote)) return true;
    else
      return false;
  }

  /**
   * Returns a phosphorus ODU config button.
   * 
   * @param side the board's side
   * @param pos the board's position
   * @param iconName the icon's name to be used with this button
   * @return the created button
   */
  private ToolBarButton createOduConfigButton(int side, int pos, String iconName) {
    if (!sessionInfo.isPhosphorus()) {
      ToolBarButton b =
          createStandardButton(UIUtil.getImageIcon(iconName),
              DRRSSystemFrame.ODU_RFU_CONFIG_TITLE, sessionInfo, side, pos, 0,
              7);
      return b;
    }

    // These are separate ifs, but after the first replacement the name no longer starts with
    // "ODU_config", so the first match wins: Titanium, then Vanadium, then Ipon.
    if (sessionInfo.isTitanium(pos) && (iconName.startsWith("ODU_config"))) {
      // Titanium uses the RFU icon.
      iconName = iconName.replaceFirst("ODU", "RFU");
    }
    if (sessionInfo.isVanadium(pos) && (iconName.startsWith("ODU_config"))) {
      // Vanadium uses the Vanadium icon.
      iconName = iconName.replaceFirst("ODU", "Vanadium");
    }
    if (sessionInfo.isIpon(pos) && (iconName.startsWith("ODU_config"))) {
      // IPon uses the Ipon icon.
      iconName = iconName.replaceFirst("ODU", "Ipon");
    }

    // The key is always ODU_RFU_CONFIG_TITLE, whatever the table row says; handleEvent finds these
    // buttons by that key.
    return createStandardButton(UIUtil.getImageIcon(iconName),
        DRRSSystemFrame.ODU_RFU_CONFIG_TITLE, sessionInfo, side, pos, 0, 2);
  }

  /**
   * Changes the ODU config button's icon and tooltip to match the radio type
   * at the button's position.
   * 
   * @param b the candidate button, should be in our ODU config button list
   */
  private void changeOduConfigButton(ToolBarButton b) {
    String iconName = null;

    // Same priority order as in createOduConfigButton, so a refresh gives the same icon the button
    // was created with.
    if (sessionInfo.isTitanium(b.getPos())) {
      iconName = "RFU_config";
    } else if (sessionInfo.isVanadium(b.getPos())) {
      iconName = "Vanadium_config";
    } else if (sessionInfo.isIpon(b.getPos())) {
      iconName = "Ipon_config";
    } else {
      iconName = "ODU_config";
    }

    // Example: Vanadium at position 4 gives "Vanadium_config_right"; any other position keeps the
    // bare name.
    iconName =
        (b.getPos() == 3) ? iconName + "_left"
            : (b.getPos() == 4) ? iconName
                + "_right" : iconName;

    b.setIcon(UIUtil.getImageIcon(iconName));
    b.setToolTip(createTooltipKey(b.getKey(), b.getPos()));
  }

  /**
   * Creates a help button.
   * 
   * @param side the board's side
   */
  private void createHelpButton(int side) {
    // helpButton and rightButtonsPanel are created in the constructor under the same
    // needHelpRefresh condition that leads here.
    helpButton.setMargin(new Insets(2, 2, 2, 2));
    helpButton.setDefaultCapable(false);
    rightButtonsPanel.add(helpButton);

    // Help has a null key and position -1, so setButtonsEnabled never changes it.
    addButton(helpButton);

    helpButtonActionListener = new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        // Paints the frame at once so it is redrawn before help opens.
        UIUtil.updateNow(mainFrame);

        HelpMenu.runHelp(mainFrame.getName());
      }
    };

    helpButton.addActionListener(helpButtonActionListener);

    helpButtonMouseListener = new MouseAdapter() {

      public void mouseClicked(MouseEvent e) {}

      public void mousePressed(MouseEvent e) {}

      public void mouseReleased(MouseEvent e) {}

      public void mouseEntered(MouseEvent e) {
        // A locked status bar is left untouched.
        if ((sessionInfo != null) && (!sessionInfo.getStatusBarLock())) {
          sessionInfo.setStatusBarSectionText(0, CvText.WB_HELP);
        }
      }

      public void mouseExited(MouseEvent e) {
        if ((sessionInfo != null) && (!sessionInfo.getStatusBarLock())) {
          sessionInfo.clearStatusBarSectionText(0);
        }
      }
    };
    helpButton.addMouseListener(helpButtonMouseListener);

    if (sessionInfo != null) {
      // Help is enabled only after discovery has succeeded for this side.
      helpButton.setEnabled(sessionInfo.getDiscoverySucceed(side));
    }
  }

  /**
   * Creates a refresh button.
   * 
   * @param side the board's side
   */
  private void createRefreshButton(int side) {
    refreshButton.setMargin(new Insets(2, 2, 2, 2));
    refreshButton.setDefaultCapable(false);
    rightButtonsPanel.add(refreshButton);

    addButton(refreshButton);

    refreshButtonActionListener = new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        // getMenu() must return a DRRSMenuBar, or the cast fails.
        if (sessionInfo != null) {
          ((DRRSMenuBar) sessionInfo.getMenu()).refreshGui();
        }
      }
    };

    refreshButton.addActionListener(refreshButtonActionListener);

    refreshButtonMouseListener = new MouseAdapter() {

      public void mouseClicked(MouseEvent e) {}

      public void mousePressed(MouseEvent e) {}

      public void mouseReleased(MouseEvent e) {}

      public void mouseEntered(MouseEvent e) {
        if ((sessionInfo != null) && (!sessionInfo.getStatusBarLock())) {
          sessionInfo.setStatusBarSectionText(0, CvText.WB_REFRESH);
        }
      }

      public void mouseExited(MouseEvent e) {
        if ((sessionInfo != null) && (!sessionInfo.getStatusBarLock())) {
          sessionInfo.clearStatusBarSectionText(0);
        }
      }
    };
    refreshButton.addMouseListener(refreshButtonMouseListener);

    if (sessionInfo != null) {
      refreshButton.setEnabled(sessionInfo.getDiscoverySucceed(side));
    }
  }

  /**
   * Creates a button.
   * 
   * @param icon the icon image to be used with the button
   * @param winKey the (window) instance key to be used with the listener
   *        managed by this button. This can be found using
   *        the sessionInfo's getEvent() call
   * @param sessionInfo the session info for this dialog
   * @param thisSide the side of which this panel is a part
   * @param pos the board's position
   * @param floor the element's floor
   * @param relevant the accessibility to be set
   * @return the created button
   */
  private ToolBarButton createStandardButton(ImageIcon icon, String winKey,
      SessionInfo sessionInfo, int thisSide, int pos, int floor, int relevant) {
    // getEvent may return null when the window's listener is not registered yet; the button is
    // then bound later by run().
    MouseWinOpenEvent l =
        (MouseWinOpenEvent) (sessionInfo.getEvent(winKey, thisSide, pos, floor));

    ToolBarButton button = createButton(icon, winKey, thisSide, pos, relevant);
    if (l == null) needUpdateListeners = true;
    else
      button.setActionListener(l);

    // A button ends up enabled only if element access allows it and discovery succeeded for this
    // side; a button disabled by createButton stays disabled.
    if (button.isEnabled()) button.setEnabled(sessionInfo
        .getDiscoverySucceed(thisSide));

    return button;
  }

  /**
   * This is used to update the event-listeners. Called by swing {@see
   * #SwingUtilities.invokeLater(Runnable)}.
   */
  public void run() {
    // Element buttons live in leftButtonsPanel when it exists, otherwise directly in this panel;
    // help and refresh in the right panel are never rebound.
    if (leftButtonsPanel != null) {
      updateListenersPerPanel(leftButtonsPanel);
    } else {
      updateListenersPerPanel(this);
    }
  }

  /**
   * Updates listeners.
   * 
   * @param panel the panel holding buttons that may, or may not have up to date
   *        event-listeners
   */
  private void updateListenersPerPanel(JPanel panel) {
    if ((panel == null) || (sessionInfo == null)) return;

    for (int i = 0; i < panel.getComponentCount(); i++) {
      // Every component of the given panel must be a ToolBarButton, or this cast throws.
      ToolBarButton b = (ToolBarButton) (panel.getComponent(i));

      MouseWinOpenEvent l =
          (MouseWinOpenEvent) sessionInfo.getEvent(b.getKey(), b.getSide(), b
              .getPos(), 0);

      if (l != null) b.setActionListener(l);
    }
  }

  /**
   * Updates listeners.
   */
  public void updateListeners() {
    run();
  }

  /**
   * Creates a key to be used with the tooltip to be shown as the button is
   * applicable.
   * 
   * @param key the key used by the sessionInfo's getEvent() call and by the
   *        ToolBarButton's key usage
   * @param pos the board's position
   * @return the key used by the tooltip to lookup the word(s) to be shown as
   *         hints
   */
  private String createTooltipKey(String key, int pos) {
    if (sessionInfo == null) {
      return null;
    }

    String key2 = key;

    // Titanium and Ipon map to the RFU title, and Vanadium and all other radios to the ODU title.
    if (key.equals(DRRSSystemFrame.ODU_RFU_CONFIG_TITLE)) {
      if (sessionInfo.isTitanium(pos)) {
        key2 = DRRSSystemFrame.RFU_CONFIG_TITLE;
      } else if (sessionInfo.isVanadium(pos)) {
        key2 = DRRSSystemFrame.ODU_CONFIG_TITLE;
      } else if (sessionInfo.isIpon(pos)) {
        key2 = DRRSSystemFrame.RFU_CONFIG_TITLE;
      } else {
        key2 = DRRSSystemFrame.ODU_CONFIG_TITLE;
      }
    }

    // Example: on Summit, a board-level loopback whose first interface is "E1" gets the key "E1 -
    // " followed by the loopback text.
    if (sessionInfo.isSummit() &&
      (key2.equals(SymbolicNames.LOOPBACK) && (pos == -1))) {
      String intName = null;
      Vector allInterface =
          sessionInfo.getAgent().getAllInterfaceInfo(1, -1, new int[] {8, 9});
      if (allInterface.size() > 0) {
        InterfaceInfo info = (InterfaceInfo) allInterface.get(0);
        intName = info.getName();
      }
      key2 = intName + " - " + key2;
    }

    // The pre-title for the position is put in front of every tooltip key.
    return WinInfoText.getPreTitle(sessionInfo, -1, pos) + key2;
  }

  /**
   * Creates a button with an icon, an action listener and a tooltip to be shown
   * as the mouse curser is at the button.
   * 
   * @param icon the button image to be used
   * @param key the key used by future getEvent() calls
   * @param thisSide the side of which this panel is a part
   * @param pos the board's position
   * @param relevant the accessibility to be set
   * @return the created button
   */
  private ToolBarButton createButton(ImageIcon icon, String key, int thisSide,
      int pos, int relevant) {
    final String tooltipText = createTooltipKey(key, pos);
    final ToolBarButton button =
        new ToolBarButton(sessionInfo, thisSide, pos, key, tooltipText, icon,
            relevant);
    Insets insets = new Insets(2, 2, 2, 2);
    button.setMargin(insets);

    if (sessionInfo != null) {
      // The analyzer button skips the element-access check and keeps its default enabled state.
      if (!key.equals(DRRSSystemFrame.ANALYZER_TITLE))
        button.setEnabled(!sessionInfo.getElementAccess(key));
    }

    button.setDefaultCapable(false);
    // Placement must match run(), which looks for element buttons in the same place.
    if (leftButtonsPanel != null) {
      leftButtonsPanel.add(button);
    } else {
      this.add(button);
    }

    MouseAdapter m = new MouseAdapter() {

      public void mouseClicked(MouseEvent e) {}

      public void mousePressed(MouseEvent e) {}

      public void mouseReleased(MouseEvent e) {}

      public void mouseEntered(MouseEvent e) {
        // Disabled buttons never write to the status bar.
        if ((sessionInfo != null) && (!sessionInfo.getStatusBarLock())
            && (button.isEnabled())) {
          sessionInfo.setStatusBarSectionText(0, tooltipText);
      }}

      public void mouseExited(MouseEvent e) {
        if ((sessionInfo != null) && (!sessionInfo.getStatusBarLock())
            && (button.isEnabled())) {
          sessionInfo.clearStatusBarSectionText(0);
      }}
    };
    button.setMouseListener(m);

    addButton(button);

    return button;
  }

  /**
   * Sets the buttons in this panel to be enabled or disabled.
   * 
   * @param pos the board's position
   * @param enabled need to be enabled or not?
   */
  public void setButtonsEnabled(int pos, boolean enabled) {
    if (this.sessionInfo == null) return;

    // With position -1, disabling affects every keyed button, but enabling affects only
    // board-level buttons (position -1); card buttons need their own call.
    if (pos == -1) {
      for (int i = 0; i < buttonList.size(); i++) {
        ToolBarButton button = (ToolBarButton) (buttonList.get(i));
        if ((button.getKey() != null)
            && (!enabled || (button.getPos() == -1))) {
          button.setEnabled(enabled);
        }
      }
    } else {
      for (int i = 0; i < buttonList.size(); i++) {
        ToolBarButton button = (ToolBarButton) (buttonList.get(i));

        // Matches by position only, so both element buttons and null-key buttons at that position
        // change.
        if ((button.getPos() == pos))
        {
          button.setEnabled(enabled);
        }
      }
    }
  }

  /**
   * Remembers the information. The buttons are in a list to be altered at
   * proper times.
   * 
   * @param button contains (a reference to) the button to be remembered
   */
  private void addButton(ToolBarButton button) {
    buttonList.add(button);
  }

  /**
   * Recreates the buttons for the given side.
   * 
   * @param thisSide the side of which this panel is a part
   */
  public void updateWinOpenEvents(int thisSide) {
    // The list is cleared first so buttons from the old set are not kept next to the new ones.
    buttonList.clear();
    this.removeAll();
    createButtons(thisSide);
  }

  /**
   * Cleans this object.
   */
  public void cleanUp() {

    // Deregistering first means no event 53 arrives while buttonList is being cleared and set to
    // null.
    if (sessionInfo != null)
      sessionInfo.removeEventListener(this);

    // Help and refresh exist only where needHelpRefresh held in the constructor.
    if (helpButton != null) {
      helpButton.removeActionListener(helpButtonActionListener);
      helpButtonActionListener = null;

      helpButton.removeMouseListener(helpButtonMouseListener);
      helpButtonMouseListener = null;

      refreshButton.removeActionListener(refreshButtonActionListener);
      refreshButtonActionListener = null;

      refreshButton.removeMouseListener(refreshButtonMouseListener);
      refreshButtonMouseListener = null;
    }

    for (int i = 0; i < buttonList.size(); i++) {
      ToolBarButton button = (ToolBarButton) (buttonList.get(i));
      button.cleanUp();
    }

    buttonList.clear();
    buttonList = null;
    this.removeAll();
    sessionInfo = null;
    mainFrame = null;
    leftButtonsPanel = null;
    rightButtonsPanel = null;
    refreshButton = null;
    helpButton = null;
    this.removeAll();
  }

  /**
   * Handles session events. On event 53 the icons and tooltips of the ODU
   * config buttons are updated.
   * 
   * @param event the received event
   */
  public void handleEvent(DRRSEventObject event) {
    int type = event.getAction();

    switch (type) {
      case 53:
        for (int i = 0; i < buttonList.size(); i++) {
          ToolBarButton b = (ToolBarButton) buttonList.get(i);
          String key = b.getKey();

          // Only buttons made by createOduConfigButton carry this key.
          if ((key != null) && (key.equals(DRRSSystemFrame.ODU_RFU_CONFIG_TITLE))) {
            changeOduConfigButton(b);
          }
        }

        break;

      default:
        break;
    }
  }
}
