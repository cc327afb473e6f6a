/*
 * Shows an agent integer divided by numDiv and writes the entry back multiplied by numDiv, so the
 * spinner works in coarser units than the stored value.
 */
package com.zenrero.viewlayer.tools;

import com.welveza.agentdata.GNProperty;
import com.welveza.gui.guitools.IllegalSetException;
import com.zenrero.viewlayer.win.WinComponents;

import java.util.Vector;

public class SpinningDivNumberView extends SpinningNumberView {
    private int numDiv;

    public SpinningDivNumberView(
            String name,
            WinComponents win,
            String integerId, 
            Integer min, 
            Integer max,
            int numDiv) {
        super(name, win, integerId, min, max);
		this.numDiv = numDiv;
    }

    public void set() {
		GNProperty gnIntegerVal= infoView.getData(integerId);
		Object value = gnIntegerVal.getValue();

		if (value == null) {
			return;
		}
		String s1 = value.toString();
		// Integer division truncates: with numDiv 100, a stored 2550 shows as 25, and a later get
		// writes 2500.
		String s2 = Integer.toString(Integer.parseInt(s1)/numDiv);
		setTextSpinnig(s2);
    }
	
	public Vector get(int command) throws IllegalSetException{
		String s = getTextSpinning();
		Integer num = new Integer(s);
		num = new Integer(num.intValue() * numDiv);
		return infoView.createNewVal(integerId,num);
    }
}
