package com.zenrero.viewlayer.tools;

import com.welveza.agentdata.GNProperty;
import com.zenrero.doclayer.Agent;
import com.zenrero.viewlayer.gui.DRRSEventListener;
import com.zenrero.viewlayer.gui.DRRSEventObject;
import com.zenrero.viewlayer.gui.DRRSMenuItem;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.win.WinComponents;

import java.util.Vector;

/**
 * actual command view - the class contains the functionality of a command view.
 * the setup of the command and the execution of it.
 * it polls the command's status and enables or disables the menu item accordingly.
 *
 */

public class AllOduCommandView extends CommandView implements DRRSEventListener
{

  public AllOduCommandView(int side, int pos, DRRSMenuItem menuItem, SessionInfo sessionInfo, String name,
                           String gnCommand, String oid, String commandVal, String textMessage, boolean askReset,
                           int resetType)
  {
    super(side, pos, menuItem, sessionInfo, name, gnCommand, null, oid, commandVal, textMessage, askReset, resetType);

    // The command status is polled on the first interface at this side and position.
    AgentInfo info = sessionInfo.getAgent().getFirstAgentInfo(side, pos, 0);
    String gnString = sessionInfo.createOid(gnCommand, info);

    infoView.addData(gnString);
    // Polls at the low refresh rate. set runs immediately only if the first read succeeds.
    win.putPollerComponent(this);
    win.putPollerTime(win.lowRefreshTime);
    win.startPoller();
    if (win.get()) {
      set();
    }

    // Listens for action 76, which startCommand raises, so the menu item is re-evaluated after a
    // command.
    sessionInfo.addEventListener(this, new int[] {76});
  }

  public Vector get(int command)
  {
    Vector v = new Vector();

    for (SessionInfo si : sessionInfos) {
      // Sends the same command OID and value to every session. Each session's agent data table is
      // cleared after its property is queued.
      GNProperty cmd = win.getGNProperty(si.getAgentIP(), oids.get(0));
      cmd.setValue(commandVal);
      v.add(cmd);

      si.getAgentDataTable().clearTable();
    }

    return v;
  }

  public void set()
  {
    if (sessionInfos==null || sessionInfos.size()==0) return;

    Agent agent = sessionInfos.get(0).getAgent();
    if (agent==null) return;

    AgentInfo info = agent.getFirstAgentInfo(side, pos, 0);

    String gnStringOid = sessionInfos.get(0).createOid(gnCommand, info);
    // Null means no value has been read yet, and the menu item is left as it is.
    String enableStatusNewVal = (String) infoView.getData(gnStringOid).getValue();

    if ( enableStatusNewVal==null)
      return;

    // Disables the item while the status already equals the command value.
    if (enableStatusNewVal.equals(commandVal))
      menuItem.setEnabled(false);
    else
      menuItem.setStatus();
  }

  /**
   * starts the command.
   *
   * @return boolean
   */
  public boolean startCommand() {
    boolean status = super.startCommand();
    // Notifies whatever the command result was. handleEvent re-runs set only when a fresh read
    // succeeds.
    sessionInfos.get(0).notifyEventListeners(new DRRSEventObject(oids.get(0), "No id", 76));
    return status;
  }

  /**
   * creates the configuration form for the user.
   *
   * @param sessionInfo SessionInfo
   * @param side int
   * @param pos int
   */
  public void createConfigForm(SessionInfo sessionInfo, int side, int pos) {
    configForm.addEntry(new GNProperty(sessionInfo.getAgentIP(), side, gnCommand, oids.get(0)));
    win = new WinComponents(sessionInfo, name, configForm);
  }

  /**
   * cleans up all after finishing using the tool.
   */
  public void cleanUp() {
    sessionInfos.get(0).removeEventListener( this );
    super.cleanUp();
  }

  public void handleEvent(DRRSEventObject event) {
    int newAction = event.getAction();
    switch(newAction)
    {
      case 76:
        String newId = (String)event.getSource();
        // Reacts only to events for this view's own command OID.
        if (newId.equals(oids.get(0))) {
          if(win.get())
            set();
        }
        break;
    }
  }

}
