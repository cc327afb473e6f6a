/*
 * Shows a data-bound text field together with its BER label, and decides on every refresh whether
 * both are visible. The inherited set() fills the text first. Drawer position 3 or 4 then picks
 * which ACM support feature is queried, and an invalid ACM signal hides both components. An
 * optional protected-receive id, read on the prime session's agent, shows them only when its value
 * is 1.
 */
package com.zenrero.viewlayer.tools;

import com.welveza.agentdata.PropertyTable;
import com.welveza.general.SymbolicNames;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.win.WinComponents;
import com.zenrero.viewlayer.win.WinInfo;

import javax.swing.JLabel;

public class JTextFieldBerView extends JTextFieldView implements View
{

    /**
     * When null, visibility depends only on the ACM checks. When set, its value on the prime
     * session's agent decides visibility, unless the ACM signal was found invalid first.
     */
    private String                  protectedRxId         = null;
    private WinComponents           win                   = null;

    public JTextFieldBerView(String name, WinComponents win, WinInfo winInfo, String gnString, JLabel berLabel, String protectedRxId, boolean editable)
    {
        super(name, win, gnString, editable);
        this.protectedRxId = protectedRxId;
        this.win = win;
        this.winInfo = winInfo;
        this.berLabel = berLabel;
    }

    WinInfo                         winInfo               = null;
    private JLabel                  berLabel              = null;

    public void set()
    {
        super.set();

        boolean acmSupport = false;

        // Only positions 3 and 4 have an ACM feature to check; any other position leaves
        // acmSupport false and skips the whole ACM block.
        if (this.winInfo.getPos() == 3)
        {
            acmSupport = win.getSessionInfo().isSupportedFeature("Left drawer ACM Support");
        }
        else if (this.winInfo.getPos() == 4)
        {
            acmSupport = win.getSessionInfo().isSupportedFeature("Right drawer ACM Support");
        }
        if (acmSupport)
        {

            AgentInfo info = win.getSessionInfo().getAgent().getFirstAgentInfo(winInfo.getThisSide(), winInfo.getPos(), 0);
            Object val = win.getSessionInfo().getSupportedMibVal(PropertyTable.MdmStatXAcmSignalValid, info);
            // An invalid ACM signal hides the field and label and returns at once, so the
            // protected id is never consulted in that case.
            if (val != null && val.toString().equals(SymbolicNames.NOT_VALID))
            {
                setVisible(false);
                berLabel.setVisible(false);
                return;
            }
            if (protectedRxId == null)
            {
                setVisible(true);
                berLabel.setVisible(true);
            }
        }

        if (protectedRxId != null)
        {

            SessionInfo prime = win.getSessionInfo().getClient().getPrime();

            if (prime != null)
            {
                // A missing property or null value returns without touching visibility, keeping
                // whatever the ACM block or an earlier call left in place.
                if (infoView.getData(prime.getAgentIP(), protectedRxId) == null)
                    return;
                Integer value = (Integer) infoView.getData(prime.getAgentIP(), protectedRxId).getValue();
                if (value == null)
                    return;

                if (value.intValue() == 1)
                {
                    setVisible(true);
                    berLabel.setVisible(true);
                }
                else
                {
                    setVisible(false);
                    berLabel.setVisible(false);

                }
            }
            else
            {
                // Without a prime session there is no value to compare, so field and label are
                // shown.
                setVisible(true);
                berLabel.setVisible(true);
            }

        }
    }
}
