/*
 * Enables views tied to a combo box's current selection when a check box is checked. The enable
 * array holds rows of the form {String key, View}. A row is enabled only if its key equals the
 * selected item and its info view is set. Unchecking disables every view in enable, whatever its
 * key or info state.
 */
package com.zenrero.viewlayer.win.component.event;

import com.zenrero.viewlayer.tools.View;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;

public class CheckComboBoxSelectEvent implements ItemListener{
	
	JComboBox cb=null;
	Object[][] enable =null;
	Object[][] disable=null;
	
	public CheckComboBoxSelectEvent(JComboBox cb,Object[][] enable,Object[][] disable){
		this.cb=cb;
		this.enable=enable;
		this.disable=disable;
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		JCheckBox chb=(JCheckBox)e.getSource(); 
		stateChanged(chb);
	}

	public void stateChanged(JCheckBox chb) {
		if(chb.isSelected()){
			// The selected item is cast to String, so the combo box must hold strings.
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
		}else if(!chb.isSelected()){
			for(int i=0;i<enable.length;i++){
				View view=(View)enable[i][1];
				view.setEnableView(false);
			}
		}
	}
}
