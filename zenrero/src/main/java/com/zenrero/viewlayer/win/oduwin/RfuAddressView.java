/*
 * Turns an integer RFU address read through infoView into location text, shown beside a location
 * title in the caller's panel.
 */
package com.zenrero.viewlayer.win.oduwin;

import com.welveza.gui.UIUtil;
import com.welveza.nls.NLS;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.tools.JLabelView;
import com.zenrero.viewlayer.win.WinComponents;

import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class RfuAddressView extends JLabelView {
	
	private JPanel panel;
	private JLabel labelLocation = new JLabel(CvText.LOCATION_TITLE);
	
	public RfuAddressView(String name, WinComponents win, 
			JPanel panel, String rfuAddressString) {
		super(name, win, rfuAddressString);
		this.panel = panel;
		createGui();
	}
	
	public void createGui() { 
		 UIUtil.buildConstraints(panel, labelLocation, 0, 0, 1, 1, 20, 10,
		 0, 0, 0, 17,
		 new Insets(0, 0, 0, 0));
		
		 UIUtil.buildConstraints(panel, this, 1, 0, 6, 1, 20, 10,
		 0, 0, 0, 17,
		 new Insets(0, 0, 0, 0));
	}
	
	public void set() {
		Object value = infoView.getData(gnString).getValue();
		// A null value leaves the text and visibility as they were.
		if (value == null)
			return;
		int val = (Integer)value;
		// Addresses 1 to 5 show the upper-slot text with the address itself, and 17 to 21 show the
		// lower-slot text with the address minus 16, so 18 gives slot 2. Zero and every other
		// value clear the text and hide the view.
		if (val > 0 && val <=5) {
			setText(NLS.setValues(CvText.RFU_UPPER_SLOT_LOCATION, Integer.toString(val)));
			setVisible(true);
		}
		else if (val >= 17 && val <= 21) {
			setText(NLS.setValues(CvText.RFU_LOWER_SLOT_LOCATION, Integer.toString(val - 16)));
			setVisible(true);
		}
		else if (val == 0) {
			setText("");
			setVisible(false);
		}
		else {
			setText("");
			setVisible(false);
		}
	}	
	
	/**
	 * Shows or hides the location title together with the address text.
	 */
	public void setVisible(boolean visible) {
		super.setVisible(visible);	
		labelLocation.setVisible(visible);
	}
}
