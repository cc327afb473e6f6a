/*
 * A number spinner whose enabled state follows a second agent property. set disables the view
 * unless that property equals the enable object, re-enables it only when the InfoView reports
 * isSet, and shows the number either way.
 */
package com.zenrero.viewlayer.tools;

import com.welveza.agentdata.GNProperty;
import com.zenrero.viewlayer.win.WinComponents;

public class SpinningNumberEnableView extends SpinningNumberView {
	private String enableId = null;
    private Object enable = null;

    public SpinningNumberEnableView(String name, 
            WinComponents win, 
            String integerId, String enableId, Object enable, 
            Integer min, Integer max) {
        super(name, win, integerId, min, max);
	    this.enableId = enableId;
	    infoView.addData(enableId);
	    this.enable = enable;
	}

    public void set() {
		GNProperty gnIntegerVal= infoView.getData(integerId);
		Object value2 = infoView.getData(enableId).getValue();
		Object value1 = gnIntegerVal.getValue();

		// Both properties must have values, otherwise nothing changes.
		if ((value1 == null) || (value2 == null)) {
		    return;
		} else { 
		    if (!(value2.equals(enable))) { 
			    setEnableView(false);
		    } else if (infoView.isSet()) { 
		        setEnableView(true);
		    }
		    String s = value1.toString();
			setTextSpinnig(s);
        }
	}
	public void replaceId(String newId1, String newId2) {
	    // Clearing first means only the two new ids are tracked afterwards.
	    infoView.clearList();
	    infoView.addData(newId1);
	    integerId = newId1;
	    infoView.addData(newId2);
	    enableId = newId2;
	}
}
