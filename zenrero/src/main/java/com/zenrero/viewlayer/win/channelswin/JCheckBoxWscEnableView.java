/*
 * Checkbox view that locks itself while unticked when a session feature is supported. Its get
 * builds its own value only when a typeId was supplied and otherwise defers to JCheckBoxView.
 */
package com.zenrero.viewlayer.win.channelswin;

import com.welveza.gui.guitools.IllegalSetException;
import com.zenrero.viewlayer.tools.JCheckBoxView;
import com.zenrero.viewlayer.win.WinComponents;

import java.util.Vector;

public class JCheckBoxWscEnableView extends JCheckBoxView {

	private String disableOnly;

	private String typeId;

	public JCheckBoxWscEnableView(String name, WinComponents win,
			String gnString, String text, String select, String noSelect,
			String disableOnly, String typeId) {
		super(name, win, gnString, text, select, noSelect);
		this.disableOnly = disableOnly;
		this.typeId = typeId;
	}

	@Override
	public void set() {
		super.set();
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
		// With a typeId, select or noSelect is chosen from the tick, and a set of 1 sends true to
		// createNewVal while any other number sends false. A null typeId uses the inherited get
		// unchanged.
		if (typeId != null) {
			Vector val = new Vector();
			String enable = null;
			if (isSelected())
				enable = select;
			else
				enable = noSelect;
			if (set == 1) {
				return infoView.createNewVal(gnString, enable, true, null);
			} else {
				return infoView.createNewVal(gnString, enable, false, null);
			}
		} else {
			return super.get(set);
		}
	}
}
