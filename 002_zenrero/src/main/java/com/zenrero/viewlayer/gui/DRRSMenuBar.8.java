package com.zenrero.viewlayer.gui;

import com.welveza.agentdata.PropertyTable;
import com.welveza.general.SymbolicNames;
import com.welveza.nls.NLS;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.win.WinInfo;
import com.zenrero.viewlayer.win.mainwin.DRRSSystemFrame;
import java.util.Vector;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

public class DRRSMenuBar extends JMenuBar implements DRRSEventListener, Runnable {

    private HelpMenu helpMenu = null;

    private JFrame mainFrame = null;

    private void addProtectionCommands(SessionInfo sessionInfo, int side, int thisSide, JMenu commandsMenu)
    {

        // Phosphorus gets a copy-configuration submenu with three targets, passing positions -1, 3
        // and 4. Other products get a single item, and only when getThisSide(side) is not 2 and
        // ProtectCfgUserCommand is supported on thisSide.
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

        // The request-switch prompt uses the line-to-line text either for a line-to-line session
        // or, with multi radio support, when the protection type is 7. Otherwise it keeps the
        // default.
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

        // The force, lockout and multi radio submenus exist only on Phosphorus. In each, the clear
        // item is added first, so it heads the submenu.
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

            // msg is reassigned here, so the request-switch text chosen above never carries over
            // to the force-switch prompt.
            msg = OutputMessage.FORCE_SWITCH_PROTECTED;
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

    private void addDiversityItems(SessionInfo sessionInfo, JMenu diversityMenu, AgentInfo hitlessInfo, int side, int pos)
    {
        createStandardJMenuItem(side, pos,0,
                7, diversityMenu, DRRSSystemFrame.DIVERSITY_TITLE,
                DRRSSystemFrame.DIVERSITY_TITLE, DRRSSystemFrame.DIVERSITY_TITLE,
                DRRSSystemFrame.DIVERSITY_TITLE, "DiversityWin" , sessionInfo);

        JMenu diversityCommands = new JMenu(CvText.COMMANDS);

        // On an Avalon node whose carrier at pos is protecting, stop after the window item: the
        // commands submenu has been created but is never attached, so no hitless commands are
        // offered.
        if (sessionInfo.isAvalon() && sessionInfo.getAvalonFloor().isProtecting(sessionInfo.getCarrierId(pos))) {
            return;
        }

        diversityMenu.add(diversityCommands);

        String firstItem = null;
        String secondItem = null;
        String firstMsg = null;
        String secondMsg = null;

        // The hitless request-switch item is offered on every product. The lockout submenu below
        // is built only on Phosphorus.
        createHitLessSwitchJMenuItem(side, pos, 0, diversityCommands,
                DRRSSystemFrame.REQUEST_HITLESS_SWITCH, SymbolicNames.REQUEST_SWITCH, sessionInfo.createOid(
                PropertyTable.HitLessManualSwitch, hitlessInfo), SymbolicNames.ON, PropertyTable.HitLessManualSwitch,
                OutputMessage.REQUEST_SWITCH_HITLESS, sessionInfo);


        // The two lock targets depend on the product. Quad uses self and mate, Avalon uses own and
        // protecting, and all others use left and right.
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
            JMenu diversityLockout = new JMenu(DRRSSystemFrame.LOCKOUT);
            diversityCommands.add(diversityLockout);

            createHitLessSwitchJMenuItem(side, pos,0, diversityLockout,
                    DRRSSystemFrame.CLEAR_HITLESS_LOCK, DRRSSystemFrame.CLEAR_LOCK,
                    sessionInfo.createOid(PropertyTable.HitLessSwitchLock, hitlessInfo),
                    SymbolicNames.OFF,
                    PropertyTable.HitLessSwitchLock,
                    OutputMessage.CLEAR_LOCK_HITLESS,
                    sessionInfo);


            // When firstItem is null, only the clear item and the second lock target are added.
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

    protected void createTribProtectActionMenu(int side, SessionInfo sessionInfo, JMenu parentMenu)
    {
        // All four trib commands write TribStmMspUserCommand, each sending its own command name as
        // the value. Each prompt is READY_TO_SEND filled with that name plus a trailing newline.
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

        // The submenu is attached to the parent only after its four items are in place.
        parentMenu.add(tribProtectMenu);
    }

    private JMenuItem createStandardJMenuItem(int side, int pos, int location, int relevant, JMenu menu,
            String menuTitle, String windowName, String windowTitle, String help, String classWin, SessionInfo sessionInfo)
    {
        // Everything below is keyed by the resolved thisSide, not the side argument. The listener
        // is also given the other side.
        int thisSide = getThisSide(side);
        int otherSide = getOtherSide(thisSide);

        // An open event is already registered for this window, side, pos and location, so no
        // second item is built. Callers must accept a null return.
        if (sessionInfo.getEvent(windowName, thisSide, pos, location) != null){
            return null;
        }

        JMenuItem menuItem = null;
        // The window class decides the item type. "DiversityWin" becomes a protect item only on
        // Quad or Avalon and otherwise falls through to a plain DRRSMenuItem.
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
        menuItem.addActionListener(listner);
        // helpMenu starts as null and is dereferenced here, so it must be assigned before any menu
        // item is built. The same holds for mainFrame, which the listener keeps.
        helpMenu.addWin(listner);
        // Registering the event under this window key is what makes the lookup above reject a
        // later duplicate.
        sessionInfo.addWinOpenEvent(windowName, thisSide, pos, 0, listner, menuItem);
        return menuItem;
    }

    private SessionInfo getWinSessionInfo(SessionInfo sessionInfo, int windowType) {
        SessionInfo winSessionInfo = null;
        Vector<SessionInfo> siInfoList = getWinSessionInfos(sessionInfo, windowType);

        // Only the first session is used. With an empty list the result is null rather than an
        // exception.
        if (siInfoList.size() > 0)
            winSessionInfo = (SessionInfo)siInfoList.get(0);

        return winSessionInfo;
    }

    private Vector<SessionInfo> getWinSessionInfos(SessionInfo sessionInfo, int windowType) {
        Vector<SessionInfo> siInfoList = new Vector<SessionInfo>();

        // 1 and any unknown type yield the given session. 2 yields the subrack manager for this
        // agent's IP, 3 yields the prime, and both give an empty list when none is found. 4
        // returns the client's list of all subrack managers as is.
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

    private JMenuItem createPMJMenuItem(int side, int pos, int location, int relevant, JMenu menu, String menuTitle,
                                        String windowName, String windowTitle, String help, String classWin, AgentInfo agentInfo,
                                        SessionInfo sessionInfo, int windowType)
    {
        int thisSide = getThisSide(side);
        int otherSide = getOtherSide(thisSide);

        if (sessionInfo.getEvent(windowName, thisSide, pos, location) != null){
            return null;
        }

        // The item's own window name is always PERFORMANCE_MONITORING, but duplicates are detected
        // and registered by the windowName argument.
        JMenuItem menuItem = new DRRSMenuItem(this, menuTitle, DRRSSystemFrame.PERFORMANCE_MONITORING,
                sessionInfo, pos, location, relevant, false);
        menu.add(menuItem);
        // This can be null when the requested manager or prime session does not exist. Both
        // WinInfo and PmData then receive that null.
        SessionInfo winSessionInfo = getWinSessionInfo(sessionInfo, windowType);
        MouseWinOpenEvent listner = new MouseWinOpenEvent(mainFrame, classWin,
                                                                new WinInfo(winSessionInfo, windowName, windowTitle, help, thisSide, otherSide, pos, 0, agentInfo, false));
        menuItem.addActionListener(listner);
        helpMenu.addWin(listner);
        sessionInfo.addWinOpenEvent(windowName, thisSide, pos, location, listner, menuItem);
        // Besides the menu item, each PM window is also recorded as PmData on the session that
        // owns the menu.
        sessionInfo.addPMData(new PmData(winSessionInfo, thisSide, pos, windowTitle, classWin, agentInfo));
        return menuItem;
    }

}
