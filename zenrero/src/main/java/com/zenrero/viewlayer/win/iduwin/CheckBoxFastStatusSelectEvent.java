/*
 * Item listener that toggles two groups of views from one check box. When it is checked, the first
 * group takes enableWhenChecked, and the second group takes the opposite of it if a further check
 * box is selected, otherwise the same value. When it is cleared, only the first group changes, to
 * the opposite of enableWhenChecked. Views whose info is not set are skipped.
 */
package com.zenrero.viewlayer.win.iduwin;

import com.zenrero.viewlayer.tools.JCheckBoxView;
import com.zenrero.viewlayer.tools.View;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;

public class CheckBoxFastStatusSelectEvent implements ItemListener {
	
	Object[] enableView1 = null;
	Object[] enableView2 = null;
	JCheckBoxView cb = null;
	boolean enableWhenChecked = true;
	
	public CheckBoxFastStatusSelectEvent(View[] enableView1 ,JCheckBoxView cb, View[] enableView2){
		this.enableView1 = enableView1;
		this.enableView2 = enableView2;
		this.cb = cb;
	}
	
	public void itemStateChanged(ItemEvent e){
		JCheckBox chb = (JCheckBox) e.getSource();
		stateChanged(chb);
	}
	
	/**
	 * Both arrays are read without a null check: the first on either state, the second only when
	 * the box is checked.
	 */
	public void stateChanged(JCheckBox chb){
		
		if (chb.isSelected() == true) 
		{
			for(int i=0 ; i < enableView1.length ; i++) {
				View view = (View) enableView1[i];
    			if (view.getInfoView().isSet()) 
    				view.setEnableView(enableWhenChecked);
			}
			if(cb.getCheckBox().isSelected())
				for(int i=0 ; i < enableView2.length ; i++) {
					View view = (View) enableView2[i];
	    			if (view.getInfoView().isSet())
	    			{ 
	    				if(enableWhenChecked)
	    					view.setEnableView(false);
	    				else
	    					view.setEnableView(true);
	    			}
				}
			else
				for(int i=0 ; i < enableView2.length ; i++) {
					View view = (View) enableView2[i];
	    			if (view.getInfoView().isSet())
	    				view.setEnableView(enableWhenChecked);
				}
		}
		
		if (chb.isSelected() == false) 
		{
			for(int i=0 ; i < enableView1.length ; i++) {
				View view = (View) enableView1[i];
    			if (view.getInfoView().isSet())
    			{ 
    				if(enableWhenChecked)
    					view.setEnableView(false);
    				else
    					view.setEnableView(true);
    			}
			}
		}
	}
}
