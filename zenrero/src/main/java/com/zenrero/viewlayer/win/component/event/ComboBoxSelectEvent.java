/*
 * Switches views on and off according to the string selected in a combo box. Rows in enable and
 * disable take the form {String key, View}. Rows in enable whose key matches are enabled, but only
 * if their info view is set. Rows in disable whose key matches are then disabled unconditionally.
 */
package com.zenrero.viewlayer.win.component.event;

import com.zenrero.viewlayer.tools.View;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;

public class ComboBoxSelectEvent implements ItemListener {
	
	JComboBox cb=null;
	Object[][] enable =null;
	Object[][] disable=null;
	
	public ComboBoxSelectEvent(JComboBox cb,Object[][] enable,Object[][] disable){
		this.cb=cb;
		this.enable=enable;
		this.disable=disable;
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		itemStateChanged();
	}

	/**
	 * Can be called directly to apply the current selection without an event.
	 */
	public void itemStateChanged(){
		String select=(String)cb.getSelectedItem();
		for(int i=0;i<enable.length;i++){
			String s= (String)enable[i][0];
			if(select.equals(s)){
				View view=(View)enable[i][1];
					if(view.getInfoView().isSet()){
						view.setEnableView(true);
					}
			}
		}
		// Runs after the enable pass, so a view listed under the same key in both arrays ends up
		// disabled.
		for(int i=0;i<disable.length;i++){
			String s= (String)disable[i][0];
			if(select.equals(s)){
				View view=(View)disable[i][1];
					 view.setEnableView(false);
			}
		}
	}
}
