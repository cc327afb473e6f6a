/*
 * Checkbox view for a hitless enable property that can ask the user to confirm a mode change. get
 * builds the new value from the checkbox state. For instance 1 with a non-empty result, it reads
 * the property named by gnEnableId and shows a yes/no warning when that value equals the enable
 * string given at construction. Answering 1 aborts the set with IllegalSetException.
 */
package com.zenrero.viewlayer.win.diversitywin;

import com.welveza.general.SymbolicNames;
import com.welveza.gui.guitools.IllegalSetException;
import com.zenrero.viewlayer.gui.OutputMessage;
import com.zenrero.viewlayer.tools.JCheckBoxView;
import com.zenrero.viewlayer.win.WinComponents;

import java.util.Vector;

import javax.swing.JFrame;

public class HitLessEnableView extends JCheckBoxView
{
    private String gnEnableId  = null;
    private String enableAtpc  = null;
    private String disableAtpc  = null;
    private JFrame parent = null;
    public HitLessEnableView(String       viewName,
                  WinComponents            win,
                  String gnString,
                  String select,
                  String noSelect,
                  String gnEnableId,
                  String enable,
                  String disable,
                  JFrame parent
                  )
    {
        super(viewName,win,gnString,SymbolicNames.ENABLED,select,noSelect);
        this.gnEnableId = gnEnableId;
        this.enableAtpc = enable;
        this.disableAtpc = disable;
        this.parent = parent;
    }
    
    /**
     * Returns an empty Vector when gnEnableId is given but its value is null, so nothing is set in
     * that case.
     */
    public Vector get(int instance) throws IllegalSetException
    {

        String s = null;
        if(isSelected())
            s = select;
        else
            s = noSelect;
        
        Vector result = infoView.createNewVal(gnString,s);
        if (!result.isEmpty() && (instance==1))
        {
            // check if strong warning is needed
            String enable = null;
            if (gnEnableId != null)
            {
                enable = (String)(infoView.getData(gnEnableId).getValue());
                if (enable == null)
                    return new Vector();                        
            }

            // When gnEnableId is null, enable stays null, and equals(null) is false, so no warning
            // is shown.
            if (enableAtpc.equals(enable))
            {                
                int response = OutputMessage.yesNoMessage(
                                        parent,
                                        OutputMessage.HITLESS_MODE_CHANGE_MESSAGE);
                if(response == 1)
                    throw new IllegalSetException("STOP SET");                      
            }
        }
        return result;        
    }        
}
