/*
 * Restricts a spinner to multiples of jump. The step size is set to jump, and reading the text
 * rejects any other value, snapping the field toward zero to a multiple before throwing.
 */
package com.zenrero.viewlayer.tools;

import com.welveza.gui.guitools.IllegalSetException;
import com.zenrero.viewlayer.win.WinComponents;
import com.klg.jclass.util.value.JCValueEvent;
import com.klg.jclass.util.value.JCValueListener;

public class SpinningJumpNumberView 
	extends SpinningNumberView
	implements JCValueListener{	
	
	private long jump;
	
	public SpinningJumpNumberView(
	        String name, 
	        WinComponents win, 
	        String integerId, 
	        Integer min, Integer max,
			long jump) {
	    super(name, win, integerId, min, max);
	    this.jump = jump;
	    setJump(jump);
	    addValueListener(this);	    	    
	}
	
	public void valueChanging(JCValueEvent e) {}
	
	public void valueChanged(JCValueEvent e) {}
	
	public String getTextSpinning() throws IllegalSetException{
		super.getTextSpinning();
		Number number = (Number) getValue();
		// This compares long division with float division. With jump 5, the value 12 gives 2
		// against 2.4, so the text becomes 10 and the exception is thrown. The value 15 gives 3
		// and 3.0 and passes.
		if (number.intValue()/jump != number.floatValue()/jump){
			setTextSpinnig(Integer.toString((int) ((number.intValue()/jump)*jump)));
			throw new IllegalSetException("Data must be specified as" +
					" a multiplication of " + jump);
		}else
			return Integer.toString(number.intValue());		
	}
}
