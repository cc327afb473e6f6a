/*
 * Phone-number text field built on LimitTextFieldView with a caller-given column count and fixed
 * remaining settings; get returns the field's value via getString().
 */
package com.zenrero.viewlayer.win.trapwin;

import com.welveza.gui.guitools.IllegalSetException;
import com.zenrero.viewlayer.tools.LimitTextFieldView;
import com.zenrero.viewlayer.win.WinComponents;

import java.util.Vector;

public class PhoneNumberView  extends LimitTextFieldView  {
		public PhoneNumberView(String name,WinComponents win,
				String gnString,int cols) {
			super(name, win, gnString, cols,null,null,2,true);
		}
	
		public Vector get(int command) throws IllegalSetException {
	        return getString();
	    }
}
