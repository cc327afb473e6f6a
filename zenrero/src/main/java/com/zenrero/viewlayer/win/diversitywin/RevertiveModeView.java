/*
 * Checkbox view for the revertive mode that also enables or disables the hold-off time spinner and
 * its two labels. set refreshes the checkbox first and stops there if the session supports the
 * named hitless config disable feature. Otherwise it disables the whole group when the none button
 * is selected or the diversity type is NONE. In the remaining case it enables the checkbox and
 * spinner according to property access in the diversity window.
 */
package com.zenrero.viewlayer.win.diversitywin;

import com.welveza.agentdata.PropertyTable;
import com.welveza.general.SymbolicNames;
import com.zenrero.viewlayer.tools.JCheckBoxView;
import com.zenrero.viewlayer.tools.SpinningNumberView;
import com.zenrero.viewlayer.win.WinComponents;
import com.zenrero.viewlayer.win.mainwin.DRRSSystemFrame;

import javax.swing.JLabel;
import javax.swing.JRadioButton;

public class RevertiveModeView extends JCheckBoxView
{
    private JRadioButton noneButton       = null;
    private SpinningNumberView    spinTime        = null;
    private String gnDiversityType      = null;
    private JLabel   holdOffTimeLabel      = null;
    private JLabel   secondsLabel          = null;
    private WinComponents win  = null;

    public RevertiveModeView(String       viewName,
                  WinComponents            win,
                  String gnString,
                  String enableString,
                  String select,
                  String noSelect,
                  JRadioButton noneButton,
                  SpinningNumberView spinTime,
                  JLabel holdOffTimeLabel,
                  JLabel secondsLabel,
                  String gnDiversityType
                  )
    {
        super(viewName,win,gnString,enableString,select,noSelect);
        this.noneButton   = noneButton;
        this.spinTime     = spinTime;
        this.holdOffTimeLabel = holdOffTimeLabel;
        this.secondsLabel   = secondsLabel;
        this.gnDiversityType = gnDiversityType;
        this.win             = win;
    }

    /**
     * Access is asked of win under the diversity window title.
     */
    public boolean getPropertyAccess(String propertyName)
    {
        return win.getPropertyAccess(DRRSSystemFrame.DIVERSITY_TITLE,propertyName);
    }


    
    public void set()
    {

        super.set();
        // When this feature is supported, set ends after super.set() and leaves every component's
        // enabled state untouched.
        if (win.getSessionInfo().
            isSupportedFeature(
            "Is Hitless config (Divesity Type,Revertive Mode and Revertive Time) disable"))
        {
            return;
        }
         if (noneButton != null)
         {
             if (noneButton.isSelected())
             {
                 setEnabled(false);
                 spinTime.setEnabled(false);
                 holdOffTimeLabel.setEnabled(false);
                 secondsLabel.setEnabled(false);
             }
             else
             {
                // The checkbox follows access to HitLessSwitchingMode and the spinner follows
                // HitLessRevertTime. Both labels are enabled unconditionally.
                setEnabled(getPropertyAccess(PropertyTable.HitLessSwitchingMode));
                // When the checkbox is not selected, the spinner and labels are not touched, so
                // they keep their current enabled state.
                if (isSelected())
                {
                    spinTime.setEnabled(getPropertyAccess(PropertyTable.HitLessRevertTime));
                    holdOffTimeLabel.setEnabled(true);
                    secondsLabel.setEnabled(true);
                }

             }                
         } 
         else
         {
             Object value = null;
            // With neither a none button nor a gnDiversityType, nothing changes after super.set().
            if (gnDiversityType != null)
            {
                value = infoView.getData(gnDiversityType).getValue();
                // A null diversity value returns without changing any enabled state.
                if (value == null)
                {
                    return;
                }
                if (value.toString().equals(SymbolicNames.NONE))
                {
                    setEnabled(false);
                    spinTime.setEnabled(false);
                    holdOffTimeLabel.setEnabled(false);
                    secondsLabel.setEnabled(false);
                }
                else
                {
                    setEnabled(getPropertyAccess(PropertyTable.HitLessSwitchingMode));
                    if (isSelected())
                    {
                        spinTime.setEnabled(getPropertyAccess(PropertyTable.HitLessRevertTime));
                        holdOffTimeLabel.setEnabled(true);
                        secondsLabel.setEnabled(true);
                    }
                }
            }             
         }
    }

}
