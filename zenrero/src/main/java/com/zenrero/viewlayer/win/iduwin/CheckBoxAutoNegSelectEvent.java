/*
 * Item listener that disables a group of views while the source check box is checked and, once it
 * is cleared, re-enables them only if a second check box is also selected. Views whose info is not
 * set are left alone in both cases.
 */
package com.zenrero.viewlayer.win.iduwin;

import com.zenrero.viewlayer.tools.JCheckBoxView;
import com.zenrero.viewlayer.tools.View;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;

public class CheckBoxAutoNegSelectEvent implements ItemListener {
	
	Object[] enableView = null;
	JCheckBoxView cb = null;
	
	public CheckBoxAutoNegSelectEvent(View[] enableView , JCheckBoxView cb){
		this.enableView = enableView;
		this.cb = cb;
	}
	
	public void itemStateChanged(ItemEvent e){
		JCheckBox chb = (JCheckBox) e.getSource();
		stateChanged(chb);
	}
	
	public void stateChanged(JCheckBox chb){
		// No group given means there is nothing to toggle.
		if (enableView == null)
			return;
		
		if (chb.isSelected() == false) 
		{
			for(int i=0 ; i < enableView.length ; i++) {
				View view = (View) enableView[i];
    			if (view.getInfoView().isSet()) 
    			{
    				if(cb.getCheckBox().isSelected())
    					view.setEnableView(true);
    			}
			}
		}
		
		if (chb.isSelected() == true) 
		{
			for(int i=0 ; i < enableView.length ; i++) {
				View view = (View) enableView[i];
    			if (view.getInfoView().isSet()) 
    				view.setEnableView(false);
			}
		}
	}
}
