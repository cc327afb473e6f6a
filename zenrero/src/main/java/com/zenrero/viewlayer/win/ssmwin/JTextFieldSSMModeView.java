/*
 * Read-only display of the SSM mode that also drives the SSM menu and the primary and secondary
 * quality boxes. set() reads the mode and both clock sources, and changes nothing if any of them
 * is null. When the mode equals enabled, it shows ENABLED, and each quality box gets listSdhS1 and
 * is disabled for the listed source names, or gets listSdh otherwise. Any other mode shows
 * DISABLED, and both boxes get listSdh and are re-enabled. get() returns an empty vector, so this
 * field never sends a change. setQualityView must have filled both quality slots before set()
 * runs.
 */
package com.zenrero.viewlayer.win.ssmwin;

import com.welveza.agentdata.PropertyTable;
import com.welveza.general.SymbolicNames;
import com.welveza.gui.guitools.IllegalSetException;
import com.zenrero.viewlayer.tools.JTextFieldView;
import com.zenrero.viewlayer.tools.View;
import com.zenrero.viewlayer.win.WinComponents;

import java.util.Vector;

public class JTextFieldSSMModeView extends JTextFieldView {
	SSMMenu ssmMenu = null;		//The SSM menu used for controlling the ssm menu using in parent win.
	/**
	 * The stored mode is compared with enabled; any other value, disabled included, takes the
	 * disabled branch.
	 */
	String enabled = null, disabled = null;
	String gnPrimarySource = null, gnSecondarySource = null ;
	
	private QualityComboBoxView cbPrimaryQuality,cbSecondaryQuality;
	//line2line sessions use a different primary source name
	private boolean isLine2Line = false;
	
	public JTextFieldSSMModeView(String name, WinComponents win, String gnString,
		String gnPrimarySource, String gnSecondarySource, String enabled, String disabled, 
		SSMMenu ssmMenu) {
		
		super(name, win, gnString, false);
		// Read once when the field is built; setQualityView relies on it to pick the primary key.
		isLine2Line = win.getSessionInfo().isLine2Line();
		this.ssmMenu = ssmMenu;
		this.enabled = enabled;
		this.disabled = disabled;
		this.gnPrimarySource = gnPrimarySource;
		this.gnSecondarySource = gnSecondarySource;
		setFont(View.font);
	}
	
	public Vector get(int command) throws IllegalSetException {
		Vector v = new Vector();
		return v;
	}

	public void set() {
		
		String value = (String)infoView.getData(gnString).getValue();
		String valuePrimarySource = (String)infoView.getData(gnPrimarySource).getValue();
		String valueSecondarySource = (String)infoView.getData(gnSecondarySource).getValue();

		// All three values are needed; if any is null, the text, menu and quality boxes keep their
		// current state.
		if (!(value == null || valuePrimarySource == null || valueSecondarySource == null)) {

			if (value.equals(enabled)) {
				setText(SymbolicNames.ENABLED);
				ssmMenu.setClockCommandsMenuState(0);
				ssmMenu.setModeMenu(3);
				if (valuePrimarySource.equals(SymbolicNames.RADIO)
					|| valuePrimarySource.equals(SymbolicNames.FIBER)
					|| valuePrimarySource.equals(SymbolicNames.LINE1)
					|| valuePrimarySource.equals(SymbolicNames.LINE2)
					|| valuePrimarySource.equals(SymbolicNames.STM1_TRIB)
				) {
					// Only the enable state depends on isSet(); the list is replaced either way.
					// Unlike the combo listener, a source that is not listed leaves the enable
					// state as it is here.
					if(cbPrimaryQuality.getInfoView().isSet()){
						cbPrimaryQuality.setEnableView(false);
					}
					cbPrimaryQuality.setNewValue(this, valuePrimarySource, QualityComboBoxView.listSdhS1);
				} else {
					cbPrimaryQuality.setNewValue(this, valuePrimarySource, QualityComboBoxView.listSdh);
				}
				
				if (valueSecondarySource.equals(SymbolicNames.RADIO)
					|| valueSecondarySource.equals(SymbolicNames.FIBER)
					|| valueSecondarySource.equals(SymbolicNames.LINE1)
					|| valueSecondarySource.equals(SymbolicNames.LINE2)
					|| valueSecondarySource.equals(SymbolicNames.STM1_TRIB)
				) {
					if (cbSecondaryQuality.getInfoView().isSet()){
						cbSecondaryQuality.setEnableView(false);
					}
					cbSecondaryQuality.setNewValue(this,valueSecondarySource, QualityComboBoxView.listSdhS1);
				} else {
					cbSecondaryQuality.setNewValue(this,valueSecondarySource, QualityComboBoxView.listSdh);
				}

			} else {//SSM is disabled
				// Disabled mode uses different menu states and the plain list for both sources,
				// whatever they are.
				setText(SymbolicNames.DISABLED);
				ssmMenu.setClockCommandsMenuState(1);
				ssmMenu.setModeMenu(2);
				if (cbPrimaryQuality.getInfoView().isSet()){
					cbPrimaryQuality.setEnableView(true);
				}
				cbPrimaryQuality.setNewValue(this, valuePrimarySource, QualityComboBoxView.listSdh);
				
				if (cbSecondaryQuality.getInfoView().isSet()){
					cbSecondaryQuality.setEnableView(true);
				}
				cbSecondaryQuality.setNewValue(this, valueSecondarySource, QualityComboBoxView.listSdh);
			}
		}
	}
	
	/**
	 * Any id other than the primary key fills the secondary slot. For example, in a line2line
	 * session, passing SSMCfgPrimaryClockSource lands in cbSecondaryQuality.
	 */
	public void setQualityView(QualityComboBoxView cbQuality, String id) {
		//line2line sessions use a different primary source name
		String primarySource = PropertyTable.SSMCfgPrimaryClockSource;
		if (isLine2Line){
			// Literal key that line2line sessions use for the primary source.
			primarySource = "Primary Source (AL)";
		}
		if (id.equals(primarySource)) {
			cbPrimaryQuality = cbQuality;
		} else {
			cbSecondaryQuality  = cbQuality;
		}
	}
}
