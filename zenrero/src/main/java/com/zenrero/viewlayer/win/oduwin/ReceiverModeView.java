/*
 * Shows a labelled receiver-mode combo box offering main, diversity and combined, with the label
 * and box laid out in the caller's panel at construction. getValue and isIfcSupported read the
 * current mode and IFC support through infoView, and setVisible keeps the label shown or hidden
 * with the box.
 */
package com.zenrero.viewlayer.win.oduwin;

import com.welveza.general.SymbolicNames;
import com.welveza.gui.UIUtil;
import com.zenrero.viewlayer.tools.JComboBoxView;
import com.zenrero.viewlayer.win.WinComponents;

import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class ReceiverModeView extends JComboBoxView {
	
	private JLabel receiverModeLabel = null;
	private JPanel panel;
	private String ifcSupportedString = null;
	
	public ReceiverModeView(String name, WinComponents win,
			JPanel panel, String rfuModeString, String ifcSupportedString) {
		super(name, win, rfuModeString, new String[] {
				SymbolicNames.MAIN, SymbolicNames.DIVERSITY,
				SymbolicNames.COMBINED});
		
		this.panel = panel;
		this.ifcSupportedString = ifcSupportedString;
		
		receiverModeLabel = new JLabel(name);
		createGui();
	}
	
	public void createGui() { 
		UIUtil.buildConstraints(panel, receiverModeLabel, 0, 0, 1, 1, 0, 0,
				5, 0, 0, 17,
				new Insets(0, 0, 5, 0));

		UIUtil.buildConstraints(panel, this, 1, 0, 2, 1, 0, 0,
				5, 0, 0, 17,
				new Insets(0, 0, 5, 0));
	}	

	protected String getValue() {
		// Calls toString on the stored value, so it expects that value to be non-null.
		return  infoView.getData(stringId).getValue().toString();
	}
	
	/**
	 * True only for a value equal to SymbolicNames.YES; a null or any other value gives false.
	 */
	protected boolean isIfcSupported() {
		Object valueIfcSupport = infoView.getData(ifcSupportedString).getValue();
		if (valueIfcSupport != null && valueIfcSupport.equals(SymbolicNames.YES)) 
			return true;
		else
			return false;
	}
	
	public void setVisible(boolean visible) {
		super.setVisible(visible);	
		receiverModeLabel.setVisible(visible);
	}
}
