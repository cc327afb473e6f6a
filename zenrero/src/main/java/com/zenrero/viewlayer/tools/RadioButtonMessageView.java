/*
 * A radio button view that, on get(), turns the selected button into a change for its property id,
 * and can ask the user to confirm before the change is sent.
 */
package com.zenrero.viewlayer.tools;

import com.welveza.agentdata.GNProperty;
import com.welveza.gui.guitools.IllegalSetException;
import com.zenrero.viewlayer.gui.OutputMessage;
import com.zenrero.viewlayer.win.WinComponents;

import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;

public class RadioButtonMessageView extends RadioButtonView {

	private JFrame frame = null;

	private String message = null;

	/**
	 * Message type handed to the confirmation dialog.
	 */
	private int m_typeMessage = 0;

	public RadioButtonMessageView(String name, WinComponents win, String gnString, Object[][] radioButton, JFrame parent,
			String message, int typeMessage) {
		super(name, win, gnString, radioButton);

		this.frame = parent;
		this.message = message;
		this.m_typeMessage = typeMessage;
	}

	public Vector get(int command) throws IllegalSetException {
		Vector v = new Vector();

		String value = (String) getData(gnString).getValue();
		GNProperty gn = (GNProperty) getData(gnString);
		String select = null;
		// Each row pairs a button at index 0 with its value string at index 1. The first selected
		// row wins, and if none is selected, select stays null.
		for (int i = 0; (i < radioButton.length); i++) {
			JRadioButton rb = (JRadioButton) radioButton[i][0];
			String s = (String) radioButton[i][1];
			if (rb.isSelected()) {
				select = s;
				break;
			}
		}

		// With no stored value, the selection is always sent without asking.
		if (value != null) {
			if (!value.equals(select)) {
				// Only command 1 with a message set shows the dialog. For example, with stored
				// "on", selected "off" and command 1, a "no" answer gives an empty vector and any
				// other answer sends "off".
				if (command == 1) {
					if (message != null) {
						int response = OutputMessage.typeChangeMessage(frame, message, m_typeMessage);
						// the user declined the change: return an empty vector
						if (response == JOptionPane.NO_OPTION) {
							return v;
						}
					}
				}
				v.add(gn.cloneGNProperty(select));
			}
		}
		else {
			v.add(gn.cloneGNProperty(select));
		}

		return v;
	}
	
	
}
