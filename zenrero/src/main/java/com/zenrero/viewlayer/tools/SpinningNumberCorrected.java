/*
 * Presents an agent integer shifted down by SUB_RSL. set shows the stored value minus 170 when
 * that lies within the spinner's min and max, and get adds 170 back before creating the new value.
 */
package com.zenrero.viewlayer.tools;

import com.welveza.agentdata.GNProperty;
import com.welveza.gui.guitools.IllegalSetException;
import com.zenrero.viewlayer.win.WinComponents;

import java.util.Vector;

public class SpinningNumberCorrected extends SpinningNumberView {
	
    String stringId = null;

    private static final int SUB_RSL = 170;

    public SpinningNumberCorrected(
            String name, 
            WinComponents win, 
            String integerId, 
            Integer min, 
            Integer max) {
        super(name, win, integerId, min, max);
        stringId = integerId;
        infoView.addData(stringId);
    }

    public void set() {
		Vector v = new Vector();
		GNProperty gnIntegerVal= infoView.getData(integerId);
		Integer value = (Integer)gnIntegerVal.getValue();
		
		// A null agent value leaves the text untouched, while an out-of-range result clears it.
		if (value != null) {
		    Integer rslInteger = 
		        calculateRSLUnfaded(value, getMin(), getMax());
		    if (rslInteger == null) {
		        setTextSpinnig(null);
		    } else {
		        setTextSpinnig(rslInteger.toString());
		    }
		}
    }
	
	public Vector get(int command) throws IllegalSetException {
		String s = getTextSpinning();
	
		Integer num = new Integer(Integer.parseInt(s) + SUB_RSL);
		return infoView.createNewVal(integerId,num);
    }

    /**
     * Example with min 0 and max 100: a stored 200 gives 30, while 300 gives 130 and so returns
     * null. A null input also returns null.
     */
    public static Integer 
	calculateRSLUnfaded(Integer rslInteger, Integer min, Integer max) {
		
		if (rslInteger == null) return null;
		
		int rslVal = rslInteger.intValue() - SUB_RSL;
		if (max.intValue() < rslVal) return null; 
	    if (rslVal < min.intValue()) return null; 
	    
	    return new Integer(rslVal);
    }
}
