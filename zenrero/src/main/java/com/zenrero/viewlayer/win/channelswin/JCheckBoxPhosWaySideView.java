/*
 * Checkbox view for a wayside channel whose tick is refreshed from the channel value only once a
 * second value, the unit mode, has also been read.
 */
package com.zenrero.viewlayer.win.channelswin;

import com.zenrero.viewlayer.tools.JCheckBoxView;
import com.zenrero.viewlayer.win.WinComponents;

public class JCheckBoxPhosWaySideView extends JCheckBoxView {
    
    private String unitMode=null;
    private String unitModeInfo=null;
    
    public JCheckBoxPhosWaySideView(String name, String winBaseName,
	    WinComponents win, String gnString, String unitMode, String unitModeInfo, String text, String select, String noSelect) {
	super(name, win, gnString, text, select, noSelect);
	this.unitMode = unitMode;
	this.unitModeInfo = unitModeInfo;
    }

    @Override
    public void set() {
	String value=(String)infoView.getData(gnString).getValue();
	String unitModeValue = (String)infoView.getData(unitModeInfo).getValue();
	// If either value is still null, the box keeps its previous state rather than being cleared;
	// any channel value other than select unticks it.
	if (value!=null&&unitModeValue!=null){
	    if (value.equals(select))
		setSelected(true);
	    else
		setSelected(false);
	}
    }
}
