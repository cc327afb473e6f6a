/*
 * Binds a SpinningNumber to a single agent integer through an InfoView that tracks the integer id
 * and builds the vectors that get returns. Subclasses override set and get to transform the value.
 * They reuse the enable handling, id replacement, and exit and pre-display delegation defined
 * here.
 */
package com.zenrero.viewlayer.tools;

import com.welveza.agentdata.IOidProperty;
import com.welveza.gui.guitools.IllegalSetException;
import com.welveza.gui.guitools.SpinningNumber;
import com.zenrero.viewlayer.win.WinComponents;
import com.klg.jclass.field.validate.JCIntegerValidator;

import java.util.Vector;

import javax.swing.JLabel;

/**
 * SpinningNumberView implementation.
 * Add to SpinningNumber the information view interface using InfoView class. 
 */
public class SpinningNumberView 
	extends SpinningNumber
	implements View {

    private JCIntegerValidator numValidator = new JCIntegerValidator();
	private JLabel[] labels = null;
	
	protected String integerId = null;
	protected InfoView infoView = null;
	
	public SpinningNumberView(String name,
	        WinComponents win, 
	        String integerId, Integer min, Integer max) {
	    super(min, max);
	    infoView = new InfoView(name, win);
	    this.integerId = integerId;
	    infoView.addData(integerId);
	}
	public void set() {
		// Reads the displayed data rather than getData. A null value leaves the text unchanged.
		IOidProperty gnIntegerVal= infoView.getDisplayedData(integerId);
		Object value = gnIntegerVal.getValue();

		if (value == null) {
			return;
		}
		String s = value.toString();
		setTextSpinnig(s);
	}
	
	public Vector get(int command) throws IllegalSetException{
		String s = getTextSpinning();
		// Text that is not an integer makes this constructor throw NumberFormatException, which is
		// not an IllegalSetException.
		Integer num = new Integer(s);
		return infoView.createNewVal(integerId,num);
	}

	public void setEnableView(boolean enable) {
	    infoView.setEnable(enable);
		setEnabled(enable);
		// Labels are optional. When given through setLabels, they are greyed out and restored
		// together with the spinner, and the arrow buttons are rechecked last.
		if (labels != null) {
			for (int i = 0;i < labels.length;i++){	
				labels[i].setEnabled(enable);
			}
		}
		checkArrowButtons();
	}
	public void replaceId(String newId) {
	    infoView.clearList();
	    infoView.addData(newId);
	    integerId = newId;
	}
	public InfoView getInfoView(){
		return infoView;
	}
	public void setLabels(JLabel[] labels){
		this.labels = labels;
	}
	public ExitViewOperation exit(int command){
		return InfoView.exit(command, this, infoView.getWinComponents().getConfigForm());
	}
	public PreDisplayedViewOperation preDisplayed(int command) {
		return infoView.preDisplayed(command, this);
	}
}
