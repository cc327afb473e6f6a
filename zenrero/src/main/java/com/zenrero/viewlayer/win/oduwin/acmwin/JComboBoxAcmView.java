/*
 * Base for the ACM combos. It starts from a fixed constellation list, replaces it with the
 * supported entries of the ACM table for its window position, and turns the selected entry back
 * into a bare constellation name for writing. Subclasses override set to enable, disable and
 * select entries from agent data. get returns nothing while the combo is disabled, so controls
 * greyed out by the current mode send no value.
 */
package com.zenrero.viewlayer.win.oduwin.acmwin;

import com.welveza.agentdata.IOidProperty;
import com.welveza.agentdata.PropertyTable;
import com.welveza.agentdata.TableResultProperty;
import com.welveza.general.SymbolicNames;
import com.welveza.gui.guitools.IllegalSetException;
import com.zenrero.viewlayer.tools.JComboBoxView;
import com.zenrero.viewlayer.win.WinComponents;

import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JLabel;

/**
 * Represents a combo box view for the ACM views.
 */

public abstract class JComboBoxAcmView extends JComboBoxView {

	/**
	 * createList uses win and pos, so both are assigned before the constructor calls
	 * setComboboxValues.
	 */
	private WinComponents win;
	private int pos = -1;
	protected JLabel acmLabel = null;

    public JComboBoxAcmView(String name, WinComponents win, int pos, String stringId,
    		JLabel acmLabel) {
        // The label's text is read before anything else, so the label must not be null; that text
        // picks the default list.
        super(name, win, stringId, getDefaultList(acmLabel.getText()));
        this.win = win;
        this.pos = pos;
        this.acmLabel = acmLabel;
        setComboboxValues();
    }

    /**
     * The mute-on-minimum label gets bare names, and every other label gets names with fixed
     * throughput suffixes; setComboboxValues replaces this list at once.
     */
    private static String[] getDefaultList(String label){
    	if (label.equals(PropertyTable.GigabitEthernetCfgAcmMuteOnMinConstellation))
        return new String[] {SymbolicNames.ACM4QAM,
			                 SymbolicNames.ACM8QAM,
			                 SymbolicNames.ACM16QAM,
			                 SymbolicNames.ACM32QAM,
			                 SymbolicNames.ACM64QAM,
			                 SymbolicNames.ACM128QAM,
			                 SymbolicNames.ACM256QAM
        };
    	else
            return new String[] {SymbolicNames.ACM4QAM + " (100 Mbps)",
		                 		 SymbolicNames.ACM8QAM + " (150 Mbps)",
		                 		 SymbolicNames.ACM16QAM + " (200 Mbps)",
		                 		 SymbolicNames.ACM32QAM + " (250 Mbps)",
		                 		 SymbolicNames.ACM64QAM + " (300 Mbps)",
		                 		 SymbolicNames.ACM128QAM + " (350 Mbps)",
		                 		 SymbolicNames.ACM256QAM + " (400 Mbps)"
    	};
    }

    protected void setComboboxValues() {
        Vector<String> list = createList();
        this.setModel(new DefaultComboBoxModel<String>(list));
    }

    protected Vector<String> createList () {
        String[] qamArr = null;
        int[] throughputArr = null;
        String[] supportedArr = null;

        // Each value is a table whose rows hold name, throughput and support status. A later
        // non-null table overwrites an earlier one, so the last one is used.
        Vector<IOidProperty> oidsList = win.getTableDataList(PropertyTable.AcmQamId, pos);
    	for (int i = 0 ; i < oidsList.size() ; i++){
            TableResultProperty[][] result = (TableResultProperty[][])oidsList.get(i).getValue();
           	if (result != null) {
           		qamArr = new String[result.length];
           		throughputArr = new int[result.length];
           		supportedArr = new String[result.length];
           		for (int j = 0 ; j < result.length ; j++) {
           			qamArr[j] = (String)result[j][0].getValue();
           			throughputArr[j] = (Integer)result[j][1].getValue();
           			supportedArr[j] = (String)result[j][2].getValue();
           		}
           	}
    	}
    	Vector<String> list = new Vector<String>();
    	// No table gives an empty list and so an empty combo. Only supported rows are kept; for
    	// example, a row with name Q, throughput 300 and supported status becomes Q (300 Mbps).
    	if (throughputArr!=null)
	    	for(int i = 0; i < throughputArr.length; i++){
	            if (supportedArr[i].equals(SymbolicNames.SUPPORTED))
	            	list.add(new String(qamArr[i] + " (" + new Integer(throughputArr[i]).toString()) + " Mbps)");
	    	}
    	return list;
    }

    /**
     * Set the combo box with the data received from the SNMP agent.
     */
    public void set() {
    	super.set();
    }

    /**
     * @ivar stringId id of this view.
     * @ivar infoView view of the application model.
     * @return OidProperty object with the data entered by the user.
     */
    public Vector get(int command) throws IllegalSetException {
    	// An empty vector means there is nothing to write: no id, a disabled combo, no selection,
    	// or text that matches no constellation.
    	Vector v = new Vector();
    	if (stringId == null)
    		return v;
    	if (!this.isEnabled())
    		return v;
    	if (this.getSelectedItem() == null)
    		return v;
    	String selectedItem = this.getSelectedItem().toString();
    	String item = null;
    	// Prefix matching drops the throughput suffix, so Q (300 Mbps) is written as Q.
    	if (selectedItem.startsWith(SymbolicNames.ACM4QAM))
    		item = SymbolicNames.ACM4QAM;
    	else if (selectedItem.startsWith(SymbolicNames.ACM8QAM))
    		item = SymbolicNames.ACM8QAM;
    	else if (selectedItem.startsWith(SymbolicNames.ACM16QAM))
    		item = SymbolicNames.ACM16QAM;
    	else if (selectedItem.startsWith(SymbolicNames.ACM32QAM))
    		item = SymbolicNames.ACM32QAM;
    	else if (selectedItem.startsWith(SymbolicNames.ACM64QAM))
    		item = SymbolicNames.ACM64QAM;
    	else if (selectedItem.startsWith(SymbolicNames.ACM128QAM))
    		item = SymbolicNames.ACM128QAM;
    	else if (selectedItem.startsWith(SymbolicNames.ACM256QAM))
    		item = SymbolicNames.ACM256QAM;

    	if (item != null)
    		return infoView.createNewVal(stringId, item);
    	return v;
    }
}
