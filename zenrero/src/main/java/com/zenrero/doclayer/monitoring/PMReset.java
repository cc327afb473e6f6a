package com.zenrero.doclayer.monitoring;

import com.welveza.general.CGUtil;
import com.welveza.log.CVL;
import com.zenrero.viewlayer.gui.DRRSEventObject;
import com.zenrero.viewlayer.gui.DRRSMenuItem;
import com.zenrero.viewlayer.gui.OutputMessage;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.tools.CommandView;

import javax.swing.JOptionPane;

/**
 * 
 * Resets PM.
 * 
 *
 */
public class PMReset extends CommandView {

	public PMReset(int side, int pos, DRRSMenuItem menuItem, SessionInfo sessionInfo, String name, String gnCommand,
			String oid, String commandVal, String textMessage) {
		super(side, pos, menuItem, sessionInfo, name, gnCommand, null, oid, commandVal, textMessage, false,0);

	}

	/**
	 * Resets PM after the user confirms.
	 * 
	 * @return Returns a <code>true</code> value if the reset was successful or
	 *         declined by the user.
	 */
	@Override
	public boolean startCommand() {

		// The confirmation and its title use only the first session, showing the product name
		// followed by the agent IP.
		int response = OutputMessage.yesNoMessage(sessionInfos.get(0).getMainWin(), textMessage, CGUtil.getProductName() + " "
				+ sessionInfos.get(0).getAgentIP());

		// An explicit No returns true, the same result as a completed reset, so declining is not
		// reported as an error.
		if (response == JOptionPane.NO_OPTION)
			return true;

		try {
			// A set() result of -1 ends the reset as failed before any event is sent.
			if (this.win.set() == -1)
				return false;
			
			// on Phosphorus the reset is sent for the slot instead of the side
			int source = side;
			int action = 24;
			// A pos of -1 keeps the side-based reset even on Phosphorus.
			if(sessionInfos.get(0).isPhosphorus() && pos!=-1)
			{
				source = pos;
				action = 55;
			}
			
			this.win.getSessionInfo().notifyEventListeners(
					new DRRSEventObject(new Integer(source), "No id",
							action));

		} catch (Exception e) {

			// Any exception while setting or notifying is logged and reported as failure.
			CVL.error("Error reset PM.", e);
			return false;
		}

		return true;

	}

}
