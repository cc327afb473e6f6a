package com.welveza.gui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

/**
 * Modal wait dialog: a message with no buttons, or with only Cancel. setVisible(true) blocks
 * until the dialog is disposed; getResult() then tells whether Cancel was pressed.
 */
public class MessageDialog extends JDialog {

	private int result = JOptionPane.CLOSED_OPTION;

	public MessageDialog(JFrame parent, String message, String title, int messageType, boolean withCancel) {
		super(parent, title, true);
		final Object cancel = UIManager.getString("OptionPane.cancelButtonText");
		Object[] options = withCancel ? new Object[] { cancel } : new Object[0];
		JOptionPane pane = new JOptionPane(message, messageType, JOptionPane.DEFAULT_OPTION, null, options);
		pane.addPropertyChangeListener(JOptionPane.VALUE_PROPERTY, new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent e) {
				if (cancel.equals(e.getNewValue())) {
					result = JOptionPane.CANCEL_OPTION;
					dispose();
				}
			}
		});
		setContentPane(pane);
		setResizable(false);
		pack();
	}

	/** JOptionPane.CANCEL_OPTION (2) once Cancel was pressed. */
	public int getResult() {
		return result;
	}
}
