/*
 * Runs a protection switch command and then refreshes protection data so the display shows the
 * result. startCommand() asks for confirmation only when a menu item opened it and sends the
 * command through win.set(). It then polls the local protection poller, which is Avalon's own when
 * isAvalon() holds and client poller 1 otherwise, and last client poller 2 when one exists.
 */
package com.zenrero.viewlayer.tools;

import com.welveza.general.SymbolicNames;
import com.welveza.log.CVL;
import com.zenrero.doclayer.polling.ProtectionPoller;
import com.zenrero.viewlayer.gui.DRRSMenuItem;
import com.zenrero.viewlayer.gui.OutputMessage;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.win.mainwin.elementpanels.AvalonProtectionStatusPanelView;

public class ForceSwitchCommandView extends CommandView {

	// / Constructors ////////////////////////////////////////////////////////
	public ForceSwitchCommandView(int side, int pos, DRRSMenuItem menuItem,
			SessionInfo sessionInfo, String name, String gnCommand,
			String oid, String commandVal, String textMessage) {
		// No status OID is passed and no reset is asked for, with reset type 0.
		super(side, pos, menuItem, sessionInfo, name, gnCommand, null, oid,
				commandVal, textMessage, false, 0);
	}

	public boolean startCommand() {
		// show YES/NO question
		int response = 0;

		// only if it is from main win menu...
		if (menuItem != null)
			response = OutputMessage.yesNoMessage(((SessionInfo) sessionInfos.get(0)).getMainWin(),
					textMessage);

		// 1 means the user declined
		if (response == 1)
			return true;

		// line below is the main command usage
		try {
			// A -1 from win.set() returns false without any polling; a declined prompt has already
			// returned true.
			if (win.set() == -1)
				return false;

			ProtectionPoller pp = null;
			SessionInfo si = (SessionInfo) sessionInfos.get(0);
			if (si.isAvalon())
				pp = si.getAvalonProtectionPoller();
			else
				pp = si.getClient().getProtectionPoller(1);

			// On Phosphorus the view waits one second, restores the window and runs a full poll
			// before the protection data. Block and unblock commands, matched by the menu item
			// text, also run the general poller.
			if (si.isPhosphorus()) {

				if (si.isAvalon())
					Thread.sleep(1000);
				else
					Thread.sleep(1000);

				si.winDeiconified();

				// poll information
				pp.doPolling(si, pp.getSnmpTarget());
				pp.pollProtectionData();

				// block/unblock commands also run the general poller
				if (menuItem.getText().equals(SymbolicNames.UNBLOCK_ALL)
						|| menuItem.getText().equals(SymbolicNames.BLOCK_LEFT)
						|| menuItem.getText()
								.equals(SymbolicNames.BLOCK_RIGHT)
						|| menuItem.getText().equals(SymbolicNames.BLOCK_BOTH))
					si.getGeneralPoller().doPolling(si);

				// refresh the Avalon protection side panels
				if (si.isAvalon()) {
					AvalonProtectionStatusPanelView pLeft = si
							.getSidePanel().getAvalonProtectionSidePanel(
									3);
					// Side panels 3 and 4 are refreshed only when they exist and the floor is not
					// an N+1 configuration.
					if (pLeft != null && !si.getAvalonFloor().isNplus1Config())
						pLeft.setData();
					AvalonProtectionStatusPanelView pRight = si
							.getSidePanel().getAvalonProtectionSidePanel(
									4);
					if (pRight != null
							&& !si.getAvalonFloor().isNplus1Config())
						pRight.setData();
				}

			} else
				pp.pollProtectionData();

			// check also for other side...
			ProtectionPoller remoteProtectionPoller = ((SessionInfo) sessionInfos
					.get(0)).getClient().getProtectionPoller(
					2);
			if (remoteProtectionPoller != null)
				remoteProtectionPoller.pollProtectionData();

			return true;
		} catch (Exception e) {
			// Any failure while sending or polling is logged and reported as false.
			CVL.error("Error in command", e);
			return false;
		}

	}
}
