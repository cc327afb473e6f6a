/*
 * Polls the status of drawer slot 2 for position pos and copies it into the session's
 * ModemMuxSeparation object. The constructor builds its own ConfigForm and WinComponents and
 * registers the view as a component and poller component. It then starts polling at the low
 * refresh time. set() pushes the status to the separation object only when it differs from the
 * modem status already held there.
 */
package com.zenrero.viewlayer.tools;

import com.zenrero.viewlayer.gui.ModemMuxSeparation;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.win.ConfigForm;
import com.zenrero.viewlayer.win.WinComponents;

public class ModemStatusView extends AbstractView
{

    private int         pos          = -1;
    private SessionInfo sessionInfo  = null;

    public ModemStatusView(String name, SessionInfo sessionInfo, int pos)
    {
        super(name, null);
        this.sessionInfo = sessionInfo;
        this.pos = pos;
        // Must run before the InfoView is built, because it assigns win, which the InfoView and
        // the poller calls below use.
        createConfigForm(name + pos, sessionInfo, pos);

        infoView = new InfoView(name, win);
        win.putComponent(this, true, false);

        // The agent is looked up on side 1 at this position; set() repeats the same lookup and OID
        // construction on each call.
        AgentInfo info = sessionInfo.getAgent().getFirstAgentInfo(1, pos, 0);
        String gnStatus = sessionInfo.createOid("Drawer Slot 2 Status", info);

        set();
        infoView.addData(gnStatus);

        win.putPollerComponent(this);
        win.putPollerTime(win.lowRefreshTime);
        win.startPoller();
    }

    public void set()
    {
        AgentInfo info = sessionInfo.getAgent().getFirstAgentInfo(1, pos, 0);

        String gnStatus = sessionInfo.createOid("Drawer Slot 2 Status", info);
        String statusNewVal = (String) infoView.getData(gnStatus).getValue();
        ModemMuxSeparation sepObj = sessionInfo.getModemMuxSeparationObject(pos);
        
        String statusOldVal = sepObj.getModemStatusString();
        
        // A null status leaves the separation object unchanged.
        if (statusNewVal == null)
            return;

        if (!statusNewVal.equals(statusOldVal))
        {
            sepObj.setModemStatus(statusNewVal);
        }

    }

    public void refreshLeds()
    {
        // Forwards a refresh with action code 2 to this view's own WinComponents.
        win.refreshActionPerformed(2);
    }

    /**
     * Creates a one-entry ConfigForm for the slot 2 status and a WinComponents keyed by name plus
     * position. For example, name "modem" and pos 3 give the key "modem3".
     */
    public void createConfigForm(String key, SessionInfo sessionInfo, int pos)
    {
        ConfigForm configForm = new ConfigForm(sessionInfo.getConfig());
        AgentInfo agentInfo = sessionInfo.getAgent().getFirstAgentInfo(1, pos, 0);

        configForm.addEntry(1, "Drawer Slot 2 Status", agentInfo);
        
        win = new WinComponents(sessionInfo, key, configForm);
    }
}
