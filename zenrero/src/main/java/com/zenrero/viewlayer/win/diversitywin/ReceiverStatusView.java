/*
 * Text field view that shows a receiver status. Because get always returns an empty Vector, it
 * adds nothing to a set. setText rewrites local and mate values for Avalon sessions. set refreshes
 * the field and enables or disables it together with its label, based on the none button or else
 * the diversity type value. When a radio status field is given, set also fills it with the carrier
 * protection status read through the subrack manager session.
 */
package com.zenrero.viewlayer.win.diversitywin;

import com.welveza.agentdata.PropertyTable;
import com.welveza.general.SymbolicNames;
import com.welveza.gui.guitools.IllegalSetException;
import com.welveza.nls.GenText;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.tools.JTextFieldView;
import com.zenrero.viewlayer.win.WinComponents;

import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class ReceiverStatusView extends JTextFieldView
{
    private JLabel receiverLabel = null;
    private String gnDiversityType = null;
    private JRadioButton noneButton = null;
    private JTextField radioStatusField = null;
    //GENERAL 1+1 support: get carrier protection status
    private WinComponents win;
    private int pos;
    
    public ReceiverStatusView(String       viewName,
                           WinComponents win,
                           String        gnString,
                           int pos,
                           boolean       editable,
                           JLabel receiverLabel,
                           JRadioButton noneButton,
                           String gnDiversityType,
                           JTextField radioStatusField)
    {
        super(viewName,win,gnString,editable);
        this.win = win;
        this.pos = pos;
        this.receiverLabel = receiverLabel;
        this.noneButton = noneButton;
        this.gnDiversityType = gnDiversityType;
        this.radioStatusField = radioStatusField;
    }

    /**In AVALON, shows local/mate as own/protecting together with the carrier number.
    * */
    public void setText(String value)
    {
        // Only Avalon sessions with a non-null value are rewritten. With carrier id 3, LOCAL
        // becomes OWN followed by " (" + WL_CARRIER + " #3)". Values other than LOCAL and MATE
        // keep indexText null and are shown as they are.
        if(win.getSessionInfo().isAvalon() && (value!=null))
        {
            String txt = value;
            String indexText = null;

            if (value.equals(SymbolicNames.LOCAL))
            {
                txt = SymbolicNames.OWN;
                indexText = GenText.WL_CARRIER + " #" + win.getSessionInfo().getCarrierId(pos);
            }
            else if (value.equals(SymbolicNames.MATE))
            {
                txt = SymbolicNames.PROTECTING;
                indexText = GenText.WL_CARRIER + " #" + win.getSessionInfo().getProtectingCarrierId();
            }

            if (indexText != null)
                super.setText(txt + " (" + indexText + ")");
            else
                super.setText(txt);
            return;
        }

        super.setText(value);
    }

    /**
     * Always returns an empty Vector, so this view contributes no values when changes are
     * collected.
     */
    public Vector get(int instance) throws IllegalSetException
    {
        Vector result = new Vector();
        return result;
    }

    public void set()
    {
        // The superclass refresh runs first, then the enabled state is adjusted.
        super.set();

        // If a none button is present, it decides the state and gnDiversityType is not read.
        // Without both, the enabled state is left unchanged.
        if (noneButton != null)
        {
            if (noneButton.isSelected())
            {
                receiverLabel.setEnabled(false);
                setEnabled(false);
            }
            else
            {
                receiverLabel.setEnabled(true);
                setEnabled(true);
            }
        }
        else
        {
            Object value = null;
            if (gnDiversityType != null)
            {
                value = infoView.getData(gnDiversityType).getValue();
                // A null diversity value returns early, which also skips the radio status update
                // below.
                if (value == null)
                {
                    return;
                }
                // The value is compared through toString(), so it need not be a String.
                if (value.toString().equals(SymbolicNames.NONE))
                {
                    receiverLabel.setEnabled(false);
                    setEnabled(false);
                }
                else
                {
                    receiverLabel.setEnabled(true);
                    setEnabled(true);
                }
            }
        }

        //GENERAL 1+1 support: get carrier protection status
        if (radioStatusField != null)
        {
            // Without a subrack manager, the radio status field keeps its previous text.
            SessionInfo managerSessionInfo = win.getSessionInfo().getSubrackManager();
            if (managerSessionInfo != null)
            {
                int slotId[] = new int[2];
                int xcId = 0;
                int localRadio = 0, remoteRadio = 0 ;
                // Subrack numbers 1, 2 and 3 map to radio pairs 5/6, 7/8 and 9/10. 0 or any other
                // number leaves both at 0.
                switch (managerSessionInfo.getSubrackNum())
                {
                    case 0:
                        break;
                    case 1:
                        localRadio = 5;
                        remoteRadio = 6;
                        break;
                    case 2:
                        localRadio = 7;
                        remoteRadio = 8;
                        break;
                    case 3:
                        localRadio = 9;
                        remoteRadio = 10;
                        break;
                    default:
                        break;
                }

                // The xc agent info is looked up for the local radio first, then the remote one.
                // If neither is found, xcId stays 0.
                AgentInfo xc = managerSessionInfo.getAgent().getFirstAgentInfo(1, 4, localRadio, 22);
                if (xc == null)
                    xc = managerSessionInfo.getAgent().getFirstAgentInfo(1, 4, remoteRadio, 22);
                if (xc != null)
                    xcId = xc.getInstance();
                // slotId is [xc instance, carrier id]. For example, instance 2 with carrier 1
                // gives {2, 1}.
                slotId[0] = xcId;
                int carrierId = win.getSessionInfo().getCarrierId(pos);
                slotId[1] = carrierId;

                Object radioStatus = managerSessionInfo.getSupportedMibVal(PropertyTable.carrierProtectionRadioStatus, slotId, false);

                // A null status leaves the previous field text in place.
                if (radioStatus != null)
                    radioStatusField.setText(radioStatus.toString());
            }
        }
    }
}
