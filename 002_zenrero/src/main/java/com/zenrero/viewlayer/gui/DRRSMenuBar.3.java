package com.zenrero.viewlayer.gui;

import com.welveza.agentdata.PropertyTable;
import com.welveza.general.SymbolicNames;
import com.zenrero.doclayer.Agent;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.product.interfaces.InterfaceInfo;
import com.zenrero.viewlayer.win.mainwin.DRRSSystemFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

public class DRRSMenuBar extends JMenuBar implements DRRSEventListener, Runnable {

    /**
     * Fills the configuration menu for one session and returns false with the menu untouched when
     * the session has no agent, true otherwise. The raw side is passed to every item factory,
     * while the product and drawer checks use the side resolved by getThisSide. The IDU and
     * Management System submenus are always attached, even when empty; Interfaces is attached only
     * when it received an item.
     */
    private boolean addConfigurationItems(JMenu menu, int side, SessionInfo sessionInfo)
    {
        Agent agent = sessionInfo.getAgent();
        if (agent == null)
            return false;

        // thisSide is the side the feature and product checks are made against; side is only
        // forwarded to the item factories.
        int thisSide = getThisSide (side);
        JMenuItem item;
        int pos = -1;

        // generic product handling!
        String productType = agent.getProduct (thisSide);

        // The configuration menu is split into an IDU submenu, an Interfaces
        // submenu and a Management System submenu.
        JMenu configIduMenu = new JMenu(PropertyTable.IDU);
        // The IDU submenu is attached before its items are created, so it appears first even if
        // nothing is added to it.
        menu.add(configIduMenu);

        // external alarm screen
        String winTitle = DRRSSystemFrame.EXTERNAL_ALARMS_TITLE;
        // This is an identity check against the client's prime session. Only an Avalon session
        // that is not the prime gets the alarm-outputs window title.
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
                // The all-ODU submenu holds an enable and a disable command. A factory call may
                // return null, and only non-null items are added. The submenu itself is attached
                // whenever the feature is supported.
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
          createStandardJMenuItem(side, pos, 0, 7, configIduMenu,
                CvText.EXTERNAL_ALARMS, DRRSSystemFrame.EXTERNAL_ALARMS_TITLE,
                winTitle, DRRSSystemFrame.EXTERNAL_ALARMS_TITLE,
                "IduConfigurationWin", sessionInfo);
        }

        // auxiliary channel configuration
        if (suppChannelWinExists(thisSide)) {
          String classWin = "SuppChannelOldWin";
          // The newer auxiliary channel window is used only on Phosphorus with the database
          // synchronization feature. Everything else keeps the old window.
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
          // This looks up the first power entry at the subrack's power slot. A null result means
          // no power item, even on Avalon.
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

        // Product names are matched exactly and are case-sensitive. Any other product, including
        // an unknown one, falls back to the regenerator window. productType must not be null here,
        // because compareTo would throw.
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
            // On line-to-line ADM the radio window opens with the line direction title instead of
            // the radio title.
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
            // On Phosphorus, drawer 3 is the Left submenu and drawer 4 the Right. Each drawer
            // submenu is attached only while its modem is up. Its items are created after it is
            // attached, so they still appear under it.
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
                    // Delay calibration is offered only when the drawer's general agent info
                    // reports oduIfcSupported as YES. A null value, or no value, leaves the item
                    // out.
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

                // Vanadium drawers use the ODU log title and Titanium drawers use the RFU log
                // title. Both open the same log window.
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

                // Titanium and IPON drawers are labelled as RFU; every other drawer is labelled as
                // ODU. The same configuration window opens either way.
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
                // This mirrors the left drawer's RFU/ODU title choice for drawer 4.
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

            // The ODU/RFU submenu goes on the top-level menu, not under IDU. It is added only when
            // at least one drawer modem is up, so it never appears empty.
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
                addInterfaceItems(side, -1, 0, 4, configInterfacesMenu, sessionInfo);
            }

            JMenu configInterfacesLeftMenu = null;
            // With the mux up, a drawer gets the full set of interface items and is attached only
            // if any were created. With only the modem up, it gets just the Radio Configuration
            // item.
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
            // Non-Phosphorus products add interface items straight into the Interfaces submenu,
            // with no Left/Right level.
            addInterfaceItems(side, -1, 0, 7, configInterfacesMenu, sessionInfo);
        }

        // if there is something in the interfaces menu ...
        if (configInterfacesMenu.getMenuComponents().length > 0)
            menu.add(configInterfacesMenu);

        // Management menu ..
        JMenu configSysMenu = new JMenu(CvText.MANAGEMENT_SYSTEM);
        // This submenu is attached before it is filled. IP and Trap configuration are always added
        // to it, so it is never empty.
        menu.add(configSysMenu);

        createStandardJMenuItem(side, pos, 0, 7, configSysMenu,
            DRRSSystemFrame.IP_CONFIG_TITLE, DRRSSystemFrame.IP_CONFIG_TITLE,
            DRRSSystemFrame.IP_CONFIG_TITLE, DRRSSystemFrame.IP_CONFIG_TITLE,
            "IPConfigurationWin", sessionInfo);

        // Inband, multiple ports, additional GNE, SNMP and NTP only on side 1
        if (thisSide == 1) {
            // Phosphorus always gets in-band management, in its own window. Other products show it
            // only when the local agent supports the in-band enable MIB.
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
            // Multiple-ports management depends on the first agent info at (1, 0), not on a
            // per-side lookup.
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
                       createStandardJMenuItem(side, pos, 0, 7, configSysMenu,
                    DRRSSystemFrame.ADDITIONAL_GNE_CONFIG, DRRSSystemFrame.ADDITIONAL_GNE_CONFIG,
                    DRRSSystemFrame.ADDITIONAL_GNE_CONFIG, DRRSSystemFrame.ADDITIONAL_GNE_CONFIG,
                    "AdditionalGNEWin", sessionInfo);
            }

            // Phosphorus always shows SNMP configuration. Other products show it only when the
            // read community is supported locally.
            if (sessionInfo.isPhosphorus() ||
                sessionInfo.isSupportedLocalGenMib(PropertyTable.readCommunity)) {
                createStandardJMenuItem(side, pos, 0, 7, configSysMenu,
                    DRRSSystemFrame.SNMP_CONFIG, DRRSSystemFrame.SNMP_CONFIG,
                    DRRSSystemFrame.SNMP_CONFIG, DRRSSystemFrame.SNMP_CONFIG,
                        "SNMPConfigurationWin", sessionInfo);
            }

            // Phosphorus always shows NTP. Other products show it only when the server IP MIB is
            // supported on this side.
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
            // Neighbors need one interface entry. Index 1 is used on non-Phosphorus sessions or
            // when drawer 3 is up, and 2001 when only drawer 4 is up. With neither drawer up, info
            // stays null and no Neighbors item is added.
            info = agent.getIfInfoByIndex (thisSide, -1, 1);
        } else if (sessionInfo.isDrawerUp(4))
        {
            info = agent.getIfInfoByIndex (thisSide, -1, 2001);
        }

        if ((info != null) && (thisSide == 1) &&
            (sessionInfo.isSupportedMib(PropertyTable.neighborIpAddress, info))) {
            // Side 1 is passed literally instead of side. The guard above already requires the
            // resolved side to be 1.
            createStandardJMenuItem(1, -1, 0, 7, configSysMenu, DRRSSystemFrame.NEIGHBORS,
                DRRSSystemFrame.NEIGHBORS, DRRSSystemFrame.NEIGHBORS, DRRSSystemFrame.NEIGHBORS,
                "NeighborsWin", sessionInfo);
        }

        // Reaching here means an agent was present; the submenus above may still be partly empty.
        return(true);
    }
}
