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

public class JComboBoxAcmAdaptiveView extends JComboBoxAcmView{
    // Id of the acm mode
    private String acmModeId = null;

    /**
     * Registers the operation-mode id with infoView so that set() can read the mode next to this
     * field's own value.
     */
    public JComboBoxAcmAdaptiveView(String name, WinComponents win, int pos, String stringId, JLabel fieldLabel, String acmModeId) {
    	super(name, win, pos, stringId, fieldLabel);
        this.acmModeId = acmModeId; // get this data inside set()
        infoView.addData(acmModeId);
    }

    /**
     * Set the combo box with the data received from the SNMP agent.
     */
    public void set() {
        // A null value clears lastItemSelect. A null mode leaves the combo untouched.
        GNProperty gnString = infoView.getData(stringId);
        Object adaptiveValue = gnString.getValue();

        if (adaptiveValue == null) {
        	lastItemSelect = null;
        	return;
        } else {

			GNProperty acmModeString = infoView.getData(acmModeId);
			Object acmModeValue = acmModeString.getValue();
			if ( acmModeValue == null) {
				return;
			} else {
				Vector<String> list = createList();

				// The list is rebuilt and the field enabled (security permitting) only in adaptive
				// mode. Otherwise the field is disabled but its selection still follows the agent.
				if (acmModeString.getValue().equals(SymbolicNames.ADAPTIVE)){
					setModel(new DefaultComboBoxModel<String>(list));
					if(infoView.getSecurityStatus()){
						this.setEnabled(true);
						acmLabel.setEnabled(true);
					}
					super.set();
				}else{
					this.setEnabled(false);
					acmLabel.setEnabled(false);
				}
				for( int i=0; i<list.size(); i++ ) {
					String item = list.get(i);
					// Agent values are bare constellation names, while list items carry a
					// throughput suffix, hence the prefix match.
					if( !item.startsWith(adaptiveValue.toString())) continue;
					this.setSelectedItem(item);
					lastItemSelect = item;
					if (event != null) {
						event.itemStateChanged();
					}
					break;
		        }
			}
        }
    }

    /**
     * @return the value of this view as currently held for the agent.
     */
    protected String getAgentValue(){
        // Expects the agent value to be present. A null value fails in toString.
        GNProperty gnString = infoView.getData(stringId);
    	return gnString.getValue().toString();
    }
}
