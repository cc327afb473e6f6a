package com.zenrero.viewlayer.win.ssmwin;

import com.welveza.agentdata.GNProperty;
import com.welveza.agentdata.PropertyTable;
import com.welveza.gui.guitools.IllegalSetException;
import com.welveza.log.CVL;
import com.zenrero.doclayer.Agent;
import com.zenrero.viewlayer.gui.OutputMessage;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.tools.AbstractView;
import com.zenrero.viewlayer.win.ConfigForm;
import com.zenrero.viewlayer.win.Win;
import com.zenrero.viewlayer.win.WinComponents;
import com.zenrero.viewlayer.win.WinInfo;

import java.util.LinkedList;
import java.util.Vector;

/**
 * The Ssm Mode menu.
 */
public class SsmMode extends AbstractView {

    ConfigForm configForm = null;
	/** ENABLE == 2            */
	public static final int ENABLE   = 2;
	/** DISABLE == 3           */
	public static final int DISABLE  = 3;

    GNProperty propertyForm;
    protected WinComponents win = null;

	/** The device ID.                        */
	private String deviceID;
	/** The list containing the data.         */
	private LinkedList dataList = new LinkedList();
	/** The current action.                   */
	private int currAction = ENABLE;
	/** The parent or top window.             */
	private Win parentWin;

	private WinInfo winInfo = null;

	/**
	 * Constructor.
	 * Builds the config form and registers this view.
	 * @param name Name of the SSM Mode menu.
	 * @param winInfo the window information.
	 * @param parent the parent or top window.
	 */
	public SsmMode(String name, WinInfo winInfo, Win parent){
	    super(name, null);

		configForm = new ConfigForm(winInfo.getSessionInfo().getConfig());

		parentWin = parent;

        // createConfigForm assigns win, so it must run before win is used on the next lines.
        createConfigForm(winInfo);
        this.winInfo = winInfo;
        win.putComponent(this, true, true);
	}

	/**
	 * Asks for confirmation and applies the chosen SSM mode.
	 * @param action identifier.
	 */
	public void startSsmMode(int action){
		String message = null;
		if(action == ENABLE ) message = OutputMessage.ENABLE_SSM;
		else message = OutputMessage.DISABLE_SSM;

		String textMessage = new String(message + "\n" +
						OutputMessage.EXIT_CONFRIM_MESSAGE);
		int response = OutputMessage.yesNoMessage(parentWin,textMessage);
		// A response of 1 cancels; any other value goes on to apply the mode.
		if(response == 1) return;

		try {
		    // get() builds the property from currAction, so the action is stored before win.set().
		    currAction = action;
		    win.set();

			((SSMConfigurationWin)parentWin).refresh();
		}
		catch(Exception e){
            CVL.error("Error in SSMMode", e);
		}
	}

	/**
	 * Set method.
	 */
	public void set(){
	}

	@Override
	public Vector get(int command) throws IllegalSetException {
	    GNProperty ssmMode = win.getGNProperty(winInfo.getSessionInfo().
	        createGeneralOid(PropertyTable.SSMCfgSSMMode, winInfo.getThisSide()));
	    // The value sent is the action code: 2 for ENABLE, 3 for DISABLE.
	    ssmMode.setValue(new Integer(currAction));

		Vector v = new Vector();
		v.add(ssmMode);
		return v;
	}



	public void createConfigForm(WinInfo winInfo) {
	    ConfigForm configForm = new ConfigForm(winInfo.getSessionInfo().getConfig());
	    Agent agent = winInfo.getSessionInfo().getAgent();
	    // Only the first agent info for this side, at index 0, is used for the form entry.
	    AgentInfo info = agent.getFirstAgentInfo(winInfo.getThisSide(), 0);
	    configForm.addEntry(winInfo.getThisSide(), PropertyTable.SSMCfgSSMMode, info);
        win = new WinComponents(winInfo.getSessionInfo(), null, configForm);
	}

}
