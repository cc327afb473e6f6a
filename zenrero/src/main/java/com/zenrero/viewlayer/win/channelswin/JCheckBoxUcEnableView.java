/*
 * Checkbox view that locks itself while unticked when a given session feature is supported, and
 * turns its tick into a new data value on get.
 */
package com.zenrero.viewlayer.win.channelswin;

import com.welveza.gui.guitools.IllegalSetException;
import com.zenrero.viewlayer.tools.JCheckBoxView;
import com.zenrero.viewlayer.win.WinComponents;

import java.util.Vector;

public class JCheckBoxUcEnableView extends JCheckBoxView {

	private String disableOnly;

	public JCheckBoxUcEnableView(String name, WinComponents win,
			String gnString, String text, String select, String noSelect,
			String disableOnly) {
		super(name, win, gnString, text, select, noSelect);
		this.disableOnly = disableOnly;
	}

	@Override
	public void set() {
		super.set();
		// Runs after super.set(), so isSelected reflects the freshly loaded value when deciding
		// whether to lock.
		if (disableOnly != null
				&& infoView.getWinComponents().getSessionInfo()
						.isSupportedFeature(disableOnly) && !isSelected())
			setEnabled(false);
	}

	/**
	 * Create data vector from this component
	 */
	@Override
	public Vector get(int set) throws IllegalSetException {
		Vector val = new Vector();
		String enable = null;
		if (isSelected())
			enable = select;
		else
			enable = noSelect;
		// A tick maps to select and no tick to noSelect. A set of 1 passes true to createNewVal,
		// and any other number passes false.
		if (set == 1) {
			return infoView.createNewVal(gnString, enable, true, null);
		} else {
			return infoView.createNewVal(gnString, enable, false, null);
		}
	}
}
