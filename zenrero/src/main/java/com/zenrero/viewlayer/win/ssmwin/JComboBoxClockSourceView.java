/*
 * Combo box bound to a clock-source property. set() selects the stored value, records it in
 * lastItemSelect and fires the inherited event. get() returns the new-value vector that infoView
 * builds for the selected item. addSelectEvent attaches a ComboBoxClockSourceSelectEvent that ties
 * this box to the SSM mode field and a quality box.
 */
package com.zenrero.viewlayer.win.ssmwin;

import com.welveza.agentdata.GNProperty;
import com.welveza.agentdata.IOidProperty;
import com.welveza.gui.guitools.IllegalSetException;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.tools.JComboBoxView;
import com.zenrero.viewlayer.win.WinComponents;

import java.util.Vector;

public class JComboBoxClockSourceView extends JComboBoxView {
	
	ComboBoxClockSourceSelectEvent event1 = null; 
	String primarySourceId = null, secondarySourceId = null;
	SessionInfo sessionInfo = null;

	public JComboBoxClockSourceView(String name, WinComponents win, String stringId,
	String[] list, SessionInfo sessionInfo) {
		super(name, win, stringId, list);
		this.primarySourceId = primarySourceId;
		this.secondarySourceId = secondarySourceId;	
		this.sessionInfo = sessionInfo;
	}

	public void set() {
		// A null stringId means the box is unbound: set() does nothing and get() returns an empty
		// vector.
		if (stringId == null) return;
		GNProperty gnString = infoView.getData(stringId);
		Object value = gnString.getValue();
		// A null stored value clears lastItemSelect but leaves the current selection on screen.
		if (value == null) {
			lastItemSelect = null;
			return;
		}
		setSelectedItem((String)value.toString());
		lastItemSelect = value.toString();
		// This is the inherited event field, not event1, which is attached as an ItemListener.
		if (event != null) event.itemStateChanged();
	}

	public Vector get(int command) throws IllegalSetException {
		Vector v = new Vector();
		if (stringId == null) return v;
		String s = (String)getSelectedItem();
		return infoView.createNewVal(stringId, s, false, IOidProperty.PRIORITY.FIRST);
	}
	
	/**
	 * Each call registers another listener, so calling it twice makes every selection change run
	 * twice.
	 */
	public void addSelectEvent(JTextFieldSSMModeView tfSSMMode, QualityComboBoxView cbQuality) {
		event1 = new ComboBoxClockSourceSelectEvent(tfSSMMode, this, cbQuality,
		 primarySourceId, secondarySourceId);
		addItemListener(event1);
	}
}
