/*
 * Listens for clock source selection changes and retunes the matching quality combo box. It reads
 * the current SSM mode text and checks whether the selected source is one of five listed source
 * names. That decides whether the quality box gets listSdhS1 or listSdh and whether it is enabled.
 * Enable state is touched only when the quality box's info view reports it is set.
 */
package com.zenrero.viewlayer.win.ssmwin;

import com.welveza.general.SymbolicNames;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;

public class ComboBoxClockSourceSelectEvent implements ItemListener {

	JTextFieldSSMModeView tfSSMMode = null;
	JComboBoxClockSourceView cbSource = null;
	QualityComboBoxView cbQuality = null;
	boolean enableWhenChecked = true;
	
	public ComboBoxClockSourceSelectEvent(JTextFieldSSMModeView tf, JComboBoxClockSourceView cb, 
		QualityComboBoxView cbQ, String primarySourceId, String secondarySourceId) {
		this.tfSSMMode = tf;
		this.cbSource = cb;
		this.cbQuality = cbQ;
	}
	/* (non-Javadoc)
	 * @see java.awt.event.ItemListener#itemStateChanged(java.awt.event.ItemEvent)
	 */
	public void itemStateChanged(ItemEvent e) {
		// Swing fires item events on both deselection and selection, so this can run twice per
		// change; each run reads the current selection, so both runs give the same result.
		JComboBox cob = (JComboBox)e.getSource();
		stateChanged(cob);	
	}
	
	public void stateChanged (JComboBox cob) {
		String item = (String)cob.getSelectedItem();
		// SSM enabled: a listed source disables the quality box and loads listSdhS1, while any
		// other source enables it and loads listSdh.
		if (tfSSMMode.getText().equals(SymbolicNames.ENABLED)) {
			if (item.equals(SymbolicNames.RADIO)
				|| item.equals(SymbolicNames.FIBER)
				|| item.equals(SymbolicNames.LINE1)
				|| item.equals(SymbolicNames.LINE2)
				|| item.equals(SymbolicNames.STM1_TRIB)
			) {
				if(cbQuality.getInfoView().isSet()){
            			cbQuality.setEnableView(false);
            		}
				cbQuality.setNewValue(tfSSMMode, cbSource.getItem(), cbQuality.listSdhS1);
			} else {
				if(cbQuality.getInfoView().isSet()){
            			cbQuality.setEnableView(true);
            		}
				cbQuality.setNewValue(tfSSMMode, cbSource.getItem(), cbQuality.listSdh);
			}
		} else { //ssm disabled
			// SSM disabled: only the listed sources are handled, and any other source leaves the
			// quality box unchanged.
			if (item.equals(SymbolicNames.RADIO)
				|| item.equals(SymbolicNames.FIBER)
				|| item.equals(SymbolicNames.LINE1)
				|| item.equals(SymbolicNames.LINE2)
				|| item.equals(SymbolicNames.STM1_TRIB)
				) {
				if(cbQuality.getInfoView().isSet()){
            			cbQuality.setEnableView(true);
				}
				cbQuality.setNewValue(tfSSMMode, cbSource.getItem(), cbQuality.listSdh);
			}
		}
	}
}
