/*
 * Builds a menu command that writes one protection value to the same oid on every session, and
 * enables or disables its menu item by comparing that value with a polled protection status. Only
 * the view whose command value is NO_ACTION polls the status; other views read it from that view
 * through clearView. Views coordinate by events: a successful command fires 69 on each session,
 * the NO_ACTION view answers a matching 69 by refreshing and firing 70, and each registered view
 * re-runs set() on 70. cleanUp unregisters the listener from each session.
 */
package com.zenrero.viewlayer.tools;

import com.welveza.agentdata.GNProperty;
import com.welveza.agentdata.IOidProperty;
import com.welveza.general.SymbolicNames;
import com.zenrero.doclayer.Agent;
import com.zenrero.viewlayer.gui.DRRSEventListener;
import com.zenrero.viewlayer.gui.DRRSEventObject;
import com.zenrero.viewlayer.gui.DRRSMenuItem;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.AgentInfo;

import java.util.Vector;

/**
 *	Protection command view for the Avalon gui.
 *	it sets the protection command value on all of its sessions
 *	and enables the menu item according to the polled protection status.
 *
 */

public class AvalonProtectionCommandView extends CommandView implements DRRSEventListener {

	/**
	 * Source of the polled status: a NO_ACTION view points at itself, other views at the view
	 * passed in.
	 */
	private AvalonProtectionCommandView clearView = null;

	public AvalonProtectionCommandView(int side, int pos, DRRSMenuItem menuItem, Vector<SessionInfo> sessionInfos, String name, String gnCommand, Vector<String> oids, String commandVal, String textMessage, boolean askReset, int resetType, AvalonProtectionCommandView clearView) {
		super(side, pos, menuItem, sessionInfos, name, gnCommand, null, oids, commandVal, textMessage, askReset, resetType, true);

		if (!commandVal.equals(SymbolicNames.NO_ACTION))
		  this.clearView = clearView;
		else
		  this.clearView = this;

		// Only the NO_ACTION view registers the status oid and starts a poller, calling set() once
		// the first get succeeds; other views call set() at once using clearView's data.
		if (commandVal.equals(SymbolicNames.NO_ACTION)) {
		AgentInfo info = sessionInfos.get(0).getAgent().getFirstAgentInfo(side, pos, 0);
		String gnString = sessionInfos.get(0).createOid(gnCommand, info);
		infoView.addData(gnString);
		win.putPollerComponent(this);
		win.putPollerTime(win.lowRefreshTime);
		win.startPoller();
		if (win.get())
			set();
		}
		else
		  set();

		// Listens for both 70 and 69 on every session in the group.
		for (int i = 0; i < sessionInfos.size(); i++)
		  sessionInfos.get(i).addEventListener(this,new int[] { 70, 69 });
	}

	/**
	 * Sets the component, if to be displayed or not.
	 */
	public synchronized void set()
	{
	  if (sessionInfos==null || sessionInfos.size()==0) return;

	  Agent agent = sessionInfos.get(0).getAgent();
  	  if (agent==null) return;

      AgentInfo info = agent.getFirstAgentInfo(side, pos, 0);
	  String gnStringOid = sessionInfos.get(0).createOid(gnCommand, info);
	  // Reading clearView's info view means one poller serves every command view that shares it.
	  String protectionStatusNewVal = (String) ((AvalonProtectionCommandView)clearView).infoView.getData(gnStringOid).getValue();

	  if ( protectionStatusNewVal==null)
	    return;

	  // Enabling rules: a status equal to this command disables it; a FORCE_SWITCH command is
	  // disabled by LOCK_OUT; a REQUEST_SWITCH command is disabled by LOCK_OUT or any FORCE_SWITCH
	  // status; otherwise setStatus decides.
	  if (protectionStatusNewVal.equals(commandVal))
	    menuItem.setEnabled(false);
	  else if (commandVal.startsWith(SymbolicNames.FORCE_SWITCH))
	  {
	    if (protectionStatusNewVal.equals(SymbolicNames.LOCK_OUT))
	      menuItem.setEnabled(false);
	    else
	      menuItem.setStatus();
	  }
	  else if (commandVal.startsWith(SymbolicNames.REQUEST_SWITCH))
	  {
	    if ( protectionStatusNewVal.equals(SymbolicNames.LOCK_OUT)
             || protectionStatusNewVal.startsWith(SymbolicNames.FORCE_SWITCH))
	      menuItem.setEnabled(false);
	    else
	      menuItem.setStatus();
	  }
	  else
	    menuItem.setStatus();
	}

	/**
     * gets this menu action components 's values that the client will try to get.
     * @return Vector
     * @param command int
     */
	public Vector get(int command)
    {
      Vector v = new Vector();
      Integer subrackNumber = null;
      // For a value such as "X#7" the text after '#' is carrier 7. The loop keeps the subrack
      // number of a floor session whose left (pos 3) or right (pos 4) carrier id is 7, and the
      // last match wins. Non-numeric text after '#' makes new Integer throw.
      if (commandVal.contains("#")) {
        Integer carrierId = new Integer(commandVal.split("#")[1]);
        Vector<SessionInfo> sessions = win.getSessionInfo().getClient().getAvalonData().getAllFloorSessions();
        for (SessionInfo si : sessions) {
          Integer leftId = si.getCarrierId(3);
          Integer rightId = si.getCarrierId(4);
          if ((leftId!=null && leftId.equals(carrierId)) || (rightId!=null && rightId.equals(carrierId))) {
            subrackNumber = si.getSubrackNum();
          }
        }
      }

      for (SessionInfo si : sessionInfos)
      {
        GNProperty cmd = win.getGNProperty(si.getAgentIP(), oids.get(0));
        // Writes to sessions in the matched subrack are marked to go first.
        if (subrackNumber!=null && subrackNumber.equals(si.getSubrackNum())) {
       	  cmd.setPriority(IOidProperty.PRIORITY.FIRST);
        }
        cmd.setValue(commandVal);
        v.add(cmd);
      }

      return v;
    }

	/**
	 * starts the command and notifies all sessions when it succeeded.
	 *
	 * @return boolean
	 */
	public boolean startCommand() {
		boolean status = super.startCommand();

	    try {
	      // Waits one second after the command, whatever its result, before notifying listeners.
	      Thread.sleep(1000);
	    } catch (Exception ex) {}

		if (status) {

            // Uses oids.get(i), so oids needs at least one entry per session.
            for (int i = 0; i < sessionInfos.size(); i++)
            {
                SessionInfo si = sessionInfos.get(i);
                si.notifyEventListeners(new DRRSEventObject(oids.get(i), "No id", 69));
            }
		}

		return status;
	}

	/**
	 * removes this listener from all sessions and cleans up.
	 */
	public void cleanUp() {
        for (int i = 0; i < sessionInfos.size(); i++)
        {
            sessionInfos.get(i).removeEventListener( this );
        }

		super.cleanUp();
	}

	public void handleEvent(DRRSEventObject event)
	{
		int newAction = event.getAction();
		String newId = null;

		switch(newAction)
		{
			case 69:
				newId = (String)event.getSource();
				// Only the NO_ACTION view reacts, and only to its own oid: it reloads the polled
				// values, then broadcasts 70 so each view re-runs set().
				if (newId.equals(oids.get(0))) {
          if (commandVal.equals(SymbolicNames.NO_ACTION))
          {
            if(win.get())
            {
                for (int i = 0; i < sessionInfos.size(); i++)
                {
                    SessionInfo si = sessionInfos.get(i);
                    si.notifyEventListeners(new DRRSEventObject(oids.get(i), "No id",70));
                }
            }
          }
				}
			break;

			case 70:
				 set();
			break;
		}
	}

}
