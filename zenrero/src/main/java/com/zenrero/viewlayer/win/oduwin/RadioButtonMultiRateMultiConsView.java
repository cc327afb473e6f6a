/*
 * Binds a group of radio buttons to one integer configuration value. set selects the button whose
 * stored value matches the agent's, and get turns the selected button back into a property change.
 * Each radioButton row holds an Integer value and a JRadioButton. confData is only kept, and the
 * support OID is registered only when given.
 */
package com.zenrero.viewlayer.win.oduwin;

import com.welveza.agentdata.GNProperty;
import com.welveza.gui.guitools.IllegalSetException;
import com.welveza.log.CVL;
import com.zenrero.viewlayer.gui.OutputMessage;
import com.zenrero.viewlayer.tools.AbstractView;
import com.zenrero.viewlayer.win.WinComponents;

import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JRadioButton;

public class RadioButtonMultiRateMultiConsView extends AbstractView {
	
	protected String gnString = null;
	protected Object[][] radioButton = null;
	protected String gnSupport = null;
	Object[][] confData;
	JFrame parent;

	
	public RadioButtonMultiRateMultiConsView(String name, WinComponents win,
			String gnString, String gnSupport, Object[][] radioButton, Object[][] confData, JFrame parent) 
	{
		super(name, win);
		this.gnString = gnString;
		this.radioButton = radioButton;
		addData(this.gnString);
		this.confData = confData;
		this.gnSupport = gnSupport;
		if(gnSupport!=null)
			addData(gnSupport);
		this.parent = parent;
	}
	
	public void set(){

		Integer value = (Integer) getData(gnString).getValue();
	
		// A missing agent value leaves every button unchanged, and a value that matches no row
		// selects nothing.
		if(value == null)
			return;
		
		for(int j = 0; j < radioButton.length; j++) {
			Integer tmpVal = (Integer) radioButton[j][0];
			JRadioButton rb = (JRadioButton) radioButton[j][1];
			if (value.equals(tmpVal))
				rb.setSelected(true);
		}
	}
	
	/**
	 * Returns an empty vector in three cases: nothing is selected, the selection equals the
	 * current value, or the user declines the drawer reset warning. Otherwise it holds one cloned
	 * property carrying the selected value. The warning appears only for command 1 when a current
	 * value exists and differs.
	 */
	public Vector get(int command) throws IllegalSetException {
		Vector v = new Vector();
		Integer value = (Integer) getData(gnString).getValue();
		GNProperty gn = getData(gnString);
		Integer select = null;
		
		for(int i = 0; i < radioButton.length; i++) {
			JRadioButton rb = (JRadioButton) radioButton[i][1];
			Integer tmpVal = (Integer) radioButton[i][0];
			if (rb.isSelected()){
				select = tmpVal;
				break;
			}
		}

		if(select == null) {
			CVL.error("RadioButtonMultiRateMultiConsView: Unexpected value from agent.");
			return v;
		}

		if(value!=null) {
			if(!value.equals(select)) {
				if(command == 1) {
					int response = OutputMessage.yesNoContinueWarringMessage(parent, OutputMessage.DRAWER_RESET_EFFECT);
						if(response == 1)
							return v;
				}
			v.add(gn.cloneGNProperty(select));
			}
		} else
			v.add(gn.cloneGNProperty(select));
	
		return v;
	}
	
	public void setEnableView(boolean b) {
		super.setEnableView(b);
		for(int i = 0; i < radioButton.length; i++) {
			JRadioButton rb = (JRadioButton) radioButton[i][1];
			rb.setEnabled(b);
		}
	}
	/**
	 * Only true acts, disabling each button and calling setSelected(false) on it; false changes
	 * nothing.
	 */
	public void setInvisible(boolean flag){
		if(flag){
			for(int i = 0; i < radioButton.length; i++){
				JRadioButton rb = (JRadioButton) radioButton[i][1];
				rb.setEnabled(false);
				rb.setSelected(false);
			}
		}
		return ;
	}
}
