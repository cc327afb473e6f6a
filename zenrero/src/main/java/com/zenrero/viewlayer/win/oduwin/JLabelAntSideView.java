/*
 * Antenna-side label that, after its own update, rebuilds the ODU window's frequency control panel
 * whenever the reported radio-side value changes.
 */
package com.zenrero.viewlayer.win.oduwin;

import com.zenrero.viewlayer.tools.JLabelAntView;
import com.zenrero.viewlayer.win.WinComponents;

import javax.swing.Icon;

public class JLabelAntSideView extends JLabelAntView {

    private String currRadioSide = null;

    private OduConfigurationWin oduWin = null;

    public JLabelAntSideView(String name,
                             WinComponents win,
                             String gnEastWestDrawer,
                             Icon iconEast,
                             Icon iconWest,
                             OduConfigurationWin win2){
        super(name, win, gnEastWestDrawer, iconEast, iconWest);
        this.oduWin = win2;
    }

    public void set(){
        super.set();

        Object value = infoView.getData(gnString).getValue();

        if (value == null){
            return;
        }

        // currRadioSide starts null, so the first non-null value always triggers a clear and
        // rebuild; a repeated equal value does nothing.
        if (!value.equals(currRadioSide)) {
            currRadioSide = (String) value;
            oduWin.clearFreqControlPanel();
            oduWin.updateFreqControlPanel(currRadioSide);
        }

    }

}
