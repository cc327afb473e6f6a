/*
 * Shows the ACM operation mode in a combo filled from the same supported-constellation list as the
 * other ACM combos. In adaptive mode it disables the combo and its label and keeps the current
 * model; otherwise it reloads the list and enables both only if the security status allows. It
 * then selects the first entry that starts with the agent value.
 */
package com.zenrero.viewlayer.win.oduwin.acmwin;

import com.welveza.agentdata.GNProperty;
import com.welveza.general.SymbolicNames;
import com.zenrero.viewlayer.win.WinComponents;

import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JLabel;

/**
 * Represents a combo box view for the ACM views.
 */

public class JComboBoxAcmModeView extends JComboBoxAcmView{

    public JComboBoxAcmModeView(String name, WinComponents win, int pos, String acmModeId, JLabel acmModeLabel) {
        super(name, win, pos, acmModeId, acmModeLabel);
    }

    /**
     * Set the combo box with the data received from the SNMP agent.
     */
    public void set() {
    	Vector<String> list = createList();
    	// Without an id there is no agent data to read.
    	if (stringId == null)
    		return;

        GNProperty gnString = infoView.getData(stringId);
        Object value = gnString.getValue();

        if (value == null) {
        	lastItemSelect = null;
        	return;
        } else {
			if (value.equals(SymbolicNames.ADAPTIVE)){
				this.setEnabled(false);
				acmLabel.setEnabled(false);
			}else{
		        setModel(new DefaultComboBoxModel<String>(list));
				if(infoView.getSecurityStatus()){
					this.setEnabled(true);
					acmLabel.setEnabled(true);
				}
			}

			// Only the first prefix match is selected and passed to the item listener.
			for( int i=0; i<list.size(); i++ ) {
				String item = list.get(i);
				if( !item.startsWith(value.toString())) continue;
				this.setSelectedItem(item);
				lastItemSelect = item;
				if (event != null){
					event.itemStateChanged();
				}
				break;
	        }
        }
    }
}
