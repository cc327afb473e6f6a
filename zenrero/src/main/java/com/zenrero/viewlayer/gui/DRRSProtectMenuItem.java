/*
 * Keeps a menu item's enabled state in line with the session's protection, hitless diversity or
 * tributary state, chosen by menuType. The constructor registers for a fixed set of event codes
 * and applies the rules once. setStatus lets the base class decide first, then runs one of three
 * rule sets, and those rules only refine a base result that left the item enabled. handleEvent
 * re-runs setStatus for each registered code, and for code 75 it also refreshes the protection
 * side panel.
 */
package com.zenrero.viewlayer.gui;

import com.welveza.agentdata.PropertyTable;
import com.welveza.general.SymbolicNames;
import com.zenrero.viewlayer.Client;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.win.mainwin.DRRSSystemFrame;
import com.zenrero.viewlayer.win.mainwin.elementpanels.ProtectionStatusPanelView;

import java.awt.Color;

public class DRRSProtectMenuItem
    extends DRRSMenuItem {
  /**
   * These are the values menuType is compared with; any other value, including the default 0,
   * means none of the three rule sets runs.
   */
  public static int MENU_TYPE_PROTECTION = 1;
  public static int MENU_TYPE_DIVERSITY = 2;
  public static int MENU_TYPE_STM1_TRIB = 3;

  /**
   * Side is used for the protection type lookup and for the non-Phosphorus diversity mode lookup;
   * other queries use the fixed unit 1 or pos.
   */
  private int side = 1;
  private int menuType = 0;

  public DRRSProtectMenuItem(DRRSMenuBar menuBar, String text, String menuName,
                             SessionInfo sessionInfo,
                             int side, int menuId, int level,
                             int actionType, boolean disableWhenRO,
                             int menuType) {
    super(menuBar, text, menuName, sessionInfo, menuId, level, actionType,
          disableWhenRO);

    this.side = side;
    this.menuType = menuType;

    // protection and diversity related events
    sessionInfo.addEventListener(this, new int[] {
                                 34, 74, 51, 50, 42, 43, 47, 48, 75});

    // This guard matters because the rule sets disable, or for diversity items re-enable, on top
    // of the base state, and must not revive an item the base left disabled.
    if (isEnabled()) {
      setProtectStatus();
    }
  }

  @Override
  public void setStatus() {
    super.setStatus();

    if (isEnabled() && menuType != 0) {
      setProtectStatus();
    }
  }

  /**
   * The menu types are mutually exclusive, so at most one rule set runs per update.
   */
  protected void setProtectStatus() {
    if (menuType == MENU_TYPE_STM1_TRIB) {
      setTribMenuStatus();
      return;
    }
    if (menuType == MENU_TYPE_DIVERSITY) {
      setHitlessMenuStatus();
      return;
    }
    if (menuType == MENU_TYPE_PROTECTION) {
      setProtectMenuStatus();
      return;
    }
  }

  /**
   * On Phosphorus, diversity counts as on unless the mode is 4, queried at pos for quad or Avalon
   * and with -1 otherwise; elsewhere it is on only when the mode for side is exactly 2. For
   * example, a Phosphorus non-quad unit with mode 2 gives true, and a non-Phosphorus unit with
   * mode 3 gives false.
   */
  private boolean getIsDiversityEnabled() {
    boolean isDiversityEnabled = false;
    if (sessionInfo.isPhosphorus()) {
      if (sessionInfo.isQuad() ||
          sessionInfo.isAvalon()) {
        if (sessionInfo.getUnitHitlessDiversityMode(1, pos) != 4) {
          isDiversityEnabled = true;
        }
      }
      else {
        if (sessionInfo.getUnitHitlessDiversityMode(1, -1) != 4) {
          isDiversityEnabled = true;
        }
      }
    }
    else {
      if (sessionInfo.getUnitHitlessDiversityMode(side, -1) == 2) {
        isDiversityEnabled = true;
      }
    }
    return isDiversityEnabled;
  }

  private void setHitlessMenuStatus() {
    if (sessionInfo == null || menuType != MENU_TYPE_DIVERSITY) {
      return;
    }

    boolean isDiversityEnabled = getIsDiversityEnabled();

    if (isDiversityEnabled) {
      // Request and clear are complementary: with lockout mode 2, request is enabled and clear is
      // disabled, and with any other mode the reverse holds.
      if (menuName.equals(DRRSSystemFrame.REQUEST_HITLESS_SWITCH)) {
        if (sessionInfo.getUnitHitlessLockoutMode(pos) == 2) {
          setEnabled(true);
        }
        else {
          setEnabled(false);
        }
      }
      else if (menuName.equals(DRRSSystemFrame.CLEAR_HITLESS_LOCK)) {
        if (sessionInfo.getUnitHitlessLockoutMode(pos) == 2) {
          setEnabled(false);
        }
        else {
          setEnabled(true);
        }
      }

      // Each lock-to item is disabled when the lockout mode already equals its target: 5 and 6 on
      // quad and Avalon, and 3 and 4 on other units.
      if (sessionInfo.isQuad()) {
        if (menuName.equals(SymbolicNames.LOCK_TO_SELF_RADIO)) {
          if (sessionInfo.getUnitHitlessLockoutMode(pos) == 5) {
            setEnabled(false);
          }
          else {
            setEnabled(true);
          }
        }

        if (menuName.equals(SymbolicNames.LOCK_TO_MATE_RADIO)) {
          if (sessionInfo.getUnitHitlessLockoutMode(pos) == 6) {
            setEnabled(false);
          }
          else {
            setEnabled(true);
          }
        }
      }
      else if (sessionInfo.isAvalon()) {
        if (menuName.equals(SymbolicNames.LOCK_TO_OWN_RADIO)) {
          if (sessionInfo.getUnitHitlessLockoutMode(pos) == 5) {
            setEnabled(false);
          }
          else {
            setEnabled(true);
          }
        }

        if (menuName.equals(SymbolicNames.LOCK_TO_PROTECTING_RADIO)) {
          if (sessionInfo.getUnitHitlessLockoutMode(pos) == 6) {
            setEnabled(false);
          }
          else {
            setEnabled(true);
          }
        }
      }

      else {
        if (menuName.equals(SymbolicNames.LOCK_TO_LEFT_RADIO)) {
          if (sessionInfo.getUnitHitlessLockoutMode(pos) == 3) {
            setEnabled(false);
          }
          else {
            setEnabled(true);
          }
        }

        if (menuName.equals(SymbolicNames.LOCK_TO_RIGHT_RADIO)) {
          if (sessionInfo.getUnitHitlessLockoutMode(pos) == 4) {
            setEnabled(false);
          }
          else {
            setEnabled(true);
          }
        }

      }

    }
    else {
      // With diversity off, every diversity item is disabled, whatever its name.
      setEnabled(false);
    }
  }
  /**
   * Protection types 1, 4 and 5 count as external; all other types do not.
   */
  private boolean isExternalProtection(int protectionType) {
    boolean isExtProt = false;
    if (protectionType == 1 ||
        protectionType == 4 ||
        protectionType == 5
        ) {
      isExtProt = true;
    }
    return isExtProt;
  }
  private void setProtectMenuStatus() {
    // An Avalon unit in an N+1 configuration keeps whatever state the base class set.
    if (sessionInfo == null ||
        (sessionInfo.isAvalon() &&
         sessionInfo.getAvalonFloor().isNplus1Config())) {
      return;
    }

    Client client = sessionInfo.getClient();
    if (client == null) {
      return;
    }

    // Type 2 disables every protection item, and type 6 disables only the five switch and lock
    // commands.
    int protectionType = client.getProtectionType(sessionInfo, side);
    if (protectionType == 2) {
      setEnabled(false);
      return;
    }

    if (protectionType == 6 &&
        (menuName.equals(DRRSSystemFrame.REQUEST_PROTECTED_SWITCH) ||
         menuName.equals(DRRSSystemFrame.CLEAR_PROTECTED_FORCE) ||
         menuName.equals(DRRSSystemFrame.FORCE_PROTECTED_SWITCH) ||
         menuName.equals(DRRSSystemFrame.CLEAR_PROTECTED_LOCK) ||
         menuName.equals(DRRSSystemFrame.LOCK_PROTECTED)
         )) {
      setEnabled(false);
      return;
    }

    // disable for all commands if protection is not detected

    if (sessionInfo.isAvalon()) {
      if (!sessionInfo.getAvalonFloor().isProtectionParticipate()) {
        setEnabled(false);
        return;
      }
    }
    else {
      if (!client.isProtectionDetected(sessionInfo, 1)) {
        setEnabled(false);
        return;
      }
    }

    // disable for all commands if protection status is red
    Color protectionColor = client.getProtectionColor(sessionInfo, 1);
    if (protectionColor.equals(Color.red)) {
      setEnabled(false);
      return;
    }

    // Tributary mode 3 disables all protection items; setTribMenuStatus applies the inverse rule
    // to tributary items.
    if (sessionInfo.getUnitProtectionTribMode() == 3) {
      setEnabled(false);
      return;
    }

    if (menuName.equals(DRRSSystemFrame.COPY_CONFIGURATION_IDU_TO_MATE)) {
      if (!isExternalProtection(protectionType)) {
        setEnabled(false);
        return;
      }
    }

    // Left and right copies are disabled for external protection on Phosphorus. For types 3, 6 and
    // 7 they are disabled only when both modem and mux at pos are down, and evaluation stops here
    // in either case, so the lockout and switch rules never reach these items.
    if (menuName.equals(DRRSSystemFrame.COPY_CONFIGURATION_LEFT_TO_MATE) ||
        menuName.equals(DRRSSystemFrame.COPY_CONFIGURATION_RIGHT_TO_MATE)) {
      if (isExternalProtection(protectionType) &&
          sessionInfo.isPhosphorus()) {
        setEnabled(false);
        return;
      }
      if (protectionType == 3 ||
          protectionType == 6 ||
          protectionType == 7) {
        if (!sessionInfo.isModemUp(pos)) {
          if (!sessionInfo.isMuxUp(pos)) {
            setEnabled(false);
          }
        }
        return;
      }
    }

    // multi radio blocking menus
    if ((menuName.equals(DRRSSystemFrame.MULTI_RADIO_UNBLOCK) ||
        menuName.equals(DRRSSystemFrame.MULTI_RADIO_BLOCK_LEFT) ||
        menuName.equals(DRRSSystemFrame.MULTI_RADIO_BLOCK_RIGHT) ||
        menuName.equals(DRRSSystemFrame.MULTI_RADIO_BLOCK_BOTH))) {
      // For types 6 and 7 the item is disabled when its own text equals the block value polled
      // from the first agent info, so the current choice is greyed out. Any other type disables
      // all four items.
      if ( (protectionType == 6) ||
          (protectionType == 7)
          ) {

        AgentInfo generalInfo = sessionInfo.getAgent().getFirstAgentInfo(
            1, -1, 0);
        Object value = sessionInfo.getGeneralPoller().getValue(generalInfo,
            PropertyTable.ProtectMultiRadioBlock);

        if (getText().equals(value)) {
          setEnabled(false);
        }
        else {
          setEnabled(true);
        }
      }
      else {
        setEnabled(false);
      }
      return;
    }

    // Lockout mode 2 disables request, force and lock, and mode 3 disables clear lock. A disabled
    // item returns at once; otherwise the switch-mode rules follow.
    switch (sessionInfo.getUnitLockoutMode()) {
      case 2:
        if (menuName.equals(DRRSSystemFrame.REQUEST_PROTECTED_SWITCH) ||
            menuName.equals(DRRSSystemFrame.FORCE_PROTECTED_SWITCH) ||
            menuName.equals(DRRSSystemFrame.LOCK_PROTECTED)) {
          setEnabled(false);
          return;
        }
        break;

      case 3:
        if (menuName.equals(DRRSSystemFrame.CLEAR_PROTECTED_LOCK)) {
          setEnabled(false);
          return;
        }
        break;

      default:
        break;
    }

    // Clear-force stays enabled only in switch mode 4, where request and force are disabled
    // instead. Every branch returns, so this is the last rule applied.
    switch (sessionInfo.getUnitSwitchMode()) {
      case 2:
        if (menuName.equals(DRRSSystemFrame.CLEAR_PROTECTED_FORCE)) {
          setEnabled(false);
        }
        return;

      case 4:
        if (menuName.equals(DRRSSystemFrame.REQUEST_PROTECTED_SWITCH) ||
            menuName.equals(DRRSSystemFrame.FORCE_PROTECTED_SWITCH)) {
          setEnabled(false);
        }
        return;

      default:
        if (menuName.equals(DRRSSystemFrame.CLEAR_PROTECTED_FORCE)) {
          setEnabled(false);
        }
        return;
    }
  }

  private void setTribMenuStatus() {

    // Tributary items can only be disabled here, when tributary mode is anything but 3, never
    // re-enabled.
    if (sessionInfo.getUnitProtectionTribMode() != 3) {
      setEnabled(false);
      return;
    }
  }

  @Override
  public void handleEvent(DRRSEventObject event) {
    super.handleEvent(event);
    ProtectionStatusPanelView psPanel;
    int type = event.getAction();
    // These codes match the constructor's registration list; any other code gets only the base
    // class handling.
    switch (type) {
      case 34:
      case 42:
      case 43:
      case 47:
      case 48:
      case 50:
      case 51:
      case 74:
        setStatus();
        break;
      case 75:
        setStatus();
        // The panel can be absent, so it is refreshed only when the session supplies one.
        psPanel = sessionInfo.getProtectionSidePanel();
        if (psPanel != null) {
          psPanel.setData();
        }
        break;
    }

  }

}
