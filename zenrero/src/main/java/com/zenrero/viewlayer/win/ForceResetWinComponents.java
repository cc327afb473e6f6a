/*
 * Adds a reset confirmation to the agent write. When any property being written has an ID in
 * needResetItems, the user is warned. On yes, the values are written, a reset command is sent and
 * the client may close. isForceV and isExitV hold Booleans parallel to needResetItems by index.
 */
package com.zenrero.viewlayer.win;

import com.welveza.agentdata.GNProperty;
import com.welveza.agentdata.PropertyTable;
import com.welveza.general.SymbolicNames;
import com.welveza.nls.NLS;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.OutputMessage;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.tools.CommandView;

import java.util.Vector;

import javax.swing.JFrame;

public class ForceResetWinComponents extends WinComponents {
	Vector isForceV;
	Vector isExitV;
	Vector needResetItems;
	int thisSide;
	int thisPos = -1;
	private JFrame parent = null;

	public ForceResetWinComponents(JFrame parent, SessionInfo sessionInfo, String pollerKey, 
			ConfigForm configForm, final int thisSide, final int thisPos,
			Vector needResetItems, Vector isForceV, Vector isExitV) {
		
		super(sessionInfo, pollerKey, configForm);
		this.needResetItems = needResetItems;
		this.thisSide = thisSide;
		this.thisPos = thisPos;
		this.isForceV = isForceV;
		this.isExitV = isExitV;
		this.parent = parent;
	}

	@Override
	public boolean setAgent(Vector v, int chunkSize, boolean show_message) {

		boolean askReset = false; 
		boolean isForce = false;
		boolean isExit = false;
		// The flags build up over all matches: if two items match and only one is force, isForce
		// is still true.
		for (int i=0; i < v.size(); i++) {
			for (int j=0; j < needResetItems.size(); j++) {
				if(((GNProperty)v.get(i)).getID().equals(needResetItems.get(j))) {
					askReset = true;
					if(((Boolean)isForceV.get(j))){
						isForce = true;
					}	
					if(((Boolean)isExitV.get(j))){
						isExit = true;
					}
				}
			}
		}
			
		if (!askReset) {
			// With no reset item involved, this is a plain write; show_message is not passed on,
			// since true is always used.
			return super.setAgent(v, chunkSize, true);
		} else {
			boolean result = true;
			int response;
			String message = null;
			if (isForce) {
				message = NLS.setValues(CvText.CHANGE_AFTER_RESET, CvText.DEVICE) + "\n" + CvText.APPLY_AND_RESET_QUEST;
			} else {
				message = NLS.setValues(CvText.CHANGE_AFTER_RESET, CvText.DEVICE) + "\n" + CvText.RESET_AFTER_APPLY_QUEST;
			}
					
			if (isExit) {
				message += "\n\n" + CvText.APP_CLOSE_WARN;
			}
			response = OutputMessage.yesNoWarringMessage(this.parent, message);

			if (response == 0) {
				result = super.setAgent(v, chunkSize, true);
				if (result) {
					String gnCommand = PropertyTable.ResetDevice;
					String gnCommandVal = SymbolicNames.RESET;
					// Phosphorus sessions send the IDC Operation command with a software reset
					// value in place of the device reset.
					if (getSessionInfo().isPhosphorus()) {
						gnCommand = "IDC Operation";
						gnCommandVal = SymbolicNames.SOFTWARE_RESET;
					}
					// The CommandView is built only for its side effect; no reference is kept.
					new CommandView(  thisSide,
									thisPos,
									null,
									getSessionInfo(),
									gnCommand,
								  	gnCommand,
								  	null,
								  	getSessionInfo().createGeneralOid(gnCommand, thisSide),
								  	gnCommandVal,
								    OutputMessage.SOFT_RESET + "\n" + OutputMessage.EXIT_CONFRIM_MESSAGE,
								    false,
								    0);
					// The client closes only after the write succeeded and the reset command was
					// issued.
					if (isExit) {
						getSessionInfo().getClient().windowClosing();
					}					
				} 
			} else if (!isForce) {
					result = super.setAgent(v, chunkSize, true);
			}
			return result;
		}
	}
}
