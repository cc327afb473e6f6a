/*
 * Keeps a set of radio buttons in step with one agent property named by gnString. set selects the
 * button whose value string equals the property, getSelectedValue reads back the selected button,
 * and get turns a changed selection into a cloned property for writing. Each row of radioButton
 * holds a JRadioButton at index 0 and its value string at index 1, and every method casts on that
 * layout.
 */
package com.zenrero.viewlayer.tools;

import com.welveza.agentdata.GNProperty;
import com.welveza.gui.guitools.IllegalSetException;
import com.welveza.log.CVL;
import com.zenrero.viewlayer.win.WinComponents;

import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;

public class RadioButtonView extends AbstractView {

    protected String gnString = null;
    /**
     * Each row is {JRadioButton, String value}. Callers of the first constructor must supply that
     * shape, because the casts below assume it.
     */
    protected Object[][]radioButton = null;

    public RadioButtonView(String name, WinComponents win, String gnString, Object[][]radioButton) {
        super (name, win);
        this.gnString = gnString;
        this.radioButton = radioButton;
        addData(this.gnString);
    }
    public RadioButtonView(String name, WinComponents win, String gnString, String[]text) {
	    super (name, win);
	    this.gnString = gnString;
	    // Only this constructor puts the buttons in a ButtonGroup, so selecting one clears the
	    // others. Each button's label also serves as its value.
	    ButtonGroup bg = new ButtonGroup();
	    radioButton = new Object[text.length][2];
	    for (int i = 0;  i < text.length; i++) {
	        radioButton[i][0] = new JRadioButton(text[i]);
	        radioButton[i][1] = text[i];
	        bg.add((JRadioButton)radioButton[i][0]);
	    }
	    addData(this.gnString);
	}
	public JRadioButton[] getJRadioButtonList() {
		JRadioButton[] arr = new JRadioButton[radioButton.length];
		for (int i = 0; i < arr.length; i++) {
			arr[i] = (JRadioButton)radioButton[i][0];
		}
		return arr;
	}
	public JRadioButton getJRadioButton(String text) {
		JRadioButton[] arr = new JRadioButton[radioButton.length];
		for (int i = 0; i < arr.length; i++) {
			if (radioButton[i][1].equals(text)) {
				return (JRadioButton)radioButton[i][0];
			}
		}
		return null;
	}
    public void set() {
		String value = (String)getData(gnString).getValue();
		
		// With no agent value yet, the buttons keep their current state.
		if (value == null) { 
		    return;
		}
		for (int i = 0;  i < radioButton.length; i++) {
		    JRadioButton rb = (JRadioButton)radioButton[i][0];
		    String s        = (String)radioButton[i][1];

		    if (value.equals(s)) {
		        rb.setSelected(true);
		    } else {
		        rb.setSelected(false);
		    }
		}
    }
	/**
	 * Scans the rows in order and returns the value of the first selected button, or null when
	 * none is selected.
	 */
	public String getSelectedValue() {
		String select = null;
		for (int i = 0; i < radioButton.length; i++) {
		    JRadioButton rb = (JRadioButton)radioButton[i][0];
		    String s 	= (String)radioButton[i][1];
		    
		    if (rb.isSelected()) {
		        select = s;
		        break;
		    }
		}
		return select;
	}
    public Vector get(int command) throws IllegalSetException{
		Vector v = new Vector();
		String value = (String)getData(gnString).getValue();
		GNProperty gn = getData(gnString);
		String select = null;
		
		select = getSelectedValue();
		
		//only new value will be added (use as basic in group set)
		if (select == null) {
		    //It has to be one of the values
		    CVL.error("RadioButtonView: Unexpected value from agent.");
		    return v;
		} 
		//check for change
		if (value != null) {
		    // Example: the agent holds "A". Selecting "B" yields one clone carrying "B", while
		    // reselecting "A" yields an empty vector, so unchanged fields add nothing to a group
		    // set.
		    if (!value.equals(select)) {
		    	v.add(gn.cloneGNProperty(select));
		    }
		} else {
		    //value == null if the value is not defined before
		    v.add(gn.cloneGNProperty(select));
		}
		return v;
    }
	public void setEnableView(boolean enable) {
		super.setEnableView(enable);
		for (int i = 0;i < radioButton.length; i++) {	
		    JRadioButton rb = (JRadioButton)radioButton[i][0];

		    rb.setEnabled(enable);
		}
    }
	public void setInvisible(boolean invisible) {
		// Only hiding is acted on: passing false leaves the buttons as they are.
		if (invisible) {
		    for (int i = 0;i < radioButton.length; i++) {	
		        JRadioButton rb = (JRadioButton)radioButton[i][0];
		        rb.setEnabled(false);
		        rb.setSelected(false);
		    }
		}
	}
	public GNProperty getData() {
		return getData(gnString);
	}
	
}
