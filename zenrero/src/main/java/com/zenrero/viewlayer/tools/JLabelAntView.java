/*
 * Label that shows the east icon when the stored radio-side value equals SymbolicNames.EAST and
 * the west icon otherwise, starting with the east icon.
 */
package com.zenrero.viewlayer.tools;

import com.welveza.general.SymbolicNames;
import com.zenrero.viewlayer.win.WinComponents;

import javax.swing.Icon;

/**
 * Label showing an east or west icon depending on the radio side value
 */
public class JLabelAntView extends JLabelView
{
    private Icon iconEast=null;
    private Icon iconWest=null;
    
    public JLabelAntView(String name, WinComponents win, String gnRadioSide, Icon iconEast, Icon iconWest )
    {
        super(name, win, gnRadioSide);
        this.iconEast = iconEast;
        this.iconWest = iconWest;
        setIcon(iconEast);
    }

    public void set()
    {
        // A null value leaves the current icon unchanged.
        Object val = infoView.getData(gnString).getValue();
        if(val == null)
        {
            return;
        }
        // Any non-null value other than EAST, whatever it is, shows the west icon.
        if(val.equals(SymbolicNames.EAST))
            setIcon(iconEast);
        else
            setIcon(iconWest);
    }
}
