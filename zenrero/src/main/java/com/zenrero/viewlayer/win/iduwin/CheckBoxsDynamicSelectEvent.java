/*
 * Item listener that enables a priority check box only while the source box is checked; clearing
 * the source disables the priority box and clears its selection, so no stale priority stays.
 */
package com.zenrero.viewlayer.win.iduwin;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;

public class CheckBoxsDynamicSelectEvent implements ItemListener {
	
	JCheckBox chbPriority;
	
	public CheckBoxsDynamicSelectEvent(JCheckBox chbPriority){
		this.chbPriority = chbPriority;
	}
	
	public void itemStateChanged(ItemEvent e) {
		JCheckBox chb = (JCheckBox) e.getSource();
		stateChanged(chb);
	}
	
	public void stateChanged(JCheckBox chb) {
		if (chb.isSelected())
			chbPriority.setEnabled(true);
		else {
			chbPriority.setEnabled(false);
			chbPriority.setSelected(false);
		}
	}
}
