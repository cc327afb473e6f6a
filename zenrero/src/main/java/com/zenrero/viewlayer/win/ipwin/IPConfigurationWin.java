/*
 * Builds a screen for viewing and setting a device's management IP addresses and serial (SLIP)
 * link settings, bound to property keys through createGeneralOid. When the session is connected,
 * the constructor first picks the serial keys in updateMibStrings, then builds the panels, starts
 * polling, applies security and fills in values. createConfigForm registers the same keys with
 * configForm and replaces win with a ForceResetWinComponents that carries the lists of items
 * needing reset. handleEvent refreshes the screen when another window reports event 31, which
 * jbInit both listens for and announces under win's key.
 */
package com.zenrero.viewlayer.win.ipwin;

import com.welveza.agentdata.PropertyTable;
import com.welveza.general.SymbolicNames;
import com.welveza.log.CVL;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.DRRSEventObject;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.tools.IPAddressPanelView;
import com.zenrero.viewlayer.tools.JCheckBoxView;
import com.zenrero.viewlayer.tools.JComboBoxView;
import com.zenrero.viewlayer.win.ForceResetWinComponents;
import com.zenrero.viewlayer.win.Win;
import com.zenrero.viewlayer.win.WinInfo;
import com.zenrero.viewlayer.win.channelswin.SuppChannelNewWin;
import com.zenrero.viewlayer.win.mainwin.DRRSSystemFrame;
import com.klg.jclass.util.swing.JCGridLayout;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * <p>Description: This class handles the IP configuration screen.
 * The main panel is a BorderLayout: the Ethernet address panel is placed at
 * the NORTH location and the serial (SLIP) panel at the CENTER location.</p>
 */
public class IPConfigurationWin extends Win {
    protected JPanel mainPanel = null;
    protected JPanel slipPanel = null;
    /**
     * These three fields hold property keys, not values, and stay null until updateMibStrings
     * runs; createSLIPPanel and createConfigForm both read them.
     */
    private String slipIpAddress;
    private String slipModemPhoneNumber;
    private String slipBaudRate;
    
    public IPConfigurationWin(WinInfo winInfo) {
        super(winInfo);
        setWinLocation(2);
        try {
            // When isConnect is false, no panels are built and the window stays empty.
            if (isConnect()) {
                // This must run before jbInit, because createSLIPPanel passes the slip keys to
                // createGeneralOid.
                updateMibStrings();
                jbInit();
                // Polling starts only after jbInit, so every view passed to putPollerComponent
                // while the panels were built is already registered.
                win.startPoller();
                setSecurity(DRRSSystemFrame.IP_CONFIG_TITLE);
                win.setComponentValue();
                pack();
            }
        } catch (Exception e) {
            // Any failure in building is only logged, so the window can be left partly built.
            CVL.error("IPConfigurationWin",e);
        }
    }
    /**
     * Phosphorus sessions use their own key set for the SLIP address, phone number and baud rate;
     * every other session uses the general keys.
     */
    private void updateMibStrings() {
        if ( sessionInfo.isPhosphorus()) {
            slipIpAddress = PropertyTable.phosSlipIpAddress;
            slipModemPhoneNumber = PropertyTable.phosSlipModemPhoneNumber;
            slipBaudRate = PropertyTable.phosSlipBaudRate;
        }
        else {
            slipIpAddress = PropertyTable.SlipIpAddress;
            slipModemPhoneNumber = PropertyTable.SlipModemPhoneNumber;
            slipBaudRate = PropertyTable.SlipBaudRate;
        }
    }

    private void jbInit() throws Exception {

        // Listening for event 31 and adding it to win's notify events with win's key lets
        // handleEvent tell this window's own announcements from those of other windows.
        sessionInfo.addEventListener(this,
                                     new int[] {31});
        win.addNotifyEvents(new DRRSEventObject(null, win.getKey(),
                                                31));
        mainPanel = createMainPanel();
        mainPanel.setLayout(new BorderLayout());
        // When thisSide is 1, the Ethernet panel appears only if the session is Phosphorus or
        // supports in-band management. For any other side, the single remote address panel appears
        // only if that key is supported. Either way, NORTH may stay empty.
        if (thisSide == 1) {
            if (sessionInfo.isPhosphorus() ||
                sessionInfo.isSupportedLocalGenMib(PropertyTable.inBandMngEnable)) {
                JPanel ipPanel = createIpPanel();
                mainPanel.add(ipPanel, BorderLayout.NORTH);
            }
        } else if(sessionInfo.isSupportedLocalGenMib("Remote Radio IP Addres")) {
            JPanel remoteIPPanel = createRemoteIpPanel();
            mainPanel.add(remoteIPPanel, BorderLayout.NORTH);
        }
        // Rodeo sessions get no serial panel, so CENTER stays empty.
        if(!sessionInfo.isRodeo()) {
            slipPanel = createSLIPPanel();
            mainPanel.add(slipPanel, BorderLayout.CENTER);
        }
    }

    /**
     * The three rows are address, mask and default route, each a label followed by a view bound to
     * the key's OID. Only the address view is polled, but all three are registered through
     * addView.
     */
    public JPanel createIpPanel() {
        JPanel p = new JPanel();
        p.setLayout(new JCGridLayout(3, 2, 10, 5));
        p.setBorder(createTitledBorder(CvText.ETHERNET_ADDRESSES));

        JLabel eIPAddressLabel = new JLabel(PropertyTable.inBandMngEthernetIp);
        JLabel eIPMaskLabel = new JLabel(PropertyTable.inBandMngEthernetMask);
        JLabel routerIPLabel = new JLabel(PropertyTable.inBandMngDefRoute);

        IPAddressPanelView eIPAddress =
            new IPAddressPanelView(PropertyTable.inBandMngEthernetIp,win,
                                   createGeneralOid(PropertyTable.inBandMngEthernetIp));

        IPAddressPanelView eIPMask =
            new IPAddressPanelView(PropertyTable.inBandMngEthernetMask,win,
                                   createGeneralOid(PropertyTable.inBandMngEthernetMask));

        IPAddressPanelView defaultRouterIPAddress =
            new IPAddressPanelView(PropertyTable.inBandMngDefRoute,win,
                                   createGeneralOid(PropertyTable.inBandMngDefRoute));

        p.add(eIPAddressLabel);
        p.add(eIPAddress);
        p.add(eIPMaskLabel);
        p.add(eIPMask);
        p.add(routerIPLabel);
        p.add(defaultRouterIPAddress);

        putPollerComponent(eIPAddress);

        addView(eIPAddress);
        addView(eIPMask);
        addView(defaultRouterIPAddress);

        return p;
    }

    /**
     * This panel has a single row. The label reuses the local Ethernet key, while the view is
     * bound to the remote address key.
     */
    public JPanel createRemoteIpPanel() {
        JPanel p = new JPanel();
        p.setLayout(new JCGridLayout(1, 2, 10, 5));
        p.setBorder(createTitledBorder(CvText.ETHERNET_ADDRESS));

        JLabel eIPAddressLabel = new JLabel(PropertyTable.inBandMngEthernetIp);

        IPAddressPanelView eIPAddress =
            new IPAddressPanelView(PropertyTable.inBandMngEthernetIp,win,
                                   createGeneralOid("Remote Radio IP Addres"));

        p.add(eIPAddressLabel);
        p.add(eIPAddress);
        
        addView(eIPAddress);

        return p;
    }


    /**
     * Construct the SLIP GUI objects.
     * @return JPanel
     */
    private JPanel createSLIPPanel() {

        // The returned AgentInfo is not used here.
        agent.getFirstAgentInfo(winInfo.getThisSide(), 0);
        // The outer grid has two rows: the optional enable checkbox first, then the field grid.
        // Without the checkbox, the field grid takes the first cell.
        JPanel slipPanel = new JPanel(new JCGridLayout(2, 1, 0, 0));
        JPanel enablePanel = new JPanel(new JCGridLayout(1, 1, 5, 5));
        JPanel panel = new JPanel(new JCGridLayout(4, 2, 10, 5));

        // The enable checkbox needs four things: a Phosphorus session, support for PPP admin
        // status, a non-null ucCfgEnable value for index {1,1}, and user channel support on
        // channel 1 or 2 for the current protection type.
        if(sessionInfo.isPhosphorus()&&
           sessionInfo.isSupportedLocalGenMib(PropertyTable.serialPPPAdminStatus)&&
           sessionInfo.getSupportedMibVal(PropertyTable.ucCfgEnable,new int[]{1,1},true)!=null){
          int currProtectionType = sessionInfo.getClient().getProtectionType(sessionInfo,1);
          if(SuppChannelNewWin.isUserChannelSupported(sessionInfo,currProtectionType,1) ||
              SuppChannelNewWin.isUserChannelSupported(sessionInfo,currProtectionType,2)){
            JCheckBoxView chEnabled = new JCheckBoxView(
                PropertyTable.serialPPPAdminStatus,win,createGeneralOid(PropertyTable.serialPPPAdminStatus),
                SymbolicNames.ENABLED,SymbolicNames.ENABLE,SymbolicNames.DISABLE);
            enablePanel.add(chEnabled);
            slipPanel.add(enablePanel);

            addView(chEnabled);
          }
        }

        // The view's name is always the general SlipIpAddress key, while its OID comes from the
        // key updateMibStrings chose.
        IPAddressPanelView slipIPAddressView = new IPAddressPanelView(PropertyTable.SlipIpAddress,win,
                                                                      createGeneralOid(slipIpAddress));
        //The SLIP IP address is shown read-only.
        slipIPAddressView.setEnableView(false);
        JComboBoxView baudView = null;
        // Phosphorus sessions are offered the three rates up to 38400; others also get 57600 and
        // 115200.
        if(sessionInfo.isPhosphorus()) {
            baudView = new JComboBoxView(PropertyTable.SlipBaudRate,win,createGeneralOid(slipBaudRate),new String[] {
                SymbolicNames.BAUD_9600, SymbolicNames.BAUD_19200, SymbolicNames.BAUD_38400});
        }
        else {
            baudView = new JComboBoxView(PropertyTable.SlipBaudRate,win,createGeneralOid(slipBaudRate),new String[] {
                SymbolicNames.BAUD_9600, SymbolicNames.BAUD_19200, SymbolicNames.BAUD_38400,
                SymbolicNames.BAUD_57600, SymbolicNames.BAUD_115200});
        }
        // The phone field is 12 columns wide. PhoneNumberView ignores null text, so a null value
        // keeps what is shown, while an empty string clears the field.
        PhoneNumberView phoneView = new PhoneNumberView(PropertyTable.SlipModemPhoneNumber,win,createGeneralOid
                                                        (slipModemPhoneNumber),12);
        slipPanel.setBorder(createTitledBorder(CvText.SERIAL_NMS));

        panel.add(new JLabel(CvText.IP_ADDRESS));
        panel.add(slipIPAddressView);

        putPollerComponent(slipIPAddressView);

        // The mask row uses the same condition as the Ethernet panel in jbInit, and only for
        // thisSide 1. The 4x2 grid fits up to four rows: address, optional mask, baud rate and
        // phone.
        if((thisSide == 1) && (sessionInfo.isPhosphorus() ||
                                              sessionInfo.isSupportedLocalGenMib(PropertyTable.inBandMngEnable))) {
            IPAddressPanelView serialIPMask = new IPAddressPanelView(PropertyTable.inBandMngPppMask,win,
                                                                     createGeneralOid(PropertyTable.inBandMngPppMask));
            panel.add(new JLabel(CvText.IP_MASK));
            panel.add(serialIPMask);
            addView(serialIPMask);
        }
        panel.add(new JLabel(CvText.BAUD_RATE));
        panel.add(baudView);
        panel.add(new JLabel(CvText.MODEM_PHONE_NUMBER));
        panel.add(phoneView);

        // The polled SLIP address view is registered with addView along with the others, so all of
        // them take part in the window's value handling.
        addView(baudView);
        addView(slipIPAddressView);
        addView(phoneView);

        slipPanel.add(panel);
        return slipPanel;
    }

    /**
     * Construct the Configurations objects for <code>ConfigForm</code>.
     * @param key String
     * @param winInfo WinInfo
     */
    @Override
    public void createConfigForm(String key, WinInfo winInfo) {
        // This runs on its own path, so it calls updateMibStrings again to make sure the slip keys
        // are set before they are added as entries.
        AgentInfo generalInfo = agent.getFirstAgentInfo(winInfo.getThisSide(), 0);

        updateMibStrings();
        configForm.addEntries(winInfo.getThisSide(),
                              new String[] {slipBaudRate, slipIpAddress, slipModemPhoneNumber},
                              generalInfo);
        // The entries mirror the panels jbInit builds for each side, so the form holds the same
        // keys the views show.
        if (winInfo.getThisSide() == 1) {
            if (sessionInfo.isPhosphorus() ||
                sessionInfo.isSupportedLocalGenMib(PropertyTable.inBandMngEnable)) {
                configForm.addEntries(winInfo.getThisSide(),
                                      new String[] {
                                      PropertyTable.inBandMngEthernetIp,
                                      PropertyTable.inBandMngEthernetMask,
                                      PropertyTable.inBandMngPppMask,
                                      PropertyTable.inBandMngDefRoute
                },
                                      generalInfo);
            }
        }else if(sessionInfo.isSupportedLocalGenMib("Remote Radio IP Addres")){
            configForm.addEntries(winInfo.getThisSide(),
                                  new String[] {"Remote Radio IP Addres"},
                                  generalInfo);
        }

        // These three vectors are parallel: index i of each describes the same item. With masks,
        // route and all flags false, index 0 is the Ethernet mask, with force false and exit
        // false.
        Vector<String> needResetItems = new Vector<String> ();
        Vector<Boolean> isForceV = new Vector<Boolean> ();
        Vector<Boolean> isExitV = new Vector<Boolean> ();

        // The Ethernet IP itself is left out of the reset list; only the two masks and the default
        // route are added, and only outside Rodeo sessions.
        if((sessionInfo.isPhosphorus() ||
                                              sessionInfo.isSupportedLocalGenMib(PropertyTable.inBandMngEnable)) && !sessionInfo.isRodeo()) {
        needResetItems.add(PropertyTable.inBandMngEthernetMask);
        isForceV.add(new Boolean(false));
        isExitV.add(new Boolean(false));
        needResetItems.add(PropertyTable.inBandMngPppMask);
        isForceV.add(new Boolean(false));
        isExitV.add(new Boolean(false));
        needResetItems.add(PropertyTable.inBandMngDefRoute);
        isForceV.add(new Boolean(false));
        isExitV.add(new Boolean(false));
        }
        if(sessionInfo.isPhosphorus()&&
           sessionInfo.isSupportedLocalGenMib(PropertyTable.serialPPPAdminStatus)){
          // The admin status entry uses the thisSide field, whereas the entries above use
          // winInfo.getThisSide().
          configForm.addEntry(thisSide,PropertyTable.serialPPPAdminStatus,generalInfo);
        }

        // From here on, win refers to this object, so the constructor's later calls to win
        // (startPoller, setComponentValue, getKey) act on it.
        win = new ForceResetWinComponents(this, winInfo.getSessionInfo(),
                                          key, configForm, winInfo.getThisSide(), winInfo.getPos(),
                                          needResetItems, isForceV, isExitV);
    }

    @Override
    public void handleEvent(DRRSEventObject event) {

        // The base class handles the event first, and the switch only adds handling for event 31.
        super.handleEvent(event);
        int type = event.getAction();
        switch (type) {
        case 31:
            // An event whose id equals this window's own key is skipped, so its own announcement
            // does not trigger a refresh. Events from other windows refresh with
            // refreshActionPerformed(2).
            if (!event.getId().equals(win.getKey())) {
                win.refreshActionPerformed(2);
            }
            break;
        default:
            break;
        }

    }

}
