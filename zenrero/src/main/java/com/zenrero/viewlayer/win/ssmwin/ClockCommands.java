/*
 * Sends one SSM clock switch command (primary, secondary or internal) to the agent after the user
 * confirms it. The constructor gives this view its own form holding only the user-command key and
 * its own WinComponents, then registers itself there. startClockCommand stores the chosen action
 * in currAction before calling win.set(); get() writes currAction into the command property. It
 * then waits sleepTime and asks the parent SSM window to refresh.
 */
package com.zenrero.viewlayer.win.ssmwin;

import com.welveza.agentdata.GNProperty;
import com.welveza.agentdata.PropertyTable;
import com.welveza.gui.guitools.IllegalSetException;
import com.welveza.log.CVL;
import com.zenrero.viewlayer.gui.OutputMessage;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.tools.AbstractView;
import com.zenrero.viewlayer.win.ConfigForm;
import com.zenrero.viewlayer.win.Win;
import com.zenrero.viewlayer.win.WinComponents;
import com.zenrero.viewlayer.win.WinInfo;

import java.util.LinkedList;
import java.util.Vector;

public class ClockCommands extends AbstractView {
	
	ConfigForm  configForm = null;
	/**
	 * These constants are the integer values written to the command property.
	 */
	public static final int SWITCH_TO_PRIMARY = 3;
	public static final int SWITCH_TO_SECONDARY = 4;
	public static final int SWITCH_TO_INTERNAL = 5;
	protected WinComponents win = null;
	String deviceID;
	private LinkedList dataList = new LinkedList();
	private int currAction  = SWITCH_TO_PRIMARY;
	private Win parentWin;
	/**
	 * Pause of 2000 ms between sending the command and refreshing the parent.
	 */
	private int sleepTime = 1000*2;
	private WinInfo winInfo = null;
	

	public ClockCommands(String name, Win parent, WinInfo winInfo) {
		super(name, null);
		configForm = new ConfigForm(winInfo.getSessionInfo().getConfig());
		this.parentWin = parent;
		this.winInfo = winInfo;
		// This must come before putComponent, because createConfigForm is what assigns win.
		createConfigForm(winInfo);
		win.putComponent(this, true, true);
	}
	
	public void startClockCommand(int action) {
		String message = null;
		// Any action other than 3 or 4 falls through to the internal-source message.
		if (action == SWITCH_TO_PRIMARY) {
			message = OutputMessage.SWITCH_PRIMARY_SSM;
		} else if (action == SWITCH_TO_SECONDARY) {
			message = OutputMessage.SWITCH_SECONDARY_SSM;
		} else {
			message = OutputMessage.SWITCH_INTERNAL_SSM;
		}
		
		String textMessage = new String(message+"\n"+OutputMessage.EXIT_CONFRIM_MESSAGE);
		int response = OutputMessage.yesNoMessage(parentWin, textMessage);
		
		// 1 means the user answered "No"
		if (response == 1) return;
		try{
			// currAction is set before win.set() because get() reads it to build the value sent.
			currAction = action;
			win.set();
			// The cast requires the parent to be an SSMConfigurationWin; any other parent throws,
			// and the exception is caught and logged below.
			sleep();
			((SSMConfigurationWin)parentWin).refresh();
		} catch (Exception e) { 
			CVL.error("Error in clock commands", e);
		}
	}
	
	/* (non-Javadoc)
	 * @see com.zenrero.viewlayer.tools.AbstractView#set()
	 */
	public void set() { }

	/* (non-Javadoc)
	 * @see com.zenrero.viewlayer.tools.AbstractView#get(int)
	 */
	public Vector get(int command) throws IllegalSetException {
		// Looks up the user-command property for this side and overwrites its value; for example,
		// SWITCH_TO_SECONDARY is sent as Integer 4.
		GNProperty clockCommand = win.getGNProperty(winInfo.getSessionInfo().createGeneralOid(
			PropertyTable.SSMCfgUserCommand, winInfo.getThisSide()));
		clockCommand.setValue(new Integer(currAction));
		Vector v = new Vector();
		v.add(clockCommand);
		return v;
	}
	
	private void sleep() {
		// A zero sleepTime skips the wait, and an interrupted sleep is ignored.
		if (sleepTime != 0) {
			try {
				Thread.sleep(sleepTime);
			} catch (Exception ex) {}
		}
	}
	
	public void createConfigForm(WinInfo winInfo) {
        // Create the ConfigForm
        ConfigForm configForm = new ConfigForm(winInfo.getSessionInfo().getConfig());
        // Add SSM config items
        AgentInfo agentInfo = winInfo.getSessionInfo().getAgent().
            getFirstAgentInfo(winInfo.getThisSide(), 0);
		// The form holds just the single user-command entry for this side.
		configForm.addEntry(winInfo.getThisSide(), 
			PropertyTable.SSMCfgUserCommand, agentInfo);
            
        // Create the window components
        this.win = new WinComponents(winInfo.getSessionInfo(), null, configForm);
    }  
	
}
