/*
 * Runs a manual switch command after the user confirms it. createConfigForm builds a form for the
 * command property and, for the hitless manual switch, adds the revert time and switching mode; it
 * then stores the resulting WinComponents in win. startCommand uses win to read those two values
 * and pick the warning text. After a yes/no answer it writes with win.set(), waits, and notifies
 * the first session's listeners.
 */
package com.zenrero.viewlayer.win.diversitywin;

import com.welveza.agentdata.PropertyTable;
import com.welveza.general.SymbolicNames;
import com.welveza.log.CVL;
import com.welveza.nls.NLS;
import com.zenrero.doclayer.Agent;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.DRRSEventObject;
import com.zenrero.viewlayer.gui.DRRSMenuItem;
import com.zenrero.viewlayer.gui.OutputMessage;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.tools.CommandView;
import com.zenrero.viewlayer.win.ConfigForm;
import com.zenrero.viewlayer.win.WinComponents;

public class FroceSwitchView extends CommandView
{
    /***************************************************
     ** Constructor
     ***************************************************/
    public FroceSwitchView(int side, int pos,DRRSMenuItem menuItem,
                      SessionInfo sessionInfo,
                      String viewName,
                      String gnCommand,
                      String index,
                      String commandVal,
                      String confirm)
    {
        // Passes null, false and 0 for the extra CommandView parameters and forwards the rest
        // unchanged.
        super(side,pos,menuItem,sessionInfo,viewName,
                gnCommand,null,index,commandVal,confirm,false,0);
    }

    /**
     * Returns true both when the answer is 1 (nothing is sent) and after a successful set. Returns
     * false only when win.set() returns -1 or something in the try block throws.
     */
    public boolean startCommand()
    {
        String enableMode   = null;
        Integer val = null;
        int    response = 0;
        // Only the hitless manual switch reads the revert time and mode. For any other command,
        // val and enableMode stay null and the plain confirmation is shown.
        if (gnCommand.equals(PropertyTable.HitLessManualSwitch))
        {
            // win.get() and setComponentValue() are called before the property reads below, which
            // take their values from win.
            this.win.get();                          
            this.win.setComponentValue(); 
            Agent agent = sessionInfos.get(0).getAgent();
            AgentInfo hitlessInfo = null;
            // Phosphorus sessions look up the agent info by side, pos and 0, while others use side
            // and 10 and ignore pos. createConfigForm makes the same choice, so the OIDs built
            // here match the form entries.
            if(sessionInfos.get(0).isPhosphorus())
            {
                hitlessInfo = agent.getFirstAgentInfo(side, pos, 0);
            }
            else 
            {
                hitlessInfo = agent.getFirstAgentInfo(side, 10);
            }
            // The casts expect an Integer and a String. Any other type throws ClassCastException,
            // which is outside the try block and reaches the caller.
            val = (Integer)win.getGNProperty(sessionInfos.get(0).createOid(
                                PropertyTable.HitLessRevertTime, hitlessInfo)).getValue();                
            enableMode = (String)(win.getGNProperty(sessionInfos.get(0).createOid(
                        PropertyTable.HitLessSwitchingMode, hitlessInfo)).getValue());
        }
        // If either value is missing, the plain message is used, so the revert time appears only
        // when both are known.
        if ((val == null) || (enableMode == null))
        {
            response =OutputMessage.yesNoWarringMessage(
                    sessionInfos.get(0).getMainWin(),
                   textMessage + CvText.PLEASE_CONFIRM);
        }
        else
        {
            if (enableMode.equals(SymbolicNames.ENABLE))
            {
                // A revert time of 30, for example, fills SYSTEM_REVERT_MSG with "30" through
                // NLS.setValues, and PLEASE_CONFIRM is appended after it.
                String postString = NLS.setValues(
                                        CvText.SYSTEM_REVERT_MSG,
                                        String.valueOf(val.intValue()))+
                                        CvText.PLEASE_CONFIRM;
                response =OutputMessage.yesNoWarringMessage(
                    sessionInfos.get(0).getMainWin(),
                   textMessage + postString);
            }
            else // Disabled mode
            {
                response =OutputMessage.yesNoWarringMessage(
                    sessionInfos.get(0).getMainWin(),
                   textMessage + CvText.PLEASE_CONFIRM);
            }
        }
        // A response of 1 stops here and returns true without calling win.set().
        if(response == 1)
            return true;

        try
        {
                
            int status = win.set();
                
            // On -1, the method returns false and skips both the wait and the notification.
            if(status == -1)
                return false;

            try
            {
                // Pauses 1.5 seconds before notifying. Any exception from the sleep is swallowed
                // and the notification still goes out.
                Thread.sleep(1500);
            }
            catch(Exception err){}

            // The event carries the info view name and code 27.
            sessionInfos.get(0).notifyEventListeners(new DRRSEventObject(null,infoView.getName(),
                               27));
        }
        catch(Exception err)
        {
            CVL.error("Error in switch command",err);
            return false;
        }
        
        return true;
    }

     /**
      * Every entry is bound to the same agent info, chosen by the same Phosphorus rule as
      * startCommand. The new WinComponents replaces win for later startCommand calls.
      */
     public void createConfigForm(SessionInfo sessionInfo, int side, int pos)
     {
            ConfigForm configForm = new ConfigForm(sessionInfo.getConfig());
            Agent agent = sessionInfo.getAgent();
            AgentInfo hitlessInfo = null;
            if(sessionInfo.isPhosphorus())
            {
                hitlessInfo = agent.getFirstAgentInfo(side, pos, 0);
            }
            else 
            {
                hitlessInfo = agent.getFirstAgentInfo(side, 10);
            }
            configForm.addEntries(side, new String[]{gnCommand}, hitlessInfo);
            if (gnCommand.equals(PropertyTable.HitLessManualSwitch))
            {
                configForm.addEntries(side, 
                                new String[]{PropertyTable.HitLessRevertTime, 
                                        PropertyTable.HitLessSwitchingMode},
                                hitlessInfo);
            }
            win  = new WinComponents(sessionInfo,null,configForm,sessionInfo.getMainWin());
     }
}
