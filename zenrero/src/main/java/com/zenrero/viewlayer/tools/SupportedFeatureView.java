/*
 * Shows or hides a group of components depending on whether an agent property equals
 * SymbolicNames.SUPPORTED. The parent window is then repacked so its size fits the remaining
 * fields.
 */
package com.zenrero.viewlayer.tools;

import com.welveza.general.SymbolicNames;
import com.zenrero.viewlayer.win.Win;
import com.zenrero.viewlayer.win.WinComponents;

import javax.swing.JComponent;

public class SupportedFeatureView extends AbstractView{

	private String gnString = null;
	private boolean visible = true;
	private Win parent = null;
	private JComponent[] fields = null;

	public SupportedFeatureView(String name, WinComponents win, String gnString,
			Win parent, JComponent[] fields) {
		super(name, win);
		this.gnString = gnString;
		this.parent = parent;
		this.fields = fields;
		infoView.addData(gnString);
	}
	public void set() {
		String value = (String)getData(gnString).getValue();
		
		if (value == null) { 
		    return;
		}
		
		boolean newVisible;
		if (value.equals(SymbolicNames.SUPPORTED)) {
		     newVisible = true;
		} else {
		    newVisible = false;
		}
		// Work happens only on a change. Because visible starts true, the first unsupported value
		// hides the fields, and a supported one does nothing.
		if (newVisible != visible) {
			for (int i = 0; i < fields.length; i++) {
				fields[i].setVisible(newVisible);
			}
			parent.pack();
			visible = newVisible;
		}
	}
}
