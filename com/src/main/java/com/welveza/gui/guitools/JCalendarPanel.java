package com.welveza.gui.guitools;

import com.welveza.nls.NLS;

import java.awt.FlowLayout;
import java.awt.Frame;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;

/**
 * Date and time picker shown in a modal dialog. The short form edits month, day, hour and
 * minute only.
 */
public class JCalendarPanel extends JPanel {

	public static final String DATE_WIN_TITLE = NLS.create("DATE_WIN_TITLE", "Date and Time Setting");

	private SpinnerDateModel model = new SpinnerDateModel(new Date(), null, null, Calendar.MINUTE);
	private JDialog dialog = null;

	public JCalendarPanel() {
		this(false);
	}

	public JCalendarPanel(boolean shortDate) {
		super(new FlowLayout(FlowLayout.CENTER));
		JSpinner spinner = new JSpinner(model);
		spinner.setEditor(new JSpinner.DateEditor(spinner, shortDate ? "dd MMM  HH:mm" : "dd MMM yyyy  HH:mm:ss"));
		add(spinner);
	}

	/** Shows the panel with OK and Cancel; returns JOptionPane.OK_OPTION on OK. */
	public int showPanel(Date initial, Frame owner) {
		return showPanel(initial, owner, null);
	}

	/** Shows the panel with these buttons; returns the index of the one pressed (-1 if none). */
	public int showPanel(Date initial, Frame owner, Object[] options) {
		if (initial != null)
			model.setValue(initial);
		JOptionPane pane = new JOptionPane(this, JOptionPane.PLAIN_MESSAGE, JOptionPane.OK_CANCEL_OPTION, null,
				options, options == null ? null : options[0]);
		dialog = pane.createDialog(owner, DATE_WIN_TITLE);
		dialog.setVisible(true);
		dialog.dispose();
		dialog = null;
		Object value = pane.getValue();
		if (options == null)
			return value instanceof Integer ? ((Integer) value).intValue() : JOptionPane.CLOSED_OPTION;
		for (int i = 0; i < options.length; i++)
			if (options[i].equals(value))
				return i;
		return JOptionPane.CLOSED_OPTION;
	}

	public Date getSelectedDate() {
		return model.getDate();
	}

	/** Raises the open dialog. */
	public void toFront() {
		if (dialog != null)
			dialog.toFront();
	}
}
